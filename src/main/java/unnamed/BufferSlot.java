package unnamed;

/**
 * Three separate lookups, each returning a DataBuffer for an index.
 */
public interface BufferSlot extends Surface {

	public DataBuffer lookupFirst(int index);
	
	public DataBuffer lookupSecond(int index);
	
	public DataBuffer lookupThird(int index);

	/** The attachment at a level index, as the lookups give it (each builds one for the index). */
	default DataBuffer getAttachment(int index) {
		return lookupFirst(index);
	}
}
