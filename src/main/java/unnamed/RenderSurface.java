package unnamed;

/**
 * A surface that a device keeps for a canvas (see RenderDevice.surfaces). Activating it binds it;
 * the many size setters all give it a new width and height.
 */
public abstract class RenderSurface extends RenderLayer {

    @Override
    boolean activate() {
        return bind();
    }

    abstract boolean bind();

    abstract boolean makeCurrent();

    abstract boolean unbind();

    abstract boolean unbindSurface();

    abstract boolean clearCurrent();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getPixelWidth();

    public abstract int getPixelHeight();

    public abstract int getSurfaceHeight();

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
