package unnamed;

/**
 * The fixed pieces of text that the client joins into its strings: the separator between the
 * groups of digits of a number and between the values of a packet error report, and the arrow
 * between the item or spell being used and its target in a menu entry.
 */
public class TextureUtil {

    /** Put between every three digits of a formatted number (NumberFormatter) and between the values of a packet report (OpList). */
    static String separator = ",";

    /**
     * Put between the item or spell being used and the name of its target in a menu entry, and after
     * the item in the status line while the target is still to be chosen (ClientHelpers, Flags2).
     */
    static String useSeparator = "->";
}
