/*
 * Binds a framebuffer by delegating to its GraphicsContext. On focus or top-of-stack changes, it
 * restores the context's default target when this buffer is the current surface.
 */
package unnamed;

public abstract class FocusHandlerBase extends FrameBuffer {
    GraphicsContext screenHost;

    @Override
    boolean bind() {
        this.screenHost.bindTarget();
        return true;
    }

    /**
     * All three notifications act only when this buffer is the current surface, so bindings held
     * by other surfaces are left alone.
     */
    void onFocusLost() {
        if(this == this.screenHost.getCurrentSurface(480474475)) {
            this.screenHost.restoreDefaultTarget();
        }

    }

    void onFocusGained() {
        if(this == this.screenHost.getCurrentSurface(-1842163613)) {
            this.screenHost.restoreDefaultTarget();
        }

    }

    FocusHandlerBase(GraphicsContext ctx) {
        screenHost = ctx;
    }

    @Override
    boolean makeCurrent() {
        this.screenHost.bindTarget();
        return true;
    }

    void onTopChanged() {
        if(this == this.screenHost.getCurrentSurface(1009690403)) {
            this.screenHost.restoreDefaultTarget();
        }

    }


}
