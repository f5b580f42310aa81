/*
 * Builds a Vorbis mapping header by hand with Bits, reads it through a six-channel SmoothingFilter
 * and checks each field that VorbisFloorReader.decode fills in.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class VorbisMappingHeaderTest {
   /** Packs values least significant bit first, as a Vorbis packet holds them. */
   static final class Bits {
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      /**
       * current collects the bits of the byte being filled, and used counts how many of its eight
       * are set so far.
       */
      int current;
      int used;

      Bits put(int value, int count) {
         for (int i = 0; i < count; i++) {
            // Bit i of value lands at position used, so put(1, 1).put(1, 4) leaves current at
            // 0b00011 = 3 with used at 5.
            current |= (value >> i & 1) << used;
            if (++used == 8) {
               out.write(current);
               current = 0;
               used = 0;
            }
         }
         return this;
      }

      byte[] bytes() {
         // A partial last byte is written with its unused high bits left zero.
         if (used > 0) {
            out.write(current);
         }
         return out.toByteArray();
      }
   }

   @Test
   void couplingChannelsTakeIlogOfChannelsLessOneBitsAndEachSubmapNamesItsFloorAndResidue() {
      // Six channels, so each coupled channel number takes ilog(5) = 3 bits.
      byte[] packet = new Bits()
            .put(0, 16)                  // mapping type
            .put(1, 1).put(1, 4)         // two submaps
            .put(1, 1).put(1, 8)         // two coupling steps
            .put(0, 3).put(1, 3)
            .put(2, 3).put(5, 3)
            .put(0, 2)                   // reserved
            .put(0, 4).put(1, 4).put(0, 4).put(1, 4).put(0, 4).put(1, 4) // mux per channel
            .put(0, 8).put(3, 8).put(7, 8)   // submap 0: skipped byte, floor, residue
            .put(0, 8).put(4, 8).put(9, 8)   // submap 1
            .bytes();
      SmoothingFilter reader = new SmoothingFilter();
      reader.channels = 6;
      reader.setData(packet, 0);
      VorbisFloorReader mapping = new VorbisFloorReader();
      mapping.decode(reader);
      // Counts are coded less one: the 1 in four bits gives two submaps, and the 1 in eight bits
      // gives two coupling steps.
      assertEquals(2, mapping.submapCount);
      assertEquals(2, mapping.couplingSteps);
      // Each coupling step's magnitude comes first and its angle second, so the pairs 0,1 and 2,5
      // split into these two arrays.
      assertArrayEquals(new int[] {0, 2}, mapping.magnitudes);
      assertArrayEquals(new int[] {1, 5}, mapping.angles);
      assertArrayEquals(new int[] {0, 1, 0, 1, 0, 1}, mapping.mux);
      assertArrayEquals(new int[] {3, 4}, mapping.floors);
      assertArrayEquals(new int[] {7, 9}, mapping.residues);
   }
}
