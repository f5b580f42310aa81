/*
 * Times triangle drawing on an offscreen 100x100 AWT canvas, classifies key codes, and runs two
 * script opcodes that push 1 or 0 onto a ScriptState3's int stack. The two benchmark methods share
 * one body, and the four empty static methods do nothing.
 */
package unnamed;

import java.awt.Canvas;

public class LookupTables {
	public static Flags[] frameBuffers;

	LookupTables() throws Throwable {
		try {
			throw new Error();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "n.<init>(" + ')');
		}
	}

	/**
	 * Draws the same triangle 10000 times between two TimeUtil readings and returns their
	 * difference truncated to int. The rectangle drawn afterwards and the dispose call fall
	 * outside the timed span.
	 */
	public static int benchmarkDrawing() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderDevice device = RenderDevice.createDevice(0, canvas, null, null, null, 0);
		long startTime = TimeUtil.nowAdjustedChecked(-526189483);

		for(int i = 0; i < 10000; ++i) {
			device.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
		}

		long endTime = TimeUtil.nowAdjustedChecked(-203871634);
		int elapsed = (int) (endTime - startTime);
		device.drawRectChecked(0, 0, 100, 100, -16777216, -1276300559);
		device.dispose((byte)-30);
		return elapsed;
	}

	/**
	 * Same steps as benchmarkDrawing; only the constant arguments passed to TimeUtil and dispose
	 * differ.
	 */
	public static int benchmarkDrawingAlt() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderDevice device = RenderDevice.createDevice(0, canvas, null, null, null, 0);
		long startTime = TimeUtil.nowAdjustedChecked(-721055647);

		for(int i = 0; i < 10000; ++i) {
			device.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
		}

		long endTime = TimeUtil.nowAdjustedChecked(-1487991658);
		int elapsed = (int) (endTime - startTime);
		device.drawRectChecked(0, 0, 100, 100, -16777216, -1276300559);
		device.dispose((byte)-3);
		return elapsed;
	}

	/**
	 * True for key codes 8 through 13 and 1003, false otherwise. A code of 65 passes every != test
	 * and reaches 8 == keyCode, which is false.
	 */
	static boolean isControlKey(int keyCode, int unused) {
		try {
			return keyCode != 9 && keyCode != 10 && 11 != keyCode && keyCode != 12 && 13 != keyCode && keyCode != 1003
					? 8 == keyCode : true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "n.bb(" + ')');
		}
	}

	static final void opCheckClientBool(ScriptState3 frame, int arg) {
		try {
			boolean state = false;
			if(client.jsEnabled) {
				try {
					// The argument is popped only when javascript is on; otherwise the int stack
					// is not popped at all. A null or non-Boolean result, or any throw, leaves the
					// pushed value at 0.
					Object result = PacketCode.STORE.invokeWithArgs(new Object[]{TypeKind.poolCount * -875237507,
						InterfaceHandler.sessionState.friendSettings.getLevelAt(-354769159) == 1, frame.intStack[(frame.intSp -= -1276300559) * 1459453457]}, 1262548641);
					if(null != result) {
						state = (Boolean) result;
					}
				} catch(Throwable e) {
				}
			}

			// This line is reached even when the invocation threw, because the inner catch
			// swallows every Throwable, so one value is pushed on every path through the try.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = state ? 1 : 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "n.asz(" + ')');
		}
	}

	static final void opCompareLoginName(ScriptState3 frame, byte unused) {
		try {
			// A null sharedText pushes 0 without any comparison; equalsIgnoreCase also gives 0
			// when name is null.
			String name = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if(null != NodeCursor2.sharedText && NodeCursor2.sharedText.equalsIgnoreCase(name)) {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "n.wa(" + ')');
		}
	}

	static void emptyHook() {
	}

	static void noOp() {
	}

	static void idle() {
	}

	static void skip() {
	}
}
