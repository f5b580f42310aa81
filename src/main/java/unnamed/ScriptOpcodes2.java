/*
 * Holds twenty-six opcode constants with values from 1 to 29, together with static script handlers
 * that read and write a ScriptState3's stacks. It also has a runner that starts a client script
 * with one string and one int, and a bit helper. The handlers adjust and index intSp only through
 * fixed multipliers, never directly.
 */
package unnamed;

public class ScriptOpcodes2 {

	
	public static final int OP_11 = 11;
	public static final int OP_13 = 13;
	public static final int OP_14 = 14;
	public static final int OP_2 = 2;
	public static final int OP_24 = 24;
	public static final int OP_22 = 22;
	public static final int OP_27 = 27;
	public static final int OP_6 = 6;
	public static final int OP_20 = 20;
	public static final int OP_23 = 23;
	public static final int OP_29 = 29;
	public static final int OP_19 = 19;
	public static final int OP_28 = 28;
	public static final int OP_8 = 8;
	public static final int OP_3 = 3;
	public static final int OP_25 = 25;
	public static final int OP_17 = 17;
	public static final int OP_21 = 21;
	public static final int OP_10 = 10;
	public static final int OP_5 = 5;
	public static final int OP_26 = 26;
	public static final int OP_7 = 7;
	public static final int OP_16 = 16;
	public static final int OP_4 = 4;
	public static final int OP_1 = 1;
	public static final int OP_9 = 9;
	
	
	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ScriptOpcodes2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Uses the primary cursor when usePrimary is set and the secondary otherwise. It passes that
	 * cursor's node and table, with the state, to SlotMode.setPosition.
	 */
	static final void runInterfaceOpen(ScriptState3 state, byte dummy) {
		try {
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			SlotMode.setPosition(block.node, block.table, state, (short) -8664);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.io(").append(')').toString());
		}
	}
	
	/**
	 * Reads a type id from the int stack, loads its definition through
	 * CollisionCache.objectLoader, and writes back the definition's contrast scaled by 2086975387.
	 */
	static final void runTypeLookup(ScriptState3 state, byte dummy) {
		try {
			int typeId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The two intSp adjustments cancel, so the stack pointer ends where it started and the
			// result lands in the slot just below it.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = CollisionCache.objectLoader.loadDefinition(typeId, 2019290472).contrast * 2086975387;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.acd(").append(')').toString());
		}
	}
	
	/**
	 * Ignores the state and fires the OPEN page call, discarding its result and any failure.
	 */
	static final void runPlayerIdle(ScriptState3 state, int dummy) {
		try {
			PacketCode.OPEN.flushSilently(1819336986);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.aip(").append(')').toString());
		}
	}
	
	public static void pushScriptArgs(int scriptId, String text, int value, byte dummy) {
		try {
			ScriptDecoder script = ObjectType.loadModel(Archives.clientScripts, scriptId, -1, -1493756643);
			// A null script means nothing runs and no state is created.
			if (script != null) {
				ScriptState3 state = Flags2.createState(-1588399758);
				// Each array is sized from the script's counts. argStack and scratch need at least
				// one slot each for the index-0 writes below.
				state.scratch = new int[-898609943 * script.localCount];
				state.argStack = new String[script.argCount * -288902709];
				state.longStack = new long[2103578893 * script.maxStack];
				state.argStack[0] = text;
				state.scratch[0] = value;
				WorldSync.runScriptLoop(script, 200000, state, -1436074058);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.f(").append(')').toString());
		}
	}
	
	/**
	 * This reads two adjacent ints from the int stack. ClientState.localPlayer must be non-null here,
	 * but its definition may be null, in which case the call is skipped.
	 */
	static final void runBridgeCall(ScriptState3 state, int dummy) {
		try {
			state.intSp -= 1742366178;
			int first = state.intStack[state.intSp * 1459453457];
			int second = state.intStack[state.intSp * 1459453457 + 1];
			if (ClientState.localPlayer.definition != null) {
				ClientState.localPlayer.definition.setFrameIndex(first, second, (byte) 103);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.br(").append(')').toString());
		}
		
	}
	
	/**
	 * Smears value>>>1 so that mask has every bit below the value's highest set bit, then clears
	 * those bits, leaving only the highest one. For example, 22 (10110) gives mask 01111 and
	 * result 16. Zero returns 0, and a negative value returns Integer.MIN_VALUE.
	 */
	public static int highestOneBitClear(int value, int dummy) {
		try {
			int mask = value >>> 1;
			mask |= mask >>> 1;
			mask |= mask >>> 2;
			mask |= mask >>> 4;
			mask |= mask >>> 8;
			mask |= mask >>> 16;
			return value & ~mask;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lw.o(").append(')').toString());
		}
	}
	
}
