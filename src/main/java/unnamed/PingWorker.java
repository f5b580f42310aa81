/*
 * Runs a background daemon thread that takes host names from a shared queue, resolves each one and
 * stores a result on the SelectionState handle the caller got back. Each request method checks
 * that the worker is running, wraps the name and goes through enqueue. The worker loop waits on
 * the queue's monitor, handles one request at a time outside the lock, and exits when it dequeues
 * the stopSignal object. Each stop method sends that sentinel, joins the thread and clears worker,
 * after which requests throw IllegalStateException. The class also holds static script opcode
 * handlers, a menu hit-test and a per-frame NPC table rebuild with consistency checks.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {

	/**
	 * Sentinel compared by identity in the loops; because it is a fresh private Object, no
	 * SelectionState can match it, and once dequeued it ends the loop without being processed.
	 */
	final Object stopSignal;

	/**
	 * The running thread, or null once a stop method has joined it; request methods test it for
	 * null to reject work.
	 */
	Thread worker;

	static int sequence;

	/**
	 * Holds pending SelectionState requests and the stop sentinel in FIFO order, and is also the
	 * monitor for adding and waiting, so add, notify, poll and wait all happen while synchronized
	 * on it.
	 */
	final Queue requests;

	public void run() {
		try {
			for (;;) {
				final SelectionState request;
				synchronized (this.requests) {
					Object o = this.requests.poll();
					// Loops rather than waiting once: after every wake-up, including spurious ones
					// or an ignored interrupt, the queue is polled again, so the block is only
					// left holding a non-null item.
					while (null == o) {
						try {
							this.requests.wait();
						} catch (final InterruptedException ie) {
						}
						o = this.requests.poll();
					}
					// Items queued before the sentinel are still processed first; items queued
					// after it are never handled by this loop.
					if (o == stopSignal) {
						return;
					}
					request = (SelectionState) o;
				}
				// The lookup and Ping.t call run outside the lock so enqueue callers are not
				// blocked while a host is resolved.
				int res = 0;
				try {
					final InetAddress inetaddress = InetAddress.getByName(request.name);
					byte[] addrBytes = inetaddress.getAddress();
					// The first four address bytes and a 1000L argument are passed to Ping.t,
					// whose return value becomes the result.
					res = Ping.t(addrBytes[0], addrBytes[1], addrBytes[2], addrBytes[3], 1000L);
				} catch (final Throwable throwable) {
					// Any failure, from an unknown host to an error inside Ping.t, records 1000
					// instead, so every dequeued request gets a stamp.
					res = 1000;
				}
				// The result is stored multiplied by a fixed constant, so readers of stamp must
				// apply the matching factor; a failed request gets 1000 in this scaled form.
				request.stamp = res * -1715898699;
			}
		} catch (final RuntimeException runtimeexception) {
			// A RuntimeException here ends the thread after ErrorWrapper tags it; failures during
			// the lookup are caught above and never reach this point.
			throw ErrorWrapper.wrapException(runtimeexception, "uk.run(" + ')');
		}
	}

	/**
	 * The sentinel goes to the tail of the queue, so requests already queued are finished before
	 * join returns; a second call returns at once because worker is then null.
	 */
	public void halt() {
		if (worker == null) { return; }
		this.enqueue(stopSignal, -1224473286);
		try {
			// Blocks the caller until the worker has drained everything ahead of the sentinel; an
			// interrupt during the join is swallowed and worker is cleared anyway.
			worker.join();
		} catch (final InterruptedException ie) {
		}
		worker = null;
	}

	/**
	 * Same stop sequence as halt, with RuntimeExceptions wrapped by ErrorWrapper.
	 */
	public void terminate(final byte dummy) {
		try {
			if (this.worker == null) {
				return;
			}
			this.enqueue(this.stopSignal, 71255015);
			try {
				this.worker.join();
			} catch (final InterruptedException ie) {
			}
			this.worker = null;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.b(" + ')');
		}
	}

	/**
	 * Adds and wakes one waiting thread under the same lock the take loops wait on; each call adds
	 * exactly one item, so waking a single waiter is enough to get it consumed.
	 */
	void enqueue(final Object object, final int arg1) {
		try {
			synchronized (this.requests) {
				this.requests.add(object);
				this.requests.notify();
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.g(" + ')');
		}
	}

	/**
	 * A stopped worker gives IllegalStateException and a null name IllegalArgumentException, both
	 * wrapped by ErrorWrapper. The returned handle is filled in later on the worker thread, so the
	 * caller must read stamp afterwards rather than on return.
	 */
	public SelectionState requestPing(final String name, final int priority) {
		try {
			if (this.worker == null) {
				throw new IllegalStateException("");
			}
			if (name == null) {
				throw new IllegalArgumentException("");
			}
			final SelectionState request = new SelectionState(name);
			this.enqueue(request, -895684268);
			return request;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.t(" + ')');
		}
	}

	/**
	 * requestPing under the name that the world list's ping pass (ModeTable.drainPending) queues a
	 * host by; it reads the request's stamp as the game tick's ping report does.
	 */
	public SelectionState load(final String name, final int priority) {
		return this.requestPing(name, priority);
	}

	/**
	 * Same checks and queueing as requestPing, but the exceptions are thrown unwrapped.
	 */
	public SelectionState queuePing(final String name) {
		if (this.worker == null) {
			throw new IllegalStateException("");
		}
		if (name == null) {
			throw new IllegalArgumentException("");
		}
		final SelectionState request = new SelectionState(name);
		this.enqueue(request, -543557378);
		return request;
	}

	/**
	 * Same unwrapped check-and-queue sequence as queuePing.
	 */
	public SelectionState submitPing(final String name) {
		if (this.worker == null) {
			throw new IllegalStateException("");
		}
		if (name == null) {
			throw new IllegalArgumentException("");
		}
		final SelectionState request = new SelectionState(name);
		this.enqueue(request, -1065895286);
		return request;
	}

	/**
	 * Same unwrapped check-and-queue sequence as queuePing.
	 */
	public SelectionState schedulePing(final String name) {
		if (this.worker == null) {
			throw new IllegalStateException("");
		}
		if (name == null) {
			throw new IllegalArgumentException("");
		}
		final SelectionState request = new SelectionState(name);
		this.enqueue(request, -1373151657);
		return request;
	}

	/**
	 * Starts the thread before returning so requests can be queued at once; as a daemon, a worker
	 * still waiting does not keep the JVM alive.
	 */
	public PingWorker() {
		try {
			this.stopSignal = new Object();
			this.requests = new LinkedList();
			this.worker = new Thread(this);
			this.worker.setDaemon(true);
			this.worker.start();
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.<init>(" + ')');
		}
	}

	/**
	 * Same unwrapped check-and-queue sequence as queuePing.
	 */
	public SelectionState addPing(final String name) {
		if (this.worker == null) {
			throw new IllegalStateException("");
		}
		if (name == null) {
			throw new IllegalArgumentException("");
		}
		final SelectionState request = new SelectionState(name);
		this.enqueue(request, 528215566);
		return request;
	}

	/**
	 * Same stop sequence as halt.
	 */
	public void interruptWorker() {
		if (this.worker == null) { return; }
		this.enqueue(this.stopSignal, 478323974);
		try {
			this.worker.join();
		} catch (final InterruptedException ie) {
		}
		this.worker = null;
	}

	/**
	 * Same stop sequence as halt.
	 */
	public void shutdown() {
		if (worker == null) {
			return;
		}
		enqueue(this.stopSignal, 1914753748);
		try {
			worker.join();
		} catch (final InterruptedException ie) {
		}
		worker = null;
	}

	/**
	 * Runs the take, resolve and stamp loop of run on whatever thread calls it; while the worker
	 * also runs, the two compete, and each item, the sentinel included, is taken by only one of
	 * them.
	 */
	public void runPingLoop() {
		for (;;) {
			final SelectionState request;
			synchronized (this.requests) {
				Object o = this.requests.poll();
				while (null == o) {
					try {
						this.requests.wait();
					} catch (final InterruptedException ie) {
					}
					o = this.requests.poll();
				}
				if (o == stopSignal) { return; }
				request = (SelectionState) o;
			}
			int ping;
			try {
				final InetAddress inetaddress = InetAddress.getByName(request.name);
				final byte[] bytes = inetaddress.getAddress();
				ping = Ping.t(bytes[0], bytes[1], bytes[2], bytes[3], 1000L);
			} catch (final Throwable throwable) {
				ping = 1000;
			}
			request.stamp = ping * -1715898699;
		}
	}

	/**
	 * Same stop sequence as halt.
	 */
	public void finish() {
		final boolean stopped = worker == null;
		if (stopped) {
			return;
		}
		enqueue(stopSignal, 73172745);
		try {
			worker.join();
		} catch (final InterruptedException ie) {
		}
		worker = null;
	}

	/**
	 * Another copy of the take, resolve and stamp loop, with no exception wrapping.
	 */
	public void drainPings() {
		for (;;) {
			final SelectionState request;
			synchronized (requests) {
				Object obj = requests.poll();
				while (null == obj) {
					try {
						requests.wait();
					} catch (final InterruptedException interruptedexception) {

					}
					obj = requests.poll();
				}

				if (obj == stopSignal)
					return;
				request = (SelectionState) obj;
			}
			int ping;
			try {
				final InetAddress inetaddress = InetAddress.getByName(request.name);
				byte bytes[] = inetaddress.getAddress();
				ping = Ping.t(bytes[0], bytes[1], bytes[2], bytes[3], 1000L);
			} catch (final Throwable throwable) {
				ping = 1000;
			}
			request.stamp = ping * -1715898699;
		}
	}

	/**
	 * Same stop sequence as halt.
	 */
	public void close() {
		if (worker == null) {
			return;
		}
		enqueue(this.stopSignal, 232476157);
		try {
			worker.join();
		} catch (final InterruptedException ie) {

		}
		worker = null;
	}

	/**
	 * Returns -1 while a component is dragged or the pointer is over no entry; otherwise it returns
	 * the sizeA of the entry under the pointer.
	 */
	static int resolveIndexAt(final int dummy) {
		try {
			if (client.draggedComponent != null) {
				return -1;
			}
			// With Flags2.enabled off no hit-test is done: the result comes from Archive.listener
			// when LogoutState.sprites.solid is set, otherwise from Flags2.activeMenu, and is -1
			// if the chosen one is null.
			if (!Flags2.enabled) {
				if (LogoutState.sprites.solid) {
					return null != Archive.listener ? 1147609891 * Archive.listener.sizeA : -1;
				}
				return null != Flags2.activeMenu ? 1147609891 * Flags2.activeMenu.sizeA : -1;
			}
			// Each entry's x window is open on both ends: above targetX minus ascent minus one and
			// below targetX plus descent, using the scaled metrics.
			final ViewMetrics fontmetrics = ScriptOpcodes5.currentProfile(-177857085);
			final int mouseY = ClientState2.sharedCache.getIndex(-1633064459);
			final int mouseX = ClientState2.sharedCache.getLevel((short) -21619);
			// One of three layouts is used, picked by Flags2.disableMenu and Flags2.activeGroup;
			// each first requires the value from getIndex to lie strictly inside a vertical band.
			if (!Flags2.disableMenu) {
				if (mouseY > -1570420609 * Dispatcher.counter && mouseY < Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId) {
					int hit = -1;
					// Entries run right to left here. With a scaled menuY of 100, a scaled
					// hashSeed spacing of 40 and three entries, the plain layout puts entry 0 at
					// 211, entry 1 at 171 and entry 2 at 131. Later matches overwrite hit, so with
					// overlapping windows the highest index wins.
					for (int idx = 0; idx < Flags2.delayTicks * -978707373; ++idx) {
						// The alternate layout shifts every target right by 21 plus the ascent,
						// keeping the same window widths.
						if (Flags2.alternateLayout) {
							final int targetX = 1 + MenuLayout.menuY * 2021358295 + 20 + 1618532805 * fontmetrics.ascent + (1229426409 * Flags2.hashSeed) * (Flags2.delayTicks * -978707373 - 1 - idx);
							if (mouseX > targetX - fontmetrics.ascent * 1618532805 - 1 && mouseX < targetX + -144736053 * fontmetrics.descent) {
								hit = idx;
							}
						} else {
							final int targetX = MenuLayout.menuY * 2021358295 + 31 + 1229426409 * Flags2.hashSeed * (Flags2.delayTicks * -978707373 - 1 - idx);
							if (mouseX > targetX - 1618532805 * fontmetrics.ascent - 1 && mouseX < targetX + fontmetrics.descent * -144736053) {
								hit = idx;
							}
						}
					}
					if (-1 != hit) {
						int i = 0;
						// Walks Flags2.entityList to the hit-th entry; if the list is shorter, the
						// method falls through to -1.
						NodeCursor2 iter = new NodeCursor2(Flags2.entityList);
						for (Listener entry = (Listener) iter.firstEntryGuarded((byte) 12); null != entry; entry = (Listener) iter.next()) {
							if (i++ == hit) { return entry.sizeA * 1147609891; }
						}
					}
				}
			} else if (mouseY > -1570420609 * Dispatcher.counter && mouseY < Dispatcher.counter * -1570420609 + StateException.nextId * -1737768851) {
				// Here entries run left to right: with the numbers above, entry 0 sits at 131 and
				// entry 2 at 211.
				int hit = -1;
				for (int idx = 0; idx < 896097491 * Flags2.creationCount; ++idx) {
					if (Flags2.alternateLayout) {
						final int targetX = 1 + MenuLayout.menuY * 2021358295 + 20 + fontmetrics.ascent * 1618532805 + idx * (1229426409 * Flags2.hashSeed);
						if (mouseX > targetX - fontmetrics.ascent * 1618532805 - 1 && mouseX < targetX + fontmetrics.descent * -144736053) {
							hit = idx;
						}
					} else {
						final int targetX = 2021358295 * MenuLayout.menuY + 31 + idx * (1229426409 * Flags2.hashSeed);
						if (mouseX > targetX - 1618532805 * fontmetrics.ascent - 1 && mouseX < targetX + fontmetrics.descent * -144736053) {
							hit = idx;
						}
					}
				}
				if (-1 != hit) {
					int entryIndex = 0;
					// The hit index selects a group in Flags2.groupList, and the result is the
					// sizeA of the first node after that group's sentinel.
					LinkedNodeIterator iter = new LinkedNodeIterator(Flags2.groupList);
					for (LinkedCache grp = (LinkedCache) iter.restartNode(-504698961); null != grp; grp = (LinkedCache) iter.next()) {
						if (entryIndex++ == hit) {
							final Listener head = (Listener) ((ConfigBase) grp.nodes.sentinel).next3;
							return 1147609891 * head.sizeA;
						}
					}
				}
			} else if (null != Flags2.activeGroup && mouseY > 798970933 * SoundEngine.instanceCount && mouseY < SoundEngine.instanceCount * 798970933 + KindValue.lastValue * 768339507) {
				// Its band and x origin come from SoundEngine.instanceCount, KindValue.lastValue
				// and Flags.instanceCount instead of the menu values, with left-to-right placement
				// over the group's own nodes.
				int entryIndex = -1;
				for (int idx = 0; idx < 1911747279 * Flags2.activeGroup.count; ++idx) {
					if (Flags2.alternateLayout) {
						final int targetX = Flags.instanceCount * 724295137 + 20 + fontmetrics.ascent * 1618532805 + 1 + 1229426409 * Flags2.hashSeed * idx;
						if (mouseX > targetX - fontmetrics.ascent * 1618532805 - 1 && mouseX < targetX + fontmetrics.descent * -144736053) {
							entryIndex = idx;
						}
					} else {
						final int targetX = Flags.instanceCount * 724295137 + 31 + idx * (1229426409 * Flags2.hashSeed);
						if (mouseX > targetX - fontmetrics.ascent * 1618532805 - 1 && mouseX < targetX + fontmetrics.descent * -144736053) {
							entryIndex = idx;
						}
					}
				}
				if (-1 != entryIndex) {
					int traverseIndex = 0;
					LinkedNodeIterator iter = new LinkedNodeIterator(Flags2.activeGroup.nodes);
					for (Listener constraint = (Listener) iter.restartNode(164555283); null != constraint; constraint = (Listener) iter.next()) {
						if (traverseIndex++ == entryIndex) { return constraint.sizeA * 1147609891; }
					}
				}
			}
			return -1;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.aj(" + ')');
		}
	}

	/**
	 * Lowers intSp, then compares the slot at the new pointer with the one above it; when equal,
	 * ip is advanced by the operand stored in tmpInts at the current ip, otherwise execution
	 * continues.
	 */
	static final void opJumpIfEqual(final ScriptState3 frame, final int dummy) {
		try {
			frame.intSp -= 1742366178;
			if (frame.intStack[1 + frame.intSp * 1459453457] == frame.intStack[1459453457 * frame.intSp]) {
				frame.ip += frame.tmpInts[frame.ip * 1904061767] * 636611703;
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.y(" + ')');
		}
	}

	/**
	 * The popped value is used whole by BitUtil.lookupEntry, while its bits from 16 up index
	 * LookupTables.frameBuffers; both results and the frame go to
	 * SteeringBehaviors.assignStringOperand.
	 */
	static final void opDispatch(final ScriptState3 frame, final byte dummy) {
		try {
			frame.intSp -= -1276300559;
			final int packed = frame.intStack[frame.intSp * 1459453457];
			final Actor operand = BitUtil.lookupEntry(packed, -1992967112);
			Flags target = LookupTables.frameBuffers[packed >> 16];
			SteeringBehaviors.assignStringOperand(operand, target, frame, (byte) -21);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.oh(" + ')');
		}
	}

	/**
	 * Lowers intSp first, then writes -1 twice, adjusting intSp before each write and storing at
	 * the scaled pointer minus one.
	 */
	static final void opPushMinusOnePair(final ScriptState3 frame, final int dummy) {
		try {
			frame.intSp -= 1742366178;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.afl(" + ')');
		}
	}

	/**
	 * Reads an expected code, an id and a key; an id of -1 or an entry whose nameCode differs
	 * throws, and otherwise 1 is pushed if the entry has the key, else 0.
	 */
	static final void opCheckWidget(final ScriptState3 frame, final byte dummy) {
		try {
			frame.intSp -= 466065619;
			final int expectedCode = frame.intStack[frame.intSp * 1459453457];
			final int id = frame.intStack[1459453457 * frame.intSp + 1];
			final int key = frame.intStack[frame.intSp * 1459453457 + 2];
			if (id == -1) {
				throw new RuntimeException();
			}
			final ConfigTable helper = SizedTile.sharedContext.loadEntry(id, -1355963328);
			if (expectedCode != helper.nameCode) {
				throw new RuntimeException();
			}
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = helper.hasKey(Integer.valueOf(key), 2041077570) ? 1 : 0;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.wj(" + ')');
		}
	}

	/**
	 * Pushes 1 when the slot at the popped index reports type 2 and 0 otherwise; an index outside
	 * client.soundSlots throws ArrayIndexOutOfBoundsException, wrapped like other failures.
	 */
	static final void opCheckState(final ScriptState3 frame, final int dummy) {
		try {
			frame.intSp -= -1276300559;
			final int index = frame.intStack[frame.intSp * 1459453457];
			final int state = client.soundSlots[index].getTypeChecked(458815812);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 2 == state ? 1 : 0;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.aas(" + ')');
		}
	}

	static final void resetFrame(final boolean updateFlag, final int dummy) {
		try {
			client.pendingNpcCount = 0;
			client.updatedNpcCount = 0;
			// After this advance, a pending NPC whose scaled hitCount differs from the scaled
			// cycle is removed below, and the final check requires every remaining node to match
			// it.
			client.npcUpdateCycle += 1507441363;
			RecordStore.readPlayerUpdates(6182277);
			SoundSource.updatePlayers(updateFlag, 1655067391);
			EntityUpdate.applyUpdateMasks(1665646001);
			boolean isUpdateNeeded = false;
			// For each mismatch: maybe reset client state, remove the NPC from a queue when its
			// definition is enabled, clear its definition and unlink its node from npcTable.
			for (int i = 0; i < client.pendingNpcCount * 491155325; ++i) {
				final int npcId = client.pendingNpcIds[i];
				final StringNode node = (StringNode) client.npcTable.lookup(npcId);
				final NpcEntity npc = (NpcEntity) node.value;
				if (npc.hitCount * 2060540443 != -704729765 * client.npcUpdateCycle) {
					isUpdateNeeded = true;
					if (Flags2.enabled && ByteStringIo.hasPendingEntry(npcId, (byte) -111)) {
						WorldSync.resetClientState(-250134151);
					}
					if (npc.definition.isEnabled(19814645)) {
						SlotMode.removeFromQueue(npc, -191736753);
					}
					npc.applyDefinition(null, -2097683421);
					node.unlinkSafe((byte) 0);
				}
			}
			// Rebuilds the dense npcNodes array in table iteration order and clears leftover
			// slots; if 5 nodes were held and 3 remain, slots 0 to 2 are refilled and 3 and 4 set
			// to null.
			if (isUpdateNeeded) {
				final int previousCount = client.entityCount * 374803583;
				client.entityCount = 2028778367 * client.npcTable.count(-1736518181);
				int slot = 0;
				for (final CacheNode node : (Iterable<CacheNode>) client.npcTable) {
					client.npcNodes[++slot - 1] = (StringNode) node;
				}
				for (int i = 374803583 * client.entityCount; i < previousCount; ++i) {
					client.npcNodes[i] = null;
				}
				if (MiscUtil.spriteCache.getSubjectType((byte) 5) == AccountType.BASIC) {
					((PathWalker) MiscUtil.spriteCache.getAttachment(-1412003484)).refreshModel((byte) 103);
				}
				if (MiscUtil.spriteCache.getBehaviorType((short) 13380) == ChannelMode.modeZero) {
					((BuildConfig) MiscUtil.spriteCache.getBehaviorCurrent(2022955930)).refreshModel(749419745);
				}
			}
			// Consistency checks follow, each throwing with the mismatching numbers: packet size
			// against outbox position, every npcIndices id present in npcTable, equal entity and
			// NPC counts, and every listed NPC carrying the current cycle.
			if (client.connection.packetSize * -1083223351 != -1100769151 * client.connection.outbox.position) {
				throw new RuntimeException(-1100769151 * client.connection.outbox.position + " " + -1083223351 * client.connection.packetSize);
			}
			for (int i = 0; i < 905056675 * client.npcCount; ++i) {
				if (client.npcTable.lookup(client.npcIndices[i]) == null) { throw new RuntimeException(i + " " + 905056675 * client.npcCount); }
			}
			if (374803583 * client.entityCount - 905056675 * client.npcCount != 0) { throw new RuntimeException("" + (client.entityCount * 374803583 - client.npcCount * 905056675)); }
			for (int i = 0; i < 374803583 * client.entityCount; ++i) {
				if (client.npcUpdateCycle * -704729765 != ((NpcEntity) client.npcNodes[i].value).hitCount * 2060540443) { throw new RuntimeException("" + ((NpcEntity) client.npcNodes[i].value).index * 646276877); }
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.jg(" + ')');
		}
	}

	/**
	 * Ignores the frame and delegates to ViewMode.tweenOffset.
	 */
	static final void opFlushCache(final ScriptState3 frame, final int dummy) {
		try {
			ViewMode.tweenOffset((short) -9211);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "uk.ajc(" + ')');
		}
	}
}
