/*
 * Evaluates a curve made of segments, each a start value, an end value and a scale read from a
 * ByteStream as float triples. The current segment is picked by index, which is read only through
 * multiplication by 644891401, and the step methods move it on. Stepping past the last segment
 * makes the next evaluation throw ArrayIndexOutOfBoundsException. decode or read must fill the
 * arrays before any evaluation.
 */
package unnamed;

public class PiecewiseCurve extends Curve {

    @Override
    void advanceSegment() {

		this.index += 580795193;

    }

    @Override
    void nextSegment(int dummy) {
        try {
			this.index += 580795193;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akk.af(" + ')');
        }

    }

    @Override
    void skipSegment() {

		this.index += 580795193;

    }

    @Override
    void decode(ByteStream buffer, int count, int dummy) {
        try {
			// Reallocates all three arrays and rewinds index, so a second decode replaces the
			// segments; a count of 0 leaves empty arrays that any evaluation indexes out of range.
			this.starts = new float[count];
			this.ends = new float[count];
            this.scales = new float[count];
            this.index = 0;

            for(int i = 0; i < count; i++) {
				// Each segment is read as start, end and scale in that order, so the stream must
				// hold count such triples.
				this.starts[i] = buffer.readFloat((byte)15);
				this.ends[i] = buffer.readFloat((byte)15);
                this.scales[i] = buffer.readFloat((byte)15);
            }

        } catch(RuntimeException re) {
            throw ErrorWrapper.wrapException(re, "akk.ak(" + ')');
        }

    }

    @Override
    float compute(float total, float speed, float delta) {

        // progress over total is clamped to 0..1, then the start-to-end line is sampled and scaled
        // by total / scale. Total 100, progress 25, start 2, end 6 and scale 4 give fraction 0.25,
        // value 3 and result 75. A total of 0 makes the fraction infinite or NaN, and NaN passes
        // both clamps unchanged.
        float fraction = progress / total;
        if(fraction < 0.0F) fraction = 0.0F;
        if(fraction > 1.0F) fraction = 1.0F;
        return total / scales[index * 644891401] * ((ends[index * 644891401] - starts[index * 644891401]) * fraction + starts[644891401 * index]);
    }

    @Override
    void stepSegment() {

		this.index += 580795193; // 1

    }

    @Override
    float sample(float total, float speed, float delta) {
        float fraction = progress / total;
        if(fraction < 0.0F) fraction = 0.0F;
        if(fraction > 1.0F) fraction = 1.0F;
        return total / scales[index * 644891401] * ((ends[index * 644891401] - starts[index * 644891401]) * fraction + starts[644891401 * index]);
    }

    @Override
    float evaluate(float total, float speed, float delta, int dummy) {

        try {
            float fraction = progress / total;
            if(fraction < 0.0F) fraction = 0.0F;
            if(fraction > 1.0F) fraction = 1.0F;
            return total / scales[index * 644891401] * ((ends[index * 644891401] - starts[index * 644891401]) * fraction + starts[644891401 * index]);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akk.ao(" + ')');
        }
    }

    @Override
    float interpolate(float total, float speed, float delta) {

        float fraction = progress / total;
        if(fraction < 0.0F) fraction = 0.0F;
        if(fraction > 1.0F) fraction = 1.0F;
        return total / scales[index * 644891401] * ((ends[index * 644891401] - starts[index * 644891401]) * fraction + starts[644891401 * index]);
    }

    public PiecewiseCurve(Graphics3 stage) {
        super(stage);

        try {
            index = 0;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akk.<init>(" + ')');
        }

    }

    @Override
    void read(ByteStream buffer, int count) {

		starts = new float[count];
        ends = new float[count];
        scales = new float[count];
        index = 0;

        for(int i = 0; i < count; i++) {
            starts[i] = buffer.readFloat((byte)15);
            ends[i] = buffer.readFloat((byte)15);
            scales[i] = buffer.readFloat((byte)15);
        }

    }

    public static void apply(int id, byte dummy) {

        try {
            Effects.getCachedAmp(4, id).refreshStampB(-1473396917);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akk.i(" + ')');
        }

    }

    float[] starts;
    float[] ends;
    float[] scales;
    int index;
    static int sharedCounter;

}
