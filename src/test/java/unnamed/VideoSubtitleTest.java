/*
 * Builds an Ogg Kate subtitle stream in memory with the jogg library and plays it through a
 * cutscene decoder fed 37 bytes per read. The test then checks that the subtitle keeps its text,
 * start and end. Times are at rate 1000/1, so a start of 1500 and a duration of 2000 come out as
 * 1.5 and 3.5 seconds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class VideoSubtitleTest {

    /** One Ogg Kate stream: the id header (rate 1000/1, language "en", category "SUB"), eight more headers, one text. */
    static byte[] kateOgg(String text, long start, long duration) {
        ByteBuffer id = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        id.put((byte) 0x80).put("kate\0\0\0".getBytes(StandardCharsets.US_ASCII)).put(8, (byte) 0).put(9, (byte) 6).put(10, (byte) 9);
        id.putInt(24, 1000).putInt(28, 1).put(32, (byte) 'e').put(33, (byte) 'n').put(48, (byte) 'S').put(49, (byte) 'U').put(50, (byte) 'B');
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        // The text packet is 29 bytes plus the text: a type byte 0, three longs for start,
        // duration and zero (24 bytes), and a 4-byte length. "Café at dawn" is 13 UTF-8 bytes,
        // giving 42.
        ByteBuffer data = ByteBuffer.allocate(29 + utf8.length).order(ByteOrder.LITTLE_ENDIAN);
        data.put((byte) 0).putLong(start).putLong(duration).putLong(0).putInt(utf8.length).put(utf8);
        StreamState out = new StreamState();
        out.init(7);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Packet 0 is the id header and packets 1 to 8 are headers 0x81 to 0x88 with only the kate
        // magic. Packet 9 is the text; only it carries a granule position (the start), and it ends
        // the stream.
        for (int n = 0; n <= 9; n++) {
            byte[] bytes = n == 0 ? id.array() : n < 9 ? new byte[] {(byte) (0x80 + n), 'k', 'a', 't', 'e', 0, 0, 0} : data.array();
            Packet packet = new Packet();
            packet.packet_base = bytes;
            packet.bytes = bytes.length;
            packet.b_o_s = n == 0 ? 1 : 0;
            packet.e_o_s = n == 9 ? 1 : 0;
            packet.packetno = n;
            packet.granulepos = n < 9 ? 0 : start;
            out.packetin(packet);
            // A page is flushed after every packet except packet 1, which therefore shares a page
            // with packet 2.
            for (Page page = new Page(); n != 1 && out.flush(page) != 0; page = new Page()) {
                file.write(page.header_base, page.header, page.header_len);
                file.write(page.body_base, page.body, page.body_len);
            }
        }
        return file.toByteArray();
    }

    /** A cutscene's Kate track, read in small pieces to its end, shows its subtitle with its start and end time. */
    @Test
    void theSubtitleOfAKateTrackIsShownWithItsTimes() throws Exception {
        FeatureRegistry savedHandler = Dispatcher.handler;
        try {
            // A provider is installed only when none is registered, and the finally block restores
            // the saved handler.
            if (!Dispatcher.hasHandler()) {
                ValueMode.setProvider(new SharedState(null), (byte) 0);
            }
            ByteArrayInputStream in = new ByteArrayInputStream(kateOgg("Caf\u00e9 at dawn", 1500, 2000));
            OggMediaDecoder video = new OggMediaDecoder(64) {
                int readFrom(byte[] image) { return readInto(image, 0); }
                int readInto(byte[] image, int i) { return in.read(image, 0, 37); }
            };
            video.setCurrentKate("en");
            // The loop stops after 100 pumps in case the decoder never reports its end.
            for (int calls = 0; calls < 100 && !video.isFinished(0); calls++) {
                video.pumpPackets((byte) 0);
            }
            assertEquals("Caf\u00e9 at dawn", video.getKateStream().getComment((byte) 0));
            assertEquals(1.5f, video.getKateStream().getStart());
            assertEquals(3.5f, video.getKateStream().getEndTime(0));
        } finally {
            Dispatcher.handler = savedHandler;
        }
    }
}
