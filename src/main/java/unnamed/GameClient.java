/*
 * Loads MenuWidget definitions by id from an Archive and keeps them in a 64-entry cache. Two
 * smaller caches (50 and 5 entries) sit beside it; no method here fills them, but clears and
 * evictions empty them too. A lookup checks cacheA first. On a miss it reads the file under the
 * storage lock, decodes it into a fresh widget that points back to this loader, and stores that
 * widget in cacheA. The flag setters and setLastIndex clear caches when settings change, and many
 * short methods forward to the same loader or clear routines under other names.
 */
package unnamed;

public class GameClient {
	/** The friends chat channel (CHANNEL_FULL, flag 1), beside the clan channel (Input.sharedAgdService); null outside one. */
	public static Holder sharedHandle;
	/**
	 * Capacity 50. Partial clears empty it together with cacheB and leave cacheA alone.
	 */
	final EndIndexHolder lockedCacheA;
	/**
	 * Capacity 64, and the only cache that the definition loaders read and fill.
	 */
	final EndIndexHolder cacheA;

	final EndIndexHolder cacheB;

	final ClientConfig3 dataSource;
	final ClientMode loadMode;
	final Archive storage;
	/**
	 * Six action names copied into each new widget, fixed in the constructor.
	 */
	final String[] optionNames;
	final Archive modelArchive;
	boolean flagged;
	/**
	 * Set by setLastIndex, stored multiplied by a constant.
	 */
	int modelFlags;

	public void clearPartialCaches(byte dummy) {
		try {
			// Only lockedCacheA and cacheB are emptied, so definitions already in cacheA stay.
			synchronized (this.lockedCacheA) {
				this.lockedCacheA.clear(126250349);
			}
			synchronized (this.cacheB) {
				this.cacheB.clear(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.v(" + ')');
		}
	}

	/**
	 * Removes id from all three caches. Each cache is taken under its own lock and released before
	 * the next, so no two locks are held at once.
	 */
	public void evictA(int id) {
		synchronized (this.cacheA) {
			this.cacheA.remove(id, 803333613);
		}
		synchronized (this.lockedCacheA) {
			this.lockedCacheA.remove(id, 803333613);
		}
		synchronized (this.cacheB) {
			this.cacheB.remove(id, 803333613);
		}
	}

	/**
	 * Same three-cache removal as evictA.
	 */
	public void evictB(int id) {
		synchronized (this.cacheA) {
			this.cacheA.remove(id, 803333613);
		}
		synchronized (this.lockedCacheA) {
			this.lockedCacheA.remove(id, 803333613);
		}
		synchronized (this.cacheB) {
			this.cacheB.remove(id, 803333613);
		}
	}
	public MenuWidget lookupDefinition(int id) {
		MenuWidget definition;
		// The cache lock is released before the storage lock is taken, so this thread never holds
		// both.
		synchronized (this.cacheA) {
			definition = (MenuWidget) this.cacheA.get(id);
		}
		if (null != definition) {
			return definition;
		} else {
			byte[] data;
			synchronized (this.storage) {
				// TYPE_9 splits id into a group and a file within that group. When no file is
				// found, data stays null.
				data = this.storage.getFileChecked(ResourceType.TYPE_9.getGroupId(id, -844812529), ResourceType.TYPE_9.getFileId(id, -797639168), -1712348143);
			}
			definition = new MenuWidget();
			definition.id = id * -1969151851;
			definition.loader = this;
			// Each widget gets its own copy of the template, so a change to one widget's actions
			// never reaches the template or other widgets.
			definition.actions = this.optionNames.clone();
			// With no data the widget keeps its defaults and the template actions, and it is still
			// cached under id.
			if (null != data) {
				definition.decodeFrom(new ByteStream(data), 1238384516);
			}
			// Runs whether or not data was decoded, and before the widget is put into the cache.
			definition.initModelArrays((byte) 57);
			synchronized (this.cacheA) {
				this.cacheA.put(definition, id);
				return definition;
			}
		}
	}
	public void clearAllCaches(byte dummy) {
		try {
			synchronized (this.cacheA) {
				// Empties all three caches with reset rather than clear.
				this.cacheA.reset(-1044327426);
			}
			synchronized (this.lockedCacheA) {
				this.lockedCacheA.reset(1255261202);
			}
			synchronized (this.cacheB) {
				this.cacheB.reset(-1109830940);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.a(" + ')');
		}
	}

	public void setFlagged(boolean flagged, int dummy) {
		try {
			// Caches are emptied only when the flag actually changes, so setting the same value
			// twice does nothing.
			if (flagged != this.flagged) {
				this.flagged = flagged;
				this.clearAll(-126543739);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.b(" + ')');
		}
	}

	public GameClient(ClientMode loadMode, ClientConfig3 dataSrc, boolean flagged, Archive storage, Archive backupStorage) {
		try {
			this.cacheA = new EndIndexHolder(64);
			this.lockedCacheA = new EndIndexHolder(50);
			this.cacheB = new EndIndexHolder(5);
			this.loadMode = loadMode;
			this.dataSource = dataSrc;
			this.flagged = flagged;
			this.storage = storage;
			this.modelArchive = backupStorage;
			if (null != this.storage) {
				int lastGroup = this.storage.getGroupCount((byte) -42) - 1;
				ResourceType.TYPE_9.getFilesPerGroup((byte) -94);
				this.storage.getEntryCount(lastGroup, -1154246518);
			}
			// In NORMAL mode the sixth action is a string translated through the data source. In
			// every other mode all six stay null.
			if (this.loadMode == ClientMode.NORMAL) {
				this.optionNames = new String[]{null, null, null, null, null, Localization.stringOps.translate(this.dataSource, 1780104754)};
			} else {
				this.optionNames = new String[]{null, null, null, null, null, null};
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.<init>(" + ')');
		}
	}

	/**
	 * Same three-cache removal as evictA, with failures wrapped.
	 */
	public void evictCached(int id, int dummy) {
		try {
			synchronized (this.cacheA) {
				this.cacheA.remove(id, 803333613);
			}
			synchronized (this.lockedCacheA) {
				this.lockedCacheA.remove(id, 803333613);
			}
			synchronized (this.cacheB) {
				this.cacheB.remove(id, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.h(" + ')');
		}
	}

	public void setLastIndex(int id, int dummy) {
		try {
			// Stores the new value, then drops the two smaller caches. cacheA keeps its
			// definitions.
			this.modelFlags = -1320522575 * id;
			synchronized (this.lockedCacheA) {
				this.lockedCacheA.clear(126250349);
			}
			synchronized (this.cacheB) {
				this.cacheB.clear(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.g(" + ')');
		}
	}

	static final void pushDefinitionName(ScriptState3 frame, int dummy) {
		try {
			// Takes the int at the moved stack pointer as an id, looks up that Actor and pushes
			// its text onto the object stack. If the lookup returns null, reading text throws
			// NullPointerException, which is wrapped.
			Actor actor = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -2067723038);
			frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = actor.text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.rt(" + ')');
		}
	}

	/**
	 * Same cache-then-storage load as lookupDefinition.
	 */
	public MenuWidget loadOptionDefinition(int id) {
		MenuWidget definition;
		synchronized (this.cacheA) {
			definition = (MenuWidget) this.cacheA.get(id);
		}
		if (null != definition) {
			return definition;
		} else {
			byte[] data;
			synchronized (this.storage) {
				data = this.storage.getFileChecked(ResourceType.TYPE_9.getGroupId(id, -844812529), ResourceType.TYPE_9.getFileId(id, -186200261), -2056360572);
			}
			definition = new MenuWidget();
			definition.id = -1969151851 * id;
			definition.loader = this;
			definition.actions = this.optionNames.clone();
			if (null != data) {
				definition.decodeFrom(new ByteStream(data), 1691274746);
			}
			definition.initModelArrays((byte) -25);
			synchronized (this.cacheA) {
				this.cacheA.put(definition, id);
				return definition;
			}
		}
	}

	/**
	 * Empties all three caches with clear. clearCaches and clearCachesB below do the same.
	 */
	public void clearCachesC() {
		synchronized (this.cacheA) {
			this.cacheA.clear(126250349);
		}
		synchronized (this.lockedCacheA) {
			this.lockedCacheA.clear(126250349);
		}
		synchronized (this.cacheB) {
			this.cacheB.clear(126250349);
		}
	}

	public void clearCaches() {
		synchronized (this.cacheA) {
			this.cacheA.clear(126250349);
		}
		synchronized (this.lockedCacheA) {
			this.lockedCacheA.clear(126250349);
		}
		synchronized (this.cacheB) {
			this.cacheB.clear(126250349);
		}
	}
	public void clearCachesB() {
		synchronized (this.cacheA) {
			this.cacheA.clear(126250349);
		}
		synchronized (this.lockedCacheA) {
			this.lockedCacheA.clear(126250349);
		}
		synchronized (this.cacheB) {
			this.cacheB.clear(126250349);
		}
	}

	/** loadDefinition (xu.t) under the name that MenuWidget's first-commit lines call it by. */
	public MenuWidget getDefinition(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	/**
	 * Same load as lookupDefinition, with failures wrapped. getDefinition, get, lookup,
	 * lookupEntry, getWidget, getOffset and lookupDef all forward here.
	 */
	public MenuWidget loadDefinition(int id, byte dummy) {
		try {
			MenuWidget definition;
			synchronized (this.cacheA) {
				definition = (MenuWidget) this.cacheA.get(id);
			}
			if (null != definition) {
				return definition;
			} else {
				byte[] data;
				synchronized (this.storage) {
					data = this.storage.getFileChecked(ResourceType.TYPE_9.getGroupId(id, -844812529), ResourceType.TYPE_9.getFileId(id, 873941747), -2126647787);
				}
				definition = new MenuWidget();
				definition.id = id * -1969151851;
				definition.loader = this;
				definition.actions = this.optionNames.clone();
				if (null != data) {
					definition.decodeFrom(new ByteStream(data), -1295358478);
				}
				definition.initModelArrays((byte) 94);
				synchronized (this.cacheA) {
					this.cacheA.put(definition, id);
					return definition;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.t(" + ')');
		}
	}

	/**
	 * Same change-only clear as setFlagged, without wrapping. updateFlagged below does the same.
	 */
	public void setFlaggedValue(boolean flagged) {
		if (flagged != this.flagged) {
			this.flagged = flagged;
			this.clearAll(-1734944217);
		}
	}

	public void updateFlagged(boolean flagged) {
		if (flagged != this.flagged) {
			this.flagged = flagged;
			this.clearAll(454041579);
		}
	}

	public MenuWidget loadDefinitionAlt(int id) {
		MenuWidget definition;
		synchronized (this.cacheA) {
			definition = (MenuWidget) this.cacheA.get(id);
		}
		if (null != definition) {
			return definition;
		} else {
			byte[] data;
			synchronized (this.storage) {
				data = this.storage.getFileChecked(ResourceType.TYPE_9.getGroupId(id, -844812529), ResourceType.TYPE_9.getFileId(id, -561815870), -2082315026);
			}
			definition = new MenuWidget();
			definition.id = -1969151851 * id;
			definition.loader = this;
			definition.actions = this.optionNames.clone();
			if (null != data) {
				definition.decodeFrom(new ByteStream(data), 401681192);
			}
			definition.initModelArrays((byte) 110);
			synchronized (this.cacheA) {
				this.cacheA.put(definition, id);
				return definition;
			}
		}
	}

	/**
	 * Partial clear, as in clearPartialCaches, without wrapping.
	 */
	public void clearCachesD() {
		synchronized (this.lockedCacheA) {
			this.lockedCacheA.clear(126250349);
		}
		synchronized (this.cacheB) {
			this.cacheB.clear(126250349);
		}
	}

	/**
	 * Full clear run by the flag setters whenever the flag changes.
	 */
	public void clearAll(int dummy) {
		try {
			synchronized (this.cacheA) {
				this.cacheA.clear(126250349);
			}
			synchronized (this.lockedCacheA) {
				this.lockedCacheA.clear(126250349);
			}
			synchronized (this.cacheB) {
				this.cacheB.clear(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xu.o(" + ')');
		}
	}

	/** The definition of id, as loadDefinition; the callers' other names for it follow. */
	public MenuWidget get(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	public MenuWidget lookup(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	public MenuWidget lookupEntry(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	public MenuWidget getWidget(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	public MenuWidget getOffset(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	/** get under the name that the NPC menu entry looks up an NPC's linked definition by (PlayerInteraction; ActorEntity's twin reads call get). */
	public MenuWidget lookupDef(int id, byte dummy) {
		return this.loadDefinition(id, dummy);
	}

	/** The members flag of the login reply, as setFlagged. */
	public void setMemberFlag(boolean members, int dummy) {
		this.setFlagged(members, dummy);
	}

	/** New render flags: the built models go, the definitions stay (setLastIndex). */
	public void setRenderFlags(int flags, int dummy) {
		this.setLastIndex(flags, dummy);
	}

	/** After a recolour: the built models go, the definitions stay. */
	public void reset(byte dummy) {
		this.clearPartialCaches(dummy);
	}

	/** The memory resets of the client: every cache is emptied. */
	public void invalidate(int dummy) {
		this.clearAll(dummy);
	}

	/** The memory reset's every-cache clear (TextResolver.initializeHandles): the tagged step of this shape, xu.a. */
	public void flush(byte dummy) {
		this.clearAllCaches(dummy);
	}

	/**
	 * evictCached (xu.h), which ages the three caches (EndIndexHolder.trim's guard 803333613), under the
	 * name that RequestDispatcher.resetWidgets's first-commit line calls it by, as the other stores there.
	 */
	public void resetSlot(int maxAge, int dummy) {
		// Passes maxAge straight on as the id that evictCached removes from all three caches.
		this.evictCached(maxAge, dummy);
	}

	/** The world map's zoom in percent (WidgetPosition.getScaleFactor) under the name that the script op pushing it calls. */
	static int getScaleFactor(int dummy) {
		return WidgetPosition.getScaleFactor(dummy);
	}

	/**
	 * ClientConfig.setStringField under the name that the game message packet (CacheHolder) calls
	 * for a type 98 message; the script message op (UpdateLoop.handleMessageOp) sends type 98 there
	 * too, and type 99 to ChatLog.appendLog in both.
	 */
	static void showNotification(String text, int dummy) {
		ClientConfig.setStringField(text, dummy);
	}
}
