/*
 * Decodes an object definition from a byte stream of opcodes and holds the resulting properties;
 * the class also carries four static script handlers that pop and push values on a ScriptState3's
 * stacks. The constructor seeds most fields with defaults, fetches one file from the given Archive
 * and decodes it with readFromBuffer, so any property the stream does not name keeps its default.
 * readBuffer and decodeBuffer run the same opcode loop on a caller-supplied ByteStream, without
 * the exception wrapping. The script handlers do not touch the definition fields and share only
 * the stack-pointer handling of ScriptState3.
 */
package unnamed;

/**
 * Definition decoded from a single file of a Archive as a stream of opcodes, each followed by
 * its own payload; opcode 0 ends the stream.
 */
public class ObjectDefinition5 {

	static final int SLOT_COUNT = 4;

	static final int MAX_COLORS = 4;

	static final int MAX_ENTRIES = 4;

	/**
	 * Opcode whose payload is the fixed 10-by-4 grid of model ids, each with its own list of
	 * animation values.
	 */
	static final int OPCODE_MODELS = 7;

	/**
	 * Held scaled by a constant, not as a plain length; opcode 3 writes it, and keys and offsets
	 * are then sized from it scaled by a second constant.
	 */
	public int count;

	/** Set by opcode 16; ViewMode.layoutMenu opens the menu whenever it is set. */
	public boolean blocksPath;

	public short textureId;

	public int offsetZ;

	public int brightness;

	/** Set unless opcode 10 clears it; players' and NPCs' isRenderable and isAlive answer it, so overhead texts are gathered only while it is set. */
	public boolean hasActions;

	/** Cleared by opcode 4; RecordDefinition.getLayoutMode gives camera mode 5 while it is set, else 2. */
	public boolean solid;

	public int ambientSoundA;

	public int flags;

	public int height;

	public int modelScale;

	public boolean visibleOnMap;

	/**
	 * Per-slot signed values from opcode 1, paired index for index with offsets; every allocation
	 * site replaces both arrays together, so their lengths always match.
	 */
	public int[] keys;

	public int ambientSoundB;

	public int ambient;

	public int decorationType;

	public int ambientSoundC;

	/**
	 * When the stream has no opcode 1, these are filled at the terminator with index times 20; for
	 * four slots that gives 0, 20, 40, 60.
	 */
	public int[] offsets;

	public int rotation;

	public byte priority;

	public int width;

	public int variant;

	public int varbitId;

	/**
	 * animations[i][j] is the list read right after modelIds[i][j] by opcode 7, with 0xFFFF
	 * entries stored as -1.
	 */
	public short[][][] animations;

	public short[][] modelIds;

	void readFromBuffer(ByteStream var1, byte var2) {
		try {
			// Set once opcode 1 has been read; the terminator checks it so that it does not
			// overwrite slot values that came from the stream.
			int var3 = 0;

			while (true) {
				int var4 = var1.readUnsignedByte((byte) -1);
				if (0 == var4) {
					if (var3 == 0) {
						// Keys is null here only if neither opcode 1 nor opcode 3 ran after the
						// constructor cleared it; the default slot arrays are then allocated.
						if (this.keys == null) {
							this.count = -219698932;
							this.keys = new int[4];
							this.offsets = new int[4];
						}

						// Uses the current array length, so a size chosen earlier by opcode 3 is
						// kept; for example, length 3 gives offsets 0, 20, 40.
						for (int var5 = 0; var5 < this.keys.length; ++var5) {
							this.keys[var5] = 0;
							this.offsets[var5] = var5 * 20;
						}
					}

					return;
				}

				// Opcodes are tested one at a time. A byte that matches none of them reads no
				// payload, and the loop reads the next byte as a new opcode.
				if (var4 == 1) {
					if (null == this.keys) {
						this.count = -219698932;
						this.keys = new int[4];
						this.offsets = new int[4];
					}

					for (int var5 = 0; var5 < this.keys.length; ++var5) {
						// Each slot takes two signed shorts in turn, key then offset. The number
						// of pairs read equals the current array length, not a count from the
						// stream.
						this.keys[var5] = var1.readShortSigned4(861955327);
						this.offsets[var5] = var1.readShortSigned4(861955327);
					}

					var3 = 1;
				} else if (var4 == 2) {
					this.flags = var1.readSmartNullable1(-1862089865) * 1055174419;
				} else if (var4 == 3) {
					// Replaces both arrays with new zeroed ones of the read length and drops any
					// values from an earlier opcode 1. Because the seen-flag stays set, the
					// terminator then leaves them all zero. A length byte of 0 gives empty arrays,
					// and a later opcode 1 then reads nothing.
					this.count = var1.readUnsignedByte((byte) -1) * -1128666557;
					this.keys = new int[1202598507 * this.count];
					this.offsets = new int[1202598507 * this.count];
				} else if (4 == var4) {
					this.solid = false;
				} else if (5 == var4) {
					this.modelScale = var1.readMedium(-2114661730) * -32471885;
				} else if (var4 == 6) {
					this.offsetZ = var1.readMedium(-1984516099) * 849606783;
				} else if (var4 == OPCODE_MODELS) {
					// The grid is always 10 by 4 and is read row by row. Each cell holds a model
					// id, then an unsigned count, then that many values.
					this.modelIds = new short[10][4];
					this.animations = new short[10][4][];

					for (int var5 = 0; var5 < 10; ++var5) {
						for (int var6 = 0; var6 < 4; ++var6) {
							int var7 = var1.readUnsignedShort(-1889040551);
							// 0xFFFF means no entry and becomes -1. Other values above 32767 wrap
							// negative when cast to short; for example, 40000 is stored as -25536.
							if (var7 == '\uffff') {
								var7 = -1;
							}

							this.modelIds[var5][var6] = (short) var7;
							int var8 = var1.readUnsignedShort(-1889040551);
							// The count is unsigned, from 0 to 65535. A count of 0 leaves an empty
							// list and reads no values.
							this.animations[var5][var6] = new short[var8];

							for (int var9 = 0; var9 < var8; ++var9) {
								int var10 = var1.readUnsignedShort(-1889040551);
								if (var10 == '\uffff') {
									var10 = -1;
								}

								this.animations[var5][var6][var9] = (short) var10;
							}
						}
					}
				} else if (8 == var4) {
					this.visibleOnMap = false;
				} else if (9 == var4) {
					this.varbitId = var1.readUnsignedByte((byte) -1) * 976305991;
				} else if (var4 == 10) {
					this.hasActions = false;
				} else if (var4 == 11) {
					this.decorationType = var1.readUnsignedByte((byte) -1) * -1553556953;
				} else if (12 == var4) {
					this.height = var1.readUnsignedShort(-1889040551) * -1120901087;
					this.width = var1.readUnsignedShort(-1889040551) * 1896552305;
				} else if (var4 == 13) {
					this.ambient = var1.readUnsignedByte((byte) -1) * 1765387091;
				} else if (14 == var4) {
					this.rotation = var1.readUnsignedByte((byte) -1) * 2060855675;
				} else if (var4 == 15) {
					this.brightness = var1.readUnsignedByte((byte) -1) * -578102787;
				} else if (16 == var4) {
					this.blocksPath = true;
				} else if (var4 == 17) {
					this.ambientSoundA = var1.readInt((byte) 57) * -1195532421;
				} else if (var4 == 18) {
					this.ambientSoundB = var1.readInt((byte) 107) * -710782385;
				} else if (19 == var4) {
					this.ambientSoundC = var1.readInt((byte) 17) * -1477445037;
				} else if (var4 == 20) {
					this.textureId = (short) var1.readUnsignedShort(-1889040551);
					// The unsigned byte is narrowed to a signed byte, so 200 is stored as -56.
					this.priority = (byte) var1.readUnsignedByte((byte) -1);
				} else if (var4 == 21) {
					this.variant = var1.readUnsignedByte((byte) -1) * -1430458909;
				}
			}
		} catch (RuntimeException var11) {
			// Any runtime failure during decoding is rethrown through ErrorWrapper, tagged with
			// this method's label.
			throw ErrorWrapper.wrapException(var11, "tf.t(" + ')');
		}
	}

	public ObjectDefinition5(Archive var1) {
		try {
			// Defaults must be in place before decoding, because each opcode overwrites only the
			// fields it names.
			this.count = -219698932;
			// Cleared so that, when the stream carries neither opcode 1 nor opcode 3, the
			// terminator allocates fresh default arrays.
			this.keys = null;
			this.offsets = null;
			this.rotation = -346511892;
			this.ambient = -1528386228;
			this.brightness = 248247787;
			this.flags = -1055174419;
			this.modelScale = 32471885;
			this.offsetZ = -849606783;
			this.solid = true;
			this.textureId = -1;
			this.priority = 0;
			this.variant = -1311970132;
			this.visibleOnMap = true;
			this.varbitId = 1952611982;
			this.hasActions = true;
			this.decorationType = -365703563;
			this.height = 1120901087;
			this.width = -1896552305;
			this.ambientSoundA = -1117747968;
			this.ambientSoundB = 2036182449;
			this.ambientSoundC = 39179904;
			// Loads the single file selected by the scaled ServerType.KIND_3 code and decodes it
			// immediately.
			byte[] var2 = var1.getSingleFile(ServerType.KIND_3.code * 1637293001, -555807839);
			this.readFromBuffer(new ByteStream(var2), (byte) -6);
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapException(var3, "tf.<init>(" + ')');
		}
	}

	/**
	 * Same opcode loop as readFromBuffer, but exceptions pass through unwrapped. The seen-flag is
	 * local, so decoding a second stream without opcode 1 resets keys and offsets even if an
	 * earlier stream set them.
	 */
	void readBuffer(ByteStream var1) {
		int var2 = 0;

		while (true) {
			int var3 = var1.readUnsignedByte((byte) -1);
			if (0 == var3) {
				if (var2 == 0) {
					if (this.keys == null) {
						this.count = -219698932;
						this.keys = new int[4];
						this.offsets = new int[4];
					}

					for (int var4 = 0; var4 < this.keys.length; ++var4) {
						this.keys[var4] = 0;
						this.offsets[var4] = var4 * 20;
					}
				}

				return;
			}

			if (var3 == 1) {
				if (null == this.keys) {
					this.count = -219698932;
					this.keys = new int[4];
					this.offsets = new int[4];
				}

				for (int var4 = 0; var4 < this.keys.length; ++var4) {
					this.keys[var4] = var1.readShortSigned4(861955327);
					this.offsets[var4] = var1.readShortSigned4(861955327);
				}

				var2 = 1;
			} else if (var3 == 2) {
				this.flags = var1.readSmartNullable1(-1809888963) * 1055174419;
			} else if (var3 == 3) {
				// As in readFromBuffer, this discards earlier slot values, and the new arrays stay
				// zeroed if opcode 1 came first.
				this.count = var1.readUnsignedByte((byte) -1) * -1128666557;
				this.keys = new int[1202598507 * this.count];
				this.offsets = new int[1202598507 * this.count];
			} else if (4 == var3) {
				this.solid = false;
			} else if (5 == var3) {
				this.modelScale = var1.readMedium(-1895973444) * -32471885;
			} else if (var3 == 6) {
				this.offsetZ = var1.readMedium(-1882020679) * 849606783;
			} else if (var3 == OPCODE_MODELS) {
				this.modelIds = new short[10][4];
				this.animations = new short[10][4][];

				for (int var4 = 0; var4 < 10; ++var4) {
					for (int var5 = 0; var5 < 4; ++var5) {
						int var6 = var1.readUnsignedShort(-1889040551);
						if (var6 == '\uffff') {
							var6 = -1;
						}

						this.modelIds[var4][var5] = (short) var6;
						int var7 = var1.readUnsignedShort(-1889040551);
						this.animations[var4][var5] = new short[var7];

						for (int var8 = 0; var8 < var7; ++var8) {
							int var9 = var1.readUnsignedShort(-1889040551);
							if (var9 == '\uffff') {
								var9 = -1;
							}

							this.animations[var4][var5][var8] = (short) var9;
						}
					}
				}
			} else if (8 == var3) {
				this.visibleOnMap = false;
			} else if (9 == var3) {
				this.varbitId = var1.readUnsignedByte((byte) -1) * 976305991;
			} else if (var3 == 10) {
				this.hasActions = false;
			} else if (var3 == 11) {
				this.decorationType = var1.readUnsignedByte((byte) -1) * -1553556953;
			} else if (12 == var3) {
				this.height = var1.readUnsignedShort(-1889040551) * -1120901087;
				this.width = var1.readUnsignedShort(-1889040551) * 1896552305;
			} else if (var3 == 13) {
				this.ambient = var1.readUnsignedByte((byte) -1) * 1765387091;
			} else if (14 == var3) {
				this.rotation = var1.readUnsignedByte((byte) -1) * 2060855675;
			} else if (var3 == 15) {
				this.brightness = var1.readUnsignedByte((byte) -1) * -578102787;
			} else if (16 == var3) {
				this.blocksPath = true;
			} else if (var3 == 17) {
				this.ambientSoundA = var1.readInt((byte) 71) * -1195532421;
			} else if (var3 == 18) {
				this.ambientSoundB = var1.readInt((byte) 54) * -710782385;
			} else if (19 == var3) {
				this.ambientSoundC = var1.readInt((byte) 96) * -1477445037;
			} else if (var3 == 20) {
				this.textureId = (short) var1.readUnsignedShort(-1889040551);
				this.priority = (byte) var1.readUnsignedByte((byte) -1);
			} else if (var3 == 21) {
				this.variant = var1.readUnsignedByte((byte) -1) * -1430458909;
			}
		}
	}

	/**
	 * A third copy of the same opcode loop, also without exception wrapping. It gives the same
	 * results as readBuffer for the same stream.
	 */
	void decodeBuffer(ByteStream var1) {
		int var2 = 0;

		while (true) {
			int var3 = var1.readUnsignedByte((byte) -1);
			if (0 == var3) {
				if (var2 == 0) {
					if (this.keys == null) {
						this.count = -219698932;
						this.keys = new int[4];
						this.offsets = new int[4];
					}

					for (int var4 = 0; var4 < this.keys.length; ++var4) {
						this.keys[var4] = 0;
						this.offsets[var4] = var4 * 20;
					}
				}

				return;
			}

			if (var3 == 1) {
				if (null == this.keys) {
					this.count = -219698932;
					this.keys = new int[4];
					this.offsets = new int[4];
				}

				for (int var4 = 0; var4 < this.keys.length; ++var4) {
					this.keys[var4] = var1.readShortSigned4(861955327);
					this.offsets[var4] = var1.readShortSigned4(861955327);
				}

				var2 = 1;
			} else if (var3 == 2) {
				this.flags = var1.readSmartNullable1(-1821122034) * 1055174419;
			} else if (var3 == 3) {
				this.count = var1.readUnsignedByte((byte) -1) * -1128666557;
				this.keys = new int[1202598507 * this.count];
				this.offsets = new int[1202598507 * this.count];
			} else if (4 == var3) {
				this.solid = false;
			} else if (5 == var3) {
				this.modelScale = var1.readMedium(-2121688032) * -32471885;
			} else if (var3 == 6) {
				this.offsetZ = var1.readMedium(-1888753737) * 849606783;
			} else if (var3 == OPCODE_MODELS) {
				this.modelIds = new short[10][4];
				this.animations = new short[10][4][];

				for (int var4 = 0; var4 < 10; ++var4) {
					for (int var5 = 0; var5 < 4; ++var5) {
						int var6 = var1.readUnsignedShort(-1889040551);
						if (var6 == '\uffff') {
							var6 = -1;
						}

						this.modelIds[var4][var5] = (short) var6;
						int var7 = var1.readUnsignedShort(-1889040551);
						this.animations[var4][var5] = new short[var7];

						for (int var8 = 0; var8 < var7; ++var8) {
							int var9 = var1.readUnsignedShort(-1889040551);
							if (var9 == '\uffff') {
								var9 = -1;
							}

							this.animations[var4][var5][var8] = (short) var9;
						}
					}
				}
			} else if (8 == var3) {
				this.visibleOnMap = false;
			} else if (9 == var3) {
				this.varbitId = var1.readUnsignedByte((byte) -1) * 976305991;
			} else if (var3 == 10) {
				this.hasActions = false;
			} else if (var3 == 11) {
				this.decorationType = var1.readUnsignedByte((byte) -1) * -1553556953;
			} else if (12 == var3) {
				this.height = var1.readUnsignedShort(-1889040551) * -1120901087;
				this.width = var1.readUnsignedShort(-1889040551) * 1896552305;
			} else if (var3 == 13) {
				this.ambient = var1.readUnsignedByte((byte) -1) * 1765387091;
			} else if (14 == var3) {
				this.rotation = var1.readUnsignedByte((byte) -1) * 2060855675;
			} else if (var3 == 15) {
				this.brightness = var1.readUnsignedByte((byte) -1) * -578102787;
			} else if (16 == var3) {
				this.blocksPath = true;
			} else if (var3 == 17) {
				this.ambientSoundA = var1.readInt((byte) 107) * -1195532421;
			} else if (var3 == 18) {
				this.ambientSoundB = var1.readInt((byte) 49) * -710782385;
			} else if (19 == var3) {
				this.ambientSoundC = var1.readInt((byte) 103) * -1477445037;
			} else if (var3 == 20) {
				this.textureId = (short) var1.readUnsignedShort(-1889040551);
				this.priority = (byte) var1.readUnsignedByte((byte) -1);
			} else if (var3 == 21) {
				this.variant = var1.readUnsignedByte((byte) -1) * -1430458909;
			}
		}
	}

	/**
	 * Pops one int. Its upper 16 bits index frameBuffers and the whole value goes to lookupEntry;
	 * for example, 0x00030005 selects frameBuffers[3]. A negative value shifts to a negative
	 * index, and the resulting exception is wrapped.
	 */
	static final void runIntOp(ScriptState3 var0, int var1) {
		try {
			// Pop: the stored pointer is moved by one constant, and the result scaled by another
			// gives the slot read.
			int var2 = var0.intStack[(var0.intSp -= -1276300559) * 1459453457];
			Effects.setBaseValue(BitUtil.lookupEntry(var2, -1924056092), LookupTables.frameBuffers[var2 >> 16], var0,
					90073924);
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapException(var3, "tf.co(" + ')');
		}
	}

	static final void opCheckString(ScriptState3 var0, int var1) {
		try {
			int var2 = var0.intStack[(var0.intSp -= -1276300559) * 1459453457];
			// The int is popped before the string, so the string must have been pushed first.
			String var3 = (String) var0.objStack[(var0.objSp -= 815084649) * -15492135];
			// A table id of -1 is rejected with an exception instead of being looked up.
			if (-1 == var2) {
				throw new RuntimeException();
			}

			ConfigTable var4 = SizedTile.sharedContext.getTable(var2, -2050589261);
			// Only tables whose nameCode is 's' can be searched by string key; any other kind
			// throws.
			if (var4.nameCode != 's') {
				throw new RuntimeException();
			}

			// Push: the pointer moves the opposite way and the slot just below it receives 1 if
			// the key exists, else 0.
			var0.intStack[(var0.intSp -= 1276300559) * 1459453457 - 1] = var4.hasKey(var3, 2041077570) ? 1 : 0;
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapException(var5, "tf.wt(" + ')');
		}
	}

	static final void pushMembersFlag(ScriptState3 var0, byte var1) {
		try {
			// Pushes 1 when the session's accessibility settings report isOnline, else 0, using
			// the same push pattern as opCheckString.
			var0.intStack[(var0.intSp -= 1276300559) * 1459453457
					- 1] = InterfaceHandler.sessionState.accessibilitySettings.isOnline(-651797612) ? 1 : 0;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapException(var3, "tf.ath(" + ')');
		}
	}

	static final void opPrintString(ScriptState3 var0, byte var1) {
		try {
			// Pops the top of the object stack and writes it to standard output; println prints
			// "null" for a null entry.
			System.out.println(var0.objStack[(var0.objSp -= 815084649) * -15492135]);
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapException(var3, "tf.ahu(" + ')');
		}
	}

}
