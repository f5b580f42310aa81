package unnamed;

/**
 * The cursor of the target mode: set from the component that starts it, and given to the menu
 * entries that apply the selected item or spell to a target. Readers multiply it by -1332897083.
 */
public class Mouse {
   static int targetCursor;

   /**
    * Whether the client is busy in state: one of the loading states (8, 11, 18), in which the tick
    * runs only the loading stages' step and returns (client.tick). Session.isNotBusy asks it before
    * the console opens.
    */
   static boolean isBusy(int state, byte dummy) {
      return 18 == state || 11 == state || 8 == state;
   }
}
