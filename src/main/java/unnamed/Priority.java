/*
 * Three fixed Priority instances serve as Indexable values, next to script-opcode handlers that
 * read or write a ScriptState3's stacks and change session settings, camera focus or chat.
 * initColorTables fills Compression's two 65536-entry colour tables once, decoding the same 16-bit
 * hue, saturation and lightness layout that RenderUtils.computeColorIndex packs.
 */
package unnamed;

public class Priority implements Indexable {

	static final Priority LOW = new Priority(0);
	static final Priority MEDIUM = new Priority(1);
	static final Priority HIGH = new Priority(2);
	final int ordinal;

	Priority(int order) {
		try {
			ordinal = order * 2070935915;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "se.<init>(" + ')');
		}
	}
	
	public static Priority[] allValues() {
		// A new array each call, in the order HIGH, LOW, MEDIUM rather than ordinal order.
		return new Priority[] { HIGH, LOW, MEDIUM };
	}

	@Override
	public int getId() {
		// getId and getOrdinalFor apply the same multiplier to the stored field, so they always
		// return the same number.
		return 1876323139 * ordinal;
	}
	
	@Override
	public int getOrdinalFor(int ignored) {
		try {
			return 1876323139 * ordinal;
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.b(" + ')');
		}
	}

	static final void pushIntegerOp(ScriptState3 state, int unused) {
		try {
			state.intSp -= 1742366178;
			// After intSp moves back, value is read at intSp and mask at the slot after it, and
			// the result of GameUtil.lookupValue is pushed.
			int value =state.intStack[state.intSp * 1459453457];
			int mask = state.intStack[1 + 1459453457 * state.intSp];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = GameUtil.lookupValue(value, mask, false, -1700929981);
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.ux(" + ')');
		}
	}

	/**
	 * A popped 1 sets both modes to 2; any other value sets them to 1. The modes are applied
	 * (ClientOps2.updateConnectionState, as ActorUpdate.applySettingOp applies the same pair) and
	 * the settings stored before the dirty flag is cleared.
	 */
	static final void refreshInterfaceState(ScriptState3 state, short wide) {
		try {
			int flag =state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1 ? 1 : 0;
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.ioSettings, flag != 0 ? 2 : 1, -2107924438);
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.backupIoSettings, flag != 0 ? 2 : 1, -2107924438);
			ClientOps2.updateConnectionState(16777472);
			ClientState2.storeSessionData((byte) -11);
			client.clientInfoSent = false;
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.ami(" + ')');
		}
	}

	static final void pushSessionAvailability(ScriptState3 state, int unused) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355);
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.ahj(" + ')');
		}
	}
	
	// Builds the HSL to RGB and BGR lookup tables with a slightly randomized gamma.
	static void initColorTables(byte unused) {
		try {
			// The tables are built only on the first call; later calls keep them, along with the
			// gamma drawn that time.
			if (null != Compression.rgbTable)
				return;
			Compression.rgbTable = new int[65536];
			Compression.bgrTable = new int[65536];
			// Each build draws a gamma from 0.685 up to just under 0.715, so colours vary slightly
			// from run to run.
			double gamma = 0.7 + (Math.random() * 0.03D - 0.015D);
			for (int index = 0; index < 65536; index++) {
				// Index bits 10–15 give hue in 64 steps, bits 7–9 saturation in 8 steps and bits
				// 0–6 lightness in 128 steps, and the offsets put hue and saturation at the middle
				// of their step; index 33344 gives hue 0.5078125, saturation 0.5625 and lightness
				// 0.5.
				double hue = (index >> 10 & 0x3f) / 64.0D + 0.0078125D;
				double sat = 0.0625D + (index >> 7 & 0x7) / 8.0D;
				double lum = (index & 0x7f) / 128.0D;
				double r = lum;
				double g = lum;
				double b = lum;
				double q;
				// Lightness below one half uses lum*(1+sat), otherwise lum+sat−lum*sat, so the
				// example's lightness 0.5 gives q = 0.5 + 0.5625 − 0.28125 = 0.78125.
				if (0.0D != sat)
					if (lum < 0.5D)
						q = lum * (1.0D + sat);
					else
						q = lum + sat - lum * sat;
				else
					q = lum;
				if (0.0D != sat) {
					// p mirrors q around lightness (0.21875 in the example), and every channel
					// ends up between p and q; red and blue use the hue shifted up and down by one
					// third, wrapped into 0–1.
					double p = 2.0D * lum - q;
					double tr = hue + 0.3333333333333333D;
					if (tr > 1.0D)
						tr--;
					double tg = hue;
					double tb = hue - 0.3333333333333333D;
					if (tb < 0.0D)
						tb++;
					// Each channel rises from p over the first sixth, holds at q up to one half,
					// falls back to p by two thirds and stays at p after that.
					if (6.0D * tr < 1.0D) {
						r = p + (q - p) * 6.0D * tr;
					} else if (2.0D * tr < 1.0D) {
						r = q;
					} else if (3.0D * tr < 2.0D) {
						r = (0.6666666666666666D - tr) * (q - p) * 6.0D + p;
					} else {
						r = p;
					}
					if (6.0D * tg < 1.0D) {
						g = p + 6.0D * (q - p) * tg;
					} else if (2.0D * tg < 1.0D) {
						g = q;
					} else if (3.0D * tg < 2.0D) {
						g = p + 6.0D * ((0.6666666666666666D - tg) * (q - p));
					} else {
						g = p;
					}
					if (tb * 6.0D < 1.0D) {
						b = p + (q - p) * 6.0D * tb;
					} else if (2.0D * tb < 1.0D) {
						b = q;
					} else if (3.0D * tb < 2.0D) {
						b = p + 6.0D * ((0.6666666666666666D - tb) * (q - p));
					} else {
						b = p;
					}
				}
				// Lightness is at most 127/128 and saturation at most 0.9375, so every channel
				// stays below 1 and each byte lands in 0–255 before packing.
				int red = (int) (Math.pow(r, gamma) * 256.0D);
				int grn = (int) (Math.pow(g, gamma) * 256.0D);
				int blu = (int) (Math.pow(b, gamma) * 256.0D);
				Compression.rgbTable[index] = (red << 16) + (grn << 8) + blu & 0xffffff;
				// bgrTable holds the same channels with red and blue swapped.
				Compression.bgrTable[index] = (blu << 16) + (grn << 8) + red;
			}
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.o(" + ')');
		}
	}

	static final void invokeScriptString(ScriptState3 state, int unused) {
		try {
			// The top object-stack entry must be a String; anything else throws
			// ClassCastException, which is wrapped like other runtime errors.
			ClientTask.openPlayerChat((String) (state.objStack[(state.objSp -= 815084649) * -15492135]), 1404098158);
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.th(" + ')');
		}
	}

	static final void setCameraFocus(ScriptState3 state, int unused) {
		try {
			int packed =state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The packed tile holds x in bits 14–27 and y in bits 0–13, each 0–16383.
			int x = packed >> 14 & 0x3fff;
			int y = packed & 0x3fff;
			TileCoord position = client.scene.getBase(-1082531599);
			// Coordinates are made relative to the scene base and clamped into 0..width and
			// 0..height, where a value at or past the edge becomes the width or height itself.
			int clampedX = x - position.x * 1292907015;
			if (clampedX < 0)
				clampedX = 0;
			else if (clampedX >= client.scene.getWidth(-447664992))
				clampedX = client.scene.getWidth(-1647935556);
			int clampedY = y - position.y * -1426797015;
			if (clampedY < 0)
				clampedY = 0;
			else if (clampedY >= client.scene.getHeight(-664146868))
				clampedY = client.scene.getHeight(-664146868);
			// Each clamped tile becomes the middle of a 512-unit tile, so tile 50 gives (50 << 9)
			// + 256 = 25856.
			client.cameraX = -964084053 * (256 + (clampedX << 9));
			client.cameraY = 1089985047 * ((clampedY << 9) + 256);
			Input.sceneMode = -53839524;
			ArchiveIndex.instanceCount = 2089481311;
			Clock2.focusX = 1310499485;
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "se.ajb(" + ')');
		}
	}

}
