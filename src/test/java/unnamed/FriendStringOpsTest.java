package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The friends block's two single-string ops read the two string fields that the FRIEND_LIST decoder
 * writes and the pair op 520 doesn't push: op 754 (position 685, between the rank op and the world
 * mask op) the world name, op 702 (position 688, after the world mask op) the note.
 */
class FriendStringOpsTest {
	@Test
	void worldNameAndNoteOps() {
		FriendEntry[] savedFriends = client.friends;
		int savedCount = client.friendCount, savedState = client.slotState;
		try {
			FriendEntry eve = new FriendEntry();
			eve.name = "eve";
			eve.previousName = "evie";
			eve.worldName = "World 7";
			eve.note = "n-eve";
			client.friends = new FriendEntry[] {eve};
			client.friendCount = Blank.inverse(1610564335);
			client.slotState = 2 * Blank.inverse(2032149745);
			ScriptState3 frame = new ScriptState3();

			frame.intStack[0] = 0;
			frame.intSp = Blank.inverse(1459453457);
			SessionInfo2.pushPlayerName(frame, (byte) 99);
			assertEquals("World 7", frame.objStack[0], "op 754");

			frame.intStack[0] = 0;
			frame.intSp = Blank.inverse(1459453457);
			frame.objSp = 0;
			SampleQueue.loadStringOperand(frame, (byte) 1);
			assertEquals("n-eve", frame.objStack[0], "op 702");
		} finally {
			client.friends = savedFriends;
			client.friendCount = savedCount;
			client.slotState = savedState;
		}
	}
}
