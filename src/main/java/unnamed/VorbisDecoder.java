package unnamed;

import com.jcraft.jogg.Packet;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * Decoder of the Vorbis sound stream of an Ogg file (a video's sound). The three header packets
 * set it up; every later packet is decoded into 16-bit samples, one row per channel, and queued
 * as an AudioBuffer stamped with the stream time at its end. The Vorbis codec itself is JOrbis's.
 */
public class VorbisDecoder extends StreamDecoder {

	final Info info;

	final Comment comment;

	DspState dsp;

	Block block;

	/**
	 * Made once the identification header gives the channel count.
	 */
	SampleQueue buffer;

	/**
	 * Samples per channel decoded so far.
	 */
	long samplesDecoded;

	VorbisDecoder(OggStreamState state) {
		super(state);
		this.info = new Info();
		this.info.init();
		this.comment = new Comment();
		this.comment.init();
	}

	/**
	 * The first three packets of the stream are its headers; counter has not yet counted this one.
	 */
	@Override
	void decodePacket(OggPacket packet, byte dummy) {
		int index = this.counter * -434715967;
		if (0 == index) {
			this.handleHeader(packet);
		} else if (1 == index) {
			this.handleComment(packet);
		} else if (2 == index) {
			this.handleSetup(packet);
		} else {
			this.handleData(packet);
		}
	}

	/**
	 * JOrbis's copy of the packet. The first packet of the stream is marked as its beginning.
	 */
	Packet toPacket(OggPacket packet) {
		byte[] data = packet.getData();
		Packet copy = new Packet();
		copy.packet_base = data;
		copy.packet = 0;
		copy.bytes = data.length;
		copy.b_o_s = 0 == this.counter * -434715967 ? 1 : 0;
		copy.granulepos = -1L;
		copy.packetno = (long) (this.counter * -434715967);
		return copy;
	}

	@Override
	void handleHeader(OggPacket packet) {
		if (this.info.synthesis_headerin(this.comment, this.toPacket(packet)) < 0) {
			throw new IllegalStateException();
		}

		this.buffer = new SampleQueue(this.info.channels);
	}

	@Override
	void handleComment(OggPacket packet) {
		if (this.info.synthesis_headerin(this.comment, this.toPacket(packet)) < 0) {
			throw new IllegalStateException();
		}
	}

	/**
	 * The setup header is the last one: decoding can start after it.
	 */
	@Override
	void handleSetup(OggPacket packet) {
		if (this.info.synthesis_headerin(this.comment, this.toPacket(packet)) < 0) {
			throw new IllegalStateException();
		}

		this.dsp = new DspState();
		this.dsp.synthesis_init(this.info);
		this.block = new Block(this.dsp);
	}

	/**
	 * Decodes one audio packet. Samples are clamped to the 16-bit range.
	 */
	@Override
	void handleData(OggPacket packet) {
		if (null == this.dsp) {
			return;
		}

		if (this.block.synthesis(this.toPacket(packet)) == 0) {
			this.dsp.synthesis_blockin(this.block);
		}

		float[][][] pcm = new float[1][][];
		int[] offsets = new int[this.info.channels];

		for (int count = this.dsp.synthesis_pcmout(pcm, offsets); count > 0; count = this.dsp.synthesis_pcmout(pcm, offsets)) {
			int decoded = count;
			// The last packet's granule position gives the stream's length in samples; the padding
			// past it is dropped.
			if (packet.isEndOfStream() && packet.getGranulePosition() >= 0L && this.samplesDecoded + (long) count > packet.getGranulePosition()) {
				count = (int) Math.max(0L, packet.getGranulePosition() - this.samplesDecoded);
			}
			if (0 == count) {
				this.dsp.synthesis_read(decoded);
				continue;
			}
			this.samplesDecoded += (long) count;
			AudioBuffer out = this.buffer.getCachedBuffer(count, (double) this.samplesDecoded / (double) this.info.rate);

			for (int channel = 0; channel < this.info.channels; ++channel) {
				float[] samples = pcm[0][channel];
				short[] row = out.heights[channel];

				for (int i = 0; i < count; ++i) {
					int value = (int) (samples[offsets[channel] + i] * 32767.0F);
					row[i] = (short) (value > 32767 ? 32767 : value < -32768 ? -32768 : value);
				}
			}

			this.buffer.enqueue(out, 0);
			this.dsp.synthesis_read(decoded);
		}

	}

	/**
	 * Lets go of the codec state.
	 */
	@Override
	void seek(int dummy) {
		if (null != this.block) {
			this.block.clear();
		}

		if (null != this.dsp) {
			this.dsp.clear();
		}

		this.info.clear();
	}

	/**
	 * The end of the stream: nothing more will be decoded.
	 */
	@Override
	void finish() {
		this.dsp = null;
	}

	/**
	 * The number of decoded buffers waiting in the queue.
	 */
	int getAvailableSamples(int dummy) {
		return null == this.buffer ? 0 : this.buffer.getCount(0);
	}

	/**
	 * The stream time, in seconds, of the sound decoded so far.
	 */
	double getGranuleTime(int dummy) {
		return 0 == this.info.rate ? 0.0D : (double) this.samplesDecoded / (double) this.info.rate;
	}

	SampleQueue getBuffer(byte dummy) {
		return this.buffer;
	}
}
