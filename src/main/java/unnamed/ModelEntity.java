/*
 * Turns a placed scene location into a renderable, hit-testable entity whose geometry lives in an
 * ActorModelHolder created by the constructor. The three render-prep methods (getAltModel,
 * getTileModel, getTileRender) run the same steps: resolve a model, render it, attach it, then
 * record dirty and a cached BoundingSphere that every model getter returns. The four hit tests use
 * the location's custom shape when it has one and the resolved model otherwise. Most other
 * accessors forward to state. Two static helpers are also here: a wall match-state test and one
 * pass of dev-console input handling.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class ModelEntity extends Actor2 implements Actionable {

	/**
	 * Holds the sequence, model resolution and the size and height values that most accessors here
	 * read.
	 */
	public ActorModelHolder state;
	/**
	 * Is true only when the location's action count is nonzero and lighting was not disabled, and
	 * it is passed to obtainRecord by each render-prep method.
	 */
	boolean useLighting;
	/**
	 * Is copied from the constructor's interactive argument, and both isReady and hasFlag return
	 * it.
	 */
	final boolean enabled;
	/**
	 * Starts true, and each render-prep call rewrites it. isPathOpen and hasWall both return it.
	 */
	boolean dirty;
	/**
	 * Stays null until the first render-prep call, so every BoundingSphere getter returns null
	 * before then. After that call it is updated in place rather than rebuilt.
	 */
	BoundingSphere model;

	public ModelEntity(TileGrid grid, RenderDevice dev, DefinitionCache3 flags, TileLocation info, int gridX, int gridY, int elevation, int gridWidth, int gridHeight, boolean lightingDisabled, int tileX, int tileY, int originY, int originX, int worldX, int worldY, int animMode, int frameIndex, boolean interactive) {
		// The blocking argument compares the location's blockType with 1, and the direction is
		// derived from worldX and worldY.
		super(grid, gridX, gridY, elevation, gridWidth, gridHeight, tileX, tileY, originY, originX, 1 == info.blockType * -463837023, RenderPipeline.resolveDirection(worldX, worldY, -594092642));
		dirty = true;
		// The holder is created after super returns and receives this entity, so it is never null
		// in the methods below.
		state = new ActorModelHolder(dev, flags, info, worldX, worldY, gridY, this, lightingDisabled, animMode, frameIndex);
		useLighting = 0 != -321654739 * info.actionCount && !lightingDisabled;
		enabled = interactive;
		// This must run before any render-prep call, because those calls read tileObjects[0].
		configure(1, (byte) 90);
	}

	/**
	 * allocObjects under the name that this constructor calls: the one render slot that the
	 * sibling location entities (CachedSceneTile, SceneEntity, ClientHooksAlt) request with
	 * allocObjects(1) at the same step, after their model holder and members flag.
	 */
	void configure(int count, byte unused) {
		this.allocObjects(count, unused);
	}

	@Override
	boolean hasOverlay(int flag) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.ba(" + ')');
		}
	}

	@Override
	boolean isCorner() {
		return false;
	}

	@Override
	boolean isBridge() {
		return false;
	}

	@Override
	final boolean isInRange(int flag) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fg(" + ')');
		}
	}

	@Override
	boolean isTransparent() {
		return false;
	}

	@Override
	boolean isBlockedAt(RenderDevice dev, int gridX, int gridY) {
		// A location with a customShape is tested by the device against that shape. Otherwise the
		// point is tested against the model resolved with 131072, and the result is false when no
		// model resolves. checkPlacement, isVisibleAt and isReachable repeat this test.
		TileLocation info = this.state.getSequence(-1512170352);
		if (info.customShape != null) {
			return dev.checkBounds(gridX, gridY, this.getCamera(), info.customShape, -1540928506);
		} else {
			Model2 tex = this.state.resolveModel(dev, 131072, false, false, (byte) 51);
			if (null == tex) {
				return false;
			} else {
				return tex.containsPoint(gridX, gridY, this.getCamera(), false, 0);
			}
		}
	}

	@Override
	SceneHitTester getAltModel(RenderDevice dev) {
		// A null model returns null before any state is touched, so dirty and model keep their
		// previous values.
		Model2 tex = this.state.resolveModel(dev, 2048, false, true, (byte) 65);
		if (null == tex) {
			return null;
		} else {
			Decor perspective = this.getCamera();
			// The record obtained here is what the caller receives, and the steps below only
			// prepare the model.
			SceneHitTester task = ConstantsHolder2.obtainRecord(this.useLighting, -325567278);
			// The true argument marks this render as the render-prep pass, whereas the tile
			// methods pass false.
			this.state.renderModelTagged(dev, tex, perspective, this.minX, this.maxX, this.minY, this.maxY, true, (short) 6065);
			TileLocation info = this.state.getSequence(-829899566);
			// With a custom shape the model is attached without a tile slot, and the device binds
			// tileObjects[0] to the shape instead.
			if (null != info.customShape) {
				tex.attach(perspective, null, 0);
				dev.bindSlot(perspective, this.tileObjects[0], info.customShape);
			} else {
				tex.attach(perspective, this.tileObjects[0], 0);
			}

			// The device state is pushed only when the holder has a renderer.
			if (null != this.state.renderer) {
				dev.pushState(this.state.renderer.getRenderKey());
			}

			// Example: a model without geometry but with a renderer still leaves dirty true, and
			// only both missing makes it false.
			this.dirty = tex.hasGeometry() || null != this.state.renderer;
			Placement region = this.getPlacement();
			// The sphere is centred on the placement position truncated to ints. The first call
			// allocates it and later calls reuse the same object.
			if (this.model == null) {
				this.model = NodeList.buildRecord((int) region.position.x, (int) region.position.y, (int) region.position.z, tex, -39780129);
			} else {
				Definition2.update(this.model, (int) region.position.x, (int) region.position.y, (int) region.position.z, tex, 848568489);
			}

			return task;
		}
	}

	@Override
	void finishTile(RenderDevice dev) {
		// The model is resolved with 262144 and a false render flag. resetTile, removeObject,
		// updateTile and clearTile do the same, and a null model is skipped silently.
		Model2 tex = this.state.resolveModel(dev, 262144, true, true, (byte) 54);
		if (null != tex) {
			this.state.renderModelTagged(dev, tex, this.getCamera(), this.minX, this.maxX, this.minY, this.maxY, false, (short) -14001);
		}

	}

	@Override
	public boolean isReady() {
		return this.enabled;
	}

	@Override
	public void applyOverride(RenderDevice dev) {
		this.state.releaseModel(dev, 467013924);
	}

	@Override
	boolean isPathOpen(int flag) {
		try {
			// Reports the dirty value recorded by the last render-prep call, or true if none has
			// run yet.
			return this.dirty;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.bx(" + ')');
		}
	}

	@Override
	public BoundingSphere getPrimaryModel(RenderDevice dev) {
		return this.model;
	}

	@Override
	public BoundingSphere getRenderableAt(RenderDevice dev, int index) {
		try {
			return this.model;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fb(" + ')');
		}
	}

	@Override
	public boolean isActive() {
		// isActive, isEmpty, isSelected, isLocked, isDirty, isVisible and isEnabledAt all return
		// this same holder check.
		return this.state.isReady((short) 10000);
	}

	@Override
	void resetTile(RenderDevice dev) {
		Model2 tex = this.state.resolveModel(dev, 262144, true, true, (byte) 46);
		if (null != tex) {
			this.state.renderModelTagged(dev, tex, this.getCamera(), this.minX, this.maxX, this.minY, this.maxY, false, (short) 15889);
		}

	}

	@Override
	public BoundingSphere getSecondaryModel(RenderDevice dev) {
		return this.model;
	}

	@Override
	public boolean hasFlag(int flag) {
		try {
			return this.enabled;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.h(" + ')');
		}
	}

	@Override
	public void onAttach(RenderDevice dev) {
		this.state.refreshModel(dev, (byte) 32);
	}

	@Override
	public boolean isEmpty() {
		return this.state.isReady((short) 10000);
	}

	@Override
	void removeObject(RenderDevice dev, int flag) {
		try {
			Model2 tex = this.state.resolveModel(dev, 262144, true, true, (byte) 9);
			if (null != tex) {
				this.state.renderModelTagged(dev, tex, this.getCamera(), this.minX, this.maxX, this.minY, this.maxY, false, (short) 16021);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fz(" + ')');
		}
	}

	@Override
	public BoundingSphere getRenderable(RenderDevice dev) {
		return this.model;
	}

	@Override
	public void setTarget(RenderDevice dev, int flag) {
		try {
			this.state.releaseModel(dev, 2146537737);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.i(" + ')');
		}
	}

	@Override
	public void refresh() {}

	@Override
	public void release() {}

	@Override
	boolean checkPlacement(RenderDevice dev, int gridX, int gridY, int flag) {
		try {
			TileLocation info = this.state.getSequence(463386368);
			if (info.customShape != null) {
				return dev.checkBounds(gridX, gridY, this.getCamera(), info.customShape, -1540928506);
			} else {
				Model2 tex = this.state.resolveModel(dev, 131072, false, false, (byte) 36);
				if (null == tex) {
					return false;
				} else {
					return tex.containsPoint(gridX, gridY, this.getCamera(), false, 0);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fu(" + ')');
		}
	}

	@Override
	void updateTile(RenderDevice dev) {
		Model2 tex = this.state.resolveModel(dev, 262144, true, true, (byte) 32);
		if (null != tex) {
			this.state.renderModelTagged(dev, tex, this.getCamera(), this.minX, this.maxX, this.minY, this.maxY, false, (short) -7007);
		}

	}

	@Override
	public int getRotationNeg() {
		return this.state.getHeightOffset(1563464700);
	}

	@Override
	public int getRotation(byte flag) {
		try {
			// getRotation and getLevel both return the holder's height, while the getRotationNeg
			// variants and getInvertedRotation return its height offset.
			return this.state.getHeight(-831991182);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.bb(" + ')');
		}
	}

	@Override
	public int getPriority() {
		// getPriority, scaleBy and getMode return the same width value. The index and depth
		// getters likewise come in groups that share one holder field.
		return this.state.width * -2021670329;
	}

	@Override
	public boolean isSelected() {
		return this.state.isReady((short) 10000);
	}

	public void applySprite(SpriteData sprite, int flag) {
		try {
			this.state.setScene(sprite, -1054784389);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.bd(" + ')');
		}
	}

	@Override
	public boolean isLocked() {
		return this.state.isReady((short) 10000);
	}

	@Override
	public int getRotationNegB() {
		return this.state.getHeightOffset(559630722);
	}

	@Override
	public int getOffset(int flag) {
		try {
			return this.state.index * 1375649635;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.t(" + ')');
		}
	}

	@Override
	public int scaleBy(int flag) {
		try {
			return this.state.width * -2021670329;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.b(" + ')');
		}
	}

	@Override
	public int getCounter() {
		return this.state.index * 1375649635;
	}

	@Override
	public int getIndex() {
		return this.state.depth * -1334040119;
	}

	@Override
	public void clearState() {}

	public void setSprite(SpriteData sprite) {
		// setSprite and applySprite both hand the sprite to the holder's setScene, differing only
		// in the tag added when an error is wrapped.
		this.state.setScene(sprite, -744806140);
	}

	@Override
	public int getLevel() {
		return this.state.getHeight(-831991182);
	}

	@Override
	public int getRotationNegC() {
		return this.state.getHeightOffset(1006088086);
	}

	@Override
	public int getFrame() {
		return this.state.depth * -1334040119;
	}

	@Override
	public boolean isDirty() {
		return this.state.isReady((short) 10000);
	}

	@Override
	public BoundingSphere getSceneryModel(RenderDevice dev) {
		return this.model;
	}

	@Override
	public boolean isVisible() {
		return this.state.isReady((short) 10000);
	}

	@Override
	public int getMode() {
		return this.state.width * -2021670329;
	}

	@Override
	final boolean isOccluded() {
		return false;
	}

	@Override
	final void clearCache() {
		// Every call throws, so callers must not route this operation to a ModelEntity. linkTiles,
		// linkWithOffset, linkTileAnimated, refreshTile and clearOverlay behave the same way.
		throw new IllegalStateException();
	}

	@Override
	public boolean isEnabledAt(int flag) {
		try {
			return this.state.isReady((short) 10000);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.v(" + ')');
		}
	}

	@Override
	final void linkWithOffset(RenderDevice dev, TileGridBase clip, int x, int y, int z, boolean flag, int extra) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fw(" + ')');
		}
	}

	@Override
	public int getInvertedRotation(int flag) {
		try {
			return this.state.getHeightOffset(823876119);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.bj(" + ')');
		}
	}

	@Override
	final void linkTiles(RenderDevice dev, TileGridBase clip, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public int getSlot(int flag) {
		try {
			return this.state.depth * -1334040119;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.g(" + ')');
		}
	}

	@Override
	public int getStance() {
		return this.state.index * 1375649635;
	}

	@Override
	final boolean isEdge() {
		return false;
	}

	@Override
	SceneHitTester getTileModel(RenderDevice dev) {
		// These steps are the same as getAltModel, and they also share the dirty and model fields,
		// so whichever render-prep method runs last decides their values.
		Model2 tex = this.state.resolveModel(dev, 2048, false, true, (byte) 23);
		if (null == tex) {
			return null;
		} else {
			Decor perspective = this.getCamera();
			SceneHitTester task = ConstantsHolder2.obtainRecord(this.useLighting, 1252953278);
			this.state.renderModelTagged(dev, tex, perspective, this.minX, this.maxX, this.minY, this.maxY, true, (short) 10999);
			TileLocation info = this.state.getSequence(-1916434704);
			if (null != info.customShape) {
				tex.attach(perspective, null, 0);
				dev.bindSlot(perspective, this.tileObjects[0], info.customShape);
			} else {
				tex.attach(perspective, this.tileObjects[0], 0);
			}

			if (null != this.state.renderer) {
				dev.pushState(this.state.renderer.getRenderKey());
			}

			this.dirty = tex.hasGeometry() || null != this.state.renderer;
			Placement region = this.getPlacement();
			if (this.model == null) {
				this.model = NodeList.buildRecord((int) region.position.x, (int) region.position.y, (int) region.position.z, tex, -1023333870);
			} else {
				Definition2.update(this.model, (int) region.position.x, (int) region.position.y, (int) region.position.z, tex, 2058475338);
			}

			return task;
		}
	}

	@Override
	public int getTimer() {
		return this.state.index * 1375649635;
	}

	@Override
	SceneHitTester getTileRender(RenderDevice dev, byte flag) {
		try {
			// The steps match getAltModel, and the only difference is that failures are wrapped
			// with this method's tag.
			Model2 tex = this.state.resolveModel(dev, 2048, false, true, (byte) 50);
			if (null == tex) {
				return null;
			} else {
				Decor perspective = this.getCamera();
				SceneHitTester task = ConstantsHolder2.obtainRecord(this.useLighting, 1262579498);
				this.state.renderModelTagged(dev, tex, perspective, this.minX, this.maxX, this.minY, this.maxY, true, (short) 1638);
				TileLocation info = this.state.getSequence(-2002524693);
				if (null != info.customShape) {
					tex.attach(perspective, null, 0);
					dev.bindSlot(perspective, this.tileObjects[0], info.customShape);
				} else {
					tex.attach(perspective, this.tileObjects[0], 0);
				}

				if (null != this.state.renderer) {
					dev.pushState(this.state.renderer.getRenderKey());
				}

				this.dirty = tex.hasGeometry() || null != this.state.renderer;
				Placement region = this.getPlacement();
				if (this.model == null) {
					this.model = NodeList.buildRecord((int) region.position.x, (int) region.position.y, (int) region.position.z, tex, -1575283673);
				} else {
					Definition2.update(this.model, (int) region.position.x, (int) region.position.y, (int) region.position.z, tex, 1387184857);
				}

				return task;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fx(" + ')');
		}
	}

	@Override
	void clearTile(RenderDevice dev) {
		Model2 tex = this.state.resolveModel(dev, 262144, true, true, (byte) 3);
		if (null != tex) {
			this.state.renderModelTagged(dev, tex, this.getCamera(), this.minX, this.maxX, this.minY, this.maxY, false, (short) 607);
		}

	}

	@Override
	boolean isVisibleAt(RenderDevice dev, int gridX, int gridY) {
		TileLocation info = this.state.getSequence(1104716519);
		if (info.customShape != null) {
			return dev.checkBounds(gridX, gridY, this.getCamera(), info.customShape, -1540928506);
		} else {
			Model2 tex = this.state.resolveModel(dev, 131072, false, false, (byte) 9);
			if (null == tex) {
				return false;
			} else {
				return tex.containsPoint(gridX, gridY, this.getCamera(), false, 0);
			}
		}
	}

	@Override
	boolean isReachable(RenderDevice dev, int gridX, int gridY) {
		TileLocation info = this.state.getSequence(436031308);
		if (info.customShape != null) {
			return dev.checkBounds(gridX, gridY, this.getCamera(), info.customShape, -1540928506);
		} else {
			Model2 tex = this.state.resolveModel(dev, 131072, false, false, (byte) 57);
			if (null == tex) {
				return false;
			} else {
				return tex.containsPoint(gridX, gridY, this.getCamera(), false, 0);
			}
		}
	}

	@Override
	boolean hasWall() {
		return this.dirty;
	}

	@Override
	public BoundingSphere getAnimatedModel(RenderDevice dev) {
		return this.model;
	}

	@Override
	public void reset(byte flag) {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.o(" + ')');
		}
	}

	@Override
	public void applyTo(RenderDevice dev, short flag) {
		try {
			// applyTo, onAttach and onDetach all ask the holder to refresh its model, and only the
			// byte argument differs.
			this.state.refreshModel(dev, (byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.a(" + ')');
		}
	}

	@Override
	public void onDetach(RenderDevice dev) {
		this.state.refreshModel(dev, (byte) 95);
	}

	@Override
	final void refreshTile() {
		throw new IllegalStateException();
	}

	@Override
	final void clearOverlay(byte flag) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.fy(" + ')');
		}
	}

	@Override
	final void linkTileAnimated(RenderDevice dev, TileGridBase clip, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	/**
	 * Returns 0 when id is not the diagonal wall type (ConfigSlot.TYPE_V), 1 when bit 0 of flags
	 * (the rotation) is clear, and 2 when it is set. checkMatchState is identical.
	 */
	static byte getMatchState(int id, int flags) {
		if (ConfigSlot.TYPE_V.value * 2028886753 != id) {
			return 0;
		}
		// Higher bits are ignored. For example, flags 6 has bit 0 clear and gives 1, while flags 5
		// gives 2.
		if (0 == (flags & 1)) {
			return 1;
		}
		return 2;
	}

	static byte checkMatchState(int id, int flags) {
		if (ConfigSlot.TYPE_V.value * 2028886753 != id) {
			return 0;
		}
		if (0 == (flags & 1)) {
			return 1;
		}
		return 2;
	}

	static void processConsoleInput(byte flag) {
		try {
			// Fades the console in: each call raises alpha by a fixed step until it reaches 102.
			if (DevConsole.alpha * 4575581 < 102) {
				DevConsole.alpha += 2076066238;
			}
			// run queued script lines until a "pause" line is reached
			if (-1 != DevConsole.scriptIndex * 2059281977 && 2736835690975915303L * DevConsole.resumeAt < TimeUtil.nowAdjustedChecked(11774213)) {
				// This runs only while a script is active (scriptIndex is not -1) and its resume
				// time has passed. Each line before a pause is copied into inputLine and submitted
				// as if it had been typed.
				for (int line = 2059281977 * DevConsole.scriptIndex; line < DevConsole.scriptLines.length; line++) {
					if (DevConsole.scriptLines[line].startsWith("pause")) {
						int seconds = 5;
						try {
							// substring(6) skips "pause" and one separator, so "pause 3" gives 3.
							// A bare "pause" throws in substring and a non-number fails to parse,
							// and both keep the default of 5.
							seconds = Integer.parseInt(DevConsole.scriptLines[line].substring(6));
						} catch (Exception ex) {}
						ChatLog.appendLog("Pausing for " + seconds + " seconds...", -1623245121);
						// The script resumes at the line after the pause, once the clock passes
						// now plus seconds * 1000, for example 3000 later for "pause 3".
						DevConsole.scriptIndex = 169207817 * (1 + line);
						DevConsole.resumeAt = (TimeUtil.nowAdjustedChecked(137047942) + seconds * 1000) * -6445772220710014313L;
						return;
					}
					DevConsole.inputLine = DevConsole.scriptLines[line];
					HostLookup.submitInput(false, (byte) 92);
				}
				// Reaching the last line without a pause stores the value the check above reads as
				// -1, which ends the script.
				DevConsole.scriptIndex = -169207817;
			}
			if (1852263807 * client.wheelDelta != 0) {
				// The wheel moves scrollOffset, which is then pulled back inside a range set by
				// lineCount and 0. The delta is cleared so it is applied only once.
				DevConsole.scrollOffset -= client.wheelDelta * -23454333;
				if (DevConsole.scrollOffset * 901142697 >= DevConsole.lineCount * -2028973031) {
					DevConsole.scrollOffset = DevConsole.lineCount * -675736079 - -1889547367;
				}
				if (DevConsole.scrollOffset * 901142697 < 0) {
					DevConsole.scrollOffset = 0;
				}
				client.wheelDelta = 0;
			}
			// Handles every key event queued since the last pass. The counts are zeroed after the
			// loop, so no event is handled twice.
			for (int index = 0; index < client.keyCount * 461377219; index++) {
				DisplayState event = client.keyEvents[index];
				int keyCode = event.getKeyCode(1819419689);
				char keyChar = event.getKeyChar(178823806);
				int modifiers = event.getModifiers(-1489856488);
				// This is a separate if, so a key 84 event still goes through the chain below
				// after submitting with false. Key 80 submits with true.
				if (84 == keyCode) {
					HostLookup.submitInput(false, (byte) 71);
				}
				if (80 == keyCode) {
					HostLookup.submitInput(true, (byte) 22);
				} else if (66 == keyCode && 0 != (modifiers & 4)) {
					// copy the console lines to the clipboard
					if (PaintElement.clipboard != null) {
						String text = "";
						// Lines are copied from the last array index down to 0, skipping null or
						// empty ones, with each followed by a newline. With no clipboard nothing
						// is copied.
						for (int line = DevConsole.lines.length - 1; line >= 0; line--) {
							if (DevConsole.lines[line] != null && DevConsole.lines[line].length() > 0) {
								text = text + DevConsole.lines[line] + '\n';
							}
						}
						PaintElement.clipboard.setContents(new StringSelection(text), null);
					}
				} else if (keyCode == 67 && (modifiers & 4) != 0) {
					// paste clipboard text, one line at a time
					if (null != PaintElement.clipboard) {
						try {
							// The pasted text is split on '\n' before parsing. Any failure,
							// including missing string data, is swallowed, and the input is left
							// unchanged.
							Transferable contents = PaintElement.clipboard.getContents(null);
							if (contents != null) {
								String transferData = (String) contents.getTransferData(DataFlavor.stringFlavor);
								if (null != transferData) {
									PixelProducer.parseArgs(SelectionState.splitString(transferData, '\n', -202952879), -430344749);
								}
							}
						} catch (Exception ex) {}
					}
				} else if (keyCode == 85 && DevConsole.cursor * 1458783055 > 0) {
					// Deletes the character before the cursor and moves left. For example, "abc"
					// with the cursor at 2 becomes "ac" with the cursor at 1.
					DevConsole.inputLine = DevConsole.inputLine.substring(0, DevConsole.cursor * 1458783055 - 1) + DevConsole.inputLine.substring(DevConsole.cursor * 1458783055);
					DevConsole.cursor -= 1809839023;
				} else if (keyCode == 101 && 1458783055 * DevConsole.cursor < DevConsole.inputLine.length()) {
					// Deletes the character at the cursor and keeps the cursor in place, so "abc"
					// at 1 becomes "ac" at 1. The guard prevents this at the end of the line.
					DevConsole.inputLine = DevConsole.inputLine.substring(0, DevConsole.cursor * 1458783055) + DevConsole.inputLine.substring(1458783055 * DevConsole.cursor + 1);
				} else if (96 == keyCode && DevConsole.cursor * 1458783055 > 0) {
					// Keys 96 and 97 move the cursor one place, bounded by 0 and the line length,
					// while 102 and 103 jump to the start and end.
					DevConsole.cursor -= 1809839023;
				} else if (97 == keyCode && 1458783055 * DevConsole.cursor < DevConsole.inputLine.length()) {
					DevConsole.cursor += 1809839023;
				} else if (102 == keyCode) {
					DevConsole.cursor = 0;
				} else if (keyCode == 103) {
					DevConsole.cursor = DevConsole.inputLine.length() * 1809839023;
				} else if (keyCode == 104 && 547693893 * DevConsole.historyIndex < DevConsole.lines.length) {
					// Key 104 steps historyIndex toward lines.length and key 105 steps it toward
					// 0, each within its bound. After ConsoleHistory.load the cursor goes to the
					// end of inputLine.
					DevConsole.historyIndex -= 1077828211;
					ConsoleHistory.load(-1201571017);
					DevConsole.cursor = DevConsole.inputLine.length() * 1809839023;
				} else if (keyCode == 105 && 547693893 * DevConsole.historyIndex > 0) {
					DevConsole.historyIndex -= -1077828211;
					ConsoleHistory.load(-1201571017);
					DevConsole.cursor = DevConsole.inputLine.length() * 1809839023;
				} else if (CharUtil.isLetterOrDigit(keyChar, 1337056719) || "\\/.:, _-+[]~@".indexOf(keyChar) != -1) {
					// Only letters, digits and the listed punctuation are inserted, at the cursor,
					// which then moves right by one. Any other character is ignored.
					DevConsole.inputLine = DevConsole.inputLine.substring(0, DevConsole.cursor * 1458783055) + client.keyEvents[index].getKeyChar(-456911099)
							+ DevConsole.inputLine.substring(1458783055 * DevConsole.cursor);
					DevConsole.cursor += 1809839023;
				}
			}
			// Both counts are cleared even though clicks are not read here, so this pass consumes
			// all pending input.
			client.keyCount = 0;
			client.clickCount = 0;
			// The pass ends with the hook that the console's draw (FlagSet.drawChatOverlay) also ends with.
			PlayerEntity.reset((byte) 43);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "aev.i(" + ')');
		}
	}

}
