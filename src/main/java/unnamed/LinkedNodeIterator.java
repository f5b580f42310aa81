/*
 * Iterates a NodeLinkedList as a circular chain whose sentinel marks both start and end: the
 * cursor begins at sentinel.next3 and follows next3 until it returns to the sentinel. Each
 * next-style call returns the current node and records it, so a remove method can unlink it. The
 * successor is read before the caller can remove, so unlinking the returned node keeps the
 * position. reset and the restart methods rewind to the first node.
 */
package unnamed;

import java.util.Iterator;

public class LinkedNodeIterator implements Iterator {

	/**
	 * The node the next call will return. It becomes null once the sentinel has been reached.
	 */
	ConfigBase nextNode;
	/**
	 * The node that remove may unlink. It is cleared after unlinking, so a second remove throws.
	 */
	ConfigBase lastReturned;
	NodeLinkedList list;

	/**
	 * Returns null at the end and leaves nextNode null; call reset before advancing again, or
	 * node.next3 dereferences null.
	 */
	public Object advanceNode() {
		ConfigBase node = this.nextNode;
		if (this.list.sentinel == node) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next3;
		}
		this.lastReturned = node;
		return node;
	}

	/**
	 * Clearing lastReturned stops remove from unlinking a node seen before the rewind.
	 */
	void reset(short synthetic) {
		try {
			this.nextNode = ((ConfigBase) this.list.sentinel).next3;
			this.lastReturned = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.l(" + ')');
		}
	}

	/**
	 * Returns null at once for an empty list, where sentinel.next3 is the sentinel.
	 */
	public ConfigBase restartNode(int synthetic) {
		try {
			this.reset((short) -14666);
			return (ConfigBase) this.next();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.x(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			ConfigBase node = this.nextNode;
			if (this.list.sentinel == node) {
				node = null;
				this.nextNode = null;
			} else {
				this.nextNode = node.next3;
			}
			this.lastReturned = node;
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.next(" + ')');
		}
	}

	public boolean isNotEnd() {
		return this.list.sentinel != this.nextNode;
	}

	@Override
	public void remove() {
		try {
			if (null == this.lastReturned) {
				throw new IllegalStateException();
			} else {
				this.lastReturned.unlink(757400109);
				this.lastReturned = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.remove(" + ')');
		}
	}

	/**
	 * Same check as remove, but the IllegalStateException reaches the caller directly.
	 */
	public void removeLastReturned() {
		if (null == this.lastReturned) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlink(-1527247392);
			this.lastReturned = null;
		}
	}
	/**
	 * Identical to advanceNode.
	 */
	public Object nextEntry() {
		ConfigBase node = this.nextNode;
		if (this.list.sentinel == node) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next3;
		}
		this.lastReturned = node;
		return node;
	}
	public Object nextItem() {
		ConfigBase node = this.nextNode;
		if (this.list.sentinel == node) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next3;
		}
		this.lastReturned = node;
		return node;
	}

	/**
	 * List and its sentinel must be non-null; iteration starts at the first node after the
	 * sentinel.
	 */
	public LinkedNodeIterator(NodeLinkedList list) {
		try {
			this.lastReturned = null;
			this.list = list;
			this.nextNode = ((ConfigBase) this.list.sentinel).next3;
			this.lastReturned = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.<init>(" + ')');
		}
	}
	public Object nextValue() {
		ConfigBase node = this.nextNode;
		if (this.list.sentinel == node) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next3;
		}
		this.lastReturned = node;
		return node;
	}
	public Object nextElement() {
		ConfigBase node = this.nextNode;
		if (this.list.sentinel == node) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next3;
		}
		this.lastReturned = node;
		return node;
	}
	public Object nextObject() {
		ConfigBase node = this.nextNode;
		if (this.list.sentinel == node) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next3;
		}
		this.lastReturned = node;
		return node;
	}

	@Override
	public boolean hasNext() {
		try {
			return this.list.sentinel != this.nextNode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.hasNext(" + ')');
		}
	}
	/**
	 * Rewinds and returns the first node, or null if the list is empty.
	 */
	public ConfigBase restartNodeA() {
		this.reset((short) -14996);
		return (ConfigBase) this.next();
	}
	public ConfigBase restartNodeB() {
		this.reset((short) -242);
		return (ConfigBase) this.next();
	}
	public ConfigBase restartNodeC() {
		this.reset((short) -2844);
		return (ConfigBase) this.next();
	}

	static final void drawSprite(ScriptState3 state, int synthetic) {
		try {
			// Pops four values from the int stack.
			state.intSp -= -810234940; 
			// Slots are read upward from the lowered pointer, so first is the earliest pushed
			// value. Third is passed near the end of submitOp's arguments, after fourth.
			int first = state.intStack[1459453457 * state.intSp];
			int second = state.intStack[1459453457 * state.intSp + 1];
			int third = state.intStack[2 + 1459453457 * state.intSp];
			int fourth = state.intStack[1459453457 * state.intSp + 3];
			SoundSystem.player.submitOp(PlayerInfoSource.current, first, second, fourth, PlayerSlot.FIVE.flags(1481117455), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, 256, third, 2059322102);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wr.tn(" + ')');
		}
	}
}
