/*
 * A chained hash table of CacheNode entries keyed by long. Each bucket is a circular doubly linked
 * list behind a sentinel head, and the key masked by the bucket count minus one picks the bucket.
 * New nodes go just after the head and walks follow prev links from the head, so each walk meets a
 * bucket's nodes oldest first, and one key may hold several nodes. Two cursors keep state between
 * calls: firstNodeOf and nextNode walk all buckets through bucketIndex and pendingNode, while
 * findWithRetry records lastKey and currentNode so that takeNode and its twins return later nodes
 * with that key. Many methods repeat others under different names.
 */
package unnamed;

import java.util.Iterator;

public final class ParamMap implements Iterable {
	static int instanceCounter;
	/**
	 * One sentinel head per bucket, set in the constructor. A head whose prev is itself marks an
	 * empty bucket.
	 */
	CacheNode[] buckets;
	int bucketCount;
	/**
	 * Points one past the bucket the walk is in. Zero means the walk starts from the first bucket.
	 */
	int bucketIndex;

	/**
	 * The node the walk returns next. It is read ahead so the caller may unlink the node just
	 * returned without breaking the walk.
	 */
	CacheNode pendingNode;

	/**
	 * The next node to test against lastKey. It becomes null once the bucket is exhausted or the
	 * map is cleared.
	 */
	CacheNode currentNode;

	/**
	 * Key of the last findWithRetry or findByKey call, used by the continuing searches to stay in
	 * the same bucket.
	 */
	long lastKey;



	public CacheNode firstNodeOf(int dummy) {
		try {
			// Resetting the index makes nextNode skip any stale pendingNode and start at the first
			// bucket.
			this.bucketIndex = 0;
			return this.nextNode((byte) 16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.x(" + ')');
		}
	}

	public int countNodes() {
		int count = 0;
		// Walks every bucket, so the cost grows with the bucket count plus the node count. No
		// running size is kept.
		for (int index = 0; index < this.bucketCount * -87212997; index++) {
			CacheNode head = this.buckets[index];
			for (CacheNode node = head.prev; node != head; node = node.prev) {
				count++;
			}
		}
		return count;
	}

	public CacheNode nextNode(byte dummy) {
		try {
			// While still inside a bucket, returns the node read ahead last time and reads ahead
			// again. When pendingNode is that bucket's head, the bucket is done.
			if (1909311587 * this.bucketIndex > 0 && this.buckets[this.bucketIndex * 1909311587 - 1] != this.pendingNode) {
				CacheNode pending = this.pendingNode;
				this.pendingNode = pending.prev;
				return pending;
			} else {
				// Advances to the next non-empty bucket, returns its oldest node and saves the one
				// after it. Returns null when no bucket remains.
				while (1909311587 * this.bucketIndex < -87212997 * this.bucketCount) {
					this.bucketIndex += 442169675;
					CacheNode first = this.buckets[this.bucketIndex * 1909311587 - 1].prev;
					if (first != this.buckets[this.bucketIndex * 1909311587 - 1]) {
						this.pendingNode = first.prev;
						return first;
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.j(" + ')');
		}
	}

	public Iterator nodeIterator() {
		return new NodeIterator(this);
	}

	public int sizeOf(int dummy) {
		try {
			int count = 0;
			for (int index = 0; index < -87212997 * this.bucketCount; index++) {
				CacheNode head = this.buckets[index];
				for (CacheNode node = head.prev; node != head; node = node.prev) {
					count++;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.a(" + ')');
		}
	}

	public void insertAtKey(CacheNode node, long key) {
		try {
			// A linked node is detached through unlinkSafe before it is relinked here.
			if (null != node.next) {
				node.unlinkSafe((byte) -41);
			}
			// the low bits of the key select the bucket
			CacheNode head = this.buckets[(int) (key & (long) (-87212997 * this.bucketCount - 1))];
			// Splices the node in right after the head, so it becomes the bucket's newest. With
			// eight buckets, key 21 lands in bucket 21 & 7 = 5, and a negative key still masks to
			// an index in range.
			node.next = head.next;
			node.prev = head;
			node.next.prev = node;
			node.prev.next = node;
			// The key is stored multiplied by a constant, and lookups compare it through their own
			// multiplier.
			node.hashKey = -3484358774685617L * key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.i(" + ')');
		}
	}

	public Iterator entryIterator() {
		return new NodeIterator(this);
	}

	@Override
	public Iterator iterator() {
		try {
			return new NodeIterator(this);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.iterator(" + ')');
		}
	}

	public void clearAll(int dummy) {
		try {
			// Unlinks the bucket's oldest node again and again until the head points to itself.
			// The loop ends only because unlinkSafe takes the node out of the list.
			for (int index = 0; index < -87212997 * this.bucketCount; index++) {
				CacheNode head = this.buckets[index];
				while (true) {
					CacheNode node = head.prev;
					if (node == head) {
						break;
					}
					node.unlinkSafe((byte) -56);
				}
			}
			// Drop the cursors so no walk or lookup continues into nodes that are now unlinked.
			this.currentNode = null;
			this.pendingNode = null;
			this.bucketIndex = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.l(" + ')');
		}
	}


	/**
	 * nodes needs room for every node held. It is filled bucket by bucket, oldest first within
	 * each bucket. An array that is too short throws ArrayIndexOutOfBoundsException, which is
	 * wrapped here.
	 */
	public int fillNodes(CacheNode[] nodes, int dummy) {
		try {
			int count = 0;
			for (int index = 0; index < -87212997 * this.bucketCount; index++) {
				CacheNode head = this.buckets[index];
				for (CacheNode node = head.prev; head != node; node = node.prev) {
					nodes[count++] = node;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.g(" + ')');
		}
	}

	/**
	 * Same restart as firstNodeOf, as is firstNode below.
	 */
	public CacheNode firstNodeRetry() {
		this.bucketIndex = 0;
		return this.nextNode((byte) 12);
	}

	public CacheNode firstNode() {
		this.bucketIndex = 0;
		return this.nextNode((byte) 54);
	}

	/**
	 * Same insertion as insertAtKey without wrapping. putNode and insertNode below repeat it.
	 */
	public void addNode(CacheNode node, long key) {
		if (null != node.next) {
			node.unlinkSafe((byte) 12);
		}
		CacheNode head = this.buckets[(int) (key & (long) (this.bucketCount * -87212997 - 1))];
		node.next = head.next;
		node.prev = head;
		node.next.prev = node;
		node.prev.next = node;
		node.hashKey = key * -3484358774685617L;
	}

	public void putNode(CacheNode node, long key) {
		if (null != node.next) {
			node.unlinkSafe((byte) -27);
		}
		CacheNode head = this.buckets[(int) (key & (long) (this.bucketCount * -87212997 - 1))];
		node.next = head.next;
		node.prev = head;
		node.next.prev = node;
		node.prev.next = node;
		node.hashKey = -3484358774685617L * key;
	}

	public CacheNode findWithRetry(long hashKey) {
		try {
			// Records the key and, on a match, leaves currentNode on the node after it, so
			// takeNode can continue through later nodes with the same key. A miss sets currentNode
			// to null.
			this.lastKey = -197768685273075971L * hashKey;
			CacheNode head = this.buckets[(int) (hashKey & (long) (-87212997 * this.bucketCount - 1))];
			this.currentNode = head.prev;
			while (this.currentNode != head) {
				if (hashKey == 4326936679595120303L * this.currentNode.hashKey) {
					CacheNode found = this.currentNode;
					this.currentNode = this.currentNode.prev;
					return found;
				}
				this.currentNode = this.currentNode.prev;
			}
			this.currentNode = null;
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.t(" + ')');
		}
	}

	public int totalNodes() {
		int count = 0;
		for (int index = 0; index < this.bucketCount * -87212997; index++) {
			CacheNode head = this.buckets[index];
			for (CacheNode node = head.prev; node != head; node = node.prev) {
				count++;
			}
		}
		return count;
	}

	// continues the last key lookup from the current node
	public CacheNode nextInGroup() {
		// Searches only the bucket of lastKey, from currentNode onward. Example: three nodes
		// stored under key 5 come back oldest first, the first from findWithRetry and the other
		// two from later calls, followed by null.
		if (this.currentNode == null) {
			return null;
		} else {
			CacheNode head = this.buckets[(int) (this.lastKey * -5203649891242615211L & (long) (-87212997 * this.bucketCount - 1))];
			while (head != this.currentNode) {
				if (this.currentNode.hashKey * 4326936679595120303L == this.lastKey * -5203649891242615211L) {
					CacheNode found = this.currentNode;
					this.currentNode = this.currentNode.prev;
					return found;
				}
				this.currentNode = this.currentNode.prev;
			}
			this.currentNode = null;
			return null;
		}
	}

	/**
	 * Same search as nextInGroup, as are takeThirdInGroup, takeSecondInGroup and
	 * takeFourthInGroup.
	 */
	public CacheNode takeFirstInGroup() {
		if (this.currentNode == null) {
			return null;
		} else {
			CacheNode head = this.buckets[(int) (this.lastKey * -5203649891242615211L & (long) (-87212997 * this.bucketCount - 1))];
			while (head != this.currentNode) {
				if (this.currentNode.hashKey * 4326936679595120303L == this.lastKey * -5203649891242615211L) {
					CacheNode found = this.currentNode;
					this.currentNode = this.currentNode.prev;
					return found;
				}
				this.currentNode = this.currentNode.prev;
			}
			this.currentNode = null;
			return null;
		}
	}

	public CacheNode takeThirdInGroup() {
		if (this.currentNode == null) {
			return null;
		} else {
			CacheNode head = this.buckets[(int) (this.lastKey * -5203649891242615211L & (long) (-87212997 * this.bucketCount - 1))];
			while (head != this.currentNode) {
				if (this.currentNode.hashKey * 4326936679595120303L == this.lastKey * -5203649891242615211L) {
					CacheNode found = this.currentNode;
					this.currentNode = this.currentNode.prev;
					return found;
				}
				this.currentNode = this.currentNode.prev;
			}
			this.currentNode = null;
			return null;
		}
	}

	public CacheNode takeSecondInGroup() {
		if (this.currentNode == null) {
			return null;
		} else {
			CacheNode head = this.buckets[(int) (this.lastKey * -5203649891242615211L & (long) (-87212997 * this.bucketCount - 1))];
			while (head != this.currentNode) {
				if (this.currentNode.hashKey * 4326936679595120303L == this.lastKey * -5203649891242615211L) {
					CacheNode found = this.currentNode;
					this.currentNode = this.currentNode.prev;
					return found;
				}
				this.currentNode = this.currentNode.prev;
			}
			this.currentNode = null;
			return null;
		}
	}

	public CacheNode takeFourthInGroup() {
		if (this.currentNode == null) {
			return null;
		} else {
			CacheNode head = this.buckets[(int) (this.lastKey * -5203649891242615211L & (long) (-87212997 * this.bucketCount - 1))];
			while (head != this.currentNode) {
				if (this.currentNode.hashKey * 4326936679595120303L == this.lastKey * -5203649891242615211L) {
					CacheNode found = this.currentNode;
					this.currentNode = this.currentNode.prev;
					return found;
				}
				this.currentNode = this.currentNode.prev;
			}
			this.currentNode = null;
			return null;
		}
	}

	/**
	 * Same continuation as nextInGroup, with failures wrapped.
	 */
	public CacheNode takeNode(byte dummy) {
		try {
			if (this.currentNode == null) {
				return null;
			} else {
				CacheNode head = this.buckets[(int) (this.lastKey * -5203649891242615211L & (long) (-87212997 * this.bucketCount - 1))];
				while (head != this.currentNode) {
					if (this.currentNode.hashKey * 4326936679595120303L == this.lastKey * -5203649891242615211L) {
						CacheNode found = this.currentNode;
						this.currentNode = this.currentNode.prev;
						return found;
					}
					this.currentNode = this.currentNode.prev;
				}
				this.currentNode = null;
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.b(" + ')');
		}
	}

	public Iterator bucketIterator() {
		return new NodeIterator(this);
	}

	/**
	 * Same search as findWithRetry without wrapping. findByKeyAlt below is identical.
	 */
	public CacheNode findByKey(long hashKey) {
		this.lastKey = -197768685273075971L * hashKey;
		CacheNode head = this.buckets[(int) (hashKey & (long) (-87212997 * this.bucketCount - 1))];
		this.currentNode = head.prev;
		while (this.currentNode != head) {
			if (4326936679595120303L * this.currentNode.hashKey == hashKey) {
				CacheNode found = this.currentNode;
				this.currentNode = this.currentNode.prev;
				return found;
			}
			this.currentNode = this.currentNode.prev;
		}
		this.currentNode = null;
		return null;
	}

	public CacheNode findByKeyAlt(long hashKey) {
		this.lastKey = -197768685273075971L * hashKey;
		CacheNode head = this.buckets[(int) (hashKey & (long) (-87212997 * this.bucketCount - 1))];
		this.currentNode = head.prev;
		while (this.currentNode != head) {
			if (4326936679595120303L * this.currentNode.hashKey == hashKey) {
				CacheNode found = this.currentNode;
				this.currentNode = this.currentNode.prev;
				return found;
			}
			this.currentNode = this.currentNode.prev;
		}
		this.currentNode = null;
		return null;
	}

	/**
	 * Same fill as fillNodes without wrapping, so an array that is too short throws unwrapped.
	 * copyNodes below is identical.
	 */
	public int copyAll(CacheNode[] dest) {
		int count = 0;
		for (int index = 0; index < -87212997 * this.bucketCount; index++) {
			CacheNode head = this.buckets[index];
			for (CacheNode node = head.prev; head != node; node = node.prev) {
				dest[count++] = node;
			}
		}
		return count;
	}

	public int copyNodes(CacheNode[] dest) {
		int count = 0;
		for (int index = 0; index < -87212997 * this.bucketCount; index++) {
			CacheNode head = this.buckets[index];
			for (CacheNode node = head.prev; head != node; node = node.prev) {
				dest[count++] = node;
			}
		}
		return count;
	}

	public void insertNode(CacheNode node, long key) {
		if (null != node.next) {
			node.unlinkSafe((byte) 43);
		}
		CacheNode head = this.buckets[(int) (key & (long) (this.bucketCount * -87212997 - 1))];
		node.next = head.next;
		node.prev = head;
		node.next.prev = node;
		node.prev.next = node;
		node.hashKey = -3484358774685617L * key;
	}

	/**
	 * Repeats nextNode without wrapping, as does nextNodeB.
	 */
	public CacheNode nextNodeA() {
		if (1909311587 * this.bucketIndex > 0 && this.buckets[this.bucketIndex * 1909311587 - 1] != this.pendingNode) {
			CacheNode pending = this.pendingNode;
			this.pendingNode = pending.prev;
			return pending;
		} else {
			while (1909311587 * this.bucketIndex < -87212997 * this.bucketCount) {
				this.bucketIndex += 442169675;
				CacheNode first = this.buckets[this.bucketIndex * 1909311587 - 1].prev;
				if (first != this.buckets[this.bucketIndex * 1909311587 - 1]) {
					this.pendingNode = first.prev;
					return first;
				}
			}
			return null;
		}
	}

	public CacheNode nextNodeB() {
		if (1909311587 * this.bucketIndex > 0 && this.buckets[this.bucketIndex * 1909311587 - 1] != this.pendingNode) {
			CacheNode pending = this.pendingNode;
			this.pendingNode = pending.prev;
			return pending;
		} else {
			while (1909311587 * this.bucketIndex < -87212997 * this.bucketCount) {
				this.bucketIndex += 442169675;
				CacheNode first = this.buckets[this.bucketIndex * 1909311587 - 1].prev;
				if (first != this.buckets[this.bucketIndex * 1909311587 - 1]) {
					this.pendingNode = first.prev;
					return first;
				}
			}
			return null;
		}
	}



	/**
	 * size must be at least 1: with 0, the mask becomes -1 and every index falls outside the empty
	 * array. Every bucket is reachable only when size is a power of two. With size 6 the mask 5
	 * never selects buckets 2 or 3.
	 */
	public ParamMap(int size) {
		try {
			this.bucketIndex = 0;
			this.bucketCount = 2014723315 * size;
			this.buckets = new CacheNode[size];
			for (int index = 0; index < size; index++) {
				// Each head starts linked to itself, the empty-bucket state that every walk tests
				// for.
				CacheNode head = this.buckets[index] = new CacheNode();
				head.prev = head;
				head.next = head;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xs.<init>(" + ')');
		}
	}

	/** The first node stored under key, as findWithRetry; next nodes with the key come from takeNode. */
	public CacheNode get(long key) {
		return this.findWithRetry(key);
	}

	/** Same as get. */
	public CacheNode lookup(long key) {
		return this.findWithRetry(key);
	}

	/** Same as get. */
	public CacheNode find(long key) {
		return this.findWithRetry(key);
	}

	/** Same as get. */
	public CacheNode getFirst(long key) {
		return this.findWithRetry(key);
	}

	/** Starts a walk over every node, as firstNodeOf. */
	public CacheNode first(int dummy) {
		return this.firstNodeOf(dummy);
	}

	/** Same as first. */
	public CacheNode getFirst(int dummy) {
		return this.firstNodeOf(dummy);
	}

	/** The next node of the walk that first started, as nextNode. */
	public CacheNode next(byte dummy) {
		return this.nextNode(dummy);
	}

	/** Same as next. */
	public CacheNode getNext(byte dummy) {
		return this.nextNode(dummy);
	}

	/** Stores node under key, as insertAtKey. */
	public void put(CacheNode node, long key) {
		this.insertAtKey(node, key);
	}

	/** Same as put. */
	public void insert(CacheNode node, long key) {
		this.insertAtKey(node, key);
	}

	/** The number of nodes held, as sizeOf. */
	public int count(int dummy) {
		return this.sizeOf(dummy);
	}

	/** Unlinks every node, as clearAll. */
	public void clear(int dummy) {
		this.clearAll(dummy);
	}

	/** Same as clear. */
	public void reset(int dummy) {
		this.clearAll(dummy);
	}

	/** Same as clear. */
	public void release(int dummy) {
		this.clearAll(dummy);
	}
}
