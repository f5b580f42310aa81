package unnamed;

/**
 * The cursor of the target mode: set from the component that starts it, and given to the menu
 * entries that apply the selected item or spell to a target. Readers multiply it by -1332897083.
 */
public class Mouse {
   static int targetCursor;
}
