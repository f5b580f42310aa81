package unnamed;

/**
 * The kind of scene a Graphics3 view draws: SIMPLE draws in the default view mode, COMPLEX (the
 * kind the extended-info reader's view is made with) in the alternate one.
 */
public class SceneType {

    public static final SceneType SIMPLE = new SceneType();
    public static final SceneType COMPLEX = new SceneType();
    /** The map-arrow sprites that LodLevel loads and the map and menu draw. */
    public static Sprite[] spriteGroup;

    SceneType() {
    }

    /**
     * The login that PixelBlend.updateClientState starts on entering states 9, 17, 19 and 6: the
     * saved session, else the session token, else the stored name and password, as
     * LoginManager.tryLoginSavedAlt chooses them over client.connection. GameUtil.isReady is its
     * twin for states 16 and 10, over client.mainConnection.
     */
    static boolean tryPrepare(int dummy) {
        return LoginManager.tryLoginSavedAlt();
    }

    /**
     * ComponentReader's decoder of the SCENE_TYPE component: SpawnNpc.decode, the one unguarded
     * decoder twin whose guarded copy ComponentReader lacks (every other kind's decoder builds
     * another class).
     */
    static SceneObjectDefinitionLite decode(ByteStream stream, byte dummy) {
        return SpawnNpc.decode(stream);
    }

    /** The three slot modes, for a lookup by id (ScriptState decodes a var's mode with it). A fresh array each call. */
    static SlotMode[] getSlotModes(byte unused) {
        return new SlotMode[]{SlotMode.NONE, SlotMode.ONE_FLAG, SlotMode.GROUP_FLAG};
    }

    /**
     * The component with the given id, or its child at childIndex (-1 for the component itself):
     * ObjectLookup.find under the name that OpacitySource2 calls with an actor's id and child
     * index, with the same arguments and guard as the follow-target lookup in Flags2.
     */
    static Actor create(int id, int childIndex, byte dummy) {
        return ObjectLookup.find(id, childIndex, dummy);
    }
}
