/*
 * Three shared instances act as distinct markers told apart by identity; building one does nothing
 * beyond an error-labelling handler.
 */
package unnamed;

public class Flag {

   public static final Flag DEFAULT = new Flag();
   static final Flag TRAILING = new Flag();
   static final Flag LEADING = new Flag();


   Flag() {
      try {
      } catch(RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, new StringBuilder().append("vo.<init>(").append(')').toString());
      }
   }
}
