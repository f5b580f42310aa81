package unnamed;

/**
 * Reads the trigger list that a script pushes after a component listener. A listener signature
 * that ends in 'Y' carries one: the script pushed the trigger values and then their count, above
 * the listener's own arguments, so they come off the int stack first.
 */
public class ColorLookup {

    /** parseFlagIndexes under the name that AccountType's listener ops call. */
    static int[] findSuffix(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }

    /** parseFlagIndexes under the name that the first commit calls it by. */
    static int[] findTrailingMarker(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }

    /**
     * Pops the trigger list when signature ends in 'Y' and returns it in the order pushed; null
     * (nothing popped) otherwise. Callers drop the 'Y' before they read the listener itself.
     */
    static int[] parseFlagIndexes(String signature, ScriptState3 frame, byte unused) {
        if (signature.length() == 0 || signature.charAt(signature.length() - 1) != 'Y') {
            return null;
        }
        int count = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
        int[] indexes = new int[count];
        for (int index = count - 1; index >= 0; index--) {
            indexes[index] = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
        }
        return indexes;
    }

    /** parseFlagIndexes under the name that SceneHitTester's first-commit lines call it by. */
    static int[] lookupSpans(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }

    /** parseFlagIndexes under the name that ScriptOpcodes4's first-commit lines call it by. */
    static int[] lookup(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }

    /** parseFlagIndexes under the name that ValueType's and WorldSync's first-commit lines call it by. */
    static int[] findTrailingChar(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }

    /** parseFlagIndexes under the name that ScriptOps9's first-commit lines call it by. */
    static int[] findMarker(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }

    /** parseFlagIndexes under the name that Holder's first-commit lines call. */
    static int[] matchSuffix(String signature, ScriptState3 frame, byte unused) {
        return parseFlagIndexes(signature, frame, unused);
    }
}
