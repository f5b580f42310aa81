package unnamed;

/**
 * Supplies scene renderers. RecordDefinition returns DEFAULT from all three methods.
 */
public interface LayoutProvider
{
	SceneRenderer primary();

	SceneRenderer secondary();

	SceneRenderer forIndex(int garbage);
}
