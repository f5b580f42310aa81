/*
 * Maps between levels and cumulative experience thresholds using one shared 120-entry table built
 * when the class loads. lookupXp clamps a level to the instance's limit and reads the table. The
 * level-for-XP scans walk the table upward until a threshold exceeds the given amount, and the
 * variants that multiply or divide by 10 work in tenths. Each instance also keeps a base value, a
 * base count and a scale value fixed at construction, with the scale computed only when the scaled
 * flag is on.
 */
package unnamed;

public class XpTable {
	final int levelLimit;
	boolean scaled;
	final int baseCount;
	final int baseValue;
	final int scaleValue;
	/**
	 * Entry n holds the threshold for level n + 2; levels 0 and 1 need none.
	 */
	static final int[] XP_THRESHOLDS = new int[120];
	public static Archive primaryArchive;
	public static Archive secondaryArchive;
	
	static {
		int i = 0;
		for (int i1 = 0; i1 < 120; i1++) {
			int i2 = i1 + 1;
			// Each term is truncated to int before it is added, and each entry is a quarter of the
			// running total. Term 1 is 332, giving 83; term 2 is 367, bringing the total to 699
			// and giving 174.
			i += (int) (i2 + 300.0 * Math.pow(2.0, i2 / 7.0));
			XP_THRESHOLDS[i1] = i / 4;
		}
	}
	
	
	int xpAt(int level) {
		return lookupXp(level, (byte) 19) * 10;
	}
	
	
	int getBaseValue(byte i) {
		try {
			return baseValue * 58787949;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.t(" + ')');
		}
	}
	
	
	public int getBaseCount(int i) {
		try {
			return 1761584585 * baseCount;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.o(" + ')');
		}
	}
	
	
	int getBaseValueRaw() {
		return 58787949 * baseValue;
	}
	
	
	/**
	 * Levels clamp into the range 0 to the limit, and levels below 2 cost nothing, so level 2
	 * reads 83 and level 3 reads 174. The limit must not exceed 121 to stay inside the 120-entry
	 * table.
	 */
	int lookupXp(int level, byte i) {
		try {
			if (level < 0) {
				level = 0;
			}
			if (level > -215591641 * levelLimit) {
				level = -215591641 * levelLimit;
			}
			if (level < 2) {
				return 0;
			}
			return XP_THRESHOLDS[level - 2];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.i(" + ')');
		}
	}
	
	
	/**
	 * True unless the scale reads as -1; hasScale and hasScaleRaw compute the same test.
	 */
	public boolean isLimited(int i) {
		try {
			return !(873615653 * scaleValue == -1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.v(" + ')');
		}
	}
	
	
	/**
	 * The level grows for each threshold at or below targetXp, and the scan stops at the first
	 * threshold above it; for example, 100 passes 83 but not 174, giving level 2. Amounts below 83
	 * give 1, and the scan covers limit - 1 entries, so for a limit of 2 or more the result never
	 * exceeds the limit.
	 */
	public int getLevelForXp(int targetXp, byte i) {
		try {
			int level = 1;
			
			int bound = -215591641 * levelLimit - 1;
			for (int index = 0; index < bound; index++) {
				if (targetXp < XP_THRESHOLDS[index]) {
					break;
				}
				
				level = index + 2;
			}
			return level;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.h(" + ')');
		}
	}
	
	
	public int getLevelForValue(int value, int i) {
		try {
			// Integer division turns tenths into whole XP, so 1000 becomes 100 and yields level 2.
			return getLevelForXp(value / 10, (byte) 22);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.a(" + ')');
		}
	}
	
	
	public int getBaseCountRaw() {
		return 1761584585 * baseCount;
	}
	
	
	/**
	 * Returns the threshold in tenths; for example, level 3 gives 1740.
	 */
	int xpForLevelScaled(int level, int i) {
		try {
			return lookupXp(level, (byte) 63) * 10;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.l(" + ')');
		}
	}
	
	
	int xpForLevelScaled2(int i) {
		return lookupXp(i, (byte) 34) * 10;
	}
	
	
	XpTable(int value, int limit, boolean scaledFlag, boolean flag, int count) {
		try {
			baseValue = value * 1447313765;
			levelLimit = limit * 2132134551;
			scaled = scaledFlag;
			// levelLimit is set first because xpForLevelScaled clamps against it. In the scaled
			// case, scaleValue becomes the tenths threshold of level count; otherwise both fields
			// take fixed constants.
			if (scaledFlag) {
				baseCount = count * 867665017;
				scaleValue = xpForLevelScaled(count, -2106181548) * -89955667;
			} else {
				baseCount = -867665017;
				scaleValue = 89955667;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.<init>(" + ')');
		}
	}
	
	
	int getBaseValueAlt() {
		return 58787949 * baseValue;
	}
	
	
	public boolean isScaled() {
		return scaled;
	}
	
	
	public int getScaleValue() {
		return scaleValue * 873615653;
	}
	
	
	public int getScaleValueAlt() {
		return scaleValue * 873615653;
	}
	
	
	public int getBaseCountAlt() {
		return 1761584585 * baseCount;
	}
	
	
	int getBaseValueAlt2() {
		return 58787949 * baseValue;
	}
	
	
	public boolean hasScale() {
		return !(873615653 * scaleValue == -1);
	}

	/**
	 * levelForXpUpper, levelForXpMid and levelForXpLower repeat getLevelForXp's scan line for
	 * line.
	 */
	public int levelForXpUpper(int targetXp) {
		int level = 1;
		int bound = -215591641 * levelLimit - 1;
		for (int index = 0; index < bound; index++) {
			if (targetXp < XP_THRESHOLDS[index]) {
				break;
			}

			level = index + 2;
		}
		return level;
	}

	public int levelForXpMid(int targetXp) {
		int level = 1;
		int bound = -215591641 * levelLimit - 1;
		for (int index = 0; index < bound; index++) {
			if (targetXp < XP_THRESHOLDS[index]) {
				break;
			}

			level = index + 2;
		}
		return level;
	}

	public int levelForValue(int value) {
		return getLevelForXp(value / 10, (byte) 22);
	}

	public int levelForXpLower(int targetXp) {
		int level = 1;
		int bound = -215591641 * levelLimit - 1;
		for (int index = 0; index < bound; index++) {
			if (targetXp < XP_THRESHOLDS[index]) {
				break;
			}

			level = index + 2;
		}
		return level;
	}

	public boolean isFlagged(int i) {
		try {
			return scaled;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.b(" + ')');
		}
	}

	/**
	 * Same clamp and table lookup as lookupXp, without its exception wrapping.
	 */
	int clampedXp(int level) {
		if (level < 0) {
			level = 0;
		}
		if (level > -215591641 * levelLimit) {
			level = -215591641 * levelLimit;
		}
		if (level < 2) {
			return 0;
		}
		return XP_THRESHOLDS[level - 2];
	}

	public int getScaleRaw(int i) {
		try {
			return scaleValue * 873615653;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.g(" + ')');
		}
	}
	
	
	public boolean hasScaleRaw() {
		return !(873615653 * scaleValue == -1);
	}
	
	
	/**
	 * Takes a definition id, loads the definition through CollisionCache.objectLoader and pushes
	 * its priority field.
	 */
	static final void pushItemY(ScriptState3 state, int i) {
		try {
			int subindex = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (CollisionCache.objectLoader.loadDefinition(subindex, 545680672).priority * -2080864321);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.adv(" + ')');
		}
	}
	
	
	/**
	 * Pops a value and pushes whether viewSettings allows it (canCombine: 3 when it does not).
	 */
	static final void pushVarbitValue(ScriptState3 state, byte i) {
		try {
			int index = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (InterfaceHandler.sessionState.viewSettings.canCombine(index, -1724134607));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.aty(" + ')');
		}
	}
	
	
	/**
	 * Decodes the layout header with EntryDecoder2, then reads six nullable smart values in stream
	 * order. Those six values fill the last six AbstractSprite arguments in the same order, after
	 * nine fields copied from the decoded layout.
	 */
	public static LayoutDefinition readDefinition(ByteStream fd, byte i) {
		try {
			LayoutDefinition layoutdefinition = EntryDecoder2.decodeEntry(fd, -849584905);
			int firstValue = fd.readSmartNullable1(-1951817959);
			int secondValue = fd.readSmartNullable1(-1643385867);
			int thirdValue = fd.readSmartNullable1(-1968766509);
			int fourthValue = fd.readSmartNullable1(-2138469896);
			int fifthValue = fd.readSmartNullable1(-1897800542);
			int sixthValue = fd.readSmartNullable1(-1629797466);
			return (new AbstractSprite(layoutdefinition.style, layoutdefinition.layoutType, 840514699 * layoutdefinition.rowCount, 372050581 * layoutdefinition.colCount, 617226553 * layoutdefinition.width, layoutdefinition.height * 948872759, -1970577179 * layoutdefinition.padY, -1802555625 * layoutdefinition.offsetX, 1046852379 * layoutdefinition.spacing, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "th.h(" + ')');
		}
	}
}
