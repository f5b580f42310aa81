package unnamed;

/**
 * The hook op at IdConstant position 142, which both its forms run (RangeTracker.dispatchMoveOp on
 * the current component, FileCacheRegistry.runScriptOp by id).
 */
class MoveOpHandler {

	/**
	 * Pops the listener as the hook block's other ops do (ScriptOps.dispatch): the signature
	 * string, a trailing marker dropped, then the script id and its arguments, into hook142, and
	 * marks the handlers changed.
	 */
	static final void run(Actor actor, Flags flags, ScriptState3 state, int dummy) {
		String signature = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		if (ColorLookup.parseFlagIndexes(signature, state, (byte) 0) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		actor.hook142 = Renderer2.parseHandler(signature, state, (byte) 0);
		actor.handlersDirty = true;
	}
}
