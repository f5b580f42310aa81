package unnamed;

/**
 * The audio thread's stop, as ClientSync's stopAudio and postItemEntityEvent call it.
 */
public class Language {

   /**
    * Stops the sound driver's threads and audio line (SceneContext.releaseHolder, the release that
    * the client's shutdown runs); nothing happens before the sound context is built.
    */
   static void stopAudioThread(int dummy) {
      if (SoundSystem.player != null) {
         SoundSystem.player.releaseHolder((byte) 0);
      }
   }
}
