package unnamed;

/**
 * The scene point that the camera and the click walk focus on, in scene units (512 per tile, the
 * centre of a tile is (tile << 9) + 256). -1 in focusX means no point is set. Stored scaled: the
 * real values are focusX * 585174091 and focusY * -1050699679.
 */
public class Clock2 {
	public static int focusX;
	public static int focusY;
}
