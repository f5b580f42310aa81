/*
 * Splits an Ogg byte stream, read through the subclass's readInto, into logical streams keyed by
 * serial number, and creates one decoder per stream: the first Theora and first Vorbis streams get
 * dedicated fields, streams whose header name reads "kate" get a VorbisDecoder2, and anything else
 * gets a NoOpDecoder. The pump methods pull one page at a time through nextStream and use
 * headerPending to come back to the same page's decoder when they stop early. Audio output paces
 * the loop, and Theora packets are decoded in batches gated by canReadMore. Once close or
 * closeStreams sets closed, nextStream throws. The static helpers at the end read from and write
 * to ScriptState3 stacks and share no state with the decoder.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggPage;
import jagtheora.ogg.OggStreamState;
import jagtheora.ogg.OggSyncState;

import java.io.IOException;

public abstract class OggMediaDecoder {

    /**
     * Set only by close or closeStreams. After that, nextStream throws IllegalStateException, the
     * pump loops no longer iterate, and a second close does nothing.
     */
    boolean closed;
    /**
     * Set when readInto returns -1. From then on nextStream returns null at once, and isFinished
     * and isEnded can report true once no audio samples remain.
     */
    boolean endOfStream;
    /**
     * A single packet object reused for every packetPeek and packetOut on every stream. Each
     * decodePacket call must consume it before the next packetOut overwrites it.
     */
    final OggPacket packet;
    /**
     * Staging area for raw bytes from readInto before they are written into syncState. Its length
     * is the constructor's bufferSize and caps the bytes passed in per read.
     */
    final byte[] buffer;
    /**
     * While true, every pump method returns without reading or decoding. It is flipped by
     * togglePause and setPaused.
     */
    boolean paused;
    /**
     * True while the current page's stream may still hold undecoded packets. The next pump
     * iteration then looks up the decoder by page.getSerialNumber() instead of reading a new page.
     * It is cleared only when a branch runs to its end; an early break or return leaves it set.
     */
    boolean headerPending;
    /**
     * The first stream whose BOS packet is Theora. A later Theora BOS page does not replace it and
     * goes to the name check like any other codec.
     */
    TheoraDecoder theoraStream;
    /**
     * The first stream whose BOS packet is Vorbis. When present, its sample count and granule time
     * drive pacing and the clock returned by getTime.
     */
    VorbisDecoder vorbisStream;
    final OggPage page;
    /**
     * All decoders created so far, keyed by serial number. Iteration calls firstNodeOf, then
     * nextNode until it returns null.
     */
    final ParamMap streams;
    /**
     * The VorbisDecoder2 whose vendor equals currentKateName, or null. It is kept in step by the
     * select methods after Kate packets are decoded.
     */
    VorbisDecoder2 kateStream;
    final OggSyncState syncState;
    /**
     * Threshold on vorbisStream.getAvailableSamples at or above which pumping stops until the
     * caller consumes output.
     */
    static final int PACKET_LIMIT = 50;
    /**
     * Upper bound on Theora packets decoded in one batch. Each packet in the batch also needs
     * canReadMore to hold.
     */
    static final int PACKET_BATCH = 10;
    String currentKateName;

    public VorbisDecoder2 getKateStream() {
        return kateStream;
    }

    abstract int readFrom(byte[] image) throws IOException;

    /**
     * Returns the decoder for the next complete page, after feeding the page into that decoder's
     * stream state. It returns null when no complete page can be built yet (readInto gave 0) or
     * input has ended (readInto gave -1, and endOfStream is set).
     */
    StreamDecoder nextStream(short flag) throws IOException {
        try {
            if (closed) {
                throw new IllegalStateException();
            } else if (endOfStream) {
                return null;
            } else {
                // pageOut at or below zero means syncState has no complete page yet, so the loop
                // keeps reading until one forms or the read gives up.
                while (syncState.pageOut(page) <= 0) {
                    int read = readInto(buffer, -107728603);
                    if (-1 == read) {
                        endOfStream = true;
                        return null;
                    } else if (read == 0) {
                        return null;
                    } else if (!syncState.write(buffer, read)) {
                        // A sync-state write failure is thrown here and reaches the caller wrapped
                        // by the catch below.
                        throw new RuntimeException("");
                    }
                }
                int serial = page.getSerialNumber();
                StreamDecoder decoder;
                // A beginning-of-stream page starts a new logical stream, so a fresh
                // OggStreamState is made for its serial.
                if (page.isBOS()) {
                    OggStreamState state = new OggStreamState(serial);
                    if (!state.pageIn(page)) {
                        throw new IllegalStateException();
                    } else if (state.packetPeek(packet) != 1) {
                        throw new IllegalStateException();
                    } else {
                        // The null checks mean only the first Theora and first Vorbis stream are
                        // bound to the fields. Repeats fall through to the name check below.
                        if (null == theoraStream && packet.isTheora()) {
                            theoraStream = new TheoraDecoder(state);
                            decoder = theoraStream;
                        } else if (null == vorbisStream && packet.isVorbis()) {
                            vorbisStream = new VorbisDecoder(state);
                            decoder = vorbisStream;
                        } else {
                            // other codecs are told apart by the name following the header type byte
                            byte[] data = packet.getData();
                            StringBuilder vendor = new StringBuilder();
                            // Collects letters and digits from index 1 up to the first other byte.
                            // A header laid out as a type byte followed by 'k','a','t','e' and a
                            // zero byte yields "kate". If byte 1 is not a letter or digit, the
                            // name is "".
                            for (int i = 1; i < data.length; i++) {
                                if (!Character.isLetterOrDigit((char) data[i])) {
                                    break;
                                }
                                vendor.append((char) data[i]);
                            }
                            String res = vendor.toString();
                            if (res.equals("kate")) {
                                decoder = new VorbisDecoder2(state);
                            } else {
                                decoder = new NoOpDecoder(state);
                            }
                        }
                        // Each new decoder is registered under its serial, so later pages of the
                        // same stream are routed to it.
                        streams.put(decoder, serial);
                        return decoder;
                    }
                } else {
                    // A continuation page is matched to its decoder by serial and appended to that
                    // decoder's stream state. Its packets are left queued for the pump or drain
                    // methods.
                    decoder = (StreamDecoder) streams.findWithRetry(serial);
                    if (!decoder.stream.pageIn(page)) {
                        throw new IllegalStateException();
                    } else {
                        return decoder;
                    }
                }
            }
        } catch (RuntimeException exception) {
            // Any RuntimeException leaves wrapped by ErrorWrapper with this method's location tag.
            // The same pattern repeats in the other wrapped methods.
            throw ErrorWrapper.wrapException(exception, "qb.b(" + ')');
        }
    }

    /**
     * Reads pages and decodes their packets until output is far enough ahead, input stalls or
     * ends, or the decoder closes. With audio present, each audio packet is followed by Kate
     * draining and a Theora batch. A call returns as soon as video advances, so one call yields
     * roughly one video step.
     */
    public void pumpPackets(byte b) throws IOException {
        try {
            if (!paused) {
                while (!closed) {
                    StreamDecoder stream;
                    // Only when the previous page was fully handled does the loop fetch a new
                    // page. Otherwise it revisits the pending one.
                    if (!headerPending) {
                        stream = nextStream((short) 30109);
                        if (null == stream) {
                            // A null result at end of input flushes all queued packets through
                            // drainAll. A null result without end of input just means no data yet,
                            // and the loop stops until the next call.
                            if (endOfStream) {
                                drainAll(1333641954);
                            }
                            break;
                        } else if (null == stream) {
                            throw new IllegalStateException();
                        } else {
                            // Marked before decoding, so a break or return partway through leaves
                            // this page's stream to be resumed on the next call.
                            headerPending = true;
                        }
                    } else {
                        stream = (StreamDecoder) streams.findWithRetry(page.getSerialNumber());
                    }
                    // Audio page branch. If 50 or more samples are already available, the loop
                    // stops without decoding, leaving headerPending set so this page is
                    // reprocessed later.
                    if (vorbisStream == stream) {
                        int available = vorbisStream.getAvailableSamples(-1324425891);
                        if (available >= PACKET_LIMIT) {
                            break;
                        }
                        // Decodes this page's audio packets one at a time. Kate subtitles and then
                        // a Theora batch are advanced after each packet, keeping video and text
                        // near the audio clock.
                        while (vorbisStream.stream.packetOut(packet) == 1) {
                            vorbisStream.decodePacket(packet, -1160259361);

                            drainKateStreams(-1425956686);

                            if (null != theoraStream) {
                                // The frame time is recorded before the batch. Example: at 1.00
                                // before and 1.04 after, the frame time has advanced and the
                                // method returns with the remaining audio packets still queued for
                                // the next call.
                                double position = theoraStream.getFrameTime((short) 26444);
                                for (int i = 0; i < PACKET_BATCH; i++) {
                                    if (!canReadMore(1202598507)) {
                                        break;
                                    }
                                    drainTheoraPackets(-1121334589);
                                    if (closed) {
                                        return;
                                    }
                                }
                                double newPosition = theoraStream.getFrameTime((short) 16398);
                                if (position < newPosition) {
                                    return;
                                }
                            }

                            // Rechecked after each audio packet, so decoding stops as soon as the
                            // output reaches PACKET_LIMIT.
                            available = vorbisStream.getAvailableSamples(-1087661389);
                            if (available >= PACKET_LIMIT) {
                                return;
                            }
                        }
                    } else if (stream instanceof VorbisDecoder2) {
                        // drainKateStreams drains every VorbisDecoder2 in the map, not only the
                        // one owning this page.
                        drainKateStreams(906650106);
                    } else if (stream == theoraStream) {
                        // Video-only playback is paced by wall-clock frame timing in canReadMore,
                        // followed by a break. When audio exists, a Theora page does nothing here:
                        // its packets wait in its stream state until drainTheoraPackets pulls them
                        // from the audio branch.
                        if (null == vorbisStream) {
                            if (!paused) {
                                for (int i = 0; i < PACKET_BATCH; i++) {
                                    if (!canReadMore(1202598507)) {
                                        break;
                                    }
                                    drainTheoraPackets(-1121334589);
                                    if (closed) {
                                        return;
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // Any other decoder, such as NoOpDecoder, has every queued packet on its
                        // stream passed to decodePacket straight away.
                        while (stream.stream.packetOut(packet) == 1) {
                            if (stream.counter * -434715967 == 1 && stream instanceof VorbisDecoder2) {
                                selectKateStream(currentKateName, 295378474);
                            }
                            stream.decodePacket(packet, 588988355);
                        }
                    }
                    // The branch finished, so the next iteration reads a fresh page.
                    headerPending = false;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.g(" + ')');
        }
    }

    /** pumpPackets (qb.g) under the name that Counter's first-commit lines call. */
    public void readPage(byte b) throws IOException {
        this.pumpPackets(b);
    }

    /**
     * Follows the same steps as pumpPackets, including the paused check, page handling, audio
     * pacing and Theora batches, but without the ErrorWrapper catch.
     */
    public void pumpPacketsQuick() throws IOException {
        if (!paused) {
            while (!closed) {
                StreamDecoder stream;
                if (!headerPending) {
                    stream = nextStream((short) 15132);
                    if (null == stream) {
                        if (endOfStream) {
                            drainAll(1631314691);
                        }
                        break;
                    } else if (null == stream) {
                        throw new IllegalStateException();
                    } else {
                        headerPending = true;
                    }
                } else {
                    stream = (StreamDecoder) streams.findWithRetry(page.getSerialNumber());
                }
                if (vorbisStream == stream) {
                    int available = vorbisStream.getAvailableSamples(-1810499802);
                    if (available >= PACKET_LIMIT) {
                        break;
                    }
                    while (vorbisStream.stream.packetOut(packet) == 1) {
                        vorbisStream.decodePacket(packet, -621171217);

                        drainKateStreams(-1074370997);

                        if (null != theoraStream) {
                            double position = theoraStream.getFrameTime((short) 3759);
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            double newPosition = theoraStream.getFrameTime((short) 29120);
                            if (position < newPosition) {
                                return;
                            }
                        }

                        available = vorbisStream.getAvailableSamples(-1201938865);
                        if (available >= PACKET_LIMIT) {
                            return;
                        }
                    }
                } else if (stream instanceof VorbisDecoder2) {
                    drainKateStreams(-1781348117);
                } else if (stream == theoraStream) {
                    if (null == vorbisStream) {
                        if (!paused) {
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    while (stream.stream.packetOut(packet) == 1) {
                        if (stream.counter * -434715967 == 1 && stream instanceof VorbisDecoder2) {
                            selectKateStream(currentKateName, -1893071012);
                        }
                        stream.decodePacket(packet, -1057556194);
                    }
                }
                headerPending = false;
            }
        }
    }

    /**
     * Catches up every VorbisDecoder2 in the map. Each decoder decodes packets while the value
     * derived from its counter is at most 8, or while getTime is past its getEndTime, and a packet
     * is queued. Because of the && order, packetOut is called only when that condition holds, so
     * later subtitle packets stay queued until the clock passes the current one's end. kateStream
     * is then re-resolved by name.
     */
    void drainKateStreams(int i) {
        try {
            StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(1400482960);
            while (null != stream) {
                if (stream instanceof VorbisDecoder2) {
                    VorbisDecoder2 decoder = (VorbisDecoder2) stream;
                    while ((-434715967 * decoder.counter <= 8 || getTime(-142020141) > decoder.getEndTime(-1202746325)) && decoder.stream.packetOut(packet) == 1) {
                        decoder.decodePacket(packet, 579028872);
                    }
                }
                stream = (StreamDecoder) streams.nextNode((byte) 70);
            }
            // Re-resolves kateStream in case a stream matching currentKateName has just been
            // decoded or registered.
            selectKateStream(currentKateName, -1907229837);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.v(" + ')');
        }
    }

    /**
     * Decides whether another Theora packet may be decoded now. Every caller first checks that
     * theoraStream is not null, and this method relies on that.
     */
    boolean canReadMore(int i) {
        try {
            if (null != vorbisStream) {
                // With audio, video may advance while the Theora decoder is inactive or the audio
                // clock is ahead of the last frame time. Example: getTime 2.00 against frame time
                // 1.96 gives true.
                if (!(theoraStream.isActive(-229704266)) || getTime(40988857) > theoraStream.getFrameTime((short) 28539)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                double framesPerSecond = theoraStream.getFrameRate((short) 16383);
                // A frame rate of 0 gives no period to wait for, so decoding is always allowed.
                if (framesPerSecond == 0) {
                    return true;
                } else {
                    // The next frame is due one frame period, 1000.0 / fps, after the last
                    // timestamp. At 25 fps that is 40 later in the units of nowAdjustedChecked and
                    // getTimestamp.
                    return TimeUtil.nowAdjustedChecked(-164584512) >= theoraStream.getTimestamp(-886604443) + 1000.0 / framesPerSecond;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.h(" + ')');
        }
    }

    /**
     * Runs only once, ending with closed set. Every decoder is released and its stream state
     * handled before the shared packet, page and sync state are handled.
     */
    public void close() {
        if (closed) {
            return;
        } else {
            StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(1230481131);
            while (stream != null) {
                stream.release(-1285296492);
                stream.stream.b();
                stream = (StreamDecoder) streams.nextNode((byte) 41);
            }
            packet.b();
            page.b();
            syncState.b();
            closed = true;
        }
    }

    /**
     * Follows the same teardown as close, wrapped with ErrorWrapper. drainAll calls it when the
     * Theora queue runs dry at end of input.
     */
    public void closeStreams(int i) {
        try {
            if (closed) {
                return;
            } else {
                StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(388992280);
                while (stream != null) {
                    stream.release(-1285296492);
                    stream.stream.b();
                    stream = (StreamDecoder) streams.nextNode((byte) -20);
                }
                packet.b();
                page.b();
                syncState.b();
                closed = true;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.i(" + ')');
        }
    }

    public TheoraDecoder getTheoraStream(int i) {
        try {
            return theoraStream;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.l(" + ')');
        }
    }

    /** getTheoraStream (qb.l) under the name that ResourceCache4's first-commit lines call it by. */
    public TheoraDecoder getVideoDecoder(int i) {
        return this.getTheoraStream(i);
    }

    public VorbisDecoder getVorbisStream(int i) {
        try {
            return vorbisStream;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.x(" + ')');
        }
    }

    /** getVorbisStream (qb.x) under the name that Counter's first-commit lines call. */
    public VorbisDecoder getDecoder(int i) {
        return this.getVorbisStream(i);
    }

    /** getVorbisStream (qb.x) under the name that ActionScheduler's first-commit lines call. */
    public VorbisDecoder getAudioDecoder(int i) {
        return this.getVorbisStream(i);
    }

    /**
     * Follows the same loop as pumpPackets without the ErrorWrapper catch. The early return on
     * paused has the same effect as the enclosing check in the other variants.
     */
    public void pumpPacketsFull() throws IOException {
        if (paused) {
            return;
        } else {
            while (!closed) {
                StreamDecoder stream;
                if (!headerPending) {
                    stream = nextStream((short) 32672);
                    if (null == stream) {
                        if (endOfStream) {
                            drainAll(-940762201);
                        }
                        break;
                    } else if (null == stream) {
                        throw new IllegalStateException();
                    } else {
                        headerPending = true;
                    }
                } else {
                    stream = (StreamDecoder) streams.findWithRetry(page.getSerialNumber());
                }
                if (vorbisStream == stream) {
                    int available = vorbisStream.getAvailableSamples(-2010723584);
                    if (available >= PACKET_LIMIT) {
                        break;
                    }
                    while (vorbisStream.stream.packetOut(packet) == 1) {
                        vorbisStream.decodePacket(packet, -1499429495);

                        drainKateStreams(1264449398);

                        if (null != theoraStream) {
                            double position = theoraStream.getFrameTime((short) 27537);
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            double newPosition = theoraStream.getFrameTime((short) 5742);
                            if (position < newPosition) {
                                return;
                            }
                        }

                        available = vorbisStream.getAvailableSamples(-1355313297);
                        if (available >= PACKET_LIMIT) {
                            return;
                        }
                    }
                } else if (stream instanceof VorbisDecoder2) {
                    drainKateStreams(530290610);
                } else if (stream == theoraStream) {
                    if (null == vorbisStream) {
                        if (!paused) {
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    while (stream.stream.packetOut(packet) == 1) {
                        if (stream.counter * -434715967 == 1 && stream instanceof VorbisDecoder2) {
                            selectKateStream(currentKateName, -1365541126);
                        }
                        stream.decodePacket(packet, -295103507);
                    }
                }
                headerPending = false;
            }
        }
    }

    /**
     * Done only once input has ended or the decoder is closed, and no decoded audio samples
     * remain. Example: endOfStream true with 120 samples still available gives false.
     */
    public boolean isFinished(int i) {
        try {
            if (!closed && !endOfStream) {
                return false;
            } else if (null != vorbisStream && vorbisStream.getAvailableSamples(-2054182940) > 0) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.f(" + ')');
        }
    }

    /** isFinished (qb.f) under the name that Counter's first-commit lines call. */
    public boolean isComplete(int i) {
        return this.isFinished(i);
    }

    /**
     * End-of-input flush. All non-Theora decoders have their queued packets decoded, then up to
     * PACKET_BATCH Theora packets are decoded while canReadMore allows. If the Theora queue
     * empties within that batch, closeStreams closes the whole decoder. Without Theora the method
     * returns without closing, leaving isFinished to rely on endOfStream and the audio buffer.
     */
    void drainAll(int i) {
        try {
            StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(-1862753801);
            while (stream != null) {
                if (theoraStream != stream) {
                    while (stream.stream.packetOut(packet) == 1) {
                        stream.decodePacket(packet, 1891158720);
                    }
                }
                stream = (StreamDecoder) streams.nextNode((byte) 73);
            }
            if (null == theoraStream) {
                return;
            }
            for (int i0 = 0; i0 < PACKET_BATCH && canReadMore(1202598507); i0++) {
                if (theoraStream.stream.packetOut(packet) == 1) {
                    theoraStream.decodePacket(packet, 2070981525);
                } else {
                    closeStreams(-350410688);
                    return;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.a(" + ')');
        }
    }

    /**
     * The media clock: Vorbis granule time when audio exists, else Theora frame time, else 0.
     * canReadMore and the Kate draining compare against it.
     */
    public double getTime(int i) {
        try {
            if (vorbisStream != null) {
                return vorbisStream.getGranuleTime(1584548099);
            } else if (theoraStream != null) {
                return theoraStream.getFrameTime((short) 10775);
            } else {
                return 0;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.c(" + ')');
        }
    }

    /**
     * Callers treat the result as the count of bytes written into the array, with -1 meaning input
     * has ended and 0 meaning no bytes are available yet.
     */
    abstract int readInto(byte[] image, int i) throws IOException;

    /**
     * b goes only to the Vorbis sample queue's setEnabled. paused flips on every call whatever b
     * is, and the pump methods read that flag.
     */
    public void togglePause(boolean b, int i) {
        try {
            if (null != vorbisStream) {
                SampleQueue buffer = vorbisStream.getBuffer((byte) 6);
                if (null != buffer) {
                    buffer.setEnabled(b, (byte) 0);
                }
            }
            paused = !paused;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.r(" + ')');
        }
    }

    public TheoraDecoder getTheora() {
        return theoraStream;
    }

    /**
     * Performs the same Kate catch-up as drainKateStreams, without the ErrorWrapper catch.
     */
    void drainKateFinal() {
        StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(-323653993);
        while (null != stream) {
            if (stream instanceof VorbisDecoder2) {
                VorbisDecoder2 decoder = (VorbisDecoder2) stream;
                while ((decoder.counter * -434715967 <= 8 || getTime(2019198714) > decoder.getEndTime(-1173022689)) && decoder.stream.packetOut(packet) == 1) {
                    decoder.decodePacket(packet, 2065000217);
                }
            }
            stream = (StreamDecoder) streams.nextNode((byte) 14);
        }
        selectKateStream(currentKateName, 62244929);
    }

    /**
     * Applies the same page-pumping steps as pumpPackets, differing only in the constants passed
     * and the missing ErrorWrapper catch.
     */
    public void pumpPacketsBasic() throws IOException {
        if (!paused) {
            while (!closed) {
                StreamDecoder stream;
                if (!headerPending) {
                    stream = nextStream((short) 15094);
                    if (null == stream) {
                        if (endOfStream) {
                            drainAll(-966649961);
                        }
                        break;
                    } else if (null == stream) {
                        throw new IllegalStateException();
                    } else {
                        headerPending = true;
                    }
                } else {
                    stream = (StreamDecoder) streams.findWithRetry(page.getSerialNumber());
                }
                if (vorbisStream == stream) {
                    int available = vorbisStream.getAvailableSamples(-1865021440);
                    if (available >= PACKET_LIMIT) {
                        break;
                    }
                    while (vorbisStream.stream.packetOut(packet) == 1) {
                        vorbisStream.decodePacket(packet, -1289178195);

                        drainKateStreams(1398414948);

                        if (null != theoraStream) {
                            double position = theoraStream.getFrameTime((short) 29425);
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            double newPosition = theoraStream.getFrameTime((short) 5263);
                            if (position < newPosition) {
                                return;
                            }
                        }

                        available = vorbisStream.getAvailableSamples(-1524489072);
                        if (available >= PACKET_LIMIT) {
                            return;
                        }
                    }
                } else if (stream instanceof VorbisDecoder2) {
                    drainKateStreams(-1207775764);
                } else if (stream == theoraStream) {
                    if (null == vorbisStream) {
                        if (!paused) {
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    while (stream.stream.packetOut(packet) == 1) {
                        if (stream.counter * -434715967 == 1 && stream instanceof VorbisDecoder2) {
                            selectKateStream(currentKateName, -343151710);
                        }
                        stream.decodePacket(packet, 1841129208);
                    }
                }
                headerPending = false;
            }
        }
    }

    /**
     * Another copy of the pumpPackets loop without the ErrorWrapper catch. A change to pacing or
     * branching has to be mirrored in each copy.
     */
    public void pumpPacketsLoop() throws IOException {
        if (!paused) {
            while (!closed) {
                StreamDecoder stream;
                if (!headerPending) {
                    stream = nextStream((short) 19086);
                    if (null == stream) {
                        if (endOfStream) {
                            drainAll(1266248075);
                        }
                        break;
                    } else if (null == stream) {
                        throw new IllegalStateException();
                    } else {
                        headerPending = true;
                    }
                } else {
                    stream = (StreamDecoder) streams.findWithRetry(page.getSerialNumber());
                }
                if (vorbisStream == stream) {
                    int available = vorbisStream.getAvailableSamples(-1850483732);
                    if (available >= PACKET_LIMIT) {
                        break;
                    }
                    while (vorbisStream.stream.packetOut(packet) == 1) {
                        vorbisStream.decodePacket(packet, 667395144);

                        drainKateStreams(566984693);

                        if (null != theoraStream) {
                            double position = theoraStream.getFrameTime((short) 32284);
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            double newPosition = theoraStream.getFrameTime((short) 27373);
                            if (position < newPosition) {
                                return;
                            }
                        }

                        available = vorbisStream.getAvailableSamples(-1615412076);
                        if (available >= PACKET_LIMIT) {
                            return;
                        }
                    }
                } else if (stream instanceof VorbisDecoder2) {
                    drainKateStreams(-529343557);
                } else if (stream == theoraStream) {
                    if (null == vorbisStream) {
                        if (!paused) {
                            for (int i = 0; i < PACKET_BATCH; i++) {
                                if (!canReadMore(1202598507)) {
                                    break;
                                }
                                drainTheoraPackets(-1121334589);
                                if (closed) {
                                    return;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    while (stream.stream.packetOut(packet) == 1) {
                        if (stream.counter * -434715967 == 1 && stream instanceof VorbisDecoder2) {
                            selectKateStream(currentKateName, 1578352836);
                        }
                        stream.decodePacket(packet, -84242964);
                    }
                }
                headerPending = false;
            }
        }
    }

    /**
     * Pulls pages until Theora has a packet, then decodes that one packet. Pages for other streams
     * are still appended to their stream state by nextStream, and new streams are still
     * registered. When input runs out, it returns without decoding; at end of input it first
     * flushes through drainAll.
     */
    void drainTheora() throws IOException {
        while (theoraStream.stream.packetOut(packet) != 1) {
            StreamDecoder stream = nextStream((short) 15843);
            if (stream == null) {
                if (endOfStream) {
                    drainAll(-764468557);
                }
                return;
            }
            // Only a page belonging to the selected kateStream triggers Kate draining here. Audio
            // pages just stay queued.
            if (stream == kateStream) {
                drainKateStreams(1551991702);
            }
        }
        theoraStream.decodePacket(packet, -811730645);
    }

    /**
     * Repeats the drainKateStreams logic without the ErrorWrapper catch.
     */
    void drainKateAll() {
        StreamDecoder node = (StreamDecoder) streams.firstNodeOf(-763447072);
        while (null != node) {
            if (node instanceof VorbisDecoder2) {
                VorbisDecoder2 stream = (VorbisDecoder2) node;
                while ((stream.counter * -434715967 <= 8 || getTime(1104577749) > stream.getEndTime(447581492)) && stream.stream.packetOut(packet) == 1) {
                    stream.decodePacket(packet, 639305662);
                }
            }
            node = (StreamDecoder) streams.nextNode((byte) -64);
        }
        selectKateStream(currentKateName, 686610675);
    }

    public VorbisDecoder2 getKate(int i) {
        try {
            return kateStream;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.j(" + ')');
        }
    }

    /**
     * The jagtheora native library is loaded first, before any jagtheora object below is
     * constructed. A load failure is rethrown as a RuntimeException and then wrapped.
     */
    OggMediaDecoder(int bufferSize) {
        try {
            try {
                OpacitySource2.getInstance((byte) 1).loadLibrary("jagtheora", -15492135);
            } catch (IdentifiedException exception) {
                throw new RuntimeException("", exception);
            }
            // The buffer size sets the most bytes each readInto call can supply to syncState.
            buffer = new byte[bufferSize];
            syncState = new OggSyncState();
            page = new OggPage();
            packet = new OggPacket();
            streams = new ParamMap(8);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.<init>(" + ')');
        }
    }

    /**
     * Copies the drainAll flush without the ErrorWrapper catch, including closeStreams when the
     * Theora queue empties within the batch.
     */
    void drainTheoraAll() {
        StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(1144499139);
        while (stream != null) {
            if (theoraStream != stream) {
                while (stream.stream.packetOut(packet) == 1) {
                    stream.decodePacket(packet, -479179093);
                }
            }
            stream = (StreamDecoder) streams.nextNode((byte) 109);
        }
        if (null == theoraStream) {
            return;
        }
        for (int i = 0; i < PACKET_BATCH && canReadMore(1202598507); i++) {
            if (theoraStream.stream.packetOut(packet) == 1) {
                theoraStream.decodePacket(packet, -1664531162);
            } else {
                closeStreams(1122302537);
                return;
            }
        }
    }

    /**
     * Selects the subtitle stream by vendor name. A null name clears kateStream. A current stream
     * with a different vendor is dropped, and the first VorbisDecoder2 in map order with an equal
     * vendor is chosen. If none matches yet, kateStream stays null until a later drain re-resolves
     * it from currentKateName.
     */
    public void setCurrentKate(String vendor) {
        currentKateName = vendor;
        if (null == currentKateName) {
            kateStream = null;
        } else {
            if (null != kateStream && !currentKateName.equals(kateStream.getVendor(-506681984))) {
                kateStream = null;
            }
            if (null == kateStream) {
                StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(-1622739447);
                while (stream != null) {
                    if (stream instanceof VorbisDecoder2) {
                        VorbisDecoder2 decoder = (VorbisDecoder2) stream;
                        if (currentKateName.equals(decoder.getVendor(-506681984))) {
                            kateStream = decoder;
                            break;
                        }
                    }
                    stream = (StreamDecoder) streams.nextNode((byte) -23);
                }
            }
        }
    }

    /**
     * Flushes queued packets exactly as drainAll does, unwrapped.
     */
    void drainVorbisAll() {
        StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(603863819);
        while (stream != null) {
            if (theoraStream != stream) {
                while (stream.stream.packetOut(packet) == 1) {
                    stream.decodePacket(packet, 321880640);
                }
            }
            stream = (StreamDecoder) streams.nextNode((byte) -27);
        }
        if (null == theoraStream) {
            return;
        }
        for (int i = 0; i < PACKET_BATCH && canReadMore(1202598507); i++) {
            if (theoraStream.stream.packetOut(packet) == 1) {
                theoraStream.decodePacket(packet, -1159375920);
            } else {
                closeStreams(281306946);
                return;
            }
        }
    }

    /**
     * Decodes exactly one Theora packet, reading more pages through nextStream until one is
     * queued. If input stalls it returns having decoded nothing; at end of input it flushes
     * through drainAll first. Pages for the selected kateStream trigger Kate draining on the way.
     */
    void drainTheoraPackets(int i) throws IOException {
        try {
            while (theoraStream.stream.packetOut(packet) != 1) {
                StreamDecoder stream = nextStream((short) 8457);
                if (stream == null) {
                    if (endOfStream) {
                        drainAll(720468060);
                    }
                    return;
                }
                if (stream == kateStream) {
                    drainKateStreams(-963337072);
                }
            }
            theoraStream.decodePacket(packet, -786499425);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.o(" + ')');
        }
    }

    /**
     * Gives the same result as isFinished, without the ErrorWrapper catch.
     */
    public boolean isEnded() {
        if (!closed && !endOfStream) {
            return false;
        } else if (null != vorbisStream && vorbisStream.getAvailableSamples(-1390075054) > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Matches setCurrentKate step for step. The name is stored first, so later drains can
     * re-resolve it even if no matching stream exists yet.
     */
    public void selectKate(String vendor) {
        currentKateName = vendor;
        if (null == currentKateName) {
            kateStream = null;
        } else {
            if (null != kateStream && !currentKateName.equals(kateStream.getVendor(-506681984))) {
                kateStream = null;
            }
            if (null == kateStream) {
                StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(-256857058);
                while (stream != null) {
                    if (stream instanceof VorbisDecoder2) {
                        VorbisDecoder2 decoder = (VorbisDecoder2) stream;
                        if (currentKateName.equals(decoder.getVendor(-506681984))) {
                            kateStream = decoder;
                            break;
                        }
                    }
                    stream = (StreamDecoder) streams.nextNode((byte) 53);
                }
            }
        }
    }

    /**
     * Wrapped version of the same name-based Kate selection. The pump and drain methods call it
     * after decoding Kate packets.
     */
    public void selectKateStream(String vendor, int i) {
        try {
            currentKateName = vendor;
            if (null == currentKateName) {
                kateStream = null;
            } else {
                if (null != kateStream && !currentKateName.equals(kateStream.getVendor(-506681984))) {
                    kateStream = null;
                }
                if (null == kateStream) {
                    StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(151589589);
                    while (stream != null) {
                        if (stream instanceof VorbisDecoder2) {
                            VorbisDecoder2 decoder = (VorbisDecoder2) stream;
                            if (currentKateName.equals(decoder.getVendor(-506681984))) {
                                kateStream = decoder;
                                break;
                            }
                        }
                        stream = (StreamDecoder) streams.nextNode((byte) 62);
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.w(" + ')');
        }
    }

    /**
     * One more unwrapped copy of the Kate selection by vendor name.
     */
    public void chooseKate(String vendor) {
        currentKateName = vendor;
        if (null == currentKateName) {
            kateStream = null;
        } else {
            if (null != kateStream && !currentKateName.equals(kateStream.getVendor(-506681984))) {
                kateStream = null;
            }
            if (null == kateStream) {
                StreamDecoder stream = (StreamDecoder) streams.firstNodeOf(836939163);
                while (stream != null) {
                    if (stream instanceof VorbisDecoder2) {
                        VorbisDecoder2 decoder = (VorbisDecoder2) stream;
                        if (currentKateName.equals(decoder.getVendor(-506681984))) {
                            kateStream = decoder;
                            break;
                        }
                    }
                    stream = (StreamDecoder) streams.nextNode((byte) 21);
                }
            }
        }
    }

    /**
     * Computed exactly as getTime: audio granule time first, then video frame time, then 0.
     */
    public double getPosition() {
        if (vorbisStream != null) {
            return vorbisStream.getGranuleTime(1923579750);
        } else if (theoraStream != null) {
            return theoraStream.getFrameTime((short) 16085);
        } else {
            return 0;
        }
    }

    /**
     * Uses the same computation as getPosition and getTime: Vorbis granule time, else Theora frame
     * time, else 0.
     */
    public double getLength() {
        if (vorbisStream != null) {
            return vorbisStream.getGranuleTime(1923455919);
        } else if (theoraStream != null) {
            return theoraStream.getFrameTime((short) 21096);
        } else {
            return 0;
        }
    }

    /**
     * Shares togglePause's behaviour without the catch: b reaches only the sample queue, and
     * paused is inverted on every call.
     */
    public void setPaused(boolean b) {
        if (null != vorbisStream) {
            SampleQueue buffer = vorbisStream.getBuffer((byte) 6);
            if (null != buffer) {
                buffer.setEnabled(b, (byte) 0);
            }
        }
        paused = !paused;
    }

    public TheoraDecoder getTheoraRef() {
        return theoraStream;
    }

    /**
     * Bounds-checked array read for the script interpreter. index comes from tmpInts at the
     * current ip and selects one of intStacks. The value taken from intStack after adjusting intSp
     * is the element offset.
     */
    static final void opArrayLoad(ScriptState3 state, int i) {
        try {
            int index = state.tmpInts[state.ip * 1904061767];
            int offset = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // The offset must lie in [0, smallInts[index]). Anything else throws before intStacks
            // is touched, and the catch wraps it.
            if (offset < 0 || offset >= state.smallInts[index]) {
                throw new RuntimeException();
            }
            // The array element is written back into intStack at the slot derived from the
            // re-adjusted intSp.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.intStacks[index][offset];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.ae(" + ')');
        }
    }

    /**
     * Reads ten consecutive intStack entries from the adjusted intSp into the actor's lighting
     * fields and sets customLighting. requestRedraw is then called so the change is drawn.
     */
    static final void setCameraFromStack(Actor actor, Flags flags, ScriptState3 state, byte b) {
        try {
            state.intSp -= 121896298;
            actor.customLighting = true;
            // Each position component is clamped to 0..2816 before the field's constant multiply.
            // For example, 3000 becomes 2816 and -5 becomes 0.
            actor.lightPositionX = Math.max(Math.min(state.intStack[1459453457 * state.intSp], 2816), 0) * -1174016467;
            actor.lightPositionY = Math.max(Math.min(state.intStack[1 + 1459453457 * state.intSp], 2816), 0) * 256131695;
            actor.lightPositionZ = Math.max(Math.min(state.intStack[state.intSp * 1459453457 + 2], 2816), 0) * -1982051747;
            // Each colour channel is clamped to 0..255 and packed as r<<16 | g<<8 | b. For
            // example, 255, 128, 0 packs to 16744448 before the multiply.
            actor.lightColour = (Math.max(Math.min(state.intStack[3 + 1459453457 * state.intSp], 255), 0) << 16 | Math.max(Math.min(state.intStack[4 + 1459453457 * state.intSp], 255), 0) << 8 | Math.max(Math.min(state.intStack[1459453457 * state.intSp + 5], 255), 0)) * -1116101857;
            // The last four entries are stored without clamping, only multiplied by their field
            // constants.
            actor.ambientColor = 1682681097 * state.intStack[6 + state.intSp * 1459453457];
            actor.lightAmbient = state.intStack[1459453457 * state.intSp + 7] * 1152839319;
            actor.lightContrast = -1090321577 * state.intStack[8 + 1459453457 * state.intSp];
            actor.lightFalloff = 1115883183 * state.intStack[state.intSp * 1459453457 + 9];
            Dispatcher2.requestRedraw(actor, (byte) -82);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.dt(" + ')');
        }
    }

    /**
     * Pushes two results: the id of SessionManager.loginState on the int stack, then Display.LABEL
     * on the object stack.
     */
    static final void pushLocaleInfo(ScriptState3 state, byte b) {
        // Per the code, the int result comes from the language's getOrdinalFor and the object
        // result is GameConfig.getTimezone.
        try {
            SignedKind locale = PlayerInfoSource.getLanguage(-1842316197);
            String timezone = GameConfig.getTimezone(-970459709);
            if (null == timezone) {
                // A missing label is pushed as "", so the object stack never receives null
                // here.
                timezone = "";
            }
            // The int push comes before the object push. The two stacks use separate pointers,
            // intSp and objSp.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = locale.getOrdinalFor(-1808628723);
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = timezone;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.alh(" + ')');
        }
    }

    /**
     * Takes one int from intStack. Its upper 16 bits select the frameBuffers entry, and
     * BitUtil.lookupEntry maps the full value for parseAndStore.
     */
    static final void dispatchScript(ScriptState3 state, int i) {
        try {
            int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // Arithmetic shift: 0x00030005 gives index 3. A negative value gives a negative index,
            // and the resulting array exception is wrapped by the catch.
            int index = value >> 16;
            ClientBase.parseAndStore(BitUtil.lookupEntry(value, -1896060190), LookupTables.frameBuffers[index], state, (byte) -4);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "qb.oc(" + ')');
        }
    }
}
