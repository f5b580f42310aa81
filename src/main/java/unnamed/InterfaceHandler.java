/*
 * Script-opcode handlers that pop operands from a ScriptState3's int stack, resolve them through
 * lookup helpers and pass them to widget, region or query code, or push a result back. The class
 * also sends a widget action to the server and fills a 2D int grid row by row from a configured
 * generator. Handlers in other classes read the static sessionState.
 */
package unnamed;

public class InterfaceHandler {

	public int tag;
	public String label;
	public int count;
	public String text;
	public String extra;
	public String group;
	public boolean hidden;
	public boolean enabled;
	public int index;
	public int limit;
	static String defaultName;
	public static ClientSettings sessionState;
	public static Actor activeComponent;

	InterfaceHandler() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.<init>(" + ')');
		}
	}

	static final void callWidgetHandler(ScriptState3 state, int imm) {
		try {
			// The popped id serves twice: whole for lookupEntry, and its top 16 bits pick the
			// frame buffer, so id 0x00050003 uses frameBuffers[5].
			int id = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			Renderer4.applyParsedText(BitUtil.lookupEntry(id, -1640549756), LookupTables.frameBuffers[id >> 16], state, (byte) -106);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.nk(" + ')');
		}
	}

	static final void renderRegion(ScriptState3 state, byte unused) {
		try {
			// usePrimary decides which cursor's node and table the renderer works on; the other
			// region handlers make the same choice.
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			RegionRenderer.renderRegion(block.node, block.table, state, (byte) 11);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.oo(" + ')');
		}
	}

	static final void handleQueryOp(ScriptState3 state, byte unused) {
		try {
			QueryOps.handleQuery(BitUtil.lookupEntry((state.intStack[(state.intSp -= -1276300559) * 1459453457]), -1502614578), state, 1745065882);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.qy(" + ')');
		}
	}

	static final void pushLocalPlayerIndex(ScriptState3 state, byte unused) {
		try {
			// Pushes the main camera's subject type, or -1 when it has none, so scripts can test for absence.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (MiscUtil.spriteCache.getSubjectType((byte) 64) == null ? -1
					: MiscUtil.spriteCache.getSubjectType((byte) 100).id * 1914688327);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.aki(" + ')');
		}
	}

	public static void openWidgetAction(int slot, int groupId, int childId, String text, byte unused) {
		try {
			// A missing component ends the action silently, before any listener runs or any packet
			// is sent.
			Actor component = ObjectLookup.find(groupId, childId, (byte) 0);
			if (null == component)
				return;

			// The op listener fires before the option-bit check, so it runs even for slots whose
			// bit is off.
			if (component.opListener != null) {
				ComponentState event = new ComponentState();
				event.primaryFrame = component;
				event.frameIndex = (-1830319563 * slot);
				event.label = (text);
				event.values = component.opListener;
				SteeringIntegrator.processAgentTick(event, 1962882593);
			}
			// Slots count from 1 and option bits from 0, so slot 1 tests bit 0.
			if (!client.getWidgetConfig(component).isBitSetOffset(slot - 1, -1686006118))
				return;

			Session session = Sessions.current((byte) 2);
			// The action goes on only when the scaled gameState is 0, 5 or 7; any other state
			// returns without sending.
			if (5 != 999126357 * client.gameState && 7 != client.gameState * 999126357) {
				if (client.gameState * 999126357 != 0)
					return;
			}

			// Components without an opName go through the general sender. The others get a
			// widgetAction packet whose first byte is 7 plus the terminated length of opName,
			// followed by child id, group id, slot and the name.
			if (null == component.opName)
				ComponentActions.sendAction(session, component, slot, groupId, childId, -1688675935);
			else {
				OutgoingPacket packet = PacketFactory.createSession(DataType.widgetAction, session.output, (byte) -18);
				packet.buffer.putByte(7 + Flags2.sizeWithTerminator(component.opName, -1744698652), 1947280630);
				packet.buffer.putShortPlus(childId, (byte) -1);
				packet.buffer.writeInt(groupId, (byte) 82);
				packet.buffer.putByte(slot, 171691328);
				packet.buffer.writeString(component.opName, 1364753026);
				session.send(packet, -1856287637);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.jp(" + ')');
		}
	}

	static final void pushArrayLength(ScriptState3 state, int unused) {
		try {
			int id = (state.intStack[(state.intSp -= -1276300559) * 1459453457]);
			CharKeyTable table = PageDefinition.sharedConfig.get(id, 562951929);
			// A table with no ids pushes 0 instead of failing, so scripts see an empty list as
			// length 0.
			if (table.ids == null)
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
			else
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = table.ids.length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.aem(" + ')');
		}
	}

	public static int[][] createTextureGrid(int cols, int rows, int strideA, int strideB, int padA, int padB,
			float rotation, boolean flipFlag, int unused) {
		try {
			int[][] grid = new int[rows][cols];
			ToneSynth builder = new ToneSynth();
			builder.looping = (flipFlag);
			builder.pitch = strideB * 508565397;
			builder.sampleLength = -1521010223 * padA;
			builder.stageCount = padB * 1202527187;
			// rotation becomes fixed point with 4096 as one before the field's multiplier is
			// applied, so 0.5 becomes 2048.
			builder.depth = 27399367 * (int) (rotation * 4096.0F);
			// initialize and PermutationTables.prepare both run before any row is generated; each
			// generateRow call fills grid[row], which holds cols entries.
			builder.initialize(-354458885);
			PermutationTables.prepare(cols, rows, (byte) 85);
			for (int row = 0; row < rows; row++) {
				builder.generateRow(row, grid[row], 401082745);
			}
			return grid;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "s.h(" + ')');
		}
	}

}
