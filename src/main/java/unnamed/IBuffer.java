package unnamed;

/**
 * Buffer contract. start, stop, update and render come from its supertypes.
 */
public interface IBuffer extends Disposable, IResource {
   void growAlt(int amount);

   void ensureCapacity(int capacity);

   /** ensureCapacity under the name that ShadowTile's first-commit lines call it by. */
   default void allocate(int capacity) {
       this.ensureCapacity(capacity);
   }

   @Override
   void stop();

   @Override
   void update();

   @Override
   void start();

   BufferLayout getFirst();

   BufferLayout getSecond();

   BufferLayout getThird();

   void grow(int amount);

   void resizeBuffer(int size);

   @Override
   void render();

   void ensureCapacityAlt(int capacity);

   /**
    * Copies size bytes from the native address data into the buffer at offset; false when the
    * device refuses the upload.
    */
   boolean upload(int offset, int size, long data);

   /** The layout of the indices, as getFirst gives it. */
   default BufferLayout getLayout() { return getFirst(); }

   default BufferLayout getFormat() { return getFirst(); }

   default BufferLayout getSource() { return getFirst(); }

   /** Sizes the buffer for count indices, as grow does. */
   default void setCount(int count) { grow(count); }

   default void resize(int count) { grow(count); }

   default void reserve(int count) { grow(count); }
}
