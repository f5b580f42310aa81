package server;

import java.io.IOException;

import unnamed.OpCode;

/**
 * Part of the stand-in game server and its data set (not the maker's code): the interface that the
 * game server opens in the world, a few seconds after the world login, and the client script that
 * runs when it opens. The data set holds the interface (notice: a box with a title and two lines),
 * the game screen's slot for it over the world view, its load listener's script and the player var
 * that it counts visits in; the game server sends the var (VARP_SMALL: the visits that this
 * stand-in counted before) and then opens the interface in the slot (ENTITY_SUBINTERFACE). The
 * client runs the load listener as it opens the interface: the script adds this visit to the var
 * and sets the two lines' texts, one of them from the var.
 */
final class InterfaceJob {

	/** The notice's interface (archive 3) and its components (a file each). */
	static final int NOTICE = 3;
	static final int TITLE = 2;
	static final int MESSAGE = 3;
	static final int VISITS = 4;
	/** The notice's load listener's script (archive 12). */
	static final int NOTICE_LOAD_SCRIPT = 4;
	/** The player var (archive 2, group 60) that holds the visits. */
	static final int VISITS_VAR = 1;
	/**
	 * The component of the game screen that the notice opens in: a container of the notice's size
	 * over the lower middle of the world view (the world view itself draws no children).
	 */
	static final int SLOT = 3;
	static final int TARGET = GameSession.GAME_SCREEN << 16 | SLOT;
	/** A notice closes when the player moves (an open sub-interface of shape 0; 1 stays open). */
	static final int MODAL = 0;
	static final int DELAY_MILLIS = 3000;
	/** The text that the load script sets. */
	static final String MESSAGE_TEXT = "This line was set by the notice's script.";

	/** The notices that this stand-in has opened since it started. */
	private static int opened;

	/**
	 * The notice (archive 3, NOTICE): a container (type 0) with a load listener (Actor opcode 64:
	 * the script, no arguments), and in it a backdrop, a title and the two lines that the script
	 * fills; the game screen's slot for it (SLOT, a container placed in the game screen's root,
	 * drawn after the world view). The var: player var 1, an int (as the login screen's var 0).
	 * The script (int local 0 the visits): var + 1 into the var and the local, MESSAGE_TEXT into
	 * the message line, "Visit " and the visits into the other.
	 */
	static void notice(DataSet set) {
		int root = NOTICE << 16;
		int width = 440;
		int height = 130;
		set.archives[3].group(GameSession.GAME_SCREEN).file(SLOT, DataSet.in(GameSession.GAME_SCREEN << 16,
				DataSet.component(0, (765 - width) / 2, 340, width, height, 0).b(0).toBytes()));
		set.archives[3].group(NOTICE).file(0, DataSet.component(0, 0, 0, width, height, 0)
						.b(64).b(1).b(0).i(NOTICE_LOAD_SCRIPT).b(0).toBytes())
				.file(1, DataSet.in(root, DataSet.component(3, 0, 0, width, height, 0x3a2e1a).b(37).b(0).toBytes()))
				.file(TITLE, DataSet.in(root, DataSet.text(0, 12, width, 20, 2, 0xffcc00, "A notice from the server")))
				.file(MESSAGE, DataSet.in(root, DataSet.text(0, 52, width, 16, 1, 0xffffff, "")))
				.file(VISITS, DataSet.in(root, DataSet.text(0, 84, width, 16, 1, 0xffff00, "")));
		set.archives[2].group(60).file(VISITS_VAR, new byte[] {3, 2, 0});
		set.archives[12].group(NOTICE_LOAD_SCRIPT).file(0, new Script("notice_load", 1, 0)
				.var(Script.PUSH_VAR, VISITS_VAR).push(1).op(Script.ADD).op(Script.POP_INT_LOCAL, 0)
				.op(Script.PUSH_INT_LOCAL, 0).var(Script.POP_VAR, VISITS_VAR)
				.push(MESSAGE_TEXT).push(root | MESSAGE).op(Script.SET_TEXT)
				.push("Visit ").op(Script.PUSH_INT_LOCAL, 0).op(Script.INT_TO_STRING).op(Script.JOIN, 2)
				.push(root | VISITS).op(Script.SET_TEXT)
				.op(Script.RETURN).toBytes());
	}

	/**
	 * After DELAY_MILLIS, on a thread of its own: the var, then a tick later (the client commits a
	 * var that the server sets in its next tick: SmoothTimer.processUpdateQueue) the notice.
	 */
	static void openLater(GameSession session) {
		Thread thread = new Thread(() -> {
			try {
				Thread.sleep(DELAY_MILLIS);
				int visits = sendVisits(session);
				Thread.sleep(GameSession.TICK_MILLIS);
				open(session);
				System.out.println("game server: var " + VISITS_VAR + " = " + visits + ", opened interface " + NOTICE
						+ " on component " + (TARGET >> 16) + ":" + (TARGET & 0xffff));
			} catch (InterruptedException | IOException e) {
				session.close();
			}
		}, "game-notice");
		thread.setDaemon(true);
		thread.start();
	}

	/** VARP_SMALL (CacheHolder: the var id, a short; the value as readByteSub reads it, 128 less it): the visits counted before. */
	static int sendVisits(GameSession session) throws IOException {
		int visits;
		synchronized (InterfaceJob.class) {
			visits = opened++;
		}
		session.send(OpCode.VARP_SMALL, new Out().s(VISITS_VAR).b(128 - visits), false);
		return visits;
	}

	/**
	 * ENTITY_SUBINTERFACE (the fourth, third and first keys, ints; the interface,
	 * readUnsignedShortAdd: high byte, low byte + 128; the shape, a byte + 128; the target
	 * component, readIntME's order; the second key): no keys.
	 */
	static void open(GameSession session) throws IOException {
		Out body = new Out().i(0).i(0).i(0).b(NOTICE >> 8).b(NOTICE + 128).b(MODAL + 128);
		GameSession.intME(body, TARGET).i(0);
		session.send(OpCode.ENTITY_SUBINTERFACE, body, false);
	}
}
