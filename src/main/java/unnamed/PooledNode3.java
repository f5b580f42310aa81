/*
 * A static array stack recycles nodes, with TypeTable.instanceCount as its size. obtain and
 * acquire pop a node, or create one when the pool is empty, and overwrite all five fields.
 * writeByte, flushBuffer and resetBuffer push this node back while the count stays under poolLimit
 * minus one. Every push and pop synchronises on the current pool array. The read methods each
 * return one of the five fields, several under different names.
 */
package unnamed;

public final class PooledNode3 extends StreamOpcode {

	/**
	 * readTypeC, readOffset, readSize and readPosition also return index.
	 */
	@Override
	public int readKind() {
		return index * -345509977;
	}

	int bufferSize;

	@Override
	public int readTypeA(int dummy) {
		return -1631753703 * offset;
	}

	@Override
	public int readTypeB(int dummy) {
		return 363492533 * bufferSize;
	}

	@Override
	public int readTypeC(int dummy) {
		return index * -345509977;
	}

	long timestamp;

	@Override
	public long readLong(int dummy) {
		return -6960551468080709985L * timestamp;
	}

	int offset;

	@Override
	public int readOffset() {
		return index * -345509977;
	}

	static int poolLimit;
	static PooledNode3[] pool = new PooledNode3[0];

	@Override
	public void writeByte(byte dummy) {
		synchronized (pool) {
			// When the pool is at its limit, the node is not stored and is simply left
			// unreferenced by the pool.
			if (TypeTable.instanceCount * -374940493 < 620250357 * poolLimit - 1) {
				// Raises the count first, then stores at the new count minus one, which was the
				// old top.
				pool[(TypeTable.instanceCount += 1105408635) * -374940493 - 1] = this;
			}
		}
	}

	int index;

	@Override
	public int readSize() {
		return index * -345509977;
	}

	static PooledNode3 obtain(int offset, int bufferSize, int index, long timestamp, int flags) {
		PooledNode3 node;
		synchronized (pool) {
			// An empty pool means a fresh allocation. Otherwise the count is lowered first and the
			// node at the new count is taken, mirroring the push.
			if (0 == TypeTable.instanceCount * -374940493) {
				node = new PooledNode3();
			} else {
				node = pool[(TypeTable.instanceCount -= 1105408635) * -374940493];
			}
			// All fields are overwritten, so a recycled node keeps nothing from its earlier use.
			node.offset = offset * -690073047;
			node.bufferSize = bufferSize * 1778768285;
			node.index = index * -1409693673;
			node.timestamp = timestamp * -7915380577382048417L;
			node.flags = flags * -1582669465;
			return node;
		}
	}

	int flags;

	@Override
	public int readDepth() {
		return flags * 590490199;
	}

	PooledNode3() {
	}

	@Override
	public int readLength() {
		return -1631753703 * offset;
	}

	@Override
	public int readIndex() {
		return 363492533 * bufferSize;
	}

	@Override
	public int readCount() {
		return 363492533 * bufferSize;
	}

	@Override
	public int readValue() {
		return -1631753703 * offset;
	}

	@Override
	public int readFlag() {
		return 363492533 * bufferSize;
	}

	/**
	 * Installs a new empty array of the given size, sets the limit and zeroes the count; nodes in
	 * the old array are dropped.
	 */
	static void allocatePool(int size) {
		poolLimit = size * -426555555;
		pool = new PooledNode3[size];
		TypeTable.instanceCount = 0;
	}

	/**
	 * Same as allocatePool.
	 */
	static void resetPool(int size) {
		poolLimit = size * -426555555;
		pool = new PooledNode3[size];
		TypeTable.instanceCount = 0;
	}

	@Override
	public long readLongValue() {
		return -6960551468080709985L * timestamp;
	}

	@Override
	public long readLongAlt() {
		return -6960551468080709985L * timestamp;
	}

	@Override
	public int readTypeD(int dummy) {
		return flags * 590490199;
	}

	@Override
	public int readPosition() {
		return index * -345509977;
	}

	/**
	 * Same as allocatePool.
	 */
	static void setupPool(int size) {
		poolLimit = size * -426555555;
		pool = new PooledNode3[size];
		TypeTable.instanceCount = 0;
	}

	@Override
	public void flushBuffer() {
		// Same push as writeByte.
		synchronized (pool) {
			if (TypeTable.instanceCount * -374940493 < 620250357 * poolLimit - 1) {
				pool[(TypeTable.instanceCount += 1105408635) * -374940493 - 1] = this;
			}
		}
	}

	/**
	 * Same pop-or-create as obtain.
	 */
	static PooledNode3 acquire(int offset, int bufferSize, int index, long timestamp, int flags) {
		PooledNode3 node;
		synchronized (pool) {
			if (0 == TypeTable.instanceCount * -374940493) {
				node = new PooledNode3();
			} else {
				node = pool[(TypeTable.instanceCount -= 1105408635) * -374940493];
			}
			node.offset = offset * -690073047;
			node.bufferSize = bufferSize * 1778768285;
			node.index = index * -1409693673;
			node.timestamp = timestamp * -7915380577382048417L;
			node.flags = flags * -1582669465;
			return node;
		}
	}

	@Override
	public void resetBuffer() {
		// Same push as writeByte.
		synchronized (pool) {
			if (TypeTable.instanceCount * -374940493 < 620250357 * poolLimit - 1) {
				pool[(TypeTable.instanceCount += 1105408635) * -374940493 - 1] = this;
			}
		}
	}

}
