/*
 * Unchecked exception built with an empty message, plus a static SessionInfo reference.
 */
package unnamed;

public class ActiveSession extends RuntimeException {
   public static SessionInfo defaultText;

   public ActiveSession() {
      super("");
   }
}
