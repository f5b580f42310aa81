/*
 * Holds a duration and a flags byte read from a ByteStream and hands them to an EntryTable through
 * setRankChecked. Every table handler passes the same arguments, and every read handler reads the
 * same two fields.
 */
package unnamed;

public class IntByteRecord extends AbstractOpcodeHandler {

	int duration;

	byte flags;

	final ScriptLoader scriptLoader;

	@Override
	void handleOpcodeA(final EntryTable table) {
		table.setRankChecked(this.duration * 126513053, this.flags, (byte) 1);
	}

	@Override
	void handleOpcodeB(final EntryTable table, final int ignored) {
		table.setRankChecked(this.duration * 126513053, this.flags, (byte) 1);
	}

	@Override
	void handleOpcodeG(final ByteStream buffer) {
		this.duration = buffer.readUnsignedShort(-1889040551) * 791580341;
		// readByte returns a byte, so flag values above 127 are held as negative numbers.
		this.flags = buffer.readByte(-1384809696);
	}

	@Override
	void handleOpcodeH(final EntryTable table) {
		table.setRankChecked(this.duration * 126513053, this.flags, (byte) 1);
	}

	@Override
	void handleOpcodeO(final ByteStream buffer) {
		this.duration = buffer.readUnsignedShort(-1889040551) * 791580341;
		this.flags = buffer.readByte(-878539922);
	}

	@Override
	void handleOpcodeT(final ByteStream buffer, final int ignored) {
		this.duration = buffer.readUnsignedShort(-1889040551) * 791580341;
		this.flags = buffer.readByte(-83846757);
	}

	@Override
	void handleOpcodeV(final EntryTable table) {
		table.setRankChecked(this.duration * 126513053, this.flags, (byte) 1);
	}

	IntByteRecord(final ScriptLoader scriptLoader) {
		this.scriptLoader = scriptLoader;
		// duration starts at a fixed stored value, and flags starts at zero, until a read handler
		// overwrites them.
		this.duration = -791580341;
	}
}
