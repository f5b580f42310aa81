/*
 * Holds a fixed set of 41 string-valued constants, ID_1 to ID_42 without ID_19, each created once
 * in the static block with a value equal to its number, and lists them through allValues. The
 * class also carries static script operations, most of which take an int from the ScriptState3
 * stack and hand it on. It also has an item request that builds a packet for the active session,
 * and accessors for the current map area.
 */
package unnamed;

public class RegionLocator {

	
	/**
	 * The only state an instance holds, equal to its constant's number, such as "15" for ID_15.
	 */
	public final String value;
	public static ObjectCache2 sharedHandler;
	
	RegionLocator(String label, String value) {
		try {
			this.value = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.<init>(").append(')').toString());
		}
	}
	
	public static RegionLocator[] allValues() {

		// Builds a new array on each call, so callers can modify it without affecting others.
		// Indexes follow this fixed, non-numeric order: index 0 is ID_36 and the last is ID_20.
		return (new RegionLocator[] { ID_36, ID_9, ID_27, ID_8, ID_7, ID_38, ID_35, ID_39, ID_18, ID_17, ID_29, ID_13, ID_41, ID_10, ID_15, ID_40, ID_26, ID_22, ID_4, ID_16, ID_5, ID_6, ID_33, ID_42, ID_32, ID_37, ID_1, ID_11, ID_24, ID_21, ID_34, ID_2, ID_12, ID_31, ID_3, ID_14, ID_30, ID_23, ID_28, ID_25, ID_20 });
	}

	public static RegionLocator[] allValuesCopy() {
		// Same contents and order as allValues, also a fresh array each call.
		return (new RegionLocator[] { ID_36, ID_9, ID_27, ID_8, ID_7, ID_38, ID_35, ID_39, ID_18, ID_17, ID_29, ID_13, ID_41, ID_10, ID_15, ID_40, ID_26, ID_22, ID_4, ID_16, ID_5, ID_6, ID_33, ID_42, ID_32, ID_37, ID_1, ID_11, ID_24, ID_21, ID_34, ID_2, ID_12, ID_31, ID_3, ID_14, ID_30, ID_23, ID_28, ID_25, ID_20 });
	}
	
	static final RegionLocator ID_1;
	static final RegionLocator ID_2;
	static final RegionLocator ID_3;
	static final RegionLocator ID_4;
	static final RegionLocator ID_5;
	static final RegionLocator ID_6;
	static final RegionLocator ID_7;
	static final RegionLocator ID_8;
	static final RegionLocator ID_9;
	static final RegionLocator ID_10;
	static final RegionLocator ID_11;
	static final RegionLocator ID_12;
	static final RegionLocator ID_13;
	static final RegionLocator ID_14;
	static final public RegionLocator ID_15;
	static final RegionLocator ID_16;
	static final RegionLocator ID_17;
	static final RegionLocator ID_18;
	static final RegionLocator ID_20;
	static final RegionLocator ID_21;
	static final RegionLocator ID_22;
	static final RegionLocator ID_23;
	static final RegionLocator ID_24;
	static final RegionLocator ID_25;
	static final RegionLocator ID_26;
	static final RegionLocator ID_27;
	static final RegionLocator ID_28;
	static final RegionLocator ID_29;
	static final RegionLocator ID_30;
	static final RegionLocator ID_31;
	static final RegionLocator ID_32;
	static final RegionLocator ID_33;
	static final RegionLocator ID_34;
	static final RegionLocator ID_35;
	static final RegionLocator ID_36;
	static final RegionLocator ID_37;
	static final RegionLocator ID_38;
	static final RegionLocator ID_39;
	static final RegionLocator ID_40;
	static final RegionLocator ID_41;
	static final public RegionLocator ID_42;
	
	static {
		
		
		// Each constant is built once here, before any static member is used, with its number
		// passed as both arguments.
		ID_1 = new RegionLocator("1","1");
		ID_2 = new RegionLocator("2","2");
		ID_3 = new RegionLocator("3","3");
		ID_4 = new RegionLocator("4","4");
		ID_5 = new RegionLocator("5","5");
		ID_6 = new RegionLocator("6","6");
		ID_7 = new RegionLocator("7","7");
		ID_8 = new RegionLocator("8","8");
		ID_9 = new RegionLocator("9","9");
		ID_10 = new RegionLocator("10","10");
		ID_11 = new RegionLocator("11","11");
		ID_12 = new RegionLocator("12","12");
		ID_13 = new RegionLocator("13","13");
		ID_14 = new RegionLocator("14","14");
		ID_15 = new RegionLocator("15","15");
		ID_16 = new RegionLocator("16","16");
		ID_17 = new RegionLocator("17","17");
		ID_18 = new RegionLocator("18","18");
		ID_20 = new RegionLocator("20","20");
		ID_21 = new RegionLocator("21","21");
		ID_22 = new RegionLocator("22","22");
		ID_23 = new RegionLocator("23","23");
		ID_24 = new RegionLocator("24","24");
		ID_25 = new RegionLocator("25","25");
		ID_26 = new RegionLocator("26","26");
		ID_27 = new RegionLocator("27","27");
		ID_28 = new RegionLocator("28","28");
		ID_29 = new RegionLocator("29","29");
		ID_30 = new RegionLocator("30","30");
		ID_31 = new RegionLocator("31","31");
		ID_32 = new RegionLocator("32","32");
		ID_33 = new RegionLocator("33","33");
		ID_34 = new RegionLocator("34","34");
		ID_35 = new RegionLocator("35","35");
		ID_36 = new RegionLocator("36","36");
		ID_37 = new RegionLocator("37","37");
		ID_38 = new RegionLocator("38","38");
		ID_39 = new RegionLocator("39","39");
		ID_40 = new RegionLocator("40","40");
		ID_41 = new RegionLocator("41","41");
		ID_42 = new RegionLocator("42","42");
		
	}
	
	static final void runCommand(ScriptState3 scriptFrame, short dummy) {
		try {
			// Takes the command id from intStack with the usual intSp update, resolves it through
			// BitUtil.lookupEntry, and hands that entry and the frame to
			// ResourceCache2.executeCommand.
			int commandId = scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457];
			ResourceCache2.executeCommand(BitUtil.lookupEntry(commandId, -2003606396), scriptFrame, 521141931);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.kf(").append(')').toString());
		}
	}

	static final void runLabelOp(ScriptState3 scriptFrame, int dummy) {
		try {
			int labelId = scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457];
			// The id's high 16 bits choose the frame buffer while the full id is resolved by
			// BitUtil.lookupEntry; 0x50002 uses frameBuffers[5].
			ClientStateHelper.opcodeStoreLocal(BitUtil.lookupEntry(labelId, -1874306582), LookupTables.frameBuffers[labelId >> 16], scriptFrame, -570259449);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.lh(").append(')').toString());
		}
	}

	final public static void sendItemRequest(boolean useShared, int itemId, int dummy) {
		try {
			// useShared picks which holder to read and is also written as the packet's flag byte.
			Holder itemCache = useShared ? GameClient.sharedHandle : Input.sharedAgdService;
			// A null holder, or an itemId outside 0 up to the holder's count (read through a
			// constant factor), sends nothing.
			if (null != itemCache && itemId >= 0 && itemId < 1081072991 * itemCache.count) {
				ScriptOps7 item = itemCache.entries[itemId];
				// Only items whose mode is -1 are requested; any other mode returns without
				// building a packet.
				if (-1 != item.mode) {
					return;
				}
				String itemName = item.label;
				Session connection = Sessions.getActiveTab((byte) 2);
				OutgoingPacket packet = PacketFactory.createSession(PacketType.ITEM_REQUEST, connection.output, (byte) 69);
				// The leading byte sizes what follows: 1 flag byte, 2 id bytes and the name with
				// its terminator. A name sized 6 gives 9.
				packet.buffer.putByte(3 + Flags2.sizeWithTerminator(itemName, -1399197596), 2103978340);
				packet.buffer.putByte(useShared ? 1 : 0, 681299909);
				packet.buffer.putShortReversed(itemId, 180748502);
				packet.buffer.writeString(itemName, 1980166681);
				connection.enqueue(packet, 9585436);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.li(").append(')').toString());
		}
	}

	static final void executeEvent(ScriptState3 scriptFrame, int dummy) {
		try {
			// usePrimary selects which NodeCursor supplies the node and table passed with the
			// frame to PacketFactory.loadCoordinates.
			NodeCursor script = (scriptFrame.usePrimary) ? scriptFrame.primary : scriptFrame.secondary;
			PacketFactory.loadCoordinates(script.node, script.table, scriptFrame, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.ec(").append(')').toString());
		}
	}

	static final void runHookOp(ScriptState3 scriptFrame, int dummy) {
		try {
			int hookId = scriptFrame.intStack[(scriptFrame.intSp -= -1276300559) * 1459453457];
			// Same shape as runLabelOp, handing the resolved entry and its frame buffer to
			// NameHasher.setMarked.
			NameHasher.setMarked(BitUtil.lookupEntry(hookId, -1934987334), LookupTables.frameBuffers[hookId >> 16], scriptFrame, -163593274);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.gt(").append(')').toString());
		}
	}

	/** The current map area, under the name the map script ops use; the same as getDefaultSettings. */
	public static MapArea getMapArea(byte dummy) {
		return getDefaultSettings(dummy);
	}

	public static MapArea getDefaultSettings(byte dummy) {
		try {
			// Reads the shared SceneMapRenderer.currentArea on every call, so it reflects
			// whichever area is current at that moment.
			return SceneMapRenderer.currentArea;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, (new StringBuilder()).append("lu.db(").append(')').toString());
		}
	}

}
