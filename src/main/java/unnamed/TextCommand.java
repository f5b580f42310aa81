/*
 * Handles an opcode that carries an optional long and a nullable string. The three read hooks
 * parse both into value and text, and the four apply hooks pass them to EntryTable.addText with a
 * fixed 0 argument. If the long is absent, value keeps whatever it held before: the constructor
 * default, or the last value read.
 */
package unnamed;

public class TextCommand extends AbstractOpcodeHandler {

	long value;
	String text;
	final ScriptLoader loader;

	@Override
	void handleOpcodeA(EntryTable table) {
		// The stored value is multiplied by this constant before addText gets it, and the four
		// apply hooks make the same call.
		table.addText(value * 6776923541696698341L, text, 0, 616065354);
	}

	@Override
	void handleOpcodeT(ByteStream buffer, int version) {
		try {
			// A 255 marker means no value follows; otherwise re-read the byte as part of the long
			if (buffer.readUnsignedByte((byte) -1) != 255) {
				// Moves the position back over the marker byte, so the following readLongBE
				// includes it.
				buffer.position -= -1923831935;
				value = buffer.readLongBE(-1481658119)
						* -1428349763534189075L;
			}
			// The text is read whether or not a long came first, which keeps the stream aligned.
			text = buffer.readNullableString2(107541782);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aln.t("
					+ ')');
		}
	}

	@Override
	void handleOpcodeB(EntryTable table, int version) {
		try {
			table.addText(value * 6776923541696698341L, text, 0,
					616065354);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aln.b("
					+ ')');
		}
	}

	@Override
	void handleOpcodeG(ByteStream buffer) {
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			value = buffer.readLongBE(-1481658119)
					* -1428349763534189075L;
		}
		text = buffer.readNullableString2(107541782);
	}

	@Override
	void handleOpcodeO(ByteStream buffer) {
		if (buffer.readUnsignedByte((byte) -1) != 255) {
			buffer.position -= -1923831935;
			value = buffer.readLongBE(-1481658119)
					* -1428349763534189075L;
		}
		text = buffer.readNullableString2(107541782);
	}

	@Override
	void handleOpcodeV(EntryTable table) {
		table.addText(value * 6776923541696698341L, text, 0, 616065354);
	}

	TextCommand(ScriptLoader scriptLoader) {
		try {
			loader = scriptLoader;
			// Default value, which stays in place when the stream's marker says there is no long.
			value = 1428349763534189075L;
			text = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aln.<init>("
					+ ')');
		}
	}

	@Override
	void handleOpcodeH(EntryTable table) {
		table.addText(value * 6776923541696698341L, text, 0, 616065354);
	}
}
