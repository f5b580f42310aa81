/*
 * Opens URLs in a browser and hosts a few client routines: three URL openers that share one
 * fallback chain, script operations that read from or write to the int stack of a ScriptState3,
 * and a layout refresh that sizes and places the drawing canvas. The openers read osName, so
 * setContext must run before any of them reaches the OS checks. Otherwise startsWith is called on
 * null and throws. The script operations only move values between the stack and other client
 * state.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Insets;
import java.net.URI;

public class AppletBrowser
{
	/**
	 * These constants match the mode number that the openers pass as the second argument: 0 on
	 * Windows, 1 on Mac, 2 on other systems, and 3 when fallback is false.
	 */
	static final int OPEN_WINDOWS = 0;
	static Applet applet = null;
	public static final int OPEN_MAC = 1;
	static String osName = null;
	static final int OPEN_OTHER = 2;
	static final int OPEN_APPLET = 3;
	/** The camera yaw, 0 to 16383 (a full turn); readers multiply it by -394248773. */
	public static int sessionFlag;

	public static void setContext(Applet applet, String osName)
	{
		AppletBrowser.applet = applet;
		AppletBrowser.osName = osName;
	}

	static boolean invokeJsOpen(String url, int flags)
	{
		return AbstractRenderer2.openUrl(url, flags, "openjs", (short) -7319);
	}

	public static void openJsUrl(String url, boolean base, boolean forceJs)
	{
		ClientHelper.openBrowser(url, base, "openjs", forceJs, -987070110);
	}

	/**
	 * The fallback chain works in this order. The desktop browse action is tried first, but only
	 * when resolve is false; any exception from it falls through to the OS checks. For example,
	 * with fallback true, resolve true and osName "windows", both the desktop and Windows steps
	 * are skipped, so mode 2 is used.
	 */
	public static void openUrlInBrowser(String url, boolean fallback, String target, boolean resolve)
	{
		if (fallback)
		{
			if (!resolve && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception e)
				{}
			}

			if (osName.startsWith("win") && !resolve)
			{
				ClientTask.isOpenJs(url, 0, 505764922);
				return;
			}

			// The Mac branch ignores resolve and is the only branch that uses the target argument.
			if (osName.startsWith("mac"))
			{
				AbstractRenderer2.openUrl(url, 1, target, (short) -7390);
				return;
			}

			ClientTask.isOpenJs(url, 2, -27205846);
		} else
		{
			ClientTask.isOpenJs(url, 3, 664971252);
		}
	}

	/**
	 * Follows the same chain as openUrlInBrowser; the two differ only in the trailing int
	 * arguments.
	 */
	public static void openUrlWithDesktop(String url, boolean fallback, String target, boolean resolve)
	{
		if (fallback)
		{
			if (!resolve && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception e)
				{}
			}

			if (osName.startsWith("win") && !resolve)
			{
				ClientTask.isOpenJs(url, 0, 1496208681);
				return;
			}

			if (osName.startsWith("mac"))
			{
				AbstractRenderer2.openUrl(url, 1, target, (short) -13561);
				return;
			}

			ClientTask.isOpenJs(url, 2, -473869032);
		} else
		{
			ClientTask.isOpenJs(url, 3, 662241729);
		}
	}

	/**
	 * Also follows the openUrlInBrowser chain step for step.
	 */
	public static void openUrlFallback(String url, boolean fallback, String target, boolean resolve)
	{
		if (fallback)
		{
			if (!resolve && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					Desktop.getDesktop().browse(new URI(url));
					return;
				} catch (Exception e)
				{}
			}

			if (osName.startsWith("win") && !resolve)
			{
				ClientTask.isOpenJs(url, 0, -352004198);
				return;
			}

			if (osName.startsWith("mac"))
			{
				AbstractRenderer2.openUrl(url, 1, target, (short) -476);
				return;
			}

			ClientTask.isOpenJs(url, 2, 1353328886);
		} else
		{
			ClientTask.isOpenJs(url, 3, -729685415);
		}
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	AppletBrowser() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Reads one id from the int stack, then looks up the model for it in textureCache. The id must
	 * be set before the lookup, and the model before data, because data is sized from the model's
	 * count.
	 */
	static final void initFrameState(ScriptState3 script, short unused)
	{
		script.surface = new ScriptHandler();
		script.surface.id = script.intStack[(script.intSp -= -1276300559) * 1459453457] * 502571139;
		script.surface.model = OpFlags.textureCache.lookup(script.surface.id * 1760603691, (short) 30958);
		script.surface.data = new int[script.surface.model.getCount(-1634185024)];
	}

	static final void pushGlobalValue(ScriptState3 script, byte unused)
	{
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = -1881744055 * LoginManager.worldId;
	}

	/**
	 * Reads three consecutive stack slots and packs group and component into one int as groupId <<
	 * 16 | componentId. For example, group 548 and component 12 give 35913740. A component that
	 * needs more than 16 bits would spill into the group bits.
	 */
	static final void openWidgetFromFrame(ScriptState3 script, short unused)
	{
		script.intSp -= 466065619;
		int groupId = script.intStack[script.intSp * 1459453457];
		int componentId = script.intStack[1459453457 * script.intSp + 1];
		int argument = script.intStack[script.intSp * 1459453457 + 2];
		InterfaceHandler.openWidgetAction(9, groupId << 16 | componentId, argument, "", (byte) 106);
	}

	/**
	 * The whole resize runs under the lock on ClientConfig3.dm. It returns early when appFrame is
	 * set or no root container exists.
	 */
	public static void refreshClientLayout(int unused)
	{
		synchronized (ClientConfig3.dm)
		{
			if (null != ZoomState.appFrame)
			{
				return;
			}

			Container rootContainer = RootContainer.getRootContainer((byte) 18);
			if (null == rootContainer)
			{
				return;
			}

			CacheRecord.sharedOffset = rootContainer.getSize().width * 620719533;
			DisplayMode.counter = rootContainer.getSize().height * 173122087;
			// When the root is the frame itself, its border insets are taken off the size, so only
			// the inner area is counted.
			if (rootContainer == Display.frame)
			{
				Insets insets = Display.frame.getInsets();
				CacheRecord.sharedOffset -= (insets.left + insets.right) * 620719533;
				DisplayMode.counter -= 173122087 * (insets.top + insets.bottom);
			}

			// A width or height that is zero or negative after the insets are removed is replaced
			// with a fixed value.
			if (1522695717 * CacheRecord.sharedOffset <= 0)
			{
				CacheRecord.sharedOffset = 620719533;
			}

			if (DisplayMode.counter * 1924378007 <= 0)
			{
				DisplayMode.counter = 173122087;
			}

			if (ColorBlender.deviceTier((byte) 44) != 1)
			{
				SlotAccessor.layoutViewport(-1311635333);
			} else
			{
				// When the device tier is 1, the canvas keeps the client canvas size. viewportX is
				// then half of the stored width minus that canvas width, and offsetY is zero.
				ScaleFloatSource.pendingCount = -455448281 * client.canvasWidth;
				client.viewportX = (1522695717 * CacheRecord.sharedOffset - -87008019 * client.canvasWidth) / 2 * 7531829;
				RecordDefinition.counter = -782125825 * client.canvasHeight;
				client.offsetY = 0;
			}

			if (BuildConfig2.LIVE != VersionFlags.config && -529003061 * ScaleFloatSource.pendingCount < 1024 && 768 > -1486327045 * RecordDefinition.counter)
			{

			}

			// The canvas is resized before the drawer is told the same size, so both agree. Its
			// location is shifted by the frame insets only when it sits directly in the frame.
			SoundController.drawCanvas.setSize(-529003061 * ScaleFloatSource.pendingCount, RecordDefinition.counter * -1486327045);
			if (null != ClientUtils.drawer)
			{
				ClientUtils.drawer.resizeCanvas(SoundController.drawCanvas, -529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter, (byte) 16);
			}

			if (Display.frame == rootContainer)
			{
				Insets insets = Display.frame.getInsets();
				SoundController.drawCanvas.setLocation(-1664107235 * client.viewportX + insets.left, insets.top + 729462337 * client.offsetY);
			} else
			{
				SoundController.drawCanvas.setLocation(-1664107235 * client.viewportX, 729462337 * client.offsetY);
			}

			RecordStore.reportWindowSize(-764628573);
			// Display settings are applied only when rootInterface is not -1, and drawLetterbox
			// runs last, after every size and position is set.
			if (-1757403577 * client.rootInterface != -1)
			{
				ScriptState.applyDisplaySettings(true, -1385421002);
			}

			Base64Codec.drawLetterbox(-116203476);
		}
	}

	/**
	 * Chooses the primary or the secondary cursor by usePrimary, then loads from its node and
	 * table.
	 */
	static final void dispatchScriptTask(ScriptState3 script, int unused)
	{
		NodeCursor cursor = script.usePrimary ? script.primary : script.secondary;
		ScriptOperations.loadStringValue(cursor.node, cursor.table, script, -1204907501);
	}
}
