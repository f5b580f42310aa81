package unnamed;

/**
 * The kinds of loading-screen element. HandlerFactory builds one handler per kind and tells the
 * kinds apart by reference, so the constants carry no state.
 */
public class ElementType {

	public static final ElementType SCRIPT_COMMAND = new ElementType();
	public static final ElementType CACHED = new ElementType();
	public static final ElementType TARGET_TRACKER = new ElementType();
	public static final ElementType SPRITE = new ElementType();
	public static final ElementType TEXT = new ElementType();
	public static final ElementType PROGRESS_BAR = new ElementType();
	public static final ElementType PROGRESS_TEXT = new ElementType();
	public static final ElementType SPRITE_PROGRESS_BAR = new ElementType();
	public static final ElementType ROTATING_SPRITE = new ElementType();
	public static final ElementType TIP_TEXT = new ElementType();
	public static final ElementType SCENE_LOADER = new ElementType();

	ElementType() {
	}
}
