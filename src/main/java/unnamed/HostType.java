package unnamed;

/**
 * The kind of page that hosts the client (HostEnvironment.current): BROWSER while a page holds the
 * applet, NONE when it runs in a window of its own, as here. The browser-cookie writers
 * (SceneLoader.setSettingsCookie, SceneRenderer2.writeDobCookie) act only in a page. The first
 * commit's SceneLoader named this class LoginState, under which SceneContext reads activeSession.
 */
public class HostType {
	public static final HostType NONE = new HostType();
	public static final HostType BROWSER = new HostType();

	/**
	 * The login session object whose presence script op 838 (SceneContext.pushSessionActive)
	 * pushes; no line of the tree creates one, so it stays null.
	 */
	static Object activeSession;
}
