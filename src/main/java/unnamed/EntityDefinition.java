/*
 * Builds definitions from a byte stream and hosts static script helpers and a checksum writer. The
 * three decode methods read the same seven fields in the same order and pass them to the
 * LoadingTextConfig constructor. forIndex, primary and secondary report one fixed SceneRenderer
 * kind for every slot. pushCallback and pushDefaultValue act on a ScriptState3's cursor or int
 * stack. writeConfigs appends a fixed sequence of archive checksums and other ints to a BitStream,
 * and the position of each value is what identifies it.
 */
package unnamed;

public class EntityDefinition extends LoadingTextConfig implements LayoutProvider {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_NONE = 0;
    public static DefinitionContext context;
    /**
     * The camera pitch, scaled (readers multiply by -303882517).
     */
    static int instanceCount;
    /**
     * The param definitions, loaded on demand by id.
     */
    public static SingleCache sharedBuffer;

    public static EntityDefinition decodeFirst(ByteStream buffer) {
        // Two unsigned bytes index the arrays from getVariantTypes and defaultKinds; a byte past
        // an array's end throws ArrayIndexOutOfBoundsException, and no definition is returned.
        Region region = ModelLoader.getVariantTypes((byte) -1)[buffer.readUnsignedByte((byte) -1)];
        Alignment alignment = GridPosition.defaultKinds((byte) 60)[buffer.readUnsignedByte((byte) -1)];
        // The read order is fixed at two shorts, a smart, an int and a byte; the smart becomes
        // offsetX, the int offsetY and the last byte rotation.
        int sizeX = buffer.readShortSigned4(861955327);
        int sizeY = buffer.readShortSigned4(861955327);
        int offsetX = buffer.readSmartNullable1(-1899003233);
        int offsetY = buffer.readInt((byte) 61);
        int rotation = buffer.readUnsignedByte((byte) -1);
        return new EntityDefinition(region, alignment, sizeX, sizeY, offsetX, offsetY, rotation);
    }

    /**
     * Performs the same reads, in the same order and with the same result, as decodeFirst; only
     * the constant arguments differ.
     */
    public static EntityDefinition decodeSecond(ByteStream buffer) {
        Region region = ModelLoader.getVariantTypes((byte) -1)[buffer.readUnsignedByte((byte) -1)];
        Alignment alignment = GridPosition.defaultKinds((byte) 82)[buffer.readUnsignedByte((byte) -1)];
        int sizeX = buffer.readShortSigned4(861955327);
        int sizeY = buffer.readShortSigned4(861955327);
        int offsetX = buffer.readSmartNullable1(-1887730624);
        int offsetY = buffer.readInt((byte) 126);
        int rotation = buffer.readUnsignedByte((byte) -1);
        return new EntityDefinition(region, alignment, sizeX, sizeY, offsetX, offsetY, rotation);
    }

    /**
     * Identical in reads and result to decodeFirst and decodeSecond.
     */
    public static EntityDefinition decodeThird(ByteStream buffer) {
        Region region = ModelLoader.getVariantTypes((byte) -1)[buffer.readUnsignedByte((byte) -1)];
        Alignment alignment = GridPosition.defaultKinds((byte) 29)[buffer.readUnsignedByte((byte) -1)];
        int sizeX = buffer.readShortSigned4(861955327);
        int sizeY = buffer.readShortSigned4(861955327);
        int offsetX = buffer.readSmartNullable1(-1973152391);
        int offsetY = buffer.readInt((byte) 47);
        int rotation = buffer.readUnsignedByte((byte) -1);
        return new EntityDefinition(region, alignment, sizeX, sizeY, offsetX, offsetY, rotation);
    }

    /**
     * The decoded values are the loading-screen text element's (LoadingTextConfig holds them, each
     * int times a fixed int constant, so a stored field does not equal the decoded number; the
     * multipliers pair with SceneLoader2's readers): the smart is the font, the int the colour,
     * the byte the text mode.
     */
    EntityDefinition(Region kind, Alignment category, int sizeX, int sizeY, int offsetX, int offsetY, int rotation) {
        // Arguments reach LoadingTextConfig in a different order from this constructor's
        // parameters: offsetX comes first and rotation comes before offsetY, so a change to either
        // signature must keep this mapping.
        super(offsetX, kind, category, sizeX, sizeY, rotation, offsetY);
    }

    static final void pushCallback(ScriptState3 state, int dummy) {
        try {
            // usePrimary picks which cursor's node and table are handed on; the other cursor is
            // not touched.
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            AccountType.setStringParam(cursor.node, cursor.table, state, 1167637857);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ka.mk(" + ')');
        }
    }

    static final void pushDefaultValue(ScriptState3 state, byte dummy) {
        try {
            // intSp is moved by a fixed constant, and the value lands at the scaled pointer minus
            // one, which is the same push form the other script handlers here use.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -49);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ka.aov(" + ')');
        }
    }

    /**
     * Appends 34 ints, or 36 when ScriptHelper.initialized is false; position in the buffer
     * identifies each value, so adding, removing or reordering a line shifts every value after it.
     */
    public static void writeConfigs(BitStream buffer, byte dummy) {
        try {
            buffer.putInt(NodeTable.sharedNodes.getChecksum(-1165877405), (byte) -4);
            buffer.putInt(AbstractSprite.sharedPool.getChecksum(-639757737), (byte) 67);
            buffer.putInt(RandomUtil.handler.getChecksum(-1494314770), (byte) -13);
            buffer.putInt(PooledLoader.bufferPoolZ.getChecksum(-45834677), (byte) -81);
            buffer.putInt(ArchiveIndex.sharedCacheA.getChecksum(-1918396519), (byte) 21);
            buffer.putInt(AssetArchives.sharedArchive.getChecksum(-1660911297), (byte) 12);
            buffer.putInt(DisplayMode.cacheSource.getChecksum(-1190537340), (byte) -31);
            buffer.putInt(SteeringHandler.cursorSettings.getChecksum(-1353811468), (byte) 53);
            buffer.putInt(RenderTarget.binaryArchive.getChecksum(-124597553), (byte) 3);
            buffer.putInt(ObjectStateLoader.defaultHandler.getChecksum(-654996701), (byte) -62);
            buffer.putInt(ResourceCache.sharedModel.getChecksum(-1805992576), (byte) -24);
            // Written only while ScriptHelper.initialized is false; when the flag is set this slot
            // is dropped and all later values move up one place.
            if (!ScriptHelper.initialized) {
                buffer.putInt(LevelToggleCommand.sharedConfig.getChecksum(-2030836295), (byte) 0);
            }

            buffer.putInt(RenderFlags.currentState.getChecksum(-2006862823), (byte) 50);
            buffer.putInt(XpTable.primaryArchive.getChecksum(-1791868850), (byte) 4);
            buffer.putInt(Effects.fileStore.getChecksum(-1634772337), (byte) 55);
            buffer.putInt(SceneLoader.sharedInstance.getChecksum(-536096291), (byte) 68);
            buffer.putInt(Display.activeSession.getChecksum(-803983304), (byte) 11);
            buffer.putInt(ComponentHandler.sceneIndex.getChecksum(-1459746768), (byte) -61);
            buffer.putInt(ArchiveIndex.sharedCacheB.getChecksum(-2066894456), (byte) -82);
            buffer.putInt(SceneRenderer4.sharedArchive.getChecksum(-1848716516), (byte) 37);
            buffer.putInt(PooledLoader.bufferPoolV.getChecksum(-1195193114), (byte) 17);
            buffer.putInt(XpTable.secondaryArchive.getChecksum(-95842111), (byte) 16);
            buffer.putInt(PooledLoader.bufferPoolP.getChecksum(-1621030271), (byte) 88);
            buffer.putInt(PageReaderHandle.sharedArchive.getChecksum(-902730150), (byte) -22);
            buffer.putInt(CacheEntry3.sharedFactory.getChecksum(-1756160847), (byte) 11);
            buffer.putInt(FileLoader.sharedSettings.getChecksum(-1911651599), (byte) -80);
            buffer.putInt(TimedAction.cachedLoader.getChecksum(-1914145025), (byte) -26);
            buffer.putInt(RequestDispatcher.sharedSlot.getChecksum(-394108037), (byte) -98);
            // These two are not archive checksums: a buffer size and a build number sit in the
            // sequence between them.
            buffer.putInt(ScaleFloatSource.getBufferSize(-1942184069), (byte) 77);
            buffer.putInt(Archive.getBuildNumber(537551215), (byte) -52);
            buffer.putInt(client.extraArchive.getChecksum(-670497145), (byte) -22);
            buffer.putInt(LocationData.definitionCache.getChecksum(-2137679120), (byte) 11);
            buffer.putInt(AccountType.store.getChecksum(-941799667), (byte) -4);
            // Two zero ints fill fixed positions so that the values after them keep their places.
            buffer.putInt(0, (byte) -28);
            buffer.putInt(0, (byte) -3);
            // The second conditional value, last in the buffer, depends on the same flag as the
            // first.
            if (!ScriptHelper.initialized) {
                buffer.putInt(ResultBuilderB.sharedCache.getChecksum(-1639475876), (byte) 65);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ka.ah(" + ')');
        }

    }

    /**
     * The index is ignored; every slot yields SceneRenderer.CONFIG_DEFINITION, the kind ColorBlender.loadSpriteInfo decodes.
     */
    @Override
    public SceneRenderer forIndex(int index) {
        return SceneRenderer.CONFIG_DEFINITION;
    }

    @Override
    public SceneRenderer primary() {
        // Returns the same fixed kind as forIndex and secondary, regardless of instance state.
        return SceneRenderer.CONFIG_DEFINITION;
    }

    @Override
    public SceneRenderer secondary() {
        return SceneRenderer.CONFIG_DEFINITION;
    }

}
