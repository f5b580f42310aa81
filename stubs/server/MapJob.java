package server;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import unnamed.DataType;
import unnamed.OpCode;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the minimap's map scene
 * and the world map of the data set's region.
 * <ul>
 * <li>The tree's map scene (maps): the location's map scene (TileLocation opcode 37) is map scene 0
 * (archive 2, group 34; ObjectModel: opcode 1 its sprite), a small green crown in the sprites of
 * archive 8. The minimap (AccountAppealClient.buildMinimap) and the world map
 * (SceneMapRenderer.drawObjectSprites) draw it on the tree's tile.</li>
 * <li>The world map (maps): its area "main" (archive 23's "details", DataSet) has its tiles in the
 * group of the area's name, file "area" (SceneMapRenderer.loadAreaTiles: the floor ids that the
 * tiles name, none of the overlay ids, then one map square: 0, the square's x and y, 8 bytes of
 * 8-tile blocks shown, and per tile, x before y, a flags byte: 0 the floor of palette index 0,
 * 0x11 one layer with locations: the floor id, the count, each location's id and a byte); its one
 * floor (archive 2, group 1; WidgetRenderer2: opcode 1 the colour) is green.</li>
 * <li>The world map's interface (worldMap): the map (a component of content type 7, drawn by
 * EffectOp.drawDebugOverlay once Descriptor.updateLoading has loaded the area), the player's dot
 * (a 5 by 5 white box), a title and a Close button. Its timer listener places the dot each tick
 * (the script dot: when the map is loaded, the player's tile from two player vars less the map's
 * centre (op 935), scaled by the component's size over the map's span (op 564, op 749), set as
 * the dot's position (op 415)).</li>
 * <li>The game screen's World map button. Both buttons have one action and their first option
 * enabled (Actor opcode 52: flags 2), so that choosing it sends the component's option packet
 * (InterfaceHandler.openWidgetAction, ComponentActions: DataType.TYPE_10).</li>
 * <li>The game server (enter, received) sends the player's tile in the two vars (VARP_LARGE) after
 * the world login, and on the World map button's packet opens the world map as the root interface
 * (OPEN_ROOT); on the Close button's, the game screen again. It logs both.</li>
 * </ul>
 */
final class MapJob {

	/** The tree's map scene (archive 2, group 34, file). */
	static final int TREE_SCENE = 0;
	/** The world map's area (DataSet's "details": its title names the group of its tiles). */
	static final String AREA = "main";
	/** The world map's floor (archive 2, group 1, file): the tiles name it as 1 more. */
	static final int GRASS = 0;
	static final int GRASS_COLOUR = 0x3d7a2e;
	/** The map component's place and size in the world map's interface, and the dot's size. */
	static final int MAP_X = 8;
	static final int MAP_Y = 32;
	static final int MAP_WIDTH = 749;
	static final int MAP_HEIGHT = 463;
	static final int DOT = 5;
	/** The world map's components (a file each). */
	static final int MAP = 2;
	static final int PLAYER_DOT = 3;
	static final int CLOSE = 5;
	/** Script ops (dr.dispatch's cases) of the world map, from their handlers. */
	static final int MAP_LOADED = 751;
	static final int MAP_SPAN = 564;
	static final int MAP_CENTRE = 935;
	static final int SCALE = 749;
	static final int SET_POSITION = 415;
	/** The client's option packet of a component's first action (ComponentActions). */
	static final int OPTION_1 = clientId(DataType.TYPE_10);

	/** Ids that maps gives out as it adds to the data set: the world map's interface, the game screen's button, the two vars. */
	static int worldMap;
	static int button;
	static int varX;
	static int varY;

	/** Adds the tree's map scene, the world map's area, floor and interface and the game screen's button. */
	static void maps(DataSet set) {
		int sprite = set.archives[8].named("mapscene_tree").file(0, DataSet.sprites(4, 4, new int[] {0x2f9e2f},
				new int[][] {{4, 4}}, new byte[][] {{0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 1, 0}})).id;
		set.archives[2].group(34).file(TREE_SCENE, new Out().b(1).s(sprite).b(0).toBytes());
		set.archives[2].group(1).file(GRASS, new Out().b(1).m(GRASS_COLOUR).b(0).toBytes());
		Out area = new Out().b(1).smart(GRASS + 1).b(0);
		area.b(0).b(DataSet.SQUARE_X).b(DataSet.SQUARE_Y);
		for (int n = 0; n < 8; n++) {
			area.b(0xff);
		}
		Map<Integer, Integer> locations = locations(set.archives[5].group(DataSet.SQUARE_X << 8 | DataSet.SQUARE_Y).files.get(1).data);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				Integer location = locations.get(x << 6 | y);
				if (location != null) {
					area.b(0x11).b(GRASS + 1).b(1).s(location).b(0);
				} else {
					area.b(0);
				}
			}
		}
		set.archives[23].named(AREA).file(0, "area", area.toBytes());

		worldMap = set.archives[3].groups.lastKey() + 1;
		int root = worldMap << 16;
		varX = set.archives[2].group(60).files.lastKey() + 1;
		varY = varX + 1;
		set.archives[2].group(60).file(varX, new byte[] {3, 2, 0}).file(varY, new byte[] {3, 2, 0});
		int dotScript = set.archives[12].groups.lastKey() + 1;
		set.archives[3].group(worldMap).file(0, DataSet.component(0, 0, 0, 765, 503, 0).b(63).b(1).b(0).i(dotScript).b(0).toBytes())
				.file(1, DataSet.in(root, DataSet.component(3, 0, 0, 765, 503, 0x182010).b(37).b(0).toBytes()))
				.file(MAP, DataSet.in(root, DataSet.component(0, MAP_X, MAP_Y, MAP_WIDTH, MAP_HEIGHT, 0).b(7).i(7).b(0).toBytes()))
				.file(PLAYER_DOT, DataSet.in(root, DataSet.component(3, MAP_X + (MAP_WIDTH - DOT) / 2, MAP_Y + (MAP_HEIGHT - DOT) / 2, DOT, DOT,
						0xffffff).b(37).b(0).toBytes()))
				.file(4, DataSet.in(root, DataSet.text(0, 6, 765, 20, 2, 0xffcc00, "World map")))
				.file(CLOSE, DataSet.in(root, button(765 - 8 - 66, 4, "Close")));
		// Int locals: 0, 1 the map's centre; 2, 3 its span (map tiles across and down the component).
		set.archives[12].group(dotScript).file(0, new Script("world_map_dot", 4, 0)
				.op(MAP_LOADED).push(1).jump(Script.IF_NE, "end")
				.op(MAP_SPAN).op(Script.POP_INT_LOCAL, 3).op(Script.POP_INT_LOCAL, 2)
				.op(Script.PUSH_INT_LOCAL, 2).push(0).jump(Script.IF_LE, "end")
				.op(Script.PUSH_INT_LOCAL, 3).push(0).jump(Script.IF_LE, "end")
				.op(MAP_CENTRE).op(Script.POP_INT_LOCAL, 1).op(Script.POP_INT_LOCAL, 0)
				.var(Script.PUSH_VAR, varX).op(Script.PUSH_INT_LOCAL, 0).op(Script.SUB).op(Script.PUSH_INT_LOCAL, 2).push(MAP_WIDTH).op(SCALE)
				.push(MAP_X + (MAP_WIDTH - DOT) / 2).op(Script.ADD)
				.push(MAP_Y + (MAP_HEIGHT - DOT) / 2)
				.var(Script.PUSH_VAR, varY).op(Script.PUSH_INT_LOCAL, 1).op(Script.SUB).op(Script.PUSH_INT_LOCAL, 3).push(MAP_HEIGHT).op(SCALE)
				.op(Script.SUB)
				.push(0).push(0).push(root | PLAYER_DOT).op(SET_POSITION)
				.label("end").op(Script.RETURN).toBytes());

		DataSet.Group screen = set.archives[3].group(GameSession.GAME_SCREEN);
		button = screen.files.lastKey() + 1;
		screen.file(button, DataSet.in(GameSession.GAME_SCREEN << 16, button(765 - 160 - 8 - 84, 8, "World map")));
	}

	/**
	 * The map square's locations on level 0 (its file 1, as SceneLoader.decodeLocations reads it: per
	 * location id, a smart step from the last, its places, a smart step + 1 from the last key
	 * level << 12 | x << 6 | y and a byte, each list ended by 0), by key x << 6 | y.
	 */
	static Map<Integer, Integer> locations(byte[] file) {
		Map<Integer, Integer> locations = new HashMap<>();
		LoginServer.Block in = new LoginServer.Block(file);
		int id = -1;
		for (int step; (step = smart(in)) != 0;) {
			id += step;
			int key = 0;
			for (int place; (place = smart(in)) != 0;) {
				key += place - 1;
				in.u8();
				if (key >> 12 == 0) {
					locations.put(key & 0xfff, id);
				}
			}
		}
		return locations;
	}

	/** The client's smart (Out.smart). */
	static int smart(LoginServer.Block in) {
		int first = in.u8();
		return first < 128 ? first : (first << 8 | in.u8()) - 32768;
	}

	/** A button: a text component (font 1, centred) with one action (31) whose option is enabled (52: flags 2). */
	static byte[] button(int x, int y, String action) {
		return DataSet.component(4, x, y, 80, 20, 0xffffff).b(8).i(1).b(1).i(1).b(2).i(1).b(56).b(55).str(action)
				.b(31).b(1).str(action).b(52).i(2).i(0).b(0).toBytes();
	}

	/** After the world login: the player's tile in the two vars. */
	static void enter(GameSession session) {
		try {
			sendVar(session, varX, session.x);
			sendVar(session, varY, session.y);
		} catch (IOException e) {
			session.close();
		}
	}

	/** VARP_LARGE (CacheHolder: the var id, readUnsignedShortAdd: high byte, low byte + 128; the value, readIntIME: low byte first). */
	static void sendVar(GameSession session, int var, int value) throws IOException {
		session.send(OpCode.VARP_LARGE, GameSession.intLE(new Out().b(var >> 8).b(var + 128), value), false);
	}

	/**
	 * The first option of a component (the child, a short + 128; the component id; the item): the
	 * game screen's World map button opens the world map, its Close button the game screen.
	 */
	static void received(GameSession session, int id, byte[] body) {
		if (id != OPTION_1 || body.length != 8) {
			return;
		}
		int component = (body[2] & 0xff) << 24 | (body[3] & 0xff) << 16 | (body[4] & 0xff) << 8 | body[5] & 0xff;
		try {
			if (component == (GameSession.GAME_SCREEN << 16 | button)) {
				session.openRoot(worldMap);
				System.out.println("game server: '" + session.name + "' opens the world map (interface " + worldMap + ") at "
						+ session.x + "," + session.y);
			} else if (component == (worldMap << 16 | CLOSE)) {
				session.openRoot(GameSession.GAME_SCREEN);
				System.out.println("game server: '" + session.name + "' closes the world map");
			}
		} catch (IOException e) {
			session.close();
		}
	}

	/** A client packet's id (DataType's id field, read through the client's multiplier as GameSession.ClientTable reads it). */
	static int clientId(DataType type) {
		try {
			Field id = DataType.class.getDeclaredField("id");
			id.setAccessible(true);
			return id.getInt(type) * -1328867995;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
