package unnamed;

public class LobbyState {

   /**
    * Starts the actor's animation for this cycle's movement on its walker. The animation update
    * stores four sequence ids in hitStamps, in MovementType id order (index mode + 1: none, slow,
    * walk, run), and leaves its start delay on the walker. The sequence already on the walker
    * keeps playing; a different id starts from its first frame after that delay (getDelay); -1 (no
    * id for this mode, or no set) stops it.
    */
   static void applyMotion(PlayerEntity entity, int mode, int unused) {
      entity.walker.playSequence(entity.hitStamps == null ? -1 : entity.hitStamps[mode + 1], entity.walker.getDelay((byte) 0), (byte) 0);
   }
}
