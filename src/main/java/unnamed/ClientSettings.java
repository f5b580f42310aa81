/*
 * Holds a client's full set of option objects. It builds them from a versioned byte buffer or from
 * defaults, writes them back out in one fixed byte layout, and rechecks them after a change. Each
 * option is its own object built with this instance as owner. Loading reads one unsigned byte per
 * option in a version-dependent order, then gives a default to any option still null, then runs
 * each option's own check method. Four options (altMouseSettings, backupIoSettings,
 * defaultWorldSettings, privacyBackupSettings) are never read or written directly; each is rebuilt
 * from another option's current value, so that base must exist first. The writers emit version 34
 * and then the options in the order the version 34 reader consumes them, so a written buffer loads
 * back through the current-layout branch.
 */
package unnamed;

/**
 * Once a constructor returns normally, no setting field is null. Both constructors end in
 * initComponents, either directly or through loadFromBuffer, and every branch of loadFromBuffer
 * calls it. initComponents fills each setting field.
 */
public class ClientSettings extends CacheNode {
	public OptionSetting chatSettings;
	public OrientationState cameraSettings;
	public static final int MAX_VERSION = 245;
	NumberFormatter fontSettings;
	/**
	 * In the legacy layout this keybind has its own byte only from version 21. Older buffers build
	 * it from keybindQuaternary's value.
	 */
	public BoundedIntValue keybindQuinary;
	/**
	 * Final. It is built once per instance in the constructor from the memory size, the processor
	 * count and two OS string tests. getPlatformInfo, getPlatformStatus and getPlatformState all
	 * return this same object.
	 */
	final WidgetNode platformInfo;
	public FlagState2 soundSettings;
	public ToggleState2 mouseSettings;
	/**
	 * Never read from or written to a buffer. initComponents and the current-layout loader
	 * construct it with mouseSettings.getModeFor as its argument, so it follows whatever mouse
	 * value was loaded.
	 */
	public ToggleState2 altMouseSettings;
	ClampedSetting graphicsSettings;
	/**
	 * In the legacy layout this keybind has its own byte only from version 20. Older buffers build
	 * it from keybindPrimary's value.
	 */
	public BoundedIntValue keybindTertiary;
	/**
	 * Equals the version byte that every writer puts first. It is also the highest version that
	 * the current-layout branch of loadFromBuffer reads field by field.
	 */
	static final int SETTINGS_FLAGS = 34;
	public SliderState layoutSettings;
	public BinarySetting binarySetting;
	public CycleState renderSettings;
	public static final int BUFFER_LIMIT = 500;
	public FlagState viewSettings;
	public AccessState accountSettings;
	public ToggleState3 interfaceSettings;
	public ModeSetting cacheSettings;
	public LatchState worldSettings;
	public TriStateSetting scrollSettings;
	/**
	 * Final. Only the constructors set it, and getFileStore, getStorage, getIndexStore and
	 * getCacheStore return it unchanged.
	 */
	final ClientMode storage;
	public ClipboardState clanSettings;
	public ClampedCounter musicSettings;
	public RangeSettingTwo ioSettings;
	public NoOpState tooltipSettings;
	public ModeSwitch cursorSettings;
	public CounterState chatFilterSettings;
	/**
	 * The constructors seed it from their defaultWorld argument. A current-layout load, or any
	 * initComponents call with reset true, replaces it with a LatchState built from worldSettings'
	 * state. The legacy path leaves the seeded object in place.
	 */
	public LatchState defaultWorldSettings;
	public LevelOption friendSettings;
	public ToggleState blockSettings;
	public BoundedState ignoreSettings;
	public TriSetting emoteSettings;
	public RangeSettingThree privacySettings;
	/**
	 * Not in any buffer. It is rebuilt from privacySettings.getLevel whenever privacySettings is
	 * loaded or reset.
	 */
	public RangeSettingThree privacyBackupSettings;
	public TabSetting tabSettings;
	public RangeSettingFour combatSettings;
	public RangeState statSettings;
	/**
	 * Not in any buffer. It is rebuilt from ioSettings.getLevel right after ioSettings is read or
	 * created.
	 */
	public RangeSettingTwo backupIoSettings;
	public ConnectionState accessibilitySettings;
	public ZoomState lootSettings;
	public RangeSetting minimapSettings;
	public LogoutState clientOptions;
	/**
	 * Unlike the five BoundedIntValue keybinds, this one is a ConfigSetting and is rechecked
	 * through resetValue rather than clamp.
	 */
	public ConfigSetting keybindExtra;
	public BoundedIntValue keybindPrimary;

	public BoundedIntValue keybindSecondary;
	public BoundedIntValue keybindQuaternary;
	/**
	 * Same number as the lowest version that loadFromBuffer reads with the current layout.
	 */
	final static int DEFAULT_TIMEOUT = 23;
	/**
	 * Same number as the size passed to each ByteStream the writers create.
	 */
	final static int DEFAULT_FLAGS = 44;

	/**
	 * Hands value to task.applyIfActive, then runs resetAll, so every setting is checked again,
	 * not only the one the task touched. A RuntimeException from either step is rethrown through
	 * ErrorWrapper.wrapException with this method's label.
	 */
	public void applyDefaults(ModeTask task, int value, int dummy) {
		try {
			// This must come before resetAll so that the recheck sees the value the task just
			// applied.
			task.applyIfActive(value, 1566787929);
			this.resetAll(1681949150);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.v(" + ')');
		}
	}

	/** applyDefaults under the names that the scripts and the options screens call it by. */
	public void setOption(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void setValue(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void setSlot(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void update(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void set(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void applySetting(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void setEntry(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void setSlotValue(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void setMode(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	public void setFlag(ModeTask task, int value, int dummy) {
		this.applyDefaults(task, value, dummy);
	}

	/** createSnapshotBuffer under the names that the preference writers and the login call it by. */
	public ByteStream encode(byte dummy) {
		return this.createSnapshotBuffer(dummy);
	}

	public ByteStream toStream(byte dummy) {
		return this.createSnapshotBuffer(dummy);
	}

	/**
	 * Writes version 34, then one byte per stored setting in exactly the order the version 34
	 * branch of loadFromBuffer reads them: 42 putByte calls in all. The four derived settings are
	 * left out because loading rebuilds them from their bases. A null setting field makes this
	 * throw a NullPointerException, and nothing here wraps it.
	 */
	public ByteStream createSaveBuffer() {
		ByteStream buffer = new ByteStream(44);
		// format version byte
		buffer.putByte(34, 1715976569);
		// soundSettings comes first because the current reader reads it first, from version 29
		// onward.
		buffer.putByte(this.soundSettings.getState(105386989), 973087086);
		buffer.putByte(this.mouseSettings.getModeFor((short) 324), 738211619);
		buffer.putByte(this.graphicsSettings.getState(-2053231747), 404807498);
		buffer.putByte(this.chatSettings.getLevel(144783128), 1040288721);
		buffer.putByte(this.lootSettings.getState((short) 3286), 1475037214);
		buffer.putByte(this.minimapSettings.getSlot(1896038963), 295650721);
		buffer.putByte(this.ignoreSettings.getState(593297642), 1075998866);
		buffer.putByte(this.chatFilterSettings.getStateFor(-445399819), 1985984172);
		buffer.putByte(this.viewSettings.getFlag(1748742388), 1529788323);
		buffer.putByte(this.accessibilitySettings.getCount(1993673572), 1812071580);
		buffer.putByte(this.interfaceSettings.getCount(851103244), 680516877);
		buffer.putByte(this.cacheSettings.getState((byte) 3), 1668502491);
		buffer.putByte(this.blockSettings.getState((byte) 0), 602975632);
		buffer.putByte(this.scrollSettings.getState(1487830832), 1384559199);
		buffer.putByte(this.musicSettings.getCount(-1276300559), 1202140869);
		// This zero fills the byte that loadFromBuffer reads and discards after musicSettings at
		// version 34. Dropping it would shift every later field by one and misload clanSettings
		// onward.
		buffer.putByte(0, 426091862);
		buffer.putByte(this.clanSettings.getValue(-1583101257), 842685138);
		buffer.putByte(this.layoutSettings.getStateFor(-1649305147), 821402098);
		buffer.putByte(this.ioSettings.getLevel(-1166452342), 1290845437);
		buffer.putByte(this.cursorSettings.getCount(-1195218829), 1960250057);
		buffer.putByte(this.accountSettings.getState((byte) -104), 1660005647);
		buffer.putByte(this.cameraSettings.getStateByArg(-2144512786), 1774554990);
		buffer.putByte(this.friendSettings.getLevelAt(-2020909199), 1933079679);
		buffer.putByte(this.worldSettings.getState((byte) 113), 1711580190);
		// A second zero, matching the byte that loadFromBuffer discards right after worldSettings
		// and before emoteSettings.
		buffer.putByte(0, 1677572379);
		buffer.putByte(this.emoteSettings.getLevel((byte) 56), 1094239331);
		buffer.putByte(this.privacySettings.getLevel((short) 3355), 345090017);
		buffer.putByte(this.tabSettings.getState(-2106694707), 1236804269);
		buffer.putByte(this.combatSettings.getLevel(994975711), 515412666);
		buffer.putByte(this.statSettings.getStateFor(493981916), 1131361489);
		buffer.putByte(this.tooltipSettings.getStateFor(678676271), 1090150964);
		buffer.putByte(this.renderSettings.getStateFor(-531987904), 703107788);
		buffer.putByte(this.clientOptions.getIndex((byte) -57), 1211709911);
		buffer.putByte(this.fontSettings.getState(1945179251), 1300031279);
		buffer.putByte(this.binarySetting.getLevel(1559942112), 2144449977);
		// The keybinds go out as primary, secondary, tertiary, quaternary, quinary, then extra.
		// This is the current reader's order; the legacy reader had quaternary before secondary.
		buffer.putByte(this.keybindPrimary.getValue((byte) 1), 261021038);
		buffer.putByte(this.keybindSecondary.getValue((byte) 1), 634909242);
		buffer.putByte(this.keybindTertiary.getValue((byte) 1), 1499549010);
		buffer.putByte(this.keybindQuaternary.getValue((byte) 1), 204633887);
		buffer.putByte(this.keybindQuinary.getValue((byte) 1), 186898464);
		buffer.putByte(this.keybindExtra.getValue(-2048233690), 1404929441);
		return buffer;
	}

	/**
	 * Produces the same layout as createSaveBuffer, byte for byte and in the same order. A layout
	 * change has to be made in each writer and in both loadFromBuffer and decodeBuffer together,
	 * or saved buffers stop loading back.
	 */
	public ByteStream createBackupBuffer() {
		ByteStream buffer = new ByteStream(44);
		// Version byte. Because it is 34, a reader takes the current-layout branch with every
		// version-guarded field present.
		buffer.putByte(34, 2115218815);
		buffer.putByte(this.soundSettings.getState(105386989), 1875331079);
		buffer.putByte(this.mouseSettings.getModeFor((short) 2565), 1682302577);
		buffer.putByte(this.graphicsSettings.getState(-1975826077), 842352640);
		buffer.putByte(this.chatSettings.getLevel(1284730553), 821494630);
		buffer.putByte(this.lootSettings.getState((short) 19705), 1772652193);
		buffer.putByte(this.minimapSettings.getSlot(-1001841182), 910592654);
		buffer.putByte(this.ignoreSettings.getState(808747117), 757414158);
		buffer.putByte(this.chatFilterSettings.getStateFor(37053495), 1664108842);
		buffer.putByte(this.viewSettings.getFlag(1748742388), 1567444291);
		buffer.putByte(this.accessibilitySettings.getCount(1993673572), 2050925348);
		buffer.putByte(this.interfaceSettings.getCount(132397501), 1634541411);
		buffer.putByte(this.cacheSettings.getState((byte) 3), 503979534);
		buffer.putByte(this.blockSettings.getState((byte) 0), 745516924);
		buffer.putByte(this.scrollSettings.getState(1487830832), 1095190326);
		buffer.putByte(this.musicSettings.getCount(-1276300559), 1040821033);
		// Zero for the byte the reader skips after musicSettings.
		buffer.putByte(0, 488757365);
		buffer.putByte(this.clanSettings.getValue(-1583101257), 296920524);
		buffer.putByte(this.layoutSettings.getStateFor(-1754024646), 1447744921);
		buffer.putByte(this.ioSettings.getLevel(-1067180903), 883820297);
		buffer.putByte(this.cursorSettings.getCount(-1251533120), 1855210543);
		buffer.putByte(this.accountSettings.getState((byte) -42), 1726326514);
		buffer.putByte(this.cameraSettings.getStateByArg(-2144062554), 712019116);
		buffer.putByte(this.friendSettings.getLevelAt(82827438), 1382171409);
		buffer.putByte(this.worldSettings.getState((byte) 71), 1908839562);
		// Zero for the byte the reader skips after worldSettings.
		buffer.putByte(0, 1723230900);
		buffer.putByte(this.emoteSettings.getLevel((byte) 67), 1459948403);
		buffer.putByte(this.privacySettings.getLevel((short) 3355), 473339569);
		buffer.putByte(this.tabSettings.getState(-1551116430), 874658228);
		buffer.putByte(this.combatSettings.getLevel(-1161800759), 2120835204);
		buffer.putByte(this.statSettings.getStateFor(1109289309), 923350750);
		buffer.putByte(this.tooltipSettings.getStateFor(968183586), 643317901);
		buffer.putByte(this.renderSettings.getStateFor(-1242610054), 1872451128);
		buffer.putByte(this.clientOptions.getIndex((byte) 28), 893335448);
		buffer.putByte(this.fontSettings.getState(-256798640), 1905394888);
		buffer.putByte(this.binarySetting.getLevel(1582531074), 1829393439);
		buffer.putByte(this.keybindPrimary.getValue((byte) 1), 1272513316);
		buffer.putByte(this.keybindSecondary.getValue((byte) 1), 1159320308);
		buffer.putByte(this.keybindTertiary.getValue((byte) 1), 475364953);
		buffer.putByte(this.keybindQuaternary.getValue((byte) 1), 277768655);
		buffer.putByte(this.keybindQuinary.getValue((byte) 1), 1041993899);
		buffer.putByte(this.keybindExtra.getValue(-1092850831), 1557063459);
		return buffer;
	}

	// Creates each setting that is missing, or every one when reset is set; keybinds also when resetKeybinds is set.
	void initComponents(boolean reset, boolean resetKeybinds, byte dummy) {
		// Each base is created before the setting derived from it: mouseSettings before
		// altMouseSettings, ioSettings before backupIoSettings, worldSettings before
		// defaultWorldSettings, and privacySettings before privacyBackupSettings. With reset true
		// a derived copy is therefore built from the fresh default; with reset false it is built
		// from whatever value was already loaded.
		try {
			if (reset || null == this.soundSettings) {
				this.soundSettings = new FlagState2(this);
			}

			if (reset || null == this.mouseSettings) {
				this.mouseSettings = new ToggleState2(this);
			}

			if (reset || null == this.graphicsSettings) {
				this.graphicsSettings = new ClampedSetting(this);
			}

			// A derived setting is replaced only on reset or when it is null. One that
			// loadFromBuffer already built from the loaded base is kept as it is.
			if (reset || null == this.altMouseSettings) {
				this.altMouseSettings = new ToggleState2(this.mouseSettings.getModeFor((short) 9071), this);
			}

			if (reset || null == this.chatSettings) {
				this.chatSettings = new OptionSetting(this);
			}

			if (reset || null == this.lootSettings) {
				this.lootSettings = new ZoomState(this);
			}

			if (reset || this.minimapSettings == null) {
				this.minimapSettings = new RangeSetting(this);
			}

			if (reset || this.ignoreSettings == null) {
				this.ignoreSettings = new BoundedState(this);
			}

			if (reset || this.chatFilterSettings == null) {
				this.chatFilterSettings = new CounterState(this);
			}

			if (reset || null == this.viewSettings) {
				this.viewSettings = new FlagState(this);
			}

			if (reset || null == this.accessibilitySettings) {
				this.accessibilitySettings = new ConnectionState(this);
			}

			if (reset || null == this.interfaceSettings) {
				this.interfaceSettings = new ToggleState3(this);
			}

			if (reset || null == this.cacheSettings) {
				this.cacheSettings = new ModeSetting(this);
			}

			if (reset || null == this.blockSettings) {
				this.blockSettings = new ToggleState(this);
			}

			if (reset || null == this.scrollSettings) {
				this.scrollSettings = new TriStateSetting(this);
			}

			if (reset || null == this.musicSettings) {
				this.musicSettings = new ClampedCounter(this);
			}

			if (reset || null == this.clanSettings) {
				this.clanSettings = new ClipboardState(this);
			}

			if (reset || null == this.layoutSettings) {
				this.layoutSettings = new SliderState(this);
			}

			if (reset || null == this.ioSettings) {
				this.ioSettings = new RangeSettingTwo(this);
			}

			if (reset || null == this.backupIoSettings) {
				// Built from the io level as it stands after the step above, whether that level
				// came from a buffer or is a new default.
				this.backupIoSettings = new RangeSettingTwo(this.ioSettings.getLevel(-1632607243), this);
			}

			if (reset || null == this.cursorSettings) {
				this.cursorSettings = new ModeSwitch(this);
			}

			if (reset || null == this.accountSettings) {
				this.accountSettings = new AccessState(this);
			}

			if (reset || null == this.cameraSettings) {
				this.cameraSettings = new OrientationState(this);
			}

			if (reset || null == this.friendSettings) {
				this.friendSettings = new LevelOption(this);
			}

			if (reset || null == this.worldSettings) {
				this.worldSettings = new LatchState(this);
			}

			if (reset || null == this.defaultWorldSettings) {
				// With reset true this replaces the defaultWorld-seeded latch that the
				// constructors set, using the new worldSettings' state.
				this.defaultWorldSettings = new LatchState(this.worldSettings.getState((byte) -15), this);
			}

			if (reset || null == this.emoteSettings) {
				this.emoteSettings = new TriSetting(this);
			}

			if (reset || null == this.privacySettings) {
				this.privacySettings = new RangeSettingThree(this);
			}

			if (reset || null == this.privacyBackupSettings) {
				// Built from privacySettings' level, so it must stay after the privacySettings
				// step.
				this.privacyBackupSettings = new RangeSettingThree(this.privacySettings.getLevel((short) 3355), this);
			}

			if (reset || null == this.tabSettings) {
				this.tabSettings = new TabSetting(this);
			}

			if (reset || null == this.combatSettings) {
				this.combatSettings = new RangeSettingFour(this);
			}

			if (reset || null == this.statSettings) {
				this.statSettings = new RangeState(this);
			}

			if (reset || null == this.tooltipSettings) {
				this.tooltipSettings = new NoOpState(this);
			}

			if (reset || null == this.renderSettings) {
				this.renderSettings = new CycleState(this);
			}

			if (reset || null == this.clientOptions) {
				this.clientOptions = new LogoutState(this);
			}

			if (reset || null == this.fontSettings) {
				this.fontSettings = new NumberFormatter(this);
			}

			if (reset || null == this.binarySetting) {
				this.binarySetting = new BinarySetting(this);
			}

			// Keybinds are also rebuilt when resetKeybinds alone is true. A caller can thus
			// discard loaded keybinds and keep the other loaded settings; loadFromBuffer does this
			// for legacy buffers and for versions below 32.
			if (reset || resetKeybinds || null == this.keybindPrimary) {
				this.keybindPrimary = new BoundedIntValue(this);
			}

			if (reset || resetKeybinds || null == this.keybindSecondary) {
				this.keybindSecondary = new BoundedIntValue(this);
			}

			if (reset || resetKeybinds || null == this.keybindTertiary) {
				this.keybindTertiary = new BoundedIntValue(this);
			}

			if (reset || resetKeybinds || null == this.keybindQuaternary) {
				this.keybindQuaternary = new BoundedIntValue(this);
			}

			if (reset || resetKeybinds || null == this.keybindQuinary) {
				this.keybindQuinary = new BoundedIntValue(this);
			}

			if (reset || resetKeybinds || null == this.keybindExtra) {
				this.keybindExtra = new ConfigSetting(this);
			}

		} catch (RuntimeException ex) {
			// A RuntimeException from any getter or constructor above is rethrown wrapped, with
			// this method's label.
			throw ErrorWrapper.wrapException(ex, "ahq.b(" + ')');
		}
	}

	/**
	 * Reads a pre-23 buffer whose version byte has already been consumed, and sets only the
	 * options that this layout carries. Options it does not set keep their current value, which is
	 * null on a new instance. The initComponents call that follows in loadFromBuffer fills them.
	 * The field order differs from the current layout, and several bytes are read only to be
	 * skipped.
	 */
	void readLegacySettings(ByteStream buffer, int version, int dummy) {
		try {
			this.lootSettings = new ZoomState(buffer.readUnsignedByte((byte) -1), this);
			// The read position is moved back by a fixed amount after lootSettings, and again
			// after interfaceSettings, before the next read. This happens at every legacy version.
			buffer.position -= 1923831935;
			// ioSettings gets the stored byte plus one, so a stored 2 becomes 3. The current
			// layout passes its byte through without this offset.
			this.ioSettings = new RangeSettingTwo(buffer.readUnsignedByte((byte) -1) + 1, this);
			this.interfaceSettings = new ToggleState3(buffer.readUnsignedByte((byte) -1), this);
			buffer.position -= 1923831935;
			this.cacheSettings = new ModeSetting(buffer.readUnsignedByte((byte) -1), this);
			this.chatFilterSettings = new CounterState(buffer.readUnsignedByte((byte) -1), this);
			// This byte has no setting behind it and is read only to move past it.
			buffer.readUnsignedByte((byte) -1);
			this.cameraSettings = new OrientationState(buffer.readUnsignedByte((byte) -1), this);
			// scrollSettings takes the larger of this byte and, from version 17, a second byte.
			// Bytes 1 and 3 give 3. Before 17, extendedScroll stays 0, so this byte is used as it
			// is.
			int legacyScroll = buffer.readUnsignedByte((byte) -1);
			int extendedScroll = 0;
			if (version >= 17) {
				extendedScroll = buffer.readUnsignedByte((byte) -1);
			}

			this.scrollSettings = new TriStateSetting(legacyScroll > extendedScroll ? legacyScroll : extendedScroll, this);
			boolean legacyFlag = true;
			// extraBlock starts true, so before version 17 blockSettings ends up 1 whatever
			// primaryBlock holds. From 17 both bytes are read, and the result is 0 only when
			// neither byte equals 1; bytes 0 and 2, for example, give 0.
			boolean extraBlock = true;
			boolean primaryBlock;
			if (version >= 2) {
				primaryBlock = buffer.readUnsignedByte((byte) -1) == 1;
				if (version >= 17) {
					extraBlock = buffer.readUnsignedByte((byte) -1) == 1;
				}
			} else {
				// Below version 2 a second byte follows and is discarded. Versions 2 to 16 have
				// one byte here, and 17 onward have two.
				primaryBlock = buffer.readUnsignedByte((byte) -1) == 1;
				buffer.readUnsignedByte((byte) -1);
			}

			this.blockSettings = new ToggleState(primaryBlock | extraBlock ? 1 : 0, this);
			this.emoteSettings = new TriSetting(buffer.readUnsignedByte((byte) -1), this);
			this.viewSettings = new FlagState(buffer.readUnsignedByte((byte) -1), this);
			this.mouseSettings = new ToggleState2(buffer.readUnsignedByte((byte) -1), this);
			this.keybindExtra = new ConfigSetting(buffer.readUnsignedByte((byte) -1), this);
			this.keybindPrimary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
			// Version 20 added a separate tertiary byte. Older buffers reuse the primary keybind's
			// value, which is why keybindPrimary must already be built here.
			if (version >= 20) {
				this.keybindTertiary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
			} else {
				this.keybindTertiary = new BoundedIntValue(this.keybindPrimary.getValue((byte) 1), this);
			}

			// The legacy order puts quaternary before secondary; the current writers put secondary
			// first.
			this.keybindQuaternary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
			this.keybindSecondary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
			// Version 21 added the quinary byte. Older buffers copy keybindQuaternary, which was
			// read just above.
			if (version >= 21) {
				this.keybindQuinary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
			} else {
				this.keybindQuinary = new BoundedIntValue(this.keybindQuaternary.getValue((byte) 1), this);
			}

			// From version 1, two unsigned shorts are read and dropped. The int further down is
			// dropped at every version, as are one byte at versions 3 to 5 and one byte at version
			// 8 and later.
			if (version >= 1) {
				buffer.readUnsignedShort(-1889040551);
				buffer.readUnsignedShort(-1889040551);
			}

			if (version >= 3 && version < 6) {
				buffer.readUnsignedByte((byte) -1);
			}

			// Below version 4, layoutSettings is not set here and gets its default later.
			if (version >= 4) {
				this.layoutSettings = new SliderState(buffer.readUnsignedByte((byte) -1), this);
			}

			// An int that is read and dropped at every legacy version. Removing the read would
			// misalign privacySettings and everything after it.
			buffer.readInt((byte) 45);
			if (version >= 6) {
				this.privacySettings = new RangeSettingThree(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 7) {
				this.renderSettings = new CycleState(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 8) {
				buffer.readUnsignedByte((byte) -1);
			}

			if (version >= 9) {
				this.minimapSettings = new RangeSetting(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 10) {
				this.chatSettings = new OptionSetting(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 11) {
				this.tabSettings = new TabSetting(buffer.readUnsignedByte((byte) -1), this);
			}

			// From version 12, cacheSettings is read a second time from this later byte and
			// replaces the object built near the start of the method.
			if (version >= 12) {
				this.cacheSettings = new ModeSetting(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 13) {
				this.accessibilitySettings = new ConnectionState(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 14) {
				this.worldSettings = new LatchState(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 15) {
				this.statSettings = new RangeState(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 16) {
				this.friendSettings = new LevelOption(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 18) {
				this.combatSettings = new RangeSettingFour(buffer.readUnsignedByte((byte) -1), this);
			}

			if (version >= 19) {
				this.cursorSettings = new ModeSwitch(buffer.readUnsignedByte((byte) -1), this);
			}

			// Highest legacy field, from version 22. Buffers at 23 and above go through the
			// current-layout branch of loadFromBuffer instead.
			if (version >= 22) {
				this.tooltipSettings = new NoOpState(buffer.readUnsignedByte((byte) -1), this);
			}

		} catch (RuntimeException ex) {
			// A RuntimeException from any read or constructor is rethrown wrapped. loadFromBuffer
			// catches it and falls back to defaults.
			throw ErrorWrapper.wrapException(ex, "ahq.g(" + ')');
		}
	}

	/**
	 * Same layout as the other writers, but wrapped, so that any RuntimeException is rethrown
	 * through ErrorWrapper.wrapException; a NullPointerException from a missing setting is one
	 * example. encode and toStream reach the layout through this method.
	 */
	public ByteStream createSnapshotBuffer(byte dummy) {
		try {
			ByteStream buffer = new ByteStream(44);
			buffer.putByte(34, 1015806702);
			buffer.putByte(this.soundSettings.getState(105386989), 459762732);
			buffer.putByte(this.mouseSettings.getModeFor((short) 19817), 222694790);
			buffer.putByte(this.graphicsSettings.getState(-2069283351), 273943961);
			buffer.putByte(this.chatSettings.getLevel(1095105275), 685511826);
			buffer.putByte(this.lootSettings.getState((short) 21935), 1443938108);
			buffer.putByte(this.minimapSettings.getSlot(-1295194104), 561228900);
			buffer.putByte(this.ignoreSettings.getState(99193966), 1672913200);
			buffer.putByte(this.chatFilterSettings.getStateFor(2102161799), 800971081);
			buffer.putByte(this.viewSettings.getFlag(1748742388), 776787039);
			buffer.putByte(this.accessibilitySettings.getCount(1993673572), 1672236046);
			buffer.putByte(this.interfaceSettings.getCount(273095202), 571423620);
			buffer.putByte(this.cacheSettings.getState((byte) 3), 255296626);
			buffer.putByte(this.blockSettings.getState((byte) 0), 1210235016);
			buffer.putByte(this.scrollSettings.getState(1487830832), 854543564);
			buffer.putByte(this.musicSettings.getCount(-1276300559), 615557587);
			buffer.putByte(0, 823843644);
			buffer.putByte(this.clanSettings.getValue(-1583101257), 749436997);
			buffer.putByte(this.layoutSettings.getStateFor(-2072767663), 1572086515);
			buffer.putByte(this.ioSettings.getLevel(1973092139), 247152920);
			buffer.putByte(this.cursorSettings.getCount(-1838707751), 633407887);
			buffer.putByte(this.accountSettings.getState((byte) 4), 1059647916);
			buffer.putByte(this.cameraSettings.getStateByArg(-2144787300), 1133504196);
			buffer.putByte(this.friendSettings.getLevelAt(99750521), 754641967);
			buffer.putByte(this.worldSettings.getState((byte) -97), 1543865940);
			buffer.putByte(0, 777418563);
			buffer.putByte(this.emoteSettings.getLevel((byte) 29), 1754096525);
			buffer.putByte(this.privacySettings.getLevel((short) 3355), 1305235573);
			buffer.putByte(this.tabSettings.getState(-1181649358), 191880810);
			buffer.putByte(this.combatSettings.getLevel(-1268918180), 2111612765);
			buffer.putByte(this.statSettings.getStateFor(972408111), 478066259);
			buffer.putByte(this.tooltipSettings.getStateFor(2110695748), 1809319941);
			buffer.putByte(this.renderSettings.getStateFor(-2132615706), 795781276);
			buffer.putByte(this.clientOptions.getIndex((byte) 59), 651035603);
			buffer.putByte(this.fontSettings.getState(1313900661), 1170133151);
			buffer.putByte(this.binarySetting.getLevel(1747445633), 590702762);
			buffer.putByte(this.keybindPrimary.getValue((byte) 1), 930726059);
			buffer.putByte(this.keybindSecondary.getValue((byte) 1), 877906361);
			buffer.putByte(this.keybindTertiary.getValue((byte) 1), 1453425829);
			buffer.putByte(this.keybindQuaternary.getValue((byte) 1), 553984794);
			buffer.putByte(this.keybindQuinary.getValue((byte) 1), 719388594);
			buffer.putByte(this.keybindExtra.getValue(-1840519616), 1848071909);
			return buffer;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.o(" + ')');
		}
	}

	/**
	 * Returns the storage mode given to the constructor. getStorage, getIndexStore and
	 * getCacheStore return the same field.
	 */
	public ClientMode getFileStore() {
		return this.storage;
	}

	/**
	 * The same two steps as applyDefaults, the task first and then resetAll, except that a
	 * RuntimeException propagates unwrapped.
	 */
	public void loadDefaults(ModeTask task, int value) {
		task.applyIfActive(value, 1566787929);
		this.resetAll(2010443118);
	}

	/**
	 * Runs each setting field's own check method (clamp, validate, advance, normalize or reset,
	 * depending on its type) in the order initComponents creates them. It dereferences every
	 * setting field, so it must run only after initComponents or a full load has filled them all.
	 * loadFromBuffer ends with it, and applyDefaults, loadDefaults, setWorldOwner and setWorldFlag
	 * call it after their edit.
	 */
	void resetAll(int dummy) {
		try {
			this.soundSettings.advanceState(-1729920509);
			this.mouseSettings.validateMode((byte) -65);
			this.graphicsSettings.clampMode(-1479730661);
			this.altMouseSettings.validateMode((byte) -10);
			this.chatSettings.clampLevel(-1276300559);
			this.lootSettings.clampStateChecked(2028798538);
			this.minimapSettings.clampValue(-367079045);
			this.ignoreSettings.advanceState(529310562);
			this.chatFilterSettings.advance((byte) 111);
			this.viewSettings.update((byte) 16);
			this.accessibilitySettings.clampState(484450431);
			this.interfaceSettings.clampState(-1299443746);
			this.cacheSettings.clampState((short) -3351);
			this.blockSettings.advanceState((byte) -124);
			this.scrollSettings.clampState(1608069259);
			this.musicSettings.clampState(1940552142);
			this.clanSettings.validate(-250474353);
			this.layoutSettings.validateState((byte) 11);
			this.ioSettings.clampLevel((byte) 15);
			// The derived copies are checked right after their bases, so a base and its copy both
			// go through the same check after every change.
			this.backupIoSettings.clampLevel((byte) 15);
			this.cursorSettings.clampIndex((byte) -112);
			this.accountSettings.advanceState((byte) 76);
			this.cameraSettings.normalizeState((short) 24273);
			this.friendSettings.clampLevel(-1012630898);
			this.worldSettings.advanceState(-1383871805);
			this.defaultWorldSettings.advanceState(-1921117354);
			this.emoteSettings.clampLevel(-1866416537);
			this.privacySettings.clampLevel((byte) 64);
			this.privacyBackupSettings.clampLevel((byte) 24);
			this.tabSettings.clampState(-1049846754);
			this.combatSettings.clampLevel((byte) 127);
			this.statSettings.validateState((byte) 0);
			this.tooltipSettings.validateState(-264836469);
			this.renderSettings.validateState(-2015159178);
			this.clientOptions.validateState((short) 14298);
			this.fontSettings.clampLower((byte) 3);
			this.binarySetting.clampLevel(900572503);
			this.keybindPrimary.clamp((byte) -117);
			this.keybindSecondary.clamp((byte) -71);
			this.keybindTertiary.clamp((byte) -12);
			this.keybindQuaternary.clamp((byte) -106);
			this.keybindQuinary.clamp((byte) -39);
			// The only step that resets instead of clamping or validating. This follows from
			// keybindExtra's type.
			this.keybindExtra.resetValue(-595814403);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.a(" + ')');
		}
	}

	/**
	 * Reads the final storage field inside the same wrapper the other labelled methods use.
	 */
	public ClientMode getStorage(int dummy) {
		try {
			return this.storage;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.i(" + ')');
		}
	}

	/**
	 * Sets the given latch through setEnabledWithFlag, then rechecks every setting with resetAll.
	 * If the latch is one of this object's fields, the recheck sees its new state. A
	 * RuntimeException from either step is rethrown wrapped.
	 */
	public void setWorldOwner(LatchState latch, boolean enabled, int dummy) {
		try {
			latch.setEnabledWithFlag(enabled, -1097559440);
			this.resetAll(1719247706);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.h(" + ')');
		}
	}

	/** setWorldOwner under the names that the toolkit switch and the benchmark call it by. */
	public void refreshOption(LatchState latch, boolean enabled, int dummy) {
		this.setWorldOwner(latch, enabled, dummy);
	}

	public void updateSetting(LatchState latch, boolean enabled, int dummy) {
		this.setWorldOwner(latch, enabled, dummy);
	}

	public void resetOption(LatchState latch, boolean enabled, int dummy) {
		this.setWorldOwner(latch, enabled, dummy);
	}

	/** setWorldOwner under the name that the zoom-tier report calls it by when the toolkit is already the chosen one. */
	public void setSlotFlag(LatchState latch, boolean enabled, int dummy) {
		this.setWorldOwner(latch, enabled, dummy);
	}

	/**
	 * Fixes storage and platformInfo, seeds defaultWorldSettings from defaultWorld, then loads
	 * every other setting from buffer. A null buffer, or one with null data, gives defaults
	 * through loadFromBuffer.
	 */
	public ClientSettings(ByteStream buffer, ClientMode mode, int defaultWorld) {
		super();
		try {
			this.storage = mode;
			// This arch test is case-sensitive, so only a lower-case "arm" in osArch counts; the
			// other constructor lower-cases osArch first. The OS test needs osName to start with a
			// lower-case "win".
			this.platformInfo = new WidgetNode(689467137 * AudioUtils.maxMemory, -1273807485 * AudioUtils.processorCount, SystemInfo.osArch.indexOf("arm") != -1, SystemInfo.osName.startsWith("win"));
			// Set before loading so that a legacy buffer, which carries no default-world byte,
			// keeps this value. The current-layout branch and any full reset replace it.
			this.defaultWorldSettings = new LatchState(defaultWorld, this);
			this.loadFromBuffer(buffer, -16777216);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.<init>(" + ')');
		}
	}

	/**
	 * Same creation rules and order as initComponents, without its RuntimeException wrapper. A
	 * change to the option list needs to be made here, in ensureAllComponents and in
	 * initComponents alike.
	 */
	void ensureComponents(boolean reset, boolean resetKeybinds) {
		if (reset || null == this.soundSettings) {
			this.soundSettings = new FlagState2(this);
		}

		if (reset || null == this.mouseSettings) {
			this.mouseSettings = new ToggleState2(this);
		}

		if (reset || null == this.graphicsSettings) {
			this.graphicsSettings = new ClampedSetting(this);
		}

		if (reset || null == this.altMouseSettings) {
			// Built from mouseSettings' mode, so it has to stay after the mouseSettings step.
			this.altMouseSettings = new ToggleState2(this.mouseSettings.getModeFor((short) 7110), this);
		}

		if (reset || null == this.chatSettings) {
			this.chatSettings = new OptionSetting(this);
		}

		if (reset || null == this.lootSettings) {
			this.lootSettings = new ZoomState(this);
		}

		if (reset || this.minimapSettings == null) {
			this.minimapSettings = new RangeSetting(this);
		}

		if (reset || this.ignoreSettings == null) {
			this.ignoreSettings = new BoundedState(this);
		}

		if (reset || this.chatFilterSettings == null) {
			this.chatFilterSettings = new CounterState(this);
		}

		if (reset || this.viewSettings == null) {
			this.viewSettings = new FlagState(this);
		}

		if (reset || this.accessibilitySettings == null) {
			this.accessibilitySettings = new ConnectionState(this);
		}

		if (reset || this.interfaceSettings == null) {
			this.interfaceSettings = new ToggleState3(this);
		}

		if (reset || this.cacheSettings == null) {
			this.cacheSettings = new ModeSetting(this);
		}

		if (reset || this.blockSettings == null) {
			this.blockSettings = new ToggleState(this);
		}

		if (reset || null == this.scrollSettings) {
			this.scrollSettings = new TriStateSetting(this);
		}

		if (reset || this.musicSettings == null) {
			this.musicSettings = new ClampedCounter(this);
		}

		if (reset || null == this.clanSettings) {
			this.clanSettings = new ClipboardState(this);
		}

		if (reset || null == this.layoutSettings) {
			this.layoutSettings = new SliderState(this);
		}

		if (reset || this.ioSettings == null) {
			this.ioSettings = new RangeSettingTwo(this);
		}

		if (reset || null == this.backupIoSettings) {
			this.backupIoSettings = new RangeSettingTwo(this.ioSettings.getLevel(784734953), this);
		}

		if (reset || this.cursorSettings == null) {
			this.cursorSettings = new ModeSwitch(this);
		}

		if (reset || this.accountSettings == null) {
			this.accountSettings = new AccessState(this);
		}

		if (reset || this.cameraSettings == null) {
			this.cameraSettings = new OrientationState(this);
		}

		if (reset || null == this.friendSettings) {
			this.friendSettings = new LevelOption(this);
		}

		if (reset || null == this.worldSettings) {
			this.worldSettings = new LatchState(this);
		}

		if (reset || this.defaultWorldSettings == null) {
			// Built from worldSettings' state, so it has to stay after the worldSettings step.
			this.defaultWorldSettings = new LatchState(this.worldSettings.getState((byte) -52), this);
		}

		if (reset || null == this.emoteSettings) {
			this.emoteSettings = new TriSetting(this);
		}

		if (reset || null == this.privacySettings) {
			this.privacySettings = new RangeSettingThree(this);
		}

		if (reset || null == this.privacyBackupSettings) {
			this.privacyBackupSettings = new RangeSettingThree(this.privacySettings.getLevel((short) 3355), this);
		}

		if (reset || this.tabSettings == null) {
			this.tabSettings = new TabSetting(this);
		}

		if (reset || this.combatSettings == null) {
			this.combatSettings = new RangeSettingFour(this);
		}

		if (reset || this.statSettings == null) {
			this.statSettings = new RangeState(this);
		}

		if (reset || this.tooltipSettings == null) {
			this.tooltipSettings = new NoOpState(this);
		}

		if (reset || null == this.renderSettings) {
			this.renderSettings = new CycleState(this);
		}

		if (reset || null == this.clientOptions) {
			this.clientOptions = new LogoutState(this);
		}

		if (reset || null == this.fontSettings) {
			this.fontSettings = new NumberFormatter(this);
		}

		if (reset || null == this.binarySetting) {
			this.binarySetting = new BinarySetting(this);
		}

		if (reset || resetKeybinds || null == this.keybindPrimary) {
			this.keybindPrimary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || this.keybindSecondary == null) {
			this.keybindSecondary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindTertiary) {
			this.keybindTertiary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindQuaternary) {
			this.keybindQuaternary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindQuinary) {
			this.keybindQuinary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindExtra) {
			this.keybindExtra = new ConfigSetting(this);
		}

	}

	/**
	 * A third copy of the initComponents rules, also unwrapped. It keeps the same
	 * base-before-derived order and rebuilds the keybinds on resetKeybinds.
	 */
	void ensureAllComponents(boolean reset, boolean resetKeybinds) {
		if (reset || null == this.soundSettings) {
			this.soundSettings = new FlagState2(this);
		}

		if (reset || null == this.mouseSettings) {
			this.mouseSettings = new ToggleState2(this);
		}

		if (reset || null == this.graphicsSettings) {
			this.graphicsSettings = new ClampedSetting(this);
		}

		if (reset || null == this.altMouseSettings) {
			this.altMouseSettings = new ToggleState2(this.mouseSettings.getModeFor((short) -15303), this);
		}

		if (reset || null == this.chatSettings) {
			this.chatSettings = new OptionSetting(this);
		}

		if (reset || null == this.lootSettings) {
			this.lootSettings = new ZoomState(this);
		}

		if (reset || this.minimapSettings == null) {
			this.minimapSettings = new RangeSetting(this);
		}

		if (reset || this.ignoreSettings == null) {
			this.ignoreSettings = new BoundedState(this);
		}

		if (reset || this.chatFilterSettings == null) {
			this.chatFilterSettings = new CounterState(this);
		}

		if (reset || this.viewSettings == null) {
			this.viewSettings = new FlagState(this);
		}

		if (reset || this.accessibilitySettings == null) {
			this.accessibilitySettings = new ConnectionState(this);
		}

		if (reset || this.interfaceSettings == null) {
			this.interfaceSettings = new ToggleState3(this);
		}

		if (reset || this.cacheSettings == null) {
			this.cacheSettings = new ModeSetting(this);
		}

		if (reset || this.blockSettings == null) {
			this.blockSettings = new ToggleState(this);
		}

		if (reset || null == this.scrollSettings) {
			this.scrollSettings = new TriStateSetting(this);
		}

		if (reset || this.musicSettings == null) {
			this.musicSettings = new ClampedCounter(this);
		}

		if (reset || null == this.clanSettings) {
			this.clanSettings = new ClipboardState(this);
		}

		if (reset || null == this.layoutSettings) {
			this.layoutSettings = new SliderState(this);
		}

		if (reset || this.ioSettings == null) {
			this.ioSettings = new RangeSettingTwo(this);
		}

		if (reset || null == this.backupIoSettings) {
			this.backupIoSettings = new RangeSettingTwo(this.ioSettings.getLevel(-1258540438), this);
		}

		if (reset || this.cursorSettings == null) {
			this.cursorSettings = new ModeSwitch(this);
		}

		if (reset || this.accountSettings == null) {
			this.accountSettings = new AccessState(this);
		}

		if (reset || this.cameraSettings == null) {
			this.cameraSettings = new OrientationState(this);
		}

		if (reset || null == this.friendSettings) {
			this.friendSettings = new LevelOption(this);
		}

		if (reset || null == this.worldSettings) {
			this.worldSettings = new LatchState(this);
		}

		if (reset || this.defaultWorldSettings == null) {
			this.defaultWorldSettings = new LatchState(this.worldSettings.getState((byte) -11), this);
		}

		if (reset || null == this.emoteSettings) {
			this.emoteSettings = new TriSetting(this);
		}

		if (reset || null == this.privacySettings) {
			this.privacySettings = new RangeSettingThree(this);
		}

		if (reset || null == this.privacyBackupSettings) {
			this.privacyBackupSettings = new RangeSettingThree(this.privacySettings.getLevel((short) 3355), this);
		}

		if (reset || this.tabSettings == null) {
			this.tabSettings = new TabSetting(this);
		}

		if (reset || this.combatSettings == null) {
			this.combatSettings = new RangeSettingFour(this);
		}

		if (reset || this.statSettings == null) {
			this.statSettings = new RangeState(this);
		}

		if (reset || this.tooltipSettings == null) {
			this.tooltipSettings = new NoOpState(this);
		}

		if (reset || null == this.renderSettings) {
			this.renderSettings = new CycleState(this);
		}

		if (reset || null == this.clientOptions) {
			this.clientOptions = new LogoutState(this);
		}

		if (reset || null == this.fontSettings) {
			this.fontSettings = new NumberFormatter(this);
		}

		if (reset || null == this.binarySetting) {
			this.binarySetting = new BinarySetting(this);
		}

		if (reset || resetKeybinds || null == this.keybindPrimary) {
			this.keybindPrimary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindSecondary) {
			this.keybindSecondary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindTertiary) {
			this.keybindTertiary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindQuaternary) {
			this.keybindQuaternary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindQuinary) {
			this.keybindQuinary = new BoundedIntValue(this);
		}

		if (reset || resetKeybinds || null == this.keybindExtra) {
			this.keybindExtra = new ConfigSetting(this);
		}

	}

	/**
	 * Same steps as setWorldOwner, setting the latch and then running resetAll, but without the
	 * exception wrapper.
	 */
	public void setWorldFlag(LatchState latch, boolean enabled) {
		latch.setEnabledWithFlag(enabled, -1370872523);
		this.resetAll(2077898877);
	}

	/**
	 * Same version-34 layout as createSaveBuffer, in the same field order, including the two zero
	 * bytes the reader skips.
	 */
	public ByteStream createCompactBuffer() {
		ByteStream buffer = new ByteStream(44);
		buffer.putByte(34, 287467849);
		buffer.putByte(this.soundSettings.getState(105386989), 1802460541);
		buffer.putByte(this.mouseSettings.getModeFor((short) 11988), 2094470515);
		buffer.putByte(this.graphicsSettings.getState(-2063309424), 1960280985);
		buffer.putByte(this.chatSettings.getLevel(-1139141645), 526433142);
		buffer.putByte(this.lootSettings.getState((short) 13585), 1379105093);
		buffer.putByte(this.minimapSettings.getSlot(-2060473743), 1631981751);
		buffer.putByte(this.ignoreSettings.getState(1221293443), 1608118072);
		buffer.putByte(this.chatFilterSettings.getStateFor(871688343), 1297843072);
		buffer.putByte(this.viewSettings.getFlag(1748742388), 1066842823);
		buffer.putByte(this.accessibilitySettings.getCount(1993673572), 985235345);
		buffer.putByte(this.interfaceSettings.getCount(87732868), 1752262980);
		buffer.putByte(this.cacheSettings.getState((byte) 3), 2054123222);
		buffer.putByte(this.blockSettings.getState((byte) 0), 1532927336);
		buffer.putByte(this.scrollSettings.getState(1487830832), 1643700861);
		buffer.putByte(this.musicSettings.getCount(-1276300559), 1864043633);
		buffer.putByte(0, 240624463);
		buffer.putByte(this.clanSettings.getValue(-1583101257), 1030455149);
		buffer.putByte(this.layoutSettings.getStateFor(-2131757737), 173827483);
		buffer.putByte(this.ioSettings.getLevel(-1797286572), 212523777);
		buffer.putByte(this.cursorSettings.getCount(-2109855623), 591078025);
		buffer.putByte(this.accountSettings.getState((byte) -86), 296763868);
		buffer.putByte(this.cameraSettings.getStateByArg(-2144734944), 1465356101);
		buffer.putByte(this.friendSettings.getLevelAt(1729298859), 1035342777);
		buffer.putByte(this.worldSettings.getState((byte) -71), 1376239125);
		buffer.putByte(0, 1754240148);
		buffer.putByte(this.emoteSettings.getLevel((byte) 21), 959651718);
		buffer.putByte(this.privacySettings.getLevel((short) 3355), 1023902726);
		buffer.putByte(this.tabSettings.getState(-1507943577), 1793581658);
		buffer.putByte(this.combatSettings.getLevel(-729673230), 470721365);
		buffer.putByte(this.statSettings.getStateFor(1007008416), 461668872);
		buffer.putByte(this.tooltipSettings.getStateFor(1746540419), 694130879);
		buffer.putByte(this.renderSettings.getStateFor(891785610), 1285555721);
		buffer.putByte(this.clientOptions.getIndex((byte) -58), 543587484);
		buffer.putByte(this.fontSettings.getState(847755069), 1135414887);
		buffer.putByte(this.binarySetting.getLevel(1880479926), 642004078);
		buffer.putByte(this.keybindPrimary.getValue((byte) 1), 1858736569);
		buffer.putByte(this.keybindSecondary.getValue((byte) 1), 813152859);
		buffer.putByte(this.keybindTertiary.getValue((byte) 1), 269303007);
		buffer.putByte(this.keybindQuaternary.getValue((byte) 1), 2054912740);
		buffer.putByte(this.keybindQuinary.getValue((byte) 1), 1809321152);
		buffer.putByte(this.keybindExtra.getValue(-1752473856), 1590537918);
		return buffer;
	}

	/**
	 * Same version-34 layout as the other writers. A buffer from here loads back through the
	 * current-layout branch of loadFromBuffer.
	 */
	public ByteStream createExportBuffer() {
		ByteStream buffer = new ByteStream(44);
		buffer.putByte(34, 1698216739);
		buffer.putByte(this.soundSettings.getState(105386989), 286051894);
		buffer.putByte(this.mouseSettings.getModeFor((short) 6174), 1968227668);
		buffer.putByte(this.graphicsSettings.getState(-2117373335), 2014214072);
		buffer.putByte(this.chatSettings.getLevel(-288293360), 1737072768);
		buffer.putByte(this.lootSettings.getState((short) 24104), 2118846220);
		buffer.putByte(this.minimapSettings.getSlot(1767862916), 536814045);
		buffer.putByte(this.ignoreSettings.getState(-486384474), 1864363211);
		buffer.putByte(this.chatFilterSettings.getStateFor(-812366724), 1909379717);
		buffer.putByte(this.viewSettings.getFlag(1748742388), 1764188160);
		buffer.putByte(this.accessibilitySettings.getCount(1993673572), 1023694767);
		buffer.putByte(this.interfaceSettings.getCount(-455921588), 1077936274);
		buffer.putByte(this.cacheSettings.getState((byte) 3), 1927619610);
		buffer.putByte(this.blockSettings.getState((byte) 0), 715492701);
		buffer.putByte(this.scrollSettings.getState(1487830832), 1185804179);
		buffer.putByte(this.musicSettings.getCount(-1276300559), 1507605345);
		buffer.putByte(0, 1442599514);
		buffer.putByte(this.clanSettings.getValue(-1583101257), 1401283604);
		buffer.putByte(this.layoutSettings.getStateFor(-1637601654), 357586210);
		buffer.putByte(this.ioSettings.getLevel(997332212), 311089508);
		buffer.putByte(this.cursorSettings.getCount(-1507236477), 1466896445);
		buffer.putByte(this.accountSettings.getState((byte) 21), 1360309466);
		buffer.putByte(this.cameraSettings.getStateByArg(-2143368931), 703934480);
		buffer.putByte(this.friendSettings.getLevelAt(1891060666), 2085667028);
		buffer.putByte(this.worldSettings.getState((byte) 12), 816001228);
		buffer.putByte(0, 1012863116);
		buffer.putByte(this.emoteSettings.getLevel((byte) 25), 2028998684);
		buffer.putByte(this.privacySettings.getLevel((short) 3355), 1085844499);
		buffer.putByte(this.tabSettings.getState(-2042158839), 816053084);
		buffer.putByte(this.combatSettings.getLevel(-1056393250), 1981611766);
		buffer.putByte(this.statSettings.getStateFor(945605782), 638519583);
		buffer.putByte(this.tooltipSettings.getStateFor(953613954), 1169203472);
		buffer.putByte(this.renderSettings.getStateFor(-2011840425), 1603682580);
		buffer.putByte(this.clientOptions.getIndex((byte) 59), 1493530225);
		buffer.putByte(this.fontSettings.getState(-1382692630), 1638907226);
		buffer.putByte(this.binarySetting.getLevel(1763721218), 1274707501);
		buffer.putByte(this.keybindPrimary.getValue((byte) 1), 1534133302);
		buffer.putByte(this.keybindSecondary.getValue((byte) 1), 165019646);
		buffer.putByte(this.keybindTertiary.getValue((byte) 1), 905904045);
		buffer.putByte(this.keybindQuaternary.getValue((byte) 1), 406654913);
		buffer.putByte(this.keybindQuinary.getValue((byte) 1), 268996028);
		buffer.putByte(this.keybindExtra.getValue(-1147375404), 1695375574);
		return buffer;
	}

	/**
	 * Returns the final platformInfo built in the constructor. getPlatformStatus and
	 * getPlatformState return the same object without the wrapper.
	 */
	public WidgetNode getPlatformInfo(int dummy) {
		try {
			return this.platformInfo;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.l(" + ')');
		}
	}

	/** getPlatformInfo (ahq.l) under the name that RangeSettingThree's first-commit lines call it by. */
	public WidgetNode resolveSetting(int dummy) {
		return this.getPlatformInfo(dummy);
	}

	/**
	 * Same checks as resetAll, in the same order, without the wrapper. Every setting field must
	 * already be non-null.
	 */
	void resetQuick() {
		this.soundSettings.advanceState(-1765043289);
		this.mouseSettings.validateMode((byte) -3);
		this.graphicsSettings.clampMode(-1464526413);
		this.altMouseSettings.validateMode((byte) -37);
		this.chatSettings.clampLevel(-1276300559);
		this.lootSettings.clampStateChecked(2082541611);
		this.minimapSettings.clampValue(-367079045);
		this.ignoreSettings.advanceState(1412168656);
		this.chatFilterSettings.advance((byte) 8);
		this.viewSettings.update((byte) 16);
		this.accessibilitySettings.clampState(2064269020);
		this.interfaceSettings.clampState(-769956002);
		this.cacheSettings.clampState((short) -10367);
		this.blockSettings.advanceState((byte) -60);
		this.scrollSettings.clampState(1608069259);
		this.musicSettings.clampState(1622343142);
		this.clanSettings.validate(-478006687);
		this.layoutSettings.validateState((byte) 72);
		this.ioSettings.clampLevel((byte) 15);
		this.backupIoSettings.clampLevel((byte) 15);
		this.cursorSettings.clampIndex((byte) -109);
		this.accountSettings.advanceState((byte) 122);
		this.cameraSettings.normalizeState((short) 22110);
		this.friendSettings.clampLevel(-1012630898);
		this.worldSettings.advanceState(-1573740547);
		this.defaultWorldSettings.advanceState(-1496070586);
		this.emoteSettings.clampLevel(-1866416537);
		this.privacySettings.clampLevel((byte) 34);
		this.privacyBackupSettings.clampLevel((byte) 30);
		this.tabSettings.clampState(-1364344862);
		this.combatSettings.clampLevel((byte) 78);
		this.statSettings.validateState((byte) 0);
		this.tooltipSettings.validateState(1981823608);
		this.renderSettings.validateState(-628565704);
		this.clientOptions.validateState((short) 2420);
		this.fontSettings.clampLower((byte) 3);
		this.binarySetting.clampLevel(900572503);
		this.keybindPrimary.clamp((byte) -72);
		this.keybindSecondary.clamp((byte) -18);
		this.keybindTertiary.clamp((byte) -72);
		this.keybindQuaternary.clamp((byte) -83);
		this.keybindQuinary.clamp((byte) -59);
		this.keybindExtra.resetValue(-595814403);
	}

	/**
	 * Builds a default instance without reading any buffer. Because reset is true, initComponents
	 * replaces the defaultWorldSettings seeded from defaultWorld with one built from the new
	 * worldSettings' state.
	 */
	public ClientSettings(ClientMode mode, int defaultWorld) {
		super();
		try {
			this.storage = mode;
			// osArch is lower-cased before the test, so "ARM" and "arm" both match here. The OS
			// test is still case-sensitive.
			this.platformInfo = new WidgetNode(689467137 * AudioUtils.maxMemory, AudioUtils.processorCount * -1273807485, SystemInfo.osArch.toLowerCase().indexOf("arm") != -1, SystemInfo.osName.startsWith("win"));
			this.defaultWorldSettings = new LatchState(defaultWorld, this);
			this.initComponents(true, true, (byte) 12);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.<init>(" + ')');
		}
	}

	/**
	 * Same check sequence as resetAll and resetQuick, unwrapped. It needs every setting to exist.
	 */
	void resetFromDefaults() {
		this.soundSettings.advanceState(-1761779143);
		this.mouseSettings.validateMode((byte) -80);
		this.graphicsSettings.clampMode(-1443728214);
		this.altMouseSettings.validateMode((byte) -44);
		this.chatSettings.clampLevel(-1276300559);
		this.lootSettings.clampStateChecked(2118698153);
		this.minimapSettings.clampValue(-367079045);
		this.ignoreSettings.advanceState(386682511);
		this.chatFilterSettings.advance((byte) 2);
		this.viewSettings.update((byte) 16);
		this.accessibilitySettings.clampState(-875889215);
		this.interfaceSettings.clampState(-231985754);
		this.cacheSettings.clampState((short) -12005);
		this.blockSettings.advanceState((byte) -63);
		this.scrollSettings.clampState(1608069259);
		this.musicSettings.clampState(1850117355);
		this.clanSettings.validate(-121517310);
		this.layoutSettings.validateState((byte) 119);
		this.ioSettings.clampLevel((byte) 15);
		this.backupIoSettings.clampLevel((byte) 15);
		this.cursorSettings.clampIndex((byte) -90);
		this.accountSettings.advanceState((byte) 79);
		this.cameraSettings.normalizeState((short) 17544);
		this.friendSettings.clampLevel(-1012630898);
		this.worldSettings.advanceState(-1448647463);
		this.defaultWorldSettings.advanceState(-2073611863);
		this.emoteSettings.clampLevel(-1866416537);
		this.privacySettings.clampLevel((byte) 24);
		this.privacyBackupSettings.clampLevel((byte) 113);
		this.tabSettings.clampState(721619267);
		this.combatSettings.clampLevel((byte) 109);
		this.statSettings.validateState((byte) 0);
		this.tooltipSettings.validateState(-1558204440);
		this.renderSettings.validateState(-1329172136);
		this.clientOptions.validateState((short) 3224);
		this.fontSettings.clampLower((byte) 3);
		this.binarySetting.clampLevel(900572503);
		this.keybindPrimary.clamp((byte) -15);
		this.keybindSecondary.clamp((byte) -54);
		this.keybindTertiary.clamp((byte) -83);
		this.keybindQuaternary.clamp((byte) -124);
		this.keybindQuinary.clamp((byte) -26);
		this.keybindExtra.resetValue(-595814403);
	}

	public ClientMode getIndexStore() {
		return this.storage;
	}

	public ClientMode getCacheStore() {
		return this.storage;
	}

	/**
	 * Reads the version byte and takes one of three paths: legacy (below 23), defaults (above 34)
	 * or the current field-by-field layout (23 to 34). Each path finishes with initComponents, so
	 * no setting is left null, and resetAll then checks them all. Fields added in later versions
	 * sit behind version tests; an older buffer leaves them null until initComponents gives them
	 * defaults.
	 */
	void loadFromBuffer(ByteStream buffer, int dummy) {
		try {
			// A buffer without data is treated like a missing one and gives full defaults.
			if (buffer != null && buffer.data != null) {
				int version = buffer.readUnsignedByte((byte) -1);
				// versions below 23 use the legacy layout; versions above 34 are unknown and fall back to defaults
				if (version < 23) {
					// A failed legacy read resets every setting to its default and discards what
					// was read so far. The initComponents call after the try still runs.
					try {
						this.readLegacySettings(buffer, version, 16711935);
					} catch (Exception ex) {
						this.initComponents(true, true, (byte) 12);
					}

					// resetKeybinds is true here, so keybinds read from a legacy buffer are
					// replaced by defaults and only the other legacy options survive.
					this.initComponents(false, true, (byte) 12);
				} else if (version > 34) {
					this.initComponents(true, true, (byte) 12);
				} else {
					// For example, a version 30 buffer carries the soundSettings, ignoreSettings,
					// clanSettings, accountSettings, clientOptions, fontSettings and binarySetting
					// bytes. It has no graphicsSettings or musicSettings byte and no discarded
					// byte after musicSettings. Those two settings get defaults later, and because
					// 30 is below 32 its keybinds are reset too.
					if (version >= 29) {
						this.soundSettings = new FlagState2(buffer.readUnsignedByte((byte) -1), this);
					}

					this.mouseSettings = new ToggleState2(buffer.readUnsignedByte((byte) -1), this);
					if (version >= 31) {
						this.graphicsSettings = new ClampedSetting(buffer.readUnsignedByte((byte) -1), this);
					}

					// Built at once from the mouse value just read. It is never stored separately.
					this.altMouseSettings = new ToggleState2(this.mouseSettings.getModeFor((short) 7381), this);
					this.chatSettings = new OptionSetting(buffer.readUnsignedByte((byte) -1), this);
					this.lootSettings = new ZoomState(buffer.readUnsignedByte((byte) -1), this);
					this.minimapSettings = new RangeSetting(buffer.readUnsignedByte((byte) -1), this);
					if (version >= 27) {
						this.ignoreSettings = new BoundedState(buffer.readUnsignedByte((byte) -1), this);
					}

					this.chatFilterSettings = new CounterState(buffer.readUnsignedByte((byte) -1), this);
					this.viewSettings = new FlagState(buffer.readUnsignedByte((byte) -1), this);
					this.accessibilitySettings = new ConnectionState(buffer.readUnsignedByte((byte) -1), this);
					this.interfaceSettings = new ToggleState3(buffer.readUnsignedByte((byte) -1), this);
					this.cacheSettings = new ModeSetting(buffer.readUnsignedByte((byte) -1), this);
					this.blockSettings = new ToggleState(buffer.readUnsignedByte((byte) -1), this);
					this.scrollSettings = new TriStateSetting(buffer.readUnsignedByte((byte) -1), this);
					if (version >= 33) {
						this.musicSettings = new ClampedCounter(buffer.readUnsignedByte((byte) -1), this);
					}

					// Discards the byte that the writers fill with zero at version 34.
					if (version >= 34) {
						buffer.readUnsignedByte((byte) -1);
					}

					if (version >= 24) {
						this.clanSettings = new ClipboardState(buffer.readUnsignedByte((byte) -1), this);
					}

					this.layoutSettings = new SliderState(buffer.readUnsignedByte((byte) -1), this);
					this.ioSettings = new RangeSettingTwo(buffer.readUnsignedByte((byte) -1), this);
					// Rebuilt from the io level just read, before the next byte is consumed.
					this.backupIoSettings = new RangeSettingTwo(this.ioSettings.getLevel(1918941953), this);
					this.cursorSettings = new ModeSwitch(buffer.readUnsignedByte((byte) -1), this);
					if (version >= 25) {
						this.accountSettings = new AccessState(buffer.readUnsignedByte((byte) -1), this);
					}

					this.cameraSettings = new OrientationState(buffer.readUnsignedByte((byte) -1), this);
					// Up to version 25, the position is moved back by the same fixed amount the
					// legacy reader uses before friendSettings is read. Later versions read
					// straight on.
					if (version <= 25) {
						buffer.position -= 1923831935;
					}

					this.friendSettings = new LevelOption(buffer.readUnsignedByte((byte) -1), this);
					this.worldSettings = new LatchState(buffer.readUnsignedByte((byte) -1), this);
					// Replaces the defaultWorld-seeded latch from the constructor with one built
					// from the loaded world state.
					this.defaultWorldSettings = new LatchState(this.worldSettings.getState((byte) 34), this);
					// Discards the byte that the writers fill with the second zero.
					buffer.readUnsignedByte((byte) -1);
					this.emoteSettings = new TriSetting(buffer.readUnsignedByte((byte) -1), this);
					this.privacySettings = new RangeSettingThree(buffer.readUnsignedByte((byte) -1), this);
					// Rebuilt from the privacy level just read. It is not in the buffer.
					this.privacyBackupSettings = new RangeSettingThree(this.privacySettings.getLevel((short) 3355), this);
					this.tabSettings = new TabSetting(buffer.readUnsignedByte((byte) -1), this);
					this.combatSettings = new RangeSettingFour(buffer.readUnsignedByte((byte) -1), this);
					this.statSettings = new RangeState(buffer.readUnsignedByte((byte) -1), this);
					this.tooltipSettings = new NoOpState(buffer.readUnsignedByte((byte) -1), this);
					this.renderSettings = new CycleState(buffer.readUnsignedByte((byte) -1), this);
					if (version >= 26) {
						this.clientOptions = new LogoutState(buffer.readUnsignedByte((byte) -1), this);
					}

					if (version >= 28) {
						this.fontSettings = new NumberFormatter(buffer.readUnsignedByte((byte) -1), this);
					}

					if (version >= 30) {
						this.binarySetting = new BinarySetting(buffer.readUnsignedByte((byte) -1), this);
					}

					// All six keybind bytes are read at every version from 23 to 34, so that any
					// later read would stay aligned, even where the next call discards their
					// values.
					this.keybindPrimary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
					this.keybindSecondary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
					this.keybindTertiary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
					this.keybindQuaternary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
					this.keybindQuinary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
					this.keybindExtra = new ConfigSetting(buffer.readUnsignedByte((byte) -1), this);
					// Fills the settings this version did not carry. Because version < 32 sets
					// resetKeybinds, the keybinds just read are replaced by defaults for versions
					// 23 to 31, and kept for 32 to 34.
					this.initComponents(false, version < 32, (byte) 12);
				}
			} else {
				// No buffer or no data: every setting is created with its default.
				this.initComponents(true, true, (byte) 12);
			}

			// Runs on every path that reaches here, including after the legacy fallback and the
			// above-34 defaults.
			this.resetAll(2049461348);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.t(" + ')');
		}
	}

	/**
	 * Same three-path load as loadFromBuffer, without the outer RuntimeException wrapper. An
	 * exception from a read in the current-layout branch reaches the caller unwrapped. Its field
	 * order must stay in step with loadFromBuffer and with the writers.
	 */
	void decodeBuffer(ByteStream buffer) {
		if (buffer != null && buffer.data != null) {
			int version = buffer.readUnsignedByte((byte) -1);
			if (version < 23) {
				try {
					this.readLegacySettings(buffer, version, 16711935);
				} catch (Exception ex) {
					this.initComponents(true, true, (byte) 12);
				}

				this.initComponents(false, true, (byte) 12);
			} else if (version > 34) {
				this.initComponents(true, true, (byte) 12);
			} else {
				if (version >= 29) {
					this.soundSettings = new FlagState2(buffer.readUnsignedByte((byte) -1), this);
				}

				this.mouseSettings = new ToggleState2(buffer.readUnsignedByte((byte) -1), this);
				if (version >= 31) {
					this.graphicsSettings = new ClampedSetting(buffer.readUnsignedByte((byte) -1), this);
				}

				// Built from the mouse value just read, as in loadFromBuffer.
				this.altMouseSettings = new ToggleState2(this.mouseSettings.getModeFor((short) -14584), this);
				this.chatSettings = new OptionSetting(buffer.readUnsignedByte((byte) -1), this);
				this.lootSettings = new ZoomState(buffer.readUnsignedByte((byte) -1), this);
				this.minimapSettings = new RangeSetting(buffer.readUnsignedByte((byte) -1), this);
				if (version >= 27) {
					this.ignoreSettings = new BoundedState(buffer.readUnsignedByte((byte) -1), this);
				}

				this.chatFilterSettings = new CounterState(buffer.readUnsignedByte((byte) -1), this);
				this.viewSettings = new FlagState(buffer.readUnsignedByte((byte) -1), this);
				this.accessibilitySettings = new ConnectionState(buffer.readUnsignedByte((byte) -1), this);
				this.interfaceSettings = new ToggleState3(buffer.readUnsignedByte((byte) -1), this);
				this.cacheSettings = new ModeSetting(buffer.readUnsignedByte((byte) -1), this);
				this.blockSettings = new ToggleState(buffer.readUnsignedByte((byte) -1), this);
				this.scrollSettings = new TriStateSetting(buffer.readUnsignedByte((byte) -1), this);
				if (version >= 33) {
					this.musicSettings = new ClampedCounter(buffer.readUnsignedByte((byte) -1), this);
				}

				if (version >= 34) {
					buffer.readUnsignedByte((byte) -1);
				}

				if (version >= 24) {
					this.clanSettings = new ClipboardState(buffer.readUnsignedByte((byte) -1), this);
				}

				this.layoutSettings = new SliderState(buffer.readUnsignedByte((byte) -1), this);
				this.ioSettings = new RangeSettingTwo(buffer.readUnsignedByte((byte) -1), this);
				this.backupIoSettings = new RangeSettingTwo(this.ioSettings.getLevel(-286851486), this);
				this.cursorSettings = new ModeSwitch(buffer.readUnsignedByte((byte) -1), this);
				if (version >= 25) {
					this.accountSettings = new AccessState(buffer.readUnsignedByte((byte) -1), this);
				}

				this.cameraSettings = new OrientationState(buffer.readUnsignedByte((byte) -1), this);
				// The same position adjustment for versions up to 25 as in loadFromBuffer.
				if (version <= 25) {
					buffer.position -= 1923831935;
				}

				this.friendSettings = new LevelOption(buffer.readUnsignedByte((byte) -1), this);
				this.worldSettings = new LatchState(buffer.readUnsignedByte((byte) -1), this);
				this.defaultWorldSettings = new LatchState(this.worldSettings.getState((byte) 2), this);
				// Discards the byte that the writers fill with the second zero.
				buffer.readUnsignedByte((byte) -1);
				this.emoteSettings = new TriSetting(buffer.readUnsignedByte((byte) -1), this);
				this.privacySettings = new RangeSettingThree(buffer.readUnsignedByte((byte) -1), this);
				this.privacyBackupSettings = new RangeSettingThree(this.privacySettings.getLevel((short) 3355), this);
				this.tabSettings = new TabSetting(buffer.readUnsignedByte((byte) -1), this);
				this.combatSettings = new RangeSettingFour(buffer.readUnsignedByte((byte) -1), this);
				this.statSettings = new RangeState(buffer.readUnsignedByte((byte) -1), this);
				this.tooltipSettings = new NoOpState(buffer.readUnsignedByte((byte) -1), this);
				this.renderSettings = new CycleState(buffer.readUnsignedByte((byte) -1), this);
				if (version >= 26) {
					this.clientOptions = new LogoutState(buffer.readUnsignedByte((byte) -1), this);
				}

				if (version >= 28) {
					this.fontSettings = new NumberFormatter(buffer.readUnsignedByte((byte) -1), this);
				}

				if (version >= 30) {
					this.binarySetting = new BinarySetting(buffer.readUnsignedByte((byte) -1), this);
				}

				this.keybindPrimary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
				this.keybindSecondary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
				this.keybindTertiary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
				this.keybindQuaternary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
				this.keybindQuinary = new BoundedIntValue(buffer.readUnsignedByte((byte) -1), this);
				this.keybindExtra = new ConfigSetting(buffer.readUnsignedByte((byte) -1), this);
				// version < 32 resets the keybinds just read, as in loadFromBuffer.
				this.initComponents(false, version < 32, (byte) 12);
			}
		} else {
			this.initComponents(true, true, (byte) 12);
		}

		this.resetAll(1717746852);
	}

	/**
	 * Returns the same final platformInfo object as getPlatformInfo.
	 */
	public WidgetNode getPlatformStatus() {
		return this.platformInfo;
	}

	public WidgetNode getPlatformState() {
		return this.platformInfo;
	}

	/**
	 * Delegates to FourIntRecordA.storeSettingFlag and wraps any RuntimeException it throws. That
	 * op body had no caller and has this callee's shape. By order this op stands among the by-id
	 * component getters beside dr's ops 377 and 246, which now run the by-id twins of
	 * Flags.pushChildStatus and ValueMode.pushComponentFlag; only two of the three ops can be those
	 * twins, and the code does not show which one is the odd op.
	 */
	final static void sendSettings(ScriptState3 state, byte dummy) {
		try {
			FourIntRecordA.storeSettingFlag(state, 778986559);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahq.sz(" + ')');
		}
	}
}
