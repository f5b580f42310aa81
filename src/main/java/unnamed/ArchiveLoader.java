/*
 * Holds the static state of a staged archive load, the viewport backup that goes with it, and
 * several script-op helpers. A prepareArchive method is polled with one code. The first call for
 * that code resets state, fetches the file from client.extraArchive and decodes it in a fixed
 * order into queue, entries, groups, tables, frames and hooks. Later calls wait until every group,
 * hook and table reports ready. readLimits fills viewX and viewY, which applyScaledViewport uses
 * to override the client zoom and scale after backing them up, and any reset method clears the
 * loaded data and writes that backup back. The remaining methods pop arguments from or push
 * results onto a ScriptState3 int stack, or forward to other classes, and wrap any
 * RuntimeException with a tag naming the method.
 */
package unnamed;

public class ArchiveLoader
{

	/**
	 * Null before the first prepare call and again after any reset; it moves from PENDING to
	 * DECODED to COMPLETE, and each prepare call resumes from the stage it holds.
	 */
	static LoadState loadState;

	/**
	 * Written scaled by -2044856489 in readLimits and readOffsets and read back through
	 * -1298602905; while it is zero, applyScaledViewport leaves the zoom alone.
	 */
	static int viewX;

	public static LocObject[] groups;

	public static final VarValues	emptyStub	= new ObjectLevelResolver();

	static TileLayerTable[] frames;

	public static BaseTask[] hooks;

	public static ParamMap cache = new ParamMap(32);

	static int				initialCode	= 1006941865;

	static int				viewY		= 0;

	static TileRegionLoader[]	entries;

	/**
	 * Decoded LocationData records are appended here and the prepare methods never clear it; in
	 * this class only the reset methods empty it.
	 */
	public static NodeList queue = new NodeList();

	/**
	 * True from a saveViewport or applyScaledViewport call until the next reset, so the client
	 * fields are written back only when a backup was taken.
	 */
	static boolean				viewportSaved	= false;

	static short				savedZoomSecondary;
	static short				savedScaleSecondary;
	/**
	 * Holds the player's current target id, scaled, taken when the viewport is backed up; the
	 * resets put back its start value.
	 */
	static int					savedOffset		= 1319593223;
	/**
	 * Holds the code of the archive being loaded, written as code * -69714727; the prepare methods
	 * scale it by -351501463 before comparing it with the code they are given.
	 */
	static int	stateKey= 69714727;

	static WidgetPosition[]	tables;

	public static boolean prepareArchiveA(int code)
	{
		// A different code, or a null loadState, drops the old progress: Renderer2 state is reset
		// and loading restarts at PENDING under the new key. A repeat call with the same code
		// skips this and continues where the last call stopped.
		if (stateKey * -351501463 != code || loadState == null)
		{
			Renderer2.resetState(1552603026);
			loadState = LoadState.PENDING;
			stateKey = code * -69714727;
		}

		if (LoadState.PENDING == loadState)
		{
			// Returns false while the file is not yet available, leaving loadState PENDING so the
			// next call asks again.
			byte[] data = client.extraArchive.getFile(code, -1162416025);
			if (data == null)
			{
				return false;
			}

			ByteStream in = new ByteStream(data);

			// The read order below must match the file layout: a position record, a one-byte count
			// of queue records, then five counted lists of regions, groups, tables, frames and
			// hooks.
			ClientTask.readPositionPacket(in, (byte) -101);

			/* Read command queue */
			int queueSize = in.readUnsignedByte((byte) -1);
			for (int i = 0; i < queueSize; ++i)
			{
				queue.insertAtTail(new LocationData(in), 2059796123);
			}

			/* Read tile regions */
			int entryCount = in.readSize(2024632496);
			entries = new TileRegionLoader[entryCount];
			for (int i = 0; i < entryCount; ++i)
			{
				entries[i] = new TileRegionLoader(in);
			}

			/* Read groups */
			int groupCount = in.readSize(1881072222);
			groups = new LocObject[groupCount];
			for (int i = 0; i < groupCount; ++i)
			{
				// Each group also receives its own index in the list.
				groups[i] = new LocObject(in, i);
			}

			/* Read tables */
			int tableCount = in.readSize(1752782868);
			tables = new WidgetPosition[tableCount];
			for (int i = 0; i < tableCount; ++i)
			{
				tables[i] = new WidgetPosition(in);
			}

			/* Read frames */
			int frameCount = in.readSize(2092319998);
			frames = new TileLayerTable[frameCount];
			for (int i = 0; i < frameCount; ++i)
			{
				frames[i] = new TileLayerTable(in);
			}

			/* Read hooks */
			int hookCount = in.readSize(2112141584);
			hooks = new BaseTask[hookCount];
			for (int i = 0; i < hookCount; ++i)
			{
				hooks[i] = BaseTask.decode(in);
			}
			// Marked decoded only after every list has been read, so an exception part way through
			// leaves PENDING and the next call starts the decode over.
			loadState = LoadState.DECODED;
		}

		if (loadState == LoadState.DECODED)
		{
			/* Check groups */
			boolean ready = true;
			// Every element is checked even after one fails, so each readiness call runs on every
			// DECODED poll; an empty list counts as ready.
			for (int i = 0; i < groups.length; ++i) {
				LocObject group = groups[i];
				if (!group.isVisible(540158454)) {
					ready = false;
				}
			}

			/* Check hooks */
			for (int i = 0; i < hooks.length; ++i) {
				BaseTask hook = hooks[i];
				if (!hook.isLoaded((byte) 25)) {
					ready = false;
				}
			}

			/* Check tables */
			for (int i = 0; i < tables.length; ++i) {
				WidgetPosition table = tables[i];
				if (!table.isReady((short) 16383)) {
					ready = false;
				}
			}

			// If any part is not ready, loadState stays DECODED, and the next call repeats only
			// these checks without reading the file again.
			if (!ready) {
				return false;
			}
			loadState = LoadState.COMPLETE;
		}

		// Reached once loadState is COMPLETE, including on every later call with the same code,
		// which then does no work.
		return true;
	}

	public static boolean prepareArchiveB(int code) {
		// Same steps as prepareArchiveA: reset on a new code, decode once, then poll readiness
		// until COMPLETE.
		if (stateKey * -351501463 != code || null == loadState) {
			Renderer2.resetState(1528337370);
			loadState = LoadState.PENDING;
			stateKey = code * -69714727;
		}
		if (LoadState.PENDING == loadState) {
			byte[] data = client.extraArchive.getFile(code, 179917189);
			if (data == null) {
				return false;
			}

			ByteStream in = new ByteStream(data);

			ClientTask.readPositionPacket(in, (byte) -107);

			/* Read command queue */
			int queueSize = in.readUnsignedByte((byte) -1);
			for (int i = 0; i < queueSize; ++i) {
				queue.insertAtTail(new LocationData(in), 2059796123);
			}

			/* Read tile regions */
			int entryCount = in.readSize(1920782571);
			entries = new TileRegionLoader[entryCount];
			for (int i = 0; i < entryCount; ++i) {
				entries[i] = new TileRegionLoader(in);
			}

			/* Read groups */
			int groupCount = in.readSize(1877158262);
			groups = new LocObject[groupCount];
			for (int i = 0; i < groupCount; ++i) {
				groups[i] = new LocObject(in, i);
			}

			/* Read tables */
			int tableCount = in.readSize(1971278611);
			tables = new WidgetPosition[tableCount];
			for (int i = 0; i < tableCount; ++i) {
				tables[i] = new WidgetPosition(in);
			}

			/* Read frames */
			int frameCount = in.readSize(1897890889);
			frames = new TileLayerTable[frameCount];
			for (int i = 0; i < frameCount; ++i) {
				frames[i] = new TileLayerTable(in);
			}

			/* Read hooks */
			int hookCount = in.readSize(1619530728);
			hooks = new BaseTask[hookCount];
			for (int i = 0; i < hookCount; ++i) {
				hooks[i] = BaseTask.decode(in);
			}
			loadState = LoadState.DECODED;
		}

		if (loadState == LoadState.DECODED) {
			/* Check groups */
			boolean ready = true;
			for (int i = 0; i < groups.length; ++i) {
				LocObject group = groups[i];
				if (!group.isVisible(-757123702)) {
					ready = false;
				}
			}

			/* Check hooks */
			for (int i = 0; i < hooks.length; ++i) {
				BaseTask hook = hooks[i];
				if (!hook.isLoaded((byte) 25)) {
					ready = false;
				}
			}

			/* Check tables */
			for (int i = 0; i < tables.length; ++i) {
				WidgetPosition table = tables[i];
				if (!table.isReady((short) 16383)) {
					ready = false;
				}
			}

			if (!ready) {
				return false;
			}
			loadState = LoadState.COMPLETE;
		}

		return true;
	}

	public static boolean prepareArchiveC(int code) {
		// Same steps as prepareArchiveA and prepareArchiveB.
		if (stateKey * -351501463 != code || null == loadState) {
			Renderer2.resetState(1735004092);
			loadState = LoadState.PENDING;
			stateKey = code * -69714727;
		}
		if (LoadState.PENDING == loadState) {
			byte[] data = client.extraArchive.getFile(code, -107804915);
			if (data == null) {
				return false;
			}

			ByteStream in = new ByteStream(data);
			ClientTask.readPositionPacket(in, (byte) -114);

			/* Read command queue */
			int queueSize = in.readUnsignedByte((byte) -1);
			for (int i = 0; i < queueSize; ++i) {
				queue.insertAtTail(new LocationData(in), 2059796123);
			}

			/* Read tile regions */
			int entryCount = in.readSize(1931173017);
			entries = new TileRegionLoader[entryCount];
			for (int i = 0; i < entryCount; ++i) {
				entries[i] = new TileRegionLoader(in);
			}

			/* Read groups */
			int groupCount = in.readSize(1842642366);
			groups = new LocObject[groupCount];
			for (int i = 0; i < groupCount; ++i) {
				groups[i] = new LocObject(in, i);
			}

			/* Read tables */
			int tableCount = in.readSize(1822432413);
			tables = new WidgetPosition[tableCount];
			for (int i = 0; i < tableCount; ++i) {
				tables[i] = new WidgetPosition(in);
			}

			/* Read frames */
			int frameCount = in.readSize(2144473287);
			frames = new TileLayerTable[frameCount];
			for (int i = 0; i < frameCount; ++i) {
				frames[i] = new TileLayerTable(in);
			}

			/* Read hooks */
			int hookCount = in.readSize(1972592242);
			hooks = new BaseTask[hookCount];
			for (int i = 0; i < hookCount; ++i) {
				hooks[i] = BaseTask.decode(in);
			}
			loadState = LoadState.DECODED;
		}

		if (loadState == LoadState.DECODED) {
			/* Check groups */
			boolean ready = true;
			for (int i = 0; i < groups.length; ++i) {
				LocObject group = groups[i];
				if (!group.isVisible(160720358)) {
					ready = false;
				}
			}

			/* Check hooks */
			for (int i = 0; i < hooks.length; ++i) {
				BaseTask hook = hooks[i];
				if (!hook.isLoaded((byte) 25)) {
					ready = false;
				}
			}

			/* Check tables */
			for (int i = 0; i < tables.length; ++i) {
				WidgetPosition table = tables[i];
				if (!table.isReady((short) 16383)) {
					ready = false;
				}
			}

			if (!ready) {
				return false;
			}
			loadState = LoadState.COMPLETE;
		}

		return true;
	}

	public static void applyScaledViewport()
	{
		// Backs up the client's two zoom and two scale values, spread across ViewportBackup, Input
		// and this class, together with the player's target id.
		ViewportBackup.savedZoomPrimary = client.zoomPrimary;
		savedZoomSecondary = client.zoomSecondary;
		Input.savedScalePrimary = client.scalePrimary;
		savedScaleSecondary = client.scaleSecondary;
		// A second call before a reset backs up whatever values are current at that time.
		viewportSaved = true;
		savedOffset = SoundSystem.player.getCurrentTargetId(-1522381868) * -1319593223;

		// The override happens only when both decoded view values are non-zero, which also keeps
		// the division below from seeing a zero divisor.
		if (0 != -1298602905 * viewX && 562901047 * viewY != 0)
		{
			// Both scales become 334, and both zooms become 835243520 * viewX divided by the
			// decoded viewY, cut to a short.
			client.scalePrimary = client.scaleSecondary = 334;
			client.zoomPrimary = client.zoomSecondary = (short) (835243520
				* viewX / (562901047 * viewY));
		}
	}

	/**
	 * Reads opcode records until opcode 255. Opcode 0 carries two unsigned shorts, viewY first and
	 * then viewX; any other opcode consumes only its own byte and the loop goes on, and a later
	 * opcode 0 overwrites earlier values.
	 */
	static void readLimits(ByteStream in)
	{
		for (;;)
		{
			int opcode = in.readUnsignedByte((byte) -1);

			switch (opcode)
			{
			case 0:
				viewY = in.readUnsignedShort(-1889040551) * -369523321;
				viewX = in.readUnsignedShort(-1889040551) * -2044856489;
				break;
			case 255:
				return;
			}
		}
	}

	/**
	 * Same record format and effect as readLimits.
	 */
	static void readOffsets(ByteStream in)
	{
		for (;;)
		{
			int opcode = in.readUnsignedByte((byte) -1);

			switch (opcode)
			{
			case 0:
				viewY = in.readUnsignedShort(-1889040551) * -369523321;
				viewX = in.readUnsignedShort(-1889040551) * -2044856489;
				break;
			case 255:
				return;
			}
		}
	}

	/**
	 * Returns the loader to its start: clears cache and queue, drops every decoded array, puts the
	 * keys and offsets back to their initial values and sets loadState to null, so the next
	 * prepare call starts afresh.
	 */
	public static void resetState()
	{
		cache.reset(1644448130);
		queue.clear((byte) 1);
		entries = null;
		groups = null;
		tables = null;
		frames = null;
		hooks = null;
		initialCode = 1006941865;
		viewY = 0;
		viewX = 0;
		loadState = null;
		stateKey = 69714727;
		savedOffset = 1319593223;

		// The backup is written back and the flag cleared, so a second reset leaves the client
		// values as they are.
		if (viewportSaved)
		{
			client.zoomPrimary = ViewportBackup.savedZoomPrimary;
			client.zoomSecondary = savedZoomSecondary;
			client.scalePrimary = Input.savedScalePrimary;
			client.scaleSecondary = savedScaleSecondary;
			viewportSaved = false;
		}
	}

	/**
	 * Same effect as resetState.
	 */
	public static void resetCache()
	{
		cache.reset(-1596242063);
		queue.clear((byte) 1);
		entries = null;
		groups = null;
		tables = null;
		frames = null;
		hooks = null;
		initialCode = 1006941865;
		viewY = 0;
		viewX = 0;
		loadState = null;
		stateKey = 69714727;
		savedOffset = 1319593223;

		if (viewportSaved)
		{
			client.zoomPrimary = ViewportBackup.savedZoomPrimary;
			client.zoomSecondary = savedZoomSecondary;
			client.scalePrimary = Input.savedScalePrimary;
			client.scaleSecondary = savedScaleSecondary;
			viewportSaved = false;
		}
	}

	/**
	 * Same effect as resetState.
	 */
	public static void resetLoader()
	{
		cache.reset(-1663305548);
		queue.clear((byte) 1);
		entries = null;
		groups = null;
		tables = null;
		frames = null;
		hooks = null;
		initialCode = 1006941865;
		viewY = 0;
		viewX = 0;
		loadState = null;
		stateKey = 69714727;
		savedOffset = 1319593223;

		if (viewportSaved)
		{
			client.zoomPrimary = ViewportBackup.savedZoomPrimary;
			client.zoomSecondary = savedZoomSecondary;
			client.scalePrimary = Input.savedScalePrimary;
			client.scaleSecondary = savedScaleSecondary;
			viewportSaved = false;
		}
	}

	/**
	 * Same effect as resetState.
	 */
	public static void resetTables()
	{
		cache.reset(-312064693);
		queue.clear((byte) 1);
		entries = null;
		groups = null;
		tables = null;
		frames = null;
		hooks = null;
		initialCode = 1006941865;
		viewY = 0;
		viewX = 0;
		loadState = null;
		stateKey = 69714727;
		savedOffset = 1319593223;

		if (viewportSaved)
		{
			client.zoomPrimary = ViewportBackup.savedZoomPrimary;
			client.zoomSecondary = savedZoomSecondary;
			client.scalePrimary = Input.savedScalePrimary;
			client.scaleSecondary = savedScaleSecondary;
			viewportSaved = false;
		}
	}

	/**
	 * Same effect as resetState.
	 */
	public static void resetFields()
	{
		cache.reset(-1494211604);
		queue.clear((byte) 1);
		entries = null;
		groups = null;
		tables = null;
		frames = null;
		hooks = null;
		initialCode = 1006941865;
		viewY = 0;
		viewX = 0;
		loadState = null;
		stateKey = 69714727;
		savedOffset = 1319593223;

		if (viewportSaved)
		{
			client.zoomPrimary = ViewportBackup.savedZoomPrimary;
			client.zoomSecondary = savedZoomSecondary;
			client.scalePrimary = Input.savedScalePrimary;
			client.scaleSecondary = savedScaleSecondary;
			viewportSaved = false;
		}
	}

	/**
	 * Same steps as applyScaledViewport.
	 */
	public static void saveViewport()
	{
		ViewportBackup.savedZoomPrimary = client.zoomPrimary;
		savedZoomSecondary = client.zoomSecondary;
		Input.savedScalePrimary = client.scalePrimary;
		savedScaleSecondary = client.scaleSecondary;
		viewportSaved = true;
		savedOffset = SoundSystem.player.getCurrentTargetId(-1947529646) * -1319593223;

		if (0 != -1298602905 * viewX && 562901047 * viewY != 0)
		{
			client.scalePrimary = client.scaleSecondary = 334;
			client.zoomPrimary = client.zoomSecondary = (short) (835243520
				* viewX / (562901047 * viewY));
		}
	}

	/**
	 * Always throws: the Error is not a RuntimeException, so the catch is passed by and the Error
	 * reaches the caller, and no instance is made.
	 */
	ArchiveLoader() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.<init>(" + ')');
		}
	}

	static final void pushItemValue(ScriptState3 state, int i)
	{
		try
		{
			// Pops an id, resolves it to an Actor through BitUtil.lookupEntry, and pushes that
			// actor's rotationX, decoded through its multiplier.
			Actor item = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1342018904);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 265806239 * item.rotationX;
		}
		catch (RuntimeException ex)
		{
			// Any RuntimeException is rethrown wrapped with a tag naming this method, as in the
			// other handlers.
			throw ErrorWrapper.wrap(ex, "do.ri(" + ')');
		}
	}

	static final void setPreference(ScriptState3 state, int i)
	{
		try
		{
			// Pops the new setting; if it equals the current account setting, nothing is written.
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			if (value != InterfaceHandler.sessionState.accountSettings.getState((byte) 16))
			{
				InterfaceHandler.sessionState.setValue(InterfaceHandler.sessionState.accountSettings, value, -2107924438);
				// After a change, the session data is stored and client.clientInfoSent is cleared.
				ClientState2.storeSessionData((byte) -52);
				client.clientInfoSent = false;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.ant(" + ')');
		}
	}

	static final void dispatchContext(ScriptState3 state, byte b)
	{
		try
		{
			// Passes the state's watcher and the state itself to SpriteLoader.computeBounds.
			SpriteLoader.computeBounds(state.watcher, state, 1817939512);
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.avk(" + ')');
		}
	}

	public static void setupLayout(Region region, Alignment alignment, int originX, int originY,
			int width, int height, int columns, int rows, int spacing, int delay, int duration, byte b)
	{
		try
		{
			// Copies each argument into an overlay static field, each scaled by its own
			// multiplier. The mapping goes by position: spacing goes to modelCacheId, delay to
			// labelTextColor and duration to fontId.
			InteractionOverlay.region = region;
			ModelLoader.fileStore = alignment;
			InteractionOverlay.labelPadX = 1502323101 * originX;
			LabelOffsets.labelPadY = originY * 54644959;
			InteractionOverlay.minLabelWidth = width * 735004155;
			LabelBounds.lineHeight = -735824081 * height;
			FrameSprites.frameSpriteId = 1556885267 * columns;
			BodySprites.bodySpriteId = -913990083 * rows;
			BackgroundSprites.modelCacheId = spacing * 1631076391;
			// The border sprite and both caches are nulled before DisplayMode3.ensureCachesLoaded
			// runs, and OverlayState.ready is set only if that call returns without throwing.
			InteractionOverlay.borderSprite = null;
			TileCoord.sceneCache = null;
			TileLocator.cache = null;
			LabelColors.labelTextColor = delay * -474890221;
			InteractionOverlay.fontId = duration * 7491655;
			DisplayMode3.ensureCachesLoaded((byte) 0);
			OverlayState.ready = true;
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.t(" + ')');
		}
	}

	static byte getRelation(int id, int flags, byte b)
	{
		try
		{
			// Returns 0 when id is not the diagonal wall type. Otherwise it returns 1 or 2
			// depending on bit 0 of flags.
			if (id != ConfigSlot.TYPE_V.value * 2028886753)
			{
				return 0;
			}
			// For example, a matching id with flags 5 has bit 0 set and returns 2, and with flags
			// 4 it returns 1.
			if (0 == (flags & 1))
			{
				return 1;
			}
			return 2;
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.bt(" + ')');
		}
	}

	static PooledNode2 obtainNode(byte b)
	{
		try
		{
			// A node is reused from the pool when one is available, and poolSize is
			// decremented. Otherwise a new node is created and the count stays the same.
			PooledNode2 node = (PooledNode2) PooledNode2.pool.takeFirst(1308802796);
			if (node != null)
			{
				PooledNode2.poolSize -= -962224303;
				return node;
			}
			return new PooledNode2();
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.v(" + ')');
		}
	}

	/**
	 * Same result as obtainNode.
	 */
	static PooledNode2 obtainPooled(byte b) { return obtainNode(b); }

	static final void applyActiveBlock(ScriptState3 state, int i)
	{
		try
		{
			// usePrimary picks which of the two cursors supplies the node and table handed to
			// ReconnectTask.clearTarget.
			NodeCursor block = state.usePrimary ? state.primary : state.secondary;
			ReconnectTask.clearTarget(block.node, block.table, state, (byte) -38);
		}
		catch (RuntimeException ex)
		{
			throw ErrorWrapper.wrap(ex, "do.jo(" + ')');
		}
	}

	/** The first sprite of a group: the same load as SpriteDecoder2.loadSpriteCached. */
	static ArchiveEntry load(Archive store, int group) {
		return SpriteDecoder2.loadSpriteCached(store, group);
	}

	/** Every sprite of a group's file: the same load as SpriteDecoder2.loadSprites. */
	static ArchiveEntry[] loadSprites(Archive store, int group, int file) {
		return SpriteDecoder2.loadSprites(store, group, file);
	}

	/**
	 * The menu look that the script op (Definition3) sets from its eleven ints: the style and
	 * alignment, then the paddings, sizes, sprite groups, text colour and font: setupLayout under
	 * the name the op calls (do.t; its body is InteractionOverlay.configure's, multiplier for multiplier).
	 */
	static void setupScene(Region region, Alignment alignment, int labelPadX, int labelPadY, int minLabelWidth, int lineHeight, int frameSpriteId, int bodySpriteId, int modelCacheId, int labelTextColor, int fontId, byte dummy) {
		setupLayout(region, alignment, labelPadX, labelPadY, minLabelWidth, lineHeight, frameSpriteId, bodySpriteId, modelCacheId, labelTextColor, fontId, dummy);
	}
}
