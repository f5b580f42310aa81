/*
 * Samples one setting as a fraction: each ValueSampler method returns the session's keybindPrimary
 * value divided by 255, so 255 gives 1.0 and 51 gives 0.2. The file also holds an accessor for
 * Dispatcher.handler and a helper that starts a pending target for an actor.
 */
package unnamed;

class OpacitySource2 implements ValueSampler {
	final SceneContext scene;

	OpacitySource2(SceneContext scene) {
		this.scene = scene;
	}

	@Override
	public float sampleAt(byte dummy) {
		try {
			return (float)InterfaceHandler.sessionState.keybindPrimary.getValue((byte)1) / 255.0F;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.t(" + ')');
		}
	}

	@Override
	public float getMin() {
		return (float)InterfaceHandler.sessionState.keybindPrimary.getValue((byte)1) / 255.0F;
	}

	@Override
	public float getCurrent() {
		return (float)InterfaceHandler.sessionState.keybindPrimary.getValue((byte)1) / 255.0F;
	}

	@Override
	public float getMax() {
		return (float)InterfaceHandler.sessionState.keybindPrimary.getValue((byte)1) / 255.0F;
	}

	/**
	 * The IllegalStateException thrown for a null handler is itself a RuntimeException, so the
	 * catch below rethrows it wrapped by ErrorWrapper.
	 */
	public static FeatureRegistry getSharedInstance(byte dummy) {
		try {
			if(null == Dispatcher.handler) {
				throw new IllegalStateException("");
			} else {
				return Dispatcher.handler;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.b(" + ')');
		}
	}

	/** getSharedInstance (em.b) under the name that OggMediaDecoder's first-commit line calls it by. */
	static FeatureRegistry getInstance(byte dummy) {
		return getSharedInstance(dummy);
	}

	/**
	 * Acts only when the actor's state is active and no target is pending. It then sends the
	 * actor's scaled id and child index, records the new target, resets dragCycles and submits the
	 * target. While pendingTarget stays set, later calls do nothing.
	 */
	static final void setPendingTarget(Actor actor, ScriptState3 state, int dummy) {
		try {
			if(client.getActorState(actor).isActive(-2059315014) && null == client.pendingTarget) {
				ConfigTable.sendPacket(-1301034373 * actor.id, -908986573 * actor.childIndex, (byte)125);
				client.pendingTarget = SceneType.create(actor.id * -1301034373, actor.childIndex * -908986573, (byte)0);
				client.dragCycles = 0;
				MinimapRenderer.submit(client.pendingTarget, (byte)-6);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "em.bd(" + ')');
		}
	}

	/** setPendingTarget (em.bd) under the name that EntityResolver's first-commit lines call. */
	static void setActiveProvider(Actor actor, ScriptState3 state, int dummy) {
		setPendingTarget(actor, state, dummy);
	}
}
