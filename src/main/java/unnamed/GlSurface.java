/*
 * Presents an AWT Canvas through a native OpenGL surface handle obtained from the owning
 * TextureManager. Binding calls make the handle current and then notify the owner. The resize
 * methods tell OpenGL the surface changed, re-read the canvas size and refresh the owner's
 * viewport only when this surface is current. The draw methods swap buffers. The release methods
 * free the handle and set released, after which every method that passes the handle to OpenGL
 * throws IllegalStateException.
 */
package unnamed;

import prinevio.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class GlSurface extends RenderSurface {

    /**
     * Cached canvas width, read by getWidth and getPixelWidth. It is refreshed only when one of
     * the size-read methods runs, not when the canvas itself changes.
     */
    int width;
    final Canvas canvas;
    /**
     * Native handle passed to every OpenGL call here; it is fixed for the life of the object, and
     * released is never cleared, so a freed handle is never used again.
     */
    final long surfaceHandle;
    final TextureManager owner;
    final OpenGL gl;
    int height;
    /**
     * Set once the handle is freed; it guards each method that hands the handle to OpenGL.
     */
    boolean released = false;

    @Override
    boolean unbind() {
        return true;
    }

    /**
     * Asks the owner's OpenGL wrapper to prepare the canvas and passes the resulting handle to the
     * main constructor.
     */
    GlSurface(TextureManager dbl, Canvas c) {
        this(dbl, c, dbl.openGl.prepareSurface(c));
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    void changeSize(int dummy1, int dummy) {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        measureCanvas();
        // Only the current surface drives the viewport; resizing a surface that is not bound
        // leaves the owner's viewport as it is.
        if(this == owner.getCurrentSurface(2117542338)) {
            owner.updateViewport();
        }
    }

    void refreshSize() {
        Dimension size = canvas.getSize();
        height = size.height;
        width = size.width;
    }

    void syncSize() {
        Dimension size = canvas.getSize();
        height = size.height;
        width = size.width;
    }

    void resizeCanvas() {
        Dimension size = canvas.getSize();
        height = size.height;
        width = size.width;
    }

    void readCanvasSize() {
        Dimension size = canvas.getSize();
        height = size.height;
        width = size.width;
    }

    void measureCanvas() {
        Dimension size = canvas.getSize();
        height = size.height;
        width = size.width;
    }
    void updateSize() {
        Dimension size = canvas.getSize();
        height = size.height;
        width = size.width;
    }

    @Override
    boolean unbindSurface() {
        return true;
    }

    @Override
    public void release() {
        // A second release throws; released is set only after releaseSurface returns, so if that
        // call throws, the surface still counts as live.
        if(released) throw new IllegalStateException();
        gl.releaseSurface(canvas, surfaceHandle);
        released = true;

    }
    @Override
    boolean bind() {
        if(released) throw new IllegalStateException();
        gl.setSurface(surfaceHandle);
        // The owner is notified only after setSurface has made this handle current.
        owner.onSurfaceBound();
        return true;
    }

    @Override
    boolean clearCurrent() {
        return true;
    }

    @Override
    public void update() {
        if(released) throw new IllegalStateException();
        gl.releaseSurface(canvas, surfaceHandle);
        released = true;
    }

    @Override
    public int draw() {
        if(released) throw new IllegalStateException();
        // Swaps the buffers of this handle; the return value is always 0.
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int getPixelHeight() {
        return height;
    }

    @Override
    public int getSurfaceHeight() {
        return height;
    }

    @Override
    boolean makeCurrent() {
        if(released) throw new IllegalStateException();
        gl.setSurface(surfaceHandle);
        owner.onSurfaceBound();
        return true;
    }

    @Override
    public int drawAt(int arg0, int arg1) {
        return 0;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void flush() {
        if(released) throw new IllegalStateException();
        gl.releaseSurface(canvas, surfaceHandle);
        released = true;
    }

    @Override
    void onResize(int dummy1, int dummy2) {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        measureCanvas();
        if(this == owner.getCurrentSurface(-1725688869)) {
            owner.updateViewport();
        }
    }

    @Override
    public int drawPlain() {
        if(released) throw new IllegalStateException();
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    public int paint() {
        if(released) throw new IllegalStateException();
        gl.swapBuffers(surfaceHandle);
        return 0;
    }

    @Override
    void setDimensions(int dummy1, int dummy2)
    {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        this.measureCanvas();
        if(this == owner.getCurrentSurface(-1180629740)) {
            owner.updateViewport();
        }

    }

    @Override
    public void noop() {
        if(released) throw new IllegalStateException();
        gl.releaseSurface(canvas, surfaceHandle);
        released = true;
    }

    @Override
    void setSize(int dummy1, int dummy2) {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        measureCanvas();
        if(this == owner.getCurrentSurface(733050720)) {
            owner.updateViewport();
        }
    }

    @Override
    void resizeTo(int dummy1, int dummy2) {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        measureCanvas();
        if(this == owner.getCurrentSurface(-645610402)) {
            owner.updateViewport();
        }
    }

    @Override
    void applySize(int dummy1, int dummy2) {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        measureCanvas();
        if(this == owner.getCurrentSurface(-478145693)) {
            owner.updateViewport();
        }
    }

    @Override
    boolean deactivate() {
        return true;
    }

    @Override
    void updateSize(int dummy1, int dummy2) {
        if(released) throw new IllegalStateException();
        gl.surfaceResized(surfaceHandle);
        measureCanvas();
        if(this == owner.getCurrentSurface(1704303540)) {
            owner.updateViewport();
        }
    }

    GlSurface(TextureManager owner1, Canvas canvas1, long surfaceHandle1) {
        super();
        owner = owner1;
        canvas = canvas1;
        gl = owner1.openGl;
        surfaceHandle = surfaceHandle1;
        // Size is read last so width and height hold real values before any getter or viewport
        // update reads them.
        this.measureCanvas();
    }

    @Override
    public int drawAtPlain(int arg0, int arg1) {
        return 0;
    }

    @Override
    public int paintAt(int arg0, int arg1) {
        return 0;
    }

    @Override
    public int getPixelWidth() {
        return width;
    }
}
