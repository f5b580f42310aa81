/*
 * Defines six fixed instances with codes 0 to 5 and five alias names for them, and turns an
 * instance into an int id that is -1 for NONE and otherwise has bit 24 set. The same file holds
 * script helpers that pop operands from a ScriptState3 int stack, act on them and push results.
 */
package unnamed;

public class BlendMode2 {

	/**
	 * Holds the constructor's code times a constant; the id methods multiply it by a second
	 * constant before merging it with bit 24.
	 */
	final int value;

	static final BlendMode2 NONE;
	static final BlendMode2 WALL;
	static final BlendMode2 ROOF;
	static final BlendMode2 BRIDGE;
	static final BlendMode2 FLOOR;
	static final BlendMode2 SOLID;

	static {
		NONE = new BlendMode2(0);
		BRIDGE = new BlendMode2(3);
		FLOOR = new BlendMode2(4);
		WALL = new BlendMode2(1);
		ROOF = new BlendMode2(2);
		SOLID = new BlendMode2(5);
	}

	/**
	 * The mixer buses under the master (NONE): SceneContext makes them and routes the sound
	 * categories (PlayerSlot) into them by getId. The codes 1 to 5 are the ones above.
	 */
	static final BlendMode2 EFFECTS = WALL;
	static final BlendMode2 MUSIC = ROOF;
	static final BlendMode2 PRIORITY_MUSIC = BRIDGE;
	static final BlendMode2 SPEECH = FLOOR;
	static final BlendMode2 INTERFACE = SOLID;

	/** The bus id: -1 for the master, else bit 24 with the code (the tagged getFlagBitsChecked, ek.t). */
	int getId(int dummy) {
		return getFlagBitsChecked(dummy);
	}

	int computeFlagBits() {
		// NONE is tested by identity, so only the static NONE gives -1, and a separate instance
		// built with code 0 would get bit 24. computeFlagBits, getFlagBits and getFlagBitsChecked
		// all compute this same value.
		return NONE == this ? -1 : 16777216 | this.value * -567898845;
	}

	int getFlagBitsChecked(int dummy) {
		try {
			return NONE == this ? -1 : 16777216 | this.value * -567898845;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ek.t(" + ')');
		}
	}

	int getFlagBits() {
		return NONE == this ? -1 : 16777216 | this.value * -567898845;
	}

	BlendMode2(int code) {
		try {
			this.value = code * -300283253;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ek.<init>(" + ')');
		}
	}

	public static ScriptCommandConfig readVersion(ByteStream buffer, int dummy) {
		try {
			int version = buffer.readInt((byte) 83);
			return new ScriptCommandConfig(version);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ek.t(" + ')');
		}
	}

	/**
	 * The upper bits of the popped value pick the frameBuffers slot through packed >> 16, so
	 * 0x00030007 selects slot 3, while BitUtil.lookupEntry gets the whole value; a negative
	 * operand gives a negative index and fails through the wrapper.
	 */
	static final void popAndDispatch(ScriptState3 state, int dummy) {
		try {
			state.intSp -= -1276300559;
			int packed = state.intStack[1459453457 * state.intSp];
			LocDefinition.executeScriptOp(BitUtil.lookupEntry(packed, -1695549759), LookupTables.frameBuffers[packed >> 16], state, -1867547879);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ek.gl(" + ')');
		}
	}

	/**
	 * Pops a definition id, loads it through CollisionCache.objectLoader and pushes 1 when isSmall
	 * is set, else 0; the two pointer updates cancel, so the pointer ends where it started.
	 */
	static final void pushBooleanFlag(ScriptState3 state, int dummy) {
		try {
			state.intSp -= -1276300559;
			int index = state.intStack[1459453457 * state.intSp];
			ObjectDefinition6 def = CollisionCache.objectLoader.loadDefinition(index, -1671113358);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = def.isSmall ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ek.adt(" + ')');
		}
	}

	/**
	 * Pushes a whole number from 0 to limit inclusive: with limit 5, Math.random() times 6
	 * truncates to 0 through 5. A limit of -1 always gives 0, and Integer.MAX_VALUE makes limit +
	 * 1 wrap to a negative factor.
	 */
	static final void pushRandom(ScriptState3 state, int dummy) {
		try {
			state.intSp -= -1276300559;
			int limit = state.intStack[1459453457 * state.intSp];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int)(Math.random() * (limit + 1));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ek.aaf(" + ')');
		}
	}

}
