package unnamed;

public class Renderer2 {

    /** parseHandler under the names that AccountType's and ClientBase's listener ops call. */
    static Object[] resolveHandler(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

    static Object[] resolveText(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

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

    /** parseHandler under the name that WorldSync's first-commit lines call it by. */
    static Object[] resolveString(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

    /** parseHandler under the name that TimeUtil's first-commit lines call it by. */
    static Object[] resolveArgs(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

    /** parseHandler under the name that ValueType's first-commit lines call it by. */
    static Object[] formatString(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

    /** parseHandler under the name that SlotAccessor's first-commit lines call it by. */
    static Object[] formatLabel(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

    /** parseHandler under the name that Holder's first-commit lines call. */
    static Object[] buildHandlerArgs(String signature, ScriptState3 frame, byte unused) {
        return parseHandler(signature, frame, unused);
    }

    /**
     * Runs the type's script for first (else for second, else the type's default; see
     * ModelLoader.loadModelForRegion) on the given frame, with its local arrays sized from the
     * script's declared counts. Nothing runs if the type holds no such script; the frame, which
     * every caller took from the pool, then goes back to it as runScriptLoop gives it back.
     */
    static void render(ValueType2 type, int first, int second, ScriptState3 frame, int dummy) {
        ScriptDecoder script = ModelLoader.loadModelForRegion(type, first, second);
        if (script == null) {
            RootContainer.release((byte) 0);
            return;
        }
        frame.scratch = new int[-898609943 * script.localCount];
        frame.argStack = new String[-288902709 * script.argCount];
        frame.longStack = new long[2103578893 * script.maxStack];
        WorldSync.runScriptLoop(script, 200000, frame, 0);
    }

    /**
     * Clears the shared archive loader's state before a load restarts from PENDING, as the
     * loaders in ArchiveLoader do through their own reset; the cutscene's end
     * (LogoutState.logout) runs it too, after its last reads of stateKey and savedOffset, so the
     * zoom that ClientStateHelper.syncViewport saved at the start is put back.
     */
    static void resetState(int dummy) {
        ArchiveLoader.resetState();
    }
}
