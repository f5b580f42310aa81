/*
 * Implements NameHasher2 by passing the string from each of its four hash methods to
 * CacheAccessor.hashString with a different fixed byte, so every hash value comes from that one
 * function. The static methods serve script operations and client upkeep. setHidden, setMarked and
 * setDecodeBytes pop one int from a ScriptState3's int stack into an Actor field, and openWidget
 * pops three ints for an interface action. Others count characters, parse decimals, report errors
 * and clear the location caches.
 */
package unnamed;

final class NameHasher implements NameHasher2 {
    @Override
    public long hashStringWithSeed(String string, int i) {
        try {
            return CacheAccessor.hashString(string, (byte) -11);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.t(" + ')'));
        }
    }

    @Override
    public long hashString(String string) {
        return CacheAccessor.hashString(string, (byte) -92);
    }

    @Override
    public long hashLower(String string) {
        return CacheAccessor.hashString(string, (byte) -104);
    }

    @Override
    public long hashCaseless(String string) {
        return CacheAccessor.hashString(string, (byte) -34);
    }

    public static void reportError(IntConstant gl_info, String string, int i, Throwable throwable, byte b) {
        try {
            // The report is built from four of the arguments and appended to the history through
            // MapLoader.
            MapLoader.addToHistory(new ErrorReport(gl_info, string, i, throwable), 1002706218);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.v(" + ')'));
        }
    }

    static final void setHidden(Actor actor, Flags flags, ScriptState3 script, byte b) {
        try {
            // The pop moves intSp first and reads the slot at the new pointer; only the value 1
            // sets hidden, so 0, 2 or -1 all clear it.
            actor.hidden = script.intStack[((script.intSp -= -1276300559) * 1459453457)] == 1;
            Dispatcher2.markDirty(actor, (byte) -41);
            // The follow-up runs only when the actor's child index reads as -1 and its Flags is
            // not dynamic; every other actor is only marked dirty.
            if (-1 == actor.childIndex * -908986573 && !flags.dynamic) {
                IndexCache.triggerAction(-1301034373 * actor.id, (byte) -51);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.gn(" + ')'));
        }
    }

    /**
     * Script ops 815/200 (component flag kind 21): setHidden's step for Actor.marked, released through
     * PlayerMode.openInterface (zj.az), as SmoothTimer's kind-21 branch reads it back.
     */
    static void setMarked(Actor actor, Flags flags, ScriptState3 script, int guard) {
        actor.marked = script.intStack[((script.intSp -= -1276300559) * 1459453457)] == 1;
        Dispatcher2.markDirty(actor, (byte) -41);
        if (-1 == actor.childIndex * -908986573 && !flags.dynamic) {
            PlayerMode.openInterface(-1301034373 * actor.id, guard);
        }
    }

    /** setHidden (fk.gn) under the name that RegionUpdater's first-commit lines call it by. */
    static void popWidgetState(Actor actor, Flags flags, ScriptState3 script, byte b) {
        setHidden(actor, flags, script, b);
    }

    static final void openWidget(ScriptState3 state, int i) {
        try {
            // Moves the pointer down over three values at once, then reads them upward. With 12, 5
            // and 3 at the new pointer and the two slots above it, the first argument is 12 << 16
            // | 5 = 786437 and the second is 3.
            state.intSp -= 466065619;
            InterfaceHandler.openWidgetAction(6, state.intStack[(1459453457 * state.intSp)]
                    << 16 | state.intStack[(1 + (state.intSp * 1459453457))],
                    state.intStack[(2 + state.intSp * 1459453457)], "", (byte) 53);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.arc(" + ')'));
        }
    }

    static int countChar(CharSequence charsequence, char c, short s) {
        try {
            int count = 0;
            int length = charsequence.length();
            // Counts matches in a linear scan: "a,b,,c" with ',' gives 3, and an empty sequence
            // gives 0.
            for (int index = 0; index < length; index++) {
                if (charsequence.charAt(index) == c) {
                    count++;
                }
            }
            return count;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.t(" + ')'));
        }
    }

    static final void setDecodeBytes(Actor actor, Flags flags, ScriptState3 script, byte b) {
        try {
            // Unlike setHidden, this stores the popped value through its multiplier without
            // marking the actor dirty.
            actor.decodeBytes = script.intStack[(script.intSp -= -1276300559) * 1459453457] * -368659821;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.ky(" + ')'));
        }
    }

    public static int parseDecimal(CharSequence charsequence, int i) {
        return parseInt(charsequence, i);
    }

    public static int parseInt(CharSequence charsequence, int i) {
        try {
            // Radix 10 with parseRadix's boolean flag set; parseDecimal reaches the same call.
            return AngleMath.parseRadix(charsequence, 10, true, 1030896412);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.v(" + ')'));
        }
    }

    public static void clearCaches(int i) {
        try {
            // Empties the group map, object cache and slot table in that order, then restarts the
            // tick counter at 0.
            LocationRegistry.groupMap.clear();
            LocationRegistry.objectCache.reset(641985001);
            LocationRegistry.slotTable.clear((byte) -27);
            LocationRegistry.tickCounter = 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, ("fk.l(" + ')'));
        }
    }
}
