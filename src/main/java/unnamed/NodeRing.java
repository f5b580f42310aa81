/*
 * Keeps a circular doubly linked ring of LinkedBase nodes around a sentinel, with the same layout
 * as NodeLinkedList but using prev/next links and unlinkChecked. Nodes can be added at the tail or
 * the head, removed from the head, or placed after another node by the static link helpers. A
 * single cursor field drives walks: nextCursorNode and its aliases return the head and park cursor
 * on its successor, and nextCursor returns cursor and steps on. Every clearing method here also
 * nulls cursor. The static members replyShort, getStaticFlag, rotateIndex and pushConstant do not
 * touch any ring.
 */
package unnamed;

public class NodeRing {

	/**
	 * The sentinel is not a data node; an empty ring is the sentinel linked to itself in both
	 * directions.
	 */
	LinkedBase sentinel;


	/**
	 * Next node that nextCursor returns; it is null when no walk is running or after a walk ends.
	 */
	LinkedBase cursor;

	// A value of the login reply, stored as value * -275450585 and read as replyShort * -1432540521.
	public static int replyShort;

	public void addTail(LinkedBase base, short ignored) {
		try {
			// A node still linked elsewhere is detached first, so its former neighbours stay
			// linked to each other.
			if (null != base.prev) {
				base.unlinkChecked(1742033195);
			}

			base.prev = this.sentinel.prev;
			base.next = this.sentinel;
			base.prev.next = base;
			base.next.prev = base;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.b(").append(')').toString());
		}
	}

	/** addTail (wy.b) under the name that IndexedPairs's first-commit lines call. */
	public void add(LinkedBase base, short ignored) {
		this.addTail(base, ignored);
	}

	public void addFirst(LinkedBase base) {
		if (base.prev != null) {
			base.unlinkChecked(1975105742);
		}
		// Splices the node between the sentinel and the old head, so it becomes the new head; on
		// an empty ring it is also the tail.
		base.prev = this.sentinel;
		base.next = this.sentinel.next;
		base.prev.next = base;
		base.next.prev = base;
	}

	public void insertFirst(LinkedBase base, int ignored) {
		try {
			if (base.prev != null) {
				base.unlinkChecked(1862462025);
			}
			base.prev = this.sentinel;
			base.next = this.sentinel.next;
			base.prev.next = base;
			base.next.prev = base;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.g(").append(')').toString());
		}
	}

	/**
	 * addTail (wy.b) under the name that HostPinger.releaseNode's first-commit line calls it by,
	 * with a short guard: its twins PooledNode2.release and recycle add the node to the same pool by addTail.
	 */
	public void push(LinkedBase base, short ignored) {
		this.addTail(base, ignored);
	}

	public static boolean getStaticFlag(int ignored) {
		try {
			// Returns GameLoader.active as it is; the int argument is unused.
			return GameLoader.active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.b(").append(')').toString());
		}
	}

	public LinkedBase takeFirst() {
		// Returns null on an empty ring. Otherwise the head is detached and returned, and its
		// successor becomes the new head.
		LinkedBase head = this.sentinel.next;
		if (this.sentinel == head) {
			return null;
		}

		head.unlinkChecked(2082457028);
		return head;
	}

	public void drain() {
		for (; ; ) {
			LinkedBase head = this.sentinel.next;
			if (this.sentinel == head) {
				// cursor is cleared once the ring is empty, so no walk resumes on a node that has
				// been detached.
				cursor = null;
				return;
			}

			head.unlinkChecked(1985885505);
		}
	}

	public LinkedBase nextCursorNode(int ignored) {
		try {
			LinkedBase cur = this.sentinel.next;
			if (cur == this.sentinel) {
				this.cursor = null;
				return null;
			}

			this.cursor = cur.next;
			return cur;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.h(").append(')').toString());
		}
	}

	public boolean isEmpty(byte ignored) {
		try {
			// The ring is empty exactly when the sentinel's next is the sentinel itself.
			return this.sentinel == this.sentinel.next;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.i(").append(')').toString());
		}
	}

	public void clearAll() {
		for (; ; ) {
			LinkedBase head = this.sentinel.next;
			if (this.sentinel == head) {
				cursor = null;
				return;
			}

			head.unlinkChecked(1592178962);
		}
	}

	public void drainAll() {
		for (; ; ) {
			LinkedBase head = this.sentinel.next;
			if (this.sentinel == head) {
				cursor = null;
				return;
			}

			head.unlinkChecked(1840401924);
		}
	}

	public void emptyList() {
		for (; ; ) {
			LinkedBase head = this.sentinel.next;
			if (this.sentinel == head) {
				cursor = null;
				return;
			}

			head.unlinkChecked(2025306220);
		}
	}

	public boolean hasNoNodes() {
		return this.sentinel == this.sentinel.next;
	}

	public void pushTail(LinkedBase base) {
		if (null != base.prev) {
			base.unlinkChecked(1749909227);
		}

		base.prev = this.sentinel.prev;
		base.next = this.sentinel;
		base.prev.next = base;
		base.next.prev = base;
	}

	public void appendNode(LinkedBase base) {
		if (null != base.prev) {
			base.unlinkChecked(1429501152);
		}

		base.prev = this.sentinel.prev;
		base.next = this.sentinel;
		base.prev.next = base;
		base.next.prev = base;
	}

	public LinkedBase removeFirst() {
		LinkedBase head = this.sentinel.next;

		if (this.sentinel == head) {
			return null;
		}

		head.unlinkChecked(1508353881);
		return head;
	}

	public static void insertAfterNode(LinkedBase current, LinkedBase next) {
		if (current.prev != null) {
			current.unlinkChecked(1757469160);
		}
		// next is the anchor here: current ends up between next and next's old successor.
		current.prev = next;
		current.next = next.next;
		current.prev.next = current;
		current.next.prev = current;
	}

	public void clear(int ignored) {
		try {
			for (; ; ) {
				LinkedBase head = this.sentinel.next;
				if (this.sentinel == head) {
					cursor = null;
					return;
				}

				head.unlinkChecked(1493447733);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.t(").append(')').toString());
		}
	}

	public static int rotateIndex(int value, int key, int i, byte ignored) {
		try {
			// Only the low two bits of i choose the result: 0 gives value, 1 gives key, 2 gives 7
			// - value, and 3 gives 7 - key. For example, i = 6 has low bits 2, so value 3 maps to
			// 4.
			int mode = i & 0b00000011;
			if (mode == 0) {
				return value;
			}

			if (mode == 1) {
				return key;
			}

			if (2 == mode) {
				return 7 - value;
			} else {
				return 7 - key;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.t(").append(')').toString());
		}
	}

	public LinkedBase nextCursor() {
		// Needs cursor set by an earlier nextCursorNode call. On [A,B], that call gives A, then
		// calls here give B, then null, at which point cursor is cleared.
		LinkedBase cur = this.cursor;
		if (cur == sentinel) {
			this.cursor = null;
			return null;
		}

		this.cursor = cur.next;
		return cur;
	}

	public static void linkAfter(LinkedBase current, LinkedBase next) {
		if (current.prev != null) {
			current.unlinkChecked(1624869568);
		}

		current.prev = next;
		current.next = next.next;
		current.prev.next = current;
		current.next.prev = current;
	}

	public LinkedBase advanceCursor() {
		// Starts from the head, not from cursor: it returns the head and parks cursor on its
		// successor, or clears cursor and returns null when the ring is empty.
		LinkedBase head = this.sentinel.next;

		if (head == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = head.next;
			return head;
		}
	}

	public LinkedBase nextCursor(short ignored) {
		try {
			LinkedBase cur = this.cursor;
			if (cur == sentinel) {
				this.cursor = null;
				return null;
			}

			this.cursor = cur.next;
			return cur;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.a(").append(')').toString());
		}
	}

	public LinkedBase takeFirst(int ignored) {
		try {
			LinkedBase base = this.sentinel.next;

			if (this.sentinel == base) {
				return null;
			}

			base.unlinkChecked(1565916035);
			return base;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.v(").append(')').toString());
		}
	}

	public static void placeAfter(LinkedBase current, LinkedBase next) {
		if (current.prev != null) {
			current.unlinkChecked(1575649199);
		}

		current.prev = next;
		current.next = next.next;
		current.prev.next = current;
		current.next.prev = current;
	}

	public LinkedBase stepCursor() {
		// Same body as advanceCursor() and peekCursor: a fresh walk from the head, not a step of
		// the current walk.
		LinkedBase base = this.sentinel.next;
		if (base == this.sentinel) {
			this.cursor = null;
			return null;
		}

		this.cursor = base.next;
		return base;
	}

	public LinkedBase peekCursor() {
		LinkedBase base = this.sentinel.next;
		if (base == this.sentinel) {
			this.cursor = null;
			return null;
		}

		this.cursor = base.next;
		return base;
	}

	public NodeRing() {
		try {
			// The self-linked sentinel lets inserts and removals splice without null checks at the
			// ends.
			this.sentinel = new LinkedBase();
			this.sentinel.next = this.sentinel;
			this.sentinel.prev = this.sentinel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.<init>(").append(')').toString());
		}
	}

	static final void pushConstant(ScriptState3 frame, byte ignored) {
		try {
			// Places the local player's rotationSpeed, read through its multiplier, in the int
			// stack slot just below the updated intSp.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ClientState.localPlayer.rotationSpeed * 1252943875;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wy.vn(").append(')').toString());
		}
	}

	/**
	 * Starts a head-first walk (nextCursorNode); continue it with nextCursor.
	 */
	public LinkedBase advanceCursor(int ignored) {
		return this.nextCursorNode(ignored);
	}

	/**
	 * insertFirst (wy.g), the one (LinkedBase, int) method of the ring, under the name that RegionTree's first-commit
	 * lines call when no node's left lies below the new one: as the smallest it goes at the head, which keeps the ring
	 * ordered by left for findEntry.
	 */
	public void addLast(LinkedBase base, int ignored) {
		this.insertFirst(base, ignored);
	}

	public void addFirst(LinkedBase base, int ignored) {
		this.insertFirst(base, ignored);
	}

	public boolean isListEmpty() {
		return this.sentinel == this.sentinel.next;
	}

	/** nextCursorNode (wy.h) under the name that PlayerEntity's first-commit lines call it by. */
	public LinkedBase first(int ignored) {
		return this.nextCursorNode(ignored);
	}

	/** nextCursor (wy.a) under the name that PlayerEntity's first-commit lines call it by. */
	public LinkedBase next(short ignored) {
		return this.nextCursor(ignored);
	}

	/** takeFirst (wy.v) under the name that PooledNode2's first-commit lines call it by. */
	public LinkedBase pollFirst(int ignored) {
		return this.takeFirst(ignored);
	}
}
