package unnamed;

/**
 * The model build setting that FileTable passes to RenderDevice.createModel as its third argument.
 * FileTable.resetLastIndex and LinkedNodes.setLinkIndex set it and drop the models built with the
 * old value.
 */
public class ModelSettings {
	/** Scaled: writers multiply by -175302277, readers by 42524083. */
	static int lastIndex;
}
