package unnamed;

/**
 * Slot-indexed store of longs and objects. Iteration yields its entries as PendingEntry objects.
 */
public interface PrimitiveList extends Iterable<PendingEntry> {
	void setIntRange(int index, int value);

	void setLong(int index, long value);

	/** The tagged long store (LookupTable.setLong, xv.a) under the name that ParamBridge's first-commit lines call it by. */
	default void putLong(int index, long value) {
		setLong(index, value);
	}

	long getLong(int index, int ignored);

	void setLongAt(int index, long value);

	void setObject(int index, Object value, int ignored);

	/** setObject under the name that EntityUpdate's first-commit lines call. */
	default void put(int index, Object value, int ignored) {
		this.setObject(index, value, ignored);
	}

	/** The tagged object store (LookupTable.setObject, xv.l) under the name that ParamBridge's first-commit lines call it by. */
	default void putObject(int index, Object value, int guard) {
		setObject(index, value, guard);
	}

	Object getObject(int index, int ignored);

	void clearSlot(int index);

	void copyRange(int from, int to, int count);

	void swap(int first, int second);

	void clear();

	/** clear with the trailing guard argument that SlotMode and EntityUpdate pass: the tagged clear of this shape (LookupTable.clearSlot, xv.x). */
	default void clear(int guard) {
		clearSlot(guard);
	}

	long readLong(int index);

	int indexOf(int value, int ignored);

	/** The tagged int read (LookupTable.indexOf, xv.t) under the name that ParamBridge's first-commit lines call it by. */
	default int getInt(int index, int guard) {
		return indexOf(index, guard);
	}

	Object getObjectAt(int index);

	void setObjectAt(int index, Object value);

	void setIntAt(int index, int value);

	/** setIntAt with the trailing guard argument that BaseTable passes: the tagged int store of this shape (LookupTable.copyRange, xv.b). */
	default void setIntAt(int index, int value, int guard) {
		copyRange(index, value, guard);
	}

	/** The same tagged int store under the name that ParamBridge's first-commit lines call it by. */
	default void putInt(int index, int value, int guard) {
		copyRange(index, value, guard);
	}

	void reset();

	/** reset with the trailing guard argument that WorldSync passes: the tagged clear of this shape (LookupTable.clearSlot, xv.x). */
	default void reset(int guard) {
		clearSlot(guard);
	}

	void removeAt(int index);

	void insertAt(int index);

	int size(int ignored);
}
