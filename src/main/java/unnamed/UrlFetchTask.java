/*
 * Opens a URL connection with a 10-second connect timeout and a 60-second read timeout, and wraps
 * the outcome in a StreamLoader for owner and callback. A failed connect is not thrown: it stamps
 * owner.lastRequestTime and passes a null stream. Of the five connect variants, call is the
 * Callable entry point and the only one that wraps RuntimeException. The static methods are
 * unrelated script and cache helpers.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlFetchTask implements Callable {
	
	public Object connectNow() throws Exception {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		boolean connected = true;
		try {
			connection.connect();
		} catch (IOException exception) {
			owner.lastRequestTime = TimeUtil.nowAdjustedChecked(1922249727) * 4995310406026742111L;
			connected = false;
		}
		return new StreamLoader(owner, connected ? connection.getInputStream() : null, callback, url);

	}

	@Override
	public Object call() throws Exception {
		try {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(60000);
			boolean connected = true;
			try {
				connection.connect();
			} catch (IOException ioexception) {
				owner.lastRequestTime = TimeUtil.nowAdjustedChecked(-1884162983) * 4995310406026742111L;
				connected = false;
			}
			return new StreamLoader(owner, connected ? connection.getInputStream() : null, callback, url);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, 
					"nd.call(" + ')');
		}
	}

	public Object connectAgain() throws Exception {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		boolean connected = true;
		try {
			connection.connect();
		} catch (IOException exception) {
			owner.lastRequestTime = TimeUtil.nowAdjustedChecked(2062089323) * 4995310406026742111L;
			connected = false;
		}
		return new StreamLoader(owner, connected ? connection.getInputStream() : null, callback, url);

	}

	/**
	 * Receives the failure timestamp and is passed into every StreamLoader this task builds.
	 */
	final MapLoader owner;
	FutureBytesLoader callback;
	URL url;

	UrlFetchTask(MapLoader owner, URL url, FutureBytesLoader callback) {
		try {
			this.owner = owner;
			this.url = url;
			this.callback = callback;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, 
					"nd.<init>(" + ')');
		}
	}

	public Object connectSafely() throws Exception {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		boolean connected = true;
		try {
			connection.connect();
		} catch (IOException exception) {
			owner.lastRequestTime = TimeUtil.nowAdjustedChecked(1331796621) * 4995310406026742111L;
			connected = false;
		}
		return new StreamLoader(owner, connected ? connection.getInputStream() : null, callback, url);

	}

	public Object connectAndWrap() throws Exception {
		URLConnection connection = url.openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(60000);
		boolean connected = true;
		try {
			connection.connect();
		} catch (IOException exception) {
			owner.lastRequestTime = TimeUtil.nowAdjustedChecked(1884966850) * 4995310406026742111L;
			connected = false;
		}
		return new StreamLoader(owner, connected ? connection.getInputStream() : null, callback, url);
	}

	/**
	 * Takes a cameraPaths index from intStack and writes back half that array's length, rounded
	 * down by the shift: a length of 7 gives 3. An out-of-range index throws and is wrapped.
	 */
	static final void storeHalfLength(ScriptState3 frame,
			int dummy) {
		try {
			int value = client.cameraPaths[frame.intStack[(frame.intSp -= -1276300559) * 1459453457]].length >> 1;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, 
					"nd.aht(" + ')');
		}
	}

	/**
	 * The high 16 bits of the int operand pick the frameBuffers slot (0x00030005 picks slot 3),
	 * and the full value goes to BitUtil.lookupEntry. Both results go to
	 * StateException.recolorComponent.
	 */
	static final void invokeSlot(ScriptState3 frame, byte dummy) {
		try {
			int opValue = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			StateException.recolorComponent(BitUtil.lookupEntry(opValue, -1454956481),
					LookupTables.frameBuffers[opValue >> 16], frame, (byte) 71);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, 
					"nd.gv(" + ')');
		}
	}

	/**
	 * Returns 0 both when no table is cached and when index is outside 0 to length minus 1, so
	 * those cases look the same as a real count of 0.
	 */
	public static int getCachedValue(int fileId, int index,
			boolean useCache, int dummy) {
		try {
			FileTable component = PathWalker.getCachedEntry(fileId, useCache, (short) 494);
			if (null == component) {
				return 0;
			} else if (index >= 0 && index < component.fileCounts.length) {
				return component.fileCounts[index];
			} else {
				return 0;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, 
					"nd.b(" + ')');
		}
	}

	static void configureSlot(int id, int value, int dummy) {
		try {
			Effect effect = Effects.getCachedAmp(15, id);
			effect.touch(-438366781);
			effect.amount = value * 1484570375;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, 
					"nd.ax(" + ')');
		}
	}

	/**
	 * Takes an int from intStack, looks it up with OpFlags.renderer.getValueOf and places the
	 * result's name on objStack; a null lookup result throws NullPointerException, which is
	 * wrapped.
	 */
	static void loadFieldValue(ScriptState3 frame, byte dummy) {
		try {
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = OpFlags.renderer
					.getValueOf(frame.intStack[(frame.intSp -= -1276300559)
							* 1459453457], (byte) -66).name;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception,
					"nd.t(" + ')');
		}
	}
}
