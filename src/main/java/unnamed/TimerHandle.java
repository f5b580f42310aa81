package unnamed;

/**
 * The description of this machine that the login block carries (TimeSource.timer): the largest
 * heap in MiB. LoginManager and PathWalker size the block with dataSize, fill it and copy it whole
 * into the login payload; only the server reads it.
 */
public class TimerHandle {
	// The largest heap the runtime may use, in MiB.
	public int memorySize;

	public TimerHandle() {
		this.memorySize = (int) (Runtime.getRuntime().maxMemory() >> 20);
	}

	/** The bytes that fill writes. */
	public int dataSize(int dummy) {
		return 5;
	}

	/**
	 * Writes the block:
	 *   u8  format version, 1
	 *   i32 memorySize, the largest heap in MiB (big-endian, as ByteStream.putInt)
	 */
	public void fill(ByteStream stream, int dummy) {
		stream.putByte(1, 1916227101);
		stream.putInt(this.memorySize, (byte) 0);
	}
}
