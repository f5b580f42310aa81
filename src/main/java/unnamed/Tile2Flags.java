package unnamed;

/**
 * One flag per 8x8 chunk of the loaded map (ViewportConfig): set chunks make the minimap's level
 * scan start at level 0 when the local player stands in them. ViewportConfig.initCollisionGrid
 * builds it all false for the map's size. ScriptOps9.updateTileVisibility (the tagged twin of
 * ViewportConfig.scanWalkable) reads it, and HostPinger.setFlagAt sets it, under the name
 * LightingSampler.collisionMap in the first commit.
 */
public class Tile2Flags {
	static boolean[][] flags;
}
