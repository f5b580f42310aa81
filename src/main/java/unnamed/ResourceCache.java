/*
 * Caches CachedDefinition objects by id in front of an Archive. Each of the five loaders
 * (getOrLoad, loadById, lookup, fetch, loadSecond) first checks primaryMap under its lock. On a
 * miss it reads the entry from store's ResourceType.TYPE_4 group under store's lock, decodes it
 * into a new definition that points back to this cache, and puts it into primaryMap. secondaryMap
 * is never read here; it is only removed from, cleared and pruned together with primaryMap. Each
 * map is locked on its own and never both at once.
 */
package unnamed;

public class ResourceCache {
	final Archive store;
	final Archive backing;
	final EndIndexHolder primaryMap;
	final EndIndexHolder secondaryMap;
	public static Archive sharedModel;
	static Sprite[] spriteArray;

	public void clearEntry(int i) {
		// The two maps are locked one after the other, not together, so another thread can find
		// the id already gone from primaryMap while it is still in secondaryMap.
		synchronized (primaryMap) {
			primaryMap.remove(i, 803333613);
		}
		synchronized (secondaryMap) {
			secondaryMap.remove(i, 803333613);
		}
	}

	public ResourceCache(ClientMode source,
	        ClientConfig3 context,
	        Archive fileStore1, Archive fileStore0) {

		try {
			primaryMap = new EndIndexHolder(64);
			secondaryMap = new EndIndexHolder(2);
			store = fileStore1;
			backing = fileStore0;
			// The entry count of the TYPE_4 group is requested, and the result is not kept.
			store.getEntryCount(-1604926995 * ResourceType.TYPE_4.id, -1776523147);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.<init>(")
							.append(')').toString());
		}
	}

	public void removeEntryAlt(int i) {
		try {
			synchronized (primaryMap) {
				primaryMap.clear(126250349);
			}
			synchronized (secondaryMap) {
				secondaryMap.clear(126250349);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, new StringBuilder().append(
							"yj.b(").append(')')
							.toString());
		}
	}

	public void clearAll() {
		synchronized (primaryMap) {
			primaryMap.clear(126250349);
		}
		synchronized (secondaryMap) {
			secondaryMap.clear(126250349);
		}
	}

	public void decayCache(int i) {
		try {
			synchronized (primaryMap) {
				// Prunes both maps in turn, each under its own lock.
				primaryMap.prune(956542779);
			}
			synchronized (secondaryMap) {
				secondaryMap.prune(-1064753278);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.o(")
							.append(')').toString());
		}
	}

	public CachedDefinition getOrLoad(int i, int slot) {
		try {
			CachedDefinition resource;
			synchronized (primaryMap) {
				// A cache hit returns before store is touched.
				resource = (CachedDefinition) primaryMap.get(i);
			}
			if (resource != null)
				return resource;
			byte[] data;
			// The map lock is released before the read, and store has its own lock, so a slow read
			// does not block hits on other ids.
			synchronized (store) {
				data = store.read(-1604926995 * ResourceType.TYPE_4.id, i, -2097319173);
			}
			resource = new CachedDefinition();
			resource.spriteSource = this;
			// A null read still yields a definition, left undecoded, and it is put into primaryMap
			// like a decoded one, so the id is not read from store again while it stays in the
			// map.
			if (data != null)
				resource.decode(new ByteStream(data), (byte) -101);
			synchronized (primaryMap) {
				primaryMap.put(resource, i);
			}
			return resource;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.t(")
							.append(')').toString());
		}
	}

	/**
	 * Same check-then-load path as getOrLoad, without the exception wrapper.
	 */
	public CachedDefinition loadById(int i) {
		CachedDefinition resource;
		synchronized (primaryMap) {
			resource = (CachedDefinition) primaryMap.get(i);
		}
		if (resource != null)
			return resource;
		byte[] data;
		synchronized (store) {
			data = store
					.read(-1604926995 * ResourceType.TYPE_4.id, i, -1877790983);
		}
		resource = new CachedDefinition();
		resource.spriteSource = this;
		if (data != null)
			resource.decode(new ByteStream(data), (byte) -25);
		synchronized (primaryMap) {
			primaryMap.put(resource, i);
		}
		return resource;
	}

	/**
	 * Same check-then-load path as getOrLoad.
	 */
	public CachedDefinition lookup(int i) {
		CachedDefinition resource;
		synchronized (primaryMap) {
			resource = (CachedDefinition) primaryMap.get(i);
		}
		if (resource != null)
			return resource;
		byte[] data;
		synchronized (store) {
			data = store
					.read(-1604926995 * ResourceType.TYPE_4.id, i, -2073402193);
		}
		resource = new CachedDefinition();
		resource.spriteSource = this;
		if (data != null)
			resource.decode(new ByteStream(data), (byte) -75);
		synchronized (primaryMap) {
			primaryMap.put(resource, i);
		}
		return resource;
	}

	/**
	 * Removes the id from both maps; the byte argument is not read.
	 */
	public void removeKey(int i, byte bool) {
		try {
			synchronized (primaryMap) {
				primaryMap.remove(i, 803333613);
			}
			synchronized (secondaryMap) {
				secondaryMap.remove(i, 803333613);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.g(")
							.append(')').toString());
		}
	}

	/**
	 * Empties both maps, as removeEntryAlt does, without the exception wrapper.
	 */
	public void flush() {
		synchronized (primaryMap) {
			primaryMap.clear(126250349);
		}
		synchronized (secondaryMap) {
			secondaryMap.clear(126250349);
		}
	}

	/**
	 * Same check-then-load path as getOrLoad.
	 */
	public CachedDefinition fetch(int i) {
		CachedDefinition resource;
		synchronized (primaryMap) {
			resource = (CachedDefinition) primaryMap.get(i);
		}
		if (resource != null)
			return resource;
		byte[] data;
		synchronized (store) {
			data = store
					.read(-1604926995 * ResourceType.TYPE_4.id, i, -2031691430);
		}
		resource = new CachedDefinition();
		resource.spriteSource = this;
		if (data != null)
			resource.decode(new ByteStream(data), (byte) -7);
		synchronized (primaryMap) {
			primaryMap.put(resource, i);
		}
		return resource;
	}

	public void reset() {
		synchronized (primaryMap) {
			primaryMap.clear(126250349);
		}
		synchronized (secondaryMap) {
			secondaryMap.clear(126250349);
		}
	}

	public void clearCaches() {
		synchronized (primaryMap) {
			primaryMap.clear(126250349);
		}
		synchronized (secondaryMap) {
			secondaryMap.clear(126250349);
		}
	}

	public void removeAt(int i) {
		synchronized (primaryMap) {
			primaryMap.remove(i, 803333613);
		}
		synchronized (secondaryMap) {
			secondaryMap.remove(i, 803333613);
		}
	}

	public void decay() {
		synchronized (primaryMap) {
			primaryMap.prune(266909512);
		}
		synchronized (secondaryMap) {
			secondaryMap.prune(1059696859);
		}
	}

	/**
	 * Same check-then-load path as getOrLoad; it fills primaryMap, not secondaryMap.
	 */
	public CachedDefinition loadSecond(int i) {
		CachedDefinition resource;
		synchronized (primaryMap) {
			resource = (CachedDefinition) primaryMap.get(i);
		}
		if (resource != null)
			return resource;
		byte[] data;
		synchronized (store) {
			data = store
					.read(-1604926995 * ResourceType.TYPE_4.id, i, -2078686768);
		}
		resource = new CachedDefinition();
		resource.spriteSource = this;
		if (data != null)
			resource.decode(new ByteStream(data), (byte) -57);
		synchronized (primaryMap) {
			primaryMap.put(resource, i);
		}
		return resource;
	}

	static final void pushSpriteFlag(ScriptState3 ss, int i) {
		try {
			// The id's upper 16 bits pick the frameBuffers entry, while lookupEntry receives the
			// whole id: for 0x00050003 that is frameBuffers[5].
			int spriteId = ss.intStack[(ss.intSp -= -1276300559) * 1459453457];
			OrientationState.applyBoundOp(BitUtil.lookupEntry(spriteId, -1566769196),
					LookupTables.frameBuffers[spriteId >> 16],
					ss, (short) -22310);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.ft(")
							.append(')').toString());
		}
	}

	static final void pushTypeId(ScriptState3 ss, byte bool) {
		try {
			// A single adjustment of intSp opens two consecutive argument slots, which are read
			// below at the new index and the one after it.
			ss.intSp -= 1742366178;
			int first = ss.intStack[1459453457 * ss.intSp];
			int packed = ss.intStack[1 + ss.intSp * 1459453457];
			// second argument packs two 14-bit coordinates
			int typeId = MapQuery.findType(first,
					packed >> 14 & 0x3fff,
					packed & 0x3fff,
					1292647982);
			// Any negative type id is written back as -1, so -5 becomes -1; the same stack slot is
			// written in either case.
			if (typeId < 0)
				ss.intStack[(ss.intSp -= 1276300559) * 1459453457 - 1] = -1;
			else
				ss.intStack[(ss.intSp -= 1276300559) * 1459453457 - 1] =
						typeId;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.ahh(")
							.append(')').toString());
		}
	}

	static final void pushChatText(ScriptState3 ss, int i) {
		try {
			String chatText;
			// An empty string is pushed when there is no local player or it has no baseName, so
			// the object stack gains one entry in every case.
			if (ClientState.localPlayer != null
					&& null != ClientState.localPlayer.baseName)
				chatText = ClientState.localPlayer
						.getName(false, 38120508);
			else
				chatText = "";
			ss.objStack[(ss.objSp += 815084649) * -15492135 - 1] = chatText;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("yj.aey(")
							.append(')').toString());
		}
	}

	static final void pushInterfaceInfo(ScriptState3 scriptState, int i) {
		try {
			int value = scriptState.intStack[(scriptState.intSp -=
					-1276300559) * 1459453457];
			// Uses the same id split as pushSpriteFlag: the upper 16 bits index frameBuffers, the
			// full id goes to lookupEntry, and both results go to PacketFactory.setCurrentIndex.
			PacketFactory.setCurrentIndex(BitUtil.lookupEntry(value, -1351919132),LookupTables.frameBuffers[value >> 16], scriptState, -1746994181);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder()
					.append("yj.fd(").append(')')
					.toString());
		}
	}

	/** The cursor definition as SceneLocEffect.updateCursor asks for it: getOrLoad. */
	public CachedDefinition get(int id, int dummy) {
		return this.getOrLoad(id, dummy);
	}

	/**
	 * Removes the key from both maps through removeKey.
	 */
	public void resetSlot(int key, byte dummy) {
		this.removeKey(key, dummy);
	}

	/** The reset as the full cache reset calls it (Cache.resetClientState): empties both maps. */
	public void reset(int dummy) {
		this.removeEntryAlt(dummy);
	}
}
