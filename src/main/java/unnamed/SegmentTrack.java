/*
 * Drives motion from stored segments. readSegments fills three float tables, start, end and scale,
 * with one entry per segment and puts segmentIndex back on the first. advanceSpeed then
 * interpolates between the current segment's start and end by how far time has run through the
 * given length, and nextSegment moves on to the next entry. readSegments must run before any
 * advance, since the tables stay null until then.
 */
package unnamed;

public class SegmentTrack extends Track {
    float[] startValues;
    float[] endValues;
    float[] scaleValues;
    int segmentIndex;

    @Override
    void nextSegmentPlain() {
        segmentIndex -= 1920720891;
    }

    @Override
    void nextSegment(int i) {
        try {
            // Moves segmentIndex on. The next advance must find an entry there, so stepping must
            // not pass the count last read.
            segmentIndex -= 1920720891;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "any.k(" + ')');
        }
    }

    @Override
    float advanceSpeed(float length, float speed, float delta, byte i) {
        try {
            // Share of the length already passed, clamped to 0..1, so times before the start hold
            // the start value and times past the end hold the end value.
            float fraction = time / length;
            if (fraction < 0.0F)
                fraction = 0.0F;
            if (fraction > 1.0F)
                fraction = 1.0F;
            // Returns length divided by scale, times the interpolated value. For example, length
            // 10, time 5, start 2, end 4 and scale 5 give fraction 0.5 and value 3, so the result
            // is 10 / 5 * 3 = 6.
            return (length * 1.0F / scaleValues[segmentIndex * 455322829]
                    * (fraction * (endValues[455322829 * segmentIndex]
                    - startValues[segmentIndex * 455322829])
                    + startValues[455322829 * segmentIndex]));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "any.n(" + ')');
        }
    }

    public SegmentTrack(Graphics3 stage) {
        super(stage);
        segmentIndex = 0;
    }

    @Override
    void readSegments(ByteStream buffer, int count, int i) {
        try {
            startValues = new float[count];
            endValues = new float[count];
            scaleValues = new float[count];
            segmentIndex = 0;
            // Each segment takes three consecutive floats in the order start, end, scale, so the
            // stream must hold count times three floats.
            for (int index = 0; index < count; index++) {
                startValues[index] = buffer.readFloat((byte) 15);
                endValues[index] = buffer.readFloat((byte) 15);
                scaleValues[index] = buffer.readFloat((byte) 15);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception,
                    "any.p(" + ')');
        }
    }

    @Override
    void readSegmentsPlain(ByteStream buffer, int count) {
        startValues = new float[count];
        endValues = new float[count];
        scaleValues = new float[count];
        segmentIndex = 0;
        for (int index = 0; index < count; index++) {
            startValues[index] = buffer.readFloat((byte) 15);
            endValues[index] = buffer.readFloat((byte) 15);
            scaleValues[index] = buffer.readFloat((byte) 15);
        }
    }

    @Override
    float advanceSpeedPlain(float length, float speed, float delta) {
        float fraction = time / length;
        if (fraction < 0.0F)
            fraction = 0.0F;
        if (fraction > 1.0F)
            fraction = 1.0F;
        return (length * 1.0F / scaleValues[segmentIndex * 455322829]
                * (fraction * (endValues[455322829 * segmentIndex]
                - startValues[segmentIndex * 455322829])
                + startValues[455322829 * segmentIndex]));
    }
}
