/*
 * Paces a fixed-interval loop against System.nanoTime(). currentTime is a smoothed clock, advanced
 * by an average over a ring of up to ten measured call-to-call deltas, and nextTime is when the
 * next tick is due. getNanoTime, readTimestamp and getNanoTimeAlt advance the clock and report the
 * whole milliseconds left before nextTime, and toNanos, toMicros and toMillis then schedule the
 * following tick and return a count from 1 to 10. closeTimer, syncClock and resetClock restart
 * delta measurement. The static helpers stop the loader worker and join its thread, and drain
 * queued config values and per-entry updates into the UI.
 */
package unnamed;

public class SmoothTimer extends TimeSource {
	// Fields are kept multiplied by fixed constants; reads multiply by the inverse constant.
	long currentTime;
	/**
	 * Due time of the next tick, stored multiplied like currentTime; the scheduling methods
	 * advance it one interval at a time.
	 */
	long nextTime;
	/**
	 * The previous System.nanoTime() reading, stored multiplied; zero means the next delta is
	 * measured from zero.
	 */
	long lastNanoTime;
	/**
	 * Number of ring entries the average covers, and also its divisor, so a decoded value of zero
	 * would throw ArithmeticException.
	 */
	int sampleCount;
	/**
	 * Ring of ten deltas; its length must match the % 10 used for every slot index.
	 */
	long[] samples;
	static int counter = 0;
	/**
	 * Slot that the next accepted delta goes into, cycling 0..9.
	 */
	int sampleIndex;

	@Override
	void closeTimer() {
		// After this reset the next delta equals System.nanoTime() itself, so it is counted only
		// if that reading is within five seconds of zero; syncClock and resetClock do the same
		// steps.
		lastNanoTime = 0L;
		// If the tick is still ahead, the clock jumps straight to it.
		if (5507004911053594225L * nextTime > -4621387081575730839L * currentTime) {
			currentTime += nextTime * 2659075150217239497L - 1L * currentTime;
		}

	}

	@Override
	void syncClock(byte unused) {
		try {
			lastNanoTime = 0L;
			if (5507004911053594225L * nextTime > -4621387081575730839L * currentTime) {
				currentTime += nextTime * 2659075150217239497L - 1L * currentTime;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.g(" + ')');
		}
	}

	@Override
	int toMicros(long interval) {
		// Ahead case: lastNanoTime moves forward by the gap between nextTime and currentTime, so
		// the next delta that sampleAverage records leaves that gap out; the clock then jumps to
		// nextTime, one interval is scheduled, and 1 is returned.
		if (5507004911053594225L * nextTime > -4621387081575730839L * currentTime) {
			lastNanoTime += -1504636727000301413L * nextTime - currentTime * -2603598864173259965L;
			currentTime += 2659075150217239497L * nextTime - 1L * currentTime;
			nextTime += 1943746078264894097L * interval;
			return 1;
		} else {
			// Behind case: intervals are added until nextTime is no longer before currentTime, at
			// most ten. With an interval of 20 ms and nextTime 55 ms behind, one step leaves it 35
			// ms behind, two leave 15 ms, and three leave it 5 ms ahead, so 3 is returned.
			int steps = 0;

			do {
				++steps;
				nextTime += 1943746078264894097L * interval;
			} while (steps < 10 && 5507004911053594225L * nextTime < -4621387081575730839L * currentTime);

			// Still behind after ten intervals: nextTime is pulled up to currentTime, so the
			// remaining backlog is not carried into later calls.
			if (nextTime * 5507004911053594225L < -4621387081575730839L * currentTime) {
				nextTime = -9022103660412359047L * currentTime;
			}

			return steps;
		}
	}

	@Override
	long getNanoTimeAlt() {
		// The clock advances by the averaged delta rather than the raw elapsed time, so one long
		// gap raises the step only by its share of the average.
		currentTime += this.sampleAverage(1856604659) * 3433563657900797657L;
		// Whole milliseconds left before nextTime, truncated, so a gap of 16,500,000 ns gives 16;
		// the result is 0 once the tick is due or past.
		return nextTime * 5507004911053594225L > currentTime * -4621387081575730839L
				? (5507004911053594225L * nextTime - -4621387081575730839L * currentTime) / 1000000L
				: 0L;
	}

	@Override
	long getMicros(int unused) {
		try {
			// Decoded currentTime, on the System.nanoTime() scale; getElapsed returns the same
			// value.
			return -4621387081575730839L * currentTime;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.h(" + ')');
		}
	}

	long sampleAverage(int unused) {
		try {
			long nanoTime = System.nanoTime();
			// Measured from the decoded previous reading; the new reading is then stored
			// multiplied for the next call.
			long delta = nanoTime - this.lastNanoTime * -6916248189476122653L;
			this.lastNanoTime = 3255494203277929931L * nanoTime;
			// deltas of five seconds or more are left out
			if (delta > -5000000000L && delta < 5000000000L) {
				this.samples[this.sampleIndex * -429650175] = delta;
				// Wraps the slot, so slot 9 is followed by slot 0.
				this.sampleIndex = (this.sampleIndex * -429650175 + 1) % 10 * -1552092927;
				if (-1442599857 * this.sampleCount < 1) {
					this.sampleCount += 334752431;
				}
			}

			long total = 0L;

			// Walks back from the newest entry and wraps below 0: with sampleIndex 0 and a count
			// of 2 it reads slots 9 and 8.
			for (int offset = 1; offset <= -1442599857 * this.sampleCount; ++offset) {
				total += this.samples[(this.sampleIndex * -429650175 - offset + 10) % 10];
			}

			// Integer division truncates the mean delta to whole nanoseconds.
			return total / (-1442599857 * this.sampleCount);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.m(" + ')');
		}
	}

	long sampleAverageNoArg() {
		// Same steps as sampleAverage without the exception wrapping; sampleAverageOnce repeats
		// them too.
		long nanoTime = System.nanoTime();
		long delta = nanoTime - this.lastNanoTime * -6916248189476122653L;
		this.lastNanoTime = 3255494203277929931L * nanoTime;
		if (delta > -5000000000L && delta < 5000000000L) {
			this.samples[this.sampleIndex * -429650175] = delta;
			this.sampleIndex = (this.sampleIndex * -429650175 + 1) % 10 * -1552092927;
			if (-1442599857 * this.sampleCount < 1) {
				this.sampleCount += 334752431;
			}
		}

		long total = 0L;

		for (int offset = 1; offset <= -1442599857 * this.sampleCount; ++offset) {
			total += this.samples[(this.sampleIndex * -429650175 - offset + 10) % 10];
		}

		return total / (-1442599857 * this.sampleCount);
	}

	@Override
	long readTimestamp(int unused) {
		try {
			currentTime += this.sampleAverage(1850276734) * 3433563657900797657L;
			return nextTime * 5507004911053594225L > currentTime * -4621387081575730839L
					? (5507004911053594225L * nextTime - -4621387081575730839L * currentTime) / 1000000L
					: 0L;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.o(" + ')');
		}
	}

	@Override
	long getNanoTime() {
		currentTime += this.sampleAverage(1962366676) * 3433563657900797657L;
		return nextTime * 5507004911053594225L > currentTime * -4621387081575730839L
				? (5507004911053594225L * nextTime - -4621387081575730839L * currentTime) / 1000000L
				: 0L;
	}

	@Override
	void resetClock() {
		lastNanoTime = 0L;
		if (5507004911053594225L * nextTime > -4621387081575730839L * currentTime) {
			currentTime += nextTime * 2659075150217239497L - 1L * currentTime;
		}

	}

	SmoothTimer() {
		try {
			this.currentTime = 0L;
			this.nextTime = 0L;
			this.lastNanoTime = 0L;
			this.samples = new long[10];
			this.sampleIndex = 0;
			this.sampleCount = 334752431;
			// The two separate System.nanoTime() calls leave nextTime no earlier than currentTime,
			// so the first tick is due at once.
			this.currentTime = System.nanoTime() * 3433563657900797657L;
			this.nextTime = System.nanoTime() * 1943746078264894097L;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.<init>(" + ')');
		}
	}

	@Override
	int toNanos(long interval) {
		if (5507004911053594225L * nextTime > -4621387081575730839L * currentTime) {
			// Same scheduling steps as toMicros; toMillis repeats them inside the exception
			// wrapper.
			lastNanoTime += -1504636727000301413L * nextTime - currentTime * -2603598864173259965L;
			currentTime += 2659075150217239497L * nextTime - 1L * currentTime;
			nextTime += 1943746078264894097L * interval;
			return 1;
		} else {
			int steps = 0;

			do {
				++steps;
				nextTime += 1943746078264894097L * interval;
			} while (steps < 10 && 5507004911053594225L * nextTime < -4621387081575730839L * currentTime);

			if (nextTime * 5507004911053594225L < -4621387081575730839L * currentTime) {
				nextTime = -9022103660412359047L * currentTime;
			}

			return steps;
		}
	}

	@Override
	long getElapsed() {
		return -4621387081575730839L * currentTime;
	}

	long sampleAverageOnce() {
		long nanoTime = System.nanoTime();
		long delta = nanoTime - this.lastNanoTime * -6916248189476122653L;
		this.lastNanoTime = 3255494203277929931L * nanoTime;
		if (delta > -5000000000L && delta < 5000000000L) {
			this.samples[this.sampleIndex * -429650175] = delta;
			this.sampleIndex = (this.sampleIndex * -429650175 + 1) % 10 * -1552092927;
			if (-1442599857 * this.sampleCount < 1) {
				this.sampleCount += 334752431;
			}
		}

		long total = 0L;

		for (int offset = 1; offset <= -1442599857 * this.sampleCount; ++offset) {
			total += this.samples[(this.sampleIndex * -429650175 - offset + 10) % 10];
		}

		return total / (-1442599857 * this.sampleCount);
	}

	@Override
	int toMillis(long interval) {
		try {
			if (5507004911053594225L * nextTime > -4621387081575730839L * currentTime) {
				lastNanoTime += -1504636727000301413L * nextTime - currentTime * -2603598864173259965L;
				currentTime += 2659075150217239497L * nextTime - 1L * currentTime;
				nextTime += 1943746078264894097L * interval;
				return 1;
			} else {
				int steps = 0;

				do {
					++steps;
					nextTime += 1943746078264894097L * interval;
				} while (steps < 10 && 5507004911053594225L * nextTime < -4621387081575730839L * currentTime);

				if (nextTime * 5507004911053594225L < -4621387081575730839L * currentTime) {
					nextTime = -9022103660412359047L * currentTime;
				}

				return steps;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.v(" + ')');
		}
	}

	public static void shutdownWorker(int unused) {
		try {
			// The worker is told to shut down before its thread is joined.
			if (null != GameLoader.worker) {
				GameLoader.worker.shutdown(364174326);
			}

			if (VersionFlags.thread != null) {
				while (true) {
					try {
						// join is retried after every InterruptedException, so this blocks until
						// the thread ends and the interrupt is not passed on.
						VersionFlags.thread.join();
						break;
					} catch (InterruptedException interrupted) {
						;
					}
				}

			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.r(" + ')');
		}
	}

	static final void processUpdateQueue(int unused) {
		try {
			// takeFreeSlotAt(true) starts the walk and (false) continues it until it returns -1;
			// each id is applied and recorded in configChanges at an index masked to 0..31.
			for (int configId = ResourceDownloader.defaultLoader.scratch.takeFreeSlotAt(true,
					-1417632050); -1 != configId; configId = ResourceDownloader.defaultLoader.scratch.takeFreeSlotAt(false, -1417632050)) {
				AxisFloatSource.applyConfigValue(configId, (byte) 94);
				client.configChanges[(client.configChangeCount -= 965255395) * -1186833611 - 1 & 31] = configId;
			}

			// Pooled updates are taken until acquirePooled returns null and are dispatched by
			// kind; a kind with no branch is skipped, and most branches mark the entry dirty only
			// when a value actually changes.
			for (Effect update = FullViewMode.acquirePooled(-894475038); update != null; update = FullViewMode
					.acquirePooled(-894475038)) {
				int kind = update.getKind2(641976925);
				long key = update.getKey(-2077353146);
				// Kinds 1 and 2 set an int or a string on the script state found by key, and log
				// the key in the matching change ring.
				if (kind == 1) {
					ScriptState state = RegionLocator.sharedHandler.lookup((int) key, 2003504495);
					UiManager.instance.setIntValue(state, -549290313 * update.amount, (byte) -14);
					client.intChanges[(client.intChangeCount -= 1448107483) * -173954643 - 1 & 31] = (int) key;
				} else if (kind == 2) {
					ScriptState state = RegionLocator.sharedHandler.lookup((int) key, 1957964580);
					UiManager.instance.setValueTyped(state, update.name, -744357897);
					client.stringChanges[(client.stringChangeCount += 114508925) * 1978356949 - 1 & 31] = (int) key;
				} else if (3 == kind) {
					Actor actor = BitUtil.lookupEntry((int) key, -1674738180);
					// equals is called on update.name, so a null name throws and is wrapped, while
					// a null actor.text simply counts as a change.
					if (!update.name.equals(actor.text)) {
						actor.text = update.name;
						Dispatcher2.markDirty(actor, (byte) -60);
					}
				} else if (kind == 23) {
					Actor actor = BitUtil.lookupEntry((int) key, -1895500844);
					if (-549290313 * update.amount == 1 != actor.flagged) {
						actor.flagged = 1 == -549290313 * update.amount;
						Dispatcher2.markDirty(actor, (byte) -69);
					}
				} else if (kind == 4) {
					Actor actor = BitUtil.lookupEntry((int) key, -2066226327);
					int modelKind = -549290313 * update.amount;
					int modelId = update.count * -1601401235;
					int modelVariant = update.offset * 2033822427;
					// A difference in any one of kind, id or variant replaces all three.
					if (modelKind != actor.modelType * 1042642995 || -1021538189 * actor.modelId != modelId
							|| modelVariant != -697735441 * actor.modelVariant) {
						actor.modelType = 1218593531 * modelKind;
						actor.modelId = modelId * -1495231301;
						actor.modelVariant = modelVariant * -1055094769;
						// Dropping the customisation makes the next use build it from the new kind,
						// id and variant.
						actor.modelData = null;
						Dispatcher2.markDirty(actor, (byte) -31);
					}
				} else if (kind == 5) {
					Actor actor = BitUtil.lookupEntry((int) key, -1493942456);
					if (actor.animationId * 895296037 != update.amount * -549290313) {
						// -1 clears the animation; any other id restarts the existing
						// WidgetAnimation and creates one only if none exists.
						if (-1 != update.amount * -549290313) {
							if (null == actor.animation) {
								actor.animation = new WidgetAnimation();
							}

							actor.animation.start(-549290313 * update.amount, 604231524);
						} else {
							actor.animation = null;
						}

						actor.animationId = update.amount * -1027411797;
						Dispatcher2.markDirty(actor, (byte) -95);
					}
				} else if (6 == kind) {
					int packed = update.amount * -549290313;
					// expands a 15-bit colour to 24 bits
					int color = ((packed & 31) << 3) + (((packed >> 5 & 31) << 11) + ((packed >> 10 & 31) << 19));
					Actor actor = BitUtil.lookupEntry((int) key, -1518656663);
					if (color != actor.color * 1013151869) {
						actor.color = -1752448811 * color;
						Dispatcher2.markDirty(actor, (byte) -108);
					}
				} else if (kind == 7) {
					Actor actor = BitUtil.lookupEntry((int) key, -1548468374);
					boolean enabled = 1 == update.amount * -549290313;
					if (enabled != actor.enabled) {
						actor.enabled = enabled;
						Dispatcher2.markDirty(actor, (byte) -43);
					}
				} else if (8 == kind) {
					Actor actor = BitUtil.lookupEntry((int) key, -1727027894);
					if (update.amount * -549290313 != 265806239 * actor.rotationX
							|| update.count * -1601401235 != 1173068077 * actor.rotationY
							|| update.offset * 2033822427 != -2002290915 * actor.zoom) {
						actor.rotationX = 816430057 * update.amount;
						actor.rotationY = update.count * 691769921;
						actor.zoom = update.offset * -1188433833;
						// For an entry showing an item, zoom is divided by viewWidth if that is
						// positive, otherwise by rawWidth if positive, and otherwise kept as sent.
						if (139389809 * actor.itemId != -1) {
							if (actor.viewWidth * 1410216797 > 0) {
								actor.zoom = 1417347893
										* (actor.zoom * 351200160 / (actor.viewWidth * 1410216797));
							} else if (actor.rawWidth * -1299112119 > 0) {
								actor.zoom = 1417347893
										* (actor.zoom * 351200160 / (-1299112119 * actor.rawWidth));
							}
						}

						Dispatcher2.markDirty(actor, (byte) -57);
					}
				} else if (9 == kind) {
					Actor actor = BitUtil.lookupEntry((int) key, -1341505974);
					if (actor.itemId * 139389809 != -549290313 * update.amount
							|| update.count * -1601401235 != -2118983745 * actor.itemQuantity) {
						actor.itemId = update.amount * -877565785;
						actor.itemQuantity = -743777069 * update.count;
						Dispatcher2.markDirty(actor, (byte) -22);
					}
				} else if (10 == kind) {
					Actor actor = BitUtil.lookupEntry((int) key, -1901453915);
					if (update.amount * -549290313 != -284994561 * actor.originX
							|| update.count * -1601401235 != actor.value * 2072239567
							|| actor.rotationZ * 1724247665 != 2033822427 * update.offset) {
						actor.originX = 1578399049 * update.amount;
						actor.value = -2067137789 * update.count;
						actor.rotationZ = update.offset * -837997557;
						Dispatcher2.markDirty(actor, (byte) -37);
					}
				} else if (kind == 11) {
					Actor actor = BitUtil.lookupEntry((int) key, -1673108002);
					actor.deltaX = 0;
					// Position is always overwritten and both deltas zeroed, whether or not the
					// values changed.
					actor.x = (actor.rawX = update.amount * -1701871825) * 798104615;
					actor.deltaY = 0;
					actor.y = (actor.rawY = -3186843 * update.count) * 2122548867;
					Dispatcher2.markDirty(actor, (byte) -85);
				} else if (12 == kind) {
					Actor actor = BitUtil.lookupEntry((int) key, -1435160189);
					int position = update.amount * -549290313;
					// Only a non-null entry of type 0 scrolls.
					if (null != actor && 0 == -747285587 * actor.type) {
						// Clamped to 0..scrollHeight - height, upper bound first: scrollHeight
						// 100, height 40 and position 75 give 60, and if height exceeds
						// scrollHeight the lower bound wins and the result is 0.
						if (position > actor.scrollHeight * -1973601865 - actor.height * 849069019) {
							position = actor.scrollHeight * -1973601865 - 849069019 * actor.height;
						}

						if (position < 0) {
							position = 0;
						}

						if (position != actor.scrollY * 1387081977) {
							actor.scrollY = position * -891252407;
							Dispatcher2.markDirty(actor, (byte) -11);
						}
					}
				} else if (kind == 13) {
					// Kinds 13, 15, 21, 22 and 16 store their value with no change check and no
					// dirty mark.
					BitUtil.lookupEntry((int) key, -1890067502).pendingTarget = update.amount * -1293334965;
				} else if (kind == 14) {
					// A destination flag set from here: stored in the minimap flag's own encodings
					// and drawn with the alternate sprite (the click paths clear it).
					ViewportConfig.useAltSprite = true;
					ViewportConfig.pendingX = 1819740245 * update.amount;
					ViewportConfig.pendingY = 381144369 * update.count;
				} else if (kind == 15) {
					BitUtil.lookupEntry((int) key, -1843565799).displayValue = 2115370717 * update.amount;
				} else if (21 == kind) {
					BitUtil.lookupEntry((int) key, -1747295787).marked = update.amount * -549290313 == 1;
				} else if (kind == 22) {
					BitUtil.lookupEntry((int) key, -1954450877).hidden = 1 == -549290313 * update.amount;
				} else if (kind == 16) {
					BitUtil.lookupEntry((int) key, -2051826401).textId = 1593152717 * update.amount;
				} else if (17 == kind) {
					// The high 32 bits of key pick the slot, and amount and count are cut to 16
					// bits before being passed.
					BitUtil.lookupEntry((int) key, -2044706166).recolor((int) (key >> 32),
							(short) (update.amount * -549290313), (short) (-1601401235 * update.count), -731796433);
				} else if (20 == kind) {
					// Kind 20 follows the same pattern as kind 17, using retexture in place of
					// recolor.
					BitUtil.lookupEntry((int) key, -1487907502).retexture((int) (key >> 32),
							(short) (update.amount * -549290313), (short) (update.count * -1601401235), 1632086195);
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aep.gh(" + ')');
		}
	}
}
