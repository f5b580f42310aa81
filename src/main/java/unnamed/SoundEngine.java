/*
 * Manages a fixed pool of sound sources and two output channels behind the SoundDriverBase
 * operations. The constructor builds one source array per SoundId from the settings, creates a
 * 44100 Hz and a 22050 Hz channel, and starts two threads at priority 10. The per-tick methods
 * advance, re-sort and stop pooled sources. The create methods either attach a new VoiceStream to
 * the channel nearest the requested rate or claim an idle pooled source. The shutdown methods
 * drain every source before joining both threads. voiceMap is both the pool and the lock for
 * claiming and draining, and each stream's channel is the lock for that stream's data and
 * position.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SoundEngine extends SoundDriverBase {

	/**
	 * Same smoothing value that the constructor passes as a literal to each source's
	 * SmoothingFilter.
	 */
	static final float FILTER_SMOOTHING = 2.0F;
	/**
	 * Channels searched by the nearest-rate lookups. They are added once in the constructor, 44100
	 * Hz first, so that channel wins ties.
	 */
	List channels;
	/**
	 * Maps each SoundId to its pooled sources. Array lengths come from the settings and never
	 * change, but the tick methods may re-sort elements in place. The shutdown and claim methods
	 * also lock on this map.
	 */
	HashMap voiceMap;
	Runnable mixTask;
	Runnable updateTask;
	Thread mixThread;
	Thread updateThread;
	/**
	 * Starts false and is set true by each shutdown method just before the threads are joined;
	 * volatile so the write is visible to other threads without locking.
	 */
	volatile boolean running;
	/**
	 * Ticked at the start of every per-tick update and handed out by getSlot and getState.
	 */
	SoundController controller;
	static int instanceCount;

	public SoundEngine(ClientScriptOps settings) {
		try {
			this.running = false;
			this.channels = new ArrayList();
			this.updateTask = new MixRunnable(this);
			this.mixTask = new GraphicsPool(this);
			this.controller = new SoundController(this);
			this.voiceMap = new HashMap();
			// One pool per configured SoundId. The Integer value is the slot count, so a value of
			// 4 gives a four-element array.
			Iterator iterator = settings.values.keySet().iterator();

			while (iterator.hasNext()) {
				SoundId soundId = (SoundId) iterator.next();
				this.voiceMap.put(soundId, new SoundSource[((Integer) settings.values.get(soundId)).intValue()]);
			}

			iterator = this.voiceMap.keySet().iterator();

			while (iterator.hasNext()) {
				SoundId soundId = (SoundId) iterator.next();
				SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);

				// Every slot gets its own SmoothingFilter instance and a SoundSource that refers
				// back to this engine.
				for (int index = 0; index < sources.length; ++index) {
					SoundFilter filter = new SmoothingFilter(2.0F);
					filter.setPlayerState(0, SoundType.MUSIC, PlayMode.DEFAULT, 2);
					sources[index] = new SoundSource(soundId, 8192, 3, filter, this);
				}
			}

			// Added before the 22050 Hz channel. On a tie the earlier channel is kept, so a rate
			// exactly between the two, such as 33075, lands here.
			Channel highRate = new Channel(this, 44100.0F, 32768);
			Channel lowRate = new Channel(this, 22050.0F, 16384);
			this.channels.add(highRate);
			this.channels.add(lowRate);
			this.mixThread = new Thread(this.mixTask);
			this.updateThread = new Thread(this.updateTask);
			this.mixThread.setPriority(10);
			this.updateThread.setPriority(10);
			// The threads start only after every field is assigned, and Thread.start makes those
			// writes visible to the new threads, whose runnables hold this engine.
			this.mixThread.start();
			this.updateThread.start();
		} catch (RuntimeException e) {
			// A failure before the two start calls leaves no thread running.
			throw ErrorWrapper.wrapException(e, "aem.<init>(" + ')');
		}
	}

	/**
	 * Returns the shared controller; the argument plays no part.
	 */
	@Override
	public SoundController getSlot(int dummy) {
		try {
			return this.controller;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.i(" + ')');
		}
	}

	/**
	 * Linear search for the channel whose sampleRate is closest to rate. The bestRate < 0 test
	 * accepts the first channel unconditionally, and the strict comparison keeps the earlier
	 * channel on ties. For a rate of 32000 the differences are 12100 and 9950, so the 22050 Hz
	 * channel wins. Returns null only when channels is empty.
	 */
	Channel nearestChannel(float rate) {
		float bestRate = -1.0F;
		float bestDiff = Float.MAX_VALUE;
		Channel best = null;
		Iterator iterator = this.channels.iterator();

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			float sampleRate = channel.sampleRate;
			float diff = Math.abs(sampleRate - rate);
			if (!(bestRate < 0.0F) && !(diff < bestDiff)) {
				continue;
			}
			bestRate = sampleRate;
			bestDiff = diff;
			best = channel;
		}

		return best;
	}

	/**
	 * Detaches a VoiceStream from its channel while holding that channel's lock; null or any other
	 * object is ignored.
	 */
	@Override
	public void setTarget(Object voice, int dummy) {
		try {
			if (voice != null) {
				if (voice instanceof VoiceStream) {
					VoiceStream stream = (VoiceStream) voice;
					synchronized (stream.channel) {
						stream.channel.detach(stream, (byte) -37);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.g(" + ')');
		}
	}

	/**
	 * Feeds data from offset for length bytes into the stream under its channel's lock, so it does
	 * not interleave with attaches, detaches, feeds or position reads made through this class on
	 * that channel.
	 */
	@Override
	public void writeBytes(Object voice, byte[] data, int offset, int length) {
		if (voice != null) {
			if (voice instanceof VoiceStream) {
				VoiceStream stream = (VoiceStream) voice;
				synchronized (stream.channel) {
					stream.feedData(data, offset, length, 1350837373);
				}
			}
		}
	}

	/**
	 * One update pass. It ticks the controller, advances and possibly re-sorts each pool, then
	 * walks down from the last slot. Along the way it stops negative-priority sources in MODE_5,
	 * MODE_3 or MODE_4, and then stops MODE_5 sources among the last six slots. It runs without
	 * the voiceMap lock that the claim and shutdown methods take.
	 */
	@Override
	public void begin() {
		if (null != this.controller) {
			this.controller.tick(941760740);
		}

		Iterator iterator = this.voiceMap.keySet().iterator();

		while (iterator.hasNext()) {
			SoundId soundId = (SoundId) iterator.next();
			SoundSource[] soundSources = (SoundSource[]) this.voiceMap.get(soundId);
			// Pools whose SoundId has hasTimeout are neither advanced nor re-sorted, but still go
			// through both stopping walks.
			if (!soundId.hasTimeout) {
				boolean pending = false;

				for (int index = 0; index < soundSources.length; ++index) {
					soundSources[index].advance((byte) 48);
					pending |= soundSources[index].hasPending(335977741);
				}

				// The array is reordered only when some source reports pending work; the
				// comparator decides which sources end up in the last slots that the walks below
				// inspect.
				if (pending) {
					Arrays.sort(soundSources, new VoiceComparator(this));
				}
			}

			// Active sources within this many of the last slots get stopped below
			int topSlots = 6;
			int done = 0;
			int slot = soundSources.length - 1;

			// The walk reads the last slot before any bounds check, so it expects the array to be
			// non-empty. It ends at the first non-negative priority or once the index goes below
			// zero.
			while (0 == done) {
				float priority = soundSources[slot].getPriority(-11733662);
				SourceState state = soundSources[slot].getState((byte) -75);
				if (priority < 0.0F) {
					if (SourceState.MODE_5 == state || state == SourceState.MODE_3 || SourceState.MODE_4 == state) {
						soundSources[slot].stop(-684484065);
					}
				} else {
					done = 1;
				}

				// The index drops even on the stopping step, so the first non-negative source is
				// not revisited. With 10 slots where 9 and 8 are negative and 7 is not, the walk
				// ends with slot 6.
				if (--slot < 0) {
					done = 1;
				}
			}

			// Continues down to index length - 6, stopping only MODE_5 sources. In the example
			// above, slots 6, 5 and 4 are checked.
			if (slot >= soundSources.length - topSlots) {
				while (slot >= soundSources.length - topSlots) {
					SourceState state = soundSources[slot].getState((byte) 5);
					if (state == SourceState.MODE_5) {
						soundSources[slot].stop(-684484065);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Returns the live pool map itself; iterating it alongside claims needs the same lock the
	 * shutdown methods take.
	 */
	HashMap getVoiceMap() {
		return this.voiceMap;
	}

	/**
	 * Creates a VoiceStream on the channel closest to rateScale * sampleRate and attaches it under
	 * that channel's lock. For sampleRate 22050 and rateScale 2.0 the target is 44100, so the
	 * high-rate channel is used. A channelCount below 2 is raised to 2. The first flag is set for
	 * MUSIC and EFFECT types, the second for PlayMode.INSTANCE.
	 */
	@Override
	public Object createTexture(int channelCount, int sampleRate, SoundType type, PlayMode mode, int size, float rateScale,
			int reserved) {
		try {
			Channel channel = this.findChannel(rateScale * (float) sampleRate, (byte) 8);
			VoiceStream stream = new VoiceStream(this, channel, size, rateScale * (float) sampleRate,
					type.bitsPerSample * -1985704423, channelCount < 2 ? 2 : channelCount,
					SoundType.MUSIC == type || SoundType.EFFECT == type, mode == PlayMode.INSTANCE);
			synchronized (stream.channel) {
				stream.channel.attach(stream, -2086343137);
				return stream;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.b(" + ')');
		}
	}

	/**
	 * Same update pass as begin: controller tick, advance, conditional sort, then both stopping
	 * walks over each pool.
	 */
	@Override
	public void reset() {
		if (null != this.controller) {
			this.controller.tick(2101648029);
		}

		Iterator iterator = this.voiceMap.keySet().iterator();

		while (iterator.hasNext()) {
			SoundId soundId = (SoundId) iterator.next();
			SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
			if (!soundId.hasTimeout) {
				boolean pending = false;

				for (int index = 0; index < sources.length; ++index) {
					sources[index].advance((byte) -41);
					pending |= sources[index].hasPending(1894597941);
				}

				if (pending) {
					Arrays.sort(sources, new VoiceComparator(this));
				}
			}

			int topSlots = 6;
			int done = 0;
			int slot = sources.length - 1;

			while (0 == done) {
				float priority = sources[slot].getPriority(-1400038456);
				SourceState state = sources[slot].getState((byte) -93);
				if (priority < 0.0F) {
					if (SourceState.MODE_5 == state || state == SourceState.MODE_3 || SourceState.MODE_4 == state) {
						sources[slot].stop(-684484065);
					}
				} else {
					done = 1;
				}

				if (--slot < 0) {
					done = 1;
				}
			}

			if (slot >= sources.length - topSlots) {
				while (slot >= sources.length - topSlots) {
					SourceState state = sources[slot].getState((byte) 53);
					if (state == SourceState.MODE_5) {
						sources[slot].stop(-684484065);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Always yields null.
	 */
	@Override
	Object readSource(SoundEvent event, byte dummy) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.a(" + ')');
		}
	}

	/**
	 * Same update pass as begin, applied to every pool.
	 */
	@Override
	public void flush() {
		if (null != this.controller) {
			this.controller.tick(-622271260);
		}

		Iterator iterator = this.voiceMap.keySet().iterator();

		while (iterator.hasNext()) {
			SoundId soundId = (SoundId) iterator.next();
			SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
			if (!soundId.hasTimeout) {
				boolean pending = false;

				for (int index = 0; index < sources.length; ++index) {
					sources[index].advance((byte) -90);
					pending |= sources[index].hasPending(833046963);
				}

				if (pending) {
					Arrays.sort(sources, new VoiceComparator(this));
				}
			}

			int topSlots = 6;
			int done = 0;
			int slot = sources.length - 1;

			while (0 == done) {
				float priority = sources[slot].getPriority(-785241787);
				SourceState state = sources[slot].getState((byte) 3);
				if (priority < 0.0F) {
					if (SourceState.MODE_5 == state || state == SourceState.MODE_3 || SourceState.MODE_4 == state) {
						sources[slot].stop(-684484065);
					}
				} else {
					done = 1;
				}

				if (--slot < 0) {
					done = 1;
				}
			}

			if (slot >= sources.length - topSlots) {
				while (slot >= sources.length - topSlots) {
					SourceState state = sources[slot].getState((byte) 19);
					if (state == SourceState.MODE_5) {
						sources[slot].stop(-684484065);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Same construction and attach as createTexture, but runtime failures propagate unwrapped.
	 */
	@Override
	public Object createSprite(int channelCount, int sampleRate, SoundType type, PlayMode mode, int size,
			float rateScale) {
		Channel channel = this.findChannel(rateScale * (float) sampleRate, (byte) 24);
		VoiceStream stream = new VoiceStream(this, channel, size, rateScale * (float) sampleRate,
				type.bitsPerSample * -1985704423, channelCount < 2 ? 2 : channelCount,
				SoundType.MUSIC == type || SoundType.EFFECT == type, mode == PlayMode.INSTANCE);
		synchronized (stream.channel) {
			stream.channel.attach(stream, -2086343137);
			return stream;
		}
	}

	/**
	 * Feeds the byte range into the stream under its channel lock, just as writeBytes does.
	 */
	@Override
	public void readBytes(Object voice, byte[] data, int offset, int length) {
		if (voice != null) {
			if (voice instanceof VoiceStream) {
				VoiceStream stream = (VoiceStream) voice;
				synchronized (stream.channel) {
					stream.feedData(data, offset, length, 1350837373);
				}
			}
		}
	}

	/**
	 * Returns the same controller object as getSlot.
	 */
	@Override
	public SoundController getState() {
		return this.controller;
	}

	/**
	 * Same closest-rate search as nearestChannel. A NaN rate makes every difference NaN, so the
	 * first channel is kept.
	 */
	Channel findNearestChannel(float rate) {
		float bestRate = -1.0F;
		float bestDiff = Float.MAX_VALUE;
		Channel best = null;
		Iterator iterator = this.channels.iterator();

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			float sampleRate = channel.sampleRate;
			float diff = Math.abs(sampleRate - rate);
			if (!(bestRate < 0.0F) && !(diff < bestDiff)) {
				continue;
			}
			bestRate = sampleRate;
			bestDiff = diff;
			best = channel;
		}

		return best;
	}

	/**
	 * Reads the stream's position under its channel lock so it is consistent with feeds made
	 * through this class; null or a non-stream gives 0.
	 */
	@Override
	public int getLength(Object voice, byte dummy) {
		try {
			if (voice != null) {
				if (voice instanceof VoiceStream) {
					VoiceStream stream = (VoiceStream) voice;
					synchronized (stream.channel) {
						return stream.getPosition((byte) 0);
					}
				}
			}

			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.v(" + ')');
		}
	}

	/**
	 * Claims and returns the first source for soundId whose state is MODE_1. Returns null when the
	 * id has no pool or no slot is in that state. The map lock covers both the state check and the
	 * claim, so they do not interleave with other claims or with the shutdown methods. Because the
	 * tick methods re-sort pools, the slot found first can differ between calls.
	 */
	@Override
	public SoundSource createFrame(SoundId soundId) {
		synchronized (this.voiceMap) {
			SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
			if (null == sources) {
				return null;
			} else {
				for (int index = 0; index < sources.length; ++index) {
					SoundSource source = sources[index];
					SourceState state = source.getState((byte) -41);
					if (SourceState.MODE_1 == state) {
						source.claim(-342682251);
						return source;
					}
				}

				return null;
			}
		}
	}

	/**
	 * The lookup used by createTexture and createSprite. It applies the same closest-rate rule as
	 * nearestChannel and rethrows runtime failures wrapped.
	 */
	Channel findChannel(float rate, byte dummy) {
		try {
			float bestRate = -1.0F;
			float bestDiff = Float.MAX_VALUE;
			Channel best = null;
			Iterator iterator = this.channels.iterator();

			while (iterator.hasNext()) {
				Channel channel = (Channel) iterator.next();
				float sampleRate = channel.sampleRate;
				float diff = Math.abs(sampleRate - rate);
				if (!(bestRate < 0.0F) && !(diff < bestDiff)) {
					continue;
				}
				bestRate = sampleRate;
				bestDiff = diff;
				best = channel;
			}

			return best;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.af(" + ')');
		}
	}

	/**
	 * Same locked first-MODE_1 claim as createFrame.
	 */
	@Override
	public SoundSource createLayer(SoundId soundId) {
		synchronized (this.voiceMap) {
			SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
			if (null == sources) {
				return null;
			} else {
				for (int index = 0; index < sources.length; ++index) {
					SoundSource source = sources[index];
					SourceState state = source.getState((byte) 40);
					if (SourceState.MODE_1 == state) {
						source.claim(274802842);
						return source;
					}
				}

				return null;
			}
		}
	}

	/**
	 * Shuts down in three steps. Under the map lock, every source not in MODE_1 is stopped and
	 * released. Those sources are then advanced pass after pass until one pass finds none left,
	 * with FileLoader2.flushTicks(10L) called between passes. Finally running is set and both
	 * threads are joined, so the call blocks until they return.
	 */
	@Override
	public void dispose() {
		HashMap map = this.getLockedMap(-842459776);
		boolean finished;
		synchronized (map) {
			Iterator iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				SoundId soundId = (SoundId) iterator.next();
				SoundSource[] sources = (SoundSource[]) map.get(soundId);

				for (int index = 0; index < sources.length; ++index) {
					if (sources[index].getStateCurrent((byte) -1) != SourceState.MODE_1) {
						sources[index].stop(-684484065);
						sources[index].release((byte) -85);
					}
				}
			}

			finished = false;
		}

		// Keep advancing the sources until all of them are idle
		while (!finished) {
			// Assumed complete until a pass finds some source still outside MODE_1.
			finished = true;
			// The lock is retaken for each pass and released before the pause, so other threads
			// can reach the map while sources drain.
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					SoundId soundId = (SoundId) iterator.next();
					SoundSource[] sources = (SoundSource[]) map.get(soundId);

					for (int index = 0; index < sources.length; ++index) {
						if (sources[index].getStateCurrent((byte) 48) != SourceState.MODE_1) {
							sources[index].advance((byte) -65);
							finished = false;
						}
					}
				}
			}

			// Runs after every pass, including the final one that found all sources idle.
			FileLoader2.flushTicks(10L);
		}

		// Set only after every source has reached MODE_1.
		this.running = true;

		try {
			// If interrupted, the join returns before the thread has finished; the trace is
			// printed and the second join is still attempted.
			this.mixThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			this.updateThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same stop, release, drain and join sequence as dispose.
	 */
	@Override
	public void end() {
		HashMap map = this.getLockedMap(2081147172);
		boolean finished;
		synchronized (map) {
			Iterator iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				SoundId soundId = (SoundId) iterator.next();
				SoundSource[] sources = (SoundSource[]) map.get(soundId);

				for (int index = 0; index < sources.length; ++index) {
					if (sources[index].getStateCurrent((byte) 69) != SourceState.MODE_1) {
						sources[index].stop(-684484065);
						sources[index].release((byte) -38);
					}
				}
			}

			finished = false;
		}

		// Each pass advances whatever is still outside MODE_1 and pauses before checking again.
		while (!finished) {
			finished = true;
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					SoundId soundId = (SoundId) iterator.next();
					SoundSource[] sources = (SoundSource[]) map.get(soundId);

					for (int index = 0; index < sources.length; ++index) {
						if (sources[index].getStateCurrent((byte) 15) != SourceState.MODE_1) {
							sources[index].advance((byte) -48);
							finished = false;
						}
					}
				}
			}

			FileLoader2.flushTicks(10L);
		}

		this.running = true;

		try {
			this.mixThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			this.updateThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same shutdown sequence as dispose, with runtime failures rethrown wrapped.
	 */
	@Override
	public void setFlag(byte dummy) {
		try {
			HashMap map = this.getLockedMap(1137650296);
			boolean finished;
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					SoundId soundId = (SoundId) iterator.next();
					SoundSource[] sources = (SoundSource[]) map.get(soundId);

					for (int index = 0; index < sources.length; ++index) {
						if (sources[index].getStateCurrent((byte) -62) != SourceState.MODE_1) {
							sources[index].stop(-684484065);
							sources[index].release((byte) -58);
						}
					}
				}

				finished = false;
			}

			while (!finished) {
				finished = true;
				synchronized (map) {
					Iterator iterator = map.keySet().iterator();

					while (iterator.hasNext()) {
						SoundId soundId = (SoundId) iterator.next();
						SoundSource[] sources = (SoundSource[]) map.get(soundId);

						for (int index = 0; index < sources.length; ++index) {
							if (sources[index].getStateCurrent((byte) -51) != SourceState.MODE_1) {
								sources[index].advance((byte) 24);
								finished = false;
							}
						}
					}
				}

				FileLoader2.flushTicks(10L);
			}

			this.running = true;

			try {
				this.mixThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			try {
				this.updateThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.l(" + ')');
		}
	}

	/**
	 * Same stop, release, drain and join sequence as dispose; it too blocks until both threads
	 * return.
	 */
	@Override
	public void pause() {
		HashMap map = this.getLockedMap(900494992);
		boolean finished;
		synchronized (map) {
			Iterator iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				SoundId soundId = (SoundId) iterator.next();
				SoundSource[] sources = (SoundSource[]) map.get(soundId);

				for (int index = 0; index < sources.length; ++index) {
					if (sources[index].getStateCurrent((byte) 22) != SourceState.MODE_1) {
						sources[index].stop(-684484065);
						sources[index].release((byte) -10);
					}
				}
			}

			finished = false;
		}

		while (!finished) {
			finished = true;
			synchronized (map) {
				Iterator iterator = map.keySet().iterator();

				while (iterator.hasNext()) {
					SoundId soundId = (SoundId) iterator.next();
					SoundSource[] sources = (SoundSource[]) map.get(soundId);

					for (int index = 0; index < sources.length; ++index) {
						if (sources[index].getStateCurrent((byte) -31) != SourceState.MODE_1) {
							sources[index].advance((byte) -76);
							finished = false;
						}
					}
				}
			}

			FileLoader2.flushTicks(10L);
		}

		this.running = true;

		try {
			this.mixThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			this.updateThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Always yields null.
	 */
	@Override
	Object readHeader(SoundEvent event) {
		return null;
	}

	/**
	 * Same live map as getVoiceMap.
	 */
	HashMap getVoices() {
		return this.voiceMap;
	}

	/**
	 * Same live map as getVoiceMap.
	 */
	HashMap getSourceMap() {
		return this.voiceMap;
	}

	/**
	 * Returns voiceMap itself, so synchronizing on the result excludes the claim methods, which
	 * lock this.voiceMap directly.
	 */
	HashMap getLockedMap(int dummy) {
		try {
			return this.voiceMap;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.ao(" + ')');
		}
	}

	/**
	 * Same locked position read as getLength; null or a non-stream gives 0.
	 */
	@Override
	public int getSize(Object voice) {
		if (voice != null) {
			if (voice instanceof VoiceStream) {
				VoiceStream stream = (VoiceStream) voice;
				synchronized (stream.channel) {
					return stream.getPosition((byte) 0);
				}
			}
		}

		return 0;
	}

	/**
	 * Same update pass as begin, over every pool.
	 */
	@Override
	public void resume() {
		if (null != this.controller) {
			this.controller.tick(-409040466);
		}

		Iterator iterator = this.voiceMap.keySet().iterator();

		while (iterator.hasNext()) {
			SoundId soundId = (SoundId) iterator.next();
			SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
			if (!soundId.hasTimeout) {
				boolean pending = false;

				for (int index = 0; index < sources.length; ++index) {
					sources[index].advance((byte) 28);
					pending |= sources[index].hasPending(1971144596);
				}

				if (pending) {
					Arrays.sort(sources, new VoiceComparator(this));
				}
			}

			int topSlots = 6;
			int done = 0;
			int slot = sources.length - 1;

			while (0 == done) {
				float priority = sources[slot].getPriority(1764120428);
				SourceState state = sources[slot].getState((byte) -100);
				if (priority < 0.0F) {
					if (SourceState.MODE_5 == state || state == SourceState.MODE_3 || SourceState.MODE_4 == state) {
						sources[slot].stop(-684484065);
					}
				} else {
					done = 1;
				}

				if (--slot < 0) {
					done = 1;
				}
			}

			if (slot >= sources.length - topSlots) {
				while (slot >= sources.length - topSlots) {
					SourceState state = sources[slot].getState((byte) 22);
					if (state == SourceState.MODE_5) {
						sources[slot].stop(-684484065);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Same locked first-MODE_1 claim as createFrame, with runtime failures rethrown wrapped.
	 */
	@Override
	public SoundSource createBuffer(SoundId soundId, int dummy) {
		try {
			synchronized (this.voiceMap) {
				SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
				if (null == sources) {
					return null;
				} else {
					for (int index = 0; index < sources.length; ++index) {
						SoundSource source = sources[index];
						SourceState state = source.getState((byte) -23);
						if (SourceState.MODE_1 == state) {
							source.claim(332758856);
							return source;
						}
					}

					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.h(" + ')');
		}
	}

	/**
	 * Same locked feed as writeBytes.
	 */
	@Override
	public void writeChunk(Object voice, byte[] data, int offset, int length) {
		if (voice != null) {
			if (voice instanceof VoiceStream) {
				VoiceStream stream = (VoiceStream) voice;
				synchronized (stream.channel) {
					stream.feedData(data, offset, length, 1350837373);
				}
			}
		}
	}

	/**
	 * Same locked feed as writeBytes, with runtime failures rethrown wrapped.
	 */
	@Override
	public void writeRegion(Object voice, byte[] data, int offset, int length, int dummy) {
		try {
			if (voice != null) {
				if (voice instanceof VoiceStream) {
					VoiceStream stream = (VoiceStream) voice;
					synchronized (stream.channel) {
						stream.feedData(data, offset, length, 1350837373);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.o(" + ')');
		}
	}

	/**
	 * Same locked detach as setTarget; null or a non-stream is ignored.
	 */
	@Override
	public void release(Object voice) {
		if (voice != null) {
			if (voice instanceof VoiceStream) {
				VoiceStream stream = (VoiceStream) voice;
				synchronized (stream.channel) {
					stream.channel.detach(stream, (byte) -91);
				}
			}
		}

	}

	/**
	 * Same update pass as begin, over every pool.
	 */
	@Override
	public void close() {
		if (null != this.controller) {
			this.controller.tick(509419232);
		}

		Iterator iterator = this.voiceMap.keySet().iterator();

		while (iterator.hasNext()) {
			SoundId soundId = (SoundId) iterator.next();
			SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
			if (!soundId.hasTimeout) {
				boolean pending = false;

				for (int index = 0; index < sources.length; ++index) {
					sources[index].advance((byte) -7);
					pending |= sources[index].hasPending(1533003771);
				}

				if (pending) {
					Arrays.sort(sources, new VoiceComparator(this));
				}
			}

			int topSlots = 6;
			int done = 0;
			int slot = sources.length - 1;

			while (0 == done) {
				float priority = sources[slot].getPriority(811253525);
				SourceState state = sources[slot].getState((byte) -50);
				if (priority < 0.0F) {
					if (SourceState.MODE_5 == state || state == SourceState.MODE_3 || SourceState.MODE_4 == state) {
						sources[slot].stop(-684484065);
					}
				} else {
					done = 1;
				}

				if (--slot < 0) {
					done = 1;
				}
			}

			if (slot >= sources.length - topSlots) {
				while (slot >= sources.length - topSlots) {
					SourceState state = sources[slot].getState((byte) 62);
					if (state == SourceState.MODE_5) {
						sources[slot].stop(-684484065);
					}

					--slot;
				}
			}
		}

	}

	/**
	 * Same update pass as begin, with runtime failures rethrown wrapped.
	 */
	@Override
	public void setMode(byte dummy) {
		try {
			if (null != this.controller) {
				this.controller.tick(1329059613);
			}

			Iterator iterator = this.voiceMap.keySet().iterator();

			while (iterator.hasNext()) {
				SoundId soundId = (SoundId) iterator.next();
				SoundSource[] sources = (SoundSource[]) this.voiceMap.get(soundId);
				if (!soundId.hasTimeout) {
					boolean pending = false;

					for (int index = 0; index < sources.length; ++index) {
						sources[index].advance((byte) -48);
						pending |= sources[index].hasPending(2128471521);
					}

					if (pending) {
						Arrays.sort(sources, new VoiceComparator(this));
					}
				}

				int topSlots = 6;
				int done = 0;
				int slot = sources.length - 1;

				while (0 == done) {
					float priority = sources[slot].getPriority(554386098);
					SourceState state = sources[slot].getState((byte) -19);
					if (priority < 0.0F) {
						if (SourceState.MODE_5 == state || state == SourceState.MODE_3 || SourceState.MODE_4 == state) {
							sources[slot].stop(-684484065);
						}
					} else {
						done = 1;
					}

					if (--slot < 0) {
						done = 1;
					}
				}

				if (slot >= sources.length - topSlots) {
					while (slot >= sources.length - topSlots) {
						SourceState state = sources[slot].getState((byte) 4);
						if (state == SourceState.MODE_5) {
							sources[slot].stop(-684484065);
						}

						--slot;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aem.t(" + ')');
		}
	}
}
