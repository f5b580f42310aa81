package unnamed;

/**
 * One identity kit as ModelBuilder2 asks for it: its body models and its (up to five) head models,
 * each with a readiness check. LocDefinition holds the kit record: the body models are its base
 * models, the head models its alternate ones. The trailing byte or int is the callers' unused
 * guard value.
 */
public interface KitDefinition {

	boolean isBaseModelsLoaded(byte st);

	ModelBuilder buildBaseModelAt(int modelIndex);

	boolean areAltModelsLoadedFlagged(byte st);

	ModelBuilder buildAltModelAt(int modelIndex);

	default boolean bodyModelReady(byte dummy) {
		return this.isBaseModelsLoaded(dummy);
	}

	default ModelBuilder getBodyModel(int dummy) {
		return this.buildBaseModelAt(dummy);
	}

	default boolean headModelReady(byte dummy) {
		return this.areAltModelsLoadedFlagged(dummy);
	}

	default ModelBuilder getHeadModel(int dummy) {
		return this.buildAltModelAt(dummy);
	}
}
