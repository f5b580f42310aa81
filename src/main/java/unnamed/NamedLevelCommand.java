/*
 * Handles an opcode that carries an int level and a C string label. The three read hooks store
 * both, and the four apply hooks pass them to EntryTable.setStringValue. The constructor sets only
 * the loader, so before any read the level is 0 and the label is null.
 */
package unnamed;

public class NamedLevelCommand extends AbstractOpcodeHandler {

	String label;
	int level;
	final ScriptLoader loader;

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			// The level is scaled by this constant before the table receives it, and the apply
			// hooks differ only in their trailing constant.
			table.setStringValue(level * -1910863229, label, 847367352);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alu.b("
					+ ')');
		}
	}

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			// The int is read before the label; reversing the reads would misparse the stream.
			level = buffer.readInt((byte) 127) * -1560439765;
			label = buffer.readCString(840934856);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alu.t("
					+ ')');
		}
	}

	@Override
	void handleOpcodeO(ByteStream buffer) {
		level = buffer.readInt((byte) 104) * -1560439765;
		label = buffer.readCString(840934856);
	}

	@Override
	void handleOpcodeG(ByteStream buffer) {
		level = buffer.readInt((byte) 59) * -1560439765;
		label = buffer.readCString(840934856);
	}

	NamedLevelCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alu.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.setStringValue(level * -1910863229, label, -873615857);
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.setStringValue(level * -1910863229, label, 1843347659);
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.setStringValue(level * -1910863229, label, 1819972586);
	}
}
