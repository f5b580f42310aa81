/*
 * Holds a descriptor made of an id and the model looked up for it, plus static handlers that
 * script execution calls with a ScriptState3. The handlers branch on time-stack values, push an
 * actor selection result, and forward chat messages. They also dispatch widget and object ops
 * through whichever cursor usePrimary selects, and they start the marker search that
 * PlayMode.findMatchingEntry continues.
 */
package unnamed;

public class ScriptHandler {
    public int[] data;
    public ModelData2 model;
    public int id;
    static ViewMetrics cache;

    public static ScriptHandler readDescriptor(ByteStream buffer) {
        ScriptHandler handler = new ScriptHandler();
        // Only an unsigned short is read; the model comes from OpFlags.textureCache using the id
        // read back through its multiplier, so the buffer must be positioned at this descriptor.
        handler.id = buffer.readUnsignedShort(-1889040551) * 502571139;
        handler.model = OpFlags.textureCache.getModel(handler.id * 1760603691, (short) 25725);
        return handler;
    }

    static final void jumpIfGreaterEqual(ScriptState3 state, byte dummy) {
        try {
            // longSp is moved down first, and then the entry at the new position is compared with
            // the one above it. When the lower entry is at least the upper one, the operand at
            // tmpInts[ip] is added to ip; otherwise ip is left unchanged.
            state.longSp -= 557743578;
            if (state.timeStack[156421861 * state.longSp] >= state.timeStack[1 + 156421861 * state.longSp]) {
                state.ip += 636611703 * state.tmpInts[state.ip * 1904061767];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kd.bm(" + ')');
        }

    }

    static final void pushNpcSelection(ScriptState3 state, int dummy) {
        try {
            Listener listener = Lookup.getDefaultStyle(807737868);
            // Only a listener classified as 7 can select an actor.
            if (ValueType.classifyCategory(listener, -745336293) == 7) {
                int index = (int) listener.getKey(2052009813);
                // Both bounds are inclusive, covering index 0 through activeCount; a null slot
                // falls through to pushing 0.
                if (index >= 0 && index <= 1945694525 * WorldSync.activeCount) {
                    ActorEntity actor = client.actors[index];
                    if (null != actor) {
                        // On success, watcher is set before 1 is pushed; on every failure path,
                        // watcher is left as it was and 0 is pushed.
                        state.watcher = actor;
                        state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 1;
                        return;
                    }
                }
            }

            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kd.wb(" + ')');
        }
    }

    public static void showMessage(int type, int flags, String name, String text, String prefix, String extra, int dummy) {
        try {
            // The null and -1 fill Slot.addEntry's two extra parameters.
            Slot.addEntry(type, flags, name, text, prefix, extra, null, -1, 290282912);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kd.o(" + ')');
        }
    }

    /** showMessage under the name that the chat packets call it by. */
    public static void addMessage(int type, int flags, String name, String text, String prefix, String extra, int dummy) {
        showMessage(type, flags, name, text, prefix, extra, dummy);
    }

    static final void executeWidgetOp(ScriptState3 state, short dummy) {
        try {
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            ScriptEngine.handleWidgetOp(cursor.node, cursor.table, state, (short) 8192);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kd.bs(" + ')');
        }
    }

    static final void executeObjectOp(ScriptState3 state, int dummy) {
        try {
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            ErrorReport.setStringResult(cursor.node, cursor.table, state, (byte) -25);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kd.lm(" + ')');
        }
    }

    public static ScriptOps3 findNextEntry(int dummy) {
        try {
            if (CacheManager.markers != null && CacheManager.markerIterator != null) {
                // The iterator is restarted on the markers list on each call, so this search
                // always begins from the first entry.
                CacheManager.markerIterator.start(CacheManager.markers, -1452372188);
                ScriptOps3 entry = (ScriptOps3) CacheManager.markerIterator.firstEntry((byte) 12);
                if (entry == null) {
                    return null;
                } else {
                    ObjectDefinition4 definition = CacheManager.definitions.getDefinition(entry.id * -1972582227, 2034400987);
                    if (null != definition && definition.clipping
                            && definition.isAvailable(CacheManager.mediaLoader, CacheManager.overlayLoader, -1761861549)) {
                        return entry;
                    } else {
                        // If the first entry fails, the search continues from the second entry
                        // through findMatchingEntry, which applies the same tests.
                        return PlayMode.findMatchingEntry(65280);
                    }
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kd.eo(" + ')');
        }
    }

}
