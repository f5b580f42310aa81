/*
 * Gathers static client utilities: building a canvas renderer, sleeping, several script operations
 * on a ScriptState3 frame, and opening a web address. The script operations take operands from
 * frame.intStack through the scaled intSp pointer. They then either write results back onto that
 * stack, or set a field on an Actor and mark it dirty through Dispatcher2. Most methods rewrap a
 * RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Desktop;
import java.net.URI;

public class ClientHelper {
  public static Sprite fontNormal;
  public static Sprite fontBold;

  public static RenderDevice createRenderer(Canvas canvas, ObjectDefLoader loader, Rasteriser rasteriser, int width, int height) {
    // Returns the concrete CanvasRenderer typed as RenderDevice, passing on all five arguments in
    // the same order.
    return new CanvasRenderer(canvas, loader, rasteriser, width, height);
  }

  ClientHelper() throws Throwable {
    try {
      // Each call throws Error, which the RuntimeException catch does not intercept, so the class
      // cannot be instantiated and is used only through its static members.
      throw new Error();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.<init>(" + ')');
    }
  }

  static final void sleepMillis(long millis) {
    try {
      try {
        // An interrupt ends the sleep early and is swallowed, and Thread.sleep clears the
        // interrupt status when it throws, so callers cannot see it. A negative millis raises
        // IllegalArgumentException, which the outer catch rewraps.
        Thread.sleep(millis);
      } catch (InterruptedException interrupted) {
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.b(" + ')');
    }
  }

  static final void pushIntFromFrame(ScriptState3 frame, byte unused) {
    try {
      // The upper 16 bits of the id choose the frameBuffers entry, while the whole id goes to
      // lookupEntry; for id 0x00050003 that is frameBuffers[5].
      int id = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
      BinarySetting.applyStringOperand(BitUtil.lookupEntry(id, -1758827889), LookupTables.frameBuffers[id >> 16], frame, (byte) -62);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.ed(" + ')');
    }
  }

  static final void setBoolField(Actor actor, Flags flags, ScriptState3 frame, byte unused) {
    try {
      // Only an operand of exactly 1 sets the flag; 0, 2 or -1 all clear it, and markDirty runs
      // after the write.
      actor.scriptFlag = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
      Dispatcher2.markDirty(actor, (byte) -90);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.er(" + ')');
    }
  }

  static final void setIntField(Actor actor, Flags flags, ScriptState3 frame, int unused) {
    try {
      // The operand is stored multiplied by -1495091721, and the actor is marked dirty only after
      // the write.
      actor.modelZoom = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] * -1495091721;
      Dispatcher2.markDirty(actor, (byte) -127);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.ep(" + ')');
    }
  }

  static final void pushHashes(ScriptState3 frame, byte unused) {
    try {
      int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
      // The cast throws ClassCastException, rewrapped below, when the frame's watcher is not an
      // NpcEntity.
      NpcEntity npc = (NpcEntity) frame.watcher;
      int current = npc.getHeightOrDefault(index, -994286809);
      int base = npc.getStatBaseChecked(index, (byte) -12);
      // Both results go onto the stack with the same pointer adjustment, so the order of these two
      // writes decides which value a script reads first.
      frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = current;
      frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = base;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.aus(" + ')');
    }
  }

  static final void pushCharTest(ScriptState3 frame, int unused) {
    try {
      int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
      // The cast keeps only the low 16 bits of the operand, so 65601 becomes char 65, and the
      // boolean result is pushed as 1 or 0.
      frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = FloatKeyComparator.isDigit((char) value, 534153996) ? 1 : 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.abm(" + ')');
    }
  }

  public static void openBrowser(String url, boolean useBrowser, String windowName, boolean avoidDesktop, int unused) {
    try {
      if (useBrowser) {
        // try the desktop API first, then fall back to platform specific launchers
        if (!avoidDesktop && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
          // Any failure here, including a URISyntaxException from a malformed url, falls through
          // to the launchers below.
          try {
            Desktop.getDesktop().browse(new URI(url));
            return;
          } catch (Exception ignored) {
          }
        }

        // On Windows with avoidDesktop set, this branch is skipped and the final else runs with
        // mode 2; only the mac branch passes windowName on. When useBrowser is false, mode 3 is
        // used on every platform.
        if (AppletBrowser.osName.startsWith("win") && !avoidDesktop) {
          ClientTask.isOpenJs(url, 0, -5045574);
        } else if (AppletBrowser.osName.startsWith("mac")) {
          AbstractRenderer2.openUrl(url, 1, windowName, (short) -24577);
        } else {
          ClientTask.isOpenJs(url, 2, -851440303);
        }
      } else {
        ClientTask.isOpenJs(url, 3, 637641763);
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ai.g(" + ')');
    }
  }
}
