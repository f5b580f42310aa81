package unnamed;

/**
 * The component op at IdConstant position 83, which both its forms run (KindValue.opInvokeScript
 * on the current component, SoundController.runStackCall by id): the width half of the model's
 * view size, beside HelperMap.apply (position 84), which sets the height.
 */
class WidgetOps {

	/**
	 * Pops the component's viewWidth, the width at which its model is drawn unscaled
	 * (WidgetRenderer scales the model by width / viewWidth, and the item zoom is divided by it),
	 * and refreshes the component as the model zoom op beside it does
	 * (PacketFactory.setCurrentIndex).
	 */
	static final void invoke(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
		actor.viewWidth = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 899070197;
		Dispatcher2.refresh(actor, (byte) -72);
		if (-1 == -908986573 * actor.childIndex && !flags.dynamic) {
			BuildChannel.sendSimple(actor.id * -1301034373, (byte) 0);
		}
	}
}
