/*
 * Implements a ViewMode whose five lookups return -1 when the script state has no target.
 * Otherwise each returns the target's getId result, called with its own int argument. The static
 * helpers read a SceneObjectDefinition from a ByteStream in a fixed field order, pick a frame's
 * active node cursor for a named-value check, and index a shared table by the high half of a
 * packed id. Each wraps any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

final class OffViewMode extends ViewMode {
	@Override
	Object parse(ScriptState state) {
		// Compared by identity with the shared noTarget instance; the -1 comes back boxed as an
		// Integer.
		if (UiManager.noTarget == state.target) {
			return -1;
		}
		return state.target.getId(1739366924);
	}

	@Override
	Object resolveDirect(ScriptState state, int unused) {
		try {
			if (UiManager.noTarget == state.target) {
				return -1;
			}
			return state.target.getId(1929223126);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aer.h(" + ')');
		}
	}

	@Override
	Object decode(ScriptState state) {
		if (UiManager.noTarget == state.target) {
			return -1;
		}
		return state.target.getId(1831406620);
	}

	@Override
	Object load(ScriptState state) {
		if (UiManager.noTarget == state.target) {
			return -1;
		}
		return state.target.getId(1855778865);
	}

	OffViewMode(ResourceType type, int id, boolean first, boolean second) {
		super(type, id, first, second, null);
	}

	@Override
	Object fetch(ScriptState state) {
		if (UiManager.noTarget == state.target) {
			return -1;
		}
		return state.target.getId(1973916020);
	}

	static final void dispatchFrame(ScriptState3 frame, byte unused) {
		try {
			// usePrimary decides whether the primary or the secondary cursor supplies the node and
			// table.
			NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
			SlotAccessor.checkNamedValue(block.node, block.table, frame, -1674170840);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aer.fm(" + ')');
		}
	}

	public static SceneObjectDefinition readConfig(ByteStream stream, int unused) {
		try {
			// Read order: type byte, region index byte, alignment index byte, two readShortSigned4
			// values, two unsigned shorts, three ints and a flag byte; an index past the end of
			// the regions or alignments array throws and is wrapped.
			int type = stream.readUnsignedByte((byte) -1);
			Region region = ModelLoader.regions((byte) -1)[stream
					.readUnsignedByte((byte) -1)];
			Alignment alignment = GridPosition.alignments((byte) 48)[stream
					.readUnsignedByte((byte) -1)];
			int offsetX = stream.readShortSigned4(861955327);
			int offsetY = stream.readShortSigned4(861955327);
			int width = stream.readUnsignedShort(-1889040551);
			int height = stream.readUnsignedShort(-1889040551);
			int first = stream.readInt((byte) 31);
			int second = stream.readInt((byte) 12);
			int third = stream.readInt((byte) 44);
			// Only a byte of exactly 1 enables; 0 and 2 both give false.
			boolean enabled = stream.readUnsignedByte((byte) -1) == 1;
			return new SceneObjectDefinition(type, region, alignment, offsetX, offsetY, width, height, first, second, third, enabled);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aer.t(" + ')');
		}
	}

	public static Flags lookupByIndex(int packedId, int unused) {
		try {
			// The arithmetic shift keeps the high 16 bits, so 0x00030005 selects entry 3, while a
			// negative packedId gives a negative index and throws.
			return LookupTables.frameBuffers[packedId >> 16];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aer.g(" + ')');
		}
	}
}
