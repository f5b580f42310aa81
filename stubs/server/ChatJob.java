package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.DataType;
import unnamed.OpCode;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the chat and the
 * friends and ignore lists.
 * <ul>
 * <li>The data set (chatBox): on the game screen's root interface, a chat box (five lines of the
 * chat history, the input line) and a friends panel (the friends, each online one with its world,
 * the ignore list and an "Add friend" line). The chat box's key listener edits the line with the
 * focus (a player var: 0 the chat, 1 the friend's name; Tab moves it) and on Enter sends the chat
 * line as the public chat (op 643) or the name as a new friend (op 976, the friend add); its timer
 * listener draws the history from the chat records (op 1083 by id, op 221 the next id), the input
 * lines and the two lists (friend ops 141, 520, 467, 754; ignore ops 309, 1090).</li>
 * <li>The game server (welcome, at the world login): the friends list (FRIEND_LIST: one friend on
 * world 1, one offline), the ignore list (IGNORE_LIST) and a message (GAME_MESSAGE). Of the client's
 * packets (received) it decodes and logs the public chat (DataType.PUBLIC_CHAT: the colour and
 * effect bytes, then the Huffman-compressed text) and says it back as the speaker's PUBLIC_CHAT,
 * and logs the friend add (DataType.addFriendType: a size byte and the name) and answers with the
 * friend's entry (offline).</li>
 * </ul>
 * Huffman: the code of each byte is handed out in byte order from its length in the data set's
 * "huffman" file (archive 10), each the lowest free code of its length, as the client's BitUtil
 * hands them out; a text is its length as a var-int (7 bits a byte, the high bit on all but the
 * last), then the codes of its CP1252 bytes from the top bit of each byte on.
 */
final class ChatJob {

	/**
	 * The components of the game screen (archive 3, GameSession.GAME_SCREEN, a file each), by their
	 * place after the screen's last component when chatBox adds them (the client wants no gap).
	 */
	static final int CHAT_BOX = 0;
	static final int HISTORY = 2;
	static final int HISTORY_LINES = 5;
	static final int INPUT_SHOWN = 7;
	static final int INPUT = 8;
	static final int FRIENDS_PANEL = 9;
	static final int FRIEND_LINE = 12;
	static final int FRIEND_LINES = 6;
	static final int IGNORE_LINE = 19;
	static final int IGNORE_LINES = 3;
	static final int ADD_SHOWN = 23;
	static final int ADD = 24;
	/** The script ops of the chat and the lists (dr.dispatch's cases). */
	static final int PUBLIC_CHAT = 643;
	static final int ADD_FRIEND = 976;
	static final int RECORD = 1083;
	static final int NEXT_RECORD = 221;
	static final int LOCAL_NAME = 391;
	static final int FRIEND_COUNT = 141;
	static final int FRIEND_NAME = 520;
	static final int FRIEND_WORLD = 467;
	static final int FRIEND_WORLD_NAME = 754;
	static final int IGNORE_COUNT = 309;
	static final int IGNORE_NAME = 1090;

	/** What the game server sends at the world login. */
	static final String WELCOME = "Welcome to the plain world.";
	static final String[][] FRIENDS = {{"Plain friend", "World 1"}, {"Quiet friend", null}};
	static final String[] IGNORED = {"Rude person"};
	static final int WORLD = 1;

	/** The data set's Huffman codes (lengths from archive 10, codes as the client hands them out), made on first use. */
	static final class Huffman {
		static final byte[] LENGTHS = DataSet.standard().archives[10].group(0).files.get(0).data;
		static final int[] CODES = codes(LENGTHS);
	}

	// The data set.

	/**
	 * The chat box (top left, over the world view) and the friends panel (right, under the minimap)
	 * on the game screen, after its last component; their two scripts and the focus var (an int,
	 * as the login screen's), each under the next free id.
	 */
	static void chatBox(DataSet set) {
		int root = GameSession.GAME_SCREEN << 16;
		DataSet.Group screen = set.archives[3].group(GameSession.GAME_SCREEN);
		int first = screen.files.lastKey() + 1;
		int at = root | first;
		int focus = set.archives[2].group(60).files.lastKey() + 1;
		int keyScript = set.archives[12].groups.lastKey() + 1;
		int timerScript = keyScript + 1;
		screen.file(first + CHAT_BOX, DataSet.in(root, DataSet.component(0, 8, 8, 440, 130, 0)
				.b(62).b(3).b(0).i(keyScript).b(0).i(DataSet.EVENT_KEY_CODE).b(0).i(DataSet.EVENT_KEY_CHAR)
				.b(63).b(1).b(0).i(timerScript).b(0).toBytes()));
		screen.file(first + CHAT_BOX + 1, DataSet.in(at + CHAT_BOX, DataSet.component(3, 0, 0, 440, 130, 0x2a2418).b(37).b(0).toBytes()));
		for (int n = 0; n < HISTORY_LINES; n++) {
			screen.file(first + HISTORY + n, DataSet.in(at + CHAT_BOX, line(6, 4 + 18 * n, 428, 0xffff00, false)));
		}
		screen.file(first + INPUT_SHOWN, DataSet.in(at + CHAT_BOX, line(6, 108, 428, 0xffffff, false)));
		screen.file(first + INPUT, DataSet.in(at + CHAT_BOX, line(6, 108, 428, 0xffffff, true)));
		int panel = at + FRIENDS_PANEL;
		screen.file(first + FRIENDS_PANEL, DataSet.in(root, DataSet.component(0, 605, 168, 152, 327, 0).b(0).toBytes()));
		screen.file(first + FRIENDS_PANEL + 1, DataSet.in(panel, DataSet.component(3, 0, 0, 152, 327, 0x2a2418).b(37).b(0).toBytes()));
		screen.file(first + FRIENDS_PANEL + 2, DataSet.in(panel, DataSet.text(0, 4, 152, 18, 2, 0xffcc00, "Friends")));
		for (int n = 0; n < FRIEND_LINES; n++) {
			screen.file(first + FRIEND_LINE + n, DataSet.in(panel, line(6, 26 + 18 * n, 140, 0xffffff, false)));
		}
		screen.file(first + IGNORE_LINE - 1, DataSet.in(panel, DataSet.text(0, 140, 152, 18, 2, 0xffcc00, "Ignore")));
		for (int n = 0; n < IGNORE_LINES; n++) {
			screen.file(first + IGNORE_LINE + n, DataSet.in(panel, line(6, 162 + 18 * n, 140, 0xffffff, false)));
		}
		screen.file(first + ADD_SHOWN - 1, DataSet.in(panel, line(6, 260, 140, 0xffcc00, false, "Add friend:")));
		screen.file(first + ADD_SHOWN, DataSet.in(panel, line(6, 280, 140, 0xffffff, false)));
		screen.file(first + ADD, DataSet.in(panel, line(6, 280, 140, 0xffffff, true)));
		set.archives[2].group(60).file(focus, new byte[] {3, 2, 0});
		set.archives[12].group(keyScript).file(0, keyScript(at, focus).toBytes());
		set.archives[12].group(timerScript).file(0, timerScript(at, focus).toBytes());
	}

	/**
	 * A line of text (type 4, left-aligned, centred in height; font 1, the narrower font 0 in the
	 * panel), hidden for the lines as typed.
	 */
	static byte[] line(int x, int y, int width, int colour, boolean hidden) {
		return line(x, y, width, colour, hidden, "");
	}

	static byte[] line(int x, int y, int width, int colour, boolean hidden, String text) {
		int font = width < 200 ? 0 : 1;
		Out out = DataSet.component(4, x, y, width, 16, colour).b(8).i(font).b(2).i(1).b(56).b(55).str(text);
		return (hidden ? out.b(40) : out).b(0).toBytes();
	}

	/**
	 * The key listener (the key code and char as its first int locals). Int locals: 0 the code,
	 * 1 the char, 2 the focus, 3 the line as typed (a component), 4 its length, 5 its limit;
	 * string local 0 its text. Tab moves the focus; Enter sends the line (the chat: colour 0,
	 * effect 0; the name: the friend add) and empties it; Backspace takes the last char off; a
	 * printable char is added up to 80 chars (12 for a name).
	 */
	static Script keyScript(int at, int focus) {
		return DataSet.editKeys(new Script("chat_key", 6, 1)
				.var(Script.PUSH_VAR, focus).op(Script.POP_INT_LOCAL, 2)
				.push(at + INPUT).op(Script.POP_INT_LOCAL, 3).push(80).op(Script.POP_INT_LOCAL, 5)
				.op(Script.PUSH_INT_LOCAL, 2).push(0).jump(Script.IF_EQ, "line")
				.push(at + ADD).op(Script.POP_INT_LOCAL, 3).push(12).op(Script.POP_INT_LOCAL, 5)
				.label("line")
				.op(Script.PUSH_INT_LOCAL, 0).push(DataSet.KEY_TAB).jump(Script.IF_NE, "not tab")
				.push(1).op(Script.PUSH_INT_LOCAL, 2).op(Script.SUB).var(Script.POP_VAR, focus).op(Script.RETURN)
				.label("not tab")
				.op(Script.PUSH_INT_LOCAL, 3).op(Script.GET_TEXT).op(Script.POP_STRING_LOCAL, 0)
				.op(Script.PUSH_STRING_LOCAL, 0).op(Script.LENGTH).op(Script.POP_INT_LOCAL, 4)
				.op(Script.PUSH_INT_LOCAL, 0).push(DataSet.KEY_ENTER).jump(Script.IF_NE, "not enter")
				.op(Script.PUSH_INT_LOCAL, 4).push(0).jump(Script.IF_LE, "end")
				.op(Script.PUSH_INT_LOCAL, 2).push(0).jump(Script.IF_NE, "friend")
				.push(0).push(0).op(Script.PUSH_STRING_LOCAL, 0).op(PUBLIC_CHAT).jump(Script.GOTO, "sent")
				.label("friend")
				.op(Script.PUSH_STRING_LOCAL, 0).op(ADD_FRIEND)
				.label("sent")
				.push("").op(Script.PUSH_INT_LOCAL, 3).op(Script.SET_TEXT).op(Script.RETURN)
				.label("not enter"));
	}

	/**
	 * The timer listener, once a tick. Int locals: 0 a record's id, 1 a value popped and dropped,
	 * 2 the id that the record gives back (-1 none) or a count, 3 a line's index, 4 a friend's
	 * world; string locals: 0 to 4 the history's last five lines (4 the newest), 5 a name, 6 a text,
	 * 7 a text popped and dropped. The history: every chat record from id 0 on (op 1083 pushes its
	 * id, stamp and channel, four texts, its rank and the message; op 221 the next id), each line
	 * "name: message" or the message alone. The input lines: the local player's name and the chat
	 * line, the friend's name, a bar after the one with the focus. The friends: "name - world", or
	 * "name - offline"; the ignore list: the names.
	 */
	static Script timerScript(int at, int focus) {
		Script s = new Script("chat_timer", 5, 8);
		for (int n = 0; n < HISTORY_LINES; n++) {
			s.push("").op(Script.POP_STRING_LOCAL, n);
		}
		s.push(0).op(Script.POP_INT_LOCAL, 0)
				.label("record")
				.op(Script.PUSH_INT_LOCAL, 0).op(RECORD)
				.op(Script.POP_INT_LOCAL, 1).op(Script.POP_INT_LOCAL, 1).op(Script.POP_INT_LOCAL, 1).op(Script.POP_INT_LOCAL, 2)
				.op(Script.POP_STRING_LOCAL, 6).op(Script.POP_STRING_LOCAL, 7).op(Script.POP_STRING_LOCAL, 7)
				.op(Script.POP_STRING_LOCAL, 7).op(Script.POP_STRING_LOCAL, 5)
				.op(Script.PUSH_INT_LOCAL, 2).push(-1).jump(Script.IF_EQ, "history");
		for (int n = 0; n < HISTORY_LINES - 1; n++) {
			s.op(Script.PUSH_STRING_LOCAL, n + 1).op(Script.POP_STRING_LOCAL, n);
		}
		s.op(Script.PUSH_STRING_LOCAL, 6).op(Script.POP_STRING_LOCAL, 4)
				.op(Script.PUSH_STRING_LOCAL, 5).op(Script.LENGTH).push(0).jump(Script.IF_EQ, "next")
				.op(Script.PUSH_STRING_LOCAL, 5).push(": ").op(Script.PUSH_STRING_LOCAL, 6).op(Script.JOIN, 3).op(Script.POP_STRING_LOCAL, 4)
				.label("next")
				.op(Script.PUSH_INT_LOCAL, 0).op(NEXT_RECORD).op(Script.POP_INT_LOCAL, 0)
				.op(Script.PUSH_INT_LOCAL, 0).push(-1).jump(Script.IF_NE, "record")
				.label("history");
		for (int n = 0; n < HISTORY_LINES; n++) {
			s.op(Script.PUSH_STRING_LOCAL, n).push(at + HISTORY + n).op(Script.SET_TEXT);
		}
		// The input lines, with a bar after the one with the focus.
		s.var(Script.PUSH_VAR, focus).op(Script.POP_INT_LOCAL, 1)
				.op(LOCAL_NAME).push(": ").push(at + INPUT).op(Script.GET_TEXT).op(Script.JOIN, 3).op(Script.POP_STRING_LOCAL, 6)
				.push(at + ADD).op(Script.GET_TEXT).op(Script.POP_STRING_LOCAL, 7)
				.op(Script.PUSH_INT_LOCAL, 1).push(0).jump(Script.IF_NE, "friend focus")
				.op(Script.PUSH_STRING_LOCAL, 6).push('|').op(Script.APPEND_CHAR).op(Script.POP_STRING_LOCAL, 6).jump(Script.GOTO, "inputs")
				.label("friend focus")
				.op(Script.PUSH_STRING_LOCAL, 7).push('|').op(Script.APPEND_CHAR).op(Script.POP_STRING_LOCAL, 7)
				.label("inputs")
				.op(Script.PUSH_STRING_LOCAL, 6).push(at + INPUT_SHOWN).op(Script.SET_TEXT)
				.op(Script.PUSH_STRING_LOCAL, 7).push(at + ADD_SHOWN).op(Script.SET_TEXT);
		// The friends.
		s.op(FRIEND_COUNT).op(Script.POP_INT_LOCAL, 2).push(0).op(Script.POP_INT_LOCAL, 3)
				.label("friend")
				.push("").op(Script.POP_STRING_LOCAL, 6)
				.op(Script.PUSH_INT_LOCAL, 3).op(Script.PUSH_INT_LOCAL, 2).jump(Script.IF_GE, "friend line")
				.op(Script.PUSH_INT_LOCAL, 3).op(FRIEND_NAME).op(Script.POP_STRING_LOCAL, 7).op(Script.POP_STRING_LOCAL, 5)
				.op(Script.PUSH_INT_LOCAL, 3).op(FRIEND_WORLD).op(Script.POP_INT_LOCAL, 4)
				.op(Script.PUSH_STRING_LOCAL, 5).push(" - offline").op(Script.JOIN, 2).op(Script.POP_STRING_LOCAL, 6)
				.op(Script.PUSH_INT_LOCAL, 4).push(0).jump(Script.IF_EQ, "friend line")
				.op(Script.PUSH_STRING_LOCAL, 5).push(" - ").op(Script.PUSH_INT_LOCAL, 3).op(FRIEND_WORLD_NAME).op(Script.JOIN, 3)
				.op(Script.POP_STRING_LOCAL, 6)
				.label("friend line")
				.op(Script.PUSH_STRING_LOCAL, 6).push(at + FRIEND_LINE).op(Script.PUSH_INT_LOCAL, 3).op(Script.ADD).op(Script.SET_TEXT)
				.op(Script.PUSH_INT_LOCAL, 3).push(1).op(Script.ADD).op(Script.POP_INT_LOCAL, 3)
				.op(Script.PUSH_INT_LOCAL, 3).push(FRIEND_LINES).jump(Script.IF_LT, "friend");
		// The ignore list.
		s.op(IGNORE_COUNT).op(Script.POP_INT_LOCAL, 2).push(0).op(Script.POP_INT_LOCAL, 3)
				.label("ignored")
				.push("").op(Script.POP_STRING_LOCAL, 6)
				.op(Script.PUSH_INT_LOCAL, 3).op(Script.PUSH_INT_LOCAL, 2).jump(Script.IF_GE, "ignore line")
				.op(Script.PUSH_INT_LOCAL, 3).op(IGNORE_NAME).op(Script.POP_STRING_LOCAL, 6)
				.label("ignore line")
				.op(Script.PUSH_STRING_LOCAL, 6).push(at + IGNORE_LINE).op(Script.PUSH_INT_LOCAL, 3).op(Script.ADD).op(Script.SET_TEXT)
				.op(Script.PUSH_INT_LOCAL, 3).push(1).op(Script.ADD).op(Script.POP_INT_LOCAL, 3)
				.op(Script.PUSH_INT_LOCAL, 3).push(IGNORE_LINES).jump(Script.IF_LT, "ignored");
		return s.op(Script.RETURN);
	}

	// The game server.

	/** At the world login: the friends list, the ignore list and the welcome message. */
	static void welcome(GameSession session) {
		try {
			Out friends = new Out();
			for (String[] friend : FRIENDS) {
				friend(friends, friend[0], friend[1]);
			}
			session.send(OpCode.FRIEND_LIST, friends, false);
			Out ignored = new Out();
			for (String name : IGNORED) {
				ignored.b(0).str(name).str("").str(""); // flags (not renamed), the name, no previous name, no note
			}
			session.send(OpCode.IGNORE_LIST, ignored, false);
			// GAME_MESSAGE: the type (a smart; 0 the game's own), the channel int, the flags (no name), the text.
			session.send(OpCode.GAME_MESSAGE, new Out().smart(0).i(0).b(0).str(WELCOME), false);
			System.out.println("game server: sent " + FRIENDS.length + " friends (" + FRIENDS[0][0] + " on " + FRIENDS[0][1]
					+ "), " + IGNORED.length + " ignored, and the message '" + WELCOME + "'");
		} catch (IOException e) {
			session.close();
		}
	}

	/**
	 * A FRIEND_LIST entry: not renamed, the name, no previous name, the world (0 offline), the rank
	 * 0, the flags 0; for a world its name, type 0 and mask 0; no note.
	 */
	static void friend(Out out, String name, String world) {
		out.b(0).str(name).str("").s(world == null ? 0 : WORLD).b(0).b(0);
		if (world != null) {
			out.str(world).b(0).i(0);
		}
		out.str("");
	}

	/** A client packet that the chat job reads (its id and body as GameSession read them). */
	static void received(GameSession session, int id, byte[] body) throws IOException {
		if (id == row("PUBLIC_CHAT")) {
			int colour = body[0] & 0xff;
			int effect = body[1] & 0xff;
			String text = decode(body, 2);
			System.out.println("game server: public chat of '" + session.name + "': \"" + text + "\" (colour " + colour
					+ ", effect " + effect + ")");
			// PUBLIC_CHAT: the speaker's index, the effects, the rank 0 and the text.
			Out chat = new Out().s(session.index).s(colour << 8 | effect).b(0).bytes(encode(text));
			session.send(OpCode.PUBLIC_CHAT, chat, false);
		} else if (id == row("addFriendType")) {
			String name = new LoginServer.Block(body).str();
			System.out.println("game server: '" + session.name + "' adds the friend '" + name + "'");
			Out entry = new Out();
			friend(entry, name, null);
			session.send(OpCode.FRIEND_LIST, entry, false);
		}
	}

	/** A client packet's id (DataType's field, read through the client's multiplier as GameSession.ClientTable does). */
	static int row(String name) {
		try {
			Field field = DataType.class.getField(name);
			Field id = DataType.class.getDeclaredField("id");
			id.setAccessible(true);
			return id.getInt(field.get(null)) * -1328867995;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The code of each byte: in byte order, the lowest free code of its length (left-aligned in an int). */
	static int[] codes(byte[] lengths) {
		int[] codes = new int[lengths.length];
		List<long[]> taken = new ArrayList<>();
		for (int symbol = 0; symbol < lengths.length; symbol++) {
			int length = lengths[symbol];
			if (length == 0) {
				continue;
			}
			long code = 0;
			for (long[] other : taken) {
				// Taken codes are in rising order: step past each one that overlaps the candidate.
				int common = (int) Math.min(length, other[1]);
				if (code >>> length - common == other[0] >>> other[1] - common) {
					code = (other[0] >>> other[1] - common) + 1 << length - common;
				}
			}
			taken.add(new long[] {code, length});
			taken.sort((a, b) -> Long.compare(a[0] << 32 - a[1], b[0] << 32 - b[1]));
			codes[symbol] = (int) (code << 32 - length);
		}
		return codes;
	}

	/** A text as the client's reader takes it: its length (var-int), then the codes of its CP1252 bytes. */
	static byte[] encode(String text) {
		byte[] bytes = text.getBytes(Out.CP1252);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int shift = 28; shift > 0; shift -= 7) {
			if (bytes.length >>> shift != 0) {
				out.write(bytes.length >>> shift & 127 | 128);
			}
		}
		out.write(bytes.length & 127);
		int bits = 0;
		int count = 0;
		for (byte b : bytes) {
			int code = Huffman.CODES[b & 0xff];
			for (int n = 0; n < Huffman.LENGTHS[b & 0xff]; n++) {
				bits = bits << 1 | code >>> 31 - n & 1;
				if (++count == 8) {
					out.write(bits);
					bits = 0;
					count = 0;
				}
			}
		}
		if (count > 0) {
			out.write(bits << 8 - count);
		}
		return out.toByteArray();
	}

	/** The text that encode wrote at the offset. */
	static String decode(byte[] data, int at) {
		int length = 0;
		int b;
		do {
			b = data[at++];
			length = length << 7 | b & 127;
		} while (b < 0);
		byte[] bytes = new byte[length];
		int code = 0;
		int bits = 0;
		for (int n = 0, bit = at * 8; n < length; bit++) {
			code = code << 1 | data[bit >> 3] >> 7 - (bit & 7) & 1;
			bits++;
			for (int symbol = 0; symbol < Huffman.CODES.length; symbol++) {
				if (Huffman.LENGTHS[symbol] == bits && Huffman.CODES[symbol] >>> 32 - bits == code) {
					bytes[n++] = (byte) symbol;
					code = 0;
					bits = 0;
					break;
				}
			}
		}
		return new String(bytes, Out.CP1252);
	}
}
