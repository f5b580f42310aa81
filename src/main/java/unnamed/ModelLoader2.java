/*
 * Builds rotated and translated Model2 instances from model archive data and caches the built
 * model per id in a shared static cache. Three loaders have identical bodies; on a cache miss each
 * loads ModelBuilder data, upgrades versions below 13 and builds through the RenderDevice. Other
 * statics clear, flush or resize that cache, format a timestamp through shared calendars and run
 * script operations. Instances hold plain positional fields.
 */
package unnamed;

import java.util.Calendar;

public class ModelLoader2 {

    public int targetIndex;
    int spriteId;
    public int duration;
    int plane;
    public int sceneX;
    public int sceneY;
    public int type;
    public int modelId;
    int secondaryIndex;
    int height;
    /**
     * Keyed by model id widened to long and shared by loadModel, loadModelCopy and
     * loadModelOverlay, so a model built by one is returned by the others.
     */
    static EndIndexHolder modelCache = new EndIndexHolder(4);

    /**
     * Returns null when the archive has no data for modelId. Each call runs derive on the cached
     * model and applies the transforms to its result; the cache only ever receives the model
     * straight from createModel.
     */
    public static Model2 loadModel(RenderDevice device, int valueA, int valueB, int valueC, int valueD, int modelId) {
        long cacheKey = (long) modelId;
        Model2 sprite = (Model2) modelCache.get(cacheKey);
        int flags = 2055;
        if (sprite == null) {
            ModelBuilder data = ModelBuilder.load(Archives.models, modelId, 0);
            if (null == data) {
                return null;
            }
            // Data with a version below 13 is upgraded before building, so createModel only sees
            // version 13 or newer.
            if (13 > data.version) {
                data.upgrade(2);
            }
            // The build uses the current ParamBridge.instanceCount product. setModelFlags clears
            // the cache whenever it sets that value, so models built under an older value are not
            // returned after it.
            sprite = device.createModel(data, flags, -402969717 * ParamBridge.instanceCount, 64, 768);
            modelCache.put(sprite, cacheKey);
        }
        sprite = sprite.derive((byte) 6, flags, true);
        // A zero argument skips that rotation or the translation, and valueD moves the model along
        // the second axis only.
        if (0 != valueA) {
            sprite.rotateX(valueA);
        }
        if (0 != valueB) {
            sprite.rotateY(valueB);
        }
        if (0 != valueC) {
            sprite.rotateZ(valueC);
        }
        if (0 != valueD) {
            sprite.translate(0, valueD, 0);
        }
        return sprite;
    }

    /**
     * Forwards delta to the cache's adjust without acting on it here.
     */
    static void adjustCache(int delta) {
        modelCache.adjust(delta, 803333613);
    }

    /**
     * Stores value in the multiplied form that loadModel reads back with -402969717, then empties
     * the cache.
     */
    static void setModelFlags(int value) {
        ParamBridge.instanceCount = -892558301 * value;
        modelCache.clear(126250349);
    }

    /**
     * Same cache lookup, build and transforms as loadModel.
     */
    public static Model2 loadModelCopy(RenderDevice device, int valueA, int valueB, int valueC, int valueD, int modelId) {
        long cacheKey = (long) modelId;
        Model2 sprite = (Model2) modelCache.get(cacheKey);
        int flags = 2055;
        if (sprite == null) {
            ModelBuilder data = ModelBuilder.load(Archives.models, modelId, 0);
            if (null == data) {
                return null;
            }
            if (13 > data.version) {
                data.upgrade(2);
            }
            sprite = device.createModel(data, flags, -402969717 * ParamBridge.instanceCount, 64, 768);
            modelCache.put(sprite, cacheKey);
        }
        sprite = sprite.derive((byte) 6, flags, true);
        if (0 != valueA) {
            sprite.rotateX(valueA);
        }
        if (0 != valueB) {
            sprite.rotateY(valueB);
        }
        if (0 != valueC) {
            sprite.rotateZ(valueC);
        }
        if (0 != valueD) {
            sprite.translate(0, valueD, 0);
        }
        return sprite;
    }

    static void clearCache() {
        modelCache.clear(126250349);
    }

    ModelLoader2() {
        try {
            modelId = -1062916413;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ag.<init>()");
        }
    }

    /**
     * Same cache lookup, build and transforms as loadModel.
     */
    public static Model2 loadModelOverlay(RenderDevice device, int valueA, int valueB, int valueC, int valueD, int modelId) {
        long cacheKey = (long) modelId;
        Model2 sprite = (Model2) modelCache.get(cacheKey);
        int flags = 2055;
        if (sprite == null) {
            ModelBuilder data = ModelBuilder.load(Archives.models, modelId, 0);
            if (null == data) {
                return null;
            }
            if (13 > data.version) {
                data.upgrade(2);
            }
            sprite = device.createModel(data, flags, -402969717 * ParamBridge.instanceCount, 64, 768);
            modelCache.put(sprite, cacheKey);
        }
        sprite = sprite.derive((byte) 6, flags, true);
        if (0 != valueA) {
            sprite.rotateX(valueA);
        }
        if (0 != valueB) {
            sprite.rotateY(valueB);
        }
        if (0 != valueC) {
            sprite.rotateZ(valueC);
        }
        if (0 != valueD) {
            sprite.translate(0, valueD, 0);
        }
        return sprite;
    }

    static void resetCache() {
        modelCache.clear(126250349);
    }

    static void resetCacheAlt() {
        modelCache.clear(126250349);
    }

    static void setModelFlagsAlt(int value) {
        ParamBridge.instanceCount = -892558301 * value;
        modelCache.clear(126250349);
    }

    /**
     * The three flush variants differ only in the int passed to flush.
     */
    static void clearCacheFast() {
        modelCache.flush(761535645);
    }

    static void clearCacheSlow() {
        modelCache.flush(-1480313151);
    }

    static void clearCacheFull() {
        modelCache.flush(-602163216);
    }

    /**
     * Uses the primary cursor when usePrimary is set and the secondary one otherwise, and passes
     * that cursor's node and table on.
     */
    static final void runScript(ScriptState3 state, byte ignored) {
        try {
            NodeCursor block = state.usePrimary ? state.primary : state.secondary;
            LinkedNodes.readLinkName(block.node, block.table, state, -186055859);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ag.nz()");
        }
    }

    /**
     * The gmt flag picks which shared calendar is read. Before the read, the time is handed to
     * setCurrentTime for the GMT calendar or to setClockTime for the local one.
     */
    public static String formatDate(long time, int format, boolean gmt, int ignored) {
        try {
            Calendar calendar;
            if (gmt) {
                SceneObjectDefinition.setCurrentTime(time);
                calendar = CalendarHolder.gmtCalendar;
            } else {
                CacheIndex2.setClockTime(time);
                calendar = CalendarHolder.calendar;
            }

            // These are the standard Calendar fields: day of month, zero-based month, year, hour
            // of day and minute.
            int day = calendar.get(5);
            int month = calendar.get(2);
            int year = calendar.get(1);
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            // Format 3 delegates the whole string to MessageBuffer.formatTimestamp; the fields
            // read above are not used on that path.
            if (format == 3) {
                return MessageBuffer.formatTimestamp(time, format, gmt, -1665481168);
            } else {
                // Produces day-month-year hour:minute, where format selects the row of monthNames
                // and month indexes it from 0. Splitting into /10 and %10 pads to two digits, so a
                // day of 5 prints as 05 and minute 7 as 07.
                return Integer.toString(day / 10) + day % 10 + "-" + CalendarHolder.monthNames[format][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ag.b()");
        }
    }

    /**
     * Takes an int off intStack the same way as AbstractOpcodeHandler.runStackOp, then passes the
     * looked-up entry and the frame buffer chosen by value >> 16 to setStringField.
     */
    static final void runOperation(ScriptState3 state, int ignored) {
        try {
            int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            FileCacheRegistry.setStringField(BitUtil.lookupEntry(value, -2097021895), LookupTables.frameBuffers[value >> 16], state, (byte) -27);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ag.ji()");
        }
    }

    /**
     * Returns true for exactly the tokens 17 through 22 and 1004.
     */
    static boolean isTokenType(int token, byte ignored) {
        try {
            if (18 != token && 19 != token && 20 != token && 21 != token && 22 != token && 1004 != token) {
                return token == 17;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ag.bz()");
        }
    }
}
