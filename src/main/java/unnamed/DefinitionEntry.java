package unnamed;

/**
 * One entry of the DefinitionList, as it is read there: id, level limit, whether a cap applies,
 * a flag and the capped level. It is an XpTable, and the methods below are the names that
 * DefinitionList and RangeTracker call for XpTable's own members.
 */
public class DefinitionEntry extends XpTable {

	DefinitionEntry(int id, int levelLimit, boolean capped, boolean flag, int capLevel) {
		super(id, levelLimit, capped, flag, capLevel);
	}

	/** The entry's id, which is also its index in the DefinitionList. */
	int getId(byte dummy) {
		return getBaseValue(dummy);
	}

	/** Whether the entry was read with a cap. */
	boolean hasLimit(int dummy) {
		return isFlagged(dummy);
	}

	/** Whether a cap value was set. */
	boolean isLimitActive(int dummy) {
		return isLimited(dummy);
	}

	/** The capped value: ten times the experience of the capped level. */
	int getValueLimit(int dummy) {
		return getScaleRaw(dummy);
	}

	/** The capped level. */
	int getScaledLimit(int dummy) {
		return getBaseCount(dummy);
	}

	/** The level for a value held at ten times the experience. */
	int scaleExtended(int value, int dummy) {
		return getLevelForValue(value, dummy);
	}

	/** The level for a plain experience value. */
	int scaleNormal(int xp, byte dummy) {
		return getLevelForXp(xp, dummy);
	}
}
