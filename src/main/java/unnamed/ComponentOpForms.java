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

	/** The hook op at IdConstant position 149 (this op was kn.np) on the current component. */
	static final void executeSetTextAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ScriptOpcodes4.executeSetText(cursor.node, cursor.table, state, 0);
	}

	/** The by-id form of op 149, at position 263 (this op was hw.nl). */
	static final void executeSetTextById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ScriptOpcodes4.executeSetText(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, 0);
	}

	static final void setCameraAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		OggMediaDecoder.setCameraFromStack(cursor.node, cursor.table, state, (byte) 123);
	}

	static final void setBoolFieldAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ClientHelper.setBoolField(cursor.node, cursor.table, state, (byte) 16);
	}

	static final void applyScriptStateAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		ParamBridge.applyScriptState(cursor.node, cursor.table, state, 1028260774);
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

	/** The by-id form of ModeKind.handleFrameTarget (error tags kj.hz, qd.hv and the shared t.hh): sets model type 6, as its neighbour op sets type 5. */
	static final void resetEntityStateById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		HostPinger.resetEntityState(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], state, -2147416979);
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

	/**
	 * The by-id forms of the item set-up ops whose cursor forms pass effect start 2
	 * (ViewportConfig.startLoad and AbstractRenderer3.handleInterfaceRedraw).
	 */
	static final void setupWidgetStateById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ParticleType.setupWidgetState(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], false, 2, state, -2107728602);
	}

	static final void setupWidgetStateSequenceById(ScriptState3 state, int dummy) {
		int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
		ParticleType.setupWidgetState(BitUtil.lookupEntry(id, -1318962832), LookupTables.frameBuffers[id >> 16], true, 2, state, -1064404424);
	}

	/**
	 * The cursor form of TimedAction.processPacket: two ints, each truncated to a byte, and the
	 * cursor's component in place of the id that the other form pops first (it lies on top of them).
	 */
	static final void callLayerOpAtCursor(ScriptState3 state, int dummy) {
		state.intSp -= 1742366178;
		int base = state.intSp * 1459453457;
		byte first = (byte) state.intStack[base];
		byte second = (byte) state.intStack[base + 1];
		UrlResource.callLayerOp((state.usePrimary ? state.primary : state.secondary).node, new byte[]{first}, new byte[]{second}, state, (byte) 63);
	}

	static final void applyStringOperandAtCursor(ScriptState3 state, int dummy) {
		NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
		SourceState.applyStringOperand(cursor.node, cursor.table, state, 1949768180);
	}

	/** The by-id form of GridPosition.pushBooleanFlag: 1 when the component's flag is set. */
	static final void pushFlaggedById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = actor.flagged ? 1 : 0;
	}

	/** The cursor form of UpdateLoop.popAndDispatch. */
	static final void applyActorSlotAtCursor(ScriptState3 state, byte dummy) {
		VersionFlags.applyActorSlot((state.usePrimary ? state.primary : state.secondary).node, state, -1743293502);
	}

	/** The by-id form of Flags.pushChildStatus. */
	static final void pushChildIndexById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -908986573 * actor.childIndex;
	}

	/** The by-id form of ValueMode.pushComponentFlag. */
	static final void pushComponentFlagById(ScriptState3 state, int dummy) {
		Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1318962832);
		state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.getWidgetConfig(actor).getFlag((byte) 21);
	}
}
