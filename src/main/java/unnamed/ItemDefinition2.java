package unnamed;

/**
 * A variable definition loaded by id through TextureCacheLoader. The common opcodes are decoded by
 * ScriptState; configType (scaled, readers multiply by 1566529499) selects what applying the
 * variable's value does: 0 nothing, 5 the cursor state, 6 the overhead text mode.
 */
public class ItemDefinition2 extends ScriptState {

	public int configType; // 1566529499*

	ItemDefinition2(ViewMode owner, int index) {
		super(owner, index);
	}

	public void decode(ByteStream stream, byte dummy) {
		this.decodeOps(stream, dummy);
	}

	@Override
	void handleOpcode(ByteStream stream, int opcode, int dummy) {
		// No opcode of this type's own is known; like an unknown kind in ScriptState, it throws.
		throw new IllegalStateException("");
	}

	@Override
	void readExtra(ByteStream stream, int dummy) {
		throw new IllegalStateException("");
	}

	@Override
	void readTail(ByteStream stream, int dummy) {
		throw new IllegalStateException("");
	}
}
