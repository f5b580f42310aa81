/*
 * Each BaseTable setter is overridden to call a public method of the same kind, and that method
 * calls the BaseTable version through super. Every write therefore reaches BaseTable once,
 * whichever of the two names is called. A subclass that overrides a public method must call up to
 * it, or the write is dropped. The readers forward straight to BaseTable's readers.
 */
package unnamed;

/**
 * BaseTable seen under the names that DirtyEntryTracker overrides and calls: a var value store whose
 * values live in table, a LookupTable over the var types of the given table. Each setter of
 * BaseTable goes through the method of the same kind here, so a subclass that overrides these
 * names sees every write, whichever name the caller used.
 */
public class SlotStore extends BaseTable {

	/**
	 * The same LookupTable handed to BaseTable's constructor, kept here so subclasses can reach
	 * it.
	 */
	public final LookupTable table;

	/**
	 * Builds a new LookupTable over clientState; the package constructor lets the caller supply
	 * one instead.
	 */
	public SlotStore(Table clientState) {
		this(clientState, new LookupTable(clientState));
	}

	SlotStore(Table clientState, LookupTable table) {
		super(clientState, table);
		this.table = table;
	}

	/**
	 * The dummy arguments are passed along unchanged to the BaseTable readers.
	 */
	public int getIntValue(ScriptState state, short dummy) {
		return this.readShortIndexed(state, dummy);
	}

	public long getLongValue(ScriptState state, byte dummy) {
		return this.readLong(state, dummy);
	}

	public Object getObjectValue(ScriptState state, int dummy) {
		return this.getObject(state, dummy);
	}

	@Override
	public void setIntByte(ScriptState state, int value, byte dummy) {
		this.setIntValue(state, value, dummy);
	}

	public void setIntValue(ScriptState state, int value, byte dummy) {
		// This must be super: this.setIntByte would call setIntValue again and recurse without
		// end. Each pair below has the same shape.
		super.setIntByte(state, value, dummy);
	}

	@Override
	public void setInt(ScriptState state, int value) {
		this.setIntSlot(state, value);
	}

	public void setIntSlot(ScriptState state, int value) {
		super.setInt(state, value);
	}

	@Override
	public void storeInt(ScriptState state, int value) {
		this.setIntField(state, value);
	}

	public void setIntField(ScriptState state, int value) {
		super.storeInt(state, value);
	}

	@Override
	public void storeLong(ScriptState state, long value) {
		this.commitLong(state, value);
	}

	public void commitLong(ScriptState state, long value) {
		super.storeLong(state, value);
	}

	@Override
	public void setLong(ScriptState state, long value) {
		this.replaceLong(state, value);
	}

	public void replaceLong(ScriptState state, long value) {
		super.setLong(state, value);
	}

	@Override
	public void putLongRaw(ScriptState state, long value) {
		this.updateLong(state, value);
	}

	public void updateLong(ScriptState state, long value) {
		super.putLongRaw(state, value);
	}

	@Override
	public void setLongValue(ScriptState state, long value) {
		this.writeLong(state, value);
	}

	public void writeLong(ScriptState state, long value) {
		super.setLongValue(state, value);
	}

	@Override
	public void setObjectTemp(ScriptState state, Object value) {
		this.setObjectField(state, value);
	}

	public void setObjectField(ScriptState state, Object value) {
		super.setObjectTemp(state, value);
	}

	@Override
	public void setObjectRef(ScriptState state, Object value) {
		this.setObjectEntry(state, value);
	}

	public void setObjectEntry(ScriptState state, Object value) {
		super.setObjectRef(state, value);
	}

	@Override
	public void setRef(ScriptState state, Object value) {
		this.setObjectItem(state, value);
	}

	public void setObjectItem(ScriptState state, Object value) {
		super.setRef(state, value);
	}

	@Override
	public void setObjectAt(ScriptState state, Object value, int mode) {
		this.setValueTyped(state, value, mode);
	}

	/**
	 * mode goes to BaseTable's setObjectAt as given, with no check here.
	 */
	public void setValueTyped(ScriptState state, Object value, int mode) {
		super.setObjectAt(state, value, mode);
	}
}
