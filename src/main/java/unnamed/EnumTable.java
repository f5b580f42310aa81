package unnamed;

/**
 * The var types of the domain that a TableKind names, loaded by id from the config archive group
 * of that domain and kept once decoded. A kind names the domain whose index is its ordinal.
 */
public class EnumTable extends VarTable {

	final Archive archive;
	final ScriptState[] entries;

	public EnumTable(ClientMode game, TableKind kind, ClientConfig3 language, Archive archive) {
		this(game, (ViewMode) PooledNode.findMatchingEntry(ViewMode.allValues((short) 0), kind.ordinal(), 877915416), language, archive);
	}

	EnumTable(ClientMode game, ViewMode domain, ClientConfig3 language, Archive archive) {
		super(game, domain, language, archive != null ? archive.getEntryCount(domain.getType((byte) 0).id * -1604926995, 0) : 0);
		this.archive = archive;
		this.entries = new ScriptState[this.count];
	}

	@Override
	public ScriptState getEntry(int id) {
		synchronized (this.entries) {
			ScriptState entry = this.entries[id];
			if (entry == null) {
				ItemDefinition2 definition = new ItemDefinition2(this.viewMode, id);
				byte[] data = this.archive.getFileChecked(this.viewMode.getType((byte) 0).id * -1604926995, id, 0);
				if (data != null) {
					definition.decode(new ByteStream(data), (byte) 0);
				}
				this.entries[id] = entry = definition;
			}
			return entry;
		}
	}
}
