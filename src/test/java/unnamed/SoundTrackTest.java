package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Music fades (SoundTrack.beginFade and updateFade): once the fade's time has run out, the next
 * step lands the level on the target, and a target of -1 means the level given at construction.
 */
class SoundTrackTest {

    @Test
    void aFadeWhoseTimeIsUpLandsOnItsTarget() {
        SoundTrack track = new SoundTrack(0, 0, 0, 1, 200, 1.0F);
        track.beginFade(40, 0, 0);
        assertEquals(200, track.getRate((byte) 0));

        track.updateFade(0);

        assertEquals(40, track.getRate((byte) 0));
        assertEquals(40, track.getPosition(0));
    }

    @Test
    void aTargetOfMinusOneFadesBackToTheInitialLevel() {
        SoundTrack track = new SoundTrack(0, 0, 0, 1, 200, 1.0F);
        track.setRate(70, 0);

        track.beginFade(-1, 0, 0);
        track.updateFade(0);

        assertEquals(200, track.getRate((byte) 0));
    }
}
