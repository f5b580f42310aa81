/*
 * Provides VarValues reads that check ArchiveLoader.cache for an override entry first and fall
 * back to ResourceDownloader.defaultLoader when none is found. BitCodec-keyed reads build a long
 * key with bit 32 set, while ScriptState-keyed reads use the plain index product. This keeps the
 * two kinds of key apart for non-negative products. The static helpers manipulate the script int
 * stack, flush the model cache and release actionable objects held in a tile grid.
 */
package unnamed;

final class ObjectLevelResolver implements VarValues {

	public static ObjectDefinition5 cacheSlot;
	public static int lastIndex;

	/**
	 * All four BitCodec reads do the same lookup: a cached entry's value wins, and the fallback is
	 * always defaultLoader.readIntField. The opt argument of readIntField is not read.
	 */
	@Override
	public int readBits(BitCodec key) {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(0x100000000L | (long)(key.index * 26784815));
		if (null == entry) return ResourceDownloader.defaultLoader.readIntField(key, -151375094);
		return 1417381891 * entry.value;
	}

	/**
	 * All three ScriptState reads check the cache under the plain index product and fall back to
	 * defaultLoader.readShortIndexed; hint is not read.
	 */
	@Override
	public int readIndex(ScriptState ref) {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(ref.index * -967963395);
		if (entry == null) return ResourceDownloader.defaultLoader.readShortIndexed(ref, (short) 24868);
		return 1417381891 * entry.value;
	}

	@Override
	public int readBitField(BitCodec key) {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(0x100000000L | (long)(key.index * 26784815));
		if (null == entry) return ResourceDownloader.defaultLoader.readIntField(key, -1654841064);
		return 1417381891 * entry.value;
	}

	@Override
	public int readIntField(BitCodec key, int opt) {
		try {
			EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(0x100000000L | (long)(key.index * 26784815));
			if (null == entry) return ResourceDownloader.defaultLoader.readIntField(key, 1155972451);
			return 1417381891 * entry.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.l(" + ')');
		}
	}

	@Override
	public int decodeBits(BitCodec key) {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(0x100000000L | (long)(key.index * 26784815));
		if (null == entry) return ResourceDownloader.defaultLoader.readIntField(key, 5724848);
		return 1417381891 * entry.value;
	}

	@Override
	public int lookupIndex(ScriptState ref) {
		EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(ref.index * -967963395);
		if (entry == null) return ResourceDownloader.defaultLoader.readShortIndexed(ref, (short) 29417);
		return 1417381891 * entry.value;
	}

	@Override
	public int readShortIndexed(ScriptState ref, short hint) {
		try {
			EntityUpdate entry = (EntityUpdate) ArchiveLoader.cache.get(ref.index * -967963395);
			if (entry == null) return ResourceDownloader.defaultLoader.readShortIndexed(ref, (short) 28548);
			return 1417381891 * entry.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.i(" + ')');
		}
	}

	static void pushArrayElement(ScriptState3 frame, int extra) {
		try {
			// The second-from-top stack value picks a renderer entry and the top value indexes its
			// conditionIds. The result overwrites the lower slot, and the stack then shrinks by
			// one. An index out of range throws and is rethrown wrapped.
			frame.intStack[1459453457 * frame.intSp - 2] = OpFlags.renderer.get(frame.intStack[1459453457 * frame.intSp - 2], (byte) 69).conditionIds[frame.intStack[1459453457 * frame.intSp - 1]];
			frame.intSp -= -1276300559;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.i(" + ')');
		}
	}

	static final void pushSpotEffect(ScriptState3 frame, byte extra) {
		try {
			// Pops three ints: the effect kind, the raw value and the duration in milliseconds.
			frame.intSp -= 466065619;
			int effect_kind = frame.intStack[frame.intSp * 1459453457];
			int raw_value = frame.intStack[1 + 1459453457 * frame.intSp];
			int duration = frame.intStack[1459453457 * frame.intSp + 2];
			Cache cache = Lookup.lookupMode(effect_kind, (byte) 1);
			float world_value = raw_value;
			// Only the three float modes convert the raw int through SineTables.toFloat; every
			// other mode uses the int's numeric value as the float.
			if (cache == Cache.FLOAT_FIRST || cache == Cache.FLOAT_SECOND || cache == Cache.FLOAT_THIRD) world_value = SineTables.toFloat(raw_value);
			// The duration is turned into seconds, so 2500 becomes 2.5.
			OscillatingTransform effect_a = new OscillatingTransform(MiscUtil.spriteCache.advanceFrameIndexed(-2056202958), cache, world_value, (float) duration / 1000.0F);
			MiscUtil.spriteCache.addEffect(effect_a, (byte) 61);
			// The new effect's id is written back as the single result.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = effect_a.id * -1776145747;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.aky(" + ')');
		}
	}

	static void flushQueue(int unused) {
		try {
			// Holding the cache's monitor keeps the flush from overlapping other code that
			// synchronizes on the same object.
			synchronized (ModelCache.cache) {
				ModelCache.cache.flush(-1429977057);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.h(" + ')');
		}
	}

	/**
	 * Visits every plane, row and column, using each row's own length so ragged arrays work. Null
	 * cells are skipped. In each cell, the five object slots and every node in the owner chain are
	 * released if they are Actionable; extra is not read.
	 */
	static void releaseTileObjects(TileCell[][][] grid, int extra) {
		try {
			for (int plane = 0; plane < grid.length; plane++) {
				TileCell[][] slice = grid[plane];
				for (int row = 0; row < slice.length; row++) {
					for (int col = 0; col < slice[row].length; col++) {
						TileCell cell = slice[row][col];
						if (null != cell) {
							if (cell.material instanceof Actionable) ((Actionable) cell.material).release((byte) 91);
							if (cell.target instanceof Actionable) ((Actionable) cell.target).release((byte) 26);
							if (cell.leftEdge instanceof Actionable) ((Actionable) cell.leftEdge).release((byte) 75);
							if (cell.rightEdge instanceof Actionable) ((Actionable) cell.rightEdge).release((byte) 72);
							if (cell.transform instanceof Actionable) ((Actionable) cell.transform).release((byte) 70);
							for (PooledNode node = cell.owner; node != null; node = node.next) {
								Actor2 entity = node.state;
								if (entity instanceof Actionable) ((Actionable) entity).release((byte) 37);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.b(" + ')');
		}
	}
}
