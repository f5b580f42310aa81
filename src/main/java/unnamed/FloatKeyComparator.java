/*
 * Orders SoundSource objects by master volume, loudest first, and also carries static helpers for
 * script ops, paired-array sorting, a tick check and digit tests. compare, the four
 * compareFirst-style variants and compareKeys all reduce to the same volume test, and the wrapped
 * paths rethrow any failure through ErrorWrapper with a short tag.
 */
package unnamed;

import java.util.Comparator;

class FloatKeyComparator implements Comparator {

	final PooledLoader outer;

	/**
	 * The draw list of the widget being dragged, put aside by WidgetRenderer.renderWidgets during the
	 * main pass so that LightingData.closeMenu draws it last, on top, at the saved drag offsets.
	 */
	static Actor[] pendingFrames;

	FloatKeyComparator(PooledLoader loader) {
		outer = loader;
	}

	/**
	 * Returns 1 when second is louder, so a sort places first after second: volumes 0.2 and 0.8
	 * give 1 and the 0.8 source comes first. A NaN volume fails both tests and counts as equal.
	 */
	int compareFloats(SoundSource first, SoundSource second, int unused) {
		try {
			float firstVolume = first.getMasterVolume(286509124);
			float secondVolume = second.getMasterVolume(1007481443);
			if (secondVolume > firstVolume) {
				return 1;
			} else if (secondVolume < firstVolume) {
				return -1;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.t(" + ')');
		}
	}

	/**
	 * Delegates to Object.equals, so only the same instance is equal.
	 */
	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	@Override
    public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.equals(" + ')');
		}
	}

	public int compareFirst(Object first, Object second) {
		return this.compareFloats((SoundSource) first, (SoundSource) second, 1345621095);
	}

	public int compareSecond(Object first, Object second) {
		return this.compareFloats((SoundSource) first, (SoundSource) second, 1438695322);
	}

	public int compareThird(Object first, Object second) {
		return this.compareFloats((SoundSource) first, (SoundSource) second, -927302907);
	}

	public int compareFourth(Object first, Object second) {
		return this.compareFloats((SoundSource) first, (SoundSource) second, 998661762);
	}

	@Override
    public int compare(Object first, Object second) {
		try {
			return this.compareFloats((SoundSource) first, (SoundSource) second, -1388610414);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.compare(" + ')');
		}
	}

	public boolean identityEqualsAlt(Object other) {
		return super.equals(other);
	}

	int compareKeys(SoundSource first, SoundSource second) {
		float firstVolume = first.getMasterVolume(963473494);
		float secondVolume = second.getMasterVolume(-1491469836);
		if (secondVolume > firstVolume) {
			return 1;
		} else if (secondVolume < firstVolume) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * The message is popped even when javascript is off, which keeps the object stack balanced. Any
	 * failure in the invoke is swallowed.
	 */
	static final void notifyDebug(ScriptState3 script, int dummy) {
		try {
			// A non-string on top of the object stack throws ClassCastException, which is wrapped.
			String message = (String) script.objStack[(script.objSp -= 815084649) * -15492135];
			if (client.jsEnabled) {
				try {
					PacketCode.LOGOUT.invokeWithArgs(new Object[]{message}, 1474231098);
				} catch (Throwable ignored) {
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.asu(" + ')');
		}
	}

	/**
	 * Sorts names ascending from low to high inclusive, swapping values in step so pairs stay
	 * together. For [b,a,c], pivot a is parked at high, nothing moves left, so a lands at 0 and
	 * the call recurses on 0..-1 and 1..2.
	 */
	static void quickSortPairs(String[] names, int[] values, int low, int high, int unused) {
		try {
			if (low < high) {
				int pivot = (low + high) / 2;
				int store = low;
				String temp = names[pivot];
				names[pivot] = names[high];
				names[high] = temp;
				int temVal = values[pivot];
				values[pivot] = values[high];
				values[high] = temVal;

				for (int j = low; j < high; ++j) {
					// On odd j an equal name also moves left, on even j only smaller ones,
					// spreading runs of equal names over both halves. A null pivot sends every
					// element left, and a null name never moves left of a non-null pivot, so nulls
					// end up last.
					if (temp == null || null != names[j] && names[j].compareTo(temp) < (j & 1)) {
						String tempStr = names[j];
						names[j] = names[store];
						names[store] = tempStr;
						int tempInt = values[j];
						values[j] = values[store];
						values[store++] = tempInt;
					}
				}

				// Drops the pivot into its final slot; both recursive calls exclude it, so each
				// range shrinks.
				names[high] = names[store];
				names[store] = temp;
				values[high] = values[store];
				values[store] = temVal;
				quickSortPairs(names, values, low, store - 1, 1306634561);
				quickSortPairs(names, values, store + 1, high, 1348069588);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.o(" + ')');
		}
	}

	static boolean hasPendingCount(byte dummy) {
		try {
			// True while Flags2.delayTicks, times the constant, is positive.
			return -978707373 * Flags2.delayTicks > 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.y(" + ')');
		}
	}

	public static boolean isDigit(char ch, int dummy) {
		try {
			// Only ASCII '0' to '9' pass; other Unicode digits return false.
			return ch >= '0' && ch <= '9';
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ca.r(" + ')');
		}
	}
}
