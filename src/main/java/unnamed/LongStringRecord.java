/*
 * Holds an optional long id, a nullable name and a count read from a ByteStream, and adds them to
 * an EntryTable through addEntry. The three read handlers share one format, and all four table
 * handlers pass the same arguments. The constructor sets id to a fixed stored value, name to null
 * and count to zero.
 */
package unnamed;

public class LongStringRecord extends AbstractOpcodeHandler {

	long id;

	String name;

	int count;

	final ScriptLoader scriptLoader;

	static Archive cache;

	@Override
	void handleOpcodeB(final EntryTable table, final int ignored) {
		table.addEntry(this.id * 1885456573771176463L, this.name, this.count * 259720243, 616065354);
	}

	@Override
	void handleOpcodeG(final ByteStream buffer) {
		// A first byte of 255 means no id follows, and id keeps its earlier value. Any other value
		// moves position by a fixed constant before the id is read as a big-endian long.
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			this.id = buffer.readLongBE(-1481658119) * -1681486689729293073L;
		}
		// The name is read after the optional id and may be absent, and then comes an unsigned
		// short for count.
		this.name = buffer.readNullableString2(107541782);
		this.count = buffer.readUnsignedShort(-1889040551) * 358586107;
	}

	@Override
	void handleOpcodeH(final EntryTable table) {
		table.addEntry(this.id * 1885456573771176463L, this.name, this.count * 259720243, 616065354);
	}

	@Override
	void handleOpcodeO(final ByteStream buffer) {
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			this.id = buffer.readLongBE(-1481658119) * -1681486689729293073L;
		}
		this.name = buffer.readNullableString2(107541782);
		this.count = buffer.readUnsignedShort(-1889040551) * 358586107;
	}

	@Override
	void handleOpcodeT(final ByteStream buffer, final int ignored) {
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			this.id = buffer.readLongBE(-1481658119) * -1681486689729293073L;
		}
		this.name = buffer.readNullableString2(107541782);
		this.count = buffer.readUnsignedShort(-1889040551) * 358586107;
	}

	@Override
	void handleOpcodeV(final EntryTable table) {
		table.addEntry(this.id * 1885456573771176463L, this.name, this.count * 259720243, 616065354);
	}

	@Override
	void handleOpcodeA(final EntryTable table) {
		table.addEntry(this.id * 1885456573771176463L, this.name, this.count * 259720243, 616065354);
	}

	LongStringRecord(final ScriptLoader scriptLoader) {
		this.scriptLoader = scriptLoader;
		// These initial values are what a table handler passes if it is called before any read.
		this.id = 1681486689729293073L;
		this.name = null;
		this.count = 0;
	}
}
