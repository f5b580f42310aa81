package unnamed;

/**
 * The logout: the step that the DISCONNECT and LOGOUT packets, the unknown-packet and packet-error
 * paths, a lost connection outside the game (ParticleInstance.checkLoginState) and each fresh load
 * (GameLoader.clearState/resetState, CacheManager.shutdown) run to end the session.
 */
public class Disconnector {

	/**
	 * Closes the game connection (besides this, only a world login's timeout and failure steps, as
	 * LoginManager.connection, and the exit, client.releaseResources, close client.connection; a lost
	 * connection in game keeps its socket for the reconnect instead) and moves a client that is in
	 * the game or the lobby to the login screen, state 4, so the game tick, which reads gameState
	 * again after its packet loop, stops. A client that is logged out or loading keeps its state: a
	 * fresh load calls this before it sets state 18 itself; a world login under way on the game
	 * connection is stopped below. The lobby connection stays open until the next lobby login (the
	 * script ops' SceneLocEffect.setLoginCredentials, through client.inputState.reset, and
	 * LoginManager.switchSessionId; their twin LoginManager.requestLogin has no caller) or the entry
	 * into a game (LongValue.resetClientState) closes it. The flag (the LOGOUT packet's LoginManager.pendingLogout, false
	 * at every other site) is not read: no present code shows what it selects.
	 */
	static void logout(boolean flag, int guard) {
		client.connection.closeIfOpen(-1120428405);
		int state = client.gameState * 999126357;
		if (NetChecker.isValidType(state, -1916316343) || ParticleType.isSpecialKind(state, 1386117045)) {
			PixelBlend.updateClientState(4, 1453917617);
		}
		// A world login under way on that connection stops as LoginManager.abortLogin stops one: idle
		// at phase 8, 19 in its failure's state 4 (6 is at 4 already; 9 and 17 go there in client.tick),
		// so no tick reads the closed connection.
		if (LoginManager.connection == client.connection) {
			LoginManager.abortLogin();
		}
	}
}
