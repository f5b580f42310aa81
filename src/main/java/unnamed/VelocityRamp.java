/*
 * Computes the next speed toward a target distance from the stage's acceleration and maximum speed
 * alone. It reads no segments, so readSegments and nextSegment do nothing. Each advance jumps to
 * full speed, brakes, accelerates or keeps the speed unchanged.
 */
package unnamed;

public class VelocityRamp extends Track {
    @Override
    float advanceSpeed(final float target, float speed, final float delta, final byte i) {
        try {
            // Distance left to the target. Braking starts once speed squared over twice the
            // acceleration, the distance needed to stop, exceeds it. For example, speed 4 with
            // acceleration 2 needs 4 units, so with 3 left and delta 0.5 the speed drops to 3.
            final float remaining = target - time;
            // An infinite acceleration means the change is instant, so the speed goes straight to
            // the maximum without ramping.
            if (stage.getAcceleration(-763804457).x == Float.POSITIVE_INFINITY)
                speed = stage.getMaxSpeed((byte) -17).scaledValue();
            else if (speed / 2.0F * (speed / stage.getAcceleration(-763804457).scaledValue()) > remaining) {
                // braking distance exceeds what is left, so slow down
                speed -= stage.getAcceleration(-763804457).scaledValue() * delta;
                // Braking never takes the speed below zero.
                if (speed < 0.0F)
                    speed = 0.0F;
            } else if (speed < stage.getMaxSpeed((byte) -80).scaledValue()) {
                speed += stage.getAcceleration(-763804457).scaledValue() * delta;
                // Accelerating is capped at the maximum. At or above the maximum, with room left
                // to stop, the speed stays as it is.
                if (speed > stage.getMaxSpeed((byte) -91).scaledValue())
                    speed = stage.getMaxSpeed((byte) -36).scaledValue();
            }
            return speed;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anv.n(" + ')');
        }
    }

    @Override
    void nextSegmentPlain() {
        /* empty */
    }

    @Override
    void nextSegment(final int i) {
        try {
            /* empty */
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anv.k(" + ')');
        }
    }

    @Override
    void readSegments(final ByteStream buffer, final int count, final int i) {
        try {
            /* empty */
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "anv.p(" + ')');
        }
    }

    @Override
    float advanceSpeedPlain(final float target, float speed, final float delta) {
        final float remaining = target - time;
        if (stage.getAcceleration(-763804457).x == Float.POSITIVE_INFINITY)
            speed = stage.getMaxSpeed((byte) -78).scaledValue();
        else if (speed / 2.0F * (speed / stage.getAcceleration(-763804457).scaledValue()) > remaining) {
            speed -= stage.getAcceleration(-763804457).scaledValue() * delta;
            if (speed < 0.0F)
                speed = 0.0F;
        } else if (speed < stage.getMaxSpeed((byte) -49).scaledValue()) {
            speed += stage.getAcceleration(-763804457).scaledValue() * delta;
            if (speed > stage.getMaxSpeed((byte) -78).scaledValue())
                speed = stage.getMaxSpeed((byte) -30).scaledValue();
        }
        return speed;
    }

    @Override
    void readSegmentsPlain(ByteStream buffer, int count) {
        /* empty */
    }

    public VelocityRamp(Graphics3 stage) {
        super(stage);
    }
}
