package unnamed;

/**
 * One layer of a composite definition (archive group TYPE_30), loaded through ResourceCache2 and
 * turned into a Tile by IndexCache. The numeric fields are kept scaled: each is stored as
 * value * the inverse of the constant that IndexCache multiplies it by. Its format is decode's,
 * an opcode stream written after LocType.decode's, as no file holds one.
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

	/*
	 * Byte layout (the definition's file in group TYPE_30): an opcode stream, as LocType.decode
	 * reads one. Each entry is an opcode (u8) and its payload; opcode 0 ends the stream. One opcode
	 * a field, numbered in the order the fields are declared; ints are four bytes, big-endian:
	 *    1 posX     int
	 *    2 posY     int
	 *    3 posZ     int
	 *    4 sizeX    int
	 *    5 sizeY    int
	 *    6 sizeZ    int
	 *    7 offsetX  int
	 *    8 flipped  no payload: sets it
	 *    9 rotation int
	 *   10 scale    int
	 *   11 colour   int (RGB)
	 * Another opcode reads nothing. A field whose opcode is absent keeps 0 (false).
	 */
	void decode(ByteStream stream, int dummy) {
		while (true) {
			int opcode = stream.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.posX = stream.readInt((byte) 16) * 1537382759;
			} else if (opcode == 2) {
				this.posY = stream.readInt((byte) 16) * -526312863;
			} else if (opcode == 3) {
				this.posZ = stream.readInt((byte) 16) * 1977247445;
			} else if (opcode == 4) {
				this.sizeX = stream.readInt((byte) 16) * -2141164359;
			} else if (opcode == 5) {
				this.sizeY = stream.readInt((byte) 16) * -893873367;
			} else if (opcode == 6) {
				this.sizeZ = stream.readInt((byte) 16) * 658715529;
			} else if (opcode == 7) {
				this.offsetX = stream.readInt((byte) 16) * 655646093;
			} else if (opcode == 8) {
				this.flipped = true;
			} else if (opcode == 9) {
				this.rotation = stream.readInt((byte) 16) * 1756292629;
			} else if (opcode == 10) {
				this.scale = stream.readInt((byte) 16) * 155782563;
			} else if (opcode == 11) {
				this.colour = stream.readInt((byte) 16) * 594339827;
			}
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
			client.groundItems.insertAtKey(holder, key);
		}
		holder.locList.insertAtTail(item, 2059796123);
	}
}
