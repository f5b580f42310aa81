/*
 * Holds the session's shared status values and builds its outgoing session packets. Signal senders
 * send a bare packet and set loginState to MINUS_THREE with the label cleared. Chat, social and
 * report senders write a length placeholder, append the text, encipher that body in place with
 * randomKeys and then write its length, so randomKeys must hold the session keys first. Every
 * sender does nothing unless client.gameState passes its check, and the getters report null states
 * as MINUS_TWO. The script op handlers at the end pop arguments from a ScriptState3 for search,
 * lighting, layout and model retexturing.
 */
package unnamed;

import java.security.SecureRandom;

public class SessionManager {

	/**
	 * Set to KIND_MINUS_THREE after each chat packet, back to KIND_MINUS_TWO by the resets;
	 * getPendingState reports null as KIND_MINUS_TWO.
	 */
	static StateKind pendingState;

	/**
	 * The key array every text body sent from this class is enciphered with.
	 */
	static int[] randomKeys;

	final static int menuMode = 3;

	/**
	 * advanceStage reads this only through its product with a constant, which must stay below 2
	 * for another pass.
	 */
	static int stage = 0;

	static SceneState currentScene;

	/**
	 * Cleared by each advanceStage pass that stays under the stage limit.
	 */
	static int pendingCount = 0;

	/**
	 * Paired with Display.LABEL: the setters here give the label a value only together with
	 * SignedKind.TWO and clear it for every other state.
	 */
	static SignedKind loginState;

	// source for the session keys sent inside the RSA block
	static final SecureRandom keyRandom = new SecureRandom();

	/**
	 * Sends an empty SIGNAL packet, then sets loginState to MINUS_THREE and clears the label;
	 * sendLogoutPacket, sendWorldHop, sendAutoLogin and sendDefault do the same, differing only in
	 * the byte given to createSession.
	 */
	public static void requestLogout() {
		// Any other game state drops the request before a packet is created.
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SIGNAL, client.connection.output, (byte) -39);
		client.connection.sendPacket(packet, -427685428);
		loginState = SignedKind.MINUS_THREE;
		Display.LABEL = null;
	}

	/**
	 * Sends a SETTING packet holding value as a single byte field; value is not range-checked
	 * here.
	 */
	public static void sendSetting(int value) {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SETTING, client.connection.output, (byte) 2);
		packet.buffer.putByte(value, 843646348);
		client.connection.sendPacket(packet, -831147197);
	}

	/**
	 * Acts only when the game state check gives 4: if the player is neither logged out nor holding
	 * an active session, the client state moves to 3; otherwise nothing changes.
	 */
	public static void checkNewAccount() {
		if (999126357 * client.gameState != 4)
			return;

		if (!LoginManager.isLoggedOut() && !SoundId.hasActiveSession((byte) 79)) {
			PixelBlend.updateClientState(3, 555278134);
			return;
		}
	}

	/**
	 * Clearing the label keeps it from outliving the TWO state it was set with.
	 */
	static void setLoginState(SignedKind state) {
		loginState = state;
		Display.LABEL = null;
	}

	/**
	 * Returns all shared status to its start: scene DEFAULT, handler MINUS_THREE, label null, and
	 * menuState, pendingState, loginState and the level MINUS_TWO, the same value the getters give
	 * for null. resetDefaults does the same.
	 */
	static void resetState() {
		currentScene = SceneState.DEFAULT;
		ScriptOps2.handler = RandomUtil.MINUS_THREE;
		ArchiveIds.menuState = TypeKind.MINUS_TWO;
		pendingState = StateKind.KIND_MINUS_TWO;
		loginState = SignedKind.MINUS_TWO;
		SplashRenderer.sharedConfig = EnumKind.MINUS_TWO;
		Display.LABEL = null;
	}

	static boolean hasScene() {
		return currentScene != null;
	}

	/**
	 * Frame: a two-byte placeholder, then the message; start marks the first message byte.
	 */
	public static void sendChatMessage(String message) {
		if (0 != 999126357 * client.gameState)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.CHAT, client.connection.output, (byte) -53);
		// Zero is only a placeholder, overwritten with the body length once the body is complete.
		packet.buffer.putShortReversed(0, -1655248728);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(message, -305327310);
		// The position is pulled back before the enciphered range and the length are taken from
		// it.
		packet.buffer.position -= 581921657;
		// Enciphers from start to the current position in place; this must run after the whole
		// body is written and before the length is written.
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1596900073);
		// The length is end minus start, so a body running from 5 to 21 writes 16.
		packet.buffer.putShortAt(-1100769151 * packet.buffer.position - start, 2004948600);
		client.connection.sendPacket(packet, 1584038273);
		// Records that a chat packet went out; getPendingState reports it until a reset or
		// setPendingState replaces it.
		pendingState = StateKind.KIND_MINUS_THREE;
	}

	/**
	 * Same frame, encipherment and state change as sendChatMessage.
	 */
	public static void sendFriendMessage(String message) {
		if (0 != 999126357 * client.gameState)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.CHAT, client.connection.output, (byte) 11);
		packet.buffer.putShortReversed(0, -772556872);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(message, 1767487605);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1127019274);
		packet.buffer.putShortAt(-1100769151 * packet.buffer.position - start, 1978609315);
		client.connection.sendPacket(packet, 273966191);
		pendingState = StateKind.KIND_MINUS_THREE;
	}

	/**
	 * Social packets use a one-byte length placeholder, written back with putByteAt after
	 * enciphering, and each of them then sets the level to MINUS_THREE.
	 */
	public static void sendIgnoreName(String name) {
		if (0 != client.gameState * 999126357)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SOCIAL, client.connection.output, (byte) -3);
		packet.buffer.putByte(0, 1975877595);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(name, 1941187800);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1175591043);
		packet.buffer.putByteAt(packet.buffer.position * -1100769151 - start, (byte) -62);
		client.connection.sendPacket(packet, -483000019);
		SplashRenderer.sharedConfig = EnumKind.MINUS_THREE;
	}

	/**
	 * Same one-byte frame and level change as sendIgnoreName.
	 */
	public static void sendAddFriend(String name) {
		if (0 != client.gameState * 999126357)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SOCIAL, client.connection.output, (byte) 17);
		packet.buffer.putByte(0, 162817834);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(name, -2061765581);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1980809821);
		packet.buffer.putByteAt(packet.buffer.position * -1100769151 - start, (byte) 70);
		client.connection.sendPacket(packet, 1212869829);
		SplashRenderer.sharedConfig = EnumKind.MINUS_THREE;
	}

	/**
	 * Draws four keys from keyRandom, each a truncated nextDouble times 99999999, so 0 to
	 * 99999998; 0.5 gives 49999999. They follow a leading byte 10 and come before ten Math.random
	 * padding ints and a short; the stream is then RSA-encrypted with Input's values and appended
	 * to packet. The plain keys go back to the caller; buildKeysA and buildKeysB do the same.
	 */
	static int[] buildKeys(OutgoingPacket packet) {
		ByteStream stream = new ByteStream(518);
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++)
			keys[i] = (int) (keyRandom.nextDouble() * 9.9999999E7D);

		stream.putByte(10, 349461476);
		stream.putInt(keys[0], (byte) -13);
		stream.putInt(keys[1], (byte) -25);
		stream.putInt(keys[2], (byte) -122);
		stream.putInt(keys[3], (byte) 94);

		for (int i = 0; i < 10; i++)
			stream.putInt((int) (Math.random() * 9.9999999E7D), (byte) -60);

		stream.putShortReversed((int) (Math.random() * 9.9999999E7D), 831067759);
		stream.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 1208281618);

		// Only the stream's written length is copied, not the whole 518-byte buffer.
		packet.buffer.putBytes(stream.data, 0, -1100769151 * stream.position, 70126580); //put into the main packet

		return keys;
	}

	/**
	 * Same one-byte frame and level change as sendIgnoreName.
	 */
	public static void sendRemoveFriend(String name) {
		if (0 != client.gameState * 999126357)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SOCIAL, client.connection.output, (byte) -24);
		packet.buffer.putByte(0, 268837016);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(name, -1633478939);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1364816252);
		packet.buffer.putByteAt(packet.buffer.position * -1100769151 - start, (byte) -62);
		client.connection.sendPacket(packet, -1448024913);
		SplashRenderer.sharedConfig = EnumKind.MINUS_THREE;
	}

	/**
	 * Same one-byte frame and level change as sendIgnoreName.
	 */
	public static void sendRemoveIgnore(String name) {
		if (0 != client.gameState * 999126357)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SOCIAL, client.connection.output, (byte) -68);
		packet.buffer.putByte(0, 442286157);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(name, 386725014);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1541742155);
		packet.buffer.putByteAt(packet.buffer.position * -1100769151 - start, (byte) -5);
		client.connection.sendPacket(packet, 1637037201);
		SplashRenderer.sharedConfig = EnumKind.MINUS_THREE;
	}

	/**
	 * Always throws Error, which the RuntimeException catch does not intercept, so no instance can
	 * be made and every member is used statically.
	 */
	SessionManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "c.<init>(" + ')');
		}
	}

	static void setMenuState(TypeKind value) {
		ArchiveIds.menuState = value;
	}

	public static void sendLogoutPacket() {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SIGNAL, client.connection.output, (byte) -93);
		client.connection.sendPacket(packet, 1422210384);
		loginState = SignedKind.MINUS_THREE;
		Display.LABEL = null;
	}

	public static void sendWorldHop() {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SIGNAL, client.connection.output, (byte) 58);
		client.connection.sendPacket(packet, -1826607166);
		loginState = SignedKind.MINUS_THREE;
		Display.LABEL = null;
	}

	public static void sendAutoLogin() {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SIGNAL, client.connection.output, (byte) -8);
		client.connection.sendPacket(packet, 1511541864);
		loginState = SignedKind.MINUS_THREE;
		Display.LABEL = null;
	}

	/**
	 * Null reads as MINUS_TWO; getLoginStateAlt and getLoginStateOther behave the same.
	 */
	public static SignedKind getLoginState() {
		if (null == loginState)
			return SignedKind.MINUS_TWO;
		return loginState;
	}

	/**
	 * Frame: two-byte placeholder, then first, second, the reason byte, 1 or 0 for muted and note,
	 * enciphered and length-written as in sendChatMessage.
	 */
	public static void sendReport(String first, String second, int reason, boolean muted, String note) {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.REPORT, client.connection.output, (byte) 30);
		packet.buffer.putShortReversed(0, -1375616189);
		int start = -1100769151 * packet.buffer.position;
		packet.buffer.putJstr4(first, 1539007343);
		packet.buffer.putJstr4(second, 1997918157);
		packet.buffer.putByte(reason, 340798886);
		packet.buffer.putByte(muted ? 1 : 0, 1774596943);
		packet.buffer.putJstr4(note, 328052826);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, packet.buffer.position * -1100769151, -1945385009);
		packet.buffer.putShortAt(packet.buffer.position * -1100769151 - start, 2054128918);
		client.connection.sendPacket(packet, -872521358);

		// Any reason below 13, negatives included, also sets needsBirthCookie and stores the user
		// birth cookie, after the packet is already sent.
		if (reason < 13) {
			client.needsBirthCookie = true;
			SceneRenderer2.setUserBirthCookie(734705424);
		}

		// Set for every report that passes the state check, whatever the reason.
		ArchiveIds.menuState = TypeKind.MINUS_THREE;
	}

	/**
	 * Same one-byte SOCIAL frame and level change as sendIgnoreName.
	 */
	public static void sendPrivateMessage(String message) {
		if (0 != client.gameState * 999126357)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SOCIAL, client.connection.output, (byte) 76);
		packet.buffer.putByte(0, 883960558);
		int start = packet.buffer.position * -1100769151;
		packet.buffer.putJstr4(message, 748570153);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, -1100769151 * packet.buffer.position, -1537868747);
		packet.buffer.putByteAt(packet.buffer.position * -1100769151 - start, (byte) 67);
		client.connection.sendPacket(packet, 460483354);
		SplashRenderer.sharedConfig = EnumKind.MINUS_THREE;
	}

	/**
	 * A null handler reads as MINUS_TWO; getPanelAlt is identical.
	 */
	public static RandomUtil getPanel() {
		if (null == ScriptOps2.handler)
			return RandomUtil.MINUS_TWO;
		return ScriptOps2.handler;
	}

	public static RandomUtil getPanelAlt() {
		if (null == ScriptOps2.handler)
			return RandomUtil.MINUS_TWO;
		return ScriptOps2.handler;
	}

	public static TypeKind getMenuState() {
		if (ArchiveIds.menuState == null)
			return TypeKind.MINUS_TWO;
		return ArchiveIds.menuState;
	}

	public static TypeKind getMenuStateAlt() {
		if (ArchiveIds.menuState == null)
			return TypeKind.MINUS_TWO;
		return ArchiveIds.menuState;
	}

	public static StateKind getPendingState() {
		if (null == pendingState)
			return StateKind.KIND_MINUS_TWO;
		return pendingState;
	}

	public static EnumKind getLevel() {
		if (SplashRenderer.sharedConfig == null)
			return EnumKind.MINUS_TWO;
		return SplashRenderer.sharedConfig;
	}

	/**
	 * Together with setNameStateB and setNameStateC, the only setters here that give the label a
	 * value.
	 */
	static void setNameState(String name) {
		loginState = SignedKind.TWO;
		Display.LABEL = name;
	}

	public static void sendDefault() {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.SIGNAL, client.connection.output, (byte) 25);
		client.connection.sendPacket(packet, 455368291);
		loginState = SignedKind.MINUS_THREE;
		Display.LABEL = null;
	}

	public static StateKind getPendingStateAlt() {
		if (null == pendingState)
			return StateKind.KIND_MINUS_TWO;
		return pendingState;
	}

	public static SignedKind getLoginStateAlt() {
		if (null == loginState)
			return SignedKind.MINUS_TWO;
		return loginState;
	}

	public static SignedKind getLoginStateOther() {
		if (null == loginState)
			return SignedKind.MINUS_TWO;
		return loginState;
	}

	public static String getNameText() {
		return Display.LABEL;
	}

	public static String getNameTextAlt() {
		return Display.LABEL;
	}

	public static EnumKind getLevelAlt() {
		if (SplashRenderer.sharedConfig == null)
			return EnumKind.MINUS_TWO;
		return SplashRenderer.sharedConfig;
	}

	static void setPendingState(StateKind state) {
		pendingState = state;
	}

	static void setLevel(EnumKind level) {
		SplashRenderer.sharedConfig = level;
	}

	static void setLoginStateAlt(SignedKind state) {
		loginState = state;
		Display.LABEL = null;

	}

	static int[] buildKeysA(OutgoingPacket packet) {
		ByteStream stream = new ByteStream(518);
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++)
			keys[i] = (int) (keyRandom.nextDouble() * 9.9999999E7D);

		stream.putByte(10, 1881107173);
		stream.putInt(keys[0], (byte) -60);
		stream.putInt(keys[1], (byte) 71);
		stream.putInt(keys[2], (byte) 14);
		stream.putInt(keys[3], (byte) 5);

		for (int i = 0; i < 10; i++)
			stream.putInt((int) (Math.random() * 9.9999999E7D), (byte) 20);

		stream.putShortReversed((int) (Math.random() * 9.9999999E7D), -1578418896);
		stream.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 832625959);

		packet.buffer.putBytes(stream.data, 0, -1100769151 * stream.position, 2074860276); //put into the main packet

		return keys;
	}

	static int[] buildKeysB(OutgoingPacket packet) {
		ByteStream stream = new ByteStream(518);
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++)
			keys[i] = (int) (keyRandom.nextDouble() * 9.9999999E7D);

		stream.putByte(10, 731716537);
		stream.putInt(keys[0], (byte) -29);
		stream.putInt(keys[1], (byte) 41);
		stream.putInt(keys[2], (byte) 35);
		stream.putInt(keys[3], (byte) 91);

		for (int i = 0; i < 10; i++)
			stream.putInt((int) (Math.random() * 9.9999999E7D), (byte) 43);

		stream.putShortReversed((int) (Math.random() * 9.9999999E7D), 444144268);
		stream.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 736017038);

		packet.buffer.putBytes(stream.data, 0, -1100769151 * stream.position, -200192195); //put into the main packet

		return keys;
	}

	static void setNameStateB(String name) {
		loginState = SignedKind.TWO;
		Display.LABEL = name;
	}

	/**
	 * Same as sendReport apart from the byte passed to createSession.
	 */
	public static void sendReportAlt(String first, String second, int reason, boolean muted, String note) {
		if (999126357 * client.gameState != 0)
			return;

		OutgoingPacket packet = PacketFactory.createSession(DataType.REPORT, client.connection.output, (byte) -13);
		packet.buffer.putShortReversed(0, -234120109);
		int start = -1100769151 * packet.buffer.position;
		packet.buffer.putJstr4(first, 1482805588);
		packet.buffer.putJstr4(second, 1649977863);
		packet.buffer.putByte(reason, 2077082169);
		packet.buffer.putByte(muted ? 1 : 0, 1782788323);
		packet.buffer.putJstr4(note, -2098725906);
		packet.buffer.position -= 581921657;
		packet.buffer.encipherXteaRange(randomKeys, start, packet.buffer.position * -1100769151, -1203546783);
		packet.buffer.putShortAt(packet.buffer.position * -1100769151 - start, 1913070817);
		client.connection.sendPacket(packet, -2065026316);

		if (reason < 13) {
			client.needsBirthCookie = true;
			SceneRenderer2.setUserBirthCookie(374662735);
		}

		ArchiveIds.menuState = TypeKind.MINUS_THREE;
	}

	static void setNameStateC(String name) {
		loginState = SignedKind.TWO;
		Display.LABEL = name;
	}

	static void resetDefaults() {
		currentScene = SceneState.DEFAULT;
		ScriptOps2.handler = RandomUtil.MINUS_THREE;
		ArchiveIds.menuState = TypeKind.MINUS_TWO;
		pendingState = StateKind.KIND_MINUS_TWO;
		loginState = SignedKind.MINUS_TWO;
		SplashRenderer.sharedConfig = EnumKind.MINUS_TWO;
		Display.LABEL = null;
	}

	/**
	 * Flushes first, so an IOException leaves stage, scene and handler untouched.
	 */
	static void advanceStage() throws java.io.IOException {
		client.connection.flushAll();
		// While the check passes, the temp entry is cycled, pendingCount cleared, stage advanced
		// and the scene reset to DEFAULT; once it fails, the scene is cleared, handler becomes
		// MINUS_FIVE and the client state moves to 4.
		if (568618571 * stage < 2) {
			ActionSender.tempEntry.cycleModeNoCheck((byte) 116);
			pendingCount = 0;
			stage += 1706060643;
			currentScene = SceneState.DEFAULT;
		} else {
			currentScene = null;
			ScriptOps2.handler = RandomUtil.MINUS_FIVE;
			PixelBlend.updateClientState(4, 760768823);
		}
	}

	/**
	 * Encodes each char alone: up to 127 in one byte, up to 2047 in two, the rest in three, so a
	 * surrogate pair becomes two three-byte groups; 'é' (233) gives 195, 169. bytes must fit up to
	 * three bytes per char from offset, overflow throws and is wrapped, and the count written is
	 * returned.
	 */
	public static int writeUtf8(byte[] bytes, int offset, CharSequence sequence, int unused) {
		try {
			int length = sequence.length();
			int pos = offset;

			for (int idx = 0; idx < length; ++idx) {
				char ch = sequence.charAt(idx);
				if (ch <= 127) {
					bytes[pos++] = (byte) ch;
				} else if (ch <= 2047) {
					bytes[pos++] = (byte) (192 | ch >> 6);
					bytes[pos++] = (byte) (128 | ch & 63);
				} else {
					bytes[pos++] = (byte) (224 | ch >> 12);
					bytes[pos++] = (byte) (128 | ch >> 6 & 63);
					bytes[pos++] = (byte) (128 | ch & 63);
				}
			}

			return pos - offset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "c.b(" + ')');
		}
	}

	/**
	 * Pops a name and an int flag, searches with the flag true only when it equals 1, and the last
	 * line moves intSp back the other way to write SearchResult.resultCount into the new top slot.
	 */
	static final void execMdOp(ScriptState3 script, int dummy) {
		try {
			String name = (String) script.objStack[(script.objSp -= 815084649) * -15492135];
			SourceState.searchByName(name, script.intStack[(script.intSp -= -1276300559) * 1459453457] == 1, 2041105250);
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = SearchResult.resultCount * -509703867;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "c.adc(" + ')');
		}
	}

	/**
	 * Pops two ints: one bound used for all three region components and a fade time in
	 * milliseconds.
	 */
	static final void execSetLights(ScriptState3 script, byte dummy) throws EmptyException {
		try {
			script.intSp -= 1742366178;
			int bound = script.intStack[1459453457 * script.intSp];
			int fadeDuration = script.intStack[1 + script.intSp * 1459453457];
			Geometry region = Geometry.create(bound, bound, bound);
			// A component of -1 becomes positive infinity, before apply reads the region.
			if (region.x == -1.0F) {
				region.x = Float.POSITIVE_INFINITY;
			}

			if (-1.0F == region.y) {
				region.y = Float.POSITIVE_INFINITY;
			}

			if (region.z == -1.0F) {
				region.z = Float.POSITIVE_INFINITY;
			}

			MiscUtil.spriteCache.apply(region, 604366021);
			// Milliseconds to seconds: 1500 gives 1.5.
			MiscUtil.spriteCache.setTime((float) fadeDuration / 1000.0F, -1887752857);
			// commit runs only after both the region and the time are set on the cache.
			region.commit();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "c.ajm(" + ')');
		}
	}

	/**
	 * The upper 16 bits of the packed id pick the frameBuffers group, so 0x00050003 selects index
	 * 5, while lookupEntry gets the whole id; a negative id gives a negative index and the
	 * exception is wrapped.
	 */
	static final void execCallAction(ScriptState3 script, int dummy) {
		try {
			int packedId = script.intStack[(script.intSp -= -1276300559) * 1459453457];
			ScreenRegion.applyRectLayout(
				BitUtil.lookupEntry(packedId, -1464385746),
				LookupTables.frameBuffers[packedId >> 16],
				script,
				2124677046
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "c.dm(" + ')');
		}
	}

	/**
	 * Pops a value and then a 1-based slot number; both pops happen before any check, so a failed
	 * call still consumes them.
	 */
	static final void execSetShort(Actor target, ScriptState3 script, byte dummy) {
		try {
			int value = script.intStack[(script.intSp -= -1276300559) * 1459453457];
			int indexStart = script.intStack[(script.intSp -= -1276300559) * 1459453457] - 1;
			int slot;
			// Only model types 6 and 2 can be retextured; any other type throws an empty
			// RuntimeException that ErrorWrapper wraps.
			if (target.modelType * 1042642995 == 6
				|| target.modelType * 1042642995 == 2) {
				MenuWidget definition = ClientHooksAlt.sharedCache.getOffset(
					target.modelId * -1021538189,
					(byte) -80
				);
				// Created on first use, with the flag true only for type 6, and reused afterwards.
				if (target.modelData == null) {
					target.modelData = new ModelData(
						definition,
						6 == target.modelType * 1042642995
					);
				}

				ModelData visual = target.modelData;
				// The hash is replaced on every change.
				visual.hash = EntryComparator.pushMaxLong(-1560580400) * -7738552005560000063L;
				// With retextureSlotIndices the popped number is mapped through that table, so 2
				// reads entry 1; without it the number minus one is the slot.
				if (definition.retextureSlotIndices != null) {
					if (indexStart < 0 || indexStart >= definition.retextureSlotIndices.length) {
						throw new RuntimeException("");
					}

					slot = definition.retextureSlotIndices[indexStart];
				} else {
					slot = indexStart;
				}

				// The slot must lie within retextureFrom; the value is narrowed to a short, so
				// 70000 stores as 4464, and then the target is dispatched.
				if (null != definition.retextureFrom && slot >= 0 && slot < definition.retextureFrom.length) {
					visual.retextures[slot] = (short) value;
					Dispatcher2.dispatch(target, (byte) -111);
				} else {
					throw new RuntimeException("");
				}
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "c.rj(" + ')');
		}
	}
}
