/*
 * Keeps a camera rotation as two quaternions: endBounds takes incoming values from a ByteStream or
 * a setter, and startBounds holds the committed rotation that the camera and most position getters
 * read. setAlpha and setScale commit by copying endBounds into startBounds, while restoreState and
 * setState write both at once. Each position getter starts from a point 1000 units along +z, turns
 * it by the conjugate of one quaternion, negates y and adds the owner's look target. The readiness
 * checks report false while startBounds.x is NaN.
 */
package unnamed;

public class RotatingSprite extends AbstractRenderer3 {

    /**
     * Committed rotation; it begins as a default Quaternion and changes only when endBounds is
     * copied in or a setter runs.
     */
    final Quaternion startBounds;
    /**
     * Pending rotation; every component starts as NaN, so committing before any value arrives puts
     * NaN into startBounds and keeps the readiness checks false.
     */
    final Quaternion endBounds;

    @Override
    public void fillTo(ByteStream stream) {
        this.endBounds.readFrom(stream);
    }

    /** restoreState under the name that the mouse-drag camera turn (Flags2) sets the new rotation by. */
    public void setRotation(Quaternion state, byte flags) {
        this.restoreState(state, flags);
    }

    /** copyBounds under the name that SceneManager.updateCamera reads the rotation by (its twin in Flags2 calls copyBounds). */
    public Quaternion getRotation(byte flags) {
        return this.copyBounds(flags);
    }

    public void restoreState(Quaternion state, byte flags) {
        // Components are copied one by one into endBounds, so later edits to state do not reach
        // this object. Then startBounds is made to match, skipping the pending stage.
        try {
            this.endBounds.x = state.x;
            this.endBounds.y = state.y;
            this.endBounds.z = state.z;
            this.endBounds.w = state.w;
            this.startBounds.copyFrom(this.endBounds);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.m(" + ')');
        }
    }

    @Override
    public Geometry getBuffer(byte flags) {
        try {
            // The eye starts 1000 units along +z, is rotated by the conjugate of startBounds, has
            // y negated and is offset by the scene parent. If the rotation leaves the vector
            // unchanged and the offset is (10, 0, 0), the result is (10, 0, 1000).
            Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
            position.setRotation(Quaternion.conjugatedCopy(this .startBounds));
            position.y *= -1.0F;
            Geometry offset = this.owner.getLookTarget((byte) 0);
            position.translate(offset);
            return position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.g(" + ')');
        }
    }

    @Override
    public Geometry getLayer(int layer) {
        try {
            Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
            // Unlike the other position getters except getRegion, this one uses
            // endBounds, so it gives the position not yet committed.
            position.setRotation(Quaternion.conjugatedCopy(this .endBounds));
            position.y *= -1.0F;
            Geometry offset = this.owner.getLookTarget((byte) 0);
            position.translate(offset);
            return position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.o(" + ')');
        }
    }

    @Override
    public void setScale(float alpha, int dummy) {
        try {
            this.startBounds.copyFrom(this .endBounds);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.t(" + ')');
        }
    }

    @Override
    public boolean isVisible(int dummy) {
        try {
            // NaN never equals itself, so the test uses Float.isNaN; an x of NaN makes this report
            // false.
            if(!Float.isNaN(this .startBounds.x)) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.b(" + ')');
        }
    }

    public Quaternion copyBounds(byte flags) {
        // Returns a new Quaternion built from startBounds rather than the field itself, so callers
        // cannot swap out the committed rotation through the result.
        try {
            return new Quaternion(this .startBounds);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.u(" + ')');
        }
    }

    @Override
    public boolean isActive() {
        return !Float.isNaN(startBounds.x);
    }

    @Override
    public void blitTo(ByteStream stream, int dummy) {
        try {
            this.endBounds.readFrom(stream);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.h(" + ')');
        }
    }

    @Override
    public void clearTo(ByteStream stream) {
        this.endBounds.readFrom(stream);
    }

    @Override
    public boolean isReady() {
        return !Float.isNaN(startBounds.x);
    }

    public RotatingSprite(Graphics3 scene) {
        super(scene);
        this.startBounds = new Quaternion();
        this.endBounds = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    }

    public Quaternion getBounds() {
        return new Quaternion(this.startBounds);
    }

    @Override
    public Geometry getPalette() {
        Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
        position.setRotation(Quaternion.conjugatedCopy(this.startBounds));
        position.y *= -1.0F;
        position.translate(this.owner.getLookTarget((byte) 0));
        return position;
    }

    @Override
    public Geometry getCanvas() {
        Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
        position.setRotation(Quaternion.conjugatedCopy(this.startBounds));
        position.y *= -1.0F;
        position.translate(this.owner.getLookTarget((byte) 0));
        return position;
    }

    @Override
    public Geometry getTarget() {
        Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
        position.setRotation(Quaternion.conjugatedCopy(this.startBounds));
        position.y *= -1.0F;
        position.translate(this.owner.getLookTarget((byte) 0));
        return position;
    }

    @Override
    public Geometry getClip() {
        Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
        position.setRotation(Quaternion.conjugatedCopy(this.startBounds));
        position.y *= -1.0F;
        position.translate(this.owner.getLookTarget((byte) 0));
        return position;
    }

    @Override
    public Geometry getRegion() {
        Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
        position.setRotation(Quaternion.conjugatedCopy(this.endBounds));
        position.y *= -1.0F;
        position.translate(this.owner.getLookTarget((byte) 0));
        return position;
    }

    /**
     * Does the same as restoreState without the exception wrapping or the unused flag parameter.
     */
    public void setState(Quaternion state) {
        endBounds.x = state.x;
        endBounds.y = state.y;
        endBounds.z = state.z;
        endBounds.w = state.w;
        startBounds .copyFrom(endBounds);
    }

    @Override
    public void drawQuad(Graphics2 graphics, Decor camera, int arg2, int arg3, float arg4) {
        // The camera goes to the scene parent offset shifted back by (arg2, arg3) in x and z, with
        // y negated. With an offset of (100, 50, 20), arg2 = 10 and arg3 = 5, that gives (90, -50, 15).
        Geometry position = Geometry.copyOf(this.owner.getLookTarget((byte) 0));
        position.x -= (float) arg2;
        position.z -= (float) arg3;
        position.y *= -1.0F;
        // The camera takes the conjugate of the committed rotation, matching the turn the position
        // getters apply.
        camera.setRotation(Quaternion.conjugatedCopy(this .startBounds));
        camera.setPosition(position);
        camera.apply();
        // position is released only after apply has run, since the camera was handed this object.
        position.release();
    }

    @Override
    public void drawTo(ByteStream stream) {
        endBounds.readFrom(stream);
    }

    @Override
    public Geometry getSurface() {
        Geometry position = new Geometry(0.0F, 0.0F, 1000.0F);
        position.setRotation(Quaternion.conjugatedCopy(this.startBounds));
        position.y *= -1.0F;
        position.translate(this.owner.getLookTarget((byte) 0));
        return position;
    }

    @Override
    public void setAlpha(float alpha) {
        this.startBounds.copyFrom(this .endBounds);
    }

    @Override
    public void drawLayer(Graphics2 graphics, Decor camera, int arg2, int arg3, float arg4, int dummy) {
        try {
            Geometry position = Geometry.copyOf(this.owner.getLookTarget((byte) 0));
            position.x -= (float) arg2;
            position.z -= (float) arg3;
            position.y *= -1.0F;
            camera.setRotation(Quaternion.conjugatedCopy(this .startBounds));
            camera.setPosition(position);
            camera.apply();
            position.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajz.v(" + ')');
        }
    }

    static String[] CACHE_NAMES;
}
