/*
 * Forwards callbacks from the jaclib IcmpService base to a list of FrameListener objects held by
 * one static instance. Each three-int callback (b, o, g, v and three-argument notify) passes its
 * values to every listener's onBounds. Each one-int callback (t and one-argument notify) passes
 * whether the state equals zero to onState. Listeners can be added only while instance is set. The
 * three static teardown methods call quit on the instance, ignore anything it throws, and then
 * clear the field.
 */
package unnamed;

import jaclib.ping.IcmpService;

import java.util.ArrayList;
import java.util.List;

public class ClientHolder extends IcmpService {
	final List listeners;
	/**
	 * Shared holder read by the static add and teardown methods; volatile, so a thread that clears
	 * it is seen by threads that later add listeners.
	 */
	static volatile ClientHolder instance;

	@Override
	protected void b(int x, int y, int z) {
		for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
			listener.onBounds(x, y, z, -2109359887);
		}
	}

	@Override
	protected void notify(int state) {
		try {
			for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
				// Only state 0 maps to true; any other value, negative ones included, is passed as
				// false.
				listener.onState(state == 0, 733411308);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahg.notify(" + ')');
		}
	}

	@Override
	protected void notify(int a, int b, int c) {
		try{
			for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
				listener.onBounds(a, b, c, -2105481662);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahg.notify(" + ')');
		}
	}

	public static void addListener(FrameListener listener) {
		// The volatile field is read once into a local, so the null check and the add act on the
		// same holder even if a teardown clears instance in between.
		ClientHolder holder = instance;
		if (null == holder) {
			throw new IllegalStateException("");
		} else {
			holder.listeners.add(listener);
		}
	}

	@Override
	protected void o(int x, int y, int z) {
		for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
			listener.onBounds(x, y, z, -2127910836);
		}
	}

	@Override
	protected void g(int x, int y, int z) {
		for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
			listener.onBounds(x, y, z, -2103275577);
		}
	}

	public static void shutdownInstance() {
		if (instance == null) {
			return;
		}
		// Any Throwable from quit, errors included, is swallowed so the field is still cleared; a
		// second teardown call then returns early at the null check.
		try {
			instance.quit();
		} catch (Throwable exception) {
		}
		instance = null;
	}

	ClientHolder() {
		try {
			this.listeners = new ArrayList();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahg.<init>(" + ')');
		}
	}

	@Override
	protected void t(int state) {
		for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
			listener.onState(state == 0, -1611897469);
		}
	}

	public static void releaseInstance() {
		if (instance == null) {
			return;
		}
		try {
			instance.quit();
		} catch (Throwable exception) {
		}
		instance = null;
	}

	public static void registerListener(FrameListener listener) {
		if (null == instance) {
			throw new IllegalStateException("");
		} else {
			instance.listeners.add(listener);
		}
	}

	public static void destroyInstance() {
		if (instance == null) {
			return;
		}
		try {
			instance.quit();
		} catch (Throwable exception) {
		}
		instance = null;
	}

	@Override
	protected void v(int x, int y, int z) {
		for ( FrameListener listener : (List<FrameListener>) this.listeners ) {
			listener.onBounds(x, y, z, -2096169254);
		}
	}
}
