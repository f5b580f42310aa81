package unnamed;

/**
 * A surface that a device keeps for a canvas (see RenderDevice.surfaces). The many size setters
 * all give it a new width and height.
 */
public abstract class RenderSurface extends RenderLayer {

    abstract void setSize(int width, int height);

    abstract void setDimensions(int width, int height);

    abstract void resizeTo(int width, int height);

    abstract void updateSize(int width, int height);

    abstract void applySize(int width, int height);

    abstract void changeSize(int width, int height);

    abstract void onResize(int width, int height);

    void resize(int width, int height) {
        setSize(width, height);
    }
}
