/*
 * Holds a record with a name, a label and a description, plus two optional arrays of ServerConfig
 * entries, all read from a PacketReader. Three decode methods read the same layout: three strings,
 * two little-endian short counts, then the primary entries followed by the secondary entries, each
 * entry decoding itself from the same reader in turn. The static handlers mostly pop arguments
 * from, or push a value onto, a ScriptState3 integer stack and pass them to client subsystems.
 * Others build a lookup array, draw an interface group or pick a graphics preset.
 */
package unnamed;

public class Definition3 {

	public ServerConfig[] secondaryEntries;

	public String label;

	public String description;

	public String name;

	public ServerConfig[] primaryEntries;

	/**
	 * Both counts are read before any entry, so the entry data must begin right after the second
	 * count. The primary entries are read before the secondary ones, which matches the order in
	 * which the counts appear.
	 */
	void decode(PacketReader reader, int dummy) {
		try {
			this.name = reader.readString(2092683195);
			this.label = reader.readString(1290002099);
			this.description = reader.readString(1181122664);
			int primaryCount = reader.readShortLe((byte) 72);
			int secondaryCount = reader.readShortLe((byte) 15);
			// A zero count leaves the array null rather than empty, so code reading either array
			// must check for null. For example, counts of 2 and 0 give primaryEntries two
			// ServerConfig objects and leave secondaryEntries null.
			this.primaryEntries = 0 == primaryCount ? null : new ServerConfig[primaryCount];
			this.secondaryEntries = 0 == secondaryCount ? null : new ServerConfig[secondaryCount];

			int index;
			for (index = 0; index < primaryCount; ++index) {
				this.primaryEntries[index] = new ServerConfig();
				this.primaryEntries[index].decode(reader, 1794802196);
			}

			for (index = 0; index < secondaryCount; ++index) {
				this.secondaryEntries[index] = new ServerConfig();
				this.secondaryEntries[index].decode(reader, 2136339657);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.t(" + ')');
		}
	}

	Definition3() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.<init>(" + ')');
		}
	}

	/**
	 * Same layout and null-for-zero rule as decode, but without the exception wrapping.
	 */
	void decodeFromStream(PacketReader reader) {
		this.name = reader.readString(-949694329);
		this.label = reader.readString(-770598439);
		this.description = reader.readString(-164773592);
		int primaryCount = reader.readShortLe((byte) 91);
		int secondaryCount = reader.readShortLe((byte) 79);
		this.primaryEntries = 0 == primaryCount ? null : new ServerConfig[primaryCount];
		this.secondaryEntries = 0 == secondaryCount ? null : new ServerConfig[secondaryCount];

		int index;
		for (index = 0; index < primaryCount; ++index) {
			this.primaryEntries[index] = new ServerConfig();
			this.primaryEntries[index].decode(reader, 1471754435);
		}

		for (index = 0; index < secondaryCount; ++index) {
			this.secondaryEntries[index] = new ServerConfig();
			this.secondaryEntries[index].decode(reader, 2103685540);
		}

	}

	/**
	 * Same layout and null-for-zero rule as decode, also without the exception wrapping.
	 */
	void decodeLegacy(PacketReader reader) {
		this.name = reader.readString(-1523801645);
		this.label = reader.readString(1311521751);
		this.description = reader.readString(-1954796590);
		int primaryCount = reader.readShortLe((byte) 57);
		int secondaryCount = reader.readShortLe((byte) 102);
		this.primaryEntries = 0 == primaryCount ? null : new ServerConfig[primaryCount];
		this.secondaryEntries = 0 == secondaryCount ? null : new ServerConfig[secondaryCount];

		int index;
		for (index = 0; index < primaryCount; ++index) {
			this.primaryEntries[index] = new ServerConfig();
			this.primaryEntries[index].decode(reader, 1498834033);
		}

		for (index = 0; index < secondaryCount; ++index) {
			this.secondaryEntries[index] = new ServerConfig();
			this.secondaryEntries[index].decode(reader, 2133484070);
		}

	}

	/**
	 * Uses frame.usePrimary to pick the primary or secondary cursor. It then adds that cursor's
	 * node to the cursor's table when attach is true, and removes the node otherwise.
	 */
	static final void renderFace(boolean attach, ScriptState3 frame, byte dummy) {
		try {
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			Actor node = cursor.node;
			Flags table = cursor.table;
			if (attach) {
				FaceRenderer.addToList(table, node, (byte) 0);
			} else {
				RenderLoop.removeFromList(table, node, 1023815812);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.bx(" + ')');
		}
	}

	/**
	 * After the stack pointer is lowered, reads eleven consecutive slots from it. The first slot
	 * indexes the Region array, the second indexes the Alignment array, and the other nine go to
	 * setupScene in stack order. An index out of range throws, and the catch wraps that error.
	 */
	static final void invokeDoAction(ScriptState3 frame, int dummy) {
		try {
			frame.intSp -= -1154404261;
			Region[] regions = ModelLoader.getVariantTypes((byte) -1);
			Alignment[] alignments = GridPosition.defaultKinds((byte) 58);
			ArchiveLoader.setupScene(regions[frame.intStack[frame.intSp * 1459453457]], alignments[frame.intStack[1 + 1459453457 * frame.intSp]], frame.intStack[frame.intSp * 1459453457 + 2], frame.intStack[3 + 1459453457 * frame.intSp], frame.intStack[4 + 1459453457 * frame.intSp], frame.intStack[5 + frame.intSp * 1459453457], frame.intStack[6 + 1459453457 * frame.intSp], frame.intStack[7 + frame.intSp * 1459453457], frame.intStack[8 + 1459453457 * frame.intSp], frame.intStack[9 + frame.intSp * 1459453457], frame.intStack[10 + frame.intSp * 1459453457], (byte) 86);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.tx(" + ')');
		}
	}

	/**
	 * Pops one int and passes it to the player's markOpsHidden.
	 */
	static final void applyVarpSet(ScriptState3 frame, byte dummy) {
		try {
			frame.intSp -= -1276300559;
			int value = frame.intStack[frame.intSp * 1459453457];
			SoundSystem.player.markOpsHidden(value, (byte) -116);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.tk(" + ')');
		}
	}

	/**
	 * Moves the pointer in the opposite direction to the pops in this file and writes at the slot
	 * just below the new top, which leaves client.cycle on the stack.
	 */
	static final void pushGameCycle(ScriptState3 frame, byte dummy) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.cycle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.uj(" + ')');
		}
	}

	/**
	 * Builds a new array of the twelve HashUtil constants on every call, so a caller can change
	 * its copy without affecting other callers.
	 */
	static HashUtil[] buildFaceKinds(int dummy) {
		try {
			return new HashUtil[] { HashUtil.attackType, HashUtil.gameType, HashUtil.headerType, HashUtil.textType, HashUtil.extraType, HashUtil.listType, HashUtil.bankType, HashUtil.viewType, HashUtil.itemType, HashUtil.objectType, HashUtil.jewelType, HashUtil.frameType };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.t(" + ')');
		}
	}

	/**
	 * Pops one int and stores it as the layoutSettings option. Then saves the session data and
	 * clears client.clientInfoSent, the same sequence that closeInterface in PacketReader uses.
	 */
	static final void playSoundEffect(ScriptState3 frame, byte dummy) {
		try {
			int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.layoutSettings, value, -2107924438);
			ClientState2.storeSessionData((byte) 51);
			client.clientInfoSent = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.anj(" + ')');
		}
	}

	/**
	 * When ClientSync.load fails for the group, nothing is drawn and components are marked dirty
	 * instead: only the given slot, or entries 0 to 113 when slot is -1. Otherwise the group's
	 * children are rendered, passing along whether slot is negative.
	 */
	static final void showModelAt(int groupId, int x, int y, int width, int height, int scrollX, int scrollY, int slot, byte dummy) {
		try {
			if (!ClientSync.load(groupId, null, -1740336109)) {
				if (-1 != slot) {
					client.componentsDirty[slot] = true;
				} else {
					for (int index = 0; index < 114; ++index) {
						client.componentsDirty[index] = true;
					}
				}

			} else {
				WidgetRenderer.render(LookupTables.frameBuffers[groupId].getChildren((byte) 66), -1, x, y, width, height, scrollX, scrollY, slot, slot < 0, -1628548275);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.ju(" + ')');
		}
	}

	/**
	 * Pops an int, resolves it to an Actor through BitUtil.lookupEntry, and queues a client event
	 * for that Actor with this frame.
	 */
	static final void handleHeldItem(ScriptState3 frame, int dummy) {
		try {
			Actor language = BitUtil.lookupEntry(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -1676209713);
			ParamDefinition.queueClientEvent(language, frame, 1700678944);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.qi(" + ')');
		}
	}

	/**
	 * Chooses a preset level. When the memory value is at least 96, the benchmark score decides:
	 * 101 or less gives level 4, up to 503 gives 3, up to 1004 gives 2, and above that gives 1.
	 * For example, a score of 300 applies ChatHistory's preset and gives level 3. With less memory
	 * the level is 1, and flag 64 is sent instead of a score. The session data is saved before
	 * commit receives the level, and begin must come before the other sender calls.
	 */
	static void drawHud(ClientSettingsSender sender, int dummy) {
		try {
			sender.begin(0, -2125382717);
			int level;
			if (689467137 * AudioUtils.maxMemory >= 96) {
				int score = UrlResource.runBenchmark(-650283561);
				if (score <= 101) {
					ModeTask.applyPreset(583193596);
					level = 4;
				} else if (score <= 503) {
					ChatHistory.applyPreset((byte) 52);
					level = 3;
				} else if (score <= 1004) {
					ViewMode.applyPreset((byte) -39);
					level = 2;
				} else {
					ScriptState2.applyPreset(true, (short) -31433);
					level = 1;
				}

				sender.putScore(0, score, 1399601299);
			} else {
				ScriptState2.applyPreset(true, (short) -7620);
				level = 1;
				sender.putFlags(64, -1703903298);
			}

			// When the default world settings state is nonzero, worldSettings is set to 0 and mode
			// 0 is switched in; otherwise the default option is reset.
			if (InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -65) != 0) {
				InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.worldSettings, 0, -2107924438);
				SceneRenderer4.switchMode(0, false, (byte) 3);
			} else {
				InterfaceHandler.sessionState.resetOption(InterfaceHandler.sessionState.defaultWorldSettings, true, 1971382670);
			}

			ClientState2.storeSessionData((byte) 21);
			sender.commit(level, -460536483);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ff.v(" + ')');
		}
	}
}
