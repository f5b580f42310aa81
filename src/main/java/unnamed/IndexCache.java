/*
 * Caches decoded EntryDecoder records keyed by file id, loading misses from the archive under the
 * TYPE_29 resource id, and builds SceneNodes from those records. Each lookup first reads
 * objectCache under its own lock; on a miss it reads bytes under the archive's lock, decodes them,
 * and stores the decoder back under the cache lock. The locks are taken one after the other, never
 * nested. The builders resolve each value of a record through a ResourceCache2 into a Tile, then
 * pass the tiles and the record's scaled fields to SceneNode. The removal and clearing methods all
 * lock objectCache, and static helpers draw a sprite frame and run script operations.
 */
package unnamed;

public class IndexCache {

	/**
	 * Holds decoded records by file id; every read, write, removal and clear of it locks on this
	 * object so loader threads and callers see a consistent map.
	 */
	final EndIndexHolder objectCache = new EndIndexHolder(16);
	/**
	 * Source of the raw bytes for misses; reads lock on it so only one thread reads the archive at
	 * a time through this cache.
	 */
	final Archive archiveStore;

	public void removeEntry(int i) {
		synchronized (objectCache) {
			objectCache.removeKey(i, 803333613);
		}
	}

	/**
	 * Same lookup as getFile without the error wrapping: cache hit first, otherwise load, decode
	 * and store.
	 */
	EntryDecoder getOrLoadFile(int i) {
		EntryDecoder monsterdefinition;
		synchronized (objectCache) {
			monsterdefinition = ((EntryDecoder) objectCache.getValue(i));
		}
		if (null != monsterdefinition)
			return monsterdefinition;
		byte[] bs;
		// The archive read happens outside the cache lock, so a slow read does not block other
		// lookups that hit the cache.
		synchronized (archiveStore) {
			bs = (archiveStore.getFileChecked
			      (-1604926995 * ResourceType.TYPE_29.id, i, -1603271215));
		}
		EntryDecoder decoder = new EntryDecoder();
		// When the archive has no bytes for the id, the empty decoder is still cached and
		// returned, so later lookups of that id hit the cache instead of reading again.
		if (null != bs)
			decoder.readAllEntriesChecked(new ByteStream(bs),
					(byte) 4);
		synchronized (objectCache) {
			objectCache.putValue(decoder, i);
		}
		return decoder;
	}

	public IndexCache(ClientMode rs2client, ClientConfig3 clientconfig,
			Archive filestore) {
		try {
			archiveStore = filestore;
			// Looks up the entry count for the TYPE_29 group straight away, so a bad archive fails
			// in the constructor wrapped with the "<init>" tag instead of on the first lookup.
			archiveStore
				.getEntryCount(-1604926995 * ResourceType.TYPE_29.id,
					       -1338507657);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.<init>(" + ')');
		}
	}

	/**
	 * Builds one Tile per value of record i, each from the CacheEntry2 that the loader returns for
	 * that value, and wraps them with the record's scaled fields and the caller's i1, i2, i3 into
	 * a SceneNode. For a record with values {4, 9} the node gets two tiles, built from entries 4
	 * and 9 in that order.
	 */
	public SceneNode buildModelSized(int i, int i1, int i2, int i3,
					 ResourceCache2 definitionloader,
					 int i4) {
		try {
			Tile[] quads = null;
			EntryDecoder monsterdefinition
				= getFile(i, (short) 31210);
			// A record with no values gives a SceneNode whose tile array is null, not an empty
			// array.
			if (monsterdefinition.values != null) {
				quads = new Tile[monsterdefinition.values.length];
				for (int index = 0; index < quads.length; index++) {
					CacheEntry2 animdefinition
						= (definitionloader.fetchWithVersion
						   (monsterdefinition.values[index], -1408356407));
					// Each CacheEntry2 field is stored scaled and is read back through its own
					// multiplier; flipped is a plain boolean and passes through as is.
					quads[index]
						= new Tile(912421463 * animdefinition.posX,
							   (1382091169
							    * animdefinition.posY),
							   (413508221
							    * animdefinition.posZ),
							   (-442115703
							    * animdefinition.sizeX),
							   (-776357607
							    * animdefinition.sizeY),
							   (1386689209
							    * animdefinition.sizeZ),
							   (815082821
							    * animdefinition.offsetX),
							   animdefinition.flipped,
							   (-1554597571
							    * animdefinition.rotation),
							   (121933323
							    * animdefinition.scale),
							   (503646523
							    * animdefinition.colour));
				}
			}
			return new SceneNode((2023122019
					      * monsterdefinition.firstValue),
					     quads,
					     -823101709 * monsterdefinition.limit,
					     i1, i2, i3,
					     monsterdefinition.owner,
					     (-93934125
					      * monsterdefinition.mode));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.b(" + ')');
		}
	}

	/**
	 * The scene node for id placed at x, y, z, as SceneRenderer4's node cache asks for it: the build of
	 * buildModelSized, which takes the same arguments and guard.
	 */
	public SceneNode create(int id, int x, int y, int z, ResourceCache2 definitionLoader, int guard) {
		return this.buildModelSized(id, x, y, z, definitionLoader, guard);
	}

	/**
	 * Drops record i from the cache so the next lookup reloads it from the archive; i1 does not
	 * take part.
	 */
	public void removeEntryWithSize(int i, int i1) {
		try {
			synchronized (objectCache) {
				objectCache.removeKey(i, 803333613);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.o(" + ')');
		}
	}

	/**
	 * Drops the softened entries; i does not pick an entry.
	 */
	public void flushEntry(int i) {
		try {
			synchronized (objectCache) {
				objectCache.clearSoft(712237425);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.v(" + ')');
		}
	}

	/**
	 * Empties the whole cache, unlike the clearSoft calls that the flush methods make.
	 */
	public void clearEntries(byte i) {
		try {
			synchronized (objectCache) {
				objectCache.clear(126250349);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.g(" + ')');
		}
	}

	/**
	 * A third copy of the cache-then-archive lookup; it keeps the rule that even a missing file is
	 * cached as an empty decoder.
	 */
	EntryDecoder loadFileFallback(int i) {
		EntryDecoder monsterdefinition;
		synchronized (objectCache) {
			monsterdefinition = ((EntryDecoder) objectCache.getValue(i));
		}
		if (null != monsterdefinition)
			return monsterdefinition;
		byte[] bs;
		synchronized (archiveStore) {
			bs = (archiveStore.getFileChecked
			      (-1604926995 * ResourceType.TYPE_29.id, i, -1617061056));
		}
		EntryDecoder decoder = new EntryDecoder();
		if (null != bs)
			decoder.readAllEntriesChecked(new ByteStream(bs),
					(byte) 4);
		synchronized (objectCache) {
			objectCache.putValue(decoder, i);
		}
		return decoder;
	}

	/**
	 * Same construction as buildModelSized without the error wrapping, so a RuntimeException
	 * reaches the caller unwrapped.
	 */
	public SceneNode buildModelBasic(int i, int i1, int i2, int i3,
					 ResourceCache2 definitionloader) {
		Tile[] quads = null;
		EntryDecoder monsterdefinition = getFile(i, (short) 24754);
		if (monsterdefinition.values != null) {
			quads = new Tile[monsterdefinition.values.length];
			for (int index = 0; index < quads.length; index++) {
				CacheEntry2 animdefinition
					= (definitionloader.fetchWithVersion
					   (monsterdefinition.values[index], 1927321294));
				quads[index]
					= new Tile(912421463 * animdefinition.posX,
						   (1382091169
						    * animdefinition.posY),
						   (413508221
						    * animdefinition.posZ),
						   (-442115703
						    * animdefinition.sizeX),
						   (-776357607
						    * animdefinition.sizeY),
						   (1386689209
						    * animdefinition.sizeZ),
						   (815082821
						    * animdefinition.offsetX),
						   animdefinition.flipped,
						   (-1554597571
						    * animdefinition.rotation),
						   (121933323
						    * animdefinition.scale),
						   (503646523
						    * animdefinition.colour));
			}
		}
		return new SceneNode((2023122019
				      * monsterdefinition.firstValue),
				     quads, -823101709 * monsterdefinition.limit,
				     i1, i2, i3,
				     monsterdefinition.owner,
				     (-93934125
				      * monsterdefinition.mode));
	}

	/**
	 * Identical construction to buildModelBasic; the two differ only in the guard values they
	 * pass.
	 */
	public SceneNode buildModelAlt(int i, int i1, int i2, int i3,
				       ResourceCache2 definitionloader) {
		Tile[] quads = null;
		EntryDecoder monsterdefinition = getFile(i, (short) 951);
		if (monsterdefinition.values != null) {
			quads = new Tile[monsterdefinition.values.length];
			for (int index = 0; index < quads.length; index++) {
				CacheEntry2 animdefinition
					= (definitionloader.fetchWithVersion
					   (monsterdefinition.values[index], -1032769960));
				quads[index]
					= new Tile(912421463 * animdefinition.posX,
						   (1382091169
						    * animdefinition.posY),
						   (413508221
						    * animdefinition.posZ),
						   (-442115703
						    * animdefinition.sizeX),
						   (-776357607
						    * animdefinition.sizeY),
						   (1386689209
						    * animdefinition.sizeZ),
						   (815082821
						    * animdefinition.offsetX),
						   animdefinition.flipped,
						   (-1554597571
						    * animdefinition.rotation),
						   (121933323
						    * animdefinition.scale),
						   (503646523
						    * animdefinition.colour));
			}
		}
		return new SceneNode((2023122019
				      * monsterdefinition.firstValue),
				     quads, -823101709 * monsterdefinition.limit,
				     i1, i2, i3,
				     monsterdefinition.owner,
				     (-93934125
				      * monsterdefinition.mode));
	}

	/**
	 * Full clear under the cache lock, as clearEntries does, without the wrapping.
	 */
	public void clearAllEntries() {
		synchronized (objectCache) {
			objectCache.clear(126250349);
		}
	}

	/**
	 * Removes one id under the lock; the same id is fetched afresh on its next use.
	 */
	public void discardEntry(int i) {
		synchronized (objectCache) {
			objectCache.removeKey(i, 803333613);
		}
	}

	/**
	 * flushAllEntries, resetEntries, releaseEntries and wipeEntries each call clearSoft under the
	 * lock and differ only in the guard they pass.
	 */
	public void flushAllEntries() {
		synchronized (objectCache) {
			objectCache.clearSoft(1314728846);
		}
	}

	/**
	 * The lookup that the scene builders use; a RuntimeException from the cache, the archive or
	 * decoding comes out wrapped with this method's tag.
	 */
	EntryDecoder getFile(int i, short s) {
		try {
			EntryDecoder monsterdefinition;
			synchronized (objectCache) {
				monsterdefinition = ((EntryDecoder) objectCache.getValue(i));
			}
			if (null != monsterdefinition)
				return monsterdefinition;
			byte[] bs;
			synchronized (archiveStore) {
				bs = (archiveStore
					  .getFileChecked
				      (-1604926995 * ResourceType.TYPE_29.id, i, -1836201406));
			}
			EntryDecoder decoder = new EntryDecoder();
			if (null != bs)
				decoder.readAllEntriesChecked
				    (new ByteStream(bs), (byte) 4);
			synchronized (objectCache) {
				objectCache.putValue(decoder, i);
			}
			return decoder;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.t(" + ')');
		}
	}

	public void resetEntries() {
		synchronized (objectCache) {
			objectCache.clearSoft(1185430584);
		}
	}

	public void releaseEntries() {
		synchronized (objectCache) {
			objectCache.clearSoft(-538096977);
		}
	}

	public void wipeEntries() {
		synchronized (objectCache) {
			objectCache.clearSoft(1026522744);
		}
	}

	// loads the border sprites on first use, then draws the bottom edge, both side edges and the two lower corners
	static void drawFrameBorder(RenderDevice gl, int i, int i1, int i2,
				    int i3, int i4, int i5) {
		try {
			// The three sprite slots are filled lazily on the first call that finds all three
			// source files present; after that this block is skipped.
			if (((null == EntryComparator.sharedHelper)
			     || null == SearchResult.leftEdge)
			    || (null == ConfigLoader.sharedFactory)) {
				// If any of the three sprite files is not yet available the method draws nothing
				// and returns, so a later call tries the load again.
				if (!DisplayMode.cacheSource.checkFile
				     (-833854945 * FlagSet.sharedCounter,
				      1827490566)
				    || (!DisplayMode.cacheSource.checkFile
					(-440085069 * SyncUpdater.pendingCount,
					 1827490566))
				    || (!DisplayMode.cacheSource.checkFile
					(-364845565 * World.sharedCounter,
					 1827490566)))
					return;
				ArchiveEntry sideSprite
					= (SpriteDecoder2.loadSprite
					   (DisplayMode.cacheSource,
					    -440085069 * SyncUpdater.pendingCount,
					    0));
				// One decoded sprite feeds both the left edge and the right edge
				// (Timer.defaultEntry), and one corner sprite feeds both lower corners.
				SearchResult.leftEdge
					= gl.createSprite(sideSprite, true);
				sideSprite.close();
				Timer.defaultEntry
					= gl.createSprite(sideSprite, true);
				EntryComparator.sharedHelper
					= (gl.createSprite
					   ((SpriteDecoder2.loadSprite
					     (DisplayMode.cacheSource,
					      -833854945 * FlagSet.sharedCounter,
					      0)),
					    true));
				ArchiveEntry cornerSprite
					= (SpriteDecoder2.loadSprite
					   (DisplayMode.cacheSource,
					    -364845565 * World.sharedCounter,
					    0));
				ConfigLoader.sharedFactory
					= gl.createSprite(cornerSprite, true);
				cornerSprite.close();
				ReconnectTask.fontCache
					= gl.createSprite(cornerSprite, true);
			}
			// Checked again because the block above can return early or leave a slot unset.
			if (((null == EntryComparator.sharedHelper)
			     || null == SearchResult.leftEdge)
			    || null == ConfigLoader.sharedFactory)
				return;
			// The bottom run fills the width between the two corners with whole tiles; for i2 =
			// 100, corner width 10 and bottom tile width 16 it draws (100 - 20) / 16 = 5 tiles,
			// and the 0 to 15 pixels left over stay undrawn.
			int columns = ((i2 - (ConfigLoader.sharedFactory.getWidth() * 2))
				     / EntryComparator.sharedHelper.getWidth());
			for (int column = 0; column < columns; column++)
				EntryComparator.sharedHelper.drawAt((i
								     + (ConfigLoader.sharedFactory
									.getWidth())
								     + (column
									* (EntryComparator.sharedHelper
									   .getWidth()))),
								    (i1 + i3
								     - EntryComparator.sharedHelper
									   .getHeight()));
			// The side edges start i4 below the top and stop above the corner; for i3 = 120, i4 =
			// 20, corner height 10 and edge height 25 that gives (120 - 20 - 10) / 25 = 3 rows on
			// each side.
			int rows = ((i3 - i4
				      - ConfigLoader.sharedFactory.getHeight())
				     / SearchResult.leftEdge.getHeight());
			for (int row = 0; row < rows; row++) {
				SearchResult.leftEdge.drawAt(i, i1 + i4
								  + (row
								     * (SearchResult.leftEdge
									.getHeight())));
				Timer.defaultEntry.drawAt((i + i2
							   - (Timer.defaultEntry
							      .getWidth())),
							  (i1 + i4
							   + (row
							      * (SearchResult.leftEdge
								 .getHeight()))));
			}
			// Lower-left corner at the left edge, its bottom on i1 + i3; the lower-right corner
			// below uses the same sprite width to align with the right edge.
			ConfigLoader.sharedFactory.drawAt(i, (i1 + i3
							      - (ConfigLoader.sharedFactory
								 .getHeight())));
			ReconnectTask.fontCache.drawAt((i + i2
							- (ConfigLoader.sharedFactory.getWidth())),
						       (i1 + i3
							- (ConfigLoader.sharedFactory
							   .getHeight())));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.bu(" + ')');
		}
	}

	/**
	 * Pops two strings and pushes their concatenation, first then second; for "ab" and "cd" the
	 * one slot left holds "abcd". The pointer moves back over both operands, then forward one, and
	 * the write lands at the new top minus one.
	 */
	static final void pushConcatString(ScriptState3 frame, int i) {
		try {
			frame.objSp -= 1630169298;
			String string = (String) frame.objStack[frame.objSp * -15492135];
			String second
				= (String) frame.objStack[1 + -15492135 * frame.objSp];
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1]
				= string + second;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.abv(" + ')');
		}
	}

	/**
	 * For packed = 49157 = 3 * 16384 + 5 the offset set is (3, 5); bits above the lower 28 are
	 * dropped by the masks.
	 */
	static final void invokeTileAction(ScriptState3 frame, int i) {
		try {
			int packed
				= (frame.intStack
				   [((frame.intSp -= -1276300559) * 1459453457)]);
			// two 14-bit coordinates packed into one int
			LocationData.setCameraOffset(packed >> 14 & 16383,
						     packed & 16383, 1990006471);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.agh(" + ')');
		}
	}

	/**
	 * Pushes 1 when the session's account settings report access and 0 otherwise, growing the int
	 * stack by one.
	 */
	static final void pushBooleanCheck(ScriptState3 frame, int i) {
		try {
			frame.intStack[(frame.intSp -= 1276300559)
					* 1459453457 - 1] = (InterfaceHandler.sessionState
							     .accountSettings
							     .isAccessible((byte) 10)
							     ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.atx(" + ')');
		}
	}

	/**
	 * Refreshes the cached effect of kind 22 for id i; b does not take part.
	 */
	public static void triggerAction(int i, byte b) {
		try {
			Effects.getCachedAmp(22, i).refreshStampB(-1473396917);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qk.ak(" + ')');
		}
	}
}
