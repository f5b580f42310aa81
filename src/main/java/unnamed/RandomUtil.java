/*
 * Ten constants each wrap an integer stored multiplied by a constant, which the Indexable methods
 * getId and getOrdinalFor multiply back. Three methods return the same ten in one fixed order. The
 * class also has a script handler that pops a key, looks up a ConfigTable and pushes its count,
 * and nextBoundedRandom, which draws a uniform int below a bound from a given Random or a lazily
 * created shared one.
 */
package unnamed;

import java.util.Random;

public class RandomUtil implements Indexable {

	public static final RandomUtil MINUS_TWO;

	public static final RandomUtil MINUS_THREE;

	public static final RandomUtil TWO;

	static final RandomUtil MINUS_ONE = new RandomUtil(-1);

	static final RandomUtil MINUS_FOUR;

	public static final RandomUtil MINUS_FIVE;

	/**
	 * The constructor's id times a constant; read it only through getId or getOrdinalFor.
	 */
	final int value;

	static final RandomUtil THREE;

	static final RandomUtil SEVEN;

	static final RandomUtil THIRTY_SEVEN;

	public static Archive handler;

	static final RandomUtil NINE;

	static {
		MINUS_TWO = new RandomUtil(-2);
		MINUS_THREE = new RandomUtil(-3);
		MINUS_FOUR = new RandomUtil(-4);
		MINUS_FIVE = new RandomUtil(-5);
		TWO = new RandomUtil(2);
		THREE = new RandomUtil(3);
		SEVEN = new RandomUtil(7);
		NINE = new RandomUtil(9);
		THIRTY_SEVEN = new RandomUtil(37);
	}

	/**
	 * Builds a new array each call, in an order not sorted by value.
	 */
	public static RandomUtil[] values() {
		return new RandomUtil[] {
			MINUS_FOUR, THREE, NINE, TWO, MINUS_FIVE, SEVEN, MINUS_TWO, MINUS_THREE, THIRTY_SEVEN,
			MINUS_ONE
		};
	}

	RandomUtil(int id) {
		try {
			this.value = id * 876957443; 
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wp.<init>(" + ')');
		}
	}
	@Override
	public int getId() {
		return -727903317 * this.value; 
	}

	public static RandomUtil[] getAll() {
		return new RandomUtil[] {
			MINUS_FOUR, THREE, NINE, TWO, MINUS_FIVE, SEVEN, MINUS_TWO, MINUS_THREE, THIRTY_SEVEN,
			MINUS_ONE
		};
	}

	public static RandomUtil[] listValues() {
		return new RandomUtil[] {
			MINUS_FOUR, THREE, NINE, TWO, MINUS_FIVE, SEVEN, MINUS_TWO, MINUS_THREE, THIRTY_SEVEN,
			MINUS_ONE
		};
	}

	@Override
	public int getOrdinalFor(int synthetic) {
		try {
			return this.value * -727903317; 
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wp.b(" + ')');
		}
	}

	/**
	 * A null table from lookup fails in getCount and surfaces as a wrapped exception.
	 */
	static final void pushLookupResult(ScriptState3 state, byte synthetic) {
		try {
			int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			ConfigTable table = SizedTile.sharedContext.lookup(key, -1201601707);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = table.getCount((byte)3);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wp.wg(" + ')');
		}
	}

	/**
	 * With no Random given, the shared ErrorWrapper.sharedRandom is rechecked under randomLock, so
	 * concurrent first callers all end up using the single instance that gets created.
	 */
	public static int nextBoundedRandom(Random random, int bound, int synthetic) {
		try {
			if (null == random) {
				random = ErrorWrapper.sharedRandom;
				if (null == random) {
					synchronized(ErrorWrapper.randomLock) {
						if (null == ErrorWrapper.sharedRandom) {
							ErrorWrapper.sharedRandom = new Random();
						}

						random = ErrorWrapper.sharedRandom;
					}
				}
			}

			// A bound of zero or below throws IllegalArgumentException, which the catch wraps.
			// Power-of-two example with bound 8: the unsigned draw 3758096384 times 8, shifted
			// right 32, gives 7, so results cover 0 to 7.
			if (bound <= 0) {
				throw new IllegalArgumentException();
			} else if (ErrorWrapper.isPowerOfTwo(bound)) {
				// Power-of-two bound: take the high bits of the 64-bit product.
				return (int)(((long) random.nextInt() & 4294967295L) * bound >> 32);
			} else {
				// Reject values from the incomplete top range so the result is unbiased.
				int threshold = Integer.MIN_VALUE - (int)(4294967296L % (long) bound);

				// Example with bound 3: 4294967296 mod 3 is 1, so threshold wraps to
				// Integer.MAX_VALUE and only that one draw is rejected. That leaves 4294967295
				// accepted values, a multiple of 3.
				int candidate;
				do {
					candidate = random.nextInt();
				} while (candidate >= threshold);

				return LayoutDefinition.wrapIndex(candidate, bound, 1465827947);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "wp.l(" + ')');
		}
	}

	/** nextBoundedRandom (wp.l) under the name that PartMapper's and PermutationTables' first-commit lines call it by. */
	public static int nextInt(Random random, int bound, int synthetic) {
		return nextBoundedRandom(random, bound, synthetic);
	}
}
