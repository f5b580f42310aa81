/*
 * Render target that owns no buffers and keeps no size of its own. Binding asks the TextureManager
 * to activate its target, and each of the seven resize hooks only calls onTargetResized, and only
 * when this object is the manager's current target.
 */
package unnamed;

public abstract class GuardedTarget extends RenderSurface {

    @Override
    void updateSize(int newWidth, int newHeight) {
        if (this == this.model.getCurrentTarget(1732710604)) {
            this.model.onTargetResized();
        }

    }

    @Override
    void applySize(int newWidth, int newHeight) {
        if (this == this.model.getCurrentTarget(606135545)) {
            this.model.onTargetResized();
        }

    }

    @Override
    void setDimensions(int newWidth, int newHeight) {

        if(this == this.model.getCurrentTarget(-1470782209)) {
			this.model.onTargetResized();
        }

    }

    GuardedTarget(TextureManager model) {
        this.model = model;
    }

    /**
     * Both bind and makeCurrent defer entirely to the manager and always report success.
     */
    @Override
    boolean bind() {

		this.model.activateTarget();
        return true;
    }

    @Override
    boolean makeCurrent() {

		this.model.activateTarget();
        return true;
    }

    @Override
    void resizeTo(int newWidth, int newHeight) {

        if(this == this.model.getCurrentTarget(1741058540)) {
			this.model.onTargetResized();
        }

    }

    @Override
    void setSize(int newWidth, int newHeight) {

        if(this == this.model.getCurrentTarget(-1875123705)) {
			this.model.onTargetResized();
        }

    }

    @Override
    void changeSize(int newWidth, int newHeight) {

        if(this == this.model.getCurrentTarget(-565490507)) {
			this.model.onTargetResized();
        }

    }

    @Override
    void onResize(int newWidth, int newHeight) {

        if(this == this.model.getCurrentTarget(1196317858)) {
			this.model.onTargetResized();
        }

    }

    /**
     * Manager whose current target is compared with this object by identity; set by the
     * constructor.
     */
    TextureManager model;

}
