/*
 * Static helpers with no fields of their own. Some read whole files or fixed lengths, either by
 * handing off to ResourceCache4.readFileBytes or SyncUpdater.readFileBytes or by reading directly
 * through a DataInputStream. The client routines queue an item-swap packet, fill a script state's
 * stacks from event arguments, answer an array-length query, record a marker entry, wait through
 * ClientHelper.sleepMillis and set an actor's colour. They work on shared statics such as
 * client.connection and CacheManager and on the script states passed in. Their RuntimeExceptions
 * are rethrown through ErrorWrapper.wrap with a label.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileLoader2 {

    /**
     * Passes the file's current length, cast to int, as the size; a missing file reports length 0.
     * readFileAll and readFileData differ only in the last argument.
     */
    public static byte[] readFile(File file) {
        return ResourceCache4.readFileBytes(file, (int) file.length(), 38704909);
    }

    static void readIntoBuffer(File file, byte[] buffer, int length) throws IOException {
        // The stream is opened before the try, so a missing file throws FileNotFoundException to
        // the caller with nothing to close.
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            // Fills buffer from index 0 up to length, so buffer must hold at least length bytes.
            in.readFully(buffer, 0, length);
        } catch (EOFException e) {
            // a shorter file keeps what was read
        } finally {
            // The stream is closed whether readFully returns or fails.
            in.close();
        }
    }

    public static byte[] readFileAll(File file) {
        return ResourceCache4.readFileBytes(file, (int) file.length(), -617734896);
    }

    /**
     * Same behaviour as readIntoBuffer; readIntoBufferAlt below is identical too.
     */
    static void readIntoBufferCopy(File file, byte[] buffer, int length) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            in.readFully(buffer, 0, length);
        } catch (EOFException e) {
            // a shorter file keeps what was read
        } finally {
            in.close();
        }
    }

    /**
     * Allocates exactly length bytes for SyncUpdater.readFileBytes to fill and returns null on any
     * IOException. A negative length throws NegativeArraySizeException, which is not caught.
     * readFileChunkAlt and readFileChunkSafe differ only in the last argument.
     */
    static byte[] readFileChunk(File file, int length) {
        try {
            byte[] buffer = new byte[length];
            SyncUpdater.readFileBytes(file, buffer, length, 758894709);
            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] readFileChunkAlt(File file, int length) {
        try {
            byte[] buffer = new byte[length];
            SyncUpdater.readFileBytes(file, buffer, length, 764588310);
            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] readFileChunkSafe(File file, int length) {
        try {
            byte[] buffer = new byte[length];
            SyncUpdater.readFileBytes(file, buffer, length, -148217374);
            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    static void readIntoBufferAlt(File file, byte[] buffer, int length) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            in.readFully(buffer, 0, length);
        } catch (EOFException e) {
            // a shorter file keeps what was read
        } finally {
            in.close();
        }
    }

    /**
     * Always throws Error, which the RuntimeException catch does not intercept, so no instance can
     * be created.
     */
    FileLoader2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.<init>(" + ')'));
        }
    }

    public static byte[] readFileData(File file) {
        return ResourceCache4.readFileBytes(file, (int) file.length(), -1099841107);
    }

    /**
     * Writes, in this order: source child index, target child index, source item id, target item
     * id in reversed byte order, target id as an int, and source id as a reversed int. It then
     * enqueues the packet on client.connection. Reordering the writes changes the bytes sent.
     */
    static void sendItemSwap(Actor target, Actor source, byte unused) {
        try {
            OutgoingPacket slotSwapPacket = PacketFactory.createSession(DataType.itemSwap, client.connection.output, (byte) -63);

            slotSwapPacket.buffer.writeShort(source.childIndex * -908986573, -502960019);
            slotSwapPacket.buffer.writeShort(target.childIndex * -908986573, 225050594);

            slotSwapPacket.buffer.writeShort(source.itemId * 139389809, 811352556);
            slotSwapPacket.buffer.writeShortReversed(target.itemId * 139389809, -410221078);

            slotSwapPacket.buffer.writeInt(target.id * -1301034373, (byte) -106);
            slotSwapPacket.buffer.writeIntReversed(source.id * -1301034373, (byte) 99);

            client.connection.enqueue(slotSwapPacket, -972191228);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.jk(" + ')'));
        }
    }

    /**
     * Looks up the handler from values[0]. If one is found, it takes a ScriptState3 from
     * Flags2.obtain, sizes its int, String and long arrays from the handler's counts, and copies
     * the remaining values in by type. It then sets pending from slotIndex and runs
     * WorldSync.runScriptLoop with opMode.
     */
    static void buildEventArgs(ComponentState scriptCtx, int opMode, byte direction) {
        try {
            Object[] inArgs = scriptCtx.values;
            ScriptDecoder handler = SystemInfo.loadModelFromCache((Integer) inArgs[0], 54662475);
            // When the lookup gives null, no state is taken and nothing runs.
            if (handler == null) {
                return;
            }

            ScriptState3 state = Flags2.obtain(-1623389506);
            // The values after index 0 must not hold more ints, Strings or longs than these sizes;
            // otherwise an ArrayIndexOutOfBoundsException is wrapped and rethrown.
            state.scratch = new int[-898609943 * handler.localCount];
            state.argStack = new String[-288902709 * handler.argCount];
            state.longStack = new long[2103578893 * handler.maxStack];

            int intIdx = 0;
            int strIdx = 0;
            int longIdx = 0;

            // Index 0 is the handler id, so copying starts at 1. Each kind fills its own array
            // from slot 0, and values of any other type are skipped. For example, values {id, 5,
            // "event_opbase", -2147483646, 7L} give scratch {5, scriptCtx's counter}, argStack
            // {label} and longStack {7}.
            for (int i = 1; i < inArgs.length; i++) {
                if (inArgs[i] instanceof Integer) {
                    int v = (Integer) inArgs[i];
                    // placeholder values are replaced by the event's own data
                    if (-2147483647 == v) {
                        v = scriptCtx.size * 891284727;
                    }

                    if (-2147483646 == v) {
                        v = scriptCtx.counter * 635667609;
                    }

                    if (-2147483645 == v) {
                        v = null != scriptCtx.primaryFrame ? scriptCtx.primaryFrame.id * -1301034373 : -1;
                    }

                    if (-2147483644 == v) {
                        v = scriptCtx.frameIndex * -2103773155;
                    }

                    if (v == -2147483643) {
                        v = scriptCtx.primaryFrame != null ? scriptCtx.primaryFrame.childIndex * -908986573 : -1;
                    }

                    if (-2147483642 == v) {
                        v = scriptCtx.secondaryFrame != null ? scriptCtx.secondaryFrame.id * -1301034373 : -1;
                    }

                    if (-2147483641 == v) {
                        v = scriptCtx.secondaryFrame != null ? -908986573 * scriptCtx.secondaryFrame.childIndex : -1;
                    }

                    if (-2147483640 == v) {
                        v = scriptCtx.tagA * -1973602963;
                    }

                    if (v == -2147483639) {
                        v = scriptCtx.tagB * 1932761119;
                    }

                    state.scratch[intIdx++] = v;
                } else if (inArgs[i] instanceof String) {
                    String s = (String) inArgs[i];
                    // Only the exact text "event_opbase" is swapped for the context label; other
                    // strings pass unchanged.
                    if (s.equals("event_opbase")) {
                        s = scriptCtx.label;
                    }
                    state.argStack[strIdx++] = s;
                } else if (inArgs[i] instanceof Long) {
                    long l = (Long) inArgs[i];
                    state.longStack[longIdx++] = l;
                }
            }

            state.pending = scriptCtx.slotIndex * -1193825613;
            WorldSync.runScriptLoop(handler, opMode, state, -580590303);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.h(" + ')'));
        }
    }

    static void arrayLength(ScriptState3 scriptState, int opcode) {
        try {
            // Looks up an entry in OpFlags.renderer using an int from the script stack and stores
            // its varbitIds length on the stack, or 0 when varbitIds is null. A null entry throws
            // NullPointerException, which is wrapped.
            DigestUtils buffer = OpFlags.renderer.get(scriptState.intStack[(scriptState.intSp -= -1276300559) * 1459453457], (byte) -32);
            scriptState.intStack[(scriptState.intSp -= 1276300559) * 1459453457 - 1] = buffer.varbitIds == null ? 0 : buffer.varbitIds.length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.q(" + ')'));
        }
    }

    /**
     * Reuses the entry stored under key or creates one, sets its cursor fields from
     * CacheManager.lifetime and zoomLevel, and puts it back, so the map holds an entry for key
     * afterwards.
     */
    public static void updateCacheEntry(int key, int unused) {
        try {
            CacheRecord entry = (CacheRecord) CacheManager.markerEntriesById.get(key);
            if (null == entry) {
                entry = new CacheRecord();
            }

            entry.cursorY = -1646742343 * CacheManager.lifetime;
            entry.cursorX = 1253303975 * CacheManager.zoomLevel;
            CacheManager.markerEntriesById.put(key, entry);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.ed(" + ')'));
        }
    }

    public static final void flushTicks(long ticksToFlush) {
        try {
            // Zero or negative counts return without any wait.
            if (ticksToFlush <= 0L) {
                return;
            }

            // a multiple of ten is split into two waits
            if (0L == ticksToFlush % 10L) {
                // For example, 20 becomes waits of 19 and 1, while 7 is a single wait of 7; the
                // total is the same either way.
                ClientHelper.sleepMillis(ticksToFlush - 1L);
                ClientHelper.sleepMillis(1L);
            } else {
                ClientHelper.sleepMillis(ticksToFlush);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.t(" + ')'));
        }
    }

    /**
     * Takes the colour from the script's int stack, then runs Dispatcher2.revalidate before the
     * sound check. Layout.setSound gets the actor id only when the actor's child index is -1 and
     * flags is not dynamic.
     */
    static final void applyPlacement(Actor actor, Flags flags, ScriptState3 scriptState, byte unused) {
        try {
            actor.color = scriptState.intStack[(scriptState.intSp -= -1276300559) * 1459453457] * -1752448811;
            Dispatcher2.revalidate(actor, (byte) -43);

            if (-1 == actor.childIndex * -908986573 && !flags.dynamic) {
                Layout.setSound(actor.id * -1301034373, 2015989639);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xe.cl(" + ')'));
        }
    }
}
