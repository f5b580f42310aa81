package unnamed;

/**
 * The var state that quest and requirement checks read. It is VarValues seen under the names that
 * DigestUtils calls: getVarbitValue reads a var (the ScriptState that ConfigSource2.lookupVarbit
 * gives), getVarpValue a varbit (the BitCodec that ConfigSource2.lookupVarp gives).
 */
public interface Condition extends VarValues {

	default int getVarbitValue(ScriptState varType, short dummy) {
		return this.getVarValue(varType, dummy);
	}

	default int getVarpValue(BitCodec varbit, int dummy) {
		return this.getVarbitValue(varbit, dummy);
	}
}
