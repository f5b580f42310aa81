package unnamed;

/**
 * What a render device draws into at a time: its root surface or a pushed frame buffer. The device
 * deactivates the old layer before it makes the new one current. bind does the same as
 * makeCurrent, and the three unbind methods the same as deactivate.
 */
public abstract class RenderLayer {

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getPixelWidth();

    public abstract int getPixelHeight();

    public abstract int getSurfaceHeight();

    abstract boolean makeCurrent();

    /** makeCurrent under the name that RenderDevice's first-commit lines call it by. */
    boolean activate() {
        return this.makeCurrent();
    }

    abstract boolean bind();

    abstract boolean deactivate();

    abstract boolean unbind();

    abstract boolean unbindSurface();

    abstract boolean clearCurrent();

    public abstract void release();
}
