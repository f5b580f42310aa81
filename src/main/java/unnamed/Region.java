package unnamed;

/**
 * Horizontal placement of a box inside its container, the counterpart of Alignment: PRIMARY
 * keeps it at the start, SECONDARY centres it and TERTIARY puts it at the end. A container
 * narrower than the drawing surface (ScaleFloatSource.pendingCount, its width) is widened to it first.
 */
public class Region {

    static final Region PRIMARY = new Region();
    static final Region SECONDARY = new Region();
    static final Region TERTIARY = new Region();

    Region() {
    }

    /** The offset of a box of the given size inside the container. */
    public int resolve(int size, int containerSize, int guard) {
        int space = -529003061 * ScaleFloatSource.pendingCount > containerSize ? -529003061 * ScaleFloatSource.pendingCount : containerSize;
        if (PRIMARY == this) {
            return 0;
        } else if (TERTIARY == this) {
            return space - size;
        } else if (SECONDARY == this) {
            return (space - size) / 2;
        } else {
            return 0;
        }
    }

    public int align(int size, int containerSize, int guard) {
        return resolve(size, containerSize, guard);
    }

    public int resolveOffset(int size, int containerSize, int guard) {
        return resolve(size, containerSize, guard);
    }

    /**
     * The hook op at IdConstant position 141, which both its forms run (SplashRenderer.openLink on
     * the current component, EntryCache.openInterface by id): pops the listener as its neighbours
     * in the hook block do (the signature string, a trailing marker dropped, then the script id and
     * its arguments) into hook141 and marks the handlers changed.
     */
    static final void openComponent(Actor actor, Flags flags, ScriptState3 state, byte dummy) {
        String signature = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
        if (ColorLookup.parseFlagIndexes(signature, state, (byte) 0) != null) {
            signature = signature.substring(0, signature.length() - 1);
        }
        actor.hook141 = Renderer2.parseHandler(signature, state, (byte) 0);
        actor.handlersDirty = true;
    }
}
