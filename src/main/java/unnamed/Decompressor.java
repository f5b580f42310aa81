/*
 * Unpacks gzip-wrapped byte blocks with one reusable raw Inflater, and also builds the encrypted
 * handshake block and runs one script opcode. Each inflateBytes method reads the uncompressed size
 * from the last four bytes, little endian, checks it with checkedSize, allocates that output and
 * rewinds to position 0 before inflateInto checks the gzip magic and inflates. The Inflater is
 * created lazily and reset after every attempt, success or failure, so one instance serves
 * repeated calls, but calls on one instance must not overlap.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.zip.Inflater;

public class Decompressor {
	Inflater inflater;

	/**
	 * Supplies the four returned handshake keys; the filler ints in the same block come from
	 * Math.random instead.
	 */
	private static final SecureRandom keyRandom = new SecureRandom();

	/**
	 * The class of that name from the class path, as the loading stage asks whether this Java has
	 * one (AreaEffectAction.canOpenBrowser, which takes any failure as no).
	 */
	Class loadClass(String name, byte dummy) throws ClassNotFoundException {
		return Class.forName(name);
	}
	
	public byte[] inflateBytesA(byte[] data) {
		ByteStream stream = new ByteStream(data);
		// Seeks to the last four bytes, where gzip stores the uncompressed length modulo 2^32,
		// little endian.
		stream.position = (data.length - 4) * -1923831935;
		int size = checkedSize(data, stream.readIntLE((byte) 35));
		byte[] output = new byte[size];
		// Rewinds so inflateInto finds the gzip magic at offset 0.
		stream.position = 0;
		inflateInto(stream, output, -275235473);
		return output;
	}

	public byte[] inflateBytesB(byte[] data) {
		ByteStream stream = new ByteStream(data);
		stream.position = (data.length - 4) * -1923831935;
		int size = checkedSize(data, stream.readIntLE((byte) 12));
		byte[] output = new byte[size];
		stream.position = 0;
		inflateInto(stream, output, -745152419);
		return output;
	}

	public byte[] inflateBytesC(byte[] data) {
		ByteStream stream = new ByteStream(data);
		stream.position = (data.length - 4) * -1923831935;
		int size = checkedSize(data, stream.readIntLE((byte) 52));
		byte[] output = new byte[size];
		stream.position = 0;
		inflateInto(stream, output, -512922298);
		return output;
	}

	static int counter;

	// deflate cannot expand its input by more than 1032:1
	private static int checkedSize(byte[] data, int size) {
		// Rejects negative sizes and sizes above 1032 times the input length, e.g. a 100-byte
		// input allows at most 103,200 output bytes; the long multiplication keeps a large input
		// from overflowing.
		if(size < 0 || (long) size > (long) data.length * 1032L) {
			throw new RuntimeException("");
		}

		return size;
	}

	// Expects a gzip stream (magic 0x1f 0x8b); skips the 10-byte header and the 8-byte trailer
	public void inflateInto(ByteStream stream, byte[] output, int guard) {
		try {
			// Any other first two bytes throw a RuntimeException before the Inflater is touched.
			if(stream.data[stream.position * -1100769151] == 31 && -117 == stream.data[-1100769151 * stream.position + 1]) {
				if(this.inflater == null) {
					// nowrap set to true makes the Inflater expect raw deflate data, which is why
					// the gzip header and trailer are skipped by offset.
					this.inflater = new Inflater(true);
				}

				try {
					// Input runs from position plus 10 up to eight bytes before the array end,
					// e.g. a 50-byte block at position 0 feeds bytes 10 through 41, 32 bytes;
					// inflate fills at most output.length bytes.
					this.inflater.setInput(stream.data, stream.position * -1100769151 + 10, stream.data.length - (8 + (stream.position * -1100769151 + 10)));
					this.inflater.inflate(output);
				} catch (Exception ex) {
					// Reset before rethrowing so the shared Inflater is ready for the next call.
					this.inflater.reset();
					throw new RuntimeException("");
				}

				this.inflater.reset();
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zu.b(" + ')');
		}
	}

	/** inflateInto (zu.b) under the name that Archive's first-commit lines call. */
	public void decompress(ByteStream stream, byte[] output, int guard) {
		this.inflateInto(stream, output, guard);
	}

	public byte[] inflateBytesE(byte[] data, byte guard) {
		try {
			ByteStream stream = new ByteStream(data);
			stream.position = (data.length - 4) * -1923831935;
			int size = checkedSize(data, stream.readIntLE((byte) -42));
			byte[] output = new byte[size];
			stream.position = 0;
			this.inflateInto(stream, output, -2109544252);
			return output;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zu.t(" + ')');
		}
	}

	public byte[] inflateBytesD(byte[] data) {
		ByteStream stream = new ByteStream(data);
		stream.position = (data.length - 4) * -1923831935;
		int size = checkedSize(data, stream.readIntLE((byte) -3));
		byte[] output = new byte[size];
		stream.position = 0;
		this.inflateInto(stream, output, -159622209);
		return output;
	}

	public void inflateIntoPlain(ByteStream stream, byte[] output) {
		// Same gzip inflation as inflateInto, without the ErrorWrapper layer.
		if(stream.data[stream.position * -1100769151] == 31 && -117 == stream.data[-1100769151 * stream.position + 1]) {
			if(this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(stream.data, stream.position * -1100769151 + 10, stream.data.length - (8 + (stream.position * -1100769151 + 10)));
				this.inflater.inflate(output);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	 public void inflateIntoAlt(ByteStream stream, byte[] output) {
		// Same gzip inflation again, also without the ErrorWrapper layer.
		if(stream.data[stream.position * -1100769151] == 31 && -117 == stream.data[-1100769151 * stream.position + 1]) {
			if(this.inflater == null) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(stream.data, stream.position * -1100769151 + 10, stream.data.length - (8 + (stream.position * -1100769151 + 10)));
				this.inflater.inflate(output);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	
	 static final void processOpcode(ScriptState3 state, short guard) {
		try {
			// Pops a component id; its upper 16 bits index LookupTables.frameBuffers while the
			// full id goes to BitUtil.lookupEntry, e.g. id 0x00050003 selects frame buffer 5.
			int componentId = state.intStack[1459453457 * (state.intSp -= -1276300559)];
			Actor entry = BitUtil.lookupEntry(componentId, -1318962832);
			Flags frameBuffer = LookupTables.frameBuffers[componentId >> 16];
			OggMediaDecoder.setCameraFromStack(entry, frameBuffer, state, (byte) 123);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zu.du(" + ')');
		}
	}

	
	 static int[] buildHandshakePacket(OutgoingPacket packet, int guard) {
		try {
			// The 518-byte block receives byte 10, the four key ints, ten filler ints and a
			// two-byte value before encryption.
			ByteStream block = new ByteStream(518);
			int[] keys = new int[4];

			int index;
			for(index = 0; index < 4; ++index) {
				// nextDouble lies in [0, 1), so each key falls in 0 to 99,999,998 after the int
				// cast.
				keys[index] = (int) (keyRandom.nextDouble() * 9.9999999E7D);
			}

			block.putByte(10, 493475985);
			block.putInt(keys[0], (byte) 51);
			block.putInt(keys[1], (byte) 32);
			block.putInt(keys[2], (byte) -7);
			block.putInt(keys[3], (byte) -101);

			for(index = 0; index < 10; ++index) {
				block.putInt((int) (9.9999999E7D * Math.random()), (byte) 69);
			}

			block.putShortReversed((int) (9.9999999E7D * Math.random()), -1797673716);
			// After encryptRsa, the bytes from 0 up to the block's position are copied into
			// packet.buffer, and the caller receives the plain keys.
			block.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, -77287456);
			packet.buffer.putBytes(block.data, 0, block.position * -1100769151, 955159796);
			return keys;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zu.u(" + ')');
		}
	}

	public Decompressor() {
		this.initDefault();
	}

	 Decompressor(int first, int second, int third) {
		this.initWith(first, second, third);
	}

	private void initDefault() {
		try {
			this.initWith(-1, 1000000, 1000000);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zu.<init>(" + ')');
		}
	}

	
	private void initWith(int first, int second, int third) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "zu.<init>(" + ')');
		}
	}
}
