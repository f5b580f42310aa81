package unnamed;

/**
 * The part of the world login's reset (LoginManager, LongValue) that drops what the minimap keeps
 * of the last region: its map icon entries (rebuilt by ScriptOps9 from the new scene) and the
 * captured map image.
 */
public class SceneCleaner {

	static void clear(short dummy) {
		ViewportConfig.destCount = 0;
		InputEventSink.minimapSurface = null;
	}
}
