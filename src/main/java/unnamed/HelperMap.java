package unnamed;

/**
 * The component op at IdConstant position 84, which both its forms run (LinkedNodes.runLinkOp on
 * the current component, RecordDefinition.dispatchEvent by id).
 */
class HelperMap {

	/**
	 * Pops the component's viewHeight, the height at which its model is drawn unscaled
	 * (WidgetRenderer scales the model by height / viewHeight), and refreshes the component as the
	 * model zoom op beside it does (PacketFactory.setCurrentIndex).
	 */
	static final void apply(Actor actor, Flags flags, ScriptState3 state, int dummy) {
		actor.viewHeight = state.intStack[(state.intSp -= -1276300559) * 1459453457] * -1280049035;
		Dispatcher2.refresh(actor, (byte) -72);
		if (-1 == -908986573 * actor.childIndex && !flags.dynamic) {
			BuildChannel.sendSimple(actor.id * -1301034373, (byte) 0);
		}
	}
}
