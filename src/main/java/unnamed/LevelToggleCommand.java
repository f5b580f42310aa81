/*
 * Handles an opcode that sets a boolean for one level. The read hooks take an unsigned-short level
 * and then a flag byte, and the apply hooks pass both to EntryTable.setBool. Each apply hook sends
 * the same level and flag and differs only in its trailing constant.
 */
package unnamed;

public class LevelToggleCommand extends AbstractOpcodeHandler {

	boolean enabled;
	int level;
	final ScriptLoader loader;
	public static Archive sharedConfig;

	@Override
	void handleOpcodeV(EntryTable table) {
		table.setBool(level * 1530421119, enabled, 1018678687);
	}

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			level = buffer.readUnsignedShort(-1889040551) * 1632067711;
			// Only a byte of exactly 1 enables the flag, so 0, 2 or 255 all give false.
			enabled = buffer.readUnsignedByte((byte) -1) == 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alo.t("
					+ ')');
		}
	}

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			// The level is scaled by this constant before setBool gets it, which matches the apply
			// hooks below.
			table.setBool(level * 1530421119, enabled, 1899630835);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alo.b("
					+ ')');
		}
	}

	LevelToggleCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
			// Default level, used until a read hook stores one.
			level = -1632067711;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alo.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeO(ByteStream buffer) {
		level = buffer.readUnsignedShort(-1889040551) * 1632067711;
		enabled = buffer.readUnsignedByte((byte) -1) == 1;
	}

	@Override
	void handleOpcodeG(ByteStream buffer) {
		level = buffer.readUnsignedShort(-1889040551) * 1632067711;
		enabled = buffer.readUnsignedByte((byte) -1) == 1;
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.setBool(level * 1530421119, enabled, 903371360);
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.setBool(level * 1530421119, enabled, 1503122010);
	}
}
