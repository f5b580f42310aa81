/*
 * Streams one sound: load parses a header and picks an in-memory array or a DataSource, the fill
 * methods pass segments to the SoundFilter player, the segment-update methods move the player's
 * decoded output or an ActionOp store's chunks into a ring of ChunkWriter slots, and the write
 * methods gain-scale the slot at cursor and copy it into the cache's handle. SourceState codes
 * order the life cycle: fadeToStop sets MODE_3 so tick acts, updateSegments sets MODE_5 once the
 * ring is primed and MODE_7 when output ends, and release sets MODE_8 so tick hands back the
 * handle and resets. The trailing static helpers touch no instance state.
 */
package unnamed;

// Integer fields are kept scaled by constant multipliers; every read multiplies by the matching inverse.
public class SoundSource {
    /**
     * Owner object of the sound. Only an ActionOp target supplies a store for chunk caching, the
     * streamed flag and the buffering checks; every other target makes those checks return false
     * or 0. resetState and the release methods set it to null.
     */
    Object target;
    /**
     * Set by load to the opposite of streamed when target is an ActionOp; for any other target it
     * keeps whatever value it already had, because resetState does not touch it. While it is set,
     * updateSegments skips its loop-start and loop-end handling.
     */
    boolean muted;
    boolean looping;
    /**
     * Per-sound factor taken from the SoundEvent settings, or 1.0 when there are none; applyGain
     * multiplies it with currentVolume and the channel gain for every sample it scales.
     */
    float gainFactor;
    /**
     * Byte offset already written from the segment at cursor. The write methods advance it after
     * each copy and set it back to 0 when that segment is retired.
     */
    int sampleOffset;
    /**
     * Scaled time at which the running fade began, 0 when no fade runs; fadeEndTime holds the
     * matching end time, and tick decodes both before interpolating.
     */
    long fadeStartTime;
    /**
     * Scaled limit that the loop tests compare trackCount against. A negative decoded value lets
     * looping go on without end, and setRegion receives it only when looping is set, 0 otherwise.
     */
    int loopEnd;
    float pitch;
    /**
     * Segment provider used instead of data when load receives one; the fill methods call
     * loadRange with the next segment's size-table entry.
     */
    DataSource sourceLoader;
    /**
     * Scaled index of the next DataSource segment. Once it reaches segmentCount the fill methods
     * push a null node head and wrap it back to 0.
     */
    int nextSegment;
    /**
     * Scaled number of ChunkWriter slots in the ring; updateSegments also treats that many filled
     * slots as enough to start output.
     */
    int maxSegments;
    /**
     * Output object made by cache.createTexture during the first successful load and kept across
     * later loads. The write methods copy segment bytes into it; finishLoading passes it to
     * cache.setTarget and forgets it only once its reported length has reached sizeHint.
     */
    Object handle;
    /**
     * Scaled size handed to createTexture; updateSegments converts it to frames as the chunk size
     * it requests from the player, and finishLoading compares the handle's length against it.
     */
    int sizeHint;
    /**
     * Ring of pending segments. updateSegments fills the entry at slot, the write methods drain
     * the entry at cursor, and a null entry marks a free slot that may be filled again.
     */
    ChunkWriter[] segments;
    /**
     * Scaled ring index read by the write methods. It moves on, wrapping by the ring length, only
     * after the segment there has been written out up to its end or its lastTime cut.
     */
    int cursor;
    /**
     * Scaled running total of frames taken from the player in updateSegments; a decoded segment is
     * kept only while this total stays ahead of playedCount.
     */
    int fetchedCount;
    /**
     * Scaled loop start in frames, read from the header. On repeat passes, segments that end
     * before it are dropped and the segment that crosses it gets a lastCode skip point.
     */
    int loopStart;
    /**
     * In-memory sound bytes, header included; null when a DataSource supplies the segments
     * instead.
     */
    byte[] data;
    /**
     * blockSize and sampleRate come from the header and are used only as createTexture arguments
     * when a handle is made.
     */
    int blockSize;
    int sampleRate;
    /**
     * Scaled count of entries in the per-segment tables read from the header; it bounds
     * segmentIndex and nextSegment and sizes the three tables.
     */
    int segmentCount;
    /**
     * Start offset of each in-memory segment, built in load as a running sum of segmentLengths.
     */
    int[] segmentStarts;
    /**
     * Scaled header position just after the segment table. For a DataSource the bytes of the first
     * loaded block from this point on become the first segment pushed to the player.
     */
    int dataOffset;
    /**
     * Second per-segment header value; the fill methods pass the entry for nextSegment to
     * DataSource.loadRange.
     */
    int[] segmentSizes;
    /**
     * Scaled key that updateGain uses to look up the SoundEvent settings for this sound.
     */
    int soundType;
    /**
     * Set by fadeToStop and its copies, cleared by resetState and when updateSegments moves to
     * MODE_7. The listener notifications fire only while it is set.
     */
    boolean fading;
    /**
     * Life-cycle state. Range checks compare decoded codes, so the modes form an order; tick acts
     * only at MODE_3 or above, and the notify methods only below MODE_7.
     */
    SourceState state;
    /**
     * Volume computed by updateGain, or -1 when no channel is audible and after resetState.
     * updateSegments refuses to set started while it is negative, so a silent source never starts
     * writing.
     */
    float masterVolume;
    SoundDriverBase cache;
    /**
     * Gate for the fill methods. load sets it for in-memory data, and every segment pushed clears
     * it, so each push waits until something sets it again.
     */
    boolean ready;
    /**
     * Scaled header value used as the loop end position in frames: a looping pass whose
     * playedCount reaches it is cut with lastTime and its counters restart. setRegion also
     * receives it.
     */
    int bufferSize;
    /**
     * Set whenever updateGain changes masterVolume and cleared only by resetState; isFinished,
     * isReadyFlag and hasPending all report it.
     */
    boolean finished;
    /**
     * Callback that receives target and channelGains from setListener and, once a fade completes,
     * from the notify methods.
     */
    SteeringFunction listener;
    /**
     * Scaled frames counted in the current pass, compared with loopStart and bufferSize; reset to
     * 0 when a pass is cut at the loop end.
     */
    int playedCount;
    float currentVolume;
    /**
     * Cleared by resetState. While true, updateSegments requests no new node from the player, and
     * the finishing test counts it like a complete store.
     */
    boolean playing;
    /**
     * Scaled index of the in-memory segment being sliced; bytesConsumed tracks progress inside it.
     */
    int segmentIndex;
    /**
     * Scaled ring index filled by updateSegments; it advances, wrapping by the ring length, only
     * after a kept segment.
     */
    int slot;
    /**
     * Set once the ring is primed and masterVolume is not negative; until then the write methods
     * copy nothing to the handle.
     */
    boolean started;
    /**
     * Read from the ActionOp store during load. When set, updateSegments replays chunks already in
     * the store and saves newly decoded ones there, and the fill methods hold back while the store
     * has more chunks than waitCount.
     */
    boolean streamed;
    /**
     * Decoder that the fill methods feed and updateSegments drains; its mode slot and open state
     * decide the branches in both.
     */
    SoundFilter player;
    /**
     * While set, the write methods return at once; lockPlayback and the pause methods set it,
     * unlockPlayback and resumeOutput clear it.
     */
    boolean paused;
    /**
     * Volume the fade moves toward; tick snaps currentVolume to it once the fade end time has
     * passed.
     */
    float targetVolume;
    long fadeEndTime;
    /**
     * Scaled start of the current slice within data.
     */
    int bufferPos;
    /**
     * currentVolume at the moment the fade began, the base value of the linear interpolation in
     * tick.
     */
    float fadeStartVolume;
    /**
     * Scaled index of the next store chunk; stepped for each kept segment and reset to 0 when a
     * loop pass is cut.
     */
    int waitCount;
    /**
     * Per-channel gains, two entries set to 1.0 by load. applyGain cycles through them sample by
     * sample, and updateGain scales by their largest value.
     */
    float[] channelGains;
    /**
     * Length in bytes of each in-memory segment, read from the header.
     */
    int[] segmentLengths;
    /**
     * Scaled count of loop passes, compared with loopEnd to decide whether to cut a pass, rewind
     * the player or finish.
     */
    int trackCount;
    /**
     * Scaled progress inside the current in-memory segment; reset to 0 when segmentIndex moves on.
     */
    int bytesConsumed;

    /**
     * Returns currentVolume. Like many methods here, any RuntimeException is rethrown as whatever
     * ErrorWrapper.wrapException builds from it and a fixed label.
     */
    float getGain(int unused) {
        try {
            return this.currentVolume;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.i(" + ')');
        }
    }

    float getVolume() {
        return this.currentVolume;
    }

    /**
     * Together with setStateAlt, the only writer of state; it checks no transition, so halt, stop
     * and release test the current code first.
     */
    void setState(SourceState state, byte unused) {
        try {
            this.state = state;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.b(" + ')');
        }
    }

    /**
     * True only in MODE_6, the state stop moves to; isReady and isPlayingState run the same test.
     */
    boolean isActive(int unused) {
        try {
            return SourceState.MODE_6 == this.state;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.g(" + ')');
        }
    }

    /**
     * True only in MODE_7, reached when updateSegments sees output finished or when load cannot
     * create a handle.
     */
    boolean isStopped(int unused) {
        try {
            return SourceState.MODE_7 == this.state;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.o(" + ')');
        }
    }

    /**
     * Moves a source still below MODE_2 up to MODE_2; at MODE_2 or beyond it throws, and the
     * exception leaves wrapped by ErrorWrapper. claim forwards here.
     */
    public void halt(int unused) {
        try {
            if (this.getStateCurrent((byte)14).code * -55944727 >= -55944727 * SourceState.MODE_2.code) {
                throw new RuntimeException("");
            } else {
                this.setState(SourceState.MODE_2, (byte)115);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.v(" + ')');
        }
    }

    /** halt (oa.v) under the name that SoundEngine's first-commit lines call it by. */
    public void claim(int unused) {
        this.halt(unused);
    }

    /**
     * Scales sizeHint and maxSegments into their stored form, starts in MODE_1 and registers a
     * RevalidateListener built on this source with the player. player must be assigned before
     * resetState runs, since resetState calls player.clearNodes and also sets masterVolume to -1.
     */
    public SoundSource(SoundId soundId, int sizeHint, int maxSegments, SoundFilter player, SoundDriverBase cache) {
        try {
            this.sampleOffset = 0;
            this.playedCount = 0;
            this.fetchedCount = 0;
            this.segmentIndex = 0;
            this.slot = 0;
            this.bytesConsumed = 0;
            this.targetVolume = 0.0F;
            this.fadeEndTime = 0L;
            this.fadeStartTime = 0L;
            this.fadeStartVolume = 0.0F;
            this.waitCount = 0;
            this.trackCount = 0;
            this.cache = cache;
            this.setState(SourceState.MODE_1, (byte)23);
            this.sizeHint = sizeHint * 1364421331;
            this.maxSegments = maxSegments * -1475915401;
            this.player = player;
            this.cursor = 0;
            this.ready = false;
            this.player.addListener(new RevalidateListener(this));
            this.resetState(1573491538);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.<init>(" + ')');
        }
    }

    /**
     * A duration of zero or less sets currentVolume and targetVolume at once and clears both fade
     * times, so tick sees no fade. A positive duration starts a linear fade from the present
     * volume to volume, lasting duration units of TimeUtil.nowAdjustedChecked; tick does the
     * stepping.
     */
    void setVolumeFade(float volume, int duration, int unused) {
        try {
            if (duration <= 0) {
                this.currentVolume = volume;
                this.targetVolume = this.currentVolume;
                this.fadeStartTime = 0L;
                this.fadeEndTime = 0L;
            } else {
                this.fadeStartVolume = this.currentVolume;
                this.targetVolume = volume;
                this.fadeStartTime = TimeUtil.nowAdjustedChecked(2047013934) * 2595248439797458757L;
                // The end time is the decoded start plus duration, stored back in scaled form.
                this.fadeEndTime = (duration + -6833201721371274355L * this.fadeStartTime) * 959169637441236531L;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.a(" + ')');
        }
    }

    /**
     * Pushes at most one segment to the player per call, from in-memory data or from the
     * DataSource. It proceeds only when the source is not streamed, the store has no more chunks
     * than waitCount, or the player is closed, and then only while ready is set and the player
     * mode is not FULL.
     */
    void fillSegments() {
        synchronized(this) {
            int buffered = this.getBufferedCount(1966955980);
            if (!this.streamed || buffered <= 908424677 * this.waitCount || !this.player.isOpen()) {
                WidgetScriptOps mode = this.player.getModeSlot();
                if (this.ready && WidgetScriptOps.FULL != mode) {
                    if (null != this.data) {
                        // Past the last segment a null node head is pushed and the index wraps to
                        // 0, so the next ready signal starts again at the first segment.
                        if (-2084284107 * this.segmentIndex >= this.segmentCount * 1233747929) {
                            this.player.setNodeHead(null);
                            this.segmentIndex = 0;
                        } else {
                            if (-2096301555 * this.bufferPos < -1322774075 * this.dataOffset) {
                                this.bufferPos = this.dataOffset * 192487577;
                            }

                            // The slice starts at the segment's start plus the bytes already
                            // consumed from it.
                            this.bufferPos = 1972430021 * (this.segmentStarts[this.segmentIndex * -2084284107] + 286584595 * this.bytesConsumed);
                            int length = this.segmentLengths[-2084284107 * this.segmentIndex];
                            // Both branches give the segment's end: with nothing consumed yet,
                            // bufferPos equals the segment start. Example: start 100 and length 50
                            // give end 150 either way.
                            int end = length + 286584595 * this.bytesConsumed > length ? length + this.segmentStarts[-2084284107 * this.segmentIndex] : -2096301555 * this.bufferPos + length;
                            // consumed is the whole length, or only the bytes left in data when
                            // the segment would run past the end of the array.
                            int consumed = length + -2096301555 * this.bufferPos > this.data.length ? this.data.length - this.bufferPos * -2096301555 : length;
                            this.bytesConsumed += consumed * 527315739;
                            ByteStream stream = new ByteStream(end - -2096301555 * this.bufferPos, true);
                            if (null == this.data) {
                                throw new RuntimeException("");
                            }

                            if (stream.data == null) {
                                throw new RuntimeException("");
                            }

                            stream.putBytes(this.data, -2096301555 * this.bufferPos, end - -2096301555 * this.bufferPos, -1615137000);
                            this.player.setNodeHead(stream);
                            // Clearing ready stops further slices until it is set again, so
                            // exactly one slice is handed over per ready signal.
                            this.setReady(false, (byte)-10);
                            // Once the full segment length has been consumed, the index moves to
                            // the next segment and consumption restarts at 0. Example: length 50
                            // with 50 consumed moves on; with 30 consumed it stays.
                            if (this.bytesConsumed * 286584595 >= length) {
                                this.segmentIndex -= 7605987;
                                this.bytesConsumed = 0;
                            }
                        }
                    } else if (this.sourceLoader != null) {
                        if (this.nextSegment * 181814641 >= this.segmentCount * 1233747929) {
                            this.nextSegment = 0;
                            this.player.setNodeHead(null);
                        } else {
                            // A null result changes nothing, so the same segment is requested
                            // again on the next call.
                            byte[] loaded = this.sourceLoader.loadRange(this.segmentSizes[181814641 * this.nextSegment], -554370018);
                            if (null != loaded) {
                                ByteStream stream = new ByteStream(loaded);
                                // position is set to the array length so it marks how many bytes
                                // the stream holds, the same convention the other segment streams
                                // use.
                                stream.position = -1923831935 * loaded.length;
                                this.player.setNodeHead(stream);
                                this.setReady(false, (byte)65);
                                this.nextSegment -= 1720984687;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Prepares a sound and returns true on success. A non-null sourceLoader wins and clears data;
     * the header then comes from data itself or from loadRange(0). A null header returns false, a
     * header without the magic bytes throws, and a failed handle creation sets MODE_7 and returns
     * false.
     */
    boolean load(byte[] data, DataSource sourceLoader, int soundType, float volume, boolean flag, boolean looping, int loopCount, float pitch, Object target, int unused) {
        try {
            synchronized(this) {
                if (null != sourceLoader) {
                    this.data = null;
                    this.sourceLoader = sourceLoader;
                } else {
                    this.data = data;
                }

                this.target = target;
                this.soundType = 285592977 * soundType;
                this.currentVolume = volume;
                this.looping = looping;
                this.loopEnd = -958289291 * loopCount;
                this.pitch = pitch;
                byte[] header = null;
                if (null != this.data) {
                    header = this.data;
                } else if (null != this.sourceLoader) {
                    this.nextSegment = 0;
                    // nextSegment was just set to 0, so this loads the first block, which carries
                    // the header.
                    header = this.sourceLoader.loadRange(181814641 * this.nextSegment, 2043677086);
                }

                if (header != null) {
                    ByteStream stream = new ByteStream(header);
                    // header starts with the bytes 'J', 'A', 'G', 'A'
                    if (stream.readUnsignedByte((byte)-1) == 74 && stream.readUnsignedByte((byte)-1) == 65 && stream.readUnsignedByte((byte)-1) == 71 && stream.readUnsignedByte((byte)-1) == 65) {
                        // Five ints follow the magic bytes, in this order: loopStart, bufferSize,
                        // sampleRate, blockSize and segmentCount.
                        this.loopStart = stream.readInt((byte)61) * 402874259;
                        this.bufferSize = stream.readInt((byte)32) * -611621121;
                        this.sampleRate = stream.readInt((byte)27) * -1438354857;
                        this.blockSize = stream.readInt((byte)118) * -1107709051;
                        this.segmentCount = stream.readInt((byte)97) * 2120552553;
                        // The handle is reused across loads; only when none exists is one created,
                        // from blockSize, sampleRate, the player's format and output mode,
                        // sizeHint and pitch.
                        if (this.handle == null) {
                            this.handle = this.cache.createTexture(858672461 * this.blockSize, this.sampleRate * -2032101017, this.player.getFormat(), this.player.getOutputMode(), 890273115 * this.sizeHint, this.pitch, -1840132817);
                            if (this.handle == null) {
                                this.setState(SourceState.MODE_7, (byte)39);
                                return false;
                            }
                        }

                        this.segmentStarts = new int[this.segmentCount * 1233747929];
                        this.segmentLengths = new int[this.segmentCount * 1233747929];
                        this.segmentSizes = new int[this.segmentCount * 1233747929];
                        // offset is seeded from the scaled segment count and the current read
                        // position; each segment's start is then the running sum of the lengths
                        // before it. Example: a seed of O with lengths 40 and 60 gives starts O
                        // and O+40.
                        int offset = this.segmentCount * 1280048840 + stream.position * -1100769151;

                        for(int index = 0; index < this.segmentCount * 1233747929; ++index) {
                            this.segmentStarts[index] = offset;
                            this.segmentLengths[index] = stream.readInt((byte)91);
                            this.segmentSizes[index] = stream.readInt((byte)108);
                            offset += this.segmentLengths[index];
                        }

                        // dataOffset records where reading stopped, right after the table of
                        // length and size pairs.
                        this.dataOffset = stream.position * 1190298509;
                        // The ring gets maxSegments slots, all empty until updateSegments fills
                        // them.
                        this.segments = new ChunkWriter[this.maxSegments * 2141509703];
                        this.channelGains = new float[2];

                        for(int index = 0; index < this.channelGains.length; ++index) {
                            this.channelGains[index] = 1.0F;
                        }

                        // Only an ActionOp target decides streaming, and muted becomes its
                        // opposite.
                        if (this.target instanceof ActionOp) {
                            this.streamed = ((ActionOp)this.target).getStore(-862094310).isStreamed(722834503);
                            this.muted = !this.streamed;
                        }

                        // The region receives loopEnd only when looping, 0 otherwise, plus
                        // loopStart and bufferSize.
                        this.player.setRegion(this.muted, this.looping ? 1650152925 * this.loopEnd : 0, -1688758629 * this.loopStart, -1442604801 * this.bufferSize);
                        // With a DataSource, the bytes after the table in the first block are
                        // moved into a pooled buffer and pushed to the player at once as the first
                        // segment, and nextSegment steps past that block. With in-memory data,
                        // ready is set instead, so the next fill call begins slicing.
                        if (null != this.sourceLoader) {
                            int remaining = stream.data.length - this.dataOffset * -1322774075;
                            byte[] body = ByteArrayPool.obtainBuffer(remaining, true, -1293272128);
                            System.arraycopy(stream.data, this.dataOffset * -1322774075, body, 0, remaining);
                            stream.data = body;
                            stream.position = -1923831935 * remaining;
                            this.player.setNodeHead(stream);
                            this.nextSegment -= 1720984687;
                        } else {
                            this.ready = true;
                        }

                        return true;
                    } else {
                        throw new RuntimeException("");
                    }
                } else {
                    // Reached only when header is null, so this always returns false.
                    return header != null;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.l(" + ')');
        }
    }

    /**
     * Takes the monitor and moves the source to MODE_3 through fadeToStop; refresh does the same
     * without the ErrorWrapper wrapping.
     */
    void reset(int unused) {
        try {
            synchronized(this) {
                this.fadeToStop((byte)73);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.x(" + ')');
        }
    }

    /**
     * True only in MODE_6, the same test as isActive.
     */
    boolean isReady() {
        return SourceState.MODE_6 == this.state;
    }

    /**
     * Stores the listener and, when it is non-null, calls it at once with target and channelGains,
     * without the fade conditions that the notify methods check.
     */
    void setListener(SteeringFunction listener, byte unused) {
        try {
            this.listener = listener;
            if (null != this.listener) {
                this.listener.mapVerticesFlagged(this.target, this.channelGains, null, (byte)-51);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.f(" + ')');
        }
    }

    /**
     * Moves to MODE_6 under the monitor. It does nothing when already in MODE_6 or still below
     * MODE_2, so only a source that has reached MODE_2 can be stopped.
     */
    public void stop(int unused) {
        try {
            synchronized(this) {
                if (this.getStateCurrent((byte)114) == SourceState.MODE_6 || this.getStateCurrent((byte)-78).code * -55944727 < -55944727 * SourceState.MODE_2.code) {
                    return;
                }

                this.setState(SourceState.MODE_6, (byte)69);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.j(" + ')');
        }
    }

    /**
     * Recomputes masterVolume as the settings' volume, or 0.1 without settings, times
     * currentVolume times the largest channel gain. Example: settings volume 0.5, currentVolume
     * 0.8 and gains 1.0 and 0.6 give 0.4. A source with no audible channel gets -1 instead, and
     * finished is set only when the value actually changes.
     */
    void updateGain(byte unused) {
        try {
            SoundEvent settings = this.cache.getSlot(1615688672).getNode(this.soundType * -167341199, -9158484);
            this.gainFactor = settings != null ? settings.getGainFactor((byte)3) : 1.0F;
            float baseVolume = (settings != null ? settings.getVolume(-346098749) : 0.1F) * this.currentVolume;
            // maxGain starts at 0 for a non-empty array so the loop finds the true maximum, and at
            // 1 for an empty one so baseVolume passes through unscaled.
            float maxGain = this.channelGains.length > 0 ? 0.0F : 1.0F;

            for(int index = 0; index < this.channelGains.length; ++index) {
                if (this.channelGains[index] > maxGain) {
                    maxGain = this.channelGains[index];
                }
            }

            float volume = baseVolume * maxGain;
            // Even a computed volume is replaced by -1 when the audibility test fails, which keeps
            // updateSegments from starting output.
            if (!this.hasAudibleChannelsChecked((byte)90)) {
                volume = -1.0F;
            }

            if (this.getMasterVolume(979742283) != volume) {
                this.setMasterVolume(volume, (byte)56);
                this.finished = true;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.c(" + ')');
        }
    }

    /**
     * Requires MODE_2 or above, otherwise throws; it drops target and moves to MODE_8, which the
     * next tick turns into a finishLoading call.
     */
    public void release(byte unused) {
        try {
            if (this.getStateCurrent((byte)60).code * -55944727 < -55944727 * SourceState.MODE_2.code) {
                throw new RuntimeException("");
            } else {
                this.target = null;
                this.setState(SourceState.MODE_8, (byte)14);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.h(" + ')');
        }
    }

    /**
     * Reports that updateGain has changed masterVolume since the last resetState.
     */
    public boolean isFinished() {
        return this.finished;
    }

    float getVolumeRaw() {
        return this.currentVolume;
    }

    /**
     * Sets the store's mode to true when target is an ActionOp that has a store; resumeHandle,
     * unpauseAll and unpauseAlt have the same body.
     */
    void unpauseHandle() {
        synchronized(this) {
            if (this.target != null && this.target instanceof ActionOp) {
                ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                if (null != store) {
                    store.setMode(true, 1314995062);
                }
            }

        }
    }

    /**
     * Does nothing below MODE_3. In MODE_8 it only runs finishLoading; otherwise it pushes a
     * segment, steps the fade, recomputes masterVolume and, below MODE_6, checks whether a
     * completed fade should call the listener. It takes no lock itself; tickNow and tickAlt wrap
     * it in the monitor.
     */
    void tick(int unused) {
        try {
            if (this.getStateCurrent((byte)-17).code * -55944727 >= SourceState.MODE_3.code * -55944727) {
                if (this.getStateCurrent((byte)35) == SourceState.MODE_8) {
                    this.finishLoading(-690592169);
                } else {
                    this.fillSegmentsTick(1317630799);
                    if (this.currentVolume != this.targetVolume) {
                        long now = TimeUtil.nowAdjustedChecked(-2042161051);
                        // Once the end time has passed, currentVolume is set exactly to
                        // targetVolume, which is the equality the notify methods wait for.
                        if (now > -4862022636463833861L * this.fadeEndTime) {
                            this.currentVolume = this.targetVolume;
                        } else {
                            // Linear interpolation between the start and target volumes. Example:
                            // start 0.2, target 1.0, a 100-unit fade and 50 units elapsed give 0.2
                            // + 0.8 / 100 * 50 = 0.6, then clamped to 0..1.
                            this.currentVolume = (this.targetVolume - this.fadeStartVolume) / (this.fadeEndTime * -4862022636463833861L - this.fadeStartTime * -6833201721371274355L) * (now - -6833201721371274355L * this.fadeStartTime) + this.fadeStartVolume;
                            this.currentVolume = Math.max(0.0F, Math.min(1.0F, this.currentVolume));
                        }
                    }

                    this.updateGain((byte)-30);
                    if (this.getStateCurrent((byte)66).code * -55944727 < SourceState.MODE_6.code * -55944727) {
                        this.notifyIfAudible(1356839852);
                    }

                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.s(" + ')');
        }
    }

    /**
     * Same steps as fillSegments, but a failure leaves wrapped by ErrorWrapper. tick and the
     * tickTrack methods call this one before stepping the fade.
     */
    void fillSegmentsTick(int unused) {
        try {
            synchronized(this) {
                int buffered = this.getBufferedCount(-1426506925);
                // Example: a streamed source whose store holds 6 chunks while waitCount is 4, with
                // the player open, pushes nothing this call.
                if (!this.streamed || buffered <= 908424677 * this.waitCount || !this.player.isOpen()) {
                    WidgetScriptOps mode = this.player.getModeSlot();
                    if (this.ready && WidgetScriptOps.FULL != mode) {
                        if (null != this.data) {
                            if (-2084284107 * this.segmentIndex >= this.segmentCount * 1233747929) {
                                this.player.setNodeHead(null);
                                this.segmentIndex = 0;
                            } else {
                                if (-2096301555 * this.bufferPos < -1322774075 * this.dataOffset) {
                                    this.bufferPos = this.dataOffset * 192487577;
                                }

                                this.bufferPos = 1972430021 * (this.segmentStarts[this.segmentIndex * -2084284107] + 286584595 * this.bytesConsumed);
                                int length = this.segmentLengths[-2084284107 * this.segmentIndex];
                                int end = length + 286584595 * this.bytesConsumed > length ? length + this.segmentStarts[-2084284107 * this.segmentIndex] : -2096301555 * this.bufferPos + length;
                                int consumed = length + -2096301555 * this.bufferPos > this.data.length ? this.data.length - this.bufferPos * -2096301555 : length;
                                this.bytesConsumed += consumed * 527315739;
                                ByteStream stream = new ByteStream(end - -2096301555 * this.bufferPos, true);
                                if (null == this.data) {
                                    throw new RuntimeException("");
                                }

                                if (stream.data == null) {
                                    throw new RuntimeException("");
                                }

                                stream.putBytes(this.data, -2096301555 * this.bufferPos, end - -2096301555 * this.bufferPos, 1584101016);
                                this.player.setNodeHead(stream);
                                this.setReady(false, (byte)-2);
                                if (this.bytesConsumed * 286584595 >= length) {
                                    this.segmentIndex -= 7605987;
                                    this.bytesConsumed = 0;
                                }
                            }
                        } else if (this.sourceLoader != null) {
                            if (this.nextSegment * 181814641 >= this.segmentCount * 1233747929) {
                                this.nextSegment = 0;
                                this.player.setNodeHead(null);
                            } else {
                                byte[] loaded = this.sourceLoader.loadRange(this.segmentSizes[181814641 * this.nextSegment], 1067591825);
                                if (null != loaded) {
                                    ByteStream stream = new ByteStream(loaded);
                                    stream.position = -1923831935 * loaded.length;
                                    this.player.setNodeHead(stream);
                                    this.setReady(false, (byte)-21);
                                    this.nextSegment -= 1720984687;
                                }
                            }
                        }
                    }

                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.m(" + ')');
        }
    }

    /**
     * Returns the handle and rewinds the state once the player reports STOPPED. With a handle, it
     * waits until the handle's length reaches sizeHint, then passes it to cache.setTarget, forgets
     * it and sets MODE_1; with no handle it sets MODE_1 at once.
     */
    void finishLoading(int unused) {
        try {
            synchronized(this) {
                if (this.player.getModeSlot() == WidgetScriptOps.STOPPED) {
                    if (null != this.handle) {
                        if (this.cache.getLength(this.handle, (byte)67) >= this.sizeHint * 890273115) {
                            this.cache.setTarget(this.handle, 2103356347);
                            this.handle = null;
                            this.setState(SourceState.MODE_1, (byte)23);
                        }
                    } else {
                        this.setState(SourceState.MODE_1, (byte)96);
                    }
                }
            }

            // resetState runs on every call, whatever the player mode; only the state change and
            // the handle release wait for STOPPED.
            this.resetState(1757338719);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.u(" + ')');
        }
    }

    /**
     * Moves a source below MODE_3 into MODE_3, which is what makes tick start acting, then sets
     * fading, checks the listener and computes a first masterVolume. A source in MODE_6, or
     * already at MODE_3 or beyond, is left as it is.
     */
    void fadeToStop(byte unused) {
        try {
            if (this.getStateCurrent((byte)-27) != SourceState.MODE_6) {
                if (this.getStateCurrent((byte)70).code * -55944727 >= -55944727 * SourceState.MODE_3.code) {
                    return;
                }

                this.setState(SourceState.MODE_3, (byte)34);
                this.fading = true;
                this.notifyIfAudible(1557512703);
                this.updateGain((byte)-19);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.n(" + ')');
        }
    }

    /**
     * Copies bytes from the segment at cursor into the handle, never more than cache.getLength
     * reports free. Nothing happens while paused, without a handle or ring, with no free space,
     * with an empty cursor slot, or before started is set.
     */
    public void pumpAudio(int unused) {
        try {
            synchronized(this) {
                if (this.paused) {
                    return;
                }

                if (this.handle == null) {
                    return;
                }

                int available = this.cache.getLength(this.handle, (byte)22);
                if (available <= 0) {
                    return;
                }

                if (null != this.segments) {
                    if (null != this.segments[this.cursor * 311551263]) {
                        if (this.started) {
                            // length is the smaller of what is left in the segment and the free
                            // space. Example: a segment holding 4000 bytes with 3000 written and
                            // 2048 free gives 1000.
                            int length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? this.segments[this.cursor * 311551263].stream.position * -1100769151 - -279727049 * this.sampleOffset : available;
                            // When a non-negative lastCode lies inside the range about to be
                            // written, sampleOffset jumps to it and length is recomputed, so the
                            // bytes before that point are never written.
                            if (this.sampleOffset * -279727049 < 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.sampleOffset * -279727049 + length > 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.segments[this.cursor * 311551263].lastCode * 2062415991 >= 0) {
                                this.sampleOffset += -1892794943 * this.segments[this.cursor * 311551263].lastCode - 1 * this.sampleOffset;
                                length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? -1100769151 * this.segments[311551263 * this.cursor].stream.position - this.sampleOffset * -279727049 : available;
                            }

                            // A non-negative lastTime caps the write so it stops exactly there.
                            // Example: lastTime 3500 with 3000 written limits length to 500.
                            if (length + this.sampleOffset * -279727049 > this.segments[311551263 * this.cursor].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                                length = -1469907661 * this.segments[this.cursor * 311551263].lastTime - this.sampleOffset * -279727049;
                            }

                            // Gain is applied in place on the segment's own buffer just before
                            // those bytes are written out.
                            this.applyGain(this.segments[this.cursor * 311551263].stream.data, -279727049 * this.sampleOffset, -279727049 * this.sampleOffset + length, (byte)-103);
                            this.cache.writeRegion(this.handle, this.segments[311551263 * this.cursor].stream.data, this.sampleOffset * -279727049, length, 1505501856);
                            this.sampleOffset += 1840660871 * length;
                            int remaining = available - length;
                            // The segment is retired once the offset reaches its end or its
                            // lastTime cut: the writer is reset, the slot freed for
                            // updateSegments, cursor moved on modulo the ring length and the
                            // offset restarted. In the lastTime 3500 example it retires even
                            // though bytes remain after the cut.
                            if (this.sampleOffset * -279727049 >= -1100769151 * this.segments[this.cursor * 311551263].stream.position || this.sampleOffset * -279727049 >= this.segments[this.cursor * 311551263].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                                this.segments[this.cursor * 311551263].resetWithArg(-2094417978);
                                this.segments[311551263 * this.cursor] = null;
                                this.cursor += 418338527;
                                this.cursor = 311551263 * this.cursor % this.segments.length * 418338527;
                                this.sampleOffset = 0;
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.af(" + ')');
        }
    }

    /**
     * Stops the write methods until unlockPlayback; segments already in the ring stay where they
     * are.
     */
    void lockPlayback(byte unused) {
        try {
            this.paused = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.z(" + ')');
        }
    }

    void unlockPlayback(byte unused) {
        try {
            this.paused = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.p(" + ')');
        }
    }

    /**
     * Between MODE_3 and MODE_6, and only with an audible channel, activates the player and
     * refills the ring while holding the monitor, then calls Thread.yield after the monitor has
     * been released.
     */
    public void yieldPlayback(int unused) {
        try {
            if (this.getStateCurrent((byte)-7).code * -55944727 >= -55944727 * SourceState.MODE_3.code && this.getStateCurrent((byte)-97).code * -55944727 < SourceState.MODE_6.code * -55944727 && this.hasAudibleChannelsChecked((byte)87)) {
                synchronized(this) {
                    this.player.activate();
                    this.updateSegments(-2064414143);
                }

                Thread.yield();
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.y(" + ')');
        }
    }

    /**
     * True when some channel is audible now, or when one has a gain above the threshold and the
     * fade target is audible. Example: currentVolume 0 with gains 1.0 and 1.0 leaves peak at 0, so
     * targetVolume 0.5 gives true and targetVolume 0 gives false. A null gain array gives false.
     */
    boolean hasAudibleChannels() {
        if (null == this.channelGains) {
            return false;
        } else {
            float peak = 0.0F;
            float maxGain = 0.0F;

            for(int index = 0; index < this.channelGains.length; ++index) {
                float gain = this.channelGains[index];
                // peak takes the gain itself, but only when currentVolume times that gain exceeds
                // it, so a currentVolume of 0 leaves peak at 0.
                if (this.currentVolume * gain > peak) {
                    peak = gain;
                }

                if (gain > maxGain) {
                    maxGain = gain;
                }
            }

            // 1.0E-5 is the threshold under which a value counts as silent in this test.
            if (peak < 1.0E-5F) {
                if (maxGain >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * setReadyAlt writes the same flag without the ErrorWrapper wrapping.
     */
    void setReady(boolean ready, byte unused) {
        try {
            this.ready = ready;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ao(" + ')');
        }
    }

    /**
     * True only when target is an ActionOp whose store already holds chunk index; any other target
     * gives false.
     */
    boolean isBufferedAt(int index, int unused) {
        try {
            return this.target != null && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).hasChunk(index, 1770263669) : false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ad(" + ')');
        }
    }

    /**
     * Scales samples from start up to end in place, each with gainFactor times currentVolume times
     * its channel's gain, taking channels in turn. 16-bit samples are read little-endian and
     * scaled by the square of that gain, 8-bit samples by the gain itself; any other bit depth
     * throws.
     */
    void applyGain(byte[] samples, int start, int end, byte unused) {
        try {
            int position = start;
            int channel = 0;
            int bits = this.player.getFormat().bitsPerSample * -1985704423;

            while(position < samples.length && position < end) {
                float gain = this.gainFactor * this.currentVolume * this.channelGains[channel];
                if (bits == 16) {
                    // Example: bytes 16 and 2 form 528; a gain of 0.5 squares to 0.25, giving 132,
                    // written back as low byte 132 and high byte 0.
                    int sample = (int)(((samples[position + 1] << 8) + (samples[position] & 255)) * (gain * gain));
                    samples[position++] = (byte)sample;
                    samples[position++] = (byte)(sample >> 8);
                } else {
                    if (bits != 8) {
                        throw new RuntimeException("");
                    }

                    // Example: 100 with gain 0.5 becomes 50; the casts keep the result a signed
                    // 8-bit value.
                    byte sample = (byte)((int)(samples[position] * gain));
                    samples[position++] = sample;
                }

                ++channel;
                // The channel index wraps by the gain count, so with two gains successive samples
                // alternate between them.
                channel %= this.channelGains.length;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.az(" + ')');
        }
    }

    /**
     * Asks the player for a node of the given frame count; updateSegments passes sizeHint
     * converted to frames.
     */
    ByteStream getSegmentData(int frames, int unused) {
        try {
            return this.player.getNodeAt(frames);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ak(" + ')');
        }
    }

    /**
     * Saves a copy of a segment's filled bytes in the ActionOp store, where the streamed branch of
     * updateSegments can later fetch it by index. The store gets its own array, so the in-place
     * gain that the write methods apply later to the ring segment's buffer does not reach it.
     */
    void copyToOp(ByteStream source, int unused) {
        try {
            if (null != this.target && this.target instanceof ActionOp) {
                ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                byte[] copy = new byte[source.position * -1100769151];
                System.arraycopy(source.data, 0, copy, 0, source.position * -1100769151);
                ByteStream stream = new ByteStream(copy);
                // position is copied in its stored scaled form, which both streams share, so the
                // decoded fill length stays equal.
                stream.position = 1 * source.position;
                store.writeBuffer(stream, (short)-29058);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.av(" + ')');
        }
    }

    /**
     * Returns a fresh ByteStream holding a copy of store chunk index for an ActionOp target, null
     * for any other target; applyGain may then change the copy without touching the store.
     */
    ByteStream fetchSegment(int index, int unused) {
        try {
            if (null != this.target && this.target instanceof ActionOp) {
                ByteStream source = ((ActionOp)this.target).getStore(-862094310).getBuffer(index, 1803646134);
                ByteStream copy = new ByteStream(-1100769151 * source.position, true);
                copy.putBuffer2(source, 1083090511);
                return copy;
            } else {
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ag(" + ')');
        }
    }

    /**
     * Runs tick while holding the monitor.
     */
    public void tickNow() {
        synchronized(this) {
            this.tick(1347212947);
        }
    }

    /**
     * Number of chunks the ActionOp store holds, 0 for other targets; the fill methods compare it
     * with waitCount.
     */
    int getBufferedCount(int unused) {
        try {
            return null != this.target && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).getChunkCount((short)-10400) : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.aj(" + ')');
        }
    }

    /**
     * Whether the ActionOp store reports itself complete; a missing store or another target gives
     * false. updateSegments uses it to choose the player branch and as one of the ways to finish.
     */
    boolean isBufferReady(int unused) {
        try {
            synchronized(this) {
                if (null != this.target && this.target instanceof ActionOp) {
                    ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                    return store != null ? store.isComplete(459528793) : false;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ab(" + ')');
        }
    }

    /**
     * updateSegments calls this when a streamed source reaches MODE_7.
     */
    void resumeHandle(byte unused) {
        try {
            synchronized(this) {
                if (this.target != null && this.target instanceof ActionOp) {
                    ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                    if (null != store) {
                        store.setMode(true, -1054965629);
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.aq(" + ')');
        }
    }

    Object getTarget(byte unused) {
        try {
            return this.target;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.am(" + ')');
        }
    }

    /**
     * Empties the source under the monitor: sources, header tables, ring and counters are cleared,
     * each live ChunkWriter is reset before the ring is dropped, the player's nodes are cleared
     * and masterVolume goes to -1. state, handle, muted, paused, sizeHint and maxSegments are left
     * untouched, which is why finishLoading sets the state itself.
     */
    void resetState(int unused) {
        try {
            synchronized(this) {
                this.data = null;
                this.soundType = 0;
                this.currentVolume = 0.0F;
                this.gainFactor = 0.0F;
                this.looping = false;
                this.loopEnd = 0;
                this.pitch = 1.0F;
                this.sourceLoader = null;
                this.nextSegment = 0;
                this.bufferPos = 0;
                if (null != this.segments) {
                    for(int index = 0; index < this.segments.length; ++index) {
                        if (null != this.segments[index]) {
                            this.segments[index].resetWithArg(-1642341438);
                        }
                    }
                }

                this.segments = null;
                this.streamed = false;
                this.cursor = 0;
                this.loopStart = 0;
                this.bufferSize = 0;
                this.blockSize = 0;
                this.sampleRate = 0;
                this.segmentCount = 0;
                this.segmentStarts = null;
                this.segmentLengths = null;
                this.segmentSizes = null;
                this.dataOffset = 0;
                this.fading = false;
                this.player.clearNodes();
                this.ready = false;
                this.listener = null;
                this.target = null;
                this.sampleOffset = 0;
                this.playedCount = 0;
                this.fetchedCount = 0;
                this.playing = false;
                this.segmentIndex = 0;
                this.slot = 0;
                this.started = false;
                this.bytesConsumed = 0;
                // The -1 keeps updateSegments from setting started until updateGain computes a
                // real volume.
                this.setMasterVolume(-1.0F, (byte)110);
                this.finished = false;
                this.targetVolume = 0.0F;
                this.fadeEndTime = 0L;
                this.fadeStartTime = 0L;
                this.fadeStartVolume = 0.0F;
                this.waitCount = 0;
                this.trackCount = 0;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.aw(" + ')');
        }
    }

    public SourceState getStateNow() {
        return this.state;
    }

    /**
     * Returns finished, the flag updateGain sets; hasPending forwards here.
     */
    public boolean isReadyFlag(int unused) {
        try {
            return this.finished;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.e(" + ')');
        }
    }

    /** isReadyFlag (oa.e) under the name that SoundEngine's first-commit lines call it by. */
    public boolean hasPending(int unused) {
        return this.isReadyFlag(unused);
    }

    /**
     * Same test as hasAudibleChannels, with failures wrapped by ErrorWrapper; updateGain,
     * yieldPlayback and the yield methods use this one.
     */
    boolean hasAudibleChannelsChecked(byte unused) {
        try {
            if (null == this.channelGains) {
                return false;
            } else {
                float peak = 0.0F;
                float maxGain = 0.0F;

                for(int index = 0; index < this.channelGains.length; ++index) {
                    float gain = this.channelGains[index];
                    if (this.currentVolume * gain > peak) {
                        peak = gain;
                    }

                    if (gain > maxGain) {
                        maxGain = gain;
                    }
                }

                if (peak < 1.0E-5F) {
                    if (maxGain >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.w(" + ')');
        }
    }

    public SourceState getStateAlt() {
        return this.state;
    }

    /**
     * Assigns state directly, like setState without the wrapping.
     */
    void setStateAlt(SourceState state) {
        this.state = state;
    }

    /**
     * Same MODE_6 test as isActive.
     */
    boolean isPlayingState() {
        return SourceState.MODE_6 == this.state;
    }

    /**
     * Calls the listener when a fade has completed: fading set, state from MODE_3 up to but not
     * including MODE_7, a listener present and currentVolume equal to targetVolume. Nothing in
     * this method clears a condition, so the call repeats on every invocation while all of them
     * hold.
     */
    void notifyIfDone() {
        if (this.fading && this.getStateCurrent((byte)34).code * -55944727 >= SourceState.MODE_3.code * -55944727 && this.getStateCurrent((byte)-50).code * -55944727 < -55944727 * SourceState.MODE_7.code && null != this.listener && this.currentVolume == this.targetVolume) {
            this.listener.mapVerticesFlagged(this.target, this.channelGains, null, (byte)-3);
        }

    }

    /**
     * Reads masterVolume without the monitor that setMasterVolume takes; getPriority forwards
     * here.
     */
    public float getMasterVolume(int unused) {
        try {
            return this.masterVolume;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.r(" + ')');
        }
    }

    /** getMasterVolume (oa.r) under the name that SoundEngine's and VoiceComparator's first-commit lines call it by. */
    public float getPriority(int unused) {
        return this.getMasterVolume(unused);
    }

    /**
     * isLoadingState, isQueuedState, isIdleState, isOpenState, isPlayingAlt and isStopped all test
     * for MODE_7.
     */
    boolean isLoadingState() {
        return SourceState.MODE_7 == this.state;
    }

    boolean isQueuedState() {
        return SourceState.MODE_7 == this.state;
    }

    boolean isIdleState() {
        return SourceState.MODE_7 == this.state;
    }

    boolean isOpenState() {
        return SourceState.MODE_7 == this.state;
    }

    /**
     * Same store mode change as unpauseHandle.
     */
    void unpauseAll() {
        synchronized(this) {
            if (this.target != null && this.target instanceof ActionOp) {
                ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                if (null != store) {
                    store.setMode(true, -2089805512);
                }
            }

        }
    }

    /**
     * Runs tick under the monitor with failures wrapped by ErrorWrapper; advance forwards here.
     */
    public void tickAlt(byte unused) {
        try {
            synchronized(this) {
                this.tick(1347212947);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.d(" + ')');
        }
    }

    /** tickAlt (oa.d) under the name that SoundEngine's first-commit lines call it by. */
    public void advance(byte unused) {
        this.tickAlt(unused);
    }

    /**
     * Same checks and effect as release without the wrapping, so below MODE_2 the bare
     * RuntimeException escapes; releaseAlt2 and releaseAlt3 repeat it.
     */
    public void releaseAlt() {
        if (this.getStateCurrent((byte)-85).code * -55944727 < -55944727 * SourceState.MODE_2.code) {
            throw new RuntimeException("");
        } else {
            this.target = null;
            this.setState(SourceState.MODE_8, (byte)14);
        }
    }

    void pause() {
        this.paused = true;
    }

    /**
     * Same count as getBufferedCount without the wrapping.
     */
    int getBufferedCountAlt() {
        return null != this.target && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).getChunkCount((short)-15797) : 0;
    }

    public void releaseAlt2() {
        if (this.getStateCurrent((byte)-18).code * -55944727 < -55944727 * SourceState.MODE_2.code) {
            throw new RuntimeException("");
        } else {
            this.target = null;
            this.setState(SourceState.MODE_8, (byte)87);
        }
    }

    /**
     * Writes masterVolume under the monitor; updateGain and resetState go through here.
     */
    void setMasterVolume(float volume, byte unused) {
        try {
            synchronized(this) {
                this.masterVolume = volume;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.q(" + ')');
        }
    }

    /**
     * Same steps as yieldPlayback, with failures left unwrapped.
     */
    public void yieldAlt() {
        if (this.getStateCurrent((byte)-75).code * -55944727 >= -55944727 * SourceState.MODE_3.code && this.getStateCurrent((byte)55).code * -55944727 < SourceState.MODE_6.code * -55944727 && this.hasAudibleChannelsChecked((byte)91)) {
            synchronized(this) {
                this.player.activate();
                this.updateSegments(-2086351764);
            }

            Thread.yield();
        }

    }

    /**
     * Same as reset without the ErrorWrapper wrapping.
     */
    void refresh() {
        synchronized(this) {
            this.fadeToStop((byte)-31);
        }
    }

    /**
     * Fills at most one ring slot per call, then decides whether output starts or finishes. With
     * the player open, a streamed source whose store holds chunk waitCount copies that chunk in;
     * otherwise, unless a streamed store is already complete, the player's next decoded node is
     * taken and kept only while fetchedCount runs ahead of playedCount. Both paths apply the
     * loop-start skip and the loop-end cut.
     */
    void updateSegments(int unused) {
        try {
            // Before a successful load there is no ring, so nothing happens.
            if (this.segments == null) {
                return;
            }

            int idle = 1;
            WidgetScriptOps mode = this.player.getModeSlot();
            if (this.player.isOpen()) {
                // Streamed branch: chunks already in the store are replayed in waitCount order
                // without taking a new node from the player.
                if (this.streamed && this.isBufferedAt(908424677 * this.waitCount, 1374562738)) {
                    if (null == this.segments[this.slot * -1696807845]) {
                        ByteStream stream = this.fetchSegment(908424677 * this.waitCount, 2147159179);
                        if (null != stream) {
                            this.segments[-1696807845 * this.slot] = new ChunkWriter(this, stream, false);
                            int frameSize = this.player.getFrameSize();
                            // frames is the segment's byte length divided by the player's frame
                            // size, then passed through convertFrames; it is added to this pass's
                            // playedCount.
                            int frames = this.player.convertFrames(this.segments[this.slot * -1696807845].stream.position * -1100769151 / frameSize);
                            this.playedCount += -481334427 * frames;
                            // On repeat passes of a loop (trackCount above 0, looping set, not
                            // muted) audio before loopStart is skipped: a segment ending before it
                            // is dropped, and the one crossing it gets lastCode, the byte count
                            // derived from how far playedCount has gone past loopStart.
                            if (!this.muted && this.looping && 801265743 * this.trackCount > 0) {
                                if (1098174061 * this.playedCount < -1688758629 * this.loopStart) {
                                    // The slot is freed, but waitCount still advances below, so
                                    // the next call moves on to the following chunk.
                                    this.segments[this.slot * -1696807845] = null;
                                } else if (1098174061 * this.playedCount >= this.loopStart * -1688758629 && 1098174061 * this.playedCount - frames < -1688758629 * this.loopStart) {
                                    this.segments[this.slot * -1696807845].lastCode = this.player.convertToBytes(frameSize * (this.playedCount * 1098174061 - -1688758629 * this.loopStart)) * 1539137863;
                                }
                            }

                            this.waitCount += 1965866989;
                            // When a looping pass reaches bufferSize frames and more passes are
                            // allowed (trackCount below loopEnd, or loopEnd negative), the segment
                            // is cut with lastTime after the frames that fall before bufferSize,
                            // and waitCount, playedCount and the pass count restart. Example:
                            // frameSize 4, 1000 frames, playedCount 10200 and bufferSize 10000
                            // keep 800 frames, so lastTime is convertToBytes(3200).
                            if (false == this.muted && this.looping && this.playedCount * 1098174061 >= this.bufferSize * -1442604801 && (this.trackCount * 801265743 < 1650152925 * this.loopEnd || this.loopEnd * 1650152925 < 0)) {
                                int remaining = frames - (this.playedCount * 1098174061 - -1442604801 * this.bufferSize);
                                this.segments[this.slot * -1696807845].lastTime = this.player.convertToBytes(remaining * frameSize) * -696171013;
                                this.waitCount = 0;
                                this.playedCount = 0;
                                this.trackCount -= 1745502545;
                            }

                            // slot advances, wrapping by the ring length, only past a kept
                            // segment, so the slot of a dropped one is filled again next time.
                            if (null != this.segments[-1696807845 * this.slot]) {
                                this.slot += 484625363;
                                this.slot = this.slot * -1696807845 % this.segments.length * 484625363;
                            }
                        }
                    }
                } else if (!this.isBufferReady(-907494117) || !this.streamed) {
                    // Player branch: reached when the source is not streamed, or is streamed but
                    // the store has neither chunk waitCount nor a complete set.
                    int available = this.player.getAvailable();
                    int chunkFrames = this.player.convertFrames(this.sizeHint * 890273115);
                    // A node is requested only when playing is clear and the current slot is free,
                    // so a full ring stops further requests.
                    if (!this.playing && this.segments[this.slot * -1696807845] == null) {
                        if (WidgetScriptOps.ENDED != mode && available > 0) {
                            ByteStream stream = this.getSegmentData(chunkFrames, -503372973);
                            this.segments[this.slot * -1696807845] = stream != null ? new ChunkWriter(this, stream, false) : null;
                            int length = this.segments[this.slot * -1696807845] != null ? -1100769151 * this.segments[-1696807845 * this.slot].stream.position : 0;
                            int frameSize = this.player.getFrameSize();
                            int frames = this.player.convertFrames(length / frameSize);
                            this.fetchedCount += -1208229019 * frames;
                            // A segment is kept only when fetchedCount has moved past playedCount;
                            // otherwise the slot is cleared and no counter but fetchedCount
                            // changes.
                            if (-1547200915 * this.fetchedCount > 1098174061 * this.playedCount) {
                                this.playedCount += -481334427 * frames;
                                int left = available - frames;
                                if (!this.muted && this.looping && 801265743 * this.trackCount > 0) {
                                    if (this.playedCount * 1098174061 < this.loopStart * -1688758629) {
                                        this.segments[-1696807845 * this.slot] = null;
                                    } else if (1098174061 * this.playedCount >= this.loopStart * -1688758629 && 1098174061 * this.playedCount - frames < -1688758629 * this.loopStart) {
                                        this.segments[-1696807845 * this.slot].lastCode = this.player.convertToBytes((1098174061 * this.playedCount - this.loopStart * -1688758629) * frameSize) * 1539137863;
                                    }
                                }

                                if (null != this.segments[this.slot * -1696807845]) {
                                    // A streamed source saves the decoded segment into the store
                                    // when chunk waitCount is not there yet, so a later pass can
                                    // read it back through the streamed branch.
                                    if (this.streamed && !this.isBufferedAt(this.waitCount * 908424677, 2092418916)) {
                                        this.copyToOp(this.segments[-1696807845 * this.slot].stream, 994166849);
                                    }

                                    // Loop-end cut as in the streamed branch, allowed here while
                                    // trackCount is at most loopEnd or loopEnd is negative;
                                    // without a cut, waitCount steps forward instead.
                                    if (!this.muted && this.looping && this.playedCount * 1098174061 >= -1442604801 * this.bufferSize && (801265743 * this.trackCount <= this.loopEnd * 1650152925 || this.loopEnd * 1650152925 < 0)) {
                                        int remaining = frames - (this.playedCount * 1098174061 - this.bufferSize * -1442604801);
                                        this.segments[-1696807845 * this.slot].lastTime = this.player.convertToBytes(frameSize * remaining) * -696171013;
                                        this.waitCount = 0;
                                        this.trackCount -= 1745502545;
                                        this.playedCount = 0;
                                    } else {
                                        this.waitCount += 1965866989;
                                    }

                                    this.slot += 484625363;
                                    this.slot = 484625363 * (this.slot * -1696807845 % this.segments.length);
                                }
                            } else {
                                this.segments[-1696807845 * this.slot] = null;
                            }
                        } else if (WidgetScriptOps.ENDED == mode) {
                            // With the player ENDED and passes still allowed (trackCount below
                            // loopEnd, or loopEnd negative), a rewind is requested through
                            // setRewind for the next pass.
                            if (this.looping && !this.muted && (this.trackCount * 801265743 < this.loopEnd * 1650152925 || this.loopEnd * 1650152925 < 0)) {
                                this.player.setRewind(true);
                            }
                        }
                    }
                }
            }

            int filled = 0;

            // idle stays 1 only when every slot in the ring is empty.
            for(int index = 0; index < this.segments.length; ++index) {
                if (null != this.segments[index]) {
                    ++filled;
                    idle = 0;
                }
            }

            // Output starts once masterVolume is not negative and the ring holds maxSegments
            // segments, or the player mode is ENDED or FULL. Example: with a 4-slot ring and three
            // filled slots the source keeps waiting unless the player has ENDED or is FULL.
            if (!this.started && this.getMasterVolume(1690744408) >= 0.0F && (filled >= 2141509703 * this.maxSegments || mode == WidgetScriptOps.ENDED || mode == WidgetScriptOps.FULL)) {
                this.started = true;
                this.setState(SourceState.MODE_5, (byte)14);
            }

            // Finishing needs an open player, an empty ring, one of store complete, playing set or
            // player ENDED, and no further loop passes (not looping, or not muted with trackCount
            // at least a non-negative loopEnd). It then sets MODE_7, clears fading and resumes the
            // store for streamed sources.
            if (this.player.isOpen() && idle != 0 && (this.isBufferReady(-22736987) || this.playing || WidgetScriptOps.ENDED == mode) && (!this.looping || false == this.muted && this.trackCount * 801265743 >= 1650152925 * this.loopEnd && 1650152925 * this.loopEnd >= 0)) {
                this.setState(SourceState.MODE_7, (byte)11);
                this.fading = false;
                if (this.streamed) {
                    this.resumeHandle((byte)75);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ah(" + ')');
        }
    }

    /**
     * Same test as hasAudibleChannels. Example: currentVolume 0.5 with gains 0 and 0.3 sets peak
     * to 0.3, so the result is true.
     */
    boolean hasAudibleSegments() {
        if (null == this.channelGains) {
            return false;
        } else {
            float peak = 0.0F;
            float maxGain = 0.0F;

            for(int index = 0; index < this.channelGains.length; ++index) {
                float gain = this.channelGains[index];
                if (this.currentVolume * gain > peak) {
                    peak = gain;
                }

                if (gain > maxGain) {
                    maxGain = gain;
                }
            }

            if (peak < 1.0E-5F) {
                if (maxGain >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Same test again; when every gain is below 1.0E-5 the result is false whatever the volumes
     * are.
     */
    boolean hasAudibleSegmentsAlt() {
        if (null == this.channelGains) {
            return false;
        } else {
            float peak = 0.0F;
            float maxGain = 0.0F;

            for(int index = 0; index < this.channelGains.length; ++index) {
                float gain = this.channelGains[index];
                if (this.currentVolume * gain > peak) {
                    peak = gain;
                }

                if (gain > maxGain) {
                    maxGain = gain;
                }
            }

            if (peak < 1.0E-5F) {
                if (maxGain >= 1.0E-5F && this.targetVolume >= 1.0E-5F) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Copy of setVolumeFade without the wrapping. Example: volume 0.5 with duration 0 sets
     * currentVolume and targetVolume to 0.5 at once and leaves no fade for tick.
     */
    void setVolumeFadeAlt(float volume, int duration) {
        if (duration <= 0) {
            this.currentVolume = volume;
            this.targetVolume = this.currentVolume;
            this.fadeStartTime = 0L;
            this.fadeEndTime = 0L;
        } else {
            this.fadeStartVolume = this.currentVolume;
            this.targetVolume = volume;
            this.fadeStartTime = TimeUtil.nowAdjustedChecked(833813971) * 2595248439797458757L;
            this.fadeEndTime = (duration + -6833201721371274355L * this.fadeStartTime) * 959169637441236531L;
        }
    }

    /**
     * getMasterVolumeAlt, getMasterVolumeB, getMasterVolumeC and getMasterVolumeD read
     * masterVolume without the monitor.
     */
    public float getMasterVolumeAlt() {
        return this.masterVolume;
    }

    public SourceState getStateAlt2() {
        return this.state;
    }

    public float getMasterVolumeB() {
        return this.masterVolume;
    }

    public float getMasterVolumeC() {
        return this.masterVolume;
    }

    public boolean isFinishedAlt() {
        return this.finished;
    }

    float getGainAlt() {
        return this.currentVolume;
    }

    public SourceState getStateAlt3() {
        return this.state;
    }

    public boolean isFinishedAlt2() {
        return this.finished;
    }

    /**
     * tickAlt2, tickAlt3 and tickAlt4 each run tick under the monitor, like tickNow.
     */
    public void tickAlt2() {
        synchronized(this) {
            this.tick(1347212947);
        }
    }

    public void tickAlt3() {
        synchronized(this) {
            this.tick(1347212947);
        }
    }

    public void tickAlt4() {
        synchronized(this) {
            this.tick(1347212947);
        }
    }

    void pauseAlt() {
        this.paused = true;
    }

    /**
     * Unwrapped copy of stop: it moves to MODE_6 from any state at MODE_2 or above other than
     * MODE_6 itself.
     */
    public void stopAlt() {
        synchronized(this) {
            if (this.getStateCurrent((byte)30) != SourceState.MODE_6 && this.getStateCurrent((byte)29).code * -55944727 >= -55944727 * SourceState.MODE_2.code) {
                this.setState(SourceState.MODE_6, (byte)16);
            }
        }

    }

    /**
     * Same steps as tick with neither a wrapper nor a lock, so a caller that needs the monitor
     * must hold it already.
     */
    void tickTrack() {
        if (this.getStateCurrent((byte)-88).code * -55944727 >= SourceState.MODE_3.code * -55944727) {
            if (this.getStateCurrent((byte)-59) == SourceState.MODE_8) {
                this.finishLoading(-128409286);
            } else {
                this.fillSegmentsTick(2075903775);
                if (this.currentVolume != this.targetVolume) {
                    long now = TimeUtil.nowAdjustedChecked(1579323885);
                    if (now > -4862022636463833861L * this.fadeEndTime) {
                        this.currentVolume = this.targetVolume;
                    } else {
                        this.currentVolume = (this.targetVolume - this.fadeStartVolume) / (this.fadeEndTime * -4862022636463833861L - this.fadeStartTime * -6833201721371274355L) * (now - -6833201721371274355L * this.fadeStartTime) + this.fadeStartVolume;
                        this.currentVolume = Math.max(0.0F, Math.min(1.0F, this.currentVolume));
                    }
                }

                this.updateGain((byte)-63);
                if (this.getStateCurrent((byte)-71).code * -55944727 < SourceState.MODE_6.code * -55944727) {
                    this.notifyIfAudible(1559348159);
                }

            }
        }
    }

    /**
     * Copy of pumpAudio that takes the monitor but lets failures escape unwrapped. Example: 2048
     * bytes free and 6000 left in the segment write 2048 bytes and leave the segment at cursor for
     * the next call.
     */
    public void writeSegments() {
        synchronized(this) {
            if (this.paused) {
                return;
            }

            if (this.handle == null) {
                return;
            }

            int available = this.cache.getLength(this.handle, (byte)27);
            if (available <= 0) {
                return;
            }

            if (null != this.segments) {
                if (null != this.segments[this.cursor * 311551263]) {
                    if (this.started) {
                        int length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? this.segments[this.cursor * 311551263].stream.position * -1100769151 - -279727049 * this.sampleOffset : available;
                        // Example: 0 written, length 2048 and lastCode 512 move the offset to 512,
                        // and up to 2048 bytes are then written from there.
                        if (this.sampleOffset * -279727049 < 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.sampleOffset * -279727049 + length > 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.segments[this.cursor * 311551263].lastCode * 2062415991 >= 0) {
                            this.sampleOffset += -1892794943 * this.segments[this.cursor * 311551263].lastCode - 1 * this.sampleOffset;
                            length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? -1100769151 * this.segments[311551263 * this.cursor].stream.position - this.sampleOffset * -279727049 : available;
                        }

                        if (length + this.sampleOffset * -279727049 > this.segments[311551263 * this.cursor].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                            length = -1469907661 * this.segments[this.cursor * 311551263].lastTime - this.sampleOffset * -279727049;
                        }

                        this.applyGain(this.segments[this.cursor * 311551263].stream.data, -279727049 * this.sampleOffset, -279727049 * this.sampleOffset + length, (byte)48);
                        this.cache.writeRegion(this.handle, this.segments[311551263 * this.cursor].stream.data, this.sampleOffset * -279727049, length, 253802534);
                        this.sampleOffset += 1840660871 * length;
                        int remaining = available - length;
                        if (this.sampleOffset * -279727049 >= -1100769151 * this.segments[this.cursor * 311551263].stream.position || this.sampleOffset * -279727049 >= this.segments[this.cursor * 311551263].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                            this.segments[this.cursor * 311551263].resetWithArg(-2118712074);
                            this.segments[311551263 * this.cursor] = null;
                            this.cursor += 418338527;
                            this.cursor = 311551263 * this.cursor % this.segments.length * 418338527;
                            this.sampleOffset = 0;
                        }
                    }
                }
            }

        }
    }

    /**
     * Another unlocked copy of tick. Example: in MODE_8 it only calls finishLoading and leaves the
     * fade and gain untouched.
     */
    void tickTrack2() {
        if (this.getStateCurrent((byte)109).code * -55944727 >= SourceState.MODE_3.code * -55944727) {
            if (this.getStateCurrent((byte)15) == SourceState.MODE_8) {
                this.finishLoading(-1736369810);
            } else {
                this.fillSegmentsTick(1485436576);
                if (this.currentVolume != this.targetVolume) {
                    long now = TimeUtil.nowAdjustedChecked(-613745407);
                    if (now > -4862022636463833861L * this.fadeEndTime) {
                        this.currentVolume = this.targetVolume;
                    } else {
                        this.currentVolume = (this.targetVolume - this.fadeStartVolume) / (this.fadeEndTime * -4862022636463833861L - this.fadeStartTime * -6833201721371274355L) * (now - -6833201721371274355L * this.fadeStartTime) + this.fadeStartVolume;
                        this.currentVolume = Math.max(0.0F, Math.min(1.0F, this.currentVolume));
                    }
                }

                this.updateGain((byte)-125);
                if (this.getStateCurrent((byte)-5).code * -55944727 < SourceState.MODE_6.code * -55944727) {
                    this.notifyIfAudible(1524630985);
                }

            }
        }
    }

    /**
     * Another unlocked copy of tick. Example fade: start 1.0, target 0 over 200 units, with 150
     * elapsed, gives 0.25.
     */
    void tickTrack3() {
        if (this.getStateCurrent((byte)-85).code * -55944727 >= SourceState.MODE_3.code * -55944727) {
            if (this.getStateCurrent((byte)62) == SourceState.MODE_8) {
                this.finishLoading(-277364717);
            } else {
                this.fillSegmentsTick(1844625216);
                if (this.currentVolume != this.targetVolume) {
                    long now = TimeUtil.nowAdjustedChecked(1692832440);
                    if (now > -4862022636463833861L * this.fadeEndTime) {
                        this.currentVolume = this.targetVolume;
                    } else {
                        this.currentVolume = (this.targetVolume - this.fadeStartVolume) / (this.fadeEndTime * -4862022636463833861L - this.fadeStartTime * -6833201721371274355L) * (now - -6833201721371274355L * this.fadeStartTime) + this.fadeStartVolume;
                        this.currentVolume = Math.max(0.0F, Math.min(1.0F, this.currentVolume));
                    }
                }

                this.updateGain((byte)-115);
                if (this.getStateCurrent((byte)-33).code * -55944727 < SourceState.MODE_6.code * -55944727) {
                    this.notifyIfAudible(709887801);
                }

            }
        }
    }

    public void releaseAlt3() {
        if (this.getStateCurrent((byte)-57).code * -55944727 < -55944727 * SourceState.MODE_2.code) {
            throw new RuntimeException("");
        } else {
            this.target = null;
            this.setState(SourceState.MODE_8, (byte)27);
        }
    }

    /**
     * Same steps as fillSegments, without the ErrorWrapper wrapping.
     */
    void fillSegmentsRetry() {
        synchronized(this) {
            int buffered = this.getBufferedCount(1670444400);
            if (!this.streamed || buffered <= 908424677 * this.waitCount || !this.player.isOpen()) {
                WidgetScriptOps mode = this.player.getModeSlot();
                if (this.ready && WidgetScriptOps.FULL != mode) {
                    if (null != this.data) {
                        if (-2084284107 * this.segmentIndex >= this.segmentCount * 1233747929) {
                            this.player.setNodeHead(null);
                            this.segmentIndex = 0;
                        } else {
                            if (-2096301555 * this.bufferPos < -1322774075 * this.dataOffset) {
                                this.bufferPos = this.dataOffset * 192487577;
                            }

                            // Example: segment start 300 with 20 bytes already consumed puts the
                            // slice start at 320.
                            this.bufferPos = 1972430021 * (this.segmentStarts[this.segmentIndex * -2084284107] + 286584595 * this.bytesConsumed);
                            int length = this.segmentLengths[-2084284107 * this.segmentIndex];
                            int end = length + 286584595 * this.bytesConsumed > length ? length + this.segmentStarts[-2084284107 * this.segmentIndex] : -2096301555 * this.bufferPos + length;
                            int consumed = length + -2096301555 * this.bufferPos > this.data.length ? this.data.length - this.bufferPos * -2096301555 : length;
                            this.bytesConsumed += consumed * 527315739;
                            ByteStream stream = new ByteStream(end - -2096301555 * this.bufferPos, true);
                            if (null == this.data) {
                                throw new RuntimeException("");
                            }

                            if (stream.data == null) {
                                throw new RuntimeException("");
                            }

                            stream.putBytes(this.data, -2096301555 * this.bufferPos, end - -2096301555 * this.bufferPos, -215746617);
                            this.player.setNodeHead(stream);
                            this.setReady(false, (byte)-11);
                            if (this.bytesConsumed * 286584595 >= length) {
                                this.segmentIndex -= 7605987;
                                this.bytesConsumed = 0;
                            }
                        }
                    } else if (this.sourceLoader != null) {
                        if (this.nextSegment * 181814641 >= this.segmentCount * 1233747929) {
                            this.nextSegment = 0;
                            this.player.setNodeHead(null);
                        } else {
                            byte[] loaded = this.sourceLoader.loadRange(this.segmentSizes[181814641 * this.nextSegment], 712558640);
                            if (null != loaded) {
                                ByteStream stream = new ByteStream(loaded);
                                stream.position = -1923831935 * loaded.length;
                                this.player.setNodeHead(stream);
                                this.setReady(false, (byte)50);
                                this.nextSegment -= 1720984687;
                            }
                        }
                    }
                }

            }
        }
    }

    boolean isPlayingAlt() {
        return SourceState.MODE_7 == this.state;
    }

    /**
     * Copy of fadeToStop without the wrapping; like the original it takes no lock. fadeOutAlt
     * repeats it.
     */
    void fadeOut() {
        if (this.getStateCurrent((byte)44) != SourceState.MODE_6) {
            if (this.getStateCurrent((byte)-16).code * -55944727 >= -55944727 * SourceState.MODE_3.code) {
                return;
            }

            this.setState(SourceState.MODE_3, (byte)84);
            this.fading = true;
            this.notifyIfAudible(866399143);
            this.updateGain((byte)-3);
        }
    }

    void fadeOutAlt() {
        if (this.getStateCurrent((byte)-38) != SourceState.MODE_6) {
            if (this.getStateCurrent((byte)-61).code * -55944727 >= -55944727 * SourceState.MODE_3.code) {
                return;
            }

            this.setState(SourceState.MODE_3, (byte)26);
            this.fading = true;
            this.notifyIfAudible(1386555479);
            this.updateGain((byte)-54);
        }
    }

    /**
     * The state checks in tick, stop, halt and release read state through this; getState forwards
     * here.
     */
    public SourceState getStateCurrent(byte unused) {
        try {
            return this.state;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.t(" + ')');
        }
    }

    /** getStateCurrent (oa.t) under the name that SoundEngine's first-commit lines call it by. */
    public SourceState getState(byte unused) {
        return this.getStateCurrent(unused);
    }

    /**
     * Same condition as notifyIfDone; in MODE_7 the call never happens, since the upper bound
     * excludes that state.
     */
    void notifyListener() {
        if (this.fading && this.getStateCurrent((byte)49).code * -55944727 >= SourceState.MODE_3.code * -55944727 && this.getStateCurrent((byte)3).code * -55944727 < -55944727 * SourceState.MODE_7.code && null != this.listener && this.currentVolume == this.targetVolume) {
            this.listener.mapVerticesFlagged(this.target, this.channelGains, null, (byte)-26);
        }

    }

    /**
     * Same condition again; once updateSegments has cleared fading no call is made.
     */
    void notifyListenerAlt() {
        if (this.fading && this.getStateCurrent((byte)-24).code * -55944727 >= SourceState.MODE_3.code * -55944727 && this.getStateCurrent((byte)69).code * -55944727 < -55944727 * SourceState.MODE_7.code && null != this.listener && this.currentVolume == this.targetVolume) {
            this.listener.mapVerticesFlagged(this.target, this.channelGains, null, (byte)-7);
        }

    }

    /**
     * Same condition again; without a listener the method does nothing.
     */
    void notifyListenerAlt2() {
        if (this.fading && this.getStateCurrent((byte)18).code * -55944727 >= SourceState.MODE_3.code * -55944727 && this.getStateCurrent((byte)2).code * -55944727 < -55944727 * SourceState.MODE_7.code && null != this.listener && this.currentVolume == this.targetVolume) {
            this.listener.mapVerticesFlagged(this.target, this.channelGains, null, (byte)10);
        }

    }

    void pauseAlt2() {
        this.paused = true;
    }

    /**
     * Same as setMasterVolume without the wrapping.
     */
    void setMasterVolumeAlt(float volume) {
        synchronized(this) {
            this.masterVolume = volume;
        }

    }

    /**
     * Unwrapped copy of halt: below MODE_2 it moves to MODE_2, otherwise the bare exception
     * escapes.
     */
    public void haltAlt() {
        if (this.getStateCurrent((byte)-77).code * -55944727 >= -55944727 * SourceState.MODE_2.code) {
            throw new RuntimeException("");
        } else {
            this.setState(SourceState.MODE_2, (byte)111);
        }
    }

    /**
     * Another unlocked copy of tick. Below MODE_6 it checks the listener, so a source already in
     * MODE_6 only refills and updates volume.
     */
    void tickTrack4() {
        if (this.getStateCurrent((byte)13).code * -55944727 >= SourceState.MODE_3.code * -55944727) {
            if (this.getStateCurrent((byte)14) == SourceState.MODE_8) {
                this.finishLoading(-404313146);
            } else {
                this.fillSegmentsTick(1192778089);
                if (this.currentVolume != this.targetVolume) {
                    long now = TimeUtil.nowAdjustedChecked(1631199689);
                    if (now > -4862022636463833861L * this.fadeEndTime) {
                        this.currentVolume = this.targetVolume;
                    } else {
                        this.currentVolume = (this.targetVolume - this.fadeStartVolume) / (this.fadeEndTime * -4862022636463833861L - this.fadeStartTime * -6833201721371274355L) * (now - -6833201721371274355L * this.fadeStartTime) + this.fadeStartVolume;
                        this.currentVolume = Math.max(0.0F, Math.min(1.0F, this.currentVolume));
                    }
                }

                this.updateGain((byte)-14);
                if (this.getStateCurrent((byte)59).code * -55944727 < SourceState.MODE_6.code * -55944727) {
                    this.notifyIfAudible(1621136203);
                }

            }
        }
    }

    /**
     * Clears paused so the write methods resume copying; resumeOutputAlt does the same.
     */
    void resumeOutput() {
        this.paused = false;
    }

    void resumeOutputAlt() {
        this.paused = false;
    }

    /**
     * The notify copy that tick and fadeToStop call. Because fadeToStop runs it right after
     * setting fading, a source whose volume already equals its target calls the listener at once.
     */
    void notifyIfAudible(int unused) {
        try {
            if (this.fading && this.getStateCurrent((byte)-37).code * -55944727 >= SourceState.MODE_3.code * -55944727 && this.getStateCurrent((byte)47).code * -55944727 < -55944727 * SourceState.MODE_7.code && null != this.listener && this.currentVolume == this.targetVolume) {
                this.listener.mapVerticesFlagged(this.target, this.channelGains, null, (byte)50);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.k(" + ')');
        }
    }

    /**
     * Same steps as yieldPlayback without the wrapping.
     */
    public void yieldAlt2() {
        if (this.getStateCurrent((byte)2).code * -55944727 >= -55944727 * SourceState.MODE_3.code && this.getStateCurrent((byte)12).code * -55944727 < SourceState.MODE_6.code * -55944727 && this.hasAudibleChannelsChecked((byte)93)) {
            synchronized(this) {
                this.player.activate();
                this.updateSegments(-2108224327);
            }

            Thread.yield();
        }

    }

    /**
     * Unwrapped copy of updateSegments, taking no lock itself, unlike the yield methods that call
     * updateSegments under the monitor.
     */
    void processSegments() {
        if (this.segments == null) {
            return;
        }

        int idle = 1;
        WidgetScriptOps mode = this.player.getModeSlot();
        if (this.player.isOpen()) {
            if (this.streamed && this.isBufferedAt(908424677 * this.waitCount, -2071236141)) {
                if (null == this.segments[this.slot * -1696807845]) {
                    ByteStream stream = this.fetchSegment(908424677 * this.waitCount, 2147369140);
                    if (null != stream) {
                        this.segments[-1696807845 * this.slot] = new ChunkWriter(this, stream, false);
                        int frameSize = this.player.getFrameSize();
                        int frames = this.player.convertFrames(this.segments[this.slot * -1696807845].stream.position * -1100769151 / frameSize);
                        this.playedCount += -481334427 * frames;
                        if (!this.muted && this.looping && 801265743 * this.trackCount > 0) {
                            if (1098174061 * this.playedCount < -1688758629 * this.loopStart) {
                                this.segments[this.slot * -1696807845] = null;
                            } else if (1098174061 * this.playedCount >= this.loopStart * -1688758629 && 1098174061 * this.playedCount - frames < -1688758629 * this.loopStart) {
                                this.segments[this.slot * -1696807845].lastCode = this.player.convertToBytes(frameSize * (this.playedCount * 1098174061 - -1688758629 * this.loopStart)) * 1539137863;
                            }
                        }

                        this.waitCount += 1965866989;
                        if (false == this.muted && this.looping && this.playedCount * 1098174061 >= this.bufferSize * -1442604801 && (this.trackCount * 801265743 < 1650152925 * this.loopEnd || this.loopEnd * 1650152925 < 0)) {
                            int remaining = frames - (this.playedCount * 1098174061 - -1442604801 * this.bufferSize);
                            this.segments[this.slot * -1696807845].lastTime = this.player.convertToBytes(remaining * frameSize) * -696171013;
                            this.waitCount = 0;
                            this.playedCount = 0;
                            this.trackCount -= 1745502545;
                        }

                        if (null != this.segments[-1696807845 * this.slot]) {
                            this.slot += 484625363;
                            this.slot = this.slot * -1696807845 % this.segments.length * 484625363;
                        }
                    }
                }
            } else if (!this.isBufferReady(-563022800) || !this.streamed) {
                int available = this.player.getAvailable();
                int chunkFrames = this.player.convertFrames(this.sizeHint * 890273115);
                if (!this.playing && this.segments[this.slot * -1696807845] == null) {
                    if (WidgetScriptOps.ENDED != mode && available > 0) {
                        ByteStream stream = this.getSegmentData(chunkFrames, -605564905);
                        this.segments[this.slot * -1696807845] = stream != null ? new ChunkWriter(this, stream, false) : null;
                        int length = this.segments[this.slot * -1696807845] != null ? -1100769151 * this.segments[-1696807845 * this.slot].stream.position : 0;
                        int frameSize = this.player.getFrameSize();
                        int frames = this.player.convertFrames(length / frameSize);
                        this.fetchedCount += -1208229019 * frames;
                        // Example: fetchedCount 5000 against playedCount 4000 keeps the segment
                        // and adds its frames to playedCount.
                        if (-1547200915 * this.fetchedCount > 1098174061 * this.playedCount) {
                            this.playedCount += -481334427 * frames;
                            int left = available - frames;
                            if (!this.muted && this.looping && 801265743 * this.trackCount > 0) {
                                if (this.playedCount * 1098174061 < this.loopStart * -1688758629) {
                                    this.segments[-1696807845 * this.slot] = null;
                                } else if (1098174061 * this.playedCount >= this.loopStart * -1688758629 && 1098174061 * this.playedCount - frames < -1688758629 * this.loopStart) {
                                    this.segments[-1696807845 * this.slot].lastCode = this.player.convertToBytes((1098174061 * this.playedCount - this.loopStart * -1688758629) * frameSize) * 1539137863;
                                }
                            }

                            if (null != this.segments[this.slot * -1696807845]) {
                                if (this.streamed && !this.isBufferedAt(this.waitCount * 908424677, -384092276)) {
                                    this.copyToOp(this.segments[-1696807845 * this.slot].stream, 2042679917);
                                }

                                if (!this.muted && this.looping && this.playedCount * 1098174061 >= -1442604801 * this.bufferSize && (801265743 * this.trackCount <= this.loopEnd * 1650152925 || this.loopEnd * 1650152925 < 0)) {
                                    int remaining = frames - (this.playedCount * 1098174061 - this.bufferSize * -1442604801);
                                    this.segments[-1696807845 * this.slot].lastTime = this.player.convertToBytes(frameSize * remaining) * -696171013;
                                    this.waitCount = 0;
                                    this.trackCount -= 1745502545;
                                    this.playedCount = 0;
                                } else {
                                    this.waitCount += 1965866989;
                                }

                                this.slot += 484625363;
                                this.slot = 484625363 * (this.slot * -1696807845 % this.segments.length);
                            }
                        } else {
                            this.segments[-1696807845 * this.slot] = null;
                        }
                    } else if (WidgetScriptOps.ENDED == mode) {
                        if (this.looping && !this.muted && (this.trackCount * 801265743 < this.loopEnd * 1650152925 || this.loopEnd * 1650152925 < 0)) {
                            this.player.setRewind(true);
                        }
                    }
                }
            }
        }

        int filled = 0;

        for(int index = 0; index < this.segments.length; ++index) {
            if (null != this.segments[index]) {
                ++filled;
                idle = 0;
            }
        }

        if (!this.started && this.getMasterVolume(1530292794) >= 0.0F && (filled >= 2141509703 * this.maxSegments || mode == WidgetScriptOps.ENDED || mode == WidgetScriptOps.FULL)) {
            this.started = true;
            this.setState(SourceState.MODE_5, (byte)92);
        }

        if (this.player.isOpen() && idle != 0 && (this.isBufferReady(-183186393) || this.playing || WidgetScriptOps.ENDED == mode) && (!this.looping || false == this.muted && this.trackCount * 801265743 >= 1650152925 * this.loopEnd && 1650152925 * this.loopEnd >= 0)) {
            this.setState(SourceState.MODE_7, (byte)127);
            this.fading = false;
            if (this.streamed) {
                this.resumeHandle((byte)58);
            }
        }

    }

    void setReadyAlt(boolean ready) {
        this.ready = ready;
    }

    /**
     * Another copy of pumpAudio that takes the monitor and lets failures escape unwrapped.
     */
    public void writeSegmentsAlt() {
        synchronized(this) {
            if (this.paused) {
                return;
            }

            if (this.handle == null) {
                return;
            }

            int available = this.cache.getLength(this.handle, (byte)50);
            if (available <= 0) {
                return;
            }

            if (null != this.segments) {
                if (null != this.segments[this.cursor * 311551263]) {
                    if (this.started) {
                        int length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? this.segments[this.cursor * 311551263].stream.position * -1100769151 - -279727049 * this.sampleOffset : available;
                        if (this.sampleOffset * -279727049 < 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.sampleOffset * -279727049 + length > 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.segments[this.cursor * 311551263].lastCode * 2062415991 >= 0) {
                            this.sampleOffset += -1892794943 * this.segments[this.cursor * 311551263].lastCode - 1 * this.sampleOffset;
                            length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? -1100769151 * this.segments[311551263 * this.cursor].stream.position - this.sampleOffset * -279727049 : available;
                        }

                        if (length + this.sampleOffset * -279727049 > this.segments[311551263 * this.cursor].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                            length = -1469907661 * this.segments[this.cursor * 311551263].lastTime - this.sampleOffset * -279727049;
                        }

                        this.applyGain(this.segments[this.cursor * 311551263].stream.data, -279727049 * this.sampleOffset, -279727049 * this.sampleOffset + length, (byte)-33);
                        this.cache.writeRegion(this.handle, this.segments[311551263 * this.cursor].stream.data, this.sampleOffset * -279727049, length, -379743696);
                        this.sampleOffset += 1840660871 * length;
                        int remaining = available - length;
                        if (this.sampleOffset * -279727049 >= -1100769151 * this.segments[this.cursor * 311551263].stream.position || this.sampleOffset * -279727049 >= this.segments[this.cursor * 311551263].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                            this.segments[this.cursor * 311551263].resetWithArg(234573367);
                            this.segments[311551263 * this.cursor] = null;
                            this.cursor += 418338527;
                            this.cursor = 311551263 * this.cursor % this.segments.length * 418338527;
                            this.sampleOffset = 0;
                        }
                    }
                }
            }

        }
    }

    /**
     * Another copy of pumpAudio. Example: with lastTime 0 and nothing written, length becomes 0
     * and the segment is retired at once.
     */
    public void writeSegmentsAlt2() {
        synchronized(this) {
            if (this.paused) {
                return;
            }

            if (this.handle == null) {
                return;
            }

            int available = this.cache.getLength(this.handle, (byte)41);
            if (available <= 0) {
                return;
            }

            if (null != this.segments) {
                if (null != this.segments[this.cursor * 311551263]) {
                    if (this.started) {
                        int length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? this.segments[this.cursor * 311551263].stream.position * -1100769151 - -279727049 * this.sampleOffset : available;
                        if (this.sampleOffset * -279727049 < 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.sampleOffset * -279727049 + length > 2062415991 * this.segments[this.cursor * 311551263].lastCode && this.segments[this.cursor * 311551263].lastCode * 2062415991 >= 0) {
                            this.sampleOffset += -1892794943 * this.segments[this.cursor * 311551263].lastCode - 1 * this.sampleOffset;
                            length = this.sampleOffset * -279727049 + available > this.segments[311551263 * this.cursor].stream.position * -1100769151 ? -1100769151 * this.segments[311551263 * this.cursor].stream.position - this.sampleOffset * -279727049 : available;
                        }

                        if (length + this.sampleOffset * -279727049 > this.segments[311551263 * this.cursor].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                            length = -1469907661 * this.segments[this.cursor * 311551263].lastTime - this.sampleOffset * -279727049;
                        }

                        this.applyGain(this.segments[this.cursor * 311551263].stream.data, -279727049 * this.sampleOffset, -279727049 * this.sampleOffset + length, (byte)6);
                        this.cache.writeRegion(this.handle, this.segments[311551263 * this.cursor].stream.data, this.sampleOffset * -279727049, length, 1195464031);
                        this.sampleOffset += 1840660871 * length;
                        int remaining = available - length;
                        if (this.sampleOffset * -279727049 >= -1100769151 * this.segments[this.cursor * 311551263].stream.position || this.sampleOffset * -279727049 >= this.segments[this.cursor * 311551263].lastTime * -1469907661 && this.segments[this.cursor * 311551263].lastTime * -1469907661 >= 0) {
                            this.segments[this.cursor * 311551263].resetWithArg(-2082620415);
                            this.segments[311551263 * this.cursor] = null;
                            this.cursor += 418338527;
                            this.cursor = 311551263 * this.cursor % this.segments.length * 418338527;
                            this.sampleOffset = 0;
                        }
                    }
                }
            }

        }
    }

    /**
     * Same steps as fillSegments, without the wrapping.
     */
    void fillSegmentsAgain() {
        synchronized(this) {
            int buffered = this.getBufferedCount(-538889333);
            if (!this.streamed || buffered <= 908424677 * this.waitCount || !this.player.isOpen()) {
                WidgetScriptOps mode = this.player.getModeSlot();
                if (this.ready && WidgetScriptOps.FULL != mode) {
                    if (null != this.data) {
                        if (-2084284107 * this.segmentIndex >= this.segmentCount * 1233747929) {
                            this.player.setNodeHead(null);
                            this.segmentIndex = 0;
                        } else {
                            // Example: bufferPos 10 below a dataOffset of 40 is first raised to
                            // 40, before the slice start is taken from the segment table.
                            if (-2096301555 * this.bufferPos < -1322774075 * this.dataOffset) {
                                this.bufferPos = this.dataOffset * 192487577;
                            }

                            this.bufferPos = 1972430021 * (this.segmentStarts[this.segmentIndex * -2084284107] + 286584595 * this.bytesConsumed);
                            int length = this.segmentLengths[-2084284107 * this.segmentIndex];
                            int end = length + 286584595 * this.bytesConsumed > length ? length + this.segmentStarts[-2084284107 * this.segmentIndex] : -2096301555 * this.bufferPos + length;
                            int consumed = length + -2096301555 * this.bufferPos > this.data.length ? this.data.length - this.bufferPos * -2096301555 : length;
                            this.bytesConsumed += consumed * 527315739;
                            ByteStream stream = new ByteStream(end - -2096301555 * this.bufferPos, true);
                            if (null == this.data) {
                                throw new RuntimeException("");
                            }

                            if (stream.data == null) {
                                throw new RuntimeException("");
                            }

                            stream.putBytes(this.data, -2096301555 * this.bufferPos, end - -2096301555 * this.bufferPos, 663829657);
                            this.player.setNodeHead(stream);
                            this.setReady(false, (byte)8);
                            if (this.bytesConsumed * 286584595 >= length) {
                                this.segmentIndex -= 7605987;
                                this.bytesConsumed = 0;
                            }
                        }
                    } else if (this.sourceLoader != null) {
                        if (this.nextSegment * 181814641 >= this.segmentCount * 1233747929) {
                            this.nextSegment = 0;
                            this.player.setNodeHead(null);
                        } else {
                            byte[] loaded = this.sourceLoader.loadRange(this.segmentSizes[181814641 * this.nextSegment], -1194729973);
                            if (null != loaded) {
                                ByteStream stream = new ByteStream(loaded);
                                stream.position = -1923831935 * loaded.length;
                                this.player.setNodeHead(stream);
                                this.setReady(false, (byte)-83);
                                this.nextSegment -= 1720984687;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Copy of applyGain without the wrapping. Example with 8-bit samples, gainFactor times
     * currentVolume equal to 1 and gains 1.0 and 0.5: bytes 80 and 80 become 80 and 40.
     */
    void applyGainAlt(byte[] samples, int start, int end) {
        int position = start;
        int channel = 0;
        int bits = this.player.getFormat().bitsPerSample * -1985704423;

        while(position < samples.length && position < end) {
            float gain = this.gainFactor * this.currentVolume * this.channelGains[channel];
            if (bits == 16) {
                int sample = (int)(((samples[position + 1] << 8) + (samples[position] & 255)) * (gain * gain));
                samples[position++] = (byte)sample;
                samples[position++] = (byte)(sample >> 8);
            } else {
                if (bits != 8) {
                    throw new RuntimeException("");
                }

                byte sample = (byte)((int)(samples[position] * gain));
                samples[position++] = sample;
            }

            ++channel;
            channel %= this.channelGains.length;
        }

    }

    /**
     * getSegmentAlt, getSegmentAlt2 and getSegmentAlt3 make the same player call as
     * getSegmentData.
     */
    ByteStream getSegmentAlt(int frames) {
        return this.player.getNodeAt(frames);
    }

    ByteStream getSegmentAlt2(int frames) {
        return this.player.getNodeAt(frames);
    }

    ByteStream getSegmentAlt3(int frames) {
        return this.player.getNodeAt(frames);
    }

    /**
     * Copy of copyToOp without the wrapping.
     */
    void copyAlt(ByteStream source) {
        if (null != this.target && this.target instanceof ActionOp) {
            ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
            byte[] copy = new byte[source.position * -1100769151];
            System.arraycopy(source.data, 0, copy, 0, source.position * -1100769151);
            ByteStream stream = new ByteStream(copy);
            stream.position = 1 * source.position;
            store.writeBuffer(stream, (short)2816);
        }
    }

    /**
     * Copy of fetchSegment without the wrapping; precondition: getBuffer returns a chunk for
     * index, since its position is read at once.
     */
    ByteStream fetchAlt(int index) {
        if (null != this.target && this.target instanceof ActionOp) {
            ByteStream source = ((ActionOp)this.target).getStore(-862094310).getBuffer(index, -2125397772);
            ByteStream copy = new ByteStream(-1100769151 * source.position, true);
            copy.putBuffer2(source, 1965115047);
            return copy;
        } else {
            return null;
        }
    }

    /**
     * isBufferedAlt and isBufferedAlt2 repeat isBufferedAt without the wrapping.
     */
    boolean isBufferedAlt(int index) {
        return this.target != null && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).hasChunk(index, 1800126766) : false;
    }

    boolean isBufferedAlt2(int index) {
        return this.target != null && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).hasChunk(index, 1241060159) : false;
    }

    /**
     * getBufferedAlt and getBufferedAlt2 repeat getBufferedCount without the wrapping.
     */
    int getBufferedAlt() {
        return null != this.target && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).getChunkCount((short)27596) : 0;
    }

    int getBufferedAlt2() {
        return null != this.target && this.target instanceof ActionOp ? ((ActionOp)this.target).getStore(-862094310).getChunkCount((short)6513) : 0;
    }

    public float getMasterVolumeD() {
        return this.masterVolume;
    }

    /**
     * Same check as isBufferReady under the monitor, with failures left unwrapped.
     */
    boolean isBufferReadyAlt() {
        synchronized(this) {
            if (null != this.target && this.target instanceof ActionOp) {
                ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                return store != null ? store.isComplete(459528793) : false;
            } else {
                return false;
            }
        }
    }

    void unpauseAlt() {
        synchronized(this) {
            if (this.target != null && this.target instanceof ActionOp) {
                ResourceStore2 store = ((ActionOp)this.target).getStore(-862094310);
                if (null != store) {
                    store.setMode(true, 893311942);
                }
            }

        }
    }

    /**
     * Another unlocked copy of tick; a source below MODE_3 returns at once.
     */
    void tickTrack5() {
        if (this.getStateCurrent((byte)-23).code * -55944727 >= SourceState.MODE_3.code * -55944727) {
            if (this.getStateCurrent((byte)2) == SourceState.MODE_8) {
                this.finishLoading(-485909454);
            } else {
                this.fillSegmentsTick(1567416439);
                if (this.currentVolume != this.targetVolume) {
                    long now = TimeUtil.nowAdjustedChecked(-52199182);
                    if (now > -4862022636463833861L * this.fadeEndTime) {
                        this.currentVolume = this.targetVolume;
                    } else {
                        this.currentVolume = (this.targetVolume - this.fadeStartVolume) / (this.fadeEndTime * -4862022636463833861L - this.fadeStartTime * -6833201721371274355L) * (now - -6833201721371274355L * this.fadeStartTime) + this.fadeStartVolume;
                        this.currentVolume = Math.max(0.0F, Math.min(1.0F, this.currentVolume));
                    }
                }

                this.updateGain((byte)-51);
                if (this.getStateCurrent((byte)25).code * -55944727 < SourceState.MODE_6.code * -55944727) {
                    this.notifyIfAudible(1720103256);
                }

            }
        }
    }

    void pauseAlt3() {
        this.paused = true;
    }

    Object getTargetAlt() {
        return this.target;
    }

    /**
     * Picks the primary or the secondary NodeCursor of the script frame by usePrimary and passes
     * its node and table, together with the frame, to ViewportConfig.setTextField.
     */
    static final void mixTrack(ScriptState3 frame, byte unused) {
        try {
            NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
            ViewportConfig.setTextField(block.node, block.table, frame, -1465848253);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ms(" + ')');
        }
    }

    /**
     * Takes a Material from the frame's object stack and hands it to the sprite cache's handler,
     * which must be a PositionSyncTask, then sets client.positionUpdated. The cache mode must be
     * modeOne, otherwise it throws and nothing is sent.
     */
    static final void setFlagFromStack(ScriptState3 frame, int unused) {
        try {
            // The pop happens before the mode check, so objSp is already lowered when the check
            // throws.
            Material material = (Material)frame.objStack[(frame.objSp -= 815084649) * -15492135];
            if (MiscUtil.spriteCache.getMode((short)9260) != ChannelMode.modeOne) {
                throw new RuntimeException();
            } else {
                ((PositionSyncTask)MiscUtil.spriteCache.getHandler(-955360393)).updateServerPosition(material, (byte)-85);
                client.positionUpdated = true;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.ajt(" + ')');
        }
    }

    static final void callInterface(ScriptState3 frame, int unused) throws EmptyException {
        try {
            // The stack pointer is lowered first; the three ints starting at the new top are then
            // passed to spriteCache.applyValues in stack order.
            frame.intSp -= 466065619;
            MiscUtil.spriteCache.applyValues(frame.intStack[frame.intSp * 1459453457], frame.intStack[1 + frame.intSp * 1459453457], frame.intStack[2 + 1459453457 * frame.intSp], 1541317698);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.alk(" + ')');
        }
    }

    // Angle of the vector in the range [0, 2π).
    public static float angleOf(float y, float x, byte unused) {
        try {
            // atan2 returns a value in -π..π; a negative result gets 2π added, in two steps of π.
            // Example: atan2(-1, 0) = -π/2 becomes 3π/2, about 4.712.
            double angle = Math.atan2(y, x);
            if (angle < 0.0D) {
                angle = 3.141592653589793D + (3.141592653589793D + angle);
            }

            return (float)angle;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.g(" + ')');
        }
    }

    /**
     * With viaPacket set, value goes into a new DataType.valuePacket packet through
     * putShortReversed and is sent on the client connection; otherwise it is passed to
     * DefinitionList.flushBuffer with ValueType2.typeEighteen and -1, and no packet is built.
     */
    static void sendVarp(int value, boolean viaPacket, byte unused) {
        try {
            if (viaPacket) {
                OutgoingPacket packet = PacketFactory.createSession(DataType.valuePacket, client.connection.output, (byte)-64);
                packet.buffer.putShortReversed(value, 242061273);
                client.connection.send(packet, 1860546840);
            } else {
                DefinitionList.flushBuffer(ValueType2.typeEighteen, value, -1, -1132128222);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.o(" + ')');
        }
    }

    static final void negateStackTop(ScriptState3 frame, int unused) {
        try {
            // The two stack-pointer changes cancel, so intSp ends where it started. The value is
            // read at the shifted position and its bitwise complement is stored in the slot below
            // the top; ~ yields minus the value minus one, so 5 becomes -6.
            int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ~value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.abr(" + ')');
        }
    }

    /**
     * Reads bit-packed NPC entries from the connection's bit buffer until fewer than 15 bits of
     * the packet remain or the index 32767 appears. Each entry creates the NPC on first sight,
     * records its index for this cycle, reads a teleport bit, an update bit, signed y and x
     * offsets, a definition id, an orientation and a movement type, and moves the NPC relative to
     * the local player's first path point.
     */
    static final void updatePlayers(boolean largeOffsets, int unused) {
        try {
            BitStream bits = client.connection.outbox;

            while(bits.bitsRemaining(-1083223351 * client.connection.packetSize, (byte)-87) >= 15) {
                int index = bits.readBits(15, (byte)6);
                // 32767, the largest 15-bit value, ends the list before the buffer runs out.
                if (32767 == index) {
                    break;
                }

                int added = 0;
                StringNode node = (StringNode)client.npcTable.get(index);
                // An unknown index gets a new NpcEntity, a table entry and a place in npcNodes;
                // added marks it so its orientation is set directly and its damage timer reset
                // further down.
                if (node == null) {
                    NpcEntity created = new NpcEntity(client.npcContext.current(1074257737));
                    created.index = 67747781 * index;
                    node = new StringNode(created);
                    client.npcTable.put(node, index);
                    client.npcNodes[(client.entityCount += 2028778367) * 374803583 - 1] = node;
                    added = 1;
                }

                NpcEntity npc = (NpcEntity)node.value;
                client.npcIndices[(client.npcCount += 29469195) * 905056675 - 1] = index;
                npc.hitCount = 959000001 * client.npcUpdateCycle;
                // An NPC whose current definition reports visible is taken off the queue through
                // SlotMode.removeFromQueue before its new data is applied.
                if (npc.definition != null && npc.definition.isVisible(344597583)) {
                    SlotMode.removeFromQueue(npc, 13075829);
                }

                int teleport = bits.readBits(1, (byte)6);
                // A set flag records the index in updatedNpcIndices.
                if (1 == bits.readBits(1, (byte)6)) {
                    client.updatedNpcIndices[(client.updatedNpcCount -= 1891166277) * 226104691 - 1] = index;
                }

                // Offsets are two's complement: 8 bits give -128..127 and 5 bits -16..15. Example:
                // a 5-bit 20 becomes 20 - 32 = -12 and an 8-bit 200 becomes -56. y is read before
                // x, so swapping these blocks would misread both.
                int deltaY;
                if (largeOffsets) {
                    deltaY = bits.readBits(8, (byte)6);
                    if (deltaY > 127) {
                        deltaY -= 256;
                    }
                } else {
                    deltaY = bits.readBits(5, (byte)6);
                    if (deltaY > 15) {
                        deltaY -= 32;
                    }
                }

                int deltaX;
                if (largeOffsets) {
                    deltaX = bits.readBits(8, (byte)6);
                    if (deltaX > 127) {
                        deltaX -= 256;
                    }
                } else {
                    deltaX = bits.readBits(5, (byte)6);
                    if (deltaX > 15) {
                        deltaX -= 32;
                    }
                }

                npc.applyDefinition(ClientHooksAlt.sharedCache.lookup(bits.readBits(15, (byte)6), (byte)-68), 633842803);
                // The 3 bits plus 4 are shifted left by 11 and masked to 14 bits, giving multiples
                // of 2048 in 0..16383: 0 gives 8192, 4 gives 0 and 7 gives 6144.
                int orientation = bits.readBits(3, (byte)6) + 4 << 11 & 16383;
                int movementType = bits.readBits(2, (byte)6);
                npc.setViewRadius(-1804406033 * npc.definition.size, -2146148313);
                // idleLimit is the definition's rotationSpeed shifted left by 3, that is eight
                // times it, stored scaled.
                npc.idleLimit = 1540706327 * (npc.definition.rotationSpeed * 997365677 << 3);
                // Only a newly created NPC gets its orientation set directly; a known NPC keeps
                // its current one.
                if (added != 0) {
                    npc.setOrientation(orientation, true, -1049986795);
                }

                // The target tile is the local player's first path point plus the offsets; the
                // teleport bit is passed on as a boolean.
                npc.moveTo(movementType, ClientState.localPlayer.pathX[0] + deltaX, ClientState.localPlayer.pathY[0] + deltaY, teleport == 1, npc.getMoveType((short)128), (byte)66);
                if (npc.definition.isVisible(-794513054)) {
                    ClientSession.spawnEffect(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, npc, null, 65280);
                }

                if (added != 0) {
                    npc.resetDamageTimer((byte)-45);
                }
            }

            // Realigns the bit buffer to a byte boundary so reads that follow start on a whole
            // byte.
            bits.alignToByte(2115600355);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "oa.jr(" + ')');
        }
    }
}
