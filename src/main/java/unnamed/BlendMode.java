/*
 * Declares three shared BlendMode instances, OPAQUE, ALPHA and ADDITIVE, which carry no state; the
 * constructor wraps any RuntimeException through ErrorWrapper.
 */
package unnamed;

public class BlendMode {
   static final BlendMode OPAQUE = new BlendMode();
   static final BlendMode ALPHA = new BlendMode();
   static final BlendMode ADDITIVE = new BlendMode();

   BlendMode() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("in.<init>(").append(')').toString());
      }
   }
}
