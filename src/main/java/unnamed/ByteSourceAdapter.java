/*
 * Exposes an ActionOp's resource through the DataSource load methods, each passing its index to
 * resource.read and returning the bytes read gives back. It also adds static script-stack handlers
 * and a getter for the current menu state.
 */
package unnamed;

/**
 * Serves data requests from the owner's store.
 */
class ByteSourceAdapter implements DataSource {

    /**
     * Every load method reads owner.resource at the given index. They differ only in the second
     * argument passed to read.
     */
    ByteSourceAdapter(ActionOp owner) {
        this.owner = owner;
    }

    @Override
    public byte[] loadRaw(int index) {
        return this.owner.resource.read(index, 1063592652);
    }

    @Override
    public byte[] loadRange(int index, int unused) {
        try {
            // The second parameter is ignored and only the index reaches read. Of the load
            // methods, only this one wraps failures through ErrorWrapper.
            return this.owner.resource.read(index, 1736113341);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ny.t(" + ')');
        }
    }

    @Override
    public byte[] loadCompressed(int index) {
        return this.owner.resource.read(index, 2018012763);
    }

    @Override
    public byte[] loadEntry(int index) {
        return this.owner.resource.read(index, -1140369383);
    }

    static final void storeStringLocal(ScriptState3 state, int unused) {
        try {
            // Pops the object stack and stores the value in argStack, at the slot given by the
            // tmpInts entry that ip selects.
            state.argStack[state.tmpInts[1904061767 * state.ip]]
                    = state.objStack[(state.objSp -= 815084649) * -15492135];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ny.aq(" + ')');
        }
    }

    static final void pushIsLoggedIn(ScriptState3 state, int unused) {
        try {
            // Pushes 1 when clanSettings.isSupported is true and 0 otherwise, so scripts get an
            // int flag.
            state.intStack[(state.intSp -= 1276300559)
                    * 1459453457
                    - 1] = InterfaceHandler.sessionState.clanSettings.isSupported((byte) 1)
                    ? 1
                    : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ny.att(" + ')');
        }
    }

    static final void jumpIfZero(ScriptState3 state, byte unused) {
        try {
            // Pops an int. Only when it is 0 does ip advance by the offset read from tmpInts at
            // the current ip; otherwise execution falls through.
            if (state.intStack[(state.intSp -= -1276300559) * 1459453457] == 0) {
                state.ip += state.tmpInts[state.ip * 1904061767] * 636611703;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ny.bh(" + ')');
        }
    }

    public static TypeKind currentState(int unused) {
        try {
            // A null menuState maps to TypeKind.MINUS_TWO, so this getter does not return null.
            return null == ArchiveIds.menuState ? TypeKind.MINUS_TWO : ArchiveIds.menuState;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ny.x(" + ')');
        }
    }

    final ActionOp owner;
    public static String sharedLabel;
    static int pendingCount;
}
