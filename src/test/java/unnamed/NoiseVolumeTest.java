/*
 * Builds a 16 by 16 by 4 noise volume twice. It checks that every sample is written as two equal
 * bytes between 127 and 254, that the values vary, and that both builds match byte for byte.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoiseVolumeTest {
   @Test
   void decayNoiseWritesEachSampleAsTwoEqualBytesFrom127To254() {
      byte[] volume = new ByteNoiseGenerator().generateBytesCopy(16, 16, 4);
      // There are 16 * 16 * 4 = 1024 samples at two bytes each, so 2048 bytes.
      assertEquals(2 * 16 * 16 * 4, volume.length);
      int lowest = 255;
      int highest = 0;
      for (int i = 0; i < volume.length; i += 2) {
         assertEquals(volume[i], volume[i + 1]);
         // Masking with 255 reads the byte as unsigned, so a stored -2 counts as 254.
         int value = volume[i] & 255;
         assertTrue(value >= 127 && value <= 254, "sample " + value);
         lowest = Math.min(lowest, value);
         highest = Math.max(highest, value);
      }
      assertTrue(highest > lowest, "the volume is not flat");
      assertArrayEquals(volume, new ByteNoiseGenerator().generateBytesCopy(16, 16, 4), "same seed, same volume");
   }
}
