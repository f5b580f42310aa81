package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;

/** How the Vorbis decoder (SmoothingFilter) repeats a sound as SoundSource drives it. */
class SoundDecoderRepeatTest {
   boolean ready;
   int next;

   /** An Ogg stream of SoundDecoderTest's packets. */
   static byte[] stream() {
      List<byte[]> packets = SoundDecoderTest.packets(new Random(5));
      StreamState ogg = new StreamState();
      ogg.init(77);
      Page page = new Page();
      ByteArrayOutputStream file = new ByteArrayOutputStream();
      for (int i = 0; i < packets.size(); i++) {
         ogg.packetin(SoundDecoderTest.packet(packets.get(i), i, i == packets.size() - 1, -1));
         while (i == 2 || i == packets.size() - 1 ? ogg.flush(page) != 0 : ogg.pageout(page) != 0) {
            file.write(page.header_base, page.header, page.header_len);
            file.write(page.body_base, page.body, page.body_len);
         }
      }
      return file.toByteArray();
   }

   SmoothingFilter decoder() {
      SmoothingFilter decoder = new SmoothingFilter(2.0F);
      decoder.setPlayerState(0, SoundType.MUSIC, PlayMode.DEFAULT, 2);
      decoder.addListener(new EventHandler() {
         public void handle(int value) {
            ready = true;
         }

         public void clear() {
         }
      });
      ready = true;
      next = 0;
      return decoder;
   }

   /**
    * Feeds the decoder as SoundSource.fillSegments does: one chunk each time the decoder asks,
    * and after the last one the end marker, with the first chunk again at once (ready stays set
    * and the index starts over); collects the samples until the decoder has ENDED.
    */
   List<Integer> pass(SmoothingFilter decoder, byte[][] chunks) {
      List<Integer> samples = new ArrayList<>();
      for (int round = 0; round < 100000; round++) {
         if (ready && decoder.getModeSlot() != WidgetScriptOps.FULL) {
            if (next >= chunks.length) {
               decoder.setNodeHead(null);
               next = 0;
            } else {
               ByteStream chunk = new ByteStream(chunks[next++].clone());
               chunk.position = chunk.data.length * -1923831935;
               decoder.setNodeHead(chunk);
               ready = false;
            }
         }
         decoder.activate();
         ByteStream out = decoder.getNodeAt(100);
         for (int at = 0; null != out && at < out.position * -1100769151; at += 4) {
            samples.add(out.data[at] & 255 | out.data[at + 1] << 8);
         }
         if (decoder.getModeSlot() == WidgetScriptOps.ENDED) {
            return samples;
         }
      }
      throw new AssertionError("no end");
   }

   @Test
   void aRewoundStreamPlaysFromItsStart() {
      byte[] stream = stream();
      // Two segments: the first holds the headers and the first blocks.
      int size = (stream.length + 1) / 2;
      byte[][] chunks = new byte[2][];
      for (int i = 0; i < 2; i++) {
         chunks[i] = Arrays.copyOfRange(stream, i * size, Math.min(stream.length, (i + 1) * size));
      }

      SmoothingFilter decoder = decoder();
      List<Integer> first = pass(decoder, chunks);
      assertTrue(first.size() > 1000);
      // SoundSource asks for a repeat when the decoder has ENDED; it feeds on from the index it
      // holds (the first chunk went in after the end marker).
      decoder.setRewind(true);
      List<Integer> second = pass(decoder, chunks);
      assertEquals(first.size(), second.size(), "frames in the repeat");
      assertEquals(first, second);
   }

   /** Frames played when a source without a chunk cache hands the looping to the decoder (SoundSource.load). */
   int frames(byte[][] chunks, int repeats, int loopStart, int loopEnd) {
      SmoothingFilter decoder = decoder();
      decoder.setRegion(true, repeats, loopStart, loopEnd);
      return pass(decoder, chunks).size();
   }

   @Test
   void theLoopEndCutsOnlyWhileRepeatsAreLeft() {
      byte[][] chunks = {stream()};
      int whole = frames(chunks, 0, 0, 0);
      int loopStart = whole / 4;
      int loopEnd = whole / 2;
      // No repeat asked for: the loop region of the header does not shorten the sound.
      assertEquals(whole, frames(chunks, 0, loopStart, loopEnd), "played once");
      // Two repeats: up to the loop end, the region once more, then the last pass to the end.
      assertEquals(loopEnd + (loopEnd - loopStart) + (whole - loopStart), frames(chunks, 2, loopStart, loopEnd), "played three times");
   }
}
