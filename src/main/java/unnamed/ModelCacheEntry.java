package unnamed;

/**
 * The footprint a cached model leaves in the scene (ActorModelHolder.cacheEntry): a model makes it
 * (Model2.createCacheEntry, reusing the previous one) and TileGrid stamps it into the height
 * layers under the model and takes it out again (addCached, removeCached). It is the snapshot
 * that the layers' region operations take (Counter.fillRegion and its siblings), so it is one.
 */
public class ModelCacheEntry extends ScriptOpcodes3 {
}
