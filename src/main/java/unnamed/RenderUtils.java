/*
 * Holds fixed sizes and shifts, and a packer that turns hue, saturation and lightness into the
 * 16-bit index read by the tables Priority.initColorTables builds. Script handlers push session
 * flags or display offsets, or pass a region cursor on. loadSpriteGroup loads an Archive for an
 * ObjectType and creates its loader slot in Caches.entries when needed.
 */
package unnamed;

public class RenderUtils {

	/**
	 * fullMask is blockSize − 1, and 1 << shiftA, 1 << shiftB and 1 << shiftD equal blockSize,
	 * tileSize and halfSize.
	 */
	public static final int fullMask = 511;
	public static final int shiftA = 9;
	public static final int halfSize = 128;
	public static final int blockSize = 512;
	public static final int kiloSize = 1024;
	public static final int shiftB = 8;
	public static final int tileSize = 256;
	public static final int shiftC = 2;
	public static final int shiftD = 7;

	static {
		Math.sqrt(131072.0);
	}

	/**
	 * Construction always ends in an Error, which the RuntimeException handler does not catch, so
	 * the class is used only through its static members.
	 */
	RenderUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.<init>(" + ')');
		}
	}

	public static final int computeColorIndex(int hue, int sat, int lum, int unused) {
		try {
			// Brighter colours lose saturation in steps: above 243 it is divided by 16, above 217
			// by 8, above 192 by 4 and above 179 by 2.
			if (lum > 243)
				sat >>= 4;
			else if (lum > 217)
				sat >>= 3;
			else if (lum > 192)
				sat >>= 2;
			else if (lum > 179)
				sat >>= 1;

			// Bits 10–15 take the top six bits of hue, bits 7–9 the top three of sat and bits 0–6
			// half of lum; the fields stay apart only for sat and lum within 0–255. Hue 100, sat
			// 200, lum 230 cuts sat to 25 and gives 25600 + 0 + 115 = 25715.
			return (sat >> 5 << 7) + ((hue & 0xff) >> 2 << 10) + (lum >> 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.w(" + ')');
		}
	}

	static final void drawRegionOp(ScriptState3 state, int unused) {
		try {
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			ColorBlender.applyBooleanFromStack(block.node, block.table, state, 1292907015);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.dp(" + ')');
		}
	}

	static final void pushSessionFlag(ScriptState3 state, byte unused) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.emoteSettings.isEnabled(323946997) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.atm(" + ')');
		}
	}

	public static String bytesToString(byte[] bytes, int unused) {
		try {
			return LightingData.decodeString(bytes, 0, bytes.length, (short) -15733);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.b(" + ')');
		}
	}

	public static Archive loadSpriteGroup(ObjectType objectType, boolean shared, int capacity, boolean unusedFlag,
			boolean prefetch, int unusedValue) {
		try {
			// The entries array is sized once from NodeTable.allocateId, so every later id must
			// fall inside it.
			if (Caches.entries == null)
				Caches.entries = new ArchiveLoader2[NodeTable.allocateId(-862869612)];

			SectorFile actions = null;
			int id = objectType.getIdForLevel(-1965339495);
			// A SectorFile is opened only when cache data is present and caching is not turned
			// off; otherwise the loader receives null.
			if (client.cacheData != null && !CacheOptions.noCache)
				actions = new SectorFile(id, client.cacheData, ViewMetrics.sprites[id], 2000000);

			Caches.entries[id] = ClientConfig.activeLoader.getOrCreateSlot(id, actions, SearchIndex.cursorState, objectType.isMembersOnly(-553318400), 850853371);
			// prefetch only enables requests on the slot; the returned Archive wraps the same
			// loader that Caches.entries keeps.
			if (prefetch)
				Caches.entries[id].enableRequests((byte) 1);

			return new Archive(Caches.entries[id], shared, capacity);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.eb(" + ')');
		}
	}

	static final void pushMembershipFlag(ScriptState3 state, byte unused) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.cameraSettings.isValid(-1191220914) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.atv(" + ')');
		}
	}

	static final void pushCollisionData(ScriptState3 state, int unused) {
		try {
			int id = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			// Both branches push two values, so the script's stack depth does not depend on
			// fullscreen support; the id is popped in either case.
			if (DisplayUtils.fullscreenSupported) {
				DisplayMode3[] entries = ViewMode.getDisplayModes(1781483499);
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = entries[id].readOffset * -987083537;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -2270095 * entries[id].writeOffset;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "sb.ahi(" + ')');
		}
	}

}
