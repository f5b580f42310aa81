package unnamed;

/**
 * Reads the current value of a var or varbit. It is the FieldReader seen under the names that the
 * definition classes call: readIntField reads a varbit, readShortIndexed a var.
 */
public interface VarValues extends FieldReader {

	default int getVarbitValue(BitCodec varbit, int dummy) {
		return this.readIntField(varbit, dummy);
	}

	default int getVarValue(ScriptState varType, short dummy) {
		return this.readShortIndexed(varType, dummy);
	}

	default int getVarpValue(ScriptState varType, short dummy) {
		return this.readShortIndexed(varType, dummy);
	}
}
