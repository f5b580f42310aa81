/*
 * Defines StatusCode constants as identity objects, plus static helpers that push ints onto a
 * script frame or null out references held by other classes. The constructor ignores its argument,
 * so instances carry no number, and constants built from the same value, such as the three sevens,
 * differ only by reference and compare unequal with ==.
 */
package unnamed;

public class StatusCode {

	public static final StatusCode NOT_LOADED = new StatusCode(-1);
	public static final StatusCode UNAVAILABLE = new StatusCode(-1);
	
	public static final StatusCode MODE_SIX;
	public static final StatusCode MODE_NINE = new StatusCode(9);
	public static final StatusCode MODE_EIGHT;
	public static final StatusCode MODE_THREE;
	public static final StatusCode MODE_SEVEN_C;
	public static final StatusCode MODE_EIGHTEEN = new StatusCode(18);
	public static final StatusCode MODE_SEVEN_B;
	public static final StatusCode MODE_TEN = new StatusCode(10);
	public static final StatusCode MODE_TWO = new StatusCode(2);
	public static final StatusCode MODE_FIVE;
	
	public static final StatusCode MODE_FIVE_B;
	public static final StatusCode MODE_SEVEN_A;
	public static final StatusCode MODE_TWENTY_ONE = new StatusCode(21);
	
	StatusCode(int value) {
		/* empty */
	}
	
	static final void pushZeroInt(ScriptState3 frame, int dummy) {
	    frame.intSp -= 1276300559;
	    frame.intStack[frame.intSp * 1459453457 - 1] = 0;
	}
	
	/**
	 * Drops twelve static references in other classes so these fields no longer keep their objects
	 * reachable; readers see null until the fields are set again.
	 */
	static void clearCaches(int dummy) {
		Display.eventTarget = null;
		Font2.sharedHandle = null;
		PositionedEntity.sharedLoader = null;
		CanvasMode.cache = null;
		Timer.cacheEntries = null;
		LatchState.buttonCache = null;
		LayoutDefinition.pendingFrames = null;
		SceneObjectDef.mapDots = null;
		UpdateLoop.modelSlots = null;
		FrameBuffer.singleSprite = null;
		TileCoord.typeCache = null;
		SceneType.spriteGroup = null;
	}
	
	static {
		// Static initializers run in textual order, so every inline-initialized constant,
		// MODE_TWENTY_ONE included, already exists when this block runs.
		MODE_FIVE_B = new StatusCode(5);
		MODE_SEVEN_B = new StatusCode(7);
		MODE_EIGHT = new StatusCode(8);
		MODE_SIX = new StatusCode(6);
		MODE_FIVE = new StatusCode(5);
		MODE_SEVEN_C = new StatusCode(7);
		MODE_THREE = new StatusCode(3);
		MODE_SEVEN_A = new StatusCode(7);
	}
	
	/**
	 * Nulls ten further static references the same way, independent of clearCaches.
	 */
	public static void clearStatics(int dummy) {
		ClientHelper.fontBold = null;
		Flags2.arrowSprite = null;
		ClientHelper.fontNormal = null;
		SearchResult.leftEdge = null;
		Timer.defaultEntry = null;
		EntryComparator.sharedHelper = null;
		ConfigLoader.sharedFactory = null;
		ReconnectTask.fontCache = null;
		FileLoader.cacheTable = null;
		TableMatcher.cacheLoader = null;
	}
	
	/**
	 * Pushes three 0/1 results, flag A first and flag C last.
	 */
	static final void pushFlagStates(ScriptState3 frame, byte dummy) {
	    frame.intSp -= 1276300559;
	    frame.intStack[frame.intSp * 1459453457 - 1] = ClientState2.sharedCache.hasFlagA(-1106950695) ? 1 : 0;
	    frame.intSp -= 1276300559;
	    frame.intStack[frame.intSp * 1459453457 - 1] = ClientState2.sharedCache.hasFlagB((byte) 8) ? 1 : 0;
	    frame.intSp -= 1276300559;
	    frame.intStack[frame.intSp * 1459453457 - 1] = ClientState2.sharedCache.checkFlagC(-974559947) ? 1 : 0;
	}
	
}
