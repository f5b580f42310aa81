/*
 * Holds one encoded level in the inherited state field and reports limits, costs and availability
 * from two inputs: whether the handler storage is ClientMode.NORMAL, and one accessibility
 * setting. Every setter encodes the level with one multiplier and every getter decodes it with the
 * paired one, so the two must change together. The normalize and clamp methods force the level to
 * 1 outside NORMAL mode, and otherwise replace any level other than 0 or 1 with computeNext, which
 * is 1.
 */
package unnamed;

public class LevelOption extends ModeTask {

	public static final int STATE_ENABLED = 1;

	public static final int STATE_DISABLED = 0;

	/**
	 * Fallback level used by the normalize and clamp methods; fixed at 1.
	 */
	@Override
	int computeNext(int dummy) {
		try{
			return 1;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.t(" + ')');
		}
	}

	/**
	 * True only when the handler storage is ClientMode.NORMAL; isOpen gives the same answer
	 * without the exception wrapper.
	 */
	public boolean isEnabled(int dummy) {
		try{
			if(handler.getStorage(995092722) == ClientMode.NORMAL) {
				return true;
			}
			return false;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.e(" + ')');
		}
	}

    @Override
	public int isAllowed(int level) {
        // Returns 3 when the handler storage is not ClientMode.NORMAL. Otherwise it returns 2
        // for a nonzero level unless the accessibility setting is 1, and 1 in all other cases.
        // Example: level 1 with setting 0 gives 2, level 1 with setting 1 gives 1, level 0 gives
        // 1.
        if(handler.getStorage(371093887) == ClientMode.NORMAL) {
            return 0 != level && handler.accessibilitySettings.getValue(1993673572) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

	public boolean isOpen() {
		if(handler.getStorage(-1496864850) == ClientMode.NORMAL) {
			return true;
		}
		return false;
	}

	public LevelOption(int ranks, ClientSettings settings) {
		super(ranks, settings);
		try{
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.<init>(" + ')');
		}
	}

	public LevelOption(ClientSettings settings) {
		super(settings);
		try{
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.<init>(" + ')');
		}
	}

	/**
	 * Decodes state with the read multiplier; getLevelAt and getLevelN return the same value.
	 */
	public int getLevel() {
		return 2098764593 * state;
	}

	/**
	 * Encodes the level with the write multiplier; setRank, setLimit, setState and setMode store
	 * it the same way, so they are interchangeable.
	 */
	@Override
	void setStateOnly(int level) {
		state = (-1812931119 * level);
	}

	public int getLevelAt(int dummy) {
		try{
			return 2098764593 * state;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.d(" + ')');
		}
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	void setRank(int level) {
		state = (-1812931119 * level);
	}

    /**
     * Same three-way result as isAllowed; getWeight, getCost and canCombine repeat it.
     */
    @Override
	public int getLimit(int level) {
        if(handler.getStorage(-1176667238) == ClientMode.NORMAL) {
            return 0 != level && handler.accessibilitySettings.getValue(1993673572) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

    @Override
	public int getWeight(int level) {
        if(handler.getStorage(-1824137105) == ClientMode.NORMAL) {
            return 0 != level && handler.accessibilitySettings.getValue(1993673572) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

    @Override
	public int getCost(int level) {
        if(handler.getStorage(721584458) == ClientMode.NORMAL) {
            return 0 != level && handler.accessibilitySettings.getValue(1993673572) != 1 ? 2 : 1;
        } else {
            return 3;
        }
    }

	@Override
	public int canCombine(int level, int dummy) {
		try{
			if(handler.getStorage(1459927021) == ClientMode.NORMAL) {
				if(!(0 != level && handler.accessibilitySettings.getValue(1993673572) != 1)) return 1;
				return 2;
			} else {
				return 3;
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.b(" + ')');
		}
	}

	/**
	 * Example: in NORMAL mode a level of 5 fails the 0-or-1 test and becomes 1, while 0 stays 0.
	 * Outside NORMAL mode state first gets the encoded level 1, and the second step can only store
	 * that same value again, so it ends as level 1.
	 */
	public void normalizeLevel() {
		// Outside NORMAL mode, store the same value setState(1) would write.
		if(handler.getStorage(-926849449) != ClientMode.NORMAL) {
			state = -1812931119;
		}
		if(0 != 2098764593 * state && 2098764593 * state != 1) {
			state = -1812931119 * computeNext(467263763);
		}
	}

	@Override
	void setLimit(int limit) {
		state = limit * -1812931119;
	}

	@Override
	void setState(int level, int arg) {
		try{
			state = level * -1812931119;
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.o(" + ')');
		}
	}

	/**
	 * Same steps as normalizeLevel; clampLevel repeats them inside the exception wrapper.
	 */
	public void normalizeLevelM() {
		if(handler.getStorage(1239316105) != ClientMode.NORMAL) {
			state = -1812931119;
		}
		if(0 != 2098764593 * state && 2098764593 * state != 1) {
			state = -1812931119 * computeNext(1458459285);
		}
	}

	public void clampLevel(int dummy) {
		try{
			if(handler.getStorage(-760160555) != ClientMode.NORMAL) {
				state = -1812931119;
			}
			if(0 != 2098764593 * state && 2098764593 * state != 1) {
				state = -1812931119 * computeNext(1447636550);
			}
		}
		catch(RuntimeException e){
			throw ErrorWrapper.wrapException(e, "ahl.q(" + ')');
		}
	}

	@Override
	void setMode(int level) {
		state = -1812931119 * level;
	}

	public int getLevelN() {
		return 2098764593 * state;
	}

}
