/*
 * scaleValue rescales the low 7 bits of a 16-bit value by factor/128 and clamps the result to
 * 2..126, keeping bits 7 to 15 unchanged; it treats -1 and -2 as special inputs. scaleHsl passes
 * it a short. The remaining static methods are script operations that read or rewrite entries of a
 * ScriptState3 int stack, or refresh a loaded interface's children.
 */
package unnamed;

public class ScaleUtil {
	public static final ScaleUtil FIRST = new ScaleUtil();
	public static final ScaleUtil SECOND = new ScaleUtil();
	public static final ScaleUtil THIRD = new ScaleUtil();
	public static final ScaleUtil FOURTH = new ScaleUtil();
	public static int scaleCount;

	/**
	 * Scale a byte value by a given factor and return the result.
	 * 
	 * @return scaled value
	 */
	public static final int scaleValue(int value, int factor, int bias) {

		try {
			// -2 returns the fixed 12345678 without looking at factor.
			if (value == -2)
				return 12345678;

			else if (-1 == value) {
				// For -1 the factor itself is returned, clamped to 2..126: factor 0 gives 2, and
				// factor 200 gives 126.
				if (factor < 2)
					factor = 2;
				else if (factor > 126)
					factor = 126;
				return factor;
			}
			// Example: value 0x1234 with factor 64 has low bits 0x34 = 52, and 52 * 64 >> 7 = 26;
			// adding the kept 0x1200 gives 0x121A. Bits above 15 are dropped by the 0xff80 mask,
			// and bias is not read.
			int result = (value & 0x7f) * factor >> 7;
			if (result < 2)
				result = 2;
			else if (result > 126)
				result = 126;
			return result + (value & 0xff80);

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yg.f(")
							.append(')').toString());
		}
	}

	/** scaleValue for a 16-bit HSL colour held in a short (a texture's average colour). */
	public static final int scaleHsl(short value, int factor, int bias) {
		// The short is sign-extended, so -1 and -2 reach the special cases. Other negative values
		// keep only bits 7 to 15 of the high part: (short) -200 gives a high part of 0xFF00.
		return scaleValue(value, factor, bias);
	}

	ScaleUtil() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yg.<init>("
					+ ')');
		}
	}

	static final void adjustStackPointer(ScriptState3 scriptState,
			byte bool) {
		try {
			// Only moves intSp; no stack slot is read or written.
			scriptState.intSp -= -1276300559;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, new StringBuilder().append(
							"yg.avi(").append(')')
							.toString());
		}
	}

	static final void loadIfPresent(int i, byte bool) {
		try {
			// frameBuffers[i] is read only after ensureLoaded reports success; otherwise the
			// method does nothing.
			if (!ClientSync.ensureLoaded(i, null, -1740336109))
				return;
			WidgetScriptOps.refreshChildWidgets(LookupTables.frameBuffers[i].children, -1,
					30372927);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder()
					.append("yg.ll(").append(')').toString());
		}
	}

	static void applyTransform(ScriptState3 scriptState, byte bool) {
		try {
			// Rewrites the slot below intSp in place and leaves intSp unchanged: the id stored
			// there is replaced by the scaled points of its renderer entry.
			scriptState.intStack[1459453457 * scriptState.intSp - 1] =
					-1008235659 * OpFlags.renderer.get
							(scriptState.intStack[1459453457 * scriptState.intSp - 1],
									(byte) -43).points;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yg.o(")
							.append(')').toString());
		}
	}

	static final void pushHashed(ScriptState3 scriptState, int i) {
		try {
			// One value is taken with the first move of intSp, then the second move selects the
			// slot that receives canCombine's result.
			int value = scriptState.intStack[(scriptState.intSp -=
					-1276300559) * 1459453457];
			scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] =
					InterfaceHandler.sessionState.chatSettings.canCombine(value, -1691096123);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder()
					.append("yg.aur(").append(')').toString());
		}
	}

	static final void pushMapValue(ScriptState3 scriptState, byte bool) {
		try {
			// Nothing is read from the stack: intSp is moved, and the watcher's
			// getInvertedRotation is stored at the new slot below it.
			scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] =
					scriptState.watcher.getInvertedRotation(1224109934);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yg.aua(")
							.append(')').toString());
		}
	}
}
