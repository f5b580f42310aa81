/*
 * Caches map element definitions loaded from an archive, and decodes server packets for a session.
 * CacheHolder keeps two EndIndexHolder caches, each guarded by its own monitor. Lookups read only
 * largeCache; on a miss they load the definition bytes from archive under its lock, decode them
 * into an ObjectDefinition4 and store the result back in largeCache. The remove, clear and trim
 * methods act on both caches, one after the other. The static processScript is a resumable reader:
 * across calls it gathers the opcode, size and payload from the session's socket, then dispatches
 * on the packet type to update shared client state.
 */
package unnamed;

import java.io.IOException;

public class CacheHolder {
	/**
	 * Every method that removes, clears or trims entries does the same here right after
	 * largeCache, each under its own monitor. Definition lookups never consult this cache.
	 */
	EndIndexHolder smallCache;
	/**
	 * Set once from the constructor's fourth argument.
	 */
	final Archive auxArchive;
	/**
	 * Source of the raw definition bytes; each getFile call in this class runs while holding this
	 * object's monitor.
	 */
	final Archive archive;
	/**
	 * Holds decoded ObjectDefinition4 entries keyed by id. Every get and put on it happens inside
	 * synchronized (largeCache), and the init and resize methods replace the reference outright.
	 */
	EndIndexHolder largeCache;
	/**
	 * Capacity the constructor gives largeCache.
	 */
	public static final int LARGE_CACHE_SIZE = 128;
	/**
	 * Capacity the constructor gives smallCache.
	 */
	public static final int SMALL_CACHE_SIZE = 64;

	/**
	 * Drops id from both caches, so the next lookup of id rebuilds it from the archive. A runtime
	 * failure in either remove is rethrown, wrapped with a tag that names this method.
	 */
	public void removeEntry(int arg0, byte arg1) {
		try {
			// Each cache is locked on its own and released before the other is taken. No method in
			// this class holds two of its monitors at once, so these calls cannot deadlock against
			// each other.
			synchronized (largeCache) {
				largeCache.remove(arg0, 803333613);
			}
			synchronized (smallCache) {
				smallCache.remove(arg0, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.o(" + ')');
		}
	}

	/**
	 * Runs clearSoft on both caches in the same large-then-small order as every other bulk
	 * operation here; the entries argument is passed nowhere.
	 */
	public void clearCache(int entries) {
		try {
			synchronized (largeCache) {
				largeCache.clearSoft(-1799107611);
			}
			synchronized (smallCache) {
				smallCache.clearSoft(-690898737);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.v(" + ')');
		}
	}

	/** The name the memory reset (TextResolver.initializeHandles) calls clearCache by. */
	public void clear(int entries) {
		this.clearCache(entries);
	}

	/**
	 * Replaces both caches with new, empty ones of the given capacities, so every previously
	 * cached definition is rebuilt on its next lookup.
	 */
	public void initCaches(int largeCacheSize, int smallCacheSize, int smallCacheSize2) {
		try {
			largeCache = new EndIndexHolder(largeCacheSize);
			smallCache = new EndIndexHolder(smallCacheSize);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.b(" + ')');
		}
	}

	/** The map element definition of id, loaded and cached on a miss (getDefinitionOrDefault). */
	public ObjectDefinition4 get(int id, int dummy) {
		return this.getDefinitionOrDefault(id, dummy);
	}

	/**
	 * Same lookup as get: goes through getDefinitionOrDefault.
	 */
	public ObjectDefinition4 getDefinition(int id, int dummy) {
		return this.getDefinitionOrDefault(id, dummy);
	}

	/** New caches of the given sizes, as initCaches. */
	public void setCacheSize(int largeCacheSize, int smallCacheSize, int dummy) {
		this.initCaches(largeCacheSize, smallCacheSize, dummy);
	}

	/**
	 * Runs trim on largeCache and then on smallCache, each under its own lock. Runtime failures
	 * come back wrapped with this method's tag.
	 */
	public void trimCache(int unused) {
		try {
			synchronized (largeCache) {
				largeCache.trim(126250349);
			}
			synchronized (smallCache) {
				smallCache.trim(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.g(" + ')');
		}
	}

	/**
	 * Returns the definition for id, building it on a miss: check the cache under its lock, fetch
	 * the bytes under the archive lock, decode, then store under the cache lock again. The three
	 * locks are taken in sequence, never nested, so a slow archive read does not block other
	 * readers of the cache.
	 */
	public ObjectDefinition4 getDefinition(int id) {
		ObjectDefinition4 cachedDef;
		synchronized (largeCache) {
			cachedDef = (ObjectDefinition4) largeCache.get(id);
		}
		// A hit returns at once and never touches the archive.
		if (cachedDef != null) {
			return cachedDef;
		}
		byte[] defData;
		synchronized (archive) {
			// The group number comes from ConfigConstants.objectGroup and the file number is the
			// id itself.
			defData = archive.getFile((ConfigConstants.objectGroup.id * -1604926995), id, -1809442736);
		}
		// A definition is built even when getFile returned null. A missing file therefore yields a
		// definition holding only its defaults plus whatever postDecode sets, and that result is
		// cached like any other.
		ObjectDefinition4 newDef = new ObjectDefinition4();
		// The field named brightness receives id times -690281037. ctx points back at this holder,
		// so the new definition can reach it.
		newDef.brightness = (id * -690281037);
		newDef.ctx = this;
		// Stream decoding only happens when bytes were found; the byte argument is fixed per call
		// site.
		if (null != defData) {
			newDef.readStream(new ByteStream(defData), (byte) -117);
		}
		// postDecode runs on both paths and after any stream data, so it sees the final decoded
		// fields.
		newDef.postDecode((byte) 1);
		synchronized (largeCache) {
			// Keyed by id, so the next call for the same id takes the hit path above.
			largeCache.put(newDef, id);
		}
		return newDef;
	}

	/**
	 * Empties both caches with clearSoft, large first, then small.
	 */
	public void releaseAll() {
		synchronized (largeCache) {
			largeCache.clearSoft(-821331839);
		}
		synchronized (smallCache) {
			smallCache.clearSoft(835902962);
		}
	}

	/**
	 * Same cache-then-archive-then-store path as getDefinition(int), differing only in the fixed
	 * arguments passed to getFile and readStream.
	 */
	public ObjectDefinition4 lookupDefinition(int id) {
		ObjectDefinition4 cachedDef;
		synchronized (largeCache) {
			cachedDef = (ObjectDefinition4) largeCache.get(id);
		}
		if (cachedDef != null) {
			return cachedDef;
		}
		byte[] defData;
		synchronized (archive) {
			defData = archive.getFile((ConfigConstants.objectGroup.id * -1604926995), id, -1645655517);
		}
		ObjectDefinition4 newDef = new ObjectDefinition4();
		newDef.brightness = (id * -690281037);
		newDef.ctx = this;
		if (null != defData) {
			newDef.readStream(new ByteStream(defData), (byte) 57);
		}
		newDef.postDecode((byte) 1);
		synchronized (largeCache) {
			largeCache.put(newDef, id);
		}
		return newDef;
	}

	/**
	 * Builds caches of LARGE_CACHE_SIZE (128) and SMALL_CACHE_SIZE (64) and keeps both archives.
	 * Any runtime failure during setup is rethrown wrapped with a constructor tag.
	 */
	public CacheHolder(ClientMode configSource, ClientConfig3 configContext, Archive mainArchive, Archive intPrefsArchive) {
		try {
			largeCache = new EndIndexHolder(LARGE_CACHE_SIZE);
			smallCache = new EndIndexHolder(SMALL_CACHE_SIZE);
			this.archive = mainArchive;
			auxArchive = intPrefsArchive;
			// Queries the archive's entry count for the object group as part of construction.
			this.archive.getEntryCount((ConfigConstants.objectGroup.id * -1604926995), -762856366);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.<init>(" + ')');
		}
	}

	/**
	 * Like initCaches without error wrapping: both caches become new, empty holders of the given
	 * sizes.
	 */
	public void resizeCaches(int largeSize, int smallSize) {
		largeCache = new EndIndexHolder(largeSize);
		smallCache = new EndIndexHolder(smallSize);
	}

	/**
	 * Identical to resizeCaches; cached definitions are lost and rebuilt on demand.
	 */
	public void recreateCaches(int largeSize, int smallSize) {
		largeCache = new EndIndexHolder(largeSize);
		smallCache = new EndIndexHolder(smallSize);
	}

	/**
	 * Trims largeCache and then smallCache without wrapping failures.
	 */
	public void refreshCaches() {
		synchronized (largeCache) {
			largeCache.trim(126250349);
		}
		synchronized (smallCache) {
			smallCache.trim(126250349);
		}
	}

	/**
	 * Removes id from both caches; the same body backs discardEntry, dropEntry, invalidateEntry
	 * and forgetEntry below.
	 */
	public void purgeEntry(int id) {
		synchronized (largeCache) {
			largeCache.remove(id, 803333613);
		}
		synchronized (smallCache) {
			smallCache.remove(id, 803333613);
		}
	}

	/**
	 * Drops id from both caches, large then small.
	 */
	public void discardEntry(int id) {
		synchronized (largeCache) {
			largeCache.remove(id, 803333613);
		}
		synchronized (smallCache) {
			smallCache.remove(id, 803333613);
		}
	}

	/**
	 * Drops id from both caches, large then small.
	 */
	public void dropEntry(int id) {
		synchronized (largeCache) {
			largeCache.remove(id, 803333613);
		}
		synchronized (smallCache) {
			smallCache.remove(id, 803333613);
		}
	}

	/**
	 * Drops id from both caches, large then small.
	 */
	public void invalidateEntry(int id) {
		synchronized (largeCache) {
			largeCache.remove(id, 803333613);
		}
		synchronized (smallCache) {
			smallCache.remove(id, 803333613);
		}
	}

	/**
	 * Drops id from both caches, large then small.
	 */
	public void forgetEntry(int id) {
		synchronized (largeCache) {
			largeCache.remove(id, 803333613);
		}
		synchronized (smallCache) {
			smallCache.remove(id, 803333613);
		}
	}

	/**
	 * clearSoft on both caches, as in releaseAll.
	 */
	public void clearAll() {
		synchronized (largeCache) {
			largeCache.clearSoft(1218946173);
		}
		synchronized (smallCache) {
			smallCache.clearSoft(94511240);
		}
	}

	/**
	 * clearSoft on both caches, as in releaseAll.
	 */
	public void reset() {
		synchronized (largeCache) {
			largeCache.clearSoft(778312326);
		}
		synchronized (smallCache) {
			smallCache.clearSoft(-1525526732);
		}
	}

	/**
	 * The lookup behind get, getDefinition(int, int) and getEntry. It follows the same
	 * cache-then-archive path as getDefinition(int), and any runtime failure is rethrown wrapped
	 * with this method's tag. The second argument is not consulted.
	 */
	public ObjectDefinition4 getDefinitionOrDefault(int id, int unused) {
		try {
			ObjectDefinition4 cachedDef;
			synchronized (largeCache) {
				cachedDef = (ObjectDefinition4) largeCache.get(id);
			}
			if (cachedDef != null) {
				return cachedDef;
			}
			byte[] defData;
			synchronized (archive) {
				defData = archive.getFile((ConfigConstants.objectGroup.id * -1604926995), id, -1866600065);
			}
			ObjectDefinition4 newDef = new ObjectDefinition4();
			newDef.brightness = (id * -690281037);
			newDef.ctx = this;
			if (null != defData) {
				newDef.readStream(new ByteStream(defData), (byte) -43);
			}
			newDef.postDecode((byte) 1);
			synchronized (largeCache) {
				largeCache.put(newDef, id);
			}
			return newDef;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.t(" + ')');
		}
	}

	/**
	 * Builds the cache's label followed by the tag LocationRegistry.colorTag returns for 0xffffff
	 * and then " >". For a label of "Bank" the result is "Bank", that tag, and " >".
	 */
	static String formatLabel(LinkedCache cache, int index) {
		try {
			return (cache.label + LocationRegistry.colorTag(16777215, (byte) 7) + " >");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "st.bp(" + ')');
		}
	}

	// Reads one packet from the session's stream and handles it; false stops packet processing for this cycle.
	static final boolean processScript(Session session, byte flag) throws IOException {
		try {
			// Both the writer and the outbox buffer are fetched up front. A null writer means
			// there is nothing to read from, so the cycle stops with no state changed.
			SocketStream stream = session.getWriter((byte) 1);
			BitStream bs = session.outbox;
			if (stream == null) {
				return false;
			}
			// A null packetType means no header has been completed yet. Otherwise this call
			// resumes at the size or payload stage of a packet whose type is already known.
			if (session.packetType == null) {
				// headerPending is true until the first opcode byte of a packet has arrived. It is
				// cleared right after that byte, so that if the second byte of a two-byte opcode
				// is missing and the call returns false, the next call fetches only the missing
				// byte.
				if (session.headerPending) {
					if (!stream.isAvailable(1, 1236261271)) {
						return false;
					}
					stream.readIntoBuffer(session.outbox.data, 0, 1, -604348577);
					// Every read in this method adds to bytesReceived and zeroes idleCycles.
					session.bytesReceived += 1551494767;
					session.idleCycles = 0;
					session.headerPending = false;
				}
				// The opcode is decoded from the start of the outbox buffer, where the first byte
				// was stored.
				bs.position = 0;
				// A large opcode takes one more byte, read into index 1 directly behind the first.
				if (bs.isLargeOpcode((short) -22070)) {
					if (!stream.isAvailable(1, 705752177)) {
						return false;
					}
					stream.readIntoBuffer(session.outbox.data, 1, 1, -2081935314);
					session.bytesReceived += 1551494767;
					session.idleCycles = 0;
				}
				// Re-armed so that the packet after this one starts by reading a fresh first byte.
				session.headerPending = true;
				OpCode[] types = PacketReader.buildTypeArray(-854478097);
				int opcode = bs.readOpcode(-447182423);
				// An opcode outside the type table ends processing with an IOException naming the
				// opcode and the buffer position.
				if (opcode < 0 || opcode >= types.length) {
					throw new IOException(opcode + " " + bs.position * -1100769151);
				}
				session.packetType = types[opcode];
				// The type's opArg sets the size rule checked below: a positive value is a fixed
				// payload length, -1 means a one-byte length follows and -2 a two-byte length.
				session.packetSize = -1701448303 * session.packetType.opArg;
			}
			// One-byte length: the byte becomes the payload size, so 0x20 means 32 payload bytes.
			// Returning false before it arrives leaves packetType set, so the next call jumps
			// straight back here.
			if (session.packetSize * -1083223351 == -1) {
				if (!stream.isAvailable(1, 1868043735)) {
					return false;
				}
				stream.read(bs.data, 0, 1, 691102175);
				session.packetSize = (bs.data[0] & 0xff) * -1745131655;
				session.bytesReceived += 1551494767;
				session.idleCycles = 0;
			}
			// Two-byte length: both bytes land at the buffer start and are decoded from position 0
			// as an unsigned short, so 0x01 0x00 means 256 bytes.
			if (-2 == session.packetSize * -1083223351) {
				if (!stream.isAvailable(2, 1632814119)) {
					return false;
				}
				stream.read(bs.data, 0, 2, -1834163322);
				bs.position = 0;
				session.packetSize = bs.readUnsignedShort(-1889040551) * -1745131655;
				session.bytesReceived -= 1191977762;
				session.idleCycles = 0;
			}
			// The payload is read only once all of it is available, so no handler ever sees a
			// partial packet, and a zero size skips the read entirely. Rewinding to 0 first means
			// every handler parses from the start of the buffer, and leftovers from an earlier
			// packet never matter.
			if (-1083223351 * session.packetSize > 0) {
				if (!stream.isAvailable(-1083223351 * session.packetSize, -84337084)) {
					return false;
				}
				bs.position = 0;
				stream.read(bs.data, 0, -1083223351 * session.packetSize, 1174165114);
				session.bytesReceived += -583220441 * session.packetSize;
				session.idleCycles = 0;
			}
			// Shifts the last three packet types along; the unknown-type report at the end prints
			// them.
			session.thirdLastType = session.secondLastType;
			session.secondLastType = session.lastType;
			session.lastType = session.packetType;
			// From here each branch handles one type and clears packetType so the next call starts
			// a fresh header. It returns true to keep reading or false to end this cycle's packet
			// processing. Many branches call Record.prepareUpdate before they change interface
			// state.
			if (OpCode.MOVE_COMPONENT == session.packetType) {
				// Two little-endian ints, target then source; initSegment receives them the other
				// way round, source first.
				int targetId = bs.readIntLE(1116358681);
				int sourceId = bs.readIntLE(1116358681);
				Record.prepareUpdate(1860875520);
				LoadException.initSegment(sourceId, targetId, 1993343465);
				session.packetType = null;
				return true;
			}
			if (OpCode.COMPONENT_VALUE == session.packetType) {
				int componentId = bs.readIntLE(1116358681);
				int value = bs.readIntME(1078429928);
				Record.prepareUpdate(1898418549);
				// in the first commit's order: the record is keyed by the second int (readIntME)
				UrlFetchTask.configureSlot(value, componentId, 1392705110);
				session.packetType = null;
				return true;
			}
			if (OpCode.VARBIT_LARGE == session.packetType) {
				// The varbit id goes through loadIndexed, and the int value is stored with
				// storeFlagChecked. VARBIT_SMALL below differs only in carrying a single unsigned
				// byte.
				int varbitId = bs.readUnsignedShortAdd((byte) 41);
				int value = bs.readIntME(583889201);
				ResourceDownloader.defaultLoader.scratch.storeFlagChecked(SceneLocEffect.pendingTarget.loadIndexed(varbitId, -1380475683), value, 16711935);
				session.packetType = null;
				return true;
			}
			if (OpCode.VARBIT_SMALL == session.packetType) {
				int varbitId = bs.readUnsignedShortAdd((byte) 90);
				int value = bs.readUnsignedByteAdd(1722525035);
				ResourceDownloader.defaultLoader.scratch.storeFlagChecked(SceneLocEffect.pendingTarget.loadIndexed(varbitId, -161308206), value, 16711935);
				session.packetType = null;
				return true;
			}
			if (OpCode.REGION_LOAD == session.packetType) {
				// Copies the payload from the current read position into its own BitStream,
				// because the outbox buffer is reused for the next packet while the loader holds
				// on to its data. Option index 1 sends the job to ShapeType.sharedCodec, anything
				// else to client.world. Returning false stops reading packets this cycle once the
				// load is queued.
				BitStream copy = new BitStream(session.packetSize * -1083223351);
				System.arraycopy(session.outbox.data, -1100769151 * session.outbox.position, copy.data, 0, -1083223351 * session.packetSize);
				TileCoord.reloadState(678335609);
				if (InterfaceHandler.sessionState.clientOptions.getIndex((byte) 0) == 1) {
					ShapeType.sharedCodec.submit(new ReflectionLoader(OpFlags.NONE, copy), 1888131535);
				} else {
					client.world.submit(new ReflectionLoader(OpFlags.NONE, copy), 453013405);
				}
				session.packetType = null;
				return false;
			}
			if (session.packetType == OpCode.GAME_MESSAGE) {
				// Layout: smart type, int channel, flag byte, a name if bit 0 is set, a display
				// name if bit 1 is also set (otherwise the name again), then the text.
				int type = bs.readSmart(1830221793);
				int channelId = bs.readInt((byte) 17);
				int flags = bs.readUnsignedByte((byte) -1);
				String name = "";
				String displayName = name;
				if ((flags & 1) != 0) {
					name = bs.readString(840934856);
					if ((flags & 2) != 0) {
						displayName = bs.readString(840934856);
					} else {
						displayName = name;
					}
				}
				String text = bs.readString(840934856);
				// Type 99 goes to ChatLog and 98 to a notification; neither is filtered. For other
				// types, a non-empty display name that ParticleType.containsName matches drops the
				// message.
				if (99 == type) {
					ChatLog.appendLog(text, -1623245121);
				} else if (type == 98) {
					GameClient.showNotification(text, -548231762);
				} else {
					if (!displayName.equals("") && ParticleType.containsName(displayName, 2027748886)) {
						session.packetType = null;
						return true;
					}
					ScriptHandler.addMessage(type, channelId, name, displayName, name, text, -1581135739);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.MOVE_SUBINTERFACE) {
				// Moves the sub-interface open under sourceId to key targetId. Whatever is open at
				// targetId is cleared first, with the second argument true when there is no source
				// or the two widths differ.
				int targetId = bs.readIntIME(-850419657);
				int sourceId = bs.readInt((byte) 5);
				Record.prepareUpdate(528146670);
				LinkedNode2 source = (LinkedNode2) client.openInterfaces.get(sourceId);
				LinkedNode2 target = (LinkedNode2) client.openInterfaces.get(targetId);
				if (null != target) {
					ReconnectTask.clearLinkedNodes(target, source == null || source.width * -1207761511 != target.width * -1207761511, false, -1804581553);
				}
				if (source != null) {
					source.unlink((byte) 22);
					// Unlinked before the put, so the node sits in openInterfaces under only the
					// new key.
					client.openInterfaces.put(source, targetId);
				}
				Actor sourceWidget = BitUtil.getWidget(sourceId, -1432766395);
				if (sourceWidget != null) {
					Dispatcher2.markDirty(sourceWidget, (byte) -19);
				}
				Actor targetWidget = BitUtil.getWidget(targetId, -1677706301);
				if (null != targetWidget) {
					Dispatcher2.markDirty(targetWidget, (byte) -4);
					// The upper 16 bits of the widget id pick the interface's frame buffer to
					// revalidate; an id of 0x00A10003 picks index 0xA1 (161).
					ClientOps.revalidate(LookupTables.frameBuffers[-1301034373 * targetWidget.id >>> 16], targetWidget, true, -1873273555);
				}
				// A set root interface is notified with 1; RUN_ROOT_SCRIPTS further down notifies
				// it with 0.
				if (-1 != client.rootInterface * -1757403577) {
					Messages.notifyEntity(-1757403577 * client.rootInterface, 1, (short) -16247);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.PING == session.packetType) {
				// Answers at once with a PING_REPLY: the current fps first, then the first int in
				// ME byte order, then the second as a plain int, written through
				// session.writePacket.
				int first = bs.readInt((byte) 59);
				int second = bs.readInt((byte) 116);
				OutgoingPacket packet = PacketFactory.createSession(DataType.PING_REPLY, session.output, (byte) 7);
				packet.buffer.putByteAdd128(1490987697 * client.fps, -792999301);
				packet.buffer.writeIntME(first, 228580085);
				packet.buffer.writeInt(second, (byte) -83);
				session.writePacket(packet, 987033273);
				session.packetType = null;
				return true;
			}
			if (OpCode.SET_ZONE == session.packetType) {
				// Reads the plane into SteeringBehaviors.sequence, then the zone's Y and X as
				// signed bytes shifted left by 3 into tile units. A byte of 6 gives tile 48, and
				// CLEAR_ZONE treats that zone as tiles 48 to 55.
				SteeringBehaviors.sequence = bs.readUnsignedByte((byte) -1) * 1495377431;
				BaseCoords.baseY = (bs.readByte(1388721361) << 3) * 1312194255;
				SceneActions.zoneX = (bs.readByteNeg(1575213919) << 3) * 741304621;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.VARP_LARGE) {
				// The varp id resolves through RequestWorker.sharedLoader.lookup, and the full int
				// is written with writeFlag.
				int varpId = bs.readUnsignedShortAdd((byte) 107);
				int value = bs.readIntIME(-1177110816);
				ResourceDownloader.defaultLoader.scratch.writeFlag(RequestWorker.sharedLoader.lookup(varpId, 2024984656), value, -44563769);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.HEADER_TEXT) {
				// A payload longer than 2 bytes carries the caption string, otherwise the
				// localized default from Localization.strings is used. Any non-empty payload then
				// gives an unsigned short header value, and an empty one gives -1.
				SceneObjectDef.caption = -1083223351 * session.packetSize > 2 ? bs.readCString(840934856) : Localization.strings.get(TypeKind.sharedPool, 1941866651);
				client.headerValue = (session.packetSize * -1083223351 > 0 ? bs.readUnsignedShort(-1889040551) : -1) * -1949244721;
				// An unsigned 65535 is overwritten with a fixed stored value instead of being kept
				// as read.
				if (65535 == -1938103249 * client.headerValue) {
					client.headerValue = 1949244721;
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.INSTANCE_LOAD) {
				// Same copy-and-submit sequence as REGION_LOAD, but built with OpFlags.COLOR_ONLY
				// and routed by option index 15; it also ends this cycle's reading.
				BitStream copy = new BitStream(session.packetSize * -1083223351);
				System.arraycopy(session.outbox.data, session.outbox.position * -1100769151, copy.data, 0, -1083223351 * session.packetSize);
				TileCoord.reloadState(1271958852);
				if (InterfaceHandler.sessionState.clientOptions.getIndex((byte) 15) == 1) {
					ShapeType.sharedCodec.submit(new ReflectionLoader(OpFlags.COLOR_ONLY, copy), 1674745736);
				} else {
					client.world.submit(new ReflectionLoader(OpFlags.COLOR_ONLY, copy), -163994861);
				}
				session.packetType = null;
				return false;
			}
			if (OpCode.CLEAR_INVENTORY == session.packetType) {
				// showInterface gets the inventory id and bit 0 of the next byte. The id then goes
				// into the 32-entry changedInventories ring at (updated count - 1) & 0x1f, so
				// counts 1 and 33 both use slot 0 and only the latest 32 changes survive.
				int inventoryId = bs.readUnsignedShort(-1889040551);
				WidgetNode.showInterface(inventoryId, (bs.readUnsignedByte((byte) -1) & 1) == 1, (byte) 0);
				client.changedInventories[(client.changedInventoryCount += 300850635) * -1558470685 - 1 & 0x1f] = inventoryId;
				session.packetType = null;
				return true;
			}
			if (OpCode.PUBLIC_CHAT_MODE == session.packetType) {
				// An id EnumLookup cannot match falls back to EnumKind.MINUS_TWO, so
				// setActiveScene never receives null.
				int modeId = bs.readUnsignedByte((byte) -1);
				EnumKind mode = (EnumKind) EnumLookup.forId(EnumKind.valuesCopy(), modeId, 877915416);
				if (mode == null) {
					mode = EnumKind.MINUS_TWO;
				}
				CacheEntry3.setActiveScene(mode, (byte) 126);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ENABLE_FEATURE) {
				// Calls resetFrame with true; DISABLE_FEATURE makes the same call with false.
				PingWorker.resetFrame(true, -140729107);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.MOUSE_MODE) {
				int mode = bs.readUnsignedByteAdd(1420968627);
				Record.prepareUpdate(1557311997);
				client.mouseMode = mode * 1296763817;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PLAY_MUSIC) {
				// A little-endian track id of 65535 becomes -1 before playMusic; a volume byte
				// follows.
				int trackId = bs.readUnsignedShortLE((byte) -7);
				if (trackId == 65535) {
					trackId = -1;
				}
				int volume = bs.readUnsignedByteAdd(1501599510);
				SoundSystem.player.playMusic(trackId, volume, -1993470614);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ZONE_ADD_OBJECT) {
				// No fields are read here: the body is left to ActionSender.applyZoneUpdate, which
				// receives only the ZoneUpdate kind. The other ZONE_ cases below follow the same
				// pattern.
				ActionSender.applyZoneUpdate(ZoneUpdate.ADD_OBJECT, 1460703554);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PLAY_JINGLE) {
				// A jingle id of 65535 becomes -1; a negated delay byte follows.
				int jingleId = bs.readUnsignedShort(-1889040551);
				if (jingleId == 65535) {
					jingleId = -1;
				}
				int delay = bs.readUnsignedByteNeg(16982438);
				SoundSystem.player.playJingle(jingleId, delay, (byte) 40);
				session.packetType = null;
				return true;
			}
			if (OpCode.EVENT_MASK == session.packetType) {
				// Reads one int mask for each index in [from, to), even when no child exists at
				// that index, so later masks stay aligned. With from 2 and to 5, masks go to
				// children 2, 3 and 4. A missing frame buffer skips the whole loop, which is
				// harmless because the next payload is read from offset 0.
				int interfaceId = bs.readUnsignedShort(-1889040551);
				int from = bs.readUnsignedShort(-1889040551);
				int to = bs.readUnsignedShort(-1889040551);
				Record.prepareUpdate(-229550725);
				if (null != LookupTables.frameBuffers[interfaceId]) {
					for (int index = from; index < to; index++) {
						int mask = bs.readIntReverse(-1911025830);
						if (index < LookupTables.frameBuffers[interfaceId].children.length && LookupTables.frameBuffers[interfaceId].children[index] != null) {
							LookupTables.frameBuffers[interfaceId].children[index].eventMask = mask * 454190757;
						}
					}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_TEXT) {
				// Little-endian widget id, then the text, both handed to
				// WidgetScrollbar.queueMessage.
				int widgetId = bs.readUnsignedShortLE((byte) -42);
				String text = bs.readString(840934856);
				Record.prepareUpdate(-245622455);
				WidgetScrollbar.queueMessage(widgetId, text, 1040862017);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_REMOVE_OBJECT == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.REMOVE_OBJECT, 1261702635);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_SCROLL) {
				// The second int is stored in the remoteImageId field of the entry that
				// lookupEntry returns for the widget.
				int widgetId = bs.readIntME(2061110085);
				int scroll = bs.readIntIME(193158432);
				Record.prepareUpdate(988312696);
				BitUtil.lookupEntry(widgetId, -1816892363).remoteImageId = -499360695 * scroll;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ZONE_UPDATE_OBJECT) {
				ActionSender.applyZoneUpdate(ZoneUpdate.UPDATE_OBJECT, -816183260);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PRIVATE_CHAT_MODE) {
				int modeId = bs.readUnsignedByte((byte) -1);
				// An unmatched id falls back to SignedKind.MINUS_TWO before setClientSocket.
				SignedKind mode = (SignedKind) EnumLookup.forId(ClientConfig.getTypes((byte) -3), modeId, 877915416);
				if (null == mode) {
					mode = SignedKind.MINUS_TWO;
				}
				PcmEncoder.setClientSocket(mode, -2089855043);
				session.packetType = null;
				return true;
			}
			if (OpCode.CLOSE_SUBINTERFACE == session.packetType) {
				int targetId = bs.readIntLE(1116358681);
				Record.prepareUpdate(1788325660);
				// Closes the sub-interface open under targetId, if there is one.
				LinkedNode2 target = (LinkedNode2) client.openInterfaces.get(targetId);
				if (target != null) {
					ReconnectTask.closeSubInterface(target, true, false, -2008504224);
				}
				// The server's close ends the wait of a clicked continue (set where its packet is sent, else
				// released after 15 cycles by HostPinger), so the next continue goes out; no group is tested.
				if (client.pendingTarget != null) {
					Dispatcher2.markDirty(client.pendingTarget, (byte) -22);
					client.pendingTarget = null;
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.RESET_ANIMATIONS == session.packetType) {
				// No fields; resetCamera runs after prepareUpdate.
				Record.prepareUpdate(-345118921);
				ActionScheduler.resetCamera(-1392340817);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_ADD_LOC == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.ADD_LOC, -719014305);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.OPEN_URL) {
				// When fullscreen is supported and an app frame exists, the window mode is
				// switched first, using the level from privacySettings.
				if (DisplayUtils.fullscreenSupported && null != ZoomState.appFrame) {
					DisplayModes.setWindowMode(InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355), -1, -1, false, -191240791);
				}
				// Everything after the leading flag byte (size - 1 bytes) is copied into its own
				// ByteStream; a 40-byte packet gives a 39-byte buffer holding the URL and an
				// optional label.
				byte[] data = new byte[session.packetSize * -1083223351 - 1];
				boolean hasLabel = bs.readUnsignedByte((byte) -1) == 1;
				bs.readBytes(data, 0, session.packetSize * -1083223351 - 1, (byte) 97);
				ByteStream reader = new ByteStream(data);
				String url = reader.readString(840934856);
				// An empty label is replaced by the URL. openUrl is tried only when scripting is
				// enabled and the OS name does not start with "mac"; if it is skipped or returns
				// false, openJsUrl gets the label.
				if (hasLabel) {
					String label = reader.readString(840934856);
					if (label.length() == 0) {
						label = url;
					}
					if (!client.jsEnabled || SystemInfo.osName.startsWith("mac") || !AbstractRenderer2.openUrl(url, 1, PacketCode.SHOW.codeString((byte) 75), (short) -19837)) {
						Timer.openJsUrl(label, true, client.urlFlags, -1913166002);
					}
				} else {
					Timer.openJsUrl(url, true, client.urlFlags, -1913166002);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.CHANNEL_MESSAGE == session.packetType) {
				// A flag byte picks the channel (1 for GameClient.sharedHandle, otherwise
				// Input.sharedAgdService). Then come the sender, a 16-bit high part and a 32-bit
				// low part of the message id, and a rank byte.
				boolean friendsChannel = bs.readUnsignedByte((byte) -1) == 1;
				String name = bs.readString(840934856);
				long high = bs.readUnsignedShort(-1889040551);
				long low = bs.readIntReverse(-2034991795);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) 8), bs.readUnsignedByte((byte) -1), 877915416);
				// The id joins the two parts: high 2 and low 7 give 8589934599.
				long messageId = low + (high << 32);
				boolean blocked = false;
				Holder channel = friendsChannel ? GameClient.sharedHandle : Input.sharedAgdService;
				// Without a channel of that kind the message is dropped unread.
				if (channel != null) {
					int index = 0;
					// Scans all 100 remembered ids; a repeat is dropped. Only after a clean scan
					// does a filterable rank apply the reply restrictions and then the name check.
					while (true) {
						if (index >= 100) {
							if (rank.filterable) {
								if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
									blocked = true;
									break;
								}
								if (ParticleType.containsName(name, -809170982)) {
									blocked = true;
								}
							}
							break;
						}
						if (client.messageIds[index] == messageId) {
							blocked = true;
							break;
						}
						index++;
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					// An accepted id is stored at messageIdIndex, which then wraps modulo 100, so
					// index 99 moves on to 0 and overwrites the oldest id.
					client.messageIds[-1173103667 * client.messageIdIndex] = messageId;
					client.messageIdIndex = (1 + client.messageIdIndex * -1173103667) % 100 * -1930655483;
					// Angle brackets are escaped in the text. Friends-channel messages post as
					// type 41, the other channel as 44, with the channel title attached.
					String text = NodeLinkedList.escapeAngleBrackets(PageReaderHandle.readString(bs, 1597848721), (byte) -37);
					int type = friendsChannel ? 41 : 44;
					// A rank priority other than -1 prefixes its image tag to both displayed
					// names.
					if (-1 != 93455253 * rank.priority) {
						Slot.addEntry(type, 0, SceneHitTester.imageTag(93455253 * rank.priority, -1976457567) + name, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + name,
								name, text, channel.title, -1, -403307290);
					} else {
						Slot.addEntry(type, 0, name, name, name, text, channel.title, -1, 2998460);
					}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.VARC_UPDATE) {
				// The varc table is created on first use, so a VARC_UPDATE after CLEAR_VARCS
				// rebuilds it. The decoded entry's key is also logged in the 32-entry changedVarcs
				// ring.
				if (Input.tableCache == null) {
					Input.tableCache = new BaseTable(ObjectLoader.varcTypes);
				}
				PendingEntry entry = ObjectLoader.varcTypes.decodeEntry(bs, -766551091);
				Input.tableCache.store.setObject(-1992123221 * entry.key, entry.value, 788210505);
				client.changedVarcs[(client.changedVarcCount -= 845024477) * -857156469 - 1 & 0x1f] = entry.key * -1992123221;
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_ITEM == session.packetType) {
				// configureWidget kind 3 with the item id and amount; WIDGET_PLAYER_MODEL uses the
				// same kind with the local player index.
				int widgetId = bs.readIntME(369898413);
				int itemId = bs.readUnsignedShortLE((byte) 10);
				int amount = bs.readIntME(-372999517);
				Record.prepareUpdate(1557712434);
				World.configureWidget(widgetId, 3, itemId, amount, (byte) 0);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SOUND_EFFECT) {
				// Fields: sound id (65535 becomes -1), repeat, delay, volume, range. It is
				// submitted on the EFFECT_SOUND slot with StateToken.GLOBAL; SOUND_EFFECT_VOLUME
				// below has the same layout and call.
				int soundId = bs.readUnsignedShort(-1889040551);
				if (65535 == soundId) {
					soundId = -1;
				}
				int repeat = bs.readUnsignedByte((byte) -1);
				int delay = bs.readUnsignedShort(-1889040551);
				int volume = bs.readUnsignedByte((byte) -1);
				int range = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.submitOp(PlayerInfoSource.current, soundId, repeat, volume, PlayerSlot.EFFECT_SOUND.getId(1905858526), StateToken.GLOBAL, 0.0F, 0.0F, null, 0, range, delay, -379627745);
				session.packetType = null;
				return true;
			}
			if (OpCode.VARP_SMALL == session.packetType) {
				// The value comes from readByteSub as a signed byte, so writeFlag can receive a
				// negative number.
				int varpId = bs.readUnsignedShort(-1889040551);
				byte value = bs.readByteSub(-892730432);
				ResourceDownloader.defaultLoader.scratch.writeFlag(RequestWorker.sharedLoader.lookup(varpId, 2008814772), value, -983431062);
				session.packetType = null;
				return true;
			}
			if (OpCode.OPEN_URL_RAW == session.packetType) {
				if (DisplayUtils.fullscreenSupported && ZoomState.appFrame != null) {
					DisplayModes.setWindowMode(InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355), -1, -1, false, -1352095817);
				}
				// The whole payload is the URL, turned into a string by LightingData.decodeString
				// and opened through openJsUrl after the same window-mode switch as OPEN_URL.
				byte[] data = new byte[-1083223351 * session.packetSize];
				bs.readBytes(data, 0, session.packetSize * -1083223351, (byte) 51);
				Timer.openJsUrl(LightingData.decodeString(data, 0, -1083223351 * session.packetSize, (short) 75), true, client.urlFlags, -1913166002);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PRIVATE_MESSAGE) {
				// Same id and dedup scheme as CHANNEL_MESSAGE, but there is no channel, and the
				// display name is optional. After a clean scan a filterable rank is blocked by the
				// reply restrictions, and failing those, by a name match on the display name.
				boolean hasDisplayName = bs.readUnsignedByte((byte) -1) == 1;
				String name = bs.readString(840934856);
				String displayName = name;
				if (hasDisplayName) {
					displayName = bs.readString(840934856);
				}
				long high = bs.readUnsignedShort(-1889040551);
				long low = bs.readIntReverse(-1939618264);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) -45), bs.readUnsignedByte((byte) -1), 877915416);
				long messageId = low + (high << 32);
				boolean blocked = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.filterable) {
							if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
								blocked = true;
							} else if (ParticleType.containsName(displayName, 835044117)) {
								blocked = true;
							}
						}
						break;
					}
					if (client.messageIds[index] == messageId) {
						blocked = true;
						break;
					}
					index++;
				}
				if (!blocked) {
					client.messageIds[-1173103667 * client.messageIdIndex] = messageId;
					client.messageIdIndex = -1930655483 * ((client.messageIdIndex * -1173103667 + 1) % 100);
					String text = NodeLinkedList.escapeAngleBrackets(PageReaderHandle.readString(bs, 1597848721), (byte) -25);
					// Staff ranks post as type 7, everyone else as type 3, with no channel title.
					int type = rank.staff ? 7 : 3;
					if (-1 != rank.priority * 93455253) {
						Slot.addEntry(type, 0, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + name, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + displayName,
								name, text, null, -1, -1831752491);
					} else {
						Slot.addEntry(type, 0, name, displayName, name, text, null, -1, 1466262279);
					}
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.CLAN_MEMBER == session.packetType) {
				// Name, optional display name, world, then a rank byte, where -128 marks a
				// removal. Otherwise the member is updated or inserted in
				// SessionInfo.pendingBuffers, which keeps BitFlag.serialCounter members sorted by
				// sortKey.
				String name = bs.readString(840934856);
				String displayName;
				if (bs.readUnsignedByte((byte) -1) == 1) {
					displayName = bs.readString(840934856);
				} else {
					displayName = name;
				}
				int world = bs.readUnsignedShort(-1889040551);
				byte rank = bs.readByte(-66215742);
				boolean removed = false;
				if (-128 == rank) {
					removed = true;
				}
				if (!removed) {
					String worldName = bs.readString(840934856);
					ConfigEntry member = new ConfigEntry();
					member.name = name;
					member.displayName = displayName;
					// sortKey is the cleaned display name, the same key CLAN_SETUP sorts by.
					member.sortKey = ClientOps2.cleanString(member.displayName, ModelLoader.archiveIndex, -1300763130);
					member.world = 1383422511 * world;
					member.rank = rank;
					member.worldName = worldName;
					int index;
					// Scans backwards from the last member. An equal key updates that member in
					// place and ends the packet; the first smaller key stops the scan. With keys
					// a, c, e and a new d, the scan stops at c and d is inserted at index 2.
					for (index = BitFlag.serialCounter * 1178628647 - 1; index >= 0; index--) {
						int comparison = SessionInfo.pendingBuffers[index].sortKey.compareTo(member.sortKey);
						if (0 == comparison) {
							SessionInfo.pendingBuffers[index].world = 1383422511 * world;
							SessionInfo.pendingBuffers[index].rank = rank;
							SessionInfo.pendingBuffers[index].worldName = worldName;
							if (displayName.equals(ClientState.localPlayer.baseName)) {
								EventTask.ownRank = rank;
							}
							client.clanUpdateTick = 1696075085 * client.cycleCounter;
							session.packetType = null;
							return true;
						}
						if (comparison < 0) {
							break;
						}
					}
					// When the array is already full, the member is not added.
					if (BitFlag.serialCounter * 1178628647 >= SessionInfo.pendingBuffers.length) {
						session.packetType = null;
						return true;
					}
					// Moves every member after the insertion point one slot right to open index +
					// 1.
					for (int shift = 1178628647 * BitFlag.serialCounter - 1; shift > index; shift--) {
						SessionInfo.pendingBuffers[1 + shift] = SessionInfo.pendingBuffers[shift];
					}
					if (0 == BitFlag.serialCounter * 1178628647) {
						SessionInfo.pendingBuffers = new ConfigEntry[100];
					}
					SessionInfo.pendingBuffers[1 + index] = member;
					BitFlag.serialCounter -= 1700274793;
					// The local player's own entry also refreshes EventTask.ownRank.
					if (displayName.equals(ClientState.localPlayer.baseName)) {
						EventTask.ownRank = rank;
					}
				} else {
					if (0 == 1178628647 * BitFlag.serialCounter) {
						session.packetType = null;
						return true;
					}
					// Finds the first member whose display name and world both match, shifts the
					// later members down over it and nulls the freed last slot. When nothing
					// matches, the list is unchanged.
					int index;
					for (index = 0; index < BitFlag.serialCounter * 1178628647 && (!SessionInfo.pendingBuffers[index].displayName.equals(displayName) || world != SessionInfo.pendingBuffers[index].world * -685495089); index++) {}
					if (index < 1178628647 * BitFlag.serialCounter) {
						for (; index < BitFlag.serialCounter * 1178628647 - 1; index++) {
							SessionInfo.pendingBuffers[index] = SessionInfo.pendingBuffers[index + 1];
						}
						BitFlag.serialCounter -= -1700274793;
						SessionInfo.pendingBuffers[1178628647 * BitFlag.serialCounter] = null;
					}
				}
				// Stamps clanUpdateTick with the current cycle for both the add and the remove
				// path.
				client.clanUpdateTick = client.cycleCounter * 1696075085;
				session.packetType = null;
				return true;
			}
			if (OpCode.REGION_CHANGE == session.packetType) {
				// Records the region id, resets world sync and the scene, then reads the region
				// flags and a byte-length block copied into ModelLoader.texturePack. The read
				// position is moved past that block by hand, and returning false stops packet
				// reading for this cycle.
				int regionId = bs.readUnsignedShort(-1889040551);
				client.cutsceneStartCycle = -1005068425;
				client.openInterfaceId = -1056148737 * regionId;
				client.clientMode = -293183455;
				client.extraArchive.checkFile(client.openInterfaceId * 1481280767, 1827490566);
				WorldSync.reset(219635987);
				SceneResetter.clearAll(-1101020677);
				client.regionFlags = -504643487 * bs.readUnsignedShort(-1889040551);
				int length = bs.readUnsignedByte((byte) -1);
				ModelLoader.texturePack = new ByteStream(length);
				ModelLoader.texturePack.writeBytes(bs.data, bs.position * -1100769151, length, 1718318559);
				bs.position += -1923831935 * length;
				session.packetType = null;
				return false;
			}
			if (OpCode.CHAT_LOG == session.packetType) {
				FlagState.setLabel(bs.readString(840934856), 324380386);
				session.packetType = null;
				return true;
			}
			if (OpCode.SET_MUSIC_TRACK == session.packetType) {
				int trackId = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.setMusicTrack(trackId, -565739792);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ARRAY_UPDATE) {
				// Hands the stream and payload size to ArrayUtil.decode, which reads the body.
				ArrayUtil.decode(bs, -1083223351 * session.packetSize, 1001388397);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.GRAPHICS_UPDATE) {
				// The sprite cache reads its own update from the stream, bounded by the payload
				// size.
				MiscUtil.spriteCache.readUpdate(bs, session.packetSize * -1083223351, (short) 16383);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_EVENT_FLAGS) {
				// Applies eventFlags to each slot of one widget from from to to, inclusive; 65535
				// in either bound becomes -1. For slot -1 with no stored entry, extra comes from
				// the widget's own settings.
				int from = bs.readUnsignedShort(-1889040551);
				if (65535 == from) {
					from = -1;
				}
				int widgetId = bs.readIntLE(1116358681);
				int to = bs.readUnsignedShortLE((byte) -46);
				if (65535 == to) {
					to = -1;
				}
				int eventFlags = bs.readIntME(624494288);
				Record.prepareUpdate(1310588036);
				for (int slot = from; slot <= to; slot++) {
					// The key puts the widget id above bit 32 and adds the slot: widget 5, slot 3
					// gives 21474836483.
					long key = ((long) widgetId << 32) + slot;
					FlagSet existing = (FlagSet) client.widgetSettings.findWithRetry(key);
					FlagSet updated;
					// A stored entry passes on its extra value and is unlinked, so the put leaves
					// one entry per key. A new entry for any slot other than -1 gets extra -1.
					if (existing == null) {
						if (-1 == slot) {
							updated = new FlagSet(eventFlags, BitUtil.lookupEntry(widgetId, -1365826351).settings.extra * 973406809);
						} else {
							updated = new FlagSet(eventFlags, -1);
						}
					} else {
						updated = new FlagSet(eventFlags, existing.extra * 973406809);
						existing.unlink((byte) 48);
					}
					client.widgetSettings.put(updated, key);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SPECIAL_VALUE) {
				// When isSpecialKind holds for the game state, the short is scaled by 2.5 and
				// truncated, so 101 becomes 252. Both paths stamp statsTick.
				if (ParticleType.isSpecialKind(client.gameState * 999126357, 2085103669)) {
					client.frameSkipCount = (int) (bs.readUnsignedShort(-1889040551) * 2.5F) * -458602325;
				} else {
					client.frameSkipCount = bs.readUnsignedShort(-1889040551) * -873167862;
				}
				client.statsTick = client.cycleCounter * 928515231;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.HINT_OFFSET) {
				// Two subtracted bytes, stored as chatFilterMode and selectionOption in that
				// order.
				client.chatFilterMode = bs.readUnsignedByteSub((byte) 56) * 1221945817;
				client.selectionOption = bs.readUnsignedByteSub((byte) 67) * 1707586997;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_TOOLTIP) {
				String text = bs.readString(840934856);
				// Text first, then the widget id; setObjectName receives them the other way round.
				int widgetId = bs.readInt((byte) 51);
				Record.prepareUpdate(1382327);
				StateKind.setObjectName(widgetId, text, (byte) -57);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ZONE_REMOVE_LOC) {
				ActionSender.applyZoneUpdate(ZoneUpdate.REMOVE_LOC, -1664966371);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_ANIMATE_LOC == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.ANIMATE_LOC, 955951545);
				session.packetType = null;
				return true;
			}
			if (OpCode.STOP_SOUNDS == session.packetType) {
				SoundSystem.player.stopAll(832381994);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_PROJECTILE == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.PROJECTILE, 2068736293);
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_PLAYER_MODEL == session.packetType) {
				int widgetId = bs.readIntME(-995550396);
				Record.prepareUpdate(1277559779);
				World.configureWidget(widgetId, 3, client.localIndex * -1520757137, 0, (byte) 0);
				session.packetType = null;
				return true;
			}
			if (OpCode.SOUND_EFFECT_DELAYED == session.packetType) {
				int soundId = bs.readUnsignedShort(-1889040551);
				if (65535 == soundId) {
					soundId = -1;
				}
				int repeat = bs.readUnsignedByte((byte) -1);
				int delay = bs.readUnsignedShort(-1889040551);
				int volume = bs.readUnsignedByte((byte) -1);
				int range = bs.readUnsignedShort(-1889040551);
				int duration = bs.readUnsignedShort(-1889040551);
				// createOp builds the effect without submitting it; when it returns null, nothing
				// is scheduled. Otherwise the duration and delay decide when it plays.
				ActionOp effect = SoundSystem.player.createOp(PlayerInfoSource.current, SoundSystem.player, soundId, repeat, volume, PlayerSlot.EFFECT_SOUND.getId(1684480654), StateToken.GLOBAL, 0.0F, 0.0F, null, 0, range, false,
						1844711631);
				if (null != effect) {
					SoundSystem.player.scheduleEffect(effect, duration, delay, (byte) -8);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.IGNORE_LIST) {
				// Records repeat until the read position reaches the payload size. Flag bit 0
				// marks a rename, matched by previous name; without it the entry is matched by
				// name. A match sets name to null, so no new entry is added.
				while (-1100769151 * bs.position < session.packetSize * -1083223351) {
					int flags = bs.readUnsignedByte((byte) -1);
					boolean renamed = 1 == (flags & 1);
					String name = bs.readString(840934856);
					String previousName = bs.readString(840934856);
					String note = bs.readString(840934856);
					for (int index = 0; index < client.ignoreCount * -221079683; index++) {
						ScriptOps6 entry = client.ignoreList[index];
						if (renamed) {
							// A rename replaces the title and keeps the old title as subtitle,
							// leaving the description alone.
							if (previousName.equals(entry.title)) {
								entry.title = name;
								entry.subtitle = previousName;
								name = null;
								break;
							}
						} else if (name.equals(entry.title)) {
							entry.title = name;
							entry.subtitle = previousName;
							entry.description = note;
							name = null;
							break;
						}
					}
					// Unmatched names are appended while fewer than 400 entries exist; flag bit 1
					// sets enabled, but only on new entries.
					if (null != name && -221079683 * client.ignoreCount < 400) {
						ScriptOps6 entry = new ScriptOps6();
						client.ignoreList[client.ignoreCount * -221079683] = entry;
						entry.title = name;
						entry.subtitle = previousName;
						entry.description = note;
						entry.enabled = 2 == (flags & 2);
						client.ignoreCount += 1510726101;
					}
				}
				client.socialTick = client.cycleCounter * -1107069057;
				session.packetType = null;
				return true;
			}
			if (OpCode.TRADE_CHAT_MODE == session.packetType) {
				int modeId = bs.readUnsignedByte((byte) -1);
				// An unmatched kind id falls back to StateKind.KIND_MINUS_TWO.
				StateKind mode = (StateKind) EnumLookup.forId(SampleQueue.getKinds(-1065631195), modeId, 877915416);
				if (mode == null) {
					mode = StateKind.KIND_MINUS_TWO;
				}
				IndexKind.setActiveStream(mode, -1658949876);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.HINT_POSITION) {
				// -1 clears the focus point. Otherwise bits 14-27 give tile X and bits 0-13 tile
				// Y. Both are made relative to the scene base, raised to 0 when below it and
				// capped at the scene size above it.
				int coord = bs.readInt((byte) 90);
				Record.prepareUpdate(1546873064);
				if (-1 == coord) {
					Clock2.focusX = 1310499485;
					ArchiveIndex.instanceCount = 2089481311;
				} else {
					TileCoord base = client.world.getBase(-1222530832);
					int tileX = coord >> 14 & 0x3fff;
					int tileY = coord & 0x3fff;
					int localX = tileX - base.x * 1292907015;
					if (localX < 0) {
						localX = 0;
					} else if (localX >= client.world.getWidth(-387369782)) {
						localX = client.world.getWidth(-944747986);
					}
					int localY = tileY - base.y * -1426797015;
					if (localY < 0) {
						localY = 0;
					} else if (localY >= client.world.getHeight(-664146868)) {
						localY = client.world.getHeight(-664146868);
					}
					// The stored point is (local << 9) + 256, halfway across a 512-unit tile;
					// local X 10 gives 5376.
					Clock2.focusX = ((localX << 9) + 256) * -1310499485;
					ArchiveIndex.instanceCount = -2089481311 * ((localY << 9) + 256);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.CLAN_UPDATE == session.packetType) {
				client.clanTick = -757923277 * client.cycleCounter;
				// The flag byte picks UrlResource.cacheHolder (1) or ValueNode.pool, and a
				// ScriptLoader read from the rest of the stream applies the change to it.
				boolean own = bs.readUnsignedByte((byte) -1) == 1;
				ScriptLoader update = new ScriptLoader(bs);
				EntryTable channel;
				if (own) {
					channel = UrlResource.cacheHolder;
				} else {
					channel = ValueNode.pool;
				}
				update.apply(channel, 219038885);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.LOC_SUBINTERFACE) {
				// Fields arrive in a fixed mixed order, but the four keys are always passed to
				// openSubInterface as first, second, third, fourth. The trigger records interface
				// id, shape and loc id; TILE_, NPC_, ENTITY_ and AREA_SUBINTERFACE follow the same
				// scheme.
				int targetId = bs.readIntLE(1116358681);
				int shape = bs.readUnsignedByteNeg(16982438);
				int firstKey = bs.readInt((byte) 12);
				int thirdKey = bs.readIntIME(-383378151);
				int secondKey = bs.readInt((byte) 36);
				int fourthKey = bs.readInt((byte) 114);
				int interfaceId = bs.readUnsignedShortAdd((byte) 46);
				int locId = bs.readUnsignedShort(-1889040551);
				Record.prepareUpdate(1127638027);
				ObjectSpawner.openSubInterface(targetId, new ObjectActionTrigger(interfaceId, shape, locId), new int[]{firstKey, secondKey, thirdKey, fourthKey}, false, 2080385536);
				session.packetType = null;
				return true;
			}
			if (OpCode.MODEL_ZOOM == session.packetType) {
				// Angle, widget id, pitch and distance are reordered to widget, pitch, distance,
				// angle for createTrackedObject.
				int angle = bs.readUnsignedShort(-1889040551);
				int widgetId = bs.readIntME(443192765);
				int pitch = bs.readUnsignedByteNeg(16982438);
				int distance = bs.readUnsignedShort(-1889040551);
				Record.prepareUpdate(1534813484);
				Graphics2.createTrackedObject(widgetId, pitch, distance, angle, (byte) 3);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_MIRROR) {
				int widgetId = bs.readInt((byte) 58);
				boolean mirrored = bs.readUnsignedByte((byte) -1) == 1;
				Record.prepareUpdate(240681969);
				// Applies the boolean after prepareUpdate, as the other widget packets do.
				AnimatedSprite.setMirrored(widgetId, mirrored, (short) 12537);
				session.packetType = null;
				return true;
			}
			if (OpCode.RESET_VARPS == session.packetType) {
				// Empties every value in the scratch store before the ring count below moves on.
				ResourceDownloader.defaultLoader.scratch.clearAll((byte) 79);
				// Moves the changed-varp ring count (read as * -1186833611) on by 32, its whole length.
				client.configChangeCount -= 823401568;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WORLD_FLAGS) {
				// A reversed signed short, stored as interactingPlayerIndex.
				client.interactingPlayerIndex = bs.readShortReversed(1532385338) * -124382871;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ZONE_GRAPHIC) {
				ActionSender.applyZoneUpdate(ZoneUpdate.GRAPHIC, 1110888534);
				session.packetType = null;
				return true;
			}
			if (OpCode.INVENTORY_PARTIAL == session.packetType) {
				// Reads slot updates until the payload ends: a smart slot, an item id, and for
				// non-zero ids an amount byte where 255 escapes to a full int. Ids are stored
				// minus one, so 0 becomes -1 with amount 0 and 996 becomes 995.
				int inventoryId = bs.readUnsignedShort(-1889040551);
				boolean flagged = (bs.readUnsignedByte((byte) -1) & 1) == 1;
				while (-1100769151 * bs.position < -1083223351 * session.packetSize) {
					int slot = bs.readSmart(2085112476);
					int itemId = bs.readUnsignedShort(-1889040551);
					int amount = 0;
					if (0 != itemId) {
						amount = bs.readUnsignedByte((byte) -1);
						if (amount == 255) {
							amount = bs.readInt((byte) 96);
						}
					}
					ModeHandler.setTableEntry(inventoryId, slot, itemId - 1, amount, flagged, 263616922);
				}
				// Logs the inventory once per packet in the 32-entry changedInventories ring, not
				// once per slot.
				client.changedInventories[(client.changedInventoryCount += 300850635) * -1558470685 - 1 & 0x1f] = inventoryId;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.CLAN_SETUP) {
				client.clanUpdateTick = client.cycleCounter * 1696075085;
				// An empty payload leaves the clan: name, owner, member count and member list are
				// all cleared.
				if (0 == -1083223351 * session.packetSize) {
					client.clanName = null;
					client.clanOwner = null;
					BitFlag.serialCounter = 0;
					SessionInfo.pendingBuffers = null;
					session.packetType = null;
					return true;
				}
				client.clanOwner = bs.readString(840934856);
				if (bs.readUnsignedByte((byte) -1) == 1) {
					// An owner display name, when present, is read only to move past it.
					bs.readString(840934856);
				}
				client.clanName = bs.readString(840934856);
				ModeFlag.sizeCode = bs.readByte(-984678747);
				int count = bs.readUnsignedByte((byte) -1);
				// A count of 255 keeps the current member list, while still taking the new owner,
				// name and size code.
				if (count == 255) {
					session.packetType = null;
					return true;
				}
				BitFlag.serialCounter = count * -1700274793;
				// Members fill a fresh 100-slot array. A member whose display name equals the
				// local player's base name also sets EventTask.ownRank.
				ConfigEntry[] members = new ConfigEntry[100];
				for (int index = 0; index < BitFlag.serialCounter * 1178628647; index++) {
					members[index] = new ConfigEntry();
					members[index].name = bs.readString(840934856);
					if (bs.readUnsignedByte((byte) -1) == 1) {
						members[index].displayName = bs.readString(840934856);
					} else {
						members[index].displayName = members[index].name;
					}
					members[index].sortKey = ClientOps2.cleanString(members[index].displayName, ModelLoader.archiveIndex, -404781513);
					members[index].world = bs.readUnsignedShort(-1889040551) * 1383422511;
					members[index].rank = bs.readByte(-1190882589);
					members[index].worldName = bs.readString(840934856);
					if (members[index].displayName.equals(ClientState.localPlayer.baseName)) {
						EventTask.ownRank = members[index].rank;
					}
				}
				// Bubble sort by sortKey: each pass moves the largest remaining key to the end,
				// and a pass with no swaps ends it. Keys c, a, b are sorted after two passes.
				int remaining = BitFlag.serialCounter * 1178628647;
				while (remaining > 0) {
					boolean sorted = true;
					remaining--;
					for (int index = 0; index < remaining; index++) {
						if (members[index].sortKey.compareTo(members[index + 1].sortKey) > 0) {
							ConfigEntry swap = members[index];
							members[index] = members[1 + index];
							members[index + 1] = swap;
							sorted = false;
						}
					}
					if (sorted) {
						break;
					}
				}
				// Published only once sorted, because CLAN_MEMBER's backward scan depends on the
				// order.
				SessionInfo.pendingBuffers = members;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PRIMARY_HOST) {
				String address = bs.readString(840934856);
				int id = bs.readUnsignedShort(-1889040551);
				// Stores the host and id in ActionSender.tempEntry and refreshes Caches;
				// SECONDARY_HOST does the same for archiveB and also points the cursor state at
				// it.
				ActionSender.tempEntry.host = address;
				ActionSender.tempEntry.id = -528156923 * id;
				Caches.refresh(1298261245);
				session.packetType = null;
				return true;
			}
			if (OpCode.SHOW_MESSAGE == session.packetType) {
				AbstractOverlayRenderer.handleCommand(bs.readCString(840934856), false, false, (byte) -78);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ARCHIVE_DATA) {
				// A flag byte, then size - 1 bytes read in reverse into data, passed to
				// ArchiveIndex2.handle.
				boolean flagged = bs.readUnsignedByte((byte) -1) == 1;
				byte[] data = new byte[-1083223351 * session.packetSize - 1];
				bs.readBytesReversed(data, 0, -1083223351 * session.packetSize - 1, 2059637227);
				ArchiveIndex2.handle(flagged, data, -681428310);
				session.packetType = null;
				return true;
			}
			if (OpCode.PROJECTILE == session.packetType) {
				// Flag bit 0 sets flagged. With bit 1, heightOffset is flags >> 2 and the end
				// height byte is taken as signed; without it, heightOffset is -1 and the end
				// height is multiplied by 4. An angle of 255 becomes -1.
				byte offsetX = bs.readByte(180318720);
				int startHeight = bs.readUnsignedByteNeg(16982438) * 4;
				int sourceX = bs.readUnsignedShortAdd((byte) 43);
				byte offsetY = bs.readByteNeg(1575213919);
				int flags = bs.readUnsignedByteSub((byte) 36);
				int delay = bs.readUnsignedShortLE((byte) -72);
				int targetIndex = bs.readShortAdd(636729543);
				int slope = bs.readUnsignedShort(-1889040551);
				int angle = bs.readUnsignedByteAdd(610872711);
				if (angle == 255) {
					angle = -1;
				}
				int endHeight = bs.readUnsignedByteNeg(16982438);
				int sourceIndex = bs.readShortAdd(873019121);
				int duration = bs.readUnsignedShort(-1889040551);
				int sourceY = bs.readUnsignedShort(-1889040551);
				int graphicId = bs.readUnsignedShortAdd((byte) 122);
				boolean flagged = (flags & 1) != 0;
				boolean hasHeightOffset = 0 != (flags & 2);
				int heightOffset = hasHeightOffset ? flags >> 2 : -1;
				int endHeightValue;
				if (hasHeightOffset) {
					endHeightValue = (byte) endHeight;
				} else {
					endHeightValue = endHeight * 4;
				}
				TileCoord base = client.world.getBase(2058196153);
				// The source is made relative to the scene base, and the destination is the source
				// plus the signed offsets: local (20, 30) with offsets (-3, 4) gives (17, 34).
				int localX = sourceX - -1709153266 * base.x;
				int localY = sourceY - base.y * 1441373266;
				int destX = offsetX + localX;
				int destY = offsetY + localY;
				// Queued only when both ends fall inside twice the scene width and height and
				// graphicId is not 65535. Positions are passed times 256 and heights shifted left
				// by 2.
				if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-918948853) * 2 && localY < client.world.getHeight(-664146868) * 2
						&& destX >= 0 && destY >= 0 && destX < client.world.getWidth(-2132096606) * 2 && destY < client.world.getHeight(-664146868) * 2
						&& graphicId != 65535) {
					ScriptOps7.queueSprite(graphicId, sourceIndex, targetIndex, heightOffset, endHeightValue << 2, startHeight << 2, localX * 256, localY * 256, 256 * destX, 256 * destY, duration, delay, angle,
							slope << 2, flagged, 0, 1239576678);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_SELF_MODEL == session.packetType) {
				int widgetId = bs.readIntLE(1116358681);
				Record.prepareUpdate(677737034);
				World.configureWidget(widgetId, 5, client.localIndex * -1520757137, 0, (byte) 0);
				session.packetType = null;
				return true;
			}
			if (OpCode.DISABLE_FEATURE == session.packetType) {
				PingWorker.resetFrame(false, -98665655);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.TOGGLE_STATE) {
				// An added byte of 1 turns ScriptOps3.debugEnabled on; any other value turns it
				// off.
				boolean enabled = bs.readUnsignedByteAdd(612838260) == 1;
				Record.prepareUpdate(1686377642);
				ScriptOps3.debugEnabled = enabled;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SYSTEM_MESSAGE) {
				String name = bs.readString(840934856);
				// formatId picks the decoder in OpFlags.textureCache that reads the text from the
				// stream, and is also passed to the chat entry, which is posted as type 19.
				int formatId = bs.readUnsignedShort(-1889040551);
				Slot.addEntry(19, 0, name, name, name, OpFlags.textureCache.get(formatId, (short) 16479).decode(bs, 125972873), null, formatId, -241177824);
				session.packetType = null;
				return true;
			}
			if (OpCode.RESET_COMPONENT == session.packetType) {
				// Removes the component through PageRemover.remove after prepareUpdate.
				int componentId = bs.readUnsignedShortLEAdd(-1115136259);
				Record.prepareUpdate(1318266687);
				PageRemover.remove(componentId, 1933912651);
				session.packetType = null;
				return true;
			}
			if (OpCode.START_TASK == session.packetType) {
				// Builds a HostLookup from the int, keeps it in ResourceStore.defaultRegistry and
				// runs it on a new minimum-priority thread; packet handling carries on without
				// waiting for it.
				int value = bs.readInt((byte) 64);
				ResourceStore.defaultRegistry = new HostLookup(value);
				Thread thread = new Thread(ResourceStore.defaultRegistry);
				thread.setPriority(Thread.MIN_PRIORITY);
				thread.start();
				session.packetType = null;
				return true;
			}
			if (OpCode.CLEAR_ZONE == session.packetType) {
				// Same zone fields as SET_ZONE in another order: Y, X, then plane.
				BaseCoords.baseY = (bs.readByteNeg(1575213919) << 3) * 1312194255;
				SceneActions.zoneX = (bs.readByte(362041447) << 3) * 741304621;
				SteeringBehaviors.sequence = bs.readUnsignedByteSub((byte) 61) * 1495377431;
				TileCoord base = client.world.getBase(-912123621);
				// Ground items are matched by hashKey, which holds plane in bits 28-29, X in bits
				// 0-13 and Y in bits 14-27, made relative to the scene base. Any item inside the
				// 8-by-8 zone on the zone's plane is unlinked, and its tile is refreshed when it
				// lies within the scene.
				for (LocationHolder spawn = (LocationHolder) client.groundItems.first(-776666958); spawn != null; spawn = (LocationHolder) client.groundItems.next((byte) 1)) {
					int plane = (int) (spawn.hashKey * 4326936679595120303L >> 28 & 3L);
					int localX = (int) (spawn.hashKey * 4326936679595120303L & 0x3fffL) - 1292907015 * base.x;
					int localY = (int) (4326936679595120303L * spawn.hashKey >> 14 & 0x3fffL) - base.y * -1426797015;
					if (plane == SteeringBehaviors.sequence * 1870131623 && localX >= -1385443675 * SceneActions.zoneX && localX < SceneActions.zoneX * -1385443675 + 8
							&& localY >= BaseCoords.baseY * 1132709935 && localY < 8 + BaseCoords.baseY * 1132709935) {
						spawn.unlink((byte) 44);
						if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-1690656336) && localY < client.world.getHeight(-664146868)) {
							HostLookup.updateSceneTile(SteeringBehaviors.sequence * 1870131623, localX, localY, 1328447515);
						}
					}
				}
				// Locs, and temporary locs in the loop after, that lie in the same zone and plane
				// are flagged active.
				for (SceneLocation object = (SceneLocation) SceneLocation.locs.head((byte) 45); object != null; object = (SceneLocation) SceneLocation.locs.pollNext((byte) 58)) {
					if (988819395 * object.tileX >= -1385443675 * SceneActions.zoneX && object.tileX * 988819395 < SceneActions.zoneX * -1385443675 + 8
							&& 914448695 * object.tileY >= 1132709935 * BaseCoords.baseY && 914448695 * object.tileY < 8 + BaseCoords.baseY * 1132709935
							&& SteeringBehaviors.sequence * 1870131623 == 531801961 * object.plane) {
						object.active = true;
					}
				}
				for (SceneLocation object = (SceneLocation) SceneLocation.tempLocs.head((byte) 45); null != object; object = (SceneLocation) SceneLocation.tempLocs.pollNext((byte) 126)) {
					if (988819395 * object.tileX >= SceneActions.zoneX * -1385443675 && object.tileX * 988819395 < -1385443675 * SceneActions.zoneX + 8
							&& object.tileY * 914448695 >= 1132709935 * BaseCoords.baseY && 914448695 * object.tileY < 1132709935 * BaseCoords.baseY + 8
							&& SteeringBehaviors.sequence * 1870131623 == object.plane * 531801961) {
						object.active = true;
					}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PUBLIC_CHAT) {
				// The sender is the local player when the index equals localIndex, otherwise the
				// entry in players. An empty slot ends the packet without reading the rest.
				int playerIndex = bs.readUnsignedShort(-1889040551);
				ActorEntity player;
				if (client.localIndex * -1520757137 == playerIndex) {
					player = ClientState.localPlayer;
				} else {
					player = client.players[playerIndex];
				}
				if (null == player) {
					session.packetType = null;
					return true;
				}
				int effects = bs.readUnsignedShort(-1889040551);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) 23), bs.readUnsignedByte((byte) -1), 877915416);
				// Bit 15 of effects marks quick chat: the bit is cleared, the message id comes
				// from Sessions.readEntry and the text from its model. Plain chat is escaped
				// instead. effects >> 8 and effects & 0xff then go to showChat, so 0x0203 gives 2
				// and 3.
				boolean quickChat = (effects & 0x8000) != 0;
				// A player with no base name or no definition gets no chat at all.
				if (null != player.baseName && null != player.definition) {
					boolean blocked = false;
					if (rank.filterable) {
						// Quick chat is exempt from the reply restrictions but not from the name
						// filter.
						if (!quickChat && (client.replyRestricted && !client.replyConsent || client.replyZapFlag)) {
							blocked = true;
						} else if (ParticleType.containsName(player.baseName, -105821144)) {
							blocked = true;
						}
					}
					if (!blocked) {
						int messageId = -1;
						String text;
						if (quickChat) {
							effects &= 0x7fff;
							ScriptHandler message = Sessions.readEntry(bs, (byte) -8);
							messageId = message.id * 1760603691;
							text = message.model.decode(bs, 1080409025);
						} else {
							text = NodeLinkedList.escapeAngleBrackets(PageReaderHandle.readString(bs, 1597848721), (byte) -102);
						}
						player.showChat(text.trim(), effects >> 8, effects & 0xff, -1028711713);
						int type;
						// Quick chat posts as type 17; other chat posts as 1 for staff ranks and 2
						// otherwise.
						if (rank.staff) {
							type = quickChat ? 17 : 1;
						} else {
							type = quickChat ? 17 : 2;
						}
						if (rank.priority * 93455253 != -1) {
							Slot.addEntry(type, 0, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + player.getFullDisplayName(true, 1782663324),
									SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + player.getName(false, -675099655), player.primaryName, text, null, messageId,
									-285726349);
						} else {
							Slot.addEntry(type, 0, player.getFullDisplayName(true, 1087116940), player.getName(false, -1422547308), player.primaryName, text, null, messageId,
									-356964313);
						}
					}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PLAY_SONG) {
				// A song id of 65535 becomes -1, and the song always plays at 255.
				int songId = bs.readUnsignedShortLE((byte) -97);
				if (songId == 65535) {
					songId = -1;
				}
				SoundSystem.player.playSong(songId, 255, -109855429);
				session.packetType = null;
				return true;
			}
			if (OpCode.STOP_EFFECT == session.packetType) {
				int effectId = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.stopEffect(effectId, (byte) -27);
				session.packetType = null;
				return true;
			}
			if (OpCode.HOP_WORLD == session.packetType) {
				// Sets ActionSender.archiveC from ActiveSession.defaultText and records the
				// members flag. It then connects to the world at the given host and sets client
				// state 17; returning false stops packet reading for this cycle.
				int worldId = bs.readUnsignedShort(-1889040551);
				String host = bs.readString(840934856);
				boolean members = bs.readUnsignedByte((byte) -1) == 1;
				ActionSender.archiveC = ActiveSession.defaultText;
				client.filterEnabled = members;
				GameUtil.connect(worldId, host, 1069513889);
				PixelBlend.updateClientState(17, 1248508469);
				session.packetType = null;
				return false;
			}
			if (OpCode.LANGUAGE_MODE == session.packetType) {
				int modeId = bs.readUnsignedByte((byte) -1);
				// An unmatched id falls back to TypeKind.MINUS_TWO before setSink.
				TypeKind mode = (TypeKind) EnumLookup.forId(ServerType.getAll(48105401), modeId, 877915416);
				if (null == mode) {
					mode = TypeKind.MINUS_TWO;
				}
				ScreenRegion.setSink(mode, (byte) -11);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PROMPT) {
				SceneLoader.showPrompt(bs.readString(840934856), (byte) 0);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.QUEUED_UPDATE) {
				// The reflection table reads its own body from the stream, bounded by the payload
				// size.
				ReflectionLoader.loadReflectionTable(bs, session.packetSize * -1083223351, (byte) 86);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_TEXT_ALT) {
				// WIDGET_TEXT with the text and the id swapped on the wire.
				String text = bs.readString(840934856);
				int widgetId = bs.readUnsignedShortLE((byte) -13);
				Record.prepareUpdate(2146314826);
				WidgetScrollbar.queueMessage(widgetId, text, 1040862017);
				session.packetType = null;
				return true;
			}
			if (OpCode.SPOT_ANIMATION == session.packetType) {
				// target picks the receiver by its top bits: bit 30 or 31 means a tile, otherwise
				// bit 29 an NPC, otherwise bit 28 a player. The low 16 bits index the NPC or
				// player.
				int height = bs.readUnsignedShort(-1889040551);
				int slot = bs.readUnsignedByteSub((byte) 35);
				int target = bs.readInt((byte) 111);
				int animId = bs.readUnsignedShortLEAdd(808218604);
				if (animId == 65535) {
					animId = -1;
				}
				int delay = bs.readUnsignedShortLEAdd(-587151487);
				int settings = bs.readUnsignedByteAdd(1431779916);
				// settings holds rotation in bits 0-2, level in bits 3-6 (15 becomes -1) and the
				// loop flag in bit 7; 0x9A gives rotation 2, level 3 and looped true.
				int rotation = settings & 7;
				int level = settings >> 3 & 0xf;
				if (level == 15) {
					level = -1;
				}
				boolean looped = (settings >> 7 & 1) == 1;
				if (0 != target >> 30) {
					TileCoord base = client.world.getBase(-424000101);
					// A tile target holds plane in bits 28-29, X in bits 14-27 and Y in bits 0-13,
					// made relative to the scene base; targets outside the scene are ignored.
					int plane = target >> 28 & 3;
					int localX = (target >> 14 & 0x3fff) - base.x * 1292907015;
					int localY = (target & 0x3fff) - base.y * -1426797015;
					if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-962827479) && localY < client.world.getHeight(-664146868)) {
						// -1 removes the effect stored under localX << 16 | localY and releases
						// its owner; tile (3, 7) uses key 196615.
						if (-1 == animId) {
							SceneResetter existing = (SceneResetter) client.tileEffects.get(localX << 16 | localY);
							if (null != existing) {
								existing.owner.release(-367018579);
								existing.unlink((byte) -11);
							}
						} else {
							// Scene coordinates are (local << 9) + 256. The render plane moves up
							// one when plane is below 3 and the collision map marks a bridge
							// there; ground height still comes from the real plane, and height is
							// subtracted from it.
							int sceneX = localX * 512 + 256;
							int sceneY = localY * 512 + 256;
							int renderPlane = plane;
							if (renderPlane < 3 && client.world.getCollision(1696463771).isBridge(localX, localY, -1817291674)) {
								renderPlane++;
							}
							AnimatedEntity graphic = new AnimatedEntity(client.world.getScene(1422085348), animId, delay, plane, renderPlane, sceneX,
									PlayerEntity.getSceneTile(sceneX, sceneY, plane, (byte) 4) - height, sceneY, localX, localX, localY, localY, rotation, looped, 0);
							client.tileEffects.put(new SceneResetter(graphic), localX << 16 | localY);
						}
					}
				} else if (target >> 29 != 0) {
					StringNode node = (StringNode) client.npcTable.get(target & 0xffff);
					if (node != null) {
						// The NPC's bodyParts entry at slot holds the running spot animation; the
						// checks below decide whether the new one replaces it.
						ObjectStateLoader spot = ((NpcEntity) node.value).bodyParts[slot];
						if (65535 == animId) {
							animId = -1;
						}
						boolean replace = true;
						int currentId = -674690339 * spot.state;
						// When both ids are set and equal, an interactive definition whose
						// sequence has rotation 0 or 2 keeps the running one, while 1 replaces it.
						// When they differ, the new one is refused if its sequence's modelOffsetX
						// is below the current one's. A -1 on either side always replaces.
						if (animId != -1 && currentId != -1) {
							if (animId == currentId) {
								LocType def = SpotAnimDefs.loader.getEntry(animId, (short) -22050);
								if (def.interactive && -1 != def.lightLevel * -693068091) {
									int mode = -436258837 * TaskQueue.sharedRe.loadRecord(-693068091 * def.lightLevel, (byte) -46).rotation;
									if (0 != mode && mode != 2) {
										if (mode == 1) {
											replace = true;
										}
									} else {
										replace = false;
									}
								}
							} else {
								LocType def = SpotAnimDefs.loader.getEntry(animId, (short) -26977);
								LocType currentDef = SpotAnimDefs.loader.getEntry(currentId, (short) 17528);
								if (-1 != def.lightLevel * -693068091 && -1 != currentDef.lightLevel * -693068091) {
									ObjectDef sequence = TaskQueue.sharedRe.loadRecord(-693068091 * def.lightLevel, (byte) 20);
									ObjectDef currentSequence = TaskQueue.sharedRe.loadRecord(-693068091 * currentDef.lightLevel, (byte) 53);
									if (sequence.modelOffsetX * -261386863 < -261386863 * currentSequence.modelOffsetX) {
										replace = false;
									}
								}
							}
						}
						if (replace) {
							// Replacement stores id, height, level and rotation, then plays the
							// sequence in mode 0 for interactive definitions, 2 otherwise, or 1
							// when looped. An id of -1 stops the animation.
							spot.state = -2134958731 * animId;
							spot.xOffset = 1487808645 * height;
							spot.frame = level * -526770299;
							spot.yOffset = -1864867741 * rotation;
							if (-1 != animId) {
								LocType def = SpotAnimDefs.loader.getEntry(animId, (short) 16071);
								int mode = def.interactive ? 0 : 2;
								if (looped) {
									mode = 1;
								}
								spot.connection.play(-693068091 * def.lightLevel, delay, mode, false, (short) -24349);
							} else {
								spot.connection.setAnimation(-1, 2050623051);
							}
						}
					}
				} else if (0 != target >> 28) {
					// Player targets follow the NPC rules, using the local player when the index
					// equals localIndex.
					int playerIndex = target & 0xffff;
					PlayerEntity player;
					if (client.localIndex * -1520757137 == playerIndex) {
						player = ClientState.localPlayer;
					} else {
						player = client.players[playerIndex];
					}
					if (player != null) {
						ObjectStateLoader spot = player.bodyParts[slot];
						if (animId == 65535) {
							animId = -1;
						}
						boolean replace = true;
						int currentId = -674690339 * spot.state;
						if (-1 != animId && currentId != -1) {
							if (currentId == animId) {
								LocType def = SpotAnimDefs.loader.getEntry(animId, (short) -5257);
								if (def.interactive && def.lightLevel * -693068091 != -1) {
									int mode = TaskQueue.sharedRe.loadRecord(-693068091 * def.lightLevel, (byte) -43).rotation * -436258837;
									if (mode != 0 && mode != 2) {
										if (mode == 1) {
											replace = true;
										}
									} else {
										replace = false;
									}
								}
							} else {
								LocType def = SpotAnimDefs.loader.getEntry(animId, (short) -9266);
								LocType currentDef = SpotAnimDefs.loader.getEntry(currentId, (short) 3528);
								if (-693068091 * def.lightLevel != -1 && -1 != -693068091 * currentDef.lightLevel) {
									ObjectDef sequence = TaskQueue.sharedRe.loadRecord(def.lightLevel * -693068091, (byte) -118);
									ObjectDef currentSequence = TaskQueue.sharedRe.loadRecord(currentDef.lightLevel * -693068091, (byte) -5);
									if (sequence.modelOffsetX * -261386863 < currentSequence.modelOffsetX * -261386863) {
										replace = false;
									}
								}
							}
						}
						if (replace) {
							spot.state = animId * -2134958731;
							spot.xOffset = 1487808645 * height;
							spot.frame = -526770299 * level;
							spot.yOffset = -1864867741 * rotation;
							if (animId != -1) {
								LocType def = SpotAnimDefs.loader.getEntry(animId, (short) -20184);
								int mode = def.interactive ? 0 : 2;
								if (looped) {
									mode = 1;
								}
								spot.connection.play(def.lightLevel * -693068091, delay, mode, false, (short) 21627);
							} else {
								spot.connection.setAnimation(-1, 362244107);
							}
						}
					}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.FRIEND_LIST) {
				// Each record holds a rename flag, name, previous name, world, rank and flags (bit
				// 1 mutual, bit 0 referred). World name, type and mask follow only when world > 0,
				// then a note. Records repeat until the payload is used up.
				while (-1100769151 * bs.position < -1083223351 * session.packetSize) {
					boolean renamed = bs.readUnsignedByte((byte) -1) == 1;
					String name = bs.readString(840934856);
					String previousName = bs.readString(840934856);
					int world = bs.readUnsignedShort(-1889040551);
					int rank = bs.readUnsignedByte((byte) -1);
					int flags = bs.readUnsignedByte((byte) -1);
					boolean mutual = 0 != (flags & 2);
					boolean referred = 0 != (flags & 1);
					String worldName = "";
					int worldType = -1;
					int worldMask = 0;
					if (world > 0) {
						worldName = bs.readString(840934856);
						worldType = bs.readUnsignedByte((byte) -1);
						worldMask = bs.readInt((byte) 24);
					}
					String note = bs.readString(840934856);
					for (int index = 0; index < client.friendCount * 1610564335; index++) {
						FriendEntry friend = client.friends[index];
						// Without a rename, the entry with this name is refreshed; with one, the
						// entry named previousName takes the new name and keeps its other fields.
						if (!renamed) {
							if (name.equals(friend.name)) {
								// A change of world queues a login notice, unless a pending notice
								// for the same name has code 0 while the new world is non-zero, or
								// a non-zero code while the new world is 0. That notice is removed
								// instead, so the two opposite changes cancel.
								if (world != friend.world * 946126703) {
									boolean addNotice = true;
									for (ScriptOps2 notice = (ScriptOps2) client.loginNotices.nextCursorNode(705331585); null != notice; notice = (ScriptOps2) client.loginNotices.nextCursor((short) 1008)) {
										if (notice.name.equals(name)) {
											if (0 != world && notice.code == 0) {
												notice.remove(1917248860);
												addNotice = false;
											} else if (0 == world && 0 != notice.code) {
												notice.remove(2034246764);
												addNotice = false;
											}
										}
									}
									if (addNotice) {
										client.loginNotices.addTail(new ScriptOps2(name, world), (short) 18674);
									}
									friend.world = -422609009 * world;
								}
								friend.previousName = previousName;
								friend.worldName = worldName;
								friend.rank = rank * 958334683;
								friend.worldType = worldType * -2016359563;
								friend.mutual = mutual;
								friend.referred = referred;
								friend.note = note;
								friend.worldMask = worldMask * -763323489;
								name = null;
								break;
							}
						} else if (previousName.equals(friend.name)) {
							friend.name = name;
							friend.previousName = previousName;
							name = null;
							break;
						}
					}
					// Unmatched names are appended while fewer than 400 friends exist.
					if (name != null && 1610564335 * client.friendCount < 400) {
						FriendEntry friend = new FriendEntry();
						client.friends[client.friendCount * 1610564335] = friend;
						friend.name = name;
						friend.previousName = previousName;
						friend.world = world * -422609009;
						friend.worldName = worldName;
						friend.rank = 958334683 * rank;
						friend.worldType = worldType * -2016359563;
						friend.mutual = mutual;
						friend.referred = referred;
						friend.note = note;
						friend.worldMask = worldMask * -763323489;
						client.friendCount += 1075194895;
					}
				}
				// Sets slotState and stamps socialTick before sorting the list.
				client.slotState = -1601398750;
				client.socialTick = client.cycleCounter * -1107069057;
				int remaining = 1610564335 * client.friendCount;
				// Bubble passes swap a neighbouring pair when the first of these tests holds: the
				// second is on ActiveSession.defaultText's world and the first is not; the first
				// has world 0 and the second does not; only the second is mutual; only the second
				// is referred. A pass with no swaps ends the sort.
				while (remaining > 0) {
					boolean sorted = true;
					remaining--;
					for (int index = 0; index < remaining; index++) {
						boolean swap = false;
						FriendEntry first = client.friends[index];
						FriendEntry second = client.friends[1 + index];
						if (946126703 * first.world != 1478639053 * ActiveSession.defaultText.id && ActiveSession.defaultText.id * 1478639053 == 946126703 * second.world) {
							swap = true;
						}
						if (!swap && 946126703 * first.world == 0 && second.world * 946126703 != 0) {
							swap = true;
						}
						if (!swap && !first.mutual && second.mutual) {
							swap = true;
						}
						if (!swap && !first.referred && second.referred) {
							swap = true;
						}
						if (swap) {
							FriendEntry temp = client.friends[index];
							client.friends[index] = client.friends[1 + index];
							client.friends[index + 1] = temp;
							sorted = false;
						}
					}
					if (sorted) {
						break;
					}
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.WORLD_STATE == session.packetType) {
				// The listener always receives the packet's flags, and gets the decoded state only
				// when decode returned true, null otherwise.
				ActorUpdate state = new ActorUpdate();
				boolean decoded = state.decode(bs, (byte) -79);
				client.world.getListener((byte) -102).onUpdate(client.world, decoded ? state : null, state.getFlags((byte) -108), (short) -29403);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_SOUND == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.SOUND, -130671369);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.END_FRAME) {
				// Reads nothing; returning false ends packet reading for this cycle.
				session.packetType = null;
				return false;
			}
			if (session.packetType == OpCode.SOUND_EFFECT_AMBIENT) {
				// Like SOUND_EFFECT minus the range field: the AREA_SOUND slot is used with a
				// fixed range of 256.
				int soundId = bs.readUnsignedShort(-1889040551);
				if (soundId == 65535) {
					soundId = -1;
				}
				int repeat = bs.readUnsignedByte((byte) -1);
				int delay = bs.readUnsignedShort(-1889040551);
				int volume = bs.readUnsignedByte((byte) -1);
				SoundSystem.player.submitOp(PlayerInfoSource.current, soundId, repeat, volume, PlayerSlot.AREA_SOUND.getId(1728827516), StateToken.GLOBAL, 0.0F, 0.0F, null, 0, 256, delay, 510174605);
				session.packetType = null;
				return true;
			}
			if (OpCode.TILE_VALUE == session.packetType) {
				// An added little-endian short, a short and a packed coordinate go to the scene's
				// setTileValue in that order.
				int value = bs.readUnsignedShortLEAdd(900556899);
				int extra = bs.readUnsignedShort(-1889040551);
				int coord = bs.readInt((byte) 43);
				client.world.getScene(2029250550).setTileValue(value, coord, extra, 1455913366);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.STOP_MUSIC) {
				int trackId = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.stopMusic(trackId, (byte) -79);
				session.packetType = null;
				return true;
			}
			if (OpCode.UPDATE_STAT == session.packetType) {
				// Marks the skill dirty, stores the int as the slot's maximum and the level as its
				// minimum, and logs the skill in the 32-entry changedStats ring.
				int skill = bs.readUnsignedByte((byte) -1);
				ArchiveIds.stats.markDirty(skill, -2090088624);
				int level = bs.readUnsignedByteAdd(838194566);
				int experience = bs.readIntME(-510554269);
				ResourceDownloader.defaultLoader.slots[skill].setMaximum(experience, -62585033);
				ResourceDownloader.defaultLoader.slots[skill].setMinimum(level, -596792892);
				client.changedStats[(client.changedStatCount += 1417408319) * 1859616959 - 1 & 0x1f] = skill;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.HINT_ARROW) {
				// The header byte holds the arrow slot in its top 3 bits and the type in the low
				// 5: 0x43 means slot 2, type 3. Type 0 clears the slot.
				int header = bs.readUnsignedByte((byte) -1);
				int index = header >> 5;
				int type = header & 0x1f;
				if (type == 0) {
					client.hintArrows[index] = null;
					session.packetType = null;
					return true;
				}
				ModelLoader2 arrow = new ModelLoader2();
				arrow.type = type * 2011186587;
				arrow.spriteId = bs.readUnsignedByte((byte) -1) * 1762316959;
				// An arrow is stored only when its sprite id indexes CanvasMode.cache; otherwise
				// nothing after the sprite byte is read.
				if (arrow.spriteId * -633091745 >= 0 && -633091745 * arrow.spriteId < CanvasMode.cache.length) {
					// Types 1 and 10 read two entity indexes and skip ahead. Types 2 to 6 start
					// from a fixed offset chosen by type, add the tile position relative to the
					// scene base shifted left by 9, and read a plane, a height shifted left by 2
					// and a duration. Other types read no position. Every stored arrow then reads
					// a model id.
					if (1 != arrow.type * -487810925 && -487810925 * arrow.type != 10) {
						if (arrow.type * -487810925 >= 2 && -487810925 * arrow.type <= 6) {
							if (-487810925 * arrow.type == 2) {
								arrow.sceneX = 355406592;
								arrow.sceneY = 1624956672;
							}
							if (arrow.type * -487810925 == 3) {
								arrow.sceneX = 0;
								arrow.sceneY = 1624956672;
							}
							if (4 == -487810925 * arrow.type) {
								arrow.sceneX = 710813184;
								arrow.sceneY = 1624956672;
							}
							if (arrow.type * -487810925 == 5) {
								arrow.sceneX = 355406592;
								arrow.sceneY = 0;
							}
							if (6 == arrow.type * -487810925) {
								arrow.sceneX = 355406592;
								arrow.sceneY = -1045053952;
							}
							arrow.type = -272594122;
							arrow.plane = bs.readUnsignedByte((byte) -1) * -921843241;
							TileCoord base = client.world.getBase(1931239531);
							arrow.sceneX += (bs.readUnsignedShort(-1889040551) - base.x * 1292907015 << 9) * -485150957;
							arrow.sceneY += (bs.readUnsignedShort(-1889040551) - -1426797015 * base.y << 9) * 1029757663;
							arrow.height = (bs.readUnsignedByte((byte) -1) << 2) * 846997967;
							arrow.duration = bs.readUnsignedShort(-1889040551) * 618019719;
						}
					} else {
						arrow.targetIndex = bs.readUnsignedShort(-1889040551) * 1797979593;
						arrow.secondaryIndex = bs.readUnsignedShort(-1889040551) * -766610883;
						bs.position += 894606852;
					}
					arrow.modelId = bs.readInt((byte) 124) * 1062916413;
					client.hintArrows[index] = arrow;
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_MODEL_PAIR) {
				// configureWidget kind 5 with the model id and the extra int.
				int modelId = bs.readUnsignedShortLE((byte) 16);
				int widgetId = bs.readInt((byte) 68);
				int extra = bs.readInt((byte) 13);
				Record.prepareUpdate(-308870555);
				World.configureWidget(widgetId, 5, modelId, extra, (byte) 0);
				session.packetType = null;
				return true;
			}
			if (OpCode.COMPONENT_COLOR == session.packetType) {
				// The color comes before the widget id on the wire; initAmp takes the widget
				// first.
				int color = bs.readIntIME(72637250);
				int widgetId = bs.readIntLE(1116358681);
				Record.prepareUpdate(1387899312);
				ItemFlags.initAmp(widgetId, color, (short) -22624);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.UPDATE_APPEARANCE) {
				// The signed mask byte tells readAppearance how to read the rest of the stream
				// into the local player.
				byte mask = bs.readByte(-149457722);
				ClientState.localPlayer.readAppearance(bs, mask, 1439034438);
				session.packetType = null;
				return true;
			}
			if (OpCode.DISCARDED == session.packetType) {
				// The fields are read and dropped; nothing in the client changes.
				bs.readUnsignedShort(-1889040551);
				bs.readUnsignedByte((byte) -1);
				bs.readString(840934856);
				session.packetType = null;
				return true;
			}
			if (OpCode.LOGOUT == session.packetType) {
				// Logs out with LoginManager.pendingLogout as the flag and ends this cycle's
				// reading; DISCONNECT does the same with false.
				Disconnector.logout(LoginManager.pendingLogout, 1618532805);
				session.packetType = null;
				return false;
			}
			if (OpCode.ZONE_MAP_EFFECT == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.MAP_EFFECT, -650902021);
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_HIDDEN == session.packetType) {
				// Hidden flag first, then the widget id; setComponentFlag takes the id first.
				boolean hidden = bs.readUnsignedByteAdd(2120741983) == 1;
				int widgetId = bs.readIntIME(-1944906635);
				Record.prepareUpdate(749906045);
				SocketStream.setComponentFlag(widgetId, hidden, (byte) -8);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_ROTATION) {
				// Speed, widget id, pitch and yaw are passed to createSceneObject with the widget
				// first.
				int speed = bs.readUnsignedByteAdd(991942675);
				int widgetId = bs.readIntME(1101571863);
				int pitch = bs.readUnsignedShort(-1889040551);
				int yaw = bs.readUnsignedShortAdd((byte) 13);
				Record.prepareUpdate(1809511675);
				NodeCursor2.createSceneObject(widgetId, speed, pitch, yaw, (short) 21465);
				session.packetType = null;
				return true;
			}
			if (OpCode.CHANNEL_NOTICE == session.packetType) {
				// Dedup only, with no rank and no name filter. It posts type 43 for the friends
				// channel and 46 for the other, with empty names and the channel title.
				boolean friendsChannel = bs.readUnsignedByte((byte) -1) == 1;
				long high = bs.readUnsignedShort(-1889040551);
				long messageId = bs.readIntReverse(-1941912858) + (high << 32);
				boolean blocked = false;
				Holder channel = friendsChannel ? GameClient.sharedHandle : Input.sharedAgdService;
				if (channel != null) {
					for (int index = 0; index < 100; index++) {
						if (client.messageIds[index] == messageId) {
							blocked = true;
							break;
						}
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					client.messageIds[client.messageIdIndex * -1173103667] = messageId;
					client.messageIdIndex = -1930655483 * ((1 + client.messageIdIndex * -1173103667) % 100);
					Slot.addEntry(friendsChannel ? 43 : 46, 0, "", "", "", PageReaderHandle.readString(bs, 1597848721), channel.title, -1, -537361621);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SCRIPT_CALL) {
				// The whole payload becomes the argument string. PacketCode.MOVE is invoked with
				// it only when scripting is enabled, and anything the call throws is swallowed, so
				// the packet still completes.
				byte[] data = new byte[-1083223351 * session.packetSize];
				bs.readBytes(data, 0, session.packetSize * -1083223351, (byte) 11);
				String argument = LightingData.decodeString(data, 0, session.packetSize * -1083223351, (short) -1922);
				if (client.jsEnabled) {
					try {
						PacketCode.MOVE.invokeWithArgs(new Object[]{argument}, -757470277);
					} catch (Throwable throwable) {}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ZONE_REVEAL_OBJECT) {
				ActionSender.applyZoneUpdate(ZoneUpdate.REVEAL_OBJECT, -1208370002);
				session.packetType = null;
				return true;
			}
			if (OpCode.TILE_SUBINTERFACE == session.packetType) {
				// Same key packing as LOC_SUBINTERFACE; the target is a TileLocator built from the
				// tile coordinate and tileValue.
				int firstKey = bs.readIntME(6201725);
				int tileValue = bs.readUnsignedShortAdd((byte) 119);
				int fourthKey = bs.readIntIME(-1483346839);
				int targetId = bs.readIntIME(1344198298);
				TileCoord tile = new TileCoord(bs.readIntLE(1116358681));
				int thirdKey = bs.readIntME(-710068274);
				int shape = bs.readUnsignedByteNeg(16982438);
				int secondKey = bs.readIntIME(-2001277632);
				int interfaceId = bs.readUnsignedShortAdd((byte) 118);
				Record.prepareUpdate(1640827061);
				ObjectSpawner.openSubInterface(targetId, new TileTargetNode(interfaceId, shape, new TileLocator(tile, tileValue)), new int[]{firstKey, secondKey, thirdKey, fourthKey}, false, 2080385536);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.RESET_VARCS) {
				// Replaces the varc table with a new empty one, while CLEAR_VARCS sets it to null
				// and leaves the rebuild to the next VARC_UPDATE.
				Input.tableCache = new BaseTable(ObjectLoader.varcTypes);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SET_TAB) {
				// Only a changed value is stored, and it also flushes ValueType2.typeSeventyThree;
				// a repeat of the current value does nothing.
				int tab = bs.readIntME(1057514406);
				if (NodeList.replyInt * 465666865 != tab) {
					NodeList.replyInt = tab * -1302923823;
					DefinitionList.flushBuffer(ValueType2.typeSeventyThree, -1, -1, -1308919572);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_SCROLL_BYTE == session.packetType) {
				// The value is a signed byte here; WIDGET_SCROLL_INT passes a little-endian int to
				// the same call.
				int widgetId = bs.readUnsignedShortLE((byte) 62);
				byte value = bs.readByteAdd(-1965466945);
				Record.prepareUpdate(1473808162);
				CachedSceneTile.loadNamedEntry(widgetId, value, (byte) 6);
				session.packetType = null;
				return true;
			}
			if (OpCode.SET_VOLUMES == session.packetType) {
				// Two unsigned shorts passed as they arrive to setVolumes.
				int first = bs.readUnsignedShort(-1889040551);
				int second = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.setVolumes(first, second, (byte) 99);
				session.packetType = null;
				return true;
			}
			if (OpCode.RUN_ROOT_SCRIPTS == session.packetType) {
				// Notifies the root interface with 0 when one is set.
				if (-1757403577 * client.rootInterface != -1) {
					Messages.notifyEntity(-1757403577 * client.rootInterface, 0, (short) -21171);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.POSITIONAL_SOUND == session.packetType) {
				// coord gives plane as coord >> 28, and X and Y come from bits 14-27 and 0-13
				// relative to the scene base, each shifted left by 9. Both radii are shifted the
				// same way, so a start radius of 2 becomes 1024.
				int loops = bs.readUnsignedByte((byte) -1);
				int soundId = bs.readIntIME(-41750488);
				int endRadius = bs.readUnsignedByteSub((byte) 36);
				int startRadius = bs.readUnsignedByteSub((byte) 34);
				int coord = bs.readInt((byte) 67);
				TileCoord base = client.world.getBase(1401792763);
				SoundSystem.player.playPositionalSound(soundId, loops, true, coord >> 28, (coord >> 14 & 0x3fff) - base.x * 1292907015 << 9, (coord & 0x3fff) - -1426797015 * base.y << 9, startRadius << 9, endRadius << 9,
						159305028);
				session.packetType = null;
				return true;
			}
			if (OpCode.OPEN_ROOT == session.packetType) {
				// Makes interfaceId the root and passes the four keys in order to
				// clearSceneObjects and clearSlot. Every one of the 114 dirtyRegions entries is
				// then marked, and the byte after the id is read and ignored.
				int fourthKey = bs.readIntIME(1163672439);
				int secondKey = bs.readInt((byte) 50);
				int thirdKey = bs.readIntIME(-1620536985);
				int interfaceId = bs.readUnsignedShort(-1889040551);
				bs.readUnsignedByteAdd(1688632846);
				int firstKey = bs.readIntME(761950954);
				Record.prepareUpdate(1643837049);
				int[] keys = {firstKey, secondKey, thirdKey, fourthKey};
				client.rootInterface = -1791384713 * interfaceId;
				ClientOps.clearSceneObjects(interfaceId, keys, 1740791702);
				ScriptState.applyDisplaySettings(false, -733866304);
				FileCacheRegistry.clearSlot(client.rootInterface * -1757403577, keys, 300125237);
				for (int index = 0; index < 114; index++) {
					client.dirtyRegions[index] = true;
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.UPDATE_TIMER == session.packetType) {
				// One byte, stored as ViewportConfig.renderMode.
				ViewportConfig.renderMode = bs.readUnsignedByte((byte) -1) * -492035191;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.RATING) {
				// A raw byte goes to TypeKind.poolCount, and the next byte sets replyRestricted,
				// which the chat filters read.
				TypeKind.poolCount = bs.readUnsignedByteRaw(1239451889) * -302104107;
				client.replyRestricted = bs.readUnsignedByte((byte) -1) == 1;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_POSITION) {
				// y is read before x, but queueMessage takes x first.
				int widgetId = bs.readIntLE(1116358681);
				int y = bs.readShortSigned(1885268960);
				int x = bs.readShortAdd(1080704025);
				Record.prepareUpdate(1184384002);
				AngleMath.queueMessage(widgetId, x, y, 1080196983);
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_FLAGS == session.packetType) {
				// The flags byte is applied with applyFlags, and its third argument is always true
				// here.
				int widgetId = bs.readUnsignedShortAdd((byte) 111);
				int flags = bs.readUnsignedByteNeg(16982438);
				Record.prepareUpdate(1030631033);
				BitCodec.applyFlags(widgetId, flags, true, -479726696);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_MERGE_LOC == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.MERGE_LOC, 277430261);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.CHANNEL_UPDATE) {
				// Stamps channelTick; a Definition read from the rest of the stream then applies
				// its change to the channel that the flag byte picks.
				client.channelTick = client.cycleCounter * -2126388461;
				boolean friendsChannel = bs.readUnsignedByte((byte) -1) == 1;
				Definition update = new Definition(bs);
				Holder channel;
				if (friendsChannel) {
					channel = GameClient.sharedHandle;
				} else {
					channel = Input.sharedAgdService;
				}
				update.apply(channel, 2117798706);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.NPC_SUBINTERFACE) {
				// Same key scheme as LOC_SUBINTERFACE; the target is an ActionLink of interface
				// id, shape and NPC index.
				int interfaceId = bs.readUnsignedShortLE((byte) -89);
				int firstKey = bs.readIntIME(-2057427312);
				int secondKey = bs.readIntLE(1116358681);
				int thirdKey = bs.readIntLE(1116358681);
				int targetId = bs.readIntIME(-964620842);
				int shape = bs.readUnsignedByteSub((byte) 56);
				int npcIndex = bs.readUnsignedShortAdd((byte) 116);
				int fourthKey = bs.readInt((byte) 65);
				Record.prepareUpdate(1023999505);
				ObjectSpawner.openSubInterface(targetId, new ActionLink(interfaceId, shape, npcIndex), new int[]{firstKey, secondKey, thirdKey, fourthKey}, false, 2080385536);
				session.packetType = null;
				return true;
			}
			if (OpCode.CLEAR_OVERHEADS == session.packetType) {
				// Clears the overhead and stops the walker animation for every present player and
				// for the first entityCount entries of npcNodes.
				for (int index = 0; index < client.players.length; index++) {
					if (client.players[index] != null) {
						client.players[index].overhead = null;
						client.players[index].walker.setAnimation(-1, 1501802389);
					}
				}
				for (int index = 0; index < 374803583 * client.entityCount; index++) {
					((PlayerEntity) client.npcNodes[index].value).overhead = null;
					((PlayerEntity) client.npcNodes[index].value).walker.setAnimation(-1, 2043977467);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_SCROLL_INT == session.packetType) {
				// Little-endian int variant of WIDGET_SCROLL_BYTE.
				int widgetId = bs.readUnsignedShortLE((byte) -43);
				int value = bs.readIntLE(1116358681);
				Record.prepareUpdate(406722486);
				CachedSceneTile.loadNamedEntry(widgetId, value, (byte) 53);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.MODEL_ANIMATION) {
				// Animation id first on the wire, widget id first in the call.
				int animationId = bs.readUnsignedShortLEAdd(-700601455);
				int widgetId = bs.readInt((byte) 9);
				Record.prepareUpdate(1011960028);
				SpriteAnimator.spawnEffect(widgetId, animationId, 795028776);
				session.packetType = null;
				return true;
			}
			if (OpCode.RESET_CONNECTION == session.packetType) {
				// Resets client.connection and ends this cycle's reading.
				client.connection.reset((byte) -4);
				session.packetType = null;
				return false;
			}
			if (OpCode.WIDGET_MODEL == session.packetType) {
				// configureWidget kind 1 with the model id and -1 as extra.
				int widgetId = bs.readIntIME(-1972824365);
				int modelId = bs.readIntIME(-1946456545);
				Record.prepareUpdate(2100196674);
				World.configureWidget(widgetId, 1, modelId, -1, (byte) 0);
				session.packetType = null;
				return true;
			}
			if (OpCode.FADE_MUSIC == session.packetType) {
				// Three unsigned shorts passed in order to fadeMusic.
				int first = bs.readUnsignedShort(-1889040551);
				int second = bs.readUnsignedShort(-1889040551);
				int third = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.fadeMusic(first, second, third, (byte) 18);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_SPRITE) {
				// Sprite id first on the wire, widget first in the playEffect call.
				int spriteId = bs.readUnsignedShortLEAdd(-1618948303);
				int widgetId = bs.readIntIME(-864882780);
				Record.prepareUpdate(524820789);
				ModeTable.playEffect(widgetId, spriteId, (byte) -121);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ENTITY_SUBINTERFACE) {
				// Same key scheme as LOC_SUBINTERFACE; the target is a LinkedNode2 of interface id
				// and shape only.
				int fourthKey = bs.readIntLE(1116358681);
				int thirdKey = bs.readInt((byte) 48);
				int firstKey = bs.readInt((byte) 15);
				int interfaceId = bs.readUnsignedShortAdd((byte) 79);
				int shape = bs.readUnsignedByteAdd(1862129934);
				int targetId = bs.readIntME(792654806);
				int secondKey = bs.readIntME(-1062840728);
				Record.prepareUpdate(490701532);
				ObjectSpawner.openSubInterface(targetId, new LinkedNode2(interfaceId, shape), new int[]{firstKey, secondKey, thirdKey, fourthKey}, false, 2080385536);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.CHANNEL_FULL) {
				// A one-byte payload holds only the flag and removes that channel. Longer payloads
				// replace it with a Holder read from the rest.
				client.channelTick = client.cycleCounter * -2126388461;
				boolean friendsChannel = bs.readUnsignedByte((byte) -1) == 1;
				if (session.packetSize * -1083223351 == 1) {
					if (friendsChannel) {
						GameClient.sharedHandle = null;
					} else {
						Input.sharedAgdService = null;
					}
					session.packetType = null;
					return true;
				}
				if (friendsChannel) {
					GameClient.sharedHandle = new Holder(bs);
				} else {
					Input.sharedAgdService = new Holder(bs);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.DISPLAY_STATE) {
				// A byte of 1 selects client state 5; any other value selects 2.
				if (bs.readUnsignedByte((byte) -1) == 1) {
					PacketReader.resetClientState(5, 502456867);
				} else {
					PacketReader.resetClientState(2, 502456867);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.SOUND_EFFECT_VOLUME == session.packetType) {
				// Same layout and call as SOUND_EFFECT.
				int soundId = bs.readUnsignedShort(-1889040551);
				if (65535 == soundId) {
					soundId = -1;
				}
				int repeat = bs.readUnsignedByte((byte) -1);
				int delay = bs.readUnsignedShort(-1889040551);
				int volume = bs.readUnsignedByte((byte) -1);
				int range = bs.readUnsignedShort(-1889040551);
				SoundSystem.player.submitOp(PlayerInfoSource.current, soundId, repeat, volume, PlayerSlot.EFFECT_SOUND.getId(1607470378), StateToken.GLOBAL, 0.0F, 0.0F, null, 0, range, delay, -2024843071);
				session.packetType = null;
				return true;
			}
			if (OpCode.OVERLAY == session.packetType) {
				// Any overlay already in slot index is removed from the scene first. A config of
				// -1 leaves the slot empty; any other value builds a PathPlanner from the rest of
				// the stream.
				int index = bs.readUnsignedByte((byte) -1);
				int config = bs.readOptionalInt(-1945613972);
				if (client.overlays[index] != null) {
					client.overlays[index].remove(client.world.getScene(1783343920), (byte) 83);
					client.overlays[index] = null;
				}
				if (config != -1) {
					client.overlays[index] = new PathPlanner(ClientUtils.drawer, bs, config);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.ENERGY) {
				// Stores the byte as scriptValue and stamps statsTick, like WEIGHT and
				// SPECIAL_VALUE.
				client.scriptValue = bs.readUnsignedByte((byte) -1) * 96628243;
				client.statsTick = client.cycleCounter * 928515231;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_EFFECT) {
				// Added byte, then widget id; setKind7Amount takes the widget first.
				int value = bs.readUnsignedByteAdd(1988979933);
				int widgetId = bs.readIntME(-592366277);
				Record.prepareUpdate(273647327);
				Effect.setKind7Amount(widgetId, value);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_TARGET_FLAGS) {
				// The counterpart of WIDGET_EVENT_FLAGS: each slot keeps its flags and gets the
				// new target flags. A new slot gets flags 0, or for slot -1, the widget's own
				// settings flags.
				int to = bs.readUnsignedShortLEAdd(229153351);
				if (to == 65535) {
					to = -1;
				}
				int from = bs.readUnsignedShortLE((byte) 23);
				if (from == 65535) {
					from = -1;
				}
				int targetFlags = bs.readUnsignedShortLEAdd(-693143070);
				int widgetId = bs.readIntIME(718396877);
				Record.prepareUpdate(1205380176);
				for (int slot = from; slot <= to; slot++) {
					long key = slot + ((long) widgetId << 32);
					FlagSet existing = (FlagSet) client.widgetSettings.findWithRetry(key);
					FlagSet updated;
					if (null == existing) {
						if (slot == -1) {
							updated = new FlagSet(BitUtil.lookupEntry(widgetId, -1992793858).settings.flags * -1057573539, targetFlags);
						} else {
							updated = new FlagSet(0, targetFlags);
						}
					} else {
						updated = new FlagSet(existing.flags * -1057573539, targetFlags);
						existing.unlink((byte) -102);
					}
					client.widgetSettings.put(updated, key);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_NPC_MODEL == session.packetType) {
				// configureWidget kind 2 with the NPC id and -1 as extra.
				int npcId = bs.readInt((byte) 122);
				int widgetId = bs.readIntIME(455379497);
				Record.prepareUpdate(1329088973);
				World.configureWidget(widgetId, 2, npcId, -1, (byte) 0);
				session.packetType = null;
				return true;
			}
			if (OpCode.CLEAR_VARCS == session.packetType) {
				Input.tableCache = null;
				session.packetType = null;
				return true;
			}
			if (OpCode.OPTION_FLAG == session.packetType) {
				// A negated byte of 1 sets optionFlag; anything else clears it.
				client.optionFlag = bs.readUnsignedByteNeg(16982438) == 1;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.MODEL_ROTATION) {
				// Widget, zoom, Y rotation and X rotation, reordered to widget, X, Y, zoom for
				// sendPacket.
				int widgetId = bs.readInt((byte) 75);
				int zoom = bs.readUnsignedShortAdd((byte) 30);
				int rotationY = bs.readUnsignedShortAdd((byte) 27);
				int rotationX = bs.readUnsignedShort(-1889040551);
				Record.prepareUpdate(-297477768);
				NodeCursor.sendPacket(widgetId, rotationX, rotationY, zoom, -1587318947);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PLAIN_MESSAGE) {
				// Escaped text posted as type 6, with the name used for all three name fields.
				String name = bs.readString(840934856);
				ScriptHandler.addMessage(6, 0, name, name, name, NodeLinkedList.escapeAngleBrackets(PageReaderHandle.readString(bs, 1597848721), (byte) -50), -1581135739);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.RELOAD_WIDGET) {
				// Reloads the widget given by a little-endian short.
				int widgetId = bs.readUnsignedShortLE((byte) -22);
				Record.prepareUpdate(619503663);
				WidgetReload.reload(widgetId, -1276300559);
				session.packetType = null;
				return true;
			}
			if (OpCode.DISCONNECT == session.packetType) {
				Disconnector.logout(false, 1618532805);
				session.packetType = null;
				return false;
			}
			if (session.packetType == OpCode.NPC_RECOLOR) {
				// Creates the NPC's overlay from its definition on first use, then writes the
				// color key and the shade, cut to a short, into slot. An unknown NPC index is
				// skipped.
				int npcIndex = bs.readUnsignedShortAdd((byte) 112);
				int color = bs.readIntME(1010423035);
				int slot = bs.readUnsignedByteSub((byte) 102);
				int shade = bs.readShort(861955327);
				StringNode node = (StringNode) client.npcTable.get(npcIndex);
				if (node != null) {
					NpcEntity npc = (NpcEntity) node.value;
					if (null == npc.cachedOverlay) {
						npc.cachedOverlay = new StreamHolder(npc.definition);
					}
					npc.cachedOverlay.keys[slot] = color;
					npc.cachedOverlay.values[slot] = (short) shade;
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.AREA_SUBINTERFACE == session.packetType) {
				// packedShape holds the area type above bit 1 and its rotation in bits 0-1; 0x0E
				// gives type 3, rotation 2. The target is a ClickAction wrapping an ObjectLocator.
				int secondKey = bs.readIntME(-2143039866);
				int shape = bs.readUnsignedByteNeg(16982438);
				int interfaceId = bs.readUnsignedShortLE((byte) -50);
				int firstKey = bs.readIntIME(273653719);
				int targetId = bs.readInt((byte) 60);
				int fourthKey = bs.readIntLE(1116358681);
				int thirdKey = bs.readIntIME(346656942);
				int packedShape = bs.readUnsignedByteNeg(16982438);
				int areaType = packedShape >> 2;
				int areaRotation = packedShape & 3;
				int areaId = bs.readIntLE(1116358681);
				TileCoord tile = new TileCoord(bs.readIntME(-946977561));
				Record.prepareUpdate(1507196395);
				ObjectSpawner.openSubInterface(targetId, new ClickAction(interfaceId, shape, new ObjectLocator(tile, areaType, areaRotation, areaId)), new int[]{firstKey, secondKey, thirdKey, fourthKey}, false, 2080385536);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.GRAPHIC_EFFECT) {
				// The delay is shifted left by 2 before resetViewport; SPAWN_GRAPHIC does the same
				// with its fields in another order.
				int height = bs.readUnsignedByteAdd(732963954);
				int plane = bs.readUnsignedByteSub((byte) 102);
				int graphicId = bs.readUnsignedByte((byte) -1);
				int delay = bs.readUnsignedShortLEAdd(634297729) << 2;
				int position = bs.readUnsignedByteNeg(16982438);
				Record.prepareUpdate(-263800175);
				SessionInfo.resetViewport(plane, graphicId, delay, position, height, (byte) 1);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_CUSTOMIZE_LOC == session.packetType) {
				ActionSender.applyZoneUpdate(ZoneUpdate.CUSTOMIZE_LOC, 1327417417);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.REFRESH_DISPLAY) {
				// Resets client state to the current layout mode from
				// RecordDefinition.getLayoutMode.
				Record.prepareUpdate(1812156224);
				PacketReader.resetClientState(RecordDefinition.getLayoutMode(1783127551), 502456867);
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_ANIMATION == session.packetType) {
				// Animation id, then widget id; applyCameraRotation takes the widget first and a
				// fixed 0.
				int animationId = bs.readUnsignedShort(-1889040551);
				int widgetId = bs.readUnsignedShortLEAdd(-537190101);
				Record.prepareUpdate(558904427);
				WidgetRenderer2.applyCameraRotation(widgetId, animationId, 0, 1693528233);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.COMPONENT_OBJECT) {
				// Little-endian widget int, then an added object id, both passed to
				// newBufferHandle.
				int widgetId = bs.readIntLE(1116358681);
				int objectId = bs.readUnsignedShortAdd((byte) 36);
				Record.prepareUpdate(680988836);
				ConfigEntryBase.newBufferHandle(widgetId, objectId, -1926826564);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WEIGHT) {
				// A signed short, so negative weights are kept; statsTick is stamped too.
				client.weight = bs.readShort(861955327) * -1104820017;
				client.statsTick = client.cycleCounter * 928515231;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SET_MUSIC_VOLUME) {
				SoundSystem.player.setMusicVolume(bs.readUnsignedShort(-1889040551), -185959733);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.FRIEND_LIST_LOADED) {
				// Sets slotState and stamps socialTick without reading any fields.
				client.slotState = 1346784273;
				client.socialTick = client.cycleCounter * -1107069057;
				session.packetType = null;
				return true;
			}
			if (OpCode.SPAWN_GRAPHIC == session.packetType) {
				int graphicId = bs.readUnsignedByte((byte) -1);
				int delay = bs.readUnsignedShortAdd((byte) 104) << 2;
				int plane = bs.readUnsignedByteSub((byte) 106);
				int position = bs.readUnsignedByteNeg(16982438);
				int height = bs.readUnsignedByteAdd(1087743043);
				Record.prepareUpdate(1581742851);
				SceneRenderer.positionCamera(graphicId, height, delay, position, plane, true, (byte) 2);
				session.packetType = null;
				return true;
			}
			if (OpCode.SECONDARY_HOST == session.packetType) {
				// Besides updating archiveB and refreshing Caches, it points cursorState at
				// archiveB's host and selected port and resets the active loader.
				String address = bs.readString(840934856);
				int id = bs.readUnsignedShort(-1889040551);
				ActionSender.archiveB.host = address;
				ActionSender.archiveB.id = -528156923 * id;
				Caches.refresh(1880254549);
				BigViewMode.cursorState.setEndpoint(ActionSender.archiveB.host, ActionSender.archiveB.selectedPort(597048539), (byte) 99);
				ClientConfig.activeLoader.resetState(1396345376);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_COLOR) {
				// An ME int widget id and an unsigned short value; startEffect takes the value
				// first.
				int widgetId = bs.readIntME(-1260929729);
				int value = bs.readUnsignedShort(-1889040551);
				Record.prepareUpdate(463076138);
				ArchiveIndex.startEffect(value, widgetId, -280720033);
				session.packetType = null;
				return true;
			}
			if (OpCode.SELECT_ITEM == session.packetType) {
				// Only a changed id is stored, and it also flushes ValueType2.typeSeventySix.
				int itemId = bs.readIntLE(1116358681);
				if (itemId != ClientTask.tickCount * -1730267503) {
					ClientTask.tickCount = 568609393 * itemId;
					DefinitionList.flushBuffer(ValueType2.typeSeventySix, -1, -1, -507820816);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.PRIVATE_MESSAGE_EXTRA == session.packetType) {
				// PRIVATE_MESSAGE with an extra string, which is passed as the entry's extra text;
				// it posts as type 9.
				boolean hasDisplayName = bs.readUnsignedByte((byte) -1) == 1;
				String name = bs.readString(840934856);
				String displayName = name;
				if (hasDisplayName) {
					displayName = bs.readString(840934856);
				}
				String extra = bs.readString(840934856);
				long high = bs.readUnsignedShort(-1889040551);
				long low = bs.readIntReverse(-2100424509);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) -44), bs.readUnsignedByte((byte) -1), 877915416);
				long messageId = (high << 32) + low;
				boolean blocked = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.filterable) {
							if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
								blocked = true;
							} else if (ParticleType.containsName(displayName, 780530808)) {
								blocked = true;
							}
						}
						break;
					}
					if (client.messageIds[index] == messageId) {
						blocked = true;
						break;
					}
					index++;
				}
				if (!blocked) {
					client.messageIds[-1173103667 * client.messageIdIndex] = messageId;
					client.messageIdIndex = -1930655483 * ((-1173103667 * client.messageIdIndex + 1) % 100);
					String text = NodeLinkedList.escapeAngleBrackets(PageReaderHandle.readString(bs, 1597848721), (byte) -53);
					if (-1 != 93455253 * rank.priority) {
						Slot.addEntry(9, 0, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + name, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + displayName,
								name, text, extra, -1, -1815273039);
					} else {
						Slot.addEntry(9, 0, name, displayName, name, text, extra, -1, 74992216);
					}
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.CHANNEL_QUICK_MESSAGE == session.packetType) {
				// Quick-chat channel message. After the dedup scan only the name filter applies,
				// not the reply restrictions. The text comes from the formatId's decoder, and the
				// types are 42 or 45.
				boolean friendsChannel = bs.readUnsignedByte((byte) -1) == 1;
				String name = bs.readString(840934856);
				long high = bs.readUnsignedShort(-1889040551);
				long low = bs.readIntReverse(-1971830637);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) 116), bs.readUnsignedByte((byte) -1), 877915416);
				int formatId = bs.readUnsignedShort(-1889040551);
				long messageId = low + (high << 32);
				boolean blocked = false;
				Holder channel = friendsChannel ? GameClient.sharedHandle : Input.sharedAgdService;
				if (channel != null) {
					int index = 0;
					while (true) {
						if (index >= 100) {
							if (rank.filterable && ParticleType.containsName(name, 1654503120)) {
								blocked = true;
							}
							break;
						}
						if (messageId == client.messageIds[index]) {
							blocked = true;
							break;
						}
						index++;
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					client.messageIds[client.messageIdIndex * -1173103667] = messageId;
					client.messageIdIndex = -1930655483 * ((1 + client.messageIdIndex * -1173103667) % 100);
					String text = OpFlags.textureCache.get(formatId, (short) 13303).decode(bs, -171977175);
					int type = friendsChannel ? 42 : 45;
					if (rank.priority * 93455253 != -1) {
						Slot.addEntry(type, 0, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + name, SceneHitTester.imageTag(93455253 * rank.priority, -1976457567) + name,
								name, text, channel.title, formatId, 1442051858);
					} else {
						Slot.addEntry(type, 0, name, name, name, text, channel.title, formatId, -806606650);
					}
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.PLAYER_OPTION == session.packetType) {
				// Slots 1 to 8 map to indexes 0 to 7; other slots are ignored. The text "null" in
				// any case removes the option, cursor 65535 becomes -1, and a priority byte of 0
				// sets the flag.
				int priority = bs.readUnsignedByteAdd(1717834988);
				int slot = bs.readUnsignedByteAdd(1419945569);
				String option = bs.readString(840934856);
				int cursor = bs.readUnsignedShortLE((byte) -30);
				if (65535 == cursor) {
					cursor = -1;
				}
				if (slot >= 1 && slot <= 8) {
					if (option.equalsIgnoreCase("null")) {
						option = null;
					}
					client.playerOptions[slot - 1] = option;
					client.playerOptionCursors[slot - 1] = cursor;
					client.playerOptionFlags[slot - 1] = 0 == priority;
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.CLAN_CHANNEL_FULL) {
				// Works like CHANNEL_FULL: a one-byte payload removes the own or other table, and
				// a longer one replaces it with an EntryTable read from the stream.
				client.clanTick = client.cycleCounter * -757923277;
				boolean own = bs.readUnsignedByte((byte) -1) == 1;
				if (session.packetSize * -1083223351 == 1) {
					if (own) {
						UrlResource.cacheHolder = null;
					} else {
						ValueNode.pool = null;
					}
					session.packetType = null;
					return true;
				}
				if (own) {
					UrlResource.cacheHolder = new EntryTable(bs);
				} else {
					ValueNode.pool = new EntryTable(bs);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.HINT_ICON == session.packetType) {
				// An icon type of 255 sets both type and index to -1 before queueTask.
				int iconIndex = bs.readUnsignedByte((byte) -1);
				int iconType = bs.readUnsignedByteNeg(16982438);
				if (255 == iconType) {
					iconType = -1;
					iconIndex = -1;
				}
				ActionScheduler.queueTask(iconType, iconIndex, (byte) 3);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PRIVATE_QUICK_MESSAGE) {
				// Quick-chat private message posted as type 18 with the format id. Only the name
				// filter applies after the dedup scan; the _EXTRA variant posts as type 20 with
				// its extra string.
				boolean hasDisplayName = bs.readUnsignedByte((byte) -1) == 1;
				String name = bs.readString(840934856);
				String displayName = name;
				if (hasDisplayName) {
					displayName = bs.readString(840934856);
				}
				long high = bs.readUnsignedShort(-1889040551);
				long low = bs.readIntReverse(-2066451617);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) 73), bs.readUnsignedByte((byte) -1), 877915416);
				int formatId = bs.readUnsignedShort(-1889040551);
				long messageId = low + (high << 32);
				boolean blocked = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.filterable && ParticleType.containsName(displayName, 1501546099)) {
							blocked = true;
						}
						break;
					}
					if (messageId == client.messageIds[index]) {
						blocked = true;
						break;
					}
					index++;
				}
				if (!blocked) {
					client.messageIds[client.messageIdIndex * -1173103667] = messageId;
					client.messageIdIndex = -1930655483 * ((client.messageIdIndex * -1173103667 + 1) % 100);
					String text = OpFlags.textureCache.get(formatId, (short) 11721).decode(bs, -782452144);
					if (-1 != rank.priority * 93455253) {
						Slot.addEntry(18, 0, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + name, SceneHitTester.imageTag(93455253 * rank.priority, -1976457567) + displayName,
								name, text, null, formatId, -1370652616);
					} else {
						Slot.addEntry(18, 0, name, displayName, name, text, null, formatId, -1538664321);
					}
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.LOC_ANIMATION) {
				// packed holds the shape above bit 1 and the rotation in bits 0-1, and
				// client.layerForType maps the shape to its layer. The coordinate splits into
				// plane bits 28-29, X 14-27 and Y 0-13, with X and Y made relative to the scene
				// base.
				int packed = bs.readUnsignedByte((byte) -1);
				int shape = packed >> 2;
				int rotation = packed & 3;
				int locType = client.layerForType[shape];
				int animationId = bs.readIntLE(1116358681);
				int delay = bs.readUnsignedByteNeg(16982438);
				int coord = bs.readIntME(-372184117);
				int plane = coord >> 28 & 3;
				int tileX = coord >> 14 & 0x3fff;
				int tileY = coord & 0x3fff;
				TileCoord base = client.world.getBase(952168181);
				LocAnimator.play(plane, tileX - base.x * 1292907015, tileY - base.y * -1426797015, locType, shape, rotation, animationId, delay, -1012967370);
				session.packetType = null;
				return true;
			}
			if (OpCode.ZONE_BATCH == session.packetType) {
				// Sets plane, zone X and zone Y in that order, then applies zone updates until the
				// payload ends. Each update is prefixed by a byte indexing ZoneUpdateTable.values.
				SteeringBehaviors.sequence = bs.readUnsignedByteSub((byte) 123) * 1495377431;
				SceneActions.zoneX = (bs.readByteNeg(1575213919) << 3) * 741304621;
				BaseCoords.baseY = (bs.readByteSub(958083739) << 3) * 1312194255;
				while (-1100769151 * bs.position < -1083223351 * session.packetSize) {
					ActionSender.applyZoneUpdate(ZoneUpdateTable.values((byte) -80)[bs.readUnsignedByte((byte) -1)], 1869480988);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.SET_SOUND_MODE) {
				// Marks every op on the AREA_SOUND slot hidden; no fields are read.
				SoundSystem.player.markOpsHidden(PlayerSlot.AREA_SOUND.getId(2001635608), (byte) -71);
				session.packetType = null;
				return true;
			}
			if (OpCode.RUN_SCRIPT == session.packetType) {
				// The signature lists argument types and is read back to front: 's' takes a
				// string, anything else an int, and the script id comes last into args[0]. For
				// signature "is" the wire holds the string, then the int, then the id.
				String signature = bs.readString(840934856);
				Object[] args = new Object[signature.length() + 1];
				for (int index = signature.length() - 1; index >= 0; index--) {
					if (signature.charAt(index) == 's') {
						args[index + 1] = bs.readString(840934856);
					} else {
						args[1 + index] = new Integer(bs.readInt((byte) 1));
					}
				}
				args[0] = new Integer(bs.readInt((byte) 64));
				Record.prepareUpdate(1434224217);
				ComponentState event = new ComponentState();
				event.values = args;
				SteeringIntegrator.processAgentTick(event, 2054167372);
				session.packetType = null;
				return true;
			}
			if (OpCode.CHAT_MODE == session.packetType) {
				// The byte is looked up with SkinPose.findById and stored as
				// CharTable.selectionMode.
				CharTable.selectionMode = SkinPose.findById(bs.readUnsignedByte((byte) -1), 2115105730);
				session.packetType = null;
				return true;
			}
			if (OpCode.PRIVATE_QUICK_MESSAGE_EXTRA == session.packetType) {
				boolean hasDisplayName = bs.readUnsignedByte((byte) -1) == 1;
				String name = bs.readString(840934856);
				String displayName = name;
				if (hasDisplayName) {
					displayName = bs.readString(840934856);
				}
				String extra = bs.readString(840934856);
				long high = bs.readUnsignedShort(-1889040551);
				long low = bs.readIntReverse(-2144008441);
				ModeFlag rank = (ModeFlag) EnumLookup.forId(BaseTask.getTypes((byte) 29), bs.readUnsignedByte((byte) -1), 877915416);
				int formatId = bs.readUnsignedShort(-1889040551);
				long messageId = low + (high << 32);
				boolean blocked = false;
				int index = 0;
				while (true) {
					if (index >= 100) {
						if (rank.filterable && ParticleType.containsName(displayName, 1848034847)) {
							blocked = true;
						}
						break;
					}
					if (messageId == client.messageIds[index]) {
						blocked = true;
						break;
					}
					index++;
				}
				if (!blocked) {
					client.messageIds[-1173103667 * client.messageIdIndex] = messageId;
					client.messageIdIndex = (client.messageIdIndex * -1173103667 + 1) % 100 * -1930655483;
					String text = OpFlags.textureCache.get(formatId, (short) 15354).decode(bs, 53950451);
					if (rank.priority * 93455253 != -1) {
						Slot.addEntry(20, 0, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + name, SceneHitTester.imageTag(rank.priority * 93455253, -1976457567) + displayName,
								name, text, extra, formatId, -412646426);
					} else {
						Slot.addEntry(20, 0, name, displayName, name, text, extra, formatId, -1039751711);
					}
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.NPC_MODEL_COLORS == session.packetType) {
				// Four little-endian ints, then the NPC index and slot. When no NPC matches the
				// index, the colours are not applied.
				int[] colors = new int[4];
				for (int index = 0; index < 4; index++) {
					colors[index] = bs.readIntLE(1116358681);
				}
				int npcIndex = bs.readUnsignedShortAdd((byte) 74);
				int slot = bs.readUnsignedByteSub((byte) 108);
				StringNode node = (StringNode) client.npcTable.get(npcIndex);
				if (null != node) {
					AccessState.matchTradeSlots((PlayerEntity) node.value, colors, slot, true, -350639823);
				}
				session.packetType = null;
				return true;
			}
			if (OpCode.INVENTORY_FULL == session.packetType) {
				// Resets the inventory, then reads count slots starting at 0. Amounts use the 255
				// escape to a little-endian int, and ids are stored minus one as in
				// INVENTORY_PARTIAL.
				int inventoryId = bs.readUnsignedShort(-1889040551);
				boolean flagged = 1 == (bs.readUnsignedByte((byte) -1) & 1);
				ByteBuffer2.resetEntries(inventoryId, flagged, (byte) 7);
				int count = bs.readUnsignedShort(-1889040551);
				for (int slot = 0; slot < count; slot++) {
					int itemId = bs.readUnsignedShortLE((byte) 25);
					int amount = bs.readUnsignedByteSub((byte) 94);
					if (255 == amount) {
						amount = bs.readIntLE(1116358681);
					}
					ModeHandler.setTableEntry(inventoryId, slot, itemId - 1, amount, flagged, 1741525552);
				}
				client.changedInventories[(client.changedInventoryCount += 300850635) * -1558470685 - 1 & 0x1f] = inventoryId;
				session.packetType = null;
				return true;
			}
			if (OpCode.RESET_SESSION == session.packetType) {
				// Shuts the cache manager down and ends this cycle's reading.
				CacheManager.shutdown(522226683);
				session.packetType = null;
				return false;
			}
			if (session.packetType == OpCode.ZONE_CUSTOMIZE_OBJECT) {
				ActionSender.applyZoneUpdate(ZoneUpdate.CUSTOMIZE_OBJECT, -1744063167);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_ITEM_MODEL) {
				// 65535 becomes -1. After the bounds are set, the item's ObjectDefinition6
				// supplies the angles, zoom and offsets sent to the widget.
				int itemId = bs.readUnsignedShortAdd((byte) 72);
				if (itemId == 65535) {
					itemId = -1;
				}
				int widgetId = bs.readIntME(719638036);
				int amount = bs.readIntIME(-306896677);
				Record.prepareUpdate(700852522);
				ScriptOps13.setComponentBounds(widgetId, itemId, amount, (byte) -86);
				ObjectDefinition6 model = CollisionCache.objectLoader.loadDefinition(itemId, -139585587);
				NodeCursor.sendPacket(widgetId, 267293307 * model.angleC, model.angleB * 1384107301, 1036658847 * model.zoom, -1587318947);
				ViewState.setModelOffset(widgetId, 1080553533 * model.offsetX, model.offsetY * 1982288947, model.angleA * 400113941, -1603411210);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.AMBIENT_AREA) {
				// Sets the ambient area from one unsigned short.
				AmbientSounds.setArea(bs.readUnsignedShort(-1889040551), (byte) -112);
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.CAMERA_SHAKE) {
				// axis indexes all five camera arrays and turns shaking on for that axis.
				int amplitude = bs.readUnsignedByteSub((byte) 22);
				int jitter = bs.readUnsignedByteNeg(16982438);
				int speed = bs.readUnsignedShortLE((byte) -5);
				int axis = bs.readUnsignedByteAdd(1306025169);
				int frequency = bs.readUnsignedByte((byte) -1);
				Record.prepareUpdate(733356303);
				client.shakeEnabled[axis] = true;
				client.cameraJitter[axis] = jitter;
				client.cameraAmplitude[axis] = amplitude;
				client.cameraFrequency[axis] = frequency;
				client.cameraSpeed[axis] = speed;
				session.packetType = null;
				return true;
			}
			if (OpCode.CHECKSUM == session.packetType) {
				// Moves the read position on before checkCrc. Only a passing check hands the
				// buffer and its position minus 28 to writeBuffer.
				bs.position += 1967280668;
				if (bs.checkCrc((byte) 2)) {
					ByteArrayDecoder.writeBuffer(bs, -1100769151 * bs.position - 28, (byte) -127);
				}
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.PLAYER_LOOK) {
				// A second byte of 0 installs an empty ModelHeader2. Otherwise the position is
				// moved back before the stream is given to the constructor.
				int index = bs.readUnsignedByte((byte) -1);
				if (bs.readUnsignedByte((byte) -1) == 0) {
					client.soundSlots[index] = new ModelHeader2();
				} else {
					bs.position -= -1923831935;
					client.soundSlots[index] = new ModelHeader2(bs, null);
				}
				client.lookTick = -939194575 * client.cycleCounter;
				session.packetType = null;
				return true;
			}
			if (session.packetType == OpCode.WIDGET_COLOR_BYTE) {
				// WIDGET_COLOR with a signed byte in place of the widget id.
				byte offset = bs.readByteNeg(1575213919);
				int value = bs.readUnsignedShortLE((byte) 65);
				Record.prepareUpdate(1488150323);
				ArchiveIndex.startEffect(value, offset, -1112786739);
				session.packetType = null;
				return true;
			}
			if (OpCode.WIDGET_MODEL_PACKED == session.packetType) {
				// high << 16 | low joins two shorts into one value for configureWidget kind 7;
				// high 2 and low 5 give 131077.
				int high = bs.readUnsignedShort(-1889040551);
				int widgetId = bs.readIntIME(751610956);
				int low = bs.readUnsignedShortLEAdd(-598637328);
				int extra = bs.readUnsignedShort(-1889040551);
				Record.prepareUpdate(1113060136);
				World.configureWidget(widgetId, 7, high << 16 | low, extra, (byte) 0);
				session.packetType = null;
				return true;
			}
			// A type no branch handled is reported with its opcode, the two opcodes before it (-1
			// when absent) and the size; the session then logs out.
			PendingEntry.reportError((null != session.packetType ? session.packetType.opId * -914432983 : -1) + TextureUtil.separator + (session.secondLastType != null ? session.secondLastType.opId * -914432983 : -1) + TextureUtil.separator
					+ (session.thirdLastType != null ? -914432983 * session.thirdLastType.opId : -1) + " " + -1083223351 * session.packetSize, new RuntimeException(),
					-407766007);
			Disconnector.logout(false, 1618532805);
			return true;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped with this method's tag, while an IOException
			// passes through as is.
			throw ErrorWrapper.wrapException(e, "st.jf(" + ')');
		}
	}

	/**
	 * Delegates to removeEntry, dropping id from both caches.
	 */
	public void resetSlot(int id, byte dummy) {
		this.removeEntry(id, dummy);
	}

	/** The map element definition of id, whose params the script ops read (getDefinitionOrDefault). */
	public ObjectDefinition4 getEntry(int id, int dummy) {
		return this.getDefinitionOrDefault(id, dummy);
	}
}
