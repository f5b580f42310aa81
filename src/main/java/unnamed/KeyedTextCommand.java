/*
 * Handles an opcode that carries an optional long key and a nullable string. The three read hooks
 * parse the key and name, and the four apply hooks pass them to EntryTable.addExtraChecked. The
 * static pushBoolean separately pushes 1 or 0 onto the script int stack, depending on whether the
 * session's cursor settings are valid.
 */
package unnamed;

public class KeyedTextCommand extends AbstractOpcodeHandler {

	String name;
	long key;
	final ScriptLoader loader;
	static Sprite sharedCache;

	KeyedTextCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
			// Default key, which stays in place when the stream marks the key as absent.
			key = 8756804673472297769L;
			name = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alp.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			// A first byte of 255 means there is no key, so the old key is kept; any other byte is
			// stepped back over and read as the first byte of the long.
			if (buffer.readUnsignedByte((byte) -1) != 255) {
				buffer.position -= -1923831935;
				key = buffer.readLongBE(-1481658119)
						* -8756804673472297769L;
			}
			// The name is read in both cases, so the stream stays aligned whether or not a key was
			// present.
			name = buffer.readNullableString2(107541782);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alp.t("
					+ ')');
		}
	}

	@Override
	void handleOpcodeO(ByteStream buffer) {
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			key = buffer.readLongBE(-1481658119)
					* -8756804673472297769L;
		}
		name = buffer.readNullableString2(107541782);
	}

	@Override
	void handleOpcodeG(ByteStream buffer) {
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			key = buffer.readLongBE(-1481658119)
					* -8756804673472297769L;
		}
		name = buffer.readNullableString2(107541782);
	}

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			// The stored key is multiplied by this constant before the table receives it, and the
			// four apply hooks use the same call.
			table.addExtraChecked(key * -5252319800772317465L, name, 37582769);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alp.b("
					+ ')');
		}
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.addExtraChecked(key * -5252319800772317465L, name, 37582769);
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.addExtraChecked(key * -5252319800772317465L, name, 37582769);
	}

	@Override
	void handleOpcodeA(EntryTable table) {
		table.addExtraChecked(key * -5252319800772317465L, name, 37582769);
	}

	static final void pushBoolean(ScriptState3 state, byte dummy) {
		try {
			// Pushes 1 when cursorSettings.isValid returns true and 0 otherwise, moving intSp
			// once.
			state.intStack[((state.intSp -= 1276300559) * 1459453457) - 1] = InterfaceHandler.sessionState.cursorSettings
					.isValid(-556296983) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "alp.atn("
					+ ')');
		}
	}
}
