/*
 * Caches page definitions read from an archive, keyed by id, in a holder built with 64, next to a
 * sprite holder built with 20. Each fetch method checks the cache under its lock. On a miss it
 * reads the file from the archive under the archive's lock, decodes it into a new PageDefinition
 * that points back to this store, and caches it. The maintenance methods act on both holders,
 * definitions first and then sprites, each under its own lock: they remove one id, call clearSoft,
 * or call clear. The class also carries static script handlers and a ground-intersection trace
 * that read global client state.
 */
package unnamed;

public class DefinitionCache2 {

	final Archive secondaryArchive;

	/**
	 * Holder built with 20. Every remove and clear below also reaches it, but no method here puts
	 * into it.
	 */
	EndIndexHolder sprites;

	/**
	 * Id-keyed definition holder built with 64, filled only by the fetch methods.
	 */
	final EndIndexHolder definitionCache;

	final Archive archive;

	/**
	 * Takes the two locks one after the other and never holds both, so these methods impose no
	 * lock order between the holders.
	 */
	public void removeEntry(int id) {
		synchronized (definitionCache) {
			definitionCache.remove(id, 803333613);
		}
		synchronized (sprites) {
			sprites.remove(id, 803333613);
		}
	}
	/**
	 * Calls clearSoft, not clear, on both holders; the numeric second argument differs between
	 * call sites.
	 */
	public void resetCaches() {
		synchronized (definitionCache) {
			definitionCache.clearSoft(-1293974066);
		}
		synchronized (sprites) {
			sprites.clearSoft(380319997);
		}
	}
	/**
	 * Fully clears both holders. A RuntimeException is rethrown wrapped with this method's label.
	 */
	public void refreshCaches(byte unused) {
		try {
			synchronized (definitionCache) {
				definitionCache.clear(126250349);
			}
			synchronized (sprites) {
				sprites.clear(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.b(" + ')');
		}
	}
	public void discardEntry(int id, int unused) {
		try {
			synchronized (definitionCache) {
				definitionCache.remove(id, 803333613);
			}
			synchronized (sprites) {
				sprites.remove(id, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.g(" + ')');
		}
	}
	public void clearEntry(int unused) {
		try {
			synchronized (definitionCache) {
				definitionCache.clearSoft(-1959335691);
			}
			synchronized (sprites) {
				sprites.clearSoft(-953098094);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.o(" + ')');
		}
	}

	/**
	 * A missing file (null data) still gives an empty PageDefinition, and that object is cached,
	 * so a later fetch of the same id returns it without reading the archive again. The cache lock
	 * is released between the get and the put, so two threads that both miss the same id can each
	 * build and put a definition.
	 */
	public PageDefinition fetchDefinition(int id) {
		PageDefinition def;
		synchronized(definitionCache) {
			def = (PageDefinition)definitionCache.get(id);
		}
		if(def != null) return def;
		byte[] data;
		synchronized(archive) {
			data = archive.getFile(ResourceType.TYPE_72.id * -1604926995, id, -1680763708);
		}
		def = new PageDefinition();
		def.store = this;
		// Decoding needs the store link set just above to be in place first.
		if(data != null) def.decodeAll(new ByteStream(data), -880121907);
		synchronized (definitionCache) {
			definitionCache.put(def, id);
		}
		return def;
	}

	/**
	 * Follows the same path as fetchDefinition, including caching an empty definition when the
	 * archive has no file for the id.
	 */
	public PageDefinition fetchCachedDefinition(int id) {
		PageDefinition def;
		synchronized(definitionCache) {
			def = (PageDefinition)definitionCache.get(id);
		}
		if(def != null) return def;
		byte[] data;
		synchronized(archive) {
			data = archive.getFile(ResourceType.TYPE_72.id * -1604926995, id, -1904505851);
		}
		def = new PageDefinition();
		def.store = this;
		if(data != null) def.decodeAll(new ByteStream(data), -2134946576);
		synchronized (definitionCache) {
			definitionCache.put(def, id);
		}
		return def;
	}

	public void flushCaches() {
		synchronized (definitionCache) {
			definitionCache.clear(126250349);
		}
		synchronized (sprites) {
			sprites.clear(126250349);
		}
	}

	public void purgeCaches() {
		synchronized (definitionCache) {
			definitionCache.clear(126250349);
		}
		synchronized (sprites) {
			sprites.clear(126250349);
		}
	}

	public void clearCaches() {
		synchronized (definitionCache) {
			definitionCache.clearSoft(-1429669230);
		}
		synchronized (sprites) {
			sprites.clearSoft(681012461);
		}
	}

	/**
	 * Calls loadArchive for the same resource type the fetch methods read, so the archive is
	 * prepared before any fetch.
	 */
	public DefinitionCache2(ClientMode configSource, ClientConfig3 configContext, Archive archive, Archive secondaryArchive) {
		try {
			this.definitionCache = new EndIndexHolder(64);
			this.sprites = new EndIndexHolder(20);
			this.secondaryArchive = secondaryArchive;
			this.archive = archive;
			this.archive.loadArchive(-1604926995 * ResourceType.TYPE_72.id, 748814718);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.<init>(" + ')');
		}
	}
	/**
	 * Same lookup, fill and cache path as fetchDefinition, with any RuntimeException wrapped.
	 */
	public PageDefinition fetchDefinitionWithFlag(int id, int unused) {
		try {
			PageDefinition def;
			synchronized (definitionCache) {
				def = (PageDefinition)definitionCache.get(id);
			}

			if(def != null) {
				return def;
			} else {
				byte[] data;
				synchronized (archive) {
					data = archive.getFile(-1604926995 * ResourceType.TYPE_72.id, id, -1889580678);
				}

				def = new PageDefinition();
				def.store = this;
				if(data != null) {
					def.decodeAll(new ByteStream(data), -1689671651);
				}
				synchronized (definitionCache) {
					definitionCache.put(def, id);
				}
				return def;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.t(" + ')');
		}
	}

	public void trimCaches() {
		synchronized (definitionCache) {
			definitionCache.clearSoft(-118605806);
		}
		synchronized (sprites) {
			sprites.clearSoft(-2037177088);
		}
	}
	public void dropEntry(int id) {
		synchronized (definitionCache) {
			definitionCache.remove(id, 803333613);
		}
		synchronized (sprites) {
			sprites.remove(id, 803333613);
		}
	}

	/**
	 * Moves the int stack pointer and writes the client options index into the top slot.
	 */
	static final void pushScriptValue(ScriptState3 frame, int unused) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.clientOptions.getIndex((byte) -9);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.apt(" + ')');
		}
	}

	// Walks the segment in tenths and returns the fraction at which it first dips below the ground,
	// refining recursively while depth allows; -1 if it never does.
	static float traceLineFraction(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth, short unused) {
		try {
			float deltaX = endX - startX;
			float deltaY = endY - startY;
			float deltaZ = endZ - startZ;
			float prevX = 0.0F;
			float prevY = 0.0F;
			float prevZ = 0.0F;
			TileGrid grid = client.worldMap.getTileGrid(1890168041);
			// Takes eleven samples, from step 0.0 to about 1.0. The bound is 1.1 so that the last
			// sample is still taken after float rounding in the repeated 0.1 additions.
			for (float step = 0.0F; step < 1.1F; step += 0.1F) {
				float x = deltaX * step + startX;
				float y = deltaY * step + startY;
				float z = deltaZ * step + startZ;
				// A shift by 9 divides by 512, turning a world coordinate into a tile index. For
				// example, x = 1600 gives tile 3.
				int tileX = (int) x >> 9;
				int tileZ = (int) z >> 9;
				// Samples on tile 0 or outside the map are not tested, but they still become the
				// previous point for a later refinement.
				if (tileX > 0 && tileZ > 0 && tileX < client.worldMap.getWidth(-2139329723) && tileZ < client.worldMap.getLength(-664146868)) {
					int plane = ((ActorEntity) ClientState.localPlayer).plane;
					// Below plane 3, when bit 2 of this tile's level-1 flag is set, the height map
					// one plane up is used.
					if (plane < 3 && (client.worldMap.getSceneData(1710288399).flags[1][tileX][tileZ] & 2) != 0) {
						++plane;
					}
					if (grid.heightMaps[plane].interpolate((int) x, (int) z, (byte) 59) < y) {
						// Reruns the trace over the last tenth, from the previous sample to this
						// one, and scales its fraction into that tenth. A hit at 0.5 with an inner
						// result of 0.3 gives 0.4 + 0.03 = 0.43. An inner -1 gives step - 0.2.
						if (depth >= 2) return step - 0.1F + traceLineFraction(prevX, prevY, prevZ, x, y, z, depth - 1, (short) 800) * 0.1F;
						return step;
					}
				}
				prevX = x;
				prevY = y;
				prevZ = z;
			}
			// No sample was below the ground.
			return -1.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.bw(" + ')');
		}
	}

	/**
	 * Flushes drawer tasks, loads the root interface if one is set, saves and clears each
	 * component's redraw flag, and records the cycle. When a root interface exists, it resets the
	 * component count and closes the menu. It then redraws the overlay and updates the cursor.
	 */
	static final void resetGameState(int unused) {
		try {
			NodeCursor.flushTasks(ClientUtils.drawer, client.cycle);
			if (-1 != client.rootInterface * -1757403577) {
				ScaleUtil.loadIfPresent(-1757403577 * client.rootInterface, (byte) 103);
			}
			for (int i = 0; i < -1968636179 * client.componentCount; ++i) {
				client.previousRedrawFlags[i] = client.redrawFlags[i];
				client.redrawFlags[i] = false;
			}
			client.lastRedrawCycle = -2089030363 * client.cycle;
			if (-1757403577 * client.rootInterface != -1) {
				client.componentCount = 0;
				LightingData.closeMenu((byte) 3);
			}
			ClientUtils.drawer.resetState();
			ModeFlag.renderOverlay(ClientUtils.drawer, -1621736530);
			// Falls back in order, treating -1 as none: resolveIndexAt, then menuParam, then
			// pendingFirst.
			int cursor = PingWorker.resolveIndexAt(-1806969757);
			if (-1 == cursor) {
				cursor = -383390111 * client.menuParam;
			}
			if (-1 == cursor) {
				cursor = 620900457 * client.pendingFirst;
			}
			SceneLocEffect.updateCursor(cursor, 680320737);
			client.pendingUpdates = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.hy(" + ')');
		}
	}

	static final void runTransformScript(ScriptState3 frame, byte unused) {
		try {
			// usePrimary picks which cursor supplies the node and table.
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			PixelProducer.setFlagFromStack(cursor.node, cursor.table, frame, (byte) -84);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qu.fw(" + ')');
		}
	}

	/**
	 * Delegates to refreshCaches, which fully clears both holders.
	 */
	public void reset(byte dummy) {
		this.refreshCaches(dummy);
	}

	/**
	 * Delegates to clearEntry, which calls clearSoft on both holders.
	 */
	public void reset(int dummy) {
		this.clearEntry(dummy);
	}

	/**
	 * Delegates to discardEntry, which removes the id from both holders.
	 */
	public void resetSlot(int id, int dummy) {
		this.discardEntry(id, dummy);
	}
}
