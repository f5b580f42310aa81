package jagtheora.ogg;

import java.util.Arrays;

import com.jcraft.jogg.Packet;

/**
 * Stand-in for the Ogg part of the maker's video library (jagtheora): one packet of a logical
 * stream, filled by OggStreamState (JOrbis's com.jcraft.jogg.Packet).
 */
public class OggPacket {

	final Packet packet = new Packet();

	/** A copy of the packet's bytes. */
	public byte[] getData() {
		return Arrays.copyOfRange(packet.packet_base, packet.packet, packet.packet + packet.bytes);
	}

	/** True for a Theora header packet: a type byte with the top bit set, then "theora". */
	public boolean isTheora() {
		return isHeader(0x80, "theora");
	}

	/** True for a Vorbis header packet: an odd type byte, then "vorbis". */
	public boolean isVorbis() {
		return isHeader(1, "vorbis");
	}

	private boolean isHeader(int typeBit, String codec) {
		if (packet.bytes < 7 || (packet.packet_base[packet.packet] & typeBit) == 0) {
			return false;
		}
		for (int i = 0; i < 6; i++) {
			if (packet.packet_base[packet.packet + 1 + i] != codec.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	/** The granule position of the page that ends with this packet, -1 if none. */
	public long getGranulePosition() {
		return packet.granulepos;
	}

	/** True for the last packet of its logical stream. */
	public boolean isEndOfStream() {
		return 0 != packet.e_o_s;
	}

	void set(Packet from) {
		packet.packet_base = from.packet_base;
		packet.packet = from.packet;
		packet.bytes = from.bytes;
		packet.b_o_s = from.b_o_s;
		packet.e_o_s = from.e_o_s;
		packet.granulepos = from.granulepos;
		packet.packetno = from.packetno;
	}

	/** Lets go of the packet's bytes. */
	public void b() {
		packet.packet_base = null;
		packet.bytes = 0;
	}
}
