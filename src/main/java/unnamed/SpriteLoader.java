/*
 * Provides a ValueSampler whose four sampling methods all return the session's tertiary keybind
 * value divided by 255. It also hosts static script handlers that mostly pop arguments from a
 * ScriptState3 frame's int stack, act on interface components, actors or tile grids, and push
 * results back. Handlers that work on an actor pick the frame's primary or secondary NodeCursor
 * according to usePrimary. The handlers rethrow a RuntimeException wrapped with a short tag.
 */
package unnamed;

class SpriteLoader implements ValueSampler {

    final SceneContext sceneContext;

    public static int loadCounter = 0;

    SpriteLoader(SceneContext sceneContext) {
        this.sceneContext = sceneContext;
    }

    /**
     * Maps a keybind value of 0..255 onto 0.0..1.0: 255 gives 1.0 and 128 about 0.502. Because
     * this is plain float division, values outside 0..255 fall outside that range rather than
     * failing.
     */
    @Override
    public float sampleAt(byte junk) {
        try {
            return InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) / 255.0F;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.t(" + ')');
        }
    }

    /**
     * Returns the same value as sampleAt, so min, max and current always coincide and the sampled
     * range has zero width.
     */
    @Override
    public float getMin() {
        return InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) / 255.0F;
    }

    @Override
    public float getMax() {
        return InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) / 255.0F;
    }

    @Override
    public float getCurrent() {
        return InterfaceHandler.sessionState.keybindTertiary.getValue((byte) 1) / 255.0F;
    }

    /**
     * Hands the chosen cursor's node and table to loadVelocityFromStack, along with the frame
     * itself.
     */
    static final void applyLayer(ScriptState3 frame, int junk) {
        try {
            NodeCursor record = frame.usePrimary ? frame.primary : frame.secondary;
            InputControl.loadVelocityFromStack(record.node, record.table, frame, (byte)-8);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.jd(" + ')');
        }
    }

    /**
     * Pushes the displayValue of the selected cursor's actor onto the int stack. A null node
     * throws and is rethrown wrapped.
     */
    static final void pushTargetDelay(ScriptState3 frame, int junk) {
        try {
            NodeCursor record = frame.usePrimary ? frame.primary : frame.secondary;
            Actor node = record.node;
            frame.intStack[(frame.intSp += -1276300559) * 1459453457 - 1] = node.displayValue * -37316445;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.qa(" + ')');
        }
    }

    /**
     * Pops two ints with one pointer move. first is the deeper value and second the one that was
     * on top, so the script pushes first before second. Both go to applyCameraRotation with a
     * third argument of 0.
     */
    static final void drawRegion(ScriptState3 frame, byte junk) {
        try {
            frame.intSp -= 1742366178;
            int first = frame.intStack[frame.intSp * 1459453457];
            int second = frame.intStack[1 + frame.intSp * 1459453457];
            WidgetRenderer2.applyCameraRotation(first, second, 0, 2139548258);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.aii(" + ')');
        }
    }

    /**
     * Ignores the frame and pops nothing; its only action is to store session data.
     */
    static final void flushBuffer(ScriptState3 frame, int junk) {
        try {
            ClientState2.storeSessionData((byte) 122);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.ajj(" + ')');
        }
    }

    /**
     * Pushes exactly one string per call. That string is empty when the indexed frame buffer or
     * its first child's label is null; otherwise it is a prefix of the label. A frame buffer with
     * an empty children array throws and is rethrown wrapped.
     */
    static final void getNamePrefix(ScriptState3 frame, int junk) {
        try {
            int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            if (null == LookupTables.frameBuffers[index])
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            else {
                String label = LookupTables.frameBuffers[index].children[0].label;
                if (null == label)
                    frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
                else {
                    // text before the first ':'
                    int colon = label.indexOf(':');
                    // Examples: "Walk here:x" gives "Walk here", a label without ':' is pushed
                    // whole, and ":x" gives the empty string.
                    frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = colon < 0 ? label : label.substring(0, colon);
                }
            }


        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.aqx(" + ')');
        }
    }

    /**
     * Computes the bounding box of all active tile slots, each widened by its extent on every
     * side, and pushes five ints: a found flag, then minX, minY, maxX, maxY. With a null array or
     * no active slot, it pushes 0 followed by four zeros. A null slot in the array throws and is
     * rethrown wrapped.
     */
    static final void computeBounds(TileGridBase grid, ScriptState3 frame, int junk) {
        try {
            boolean found = false;
            int minX = 0;
            int minY = 0;
            int maxX = 0;
            int maxY = 0;
            if (null != grid.tileObjects) {
                for (int index = 0; index < grid.tileObjects.length; ++index) {
                    TileSlot shape = grid.tileObjects[index];
                    if (shape.active) {
                        int lowX;
                        int highX;
                        // Orders the two ends first, so the segment's direction does not matter:
                        // startX 10, endX 4 and extent 2 give lowX 2 and highX 12.
                        if (shape.startX < shape.endX) {
                            lowX = shape.startX - shape.extent;
                            highX = shape.endX + shape.extent;
                        } else {
                            lowX = shape.endX - shape.extent;
                            highX = shape.startX + shape.extent;
                        }

                        int lowY;
                        int highY;
                        if (shape.startY < shape.endY) {
                            lowY = shape.startY - shape.extent;
                            highY = shape.endY + shape.extent;
                        } else {
                            lowY = shape.endY - shape.extent;
                            highY = shape.startY + shape.extent;
                        }

                        // The !found test makes the first active slot seed all four bounds, so the
                        // starting zeros never widen a box that lies away from 0; x spanning 5..9
                        // stays 5..9.
                        if (!found || lowX < minX)
                            minX = lowX;

                        if (!found || lowY < minY)
                            minY = lowY;

                        if (!found || highX > maxX)
                            maxX = highX;

                        if (!found || highY > maxY)
                            maxY = highY;

                        found = true;
                    }
                }
            }

            // Push order sets the pop order: the script reads maxY first and the found flag last.
            frame.intStack[(frame.intSp += -1276300559) * 1459453457 - 1] = found ? 1 : 0;
            frame.intStack[(frame.intSp += -1276300559) * 1459453457 - 1] = minX;
            frame.intStack[(frame.intSp += -1276300559) * 1459453457 - 1] = minY;
            frame.intStack[(frame.intSp += -1276300559) * 1459453457 - 1] = maxX;
            frame.intStack[(frame.intSp += -1276300559) * 1459453457 - 1] = maxY;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.ave(" + ')');
        }
    }

    /**
     * Returns -1 when no record exists for id, or when the record's next3 link is the slot table's
     * sentinel. Otherwise it returns the ticks value of the record that next3 points to.
     */
    public static int getCategoryId(int id, byte junk) {
        try {
            DataRecord record = (DataRecord) LocationRegistry.objectCache.findWithRetry(id);
            if(null == record)
                return -1;
            else if(record.next3 == LocationRegistry.slotTable.sentinel) {
                return -1;
            } else {
                DataRecord next = (DataRecord)record.next3;
                return 1584391795 * next.ticks;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.j(" + ')');
        }
    }

    /**
     * Splits the popped component id the same way: the upper 16 bits index frameBuffers and
     * lookupEntry resolves the whole id. The frame is then passed on to executeOp.
     */
    static final void lookupSprite(ScriptState3 frame, int junk) {
        try {
            int componentId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            HostPlaceholder.executeOp(BitUtil.lookupEntry(componentId, -1424278699), LookupTables.frameBuffers[componentId >> 16], frame, (byte)102);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "eb.ls(" + ')');
        }
    }

}
