package unnamed;

/**
 * Looks up the var types that requirement checks read. It is VarTypeProvider seen under the names
 * that DigestUtils calls: lookupVarbit gives the var type of a domain, lookupVarp a varbit type.
 */
public interface ConfigSource2 extends VarTypeProvider {

	default ScriptState lookupVarbit(ViewMode domain, int id, int dummy) {
		return this.getVarType(domain, id, dummy);
	}

	default BitCodec lookupVarp(int id, byte dummy) {
		return this.getVarbit(id, dummy);
	}
}
