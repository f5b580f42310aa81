package unnamed;

/**
 * The fixed pieces of text that the client joins into its strings: the separator between the
 * groups of digits of a number and between the values of a packet error report, and the arrow
 * between the item or spell being used and its target in a menu entry. Also the option slot
 * setter of two component script ops (applySlot).
 */
public class TextureUtil {

    /** Put between every three digits of a formatted number (NumberFormatter) and between the values of a packet report (OpList). */
    static String separator = ",";

    /**
     * Put between the item or spell being used and the name of its target in a menu entry, and after
     * the item in the status line while the target is still to be chosen (ClientHelpers, Flags2).
     */
    static String useSeparator = "->";

    /**
     * Pops one int off the script's int stack and sets it as the value of the component's option
     * slot (Actor.setSlot): slots 0 to 9 by the script's slot number (VersionFlags.applyActorSlot),
     * slot 10 from the op of its own (GameUtil.dispatchPacket).
     */
    static void applySlot(Actor actor, int slot, ScriptState3 state, int dummy) {
        int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
        actor.setSlot(slot, value, dummy);
    }
}
