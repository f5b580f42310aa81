/*
 * Defines a fixed set of constants, each pairing a scaled integer code with a set of Flag values,
 * and exposes the code through the Indexable methods so that lookups by id can find a constant.
 * valuesArray returns the eleven constants in an order that differs from their declaration. The
 * other static methods are script operations on a ScriptState3 int stack, plus toPixels, which
 * turns a BufferedImage into packed ARGB ints.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

public class BuildConfig2 implements Indexable {
	final int code;
	public static final BuildConfig2 PLAIN;
	static final BuildConfig2 SHADED;
	public static final BuildConfig2 OUTLINED;
	static final BuildConfig2 HATCHED;
	public static final BuildConfig2 DOTTED;
	static final BuildConfig2 STRIPED;
	public static final BuildConfig2 CHECKED;
	/**
	 * NONE is built by the two-argument constructor, so its flag set is empty and both has-methods
	 * return false for every Flag. Its initializer runs before the static block, so valuesArray
	 * finds it set.
	 */
	public static final BuildConfig2 NONE = new BuildConfig2("", 4);
	public static final BuildConfig2 LIVE;
	public static final BuildConfig2 GRADIENT;
	static final BuildConfig2 BORDERED;
	/**
	 * The flags are kept in a HashSet, so a Flag listed twice in a constructor is kept once;
	 * membership is all that the has-methods test.
	 */
	final Set flags;
	static int counter;

	static {
		PLAIN = new BuildConfig2("", 3, new Flag[] {Flag.DEFAULT});
		SHADED = new BuildConfig2("", 11, new Flag[] {Flag.DEFAULT});
		OUTLINED = new BuildConfig2("", 5, new Flag[] {Flag.DEFAULT, Flag.TRAILING});
		HATCHED = new BuildConfig2("", 8, new Flag[] {Flag.DEFAULT, Flag.TRAILING});
		DOTTED = new BuildConfig2("", 2, new Flag[] {Flag.DEFAULT, Flag.LEADING});
		BORDERED = new BuildConfig2("", 9, new Flag[] {Flag.DEFAULT, Flag.LEADING});
		CHECKED = new BuildConfig2("", 1, new Flag[] {Flag.DEFAULT, Flag.TRAILING});
		STRIPED = new BuildConfig2("", 6, new Flag[] {Flag.TRAILING});
		LIVE = new BuildConfig2("", 0, new Flag[] {Flag.TRAILING});
		GRADIENT = new BuildConfig2("", 10, new Flag[] {Flag.DEFAULT});
		// This runs after every constant above has been assigned; the returned array is discarded.
		valuesArray((byte) 8);
	}

	public boolean hasFlagChecked(Flag flag, short dummy) {
		try {
			return this.flags.contains(flag);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.g(" + ')');
		}
	}
	BuildConfig2(String name, int i) {
		try {
			this.flags = new HashSet();
			// The code is stored multiplied by a constant, and getId and getOrdinalFor multiply it
			// by a second constant before returning it; the name argument is not kept.
			this.code = i * -251085723;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.<init>(" + ')');
		}
	}
	BuildConfig2(String name, int i, Flag[] flags) {
		try {
			this.flags = new HashSet();
			this.code = i * -251085723;
			Flag[] flagList = flags;

			for (int index = 0; index < flagList.length; ++index) {
				Flag flag = flagList[index];

				this.flags.add(flag);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.<init>(" + ')');
		}
	}
	@Override
	public int getOrdinalFor(int dummy) {
		try {
			return this.code * 244159853;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.b(" + ')');
		}
	}
	public static BuildConfig2[] valuesArray(byte dummy) {
		try {
			return new BuildConfig2[] {PLAIN, HATCHED, BORDERED, LIVE, CHECKED, OUTLINED, NONE, SHADED, DOTTED, GRADIENT, STRIPED};
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.t(" + ')');
		}
	}
	@Override
	public int getId() {
		return code * 244159853;
	}
	public boolean hasFlag(Flag flag) {
		return flags.contains(flag);
	}
	static final void pushStat(ScriptState3 state, byte dummy) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.selectionOption * -488025955;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.aeh(" + ')');
		}
	}
	static final void pushColor(ScriptState3 state, byte dummy) {
		try {
			// Takes the entry at the adjusted pointer as an id and looks up an Actor with it. It
			// then adjusts the pointer the opposite way and writes the actor's scaled rotationZ at
			// the adjusted pointer minus one.
			Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -2022136818);

			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.rotationZ * 1724247665;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.rk(" + ')');
		}
	}
	static final void invokeScript(ScriptState3 state, int touch) throws EmptyException {
		try {
			state.intSp -= 466065619;
			// One pointer adjustment covers all three arguments, which are read from consecutive
			// slots in order. The geometry is released only after submit returns; a
			// RuntimeException from submit skips the release.
			Geometry geometry = Geometry.obtain(state.intStack[state.intSp * 1459453457], state.intStack[1 + 1459453457 * state.intSp], state.intStack[2 + 1459453457 * state.intSp]);

			MiscUtil.spriteCache.submit(geometry, (byte) 85);
			geometry.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.aks(" + ')');
		}
	}
	static final void pushMenuResult(ScriptState3 state, byte dummy) {
		try {
			state.intSp -= 1742366178;
			int first = state.intStack[1459453457 * state.intSp];
			int second = state.intStack[1 + 1459453457 * state.intSp];

			// The two consecutive entries read above are passed with both boolean arguments false,
			// and the sum is written back as one result.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SortUtil.sumModelCounts(first, second, false, false, (byte) 39);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.vp(" + ')');
		}
	}
	static final void closeInterface(ScriptState3 state, int dummy) {
		try {
			// The popped value is stored in keybindTertiary before the session data is stored, and
			// clientInfoSent is cleared only afterwards.
			InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.keybindTertiary, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
			ClientState2.storeSessionData((byte) -15);
			client.clientInfoSent = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.anp(" + ')');
		}
	}
	public static int[] toPixels(BufferedImage image, int dummy) {
		try {
			// Types 10 (TYPE_BYTE_GRAY) and 0 (TYPE_CUSTOM) are decoded from raw raster samples.
			// Every other type goes through getRGB, which converts to default ARGB.
			if (image.getType() != 10 && image.getType() != 0) {
				return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
			} else {
				int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
				int[] result = new int[image.getWidth() * image.getHeight()];

				if (image.getType() == 10) {
					for (int index = 0; index < result.length; ++index) {
						// Each gray sample is copied into red, green and blue under full alpha;
						// for example, sample 0x80 becomes 0xFF808080.
						result[index] = -16777216 + ((samples[index] << 16) + (samples[index] << 8) + samples[index]);
					}
				} else {
					// two samples per pixel: gray, then alpha
					for (int index = 0; index < result.length; ++index) {
						int offset = 2 * index;

						// Alpha goes in the top byte and gray in the three lower ones; for
						// example, gray 0x40 with alpha 0x80 becomes 0x80404040. With 8-bit
						// samples the shifted parts never overlap, so the additions act as bitwise
						// OR.
						result[index] = (samples[offset] << 8) + (samples[offset] << 16) + (samples[offset] + (samples[offset + 1] << 24));
					}
				}

				return result;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vj.x(" + ')');
		}
	}
}
