/*
 * The constructor checks a signed archive index and turns its fixed-size records into Blob
 * entries; the static methods are separate helpers for script stacks, Base64 sizing, chunked index
 * data and array copying. No entry is built until a 65-byte trailer, optionally decrypted with
 * BigInteger.modPow, is found to carry the 64-byte digest of the record table. Most methods
 * rethrow any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

import java.math.BigInteger;

public class ArchiveIndex2 {

	Blob[] entries;
	static int instanceCounter;

	ArchiveIndex2(ByteStream buffer, BigInteger decryptKey, BigInteger decryptMod) {
		try {
			// The byte at this fixed start is the record count; skipping that many records leaves
			// the position on the trailer, which runs to the end of data.
			buffer.position = -1029225083;
			int entryCount = buffer.readUnsignedByte((byte) -1);
			buffer.position += entryCount * 712267856;
			final byte[] encryptedPayload = new byte[buffer.data.length - buffer.position * -1100769151];
			buffer.readBytesRange(encryptedPayload, 0, encryptedPayload.length, 146563325);
			byte[] decryptedPayload;
			// With both key and modulus the trailer is decrypted as a signed big integer; with
			// either one null it is checked as it is.
			if (null != decryptKey && null != decryptMod) {
				BigInteger bigInt2 = new BigInteger(encryptedPayload);
				decryptedPayload = bigInt2.modPow(decryptKey, decryptMod).toByteArray();
			} else {
				decryptedPayload = encryptedPayload;
			}
			// BigInteger.toByteArray returns the minimal two's-complement form, so a result with
			// leading zero bytes comes out shorter than 65 and is rejected here.
			if (65 != decryptedPayload.length) {
				throw new RuntimeException();
			}
			// The signed block carries the 64-byte hash of the index data after its first byte.
			byte[] expectedHash = DigestUtils.computeDigest(buffer.data, 5,
					buffer.position * -1100769151 - encryptedPayload.length - 5, (byte) -94);
			for (int n = 0; n < 64; n++) {
				if (expectedHash[n] != decryptedPayload[n + 1]) {
					throw new RuntimeException();
				}
			}
			this.entries = new Blob[entryCount];
			for (int i = 0; i < entryCount; i++) {
				// Each record is read at a fixed stride from the base, not from where the previous
				// read stopped.
				buffer.position = 1341910278 + i * 712267856;
				int id = buffer.readInt((byte) 4);
				int compressedSize = buffer.readInt((byte) 68);
				int decompressedSize = buffer.readInt((byte) 88);
				int otherSize = buffer.readInt((byte) 28);
				byte[] hash = new byte[64];
				buffer.readBytesRange(hash, 0, 64, 766178040);
				// The third int read is passed before the second.
				this.entries[i] = new Blob(id, decompressedSize, compressedSize, otherSize, hash);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.<init>(" + ')');
		}
	}

	static final void invokeCommand(ScriptState3 frame,
			int dummy) {
		try {
			int opValue = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ValueType.trimTrailingChar(BitUtil.lookupEntry(opValue, -1372052521),
					LookupTables.frameBuffers[opValue >> 16], frame, (byte) 125);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.nd(" + ')');
		}
	}

	/**
	 * Rounds the length up to a multiple of four and counts three bytes per group. It then
	 * subtracts two if the second-to-last slot is past the end or not an alphabet character, or
	 * else one if the last slot is. Example: six characters round to eight, giving 6; slot 6 is
	 * past the end, so 4 bytes.
	 */
	public static byte[] decodeBase64(String input, int dummy) {
		try {
			int inputLen = input.length();
			// Without this return, charAt(-2) would be reached below.
			if (inputLen == 0) {
				return new byte[0];
			}
			int roundedLen = inputLen + 3 & -4;
			int k = 3 * (roundedLen / 4);
			if (roundedLen - 2 >= inputLen || ClientConfig2.charToIndex
					(input.charAt(roundedLen - 2), 1274254626) == -1) {
				k -= 2;
			} else if (roundedLen - 1 >= inputLen
					|| ClientConfig2.charToIndex(input.charAt(roundedLen - 1),
					608590865) == -1) {
				k--;
			}
			byte[] result = new byte[k];
			SessionInfo2.decodeBase64(input, result, 0, 1114297007);
			return result;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.v(" + ')');
		}
	}

	/**
	 * tmpInts at the operand slot chooses the accessor map: 0 selects nameMap, any other value
	 * keyMap. The target's kind chooses intStack, timeStack or objStack, and any other kind
	 * throws. Only INTEGER and STRING values owned by ViewMode.FULL get a helper call before the
	 * store.
	 */
	static final void dispatchScriptEvent(ScriptState3 frame,
			int dummy) {
		try {
			ScriptState state = (ScriptState) frame
					.locator.objectOperands[frame.ip * 1904061767];
			FieldAccessor field = (FieldAccessor) (0 == frame.tmpInts[frame.ip * 1904061767] ? frame
					.nameMap.get(state.owner)
					: frame.keyMap.get(state.owner));
			ValueType valueType = state.target.getKind(
					378824729);
			if (valueType == ValueType.INTEGER) {
				if (ViewMode.FULL == state.owner) {
					Dispatcher3.flushPlayerState(state, (byte) -111);
				}
				field.setIntByte(state, frame.intStack[(frame.intSp -= -1276300559) * 1459453457], (byte) 42);
			} else if (valueType == ValueType.LONG) {
				field.storeLong(state, frame.timeStack[(frame.longSp -= -1868611859) * 156421861]);
			} else {
				if (valueType != ValueType.STRING) {
					throw new RuntimeException();
				}
				if (state.owner == ViewMode.FULL) {
					TierFlagsCommand.dispatchPacket(state, -1703211003);
				}
				field.setObjectAt(state, frame.objStack[(frame.objSp -= 815084649) * -15492135], -433680431);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.n(" + ')');
		}
	}

	public static void validateVersion(int dummy) {
		try {
			// Acts only when gameState reads back as 5. It then moves to state 6 when no login is
			// under way (isLoggedOut false) and hasActiveSession is false.
			if (5 != client.gameState * 999126357) {
				return;
			}
			if (!LoginManager.isLoggedOut() && !SoundId.hasActiveSession((byte) 72)) {
				PixelBlend.updateClientState(6, 305994191);
				return;
			}
		}
		catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.f(" + ')');
		}
	}

	/** The archive-data packet's name for applyIndexData. */
	public static void handle(boolean overwrite, byte[] data, int dummy) {
		applyIndexData(overwrite, data, dummy);
	}

	/**
	 * Overwrite false only appends to ActionSender.buffer. Overwrite true decodes everything
	 * accumulated and rebuilds items from the non-null entries of the inclusive index range,
	 * packed at the front. It then drops the buffer, so the next call starts a new accumulation.
	 */
	public static void applyIndexData(boolean overwrite, byte[] data, int dummy) {
		try {
			if (ActionSender.buffer == null) {
				ActionSender.buffer = new ByteStream(20000);
			}

			ActionSender.buffer.putBytes(data, 0, data.length, -1749192545);
			if (overwrite) {
				ObjectType.decodeSettings(ActionSender.buffer.data, 634880036);
				ActionSender.items = new CacheItem[-2127381851 * Check.locationCount];

				int count = 0;
				for (int i = -665100017 * GameUtil.counter; i <= 1485514709 * EndIndexHolder.endIndex; i++) {
					CacheItem item = ConfigKind.getEntryAt(i, (byte) -4);
					if (item != null) {
						ActionSender.items[count++] = item;
					}
				}

				ActionSender.loaded = false;
				ActionSender.loadTime = 2288975709498133759L * TimeUtil.nowAdjustedChecked(1788719210);
				ActionSender.buffer = null;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.h(" + ')');
		}
	}

	public static short[] copyShorts(short[] src, byte dummy) {
		try{
		if (null == src) {
			return null;
		}

		short[] dst = new short[src.length];
		System.arraycopy(src, 0, dst, 0, src.length);

		return dst;
		}
		catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "nf.b(" + ')');
		}
	}
}
