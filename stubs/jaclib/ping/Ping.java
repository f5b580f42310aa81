package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for the maker's native ping library (jaclib): the round-trip time to an IPv4 host,
 * measured with the JDK's reachability test (an ICMP echo where the process may send one, else a
 * TCP connection attempt to the host's echo port).
 */
public class Ping {

	/** The JDK needs no setup before the first ping. */
	public static void init() {
	}

	/**
	 * Returns the milliseconds until the host at a.b.c.d answered, or timeout when it did not answer
	 * within timeout milliseconds. Throws IOException when the test cannot be made.
	 */
	public static int t(byte a, byte b, byte c, byte d, long timeout) throws IOException {
		InetAddress host = InetAddress.getByAddress(new byte[] { a, b, c, d });
		long start = System.nanoTime();
		if (!host.isReachable((int) timeout)) {
			return (int) timeout;
		}
		return (int) ((System.nanoTime() - start) / 1000000L);
	}
}
