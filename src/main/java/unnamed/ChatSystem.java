package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks every node of a ParamMap, bucket by bucket and oldest first within a bucket, the order
 * that ParamMap.nextNode gives. It keeps its own cursor, so it does not disturb the map's walk.
 * remove unlinks the node last returned.
 */
public class ChatSystem implements Iterator {
	final ParamMap map;
	int bucket;
	CacheNode pending;
	CacheNode last;

	ChatSystem(ParamMap map) {
		this.map = map;
		this.bucket = 0;
		this.pending = null;
		this.advance();
	}

	/** Moves pending to the next node, going on to later buckets when this one runs out. */
	void advance() {
		if (this.bucket > 0 && this.pending != null && this.pending != this.map.buckets[this.bucket - 1]) {
			return;
		}
		this.pending = null;
		while (this.bucket < this.map.buckets.length) {
			CacheNode head = this.map.buckets[this.bucket++];
			if (head.prev != head) {
				this.pending = head.prev;
				return;
			}
		}
	}

	@Override
	public boolean hasNext() {
		return this.pending != null;
	}

	@Override
	public Object next() {
		if (this.pending == null) {
			throw new NoSuchElementException();
		}
		CacheNode node = this.pending;
		this.pending = node.prev;
		this.advance();
		this.last = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		}
		this.last.unlink();
		this.last = null;
	}
}
