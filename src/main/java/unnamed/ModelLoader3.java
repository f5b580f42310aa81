/*
 * Loads tables by file id from one of two archives and caches them, and also holds a set of static
 * script and render helpers that work on shared client state. The loader methods read the cache
 * first and only touch an archive on a miss. The script helpers pop and push values on a
 * ScriptState3 frame's int stack, and setMenuState stores matrices and viewport size in Flags2 for
 * other code to read.
 */
package unnamed;

public class ModelLoader3 {

	/**
	 * Keyed by the caller's file id, including the MEMBER_FLAG bit, so member and base tables with
	 * the same low bits are cached as separate entries.
	 */
	final EndIndexHolder cache;
	final Archive archive;
	final Archive memberArchive;
	static final int ARCHIVE_BASE = 0;
	/**
	 * File ids at or above this bit come from memberArchive. Only the low 15 bits are passed on,
	 * so id 32773 reads file 5 of memberArchive.
	 */
	static final int MEMBER_FLAG = 32768;
	
	/**
	 * Every lookup goes through the cache first. On a miss the table is built from archive group
	 * 0, stored, and returned, so later calls with the same id return the same object.
	 */
	public CharKeyTable loadModelAt(int file, int guard) {
		try {
			CharKeyTable table = (CharKeyTable) this.cache.get(file);
			if(table != null) {
				return table;
			} else {
				byte[] bytes;
				if(file >= MEMBER_FLAG) {
					bytes = this.memberArchive.getFileChecked(ARCHIVE_BASE, file & 32767, -1722696300);
				} else {
					bytes = this.archive.getFileChecked(ARCHIVE_BASE, file, -1906098560);
				}

				table = new CharKeyTable();
				// A missing file still yields an empty CharKeyTable, and that empty table is
				// cached, so the archive is not asked again for that id.
				if(null != bytes) {
					table.readAll(new ByteStream(bytes), (byte) 16);
				}

				// Member tables get the flag bits after reading, so the flag is not overwritten by
				// anything readAll sets.
				if(file >= MEMBER_FLAG) {
					table.setFlagBits(-480179751);
				}

				this.cache.put(table, file);
				return table;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.t(" + ')');
		}
	}
	
	/**
	 * Either archive may be null here. The constructor only asks each present archive for its
	 * group-0 entry count.
	 */
	public ModelLoader3(ClientConfig3 context, Archive archive, Archive memberArchive) {
		try {
			this.cache = new EndIndexHolder(64);
			this.archive = archive;
			this.memberArchive = memberArchive;
			if(null != this.archive) {
				this.archive.getEntryCount(ARCHIVE_BASE, 155813478);
			}

			if(null != this.memberArchive) {
				this.memberArchive.getEntryCount(ARCHIVE_BASE, -647454647);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.<init>(" + ')');
		}
	}

	/** loadModelAt under the names that the script ops call. */
	public CharKeyTable lookup(int file, int guard) {
		return this.loadModelAt(file, guard);
	}

	public CharKeyTable get(int file, int guard) {
		return this.loadModelAt(file, guard);
	}

	/**
	 * Same cache-then-archive steps as loadModelAt, without the exception wrapping.
	 */
	public CharKeyTable loadModel(int file) {
		CharKeyTable table = (CharKeyTable) this.cache.get(file);
		if(table != null) {
			return table;
		} else {
			byte[] bytes;
			if(file >= MEMBER_FLAG) {
				bytes = this.memberArchive.getFileChecked(ARCHIVE_BASE, file & 32767, -1894783978);
			} else {
				bytes = this.archive.getFileChecked(ARCHIVE_BASE, file, -1611741876);
			}

			table = new CharKeyTable();
			if(null != bytes) {
				table.readAll(new ByteStream(bytes), (byte) 16);
			}

			if(file >= MEMBER_FLAG) {
				table.setFlagBits(-1893315398);
			}

			this.cache.put(table, file);
			return table;
		}
	}

	public CharKeyTable getModel(int file) {
		CharKeyTable table = (CharKeyTable) this.cache.get(file);
		if(table != null) {
			return table;
		} else {
			byte[] bytes;
			if(file >= MEMBER_FLAG) {
				bytes = this.memberArchive.getFileChecked(ARCHIVE_BASE, file & 32767, -1912240159);
			} else {
				bytes = this.archive.getFileChecked(ARCHIVE_BASE, file, -1705290557);
			}

			table = new CharKeyTable();
			if(null != bytes) {
				table.readAll(new ByteStream(bytes), (byte) 16);
			}

			if(file >= MEMBER_FLAG) {
				table.setFlagBits(2062923373);
			}

			this.cache.put(table, file);
			return table;
		}
	}
	
	/**
	 * Picks the primary or secondary cursor from frame.usePrimary, then clears the current child
	 * slot on that cursor's actor.
	 */
	static final void clearCurrentSlot(ScriptState3 frame, byte guard) {
		try {
			NodeCursor block = frame.usePrimary?frame.primary:frame.secondary;
			// A child index of -1 means no slot is selected, and the call fails with an exception
			// instead of writing.
			if(-908986573 * block.node.childIndex == -1) {
				if(frame.usePrimary) {
					throw new RuntimeException("");
				} else {
					throw new RuntimeException("");
				}
			} else {
				Actor actor = block.getNode((byte) -82);
				actor.children[block.node.childIndex * -908986573] = null;
				// Marks the actor dirty after the slot is cleared, so the change is picked up by
				// whatever reads the dirty mark.
				Dispatcher2.markDirty(actor, (byte) -109);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.bl(" + ')');
		}
	}
	
	/**
	 * Pushes a constant 0 onto the frame's int stack.
	 */
	static final void pushZero(ScriptState3 frame, int guard) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.wo(" + ')');
		}
	}
	
	static final void pushSessionId(ScriptState3 frame, byte guard) {
		try {
			// Pushes 0 outside a clan channel. The file's own name for the test (sessionTarget) had no
			// writer; the channel's name, which CLAN_SETUP sets on joining and clears on leaving with
			// the count, gives the same answer as its owner or member list would.
			if(client.clanName != null) {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = BitFlag.serialCounter * 1178628647;
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.xm(" + ')');
		}
	}
	
	/**
	 * Pushes the frame compositor's kindB value unchanged.
	 */
	static final void pushDataField(ScriptState3 frame, byte guard) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.compositor.kindB;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.zu(" + ')');
		}
	}
	
	/**
	 * Takes two ints off the stack, the value from the lower slot and the bit index from the slot
	 * above it, and pushes the value with that bit cleared.
	 */
	static final void pushBitClear(ScriptState3 frame, int guard) {
		try {
			frame.intSp -= 1742366178;
			int value = frame.intStack[1459453457 * frame.intSp];
			int bit = frame.intStack[1 + frame.intSp * 1459453457];
			// -1 - (1 << bit) equals ~(1 << bit). For example, value 13 (binary 1101) with bit 2
			// gives 13 & ~4 = 9. Java masks the shift count to 5 bits, so bit 33 acts as bit 1.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value & (-1 - (1 << bit));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.aac(" + ')');
		}
	}
	
	static final void pushLocalPlayerIndex(ScriptState3 frame, int guard) {
		try {
			// Pushes -1 when no local player exists, so scripts can tell this case from a real
			// index.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = null == ClientState.localPlayer?-1:ClientState.localPlayer.index * -1301034373;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.auc(" + ')');
		}
	}
	
	/**
	 * The first call allocates Flags2.projectionMatrix as a copy of matrix. Later calls copy into
	 * that same object, so anyone holding the reference sees the update.
	 */
	static void setMenuState(Decor decor, Vector2 matrix, int width, int height, int guard) {
		try {
			if(null == Flags2.projectionMatrix) {
				Flags2.projectionMatrix = new Vector2(matrix);
			} else {
				Flags2.projectionMatrix.copyFrom(matrix);
			}

			Flags2.modelMatrix.set(decor);
			Flags2.viewportWidth = width * -1054886869;
			Flags2.viewportHeight = height * 91598075;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nb.ae(" + ')');
		}
	}
	
	static NodeList sharedCache;
}
