/*
 * Holds static script ops run against a ScriptState3 and two helpers. Each op takes its operands
 * from intStack or objStack, then pushes results, moves ip or updates an Actor. linkNode splices a
 * CacheNode into a doubly linked list right after a target. rotateTileCoord gives one coordinate
 * of a sized object after a quarter-turn rotation, mirroring against 7. Failures in the ops are
 * wrapped by ErrorWrapper with a short label, except in dispatch, which has no catch.
 */
package unnamed;

public class ScriptOps {
    public static final int ROTATION_FOUR = 4;
    public static final int ROTATION_ONE = 1;
    public static final int ROTATION_TWO = 2;
    public static final int ROTATION_THREE = 3;

    /**
     * Construction always throws Error, which the RuntimeException catch does not intercept.
     */
    ScriptOps() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.<init>(" + ')');
        }
    }

    /**
     * Pops a key and looks it up in the handler table chosen by the tmpInts entry at the current
     * ip. A matching EntityUpdate adds its value to ip, which makes a jump. With no match, ip is
     * unchanged and execution falls through.
     */
    static final void pushBranchTarget(ScriptState3 state, int dummy) {
        try {
            EntityUpdate command = (EntityUpdate) state.locator.handlers[state.tmpInts[1904061767 * state.ip]].lookup(state.intStack[(state.intSp -= -1276300559) * 1459453457]);
            if (null != command) {
                state.ip += command.value * -1599996571;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ai(" + ')');
        }
    }

    /**
     * Pops one int into boundsMaxY, stored scaled, and refreshes the actor so the new bound takes
     * effect.
     */
    static final void setComponentFromStack(Actor actor, Flags flags, ScriptState3 state, int dummy) {
        try {
            actor.boundsMaxY = state.intStack[(state.intSp -= -1276300559) * 1459453457] * 808398759;
            Dispatcher2.refresh(actor, (byte) -127);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ex(" + ')');
        }
    }

    /**
     * The hook op at IdConstant position 161, which both its forms run (CapacityProvider's on the
     * current component, SteeringHandler's by id): pops the listener as its neighbours in the
     * hook block do (the signature string, a trailing marker dropped, then the script id and its
     * arguments) into hook161 and marks the handlers changed.
     */
    static final void dispatch(Actor actor, Flags flags, ScriptState3 state, int dummy) {
        String signature = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
        // Only the non-null test of parseFlagIndexes' result is used here. The flag indexes it
        // finds are not kept by this op.
        if (ColorLookup.parseFlagIndexes(signature, state, (byte) 0) != null) {
            signature = signature.substring(0, signature.length() - 1);
        }
        // Nothing here is wrapped, so a bad signature's exception propagates as thrown.
        actor.hook161 = Renderer2.parseHandler(signature, state, (byte) 0);
        actor.handlersDirty = true;
    }

    /**
     * Reads the three ints at and above the lowered stack pointer. The first is shifted into the
     * high 16 bits and ORed with the second to form one id, and the third is passed on as is.
     * Example: 5 and 12 give 5 << 16 | 12 = 327692.
     */
    static final void sendTextPacket(ScriptState3 state, int dummy) {
        try {
            state.intSp -= 466065619;
            InterfaceHandler.openWidgetAction(1, state.intStack[1459453457 * state.intSp] << 16 | state.intStack[1 + 1459453457 * state.intSp], state.intStack[1459453457 * state.intSp + 2], "", (byte) 105);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.aqn(" + ')');
        }
    }

    /**
     * Inserts node right after target. A node already linked, with next set, is unlinked first.
     * next and prev must be assigned before the last two lines, which dereference them to point
     * the neighbours back at node. target.next must be non-null, or the third assignment throws.
     */
    public static void linkNode(CacheNode node, CacheNode target, int dummy) {
        try {
            if (null != node.next) {
                node.unlink((byte) -38);
            }

            node.next = target.next;
            node.prev = target;
            node.next.prev = node;
            node.prev.next = node;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.g(" + ')');
        }
    }

    /**
     * Pushes the derived zoom of whichever cursor usePrimary selects.
     */
    static final void pushComponentId(ScriptState3 state, int dummy) {
        try {
            Actor actor = (state.usePrimary ? state.primary : state.secondary).node;
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = -2002290915 * actor.zoom;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ps(" + ')');
        }
    }

    /**
     * Turn 0 returns x, 1 returns y, 2 mirrors x and 3 mirrors y against 7, less the size minus
     * one. Odd orientations swap the sizes first. Example: x 2, sizeX 3, rotation 2, orientation 0
     * gives 7 - 2 - 2 = 3. Only the low two bits of rotation count, so 6 acts as 2.
     */
    public static int rotateTileCoord(int x, int y, int rotation, int sizeX, int sizeY, int orientation, byte dummy) {
        try {
            // odd orientations swap the two sizes
            if (1 == (orientation & 1)) {
                int swap = sizeX;
                sizeX = sizeY;
                sizeY = swap;
            }

            int turn = rotation & 3;
            if (turn == 0) {
                return x;
            } else if (turn == 1) {
                return y;
            } else if (2 == turn) {
                return 7 - x - (sizeX - 1);
            } else {
                return 7 - y - (sizeY - 1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.v(" + ')');
        }
    }

    static final void pushClientValue(ScriptState3 state, byte dummy) {
        try {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.launchToken * -585124271;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.wi(" + ')');
        }
    }

    /**
     * Pops one int for PacketReader.pushEvent on the state's timer. Then it pushes
     * client.matrix[0], [1] and [2], each cast to int, so [2] ends on top.
     */
    static final void pushClientMatrix(ScriptState3 state, int dummy) {
        try {
            PacketReader.pushEvent((TileGridBase) state.timer, state.intStack[(state.intSp -= -1276300559) * 1459453457], true, -925184632);
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) client.matrix[0];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) client.matrix[1];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = (int) client.matrix[2];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ava(" + ')');
        }
    }

    /**
     * The popped value's high bits, packed >> 16, select the frame buffer, and the whole value
     * goes to BitUtil.lookupEntry. Example: 0x00030005 uses frameBuffers[3]. A negative value
     * shifts to a negative index and throws, which is wrapped.
     */
    static final void invokeIdOperation(ScriptState3 state, int dummy) {
        try {
            int packed = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            TileGrid.opSetTarget(BitUtil.lookupEntry(packed, -2031787694), LookupTables.frameBuffers[packed >> 16], state, (byte) 44);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gd.ij(" + ')');
        }
    }
}
