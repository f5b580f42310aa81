package unnamed;

public class Renderer2 {

    /**
     * Pops a component listener off the frame's stacks, as the script pushed it: the script id,
     * then one value per character of signature. The result has the layout of a RUN_SCRIPT event
     * (see CacheHolder): [0] is the script id as an Integer, and [i + 1] is a String where
     * signature.charAt(i) is 's' and an Integer otherwise. An empty signature gives just the id.
     */
    static Object[] parseHandler(String signature, ScriptState3 frame, byte unused) {
        Object[] args = new Object[signature.length() + 1];
        for (int index = signature.length() - 1; index >= 0; index--) {
            if (signature.charAt(index) == 's') {
                args[index + 1] = frame.objStack[(frame.objSp -= 815084649) * -15492135];
            } else {
                args[index + 1] = Integer.valueOf(frame.intStack[(frame.intSp -= -1276300559) * 1459453457]);
            }
        }
        args[0] = Integer.valueOf(frame.intStack[(frame.intSp -= -1276300559) * 1459453457]);
        return args;
    }
}
