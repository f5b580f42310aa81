/*
 * Abstract byte stream over a socket. Subclasses supply the reads, writes, availability checks,
 * buffering and shutdown. Both static factories return a SocketStreamConnection for the given
 * socket and timeout. Several concrete methods only forward to abstract ones under other
 * signatures. The class also holds static script handlers for volume, hostnames, interface reset
 * and effect flags.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream {

	SocketStream() {}

	public abstract int availableBytes() throws IOException;

	public abstract int readChunk(byte[] buf, int offset, int limit) throws IOException;

	public abstract int readBytes(byte[] buf, int offset, int limit) throws IOException;

	public abstract void writeChunk(byte[] buf, int offset, int limit) throws IOException;

	public abstract void writeBytes(byte[] buf, int offset, int limit) throws IOException;

	/**
	 * Forwards unchanged to readIntoBuffer.
	 */
	public int read(byte[] buf, int byteOff, int bitOff, int limit) throws IOException {
		return this.readIntoBuffer(buf, byteOff, bitOff, limit);
	}

	public abstract int readIntoBuffer(byte[] buf, int byteOff, int bitOff, int limit) throws IOException;

	public abstract void flushBuffer();
	public abstract void setBufferSize(int size);
	public abstract void setTimeout(int ms);

	/** setTimeout under the name that UpdateConnector calls. */
	public void close(int ms) {
		this.setTimeout(ms);
	}
	public abstract void writeBuffered(byte[] buf, int offset, int limit, int depth) throws IOException;
	public abstract void clearBuffers();

	/**
	 * Same result as createSocketStream.
	 */
	public static SocketStream wrapSocket(Socket socket, int timeout) throws IOException {
		return new SocketStreamConnection(socket, timeout);
	}

	public abstract void shutdown();

	/** shutdown in the form that the game-state switch (PixelBlend) calls, with its trailing guard. */
	public void shutdown(int guard) {
		this.shutdown();
	}
	public abstract void reset();


	static final void runSetVolume(ScriptState3 frame, byte unused) throws EmptyException {
		try {
			// Moves the pointer back over two ints: the first is the id, and the second is the
			// volume in thousandths, so 500 becomes 0.5.
			frame.intSp -= 1742366178;
			int id = frame.intStack[1459453457 * frame.intSp];
			float volume = frame.intStack[1 + frame.intSp * 1459453457] / 1000.0F;
			MiscUtil.spriteCache.setVolume(id, volume, (byte) 71);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qy.ako(" + ')');
		}
	}

	public static boolean isDigits(CharSequence text, int unused) {
		try {
			// Checks base 10, passing true as the flag to isValidRadixInteger.
			return GridPosition.isValidRadixInteger(text, 10, true, 2127758324);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qy.g(" + ')');
		}
	}

	static final void resetInterface(ScriptState3 frame, byte unused) {
		try {
			// Resets settings and flushes the map cache before refreshing the world map. It then
			// stores session data and marks the client info as not yet sent.
			ScriptState2.resetSettings(true, (short) -24170);
			MapLoader.flushCache(-824424696);
			client.worldMap.refresh(-111236147);
			ClientState2.storeSessionData((byte) 2);
			client.clientInfoSent = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qy.asg(" + ')');
		}
	}

	static final void pushStrippedHostname(ScriptState3 frame, byte unused) {
		try {
			String hostname = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			// If either tag string is a prefix, the first 7 characters are removed before the name
			// is looked up. The resulting index is pushed as an int.
			if (hostname.startsWith(SceneHitTester.imageTag(0, -1976457567)) || hostname.startsWith(SceneHitTester.imageTag(1, -1976457567))) {
				hostname = hostname.substring(7);
			}
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = PositionOp.indexOfName(hostname, 1408135778);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qy.yv(" + ')');
		}
	}

	static void setComponentFlag(int id, boolean enabled, byte unused) {
		try {
			// Looks up effect 23 for this id and marks it touched. Its amount then gets the
			// encoded form of 1 when enabled, or 0 otherwise.
			Effect effect = Effects.lookup(23, id);
			effect.touch(1308746761);
			effect.amount = 1484570375 * (enabled ? 1 : 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qy.ac(" + ')');
		}
	}

	public static SocketStream createSocketStream(Socket socket, int timeout) throws IOException {
		return new SocketStreamConnection(socket, timeout);
	}

	public abstract boolean hasPending(int unused) throws IOException;

	/**
	 * hasAvailable and isAvailable both forward to canRead with the same arguments.
	 */
	public boolean hasAvailable(int count, int unused) throws IOException {
		return this.canRead(count, unused);
	}

	public abstract boolean canRead(int count, int unused) throws IOException;

	/** canRead under the name that CacheHolder's first-commit lines call. */
	public boolean isAvailable(int count, int unused) throws IOException {
		return this.canRead(count, unused);
	}

	public abstract int availableBytes(int unused) throws IOException;

	public abstract void closeStream();
}
