/*
 * Defines three alignment constants whose ids are stored scaled; getId and getOrdinalFor return
 * the same number for each. The rest are static helpers that share no state with the constants.
 * They are a fixed-point number formatter with locale-dependent separators, a width choice by
 * player mode, and script ops that read operands or stack values into client fields or push
 * results back.
 */
package unnamed;

public class TextAlignment implements Indexable
{

	static final TextAlignment CENTER;
	static final TextAlignment LEFT;
	final int id;
	static final TextAlignment RIGHT;

	static
	{
		CENTER = new TextAlignment(0);
		LEFT = new TextAlignment(2);
		RIGHT = new TextAlignment(1);
	}

	public static TextAlignment[] values()
	{
		// Returns a new array on each call, ordered RIGHT, LEFT, CENTER, which matches neither
		// declaration order nor id order.
		return new TextAlignment[]{RIGHT, LEFT, CENTER};
	}

	TextAlignment(int id)
	{
		try {
			this.id = id * 719659499;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.<init>(").append(')').toString());
		}
	}

	@Override
	public int getId()
	{
		return this.id * 795934403;
	}

	@Override
	public int getOrdinalFor(int unused)
	{
		try {
			return this.id * 795934403;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.b(").append(')').toString());
		}
	}

	static final void pushLongFromStack(ScriptState3 state, byte unused)
	{
		try {
			// Casts the instruction's object operand at ip to Long and stores it into timeStack
			// after moving longSp. A non-Long operand fails the cast and is rethrown wrapped.
			state.timeStack[(state.longSp -= 1868611859) * 156421861 - 1] = (Long)state.locator.objectOperands[state.ip * 1904061767];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.at(").append(')').toString());
		}
	}

	/**
	 * Formats a fixed-point value. With 1234567, 2 decimals, grouping on and the default config,
	 * the result is "12.345,67". With ENGLISH it is "12,345.67". A zero value with 2
	 * decimals gives "0,00".
	 */
	public static String formatNumber(long value, int decimals, boolean grouping, ClientConfig3 config, int unused)
	{
		try {
			// The defaults are ',' (44) for decimals and '.' (46) for grouping. ENGLISH swaps
			// them, while FRENCH keeps ',' but groups with a no-break space (160).
			int decimalSeparator = 44;
			int groupSeparator = 46;
			if (config == ClientConfig3.ENGLISH) {
				decimalSeparator = 46;
				groupSeparator = 44;
			}

			if (ClientConfig3.FRENCH == config) {
				groupSeparator = 160;
			}

			boolean negative = false;
			if (value < 0L) {
				negative = true;
				value = -value;
			}

			// digits are appended lowest first and the text is reversed at the end
			StringBuilder builder = new StringBuilder(26);
			int digitCount;
			if (decimals > 0) {
				for (digitCount = 0; digitCount < decimals; ++digitCount) {
					// Narrowing to int still gives the right digit for large longs: previous - 10
					// * (int)value is exact modulo 2^32, and the true result lies in 0 to 9.
					int previous = (int)value;
					value /= 10L;
					builder.append((char)(48 + previous - (int)value * 10));
				}

				builder.append((char)decimalSeparator);
			}

			digitCount = 0;

			while (true) {
				int previous = (int)value;
				value /= 10L;
				builder.append((char)(48 + previous - 10 * (int)value));
				// The zero check runs before any separator is appended, so no separator ever leads
				// the number. For example, 123456 with grouping gives 123.456, and a value of 0
				// still yields a single '0'.
				if (value == 0L) {
					if (negative) {
						builder.append('-');
					}

					return builder.reverse().toString();
				}

				if (grouping) {
					++digitCount;
					if (digitCount % 3 == 0) {
						builder.append((char)groupSeparator);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.v(").append(')').toString());
		}
	}

	static final int componentWidth(PlayerMode mode, int unused)
	{
		try {
			if (mode == null) {
				return 12;
			} else {
				// A null mode or any code other than 0 gives 12; code 0 gives 20.
				switch(-446039473 * mode.code) {
				case 0:
					return 20;
				default:
					return 12;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.t(").append(')').toString());
		}
	}

	static final void applyClientBounds(ScriptState3 state, int unused)
	{
		try {
			// Reads four ints in order into zoomPrimary, zoomSecondary, scalePrimary and
			// scaleSecondary.
			state.intSp -= -810234940;
			client.zoomPrimary = (short)state.intStack[1459453457 * state.intSp];
			if (client.zoomPrimary <= 0) {
				client.zoomPrimary = 1;
			}

			client.zoomSecondary = (short)state.intStack[state.intSp * 1459453457 + 1];
			// Each primary is clamped first so the secondary can then be raised to it. Inputs 0,
			// -5, 50, 20 give zoom 1 and 32767, and scale 50 and 50. The short cast can wrap:
			// 40000 becomes -25536 and is then clamped.
			if (client.zoomSecondary <= 0) {
				client.zoomSecondary = 32767;
			} else if (client.zoomSecondary < client.zoomPrimary) {
				client.zoomSecondary = client.zoomPrimary;
			}

			client.scalePrimary = (short)state.intStack[2 + state.intSp * 1459453457];
			if (client.scalePrimary <= 0) {
				client.scalePrimary = 1;
			}

			client.scaleSecondary = (short)state.intStack[3 + 1459453457 * state.intSp];
			if (client.scaleSecondary <= 0) {
				client.scaleSecondary = 32767;
			} else if (client.scaleSecondary < client.scalePrimary) {
				client.scaleSecondary = client.scalePrimary;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.app(").append(')').toString());
		}

	}

	static final void readIsMember(ScriptState3 state, int unused)
	{
		try {
			int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// Pops a definition id and pushes 1 when the loaded definition is interactive, else 0.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = CollisionCache.objectLoader.loadDefinition(id, -1208333648).interactive ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("sj.acs(").append(')').toString());
		}
	}
}
