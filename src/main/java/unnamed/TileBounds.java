/*
 * Holds a rectangular tile area on one level, with its origin, its size on each axis and its
 * Codebook array, all fixed at construction.
 */
package unnamed;

public class TileBounds {

	final int originX;

	final int level;

	final int originY;

	final int sizeX;

	final int sizeY;

	final Codebook[] tiles;

	TileBounds(int level, int originX, int originY, int sizeX, int sizeY, Codebook[] tiles) {
		this.level = level;
		this.originX = originX;
		this.originY = originY;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.tiles = tiles;
	}
}
