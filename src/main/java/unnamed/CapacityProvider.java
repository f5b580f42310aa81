/*
 * Adapts an Archive's load state to Container2: width, height and tag report 100 once the archive
 * is fully loaded and its overall progress otherwise, and every type query answers PRIMARY. The
 * static methods other than getAllVariants are script operations that pop from and push to a
 * ScriptState3's int and object stacks. Each static method catches RuntimeException and rethrows
 * it through ErrorWrapper with a short label.
 */
package unnamed;

public class CapacityProvider implements Container2 {
	// 100 once fully loaded, else the overall progress
	@Override
	public int getWidth() {
		if (this.backing.isFullyLoaded((byte) 1)) {
			return 100;
		} else {
			return this.backing.getOverallProgress((byte) -1);
		}
	}

	/**
	 * Gives the same value as getWidth and getHeight, so the three always agree for one load
	 * state; archive failures are rethrown wrapped.
	 */
	@Override
	public int getTag(byte dummy) {
		try {
			if (this.backing.isFullyLoaded((byte) 1)) {
				return 100;
			} else {
				return this.backing.getOverallProgress((byte) -1);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.t(" + ')');
		}
	}

	/**
	 * The index is not consulted: every position reports PRIMARY, matching getFirst and getType.
	 */
	@Override
	public ValueKind getTypeAt(int index) {
		try {
			return ValueKind.PRIMARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.b(" + ')');
		}
	}

	CapacityProvider(Archive backing) {
		try {
			this.backing = backing;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.<init>(" + ')');
		}
	}

	@Override
	public ValueKind getFirst() {
		return ValueKind.PRIMARY;
	}

	@Override
	public ValueKind getType() {
		return ValueKind.PRIMARY;
	}

	@Override
	public int getHeight() {
		if (this.backing.isFullyLoaded((byte) 1)) {
			return 100;
		} else {
			return this.backing.getOverallProgress((byte) -1);
		}
	}

	/**
	 * Assigned once in the constructor and read by every size and tag query.
	 */
	final Archive backing;
	static SharedResource sharedResource;

	// Pops an index and pushes the packed tile coordinate of that entity offset, or of the entity itself
	static final void pushWorldPoint(ScriptState3 state, byte dummy) {
		try {
			int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			TileCoord coord;

			// Only an index from zero up to, but not including, the bound read from emoteTicks
			// selects a path step; a negative or too-large index, e.g. -1, falls back to the
			// player's own tile.
			if (index < ClientState.localPlayer.emoteTicks * -207305481 && index >= 0) {
				byte plane = ((ActorEntity) ClientState.localPlayer).plane;
				TileCoord base = client.scene.getPoint(-1605488370);
				// x and y add the step's path entry to the scene base point's coordinate, and the
				// result stays on the player's current plane.
				int x = 1292907015 * base.x + ClientState.localPlayer.pathX[index];
				int y = ClientState.localPlayer.pathY[index] + base.y * -1426797015;
				coord = new TileCoord(plane, x, y);
			} else {
				coord = ClientState.localPlayer.getTileCoord(1850603842);
			}

			// Pushes the packed form of whichever coordinate was chosen, so the script always gets
			// one int back for the index it passed.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = coord.packTile(497500309);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.vf(" + ')');
		}
	}

	// Pushes the current entry's data, or defaults when there is none
	static final void pushSelectedItemInfo(ScriptState3 state, byte dummy) {
		try {
			CacheItem item = Descriptor.currentEntry(-1768060406);

			if (null != item) {
				// Five ints and three strings are pushed interleaved in this fixed order; the
				// script pops them in reverse, so the order here and in the else branch must stay
				// identical.
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -879092061 * item.sortOrder;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 2106345065 * item.flags;
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = item.description;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = item.getResolvedValue((byte) 87);
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = item.getTitle(1194193501);
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = item.extraFlags * 137536901;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -793834131 * item.baseValue;
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = item.label;
			} else {
				// Same stack shape as the found case, with -1 as the sort order so a script can
				// tell that no entry exists.
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;      // Sort order
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;       // ID
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";        // Description
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;       // Value
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";        // Title
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;       // A value
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;       // Base value
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";        // Label
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.aqq(" + ')');
		}
	}

	public static ShapeType[] getAllVariants(int dummy) {
		try {
			// A new array is built on each call in this fixed order, so callers that index into it
			// depend on the order and can change their array without affecting others.
			ShapeType[] variants = new ShapeType[]{ShapeType.SEVEN, ShapeType.FIVE, ShapeType.FOUR, ShapeType.ZERO, ShapeType.THREE, ShapeType.ONE,
					ShapeType.TWO, ShapeType.SIX};
			return variants;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.t(" + ')');
		}
	}

	// Pushes the distance between the walker position and the model handle's transform;
	// only valid in the basic account type and mode zero
	static final void pushPlayerDistance(ScriptState3 state, int dummy) {
		try {
			// Anything other than the basic account type in mode zero reaches the throw below,
			// which the catch rewraps, so the operation fails instead of pushing a value.
			if (MiscUtil.spriteCache.getAccountType((byte) 25) == AccountType.BASIC
					&& ChannelMode.modeZero == MiscUtil.spriteCache.getMode((short) 2542)) {
				Geometry position = ((PathWalker) MiscUtil.spriteCache.getWalker(-1412003484))
						.getPosition(1288312425);
				Geometry transform = ((BuildConfig) MiscUtil.spriteCache.getModelHandle(-1632066868))
						.getWorldTransformAlt((byte) 66);
				// offset starts from the walker position and is extended to the model's transform;
				// its magnitude is cast to int, truncating toward zero, so 12.9 becomes 12.
				Geometry offset = Geometry.copy(position);
				offset.expandTo(transform);
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) offset.magnitude();
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.akp(" + ')');
		}
	}

	// Runs the script of the active cursor (primary or secondary) with this state
	static final void invokeScriptCallback(ScriptState3 state, int dummy) {
		try {
			// usePrimary chooses which cursor's node and table go to the dispatcher, together with
			// this same state.
			NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
			ScriptOps.dispatch(cursor.node, cursor.table, state, 1008037053);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "mo.ol(" + ')');
		}
	}
}
