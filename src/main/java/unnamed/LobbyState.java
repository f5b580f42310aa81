package unnamed;

public class LobbyState {

   /**
    * Starts the actor's animation for this cycle's movement on its walker. The animation update
    * stores four sequence ids in hitStamps, in MovementType id order (index mode + 1: none, slow,
    * walk, run), and leaves its start delay on the walker. The sequence already on the walker
    * keeps playing; a different id starts from its first frame after that delay (getDelay); -1 (no
    * id for this mode, or no set) stops it, and a sequence so stopped drops the set, as every other
    * stop of the walker drops hitStamps (the finish and kind 3 in SceneSyncState.updateActors, runTo,
    * the NPC steps); a set that plays nothing yet waits for a mode that has an id.
    */
   static void applyMotion(PlayerEntity entity, int mode, int unused) {
      int id = entity.hitStamps == null ? -1 : entity.hitStamps[mode + 1];
      if (id == -1 && entity.walker.isActive(0)) {
         entity.hitStamps = null;
      }
      entity.walker.playSequence(id, entity.walker.getDelay((byte) 0), (byte) 0);
   }
}
