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

	/**
	 * Reads one client var as the server's update sends it: the var id (unsigned short), then its
	 * value, an int, a long or a string as the var's own type declares (the kind that a script's
	 * var store reads from the var type, ArchiveIndex2.dispatchScriptEvent).
	 */
	public PendingEntry decodeEntry(ByteStream stream, int dummy) {
		int key = stream.readUnsignedShort(-1889040551);
		return VarTable.readValue(stream, key, this.getEntry(key).target.getKind(378824729));
	}
}
