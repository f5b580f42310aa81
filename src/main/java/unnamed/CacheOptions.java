package unnamed;

/**
 * The switch that keeps the archives out of the disk cache: RenderUtils.loadSpriteGroup gives an
 * archive its disk store only while noCache is false and the cache files are open
 * (client.cacheData).
 */
public class CacheOptions {

	static boolean noCache;
}
