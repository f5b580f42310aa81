package server;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the mouse and the menu
 * in the world. The data set gives the client its mouse bindings (archive 28, group 7: which mouse
 * event selects the default option, opens the menu and chooses in an open menu; without them no
 * click acts), and the game server decodes and logs the packets that the menu's options send: the
 * walk (the world view's and the minimap's Walk here), and the options on a location, an NPC and a
 * ground item.
 */
final class MenuJob {

	/** The client's mouse events (MouseInput.enqueueEvent's types): presses of the left and right buttons. */
	static final int LEFT_PRESS = 0;
	static final int RIGHT_PRESS = 2;

	/** The client's packets (DataType ids) that the menu sends: the walk, from the world view and from the minimap. */
	static final int WALK = 26;
	static final int MINIMAP_WALK = 87;

	/**
	 * The mouse bindings (SceneObjectDef, 28/7): opcode 3 the click that runs the default option
	 * (dataPrimary), 4 the one that opens the menu (dataTertiary), 1 the one that chooses an option
	 * in the open menu (dataQuaternary); each a matcher of codec 0 (OpCode.decodeMatcher:
	 * IntArrayCondition), that is the mouse event's type, the least click count (0) and the keys that
	 * must be held (none). Left press selects and chooses, right press opens the menu.
	 */
	static void mouse(DataSet set) {
		set.archives[28].group(7).file(0, new Out().b(3).b(0).b(LEFT_PRESS).b(0).b(0).b(4).b(0).b(RIGHT_PRESS).b(0).b(0)
				.b(1).b(0).b(LEFT_PRESS).b(0).b(0).b(0).toBytes());
	}

	/**
	 * Logs a menu packet that the client sent. The walk (HostLookup.handleMenuAction's Walk here:
	 * ResourceCache2.createPacket) starts with the destination: y (a short, its low byte + 128), a
	 * byte (the run flag, negated), x (as y); the minimap's walk carries the camera after it.
	 */
	static void received(GameSession session, int id, byte[] body) {
		if ((id == WALK || id == MINIMAP_WALK) && body.length >= 5) {
			int y = (body[0] & 0xff) << 8 | (body[1] - 128) & 0xff;
			int run = -body[2] & 0xff;
			int x = (body[3] & 0xff) << 8 | (body[4] - 128) & 0xff;
			System.out.println("game server: '" + session.name + "' walks to " + x + "," + y + (id == MINIMAP_WALK ? " (minimap)" : "")
					+ (run == 1 ? ", running" : ""));
		}
	}
}
