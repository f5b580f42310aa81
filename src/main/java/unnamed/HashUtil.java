/*
 * Holds twelve fixed HashUtil constants with ids 14 to 31. At class load it builds a 32-slot table
 * that finds a type by its id, filled from the array Definition3.buildFaceKinds returns. Static
 * helpers beside them create a NetChecker, hash a character sequence, and pop and push ints on a
 * ScriptState3 stack, where the stored pointer times 1459453457 gives the real depth. Each helper
 * rethrows a RuntimeException wrapped by ErrorWrapper with a short tag.
 */
package unnamed;

public class HashUtil {

	static final HashUtil viewType;

	public static final HashUtil listType;

	public static final HashUtil bankType;

	public static final HashUtil objectType;

	public static final HashUtil gameType;

	public static final HashUtil attackType;

	static final HashUtil frameType;

	public static final HashUtil jewelType;

	static final HashUtil itemType;

	static final HashUtil headerType;

	public static final HashUtil extraType;

	/**
	 * Declared with its initializer, so it runs before the static block and textType already
	 * exists when buildFaceKinds is called.
	 */
	public static final HashUtil textType = new HashUtil(14, 0);

	static final HashUtil[] typesById;

	static int counter;

	public final int id;

	/**
	 * The static block's factor -2064371787 undoes this multiplication, so a type built with 23 is
	 * filed at typesById[23].
	 */
	HashUtil(int id, int ignored) {
		try {
			this.id = -1145187 * id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lh.<init>(").append(')').toString());
		}
	}

	static {
		bankType = new HashUtil(15, -1);
		gameType = new HashUtil(16, -2);
		objectType = new HashUtil(19, -2);
		viewType = new HashUtil(23, 4);
		headerType = new HashUtil(24, -1);
		attackType = new HashUtil(26, 0);
		itemType = new HashUtil(27, 0);
		listType = new HashUtil(28, -2);
		extraType = new HashUtil(29, -2);
		jewelType = new HashUtil(30, -2);
		frameType = new HashUtil(31, 4);
		// The constants' ids all fit the 32 slots; a later type with a repeated id overwrites the
		// earlier one in the table.
		typesById = new HashUtil[32];
		HashUtil[] types = Definition3.buildFaceKinds(-434774016);

		// index every type by its decoded id
		for(int i = 0; i < types.length; ++i) {
			typesById[-2064371787 * types[i].id] = types[i];
		}
	}

	/**
	 * A fresh array on each call, not in id order; valuesCopy and valuesAlt return the same list
	 * in the same order.
	 */
	static HashUtil[] values() {
		return new HashUtil[]{
				attackType, gameType, headerType, textType,
				extraType, listType, bankType, viewType,
				itemType, objectType, jewelType, frameType
		};
	}

	static HashUtil[] valuesCopy() {
		return new HashUtil[]{
				attackType, gameType, headerType, textType,
				extraType, listType, bankType, viewType,
				itemType, objectType, jewelType, frameType
		};
	}

	static HashUtil[] valuesAlt() {
		return new HashUtil[]{
				attackType, gameType, headerType, textType,
				extraType, listType, bankType, viewType,
				itemType, objectType, jewelType, frameType
		};
	}

	public static NetChecker create(String host, int port, int flags) {
		try {
			NetChecker connector = new DefaultConfig();
			connector.host = host;
			connector.port = 810034657 * port;
			return connector;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lh.t(").append(')').toString());
		}
	}

	static void pushFieldLength(ScriptState3 state, int ignored) {
		try {
			// Pops one id and writes the length of that config's varpIds, or 0 when the array is
			// null, back into the same slot, so the depth is unchanged.
			DigestUtils config = OpFlags.renderer.lookupConfig(state.intStack[(state.intSp -= -1276300559) * 1459453457], (byte)-88);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = config.varpIds == null ? 0 : config.varpIds.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lh.s(").append(')').toString());
		}
	}

	public static int hashString(CharSequence string, int mod) {
		try {
			int length = string.length();
			int hash = 0;

			for(int i = 0; i < length; ++i) {
				// Shifting left by 5 and subtracting hash multiplies by 31, and overflow wraps
				// silently. Characters that map to bytes 1 and 2 give 1*31 + 2 = 33; an empty
				// sequence gives 0.
				hash = (hash << 5) - hash + SceneObjectDefinitionLite.toCp1252Byte(string.charAt(i), (byte)50);
			}

			return hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lh.x(").append(')').toString());
		}
	}

	static final void executeCommand(Actor actor, Flags flags, ScriptState3 state, short ignored) {
		try {
			// Subtracting 466065619 lowers the real depth by three, so slot, min and max are the
			// top three ints, deepest first; nothing is pushed back.
			state.intSp -= 466065619;
			int slot = state.intStack[state.intSp * 1459453457];
			int min = state.intStack[state.intSp * 1459453457 + 1];
			int max = state.intStack[state.intSp * 1459453457 + 2];
			// Other slots leave the actor alone, though the three ints are still consumed. The
			// short casts keep only the low 16 bits, so 70000 becomes 4464.
			if(slot >= 0 && slot < 5) {
				actor.setSlotValues(slot, (short)min, (short)max, 1632086195);
				Dispatcher2.refreshState(actor, (byte)-21);
				// Only an actor whose decoded childIndex is -1, with flags not dynamic, triggers
				// the send; the local update above runs either way.
				if(actor.childIndex * -908986573 == -1 && !flags.dynamic) {
					BuildChannel.sendWithValue(-1301034373 * actor.id, slot, 1684006444);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lh.go(").append(')').toString());
		}
	}
}
