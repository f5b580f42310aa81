package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;

/**
 * The streaming Vorbis decoder of one sound source. The source hands it the compressed stream
 * chunk by chunk (setNodeHead; null marks the end of the stream), activate decodes, and getNodeAt
 * takes the decoded samples out, interleaved, in the format that setPlayerState chose. The Ogg
 * framing is JOrbis's (com.jcraft.jogg); the Vorbis decode is the project's own. The decoder is
 * also the Vorbis stream state that the header and residue readers take: a reader of a packet's
 * bits, least significant bit of each byte first, with the stream's channel count and codebooks.
 */
public class SmoothingFilter implements SoundFilter {

	/**
	 * getModeSlot's value while a stream is open and neither full nor ended.
	 */
	static final WidgetScriptOps DECODING = WidgetScriptOps.SLOT_A;

	/**
	 * The floor's amplitude for each of the 256 floor values: 0.546875 dB a step, 255 giving 1.
	 */
	static final float[] INVERSE_DB = new float[256];

	static {
		for (int i = 0; i < 256; ++i) {
			INVERSE_DB[i] = (float) Math.exp((double) (i - 255) * 0.546875D * Math.log(10.0D) / 20.0D);
		}
	}

	byte[] data;

	int position;

	/**
	 * The next bit to read in data[position], 0 for the lowest.
	 */
	int bit;

	/**
	 * The end of the packet in data: reading past it throws.
	 */
	int end;

	int channels;

	Codebook[] codebooks;

	/**
	 * How many seconds of decoded sound are held at most before the decoder is FULL.
	 */
	final float bufferSeconds;

	/**
	 * The output rate; 0 keeps the stream's own rate.
	 */
	int outputRate;

	SoundType format = SoundType.DEFAULT;

	PlayMode outputMode = PlayMode.DEFAULT;

	int outputChannels = 2;

	final List listeners = new ArrayList();

	WidgetScriptOps mode = WidgetScriptOps.STOPPED;

	/**
	 * False while paused: activate then decodes nothing.
	 */
	boolean enabled = true;

	boolean muted;

	/**
	 * The Ogg framing of the stream; null while no stream is open.
	 */
	SyncState sync;

	/**
	 * The chunks given after the end marker: the stream's next pass, taken up by restart.
	 */
	SyncState next;

	StreamState stream;

	final Page page = new Page();

	final Packet packet = new Packet();

	boolean serialKnown;

	/**
	 * Header packets read so far; the stream is set up at 3.
	 */
	int headers;

	boolean inputEnded;

	boolean streamEnded;

	int sampleRate;

	final int[] blockSizes = new int[2];

	Floor[] floors;

	ResidueDecoder[] residues;

	VorbisFloorReader[] mappings;

	boolean[] modeLong;

	int[] modeMappings;

	/**
	 * The last block's windowed samples, one row per channel, for the overlap with the next.
	 */
	float[][] previous;

	int previousSize;

	/**
	 * Frames produced since the stream (or the loop) began.
	 */
	long framesDecoded;

	/**
	 * Decoded frames waiting, interleaved by output channel, at the stream's rate. queueRead is
	 * the read position in frames (fractional when the output rate differs).
	 */
	float[] queue = new float[0];

	int queueFrames;

	double queueRead;

	/**
	 * Looping by the decoder itself (setRegion): the repeats left (negative for no limit), the
	 * frame each repeat starts from and the frame where a pass ends (0 for the stream's end).
	 */
	boolean looping;

	int repeats;

	int loopStart;

	int loopEnd;

	/**
	 * Frames still to drop at the start of a repeat.
	 */
	int skipFrames;

	SmoothingFilter(float bufferSeconds) {
		this.bufferSeconds = bufferSeconds;
	}

	SmoothingFilter() {
		this(2.0F);
	}

	/**
	 * Starts reading a packet at offset.
	 */
	void setData(byte[] data, int offset) {
		this.data = data;
		this.position = offset;
		this.bit = 0;
		this.end = data.length;
	}

	int readBit() {
		if (this.position >= this.end) {
			throw new IllegalStateException("end of packet");
		}

		int value = this.data[this.position] >> this.bit & 1;
		if (++this.bit == 8) {
			this.bit = 0;
			++this.position;
		}

		return value;
	}

	/**
	 * Reads count bits (0 to 32), the first read being the lowest bit of the value.
	 */
	int readBits(int count) {
		int value = 0;

		for (int i = 0; i < count; ++i) {
			value |= this.readBit() << i;
		}

		return value;
	}

	/**
	 * The stream's channel count.
	 */
	@Override
	public int getSize() {
		return this.channels;
	}

	/**
	 * Takes the next chunk of the compressed stream: its first position bytes. A null chunk marks
	 * the end of the stream. The first chunk after clearNodes opens a new stream.
	 */
	@Override
	public void setNodeHead(ByteStream chunk) {
		if (null == this.sync) {
			this.sync = new SyncState();
			this.stream = new StreamState();
			this.serialKnown = false;
			this.mode = DECODING;
		}

		if (null == chunk) {
			this.inputEnded = true;
			return;
		}

		if (this.inputEnded && null == this.next) {
			this.next = new SyncState();
		}

		SyncState target = this.inputEnded ? this.next : this.sync;
		int length = chunk.position * -1100769151;
		int at = target.buffer(length);
		System.arraycopy(chunk.data, 0, target.data, at, length);
		target.wrote(length);
	}

	/**
	 * Decodes what the chunks taken so far hold, until the decoded sound fills the buffer. When
	 * the input runs out the listeners are asked for the next chunk; at the end of the stream the
	 * decoder loops (setRegion) or ends.
	 */
	@Override
	public void activate() {
		if (!this.enabled || null == this.sync) {
			return;
		}

		while (!this.streamEnded && !this.isFull()) {
			int result = this.stream.packetout(this.packet);
			if (1 == result) {
				this.decodePacket();
			} else if (0 == result) {
				int paged = this.sync.pageout(this.page);
				if (1 == paged) {
					if (!this.serialKnown || this.page.bos() != 0) {
						this.stream.init(this.page.serialno());
						this.serialKnown = true;
					}

					this.stream.pagein(this.page);
				} else if (0 == paged) {
					if (!this.inputEnded) {
						this.requestInput();
						break;
					}

					this.endOfInput();
				}
			}
		}

		this.updateMode();
	}

	/**
	 * At the end of the input a decoder that loops and has repeats left starts over from
	 * loopStart; otherwise the stream has ended.
	 */
	void endOfInput() {
		if (this.looping && 0 != this.repeats) {
			if (this.repeats > 0) {
				--this.repeats;
			}

			this.restart();
			this.skipFrames = this.loopStart;
		} else {
			this.streamEnded = true;
		}
	}

	/**
	 * Takes the stream from its start again, keeping its set-up and the chunks given after the end marker.
	 */
	void restart() {
		this.sync = null != this.next ? this.next : new SyncState();
		this.next = null;
		this.stream = new StreamState();
		this.serialKnown = false;
		this.inputEnded = false;
		this.streamEnded = false;
		this.previousSize = 0;
		this.framesDecoded = 0L;
		this.skipFrames = 0;
		this.mode = DECODING;
		this.requestInput();
	}

	void requestInput() {
		for (int i = 0; i < this.listeners.size(); ++i) {
			((EventHandler) this.listeners.get(i)).handle(0);
		}
	}

	boolean isFull() {
		return this.sampleRate > 0 && (float) this.queueFrames - (float) this.queueRead >= this.bufferSeconds * (float) this.sampleRate;
	}

	void updateMode() {
		if (null == this.sync) {
			this.mode = WidgetScriptOps.STOPPED;
		} else if (this.isFull()) {
			this.mode = WidgetScriptOps.FULL;
		} else if (this.streamEnded && this.getAvailable() <= 0) {
			this.mode = WidgetScriptOps.ENDED;
		} else {
			this.mode = DECODING;
		}
	}

	/**
	 * The three header packets set the stream up; a header packet met again after a restart is
	 * passed over.
	 */
	void decodePacket() {
		this.data = this.packet.packet_base;
		this.position = this.packet.packet;
		this.bit = 0;
		this.end = this.packet.packet + this.packet.bytes;
		if (this.headers < 3) {
			int type = this.readBits(8);
			this.position += 6;
			if (1 == type && 0 == this.headers) {
				this.readBits(32);
				this.channels = this.readBits(8);
				this.sampleRate = this.readBits(32);
				this.position += 12;
				this.blockSizes[0] = 1 << this.readBits(4);
				this.blockSizes[1] = 1 << this.readBits(4);
				if (0 == this.channels || 0 == this.sampleRate) {
					throw new IllegalStateException();
				}
			} else if (5 == type && 2 == this.headers) {
				this.readSetup();
			} else if (3 != type || 1 != this.headers) {
				throw new IllegalStateException();
			}

			++this.headers;
		} else if (this.packet.bytes > 0 && (this.data[this.position] & 1) == 0) {
			this.decodeAudio();
		}
	}

	/**
	 * The setup header: codebooks, the unused time domain, floors (type 1), residues, mappings
	 * and modes.
	 */
	void readSetup() {
		this.codebooks = new Codebook[this.readBits(8) + 1];

		for (int i = 0; i < this.codebooks.length; ++i) {
			this.codebooks[i] = new Codebook(this);
		}

		for (int i = this.readBits(6) + 1; i > 0; --i) {
			this.readBits(16);
		}

		this.floors = new Floor[this.readBits(6) + 1];

		for (int i = 0; i < this.floors.length; ++i) {
			if (1 != this.readBits(16)) {
				throw new IllegalStateException();
			}

			this.floors[i] = new Floor(this);
		}

		this.residues = new ResidueDecoder[this.readBits(6) + 1];

		for (int i = 0; i < this.residues.length; ++i) {
			this.residues[i] = new ResidueDecoder();
			this.residues[i].readHeader(this);
		}

		this.mappings = new VorbisFloorReader[this.readBits(6) + 1];

		for (int i = 0; i < this.mappings.length; ++i) {
			this.mappings[i] = new VorbisFloorReader();
			this.mappings[i].decode(this);
		}

		int modes = this.readBits(6) + 1;
		this.modeLong = new boolean[modes];
		this.modeMappings = new int[modes];

		for (int i = 0; i < modes; ++i) {
			this.modeLong[i] = this.readBit() != 0;
			this.readBits(32);
			this.modeMappings[i] = this.readBits(8);
		}

		if (0 == this.readBit()) {
			throw new IllegalStateException();
		}
	}

	/**
	 * One audio packet: floors, residues, channel uncoupling, the inverse MDCT and the window,
	 * then the overlap with the block before gives the frames between the two blocks' centres.
	 * A packet that ends early keeps what was read before its end.
	 */
	void decodeAudio() {
		this.readBit();
		int modeIndex = this.readBits(Codebook.ilog(this.modeLong.length - 1));
		boolean isLong = this.modeLong[modeIndex];
		int size = this.blockSizes[isLong ? 1 : 0];
		boolean previousLong = isLong && this.readBit() != 0;
		boolean nextLong = isLong && this.readBit() != 0;
		VorbisFloorReader mapping = this.mappings[this.modeMappings[modeIndex]];
		int half = size / 2;
		float[][] curves = new float[this.channels][];
		float[][] spectra = new float[this.channels][half];
		boolean[] silent = new boolean[this.channels];

		try {
			for (int channel = 0; channel < this.channels; ++channel) {
				int submap = null == mapping.mux ? 0 : mapping.mux[channel];
				curves[channel] = this.floors[mapping.floors[submap]].decode(this, half);
				silent[channel] = null == curves[channel];
			}

			for (int i = 0; i < mapping.couplingSteps; ++i) {
				if (!silent[mapping.magnitudes[i]] || !silent[mapping.angles[i]]) {
					silent[mapping.magnitudes[i]] = false;
					silent[mapping.angles[i]] = false;
				}
			}

			for (int submap = 0; submap < mapping.submapCount; ++submap) {
				this.decodeResidue(mapping, submap, half, silent, spectra);
			}
		} catch (RuntimeException e) {
			// The packet ended early: what was read stands.
		}

		for (int i = mapping.couplingSteps - 1; i >= 0; --i) {
			float[] magnitudes = spectra[mapping.magnitudes[i]];
			float[] angles = spectra[mapping.angles[i]];

			for (int j = 0; j < half; ++j) {
				float magnitude = magnitudes[j];
				float angle = angles[j];
				if (magnitude > 0.0F) {
					if (angle > 0.0F) {
						angles[j] = magnitude - angle;
					} else {
						angles[j] = magnitude;
						magnitudes[j] = magnitude + angle;
					}
				} else if (angle > 0.0F) {
					angles[j] = magnitude + angle;
				} else {
					angles[j] = magnitude;
					magnitudes[j] = magnitude - angle;
				}
			}
		}

		float[][] blocks = new float[this.channels][];
		float[] window = this.window(size, isLong, previousLong, nextLong);

		for (int channel = 0; channel < this.channels; ++channel) {
			float[] spectrum = spectra[channel];
			float[] curve = curves[channel];

			for (int j = 0; j < half; ++j) {
				spectrum[j] = null == curve ? 0.0F : spectrum[j] * curve[j];
			}

			float[] block = inverseMdct(spectrum, size);

			for (int j = 0; j < size; ++j) {
				block[j] *= window[j];
			}

			blocks[channel] = block;
		}

		if (this.previousSize > 0) {
			int count = this.previousSize / 4 + size / 4;
			int shift = this.previousSize * 3 / 4 - size / 4;
			float[][] frames = new float[this.channels][count];

			for (int channel = 0; channel < this.channels; ++channel) {
				for (int k = 0; k < count; ++k) {
					int at = this.previousSize / 2 + k;
					int current = at - shift;
					frames[channel][k] = (at < this.previousSize ? this.previous[channel][at] : 0.0F) + (current >= 0 ? blocks[channel][current] : 0.0F);
				}
			}

			// The last packet's granule position gives the stream's length in frames.
			if (0 != this.packet.e_o_s && this.packet.granulepos >= 0L && this.framesDecoded + (long) count > this.packet.granulepos) {
				count = (int) Math.max(0L, this.packet.granulepos - this.framesDecoded);
			}

			this.emit(frames, count);
		}

		this.previous = blocks;
		this.previousSize = size;
	}

	/**
	 * Decodes one submap's residue into the spectra of its channels. Type 2 interleaves all its
	 * channels into one vector.
	 */
	void decodeResidue(VorbisFloorReader mapping, int submap, int half, boolean[] silent, float[][] spectra) {
		ResidueDecoder residue = this.residues[mapping.residues[submap]];
		int count = 0;
		int[] members = new int[this.channels];

		for (int channel = 0; channel < this.channels; ++channel) {
			if (null == mapping.mux ? 0 == submap : mapping.mux[channel] == submap) {
				members[count++] = channel;
			}
		}

		if (2 == residue.dimensions) {
			boolean skip = true;

			for (int i = 0; i < count; ++i) {
				skip &= silent[members[i]];
			}

			if (skip) {
				return;
			}

			FloatBlock block = new FloatBlock(this);
			block.weights = new float[Math.max(count * half, residue.end)];
			try {
				residue.decodeResidue(new FloatBlock[] {block}, count * half, new boolean[1]);
			} finally {
				for (int i = 0; i < count; ++i) {
					for (int j = 0; j < half; ++j) {
						spectra[members[i]][j] = block.weights[j * count + i];
					}
				}
			}
		} else {
			FloatBlock[] blocks = new FloatBlock[count];
			boolean[] skip = new boolean[count];

			for (int i = 0; i < count; ++i) {
				blocks[i] = new FloatBlock(this);
				blocks[i].weights = new float[Math.max(half, residue.end)];
				skip[i] = silent[members[i]];
			}

			try {
				residue.decodeResidue(blocks, half, skip);
			} finally {
				for (int i = 0; i < count; ++i) {
					System.arraycopy(blocks[i].weights, 0, spectra[members[i]], 0, half);
				}
			}
		}
	}

	/**
	 * The Vorbis window of a block: a long block next to a short one takes the short slope on
	 * that side.
	 */
	float[] window(int size, boolean isLong, boolean previousLong, boolean nextLong) {
		float[] window = new float[size];
		int leftSize = isLong && !previousLong ? this.blockSizes[0] : size;
		int rightSize = isLong && !nextLong ? this.blockSizes[0] : size;
		int leftStart = size / 4 - leftSize / 4;
		int rightStart = size * 3 / 4 - rightSize / 4;

		for (int i = 0; i < size; ++i) {
			if (i >= leftStart && i < leftStart + leftSize / 2) {
				window[i] = slope((i - leftStart + 0.5D) / (double) (leftSize / 2));
			} else if (i >= rightStart && i < rightStart + rightSize / 2) {
				window[i] = slope((i - rightStart + 0.5D) / (double) (rightSize / 2) + 1.0D);
			} else {
				window[i] = i >= leftStart + leftSize / 2 && i < rightStart ? 1.0F : 0.0F;
			}
		}

		return window;
	}

	static float slope(double x) {
		double s = Math.sin(x * Math.PI / 2.0D);
		return (float) Math.sin(Math.PI / 2.0D * s * s);
	}

	/**
	 * The inverse MDCT: size samples from size / 2 coefficients. Only the first and third
	 * quarters are summed; the second mirrors the first with its sign turned, the fourth mirrors
	 * the third.
	 */
	static float[] inverseMdct(float[] coefficients, int size) {
		int half = size / 2;
		float[] out = new float[size];
		float[] cosines = cosineTable(size);
		int mask = 4 * size - 1;

		for (int part = 0; part < 2; ++part) {
			for (int i = part * half; i < part * half + size / 4; ++i) {
				int phase = 2 * i + 1 + half;
				double sum = 0.0D;

				for (int k = 0; k < half; ++k) {
					sum += (double) (coefficients[k] * cosines[phase * (2 * k + 1) & mask]);
				}

				out[i] = (float) sum;
				if (0 == part) {
					out[half - 1 - i] = (float) -sum;
				} else {
					out[3 * half - 1 - i] = (float) sum;
				}
			}
		}

		return out;
	}

	static float[][] cosines = new float[32][];

	/**
	 * cos(pi * m / (2 * size)) for m below 4 * size, kept per block size.
	 */
	static synchronized float[] cosineTable(int size) {
		int index = Codebook.ilog(size);
		if (null == cosines[index]) {
			float[] table = new float[4 * size];

			for (int m = 0; m < table.length; ++m) {
				table[m] = (float) Math.cos(Math.PI * (double) m / (double) (2 * size));
			}

			cosines[index] = table;
		}

		return cosines[index];
	}

	/**
	 * Queues count decoded frames, after the frames a repeat skips and before the end of a loop
	 * pass, in the output channels (a mono stream fills them all).
	 */
	void emit(float[][] frames, int count) {
		int from = Math.min(count, this.skipFrames);
		this.skipFrames -= from;
		if (this.looping && 0 != this.repeats && this.loopEnd > 0 && this.framesDecoded + (long) count > (long) this.loopEnd) {
			count = (int) Math.max((long) from, (long) this.loopEnd - this.framesDecoded);
		}

		this.framesDecoded += (long) count;
		int taken = Math.min((int) this.queueRead, this.queueFrames);
		int length = (this.queueFrames - taken + count - from) * this.outputChannels;
		if (length > this.queue.length) {
			float[] grown = new float[Math.max(length, 2 * this.queue.length)];
			System.arraycopy(this.queue, taken * this.outputChannels, grown, 0, (this.queueFrames - taken) * this.outputChannels);
			this.queue = grown;
		} else {
			System.arraycopy(this.queue, taken * this.outputChannels, this.queue, 0, (this.queueFrames - taken) * this.outputChannels);
		}

		this.queueFrames -= taken;
		this.queueRead -= (double) taken;

		for (int k = from; k < count; ++k) {
			for (int channel = 0; channel < this.outputChannels; ++channel) {
				this.queue[this.queueFrames * this.outputChannels + channel] = this.muted ? 0.0F : frames[Math.min(channel, this.channels - 1)][k];
			}

			++this.queueFrames;
		}
	}

	int outputRate() {
		return this.outputRate > 0 ? this.outputRate : this.sampleRate;
	}

	/**
	 * How far the queue's read position moves for each output frame.
	 */
	double step() {
		return this.sampleRate > 0 ? (double) this.sampleRate / (double) this.outputRate() : 1.0D;
	}

	/**
	 * The decoded frames ready, in output frames.
	 */
	@Override
	public int getAvailable() {
		return Math.max(0, (int) Math.ceil(((double) this.queueFrames - this.queueRead) / this.step()));
	}

	/**
	 * Takes up to frames decoded frames out, as samples of the chosen width (16-bit little-endian
	 * or 8-bit, signed) in a stream whose position is their length. Null when none are ready.
	 */
	@Override
	public ByteStream getNodeAt(int frames) {
		int count = Math.min(frames, this.getAvailable());
		if (count <= 0) {
			return null;
		}

		int bits = this.format.bitsPerSample * -1985704423;
		byte[] out = new byte[count * this.getFrameSize()];
		int at = 0;
		double step = this.step();

		for (int k = 0; k < count; ++k) {
			int frame = (int) this.queueRead;
			float fraction = (float) (this.queueRead - (double) frame);
			int next = Math.min(frame + 1, this.queueFrames - 1);

			for (int channel = 0; channel < this.outputChannels; ++channel) {
				float value = this.queue[frame * this.outputChannels + channel];
				value += (this.queue[next * this.outputChannels + channel] - value) * fraction;
				int sample = (int) (Math.max(-1.0F, Math.min(1.0F, value)) * 32767.0F);
				if (16 == bits) {
					out[at++] = (byte) sample;
					out[at++] = (byte) (sample >> 8);
				} else {
					out[at++] = (byte) (sample >> 8);
				}
			}

			this.queueRead += step;
		}

		ByteStream result = new ByteStream(out);
		result.position = out.length * -1923831935;
		this.updateMode();
		return result;
	}

	@Override
	public ByteStream findNode(int frames) {
		return this.getNodeAt(frames);
	}

	/**
	 * Bytes of one output frame: every output channel's sample.
	 */
	@Override
	public int getFrameSize() {
		return this.outputChannels * (this.format.bitsPerSample * -1985704423 / 8);
	}

	/**
	 * Output frames as frames of the stream's own rate.
	 */
	@Override
	public int convertFrames(int frames) {
		return (int) ((long) frames * (long) this.sampleRate / (long) Math.max(1, this.outputRate()));
	}

	/**
	 * A length in bytes at the stream's own rate as whole output frames, in bytes.
	 */
	@Override
	public int convertToBytes(int bytes) {
		int frameSize = this.getFrameSize();
		return (int) ((long) (bytes / frameSize) * (long) this.outputRate() / (long) Math.max(1, this.sampleRate)) * frameSize;
	}

	/**
	 * Open once the stream's headers have set it up.
	 */
	@Override
	public boolean isOpen() {
		return null != this.sync && this.headers >= 3;
	}

	@Override
	public SoundType getFormat() {
		return this.format;
	}

	@Override
	public PlayMode getOutputMode() {
		return this.outputMode;
	}

	/**
	 * Asked at the end of the stream when the source still has repeats: the stream is decoded
	 * from its start again.
	 */
	@Override
	public void setRewind(boolean rewind) {
		if (rewind && null != this.sync) {
			this.restart();
		}
	}

	@Override
	public WidgetScriptOps getModeSlot() {
		return this.mode;
	}

	/**
	 * The mode of a decoder with no stream.
	 */
	@Override
	public WidgetScriptOps getDefaultModeSlot() {
		return WidgetScriptOps.STOPPED;
	}

	/**
	 * Closes the stream and drops its set-up and decoded frames: the decoder is STOPPED until the
	 * next stream's first chunk.
	 */
	@Override
	public void clearNodes() {
		this.sync = null;
		this.next = null;
		this.stream = null;
		this.headers = 0;
		this.channels = 0;
		this.sampleRate = 0;
		this.codebooks = null;
		this.floors = null;
		this.residues = null;
		this.mappings = null;
		this.inputEnded = false;
		this.streamEnded = false;
		this.previousSize = 0;
		this.framesDecoded = 0L;
		this.skipFrames = 0;
		this.looping = false;
		this.flushNodes();
		this.mode = WidgetScriptOps.STOPPED;
	}

	@Override
	public void resetDisplay() {
		this.clearNodes();
	}

	/**
	 * Drops the decoded frames not yet taken.
	 */
	@Override
	public void flushNodes() {
		this.queueFrames = 0;
		this.queueRead = 0.0D;
	}

	@Override
	public void rebuildNodes() {
		this.setRewind(true);
	}

	/**
	 * The output: rate (0 for the stream's own), sample width, mode and channel count.
	 */
	@Override
	public void setPlayerState(int rate, SoundType type, PlayMode mode, int outputChannels) {
		this.outputRate = rate;
		this.format = type;
		this.outputMode = mode;
		this.outputChannels = outputChannels;
	}

	@Override
	public void setFrontState(int rate, SoundType type, PlayMode mode, int outputChannels) {
		this.setPlayerState(rate, type, mode, outputChannels);
	}

	@Override
	public void setQueuedState(int rate, SoundType type, PlayMode mode, int outputChannels) {
		this.setPlayerState(rate, type, mode, outputChannels);
	}

	@Override
	public void setFallbackState(int rate, SoundType type, PlayMode mode, int outputChannels) {
		this.setPlayerState(rate, type, mode, outputChannels);
	}

	/**
	 * Looping by the decoder: with enabled set, each end of the stream (or frame loopEnd, when
	 * above 0) starts a repeat from frame loopStart while repeats last (negative: no limit).
	 */
	@Override
	public void setRegion(boolean enabled, int repeats, int loopStart, int loopEnd) {
		this.looping = enabled;
		this.repeats = repeats;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
	}

	@Override
	public void setBounds(boolean enabled, int repeats, int loopStart, int loopEnd) {
		this.setRegion(enabled, repeats, loopStart, loopEnd);
	}

	@Override
	public void setArea(boolean enabled, int repeats, int loopStart, int loopEnd) {
		this.setRegion(enabled, repeats, loopStart, loopEnd);
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	@Override
	public void appendNode(ByteStream chunk) {
		this.setNodeHead(chunk);
	}

	@Override
	public void insertNode(ByteStream chunk) {
		this.setNodeHead(chunk);
	}

	@Override
	public void prependNode(ByteStream chunk) {
		this.setNodeHead(chunk);
	}

	@Override
	public void addListener(EventHandler handler) {
		this.listeners.add(handler);
	}

	@Override
	public void attachListener(EventHandler handler) {
		this.listeners.add(handler);
	}

	@Override
	public void removeListener(EventHandler handler) {
		this.listeners.remove(handler);
	}

	@Override
	public void detachListener(EventHandler handler) {
		this.listeners.remove(handler);
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void setPaused(boolean paused) {
		this.enabled = !paused;
	}

	/**
	 * Muted, the decoder still decodes but queues silence.
	 */
	@Override
	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	@Override
	public boolean isActive() {
		return WidgetScriptOps.STOPPED != this.mode;
	}

	@Override
	public boolean isPlaying() {
		return this.isOpen() && WidgetScriptOps.ENDED != this.mode;
	}

	@Override
	public SoundType getCurrentType() {
		return this.format;
	}

	@Override
	public SoundType getStartType() {
		return this.format;
	}

	@Override
	public SoundType getEndType() {
		return this.format;
	}

	@Override
	public SoundType getPreviousType() {
		return this.format;
	}

	@Override
	public SoundType getNextType() {
		return this.format;
	}

	@Override
	public PlayMode getCurrentMode() {
		return this.outputMode;
	}

	@Override
	public PlayMode getPreviousMode() {
		return this.outputMode;
	}

	@Override
	public PlayMode getNextMode() {
		return this.outputMode;
	}

	@Override
	public PlayMode getDefaultMode() {
		return PlayMode.DEFAULT;
	}

	/**
	 * Decoded frames waiting.
	 */
	@Override
	public int getCount() {
		return this.queueFrames - (int) this.queueRead;
	}

	/**
	 * Frames decoded since the stream began.
	 */
	@Override
	public int getLength() {
		return (int) this.framesDecoded;
	}

	@Override
	public int getTotal() {
		return (int) this.framesDecoded;
	}

	/**
	 * Frames taken out since the stream began.
	 */
	@Override
	public int getPosition() {
		return (int) this.framesDecoded - this.getCount();
	}

	/**
	 * The frames held at most before the decoder is FULL.
	 */
	@Override
	public int getCapacity() {
		return (int) (this.bufferSeconds * (float) this.sampleRate);
	}

	@Override
	public int getLimit() {
		return this.getCapacity();
	}

	@Override
	public int getRemaining() {
		return Math.max(0, this.getCapacity() - this.getCount());
	}

	@Override
	public int getChannel() {
		return this.outputChannels;
	}

	/**
	 * The waiting decoded sample at index (interleaved), as a signed 16-bit value.
	 */
	@Override
	public int getValue(int index) {
		return (int) (Math.max(-1.0F, Math.min(1.0F, this.queue[(int) this.queueRead * this.outputChannels + index])) * 32767.0F);
	}

	@Override
	public int getValueAt(int index) {
		return this.getValue(index);
	}

	@Override
	public int lookupValue(int index) {
		return this.getValue(index);
	}

	@Override
	public int readValue(int index) {
		return this.getValue(index);
	}

	@Override
	public int computeValue(int index) {
		return this.getValue(index);
	}

	/**
	 * A type 1 floor: the partition classes and their books, and the X positions of its points,
	 * with each point's neighbours below and above among those before it.
	 */
	static final class Floor {

		static final int[] RANGES = {256, 128, 86, 64};

		final int[] partitionClasses;

		final int[] classDimensions;

		final int[] classSubclasses;

		final int[] classMasterbooks;

		final int[][] subclassBooks;

		final int multiplier;

		final int[] x;

		final int[] low;

		final int[] high;

		/**
		 * The points in order of X.
		 */
		final int[] order;

		Floor(SmoothingFilter in) {
			this.partitionClasses = new int[in.readBits(5)];
			int classes = 0;

			for (int i = 0; i < this.partitionClasses.length; ++i) {
				this.partitionClasses[i] = in.readBits(4);
				classes = Math.max(classes, this.partitionClasses[i] + 1);
			}

			this.classDimensions = new int[classes];
			this.classSubclasses = new int[classes];
			this.classMasterbooks = new int[classes];
			this.subclassBooks = new int[classes][];

			for (int c = 0; c < classes; ++c) {
				this.classDimensions[c] = in.readBits(3) + 1;
				this.classSubclasses[c] = in.readBits(2);
				if (0 != this.classSubclasses[c]) {
					this.classMasterbooks[c] = in.readBits(8);
				}

				this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];

				for (int j = 0; j < this.subclassBooks[c].length; ++j) {
					this.subclassBooks[c][j] = in.readBits(8) - 1;
				}
			}

			this.multiplier = in.readBits(2) + 1;
			int rangeBits = in.readBits(4);
			int count = 2;

			for (int i = 0; i < this.partitionClasses.length; ++i) {
				count += this.classDimensions[this.partitionClasses[i]];
			}

			this.x = new int[count];
			this.x[1] = 1 << rangeBits;
			int at = 2;

			for (int i = 0; i < this.partitionClasses.length; ++i) {
				for (int j = 0; j < this.classDimensions[this.partitionClasses[i]]; ++j) {
					this.x[at++] = in.readBits(rangeBits);
				}
			}

			this.low = new int[count];
			this.high = new int[count];

			for (int i = 2; i < count; ++i) {
				int below = 0;
				int above = 1;

				for (int j = 0; j < i; ++j) {
					if (this.x[j] < this.x[i] && this.x[j] > this.x[below]) {
						below = j;
					}

					if (this.x[j] > this.x[i] && this.x[j] < this.x[above]) {
						above = j;
					}
				}

				this.low[i] = below;
				this.high[i] = above;
			}

			this.order = new int[count];

			for (int i = 0; i < count; ++i) {
				int rank = 0;

				for (int j = 0; j < count; ++j) {
					if (this.x[j] < this.x[i]) {
						++rank;
					}
				}

				this.order[rank] = i;
			}
		}

		/**
		 * Reads this floor's points for one channel and draws its curve over size values; null
		 * when the channel is silent in this packet.
		 */
		float[] decode(SmoothingFilter in, int size) {
			if (0 == in.readBit()) {
				return null;
			}

			int range = RANGES[this.multiplier - 1];
			int bits = Codebook.ilog(range - 1);
			int[] y = new int[this.x.length];
			y[0] = in.readBits(bits);
			y[1] = in.readBits(bits);
			int at = 2;

			for (int i = 0; i < this.partitionClasses.length; ++i) {
				int c = this.partitionClasses[i];
				int subclasses = this.classSubclasses[c];
				int value = 0 != subclasses ? in.codebooks[this.classMasterbooks[c]].decodeIndex(in) : 0;

				for (int j = 0; j < this.classDimensions[c]; ++j) {
					int book = this.subclassBooks[c][value & (1 << subclasses) - 1];
					value >>>= subclasses;
					y[at++] = book >= 0 ? in.codebooks[book].decodeIndex(in) : 0;
				}
			}

			// Each point is coded as its offset from the line between its two neighbours.
			boolean[] used = new boolean[this.x.length];
			used[0] = true;
			used[1] = true;

			for (int i = 2; i < this.x.length; ++i) {
				int below = this.low[i];
				int above = this.high[i];
				int predicted = point(this.x[below], y[below], this.x[above], y[above], this.x[i]);
				int value = y[i];
				int highRoom = range - predicted;
				int room = Math.min(highRoom, predicted) * 2;
				if (0 != value) {
					used[below] = true;
					used[above] = true;
					used[i] = true;
					if (value >= room) {
						y[i] = highRoom > predicted ? value : predicted - value + highRoom - 1;
					} else {
						y[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
					}
				} else {
					y[i] = predicted;
				}
			}

			float[] curve = new float[size];
			int lastX = 0;
			int lastY = y[0] * this.multiplier;

			for (int k = 1; k < this.order.length; ++k) {
				int i = this.order[k];
				if (used[i]) {
					int nextY = y[i] * this.multiplier;
					line(lastX, lastY, this.x[i], nextY, curve);
					lastX = this.x[i];
					lastY = nextY;
				}
			}

			if (lastX < size) {
				line(lastX, lastY, size, lastY, curve);
			}

			return curve;
		}

		static int point(int x0, int y0, int x1, int y1, int x) {
			int dy = y1 - y0;
			int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
			return dy < 0 ? y0 - offset : y0 + offset;
		}

		/**
		 * Draws the line from (x0, y0) up to x1 in integer steps, as amplitudes.
		 */
		static void line(int x0, int y0, int x1, int y1, float[] curve) {
			int dy = y1 - y0;
			int dx = x1 - x0;
			int base = dy / dx;
			int step = dy < 0 ? base - 1 : base + 1;
			int rest = Math.abs(dy) - Math.abs(base) * dx;
			int y = y0;
			int error = 0;
			if (x0 < curve.length) {
				curve[x0] = INVERSE_DB[Math.max(0, Math.min(255, y))];
			}

			for (int at = x0 + 1; at < x1 && at < curve.length; ++at) {
				error += rest;
				if (error >= dx) {
					error -= dx;
					y += step;
				} else {
					y += base;
				}

				curve[at] = INVERSE_DB[Math.max(0, Math.min(255, y))];
			}
		}
	}
}
