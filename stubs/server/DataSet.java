package server;

import java.util.TreeMap;

/**
 * Part of the stand-in update server (not the maker's code): the data set that it serves, made from
 * the short description in standard(), in the formats that the client's decoders read (see each
 * writer). Missing art is a blank placeholder and texts are plain made-up words. It holds what the
 * loading stages read, the login screen (loginScreen: its interface, listeners, scripts and the
 * var and varbit of its focus), the lobby (lobby), the game screen with its minimap (gameScreen),
 * the map square of the game server's region with its locations and their model (region), the
 * config definitions (a location, an NPC, an item, an enum, a struct, the stats, the client's
 * defaults) and a sound effect and a music piece (SoundJob).
 */
final class DataSet {

	/** The archives that the master index lists: 0 to 40, the highest id that the client opens. */
	static final int ARCHIVES = 41;

	static final class File {
		final String name;
		final byte[] data;

		File(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}
	}

	static final class Group {
		final int id;
		final String name;
		int version = 1;
		final TreeMap<Integer, File> files = new TreeMap<>();

		Group(int id, String name) {
			this.id = id;
			this.name = name;
		}

		Group file(int id, byte[] data) {
			return file(id, null, data);
		}

		Group file(int id, String name, byte[] data) {
			files.put(id, new File(name, data));
			return this;
		}
	}

	static final class Archive {
		final int id;
		final int compression;
		int revision = 1;
		final TreeMap<Integer, Group> groups = new TreeMap<>();

		Archive(int id, int compression) {
			this.id = id;
			this.compression = compression;
		}

		Group group(int id) {
			return group(id, null);
		}

		Group group(int id, String name) {
			return groups.computeIfAbsent(id, g -> new Group(g, name));
		}

		/** The next free group id, for groups found by name. */
		Group named(String name) {
			return group(groups.isEmpty() ? 0 : groups.lastKey() + 1, name);
		}
	}

	final Archive[] archives = new Archive[ARCHIVES];

	DataSet() {
		for (int id = 0; id < ARCHIVES; id++) {
			// Most archives are gzip (2); one of each other container type keeps every reader in use.
			archives[id] = new Archive(id, id == 28 ? UpdateFiles.BZIP2 : id == 10 ? UpdateFiles.NONE : UpdateFiles.GZIP);
		}
	}

	/** The description of the stand-in's data set. */
	static DataSet standard() {
		DataSet set = new DataSet();
		// The fonts: their glyphs in the sprite archives of the loading screen (32, 34) and of the game
		// (8), their metrics in 13, each font under one group id in all four (GlobalStore).
		String[] fonts = {"p11_full", "p12_full", "b12_full"};
		for (int id = 0; id < fonts.length; id++) {
			int width = 6 + id;
			int height = 10 + id / 2 * 2;
			set.archives[13].group(id).file(0, metrics(width, height));
			for (int archive : new int[] {8, 32, 34}) {
				set.archives[archive].group(id, fonts[id]).file(0, glyphs(width, height));
			}
		}
		// 22: the param tables (CacheIndex2, ParamTable.readAll, group id >>> 5): one empty table, as the
		// loading stage sizes its table array from the last group.
		set.archives[22].group(0).file(0, new byte[] {0});
		// 33: the loading screen's parts (PartMapper): a table version below 4 has none.
		set.archives[33].group(0).file(0, new byte[] {3});
		// 8: the game's sprites that ClientOps.loadHintSettings looks up by name (frames, size), read at
		// the end of loading (LodLevel.loadModelsFromArchive).
		Object[][] hints = {{"hint_headicons", 8, 25}, {"hint_mapmarkers", 4, 15}, {"mapflag", 2, 15}, {"cross", 8, 16},
				{"mapdots", 8, 5}, {"name_icons", 8, 13}, {"floorshadows", 4, 32}, {"compass", 1, 33}, {"otherlevel", 1, 13},
				{"hint_mapedge", 4, 15}};
		for (Object[] hint : hints) {
			set.archives[8].named((String) hint[0]).file(0, blanks((Integer) hint[1], (Integer) hint[2], (Integer) hint[2], 0x808080));
		}
		// 10: the chat's Huffman code (BitUtil): 8 bits for each of the 256 bytes.
		byte[] huffman = new byte[256];
		java.util.Arrays.fill(huffman, (byte) 8);
		set.archives[10].group(0, "huffman").file(0, huffman);
		// 23: the world map's areas ("details", MapArea.decode): a title, a label, the default position
		// (x << 14 | y), the background colour (-1 none), solid, rotation, a check byte, then the spans
		// (plane and eight shorts: the tiles' min x, min y, max x, max y and the map's, TileSpan). One area
		// over the data set's region.
		set.archives[23].group(0, "details").file(0, new Out().str("main").str("Main").i(3222 << 14 | 3222).i(-1).b(1).b(0).b(0)
				.b(1).b(0).s(3200).s(3200).s(3263).s(3263).s(3200).s(3200).s(3263).s(3263).toBytes());
		// 28: the client's defaults, one file a group (Archive.getSingleFile), each an opcode stream that 0
		// ends. 1 (ScriptOps7.readSettings) and 4 (RecordLoader.applySettings: ids to preload), 7
		// (SceneObjectDef), 8 (Sessions), 10 (SceneSyncState): defaults. 3 (ObjectDefinition5): the
		// login screen's interface (5), the rest defaults. 5 (ParamDefinition): opcode 1, no values.
		// 6 (DefinitionList, the stats): opcode 1, one stat (id 0, level limit 99, no cap, not fixed);
		// the login's reset (ViewMode.resetSession) makes a tracker for each slot up to the highest id.
		for (int kind : new int[] {1, 4, 7, 8, 10}) {
			set.archives[28].group(kind).file(0, new byte[] {0});
		}
		Out defaults = new Out().b(5).m(LOGIN_SCREEN).b(6).m(LOBBY).b(7);
		for (int cell = 0; cell < 10 * 4; cell++) {
			defaults.s(65535).s(1).s(0);
		}
		set.archives[28].group(3).file(0, defaults.b(0).toBytes());
		set.archives[28].group(5).file(0, new byte[] {1, 0, 0});
		set.archives[28].group(6).file(0, new Out().b(1).b(1).b(0).s(99).b(0).b(0).b(0).toBytes());
		// Config definitions, each an opcode stream that 0 ends, under id >>> shift as the group and the
		// low bits as the file (ResourceType). A location (16, shift 8; TileLocation.decode: 5 name,
		// 7 and 8 size, 1 an action, 49 its model, 13 it blocks, so that the minimap's location filter
		// finds it (TileModel.hasFlag), 37 its map scene: MapJob), an NPC (18, shift 7;
		// MenuWidget.decodeOpcode: 2 name, 12 size, 30 an action), an item (19, shift 8; ObjectDefinition6.decodeOpcode: 2 name), an enum (17,
		// shift 8; ConfigTable.readOne: 1 and 2 the key and value kinds, 3 the default text, 5 the
		// int-to-text entries) and a struct (2, group 33; SortKeyComparator.decodeOpcode: 2 a value,
		// 4 pairs).
		set.archives[16].group(0).file(0, new Out().b(5).str("Plain tree").b(7).s(1).b(8).s(1).b(1).b(0).str("Look")
				.b(49).b(CENTREPIECE).b(1).s(TREE_MODEL).b(13).b(37).s(MapJob.TREE_SCENE).b(0).toBytes());
		set.archives[18].group(0).file(0, new Out().b(2).str("Plain man").b(12).b(1).b(30).str("Talk").b(0).toBytes());
		set.archives[19].group(0).file(0, new Out().b(2).str("Plain stone").b(0).toBytes());
		set.archives[17].group(0).file(0, new Out().b(1).b('i').b(2).b('s').b(3).str("none").b(5).s(2)
				.i(1).str("first").i(2).str("second").b(0).toBytes());
		set.archives[2].group(33).file(0, new Out().b(2).s(1).b(4).b(1).s(1).s(2).b(0).toBytes());
		loginScreen(set);
		lobby(set);
		gameScreen(set);
		region(set);
		InterfaceJob.notice(set);
		MenuJob.mouse(set);
		MenuJob.item(set);
		ChatJob.chatBox(set);
		SoundJob.sounds(set);
		SettingsJob.options(set);
		ActorJob.actors(set);
		MapJob.maps(set);
		return set;
	}

	/** The location shape that stands in the middle of its tile (TileLocation's shape 10). */
	static final int CENTREPIECE = 10;
	/** The location's model (archive 7, group = model id, file 0). */
	static final int TREE_MODEL = 0;
	/** The map square of the region that the game server sends (GameSession: base 3200, 3200). */
	static final int SQUARE_X = 50;
	static final int SQUARE_Y = 50;

	/**
	 * The map square 50,50 (archive 5, group square x << 8 | square y, files as GameContext.finish
	 * reads them) and the location's model. File 0, the terrain (RegionLoader.decodeTerrain): for
	 * each of the 4 levels, 64 columns x of 64 tiles y, a tile's height (a signed short) and its
	 * settings byte: flat (0) and plain (0) everywhere. File 1, the locations
	 * (SceneLoader.decodeLocations): for each location id (a big smart, the difference from the last
	 * id, starting from -1) its places (a smart, 1 + the difference from the last key, key = level
	 * << 12 | x << 6 | y, then a byte type << 2 | rotation), each list ended by 0, the whole by 0:
	 * three trees (location 0, shape 10) near the player's tile (32, 32). The model (ModelBuilder):
	 * a version byte, the vertices (a count, then all x, all y, all z as shorts; y points down),
	 * the faces (a count, then all first, second and third vertices, all types, priorities, colours,
	 * alphas and textures, 65535 none) and no texture triangles: a green four-sided pyramid.
	 */
	static void region(DataSet set) {
		Out terrain = new Out();
		for (int n = 0; n < 4 * 64 * 64; n++) {
			terrain.s(0).b(0);
		}
		int[][] trees = {{28, 28}, {30, 35}, {36, 30}};
		Out locations = new Out().smart(0 + 1);
		int key = 0;
		for (int[] tree : trees) {
			int next = tree[0] << 6 | tree[1];
			locations.smart(next - key + 1).b(CENTREPIECE << 2);
			key = next;
		}
		locations.b(0).b(0);
		set.archives[5].group(SQUARE_X << 8 | SQUARE_Y).file(0, terrain.toBytes()).file(1, locations.toBytes());
		int[][] vertices = {{-128, 0, -128}, {128, 0, -128}, {128, 0, 128}, {-128, 0, 128}, {0, -400, 0}};
		int[][] faces = {{0, 1, 4}, {1, 2, 4}, {2, 3, 4}, {3, 0, 4}, {0, 2, 1}, {0, 3, 2}};
		set.archives[7].group(TREE_MODEL).file(0, mesh(vertices, faces, 0x5a4c)); // a green (HSL: hue 22, saturation 5, lightness 76)
	}

	/**
	 * A mesh in ModelBuilder's layout: version 13, the vertices' x, y and z columns, the faces' three
	 * corner columns, then a byte type, a byte priority, the colour, a byte alpha and no texture (65535) a face.
	 */
	static byte[] mesh(int[][] vertices, int[][] faces, int colour) {
		Out model = new Out().b(13).s(vertices.length);
		for (int axis = 0; axis < 3; axis++) {
			for (int[] vertex : vertices) {
				model.s(vertex[axis]);
			}
		}
		model.s(faces.length);
		for (int corner = 0; corner < 3; corner++) {
			for (int[] face : faces) {
				model.s(face[corner]);
			}
		}
		for (int[] face : faces) {
			model.b(0); // type
		}
		for (int[] face : faces) {
			model.b(0); // priority
		}
		for (int[] face : faces) {
			model.s(colour);
		}
		for (int[] face : faces) {
			model.b(0); // alpha
		}
		for (int[] face : faces) {
			model.s(65535); // texture: none
		}
		return model.s(0).toBytes();
	}

	/**
	 * Ends a key listener whose field (a component) is int local 3, its text string local 0, its
	 * length int local 4 and its limit int local 5: Backspace takes the last char off; a printable
	 * char (int local 1) is added while the length is under the limit.
	 */
	static Script editKeys(Script key) {
		return key
				.op(Script.PUSH_INT_LOCAL, 0).push(KEY_BACKSPACE).jump(Script.IF_NE, "not backspace")
				.op(Script.PUSH_INT_LOCAL, 4).push(0).jump(Script.IF_LE, "end")
				.push(0).op(Script.PUSH_INT_LOCAL, 4).push(1).op(Script.SUB).op(Script.PUSH_STRING_LOCAL, 0).op(Script.SUBSTRING)
				.op(Script.PUSH_INT_LOCAL, 3).op(Script.SET_TEXT).op(Script.RETURN)
				.label("not backspace")
				.op(Script.PUSH_INT_LOCAL, 1).push(' ').jump(Script.IF_LT, "end")
				.op(Script.PUSH_INT_LOCAL, 1).push('~').jump(Script.IF_GT, "end")
				.op(Script.PUSH_INT_LOCAL, 4).op(Script.PUSH_INT_LOCAL, 5).jump(Script.IF_GE, "end")
				.op(Script.PUSH_STRING_LOCAL, 0).op(Script.PUSH_INT_LOCAL, 1).op(Script.APPEND_CHAR)
				.op(Script.PUSH_INT_LOCAL, 3).op(Script.SET_TEXT)
				.label("end").op(Script.RETURN);
	}

	/** The login screen's interface (archive 3), the root interface that 28/3 names. */
	static final int LOGIN_SCREEN = 0;
	/** Its components (a file each; a component's id is LOGIN_SCREEN << 16 | file). */
	static final int NAME_SHOWN = 7;
	static final int PASSWORD_SHOWN = 8;
	static final int NAME = 9;
	static final int PASSWORD = 10;
	static final int STATUS = 11;
	/** The login screen's scripts (archive 12): the key listener and the timer listener. */
	static final int LOGIN_KEY_SCRIPT = 0;
	static final int LOGIN_TIMER_SCRIPT = 1;
	/** The player var (archive 2, group 60: ViewMode.DEFAULT's) and its varbit (group 69) that keep the field with the focus. */
	static final int FOCUS_VAR = 0;
	static final int FOCUS_VARBIT = 0;
	/** The client's key codes (AwtRenderer.keyCodeMap) that the login screen reads. */
	static final int KEY_TAB = 80;
	static final int KEY_ENTER = 84;
	static final int KEY_BACKSPACE = 85;
	/** The listener arguments that the client replaces by the key event's code and char (FileLoader2.buildEventArgs). */
	static final int EVENT_KEY_CODE = -2147483640;
	static final int EVENT_KEY_CHAR = -2147483639;

	/**
	 * The login screen: a container (type 0, whose children are drawn) and in it a backdrop, a
	 * title, the two field labels and their boxes, the two fields
	 * as shown (the name, the password as stars, a bar after the one with the focus), the two as
	 * typed (hidden), and a status line. The container's key listener (Actor opcode 62, run for each
	 * key: the key code and char as its args) edits the field with the focus (the varbit): a
	 * printable char is added, Backspace takes the last off, Tab moves the focus, Enter moves it
	 * from the name to the password and from the password shows "Logging in..." and starts the
	 * login with the two as typed (the login op, as the client's own login request). Its timer
	 * listener (opcode 63, once a tick) draws the fields as shown and the status line from the
	 * lobby login's status code: 3 (the stand-in's refusal) "Wrong name or password.", -3 (under
	 * way) "Logging in...", another refusal its code.
	 */
	static void loginScreen(DataSet set) {
		int root = LOGIN_SCREEN << 16;
		set.archives[3].group(LOGIN_SCREEN).file(0, component(0, 0, 0, 765, 503, 0)
						.b(62).b(3).b(0).i(LOGIN_KEY_SCRIPT).b(0).i(EVENT_KEY_CODE).b(0).i(EVENT_KEY_CHAR)
						.b(63).b(1).b(0).i(LOGIN_TIMER_SCRIPT).b(0).toBytes())
				.file(1, in(root, component(3, 0, 0, 765, 503, 0x101820).b(37).b(0).toBytes()))
				.file(2, in(root, text(0, 150, 765, 20, 2, 0xffcc00, "Welcome to the plain world")))
				.file(3, in(root, text(220, 220, 120, 16, 1, 0xffffff, "Name:")))
				.file(4, in(root, text(220, 250, 120, 16, 1, 0xffffff, "Password:")))
				.file(5, in(root, component(3, 340, 218, 200, 20, 0xffffff).b(0).toBytes()))
				.file(6, in(root, component(3, 340, 248, 200, 20, 0xffffff).b(0).toBytes()))
				.file(NAME_SHOWN, in(root, field(344, 220, 0xffffff, false)))
				.file(PASSWORD_SHOWN, in(root, field(344, 250, 0xffffff, false)))
				.file(NAME, in(root, field(344, 220, 0xffffff, true)))
				.file(PASSWORD, in(root, field(344, 250, 0xffffff, true)))
				.file(STATUS, in(root, text(0, 290, 765, 20, 1, 0xffff00, "")));
		// The focus: player var 0, an int (ScriptState opcode 3, StateKind 2), and varbit 0, its bit 0
		// (BitCodec: opcode 1 the var's ViewMode and id, opcode 2 the first and last bit).
		set.archives[2].group(60).file(FOCUS_VAR, new byte[] {3, 2, 0});
		set.archives[2].group(69).file(FOCUS_VARBIT, new Out().b(1).b(0).s(FOCUS_VAR).b(2).b(0).b(0).b(0).toBytes());
		int name = LOGIN_SCREEN << 16 | NAME;
		int password = LOGIN_SCREEN << 16 | PASSWORD;
		// The key listener. Int locals: 0 the key code, 1 the char, 2 the focus, 3 the field as typed,
		// 4 its length, 5 its limit; string local 0 its text.
		Script key = editKeys(new Script("login_key", 6, 1)
				.varbit(Script.PUSH_VARBIT, FOCUS_VARBIT).op(Script.POP_INT_LOCAL, 2).push(20).op(Script.POP_INT_LOCAL, 5)
				.push(name).op(Script.PUSH_INT_LOCAL, 2).op(Script.ADD).op(Script.POP_INT_LOCAL, 3)
				.op(Script.PUSH_INT_LOCAL, 0).push(KEY_ENTER).jump(Script.IF_NE, "not enter")
				.op(Script.PUSH_INT_LOCAL, 2).push(0).jump(Script.IF_NE, "submit")
				.push(1).varbit(Script.POP_VARBIT, FOCUS_VARBIT).op(Script.RETURN)
				.label("submit")
				.push("Logging in...").push(LOGIN_SCREEN << 16 | STATUS).op(Script.SET_TEXT)
				.push(name).op(Script.GET_TEXT).push(password).op(Script.GET_TEXT).op(Script.LOGIN).op(Script.RETURN)
				.label("not enter")
				.op(Script.PUSH_INT_LOCAL, 0).push(KEY_TAB).jump(Script.IF_NE, "not tab")
				.push(1).op(Script.PUSH_INT_LOCAL, 2).op(Script.SUB).varbit(Script.POP_VARBIT, FOCUS_VARBIT).op(Script.RETURN)
				.label("not tab")
				.op(Script.PUSH_INT_LOCAL, 3).op(Script.GET_TEXT).op(Script.POP_STRING_LOCAL, 0)
				.op(Script.PUSH_STRING_LOCAL, 0).op(Script.LENGTH).op(Script.POP_INT_LOCAL, 4));
		set.archives[12].group(LOGIN_KEY_SCRIPT).file(0, key.toBytes());
		// The timer listener. Int locals: 0 the status, 1 the focus, 2 a count, 3 the password's
		// length; string local 0 the text being built.
		Script timer = new Script("login_timer", 4, 1)
				.varbit(Script.PUSH_VARBIT, FOCUS_VARBIT).op(Script.POP_INT_LOCAL, 1)
				.push(name).op(Script.GET_TEXT).op(Script.POP_STRING_LOCAL, 0)
				.op(Script.PUSH_INT_LOCAL, 1).push(0).jump(Script.IF_NE, "name shown")
				.op(Script.PUSH_STRING_LOCAL, 0).push('|').op(Script.APPEND_CHAR).op(Script.POP_STRING_LOCAL, 0)
				.label("name shown")
				.op(Script.PUSH_STRING_LOCAL, 0).push(LOGIN_SCREEN << 16 | NAME_SHOWN).op(Script.SET_TEXT)
				.push("").op(Script.POP_STRING_LOCAL, 0).push(0).op(Script.POP_INT_LOCAL, 2)
				.push(password).op(Script.GET_TEXT).op(Script.LENGTH).op(Script.POP_INT_LOCAL, 3)
				.label("star")
				.op(Script.PUSH_INT_LOCAL, 2).op(Script.PUSH_INT_LOCAL, 3).jump(Script.IF_GE, "stars")
				.op(Script.PUSH_STRING_LOCAL, 0).push('*').op(Script.APPEND_CHAR).op(Script.POP_STRING_LOCAL, 0)
				.op(Script.PUSH_INT_LOCAL, 2).push(1).op(Script.ADD).op(Script.POP_INT_LOCAL, 2).jump(Script.GOTO, "star")
				.label("stars")
				.op(Script.PUSH_INT_LOCAL, 1).push(1).jump(Script.IF_NE, "password shown")
				.op(Script.PUSH_STRING_LOCAL, 0).push('|').op(Script.APPEND_CHAR).op(Script.POP_STRING_LOCAL, 0)
				.label("password shown")
				.op(Script.PUSH_STRING_LOCAL, 0).push(LOGIN_SCREEN << 16 | PASSWORD_SHOWN).op(Script.SET_TEXT)
				.op(Script.LOBBY_LOGIN_STATUS).op(Script.POP_INT_LOCAL, 0)
				.op(Script.PUSH_INT_LOCAL, 0).push(3).jump(Script.IF_NE, "not refused")
				.push("Wrong name or password.").push(LOGIN_SCREEN << 16 | STATUS).op(Script.SET_TEXT).op(Script.RETURN)
				.label("not refused")
				.op(Script.PUSH_INT_LOCAL, 0).push(-3).jump(Script.IF_NE, "not waiting")
				.push("Logging in...").push(LOGIN_SCREEN << 16 | STATUS).op(Script.SET_TEXT).op(Script.RETURN)
				.label("not waiting")
				.op(Script.PUSH_INT_LOCAL, 0).push(0).jump(Script.IF_LT, "end")
				.op(Script.PUSH_INT_LOCAL, 0).push(2).jump(Script.IF_EQ, "end")
				.push("Login refused: ").op(Script.PUSH_INT_LOCAL, 0).op(Script.INT_TO_STRING).op(Script.JOIN, 2)
				.push(LOGIN_SCREEN << 16 | STATUS).op(Script.SET_TEXT)
				.label("end").op(Script.RETURN);
		set.archives[12].group(LOGIN_TIMER_SCRIPT).file(0, timer.toBytes());
	}

	/** The lobby's interface (archive 3), the root that 28/3 names for game state 5. */
	static final int LOBBY = 2;
	static final int LOBBY_STATUS = 4;
	static final int LOBBY_KEY_SCRIPT = 2;
	static final int LOBBY_TIMER_SCRIPT = 3;

	/**
	 * The lobby, where the login screen's login ends: a container with a backdrop, a title, a line
	 * that says to press Enter, and a status line. Its key listener starts the world login on Enter
	 * (the lobby op that enters the world) and shows "Entering the world..."; its timer listener
	 * shows a refused world login's code (the world login's status, 3 "Wrong name or password.").
	 */
	static void lobby(DataSet set) {
		int root = LOBBY << 16;
		set.archives[3].group(LOBBY).file(0, component(0, 0, 0, 765, 503, 0)
						.b(62).b(2).b(0).i(LOBBY_KEY_SCRIPT).b(0).i(EVENT_KEY_CODE)
						.b(63).b(1).b(0).i(LOBBY_TIMER_SCRIPT).b(0).toBytes())
				.file(1, in(root, component(3, 0, 0, 765, 503, 0x182010).b(37).b(0).toBytes()))
				.file(2, in(root, text(0, 150, 765, 20, 2, 0xffcc00, "The plain lobby")))
				.file(3, in(root, text(0, 220, 765, 16, 1, 0xffffff, "Press Enter to play")))
				.file(LOBBY_STATUS, in(root, text(0, 290, 765, 20, 1, 0xffff00, "")));
		set.archives[12].group(LOBBY_KEY_SCRIPT).file(0, new Script("lobby_key", 1, 0)
				.op(Script.PUSH_INT_LOCAL, 0).push(KEY_ENTER).jump(Script.IF_NE, "end")
				.push("Entering the world...").push(root | LOBBY_STATUS).op(Script.SET_TEXT).op(Script.ENTER_WORLD)
				.label("end").op(Script.RETURN).toBytes());
		set.archives[12].group(LOBBY_TIMER_SCRIPT).file(0, new Script("lobby_timer", 1, 0)
				.op(Script.LOGIN_STATUS).op(Script.POP_INT_LOCAL, 0)
				.op(Script.PUSH_INT_LOCAL, 0).push(3).jump(Script.IF_NE, "not refused")
				.push("Wrong name or password.").push(root | LOBBY_STATUS).op(Script.SET_TEXT).op(Script.RETURN)
				.label("not refused")
				.op(Script.PUSH_INT_LOCAL, 0).push(0).jump(Script.IF_LT, "end")
				.op(Script.PUSH_INT_LOCAL, 0).push(2).jump(Script.IF_EQ, "end")
				.push("World login refused: ").op(Script.PUSH_INT_LOCAL, 0).op(Script.INT_TO_STRING).op(Script.JOIN, 2)
				.push(root | LOBBY_STATUS).op(Script.SET_TEXT)
				.label("end").op(Script.RETURN).toBytes());
	}

	/**
	 * The game screen's root interface (archive 3, GameSession.GAME_SCREEN, which the game server
	 * opens): a container with the world view (content type 1, the scene) over it all and the
	 * minimap (content type 3) at the top right: a sprite component (type 5) whose sprite (opcode
	 * 16: a group of archive 8, file 0) is a disc of the component's size, the shape that the
	 * minimap is drawn in (Actor's sprite mask).
	 */
	static void gameScreen(DataSet set) {
		int root = GameSession.GAME_SCREEN << 16;
		int size = 152;
		int[][] sizes = {{size, size}};
		byte[][] disc = new byte[1][size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				int dx = 2 * x + 1 - size;
				int dy = 2 * y + 1 - size;
				disc[0][y * size + x] = (byte) (dx * dx + dy * dy <= size * size ? 1 : 0);
			}
		}
		int minimap = set.archives[8].named("minimap").file(0, sprites(size, size, new int[] {0x404040}, sizes, disc)).id;
		set.archives[3].group(GameSession.GAME_SCREEN).file(0, component(0, 0, 0, 765, 503, 0).b(0).toBytes())
				.file(1, in(root, component(0, 0, 0, 765, 503, 0).b(7).i(1).b(0).toBytes()))
				.file(2, in(root, component(5, 765 - size - 8, 8, size, size, 0).b(7).i(3).b(16).i(minimap).b(0).toBytes()));
	}

	/**
	 * A component placed in another (opcode 15, the parent's full id), so that a change redraws
	 * the parent's box: the opcodes of a component may come in any order.
	 */
	static byte[] in(int parent, byte[] component) {
		return new Out().b(15).i(parent).bytes(component).toBytes();
	}

	/** A login field's text (type 4, font 1, left-aligned, centred in height), hidden for the fields as typed (40). */
	static byte[] field(int x, int y, int colour, boolean hidden) {
		Out out = component(4, x, y, 192, 16, colour).b(8).i(1).b(2).i(1).b(55).str("");
		return (hidden ? out.b(40) : out).b(0).toBytes();
	}

	/**
	 * The start of a component's opcode stream (Actor.decode): its type (27), position (19, 20) and
	 * size (18, 17) in pixels, and colour (6); the caller adds further opcodes and the 0 that ends it.
	 */
	static Out component(int type, int x, int y, int width, int height, int colour) {
		return new Out().b(27).i(type).b(19).i(x).b(20).i(y).b(18).i(width).b(17).i(height).b(6).i(colour);
	}

	/** A text component (type 4): its font (8, a font's group id), centred (1, 2) and shadowed (56). */
	static byte[] text(int x, int y, int width, int height, int font, int colour, String text) {
		return component(4, x, y, width, height, colour).b(8).i(font).b(1).i(1).b(2).i(1).b(56).b(55).str(text).b(0).toBytes();
	}

	/** count blank placeholder sprites of one size and colour in one group. */
	static byte[] blanks(int count, int width, int height, int colour) {
		int[][] sizes = new int[count][];
		byte[][] pixels = new byte[count][];
		for (int n = 0; n < count; n++) {
			sizes[n] = new int[] {width, height};
			pixels[n] = new byte[width * height];
			java.util.Arrays.fill(pixels[n], (byte) 1);
		}
		return sprites(width, height, new int[] {colour}, sizes, pixels);
	}

	/**
	 * Sprites as SpriteDecoder2 reads a group's file: each sprite's pixels (an encoding byte 0, then a
	 * palette index a pixel, row by row), the palette without its index 0 (transparent; 3 bytes a
	 * colour), then the canvas width and height, the palette size less 1, each sprite's x offsets, y
	 * offsets, widths and heights, and the sprite count (top bit clear).
	 */
	static byte[] sprites(int canvasWidth, int canvasHeight, int[] palette, int[][] sizes, byte[][] pixels) {
		Out out = new Out();
		for (byte[] sprite : pixels) {
			out.b(0).bytes(sprite);
		}
		for (int colour : palette) {
			out.m(colour);
		}
		out.s(canvasWidth).s(canvasHeight).b(palette.length);
		for (int k = 0; k < 4; k++) {
			for (int[] size : sizes) {
				out.s(k < 2 ? 0 : size[k - 2]);
			}
		}
		return out.s(pixels.length).toBytes();
	}

	/**
	 * A font's 256 glyphs, placeholders: an empty box of the glyph's advance less 1 by the line height
	 * for each printable character, one clear pixel for the rest.
	 */
	static byte[] glyphs(int width, int height) {
		int[][] sizes = new int[256][];
		byte[][] pixels = new byte[256][];
		for (int c = 0; c < 256; c++) {
			boolean printable = c > 32 && c < 127 || c > 160;
			int w = printable ? width - 1 : 1;
			int h = printable ? height - 2 : 1;
			sizes[c] = new int[] {w, h};
			pixels[c] = new byte[w * h];
			for (int y = 0; printable && y < h; y++) {
				for (int x = 0; x < w; x++) {
					pixels[c][y * w + x] = (byte) (x == 0 || y == 0 || x == w - 1 || y == h - 1 ? 1 : 0);
				}
			}
		}
		return sprites(width, height, new int[] {0xffffff}, sizes, pixels);
	}

	/**
	 * A font's metrics as ViewMetrics reads them: the format 0, no kerning (0), the 256 advances, the
	 * line height, two bytes that are skipped, the ascent and the descent.
	 */
	static byte[] metrics(int width, int height) {
		Out out = new Out().b(0).b(0);
		for (int c = 0; c < 256; c++) {
			out.b(c < 32 || c >= 127 && c <= 160 ? 0 : c == 32 ? width / 2 + 1 : width);
		}
		return out.b(height).b(0).b(0).b(height - 3).b(3).toBytes();
	}
}
