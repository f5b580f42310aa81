/*
 * Drives a frame-based animation sequence for a model. Play requests load a sequence record
 * through the shared archive cache in TaskQueue.sharedRe, and advance uses up elapsed ticks to
 * step through frames. The draw methods then give the current and next frame to a Model2 so it can
 * place the pose between them. Across calls the class keeps the sequence, the current frame and
 * the frame to blend toward, the ticks spent in the current frame, a start delay and a loop
 * counter. Every change of sequence or position resets the two TileLoader layers, so the next
 * isFrameReady loads them again. Most public methods are aliases that forward to a few
 * implementations.
 */
package unnamed;

public class SpriteAnimator extends AnimationState {

	public static final int STATE_PAUSED = 2;
	public static final int STATE_PLAYING = 1;
	// Int fields are stored multiplied by fixed keys; every read multiplies by the matching inverse.
	final TileLoader primaryLayer;
	/**
	 * Current sequence record, or null when nothing plays. Several draw and restart methods read
	 * sequence.frameIds without a null check, so they need a sequence to have been played first.
	 */
	ObjectDef sequence;
	/**
	 * Set by the advance methods when playback runs past its end or reaches maxLoops. Cleared by
	 * every new play or restart.
	 */
	boolean finished;
	/**
	 * Ticks still to wait before playback begins. While it is above zero, advance only counts it
	 * down, and isPlaying and its aliases return true.
	 */
	int delayTicks;
	/**
	 * In the advance methods this counts completed loops when loopMode is 0, and it is compared
	 * with sequence.maxLoops.
	 */
	int elapsedTicks;
	/**
	 * Index into frameIds and frameLengths of the frame shown now.
	 */
	int frameIndex;
	/**
	 * Frame to blend toward: normally frameIndex plus one, pulled back by loopOffset past the end,
	 * or -1 when no next frame exists.
	 */
	int subFrameIndex;
	public static final int STATE_STOPPED = 0;
	/**
	 * True only when secondaryLayer was created. Each use of secondaryLayer is guarded by this
	 * flag.
	 */
	boolean hasSecondaryLayer;
	/**
	 * In the advance methods, 0 counts loops toward maxLoops and 2 refuses to jump back at the
	 * end, so the sequence finishes. Any other value loops without counting.
	 */
	int loopMode;
	/**
	 * Only matters when the sequence's loopOffset is -1: the blend target after the last frame
	 * then wraps to frame 0 instead of becoming -1.
	 */
	boolean reverse;
	/**
	 * Ticks already spent inside the current frame. Draws pass it with the frame's length as the
	 * position between this frame and the next.
	 */
	int frameTicks;
	/**
	 * Second frame-set loader, fed from sequence.secondaryFrameIds. It is null when the animator
	 * was built without a second layer.
	 */
	final TileLoader secondaryLayer;

	/**
	 * Returns the finished flag set by the advance methods. The parameter is not read.
	 */
	public final boolean isDone(int unused) {
		try {
			return finished;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.m(" + ')'));
		}
	}

	/**
	 * isPlaying (wj.f), true while the start delay is pending, under the name that AnimatedEntity's
	 * first-commit lines call (its isInactive is isDone).
	 */
	public boolean isStopped(int unused) {
		return this.isPlaying(unused);
	}

	/**
	 * Copies the playback position from another animator so both show the same frame and timing.
	 * loopMode and reverse are not copied and keep this instance's values.
	 */
	public final void copyStateFrom(SpriteAnimator other, byte i) {
		try {
			sequence = other.sequence;
			finished = other.finished;
			// Keeps the second-layer flag only when this instance owns a secondaryLayer, so later
			// layer calls never reach a null loader.
			hasSecondaryLayer = other.hasSecondaryLayer && secondaryLayer != null;
			delayTicks = other.delayTicks * 1;
			elapsedTicks = other.elapsedTicks * 1;
			frameIndex = other.frameIndex * 1;
			subFrameIndex = other.subFrameIndex * 1;
			frameTicks = other.frameTicks * 1;
			// Frame data is reset, not copied, so this instance loads its own frames on its next
			// isFrameReady.
			resetLayers(-909389871);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.b(" + ')'));
		}
	}

	/**
	 * Plays sequence i after the given delay, from frame 0, with loop mode 0 and reverse off,
	 * through playFrom and setSequence.
	 */
	public final void playSequence(int i, int delay, byte unused) {
		try {
			playFrom(i, delay, 0, false, (short) -6068);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.a(" + ')'));
		}
	}

	/**
	 * Returns the current sequence record, or null when none is set.
	 */
	public final ObjectDef getSequence(int i) {
		try {
			return sequence;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.o(" + ')'));
		}
	}

	/**
	 * Rewinds the current sequence to frame 0, zeroes the loop count and arms a start delay of i
	 * ticks. It needs a non-null sequence because frameIds is read on the next line.
	 */
	public final void restartWithDelay(int i) {
		frameIndex = 0;
		// With more than one frame the blend target is frame 1. A single-frame sequence gets -1,
		// which means no next frame.
		subFrameIndex = ((sequence.frameIds.length > 1) ? 1 : -1) * 1761880775;
		frameTicks = 0;
		finished = false;
		delayTicks = (i * -1373177803);
		elapsedTicks = 0;
		if (((sequence != null) & sequence.frameIds != null)) {
			// Notifies frame 0 at once even when a delay was armed. setSequence instead waits for
			// the delay to run out.
			onFrameChanged(sequence, -320984831 * frameIndex, (short) -5316);
			resetLayers(-909389871);
		}
	}

	/**
	 * Returns the decoded id, or -1 with no sequence. setSequence compares requests against this
	 * value, so asking for -1 when nothing is set changes nothing.
	 */
	public final int getSequenceId(int i) {
		try {
			if (sequence != null) {
				return -465535409 * sequence.id;
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.v(" + ')'));
		}
	}

	/** getSequenceId (wj.v) under the name that ClientHelpers's first-commit lines call. */
	public int getId(int i) {
		return this.getSequenceId(i);
	}

	/**
	 * Poses d between the current frame and the blend target, passing frameTicks and the current
	 * frame's length as the position inside the frame. It draws nothing until isFrameReady reports
	 * the primary frames loaded.
	 */
	public final void drawLayers(Model2 d, int flags, int mode) {
		if (sequence.frameIds != null && isFrameReady((byte) 93)) { 
			d.animate(primaryLayer.frameSet, -781312927 * primaryLayer.frame, primaryLayer.nextFrameSet,
					1396902703 * primaryLayer.nextFrame, frameTicks * -623482869,
					(sequence.frameLengths[frameIndex * -320984831]), flags, mode,
					sequence.blendFlags, null);
			// The second layer is drawn only when it exists, the sequence has secondary frames,
			// and that loader reports itself loaded.
			if (hasSecondaryLayer && null != sequence.secondaryFrameIds && secondaryLayer.loaded) {
				d.animate(secondaryLayer.frameSet, secondaryLayer.frame * -781312927,
						secondaryLayer.nextFrameSet, 
						(1396902703 * secondaryLayer.nextFrame), frameTicks * -623482869,
						(sequence.frameLengths[frameIndex * -320984831]), flags, mode,
						sequence.blendFlags, null);
			}
		}
	}

	/**
	 * Plays i at once with loop mode 0 and reverse off, from frame 0 or from a random frame when
	 * randomStart is set.
	 */
	public final void playLooped(int i, boolean randomStart, int unused) {
		try {
			playFrom(i, 0, 0, randomStart, (short) 9896);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.i(").append(')').toString()));
		}
	}

	/**
	 * Like playLooped, but also passes the reverse flag through to setSequence.
	 */
	public final void playWithFlags(int i, boolean randomStart, boolean reverse,
			int unused) {
		try {
			setSequence(i, 0, 0, randomStart, reverse, (byte) 41);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.l(").append(')').toString()));
		}
	}

	/**
	 * Shared target of most play aliases. It always passes reverse as false.
	 */
	public final void playFrom(int i, int delay, int loopMode, boolean randomStart,
			short unused) {
		try {
			setSequence(i, delay, loopMode, randomStart, false, (byte) 78);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append
					("wj.x(").append(')').toString()));
		}
	}

	/** playFrom (wj.x) under the name that AnimatedEntity's first-commit lines call. */
	public void start(int i, int delay, int loopMode, boolean randomStart,
			short unused) {
		this.playFrom(i, delay, loopMode, randomStart, unused);
	}

	/**
	 * The only method that replaces the sequence. A request for the id already playing returns
	 * before touching any state, so calling it every update does not restart the animation. A
	 * request for -1 clears the sequence. Any other id is loaded from TaskQueue.sharedRe, which
	 * must be set beforehand through setLoader, setFactory or setSource.
	 */
	final void setSequence(int i, int delay, int loopMode, boolean randomStart,
			boolean reverse, byte unused) {
		try {
			if (i != getSequenceId(1747722456)) {
				if (i != -1) {
					if (null != sequence
							&& -465535409 * sequence.id == i) {
						if (-436258837 * sequence.rotation == 0) {
							return;
						}
					} else {
						// Fetches the sequence record by id from the shared archive cache.
						sequence = TaskQueue.sharedRe.loadRecord(i, (byte) 47);
					}
					// A new sequence starts with its loop count cleared and its requested delay,
					// loop mode and direction.
					elapsedTicks = 0;
					delayTicks = (delay * -1373177803);
					this.loopMode = (1267361831 * loopMode);
					this.reverse = reverse;
					if (randomStart) {
						// Random start picks any frame, then a random tick inside that frame's
						// length. For frame lengths {4, 6}, picking frame 1 gives frameTicks from
						// 0 to 5.
						frameIndex = ((int) (Math.random() * (sequence.frameIds.length)) * -55388415);
						frameTicks = ((int) (Math.random() * (sequence.frameLengths[frameIndex * -320984831])) * 334422947);
					} else {
						frameIndex = 0;
						frameTicks = 0;
					}
					// The blend target is the frame after the start frame. If that lies past the
					// last frame, it is set to -1 so no next frame is loaded.
					subFrameIndex = (1761880775 + -1603270201 * frameIndex);
					if (subFrameIndex * 1504016119 < 0
							|| 1504016119 * subFrameIndex >= sequence.frameIds.length) {
						subFrameIndex = -1761880775;
					}
					// The first frame notification fires here only without a delay. Otherwise the
					// advance methods send it when the delay has been used up.
					if (669948445 * delayTicks == 0) {
						onFrameChanged(sequence, frameIndex * -320984831,
								(short) -25771);
					}
					finished = false;
				} else {
					sequence = null;
				}
				// Runs on both the load path and the clear path, so frame data from the previous
				// sequence is dropped.
				resetLayers(-909389871);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.j(").append(')').toString()));
		}
	}

	/**
	 * Returns true while a start delay is still pending, not while frames are stepping.
	 */
	public final boolean isPlaying(int i) {
		try {
			return 669948445 * delayTicks != 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.f(").append(')').toString()));
		}
	}

	public final int getDelay(byte i) {
		try {
			return 669948445 * delayTicks;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.w(").append(')').toString()));
		}
	}

	/**
	 * Only replaces the delay. Frame position and loop count stay as they are.
	 */
	public final void setDelay(int i, int unused) {
		try {
			delayTicks = (i * -1373177803);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.c(").append(')').toString()));
		}
	}

	public final boolean hasSequence(int i) {
		try {
			return sequence != null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.g(").append(')').toString()));
		}
	}

	/**
	 * Same result as getSequenceId, without the exception wrapping.
	 */
	public final int getSequenceIndex() {
		return sequence != null ? -465535409 * sequence.id : -1;
	}

	/**
	 * Empty here; subclasses in this package can override it.
	 */
	void onSequenceSet(ObjectDef sequence, int i) {
	}

	/**
	 * Applies the current loaded frame to d with no blend toward the next frame. The second layer
	 * is added only when present and loaded.
	 */
	public final void drawBase(Model2 d, int i) {
		try {
			if (sequence.frameIds != null && isFrameReady((byte) 82)) {
				d.applyFrame(primaryLayer.frameSet,
						-781312927 * primaryLayer.frame);
				if (hasSecondaryLayer && null != sequence.secondaryFrameIds
						&& secondaryLayer.loaded) {
					d.applyFrame(secondaryLayer.frameSet,
							secondaryLayer.frame * -781312927);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append
					("wj.d(").append(')').toString()));
		}
	}

	/**
	 * Returns the primary layer's flags, ORed with the second layer's flags when that layer is in
	 * use, or 0 while the primary frames are not loaded. For example, primary flags 1 and
	 * secondary flags 4 give 5.
	 */
	public final int getLayerMask() {
		if (isFrameReady((byte) 35)) {
			int i = 0;
			if (isFrameReady((byte) 41)) {
				i |= 1148113167 * primaryLayer.flags;
				if (hasSecondaryLayer && null != sequence.secondaryFrameIds) {
					i |= 1148113167 * secondaryLayer.flags;
				}
			}
			return i;
		}
		return 0;
	}

	/**
	 * Zeroes the loop count, so counting toward maxLoops starts over. The frame position is left
	 * unchanged.
	 */
	public final void resetElapsed(int i) {
		try {
			elapsedTicks = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.u(" + ')'));
		}
	}

	/**
	 * Rewinds the current sequence to frame 0 with no start delay.
	 */
	public final void reset(byte i) {
		try {
			startSequence(0, 1080483537);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.n(" + ')'));
		}
	}

	/**
	 * Asks the primary loader for the current frame and the blend target. The second loader is
	 * tried only after the primary succeeds, and only the primary result is returned, so draws go
	 * ahead even if second-layer data is still missing.
	 */
	final boolean isFrameReady(byte i) {
		try {
			if (sequence != null) {
				boolean loaded = primaryLayer.load(TaskQueue.sharedRe, sequence,
						frameIndex * -320984831, subFrameIndex * 1504016119,
						sequence.frameIds, (byte) -20);
				if (loaded && hasSecondaryLayer && sequence.secondaryFrameIds != null) {
					secondaryLayer.load(TaskQueue.sharedRe, sequence,
							frameIndex * -320984831,
							1504016119 * subFrameIndex, sequence.secondaryFrameIds, (byte) -16);
				}
				return loaded;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder().append("wj.ah(").append(')').toString()));
		}
	}

	/**
	 * Moves playback forward by i ticks: it uses up any start delay, walks frames by their
	 * lengths, loops back by loopOffset or finishes, and keeps the leftover ticks in frameTicks.
	 * It returns true when the frame changed or the sequence asks for a refresh every tick.
	 */
	public final boolean advance(int i, int unused) {
		try {
			// With no sequence, or zero ticks, nothing changes and false is returned.
			if (sequence == null || i == 0) {
				return false;
			}
			// The delay absorbs ticks first. With delay 5 and i 3, the delay drops to 2 and false
			// is returned. With delay 2 and i 3, one tick is left over, the delay becomes 0 and
			// the start frame is notified.
			if (delayTicks * 669948445 > 0) {
				if (delayTicks * 669948445 > i) {
					delayTicks -= i * -1373177803;
					return false;
				}
				i -= 669948445 * delayTicks;
				delayTicks = 0;
				onFrameChanged(sequence, frameIndex * -320984831,
						(short) -28077);
			}
			// From here on, i counts ticks from the start of the current frame rather than from
			// the last call.
			i += frameTicks * -623482869;
			// Starts as true when the sequence, or the global refreshAll switch, wants layers
			// reset on every tick.
			boolean changed = sequence.hasTransparency | ObjectDef.refreshAll;
			// Shortcut for large steps on looping sequences. It walks through the frames before
			// the loop region, then removes whole loops by division instead of stepping frame by
			// frame.
			if (i > 100 && 99982391 * sequence.loopOffset > 0) {
				// First frame of the loop region: the last loopOffset frames of the sequence.
				int frameStart = (sequence.frameIds.length - 99982391 * sequence.loopOffset);
				while (frameIndex * -320984831 < frameStart
						&& i > (sequence.frameLengths[frameIndex
								* -320984831])) {
					i -= sequence.frameLengths[-320984831 * frameIndex];
					frameIndex -= 55388415;
				}
				if (frameIndex * -320984831 >= frameStart) {
					int frameDuration = 0;
					// Length of one pass through the loop region. With region lengths {4, 4},
					// frameDuration is 8.
					for (int k = frameStart; k < sequence.frameIds.length; k++) {
						frameDuration += sequence.frameLengths[k];
					}
					// Only loop mode 0 counts loops. With i 250 and frameDuration 8, this adds 31
					// loops and leaves i at 2.
					if (loopMode * -1106212969 == 0) {
						elapsedTicks += -1709434979 * (i / frameDuration);
					}
					i %= frameDuration;
				}
				// Rebuilds the blend target for the frame reached by the shortcut, with the same
				// wrap rules as the main walk below.
				subFrameIndex = (1761880775 + -1603270201 * frameIndex);
				if (subFrameIndex * 1504016119 >= sequence.frameIds.length) {
					// A non-looping sequence in reverse wraps the target to frame 0. Otherwise the
					// target steps back loopOffset frames, and anything still out of range becomes
					// -1.
					if (99982391 * sequence.loopOffset == -1 && reverse) {
						subFrameIndex = 0;
					} else {
						subFrameIndex -= -311855935 * sequence.loopOffset;
					}
					if (subFrameIndex * 1504016119 < 0
							|| 1504016119 * subFrameIndex >= sequence.frameIds.length) {
						subFrameIndex = -1761880775;
					}
				}
				changed = true;
			}
			// Main walk: while the ticks exceed the current frame's length, move to the next frame
			// and subtract the length of the frame just left. With lengths {4, 4, 4}, frameIndex
			// 0, frameTicks 2 and i 5, i becomes 7, moves to frame 1 with 3 left, and stops
			// because 3 is not above 4.
			while (i > (sequence.frameLengths[-320984831 * frameIndex])) {
				changed = true;
				i -= (sequence.frameLengths[-320984831
						* (frameIndex += -55388415) - 1]);
				// Past the last frame, the index jumps back loopOffset frames unless loopOffset is
				// -1 or loopMode is 2. In mode 0 the jump also counts one loop.
				if (frameIndex * -320984831 >= sequence.frameIds.length) {
					if (99982391 * sequence.loopOffset != -1 && 2 != loopMode
							* -1106212969) {
						frameIndex -= 241552695 * sequence.loopOffset;
						if (0 == -1106212969 * loopMode) {
							elapsedTicks -= 1709434979;
						}
					}
					// Playback ends when the loop count has reached maxLoops or the index is still
					// out of range. The walk then stops and finished is set.
					if (!(elapsedTicks * 1955210933 < sequence.maxLoops * 334500733)
							|| -320984831 * frameIndex < 0
							|| frameIndex * -320984831 >= sequence.frameIds.length) {
						finished = true;
						break;
					}
				}
				// Fires for every frame entered, including frames passed over within a single
				// call.
				onFrameChanged(sequence, frameIndex * -320984831,
						(short) -8263);
				// Same blend-target rule as in setSequence, with the loopOffset and reverse wrap
				// applied at the end.
				subFrameIndex = (-1603270201 * frameIndex + 1761880775);
				if (subFrameIndex * 1504016119 >= sequence.frameIds.length) {
					if (-1 == sequence.loopOffset * 99982391 && reverse) {
						subFrameIndex = 0;
					} else {
						subFrameIndex -= -311855935 * sequence.loopOffset;
					}
					if (1504016119 * subFrameIndex < 0
							|| (subFrameIndex * 1504016119 >= sequence.frameIds.length)) {
						subFrameIndex = -1761880775;
					}
				}
			}
			// The ticks left over become the position inside the frame where the walk stopped.
			frameTicks = i * 334422947;
			if (changed) {
				// Drops the loaded frame sets so the next draw loads the new current and next
				// frames.
				resetLayers(-909389871);
			}
			return changed;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.z(" + ')'));
		}
	}

	/**
	 * Forwards every setting to setSequence, with reverse off.
	 */
	public final void playAtFrame(int i, int delay, int loopMode, boolean randomStart) {
		setSequence(i, delay, loopMode, randomStart, false, (byte) 74);
	}

	/**
	 * Plays with no delay and loop mode 0, keeping the caller's random-start and reverse choices.
	 */
	public final void playDirect(int i, boolean randomStart, boolean reverse) {
		setSequence(i, 0, 0, randomStart, reverse, (byte) 51);
	}

	/**
	 * The second loader is created only when has2ndLayer is true, and hasSecondaryLayer mirrors
	 * that choice for the life of the instance.
	 */
	SpriteAnimator(boolean has2ndLayer) {
		try {
			finished = false;
			hasSecondaryLayer = false;
			loopMode = 0;
			reverse = false;
			hasSecondaryLayer = has2ndLayer;
			primaryLayer = new TileLoader();
			if (hasSecondaryLayer) {
				secondaryLayer = new TileLoader();
			} else {
				secondaryLayer = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.<init>(" + ')'));
		}
	}

	/**
	 * Clears the frame data held by both loaders. It runs after every change of sequence or
	 * position so stale frames are never drawn.
	 */
	final void resetLayers(int i) {
		try {
			primaryLayer.reset(-2104616450);
			if (hasSecondaryLayer) {
				secondaryLayer.reset(-1065520819);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.ao(" + ')'));
		}
	}

	/**
	 * Plays i at once, loop mode 0, optionally from a random frame.
	 */
	public final void playOnce(int i, boolean randomStart) {
		playFrom(i, 0, 0, randomStart, (short) 15753);
	}

	void onSequenceCleared(ObjectDef sequence, int i) {
	}

	void onSequenceUnset(ObjectDef sequence, int i) {
	}

	public static void setLoader(ArchiveCache loader) {
		TaskQueue.sharedRe = loader;
	}

	public static void setFactory(ArchiveCache factory) {
		TaskQueue.sharedRe = factory;
	}

	public static void setSource(ArchiveCache source) {
		TaskQueue.sharedRe = source;
	}

	public final boolean isLoaded() {
		return sequence != null;
	}

	public final boolean isReady() {
		return sequence != null;
	}

	public final boolean isAttached() {
		return sequence != null;
	}

	public final boolean isActive() {
		return sequence != null;
	}

	public final ObjectDef getSequenceData() {
		return sequence;
	}

	public final void playRepeat(int i, boolean randomStart, boolean reverse) {
		setSequence(i, 0, 0, randomStart, reverse, (byte) 62);
	}

	public final void playSimple(int i) {
		playFrom(i, 0, 0, false, (short) 9917);
	}

	public final void playAtOffset(int i, int delay) {
		playFrom(i, delay, 0, false, (short) -24908);
	}

	/**
	 * Same rewind as restartWithDelay: frame 0, loop count zero, delay i, frame 0 notified and
	 * layers reset. The second parameter is not read.
	 */
	public final void startSequence(int i, int unused) {
		try {
			frameIndex = 0;
			subFrameIndex = ((sequence.frameIds.length > 1) ? 1 : -1) * 1761880775;
			frameTicks = 0;
			finished = false;
			delayTicks = (i * -1373177803);
			elapsedTicks = 0;
			if (((sequence != null) & sequence.frameIds != null)) {
				onFrameChanged(sequence, -320984831 * frameIndex, (short) -6072);
				resetLayers(-909389871);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.k(" + ')'));
		}
	}

	/**
	 * Unlike drawLayers, this returns quietly with no sequence. It poses d with animateSimple,
	 * which takes no mode argument.
	 */
	public final void drawPrimary(Model2 d, int flags, int unused) {
		try {
			if (null == sequence) {
				return;
			}
			if (null != sequence.frameIds && isFrameReady((byte) 48)) {
				d.animateSimple(primaryLayer.frameSet, (primaryLayer.frame
						* -781312927), (primaryLayer.nextFrameSet),
						(1396902703 * primaryLayer.nextFrame), (-623482869 * frameTicks),
						sequence.frameLengths[frameIndex * -320984831], flags,
						sequence.blendFlags);
				if (hasSecondaryLayer && null != sequence.secondaryFrameIds
						&& secondaryLayer.loaded) {
					d.animateSimple(secondaryLayer.frameSet,
							(secondaryLayer.frame * -781312927),
							(secondaryLayer.nextFrameSet),
							(1396902703 * secondaryLayer.nextFrame),
							(frameTicks * -623482869),
							sequence.frameLengths[frameIndex * -320984831], flags,
							sequence.blendFlags);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.q(" + ')'));
		}
	}

	/**
	 * Another alias that plays i at once with loop mode 0.
	 */
	public final void playQueued(int i, boolean randomStart) {
		playFrom(i, 0, 0, randomStart, (short) 24008);
	}

	/**
	 * Forwards to setSequence with reverse off. It is the same as playAtFrame and playDelayed.
	 */
	public final void playShifted(int i, int delay, int loopMode, boolean randomStart) {
		setSequence(i, delay, loopMode, randomStart, false, (byte) 76);
	}

	/**
	 * Same test as isPlaying: true while a start delay remains.
	 */
	public final boolean hasDelay() {
		return 669948445 * delayTicks != 0;
	}

	public final void playDelayed(int i, int delay, int loopMode, boolean randomStart) {
		setSequence(i, delay, loopMode, randomStart, false, (byte) 73);
	}

	/**
	 * Same drawing as drawLayers: primary layer, then the second layer when present and loaded.
	 */
	public final void drawFrame(Model2 d, int flags, int mode, byte unused) {
		try {
			if (sequence.frameIds != null && isFrameReady((byte) 63)) {
				d.animate(
						primaryLayer.frameSet,
						(primaryLayer.frame * -781312927),
						(primaryLayer.nextFrameSet),
						(1396902703 * primaryLayer.nextFrame),
						(frameTicks * -623482869),
						sequence.frameLengths[frameIndex * -320984831],
						flags, mode, sequence.blendFlags, null);
				if (hasSecondaryLayer && null != sequence.secondaryFrameIds
						&& secondaryLayer.loaded) {
					d.animate(secondaryLayer.frameSet,
							secondaryLayer.frame * -781312927,
							secondaryLayer.nextFrameSet,
							1396902703 * secondaryLayer.nextFrame,
							frameTicks * -623482869,
							sequence.frameLengths[frameIndex * -320984831], flags, mode,
							sequence.blendFlags, null);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.e(" + ')'));
		}
	}

	/**
	 * Forwards to setSequence with reverse off.
	 */
	public final void playFromStart(int i, int delay, int loopMode, boolean randomStart) {
		setSequence(i, delay, loopMode, randomStart, false, (byte) 98);
	}

	/**
	 * Plays at once with the caller's random-start and reverse flags.
	 */
	public final void playLoopedFlags(int i, boolean randomStart, boolean reverse) {
		setSequence(i, 0, 0, randomStart, reverse, (byte) 36);
	}

	/**
	 * Same flag mask as getLayerMask, with exception wrapping: 0 until the primary frames are
	 * loaded.
	 */
	public final int getLayerFlags(int i) {
		try {
			if (isFrameReady((byte) 114)) {
				int mask = 0;
				if (isFrameReady((byte) 110)) {
					mask |= 1148113167 * primaryLayer.flags;
					if (hasSecondaryLayer && null != sequence.secondaryFrameIds) {
						mask |= 1148113167 * secondaryLayer.flags;
					}
				}
				return mask;
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.r(" + ')'));
		}
	}

	/**
	 * Forwards to setSequence with reverse off.
	 */
	public final void playTimed(int i, int delay, int loopMode, boolean randomStart) {
		setSequence(i, delay, loopMode, randomStart, false, (byte) 60);
	}

	/**
	 * Plays i from frame 0 with no delay. The parameter is not read.
	 */
	public final void playAtDelay(int i, int unused) {
		try {
			playFrom(i, 0, 0, false, (short) -7054);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.h(" + ')'));
		}
	}

	/**
	 * Same rewind as startSequence, without exception wrapping.
	 */
	public final void restartAt(int i) {
		frameIndex = 0;
		subFrameIndex = ((sequence.frameIds.length > 1) ? 1 : -1) * 1761880775;
		frameTicks = 0;
		finished = false;
		delayTicks = (i * -1373177803);
		elapsedTicks = 0;
		if (((sequence != null) & sequence.frameIds != null)) {
			onFrameChanged(sequence, -320984831 * frameIndex, (short) -3742);
			resetLayers(-909389871);
		}
	}

	/**
	 * Decoded start delay still pending, in ticks.
	 */
	public final int getDelayTicks() {
		return 669948445 * delayTicks;
	}

	public final void setDelayTicks(int i) {
		delayTicks = (i * -1373177803);
	}

	/**
	 * Applies the current frames with no blending. It needs a non-null sequence.
	 */
	public final void drawBaseAll(Model2 d) {
		if (sequence.frameIds != null && isFrameReady((byte) 1)) {
			d.applyFrame(primaryLayer.frameSet, (-781312927
					* primaryLayer.frame));
			if (hasSecondaryLayer && null != sequence.secondaryFrameIds
					&& secondaryLayer.loaded) {
				d.applyFrame(secondaryLayer.frameSet, (secondaryLayer.frame
						* -781312927));
			}
		}
	}

	/**
	 * Same mask as getLayerMask.
	 */
	public final int getActiveLayerMask() {
		if (isFrameReady((byte) 125)) {
			int i = 0;
			if (isFrameReady((byte) 41)) {
				i |= 1148113167 * primaryLayer.flags;
				if (hasSecondaryLayer && null != sequence.secondaryFrameIds) {
					i |= 1148113167 * secondaryLayer.flags;
				}
			}
			return i;
		}
		return 0;
	}

	public final int getVisibleLayerMask() {
		if (isFrameReady((byte) 29)) {
			int i = 0;
			if (isFrameReady((byte) 54)) {
				i |= 1148113167 * primaryLayer.flags;
				if (hasSecondaryLayer && null != sequence.secondaryFrameIds) {
					i |= 1148113167 * secondaryLayer.flags;
				}
			}
			return i;
		}
		return 0;
	}

	/**
	 * Null-safe draw using animateSimple, the same as drawPrimary without exception wrapping.
	 */
	public final void drawOverlay(Model2 d, int flags) {
		if (null == sequence) {
			return;
		}
		if (null != sequence.frameIds && isFrameReady((byte) 58)) {
			d.animateSimple(primaryLayer.frameSet, (primaryLayer.frame
					* -781312927), (primaryLayer.nextFrameSet),
					(1396902703 * primaryLayer.nextFrame), (-623482869 * frameTicks),
					sequence.frameLengths[frameIndex * -320984831], flags,
					sequence.blendFlags);
			if (hasSecondaryLayer && null != sequence.secondaryFrameIds
					&& secondaryLayer.loaded) {
				d.animateSimple(secondaryLayer.frameSet,
						(secondaryLayer.frame * -781312927),
						(secondaryLayer.nextFrameSet),
						(1396902703 * secondaryLayer.nextFrame),
						(frameTicks * -623482869),
						sequence.frameLengths[frameIndex * -320984831], flags,
						sequence.blendFlags);
			}
		}
	}

	/**
	 * Same drawing as drawLayers.
	 */
	public final void drawScaled(Model2 d, int flags, int mode) {
		if (sequence.frameIds != null && isFrameReady((byte) 57)) {
			d.animate(
					primaryLayer.frameSet,
					(primaryLayer.frame * -781312927),
					(primaryLayer.nextFrameSet),
					(1396902703 * primaryLayer.nextFrame),
					(frameTicks * -623482869),
					sequence.frameLengths[frameIndex * -320984831],
					flags, mode, sequence.blendFlags, null);
			if (hasSecondaryLayer && null != sequence.secondaryFrameIds
					&& secondaryLayer.loaded) {
				d.animate(secondaryLayer.frameSet,
						secondaryLayer.frame * -781312927,
						secondaryLayer.nextFrameSet,
						1396902703 * secondaryLayer.nextFrame,
						frameTicks * -623482869,
						sequence.frameLengths[frameIndex * -320984831], flags, mode,
						sequence.blendFlags, null);
			}
		}
	}

	/**
	 * Same drawing as drawLayers.
	 */
	public final void drawAnimated(Model2 d, int flags, int mode) {
		if (sequence.frameIds != null && isFrameReady((byte) 125)) {
			d.animate(
					primaryLayer.frameSet,
					(primaryLayer.frame * -781312927),
					(primaryLayer.nextFrameSet),
					(1396902703 * primaryLayer.nextFrame),
					(frameTicks * -623482869),
					sequence.frameLengths[frameIndex * -320984831],
					flags, mode, sequence.blendFlags, null);
			if (hasSecondaryLayer && null != sequence.secondaryFrameIds
					&& secondaryLayer.loaded) {
				d.animate(secondaryLayer.frameSet,
						secondaryLayer.frame * -781312927,
						secondaryLayer.nextFrameSet,
						1396902703 * secondaryLayer.nextFrame,
						frameTicks * -623482869,
						sequence.frameLengths[frameIndex * -320984831], flags, mode,
						sequence.blendFlags, null);
			}
		}
	}

	/**
	 * Blends the primary layers of two animators into one pose on d. Nothing is drawn unless both
	 * have loaded frames, and second layers are not used. Flags come from the first sequence's
	 * animation when it has one, and the blend flags are ORed from both sequences.
	 */
	public static final void drawPair(Model2 d, SpriteAnimator animator,
			SpriteAnimator second) {
		if (animator.isFrameReady((byte) 38) && second.isFrameReady((byte) 31)) {
			ObjectDef firstSequence = animator.sequence;
			ObjectDef sequence = second.sequence;
			d.animateBlended(
					(animator.primaryLayer.frameSet),
					-781312927 * animator.primaryLayer.frame,
					animator.primaryLayer.nextFrameSet,
					1396902703 * animator.primaryLayer.nextFrame,
					-623482869 * animator.frameTicks,
					firstSequence.frameLengths[animator.frameIndex * -320984831],
					(second.primaryLayer.frameSet),
					(-781312927 * second.primaryLayer.frame),
					second.primaryLayer.nextFrameSet,
					(1396902703 * second.primaryLayer.nextFrame),
					(-623482869 * second.frameTicks),
					(sequence.frameLengths[-320984831 * second.frameIndex]),
					firstSequence.animation != null ? firstSequence.animation.flags : null,
					(firstSequence.blendFlags | sequence.blendFlags));
		}
	}

	/**
	 * Plays i at once with loop mode 0, optionally from a random frame.
	 */
	public final void playSimpleFlag(int i, boolean randomStart) {
		playFrom(i, 0, 0, randomStart, (short) 25072);
	}

	/**
	 * Same two-animator blend as drawPair.
	 */
	public static final void drawPairAlt(Model2 d, SpriteAnimator animator,
			SpriteAnimator second) {
		if (animator.isFrameReady((byte) 17) && second.isFrameReady((byte) 18)) {
			ObjectDef firstSequence = animator.sequence;
			ObjectDef sequence = second.sequence;
			d.animateBlended(
					(animator.primaryLayer.frameSet),
					-781312927 * animator.primaryLayer.frame,
					animator.primaryLayer.nextFrameSet,
					1396902703 * animator.primaryLayer.nextFrame,
					-623482869 * animator.frameTicks,
					firstSequence.frameLengths[animator.frameIndex * -320984831],
					(second.primaryLayer.frameSet),
					(-781312927 * second.primaryLayer.frame),
					second.primaryLayer.nextFrameSet,
					(1396902703 * second.primaryLayer.nextFrame),
					(-623482869 * second.frameTicks),
					(sequence.frameLengths[-320984831 * second.frameIndex]),
					firstSequence.animation != null ? firstSequence.animation.flags : null,
					(firstSequence.blendFlags | sequence.blendFlags));
		}
	}

	/**
	 * Same two-animator blend as drawPair.
	 */
	public static final void drawPairShifted(Model2 d, SpriteAnimator animator,
			SpriteAnimator second) {
		if (animator.isFrameReady((byte) 114) && second.isFrameReady((byte) 68)) {
			ObjectDef firstSequence = animator.sequence;
			ObjectDef sequence = second.sequence;
			d.animateBlended(
					(animator.primaryLayer.frameSet),
					-781312927 * animator.primaryLayer.frame,
					animator.primaryLayer.nextFrameSet,
					1396902703 * animator.primaryLayer.nextFrame,
					-623482869 * animator.frameTicks,
					firstSequence.frameLengths[animator.frameIndex * -320984831],
					(second.primaryLayer.frameSet),
					(-781312927 * second.primaryLayer.frame),
					second.primaryLayer.nextFrameSet,
					(1396902703 * second.primaryLayer.nextFrame),
					(-623482869 * second.frameTicks),
					(sequence.frameLengths[-320984831 * second.frameIndex]),
					firstSequence.animation != null ? firstSequence.animation.flags : null,
					(firstSequence.blendFlags | sequence.blendFlags));
		}
	}

	/**
	 * Predicts whether advancing by timeLimit ticks would leave the current frame. The pending
	 * delay is subtracted first, and false is returned if nothing is left or no sequence is set.
	 * With delay 3, timeLimit 5, frameTicks 3 and frame length 4: 2 ticks remain and 3 + 2 > 4, so
	 * the result is true. A sequence with hasTransparency always gives true once the delay is
	 * covered.
	 */
	public final boolean hasPendingFrame(int timeLimit, byte i) {
		try {
			if ((null == sequence | ((timeLimit -= 669948445 * delayTicks) <= 0))) {
				return false;
			}
			return !!((-623482869 * frameTicks + timeLimit) > sequence.frameLengths[-320984831 * frameIndex] | sequence.hasTransparency);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.p(" + ')'));
		}
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Zeroes the loop count, the same as resetElapsed.
	 */
	public final void clearElapsed() {
		elapsedTicks = 0;
	}

	public final void clearElapsedAlt() {
		elapsedTicks = 0;
	}

	/**
	 * Rewinds to frame 0 with no delay, through startSequence.
	 */
	public final void restartPlayback() {
		startSequence(0, 1080483537);
	}

	public final void restartPlaybackAlt() {
		startSequence(0, 1080483537);
	}

	/**
	 * Resets both loaders despite the name, the same as resetLayers.
	 */
	final void resetPrimary() {
		primaryLayer.reset(-2078785267);
		if (hasSecondaryLayer) {
			secondaryLayer.reset(-1423321532);
		}
	}

	/**
	 * Empty hook called on each frame entered: by setSequence when there is no delay, by the
	 * restart methods, and by the advance methods. The frameIndex passed is already decoded.
	 */
	void onFrameChanged(ObjectDef sequence, int frameIndex, short i) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.y(" + ')'));
		}
	}

	/**
	 * Same algorithm as advance, without exception wrapping. The worked examples there apply here
	 * unchanged.
	 */
	public final boolean advanceBy(int i) {
		if (sequence == null || i == 0) {
			return false;
		}
		if (delayTicks * 669948445 > 0) {
			if (delayTicks * 669948445 > i) {
				delayTicks -= i * -1373177803;
				return false;
			}
			i -= 669948445 * delayTicks;
			delayTicks = 0;
			onFrameChanged(
					sequence,
					frameIndex * -320984831,
					(short) -13095);
		}
		i += frameTicks * -623482869;
		boolean changed = sequence.hasTransparency | ObjectDef.refreshAll;
		// Large-step shortcut, the same as in advance: skip to the loop region, then divide out
		// whole loops.
		if (i > 100 && 99982391 * sequence.loopOffset > 0) {
			int frameStart = (sequence.frameIds.length - 99982391 * sequence.loopOffset);
			while (frameIndex * -320984831 < frameStart
					&& i > (sequence.frameLengths[frameIndex
							* -320984831])) {
				i -= sequence.frameLengths[-320984831 * frameIndex];
				frameIndex -= 55388415;
			}
			if (frameIndex * -320984831 >= frameStart) {
				int frameDuration = 0;
				for (int k = frameStart; k < sequence.frameIds.length; k++) {
					frameDuration += sequence.frameLengths[k];
				}
				if (loopMode * -1106212969 == 0) {
					elapsedTicks += -1709434979 * (i / frameDuration);
				}
				i %= frameDuration;
			}
			subFrameIndex = 1761880775 + -1603270201 * frameIndex;
			if (subFrameIndex * 1504016119 >= sequence.frameIds.length) {
				if (99982391 * sequence.loopOffset == -1 && reverse) {
					subFrameIndex = 0;
				} else {
					subFrameIndex -= -311855935 * sequence.loopOffset;
				}
				if (subFrameIndex * 1504016119 < 0
						|| 1504016119 * subFrameIndex >= sequence.frameIds.length) {
					subFrameIndex = -1761880775;
				}
			}
			changed = true;
		}
		// Frame-by-frame walk, the same as in advance, with loop-back, loop counting and the
		// finish test.
		while (i > (sequence.frameLengths[-320984831 * frameIndex])) {
			changed = true;
			i -= (sequence.frameLengths[-320984831
					* (frameIndex += -55388415) - 1]);
			if (frameIndex * -320984831 >= sequence.frameIds.length) {
				if (99982391 * sequence.loopOffset != -1 && 2 != loopMode
						* -1106212969) {
					frameIndex -= 241552695 * sequence.loopOffset;
					if (0 == -1106212969 * loopMode) {
						elapsedTicks -= 1709434979;
					}
				}
				if (!(elapsedTicks * 1955210933 < sequence.maxLoops * 334500733)
						|| -320984831 * frameIndex < 0
						|| frameIndex * -320984831 >= sequence.frameIds.length) {
					finished = true;
					break;
				}
			}
			onFrameChanged(
					sequence,
					frameIndex * -320984831,
					(short) -20402);
			subFrameIndex = -1603270201 * frameIndex + 1761880775;
			if (subFrameIndex * 1504016119 >= sequence.frameIds.length) {
				if (-1 == sequence.loopOffset * 99982391 && reverse) {
					subFrameIndex = 0;
				} else {
					subFrameIndex -= -311855935 * sequence.loopOffset;
				}
				if (1504016119 * subFrameIndex < 0
						|| (subFrameIndex * 1504016119 >= sequence.frameIds.length)) {
					subFrameIndex = -1761880775;
				}
			}
		}
		frameTicks = i * 334422947;
		if (changed) {
			resetLayers(-909389871);
		}
		return changed;
	}

	/**
	 * Another copy of the advance algorithm with identical results.
	 */
	public final boolean advanceByAlt(int i) {
		if (sequence == null || i == 0) {
			return false;
		}
		if (delayTicks * 669948445 > 0) {
			if (delayTicks * 669948445 > i) {
				delayTicks -= i * -1373177803;
				return false;
			}
			i -= 669948445 * delayTicks;
			delayTicks = 0;
			onFrameChanged(sequence, frameIndex * -320984831,
					(short) -20264);
		}
		i += frameTicks * -623482869;
		boolean changed = sequence.hasTransparency | ObjectDef.refreshAll;
		// Large-step shortcut, the same as in advance.
		if (i > 100 && 99982391 * sequence.loopOffset > 0) {
			int frameStart = (sequence.frameIds.length - 99982391 * sequence.loopOffset);
			while (frameIndex * -320984831 < frameStart
					&& i > (sequence.frameLengths[frameIndex
							* -320984831])) {
				i -= sequence.frameLengths[-320984831 * frameIndex];
				frameIndex -= 55388415;
			}
			if (frameIndex * -320984831 >= frameStart) {
				int frameDuration = 0;
				for (int k = frameStart; k < sequence.frameIds.length; k++) {
					frameDuration += sequence.frameLengths[k];
				}
				if (loopMode * -1106212969 == 0) {
					elapsedTicks += -1709434979 * (i / frameDuration);
				}
				i %= frameDuration;
			}
			subFrameIndex = 1761880775 + -1603270201 * frameIndex;
			if (subFrameIndex * 1504016119 >= sequence.frameIds.length) {
				if (99982391 * sequence.loopOffset == -1 && reverse) {
					subFrameIndex = 0;
				} else {
					subFrameIndex -= -311855935 * sequence.loopOffset;
				}
				if (subFrameIndex * 1504016119 < 0
						|| 1504016119 * subFrameIndex >= sequence.frameIds.length) {
					subFrameIndex = -1761880775;
				}
			}
			changed = true;
		}
		// Frame-by-frame walk, the same as in advance.
		while (i > (sequence.frameLengths[-320984831 * frameIndex])) {
			changed = true;
			i -= (sequence.frameLengths[-320984831
					* (frameIndex += -55388415) - 1]);
			if (frameIndex * -320984831 >= sequence.frameIds.length) {
				if (99982391 * sequence.loopOffset != -1 && 2 != loopMode
						* -1106212969) {
					frameIndex -= 241552695 * sequence.loopOffset;
					if (0 == -1106212969 * loopMode) {
						elapsedTicks -= 1709434979;
					}
				}
				if (!(elapsedTicks * 1955210933 < sequence.maxLoops * 334500733)
						|| -320984831 * frameIndex < 0
						|| frameIndex * -320984831 >= sequence.frameIds.length) {
					finished = true;
					break;
				}
			}
			onFrameChanged(sequence, frameIndex * -320984831,
					(short) -4140);
			subFrameIndex = -1603270201 * frameIndex + 1761880775;
			if (subFrameIndex * 1504016119 >= sequence.frameIds.length) {
				if (-1 == sequence.loopOffset * 99982391 && reverse) {
					subFrameIndex = 0;
				} else {
					subFrameIndex -= -311855935 * sequence.loopOffset;
				}
				if (1504016119 * subFrameIndex < 0
						|| (subFrameIndex * 1504016119 >= sequence.frameIds.length)) {
					subFrameIndex = -1761880775;
				}
			}
		}
		frameTicks = i * 334422947;
		if (changed) {
			resetLayers(-909389871);
		}
		return changed;
	}

	/**
	 * Same prediction as hasPendingFrame, without exception wrapping.
	 */
	public final boolean hasFrameRemaining(int timeLimit) {
		if ((null == sequence | ((timeLimit -= 669948445 * delayTicks) <= 0))) {
			return false;
		}
		return !!((-623482869 * frameTicks + timeLimit) > sequence.frameLengths[-320984831 * frameIndex] | sequence.hasTransparency);
	}

	/**
	 * Same prediction as hasPendingFrame.
	 */
	public final boolean hasFrameRemainingAlt(int timeLimit) {
		if ((null == sequence | ((timeLimit -= 669948445 * delayTicks) <= 0))) {
			return false;
		}
		return !!((-623482869 * frameTicks + timeLimit) > sequence.frameLengths[-320984831 * frameIndex] | sequence.hasTransparency);
	}

	/**
	 * Same prediction as hasPendingFrame.
	 */
	public final boolean hasFrameRemainingBackup(int timeLimit) {
		if ((null == sequence | ((timeLimit -= 669948445 * delayTicks) <= 0))) {
			return false;
		}
		return !!((-623482869 * frameTicks + timeLimit) > sequence.frameLengths[-320984831 * frameIndex] | sequence.hasTransparency);
	}

	/**
	 * Same loading as isFrameReady: the second layer is tried only after the primary loads, and
	 * the primary result is returned.
	 */
	final boolean loadFrame() {
		if (sequence != null) {
			boolean loaded = primaryLayer.load(TaskQueue.sharedRe, sequence,
					frameIndex * -320984831, subFrameIndex * 1504016119,
					sequence.frameIds, (byte) -88);
			if (loaded && hasSecondaryLayer && sequence.secondaryFrameIds != null) {
				secondaryLayer.load(TaskQueue.sharedRe, sequence,
						frameIndex * -320984831,
						1504016119 * subFrameIndex, sequence.secondaryFrameIds, (byte) -85);
			}
			return loaded;
		}
		return false;
	}

	/**
	 * Resets both loaders, the same as resetLayers.
	 */
	final void resetPrimaryAlt() {
		primaryLayer.reset(-979291166);
		if (hasSecondaryLayer) {
			secondaryLayer.reset(-1415337911);
		}
	}

	public final int getDelayTicksAlt() {
		return 669948445 * delayTicks;
	}

	/**
	 * Resets the primary loader as well as the second one, the same as resetLayers.
	 */
	final void resetSecondary() {
		primaryLayer.reset(-1117955003);
		if (hasSecondaryLayer) {
			secondaryLayer.reset(-573587316);
		}
	}

	/**
	 * Reads no animator state. When the decoded id of ActionSender.archiveC is not -1, it passes
	 * that id and the host to GameUtil.createSession.
	 */
	public static void stopMusic(int i) {
		try {
			if (-1 != ActionSender.archiveC.id * 1478639053) {
				GameUtil.createSession(ActionSender.archiveC.id * 1478639053,
						ActionSender.archiveC.host, 1069513889);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.v(" + ')'));
		}
	}

	/**
	 * Returns whether a sequence is set, the same as hasSequence.
	 */
	public final boolean isActive(int unused) {
		return hasSequence(unused);
	}

	/**
	 * isPlaying (wj.f), true while the start delay is pending, under the name that the actor files'
	 * first-commit walk-animation and body-part lines call (ActorEntity, NpcEntity, PlayerEntity).
	 */
	public boolean isFinished(int unused) {
		return isPlaying(unused);
	}

	/**
	 * Returns true while a start delay remains.
	 */
	public final boolean isDelayed(int unused) {
		return isPlaying(unused);
	}

	/** True while the start delay holds the sequence back (DisplayMode's movement checks). */
	public final boolean isStalled(int unused) {
		return isPlaying(unused);
	}

	/** hasSequence (wj.g) under the name that ActionSender's first-commit idle lines call. */
	public final boolean isLooping(int unused) {
		return hasSequence(unused);
	}

	/**
	 * Returns the sequence id, or -1 with no sequence.
	 */
	public final int getAnimationId(int unused) {
		return getSequenceId(unused);
	}

	/**
	 * Returns the current sequence record, or null.
	 */
	public final ObjectDef getAnimation(int unused) {
		return getSequence(unused);
	}

	/**
	 * Returns the current sequence record, or null.
	 */
	public final ObjectDef getSequenceDef(int unused) {
		return getSequence(unused);
	}

	/** ModelBuilder2 reads the sequence's hand-item overrides (height and depth) through this name. */
	public final ObjectDef getAnimationData(int unused) {
		return getSequence(unused);
	}

	/**
	 * Returns the layer flag mask, or 0 until frames are loaded.
	 */
	public final int getRequiredFlags(int unused) {
		return getLayerFlags(unused);
	}

	/**
	 * Forwards all arguments to playFrom.
	 */
	public final void play(int i, int delay, int loopMode, boolean randomStart, short unused) {
		playFrom(i, delay, loopMode, randomStart, unused);
	}

	/**
	 * Plays i at once from frame 0 through playAtDelay.
	 */
	public void setAnimation(int i, int unused) {
		playAtDelay(i, unused);
	}

	/**
	 * Plays i at once from frame 0 through playAtDelay.
	 */
	public final void setQueued(int i, int unused) {
		playAtDelay(i, unused);
	}

	/**
	 * Plays i at once through playLooped, optionally from a random frame.
	 */
	public final void setAnimation(int i, boolean randomStart, int unused) {
		playLooped(i, randomStart, unused);
	}

	/** isDone (wj.m) under the name that AnimatedEntity's first-commit lines call. */
	public final boolean isInactive(int unused) {
		return isDone(unused);
	}

	/** resetElapsed (wj.u) under the name that PlayerEntity's first-commit body-part lines call. */
	public final void restart(int unused) {
		resetElapsed(unused);
	}

	/** advance (wj.z) under the name that AnimatedEntity's first-commit lines call. */
	public final void setFrame(int ticks, int unused) {
		advance(ticks, unused);
	}

	/**
	 * Creates an effect from Effects.create with type 6 and id i, starts it, and stores delay in
	 * its amount field in this class's stored form.
	 */
	static void spawnEffect(int i, int delay, int unused) {
		try {
			Effect effect = Effects.create(6, i);
			effect.start(1928690776);
			effect.amount = 1484570375 * delay;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (("wj.ae(") + (')')));
		}
	}
}
