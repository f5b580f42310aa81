/*
 * Holds four ints read from a ByteStream and replays them into an EntryTable through
 * setBitsChecked. The three read handlers (G, O, T) fill left, top, right and bottom, and the four
 * table handlers (A, B, H, V) pass them in the order left, top, right, bottom, differing only in
 * the last argument. Each field is multiplied by one fixed constant when stored and by a different
 * one when passed to the table. storeSettingFlag is a separate static helper that writes a
 * chat-settings test into a script's int stack.
 */
package unnamed;

public class FourIntRecordA extends AbstractOpcodeHandler {

	int left;

	int right;

	int bottom;

	int top;

	final ScriptLoader scriptLoader;

	FourIntRecordA(final ScriptLoader scriptLoader) {
		this.scriptLoader = scriptLoader;
	}

	@Override
	void handleOpcodeA(final EntryTable table) {
		// The right and bottom values were read as unsigned bytes and top as an int, but the table
		// receives them as left, top, right, bottom.
		table.setBitsChecked(this.left * 1280148315, this.top * 970380743, this.right * 1034241295, this.bottom * 1573457201, -1947440566);
	}

	@Override
	void handleOpcodeB(final EntryTable table, final int ignored) {
		table.setBitsChecked(this.left * 1280148315, this.top * 970380743, this.right * 1034241295, this.bottom * 1573457201, 377351521);
	}

	@Override
	void handleOpcodeG(final ByteStream buffer) {
		// The read order is fixed: two ints for left and top, then two unsigned bytes for right
		// and bottom. Each read advances the stream, so reordering these lines would assign bytes
		// to the wrong fields.
		this.left = buffer.readInt((byte) 28) * -1763773229;
		this.top = buffer.readInt((byte) 13) * 1719032823;
		this.right = buffer.readUnsignedByte((byte) -1) * -297203217;
		this.bottom = buffer.readUnsignedByte((byte) -1) * 917842897;
	}

	@Override
	void handleOpcodeH(final EntryTable table) {
		table.setBitsChecked(this.left * 1280148315, this.top * 970380743, this.right * 1034241295, this.bottom * 1573457201, -907500682);
	}

	@Override
	void handleOpcodeO(final ByteStream buffer) {
		this.left = buffer.readInt((byte) 6) * -1763773229;
		this.top = buffer.readInt((byte) 72) * 1719032823;
		this.right = buffer.readUnsignedByte((byte) -1) * -297203217;
		this.bottom = buffer.readUnsignedByte((byte) -1) * 917842897;
	}

	@Override
	void handleOpcodeT(final ByteStream buffer, final int ignored) {
		this.left = buffer.readInt((byte) 96) * -1763773229;
		this.top = buffer.readInt((byte) 87) * 1719032823;
		this.right = buffer.readUnsignedByte((byte) -1) * -297203217;
		this.bottom = buffer.readUnsignedByte((byte) -1) * 917842897;
	}

	@Override
	void handleOpcodeV(final EntryTable table) {
		table.setBitsChecked(this.left * 1280148315, this.top * 970380743, this.right * 1034241295, this.bottom * 1573457201, -1165579745);
	}

	static final void storeSettingFlag(final ScriptState3 script, final int ignored) {
		// Moves intSp by a fixed constant, scales it by another, and writes into the slot just
		// below that index. The value is 1 when the chat-settings level equals 1 and 0 for any
		// other level.
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.chatSettings.getLevel(1247333587) == 1 ? 1 : 0;
	}
}
