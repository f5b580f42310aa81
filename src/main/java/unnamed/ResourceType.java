package unnamed;

/**
 * Each constant pairs an id with a shift that splits a packed index i into a group (i >>> s) and a
 * file (the low s bits). With s = 8, i = 0x1234 gives group 0x12 and file 0x34.
 */
public class ResourceType {

	public static final ResourceType TYPE_1 = new ResourceType(1);

	static final ResourceType TYPE_2 = new ResourceType(2);

	public static final ResourceType TYPE_3 = new ResourceType(3);

	public static final ResourceType TYPE_4 = new ResourceType(4);

	public static final ResourceType TYPE_5 = new ResourceType(5);

	public static final ResourceType TYPE_6 = new ResourceType(6, 8);

	static final ResourceType TYPE_7 = new ResourceType(7);

	public static final ResourceType TYPE_8 = new ResourceType(8, 8);

	public static final ResourceType TYPE_9 = new ResourceType(9, 7);

	public static final ResourceType objects = new ResourceType(10, 8);

	public static final ResourceType TYPE_11 = new ResourceType(11);

	public static final ResourceType current = new ResourceType(12, 7);

	public static final ResourceType TYPE_13 = new ResourceType(13, 8);

	static final ResourceType TYPE_14 = new ResourceType(14, 10);

	static final ResourceType TYPE_15 = new ResourceType(15);

	static final ResourceType TYPE_16 = new ResourceType(16);

	static final ResourceType TYPE_17 = new ResourceType(17);

	static final ResourceType TYPE_18 = new ResourceType(18);

	static final ResourceType TYPE_19 = new ResourceType(19);

	static final ResourceType TYPE_20 = new ResourceType(20);

	static final ResourceType TYPE_21 = new ResourceType(21);

	static final ResourceType TYPE_22 = new ResourceType(22);

	static final ResourceType TYPE_23 = new ResourceType(23);

	static final ResourceType TYPE_24 = new ResourceType(24);

	static final ResourceType TYPE_25 = new ResourceType(25);

	public static final ResourceType TYPE_26 = new ResourceType(26, 5);

	static final ResourceType TYPE_27 = new ResourceType(27);

	static final ResourceType TYPE_28 = new ResourceType(28);

	public static final ResourceType TYPE_29 = new ResourceType(29);

	public static final ResourceType TYPE_30 = new ResourceType(30);

	public static final ResourceType TYPE_31 = new ResourceType(31);

	public static final ResourceType TYPE_32 = new ResourceType(32);

	public static final ResourceType TYPE_33 = new ResourceType(33);

	public static final ResourceType TYPE_34 = new ResourceType(34);

	public static final ResourceType TYPE_35 = new ResourceType(35);

	public static final ResourceType TYPE_36 = new ResourceType(36);

	static final ResourceType TYPE_37 = new ResourceType(37);

	static final ResourceType TYPE_38 = new ResourceType(38);

	static final ResourceType TYPE_39 = new ResourceType(39);

	static final ResourceType TYPE_40 = new ResourceType(40);

	static final ResourceType TYPE_41 = new ResourceType(41);

	static final ResourceType TYPE_42 = new ResourceType(42);

	static final ResourceType TYPE_43 = new ResourceType(43);

	static final ResourceType TYPE_44 = new ResourceType(44);

	static final ResourceType TYPE_45 = new ResourceType(45);

	public static final ResourceType TYPE_46 = new ResourceType(46);

	static final ResourceType TYPE_47 = new ResourceType(47);

	static final ResourceType TYPE_48 = new ResourceType(48);

	static final ResourceType TYPE_49 = new ResourceType(49);

	static final ResourceType TYPE_50 = new ResourceType(50);

	static final ResourceType TYPE_51 = new ResourceType(51);

	static final ResourceType TYPE_53 = new ResourceType(53);

	static final ResourceType TYPE_54 = new ResourceType(54);

	public static final ResourceType TYPE_60 = new ResourceType(60);

	public static final ResourceType TYPE_61 = new ResourceType(61);

	public static final ResourceType TYPE_62 = new ResourceType(62);

	public static final ResourceType TYPE_63 = new ResourceType(63);

	public static final ResourceType TYPE_64 = new ResourceType(64);

	public static final ResourceType TYPE_65 = new ResourceType(65);

	public static final ResourceType TYPE_66 = new ResourceType(66);

	public static final ResourceType TYPE_67 = new ResourceType(67);

	public static final ResourceType TYPE_68 = new ResourceType(68);

	public static final ResourceType TYPE_69 = new ResourceType(69);

	static final ResourceType TYPE_70 = new ResourceType(70);

	public static final ResourceType TYPE_72 = new ResourceType(72);

	static final ResourceType TYPE_73 = new ResourceType(73);

	static final ResourceType TYPE_74 = new ResourceType(74);

	public static final ResourceType TYPE_75 = new ResourceType(75);

	static final ResourceType TYPE_76 = new ResourceType(76);

	public static final ResourceType TYPE_77 = new ResourceType(77);

	static final ResourceType TYPE_78 = new ResourceType(78);

	static final ResourceType TYPE_79 = new ResourceType(79);

	/*
	 * The config groups of the definition loaders that name theirs by these names: the constants
	 * that the first commit made public (read from other classes) and that no loader reads under
	 * their own name, taken in declaration order by the order in which loading builds the loaders
	 * (BaseTable.settings' ResourceCache first, whose Settings.current is left TYPE_4; then AssetCache, DefinitionCache,
	 * StructDefinitions, CacheHolder's ConfigConstants.objectGroup and ItemGroup). Each file of such
	 * a group holds one definition, the file id being the definition's id.
	 */
	static final ResourceType DEFINITIONS = TYPE_5;

	static final ResourceType definitions = TYPE_31;

	static final ResourceType STRUCTS = TYPE_33;

	static final ResourceType ITEM_GROUP = TYPE_36;

	/*
	 * The var-type groups of the var domains, under the names ViewMode builds each domain with
	 * (ObjectCache2 loads a domain's var types from its group): a domain of index i reads group
	 * 60 + i. Index 9 is no domain's because group 69 is the var bits' (Font2).
	 */
	static final ResourceType DEFAULT = TYPE_60;

	static final ResourceType BIG = TYPE_61;

	static final ResourceType FULL = TYPE_62;

	static final ResourceType OFF = TYPE_63;

	static final ResourceType SMALL = TYPE_64;

	static final ResourceType WIDE = TYPE_65;

	static final ResourceType FIXED = TYPE_66;

	static final ResourceType RESIZABLE = TYPE_67;

	static final ResourceType COMPACT = TYPE_68;

	static final ResourceType HIDDEN = TYPE_70;

	final int shift;

	public int getGroupId(int i) {
		// Java uses only the low 5 bits of an int shift count, so an effective shift of 32 or more
		// wraps around.
		return i >>> -1868229287 * shift;
	}

	ResourceType(int id, int _shift) {
		try {
			this.id = 1304544229 * id;
			shift = -1136663831 * _shift;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.<init>(" + ')');
		}
	}

	public int getGroupId(int i, int check) {
		try {
			return i >>> -1868229287 * shift;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.b(" + ')');
		}
	}

	public int getFileId(int i, int check) {
		try {
			// Subtraction binds tighter than &, so the mask is (1 << s) - 1.
			return i & (1 << -1868229287 * shift) - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.g(" + ')');
		}
	}

	/** getGroupId (fj.b) and getFileId (fj.g) under the names that ArchiveCache's first-commit lines call. */
	public int groupFor(int i, int check) {
		return this.getGroupId(i, check);
	}

	public int fileFor(int i, int check) {
		return this.getFileId(i, check);
	}

	public int groupOf(int i) {
		return i >>> -1868229287 * shift;
	}

	public int getFilesPerGroup(byte b) {
		try {
			return 1 << (shift * -1868229287);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.t(" + ')');
		}
	}

	/** The files per group (1 << shift), under the name the definition loaders use. */
	public int getMask(byte b) {
		return this.getFilesPerGroup(b);
	}

	/**
	 * The files per group, under the name that ArchiveCache's constructor calls at the step where
	 * its twins (ConfigLoader, GameClient, ResourceCache4) call getFilesPerGroup.
	 */
	public int validate(byte b) {
		return this.getFilesPerGroup(b);
	}

	public int toGroupId(int i) {
		return i >>> -1868229287 * shift;
	}

	/**
	 * A shift of 0 stores 0, so the product read below is 0. The group is then i itself, the file
	 * id is always 0, and each group holds one file.
	 */
	ResourceType(int i) {
		this(i, 0);
	}

	public int getFileId(int i) {
		return i & (1 << -1868229287 * shift) - 1;
	}

	/**
	 * Drains the queue until poll returns null, so an empty queue does nothing. Each entry is
	 * released while the queue's lock is held, so other code locking the queue waits until
	 * draining ends. The queue is the input event queue, as its twin ClientSync.drainQueue drains
	 * it: each event goes back to its pool (writeByte).
	 */
	public static void processQueue(int i) {
		try {
			synchronized (ClientSync.eventQueue) {
				for (;;) {
					StreamOpcode reference = ((StreamOpcode) ClientSync.eventQueue
							.poll());
					if (null == reference)
						break;
					reference.writeByte((byte) -68);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.h(" + ')');
		}
	}

	public final int id;

	static final void pushCachedValue(ScriptState3 state, byte b) {
		try {
			state.intSp -= 1742366178;
			int widgetUid = state.intStack[state.intSp * 1459453457];
			int itemIndex = state.intStack[1459453457 * state.intSp + 1];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = UrlFetchTask
					.getCachedValue(widgetUid, itemIndex, false, -641171369);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.ut(" + ')');
		}
	}

	static final void pushHighBits14(ScriptState3 state, int i) {
		try {
			int packed = state.intStack[(state.intSp -= -1276300559)
					* 1459453457];
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = packed
					>> 14 & 16383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.um(" + ')');
		}
	}

	static final void updateSelectedInterface(ScriptState3 state, int i) {
		try {
			int newInterfaceId = state.intStack[(state.intSp -= -1276300559)
					* 1459453457];
			// Nothing happens when the value is unchanged. On a change, the option is stored
			// first, then the refresh runs and the region reloads: the setting gates the locs'
			// animations (ActorModelHolder), so the scene is rebuilt as AxisFloatSource's render
			// setting op rebuilds it.
			if (newInterfaceId != InterfaceHandler.sessionState.soundSettings
					.getValue(105386989)) {
				InterfaceHandler.sessionState.setValue(
						InterfaceHandler.sessionState.soundSettings,
						newInterfaceId, -2107924438);
				ClientState2.storeSessionData((byte) 13);
				client.clientInfoSent = false;
				client.world.getRegion((byte) -6).reload((byte) 89);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.anz(" + ')');
		}
	}

	/**
	 * Always returns five entries of the form "j " with arr[j] appended when present. For arr =
	 * {"a", null, ...} the first two are "0 a" and "1 ". A non-null arr shorter than 5 throws and
	 * is wrapped.
	 */
	static final String[] prefixStrings(String[] arr, byte b) {
		try {
			String[] result = new String[5];
			for (int j = 0; j < 5; j++) {
				result[j] = new StringBuilder().append(j).append(" ").toString();
				if (null != arr && null != arr[j]) {
					result[j] = new StringBuilder().append(result[j]).append(arr[j])
							.toString();
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.ky(" + ')');
		}
	}

	static final void pushContainsItem(ScriptState3 state, int i) {
		try {
			state.intSp -= 1742366178;
			int packedCoords = state.intStack[state.intSp * 1459453457];
			int itemId = state.intStack[1 + state.intSp * 1459453457];
			NodeLinkedList areas = SceneMapRenderer
					.collectAreasAt(packedCoords >> 14 & 16383, packedCoords & 16383);
			boolean found = false;
			// Stops at the first area whose id matches. An empty list leaves found false, so 0 is
			// written.
			for (MapArea area = ((MapArea) areas.getHeadAt(436444073)); null != area;
					area = ((MapArea) areas.advanceCursorAt(1869129743))) {
				if (area.id * 902381231 == itemId) {
					found = true;
					break;
				}
			}
			if (found) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fj.agf(" + ')');
		}
	}

	/** getGroupId (fj.b) under the name that ObjectLoader's first-commit lines call it by. */
	public int getHighBitsIgnoringArg(int i, int check) {
		return this.getGroupId(i, check);
	}

	/** getFileId (fj.g) under the name that ObjectLoader's first-commit lines call it by. */
	public int getLowBitsIgnoringArg(int i, int check) {
		return this.getFileId(i, check);
	}
}
