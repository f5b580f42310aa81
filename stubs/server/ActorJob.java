package server;

import java.io.IOException;
import java.util.List;

import unnamed.OpCode;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the other actors in the
 * world, an NPC and a second player, each walking a loop of its own around the local player, one
 * tile a tick. The data set gives them what the client animates them with: the render animation
 * that the NPC's definition and the players' appearance name (a stand and a walk sequence), the
 * sequences, their frames and the frames' base, the NPC's model, and the minimap's dots in their
 * colours (an NPC yellow, a player white). The game server adds the second player to the player
 * update (ARRAY_UPDATE, through GameSession's list of players) with the same appearance block as the
 * local player's under another name, and steps him each tick; it adds the NPC in the NPC update
 * (DISABLE_FEATURE: the small-offset NPC update, PingWorker.resetFrame) and steps it each tick. The
 * client walks them from tile to tile, turns them toward each step and plays the walk sequence
 * while they move.
 */
final class ActorJob {

	/** The NPC: its index in the client's NPC table, its definition (archive 18) and its model (archive 7). */
	static final int NPC_INDEX = 1;
	static final int NPC_TYPE = 0;
	static final String NPC_NAME = "Plain man";
	static final String NPC_OPTION = "Talk";
	static final int NPC_MODEL = 1;
	/** The second player: his index in the player list and his name. */
	static final int PLAYER_INDEX = 2;
	static final String PLAYER_NAME = "Plain walker";
	/**
	 * The loops (local tiles of the region, corners in walking order; the last corner leads back to
	 * the first): the NPC's east of the local player (32, 32), the second player's west of him, both
	 * clear of the data set's trees.
	 */
	static final int[][] NPC_PATH = {{34, 34}, {37, 34}, {37, 37}, {34, 37}};
	static final int[][] PLAYER_PATH = {{27, 31}, {27, 34}, {24, 34}, {24, 31}};
	/** The sequences (archive 20, group id >>> 7, file id & 127) that the render animation names. */
	static final int STAND = 0;
	static final int WALK = 1;
	/** The frames' group (archive 0) and their base (archive 1). */
	static final int FRAMES = 0;
	static final int BASE = 0;
	/** The stand sequence's frames (files of FRAMES) and lengths (client ticks), and the walk's. */
	static final int[] STAND_FRAMES = {0, 1};
	static final int[] STAND_LENGTHS = {30, 30};
	static final int[] WALK_FRAMES = {2, 3, 4, 3};
	static final int[] WALK_LENGTHS = {8, 8, 8, 8};
	/** Each frame lifts the body (the base's translation) by this much (y points down). */
	static final int[] FRAME_LIFT = {0, -2, -6, 0, 6};
	/**
	 * The minimap's dots (archive 8, "mapdots", one sprite each, as the minimap draws them): a ground
	 * item red, an NPC yellow, a player white, a friend green, a team mate blue, a clan mate magenta,
	 * and the two marked kinds cyan and orange.
	 */
	static final int[] DOT_COLOURS = {0xff0000, 0xffff00, 0xffffff, 0x00ff00, 0x0000ff, 0xff00ff, 0x00ffff, 0xff8000};

	/** The steps of eight directions, in the NPC update's numbering: north, north-east, east, ... north-west. */
	static final int[][] NPC_STEPS = {{0, 1}, {1, 1}, {1, 0}, {1, -1}, {0, -1}, {-1, -1}, {-1, 0}, {-1, 1}};
	/** The player update's numbering (WorldSync.readPlayerMovement, encoding 1): row by row from south-west. */
	static final int[][] PLAYER_STEPS = {{-1, -1}, {0, -1}, {1, -1}, {-1, 0}, {1, 0}, {-1, 1}, {0, 1}, {1, 1}};

	/** One walker on its loop: where it stands (local tiles) and the corner it walks to. */
	static final class Walker {
		final int[][] path;
		int x;
		int y;
		int next = 1;
		boolean added;

		Walker(int[][] path) {
			this.path = path;
			this.x = path[0][0];
			this.y = path[0][1];
		}

		/** The step toward the next corner (dx, dy), and true when it reached the corner with it. */
		int[] step() {
			int dx = Integer.signum(path[next][0] - x);
			int dy = Integer.signum(path[next][1] - y);
			x += dx;
			y += dy;
			boolean corner = x == path[next][0] && y == path[next][1];
			if (corner) {
				next = (next + 1) % path.length;
			}
			return new int[] {dx, dy, corner ? 1 : 0};
		}

		/** The direction of the step (dx, dy) in a numbering. */
		static int direction(int[][] steps, int dx, int dy) {
			for (int n = 0; n < steps.length; n++) {
				if (steps[n][0] == dx && steps[n][1] == dy) {
					return n;
				}
			}
			throw new IllegalArgumentException(dx + "," + dy);
		}

		/** The heading toward the next corner, for the log. */
		String heading() {
			String[] names = {"north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west"};
			return names[direction(NPC_STEPS, Integer.signum(path[next][0] - x), Integer.signum(path[next][1] - y))];
		}
	}

	final GameSession session;
	final Walker npc = new Walker(NPC_PATH);
	final Walker player = new Walker(PLAYER_PATH);

	ActorJob(GameSession session) {
		this.session = session;
	}

	/** A local tile of the region (GameSession's map square) as an absolute one. */
	static int absolute(int local, int square) {
		return square * 64 + local;
	}

	/**
	 * GameSession.sendPlayers asks this for each index of its list in the updates of the ticks (the
	 * login's update carries the local player's appearance alone): true for the second player, whose
	 * bits (and block) writePlayer then writes; the others it skips. So he is added with the first
	 * tick's update, and steps with each one after it.
	 */
	boolean updates(int index) {
		return index == PLAYER_INDEX;
	}

	/**
	 * The second player's bits in the player update. Not yet in the list (an idle index,
	 * SyncUpdater.decodePlayerUpdate): 1 (an update), type 0 (add), 1 (a nested update first) with
	 * type 3 (the spawn record's region: 20 bits, the movement type + 1 = walk, plane 0 and the
	 * region square's x and y, added to the record's 0,0 that the login's 18 bits left), then his
	 * tile in the square (6 bits x, 6 bits y) and 1: an update block follows (his appearance). In
	 * the list (WorldSync.readPlayerMovement): 1, no block (0), encoding 1 (a step), the direction
	 * (3 bits) and no extra step (0).
	 */
	void writePlayer(GameSession.Bits bits, int index, List<Integer> blocks) {
		bits.put(1, 1);
		if (!player.added) {
			player.added = true;
			bits.put(2, 0);
			bits.put(1, 1);
			bits.put(2, 3);
			bits.put(20, 2 << 18 | 0 << 16 | GameSession.SQUARE_X << 8 | GameSession.SQUARE_Y);
			bits.put(6, player.x);
			bits.put(6, player.y);
			bits.put(1, 1);
			blocks.add(index);
			session.syncFlags[index] |= 2;
			session.present[index] = true;
			System.out.println("game server: player " + index + " '" + PLAYER_NAME + "' added at "
					+ absolute(player.x, GameSession.SQUARE_X) + "," + absolute(player.y, GameSession.SQUARE_Y) + ", walking " + player.heading());
			return;
		}
		int[] step = player.step();
		bits.put(1, 0);
		bits.put(2, 1);
		bits.put(3, Walker.direction(PLAYER_STEPS, step[0], step[1]));
		bits.put(1, 0);
		if (step[2] == 1) {
			System.out.println("game server: player " + index + " '" + PLAYER_NAME + "' at "
					+ absolute(player.x, GameSession.SQUARE_X) + "," + absolute(player.y, GameSession.SQUARE_Y) + ", walking " + player.heading());
		}
	}

	/** The appearance block's name for an index that is not the local player's. */
	static String name(int index) {
		return PLAYER_NAME;
	}

	/**
	 * The NPC update of a tick (DISABLE_FEATURE, read by PingWorker.resetFrame), all bits: the count
	 * of the NPCs that the client knows (8 bits; RecordStore.readPlayerUpdates), for each 1 (moved),
	 * type 1 (a walk step), the direction (3 bits, NPC_STEPS) and 0 (no update block); then the NPCs
	 * to add (SoundSource.updatePlayers): the index (15 bits), 1 (placed, not walked there), 0 (no
	 * block), the tile less the local player's, y then x (5 bits each, signed), the definition (15
	 * bits), the facing (3 bits, a direction as NPC_STEPS numbers them) and the plane (2 bits); the
	 * index 32767 ends the list; the bits end on a whole byte, and no blocks follow.
	 */
	void sendNpcs() throws IOException {
		GameSession.Bits bits = new GameSession.Bits(16);
		if (!npc.added) {
			npc.added = true;
			bits.put(8, 0);
			bits.put(15, NPC_INDEX);
			bits.put(1, 1);
			bits.put(1, 0);
			bits.put(5, absolute(npc.y, GameSession.SQUARE_Y) - session.y & 31);
			bits.put(5, absolute(npc.x, GameSession.SQUARE_X) - session.x & 31);
			bits.put(15, NPC_TYPE);
			bits.put(3, Walker.direction(NPC_STEPS, Integer.signum(npc.path[1][0] - npc.x), Integer.signum(npc.path[1][1] - npc.y)));
			bits.put(2, session.plane);
			System.out.println("game server: NPC " + NPC_INDEX + " '" + NPC_NAME + "' added at "
					+ absolute(npc.x, GameSession.SQUARE_X) + "," + absolute(npc.y, GameSession.SQUARE_Y) + ", walking " + npc.heading());
		} else {
			int[] step = npc.step();
			bits.put(8, 1);
			bits.put(1, 1);
			bits.put(2, 1);
			bits.put(3, Walker.direction(NPC_STEPS, step[0], step[1]));
			bits.put(1, 0);
			if (step[2] == 1) {
				System.out.println("game server: NPC " + NPC_INDEX + " at "
						+ absolute(npc.x, GameSession.SQUARE_X) + "," + absolute(npc.y, GameSession.SQUARE_Y) + ", walking " + npc.heading());
			}
		}
		bits.put(15, 32767);
		bits.align();
		session.send(OpCode.DISABLE_FEATURE, new Out().bytes(bits.toBytes()), false);
	}

	/**
	 * The data set's part: the NPC's definition (archive 18, group 0, file NPC_TYPE, in place of
	 * standard()'s plain one; MenuWidget.decodeOpcode: 1 the models, 2 the name, 12 the size, 30 the
	 * first option, 127 the render animation), its model (archive 7: an upright box in the format of DataSet.region's
	 * model), the render animation (archive 2, group 32, file = id; ItemFlags.readField: opcode 1,
	 * the stand and the walk sequence as big smarts), the two sequences (archive 20;
	 * ObjectDef.decodeProperty: opcode 1, the frame count, each frame's length, each frame's file
	 * and then group (shorts)), the frames (archive 0, group FRAMES, a file each; ModelDecoder: a
	 * version byte, the base (a short), the base's transform count (a short), a flag byte for each
	 * transform (bit 2: a y value follows), then the values as signed smarts), the base (archive 1,
	 * one file; ModeTable: the count (a short), each transform's type, flag and size, then the
	 * labels it moves (a smart count, then smarts): an origin and a translation, both over label 0)
	 * and the minimap's dots (archive 8, "mapdots": one 5 by 5 disc in each dot's colour).
	 */
	static void actors(DataSet set) {
		set.archives[18].group(0).file(NPC_TYPE, new Out().b(1).b(1).s(NPC_MODEL).b(2).str(NPC_NAME).b(12).b(1).b(30).str(NPC_OPTION)
				.b(127).s(GameSession.RENDER_ANIMATION).b(0).toBytes());
		set.archives[7].group(NPC_MODEL).file(0, box(48, 200, 0x9a4f));
		set.archives[2].group(32).file(GameSession.RENDER_ANIMATION, new Out().b(1).s(STAND).s(WALK).b(0).toBytes());
		set.archives[20].group(STAND >>> 7).file(STAND & 127, sequence(STAND_FRAMES, STAND_LENGTHS));
		set.archives[20].group(WALK >>> 7).file(WALK & 127, sequence(WALK_FRAMES, WALK_LENGTHS));
		for (int frame = 0; frame < FRAME_LIFT.length; frame++) {
			Out data = new Out().b(0).s(BASE).s(2).b(0).b(FRAME_LIFT[frame] == 0 ? 0 : 2);
			if (FRAME_LIFT[frame] != 0) {
				data.b(FRAME_LIFT[frame] + 64);
			}
			set.archives[0].group(FRAMES).file(frame, data.toBytes());
		}
		set.archives[1].group(BASE).file(0, new Out().s(2).b(0).b(1).b(0).b(0).s(0).s(0).smart(1).smart(1).smart(0).smart(0).toBytes());
		int size = 5;
		int[][] sizes = new int[DOT_COLOURS.length][];
		byte[][] pixels = new byte[DOT_COLOURS.length][];
		for (int dot = 0; dot < DOT_COLOURS.length; dot++) {
			sizes[dot] = new int[] {size, size};
			pixels[dot] = new byte[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					boolean corner = (x == 0 || x == size - 1) && (y == 0 || y == size - 1);
					pixels[dot][y * size + x] = (byte) (corner ? 0 : dot + 1);
				}
			}
		}
		for (DataSet.Group group : set.archives[8].groups.values()) {
			if ("mapdots".equals(group.name)) {
				group.file(0, DataSet.sprites(size, size, DOT_COLOURS, sizes, pixels));
			}
		}
	}

	/** A sequence (opcode 1): the frame count, the lengths, the frames' files, their group. */
	static byte[] sequence(int[] frames, int[] lengths) {
		Out out = new Out().b(1).s(frames.length);
		for (int length : lengths) {
			out.s(length);
		}
		for (int frame : frames) {
			out.s(frame);
		}
		for (int frame : frames) {
			out.s(FRAMES);
		}
		return out.b(0).toBytes();
	}

	/** An upright box, width by width on the ground and height tall, of one colour (DataSet.region's model format). */
	static byte[] box(int width, int height, int colour) {
		int h = width / 2;
		int[][] vertices = new int[8][];
		for (int n = 0; n < 8; n++) {
			vertices[n] = new int[] {(n & 1) == 0 ? -h : h, (n & 4) == 0 ? 0 : -height, (n & 2) == 0 ? -h : h};
		}
		int[][] faces = {{0, 1, 5}, {0, 5, 4}, {1, 3, 7}, {1, 7, 5}, {3, 2, 6}, {3, 6, 7}, {2, 0, 4}, {2, 4, 6}, {4, 5, 7}, {4, 7, 6},
				{0, 2, 3}, {0, 3, 1}};
		return DataSet.mesh(vertices, faces, colour);
	}
}
