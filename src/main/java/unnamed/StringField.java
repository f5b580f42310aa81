/*
 * Opcode handler carrying one string. The read handlers (O, T, G) take a string from the stream
 * and then skip a following int, and the table handlers (B, V, H, A) copy that string into the
 * EntryTable's name.
 */
package unnamed;

public class StringField extends AbstractOpcodeHandler {

	final ScriptLoader outer;

	@Override
	void handleOpcodeB(EntryTable table, int garbage) {
		try {
			table.name = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alx.b(" + ')');
		}
	}

	/**
	 * Null until a read handler runs, so a table handler called first sets the table name to null.
	 */
	String text;

	@Override
	void handleOpcodeO(ByteStream stream) {
		this.text = stream.readCString(840934856);
		// The int after the string is read only to move past it; its value is dropped.
		stream.readInt((byte) 43);
	}

	@Override
	void handleOpcodeT(ByteStream stream, int garbage) {
		try {
			this.text = stream.readCString(840934856);
			stream.readInt((byte) 56);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alx.t(" + ')');
		}
	}

	@Override
	void handleOpcodeG(ByteStream stream) {
		this.text = stream.readCString(840934856);
		stream.readInt((byte) 121);
	}

	StringField(ScriptLoader loader) {
		try {
			this.outer = loader;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alx.<init>(" + ')');
		}
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.name = text;
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.name = this.text;
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.name = text;
	}
}
