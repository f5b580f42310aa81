/*
 * Defines four ValueType constants, each pairing two small numbers, numericId and typeCode (both
 * stored scaled), with the Java class of the values it describes; the Indexable accessors are
 * derived from typeCode. Also holds a listener classifier and two script-stack operations that pop
 * their inputs from ScriptState3.
 */
package unnamed;

public class ValueType implements Indexable {

	final int typeCode;
	public static final ValueType LONG;
	public static final ValueType STRING;
	public static final ValueType INTEGER = new ValueType(2, 0, Integer.class);
	public final int numericId;
	static final ValueType OBJECT;
	public final Class javaClass;
	static Canvas3 valueCodec;

	static {
		LONG = new ValueType(1, 1, Long.class);
		STRING = new ValueType(3, 2, String.class);
		OBJECT = new ValueType(0, 3, Material.class);
	}

	@Override
	public int getOrdinalFor(int i) {
		try {
			return -1295454107 * typeCode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nq.b(" + ')');
		}
	}

	ValueType(int i, int j, Class javaclass) {
		try {
			this.numericId = i * 1716531403;
			this.typeCode = -750239379 * j;
			this.javaClass = javaclass;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nq.<init>(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, in the order LONG, OBJECT, STRING, INTEGER, which follows
	 * neither numericId nor typeCode order.
	 */
	public static ValueType[] values(byte i) {
		try {
			return (new ValueType[] { ValueType.LONG, OBJECT, STRING, INTEGER });
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nq.t(" + ')');
		}
	}
	
	@Override
	public int getId() {
		return -1295454107 * typeCode;
	}

	public static int classifyCategory(Listener listener, int i) {
		try {
			// Checks run in order and the first match wins: Flags2.enabled gives 6 for any
			// listener, a null listener gives 0, and then the scaled counter goes through five
			// predicates giving 1, 2, 3, 4 and 7; a counter of 16 gives 8, and anything else gives
			// 5.
			if (Flags2.enabled) {
				return 6;
			} else if (null == listener) {
				return 0;
			} else {
				int j = 192094903 * listener.counter;
				if (IntArrayCondition.isSpecialOp(j, -297409993)) {
					return 1;
				} else if (ModelLoader2.isTokenType(j, (byte) 0)) {
					return 2;
				} else if (ModeHandler.isSupportedType(j, 1960683287)) {
					return 3;
				} else if (LookupTables.isControlKey(j, -212249498)) {
					return 4;
				} else if (ModelCache2.isSeparator(j, (byte) -44)) {
					return 7;
				} else {
					return 16 == j ? 8 : 5;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nq.as(" + ')');
		}
	}

	static final void runScriptCall(ScriptState3 state, byte unused) {
		try {
			int key = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The key's upper 16 bits select the frameBuffers entry while lookupEntry gets the
			// whole key; key 0x00030005 uses frameBuffers[3].
			ReconnectTask.clearTarget(BitUtil.lookupEntry(key, -1557407879), LookupTables.frameBuffers[key >> 16], state, (byte) -15);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nq.jr(" + ')');
		}
	}

	static final void trimTrailingChar(Actor actor, Flags flags, ScriptState3 state, byte unused) {
		try {
			String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			// At most one trailing character is removed, and only when findTrailingChar returns
			// non-null; the result is then formatted and displayTextDirty is set.
			if (ColorLookup.findTrailingChar(text, state, (byte) 79) != null) {
				text = text.substring(0, text.length() - 1);
			}

			actor.displayText = Renderer2.formatString(text, state, (byte) -69);
			actor.displayTextDirty = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "nq.no(" + ')');
		}
	}

}
