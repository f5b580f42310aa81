package unnamed;

/**
 * The hook op at IdConstant position 159, which both its forms run (InterfaceHandler.renderRegion on
 * the current component, dr.renderRegionById by id).
 */
class RegionRenderer {

	/**
	 * Pops the listener as the hook block's other ops do (ScriptOps.dispatch): the signature
	 * string, a trailing marker dropped, then the script id and its arguments, into hook159, and
	 * marks the handlers changed.
	 */
	static final void renderRegion(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
		String signature = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		if (ColorLookup.parseFlagIndexes(signature, state, (byte) 0) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		actor.hook159 = Renderer2.parseHandler(signature, state, (byte) 0);
		actor.handlersDirty = true;
	}
}
