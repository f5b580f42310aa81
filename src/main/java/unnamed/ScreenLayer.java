package unnamed;

/**
 * A screen that RenderLoop shows while loading (SplashRenderer first, then the layers built from
 * the loading-screen parts). RenderLoop draws the current layer each frame and cross-fades from the
 * previous one over its fade time; GameLoader steps the layers it made.
 *
 * The methods without arguments or guards are the same calls under other names.
 */
public interface ScreenLayer {

   /** Draws the layer; force repaints all of it rather than only what changed. */
   void draw(boolean force, byte guard);

   /** draw under the name that RenderLoop's first-commit lines call it by. */
   default void update(boolean force, byte guard) {
       this.draw(force, guard);
   }

   /** Whether the layer, shown since the given time, has finished. */
   boolean isComplete(long time);

   /** isComplete under the name that RenderLoop's first-commit lines call it by. */
   default boolean isReady(long time) {
       return this.isComplete(time);
   }

   /** The time in milliseconds over which the layer fades out when replaced; 0 for none. */
   int getStartProgress(int guard);

   /** getStartProgress under the name that RenderLoop's first-commit lines call it by. */
   default int getDuration(int guard) {
       return this.getStartProgress(guard);
   }

   /** Releases what the layer holds once it is no longer shown. */
   void close(byte guard);

   /** close under the name that RenderLoop's first-commit lines call it by. */
   default void dispose(byte guard) {
       this.close(guard);
   }

   /** Advances the layer by one step. */
   void update(int guard);

   /** getProgressLimit and update under the names that GameLoader's task loop calls. */
   default int loadPercent(byte guard) {
      return this.getProgressLimit(guard);
   }

   default void prepare(int guard) {
      this.update(guard);
   }

   /** How far the layer has loaded what it shows, out of 100; GameLoader hands it on at 100. */
   int getProgressLimit(byte guard);

   default void drawFrame(boolean force) {
      this.draw(force, (byte) 0);
   }

   default void render(boolean force) {
      this.draw(force, (byte) 0);
   }

   default boolean isDone(long time) {
      return this.isComplete(time);
   }

   default boolean isFinished(long time) {
      return this.isComplete(time);
   }

   default int getInitialProgress() {
      return this.getStartProgress(0);
   }

   default void shutdown() {
      this.close((byte) 0);
   }

   default void dispose() {
      this.close((byte) 0);
   }

   default void reset() {
      this.update(0);
   }

   default int getTargetProgress() {
      return this.getProgressLimit((byte) 0);
   }

   default int getMaxProgress() {
      return this.getProgressLimit((byte) 0);
   }

   default int getFinalProgress() {
      return this.getProgressLimit((byte) 0);
   }

   default int getEndProgress() {
      return this.getProgressLimit((byte) 0);
   }
}
