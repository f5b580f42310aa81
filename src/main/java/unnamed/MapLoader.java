/*
 * Builds HTTP map-sector requests and runs them on a two-thread pool. Also holds static helpers
 * that draw a scene shape, keep a short event history, rebuild the client view and run three
 * script stack operations. A request goes through requestSector or one of its copies, which checks
 * the ids, the in-flight counter, the enabled flag and the wait since the last request. It then
 * builds a /ms URL, adjusts activeRequests under this object's lock, submits a UrlFetchTask and
 * returns its FutureBytesLoader. releaseRequest reverses that counter adjustment, and shutdown
 * stops the pool from taking new tasks.
 */
package unnamed;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapLoader {
    /**
     * Sent as the m parameter of every request URL; it is stored multiplied by a constant, and
     * every read here multiplies it by 1427312385 before use.
     */
    final int mapId;
    /**
     * Host and port only shape URLs built after they are set; fetches already submitted keep the
     * URL they were built with.
     */
    String host;
    /**
     * Stored multiplied by -199311209 by the constructor and every setter, and read back
     * multiplied by 593542951; new code should keep using the same pair.
     */
    int port;
    /**
     * Runs each UrlFetchTask. After shutdown, submit throws RejectedExecutionException, a
     * RuntimeException that requestSector passes to ErrorWrapper.
     */
    ExecutorService executor;
    /**
     * When false, only the 255/255 cache-busting requests are sent; every other request returns
     * null.
     */
    boolean enabled;
    /**
     * Only read by the wait check, as a scaled long, and compared against
     * TimeUtil.nowAdjustedChecked.
     */
    long lastRequestTime;
    /**
     * In-flight counter. It is volatile so isBusy on any thread sees the latest value, and every
     * change goes through synchronized(this) because -= is a read-modify-write that two threads
     * could interleave.
     */
    volatile int activeRequests;
    /**
     * Equal to the literal 10 that isBusy and its copies compare against.
     */
    static final int MAX_SIZE = 10;
    static final int REQUEST_INTERVAL = 10000;
    static final int RETRY_INTERVAL = 10000;
    static final int THREAD_COUNT = 2;
    static final int IDLE_TIMEOUT = 60000;

    public MapLoader(String host, int port, int mapId) {
        try {
            this.activeRequests = 0;
            // The literal 2 matches THREAD_COUNT, so at most two fetches run at once and later
            // ones queue.
            this.executor = Executors.newFixedThreadPool(2);
            // A new loader starts disabled, so only cache-busting requests go out until a
            // setEnabled call.
            this.enabled = false;
            this.host = host;
            this.port = port * -199311209;
            this.mapId = mapId * -1228017407;
        } catch (RuntimeException e) {
            // Every method wrapped this way rethrows its runtime failures through ErrorWrapper
            // with its own tag string.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.<init>(").append(')').toString());
        }
    }

    boolean isBusy(final int dummy) {
        try {
            // True once the scaled counter reaches 10; the int argument is never read.
            return this.activeRequests * 1458899677 >= 10;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.b(").append(')').toString());
        }
    }

    void releaseRequest(final byte dummy) {
        try {
            // Undoes the step in requestSector: that one subtracts 252502667 and this one
            // subtracts -252502667, so a request followed by a release leaves the counter where it
            // was.
            synchronized (this) { this.activeRequests -= -252502667; }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.v(").append(')').toString());
        }
    }

    public void shutdown() {
        // ExecutorService.shutdown lets queued and running fetches finish, refuses new ones and
        // does not wait for them.
        this.executor.shutdown();
    }

    FutureBytesLoader requestDefault(final int dummy) {
        try {
            // Area and group 255 take the cache-busting branch, so this request is sent even while
            // disabled; checksum and version 0 are not used on that branch. It can still return
            // null when busy or within the wait.
            return this.requestSector(255, 255, (byte)0, true, 0, 0, (byte)45);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.g(").append(')').toString());
        }
    }

    FutureBytesLoader requestInitial() {
        // The same request as requestDefault; only the trailing byte differs, and requestSector
        // does not read it.
        return this.requestSector(255, 255, (byte)0, true, 0, 0, (byte)127);
    }

    FutureBytesLoader requestRefresh() {
        return this.requestSector(255, 255, (byte)0, true, 0, 0, (byte)123);
    }

    public void shutdownExecutor(final byte dummy) {
        try {
            // Same effect as shutdown, but any runtime failure is wrapped.
            this.executor.shutdown();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.h(").append(')').toString());
        }
    }

    public void setEndpoint(final String host, final int port, final byte dummy) {
        try {
            this.host = host;
            this.port = port * -199311209;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.t(").append(')').toString());
        }
    }

    public void setEndpoint2(final String host, final int port) {
        this.host = host;
        this.port = port * -199311209;
    }

    public void setEndpoint(final String host, final int port) {
        this.host = host;
        this.port = port * -199311209;
    }

    /**
     * The same test as isBusy, with no argument; isFull is a third copy.
     */
    boolean isAtCapacity() {
        return this.activeRequests * 1458899677 >= 10;
    }

    void setEnabled3(final boolean enabled) {
        // Every enabled setter writes the same flag, so the last call wins.
        this.enabled = enabled;
    }

    boolean isFull() {
        return this.activeRequests * 1458899677 >= 10;
    }

    void setEnabled2(final boolean enabled) {
        this.enabled = enabled;
    }

    void setEnabled2(final boolean enabled, final int dummy) {
        try {
            this.enabled = enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.a(").append(')').toString());
        }
    }

    /** setEnabled2 (nk.a) under the name that ArchiveLoader2's first-commit lines call. */
    void setEnabled(final boolean enabled, final int dummy) {
        this.setEnabled2(enabled, dummy);
    }

    void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public static void flushCache(final int dummy) {
        try {
            // Locking the cache object keeps clear from running while other code holding the same
            // monitor uses it; the int argument is not read.
            synchronized (ModelCache.cache) {
                ModelCache.cache.clear(126250349);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.o(").append(')').toString());
        }
    }

    static void drawShape(final RenderDevice renderDevice, final ScriptOps5 clip, final Actor actor, final int offsetX, final int offsetY, final int relativeX, final int relativeY, final int shapeId, final int dummy) {
        try {
            // Nothing is drawn when the lookup is null, the shape is not solid, or isVisibleTo
            // rejects it.
            final ObjectDefinition4 shape = SceneMapRenderer.definitions.get(shapeId, 1488789541);
            if (shape != null && shape.solid && shape.isVisibleTo(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1953095956)) {
                if (null != shape.bounds) {
                    // bounds holds x,y pairs, so points has the same length and the loop runs once
                    // per vertex.
                    final int[] points = new int[shape.bounds.length];
                    for (int i = 0; i < points.length / 2; ++i) {
                        int angle;
                        // The angle source depends on the scene mode: mode 5 uses the sprite cache
                        // yaw plus the minimap angle, mode 4 uses the camera yaw alone, and any
                        // other mode uses the camera yaw plus the minimap angle. Masking with
                        // 0x3FFF keeps the table index in 0..16383.
                        if (5 == Input.sceneMode * -1887752857) {
                            angle = ((int)(MiscUtil.spriteCache.getYaw(1788382534) * 2607.5945876176133) + 695784791 * client.minimapAngle & 0x3FFF);
                        }
                        else if (4 == -1887752857 * Input.sceneMode) {
                            angle = (int)client.cameraYaw & 0x3FFF;
                        }
                        else {
                            angle = (int)client.cameraYaw + 695784791 * client.minimapAngle & 0x3FFF;
                        }
                        int sin = SineTables.SIN_TABLE[angle];
                        int cos = SineTables.COS_TABLE[angle];
                        if (-1887752857 * Input.sceneMode != 4) {
                            // Outside mode 4, sin and cos shrink with zoom: a zoom term of 0
                            // leaves them unchanged and 256 halves them, so the shape draws at
                            // half size.
                            sin = sin * 256 / (256 + client.minimapZoom * -622240591);
                            cos = 256 * cos / (256 + -622240591 * client.minimapZoom);
                        }
                        // rotate the shape's local vertex around the actor and scale it into screen space
                        points[i * 2] = ((relativeX + 4 * shape.bounds[i * 2]) * cos + sin * (shape.bounds[i * 2 + 1] * 4 + relativeY) >> 14) + (-1840493209 * actor.width / 2 + offsetX);
                        // The >>14 undoes the table scale, the centre is half the actor size plus
                        // the offset, and the rotated y term is subtracted from that centre.
                        points[i * 2 + 1] = actor.height * 849069019 / 2 + offsetY - ((4 * shape.bounds[i * 2 + 1] + relativeY) * cos - (shape.bounds[i * 2] * 4 + relativeX) * sin >> 14);
                    }
                    // The fill only happens when the actor supplies a pixel mask; its starts and
                    // lengths bound each filled row.
                    final TimeUtil2 mask = actor.cachePixels(renderDevice, (byte) -65);
                    if (mask != null) {
                        PolygonRenderer.fill(renderDevice, points, shape.lightingFlags * -1936483965, mask.starts, mask.lengths);
                    }
                    // A positive sizeFactor draws a dashed outline; otherwise each edge is a plain
                    // line.
                    if (-674915887 * shape.sizeFactor > 0) {
                        for (int j = 0; j < points.length / 2 - 1; ++j) {
                            int x1 = points[j * 2];
                            int y1 = points[j * 2 + 1];
                            int x2 = points[(j + 1) * 2];
                            int y2 = points[(j + 1) * 2 + 1];
                            // Edge ends are ordered left to right, or top to bottom when vertical,
                            // so a dash pattern comes out the same whichever way the vertices are
                            // listed; for example (10,5)-(4,9) becomes (4,9)-(10,5).
                            if (x2 < x1) {
                                final int tempX = x1;
                                final int tempY = y1;
                                x1 = x2;
                                y1 = y2;
                                x2 = tempX;
                                y2 = tempY;
                            }
                            else if (x2 == x1 && y2 < y1) {
                                final int temp = y1;
                                y1 = y2;
                                y2 = temp;
                            }
                            // A non-null clip selects the clipped variant, which also takes the
                            // offsets.
                            if (clip != null) {
                                renderDevice.drawDashedLineClipped(x1, y1, x2, y2, shape.paramValues[shape.lightData[j] & 0xFF], 1, clip, offsetX, offsetY, shape.sizeFactor * -674915887, 259834527 * shape.ambientFactor, 1615666191 * shape.offset);
                            }
                            else {
                                renderDevice.drawDashedLine(x1, y1, x2, y2, shape.paramValues[shape.lightData[j] & 0xFF], 1, shape.sizeFactor * -674915887, shape.ambientFactor * 259834527, shape.offset * 1615666191);
                            }
                        }
                        // Closing edge from the last vertex back to the first, coloured by the
                        // last lightData entry.
                        int x1 = points[points.length - 2];
                        int y1 = points[points.length - 1];
                        int x2 = points[0];
                        int y2 = points[1];
                        if (x2 < x1) {
                            final int tempX = x1;
                            final int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        }
                        else if (x1 == x2 && y2 < y1) {
                            final int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (clip != null) {
                            renderDevice.drawDashedLineClipped(x1, y1, x2, y2, shape.paramValues[shape.lightData[shape.lightData.length - 1] & 0xFF], 1, clip, offsetX, offsetY, -674915887 * shape.sizeFactor, shape.ambientFactor * 259834527, shape.offset * 1615666191);
                        }
                        else {
                            renderDevice.drawDashedLine(x1, y1, x2, y2, shape.paramValues[shape.lightData[shape.lightData.length - 1] & 0xFF], 1, shape.sizeFactor * -674915887, 259834527 * shape.ambientFactor, shape.offset * 1615666191);
                        }
                    }
                    else if (clip != null) {
                        for (int k = 0; k < points.length / 2 - 1; ++k) {
                            renderDevice.drawLineClipped(points[k * 2], points[1 + k * 2], points[2 * (k + 1)], points[1 + 2 * (k + 1)], shape.paramValues[shape.lightData[k] & 0xFF], 1, clip, offsetX, offsetY);
                        }
                        renderDevice.drawLineClipped(points[points.length - 2], points[points.length - 1], points[0], points[1], shape.paramValues[shape.lightData[shape.lightData.length - 1] & 0xFF], 1, clip, offsetX, offsetY);
                    }
                    else {
                        for (int l = 0; l < points.length / 2 - 1; ++l) {
                            renderDevice.drawLine(points[l * 2], points[1 + l * 2], points[2 * (l + 1)], points[1 + 2 * (l + 1)], shape.paramValues[shape.lightData[l] & 0xFF], 1);
                        }
                        renderDevice.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], shape.paramValues[shape.lightData[shape.lightData.length - 1] & 0xFF], 1);
                    }
                }
                Sprite font = null;
                // The sprite is drawn only when the scaled altModelId is not -1, and its height
                // later positions the label.
                if (-1 != -1839762335 * shape.altModelId) {
                    font = shape.loadFont(renderDevice, false, 323044318);
                    if (font != null) {
                        ViewportConfig.drawSpriteScaled(actor, clip, offsetX, offsetY, relativeX, relativeY, font, ObjectLevelResolver.cacheSlot.variant * -1125007413);
                    }
                }
                if (shape.name != null) {
                    // Stays 0 when there is no sprite, so the label is placed as if the sprite had
                    // no height.
                    int fontHeight = 0;
                    if (null != font) {
                        fontHeight = font.getHeight();
                    }
                    // the text size selects which canvas and style pair draws the label
                    Canvas3 canvas = Display.eventTarget;
                    ViewMetrics htmlElement = ChecksumKey.sharedHandle;
                    // Scaled animation values 1 and 2 each pick another canvas and style pair; any
                    // other value keeps the defaults.
                    if (1 == 1160625925 * shape.animation) {
                        canvas = Font2.sharedHandle;
                        htmlElement = CachedArchive.sharedPool;
                    }
                    if (1160625925 * shape.animation == 2) {
                        canvas = PositionedEntity.sharedLoader;
                        htmlElement = ScriptHandler.cache;
                    }
                    ClientSync.drawLabel(actor, clip, offsetX, offsetY, relativeX, relativeY, fontHeight, shape.name, canvas, htmlElement, 320887891 * shape.resizeX, -1131745705);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.d(").append(')').toString());
        }
    }

    /** addToHistory under the name that the first commit calls it by. */
    static void submit(final Handler entry, final int dummy) {
        addToHistory(entry, dummy);
    }

    static void addToHistory(final Handler entry, final int dummy) {
        try {
            // Trims before adding, so this call leaves at most 11 entries: a size of 12 loses two
            // to reach 10, then becomes 11, and a size of 10 loses nothing.
            while (MessageDispatch.recentEvents.size() > 10) {
                MessageDispatch.recentEvents.remove();
            }
            MessageDispatch.recentEvents.add(entry);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.h(").append(')').toString());
        }
    }

    static void refreshClientView(final int dummy) {
        try {
            // With an active drawer, the canvas is detached before the surface is recreated, then
            // reattached at the canvas's current size and made the root again.
            if (ClientUtils.drawer.isActive()) {
                ClientUtils.drawer.detachSurface(SoundController.drawCanvas, -1376712659);
                RenderSurface.recreate(1869299074);
                final Dimension size = SoundController.drawCanvas.getSize();
                ClientUtils.drawer.attachSurface(SoundController.drawCanvas, size.width, size.height, 548007557);
                ClientUtils.drawer.setRootSurfaceChecked(SoundController.drawCanvas, 1208071471);
            }
            else {
                // Without an active drawer, the toolkit in effect is built again.
                SceneRenderer4.applyToggle(InterfaceHandler.sessionState.defaultWorldSettings.getState((byte)13), false, (byte)42);
            }
            // Runs on both branches, so the window size is reported after every refresh.
            RecordStore.reportWindowSize((byte)38);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.fg(").append(')').toString());
        }
    }

    static final void pushFieldValue(final ScriptState3 scriptState3, final byte dummy) {
        try {
            final int[] stack = scriptState3.intStack;
            // The two adjustments to intSp cancel, so the pointer ends where it started; the
            // argument is read after the first adjustment and the result goes to the slot just
            // below the final pointer.
            final int size = scriptState3.intSp -= -1276300559;
            final int index = stack[size * 1459453457];
            final int[] results = scriptState3.intStack;
            final int newSize = scriptState3.intSp -= 1276300559;
            // The popped value indexes compositor.entries directly; an index out of range throws
            // and is wrapped.
            results[newSize * 1459453457 - 1] = scriptState3.compositor.entries[index].mode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.zo(").append(')').toString());
        }
    }

    static final void pushCharTest(final ScriptState3 scriptState3, final int dummy) {
        try {
            final int[] stack = scriptState3.intStack;
            final int size = scriptState3.intSp -= -1276300559;
            // The cast keeps only the low 16 bits, so 65601 becomes 'A' (65).
            final char character = (char)stack[size * 1459453457];
            final int[] results = scriptState3.intStack;
            final int newSize = scriptState3.intSp -= 1276300559;
            // Pushes 1 when CharUtil.isValid accepts the character and 0 otherwise.
            results[newSize * 1459453457 - 1] = (CharUtil.isValid((char)character, 1337056719) ? 1 : 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.abo(").append(')').toString());
        }
    }

    static final void pushIntField(final ScriptState3 scriptState3, final byte dummy) {
        try {
            final int[] stack = scriptState3.intStack;
            // This pushes the entry count of the frame's table without popping anything.
            final int size = scriptState3.intSp -= 1276300559;
            // One adjustment only, then the scaled mapper.size goes to the slot below the new
            // pointer.
            stack[size * 1459453457 - 1] = -203412585 * scriptState3.mapper.size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.zc(").append(')').toString());
        }
    }

    FutureBytesLoader requestSectorQuiet(final int area, final int group, final byte kind, final boolean urgent, final int checksum, final int version) {
        // A negative area or group throws a RuntimeException whose message is "area,group", for
        // example "-1,3".
        if (area >= 0 && group >= 0) {
            // The order is: capacity first, then the enabled flag, then the wait; each failing
            // check returns null without touching the counter.
            if (this.isBusy(-1835944547)) {
                return null;
            }
            // For example, area 2, group 5, checksum 7 and version 3 give "&c=7&v=3", while
            // 255/255 gives "&cb=" followed by the current time.
            final boolean cacheBust = 255 == area && 255 == group;
            if (!this.enabled && !cacheBust) {
                return null;
            }
            // wait at least 10 seconds after the last recorded request
            if (-1419932505642544481L * this.lastRequestTime + 10000L >= TimeUtil.nowAdjustedChecked(1532318508)) {
                return null;
            }
            final String query = cacheBust ? ("&cb=" + TimeUtil.nowAdjustedChecked(1394730641)) : ("&c=" + checksum + "&v=" + version);
            URL url;
            try {
                // The path is "/ms?m=" plus the map id, then "&a=", "&g=" and the query, such as
                // "/ms?m=…&a=2&g=5&c=7&v=3".
                url = new URL("http", this.host, this.port * 593542951, "/ms?m=" + 1427312385 * this.mapId + "&a=" + area + "&g=" + group + query);
            }
            catch (MalformedURLException ex) {
                // A malformed URL returns null before the counter is adjusted, so no release is
                // owed.
                return null;
            }
            final FutureBytesLoader request = new FutureBytesLoader(kind);
            // The kind and the urgent flag travel with the returned loader.
            request.ready = urgent;
            // The counter is adjusted before the task is submitted, so a concurrent isBusy already
            // counts this request.
            synchronized (this) { this.activeRequests -= 252502667; }
            // The future goes to the loader so the caller can poll the fetch result.
            request.setTask(this.executor.submit(new UrlFetchTask(this, url, request)), 1254066794);
            return request;
        }
        throw new RuntimeException(area + "," + group);
    }

    /**
     * The same steps as requestSectorQuiet and requestSectorRetry; none of the three wraps its
     * failures.
     */
    FutureBytesLoader requestSectorPriority(final int area, final int group, final byte kind, final boolean urgent, final int checksum, final int version) {
        if (area >= 0 && group >= 0) {
            if (this.isBusy(-1945169239)) {
                return null;
            }
            final boolean cacheBust = 255 == area && 255 == group;
            if (!this.enabled && !cacheBust) {
                return null;
            }
            // wait at least 10 seconds after the last recorded request
            if (-1419932505642544481L * this.lastRequestTime + 10000L >= TimeUtil.nowAdjustedChecked(996086372)) {
                return null;
            }
            final String query = cacheBust ? ("&cb=" + TimeUtil.nowAdjustedChecked(-1881455023)) : ("&c=" + checksum + "&v=" + version);
            URL url;
            try {
                url = new URL("http", this.host, this.port * 593542951, "/ms?m=" + 1427312385 * this.mapId + "&a=" + area + "&g=" + group + query);
            }
            catch (MalformedURLException ex) {
                return null;
            }
            final FutureBytesLoader request = new FutureBytesLoader(kind);
            request.ready = urgent;
            synchronized (this) { this.activeRequests -= 252502667; }
            request.setTask(this.executor.submit(new UrlFetchTask(this, url, request)), -1513295218);
            return request;
        }
        throw new RuntimeException(area + "," + group);
    }

    FutureBytesLoader requestSectorRetry(final int area, final int group, final byte kind, final boolean urgent, final int checksum, final int version) {
        if (area >= 0 && group >= 0) {
            if (this.isBusy(-1955171114)) {
                return null;
            }
            final boolean cacheBust = 255 == area && 255 == group;
            if (!this.enabled && !cacheBust) {
                return null;
            }
            // wait at least 10 seconds after the last recorded request
            if (-1419932505642544481L * this.lastRequestTime + 10000L >= TimeUtil.nowAdjustedChecked(1611179647)) {
                return null;
            }
            final String query = cacheBust ? ("&cb=" + TimeUtil.nowAdjustedChecked(213627424)) : ("&c=" + checksum + "&v=" + version);
            URL url;
            try {
                url = new URL("http", this.host, this.port * 593542951, "/ms?m=" + 1427312385 * this.mapId + "&a=" + area + "&g=" + group + query);
            }
            catch (MalformedURLException ex) {
                return null;
            }
            final FutureBytesLoader request = new FutureBytesLoader(kind);
            request.ready = urgent;
            synchronized (this) { this.activeRequests -= 252502667; }
            request.setTask(this.executor.submit(new UrlFetchTask(this, url, request)), -803813773);
            return request;
        }
        throw new RuntimeException(area + "," + group);
    }

    /**
     * Unlike its copies, this wraps every runtime failure, including its own range exception and a
     * rejected submit after shutdown.
     */
    FutureBytesLoader requestSector(final int area, final int group, final byte kind, final boolean urgent, final int checksum, final int version, final byte dummy) {
        try {
            if (area >= 0 && group >= 0) {
                if (this.isBusy(-2012893832)) {
                    return null;
                }
                final boolean cacheBust = 255 == area && 255 == group;
                if (!this.enabled && !cacheBust) {
                    return null;
                }
                // wait at least 10 seconds after the last recorded request
                if (-1419932505642544481L * this.lastRequestTime + 10000L >= TimeUtil.nowAdjustedChecked(1060997611)) {
                    return null;
                }
                final String query = cacheBust ? ("&cb=" + TimeUtil.nowAdjustedChecked(392344643)) : ("&c=" + checksum + "&v=" + version);
                URL url;
                try {
                    url = new URL("http", this.host, this.port * 593542951, "/ms?m=" + 1427312385 * this.mapId + "&a=" + area + "&g=" + group + query);
                }
                catch (MalformedURLException ex) {
                    return null;
                }
                final FutureBytesLoader request = new FutureBytesLoader(kind);
                request.ready = urgent;
                synchronized (this) { this.activeRequests -= 252502667; }
                request.setTask(this.executor.submit(new UrlFetchTask(this, url, request)), 1711424008);
                return request;
            }
            throw new RuntimeException(area + "," + group);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("nk.o(").append(')').toString());
        }
    }

    /**
     * TextResolver.handleRequest's name for addToHistory: the settings sender joins the recent
     * history as MessageDispatch.sendAck adds it, with the same guard.
     */
    static void applySettings(final ClientSettingsSender sender, final int dummy) {
        addToHistory(sender, dummy);
    }
}
