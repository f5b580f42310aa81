/*
 * Caches ObjectDefinition2 records keyed by id, decoding them on demand from files of
 * ResourceType.TYPE_46 in the main archive. A lookup checks recordCache first, falls back to an
 * archive read, and stores the result, so later calls with the same id get the same object until
 * it is evicted. The clear, trim and evict methods act on recordCache and then pendingCache,
 * locking each in turn. Static script and network handlers sit alongside: a cursor-based
 * placement, a client reset sequence, a clamped window-size report and a bit-packed NPC list
 * update.
 */
package unnamed;

public class RecordStore {

	final Archive archive;

	final Archive backupArchive;

	public RecordStore(ClientMode source, ClientConfig3 context, Archive archive, Archive backupArchive) {
		try {
			this.pendingCache = new EndIndexHolder(20);
			this.recordCache = new EndIndexHolder(64);
			this.backupArchive = backupArchive;
			this.archive = archive;
			this.archive.getEntryCount(-1604926995 * ResourceType.TYPE_46.id, -1204771431);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.<init>()");
		}
	}

	public ObjectDefinition2 getRecord(int id, int b) {
		try {
			ObjectDefinition2 record;
			// The cache lock is released before the archive read, so a slow file load does not
			// block other cache lookups; the archive is guarded by its own lock.
			synchronized (this.recordCache) {
				record = (ObjectDefinition2)this.recordCache.get((long)id);
			}

			if (record != null) {
				return record;
			} else {
				byte[] data;
				synchronized (this.archive) {
					data = this.archive.getFileChecked(ResourceType.TYPE_46.id * -1604926995, id, -1579621260);
				}

				// A record is built even when the archive returns null, so a missing file yields
				// an undecoded default record that is still cached under that id.
				record = new ObjectDefinition2();
				record.definitionContext = this;
				if (null != data) {
					record.readDefinitionD(new ByteStream(data), -794410155);
				}

				synchronized (this.recordCache) {
					this.recordCache.put(record, (long)id);
					return record;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.t()");
		}
	}

	public void clearCaches(int b) {
		try {
			// Each cache is locked and cleared on its own; the two locks are never held at the
			// same time.
			synchronized (this.recordCache) {
				this.recordCache.clearAll(126250349);
			}

			synchronized (this.pendingCache) {
				this.pendingCache.clearAll(126250349);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.b()");
		}
	}

	/** The name the full cache reset (Cache.resetClientState) calls clearCaches by. */
	public void reset(int b) {
		this.clearCaches(b);
	}

	EndIndexHolder pendingCache;

	final EndIndexHolder recordCache;

	public void trimCaches(int b) {
		try {
			synchronized (this.recordCache) {
				// Uses clearSoft rather than clearAll; trimAllCaches and compactCaches repeat this
				// same pair of calls.
				this.recordCache.clearSoft(-845482590);
			}

			synchronized (this.pendingCache) {
				this.pendingCache.clearSoft(-571116566);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.o()");
		}
	}

	public void removeFromCaches(int id) {
		synchronized (this.recordCache) {
			// The id leaves both caches, so the next getRecord for it reads and decodes the
			// archive file again.
			this.recordCache.remove((long)id, 803333613);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.remove((long)id, 803333613);
		}
	}

	public ObjectDefinition2 fetchRecord(int id) {
		ObjectDefinition2 record;
		synchronized (this.recordCache) {
			record = (ObjectDefinition2)this.recordCache.get((long)id);
		}

		if (record != null) {
			return record;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFileChecked(ResourceType.TYPE_46.id * -1604926995, id, -2138153591);
			}

			record = new ObjectDefinition2();
			record.definitionContext = this;
			if (null != data) {
				record.readDefinitionD(new ByteStream(data), -794410155);
			}

			synchronized (this.recordCache) {
				this.recordCache.put(record, (long)id);
				return record;
			}
		}
	}

	public void clearCachesNow() {
		synchronized (this.recordCache) {
			this.recordCache.clearAll(126250349);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.clearAll(126250349);
		}
	}

	public void resetCaches() {
		synchronized (this.recordCache) {
			this.recordCache.clearAll(126250349);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.clearAll(126250349);
		}
	}

	public void flushCaches() {
		synchronized (this.recordCache) {
			this.recordCache.clearAll(126250349);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.clearAll(126250349);
		}
	}

	public void trimAllCaches() {
		synchronized (this.recordCache) {
			this.recordCache.clearSoft(923468016);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.clearSoft(-1095437819);
		}
	}

	public void evictFromCaches(int id) {
		synchronized (this.recordCache) {
			this.recordCache.remove((long)id, 803333613);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.remove((long)id, 803333613);
		}
	}

	public void compactCaches() {
		synchronized (this.recordCache) {
			this.recordCache.clearSoft(732787925);
		}

		synchronized (this.pendingCache) {
			this.pendingCache.clearSoft(1078614698);
		}
	}

	public void evictEntry(int id, int arg) {
		try {
			synchronized (this.recordCache) {
				this.recordCache.remove((long)id, 803333613);
			}

			synchronized (this.pendingCache) {
				this.pendingCache.remove((long)id, 803333613);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.g()");
		}
	}

	static final void invokeScriptHandler(ScriptState3 state, int arg) {
		try {
			// usePrimary selects which of the two cursors supplies the node and table for the
			// placement.
			NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
			FileLoader2.applyPlacement(cursor.node, cursor.table, state, (byte)11);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.cw()");
		}
	}

	static final void resetClientState(ScriptState3 state, int arg) {
		try {
			// The steps run in a fixed order, and a RuntimeException in any of them stops the
			// rest, leaving clientInfoSent unchanged.
			ModeTask.restoreDefaultSettings(583193596);
			MapLoader.flushCache(-824424696);
			client.world.refresh(16148321);
			ClientState2.storeSessionData((byte)-23);
			client.clientInfoSent = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.asb()");
		}
	}

	static void reportWindowSize(int arg) {
		try {
			int width = -529003061 * ScaleFloatSource.pendingCount;
			int height = RecordDefinition.counter * -1486327045;
			// Width and height are capped at the limits from CacheRecord.sharedOffset and
			// DisplayMode.counter; for example a computed width of 1200 against a limit of 1024 is
			// reported as 1024, while smaller values pass through.
			if (CacheRecord.sharedOffset * 1522695717 < width) {
				width = 1522695717 * CacheRecord.sharedOffset;
			}

			if (1924378007 * DisplayMode.counter < height) {
				height = DisplayMode.counter * 1924378007;
			}

			try {
				// The report is sent only while a session exists, and any Throwable from it is
				// swallowed so the report never fails its caller.
				if (null != InterfaceHandler.sessionState) {
					PacketCode.WIDGET.invokeOpen(new Object[]{Integer.valueOf(width), Integer.valueOf(height), ColorBlender.deviceTier((byte)48), InterfaceHandler.sessionState.cursorSettings.getCount(-1647410543)}, (byte)-115);
				}
			} catch (Throwable ignored) {
				;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.fa()");
		}
	}

	static final void readPlayerUpdates(int arg) {
		try {
			// Reads the connection's bit-packed NPC update: an 8-bit count of kept entries, then
			// for each a 1-bit changed flag and, if set, a 2-bit update type.
			BitStream stream = client.connection.outbox;
			stream.resetBitPosition(1153338293);
			int count = stream.readBits(8, (byte)6);
			int i;
			// A count below the current npcCount means the tail entries have left; their indices
			// move to pendingNpcIds, e.g. an old count of 5 and a new count of 3 moves entries 3
			// and 4.
			if (count < client.npcCount * 905056675) {
				// entries past the new count are dropped
				for (i = count; i < client.npcCount * 905056675; ++i) {
					client.pendingNpcIds[(client.pendingNpcCount += 1933099477) * 491155325 - 1] = client.npcIndices[i];
				}
			}

			// The count may only shrink or stay the same; a larger one throws, and ErrorWrapper
			// rewraps it.
			if (count > 905056675 * client.npcCount) {
				throw new RuntimeException();
			} else {
				// npcCount restarts at zero and the loop re-appends each kept index, rebuilding
				// npcIndices in place in stream order.
				client.npcCount = 0;

				for (i = 0; i < count; ++i) {
					int index = client.npcIndices[i];
					NpcEntity npc = (NpcEntity)((StringNode)client.npcs.get((long)index)).value;
					int updateType = stream.readBits(1, (byte)6);
					if (0 == updateType) {
						client.npcIndices[(client.npcCount += 29469195) * 905056675 - 1] = index;
						npc.hitCount = client.npcUpdateCycle * 959000001;
					} else {
						// Type 0 keeps the NPC and marks it for a further update; type 1 walks one
						// step in a 3-bit direction; type 2 runs two steps or takes one slow step;
						// type 3 moves the index to pendingNpcIds and does not re-append it.
						updateType = stream.readBits(2, (byte)6);
						ShapeType direction;
						if (updateType == 0) {
							client.npcIndices[(client.npcCount += 29469195) * 905056675 - 1] = index;
							npc.hitCount = client.npcUpdateCycle * 959000001;
							client.updatedNpcIndices[(client.updatedNpcCount -= 1891166277) * 226104691 - 1] = index;
						} else if (updateType == 1) {
							client.npcIndices[(client.npcCount += 29469195) * 905056675 - 1] = index;
							npc.hitCount = client.npcUpdateCycle * 959000001;
							direction = (ShapeType)PooledNode.findMatchingEntry(CapacityProvider.getAllVariants(1871047010), stream.readBits(3, (byte)6), 877915416);
							npc.stepInDirection(direction, MovementType.WALK.id, -1469052007);
							// A trailing 1 bit marks the NPC for a further update in
							// updatedNpcIndices.
							if (stream.readBits(1, (byte)6) == 1) {
								client.updatedNpcIndices[(client.updatedNpcCount -= 1891166277) * 226104691 - 1] = index;
							}
						} else if (updateType == 2) {
							client.npcIndices[(client.npcCount += 29469195) * 905056675 - 1] = index;
							npc.hitCount = client.npcUpdateCycle * 959000001;
							ShapeType secondDirection;
							ShapeType singleDirection;
							// This flag chooses between two RUN steps, each with its own 3-bit
							// direction, and a single SLOW step.
							if (stream.readBits(1, (byte)6) == 1) {
								direction = (ShapeType)PooledNode.findMatchingEntry(CapacityProvider.getAllVariants(1821319559), stream.readBits(3, (byte)6), 877915416);
								npc.stepInDirection(direction, MovementType.RUN.id, -1604330429);
								secondDirection = (ShapeType)PooledNode.findMatchingEntry(CapacityProvider.getAllVariants(1970241379), stream.readBits(3, (byte)6), 877915416);
								npc.stepInDirection(secondDirection, MovementType.RUN.id, -1889722776);
							} else {
								singleDirection = (ShapeType)PooledNode.findMatchingEntry(CapacityProvider.getAllVariants(1722480952), stream.readBits(3, (byte)6), 877915416);
								npc.stepInDirection(singleDirection, MovementType.SLOW.id, -1603982445);
							}

							if (stream.readBits(1, (byte)6) == 1) {
								client.updatedNpcIndices[(client.updatedNpcCount -= 1891166277) * 226104691 - 1] = index;
							}
						} else if (updateType == 3) {
							client.pendingNpcIds[(client.pendingNpcCount += 1933099477) * 491155325 - 1] = index;
						}
					}
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rk.jw()");
		}
	}

	public void resetSlot(int id, int dummy) {
		// Delegates to evictEntry, removing the id from both caches.
		this.evictEntry(id, dummy);
	}

	/** getRecord (rk.t) under the name that PlayerEntity's first-commit lines call it by. */
	public ObjectDefinition2 resolve(int id, int b) {
		return this.getRecord(id, b);
	}
}
