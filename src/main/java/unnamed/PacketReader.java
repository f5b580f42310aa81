/*
 * Reads little-endian 16-bit values and length-prefixed strings from a byte array by advancing a
 * single cursor that every read method shares, so calls must follow the order of the data. A
 * string's short length prefix of -1 means null, and a length above 256 raises OversizeException.
 * String bytes are decoded with the platform default charset. The class also carries static script
 * handlers that set session options, relocate an entity, build the opcode table and reset client
 * state.
 */
package unnamed;

public class PacketReader {

	/**
	 * The source bytes; a read past the end throws ArrayIndexOutOfBoundsException.
	 */
	byte[] buffer;

	// stored multiplied by 1736849283; multiplying by 700190507 gives the real offset
	int cursor;

	static ViewMetrics configStore;

	/**
	 * readShortLe sign-extends, so the bytes FF FF give -1 and return null after consuming only
	 * the two length bytes. A length from 0 to 256 copies that many bytes and moves the cursor
	 * past them.
	 */
	String readString(int dummy) {
		try {
			int length = this.readShortLe((byte) 84);
			String value;
			if (length == -1) {
				value = null;
			} else if (length > 256) {
				throw new OversizeException();
			} else {
				value = new String(this.buffer, 700190507 * this.cursor, length);
				this.cursor += length * 1736849283;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.b(" + ')');
		}
	}

	/**
	 * Advances the cursor before each byte and reads the byte just passed, taking the low byte
	 * first. The short accumulator makes the result signed: bytes 34 12 give 4660, while bytes 00
	 * 80 give -32768.
	 */
	int readShortLe(byte dummy) {
		try {
			short value = 0;
			for (int index = 0; index < 2; ++index) {
				value |= (this.buffer[(this.cursor += 1736849283) * 700190507 - 1] & 255) << 8 * index;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.t(" + ')');
		}
	}

	// readShortLe (fc.t, this class's one int (byte) reader) under the name that VersionFlags'
	// first-commit lines call: the format this reader serves holds only little-endian shorts and
	// strings, and the class has no byte reader.
	int readUnsignedByte(byte dummy) {
		return this.readShortLe(dummy);
	}

	/**
	 * Same as readString, but without the exception wrapping.
	 */
	String readStringValue() {
		int length = this.readShortLe((byte) 85);
		String value;
		if (length == -1) {
			value = null;
		} else if (length > 256) {
			throw new OversizeException();
		} else {
			value = new String(this.buffer, 700190507 * this.cursor, length);
			this.cursor += length * 1736849283;
		}

		return value;
	}

	/**
	 * Returns the same signed value as readShortLe, so FF FF reads as -1 here as well.
	 */
	int readShort() {
		short value = 0;
		for (int index = 0; index < 2; ++index) {
			value |= (this.buffer[(this.cursor += 1736849283) * 700190507 - 1] & 255) << 8 * index;
		}

		return value;
	}

	/**
	 * Also returns the signed value, so bytes 00 80 give -32768.
	 */
	int readUnsignedShort() {
		short value = 0;
		for (int index = 0; index < 2; ++index) {
			value |= (this.buffer[(this.cursor += 1736849283) * 700190507 - 1] & 255) << 8 * index;
		}

		return value;
	}

	/**
	 * Starts at the first byte. The array is stored as given and not copied, so later changes to
	 * it show up in later reads.
	 */
	PacketReader(byte[] buffer) {
		try {
			this.buffer = buffer;
			this.cursor = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.<init>(" + ')');
		}
	}

	/**
	 * Same as readString, but without the exception wrapping.
	 */
	String readStringOrNull() {
		int length = this.readShortLe((byte) 8);
		String value;
		if (length == -1) {
			value = null;
		} else if (length > 256) {
			throw new OversizeException();
		} else {
			value = new String(this.buffer, 700190507 * this.cursor, length);
			this.cursor += length * 1736849283;
		}

		return value;
	}

	/**
	 * Pops an int and stores keybindExtra as 1 only when that int equals 1, so any other value,
	 * such as 2, stores 0. It then saves session data and clears clientInfoSent.
	 */
	static final void closeInterface(ScriptState3 frame, int dummy) {
		try {
			InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.keybindExtra, frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1 ? 1 : 0, -2107924438);
			ClientState2.storeSessionData((byte) 106);
			client.clientInfoSent = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.anl(" + ')');
		}
	}

	/**
	 * Pops a Material from the object stack. For any account type other than NONE it throws, and
	 * the catch wraps that error; otherwise it sets the entity's location and sets
	 * client.locationChanged.
	 */
	static final void queueWidgetAction(ScriptState3 frame, byte dummy) {
		try {
			Material material = (Material) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			if (MiscUtil.spriteCache.getAccountType((byte) 94) != AccountType.NONE) {
				throw new RuntimeException();
			} else {
				((PositionedEntity) MiscUtil.spriteCache.getEntity(-1412003484)).setLocationChecked(material, 2012930636);
				client.locationChanged = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.ajv(" + ')');
		}
	}

	/**
	 * Returns a new array of OP_0 through OP_177, which is 178 entries, so each constant's
	 * position equals its number.
	 */
	public static OpCode[] buildTypeArray(int dummy) {
		try {
			return new OpCode[] { OpCode.OP_0, OpCode.OP_1, OpCode.OP_2, OpCode.OP_3, OpCode.OP_4, OpCode.OP_5, OpCode.OP_6, OpCode.OP_7, OpCode.OP_8, OpCode.OP_9, OpCode.OP_10, OpCode.OP_11, OpCode.OP_12, OpCode.OP_13, OpCode.OP_14, OpCode.OP_15, OpCode.OP_16, OpCode.OP_17, OpCode.OP_18, OpCode.OP_19, OpCode.OP_20, OpCode.OP_21, OpCode.OP_22, OpCode.OP_23, OpCode.OP_24, OpCode.OP_25, OpCode.OP_26, OpCode.OP_27, OpCode.OP_28, OpCode.OP_29, OpCode.OP_30, OpCode.OP_31, OpCode.OP_32, OpCode.OP_33, OpCode.OP_34, OpCode.OP_35, OpCode.OP_36, OpCode.OP_37, OpCode.OP_38, OpCode.OP_39, OpCode.OP_40, OpCode.OP_41, OpCode.OP_42, OpCode.OP_43, OpCode.OP_44, OpCode.OP_45, OpCode.OP_46, OpCode.OP_47, OpCode.OP_48, OpCode.OP_49, OpCode.OP_50, OpCode.OP_51, OpCode.OP_52, OpCode.OP_53, OpCode.OP_54, OpCode.OP_55, OpCode.OP_56, OpCode.OP_57, OpCode.OP_58, OpCode.OP_59, OpCode.OP_60, OpCode.OP_61, OpCode.OP_62, OpCode.OP_63, OpCode.OP_64, OpCode.OP_65, OpCode.OP_66, OpCode.OP_67, OpCode.OP_68, OpCode.OP_69, OpCode.OP_70, OpCode.OP_71, OpCode.OP_72, OpCode.OP_73, OpCode.OP_74, OpCode.OP_75, OpCode.OP_76, OpCode.OP_77, OpCode.OP_78, OpCode.OP_79, OpCode.OP_80, OpCode.OP_81, OpCode.OP_82, OpCode.OP_83, OpCode.OP_84, OpCode.OP_85, OpCode.OP_86, OpCode.OP_87, OpCode.OP_88, OpCode.OP_89, OpCode.OP_90, OpCode.OP_91, OpCode.OP_92, OpCode.OP_93, OpCode.OP_94, OpCode.OP_95, OpCode.OP_96, OpCode.OP_97, OpCode.OP_98, OpCode.OP_99, OpCode.OP_100, OpCode.OP_101, OpCode.OP_102, OpCode.OP_103, OpCode.OP_104, OpCode.OP_105, OpCode.OP_106, OpCode.OP_107, OpCode.OP_108, OpCode.OP_109, OpCode.OP_110, OpCode.OP_111, OpCode.OP_112, OpCode.OP_113, OpCode.OP_114, OpCode.OP_115, OpCode.OP_116, OpCode.OP_117, OpCode.OP_118, OpCode.OP_119, OpCode.OP_120, OpCode.OP_121, OpCode.OP_122, OpCode.OP_123, OpCode.OP_124, OpCode.OP_125, OpCode.OP_126, OpCode.OP_127, OpCode.OP_128, OpCode.OP_129, OpCode.OP_130, OpCode.OP_131, OpCode.OP_132, OpCode.OP_133, OpCode.OP_134, OpCode.OP_135, OpCode.OP_136, OpCode.OP_137, OpCode.OP_138, OpCode.OP_139, OpCode.OP_140, OpCode.OP_141, OpCode.OP_142, OpCode.OP_143, OpCode.OP_144, OpCode.OP_145, OpCode.OP_146, OpCode.OP_147, OpCode.OP_148, OpCode.OP_149, OpCode.OP_150, OpCode.OP_151, OpCode.OP_152, OpCode.OP_153, OpCode.OP_154, OpCode.OP_155, OpCode.OP_156, OpCode.OP_157, OpCode.OP_158, OpCode.OP_159, OpCode.OP_160, OpCode.OP_161, OpCode.OP_162, OpCode.OP_163, OpCode.OP_164, OpCode.OP_165, OpCode.OP_166, OpCode.OP_167, OpCode.OP_168, OpCode.OP_169, OpCode.OP_170, OpCode.OP_171, OpCode.OP_172, OpCode.OP_173, OpCode.OP_174, OpCode.OP_175, OpCode.OP_176, OpCode.OP_177 };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.t(" + ')');
		}
	}

	/**
	 * Sets camera paths, counters and focus to fixed values and stores the given mode into
	 * Input.sceneMode. OutgoingMessage.timeStamp is zeroed unless that mode, read back through its
	 * multiplier, equals 5.
	 */
	public static final void resetClientState(int mode, int dummy) {
		try {
			// This clears the first five flags, so shakeEnabled must hold at least five entries.
			for (int index = 0; index < 5; ++index) {
				client.shakeEnabled[index] = false;
			}

			client.cameraPositionPath = -593634909;
			client.cameraTargetPath = -1573161015;
			IntArrayCondition.instanceCount = 0;
			PingWorker.sequence = 0;
			ArchiveIndex.instanceCount = 2089481311;
			Clock2.focusX = 1310499485;
			Input.sceneMode = mode * 1060281943;
			if (5 != Input.sceneMode * -1887752857) {
				OutgoingMessage.timeStamp = 0L;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.gw(" + ')');
		}
	}

	/**
	 * Forwards to PositionOp.focusCamera with the third argument fixed at true.
	 */
	public static final void pushEvent(TileGridBase grid, int index, boolean flag, int dummy) {
		try {
			PositionOp.focusCamera(grid, index, true, flag, (short) 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fc.iq(" + ')');
		}
	}
}
