/*
 * Defines an abstract IResource base that holds a name, description and tooltip, and leaves a long
 * set of drawing and state-setting operations to subclasses; each operation takes a
 * TypedDescriptor or an int location, plus floats, a float array, a Vector2 or a ListenerSet.
 * Every name accessor returns the same name field. The constructor sets that field to null, so
 * each accessor returns null until a subclass assigns it. Static helpers sit beside these: openUrl
 * opens a URL in one of four ways through the applet in AppletBrowser, getStackIntField moves a
 * script state's int stack pointer, and resetDecoder and clearUiCache both reset client.scene.
 */
package unnamed;

import java.net.URL;

public abstract class AbstractRenderer2 implements IResource {

	/**
	 * Returned unchanged by getName, getName(byte), getIdentifier, getLabel, getKey and getTitle.
	 */
	protected String name;

	protected String description;

	protected String tooltip;

	String getName() {
		return name;
	}

	/** getName under the name that Lookup's child searches call. */
	String getLabelOrDefault(byte b) {
		return this.getName(b);
	}

	String getName(byte b) {
		try {
			return name;
		} catch (RuntimeException e) {
			// Methods here rethrow a RuntimeException through ErrorWrapper.wrapException with a
			// short tag naming the method, so the failure carries the place where it happened.
			throw ErrorWrapper.wrapException(e, "fi.t(" + ')');
		}
	}

	public abstract boolean isEnabled();

	abstract void applyFilter(TypedDescriptor uniform, Vector2 matrix);

	AbstractRenderer2() {
		try {
			name = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fi.<init>(" + ')');
		}
	}

	abstract void scaleBy(int location, float x, float y, float z);

	abstract void drawQuad(TypedDescriptor uniform, float x, float y, float z, float w);

	abstract void attachBuffer(int location, Vector2 matrix);

	abstract void drawAt(TypedDescriptor uniform, float x, float y, float z);

	abstract void applyTransform(TypedDescriptor uniform, Vector2 matrix);

	abstract void fillFloats(int location, float[] values, int count);

	abstract void setTranslation(int location, float x, float y, float z);

	abstract void setVector4(int location, float x, float y, float z, float w);

	abstract void loadMatrix(int location, float[] values, int count);

	abstract void readFloats(int location, float[] values, int count);

	abstract void bindBuffer(int location, Vector2 matrix);

	abstract void transformFloats(int location, float[] values, int count);

	abstract void setBlendState(int location, int unit, ListenerSet texture);

	String getIdentifier() {
		return name;
	}

	String getLabel() {
		return name;
	}

	String getKey() {
		return name;
	}

	String getTitle() {
		return name;
	}

	abstract void setOpacity(TypedDescriptor uniform, float value);

	public abstract boolean isHovered();

	public abstract boolean isSelected();

	abstract void setScale(TypedDescriptor uniform, float value);

	abstract void drawOffset(TypedDescriptor uniform, float x, float y);

	abstract void writeFloats(int location, float[] values, int count);

	abstract void applyMatrix(TypedDescriptor uniform, float[] values, int count);

	abstract void drawPoint(TypedDescriptor uniform, float x, float y, float z);

	abstract void rotateBy(TypedDescriptor uniform, float x, float y, float z);

	abstract void setAmbientColor(TypedDescriptor uniform, float x, float y, float z);

	abstract void setDiffuseColor(TypedDescriptor uniform, float x, float y, float z);

	abstract void setColorAlpha(TypedDescriptor uniform, float x, float y, float z, float w);

	abstract void bindMaterial(TypedDescriptor uniform, Vector2 matrix);

	abstract void disableMaterial(TypedDescriptor uniform, Vector2 matrix);

	abstract void drawModel(TypedDescriptor uniform, Vector2 matrix);

	abstract void drawOutline(TypedDescriptor uniform, Vector2 matrix);

	abstract void enableMaterial(TypedDescriptor uniform, Vector2 matrix);

	abstract void unbindMaterial(TypedDescriptor uniform, Vector2 matrix);

	abstract void setShader(int location, Vector2 matrix);

	abstract void bindTexture(int location, Vector2 matrix);

	abstract void setVector(int location, float x, float y, float z);

	abstract void setRect(int location, float x, float y, float z, float w);

	abstract void detachBuffer(int location, Vector2 matrix);

	abstract void disableTexture(int location, Vector2 matrix);

	abstract void setSpecularColor(TypedDescriptor uniform, float x, float y, float z);

	abstract void moveTo(TypedDescriptor uniform, float x, float y);

	abstract void enableTexture(int location, Vector2 matrix);

	abstract void setCullMode(int location, Vector2 matrix);

	abstract void setFogState(TypedDescriptor uniform, int unit, ListenerSet texture);

	abstract void setMaterial(int location, Vector2 matrix);

	abstract void setDepthState(int location, int unit, ListenerSet texture);

	abstract void setLayer(int location, int unit, ListenerSet texture);

	abstract void drawFloats(TypedDescriptor uniform, float[] values, int count);

	abstract void setTextureUnit(int location, Vector2 matrix);

	abstract void setRenderState(TypedDescriptor uniform, int unit, ListenerSet texture);

	abstract void scaleXY(TypedDescriptor uniform, float x, float y);

	abstract void setStencilState(TypedDescriptor uniform, int unit, ListenerSet texture);

	abstract void unbindBuffer(int location, Vector2 matrix);

	abstract void translateBy(int location, float x, float y, float z);

	// Opens a URL: 0 through the Windows shell, 1 through a JavaScript
	// function, 2 in a new browser window, 3 in the top frame after logout.
	public static boolean openUrl(String url, int i, String functionName,
			short s) {
		try {
			// Any i other than 0 to 3 reaches the IllegalArgumentException below, which the outer
			// catch turns into a wrapped RuntimeException rather than a false result.
			if (i == 0) {
				try {
					// Each failed check throws a plain Exception that the catch of Throwable turns
					// into false, so mode 0 reports failure without throwing.
					if (!AppletBrowser.osName.startsWith("win"))
						throw new Exception();
					if (!(url.startsWith("http://")
							|| url.startsWith("https://")))
						throw new Exception();
					String allowed = ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*");
					for (int index = 0; index < url.length(); index++) {
						if (allowed.indexOf(url.charAt(index)) == -1)
							throw new Exception();
					}
					Runtime.getRuntime()
							.exec(new StringBuilder().append("cmd /c start \"j\" \"")
									.append(url).append("\"").toString());
					return true;
				} catch (Throwable throwable) {
					return false;
				}
			} else if (1 == i) {
				try {
					// A relative path such as help.html is resolved against the applet's code base
					// into an absolute URL before it is handed to the JavaScript function named by
					// functionName.
					Object[] objects = { new URL(
							AppletBrowser.applet.getCodeBase(), url)
									.toString() };
					// True only when the bridge call returns a non-null object; any throw,
					// including a malformed URL, gives false.
					return (null != JsBridge.call(AppletBrowser.applet,
							functionName, objects, (short) 8192));
				} catch (Throwable throwable) {
					return false;
				}
			} else if (2 == i) {
				try {
					AppletBrowser.applet.getAppletContext().showDocument(
							new URL(AppletBrowser.applet.getCodeBase(), url),
							"_blank");
					return true;
				} catch (Exception exception) {
					return false;
				}
			} else if (3 == i) {
				try {
					// The logout call is tried first and its failure ignored, so the page still
					// opens in the top frame when the JavaScript call fails.
					JsBridge.callJs(AppletBrowser.applet, "loggedout",
							-2031967102);
				} catch (Throwable throwable) {
				}
				try {
					AppletBrowser.applet.getAppletContext().showDocument(
							new URL(AppletBrowser.applet.getCodeBase(), url),
							"_top");
					return true;
				} catch (Exception exception) {
					return false;
				}
			} else
				throw new IllegalArgumentException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fi.v(" + ')');
		}
	}

	static final void getStackIntField(ScriptState3 state, byte b) {
		try {
			// Only shifts state.intSp by a fixed step; no stack slot is read or written here.
			state.intSp -= -2086535499;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fi.ul(" + ')');
		}
	}

	/**
	 * The world's reset (GameContext.reset, which the device switch also runs on client.scene): the
	 * world's environment and its caches, made on the device that the teardown drops, are made anew.
	 */
	public static void resetDecoder(int i) {
		try {
			client.scene.reset(2033311678);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fi.t(" + ')');
		}
	}

	/** The client-state reset's last step: the world's environment is reset, as resetDecoder does. */
	public static void clearUiCache(int dummy) {
		resetDecoder(dummy);
	}
}
