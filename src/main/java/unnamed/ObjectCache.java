/*
 * Caches values under Timestamp keys within a size budget. A ParamMap finds nodes by each key's
 * getTime value, a NodeLinkedList holds them in use order, and available counts capacity not yet
 * charged. Inserting removes the key's old node, then evicts from the queue's front until the new
 * size fits; a successful lookup re-adds the node to the queue and zeroes its age. The aging
 * passes advance each non-pinned node's lastUsed and, past a limit, put a SoftCacheNode for it in
 * the table. Several public methods share one body under different names, so a change to one must
 * be repeated in the others.
 */
package unnamed;

public class ObjectCache {
    /**
     * Each node's size is subtracted from this on insert and added back when the node is detached.
     * It is negative only inside putSized and insertSized, before their eviction loop runs.
     */
    int available;
    int capacity;
    ParamMap table;
    /**
     * Eviction order: putSized takes nodes from the front, while lookups and inserts add them with
     * queue.add.
     */
    NodeLinkedList queue;

    /**
     * Walks the table chain for the key's getTime hash, since different Timestamps can share one.
     * Only a node whose key matches is evicted, and the walk stops after the first.
     */
    final void removeKey(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)94)) {
            if (next.key.matches(timestamp)) {
                this.evictEntry(next);
                break;
            }
        }
    }

    /**
     * A hit whose value has been lost is dropped and its size refunded, and the search then
     * continues along the chain; null is returned when nothing else matches.
     */
    public final Object get(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)78)) {
            if (next.key.matches(timestamp)) {
                final Object value = next.getValue();
                if (value == null) {
                    next.detach((byte)55);
                    next.release(-1295311266);
                    this.available += next.size;
                }
                else {
                    // A pinned node is swapped for a new SizedCacheNode with the same value, size
                    // and hash key, and the old node is then detached and released. available does
                    // not change, because the size moves across unchanged.
                    if (next.isPinned()) {
                        final ReferenceNode node = new SizedCacheNode(timestamp, value, next.size);
                        this.table.insertAtKey(node, 4326936679595120303L * next.hashKey);
                        this.queue.add(node, -2119446090);
                        node.lastUsed = 0L;
                        next.detach((byte) -61);
                        next.release(-1874602740);
                    }
                    else {
                        // Re-adding the node and zeroing lastUsed restarts its age for the aging
                        // passes.
                        this.queue.add(next, -1682513317);
                        next.lastUsed = 0L;
                    }
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Pinned nodes are only checked for a lost value, which frees their size. Each other node's
     * lastUsed advances by a fixed step per call. Once its scaled value exceeds n, a SoftCacheNode
     * with the same key, value and size goes into the table and ArchiveIndex.register is given
     * both nodes. The old node is then detached without a size refund.
     */
    public final void expireEntries(final int n) {
        for (ReferenceNode node = (ReferenceNode) this.queue.first2(436444073); node != null; node = (ReferenceNode) this.queue.advanceCursorAt(305827733)) {
            if (node.isPinned()) {
                if (node.getValue() == null) {
                    node.detach((byte) -6);
                    node.release(295866368);
                    this.available += node.size;
                }
            }
            else if ((node.lastUsed += 7430807056575641761L) * 3873170321105202017L > n) {
                final ReferenceNode softNode = new SoftCacheNode(node.key, node.get(), node.size);
                this.table.insertAtKey(softNode, 4326936679595120303L * node.hashKey);
                ArchiveIndex.register(softNode, node, -1885767564);
                node.detach((byte) -33);
                node.release(-1475097511);
            }
        }
    }

    /**
     * A null argument is ignored, so putSized can pass removeFirstAt's result straight in. The
     * node is detached, then released, then its size is refunded; unlinkEntry, removeEntry and
     * discardEntry have the same body.
     */
    final void evictEntry(ReferenceNode linked) {
        if (linked != null) {
            linked.detach((byte) 64);
            linked.release(897789900);
            this.available += linked.size;
        }
    }

    /**
     * An entry stored this way costs 1 unit of capacity; addEntry, storeEntry and setEntry do the
     * same.
     */
    public final void putEntry(final Object o, final Timestamp timestamp) {
        this.putSized(o, timestamp, 1);
    }

    /**
     * An n above capacity is refused, because even evicting every node could not bring available
     * back to zero. The key's old node is removed first, so its size is refunded before the new
     * charge. Example: capacity 10, available 1 and n 3 leave available at -2, so front nodes are
     * evicted until it reaches 0 or more.
     */
    final void putSized(final Object o, final Timestamp key, final int n) {
        if (n > this.capacity) {
            throw new IllegalStateException();
        }
        this.removeKey(key);
        this.available -= n;
        while (this.available < 0) {
            this.evictEntry((ReferenceNode) this.queue.removeFirstAt(1459453457));
        }
        final ReferenceNode node = new SizedCacheNode(key, o, n);
        // The table key is the raw getTime value, the same hash the lookups search with.
        this.table.put(node, key.getTime());
        this.queue.add(node, -1955010957);
        node.lastUsed = 0L;
    }

    /**
     * Same pass as expireEntries.
     */
    public final void trimExpired(final int n) {
        for (ReferenceNode node = (ReferenceNode) this.queue.first2(436444073); node != null; node = (ReferenceNode) this.queue.advanceCursorAt(212814526)) {
            if (node.isPinned()) {
                if (node.getValue() == null) {
                    node.detach((byte) -11);
                    node.release(1691393798);
                    this.available += node.size;
                }
            }
            else if ((node.lastUsed += 7430807056575641761L) * 3873170321105202017L > n) {
                final ReferenceNode softNode = new SoftCacheNode(node.key, node.get(), node.size);
                this.table.insertAtKey(softNode, 4326936679595120303L * node.hashKey);
                ArchiveIndex.register(softNode, node, -1885767564);
                node.detach((byte) 102);
                node.release(651667901);
            }
        }
    }

    public final void addEntry(final Object o, final Timestamp timestamp) {
        this.putSized(o, timestamp, 1);
    }

    final void unlinkEntry(final ReferenceNode linked) {
        if (linked != null) {
            linked.detach((byte) -8);
            linked.release(540198225);
            this.available += linked.size;
        }
    }

    /**
     * Equals capacity minus the sizes of live nodes; getFree, getAvailable and getSpace return the
     * same field.
     */
    public final int getRemaining() {
        return this.available;
    }

    /**
     * Drops every pinned node, whatever its value, and refunds its size, while non-pinned nodes
     * stay; expireTimed and expireLinked do the same.
     */
    public final void evictTimed() {
        for (ReferenceNode node = (ReferenceNode) this.queue.first2(436444073); node != null; node = (ReferenceNode) this.queue.advanceCursorAt(1617135554)) {
            if (node.isPinned()) {
                node.detach((byte) -53);
                node.release(-613661304);
                this.available += node.size;
            }
        }
    }

    public ObjectCache(final int capacity) {
        this.queue = new NodeLinkedList();
        this.capacity = capacity;
        this.available = capacity;
        // Table size: largest power of two whose double is not below capacity
        int n = 1;
        // Example: a capacity of 100 doubles n up to 64, since 64 + 64 reaches 100; a capacity of
        // 1 or less keeps n at 1.
        while (n + n < capacity) {
            n += n;
        }
        this.table = new ParamMap(n);
    }

    /**
     * Same lookup as get; getValue, getCopy and getItem repeat it too.
     */
    public final Object getTouched(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)49)) {
            if (next.key.matches(timestamp)) {
                final Object value = next.getValue();
                if (value == null) {
                    next.detach((byte)69);
                    next.release(-99290280);
                    this.available += next.size;
                }
                else {
                    if (next.isPinned()) {
                        final ReferenceNode node = new SizedCacheNode(timestamp, value, next.size);
                        this.table.insertAtKey(node, 4326936679595120303L * next.hashKey);
                        this.queue.add(node, -1770462827);
                        node.lastUsed = 0L;
                        next.detach((byte) 65);
                        next.release(-256774988);
                    }
                    else {
                        this.queue.add(next, -2114492948);
                        next.lastUsed = 0L;
                    }
                    return value;
                }
            }
        }
        return null;
    }

    public final Object getValue(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)114)) {
            if (next.key.matches(timestamp)) {
                final Object value = next.getValue();
                if (value == null) {
                    next.detach((byte)25);
                    next.release(55821908);
                    this.available += next.size;
                }
                else {
                    if (next.isPinned()) {
                        final ReferenceNode node = new SizedCacheNode(timestamp, value, next.size);
                        this.table.insertAtKey(node, 4326936679595120303L * next.hashKey);
                        this.queue.add(node, -2073258874);
                        node.lastUsed = 0L;
                        next.detach((byte) 42);
                        next.release(219078751);
                    }
                    else {
                        this.queue.add(next, -1406404955);
                        next.lastUsed = 0L;
                    }
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Empties both the queue and the table and restores the full capacity; clear, clearAll and
     * flush are identical.
     */
    public final void reset() {
        this.queue.clear((byte) -119);
        this.table.clear(-255802741);
        this.available = this.capacity;
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final Object getCopy(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)96)) {
            if (next.key.matches(timestamp)) {
                final Object value = next.getValue();
                if (value == null) {
                    next.detach((byte)48);
                    next.release(-1868399173);
                    this.available += next.size;
                }
                else {
                    if (next.isPinned()) {
                        final ReferenceNode node = new SizedCacheNode(timestamp, value, next.size);
                        this.table.insertAtKey(node, 4326936679595120303L * next.hashKey);
                        this.queue.add(node, -1562326274);
                        node.lastUsed = 0L;
                        next.detach((byte) -5);
                        next.release(539147027);
                    }
                    else {
                        this.queue.add(next, -1398549398);
                        next.lastUsed = 0L;
                    }
                    return value;
                }
            }
        }
        return null;
    }

    final void removeEntry(final ReferenceNode linked) {
        if (linked != null) {
            linked.detach((byte) 14);
            linked.release(-1883127954);
            this.available += linked.size;
        }
    }

    final void discardEntry(final ReferenceNode linked) {
        if (linked != null) {
            linked.detach((byte) 102);
            linked.release(-822160251);
            this.available += linked.size;
        }
    }

    public final void storeEntry(final Object o, final Timestamp timestamp) {
        this.putSized(o, timestamp, 1);
    }

    public final Object getItem(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)117)) {
            if (next.key.matches(timestamp)) {
                final Object value = next.getValue();
                if (value == null) {
                    next.detach((byte) -22);
                    next.release(1511214720);
                    this.available += next.size;
                }
                else {
                    if (next.isPinned()) {
                        final ReferenceNode node = new SizedCacheNode(timestamp, value, next.size);
                        this.table.insertAtKey(node, 4326936679595120303L * next.hashKey);
                        this.queue.add(node, -1980407367);
                        node.lastUsed = 0L;
                        next.detach((byte) 25);
                        next.release(177538592);
                    }
                    else {
                        this.queue.add(next, -1845600941);
                        next.lastUsed = 0L;
                    }
                    return value;
                }
            }
        }
        return null;
    }

    public final void setEntry(final Object o, final Timestamp timestamp) {
        this.putSized(o, timestamp, 1);
    }

    /**
     * Same body as putSized, including its capacity check and eviction loop.
     */
    final void insertSized(final Object o, final Timestamp key, final int n) {
        if (n > this.capacity) {
            throw new IllegalStateException();
        }
        this.removeKey(key);
        this.available -= n;
        while (this.available < 0) {
            this.evictEntry((ReferenceNode) this.queue.removeFirstAt(1459453457));
        }
        final ReferenceNode node = new SizedCacheNode(key, o, n);
        this.table.put(node, key.getTime());
        this.queue.add(node, -1779433736);
        node.lastUsed = 0L;
    }

    public final void clear() {
        this.queue.clear((byte) -69);
        this.table.clear(-736533806);
        this.available = this.capacity;
    }

    public final void clearAll() {
        this.queue.clear((byte) -74);
        this.table.clear(-1390680628);
        this.available = this.capacity;
    }

    public final int getFree() {
        return this.available;
    }

    public final void flush() {
        this.queue.clear((byte) -81);
        this.table.clear(-1092504113);
        this.available = this.capacity;
    }

    public final int getMaxCapacity() {
        return this.capacity;
    }

    public final int getAvailable() {
        return this.available;
    }

    /**
     * Same as removeKey: it evicts only the first node whose key matches.
     */
    final void removeAllKey(final Timestamp timestamp) {
        final long hash = timestamp.getTime();
        for (ReferenceNode next = (ReferenceNode) this.table.findWithRetry(hash); next != null; next = (ReferenceNode) this.table.takeNode((byte)76)) {
            if (next.key.matches(timestamp)) {
                this.evictEntry(next);
                break;
            }
        }
    }

    public final int getSpace() {
        return this.available;
    }

    public final void expireTimed() {
        for (ReferenceNode node = (ReferenceNode) this.queue.first2(436444073); node != null; node = (ReferenceNode) this.queue.advanceCursorAt(485110923)) {
            if (node.isPinned()) {
                node.detach((byte) -46);
                node.release(-2101118517);
                this.available += node.size;
            }
        }
    }

    public final void expireLinked() {
        for (ReferenceNode node = (ReferenceNode) this.queue.first2(436444073); node != null; node = (ReferenceNode) this.queue.advanceCursorAt(1811841068)) {
            if (node.isPinned()) {
                node.detach((byte)78);
                node.release(-1051406729);
                this.available += node.size;
            }
        }
    }

}
