package unnamed;

/**
 * An animation being played on a model (MenuWidget.getModel's primary, secondary and extra
 * animations): SpriteAnimator under the names that MenuWidget calls. getFunctionMask is the mask
 * of the loaded frame layers' flags, apply animates the model with the current frame, and
 * applyMasked does so for the parts whose bit is in mask.
 */
public abstract class AnimationState {

	public abstract int getLayerFlags(int guard);

	public abstract void drawPrimary(Model2 model, int flags, int guard);

	public abstract void drawFrame(Model2 model, int flags, int mask, byte guard);

	public int getFunctionMask(int guard) {
		return this.getLayerFlags(guard);
	}

	/** getLayerFlags (SpriteAnimator's wj.r) under the name that ModelBuilder2's first-commit lines call it by. */
	public int getFlags(int guard) {
		return this.getLayerFlags(guard);
	}

	public void apply(Model2 model, int flags, int guard) {
		this.drawPrimary(model, flags, guard);
	}

	public void applyMasked(Model2 model, int flags, int mask, byte guard) {
		this.drawFrame(model, flags, mask, guard);
	}
}
