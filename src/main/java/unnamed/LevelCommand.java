/*
 * Handles an opcode that names one level as an unsigned short. The three read hooks store it, and
 * the four apply hooks remove the table's extra entry for that level. Each apply hook uses the
 * level from the most recent read, or the constructor default if no read has run.
 */
package unnamed;

public class LevelCommand extends AbstractOpcodeHandler {

	int level;
	final ScriptLoader loader;

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			// The level is scaled back before removeExtra gets it, and the apply hooks differ only
			// in the last constant they pass.
			table.removeExtra(level * -1997308131, -618267930);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrapException(runtimeexception, "alr.b(" + ')');
		}
	}

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			level = buffer.readUnsignedShort(-1889040551) * 1267153717;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrapException(runtimeexception, "alr.t(" + ')');
		}
	}

	@Override
	void handleOpcodeO(ByteStream buffer) {
		level = buffer.readUnsignedShort(-1889040551) * 1267153717;
	}

	@Override
	void handleOpcodeG(ByteStream buffer) {
		level = buffer.readUnsignedShort(-1889040551) * 1267153717;
	}

	LevelCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
			// Default level, which applies when an apply hook runs before any read.
			level = -1267153717;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alr.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.removeExtra(level * -1997308131, -483704789);
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.removeExtra(level * -1997308131, -964780767);
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.removeExtra(level * -1997308131, -2009416964);
	}
}
