package unnamed;

/**
 * Runs the instructions that WorldSync.runScriptLoop fetches. Each one goes through dr's opcode
 * switch; the exit op reaches it only inside a nested call, where it returns to the caller frame
 * that LayoutDefinition.opPushFrame saved.
 */
public class ScriptInterpreter {

	static void executeOp(IdConstant op, ScriptState3 state, int dummy) throws EmptyException, LoadException {
		dr.dispatch(op, state, dummy);
	}

	/**
	 * Pops the innermost call frame and restores the caller's script, position and locals, so the
	 * loop goes on after the call instruction. The callee's locals are dropped.
	 */
	static final void returnFromCall(ScriptState3 state, byte dummy) {
		ByteBuffer2 frame = state.components[(state.depth += 878174457) * 1956191927];
		state.locator = frame.script;
		state.definitions = state.locator.operandTypes;
		state.tmpInts = state.locator.intOperands;
		state.ip = frame.size * 912356497;
		state.scratch = frame.intValues;
		state.argStack = frame.objectValues;
		state.longStack = frame.longValues;
	}
}
