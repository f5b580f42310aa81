/*
 * Holds string-matching helpers and a few script operations that work on a ScriptState3's stacks.
 * The four match methods share one rule: when neither name starts with "#" they compare suffixes,
 * otherwise the full names must be equal. The other static methods read or write one stack slot
 * and pass the value on, and each wraps a RuntimeException with ErrorWrapper and a method tag
 * before rethrowing it.
 */
package unnamed;

public final class ScriptUtil {

	final static String PREFIX ="#";
	
	/**
	 * Example: ("ab", "x", "cd", "x") gives true because neither name starts with "#". ("#ab",
	 * "x", "ab", "x") gives false, since the prefix forces a full comparison of "#ab" with "ab".
	 */
	public static final boolean matchPrefixed(String first, String firstSuffix, String second, String secondSuffix) {
		// A null name never matches, whatever the suffixes are.
		if (first == null || null == second) {
			return false;
		} else if (!first.startsWith(PREFIX) && !second.startsWith(PREFIX)) {
			return firstSuffix.equals(secondSuffix);
		} else {
			return first.equals(second);
		}
	}

	/**
	 * Always throws an Error, and the handler only catches RuntimeException, so the Error
	 * propagates unwrapped.
	 */
	ScriptUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (String)("fo.<init>(" + ')'));
		}
	}

	/**
	 * Same rule as matchPrefixed.
	 */
	public static final boolean matchEntry(String first, String firstSuffix, String second, String secondSuffix) {
		if (first == null || null == second) {
			return false;
		} else if (!first.startsWith(PREFIX) && !second.startsWith(PREFIX)) {
			return firstSuffix.equals(secondSuffix);
		} else {
			return first.equals(second);
		}
	}

	public static final boolean matchLoose(String first, String firstSuffix, String second, String secondSuffix) {
		if (first == null || null == second) {
			return false;
		} else if (!first.startsWith(PREFIX) && !second.startsWith(PREFIX)) {
			return firstSuffix.equals(secondSuffix);
		} else {
			return first.equals(second);
		}
	}

	public static final boolean matchStrict(String first, String firstSuffix, String second, String secondSuffix) {
		if (first == null || null == second) {
			return false;
		} else if (!first.startsWith(PREFIX) && !second.startsWith(PREFIX)) {
			return firstSuffix.equals(secondSuffix);
		} else {
			return first.equals(second);
		}
	}

	static final void submitString(ScriptState3 state, int dummy) {
		try {
			// Moves objSp and hands the string at the resulting slot to ScriptOps13.submit.
			ScriptOps13.submit((String)state.objStack[(state.objSp -= 815084649) * -15492135], 1672505245);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (String)("fo.sc(" + ')'));
		}
	}

	static final void pushEntryValue(ScriptState3 state, short dummy) {
		try {
			int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// Pops one index and always pushes one value: the entry value only when
			// SessionInfo.pendingBuffers is set and the index is below the count, otherwise 0.
			if (null != SessionInfo.pendingBuffers && index < 1178628647 * BitFlag.serialCounter) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SessionInfo.pendingBuffers[index].rank;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (String)("fo.xk(" + ')'));
		}
	}

	static final void pushMapperIndex(ScriptState3 state, int dummy) {
		try {
			// Stores a value derived from state.mapper.maxSlot into the slot just below the
			// adjusted intSp.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 464628505 * state.mapper.maxSlot;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (String)("fo.zj(" + ')'));
		}
	}

	static final void sendText(ScriptState3 state, byte dummy) {
		try {
			String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			OutgoingPacket packet = PacketFactory.createSession(DataType.textPacket, client.connection.output, (byte) -38);
			// The length byte written is one more than the text's character count, and the string
			// follows it.
			packet.buffer.putByte(text.length() + 1, 2061583803);
			packet.buffer.writeString(text, 1104173320);
			client.connection.send(packet, 1013533810);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, (String)("fo.sl(" + ')'));
		}
	}
}
