package unnamed;

/**
 * Draws the minimap's dots (the flag, ground items and the markers that ViewportConfig puts on
 * the map of a component).
 */
class SpriteRenderer {

	/**
	 * The dot sprite at (dx, dy) from the middle of the map component, turned with the map and
	 * clipped to its mask: ActionType2.renderModel (gz.m, the one tagged method of this shape and
	 * guard), which draws it unscaled.
	 */
	static void drawDot(Actor item, ScriptOps5 camera, int x, int y, int dx, int dy, Sprite dot, byte dummy) {
		ActionType2.renderModel(item, camera, x, y, dx, dy, dot, dummy);
	}
}
