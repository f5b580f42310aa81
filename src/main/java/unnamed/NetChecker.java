/*
 * Holds a host and port and opens plain java.net.Socket connections to them. newConnector is the
 * factory and always returns a DefaultConfig. It stores port multiplied by a constant, and both
 * socket helpers multiply it by another constant before connecting.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class NetChecker {
	int port;

	String host;

	NetChecker() {
		try {
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xm.<init>(" + ')');
		}
	}

	public static NetChecker newConnector(String host, int port) {
		NetChecker connector = new DefaultConfig();
		connector.host = host;
		connector.port = 810034657 * port;
		return connector;
	}

	public static boolean isValidType(int type, int ignored) {
		try {
			// Only 7, 1 and 10 give true; every other value, including 0 and negatives, gives
			// false.
			return 7 == type || 1 == type || type == 10;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xm.eu(" + ')');
		}
	}

	Socket createSocket() throws IOException {
		return new Socket(host, port * -48570847);
	}

	Socket createSocketForPort(int ignored) throws IOException {
		try {
			return new Socket(host, port * -48570847);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xm.g(" + ')');
		}
	}

	public abstract Socket connect() throws IOException;

	public abstract Socket connectWithTimeout(int timeout) throws IOException;

	/** connectWithTimeout under the name that SessionInfo's first-commit lines call it by. */
	public Socket open(int timeout) throws IOException {
		return this.connectWithTimeout(timeout);
	}

	public abstract Socket connectNow() throws IOException;
}
