/*
 * Holds one record decoded from a ByteStream: a flag byte, then an unsigned short id and four
 * ints, each stored multiplied by its own constant, optionally followed by object data decoded
 * into a Table. The low three bits of flags give a type, and bit 3 is reported separately. The
 * three type getters return the same value. The static script handlers only share the ScriptState3
 * stack layout.
 */
package unnamed;

public class ModelHeader2 {

	public int id;
	public int x;
	public int y;
	public int height;
	public int extra;
	byte flags;

	public int hasDoubleSided(int dummy) {
		try {
			// Returns 1 when bit 3 (value 8) of flags is set, else 0; e.g. flags 0x0D gives 1 here
			// and type 5 from the getters.
			return 8 == (this.flags & 8) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oo.g(" + ')');
		}
	}

	public int getType() {
		return this.flags & 7;
	}

	public int getTypeChecked(int dummy) {
		try {
			return this.flags & 7;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oo.b(" + ')');
		}
	}

	public int getTypeIndex() {
		return this.flags & 7;
	}

	static final void pushHeaderValue(ScriptState3 state, byte dummy) {
		try {
			// The operand is read from tmpInts at the current ip and written to the int stack; ip
			// itself is not advanced here.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.tmpInts[state.ip * 1904061767];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oo.m(" + ')');
		}
	}

	static final void pushPlayerNameOrEmpty(ScriptState3 state, int dummy) {
		try {
			ObjectDefinition definition = state.watcher.getTarget(408597030);
			// A null target still pushes a value, the empty string, so the object stack grows by
			// one on both paths.
			if (definition == null) {
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
			} else {
				state.objStack[(state.objSp += 815084649) * -15492135 - 1] = definition.getLabel((byte) 8);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oo.aul(" + ')');
		}
	}

	public ModelHeader2(ByteStream buffer, Table clientState) {
		try {
			// The read order is fixed: flag byte, id, x, y, height, extra. Reading out of order
			// would misplace every later field.
			this.flags = buffer.readByte(1337604561);
			this.id = buffer.readUnsignedShort(-1889040551) * 106062597;
			this.x = buffer.readInt((byte) 109) * -234494361;
			this.y = buffer.readInt((byte) 28) * -275605133;
			this.height = buffer.readInt((byte) 88) * -1594603619;
			this.extra = buffer.readInt((byte) 67) * -693608203;
			// Object data after the header is decoded only when a Table is given; with null it
			// stays unread in the buffer.
			if (null != clientState) {
				SelectionState.decodeObjects(buffer, clientState, (byte) -24);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oo.<init>(" + ')');
		}
	}

	public ModelHeader2() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "oo.<init>(" + ')');
		}
	}

}
