/*
 * Holds a layout record decoded from a ByteStream and hosts several unrelated static client
 * routines. decodeLayout reads two table-indexed enum values and seven numbers in a fixed order
 * and passes them to the constructor. The constructor stores each number multiplied by a constant,
 * and all three renderer accessors return null. The static methods handle script opcodes on a
 * ScriptState3, including one that pushes a new call frame. They also send a selected entity to an
 * NPC or player routine by its runtime type, and compute a non-negative remainder.
 */
package unnamed;

public class LayoutDefinition implements LayoutProvider {

    public final Alignment layoutType;
    public final int width;
    public final int rowCount;
    public final Region style;
    public final int colCount;
    public final int height;
    public final int padY;
    public final int offsetX;
    public final int spacing;
    static Sprite[] pendingFrames;
    public static int bufferSize;

    static LayoutDefinition decodeLayout(ByteStream buffer) {
        // The first two bytes are unsigned indexes into the arrays from getVariantTypes and
        // defaultKinds, so an index past either array's end throws ArrayIndexOutOfBoundsException.
        // The reads must stay in this order, since each one advances the stream.
        Region style = ModelLoader.getVariantTypes((byte) -1)[buffer.readUnsignedByte((byte) -1)];
        Alignment layoutType = GridPosition.defaultKinds((byte) 122)[buffer.readUnsignedByte((byte) -1)];
        int rowCount = buffer.readShortSigned4(861955327);
        int colCount = buffer.readShortSigned4(861955327);
        int widthCell = buffer.readUnsignedShort(-1889040551);
        int padX = buffer.readUnsignedShort(-1889040551);
        int padY = buffer.readShortSigned4(861955327);
        int offsetX = buffer.readSmartNullable1(-1853209378);
        int spacing = buffer.readInt((byte) 123);
        return new LayoutDefinition(style, layoutType, rowCount, colCount, widthCell, padX, padY, offsetX, spacing);
    }

    /**
     * Each number is stored multiplied by its own constant, so the public fields do not hold the
     * decoded values directly. widthCell is stored in width and padX in height.
     */
    LayoutDefinition(Region style, Alignment layoutType, int rowCount, int colCount, int widthCell, int padX, int padY, int offsetX, int spacing) {
        try {
            this.style = style;
            this.layoutType = layoutType;
            this.rowCount = rowCount * 1869630243;
            this.colCount = colCount * 1915121853;
            this.width = widthCell * 336362761;
            this.height = padX * -1599082617;
            this.padY = 474045677 * padY;
            this.offsetX = offsetX * 1930885287;
            this.spacing = 856780563 * spacing;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.<init>(" + ')');
        }
    }

    /**
     * A layout supplies no renderer: secondary, primary and forIndex all return null.
     */
    @Override
    public SceneRenderer secondary() {
        return null;
    }

    @Override
    public SceneRenderer primary() {
        return null;
    }

    @Override
    public SceneRenderer forIndex(int dummy) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.b(" + ')');
        }
    }

    /**
     * NPCs without a definition are skipped, and entity types other than NpcEntity and ActorEntity
     * are ignored. The boolean passed on says whether planes differ from the local player's.
     */
    static void refreshSelection(PlayerEntity entity, int dummy) {
        try {
            if (entity instanceof NpcEntity) {
                NpcEntity npc = (NpcEntity) entity;
                if (npc.definition != null) {
                    // The local player is cast to ActorEntity in both branches, so a local player
                    // of another type fails the cast and is rethrown wrapped.
                    UpdateLoop.showChatLine(npc, ((ActorEntity) ClientState.localPlayer).plane != npc.plane, 1502743399);
                }
            } else if (entity instanceof ActorEntity) {
                ActorEntity actor = (ActorEntity) entity;
                PlayerInteraction.addPlayerOptions(actor, actor.plane != ((ActorEntity) ClientState.localPlayer).plane, (short) 11032);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.s(" + ')');
        }
    }

    static final void opPushAgentX(ScriptState3 state, short dummy) {
        try {
            // The object-stack entry must be a Material, or the cast fails. Its coordX, times a
            // constant, is written to the int-stack slot below the updated pointer.
            Material material = (Material) state.objStack[(state.objSp -= 815084649) * -15492135];
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1967429885 * material.coordX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.uk(" + ')');
        }
    }

    static final void opTestRegion(ScriptState3 state, int dummy) {
        try {
            // The pointer is moved first, and then the two operands are read from the slot it now
            // indexes and the slot after it. The attachChecked result, tested against the
            // watcher's sequenceModel, is written back as 1 or 0.
            state.intSp -= 1742366178;
            int first = state.intStack[state.intSp * 1459453457];
            int second = state.intStack[state.intSp * 1459453457 + 1];
            NodeCursor cursor;
            if (state.usePrimary) {
                cursor = state.primary;
            } else {
                cursor = state.secondary;
            }

            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = cursor.attachChecked(state.watcher.sequenceModel, first, second, -1632842612) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.aun(" + ')');
        }
    }

    static int wrapIndex(int value, int size, int dummy) {
        try {
            // Returns value mod size in 0..size-1 even for negative values. value >> 31 is -1 for
            // negatives, so the first term adds size - 1, and adding value >>> 31 (1 for
            // negatives) before the remainder compensates. For example, value -2 with size 8 gives
            // 7 + (-1 % 8) = 6, and value 10 with size 8 gives 0 + 2 = 2. A size of 0 throws
            // ArithmeticException.
            return (value >> 31 & size - 1) + (value + (value >>> 31)) % size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.i(" + ')');
        }
    }

    static final void opHandleClick(ScriptState3 state, byte dummy) {
        try {
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            HashUtil.executeCommand(cursor.node, cursor.table, state, (short) 18687);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.gc(" + ')');
        }
    }

    static final void opPushFrame(ScriptState3 state, int dummy) {
        try {
            // The script to call is chosen by the current instruction's int operand. A null result
            // aborts with a RuntimeException, which is rethrown wrapped.
            ScriptDecoder script = SystemInfo.loadModelFromCache(state.tmpInts[state.ip * 1904061767], 54662475);
            if (null == script) {
                throw new RuntimeException();
            } else {
                int[] intLocals = new int[script.localCount * -898609943];
                Object[] objectLocals = new Object[-288902709 * script.argCount];
                long[] longLocals = new long[2103578893 * script.maxStack];

                int index;
                // Arguments are copied from the top of each caller stack in their original order,
                // the deepest copied slot becoming local 0. With 2 int arguments and a pointer of
                // 10, slots 8 and 9 become locals 0 and 1.
                for (index = 0; index < -1165684953 * script.switchCount; ++index) {
                    intLocals[index] = state.intStack[1459453457 * state.intSp - script.switchCount * -1165684953 + index];
                }

                for (index = 0; index < 437627025 * script.paramCount; ++index) {
                    objectLocals[index] = state.objStack[index + (state.objSp * -15492135 - 437627025 * script.paramCount)];
                }

                for (index = 0; index < -135005335 * script.flags; ++index) {
                    longLocals[index] = state.timeStack[156421861 * state.longSp - -135005335 * script.flags + index];
                }

                // The pointers are moved only after all three copies, so the copy loops read from
                // the caller's tops. Moving them leaves the copied arguments out of the caller's
                // stacks.
                state.intSp -= -531373641 * script.switchCount;
                state.objSp -= 1703188345 * script.paramCount;
                state.longSp -= -637915595 * script.flags;
                // The new frame records the caller's script, instruction position and three local
                // arrays.
                ByteBuffer2 frame = new ByteBuffer2();
                frame.script = state.locator;
                frame.size = 546884721 * state.ip;
                frame.intValues = state.scratch;
                frame.objectValues = state.argStack;
                frame.longValues = state.longStack;
                // Once depth reaches the length of the frame array, the call aborts with an
                // exception instead of writing past the array.
                if (state.depth * 1956191927 >= state.components.length) {
                    throw new RuntimeException();
                } else {
                    // After the frame is stored, the callee's script, operand tables, reset
                    // instruction pointer and fresh locals replace the caller's values in the
                    // state.
                    state.components[(state.depth -= 878174457) * 1956191927 - 1] = frame;
                    state.locator = script;
                    state.definitions = state.locator.operandTypes;
                    state.tmpInts = state.locator.intOperands;
                    state.ip = -636611703;
                    state.scratch = intLocals;
                    state.argStack = objectLocals;
                    state.longStack = longLocals;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kh.as(" + ')');
        }
    }

}
