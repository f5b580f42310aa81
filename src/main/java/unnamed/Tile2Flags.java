package unnamed;

/**
 * One flag per 8x8 chunk of the loaded map (ViewportConfig): set chunks make the minimap's level
 * scan start at level 0 when the local player stands in them. ViewportConfig.initCollisionGrid
 * builds it all false for the map's size.
 */
public class Tile2Flags {
	static boolean[][] flags;
}
