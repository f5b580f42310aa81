package unnamed;

/**
 * One layer of a composite definition (archive group TYPE_30), loaded through ResourceCache2 and
 * turned into a Tile by IndexCache. The numeric fields are kept scaled: each is stored as
 * value * the inverse of the constant that IndexCache multiplies it by.
 * The record is a list of fields, each a field id byte and its value, ended by id 0.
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

	/** Reads fields until field id 0. */
	void decode(ByteStream buffer, int dummy) {
		while (true) {
			int field = buffer.readUnsignedByte((byte) -1);
			if (field == 0) {
				return;
			}
			this.readField(buffer, field);
		}
	}

	void readField(ByteStream buffer, int field) {
		if (field == 1) {
			this.posX = (short) buffer.readUnsignedShort(-1889040551) * 1537382759;
		} else if (field == 2) {
			this.posY = (short) buffer.readUnsignedShort(-1889040551) * -526312863;
		} else if (field == 3) {
			this.posZ = (short) buffer.readUnsignedShort(-1889040551) * 1977247445;
		} else if (field == 4) {
			this.sizeX = buffer.readUnsignedShort(-1889040551) * -2141164359;
		} else if (field == 5) {
			this.sizeY = buffer.readUnsignedShort(-1889040551) * -893873367;
		} else if (field == 6) {
			this.sizeZ = buffer.readUnsignedShort(-1889040551) * 658715529;
		} else if (field == 7) {
			this.offsetX = (short) buffer.readUnsignedShort(-1889040551) * 655646093;
		} else if (field == 8) {
			this.flipped = true;
		} else if (field == 9) {
			this.rotation = buffer.readUnsignedShort(-1889040551) * 1756292629;
		} else if (field == 10) {
			this.scale = buffer.readUnsignedShort(-1889040551) * 155782563;
		} else if (field == 11) {
			this.colour = buffer.readMedium(-1889040551) * 594339827;
		}
	}

	/**
	 * Adds an item to the ground item list of a tile, keyed plane << 28 | y << 14 | x as
	 * HostLookup.updateSceneTile reads it, making the tile's list when it has none.
	 */
	static void addGroundItem(int plane, int x, int y, Dimensions item, byte dummy) {
		long key = plane << 28 | y << 14 | x;
		LocationHolder holder = (LocationHolder) client.groundItems.get(key);
		if (holder == null) {
			holder = new LocationHolder();
			client.groundItems.putNode(holder, key);
		}
		holder.locList.insertAtTail(item, 2059796123);
	}
}
