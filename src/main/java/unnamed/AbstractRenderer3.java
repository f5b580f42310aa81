/*
 * Declares the abstract renderer contract that subclasses fill in. It covers alpha and scale
 * setters, output methods that take a ByteStream, readiness and visibility checks, getters that
 * return Geometry objects, and two draw calls that take a Graphics2, a Decor camera, a position
 * and a scale. The constructor only records the owning Graphics3. Static helpers live here too:
 * resetState clears both ClientSync buffers and restores ClientSync's time and logging fields, and
 * two script handlers act on a ScriptState3 frame.
 */
package unnamed;

public abstract class AbstractRenderer3 {

	/**
	 * The Graphics3 this renderer belongs to; it is final, so it is set once in the constructor
	 * and never replaced.
	 */
	final Graphics3 owner;

	AbstractRenderer3(Graphics3 graphics) {
		try {
			this.owner = graphics;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wx.<init>(").append(')').toString());
		}
	}

	public abstract void setAlpha(float alpha);

	public abstract void drawTo(ByteStream stream);

	public abstract void blitTo(ByteStream stream, int value);

	public abstract boolean isActive();

	public abstract Geometry getPalette();

	public abstract void clearTo(ByteStream stream);

	public abstract void drawQuad(Graphics2 graphics, Decor camera, int x, int y, float scale);

	public abstract Geometry getCanvas();

	public abstract Geometry getTarget();

	public abstract void setScale(float scale, int value);

	public abstract Geometry getClip();

	public abstract Geometry getRegion();

	public abstract boolean isReady();

	public abstract boolean isVisible(int value);

	public abstract void fillTo(ByteStream stream);

	public abstract Geometry getLayer(int layer);

	public abstract void drawLayer(Graphics2 graphics, Decor camera, int x, int y, float scale, int layer);

	public abstract Geometry getSurface();

	public abstract Geometry getBuffer(byte value);

	/** resetState under the name that the first commit calls it by. */
	public static void reset(int ignored) {
		resetState(ignored);
	}

	/**
	 * Resets both ClientSync buffers and restores timeNow and lastLoggingEnabled to their starting
	 * values.
	 */
	public static void resetState(int ignored) {
		try {
			ClientSync.firstSyncBuffer.resetState(-1892026629);
			ClientSync.secondSyncBuffer.resetState(82757758);
			ClientSync.timeNow = 6923613475801349657L;
			ClientSync.lastLoggingEnabled = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wx.g(").append(')').toString());
		}
	}

	static final void handleClientAction(ScriptState3 frame, byte ignored) {
		try {
			// The int read from the frame's int stack after intSp moves is reduced to a flag.
			int endToken = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// Only a value of exactly 1 stores 1 in interfaceSettings; any other value, such as 0
			// or 2, stores 0.
			InterfaceHandler.sessionState.setSlotValue(InterfaceHandler.sessionState.interfaceSettings, endToken == 1 ? 1 : 0, -2107924438);
			// After the setting changes, the world is refreshed and session data stored;
			// clientInfoSent is cleared last, so client info counts as not yet sent.
			client.world.refresh(-1133355603);
			ClientState2.storeSessionData((byte) -7);
			client.clientInfoSent = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wx.amg(").append(')').toString());
		}
	}

	static final void handleInterfaceRedraw(ScriptState3 frame, int iface) {
		try {
			// usePrimary picks which of the frame's two node cursors supplies the node and table
			// passed to setupWidgetState.
			NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
			ParticleType.setupWidgetState(cursor.node, cursor.table, true, 2, frame, -1064404424);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wx.he(").append(')').toString());
		}
	}
}
