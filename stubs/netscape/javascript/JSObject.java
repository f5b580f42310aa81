package netscape.javascript;

import java.applet.Applet;

/**
 * Stand-in for the browser's script bridge (the JDK's jdk.jsobject module no longer has
 * getWindow(Applet), and the build leaves that module out). The client runs as a program, not in
 * a page, so there is no browser window: getWindow throws, as the bridge does for an applet that
 * is not in a page, and the callers go on without the script call.
 */
public abstract class JSObject {

	public static JSObject getWindow(Applet applet) {
		throw new IllegalStateException("no browser window: the applet is not in a page");
	}

	public abstract Object call(String function, Object[] args);

	public abstract Object eval(String script);
}
