/*
 * Loads TileLocation definitions by id from an archive and caches them, and keeps three more
 * caches, a four-slot ModelBuilder array and a pending pair that it creates and clears. A lookup
 * checks the primary cache first. On a miss it reads the entry's file, decodes it, applies the
 * enabled-flag rule and stores the result. Every shown access to a cache or to the archive locks
 * that object alone, so a load and a clear never interleave inside one holder. Changing the
 * enabled flag clears every cache, while changing the index clears all but the primary. Several
 * methods are alternate names for the same steps, and static script and scene helpers sit beside
 * them.
 */
package unnamed;

public class DefinitionCache3 {

	/**
	 * When false, entries flagged restricted are stored with names and extras removed. A change of
	 * this value therefore clears the caches, so no entry built under the old value is served
	 * again.
	 */
	boolean enabled;

	final ClientConfig3 archive;

	int index;

	ModelBuilder[] slots;

	final Archive archiveStore;

	/**
	 * Starting size of the primary cache only; the other three holders get 500, 30 and 50.
	 * setCacheSize can later replace the primary with a holder of any size.
	 */
	public static final int CACHE_CAPACITY = 256;

	EndIndexHolder primaryCache;

	final EndIndexHolder secondaryCache;

	final EndIndexHolder tertiaryCache;

	final EndIndexHolder quaternaryCache;

	final Archive secondaryStore;

	/**
	 * Template only: each loaded entry gets its own clone, so setting an element of one entry's
	 * names array reaches neither the template nor other entries.
	 */
	final String[] names;

	KeyValuePair pending;

	final ClientMode mode;

	static boolean[] flags;

	public TileLocation getEntry(int id) {
		TileLocation cached;
		synchronized (primaryCache) {
			cached = (TileLocation) primaryCache.get(id);
		}
		// A hit returns at once and never touches the archive or the decode path below.
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (archiveStore) {
			// ResourceType.TYPE_6 turns the id into the two numbers for the archive lookup. The
			// store lock covers only this read, so the decode below runs without it.
			data = archiveStore.getFileChecked(ResourceType.TYPE_6.getHighBitsIgnoringArg(id, -844812529), ResourceType.TYPE_6.getLowBitsIgnoringArg(id, 1544071184), -1762830513);
		}
		TileLocation result = new TileLocation();
		result.id = id * -1483637451;
		result.owner = this;
		result.names = names.clone();
		// A null read still yields an entry: decode is skipped, and postDecode runs on the
		// constructor's defaults.
		if (data != null) {
			result.decode(new ByteStream(data), 2125701448);
		}
		// postDecode runs after decode so it works on decoded fields, and the noValue and
		// restricted checks come after both.
		result.postDecode((byte) 2);
		if (result.noValue) {
			result.value = 0;
		}
		// restricted entries lose their names and extras while disabled
		if (!enabled && result.restricted) {
			result.names = null;
			result.extras = null;
		}
		// The entry is cached after the restriction step, so it keeps the enabled value it was
		// loaded under. This is why a change of that flag must clear the caches.
		synchronized (primaryCache) {
			primaryCache.put(result, id);
		}
		return result;
	}

	public void setCacheSize(int capacity, byte unused) {
		try {
			// Replaces the primary holder outright, dropping its cached entries; the other three
			// holders keep theirs.
			this.primaryCache = new EndIndexHolder(capacity);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.o(" + ')');
		}
	}

	/** setCacheSize (su.o) under the name that the world map's first-commit lines call (CacheManager). */
	public void setCapacity(int capacity, byte unused) {
		this.setCacheSize(capacity, unused);
	}

	public void setActive(boolean enabled, byte unused) {
		try {
			// An equal value returns before reset, so setting the same flag again keeps every
			// cache.
			if (this.enabled == enabled) {
				return;
			}
			this.enabled = enabled;
			// reset clears all four caches and the slot and pending state, so entries stripped or
			// kept under the old flag are loaded again.
			reset((byte) 45);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.b(" + ')');
		}
	}

	/**
	 * Calls flush on all four holders in a fixed order, each under its own lock, and leaves slots
	 * and pending untouched; reset and setIndex use clear instead. flushCaches repeats these steps
	 * inside the error wrapper.
	 */
	public void clearCaches() {
		synchronized (primaryCache) {
			primaryCache.flush(-1540419004);
		}
		synchronized (secondaryCache) {
			secondaryCache.flush(717598857);
		}
		synchronized (tertiaryCache) {
			tertiaryCache.flush(-1929946173);
		}
		synchronized (quaternaryCache) {
			quaternaryCache.flush(-805121670);
		}
	}

	public void flushCaches(byte unused) {
		try {
			synchronized (primaryCache) {
				primaryCache.flush(-1982837437);
			}
			synchronized (secondaryCache) {
				secondaryCache.flush(-1012229680);
			}
			synchronized (tertiaryCache) {
				tertiaryCache.flush(-743290439);
			}
			synchronized (quaternaryCache) {
				quaternaryCache.flush(180805303);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.a(" + ')');
		}
	}

	public DefinitionCache3(ClientMode mode, ClientConfig3 config, boolean enabled, Archive store, Archive store2) {
		try {
			this.primaryCache = new EndIndexHolder(CACHE_CAPACITY);
			this.secondaryCache = new EndIndexHolder(500);
			this.tertiaryCache = new EndIndexHolder(30);
			this.quaternaryCache = new EndIndexHolder(50);
			this.slots = new ModelBuilder[4];
			this.pending = new KeyValuePair(null, null);
			this.mode = mode;
			this.archive = config;
			this.enabled = enabled;
			this.archiveStore = store;
			this.secondaryStore = store2;
			if (this.archiveStore != null) {
				int groupCount = this.archiveStore.getGroupCount((byte) -68);
				int fileCount = groupCount - 1;
				ResourceType.TYPE_6.getMask((byte) -47);
				this.archiveStore.getEntryCount(fileCount, -824988220);
			}
			if (this.mode == ClientMode.NORMAL) {
				// Only index 5 of the template is filled, and only in NORMAL mode; every other
				// mode gets six nulls.
				this.names = new String[] { null, null, null, null, null, StringTable.defaultName.get(this.archive, 1784339110) };
			} else {
				this.names = new String[] { null, null, null, null, null, null };
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.<init>(" + ')');
		}
	}

	/**
	 * Drops one id from each of the four holders, each under its own lock. removeEntry repeats
	 * these steps without the error wrapper.
	 */
	public void removeFromCaches(int id, byte unused) {
		try {
			synchronized (primaryCache) {
				primaryCache.remove(id, 803333613);
			}
			synchronized (secondaryCache) {
				secondaryCache.remove(id, 803333613);
			}
			synchronized (tertiaryCache) {
				tertiaryCache.remove(id, 803333613);
			}
			synchronized (quaternaryCache) {
				quaternaryCache.remove(id, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.h(" + ')');
		}
	}

	public void resetIndex(int index, int unused) {
		try {
			// The primary cache is left alone because the TileLocation loads here never read
			// index; only the other three holders are cleared.
			this.index = index * -289302969;
			synchronized (secondaryCache) {
				secondaryCache.clear(126250349);
			}
			synchronized (tertiaryCache) {
				tertiaryCache.clear(126250349);
			}
			synchronized (quaternaryCache) {
				quaternaryCache.clear(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.g(" + ')');
		}
	}

	public void reset(byte unused) {
		try {
			synchronized (primaryCache) {
				primaryCache.clear(126250349);
			}
			synchronized (secondaryCache) {
				secondaryCache.clear(126250349);
			}
			synchronized (tertiaryCache) {
				tertiaryCache.clear(126250349);
			}
			synchronized (quaternaryCache) {
				quaternaryCache.clear(126250349);
			}
			// These are new objects rather than cleared in place, so a caller still holding the
			// old slots array or pending pair keeps its contents.
			slots = new ModelBuilder[4];
			pending = new KeyValuePair(null, null);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.v(" + ')');
		}
	}

	/**
	 * Same steps as getEntry; loadEntryWithFlags adds only the error wrapper.
	 */
	public TileLocation loadEntry(int id) {
		TileLocation cached;
		synchronized (primaryCache) {
			cached = (TileLocation) primaryCache.get(id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (archiveStore) {
			data = archiveStore.getFileChecked(ResourceType.TYPE_6.getHighBitsIgnoringArg(id, -844812529), ResourceType.TYPE_6.getLowBitsIgnoringArg(id, 1554232573), -1728947569);
		}
		TileLocation result = new TileLocation();
		result.id = id * -1483637451;
		result.owner = this;
		result.names = names.clone();
		if (data != null) {
			result.decode(new ByteStream(data), 1544453271);
		}
		result.postDecode((byte) 2);
		if (result.noValue) {
			result.value = 0;
		}
		if (!enabled && result.restricted) {
			result.names = null;
			result.extras = null;
		}
		synchronized (primaryCache) {
			primaryCache.put(result, id);
		}
		return result;
	}

	/**
	 * Same as setActive, without the error wrapper.
	 */
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) {
			return;
		}
		this.enabled = enabled;
		reset((byte) 86);
	}

	/** The tagged setActive (su.b) under the call form of the login reply, which sets the members flag with a guard byte. */
	public void setEnabled(boolean enabled, byte guard) {
		setActive(enabled, guard);
	}

	/**
	 * flushCaches under the name that the handle reset (TextResolver.initializeHandles) calls,
	 * fourth in its list, where the loaders beside it soften their caches (Renderer4.trimCache).
	 */
	public void flush(byte unused) {
		flushCaches(unused);
	}

	/** reset under the name that the cache reset (Cache.resetClientState) calls among the other loaders' resets. */
	public void resetStore(byte unused) {
		reset(unused);
	}

	/**
	 * removeFromCaches (su.h), which ages the four caches (EndIndexHolder.trim's guard 803333613), under the
	 * name that RequestDispatcher.resetWidgets's first-commit line calls it by, as the other stores there.
	 */
	public void resetSlot(int maxAge, byte unused) {
		this.removeFromCaches(maxAge, unused);
	}

	/**
	 * Same as resetIndex, without the error wrapper.
	 */
	public void setIndex(int index) {
		this.index = index * -289302969;
		synchronized (secondaryCache) {
			secondaryCache.clear(126250349);
		}
		synchronized (tertiaryCache) {
			tertiaryCache.clear(126250349);
		}
		synchronized (quaternaryCache) {
			quaternaryCache.clear(126250349);
		}
	}

	/**
	 * Same as reset, without the error wrapper.
	 */
	public void clearState() {
		synchronized (primaryCache) {
			primaryCache.clear(126250349);
		}
		synchronized (secondaryCache) {
			secondaryCache.clear(126250349);
		}
		synchronized (tertiaryCache) {
			tertiaryCache.clear(126250349);
		}
		synchronized (quaternaryCache) {
			quaternaryCache.clear(126250349);
		}
		slots = new ModelBuilder[4];
		pending = new KeyValuePair(null, null);
	}

	public void removeEntry(int index) {
		synchronized (primaryCache) {
			primaryCache.remove(index, 803333613);
		}
		synchronized (secondaryCache) {
			secondaryCache.remove(index, 803333613);
		}
		synchronized (tertiaryCache) {
			tertiaryCache.remove(index, 803333613);
		}
		synchronized (quaternaryCache) {
			quaternaryCache.remove(index, 803333613);
		}
	}

	/** Same as loadEntryWithFlags: the name the scene code calls. */
	public TileLocation get(int id, int unused) {
		return this.loadEntryWithFlags(id, unused);
	}

	/** Same as loadEntryWithFlags. */
	public TileLocation lookup(int id, int unused) {
		return this.loadEntryWithFlags(id, unused);
	}

	/** Same as loadEntryWithFlags: the names the map and tile code call. */
	public TileLocation getDefinition(int id, int unused) {
		return this.loadEntryWithFlags(id, unused);
	}

	public TileLocation locationAt(int id, int unused) {
		return this.loadEntryWithFlags(id, unused);
	}

	/** Same as loadEntryWithFlags (su.t): the name ActorModelHolder's first-commit lines call. */
	public TileLocation getLocation(int id, int unused) {
		return this.loadEntryWithFlags(id, unused);
	}

	public TileLocation loadEntryWithFlags(int id, int unused) {
		try {
			TileLocation cached;
			synchronized (primaryCache) {
				cached = (TileLocation) primaryCache.get(id);
			}
			if (cached != null) {
				return cached;
			}
			byte[] data;
			synchronized (archiveStore) {
				data = archiveStore.getFileChecked(ResourceType.TYPE_6.getHighBitsIgnoringArg(id, -844812529), ResourceType.TYPE_6.getLowBitsIgnoringArg(id, -1788501106), -1880763944);
			}
			TileLocation result = new TileLocation();
			result.id = id * -1483637451;
			result.owner = this;
			result.names = names.clone();
			if (data != null) {
				result.decode(new ByteStream(data), 1936702764);
			}
			result.postDecode((byte) 2);
			if (result.noValue) {
				result.value = 0;
			}
			if (!enabled && result.restricted) {
				result.names = null;
				result.extras = null;
			}
			synchronized (primaryCache) {
				primaryCache.put(result, id);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.t(" + ')');
		}
	}

	static final void executeScript(ScriptState3 state, int unused) {
		try {
			// usePrimary decides which of the state's two cursors supplies the node that
			// executeSwitch runs.
			NodeCursor script = state.usePrimary ? state.primary : state.secondary;
			RangeSettingFour.executeSwitch(script.node, state, -1905114965);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.jx(" + ')');
		}
	}

	static final void stringToLower(ScriptState3 state, int unused) {
		try {
			// A pop and a push of the same amount leave the depth unchanged and replace the top
			// string with its lower-case form. toLowerCase() uses the default locale, and a null
			// top value throws, which is rewrapped.
			String value = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = value.toLowerCase();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.abp(" + ')');
		}
	}

	static final void pushSessionValue(ScriptState3 state, int unused) {
		try {
			// Pushes the current value of the session's keybindQuinary setting onto the int stack.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindQuinary.getValue((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.api(" + ')');
		}
	}

	// picks the entity on the tile whose bounds leave the largest area from the given tile onwards
	static PlayerEntity findLargestObjectAt(int height, int x, int y, byte unused) {
		try {
			// A missing cell returns null without scanning anything.
			TileCell cell = client.sceneHolder.getScene(706353532).tiles[height][x][y];
			if (null == cell) {
				return null;
			} else {
				PlayerEntity player = null;
				int area = -1;
				// Walks the cell's linked node list from owner; states that are not a PlayerEntity
				// are skipped.
				for (PooledNode node = cell.owner; null != node; node = node.next) {
					if (node.state instanceof PlayerEntity) {
						PlayerEntity entity = (PlayerEntity) node.state;
						// Bounds are in scene units of 512 per tile (the >> 9). With view radius 2
						// the offset is 508, so an entity at x = 1280 spans (1280-508)>>9 = 1 to
						// (1280+508)>>9 = 3, tiles 1 to 3.
						int offset = (entity.getViewRadius((short) 128) - 1) * 256 + 252;
						Geometry bounds = entity.getTransform().position;
						int minX = (int) bounds.x - offset >> 9;
						int minY = (int) bounds.z - offset >> 9;
						int maxX = (int) bounds.x + offset >> 9;
						int maxY = (int) bounds.z + offset >> 9;
						if (minX <= x && minY <= y && maxX >= x && maxY >= y) {
							// Area counts only the tiles from (x, y) to the far corner. That
							// entity scores (3-2+1)*(3-2+1) = 4 at x = y = 2, and the strict >
							// keeps the first entity on a tie.
							int currentArea = (1 + maxX - x) * (maxY + 1 - y);
							if (currentArea > area) {
								area = currentArea;
								player = entity;
							}
						}
					}
				}
				return player;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.ie(" + ')');
		}
	}

	static boolean isSpecialType(int type, int unused) {
		try {
			return 6 == type || 12 == type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.ee(" + ')');
		}
	}

	/**
	 * Script op whose body is empty: it reads and changes nothing on the state.
	 */
	static final void noop(ScriptState3 state, int unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "su.afx(" + ')');
		}
	}
}
