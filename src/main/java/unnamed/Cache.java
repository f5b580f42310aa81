package unnamed;

/**
 * Six fixed instances with ids 0 to 5. fromCode returns null for any other id.
 */
public class Cache {

	final static Cache NONE = new Cache(0);
	final static Cache WEST;
	public final static Cache SOUTH;
	public final static Cache EAST;
	final static Cache NORTH;
	public static final Cache UP;
	/**
	 * The id.
	 */
	int code;

	/**
	 * Initialises the object with its id.
	 *
	 * @param id The id.
	 */
	Cache(int id) {
		try {
			this.code = id * -2091233801;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.<init>(" + ')');
		}
	}

	/**
	 * Gets the instance with the supplied id.
	 * If the argument matches an existing instance,
	 * that instance is returned, otherwise null.
	 *
	 * @param code The id.
	 * @return The instance or null.
	 */
	public static Cache fromCode(int code) {
		if (-1369930809 * Cache.NONE.code == code) {
			return Cache.NONE;
		} else if (code == -1369930809 * Cache.NORTH.code) {
			return Cache.NORTH;
		} else if (Cache.WEST.code * -1369930809 == code) {
			return Cache.WEST;
		} else if (code == Cache.SOUTH.code * -1369930809) {
			return Cache.SOUTH;
		} else if (code == Cache.EAST.code * -1369930809) {
			return Cache.EAST;
		} else {
			return Cache.UP.code * -1369930809 == code ? Cache.UP : null;
		}
	}

	/**
	 * Alters the specified x/y-coord based on the rotation.
	 *
	 * @param x The x-coord.
	 * @param y The y-coord.
	 * @param rotation The rotation, only the lowest two bits are used.
	 * @param unused Not used.
	 * @return The translated coordinate.
	 */
	public static int rotate(int x, int y, int rotation, int unused) {
		// Gives one axis of a coordinate inside an 8-wide block (0..7) after a quarter-turn
		// rotation. For x=2, y=5, quarters 0 to 3 give 5, 5, 2 and 2. Since only the low two bits
		// count, rotation 5 acts as 1 and -1 acts as 3.
		try {
			int quarter = rotation & 3;
			if (quarter == 0) {
				return y;
			} else if (quarter == 1) {
				return 7 - x;
			} else {
				return 2 == quarter ? 7 - y : x;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.b(" + ')');
		}
	}

	static {
		NORTH = new Cache(1);
		WEST = new Cache(2);
		SOUTH = new Cache(3);
		EAST = new Cache(4);
		UP = new Cache(5);
	}

	/**
	 * The three rotation axes under the names that the camera-effect script op
	 * (ObjectLevelResolver.pushSpotEffect) tests before it turns the raw value into radians
	 * (SineTables.toFloat): OscillatingTransform rotates the camera about x, y and z by its offset
	 * for SOUTH, EAST and UP, and shifts a coordinate by it for the other three axes.
	 */
	static final Cache FLOAT_FIRST = SOUTH;
	static final Cache FLOAT_SECOND = EAST;
	static final Cache FLOAT_THIRD = UP;

	final static void invokeHookOp(ScriptState3 state, int unused) {
		try {
			// As with the other frame-buffer ops, the high 16 bits of the popped value pick the
			// buffer and the full value goes to lookupEntry.
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			ParticleType.setupWidgetState(BitUtil.lookupEntry(value, -1786821791), LookupTables.frameBuffers[value >> 16], false, 1, state, 133613532);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.hs(" + ')');
		}
	}

	final static void pushToServer(ScriptState3 state, byte unused) {
		try {
			// Pops two ints in one step and passes them in stack order: the lower slot first, then
			// the one above it.
			state.intSp -= 1742366178;
			SoundSystem.player.setPendingOp(state.intStack[state.intSp * 1459453457], state.intStack[state.intSp * 1459453457 + 1], -1269368460);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.tw(" + ')');
		}
	}

	final static void openLinkAction(ScriptState3 state, int unused) {
		try {
			PacketReader.resetClientState(RecordDefinition.getLayoutMode(976987343), 502456867);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.aik(" + ')');
		}
	}

	/**
	 * Both arrays must be given, or all three tables are cleared. availableTables must be at least
	 * as long as songTables, or the loop throws. sizes holds the caller's array itself, and
	 * freeCounts starts all zero.
	 */
	public static void initArrays(int[] songTables, int[] availableTables, int unused) {
		try {
			if (null != songTables && availableTables != null) {
				ByteArrayPool.sizes = songTables;
				ByteArrayPool.freeCounts = new int[songTables.length];
				ScaleFloatSource.tileFlags = new byte[songTables.length][][];

				for (int index = 0; index < ByteArrayPool.sizes.length; index++) {
					ScaleFloatSource.tileFlags[index] = new byte[availableTables[index]][];
				}
			} else {
				ByteArrayPool.sizes = null;
				ByteArrayPool.freeCounts = null;
				ScaleFloatSource.tileFlags = (byte[][][]) null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.t(" + ')');
		}
	}

	/**
	 * When reset is true, only the two UI caches at the end are cleared.
	 */
	public final static void resetClientState(boolean reset, byte unused) {
		try {
			if (!reset) {
				ScriptOps12.defaultHandler.reset(983783793);
				TileLocator.renderer.reset(-910028104);
				LogoutState.resourceStore.onDisposeFlag(1333247146);
				client.resourceManager.primaryStore((byte) 6).resetStore((byte) 17);
				ClientHooksAlt.sharedCache.invalidate(101332352);
				CollisionCache.objectLoader.release((byte) 95);
				TaskQueue.sharedRe.clear(914901726);
				SpotAnimDefs.loader.resetCaches((byte) -1);
				SceneLocEffect.pendingTarget.reset(-1597942784);
				RequestWorker.sharedLoader.flush(770836708);
				ComponentHandler.widgetLoader.flush((byte) 121);
				MotionTracker.cache.flush((byte) 123);
				BackgroundInputBuffer.sharedHandler.flush((byte) 125);
				ItemCache.resourceCache.clearAll((byte) 119);
				SceneMapRenderer.modelLoader.clearLocked(-1752275569);
				LoginManager.loginListener.trimCache(898495407);
				EntityDefinition.sharedBuffer.reset((byte) 5);
				ClientConfig3.nodeFactory.clearEntries((byte) 16);
				PooledLoader.sharedCache.unpin(999126357);
				PendingEntry.definitions.reset(852704995);
				BaseTable.settings.reset(-1192430590);
				KeyedSlot.sharedCache.reset(-608303904);
				FileTable.sharedLoader.reset((byte) 80);
				TileRegionLoader.releaseLocks(-799682877);
				LinkedBase.resetCaches((byte) -72);
				Timer.globalStore.purge(-244041931);
				ColorLayers.opResetCache(-630933057);
				// Loaded tables are dropped and the count reset only when clientState is not
				// SOLID.
				if (BuildConfig2.LIVE != VersionFlags.config) {
					for (int index = 0; index < Category.tables.length; index++) {
						Category.tables[index] = null;
					}

					client.bufferCount = 0;
				}

				client.resourceManager.secondaryStore((byte) 12).clearStore((byte) 10);

				RecordLoader.refreshCache(1459453457);
				MapLoader.flushCache(-824424696);
				WidgetNode.resetPanel(1459453457);
				SceneObjectDefinition.resetSoundChannel((short) -2103);

				ViewConstants.viewCache.clearEntries(126250349);
				client.headIconSpriteCache.clearEntries(126250349);
				client.itemSpriteCache.clearEntries(126250349);
				Flags2.iconCache.clearEntries(126250349);
				client.transientCache.clearEntries(126250349);
			}

			AbstractRenderer2.clearUiCache(1570795252);
			Material.clearCache((short) 20013);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.fv(" + ')');
		}
	}

	static void expireMatchingEntities(int hash, int unused) {
		try {
			CacheNode nextCacheNode = client.pendingNodes.first(1213754366);
			while (null != nextCacheNode) {
				// the top 16 bits of the node key hold the hash
				if (hash == (4326936679595120303L * nextCacheNode.hashKey >> 48 & 0xffffL)) {
					nextCacheNode.unlink((byte) -64);
				}
				nextCacheNode = client.pendingNodes.next((byte) -44);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gl.lk(" + ')');
		}
	}

	/**
	 * Drops the pending nodes of an interface group that is being closed: the nodes whose key
	 * holds groupId in its top 16 bits (expireMatchingEntities).
	 */
	static void clearGroup(int groupId, int dummy) {
		expireMatchingEntities(groupId, dummy);
	}

	/**
	 * The cache reset as CacheFile calls it when the renderer's caches are dropped: the same
	 * reset as resetClientState.
	 */
	static void reset(boolean reset, byte unused) {
		resetClientState(reset, unused);
	}
}
