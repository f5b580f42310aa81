/*
 * Holds a config entry whose reads keep only an unsigned-short offset. After it, one byte is
 * skipped, then an optional long that is read and dropped. update and handleCancel both remove the
 * holder entry named by the offset. The static getEntryValue returns a count from
 * LocationRegistry.groupMap, or 0 when there is no entry for the key.
 */
package unnamed;

public class OffsetRecord extends ConfigEntryBase {

	int offset;
	final Definition definition;

	@Override
	void update(Holder holder, int i) {
		try {
			// The offset is scaled back before removeEntry gets it, and handleCancel does the same
			// removal.
			holder.removeEntry(-767089129 * offset, -2109929734);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alt.b("
					+ ')');
		}
	}

	@Override
	void handleUpdate(ByteStream buffer, short version) {
		try {
			offset = buffer.readUnsignedShort(-1889040551) * -1272286809;
			// This byte is read only to skip it.
			buffer.readUnsignedByte((byte) -1);
			// A byte of 255 marks that there is no long; otherwise the byte is stepped back over
			// and the whole long is read and dropped, so the stream ends past the record either
			// way.
			if (buffer.readUnsignedByte((byte) -1) != 255) {
				buffer.position -= -1923831935;
				buffer.readLongBE(-1481658119);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alt.t("
					+ ')');
		}
	}

	@Override
	void readHeader(ByteStream buffer) {
		offset = buffer.readUnsignedShort(-1889040551) * -1272286809;
		buffer.readUnsignedByte((byte) -1);
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			buffer.readLongBE(-1481658119);
		}
	}

	OffsetRecord(Definition definition) {
		try {
			this.definition = definition;
			// Default offset, used until a read hook stores one.
			offset = 1272286809;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alt.<init>("
					+ ')');
		}
	}

	@Override
	void readBlock(ByteStream buffer) {
		offset = buffer.readUnsignedShort(-1889040551) * -1272286809;
		buffer.readUnsignedByte((byte) -1);
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			buffer.readLongBE(-1481658119);
		}
	}

	@Override
	void handleCancel(Holder holder) {
		holder.removeEntry(-767089129 * offset, -1737235495);
	}

	public static int getEntryValue(int key, int dummy) {
		try {
			ChatHistory info = (ChatHistory) LocationRegistry.groupMap
					.get(key);
			// A key missing from groupMap gives 0, not an exception.
			if (null != info)
				return info.getCount(-1993664357);
			else
				return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alt.i("
					+ ')');
		}
	}
}
