/*
 * Resolves script values for a view mode. Each of the five accessors returns -1 for the two kinds
 * checked and otherwise asks the script's target for a value, passing its own key. Two static
 * helpers sit alongside: one pushes an actor's scrollWidth onto a script int stack, and one
 * returns three UiHandler values.
 */
package unnamed;

/**
 * Both StateKind.KIND_MINUS_THREE and KIND_MINUS_TWO read as -1. ValueResolver maps only
 * KIND_MINUS_TWO to -1.
 */
final class ExtendedValueResolver extends ViewMode {

	@Override
	Object parse(ScriptState script) {
		// The -1 is boxed to an Integer, and any other kind returns its getValue result unchanged.
		return script.target != StateKind.KIND_MINUS_THREE && StateKind.KIND_MINUS_TWO != script.target ? script.target.getValue(1676629536) : -1;
	}

	@Override
	Object decode(ScriptState script) {
		return script.target != StateKind.KIND_MINUS_THREE && StateKind.KIND_MINUS_TWO != script.target ? script.target.getValue(1553859852) : -1;
	}

	@Override
	Object resolveDirect(ScriptState script, int flag) {
		try {
			return script.target != StateKind.KIND_MINUS_THREE && StateKind.KIND_MINUS_TWO != script.target ? script.target.getValue(1906094203) : -1;
		} catch (RuntimeException ex) {
			// The wrapper adds this method's tag and rethrows, so the failure still reaches the
			// caller.
			throw ErrorWrapper.wrap(ex, "aew.h(" + ')');
		}
	}

	@Override
	Object load(ScriptState script) {
		return script.target != StateKind.KIND_MINUS_THREE && StateKind.KIND_MINUS_TWO != script.target ? script.target.getValue(2118920677) : -1;
	}

	ExtendedValueResolver(ResourceType type, int id, boolean enabled, boolean shared) {
		super(type, id, enabled, shared, null);
	}

	@Override
	Object fetch(ScriptState script) {
		return script.target != StateKind.KIND_MINUS_THREE && StateKind.KIND_MINUS_TWO != script.target ? script.target.getValue(1630874206) : -1;
	}

	static final void pushFieldValue(ScriptState3 state, int flag) {
		try {
			Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
			// Moves intSp by the step opposite to the one in ValueResolver.popStack, then stores
			// at the slot just below the new pointer, so the value ends up as the new top of the
			// int stack.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollWidth * 604841991;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aew.pl(" + ')');
		}
	}

	public static int[] getPosition(short flag) {
		try {
			// A new three-element array is built on every call, so changing it does not touch
			// UiHandler.
			return new int[]{2135312879 * UiHandler.p11Id, UiHandler.p12Id * 470828635, -1768447075 * UiHandler.archiveTertiary};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aew.g(" + ')');
		}
	}
}
