package unnamed;

/**
 * The description of this machine that the login block carries (TimeSource.timer): the Java and
 * operating-system properties, the processor count and the largest heap in MiB. dataSize gives
 * the size of the block that fill writes.
 */
public class TimerHandle {
	// The largest heap the runtime may use, in MiB.
	public int memorySize;
	final int processors;
	final String javaVendor;
	final String javaVersion;

	public TimerHandle() {
		this.memorySize = (int) (Runtime.getRuntime().maxMemory() >> 20);
		this.processors = Runtime.getRuntime().availableProcessors();
		this.javaVendor = property("java.vendor");
		this.javaVersion = property("java.version");
	}

	static String property(String key) {
		try {
			String value = System.getProperty(key);
			return value == null ? "" : value.replace('\0', ' ');
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * One version byte, five strings each closed by a 0 byte, the heap as a short and the
	 * processor count as a byte.
	 */
	public int dataSize(int dummy) {
		return 1 + SystemInfo.osName.length() + 1 + SystemInfo.osArch.length() + 1 + SystemInfo.osVersion.length() + 1
				+ this.javaVendor.length() + 1 + this.javaVersion.length() + 1 + 2 + 1;
	}

	public void fill(ByteStream stream, int dummy) {
		stream.putByte(1, dummy);
		stream.putStringTerminated(SystemInfo.osName, dummy);
		stream.putStringTerminated(SystemInfo.osArch, dummy);
		stream.putStringTerminated(SystemInfo.osVersion, dummy);
		stream.putStringTerminated(this.javaVendor, dummy);
		stream.putStringTerminated(this.javaVersion, dummy);
		stream.putShort(Math.min(this.memorySize, 65535), (short) dummy);
		stream.putByte(this.processors, dummy);
	}
}
