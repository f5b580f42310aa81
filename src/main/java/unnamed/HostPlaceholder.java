package unnamed;

/**
 * Holds the hook op at IdConstant position 134, which both its forms run (TextureFormat.runOperation
 * on the current component, SpriteLoader.lookupSprite by id). The shared methods of the hook block
 * (positions 131-163) carry error tags whose letter group rises with the position (l for 131-137,
 * m for 138-146, n for 147-154, o for 156-163); no present method of the l group is left unplaced,
 * so this one is written, as its neighbours are.
 */
class HostPlaceholder {

	/**
	 * Pops the listener as the hook block's other ops do (the signature string, a trailing marker
	 * dropped, then the script id and its arguments) into hook134 and marks the handlers changed.
	 */
	static final void executeOp(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
		String signature = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
		if (ColorLookup.parseFlagIndexes(signature, state, (byte) 0) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		actor.hook134 = Renderer2.parseHandler(signature, state, (byte) 0);
		actor.handlersDirty = true;
	}
}
