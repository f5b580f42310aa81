/*
 * Abstract clock whose reading, conversion and reset operations are left to subclasses. Each of
 * the three factories tries AdaptiveTimer and falls back to SmoothTimer if construction throws
 * anything. The four convertTime variants share one sequence: read a pending delay, pass it to
 * FileLoader2.flushTicks only when positive, then convert the value with toMillis. Two static
 * helpers draw persistent scenes from Cache2.entityList and push whether a sound slot's check
 * returns zero.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class TimeSource {
    public static TimerHandle timer;

    abstract long readTimestamp(int value);

    abstract long getElapsed();

    abstract long getMicros(int value);

    abstract int toNanos(long value);

    abstract int toMicros(long value);

    abstract void syncClock(byte b);

    abstract int toMillis(long value);

    abstract void resetClock();

    final int convertTime(long value) {
        try {
            // The delay is read and flushed before toMillis runs; zero or a negative delay skips
            // the flush.
            long delay = readTimestamp(572492591);
            if (delay > 0L)
                FileLoader2.flushTicks(delay);
            return toMillis(value);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "po.b(" + ')');
        }
    }

    /**
     * Same steps as convertTime but without exception wrapping.
     */
    final int convertTimeAlt(long value) {
        long delay = readTimestamp(572492591);
        if (delay > 0L)
            FileLoader2.flushTicks(delay);
        return toMillis(value);
    }

    public static TimeSource createDefault() {
        try {
            // Catching Throwable instead of Exception means even an Error raised while creating
            // AdaptiveTimer selects SmoothTimer.
            return new AdaptiveTimer();
        } catch (Throwable throwable) {
            return new SmoothTimer();
        }
    }

    /**
     * Same behaviour as createDefault.
     */
    public static TimeSource createTimer() {
        try {
            return new AdaptiveTimer();
        } catch (Throwable throwable) {
            return new SmoothTimer();
        }
    }

    abstract long getNanoTime();

    /**
     * Same behaviour as createDefault.
     */
    public static TimeSource createFallback() {
        try {
            return new AdaptiveTimer();
        } catch (Throwable throwable) {
            return new SmoothTimer();
        }
    }

    /**
     * Same steps as convertTimeAlt.
     */
    final int convertTimeBeta(long value) {
        long delay = readTimestamp(572492591);
        if (delay > 0L)
            FileLoader2.flushTicks(delay);
        return toMillis(value);
    }

    abstract void closeTimer();

    /**
     * Same steps as convertTimeAlt.
     */
    final int convertTimeGamma(long value) {
        long delay = readTimestamp(572492591);
        if (delay > 0L)
            FileLoader2.flushTicks(delay);
        return toMillis(value);
    }

    public static void notifyListeners(TileGrid tileGrid, RenderDevice renderDevice, int i) {
        try {
            // Cache2.entityList must be a List of Scene objects; other element types fail the cast
            // and are wrapped. Only entries whose persistent flag is true are drawn, in list
            // order.
            Iterator iterator = ((List) Cache2.entityList).iterator();
            for (; iterator.hasNext(); ) {
                Scene entityListEntry = (Scene) iterator.next();
                if (entityListEntry.persistent != false)
                    entityListEntry.draw(tileGrid, renderDevice);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "po.g(" + ')');
        }
    }

    static final void pushIsEmpty(ScriptState3 state, int i) {
        try {
            int dataBufferIndex = state.intStack[(state.intSp -= -1276300559)
                    * 1459453457];
            // Pops the slot index, then pushes 1 when hasDoubleSided returns 0 and 0 for any other
            // value, so the pointer ends where it started.
            int sum = (client.soundSlots[dataBufferIndex].hasDoubleSided(680271093));
            state.intStack[(state.intSp -= 1276300559) * 1459453457
                    - 1] = 0 == sum ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "po.aau(" + ')');
        }
    }

    abstract long getNanoTimeAlt();

    TimeSource() {
        try {
            return;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "po.<init>(" + ')');
        }
    }
}
