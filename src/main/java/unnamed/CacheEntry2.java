package unnamed;

/**
 * One layer of a composite definition (archive group TYPE_30), loaded through ResourceCache2 and
 * turned into a Tile by IndexCache. The numeric fields are kept scaled: each is stored as
 * value * the inverse of the constant that IndexCache multiplies it by. The record's format
 * (decode, which ResourceCache2 calls) is shown nowhere in the code and is not written.
 */
public class CacheEntry2 {
	/** Read as posX * 912421463. */
	public int posX;
	/** Read as posY * 1382091169. */
	public int posY;
	/** Read as posZ * 413508221. */
	public int posZ;
	/** Read as sizeX * -442115703. */
	public int sizeX;
	/** Read as sizeY * -776357607. */
	public int sizeY;
	/** Read as sizeZ * 1386689209. */
	public int sizeZ;
	/** Read as offsetX * 815082821. */
	public int offsetX;
	public boolean flipped;
	/** Read as rotation * -1554597571. */
	public int rotation;
	/** Read as scale * 121933323. */
	public int scale;
	/** Read as colour * 503646523; an RGB value. */
	public int colour;

	/**
	 * Adds an item to the ground item list of a tile, keyed plane << 28 | y << 14 | x as
	 * HostLookup.updateSceneTile reads it, making the tile's list when it has none.
	 */
	static void addGroundItem(int plane, int x, int y, Dimensions item, byte dummy) {
		long key = plane << 28 | y << 14 | x;
		LocationHolder holder = (LocationHolder) client.groundItems.get(key);
		if (holder == null) {
			holder = new LocationHolder();
			client.groundItems.insertAtKey(holder, key);
		}
		holder.locList.insertAtTail(item, 2059796123);
	}
}
