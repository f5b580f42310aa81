package unnamed;

/**
 * The var types of the client-var domain (ViewMode.FIXED, whose values Input.tableCache holds and
 * the script runner maps under FIXED), loaded from that domain's group as the other domains' tables
 * are. Loading builds it in the definitions stage as ObjectLoader.varcTypes.
 */
public class VariableDefinitions extends ObjectCache2 {

	public VariableDefinitions(ClientMode game, ClientConfig3 language, Archive archive) {
		super(game, ViewMode.FIXED, language, archive);
	}

	/** readEntry under the name that CacheHolder's first-commit line calls. */
	public PendingEntry decodeEntry(ByteStream stream, int dummy) {
		return this.readEntry(stream, dummy);
	}
}
