package unnamed;

/**
 * The applet parameters that the client reads by name (AppletBrowser.applet.getParameter(p.key)):
 * the domain that its browser cookies are set for (the birth-date cookie of
 * SceneRenderer2.writeDobCookie and the settings cookie of SceneLoader) and the prefix of the
 * settings cookie's name. Main serves them from client.properties as "param." + key.
 */
public class ClientParameter {

	static final ClientParameter cookieDomain = new ClientParameter("cookiehost");
	static final ClientParameter cookiePrefix = new ClientParameter("cookieprefix");

	final String key;

	ClientParameter(String key) {
		this.key = key;
	}
}
