package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * Camera moves along a curve: SegmentTrack's speed runs linearly from a segment's start value to
 * its end value over the curve's length, divided by the segment's scale, and holds at the ends.
 */
class SegmentTrackTest {

    @Test
    void speedFollowsTheSegmentAndClampsAtItsEnds() {
        ByteBuffer b = ByteBuffer.allocate(12);
        b.putFloat(2.0F).putFloat(6.0F).putFloat(4.0F);
        SegmentTrack track = new SegmentTrack(null);
        track.readSegments(new ByteStream(b.array()), 1, 0);
        track.time = 4.0F;
        assertEquals(8.0F, track.advanceSpeed(8.0F, 0.0F, 0.0F, (byte) 0), 1e-6F);
        track.time = -3.0F;
        assertEquals(4.0F, track.advanceSpeed(8.0F, 0.0F, 0.0F, (byte) 0), 1e-6F);
        track.time = 100.0F;
        assertEquals(12.0F, track.advanceSpeed(8.0F, 0.0F, 0.0F, (byte) 0), 1e-6F);
    }
}
