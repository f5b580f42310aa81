package unnamed;

/**
 * The full-screen device (LinkedBase.device) that the window-mode code lists the screen's display
 * modes on (ViewMode.getDisplayModes) and puts the full-screen frame on and takes it off
 * (DefinitionCache.applyLayout): java.awt's default screen, which DataSource's full-screen methods
 * hand on to. It serves no data, and nothing asks it for any: its loader methods fail.
 */
final class FullScreenDevice implements DataSource {

   public byte[] loadEntry(int id) {
      throw new UnsupportedOperationException();
   }

   public byte[] loadRaw(int id) {
      throw new UnsupportedOperationException();
   }

   public byte[] loadCompressed(int id) {
      throw new UnsupportedOperationException();
   }

   public byte[] loadRange(int start, int count) {
      throw new UnsupportedOperationException();
   }
}
