/*
 * Holds one Matcher decoded from the archive file keyed by ServerType.KIND_8, and also holds
 * static helpers used by the script interpreter and session code. The constructor reads that file
 * and runs the opcode loop of readFieldsChecked. Opcode 1 decodes a Matcher through
 * OpCode.decodeMatcher, and a later opcode 1 replaces the earlier result. The script handlers take
 * operands from a ScriptState3's stacks and write results back, and getActiveTab picks the current
 * client session from the game state.
 */
package unnamed;

public class Sessions {
	public Matcher definition;
	
	/**
	 * readFields and readFieldsUnchecked run the same loop without exception wrapping. Opcodes
	 * other than 0 and 1 read nothing, so the next byte is read as another opcode.
	 */
	void readFields(ByteStream fd) {
		int opcode;
		while (true) {
			opcode = fd.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				break;
			}
			if (1 == opcode) {
				this.definition = OpCode.decodeMatcher(fd, (byte) 14);
			}
		}
	}
	
	void readFieldsChecked(ByteStream fd, byte i) {
		try {
			int opcode;
			while (true) {
				opcode = fd.readUnsignedByte((byte) -1);
				
				if (opcode == 0) {
					break;
				}
				if (1 == opcode) {
					this.definition = OpCode.decodeMatcher(fd, (byte) -2);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.t(" + ')');
		}
	}
	
	void readFieldsUnchecked(ByteStream fd) {
		int opcode;
		while (true) {
			opcode = fd.readUnsignedByte((byte) -1);
			if (opcode == 0) {
				break;
			}
			if (1 == opcode) {
				this.definition = OpCode.decodeMatcher(fd, (byte) -81);
			}
		}
	}
	
	
	public Sessions(Archive index) {
		try {
			byte[] dat = index.getSingleFile(1637293001 * ServerType.KIND_8.code, -172034745);
			ByteStream fd = new ByteStream(dat);
			this.readFieldsChecked(fd, (byte) 82);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.<init>(" + ')');
		}
	}
	
	
	/**
	 * Converts the top int to its decimal text and puts it on the object stack; for example, -42
	 * becomes "-42".
	 */
	static final void pushIntToString(ScriptState3 state, int i) {
		try {
			int value = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = Integer.toString(value);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.abh(" + ')');
		}
	}
	
	
	/**
	 * Builds a new seven-element array on each call, so a caller that changes it does not affect
	 * later calls.
	 */
	static OpcodeKind[] getValueTypes(int i) {
		try {
			return (new OpcodeKind[]{
					OpcodeKind.PUSH_INT,
					OpcodeKind.CALL,
					OpcodeKind.LOAD,
					OpcodeKind.RETURN,
					OpcodeKind.NOP,
					OpcodeKind.PUSH_STRING,
					OpcodeKind.JUMP
			});
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.t(" + ')');
		}
	}
	
	
	/**
	 * Reads an unsigned short id and resolves its model through OpFlags.textureCache at once, so
	 * that cache must be ready before any entry is read.
	 */
	public static ScriptHandler readEntry(ByteStream fd, byte i) {
		try {
			ScriptHandler modelentrybundle = new ScriptHandler();
			modelentrybundle.id = (502571139 * fd.readUnsignedShort(-1889040551));
			modelentrybundle.model = (OpFlags.textureCache.get(modelentrybundle.id * 1760603691, (short) 29815));
			return modelentrybundle;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.t(" + ')');
		}
	}
	
	
	static final void appendChar(ScriptState3 state, int i) {
		try {
			String baseString = ((String) state.objStack[(state.objSp -= 815084649) * -15492135]);
			
			int appendChar = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			
			// The value -1 is refused with an exception, which is wrapped below. Any other value
			// is cast to char, keeping its low 16 bits, so both 65 and 65601 append 'A'.
			if (-1 == appendChar) {
				throw new RuntimeException("");
			}
			
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = baseString + (char) appendChar;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.abu(" + ')');
		}
	}
	
	
	/**
	 * Returns client.mainConnection when the game state reads as 0 or when
	 * ParticleType.isSpecialKind accepts it, and client.connection for any other state.
	 */
	public static Session getActiveTab(byte i) {
		try {
			if (!ParticleType.isSpecialKind(999126357 * client.gameState, 349878196) && 0 != 999126357 * client.gameState) {
				return client.connection;
			}
			return client.mainConnection;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.en(" + ')');
		}
	}

	/** getActiveTab (tj.en) under the name that the session checks' first-commit lines call (CanvasMode, DefinitionCache, InterfaceHandler). */
	public static Session current(byte i) {
		return getActiveTab(i);
	}

	/** getActiveTab (tj.en) under the name that DirtyEntryTracker's first-commit lines call. */
	public static Session getSession(byte i) {
		return getActiveTab(i);
	}
	
	
	static final void tickFlaggedWidgets(int i) {
		try {
			for (SceneResetter flagentry : (Iterable<SceneResetter>) client.tileEffects) {
				AnimatedEntity flaggable = flagentry.owner;
				// Every entity's animation advances one tick before the end check. Entities whose
				// animation has ended are released together with their entry.
				flaggable.setSequenceValue(1, (byte) 41);
				if (flaggable.canStart(-1916112371)) {
					flagentry.tickReset((byte) 29);
					flaggable.reset(1654437674);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "tj.in(" + ')');
		}
	}
}
