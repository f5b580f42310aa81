package unnamed;

/**
 * A surface that a device keeps for a canvas (see RenderDevice.surfaces). The many size setters
 * all give it a new width and height, and the draw methods all show it on the canvas.
 */
public abstract class RenderSurface extends RenderLayer {

    abstract void setSize(int width, int height);

    abstract void setDimensions(int width, int height);

    abstract void resizeTo(int width, int height);

    abstract void updateSize(int width, int height);

    abstract void applySize(int width, int height);

    abstract void changeSize(int width, int height);

    abstract void onResize(int width, int height);

    /** Shows the surface on its canvas with its top-left corner at (x, y). */
    public abstract int drawAt(int x, int y);

    public abstract int drawAtPlain(int x, int y);

    public abstract int paintAt(int x, int y);

    /** Shows the surface at (0, 0). */
    public abstract int draw();

    public abstract int drawPlain();

    public abstract int paint();

    public abstract void update();

    public abstract void flush();

    public abstract void noop();

    void resize(int width, int height) {
        setSize(width, height);
    }
}
