package unnamed;

/**
 * A volume group of the sound driver, kept by SoundController under its id. Groups form a tree
 * (effects, music, speech ... at the top, one group per sound category below them); a group's
 * level is its own volume times the value of its sampler, which reads the player's volume
 * setting, and a sound is played at the product of the levels from its group up to the root.
 */
public class SoundEvent {

	final int id;

	/**
	 * The group's own volume, 1.0 for full.
	 */
	float volume;

	/**
	 * The sampler's value at the last tick; 1.0 for a group without a sampler.
	 */
	float sampled;

	/**
	 * The driver's object for this group, made from the parent's.
	 */
	final Object gate;

	final SoundController controller;

	final ValueSampler sampler;

	final SoundEvent parent;

	SoundEvent(int id, float volume, Object gate, SoundController controller, ValueSampler sampler, SoundEvent parent) {
		this.id = id;
		this.volume = volume;
		this.gate = gate;
		this.controller = controller;
		this.sampler = sampler;
		this.parent = parent;
		this.sampled = null == sampler ? 1.0F : sampler.sampleAt((byte) 0);
	}

	/**
	 * The next group up the tree; null at a root.
	 */
	SoundEvent next(int dummy) {
		return this.parent;
	}

	SoundEvent getParent(int dummy) {
		return this.parent;
	}

	/**
	 * Reads the sampler again, so a changed setting takes effect on the next tick.
	 */
	void tick(int dummy) {
		if (null != this.sampler) {
			this.sampled = this.sampler.sampleAt((byte) 0);
		}
	}

	/**
	 * This group's own level: its volume times its sampler's value.
	 */
	float getVolume(byte dummy) {
		return this.volume * this.sampled;
	}

	void setVolume(float volume, int dummy) {
		this.volume = volume;
	}

	/**
	 * The level a sound of this group plays at: the product of the levels of this group and all
	 * its ancestors. For example, 0.75 under a parent at 0.5 gives 0.375.
	 */
	float getVolume(int dummy) {
		float level = 1.0F;

		for (SoundEvent group = this; null != group; group = group.parent) {
			level *= group.getVolume((byte) 0);
		}

		return level;
	}

	/**
	 * The factor a source of this group scales its samples by: the same product as getVolume.
	 */
	float getGainFactor(byte dummy) {
		return this.getVolume(0);
	}
}
