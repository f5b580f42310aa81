package unnamed;

/**
 * The var types of the domain that a TableKind names: a TextureCacheLoader built from the kind.
 */
public class EnumTable extends TextureCacheLoader {

	public EnumTable(ClientMode game, TableKind kind, ClientConfig3 language, Archive archive) {
		super(game, (ViewMode) PooledNode.findMatchingEntry(ViewMode.allValues((short) 0), kind.domain, 877915416), language, archive);
	}
}
