/*
 * Static script handlers that each take arguments from a ScriptState3 frame's intStack or
 * objStack. They either apply the arguments to an Actor or look up a value and write it back onto
 * intStack. Every handler rethrows a RuntimeException through ErrorWrapper.wrapException with a
 * short label. Four static instances are created when the class loads.
 */
package unnamed;

public class ScriptOpcodes4 {

    public static final ScriptOpcodes4 instanceA;
    static final ScriptOpcodes4 instanceD = new ScriptOpcodes4();
    public static final ScriptOpcodes4 instanceB;
    static final ScriptOpcodes4 instanceC;

    static {
        instanceA = new ScriptOpcodes4();
        instanceB = new ScriptOpcodes4();
        instanceC = new ScriptOpcodes4();
    }

    ScriptOpcodes4() {
        try {
            /* empty */
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "of.<init>(" + ')');
        }
    }

    /**
     * Takes an id from intStack. A changed id replaces the actor's WidgetAnimation, which is
     * created on demand, or clears it for -1; the id is then stored and the actor invalidated
     * through Dispatcher2. An unchanged id skips all of that.
     */
    static final void executeSetState(Actor actor, Flags flags, ScriptState3 frame, int arg) {
        try {
            int idx = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            if ((actor.animationId * 895296037) != idx) {
                if (idx != -1) {
                    if (actor.animation == null) {
                        actor.animation = new WidgetAnimation();
                    }
                    actor.animation.setAnimation(idx, 1073222458);
                } else {
                    actor.animation = null;
                }
                actor.animationId = 532162989 * idx;
                Dispatcher2.invalidate(actor, (byte) -39);
            }
            // Runs whether or not the id changed, for the childIndex that compares equal to -1 and
            // a non-dynamic flags.
            if (-1 == -908986573 * actor.childIndex && !flags.dynamic) {
                MouseInput.applyEffect(-1301034373 * actor.id, -174319639);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "of.de(" + ')');
        }
    }

    /**
     * Reads two consecutive intStack entries as scroll width and then height, and invalidates the
     * actor. When its type compares to 0, it also commits the actor through PixelProducer.
     */
    static final void executeSetBounds(Actor actor, Flags flags, ScriptState3 frame, int arg) {
        try {
            frame.intSp -= 1742366178;
            actor.scrollWidth = 1579009463 * frame.intStack[frame.intSp * 1459453457];
            actor.scrollHeight = 991425543 * frame.intStack[1 + frame.intSp * 1459453457];
            Dispatcher2.invalidate(actor, (byte) -98);
            if (actor.type * -747285587 == 0) {
                PixelProducer.commitNode(flags, actor, false, -2058150809);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "of.fb(" + ')');
        }
    }

    /**
     * Takes a string from objStack. When ColorLookup.lookup returns a match, the last character is
     * dropped before the text is parsed into hook149, and textChanged is then set.
     */
    static final void executeSetText(Actor actor, Flags flags, ScriptState3 frame, int arg) {
        try {
            String text = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            if (ColorLookup.lookup(text, frame, (byte) 56) != null) {
                text = text.substring(0, text.length() - 1);
            }
            actor.hook149 = Renderer2.parseHandler(text, frame, (byte) -106);
            actor.textChanged = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "of.nc(" + ')');
        }
    }

    /**
     * Reads an index and writes 1 or 0 for ignoreList[index].enabled back onto intStack. An
     * out-of-range index throws, and the error is wrapped.
     */
    static final void executeGetFlag(ScriptState3 frame, int arg) {
        try {
            int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.ignoreList[index].enabled ? 1 : 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "of.yw(" + ')');
        }
    }

    /**
     * Writes the current value of sessionState.keybindPrimary onto intStack.
     */
    static final void executeGetLoginState(ScriptState3 frame, int arg) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.keybindPrimary.getValue((byte) 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "of.aol(" + ')');
        }
    }
}
