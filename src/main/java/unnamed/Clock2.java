package unnamed;

/**
 * The x of the scene point that the camera and the click walk focus on, in scene units (512 per
 * tile, the centre of a tile is (tile << 9) + 256); -1 means no point is set. Its y is
 * ArchiveIndex.instanceCount. Stored scaled: the real value is focusX * 585174091.
 */
public class Clock2 {
	public static int focusX;
}
