package unnamed;

/**
 * The model build setting that ModelBuilder2 passes to RenderDevice.createModel as its third
 * argument for player and NPC models. ModelBuilder2.setCycleAndClear and
 * VersionFlags.resetCaches set it and clear the model caches built with the old value.
 */
public class RenderSettings {
	/** Scaled: writers multiply by -325979371, readers by 1374274621. */
	static int modelCycle;
}
