/*
 * Adapts three sources to the many lookup interfaces it implements. Asset loads go to
 * source.loadIndexed and return null unless the result's target owner is ViewMode.DEFAULT;
 * ScriptState lookups reach cwProvider only for the DEFAULT view; bit and index reads go to the
 * scratch IntSlotCache; and slot methods read a RangeTracker from slots, choosing the ALTERNATE or
 * DEFAULT table from client.alternateLevels at call time. Static helpers pop their arguments from
 * a ScriptState3 frame's stacks, and layoutViewport sizes and positions the viewport.
 */
package unnamed;

public class SlotAccessor implements FieldReader, AssetLoader, LevelTable, VarTypeProvider, VarValues, ConfigSource2, Condition, StatContext {

    /**
     * Ignores dummy; slotSize, slotX and slotY return the same currentValue for slot i.
     */
    public int slotValue(int i, int dummy) {
	try {
	    return slots[i].currentValue(818388462);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.o(").append
					     (')').toString());
	}
    }

    /**
     * slotFlag, slotLength, slotOffset, slotCount, slotCapacity, slotMinimum and slotIndex all
     * call baseValue on slot i, differing only in the constant argument passed.
     */
    public int slotFlag(int i) {
	return slots[i].baseValue(-1281379454);
    }

    /**
     * Decoder queried by every method that returns a BitCodec.
     */
    final Font2 source;
    /**
     * Looked up with the caller's index by loadTile, loadSprite and loadModel.
     */
    final TextureCacheLoader cwProvider;
    /**
     * Every readShortIndexed and readIntField call is forwarded here with a fixed constant in
     * place of the caller's extra argument.
     */
    public final IntSlotCache scratch = new IntSlotCache();
    /** The scratch cache under the name that the game-state reset (LoginManager.resetGameStateA) drains it by; the same final object. */
    public final IntSlotCache loadQueue = scratch;
    /**
     * Created with null entries of the constructor's length; an index outside it throws
     * ArrayIndexOutOfBoundsException, and a slot not yet filled throws NullPointerException when
     * read.
     */
    final RangeTracker[] slots;

    /**
     * Returns null when the decoded codec's target belongs to another view mode; loadAnimation,
     * loadEntry, loadScript, loadSound, loadMap and loadTexture follow the same rule.
     */
    @Override
    public BitCodec loadFont(int i) {
	BitCodec codec = source.loadIndexed(i, -1617837553);
	if (codec.target.owner != ViewMode.DEFAULT)
	    return null;
	return codec;
    }

    static int count = 0;

    @Override
    public BitCodec loadAnimation(int i) {
	BitCodec codec = source.loadIndexed(i, -1031198646);
	if (codec.target.owner != ViewMode.DEFAULT)
	    return null;
	return codec;
    }

    public int slotSize(int i) {
	return slots[i].currentValue(818388462);
    }

    public int slotLength(int i, int dummy) {
	try {
	    return slots[i].baseValue(-707179412);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.v(").append
					     (')').toString());
	}
    }

    /**
     * Ignores dummy; a view other than DEFAULT returns null without touching cwProvider.
     */
    @Override
    public ScriptState loadTile(ViewMode view, int i, int dummy) {
	try {
	    if (view != ViewMode.DEFAULT)
		return null;
	    return cwProvider.lookup(i, 1864883765);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.h(").append
					     (')').toString());
	}
    }

    @Override
    public BitCodec loadEntry(int i, byte b) {
	try {
	    BitCodec codec = source.loadIndexed(i, -2001345318);
	    if (codec.target.owner != ViewMode.DEFAULT)
		return null;
	    return codec;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.a(").append
					     (')').toString());
	}
    }

    /**
     * Ignores i; readIndex and lookupIndex forward to the same readShortIndexed.
     */
    @Override
    public int readShortIndexed(ScriptState scriptstate, short i) {
	try {
	    return scratch.readShortIndexed(scriptstate, (short) 14113);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.i(").append
					     (')').toString());
	}
    }

    /**
     * Ignores i; readBits, readBitField and decodeBits forward to the same readIntField.
     */
    @Override
    public int readIntField(BitCodec codec, int i) {
	try {
	    return scratch.readIntField(codec, -1131438299);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.l(").append
					     (')').toString());
	}
    }

    /**
     * slotMode, slotFlags, slotLevel and slotTier read levelFor, while levelToXp, getXpOffset and
     * xpToLevelMapped read mappedLevelFor; each takes ALTERNATE when client.alternateLevels is
     * set.
     */
    public int slotMode(int i) {
	return slots[i]
		   .levelFor
		   (client.alternateLevels ? ActionType2.ALTERNATE : ActionType2.DEFAULT, (byte) -51);
    }

    @Override
    public int levelToXp(int i) {
	return slots[i]
		   .mappedLevelFor
		   (client.alternateLevels ? ActionType2.ALTERNATE : ActionType2.DEFAULT, (byte) 76);
    }

    public int slotFlags(int i) {
	return slots[i].levelFor
		   (client.alternateLevels ? ActionType2.ALTERNATE : ActionType2.DEFAULT, (byte) -21);
    }

    /**
     * slotWidth, slotHeight and slotTotal all return totalValue for slot i.
     */
    public int slotWidth(int i) {
	return slots[i].totalValue(1506162792);
    }

    public int slotHeight(int i) {
	return slots[i].totalValue(1506162792);
    }

    @Override
    public int getXpOffset(int i) {
	return slots[i].mappedLevelFor(client.alternateLevels ? ActionType2.ALTERNATE : ActionType2.DEFAULT, (byte) 115);
    }

    @Override
    public int readBits(BitCodec codec) {
	return scratch.readIntField(codec, -1354494452);
    }

    public int slotY(int i) {
	return slots[i].currentValue(818388462);
    }

    public int slotX(int i) {
	return slots[i].currentValue(818388462);
    }

    @Override
    public int readIndex(ScriptState scriptstate) {
	return scratch.readShortIndexed(scriptstate, (short) 14485);
    }

    /**
     * i fixes how many slots exist.
     */
    public SlotAccessor(TextureCacheLoader loader, Font2 font, int i) {
	try {
	    slots = new RangeTracker[i];
	    this.cwProvider = loader;
	    source = font;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.<init>(").append
					     (')').toString());
	}
    }

    public int slotOffset(int i) {
	return slots[i].baseValue(407572795);
    }

    public int slotCount(int i) {
	return slots[i].baseValue(1315309969);
    }

    public int slotCapacity(int i) {
	return slots[i].baseValue(626350263);
    }

    public int slotLevel(int i) {
	return slots[i]
		   .levelFor
		   (client.alternateLevels ? ActionType2.ALTERNATE : ActionType2.DEFAULT, (byte) 43);
    }

    public int slotMinimum(int i) {
	return slots[i].baseValue(-1338000051);
    }

    /**
     * loadSprite and loadModel repeat loadTile's view check, without wrapping.
     */
    @Override
    public ScriptState loadSprite(ViewMode view, int i) {
	if (view != ViewMode.DEFAULT)
	    return null;
	return cwProvider.lookup(i, 2022716192);
    }

    @Override
    public ScriptState loadModel(ViewMode view, int i) {
	if (view != ViewMode.DEFAULT)
	    return null;
	return cwProvider.lookup(i, 2055963553);
    }

    @Override
    public BitCodec loadScript(int i) {
	BitCodec codec = source.loadIndexed(i, -1185442122);
	if (codec.target.owner != ViewMode.DEFAULT)
	    return null;
	return codec;
    }

    @Override
    public int xpToLevelMapped(int i, byte b) {
	try {
	    return slots[i]
		       .mappedLevelFor(client.alternateLevels ? ActionType2.ALTERNATE
			  : ActionType2.DEFAULT, (byte) 72);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.g(").append
					     (')').toString());
	}
    }

    @Override
    public BitCodec loadSound(int i) {
	BitCodec codec = source.loadIndexed(i, -199058616);
	if (codec.target.owner != ViewMode.DEFAULT)
	    return null;
	return codec;
    }

    public int slotIndex(int i) {
	return slots[i].baseValue(1011618181);
    }

    @Override
    public BitCodec loadMap(int i) {
	BitCodec codec = source.loadIndexed(i, -337618318);
	if (codec.target.owner != ViewMode.DEFAULT)
	    return null;
	return codec;
    }

    @Override
    public BitCodec loadTexture(int i) {
	BitCodec codec = source.loadIndexed(i, -2051290830);
	if (codec.target.owner != ViewMode.DEFAULT)
	    return null;
	return codec;
    }

    public int slotTier(int i, int dummy) {
	try {
	    return slots[i]
		       .levelFor
		       (client.alternateLevels ? ActionType2.ALTERNATE
			: ActionType2.DEFAULT, (byte) -40);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.t(").append
					     (')').toString());
	}
    }

    @Override
    public int readBitField(BitCodec codec) {
	return scratch.readIntField(codec, -714802590);
    }

    @Override
    public int decodeBits(BitCodec codec) {
	return scratch.readIntField(codec, -234758587);
    }

    @Override
    public int lookupIndex(ScriptState scriptstate) {
	return scratch.readShortIndexed(scriptstate, (short) 753);
    }

    public int slotTotal(int i, int dummy) {
	try {
	    return slots[i].totalValue(1506162792);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.b(").append
					     (')').toString());
	}
    }

    /**
     * Pops an int key and a string. When the string equals the shared default's text, any existing
     * override for that key is cleared, so the actor ends up with no override rather than a copy
     * of the default.
     */
    static final void checkNamedValue(Actor actor, Flags flags,
				      ScriptState3 frame, int i) {
	try {
	    int key
		= frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
	    String string
		= ((String) frame.objStack[(frame.objSp -= 815084649)
					   * -15492135]);
	    // Only keep an override when it differs from the shared default
	    if (!(EntityDefinition.sharedBuffer.get
		      (key,
		       (byte) 16).text.equals
		  (string)))
		actor.setOverrideText(key, string, 1059749519);
	    else
		actor.clearOverrideText(key, -1811695402);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.fq(").append
					     (')').toString());
	}
    }

    /**
     * Pops an id, finds its Actor with BitUtil.lookupEntry and writes that actor's displayValue,
     * read through its multiplier, to the int stack.
     */
    static final void pushFlagValue(ScriptState3 frame, byte b) {
	try {
	    Actor actor
		= (BitUtil.lookupEntry
		   (frame.intStack[(frame.intSp -= -1276300559) * 1459453457],
		    -1938938359));
	    frame.intStack
		[(frame.intSp -= 1276300559) * 1459453457 - 1]
		= actor.displayValue * -37316445;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.sb(").append
					     (')').toString());
	}
    }

    /**
     * Pops one string; when ColorLookup.matchSuffix reports a match its last character is dropped
     * (six characters become five) before Renderer2.formatLabel builds hook132, and labelUpdated
     * marks the change.
     */
    static final void setLabelText(Actor actor, Flags flags, ScriptState3 frame,
				   byte b) {
	try {
	    String string
		= ((String) frame.objStack[(frame.objSp -= 815084649)
					   * -15492135]);
	    if (ColorLookup.matchSuffix(string, frame, (byte) 103) != null)
		string = string.substring(0, string.length() - 1);
	    actor.hook132 = Renderer2.formatLabel(string, frame, (byte) -121);
	    actor.labelUpdated = true;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.ln(").append
					     (')').toString());
	}
    }

    /**
     * Pops one string and hands it to ConfigSlot.addFriend with false; the int stack is untouched.
     */
    static final void preloadString(ScriptState3 frame, short i) {
	try {
	    String string
		= ((String) frame.objStack[(frame.objSp -= 815084649)
					   * -15492135]);
	    ConfigSlot.addFriend(string, false, -127510618);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.xi(").append
					     (')').toString());
	}
    }

    /**
     * Ignores i. With no session state the mode stays 0 and the uncapped branch runs.
     */
    static void layoutViewport(int i) {
	try {
	    int mode = 0;
	    if (null != InterfaceHandler.sessionState)
		mode
		    = InterfaceHandler.sessionState.cursorSettings.getStateValue(-1931688063);
	    // Fixed-size modes cap the viewport and center it horizontally
	    if (mode == 2) {
		// If CacheRecord.sharedOffset reads as 1280 through its multiplier, width is capped at 800
		// and viewportX is set from (1280 - 800) / 2 = 240; at 700 the width stays 700 and the
		// offset is 0.
		int width = (CacheRecord.sharedOffset * 1522695717
			     > 800) ? 800
			    : (1522695717
			       * CacheRecord.sharedOffset);
		int height = ((DisplayMode.counter
			      * 1924378007
			      > 600)
			     ? 600
			     : (1924378007
				* DisplayMode.counter));
		ScaleFloatSource.pendingCount = width * -929386525;
		client.viewportX
		    = (7531829
		       * ((1522695717 * CacheRecord.sharedOffset
			   - width)
			  / 2));
		RecordDefinition.counter = height * 512215091;
		client.offsetY = 0;
	    } else if (mode == 1) {
		// Same as mode 2 with a 1024 by 768 cap; a reading of 1280 gives width 1024 and offset
		// 128.
		int width = ((1522695717 * CacheRecord.sharedOffset
			      > 1024)
			     ? 1024
			     : (CacheRecord.sharedOffset
				* 1522695717));
		int height = ((DisplayMode.counter * 1924378007
			      > 768)
			     ? 768
			     : (DisplayMode.counter
				* 1924378007));
		ScaleFloatSource.pendingCount = (width * -929386525);
		client.viewportX
		    = ((1522695717 * CacheRecord.sharedOffset
			- width)
		       / 2) * 7531829;
		RecordDefinition.counter = height * 512215091;
		client.offsetY = 0;
	    } else {
		// Any other mode copies CacheRecord.sharedOffset and DisplayMode.counter through their own
		// multipliers with no cap and sets viewportX to 0; every branch sets offsetY to 0.
		ScaleFloatSource.pendingCount = (955459023
						 * CacheRecord.sharedOffset);
		client.viewportX = 0;
		RecordDefinition.counter = (DisplayMode.counter
					    * 1980402965);
		client.offsetY = 0;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapException(runtimeexception,
					     new StringBuilder().append
					     ("p.fs(").append
					     (')').toString());
	}
    }
}
