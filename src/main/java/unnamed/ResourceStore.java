/*
 * Loads LocDefinition records by id from the archive's TYPE_3 group and keeps them in an
 * EndIndexHolder cache. Cache reads and writes lock the cache, and archive reads lock the archive.
 * The lookup and the store are separate locked steps, so two threads that miss on one id may each
 * read and parse it. The other methods sweep, trim or clear that cache under its lock, and static
 * helpers serve a script font setter, chat sending and zoom levels.
 */
package unnamed;

public class ResourceStore implements DefinitionSource, KitStore {
	final Archive gate;
	final EndIndexHolder cache;
	final Archive archive;
	public static HostLookup defaultRegistry;

	/**
	 * Sweeps the cache; flush and flushAlt do the same without error wrapping.
	 */
	public void onDisposeFlag(int ignored) {
		try {
			synchronized (this.cache) {
				this.cache.sweep(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.b(" + ')');
		}
	}

	public void flush() {
		synchronized (this.cache) {
			this.cache.sweep(126250349);
		}
	}

	public void flushAlt() {
		synchronized (this.cache) {
			this.cache.sweep(126250349);
		}
	}

	public void putEntry(int key, int b) {
		try {
			synchronized (this.cache) {
				this.cache.remove(key, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.g(" + ')');
		}
	}

	/**
	 * Drops the softened entries. id is not used.
	 */
	public void touchEntry(int id) {
		try {
			synchronized (this.cache) {
				this.cache.clearSoft(513131161);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.o(" + ')');
		}
	}

	/**
	 * A cache hit is returned at once. On a miss, a new definition is given this store and filled
	 * from the archive file. A missing file still yields a default definition, and it is cached
	 * too, so later lookups for that id don't read the archive again.
	 */
	public LocDefinition loadEntry(int id) {
		LocDefinition cached;
		synchronized (this.cache) {
			cached = (LocDefinition) this.cache.get(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFileChecked(ResourceType.TYPE_3.id * -1604926995, id, -2138719932);
			}

			LocDefinition loaded = new LocDefinition();
			loaded.storeHolder = this;
			if (null != data) {
				loaded.readOpcodesLoop(new ByteStream(data), 1784355704);
			}

			synchronized (this.cache) {
				this.cache.put(loaded, id);
				return loaded;
			}
		}
	}

	/**
	 * Identical to loadEntry.
	 */
	public LocDefinition loadEntryAlt(int id) {
		LocDefinition cached;
		synchronized (this.cache) {
			cached = (LocDefinition) this.cache.get(id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFileChecked(ResourceType.TYPE_3.id * -1604926995, id, -1817874280);
			}

			LocDefinition loaded = new LocDefinition();
			loaded.storeHolder = this;
			if (null != data) {
				loaded.readOpcodesLoop(new ByteStream(data), 1790787146);
			}

			synchronized (this.cache) {
				this.cache.put(loaded, id);
				return loaded;
			}
		}
	}

	/**
	 * The cache is an EndIndexHolder built with 64; the TYPE_3 entry count is read from the
	 * archive and not kept.
	 */
	public ResourceStore(ClientMode loader, ClientConfig3 alloc, Archive archive, Archive gate) {
		try {
			this.cache = new EndIndexHolder(64);
			this.archive = archive;
			this.gate = gate;
			this.archive.getEntryCount(-1604926995 * ResourceType.TYPE_3.id, 1289144678);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.<init>(" + ')');
		}
	}

	/**
	 * loadEntry with errors wrapped under a short method label.
	 */
	public LocDefinition loadEntryWithFlag(int id, int b) {
		try {
			LocDefinition cached;
			synchronized (this.cache) {
				cached = (LocDefinition) this.cache.get(id);
			}

			if (null != cached) {
				return cached;
			} else {
				byte[] data;
				synchronized (this.archive) {
					data = this.archive.getFileChecked(ResourceType.TYPE_3.id * -1604926995, id, -1788590837);
				}

				LocDefinition loaded = new LocDefinition();
				loaded.storeHolder = this;
				if (null != data) {
					loaded.readOpcodesLoop(new ByteStream(data), 435653460);
				}

				synchronized (this.cache) {
					this.cache.put(loaded, id);
					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.t(" + ')');
		}
	}

	public void clearCache() {
		synchronized (this.cache) {
			this.cache.clearSoft(17595990);
		}
	}

	/** touchEntry under the name that the client's memory reset (TextResolver.initializeHandles) calls: the softened kits are dropped. */
	public void reset(int dummy) {
		this.touchEntry(dummy);
	}

	/**
	 * putEntry (hk.g), which ages the cache (EndIndexHolder.trim's guard 803333613), under the name that
	 * RequestDispatcher.resetWidgets's first-commit line calls it by, as the other stores there.
	 */
	public void resetSlot(int maxAge, int dummy) {
		this.putEntry(maxAge, dummy);
	}

	/**
	 * Pops a string; when parseFlagIndexes finds flags, the last character is dropped before
	 * parsing. The parsed handler goes into hook156, and the target is marked changed.
	 */
	static final void setFontFromScript(Actor target, Flags flags, ScriptState3 frame, int unused) {
		try {
			String input = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if (ColorLookup.parseFlagIndexes(input, frame, (byte) 98) != null) {
				input = input.substring(0, input.length() - 1);
			}

			target.hook156 = Renderer2.parseHandler(input, frame, (byte) -19);
			target.changed = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.oy(" + ')');
		}
	}

	/**
	 * An empty message sends nothing; a null one throws and is wrapped. The packet holds the size
	 * with terminator as one byte, then the string, queued on the active tab's session.
	 */
	public static final void sendMessage(String chatMessage, byte b) {
		try {
			if (chatMessage.equals("")) {
				return;
			}

			Session sess = Sessions.getActiveTab((byte) 2);
			OutgoingPacket pkt = PacketFactory.createSession(PacketType.SEND_MESSAGE, sess.output, (byte) -16);
			pkt.buffer.putByte(Flags2.sizeWithTerminator(chatMessage, -1425788597), 2033961609);
			pkt.buffer.putJstr4(chatMessage, -124110210);
			sess.enqueue(pkt, -1522093799);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.ls(" + ')');
		}
	}

	/**
	 * Maps a percent level to a scale of eight per 100: 25 gives 2, 37 gives 3, 50 gives 4, 75
	 * gives 6, 100 gives 8 and 200 gives 16. Other levels leave targetScale unchanged, but
	 * pendingViewY is still written.
	 */
	public static void setZoomFromLevel(int level, int ignored) {
		try {
			if (25 == level) {
				CacheManager.targetScale = 2.0F;
			} else if (level == 37) {
				CacheManager.targetScale = 3.0F;
			} else if (level == 50) {
				CacheManager.targetScale = 4.0F;
			} else if (75 == level) {
				CacheManager.targetScale = 6.0F;
			} else if (level == 100) {
				CacheManager.targetScale = 8.0F;
			} else if (200 == level) {
				CacheManager.targetScale = 16.0F;
			}

			CacheManager.pendingViewY = 598160975;
			CacheManager.pendingViewY = 598160975;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.ds(" + ')');
		}
	}
}
