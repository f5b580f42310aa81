package unnamed;

/**
 * The height of the camera's position above the ground at its target tile, for the camera move
 * that CameraController.steerCamera eases towards (the target tile is
 * SceneObjectDefinitionLite.instanceCount and DirtyEntryTracker.tickCount; the look-at target of
 * SessionInfo.resetViewport has its own height, ConfigEntry.tickCount). steerCamera subtracts it
 * from the terrain height there. It is kept scaled: read as offset * 1920684643, so a writer
 * stores height * -1473396917.
 */
public class FocusElevation {

	static int offset;
}
