/*
 * Holds a five-state setting (0 to 4) on ModeTask, plus three static client routines. The setting
 * stores values multiplied by -1812931119, and its clamp methods reset anything outside 0..4 to
 * computeNext, which is 0. pushBooleanSetting and executeSwitch work on a script state's scaled
 * int stack; executeSwitch checks the event number before handing it to ScriptEngine.executeOp.
 * drawMinimapIcons draws an overview map fitted into a screen box, then a view rectangle and
 * marker dots. It caches the rendered map in InputEventSink.minimapSurface and rebuilds it only
 * when the fitted size changes.
 */
package unnamed;

public class RangeSettingFour extends ModeTask {
	public static final int STATE_ZERO = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;

	void setStateOnly(int i) {
		this.state = -1812931119 * i;
	}

	void setLimit(int i) {
		this.state = i * -1812931119;
	}

	int getCost(int i) {
		return 1;
	}

	int getLimit(int i) {
		return 1;
	}

	int getWeight(int i) {
		return 1;
	}

	void setRank(int i) {
		this.state = i * -1812931119;
	}

	void setMode(int i) {
		this.state = -1812931119 * i;
	}

	int getCount() {
		return 0;
	}

	void setState(int i, int extra) {
		this.state = i * -1812931119;
	}

	int computeNext(int i) {
		return 0;
	}

	int canCombine(int i, int other) {
		return 1;
	}

	int isAllowed(int i) {
		return 1;
	}

	public void clampLevel(byte i) {
		// state is kept scaled; 2098764593 * state is the real value
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 4))
			state = computeNext(-813822061) * -1812931119;
	}

	public void clampRange() {
		// Example: a value that reads back as -1 or 5 is out of range and becomes computeNext() =
		// 0, while 0 to 4 are left unchanged. clampLevel, clampHigh and clampLow run the same
		// check.
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 4))
			state = computeNext(272978696) * -1812931119;
	}

	public void clampHigh() {
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 4))
			state = computeNext(-886368380) * -1812931119;
	}

	public void clampLow() {
		if ((2098764593 * state < 0)
				|| (2098764593 * state > 4))
			state = computeNext(720060069) * -1812931119;
	}

	public int getLevel(int i) {
		return 2098764593 * state;
	}

	public int getIndex() {
		return 2098764593 * state;
	}

	public int getValue() {
		return 2098764593 * state;
	}

	public RangeSettingFour(int i, ClientSettings settingDef) {
		super(i, settingDef);
	}

	public RangeSettingFour(ClientSettings settingDef) {
		super(settingDef);
	}

	/**
	 * The int stack pointer is lowered by a scaled step before the write, and the result is stored
	 * one slot below the new scaled position.
	 */
	static final void pushBooleanSetting(ScriptState3 scriptState, byte i) {
		// Pushes 1 when keybindExtra's value is exactly 1, otherwise 0.
		scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindExtra
				.getValue(-1810845835) == 1 ? 1 : 0;
	}

	static final void executeSwitch(Actor player,
			ScriptState3 scriptState, int i) {
		// Lowers the scaled pointer, then reads two adjacent slots starting at the new position:
		// the first holds the event, the next its value.
		scriptState.intSp -= 1742366178;
		// Event numbers are 1-based on the stack, and subtracting 1 maps them to 0..9. For
		// example, a stack value of 3 selects event 2, and any stack value outside 1..10 throws
		// before executeOp runs.
		int event = scriptState.intStack[scriptState.intSp * 1459453457] - 1;
		int value = scriptState.intStack[scriptState.intSp * 1459453457 + 1];
		if (event < 0 || event > 9)
			throw new RuntimeException();
		ScriptEngine.executeOp(player, event, value, scriptState, 615445535);
	}

	static final void drawMinimapIcons(RenderDevice graphicsToolkit, int x,
			int y, int width, int height, int dummy) {
		// The clip covers the whole box, and a rectangle of the box's full size is drawn before
		// anything else.
		graphicsToolkit.setClip(x, y, width + x, y + height);
		graphicsToolkit.drawRectChecked(x, y, width, height, -16777216, -1276300559);
		// Nothing beyond that first rectangle is drawn until the scaled load progress reaches 100.
		if (CacheManager.loadProgress2 * 1870963509 >= 100) {
			float zoomFactor = (float) CacheManager.regionHeight / CacheManager.regionWidth;
			int minimapWidth = width;
			int minimapHeight = height;
			// Fits the region's aspect ratio into the box: a region wider than tall keeps the box
			// width and shrinks the height, otherwise the height is kept. Example: a 200x200 box
			// and a 400x100 region give zoomFactor 0.25, so the map is 200x50, and the centring
			// below places it 75 pixels down.
			if (zoomFactor < 1.0F)
				minimapHeight = (int) (width * zoomFactor);
			else
				minimapWidth = (int) (height / zoomFactor);
			int minimapX = x + (width - minimapWidth) / 2;
			int minimapY = y + (height - minimapHeight) / 2;
			// The rendered map is reused across calls and rebuilt only when it is missing or when
			// the fitted width or height differs, for example after the box is resized.
			if (null == InputEventSink.minimapSurface
					|| InputEventSink.minimapSurface.getWidth() != minimapWidth
					|| InputEventSink.minimapSurface.getHeight() != minimapHeight) {
				CacheManager.imageCache = CacheManager.overviewCache;
				// The top of the screen maps to cameraY + regionHeight and the bottom to cameraY,
				// so world Y runs upward on the minimap.
				CacheManager.setViewport(CacheManager.cameraX, CacheManager.cameraY + CacheManager.regionHeight,
						CacheManager.cameraX + CacheManager.regionWidth, CacheManager.cameraY, minimapX, minimapY,
						minimapX + minimapWidth, minimapY + minimapHeight);
				CacheManager.renderMinimap(graphicsToolkit, false,
						false, client.mapFullyLoaded, true);
				graphicsToolkit.flushBatch();
				InputEventSink.minimapSurface = graphicsToolkit.createSubSurface(minimapX, minimapY, minimapWidth, minimapHeight, true);
			}
			InputEventSink.minimapSurface.setPosition(minimapX, minimapY);
			// World extents of the view are scaled into minimap pixels by minimapWidth /
			// regionWidth and minimapHeight / regionHeight. Multiplying before dividing keeps
			// integer precision.
			int boxWidth = ClientBase.tickCount * 2010564189 * minimapWidth / CacheManager.regionWidth;
			int boxHeight = ModeChecks.publicCounter * 2129815749 * minimapHeight / CacheManager.regionHeight;
			int boxX = (minimapX + -2027415335 * RequestWorker.counter * minimapWidth / CacheManager.regionWidth);
			// Y is flipped to match the viewport: the box position is measured up from the map's
			// bottom edge, and subtracting boxHeight gives its top.
			int boxY = minimapY + minimapHeight - minimapHeight * (885148799 * GlobalStore.instanceCounter) / CacheManager.regionHeight - boxHeight;
			int boxColor = -1996554240;
			// The box colour depends only on whether client.game is NORMAL, and both drawing calls
			// below use it.
			if (client.game == ClientMode.NORMAL)
				boxColor = -1996488705;
			graphicsToolkit.fillBarBackground(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
			graphicsToolkit.drawBarFill(boxX, boxY, boxWidth, boxHeight, boxColor, 0);
			ScriptOps3 mapElement = (ScriptOps3) (CacheManager.markers.first((byte) 45));
			// Walks the marker list from first through next until null. Markers whose definition
			// fails ObjectFilter.matches, or that have no entry in either table, are skipped.
			while (null != mapElement) {
				ObjectDefinition4 config = CacheManager.definitions.get(-1972582227 * mapElement.id, 236852875);
				if (ObjectFilter.matches(config, 1595462050)) {
					// An entry is looked up by marker id first, then by the definition's soundId
					// as a fallback.
					CacheRecord materialRaw = ((CacheRecord) CacheManager.markerEntriesById.get(mapElement.id
							* -1972582227));
					if ((materialRaw == null))
						materialRaw = ((CacheRecord) CacheManager.markerEntriesByAlt
								.get(config.soundId * 2100700329));
					if (materialRaw != null) {
						int markerColor;
						// A value is computed from the entry's cursorX and zoomLevel, with one
						// formula above half the zoom level and another below it. It is then
						// shifted into the top byte of the colour, and the lower bits are filled
						// with a fixed value.
						if (materialRaw.cursorX * 237963471 > CacheManager.zoomLevel
								* -2125088503 / 2)
							markerColor = (-731688969 * CacheManager.zoomLevel - materialRaw.cursorX * 551142961)
									/ (CacheManager.zoomLevel
											* -2125088503);
						else
							markerColor = 551142961 * materialRaw.cursorX
									/ (CacheManager.zoomLevel
											* -2125088503);
						markerColor <<= 24;
						markerColor |= 16776960;
						// Each marker is a 4x4 square centred on its scaled position (hence the -2
						// offsets), using the same Y flip as the view box.
						graphicsToolkit.drawRectChecked(
								(minimapWidth * (mapElement.height * 1955107699) / CacheManager.regionWidth
										+ minimapX - 2),
								minimapY
										+ (minimapHeight
												* (CacheManager.regionHeight - 510423393 * mapElement.opacity)
												/ CacheManager.regionHeight)
										- 2, 4, 4, markerColor,
								-1276300559);
					}
				}
				mapElement = ((ScriptOps3) (CacheManager.markers.next((byte) 20)));
			}
			// The trim of overviewCache runs only after the map and markers have been drawn, and
			// only on the loaded path.
			CacheManager.overviewCache.trim(5, 803333613);
		}
	}
}
