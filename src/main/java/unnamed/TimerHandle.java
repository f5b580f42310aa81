package unnamed;

/**
 * The description of this machine that the login block carries (TimeSource.timer): the largest
 * heap in MiB. The layout of the block that dataSize sizes and fill writes (LoginManager) is shown
 * by no present line, so those two are not written.
 */
public class TimerHandle {
	// The largest heap the runtime may use, in MiB.
	public int memorySize;

	public TimerHandle() {
		this.memorySize = (int) (Runtime.getRuntime().maxMemory() >> 20);
	}
}
