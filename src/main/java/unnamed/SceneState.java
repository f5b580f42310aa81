package unnamed;

/**
 * The scene stage of the session that SessionManager.currentScene holds: DEFAULT while a scene is
 * due, null once the session has dropped it (see SessionManager.advanceStage and hasScene).
 */
public class SceneState {
	public static final SceneState DEFAULT = new SceneState();

	/** Puts the session's scene stage back to DEFAULT, as SessionManager's own resets do. */
	static void reset(int dummy) {
		SessionManager.currentScene = DEFAULT;
	}
}
