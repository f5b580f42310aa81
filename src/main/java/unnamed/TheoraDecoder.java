package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * Stand-in for the decoder of the Theora video stream of an Ogg file, whose codec is the maker's
 * native video library. No served package decodes Theora, so no picture is made: getImage always
 * reports no frame. The stream is still timed for real: the identification header gives the frame
 * rate and the picture size, and each data packet is one frame, so the playback clock and the
 * pacing of OggMediaDecoder run as with a real decoder.
 */
public class TheoraDecoder extends StreamDecoder {

	/** Frame rate numerator and denominator from the identification header. */
	long rateNumerator;
	long rateDenominator;
	int width;
	int height;
	/** Set once the third (setup) header has been read; frames follow. */
	boolean ready;
	/** Frames taken so far. */
	long frames;
	/** Wall-clock time, in ms, at which the latest frame was taken. */
	double timestamp;

	TheoraDecoder(OggStreamState state) {
		super(state);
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
	 * The identification header: 0x80 "theora", 3 version bytes, the frame size in macroblocks
	 * (2 x u16), the picture size (2 x u24), its offset (2 x u8), then the frame rate as u32
	 * numerator and u32 denominator.
	 */
	@Override
	void handleHeader(OggPacket packet) {
		byte[] data = packet.getData();
		if (data.length < 30 || (data[0] & 0xff) != 0x80) {
			throw new IllegalStateException();
		}
		this.width = readUnsigned(data, 14, 3);
		this.height = readUnsigned(data, 17, 3);
		this.rateNumerator = readUnsigned(data, 22, 4) & 0xffffffffL;
		this.rateDenominator = readUnsigned(data, 26, 4) & 0xffffffffL;
	}

	private static int readUnsigned(byte[] data, int offset, int length) {
		int value = 0;
		for (int i = 0; i < length; i++) {
			value = value << 8 | (data[offset + i] & 0xff);
		}
		return value;
	}

	@Override
	void handleComment(OggPacket packet) {
		if ((packet.getData()[0] & 0xff) != 0x81) {
			throw new IllegalStateException();
		}
	}

	@Override
	void handleSetup(OggPacket packet) {
		if ((packet.getData()[0] & 0xff) != 0x82) {
			throw new IllegalStateException();
		}
		this.ready = true;
	}

	/**
	 * One data packet is one frame (an empty packet repeats the previous frame, and is timed the
	 * same way).
	 */
	@Override
	void handleData(OggPacket packet) {
		if (!this.ready) {
			return;
		}
		this.frames++;
		this.timestamp = (double) TimeUtil.nowAdjustedChecked(0);
	}

	@Override
	void seek(int dummy) {
		this.frames = 0L;
		this.timestamp = 0.0D;
	}

	@Override
	void finish() {
		this.ready = false;
	}

	/** True once the headers are read and frames are being taken. */
	boolean isActive(int dummy) {
		return this.ready;
	}

	/** Frames per second, 0 while the rate is unknown. */
	double getFrameRate(short dummy) {
		return 0L == this.rateDenominator ? 0.0D : (double) this.rateNumerator / (double) this.rateDenominator;
	}

	/** The stream time, in seconds, of the frames taken so far. */
	double getFrameTime(short dummy) {
		double rate = this.getFrameRate((short) 0);
		return 0.0D == rate ? 0.0D : (double) this.frames / rate;
	}

	/** The wall-clock time, in ms, at which the latest frame was taken. */
	double getTimestamp(int dummy) {
		return this.timestamp;
	}

	/** No picture is decoded by this stand-in, so there is never a frame to show. */
	Object getImage(ImageFactory factory, byte dummy) {
		return null;
	}
}
