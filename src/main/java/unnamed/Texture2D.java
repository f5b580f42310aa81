package unnamed;

/**
 * Redeclares the four lifecycle methods of Sized without adding members.
 */
public interface Texture2D extends Sized, TextureRef {
    @Override
    void stop();

    @Override
    void update();

    @Override
    void start();

    @Override
    void render();

    /**
     * The release that RenderBatch and ViewportLayer call on their render targets: by default one of
     * the four lifecycle steps, whose bodies are one in each implementation (SurfaceLevelImpl frees
     * its surface; the software FloatLayer holds nothing to free). RenderBuffer answers with its own
     * release, which hands the id back to its allocator.
     */
    default void release() {
        update();
    }
}
