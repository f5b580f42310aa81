package unnamed;

/**
 * The definition of a location (wall, wall decoration, scenery or ground decoration), loaded by
 * DefinitionCache3. Int fields are kept in the scaled form their readers undo: each comment names
 * the constant the readers multiply by. The fields are the ones SceneLoader, the location entity
 * classes and the ambient sound (ClientSession.spawnEffect) read; decoding them from the cache is
 * not written yet.
 */
public class TileLocation {

    /** Readers multiply by 206089501 (DefinitionCache3 stores id * -1483637451). */
    int id;
    DefinitionCache3 owner;
    /** The six menu actions (Flags2 maps slots 0-5 to types 3-6, 1001, 1002): a copy of the loader's template, as GameClient's NPC actions are. */
    String[] names;
    /** The parameters (getIntParam, getStringParam); dropped with the names for restricted entries. */
    ParamMap extras;
    boolean noValue;
    int value;
    boolean restricted;
    String name;
    boolean membersOnly;

    /** Footprint in tiles; readers multiply by -1192167773 and -377226553. */
    int sizeX;
    int sizeY;

    /** 1 marks a location that blocks (walls that add occluders); readers multiply by 599739553. */
    int interactType;
    /** 0 marks a location with no interaction; readers multiply by -321654739. */
    int actionCount;
    /** Readers multiply by 1778443603; 1 keeps hidden ground decoration shown. */
    int clickMode;
    boolean alwaysVisible;
    boolean hideable;
    BlockingMode blockMode;

    boolean castsShadow;
    boolean mergeNormals;
    /** Occluder height and offset of a wall; readers multiply by -985632827 and 536412957. */
    int occluderHeight;
    int occluderOffset;
    /** Wall decoration offset, 64 by default; readers multiply by -1719176521. */
    int decorationOffset;

    /** Readers multiply by -463837023; 1 marks the location in its pick key (bit 22). */
    int blockType;
    /** The location's own pick shape, drawn and hit-tested instead of the model when set. */
    DecorState customShape;

    /**
     * How the map scene sprite follows the location: turned with it, by rotationOffset more
     * (readers multiply by -1797135869), and mirrored when hasMirror. The map scene draw and its
     * twin in MotionTracker read them.
     */
    boolean rotated;
    int rotationOffset;
    boolean hasMirror;
    boolean mirrored;

    boolean animated;
    boolean randomized;
    boolean cacheable;
    boolean animationOptional;
    boolean animationRestricted;
    boolean randomStartFrame;
    boolean needsDynamicEntity;
    boolean forcesDynamicEntity;
    /**
     * The definitions this one turns into by variable, -1 for none; the ambient sound is
     * re-resolved through them too.
     */
    int[] variantIds;
    /**
     * The varbit and the var whose value picks the entry of variantIds, -1 for none; the varbit
     * is preferred when both are set. As in the NPC definitions (MenuWidget), variantIds ends with
     * the fallback entry that values out of range select.
     */
    int transformVarbitId = -1;
    int transformVarpId = -1;
    /**
     * The location's model ids, which the menu's model lists hand out for a location target as
     * they hand out the item's extraIds and the NPC's extraIndices.
     */
    int[] extraIndices;

    /** Map icon and map scene, -1 for none; readers multiply by -433008503 and -322671487. */
    int mapIcon;
    int mapSceneId;

    /**
     * The ambient sound: its id (read times -798231515, -1 for none) or a list of ids. SpriteEntity
     * copies it with 1284830715, this decoder folded with SpriteEntity's encoder 1147475871.
     */
    int modelId;
    int[] modelIds;
    /** Sound range in tiles; readers multiply by 50340439. */
    int height;
    /** Read times 983415681 (SpriteEntity copies it with -2066805945, folded with its encoder). */
    int duration;
    /**
     * Delay bounds between repeats; read times -169185771 and 1145032519 (SpriteEntity's copies
     * fold these with its encoders into 816850229 and 1114906965).
     */
    int minDelay;
    int maxDelay;
    /**
     * Read times 179767157 and -1733944703 (SpriteEntity's copies fold these with its encoders
     * into 1558647643 and -194801745).
     */
    int endAlpha;
    int startAlpha;
    /** Readers multiply by -808353915. */
    int heightOffset;
    /**
     * A ground decoration's height: its entity's footprint (SceneEntity, BlendEntity), by which
     * the items, actors and objects on its tile are raised (LayeredEntity, GroundSceneryObject).
     * Readers multiply by 1041500565.
     */
    int sizeHint;

    /**
     * The 256-entry recolour palette of the definitions, one array that the login and the reset
     * set here and in ObjectDefinition6.colorTable, MenuWidget.colourTable and StackOps.shortTable.
     */
    static short[] scratchShorts = new short[256];

    /** A new definition has no sound, no map icon or scene, the default wall decoration offset 64 and the default blocking. */
    TileLocation() {
        this.modelId = -1345521581;
        this.mapIcon = -529114553;
        this.mapSceneId = -202888065;
        this.decorationOffset = 1686290880;
        this.blockMode = BlockingMode.DEFAULT_MODE;
    }

    /** Whether the location plays an ambient sound (a sound id or a list of them). */
    boolean hasAmbientSound(int guard) {
        return this.modelId * -798231515 != -1 || this.modelIds != null;
    }

    /**
     * The definition that this one turns into under the current var values: the entry of
     * variantIds at the varbit's (or var's) value, the fallback entry when the value is out of
     * range, and null where the entry is -1.
     */
    public final TileLocation getTransformed(AssetLoader varTypes, FieldReader varValues, int dummy) {
        int value = -1;
        if (this.transformVarbitId != -1) {
            BitCodec varbit = varTypes.loadEntry(this.transformVarbitId, (byte) 0);
            if (varbit != null) {
                value = varValues.readIntField(varbit, 0);
            }
        } else if (this.transformVarpId != -1) {
            ScriptState varType = varTypes.loadTile(ViewMode.DEFAULT, this.transformVarpId, 0);
            if (varType != null) {
                value = varValues.readShortIndexed(varType, (short) 0);
            }
        }
        // The upper bound excludes the fallback slot at the end.
        if (value >= 0 && value < this.variantIds.length - 1) {
            if (this.variantIds[value] == -1) {
                return null;
            }
            return this.owner.get(this.variantIds[value], 0);
        }
        int fallback = this.variantIds[this.variantIds.length - 1];
        return fallback != -1 ? this.owner.get(fallback, 0) : null;
    }

    /** getTransformed under the names that the scene, menu and map code call. */
    public final TileLocation resolveVariant(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final TileLocation transform(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final TileLocation resolve(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    public final TileLocation resolveMulti(AssetLoader varTypes, FieldReader varValues, int dummy) {
        return this.getTransformed(varTypes, varValues, dummy);
    }

    /** The integer parameter under key, or fallback when the location has none. */
    public int getIntParam(int key, int fallback, byte guard) {
        if (null == this.extras)
            return fallback;

        EntityUpdate n = (EntityUpdate) this.extras.findWithRetry(key);
        if (null == n)
            return fallback;

        return 1417381891 * n.value;
    }

    /** The string parameter under key, or fallback when the location has none. */
    public String getStringParam(int key, String fallback, int guard) {
        if (null == this.extras)
            return fallback;

        StringNode n = (StringNode) this.extras.findWithRetry(key);
        if (null == n)
            return fallback;

        return (String) n.value;
    }

    /** getIntParam under the name that the menu's target-mode check calls, as the item and NPC definitions name it. */
    public int resolveValue(int key, int fallback, byte guard) {
        return this.getIntParam(key, fallback, guard);
    }

    /** getIntParam under the name that the menu's use-on-location entry calls (Flags2; its twin entry calls resolveValue). */
    public int findSlot(int key, int fallback, byte guard) {
        return this.getIntParam(key, fallback, guard);
    }
}
