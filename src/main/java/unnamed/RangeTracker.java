/*
 * Holds one int against a DefinitionEntry range, along with a derived scaled form and a separate
 * minimum. Writing through g clamps the value and then calls i, which rescales it with the range's
 * scaleExtended or scaleNormal depending on clampable. Scaled stays in step only when the value
 * changes this way. The level readers return value or scaled, capped by a range limit when the
 * comparator is LIMITED and the range reports an active limit. Every int field is held encoded:
 * writes multiply by one constant and reads by another, so any new access must use the same pair.
 */
package unnamed;

public class RangeTracker {
	/**
	 * Picks scaleExtended over scaleNormal and the higher of g's two upper bounds. When false, the
	 * unscaled limit readers divide the range limit by 10.
	 */
	final boolean clampable;
	final DefinitionEntry range;
	int minimum;
	int value;
	/**
	 * Derived from value by i, recomputeScaled or refreshScaled; setting value any other way
	 * leaves it stale.
	 */
	int scaled;
	/**
	 * Same number as the upper bound g checks for clampable trackers.
	 */
	static final int MAX_LIMIT = 2000000000;

	/**
	 * getMinimumLimit, currentValue, getMinimum, getMinimumValue and getMinimumRange all decode
	 * minimum the same way.
	 */
	public int getMinimumLimit() {
		return minimum * -2028003999;
	}

	public int totalValue(int i) {
		try {
			return value * -2080114563;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.t(" + ')');
		}
	}

	/**
	 * For a non-clampable tracker with a range limit of 500, the cap is 50: a value of 80 returns
	 * 50 and a value of 30 returns 30. Any other comparator, or no active limit, returns the raw
	 * value.
	 */
	public int mappedLevelFor(ActionType2 comparator, byte b) {
		try {
			if (comparator == ActionType2.LIMITED && range.hasLimit(-1865336879) && range.isLimitActive(33292920)) {
				int maxVal = range.getValueLimit(587476372);
				if (!clampable) {
					maxVal /= 10;
				}

				if (-2080114563 * value > maxVal) {
					return maxVal;
				}
			}

			return value * -2080114563;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.b(" + ')');
		}
	}

	/**
	 * Negative input becomes 0. Input above 2000000000 when clampable, or above 200000000 when
	 * not, is replaced by a fixed encoded constant. The bounds are checked on the decoded stored
	 * field after i has been encoded. The second argument is not read.
	 */
	public void g(int i, int ignored) {
		try {
			value = 743391445 * i;
			if (-2080114563 * value < 0) {
				value = 0;
			} else if (clampable && -2080114563 * value > 2000000000) {
				value = 1083450368;
			} else if (!clampable && -2080114563 * value > 200000000) {
				value = -1180145152;
			}
			// Must follow the clamp so scaled is computed from the stored value rather than the
			// raw input.
			i((byte) -36);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.g(" + ')');
		}
	}

	void i(byte b) {
		try {
			if (clampable) {
				scaled = range.scaleExtended(-2080114563 * value, -337987797) * 2063045219;
			} else {
				scaled = range.scaleNormal(-2080114563 * value, (byte) 22) * 2063045219;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.i(" + ')');
		}
	}

	/**
	 * Works like mappedLevelFor but on scaled, against getScaledLimit and with no division by 10;
	 * c, r and q repeat it without exception wrapping.
	 */
	public int levelFor(ActionType2 comparator, byte b) {
		try {
			if (comparator == ActionType2.LIMITED && range.hasLimit(-674939425) && range.isLimitActive(-514813120)) {
				int maxVal = range.getScaledLimit(2122148085);
				if (scaled * 1402175307 > maxVal) {
					return maxVal;
				}
			}

			return scaled * 1402175307;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.v(" + ')');
		}
	}

	public int currentValue(int i) {
		try {
			return minimum * -2028003999;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.h(" + ')');
		}
	}

	public int getMinimum() {
		return minimum * -2028003999;
	}

	public int getScaled() {
		return scaled * 1402175307;
	}

	public int getMinimumValue() {
		return minimum * -2028003999;
	}

	public int getValue() {
		return value * -2080114563;
	}

	public int getValueCopy() {
		return value * -2080114563;
	}

	public int baseValue(int i) {
		try {
			return scaled * 1402175307;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.o(" + ')');
		}
	}

	public int getScaledCopy() {
		return scaled * 1402175307;
	}

	public int c(ActionType2 comparator) {
		if (comparator == ActionType2.LIMITED && range.hasLimit(976543635) && range.isLimitActive(1394129147)) {
			int maxVal = range.getScaledLimit(804967194);
			if (scaled * 1402175307 > maxVal) {
				return maxVal;
			}
		}

		return scaled * 1402175307;
	}

	public int r(ActionType2 comparator) {
		if (comparator == ActionType2.LIMITED && range.hasLimit(-927169224) && range.isLimitActive(1874904980)) {
			int maxVal = range.getScaledLimit(-811406571);
			if (scaled * 1402175307 > maxVal) {
				return maxVal;
			}
		}

		return scaled * 1402175307;
	}

	public int q(ActionType2 comparator) {
		if (comparator == ActionType2.LIMITED && range.hasLimit(-1975812627) && range.isLimitActive(-2074658818)) {
			int maxVal = range.getScaledLimit(1677533333);
			if (scaled * 1402175307 > maxVal) {
				return maxVal;
			}
		}

		return scaled * 1402175307;
	}

	public void setMinimum(int minimum, int b) {
		try {
			// Changes only minimum; value and scaled are left as they are.
			this.minimum = -2027534687 * minimum;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.a(" + ')');
		}
	}

	/** setMinimum (tt.a) under the name that ViewMode's first-commit lines call it by. */
	public void setCount(int minimum, int b) {
		this.setMinimum(minimum, b);
	}

	/**
	 * Same as mappedLevelFor without the exception wrapping.
	 */
	public int j(ActionType2 comparator) {
		if (comparator == ActionType2.LIMITED && range.hasLimit(777729665) && range.isLimitActive(302215064)) {
			int maxVal = range.getValueLimit(-1440696218);
			if (!clampable) {
				maxVal /= 10;
			}

			if (-2080114563 * value > maxVal) {
				return maxVal;
			}
		}

		return value * -2080114563;
	}

	/**
	 * Same computation as i; refreshScaled below repeats it.
	 */
	void recomputeScaled() {
		if (clampable) {
			scaled = range.scaleExtended(-2080114563 * value, -812119431) * 2063045219;
		} else {
			scaled = range.scaleNormal(-2080114563 * value, (byte) 22) * 2063045219;
		}
	}

	/**
	 * Stores the raw value through g, with its clamp and scaled refresh.
	 */
	public void setMaximum(int i, int ignored) {
		g(i, ignored);
	}

	/** setMaximum under the name that ViewMode's first-commit lines call it by. */
	public void setState(int i, int ignored) {
		this.setMaximum(i, ignored);
	}

	public int getMinimumRange() {
		return minimum * -2028003999;
	}

	public void resetMinimum(int minimum) {
		this.minimum = -2027534687 * minimum;
	}

	/**
	 * Scaled and minimum start at fixed encoded constants, not at values taken from range, so
	 * scaled matches the range only after the first g.
	 */
	public RangeTracker(DefinitionEntry range, boolean clampable) {
		try {
			value = 0;
			scaled = 2063045219;
			minimum = -2027534687;
			this.range = range;
			this.clampable = clampable;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.<init>(" + ')');
		}
	}

	void refreshScaled() {
		if (clampable) {
			scaled = range.scaleExtended(-2080114563 * value, 93590319) * 2063045219;
		} else {
			scaled = range.scaleNormal(-2080114563 * value, (byte) 22) * 2063045219;
		}
	}

	static final void applyRangeOp(ScriptState3 state, int i) {
		try {
			// Lowers intSp, then reads the slot at the new top as value and the slot above it as
			// target.
			state.intSp -= 1742366178;
			int value = state.intStack[state.intSp * 1459453457];
			int target = state.intStack[1 + state.intSp * 1459453457];
			NodeCursor interactive;
			if (state.usePrimary) {
				interactive = state.primary;
			} else {
				interactive = state.secondary;
			}

			// A target of -1 gives 0 without calling contains.
			boolean flag = -1 != target && interactive.contains(value, target, (byte) 47);
			// The result is stored as 1 or 0 through a second intSp adjustment.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = flag ? 1 : 0;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.bz(" + ')');
		}
	}

	/**
	 * Uses whichever cursor usePrimary selects and hands its node and table to MoveOpHandler.run.
	 */
	static final void dispatchMoveOp(ScriptState3 state, int i) {
		try {
			NodeCursor block;
			if (state.usePrimary) {
				block = state.primary;
			} else {
				block = state.secondary;
			}

			MoveOpHandler.run(block.node, block.table, state, -2090534554);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.mo(" + ')');
		}
	}

	static final void pushCacheEntry(ScriptState3 state, int i) {
		try {
			ScriptOps3 entry = PlayMode.findMatchingEntry(65280);
			// Both branches store two ints, so the stack gets the same number of values whether or
			// not an entry matched; -1 in both marks no match.
			if (null == entry) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = entry.id * -1972582227;
				// level in the top bits, then x and y packed into one int
				int value = SceneMapRenderer.cameraX + entry.height * 1955107699 << 14 | -555022477 * entry.value << 28 | SceneMapRenderer.cameraY + entry.opacity * 510423393;
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.agr(" + ')');
		}
	}

	/**
	 * An index outside surface.data throws, wrapped by ErrorWrapper, after intSp has already been
	 * lowered.
	 */
	static final void storeGlobalValue(ScriptState3 state, int i) {
		try {
			state.intSp -= 1742366178;
			int globalIndex = state.intStack[1459453457 * state.intSp];
			int value = state.intStack[1 + 1459453457 * state.intSp];
			state.surface.data[globalIndex] = value;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.aev(" + ')');
		}
	}

	static final void resetClientState(ScriptState3 state, byte b) {
		try {
			// Only a stacked 1 sets the filter value to 1; any other int gives 0.
			InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.chatFilterSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1 ? 1 : 0, -2107924438);
			// Session data is stored after the update, and clientInfoSent is cleared last.
			ClientState2.storeSessionData((byte) -54);
			client.clientInfoSent = false;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.amw(" + ')');
		}
	}

	/**
	 * Hands the selected cursor's node and table to BoundsRecord.readStackInto.
	 */
	static final void dispatchBlockOp(ScriptState3 state, byte b) {
		try {
			NodeCursor block;
			if (state.usePrimary) {
				block = state.primary;
			} else {
				block = state.secondary;
			}

			BoundsRecord.readStackInto(block.node, block.table, state, 1953596437);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "tt.hu(" + ')');
		}
	}
}
