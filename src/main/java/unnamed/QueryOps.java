package unnamed;

/**
 * The component op at IdConstant positions 165 and 279 (dr.queryAtCursor on the current
 * component, InterfaceHandler.handleQueryOp by id): the third query on a component's text beside
 * the two that its op-name block holds (PooledNode.computeStackResult, the character at a point,
 * and UpdateLoop.pushComponentPosition, the point of a character).
 */
class QueryOps {

	/**
	 * Pushes the number of lines that the component's text wraps to at its width, in its font,
	 * measured as its two sister queries measure (the font's metrics, the same icon table).
	 */
	static final void handleQuery(Actor actor, ScriptState3 state, int dummy) {
		ViewMetrics metrics = actor.getAnimated(Timer.globalStore, client.globalKey, 1757763072);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = metrics.getLineCount(actor.text, -1840493209 * actor.width, UpdateLoop.modelSlots, (byte) 0);
	}
}
