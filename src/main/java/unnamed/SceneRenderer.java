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
     * The kits that KindValue (DEFAULT) and SpawnNpc (ALT) hand out, while every other decoded
     * component hands out the kind it was decoded for. KindValue is what two single-int kinds (BLEND_MODE,
     * SLOT) decode into, and SpawnNpc.decode has no caller, so which kind each is stays unshown; their
     * ids follow the eleven.
     */
    public static final SceneRenderer DEFAULT = new SceneRenderer(11);
    public static final SceneRenderer ALT = new SceneRenderer(12);

    public final int id;

    SceneRenderer(int id) {
        this.id = id * 688957553;
    }
}
