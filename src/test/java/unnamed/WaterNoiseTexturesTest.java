package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The noise volumes behind the water (TerrainNormals): the normal map's source is gradient noise
 * (NoiseUtil.generateNoise over PerlinNoise), whose octave is smooth across the cells of its
 * lattice and swings up to 127 either side of the midpoint 127; the tile texture
 * (MaskedGrayscaleCodec) gives each texel two bytes, 0xFF and a level of 0 to 23.
 */
class WaterNoiseTexturesTest {

    @Test
    void oneOctaveOfGradientNoiseChangesSmoothlyAcrossItsCells() {
        // 64 x 64 samples over 4 x 4 cells, two slices, one octave, seeded as the normal map is
        byte[] volume = NoiseUtil.generateNoise(64, 64, 2, 1, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 1.0F, 0.6F);
        int lowest = 255;
        int highest = 0;
        int largestStep = 0;
        for (int i = 0; i < volume.length; i++) {
            int value = volume[i] & 255;
            lowest = Math.min(lowest, value);
            highest = Math.max(highest, value);
            if (i % 64 > 0) {
                largestStep = Math.max(largestStep, Math.abs(value - (volume[i - 1] & 255)));
            }
            if (i % 4096 >= 64) {
                largestStep = Math.max(largestStep, Math.abs(value - (volume[i - 64] & 255)));
            }
        }
        assertTrue(largestStep <= 24, "no seam between cells: step " + largestStep);
        assertTrue(lowest <= 2 && highest >= 252 && highest <= 254, lowest + ".." + highest);
    }

    @Test
    void eachTileTexelIs0xFFThenALevelUpTo23() {
        byte[] texels = new MaskedGrayscaleCodec().allocateBuffer(16, 16, 4);
        assertEquals(2 * 16 * 16 * 4, texels.length);
        int highest = 0;
        for (int i = 0; i < texels.length; i += 2) {
            assertEquals(-1, texels[i]);
            assertTrue(texels[i + 1] >= 0 && texels[i + 1] <= 23, "level " + texels[i + 1]);
            highest = Math.max(highest, texels[i + 1]);
        }
        assertTrue(highest > 0, "the texture is not blank");
    }
}
