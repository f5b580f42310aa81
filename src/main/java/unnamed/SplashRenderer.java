/*
 * Shows a configurable splash screen while the program loads, and falls back to a plain loading
 * bar when that is not possible. The first call to drawFrame, render or draw reads
 * client.loadingScreenConfig into two centring flags and an ordered list of drawables, then waits
 * through a MediaTracker until every loaded image is ready. Later calls repaint those drawables
 * onto the shared off-screen image MiscUtil.icon, which is cleared to black each time, and copy it
 * onto SoundController.drawCanvas. A bad config or a paint error sets failed, and from then on
 * IdConstant.drawLoadingBar draws the bar using the theme colours. The class also holds static
 * helpers for blending packed colours, decoding frame data from a ByteStream, opening a
 * full-screen Frame and looking up a listener's colour array.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SplashRenderer implements ScreenLayer {
    /**
     * Set when the config cannot be used or a paint throws. No shown code clears it, so once true
     * every later frame draws the fallback loading bar.
     */
    boolean failed;
    /**
     * Set before parsing starts, so the config is read at most once even when parsing throws part
     * way through.
     */
    boolean loaded;
    static EnumKind sharedConfig;
    /**
     * Raw list of PaintElement objects in config order; they are painted in that order, so later
     * entries draw over earlier ones.
     */
    List drawables;
    /**
     * Set from the halign entry; while false, the horizontal offset methods return 0.
     */
    boolean centerHorizontally;
    /**
     * Set from the valign entry; while false, the vertical offset methods return 0.
     */
    boolean centerVertically;
    AffineTransform transform;
    /**
     * Rebuilt on every successful frame from the worker's index plus a percent sign; an index of
     * 42 gives "42%".
     */
    String percentText;
    /**
     * Worker label taken fresh on each successful frame, alongside percentText.
     */
    String statusText;

    void sendStatusReport() {
        // The value derived from client.themeIndex picks the same slot in all three parallel
        // colour arrays, so the bar, border and text colours always come from one theme.
        IdConstant.drawLoadingBar(GameLoader.worker.getIndex(1703193092), GameLoader.worker.getLabel(526336), client.loadingBarColors[client.themeIndex * 673136593], client.loadingBorderColors[client.themeIndex * 673136593], client.loadingTextColors[client.themeIndex * 673136593], (byte) 1);
    }

    /**
     * Draws the same fallback bar as sendStatusReport; the failure branch of every paint path
     * calls this method.
     */
    void sendErrorReportChecked(final int guard) {
        try {
            IdConstant.drawLoadingBar(GameLoader.worker.getIndex(1988377833), GameLoader.worker.getLabel(526336), client.loadingBarColors[client.themeIndex * 673136593], client.loadingBorderColors[client.themeIndex * 673136593], client.loadingTextColors[client.themeIndex * 673136593], (byte) 1);
        } catch (RuntimeException exception) {
            // RuntimeExceptions are rethrown through ErrorWrapper.wrapException with a tag naming
            // this method; the other wrapped methods follow the same pattern.
            throw ErrorWrapper.wrapException(exception, "ho.v(" + ')');
        }
    }

    SplashRenderer() {
        try {
            // The list starts empty and is filled only by the first config parse.
            this.drawables = new ArrayList();
            this.transform = new AffineTransform();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.<init>(" + ')');
        }
    }

    /**
     * This centres an item of the given size on the value derived from RecordDefinition.counter. For
     * example, 500 and 100 give 200. An item larger than that value gives a negative offset, and
     * odd differences truncate toward zero.
     */
    final int verticalCenterOffset(final int size) {
        if (this.centerVertically) {
            return (RecordDefinition.counter * -1486327045 - size) / 2;
        }
        return 0;
    }

    @Override
    public void close(final byte guard) {
        try {
            // Teardown is handed to LoadingScreen.release; shutdown and dispose do the same.
            LoadingScreen.release(-2138084106);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.h(" + ')');
        }
    }

    @Override
    public void shutdown() {
        LoadingScreen.release(-1972864077);
    }

    @Override
    public void dispose() {
        LoadingScreen.release(-1695468765);
    }

    @Override
    public int getTargetProgress() {
        // The progress range this layer reports is the fixed span 0 to 100, whatever the load
        // state.
        return 100;
    }

    @Override
    public int getInitialProgress() {
        return 0;
    }

    @Override
    public int getMaxProgress() {
        return 100;
    }

    @Override
    public int getProgressLimit(final byte guard) {
        try {
            return 100;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.i(" + ')');
        }
    }

    @Override
    public int getFinalProgress() {
        return 100;
    }

    @Override
    public void drawFrame(final boolean flag) {
        // The '|'-separated key=value configuration is parsed only once
        if (!this.failed && !this.loaded) {
            // Setting loaded first means that if an exception strikes mid-parse, the entries
            // already added stay in drawables and failed sends every later call to the fallback.
            this.loaded = true;
            try {
                // Fewer than three '|'-separated entries counts as failure; for example
                // "halign=true|valign=true" gives two entries and fails.
                final String[] entries = SelectionState.splitString(client.loadingScreenConfig, '|', -1076879869);
                if (entries.length < 3) {
                    this.failed = true;
                }
                else {
                    // The tracker is bound to the canvas, and every image that loads is registered
                    // with a rising ID, so waitForAll below blocks until all of them have decoded.
                    final MediaTracker mediaTracker = new MediaTracker(SoundController.drawCanvas);
                    int imageIndex = 0;
                    for (int i = 0; i < entries.length; ++i) {
                        // Each entry is trimmed and split at '='. Keys other than the five handled
                        // here are ignored, while any exception raised reading an entry's parts
                        // reaches the outer handler and fails the whole screen.
                        final String[] pair = SelectionState.splitString(entries[i].trim(), '=', -1093388197);
                        if (pair[0].equals("halign")) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case;
                            // any other text, such as "yes", leaves centring off.
                            this.centerHorizontally = Boolean.parseBoolean(pair[1]);
                        }
                        else if (pair[0].equals("valign")) {
                            this.centerVertically = Boolean.parseBoolean(pair[1]);
                        }
                        else if (pair[0].equals("image")) {
                            // An image value has the form path,x,y. The coordinates are parsed
                            // only when the image loaded.
                            final String[] args = SelectionState.splitString(pair[1], ',', -1026182934);
                            Image image = null;
                            try {
                                // loadImage turns every failure into IOException; it is swallowed
                                // here, so a missing image just leaves its drawable out instead of
                                // failing the screen.
                                image = this.loadImage(args[0], (byte)(-33));
                            }
                            catch (Exception e) {}
                            if (null != image) {
                                // The tracker ID advances only for images that loaded, so skipped
                                // images leave no gaps.
                                mediaTracker.addImage(image, imageIndex++);
                                this.drawables.add(new ImageWidget(this, image, NameHasher.parseInt(args[1], 1996524514), NameHasher.parseInt(args[2], -1606096066)));
                            }
                        }
                        else if (pair[0].equals("rotatingimage")) {
                            // A rotatingimage value adds a fourth float field. If Float.parseFloat
                            // fails on it, the exception reaches the outer handler and fails the
                            // screen, unlike a missing image.
                            final String[] args = SelectionState.splitString(pair[1], ',', 751453688);
                            Image image = null;
                            try {
                                image = this.loadImage(args[0], (byte)(-57));
                            }
                            catch (Exception e) {}
                            if (image != null) {
                                mediaTracker.addImage(image, imageIndex++);
                                this.drawables.add(new SpinningImage(this, image, NameHasher.parseInt(args[1], 543809589), NameHasher.parseInt(args[2], 1774224755), Float.parseFloat(args[3])));
                            }
                        }
                        else if (pair[0].equals("progress")) {
                            final String[] args = SelectionState.splitString(pair[1], ',', 1261685588);
                            // A progress value needs six fields. The fourth goes through
                            // Integer.decode, which accepts prefixes such as "0x", so "0xFFFFFF"
                            // gives 16777215.
                            this.drawables.add(new LabelDrawable(this, Boolean.parseBoolean(args[0]), args[1], NameHasher.parseInt(args[2], 1720412922), Integer.decode(args[3]), NameHasher.parseInt(args[4], -2110698903), NameHasher.parseInt(args[5], -595304573)));
                        }
                    }
                    // Blocks the calling thread until every tracked image finishes; an interrupt
                    // here is caught below and marks the screen failed.
                    mediaTracker.waitForAll();
                }
            }
            catch (Exception e) {
                this.failed = true;
            }
        }
        if (this.failed) {
            // Once failed, this path draws the plain loading bar and never tries the config again.
            this.sendErrorReportChecked(-104936843);
        }
        else {
            // Component.getGraphics returns null while the canvas is not displayable; in that case
            // a repaint is requested instead.
            final Graphics graphics = SoundController.drawCanvas.getGraphics();
            if (null != graphics) {
                try {
                    // Label text is refreshed before the drawables are painted, so all of them see
                    // this frame's values.
                    this.percentText = new StringBuilder().append(GameLoader.worker.getIndex(721755500)).append("%").toString();
                    this.statusText = GameLoader.worker.getLabel(526336);
                    // The off-screen buffer is created once, at the width derived from
                    // ScaleFloatSource.pendingCount and the height derived from
                    // RecordDefinition.counter. It is shared statically and is not recreated if
                    // those values change later.
                    if (null == MiscUtil.icon) {
                        MiscUtil.icon = SoundController.drawCanvas.createImage(-529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter);
                    }
                    final Graphics graphics2 = MiscUtil.icon.getGraphics();
                    // Clearing the whole buffer to black each frame stops earlier frames, such as
                    // the old angles of rotating images, from showing through.
                    graphics2.setColor(Color.BLACK);
                    graphics2.fillRect(0, 0, ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter * -1486327045);
                    for (final PaintElement paintElement : (List<PaintElement>) this.drawables) {
                        paintElement.paint(graphics2, (byte)(-39));
                    }
                    graphics2.dispose();
                    // The finished frame reaches the canvas in one drawImage call, so the canvas
                    // is never shown a half-painted buffer.
                    graphics.drawImage(MiscUtil.icon, 0, 0, null);
                }
                catch (Exception e) {
                    // A paint failure marks the screen failed, so the next call draws the fallback
                    // bar.
                    this.failed = true;
                }
                finally {
                    // The canvas Graphics is released even when painting threw.
                    graphics.dispose();
                }
            }
            else {
                SoundController.drawCanvas.repaint();
            }
        }
    }

    @Override
    public void render(final boolean flag) {
        // The '|'-separated key=value configuration is parsed only once
        if (!this.failed && !this.loaded) {
            this.loaded = true;
            try {
                final String[] entries = SelectionState.splitString(client.loadingScreenConfig, '|', -2101915153);
                if (entries.length < 3) {
                    this.failed = true;
                }
                else {
                    final MediaTracker mediaTracker = new MediaTracker(SoundController.drawCanvas);
                    int imageIndex = 0;
                    for (int i = 0; i < entries.length; ++i) {
                        final String[] pair = SelectionState.splitString(entries[i].trim(), '=', 1239268694);
                        if (pair[0].equals("halign")) {
                            this.centerHorizontally = Boolean.parseBoolean(pair[1]);
                        }
                        else if (pair[0].equals("valign")) {
                            this.centerVertically = Boolean.parseBoolean(pair[1]);
                        }
                        else if (pair[0].equals("image")) {
                            final String[] args = SelectionState.splitString(pair[1], ',', 957875852);
                            Image image = null;
                            try {
                                image = this.loadImage(args[0], (byte)(-1));
                            }
                            catch (Exception e) {}
                            if (null != image) {
                                mediaTracker.addImage(image, imageIndex++);
                                this.drawables.add(new ImageWidget(this, image, NameHasher.parseInt(args[1], -1930633782), NameHasher.parseInt(args[2], 237942544)));
                            }
                        }
                        else if (pair[0].equals("rotatingimage")) {
                            final String[] args = SelectionState.splitString(pair[1], ',', 70698048);
                            Image image = null;
                            try {
                                image = this.loadImage(args[0], (byte)(-49));
                            }
                            catch (Exception e) {}
                            if (image != null) {
                                mediaTracker.addImage(image, imageIndex++);
                                this.drawables.add(new SpinningImage(this, image, NameHasher.parseInt(args[1], 2029543440), NameHasher.parseInt(args[2], -988963522), Float.parseFloat(args[3])));
                            }
                        }
                        else if (pair[0].equals("progress")) {
                            final String[] args = SelectionState.splitString(pair[1], ',', 1320967699);
                            this.drawables.add(new LabelDrawable(this, Boolean.parseBoolean(args[0]), args[1], NameHasher.parseInt(args[2], 1039156079), Integer.decode(args[3]), NameHasher.parseInt(args[4], -30366545), NameHasher.parseInt(args[5], 463126250)));
                        }
                    }
                    mediaTracker.waitForAll();
                }
            }
            catch (Exception e) {
                this.failed = true;
            }
        }
        if (this.failed) {
            this.sendErrorReportChecked(-1840174438);
        }
        else {
            final Graphics graphics = SoundController.drawCanvas.getGraphics();
            if (null != graphics) {
                try {
                    this.percentText = new StringBuilder().append(GameLoader.worker.getIndex(189148214)).append("%").toString();
                    this.statusText = GameLoader.worker.getLabel(526336);
                    if (null == MiscUtil.icon) {
                        MiscUtil.icon = SoundController.drawCanvas.createImage(-529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter);
                    }
                    final Graphics graphics2 = MiscUtil.icon.getGraphics();
                    graphics2.setColor(Color.BLACK);
                    graphics2.fillRect(0, 0, ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter * -1486327045);
                    for (final PaintElement paintElement : (List<PaintElement>) this.drawables) {
                        paintElement.paint(graphics2, (byte)(-36));
                    }
                    graphics.drawImage(MiscUtil.icon, 0, 0, null);
                }
                catch (Exception e) {
                    this.failed = true;
                }
            }
            else {
                SoundController.drawCanvas.repaint();
            }
        }
    }

    @Override
    public void draw(final boolean flag, final byte guard) {
        try {
            // The '|'-separated key=value configuration is parsed only once
            if (!this.failed && !this.loaded) {
                this.loaded = true;
                try {
                    final String[] entries = SelectionState.splitString(client.loadingScreenConfig, '|', 97677798);
                    if (entries.length < 3) {
                        this.failed = true;
                    }
                    else {
                        final MediaTracker mediaTracker = new MediaTracker(SoundController.drawCanvas);
                        int imageIndex = 0;
                        for (int i = 0; i < entries.length; ++i) {
                            final String[] pair = SelectionState.splitString(entries[i].trim(), '=', -1968405782);
                            if (pair[0].equals("halign")) {
                                this.centerHorizontally = Boolean.parseBoolean(pair[1]);
                            }
                            else if (pair[0].equals("valign")) {
                                this.centerVertically = Boolean.parseBoolean(pair[1]);
                            }
                            else if (pair[0].equals("image")) {
                                final String[] args = SelectionState.splitString(pair[1], ',', -1389305447);
                                Image image = null;
                                try {
                                    image = this.loadImage(args[0], (byte)(-98));
                                }
                                catch (Exception e) {}
                                if (null != image) {
                                    mediaTracker.addImage(image, imageIndex++);
                                    this.drawables.add(new ImageWidget(this, image, NameHasher.parseInt(args[1], 466340415), NameHasher.parseInt(args[2], 279066463)));
                                }
                            }
                            else if (pair[0].equals("rotatingimage")) {
                                final String[] args = SelectionState.splitString(pair[1], ',', 796322821);
                                Image image = null;
                                try {
                                    image = this.loadImage(args[0], (byte)(-15));
                                }
                                catch (Exception e) {}
                                if (image != null) {
                                    mediaTracker.addImage(image, imageIndex++);
                                    this.drawables.add(new SpinningImage(this, image, NameHasher.parseInt(args[1], 704996344), NameHasher.parseInt(args[2], 2122033327), Float.parseFloat(args[3])));
                                }
                            }
                            else if (pair[0].equals("progress")) {
                                final String[] args = SelectionState.splitString(pair[1], ',', 1013788398);
                                this.drawables.add(new LabelDrawable(this, Boolean.parseBoolean(args[0]), args[1], NameHasher.parseInt(args[2], 1462081409), Integer.decode(args[3]), NameHasher.parseInt(args[4], 2089332160), NameHasher.parseInt(args[5], 1377191541)));
                            }
                        }
                        mediaTracker.waitForAll();
                    }
                }
                catch (Exception e) {
                    this.failed = true;
                }
            }
            if (this.failed) {
                this.sendErrorReportChecked(1014404216);
            }
            else {
                final Graphics graphics = SoundController.drawCanvas.getGraphics();
                if (null != graphics) {
                    try {
                        this.percentText = new StringBuilder().append(GameLoader.worker.getIndex(-738999153)).append("%").toString();
                        this.statusText = GameLoader.worker.getLabel(526336);
                        if (null == MiscUtil.icon) {
                            MiscUtil.icon = SoundController.drawCanvas.createImage(-529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter);
                        }
                        final Graphics graphics2 = MiscUtil.icon.getGraphics();
                        graphics2.setColor(Color.BLACK);
                        graphics2.fillRect(0, 0, ScaleFloatSource.pendingCount * -529003061, RecordDefinition.counter * -1486327045);
                        for (final PaintElement paintElement : (List<PaintElement>) this.drawables) {
                            paintElement.paint(graphics2, (byte)(-57));
                        }
                        graphics2.dispose();
                        graphics.drawImage(MiscUtil.icon, 0, 0, null);
                    }
                    catch (Exception e) {
                        this.failed = true;
                    }
                    finally {
                        graphics.dispose();
                    }
                }
                else {
                    SoundController.drawCanvas.repaint();
                }
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.g(" + ')');
        }
    }

    Image loadImage(final String path, final byte guard) throws IOException {
        try {
            try {
                // The resource is read byte by byte into a 12000-byte array. A missing resource
                // gives a null stream and a longer resource overruns the array, and both
                // exceptions reach the catch below.
                try (final InputStream resourceAsStream = client.instance.getClass().getClassLoader().getResourceAsStream(path)) {
                    final byte[] array = new byte[12000];
                    int length = 0;
                    int read;
                    while ((read = resourceAsStream.read()) != -1) {
                        array[length++] = (byte)read;
                    }
                    // The whole array, including any unused tail, is handed to
                    // Toolkit.createImage, which decodes the image bytes.
                    return Toolkit.getDefaultToolkit().createImage(array);
                }
            }
            catch (Exception e) {
                // Every failure becomes a bare IOException with no cause attached, which callers
                // in the parse loop swallow.
                throw new IOException();
            }
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.o(" + ')');
        }
    }

    @Override
    public boolean isDone(final long time) {
        // Always true, so this layer never holds up completion, whatever time it is given.
        return true;
    }

    @Override
    public boolean isFinished(final long time) {
        return true;
    }

    @Override
    public boolean isComplete(final long time) {
        try {
            return true;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.l(" + ')');
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public int getStartProgress(final int guard) {
        try {
            return 0;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.x(" + ')');
        }
    }

    @Override
    public void update(final int guard) {
        try {
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.a(" + ')');
        }
    }

    // Blends two packed HSL colours; amount runs from 0 (from) to 128 (to)
    static final int blendHsl(final int from, final int to, final int amount, final byte guard) {
        try {
            // Equal inputs return at once, whatever the amount.
            if (to == from) {
                return from;
            }
            // Weights the two colours so that amount and remainder always add to 128.
            final int remainder = 128 - amount;
            // Each field, the top six bits, the middle three and the low seven, is blended on its
            // own. The weighted sum is shifted right by 7 (divided by 128) and masked, so a carry
            // cannot spill into the next field. For example, from 0 and to 0x7F at amount 64 give
            // (127*64)>>7 = 63.
            return ((((to & 0xFC00) * amount + (from & 0xFC00) * remainder >> 7 & 0xFC00) | ((to & 0x380) * amount + (from & 0x380) * remainder >> 7 & 0x380)) | ((to & 0x7F) * amount + (from & 0x7F) * remainder >> 7 & 0x7F));
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.u(" + ')');
        }
    }

    static final void openLink(final ScriptState3 link, final int guard) {
        try {
            // usePrimary chooses which of the two targets is opened.
            final NodeCursor target = link.usePrimary ? link.primary : link.secondary;
            // Region.openComponent receives the chosen cursor's node and table together with the
            // link itself. A null link or a null chosen cursor throws, and the exception is
            // rethrown wrapped.
            Region.openComponent(target.node, target.table, link, (byte)35);
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.mq(" + ')');
        }
    }

    public static FrameData readFrameData(final ObjectDefinition6 objectDefinition6, final ByteStream buffer, final byte guard) {
        try {
            final FrameData frameData = new FrameData(objectDefinition6);
            // Bit flags select which optional blocks follow
            final int flags = buffer.readUnsignedByte((byte)(-1));
            // Each flag bit enables one block, read in a fixed order: bit 0, then bit 1, then bit
            // 2, then bit 3. For example, flags 0x5 read the first block and then the third.
            final int hasModels = (flags & 0x1) != 0x0 ? 1 : 0;
            final int hasHeadModels = (flags & 0x2) != 0x0 ? 1 : 0;
            final int hasColors = 0 != (flags & 0x4) ? 1 : 0;
            final int hasTextures = 0 != (flags & 0x8) ? 1 : 0;
            if (hasModels != 0) {
                frameData.xValues[0] = buffer.readSmartNullable1(-1655668139);
                frameData.yValues[0] = buffer.readSmartNullable1(-2014007621);
                // The second and third pairs are present only when the definition's matching model
                // ids are not -1, so the byte layout depends on objectDefinition6. Decoding with a
                // different definition would misalign every later field.
                if (-1 != objectDefinition6.modelIdB4 * -1027067615 || -1 != objectDefinition6.modelIdB3 * -2127425177) {
                    frameData.xValues[1] = buffer.readSmartNullable1(-1928441297);
                    frameData.yValues[1] = buffer.readSmartNullable1(-1773516321);
                }
                if (objectDefinition6.modelIdC4 * -129472967 != -1 || objectDefinition6.modelIdC3 * 650630427 != -1) {
                    frameData.xValues[2] = buffer.readSmartNullable1(-1678054597);
                    frameData.yValues[2] = buffer.readSmartNullable1(-2075809519);
                }
            }
            if (hasHeadModels != 0) {
                frameData.xOffsets[0] = buffer.readSmartNullable1(-1484302070);
                frameData.yOffsets[0] = buffer.readSmartNullable1(-2063911938);
                // The second offset pair follows the same rule, keyed on two other model ids of
                // the definition.
                if (objectDefinition6.modelIdB2 * 1188081759 != -1 || -1 != -336599745 * objectDefinition6.modelIdB1) {
                    frameData.xOffsets[1] = buffer.readSmartNullable1(-1698997349);
                    frameData.yOffsets[1] = buffer.readSmartNullable1(-2004186242);
                }
            }
            if (hasColors != 0) {
                // Four 4-bit slot indices; 15 marks an unused slot
                final int packed = buffer.readUnsignedShort(-1889040551);
                final int[] slots = new int[4];
                // Each nibble names a target slot. For example, packed 0xFF20 gives slots 0, 2, 15
                // and 15, so two shorts are read, into leftShorts[0] and leftShorts[2].
                slots[0] = (packed & 0xF);
                slots[1] = (packed >> 4 & 0xF);
                slots[2] = (packed >> 8 & 0xF);
                slots[3] = (packed >> 12 & 0xF);
                for (int i = 0; i < 4; ++i) {
                    if (15 != slots[i]) {
                        // The unsigned 16-bit value is narrowed to short, so values above 32767
                        // wrap negative; 40000 becomes -25536.
                        frameData.leftShorts[slots[i]] = (short)buffer.readUnsignedShort(-1889040551);
                    }
                }
            }
            if (hasTextures != 0) {
                // Here one byte holds two slot nibbles; 0xF3 reads one short into extraShorts[3]
                // and skips the second slot.
                final int packedSlots = buffer.readUnsignedByte((byte)(-1));
                final int[] slots = new int[2];
                slots[0] = (packedSlots & 0xF);
                slots[1] = (packedSlots >> 4 & 0xF);
                for (int j = 0; j < 2; ++j) {
                    if (slots[j] != 15) {
                        frameData.extraShorts[slots[j]] = (short)buffer.readUnsignedShort(-1889040551);
                    }
                }
            }
            return frameData;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.t(" + ')');
        }
    }

    public static Frame createFullScreenFrame(final DataSource controller, final int width, final int height, int bitDepth, final int refreshRate, final byte guard) {
        try {
            // A bitDepth of 0 asks for a depth to be chosen from the available modes; any other
            // value is passed on without checking it against them.
            if (0 == bitDepth) {
                // Pick the deepest mode matching the requested size and refresh rate
                final DisplayMode3[] modes = WorldSync.decodeRects(controller, (byte)14);
                // With no mode list, no frame is created and the caller receives null.
                if (modes == null) {
                    return null;
                }
                boolean found = false;
                for (int i = 0; i < modes.length; ++i) {
                    // A refreshRate of 0 matches any rate. Among the modes matching width and
                    // height, the deepest wins: modes of that size at depths 16 and 32 give 32.
                    if (width == modes[i].readOffset * -987083537 && height == -2270095 * modes[i].writeOffset && (0 == refreshRate || refreshRate == 470703991 * modes[i].pendingCount) && (!found || bitDepth < modes[i].length * 728673965)) {
                        bitDepth = modes[i].length * 728673965;
                        found = true;
                    }
                }
                // No matching mode means no frame; null is returned rather than an exception.
                if (!found) {
                    return null;
                }
            }
            final Frame frame = new Frame("Brightwater Full Screen");
            // The frame is made non-resizable before the controller switches it to full screen
            // with the chosen size, depth and rate.
            frame.setResizable(false);
            controller.enterFullScreen(frame, width, height, bitDepth, refreshRate, -2075246968);
            return frame;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.b(" + ')');
        }
    }

    Image loadImageUnchecked(final String path) throws IOException {
        try {
            // Reads the resource the same byte-by-byte way into a 12000-byte array. Every
            // exception, including the one from a missing resource's null stream, becomes a bare
            // IOException.
            final InputStream resourceAsStream = client.instance.getClass().getClassLoader().getResourceAsStream(path);
            final byte[] array = new byte[12000];
            int length = 0;
            int read;
            while ((read = resourceAsStream.read()) != -1) {
                array[length++] = (byte)read;
            }
            return Toolkit.getDefaultToolkit().createImage(array);
        }
        catch (Exception e) {
            throw new IOException();
        }
    }

    final int horizontalOffsetChecked(final int size, final byte guard) {
        try {
            if (this.centerHorizontally) {
                // Same centring formula as horizontalOffset, with RuntimeExceptions rethrown
                // through ErrorWrapper.
                return (-529003061 * ScaleFloatSource.pendingCount - size) / 2;
            }
            return 0;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.t(" + ')');
        }
    }

    /** horizontalOffsetChecked (ho.t) under the name that SpinningImage's first-commit lines call it by. */
    int getCentredX(final int size, final byte guard) {
        return this.horizontalOffsetChecked(size, guard);
    }

    void sendErrorReport() {
        // Same fallback bar as sendErrorReportChecked, without the exception wrapping.
        IdConstant.drawLoadingBar(GameLoader.worker.getIndex(1936553290), GameLoader.worker.getLabel(526336), client.loadingBarColors[client.themeIndex * 673136593], client.loadingBorderColors[client.themeIndex * 673136593], client.loadingTextColors[client.themeIndex * 673136593], (byte) 1);
    }

    @Override
    public int getEndProgress() {
        return 100;
    }

    /**
     * This centres horizontally on the value derived from ScaleFloatSource.pendingCount, or returns 0 when
     * halign is false. For example, 765 and 65 give 350.
     */
    final int horizontalOffset(final int size) {
        if (this.centerHorizontally) {
            // Integer division truncates toward zero.
            return (-529003061 * ScaleFloatSource.pendingCount - size) / 2;
        }
        return 0;
    }

    final int horizontalCenterOffset(final int size) {
        // An item wider than the derived width gives a negative offset: 765 and 800 give -35/2 =
        // -17.
        if (this.centerHorizontally) {
            return (-529003061 * ScaleFloatSource.pendingCount - size) / 2;
        }
        return 0;
    }

    final int horizontalOffsetFor(final int size) {
        // Same formula as horizontalOffset; halign decides between centring and 0.
        if (this.centerHorizontally) {
            return (-529003061 * ScaleFloatSource.pendingCount - size) / 2;
        }
        return 0;
    }

    final int verticalOffsetFor(final int size) {
        // Centres on the value derived from RecordDefinition.counter; 500 and 101 give 399/2 =
        // 199.
        if (this.centerVertically) {
            return (RecordDefinition.counter * -1486327045 - size) / 2;
        }
        return 0;
    }

    final int verticalOffsetChecked(final int size, final int guard) {
        try {
            // Same vertical formula as verticalCenterOffset, with RuntimeExceptions rethrown
            // through ErrorWrapper.
            if (this.centerVertically) {
                return (RecordDefinition.counter * -1486327045 - size) / 2;
            }
            return 0;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.b(" + ')');
        }
    }

    /** verticalOffsetChecked (ho.b) under the name that SpinningImage's first-commit lines call it by. */
    int getCentredY(final int size, final int guard) {
        return this.verticalOffsetChecked(size, guard);
    }

    Image loadImageAlt(final String path) throws IOException {
        try {
            // Same read as loadImageUnchecked: up to 12000 bytes, with every failure turned into
            // IOException.
            final InputStream resourceAsStream = client.instance.getClass().getClassLoader().getResourceAsStream(path);
            final byte[] array = new byte[12000];
            int length = 0;
            int read;
            while ((read = resourceAsStream.read()) != -1) {
                array[length++] = (byte)read;
            }
            return Toolkit.getDefaultToolkit().createImage(array);
        }
        catch (Exception e) {
            throw new IOException();
        }
    }

    /** getTargetColors under the name that the first commit calls it by. */
    static int[] getIcons(final Listener listener, final int guard) {
        return getTargetColors(listener, guard);
    }

    static int[] getTargetColors(final Listener listener, final int guard) {
        try {
            int[] array = null;
            // The checks run in a fixed order and the first match wins. The derived timestamp is
            // cast to int, keeping its low 32 bits as the definition id.
            if (ModelLoader2.isTokenType(listener.counter * 192094903, (byte)0)) {
                array = CollisionCache.objectLoader.loadDefinition((int)(440034446461557551L * listener.timestamp), 2076913440).extraIds;
            }
            else if (listener.sizeB * 1032220307 != -1) {
                array = CollisionCache.objectLoader.loadDefinition(listener.sizeB * 1032220307, 1990172069).extraIds;
            }
            else if (LookupTables.isControlKey(listener.counter * 192094903, 663552318)) {
                // The npc is found under the same low-32-bit id; if none is stored there, the
                // result stays null.
                final StringNode stringNode = (StringNode)client.npcs.get((int)(listener.timestamp * 440034446461557551L));
                if (stringNode != null) {
                    MenuWidget loc = ((NpcEntity)stringNode.value).definition;
                    if (loc.transformIds != null) {
                        // A definition with transformIds is swapped for its resolved variant. That
                        // may be null, which is checked next.
                        loc = loc.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1732053871);
                    }
                    if (null != loc) {
                        array = loc.extraIndices;
                    }
                }
            }
            else if (ModeHandler.isSupportedType(listener.counter * 192094903, 1960683287)) {
                // This branch uses bits 32 to 62 of the derived timestamp; a value of
                // 0x0000000500000009 looks up id 5.
                TileLocation loc2 = client.locations.getDefinitions((byte)2).get((int)(440034446461557551L * listener.timestamp >>> 32 & 0x7FFFFFFFL), 1469787494);
                if (loc2.variantIds != null) {
                    loc2 = loc2.resolveVariant(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1321574917);
                }
                if (loc2 != null) {
                    array = loc2.extraIndices;
                }
            }
            // Null comes back when no branch matches or the chosen definition has no array.
            return array;
        }
        catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "ho.aa(" + ')');
        }
    }

    /** getTargetColors (ho.aa) under the name that IntHashTable's first-commit lines call. */
    static int[] resolveColors(final Listener listener, final int guard) {
        return getTargetColors(listener, guard);
    }
}
