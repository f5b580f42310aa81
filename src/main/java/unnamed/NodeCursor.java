/*
 * A cursor that remembers one Actor and the Flags table it was found in. The attach and seek
 * methods fill both fields only when a lookup succeeds and clear both otherwise. getNode and
 * peekNode repeat the lookup by the stored node's id, so they need an attached cursor.
 * ScriptState3 owns two cursors, and runNodeScript hands whichever one usePrimary selects to the
 * opcode executor. The static methods also cover a scene update pass, a parameter lookup op and an
 * effect setup.
 */
package unnamed;

import java.util.Iterator;

public class NodeCursor {
	Flags table;
	Actor node;

	void clear() {
		this.table = null;
		this.node = null;
	}
	Actor getNode(byte dummy) {
		try {
			// Reads the child afresh from the table by the stored node's id instead of returning
			// the stored node. On a detached cursor the null field throws, and the exception is
			// wrapped.
			return this.table.getChild(this.node.id * -1301034373, 777365290);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.t(" + ')');
		}
	}
	boolean attach(Flags table, int id, int flags) {
		if (null != table) {
			Actor node = table.getChild(id, 63893534);

			if (node != null) {
				this.table = table;
				this.node = node;
				return true;
			}
		}

		// A null table or a failed lookup clears both fields, so an earlier attachment does not
		// survive a failed attach.
		this.release(-2143588665);
		return false;
	}
	NodeCursor() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.<init>(" + ')');
		}
	}
	void release(int waitStatus) {
		try {
			this.table = null;
			this.node = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.o(" + ')');
		}
	}
	Actor peekNode() {
		return this.table.getChild(this.node.id * -1301034373, 1417301187);
	}
	boolean seek(int sectionType, int sectionId) {
		Actor node = ObjectLookup.find(sectionType, sectionId, (byte) 0);

		if (node != null) {
			// The table index is the top bits of sectionType; for example, 0x00030005 >> 16
			// selects frameBuffers[3].
			this.table = LookupTables.frameBuffers[sectionType >> 16];
			this.node = node;
			return true;
		}

		this.release(-1817400336);
		return false;
	}
	boolean seekIn(Flags table, int id, int flags) {
		if (null != table) {
			Actor node = table.getChild(id, 134298261);

			if (node != null) {
				this.table = table;
				this.node = node;
				return true;
			}
		}

		this.release(-1292304635);
		return false;
	}
	boolean tryAttach(Flags table, int id, int flags) {
		if (null != table) {
			Actor node = table.getChild(id, -329211707);

			if (node != null) {
				this.table = table;
				this.node = node;
				return true;
			}
		}

		this.release(-2110368253);
		return false;
	}
	boolean attachChecked(Flags table, int id, int flags, int version) {
		try {
			if (null != table) {
				Actor node = table.getChild(id, -1017476580);

				if (node != null) {
					this.table = table;
					this.node = node;
					return true;
				}
			}

			this.release(-1403160971);
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.g(" + ')');
		}
	}
	boolean seekAt(int sectionType, int sectionId, byte dummy) {
		try {
			Actor node = ObjectLookup.find(sectionType, sectionId, (byte) 0);

			if (node != null) {
				this.table = LookupTables.frameBuffers[sectionType >> 16];
				this.node = node;
				return true;
			}

			this.release(-1432869543);
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.b(" + ')');
		}
	}

	/** seekAt (vf.b) under the name that RangeTracker's first-commit lines call it by. */
	boolean contains(int sectionType, int sectionId, byte dummy) {
		return this.seekAt(sectionType, sectionId, dummy);
	}
	void reset() {
		this.table = null;
		this.node = null;
	}
	public static void flushTasks(RenderDevice renderdevice, long min) {
		try {
			// regionY takes regionX's value, scaled, and regionX restarts at zero before the pass.
			Cache2.regionY = Cache2.regionX * 388829525;
			Cache2.regionX = 0;
			TimeUtil.nowAdjustedChecked(-1342456153);
			Iterator iterator = Cache2.entityList.iterator();

			while (iterator.hasNext()) {
				Scene scene = (Scene) iterator.next();

				// A scene whose advance returns false is removed through the iterator, which
				// avoids a ConcurrentModificationException, and is stored at the current slot of
				// entityArray. The slot index then grows by one and is masked by the MASKS entry
				// for modeIndex.
				if (!scene.advance(renderdevice, min)) {
					iterator.remove();
					Cache2.entityArray[-2038701467 * Cache2.slotIndex] = scene;
					Cache2.slotIndex = (Cache2.slotIndex * -2038701467 + 1 & ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721]) * 820445037;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.b(" + ')');
		}
	}
	static final void runNodeScript(ScriptState3 state, int dummy) {
		try {
			NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;

			StateException.executeOpcode(cursor.node, cursor.table, state, (byte) 47);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.gj(" + ')');
		}
	}
	static final void applyNodeOp(ScriptState3 state, int dummy) {
		try {
			state.intSp -= 1742366178;
			int ownerId = state.intStack[state.intSp * 1459453457];
			int paramId = state.intStack[1 + 1459453457 * state.intSp];
			ValueNode param = EntityDefinition.sharedBuffer.getOrLoad(paramId, (byte) 123);

			// String parameters push onto the object stack and all others onto the int stack. In
			// both cases the parameter's own text, or its scaled value, is passed alongside
			// paramId to the owner entry's lookup.
			if (param.testStringType((byte) 77)) {
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = TaskQueue.sharedRe.get(ownerId, (byte) -41).getString(paramId, param.text, (byte) 30);
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = TaskQueue.sharedRe.get(ownerId, (byte) -19).getInt(paramId, param.value * -1065631195, -957015040);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.ado(" + ')');
		}
	}
	static void sendPacket(int packetType, int packetId, int packetSize, int channel, int length) {
		try {
			// Fetches the cached effect for type 8 and this packetType, touches it, then
			// overwrites its amount, count and offset with scaled copies of the arguments.
			Effect effect = Effects.getCachedAmp(8, packetType);

			effect.touch(1648734847);
			effect.amount = packetId * 1484570375;
			effect.count = packetSize * 91073381;
			effect.offset = channel * 1870938451;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vf.ai(" + ')');
		}
	}
}
