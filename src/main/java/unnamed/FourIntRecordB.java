/*
 * Holds four ints read from a ByteStream and replays them into an EntryTable through setBits. The
 * three read handlers (G, O, T) read an unsigned short, an int and two unsigned bytes. All four
 * table handlers pass the same arguments, so they behave identically. Each field is multiplied by
 * one constant when stored and by another when handed to the table.
 */
package unnamed;

public class FourIntRecordB extends AbstractOpcodeHandler {

	int left;

	int top;

	int right;

	int bottom;

	final ScriptLoader scriptLoader;

	@Override
	void handleOpcodeB(final EntryTable table, final int ignored) {
		table.setBits(this.left * 910390477, this.top * 437161051, this.right * 56015847, this.bottom * -1480833957, (byte) 3);
	}

	@Override
	void handleOpcodeG(final ByteStream buffer) {
		// The stream order is unsigned short for left, int for top, then one unsigned byte each
		// for right and bottom. Changing this order would shift every later field.
		this.left = buffer.readUnsignedShort(-1889040551) * -391538683;
		this.top = buffer.readInt((byte) 41) * 1117504467;
		this.right = buffer.readUnsignedByte((byte) -1) * -147314729;
		this.bottom = buffer.readUnsignedByte((byte) -1) * 754404307;
	}

	@Override
	void handleOpcodeH(final EntryTable table) {
		table.setBits(this.left * 910390477, this.top * 437161051, this.right * 56015847, this.bottom * -1480833957, (byte) 3);
	}

	@Override
	void handleOpcodeO(final ByteStream buffer) {
		this.left = buffer.readUnsignedShort(-1889040551) * -391538683;
		this.top = buffer.readInt((byte) 87) * 1117504467;
		this.right = buffer.readUnsignedByte((byte) -1) * -147314729;
		this.bottom = buffer.readUnsignedByte((byte) -1) * 754404307;
	}

	@Override
	void handleOpcodeT(final ByteStream buffer, final int ignored) {
		this.left = buffer.readUnsignedShort(-1889040551) * -391538683;
		this.top = buffer.readInt((byte) 127) * 1117504467;
		this.right = buffer.readUnsignedByte((byte) -1) * -147314729;
		this.bottom = buffer.readUnsignedByte((byte) -1) * 754404307;
	}

	@Override
	void handleOpcodeV(final EntryTable table) {
		table.setBits(this.left * 910390477, this.top * 437161051, this.right * 56015847, this.bottom * -1480833957, (byte) 3);
	}

	@Override
	void handleOpcodeA(final EntryTable table) {
		table.setBits(this.left * 910390477, this.top * 437161051, this.right * 56015847, this.bottom * -1480833957, (byte) 3);
	}

	FourIntRecordB(final ScriptLoader scriptLoader) {
		this.scriptLoader = scriptLoader;
		// left starts at a fixed stored value, not zero; top, right and bottom stay zero until a
		// read handler runs. A table handler called before any read therefore passes these initial
		// values.
		this.left = 391538683;
	}
}
