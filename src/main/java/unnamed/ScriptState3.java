/*
 * Holds the state of one script interpreter run: int, object and long stacks with their pointers,
 * the instruction pointer, two node cursors chosen by usePrimary, and maps and arrays that the
 * opcode handlers use. The static methods are opcode handlers that read and write these stacks,
 * plus number formatting, a header decoder and a reset of viewport globals.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScriptState3 {
	int[][] intStacks;
	Map keyMap;
	long[] longStack;
	IdConstant[] definitions;
	int pending;
	int[] intStack;
	int intSp;
	NodeCursor primary;
	int objSp;
	long[] timeStack;
	int longSp;
	Object[] argStack;
	ByteBuffer2[] components;
	NodeCursor secondary;
	boolean usePrimary;
	ScriptHandler surface;
	EntryTable mapper;
	Holder compositor;
	PlayerEntity watcher;
	Actionable timer;
	int[] smallInts;
	Map nameMap;
	Object[] objStack;
	int[] scratch;
	int sheet;
	FileChooser sheetHolder;
	int[] tmpInts;
	int depth;
	int ip;
	ScriptDecoder locator;
	LayeredEntity modelRef;
	/** The locals of a widget script run, set only while SteeringHandler.runWidgetScript runs it. */
	ScriptLocals locals;

	ScriptState3() {
		try {
			this.smallInts = new int[5];
			// Capacities are fixed: 1000 entries on each of the int, object and long stacks, and
			// five int arrays of 5000. Nothing here grows them, and both cursors start detached.
			this.intStacks = new int[5][5000];
			this.intStack = new int[1000];
			this.intSp = 0;
			this.objStack = new Object[1000];
			this.objSp = 0;
			this.timeStack = new long[1000];
			this.longSp = 0;
			this.depth = 0;
			this.components = new ByteBuffer2[50];
			this.secondary = new NodeCursor();
			this.primary = new NodeCursor();
			this.nameMap = new HashMap();
			this.keyMap = new HashMap();
			this.pending = 0;
			this.ip = -636611703;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vh.<init>(" + ')');
		}
	}
	public static String formatInt(int value, boolean positive, int dummy) {
		try {
			// Only a non-negative value with positive set goes through toRadixString in base 10; a
			// negative such as -5 always uses Integer.toString.
			if (positive && value >= 0) {
				return ModeChecks.toRadixString(value, 10, positive, 1171638838);
			} else {
				return Integer.toString(value);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vh.i(" + ')');
		}
	}
	/** resetGlobals under the name that the logout reset in LoginManager calls. */
	static void resetFrames(byte dummy) {
		resetGlobals(dummy);
	}

	/** resetGlobals under the name that the first commit calls it by. */
	static void clearAll(byte dummy) {
		resetGlobals(dummy);
	}

	static void resetGlobals(byte dummy) {
		try {
			ViewportConfig.renderMode = 0;
			ViewportConfig.pendingX = -128230739;
			ViewportConfig.pendingY = -259043157;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vh.b(" + ')');
		}
	}
	public static LayoutDefinition readHeader(ByteStream stream, int dummy) {
		try {
			// The base entry is decoded first, then two ints and a nullable smart value, so these
			// reads must match the stream's layout. Each base field is passed on multiplied by a
			// constant.
			LayoutDefinition base = EntryDecoder2.decodeEntry(stream, -218216992);
			int firstValue = stream.readInt((byte) 60);
			int secondValue = stream.readInt((byte) 73);
			int smartValue = stream.readSmartNullable1(-2136440110);

			return new ObjectDefinitionVariant(base.style, base.layoutType, 840514699 * base.rowCount, 372050581 * base.colCount, 617226553 * base.width, base.height * 948872759, -1970577179 * base.padY, base.offsetX * -1802555625, 1046852379 * base.spacing, firstValue, secondValue, smartValue);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vh.h(" + ')');
		}
	}
	static final void pushItemValue(ScriptState3 state, int dummy) {
		try {
			int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];

			// A friend's rank is pushed only when slotState is 2 and index is below friendCount;
			// otherwise 0 is pushed.
			if (2032149745 * client.slotState == 2 && index < 1610564335 * client.friendCount) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.friends[index].rank * 1483965779;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vh.xg(" + ')');
		}
	}
	static final void compareJump(ScriptState3 state, int dummy) {
		try {
			state.longSp -= 557743578;
			// Compares the two consecutive long entries at the adjusted pointer. When they differ,
			// ip advances by the scaled operand at tmpInts[ip]; otherwise execution falls through.
			if (state.timeStack[state.longSp * 156421861] != state.timeStack[1 + 156421861 * state.longSp]) {
				state.ip += 636611703 * state.tmpInts[state.ip * 1904061767];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "vh.ay(" + ')');
		}
	}
}
