package unnamed;

/**
 * Read accessors come in raw byte[] and ByteStream forms. The two-argument methods take the group
 * first and then the file within it.
 */
public interface ResourceStore2 {
   void writeBuffer(ByteStream buffer, short value);

   ActionOp getArchiveEntry(int id);

   SoundId getIndexEntry(int id);

   void release();

   boolean isDirty();

   RenderMode2 getGroup(int id);

   void selectGroup(int id);

   int getPosition();

   boolean isStale(int id);

   boolean hasGroup(int id);

   void loadHeader(ByteStream buffer);

   boolean isBusy();

   int getSlotCount();

   ActionOp getPending();

   SoundId getRootIndex();

   boolean hasRecord(int id);

   boolean isValid(int id);

   boolean isReady();

   int getVersion();

   byte[] readChunk(int id);

   ByteStream readEntry(int id);

   boolean isComplete();

   RenderMode2 getMaster();

   RenderMode2 getLastGroup();

   RenderMode2 getCurrentGroup();

   void setActive(boolean active);

   SoundId getIndex();

   void flush();

   void setMode(boolean mode, int value);

   int getOffset();

   void reset();

   boolean isOpen();

   byte[] readBlock(int id);

   int getLength(int id);

   /**
    * The argument order is group then file, the same as in getBuffer and readBytes.
    */
   boolean hasFile(int group, int file);

   ByteStream getStream(int id);

   ByteStream getBuffer(int group, int file);

   ByteStream readStream(int id);

   byte[] readBytes(int group, int file);

   boolean isLoaded(int id);

   byte[] readRaw(int id);

   int getFileCount();

   int getGroupCount();

   ByteStream openEntry(int id);

   int getSize(int id);

   boolean isEmpty();

   int getCrc(short value);

   boolean isCached(int id);

   /** ActionOp's and SoundSource's name: true for a streamed request (read file by file through ByteSourceAdapter), false for a cached archive (the same method as isLoaded). */
   default boolean isStreamed(int unused) {
      return this.isLoaded(unused);
   }

   /** Whether the chunk at index is queued. */
   default boolean hasChunk(int index, int unused) {
      return this.hasFile(index, unused);
   }

   /** The number of queued chunks. */
   default int getChunkCount(short unused) {
      return this.getCrc(unused);
   }

   /** False once the queue is empty or no more chunks are to come. */
   default boolean isComplete(int unused) {
      return this.hasRecord(unused);
   }

   /** The scene's names for a sound resource: its id, the key it is cached under. */
   default int getId(int unused) {
      return this.getSize(unused);
   }

   /** Its load state (LOADED once the data is in). */
   default RenderMode2 getStatus(int unused) {
      return this.getGroup(unused);
   }

   /** The kind of sound source that plays it. */
   default SoundId getSourceKey(int unused) {
      return this.getIndexEntry(unused);
   }

   /** Its whole data. */
   default byte[] getData(int group, int unused) {
      return this.readBytes(group, unused);
   }

   /**
    * The read that a streaming sound source makes through ByteSourceAdapter: the only (int, int)
    * byte[] read of a resource.
    */
   default byte[] read(int group, int file) {
      return this.readBytes(group, file);
   }

   /** A new op bound to this resource. */
   default ActionOp createOp(int unused) {
      return this.getArchiveEntry(unused);
   }

   /** The scene's per-tick step: the data is taken in once it can be (the same method as selectGroup). */
   default void update(int unused) {
      this.selectGroup(unused);
   }

   /** True for a streamed request and false for a cached archive (the same method as isLoaded). */
   default boolean isRegion(int unused) {
      return this.isLoaded(unused);
   }
}
