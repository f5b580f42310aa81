package unnamed;

/**
 * A decoded loading-screen component (ComponentReader): the three methods are one, each handing out
 * the kind that the component was decoded for, which is the ElementConfig kind that HandlerFactory
 * builds its handler by.
 */
public interface LayoutProvider extends ElementConfig
{
	SceneRenderer primary();

	SceneRenderer secondary();

	SceneRenderer forIndex(int garbage);

	@Override
	default ElementType getType(int dummy) {
		return this.forIndex(dummy);
	}
}
