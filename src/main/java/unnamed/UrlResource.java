/*
 * Holds a URL with volatile data and done fields, so writes made on one thread become visible to
 * readers on others. Readers check isDone, isReady, isLoaded or isFinished, then read data with
 * getBytes, bytes or getData. The static methods are a script op that checks a 1-based layer
 * index, a drawing benchmark, and ops that forward a popped id or a widget id.
 */
package unnamed;

import java.awt.Canvas;
import java.net.URL;

public class UrlResource {

    volatile byte[] data;
    final URL url;
    volatile boolean done;
    public static EntryTable cacheHolder;

    byte[] getBytes() {
        return this.data;
    }

    byte[] bytes() {
        return this.data;
    }

    byte[] getData(int dummy) {
        try {
            return this.data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.b(").append(')').toString());
        }
    }

    boolean isDone() {
        return this.done;
    }

    UrlResource(URL url) {
        try {
            this.url = url;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.<init>(").append(')').toString());
        }
    }

    boolean isReady() {
        return this.done;
    }

    boolean isLoaded() {
        return this.done;
    }

    boolean isFinished(byte dummy) {
        try {
            return this.done;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.t(").append(')').toString());
        }
    }

    static final void callLayerOp(Actor actor, byte[] first, byte[] second, ScriptState3 state, byte dummy) {
        try {
            // The popped value is 1-based: 1 to 10 map to index 0 to 9, and anything else throws;
            // 0 gives -1 and 11 gives 10.
            int index = state.intStack[(state.intSp -= -1276300559) * 1459453457] - 1;
            if (index < 0 || index > 9) {
                throw new RuntimeException();
            }

            ScriptOps8.setCacheEntry(actor, index, first, second, state, (byte) 37);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.kq(").append(')').toString());
        }
    }

    // Times 10000 triangle draws on a 100x100 canvas.
    public static int runBenchmark(int dummy) {
        try {
            Canvas canvas = new Canvas();
            canvas.setSize(100, 100);
            RenderDevice device = RenderDevice.createDevice(0, canvas, null, null, null, 0);
            // Timing starts after the device is created, so only the draw loop is measured.
            long start = TimeUtil.nowAdjustedChecked(-1592698867);

            int elapsed;
            for (int i = 0; i < 10000; i++) {
                device.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
            }

            elapsed = (int) (TimeUtil.nowAdjustedChecked(1250443546) - start);
            // The clearing rectangle and dispose come after the elapsed time is taken, so they add
            // nothing to the result.
            device.drawRectChecked(0, 0, 100, 100, -16777216, -1276300559);
            device.dispose((byte) -72);
            return elapsed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.b(").append(')').toString());
        }
    }

    static final void callMapOp(ScriptState3 state, int dummy) {
        try {
            int packed = state.intStack[(state.intSp -= -1276300559) * 1459453457];

            // As in pushItemValue, the packed id picks an entry and a frame buffer by its high 16
            // bits.
            TimeUtil.applyTextInput(BitUtil.lookupEntry(packed, -1406454260), LookupTables.frameBuffers[packed >> 16], state, -1077259394);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.mg(").append(')').toString());
        }
    }

    public static void callWidgetOp(int id, int dummy) {
        try {
            // Looks up the cached entry for id, with 11 as the first argument, and refreshes it.
            Effects.getCachedAmp(11, id).refresh(-1473396917);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("av.z(").append(')').toString());
        }
    }
}
