/*
 * Both readers and handleUpdate parse one identical layout, and both appliers write the same three
 * fields. Parse before applying, because slot chooses which Holder entry is changed.
 */
package unnamed;

/**
 * A config entry that reads slot, kind, weight and text, then copies them into one ScriptOps7 of a
 * Holder.
 */
public class ParamEntry extends ConfigEntryBase {

	@Override
	void handleCancel(Holder holder) {
		// slot and weight are stored scaled and are unscaled here. A slot outside holder.entries
		// throws ArrayIndexOutOfBoundsException.
		ScriptOps7 item = holder.entries[slot * -279357483];
		item.mode = kind;
		item.slot = weight * 1060545013;
		item.label = text;
	}

	@Override
	void handleUpdate(ByteStream message, short dummy) {
		// Layout: an ignored byte, unsigned short slot, signed byte kind, unsigned short weight,
		// an ignored long, a C string, and a trailing ignored byte. Dropping any read shifts every
		// later field.
		message.readUnsignedByte((byte) -1);
		slot = message.readUnsignedShort(-1889040551) * 1469262205;
		kind = message.readByte(-304691051);
		weight = message.readUnsignedShort(-1889040551) * 1608164851;
		message.readLongBE(-1481658119);
		text = message.readCString(840934856);
		message.readUnsignedByte((byte) -1);
	}

	int slot;
	byte kind;
	int weight;
	String text;
	final Definition definition;

	@Override
	void readBlock(ByteStream stream) {
		// Same layout as handleUpdate; the discarded reads still advance the stream.
		stream.readUnsignedByte((byte) -1);
		slot = stream.readUnsignedShort(-1889040551) * 1469262205;
		kind = stream.readByte(1252776922);
		weight = stream.readUnsignedShort(-1889040551) * 1608164851;
		stream.readLongBE(-1481658119);
		text = stream.readCString(840934856);
		stream.readUnsignedByte((byte) -1);
	}

	@Override
	void readHeader(ByteStream stream) {
		stream.readUnsignedByte((byte) -1);
		slot = stream.readUnsignedShort(-1889040551) * 1469262205;
		kind = stream.readByte(1028633320);
		weight = stream.readUnsignedShort(-1889040551) * 1608164851;
		stream.readLongBE(-1481658119);
		text = stream.readCString(840934856);
		stream.readUnsignedByte((byte) -1);
	}

	@Override
	void update(Holder holder, int dummy) {
		// Same copy as handleCancel.
		ScriptOps7 item = holder.entries[slot * -279357483];
		item.mode = kind;
		item.slot = weight * 1060545013;
		item.label = text;
	}

	static final void runCommand(ScriptState3 frame, int dummy) {
		// Pops one int. Its top 16 bits choose the LookupTables.frameBuffers entry, so packed 0x00030005 selects entry
		// 3.
		int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
		// The whole packed value goes to lookupEntry, while only its high half indexes
		// frameBuffers.
		Actor def = BitUtil.lookupEntry(packed, -1797921681);
		Flags state = LookupTables.frameBuffers[packed >> 16];
		AnimationBase.resetActor(def, state, frame, (byte) -117);
	}

	ParamEntry(Definition definition) {
		this.definition = definition;
		// slot is preset here, while kind, weight and text keep their defaults until a read.
		slot = -1469262205;
	}

}
