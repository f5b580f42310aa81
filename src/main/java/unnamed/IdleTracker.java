package unnamed;

/**
 * Holds the IdleSource that GameLoader creates in its setup stage, beside the Huffman codec and
 * the platform info. No present line reads it.
 */
public class IdleTracker {

	static IdleSource source;
}
