package jagtheora.ogg;

import java.util.Arrays;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.StreamState;

/**
 * Stand-in for the Ogg part of the maker's video library (jagtheora): one logical stream, which
 * takes in its pages and gives out its packets (JOrbis's com.jcraft.jogg.StreamState). A peeked
 * packet is held, as a copy, until the next packetOut takes it.
 */
public class OggStreamState {

	private final StreamState stream = new StreamState();
	private Packet peeked;

	public OggStreamState(int serial) {
		stream.init(serial);
	}

	/** Takes in a page of this stream. False when the page is not this stream's or is malformed. */
	public boolean pageIn(OggPage page) {
		return stream.pagein(page.page) == 0;
	}

	/**
	 * Fills packet with the next packet and takes it out of the stream: 1 when there was one, 0
	 * when more pages are needed, -1 when a gap in the data was found.
	 */
	public int packetOut(OggPacket packet) {
		if (peeked != null) {
			packet.set(peeked);
			peeked = null;
			return 1;
		}
		return stream.packetout(packet.packet);
	}

	/** Fills packet with the next packet but leaves it in the stream; the results are as packetOut's. */
	public int packetPeek(OggPacket packet) {
		if (peeked == null) {
			Packet next = new Packet();
			int result = stream.packetout(next);
			if (result != 1) {
				return result;
			}
			// The stream may move its bytes when the next page comes in, so the held packet keeps
			// its own copy.
			next.packet_base = Arrays.copyOfRange(next.packet_base, next.packet, next.packet + next.bytes);
			next.packet = 0;
			peeked = next;
		}
		packet.set(peeked);
		return 1;
	}

	/** Frees the bytes held. */
	public void b() {
		stream.clear();
		peeked = null;
	}
}
