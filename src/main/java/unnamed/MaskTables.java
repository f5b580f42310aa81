package unnamed;

/**
 * The particles a Scene hands to the device for drawing. Scene.draw clears the buffer before its
 * worlds queue their live particles; the flush methods refill it from the scene's occupied slots.
 * The same object is kept for the scene's life, so holders always see the latest fill.
 */
public class MaskTables {
	final ParticleBuffer buffer = new ParticleBuffer();
}
