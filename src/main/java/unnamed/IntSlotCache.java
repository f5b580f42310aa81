/*
 * Keeps one current int and one pending int per slot, both arrays sized from the shared loader's
 * record count, and tracks recent writes in a ParamMap of LongValue deadline nodes keyed by slot.
 * Writes to values through setInt, storeInt, setIntByte or the bit-packing writers set that slot's
 * deadline to now + TTL. Writes to flags through writeFlag or writeFlagValue also mark the node
 * with FLAG_BIT. The takeFreeSlot family later walks the nodes, drops plain entries whose deadline
 * has passed, and at the first flagged node that is due copies flags into values and returns that
 * slot. The long and object accessors throw UnsupportedOperationException.
 */
package unnamed;

/**
 * Holds int values per slot, with pending values that expire after a ttl
 */

public final class IntSlotCache implements FieldAccessor
{
	/**
	 * Added to the current TimeUtil time to form each node's deadline; with TTL 500, a write at
	 * time 1000 is due once a take's cutoff passes 1500.
	 */
	static final	long	TTL						=500;
	/**
	 * Marks a node as carrying a pending flags write; the take methods copy flags[slot] into
	 * values[slot] only for nodes with this bit.
	 */
	static final	long	FLAG_BIT				=0x4000000000000000L;
	/**
	 * Keeps the low 62 bits of a node value, the deadline part, leaving out FLAG_BIT and the sign
	 * bit; the take methods inline the same mask.
	 */
	static final	long	VALUE_MASK				=0x3fffffffffffffffL;
	/**
	 * Current value per slot, indexed by the scaled ScriptState or BitCodec target index; every
	 * int and bit-field getter reads from here.
	 */
	int[]	values;
	/**
	 * Pending value per slot, written by the flag writers and moved into values only when its
	 * flagged node falls due.
	 */
	int[]	flags;
	static final	long	UNIT					=1;
	/**
	 * One deadline node per slot touched since the last clearAll; every writer here looks the key
	 * up first and inserts only when none is found.
	 */
	ParamMap	nodes;

    /**
     * fromHead true starts the walk at the map's first node, while false continues from wherever
     * the ParamMap's iteration currently stands. Example: a flag write at 1000 with an existing
     * node gives deadline 1500 plus FLAG_BIT; a call at 1600 copies flags into values for that
     * slot, unlinks the node and returns the slot. A plain node that is due is unlinked and
     * skipped. Returns -1 when the walk ends without a flagged node.
     */
    public int takeFreeSlot(boolean fromHead) {
        long cutoff = TimeUtil.nowAdjustedChecked(-1202970815);
        for (LongValue node = (LongValue) (fromHead ? this.nodes.firstNodeOf(-1249726086) : this.nodes.nextNode((byte) 8)); null != node; node = (LongValue) this.nodes.nextNode((byte) -28)) {
            // The comparison is strict, so a node due exactly at the cutoff waits for a later
            // call.
            if ((8992093562372479593L * node.value & 0x3fffffffffffffffL) < cutoff) {
                if (0L != (8992093562372479593L * node.value & 0x4000000000000000L)) {
                    int slot = (int) (node.hashKey * 4326936679595120303L);
                    // Promotes the pending value before unlinking; the slot then has no node until
                    // its next write.
                    this.values[slot] = this.flags[slot];
                    node.unlinkSafe((byte) 18);
                    return slot;
                }
                // An expired entry without FLAG_BIT has nothing to promote, so it is only removed
                // and the walk goes on to the next node.
                node.unlinkSafe((byte) 52);
            }
        }
        return -1;
    }

    @Override
    public void skipRecord(BitCodec codec, int arg1) {
        try {
            int packed = codec.insertBits(values[-967963395 * codec.target.index], arg1, (short) -8881);
            setIntByte(codec.target, packed, (byte) -31);
        } catch (LoadException ignored) {}
    }

    /**
     * Zeroes values and flags only at indices where the loader returns a record; indices with a
     * null entry keep their contents. It then replaces nodes with a new map built with 128, so
     * every pending flags write is dropped without being promoted.
     */
    public void clearAll(byte unused) {
        try {
            for (int i = 0; i < RequestWorker.sharedLoader.readCount((byte) 98); ++i) {
                ItemDefinition2 record = (ItemDefinition2) RequestWorker.sharedLoader.getEntry(i, 1993832084);
                if (record != null) {
                    this.flags[i] = 0;
                    this.values[i] = 0;
                }
            }
            nodes = new ParamMap(128);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.y(" + ')');
        }
    }

    /** clearAll under the name that the game-state reset calls on the accessor's load queue (LoginManager.resetGameStateA). */
    public void drainLoader(byte unused) {
        clearAll(unused);
    }

    @Override
    public int readShortIndexed(ScriptState state, short mode) {
        try {
            return this.values[-967963395 * state.index];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.i(" + ')');
        }
    }

    @Override
    public void setIntByte(ScriptState state, int value, byte flags) {
		try
		{
			values[-967963395*state.index]=value;
			LongValue	record=	(LongValue) this.nodes.findWithRetry(state.index*-967963395);
			if (null!=record)
			{
				// Reuses the found node rather than inserting a second node for the same key.
				record.value=	-6145738182278687271L*(TimeUtil.nowAdjustedChecked(543327911)+IntSlotCache.TTL);
			}
			else
			{
				// A new node for a slot with no entry, with the deadline passed to the
				// constructor.
				LongValue	fresh=	new LongValue(TimeUtil.nowAdjustedChecked(1134011132)+IntSlotCache.TTL);
				this.nodes.insertAtKey(fresh,-967963395*state.index);
			}
		}
		catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sq.t("+')');}
    }

    /**
     * Stores the pending value in flags and marks the slot's node with FLAG_BIT so that a later
     * take promotes it; the flags argument is not read.
     */
    public void writeFlag(ScriptState state, int value, int flags) {
		try
		{
			this.flags[state.index*-967963395]=value;
			LongValue	record=	(LongValue) this.nodes.findWithRetry(-967963395*state.index);
			if (record!=null)
			{
				// A node holding exactly FLAG_BIT + 1 has deadline part 1 and is already due, so
				// later flag writes leave it alone instead of postponing it. Any other node gets
				// (now + TTL) | FLAG_BIT, because + binds tighter than |.
				if(8992093562372479593L*record.value!=4611686018427387904L+1L)
					record.value=-6145738182278687271L*(TimeUtil.nowAdjustedChecked(-1715178198)+IntSlotCache.TTL|IntSlotCache.FLAG_BIT);
			}
			else
			{
				// A first flag write gets deadline 1 with FLAG_BIT, which is below any later
				// cutoff above 1, so the next take promotes it without waiting TTL.
				LongValue	fresh=	new LongValue(IntSlotCache.FLAG_BIT+1L);
				this.nodes.insertAtKey(fresh,-967963395*state.index);
			}
		}
		catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sq.ah("+')');}
    }

    /**
     * Same walk and result as takeFreeSlot. fromHead true starts at the first node, and false
     * continues the current iteration.
     */
    public int takeFreeSlotFromEnd(boolean fromHead) {
        long cutoff = TimeUtil.nowAdjustedChecked(1186435168);
        for (LongValue node = (LongValue) (fromHead ? this.nodes.firstNodeOf(-669891290) : this.nodes.nextNode((byte) 10)); null != node; node = (LongValue) this.nodes.nextNode((byte) 20)) {
            if ((8992093562372479593L * node.value & 0x3fffffffffffffffL) < cutoff) {
                if (0L != (8992093562372479593L * node.value & 0x4000000000000000L)) {
                    int slot = (int) (node.hashKey * 4326936679595120303L);
                    this.values[slot] = this.flags[slot];
                    node.unlinkSafe((byte) 20);
                    return slot;
                }
                node.unlinkSafe((byte) 8);
            }
        }
        return -1;
    }

    @Override
    public int lookupIndex(ScriptState state) {
        return this.values[-967963395 * state.index];
    }

    /**
     * Same walk as takeFreeSlot. The slot parameter is not read, the returned index comes from the
     * due node's key, and RuntimeExceptions are wrapped by ErrorWrapper.
     */
    public int takeFreeSlotAt(boolean fromHead, int slot) {
        try {
            long cutoff = TimeUtil.nowAdjustedChecked(512141813);
            for (LongValue node = (LongValue) (fromHead ? this.nodes.firstNodeOf(595692311) : this.nodes.nextNode((byte) 11)); null != node; node = (LongValue) this.nodes.nextNode((byte) 56)) {
                if ((8992093562372479593L * node.value & 0x3fffffffffffffffL) < cutoff) {
                    if (0L != (8992093562372479593L * node.value & 0x4000000000000000L)) {
                        int result = (int) (node.hashKey * 4326936679595120303L);
                        this.values[result] = this.flags[result];
                        node.unlinkSafe((byte) -58);
                        return result;
                    }
                    node.unlinkSafe((byte) 45);
                }
            }
            return -1;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.p(" + ')');
        }
    }

    @Override
    public void writeRecord(BitCodec codec, int value, int arg2) {
        try {
            try {
                int packed = codec.insertBits(values[-967963395 * codec.target.index], value, (short) -22848);
                setIntByte(codec.target, packed, (byte) -37);
            } catch (LoadException ignored) {}
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.h(" + ')');
        }
    }

    @Override
    public void storeLong(ScriptState state, long value) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.g(" + ')');
        }
    }

    @Override
    public Object getObject(ScriptState state, int mode) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.o(" + ')');
        }
    }

    @Override
	public void	setObjectAt(ScriptState state,Object value,int unused)	{	try{	throw new UnsupportedOperationException();}catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sq.v("+')');}}

    @Override
    public int readBits(BitCodec codec) {
        return codec.extractBits(values[codec.target.index * -967963395], -1670831615);
    }

    @Override
    public int readBitField(BitCodec codec) {
        return codec.extractBits(values[codec.target.index * -967963395], -1670831615);
    }

    @Override
    public void setInt(ScriptState state, int value) {
		values[-967963395*state.index]=value;
		LongValue	record=	(LongValue) this.nodes.findWithRetry(state.index*-967963395);
		if (null!=record)
		{
			record.value=	-6145738182278687271L*(TimeUtil.nowAdjustedChecked(-355712039)+IntSlotCache.TTL);
		}
		else
		{
			LongValue	fresh=	new LongValue(TimeUtil.nowAdjustedChecked(422472433)+IntSlotCache.TTL);
			this.nodes.insertAtKey(fresh,-967963395*state.index);
		}
    }

    /**
     * Packs value into the slot's pending flags value and records it through writeFlag, so the
     * result reaches values only after a take promotes it. A LoadException from insertBits
     * discards the write.
     */
    public void storeFlagValue(BitCodec codec, int value) {
        try {
            int packed = codec.insertBits(flags[-967963395 * codec.target.index], value, (short) -6814);
            writeFlag(codec.target, packed, 1112325980);
        } catch (LoadException ignored) {}
    }

    @Override
    public int readIndex(ScriptState state) {
        return this.values[-967963395 * state.index];
    }

    /**
     * Same as writeFlag, without the exception wrapping.
     */
    public void writeFlagValue(ScriptState state, int value) {
		this.flags[state.index*-967963395]=value;
		LongValue	record=	(LongValue) this.nodes.findWithRetry(-967963395*state.index);
		if (record!=null)
		{
			if(8992093562372479593L*record.value!=4611686018427387904L+1L)
				record.value=-6145738182278687271L*(TimeUtil.nowAdjustedChecked(718910460)+IntSlotCache.TTL|IntSlotCache.FLAG_BIT);
		}
		else
		{
			LongValue	fresh=	new LongValue(IntSlotCache.FLAG_BIT+1L);
			this.nodes.insertAtKey(fresh,-967963395*state.index);
		}
    }

    @Override
    public void storeInt(ScriptState state, int value) {
		values[-967963395*state.index]=value;
		LongValue	record=	(LongValue) this.nodes.findWithRetry(state.index*-967963395);
		if (null!=record)
		{
			record.value=	-6145738182278687271L*(TimeUtil.nowAdjustedChecked(2008114899)+IntSlotCache.TTL);
		}
		else
		{
			LongValue	fresh=	new LongValue(TimeUtil.nowAdjustedChecked(1537920302)+IntSlotCache.TTL);
			this.nodes.insertAtKey(fresh,-967963395*state.index);
		}
    }

	@Override
	public long getLong(ScriptState state)	{	throw new UnsupportedOperationException();}
	@Override
	public Object getRef(ScriptState state)	{	throw new UnsupportedOperationException();}
	@Override
	public void	setLongValue(ScriptState state,long value)	{	throw new UnsupportedOperationException();}
    @Override
    public void setLong(ScriptState state, long value) {
        throw new UnsupportedOperationException();
    }

	@Override
	public void	putLongRaw(ScriptState state,long value)	{	throw new UnsupportedOperationException();}
	@Override
	public Object getObjectValue(ScriptState state)	{	throw new UnsupportedOperationException();}
	@Override
	public Object getObjectRaw(ScriptState state)	{	throw new UnsupportedOperationException();}

    /**
     * Like storeFlagValue, but arg2 is not read and RuntimeExceptions are wrapped by ErrorWrapper.
     */
    public void storeFlagChecked(BitCodec codec, int value, int arg2) {
        try {
            try {
                int packed = codec.insertBits(flags[-967963395 * codec.target.index], value, (short) -11990);
                writeFlag(codec.target, packed, -1779555455);
            } catch (LoadException ignored) {}
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.ao(" + ')');
        }
    }

    @Override
	public void	setRef(ScriptState state,Object value){	throw new UnsupportedOperationException();}

    @Override
    public void setObjectTemp(ScriptState state, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setObjectValue(ScriptState state, Object value) {
        throw new UnsupportedOperationException();
    }

	@Override
	public long peekLong(ScriptState state)	{	throw new UnsupportedOperationException();}
	@Override
	public void	setObjectSlot(ScriptState state,Object value)	{	throw new UnsupportedOperationException();}
	@Override
	public void	setObjectRef(ScriptState state,Object value)	{	throw new UnsupportedOperationException();}

    /**
     * Same walk and result as takeFreeSlot.
     */
    public int takeUnusedSlot(boolean fromHead) {
        long cutoff = TimeUtil.nowAdjustedChecked(-731086981);
        for (LongValue node = (LongValue) (fromHead ? this.nodes.firstNodeOf(-475247004) : this.nodes.nextNode((byte) 70)); null != node; node = (LongValue) this.nodes.nextNode((byte) -40)) {
            if ((8992093562372479593L * node.value & 0x3fffffffffffffffL) < cutoff) {
                if (0L != (8992093562372479593L * node.value & 0x4000000000000000L)) {
                    int slot = (int) (node.hashKey * 4326936679595120303L);
                    this.values[slot] = this.flags[slot];
                    node.unlinkSafe((byte) 75);
                    return slot;
                }
                node.unlinkSafe((byte) 41);
            }
        }
        return -1;
    }

    @Override
    public long readLong(ScriptState state, byte unused) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.b(" + ')');
        }
    }

    /**
     * Same walk and result as takeFreeSlot.
     */
    public int takeStaleSlot(boolean fromHead) {
        long cutoff = TimeUtil.nowAdjustedChecked(-419313165);
        for (LongValue node = (LongValue) (fromHead ? this.nodes.firstNodeOf(-660703276) : this.nodes.nextNode((byte) 1)); null != node; node = (LongValue) this.nodes.nextNode((byte) 73)) {
            if ((8992093562372479593L * node.value & 0x3fffffffffffffffL) < cutoff) {
                if (0L != (8992093562372479593L * node.value & 0x4000000000000000L)) {
                    int slot = (int) (node.hashKey * 4326936679595120303L);
                    this.values[slot] = this.flags[slot];
                    node.unlinkSafe((byte) -50);
                    return slot;
                }
                node.unlinkSafe((byte) -8);
            }
        }
        return -1;
    }

    /**
     * Same walk and result as takeFreeSlot; no recency order is applied beyond the map's own
     * iteration order.
     */
    public int takeLeastRecentSlot(boolean fromHead) {
        long cutoff = TimeUtil.nowAdjustedChecked(-1108819935);
        for (LongValue node = (LongValue) (fromHead ? this.nodes.firstNodeOf(-1894744385) : this.nodes.nextNode((byte) -12)); null != node; node = (LongValue) this.nodes.nextNode((byte) 62)) {
            if ((8992093562372479593L * node.value & 0x3fffffffffffffffL) < cutoff) {
                if (0L != (8992093562372479593L * node.value & 0x4000000000000000L)) {
                    int slot = (int) (node.hashKey * 4326936679595120303L);
                    this.values[slot] = this.flags[slot];
                    node.unlinkSafe((byte) 49);
                    return slot;
                }
                node.unlinkSafe((byte) -29);
            }
        }
        return -1;
    }

    @Override
    public int decodeBits(BitCodec codec) {
        return codec.extractBits(values[codec.target.index * -967963395], -1670831615);
    }


    @Override
    public int readIntField(BitCodec codec, int unused) {
        try {
            return codec.extractBits(values[codec.target.index * -967963395], -1670831615);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sq.l(" + ')');
        }
    }

    /**
     * Same as storeFlagValue; storeFlagAlt, storeFlagAlt2 and storeFlagAlt3 below do the same with
     * their second argument.
     */
    public void storeFlagLocal(BitCodec codec, int value) {
        try {
            int packed = codec.insertBits(flags[-967963395 * codec.target.index], value, (short) -24345);
            writeFlag(codec.target, packed, -1458625694);
        } catch (LoadException ignored) {}
    }

	/**
	 * Both arrays are sized from RequestWorker.sharedLoader's record count at this point, so the
	 * loader must already be available. The node map is built with 128, the same as in clearAll.
	 */
	public IntSlotCache()
	{
		super();
		try
		{
			this.nodes=	new ParamMap(128);
			this.flags=	new	int[RequestWorker.sharedLoader.readCount((byte) 44)];
			this.values=	new	int[RequestWorker.sharedLoader.readCount((byte) 120)];
		}
		catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sq.<init>("+')');}
	}

    public void storeFlagAlt(BitCodec codec, int value) {
        try {
            int packed = codec.insertBits(flags[-967963395 * codec.target.index], value, (short) -22629);
            writeFlag(codec.target, packed, 1881249362);
        } catch (LoadException ignored) {}
    }

    public void storeFlagAlt2(BitCodec codec, int channel) {
        try {
            int packed = codec.insertBits(flags[-967963395 * codec.target.index], channel, (short) -5600);
            writeFlag(codec.target, packed, -232490517);
        } catch (LoadException ignored) {}
    }

    public void storeFlagAlt3(BitCodec codec, int channel) {
        try {
            int packed = codec.insertBits(flags[-967963395 * codec.target.index], channel, (short) -5925);
            writeFlag(codec.target, packed, 993434166);
        } catch (LoadException ignored) {}
    }

	/**
	 * Pushes ConfigLoader.counter onto the frame's int stack, advancing intSp with the same step
	 * the other opcodes use for a push; script is not read.
	 */
	static final void	pushCounterValue(ScriptState3	frame,int	script)
	{try{
        frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ConfigLoader.counter * -652392401;
	}catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sq.ye("+')');}}
}
