/*
 * Draws the world map panel, its overview minimap and the markers on them, and animates the map
 * view. The draw methods clip to their panel and show a loading bar or a blank box until loading
 * progress reaches 100. After that they turn the view centre (MapCenter.viewCenterX,
 * DefinitionList.instanceCount) and currentScale into a world rectangle for setViewport and
 * drawTileGridWrapper. drawWorldMap also stores that rectangle in RequestWorker, GlobalStore,
 * ClientBase and ModeChecks statics, which drawMinimap reads back for its view box. Marker drawing
 * fills ModelLoader3.sharedCache with hitboxes that update tests against the mouse, while update
 * also eases currentScale, steps the view toward the pending target and ages the flash records in
 * markerEntriesById and markerEntriesByAlt; setters, clamps and resets keep this shared state
 * consistent when settings or the open area change.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheManager extends SceneMapRenderer {

	/**
	 * Renders the close map view into the panel at (x, y), width by height, or a loading bar while
	 * loading progress is under 100. After the early return it derives the visible world rectangle
	 * from the view centre and currentScale, draws tiles and overlays, then optionally the debug
	 * text, and trims detailCache last.
	 */
	static void drawWorldMap(RenderDevice render, int x, int y, int width, int height) {
		// setClip takes right and bottom edges, not a size, so it gets x + width and y + height;
		// everything below, the loading bar included, stays inside the panel.
		render.setClip(x, y, x + width, height + y);
		if (loadProgress2 * 1870963509 < 100) {
			// The bar's top sits 18 plus textOffset above the panel middle, and the text is drawn
			// textOffset lower, inside the 34 pixel box. With y 0 and height 400, barY is 200 - 18
			// - 20 = 162, the box spans 162 to 196 and the message is centred at 182.
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textOffset;
			// Blacks out the whole panel first (-16777216 is 0xff000000, opaque black) so no stale
			// map shows behind the bar.
			render.fillRectBlend(x, y, width, height, -16777216, 0);
			// The 304 pixel outline is centred on centerX, its left edge 152 pixels left of the
			// middle; outline, bar and text colours are all picked by client.themeIndex.
			render.drawRectBlend(centerX - 152, barY, 304, 34, client.loadBoxColors[673136593 * client.themeIndex].getRGB(), 0);
			// The fill starts 2 pixels inside the outline's left and top edges and is 30 pixels
			// tall; its width grows with loadProgress2.
			render.fillRectBlend(centerX - 150, 2 + barY, loadProgress2 * 1317923231, 30, client.loadBarColors[673136593 * client.themeIndex].getRGB(), 0);
			Display.eventTarget.drawCentered(StringTable.loadingMessage.get(TypeKind.sharedPool, 1846364670), centerX, textOffset + barY,
					client.loadTextColors[673136593 * client.themeIndex].getRGB(), -1, (short) -20294);
			return;
		}

		// Half the panel in world units is width / currentScale, an int over a float truncated by
		// the cast. With width 600, currentScale 4.0 and centre x 1000, left is 1000 - 150 = 850
		// and right is 1150. World y grows upward here: top is centre plus half the height and
		// bottom is centre minus it, so top is the larger value.
		int left = MapCenter.viewCenterX * 925006783 - (int) (width / currentScale);
		int top = (int) (height / currentScale) + DefinitionList.instanceCount * 2127296987;
		int right = 925006783 * MapCenter.viewCenterX + (int) (width / currentScale);
		int bottom = DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale);
		// Publishes the rectangle's left edge, bottom edge, full width and full height for
		// drawMinimap, which scales them onto its view box. With width 600 and scale 4.0 the
		// stored width is 2 * 600 / 4 = 300 world units. Without these stores the minimap box
		// would keep its last values.
		RequestWorker.counter = (MapCenter.viewCenterX * 925006783 - (int) (width / currentScale)) * -302848151;
		GlobalStore.instanceCounter = 1631679359 * (DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale));
		ClientBase.tickCount = (int) (2 * width / currentScale) * 670055925;
		ModeChecks.publicCounter = (int) (2 * height / currentScale) * 1265423885;
		// Points imageCache at detailCache so chunk images made at this zoom are kept apart from
		// the overview images that drawMinimap puts in overviewCache.
		imageCache = detailCache;
		// Maps the world rectangle onto the screen rectangle. The view centre is stored relative
		// to cameraX and cameraY, so both are added back here. The screen bottom passed is y +
		// height + 1.
		setViewport(cameraX + left, cameraY + top, right + cameraX, cameraY + bottom, x, y, x + width, y + height + 1);
		// Objects and NPCs are drawn unless hideObjects or hideNpcs is set through setFlagById.
		// The last argument is false here and true for the overview in drawMinimap.
		drawTileGridWrapper(render, !hideObjects, !hideNpcs, client.mapFullyLoaded, false);
		// Overlays are drawn after the tile grid so they land on top of it.
		TileCoord.drawOverlays(render, getOverlays(render), 0, 0, 1757881979);
		if (client.showDebugInfo) {
			// Debug lines are right-aligned 5 pixels in from the right edge, the first 8 pixels
			// above the bottom and each later one 15 pixels higher, in yellow (16776960 is
			// 0xffff00).
			int textX = x + width - 5;
			int textY = height + y - 8;
			Font2.sharedHandle.drawRightAligned("Fps: " + client.fps * 1490987697 + " (" + client.frameTime * 471371079 + " ms)", textX, textY, 16776960, -1, (byte) -19);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			// Used heap in kilobytes, total minus free memory divided by 1024. Above 65536 KB,
			// that is 64 MB, the memory line turns red (16711680 is 0xff0000).
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColor = 16776960;
			if (memoryKb > 65536) {
				memoryColor = 16711680;
			}

			Font2.sharedHandle.drawRightAligned("Mem:" + memoryKb + "k", textX, textY, memoryColor, -1, (byte) -54);
			textY -= 15;
		}

		// The trim runs only after the tile grid and overlays have been drawn from detailCache
		// this frame.
		detailCache.trim(5, 803333613);
	}

	/**
	 * Repeats drawWorldMap step for step; only the trailing constant arguments of the lookup and
	 * text calls differ, so any change to the drawing rules belongs in each of these.
	 */
	static void drawWorldMapB(RenderDevice render, int x, int y, int width, int height) {
		render.setClip(x, y, x + width, height + y);
		if (loadProgress2 * 1870963509 < 100) {
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textOffset;
			render.fillRectBlend(x, y, width, height, -16777216, 0);
			render.drawRectBlend(centerX - 152, barY, 304, 34, client.loadBoxColors[673136593 * client.themeIndex].getRGB(), 0);
			render.fillRectBlend(centerX - 150, 2 + barY, loadProgress2 * 1317923231, 30, client.loadBarColors[673136593 * client.themeIndex].getRGB(), 0);
			Display.eventTarget.drawCentered(StringTable.loadingMessage.get(TypeKind.sharedPool, 1592125398), centerX, textOffset + barY,
					client.loadTextColors[673136593 * client.themeIndex].getRGB(), -1, (short) -18667);
			return;
		}

		int left = MapCenter.viewCenterX * 925006783 - (int) (width / currentScale);
		int top = (int) (height / currentScale) + DefinitionList.instanceCount * 2127296987;
		int right = 925006783 * MapCenter.viewCenterX + (int) (width / currentScale);
		int bottom = DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale);
		RequestWorker.counter = (MapCenter.viewCenterX * 925006783 - (int) (width / currentScale)) * -302848151;
		GlobalStore.instanceCounter = 1631679359 * (DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale));
		ClientBase.tickCount = (int) (2 * width / currentScale) * 670055925;
		ModeChecks.publicCounter = (int) (2 * height / currentScale) * 1265423885;
		imageCache = detailCache;
		setViewport(cameraX + left, cameraY + top, right + cameraX, cameraY + bottom, x, y, x + width, y + height + 1);
		drawTileGridWrapper(render, !hideObjects, !hideNpcs, client.mapFullyLoaded, false);
		TileCoord.drawOverlays(render, getOverlays(render), 0, 0, 1757881979);
		if (client.showDebugInfo) {
			int textX = x + width - 5;
			int textY = height + y - 8;
			Font2.sharedHandle.drawRightAligned("Fps: " + client.fps * 1490987697 + " (" + client.frameTime * 471371079 + " ms)", textX, textY, 16776960, -1, (byte) -50);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColor = 16776960;
			if (memoryKb > 65536) {
				memoryColor = 16711680;
			}

			Font2.sharedHandle.drawRightAligned("Mem:" + memoryKb + "k", textX, textY, memoryColor, -1, (byte) 28);
			textY -= 15;
		}

		detailCache.trim(5, 803333613);
	}

	/**
	 * Same steps and results as drawWorldMap.
	 */
	static void drawWorldMapC(RenderDevice render, int x, int y, int width, int height) {
		render.setClip(x, y, x + width, height + y);
		if (loadProgress2 * 1870963509 < 100) {
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textOffset;
			render.fillRectBlend(x, y, width, height, -16777216, 0);
			render.drawRectBlend(centerX - 152, barY, 304, 34, client.loadBoxColors[673136593 * client.themeIndex].getRGB(), 0);
			render.fillRectBlend(centerX - 150, 2 + barY, loadProgress2 * 1317923231, 30, client.loadBarColors[673136593 * client.themeIndex].getRGB(), 0);
			Display.eventTarget.drawCentered(StringTable.loadingMessage.get(TypeKind.sharedPool, 1869807153), centerX, textOffset + barY,
					client.loadTextColors[673136593 * client.themeIndex].getRGB(), -1, (short) -31122);
			return;
		}

		int left = MapCenter.viewCenterX * 925006783 - (int) (width / currentScale);
		int top = (int) (height / currentScale) + DefinitionList.instanceCount * 2127296987;
		int right = 925006783 * MapCenter.viewCenterX + (int) (width / currentScale);
		int bottom = DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale);
		RequestWorker.counter = (MapCenter.viewCenterX * 925006783 - (int) (width / currentScale)) * -302848151;
		GlobalStore.instanceCounter = 1631679359 * (DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale));
		ClientBase.tickCount = (int) (2 * width / currentScale) * 670055925;
		ModeChecks.publicCounter = (int) (2 * height / currentScale) * 1265423885;
		imageCache = detailCache;
		setViewport(cameraX + left, cameraY + top, right + cameraX, cameraY + bottom, x, y, x + width, y + height + 1);
		drawTileGridWrapper(render, !hideObjects, !hideNpcs, client.mapFullyLoaded, false);
		TileCoord.drawOverlays(render, getOverlays(render), 0, 0, 1757881979);
		if (client.showDebugInfo) {
			int textX = x + width - 5;
			int textY = height + y - 8;
			Font2.sharedHandle.drawRightAligned("Fps: " + client.fps * 1490987697 + " (" + client.frameTime * 471371079 + " ms)", textX, textY, 16776960, -1, (byte) -67);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColor = 16776960;
			if (memoryKb > 65536) {
				memoryColor = 16711680;
			}

			Font2.sharedHandle.drawRightAligned("Mem:" + memoryKb + "k", textX, textY, memoryColor, -1, (byte) 74);
			textY -= 15;
		}

		detailCache.trim(5, 803333613);
	}

	/**
	 * Same steps and results as drawWorldMap.
	 */
	static void drawWorldMapD(RenderDevice render, int x, int y, int width, int height) {
		render.setClip(x, y, x + width, height + y);
		if (loadProgress2 * 1870963509 < 100) {
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textOffset;
			render.fillRectBlend(x, y, width, height, -16777216, 0);
			render.drawRectBlend(centerX - 152, barY, 304, 34, client.loadBoxColors[673136593 * client.themeIndex].getRGB(), 0);
			render.fillRectBlend(centerX - 150, 2 + barY, loadProgress2 * 1317923231, 30, client.loadBarColors[673136593 * client.themeIndex].getRGB(), 0);
			Display.eventTarget.drawCentered(StringTable.loadingMessage.get(TypeKind.sharedPool, 2094484086), centerX, textOffset + barY,
					client.loadTextColors[673136593 * client.themeIndex].getRGB(), -1, (short) -18599);
			return;
		}

		int left = MapCenter.viewCenterX * 925006783 - (int) (width / currentScale);
		int top = (int) (height / currentScale) + DefinitionList.instanceCount * 2127296987;
		int right = 925006783 * MapCenter.viewCenterX + (int) (width / currentScale);
		int bottom = DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale);
		RequestWorker.counter = (MapCenter.viewCenterX * 925006783 - (int) (width / currentScale)) * -302848151;
		GlobalStore.instanceCounter = 1631679359 * (DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale));
		ClientBase.tickCount = (int) (2 * width / currentScale) * 670055925;
		ModeChecks.publicCounter = (int) (2 * height / currentScale) * 1265423885;
		imageCache = detailCache;
		setViewport(cameraX + left, cameraY + top, right + cameraX, cameraY + bottom, x, y, x + width, y + height + 1);
		drawTileGridWrapper(render, !hideObjects, !hideNpcs, client.mapFullyLoaded, false);
		TileCoord.drawOverlays(render, getOverlays(render), 0, 0, 1757881979);
		if (client.showDebugInfo) {
			int textX = x + width - 5;
			int textY = height + y - 8;
			Font2.sharedHandle.drawRightAligned("Fps: " + client.fps * 1490987697 + " (" + client.frameTime * 471371079 + " ms)", textX, textY, 16776960, -1, (byte) -10);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColor = 16776960;
			if (memoryKb > 65536) {
				memoryColor = 16711680;
			}

			Font2.sharedHandle.drawRightAligned("Mem:" + memoryKb + "k", textX, textY, memoryColor, -1, (byte) 11);
			textY -= 15;
		}

		detailCache.trim(5, 803333613);
	}

	/**
	 * Same steps and results as drawWorldMap.
	 */
	static void drawWorldMapE(RenderDevice render, int x, int y, int width, int height) {
		render.setClip(x, y, x + width, height + y);
		if (loadProgress2 * 1870963509 < 100) {
			int textOffset = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textOffset;
			render.fillRectBlend(x, y, width, height, -16777216, 0);
			render.drawRectBlend(centerX - 152, barY, 304, 34, client.loadBoxColors[673136593 * client.themeIndex].getRGB(), 0);
			render.fillRectBlend(centerX - 150, 2 + barY, loadProgress2 * 1317923231, 30, client.loadBarColors[673136593 * client.themeIndex].getRGB(), 0);
			Display.eventTarget.drawCentered(StringTable.loadingMessage.get(TypeKind.sharedPool, 1848827153), centerX, textOffset + barY,
					client.loadTextColors[673136593 * client.themeIndex].getRGB(), -1, (short) -24393);
			return;
		}

		int left = MapCenter.viewCenterX * 925006783 - (int) (width / currentScale);
		int top = (int) (height / currentScale) + DefinitionList.instanceCount * 2127296987;
		int right = 925006783 * MapCenter.viewCenterX + (int) (width / currentScale);
		int bottom = DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale);
		RequestWorker.counter = (MapCenter.viewCenterX * 925006783 - (int) (width / currentScale)) * -302848151;
		GlobalStore.instanceCounter = 1631679359 * (DefinitionList.instanceCount * 2127296987 - (int) (height / currentScale));
		ClientBase.tickCount = (int) (2 * width / currentScale) * 670055925;
		ModeChecks.publicCounter = (int) (2 * height / currentScale) * 1265423885;
		imageCache = detailCache;
		setViewport(cameraX + left, cameraY + top, right + cameraX, cameraY + bottom, x, y, x + width, y + height + 1);
		drawTileGridWrapper(render, !hideObjects, !hideNpcs, client.mapFullyLoaded, false);
		TileCoord.drawOverlays(render, getOverlays(render), 0, 0, 1757881979);
		if (client.showDebugInfo) {
			int textX = x + width - 5;
			int textY = height + y - 8;
			Font2.sharedHandle.drawRightAligned("Fps: " + client.fps * 1490987697 + " (" + client.frameTime * 471371079 + " ms)", textX, textY, 16776960, -1, (byte) 35);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int memoryKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memoryColor = 16776960;
			if (memoryKb > 65536) {
				memoryColor = 16711680;
			}

			Font2.sharedHandle.drawRightAligned("Mem:" + memoryKb + "k", textX, textY, memoryColor, -1, (byte) -52);
			textY -= 15;
		}

		detailCache.trim(5, 803333613);
	}

	/**
	 * Draws every marker in the list that ObjectFilter.shouldDraw accepts and passes the label
	 * offsets on to ScriptHelper.drawMarker; when that call returns true, the marker is drawn once
	 * more by AssetCache.drawEdgeMarker. In this class drawMarkerLabel returns true for a marker
	 * wholly off the map, and drawMarkerIcon draws a marker at the map edge.
	 */
	static void drawMarkers(RenderDevice render, NodeList markers, int labelOffsetX, int labelOffsetY) {
		// Last pass's hitboxes are dropped before any drawing, so update only tests markers drawn
		// in this pass. The clear also runs when drawing is suppressed, which leaves nothing
		// hoverable.
		ModelLoader3.sharedCache.clear((byte) 1);
		if (CacheManager.suppressed) {
			return;
		}

		for (ScriptOps3 marker = (ScriptOps3) markers.first((byte) 45); marker != null; marker = (ScriptOps3) markers.next((byte) 8)) {
			// Each marker's definition is looked up by its id and passed to both the filter and
			// the drawing calls.
			ObjectDefinition4 def = definitions.get(-1972582227 * marker.id, 1582047282);
			if (ObjectFilter.shouldDraw(def, 1898000882) && ScriptHelper.drawMarker(render, marker, def, labelOffsetX, labelOffsetY, (byte) 91)) {
				AssetCache.drawEdgeMarker(render, marker, def, 222179519);
			}
		}
	}

	/**
	 * Same steps as drawMarkers; only the trailing constant arguments differ.
	 */
	static void drawMarkersB(RenderDevice render, NodeList markers, int labelOffsetX, int labelOffsetY) {
		ModelLoader3.sharedCache.clear((byte) 1);
		if (CacheManager.suppressed) {
			return;
		}

		for (ScriptOps3 marker = (ScriptOps3) markers.first((byte) 45); marker != null; marker = (ScriptOps3) markers.next((byte) 42)) {
			ObjectDefinition4 def = definitions.get(-1972582227 * marker.id, 699524074);
			if (ObjectFilter.shouldDraw(def, 1589125760) && ScriptHelper.drawMarker(render, marker, def, labelOffsetX, labelOffsetY, (byte) 54)) {
				AssetCache.drawEdgeMarker(render, marker, def, -2002802135);
			}
		}
	}

	/**
	 * Pulls the view centre back into 0..regionWidth and 0..regionHeight, both ends included. Each
	 * clamp also cancels the pending move, since update would otherwise keep stepping toward the
	 * out-of-range target. With regionWidth 640 and a centre x of 700, x becomes 640 and the
	 * pending target is cleared.
	 */
	static void clampViewLimits() {
		if (MapCenter.viewCenterX * 925006783 < 0) {
			MapCenter.viewCenterX = 0;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (MapCenter.viewCenterX * 925006783 > CacheManager.regionWidth) {
			MapCenter.viewCenterX = CacheManager.regionWidth * 30372927;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (DefinitionList.instanceCount * 2127296987 < 0) {
			DefinitionList.instanceCount = 0;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (DefinitionList.instanceCount * 2127296987 > CacheManager.regionHeight) {
			DefinitionList.instanceCount = CacheManager.regionHeight * 1648712275;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}
	}

	/**
	 * Same steps as drawMarkers; only the trailing constant arguments differ.
	 */
	static void drawMarkersC(RenderDevice render, NodeList markers, int labelOffsetX, int labelOffsetY) {
		ModelLoader3.sharedCache.clear((byte) 1);
		if (CacheManager.suppressed) {
			return;
		}

		for (ScriptOps3 marker = (ScriptOps3) markers.first((byte) 45); marker != null; marker = (ScriptOps3) markers.next((byte) 46)) {
			ObjectDefinition4 def = definitions.get(-1972582227 * marker.id, 705310780);
			if (ObjectFilter.shouldDraw(def, 1705840260) && ScriptHelper.drawMarker(render, marker, def, labelOffsetX, labelOffsetY, (byte) 10)) {
				AssetCache.drawEdgeMarker(render, marker, def, 479329956);
			}
		}
	}

	/**
	 * Returns currentArea, which resetWorldState and clearTileCache set to null.
	 */
	public static MapArea getActiveMap() {
		return currentArea;
	}

	/**
	 * Advances the map by one step. It eases currentScale, moves the view centre toward the
	 * pending target and ages both sets of flash records. When hoverEnabled is set, it also turns
	 * the hitboxes under (mouseX, mouseY) into menu entries and hover events. Those hitboxes are
	 * the ones drawMarkerLabel and drawMarkerIcon added to ModelLoader3.sharedCache, so the hover
	 * test matches the last drawn marker pass.
	 */
	static final void update(int mouseX, int mouseY) {
		// Ease the current scale toward the target scale.
		if (currentScale < targetScale) {
			// Each step moves by one thirtieth of the current scale, so the ease is geometric.
			// From 4.0 toward 8.0 the scale goes 4.133, 4.271 and so on, and after about 22 steps
			// the clamp lands exactly on 8.0 instead of overshooting.
			currentScale = (float) (currentScale + currentScale / 30.0);
			if (currentScale > targetScale) {
				currentScale = targetScale;
			}

			FullViewMode.invalidate(2119318248);
			// blendSize follows targetScale, not currentScale, so the masks get their final size
			// from the first easing step. A target of 8.0 gives 4 and a target of 3.0 gives 1.
			blendSize = (int) targetScale >> 1;
			blendTables = dr.buildShapeMasks(blendSize, 2136502828);
		} else if (currentScale > targetScale) {
			// Shrinking mirrors growing: 8.0 steps to 7.733, then 7.476, until the clamp stops it
			// at targetScale.
			currentScale = (float) (currentScale - currentScale / 30.0);
			if (currentScale < targetScale) {
				currentScale = targetScale;
			}

			FullViewMode.invalidate(2119318248);
			blendSize = (int) targetScale >> 1;
			blendTables = dr.buildShapeMasks(blendSize, 654377557);
		}

		// Step the view toward the pending target, if any.
		if (-1 != -135751923 * pendingViewX && -1 != pendingViewY * -362291375) {
			// The step is the remaining gap divided by min(scrollSpeed, |gap|). Far away the view
			// covers 1/scrollSpeed of the gap; close in it moves one unit. With a scroll speed of
			// 10, a gap of 300 gives a step of 30 and a gap of 7 gives 7 / 7 = 1. The zero check
			// keeps the divisor from being 0.
			int stepX = pendingViewX * -135751923 - MapCenter.viewCenterX * 925006783;
			if (stepX != 0) {
				stepX /= Math.min(scrollSpeed * -1348654999, Math.abs(stepX));
			}

			int stepY = -362291375 * pendingViewY - DefinitionList.instanceCount * 2127296987;
			if (0 != stepY) {
				stepY /= Math.min(-1348654999 * scrollSpeed, Math.abs(stepY));
			}

			// Both axes move in the same update. The target is reached exactly because the last
			// steps are single units.
			MapCenter.viewCenterX = 30372927 * (stepX + 925006783 * MapCenter.viewCenterX);
			DefinitionList.instanceCount = 1648712275 * (2127296987 * DefinitionList.instanceCount + stepY);
			// The pending target is cleared only once neither axis moved, that is, when both gaps
			// are 0.
			if (stepX == 0 && stepY == 0) {
				pendingViewX = -1397886917;
				pendingViewY = 598160975;
			}

			// The view is invalidated on every step of a move, not only at its end.
			FullViewMode.invalidate(2119318248);
		}

		// Count down marker flashes and drop entries whose flashes have run out.
		Iterator iterator = markerEntriesById.entrySet().iterator();
		while (iterator.hasNext()) {
			CacheRecord record = (CacheRecord) ((Map.Entry) iterator.next()).getValue();
			record.cursorX -= 56688175;
			if (237963471 * record.cursorX == 0) {
				if (record.cursorY * 426103725 <= 1 && !keepMarkers) {
					iterator.remove();
					continue;
				}

				record.cursorY -= -910751707;
				record.cursorX = zoomLevel * 1253303975;
			}
		}

		// The same ageing for records keyed by a definition's soundId, which putAltMarker fills.
		Iterator altIterator = markerEntriesByAlt.entrySet().iterator();
		while (altIterator.hasNext()) {
			CacheRecord record = (CacheRecord) ((Map.Entry) altIterator.next()).getValue();
			record.cursorX -= 56688175;
			if (record.cursorX * 237963471 == 0) {
				if (record.cursorY * 426103725 <= 1 && !keepMarkers) {
					altIterator.remove();
					continue;
				}

				record.cursorY -= -910751707;
				record.cursorX = 1253303975 * zoomLevel;
			}
		}

		// Add menu options and fire hover events for the marker under the mouse.
		if (hoverEnabled && null != ModelLoader3.sharedCache) {
			for (TileRegion hitbox = (TileRegion) ModelLoader3.sharedCache.first((byte) 45); null != hitbox; hitbox = (TileRegion) ModelLoader3.sharedCache.next((byte) 80)) {
				ObjectDefinition4 def = definitions.get(hitbox.source.id * -1972582227, 801926116);
				if (hitbox.contains(mouseX, mouseY, 1532263288)) {
					// actions[k] is queued with opcode 1008 + k, highest slot first;
					// handleMenuOptionA maps 1008 to 1012 back to typeTen to typeFourteen. A null
					// actions array queues no entries, but the hover events below still fire.
					if (def.actions != null) {
						if (def.actions[4] != null) {
							ValueOps.queueEntry(def.actions[4], def.description, -1, 1012, -1, hitbox.source.id * -1972582227, def.soundId * 2100700329, 0, true,
									false, hitbox.source.id * -1972582227, false, 65535);
						}

						if (null != def.actions[3]) {
							ValueOps.queueEntry(def.actions[3], def.description, -1, 1011, -1, hitbox.source.id * -1972582227, def.soundId * 2100700329, 0, true,
									false, -1972582227 * hitbox.source.id, false, 65535);
						}

						if (null != def.actions[2]) {
							ValueOps.queueEntry(def.actions[2], def.description, -1, 1010, -1, -1972582227 * hitbox.source.id, def.soundId * 2100700329, 0, true,
									false, -1972582227 * hitbox.source.id, false, 65535);
						}

						if (null != def.actions[1]) {
							ValueOps.queueEntry(def.actions[1], def.description, -1, 1009, -1, hitbox.source.id * -1972582227, 2100700329 * def.soundId, 0, true,
									false, hitbox.source.id * -1972582227, false, 65535);
						}

						if (def.actions[0] != null) {
							ValueOps.queueEntry(def.actions[0], def.description, -1, 1008, -1, hitbox.source.id * -1972582227, 2100700329 * def.soundId, 0, true,
									false, hitbox.source.id * -1972582227, false, 65535);
						}
					}

					// typeFifteen fires once, on the update where the mouse enters. typeSeventeen
					// then fires on every update while the mouse stays, the entering one included.
					if (!hitbox.source.hovered) {
						hitbox.source.hovered = true;
						DefinitionList.flushBuffer(ValueType2.typeFifteen, hitbox.source.id * -1972582227, 2100700329 * def.soundId, -1086027994);
					}

					if (hitbox.source.hovered) {
						DefinitionList.flushBuffer(ValueType2.typeSeventeen, hitbox.source.id * -1972582227, 2100700329 * def.soundId, -1331918656);
					}
				} else if (hitbox.source.hovered) {
					hitbox.source.hovered = false;
					DefinitionList.flushBuffer(ValueType2.typeSixteen, hitbox.source.id * -1972582227, def.soundId * 2100700329, -1564912814);
				}
			}
		}
	}

	/**
	 * True only when all of these hold: the definition exists, is solid, and is enabled for the
	 * two loaders. It must also not be hidden by worldCacheA (keyed by its brightness) or
	 * worldCacheB (keyed by its soundId). A named definition must also have an animation category
	 * (0, 1 or 2) that hideTypeZero, hideTypeOne or hideTypeTwo does not hide.
	 */
	static boolean isLabelShown(ObjectDefinition4 def) {
		if (null == def) {
			return false;
		}

		if (!def.solid) {
			return false;
		}

		if (!def.isEnabled(mediaLoader, overlayLoader, -1181286474)) {
			return false;
		}

		// Any non-null entry hides the definition; the stored value itself is not read.
		if (worldCacheA.get(-100920965 * def.brightness) != null) {
			return false;
		}

		if (worldCacheB.get(def.soundId * 2100700329) != null) {
			return false;
		}

		// Unnamed definitions skip the category checks, and a category other than 0, 1 or 2 always
		// passes.
		if (null != def.name) {
			if (def.animation * 1160625925 == 0 && hideTypeZero) {
				return false;
			}

			if (def.animation * 1160625925 == 1 && hideTypeOne) {
				return false;
			}

			if (1160625925 * def.animation == 2 && hideTypeTwo) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Draws a marker, its flash highlight and its label, and records its hitbox.
	 * @return True if the marker lies entirely outside the visible map, false otherwise.
	 */
	static boolean drawMarkerLabel(RenderDevice render, ScriptOps3 marker, ObjectDefinition4 def, int screenX, int screenY) {
		// While smoothBlend is on and the map is not fully loaded, a marker on an unloaded block
		// returns false, so it gets no drawing, no edge marker and no hitbox. The marker's height
		// and opacity fields carry its world x and y.
		if (smoothBlend && !client.mapFullyLoaded && !isTileLoaded(marker.height * 1955107699, marker.opacity * 510423393)) {
			return false;
		}

		// The bounds start inverted so that any part can widen them. If the marker has no polygon
		// bounds, no icon and no label, maxX stays Integer.MIN_VALUE, the visibility test fails
		// and the method returns true.
		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		if (null != def.bounds) {
			// World x maps linearly onto the screen: screenLeft + (worldX - viewBaseX) *
			// (screenRight - screenLeft) / (viewEndX - viewBaseX). With a view from 800 to 1200
			// and a screen from 0 to 600, world x 1000 lands at 300. Y is flipped and measured up
			// from screenBottom, so def.minY gives the screen maxY and def.maxY gives the screen
			// minY.
			minX = screenLeft + (-1754782637 * def.minX + marker.height * 1955107699 - viewBaseX) * (screenRight - screenLeft) / (viewEndX - viewBaseX);
			maxX = (1955107699 * marker.height + def.maxX * 596454211 - viewBaseX) * (screenRight - screenLeft) / (viewEndX - viewBaseX) + screenLeft;
			maxY = screenBottom - (screenBottom - screenTop) * (2018147999 * def.minY + marker.opacity * 510423393 - viewEndY) / (viewBaseY - viewEndY);
			minY = screenBottom - (def.maxY * -929324459 + marker.opacity * 510423393 - viewEndY) * (screenBottom - screenTop) / (viewBaseY - viewEndY);
		}

		Sprite sprite = null;
		int iconLeft = 0;
		int iconRight = 0;
		int iconTop = 0;
		int iconBottom = 0;
		// An icon exists only when altModelId is set, and the hovered variant is used only when
		// baseModelId is also set.
		if (-1839762335 * def.altModelId != -1) {
			if (marker.hovered && -1 != def.baseModelId * -1529486873) {
				sprite = def.getSprite(render, true, 129932917);
			} else {
				sprite = def.getSprite(render, false, 1797747688);
			}

			if (sprite != null) {
				// The icon is centred on marker.index with its half width rounded up, and it
				// stands on marker.level. A display width of 15 spans index - 8 to index + 8, and
				// the icon spans level - height to level.
				iconLeft = 392700499 * marker.index - (sprite.getDisplayWidth() + 1 >> 1);
				if (iconLeft < minX) {
					minX = iconLeft;
				}

				iconRight = 392700499 * marker.index + (sprite.getDisplayWidth() + 1 >> 1);
				if (iconRight > maxX) {
					maxX = iconRight;
				}

				iconTop = 1464158203 * marker.level - sprite.getDisplayHeight();
				if (iconTop < minY) {
					minY = iconTop;
				}

				iconBottom = 1464158203 * marker.level;
				if (iconBottom > maxY) {
					maxY = iconBottom;
				}
			}
		}

		Sprite highlight = null;
		if (-1089577851 * def.primaryId != -1) {
			highlight = def.getHighlightSprite(render, -982064991);
		}

		int labelX = 0;
		int labelY = 0;
		int labelWidth = 0;
		int labelLeft = 0;
		int labelRight = 0;
		int labelTop = 0;
		int labelBottom = 0;
		int labelHeight = 0;
		// The label is measured only when a name exists and ValueType.valueCodec is set. Otherwise
		// all label values stay 0, and neither the bounds nor the drawing include a label.
		if (def.name != null) {
			MinimapRenderer.applyTables(1160625925 * def.animation, (byte) 8);
			if (ValueType.valueCodec != null) {
				labelHeight = PacketReader.configStore.getLastLineY(def.name, -529003061 * ScaleFloatSource.pendingCount, 0, null, 2111539743);
				labelWidth = PacketReader.configStore.measureMaxLineWidth(def.name, ScaleFloatSource.pendingCount * -529003061, null, 1539010298);
				// The label is centred on the marker's screen x, shifted by def.colorA world units
				// scaled to screen pixels. anchorY is raised by def.colorB, scaled the same way.
				labelX = 392700499 * marker.index - labelWidth / 2 + (screenRight - screenLeft) * (def.colorA * -400000793) / (viewEndX - viewBaseX);
				int anchorY = marker.level * 1464158203 - (screenBottom - screenTop) * (def.colorB * 1083435521) / (viewBaseY - viewEndY);
				// Without an icon the label is centred on anchorY; with one it sits above the
				// icon's middle. With an icon 20 high, a label 12 high and anchorY 300, labelY is
				// 300 - (10 + 12) = 278.
				if (null == sprite) {
					labelY = anchorY - labelHeight / 2;
				} else {
					labelY = anchorY - ((sprite.getDisplayHeight() >> 1) + labelHeight);
				}

				// The label's bounds include the screenX and screenY offsets, but the labelX and
				// labelY later passed to drawWidgetBackground do not.
				labelLeft = labelX + screenX;
				if (labelLeft < minX) {
					minX = labelLeft;
				}

				labelRight = labelX + labelWidth + screenX;
				if (labelRight > maxX) {
					maxX = labelRight;
				}

				labelTop = labelY + screenY;
				if (labelTop < minY) {
					minY = labelTop;
				}

				labelBottom = screenY + (labelHeight + labelY);
				if (labelBottom > maxY) {
					maxY = labelBottom;
				}
			}
		}

		// Edges touching the screen count as visible. Only a marker that overlaps the screen is
		// drawn and given a hitbox; one wholly outside returns true so the caller can draw it at
		// the edge.
		if (maxX >= screenLeft && minX <= screenRight && maxY >= screenTop && minY <= screenBottom) {
			// The area polygon goes first so the flash, icon and label are drawn over it.
			prepareMarker(render, marker, def);
			if (sprite != null) {
				// A record under the marker id wins, and a record under the definition's soundId
				// is the fallback; drawMinimap uses the same lookup.
				CacheRecord record = (CacheRecord) markerEntriesById.get(marker.id * -1972582227);
				if (record == null) {
					record = (CacheRecord) markerEntriesByAlt.get(2100700329 * def.soundId);
				}

				// The flash behind the icon is drawn only when the definition has no highlight
				// sprite. With one, the highlight is tinted over the icon instead.
				if (null != record && -1089577851 * def.primaryId == -1) {
					int alpha;
					// Past half the cycle length, alpha comes from zoomLevel minus cursorX;
					// otherwise it comes from cursorX, so the two branches meet at the middle of
					// the cycle.
					if (237963471 * record.cursorX > zoomLevel * -2125088503 / 2) {
						alpha = (zoomLevel * -731688969 - 551142961 * record.cursorX) / (zoomLevel * -2125088503);
					} else {
						alpha = record.cursorX * 551142961 / (-2125088503 * zoomLevel);
					}

					// The alpha goes in the top byte over yellow, 0xffff00.
					int flashColor = alpha << 24 | 0xffff00;
					// A CanvasRenderer gets five blended squares, 14, 10, 6, 2 and 0 pixels wider
					// than the sprite, so the overlaps make the middle most opaque. Other devices
					// get five circles, with radii from half the width plus 7 down to half the
					// width. Both shapes use the sprite width for their height as well.
					if (render instanceof CanvasRenderer) {
						render.fillRect(392700499 * marker.index - sprite.getWidth() / 2 - 7, 1464158203 * marker.level - sprite.getWidth() - 7, sprite.getWidth() + 14,
								sprite.getWidth() + 14, flashColor, -1276300559);
						render.fillRect(392700499 * marker.index - sprite.getWidth() / 2 - 5, marker.level * 1464158203 - sprite.getWidth() - 5, sprite.getWidth() + 10,
								sprite.getWidth() + 10, flashColor, -1276300559);
						render.fillRect(marker.index * 392700499 - sprite.getWidth() / 2 - 3, 1464158203 * marker.level - sprite.getWidth() - 3, sprite.getWidth() + 6,
								sprite.getWidth() + 6, flashColor, -1276300559);
						render.fillRect(marker.index * 392700499 - sprite.getWidth() / 2 - 1, marker.level * 1464158203 - sprite.getWidth() - 1, sprite.getWidth() + 2,
								sprite.getWidth() + 2, flashColor, -1276300559);
						render.fillRect(392700499 * marker.index - sprite.getWidth() / 2, 1464158203 * marker.level - sprite.getWidth(), sprite.getWidth(), sprite.getWidth(), flashColor,
								-1276300559);
					} else {
						render.fillCircle(392700499 * marker.index, marker.level * 1464158203 - (sprite.getWidth() + 1) / 2, sprite.getWidth() / 2 + 7, flashColor,
								-1365747442);
						render.fillCircle(marker.index * 392700499, 1464158203 * marker.level - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 5, flashColor,
								-1293001293);
						render.fillCircle(392700499 * marker.index, marker.level * 1464158203 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 3, flashColor,
								-1999586358);
						render.fillCircle(marker.index * 392700499, 1464158203 * marker.level - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 1, flashColor,
								-1592205124);
						render.fillCircle(392700499 * marker.index, 1464158203 * marker.level - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2, flashColor,
								-1760918981);
					}
				}

				// Drawn after the flash so the icon covers it, at the same spot used for the
				// bounds.
				sprite.draw(marker.index * 392700499 - (sprite.getDisplayWidth() >> 1), marker.level * 1464158203 - sprite.getDisplayHeight());
				// The highlight is centred on the icon's middle, with its top at level -
				// (highlightHeight + iconHeight) / 2. With an icon 20 high and a highlight 30
				// high, the top is level - 25, which puts both centres at level - 10.
				if (record != null && null != highlight) {
					int alpha;
					if (237963471 * record.cursorX > zoomLevel * -2125088503 / 2) {
						alpha = (zoomLevel * -731688969 - record.cursorX * 551142961) / (-2125088503 * zoomLevel);
					} else {
						alpha = record.cursorX * 551142961 / (-2125088503 * zoomLevel);
					}

					highlight.drawTinted(392700499 * marker.index - (highlight.getDisplayWidth() >> 1), marker.level * 1464158203 - (highlight.getDisplayHeight() + sprite.getDisplayHeight()) / 2, 0,
							alpha << 24 | 0xffff00, 1);
				}
			}

			if (def.name != null && ValueType.valueCodec != null) {
				EntryComparator.drawWidgetBackground(render, marker, def, labelX, labelY, labelHeight, labelWidth, (byte) 107);
			}

			// A hitbox is stored only for markers with an icon or a name. Its first box is the
			// icon and its second is the label, and a missing part keeps zero edges.
			if (-1 != -1839762335 * def.altModelId || null != def.name) {
				TileRegion hitbox = new TileRegion(marker);
				hitbox.firstMinX = -1509008925 * iconLeft;
				hitbox.firstMaxX = -350820243 * iconRight;
				hitbox.firstMinY = -1858185297 * iconTop;
				hitbox.firstMaxY = 1977871815 * iconBottom;
				hitbox.secondMinX = 46468067 * labelLeft;
				hitbox.secondMaxX = labelRight * 498349101;
				hitbox.secondMinY = labelTop * 1952576663;
				hitbox.secondMaxY = 13423951 * labelBottom;
				// update reads these hitboxes for menu entries and hover events, so a marker not
				// added here cannot be clicked.
				ModelLoader3.sharedCache.add(hitbox, 2059796123);
			}

			return false;
		}

		return true;
	}

	/**
	 * Draws a marker that lies off the visible map at the map edge, rotated to point toward it.
	 */
	static void drawMarkerIcon(RenderDevice render, ScriptOps3 marker, ObjectDefinition4 def) {
		// Without an edge sprite, nothing is drawn and no hitbox is added.
		Sprite sprite = def.getEdgeSprite(render, (byte) -72);
		if (null == sprite) {
			return;
		}

		// The larger of width and height is the pin distance from each edge and the square the
		// icon turns in.
		int size = sprite.getWidth();
		if (sprite.getHeight() > size) {
			size = sprite.getHeight();
		}

		int margin = 10;
		int iconX = 392700499 * marker.index;
		int iconY = 1464158203 * marker.level;
		int labelWidth = 0;
		int labelHeight = 0;
		if (null != def.name) {
			// Label sizes stay 0 for an unnamed definition, so the edge offsets use only the icon
			// size.
			labelHeight = PacketReader.configStore.getLastLineY(def.name, ScaleFloatSource.pendingCount * -529003061, 0, null, 1654026040);
			labelWidth = PacketReader.configStore.measureMaxLineWidth(def.name, ScaleFloatSource.pendingCount * -529003061, null, -671161446);
		}

		// By default the label starts half an icon to the right of the marker's screen x, at the
		// marker's screen y.
		int labelX = size / 2 + marker.index * 392700499;
		int labelY = marker.level * 1464158203;
		// A marker within one icon size of an edge is pinned to that edge, and its label moves
		// inward beside it. With size 20, margin 10, label width 40 and screenLeft 0, labelX is 45
		// and the label box spans 20 to 70.
		if (iconX < screenLeft + size) {
			iconX = screenLeft;
			labelX = 5 + (screenLeft + size / 2 + margin + labelWidth / 2);
		} else if (iconX > screenRight - size) {
			iconX = screenRight - size;
			labelX = screenRight - size / 2 - margin - labelWidth / 2 - 5;
		}

		// Vertically, the label goes below an icon pinned to the top and above one pinned to the
		// bottom, margin pixels in from that edge.
		if (iconY < size + screenTop) {
			iconY = screenTop;
			labelY = screenTop + margin + size / 2;
		} else if (iconY > screenBottom - size) {
			iconY = screenBottom - size;
			labelY = screenBottom - size / 2 - margin - labelHeight;
		}

		// The angle is atan2 of the pinned position minus the true one, scaled so pi maps to 32767
		// and masked to 16 bits. A marker beyond the left edge gives dx positive and dy 0, so
		// pi/2, that is 16383. Negative angles wrap, so -pi/2 becomes 49153. A marker not near any
		// edge has dx and dy of 0 and an angle of 0.
		sprite.drawRotated(size / 2.0F + iconX, iconY + size / 2.0F, 4096,
				(int) (Math.atan2(iconX - marker.index * 392700499, iconY - 1464158203 * marker.level) / 3.141592653589793 * 32767.0)
				& 0xffff);
		// -2 stays in the hitbox as the label box edges when there is no name.
		int boxLeft = -2;
		int boxTop = -2;
		int boxRight = -2;
		int boxBottom = -2;
		if (null != def.name) {
			// The box pads the text 5 pixels on each side and 3 pixels below. A label 60 wide and
			// 12 high at labelX 100 gives a box from 65 to 135 across and from labelY to labelY +
			// 15 down.
			boxLeft = labelX - labelWidth / 2 - 5;
			boxTop = labelY;
			boxRight = boxLeft + labelWidth + 10;
			boxBottom = 3 + (labelHeight + boxTop);
			// A fill or outline colour of 0 means that part is not drawn.
			if (def.heightBias * -457600235 != 0) {
				render.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -457600235 * def.heightBias, -1276300559);
			}

			if (def.sizeW * 1551883241 != 0) {
				render.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, def.sizeW * 1551883241, -267152301);
			}

			// OR-ing in 0xff000000 makes the text opaque whatever alpha the stored colour has.
			ValueType.valueCodec.drawText(def.name, labelX, labelY, labelWidth, labelHeight, 0xff000000 | 320887891 * def.resizeX, -2049893351 * settings.stance, 1, 0, 0, null, null,
					null, 0, 0, (byte) 113);
		}

		if (def.altModelId * -1839762335 != -1 || null != def.name) {
			TileRegion hitbox = new TileRegion(marker);
			hitbox.firstMinX = (iconX - size / 2) * -1509008925;
			hitbox.firstMaxX = (size / 2 + iconX) * -350820243;
			hitbox.firstMinY = -1858185297 * (iconY - size);
			hitbox.firstMaxY = 1977871815 * iconY;
			hitbox.secondMinX = boxLeft * 46468067;
			hitbox.secondMaxX = 498349101 * boxRight;
			hitbox.secondMinY = boxTop * 1952576663;
			hitbox.secondMaxY = 13423951 * boxBottom;
			ModelLoader3.sharedCache.add(hitbox, 2059796123);
		}
	}

	/**
	 * Matches id against the chat, hide-objects and hide-NPC setting ids in that order and stores
	 * flag in the first match. For any other id it changes nothing and returns false. getFlagById
	 * reads the same three flags in the same order.
	 */
	public static boolean setFlagById(int id, boolean flag) {
		if (id == chatSettingId * 490459171) {
			chatVisible = flag;
		} else if (hideObjectsSettingId * -163635035 == id) {
			hideObjects = flag;
		} else {
			if (hideNpcsSettingId * 366908033 != id) {
				return false;
			}

			hideNpcs = flag;
		}

		return true;
	}

	/**
	 * Same checks in the same order as isLabelShown.
	 */
	static boolean isLabelShownB(ObjectDefinition4 def) {
		if (null == def) {
			return false;
		}

		if (!def.solid) {
			return false;
		}

		if (!def.isEnabled(mediaLoader, overlayLoader, 1503959205)) {
			return false;
		}

		if (worldCacheA.get(-100920965 * def.brightness) != null) {
			return false;
		}

		if (worldCacheB.get(def.soundId * 2100700329) != null) {
			return false;
		}

		if (null != def.name) {
			if (def.animation * 1160625925 == 0 && hideTypeZero) {
				return false;
			}

			if (def.animation * 1160625925 == 1 && hideTypeOne) {
				return false;
			}

			if (1160625925 * def.animation == 2 && hideTypeTwo) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The box starts 5 pixels left of the text and 2 below frameY; it is frameWidth + 10 wide and
	 * frameHeight - 1 high. With frameY 100 and frameHeight 12 it is 11 pixels high, starting at
	 * 102. A fill or outline colour of 0 draws nothing.
	 */
	static void drawMarkerText(RenderDevice render, ScriptOps3 marker, ObjectDefinition4 def, int frameX, int frameY, int frameHeight, int frameWidth) {
		int finalTextX = frameX - 5;
		int finalTextY = frameY + 2;

		if (0 != def.heightBias * -457600235) {
			render.fillRect(finalTextX, finalTextY, frameWidth + 10, frameY + frameHeight - finalTextY + 1, def.heightBias * -457600235, -1276300559);
		}

		if (0 != def.sizeW * 1551883241) {
			render.drawRect(finalTextX, finalTextY, frameWidth + 10, frameY + frameHeight - finalTextY + 1, def.sizeW * 1551883241, -990441392);
		}

		int labelTextColor = def.resizeX * 320887891;
		// While the marker is hovered, def.offsetY replaces the text colour unless it reads as -1.
		if (marker.hovered && -1 != -1773062911 * def.offsetY) {
			labelTextColor = -1773062911 * def.offsetY;
		}

		ValueType.valueCodec.drawText(def.name, frameX, frameY, frameWidth, frameHeight, labelTextColor | 0xff000000, settings.stance * -2049893351, 1, 0, 0, null, null, null, 0, 0, (byte) 72);
	}

	/**
	 * Jumps straight to (x, y), stored relative to cameraX and cameraY, then cancels any pending
	 * move and invalidates the view. No clamping is done here; clampViewLimits provides it.
	 */
	public static void setViewCenterFromScreen(int x, int y) {
		MapCenter.viewCenterX = (x - CacheManager.cameraX) * 30372927;
		DefinitionList.instanceCount = (y - CacheManager.cameraY) * 1648712275;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Turns a marker menu opcode queued by update back into an event type: 1008 to 1012 become
	 * typeTen to typeFourteen, and any other opcode does nothing.
	 */
	static void handleMenuOptionB(int opcode, int markerId, int category) {
		if (1008 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeTen, markerId, category, -1457158304);
		} else if (1009 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeEleven, markerId, category, -1761313915);
		} else if (1010 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeTwelve, markerId, category, -1806147960);
		} else if (opcode == 1011) {
			DefinitionList.flushBuffer(ValueType2.typeThirteen, markerId, category, -680166246);
		} else if (1012 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeFourteen, markerId, category, -700736739);
		}
	}

	/**
	 * Same mapping as handleMenuOptionB.
	 */
	static void handleMenuOptionC(int opcode, int markerId, int category) {
		if (1008 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeTen, markerId, category, -2136471325);
		} else if (1009 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeEleven, markerId, category, -1009090956);
		} else if (1010 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeTwelve, markerId, category, -1312864682);
		} else if (opcode == 1011) {
			DefinitionList.flushBuffer(ValueType2.typeThirteen, markerId, category, -778767850);
		} else if (1012 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeFourteen, markerId, category, -903513790);
		}
	}

	/**
	 * Continues from wherever markerIterator stands, skipping markers whose definition is missing,
	 * not clipping or not available. Until findMarker binds the iterator to markers, it walks the
	 * empty list made in the static block. Returns null once the list runs out.
	 */
	public static ScriptOps3 getFlagMarker() {
		if (markers != null && null != markerIterator) {
			for (ScriptOps3 marker = (ScriptOps3) markerIterator.next(); marker != null; marker = (ScriptOps3) markerIterator.next()) {
				ObjectDefinition4 def = definitions.get(marker.id * -1972582227, -487841188);
				if (null != def && def.clipping && def.isAvailable(mediaLoader, overlayLoader, -2124834023)) {
					return marker;
				}
			}

			return null;
		}

		return null;
	}

	/**
	 * Calls PlaySoundTask.applyMapTheme with true; refreshPanelB and refreshPanelC differ only in
	 * the trailing byte.
	 */
	public static void refreshPanel() {
		PlaySoundTask.applyMapTheme(true, (byte) -14);
	}

	public static void refreshPanelB() {
		PlaySoundTask.applyMapTheme(true, (byte) -37);
	}

	public static void refreshPanelC() {
		PlaySoundTask.applyMapTheme(true, (byte) 67);
	}

	/**
	 * Selects the area by id and clears needsRefresh. It resets client state only when the
	 * selected area differs from the one open before, so reopening the same area keeps its state.
	 * x, y and keepOpen are stored afterwards; unloadMap passes -1, -1 and false.
	 */
	public static void openMap(int level, int x, int y, boolean keepOpen) {
		MapArea previous = currentArea;
		selectAreaById(level);
		needsRefresh = false;
		if (currentArea != previous) {
			TileLoader.resetClientState(65280);
		}

		CacheManager.offsetX = -413290123 * x;
		CacheManager.offsetY = -1424062515 * y;
		CacheManager.keepOpen = keepOpen;
	}

	public static MapArea getActiveMapB() {
		return currentArea;
	}

	/**
	 * Picks the area under the local player and falls back to the area id cached in settings. Work
	 * is done only when that area differs from ClientSync.activeSource or force is set.
	 * activeSource is updated either way, but needsRefresh and the client state reset happen only
	 * if isTileVisibleOnMap reports that the map changed.
	 */
	static void refreshMapLayer(boolean force) {
		TileCoord coord = ClientState.localPlayer.getPosition(1850603842);
		MapArea area = findAreaAt(coord.x * 1292907015, -1426797015 * coord.y);
		if (null == area) {
			area = getAreaById(settings.cachedAreaId * 1815612783);
		}

		if (ClientSync.activeSource != area || force) {
			ClientSync.activeSource = area;
			if (isTileVisibleOnMap(area)) {
				needsRefresh = true;
				TileLoader.resetClientState(65280);
			}
		}
	}

	/**
	 * A value below 1 restores the default. zoomLevel is the length of one flash cycle in update
	 * steps, so running records keep their current countdown and take the new length at their next
	 * restart.
	 */
	public static void setZoomLevelFromInput(int zoom) {
		if (zoom < 1) {
			CacheManager.zoomLevel = CacheManager.defaultZoom * 853510079;
		} else {
			CacheManager.zoomLevel = zoom * -483416775;
		}
	}

	/**
	 * Sets the view centre x directly, relative to cameraX, and cancels the pending move.
	 */
	static void setViewX(int x) {
		MapCenter.viewCenterX = x * 30372927;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Sets the view centre y directly, relative to cameraY, and invalidates the view.
	 */
	static void setViewY(int y) {
		DefinitionList.instanceCount = 1648712275 * y;
		CacheManager.pendingViewY = 598160975;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Same steps as setViewY.
	 */
	static void setViewYB(int y) {
		DefinitionList.instanceCount = 1648712275 * y;
		CacheManager.pendingViewY = 598160975;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Same steps as setViewY.
	 */
	static void setViewYC(int y) {
		DefinitionList.instanceCount = 1648712275 * y;
		CacheManager.pendingViewY = 598160975;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Remembers the open area's id before clearing, then reopens that area through openMap.
	 * With no area open, nothing is reopened.
	 */
	static void unloadMap() {
		int areaId = -1;
		if (null != currentArea) {
			areaId = 902381231 * currentArea.id;
		}

		// The client state is reset before the tile arrays are dropped and currentArea is cleared,
		// so openMap starts from a null previous area.
		TileLoader.resetClientState(65280);
		// Walks all 3 by 5 entries of both arrays, the sizes the static block gives them.
		for (int i = 0; i < 3; i++) {
			for (int level = 0; level < 5; level++) {
				CacheManager.tileCache[i][level] = null;
				CacheManager.tileCacheData[i][level] = null;
			}
		}

		currentArea = null;
		if (areaId != -1) {
			CacheManager.openMap(areaId, -1, -1, false);
		}
	}

	/**
	 * Maps a zoom percentage to a target scale of percent * 8 / 100: 25 gives 2, 50 gives 4, 100
	 * gives 8 and 200 gives 16, with 37 rounded to 3. Any other percentage leaves targetScale as
	 * it was. update then eases currentScale toward the target.
	 */
	public static void setScaleFromPercent(int percent) {
		if (25 == percent) {
			targetScale = 2.0F;
		} else if (percent == 37) {
			targetScale = 3.0F;
		} else if (percent == 50) {
			targetScale = 4.0F;
		} else if (75 == percent) {
			targetScale = 6.0F;
		} else if (percent == 100) {
			targetScale = 8.0F;
		} else if (200 == percent) {
			targetScale = 16.0F;
		}

		pendingViewY = 598160975;
		pendingViewY = 598160975;
	}

	/**
	 * Starts or restarts a marker's flash, setting the cycles left to lifetime and the countdown
	 * to zoomLevel. An existing record is reused, so a second call for the same id restarts it
	 * without adding an entry. drawMarkerLabel and drawMinimap find it by marker id.
	 */
	public static void putLifetimeMarker(int objId) {
		CacheRecord record = (CacheRecord) markerEntriesById.get(objId);
		if (null == record) {
			record = new CacheRecord();
		}

		record.cursorY = lifetime * -1646742343;
		record.cursorX = 1253303975 * zoomLevel;
		markerEntriesById.put(objId, record);
	}

	/**
	 * Same steps as putLifetimeMarker.
	 */
	public static void putLifetimeMarkerB(int objId) {
		CacheRecord record = (CacheRecord) markerEntriesById.get(objId);
		if (null == record) {
			record = new CacheRecord();
		}

		record.cursorY = lifetime * -1646742343;
		record.cursorX = 1253303975 * zoomLevel;
		markerEntriesById.put(objId, record);
	}

	/**
	 * Same steps as putLifetimeMarker.
	 */
	public static void putLifetimeMarkerC(int objId) {
		CacheRecord record = (CacheRecord) markerEntriesById.get(objId);
		if (null == record) {
			record = new CacheRecord();
		}

		record.cursorY = lifetime * -1646742343;
		record.cursorX = 1253303975 * zoomLevel;
		markerEntriesById.put(objId, record);
	}

	/**
	 * As putLifetimeMarker, but keyed by a definition's soundId. drawMarkerLabel and drawMinimap
	 * use that key as the fallback when no record exists under the marker id.
	 */
	public static void putAltMarker(int altId) {
		CacheRecord record = (CacheRecord) markerEntriesByAlt.get(altId);
		if (null == record) {
			record = new CacheRecord();
		}

		record.cursorY = -1646742343 * lifetime;
		record.cursorX = 1253303975 * zoomLevel;
		markerEntriesByAlt.put(altId, record);
	}

	/**
	 * Same steps as putAltMarker.
	 */
	public static void putAltMarkerB(int altId) {
		CacheRecord record = (CacheRecord) markerEntriesByAlt.get(altId);
		if (null == record) {
			record = new CacheRecord();
		}

		record.cursorY = -1646742343 * lifetime;
		record.cursorX = 1253303975 * zoomLevel;
		markerEntriesByAlt.put(altId, record);
	}

	/**
	 * ticks below 1 restores the base lifetime. The value is the number of flash cycles a new
	 * record gets, so records started earlier keep their count.
	 */
	public static void setLifetime(int ticks) {
		if (ticks < 1) {
			CacheManager.lifetime = CacheManager.baseLifetime * 67446351;
		} else {
			CacheManager.lifetime = ticks * -686239539;
		}
	}

	/**
	 * Same steps as setLifetime.
	 */
	public static void setLifetimeB(int ticks) {
		if (ticks < 1) {
			CacheManager.lifetime = CacheManager.baseLifetime * 67446351;
		} else {
			CacheManager.lifetime = ticks * -686239539;
		}
	}

	/**
	 * Stores the target relative to cameraX and cameraY, like the view centre. The view moves only
	 * as update steps toward it, and a clamp or a direct view setter cancels it.
	 */
	public static void setPendingTarget(int x, int y) {
		pendingViewX = 1397886917 * (x - CacheManager.cameraX);
		pendingViewY = -598160975 * (y - CacheManager.cameraY);
	}

	/**
	 * Same steps as setLifetime.
	 */
	public static void setLifetimeC(int ticks) {
		if (ticks < 1) {
			CacheManager.lifetime = CacheManager.baseLifetime * 67446351;
		} else {
			CacheManager.lifetime = ticks * -686239539;
		}
	}

	static {
		CacheManager.hideObjectsSettingId = -591673555;
		CacheManager.hideNpcsSettingId = -1867556094;
		CacheManager.scrollSpeed = -1139327288;
		CacheManager.baseLifetime = 1401128041;
		CacheManager.defaultZoom = 1638454110;
		CacheManager.loadProgress2 = 0;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		CacheManager.hoverEnabled = false;
		CacheManager.offsetX = 413290123;
		CacheManager.offsetY = 1424062515;
		CacheManager.keepOpen = false;
		CacheManager.tileCache = new Canvas3[3][5];
		CacheManager.tileCacheData = new ViewMetrics[3][5];
		CacheManager.markerEntriesById = new HashMap<>();
		CacheManager.markerEntriesByAlt = new HashMap<>();
		CacheManager.lifetime = 67446351 * CacheManager.baseLifetime;
		CacheManager.zoomLevel = CacheManager.defaultZoom * 853510079;
		CacheManager.keepMarkers = false;
		CacheManager.suppressed = false;
		worldCacheA = new ParamMap(8);
		worldCacheB = new ParamMap(8);
		CacheManager.markerIterator = new NodeCursor2(new NodeList());
		CacheManager.hideTypeZero = false;
		CacheManager.hideTypeOne = false;
		CacheManager.hideTypeTwo = false;
		CacheManager.hideObjects = false;
		CacheManager.hideNpcs = false;
		CacheManager.chatVisible = false;
	}

	/**
	 * Same as getActiveMap.
	 */
	public static MapArea getActiveMapC() {
		return currentArea;
	}

	/**
	 * Same steps as setZoomLevelFromInput.
	 */
	public static void setZoomLevelAlt(int zoom) {
		if (zoom < 1) {
			CacheManager.zoomLevel = CacheManager.defaultZoom * 853510079;
		} else {
			CacheManager.zoomLevel = -483416775 * zoom;
		}
	}

	/**
	 * Sets the scale from a user percentage.
	 * @param percent The percentage (25, 37, 50, 75, 100 or 200) to set the scale to
	 */
	public static void setScaleFromPercentB(int percent) {
		// A percentage not listed leaves targetScale unchanged.
		if (percent == 25) {
			targetScale = 2.0F;
		} else if (percent == 37) {
			targetScale = 3.0F;
		} else if (percent == 50) {
			targetScale = 4.0F;
		} else if (percent == 75) {
			targetScale = 6.0F;
		} else if (percent == 100) {
			targetScale = 8.0F;
		} else if (percent == 200) {
			targetScale = 16.0F;
		}

		pendingViewY = 598160975;
		pendingViewY = 598160975;
	}

	/**
	 * Sets a boolean flag based on a script setting ID.
	 * @param id The setting ID, matched against the chat, object and NPC settings.
	 * @param flag The boolean value to set.
	 * @return True if the flag was successfully set, false otherwise.
	 */
	public static boolean setFlagByIdB(int id, boolean flag) {
		// Same order as setFlagById, so chat is matched before objects and NPCs.
		if (chatSettingId * 490459171 == id) {
			chatVisible = flag;
		} else if (id == -163635035 * hideObjectsSettingId) {
			hideObjects = flag;
		} else {
			if (id != 366908033 * hideNpcsSettingId) {
				return false;
			}

			hideNpcs = flag;
		}

		return true;
	}

	/**
	 * Sets the zoom level; values below 1 restore the default.
	 * @param percent The new zoom level.
	 */
	public static void setZoomLevelBase(int percent) {
		if (percent < 1) {
			CacheManager.zoomLevel = CacheManager.defaultZoom * 853510079;
		} else {
			CacheManager.zoomLevel = -483416775 * percent;
		}
	}

	/**
	 * Clears the map's loaded state. Loading progress returns to 0, so drawWorldMap shows the
	 * loading bar and drawMinimap a black box, and minimapSurface is dropped so the overview is
	 * drawn again. Markers, tiles, chunk images and the pending move are cleared, and the
	 * definition, model and item caches are set back to their sizes.
	 */
	static void resetMapStateD()
	{
		// update checks ModelLoader3.sharedCache for null before it tests any hitbox.
		ModelLoader3.sharedCache = null;
		CacheManager.loadProgress2 = 0;
		CacheManager.loadProgress = 0;
		InterfaceHandler.activeComponent = null;
		clearTiles();
		markers.clear((byte) 1);
		iconList = null;
		detailCache.clear(126250349);
		overviewCache.clear(126250349);
		InputEventSink.minimapSurface = null;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		if (null != definitions) {
			definitions.clearCache(2117306809);
			definitions.setCacheSize(128, 64, -2120488882);
		}

		if (CacheManager.modelLoader != null) {
			CacheManager.modelLoader.setCacheSize(64, 64, -1785090024);
		}

		if (null != itemDefLoader) {
			itemDefLoader.setCapacity(256, (byte) -86);
		}

		SceneLocEffect.pendingTarget.resize(64, -1260141565);
	}

	/**
	 * Same steps as drawMarkers, with border and mapPanelHeight as the label offsets.
	 */
	static void drawMarkersD(RenderDevice renderer, NodeList markers, int border, int mapPanelHeight) {
		ModelLoader3.sharedCache.clear((byte) 1);
		if (CacheManager.suppressed) {
			return;
		}

		for (ScriptOps3 marker = (ScriptOps3) markers.first((byte) 45); null != marker; marker = (ScriptOps3) markers.next((byte) 30)) {
			ObjectDefinition4 def = definitions.get(marker.id * -1972582227, 1426804681);
			if (ObjectFilter.shouldDraw(def, 1687633951)) {
				if (ScriptHelper.drawMarker(renderer, marker, def, border, mapPanelHeight, (byte) 29)) {
					AssetCache.drawEdgeMarker(renderer, marker, def, 494225305);
				}
			}

		}

	}

	/**
	 * Clears all markers from the map cache.
	 */
	public static void clearMarkersB() {
		// Only the flash records are dropped; the marker list and its hitboxes are left as they
		// are.
		markerEntriesById.clear();
		markerEntriesByAlt.clear();
	}

	/**
	 * Restarts the cursor at the first marker.
	 * @return The first marker if it can be selected, otherwise the result of {@link PlayMode#findNextMarker}; null if there is no marker.
	 */
	public static ScriptOps3 findMarker() {
		// setList rebinds the iterator to markers on every call, which restarts the walk. The
		// first marker is returned if its definition exists, clips and is available; otherwise
		// PlayMode.findNextMarker continues the search.
		if (CacheManager.markers != null && markerIterator != null) {
			markerIterator.setList(markers, -908654688);
			ScriptOps3 marker = (ScriptOps3) markerIterator.first((byte) 12);

			if (null == marker) {
				return null;
			} else {
				ObjectDefinition4 def = definitions.get(marker.id * -1972582227, -1550453738);
				if (null != def && def.clipping && def.isAvailable(mediaLoader, overlayLoader, -1083328553)) {
					return marker;
				} else {
					return PlayMode.findNextMarker(65280);
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Restarts the cursor at the first marker.
	 * @return The first marker if it can be selected, otherwise the result of {@link PlayMode#findNextMarker}; null if there is no marker.
	 */
	public static ScriptOps3 findMarkerB() {
		// Same steps as findMarker.
		if (CacheManager.markers != null && markerIterator != null) {
			markerIterator.setList(markers, -1406210927);
			ScriptOps3 marker = (ScriptOps3) markerIterator.first((byte) 12);

			if (null == marker) {
				return null;
			} else {
				ObjectDefinition4 def = definitions.get(marker.id * -1972582227, 1324816910);
				if (null != def && def.clipping && def.isAvailable(mediaLoader, overlayLoader, 560145252)) {
					return marker;
				} else {
					return PlayMode.findNextMarker(65280);
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Finds the next selectable marker in the iterator.
	 * @return The next marker, or null if none found.
	 */
	public static ScriptOps3 findNextMarkerB() {
		// Walks on from the iterator's position until a marker passes the same three checks
		// findMarker applies, returning null at the end of the list.
		if (CacheManager.markers != null && null != markerIterator) {
			ScriptOps3 marker = (ScriptOps3) markerIterator.next();

			while (true) {
				if (marker == null) {
					return null;
				}

				ObjectDefinition4 def = definitions.get(marker.id * -1972582227, -1400805062);
				if (null != def && def.clipping && def.isAvailable(mediaLoader, overlayLoader, -1984365000)) {
					break;
				}

				marker = (ScriptOps3) markerIterator.next();
			}

			return marker;
		} else {
			return null;
		}
	}

	/**
	 * Clears all markers from the map cache.
	 */
	public static void clearMarkersC() {
		// Same as clearMarkersB.
		markerEntriesById.clear();
		markerEntriesByAlt.clear();
	}

	/**
	 * Finds the next selectable marker in the iterator.
	 * @return The next valid marker, or null if none found.
	 */
	public static ScriptOps3 findNextMarkerC() {
		// Same steps as findNextMarkerB.
		if (CacheManager.markers != null && null != markerIterator) {
			ScriptOps3 marker = (ScriptOps3) markerIterator.next();

			while (true) {
				if (marker == null) {
					return null;
				}

				ObjectDefinition4 def = definitions.get(marker.id * -1972582227, 211360790);
				if (null != def && def.clipping && def.isAvailable(mediaLoader, overlayLoader, -1278187765)) {
					break;
				}

				marker = (ScriptOps3) markerIterator.next();
			}

			return marker;
		} else {
			return null;
		}
	}

	/**
	 * Sets the pending camera target position.
	 * @param x The world X coordinate to target.
	 * @param y The world Y coordinate to target.
	 */
	public static void setPendingTargetB(int x, int y) {
		// Subtracting cameraX and cameraY gives the camera-relative value that update compares
		// with the view centre.
		pendingViewX = 1397886917 * (x - CacheManager.cameraX);
		pendingViewY = -598160975 * (y - CacheManager.cameraY);
	}

	/**
	 * Resets client state, then drops the open area, ClientSync.activeSource, both hide maps and
	 * the tile arrays. With activeSource null, the next refreshMapLayer treats any non-null area
	 * as new.
	 */
	static void resetWorldState()
	{
		TileLoader.resetClientState(0xff00);
		currentArea = null;
		ClientSync.activeSource = null;
		worldCacheA.clear(-2049669012);
		worldCacheB.clear(220797795);

		for (int i = 0; i < 3; ++i) {
			for (int level = 0; level < 5; ++level) {
				CacheManager.tileCache[i][level] = null;
				CacheManager.tileCacheData[i][level] = null;
			}
		}

	}

	/**
	 * Sets the marker lifetime; values below 1 restore the default.
	 * @param ticks The new lifetime.
	 */
	public static void setLifetimeD(int ticks) {
		if (ticks < 1) {
			CacheManager.lifetime = CacheManager.baseLifetime * 67446351;
		} else {
			CacheManager.lifetime = -686239539 * ticks;
		}
	}

	/**
	 * Draws the frame for a marker tooltip.
	 * @param render The render device to draw on.
	 * @param marker The marker being drawn.
	 * @param def The object definition.
	 * @param frameX The X position of the frame.
	 * @param frameY The Y position of the frame.
	 * @param frameHeight The height of the frame.
	 * @param frameWidth The width of the frame.
	 */
	static void drawMarkerFrame(RenderDevice render, ScriptOps3 marker, ObjectDefinition4 def, int frameX, int frameY, int frameHeight, int frameWidth) {
		// Same box and colour rules as drawMarkerText.
		int finalTextX = frameX - 5;
		int finalTextY = frameY + 2;

		if (0 != def.heightBias * -457600235) {
			render.fillRect(finalTextX, finalTextY, frameWidth + 10, frameY + frameHeight - finalTextY + 1, def.heightBias * -457600235, -1276300559);
		}

		if (0 != def.sizeW * 1551883241) {
			render.drawRect(finalTextX, finalTextY, frameWidth + 10, frameY + frameHeight - finalTextY + 1, def.sizeW * 1551883241, -227005558);
		}

		int labelTextColor = def.resizeX * 320887891;
		if (marker.hovered && -1 != -1773062911 * def.offsetY) {
			labelTextColor = -1773062911 * def.offsetY;
		}

		ValueType.valueCodec.drawText(def.name, frameX, frameY, frameWidth, frameHeight, labelTextColor | 0xff000000, settings.stance * -2049893351, 1, 0, 0, null, null, null, 0, 0, (byte) 22);
	}

	/**
	 * Same steps as setViewCenterFromScreen.
	 */
	public static void setViewCenterAt(int x, int y) {
		MapCenter.viewCenterX = (x - CacheManager.cameraX) * 30372927;
		DefinitionList.instanceCount = (y - CacheManager.cameraY) * 1648712275;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Centres the view on a world position and cancels any pending move.
	 * @param x The world X coordinate.
	 * @param y The world Y coordinate.
	 */
	public static void setViewCenterTo(int x, int y) {
		// Same steps as setViewCenterFromScreen.
		MapCenter.viewCenterX = (x - CacheManager.cameraX) * 30372927;
		DefinitionList.instanceCount = (y - CacheManager.cameraY) * 1648712275;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Same steps as setViewCenterFromScreen.
	 */
	public static void setViewCenterOn(int x, int y) {
		MapCenter.viewCenterX = (x - CacheManager.cameraX) * 30372927;
		DefinitionList.instanceCount = (y - CacheManager.cameraY) * 1648712275;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Sets a boolean flag based on a script setting ID.
	 * @param id The setting ID, matched against the chat, object and NPC settings.
	 * @param flag The boolean value to set.
	 * @return True if the flag was successfully set, false otherwise.
	 */
	public static boolean setFlagByIdC(int id, boolean flag) {
		// Same matching order as setFlagById.
		if (chatSettingId * 490459171 == id) {
			chatVisible = flag;
		} else if (id == -163635035 * hideObjectsSettingId) {
			hideObjects = flag;
		} else {
			if (id != 366908033 * hideNpcsSettingId) {
				return false;
			}

			hideNpcs = flag;
		}

		return true;
	}

	CacheManager() throws Throwable {
		super();

		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aho.<init>(" + ')');
		}
	}

	/**
	 * Same steps as refreshMapLayer.
	 */
	static void refreshMapLayerB(boolean force) {
		TileCoord coord = ClientState.localPlayer.getPosition(1850603842);
		MapArea area = findAreaAt(coord.x * 1292907015, -1426797015 * coord.y);
		if (null == area) {
			area = getAreaById(settings.cachedAreaId * 1815612783);
		}

		if (ClientSync.activeSource != area || force) {
			ClientSync.activeSource = area;
			if (isTileVisibleOnMap(area)) {
				needsRefresh = true;
				TileLoader.resetClientState(0xff00);
			}
		}
	}

	/**
	 * Gets the value of a boolean flag based on script setting ID.
	 * @param id The setting ID, matched against the chat, object and NPC settings.
	 * @return 0 or 1 for the flag value, or -1 if invalid ID.
	 */
	public static int getFlagById(int id) {
		// Checked in setFlagById's order, so a value stored there reads back here as 1 or 0.
		if (chatSettingId * 490459171 == id) {
			return chatVisible ? 1 : 0;
		} else if (id == -163635035 * hideObjectsSettingId) {
			return hideObjects ? 1 : 0;
		} else {
			return id == 366908033 * hideNpcsSettingId ? (hideNpcs ? 1 : 0) : -1;
		}
	}

	final static void runDrawCommand(ScriptState3 state, byte unused) throws EmptyException {
		try {
			// Pops four ints at once. The stack pointer drops first, then x, y, z and the duration
			// value are read upward from the new top, in the order they were pushed.
			state.intSp -= -810234940;
			int x = state.intStack[1459453457 * state.intSp];
			int y = state.intStack[1 + 1459453457 * state.intSp];
			int z = state.intStack[2 + 1459453457 * state.intSp];
			int scale = state.intStack[3 + state.intSp * 1459453457];

			Geometry g = Geometry.obtain(x, y, z);
			// A component of -1 is replaced by positive infinity before the position is passed to
			// setAltPos.
			if (-1.0F == g.x) {
				g.x = Float.POSITIVE_INFINITY;
			}

			if (-1.0F == g.y) {
				g.y = Float.POSITIVE_INFINITY;
			}

			if (g.z == -1.0F) {
				g.z = Float.POSITIVE_INFINITY;
			}

			MiscUtil.spriteCache.setAltPos(g, 135794773);
			// The fourth value is in thousandths, so 2500 becomes 2.5.
			float duration = scale / 1000.0F;
			MiscUtil.spriteCache.checkState(duration, -1887752857);
			// g is released only after both spriteCache calls have used it.
			g.release();
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper with this method's tag.
			throw ErrorWrapper.wrapException(e, "aho.akv(" + ')');
		}
	}

	/**
	 * Sets the loader's active flag and puts back the status and name defaults, then drops the
	 * stage list and the active loader.
	 * The same steps as GameLoader.clearState.
	 */
	public static void shutdown(int unused) {
		try {
			// The login name and password are copied into the status text and pending name before
			// logout runs. The stage list and active loader are dropped only after that, and
			// PixelBlend.setState comes last.
			GameLoader.active = true;
			OverlayRenderer.statusText = LoginManager.username;
			IntConstant2.pendingName = LoginManager.password;
			Disconnector.logout(false, 1618532805);
			IdPairMatcher.reset((byte) 0);
			GameLoader.regions = null;
			ClientConfig.activeLoader = null;
			PixelBlend.setState(18, 1995130494);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "aho.t(" + ')');
		}
	}

	/**
	 * Same steps as setZoomLevelFromInput.
	 */
	public static void setZoomLevel(int i) {
		if (i < 1)
			CacheManager.zoomLevel = CacheManager.defaultZoom * 853510079;
		else
			CacheManager.zoomLevel = i * -483416775;
	}

	/**
	 * Draws the whole region from a cached surface, scaled to fit the panel with its proportions
	 * kept. It then draws the current view as a translucent box and each flashing marker as a 4 by
	 * 4 square.
	 */
	static final void drawMinimap(RenderDevice render, int x, int y, int width, int height) {
		render.setClip(x, y, width + x, y + height);

		// The black fill comes before the loading check, so while loading the minimap is just a
		// black box.
		render.fillRect(x, y, width, height, 0xff000000, -1276300559);
		if (CacheManager.loadProgress2 * 1870963509 < 100) {
			return;
		}

		// Fits the region into the panel: a region wider than tall fills the width, otherwise the
		// height. With a 200 by 200 panel and a 1000 by 500 region, the ratio is 0.5, so the map
		// is 200 by 100 and centred 50 pixels down.
		float sceneAspect = (float)CacheManager.regionHeight / (float)CacheManager.regionWidth;
		int scaledWidth = width;
		int scaledHeight = height;
		if (sceneAspect < 1.0F) {
			scaledHeight = (int)((float)width * sceneAspect);
		} else {
			scaledWidth = (int)((float)height / sceneAspect);
		}

		int scaledX = x + (width - scaledWidth) / 2;
		int scaledY = y + (height - scaledHeight) / 2;
		// The overview is redrawn only when there is no surface or the fitted size changed;
		// resetMapState nulls the surface to force a new one. The whole region is drawn into
		// overviewCache with objects and NPCs off, flushed so the pixels exist, then captured.
		if (null == InputEventSink.minimapSurface || InputEventSink.minimapSurface.getWidth() != scaledWidth || InputEventSink.minimapSurface.getHeight() != scaledHeight) {
			imageCache = overviewCache;
			// The viewport's top is cameraY + regionHeight and its bottom is cameraY, since world
			// y grows upward.
			setViewport(CacheManager.cameraX, CacheManager.cameraY + CacheManager.regionHeight, CacheManager.cameraX + CacheManager.regionWidth, CacheManager.cameraY, scaledX, scaledY, scaledX + scaledWidth, scaledY + scaledHeight);
			drawTileGridWrapper(render, false, false, client.mapFullyLoaded, true);
			render.flush();
			InputEventSink.minimapSurface = render.capture(scaledX, scaledY, scaledWidth, scaledHeight, true);
		}

		InputEventSink.minimapSurface.draw(scaledX, scaledY);
		// The view box scales the rectangle drawWorldMap last published. A view 300 world units
		// wide, in a region 1000 wide, on a map 200 pixels wide, gives a box 60 pixels wide. Its y
		// is flipped: the box is placed up from the map's bottom edge by the view's bottom edge,
		// then by its own height.
		int viewBoxWidth = ClientBase.tickCount * 2010564189 * scaledWidth / CacheManager.regionWidth;
		int viewBoxHeight = 2129815749 * ModeChecks.publicCounter * scaledHeight / CacheManager.regionHeight;
		int viewBoxX = scaledX + -2027415335 * RequestWorker.counter * scaledWidth / CacheManager.regionWidth;
		int viewBoxY = scaledY + scaledHeight - scaledHeight * (885148799 * GlobalStore.instanceCounter) / CacheManager.regionHeight - viewBoxHeight;

		// Two ARGB colours for the view box; the second is used when client.game is
		// ClientMode.NORMAL.
		int color = -1996554240;
		if (client.game == ClientMode.NORMAL) {
			color = -1996488705;
		}

		// Filled with blend mode 1, then outlined with mode 0 in the same colour.
		render.fillRectBlend(viewBoxX, viewBoxY, viewBoxWidth, viewBoxHeight, color, 1);
		render.drawRectBlend(viewBoxX, viewBoxY, viewBoxWidth, viewBoxHeight, color, 0);

		// Only markers that pass shouldDraw and have a flash record appear. Each is a 4 by 4
		// square centred on its scaled world position: x 500 in a region 1000 wide, on a map 200
		// pixels wide, puts its left edge at scaledX + 98.
		for (ScriptOps3 marker = (ScriptOps3) markers.first((byte) 45); marker != null; marker = (ScriptOps3) markers.next((byte) 41)) {
			ObjectDefinition4 def = definitions.get(-1972582227 * marker.id, 1524919903);
			if (ObjectFilter.shouldDraw(def, 1815284227)) {
				CacheRecord record = (CacheRecord) CacheManager.markerEntriesById.get(marker.id * -1972582227);
				if (record == null) {
					record = (CacheRecord) CacheManager.markerEntriesByAlt.get(def.soundId * 2100700329);
				}

				if (record != null) {
					// Alpha follows the same two-branch rule as in drawMarkerLabel, so the minimap
					// square pulses in step with the map icon.
					int alpha;
					if (record.cursorX * 237963471 > CacheManager.zoomLevel * -2125088503 / 2) {
						alpha = (CacheManager.zoomLevel * -731688969 - record.cursorX * 551142961) / (CacheManager.zoomLevel * -2125088503);
					} else {
						alpha = record.cursorX * 551142961 / (CacheManager.zoomLevel * -2125088503);
					}

					int markerColor = alpha << 24 | 0xffff00;
					render.fillRect(scaledX + (scaledWidth * (marker.height * 1955107699) / CacheManager.regionWidth) - (2), scaledY + (scaledHeight * (CacheManager.regionHeight - 510423393 * marker.opacity) / CacheManager.regionHeight) - (2), 4, 4, markerColor, -1276300559);
				}
			}
		}

		// Trims overviewCache only once the overview and markers have been drawn.
		overviewCache.trim(5, 803333613);
	}

	/**
	 * Same steps as setViewCenterFromScreen.
	 */
	public static void setViewCenter(int i, int y) {
		MapCenter.viewCenterX = (i - CacheManager.cameraX) * 30372927;
		DefinitionList.instanceCount = (y - CacheManager.cameraY) * 1648712275;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		FullViewMode.invalidate(2119318248);
	}

	/**
	 * Same clamps as clampViewLimits.
	 */
	static void clampViewBounds() {
		if (MapCenter.viewCenterX * 925006783 < 0) {
			MapCenter.viewCenterX = 0;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (MapCenter.viewCenterX * 925006783 > CacheManager.regionWidth) {
			MapCenter.viewCenterX = CacheManager.regionWidth * 30372927;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (DefinitionList.instanceCount * 2127296987 < 0) {
			DefinitionList.instanceCount = 0;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (DefinitionList.instanceCount * 2127296987 > CacheManager.regionHeight) {
			DefinitionList.instanceCount = CacheManager.regionHeight * 1648712275;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}
	}

	/**
	 * Same clamps as clampViewLimits.
	 */
	static void clampViewOffset() {
		if (MapCenter.viewCenterX * 925006783 < 0) {
			MapCenter.viewCenterX = 0;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (MapCenter.viewCenterX * 925006783 > CacheManager.regionWidth) {
			MapCenter.viewCenterX = CacheManager.regionWidth * 30372927;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (DefinitionList.instanceCount * 2127296987 < 0) {
			DefinitionList.instanceCount = 0;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

		if (DefinitionList.instanceCount * 2127296987 > CacheManager.regionHeight) {
			DefinitionList.instanceCount = CacheManager.regionHeight * 1648712275;
			CacheManager.pendingViewX = -1397886917;
			CacheManager.pendingViewY = 598160975;
		}

	}

	/**
	 * Same steps as resetMapStateD.
	 */
	static void resetMapState() {
		ModelLoader3.sharedCache = null;
		CacheManager.loadProgress2 = 0;
		CacheManager.loadProgress = 0;
		InterfaceHandler.activeComponent = null;
		clearTiles();
		markers.clear((byte) 1);
		iconList = null;
		detailCache.clear(126250349);
		overviewCache.clear(126250349);
		InputEventSink.minimapSurface = null;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		if (null != definitions) {
			definitions.clearCache(1049952541);
			definitions.setCacheSize(128, 64, -1496957949);
		}

		if (CacheManager.modelLoader != null) {
			CacheManager.modelLoader.setCacheSize(64, 64, -723873795);
		}

		if (null != itemDefLoader) {
			itemDefLoader.setCapacity(256, (byte) -112);
		}

		SceneLocEffect.pendingTarget.resize(64, 2113418518);
	}

	/**
	 * While set, update never removes flash records; they keep cycling, with cursorY going on
	 * below 1.
	 */
	public static void setKeepMarkers(boolean keep) {
		CacheManager.keepMarkers = keep;
	}

	/**
	 * Same steps as resetMapStateD.
	 */
	static void resetMapStateB()
	{
		ModelLoader3.sharedCache = null;
		CacheManager.loadProgress2 = 0;
		CacheManager.loadProgress = 0;
		InterfaceHandler.activeComponent = null;
		clearTiles();
		markers.clear((byte) 1);
		iconList = null;
		detailCache.clear(126250349);
		overviewCache.clear(126250349);
		InputEventSink.minimapSurface = null;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		if (null != definitions) {
			definitions.clearCache(-1791606767);
			definitions.setCacheSize(128, 64, -325055714);
		}

		if (CacheManager.modelLoader != null) {
			CacheManager.modelLoader.setCacheSize(64, 64, 1891865345);
		}

		if (null != itemDefLoader) {
			itemDefLoader.setCapacity(256, (byte) -81);
		}

		SceneLocEffect.pendingTarget.resize(64, -1358409006);
	}

	/**
	 * Same steps as resetMapStateD.
	 */
	static void resetMapStateC()
	{
		ModelLoader3.sharedCache = null;
		CacheManager.loadProgress2 = 0;
		CacheManager.loadProgress = 0;
		InterfaceHandler.activeComponent = null;
		clearTiles();
		markers.clear((byte) 1);
		iconList = null;
		detailCache.clear(126250349);
		overviewCache.clear(126250349);
		InputEventSink.minimapSurface = null;
		CacheManager.pendingViewX = -1397886917;
		CacheManager.pendingViewY = 598160975;
		if (null != definitions) {
			definitions.clearCache(461552754);
			definitions.setCacheSize(128, 64, -1524232589);
		}

		if (CacheManager.modelLoader != null) {
			CacheManager.modelLoader.setCacheSize(64, 64, 1502843282);
		}

		if (null != itemDefLoader) {
			itemDefLoader.setCapacity(256, (byte) -92);
		}

		SceneLocEffect.pendingTarget.resize(64, 1422408301);
	}

	/**
	 * Turns the opcodes 1008 to 1012, which update queued for actions[0] to actions[4], into
	 * typeTen to typeFourteen events for the marker. Other opcodes are ignored.
	 */
	static void handleMenuOptionA(int opcode, int markerId, int category) {
		if (1008 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeTen, markerId, category, -1572525433);
		} else if (1009 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeEleven, markerId, category, -1712241709);
		} else if (1010 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeTwelve, markerId, category, -1485930180);
		} else if (opcode == 1011) {
			DefinitionList.flushBuffer(ValueType2.typeThirteen, markerId, category, -1472911778);
		} else if (1012 == opcode) {
			DefinitionList.flushBuffer(ValueType2.typeFourteen, markerId, category, -1417327392);
		}
	}

	/**
	 * Same steps as resetWorldState.
	 */
	static void clearTileCache() {
		TileLoader.resetClientState(0xff00);
		currentArea = null;
		ClientSync.activeSource = null;
		worldCacheA.clear(-763955599);
		worldCacheB.clear(-893068480);

		for (int i = 0; i < 3; ++i) {
			for (int level = 0; level < 5; ++level) {
				CacheManager.tileCache[i][level] = null;
				CacheManager.tileCacheData[i][level] = null;
			}
		}

	}

	/**
	 * Same steps as resetWorldState.
	 */
	static void clearTileCacheB() {
		TileLoader.resetClientState(0xff00);
		currentArea = null;
		ClientSync.activeSource = null;
		worldCacheA.clear(-480440432);
		worldCacheB.clear(-1482523205);

		for (int i = 0; i < 3; ++i) {
			for (int level = 0; level < 5; ++level) {
				CacheManager.tileCache[i][level] = null;
				CacheManager.tileCacheData[i][level] = null;
			}
		}

	}

	/**
	 * Clears all markers from the map cache.
	 */
	public static void clearMarkers() {
		// Only the flash records are dropped; the markers themselves stay.
		markerEntriesById.clear();
		markerEntriesByAlt.clear();
	}

	/**
	 * When true, drawWorldMap draws no objects; setFlagById sets it and getFlagById reads it back.
	 */
	static boolean hideObjects;
	/**
	 * When true, drawWorldMap draws no NPCs; it is set and read like hideObjects.
	 */
	static boolean hideNpcs;
	/**
	 * Setting id matched for chatVisible; it starts at 0 and this class only reads it.
	 */
	static int chatSettingId = 0;
	static boolean chatVisible;
	/**
	 * Length of one flash cycle in update steps; the put methods start a countdown at it, and
	 * alpha is measured against it.
	 */
	static int zoomLevel;
	/**
	 * Number of flash cycles a new record gets.
	 */
	static int lifetime;
	/**
	 * Restored as zoomLevel when a zoom setter gets a value below 1.
	 */
	public static int defaultZoom;
	/**
	 * Restored as lifetime when a lifetime setter gets a value below 1.
	 */
	public static int baseLifetime;
	/**
	 * When true, the drawMarkers methods draw nothing and leave no hitboxes.
	 */
	public static boolean suppressed;
	static boolean keepMarkers;
	/**
	 * Below 100 the map shows the loading bar and the minimap stays black; resetMapState sets it
	 * to 0.
	 */
	public static int loadProgress2;
	/**
	 * Setting ids matched by setFlagById and getFlagById for hideObjects and hideNpcs.
	 */
	static int hideObjectsSettingId;
	static int hideNpcsSettingId;
	/**
	 * Camera-relative move target. The static block's values are the cleared state, which update
	 * restores on arrival.
	 */
	static int pendingViewX;
	static int pendingViewY;
	/**
	 * Stored by openMap; no method here reads them.
	 */
	static int offsetX;
	static int offsetY;
	/**
	 * When false, update skips menu entries and hover events entirely.
	 */
	static boolean hoverEnabled;
	/**
	 * Indexed [0..2][0..4] and cleared together with tileCacheData by unloadMap, resetWorldState
	 * and clearTileCache.
	 */
	static Canvas3[][] tileCache;
	static ViewMetrics[][] tileCacheData;
	/**
	 * Flash records keyed by marker id; cursorX counts down within a cycle and cursorY holds the
	 * cycles left.
	 */
	static HashMap markerEntriesById;
	/**
	 * Flash records keyed by a definition's soundId, checked when none exists under the marker id.
	 */
	static HashMap markerEntriesByAlt;
	/**
	 * Any entry under a definition's brightness hides it in isLabelShown; resetWorldState clears
	 * it.
	 */
	public static ParamMap worldCacheA;
	/**
	 * Any entry under a definition's soundId hides it in isLabelShown.
	 */
	public static ParamMap worldCacheB;
	/**
	 * Cursor shared by findMarker, getFlagMarker and the find-next methods; only findMarker points
	 * it at markers.
	 */
	static NodeCursor2 markerIterator;
	/**
	 * Divisor for update's pan step; larger values give smaller steps far from the target.
	 */
	static int scrollSpeed;
	/**
	 * When set, isLabelShown hides named markers of animation category 0; hideTypeOne and
	 * hideTypeTwo do the same for 1 and 2.
	 */
	public static boolean hideTypeZero;
	public static boolean hideTypeOne;
	public static boolean hideTypeTwo;
	/**
	 * Stored by openMap; not read here.
	 */
	static boolean keepOpen;
	/** The map markers; markerIterator walks them. The one list of SceneMapRenderer.drawList, which is never replaced. */
	static NodeList markers = drawList;
	/**
	 * Chunk images of the close view and of the overview; imageCache points at the one drawn. They are
	 * SceneMapRenderer's primaryCache (imageCache's first target) and secondaryCache, never replaced.
	 */
	static EndIndexHolder detailCache = primaryCache;
	static EndIndexHolder overviewCache = secondaryCache;

	/**
	 * Shows area on the map when it is not the one shown already (trySelectArea); true when the
	 * map changed, so its tiles are to be loaded again.
	 */
	static boolean isTileVisibleOnMap(MapArea area) {
		return trySelectArea(area);
	}

	/** Fresh tile arrays for the area's region size (allocateTileArrays), before the colours are filled. */
	static void clearView() {
		allocateTileArrays();
	}

	/** Fills the colour table with the hue and lightness offsets (fillColorTable). */
	static void applyView(ObjectDefLoader textures, int hueOffset, int lightOffset) {
		fillColorTable(textures, hueOffset, lightOffset);
	}

	/** Decodes the area's tiles (loadAreaTiles); with limitTime set, false until the last step is done. */
	static boolean renderMap(RenderDevice device, int hueOffset, int lightOffset, boolean limitTime) {
		return loadAreaTiles(device, hueOffset, lightOffset, limitTime);
	}

	/** Adds a marker for each static element of iconList that lies in the area (addIconMarkers). */
	static void refreshStatics() {
		addIconMarkers();
	}

	/** The name PlaySoundTask uses for isTileVisibleOnMap. */
	static boolean apply(MapArea area) {
		// Gives the same result as isTileVisibleOnMap for the same area, since both call
		// trySelectArea.
		return trySelectArea(area);
	}

	/** Drops the tile arrays of the loaded area (clearTileArrays); the next load allocates them again. */
	static void clearTiles() {
		clearTileArrays();
	}

	/** clearTiles under the name that TileLoader's first-commit lines call it by. */
	static void resetViews() {
		clearTiles();
	}

	/** Whether the 8x8 block that holds the map point (x, y) is loaded; markers elsewhere are skipped. */
	static boolean isTileLoaded(int x, int y) {
		return isTileVisible(x, y);
	}

	/** The name the marker drawing of ScriptHelper uses for isTileLoaded. */
	static boolean containsPoint(int x, int y) {
		return isTileVisible(x, y);
	}

	/** Fills and outlines the marker's area polygon before its icon and label are drawn. */
	static void prepareMarker(RenderDevice render, ScriptOps3 marker, ObjectDefinition4 def) {
		drawSprite(render, marker, def);
	}
}
