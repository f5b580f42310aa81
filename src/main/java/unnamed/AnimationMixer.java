package unnamed;

/**
 * Applies two animations to one model at once (MenuWidget, when both the primary and the secondary
 * animation are present): SpriteAnimator.drawPair blends them, the first supplying the part mask.
 */
public class AnimationMixer {

	/** The animations MenuWidget holds are SpriteAnimators (the one implementation of AnimationState). */
	static void applyBoth(Model2 model, AnimationState primary, AnimationState secondary, byte guard) {
		SpriteAnimator.drawPair(model, (SpriteAnimator) primary, (SpriteAnimator) secondary);
	}
}
