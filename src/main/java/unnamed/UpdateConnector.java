package unnamed;

import java.io.IOException;

/**
 * The update channel's connector, which the present code lacks: nothing polled the request channel
 * (its three reply readers isOpen, isClosed and tryAccept) or handed it a socket (putEntry,
 * insertItem and insertLast). Each tick, step polls the channel through tryAccept, which also sends
 * the queued requests; when the poll answers false, the channel has requests but no socket, so the
 * connector dials the update endpoint, sends the handshake and, once the server accepts it, hands
 * the stream to the channel, whose putEntry sends its hello and its active state and requeues what
 * was in flight.
 * <p>
 * The code names no type or form for this channel's handshake: it sends a connection type byte,
 * bankType (15), one of the types that nothing else sends, then the fixed pair 805 and 1 that opens
 * the login block, and reads one status byte, where 0 accepts. A failed or unanswered attempt moves
 * the endpoint to its next port and mode (cycleMode), as the login's retries after a timeout or an
 * I/O error do; a refusal came from the right port, so it only closes the socket. Either way, and
 * after each handover, the next dial waits RETRY_DELAY ms.
 */
final class UpdateConnector {

	/** How long the server's status byte may take, in ms. */
	static final int STATUS_TIMEOUT = 30000;

	static final int RETRY_DELAY = 5000;

	/** The stream between the handshake and the server's answer; null otherwise. */
	static SocketStream stream;

	static long deadline;

	static long retryAt;

	private UpdateConnector() {
	}

	/**
	 * One tick of the update channel: channel is the request channel, endpoint the update server's
	 * address and active the state that the channel announces once connected (setActive).
	 */
	static void step(MessageBuffer channel, SessionInfo endpoint, boolean active) {
		long now = TimeUtil.nowAdjustedChecked(0);
		if (channel.tryAccept((short) 0)) {
			if (stream != null && now > deadline) {
				fail(endpoint, now);
			}

			return;
		}

		try {
			if (stream == null) {
				if (now < retryAt) {
					return;
				}

				stream = DisplayMode3.openConnection(endpoint.openSocketWithTimeout(0), 15000, 0);
				ByteStream handshake = new ByteStream(new byte[9]);
				handshake.putByte(-2064371787 * HashUtil.bankType.id, 0);
				handshake.putInt(805, (byte) 0);
				handshake.putInt(1, (byte) 0);
				stream.writeBuffered(handshake.data, 0, handshake.data.length, 0);
				deadline = now + STATUS_TIMEOUT;
				return;
			}

			if (!stream.hasAvailable(1, 0)) {
				if (now > deadline) {
					fail(endpoint, now);
				}

				return;
			}

			byte[] status = new byte[1];
			stream.readBytes(status, 0, 1);
			if (status[0] != 0) {
				close(now);
				return;
			}

			channel.putEntry(stream, active, 0);
			stream = null;
			retryAt = now + RETRY_DELAY;
		} catch (IOException e) {
			fail(endpoint, now);
		}
	}

	private static void fail(SessionInfo endpoint, long now) {
		close(now);
		endpoint.cycleMode();
	}

	/** Closes the stream that awaits the server's answer, if any, and holds off the next dial. */
	static void close(long now) {
		if (stream != null) {
			stream.close(0);
			stream = null;
		}

		retryAt = now + RETRY_DELAY;
	}
}
