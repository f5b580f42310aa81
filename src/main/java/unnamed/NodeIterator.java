/*
 * Walks every node of a ParamMap's bucket table, where each bucket is a head node whose next chain
 * comes back to that head when the bucket ends. nextNode holds the node to hand out next, index
 * the bucket being walked (stored scaled), and lastNode the node most recently returned, which
 * remove unlinks. resetIterator must run before the first fetch; the constructor and the firstNode
 * methods call it. hasNext can move index past empty buckets but parks nextNode on the node next
 * then returns. The file also carries unrelated static helpers: a script stack load, removal of
 * one matching pending sprite effect, and queuing of an outgoing message.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {

	ParamMap source;
	/**
	 * Next node to return; when it equals the current bucket's head, that bucket is used up.
	 */
	CacheNode nextNode;
	/**
	 * Current bucket plus one, stored scaled; every read multiplies by -526996525 and subtracts
	 * one to get the bucket slot.
	 */
	int index;
	/**
	 * Node last handed out, or null after a reset or a removal; remove needs it set.
	 */
	CacheNode lastNode = null;

	/**
	 * The reset is needed here because the fetch methods read nextNode and index without checking
	 * them.
	 */
	public NodeIterator(ParamMap source) {
		try {
			this.source = source;
			this.resetIterator(-1157143627);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.<init>(" + ')');
		}
	}

	void resetIterator(int extra) {
		try {
			// For an empty bucket 0 this is the head itself, so the first fetch sees an ended
			// chain and moves to the next bucket.
			this.nextNode = this.source.buckets[0].next;
			this.index = 743695451;
			this.lastNode = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.l(" + ')');
		}
	}

	/**
	 * Returns the next node in the current bucket if one is left, otherwise scans forward for the
	 * first non-empty bucket and returns its first node, or null once every bucket is done.
	 */
	public Object fetchNext()
	{
		if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
			CacheNode currentNode = this.nextNode;
			this.nextNode = currentNode.next;
			this.lastNode = currentNode;
			return currentNode;
		}

		// The scan stops when index reaches the bucket count, so null is returned after the last
		// bucket.
		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			// index is advanced before it is read, so each pass looks at the following bucket.
			CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
			if (this.source.buckets[((this.index * -526996525)) - 1] != currentNode) {
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}
		}

		return null;
	}

	/**
	 * Same walk as fetchNext, with errors wrapped.
	 */
	@Override
	public Object next()
	{
		try
		{
			if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
				CacheNode currentNode = this.nextNode;
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}

			while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
				CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
				if (this.source.buckets[(this.index * (-526996525)) - 1] != currentNode) {
					this.nextNode = currentNode.next;
					this.lastNode = currentNode;
					return currentNode;
				}
			}

			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.next(" + ')');
		}
	}

	/**
	 * Answers without returning a node, but advances index past empty buckets; each empty one
	 * leaves nextNode on its head, and a found node is stored in nextNode so the following next
	 * returns it.
	 */
	@Override
	public boolean hasNext()
	{
		try
		{
			if (nextNode != this.source.buckets[((this.index * -526996525)) - 1])
				return true;

			while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
				if ((this.source.buckets[((this.index += 743695451) * -526996525) - 1]).next != (this.source.buckets[((this.index * -526996525)) - 1]))	{
					this.nextNode = (this.source.buckets[(this.index * -526996525) - 1]
							.next);
					return true;
				}

				this.nextNode = this.source.buckets[((this.index * (-526996525))) - 1];
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.hasNext(" + ')');
		}
	}

	/**
	 * Unlinks the node last returned; a second call without a fetch in between throws
	 * IllegalStateException, which the catch below passes through ErrorWrapper.wrap.
	 */
	@Override
	public void remove()
	{
		try
		{
			if (null == this.lastNode) {
				throw new IllegalStateException();
			}

			// nextNode already points past this node, so the walk continues from there after the
			// unlink.
			this.lastNode.unlink((byte) 2);
			this.lastNode = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.remove(" + ')');
		}
	}

	/**
	 * Restarts the walk and returns the first node, or null when every bucket is empty.
	 */
	public CacheNode firstNode(byte dummy) {
		try
		{
			this.resetIterator(-1157143627);
			return (CacheNode) next();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.x(" + ')');
		}
	}

	/**
	 * Same walk as fetchNext.
	 */
	@SuppressWarnings("hiding")
	public Object fetchNextB()
	{
		if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
			CacheNode currentNode = this.nextNode;
			this.nextNode = currentNode.next;
			this.lastNode = currentNode;
			return currentNode;
		}

		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
			if (this.source.buckets[((this.index * -526996525)) - 1] != currentNode) {
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}
		}

		return null;
	}

	@SuppressWarnings("hiding")
	public Object fetchNextC()
	{
		if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
			CacheNode currentNode = this.nextNode;
			this.nextNode = currentNode.next;
			this.lastNode = currentNode;
			return currentNode;
		}

		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
			if (this.source.buckets[((this.index * -526996525)) - 1] != currentNode) {
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}
		}

		return null;
	}

	
	/**
	 * Same as resetIterator without the error wrapping.
	 */
	void resetIteratorAlt() {
		this.nextNode = this.source.buckets[0].next;
		this.index = 743695451;
		this.lastNode = null;
	}

	@SuppressWarnings("hiding")
	public Object fetchNextD()
	{
		if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
			CacheNode currentNode = this.nextNode;
			this.nextNode = currentNode.next;
			this.lastNode = currentNode;
			return currentNode;
		}

		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
			if (this.source.buckets[((this.index * -526996525)) - 1] != currentNode) {
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}
		}

		return null;
	}

	@SuppressWarnings("hiding")
	public Object fetchNextE()
	{
		if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
			CacheNode currentNode = this.nextNode;
			this.nextNode = currentNode.next;
			this.lastNode = currentNode;
			return currentNode;
		}

		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
			if (this.source.buckets[((this.index * -526996525)) - 1] != currentNode) {
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}
		}

		return null;
	}

	
	/**
	 * Same as remove, but the IllegalStateException reaches the caller unwrapped.
	 */
	public void removeCurrent()
	{
		if (null == this.lastNode) {
			throw new IllegalStateException();
		}

		this.lastNode.unlink((byte) -17);
		this.lastNode = null;
	}

	@SuppressWarnings("hiding")
	public Object fetchNextF()
	{
		if (this.source.buckets[((this.index * -526996525)) - 1] != this.nextNode) {
			CacheNode currentNode = this.nextNode;
			this.nextNode = currentNode.next;
			this.lastNode = currentNode;
			return currentNode;
		}

		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			CacheNode currentNode = this.source.buckets[((this.index += 743695451) * -526996525) - 1].next;
			if (this.source.buckets[((this.index * -526996525)) - 1] != currentNode) {
				this.nextNode = currentNode.next;
				this.lastNode = currentNode;
				return currentNode;
			}
		}

		return null;
	}

	
	/**
	 * Same as hasNext, including advancing index past empty buckets.
	 */
	public boolean hasMore()
	{
		if (nextNode != this.source.buckets[((this.index * -526996525)) - 1])
			return true;

		while (this.index * -526996525 < -87212997 * this.source.bucketCount) {
			if ((this.source.buckets[((this.index += 743695451) * -526996525) - 1]).next != (this.source.buckets[((this.index * -526996525)) - 1]))	{
				this.nextNode = (this.source.buckets[(this.index * -526996525) - 1]
						.next);
				return true;
			}

			this.nextNode = this.source.buckets[((this.index * (-526996525))) - 1];
		}

		return false;
	}

	
	/**
	 * Same as firstNode without the error wrapping.
	 */
	public CacheNode firstNodeB()
	{
		this.resetIterator(-1157143627);
		return (CacheNode) next();
	}

	
	public CacheNode firstNodeC()
	{
		this.resetIterator(-1157143627);
		return (CacheNode) next();
	}

	
	public CacheNode firstNodeD()
	{
		this.resetIterator(-1157143627);
		return (CacheNode) next();
	}

	
	/**
	 * Replaces the top int on the frame's stack with the value stored at that slot in
	 * frame.mapper.intValues.
	 */
	static final void loadLocalToStack(ScriptState3 frame, int extra) {
		try {
			// Pops a member slot and pushes that member's int value from the frame's clan table.
			int slot = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// The two stack pointer adjustments use the same step in opposite directions, so intSp
			// ends where it started; the value is written to the slot just below it.
			frame.intStack[((frame.intSp -= 1276300559) * 1459453457) - 1] = frame.mapper.intValues[slot];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.zx(" + ')');
		}
	}

	
	/**
	 * Finds the first pending sprite effect on plane id whose world coordinates equal pitch and
	 * yaw shifted left 9 bits (times 512) and whose descriptor id matches tile, stops and hands
	 * off its sprite, and unlinks it. For pitch 3 the expected worldX is 1536.
	 */
	public static void removeMatchingItem(int id, int pitch, int yaw, TileLocation tile, int extra) {
		try {
			SpriteEntity sprite = (SpriteEntity) SpriteEntity.pendingEffects.first((byte) 45);

			while (null != sprite) {
				if (sprite.plane * 644465717 == id && pitch << 9 == -742743243 * sprite.worldX && yaw << 9 == -512443547 * sprite.worldY && 206089501 * sprite.sourceDescriptor.id == 206089501 * tile.id) {
					if (sprite.sprite != null) {
						// The sprite is stopped and queued on the sound player before the
						// reference is cleared, so the player still receives it.
						sprite.sprite.stop(100, 563331242);
						SoundSystem.player.enqueueOp(sprite.sprite, (byte) 37);
						sprite.sprite = null;
					}

					sprite.unlink((byte) 10);
					// The break limits each call to removing at most one entry, and the list walk
					// is not continued after an unlink.
					break;
				}

				sprite = (SpriteEntity) SpriteEntity.pendingEffects.next((byte) 65);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.v(" + ')');
		}
	}

	/**
	 * Forwards to removeMatchingItem with the same arguments in the same order.
	 */
	public static void detach(int plane, int x, int y, TileLocation def, int guard) { removeMatchingItem(plane, x, y, def, guard); }

	
	/**
	 * Builds an OutgoingMessage from the arguments, each stored scaled by its field's constant,
	 * and adds it to client.outgoing.
	 */
	public static void queueMessage(int messageKind, int version, int messageType, int extension, int timeOffset, int flags, String text, int extra) {
		try {
			OutgoingMessage message = new OutgoingMessage();
			message.flags = messageKind * 1061720025;
			message.count = version * 1316956693;
			message.index = messageType * 393217863;
			// The level is the current tick plus timeOffset, so tick 100 with offset 5 stores 105
			// before scaling.
			message.level = -403390223 * (client.currentTick + timeOffset);
			message.offset = -819137199 * extension;
			message.label = text;
			message.size = flags * 57451653;
			client.outgoing.add(message, (short) 9808);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xj.ma(" + ')');
		}
	}

}
