package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

/**
 * Ops 298 and 311 (IdConstant positions 722 and 731, in the clan table's op block beside op 718,
 * a member's name) pop a member slot and push that member's rank and int value from the frame's
 * clan table, not an operand or a local of the running script.
 */
class ClanMemberArrayOpTest {
	@Test
	void memberSlotOpsReadTheFrameTable() throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// version 6, strings only, revision 10, 3 members, 0 extras, name, flag, attrA..D
		int[] head = {6, 2, 0, 0, 0, 10, 0, 0, 0, 0, 0, 3, 0};
		for (int b : head) o.write(b);
		for (char c : "Clan".toCharArray()) o.write(c);
		o.write(0);
		for (int b : new int[] {0, 0, 0, 0, 1, 11, 12, 13, 14}) o.write(b);
		String[] names = {"Cat", "adam", "Bob"};
		int[] ranks = {3, 126, 125};
		for (int i = 0; i < 3; i++) {
			for (char c : names[i].toCharArray()) o.write(c);
			o.write(0);
			o.write(ranks[i]);
			o.write(0); o.write(0); o.write(0); o.write(0); // packed bits
			o.write(0); o.write(21 + i);                    // int value
			o.write(i == 1 ? 1 : 0);                        // flag
		}
		o.write(0); o.write(0);                             // no per-slot nodes
		EntryTable table = new EntryTable(new ByteStream(o.toByteArray()));

		ScriptState3 frame = new ScriptState3();
		frame.intStack = new int[16];
		frame.objStack = new Object[16];
		frame.mapper = table;
		ScriptDecoder running = (ScriptDecoder) Blank.of(ScriptDecoder.class);
		running.intOperands = new int[] {9001, 9002, 9003};
		frame.locator = running;
		frame.tmpInts = running.intOperands;
		frame.scratch = new int[] {7001, 7002, 7003};
		for (int slot = 0; slot < 3; slot++) {
			frame.intStack[0] = slot;
			frame.intSp = Blank.inverse(1459453457);
			ScriptState2.pushArrayElement(frame, -283561857);
			assertEquals(ranks[slot], frame.intStack[0], "rank of slot " + slot);
			frame.intStack[0] = slot;
			frame.intSp = Blank.inverse(1459453457);
			NodeIterator.loadLocalToStack(frame, 0);
			assertEquals(21 + slot, frame.intStack[0], "int value of slot " + slot);
		}
	}
}
