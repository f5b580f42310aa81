/*
 * Keeps one static FeatureRegistry that can be installed only while the slot is empty. It also
 * holds static script operations on a ScriptState3 int stack, a bilinear sampler over
 * DisplayMode4.sampleSmooth and a cache-clearing step. setHandler and setHandlerOnce share one
 * rule: neither replaces a handler already set. The class cannot be instantiated, because its
 * constructor always throws.
 */
package unnamed;

public class Dispatcher {
	static FeatureRegistry handler;

	static int counter;

	public static boolean hasHandler() {
		return handler != null;
	}

	/**
	 * Error is not caught by the RuntimeException handler, so construction always fails.
	 */
	Dispatcher() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.<init>(" + ')');
		}
	}

	/**
	 * Throws IllegalStateException when a handler is already installed; installing null leaves the
	 * slot empty, so a later call can still succeed.
	 */
	public static void setHandler(FeatureRegistry handler) {
		if (null != Dispatcher.handler) {
			throw new IllegalStateException("");
		}
		Dispatcher.handler = handler;
	}

	public static boolean isHandlerSet() {
		return handler != null;
	}

	/**
	 * Same rule and effect as setHandler.
	 */
	public static void setHandlerOnce(FeatureRegistry handler) {
		if (null != Dispatcher.handler) {
			throw new IllegalStateException("");
		}
		Dispatcher.handler = handler;
	}

	/**
	 * Returns false when there is no cached request. Otherwise, once the scaled counter reaches
	 * 2000 it is lowered by one fixed step, and the method returns true only when the scaled
	 * counter then equals 1007.
	 */
	static boolean isTickReady(int arg) {
		try {
			if (null == OpFlags.cachedRequest) {
				return false;
			}
			if (OpFlags.cachedRequest.counter * 192094903 >= 2000) {
				OpFlags.cachedRequest.counter -= 785852080;
			}
			if (1007 == 192094903 * OpFlags.cachedRequest.counter) {
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.l(" + ')');
		}
	}

	/**
	 * Blends the four smoothed samples around (x, y). The & with size - 1 gives the offset within
	 * a cell only when size is a power of two: size 8 and x 21 give cellX 2 and fracX 5. Both rows
	 * are blended along x first, then the two results along y by fracY.
	 */
	static final int interpolate(int x, int y, int size, int arg) {
		try {
			int cellX = x / size;
			int fracX = x & size - 1;
			int cellY = y / size;
			int fracY = y & size - 1;
			int c00 = DisplayMode4.sampleSmooth(cellX, cellY, (byte) 1);
			int c10 = DisplayMode4.sampleSmooth(1 + cellX, cellY, (byte) 1);
			int c01 = DisplayMode4.sampleSmooth(cellX, 1 + cellY, (byte) 1);
			int c11 = DisplayMode4.sampleSmooth(1 + cellX, cellY + 1, (byte) 1);
			return ItemSlotRecord.interpolate(ItemSlotRecord.interpolate(c00, c10, fracX, size, -1409063481),
					ItemSlotRecord.interpolate(c01, c11, fracX, size, -2059140923), fracY, size, -432736894);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.k(" + ')');
		}
	}

	/**
	 * Stores one stack int, multiplied by a constant, into actor.fontWidth, and only then passes
	 * the actor to Dispatcher2.markDirty; def is not read.
	 */
	static final void setLoopCount(Actor actor, Flags def, ScriptState3 frame, byte arg) {
		try {
			actor.fontWidth = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * -723143603;
			Dispatcher2.markDirty(actor, (byte) -80);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.cf(" + ')');
		}
	}

	/**
	 * The stack value keys BitUtil.lookupEntry, and its upper 16 bits index
	 * LookupTables.frameBuffers; for example, 0x00030005 selects frameBuffers[3].
	 */
	static final void runWidgetScript(ScriptState3 frame, int arg) {
		try {
			int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			Clock.setSourceName(BitUtil.lookupEntry(packed, -2144057384), LookupTables.frameBuffers[packed >> 16], frame,
					-546265681);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.lr(" + ')');
		}
	}

	/**
	 * Takes frame.primary when usePrimary is set, otherwise frame.secondary, and passes its node
	 * and table to Clock.setSourceName.
	 */
	static final void runScriptFromFrame(ScriptState3 frame, byte arg) {
		try {
			NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
			Clock.setSourceName(block.node, block.table, frame, -1749699605);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.le(" + ')');
		}
	}

	/**
	 * Splits one stack int into two 14-bit fields, bits 14-27 and bits 0-13; for example, (5 <<
	 * 14) | 9 passes 5 and 9.
	 */
	static final void setCameraPosition(ScriptState3 frame, int arg) {
		try {
			int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			SceneLocation.initCameraOffset(packed >> 14 & 0x3fff, packed & 0x3fff, -1748223437);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.agy(" + ')');
		}
	}

	/**
	 * Writes the loot settings' getState result into the int stack slot after moving intSp;
	 * nothing is read from the stack.
	 */
	static final void pushDeviceState(ScriptState3 frame, int arg) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.lootSettings
					.getState((short) 18527);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.aoe(" + ')');
		}
	}

	/**
	 * Clears StatusCode's statics first, then drops the ResourceCache.spriteArray reference.
	 */
	public static void clearCache(int arg) {
		try {
			StatusCode.clearStatics(1797304293);
			ResourceCache.spriteArray = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.ak(" + ')');
		}
	}

	/** clearCache (oz.ak) under the name that GameConstants's first-commit lines call. */
	public static void clear(int arg) {
		clearCache(arg);
	}

	/** clearCache (oz.ak) under the name that CacheFile's first-commit lines call. */
	public static void clearCaches(int arg) {
		clearCache(arg);
	}

	/**
	 * Always fails: the empty RuntimeException is caught here and rethrown wrapped with this
	 * method's tag.
	 */
	static final void throwUnsupported(ScriptState3 frame, short arg) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "oz.afz(" + ')');
		}
	}

	/**
	 * The movement types that a moved actor's record is looked up in (MovementType.values): the
	 * wire carries the type's id + 1, so WorldSync looks up moveType - 1.
	 */
	static MovementType[] releaseSlot(int dummy) {
		return MovementType.values(dummy);
	}
}
