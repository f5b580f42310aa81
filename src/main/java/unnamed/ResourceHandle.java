package unnamed;

/**
 * A request for one archive's data, as ResourceRequest serves it from a local file store: its state,
 * progress, data and streams. Each method is the one that ResourceRequest implements.
 */
public interface ResourceHandle {
	boolean isCancelled();
	ByteStream getStream(int i, int s);
	void setActive(boolean flag, int i);
	RequestState getState(int i);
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
	RequestState currentState();
	void markComplete(int i);
	RequestState pendingState();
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
	RequestState stateSnapshot();
	boolean isBusy();
}
