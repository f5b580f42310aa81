/*
 * Runs reads and writes against SectorFile objects on one low-priority daemon thread started by
 * the constructor. Submit methods wrap a key, a resource and optional data in a ByteSource2,
 * append it to queue under its lock, adjust pendingCount and wake the thread. The thread polls one
 * request at a time, does the write or read outside the lock, and clears closed when done. Lookup
 * methods answer on the caller's thread from a still-queued matching request, or else from the
 * resource; the stop methods set stopped, wake the thread and join it.
 */
package unnamed;

public class RequestWorker implements Runnable {
	/**
	 * Shared with the worker thread: every access to it and to pendingCount is synchronized on
	 * this list, which is also the wait/notify monitor.
	 */
	NodeLinkedList queue;
	/**
	 * Read only through the count getters, which multiply it before returning; it changes under
	 * the queue lock when a request is appended or polled.
	 */
	int pendingCount;
	boolean stopped;
	Thread worker;
	protected static MouseRobot sharedPool;
	public static TextureCacheLoader sharedLoader;
	static int counter;

	/**
	 * A request still in queue with the same key and resource, whose offset reads back as 2 (the
	 * kind the worker writes out), has not been handled yet, so its bytes are returned in place of
	 * what the resource holds. The first match in queue order wins, and its array is shared, not
	 * copied. On a miss the resource is read on the calling thread. The returned request is never
	 * queued.
	 */
	ByteSource2 loadCached(int key, SectorFile resource, int dummy) {
		try {
			ByteSource2 request = new ByteSource2();
			request.offset = 256683645;
			synchronized (queue) {
				for (ByteSource2 pending = (ByteSource2) queue
						.first(436444073); pending != null; pending = (ByteSource2) queue
						.next(623408451)) {
					if (3873170321105202017L * pending.key == key
							&& pending.resource == resource
							&& -136529195 * pending.offset == 2) {
						request.data = pending.data;
						request.closed = false;
						return request;
					}
				}
			}
			request.data = resource.read(key, 1736077866);
			request.closed = false;
			request.ready = true;
			return request;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.t(" + ')');
		}
	}

	/**
	 * Reads pendingCount under the lock and multiplies it; getActiveCount, getBacklogSize,
	 * getJobCount, getTaskCount, getRemaining and getCountAt return the same value.
	 */
	public int getPendingCount() {
		synchronized (queue) {
			return pendingCount * -136134233;
		}
	}

	/**
	 * Queues a request carrying data, with ready false, and returns at once; the worker clears its
	 * closed flag after handling it. The array is not copied, so changes made before the worker
	 * gets to it reach the request.
	 */
	ByteSource2 submitWrite(int key, byte[] data, SectorFile resource,
							int dummy) {
		try {
			ByteSource2 request = new ByteSource2();
			request.offset = 513367290;
			request.key = key * 7430807056575641761L;
			request.data = data;
			request.resource = resource;
			request.ready = false;
			enqueue(request, 22633147);
			return request;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.b(" + ')');
		}
	}

	/**
	 * Queues a request with no data and a different offset value from submitWrite; submitLoad and
	 * submitRequest build the same request without the exception wrapper.
	 */
	ByteSource2 submitFetch(int key, SectorFile resource, byte dummy) {
		try {
			ByteSource2 request = new ByteSource2();
			request.offset = 770050935;
			request.key = 7430807056575641761L * key;
			request.resource = resource;
			request.ready = false;
			enqueue(request, 22633147);
			return request;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.g(" + ')');
		}
	}

	/**
	 * Appending, counting and notifyAll all happen under the queue lock, so the worker cannot miss
	 * the wake-up between an empty poll and its wait.
	 */
	void enqueue(ByteSource2 request, int dummy) {
		try {
			synchronized (queue) {
				queue.append(request, -1438935294);
				pendingCount -= 1356212713;
				queue.notifyAll();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.o(" + ')');
		}
	}

	/**
	 * The thread runs as soon as the object is built. As a daemon it does not keep the JVM alive,
	 * and its priority is dropped to 1, the minimum, after start.
	 */
	public RequestWorker() {
		try {
			queue = new NodeLinkedList();
			pendingCount = 0;
			stopped = false;
			worker = new Thread(this);
			worker.setDaemon(true);
			worker.start();
			worker.setPriority(1);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.<init>(" + ')');
		}
	}

	/**
	 * Same queue-then-resource lookup as loadCached without the exception wrapper; findCached,
	 * peekCached and resolveCached repeat it.
	 */
	ByteSource2 getOrLoad(int key, SectorFile resource) {
		ByteSource2 request = new ByteSource2();
		request.offset = 256683645;
		synchronized (queue) {
			for (ByteSource2 pending = (ByteSource2) queue
					.first(436444073); pending != null; pending = (ByteSource2) queue
					.next(411928514)) {
				if (3873170321105202017L * pending.key == key
						&& pending.resource == resource
						&& -136529195 * pending.offset == 2) {
					request.data = pending.data;
					request.closed = false;
					return request;
				}
			}
		}
		request.data = resource.read(key, 1950990059);
		request.closed = false;
		request.ready = true;
		return request;
	}

	/**
	 * Wakes a waiting worker so it rechecks stopped, then blocks until the thread ends; an
	 * interrupt during join is ignored and the join is not retried. worker is null afterwards, so
	 * a second call on this object throws NullPointerException. shutdown, halt, terminate and
	 * dispose do the same.
	 */
	public void stopAndJoin(byte dummy) {
		try {
			stopped = true;
			synchronized (queue) {
				queue.notifyAll();
			}
			try {
				worker.join();
			} catch (InterruptedException exception) {
			}
			worker = null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.h(" + ')');
		}
	}

	/**
	 * Runs the polling loop of run on whichever thread calls it, sharing queue and pendingCount
	 * with the worker; drainQueue is the same loop.
	 */
	public void processQueue() {
		while (!stopped) {
			ByteSource2 request;
			synchronized (queue) {
				request = (ByteSource2) queue.poll(1459453457);
				if (null == request) {
					try {
						queue.wait();
					} catch (InterruptedException exception) {
					}
					continue;
				}
				pendingCount -= -1356212713;
			}
			try {
				if (2 == request.offset * -136529195) {
					request.resource.write((int) (request.key * 3873170321105202017L),
							request.data, request.data.length, 804706857);
				} else if (3 == request.offset
						* -136529195) {
					request.data = request.resource.read
							((int) (3873170321105202017L * request.key), 1384359626);
				}
			} catch (Exception exception) {
				PendingEntry.reportError(null, exception, -407766007);
			}
			request.closed = false;
		}
	}

	public void drainQueue() {
		while (!stopped) {
			ByteSource2 request;
			synchronized (queue) {
				request = (ByteSource2) queue.poll(1459453457);
				if (null == request) {
					try {
						queue.wait();
					} catch (InterruptedException exception) {
					}
					continue;
				}
				pendingCount -= -1356212713;
			}
			try {
				if (2 == request.offset * -136529195) {
					request.resource.write((int) (request.key * 3873170321105202017L),
							request.data, request.data.length, 1814514797);
				} else if (3 == request.offset
						* -136529195) {
					request.data = request.resource.read
							((int) (3873170321105202017L * request.key), 507186727);
				}
			} catch (Exception exception) {
				PendingEntry.reportError(null, exception, -407766007);
			}
			request.closed = false;
		}
	}

	ByteSource2 findCached(int key, SectorFile resource) {
		ByteSource2 request = new ByteSource2();
		request.offset = 256683645;
		synchronized (queue) {
			for (ByteSource2 pending = (ByteSource2) queue
					.first(436444073); pending != null; pending = (ByteSource2) queue
					.next(1438954769)) {
				if (3873170321105202017L * pending.key == key
						&& pending.resource == resource
						&& -136529195 * pending.offset == 2) {
					request.data = pending.data;
					request.closed = false;
					return request;
				}
			}
		}
		request.data = resource.read(key, 378991676);
		request.closed = false;
		request.ready = true;
		return request;
	}

	ByteSource2 peekCached(int key, SectorFile resource) {
		ByteSource2 request = new ByteSource2();
		request.offset = 256683645;
		synchronized (queue) {
			for (ByteSource2 pending = (ByteSource2) queue
					.first(436444073); pending != null; pending = (ByteSource2) queue
					.next(1493827470)) {
				if (3873170321105202017L * pending.key == key
						&& pending.resource == resource
						&& -136529195 * pending.offset == 2) {
					request.data = pending.data;
					request.closed = false;
					return request;
				}
			}
		}
		request.data = resource.read(key, 1273819710);
		request.closed = false;
		request.ready = true;
		return request;
	}

	@Override
	public void run() {
		try {
			while (!stopped) {
				ByteSource2 request;
				synchronized (queue) {
					request = (ByteSource2) queue.poll(1459453457);
					if (null == request) {
						try {
							// stopped is rechecked under the lock before waiting. A stop that set
							// the flag earlier therefore skips the wait, and a later stop can only
							// notify once this wait has released the lock.
							if (!stopped) {
								queue.wait();
							}
						} catch (InterruptedException exception) {
						}
						continue;
					}
					pendingCount -= -1356212713;
				}
				// The disk work runs outside the lock, so submitters and lookups are not held up
				// by it; any exception is reported and the loop goes on to the next request.
				try {
					if (2 == request.offset * -136529195) {
						request.resource.write((int) (request.key * 3873170321105202017L),
								request.data, request.data.length, 1264227287);
					} else if (3 == request.offset
							* -136529195) {
						request.data = request.resource.read
								((int) (3873170321105202017L * request.key), 924689326);
					}
				} catch (Exception exception) {
					PendingEntry.reportError(null, exception, -407766007);
				}
				// closed is cleared even when the operation failed, so this flag alone does not
				// tell success from failure.
				request.closed = false;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.run(" + ')');
		}
	}

	ByteSource2 resolveCached(int key, SectorFile resource) {
		ByteSource2 request = new ByteSource2();
		request.offset = 256683645;
		synchronized (queue) {
			for (ByteSource2 pending = (ByteSource2) queue
					.first(436444073); pending != null; pending = (ByteSource2) queue
					.next(2003936643)) {
				if (3873170321105202017L * pending.key == key
						&& pending.resource == resource
						&& -136529195 * pending.offset == 2) {
					request.data = pending.data;
					request.closed = false;
					return request;
				}
			}
		}
		request.data = resource.read(key, 303537826);
		request.closed = false;
		request.ready = true;
		return request;
	}

	public void shutdown() {
		stopped = true;
		synchronized (queue) {
			queue.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException exception) {
		}
		worker = null;
	}

	ByteSource2 submitLoad(int key, SectorFile resource) {
		ByteSource2 request = new ByteSource2();
		request.offset = 770050935;
		request.key = 7430807056575641761L * key;
		request.resource = resource;
		request.ready = false;
		enqueue(request, 22633147);
		return request;
	}

	ByteSource2 submitRequest(int key, SectorFile resource) {
		ByteSource2 request = new ByteSource2();
		request.offset = 770050935;
		request.key = 7430807056575641761L * key;
		request.resource = resource;
		request.ready = false;
		enqueue(request, 22633147);
		return request;
	}

	public int getActiveCount() {
		synchronized (queue) {
			return pendingCount * -136134233;
		}
	}

	public int getBacklogSize() {
		synchronized (queue) {
			return pendingCount * -136134233;
		}
	}

	public int getJobCount() {
		synchronized (queue) {
			return pendingCount * -136134233;
		}
	}

	public int getTaskCount() {
		synchronized (queue) {
			return pendingCount * -136134233;
		}
	}

	public int getRemaining() {
		synchronized (queue) {
			return pendingCount * -136134233;
		}
	}

	/**
	 * Appends the request exactly as enqueue does.
	 */
	void removeRequest(ByteSource2 request) {
		synchronized (queue) {
			queue.append(request, -1522254769);
			pendingCount -= 1356212713;
			queue.notifyAll();
		}
	}

	/** getCountAt (ne.v) under the name InputControl.sendPacket calls, MessageDispatch.sendPosition's twin. */
	public int getValue(int guard) { return getCountAt(guard); }

	/**
	 * index is not used; every index gives the same count.
	 */
	public int getCountAt(int index) {
		try {
			synchronized (queue) {
				return pendingCount * -136134233;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.v(" + ')');
		}
	}

	public void halt() {
		stopped = true;
		synchronized (queue) {
			queue.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException e) {
		}
		worker = null;
	}

	public void terminate() {
		stopped = true;
		synchronized (queue) {
			queue.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException e) {
		}
		worker = null;
	}

	public void dispose() {
		stopped = true;
		synchronized (queue) {
			queue.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException e) {
		}
		worker = null;
	}

	/**
	 * For each queued player id, reads a flag value of one to three bytes and passes it with the
	 * frame, id and player to SlotMode.readEntityUpdate. A second byte is read only when bit 0x80
	 * is set, and a third only when bit 0x2000 of the sum is set, which only the second byte can
	 * set. Example: bytes 0x81, 0x20, 0x05 give 0x81 + 0x2000 = 0x2081, then 0x052081.
	 */
	static final void readPlayerBlock(BitStream frame, byte dummy) {
		try {
			// One update is read per entry of WorldSync.removalQueue, each preceded by a two-byte
			// value that is read only to step past it.
			for (int i = 0; i < WorldSync.removalCount * -1155856001; i++) {
				frame.readBits(-1889040551);
				int playerId = WorldSync.removalQueue[i];
				ActorEntity player = client.players[playerId];
				int domainId = frame.readUnsignedByte((byte) -1);
				if (0 != (domainId & 0x80)) {
					domainId += frame.readUnsignedByte((byte) -1) << 8;
				}
				if (0 != (domainId & 0x2000)) {
					domainId += frame
							.readUnsignedByte((byte) -1) << 16;
				}
				SlotMode.readEntityUpdate(frame, playerId, player, domainId, -2037983247);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.a(" + ')');
		}
	}

	/**
	 * Takes a feature name from objStack and writes 1 or 0 to intStack. The answer defaults to 1,
	 * and a result is used only when client.jsEnabled is set and PacketCode.SCROLL returns
	 * non-null. Any Throwable from the call or from the Boolean cast is swallowed and keeps the
	 * default.
	 */
	static final void isFeatureEnabled(ScriptState3
											   frame, int dummy) {
		try {
			boolean featureFlag = true;
			String featureName = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if (client.jsEnabled) {
				try {
					Object object = PacketCode.SCROLL.invokeWithArgs(new Object[]{featureName}, 1472545795);
					if (object != null) {
						featureFlag = (Boolean) object;
					}
				} catch (Throwable ignored) {
				}
			}
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = featureFlag ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ne.asj(" + ')');
		}
	}

}
