package unnamed;

/**
 * The kind of scene a Graphics3 view draws: SIMPLE draws in the default view mode, COMPLEX in
 * the alternate one, and STANDARD is the kind the extended-info reader's view is made with.
 */
public class SceneType {

    public static final SceneType SIMPLE = new SceneType();
    public static final SceneType COMPLEX = new SceneType();
    public static final SceneType STANDARD = new SceneType();

    SceneType() {
    }
}
