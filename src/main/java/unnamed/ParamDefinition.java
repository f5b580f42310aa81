/*
 * Builds a parameter definition from one file of an archive by decoding an opcode stream, and also
 * carries static helpers for script events, list links and interface refresh. Each of readLegacy,
 * readAlt, decode and readCompact reads the same layout: one opcode byte, where 0 ends the stream,
 * 1, 5 and 6 are a length byte followed by that many unsigned bytes, and 3 and 4 are single bytes.
 * An unknown opcode consumes nothing beyond itself, so the next byte is read as an opcode. The
 * constructor runs decode on the archive bytes and rejects any definition without opcode 1.
 */
package unnamed;

public class ParamDefinition {
	public int[] values;
	public static final int KEY_ONE = 1;
	static final int KEY_TWO = 2;
	public int[] extraValues;
	public int group;
	public static final int KEY_ZERO = 0;
	public int[] indexes;
	public int count;

	/**
	 * Defaults are set before decoding, so they survive when opcodes 3 or 4 are absent.
	 */
	public ParamDefinition(Archive store) {
		this.count = 1598973871;
		this.group = -41825913;
		byte[] payload = store.getSingleFile(1637293001 * ServerType.KIND_5.code, -761373387);
		ByteStream buf = new ByteStream(payload);
		this.decode(buf, (byte) 0);
		// A stream with opcode 1 and a length of zero still yields a non-null empty array and
		// passes this check.
		if (null == this.values) {
			throw new RuntimeException("");
		}
	}


	void readLegacy(ByteStream buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) -1);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				// The length byte caps the list at 255 entries, each 0 to 255. A repeated opcode
				// replaces the earlier array.
				this.values = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.values.length; ++i) {
					this.values[i] = buf.readUnsignedByte((byte) -1);
					// Both branches do nothing, so every byte is stored unchanged.
					if (0 == this.values[i]) {
						;
					} else if (2 == this.values[i]) {
						;
					}
				}
			} else if (3 == opcode) {
				// The byte is stored scaled by the multiplier that all readers of count undo.
				this.count = buf.readUnsignedByte((byte) -1) * -1598973871;
			} else if (4 == opcode) {
				this.group = buf.readUnsignedByte((byte) -1) * 41825913;
			} else if (5 == opcode) {
				this.indexes = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.indexes.length; ++i) {
					this.indexes[i] = buf.readUnsignedByte((byte) -1);
				}
			} else if (opcode == 6) {
				this.extraValues = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.extraValues.length; ++i) {
					this.extraValues[i] = buf.readUnsignedByte((byte) -1);
				}
			}
		}
	}

	/**
	 * Same layout as readLegacy; the stored results match it for any input.
	 */
	void readAlt(ByteStream buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) -1);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				this.values = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.values.length; ++i) {
					this.values[i] = buf.readUnsignedByte((byte) -1);
					if (0 == this.values[i]) {
						;
					} else if (2 == this.values[i]) {
						;
					}
				}
			} else if (3 == opcode) {
				this.count = buf.readUnsignedByte((byte) -1) * -1598973871;
			} else if (4 == opcode) {
				this.group = buf.readUnsignedByte((byte) -1) * 41825913;
			} else if (5 == opcode) {
				this.indexes = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.indexes.length; ++i) {
					this.indexes[i] = buf.readUnsignedByte((byte) -1);
				}
			} else if (opcode == 6) {
				this.extraValues = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.extraValues.length; ++i) {
					this.extraValues[i] = buf.readUnsignedByte((byte) -1);
				}
			}
		}
	}

	/**
	 * The continue statements replace the else-if chain of the other readers without changing
	 * which fields each opcode sets.
	 */
	void decode(ByteStream buf, byte unused) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) -1);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				this.values = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.values.length; ++i) {
					this.values[i] = buf.readUnsignedByte((byte) -1);

					if ((0 == this.values[i])) {
						continue;
					}

					if ((2 == this.values[i])) {
						continue;
					}
				}

				continue;
			}

			if (3 == opcode) {
				this.count = buf.readUnsignedByte((byte) -1) * -1598973871;
				continue;
			}

			if (4 == opcode) {
				this.group = buf.readUnsignedByte((byte) -1) * 41825913;
				continue;
			}

			if (5 == opcode) {
				this.indexes = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.indexes.length; ++i) {
					this.indexes[i] = buf.readUnsignedByte((byte) -1);
				}

				continue;
			}

			if (opcode == 6) {
				this.extraValues = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.extraValues.length; ++i) {
					this.extraValues[i] = buf.readUnsignedByte((byte) -1);
				}
			}
		}
	}


	/**
	 * Same layout as decode, kept in step with the other three readers.
	 */
	void readCompact(ByteStream buf) {
		while (true) {
			int opcode = buf.readUnsignedByte((byte) -1);
			if (0 == opcode) {
				return;
			}

			if (opcode == 1) {
				this.values = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.values.length; ++i) {
					this.values[i] = buf.readUnsignedByte((byte) -1);
					if (0 == this.values[i]) {
						;
					} else if (2 == this.values[i]) {
						;
					}
				}
			} else if (3 == opcode) {
				this.count = buf.readUnsignedByte((byte) -1) * -1598973871;
			} else if (4 == opcode) {
				this.group = buf.readUnsignedByte((byte) -1) * 41825913;
			} else if (5 == opcode) {
				this.indexes = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.indexes.length; ++i) {
					this.indexes[i] = buf.readUnsignedByte((byte) -1);
				}
			} else if (opcode == 6) {
				this.extraValues = new int[buf.readUnsignedByte((byte) -1)];

				for (int i = 0; i < this.extraValues.length; ++i) {
					this.extraValues[i] = buf.readUnsignedByte((byte) -1);
				}
			}
		}
	}

	/**
	 * Throws once pending reaches 10 and silently skips actors without eventArgs. Otherwise it
	 * queues an event whose slotIndex is derived from pending.
	 */
	static final void queueClientEvent(Actor actor, ScriptState3 scriptState, int unused) {
		if (scriptState.pending * 527422181 >= 10) {
			throw new RuntimeException();
		}
		if (null == actor.eventArgs) {
			return;
		}
		ComponentState event = new ComponentState();
		event.primaryFrame = actor;
		event.values = actor.eventArgs;
		event.slotIndex = 1272837087 + scriptState.pending * -1370942341;
		client.eventQueue.add(event, 2059796123);
	}


	/**
	 * Inserts node directly after link, first unlinking it if it already has a prev, so it is
	 * never in two lists. For example, A followed by B becomes A, node, B.
	 */
	public static void linkNode(LinkedBase node, LinkedBase link, int unused) {
		if (node.prev != null) {
			node.unlinkChecked(1698638718);
		}

		node.prev = link;
		// link.next must be copied here, before the next line overwrites it with node.
		node.next = link.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Pops one int. Only 1 sets filled true, and any other value clears it before the actor is
	 * refreshed.
	 */
	static final void setFlagFromStack(Actor actor, Flags unused, ScriptState3 scriptState, short unusedShort) {
		scriptState.intSp -= -1276300559;
		actor.filled = scriptState.intStack[scriptState.intSp * 1459453457] == 1;
		Dispatcher2.refresh(actor, (byte) -79);
	}

	public static void refreshInterface(int id, byte unused) {
		// Marking the cached entry dirty leaves the actual redraw to whoever consumes that flag.
		Effects.getCachedAmp(13, id).markDirty(-1473396917);
	}
}
