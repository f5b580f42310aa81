/*
 * Seven fixed opcode kinds, each with an id that the ScriptState decoders switch on and a value
 * that getId and getOrdinalFor return. The static block builds the kinds, and allValues lists
 * them. The file also holds static script handlers that work on the ScriptState3 stacks. One
 * queues a server command from two strings and a flag, one pushes a world name or an empty string,
 * and one returns a URL built from a "www" prefix.
 */
package unnamed;

public class OpcodeKind implements Indexable {

	/**
	 * The id is stored scaled by -667402163, and ScriptState reads it as 1013774469 * id.
	 */
	final int id; // -667402163*
	/**
	 * The value is stored scaled by -838228959, and both getters read it back through 1372512225 *
	 * value, so any new read must use that same factor.
	 */
	final int value; // -838228959*
	static final OpcodeKind PUSH_INT;
	static final OpcodeKind CALL;
	static final OpcodeKind LOAD;
	static final OpcodeKind NOP;
	static final OpcodeKind RETURN;
	static final OpcodeKind PUSH_STRING;
	static final OpcodeKind JUMP;

	@Override
	public int getOrdinalFor(int dummy) {
		try {
			return 1372512225 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cx.b(" + ')');
		}
	}

	OpcodeKind(int id, int value) {
		try {
			this.id = id * -667402163;
			this.value = value * -838228959;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cx.<init>(" + ')');
		}
	}

	static OpcodeKind[] allValues() {
		// This order differs from both the declaration order and the static block, so a caller
		// indexing this array finds RETURN before NOP.
		return new OpcodeKind[]{PUSH_INT, CALL, LOAD, RETURN, NOP, PUSH_STRING, JUMP};
	}

	@Override
	public int getId() {
		return this.value * 1372512225;
	}

	static final void sendPrivateMessage(ScriptState3 frame, int dummy) {
		try {
			// Moves the object stack pointer back by two slots, since 1630169298 is twice the
			// one-slot step 815084649 used by pushes. The first string sits in the lower slot.
			frame.objSp -= 1630169298;
			String first = (String) (frame.objStack[frame.objSp * -15492135]);
			String second = (String) (frame.objStack[-15492135 * frame.objSp + 1]);
			String third = "";
			// An int argument equal to 1 sets the flag. The third string is always empty.
			boolean flag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
			ModelLoader.queueServerCommand(first, second, third, flag, false, -1362902934);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cx.ahm(" + ')');
		}
	}

	public static String getWebsiteUrl(byte dummy) {
		try {
			return ServerType.buildServerUrl("www", false, 784757208);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cx.mq(" + ')');
		}
	}

	static final void getWorldName(ScriptState3 frame, byte dummy) {
		try {
			int entryIndex = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// Pushes the buffer's name only when the array exists and the index is below the
			// decoded serialCounter. Otherwise it pushes an empty string, so the object stack
			// grows by exactly one slot either way.
			if (null != SessionInfo.pendingBuffers && entryIndex < 1178628647 * BitFlag.serialCounter) {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = SessionInfo.pendingBuffers[entryIndex].name;
			} else {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "cx.yf(" + ')');
		}
	}

	static {
		// Arguments are (id, value). For example, JUMP gets id 2, which is the id that
		// ScriptState's decoders treat as a mode change, and value 4.
		NOP = new OpcodeKind(0, 2);
		PUSH_INT = new OpcodeKind(6, 3);
		JUMP = new OpcodeKind(2, 4);
		CALL = new OpcodeKind(1, 5);
		RETURN = new OpcodeKind(5, 6);
		PUSH_STRING = new OpcodeKind(4, 7);
		LOAD = new OpcodeKind(3, 1);
	}
}
