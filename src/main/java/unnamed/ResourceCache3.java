/*
 * Loads ItemFlags records from an Archive group on demand and keeps them in an EndIndexHolder
 * keyed by id. Every access to the holder is made under the holder's own lock, and every archive
 * read is made under the store's lock. The four lookup methods share one path: a hit is returned
 * at once, while a miss reads the file, parses it into a fresh ItemFlags owned by this cache,
 * stores it and returns it. The remaining methods empty the holder, soft-clear it or drop one id,
 * each under the same lock.
 */
package unnamed;

public class ResourceCache3 implements AnimationLoader {

	final Archive store;
	final ParamDefinition notifier;
	public static final ItemFlags emptyResource = new ItemFlags();
	/**
	 * Holder for loaded records, built with 64 in the constructor and used as the monitor for
	 * every cache access in this class.
	 */
	final EndIndexHolder cache;

	public void clearCache() {
		synchronized (cache) {
			cache.clearSoft(-522529904);
		}
	}

	/**
	 * The cache lock is released before the archive read and taken again only for the put, so
	 * reading and parsing run without the cache lock held.
	 */
	public ItemFlags getResource(int id) {
		synchronized (cache) {
			ItemFlags resource = (ItemFlags) cache.get(id);
			if (resource != null)
				return resource;
		}

		byte[] data;
		synchronized (store) {
			data = store.getFileChecked((-1604926995
						     * ResourceType.TYPE_32.id),
						    id, -2121900094);
		}

		ItemFlags resource = new ItemFlags();
		resource.owner = this;
		// A null read still yields a default ItemFlags, which is cached like any other. Later
		// calls for that id return it without reading the store again until it is removed or the
		// holder is cleared.
		if (data != null)
			resource.readFieldsLoop(new ByteStream(data), (short) 4860);

		synchronized (cache) {
			cache.put(resource, id);
		}

		return resource;
	}

	public ItemFlags fetchResource(int id, byte unused) {
		try {
			synchronized (this.cache) {
				ItemFlags resource = (ItemFlags) this.cache.get(id);
				if (resource != null)
					return resource;
			}

			byte[] data;
			synchronized (store) {
				data = store.getFileChecked((-1604926995
							     * ResourceType.TYPE_32.id),
							    id, -1651189286);
			}

			ItemFlags resource = new ItemFlags();
			resource.owner = this;
			if (data != null)
				resource.readFieldsLoop(new ByteStream(data), (short) 21820);

			synchronized (this.cache) {
				this.cache.put(resource, id);
			}

			return resource;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure on the load path is rethrown through ErrorWrapper, tagged with
			// this method's label.
			throw ErrorWrapper.wrapException(runtimeexception, "rq.t(" + ')');
		}
	}

	public void removeResource(int id, int unused) {
		try {
			synchronized (cache) {
				cache.remove(id, 803333613);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rq.g(" + ')');
		}
	}

	public ResourceCache3(ClientMode mode, ClientConfig3 config,
			      Archive store, ParamDefinition notifier) {
		try {
			cache = new EndIndexHolder(64);
			this.store = store;
			this.store.getEntryCount(-1604926995 * ResourceType.TYPE_32.id, 1254472213);
			this.notifier = notifier;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rq.<init>(" + ')');
		}
	}

	public ItemFlags getCachedResource(int id) {
		synchronized (cache) {
			ItemFlags resource = (ItemFlags) cache.get(id);
			if (resource != null)
				return resource;
		}

		byte[] data;
		synchronized (store) {
			data = store.getFileChecked((-1604926995
						     * ResourceType.TYPE_32.id),
						    id, -1625158662);
		}

		ItemFlags resource = new ItemFlags();
		resource.owner = this;
		if (data != null)
			resource.readFieldsLoop(new ByteStream(data), (short) -17551);

		synchronized (cache) {
			cache.put(resource, id);
		}

		return resource;
	}

	public ItemFlags getResourceOrLoad(int id) {
		synchronized (cache) {
			ItemFlags resource = (ItemFlags) cache.get(id);
			if (resource != null)
				return resource;
		}

		byte[] data;
		synchronized (store) {
			data = store.getFileChecked((-1604926995
						     * ResourceType.TYPE_32.id),
						    id, -1792147787);
		}

		ItemFlags resource = new ItemFlags();
		resource.owner = this;
		if (data != null)
			resource.readFieldsLoop(new ByteStream(data), (short) 7235);

		synchronized (cache) {
			cache.put(resource, id);
		}

		return resource;
	}

	public void releaseResource(int id) {
		try {
			synchronized (cache) {
				cache.clearSoft(614979310);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rq.o(" + ')');
		}
	}

	public void clearAll(byte unused) {
		try {
			synchronized (this.cache) {
				// Uses clear rather than clearSoft, the same call that trimCache, purgeCache and
				// compactCache make.
				this.cache.clear(126250349);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rq.b(" + ')');
		}
	}

	public void trimCache() {
		synchronized (cache) {
			cache.clear(126250349);
		}
	}

	public void purgeCache() {
		synchronized (cache) {
			cache.clear(126250349);
		}
	}

	public void compactCache() {
		synchronized (cache) {
			cache.clear(126250349);
		}
	}

	/**
	 * Removes only this id; dropEntry, evictEntry, discardEntry and removeResource all make this
	 * same remove call.
	 */
	public void dropEntry(int id) {
		synchronized (cache) {
			cache.remove(id, 803333613);
		}
	}

	public void evictEntry(int id) {
		synchronized (cache) {
			cache.remove(id, 803333613);
		}
	}

	public void discardEntry(int id) {
		synchronized (cache) {
			cache.remove(id, 803333613);
		}
	}

	/**
	 * Drops the softened entries, as resetPending and discardPending do.
	 */
	public void flushPending() {
		synchronized (cache) {
			cache.clearSoft(921131764);
		}
	}

	public void resetPending() {
		synchronized (cache) {
			cache.clearSoft(389895971);
		}
	}

	public void discardPending() {
		synchronized (cache) {
			cache.clearSoft(12838618);
		}
	}

	static final void executeCacheCommand(ScriptState3 script, byte b) {
		try {
			// Picks the primary cursor when usePrimary is set and the secondary one otherwise,
			// then hands its node and table, with the script, to CharCodec.setEntityId.
			NodeCursor block = (script.usePrimary ? script.primary : script.secondary);
			CharCodec.setEntityId(block.node, block.table, script, (byte) 65);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rq.jb(" + ')');
		}
	}
}
