package unnamed;

/**
 * One key of the world list's sort (StreamLoader.resetState, script op 1132, through
 * SortKeyComparator and ActionSender). The keys are the fields in the order the world-info op
 * (ActionState.pushPlayerInfo) pushes them: 0 world id, 1 flags, 2 activity, 3 location id,
 * 4 location name, 5 player count, 6 ping, 7 host.
 */
class ItemComparator {

	/**
	 * Compares a and b by key, ascending; the callers negate the result for a descending key. A
	 * count of -1 (a world that is offline, or not pinged yet) has no value, and sorts after
	 * every world that has one in either direction, so reversed turns that result beforehand.
	 */
	static int compare(CacheItem a, CacheItem b, int key, boolean reversed, byte dummy) {
		if (key == 2 || key == 4 || key == 7) {
			return text(a, key).compareTo(text(b, key));
		}

		int first = value(a, key);
		int second = value(b, key);
		if (first == second) {
			return 0;
		} else if (first == -1) {
			return reversed ? -1 : 1;
		} else if (second == -1) {
			return reversed ? 1 : -1;
		} else {
			return first < second ? -1 : 1;
		}
	}

	static int value(CacheItem item, int key) {
		switch (key) {
		case 0:
			return -879092061 * item.sortOrder;
		case 1:
			return item.flags * 2106345065;
		case 3:
			return item.getResolvedValue((byte) 73);
		case 5:
			return item.extraFlags * 137536901;
		case 6:
			return item.baseValue * -793834131;
		default:
			throw new IllegalArgumentException("" + key);
		}
	}

	static String text(CacheItem item, int key) {
		return key == 2 ? item.description : key == 4 ? item.getTitle(1194193501) : item.label;
	}
}
