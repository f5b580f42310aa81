/*
 * Reads an entire InputStream into one byte array when constructed, using pooled buffers that grow
 * as needed. It then appends zero padding whose length comes from the request, closes the stream,
 * and hands the request back to the MapLoader. readData and getData expose the result. The
 * remaining static helpers write a 24-byte header taken from AudioUtils.randomAccess, push script
 * values, re-sort ActionSender.items, and list the ObjectType2 constants.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StreamLoader {

	
	/**
	 * Holds the full stream contents plus padding, trimmed to the exact length. It stays null when
	 * no stream was given.
	 */
	byte[] data;
	final MapLoader mapLoader;
	public static GlobalState globalState;

	/**
	 * The data channel that ActionDispatcher requests archive groups over; set by the code that
	 * opens it.
	 */
	public static MessageBuffer sharedGroup;
	
	/**
	 * All reading happens in the constructor, so the object is complete once it returns. The
	 * request is marked and released even when stream is null.
	 */
	StreamLoader(MapLoader loader, InputStream stream, FutureBytesLoader request, URL url) {
		try {
			this.mapLoader = loader;
			this.data = null;
			if(stream != null) {
				ByteStream buf = new ByteStream(10240, true);
				int count = 0;
				byte[] buffer = ByteArrayPool.getBufferB(1024, -374987131);

				// read returns -1 at end of stream, which ends the loop. A read of 0 bytes just
				// loops again.
				while(count >= 0) {
					try {
						count = stream.read(buffer);
					} catch (IOException e) {
						e.printStackTrace();
						count = -1;
					}

					if(count > 0) {
						// grow the output buffer by another 10240 bytes, keeping room for the padding
						// added after the last read
						if (buf.position * -1100769151 + count + 1431037849 * request.hashKey2 >= buf.data.length) {
							// Grows by 10240 bytes over the current length and copies only the
							// filled part. The old array goes back to the pool.
							byte[] grown = ByteArrayPool.obtainBuffer(10240 + buf.data.length, true, -1819756934);
							System.arraycopy(buf.data, 0, grown, 0, -1100769151 * buf.position);
							ByteArrayPool.releaseBuffer(buf.data, (byte) 77);
							buf.data = grown;
						}

						buf.putBytes(buffer, 0, count, 370895080);
					}
				}

				// pad with trailing zero bytes
				int padding;
				for(padding = 0; padding < 1431037849 * request.hashKey2; ++padding) {
					buf.putByte(0, 1548895564);
				}

				// Copies out exactly position bytes, so the pooled buffers can be released and the
				// stored array has no spare room.
				byte[] result = new byte[buf.position * -1100769151];
				System.arraycopy(buf.data, 0, result, 0, -1100769151 * buf.position);
				buf.release((byte) 1);
				buf = null;
				ByteArrayPool.releaseBuffer(buffer, (byte) 108);
				buffer = null;
				this.data = result;

				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Runs after reading whether or not a stream was present, so the MapLoader is always
			// told the request is finished.
			request.closed = false;
			this.mapLoader.releaseRequest((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.<init>(" + ')');
		}
	}
	
	/**
	 * Returns the stored array itself, not a copy, so changes made by a caller are seen by
	 * everyone sharing this loader.
	 */
	byte[] readData(int guard) {
		try {
			return this.data;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.t(" + ')');
		}
	}
	byte[] getData() {
		return this.data;
	}
	
	/**
	 * Always writes exactly 24 bytes. These are the bytes read from offset 0, or all -1 (0xFF)
	 * when the read fails or every byte read is zero.
	 */
	public static void writeHeader(ByteStream buffer, int guard) {
		try {
			byte[] header = new byte[24];

			try {
				AudioUtils.randomAccess.seekTo(0L);
				AudioUtils.randomAccess.readAll(header, (byte) 7);
				int index = 0;

				// Scans for the first nonzero byte. If all 24 are zero, an IOException is thrown
				// so that the catch below swaps in the -1 fill.
				while(true) {
					if(index >= 24 || header[index] != 0) {
						if(index >= 24) {
							throw new IOException();
						}
						break;
					}

					++index;
				}
			} catch (Exception e) {
				for(int i = 0; i < 24; ++i) {
					header[i] = -1;
				}
			}

			buffer.putBytes(header, 0, 24, 807929817);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.x(" + ')');
		}
	}
	
	/**
	 * Looks up an actor by the int taken from the stack and pushes that actor's value field.
	 */
	static final void pushActorField(ScriptState3 frame, byte guard) {
		try {
			Actor actor = BitUtil.lookupEntry(frame.intStack[1459453457 * (frame.intSp -= -1276300559)], -2006626763);
			frame.intStack[-1 + 1459453457 * (frame.intSp -= 1276300559)] = actor.value * 2072239567;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.sv(" + ')');
		}
	}
	
	/**
	 * Sorts the whole items range by a primary mode and direction, with a secondary mode and
	 * direction, then clears the sort count and the selection.
	 */
	public static void resetState(int mode, boolean ascending, int secondaryMode, boolean secondaryAscending, int guard) {
		try {
			SyncUpdater.sortEntries(0, ActionSender.items.length - 1, mode, ascending, secondaryMode, secondaryAscending, (byte) 127);
			ActionSender.sortCount = 0;
			ActionSender.selection = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.x(" + ')');
		}
	}
	
	/**
	 * Builds a new 125-element array, TYPE_0 through TYPE_124 in order, on each call, so callers
	 * may change it without affecting each other.
	 */
	static ObjectType2[] getTypes(int guard) {
		try {
			return new ObjectType2[]{ObjectType2.TYPE_0, ObjectType2.TYPE_1, ObjectType2.TYPE_2, ObjectType2.TYPE_3, ObjectType2.TYPE_4, ObjectType2.TYPE_5, ObjectType2.TYPE_6, ObjectType2.TYPE_7, ObjectType2.TYPE_8, ObjectType2.TYPE_9, ObjectType2.TYPE_10, ObjectType2.TYPE_11, ObjectType2.TYPE_12, ObjectType2.TYPE_13, ObjectType2.TYPE_14, ObjectType2.TYPE_15, ObjectType2.TYPE_16, ObjectType2.TYPE_17, ObjectType2.TYPE_18, ObjectType2.TYPE_19, ObjectType2.TYPE_20, ObjectType2.TYPE_21, ObjectType2.TYPE_22, ObjectType2.TYPE_23, ObjectType2.TYPE_24, ObjectType2.TYPE_25, ObjectType2.TYPE_26, ObjectType2.TYPE_27, ObjectType2.TYPE_28, ObjectType2.TYPE_29, ObjectType2.TYPE_30, ObjectType2.TYPE_31, ObjectType2.TYPE_32, ObjectType2.TYPE_33, ObjectType2.TYPE_34, ObjectType2.TYPE_35, ObjectType2.TYPE_36, ObjectType2.TYPE_37, ObjectType2.TYPE_38, ObjectType2.TYPE_39, ObjectType2.TYPE_40, ObjectType2.TYPE_41, ObjectType2.TYPE_42, ObjectType2.TYPE_43, ObjectType2.TYPE_44, ObjectType2.TYPE_45, ObjectType2.TYPE_46, ObjectType2.TYPE_47, ObjectType2.TYPE_48, ObjectType2.TYPE_49, ObjectType2.TYPE_50, ObjectType2.TYPE_51, ObjectType2.TYPE_52, ObjectType2.TYPE_53, ObjectType2.TYPE_54, ObjectType2.TYPE_55, ObjectType2.TYPE_56, ObjectType2.TYPE_57, ObjectType2.TYPE_58, ObjectType2.TYPE_59, ObjectType2.TYPE_60, ObjectType2.TYPE_61, ObjectType2.TYPE_62, ObjectType2.TYPE_63, ObjectType2.TYPE_64, ObjectType2.TYPE_65, ObjectType2.TYPE_66, ObjectType2.TYPE_67, ObjectType2.TYPE_68, ObjectType2.TYPE_69, ObjectType2.TYPE_70, ObjectType2.TYPE_71, ObjectType2.TYPE_72, ObjectType2.TYPE_73, ObjectType2.TYPE_74, ObjectType2.TYPE_75, ObjectType2.TYPE_76, ObjectType2.TYPE_77, ObjectType2.TYPE_78, ObjectType2.TYPE_79, ObjectType2.TYPE_80, ObjectType2.TYPE_81, ObjectType2.TYPE_82, ObjectType2.TYPE_83, ObjectType2.TYPE_84, ObjectType2.TYPE_85, ObjectType2.TYPE_86, ObjectType2.TYPE_87, ObjectType2.TYPE_88, ObjectType2.TYPE_89, ObjectType2.TYPE_90, ObjectType2.TYPE_91, ObjectType2.TYPE_92, ObjectType2.TYPE_93, ObjectType2.TYPE_94, ObjectType2.TYPE_95, ObjectType2.TYPE_96, ObjectType2.TYPE_97, ObjectType2.TYPE_98, ObjectType2.TYPE_99, ObjectType2.TYPE_100, ObjectType2.TYPE_101, ObjectType2.TYPE_102, ObjectType2.TYPE_103, ObjectType2.TYPE_104, ObjectType2.TYPE_105, ObjectType2.TYPE_106, ObjectType2.TYPE_107, ObjectType2.TYPE_108, ObjectType2.TYPE_109, ObjectType2.TYPE_110, ObjectType2.TYPE_111, ObjectType2.TYPE_112, ObjectType2.TYPE_113, ObjectType2.TYPE_114, ObjectType2.TYPE_115, ObjectType2.TYPE_116, ObjectType2.TYPE_117, ObjectType2.TYPE_118, ObjectType2.TYPE_119, ObjectType2.TYPE_120, ObjectType2.TYPE_121, ObjectType2.TYPE_122, ObjectType2.TYPE_123, ObjectType2.TYPE_124};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "na.t(" + ')');
		}
	}
}
