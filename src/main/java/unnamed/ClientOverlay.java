package unnamed;

/**
 * The last step of the 3D frame (SoundController): once the projection has been centred on the
 * viewport's screen position and set on the drawer, it is kept for the overlays drawn over the
 * frame, as the frame's first projection is kept for the menu and the picking
 * (ModelLoader3.setMenuState, PlayerRegistry.openMenuAt).
 */
public class ClientOverlay {

   /**
    * Keeps a copy of projection in PlayerRegistry.lastLayout (the same step as
    * PlayerRegistry.addSecondaryMenu), made on the first frame as openMenuAt makes its matrix.
    */
   static void drawOverlayFrame(Vector2 projection, int dummy) {
      if (null == PlayerRegistry.lastLayout) {
         PlayerRegistry.lastLayout = new Vector2(projection);
      } else {
         PlayerRegistry.lastLayout.set(projection);
      }
   }
}
