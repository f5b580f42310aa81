package unnamed;

/**
 * A point query of the world map that a script op asks (op 941): which plane a map area shows a
 * tile on.
 */
public class MapQuery {

	/**
	 * The plane of the first span of map area areaId that holds the tile x, y (its main bounds);
	 * -1 when the area is not loaded or holds no such tile.
	 */
	static int findType(int areaId, int x, int y, int dummy) {
		MapArea area = SceneMapRenderer.getAreaById(areaId);
		if (area == null) {
			return -1;
		}
		for (TileSpan span = (TileSpan) area.tiles.first((byte) 45); span != null; span = (TileSpan) area.tiles.next((byte) 31)) {
			if (span.contains(x, y, (byte) 16)) {
				return span.plane * -355904453;
			}
		}
		return -1;
	}
}
