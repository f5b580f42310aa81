package unnamed;

/**
 * The kind of scene a Graphics3 view draws: SIMPLE draws in the default view mode, COMPLEX in
 * the alternate one, and STANDARD is the kind the extended-info reader's view is made with.
 */
public class SceneType {

    public static final SceneType SIMPLE = new SceneType();
    public static final SceneType COMPLEX = new SceneType();
    public static final SceneType STANDARD = new SceneType();
    /** The map-arrow sprites that LodLevel loads and the map and menu draw. */
    public static Sprite[] spriteGroup;

    SceneType() {
    }

    /** The three slot modes, for a lookup by id (ScriptState decodes a var's mode with it). A fresh array each call. */
    static SlotMode[] getSlotModes(byte unused) {
        return new SlotMode[]{SlotMode.NONE, SlotMode.ONE_FLAG, SlotMode.GROUP_FLAG};
    }
}
