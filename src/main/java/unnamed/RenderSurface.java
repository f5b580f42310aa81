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

    /**
     * Gives the client's canvas a new native window between the device's detach of its old surface
     * and the attach of a new one (MapLoader.refreshClientView): the canvas is taken out of its
     * container and put back at the same place, keeping its bounds and listeners, and gets the
     * focus again.
     */
    static void recreate(int dummy) {
        java.awt.Canvas canvas = SoundController.drawCanvas;
        java.awt.Container parent = canvas.getParent();
        if (parent != null) {
            int index = parent.getComponentZOrder(canvas);
            parent.remove(canvas);
            parent.add(canvas, index);
            canvas.requestFocus();
        }
    }
}
