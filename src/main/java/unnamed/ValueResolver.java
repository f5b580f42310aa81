/*
 * Resolves script values for a view mode. Each of the five accessors returns -1 for one kind and
 * otherwise asks the script's target for a value, passing its own key. Two static helpers work on
 * the int stack of a ScriptState3: one pops a packed operand and applies it through a frame-buffer
 * lookup, and the other discards the top value.
 */
package unnamed;

/**
 * Only StateKind.KIND_MINUS_TWO (the kind that stands for no state) reads as -1. KIND_MINUS_THREE
 * still goes through getValue.
 */
final class ValueResolver extends ViewMode {

	@Override
	Object parse(ScriptState script) {
		return script.target == StateKind.KIND_MINUS_TWO ? -1 : script.target.getValue(1857199798);
	}

	@Override
	Object decode(ScriptState script) {
		return script.target == StateKind.KIND_MINUS_TWO ? -1 : script.target.getValue(1653932787);
	}

	@Override
	Object load(ScriptState script) {
		return script.target == StateKind.KIND_MINUS_TWO ? -1 : script.target.getValue(1530516900);
	}

	@Override
	Object resolveDirect(ScriptState script, int flag) {
		try {
			return script.target == StateKind.KIND_MINUS_TWO ? -1 : script.target.getValue(2037003545);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aex.h(" + ')');
		}
	}

	ValueResolver(ResourceType type, int id, boolean enabled, boolean shared) {
		super(type, id, enabled, shared, null);
	}

	@Override
	Object fetch(ScriptState script) {
		return script.target == StateKind.KIND_MINUS_TWO ? -1 : script.target.getValue(1597541110);
	}

	static final void invokeCallback(ScriptState3 state, int flag) {
		try {
			// Pops one packed int. The bits above 16 index LookupTables.frameBuffers, and the low part
			// is taken by extractBits.
			int packed = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The high bits index frameBuffers directly with no bounds check, so a packed value
			// whose top part is out of range makes the array access throw, and that error is then
			// wrapped.
			SourceState.applyStringOperand(BitUtil.lookupEntry(packed, -2014105581), LookupTables.frameBuffers[packed >> 16], state, 1949768180);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aex.lf(" + ')');
		}
	}

	static final void popStack(ScriptState3 state, int flag) {
		try {
			// Moves intSp back by one slot, the same step invokeCallback takes before it reads.
			// The value is left in the array and is not read.
			state.intSp -= -1276300559;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aex.aw(" + ')');
		}
	}
}
