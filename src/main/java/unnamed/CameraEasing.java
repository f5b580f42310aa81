package unnamed;

/**
 * The speed of the camera move that CameraController.steerCamera eases towards its target tile:
 * each step covers speed/1000 of the remaining distance beyond GraphicsPool.threadCounter, and a speed
 * of 100 or more jumps straight to the target. It is kept scaled: read as speed * -162204587, so
 * a writer stores speed * -408393475.
 */
public class CameraEasing {

	static int speed;
}
