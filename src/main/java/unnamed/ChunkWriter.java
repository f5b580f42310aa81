/*
 * Holds a ByteStream plus two int fields that the constructor and all six reset methods set to the
 * same starting values. Each reset method also calls stream.release((byte) 1) when a stream is
 * present and shouldClose is false. The class also carries unrelated static helpers. packHsl packs
 * an RGB colour into a 16-bit HSL value. Three script operations read or write a ScriptState3 int
 * stack. setCameraOffset rotates a shake offset by yaw and pitch and stores the shaken camera
 * position in shared static fields.
 */
package unnamed;

public class ChunkWriter {
	int lastCode;

	ByteStream stream;

	final SoundSource owner;

	int lastTime;

	/**
	 * When true, the reset methods leave the stream alone; only this flag and the null check
	 * decide whether release((byte) 1) is called.
	 */
	boolean shouldClose;

	/**
	 * Releases the stream when one is attached and shouldClose is false, then restores lastCode
	 * and lastTime to the constructor's values; stream itself is kept, so a second call releases
	 * it again.
	 */
	void closeAndReset() {
		if (null != stream && false == shouldClose) {
			stream.release((byte) 1);
		}
		lastCode = -1539137863;
		lastTime = 696171013;
	}

	ChunkWriter(SoundSource owner, ByteStream stream, boolean shouldClose) {
		try {
			this.owner = owner;
			this.stream = stream;
			this.shouldClose = shouldClose;
			lastCode = -1539137863;
			lastTime = 696171013;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.<init>(" + ')');
		}
	}

	/**
	 * Same steps as closeAndReset; arg is not read, and a RuntimeException from release comes back
	 * wrapped with this method's tag.
	 */
	void resetWithArg(int arg) {
		try {
			if (null != stream && false == shouldClose) {
				stream.release((byte) 1);
			}
			lastCode = -1539137863;
			lastTime = 696171013;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.t(" + ')');
		}
	}

	/**
	 * Same body as closeAndReset.
	 */
	void resetAfterFlush() {
		if (null != stream && false == shouldClose) {
			stream.release((byte) 1);
		}
		lastCode = -1539137863;
		lastTime = 696171013;
	}

	/**
	 * Same body as closeAndReset.
	 */
	void resetPending() {
		if (null != stream && false == shouldClose) {
			stream.release((byte) 1);
		}
		lastCode = -1539137863;
		lastTime = 696171013;
	}

	/**
	 * Same body as closeAndReset.
	 */
	void resetIdle() {
		if (null != stream && false == shouldClose) {
			stream.release((byte) 1);
		}
		lastCode = -1539137863;
		lastTime = 696171013;
	}

	/**
	 * Same body as closeAndReset.
	 */
	void resetBuffers() {
		if (null != stream && false == shouldClose) {
			stream.release((byte) 1);
		}
		lastCode = -1539137863;
		lastTime = 696171013;
	}

	/**
	 * Channels are divided by 256, so they lie in 0..255/256. For example, 0xFF0000 gives red
	 * 0.996, light 0.498, sat 1.0 and hue 0. That becomes satI 255 (clamped from 256) and lightI
	 * 127, which packs to 63 + (7 << 7) = 959. arg is not read.
	 */
	public static int packHsl(int rgb, int arg) {
		try {
			double red = (rgb >> 16 & 0xff) / 256.0;
			double green = (rgb >> 8 & 0xff) / 256.0;
			double blue = (rgb & 0xff) / 256.0;
			double min = red;
			if (green < min) {
				min = green;
			}
			if (blue < min) {
				min = blue;
			}
			double max = red;
			if (green > max) {
				max = green;
			}
			if (blue > max) {
				max = blue;
			}
			double hue = 0.0;
			double sat = 0.0;
			double light = (min + max) / 2.0;
			if (max != min) {
				if (light < 0.5) {
					sat = (max - min) / (max + min);
				}
				if (light >= 0.5) {
					sat = (max - min) / (2.0 - max - min);
				}
				if (red == max) {
					hue = (green - blue) / (max - min);
				} else if (max == green) {
					hue = 2.0 + (blue - red) / (max - min);
				} else if (blue == max) {
					hue = 4.0 + (red - green) / (max - min);
				}
			}
			// hue runs from -1 to below 5, in sextants. It is negative when red is max and blue
			// exceeds green. The & 0xff in the return wraps it: hue -1 gives hueI -42, then 214
			// after masking and 53 after >> 2.
			int hueI = (int) (hue / 6.0 * 256.0);
			int satI = (int) (sat * 256.0);
			int lightI = (int) (light * 256.0);
			if (satI < 0) {
				satI = 0;
			} else if (satI > 255) {
				satI = 255;
			}
			if (lightI < 0) {
				lightI = 0;
			} else if (lightI > 255) {
				lightI = 255;
			}
			// brighter colours keep less saturation precision
			if (lightI > 243) {
				satI >>= 4;
			} else if (lightI > 217) {
				satI >>= 3;
			} else if (lightI > 192) {
				satI >>= 2;
			} else if (lightI > 179) {
				satI >>= 1;
			}
			// 6 bits hue, 3 bits saturation, 7 bits lightness
			return (lightI >> 1) + (((hueI & 0xff) >> 2 << 10) + (satI >> 5 << 7));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.x(" + ')');
		}
	}

	/**
	 * Takes one int from the frame's int stack and acts only on 1 or 2; any other value is
	 * consumed and ignored. mode is not read.
	 */
	static final void openInterface(ScriptState3 frame, byte mode) {
		try {
			int mode_ = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			if (mode_ >= 1 && mode_ <= 2) {
				DisplayModes.setWindowMode(mode_, -1, -1, false, -840232300);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.ahe(" + ')');
		}
	}

	/**
	 * Writes client.chatFilterMode, multiplied by a constant, into the int stack slot chosen after
	 * moving intSp; nothing is read from the stack.
	 */
	static final void pushCycle(ScriptState3 frame, byte arg) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1234208361 * client.chatFilterMode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.adg(" + ')');
		}
	}

	/**
	 * Reads two adjacent slots, base and exp, and writes one result. base 0 gives 0, checked
	 * first, so 0 with exp 0 gives 0. exp 0 gives Integer.MAX_VALUE. Otherwise the result is the
	 * exp-th root truncated to int: 16 and 2 give 4, 16 and -2 give 0 (from 0.25), and -8 with 3
	 * gives 0, because Math.pow returns NaN there and (int) NaN is 0.
	 */
	static final void pushPow(ScriptState3 frame, int arg) {
		try {
			frame.intSp -= 1742366178;
			int base = frame.intStack[1459453457 * frame.intSp];
			int exp = frame.intStack[1459453457 * frame.intSp + 1];
			if (base == 0) {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
			} else if (0 == exp) {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = Integer.MAX_VALUE;
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = (int) Math.pow(base,
						1.0 / exp);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.abw(" + ')');
		}
	}

	static final void setCameraOffset(int x, int y, int z, int yaw, int pitch, int scale, int level, byte mode) {
		try {
			// The shake level is offset by 334 and clamped to 0..100, a percentage between
			// client.shakeMin and client.shakeMax. For example, shakeMin 100, shakeMax 300 and
			// level 384 give 50, then 200; with scale 512 the amplitude is 512 * 200 >> 8 = 400.
			int clamped = level - 334;
			if (clamped < 0) {
				clamped = 0;
			} else if (clamped > 100) {
				clamped = 100;
			}
			int amplitude = scale * ((client.shakeMax - client.shakeMin) * clamped / 100 + client.shakeMin) >> 8;
			// The subtraction binds before the mask, so the indexes stay in 0..16383 for the
			// tables; a yaw of 0 or 16384 gives index 0 and skips that rotation.
			int yawIndex = 16384 - yaw & 0x3fff;
			int pitchIndex = 16384 - pitch & 0x3fff;
			int offsetX = 0;
			int offsetY = 0;
			int offsetZ = amplitude;
			// rotate the offset vector by both angles (14-bit fixed point)
			if (yawIndex != 0) {
				offsetY = SineTables.SIN_TABLE[yawIndex] * -offsetZ >> 14;
				offsetZ = SineTables.COS_TABLE[yawIndex] * offsetZ >> 14;
			}
			if (pitchIndex != 0) {
				offsetX = offsetZ * SineTables.SIN_TABLE[pitchIndex] >> 14;
				offsetZ = SineTables.COS_TABLE[pitchIndex] * offsetZ >> 14;
			}
			// x - offsetX, y - offsetY and z - offsetZ, plus the unchanged yaw and pitch, are
			// stored multiplied by constants in shared static fields, and BuildConfig2.counter is
			// zeroed.
			ReconnectTask.pendingCount = (x - offsetX) * 1462583709;
			ScriptOps5.tickCount = (y - offsetY) * -1528797107;
			ResourceCache4.frameCounter = (z - offsetZ) * 1361674209;
			EntityDefinition.instanceCount = yaw * -1940940349;
			AppletBrowser.sessionFlag = -255459469 * pitch;
			BuildConfig2.counter = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ot.ic(" + ')');
		}
	}
}
