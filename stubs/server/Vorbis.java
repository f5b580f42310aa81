package server;

import java.io.ByteArrayOutputStream;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;

/**
 * Part of the stand-in update server's data set (not the maker's code): the stream of a sound as
 * the client's sound sources decode it (SoundJob puts it in their container), an Ogg Vorbis stream
 * (SmoothingFilter: JOrbis's Ogg framing, the project's own Vorbis decoder). The plainest stream
 * that carries notes: mono, 22050 Hz, one block
 * size of 256 samples; the setup holds three codebooks (the floor's values: 128 of 7 bits; the
 * residue's classes: 2 of 1 bit; the residue's values: -1, 0 and 1), one floor of type 1 (one
 * partition of two points at 32 and 96), one residue of type 1 over the 128 bins (partitions of
 * 8, class 0 silent, class 1 one value a bin), one mapping and one mode. Each audio packet draws a
 * flat floor and one bin set to 1: a note of bin * 22050 / 256 Hz for 128 samples.
 */
final class Vorbis {

	static final int RATE = 22050;
	static final int BLOCK = 256;

	/** Bits least significant first, as the Vorbis packets hold them. */
	static final class Bits {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current;
		int used;

		Bits put(int value, int count) {
			for (int i = 0; i < count; i++) {
				current |= (value >> i & 1) << used;
				if (++used == 8) {
					out.write(current);
					current = 0;
					used = 0;
				}
			}
			return this;
		}

		/** A Huffman codeword, its first bit the top one. */
		Bits code(int codeword, int length) {
			for (int i = length - 1; i >= 0; i--) {
				put(codeword >> i & 1, 1);
			}
			return this;
		}

		Bits header(int type) {
			put(type, 8);
			for (char c : "vorbis".toCharArray()) {
				put(c, 8);
			}
			return this;
		}

		byte[] bytes() {
			if (used > 0) {
				out.write(current);
			}
			return out.toByteArray();
		}
	}

	/** A codebook's header: its dimensions, its entries' lengths (all one length unless given), no lookup unless added. */
	static void codebook(Bits bits, int dimensions, int[] lengths) {
		bits.put(0x564342, 24).put(dimensions, 16).put(lengths.length, 24).put(0, 1).put(0, 1);
		for (int length : lengths) {
			bits.put(length - 1, 5);
		}
	}

	static int[] lengths(int entries, int length) {
		int[] lengths = new int[entries];
		java.util.Arrays.fill(lengths, length);
		return lengths;
	}

	/** The stream of the notes (each a residue bin, 0 a rest), each held for the given blocks. */
	static byte[] notes(int[] bins, int blocksPerNote) {
		java.util.List<byte[]> packets = new java.util.ArrayList<>();
		packets.add(new Bits().header(1).put(0, 32).put(1, 8).put(RATE, 32).put(0, 32).put(0, 32).put(0, 32)
				.put(8, 4).put(8, 4).put(1, 1).bytes());
		packets.add(new Bits().header(3).put(0, 32).put(0, 32).put(1, 1).bytes());
		Bits setup = new Bits().header(5).put(3 - 1, 8);
		codebook(setup, 1, lengths(128, 7));
		setup.put(0, 4);
		codebook(setup, 1, lengths(2, 1));
		setup.put(0, 4);
		codebook(setup, 1, new int[] {1, 2, 2});
		// Lookup 1: the minimum -1 and the step 1 (Vorbis floats), 2-bit multiplicands 1, 0, 2: the
		// entries (codewords "0", "10", "11") are 0, -1 and 1.
		setup.put(1, 4).put(0x80000000 | 788 << 21 | 1, 32).put(788 << 21 | 1, 32).put(2 - 1, 4).put(0, 1).put(1, 2).put(0, 2).put(2, 2);
		setup.put(0, 6).put(0, 16); // one time-domain transform
		setup.put(0, 6).put(1, 16).put(1, 5).put(0, 4).put(1, 3).put(0, 2).put(0 + 1, 8).put(1, 2).put(7, 4).put(32, 7).put(96, 7);
		setup.put(0, 6).put(1, 16).put(0, 24).put(BLOCK / 2, 24).put(8 - 1, 24).put(2 - 1, 6).put(1, 8);
		setup.put(0, 3).put(0, 1).put(1, 3).put(0, 1).put(2, 8); // class 0 no book, class 1 book 2 in pass 0
		setup.put(0, 6).put(0, 16).put(0, 1).put(0, 1).put(0, 2).put(0, 8).put(0, 8).put(0, 8);
		setup.put(0, 6).put(0, 1).put(0, 32).put(0, 8).put(1, 1);
		packets.add(setup.bytes());
		for (int bin : bins) {
			for (int n = 0; n < blocksPerNote; n++) {
				// The mode (one: no bits); the floor: used, both ends 110, the two points as predicted (entry 0).
				Bits audio = new Bits().put(0, 1).put(1, 1).put(110, 7).put(110, 7).code(0, 7).code(0, 7);
				for (int partition = 0; partition < BLOCK / 2 / 8; partition++) {
					boolean sounding = bin > 0 && bin / 8 == partition;
					audio.code(sounding ? 1 : 0, 1);
					for (int k = 0; sounding && k < 8; k++) {
						if (partition * 8 + k == bin) {
							audio.code(3, 2);
						} else {
							audio.code(0, 1);
						}
					}
				}
				packets.add(audio.bytes());
			}
		}
		StreamState ogg = new StreamState();
		ogg.init(1);
		Page page = new Page();
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		int last = packets.size() - 1;
		for (int i = 0; i <= last; i++) {
			Packet packet = new Packet();
			packet.packet_base = packets.get(i);
			packet.packet = 0;
			packet.bytes = packets.get(i).length;
			packet.b_o_s = i == 0 ? 1 : 0;
			packet.e_o_s = i == last ? 1 : 0;
			packet.granulepos = i == last ? (long) (last - 3) * BLOCK / 2 : -1;
			packet.packetno = i;
			ogg.packetin(packet);
			while (i == 2 || i == last ? ogg.flush(page) != 0 : ogg.pageout(page) != 0) {
				file.write(page.header_base, page.header, page.header_len);
				file.write(page.body_base, page.body, page.body_len);
			}
		}
		return file.toByteArray();
	}
}
