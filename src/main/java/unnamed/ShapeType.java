/*
 * Holds eight fixed ShapeType instances, each carrying an ordinal and a value stored as products
 * with constants and recovered by multiplying with the inverse factor. getId and getOrdinalFor
 * return the constructor's value, and the three switch methods map the recovered ordinal to
 * another instance. Static helpers sit alongside: a name round trip through the base-37 methods,
 * copying bytes out of an array or ByteBuffer, and three steps on a ScriptState3 frame.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class ShapeType implements Indexable {

	final int value;
	/**
	 * Holds the ordinal times -2001181163; code reading it must multiply by 708917565, as the
	 * switches do, to get 0..7 back.
	 */
	public final int ordinal;
	public static final ShapeType ZERO;
	public static final ShapeType ONE;
	public static final ShapeType TWO;
	public static final ShapeType THREE;
	public static final ShapeType FOUR;
	public static RequestDispatcher sharedCodec;
	public static final ShapeType FIVE;
	public static final ShapeType SIX;
	public static final ShapeType SEVEN;

	static {
		ZERO = new ShapeType(0, 7);
		ONE = new ShapeType(1, 6);
		TWO = new ShapeType(2, 4);
		THREE = new ShapeType(3, 1);
		FOUR = new ShapeType(4, 0);
		FIVE = new ShapeType(5, 5);
		SIX = new ShapeType(6, 2);
		SEVEN = new ShapeType(7, 3);
	}

	public static ShapeType[] values() {
		// Each call builds a new array, in an order that follows neither ordinal nor value, so
		// index k does not give the instance with id k.
		return new ShapeType[] { SEVEN, FIVE, FOUR, ZERO, THREE, ONE, TWO, SIX };
	}

	// Both fields are stored multiplied by a constant and decoded on read.
	ShapeType(int ordinal, int value) {
		try {
			this.ordinal = ordinal * -2001181163;
			this.value = 1129322877 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.<init>(").append(')').toString());
		}
	}

	@Override
	public int getOrdinalFor(int key) {
		try {
			// Multiplying by -1414010923 undoes the constructor's factor, so TWO, built with value
			// 4, returns 4; getId does the same.
			return -1414010923 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.b(").append(')').toString());
		}
	}

	@Override
	public int getId() {
		return -1414010923 * this.value;
	}

	public ShapeType byOrdinal(byte key) {
		try {
			// The recovered ordinal picks the result: ONE (ordinal 1) gives SIX and TWO gives
			// FOUR. resolveForward and resolveBackward use the same table, and none of the eight
			// instances reaches the default.
			switch (this.ordinal * 708917565) {
			case 0:
				return SEVEN;
			case 1:
				return SIX;
			case 2:
				return FOUR;
			case 3:
				return FIVE;
			case 4:
				return TWO;
			case 5:
				return THREE;
			case 6:
				return ONE;
			case 7:
				return ZERO;
			default:
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.g(").append(')').toString());
		}
	}

	public ShapeType resolveForward() {
		switch (this.ordinal * 708917565) {
		case 0:
			return SEVEN;
		case 1:
			return SIX;
		case 2:
			return FOUR;
		case 3:
			return FIVE;
		case 4:
			return TWO;
		case 5:
			return THREE;
		case 6:
			return ONE;
		case 7:
			return ZERO;
		default:
			throw new IllegalStateException();
		}
	}

	public ShapeType resolveBackward() {
		switch (this.ordinal * 708917565) {
		case 0:
			return SEVEN;
		case 1:
			return SIX;
		case 2:
			return FOUR;
		case 3:
			return FIVE;
		case 4:
			return TWO;
		case 5:
			return THREE;
		case 6:
			return ONE;
		case 7:
			return ZERO;
		default:
			throw new IllegalStateException();
		}
	}

	public static String toStringOrEmpty(CharSequence name, int depth) {
		try {
			long nameHash = ModeChecks.encodeBase37(name, (byte) -115);
			String value = EntryComparator.base37ToName(nameHash);
			// A null from the decode becomes an empty string, so callers never get null.
			if (null == value) {
				value = "";
			}
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.g(").append(')').toString());
		}
	}

	public static byte[] toByteArray(Object data, int offset, int length, int depth) {
		try {
			if (null == data) {
				return null;
			}
			if (data instanceof byte[]) {
				// Arrays.copyOfRange pads with zeros when offset + length runs past the end of the
				// array.
				return Arrays.copyOfRange((byte[]) data, offset, offset + length);
			}
			if (data instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer) data;
				byte[] dst = new byte[length];
				// Reading moves the buffer's position, which is left at offset + length
				// afterwards.
				buffer.position(offset);
				buffer.get(dst, 0, length);
				return dst;
			}
			throw new IllegalArgumentException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.g(").append(')').toString());
		}
	}

	static final void applyClientStateFlag(ScriptState3 frame, byte k) {
		try {
			// The state check comes before intSp changes, so in any other state the frame's stack
			// is left untouched.
			if (client.gameState * 999126357 != 5) {
				return;
			}
			frame.intSp -= -1276300559;
			// ActionSender.ready becomes true only when the int read is exactly 1.
			ActionSender.ready = frame.intStack[1459453457 * frame.intSp] == 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.aqi(").append(')').toString());
		}
	}

	static final void executeScript(ScriptState3 frame, int k) {
		try {
			// usePrimary chooses which cursor's node PooledNode.computeStackResult runs against
			// this frame.
			NodeCursor script = frame.usePrimary ? frame.primary : frame.secondary;
			PooledNode.computeStackResult(script.node, frame, -712997295);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.qw(").append(')').toString());
		}
	}

	static final void advanceStackPointer(ScriptState3 frame, int k) {
		try {
			// frame.ip moves by a scaled tmpInts entry found from the current ip, so the size of
			// the step depends on where it starts.
			frame.ip += frame.tmpInts[1904061767 * frame.ip] * 636611703;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("vy.z(").append(')').toString());
		}
	}
}
