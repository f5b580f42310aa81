package unnamed;

/**
 * The runtime exception that ErrorWrapper.wrapException builds around a cause: details starts as
 * the context text of the frame that caught it, and each frame that it passes through appends its
 * own, so one object carries the whole trail to the error report. The statics beside it are the
 * account that the error report names.
 */
public class Applet2 extends RuntimeException {
   public static String playerName;
   public static long userId;
   public static int clientState;
   String details;
   Throwable inner;

   Applet2(Throwable cause, String context) {
      super(context, cause);
      this.details = context;
      this.inner = cause;
   }
}
