/*
 * Serves decoded ObjectDef records and ModelEntry objects by id from two EndIndexHolder caches,
 * and also holds several static handlers for script, scene and interface steps. A record lookup
 * checks recordCache first. On a miss it asks ResourceType.current for the group and file of the
 * id, reads the bytes from archive, decodes them into a new ObjectDef, runs postDecode and caches
 * the result. Model lookups create and cache an entry on a miss, but return it only once it
 * reports ready. Outside the constructor, each cache is used only inside a block synchronized on
 * that cache object, and archive reads synchronize on archive.
 */
package unnamed;

public class ArchiveCache {

	/**
	 * Source of the packed record bytes. Each group and file lookup and each read happens while
	 * holding this object's monitor.
	 */
	final Archive archive;
	final RecordLoader meta;
	/**
	 * Decoded ObjectDef records keyed by record id, created as new EndIndexHolder(64).
	 */
	final EndIndexHolder recordCache;
	/**
	 * ModelEntry objects keyed by id, created as new EndIndexHolder(100). The remove, trim and
	 * clear methods act on it together with recordCache.
	 */
	final EndIndexHolder modelCache;

	/**
	 * Runs clearSoft on both caches. Each cache is locked on its own, one after the other, so the
	 * two locks are never held together here.
	 */
	public void clearAll() {
		synchronized (recordCache) {
			recordCache.clearSoft(431487483);
		}
		synchronized (modelCache) {
			modelCache.clearSoft(805471302);
		}
	}

	/** loadRecord (re.t) under the name that NodeCursor's first-commit lines call it by. */
	public ObjectDef get(int recordId, byte flag) {
		return this.loadRecord(recordId, flag);
	}

	/**
	 * Returns the cached ObjectDef for recordId, or builds it on a miss. The recordCache lock is
	 * released while the archive is read. Two threads that miss the same id can therefore both
	 * decode it and both put it, and their callers may get different instances.
	 */
	public ObjectDef loadRecord(int recordId, byte flag) {
		try {
			ObjectDef locdefinition;
			synchronized (recordCache) {
				locdefinition = (ObjectDef) recordCache.get(recordId);
			}
			// A hit returns the object held in the cache without touching the archive.
			if (null != locdefinition)
				return locdefinition;
			byte[] packed;
			synchronized (archive) {
				int indexId = (ResourceType.current.groupFor(recordId, -844812529));
				int archiveId = (ResourceType.current.fileFor(recordId, 1007833260));
				packed = archive.getFile(indexId, archiveId, -1613810142);
			}
			locdefinition = new ObjectDef();
			// id holds recordId times 108648623, wrapping on int overflow, rather than recordId
			// itself. store links the definition back to this cache.
			locdefinition.id = 108648623 * recordId;
			locdefinition.store = this;
			// When getFile returns null, decoding is skipped, but postDecode still runs and the
			// undecoded definition is cached. Later lookups of that id return it without reading
			// the archive again.
			if (null != packed)
				locdefinition.decodeLoop(new ByteStream(packed), 401322357);
			locdefinition.postDecode(1634783301);
			synchronized (recordCache) {
				recordCache.put(locdefinition, recordId);
			}
			return locdefinition;
		}
		catch (RuntimeException runtimeexception) {
			// A RuntimeException from the lookup, the read or the decode is rethrown through
			// ErrorWrapper.wrapException. A failure before the put leaves nothing cached for the
			// id.
			throw ErrorWrapper.wrapException(runtimeexception, "re.t(" + ')');
		}
	}

	/**
	 * Uses the same lookup-or-load path as loadRecord, but has no catch, so a RuntimeException
	 * reaches the caller unwrapped.
	 */
	public ObjectDef fetchRecord(int recordId) {
		ObjectDef locdefinition;
		synchronized (recordCache) {
			locdefinition = (ObjectDef) recordCache.get(recordId);
		}
		if (null != locdefinition)
			return locdefinition;
		byte[] packed;
		synchronized (archive) {
			int indexId = (ResourceType.current.groupFor(recordId, -844812529));
			int archiveId = (ResourceType.current.fileFor(recordId, -1601652244));
			packed = archive.getFile(indexId, archiveId, -1847857241);
		}
		locdefinition = new ObjectDef();
		locdefinition.id = 108648623 * recordId;
		locdefinition.store = this;
		if (null != packed)
			locdefinition.decodeLoop(new ByteStream(packed), -342194635);
		locdefinition.postDecode(1634783301);
		synchronized (recordCache) {
			recordCache.put(locdefinition, recordId);
		}
		return locdefinition;
	}

	/**
	 * Runs trim on recordCache and then on modelCache, each under its own lock, and wraps any
	 * RuntimeException. clear(int) forwards here.
	 */
	public void evictRecords(int i) {
		try {
			synchronized (recordCache) {
				recordCache.trim(126250349);
			}
			synchronized (modelCache) {
				modelCache.trim(126250349);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.g(" + ')');
		}
	}

	/**
	 * Removes id i from both caches, so a record and a model stored under the same id leave
	 * together. resetSlot forwards here.
	 */
	public void evictRecordPair(int i, int unused) {
		try {
			synchronized (recordCache) {
				recordCache.remove(i, 803333613);
			}
			synchronized (modelCache) {
				modelCache.remove(i, 803333613);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.o(" + ')');
		}
	}

	/**
	 * Does the same soft clear as clearAll, but wraps any RuntimeException. clear(byte) forwards
	 * here.
	 */
	public void evictAllOld(byte i) {
		try {
			synchronized (recordCache) {
				recordCache.clearSoft(-1579767391);
			}
			synchronized (modelCache) {
				modelCache.clearSoft(-1638474140);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.v(" + ')');
		}
	}

	/**
	 * Another copy of the unwrapped load path in fetchRecord. Only the arguments passed to
	 * fileFor, getFile and decodeLoop differ.
	 */
	public ObjectDef readRecord(int recordId) {
		ObjectDef locdefinition;
		synchronized (recordCache) {
			locdefinition = (ObjectDef) recordCache.get(recordId);
		}
		if (null != locdefinition)
			return locdefinition;
		byte[] packed;
		synchronized (archive) {
			int indexId = (ResourceType.current.groupFor(recordId, -844812529));
			int archiveId = (ResourceType.current.fileFor(recordId, 2026841941));
			packed = archive.getFile(indexId, archiveId, -2046427784);
		}
		locdefinition = new ObjectDef();
		locdefinition.id = 108648623 * recordId;
		locdefinition.store = this;
		if (null != packed)
			locdefinition.decodeLoop(new ByteStream(packed), -1966314081);
		locdefinition.postDecode(1634783301);
		synchronized (recordCache) {
			recordCache.put(locdefinition, recordId);
		}
		return locdefinition;
	}

	/**
	 * Unwrapped form of evictRecordPair: the id leaves recordCache first, then modelCache.
	 */
	public void removeRecord(int recordId) {
		synchronized (recordCache) {
			recordCache.remove(recordId, 803333613);
		}
		synchronized (modelCache) {
			modelCache.remove(recordId, 803333613);
		}
	}

	/**
	 * Returns the ModelEntry for id only when isReady reports true. On a miss, a new entry is
	 * created and cached before the check. A not-ready entry therefore stays cached, and later
	 * calls find that same entry while it remains there. The whole lookup runs under the
	 * modelCache lock.
	 */
	public ModelEntry getModel(int id) {
		synchronized (modelCache) {
			ModelEntry entry = (ModelEntry) modelCache.get(id);
			if (entry == null) {
				entry = new ModelEntry(id);
				modelCache.put(entry, id);
			}
			// null here means the entry exists but is not ready; it is still left in the cache.
			if (!entry.isReady(-1318537958))
				return null;
			return entry;
		}
	}

	/**
	 * Same as getModel; only the argument given to isReady differs.
	 */
	public ModelEntry getModelAlt(int id) {
		synchronized (modelCache) {
			ModelEntry entry = (ModelEntry) modelCache.get(id);
			if (entry == null) {
				entry = new ModelEntry(id);
				modelCache.put(entry, id);
			}
			if (!entry.isReady(1468350305))
				return null;
			return entry;
		}
	}

	/**
	 * Creates both caches before anything else can use them. If archive is non-null, it runs
	 * ResourceType.current.validate and then prepares the archive's last group. The two linked
	 * archives go to SteeringBehaviors.setDefaultStores, and that call runs even when archive is
	 * null.
	 */
	public ArchiveCache(ClientMode configFileSource, ClientConfig3 configDefinitionResolver, Archive archive, Archive primaryLinked, Archive secondaryLinked, RecordLoader cache) {
		try {
			recordCache = new EndIndexHolder(64);
			modelCache = new EndIndexHolder(100);
			this.archive = archive;
			meta = cache;
			if (null != this.archive) {
				// The last group index is groupCount minus one. For example, a groupCount of 5
				// gives 4, while a groupCount of 0 gives -1, which is passed as is to
				// prepareGroup.
				int i = this.archive.groupCount((byte) -77) - 1;
				ResourceType.current.validate((byte) -29);
				this.archive.prepareGroup(i, 183881120);
			}
			SteeringBehaviors.setDefaultStores(primaryLinked, secondaryLinked, 2, -2089341809);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.<init>(" + ')');
		}
	}

	/**
	 * Same check-create-ready sequence as getModel, under the modelCache lock.
	 */
	public ModelEntry getModelSecond(int id) {
		synchronized (modelCache) {
			ModelEntry entry = (ModelEntry) modelCache.get(id);
			if (entry == null) {
				entry = new ModelEntry(id);
				modelCache.put(entry, id);
			}
			if (!entry.isReady(-1305121485)) {
				return null;
			}
			return entry;
		}
	}

	/**
	 * Same trims as evictRecords, but any RuntimeException propagates unwrapped.
	 */
	public void flushAll() {
		synchronized (recordCache) {
			recordCache.trim(126250349);
		}
		synchronized (modelCache) {
			modelCache.trim(126250349);
		}
	}

	/**
	 * A further copy of the unwrapped record load path. It caches even an undecoded definition
	 * when getFile returns null.
	 */
	public ObjectDef loadEntry(int id) {
		ObjectDef locdefinition;
		synchronized (recordCache) {
			locdefinition = (ObjectDef) recordCache.get(id);
		}
		if (null != locdefinition)
			return locdefinition;
		byte[] packed;
		synchronized (archive) {
			int indexId = (ResourceType.current.groupFor(id, -844812529));
			int archiveId = (ResourceType.current.fileFor(id, -897943042));
			packed = archive.getFile(indexId, archiveId, -1843674086);
		}
		locdefinition = new ObjectDef();
		locdefinition.id = 108648623 * id;
		locdefinition.store = this;
		if (null != packed)
			locdefinition.decodeLoop(new ByteStream(packed), -1924288744);
		locdefinition.postDecode(1634783301);
		synchronized (recordCache) {
			recordCache.put(locdefinition, id);
		}
		return locdefinition;
	}

	/**
	 * Runs the same soft clear of both caches as clearAll, one lock at a time.
	 */
	public void resetCaches() {
		synchronized (recordCache) {
			recordCache.clearSoft(10404324);
		}
		synchronized (modelCache) {
			modelCache.clearSoft(608765380);
		}
	}

	/**
	 * Same as getModel, except that a RuntimeException is wrapped with a tag before it is
	 * rethrown.
	 */
	public ModelEntry getModelChecked(int id, int i) {
		try {
			synchronized (modelCache) {
				ModelEntry entry = (ModelEntry) modelCache.get(id);
				if (entry == null) {
					entry = new ModelEntry(id);
					modelCache.put(entry, id);
				}
				if (!entry.isReady(-410582063))
					return null;
				return entry;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.b(" + ')');
		}
	}

	/**
	 * Soft-clears recordCache and then modelCache; only the arguments passed to clearSoft differ
	 * from clearAll.
	 */
	public void clearSoft() {
		synchronized (recordCache) {
			recordCache.clearSoft(-1541841546);
		}
		synchronized (modelCache) {
			modelCache.clearSoft(-489281740);
		}
	}

	/**
	 * Another soft clear of both caches, with its own clearSoft arguments.
	 */
	public void clearOld() {
		synchronized (recordCache) {
			recordCache.clearSoft(95991587);
		}
		synchronized (modelCache) {
			modelCache.clearSoft(-45603464);
		}
	}

	/**
	 * Reads an index id from the int stack, asks sessionState.musicSettings.canCombine about it
	 * and stores the answer. The two adjustments to intSp are equal and opposite, so intSp ends
	 * where it started and the result lands one slot below it.
	 */
	static final void pushArchiveStatus(ScriptState3 frame, int i) {
		try {
			int indexId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.musicSettings.canCombine(indexId, -2083415103);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.atl(" + ')');
		}
	}

	/**
	 * Moves intSp by one step and writes localPlayer.emoteTicks, multiplied by -207305481, into
	 * the slot just below the new position.
	 */
	static final void pushCurrentValue(ScriptState3 frame, int i) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -207305481 * ClientState.localPlayer.emoteTicks;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.vh(" + ')');
		}
	}

	/**
	 * Places a SceneLocation into the scene. An active location is placed when sizeX reads
	 * negative or Display.canUseMode accepts sizeX and sizeY against the scene's loc data. An
	 * inactive one is placed when needsRefresh is set, the tile lies inside the map edge, and
	 * lifetime and frameCount pass the same kind of check. bool chooses ActionType.applyTileAction
	 * over CharTable.placeTile.
	 */
	static final void processPendingMove(SceneLocation halo, boolean bool, byte i) {
		try {
			if (halo.active) {
				if (halo.sizeX * -1128389925 < 0 || Display.canUseMode((client.sceneMap.getLocData((byte) 93)), -1128389925 * halo.sizeX, halo.sizeY * 706046397, 1978369423)) {
					// The active branch places using sizeX, sizeZ and sizeY, and gives
					// applyTileAction a null owner. Dirty state is then reset whichever call was
					// made.
					if (!bool)
						CharTable.placeTile(halo.plane * 531801961, -874416567 * halo.type, (halo.tileX * 988819395), halo.tileY * 914448695, -1128389925 * halo.sizeX, halo.sizeZ * 873414423, halo.sizeY * 706046397, -1, 0, (byte) 113);
					else
						ActionType.applyTileAction(halo.plane * 531801961, -874416567 * halo.type, halo.tileX * 988819395, halo.tileY * 914448695, null, -2146465573);
					halo.resetAllDirty((byte) -6);
				}
			// tiles on the outer edge of the map are skipped
			} else if (halo.needsRefresh && halo.tileX * 988819395 >= 1 && halo.tileY * 914448695 >= 1 && 988819395 * halo.tileX <= client.sceneMap.getWidth(-1810063721) - 2 && 914448695 * halo.tileY <= client.sceneMap.getHeight(-664146868) - 2 && (halo.lifetime * 2086075423 < 0 || (Display.canUseMode((client.sceneMap.getLocData((byte) -31)), 2086075423 * halo.lifetime, halo.frameCount * 1214309783, 1496599616)))) {
				// Bounds example: on a map 104 tiles wide, tileX must lie in 1..102, because the
				// upper test is the width minus 2. The same rule applies to tileY against the
				// height.
				if (!bool)
					CharTable.placeTile(halo.plane * 531801961, -874416567 * halo.type, halo.tileX * 988819395, halo.tileY * 914448695, halo.lifetime * 2086075423, halo.tag * 1485173167, halo.frameCount * 1214309783, -1, 0, (byte) 44);
				else
					ActionType.applyTileAction(halo.plane * 531801961, -874416567 * halo.type, halo.tileX * 988819395, halo.tileY * 914448695, halo.owner, -2141262907);
				// Clearing needsRefresh means this branch places the location only once until the
				// flag is set again.
				halo.needsRefresh = false;
				// Dirty state is reset only on the placeTile path, and only when the placed values
				// match the size fields. That means either lifetime and sizeX both read -1, or
				// lifetime, tag and frameCount equal sizeX, sizeZ and sizeY.
				if (!bool && halo.lifetime * 2086075423 == -1128389925 * halo.sizeX && -1 == -1128389925 * halo.sizeX)
					halo.resetAllDirty((byte) -16);
				else if (!bool && 2086075423 * halo.lifetime == halo.sizeX * -1128389925 && halo.sizeZ * 873414423 == halo.tag * 1485173167 && halo.frameCount * 1214309783 == halo.sizeY * 706046397)
					halo.resetAllDirty((byte) -5);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.h(" + ')');
		}
	}

	/**
	 * Draws the root interface and then updates the viewport for a hover target. It returns at
	 * once when rootInterface reads -1.
	 */
	static final void applyViewport(int i) {
		try {
			if (-1 == -1757403577 * client.rootInterface)
				return;
			// mouseX and mouseY start from sharedCache.getIndex and getLevel. They are replaced by
			// the x and y of the node that pollLastNode returns from peekQueue, if there is one.
			int mouseX = (ClientState2.sharedCache.getIndex(-1633064459));
			int mouseY = (ClientState2.sharedCache.getLevel((short) -13237));
			StreamOpcode sprite = ((StreamOpcode) client.peekQueue.pollLastNode((byte) 45));
			if (null != sprite) {
				mouseX = sprite.getX(-542848075);
				mouseY = sprite.getY(1716302455);
			}
			// A component dragged at the root (no drag parent) is dragged over the whole screen
			// from the origin, and the drag area is marked set.
			if (client.draggedComponent != null && ObjectModel.nullModel == client.dragParent) {
				client.dragPending = true;
				client.dragAreaX = 0;
				client.dragAreaY = 0;
				client.dragAreaWidth = 818543473 * ScaleFloatSource.pendingCount;
				client.dragAreaHeight = RecordDefinition.counter * 984588445;
			}
			// The root is drawn from origin 0,0 with sizes from pendingCount and counter, using
			// the chosen mouse position.
			InterfaceRenderer.drawInterface(null, client.rootInterface * -1757403577, 0, 0, ScaleFloatSource.pendingCount * -529003061, -1486327045 * RecordDefinition.counter, 0, 0, mouseX, mouseY, 1221978488);
			// updateViewport runs only after drawing, and only while hoverTarget is non-null, with
			// the same mouse position.
			if (null != client.hoverTarget)
				ClientTask.updateViewport(mouseX, mouseY, (byte) 123);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.ks(" + ')');
		}
	}

	static final void switchActiveSlot(ScriptState3 frame, int i) {
		try {
			// Reads the new slot value; intSp is moved one step and left there.
			int slot = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// keybindQuaternary is set, the preferences saved and clientInfoSent cleared only when
			// the value differs from the current one.
			if (InterfaceHandler.sessionState.keybindQuaternary.getValue((byte) 1) != slot) {
				InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.keybindQuaternary, slot, -2107924438);
				ClientState2.storeSessionData((byte) 55);
				client.clientInfoSent = false;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "re.anf(" + ')');
		}
	}

	/**
	 * Overload that forwards to evictRecords. The static type of the argument decides which
	 * overload runs: an int argument trims both caches, while a byte argument picks clear(byte)
	 * and soft-clears them instead.
	 */
	public void clear(int dummy) {
		this.evictRecords(dummy);
	}

	public void clear(byte dummy) {
		this.evictAllOld(dummy);
	}

	/**
	 * Forwards to evictRecordPair, removing id from both caches.
	 */
	public void resetSlot(int id, int dummy) {
		this.evictRecordPair(id, dummy);
	}
}
