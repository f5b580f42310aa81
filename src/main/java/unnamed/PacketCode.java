/*
 * Each instance names a JavaScript function on the applet's page and calls it through JsBridge,
 * with or without an argument array. The call either returns the result or, in the quiet variants,
 * discards both the result and any Throwable. The function name comes from codeString, and the
 * byte passed to it does not change the name, so every call method of one instance targets the
 * same function. The class also carries static helpers: a script handler that picks a reset mode,
 * a quaternion-to-heading conversion, a colour-tagged count formatter and a full client-state
 * reset.
 */
package unnamed;

public class PacketCode {

	/**
	 * The seventeen constants take the distinct values 1 to 17. RESET and SEND are visible only
	 * inside the package.
	 */
	static public final PacketCode CLOSE = new PacketCode(4);
	static public final PacketCode OPEN = new PacketCode(5);
	static public final PacketCode WIDGET = new PacketCode(8);
	static public final PacketCode STORE = new PacketCode(17);
	static public final PacketCode CLEAR = new PacketCode(13);
	static public final PacketCode PLAY = new PacketCode(6);
	static public final PacketCode HIDE = new PacketCode(16);
	static public final PacketCode SHOW = new PacketCode(7);
	static public final PacketCode MOVE = new PacketCode(14);
	static public final PacketCode SCROLL = new PacketCode(15);
	static public final PacketCode WAIT = new PacketCode(3);
	static public final PacketCode UPDATE = new PacketCode(10);
	static public final PacketCode NONE = new PacketCode(1);
	static public final PacketCode LOGIN = new PacketCode(2);
	static public final PacketCode LOGOUT = new PacketCode(11);
	static final PacketCode RESET = new PacketCode(9);
	static final PacketCode SEND = new PacketCode(12);
	
	
	/**
	 * Holds the constructor argument multiplied by -1650346559 with int wraparound. codeString and
	 * describe build the name by multiplying it by 13326913.
	 */
	final int code;
	
	PacketCode(int value) {
		try {
			code = -1650346559 * value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Calls the page function with no arguments, and every Throwable propagates. Runtime
	 * exceptions escape unwrapped here, whereas sendEmpty tags them with "lv.g(". buildClose and
	 * buildNone do the same as this method.
	 */
	public Object buildRequest() throws Throwable {
		return JsBridge.callJs(AppletBrowser.applet, this.codeString((byte) 89), -2014702769);
	}
	
	/**
	 * A RuntimeException is wrapped by ErrorWrapper with the "lv.b(" tag, and checked Throwables
	 * from the bridge propagate as declared.
	 */
	public Object invokeWithArgs(Object[] args, int dummy) throws Throwable {
		try {
			return JsBridge.callJsWithArgs(AppletBrowser.applet, this.codeString((byte) 20), args, (short) 8192);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.b(").append(')').toString());
		}
	}
	
	public Object sendEmpty(byte dummy) throws Throwable {
		try {
			return JsBridge.callJs(AppletBrowser.applet, this.codeString((byte) 74), -2111106312);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.g(").append(')').toString());
		}
	}
	
	/**
	 * This builds the name of the JavaScript function that the call methods invoke on the page.
	 * It is "_" followed by the decoded code.
	 */
	public String codeString(byte dummy) {
		try {
			String prefix = "_";
			// The int is appended in decimal, so a negative product gives an underscore followed
			// by a minus sign and digits.
			return prefix + 13326913 * code;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.t(").append(')').toString());
		}
	}
	
	/** flushSilently (lv.v) under the name that PathWalker's first-commit line calls it by. */
	public void send(int dummy) {
		this.flushSilently(dummy);
	}

	/**
	 * Discards both the result and any Throwable from sendEmpty, runtime exceptions included, so a
	 * failed page call never reaches the caller.
	 */
	public void flushSilently(int dummy) {
		try {
			try {
				this.sendEmpty((byte) 42);
			} catch (Throwable ignored) {
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.v(").append(')').toString());
		}
		
	}
	
	/**
	 * Returns the same string as codeString, but without the ErrorWrapper tagging.
	 */
	public String describe() {
		return "_" + 13326913 * code;
	}
	
	/**
	 * Fire-and-forget form of invokeWithArgs that drops any Throwable. invokeOpen and invokeLogin
	 * behave the same way.
	 */
	public void invokeQuietly(Object[] args) {
		try {
			this.invokeWithArgs(args, 1175646576);
		} catch (Throwable ignored) {
		}
		
	}
	
	/**
	 * Makes the same page call as invokeWithArgs, but a RuntimeException escapes unwrapped.
	 * invokeHidden, invokeShown and invokeIdle have the identical effect.
	 */
	public Object invokeArgs(Object[] args) throws Throwable {
		return JsBridge.callJsWithArgs(AppletBrowser.applet, this.codeString((byte) 21), args, (short) 8192);
	}
	
	public Object invokeHidden(Object[] args) throws Throwable {
		String name = this.codeString((byte) 121);
		return JsBridge.callJsWithArgs(AppletBrowser.applet, name, args, (short) 8192);
	}
	
	public Object invokeShown(Object[] args) throws Throwable {
		return JsBridge.callJsWithArgs(AppletBrowser.applet, this.codeString((byte) 121), args, (short) 8192);
	}
	
	public void invokeOpen(Object[] args, byte dummy) {
		try {
			try {
				this.invokeWithArgs(args, -874036742);
			} catch (Throwable ignored) {
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.o(").append(')').toString());
		}
		
	}
	
	public Object buildClose() throws Throwable {
		return JsBridge.callJs(AppletBrowser.applet, this.codeString((byte) 82), -1974504693);
	}
	
	public Object buildNone() throws Throwable {
		return JsBridge.callJs(AppletBrowser.applet, this.codeString((byte) 42), -2038385273);
	}
	
	public void invokeLogin(Object[] args) {
		try {
			this.invokeWithArgs(args, -677169692);
		} catch (Throwable ignored) {
		}
		
	}
	
	public Object invokeIdle(Object[] args) throws Throwable {
		return JsBridge.callJsWithArgs(AppletBrowser.applet, this.codeString((byte) 125), args, (short) 8192);
	}
	
	/**
	 * Takes one value off the state's int stack. Exactly 1 passes mode 5 to
	 * PacketReader.resetClientState, and any other value passes mode 2.
	 */
	static final void runWait(ScriptState3 state, byte dummy) {
		try {
			boolean enabled = state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1;
			if (enabled) {
				PacketReader.resetClientState(5, 502456867);
			} else {
				PacketReader.resetClientState(2, 502456867);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.alz(").append(')').toString());
		}
		
	}
	
	public static int computeAngle(Quaternion rotation, short dummy) {
		try {
			// Rotating the unit Z vector gives the facing direction. atan2 of its x and z yields a
			// heading between minus pi and pi, and x 0 with z 1 gives 0.
			Geometry vector = Geometry.create(0.0F, 0.0F, 1.0F);
			vector.rotate(rotation);
			double angle = Math.atan2(vector.x, vector.z);
			// The vector is released only after x and z have been read.
			vector.release();
			// Adding pi twice lifts a negative heading into pi to two pi, so every heading ends up
			// in 0 to two pi. For example, minus pi over 2 becomes 3 pi over 2, which maps to
			// 12288.
			if (angle < 0.0D) {
				angle += 3.141592653589793D;
				angle += 3.141592653589793D;
			}
			
			// map radians onto the 14-bit angle range
			int result = (int) (16384.0D * (angle / 6.283185307179586D)) & 16383;
			// The result always lies in 0 to 16383. For example, pi over 2 gives 16384 times 0.25,
			// which is 4096.
			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.v(").append(')').toString());
		}
	}
	
	/**
	 * Below 100000 the count is shown in full, coloured by ambientSoundA. Below 10000000 it is
	 * divided by 1000 and given the K label, coloured by ambientSoundB. Otherwise it is divided by
	 * 1000000 and given the M label, coloured by ambientSoundC. Division truncates, so 250000
	 * gives 250 with K and 12345678 gives 12 with M. Negative counts take the first branch, and
	 * every result ends with COL_END.
	 */
	static String formatCount(int count, ClientConfig3 config, ObjectDefinition5 player, byte dummy) {
		try {
			return count < 100000 ? RandomOffsets.colorTag(player.ambientSoundA * -1660065869, (byte) -49) + count + ObjectDefinition6.COL_END : (count < 10000000 ? RandomOffsets.colorTag(429360303 * player.ambientSoundB,
					(byte) -42) + count / 1000 + LabelSet.UNIT_K.get(config, 2119285469) + ObjectDefinition6.COL_END : RandomOffsets.colorTag(-1344644645 * player.ambientSoundC,
					(byte) -59) + count / 1000000 + LabelSet.UNIT_M.get(config, 1719627420) + ObjectDefinition6.COL_END);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.c(").append(')').toString());
		}
	}
	
	/**
	 * The connection's send queue is emptied before its buffer and packet history are cleared, so nothing stale
	 * is read after the reset.
	 */
	static void resetClientState(int dummy) {
		try {
			LoginManager.connection.resetCounters(588851385);
			// Setting the outbox position to 0 drops any bytes still buffered for sending.
			LoginManager.connection.outbox.position = 0;
			// The current packet type and the three before it are all cleared, along with the
			// pending size and the idle count.
			LoginManager.connection.packetType = null;
			LoginManager.connection.lastType = null;
			LoginManager.connection.secondLastType = null;
			LoginManager.connection.thirdLastType = null;
			LoginManager.connection.packetSize = 0;
			LoginManager.connection.idleCycles = 0;
			client.inboundCount = 0;
			ScriptOps6.resetLinkedQueues((byte) 0);
			ScriptState3.clearAll((byte) 101);
			
			int index;
			// All 2048 player slots are emptied, and the local player is dropped next.
			for (index = 0; index < 2048; ++index) {
				client.players[index] = null;
			}
			
			ClientState.localPlayer = null;
			
			// Each npcNodes entry below the entity count must itself be non-null. Only a null
			// value inside a node is skipped.
			for (index = 0; index < 374803583 * client.entityCount; ++index) {
				PlayerEntity entity = (PlayerEntity) client.npcNodes[index].value;
				if (entity != null) {
					entity.animationSpeed = 1099325145;
				}
			}
			
			Cache2.releaseResources(219515337);
			// The mode here comes from the current layout mode rather than from a fixed value as
			// in runWait.
			PacketReader.resetClientState(RecordDefinition.getLayoutMode(2130736767), 502456867);
			PixelBlend.updateClientState(7, 908590769);
			
			// All 114 redraw flags are set, so every slot redraws after the reset.
			for (index = 0; index < 114; ++index) {
				client.redrawFlags[index] = true;
			}
			
			MinimapDrawer.openInterfaceWindow(LoginManager.connection, 1150175123);
			FadeEffect.activeScene = null;
			ScriptOperations.counter = 0L;
			ClampedSetting.reset(1892594931);
			UiManager.instance.resetCursor(1803788741);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, new StringBuilder().append("lv.ak(").append(')').toString());
		}
	}
	
}
