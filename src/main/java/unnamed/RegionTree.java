package unnamed;

/**
 * Holds Bounds nodes in a NodeRing that is read from its head through the ring's cursor. The
 * insert methods cap how many nodes it keeps, and findEntry removes the nodes it walks past.
 */
public class RegionTree extends LinkedBase {

    /**
     * Its lifetime field, scaled, is added to a node's left and height in the expiry test of
     * findEntry and floorEntry.
     */
    public PageDefinition owner;
    NodeRing nodes;

    /**
     * Delegates to NodeRing.isEmpty. isEmpty, hasPending and isOccupied make the same call with
     * other byte arguments.
     */
    public boolean hasNoEntries() {
        return this.nodes.isEmpty((byte) -62);
    }

    /**
     * Inserts or updates the node for a given left, keyed on the scaled left field, so at most one
     * node per left value is added here.
     */
    public void putEntry(int left, int top, int width, int height) {
        Bounds last = null;
        int count = 0;
        // Walks the whole ring from the head, counting nodes. The count is the ring size before
        // any insert and is later checked against the limit.
        for (Bounds curr = (Bounds) this.nodes.advanceCursor(705331585); null != curr; curr = (Bounds) this.nodes.nextCursor((short) 13309)) {
            count++;
            // A node with the same left is overwritten in place and the method returns, so no node
            // is added and nothing is evicted.
            if (left == curr.left * 1371409677) {
                curr.setBounds(left, top, width, height, (byte) 49);
                return;
            }
            // Ends as the last node visited whose left is at or below the new left. This is the
            // anchor that linkNode attaches the new node to.
            if (curr.left * 1371409677 <= left) last = curr;
        }

        // No node qualifies as last, which includes an empty ring. The node becomes the head only while
        // under the limit; at the limit it is dropped.
        if (null == last) {
            if (count < 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
                this.nodes.addLast(new Bounds(left, top, width, height), 821763056);
            }
            return;
        }

        // With count at or above the limit, the head is unlinked after the insert. For example,
        // with a limit of 4 and 4 nodes, linking makes 5 and removing the head returns the ring to
        // 4.
        ParamDefinition.linkNode(new Bounds(left, top, width, height), last, 593889607);
        if (count >= 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
            this.nodes.advanceCursor(705331585).unlinkChecked(1831049431);
        }
    }

    /**
     * Returns the node whose left is the greatest not above token, or null. It removes every
     * earlier node as it goes, so later calls with a smaller token cannot find them.
     */
    public Bounds findEntry(int token) {
        Bounds curr = (Bounds) this.nodes.advanceCursor(705331585);
        if (curr == null) return null;
        // A head already past token means no node qualifies, and nothing is removed.
        if (curr.left * 1371409677 > token) return null;

        // Each time the next node still starts at or before token, the current one is unlinked and
        // replaced. For example, scaled lefts 10, 20, 30 and token 25 unlink the 10 node and stop
        // at 20.
        for (Bounds next = (Bounds) this.nodes.nextCursor((short) 29736); next != null; next = (Bounds) this.nodes.nextCursor((short) 2845)) {
            if (1371409677 * next.left > token) break;
            curr.unlinkChecked(1898340261);
            curr = next;
        }

        // The candidate survives only while its left plus its scaled height plus the scaled owner
        // lifetime exceeds token. With left 20, the two terms summing to 3, and token 25, 23 is
        // not above 25, so the node is unlinked and null is returned.
        if (owner.lifetime * -1760872929 + (curr.left * 1371409677 + -1117184699 * curr.height) > token)
            return curr;
        curr.unlinkChecked(1911960038);
        return null;
    }

    public boolean isEmpty() {
        return this.nodes.isEmpty((byte) -91);
    }

    public boolean hasPending() {
        return this.nodes.isEmpty((byte) -6);
    }

    public RegionTree(PageDefinition owner) {
        try {
            this.nodes = new NodeRing();
            this.owner = owner;
        } catch (RuntimeException e) {
            // Rethrows any failure wrapped with a tag that names this constructor.
            throw ErrorWrapper.wrapException(e, "afa.<init>(" + ')');
        }
    }

    /** isOccupied (afa.a) under the name that PartMapper's first-commit line calls it by. */
    public boolean isFinished(int dummy) {
        return this.isOccupied(dummy);
    }

    public boolean isOccupied(int dummy) {
        try {
            return this.nodes.isEmpty((byte) 37);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "afa.a(" + ')');
        }
    }

    /**
     * Follows the same steps as putEntry: update on equal left, anchor on the last lower left, and
     * evict the head at the limit.
     */
    public void placeEntry(int left, int top, int width, int height) {
        Bounds last = null;
        int count = 0;
        for (Bounds curr = (Bounds) this.nodes.advanceCursor(705331585); null != curr; curr = (Bounds) this.nodes.nextCursor((short) 30636)) {
            count++;
            if (left == curr.left * 1371409677) {
                curr.setBounds(left, top, width, height, (byte) 95);
                return;
            }
            if (curr.left * 1371409677 <= left) last = curr;
        }

        if (null == last) {
            if (count < 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
                this.nodes.addLast(new Bounds(left, top, width, height), -776205634);
            }
            return;
        }

        ParamDefinition.linkNode(new Bounds(left, top, width, height), last, 1653660886);
        if (count >= 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
            this.nodes.advanceCursor(705331585).unlinkChecked(1995789986);
        }
    }

    /**
     * Follows the same steps as putEntry, with the same eviction rule.
     */
    public void storeEntry(int left, int top, int width, int height) {
        Bounds last = null;
        int count = 0;
        for (Bounds curr = (Bounds) this.nodes.advanceCursor(705331585); null != curr; curr = (Bounds) this.nodes.nextCursor((short) 15491)) {
            count++;
            if (left == curr.left * 1371409677) {
                curr.setBounds(left, top, width, height, (byte) 67);
                return;
            }
            if (curr.left * 1371409677 <= left) last = curr;
        }

        if (null == last) {
            if (count < 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
                this.nodes.addLast(new Bounds(left, top, width, height), 751417836);
            }
            return;
        }

        ParamDefinition.linkNode(new Bounds(left, top, width, height), last, -1973499245);
        if (count >= 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
            this.nodes.advanceCursor(705331585).unlinkChecked(1865981146);
        }
    }

    /**
     * Follows the putEntry steps, but wraps any RuntimeException with the tag afa.v.
     */
    public void putEntryAt(int left, int top, int width, int height, int dummy) {
        try {
            Bounds last = null;
            int count = 0;
            for (Bounds curr = (Bounds) this.nodes.advanceCursor(705331585); null != curr; curr = (Bounds) this.nodes.nextCursor((short) 30291)) {
                count++;
                if (left == curr.left * 1371409677) {
                    curr.setBounds(left, top, width, height, (byte) 14);
                    return;
                }

                if (curr.left * 1371409677 <= left) {
                    last = curr;
                }
            }

            if (null == last) {
                if (count < 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
                    this.nodes.addLast(new Bounds(left, top, width, height), 283962969);
                }
                return;
            }

            ParamDefinition.linkNode(new Bounds(left, top, width, height), last, -137356202);
            if (count >= 690310579 * ObjectLevelResolver.cacheSlot.rotation) {
                this.nodes.advanceCursor(705331585).unlinkChecked(2077842354);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "afa.v(" + ')');
        }
    }

    /**
     * Does the same lookup and removals as findEntry, and wraps failures with the tag afa.h.
     */
    public Bounds floorEntry(int token, int dummy) {
        try {
            Bounds curr = (Bounds) this.nodes.advanceCursor(705331585);
            if (curr == null) {
                return null;
            }
            if (curr.left * 1371409677 > token) {
                return null;
            }

            for (Bounds next = (Bounds) this.nodes.nextCursor((short) 736); next != null; next = (Bounds) this.nodes.nextCursor((short) 15224)) {
                if (1371409677 * next.left > token) {
                    break;
                }
                curr.unlinkChecked(1979337111);
                curr = next;
            }
            if (this.owner.lifetime * -1760872929 + (curr.left * 1371409677 + -1117184699 * curr.height) > token) {
                return curr;
            }
            curr.unlinkChecked(1735660247);
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "afa.h(" + ')');
        }
    }

    /**
     * Draws valueType at x, y through Renderer2.render using a frame taken from
     * Flags2.acquireFromPool. The frame carries the player and a scaled sheet value during the
     * call.
     */
    public static void drawModel(ValueType2 valueType, int x, int y, PlayerEntity player, int sheet, int extra) {
        try {
            ScriptState3 frame = Flags2.acquireFromPool(-680112626);
            frame.watcher = player;
            frame.sheet = sheet * 1630337025;

            Renderer2.render(valueType, x, y, frame, -299251829);

            // Clears the player reference and resets sheet after rendering. This runs only when
            // render returns normally, because an exception skips straight to the wrapper.
            frame.watcher = null;
            frame.sheet = -1630337025;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "afa.a(" + ')');
        }
    }

    /** putEntryAt (afa.v) under the name that PlayerEntity's first-commit lines call it by. */
    public void update(int left, int top, int width, int height, int dummy) {
        this.putEntryAt(left, top, width, height, dummy);
    }
}
