/*
 * Keeps a shared table of entries keyed by a kind number in the top byte and a 56-bit id, where
 * each entry holds an encoded amount, count and offset, or a name, and tracks which entries
 * changed and when they fall due. Static setters fetch an entry through Effects.getCachedAmp, call
 * touch to set its changed flag, then write the new fields. Release methods instead call
 * refreshStampB, which gives the entry a new due time and appends it to pool. acquireEntry finds
 * or creates entries in cache and records in the static created flag whether it made one.
 * pollPooled drains recycled first, then takes due, changed entries from pool, and the clear
 * methods empty cache, pool and recycled together.
 */
package unnamed;

public class Effect extends ConfigBase {

    /**
     * Kind numbers that fill the top byte of an entry's combined key; the setters and release
     * methods below pass the matching literal.
     */
    static final int KIND_17 = 17;
    /**
     * Entries created by acquireEntry and acquireEntryAlt, found by the combined kind-and-id key;
     * cleared by clearAll, clearCaches and clearCachesB.
     */
    static ParamMap cache;
    static final int KIND_5 = 5;
    static final int KIND_14 = 14;
    /**
     * Stored multiplied by 1484570375's sibling factor 1870938451, so the raw field is not the
     * value a setter was given.
     */
    int offset;
    /**
     * Kept exactly as passed to a name setter, with no encoding, so a null argument is stored as
     * null.
     */
    String name;
    static final int KIND_1 = 1;
    static final long MIN_LONG = -9223372036854775808L;
    /**
     * Written multiplied by 1484570375; loadFromStore gets the plain value back by multiplying by
     * -549290313 before changing bits, and the flag setters store 0 or 1 in this form.
     */
    int amount;
    /**
     * Set false at the start of each acquire and true only when a new entry was built, so it
     * describes only the latest acquire; loadFromStore reads it right after its fetch for that
     * reason.
     */
    static boolean created;
    static final int KIND_10 = 10;
    /**
     * Entries given a due time by the refresh methods, appended in call order; pollPooled reads
     * from its head and stops at the first entry not yet due.
     */
    static NodeLinkedList pool;
    static final int KIND_2 = 2;
    static final int KIND_11 = 11;
    static final int KIND_4 = 4;
    static final int KIND_21 = 21;
    static final int KIND_22 = 22;
    /**
     * Written multiplied by 91073381 by the pair and full setters.
     */
    int count;
    static final int KIND_8 = 8;
    static final long MAX_LONG = 9223372036854775807L;
    static final int KIND_6 = 6;
    static final int KIND_9 = 9;
    /**
     * Equals the 500 that the refresh methods add to the current time when setting the due time.
     */
    static final long PERIOD_500 = 500L;
    static final int KIND_20 = 20;
    /**
     * Entries touched while their stamp is zero; pollPooled hands these out before it looks at
     * pool.
     */
    static NodeLinkedList recycled = new NodeLinkedList();
    static final int KIND_16 = 16;
    static final int KIND_3 = 3;
    static final int KIND_7 = 7;
    static final int KIND_15 = 15;
    static final int KIND_23 = 23;
    static final int KIND_12 = 12;
    static final int KIND_13 = 13;

    static {
        // Built in the static initializer, so cache, pool and recycled exist before any entry is
        // acquired or queued.
        pool = new NodeLinkedList();
        cache = new ParamMap(16);
        created = false;
    }

    /**
     * Decodes key and masks off the top bit, giving the same 63-bit stamp as getStamp without the
     * exception wrapping; 0 is the value touch treats as having no stamp.
     */
    long getSequence() {
        return 3873170321105202017L * this.key & 0x7FFFFFFFFFFFFFFFL;
    }

    /**
     * touch runs before the write so the entry is flagged as changed; the value is then stored in
     * its encoded form.
     */
    static void setKind16Amount(int id, int value) {
        Effect effect = Effects.getCachedAmp(16, id);
        effect.touch(1981823360);
        effect.amount = value * 1484570375;
    }

    // Sets the changed flag (top bit of the key); entries without a pending stamp are queued at once.
    void touch(int unused) {
        try {
            // Decodes key, ORs in the top bit and encodes again, so the low 63 bits holding the
            // stamp are unchanged.
            this.key = 7430807056575641761L * (this.key * 3873170321105202017L | 0x8000000000000000L);
            // Entries that have a stamp are not added to recycled; pollPooled can still return
            // them from pool once due, because the changed bit is now set.
            if (this.getStamp(-366747662) == 0L) {
                recycled.appendNode(this, -1775976731);
            }

        } catch (RuntimeException e) {
            // A runtime failure is rethrown through ErrorWrapper with this method's label, so
            // callers see the wrapped exception rather than the original.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("amp.bc(").append(')').toString());
        }
    }

    /** touch (amp.bc) under the name that SpriteAnimator's first-commit lines call it by. */
    void start(int unused) {
        this.touch(unused);
    }

    /** touch (amp.bc) under the name that ActionScheduler's first-commit lines call. */
    void submit(int unused) {
        this.touch(unused);
    }

    /**
     * Each of the three values goes through its own multiplier, so amount, count and offset cannot
     * be copied between fields as raw numbers.
     */
    static void setKind4Full(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(4, id);
        effect.touch(1925807142);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    long getKey(int unused) {
        try {
            // Decodes hashKey and keeps the low 56 bits, the id half of the combined key; any id
            // bits at 56 or above were merged into the kind byte by the constructor and are lost
            // here.
            return this.hashKey * 4326936679595120303L & 72057594037927935L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("amp.bv(").append(')').toString());
        }
    }

    /**
     * Same steps as setKind16Amount: flag through touch, then store the encoded value.
     */
    static void setKind16Plain(int id, int value) {
        Effect effect = Effects.getCachedAmp(16, id);
        effect.touch(-165635884);
        effect.amount = value * 1484570375;
    }

    int getKind() {
        // Top byte of the decoded hashKey; an entry built with kind 8 and id 42 returns 8.
        return (int) (this.hashKey * 4326936679595120303L >>> 56 & 255L);
    }

    static void setKind7Amount(int id, int value) {
        Effect effect = Effects.getCachedAmp(7, id);
        effect.touch(-664607215);
        effect.amount = value * 1484570375;
    }

    static Effect acquireEntry(int kind, long id) {
        // Reset first so a cache hit leaves created false even if an earlier call had set it.
        created = false;
        // The lookup key puts kind above id: kind 9 and id 300 give 0x090000000000012C. A negative
        // id already has its top bits set, which would overlap the kind byte.
        Effect entry = (Effect) cache.findWithRetry((long) kind << 56 | id);
        if (null == entry) {
            entry = new Effect(kind, id);
            // Inserted under the decoded hashKey, the value that getKind and getKey split back
            // into this kind and id.
            cache.insertAtKey(entry, entry.hashKey * 4326936679595120303L);
            created = true;
        }

        return entry;
    }

    public static void releaseKind7(int id) {
        // Replaces the kind-7 entry's due time and appends it to pool; the changed bit is left as
        // it was, so an untouched entry is later dropped by pollPooled rather than returned.
        Effects.getCachedAmp(7, id).refreshStampB(-1473396917);
    }

    static void clearAll() {
        // All three structures are cleared together; clearing only cache would leave pool or
        // recycled holding entries that cache no longer has.
        cache.clearAll(-2006418953);
        pool.clear((byte) -111);
        recycled.clear((byte) -37);
    }

    static void setKind4Full2(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(4, id);
        effect.touch(299556965);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    static Effect pollPooled() {
        // recycled is checked first and its head is returned with no due-time check.
        Effect item = (Effect) recycled.getHeadAt(436444073);
        if (null == item) {
            // Walks pool from its head: a due entry without the changed bit is unlinked and
            // dropped and the loop goes on, and the first due entry with the bit set is unlinked
            // and returned.
            do {
                item = (Effect) pool.getHeadAt(436444073);
                if (item == null) {
                    return null;
                }

                // Stops at the first entry not yet due: with stamp 1300 and now 1200 the call
                // returns null and leaves that entry in place, and entries behind it are not
                // examined.
                if (item.getStamp(-366747662) > TimeUtil.nowAdjustedChecked(169764101)) {
                    return null;
                }

                // Unlinked from both link chains before the changed-bit test, so an entry that is
                // skipped also leaves pool.
                item.unlinkSecondary((byte) 25);
                item.unlink(700619418);
            }
            while (0L == (3873170321105202017L * item.key & 0x8000000000000000L));

            return item;
        } else {
            // An entry taken from recycled is also removed from both chains before it is returned.
            item.unlinkSecondary((byte) 17);
            item.unlink(455992696);
            return item;
        }
    }

    public static void releaseFromCwA(ScriptState state) {
        // The kind-1 id is state.index multiplied by -967963395, the same expression loadFromStore
        // applies to its target's index.
        Effects.getCachedAmp(1, -967963395 * state.index).refreshStampB(-1473396917);
    }

    public static void releaseFromCwB(ScriptState state) {
        Effects.getCachedAmp(1, -967963395 * state.index).refreshStampB(-1473396917);
    }

    static void setKind1Amount(int id, int value) {
        // Writes the kind-1 entry directly by id rather than through a script state's index.
        Effect effect = Effects.getCachedAmp(1, id);
        effect.touch(-326620609);
        effect.amount = value * 1484570375;
    }

    int getKind2(int unused) {
        try {
            // Same top-byte read as getKind, wrapped so a runtime failure carries this method's
            // label.
            return (int) (this.hashKey * 4326936679595120303L >>> 56 & 255L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("amp.bl(").append(')').toString());
        }
    }

    static void setKind4Full3(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(4, id);
        effect.touch(1295792239);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    /**
     * The flag becomes 1 or 0 and is then encoded like any amount, so true leaves 1484570375 in
     * the field.
     */
    static void setKind23Flag(int id, boolean flag) {
        Effect effect = Effects.getCachedAmp(23, id);
        effect.touch(-1409064983);
        effect.amount = (flag ? 1 : 0) * 1484570375;
    }

    public static void releaseKind23(int id) {
        Effects.getCachedAmp(23, id).refreshStampB(-1473396917);
    }

    public static void releaseKind23b(int id) {
        Effects.getCachedAmp(23, id).refreshStampB(-1473396917);
    }

    void touchNow() {
        // Same steps as touch without the exception wrapping; the entry goes to recycled only when
        // its stamp is zero.
        this.key = 7430807056575641761L * (this.key * 3873170321105202017L | 0x8000000000000000L);
        if (this.getStamp(-366747662) == 0L) {
            recycled.appendNode(this, -1887526186);
        }

    }

    public static void releaseKind4(int id) {
        Effects.getCachedAmp(4, id).refreshStampB(-1473396917);
    }

    public static void releaseKind3(int id) {
        Effects.getCachedAmp(3, id).refreshStampB(-1473396917);
    }

    /**
     * Clears the same three structures as clearAll.
     */
    static void clearCaches() {
        cache.clearAll(959306959);
        pool.clear((byte) 11);
        recycled.clear((byte) -69);
    }

    public static void releaseKind5(int id) {
        Effects.getCachedAmp(5, id).refreshStampB(-1473396917);
    }

    public static void releaseKind5b(int id) {
        Effects.getCachedAmp(5, id).refreshStampB(-1473396917);
    }

    public static void releaseKind6(int id) {
        Effects.getCachedAmp(6, id).refreshStampB(-1473396917);
    }

    public static void releaseKind6b(int id) {
        Effects.getCachedAmp(6, id).refreshStampB(-1473396917);
    }

    /**
     * Same find-or-create as acquireEntry and sets the same static created flag, so a caller must
     * read created before either method runs again.
     */
    static Effect acquireEntryAlt(int kind, long id) {
        created = false;
        Effect entry1 = (Effect) cache.findWithRetry((long) kind << 56 | id);
        if (null == entry1) {
            entry1 = new Effect(kind, id);
            cache.insertAtKey(entry1, entry1.hashKey * 4326936679595120303L);
            created = true;
        }

        return entry1;
    }

    public static void releaseFromCwC(ScriptState state) {
        Effects.getCachedAmp(1, -967963395 * state.index).refreshStampB(-1473396917);
    }

    public static void releaseKind4b(int id) {
        Effects.getCachedAmp(4, id).refreshStampB(-1473396917);
    }

    public static void releaseKind8(int id) {
        Effects.getCachedAmp(8, id).refreshStampB(-1473396917);
    }

    public static void releaseKind8b(int id) {
        Effects.getCachedAmp(8, id).refreshStampB(-1473396917);
    }

    public static void releaseKind8c(int id) {
        Effects.getCachedAmp(8, id).refreshStampB(-1473396917);
    }

    static void releaseKind14() {
        // Kind 14 is always fetched with id 0 here, so each call refreshes one shared entry.
        Effects.getCachedAmp(14, 0L).refreshStampB(-1473396917);
    }

    public static void releaseKind9(int id) {
        Effects.getCachedAmp(9, id).refreshStampB(-1473396917);
    }

    public static void releaseKind10(int id) {
        Effects.getCachedAmp(10, id).refreshStampB(-1473396917);
    }

    public static void releaseKind4c(int id) {
        Effects.getCachedAmp(4, id).refreshStampB(-1473396917);
    }

    public static void releaseKind11(int id) {
        Effects.getCachedAmp(11, id).refreshStampB(-1473396917);
    }

    public static void releaseKind12(int id) {
        Effects.getCachedAmp(12, id).refreshStampB(-1473396917);
    }

    /**
     * Two values only; offset keeps whatever it held before.
     */
    static void setKind9Pair(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(9, id);
        effect.touch(1410939707);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    public static void releaseKind15(int id) {
        Effects.getCachedAmp(15, id).refreshStampB(-1473396917);
    }

    int getKind3() {
        // Same result as getKind.
        return (int) (this.hashKey * 4326936679595120303L >>> 56 & 255L);
    }

    public static void releaseKind21(int id) {
        Effects.getCachedAmp(21, id).refreshStampB(-1473396917);
    }

    public static void releaseKind21b(int id) {
        Effects.getCachedAmp(21, id).refreshStampB(-1473396917);
    }

    public static void releaseKind22(int id) {
        Effects.getCachedAmp(22, id).refreshStampB(-1473396917);
    }

    void refreshStamp() {
        // Keeps only the changed bit of the decoded key, ORs in now + 500 as the new stamp and
        // encodes again; with now at 10000 the stamp becomes 10500.
        this.key = (3873170321105202017L * this.key & 0x8000000000000000L | TimeUtil.nowAdjustedChecked(-1969199138) + 500L) * 7430807056575641761L;
        // Appended at the tail of pool, so pollPooled reaches it only after entries appended
        // earlier.
        pool.appendNode(this, -1451939860);
    }

    public static void releaseKind16(int id) {
        Effects.getCachedAmp(16, id).refreshStampB(-1473396917);
    }

    static void setKind23FlagB(int id, boolean flag) {
        Effect effect = Effects.getCachedAmp(23, id);
        effect.touch(1223922245);
        effect.amount = (flag ? 1 : 0) * 1484570375;
    }

    static void releaseKind14b() {
        Effects.getCachedAmp(14, 0L).refreshStampB(-1473396917);
    }

    /**
     * Kind-11 entries take amount and count; offset is not written.
     */
    static void setKind11Pair(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(11, id);
        effect.touch(-1365067981);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    static void releaseKind14c() {
        Effects.getCachedAmp(14, 0L).refreshStampB(-1473396917);
    }

    static void releaseKind14d() {
        Effects.getCachedAmp(14, 0L).refreshStampB(-1473396917);
    }

    public static void releaseKind17(int low, int high) {
        // Packs high into bits 32 and up and low into the bottom 32, so high 2 and low 5 give
        // 0x200000005. low is sign-extended when widened, so a negative low sets all upper 32
        // bits.
        Effects.getCachedAmp(17, (long) high << 32 | low).refreshStampB(-1473396917);
    }

    int getKind4() {
        // Same result as getKind.
        return (int) (this.hashKey * 4326936679595120303L >>> 56 & 255L);
    }

    static void loadFromStore(int id, int bitValue) {
        // Resolves id to a BitCodec through SceneLocEffect.pendingTarget; the kind-1 entry is
        // chosen from that codec's target index.
        BitCodec bit = SceneLocEffect.pendingTarget.lookup(id, -205431843);
        Effect effect = Effects.getCachedAmp(1, -967963395 * bit.target.index);

        try {
            // Read straight after the fetch: a newly built entry still has amount 0, so it is
            // seeded from UiManager before bits are inserted, while an existing entry keeps its
            // amount.
            if (created) {
                effect.amount = 1484570375 * UiManager.instance.getIntValue(bit.target, (short) 20352);
            }

            // Decodes amount, lets insertBits merge bitValue into it, stores the result encoded
            // again, and only then flags the entry with touch.
            effect.amount = 1484570375 * bit.insertBits(effect.amount * -549290313, bitValue, (short) -30812);
            effect.touch(278910605);
        } catch (LoadException loadError) {
            // A LoadException is reported against the id as a string and not rethrown; the entry
            // is then not touched, and amount may already hold the seeded value.
            PendingEntry.reportError("" + id, loadError, -407766007);
        }

    }

    /**
     * Names are stored unencoded and replace the previous name outright.
     */
    static void setKind2Name(int id, String name) {
        Effect effect = Effects.getCachedAmp(2, id);
        effect.touch(1143216527);
        effect.name = name;
    }

    static void setKind3Name(int id, String name) {
        Effect effect = Effects.getCachedAmp(3, id);
        effect.touch(471882568);
        effect.name = name;
    }

    static void setKind3NameB(int id, String name) {
        Effect effect = Effects.getCachedAmp(3, id);
        effect.touch(1494302134);
        effect.name = name;
    }

    public static void releaseKind8d(int id) {
        Effects.getCachedAmp(8, id).refreshStampB(-1473396917);
    }

    public static void releaseKind7b(int id) {
        Effects.getCachedAmp(7, id).refreshStampB(-1473396917);
    }

    /**
     * Same drain order as pollPooled: recycled first, then due entries from pool that carry the
     * changed bit.
     */
    static Effect pollPooledB() {
        Effect item = (Effect) recycled.getHeadAt(436444073);
        if (null == item) {
            do {
                item = (Effect) pool.getHeadAt(436444073);
                if (item == null) {
                    return null;
                }

                if (item.getStamp(-366747662) > TimeUtil.nowAdjustedChecked(-637236827)) {
                    return null;
                }

                item.unlinkSecondary((byte) 47);
                item.unlink(-1816741671);
            }
            while (0L == (3873170321105202017L * item.key & 0x8000000000000000L));

            return item;
        } else {
            item.unlinkSecondary((byte) 3);
            item.unlink(-1001284280);
            return item;
        }
    }

    static void setKind23FlagC(int id, boolean flag) {
        Effect effect = Effects.getCachedAmp(23, id);
        effect.touch(-1712067301);
        effect.amount = (flag ? 1 : 0) * 1484570375;
    }

    // Keeps the changed flag and stamps the entry to expire 500 ms from now.
    void refreshStampB(int unused) {
        try {
            // The old stamp is replaced outright, not extended from its previous value.
            this.key = (3873170321105202017L * this.key & 0x8000000000000000L | TimeUtil.nowAdjustedChecked(-812422918) + 500L) * 7430807056575641761L;
            pool.appendNode(this, -1293441879);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("amp.bh(").append(')').toString());
        }
    }

    /** refreshStampB (amp.bh) under the name that SceneRenderer4's first-commit lines call it by. */
    void trigger(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that UrlResource's first-commit lines call it by. */
    void refresh(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that TierFlagsCommand's first-commit lines call it by. */
    void process(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that EntryCache's first-commit lines call. */
    void dispatch(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that Dispatcher3's first-commit lines call. */
    void flush(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that ClampedCounter's first-commit lines call. */
    void update(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that BuildChannel's and DataType's first-commit lines call. */
    void send(int unused) {
        this.refreshStampB(unused);
    }

    /** refreshStampB (amp.bh) under the name that ParamDefinition's first-commit line calls it by. */
    void markDirty(int unused) {
        this.refreshStampB(unused);
    }

    long getSequenceB() {
        // Same stamp value as getStamp, without the wrapping.
        return 3873170321105202017L * this.key & 0x7FFFFFFFFFFFFFFFL;
    }

    public static void releaseKind16b(int id) {
        Effects.getCachedAmp(16, id).refreshStampB(-1473396917);
    }

    /**
     * Kind 6 carries only an amount; count and offset are left as they were.
     */
    static void setKind6Amount(int id, int value) {
        Effect effect = Effects.getCachedAmp(6, id);
        effect.touch(-1053750440);
        effect.amount = value * 1484570375;
    }

    static void setKind5Amount(int id, int value) {
        Effect effect = Effects.getCachedAmp(5, id);
        effect.touch(-1912104120);
        effect.amount = value * 1484570375;
    }

    static void setKind5AmountB(int id, int value) {
        Effect effect = Effects.getCachedAmp(5, id);
        effect.touch(-1165180227);
        effect.amount = value * 1484570375;
    }

    static void setKind6AmountB(int id, int value) {
        Effect effect = Effects.getCachedAmp(6, id);
        effect.touch(382491714);
        effect.amount = value * 1484570375;
    }

    static void setKind6AmountC(int id, int value) {
        Effect effect = Effects.getCachedAmp(6, id);
        effect.touch(-684173349);
        effect.amount = value * 1484570375;
    }

    static void setKind7AmountB(int id, int value) {
        Effect effect = Effects.getCachedAmp(7, id);
        effect.touch(-290127282);
        effect.amount = value * 1484570375;
    }

    static void setKind6AmountD(int id, int value) {
        Effect effect = Effects.getCachedAmp(6, id);
        effect.touch(1061591063);
        effect.amount = value * 1484570375;
    }

    static void setKind11PairB(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(11, id);
        effect.touch(-2018487821);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    public static void releaseKind4d(int id) {
        Effects.getCachedAmp(4, id).refreshStampB(-1473396917);
    }

    static void setKind7AmountC(int id, int value) {
        Effect effect = Effects.getCachedAmp(7, id);
        effect.touch(-803478735);
        effect.amount = value * 1484570375;
    }

    /**
     * Kind 8 takes all three values, each with its own multiplier.
     */
    static void setKind8Full(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(8, id);
        effect.touch(1995263484);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    static void setKind8FullB(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(8, id);
        effect.touch(-389894099);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    static void setKind8FullC(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(8, id);
        effect.touch(1020226033);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    /**
     * Clears the same three structures as clearAll.
     */
    static void clearCachesB() {
        cache.clearAll(-1166302711);
        pool.clear((byte) -121);
        recycled.clear((byte) -4);
    }

    long getSequenceC() {
        return 3873170321105202017L * this.key & 0x7FFFFFFFFFFFFFFFL;
    }

    static void setKind9Pair2(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(9, id);
        effect.touch(944050577);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    /**
     * Kind 10 takes amount, count and offset, each encoded with its own factor.
     */
    static void setKind10Full(int id, int amount, int count, int offset) {
        Effect effect = Effects.getCachedAmp(10, id);
        effect.touch(298862767);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
        effect.offset = offset * 1870938451;
    }

    long getStamp(int unused) {
        try {
            // The top bit is masked off so the changed flag never makes the stamp negative; touch
            // compares this with 0 and pollPooled compares it with the current time.
            return 3873170321105202017L * this.key & 0x7FFFFFFFFFFFFFFFL;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("amp.bz(").append(')').toString());
        }
    }

    public static void releaseKind21c(int id) {
        Effects.getCachedAmp(21, id).refreshStampB(-1473396917);
    }

    static void setKind11PairC(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(11, id);
        effect.touch(-1536055810);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    static void setKind11PairD(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(11, id);
        effect.touch(-1237194797);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    /**
     * touch first, then the encoded amount, as in every amount setter.
     */
    static void setKind12Amount(int id, int value) {
        Effect effect = Effects.getCachedAmp(12, id);
        effect.touch(-1673839390);
        effect.amount = value * 1484570375;
    }

    static void setKind12AmountB(int id, int value) {
        Effect effect = Effects.getCachedAmp(12, id);
        effect.touch(-1600112240);
        effect.amount = value * 1484570375;
    }

    static void setKind12AmountC(int id, int value) {
        Effect effect = Effects.getCachedAmp(12, id);
        effect.touch(-1866700090);
        effect.amount = value * 1484570375;
    }

    static void setKind13Amount(int id, int value) {
        Effect effect = Effects.getCachedAmp(13, id);
        effect.touch(2106353458);
        effect.amount = value * 1484570375;
    }

    static void setKind13AmountB(int id, int value) {
        Effect effect = Effects.getCachedAmp(13, id);
        effect.touch(-183922334);
        effect.amount = value * 1484570375;
    }

    static void setKind13AmountC(int id, int value) {
        Effect effect = Effects.getCachedAmp(13, id);
        effect.touch(2063706323);
        effect.amount = value * 1484570375;
    }

    /**
     * Stores 1 or 0 through the amount encoding, like the kind-23 flag setters.
     */
    static void setKind22Flag(int id, boolean flag) {
        Effect effect = Effects.getCachedAmp(22, id);
        effect.touch(-1277442805);
        effect.amount = (flag ? 1 : 0) * 1484570375;
    }

    static void setKind22FlagB(int id, boolean flag) {
        Effect effect = Effects.getCachedAmp(22, id);
        effect.touch(-1486710028);
        effect.amount = (flag ? 1 : 0) * 1484570375;
    }

    public static void releaseKind12b(int id) {
        Effects.getCachedAmp(12, id).refreshStampB(-1473396917);
    }

    static void setKind16AmountB(int id, int value) {
        Effect effect = Effects.getCachedAmp(16, id);
        effect.touch(-1970470967);
        effect.amount = value * 1484570375;
    }

    static void setKind16AmountC(int id, int value) {
        Effect effect = Effects.getCachedAmp(16, id);
        effect.touch(-274748480);
        effect.amount = value * 1484570375;
    }

    static void setKind16AmountD(int id, int value) {
        Effect effect = Effects.getCachedAmp(16, id);
        effect.touch(245777807);
        effect.amount = value * 1484570375;
    }

    static void setKind9Amount(int id, int amount, int count) {
        Effect effect = Effects.getCachedAmp(9, id);
        effect.touch(584880219);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    /**
     * Uses the same id packing as releaseKind17, so for equal low and high this writes the entry
     * that releaseKind17 refreshes.
     */
    static void setKind17Pair(int low, int high, int amount, int count) {
        Effect effect = Effects.getCachedAmp(17, (long) high << 32 | low);
        effect.touch(558375378);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    /**
     * Kind 20 uses the same low/high packing as kind 17.
     */
    static void setKind20Pair(int low, int high, int amount, int count) {
        Effect effect = Effects.getCachedAmp(20, (long) high << 32 | low);
        effect.touch(-658239065);
        effect.amount = amount * 1484570375;
        effect.count = count * 91073381;
    }

    void refreshStampC() {
        // Same due-time update and pool append as refreshStamp.
        this.key = (3873170321105202017L * this.key & 0x8000000000000000L | TimeUtil.nowAdjustedChecked(-1272719572) + 500L) * 7430807056575641761L;
        pool.appendNode(this, -1334974814);
    }

    public static void releaseKind16c(int id) {
        Effects.getCachedAmp(16, id).refreshStampB(-1473396917);
    }

    void touchNowB() {
        // Same as touchNow: set the changed bit, and queue in recycled only when the stamp is
        // zero.
        this.key = 7430807056575641761L * (this.key * 3873170321105202017L | 0x8000000000000000L);
        if (this.getStamp(-366747662) == 0L) {
            recycled.appendNode(this, -1727601859);
        }

    }

    void touchNowC() {
        this.key = 7430807056575641761L * (this.key * 3873170321105202017L | 0x8000000000000000L);
        if (this.getStamp(-366747662) == 0L) {
            recycled.appendNode(this, -1840234164);
        }

    }

    static void setKind3NameC(int id, String name) {
        Effect effect = Effects.getCachedAmp(3, id);
        effect.touch(-1708797338);
        effect.name = name;
    }

    // The kind occupies the top byte of the hash key, the id the lower 56 bits.
    Effect(int kind, long id) {
        try {
            // The combined value is multiplied before it is stored; getKind and getKey multiply by
            // 4326936679595120303L to read it back, and a negative id sets the top byte so getKind
            // would not return kind.
            this.hashKey = -3484358774685617L * ((long) kind << 56 | id);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("amp.<init>(").append(')').toString());
        }
    }

    public static void releaseKind10b(int id) {
        Effects.getCachedAmp(10, id).refreshStampB(-1473396917);
    }

    /**
     * Another kind-23 flag setter with the same 0-or-1 encoding.
     */
    static void setKind23FlagD(int id, boolean flag) {
        Effect effect = Effects.getCachedAmp(23, id);
        effect.touch(-1035564289);
        effect.amount = (flag ? 1 : 0) * 1484570375;
    }

    long getKeyB() {
        // Same low-56-bit id as getKey, without the wrapping.
        return this.hashKey * 4326936679595120303L & 72057594037927935L;
    }

    public static void releaseKind23c(int id) {
        Effects.getCachedAmp(23, id).refreshStampB(-1473396917);
    }

    public static void releaseKind8e(int id) {
        // Like the other release methods it leaves amount, count and offset unchanged; only the
        // stamp and the pool position change.
        Effects.getCachedAmp(8, id).refreshStampB(-1473396917);
    }
}
