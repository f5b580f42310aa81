/*
 * Groups five int constants with static helpers. Two script operations take a packed value from
 * the ScriptState3 int stack, one writes a looked-up actor's display value, and one reads a whole
 * file into bytes. The constructor always throws, so the class is never instantiated.
 */
package unnamed;

import java.io.File;

public class FrameConstants {
	public static final int CODE_2 = 2;

	public static final int CODE_6 = 6;

	public static final int CODE_1 = 1;

	public static final int CODE_5 = 5;

	public static final int CODE_0 = 0;

	FrameConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ow.<init>(" + ')');
		}
	}

	/**
	 * The whole stack value keys BitUtil.lookupEntry, while its upper 16 bits index
	 * LookupTables.frameBuffers.
	 */
	static final void openSubInterface(ScriptState3 frame, short arg) {
		try {
			int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ScriptOps6.opSetItemDrawDelay(BitUtil.lookupEntry(packed, -1685670271), LookupTables.frameBuffers[packed >> 16],
					frame, 1860180068);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ow.ff(" + ')');
		}
	}

	static final void pushStatCount(ScriptState3 frame, short arg) {
		try {
			Actor actor = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1741333711);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -37316445 * actor.displayValue;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ow.sn(" + ')');
		}
	}

	/**
	 * Only the low 16 bits index TimeUtil.colorPalette, so 0x12340007 reads entry 7.
	 */
	static final void pushLookupValue(ScriptState3 frame, int arg) {
		try {
			int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = TimeUtil.colorPalette[packed & 0xffff];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ow.abk(" + ')');
		}
	}

	/**
	 * The file's length, narrowed to int, is passed as the byte count to
	 * ResourceCache4.readFileBytes.
	 */
	public static byte[] readFileBytes(File file, int arg) {
		try {
			return ResourceCache4.readFileBytes(file, (int) file.length(), 290632420);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ow.g(" + ')');
		}
	}
}
