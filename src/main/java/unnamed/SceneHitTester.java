/*
 * Tests whether a scene point hits any tile object in hitData, and recycles instances through a
 * shared static pool of at most 200. A caller takes an instance from obtain or obtainFresh, sets
 * hitData and offset, runs one of the checkHit methods, and hands it back with returnToPool or
 * releaseToPool, which null hitData. The static helpers are script-stack operations and a label
 * painter that read and write ScriptState3 stacks, item definitions and font metrics.
 */
package unnamed;

import java.util.Stack;

public class SceneHitTester {

	/**
	 * Shared across threads through synchronized blocks on the current Stack object; clearPool and
	 * resetPool swap in a new one.
	 */
	static Stack pool = new Stack();
	/**
	 * Set on every obtain, including for reused instances, so a pooled value never carries over to
	 * the next caller.
	 */
	boolean mirrored;
	public TileGridBase hitData;
	TaskQueue offset;
	static int hitCount;
	static int tickCount;

	/**
	 * Every checkHit variant has this shape; they differ only in the tag passed to checkPlacement
	 * and, for checkHitGuarded, in the error wrapping. Each tile object's extent is shifted left
	 * by the blocked count, and contains is tried at the point moved by offset. checkPlacement
	 * runs only after contains hits, and the first object that passes both returns true. Example:
	 * extent 3 with shift 2 is tested as 12, then restored to 3.
	 */
	public boolean checkHit(RenderDevice device, int sceneX, int sceneY) {
		// hitData must be set first: after returnToPool it is null, and this line throws
		// NullPointerException.
		int shift = this.hitData.getBlockedCount(-1523113325);
		// A null tileObjects array counts as a miss, not an error.
		if (null != this.hitData.tileObjects) {
			for (int i = 0; i < this.hitData.tileObjects.length; i++) {
				// the extent is scaled up only for the duration of the test
				this.hitData.tileObjects[i].extent <<= shift;
				if (this.hitData.tileObjects[i].contains(sceneX + -1707824271 * this.offset.index, sceneY + 1192818777 * this.offset.sequence) && this.hitData.checkPlacement(
						device, sceneX, sceneY, 509187695)) {
					// Both exits shift the extent back; the right shift restores the old value
					// only as long as extent << shift fits in an int.
					this.hitData.tileObjects[i].extent >>= shift;
					return true;
				}

				this.hitData.tileObjects[i].extent >>= shift;
			}
		}

		return false;
	}

	/**
	 * Nulls hitData before pooling, so a pooled instance holds no scene data. Once 200 instances
	 * are held, extras are left for the garbage collector. offset and mirrored are kept.
	 */
	static void returnToPool(SceneHitTester sceneHitTester) {
		sceneHitTester.hitData = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(sceneHitTester);
			}
		}
	}

	SceneHitTester() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.<init>(").append(')').toString());
		}
	}

	/**
	 * Stack is last-in first-out, so this reuses the most recently returned instance, or builds a
	 * new one when the pool is empty.
	 */
	public static SceneHitTester obtain(boolean mirrored) {
		SceneHitTester sceneHitTester;
		synchronized (pool) {
			if (pool.isEmpty()) {
				sceneHitTester = new SceneHitTester();
			} else {
				sceneHitTester = (SceneHitTester) pool.pop();
			}
			sceneHitTester.mirrored = mirrored;
		}

		return sceneHitTester;
	}

	/**
	 * Same test as checkHit, with a RuntimeException rethrown through ErrorWrapper under rv.o.
	 */
	public boolean checkHitGuarded(RenderDevice device, int x, int y, int buttonFlags) {
		try {
			int shift = this.hitData.getBlockedCount(-1523113325);
			if (null != this.hitData.tileObjects) {
				for (int i = 0; i < this.hitData.tileObjects.length; i++) {
					this.hitData.tileObjects[i].extent <<= shift;
					if (this.hitData.tileObjects[i].contains(
							x + -1707824271 * this.offset.index,
							y + 1192818777 * this.offset.sequence
					) && this.hitData.checkPlacement(device, x, y, -1089515048)) {
						this.hitData.tileObjects[i].extent >>= shift;
						return true;
					}
					this.hitData.tileObjects[i].extent >>= shift;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.o(").append(')').toString());
		}
	}

	/**
	 * Identical to returnToPool.
	 */
	static void releaseToPool(SceneHitTester sceneHitTester) {
		sceneHitTester.hitData = null;
		synchronized (pool) {
			if (pool.size() < 200) {
				pool.push(sceneHitTester);
			}

		}
	}

	/**
	 * Replaces the pool with a new empty Stack, which drops every instance pooled so far;
	 * resetPool does the same.
	 */
	public static void clearPool() {
		synchronized (pool) {
			pool = new Stack();
		}
	}

	public static void resetPool() {
		synchronized (pool) {
			pool = new Stack();
		}
	}

	public boolean checkHitPlain(RenderDevice device, int x, int y) {
		int shift = this.hitData.getBlockedCount(-1523113325);
		if (null != this.hitData.tileObjects) {
			for (int i = 0; i < this.hitData.tileObjects.length; i++) {
				this.hitData.tileObjects[i].extent <<= shift;
				if (this.hitData.tileObjects[i].contains(x + -1707824271 * this.offset.index, y + 1192818777 * this.offset.sequence) && this.hitData.checkPlacement(
						device, x, y, 1502300873)) {
					this.hitData.tileObjects[i].extent >>= shift;
					return true;
				}

				this.hitData.tileObjects[i].extent >>= shift;
			}
		}

		return false;
	}

	public boolean checkHitCached(RenderDevice device, int x, int y) {
		int shift = this.hitData.getBlockedCount(-1523113325);
		if (null != this.hitData.tileObjects) {
			for (int i = 0; i < this.hitData.tileObjects.length; i++) {
				this.hitData.tileObjects[i].extent <<= shift;
				if (this.hitData.tileObjects[i].contains(x + -1707824271 * this.offset.index, y + 1192818777 * this.offset.sequence) && this.hitData.checkPlacement(
						device, x, y, -1021885551)) {
					this.hitData.tileObjects[i].extent >>= shift;
					return true;
				}

				this.hitData.tileObjects[i].extent >>= shift;
			}
		}

		return false;
	}

	public static SceneHitTester obtainFresh(boolean mirrored) {
		SceneHitTester sceneHitTester;
		synchronized (pool) {
			if (pool.isEmpty()) {
				sceneHitTester = new SceneHitTester();
			} else {
				sceneHitTester = (SceneHitTester) pool.pop();
			}
			sceneHitTester.mirrored = mirrored;
		}

		return sceneHitTester;
	}

	public boolean checkHitMenu(RenderDevice device, int x, int y) {
		int shift = this.hitData.getBlockedCount(-1523113325);
		if (null != this.hitData.tileObjects) {
			for (int i = 0; i < this.hitData.tileObjects.length; i++) {
				this.hitData.tileObjects[i].extent <<= shift;
				if (this.hitData.tileObjects[i].contains(x + -1707824271 * this.offset.index, y + 1192818777 * this.offset.sequence) && this.hitData.checkPlacement(
						device, x, y, 1627417700)) {
					this.hitData.tileObjects[i].extent >>= shift;
					return true;
				}

				this.hitData.tileObjects[i].extent >>= shift;
			}
		}

		return false;
	}

	public boolean checkHitChat(RenderDevice device, int x, int y) {
		int shift = this.hitData.getBlockedCount(-1523113325);
		if (null != this.hitData.tileObjects) {
			for (int i = 0; i < this.hitData.tileObjects.length; i++) {
				this.hitData.tileObjects[i].extent <<= shift;
				if (this.hitData.tileObjects[i].contains(x + -1707824271 * this.offset.index, y + 1192818777 * this.offset.sequence) && this.hitData.checkPlacement(
						device, x, y, -1800445214)) {
					this.hitData.tileObjects[i].extent >>= shift;
					return true;
				}

				this.hitData.tileObjects[i].extent >>= shift;
			}
		}

		return false;
	}

	/**
	 * The two updates to intSp add and then remove the same step, so intSp ends unchanged. The
	 * item id is read at the index after the first update, and the definition's lightLevel term is
	 * written one slot below the index after the second.
	 */
	static final void pushItemValue(ScriptState3 frame, int op) {
		try {
			int itemId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ObjectDefinition6 itemDef = CollisionCache.objectLoader.loadDefinition(itemId, 1701836674);
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1938679273 * itemDef.lightLevel;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.aco(").append(')').toString());
		}
	}

	/**
	 * Moves intSp by its fixed step and writes 0 into the slot just below the new index.
	 */
	static final void pushDefaultValue(ScriptState3 frame, int op) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.afv(").append(')').toString());
		}
	}

	/**
	 * Picks enabledColor only while l.enabled holds and the mouse lies strictly inside the text
	 * box. Horizontally that is between x and x + width; vertically it runs from one pixel above
	 * the baseline-minus-ascent top to the baseline-plus-descent bottom. Example: x = 10 and width
	 * = 100 accept mouseX 11 to 109.
	 */
	static void drawLabel(int mouseX, int mouseY, int x, int y, int width, int height, int baseline, Listener l, Canvas3 f, ViewMetrics font, int disabledColor, int enabledColor, byte b) {
		try {
			int color = disabledColor;
			if (mouseX > x && mouseX < width + x && mouseY > baseline - 1618532805 * font.ascent - 1 && mouseY < baseline + -144736053 * font.descent && l.enabled) {
				color = enabledColor;
			}

			int[] resolvedColors = SplashRenderer.resolveColors(l, 1877716515);
			String name = ScriptOps12.formatPlayerName(l, (byte) 1);
			if (resolvedColors != null) {
				// Icon tags are appended before measuring, so the persistent marker below lands
				// after them.
				name = name + PathWalker.buildIconTags(resolvedColors, 1398858761);
			}

			f.drawText(name, x + 3, baseline, color, 0, client.textEffects, LightingData.cacheSize, ResourceCache.spriteArray, ScriptOps14.cache, 461616083);
			if (l.persistent) {
				// Placed 5 pixels right of x plus the measured width of the full name, at the
				// ascent top rather than the baseline.
				TileCoord.typeCache.draw(5 + x + font.measureText(name, 1806409613), baseline - 1618532805 * font.ascent);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.ap(").append(')').toString());
		}
	}

	static final void pushSelectedIndex(ScriptState3 frame, int op) {
		try {
			// A null selectionMode writes -1; otherwise the mode's code term is written.
			if (CharTable.selectionMode == null) {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = CharTable.selectionMode.code * -297053877;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.adh(").append(')').toString());
		}
	}

	static final void setLinkText(Actor actor, Flags flags, ScriptState3 frame, int op) {
		try {
			// The string comes from objStack at the index reached after objSp moves by its fixed
			// step.
			String text = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
			int[] colors = ColorLookup.lookupSpans(text, frame, (byte) 73);
			if (null != colors) {
				// When spans are found, the last character is dropped before resolving; an empty
				// string here throws StringIndexOutOfBoundsException, which is rethrown through
				// ErrorWrapper.
				text = text.substring(0, text.length() - 1);
			}

			actor.linkText = Renderer2.resolveText(text, frame, (byte) -88);
			actor.linkColors = colors;
			actor.linkTextChanged = true;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.mn(").append(')').toString());
		}
	}

	/**
	 * Example: spriteId 12 gives "<img=12>"; pseudoPixels plays no part in the result.
	 */
	public static String imageTag(int spriteId, int pseudoPixels) {
		try {
			return "<img=" + spriteId + ">";
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("rv.t(").append(')').toString());
		}
	}

}
