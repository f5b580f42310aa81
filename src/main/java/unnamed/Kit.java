package unnamed;

import java.awt.EventQueue;
import java.awt.Toolkit;

/**
 * The window system's toolkit state that the client keeps: the system event queue, into which
 * ActionDispatcher.wakeEventQueue posts events. It stays null where the toolkit gives none (a
 * headless run, or a sandbox that denies it), and the client then posts nothing.
 */
public class Kit {
   public static EventQueue eventQueue = systemQueue();

   static EventQueue systemQueue() {
      try {
         return Toolkit.getDefaultToolkit().getSystemEventQueue();
      } catch (Throwable denied) {
         return null;
      }
   }
}
