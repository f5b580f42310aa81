/*
 * Holds seventeen int constants, each equal to its own suffix number, and four static routines
 * that pass work to other classes. The two that use frame.intStack each pop one int and push
 * nothing back. Calling the constructor always throws, so the class serves only through its
 * statics.
 */
package unnamed;

public class PacketOpcode {
	
	static final int OPCODE_16 = 16;
	
	static final int OPCODE_1 = 1;
	
	static final int OPCODE_17 = 17;
	
	static final int OPCODE_4 = 4;
	
	static final int OPCODE_5 = 5;
	
	static final int OPCODE_10 = 10;
	
	static final int OPCODE_15 = 15;
	
	static final int OPCODE_12 = 12;
	
	static final int OPCODE_6 = 6;
	
	static final int OPCODE_9 = 9;
	
	static final int OPCODE_2 = 2;
	
	static final int OPCODE_14 = 14;
	
	static final int OPCODE_11 = 11;
	
	static final int OPCODE_3 = 3;
	
	static final int OPCODE_7 = 7;
	
	static final int OPCODE_13 = 13;
	
	static final int OPCODE_8 = 8;
	
	PacketOpcode() throws Throwable {
		throw new Error();
	}
	
	static final void dispatchOpcode(ScriptState3 frame, byte dummy) {
		// The popped id picks the looked-up entry and, through its upper 16 bits, the frameBuffers
		// slot: an id of 0x00030005 selects frameBuffers[3].
		int entryId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
		Holder.setFieldText(BitUtil.lookupEntry(entryId, -2143817730), LookupTables.frameBuffers[entryId >> 16], frame, (byte) -118);
	}
	
	static final void skipPacket(ScriptState3 frame, int dummy) {}
	
	static final void writeSegment(TileGridBase grid, int value, boolean flag, byte dummy) {
		PositionOp.focusCamera(grid, value, false, flag, (short) 255);
	}
	
	static final void invokeCallback(ScriptState3 frame, byte dummy) {
		ConfigTable.sendInteract(frame.intStack[(frame.intSp -= -1276300559) * 1459453457], -302780023);
	}
	
}
