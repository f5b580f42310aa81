package unnamed;

/**
 * Component ops come in two forms: one acts on the component of the frame's current cursor
 * (usePrimary picks primary or secondary), the other pops a component id from the int stack and
 * looks the component up, its group's table being frameBuffers[id >> 16]. These are the forms whose
 * twin stands in another file; both forms hand the component and its table to the same helper, or
 * push the same field of it.
 */
public class ComponentOpForms {

	static final void updateFlagById(ScriptState3 state, byte dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ByteArrayDecoder.updateFlag(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, 1114357583);
	}

	static final void applyPlacementById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		FileLoader2.applyPlacement(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, (byte) 11);
	}

	static final void setCameraAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		OggMediaDecoder.setCameraFromStack(cursor.node, cursor.table, state, (byte) 123);
	}

	static final void setBoolFieldAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ClientHelper.setBoolField(cursor.node, cursor.table, state, (byte) 16);
	}

	static final void executeCommandById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		HashUtil.executeCommand(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, (short) 18687);
	}

	static final void resetStateById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ScriptOperations.resetState(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, 370667872);
	}

	static final void readNameById(ScriptState3 state, byte dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ScriptOps8.readName(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, -40468170);
	}

	static final void readTrimmedStringById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		PacketFactory.readTrimmedString(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, -1702111559);
	}

	static final void readStringOperandAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		PermutationTables.readStringOperand(cursor.node, cursor.table, state, -447182423);
	}

	static final void setActorNameById(ScriptState3 state, byte dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		LightingData.setActorName(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, (short) -31886);
	}

	static final void readLinkNameById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		LinkedNodes.readLinkName(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, -186055859);
	}

	static final void assignStringOperandAtCursor(ScriptState3 state, byte dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		SteeringBehaviors.assignStringOperand(cursor.node, cursor.table, state, (byte) -21);
	}

	static final void setupWidgetStateAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ParticleType.setupWidgetState(cursor.node, cursor.table, false, 1, state, 133613532);
	}

	static final void setupWidgetStateSequenceAtCursor(ScriptState3 state, byte dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ParticleType.setupWidgetState(cursor.node, cursor.table, true, 1, state, 486750498);
	}

	// Getters: each pushes one field of the component, in the scaled form its twin reads.

	static final void pushXById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.x * -1499248673;
	}

	static final void pushYAtCursor(ScriptState3 state, int dummy) {
		Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.y * -1302971485;
	}

	static final void pushColorById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.color * 1013151869;
	}

	static final void pushScrollWidthById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.scrollWidth * 604841991;
	}

	static final void pushRotationZAtCursor(ScriptState3 state, int dummy) {
		Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.rotationZ * 1724247665;
	}

	static final void pushFontWidthAtCursor(ScriptState3 state, byte dummy) {
		Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.fontWidth * 1707648133;
	}

	static final void pushItemIdById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.itemId * 139389809;
	}

	/**
	 * Pushes the component's item quantity, or 0 when it holds no item.
	 */
	static final void pushItemQuantityById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		if (actor.itemId * 139389809 != -1)
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.itemQuantity * -2118983745;
		else
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
	}

	static final void pushOriginXAtCursor(ScriptState3 state, int dummy) {
		Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.originX * -284994561;
	}

	static final void initSceneEntityAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ArrayIterator.initSceneEntity(cursor.node, cursor.table, state, -425793569);
	}
}
