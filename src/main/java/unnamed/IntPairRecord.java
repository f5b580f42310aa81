/*
 * Holds two ints read from a ByteStream and replays them into an EntryTable through setIntValue.
 * The read handlers G, O and T read offsetX and then offsetY. The four table handlers pass the
 * same pair and differ only in the last argument. Both fields start at zero until a read.
 */
package unnamed;

public class IntPairRecord extends AbstractOpcodeHandler {

	int offsetX;

	final ScriptLoader scriptLoader;

	@Override
	void handleOpcodeA(final EntryTable table) {
		table.setIntValue(this.offsetX * -1876388561, this.offsetY * 440833291, -1048025630);
	}

	@Override
	void handleOpcodeB(final EntryTable table, final int ignored) {
		table.setIntValue(this.offsetX * -1876388561, this.offsetY * 440833291, 1123603340);
	}

	@Override
	void handleOpcodeG(final ByteStream buffer) {
		// Two consecutive ints: the first becomes offsetX and the second offsetY. Each is stored
		// multiplied by its own constant.
		this.offsetX = buffer.readInt((byte) 115) * 937218511;
		this.offsetY = buffer.readInt((byte) 74) * 1124699811;
	}

	@Override
	void handleOpcodeH(final EntryTable table) {
		table.setIntValue(this.offsetX * -1876388561, this.offsetY * 440833291, -838458652);
	}

	@Override
	void handleOpcodeO(final ByteStream buffer) {
		this.offsetX = buffer.readInt((byte) 51) * 937218511;
		this.offsetY = buffer.readInt((byte) 124) * 1124699811;
	}

	/**
	 * Declared among the methods but used like offsetX: it is stored scaled on read and rescaled
	 * when passed to setIntValue.
	 */
	int offsetY;

	@Override
	void handleOpcodeT(final ByteStream buffer, final int ignored) {
		this.offsetX = buffer.readInt((byte) 102) * 937218511;
		this.offsetY = buffer.readInt((byte) 16) * 1124699811;
	}

	@Override
	void handleOpcodeV(final EntryTable table) {
		table.setIntValue(this.offsetX * -1876388561, this.offsetY * 440833291, 1757983550);
	}

	IntPairRecord(final ScriptLoader scriptLoader) {
		this.scriptLoader = scriptLoader;
	}
}
