package unnamed;

/**
 * The shared cache of what the render device builds for the scene and the interfaces outside
 * the model loaders: the ground quads of SceneEntity (keyed by colour and face), the shadow
 * sprites of ViewMode (keyed by their colours, shades and size) and the fonts of
 * WidgetScriptOps.loadCacheEntry (keyed by id). Everything in it belongs to the device, so the
 * cache reset clears it (MapLoader.flushCache in Cache.resetClientState; its twin list,
 * TextResolver.initializeHandles, clears it at the same step through
 * ObjectLevelResolver.flushQueue). Callers lock it around each get, put and clear.
 *
 * The loading-screen layer that GameLoader builds under this name and the lookup of ModeChecks
 * are not written: no present line shows what they do. Nothing shows the cache's size; it takes
 * the 64 entries of the other shared device caches (AssetCache, DefinitionCache).
 */
public class ModelCache {

	static EndIndexHolder cache = new EndIndexHolder(64);
}
