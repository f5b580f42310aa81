package unnamed;

/**
 * Decoded settings of a loading-screen element that fills the screen with one colour
 * (ScriptCommandHandler). colour is stored scaled: readers multiply it by -476357333.
 */
public class ScriptCommandConfig implements ElementConfig {
   int colour;

   @Override
   public ElementType getType(int dummy) {
      return ElementType.SCRIPT_COMMAND;
   }
}
