/*
 * Opcode handler carrying one number. The read handlers (T, G, O) load an unsigned short from the
 * stream, and the table handlers (B, V, H, A) pass it to EntryTable.removeEntry.
 */
package unnamed;

public class IntField extends AbstractOpcodeHandler {

	final ScriptLoader outer;

	int value;

	@Override
	void handleOpcodeT(ByteStream stream, int garbage) {
		try {
			this.value = stream.readUnsignedShort(-1889040551) * 484344449;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aly.t(" + ')');
		}
	}

	@Override
	void handleOpcodeB(EntryTable table, int garbage) {
		try {
			// The stored value is multiplied by a paired constant to give the id passed to
			// removeEntry.
			table.removeEntry(value * -1677214335, (byte) -24);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aly.b(" + ')');
		}
	}

	@Override
	void handleOpcodeG(ByteStream stream) {
		this.value = stream.readUnsignedShort(-1889040551) * 484344449;
	}

	IntField(ScriptLoader loader) {
		try {
			this.outer = loader;
			// Starts at a non-zero encoded default, so a removal that runs before any read uses
			// that default, not zero.
			this.value = -484344449;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aly.<init>(" + ')');
		}
	}

	@Override
	void handleOpcodeO(ByteStream stream) {
		this.value = stream.readUnsignedShort(-1889040551) * 484344449;
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.removeEntry(value * -1677214335, (byte) -31);
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.removeEntry(value * -1677214335, (byte) -126);
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.removeEntry(value * -1677214335, (byte) -6);
	}
}
