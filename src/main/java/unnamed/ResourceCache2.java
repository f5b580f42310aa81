/*
 * Serves CacheEntry2 objects decoded from the archive's TYPE_30 group and keeps them in an
 * EndIndexHolder keyed by int. fetch, fetchDefault and fetchWithVersion share one path. Each
 * checks the cache under its lock, reads the file under the archive's lock on a miss, then decodes
 * the file and stores the result under the cache lock again. The remaining instance methods drop
 * one key or empty the cache, and the static helpers run script commands and build a coordinate
 * packet.
 */
package unnamed;

public class ResourceCache2 {
	final Archive archive;
	final EndIndexHolder cache;
	public static boolean loggingEnabled;

	public void flush(int unused) {
		try {
			synchronized (this.cache) {
				this.cache.clearSoft(-756719929);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.o(" + ')');
		}
	}

	/**
	 * key is not consulted: this empties the whole cache, the same as unpinAll.
	 */
	public void unpin(int key) {
		try {
			synchronized (this.cache) {
				this.cache.clear(126250349);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.b(" + ')');
		}
	}

	public void unpinAll() {
		synchronized (this.cache) {
			this.cache.clear(126250349);
		}
	}

	public void clear() {
		synchronized (this.cache) {
			this.cache.clearSoft(-1949236569);
		}
	}

	public void touch(int key, int unused) {
		try {
			synchronized (this.cache) {
				this.cache.remove(key, 803333613);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.g(" + ')');
		}
	}

	public CacheEntry2 fetch(int key) {
		CacheEntry2 cached;
		synchronized (this.cache) {
			cached = (CacheEntry2) this.cache.get(key);
		}

		if (null != cached) {
			return cached;
		}

		byte[] data;
		// The cache lock is released before the archive read, so other cache calls are not blocked
		// while the file is fetched.
		synchronized (this.archive) {
			data = this.archive.getFileChecked(ResourceType.TYPE_30.id * -1604926995, key, -1601225412);
		}

		CacheEntry2 entry = new CacheEntry2();
		// A missing file still yields an undecoded CacheEntry2, and that entry is stored in the
		// cache like any other.
		if (null != data) {
			entry.decode(new ByteStream(data), -763211984);
		}

		synchronized (this.cache) {
			this.cache.put(entry, key);
			return entry;
		}
	}

	public CacheEntry2 fetchDefault(int key) {
		CacheEntry2 cached;
		synchronized (this.cache) {
			cached = (CacheEntry2) this.cache.get(key);
		}

		if (null != cached) {
			return cached;
		}

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileChecked(ResourceType.TYPE_30.id * -1604926995, key, -2071589078);
		}

		CacheEntry2 entry = new CacheEntry2();
		if (null != data) {
			entry.decode(new ByteStream(data), -1165956395);
		}

		synchronized (this.cache) {
			this.cache.put(entry, key);
			return entry;
		}
	}

	public CacheEntry2 fetchWithVersion(int key, int unused) {
		try {
			CacheEntry2 cached;
			synchronized (this.cache) {
				cached = (CacheEntry2) this.cache.get(key);
			}

			if (null != cached) {
				return cached;
			}

			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFileChecked(ResourceType.TYPE_30.id * -1604926995, key, -1752074663);
			}

			CacheEntry2 entry = new CacheEntry2();
			if (null != data) {
				entry.decode(new ByteStream(data), 155332678);
			}

			synchronized (this.cache) {
				this.cache.put(entry, key);
				return entry;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.t(" + ')');
		}
	}

	public void remove(int key) {
		synchronized (this.cache) {
			this.cache.remove(key, 803333613);
		}
	}

	public void evict(int key) {
		synchronized (this.cache) {
			this.cache.remove(key, 803333613);
		}
	}

	public void reset() {
		synchronized (this.cache) {
			this.cache.clearSoft(1017932002);
		}
	}

	public ResourceCache2(ClientMode mode, ClientConfig3 config, Archive archive) {
		try {
			this.cache = new EndIndexHolder(16);
			this.archive = archive;
			this.archive.getEntryCount(-1604926995 * ResourceType.TYPE_30.id, 371160148);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.<init>(" + ')');
		}
	}

	static final void executeCommand(Actor actor, ScriptState3 state, int unused) {
		try {
			state.intSp -= 466065619;
			// After one adjustment of intSp, the three arguments are read from the scaled position
			// and the two slots after it.
			int slot = state.intStack[state.intSp * 1459453457] - 1;
			int firstArg = state.intStack[1459453457 * state.intSp + 1];
			int secondArg = state.intStack[2 + 1459453457 * state.intSp];
			// The first argument is one-based: 1 maps to slot 0 and 10 to slot 9, while 0 or 11
			// throws and is wrapped.
			if (slot >= 0 && slot <= 9) {
				ModelBuilder2.setAnimSlot(actor, slot, firstArg, secondArg, state, 228944668);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.ks(" + ')');
		}
	}

	static final void openWidget(ScriptState3 state, int unused) throws EmptyException {
		try {
			DisplayMode4 mode = PlayerSlot.lookup(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1509371001);
			// An id that PlayerSlot.lookup cannot resolve fails with a wrapped RuntimeException
			// instead of showing anything.
			if (mode == null) {
				throw new RuntimeException();
			} else {
				MiscUtil.spriteCache.show(mode, -61274512);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.akz(" + ')');
		}
	}

	static OutgoingPacket createPacket(int x, int y, int type, int unused) {
		try {
			OutgoingPacket packet = null;

			// Only type 0 or 1 creates a packet; any other type leaves packet null, so the first
			// buffer write throws and is wrapped.
			if (0 == type) {
				packet = PacketFactory.createSession(DataType.COORD_UPDATE, client.connection.output, (byte) 34);
			}

			if (type == 1) {
				packet = PacketFactory.createSession(DataType.COORD_UPDATE_ALT, client.connection.output, (byte) -116);
			}

			TileCoord tile = client.world.currentTile(-282475098);

			// Fields go in the order y, flag byte, x, and each coordinate is offset by the current
			// tile.
			packet.buffer.putShortPlus(y + tile.y * -1426797015, (byte) -1);
			packet.buffer.putByteNeg4(NodeList.isFlagEnabled((byte) -71) ? 1 : 0, -1703540735);
			packet.buffer.putShortPlus(x + tile.x * 1292907015, (byte) -1);

			// The pending position keeps the raw x and y, scaled, rather than the tile-offset
			// values sent, and refresh runs only after both are set. The packet is returned for
			// the caller to send.
			ViewportConfig.pendingX = x * 128230739;
			ViewportConfig.pendingY = 259043157 * y;
			ViewportConfig.useAltSprite = false;
			ViewportUpdater.refresh(-997582009);

			return packet;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ga.bk(" + ')');
		}
	}

	public void resetSlot(int key, int dummy) {
		this.touch(key, dummy);
	}

	/** The reset as the memory reset calls it (TextResolver.initializeHandles): drops the softened entries. */
	public void reset(int dummy) {
		this.flush(dummy);
	}
}
