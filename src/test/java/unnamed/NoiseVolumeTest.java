package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoiseVolumeTest {
   @Test
   void decayNoiseWritesEachSampleAsTwoEqualBytesFrom127To254() {
      byte[] volume = new ByteNoiseGenerator().generateBytes(16, 16, 4);
      assertEquals(2 * 16 * 16 * 4, volume.length);
      int lowest = 255;
      int highest = 0;
      for (int i = 0; i < volume.length; i += 2) {
         assertEquals(volume[i], volume[i + 1]);
         int value = volume[i] & 255;
         assertTrue(value >= 127 && value <= 254, "sample " + value);
         lowest = Math.min(lowest, value);
         highest = Math.max(highest, value);
      }
      assertTrue(highest > lowest, "the volume is not flat");
      assertArrayEquals(volume, new ByteNoiseGenerator().generateBytes(16, 16, 4), "same seed, same volume");
   }

   @Test
   void ridgedNoiseIsClampedToAByteAndScaledTo0To23() {
      byte[] volume = new PixelEnvelope().allocate(8, 8, 8);
      assertEquals(2 * 8 * 8 * 8, volume.length);
      int lowest = 23;
      int highest = 0;
      for (int i = 0; i < volume.length; i += 2) {
         assertEquals(volume[i], volume[i + 1]);
         assertTrue(volume[i] >= 0 && volume[i] <= 23, "sample " + volume[i]);
         lowest = Math.min(lowest, volume[i]);
         highest = Math.max(highest, volume[i]);
      }
      assertTrue(highest > lowest, "the volume is not flat");
   }
}
