/*
 * Holds one item-slot config entry. Its three read hooks share one layout: an unsigned-short
 * index, a mode byte, an unsigned-short length, a long that is read and dropped, and a C string
 * label. update and handleCancel both copy mode, slot and label into the holder entry picked by
 * index. The static interpolate blends two ints through a cosine table.
 */
package unnamed;

public class ItemSlotRecord extends ConfigEntryBase {

	byte	mode;
	String	label;
	int	length;
	int	index;
	final Definition definition;

	ItemSlotRecord(Definition definition) {
		try {
			this.definition = definition;
			// Default index used until a read hook replaces it.
			index = 1555176211;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alj.<init>(" + ')');
		}
	}

	@Override
	void handleUpdate(ByteStream buffer, short version) {
		try {
			index = buffer.readUnsignedShort(-1889040551) * -1555176211;
			mode = buffer.readByte(478611122);
			length = buffer.readUnsignedShort(-1889040551) * 1855348691;
			// The long is read only to move the stream past it, so the label that follows is read
			// from the right place.
			buffer.readLongBE(-1481658119);
			label = buffer.readCString(840934856);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alj.t(" + ')');
		}
	}

	@Override
	void update(Holder holder, int i) {
		try {
			// The stored index is scaled back to the slot number, and an index outside
			// holder.entries throws, which the catch wraps.
			ScriptOps7 entry = holder.entries[-708044571 * index];
			entry.mode = mode;
			entry.slot = length * 224997077;
			entry.label = label;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alj.b(" + ')');
		}
	}

	@Override
	void readBlock(ByteStream buffer) {
		index = buffer.readUnsignedShort(-1889040551) * -1555176211;
		mode = buffer.readByte(415635442);
		length = buffer.readUnsignedShort(-1889040551) * 1855348691;
		buffer.readLongBE(-1481658119);
		label = buffer.readCString(840934856);
	}

	@Override
	void readHeader(ByteStream buffer) {
		index = buffer.readUnsignedShort(-1889040551) * -1555176211;
		mode = buffer.readByte(-2122600989);
		length = buffer.readUnsignedShort(-1889040551) * 1855348691;
		buffer.readLongBE(-1481658119);
		label = buffer.readCString(840934856);
	}

	@Override
	void handleCancel(Holder holder) {
		ScriptOps7 entry = holder.entries[-708044571 * index];
		entry.mode = mode;
		entry.slot = length * 224997077;
		entry.label = label;
	}

	// Cosine interpolation between start and end at current / total.
	static final int interpolate(int start, int end, int current, int total,
			int dummy) {
		try {
			// Shift binds looser than subtraction, so this is (65536 - cos) >> 1; current must lie
			// in 0..total, and a total of 0 throws. If the table entry is 65536, partial is 0 and
			// the result is start.
			int partial = 65536 - TrigTables.COS_TABLE[current * 8192 / total] >> 1;
			// The weights partial and 65536 - partial add up to 65536, so the result moves from
			// start toward end as partial grows.
			return (end * partial >> 16) + ((65536 - partial) * start >> 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alj.z(" + ')');
		}
	}
}
