package jaclib.ping;

/**
 * Stand-in for a native event service of the maker's library (jaclib). Its subclass forwards the
 * callbacks below (a packed position and two values, or a state) to listeners. No such native
 * source exists here, so available() reports the service as missing, which the callers handle by
 * not starting it; run() only waits until quit().
 */
public abstract class IcmpService {

	private boolean quit;

	public static boolean available() {
		return false;
	}

	/** Delivers events until quit() is called; here there are none to deliver. */
	public void run() throws InterruptedException {
		synchronized (this) {
			while (!quit) {
				wait();
			}
		}
	}

	public void quit() {
		synchronized (this) {
			quit = true;
			notifyAll();
		}
	}

	protected abstract void b(int position, int value, int extra);

	protected abstract void o(int position, int value, int extra);

	protected abstract void g(int position, int value, int extra);

	protected abstract void v(int position, int value, int extra);

	protected abstract void notify(int position, int value, int extra);

	protected abstract void notify(int state);

	protected abstract void t(int state);
}
