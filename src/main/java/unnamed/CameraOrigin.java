package unnamed;

/**
 * The camera's x position when its current eased transition began: UpdateLoop moves the camera
 * from it towards the new focus (ReconnectTask.pendingCount) by the ease-out progress, as it does
 * for the height (Canvas2.instanceCount) and z (SoundEffectTask.timer). It is kept scaled: read
 * as tickCount * 1321960375, so a writer stores x * -1685599737.
 */
public class CameraOrigin {

	static int tickCount;
}
