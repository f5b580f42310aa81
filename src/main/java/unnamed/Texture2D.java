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
}
