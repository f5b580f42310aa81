package unnamed;

import java.util.Arrays;

/**
 * The ordered list of particles in a MaskTables, grown as needed and emptied between fills.
 */
public class ParticleBuffer {
	Particle[] particles = new Particle[64];
	int count;

	/**
	 * Empties the list; the entries are dropped so the pooled particles are not held.
	 */
	void clearBuffer(int dummy) {
		Arrays.fill(this.particles, 0, this.count, null);
		this.count = 0;
	}

	/**
	 * Appends a particle from one of the scene's slots.
	 */
	void copySlot(Particle particle, byte dummy) {
		if (this.count == this.particles.length) {
			this.particles = Arrays.copyOf(this.particles, this.count * 2);
		}
		this.particles[this.count++] = particle;
	}

	/**
	 * Queues a particle that passed its culling tests for drawing; the same append as copySlot.
	 */
	void enqueue(Particle particle, byte dummy) {
		this.copySlot(particle, dummy);
	}
}
