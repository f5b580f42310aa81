/*
 * RecordDefinition is an immutable set of fields that decode reads from a stream in a fixed order.
 * Two of those fields are enum values chosen by an index byte. All three LayoutProvider methods
 * return SceneRenderer.DEFINITION_UTILS. The static members are unrelated helpers: script
 * operations that pop an int and push a looked-up result, a camera snapshot copied into shared
 * counters, a layout-mode choice, and a mask-table selector.
 */
package unnamed;

public class RecordDefinition implements LayoutProvider
{
	public static int counter;
	public final int anchorX;
	public final int width;
	public final int height;
	public final int originX;
	public final int anchorY;
	public final int offsetX;
	public final int originY;
	public final int widthSpan;
	public final int flagsB;
	public final int flagsA;
	public final Region kindA;
	public final Alignment kindB;
	public final String name;

	RecordDefinition(String name, Region kindA, Alignment kindB, int anchorX, int width, int height, int originX, int anchorY, int offsetX, int widthSpan, int originY, int flagsA, int flagsB) {
		try {
			this.name = name;
			this.kindA = kindA;
			this.kindB = kindB;
			this.anchorX = anchorX * -78231883;
			this.width = width * 714178053;
			this.height = height * -730470235;
			this.originX = 5346837 * originX;
			this.anchorY = anchorY * -998096425;
			this.offsetX = offsetX * -817316025;
			this.widthSpan = widthSpan * -1011684813;
			this.originY = originY * -1420759547;
			this.flagsA = flagsA * -300741723;
			this.flagsB = flagsB * 571926157;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.<init>(" + ')');
		}
	}

	@Override
	public SceneRenderer forIndex(int garbage) {
		try {
			return SceneRenderer.DEFINITION_UTILS;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.b(" + ')');
		}
	}

	@Override
	public SceneRenderer secondary() {
		return SceneRenderer.DEFINITION_UTILS;
	}

	@Override
	public SceneRenderer primary() {
		return SceneRenderer.DEFINITION_UTILS;
	}

	/**
	 * The read order must match the stream layout exactly, and each read moves the stream
	 * position. An out-of-range region or alignment byte throws ArrayIndexOutOfBoundsException.
	 */
	public static RecordDefinition decode(ByteStream stream) {
		String name = stream.readCString(840934856);
		Region region = ModelLoader.getVariantTypes((byte) -1)[stream.readUnsignedByte((byte) -1)];
		Alignment alignment = GridPosition.defaultKinds((byte) 17)[stream.readUnsignedByte((byte) -1)];
		int anchorX = stream.readShortSigned4(861955327);
		int width = stream.readShortSigned4(861955327);
		int height = stream.readUnsignedByte((byte) -1);
		int originX = stream.readUnsignedByte((byte) -1);
		int anchorY = stream.readUnsignedByte((byte) -1);
		int offsetX = stream.readUnsignedShort(-1889040551);
		int widthSpan = stream.readUnsignedShort(-1889040551);
		int originY = stream.readSmartNullable1(-1573856592);
		int flagsA = stream.readInt((byte) 99);
		int flagsB = stream.readInt((byte) 94);
		return new RecordDefinition(name, region, alignment, anchorX, width, height, originX, anchorY, offsetX, widthSpan, originY, flagsA, flagsB);
	}

	static final void dispatchEvent(ScriptState3 frame, int garbage) {
		try {
			int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// The upper sixteen bits of the popped value select the frame buffer, and the whole
			// value is used for the entry lookup.
			HelperMap.apply(BitUtil.lookupEntry(value, -2078852604), LookupTables.frameBuffers[value >> 16], frame, -666235687);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.fh(" + ')');
		}
	}

	static final void pushEntityLevel(ScriptState3 frame, int garbage) {
		try {
			Actor actor = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -2029707766);
			// The stack pointer is moved back up and the actor's scroll height is written into the
			// slot that held the popped id.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollHeight * -1973601865;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.ra(" + ')');
		}
	}

	static final void pushConvertedValue(ScriptState3 frame, int garbage) {
		try {
			frame.intSp -= -1276300559;
			int value = frame.intStack[1459453457 * frame.intSp];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = BaseTable.getMappedValue(value, -10554823);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.aef(" + ')');
		}
	}

	static final void resetCameraOffsets(byte garbage) {
		try {
			TileCoord base = client.worldView.getBaseCoord(1970410537);
			Geometry position = MiscUtil.spriteCache.getPosition((byte) 0);
			// X and Z are taken relative to the base tile, shifted left by 9 (times 512), and the
			// Y position is stored negated.
			ReconnectTask.pendingCount = ((int) position.x - (base.x * 1292907015 << 9)) * 1462583709;
			ScriptOps5.tickCount = -((int) position.y) * -1528797107;
			ResourceCache4.frameCounter = ((int) position.z - (base.y * -1426797015 << 9)) * 1361674209;
			// 2607.59... = 16384 / (2 * PI): radians to 14-bit angle units
			EntityDefinition.instanceCount = ((int) (MiscUtil.spriteCache.getPitch(-1846998159) * 2607.5945876176133) & 16383) * -1940940349;
			AppletBrowser.sessionFlag = ((int) (MiscUtil.spriteCache.getYaw(1504068392) * 2607.5945876176133) & 16383) * -255459469;
			BuildConfig2.counter = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.ge(" + ')');
		}
	}

	public static int getLayoutMode(int garbage) {
		try {
			// Returns 5 when the cached slot is solid and 2 otherwise.
			return ObjectLevelResolver.cacheSlot.solid ? 5 : 2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.mo(" + ')');
		}
	}

	static int selectTable(int type, int index, byte garbage) {
		try {
			// The high masks are used only for the TYPE_F and TYPE_D values, and the low masks for
			// all other types; index & 3 keeps the slot in 0..3, so index 6 reads slot 2.
			return 2028886753 * ConfigSlot.TYPE_F.value != type && type != ConfigSlot.TYPE_D.value * 2028886753 ? CachedSceneTile.lowMasks[index & 3] : CachedSceneTile.highMasks[index & 3];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "km.bt(" + ')');
		}
	}
}
