package unnamed;

/**
 * Looks up var and varbit types by id. It is the AssetLoader seen under the names that the
 * definition classes call: a varbit type is the BitCodec that loadEntry gives, a var type the
 * ScriptState that loadTile gives for a domain (a ViewMode).
 */
public interface VarTypeProvider extends AssetLoader {

	default BitCodec getVarbitType(int id, byte dummy) {
		return this.loadEntry(id, dummy);
	}

	default BitCodec getVarbit(int id, byte dummy) {
		return this.loadEntry(id, dummy);
	}

	default ScriptState getVarType(ViewMode domain, int id, int dummy) {
		return this.loadTile(domain, id, dummy);
	}

	default ScriptState getVarp(ViewMode domain, int id, int dummy) {
		return this.loadTile(domain, id, dummy);
	}
}
