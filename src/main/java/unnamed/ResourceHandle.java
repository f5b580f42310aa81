package unnamed;

/**
 * A request for one archive's data, as ResourceRequest serves it from a local file store: its state,
 * progress, data and streams. Each method is the one that ResourceRequest implements.
 *
 * It is a ResourceStore2 (OpList.createTaskHandler returns a ResourceRequest or a CachedArchive as
 * one): the defaults below give ResourceStore2's names to the methods of ResourceRequest that have
 * the same original method name as CachedArchive's (the tag in their error strings), or, for the
 * untagged ones, the same body as that tagged method in CachedArchive. getPosition() and isOpen()
 * keep ResourceRequest's own methods of those names.
 */
public interface ResourceHandle extends ResourceStore2 {
	boolean isCancelled();
	ByteStream getStream(int i, int s);
	void setActive(boolean flag, int i);
	RenderMode2 getState(int i);
	boolean isReady(int i);
	int getProgress(int i);
	SoundId getSoundId(int i);
	int getIndex(int i);
	byte[] getData(int s, int ignored);
	boolean isLocal();
	boolean isFailed(int i);
	boolean hasChanged(int i, int ignored);
	boolean isQueued(int i);
	byte[] readData(int s);
	boolean isStreaming(int i);
	boolean isLoading(int i);
	void complete();
	int getId();
	void finish();
	ByteStream getBuffer(int i);
	RenderMode2 currentState();
	void markComplete(int i);
	RenderMode2 pendingState();
	boolean isPending(int i);
	ByteStream takeStream(int i);
	byte[] loadData(int s);
	byte[] fetchData(int s);
	int getSize();
	SoundId soundId();
	SoundId defaultSoundId();
	int getKey();
	void write(ByteStream stream, short s);
	void append(ByteStream stream);
	ByteStream getOutput(int i);
	void finalizeRequest();
	ActionOp createTask(int i);
	ByteStream getInput(int i);
	int getNumber();
	int getOffset(short i);
	ActionOp newTask();
	boolean isOpen();
	boolean isClosed();
	boolean isAborted();
	int getLength();
	int getPosition();
	void setEnabled(boolean flag);
	RenderMode2 stateSnapshot();
	boolean isBusy();

	default void writeBuffer(ByteStream buffer, short value) { this.write(buffer, value); }
	default void loadHeader(ByteStream buffer) { this.append(buffer); }
	default ActionOp getArchiveEntry(int id) { return this.createTask(id); }
	default ActionOp getPending() { return this.newTask(); }
	default SoundId getIndexEntry(int id) { return this.getSoundId(id); }
	default SoundId getRootIndex() { return this.soundId(); }
	default SoundId getIndex() { return this.defaultSoundId(); }
	default RenderMode2 getGroup(int id) { return this.getState(id); }
	default RenderMode2 getMaster() { return this.currentState(); }
	default RenderMode2 getLastGroup() { return this.pendingState(); }
	default RenderMode2 getCurrentGroup() { return this.stateSnapshot(); }
	default void selectGroup(int id) { this.markComplete(id); }
	default void release() { this.finish(); }
	default void flush() { this.complete(); }
	default void reset() { this.finalizeRequest(); }
	default void setMode(boolean mode, int value) { this.setActive(mode, value); }
	default void setActive(boolean active) { this.setEnabled(active); }
	default boolean hasFile(int group, int file) { return this.hasChanged(group, file); }
	default boolean isStale(int id) { return this.hasChanged(id, 0); }
	default boolean isValid(int id) { return this.hasChanged(id, 0); }
	default boolean isCached(int id) { return this.hasChanged(id, 0); }
	default boolean hasGroup(int id) { return this.isQueued(id); }
	default boolean isDirty() { return this.isQueued(0); }
	default boolean isEmpty() { return this.isQueued(0); }
	default boolean hasRecord(int id) { return this.isLoading(id); }
	default boolean isReady() { return this.isLoading(0); }
	default boolean isComplete() { return this.isLoading(0); }
	default boolean isLoaded(int id) { return this.isReady(id); }
	default int getLength(int id) { return this.getProgress(id); }
	default int getVersion() { return this.getProgress(0); }
	default int getCrc(short value) { return this.getOffset(value); }
	default int getOffset() { return this.getOffset((short) 0); }
	default int getGroupCount() { return this.getOffset((short) 0); }
	default int getSize(int id) { return this.getIndex(id); }
	default int getSlotCount() { return this.getKey(); }
	default int getFileCount() { return this.getNumber(); }
	default byte[] readBytes(int group, int file) { return this.getData(group, file); }
	default byte[] readChunk(int id) { return this.readData(id); }
	default byte[] readBlock(int id) { return this.loadData(id); }
	default byte[] readRaw(int id) { return this.fetchData(id); }
	default ByteStream getBuffer(int group, int file) { return this.getStream(group, file); }
	default ByteStream getStream(int id) { return this.getBuffer(id); }
	default ByteStream readEntry(int id) { return this.takeStream(id); }
	default ByteStream readStream(int id) { return this.getOutput(id); }
	default ByteStream openEntry(int id) { return this.getInput(id); }
}
