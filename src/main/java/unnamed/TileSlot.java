package unnamed;

/**
 * One per-model render slot of a TileGridBase (its tileObjects, which TileGridBase.allocObjects
 * fills): the pick record that a model draw hands to the device (Model2.draw, RenderDevice.renderDecor).
 * The drawn model covers, on screen, the segment from start to end widened by extent (the radius
 * that SceneHitTester scales for its test and SpriteLoader.computeBounds widens the box by).
 */
public class TileSlot extends Transform {

	public int startX;
	public int startY;
	public int endX;
	public int endY;

	/** Whether the screen point x, y lies within extent of the segment from start to end. */
	@Override
	public boolean contains(int x, int y) {
		if (!this.active) {
			return false;
		}
		long dx = this.endX - this.startX;
		long dy = this.endY - this.startY;
		long px = x - this.startX;
		long py = y - this.startY;
		long length = dx * dx + dy * dy;
		long along = length == 0 ? 0 : Math.max(0, Math.min(length, px * dx + py * dy));
		// The nearest point of the segment, as a fraction along/length of it.
		double nearX = length == 0 ? 0 : (double) dx * along / length;
		double nearY = length == 0 ? 0 : (double) dy * along / length;
		double offX = px - nearX;
		double offY = py - nearY;
		return offX * offX + offY * offY <= (double) this.extent * this.extent;
	}
}
