/*
 * Runs the client's login as a polled state machine over a socket, and resets client state around
 * logins. The entry points (startLoginLobby, loginWithSession, requestLogin, setSessionId and
 * their copies) pick a connection and a mode value in NameHash.counter, store credentials or a
 * session token, and hand off to SoundController.applyLoginSettings or a client-state change.
 * beginLoginPrivileged shows the setup that puts loginPhase at its start value with fresh retry
 * counters. Each call of processLoginState, or of its B and C copies, runs the phase blocks that
 * match loginPhase and returns early whenever the socket lacks the bytes a phase needs, so
 * progress takes further calls. All progress lives in static fields (loginPhase, retry counters,
 * xteaKeys, tokens, connection), which are stored scaled and read back through fixed multipliers.
 * The resetGameState methods clear players, interfaces, caches and connection history.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.security.SecureRandom;

public class LoginManager {

	/**
	 * Holds the single byte read in STATE_120, stored as that byte times -1834075702.
	 * beginLoginPrivileged sets it back to 0 unless the mode is MODE_189.
	 */
	public static int replyStatus;
	/**
	 * The STATE_ constants are compared with loginPhase * 1745955007 to choose which block of
	 * processLoginState runs. STATE_53 is also compared directly with a status byte in STATE_90.
	 */
	static final int STATE_46 = 46;
	/**
	 * The socket session that every phase reads and writes. Each login entry point assigns
	 * client.mainConnection or client.connection here before loginPhase is set, so it must be
	 * non-null once a login starts.
	 */
	static Session connection;
	/**
	 * True for token and session logins. When members is still false and sessionId is set, a
	 * status 35 in STATE_90 turns members on and restarts instead of failing.
	 */
	static boolean reconnecting = false;
	static final int STATE_4 = 4;
	/**
	 * Selects the alternate handshake. The first packet carries an encrypted key block, STATE_30
	 * branches to the session-key phases, the login packet skips the identity and user part, and
	 * from STATE_66 on the timeout limit is 6000.
	 */
	static boolean members = false;
	/**
	 * Read as sessionId * 1120526279. The tryLogin methods treat a product of -1 as no session and
	 * fall back to credentials. clearSession and beginLoginPrivileged store this same initializer
	 * value.
	 */
	static int sessionId = -1098658295;
	/**
	 * Read as sessionToken * 2477959605532527037L. When that product is -1 the login packet sends
	 * the username; any other value is sent as an 8-byte long. setSessionId writes this
	 * initializer value back when the id changes.
	 */
	static long sessionToken = 7948714769396270699L;
	static final int STATE_120 = 120;
	/**
	 * MODE_261 and MODE_189 are compared with NameHash.counter * 1847740643. The result picks the
	 * endpoint, the packet layouts, the timeout rules and which field setWorldStatus writes.
	 */
	static final int MODE_261 = 261;
	static final int STATE_8 = 8;
	static final int STATE_30 = 30;
	/**
	 * Number of client.dirtyFlags entries that the resetGameState methods set to true. Entries at
	 * or past this index keep their value.
	 */
	static final int UI_FLAG_COUNT = 114;
	static final int STATE_53 = 53;
	static final int STATE_66 = 66;
	static final int STATE_137 = 137;
	static final int STATE_85 = 85;
	static final int STATE_90 = 90;
	static final int STATE_105 = 105;
	static final int STATE_221 = 221;
	static final int STATE_257 = 257;
	static final int STATE_232 = 232;
	static final int STATE_140 = 140;
	static final int STATE_153 = 153;
	static final int STATE_163 = 163;
	static final int STATE_176 = 176;
	static final int STATE_186 = 186;
	static final int STATE_192 = 192;
	static final int STATE_208 = 208;
	static final int STATE_218 = 218;
	/**
	 * MODE_261 status written by setWorldStatus. While it reads back as 42, retryTicks stops
	 * advancing in MODE_261.
	 */
	public static int statusCode;
	/**
	 * Four session keys shared across phases. buildHandshakePacket or buildHandshake fills them.
	 * They decipher the STATE_53 and STATE_76 replies and the tail of the login packet, then seed
	 * the IsaacRandom pair, after which STATE_85 sets the array to null.
	 */
	static int[] xteaKeys;
	static final int STATE_240 = 240;
	static final int STATE_11 = 11;
	static final int MODE_189 = 189;
	/**
	 * Current handshake phase, stored scaled and read as loginPhase * 1745955007. 1363480501 is
	 * the start value that beginLoginPrivileged and each restart write. -1741538824 is written by
	 * resetLoginState and by each failure and completion path.
	 */
	static int loginPhase = -1741538824;
	/**
	 * Second 8-byte value, read together with sessionToken from STATE_76 or from the saved
	 * session. buildReconnectPacket writes it out multiplied by -3242708432671327323L.
	 */
	static long secondaryToken = 0L;
	/**
	 * Plain credentials kept between calls. requestLogin and the start methods write them,
	 * STATE_85 sends username when no token is set, buildReconnectPacket writes password, and the
	 * clear methods set both to empty strings.
	 */
	public static String username = "";
	public static String password = "";
	/**
	 * Timeout counter. Each counted call adds 138888313, and the check compares retryTicks *
	 * 761521609 with the limit. Each restart clears it.
	 */
	static int retryTicks = 0;
	/**
	 * Restart counter, read as retryCount * -472316921. Each restart adds 2076125623. Timeouts,
	 * status 23 and I/O errors stop restarting once the product reaches 3.
	 */
	static int retryCount = 0;
	/**
	 * MODE_189 status written by setWorldStatus. While it reads back as 49 or 52, retryTicks stops
	 * advancing. At 52, a status 49 reply is not reported.
	 */
	public static int subState = 1077399838;
	/**
	 * Four-byte value read in STATE_240, stored times 335198389.
	 */
	public static int accountId;
	public static int spareA;
	/**
	 * Flag byte read in STATE_192 for reply codes 29 and 45, stored times -1634547309.
	 * beginLoginPrivileged restores the initializer value outside MODE_189.
	 */
	public static int loginFlags;
	public static int spareB;
	static final int STATE_76 = 76;
	static final int STATE_260 = 260;
	public static int spareC;
	/**
	 * Two bytes read big-endian in STATE_218, stored times 541107449.
	 */
	public static int worldId;
	static boolean pendingLogout;
	/**
	 * Written only in STATE_192 for reply code 45, from bytes 1 and 2 read as a big-endian short.
	 */
	public static int serverBuild;
	/**
	 * When set, a status 2 in STATE_90 clears the flag and restarts the handshake once instead of
	 * going on.
	 */
	static boolean awaitingConfirm;
	public static CacheHolder loginListener;
	// Set by Timer.resetClientState once the interfaces have been reset.
	public static boolean resetDone;

	// Source for the session keys sent in the handshake.
	private static final SecureRandom KEY_RANDOM = new SecureRandom();

	static {
		// statusCode starts at the value resetLoginState writes, and loginFlags and serverBuild
		// start at the values beginLoginPrivileged writes. A fresh class and a reset one therefore
		// compare the same.
		statusCode = 226692830;
		spareA = 370869378;
		spareC = -875494095;
		spareB = -1093044813;
		replyStatus = 0;
		serverBuild = 649125081;
		loginFlags = 1634547309;
		worldId = 0;
		pendingLogout = false;
		accountId = 0;
		awaitingConfirm = false;
	}

	/**
	 * Stores s, scaled, in subState for MODE_189 or in statusCode for MODE_261. When neither mode
	 * matches, nothing changes. Both fields decide whether processLoginState counts timeout ticks.
	 */
	static void setWorldStatus(int s) {
		if (MODE_189 == NameHash.counter * 1847740643) {
			subState = s * -538699919;
		} else if (MODE_261 == NameHash.counter * 1847740643) {
			statusCode = s * -113346415;
		}
	}

	/**
	 * Delegates to ViewMode.resetSession. resetNetworkState and clearSessionView make the same
	 * call with other argument values.
	 */
	static void cleanupSession() {
		ViewMode.resetSession(1889833819);
	}

	/**
	 * Chooses how to log in from what is stored. A saved session goes to ViewMode.beginLogin, a
	 * set sessionId to ModelCache2.updateState, and otherwise startLoginLobby is called with
	 * username and password, which may both be empty after clearCredentials.
	 */
	static boolean tryLoginDefault() {
		if (client.savedSession != null) {
			return ViewMode.beginLogin((byte) 110);
		} else {
			return -1 != 1120526279 * sessionId ? ModelCache2.updateState((short) 16819) : startLoginLobby(username, password);
		}
	}

	/**
	 * Makes the same three-way choice as tryLoginDefault, with other handlers. A saved session
	 * resumes through loginWithSession, a sessionId through ObjectLocator.restartRequest, and
	 * credentials through MovementPath.checkedCall.
	 */
	static boolean tryLoginSavedAlt() {
		if (client.savedSession != null) {
			return loginWithSession();
		} else {
			return sessionId * 1120526279 != -1 ? ObjectLocator.restartRequest(1292907015) : MovementPath.checkedCall(username, password, 1061619738);
		}
	}

	/**
	 * Differs from tryLoginDefault only in the byte values passed to beginLogin and updateState.
	 */
	static boolean tryLoginSavedOther() {
		if (client.savedSession != null) {
			return ViewMode.beginLogin((byte) 40);
		} else {
			return -1 != 1120526279 * sessionId ? ModelCache2.updateState((short) 28109) : startLoginLobby(username, password);
		}
	}

	static void resetNetworkState() {
		ViewMode.resetSession(1823851946);
	}

	/**
	 * Returns loginPhase, statusCode and subState to their initializer values. The phase is the
	 * value the failure paths write, and both status values then allow timeout counting again.
	 * resetLoginStateC and resetLoginStateD have the same body.
	 */
	public static final void resetLoginState() {
		loginPhase = -1741538824;
		statusCode = 226692830;
		subState = 1077399838;
	}

	/**
	 * True for every phase except STATE_8. checkClientStatus requires the negation, so it acts
	 * only at STATE_8. isLoggedOutB and isLoginPending compute the same test.
	 */
	public static final boolean isLoggedOut() {
		return STATE_8 != 1745955007 * loginPhase;
	}

	/**
	 * Restores sessionToken, secondaryToken and sessionId to their initializer values, the same
	 * ones the field declarations use.
	 */
	static final void clearSession() {
		sessionToken = 7948714769396270699L;
		secondaryToken = 0L;
		sessionId = -1098658295;
	}

	/**
	 * Acts only when the phase is not STATE_8: it closes the connection, resets timers and updates
	 * the login display. loginPhase itself is not changed here.
	 */
	public static final void abortLogin() {
		if (STATE_8 != loginPhase * 1745955007) {
			connection.closeIfOpen(1906252766);
			EntityResolver.resetTimers((byte) -102);
			MinimapDrawer.updateLoginState((byte) -62);
		}
	}

	/**
	 * Draws four keys in 0..99999998 from KEY_RANDOM and keeps them in xteaKeys for later phases.
	 * Returns a 518-byte buffer holding the byte 10 followed by the four keys as ints, 17 bytes
	 * written in all. Calling it again replaces the keys that later phases decipher with.
	 */
	static ByteStream buildHandshakePacket() {
		ByteStream buffer = new ByteStream(518);
		xteaKeys = new int[4];
		xteaKeys[0] = KEY_RANDOM.nextInt(99999999);
		xteaKeys[1] = KEY_RANDOM.nextInt(99999999);
		xteaKeys[2] = KEY_RANDOM.nextInt(99999999);
		xteaKeys[3] = KEY_RANDOM.nextInt(99999999);
		buffer.putByte(10, 1673085401);
		buffer.putInt(xteaKeys[0], (byte) 52);
		buffer.putInt(xteaKeys[1], (byte) -56);
		buffer.putInt(xteaKeys[2], (byte) 12);
		buffer.putInt(xteaKeys[3], (byte) -95);
		return buffer;
	}

	/**
	 * Stores 1024582111 in NameHash.counter, binds connection to client.mainConnection, and passes
	 * non-member, non-reconnect settings with token -1 to SoundController.applyLoginSettings.
	 * startLoginAlt, startLoginWorld, startLoginLobby and loginWithCredentialsLegacy have the same
	 * body.
	 */
	static boolean startLoginRecover(String user, String pass) {
		NameHash.counter = 1024582111;
		connection = client.mainConnection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	/**
	 * Does nothing for usernames over 320 characters or while ModeChecks.isEnvironmentReady is
	 * false. Otherwise it closes the main connection, resets globals, stores the credentials and
	 * moves the client to state 16.
	 */
	public static void requestLogin(String username, String password) {
		if (username.length() <= 320) {
			if (ModeChecks.isEnvironmentReady(-1436764321)) {
				client.mainConnection.closeIfOpen(849609001);
				WidgetPosition.resetGlobals(1473138306);
				LoginManager.username = username;
				LoginManager.password = password;
				PixelBlend.updateClientState(16, 553972237);
			}
		}
	}

	/**
	 * Replaces only a phase of STATE_105, which processLoginState skips, with the stored value
	 * 2026617358. Any other phase is left unchanged.
	 */
	public static void clearPendingState() {
		if (loginPhase * 1745955007 != STATE_105) {
			return;
		}

		loginPhase = 2026617358;
	}

	/**
	 * Works like requestLogin but leaves the main connection open and moves the client to state
	 * 19.
	 */
	public static void requestLoginNoSession(String username, String password) {
		if (username.length() <= 320) {
			if (ModeChecks.isEnvironmentReady(1801787838)) {
				WidgetPosition.resetGlobals(-1621317740);
				LoginManager.username = username;
				LoginManager.password = password;
				PixelBlend.updateClientState(19, 1298593225);
			}
		}
	}

	// Advances the login handshake state machine by one step.
	static final void processLoginState() {
		// Phases STATE_8 and STATE_105 make the call do nothing. The whole body sits in one try
		// block, so an IOException from any socket step goes to the retry handler at the end.
		if (STATE_8 != loginPhase * 1745955007 && STATE_105 != 1745955007 * loginPhase) {
			try {
				int timeoutMultiplier;
				// Picks the limit for retryTicks: 500 on the first attempt before STATE_90, 2000
				// otherwise, and 6000 for members from STATE_66 on. Example: retryCount 0 at
				// STATE_30 gives 500, and after one restart the same phase gives 2000.
				if (retryCount * -472316921 == 0 && loginPhase * 1745955007 < STATE_90) {
					timeoutMultiplier = 500;
				} else {
					timeoutMultiplier = 2000;
				}

				if (members && loginPhase * 1745955007 >= STATE_66) {
					timeoutMultiplier = 6000;
				}

				// Ticks are counted only in MODE_261 outside STATE_218 while statusCode is not 42,
				// or in MODE_189 while subState is neither 49 nor 52. In any other case retryTicks
				// stays put and the timeout cannot fire.
				if (MODE_261 == NameHash.counter * 1847740643 && 1745955007 * loginPhase != STATE_218 && statusCode * -1287370639 != 42 || MODE_189 == 1847740643 * NameHash.counter && 49 != subState * 1113049489 && 52 != subState * 1113049489) {
					retryTicks += 138888313;
				}

				// On timeout the socket is closed. After three restarts the login fails with code
				// -5. Otherwise the endpoint of the current mode gets cycleModeNoCheck and the
				// handshake restarts from the start value with retryTicks cleared.
				if (retryTicks * 761521609 > timeoutMultiplier) {
					connection.closeIfOpen(-870218383);
					if (retryCount * -472316921 >= 3) {
						loginPhase = -1741538824;
						PlaySoundTask.setScrollOffset(-5, (byte)86);
						MinimapDrawer.updateLoginState((byte)-22);
						return;
					}

					if (NameHash.counter * 1847740643 == MODE_261) {
						ActiveSession.defaultText.cycleModeNoCheck((byte)-11);
					} else {
						ActionSender.tempEntry.cycleModeNoCheck((byte)-50);
					}

					retryTicks = 0;
					retryCount += 2076125623;
					loginPhase = 1363480501;
				}

				// Opens a socket to the endpoint chosen by mode, passing 15000 to openConnection.
				// MODE_261 uses ActiveSession.defaultText and the other mode ActionSender.tempEntry. It
				// then sends the first packet.
				if (STATE_11 == loginPhase * 1745955007) {
					if (NameHash.counter * 1847740643 == MODE_261) {
						connection.attachWriter(DisplayMode3.openConnection(ActiveSession.defaultText.openSocketWithTimeout(-1687073668), 15000, 2010522877), ActiveSession.defaultText.host, (byte)8);
					} else {
						connection.attachWriter(DisplayMode3.openConnection(ActionSender.tempEntry.openSocketWithTimeout(-1938265229), 15000, 2010522877), ActionSender.tempEntry.host, (byte)8);
					}

					// The counters are reset after the new writer is attached and before the first
					// packet is built and queued.
					connection.resetCounters(588851385);
					OutgoingPacket buffer = ModelCache2.createBuffer((byte) 40);
					// The member first packet is a type byte, a 2-byte length placeholder, 805 and
					// 1 as ints, a gameState-is-9 byte in MODE_261 only, then the key block.
					// patchShortLength fills the placeholder with the count of bytes after it.
					// Example: 9 bytes plus a 128-byte block give 137.
					if (members) {
						buffer.buffer.putByte(-2064371787 * HashUtil.extraType.id, 771151504);
						buffer.buffer.putShortReversed(0, -613267721);
						int sizeStart = buffer.buffer.position * -1100769151;
						buffer.buffer.putInt(805, (byte)-30);
						buffer.buffer.putInt(1, (byte)96);
						if (NameHash.counter * 1847740643 == MODE_261) {
							buffer.buffer.putByte(999126357 * client.gameState == 9 ? 1 : 0, 1208907465);
						}

						// The key block holds the sessionId byte, a random short, the pool ordinal
						// byte, launchToken, six random ints, launchUid, the game id byte and a
						// random byte. encryptRsa with the Input exponent and key runs on it
						// before it is copied up to keyBuffer.position.
						ByteStream keyBuffer = LightingSampler.createKeyBuffer(1126123831);
						keyBuffer.putByte(sessionId * 1120526279, 1240280710);
						keyBuffer.putShortReversed((int)(Math.random() * 9.9999999E7D), -1303058391);
						keyBuffer.putByte(TypeKind.sharedPool.getOrdinalFor(807511254), 1989262915);
						keyBuffer.putInt(-585124271 * client.launchToken, (byte)69);

						// Each filler int is drawn from 0 to 99999998.
						for (int pad = 0; pad < 6; ++pad) {
							keyBuffer.putInt((int)(Math.random() * 9.9999999E7D), (byte)105);
						}

						keyBuffer.putLong(3561078338923062023L * client.launchUid);
						keyBuffer.putByte(client.game.id * -1880068777, 843413668);
						keyBuffer.putByte((int)(Math.random() * 9.9999999E7D), 710122949);
						keyBuffer.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 803319106);
						buffer.buffer.putBytes(keyBuffer.data, 0, keyBuffer.position * -1100769151, 837521825);
						buffer.buffer.patchShortLength(buffer.buffer.position * -1100769151 - sizeStart, 1966952809);
					} else {
						// Non-member logins send only the type byte here, with no length and no
						// payload.
						buffer.buffer.putByte(-2064371787 * HashUtil.textType.id, 1584348708);
					}

					// The packet is queued and flushed before the phase changes, so a failure in
					// the flush leaves the phase at STATE_11 for the retry handler.
					connection.enqueue(buffer, 690599);
					connection.flushQueue((byte)17);
					loginPhase = 985422178;
				}

				// The phase checks are separate ifs, not an else chain. A block that writes a
				// phase matching a later check lets that block run in the same call, and a block
				// short of bytes returns until the next call. Here a nonzero byte ends the login
				// with that byte as the code, and zero picks the member or non-member next phase.
				if (STATE_30 == loginPhase * 1745955007) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 420047017)) {
						return;
					}

					// outbox.position is set to 0 after the read so that readUnsignedByte takes
					// data[0].
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -1998422274);
					connection.outbox.position = 0;
					int status = connection.outbox.readUnsignedByte((byte) -1);
					if (status != 0) {
						loginPhase = -1741538824;
						Blob.doNothing(status, (byte)74);
						PlaySoundTask.setScrollOffset(status, (byte)13);
						connection.closeIfOpen(1879951983);
						MinimapDrawer.updateLoginState((byte)-42);
						return;
					}

					connection.outbox.position = 0;
					if (members) {
						loginPhase = 1797311826;
					} else {
						loginPhase = -787109909;
					}
				}

				if (STATE_46 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 1512878011)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, 368547122);
					connection.outbox.position = 0;
					// The 2-byte length is parked in outbox.position, stored times -1923831935,
					// and STATE_53 reads it back times -1100769151 as the byte count to wait for.
					// Example: bytes 0x00 0x20 make STATE_53 wait for 32 bytes.
					connection.outbox.position = connection.outbox.readUnsignedShort(-1889040551) * -1923831935;
					loginPhase = 1884078091;
				}

				// Waits until the whole block of that length has arrived. The block is deciphered
				// with xteaKeys, and the string read from it goes to ClientHelper.openBrowser.
				if (loginPhase * 1745955007 == STATE_53) {
					if (!connection.getWriter((byte)1).hasAvailable(-1100769151 * connection.outbox.position, 2046145795)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, -1100769151 * connection.outbox.position, -451127581);
					connection.outbox.encipherXtea(xteaKeys, (byte) -2);
					connection.outbox.position = 0;
					String msg = connection.outbox.readCString(19);
					connection.outbox.position = 0;
					ClientHelper.openBrowser(msg, true, PacketCode.SHOW.codeString((byte)95), client.messageTarget, -624451020);
					loginPhase = -409051586;
				}

				// Only a byte equal to 1 advances. Any other value leaves the phase unchanged, so
				// the next call reads and tests another byte.
				if (STATE_66 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, -248644264)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, 455679445);
					if (1 == (connection.outbox.data[0] & 255)) {
						loginPhase = -1512233292;
					}
				}

				// Waits for 16 bytes, deciphers them with xteaKeys and reads two big-endian longs
				// into sessionToken and secondaryToken. It then writes the same phase value the
				// non-member path of STATE_30 writes, so both paths join there.
				if (STATE_76 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(16, 992800500)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 16, -841807301);
					connection.outbox.position = -716539888;
					connection.outbox.encipherXtea(xteaKeys, (byte) -2);
					connection.outbox.position = 0;
					sessionToken = connection.outbox.readLongBE(-1481658119) * -7948714769396270699L;
					secondaryToken = connection.outbox.readLongBE(-1481658119) * 1410556144213177389L;
					loginPhase = -787109909;
				}

				// Builds the main login packet. After the type byte and the length placeholder,
				// sizeStart and encryptStart both mark the payload start. For non-members
				// encryptStart moves past the fixed ints and identity block, which stay
				// unenciphered; for members the whole payload after the length is enciphered with
				// xteaKeys.
				if (loginPhase * 1745955007 == STATE_85) {
					connection.outbox.position = 0;
					connection.resetCounters(588851385);
					OutgoingPacket packet = ModelCache2.createBuffer((byte) 121);
					BitStream payload = packet.buffer;
					if (MODE_261 == 1847740643 * NameHash.counter) {
						HashUtil hashType;
						if (members) {
							hashType = HashUtil.jewelType;
						} else {
							hashType = HashUtil.gameType;
						}

						// MODE_261 uses jewelType for members and gameType otherwise.
						payload.putByte(hashType.id * -2064371787, 332349944);
						payload.putShortReversed(0, -381081804);
						int sizeStart = payload.position * -1100769151;
						int encryptStart = payload.position * -1100769151;
						if (!members) {
							payload.putInt(805, (byte) 24);
							payload.putInt(1, (byte) -11);
							// 1 when client.gameState is 9, otherwise 0.
							payload.putByte(client.gameState * 999126357 == 9 ? 1 : 0, 1161035176);
							int markPosition = payload.position * -1100769151;
							ByteStream identity = CacheHandler.buildHandshakePacket((short) -21138);
							payload.putBytes(identity.data, 0, -1100769151 * identity.position, -363703560);
							encryptStart = payload.position * -1100769151;
							// A flag byte of 1 when the token reads back as -1, followed by
							// username as a string; otherwise 0 followed by the token as an 8-byte
							// long. Example: a token of 12345 sends 0 and then 12345.
							payload.putByte(2477959605532527037L * sessionToken == -1L ? 1 : 0, 250732351);
							if (sessionToken * 2477959605532527037L == -1L) {
								payload.putString(username, 1891991807);
							} else {
								payload.putLong(2477959605532527037L * sessionToken);
							}
						}

						// From here the MODE_261 body is written for members and non-members
						// alike. Its order is fixed, and it is the packet layout.
						payload.putByte(ColorBlender.deviceTier((byte)113), 397934447);
						payload.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, -540857901);
						payload.putShortReversed(RecordDefinition.counter * -1486327045, -153886637);
						payload.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) -1025), 465826404);
						StreamLoader.writeHeader(payload, -734014454);
						payload.putString(client.launchString, 793941094);
						payload.putInt(-585124271 * client.launchToken, (byte)30);
						// The session settings go out as a one-byte length followed by that many
						// bytes of sessionData.data.
						ByteStream sessionData = InterfaceHandler.sessionState.encode((byte)109);
						payload.putByte(sessionData.position * -1100769151, 2086790435);
						payload.putBytes(sessionData.data, 0, sessionData.position * -1100769151, -1377138635);
						// Set only in the MODE_261 branch; the other mode's packet leaves this
						// field as it was.
						client.clientInfoSent = true;
						// The time block is written in full, data.length bytes rather than up to
						// its position, so its size comes from dataSize alone.
						ByteStream timeData = new ByteStream(TimeSource.timer.dataSize(-96292206));
						TimeSource.timer.fill(timeData, 1405340053);
						payload.putBytes(timeData.data, 0, timeData.data.length, 867006793);
						payload.putInt(client.idleCycles * -1339912515, (byte)20);
						payload.putInt(1138096825 * client.launchValue, (byte)70);
						payload.putInt(-2147314035 * client.launchMask, (byte)-30);
						payload.putString(ParticleConfig.debugName, 1434619970);
						// Presence byte for optionalTag: 0 and nothing more when it is null,
						// otherwise 1 followed by the string.
						payload.putByte(client.optionalTag == null ? 0 : 1, 1192629596);
						if (null != client.optionalTag) {
							payload.putString(client.optionalTag, -680129870);
						}

						// One byte each for jagtheora support, web launch and safe mode, with 1
						// meaning true.
						payload.putByte(ReflectionLoader.sharedContext.isSupported("jagtheora", (byte)79) ? 1 : 0, 1389535431);
						payload.putByte(client.launchedFromWeb ? 1 : 0, 1715881287);
						payload.putByte(client.safeMode ? 1 : 0, 1996073630);
						payload.putByte(client.colourDepth * 827306851, 359021096);
						payload.putInt(client.buildValue * -2096445069, (byte)17);
						payload.putString(client.settingsString, 2120063951);
						// 0 when the world stored from the last login reply has the same id as
						// ActiveSession.defaultText. 1 when the ids differ or no world is stored yet.
						payload.putByte(ActionSender.archiveC != null && 1478639053 * ActionSender.archiveC.id == ActiveSession.defaultText.id * 1478639053 ? 0 : 1, 1509936861);
						// The ids of ActionSender.tempEntry and ActionSender.archiveB follow as
						// shorts.
						payload.putShortReversed(ActionSender.tempEntry.id * 1478639053, -754060020);
						payload.putShortReversed(1478639053 * ActionSender.archiveB.id, 518709170);
						EntityDefinition.writeConfigs(payload, (byte)79);
						// Enciphering covers encryptStart up to the current end and runs before
						// the length is patched. The length short lies before encryptStart, so it
						// stays plain.
						payload.encipherXteaRange(xteaKeys, encryptStart, payload.position * -1100769151, -1391391923);
						payload.patchShortLength(-1100769151 * payload.position - sizeStart, 2025859088);
					} else {
						// The other mode's packet uses objectType for non-members and a shorter
						// body. It starts with the game id and pool ordinal, puts launchToken
						// after debugName and colourDepth last, and has no optional tag and no
						// jagtheora, web or safe-mode bytes.
						HashUtil hashType;
						if (members) {
							hashType = HashUtil.jewelType;
						} else {
							hashType = HashUtil.objectType;
						}

						payload.putByte(-2064371787 * hashType.id, 1493700425);
						payload.putShortReversed(0, -1819701553);
						int sizeStart = -1100769151 * payload.position;
						int encryptStart = payload.position * -1100769151;
						if (!members) {
							payload.putInt(805, (byte)-46);
							payload.putInt(1, (byte)16);
							ByteStream identity = CacheHandler.buildHandshakePacket((short) -4389);
							payload.putBytes(identity.data, 0, -1100769151 * identity.position, 1508366333);
							encryptStart = -1100769151 * payload.position;
							payload.putByte(sessionToken * 2477959605532527037L == -1L ? 1 : 0, 1701607870);
							if (2477959605532527037L * sessionToken == -1L) {
								payload.putString(username, 2086945028);
							} else {
								payload.putLong(2477959605532527037L * sessionToken);
							}
						}

						payload.putByte(client.game.id * -1880068777, 1173870237);
						payload.putByte(TypeKind.sharedPool.getOrdinalFor(-398911438), 1960029501);
						payload.putByte(ColorBlender.deviceTier((byte)118), 1846034790);
						payload.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, -1010061259);
						payload.putShortReversed(RecordDefinition.counter * -1486327045, -1194063815);
						payload.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) -18547), 1834869974);
						StreamLoader.writeHeader(payload, -734014454);
						payload.putString(client.launchString, -962332288);
						ByteStream sessionData = InterfaceHandler.sessionState.encode((byte) 109);
						payload.putByte(-1100769151 * sessionData.position, 1770914340);
						payload.putBytes(sessionData.data, 0, -1100769151 * sessionData.position, 2000496779);
						ByteStream timeData = new ByteStream(TimeSource.timer.dataSize(-96292206));
						TimeSource.timer.fill(timeData, -1311875713);
						payload.putBytes(timeData.data, 0, timeData.data.length, 710122791);
						payload.putInt(client.idleCycles * -1339912515, (byte) 85);
						payload.putString(ParticleConfig.debugName, 1090907447);
						payload.putInt(-585124271 * client.launchToken, (byte)0);
						payload.putInt(-2096445069 * client.buildValue, (byte)-13);
						payload.putString(client.settingsString, -2069309129);
						payload.putByte(client.colourDepth * 827306851, 1592117168);
						EntityDefinition.writeConfigs(payload, (byte)15);
						payload.encipherXteaRange(xteaKeys, encryptStart, payload.position * -1100769151, -1042821453);
						payload.patchShortLength(payload.position * -1100769151 - sizeStart, 1826946360);
					}

					// After sending, output's IsaacRandom is seeded with the keys as they are.
					// Each key then gains 50, sink is seeded with the raised keys, and outbox
					// reads through sink. Example: keys 10, 20, 30, 40 seed output, and 60, 70,
					// 80, 90 seed sink. xteaKeys is then null until it is filled again.
					connection.enqueue(packet, 241375327);
					connection.flushQueue((byte)35);
					connection.output = new IsaacRandom(xteaKeys);

					for (int keyIndex = 0; keyIndex < 4; ++keyIndex) {
						xteaKeys[keyIndex] += 50;
					}

					connection.sink = new IsaacRandom(xteaKeys);
					new IsaacRandom(xteaKeys);
					connection.outbox.setSource(connection.sink, (byte) -79);
					xteaKeys = null;
					loginPhase = -1338700762;
				}

				// Reads the login status byte and branches on it. outbox.position is reset right
				// after the read, so the next phase starts at zero.
				if (STATE_90 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 1987148080)) {
						return;
					}
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, 354461593);
					int status = connection.outbox.readUnsignedByte((byte) -1);
					connection.outbox.position = 0;
					// 21 and 52 move on without returning, and 52 also saves the code in
					// LoginReply.code. 1 is reported and returns with the socket still open.
					if (status == 21) {
						loginPhase = -353278584;
					} else if (1 == status) {
						loginPhase = 1301493975;
						PlaySoundTask.setScrollOffset(status, (byte) 14);
						return;
					} else if (52 == status) {
						LoginReply.code = status * 1834761861;
						loginPhase = -328498845;
					} else if (status == 2) {
						// With awaitingConfirm set, the first status 2 becomes a restart and the
						// flag is cleared, so the next status 2 goes on.
						if (awaitingConfirm) {
							awaitingConfirm = false;
							loginPhase = 1363480501;
							return;
						}

						// In MODE_261, status 2 starts UI loading and writes the phase that
						// STATE_260 writes when there is no confirm. The other mode writes the
						// phase that STATE_137 writes on reply 2.
						if (NameHash.counter * 1847740643 == MODE_261) {
							UiManager.instance.beginLoad((byte) 2);
							loginPhase = -1722972609;
						} else {
							loginPhase = 1735325300;
						}
					} else if (status == 15) {
						// Status 15 sets packetSize before the next phase reads the packet.
						connection.packetSize = -804703986;
						loginPhase = 1964630832;
					} else {
						// Status 23 restarts without cycling the endpoint while fewer than three
						// restarts have been made. At three it falls through to the general
						// failure below.
						if (23 == status && retryCount * -472316921 < 3) {
							retryTicks = 0;
							retryCount += 2076125623;
							loginPhase = 1363480501;
							connection.closeIfOpen(2143119569);
							return;
						}

						// Status 42 is reported and moves to its own phase with the socket open.
						if (status == 42) {
							loginPhase = 861449126;
							PlaySoundTask.setScrollOffset(status, (byte)82);
							return;
						}

						// In MODE_189, status 49 outside gameState 10 returns with the phase
						// unchanged, so each call reads another status byte. It is reported unless
						// subState is 52.
						if (NameHash.counter * 1847740643 == MODE_189 && status == 49 && 10 != 999126357 * client.gameState) {
							if (subState * 1113049489 != 52) {
								PlaySoundTask.setScrollOffset(status, (byte)65);
							}

							return;
						}

						// A non-member reconnect with a session id that gets status 35 retries
						// once as members. Since members is now true, the same status cannot
						// repeat this retry, and retryCount is not raised.
						if (reconnecting && !members && 1120526279 * sessionId != -1 && 35 == status) {
							members = true;
							retryTicks = 0;
							loginPhase = 1363480501;
							connection.closeIfOpen(63466642);
							return;
						}

						// Any other status except 53 ends the login with that code; 53 moves to
						// its own phase.
						if (STATE_53 != status) {
							loginPhase = -1741538824;
							PlaySoundTask.setScrollOffset(status, (byte)24);
							connection.closeIfOpen(-1385766115);
							MinimapDrawer.updateLoginState((byte)-39);
							return;
						}

						loginPhase = -706557168;
					}
				}

				// Stores the byte in replyStatus and ends the login with code 21.
				if (loginPhase * 1745955007 == STATE_120) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 140986102)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, 277324191);
					replyStatus = -1834075702 * (connection.outbox.data[0] & 255);
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(21, (byte)125);
					connection.closeIfOpen(-100301690);
					MinimapDrawer.updateLoginState((byte)-28);
					return;
				}

				// Combines the two bytes big-endian, so 0x01 and 0x2C give 300. It then returns to
				// the phase value STATE_85 writes after sending the login packet.
				if (STATE_218 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 1638046355)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -1658577443);
					worldId = (((connection.outbox.data[0] & 255) << 8) + (connection.outbox.data[1] & 255)) * 541107449;
					loginPhase = -1338700762;
					return;
				}

				// Reads a 4-byte int into accountId and ends the login with code 53.
				if (loginPhase * 1745955007 == STATE_240) {
					if (!connection.getWriter((byte)1).hasAvailable(4, 1712245308)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 4, -1021615792);
					accountId = connection.outbox.readInt((byte)113) * 335198389;
					connection.outbox.position = 0;
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(53, (byte)36);
					connection.closeIfOpen(-290589409);
					MinimapDrawer.updateLoginState((byte)-97);
					return;
				}

				// The extra bytes depend on LoginReply.code. Code 29 reads one flag byte. Code 45
				// reads three: the flag, then serverBuild big-endian, so 0x02 0x10 gives 528. Any
				// other code throws IllegalStateException, which the IOException handler does not
				// catch. Both handled codes end the login with that code.
				if (STATE_192 == loginPhase * 1745955007) {
					if (LoginReply.code * -560985523 == 29) {
						if (!connection.getWriter((byte)1).hasAvailable(1, -169920422)) {
							return;
						}

						connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -681972103);
						loginFlags = -1634547309 * (connection.outbox.data[0] & 255);
					} else {
						if (45 != -560985523 * LoginReply.code) {
							throw new IllegalStateException();
						}

						if (!connection.getWriter((byte)1).hasAvailable(3, 928142370)) {
							return;
						}

						connection.getWriter((byte)1).read(connection.outbox.data, 0, 3, 679861168);
						loginFlags = (connection.outbox.data[0] & 255) * -1634547309;
						serverBuild = ((connection.outbox.data[2] & 255) + ((connection.outbox.data[1] & 255) << 8)) * -649125081;
					}

					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(LoginReply.code * -560985523, (byte)102);
					connection.closeIfOpen(943384864);
					MinimapDrawer.updateLoginState((byte)-97);
					return;
				}

				// Stores the message length and returns, so the message itself is read on a later
				// call.
				if (STATE_221 == loginPhase * 1745955007) {
					if (!connection.getWriter((byte)1).hasAvailable(2, -285810541)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -2097455835);
					connection.outbox.position = 0;
					ReplyLengths.messageLength = connection.outbox.readUnsignedShort(-1889040551) * -246141243;
					connection.outbox.position = 0;
					loginPhase = 1034981656;
					return;
				}

				// Waits for messageLength bytes and copies them into an array one byte longer. The
				// extra byte stays zero, as new Java arrays start zeroed, giving readCString a
				// terminator after the text, which goes to Timer.openJsUrl. In MODE_189 outside
				// gameState 10 the socket stays open and the phase returns to the post-send value;
				// otherwise the login ends.
				if (1745955007 * loginPhase == STATE_232) {
					if (!connection.getWriter((byte)1).hasAvailable(57483277 * ReplyLengths.messageLength, 788317112)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, ReplyLengths.messageLength * 57483277, -465598726);
					connection.outbox.position = 0;
					byte[] messageBytes = new byte[1 + 57483277 * ReplyLengths.messageLength];
					connection.outbox.readBytes(messageBytes, 0, ReplyLengths.messageLength * 57483277, (byte)89);
					connection.outbox.position = 0;
					Timer.openJsUrl(new ByteStream(messageBytes).readCString(840934856), true, client.messageTarget, -1913166002);
					PlaySoundTask.setScrollOffset(-560985523 * LoginReply.code, (byte)33);
					if (MODE_189 == 1847740643 * NameHash.counter && client.gameState * 999126357 != 10) {
						loginPhase = -1338700762;
						return;
					}

					loginPhase = -1741538824;
					connection.closeIfOpen(1265940731);
					MinimapDrawer.updateLoginState((byte)-109);
					return;
				}

				// Reads the 2-byte size that bounds the config read in STATE_260.
				if (1745955007 * loginPhase == STATE_257) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 1906757483)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -1132302889);
					connection.outbox.position = 0;
					connection.packetSize = connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
					loginPhase = 1382046716;
				}

				// The first byte is a confirm flag (1 means confirm). Config entries follow until
				// packetSize bytes have been consumed.
				if (loginPhase * 1745955007 == STATE_260) {
					if (!connection.getWriter((byte)1).canRead(-1083223351 * connection.packetSize, -237914976)) {
						return;
					}

					connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -2023569069);
					connection.outbox.position = 0;
					int confirm = connection.outbox.readUnsignedByte((byte) -1) == 1 ? 1 : 0;

					// Each entry is a 2-byte var id followed by a value whose kind comes from the
					// slot info for that id, and the value is stored in UiManager.instance.table
					// under entry.key. The loop stops once position reaches packetSize.
					while (-1100769151 * connection.outbox.position < -1083223351 * connection.packetSize) {
						int varId = connection.outbox.readUnsignedShort(-1889040551);
						PendingEntry entry = VarTable.readValue(connection.outbox, varId, RegionLocator.sharedHandler.getSlotInfo(varId, 1609091853).target.getKind(378824729));
						UiManager.instance.table.setObject(entry.key * -1992123221, entry.value, 788210505);
					}

					// When confirmed, a one-byte attackType packet is sent before the phase
					// advances. Without confirmation nothing is sent.
					if (confirm != 0) {
						OutgoingPacket reply = ModelCache2.createBuffer((byte) 16);
						reply.buffer.putByte(-2064371787 * HashUtil.attackType.id, 670866745);
						connection.enqueue(reply, 1657519339);
						connection.flushQueue((byte)7);
						loginPhase = -1369694025;
					} else {
						loginPhase = -1722972609;
					}
				}

				// Reply 2 writes the phase that status 2 leads to in the other mode. Codes 29 and
				// 45, the ones STATE_192 reads extra bytes for, are saved and the call returns.
				// Any other reply ends the login.
				if (STATE_137 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, -363164328)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -2075767627);
					int reply = connection.outbox.data[0] & 255;
					if (reply != 2) {
						if (reply != 29 && reply != 45) {
							loginPhase = -1741538824;
							PlaySoundTask.setScrollOffset(reply, (byte)83);
							connection.closeIfOpen(1265985783);
							MinimapDrawer.updateLoginState((byte)-75);
							return;
						}

						LoginReply.code = 1834761861 * reply;
						loginPhase = 1152741184;
						return;
					}

					loginPhase = 1735325300;
				}

				// A single byte gives the length of the block STATE_153 reads, so that block is at
				// most 255 bytes.
				if (STATE_140 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 316485149)) {
						return;
					}
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -1257987895);
					ModeChecks.instanceCount = (connection.outbox.data[0] & 255) * -864791109;
					loginPhase = -557804377;
				}

				if (STATE_153 == 1745955007 * loginPhase) {
					BitStream reply = connection.outbox;
					// MODE_261 layout: staff and sub levels, five flag bytes around a 2-byte local
					// index, a signed 3-byte pool count, the filter flag and a text. filterEnabled
					// is then passed to four consumers.
					if (MODE_261 == 1847740643 * NameHash.counter) {
						if (!connection.getWriter((byte)1).canRead(975841139 * ModeChecks.instanceCount, 925364835)) {
							return;
						}

						connection.getWriter((byte)1).readIntoBuffer(reply.data, 0, ModeChecks.instanceCount * 975841139, 856589048);
						reply.position = 0;
						client.staffLevel = reply.readUnsignedByte((byte) -1) * 858669277;
						client.replySubLevel = reply.readUnsignedByte((byte) -1) * -1357348445;
						client.replyRestricted = reply.readUnsignedByte((byte) -1) == 1;
						client.replyChatFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.replyConsent = reply.readUnsignedByte((byte) -1) == 1;
						client.replyExtraFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.localIndex = reply.readUnsignedShort(-1889040551) * -624621425;
						client.replyZapFlag = reply.readUnsignedByte((byte) -1) == 1;
						TypeKind.poolCount = reply.readSignedMedium(1048145501) * -302104107;
						client.filterEnabled = reply.readUnsignedByte((byte) -1) == 1;
						NodeCursor2.sharedText = reply.readCString(840934856);
						client.gameView.getOptions((byte)5).setEnabled(client.filterEnabled, (byte)25);
						ShapeType.sharedCodec.getHandler((short)31920).getOptions((byte)-12).setEnabled(client.filterEnabled, (byte)25);
						CollisionCache.objectLoader.setMembers(client.filterEnabled, 155398485);
						ClientHooksAlt.sharedCache.setMemberFlag(client.filterEnabled, -1129287107);
					} else {
						if (!connection.getWriter((byte)1).canRead(975841139 * ModeChecks.instanceCount, -255008801)) {
							return;
						}

						connection.getWriter((byte)1).readIntoBuffer(reply.data, 0, ModeChecks.instanceCount * 975841139, 374235427);
						reply.position = 0;
						client.staffLevel = reply.readUnsignedByte((byte) -1) * 858669277;
						client.replySubLevel = reply.readUnsignedByte((byte) -1) * -1357348445;
						client.replyRestricted = reply.readUnsignedByte((byte) -1) == 1;
						TypeKind.poolCount = reply.readSignedMedium(-393798820) * -302104107;
						// ClientState.localPlayer is dereferenced here and below. The
						// resetGameState methods set it to null, so it must be non-null again by
						// this phase.
						ClientState.localPlayer.rights = (byte)reply.readUnsignedByte((byte) -1);
						client.replyChatFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.replyConsent = reply.readUnsignedByte((byte) -1) == 1;
						PathWalker.serverTime = reply.readLongBE(-1481658119) * -5454606976937387869L;
						// lastTickTime is the decoded serverTime minus TimeUtil.nowAdjustedChecked
						// minus an unsigned value from the reply. Example: 5000 - 4800 - 50 gives
						// 150.
						MinimapDrawer.lastTickTime = (PathWalker.serverTime * 3021602659297909515L - TimeUtil.nowAdjustedChecked(37473307) - reply.readUnsignedLongInt(1408596506)) * 6284032907342883449L;
						// Bit 0 sets replyZapFlag and bit 1 sets World.isMember. Flags 3 set both,
						// and 2 sets only the second.
						int flags = reply.readUnsignedByte((byte) -1);
						client.replyZapFlag = (flags & 1) != 0;
						World.isMember = (flags & 2) != 0;
						NodeList.replyInt = reply.readInt((byte)29) * -1302923823;
						ClientTask.tickCount = reply.readInt((byte)60) * 568609393;
						NodeList.replyShort = reply.readUnsignedShort(-1889040551) * 109978941;
						SizedTile.instanceCounter = reply.readUnsignedShort(-1889040551) * -1202754673;
						Session.instances = reply.readUnsignedShort(-1889040551) * -981311625;
						// The 4-byte address goes to a HostLookup run on a new thread, so the
						// login goes on without waiting for the lookup.
						ServerAddress.ip = reply.readInt((byte)90) * 1244292341;
						ResourceStore.defaultRegistry = new HostLookup(ServerAddress.ip * 827860829);
						new Thread(ResourceStore.defaultRegistry).start();
						DateFormatter.timeOffset = reply.readUnsignedByte((byte) -1) * -1234752719;
						ChecksumKey.okCode = reply.readUnsignedShort(-1889040551) * 757592141;
						NodeRing.replyShort = reply.readUnsignedShort(-1889040551) * -275450585;
						AccountType.verbose = reply.readUnsignedByte((byte) -1) == 1;
						ActorEntity account = ClientState.localPlayer;
						// Both names refer to ClientState.localPlayer, so the one name read is stored
						// as both primaryName and displayName.
						ActorEntity accountAlias = ClientState.localPlayer;
						String name = reply.readCString(100);
						Applet2.playerName = name;
						accountAlias.baseName = name;
						account.primaryName = name;
						SceneLocEffect.cursorIndex = reply.readUnsignedByte((byte) -1) * 1165057625;
						ObjectLookup.value = reply.readInt((byte)86) * -1425620423;
						// A new SessionInfo replaces archiveC on each login in this mode. The
						// MODE_261 login packet later compares its id with
						// ActiveSession.defaultText.
						ActionSender.archiveC = new SessionInfo();
						ActionSender.archiveC.id = reply.readUnsignedShort(-1889040551) * -528156923;
						// An id of 65535 is replaced with a fixed stored value.
						if (1478639053 * ActionSender.archiveC.id == 65535) {
							ActionSender.archiveC.id = 528156923;
						}

						ActionSender.archiveC.host = reply.readCString(52);
						// Both ports are derived from the world id, except when the build state is
						// LIVE.
						if (VersionFlags.config != BuildConfig2.LIVE) {
							ActionSender.archiveC.altPort = 970107072 + -1632204425 * ActionSender.archiveC.id;
							ActionSender.archiveC.port = -1196785168 + -1965096729 * ActionSender.archiveC.id;
						}

						// stopMusic runs when the config is not NONE, the config is not DOTTED or
						// staffLevel is under 2, and defaultText has the same endpoint as
						// archiveD.
						if (VersionFlags.config != BuildConfig2.NONE && (BuildConfig2.DOTTED != VersionFlags.config || 191010677 * client.staffLevel < 2) && ActiveSession.defaultText.sameEndpoint(ActionSender.archiveD, (byte)25)) {
							SpriteAnimator.stopMusic(-1648101705);
						}
					}

					// "zap" is requested when restricted without consent or when the zap flag is
					// set; otherwise "unzap". If the zap call throws in applet mode, the applet
					// instead shows blank.ws from its code base in frame "tbi". Errors there and
					// in unzap are ignored.
					if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
						try {
							JsBridge.callJs(AppletBrowser.applet, "zap", -1971901334);
						} catch (Throwable error) {
							if (client.appletMode) {
								try {
									AppletBrowser.applet.getAppletContext().showDocument(new URL(AppletBrowser.applet.getCodeBase(), "blank.ws"), "tbi");
								} catch (Exception ignored) {
								}
							}
						}
					} else {
						try {
							JsBridge.callJs(AppletBrowser.applet, "unzap", -2054676386);
						} catch (Throwable ignored) {}
					}

					// LIVE builds flush PacketCode.UPDATE here.
					if (VersionFlags.config == BuildConfig2.LIVE) {
						PacketCode.UPDATE.flushSilently(1819336986);
					}

					// The non-MODE_261 login completes here: the phase is reset, code 2 is
					// reported, the client moves to state 5 and packetType is cleared. MODE_261
					// goes on to read one more packet.
					if (MODE_261 != NameHash.counter * 1847740643) {
						loginPhase = -1741538824;
						PlaySoundTask.setScrollOffset(2, (byte)113);
						ModeKind.reset(469126487);
						PixelBlend.updateClientState(5, 1368693134);
						connection.packetType = null;
						return;
					}

					loginPhase = 340851536;
				}

				// Reads 3 header bytes into data[0..2]; the next block may add a fourth.
				if (1745955007 * loginPhase == STATE_176) {
					if (!connection.getWriter((byte)1).hasAvailable(3, 1220346103)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 3, -588283822);
					loginPhase = -762330170;
				}

				// When hasNextByte reports true for the header, a fourth byte is read into index
				// 3. Then readVarIntSized indexes the array from buildTypeArray to pick
				// packetType, and a 2-byte packetSize follows.
				if (loginPhase * 1745955007 == STATE_186) {
					BitStream reply = connection.outbox;
					reply.position = 0;
					if (reply.hasNextByte((short) -4847)) {
						if (!connection.getWriter((byte)1).hasAvailable(1, 1974437520)) {
							return;
						}

						connection.getWriter((byte)1).read(reply.data, 3, 1, 930263575);
					}

					connection.packetType = PacketReader.buildTypeArray(-2014950490)[reply.readVarIntSized(-447182423)];
					connection.packetSize = reply.readUnsignedShort(-1889040551) * -1745131655;
					loginPhase = -1660986083;
				}

				// Finishes MODE_261. The phase is reset and code 2 reported before parsing.
				// WorldSync.initLocalPlayer consumes the start of the packet, and the rest is
				// copied to a new BitStream posted to gameView. Example: packetSize 120 with 40
				// bytes consumed posts 80. Position must then equal packetSize, or a
				// RuntimeException naming both values is thrown.
				if (STATE_163 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).canRead(-1083223351 * connection.packetSize, 1087601177)) {
						return;
					}

					connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -1711506632);
					connection.outbox.position = 0;
					int expected = -1083223351 * connection.packetSize;
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(2, (byte)89);
					LongValue.resetClientState(720991272);
					WorldSync.initLocalPlayer(connection.outbox);
					int remaining = expected - -1100769151 * connection.outbox.position;
					BitStream payload = new BitStream(remaining);
					System.arraycopy(connection.outbox.data, connection.outbox.position * -1100769151, payload.data, 0, remaining);
					connection.outbox.position += -1923831935 * remaining;
					if (connection.packetType == PacketTypes.specialType) {
						client.gameView.post(new ReflectionLoader(OpFlags.COLOR_ONLY, payload), 1293718362);
					} else {
						client.gameView.post(new ReflectionLoader(OpFlags.NONE, payload), 307530796);
					}

					if (connection.outbox.position * -1100769151 != expected) {
						throw new RuntimeException(-1100769151 * connection.outbox.position + " " + expected);
					}

					connection.packetType = null;
					return;
				}

				// A phase not handled above ends the call here unless it is STATE_208.
				if (STATE_208 != loginPhase * 1745955007) {
					return;
				}

				// A decoded packetSize of -2 means the size arrives as a 2-byte prefix, read
				// before the body. Once replaced, later calls skip this step.
				if (-2 == -1083223351 * connection.packetSize) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 504515727)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -1557733014);
					connection.outbox.position = 0;
					connection.packetSize = connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
				}

				if (!connection.getWriter((byte)1).canRead(connection.packetSize * -1083223351, 129823921)) {
					return;
				}

				// Here the whole body goes to WorldSync.initLocalPlayer and must be consumed
				// exactly; code 15 is reported instead of 2.
				connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -790453828);
				connection.outbox.position = 0;
				int expected = -1083223351 * connection.packetSize;
				loginPhase = -1741538824;
				PlaySoundTask.setScrollOffset(15, (byte)104);
				PacketCode.resetClientState(620483484);
				WorldSync.initLocalPlayer(connection.outbox);
				if (-1100769151 * connection.outbox.position != expected) {
					throw new RuntimeException(-1100769151 * connection.outbox.position + " " + expected);
				}

				connection.packetType = null;
				return;
			} catch (IOException ex) {
				connection.closeIfOpen(977119483);
				if (retryCount * -472316921 < 3) {
					if (NameHash.counter * 1847740643 == MODE_261) {
						ActiveSession.defaultText.cycleModeNoCheck((byte)-1);
					} else {
						ActionSender.tempEntry.cycleModeNoCheck((byte)73);
					}

					retryTicks = 0;
					retryCount += 2076125623;
					loginPhase = 1363480501;
					return;
				}

				loginPhase = -1741538824;
				PlaySoundTask.setScrollOffset(-4, (byte)49);
				MinimapDrawer.updateLoginState((byte)-3);
				return;
			}
		}
	}

	/**
	 * Acts only while ModeChecks.isEnvironmentReady is true. A different id resets sessionToken to
	 * its initializer value, and the same id keeps it. The id is then stored scaled and the client
	 * moves to state 19. setSessionIdB and setSessionIdC have the same body.
	 */
	public static void setSessionId(int id) {
		if (ModeChecks.isEnvironmentReady(-549489344)) {
			if (id != 1120526279 * sessionId) {
				sessionToken = 7948714769396270699L;
			}

			sessionId = id * 1098658295;
			PixelBlend.updateClientState(19, 1536273420);
		}
	}

	static boolean startLoginAlt(String user, String pass) {
		NameHash.counter = 1024582111;
		connection = client.mainConnection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	static boolean startLoginWorld(String user, String pass) {
		NameHash.counter = 1024582111;
		connection = client.mainConnection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	/**
	 * Works like setSessionId but also closes the main connection and moves the client to state 16
	 * instead of 19.
	 */
	public static void switchSessionId(int id) {
		if (ModeChecks.isEnvironmentReady(1261311934)) {
			if (1120526279 * sessionId != id) {
				sessionToken = 7948714769396270699L;
			}

			sessionId = id * 1098658295;
			client.mainConnection.closeIfOpen(-684873954);
			PixelBlend.updateClientState(16, 972325430);
		}
	}

	/**
	 * Acts only in gameState 5. It moves to 6 when no login is under way and no session is active,
	 * as ArchiveIndex2.validateVersion does.
	 */
	public static void checkClientStatus() {
		if (5 == 999126357 * client.gameState) {
			if (!isLoggedOut() && !SoundId.hasActiveSession((byte) 105)) {
				PixelBlend.updateClientState(6, 1692815779);
			}
		}
	}

	/**
	 * Same checks as checkClientStatus, with a different byte passed to SoundId.hasActiveSession.
	 */
	public static void checkClientStatusB() {
		if (5 == 999126357 * client.gameState) {
			if (!isLoggedOut() && !SoundId.hasActiveSession((byte) 84)) {
				PixelBlend.updateClientState(6, 626193698);
			}
		}
	}

	public static void checkClientStatusC() {
		if (5 == 999126357 * client.gameState) {
			if (!isLoggedOut() && !SoundId.hasActiveSession((byte) 1)) {
				PixelBlend.updateClientState(6, 1009584124);
			}
		}
	}

	/**
	 * clearCredentials, resetCredentials and wipeCredentials each set both fields to empty
	 * strings. beginLoginPrivileged then refuses a non-reconnect login until new credentials are
	 * stored.
	 */
	static void clearCredentials() {
		password = "";
		username = "";
	}

	static void resetCredentials() {
		password = "";
		username = "";
	}

	static void wipeCredentials() {
		password = "";
		username = "";
	}

	/**
	 * Stores -1448412425 in NameHash.counter and binds client.connection, then passes non-member,
	 * non-reconnect settings with token -1. startLoginGuest and startLoginSecure have the same
	 * body.
	 */
	static boolean startLoginTrial(String user, String pass) {
		NameHash.counter = -1448412425;
		connection = client.connection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	/**
	 * Clears the connection's position, packet history and idle count, the friend and ignore
	 * counts and several pools. Unlike resetGameStateE it leaves packetType and packetSize. After
	 * the slot rebuild it drains the load queue, loads animations and opens the interface window
	 * on connection.
	 */
	static void resetGameStateA() {
		connection.resetCounters(588851385);
		connection.outbox.position = 0;
		connection.secondLastType = null;
		connection.lastType = null;
		connection.thirdLastType = null;
		connection.idleCycles = 0;
		client.inboundCount = 0;
		NameHasher.clearCaches(-575617344);
		client.slotState = 0;
		client.friendCount = 0;
		client.ignoreCount = 0;
		client.pendingUpdate = null;
		BitFlag.serialCounter = 0;
		SessionInfo.pendingBuffers = null;
		ValueNode.pool = null;
		UrlResource.cacheHolder = null;
		AbstractRenderer3.reset(-1494913675);

		// Gives each ResourceDownloader slot a new RangeTracker over mainResource entry i, with
		// maximum and minimum both 0.
		for (int i = 0; i < ResourceDownloader.defaultLoader.slots.length; ++i) {
			RangeTracker tracker = new RangeTracker(ModelCache2.mainResource.getEntry(i, -188000740), false);
			tracker.setMaximum(0, -62585033);
			tracker.setMinimum(0, -596792892);
			ResourceDownloader.defaultLoader.slots[i] = tracker;
		}

		ResourceDownloader.defaultLoader.loadQueue.drainLoader((byte)77);
		RenderPipeline.loadAnimations(-1806414432);
		MinimapDrawer.openInterfaceWindow(connection, -639404411);
	}

	/**
	 * Moves the client by gameState. A special type goes to 16 when the main connection has no
	 * writer and to 5 when it has one. States 16, 19 and 10 go to 4. Any other state is left as it
	 * is.
	 */
	static void clearLoginPanels() {
		if (DefinitionCache3.isSpecialType(client.gameState * 999126357, 795934403)) {
			if (client.mainConnection.getWriter((byte)1) == null) {
				PixelBlend.updateClientState(16, 864011481);
			} else {
				PixelBlend.updateClientState(5, 1270481438);
			}
		} else if (client.gameState * 999126357 == 16 || 19 == client.gameState * 999126357) {
			PixelBlend.updateClientState(4, 467864214);
		} else if (999126357 * client.gameState == 10) {
			PixelBlend.updateClientState(4, 2008947563);
		}
	}

	/**
	 * Differs from tryLoginDefault only in the byte values passed to beginLogin and updateState.
	 */
	static boolean tryLoginSaved() {
		if (client.savedSession != null) {
			return ViewMode.beginLogin((byte) 91);
		} else {
			return -1 != 1120526279 * sessionId ? ModelCache2.updateState((short) 11691) : startLoginLobby(username, password);
		}
	}

	/**
	 * Credential start used by the tryLogin methods when there is neither a saved session nor a
	 * session id.
	 */
	static boolean startLoginLobby(String user, String pass) {
		NameHash.counter = 1024582111;
		connection = client.mainConnection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	static boolean startLoginGuest(String user, String pass) {
		NameHash.counter = -1448412425;
		connection = client.connection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	public static final void resetLoginStateC() {
		loginPhase = -1741538824;
		statusCode = 226692830;
		subState = 1077399838;
	}

	static boolean startLoginSecure(String user, String pass) {
		NameHash.counter = -1448412425;
		connection = client.connection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	/**
	 * When client.savedSession is present, its first two big-endian longs replace sessionToken and
	 * secondaryToken; without it the current token is used as it is. A negative token reports 35
	 * and returns false without starting. Otherwise a reconnect starts with empty credentials and
	 * the token. loginWithSessionRetry, loginWithSessionCached and loginNoSessionE have the same
	 * body.
	 */
	static boolean loginWithSession() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		if (null != client.savedSession) {
			ByteStream cacheData = new ByteStream(client.savedSession);
			sessionToken = cacheData.readLongBE(-1481658119) * -7948714769396270699L;
			secondaryToken = cacheData.readLongBE(-1481658119) * 1410556144213177389L;
		}

		// Example: a saved token of -5 stops here with code 35, and a token of 0 goes on.
		if (sessionToken * 2477959605532527037L < 0L) {
			PlaySoundTask.setScrollOffset(35, (byte)34);
			return false;
		} else {
			return SoundController.applyLoginSettings(false, true, "", "", sessionToken * 2477959605532527037L);
		}
	}

	/**
	 * Every construction throws an Error. Error is not a RuntimeException, so the catch does not
	 * apply and callers receive the Error itself.
	 */
	LoginManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "g.<init>(" + ')');
		}
	}

	static boolean loginWithSessionRetry() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		if (null != client.savedSession) {
			ByteStream cacheData = new ByteStream(client.savedSession);
			sessionToken = cacheData.readLongBE(-1481658119) * -7948714769396270699L;
			secondaryToken = cacheData.readLongBE(-1481658119) * 1410556144213177389L;
		}

		if (sessionToken * 2477959605532527037L < 0L) {
			PlaySoundTask.setScrollOffset(35, (byte)32);
			return false;
		} else {
			return SoundController.applyLoginSettings(false, true, "", "", sessionToken * 2477959605532527037L);
		}
	}

	static boolean loginWithSessionCached() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		if (null != client.savedSession) {
			ByteStream cacheData = new ByteStream(client.savedSession);
			sessionToken = cacheData.readLongBE(-1481658119) * -7948714769396270699L;
			secondaryToken = cacheData.readLongBE(-1481658119) * 1410556144213177389L;
		}

		if (sessionToken * 2477959605532527037L < 0L) {
			PlaySoundTask.setScrollOffset(35, (byte)42);
			return false;
		} else {
			return SoundController.applyLoginSettings(false, true, "", "", sessionToken * 2477959605532527037L);
		}
	}

	/**
	 * Uses client.connection and the current token without reading a saved session. The first
	 * argument is true exactly when the token reads back as -1. loginNoSessionB and C are
	 * identical, and D uses client.mainConnection and the other mode value.
	 */
	static boolean loginNoSession() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		return SoundController.applyLoginSettings(sessionToken * 2477959605532527037L == -1L, true, "", "", sessionToken * 2477959605532527037L);
	}

	static boolean loginNoSessionB() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		return SoundController.applyLoginSettings(sessionToken * 2477959605532527037L == -1L, true, "", "", sessionToken * 2477959605532527037L);
	}

	static boolean loginNoSessionC() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		return SoundController.applyLoginSettings(sessionToken * 2477959605532527037L == -1L, true, "", "", sessionToken * 2477959605532527037L);
	}

	static boolean loginNoSessionD() {
		NameHash.counter = 1024582111;
		connection = client.mainConnection;
		return SoundController.applyLoginSettings(-1L == 2477959605532527037L * sessionToken, true, "", "", sessionToken * 2477959605532527037L);
	}

	/**
	 * Stores the login settings and arms the state machine. Without reconnect, sessionId is
	 * cleared. The token is stored times -7948714769396270699L, so it reads back through
	 * 2477959605532527037L. applyLoginSettingsB has the same body.
	 */
	static boolean beginLoginPrivileged(boolean isMembers, boolean reconnect, String user, String pass, long token) {
		members = isMembers;
		if (!reconnect) {
			sessionId = -1098658295;
		}

		reconnecting = reconnect;
		username = user;
		password = pass;
		sessionToken = token * -7948714769396270699L;
		// Only non-reconnect logins need both fields non-empty. A refusal reports code 3 and
		// leaves loginPhase as it was.
		if (!reconnecting && (username.equals("") || password.equals(""))) {
			PlaySoundTask.setScrollOffset(3, (byte)55);
			MinimapDrawer.updateLoginState((byte)-2);
			return false;
		} else {
			// Outside MODE_189 the reply fields go back to their initializer values before the
			// attempt.
			if (MODE_189 != NameHash.counter * 1847740643) {
				replyStatus = 0;
				loginFlags = 1634547309;
				serverBuild = 649125081;
			}

			// After these writes processLoginState begins from the start value with retryTicks at
			// 0 and a budget of three restarts.
			connection.connected = false;
			PlaySoundTask.setScrollOffset(-3, (byte) 37);
			loginPhase = 1363480501;
			retryTicks = 0;
			retryCount = 0;
			return true;
		}
	}

	/**
	 * In gameState 17 NodeCursor2 is reset first. It then closes the main connection, resets the
	 * session, and clears players, NPCs, projectiles, items, open interfaces, player options and
	 * caches, while randomising the camera and minimap offsets. resetGameStateC and D repeat this
	 * body.
	 */
	static void resetGameStateB() {
		if (client.gameState * 999126357 == 17) {
			NodeCursor2.resetClientState((byte) 1);
		}

		client.mainConnection.closeIfOpen(-679095531);
		ViewMode.resetSession(1827098914);
		ResourceCache2.loggingEnabled = true;
		PlayerSlot.initWorldState(-519711989);

		for (int slot = 0; slot < client.cachedSlots.length; ++slot) {
			client.cachedSlots[slot] = null;
		}

		client.settingsChanged = false;
		// Each offset is a random int minus half its range, then scaled. For X, (int)(random *
		// 100) - 50 lies in -50..49.
		client.cameraJitterX = ((int) (Math.random() * 100.0D) - 50) * -350854085;
		client.cameraJitterY = ((int) (Math.random() * 110.0D) - 55) * -1589863421;
		client.cameraJitterZ = ((int) (Math.random() * 80.0D) - 40) * 1122870859;
		client.minimapAngle = ((int) (Math.random() * 120.0D) - 60) * 221963879;
		client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * 1908370513;
		// Subtraction binds tighter than &, so a negative result wraps into 0..16383: -5 becomes
		// 16379.
		client.randomYaw = (int) (Math.random() * 160.0D) - 80 & 16383;
		SceneCleaner.clear((short) -7113);

		// All 2048 player slots are cleared, then the local player reference.
		for (int idx = 0; idx < 2048; ++idx) {
			client.players[idx] = null;
		}

		ClientState.localPlayer = null;
		client.npcCount = 0;
		client.entityCount = 0;
		client.npcTable.reset(559666630);
		client.projectiles.clear((byte) 1);
		client.groundItems.clear(-1867826923);
		client.spotAnims.removeAll(1542581678);
		client.tileEffects.clear(-1782867159);
		SceneLocation.locs = new NodeList();
		SceneLocation.tempLocs = new NodeList();
		SceneObjectDefinitionLite.instanceCount = 0;
		DirtyEntryTracker.tickCount = 0;
		ScriptOps7.traceDepth = 0;
		GraphicsPool.threadCounter = 0;
		CameraEasing.speed = 0;
		SceneSyncState.activeCount = 0;
		FrameBuffer.focusZ = 0;
		ConfigEntry.tickCount = 0;
		IntArrayCondition.instanceCount = 0;
		PingWorker.sequence = 0;
		if (-1 != -1757403577 * client.rootInterface) {
			GraphicsBackend.clearChannel(-1757403577 * client.rootInterface, (byte) 105);
		}

		// Closes every open interface. When the current entry reports not detachable, the walk
		// restarts at the head and closes the head entry instead. The loop ends when first() or
		// next() returns null.
		for (LinkedNode2 entry = (LinkedNode2) client.openInterfaces.first(243508155); null != entry; entry = (LinkedNode2) client.openInterfaces.next((byte) -65)) {
			if (!entry.isDetachable((byte) 0)) {
				entry = (LinkedNode2) client.openInterfaces.first(-1568319931);
				if (entry == null) {
					break;
				}
			}

			ReconnectTask.closeInterface(entry, true, false, -141656188);
		}

		// The fixed root value and a new ParamMap(8) are stored only after all entries are closed.
		client.rootInterface = 1791384713;
		client.openInterfaces = new ParamMap(8);
		SlotType.clearSlots(-950236888);
		client.activeEntry = null;

		for (int slot = 0; slot < 8; ++slot) {
			client.playerOptions[slot] = null;
			client.playerOptionFlags[slot] = false;
			client.playerOptionCursors[slot] = -1;
		}

		Cache2.releaseResources(1053704559);
		client.fullRedraw = true;

		for (int idx = 0; idx < UI_FLAG_COUNT; ++idx) {
			client.dirtyFlags[idx] = true;
		}

		for (int slot = 0; slot < 6; ++slot) {
			client.soundSlots[slot] = new ModelHeader2();
		}

		client.gameView.getQueue((byte) -77).clear((byte)4);
		client.resetPending = true;
		// One 256-entry array is shared by four fields, so a write through any of them shows
		// through the others.
		short[] arr = new short[256];
		ObjectDefinition6.colorTable = arr;
		MenuWidget.colourTable = arr;
		TileLocation.scratchShorts = arr;
		StackOps.shortTable = arr;
		SceneObjectDef.caption = StringTable.defaultTable.lookup(TypeKind.sharedPool, 2033958695);
		// sessionState is updated from backupIoSettings at the current io level.
		InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.backupIoSettings, InterfaceHandler.sessionState.ioSettings.getLevel(1090813237), -2107924438);
		client.idleCycles = 0;
		ScriptOps6.resetLinkedQueues((byte)0);
		FadeEffect.activeScene = null;
		ScriptOperations.counter = 0L;
	}

	// Same handshake state machine as processLoginState.
	static final void processLoginStateB() {
		// Shares loginPhase, the retry counters, xteaKeys and connection with processLoginState
		// and processLoginStateC. A call to any of the three advances the same login, so calling
		// two in one cycle can advance it twice.
		if (STATE_8 != loginPhase * 1745955007 && STATE_105 != 1745955007 * loginPhase) {
			try {
				int timeoutMultiplier;
				// Example: a member login at STATE_76 after one restart gets 2000, which the next
				// check raises to 6000, since STATE_76 is at least STATE_66.
				if (retryCount * -472316921 == 0 && loginPhase * 1745955007 < STATE_90) {
					timeoutMultiplier = 500;
				} else {
					timeoutMultiplier = 2000;
				}

				if (members && loginPhase * 1745955007 >= STATE_66) {
					timeoutMultiplier = 6000;
				}

				// Example: in MODE_189 with subState 52 the test is false, so the login can wait
				// in any phase without timing out.
				if (MODE_261 == NameHash.counter * 1847740643 && 1745955007 * loginPhase != STATE_218 && statusCode * -1287370639 != 42 || MODE_189 == 1847740643 * NameHash.counter && 49 != subState * 1113049489 && 52 != subState * 1113049489) {
					retryTicks += 138888313;
				}

				// Example: after three restarts retryCount reads 3, so the next timeout ends the
				// login with -5 instead of restarting.
				if (retryTicks * 761521609 > timeoutMultiplier) {
					connection.closeIfOpen(2068953885);
					if (retryCount * -472316921 >= 3) {
						loginPhase = -1741538824;
						PlaySoundTask.setScrollOffset(-5, (byte)21);
						MinimapDrawer.updateLoginState((byte)-29);
						return;
					}

					if (NameHash.counter * 1847740643 == MODE_261) {
						ActiveSession.defaultText.cycleModeNoCheck((byte)79);
					} else {
						ActionSender.tempEntry.cycleModeNoCheck((byte)65);
					}

					retryTicks = 0;
					retryCount += 2076125623;
					loginPhase = 1363480501;
				}

				// The opened connection and the endpoint's host go to attachWriter. Every later
				// phase reads through connection.getWriter.
				if (STATE_11 == loginPhase * 1745955007) {
					if (NameHash.counter * 1847740643 == MODE_261) {
						connection.attachWriter(DisplayMode3.openConnection(ActiveSession.defaultText.openSocketWithTimeout(-49824187), 15000, 2010522877), ActiveSession.defaultText.host, (byte)8);
					} else {
						connection.attachWriter(DisplayMode3.openConnection(ActionSender.tempEntry.openSocketWithTimeout(-152148758), 15000, 2010522877), ActionSender.tempEntry.host, (byte)8);
					}

					connection.resetCounters(588851385);
					OutgoingPacket buffer = ModelCache2.createBuffer((byte) 112);
					if (members) {
						buffer.buffer.putByte(-2064371787 * HashUtil.extraType.id, 1482052197);
						buffer.buffer.putShortReversed(0, 270610415);
						int sizeStart = buffer.buffer.position * -1100769151;
						buffer.buffer.putInt(805, (byte)75);
						buffer.buffer.putInt(1, (byte)13);
						if (NameHash.counter * 1847740643 == MODE_261) {
							buffer.buffer.putByte(999126357 * client.gameState == 9 ? 1 : 0, 612373443);
						}

						// The key block is built fresh on each attempt, so its random fields
						// change on every restart.
						ByteStream keyBuffer = LightingSampler.createKeyBuffer(-627320906);
						keyBuffer.putByte(sessionId * 1120526279, 595637515);
						keyBuffer.putShortReversed((int)(Math.random() * 9.9999999E7D), -300829001);
						keyBuffer.putByte(TypeKind.sharedPool.getOrdinalFor(1120099032), 431285125);
						keyBuffer.putInt(-585124271 * client.launchToken, (byte)-22);

						for (int pad = 0; pad < 6; ++pad) {
							keyBuffer.putInt((int)(Math.random() * 9.9999999E7D), (byte)-11);
						}

						keyBuffer.putLong(3561078338923062023L * client.launchUid);
						keyBuffer.putByte(client.game.id * -1880068777, 547553499);
						keyBuffer.putByte((int)(Math.random() * 9.9999999E7D), 542665779);
						keyBuffer.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 1707326385);
						buffer.buffer.putBytes(keyBuffer.data, 0, keyBuffer.position * -1100769151, -449315143);
						buffer.buffer.patchShortLength(buffer.buffer.position * -1100769151 - sizeStart, 1803107630);
					} else {
						buffer.buffer.putByte(-2064371787 * HashUtil.textType.id, 1732835757);
					}

					connection.enqueue(buffer, 1945160482);
					connection.flushQueue((byte)72);
					loginPhase = 985422178;
				}

				// Only a zero byte continues. The value itself is reported when it is not zero.
				if (STATE_30 == loginPhase * 1745955007) {
					if (!connection.getWriter((byte)1).hasAvailable(1, -154266950)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, 537917284);
					connection.outbox.position = 0;
					int status = connection.outbox.readUnsignedByte((byte) -1);
					if (status != 0) {
						loginPhase = -1741538824;
						Blob.doNothing(status, (byte)56);
						PlaySoundTask.setScrollOffset(status, (byte)85);
						connection.closeIfOpen(-484133879);
						MinimapDrawer.updateLoginState((byte)-109);
						return;
					}

					connection.outbox.position = 0;
					if (members) {
						loginPhase = 1797311826;
					} else {
						loginPhase = -787109909;
					}
				}

				if (STATE_46 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 1242745034)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -2035510883);
					connection.outbox.position = 0;
					// Example: length bytes 0x01 0x00 make STATE_53 wait for 256 bytes.
					connection.outbox.position = connection.outbox.readUnsignedShort(-1889040551) * -1923831935;
					loginPhase = 1884078091;
				}

				// The whole block is deciphered in place before its string is read from position
				// 0.
				if (loginPhase * 1745955007 == STATE_53) {
					if (!connection.getWriter((byte)1).hasAvailable(-1100769151 * connection.outbox.position, 148967478)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, -1100769151 * connection.outbox.position, 627244039);
					connection.outbox.encipherXtea(xteaKeys, (byte) -2);
					connection.outbox.position = 0;
					String msg = connection.outbox.readCString(73);
					connection.outbox.position = 0;
					ClientHelper.openBrowser(msg, true, PacketCode.SHOW.codeString((byte)112), client.messageTarget, -600523178);
					loginPhase = -409051586;
				}

				if (STATE_66 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 781229304)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -2029404907);
					if (1 == (connection.outbox.data[0] & 255)) {
						loginPhase = -1512233292;
					}
				}

				// Sixteen bytes are exactly the two 8-byte values that follow.
				if (STATE_76 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(16, 426584977)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 16, -1978414800);
					connection.outbox.position = -716539888;
					connection.outbox.encipherXtea(xteaKeys, (byte) -2);
					connection.outbox.position = 0;
					sessionToken = connection.outbox.readLongBE(-1481658119) * -7948714769396270699L;
					secondaryToken = connection.outbox.readLongBE(-1481658119) * 1410556144213177389L;
					loginPhase = -787109909;
				}

				if (loginPhase * 1745955007 == STATE_85) {
					connection.outbox.position = 0;
					connection.resetCounters(588851385);
					OutgoingPacket packet = ModelCache2.createBuffer((byte) 6);
					BitStream payload = packet.buffer;
					if (MODE_261 == 1847740643 * NameHash.counter) {
						HashUtil hashType;
						if (members) {
							hashType = HashUtil.jewelType;
						} else {
							hashType = HashUtil.gameType;
						}

						payload.putByte(hashType.id * -2064371787, 871955244);
						payload.putShortReversed(0, -942790822);
						int sizeStart = payload.position * -1100769151;
						int encryptStart = payload.position * -1100769151;
						if (!members) {
							payload.putInt(805, (byte) -39);
							payload.putInt(1, (byte) -65);
							payload.putByte(client.gameState * 999126357 == 9 ? 1 : 0, 718514312);
							int markPosition = payload.position * -1100769151;
							ByteStream identity = CacheHandler.buildHandshakePacket((short) -357);
							payload.putBytes(identity.data, 0, -1100769151 * identity.position, 1254526157);
							encryptStart = payload.position * -1100769151;
							// The token test is made twice with the same product, so the flag byte
							// and the field after it always agree.
							payload.putByte(2477959605532527037L * sessionToken == -1L ? 1 : 0, 1739160212);
							if (sessionToken * 2477959605532527037L == -1L) {
								payload.putString(username, 1098047646);
							} else {
								payload.putLong(2477959605532527037L * sessionToken);
							}
						}

						payload.putByte(ColorBlender.deviceTier((byte)81), 385311199);
						payload.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, 592356572);
						payload.putShortReversed(RecordDefinition.counter * -1486327045, -8002822);
						payload.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 6392), 1559024828);
						StreamLoader.writeHeader(payload, -734014454);
						payload.putString(client.launchString, -1462041196);
						payload.putInt(-585124271 * client.launchToken, (byte)24);
						ByteStream sessionData = InterfaceHandler.sessionState.encode((byte)89);
						payload.putByte(sessionData.position * -1100769151, 1101230268);
						payload.putBytes(sessionData.data, 0, sessionData.position * -1100769151, -1223189223);
						client.clientInfoSent = true;
						ByteStream timeData = new ByteStream(TimeSource.timer.dataSize(-96292206));
						TimeSource.timer.fill(timeData, -637550523);
						payload.putBytes(timeData.data, 0, timeData.data.length, 1894917508);
						payload.putInt(client.idleCycles * -1339912515, (byte)39);
						payload.putInt(1138096825 * client.launchValue, (byte)-18);
						payload.putInt(-2147314035 * client.launchMask, (byte)-47);
						payload.putString(ParticleConfig.debugName, -2027998236);
						payload.putByte(client.optionalTag == null ? 0 : 1, 1065671651);
						if (null != client.optionalTag) {
							payload.putString(client.optionalTag, -1289185750);
						}

						payload.putByte(ReflectionLoader.sharedContext.isSupported("jagtheora", (byte)120) ? 1 : 0, 1902181553);
						payload.putByte(client.launchedFromWeb ? 1 : 0, 1824946598);
						payload.putByte(client.safeMode ? 1 : 0, 2107723342);
						payload.putByte(client.colourDepth * 827306851, 1992461174);
						payload.putInt(client.buildValue * -2096445069, (byte)11);
						payload.putString(client.settingsString, -1797033197);
						payload.putByte(ActionSender.archiveC != null && 1478639053 * ActionSender.archiveC.id == ActiveSession.defaultText.id * 1478639053 ? 0 : 1, 281547692);
						payload.putShortReversed(ActionSender.tempEntry.id * 1478639053, -1655699709);
						payload.putShortReversed(1478639053 * ActionSender.archiveB.id, -696892358);
						EntityDefinition.writeConfigs(payload, (byte)59);
						// Example: with encryptStart at 60 and the end at 300, bytes 60 to 299 are
						// enciphered. The length patched is the end minus sizeStart, so with
						// sizeStart 3 it is 297.
						payload.encipherXteaRange(xteaKeys, encryptStart, payload.position * -1100769151, -2027948141);
						payload.patchShortLength(-1100769151 * payload.position - sizeStart, 2063867022);
					} else {
						HashUtil hashType;
						if (members) {
							hashType = HashUtil.jewelType;
						} else {
							hashType = HashUtil.objectType;
						}

						payload.putByte(-2064371787 * hashType.id, 824226638);
						payload.putShortReversed(0, 523891414);
						int sizeStart = -1100769151 * payload.position;
						int encryptStart = payload.position * -1100769151;
						if (!members) {
							payload.putInt(805, (byte)15);
							payload.putInt(1, (byte)-33);
							ByteStream identity = CacheHandler.buildHandshakePacket((short) -24872);
							payload.putBytes(identity.data, 0, -1100769151 * identity.position, -216465445);
							encryptStart = -1100769151 * payload.position;
							payload.putByte(sessionToken * 2477959605532527037L == -1L ? 1 : 0, 1978179639);
							if (2477959605532527037L * sessionToken == -1L) {
								payload.putString(username, 469849022);
							} else {
								payload.putLong(2477959605532527037L * sessionToken);
							}
						}

						payload.putByte(client.game.id * -1880068777, 1845660319);
						payload.putByte(TypeKind.sharedPool.getOrdinalFor(1074338263), 853017912);
						payload.putByte(ColorBlender.deviceTier((byte)37), 1305252400);
						payload.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, -195584169);
						payload.putShortReversed(RecordDefinition.counter * -1486327045, 195047802);
						payload.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 27357), 1613843411);
						StreamLoader.writeHeader(payload, -734014454);
						payload.putString(client.launchString, 1619685760);
						ByteStream sessionData = InterfaceHandler.sessionState.encode((byte) 126);
						payload.putByte(-1100769151 * sessionData.position, 1168193036);
						payload.putBytes(sessionData.data, 0, -1100769151 * sessionData.position, -499904212);
						ByteStream timeData = new ByteStream(TimeSource.timer.dataSize(-96292206));
						TimeSource.timer.fill(timeData, 1466169490);
						payload.putBytes(timeData.data, 0, timeData.data.length, 397128273);
						payload.putInt(client.idleCycles * -1339912515, (byte) 28);
						payload.putString(ParticleConfig.debugName, 398283685);
						payload.putInt(-585124271 * client.launchToken, (byte)-27);
						payload.putInt(-2096445069 * client.buildValue, (byte)-60);
						payload.putString(client.settingsString, -60799262);
						payload.putByte(client.colourDepth * 827306851, 1177563228);
						EntityDefinition.writeConfigs(payload, (byte)116);
						payload.encipherXteaRange(xteaKeys, encryptStart, payload.position * -1100769151, -1230516299);
						payload.patchShortLength(payload.position * -1100769151 - sizeStart, 1760252696);
					}

					connection.enqueue(packet, 1408666695);
					connection.flushQueue((byte)123);
					// The keys are raised only after output is seeded, so output and sink start
					// from different keys.
					connection.output = new IsaacRandom(xteaKeys);

					for (int keyIndex = 0; keyIndex < 4; ++keyIndex) {
						xteaKeys[keyIndex] += 50;
					}

					connection.sink = new IsaacRandom(xteaKeys);
					new IsaacRandom(xteaKeys);
					connection.outbox.setSource(connection.sink, (byte) -79);
					xteaKeys = null;
					loginPhase = -1338700762;
				}

				if (STATE_90 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, -213045096)) {
						return;
					}
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, 1047166419);
					int status = connection.outbox.readUnsignedByte((byte) -1);
					connection.outbox.position = 0;
					// Example: a first attempt that gets status 23 restarts with retryCount
					// stepped. A fourth 23 reaches the general failure and is reported as 23.
					if (status == 21) {
						loginPhase = -353278584;
					} else if (1 == status) {
						loginPhase = 1301493975;
						PlaySoundTask.setScrollOffset(status, (byte) 76);
						return;
					} else if (52 == status) {
						LoginReply.code = status * 1834761861;
						loginPhase = -328498845;
					} else if (status == 2) {
						if (awaitingConfirm) {
							awaitingConfirm = false;
							loginPhase = 1363480501;
							return;
						}

						if (NameHash.counter * 1847740643 == MODE_261) {
							UiManager.instance.beginLoad((byte) 2);
							loginPhase = -1722972609;
						} else {
							loginPhase = 1735325300;
						}
					} else if (status == 15) {
						connection.packetSize = -804703986;
						loginPhase = 1964630832;
					} else {
						if (23 == status && retryCount * -472316921 < 3) {
							retryTicks = 0;
							retryCount += 2076125623;
							loginPhase = 1363480501;
							connection.closeIfOpen(744532072);
							return;
						}

						if (status == 42) {
							loginPhase = 861449126;
							PlaySoundTask.setScrollOffset(status, (byte)95);
							return;
						}

						// Returning without a phase change keeps STATE_90, so the next call reads
						// another status byte.
						if (NameHash.counter * 1847740643 == MODE_189 && status == 49 && 10 != 999126357 * client.gameState) {
							if (subState * 1113049489 != 52) {
								PlaySoundTask.setScrollOffset(status, (byte)87);
							}

							return;
						}

						if (reconnecting && !members && 1120526279 * sessionId != -1 && 35 == status) {
							members = true;
							retryTicks = 0;
							loginPhase = 1363480501;
							connection.closeIfOpen(102891559);
							return;
						}

						if (STATE_53 != status) {
							loginPhase = -1741538824;
							PlaySoundTask.setScrollOffset(status, (byte)58);
							connection.closeIfOpen(1760617010);
							MinimapDrawer.updateLoginState((byte)-105);
							return;
						}

						loginPhase = -706557168;
					}
				}

				if (loginPhase * 1745955007 == STATE_120) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 1192216652)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -704015085);
					// The byte is masked with 255 before scaling, so values 0 to 255 are stored.
					replyStatus = -1834075702 * (connection.outbox.data[0] & 255);
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(21, (byte)95);
					connection.closeIfOpen(214341022);
					MinimapDrawer.updateLoginState((byte)-71);
					return;
				}

				if (STATE_218 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(2, -224763956)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -1032832047);
					// Example: bytes 0x00 and 0x05 give 5.
					worldId = (((connection.outbox.data[0] & 255) << 8) + (connection.outbox.data[1] & 255)) * 541107449;
					loginPhase = -1338700762;
					return;
				}

				if (loginPhase * 1745955007 == STATE_240) {
					if (!connection.getWriter((byte)1).hasAvailable(4, 1126080592)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 4, 728167811);
					accountId = connection.outbox.readInt((byte)66) * 335198389;
					connection.outbox.position = 0;
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(53, (byte)26);
					connection.closeIfOpen(-1354874358);
					MinimapDrawer.updateLoginState((byte)-23);
					return;
				}

				if (STATE_192 == loginPhase * 1745955007) {
					// LoginReply.code was stored by STATE_90 or STATE_137 with the multiplier that
					// this test reverses.
					if (LoginReply.code * -560985523 == 29) {
						if (!connection.getWriter((byte)1).hasAvailable(1, 515788018)) {
							return;
						}

						connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -961692636);
						loginFlags = -1634547309 * (connection.outbox.data[0] & 255);
					} else {
						if (45 != -560985523 * LoginReply.code) {
							throw new IllegalStateException();
						}

						if (!connection.getWriter((byte)1).hasAvailable(3, 231525045)) {
							return;
						}

						connection.getWriter((byte)1).read(connection.outbox.data, 0, 3, 1066436248);
						loginFlags = (connection.outbox.data[0] & 255) * -1634547309;
						serverBuild = ((connection.outbox.data[2] & 255) + ((connection.outbox.data[1] & 255) << 8)) * -649125081;
					}

					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(LoginReply.code * -560985523, (byte)91);
					connection.closeIfOpen(-918764263);
					MinimapDrawer.updateLoginState((byte)-88);
					return;
				}

				if (STATE_221 == loginPhase * 1745955007) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 956203075)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -181386988);
					connection.outbox.position = 0;
					ReplyLengths.messageLength = connection.outbox.readUnsignedShort(-1889040551) * -246141243;
					connection.outbox.position = 0;
					loginPhase = 1034981656;
					return;
				}

				if (1745955007 * loginPhase == STATE_232) {
					if (!connection.getWriter((byte)1).hasAvailable(57483277 * ReplyLengths.messageLength, 787457152)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, ReplyLengths.messageLength * 57483277, -510133260);
					connection.outbox.position = 0;
					// Example: a length of 10 makes an 11-byte array whose last byte is 0.
					byte[] messageBytes = new byte[1 + 57483277 * ReplyLengths.messageLength];
					connection.outbox.readBytes(messageBytes, 0, ReplyLengths.messageLength * 57483277, (byte)20);
					connection.outbox.position = 0;
					Timer.openJsUrl(new ByteStream(messageBytes).readCString(840934856), true, client.messageTarget, -1913166002);
					PlaySoundTask.setScrollOffset(-560985523 * LoginReply.code, (byte)45);
					if (MODE_189 == 1847740643 * NameHash.counter && client.gameState * 999126357 != 10) {
						loginPhase = -1338700762;
						return;
					}

					loginPhase = -1741538824;
					connection.closeIfOpen(-1016375777);
					MinimapDrawer.updateLoginState((byte)-25);
					return;
				}

				if (1745955007 * loginPhase == STATE_257) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 491417080)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, 1244155712);
					connection.outbox.position = 0;
					connection.packetSize = connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
					loginPhase = 1382046716;
				}

				// Confirm flag, then config entries up to packetSize bytes.
				if (loginPhase * 1745955007 == STATE_260) {
					if (!connection.getWriter((byte)1).canRead(-1083223351 * connection.packetSize, 1051495789)) {
						return;
					}

					connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -1158893808);
					connection.outbox.position = 0;
					int confirm = connection.outbox.readUnsignedByte((byte) -1) == 1 ? 1 : 0;

					// An entry that runs past packetSize ends the loop with position beyond it;
					// there is no check for that case.
					while (-1100769151 * connection.outbox.position < -1083223351 * connection.packetSize) {
						int varId = connection.outbox.readUnsignedShort(-1889040551);
						PendingEntry entry = VarTable.readValue(connection.outbox, varId, RegionLocator.sharedHandler.getSlotInfo(varId, 1722858460).target.getKind(378824729));
						UiManager.instance.table.setObject(entry.key * -1992123221, entry.value, 788210505);
					}

					if (confirm != 0) {
						OutgoingPacket reply = ModelCache2.createBuffer((byte) 24);
						reply.buffer.putByte(-2064371787 * HashUtil.attackType.id, 1341195475);
						connection.enqueue(reply, -706960242);
						connection.flushQueue((byte)5);
						loginPhase = -1369694025;
					} else {
						loginPhase = -1722972609;
					}
				}

				if (STATE_137 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 314471467)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, 538096801);
					int reply = connection.outbox.data[0] & 255;
					// Every exit from this block either returns or writes the phase, so an unknown
					// reply does not leave STATE_137 in place.
					if (reply != 2) {
						if (reply != 29 && reply != 45) {
							loginPhase = -1741538824;
							PlaySoundTask.setScrollOffset(reply, (byte)45);
							connection.closeIfOpen(-1073042742);
							MinimapDrawer.updateLoginState((byte)-4);
							return;
						}

						LoginReply.code = 1834761861 * reply;
						loginPhase = 1152741184;
						return;
					}

					loginPhase = 1735325300;
				}

				if (STATE_140 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, -328760279)) {
						return;
					}
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -1514914233);
					// The masked byte gives 0 to 255 bytes for STATE_153.
					ModeChecks.instanceCount = (connection.outbox.data[0] & 255) * -864791109;
					loginPhase = -557804377;
				}

				if (STATE_153 == 1745955007 * loginPhase) {
					BitStream reply = connection.outbox;
					if (MODE_261 == 1847740643 * NameHash.counter) {
						if (!connection.getWriter((byte)1).canRead(975841139 * ModeChecks.instanceCount, 923244299)) {
							return;
						}

						connection.getWriter((byte)1).readIntoBuffer(reply.data, 0, ModeChecks.instanceCount * 975841139, 966653825);
						reply.position = 0;
						client.staffLevel = reply.readUnsignedByte((byte) -1) * 858669277;
						client.replySubLevel = reply.readUnsignedByte((byte) -1) * -1357348445;
						client.replyRestricted = reply.readUnsignedByte((byte) -1) == 1;
						client.replyChatFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.replyConsent = reply.readUnsignedByte((byte) -1) == 1;
						client.replyExtraFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.localIndex = reply.readUnsignedShort(-1889040551) * -624621425;
						client.replyZapFlag = reply.readUnsignedByte((byte) -1) == 1;
						TypeKind.poolCount = reply.readSignedMedium(1075420154) * -302104107;
						client.filterEnabled = reply.readUnsignedByte((byte) -1) == 1;
						NodeCursor2.sharedText = reply.readCString(840934856);
						client.gameView.getOptions((byte)-73).setEnabled(client.filterEnabled, (byte)25);
						ShapeType.sharedCodec.getHandler((short)17274).getOptions((byte)5).setEnabled(client.filterEnabled, (byte)25);
						CollisionCache.objectLoader.setMembers(client.filterEnabled, 155398485);
						ClientHooksAlt.sharedCache.setMemberFlag(client.filterEnabled, 1528338722);
					} else {
						if (!connection.getWriter((byte)1).canRead(975841139 * ModeChecks.instanceCount, 68424912)) {
							return;
						}

						connection.getWriter((byte)1).readIntoBuffer(reply.data, 0, ModeChecks.instanceCount * 975841139, -698114171);
						reply.position = 0;
						client.staffLevel = reply.readUnsignedByte((byte) -1) * 858669277;
						client.replySubLevel = reply.readUnsignedByte((byte) -1) * -1357348445;
						client.replyRestricted = reply.readUnsignedByte((byte) -1) == 1;
						TypeKind.poolCount = reply.readSignedMedium(499133487) * -302104107;
						ClientState.localPlayer.rights = (byte)reply.readUnsignedByte((byte) -1);
						client.replyChatFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.replyConsent = reply.readUnsignedByte((byte) -1) == 1;
						PathWalker.serverTime = reply.readLongBE(-1481658119) * -5454606976937387869L;
						// Example: server time 9000, local time 8700 and a read value of 100 give
						// 200.
						MinimapDrawer.lastTickTime = (PathWalker.serverTime * 3021602659297909515L - TimeUtil.nowAdjustedChecked(453591613) - reply.readUnsignedLongInt(1408596506)) * 6284032907342883449L;
						int flags = reply.readUnsignedByte((byte) -1);
						client.replyZapFlag = (flags & 1) != 0;
						World.isMember = (flags & 2) != 0;
						NodeList.replyInt = reply.readInt((byte)11) * -1302923823;
						ClientTask.tickCount = reply.readInt((byte)25) * 568609393;
						NodeList.replyShort = reply.readUnsignedShort(-1889040551) * 109978941;
						SizedTile.instanceCounter = reply.readUnsignedShort(-1889040551) * -1202754673;
						Session.instances = reply.readUnsignedShort(-1889040551) * -981311625;
						ServerAddress.ip = reply.readInt((byte)52) * 1244292341;
						ResourceStore.defaultRegistry = new HostLookup(ServerAddress.ip * 827860829);
						new Thread(ResourceStore.defaultRegistry).start();
						DateFormatter.timeOffset = reply.readUnsignedByte((byte) -1) * -1234752719;
						ChecksumKey.okCode = reply.readUnsignedShort(-1889040551) * 757592141;
						NodeRing.replyShort = reply.readUnsignedShort(-1889040551) * -275450585;
						AccountType.verbose = reply.readUnsignedByte((byte) -1) == 1;
						ActorEntity account = ClientState.localPlayer;
						ActorEntity accountAlias = ClientState.localPlayer;
						String name = reply.readCString(86);
						Applet2.playerName = name;
						accountAlias.baseName = name;
						account.primaryName = name;
						SceneLocEffect.cursorIndex = reply.readUnsignedByte((byte) -1) * 1165057625;
						ObjectLookup.value = reply.readInt((byte)17) * -1425620423;
						ActionSender.archiveC = new SessionInfo();
						ActionSender.archiveC.id = reply.readUnsignedShort(-1889040551) * -528156923;
						// The read is an unsigned short, so 65535 is its largest value and the
						// only one replaced.
						if (1478639053 * ActionSender.archiveC.id == 65535) {
							ActionSender.archiveC.id = 528156923;
						}

						ActionSender.archiveC.host = reply.readCString(54);
						if (VersionFlags.config != BuildConfig2.LIVE) {
							ActionSender.archiveC.altPort = 970107072 + -1632204425 * ActionSender.archiveC.id;
							ActionSender.archiveC.port = -1196785168 + -1965096729 * ActionSender.archiveC.id;
						}

						if (VersionFlags.config != BuildConfig2.NONE && (BuildConfig2.DOTTED != VersionFlags.config || 191010677 * client.staffLevel < 2) && ActiveSession.defaultText.sameEndpoint(ActionSender.archiveD, (byte)14)) {
							SpriteAnimator.stopMusic(-478705424);
						}
					}

					// The && binds before ||, so a set zap flag alone is enough to request "zap".
					if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
						try {
							JsBridge.callJs(AppletBrowser.applet, "zap", -1977737169);
						} catch (Throwable error) {
							if (client.appletMode) {
								try {
									AppletBrowser.applet.getAppletContext().showDocument(new URL(AppletBrowser.applet.getCodeBase(), "blank.ws"), "tbi");
								} catch (Exception ignored) {
								}
							}
						}
					} else {
						try {
							JsBridge.callJs(AppletBrowser.applet, "unzap", -2098397034);
						} catch (Throwable ignored) {}
					}

					if (VersionFlags.config == BuildConfig2.LIVE) {
						PacketCode.UPDATE.flushSilently(1819336986);
					}

					if (MODE_261 != NameHash.counter * 1847740643) {
						loginPhase = -1741538824;
						PlaySoundTask.setScrollOffset(2, (byte)15);
						ModeKind.reset(-171369895);
						PixelBlend.updateClientState(5, 913413551);
						connection.packetType = null;
						return;
					}

					loginPhase = 340851536;
				}

				if (1745955007 * loginPhase == STATE_176) {
					if (!connection.getWriter((byte)1).hasAvailable(3, 776170428)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 3, 478295053);
					loginPhase = -762330170;
				}

				if (loginPhase * 1745955007 == STATE_186) {
					BitStream reply = connection.outbox;
					reply.position = 0;
					if (reply.hasNextByte((short) -5237)) {
						if (!connection.getWriter((byte)1).hasAvailable(1, 250652816)) {
							return;
						}

						connection.getWriter((byte)1).read(reply.data, 3, 1, 142961140);
					}

					// The header parsed here comes from the 3 or 4 bytes read into data, starting
					// at position 0.
					connection.packetType = PacketReader.buildTypeArray(-1713444144)[reply.readVarIntSized(-447182423)];
					connection.packetSize = reply.readUnsignedShort(-1889040551) * -1745131655;
					loginPhase = -1660986083;
				}

				if (STATE_163 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).canRead(-1083223351 * connection.packetSize, -263047964)) {
						return;
					}

					connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -621013755);
					connection.outbox.position = 0;
					int expected = -1083223351 * connection.packetSize;
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(2, (byte)122);
					LongValue.resetClientState(720991272);
					WorldSync.initLocalPlayer(connection.outbox);
					// Example: expected 64 with 64 bytes consumed gives 0, and an empty BitStream
					// is posted.
					int remaining = expected - -1100769151 * connection.outbox.position;
					BitStream payload = new BitStream(remaining);
					System.arraycopy(connection.outbox.data, connection.outbox.position * -1100769151, payload.data, 0, remaining);
					connection.outbox.position += -1923831935 * remaining;
					if (connection.packetType == PacketTypes.specialType) {
						client.gameView.post(new ReflectionLoader(OpFlags.COLOR_ONLY, payload), 182426794);
					} else {
						client.gameView.post(new ReflectionLoader(OpFlags.NONE, payload), 111811980);
					}

					if (connection.outbox.position * -1100769151 != expected) {
						throw new RuntimeException(-1100769151 * connection.outbox.position + " " + expected);
					}

					connection.packetType = null;
					return;
				}

				if (STATE_208 != loginPhase * 1745955007) {
					return;
				}

				// The 2-byte prefix read here replaces packetSize, so the canRead check below
				// waits for the real body size.
				if (-2 == -1083223351 * connection.packetSize) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 1312815417)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -1889229364);
					connection.outbox.position = 0;
					connection.packetSize = connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
				}

				if (!connection.getWriter((byte)1).canRead(connection.packetSize * -1083223351, 424953505)) {
					return;
				}

				connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, 1126327283);
				connection.outbox.position = 0;
				int expected = -1083223351 * connection.packetSize;
				loginPhase = -1741538824;
				PlaySoundTask.setScrollOffset(15, (byte)114);
				PacketCode.resetClientState(344921942);
				WorldSync.initLocalPlayer(connection.outbox);
				if (-1100769151 * connection.outbox.position != expected) {
					throw new RuntimeException(-1100769151 * connection.outbox.position + " " + expected);
				}

				connection.packetType = null;
				return;
			} catch (IOException ex) {
				// The retry budget is shared with the timeout path, so I/O errors and timeouts
				// together allow three restarts.
				connection.closeIfOpen(182814780);
				if (retryCount * -472316921 < 3) {
					if (NameHash.counter * 1847740643 == MODE_261) {
						ActiveSession.defaultText.cycleModeNoCheck((byte)74);
					} else {
						ActionSender.tempEntry.cycleModeNoCheck((byte)-5);
					}

					retryTicks = 0;
					retryCount += 2076125623;
					loginPhase = 1363480501;
					return;
				}

				loginPhase = -1741538824;
				PlaySoundTask.setScrollOffset(-4, (byte)84);
				MinimapDrawer.updateLoginState((byte)-70);
				return;
			}
		}
	}

	/**
	 * Same test as isLoggedOut: true for every phase except STATE_8.
	 */
	public static final boolean isLoggedOutB() {
		return STATE_8 != 1745955007 * loginPhase;
	}

	// Same handshake state machine as processLoginState.
	static final void processLoginStateC() {
		// Third copy of the handshake machine, driven by the same shared fields as the other two.
		if (STATE_8 != loginPhase * 1745955007 && STATE_105 != 1745955007 * loginPhase) {
			try {
				int timeoutMultiplier;
				// The limit depends on the phase at the start of the call, so a phase change later
				// in the same call does not affect it until the next call.
				if (retryCount * -472316921 == 0 && loginPhase * 1745955007 < STATE_90) {
					timeoutMultiplier = 500;
				} else {
					timeoutMultiplier = 2000;
				}

				if (members && loginPhase * 1745955007 >= STATE_66) {
					timeoutMultiplier = 6000;
				}

				if (MODE_261 == NameHash.counter * 1847740643 && 1745955007 * loginPhase != STATE_218 && statusCode * -1287370639 != 42 || MODE_189 == 1847740643 * NameHash.counter && 49 != subState * 1113049489 && 52 != subState * 1113049489) {
					retryTicks += 138888313;
				}

				// The test uses a strict greater-than: with a limit of 500 the timeout fires on
				// the first check where retryTicks reads above 500.
				if (retryTicks * 761521609 > timeoutMultiplier) {
					connection.closeIfOpen(2047122920);
					if (retryCount * -472316921 >= 3) {
						loginPhase = -1741538824;
						PlaySoundTask.setScrollOffset(-5, (byte)108);
						MinimapDrawer.updateLoginState((byte)-110);
						return;
					}

					if (NameHash.counter * 1847740643 == MODE_261) {
						ActiveSession.defaultText.cycleModeNoCheck((byte)-102);
					} else {
						ActionSender.tempEntry.cycleModeNoCheck((byte)-53);
					}

					retryTicks = 0;
					retryCount += 2076125623;
					loginPhase = 1363480501;
				}

				if (STATE_11 == loginPhase * 1745955007) {
					if (NameHash.counter * 1847740643 == MODE_261) {
						connection.attachWriter(DisplayMode3.openConnection(ActiveSession.defaultText.openSocketWithTimeout(-412097459), 15000, 2010522877), ActiveSession.defaultText.host, (byte)8);
					} else {
						connection.attachWriter(DisplayMode3.openConnection(ActionSender.tempEntry.openSocketWithTimeout(-638574905), 15000, 2010522877), ActionSender.tempEntry.host, (byte)8);
					}

					connection.resetCounters(588851385);
					OutgoingPacket buffer = ModelCache2.createBuffer((byte) 12);
					// A member's first packet includes sessionId, so a member login needs
					// setSessionId or a saved id set beforehand.
					if (members) {
						buffer.buffer.putByte(-2064371787 * HashUtil.extraType.id, 1320719322);
						buffer.buffer.putShortReversed(0, -1022464921);
						int sizeStart = buffer.buffer.position * -1100769151;
						buffer.buffer.putInt(805, (byte)-4);
						buffer.buffer.putInt(1, (byte)26);
						if (NameHash.counter * 1847740643 == MODE_261) {
							buffer.buffer.putByte(999126357 * client.gameState == 9 ? 1 : 0, 838280973);
						}

						ByteStream keyBuffer = LightingSampler.createKeyBuffer(-887925516);
						keyBuffer.putByte(sessionId * 1120526279, 363396663);
						keyBuffer.putShortReversed((int)(Math.random() * 9.9999999E7D), 168939611);
						keyBuffer.putByte(TypeKind.sharedPool.getOrdinalFor(800157280), 573735154);
						keyBuffer.putInt(-585124271 * client.launchToken, (byte)64);

						for (int pad = 0; pad < 6; ++pad) {
							keyBuffer.putInt((int)(Math.random() * 9.9999999E7D), (byte)-83);
						}

						keyBuffer.putLong(3561078338923062023L * client.launchUid);
						keyBuffer.putByte(client.game.id * -1880068777, 974742386);
						keyBuffer.putByte((int)(Math.random() * 9.9999999E7D), 875621794);
						keyBuffer.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 923492123);
						buffer.buffer.putBytes(keyBuffer.data, 0, keyBuffer.position * -1100769151, 1553244066);
						buffer.buffer.patchShortLength(buffer.buffer.position * -1100769151 - sizeStart, 2135342931);
					} else {
						buffer.buffer.putByte(-2064371787 * HashUtil.textType.id, 1940446329);
					}

					connection.enqueue(buffer, -430015923);
					connection.flushQueue((byte)14);
					loginPhase = 985422178;
				}

				// The one-byte answer to the first packet decides between failing with its value
				// and continuing.
				if (STATE_30 == loginPhase * 1745955007) {
					if (!connection.getWriter((byte)1).hasAvailable(1, -267375709)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -673545777);
					connection.outbox.position = 0;
					int status = connection.outbox.readUnsignedByte((byte) -1);
					if (status != 0) {
						loginPhase = -1741538824;
						Blob.doNothing(status, (byte)-57);
						PlaySoundTask.setScrollOffset(status, (byte)102);
						connection.closeIfOpen(836146022);
						MinimapDrawer.updateLoginState((byte)-63);
						return;
					}

					connection.outbox.position = 0;
					if (members) {
						loginPhase = 1797311826;
					} else {
						loginPhase = -787109909;
					}
				}

				if (STATE_46 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 955104558)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -988057354);
					connection.outbox.position = 0;
					// outbox.position is set to 0 first, so the short is read from data[0] and
					// data[1].
					connection.outbox.position = connection.outbox.readUnsignedShort(-1889040551) * -1923831935;
					loginPhase = 1884078091;
				}

				if (loginPhase * 1745955007 == STATE_53) {
					if (!connection.getWriter((byte)1).hasAvailable(-1100769151 * connection.outbox.position, 1971437392)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, -1100769151 * connection.outbox.position, -287348457);
					connection.outbox.encipherXtea(xteaKeys, (byte) -2);
					connection.outbox.position = 0;
					String msg = connection.outbox.readCString(48);
					connection.outbox.position = 0;
					ClientHelper.openBrowser(msg, true, PacketCode.SHOW.codeString((byte)85), client.messageTarget, -626603819);
					loginPhase = -409051586;
				}

				// A reply other than 1 costs no retry. The call simply ends at the next blocks'
				// checks.
				if (STATE_66 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 149738198)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -92001846);
					if (1 == (connection.outbox.data[0] & 255)) {
						loginPhase = -1512233292;
					}
				}

				if (STATE_76 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(16, 951551506)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 16, 648160581);
					connection.outbox.position = -716539888;
					connection.outbox.encipherXtea(xteaKeys, (byte) -2);
					connection.outbox.position = 0;
					sessionToken = connection.outbox.readLongBE(-1481658119) * -7948714769396270699L;
					secondaryToken = connection.outbox.readLongBE(-1481658119) * 1410556144213177389L;
					loginPhase = -787109909;
				}

				// The packet is rebuilt from current client fields on each attempt, so changed
				// settings go out on a restart.
				if (loginPhase * 1745955007 == STATE_85) {
					connection.outbox.position = 0;
					connection.resetCounters(588851385);
					OutgoingPacket packet = ModelCache2.createBuffer((byte) 16);
					BitStream payload = packet.buffer;
					if (MODE_261 == 1847740643 * NameHash.counter) {
						HashUtil hashType;
						if (members) {
							hashType = HashUtil.jewelType;
						} else {
							hashType = HashUtil.gameType;
						}

						payload.putByte(hashType.id * -2064371787, 1824304122);
						payload.putShortReversed(0, -10926316);
						int sizeStart = payload.position * -1100769151;
						int encryptStart = payload.position * -1100769151;
						if (!members) {
							payload.putInt(805, (byte) -66);
							payload.putInt(1, (byte) -39);
							payload.putByte(client.gameState * 999126357 == 9 ? 1 : 0, 1292107122);
							int markPosition = payload.position * -1100769151;
							ByteStream identity = CacheHandler.buildHandshakePacket((short) -23954);
							payload.putBytes(identity.data, 0, -1100769151 * identity.position, 1588955456);
							encryptStart = payload.position * -1100769151;
							// A token of -1 means no session, and username goes out as text.
							payload.putByte(2477959605532527037L * sessionToken == -1L ? 1 : 0, 450723397);
							if (sessionToken * 2477959605532527037L == -1L) {
								payload.putString(username, 261000408);
							} else {
								payload.putLong(2477959605532527037L * sessionToken);
							}
						}

						payload.putByte(ColorBlender.deviceTier((byte)86), 1780041766);
						payload.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, -1854079668);
						payload.putShortReversed(RecordDefinition.counter * -1486327045, 787879838);
						payload.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 20563), 980680696);
						StreamLoader.writeHeader(payload, -734014454);
						payload.putString(client.launchString, 244857968);
						payload.putInt(-585124271 * client.launchToken, (byte)50);
						ByteStream sessionData = InterfaceHandler.sessionState.encode((byte)2);
						payload.putByte(sessionData.position * -1100769151, 1345308661);
						payload.putBytes(sessionData.data, 0, sessionData.position * -1100769151, 1302943199);
						client.clientInfoSent = true;
						ByteStream timeData = new ByteStream(TimeSource.timer.dataSize(-96292206));
						TimeSource.timer.fill(timeData, 1266587229);
						payload.putBytes(timeData.data, 0, timeData.data.length, -1812810608);
						payload.putInt(client.idleCycles * -1339912515, (byte)-40);
						payload.putInt(1138096825 * client.launchValue, (byte)-16);
						payload.putInt(-2147314035 * client.launchMask, (byte)74);
						payload.putString(ParticleConfig.debugName, 1739558707);
						payload.putByte(client.optionalTag == null ? 0 : 1, 349966025);
						if (null != client.optionalTag) {
							payload.putString(client.optionalTag, 1394071247);
						}

						payload.putByte(ReflectionLoader.sharedContext.isSupported("jagtheora", (byte)88) ? 1 : 0, 1855948452);
						payload.putByte(client.launchedFromWeb ? 1 : 0, 966488853);
						payload.putByte(client.safeMode ? 1 : 0, 794932213);
						payload.putByte(client.colourDepth * 827306851, 2002914515);
						payload.putInt(client.buildValue * -2096445069, (byte)34);
						payload.putString(client.settingsString, -1218834325);
						payload.putByte(ActionSender.archiveC != null && 1478639053 * ActionSender.archiveC.id == ActiveSession.defaultText.id * 1478639053 ? 0 : 1, 1241097928);
						payload.putShortReversed(ActionSender.tempEntry.id * 1478639053, 464435597);
						payload.putShortReversed(1478639053 * ActionSender.archiveB.id, 954041496);
						EntityDefinition.writeConfigs(payload, (byte)40);
						// Configs come last, inside the enciphered range and before the length is
						// patched.
						payload.encipherXteaRange(xteaKeys, encryptStart, payload.position * -1100769151, -1214476313);
						payload.patchShortLength(-1100769151 * payload.position - sizeStart, 2042484324);
					} else {
						HashUtil hashType;
						if (members) {
							hashType = HashUtil.jewelType;
						} else {
							hashType = HashUtil.objectType;
						}

						payload.putByte(-2064371787 * hashType.id, 1329877497);
						payload.putShortReversed(0, -882568940);
						int sizeStart = -1100769151 * payload.position;
						int encryptStart = payload.position * -1100769151;
						if (!members) {
							payload.putInt(805, (byte)-47);
							payload.putInt(1, (byte)-36);
							ByteStream identity = CacheHandler.buildHandshakePacket((short) -10434);
							payload.putBytes(identity.data, 0, -1100769151 * identity.position, 1839396047);
							encryptStart = -1100769151 * payload.position;
							payload.putByte(sessionToken * 2477959605532527037L == -1L ? 1 : 0, 1173983858);
							if (2477959605532527037L * sessionToken == -1L) {
								payload.putString(username, 940271538);
							} else {
								payload.putLong(2477959605532527037L * sessionToken);
							}
						}

						payload.putByte(client.game.id * -1880068777, 1061703983);
						payload.putByte(TypeKind.sharedPool.getOrdinalFor(-1087386577), 462552478);
						payload.putByte(ColorBlender.deviceTier((byte)82), 2134875448);
						payload.putShortReversed(-529003061 * ScaleFloatSource.pendingCount, -1067356889);
						payload.putShortReversed(RecordDefinition.counter * -1486327045, -240852968);
						payload.putByte(InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 8763), 1786493567);
						StreamLoader.writeHeader(payload, -734014454);
						payload.putString(client.launchString, -1161349762);
						ByteStream sessionData = InterfaceHandler.sessionState.encode((byte) 15);
						payload.putByte(-1100769151 * sessionData.position, 1097427036);
						payload.putBytes(sessionData.data, 0, -1100769151 * sessionData.position, 224212064);
						ByteStream timeData = new ByteStream(TimeSource.timer.dataSize(-96292206));
						TimeSource.timer.fill(timeData, -1338343637);
						payload.putBytes(timeData.data, 0, timeData.data.length, -903930098);
						payload.putInt(client.idleCycles * -1339912515, (byte) -34);
						payload.putString(ParticleConfig.debugName, 396041408);
						payload.putInt(-585124271 * client.launchToken, (byte)48);
						payload.putInt(-2096445069 * client.buildValue, (byte)-69);
						payload.putString(client.settingsString, 972044637);
						payload.putByte(client.colourDepth * 827306851, 1434768817);
						EntityDefinition.writeConfigs(payload, (byte)69);
						payload.encipherXteaRange(xteaKeys, encryptStart, payload.position * -1100769151, -1502800570);
						payload.patchShortLength(payload.position * -1100769151 - sizeStart, 1814846440);
					}

					connection.enqueue(packet, -1863743958);
					connection.flushQueue((byte)87);
					// Seeding both ciphers needs xteaKeys to be non-null at this point.
					connection.output = new IsaacRandom(xteaKeys);

					for (int keyIndex = 0; keyIndex < 4; ++keyIndex) {
						xteaKeys[keyIndex] += 50;
					}

					connection.sink = new IsaacRandom(xteaKeys);
					new IsaacRandom(xteaKeys);
					connection.outbox.setSource(connection.sink, (byte) -101);
					xteaKeys = null;
					loginPhase = -1338700762;
				}

				// A reply of 1 or 42 keeps the socket open while returning, whereas failures close
				// it.
				if (STATE_90 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 1055189415)) {
						return;
					}
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -469510697);
					int status = connection.outbox.readUnsignedByte((byte) -1);
					connection.outbox.position = 0;
					if (status == 21) {
						loginPhase = -353278584;
					} else if (1 == status) {
						loginPhase = 1301493975;
						PlaySoundTask.setScrollOffset(status, (byte) 112);
						return;
					} else if (52 == status) {
						LoginReply.code = status * 1834761861;
						loginPhase = -328498845;
					} else if (status == 2) {
						if (awaitingConfirm) {
							awaitingConfirm = false;
							loginPhase = 1363480501;
							return;
						}

						if (NameHash.counter * 1847740643 == MODE_261) {
							UiManager.instance.beginLoad((byte) 2);
							loginPhase = -1722972609;
						} else {
							loginPhase = 1735325300;
						}
					} else if (status == 15) {
						connection.packetSize = -804703986;
						loginPhase = 1964630832;
					} else {
						// The restart here does not call cycleModeNoCheck, so the same endpoint
						// mode is used again.
						if (23 == status && retryCount * -472316921 < 3) {
							retryTicks = 0;
							retryCount += 2076125623;
							loginPhase = 1363480501;
							connection.closeIfOpen(2060982997);
							return;
						}

						if (status == 42) {
							loginPhase = 861449126;
							PlaySoundTask.setScrollOffset(status, (byte)120);
							return;
						}

						if (NameHash.counter * 1847740643 == MODE_189 && status == 49 && 10 != 999126357 * client.gameState) {
							if (subState * 1113049489 != 52) {
								PlaySoundTask.setScrollOffset(status, (byte)118);
							}

							return;
						}

						// Example: a reconnect with members false and a set sessionId gets 35, and
						// the next attempt sends the member first packet.
						if (reconnecting && !members && 1120526279 * sessionId != -1 && 35 == status) {
							members = true;
							retryTicks = 0;
							loginPhase = 1363480501;
							connection.closeIfOpen(450219562);
							return;
						}

						if (STATE_53 != status) {
							loginPhase = -1741538824;
							PlaySoundTask.setScrollOffset(status, (byte)120);
							connection.closeIfOpen(238724688);
							MinimapDrawer.updateLoginState((byte)-67);
							return;
						}

						loginPhase = -706557168;
					}
				}

				if (loginPhase * 1745955007 == STATE_120) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 1358196840)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -987025901);
					// The code reported is 21 whatever byte arrives. The byte is kept in
					// replyStatus.
					replyStatus = -1834075702 * (connection.outbox.data[0] & 255);
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(21, (byte)89);
					connection.closeIfOpen(-217374324);
					MinimapDrawer.updateLoginState((byte)-54);
					return;
				}

				if (STATE_218 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 1536122832)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -868289584);
					worldId = (((connection.outbox.data[0] & 255) << 8) + (connection.outbox.data[1] & 255)) * 541107449;
					loginPhase = -1338700762;
					return;
				}

				if (loginPhase * 1745955007 == STATE_240) {
					if (!connection.getWriter((byte)1).hasAvailable(4, -114552247)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 4, -372305724);
					accountId = connection.outbox.readInt((byte)58) * 335198389;
					connection.outbox.position = 0;
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(53, (byte)22);
					connection.closeIfOpen(1560217372);
					MinimapDrawer.updateLoginState((byte)-121);
					return;
				}

				// Codes 29 and 45 are the only ones accepted here. Any other code throws before
				// any byte is read.
				if (STATE_192 == loginPhase * 1745955007) {
					if (LoginReply.code * -560985523 == 29) {
						if (!connection.getWriter((byte)1).hasAvailable(1, 1483137744)) {
							return;
						}

						connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -963791972);
						loginFlags = -1634547309 * (connection.outbox.data[0] & 255);
					} else {
						if (45 != -560985523 * LoginReply.code) {
							throw new IllegalStateException();
						}

						if (!connection.getWriter((byte)1).hasAvailable(3, 705340989)) {
							return;
						}

						connection.getWriter((byte)1).read(connection.outbox.data, 0, 3, -2069675340);
						loginFlags = (connection.outbox.data[0] & 255) * -1634547309;
						serverBuild = ((connection.outbox.data[2] & 255) + ((connection.outbox.data[1] & 255) << 8)) * -649125081;
					}

					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(LoginReply.code * -560985523, (byte)125);
					connection.closeIfOpen(-744995564);
					MinimapDrawer.updateLoginState((byte)-116);
					return;
				}

				if (STATE_221 == loginPhase * 1745955007) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 867662274)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -847948865);
					connection.outbox.position = 0;
					ReplyLengths.messageLength = connection.outbox.readUnsignedShort(-1889040551) * -246141243;
					connection.outbox.position = 0;
					loginPhase = 1034981656;
					return;
				}

				if (1745955007 * loginPhase == STATE_232) {
					if (!connection.getWriter((byte)1).hasAvailable(57483277 * ReplyLengths.messageLength, 1262097814)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, ReplyLengths.messageLength * 57483277, -1332006449);
					connection.outbox.position = 0;
					// The message array keeps one spare zero byte after the text.
					byte[] messageBytes = new byte[1 + 57483277 * ReplyLengths.messageLength];
					connection.outbox.readBytes(messageBytes, 0, ReplyLengths.messageLength * 57483277, (byte)5);
					connection.outbox.position = 0;
					Timer.openJsUrl(new ByteStream(messageBytes).readCString(840934856), true, client.messageTarget, -1913166002);
					PlaySoundTask.setScrollOffset(-560985523 * LoginReply.code, (byte)95);
					if (MODE_189 == 1847740643 * NameHash.counter && client.gameState * 999126357 != 10) {
						loginPhase = -1338700762;
						return;
					}

					loginPhase = -1741538824;
					connection.closeIfOpen(1516366858);
					MinimapDrawer.updateLoginState((byte)-19);
					return;
				}

				if (1745955007 * loginPhase == STATE_257) {
					if (!connection.getWriter((byte)1).hasAvailable(2, -157154056)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, 1177915376);
					connection.outbox.position = 0;
					connection.packetSize = connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
					loginPhase = 1382046716;
				}

				if (loginPhase * 1745955007 == STATE_260) {
					if (!connection.getWriter((byte)1).canRead(-1083223351 * connection.packetSize, 1479713751)) {
						return;
					}

					connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, 481419055);
					connection.outbox.position = 0;
					int confirm = connection.outbox.readUnsignedByte((byte) -1) == 1 ? 1 : 0;

					// Values are stored as they are read, so entries before an exception in this
					// loop stay applied.
					while (-1100769151 * connection.outbox.position < -1083223351 * connection.packetSize) {
						int varId = connection.outbox.readUnsignedShort(-1889040551);
						PendingEntry entry = VarTable.readValue(connection.outbox, varId, RegionLocator.sharedHandler.getSlotInfo(varId, -2009897214).target.getKind(378824729));
						UiManager.instance.table.setObject(entry.key * -1992123221, entry.value, 788210505);
					}

					if (confirm != 0) {
						OutgoingPacket reply = ModelCache2.createBuffer((byte) 25);
						reply.buffer.putByte(-2064371787 * HashUtil.attackType.id, 1133908004);
						connection.enqueue(reply, 1569456894);
						connection.flushQueue((byte)59);
						loginPhase = -1369694025;
					} else {
						loginPhase = -1722972609;
					}
				}

				if (STATE_137 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 431441629)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -955489873);
					int reply = connection.outbox.data[0] & 255;
					// Reply 2 does not return, so a later block in this call may run at once if
					// its check matches.
					if (reply != 2) {
						if (reply != 29 && reply != 45) {
							loginPhase = -1741538824;
							PlaySoundTask.setScrollOffset(reply, (byte)69);
							connection.closeIfOpen(-93304301);
							MinimapDrawer.updateLoginState((byte)-61);
							return;
						}

						LoginReply.code = 1834761861 * reply;
						loginPhase = 1152741184;
						return;
					}

					loginPhase = 1735325300;
				}

				if (STATE_140 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).hasAvailable(1, 168111112)) {
						return;
					}
					connection.getWriter((byte)1).read(connection.outbox.data, 0, 1, -2008308561);
					// The stored length decides how many bytes STATE_153 waits for.
					ModeChecks.instanceCount = (connection.outbox.data[0] & 255) * -864791109;
					loginPhase = -557804377;
				}

				// Both branches read instanceCount bytes before decoding, so the canRead check
				// guards the whole block.
				if (STATE_153 == 1745955007 * loginPhase) {
					BitStream reply = connection.outbox;
					if (MODE_261 == 1847740643 * NameHash.counter) {
						if (!connection.getWriter((byte)1).canRead(975841139 * ModeChecks.instanceCount, -258560158)) {
							return;
						}

						connection.getWriter((byte)1).readIntoBuffer(reply.data, 0, ModeChecks.instanceCount * 975841139, -1441474304);
						reply.position = 0;
						client.staffLevel = reply.readUnsignedByte((byte) -1) * 858669277;
						client.replySubLevel = reply.readUnsignedByte((byte) -1) * -1357348445;
						client.replyRestricted = reply.readUnsignedByte((byte) -1) == 1;
						client.replyChatFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.replyConsent = reply.readUnsignedByte((byte) -1) == 1;
						client.replyExtraFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.localIndex = reply.readUnsignedShort(-1889040551) * -624621425;
						client.replyZapFlag = reply.readUnsignedByte((byte) -1) == 1;
						TypeKind.poolCount = reply.readSignedMedium(1380599214) * -302104107;
						client.filterEnabled = reply.readUnsignedByte((byte) -1) == 1;
						NodeCursor2.sharedText = reply.readCString(840934856);
						client.gameView.getOptions((byte)-3).setEnabled(client.filterEnabled, (byte)25);
						ShapeType.sharedCodec.getHandler((short)21333).getOptions((byte)124).setEnabled(client.filterEnabled, (byte)25);
						CollisionCache.objectLoader.setMembers(client.filterEnabled, 155398485);
						ClientHooksAlt.sharedCache.setMemberFlag(client.filterEnabled, -1111941354);
					} else {
						if (!connection.getWriter((byte)1).canRead(975841139 * ModeChecks.instanceCount, 1399159255)) {
							return;
						}

						connection.getWriter((byte)1).readIntoBuffer(reply.data, 0, ModeChecks.instanceCount * 975841139, -1365635925);
						reply.position = 0;
						client.staffLevel = reply.readUnsignedByte((byte) -1) * 858669277;
						client.replySubLevel = reply.readUnsignedByte((byte) -1) * -1357348445;
						client.replyRestricted = reply.readUnsignedByte((byte) -1) == 1;
						TypeKind.poolCount = reply.readSignedMedium(393666059) * -302104107;
						ClientState.localPlayer.rights = (byte)reply.readUnsignedByte((byte) -1);
						client.replyChatFlag = reply.readUnsignedByte((byte) -1) == 1;
						client.replyConsent = reply.readUnsignedByte((byte) -1) == 1;
						PathWalker.serverTime = reply.readLongBE(-1481658119) * -5454606976937387869L;
						// Example: server time 1000, local time 990 and a read value of 4 give 6.
						MinimapDrawer.lastTickTime = (PathWalker.serverTime * 3021602659297909515L - TimeUtil.nowAdjustedChecked(1201462039) - reply.readUnsignedLongInt(1408596506)) * 6284032907342883449L;
						int flags = reply.readUnsignedByte((byte) -1);
						client.replyZapFlag = (flags & 1) != 0;
						World.isMember = (flags & 2) != 0;
						NodeList.replyInt = reply.readInt((byte)42) * -1302923823;
						ClientTask.tickCount = reply.readInt((byte)101) * 568609393;
						NodeList.replyShort = reply.readUnsignedShort(-1889040551) * 109978941;
						SizedTile.instanceCounter = reply.readUnsignedShort(-1889040551) * -1202754673;
						Session.instances = reply.readUnsignedShort(-1889040551) * -981311625;
						ServerAddress.ip = reply.readInt((byte)124) * 1244292341;
						ResourceStore.defaultRegistry = new HostLookup(ServerAddress.ip * 827860829);
						new Thread(ResourceStore.defaultRegistry).start();
						DateFormatter.timeOffset = reply.readUnsignedByte((byte) -1) * -1234752719;
						ChecksumKey.okCode = reply.readUnsignedShort(-1889040551) * 757592141;
						NodeRing.replyShort = reply.readUnsignedShort(-1889040551) * -275450585;
						AccountType.verbose = reply.readUnsignedByte((byte) -1) == 1;
						ActorEntity account = ClientState.localPlayer;
						ActorEntity accountAlias = ClientState.localPlayer;
						String name = reply.readCString(1);
						Applet2.playerName = name;
						accountAlias.baseName = name;
						account.primaryName = name;
						SceneLocEffect.cursorIndex = reply.readUnsignedByte((byte) -1) * 1165057625;
						ObjectLookup.value = reply.readInt((byte)74) * -1425620423;
						ActionSender.archiveC = new SessionInfo();
						ActionSender.archiveC.id = reply.readUnsignedShort(-1889040551) * -528156923;
						if (1478639053 * ActionSender.archiveC.id == 65535) {
							ActionSender.archiveC.id = 528156923;
						}

						ActionSender.archiveC.host = reply.readCString(11);
						if (VersionFlags.config != BuildConfig2.LIVE) {
							ActionSender.archiveC.altPort = 970107072 + -1632204425 * ActionSender.archiveC.id;
							ActionSender.archiveC.port = -1196785168 + -1965096729 * ActionSender.archiveC.id;
						}

						// With DOTTED config, staff levels of 2 and above skip stopMusic.
						if (VersionFlags.config != BuildConfig2.NONE && (BuildConfig2.DOTTED != VersionFlags.config || 191010677 * client.staffLevel < 2)
								&& ActiveSession.defaultText.sameEndpoint(ActionSender.archiveD, (byte)-101)) {
							SpriteAnimator.stopMusic(700366493);
						}
					}

					if (client.replyRestricted && !client.replyConsent || client.replyZapFlag) {
						try {
							JsBridge.callJs(AppletBrowser.applet, "zap", -2099468364);
						} catch (Throwable error) {
							if (client.appletMode) {
								try {
									AppletBrowser.applet.getAppletContext().showDocument(new URL(AppletBrowser.applet.getCodeBase(), "blank.ws"), "tbi");
								} catch (Exception ignored) {
								}
							}
						}
					} else {
						try {
							JsBridge.callJs(AppletBrowser.applet, "unzap", -2020188083);
						} catch (Throwable ignored) {}
					}

					if (VersionFlags.config == BuildConfig2.LIVE) {
						PacketCode.UPDATE.flushSilently(1819336986);
					}

					// Only MODE_261 continues past this point, to read the final packet.
					if (MODE_261 != NameHash.counter * 1847740643) {
						loginPhase = -1741538824;
						PlaySoundTask.setScrollOffset(2, (byte)45);
						ModeKind.reset(640009377);
						PixelBlend.updateClientState(5, 1951448986);
						connection.packetType = null;
						return;
					}

					loginPhase = 340851536;
				}

				if (1745955007 * loginPhase == STATE_176) {
					if (!connection.getWriter((byte)1).hasAvailable(3, 2130858887)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 3, 280385354);
					loginPhase = -762330170;
				}

				if (loginPhase * 1745955007 == STATE_186) {
					BitStream reply = connection.outbox;
					reply.position = 0;
					// The fourth byte goes to index 3, right after the three header bytes read
					// earlier.
					if (reply.hasNextByte((short) -9032)) {
						if (!connection.getWriter((byte)1).hasAvailable(1, 177699920)) {
							return;
						}

						connection.getWriter((byte)1).read(reply.data, 3, 1, 73933265);
					}

					connection.packetType = PacketReader.buildTypeArray(-1416361135)[reply.readVarIntSized(-447182423)];
					connection.packetSize = reply.readUnsignedShort(-1889040551) * -1745131655;
					loginPhase = -1660986083;
				}

				if (STATE_163 == 1745955007 * loginPhase) {
					if (!connection.getWriter((byte)1).canRead(-1083223351 * connection.packetSize, -216069890)) {
						return;
					}

					connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -1658981637);
					connection.outbox.position = 0;
					int expected = -1083223351 * connection.packetSize;
					loginPhase = -1741538824;
					PlaySoundTask.setScrollOffset(2, (byte)104);
					LongValue.resetClientState(720991272);
					WorldSync.initLocalPlayer(connection.outbox);
					// The copy starts at the current position, so only the unconsumed tail is
					// posted.
					int remaining = expected - -1100769151 * connection.outbox.position;
					BitStream payload = new BitStream(remaining);
					System.arraycopy(connection.outbox.data, connection.outbox.position * -1100769151, payload.data, 0, remaining);
					connection.outbox.position += -1923831935 * remaining;
					if (connection.packetType == PacketTypes.specialType) {
						client.gameView.post(new ReflectionLoader(OpFlags.COLOR_ONLY, payload), 1740604834);
					} else {
						client.gameView.post(new ReflectionLoader(OpFlags.NONE, payload), 1906651768);
					}

					if (connection.outbox.position * -1100769151 != expected) {
						throw new RuntimeException(-1100769151 * connection.outbox.position + " " + expected);
					}

					connection.packetType = null;
					return;
				}

				if (STATE_208 != loginPhase * 1745955007) {
					return;
				}

				// The -2 marker is replaced by the real size before the body read.
				if (-2 == -1083223351 * connection.packetSize) {
					if (!connection.getWriter((byte)1).hasAvailable(2, 238395976)) {
						return;
					}

					connection.getWriter((byte)1).read(connection.outbox.data, 0, 2, -234442695);
					connection.outbox.position = 0;
					connection.packetSize = connection.outbox.readUnsignedShort(-1889040551) * -1745131655;
				}

				if (!connection.getWriter((byte)1).canRead(connection.packetSize * -1083223351, 326518131)) {
					return;
				}

				connection.getWriter((byte)1).readIntoBuffer(connection.outbox.data, 0, -1083223351 * connection.packetSize, -519577646);
				connection.outbox.position = 0;
				int expected = -1083223351 * connection.packetSize;
				loginPhase = -1741538824;
				PlaySoundTask.setScrollOffset(15, (byte)70);
				PacketCode.resetClientState(-668027368);
				WorldSync.initLocalPlayer(connection.outbox);
				if (-1100769151 * connection.outbox.position != expected) {
					throw new RuntimeException(-1100769151 * connection.outbox.position + " " + expected);
				}

				connection.packetType = null;
				return;
			} catch (IOException ex) {
				// The socket is closed before retrying, so each restart opens a new connection.
				connection.closeIfOpen(416157284);
				if (retryCount * -472316921 < 3) {
					if (NameHash.counter * 1847740643 == MODE_261) {
						ActiveSession.defaultText.cycleModeNoCheck((byte)17);
					} else {
						ActionSender.tempEntry.cycleModeNoCheck((byte)-100);
					}

					retryTicks = 0;
					retryCount += 2076125623;
					loginPhase = 1363480501;
					return;
				}

				loginPhase = -1741538824;
				PlaySoundTask.setScrollOffset(-4, (byte)64);
				MinimapDrawer.updateLoginState((byte)-88);
				return;
			}
		}
	}

	static boolean loginNoSessionE() {
		NameHash.counter = -1448412425;
		connection = client.connection;
		if (null != client.savedSession) {
			ByteStream cacheData = new ByteStream(client.savedSession);
			sessionToken = cacheData.readLongBE(-1481658119) * -7948714769396270699L;
			secondaryToken = cacheData.readLongBE(-1481658119) * 1410556144213177389L;
		}

		if (sessionToken * 2477959605532527037L < 0L) {
			PlaySoundTask.setScrollOffset(35, (byte)2);
			return false;
		} else {
			return SoundController.applyLoginSettings(false, true, "", "", sessionToken * 2477959605532527037L);
		}
	}

	/**
	 * Same body as buildHandshakePacket: it draws four new keys, stores them in xteaKeys and
	 * returns the byte 10 followed by the four ints.
	 */
	static ByteStream buildHandshake() {
		ByteStream buf = new ByteStream(518);
		xteaKeys = new int[4];
		xteaKeys[0] = KEY_RANDOM.nextInt(99999999);
		xteaKeys[1] = KEY_RANDOM.nextInt(99999999);
		xteaKeys[2] = KEY_RANDOM.nextInt(99999999);
		xteaKeys[3] = KEY_RANDOM.nextInt(99999999);
		buf.putByte(10, 742989373);
		buf.putInt(xteaKeys[0], (byte) 66);
		buf.putInt(xteaKeys[1], (byte) -11);
		buf.putInt(xteaKeys[2], (byte) -20);
		buf.putInt(xteaKeys[3], (byte) -27);
		return buf;
	}

	/**
	 * Builds a key buffer with a zero long, password with a terminator, secondaryToken multiplied
	 * back by -3242708432671327323L, and launchUid. encryptRsa with the Input exponent and key
	 * then runs over the buffer before it is returned.
	 */
	static ByteStream buildReconnectPacket() {
		ByteStream buf = LightingSampler.createKeyBuffer(1734656133);
		buf.putLong(0L);
		buf.putStringTerminated(password, 1291029880);
		buf.putLong(secondaryToken * -3242708432671327323L);
		buf.putLong(3561078338923062023L * client.launchUid);
		buf.encryptRsa(Input.rsaPublicExponent, Input.rsaPrivateKey, 168148347);
		return buf;
	}

	/**
	 * Same body as setWorldStatus.
	 */
	static void setWorldStatusB(int s) {
		if (MODE_189 == 1847740643 * NameHash.counter) {
			subState = s * -538699919;
		} else if (MODE_261 == 1847740643 * NameHash.counter) {
			statusCode = s * -113346415;
		}
	}

	static void setWorldStatusC(int s) {
		if (MODE_189 == 1847740643 * NameHash.counter) {
			subState = s * -538699919;
		} else if (MODE_261 == 1847740643 * NameHash.counter) {
			statusCode = s * -113346415;
		}
	}

	public static void setSessionIdB(int id) {
		if (ModeChecks.isEnvironmentReady(-1883794716)) {
			if (id != 1120526279 * sessionId) {
				sessionToken = 7948714769396270699L;
			}

			sessionId = id * 1098658295;
			PixelBlend.updateClientState(19, 1450574974);
		}
	}

	/**
	 * Same body as beginLoginPrivileged, apart from the byte arguments passed to the reporting
	 * calls.
	 */
	static boolean applyLoginSettingsB(boolean isMembers, boolean reconnect, String user, String pass, long token) {
		members = isMembers;
		if (!reconnect) {
			sessionId = -1098658295;
		}

		reconnecting = reconnect;
		username = user;
		password = pass;
		sessionToken = token * -7948714769396270699L;
		if (!reconnecting && (username.equals("") || password.equals(""))) {
			PlaySoundTask.setScrollOffset(3, (byte)68);
			MinimapDrawer.updateLoginState((byte)-41);
			return false;
		} else {
			if (MODE_189 != NameHash.counter * 1847740643) {
				replyStatus = 0;
				loginFlags = 1634547309;
				serverBuild = 649125081;
			}

			connection.connected = false;
			PlaySoundTask.setScrollOffset(-3, (byte)98);
			loginPhase = 1363480501;
			retryTicks = 0;
			retryCount = 0;
			return true;
		}
	}

	/**
	 * Writes the same 4-byte archive versions and checksums as EntityDefinition.writeConfigs: 34 ints,
	 * or 36 while ScriptHelper.initialized is false (136 or 144
	 * bytes). The order is part of the packet layout.
	 */
	static void buildNameBuffer(BitStream buf) {
		buf.putInt(NodeTable.sharedNodes.getVersion(-1165877405), (byte) -35);
		buf.putInt(AbstractSprite.sharedPool.getChecksum(-639757737), (byte) 83);
		buf.putInt(RandomUtil.handler.getVersion(-1494314770), (byte) -26);
		buf.putInt(PooledLoader.bufferPoolZ.getVersion(-45834677), (byte) 6);
		buf.putInt(ArchiveIndex.sharedCacheA.getVersion(-1918396519), (byte) 17);
		buf.putInt(AssetArchives.sharedArchive.getChecksum(-1660911297), (byte) 73);
		buf.putInt(DisplayMode.cacheSource.getVersion(-1190537340), (byte) 72);
		buf.putInt(SteeringHandler.cursorSettings.getChecksum(-1353811468), (byte) -53);
		buf.putInt(RenderTarget.binaryArchive.getChecksum(-124597553), (byte) -22);
		buf.putInt(ObjectStateLoader.defaultHandler.getVersion(-654996701), (byte) 20);
		buf.putInt(ResourceCache.sharedModel.getVersion(-1805992576), (byte) -23);
		// Skipped once ScriptHelper.initialized is set, together with the last entry, which makes the buffer 8 bytes
		// shorter there.
		if (!ScriptHelper.initialized) {
			buf.putInt(LevelToggleCommand.sharedConfig.getVersion(-2030836295), (byte) 65);
		}

		buf.putInt(RenderFlags.currentState.getVersion(-2006862823), (byte) -21);
		buf.putInt(XpTable.primaryArchive.getVersion(-1791868850), (byte) 23);
		buf.putInt(Effects.fileStore.getChecksum(-1634772337), (byte) 32);
		buf.putInt(SceneLoader.sharedInstance.getVersion(-536096291), (byte) -29);
		buf.putInt(Display.activeSession.getChecksum(-803983304), (byte) 17);
		buf.putInt(ComponentHandler.sceneIndex.getVersion(-1459746768), (byte) -48);
		buf.putInt(ArchiveIndex.sharedCacheB.getVersion(-2066894456), (byte) 25);
		buf.putInt(SceneRenderer4.sharedArchive.getChecksum(-1848716516), (byte) 95);
		buf.putInt(PooledLoader.bufferPoolV.getVersion(-1195193114), (byte) 40);
		buf.putInt(XpTable.secondaryArchive.getVersion(-95842111), (byte) -91);
		buf.putInt(PooledLoader.bufferPoolP.getVersion(-1621030271), (byte) -28);
		buf.putInt(PageReaderHandle.sharedArchive.getVersion(-902730150), (byte) 74);
		buf.putInt(CacheEntry3.sharedFactory.getVersion(-1756160847), (byte) 80);
		buf.putInt(FileLoader.sharedSettings.getVersion(-1911651599), (byte) -30);
		buf.putInt(TimedAction.cachedLoader.getChecksum(-1914145025), (byte) 62);
		buf.putInt(RequestDispatcher.sharedSlot.getVersion(-394108037), (byte) 55);
		buf.putInt(ScaleFloatSource.getBufferSize(-1942184069), (byte) 9);
		buf.putInt(Archive.getBuildNumber(537551215), (byte) -30);
		buf.putInt(client.extraArchive.getChecksum(-670497145), (byte) -1);
		buf.putInt(LocationData.definitionCache.getVersion(-2137679120), (byte) -3);
		buf.putInt(AccountType.store.getVersion(-941799667), (byte) 11);
		// Two zero ints hold fixed positions in the layout.
		buf.putInt(0, (byte) -42);
		buf.putInt(0, (byte) -72);
		// The second entry skipped once ScriptHelper.initialized is set.
		if (!ScriptHelper.initialized) {
			buf.putInt(ResultBuilderB.sharedCache.getVersion(-1639475876), (byte) -41);
		}
	}

	/**
	 * Same body as startLoginLobby.
	 */
	static boolean loginWithCredentialsLegacy(String user, String pass) {
		NameHash.counter = 1024582111;
		connection = client.mainConnection;
		return SoundController.applyLoginSettings(false, false, user, pass, -1L);
	}

	public static final void resetLoginStateD() {
		loginPhase = -1741538824;
		statusCode = 226692830;
		subState = 1077399838;
	}

	static void clearSessionView() {
		ViewMode.resetSession(2133125346);
	}

	public static void setSessionIdC(int id) {
		if (ModeChecks.isEnvironmentReady(-45431393)) {
			if (id != 1120526279 * sessionId) {
				sessionToken = 7948714769396270699L;
			}

			sessionId = id * 1098658295;
			PixelBlend.updateClientState(19, 1220866860);
		}
	}

	/**
	 * Same test as isLoggedOut.
	 */
	public static final boolean isLoginPending() {
		return STATE_8 != 1745955007 * loginPhase;
	}

	/**
	 * Same body as resetGameStateB, apart from the argument values passed to the calls.
	 */
	static void resetGameStateC() {
		if (client.gameState * 999126357 == 17) {
			NodeCursor2.resetClientState((byte) 1);
		}

		client.mainConnection.closeIfOpen(-1044688714);
		ViewMode.resetSession(2045347830);
		ResourceCache2.loggingEnabled = true;
		PlayerSlot.initWorldState(-519711989);

		for (int slot = 0; slot < client.cachedSlots.length; ++slot) {
			client.cachedSlots[slot] = null;
		}

		client.settingsChanged = false;
		client.cameraJitterX = ((int) (Math.random() * 100.0D) - 50) * -350854085;
		client.cameraJitterY = ((int) (Math.random() * 110.0D) - 55) * -1589863421;
		client.cameraJitterZ = ((int) (Math.random() * 80.0D) - 40) * 1122870859;
		client.minimapAngle = ((int) (Math.random() * 120.0D) - 60) * 221963879;
		client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * 1908370513;
		client.randomYaw = (int) (Math.random() * 160.0D) - 80 & 16383;
		SceneCleaner.clear((short) 222);

		for (int idx = 0; idx < 2048; ++idx) {
			client.players[idx] = null;
		}

		ClientState.localPlayer = null;
		client.npcCount = 0;
		client.entityCount = 0;
		client.npcTable.reset(-447725937);
		client.projectiles.clear((byte) 1);
		client.groundItems.clear(-1621963056);
		client.spotAnims.removeAll(1356118944);
		client.tileEffects.clear(-1484943012);
		SceneLocation.locs = new NodeList();
		SceneLocation.tempLocs = new NodeList();
		SceneObjectDefinitionLite.instanceCount = 0;
		DirtyEntryTracker.tickCount = 0;
		ScriptOps7.traceDepth = 0;
		GraphicsPool.threadCounter = 0;
		CameraEasing.speed = 0;
		SceneSyncState.activeCount = 0;
		FrameBuffer.focusZ = 0;
		ConfigEntry.tickCount = 0;
		IntArrayCondition.instanceCount = 0;
		PingWorker.sequence = 0;
		if (-1 != -1757403577 * client.rootInterface) {
			GraphicsBackend.clearChannel(-1757403577 * client.rootInterface, (byte)25);
		}

		for (LinkedNode2 entry = (LinkedNode2) client.openInterfaces.first(-552098206); null != entry; entry = (LinkedNode2) client.openInterfaces.next((byte)74)) {
			if (!entry.isDetachable((byte) -45)) {
				entry = (LinkedNode2) client.openInterfaces.first(-952559124);
				if (entry == null) {
					break;
				}
			}

			ReconnectTask.closeInterface(entry, true, false, -659505958);
		}

		client.rootInterface = 1791384713;
		client.openInterfaces = new ParamMap(8);
		SlotType.clearSlots(-1701794531);
		client.activeEntry = null;

		for (int idx = 0; idx < 8; ++idx) {
			client.playerOptions[idx] = null;
			client.playerOptionFlags[idx] = false;
			client.playerOptionCursors[idx] = -1;
		}

		Cache2.releaseResources(-732026798);
		client.fullRedraw = true;

		for (int flagIdx = 0; flagIdx < UI_FLAG_COUNT; ++flagIdx) {
			client.dirtyFlags[flagIdx] = true;
		}

		for (int s = 0; s < 6; ++s) {
			client.soundSlots[s] = new ModelHeader2();
		}

		client.gameView.getQueue((byte)4).clear((byte)-92);
		client.resetPending = true;
		short[] table = new short[256];
		ObjectDefinition6.colorTable = table;
		MenuWidget.colourTable = table;
		TileLocation.scratchShorts = table;
		StackOps.shortTable = table;
		SceneObjectDef.caption = StringTable.defaultTable.lookup(TypeKind.sharedPool, 1739171102);
		InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.backupIoSettings, InterfaceHandler.sessionState.ioSettings.getLevel(-1751609829), -2107924438);
		client.idleCycles = 0;
		ScriptOps6.resetLinkedQueues((byte)0);
		FadeEffect.activeScene = null;
		ScriptOperations.counter = 0L;
	}

	/**
	 * Same body as resetGameStateB and resetGameStateC.
	 */
	static void resetGameStateD() {
		if (client.gameState * 999126357 == 17) {
			NodeCursor2.resetClientState((byte) 1);
		}

		client.mainConnection.closeIfOpen(-13023311);
		ViewMode.resetSession(2115553327);
		ResourceCache2.loggingEnabled = true;
		PlayerSlot.initWorldState(-519711989);

		for (int slot = 0; slot < client.cachedSlots.length; ++slot) {
			client.cachedSlots[slot] = null;
		}

		client.settingsChanged = false;
		client.cameraJitterX = ((int) (Math.random() * 100.0D) - 50) * -350854085;
		client.cameraJitterY = ((int) (Math.random() * 110.0D) - 55) * -1589863421;
		client.cameraJitterZ = ((int) (Math.random() * 80.0D) - 40) * 1122870859;
		client.minimapAngle = ((int) (Math.random() * 120.0D) - 60) * 221963879;
		client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * 1908370513;
		client.randomYaw = (int) (Math.random() * 160.0D) - 80 & 16383;
		SceneCleaner.clear((short) -4439);

		for (int idx = 0; idx < 2048; ++idx) {
			client.players[idx] = null;
		}

		ClientState.localPlayer = null;
		client.npcCount = 0;
		client.entityCount = 0;
		client.npcTable.reset(688080213);
		client.projectiles.clear((byte) 1);
		client.groundItems.clear(-23635539);
		client.spotAnims.removeAll(1761330649);
		client.tileEffects.clear(1054440009);
		SceneLocation.locs = new NodeList();
		SceneLocation.tempLocs = new NodeList();
		SceneObjectDefinitionLite.instanceCount = 0;
		DirtyEntryTracker.tickCount = 0;
		ScriptOps7.traceDepth = 0;
		GraphicsPool.threadCounter = 0;
		CameraEasing.speed = 0;
		SceneSyncState.activeCount = 0;
		FrameBuffer.focusZ = 0;
		ConfigEntry.tickCount = 0;
		IntArrayCondition.instanceCount = 0;
		PingWorker.sequence = 0;
		if (-1 != -1757403577 * client.rootInterface) {
			GraphicsBackend.clearChannel(-1757403577 * client.rootInterface, (byte) 45);
		}

		for (LinkedNode2 entry = (LinkedNode2) client.openInterfaces.first(1638995163); null != entry; entry = (LinkedNode2) client.openInterfaces.next((byte) -71)) {
			if (!entry.isDetachable((byte) 3)) {
				entry = (LinkedNode2) client.openInterfaces.first(-2074218709);
				if (entry == null) {
					break;
				}
			}

			ReconnectTask.closeInterface(entry, true, false, -1531595139);
		}

		client.rootInterface = 1791384713;
		client.openInterfaces = new ParamMap(8);
		SlotType.clearSlots(-1850144589);
		client.activeEntry = null;

		for (int slot = 0; slot < 8; ++slot) {
			client.playerOptions[slot] = null;
			client.playerOptionFlags[slot] = false;
			client.playerOptionCursors[slot] = -1;
		}

		Cache2.releaseResources(-585148330);
		client.fullRedraw = true;

		for (int flagIdx = 0; flagIdx < UI_FLAG_COUNT; ++flagIdx) {
			client.dirtyFlags[flagIdx] = true;
		}

		for (int slot = 0; slot < 6; ++slot) {
			client.soundSlots[slot] = new ModelHeader2();
		}

		client.gameView.getQueue((byte) 32).clear((byte) 35);
		client.resetPending = true;
		short[] table = new short[256];
		ObjectDefinition6.colorTable = table;
		MenuWidget.colourTable = table;
		TileLocation.scratchShorts = table;
		StackOps.shortTable = table;
		SceneObjectDef.caption = StringTable.defaultTable.lookup(TypeKind.sharedPool, 1766792471);
		InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.backupIoSettings, InterfaceHandler.sessionState.ioSettings.getLevel(1004623694), -2107924438);
		client.idleCycles = 0;
		ScriptOps6.resetLinkedQueues((byte) 0);
		FadeEffect.activeScene = null;
		ScriptOperations.counter = 0L;
	}

	/**
	 * Connection reset that also clears pending and packetSize, which resetGameStateA leaves
	 * alone. It then clears players and moves to client state 7.
	 */
	static void resetGameStateE() {
		connection.resetCounters(588851385);
		connection.outbox.position = 0;
		connection.packetType = null;
		connection.secondLastType = null;
		connection.lastType = null;
		connection.thirdLastType = null;
		connection.packetSize = 0;
		connection.idleCycles = 0;
		client.inboundCount = 0;
		ScriptOps6.resetLinkedQueues((byte)0);
		ScriptState3.resetFrames((byte)83);

		for (int idx = 0; idx < 2048; ++idx) {
			client.players[idx] = null;
		}

		ClientState.localPlayer = null;

		// Walks the first entityCount entries, read as entityCount * 374803583. Each value is cast
		// to PlayerEntity, and a non-null one gets animationSpeed reset. A value of another type
		// throws ClassCastException.
		for (int entry = 0; entry < client.entityCount * 374803583; ++entry) {
			PlayerEntity player = (PlayerEntity) client.npcNodes[entry].value;
			if (player != null) {
				player.animationSpeed = 1099325145;
			}
		}

		Cache2.releaseResources(228692105);
		PacketReader.resetClientState(RecordDefinition.getLayoutMode(384863375), 502456867);
		// The client moves to state 7 before the dirty flags are set and the interface window is
		// opened on connection.
		PixelBlend.updateClientState(7, 1236402807);

		for (int flagIdx = 0; flagIdx < UI_FLAG_COUNT; ++flagIdx) {
			client.dirtyFlags[flagIdx] = true;
		}

		MinimapDrawer.openInterfaceWindow(connection, 966161355);
		FadeEffect.activeScene = null;
		ScriptOperations.counter = 0L;
		ClampedSetting.reset(-1734372299);
		UiManager.instance.refresh(1636322949);
	}

	/**
	 * Same body as resetGameStateE.
	 */
	static void resetGameStateF() {
		connection.resetCounters(588851385);
		connection.outbox.position = 0;
		connection.packetType = null;
		connection.secondLastType = null;
		connection.lastType = null;
		connection.thirdLastType = null;
		connection.packetSize = 0;
		connection.idleCycles = 0;
		client.inboundCount = 0;
		ScriptOps6.resetLinkedQueues((byte)0);
		ScriptState3.resetFrames((byte)39);

		for (int idx = 0; idx < 2048; ++idx) {
			client.players[idx] = null;
		}

		ClientState.localPlayer = null;

		for (int entry = 0; entry < client.entityCount * 374803583; ++entry) {
			PlayerEntity player = (PlayerEntity) client.npcNodes[entry].value;
			if (player != null) {
				player.animationSpeed = 1099325145;
			}
		}

		Cache2.releaseResources(-45613155);
		PacketReader.resetClientState(RecordDefinition.getLayoutMode(894331227), 502456867);
		PixelBlend.updateClientState(7, 1237237246);

		for (int flagIdx = 0; flagIdx < UI_FLAG_COUNT; ++flagIdx) {
			client.dirtyFlags[flagIdx] = true;
		}

		MinimapDrawer.openInterfaceWindow(connection, 11133709);
		FadeEffect.activeScene = null;
		ScriptOperations.counter = 0L;
		ClampedSetting.reset(-459056339);
		UiManager.instance.refresh(1928357894);
	}

	// Picks a colour tag from how far the second value lies above or below the first.
	static String getDifferenceColour(int ownLevel, int otherLevel, int dummy) {
		// Maps otherLevel minus ownLevel to a colour value for RandomOffsets.colorTag. Below zero
		// the values run from 0xFF0000 for under -9 through 0xFFB000. A difference of 0 gives
		// 0xFFFF00. Above zero they run from 0xC0FF00 up to 0x00FF00 for over 9. Example: own 50
		// and other 45 give -5, which is under -3 and so 0xFF7000.
		try {
			int difference = otherLevel - ownLevel;
			if (difference < -9) {
				return RandomOffsets.colorTag(16711680, (byte) 7);
			}
			if (difference < -6) {
				return RandomOffsets.colorTag(16723968, (byte) 7);
			}
			if (difference < -3) {
				return RandomOffsets.colorTag(16740352, (byte) 7);
			}
			if (difference < 0) {
				return RandomOffsets.colorTag(16756736, (byte) 7);
			}
			if (difference > 9) {
				return RandomOffsets.colorTag(65280, (byte) 7);
			}
			if (difference > 6) {
				return RandomOffsets.colorTag(4259584, (byte) 7);
			}
			if (difference > 3) {
				return RandomOffsets.colorTag(8453888, (byte) 7);
			}
			if (difference > 0) {
				return RandomOffsets.colorTag(12648192, (byte) 7);
			}
			return RandomOffsets.colorTag(16776960, (byte) 7);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "g.bi(" + ')');
		}
	}

	/**
	 * Moves intSp down and reads the int at the new index (intSp * 1459453457). That value is
	 * looked up and its component position is pushed onto the same script state.
	 */
	static final void executeOpcodeA(ScriptState3 s, byte dummy) {
		try {
			UpdateLoop.pushComponentPosition(BitUtil.lookupEntry(s.intStack[(s.intSp -= -1276300559) * 1459453457], -1935539949), s, 1704122256);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "g.qu(" + ')');
		}
	}

	/**
	 * Takes an int from the stack as in executeOpcodeA. Its high 16 bits pick the
	 * LookupTables.frameBuffers group: 0x00030005 selects group 3.
	 */
	static final void executeOpcodeB(ScriptState3 script, byte dummy) {
		try {
			int code = script.intStack[(script.intSp -= -1276300559) * 1459453457];
			EntityResolver.setFlagFromStack(BitUtil.lookupEntry(code, -1763707702), LookupTables.frameBuffers[code >> 16], script, 1081298603);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "g.el(" + ')');
		}
	}

	/**
	 * Uses the primary cursor when usePrimary is set and the secondary one otherwise.
	 */
	static final void executeOpcodeC(ScriptState3 scriptCtx, int dummy) {
		try {
			NodeCursor table = scriptCtx.usePrimary ? scriptCtx.primary : scriptCtx.secondary;
			NameHasher.setHidden(table.node, table.table, scriptCtx, (byte)126);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "g.gr(" + ')');
		}
	}

	/**
	 * Stores three archives and sizes LookupTables.frameBuffers and DefinitionCache3.flags by the
	 * settings archive's group count. This must run before executeOpcodeB indexes frameBuffers,
	 * and that group index must be below the count.
	 */
	public static void initCaches(Archive settings, Archive secondary, Archive third, Archive spare, int dummy) {
		try {
			OptionSetting.sharedSettings = settings;
			UpdateLoop.graphicsHolder = secondary;
			FileState.thirdStore = third;
			LookupTables.frameBuffers = new Flags[OptionSetting.sharedSettings.getGroupCount((byte) -35)];
			DefinitionCache3.flags = new boolean[OptionSetting.sharedSettings.getGroupCount((byte) -110)];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "g.t(" + ')');
		}
	}
}
