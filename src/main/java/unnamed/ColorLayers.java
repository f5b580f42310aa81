/*
 * Maps a quaternion's rotated forward vector to a 16384-step angle index, and handles three script
 * opcodes on a ScriptState3: one sets an actor flag and refreshes the actor, one clears
 * FileTable's model cache, and one pushes a minimap settings query for an index. Each method
 * rethrows a RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

public class ColorLayers {
	public static final int VALUE_3 = 3;
	public static final int VALUE_1 = 1;
	public static final int VALUE_18 = 18;
	public static final int VALUE_12 = 12;
	public static final int VALUE_0 = 0;
	public static final int VALUE_7 = 7;
	public static final int VALUE_9 = 9;
	public static final int VALUE_8 = 8;
	public static final int VALUE_5 = 5;
	public static final int VALUE_14 = 14;
	public static final int VALUE_2 = 2;
	public static final int VALUE_17 = 17;
	public static final int VALUE_6 = 6;
	public static final int VALUE_15 = 15;
	public static final int VALUE_10 = 10;
	public static final int VALUE_19 = 19;
	public static final int VALUE_13 = 13;
	public static final int VALUE_4 = 4;
	public static final int VALUE_16 = 16;
	public static final int VALUE_11 = 11;

	/**
	 * Rotates the unit z vector and takes PI/2 minus acos(y), an elevation in -PI/2..PI/2; a
	 * negative result has 2*PI added, then it is scaled to 16384 steps per turn. For example, y =
	 * 1 gives 4096, y = 0 gives 0 and y = -1 gives 12288.
	 */
	public static int toAngleIndex(Quaternion quaternion, byte unused) {
		try {
			Geometry forward = Geometry.create(0.0F, 0.0F, 1.0F);
			forward.rotate(quaternion);
			double angle = Math.acos(forward.y);
			angle = Math.PI / 2 - angle;
			forward.release();
			if(angle < 0.0D) {
				angle += Math.PI;
				angle += Math.PI;
			}
			return (int) (angle / 6.283185307179586 * 16384.0D) & 16383;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "my.b(" + ')');
		}
	}

	/**
	 * Always throws Error, which the RuntimeException handler does not catch, so no instance can
	 * be made.
	 */
	ColorLayers() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "my.<init>(" + ')');
		}
	}

	static final void opSetFlag(Actor npc, Flags flags, ScriptState3 frame, int arg) {
		try {
			// Only an int equal to 1 sets the flag true; any other value sets it false.
			npc.scriptFlag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
			Dispatcher2.refresh(npc, (byte)-128);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "my.es(" + ')');
		}
	}

	static void opResetCache(int arg) {
		try {
			FileTable.modelCache.clear(126250349);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "my.z(" + ')');
		}
	}

	static final void opGetCacheValue(ScriptState3 frame, int arg) {
		try {
			int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.minimapSettings.canCombine(index, -1891193128);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "my.aue(" + ')');
		}
	}
}
