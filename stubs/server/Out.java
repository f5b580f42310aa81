package server;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Part of the stand-in servers (not the maker's code): a growing big-endian byte buffer, the writer's
 * side of the client's ByteStream reads (readUnsignedByte, readUnsignedShort, readInt, readCString ...).
 */
final class Out {

	static final Charset CP1252 = Charset.forName("windows-1252");

	byte[] data = new byte[64];
	int size;

	Out b(int v) {
		if (size == data.length) {
			data = Arrays.copyOf(data, size * 2);
		}
		data[size++] = (byte) v;
		return this;
	}

	Out s(int v) {
		return b(v >> 8).b(v);
	}

	Out m(int v) {
		return b(v >> 16).s(v);
	}

	Out i(int v) {
		return s(v >> 16).s(v);
	}

	Out l(long v) {
		return i((int) (v >> 32)).i((int) v);
	}

	/** The client's smart: one byte below 128, else a short with the top bit set (readSmart). */
	Out smart(int v) {
		return v < 128 ? b(v) : s(v + 32768);
	}

	/** A text as cp1252 bytes and a 0 terminator, as readCString reads it. */
	Out str(String text) {
		return bytes(text.getBytes(CP1252)).b(0);
	}

	Out bytes(byte[] bytes) {
		for (byte v : bytes) {
			b(v);
		}
		return this;
	}

	byte[] toBytes() {
		return Arrays.copyOf(data, size);
	}
}
