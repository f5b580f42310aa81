package server;

/**
 * Part of the stand-in game server and its data set (not the maker's code): a setting of the
 * client's options, the music volume. The data set (options) puts a small options panel on the game
 * screen: a line that shows the volume (its timer listener: op 272, the music volume of the client's
 * settings) and two buttons, Quieter and Louder, whose op listener runs one script with the step
 * (-32 or 32): the volume plus the step, held in 0..255, set by op 763 (the client stores the
 * setting, writes its preferences file and sends its settings, CLIENT_INFO, on the next tick). The
 * panel's key listener does the same for Page Down and Page Up (keys that the chat box leaves). The
 * game server logs the settings that the client sends (received): CLIENT_INFO holds the settings
 * as ClientSettings.encode writes them, version 34 first and the five volumes before the last byte
 * (the music volume the second of them).
 */
final class SettingsJob {

	/** The script ops of the music volume (dr.dispatch's cases). */
	static final int MUSIC_VOLUME = 272;
	static final int SET_MUSIC_VOLUME = 763;
	static final int STEP = 32;
	/** The panel's components (archive 3, GameSession.GAME_SCREEN), by their place after the screen's last. */
	static final int PANEL = 0;
	static final int VOLUME = 2;
	static final int QUIETER = 3;
	static final int LOUDER = 4;
	/** The place of the music volume in the settings (ClientSettings.createSnapshotBuffer). */
	static final int MUSIC_AT = 37;

	/**
	 * The panel (a container with the timer listener, at the left of the screen under the chat
	 * box), its backdrop, the volume line and the two buttons (text components with one action each
	 * and the op listener: the change script and the step).
	 */
	static void options(DataSet set) {
		int root = GameSession.GAME_SCREEN << 16;
		DataSet.Group screen = set.archives[3].group(GameSession.GAME_SCREEN);
		int first = screen.files.lastKey() + 1;
		int panel = root | first + PANEL;
		int showScript = set.archives[12].groups.lastKey() + 1;
		int changeScript = showScript + 1;
		int keyScript = showScript + 2;
		screen.file(first + PANEL, DataSet.in(root, DataSet.component(0, 8, 150, 146, 60, 0)
				.b(62).b(2).b(0).i(keyScript).b(0).i(DataSet.EVENT_KEY_CODE)
				.b(63).b(1).b(0).i(showScript).b(0).toBytes()));
		screen.file(first + PANEL + 1, DataSet.in(panel, DataSet.component(3, 0, 0, 146, 60, 0x2a2418).b(37).b(0).toBytes()));
		screen.file(first + VOLUME, DataSet.in(panel, DataSet.text(0, 4, 146, 20, 0, 0xffcc00, "")));
		screen.file(first + QUIETER, DataSet.in(panel, button(4, "Quieter", changeScript, -STEP)));
		screen.file(first + LOUDER, DataSet.in(panel, button(76, "Louder", changeScript, STEP)));
		set.archives[12].group(showScript).file(0, new Script("music_volume_show", 0, 0)
				.push("Music volume: ").op(MUSIC_VOLUME).op(Script.INT_TO_STRING).op(Script.JOIN, 2)
				.push(root | first + VOLUME).op(Script.SET_TEXT).op(Script.RETURN).toBytes());
		// Int locals: 0 the step (the op listener's argument), 1 the new volume.
		set.archives[12].group(changeScript).file(0, change(new Script("music_volume_change", 2, 0), 0, 1).toBytes());
		// Int locals: 0 the key code (the key listener's argument), 1 the step, 2 the new volume.
		set.archives[12].group(keyScript).file(0, change(new Script("music_volume_key", 3, 0)
				.push(-STEP).op(Script.POP_INT_LOCAL, 1)
				.op(Script.PUSH_INT_LOCAL, 0).push(KEY_PAGE_DOWN).jump(Script.IF_EQ, "change")
				.push(STEP).op(Script.POP_INT_LOCAL, 1)
				.op(Script.PUSH_INT_LOCAL, 0).push(KEY_PAGE_UP).jump(Script.IF_EQ, "change")
				.op(Script.RETURN).label("change"), 1, 2).toBytes());
	}

	/** The client's key codes of Page Up and Page Down (AwtRenderer.keyCodeMap). */
	static final int KEY_PAGE_UP = 104;
	static final int KEY_PAGE_DOWN = 105;

	/** Sets the music volume to the volume plus the step (int local step), held in 0..255 (in int local volume). */
	static Script change(Script s, int step, int volume) {
		return s.op(MUSIC_VOLUME).op(Script.PUSH_INT_LOCAL, step).op(Script.ADD).op(Script.POP_INT_LOCAL, volume)
				.op(Script.PUSH_INT_LOCAL, volume).push(0).jump(Script.IF_GE, "not below")
				.push(0).op(Script.POP_INT_LOCAL, volume)
				.label("not below").op(Script.PUSH_INT_LOCAL, volume).push(255).jump(Script.IF_LE, "not above")
				.push(255).op(Script.POP_INT_LOCAL, volume)
				.label("not above").op(Script.PUSH_INT_LOCAL, volume).op(SET_MUSIC_VOLUME).op(Script.RETURN);
	}

	/** A button: a text component with its text (55), one action (31) and the op listener (43: the script, the step). */
	static byte[] button(int x, String action, int script, int step) {
		return DataSet.component(4, x, 30, 66, 24, 0xffffff).b(8).i(0).b(1).i(1).b(2).i(1).b(56).b(55).str(action)
				.b(31).b(1).str(action).b(43).b(2).b(0).i(script).b(0).i(step).b(0).toBytes();
	}

	/** Logs the settings that the client sends (CLIENT_INFO: the settings; its size byte is the packet's). */
	static void received(GameSession session, int id, byte[] body) {
		String names = "/" + GameSession.ClientTable.NAMES[id] + "/";
		if (names.contains("/CLIENT_INFO/") && body.length > MUSIC_AT) {
			System.out.println("game server: settings of '" + session.name + "' (version " + (body[0] & 0xff) + ", "
					+ body.length + " bytes): music volume " + (body[MUSIC_AT] & 0xff));
		}
	}
}
