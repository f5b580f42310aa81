package unnamed;

/**
 * The parts of one PartMapper group, and whether readers hand them out in shuffled order.
 */
final class PartGroup {

	final boolean shuffle;
	final Part[] parts;

	PartGroup(boolean shuffle, Part[] parts) {
		this.shuffle = shuffle;
		this.parts = parts;
	}
}
