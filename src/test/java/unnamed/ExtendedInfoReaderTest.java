package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ExtendedInfoReaderTest {
    @Test
    void flagBitZeroPicksTheViewModeAndTheRecordLengthMustMatch() {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        camera.readUpdate(new ByteStream(new byte[] {1}), 1, (short) 0);
        assertSame(ActionType2.ALTERNATE, camera.getViewMode((byte) 0));
        camera.readUpdate(new ByteStream(new byte[] {0}), 1, (short) 0);
        assertSame(ActionType2.DEFAULT, camera.getViewMode((byte) 0));
        // One byte consumed against a declared length of two.
        assertThrows(RuntimeException.class, () -> camera.readUpdate(new ByteStream(new byte[] {0, 0}), 2, (short) 0));
    }

    /**
     * ParticleType.spawnEntity makes the scene camera, sets its view mode ALTERNATE and then sets
     * its bounds and clips through the guarded setters. Graphics3.isModeValid passes only SIMPLE
     * with DEFAULT and COMPLEX with ALTERNATE, so the reader's scene type is COMPLEX; with a third
     * type every guarded setter threw and the bounds kept their reset values.
     */
    @Test
    void sceneCameraInTheAlternateViewTakesItsBounds() throws EmptyException {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        camera.setMode(ActionType2.ALTERNATE, -1724927781);
        camera.setInnerBounds(Geometry.of(99999.0F, 99999.0F, 99999.0F), -1114923477);
        assertEquals(99999.0F, camera.getCameraPos(0).x);
    }

    @Test
    void effectIdsCountUpAndWrapAt126() {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        for (int id = 1; id < 126; id++) {
            assertEquals(id, camera.advanceFrameIndexed(0));
        }
        assertEquals(0, camera.advanceFrameIndexed(0));
        assertEquals(1, camera.advanceFrameIndexed(0));
    }

    /**
     * Script op zh.akw passes the camera one int (its first-commit line): Graphics3.clearEffects
     * (hd.ah), which empties the effect table and leaves the view as it is.
     */
    @Test
    void clearEffectsOpKeepsTheView() throws EmptyException {
        ExtendedInfoReader camera = new ExtendedInfoReader(null);
        camera.setMode(ActionType2.ALTERNATE, -1724927781);
        camera.setInnerBounds(Geometry.of(99999.0F, 99999.0F, 99999.0F), -1114923477);
        camera.addEffect(new FloatAttribute(7, 1.0F), (byte) 0);
        ExtendedInfoReader saved = MiscUtil.spriteCache;
        MiscUtil.spriteCache = camera;
        try {
            UrlCodec.pulseTick(new ScriptState3(), (short) 0);
        } finally {
            MiscUtil.spriteCache = saved;
        }
        assertNull(camera.getEffect(7, (byte) 0));
        assertEquals(99999.0F, camera.getCameraPos(0).x);
    }
}
