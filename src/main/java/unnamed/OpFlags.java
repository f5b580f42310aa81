/*
 * Pairs a readable and a writable boolean as shared static instances, several of which carry the
 * same pair. NONE, DEFAULT and DISABLED are both false; ALPHA_ONLY, COLOR_ONLY and DEPTH_ONLY are
 * readable only; COLOR_AND_DEPTH and ALL are both true. Same-valued constants are still distinct
 * objects, so only a reference comparison tells them apart. The several readable and writable
 * getters each return the same field. The rest of the class is static script handlers working on
 * the ScriptState3 int and object stacks, plus static fields such as renderer, which
 * transformStackTop reads.
 */
package unnamed;

public class OpFlags {

	public static final OpFlags NONE = new OpFlags(false, false);

	public static final OpFlags DEFAULT = new OpFlags(false, false);

	public static final OpFlags ALPHA_ONLY = new OpFlags(true, false);

	public static final OpFlags COLOR_ONLY= new OpFlags(true, false);

	static final OpFlags DEPTH_ONLY = new OpFlags(true, false);

	static final OpFlags COLOR_AND_DEPTH = new OpFlags(true, true);

	static final OpFlags ALL = new OpFlags(true, true);

	public static final OpFlags DISABLED = new OpFlags(false, false);

	boolean readable;
	boolean writable;

	public boolean isWritable() {
		return this.writable;
	}

	boolean isReadableAt(int dummy) {
		try {
			return this.readable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.t(" + ')');
		}
	}

	public boolean isWritableAt(int dummy) {
		try {
			return this.writable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.b(" + ')');
		}
	}

	boolean isReadable() {

		return this.readable;
	}

	OpFlags(boolean readable, boolean writable) {
		try {
			this.readable = readable;
			this.writable = writable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.<init>(" + ')');
		}
	}

	boolean isReadableNow() {
		return this.readable;
	}

	boolean isReadableFlag() {
		return this.readable;
	}

	/**
	 * A region's load state read as dynamic: the instance form of a map rebuild is posted with
	 * COLOR_ONLY (readable) and the plain region with NONE (PacketTypes), so this is the readable
	 * flag. The argument is ignored.
	 */
	public boolean isDynamic(int dummy) {
		return this.isReadableAt(dummy);
	}

	public boolean isWritableNow() {

		return this.writable;
	}

	public static ItemGroup renderer;

	public static ModelCache2 textureCache;

	static Listener cachedRequest;

	static int instanceCount;

	static void transformStackTop(ScriptState3 state, int dummy) {
		try {
			// Replaces the top int in place with the priority of renderer's item for that id,
			// scaled by a constant, and leaves the pointer unchanged. A null renderer throws
			// NullPointerException, which the catch wraps.
			state.intStack[state.intSp * 1459453457 - 1] = renderer.getItemChecked(state.intStack[state.intSp * 1459453457 - 1], (byte) -86).priority * 1315991603;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.g(" + ')');
		}
	}

	static final void decodeStringOperand(ScriptState3 state, int dummy) {
		try {
			// Pops a string and pushes its escaped form. The two updates to objSp cancel, so the
			// stack depth is the same afterwards.
			String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = NodeLinkedList.escapeAngleBrackets(text, (byte) -58);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.abe(" + ')');
		}
	}

	/**
	 * The script state is not used. It runs the memory reset (TextResolver.initializeHandles).
	 */
	static final void resetBuffer(ScriptState3 state, int dummy) {
		try {
			TextResolver.initializeHandles(1753151817);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.amv(" + ')');
		}
	}

	static final void pushVisibleFlag(ScriptState3 state, int dummy) {
		try {
			// This first update and the later one subtract opposite amounts, so intSp ends where
			// it started and the pushed flag takes the popped index's place.
			int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The mutual flag is read only when slotState matches 2 and the index is below
			// friendCount. An index at or above the count pushes 0 without touching the friends
			// array.
			if (2032149745 * client.slotState == 2 && index < client.friendCount * 1610564335) {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.friends[index].mutual ? 1 : 0;
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.yj(" + ')');
		}
	}

	static final void invokeCallback(ScriptState3 state, byte dummy) {
		try {
			// The cursor is chosen by usePrimary, and its node and table go to sendPairedBytes
			// together with the state.
			NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
			SoundQueueAction.sendPairedBytes(cursor.node, cursor.table, state, (byte) -28);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.kl(" + ')');
		}
	}

	static final void pushDisplayName(ScriptState3 state, byte dummy) {
		try {
			String name = null;
			if (ResourceStore.defaultRegistry != null) {
				name = ResourceStore.defaultRegistry.getDisplayName(-695742571);
			}

			// A missing registry and a null display name both end as "", so exactly one string is
			// pushed on every call.
			if (name == null) {
				name = "";
			}

			state.objStack[(state.objSp += 815084649) * -15492135 - 1] = name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.ard(" + ')');
		}
	}

	static final void pushNullSentinel(ScriptState3 state, byte dummy) {
		try {
			// Writes -1 into the int slot below the updated pointer, the same push pattern used
			// elsewhere for constant values.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "og.afy(" + ')');
		}
	}

}
