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

	/**
	 * Frees the texture, as RenderBatch drops its targets: the release group of ListenerSet (GL
	 * textures delete the name in onStart, onIdle, onUpdate and onLoad; the Direct3D ones hold
	 * BufferBase's release).
	 */
	default void release() {
		onUpdate();
	}

	/**
	 * Rebuilds the mipmap chain after the texture was drawn into: RenderBatch calls it on tempBuffer
	 * after each write and before the passes sample it. GL textures generate the levels (isJoined);
	 * the Direct3D render targets are made with automatic mipmaps (usage 1025), so theirs does nothing.
	 */
	default void clear() {
		isJoined();
	}
}
