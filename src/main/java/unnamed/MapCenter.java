package unnamed;

/**
 * The world map's view centre: viewCenterX is the x of the map point shown at the middle of the
 * view, relative to SceneMapRenderer.cameraX, stored scaled (read as viewCenterX * 925006783).
 * The map's drawing, panning and the script that reads the centre share it.
 */
public class MapCenter {
   public static int viewCenterX;
}
