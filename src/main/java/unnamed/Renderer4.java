/*
 * Loads WidgetRenderer2 definitions by id from an Archive and keeps them in an EndIndexHolder
 * constructed with 128. getDefinition and loadDefinition share one path: check the cache under its
 * lock, read the file under the archive's lock on a miss, decode it into a new definition, then
 * put it in the cache. The clear, remove and trim methods each lock the cache and forward to it.
 * The static methods work on a ScriptState3 frame.
 */
package unnamed;

public class Renderer4 {
	final EndIndexHolder entryCache;

	final Archive archiveStore;

	static int loadCounter;

	public Renderer4(ClientMode mode, ClientConfig3 config, Archive store) {
		try {
			this.entryCache = new EndIndexHolder(128);
			this.archiveStore = store;
			this.archiveStore.getEntryCount(ResourceType.TYPE_1.id * -1604926995, 553944979);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.<init>(" + ')');
		}
	}

	public WidgetRenderer2 getDefinition(int id) {
		WidgetRenderer2 definition = null;
		// The cache and archive locks are taken one after the other and never nested, so a slow
		// archive read does not hold the cache lock; two threads missing the same id may both
		// decode and put it.
		synchronized(this.entryCache) {
			definition = (WidgetRenderer2)this.entryCache.get(id);
		}

		if(definition != null) {
			return definition;
		} else {
			byte[] data = null;
			synchronized(this.archiveStore) {
				data = this.archiveStore.getFileChecked(-1604926995 * ResourceType.TYPE_1.id, id, -1878940028);
			}

			definition = new WidgetRenderer2();
			// A null file is not an error: the new definition keeps its constructor defaults and
			// is cached like a decoded one, so later calls for that id skip the archive.
			if(null != data) {
				definition.decodeBuffer(new ByteStream(data), -2098848853);
			}

			synchronized(this.entryCache) {
				this.entryCache.put(definition, id);
				return definition;
			}
		}
	}

	public void clearCache(int ignored) {
		try {
			synchronized(this.entryCache) {
				this.entryCache.clear(126250349);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.b(" + ')');
		}
	}

	public void removeEntryAt(int id, int ignored) {
		try {
			synchronized(this.entryCache) {
				this.entryCache.remove(id, 803333613);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.g(" + ')');
		}
	}

	public void trimCache(int ignored) {
		try {
			synchronized(this.entryCache) {
				this.entryCache.clearSoft(-585083096);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.o(" + ')');
		}
	}

	public void clearEntries() {
		synchronized(this.entryCache) {
			this.entryCache.clear(126250349);
		}
	}

	public void removeEntry(int id) {
		synchronized(this.entryCache) {
			this.entryCache.remove(id, 803333613);
		}
	}

	public void resetEntries() {
		synchronized(this.entryCache) {
			this.entryCache.clear(126250349);
		}
	}

	public void trimEntries() {
		synchronized(this.entryCache) {
			this.entryCache.clearSoft(77982533);
		}
	}

	public void evictEntry(int id) {
		synchronized(this.entryCache) {
			this.entryCache.remove(id, 803333613);
		}
	}

	/** loadDefinition under the name that the scene map renderer reads an overlay definition by (SceneMapRenderer.overlayDefs). */
	public WidgetRenderer2 get(int id, int ignored) {
		return this.loadDefinition(id, ignored);
	}

	/**
	 * Follows the same path as getDefinition, but wraps any RuntimeException from the cache,
	 * archive or decoder through ErrorWrapper.
	 */
	public WidgetRenderer2 loadDefinition(int id, int ignored) {
		try {
			WidgetRenderer2 definition;
			synchronized(this.entryCache) {
				definition = (WidgetRenderer2)this.entryCache.get(id);
			}

			if(definition != null) {
				return definition;
			}

			byte[] data;
			synchronized(this.archiveStore) {
				data = this.archiveStore.getFileChecked(-1604926995 * ResourceType.TYPE_1.id, id, -2142340705);
			}

			WidgetRenderer2 loaded = new WidgetRenderer2();
			if(null != data) {
				loaded.decodeBuffer(new ByteStream(data), -2098848853);
			}

			synchronized(this.entryCache) {
				this.entryCache.put(loaded, id);
			}

			return loaded;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.t(" + ')');
		}
	}

	public void compactEntries() {
		synchronized(this.entryCache) {
			this.entryCache.clearSoft(744628410);
		}
	}

	/**
	 * clearCache under the name of the client's cache resets (Cache.resetClientState), which call
	 * it beside the other definition loaders' resets; its cache call carries the same guard as the
	 * direct cache calls of that list (TextResolver.initializeHandles calls trimCache instead).
	 */
	public void reset(int ignored) {
		clearCache(ignored);
	}

	/**
	 * removeEntryAt under the name of the slot reset that RequestDispatcher.resetWidgets calls on
	 * every shared store; its cache call carries the same guard as the other stores' resetSlot.
	 */
	public void resetSlot(int id, int ignored) {
		removeEntryAt(id, ignored);
	}

	static final void applyParsedText(Actor widget, Flags context, ScriptState3 frame, byte ignored) {
		try {
			// Reads one string: objSp is adjusted first, then its product with a constant indexes
			// objStack.
			String text = (String)frame.objStack[(frame.objSp -= 815084649) * -15492135];
			// drop the trailing character when the text ends in a recognised marker
			if(ColorLookup.parseFlagIndexes(text, frame, (byte)53) != null) {
				text = text.substring(0, text.length() - 1);
			}

			widget.parsedText = Renderer2.parseHandler(text, frame, (byte)-48);
			// Set only after parseHandler returns, so a parse that throws leaves the flag
			// unchanged.
			widget.textChanged = true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.nn(" + ')');
		}
	}

	static final void dispatchActiveTarget(ScriptState3 frame, int ignored) {
		try {
			// usePrimary decides which cursor's node and table go to setComponentFromStack.
			NodeCursor target = frame.usePrimary ? frame.primary : frame.secondary;
			ScriptOps.setComponentFromStack(target.node, target.table, frame, -1342545872);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.ea(" + ')');
		}
	}

	static final void findEntryIndex(ScriptState3 frame, int ignored) {
		try {
			int selectedX = -282253733 * PendingLayout.width;
			int selectedY = ScaleUtil.scaleCount * -1481797871;
			int index = -1;
			// Scans the display modes for the first whose read-back offsets equal the current
			// width and scale count. If the second entry matches, 1 is stored. It stays -1 when
			// fullscreen is unsupported, the list is empty or nothing matches.
			if(DisplayUtils.fullscreenSupported) {
				DisplayMode3[] entries = ViewMode.getDisplayModes(1221942964);
				for(int i = 0; i < entries.length; i++) {
					DisplayMode3 entry = entries[i];
					if(selectedX == entry.readOffset * -987083537 && selectedY == -2270095 * entry.writeOffset) {
						index = i;
						break;
					}
				}
			}

			// The result goes into intStack one slot below the adjusted intSp.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = index;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xl.ahz(" + ')');
		}
	}
}
