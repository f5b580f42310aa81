/*
 * Builds a small Vorbis stream bit by bit and decodes its audio packets with JOrbis as the
 * reference. It then wraps the same packets in Ogg pages and feeds them to SmoothingFilter in
 * 97-byte chunks, one each time its listener reports a request. The interleaved 16-bit output is
 * compared sample by sample. SoundDecoderRepeatTest builds its stream with packets and packet.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

class SoundDecoderTest {
   /**
    * Each Vorbis header packet starts with its type byte (1 identification, 3 comment, 5 setup),
    * followed by the six bytes of "vorbis".
    */
   static VorbisMappingHeaderTest.Bits vorbis(int type) {
      VorbisMappingHeaderTest.Bits bits = new VorbisMappingHeaderTest.Bits().put(type, 8);
      for (char c : "vorbis".toCharArray()) {
         bits.put(c, 8);
      }
      return bits;
   }

   /**
    * Writes the codebook sync pattern, then the dimension and entry counts, unordered and not
    * sparse, with one equal length for every entry; 128 entries of 7 bits, 2 of 1 bit or 4 of 2
    * bits each form a complete code. The caller writes the lookup type.
    */
   static void codebook(VorbisMappingHeaderTest.Bits bits, int dimensions, int entries, int length) {
      bits.put(0x564342, 24).put(dimensions, 16).put(entries, 24).put(0, 1).put(0, 1);
      for (int i = 0; i < entries; i++) {
         bits.put(length - 1, 5);
      }
   }

   /**
    * A mono stream at 8000 Hz with blocks of 64 and 128: one floor, residue and mapping per block
    * size, each floor with two points between its ends, and residue vectors of -1 and 1.
    */
   static List<byte[]> packets(Random random) {
      List<byte[]> packets = new ArrayList<>();
      // Version 0, one channel, 8000 Hz, three zero bitrates, block exponents 6 and 7 (64 and
      // 128), then the framing bit.
      packets.add(vorbis(1).put(0, 32).put(1, 8).put(8000, 32).put(0, 32).put(0, 32).put(0, 32).put(6, 4).put(7, 4).put(1, 1).bytes());
      packets.add(vorbis(3).put(0, 32).put(0, 32).put(1, 1).bytes());
      VorbisMappingHeaderTest.Bits setup = vorbis(5).put(2, 8);
      codebook(setup, 1, 128, 7);                  // book 0: floor values 0..127
      setup.put(0, 4);
      codebook(setup, 1, 2, 1);                    // book 1: residue classes
      setup.put(0, 4);
      codebook(setup, 2, 4, 2);                    // book 2: pairs of -1 and 1
      // Book 2 uses lookup type 1: its minimum and delta unpack as mantissa × 2^(exponent − 788),
      // giving −1 and 2, so its 1-bit values 0 and 1 give −1 + 0 × 2 = −1 and −1 + 1 × 2 = 1.
      setup.put(1, 4).put(0x80000000 | 788 << 21 | 1, 32).put(789 << 21 | 1, 32).put(0, 4).put(0, 1).put(0, 1).put(1, 1);
      // One zero time-domain entry, then a floor count minus one of 1, giving two floors.
      setup.put(0, 6).put(0, 16).put(1, 6);
      for (int rangeBits = 5; rangeBits <= 6; rangeBits++) {
         // Floor type 1 with one partition of class 0, class dimension 2, no subclasses and book 0
         // (stored plus one), a multiplier of 2, then the range bits.
         setup.put(1, 16).put(1, 5).put(0, 4).put(1, 3).put(0, 2).put(1, 8).put(1, 2).put(rangeBits, 4);
         // The two interior x positions are 10 and 21 for range 32, doubled to 20 and 42 for range
         // 64.
         setup.put(10 << rangeBits - 5, rangeBits).put(21 << rangeBits - 5, rangeBits);
      }
      setup.put(1, 6);
      for (int end = 32; end <= 64; end += 32) {
         // Residue type 1 covers 0 to 32 or 64 in partitions of 8, with two classifications coded
         // by book 1.
         setup.put(1, 16).put(0, 24).put(end, 24).put(7, 24).put(1, 6).put(1, 8);
         setup.put(1, 3).put(0, 1).put(1, 3).put(0, 1).put(2, 8).put(2, 8);   // two classes, both book 2
      }
      setup.put(1, 6);
      for (int i = 0; i < 2; i++) {
         // Mapping type 0 has one submap and no coupling, and mapping i takes floor i and residue
         // i.
         setup.put(0, 16).put(0, 1).put(0, 1).put(0, 2).put(0, 8).put(i, 8).put(i, 8);
      }
      // Mode 0 is short with mapping 0 and mode 1 is long with mapping 1, followed by the setup's
      // framing bit.
      setup.put(1, 6).put(0, 1).put(0, 32).put(0, 8).put(1, 1).put(0, 32).put(1, 8).put(1, 1);
      packets.add(setup.bytes());

      boolean[] isLong = new boolean[40];
      for (int i = 1; i < isLong.length; i++) {
         isLong[i] = random.nextBoolean();
      }
      for (int i = 0; i < isLong.length; i++) {
         VorbisMappingHeaderTest.Bits audio = new VorbisMappingHeaderTest.Bits().put(0, 1).put(isLong[i] ? 1 : 0, 1);
         if (isLong[i]) {
            // A long block's window flags say whether its neighbours are long; the last block's
            // next flag is 0.
            audio.put(i > 0 && isLong[i - 1] ? 1 : 0, 1).put(i + 1 < isLong.length && isLong[i + 1] ? 1 : 0, 1);
         }
         if (i % 7 == 3) {
            audio.put(0, 1);                       // a silent block
         } else {
            // The floor's nonzero flag comes first, then the two end values (40 to 89) in 7 bits,
            // since multiplier 2 gives a range of 128; then two 7-bit book-0 codewords for the
            // interior points.
            audio.put(1, 1).put(40 + random.nextInt(50), 7).put(40 + random.nextInt(50), 7);
            audio.put(random.nextInt(20), 7).put(random.nextInt(20), 7);
            // Per partition of 8: a class codeword, then four 2-bit vector codewords.
            for (int partition = 0; partition < (isLong[i] ? 8 : 4); partition++) {
               // The loop's 4 or 8 partitions cover the residue ends of 32 and 64 at 8 values
               // each.
               audio.put(random.nextInt(2), 1).put(random.nextInt(256), 8);
            }
         }
         packets.add(audio.bytes());
      }
      return packets;
   }

   /**
    * Only packet 0 is marked as the start of the stream and only a last packet as its end; callers
    * pass −1 where no granule position applies.
    */
   static Packet packet(byte[] data, int number, boolean last, long granule) {
      Packet packet = new Packet();
      packet.packet_base = data;
      packet.packet = 0;
      packet.bytes = data.length;
      packet.b_o_s = number == 0 ? 1 : 0;
      packet.e_o_s = last ? 1 : 0;
      packet.granulepos = granule;
      packet.packetno = number;
      return packet;
   }

   @Test
   void aVorbisStreamFedInChunksDecodesToTheSamplesOfTheReferenceDecoder() {
      List<byte[]> packets = packets(new Random(5));
      // The reference: JOrbis on the same packets.
      Info info = new Info();
      info.init();
      Comment comment = new Comment();
      comment.init();
      for (int i = 0; i < 3; i++) {
         assertEquals(0, info.synthesis_headerin(comment, packet(packets.get(i), i, false, -1)));
      }
      DspState dsp = new DspState();
      dsp.synthesis_init(info);
      Block block = new Block(dsp);
      List<Integer> expected = new ArrayList<>();
      for (int i = 3; i < packets.size(); i++) {
         assertEquals(0, block.synthesis(packet(packets.get(i), i, false, -1)));
         dsp.synthesis_blockin(block);
         float[][][] pcm = new float[1][][];
         int[] index = new int[1];
         // Drains every sample that is ready after each block, clamping it to −1..1 and scaling it
         // by 32767, with the int cast truncating toward zero.
         for (int n; (n = dsp.synthesis_pcmout(pcm, index)) > 0; dsp.synthesis_read(n)) {
            for (int k = 0; k < n; k++) {
               expected.add((int) (Math.max(-1.0F, Math.min(1.0F, pcm[0][0][index[0] + k])) * 32767.0F));
            }
         }
      }

      // The same packets in Ogg pages, the last one's granule position giving the length.
      StreamState ogg = new StreamState();
      ogg.init(77);
      Page page = new Page();
      ByteArrayOutputStream file = new ByteArrayOutputStream();
      for (int i = 0; i < packets.size(); i++) {
         ogg.packetin(packet(packets.get(i), i, i == packets.size() - 1, i == packets.size() - 1 ? expected.size() : -1));
         // Flushing after the third header and after the last packet closes a page at each, so the
         // audio starts on its own page and the final page is written; elsewhere a page is emitted
         // only when it is full.
         while (i == 2 || i == packets.size() - 1 ? ogg.flush(page) != 0 : ogg.pageout(page) != 0) {
            file.write(page.header_base, page.header, page.header_len);
            file.write(page.body_base, page.body, page.body_len);
         }
      }
      byte[] stream = file.toByteArray();

      SmoothingFilter decoder = new SmoothingFilter(2.0F);
      decoder.setPlayerState(0, SoundType.MUSIC, PlayMode.DEFAULT, 2);
      int[] requests = new int[1];
      decoder.addListener(new EventHandler() {
         public void handle(int value) {
            requests[0]++;
         }

         public void clear() {
         }
      });
      assertSame(WidgetScriptOps.STOPPED, decoder.getModeSlot());
      List<Integer> decoded = new ArrayList<>();
      int sent = 0;
      for (int round = 0; round < 1000 && decoder.getModeSlot() != WidgetScriptOps.ENDED; round++) {
         // The first chunk goes in unprompted and later ones only on request; once the stream is
         // used up, the length is 0 and null is passed as the end marker.
         if (round == 0 || requests[0] > 0) {
            requests[0] = 0;
            int length = Math.min(97, stream.length - sent);
            ByteStream chunk = null;
            if (length > 0) {
               chunk = new ByteStream(Arrays.copyOfRange(stream, sent, sent + length));
               chunk.position = length * -1923831935;
            }
            decoder.setNodeHead(chunk);
            sent += length;
         }
         decoder.activate();
         ByteStream out = decoder.getNodeAt(100);
         if (out != null) {
            int length = out.position * -1100769151;
            assertEquals(0, length % decoder.getFrameSize());
            for (int at = 0; at < length; at += 4) {
               // The low byte is masked as unsigned and the high byte shifted with its sign,
               // rebuilding a signed little-endian sample; each 4-byte frame holds left, then
               // right.
               int left = out.data[at] & 255 | out.data[at + 1] << 8;
               int right = out.data[at + 2] & 255 | out.data[at + 3] << 8;
               assertEquals(left, right, "mono goes to both output channels");
               decoded.add(left);
            }
         }
      }
      assertTrue(decoder.isOpen());
      assertSame(WidgetScriptOps.ENDED, decoder.getModeSlot());
      assertEquals(expected.size(), decoded.size());
      int loudest = 0;
      for (int i = 0; i < decoded.size(); i++) {
         assertEquals(expected.get(i), decoded.get(i), 2.0, "sample " + i);
         loudest = Math.max(loudest, Math.abs(decoded.get(i)));
      }
      // Keeps a near-silent stream from passing just because both decoders output zeros.
      assertTrue(loudest > 1000, "the stream is not silent");
   }
}
