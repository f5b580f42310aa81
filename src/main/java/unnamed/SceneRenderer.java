package unnamed;

/**
 * The eleven kinds of layout component that ComponentReader decodes, in id order; id holds the
 * kind id scaled for readers that multiply it by 2099648657. FIRST to ELEVENTH are the same
 * kinds under the names ScriptOps6.getAllKinds lists them by.
 */
public class SceneRenderer implements ElementType {

    public static final SceneRenderer BLEND_MODE = new SceneRenderer(0);
    public static final SceneRenderer WORLD = new SceneRenderer(1);
    public static final SceneRenderer OFF_VIEW_MODE = new SceneRenderer(2);
    public static final SceneRenderer SCENE_TYPE = new SceneRenderer(3);
    public static final SceneRenderer BIT_UTIL = new SceneRenderer(4);
    public static final SceneRenderer SCRIPT_STATE = new SceneRenderer(5);
    public static final SceneRenderer XP_TABLE = new SceneRenderer(6);
    public static final SceneRenderer DEFINITION_UTILS = new SceneRenderer(7);
    public static final SceneRenderer SLOT = new SceneRenderer(8);
    public static final SceneRenderer FILE_LOADER = new SceneRenderer(9);
    public static final SceneRenderer CONFIG_DEFINITION = new SceneRenderer(10);

    public static final SceneRenderer FIRST = BLEND_MODE;
    public static final SceneRenderer SECOND = WORLD;
    public static final SceneRenderer THIRD = OFF_VIEW_MODE;
    public static final SceneRenderer FOURTH = SCENE_TYPE;
    public static final SceneRenderer FIFTH = BIT_UTIL;
    public static final SceneRenderer SIXTH = SCRIPT_STATE;
    public static final SceneRenderer SEVENTH = XP_TABLE;
    public static final SceneRenderer EIGHTH = DEFINITION_UTILS;
    public static final SceneRenderer NINTH = SLOT;
    public static final SceneRenderer TENTH = FILE_LOADER;
    public static final SceneRenderer ELEVENTH = CONFIG_DEFINITION;

    /**
     * SpawnNpc (ALT) is the SCENE_TYPE component: SceneType.decode hands on to its decoder.
     */
    public static final SceneRenderer ALT = SCENE_TYPE;

    public final int id;

    SceneRenderer(int id) {
        this.id = id * 688957553;
    }

    /**
     * Moves the camera to tile (x, y), height above the ground there: the position twin of
     * SessionInfo.resetViewport (the look-at), storing what CameraController.steerCamera eases
     * towards in sceneMode 1. base is the fixed part of each step and speed its share per 1000 of
     * the remaining distance; a speed of 100 or more places the camera at once, as steerCamera's
     * own snap does. The flag is not read (the script op passes false, packet OP_144 true).
     */
    static final void positionCamera(int x, int y, int height, int base, int speed, boolean flag, byte dummy) {
        SceneObjectDefinitionLite.instanceCount = x * 1553815035;
        DirtyEntryTracker.tickCount = y * -1065850775;
        ScriptOps7.traceDepth = height * -1473396917;
        GraphicsPool.threadCounter = base * 1510100085;
        CameraEasing.speed = speed * -408393475;
        if (5 == -1887752857 * Input.sceneMode) {
            RecordDefinition.resetCameraOffsets((byte) 1);
        }
        if (-162204587 * CameraEasing.speed >= 100) {
            ReconnectTask.pendingCount = SceneObjectDefinitionLite.instanceCount * -1881764352 + 759274752;
            ResourceCache4.frameCounter = 676950528 * DirtyEntryTracker.tickCount + 696246528;
            ScriptOps5.tickCount = (PlayerEntity.getSceneTile(-1212265291 * ReconnectTask.pendingCount,
                    ResourceCache4.frameCounter * -192478175, -1017543949 * EntryDecoder2.counter, (byte) 4)
                    - 1920684643 * ScriptOps7.traceDepth) * -1528797107;
        }
        Input.sceneMode = 1060281943;
        ArchiveIndex.instanceCount = 2089481311;
        Clock2.focusX = 1310499485;
    }

    /** positionCamera under the name that SoundController's first-commit lines call it by. */
    static void queueDraw(int x, int y, int height, int base, int speed, boolean flag, byte dummy) {
        positionCamera(x, y, height, base, speed, flag, dummy);
    }

    /**
     * PathPlanner.setMode under the name that MixRunnable.applyRenderFlags' first-commit line calls: the
     * hooks' models are built with these flags (PathPlanner.loadPath), as the other setters of that list
     * store the flags that their own model builds read.
     */
    static void setRenderFlags(int flags, int dummy) {
        PathPlanner.setMode(flags);
    }
}
