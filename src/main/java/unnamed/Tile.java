package unnamed;

/**
 * One placed part of a SceneNode, built from a CacheEntry2 (IndexCache.buildModelSized): its
 * position, size, offset, orientation, scale and colour, and the key the node sorts its active
 * parts by. How a part is matched, prepared and drawn (matches, prepare, render, preload) is not
 * shown by any present line, so those members are not written.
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
	}
}
