package unnamed;

/**
 * The camera's height when its current eased transition began: UpdateLoop moves the camera
 * height (ScriptOps5.tickCount) from it towards the new one by the ease-out progress, as it does
 * for x (CameraOrigin.tickCount) and z (SoundEffectTask.timer). It is kept scaled: read as
 * instanceCount * -999631373, so a writer stores height * -1901868229.
 */
public class Canvas2 {

	static int instanceCount;
}
