package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The connector that HashUtil.create and NetChecker.newConnector hand out: each call opens a
 * plain socket to the host and the (scaled) port that the factory stored.
 */
public class DefaultConfig extends NetChecker {

	public Socket connect() throws IOException {
		return createSocket();
	}

	public Socket connectWithTimeout(int timeout) throws IOException {
		return createSocketForPort(timeout);
	}

	public Socket connectNow() throws IOException {
		return createSocket();
	}
}
