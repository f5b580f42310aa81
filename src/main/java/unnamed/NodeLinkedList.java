/*
 * Implements a circular doubly linked list of ConfigBase nodes around a sentinel whose next3 is
 * the head and whose prev2 is the tail; an empty list is the sentinel pointing at itself. Nodes
 * carry their own links, so each insert first unlinks a node whose prev2 is non-null, which moves
 * it from any list it was in. A single cursor field supports one walk at a time: nextAfter or
 * first2 returns the head and leaves cursor on its successor, then the step methods return cursor
 * and advance it, giving null at the sentinel. Many methods share a body under other names or with
 * an unused guard argument. The file also holds static helpers for escaping angle brackets and for
 * decoding index updates from a BitStream.
 */
package unnamed;

import java.util.Iterator;

public class NodeLinkedList implements Iterable {

	/**
	 * The sentinel is never null after construction and is never returned as data; its own links
	 * close the ring.
	 */
	public ConfigBase sentinel;

	/**
	 * Next node a walk will return; it is null before any walk and after a walk ends. All walks on
	 * this list share it, so two interleaved walks disturb each other.
	 */
	ConfigBase cursor;

	public void addLast(ConfigBase node) {
		// A node already in a list is unlinked first; otherwise its old neighbours would still
		// point at it.
		if (node.prev2 != null) {
			node.unlink(-831328268);
		}
		// Splices the node between the old tail (sentinel.prev2) and the sentinel. On an empty
		// list, prev2 and next3 both become the sentinel and the node is both head and tail.
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
	}

	public ConfigBase advanceCursor() {
		// Returns the node cursor points at and moves cursor to its next3. It needs cursor set by
		// an earlier first2 or nextAfter call. For example, on [A,B] first2 gives A, then calls
		// here give B, then null.
		ConfigBase last = this.cursor;
		if (last == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = last.next3;
			return last;
		}
	}

	/**
	 * Places subject directly before anchor: with the sentinel as anchor this appends, and with
	 * the head as anchor it prepends.
	 */
	public static void spliceBefore(ConfigBase subject, ConfigBase anchor) {
		if (subject.prev2 != null) {
			subject.unlink(-1848630400);
		}
		subject.prev2 = anchor.prev2;
		subject.next3 = anchor;
		subject.prev2.next3 = subject;
		subject.next3.prev2 = subject;
	}

	public void clear(byte b) {
		try {
			for (; ; ) {
				// Unlinks the current head until the sentinel points to itself; unlike the
				// NodeRing clears, cursor is left unchanged.
				ConfigBase node = sentinel.next3;
				if (sentinel == node) {
					return;
				}
				node.unlink(-771782299);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.t(").append(')').toString());
		}
	}

	/** clear (ww.t) under the name that ScriptOps6's first-commit lines call it by. */
	public void remove(byte b) {
		this.clear(b);
	}

	public void appendNode(ConfigBase node) {
		if (null != node.prev2) {
			node.unlink(1163668050);
		}
		node.prev2 = sentinel.prev2;
		node.next3 = sentinel;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
	}

	public ConfigBase removeFirst() {
		// Detaches and returns the head, or returns null on an empty list without changing
		// anything.
		ConfigBase node = sentinel.next3;
		if (node == sentinel) {
			return null;
		}
		node.unlink(-381561303);
		return node;
	}

	public static void linkBefore(ConfigBase node, ConfigBase anchor) {
		if (node.prev2 != null) {
			node.unlink(-925737491);
		}
		node.prev2 = anchor.prev2;
		node.next3 = anchor;
		node.prev2.next3 = node;
		node.next3.prev2 = node;
	}

	public void addTail(ConfigBase node, int ignored) {
		try {
			if (node.prev2 != null) {
				node.unlink(1516473040);
			}
			node.prev2 = sentinel.prev2;
			node.next3 = sentinel;
			node.prev2.next3 = node;
			node.next3.prev2 = node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.b(").append(')').toString());
		}
	}

	/** addTail (ww.b) under the name and guard that MessageBuffer's first-commit lines call it by. */
	public void appendNode(ConfigBase node, int guard) {
		this.addTail(node, guard);
	}

	public ConfigBase right() {
		// Starts a walk at the head through nextAfter(null), the same as first2, head and
		// peekHead.
		return this.nextAfter(null, 1327121708);
	}

	public ConfigBase getHeadAt(int b) {
		return this.first2(b);
	}

	public ConfigBase first2(int b) {
		try {
			return this.nextAfter(null, 1286250528);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.l(").append(')').toString());
		}
	}

	/** first2 (ww.l) under the name that SampleQueue's first-commit lines call it by. */
	public ConfigBase headFor(int b) {
		return this.first2(b);
	}

	public ConfigBase last2() {
		// Returns the head, not the tail: it starts a walk through nextAfter(null), like first2.
		return this.nextAfter(null, -1840207100);
	}

	public ConfigBase last3() {
		// Steps the walk already in progress, with the same body as advanceCursorAt; it does not
		// look at the tail.
		ConfigBase last = this.cursor;
		if (last == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = last.next3;
			return last;
		}
	}

	public static void linkAfter(ConfigBase subject, ConfigBase anchor) {
		if (subject.prev2 != null) {
			subject.unlink(636929528);
		}
		// subject ends up between anchor and anchor's former successor, so anchor.next3 becomes
		// subject.
		subject.prev2 = anchor;
		subject.next3 = anchor.next3;
		subject.prev2.next3 = subject;
		subject.next3.prev2 = subject;
	}

	ConfigBase advance(ConfigBase node) {
		ConfigBase next;
		// A null node starts at the head. A non-null node is returned itself, so a walk can resume
		// from any node in the list.
		if (null == node) {
			next = sentinel.next3;
		} else {
			next = node;
		}
		// Reaching the sentinel ends the walk, and cursor is cleared.
		if (sentinel == next) {
			this.cursor = null;
			return null;
		}
		this.cursor = next.next3;
		return next;
	}

	ConfigBase nextAfter(ConfigBase node, int ignored) {
		try {
			ConfigBase next;
			if (null == node) {
				next = sentinel.next3;
			} else {
				next = node;
			}
			if (sentinel == next) {
				this.cursor = null;
				return null;
			}
			this.cursor = next.next3;
			return next;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.x(").append(')').toString());
		}
	}

	public NodeLinkedList() {
		try {
			// Linking the sentinel to itself in both directions lets every insert and removal
			// splice without null checks at the ends.
			sentinel = new ConfigBase();
			sentinel.next3 = sentinel;
			sentinel.prev2 = sentinel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.<init>(").append(')').toString());
		}
	}

	public void add(ConfigBase node, int ignored) {
		this.addTail(node, ignored);
	}

	public void addLast(ConfigBase node, int ignored) {
		this.addTail(node, ignored);
	}

	/** first2 and advanceCursorAt under the names and int guards that the request queues' walks call (RequestWorker; ClientSession as peekFirst/peekNext). */
	public ConfigBase first(int guard) {
		return this.first2(guard);
	}

	public ConfigBase next(int guard) {
		return this.advanceCursorAt(guard);
	}

	public ConfigBase peekFirst(int guard) {
		return this.first2(guard);
	}

	public ConfigBase peekNext(int guard) {
		return this.advanceCursorAt(guard);
	}

	public static void linkAfterNode(ConfigBase dl1, ConfigBase dl2) {
		if (dl1.prev2 != null) {
			dl1.unlink(-384744109);
		}
		// dl1 is placed directly after dl2, the same as linkAfter and placeAfter.
		dl1.prev2 = dl2;
		dl1.next3 = dl2.next3;
		dl1.prev2.next3 = dl1;
		dl1.next3.prev2 = dl1;
	}

	/** removeFirstAt under the name and int guard that the request session's queues call. */
	public ConfigBase removeFirst(int guard) {
		return this.removeFirstAt(guard);
	}

	/** removeFirstAt and addTail under the names that RequestWorker's queue calls. */
	public ConfigBase poll(int guard) {
		return this.removeFirstAt(guard);
	}

	public void append(ConfigBase node, int guard) {
		this.addTail(node, guard);
	}

	public ConfigBase removeFirstAt(int i) {
		try {
			// Same as removeFirst: the head is detached and returned, or null when the list is
			// empty; cursor is not touched.
			ConfigBase last = sentinel.next3;
			if (last == sentinel) {
				return null;
			} else {
				last.unlink(-1675240741);
				return last;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.i(").append(')').toString());
		}
	}

	/** first2 (ww.l) under the name that FullViewMode's first-commit lines call, with its guard 436444073 (the caller unlinks the node it keeps). */
	public ConfigBase pop(int i) {
		return this.first2(i);
	}

	public ConfigBase head() {
		return this.nextAfter(null, 1206672257);
	}

	public ConfigBase peekHead() {
		return this.nextAfter(null, 287176100);
	}

	public static void placeBefore(ConfigBase subject, ConfigBase anchor) {
		if (subject.prev2 != null) {
			subject.unlink(-1426498734);
		}
		subject.prev2 = anchor.prev2;
		subject.next3 = anchor;
		subject.prev2.next3 = subject;
		subject.next3.prev2 = subject;
	}

	public static void insertBefore(ConfigBase dl, ConfigBase dl2) {
		if (dl.prev2 != null) {
			dl.unlink(-993759940);
		}
		dl.prev2 = dl2.prev2;
		dl.next3 = dl2;
		dl.prev2.next3 = dl;
		dl.next3.prev2 = dl;
	}

	public static void placeAfter(ConfigBase subject, ConfigBase anchor) {
		if (subject.prev2 != null) {
			subject.unlink(-823169385);
		}
		subject.prev2 = anchor;
		subject.next3 = anchor.next3;
		subject.prev2.next3 = subject;
		subject.next3.prev2 = subject;
	}

	public ConfigBase advanceCursorAt(int i) {
		try {
			ConfigBase last = this.cursor;
			if (last == sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = last.next3;
				return last;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.j(").append(')').toString());
		}
	}

	/** advanceCursorAt (ww.j) under the name that SampleQueue's first-commit lines call it by. */
	public ConfigBase nextFor(int i) {
		return this.advanceCursorAt(i);
	}

	public ConfigBase nextCursor() {
		ConfigBase last = this.cursor;
		if (last == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = last.next3;
			return last;
		}
	}

	public int countNodes() {
		int count = 0;
		// Walks from the head to the sentinel on every call, so cost grows with list length; an
		// empty list gives 0.
		for (ConfigBase node = sentinel.next3; node != sentinel; node = node.next3) {
			++count;
		}
		return count;
	}

	public ConfigBase getNext() {
		ConfigBase last = this.cursor;
		if (last == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = last.next3;
			return last;
		}
	}

	public Iterator cursorIterator() {
		// Each call creates a new LinkedNodeIterator over this list, so iterators do not share
		// position with each other.
		return new LinkedNodeIterator(this);
	}

	public Iterator iteratorAlt() {
		return new LinkedNodeIterator(this);
	}

	@Override
	public Iterator iterator() {
		try {
			return new LinkedNodeIterator(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.iterator(").append(')').toString());
		}
	}

	public int size(short n) {
		try {
			int count = 0;
			// Same count as countNodes; the short argument is unused.
			for (ConfigBase node = sentinel.next3; node != sentinel; node = node.next3) {
				++count;
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.f(").append(')').toString());
		}
	}

	public Iterator forwardIterator() {
		return new LinkedNodeIterator(this);
	}

	public void unlinkAll() {
		// Same body as clear: nodes are unlinked from the head, and cursor is left unchanged.
		for (;;) {
			ConfigBase node = sentinel.next3;
			if (sentinel == node) {
				return;
			}
			node.unlink(-800549349);
		}
	}

	public static String escapeAngleBrackets(String s, byte ignored) {
		try {
			int extra = 0;
			int length = s.length();
			// The first pass counts '<' and '>' to size the builder. Each becomes a four-character
			// tag, three more than the original character. For example, "a<b>" (length 4) gets
			// capacity 10 and becomes "a<lt>b<gt>".
			for (int i = 0; i < length; ++i) {
				char c = s.charAt(i);
				if (c == '<' || c == '>') {
					extra += 3;
				}
			}
			StringBuilder sb = new StringBuilder(s.length() + extra);
			for (int i = 0; i < length; ++i) {
				char c = s.charAt(i);
				if (c == '<') {
					sb.append("<lt>");
				} else if (c == '>') {
					sb.append("<gt>");
				} else {
					sb.append(c);
				}
			}
			return sb.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.t(").append(')').toString());
		}
	}

	static final void runStringOp(ScriptState3 frame, int ignored) {
		try {
			// The string is read from the frame's object stack after moving objSp and passed
			// straight to sendMessage.
			ResourceStore.sendMessage((String) frame.objStack[(frame.objSp -= 815084649) * -15492135], (byte) 15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.yt(").append(')').toString());
		}
	}

	static final void rebuildIndexLists(BitStream idxs, int ignored) {
		try {
			// Each pass reads either a skip count or a per-index update; the skip count must be used up.
			int i = 0;
			// Four passes follow: active indexes whose flag bit 0x1 is clear, active ones with it
			// set, idle ones with it set, and idle ones with it clear. Each pass resets the bit
			// position first and aligns to a byte at the end.
			idxs.resetBitPosition(-1826529906);
			for (int m = 0; m < WorldSync.activeCount * 1945694525; ++m) {
				int npcId = WorldSync.playerIndexes[m];
				if ((WorldSync.syncFlags[npcId] & 0x1) == 0) {
					if (i > 0) {
						--i;
						WorldSync.syncFlags[npcId] |= 0x2;
					} else if (0 == idxs.readBits(1, (byte) 6)) {
						i = WaterShaderRenderer.readVarLengthCount(idxs, (byte) 0);
						WorldSync.syncFlags[npcId] |= 0x2;
					} else {
						// A 1 bit means this index carries an update, which
						// SceneGrid.applyNpcUpdate decodes from the same stream.
						SceneGrid.applyNpcUpdate(idxs, npcId, 425351230);
					}
				}
			}
			idxs.alignToByte(2069791491);
			if (0 != i) {
				throw new RuntimeException();
			}
			idxs.resetBitPosition(-1664226548);
			for (int m = 0; m < WorldSync.activeCount * 1945694525; ++m) {
				int npcId = WorldSync.playerIndexes[m];
				if ((WorldSync.syncFlags[npcId] & 0x1) != 0) {
					if (i > 0) {
						--i;
						WorldSync.syncFlags[npcId] |= 0x2;
					} else if (0 == idxs.readBits(1, (byte) 6)) {
						i = WaterShaderRenderer.readVarLengthCount(idxs, (byte) 0);
						WorldSync.syncFlags[npcId] |= 0x2;
					} else {
						SceneGrid.applyNpcUpdate(idxs, npcId, -2055943862);
					}
				}
			}
			idxs.alignToByte(1547584142);
			if (0 != i) {
				throw new RuntimeException();
			}
			idxs.resetBitPosition(-2070510138);
			for (int m = 0; m < WorldSync.idleCount * -1448249789; ++m) {
				int npcId = WorldSync.idleIndexes[m];
				if (0 != (WorldSync.syncFlags[npcId] & 0x1)) {
					if (i > 0) {
						--i;
						WorldSync.syncFlags[npcId] |= 0x2;
					} else if (0 == idxs.readBits(1, (byte) 6)) {
						i = WaterShaderRenderer.readVarLengthCount(idxs, (byte) 0);
						WorldSync.syncFlags[npcId] |= 0x2;
					} else if (SyncUpdater.decodePlayerUpdate(idxs, npcId, -2038942558)) {
						WorldSync.syncFlags[npcId] |= 0x2;
					}
				}
			}
			idxs.alignToByte(1697435587);
			if (i != 0) {
				throw new RuntimeException();
			}
			idxs.resetBitPosition(-1277095509);
			for (int m = 0; m < WorldSync.idleCount * -1448249789; ++m) {
				int npcId = WorldSync.idleIndexes[m];
				if (0 == (WorldSync.syncFlags[npcId] & 0x1)) {
					if (i > 0) {
						--i;
						WorldSync.syncFlags[npcId] |= 0x2;
					} else if (0 == idxs.readBits(1, (byte) 6)) {
						i = WaterShaderRenderer.readVarLengthCount(idxs, (byte) 0);
						WorldSync.syncFlags[npcId] |= 0x2;
					} else if (SyncUpdater.decodePlayerUpdate(idxs, npcId, -1901404322)) {
						WorldSync.syncFlags[npcId] |= 0x2;
					}
				}
			}
			idxs.alignToByte(1986117789);
			if (i != 0) {
				throw new RuntimeException();
			}
			// Both lists are rebuilt from scratch. Each flag is shifted right, so this round's 0x2
			// becomes the next round's 0x1 and the old 0x1 drops.
			WorldSync.activeCount = 0;
			WorldSync.idleCount = 0;
			// Indexes 1 to 2047 are sorted by client.players: an index holding a player goes to
			// playerIndexes, any other to idleIndexes. Index 0 is never listed.
			for (int m = 1; m < 2048; ++m) {
				WorldSync.syncFlags[m] >>= 1;
				if (client.players[m] != null) {
					WorldSync.playerIndexes[(WorldSync.activeCount += 1331457557) * 1945694525 - 1] = m;
				} else {
					WorldSync.idleIndexes[(WorldSync.idleCount -= 356645269) * -1448249789 - 1] = m;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ww.g(").append(')').toString());
		}
	}

}
