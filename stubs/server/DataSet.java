package server;

import java.util.TreeMap;

/**
 * Part of the stand-in update server (not the maker's code): the data set that it serves, made from
 * the short description in standard(), in the formats that the client's decoders read (see each
 * writer). Missing art is a blank placeholder and texts are plain made-up words.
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
		// (plane and eight ints). One area over the data set's region.
		set.archives[23].group(0, "details").file(0, new Out().str("main").str("Main").i(3222 << 14 | 3222).i(-1).b(1).b(0).b(0)
				.b(1).b(0).i(3200).i(3200).i(3263).i(3263).i(3200).i(3200).i(3263).i(3263).toBytes());
		// 28: the client's defaults, one file a group (Archive.getSingleFile), each an opcode stream that 0
		// ends. 1 (ScriptOps7.readSettings) and 4 (RecordLoader.applySettings: ids to preload), 7
		// (SceneObjectDef), 8 (Sessions), 10 (SceneSyncState): defaults. 3 (ObjectDefinition5): the
		// login screen's interface (5), the rest defaults. 5 (ParamDefinition): opcode 1, no values.
		// 6 (DefinitionList): opcode 1, no entries.
		for (int kind : new int[] {1, 4, 7, 8, 10}) {
			set.archives[28].group(kind).file(0, new byte[] {0});
		}
		set.archives[28].group(3).file(0, new Out().b(5).m(LOGIN_SCREEN).b(0).toBytes());
		set.archives[28].group(5).file(0, new byte[] {1, 0, 0});
		set.archives[28].group(6).file(0, new byte[] {1, 0, 0});
		// Config definitions, each an opcode stream that 0 ends, under id >>> shift as the group and the
		// low bits as the file (ResourceType). A location (16, shift 8; TileLocation.decode: 5 name,
		// 7 and 8 size, 1 an action), an NPC (18, shift 7; MenuWidget.decodeOpcode: 2 name, 12 size,
		// 30 an action), an item (19, shift 8; ObjectDefinition6.decodeOpcode: 2 name), an enum (17,
		// shift 8; ConfigTable.readOne: 1 and 2 the key and value kinds, 3 the default text, 5 the
		// int-to-text entries) and a struct (2, group 33; SortKeyComparator.decodeOpcode: 2 a value,
		// 4 pairs).
		set.archives[16].group(0).file(0, new Out().b(5).str("Plain tree").b(7).s(1).b(8).s(1).b(1).b(0).str("Look").b(0).toBytes());
		set.archives[18].group(0).file(0, new Out().b(2).str("Plain man").b(12).b(1).b(30).str("Talk").b(0).toBytes());
		set.archives[19].group(0).file(0, new Out().b(2).str("Plain stone").b(0).toBytes());
		set.archives[17].group(0).file(0, new Out().b(1).b('i').b(2).b('s').b(3).str("none").b(5).s(2)
				.i(1).str("first").i(2).str("second").b(0).toBytes());
		set.archives[2].group(33).file(0, new Out().b(2).s(1).b(4).b(1).s(1).s(2).b(0).toBytes());
		// 3: the interfaces, a group each, a file a component (PlayerSlot.loadGroup, Actor.decode). The
		// login screen: a backdrop, a title, the two field labels and their boxes (no scripts yet).
		set.archives[3].group(LOGIN_SCREEN).file(0, component(3, 0, 0, 765, 503, 0x101820).b(37).b(0).toBytes())
				.file(1, text(0, 150, 765, 20, 2, 0xffcc00, "Welcome to the plain world"))
				.file(2, text(220, 220, 120, 16, 1, 0xffffff, "Name:"))
				.file(3, text(220, 250, 120, 16, 1, 0xffffff, "Password:"))
				.file(4, component(3, 340, 218, 200, 20, 0xffffff).b(0).toBytes())
				.file(5, component(3, 340, 248, 200, 20, 0xffffff).b(0).toBytes());
		return set;
	}

	/** The login screen's interface (archive 3), the root interface that 28/3 names. */
	static final int LOGIN_SCREEN = 0;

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
