package unnamed;

/**
 * Loads the SortKeyComparator configs (a value, and a list of value and key pairs) by id from the
 * config archive and keeps the decoded ones, as the other definition loaders of the definitions
 * stage do; the script ops read a config's value (SceneLoader2.stackLookup) and the value paired
 * with a key (OpCode.pushMapValue). Cache and archive have separate locks, never held at once.
 */
public class StructDefinitions {
	final Archive archive;
	final EndIndexHolder cache;

	public StructDefinitions(ClientMode game, ClientConfig3 language, Archive archive) {
		this.cache = new EndIndexHolder(64);
		this.archive = archive;
	}

	/**
	 * The config of the id, decoded on first use; an id with no file gets an undecoded config,
	 * which is kept as well.
	 */
	public SortKeyComparator lookup(int id, int dummy) {
		SortKeyComparator config;
		synchronized (this.cache) {
			config = (SortKeyComparator) this.cache.get(id);
		}
		if (config != null) {
			return config;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileChecked(ResourceType.STRUCTS.id * -1604926995, id, -1978166027);
		}
		config = new SortKeyComparator();
		if (data != null) {
			config.decode(new ByteStream(data), (short) -23877);
		}
		synchronized (this.cache) {
			this.cache.put(config, id);
		}
		return config;
	}
}
