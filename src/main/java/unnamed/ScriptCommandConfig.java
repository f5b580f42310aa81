package unnamed;

/**
 * Decoded settings of a loading-screen element that fills the screen with one colour
 * (ScriptCommandHandler): ComponentReader's BLEND_MODE kind, whose decoder (BlendMode2.readVersion)
 * reads one four-byte int, the form of every colour the decoded kinds hold. colour is stored
 * scaled: readers multiply it by -476357333.
 */
public class ScriptCommandConfig implements LayoutProvider {
   final int colour;

   ScriptCommandConfig(int colour) {
      this.colour = colour * 1247967619;
   }

   @Override
   public SceneRenderer primary() {
      return SceneRenderer.BLEND_MODE;
   }

   @Override
   public SceneRenderer secondary() {
      return SceneRenderer.BLEND_MODE;
   }

   @Override
   public SceneRenderer forIndex(int dummy) {
      return SceneRenderer.BLEND_MODE;
   }
}
