package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A scene light's colour fade (SoundTrack): the TILE_VALUE packet's light fade starts it through
 * beginFade, and the light's tone envelope steps it each frame through update. A fade of no
 * duration sets the colour to the target at the next step; a target of -1 fades back to the
 * colour that the light was made with.
 */
class SceneLightFadeTest {

    @Test
    void aFadeOfNoDurationReachesItsTargetAndMinusOneGoesBackToTheStartingColour() {
        SoundTrack light = new SoundTrack(1024, 0, 2048, 512, 0x404040, 1.0F);
        light.beginFade(0xFF8000, 0, 0);
        light.update(0);
        assertEquals(0xFF8000, light.getRate((byte) 0));

        light.beginFade(-1, 0, 0);
        light.update(0);
        assertEquals(0x404040, light.getRate((byte) 0));
    }
}
