package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * The decoder of an Ogg stream of a kind the client does not play. It takes the stream's packets
 * so that they leave the stream state, and drops them.
 */
public class NoOpDecoder extends StreamDecoder {

	NoOpDecoder(OggStreamState state) {
		super(state);
	}

	@Override
	void handleHeader(OggPacket packet) {
	}

	@Override
	void decodePacket(OggPacket packet, byte dummy) {
	}

	@Override
	void seek(int dummy) {
	}

	@Override
	void handleData(OggPacket packet) {
	}

	@Override
	void handleComment(OggPacket packet) {
	}

	@Override
	void handleSetup(OggPacket packet) {
	}

	@Override
	void finish() {
	}
}
