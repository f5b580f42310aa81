package server;

import java.io.IOException;
import java.util.Arrays;

import unnamed.OpCode;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the mouse and the menu
 * in the world. The data set gives the client its mouse bindings (archive 28, group 7: which mouse
 * event selects the default option, opens the menu and chooses in an open menu; without them no
 * click acts), and the game server decodes and logs the packets that the menu's options send: the
 * walk (the world view's and the minimap's Walk here), and the options on a location, an NPC and a
 * ground item. The game server puts a ground item down near the player (dropLater; the data set's
 * item gains a model, item, so that it is seen and picked).
 */
final class MenuJob {

	/** The client's mouse events (MouseInput.enqueueEvent's types): presses of the left and right buttons. */
	static final int LEFT_PRESS = 0;
	static final int RIGHT_PRESS = 2;

	/** The client's packets (DataType ids) that the menu sends: the walk, from the world view and from the minimap. */
	static final int WALK = 26;
	static final int MINIMAP_WALK = 87;
	/**
	 * The option packets, first option to sixth (HostLookup.handleMenuAction, PacketType): on a
	 * location (TAG_OPTION_n), on an NPC (NODE_OPTION_n) and on a ground item (GROUND_OPTION_n).
	 */
	static final int[] LOCATION_OPTIONS = {15, 43, 68, 74, 84, 85};
	static final int[] NPC_OPTIONS = {6, 19, 32, 39, 48, 50};
	static final int[] ITEM_OPTIONS = {3, 28, 31, 54, 63, 99};

	/** The ground item: the data set's item (archive 19), its count, its local tile (near the player's 32, 32) and its model (archive 7). */
	static final int ITEM = 0;
	static final int ITEM_COUNT = 1;
	static final int ITEM_X = 31;
	static final int ITEM_Y = 33;
	static final int ITEM_MODEL = 2;
	/** How long after the world login the item is put down (the region is built by then). */
	static final int DELAY_MILLIS = 3000;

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
	 * The data set's item gains its model (ObjectDefinition6 opcode 1, the model id as a short,
	 * before the 0 that ends the definition): a low box of a stone's grey (ActorJob.box), which the
	 * ground item is drawn and picked by.
	 */
	static void item(DataSet set) {
		DataSet.Group group = set.archives[19].group(ITEM >>> 8);
		byte[] definition = group.files.get(ITEM & 255).data;
		group.file(ITEM & 255, new Out().bytes(Arrays.copyOf(definition, definition.length - 1)).b(1).s(ITEM_MODEL).b(0).toBytes());
		set.archives[7].group(ITEM_MODEL).file(0, ActorJob.box(128, 48, 0x0040));
	}

	/** After DELAY_MILLIS, on a thread of its own: the ground item (drop). */
	static void dropLater(GameSession session) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(DELAY_MILLIS);
				drop(session);
				System.out.println("game server: put " + ITEM_COUNT + " of item " + ITEM + " on the ground at "
						+ (GameSession.SQUARE_X * 64 + ITEM_X) + "," + (GameSession.SQUARE_Y * 64 + ITEM_Y));
			} catch (InterruptedException | IOException e) {
				session.close();
			}
		}, "game-item");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * The zone of the item's tile (SET_ZONE: the level, the zone's y tile >> 3 as a byte, its x
	 * tile >> 3 as a negated byte), then the item in it (ZONE_ADD_OBJECT, Dispatcher3's ADD_OBJECT
	 * branch: the item, a short low byte first; the tile in the zone, x << 4 | y, a negated byte;
	 * the count, a short low byte first).
	 */
	static void drop(GameSession session) throws IOException {
		session.send(OpCode.SET_ZONE, new Out().b(session.plane).b(ITEM_Y >> 3).b(-(ITEM_X >> 3)), false);
		session.send(OpCode.ZONE_ADD_OBJECT, new Out().b(ITEM).b(ITEM >> 8).b(-((ITEM_X & 7) << 4 | ITEM_Y & 7))
				.b(ITEM_COUNT).b(ITEM_COUNT >> 8), false);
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
		int option = indexOf(LOCATION_OPTIONS, id) + 1;
		if (option > 0 && body.length == 9) {
			// The run flag; the location id (putIntMixed2: bits 8-15, 0-7, 24-31, 16-23); y (low byte
			// + 128, then high); x (high, then low byte + 128).
			int location = (body[3] & 0xff) << 24 | (body[4] & 0xff) << 16 | (body[1] & 0xff) << 8 | body[2] & 0xff;
			int y = (body[6] & 0xff) << 8 | (body[5] - 128) & 0xff;
			int x = (body[7] & 0xff) << 8 | (body[8] - 128) & 0xff;
			System.out.println("game server: '" + session.name + "' chose option " + option + " on location " + location + " at " + x + "," + y
					+ (body[0] == 1 ? ", running" : ""));
		}
		option = indexOf(NPC_OPTIONS, id) + 1;
		if (option > 0 && body.length == 3) {
			// The NPC's index (a short); the run flag + 128.
			int npc = (body[0] & 0xff) << 8 | body[1] & 0xff;
			System.out.println("game server: '" + session.name + "' chose option " + option + " on NPC " + npc
					+ ((body[2] - 128 & 0xff) == 1 ? ", running" : ""));
		}
		option = indexOf(ITEM_OPTIONS, id) + 1;
		if (option > 0 && body.length == 7) {
			// x and the item (each low byte + 128, then high); y (high, then low byte + 128); the run flag.
			int x = (body[1] & 0xff) << 8 | (body[0] - 128) & 0xff;
			int item = (body[3] & 0xff) << 8 | (body[2] - 128) & 0xff;
			int y = (body[4] & 0xff) << 8 | (body[5] - 128) & 0xff;
			System.out.println("game server: '" + session.name + "' chose option " + option + " on item " + item + " at " + x + "," + y
					+ (body[6] == 1 ? ", running" : ""));
		}
	}

	private static int indexOf(int[] ids, int id) {
		for (int n = 0; n < ids.length; n++) {
			if (ids[n] == id) {
				return n;
			}
		}
		return -1;
	}
}
