/*
 * Keeps a singly linked free list of PooledNode objects in static fields, so nodes that carry an
 * Actor2 can be reused instead of reallocated. The five static factory methods take the head of
 * the list, or create a node when the list is empty, and then attach the given Actor2. The three
 * instance methods put a node back at the head. Script handlers that pop operands, push results or
 * build an outgoing packet sit here too, along with a linear search over Indexable arrays.
 */
package unnamed;

// Node recycled through a static free list; release stops adding once the pool holds 500 nodes.
public class PooledNode {
	public Actor2	state;
	static int 	poolSize = 0;
	public PooledNode next;
	static PooledNode freeList;
	
	static PooledNode allocate(Actor2 state) {
		PooledNode node;
		// An empty list falls back to a new node. Otherwise the head is unlinked and its next is
		// cleared, so the returned node keeps no link into the pool, and poolSize moves opposite
		// to the way release moves it; borrow, take, fetch and create repeat these steps.
		if (freeList == null)
			node = new PooledNode();
		else {
			node = freeList;
			freeList = freeList.next;
			node.next = null;
			poolSize -= -2045135957;
		}
		node.state = state;
		return node;
	}

	void release(int ignored) {
		try {
			// At the limit the node is not linked in and is left to the garbage collector, with
			// state and next unchanged.
			if (poolSize * 1654894339 >= 500)
				return;
			// Clearing state stops a pooled node from keeping its Actor2 reachable; next must take
			// the old head before freeList moves to this node, or the rest of the list is lost.
			state = null;
			next = freeList;
			freeList = this;
			poolSize -= 2045135957;
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrap(runtimeexception, "rz.b(" + ')');
		}
	}
	
	/**
	 * Same steps as release, without the exception wrapping; discard repeats them again.
	 */
	void returnToPool() {
		if (poolSize * 1654894339 >= 500)
			return;
		state = null;
		next = freeList;
		freeList = this;
		poolSize -= 2045135957;
	}
	
	static PooledNode borrow(Actor2 state) {
		PooledNode node;
		if (freeList == null)
			node = new PooledNode();
		else {
			node = freeList;
			freeList = freeList.next;
			node.next = null;
			poolSize -= -2045135957;
		}
		node.state = state;
		return node;
	}
	
	static PooledNode take(Actor2 state) {
		PooledNode node;
		if (freeList == null)
			node = new PooledNode();
		else {
			node = freeList;
			freeList = freeList.next;
			node.next = null;
			poolSize -= -2045135957;
		}
		node.state = state;
		return node;
	}
	
	static PooledNode fetch(Actor2 state) {
		PooledNode node;
		if (freeList == null)
			node = new PooledNode();
		else {
			node = freeList;
			freeList = freeList.next;
			node.next = null;
			poolSize -= -2045135957;
		}
		node.state = state;
		return node;
	}

	PooledNode() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rz.<init>(" + ')');
		}
	}
	
	static PooledNode create(Actor2 state) {
		PooledNode node;
		if (freeList == null)
			node = new PooledNode();
		else {
			node = freeList;
			freeList = freeList.next;
			node.next = null;
			poolSize -= -2045135957;
		}
		node.state = state;
		return node;
	}

	void discard() {
		if (poolSize * 1654894339 >= 500) {
		} else {
			state = null;
			next = freeList;
			freeList = this;
			poolSize -= 2045135957;
		}
	}

	static final void computeStackResult(Actor actor, ScriptState3 state, int unused) {
		try {
			ViewMetrics lookup = actor.getAnimated(Timer.globalStore, client.globalKey, 1757763072);
			// The first pop yields the upper entry and the second the one beneath it, so
			// findCharOffsetAt gets them as below then top, in the order the script pushed them.
			int top = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			int below = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			int value = lookup.findCharOffsetAt(actor.text, actor.width * -1840493209, -458139067 * actor.coordZ, below, top, UpdateLoop.modelSlots, -852612401);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rz.qg(" + ')');
		}
	}

	static final void saveAndResetGlobals(ScriptState3 state, int unused) {
		try {
			// The three values are pushed in the order A, B, C before being overwritten, so the
			// script sees the old values and later readers see the reset ones.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (-1062440385 * LoginManager.spareA);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (-30818683 * LoginManager.spareB);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (LoginManager.spareC * -1861366737);
			LoginManager.spareA = 370869378;
			LoginManager.spareB = -1093044813;
			LoginManager.spareC = -875494095;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rz.amq(" + ')');
		}
	}

	static final void runMarkQrReady(ScriptState3 state, int unused) {
		try {
			ChecksumKey.markQrReady((byte) -72);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rz.arb(" + ')');
		}
	}

	static final void sendPlayerPacket(ScriptState3 state, byte unused) {
		try {
			Session session = Sessions.current((byte) 2);
			OutgoingPacket packet = PacketFactory.createSession(DataType.entryUpdate, session.output, (byte) 94);
			packet.buffer.putByte(0, 1885342737);
			// start is taken after the first byte, so the length passed to writeLengthByte covers
			// the byte 1, the surface id and the encoded model data, but not that first byte.
			int start = packet.buffer.position * -1100769151;
			packet.buffer.putByte(1, 1309782622);
			packet.buffer.writeShort(1760603691 * state.surface.id, -446436341);
			state.surface.model.encode(packet.buffer, state.surface.data, -2029518215);
			packet.buffer.writeLengthByte(-1100769151 * packet.buffer.position - start, (byte) -11);
			session.send(packet, -101907746);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rz.aeo(" + ')');
		}
	}

	public static Indexable findMatchingEntry(Indexable[] entries, int key, int unused) {
		try {
			Indexable[] list = entries;
			// Scans in array order and returns the first entry whose getId equals key, so with
			// duplicate ids the earlier one wins; an empty array or no match returns null.
			for (int i = 0; i < list.length; i++) {
				Indexable entry = list[i];
				if (key == entry.getId(-1158375458))
					return entry;
			}

			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "rz.b(" + ')');
		}
	}

	/** findMatchingEntry (rz.b) under the name that WidgetPosition's first-commit lines call it by. */
	public static Indexable forIndex(Indexable[] entries, int key, int unused) {
		return findMatchingEntry(entries, key, unused);
	}

	/** findMatchingEntry (rz.b) under the name that EntityUpdate's first-commit lines call. */
	public static Indexable resolve(Indexable[] entries, int key, int unused) {
		return findMatchingEntry(entries, key, unused);
	}

}
