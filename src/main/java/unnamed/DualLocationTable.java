/*
 * Holds two parallel per-program index tables taken from the flags' keys and values arrays.
 * Lookups by explicit index prefer the primary entry and fall back to the secondary one. The
 * no-argument getters read whichever slot the owning ChannelBinding currently selects, and
 * selectProgram sets that slot. Every boolean query answers true.
 */
package unnamed;

public final class DualLocationTable extends TypedDescriptor {
	int[] primaryIndices = null;
	int[] secondaryIndices = null;
	ChannelBinding owner;

	@Override
	public boolean isHidden(int index) {
		return true;
	}

	DualLocationTable(ChannelBinding binding, VersionFlags flags) {
		super(flags);
		owner = binding;
		// The arrays are the flags' own arrays assigned by reference, so changes made through
		// either side are seen by both.
		primaryIndices = flags.keys;
		secondaryIndices = flags.values;
	}

	/**
	 * Points the binding at the program in that slot of the owner's programs (-1 for none): the
	 * index getters read primaryIndices and secondaryIndices at the owner's current index.
	 */
	void selectProgram(int programIndex) {
		// The slot is stored multiplied by a constant; the getters read it back through
		// owner.getCurrentIndex instead of reading the field.
		owner.currentIndex = programIndex * 694676917;
	}

	final int getPrimaryIndex() {
		return primaryIndices[owner.getCurrentIndex(1916466048)];
	}

	@Override
	public boolean isActive(int index) {
		return true;
	}

	@Override
	public final int measureLevel(int index) {
		// Example: primary -1 and secondary 3 returns 3 | 65536 = 65539; primary 5 returns 5; both
		// -1 returns -1.
		int primary = primaryIndices[index];
		int secondary = secondaryIndices[index];
		// secondary entries are tagged with bit 16
		if (primary != -1) return primary;
		else if (secondary != -1) return secondary | 65536;
		else return -1;
	}

	final int getSecondaryIndex() {
		return secondaryIndices[owner.getCurrentIndex(1698189384)];
	}

	@Override
	public final int countHits(int index) {
		// Identical lookup to measureLevel; rankOf and indexOfSlot repeat it as well.
		int primary = primaryIndices[index];
		int secondary = secondaryIndices[index];
		if (primary != -1) return primary;
		else if (secondary != -1) return secondary | 65536;
		else return -1;
	}

	@Override
	public boolean isLocked(int index) {
		return true;
	}

	@Override
	public final int rankOf(int index) {
		int primary = primaryIndices[index];
		int secondary = secondaryIndices[index];
		if (primary != -1) return primary;
		else if (secondary != -1) return secondary | 65536;
		else return -1;
	}

	@Override
	public boolean isVisible(int index) {
		return true;
	}

	@Override
	public final int indexOfSlot(int index) {
		int primary = primaryIndices[index];
		int secondary = secondaryIndices[index];
		if (primary != -1) return primary;
		else if (secondary != -1) return secondary | 65536;
		else return -1;
	}

	final int getTertiaryIndex() {
		// The tertiary, quaternary and quinary getters all read primaryIndices like
		// getPrimaryIndex, differing only in the constant passed to getCurrentIndex.
		return primaryIndices[owner.getCurrentIndex(1804896395)];
	}

	final int getQuaternaryIndex() {
		return primaryIndices[owner.getCurrentIndex(2130568043)];
	}

	final int getQuinaryIndex() {
		return primaryIndices[owner.getCurrentIndex(1654868077)];
	}

	final int getSecondaryIndexAlt() {
		return secondaryIndices[owner.getCurrentIndex(2137532853)];
	}
}
