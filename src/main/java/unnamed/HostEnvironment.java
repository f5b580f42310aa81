package unnamed;

/**
 * Where the client runs: in a browser page or in a window of its own (unnamed.Main, whose applet
 * has no page context).
 */
public class HostEnvironment {

	/** BROWSER while the applet has a page context, NONE otherwise. */
	static HostType current(int dummy) {
		return null != AppletBrowser.applet && null != AppletBrowser.applet.getAppletContext() ? HostType.BROWSER : HostType.NONE;
	}
}
