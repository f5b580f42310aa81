package unnamed;

/**
 * An axis-aligned box given by its two corners, as a definition decodes it (min x, y, z then max
 * x, y, z).
 */
public class BoundingBox {
	public int minX;
	public int minY;
	public int minZ;
	public int maxX;
	public int maxY;
	public int maxZ;
}
