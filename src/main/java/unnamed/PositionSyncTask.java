/*
 * Keeps two points for an object that a renderer follows: serverPosition, set from Material
 * coordinates or read from a stream, and localPosition, which most getters hand out and the camera
 * methods aim at. Both start as NaN. The first Material update copies serverPosition into
 * localPosition and resets moveHelper; later updates change serverPosition only. setScale and
 * setAlpha pass both points and moveHelper to owner.render. drawLayer and drawQuad point a camera
 * from the owner's look target at localPosition in scrolled, Y-flipped coordinates.
 */
package unnamed;

public class PositionSyncTask extends AbstractRenderer3 {

    /**
     * Holds the latest position from a Material update or a stream read, and starts as NaN on all
     * three axes.
     */
    final Geometry serverPosition;
    /**
     * Handed out by most getters and aimed at by the camera. A NaN x means no position has arrived
     * yet, and every readiness check tests only that.
     */
    final Geometry localPosition;
    /**
     * Reset each time localPosition snaps to serverPosition, and passed to owner.render together
     * with both points.
     */
    final Geometry moveHelper;

    @Override
    public void drawTo(ByteStream stream) {
        // Stream reads fill only serverPosition. A task that has only read a stream still reports
        // not ready until a Material update arrives.
        serverPosition.read(stream);
    }

    public void updateServerPosition(Material region, byte dummy) {
        try {
            // Each coordinate is an int product converted to float, so it wraps on int overflow
            // before the conversion.
            serverPosition.x = region.coordX * 1967429885;
            serverPosition.y = region.coordY * 1110045003;
            serverPosition.z = region.coordZ * -698252015;
            // Only the first update snaps. For example, with localPosition NaN, an update whose
            // scaled coordinates are (10, 0, 20) sets both points to it; a second update to (30,
            // 0, 20) changes only serverPosition.
            if (Float.isNaN(this.localPosition.x)) {
                this.localPosition.copyFrom(this.serverPosition);
                this.moveHelper.reset();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.m(" + ')');
        }
    }

    @Override
    public void setScale(float scale, int index) {
        try {
            // Hands both points and moveHelper to owner.render, with scale as the second argument.
            // setAlpha makes the same call with alpha.
            owner.render(false, scale, this.localPosition, owner.getRotationMatrix(848875075), this.serverPosition, this.moveHelper, Integer.MAX_VALUE);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.t(" + ')');
        }
    }

    @Override
    public boolean isVisible(int dummy) {
        try {
            return !Float.isNaN(this.localPosition.x);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.b(" + ')');
        }
    }

    public PositionSyncTask(Graphics3 graphics) {
        super(graphics);
        try {
            // Both points start NaN rather than zero, so an object at the origin can still be told
            // apart from one with no position.
            this.localPosition = new Geometry(Float.NaN, Float.NaN, Float.NaN);
            this.serverPosition = new Geometry(Float.NaN, Float.NaN, Float.NaN);
            this.moveHelper = new Geometry();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.<init>(" + ')');
        }
    }

    @Override
    public Geometry getClip() {
        // Like every getter here, returns a Geometry.copyOf result rather than the field itself.
        return Geometry.copyOf(this.localPosition);
    }

    @Override
    public Geometry getLayer(int dummy) {
        try {
            return Geometry.copyOf(this.serverPosition);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.o(" + ')');
        }
    }

    @Override
    public void blitTo(ByteStream stream, int opcode) {
        try {
            serverPosition.read(stream);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.h(" + ')');
        }
    }

    @Override
    public void clearTo(ByteStream stream) {
        serverPosition.read(stream);
    }

    @Override
    public void drawLayer(Graphics2 graphics, Decor camera, int scrollX, int scrollY, float delta, int dummy) {
        try {
            Geometry lookTarget = Geometry.copyOf(owner.getLookTarget((byte) 0));
            lookTarget.x -= (float) scrollX;
            lookTarget.z -= (float) scrollY;
            // Both points are shifted by the scroll on x and z and have y negated. For example, a
            // look target of (100, 20, 50) with scroll (64, 32) becomes (36, -20, 18).
            lookTarget.y *= -1.0F;
            Geometry followTarget = Geometry.copyOf(this.localPosition);
            followTarget.x -= (float) scrollX;
            followTarget.z -= (float) scrollY;
            followTarget.y *= -1.0F;
            // The eye looks at the shifted localPosition, with (0, 1, 0) as the up vector.
            camera.lookAt(lookTarget.x, lookTarget.y, lookTarget.z, followTarget.x, followTarget.y, followTarget.z, 0.0F, 1.0F, 0.0F);
            // Both temporaries are recycled only after lookAt has read their values.
            lookTarget.recycle();
            followTarget.recycle();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.v(" + ')');
        }
    }

    /**
     * Same update as updateServerPosition, without the exception wrapper. applyPositionPacket and
     * syncPosition repeat it too.
     */
    public void updatePositionFromPacket(Material packet) {
        this.serverPosition.x = packet.coordX * 1967429885;
        this.serverPosition.y = packet.coordY * 1110045003;
        this.serverPosition.z = packet.coordZ * -698252015;
        if (Float.isNaN(this.localPosition.x)) {
            this.localPosition.copyFrom(this.serverPosition);
            this.moveHelper.reset();
        }
    }

    @Override
    public boolean isReady() {
        return !Float.isNaN(this.localPosition.x);
    }

    @Override
    public Geometry getCanvas() {
        return Geometry.copyOf(this.localPosition);
    }

    @Override
    public void drawQuad(Graphics2 graphics2, Decor camera, int scrollX, int scrollY, float delta) {
        // Repeats drawLayer's steps without the wrapper, so any change to the camera setup must be
        // made in both methods.
        Geometry cameraPosition = Geometry.copyOf(owner.getLookTarget((byte) 0));
        cameraPosition.x -= (float) scrollX;
        cameraPosition.z -= (float) scrollY;
        cameraPosition.y *= -1.0F;
        Geometry mapPosition = Geometry.copyOf(this.localPosition);
        mapPosition.x -= (float) scrollX;
        mapPosition.z -= (float) scrollY;
        mapPosition.y *= -1.0F;
        camera.lookAt(cameraPosition.x, cameraPosition.y, cameraPosition.z, mapPosition.x, mapPosition.y, mapPosition.z, 0.0F, 1.0F, 0.0F);
        cameraPosition.recycle();
        mapPosition.recycle();
    }

    @Override
    public Geometry getSurface() {
        return Geometry.copyOf(this.localPosition);
    }

    @Override
    public Geometry getBuffer(byte dummy) {
        try {
            return Geometry.copyOf(this.localPosition);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.g(" + ')');
        }
    }

    @Override
    public Geometry getPalette() {
        return Geometry.copyOf(this.localPosition);
    }

    @Override
    public boolean isActive() {
        return !Float.isNaN(this.localPosition.x);
    }

    public void applyPositionPacket(Material packet) {
        this.serverPosition.x = packet.coordX * 1967429885;
        this.serverPosition.y = packet.coordY * 1110045003;
        this.serverPosition.z = packet.coordZ * -698252015;
        if (Float.isNaN(this.localPosition.x)) {
            this.localPosition.copyFrom(this.serverPosition);
            this.moveHelper.reset();
        }
    }

    @Override
    public Geometry getRegion() {
        // getRegion and getLayer return serverPosition; all the other getters return
        // localPosition.
        return Geometry.copyOf(this.serverPosition);
    }

    public void syncPosition(Material packet) {
        this.serverPosition.x = packet.coordX * 1967429885;
        this.serverPosition.y = packet.coordY * 1110045003;
        this.serverPosition.z = packet.coordZ * -698252015;
        if (Float.isNaN(this.localPosition.x)) {
            this.localPosition.copyFrom(this.serverPosition);
            this.moveHelper.reset();
        }
    }

    @Override
    public void fillTo(ByteStream stream) {
        serverPosition.read(stream);
    }

    @Override
    public Geometry getTarget() {
        return Geometry.copyOf(this.localPosition);
    }

    @Override
    public void setAlpha(float alpha) {
        owner.render(false, alpha, this.localPosition, owner.getRotationMatrix(-1308741105), this.serverPosition, this.moveHelper, Integer.MAX_VALUE);
    }

    public static DataRecord lookupCache(int position, int dummy) {
        try {
            // Because of the cast, an entry of another type fails with a ClassCastException, which
            // the catch wraps like any other RuntimeException.
            return (DataRecord) LocationRegistry.objectCache.get(position);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "ajc.a(" + ')');
        }
    }
}
