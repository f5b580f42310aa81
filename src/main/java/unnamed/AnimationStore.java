package unnamed;

/**
 * The device teardown's step (CacheFile.resetClientState) for the animated backdrop: the last
 * backdrop built (whose sprites and model the old device made, and which a skin pose takes up)
 * is dropped, so that the next one is built on the new device.
 */
public class AnimationStore {

	static void clear(byte dummy) {
		SceneRenderer4.lastSceneNode = null;
	}
}
