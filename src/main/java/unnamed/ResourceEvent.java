package unnamed;

/**
 * Carries no state. INSTANCE and PLACEHOLDER are distinct objects, told apart only by identity.
 */
public class ResourceEvent {
   public static final ResourceEvent INSTANCE = new ResourceEvent();
   static final ResourceEvent PLACEHOLDER = new ResourceEvent();
   /** INSTANCE under the name that the glyph atlas is set to (TextRenderer): the default filter, as GlTexture2 calls it. */
   static final ResourceEvent DEFAULT = INSTANCE;

   ResourceEvent() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "jl.<init>(" + ')');
      }
   }
}
