package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * GlobalStore.computeShadedColor, the shading of a packed HSL colour for the scene and map: hue
 * and saturation (bits 7 to 15) stay, the lightness (low 7 bits) is scaled by brightness / 128
 * and kept within 2..126, and the "no colour" value -1 is passed on as its marker.
 */
class ShadedColourTest {

    @Test
    void lightnessScalesByBrightnessAndHueAndSaturationStay() {
        assertEquals(4608 + 48, GlobalStore.computeShadedColor(4608 + 64, 96, (byte) 0));
    }

    @Test
    void lightnessIsKeptWithinTwoAndOneHundredTwentySix() {
        assertEquals(4608 + 2, GlobalStore.computeShadedColor(4608 + 1, 128, (byte) 0));
        assertEquals(4608 + 126, GlobalStore.computeShadedColor(4608 + 100, 256, (byte) 0));
    }

    @Test
    void noColourIsPassedOnAsItsMarker() {
        assertEquals(12345678, GlobalStore.computeShadedColor(-1, 96, (byte) 0));
    }
}
