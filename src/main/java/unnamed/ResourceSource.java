/*
 * Reports load progress for one named resource through ReflectionLoader.sharedContext, and also
 * holds a static script operation. getWidth, getHeight and getTag each ask the shared context for
 * the progress of resourceName. A CodedException is reported through NameHasher and sets failed,
 * which makes that call and every later one return 100 without asking again. The type getters
 * always answer ValueKind.SECONDARY, and the remaining small instance methods only set or read
 * failed. resetState does not use any instance and updates session settings from a script frame.
 */
package unnamed;

public class ResourceSource implements Container2 {
    final String resourceName;
    /**
     * Only ever set to true here and never cleared, so one failure is permanent for this object.
     */
    boolean      failed;

    @Override
    public ValueKind getFirst() { return ValueKind.SECONDARY; }

    @Override
    public int getWidth() {
        if (failed)
            return 100;
        try {
            // The int argument differs between the getters, but all three ask for the same
            // resource's progress.
            return ReflectionLoader.sharedContext.getProgress(resourceName, -2040703435);
        } catch (CodedException e) {
            // The exception's code is multiplied by a fixed constant before being reported, and
            // its cause is passed along unchanged.
            NameHasher.reportError(IntConstant.ZERO, e.message, e.code * 1184258889, e.getCause(),
                    (byte) 26);
            failed = true;
            // Failure is reported as 100, the same value the early return gives on every later
            // call.
            return 100;
        }
    }

    @Override
    public int getHeight() {
        if (failed)
            return 100;
        try {
            return ReflectionLoader.sharedContext.getProgress(resourceName, -1446220611);
        } catch (CodedException e) {
            NameHasher.reportError(IntConstant.ZERO, e.message, e.code * 1184258889, e.getCause(),
                    (byte) 23);
            failed = true;
            return 100;
        }
    }

    @Override
    public int getTag(byte b) {
        try {
            if (failed)
                return 100;
            try {
                return ReflectionLoader.sharedContext.getProgress(resourceName, 1676430721);
            } catch (CodedException e) {
                NameHasher.reportError(IntConstant.ZERO, e.message, e.code * 1184258889, e.getCause(),
                        (byte) 41);
                failed = true;
                return 100;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mf.t(").append(')').toString());
        }
    }

    @Override
    public ValueKind getType() { return ValueKind.SECONDARY; }

    @Override
    public ValueKind getTypeAt(int index) {
        try {
            // The index is ignored; every position has the same kind.
            return ValueKind.SECONDARY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mf.b(").append(')').toString());
        }
    }

    void markFailed() { failed = true; }

    void markFailedAlt() { failed = true; }

    boolean isFailed() { return failed; }

    void markFailedAt(int index) {
        try {
            failed = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mf.i(").append(')').toString());
        }
    }

    void markFailedLater() { failed = true; }

    boolean hasFailed() { return failed; }

    void markFailedNow() { failed = true; }

    /**
     * The marker argument is not used.
     */
    boolean isFailedShort(short marker) {
        try {
            return failed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mf.a(").append(')').toString());
        }
    }

    /**
     * Pops one int from the script stack; only the value 1 turns the setting on, and any other
     * value turns it off. After that, the settings are stored, dependent state is reset and caches
     * are flushed before the change flag is cleared.
     */
    static final void resetState(ScriptState3 scriptFrame, int i) {
        try {
            InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.binarySetting,
                    scriptFrame.intStack[((scriptFrame.intSp -= -1276300559)
                            * 1459453457)] == 1 ? 1 : 0,
                    -2107924438);
            // Store, reset and flush run in this order after the update, and the change flag is
            // cleared only if all three return without throwing.
            ClientState2.storeSessionData((byte) -95);
            MixRunnable.reset(-611906442);
            MapLoader.flushCache(-824424696);
            client.clientInfoSent = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mf.anh(").append(')').toString());
        }
    }

    ResourceSource(String resourceName) {
        try {
            // The name cannot change afterwards, and failed starts false for a new source.
            this.resourceName = resourceName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("mf.<init>(").append(')').toString());
        }
    }
}
