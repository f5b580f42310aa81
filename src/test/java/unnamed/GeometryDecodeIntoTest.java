/*
 * Writes three floats with ByteBuffer, whose default order is big-endian, passes them to
 * notifyListener, and expects them back in target's x, y and z.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/** PositionedEntity's target.decode(stream) reads into the target (as twin PathWalker's offset.read). */
class GeometryDecodeIntoTest {
    @Test
    void decodeReadsIntoTheTarget() {
        byte[] data = ByteBuffer.allocate(12).putFloat(1.5f).putFloat(2.5f).putFloat(-3f).array();
        PositionedEntity entity = new PositionedEntity(null);
        entity.notifyListener(new ByteStream(data));
        // Each axis is checked on its own, so a swapped or shifted read fails here.
        assertEquals(1.5f, entity.target.x);
        assertEquals(2.5f, entity.target.y);
        assertEquals(-3f, entity.target.z);
    }
}
