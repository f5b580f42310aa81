package unnamed;

/**
 * Curve whose speed moves linearly from a segment's start value at its beginning to its end value
 * at its end (by the distance covered), one segment at a time: the attachment-side twin of the
 * camera behavior CurveAnimator, as PiecewiseCurve is of SegmentTrack and MotionCurve of
 * VelocityRamp (Graphics3 makes it for AccountType.ULTIMATE). Each segment is read as its start
 * and end value, two floats, in that order.
 */
public class TerrainRenderer extends Curve {

    float[] starts;
    float[] ends;
    int index;

    public TerrainRenderer(Graphics3 stage) {
        super(stage);
        this.index = 0;
    }

    @Override
    void decode(ByteStream buffer, int count, int dummy) {
        this.read(buffer, count);
    }

    @Override
    void read(ByteStream buffer, int count) {
        this.starts = new float[count];
        this.ends = new float[count];
        // Reading new data returns the curve to its first segment.
        this.index = 0;
        for (int i = 0; i < count; i++) {
            this.starts[i] = buffer.readFloat((byte) 15);
            this.ends[i] = buffer.readFloat((byte) 15);
        }
    }

    /** The speed at the distance covered of the current segment, total long. */
    float speedAt(float total) {
        float fraction = progress / total;
        if (fraction < 0.0F) fraction = 0.0F;
        if (fraction > 1.0F) fraction = 1.0F;
        return (this.ends[this.index] - this.starts[this.index]) * fraction + this.starts[this.index];
    }

    @Override
    float evaluate(float total, float speed, float delta, int dummy) {
        return this.speedAt(total);
    }

    @Override
    float sample(float total, float speed, float delta) {
        return this.speedAt(total);
    }

    @Override
    float compute(float total, float speed, float delta) {
        return this.speedAt(total);
    }

    @Override
    float interpolate(float total, float speed, float delta) {
        return this.speedAt(total);
    }

    @Override
    void nextSegment(int dummy) {
        this.index++;
    }

    @Override
    void advanceSegment() {
        this.index++;
    }

    @Override
    void stepSegment() {
        this.index++;
    }

    @Override
    void skipSegment() {
        this.index++;
    }
}
