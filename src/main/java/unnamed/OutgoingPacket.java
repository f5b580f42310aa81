package unnamed;

/**
 * An outgoing packet buffer for sending data to the server.
 *
 */
public class OutgoingPacket extends CacheNode {

	public int cursor;
	DataType owner;
	public BitStream buffer;
	int bufferSize;
	static OutgoingPacket[] pool;
	static int poolSize;

	static {
		pool = new OutgoingPacket[300];
		poolSize = 0;
	}

	/**
	 * Returns this packet to the object pool for reuse.
	 * Stores this object in the static pool if space is available.
	 */
	public void pushToPool() {
		// Once the pool is full, a returned packet is dropped rather than stored.
		if (poolSize * 2022610309 >= pool.length) {
			return;
		}
		pool[(poolSize += 964172621) * 2022610309 - 1] = this;
	}

	public void pushToPoolChecked(byte dummy) {
		if (poolSize * 2022610309 >= pool.length) {
			return;
		}
		pool[(poolSize += 964172621) * 2022610309 - 1] = this;
	}

	/**
	 * Retrieves an OutgoingPacket from the object pool or creates a new one if the pool is empty.
	 * Automatically decrements the pool size when reusing an OutgoingPacket.
	 */
	static OutgoingPacket popFromPool() {
		// An empty pool never fails. A new packet is created instead.
		if (poolSize * 2022610309 == 0) {
			return new OutgoingPacket();
		}
		return pool[(poolSize -= 964172621) * 2022610309];
	}

	public void pushToPoolFast() {
		if (poolSize * 2022610309 >= pool.length) {
			return;
		}
		pool[(poolSize += 964172621) * 2022610309 - 1] = this;
	}

	/**
	 * Creates a new OutgoingPacket for the given packet type, sizing its buffer from the type's size.
	 *
	 * <p>Attaches the cipher to the buffer and writes the packet identifier
	 * of the given type.
	 */
	public static OutgoingPacket createBuffered(DataType type, IsaacRandom random) {
		OutgoingPacket result = LightingData.acquireBuffer(-1937292216);
		result.owner = type;
		result.bufferSize = 1483327555 * type.size;
		// Size -1 and size -2 get 260- and 10000-byte buffers. Other sizes get the smallest of 20,
		// 100 or 260 that fits, so size 18 gets 20 and size 19 gets 100.
		if (1866737135 * result.bufferSize == -1)
			result.buffer = new BitStream(260);
		else if (-2 == result.bufferSize * 1866737135)
			result.buffer = new BitStream(10000);
		else if (1866737135 * result.bufferSize <= 18)
			result.buffer = new BitStream(20);
		else if (result.bufferSize * 1866737135 <= 98)
			result.buffer = new BitStream(100);
		else
			result.buffer = new BitStream(260);
		
		// The cipher source is set before the id byte is written. cursor is reset only after that
		// byte is in the buffer.
		result.buffer.setSource(random, (byte) -41);
		result.buffer.writeByte(result.owner.id * -1328867995, -1276300559);
		result.cursor = 0;
		return result;
	}

	public static OutgoingPacket createBufferedRaw(DataType type, IsaacRandom random) {
		OutgoingPacket result = LightingData.acquireBuffer(-113965082);
		result.owner = type;
		result.bufferSize = 1483327555 * type.size;
		if (1866737135 * result.bufferSize == -1)
			result.buffer = new BitStream(260);
		else if (-2 == result.bufferSize * 1866737135)
			result.buffer = new BitStream(10000);
		else if (1866737135 * result.bufferSize <= 18)
			result.buffer = new BitStream(20);
		else if (result.bufferSize * 1866737135 <= 98)
			result.buffer = new BitStream(100);
		else
			result.buffer = new BitStream(260);
		
		result.buffer.setSource(random, (byte) -20);
		result.buffer.writeByte(result.owner.id * -1328867995, -1276300559);
		result.cursor = 0;
		return result;
	}

	/**
	 * Creates an empty OutgoingPacket with a fixed buffer size of 5000 bytes.
	 * Sets the packet type to null and the buffer size to zero.
	 */
	public static OutgoingPacket createEmpty() {
		// There is no owner, and bufferSize is 0. No id byte is written, so the buffer starts
		// empty.
		OutgoingPacket result = LightingData.acquireBuffer(-561740780);
		result.owner = null;
		result.bufferSize = 0;
		result.buffer = new BitStream(5000);
		return result;
	}

	public void pushToPoolSafe() {
		if (poolSize * 2022610309 >= pool.length) {
			return;
		}
		pool[(poolSize += 964172621) * 2022610309 - 1] = this;
	}

	static OutgoingPacket popFromPoolSafe() {
		if (poolSize * 2022610309 == 0) {
			return new OutgoingPacket();
		}
		return pool[(poolSize -= 964172621) * 2022610309];
	}

	OutgoingPacket() {

	}

	/**
	 * Pops an id from the integer stack, looks up the entry it names and
	 * pushes that entry's layer id onto the integer stack.
	 *
	 * @param frame The script state frame containing the integer stack.
	 */
	static final void executeFieldLoad(ScriptState3 frame, byte argument) {
		Actor entry = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1865591037);
		frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1758176635 * entry.rotation;
	}
}
