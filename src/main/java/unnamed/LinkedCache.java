/*
 * Keeps Listener nodes in a NodeLinkedList ordered by counter key and tracks a member count. Each
 * insert method resets the node and links it before the first present node that
 * Utf8Codec.compareLevels accepts, or at the tail. Each remove method resets the node and steps
 * the count back. When the count reaches zero, the cache detaches itself and is handed to
 * Flags2.backupCache. Insert and remove change count by opposite steps of the same size.
 */
package unnamed;

public class LinkedCache extends ConfigBase {

	final String label;
	int count;
	final NodeLinkedList nodes;

	/**
	 * A sentinel whose next3 points back to itself marks an empty list, which yields -1; otherwise
	 * this returns the first node's unscaled counter.
	 */
	int headKeyChecked(int dummy) {
		if (((ConfigBase) nodes.sentinel).next3 != nodes.sentinel) {
			return ((Listener) ((ConfigBase) nodes.sentinel).next3).counter * 192094903;
		} else {
			return -1;
		}
	}

	/**
	 * Same result as headKeyChecked.
	 */
	int getHeadKey() {
		if (((ConfigBase) nodes.sentinel).next3 != nodes.sentinel) {
			return ((Listener) ((ConfigBase) nodes.sentinel).next3).counter * 192094903;
		} else {
			return -1;
		}
	}

	/**
	 * compareLevels takes the new node's key first and the present node's key second. A node for
	 * which no present node passes is appended, so with an empty list it becomes the only node.
	 */
	boolean touchNode(Listener node) {
		boolean atHead = true;
		node.reset(1699174836);

		for (Listener current = (Listener) nodes.getHeadAt(436444073); null != current; current = (Listener) nodes.advanceCursorAt(1196376586)) {
			if (Utf8Codec.compareLevels(node.counter * 192094903, current.counter * 192094903, 936707210)) {
				NodeLinkedList.linkBefore(node, current);
				count -= 1542532049;
				return !atHead;
			}
			// Cleared after the first node is passed, so the return value distinguishes an insert
			// before the first node from one further along.
			atHead = false;
		}

		nodes.appendNode(node, -1853829526);
		count -= 1542532049;
		return atHead;
	}

	/**
	 * Same result as headKeyChecked.
	 */
	int getFirstKey() {
		if (((ConfigBase) nodes.sentinel).next3 != nodes.sentinel) {
			return ((Listener) ((ConfigBase) nodes.sentinel).next3).counter * 192094903;
		} else {
			return -1;
		}
	}

	/** putNode under the name that PlayerRegistry's first-commit line calls it by. */
	boolean appendNode(Listener node, int dummy) {
		return this.putNode(node, dummy);
	}

	/**
	 * Same insertion as touchNode.
	 */
	boolean putNode(Listener node, int dummy) {
		boolean atHead = true;
		node.reset(-1459289135);

		for (Listener current = (Listener) nodes.getHeadAt(436444073); null != current; current = (Listener) nodes.advanceCursorAt(1927597525)) {
			if (Utf8Codec.compareLevels(node.counter * 192094903, current.counter * 192094903, 936707210)) {
				NodeLinkedList.linkBefore(node, current);
				count -= 1542532049;
				return !atHead;
			}
			atHead = false;
		}

		nodes.appendNode(node, -1570063363);
		count -= 1542532049;
		return atHead;
	}

	/**
	 * Same insertion as touchNode.
	 */
	boolean storeNode(Listener node) {
		boolean atHead = true;
		node.reset(-1598479220);

		for (Listener current = (Listener) nodes.getHeadAt(436444073); null != current; current = (Listener) nodes.advanceCursorAt(1018571993)) {
			if (Utf8Codec.compareLevels(node.counter * 192094903, current.counter * 192094903, 936707210)) {
				NodeLinkedList.linkBefore(node, current);
				count -= 1542532049;
				return !atHead;
			}
			atHead = false;
		}

		nodes.appendNode(node, -1927253184);
		count -= 1542532049;
		return atHead;
	}

	/**
	 * Removes a node's membership. Example: if the head key is 5 before the call and 7 after, it
	 * returns true; removing a non-head node leaves the key unchanged, so it returns false. At
	 * zero members, the cache calls resetLinks and unlink, lowers Flags2.creationCount, passes
	 * itself with the node's scaled deadline to Flags2.backupCache.put, and returns false.
	 */
	boolean requestNode(Listener node, byte dummy) {
		// Read before reset so the final comparison can detect a change of head.
		int previousKey = this.headKeyChecked(1949889608);
		node.reset(1264918257);
		count -= -1542532049;
		if (0 == 1911747279 * count) {
			this.resetLinks((byte) 64);
			this.unlink(-404790111);
			Flags2.creationCount -= 639589211;
			Flags2.backupCache.put(this, 6989502866259166801L * node.deadline);
			return false;
		} else {
			return previousKey != this.headKeyChecked(-678840513);
		}
	}

	/**
	 * Same insertion as touchNode.
	 */
	boolean refreshNode(Listener node) {
		boolean atHead = true;
		node.reset(900043610);

		for (Listener current = (Listener) nodes.getHeadAt(436444073); null != current; current = (Listener) nodes.advanceCursorAt(1320250297)) {
			if (Utf8Codec.compareLevels(node.counter * 192094903, current.counter * 192094903, 936707210)) {
				NodeLinkedList.linkBefore(node, current);
				count -= 1542532049;
				return !atHead;
			}
			atHead = false;
		}

		nodes.appendNode(node, -1787979821);
		count -= 1542532049;
		return atHead;
	}

	/**
	 * Same result as headKeyChecked.
	 */
	int getTopKey() {
		if (((ConfigBase) nodes.sentinel).next3 != nodes.sentinel) {
			return ((Listener) ((ConfigBase) nodes.sentinel).next3).counter * 192094903;
		} else {
			return -1;
		}
	}

	/**
	 * Same removal as requestNode.
	 */
	boolean ensureNode(Listener node) {
		int previousKey = this.headKeyChecked(-876227499);
		node.reset(-887493858);
		count -= -1542532049;
		if (0 == 1911747279 * count) {
			this.resetLinks((byte) 98);
			this.unlink(-233237618);
			Flags2.creationCount -= 639589211;
			Flags2.backupCache.put(this, 6989502866259166801L * node.deadline);
			return false;
		} else {
			return previousKey != this.headKeyChecked(-1497628759);
		}
	}

	/**
	 * Same removal as requestNode.
	 */
	boolean retainNode(Listener node) {
		int previousKey = this.headKeyChecked(1407517193);
		node.reset(-520036650);
		count -= -1542532049;
		if (0 == 1911747279 * count) {
			this.resetLinks((byte) 45);
			this.unlink(-1981004149);
			Flags2.creationCount -= 639589211;
			Flags2.backupCache.put(this, 6989502866259166801L * node.deadline);
			return false;
		} else {
			return previousKey != this.headKeyChecked(133237635);
		}
	}

	/**
	 * Same removal as requestNode.
	 */
	boolean dropNode(Listener node) {
		int previousKey = this.headKeyChecked(-1838669607);
		node.reset(-351088091);
		count -= -1542532049;
		if (0 == 1911747279 * count) {
			this.resetLinks((byte) -23);
			this.unlink(-882752485);
			Flags2.creationCount -= 639589211;
			Flags2.backupCache.put(this, 6989502866259166801L * node.deadline);
			return false;
		} else {
			return previousKey != this.headKeyChecked(-1448249229);
		}
	}

	/**
	 * The list starts empty and count keeps its default, so the first insert is the first member.
	 */
	LinkedCache(String label) {
		this.label = label;
		nodes = new NodeLinkedList();
	}

}
