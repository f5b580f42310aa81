package unnamed;

/**
 * One placed part of a SceneNode (a backdrop's sun, moon or glow), built from a CacheEntry2
 * (IndexCache.buildModelSized): the box of backdrop places it shows for (pos, size), where it
 * stands in the sky (rotation: its bearing, 16384 to a turn; offsetX: its height above the
 * horizon in pixels at a backdrop 512 high), its diameter in pixels at that height (scale), its
 * colour, and the key the node sorts its active parts by (its size, so that larger parts are drawn
 * first, under smaller ones). A part other than the node's anchor stands where the anchor stands,
 * turned and raised by its own rotation and offsetX.
 */
public class Tile {

	int posX;
	int posY;
	int posZ;
	int sizeX;
	int sizeY;
	int sizeZ;
	int offsetX;
	boolean flipped;
	int rotation;
	int scale;
	int colour;
	int sortKey;
	/** The part that this one stands beside (prepare), null for the anchor itself. */
	Tile anchor;
	/** The part's disc at its colour, built by prepare. */
	Sprite sprite;

	/** The shared disc: 64 by 64 opacities, full at the centre and falling off to 0 at the rim (preload). */
	static int[] disc;

	public Tile(int posX, int posY, int posZ, int sizeX, int sizeY, int sizeZ, int offsetX, boolean flipped, int rotation, int scale, int colour) {
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
		this.offsetX = offsetX;
		this.flipped = flipped;
		this.rotation = rotation;
		this.scale = scale;
		this.colour = colour;
		this.sortKey = scale;
	}

	/** Builds the shared disc that the parts' sprites are made from. */
	static void preload() {
		if (disc != null) {
			return;
		}
		int[] opacities = new int[64 * 64];
		for (int y = 0; y < 64; ++y) {
			for (int x = 0; x < 64; ++x) {
				double distance = Math.sqrt((x - 31.5) * (x - 31.5) + (y - 31.5) * (y - 31.5)) / 32.0;
				opacities[x + y * 64] = distance >= 1.0 ? 0 : (int) (255 * (1.0 - distance * distance));
			}
		}
		disc = opacities;
	}

	/**
	 * Whether the part shows for a backdrop placed at x, y, z: the place lies in the part's box.
	 * size is the backdrop's texture size, which the part's own drawing does not depend on.
	 */
	boolean matches(int x, int y, int z, int size) {
		return x >= this.posX && x < this.posX + this.sizeX && y >= this.posY && y < this.posY + this.sizeY && z >= this.posZ && z < this.posZ + this.sizeZ;
	}

	/** Makes the part ready to draw beside anchor (its own node's anchor part): builds its sprite once. */
	boolean prepare(RenderDevice canvas, Tile anchor) {
		this.anchor = anchor == this ? null : anchor;
		if (this.sprite == null) {
			preload();
			int[] pixels = new int[disc.length];
			for (int index = 0; index < pixels.length; ++index) {
				pixels[index] = disc[index] << 24 | this.colour & 16777215;
			}
			this.sprite = canvas.createSpriteFromPixels(pixels, 0, 64, 64, 64, true);
		}
		return this.sprite != null;
	}

	/**
	 * Draws the part into the backdrop's box x, y, width, height, as the node lays its texture
	 * strip: a full turn of yaw spans four heights across, pitch moves the sky up and down by height
	 * for each quarter turn. The part stands at its bearing and height (beside the anchor's), its
	 * disc scaled with the box's height, at opacity (0-255).
	 */
	void render(RenderDevice canvas, int x, int y, int width, int height, int pitch, int yaw, int posX, int posY, int depth, int opacity) {
		if (this.sprite == null) {
			return;
		}
		int bearing = this.rotation + (this.anchor != null ? this.anchor.rotation : 0);
		int raise = this.offsetX + (this.anchor != null ? this.anchor.offsetX : 0);
		int span = height * 4;
		int centreX = (width - height) / 2 + height / 2 + (yaw - bearing) * height / 4096;
		centreX = ((centreX % span) + span) % span;
		if (centreX > width + height) {
			centreX -= span;
		}
		int centreY = height / 2 - height * pitch / 4096 - raise * height / 512;
		int diameter = this.scale * height / 512;
		if (diameter <= 0) {
			return;
		}
		this.sprite.draw(x + centreX - diameter / 2, y + centreY - diameter / 2, diameter, diameter, 0, opacity << 24 | 16777215, 1);
	}
}
