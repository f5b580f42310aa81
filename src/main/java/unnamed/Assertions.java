package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 64-byte digest state that DigestUtils.computeDigest runs over archive indexes and groups; the
 * code names no algorithm, so it is the JDK's 512-bit SHA-512. Input is given as a bit count, which
 * callers always make a whole number of bytes. The ground item target op (run) stands here too,
 * under the name that BitCodec calls it by.
 */
public final class Assertions {

	final MessageDigest digest;

	public Assertions() {
		try {
			digest = MessageDigest.getInstance("SHA-512");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void reset(int guard) {
		digest.reset();
	}

	public void update(byte[] data, long bits) {
		digest.update(data, 0, (int) (bits >>> 3));
	}

	/**
	 * The ground item form of the menu-entry target ops (BitCodec.dispatchScript): the twin of
	 * Interface.open (loc entries) and of the NPC and player forms, which put the entry's target on
	 * the frame. For an entry in the ground item category (ValueType.classifyCategory 2: the ground
	 * item options and their use-on entry), takes the item pile on the entry's tile (Flags2 queues
	 * the tile as the entry's capacity and limit, on the local player's plane; HostLookup keeps a
	 * tile's pile as its decor), puts it on the frame as the object that the object ops read
	 * (modelRef) and pushes 1. Any other entry, or a tile with no pile left, pushes 0 and leaves the
	 * frame as it was.
	 */
	static void run(Listener entry, ScriptState3 frame, byte dummy) {
		if (ValueType.classifyCategory(entry, -745336293) == 2) {
			int localX = 2034680387 * entry.capacity;
			int localY = entry.limit * -957435793;
			Animator pile = client.scene.getMap(0).getTileDecor(((ActorEntity) ClientState.localPlayer).plane, localX, localY, 0);
			if (pile instanceof LayeredEntity) {
				frame.modelRef = (LayeredEntity) pile;
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
				return;
			}
		}

		frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
	}

	/**
	 * Writes the 64-byte digest at offset and leaves the state reset.
	 */
	public void finish(byte[] out, int offset, byte guard) {
		try {
			digest.digest(out, offset, 64);
		} catch (java.security.DigestException e) {
			throw new IllegalStateException(e);
		}
	}
}
