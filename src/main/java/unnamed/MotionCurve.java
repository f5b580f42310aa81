/*
 * Gives the next speed for motion toward a target position from the current speed, a time step,
 * and the stage's acceleration and maximum speed. It slows down once the stopping distance at the
 * current speed exceeds the distance left. Otherwise it speeds up to at most the maximum, and it
 * holds the speed once at or above it. evaluate, sample, compute and interpolate share this logic,
 * and the curve keeps no per-segment data, so its decode, read and segment-step overrides do
 * nothing.
 */
package unnamed;

public class MotionCurve extends Curve {

    @Override
    void decode(ByteStream buffer, int count, int dummy) {
        try {
            return;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akj.ak(" + ')');
        }
    }

    @Override
    float evaluate(float target, float speed, float delta, int dummy) {
        try {
            float distance = target - progress;
            float length;

            // A positive infinite x component of the acceleration means an instant change, so the
            // speed jumps straight to the maximum.
            if(stage.acceleration(-1979147810).x == Float.POSITIVE_INFINITY) length = stage.maxSpeed(-242742394).getValue();
            else if(speed / stage.acceleration(-690152394).getValue() * (speed / 2.0F) > distance) {
                // The test compares v squared over 2a with the distance left. Speed 10 and
                // acceleration 5 give 10, so with 8 left it brakes, and a step of 0.5 yields 10 -
                // 2.5 = 7.5.
                length = speed - stage.acceleration(190298212).getValue() * delta;
                // Braking never reverses: the result is floored at 0, also when the target is
                // already passed and the distance left is negative.
                if(length < 0.0F) length = 0.0F;
            } else if(speed < stage.maxSpeed(416603051).getValue()) {
                length = speed + stage.acceleration(-2074099273).getValue() * delta;
                // Accelerating caps at the maximum: speed 10, acceleration 5, step 0.5 and maximum
                // 12 give 12.5, which is cut to 12.
                if(length > stage.maxSpeed(274602071).getValue()) length = stage.maxSpeed(185197739).getValue();
            } else length = speed;
            return length;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akj.ao(" + ')');
        }
    }

    @Override
    void nextSegment(int dummy) {
        try {
            return;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akj.af(" + ')');
        }
    }

    @Override
    float sample(float target, float speed, float delta) {
        // Same computation as evaluate, without the exception wrapping.
        float distance = target - progress;
        float length;

        if(stage.acceleration(-1285728735).x == Float.POSITIVE_INFINITY) length = stage.maxSpeed(-1040249241).getValue();
        else if(speed / stage.acceleration(-582358683).getValue() * (speed / 2.0F) > distance) {
            length = speed - stage.acceleration(-1250725048).getValue() * delta;
            if(length < 0.0F) length = 0.0F;
        } else if(speed < stage.maxSpeed(-1439322664).getValue()) {
            length = speed + stage.acceleration(904539135).getValue() * delta;
            if(length > stage.maxSpeed(689177749).getValue()) length = stage.maxSpeed(-968931468).getValue();
        } else length = speed;
        return length;
    }

    @Override
    float compute(float target, float speed, float delta) {

        float distance = target - progress;
        float length;

        if(stage.acceleration(17613123).x == Float.POSITIVE_INFINITY) length = stage.maxSpeed(1098293351).getValue();
        else if(speed / stage.acceleration(508135526).getValue() * (speed / 2.0F) > distance) {
            length = speed - stage.acceleration(-64375271).getValue() * delta;
            if(length < 0.0F) length = 0.0F;
        } else if(speed < stage.maxSpeed(-342897622).getValue()) {
            length = speed + stage.acceleration(-2094862044).getValue() * delta;
            if(length > stage.maxSpeed(1639591145).getValue()) length = stage.maxSpeed(-1493113927).getValue();
        } else length = speed;
        return length;
    }

    @Override
    float interpolate(float target, float speed, float delta) {

        float distance = target - progress;
        float length;

        if(stage.acceleration(-802562628).x == Float.POSITIVE_INFINITY) length = stage.maxSpeed(-1112407032).getValue();
        else if(speed / stage.acceleration(-1267179587).getValue() * (speed / 2.0F) > distance) {
            length = speed - stage.acceleration(-1030336587).getValue() * delta;
            if(length < 0.0F) length = 0.0F;
        } else if(speed < stage.maxSpeed(1512476525).getValue()) {
            length = speed + stage.acceleration(-1250741145).getValue() * delta;
            if(length > stage.maxSpeed(248439601).getValue()) length = stage.maxSpeed(356700324).getValue();
        } else length = speed;
        return length;
    }

    public MotionCurve(Graphics3 stage) {
        super(stage);
    }

    @Override
    void advanceSegment() {
    }

    @Override
    void stepSegment() {
    }

    @Override
    void skipSegment() {
    }

    @Override
    void read(ByteStream buffer, int count) {
    }

}
