/*
 * Wraps a connected Socket as a SocketStream. Reads go through a BackgroundInputBuffer over the
 * socket's input stream, and writes go through a CircularBufferWriter over its output stream; the
 * constructor builds both with the same size. Every read method delegates to inputBuffer.readInto
 * and every write method to outputBuffer.writeBuffered. flushBuffer, reset and setBufferSize all
 * call reopenInput and then setNullOutput. Teardown (closeStream, shutdown, clearBuffers,
 * setTimeout and the methods that call it) stops the writer, closes the socket while ignoring
 * IOException, and then closes the input buffer.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketStreamConnection extends SocketStream {
	CircularBufferWriter outputBuffer;
	Socket socket;
	BackgroundInputBuffer inputBuffer;

	@Override
	public int availableBytes(int unused) throws IOException {
		try {
			return this.inputBuffer.availableBytes((byte) 1);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.g(" + ')');
		}
	}

	@Override
	public void writeBuffered(byte[] buffer, int position, int length, int dummy) throws IOException {
		try {
			this.outputBuffer.writeBuffered(buffer, position, length, -1990807902);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.v(" + ')');
		}
	}

	@Override
	public boolean hasPending(int dummy) throws IOException {
		return this.inputBuffer.canReadFrom(dummy, 788044918);
	}

	SocketStreamConnection(Socket socket, int sizes) throws IOException {
		try {
			this.socket = socket;
			// Blocking reads on the socket give up after 30000 ms. TCP_NODELAY sends small writes
			// at once instead of holding them for coalescing.
			this.socket.setSoTimeout(30000);
			this.socket.setTcpNoDelay(true);
			// An IOException from getInputStream or getOutputStream leaves the constructor as is;
			// only RuntimeExceptions are wrapped.
			this.inputBuffer = new BackgroundInputBuffer(this.socket.getInputStream(), sizes);
			this.outputBuffer = new CircularBufferWriter(this.socket.getOutputStream(), sizes);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.<init>(" + ')');
		}
	}

	@Override
	public void clearBuffers() {
		// The writer is stopped and joined before the socket closes, and the input buffer is
		// closed last; every teardown method repeats this order.
		this.outputBuffer.stopAndJoin((byte) -47);
		try {
			this.socket.close();
		} catch (IOException exception) {
		}
		this.inputBuffer.closeChecked(-777076440);
	}

	@Override
	public void setBufferSize(int size) {
		try {
			this.inputBuffer.reopenInput((byte) -118);
			this.outputBuffer.setNullOutput((byte) -124);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.a(" + ')');
		}
	}

	void shutdownQuietly() {
		setTimeout(546776389);
	}

	@Override
	public void setTimeout(int timeout) {
		try {
			this.outputBuffer.stopAndJoin((byte) -91);
			try {
				this.socket.close();
			} catch (IOException exception) {
			}
			this.inputBuffer.closeChecked(-1775817133);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.h(" + ')');
		}
	}

	void disposeConnection() {
		setTimeout(1204610973);
	}

	@Override
	public int readIntoBuffer(byte[] buffer, int position, int length, int dummy) throws IOException {
		try {
			return this.inputBuffer.readInto(buffer, position, length, 1810339301);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.o(" + ')');
		}
	}

	@Override
	protected void finalize() {
		try {
			setTimeout(-1170103786);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.finalize(" + ')');
		}
	}

	@Override
	public int availableBytes() throws IOException {
		return this.inputBuffer.availableBytes((byte) 1);
	}

	@Override
	public int readBytes(byte[] buffer, int position, int length) throws IOException {
		return this.inputBuffer.readInto(buffer, position, length, -446555350);
	}

	@Override
	public int readChunk(byte[] buffer, int position, int length) throws IOException {
		return this.inputBuffer.readInto(buffer, position, length, 1355079033);
	}

	@Override
	public void writeChunk(byte[] buffer, int position, int length) throws IOException {
		this.outputBuffer.writeBuffered(buffer, position, length, -1884729478);
	}

	@Override
	public void writeBytes(byte[] buffer, int position, int length) throws IOException {
		this.outputBuffer.writeBuffered(buffer, position, length, -1617012575);
	}

	@Override
	public void flushBuffer() {
		// Resets the input buffer before switching the writer's output; setBufferSize and reset
		// run the same two calls in the same order.
		this.inputBuffer.reopenInput((byte) -99);
		this.outputBuffer.setNullOutput((byte) -31);
	}

	@Override
	public void reset() {
		this.inputBuffer.reopenInput((byte) -111);
		this.outputBuffer.setNullOutput((byte) -14);
	}

	@Override
	public void closeStream() {
		this.outputBuffer.stopAndJoin((byte) 9);
		try {
			this.socket.close();
		} catch (IOException exception) {
		}
		this.inputBuffer.closeChecked(-1927158000);
	}

	@Override
	public boolean canRead(int dummy, int unused) throws IOException {
		try {
			return this.inputBuffer.canReadFrom(dummy, 189783999);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ahi.b(" + ')');
		}
	}

	@Override
	public void shutdown() {
		this.outputBuffer.stopAndJoin((byte) -61);
		try {
			this.socket.close();
		} catch (IOException exception) {
		}
		this.inputBuffer.closeChecked(-849899471);
	}
}
