package unnamed;

/**
 * State of the account-appeal request. A game-state reset (LoginManager.resetGameStateA,
 * ViewMode.resetSession) drops the request still pending, so no reply to it is used after the
 * session it was made in.
 */
public class AccountAppealClient {

	/** The request sent and not yet answered, or null. */
	static Object pendingRequest;

	/**
	 * Binds a 2D GL texture for an upload or a parameter change: GlTexture2D calls it where its
	 * twins in GlTexture2 and CubeMapTexture call manager.bindForUpdate(this).
	 */
	static void bind(GlTexture2 texture) {
		texture.manager.bindForUpdate(texture);
	}
}
