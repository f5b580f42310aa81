/*
 * Draws a text label either as a framed panel built from cached sprites or, before the overlay has
 * ever been configured, as a plain black box with an outline; the class also holds a few minimap
 * and script helpers. configure (or its identical twin reconfigure) stores placement rules, size
 * limits, sprite ids, text colour and font id in static fields here and on other classes, clears
 * three cached sprites and sets OverlayState.ready. Once ready is set, each of the four draw
 * methods asks DisplayMode3.ensureCachesLoaded on every call and draws nothing until it answers
 * true. The panel path reads the sprites and fonts that loadAssets fills. It shares one corner
 * sprite and one edge sprite between calls by flipping and rotating them in place and then turning
 * them back, so two draws must not run at once.
 */
package unnamed;

public class InteractionOverlay {

    /**
     * Horizontal placement rule: its resolve method takes the panel width and canvas width and
     * gives the panel's left edge, before labelPadX is added.
     */
    static Region region;
    /**
     * Horizontal offset added to the resolved x. Like the other numeric settings, it is written as
     * the argument times one constant, and every read multiplies it by a different one, so new
     * readers should use the same expression the draw methods use.
     */
    static int labelPadX;
    /**
     * Lower bound on the panel width, applied after the frame padding has been added to the text
     * width.
     */
    static int minLabelWidth;
    /**
     * Single id used by loadAssets for both the font definition and its glyph frames, looked up in
     * two different sources.
     */
    static int fontId;
    /**
     * Corner sprite of the panel frame. It stays null until loadAssets finds its file, and
     * configure resets it to null so the next load uses the newly stored frame sprite id.
     */
    static ArchiveEntry borderSprite;

    /**
     * The char codecs, as a new array on each call (CharCodec.values).
     */
    static CharCodec[] getDefaultModes(int dummy) {
        return CharCodec.values();
    }

    /**
     * Runs exactly the steps of configure: it stores every setting, drops the three frame sprites
     * so they reload under the new ids, makes one load attempt and marks the overlay ready.
     */
    public static void reconfigure(Region region, Alignment alignment, int labelPadX, int labelPadY, int minLabelWidth, int lineHeight, int frameSpriteId, int bodySpriteId, int modelCacheId, int labelTextColor, int fontId) {
        InteractionOverlay.region = region;
        // The vertical Alignment is kept in ModelLoader.fileStore, and the draw methods read it
        // from there to compute y.
        ModelLoader.fileStore = alignment;
        InteractionOverlay.labelPadX = labelPadX * 1502323101;
        LabelOffsets.labelPadY = labelPadY * 54644959;
        InteractionOverlay.minLabelWidth = minLabelWidth * 735004155;
        LabelBounds.lineHeight = lineHeight * -735824081;
        FrameSprites.frameSpriteId = frameSpriteId * 1556885267;
        BodySprites.bodySpriteId = bodySpriteId * -913990083;
        BackgroundSprites.modelCacheId = modelCacheId * 1631076391;
        // Clearing the corner, edge and background sprites makes the next load fetch them by the
        // ids just stored; the font definition and glyph frames are not touched here.
        borderSprite = null;
        TileCoord.sceneCache = null;
        TileLocator.cache = null;
        LabelColors.labelTextColor = labelTextColor * -474890221;
        InteractionOverlay.fontId = fontId * 7491655;
        // The result is ignored: ready is set even when assets are still missing, because each
        // draw call asks again before using them.
        DisplayMode3.ensureCachesLoaded((byte) 0);
        OverlayState.ready = true;
    }

    /**
     * Draws text in a frame at the configured position or, when configure has never run, in a
     * plain box near the top-left corner. With ready set and ensureCachesLoaded answering true, it
     * draws the framed panel. With ready set and a false answer, it draws nothing. With ready
     * unset, it draws the plain box using the caller's renderer and fallbackFont.
     */
    public static void drawHoverLabel(String text, boolean bypassClipping, RenderDevice device, Canvas3 renderer, ViewMetrics fallbackFont) {
        // Gap between the plain box's edge and its text; only the fallback branch uses it.
        int padding = 4;
        // While the overlay is configured but its assets are still loading, nothing is drawn.
        boolean canDraw = !(OverlayState.ready && !DisplayMode3.ensureCachesLoaded((byte) 0));
        if (!canDraw) {
            return;
        }

        // canDraw is always true at this point, so this branch is taken exactly when ready is set.
        if (OverlayState.ready && canDraw) {
            ViewMetrics contentFont = WidgetNode.spriteCache;
            // This canvas draws with the loaded font metrics and glyph frames; the caller's
            // renderer and fallbackFont are not used on this path.
            Canvas3 customRenderer = device.createCanvas(contentFont, GlyphStore.spriteFrames, true);
            // Text is wrapped at 250 pixels. Width is the widest wrapped line, and height is the y
            // position of the last line at the font's line height.
            int contentWidth = contentFont.measureMaxLineWidth(text, 250, null, -1380868133);
            int contentHeight = contentFont.getLastLineY(text, 250, contentFont.lineHeight * 778986559, null, 2042067216);
            // The edge sprite's width is the frame thickness, and the text is inset by that plus
            // 4. Example: text 100 by 30 with a 6-pixel edge gives overhang 10 and a 120 by 50
            // panel before the minimums apply.
            int borderPadding = TileCoord.sceneCache.getWidth();
            int overhang = borderPadding + 4;
            int panelWidth = contentWidth + overhang * 2;
            int panelHeight = contentHeight + 2 * overhang;
            // The minimums can only grow the panel, and the text area later passed to drawText
            // grows with it.
            if (panelWidth < minLabelWidth * 786758963) {
                panelWidth = minLabelWidth * 786758963;
            }

            if (panelHeight < 391540687 * LabelBounds.lineHeight) {
                panelHeight = 391540687 * LabelBounds.lineHeight;
            }

            // Region and alignment turn the panel size and canvas size into the top-left corner,
            // then the configured offsets shift it.
            int x = region.resolve(panelWidth, client.canvasWidth * -87008019, -228215498) + labelPadX * 257092789;
            int y = ModelLoader.fileStore.resolve(panelHeight, client.canvasHeight * -1375861755, -1575662920) + LabelOffsets.labelPadY * -1307186401;
            // The background sprite fills the interior inside the corner size first, so the frame
            // pieces drawn afterwards sit over its edges.
            device.prepareSprite(TileLocator.cache, false).fillArea(x + borderSprite.getWidth(), y + borderSprite.getHeight(), panelWidth - borderSprite.getWidth() * 2, panelHeight - borderSprite.getHeight() * 2, 1, -1, 0);
            // One corner sprite is flipped into each corner in turn; one edge sprite is turned a quarter for each side.
            device.prepareSprite(borderSprite, true).draw(x, y);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(panelWidth + x - borderPadding, y);
            borderSprite.flipVertical();
            device.prepareSprite(borderSprite, true).draw(x + panelWidth - borderPadding, panelHeight + y - borderPadding);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(x, y + panelHeight - borderPadding);
            // This is the second vertical flip; with two horizontal and two vertical flips, the
            // corner sprite ends each call in its starting orientation.
            borderSprite.flipVertical();
            // Each edge spans the panel length minus twice the corner size on that axis. The
            // unrotated edge sprite is drawn as the left side, with its own width as thickness.
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + panelWidth - borderPadding, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y + panelHeight - borderPadding, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            // The fourth quarter turn returns the edge sprite to its starting orientation, which
            // the next call's borderPadding width read depends on.
            TileCoord.sceneCache.rotate90();
            // ORing with -16777216 sets the top byte of the configured colour to 0xFF whatever the
            // stored value holds.
            customRenderer.drawText(text, x + overhang, y + overhang, panelWidth - 2 * overhang, panelHeight - 2 * overhang, -1572861413 * LabelColors.labelTextColor | -16777216, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 125);
            // Marks the whole panel rectangle, frame included, for redraw.
            RootContainer.markDirty(x, y, panelWidth, panelHeight, 1599228896);
        } else {
            // The fallback measures at a 250-pixel wrap and allows 13 pixels per line. Example:
            // two lines at most 80 wide give an 88 by 34 box at (6, 6), with the text at (10, 10).
            int contentWidth = fallbackFont.measureMaxLineWidth(text, 250, null, -1087876313);
            int contentHeight = fallbackFont.getLineCount(text, 250, null, (byte) 5) * 13;
            int rectXOffset = 6 + padding;
            int rectYOffset = 6 + padding;
            // The box is filled with -16777216 and outlined with -1 over the same rectangle, so
            // the outline covers the fill's border pixels.
            device.fillRect(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -16777216, 0);
            device.drawRectOutline(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -1, 0);
            renderer.drawText(text, rectXOffset, rectYOffset, contentWidth, contentHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 12);
            RootContainer.markDirty(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, 1215963237);
        }

        // Pushes queued drawing to the device and resets its state. A RenderException from either
        // call is dropped, so it does not propagate out of the label method.
        if (bypassClipping) {
            try {
                device.flushBatch();
                device.resetState(1742366178);
            } catch (RenderException ignored) {
            }
        }

    }

    /**
     * Same body as drawHoverLabel; only the trailing constant arguments to resolve, drawText and
     * markDirty differ, so a change to one of the four draw methods has to be made in all of them.
     */
    public static void drawTitleLabel(String text, boolean bypassClipping, RenderDevice device, Canvas3 renderer, ViewMetrics fallbackFont) {
        int padding = 4;
        boolean canDraw = !(OverlayState.ready && !DisplayMode3.ensureCachesLoaded((byte) 0));
        if (!canDraw) {
            return;
        }

        if (OverlayState.ready && canDraw) {
            ViewMetrics contentFont = WidgetNode.spriteCache;
            Canvas3 customRenderer = device.createCanvas(contentFont, GlyphStore.spriteFrames, true);
            int contentWidth = contentFont.measureMaxLineWidth(text, 250, null, -1679140808);
            int contentHeight = contentFont.getLastLineY(text, 250, contentFont.lineHeight * 778986559, null, 1916961381);
            int borderPadding = TileCoord.sceneCache.getWidth();
            int overhang = borderPadding + 4;
            int panelWidth = contentWidth + overhang * 2;
            int panelHeight = contentHeight + 2 * overhang;
            if (panelWidth < minLabelWidth * 786758963) {
                panelWidth = minLabelWidth * 786758963;
            }

            if (panelHeight < 391540687 * LabelBounds.lineHeight) {
                panelHeight = 391540687 * LabelBounds.lineHeight;
            }

            int x = region.resolve(panelWidth, client.canvasWidth * -87008019, -228215498) + labelPadX * 257092789;
            int y = ModelLoader.fileStore.resolve(panelHeight, client.canvasHeight * -1375861755, -1618753512) + LabelOffsets.labelPadY * -1307186401;
            device.prepareSprite(TileLocator.cache, false).fillArea(x + borderSprite.getWidth(), y + borderSprite.getHeight(), panelWidth - borderSprite.getWidth() * 2, panelHeight - borderSprite.getHeight() * 2, 1, -1, 0);
            device.prepareSprite(borderSprite, true).draw(x, y);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(panelWidth + x - borderPadding, y);
            borderSprite.flipVertical();
            device.prepareSprite(borderSprite, true).draw(x + panelWidth - borderPadding, panelHeight + y - borderPadding);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(x, y + panelHeight - borderPadding);
            borderSprite.flipVertical();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + panelWidth - borderPadding, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y + panelHeight - borderPadding, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            customRenderer.drawText(text, x + overhang, y + overhang, panelWidth - 2 * overhang, panelHeight - 2 * overhang, -1572861413 * LabelColors.labelTextColor | -16777216, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 36);
            RootContainer.markDirty(x, y, panelWidth, panelHeight, -716633927);
        } else {
            int contentWidth = fallbackFont.measureMaxLineWidth(text, 250, null, 97632253);
            int contentHeight = fallbackFont.getLineCount(text, 250, null, (byte) 91) * 13;
            int rectXOffset = 6 + padding;
            int rectYOffset = 6 + padding;
            device.fillRect(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -16777216, 0);
            device.drawRectOutline(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -1, 0);
            renderer.drawText(text, rectXOffset, rectYOffset, contentWidth, contentHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 29);
            RootContainer.markDirty(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -1324714952);
        }

        if (bypassClipping) {
            try {
                device.flushBatch();
                device.resetState(1742366178);
            } catch (RenderException ignored) {
            }
        }

    }

    /**
     * Fills each of five asset slots that is still null, but only when its file is reported
     * present. A missing file leaves that slot null and makes the result false, while slots
     * already filled are kept, so repeated calls complete the set piece by piece. The frame, edge
     * and background sprites come from DisplayMode.cacheSource under their configured ids.
     */
    static boolean loadAssets() {
        boolean ready = true;
        if (borderSprite == null) {
            if (DisplayMode.cacheSource.checkFile(-1810304229 * FrameSprites.frameSpriteId, 1827490566)) {
                borderSprite = SpriteDecoder2.loadSpriteCached(DisplayMode.cacheSource, FrameSprites.frameSpriteId * -1810304229);
            } else {
                ready = false;
            }
        }

        if (null == TileCoord.sceneCache) {
            if (DisplayMode.cacheSource.checkFile(1340041493 * BodySprites.bodySpriteId, 1827490566)) {
                TileCoord.sceneCache = SpriteDecoder2.loadSpriteCached(DisplayMode.cacheSource, BodySprites.bodySpriteId * 1340041493);
            } else {
                ready = false;
            }
        }

        if (TileLocator.cache == null) {
            if (DisplayMode.cacheSource.checkFile(-1753403497 * BackgroundSprites.modelCacheId, 1827490566)) {
                TileLocator.cache = SpriteDecoder2.loadSpriteCached(DisplayMode.cacheSource, BackgroundSprites.modelCacheId * -1753403497);
            } else {
                ready = false;
            }
        }

        if (WidgetNode.spriteCache == null) {
            // The font definition comes from ResourceCache.sharedModel and its glyph frames from
            // DisplayMode.cacheSource, both under fontId; each is checked and loaded on its own.
            if (ResourceCache.sharedModel.checkFile(-647210633 * fontId, 1827490566)) {
                WidgetNode.spriteCache = FlagBase.loadDefinition(ResourceCache.sharedModel, fontId * -647210633, (short) 3459);
            } else {
                ready = false;
            }
        }

        if (GlyphStore.spriteFrames == null) {
            if (DisplayMode.cacheSource.checkFile(fontId * -647210633, 1827490566)) {
                GlyphStore.spriteFrames = (FramedSprite[]) SpriteDecoder2.loadSpritesByFile(DisplayMode.cacheSource, fontId * -647210633);
            } else {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Identical to reconfigure, and both leave ready set whether or not the assets could be loaded
     * yet.
     */
    public static void configure(Region region, Alignment alignment, int labelPadX, int labelPadY, int minLabelWidth, int lineHeight, int frameSpriteId, int bodySpriteId, int modelCacheId, int labelTextColor, int fontId) {
        InteractionOverlay.region = region;
        ModelLoader.fileStore = alignment;
        InteractionOverlay.labelPadX = labelPadX * 1502323101;
        LabelOffsets.labelPadY = labelPadY * 54644959;
        InteractionOverlay.minLabelWidth = minLabelWidth * 735004155;
        LabelBounds.lineHeight = lineHeight * -735824081;
        FrameSprites.frameSpriteId = frameSpriteId * 1556885267;
        BodySprites.bodySpriteId = bodySpriteId * -913990083;
        BackgroundSprites.modelCacheId = modelCacheId * 1631076391;
        borderSprite = null;
        TileCoord.sceneCache = null;
        TileLocator.cache = null;
        LabelColors.labelTextColor = labelTextColor * -474890221;
        InteractionOverlay.fontId = fontId * 7491655;
        DisplayMode3.ensureCachesLoaded((byte) 0);
        OverlayState.ready = true;
    }

    /**
     * Same body as drawHoverLabel apart from the trailing constant arguments to resolve, drawText
     * and markDirty.
     */
    public static void drawNoticeLabel(String text, boolean bypassClipping, RenderDevice device, Canvas3 renderer, ViewMetrics fallbackFont) {
        int padding = 4;
        boolean canDraw = !(OverlayState.ready && !DisplayMode3.ensureCachesLoaded((byte) 0));
        if (!canDraw) {
            return;
        }

        if (OverlayState.ready && canDraw) {
            ViewMetrics contentFont = WidgetNode.spriteCache;
            Canvas3 customRenderer = device.createCanvas(contentFont, GlyphStore.spriteFrames, true);
            int contentWidth = contentFont.measureMaxLineWidth(text, 250, null, -1012989342);
            int contentHeight = contentFont.getLastLineY(text, 250, contentFont.lineHeight * 778986559, null, 2028719270);
            int borderPadding = TileCoord.sceneCache.getWidth();
            int overhang = borderPadding + 4;
            int panelWidth = contentWidth + overhang * 2;
            int panelHeight = contentHeight + 2 * overhang;
            if (panelWidth < minLabelWidth * 786758963) {
                panelWidth = minLabelWidth * 786758963;
            }

            if (panelHeight < 391540687 * LabelBounds.lineHeight) {
                panelHeight = 391540687 * LabelBounds.lineHeight;
            }

            int x = region.resolve(panelWidth, client.canvasWidth * -87008019, -228215498) + labelPadX * 257092789;
            int y = ModelLoader.fileStore.resolve(panelHeight, client.canvasHeight * -1375861755, 106354164) + LabelOffsets.labelPadY * -1307186401;
            device.prepareSprite(TileLocator.cache, false).fillArea(x + borderSprite.getWidth(), y + borderSprite.getHeight(), panelWidth - borderSprite.getWidth() * 2, panelHeight - borderSprite.getHeight() * 2, 1, -1, 0);
            device.prepareSprite(borderSprite, true).draw(x, y);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(panelWidth + x - borderPadding, y);
            borderSprite.flipVertical();
            device.prepareSprite(borderSprite, true).draw(x + panelWidth - borderPadding, panelHeight + y - borderPadding);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(x, y + panelHeight - borderPadding);
            borderSprite.flipVertical();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + panelWidth - borderPadding, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y + panelHeight - borderPadding, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            customRenderer.drawText(text, x + overhang, y + overhang, panelWidth - 2 * overhang, panelHeight - 2 * overhang, -1572861413 * LabelColors.labelTextColor | -16777216, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 81);
            RootContainer.markDirty(x, y, panelWidth, panelHeight, -852662404);
        } else {
            int contentWidth = fallbackFont.measureMaxLineWidth(text, 250, null, 1886783697);
            int contentHeight = fallbackFont.getLineCount(text, 250, null, (byte) -21) * 13;
            int rectXOffset = 6 + padding;
            int rectYOffset = 6 + padding;
            device.fillRect(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -16777216, 0);
            device.drawRectOutline(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -1, 0);
            renderer.drawText(text, rectXOffset, rectYOffset, contentWidth, contentHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 120);
            RootContainer.markDirty(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, 73984581);
        }

        if (bypassClipping) {
            try {
                device.flushBatch();
                device.resetState(1742366178);
            } catch (RenderException ignored) {
            }
        }

    }

    /**
     * Same body as drawHoverLabel apart from the trailing constant arguments to resolve, drawText
     * and markDirty.
     */
    public static void drawMessageLabel(String text, boolean bypassClipping, RenderDevice device, Canvas3 renderer, ViewMetrics fallbackFont) {
        int padding = 4;
        boolean canDraw = !(OverlayState.ready && !DisplayMode3.ensureCachesLoaded((byte) 0));
        if (!canDraw) {
            return;
        }

        if (OverlayState.ready && canDraw) {
            ViewMetrics contentFont = WidgetNode.spriteCache;
            Canvas3 customRenderer = device.createCanvas(contentFont, GlyphStore.spriteFrames, true);
            int contentWidth = contentFont.measureMaxLineWidth(text, 250, null, -591955282);
            int contentHeight = contentFont.getLastLineY(text, 250, contentFont.lineHeight * 778986559, null, 1492689375);
            int borderPadding = TileCoord.sceneCache.getWidth();
            int overhang = borderPadding + 4;
            int panelWidth = contentWidth + overhang * 2;
            int panelHeight = contentHeight + 2 * overhang;
            if (panelWidth < minLabelWidth * 786758963) {
                panelWidth = minLabelWidth * 786758963;
            }

            if (panelHeight < 391540687 * LabelBounds.lineHeight) {
                panelHeight = 391540687 * LabelBounds.lineHeight;
            }

            int x = region.resolve(panelWidth, client.canvasWidth * -87008019, -228215498) + labelPadX * 257092789;
            int y = ModelLoader.fileStore.resolve(panelHeight, client.canvasHeight * -1375861755, 10991500) + LabelOffsets.labelPadY * -1307186401;
            device.prepareSprite(TileLocator.cache, false).fillArea(x + borderSprite.getWidth(), y + borderSprite.getHeight(), panelWidth - borderSprite.getWidth() * 2, panelHeight - borderSprite.getHeight() * 2, 1, -1, 0);
            device.prepareSprite(borderSprite, true).draw(x, y);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(panelWidth + x - borderPadding, y);
            borderSprite.flipVertical();
            device.prepareSprite(borderSprite, true).draw(x + panelWidth - borderPadding, panelHeight + y - borderPadding);
            borderSprite.flipHorizontal();
            device.prepareSprite(borderSprite, true).draw(x, y + panelHeight - borderPadding);
            borderSprite.flipVertical();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + panelWidth - borderPadding, y + borderSprite.getHeight(), borderPadding, panelHeight - borderSprite.getHeight() * 2);
            TileCoord.sceneCache.rotate90();
            device.prepareSprite(TileCoord.sceneCache, true).drawRepeated(x + borderSprite.getWidth(), y + panelHeight - borderPadding, panelWidth - borderSprite.getWidth() * 2, borderPadding);
            TileCoord.sceneCache.rotate90();
            customRenderer.drawText(text, x + overhang, y + overhang, panelWidth - 2 * overhang, panelHeight - 2 * overhang, -1572861413 * LabelColors.labelTextColor | -16777216, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 102);
            RootContainer.markDirty(x, y, panelWidth, panelHeight, -1569489594);
        } else {
            int contentWidth = fallbackFont.measureMaxLineWidth(text, 250, null, 1790944549);
            int contentHeight = fallbackFont.getLineCount(text, 250, null, (byte) 55) * 13;
            int rectXOffset = 6 + padding;
            int rectYOffset = 6 + padding;
            device.fillRect(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -16777216, 0);
            device.drawRectOutline(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, -1, 0);
            renderer.drawText(text, rectXOffset, rectYOffset, contentWidth, contentHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, (byte) 61);
            RootContainer.markDirty(rectXOffset - padding, rectYOffset - padding, contentWidth + padding + padding, contentHeight + padding + padding, 1296279886);
        }

        if (bypassClipping) {
            try {
                device.flushBatch();
                device.resetState(1742366178);
            } catch (RenderException ignored) {
            }
        }

    }

    /**
     * Always throws an Error, which the RuntimeException handler does not catch, so the class
     * cannot be instantiated.
     */
    InteractionOverlay() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("af.<init>(").append(')').toString());
        }
    }

    /**
     * Draws map icon iconIndex for an offset (dx, dy) from the centre of area, whose top-left
     * corner is at (x, y) on screen. The offset is rotated by the map angle and scaled for zoom.
     * The icon is then drawn in place if it fits inside mask (or inside the area when mask is
     * null), or otherwise as an arrow on the area's edge.
     */
    static void drawRadarMarker(Actor area, TimeUtil2 mask, int x, int y, int dx, int dy, int iconIndex, long maxDistanceSquared) {
        try {
            // Comparing squared lengths avoids a square root. Example: dx 30 and dy 40 give 2500,
            // so the marker is drawn only when maxDistanceSquared is at least 2500.
            if (dy * dy + dx * dx > maxDistanceSquared) {
                return;
            }
            // Angle in 1/16384 turns; 2607.59... converts radians to those units.
            int angle;
            // Mode 5 takes the camera's yaw (as the map image and the other map elements turn)
            // plus the offset. Mode 4 uses the camera yaw alone. Other modes add the offset to
            // the yaw. The mask wraps the angle to 0..16383.
            if (5 == Input.sceneMode * -1887752857) {
                angle = (int) (MiscUtil.spriteCache.getYaw(849674975) * 2607.5945876176133) + client.minimapAngle * 695784791 & 0x3fff;
            } else if (-1887752857 * Input.sceneMode == 4) {
                angle = (int) client.cameraYaw & 0x3fff;
            } else {
                angle = 695784791 * client.minimapAngle + (int) client.cameraYaw & 0x3fff;
            }
            int sine = SineTables.SIN_TABLE[angle];
            int cosine = SineTables.COS_TABLE[angle];
            // Mode 4 skips the zoom. Otherwise both factors are scaled by 256 / (256 + zoom): zoom
            // 0 leaves them unchanged, while zoom 256 halves them and pulls the icon towards the
            // centre.
            if (4 != -1887752857 * Input.sceneMode) {
                sine = 256 * sine / (256 + client.minimapZoom * -622240591);
                cosine = 256 * cosine / (-622240591 * client.minimapZoom + 256);
            }
            // Rotates the offset by the angle, then shifts right by 14 bits. rotatedY grows upward
            // on screen, which is why top subtracts it below.
            int rotatedX = dx * cosine + sine * dy >> 14;
            int rotatedY = cosine * dy - dx * sine >> 14;
            // The in-place icon comes from Timer.cacheEntries and the edge arrow from
            // SceneType.spriteGroup, both at iconIndex, so the index must be valid in both arrays.
            Sprite icon = Timer.cacheEntries[iconIndex];
            int width = icon.getWidth();
            int height = icon.getHeight();
            // The icon is centred horizontally on the point, with its bottom edge on it. Example:
            // area 200 by 160, icon 10 by 12 and rotated offset (20, 30) give left 115 and top 38.
            int left = rotatedX + area.width * -1840493209 / 2 - width / 2;
            int right = width + left;
            int top = 849069019 * area.height / 2 + -rotatedY - height;
            int bottom = height + top;
            boolean outside;
            if (mask != null) {
                // With a mask, all four icon corners must lie inside it for the icon to count as
                // visible.
                outside = !(mask.contains(left, top, -844494539) && mask.contains(right, top, -1621273116) && mask.contains(left, bottom, 345373675)
                        && mask.contains(right, bottom, -98830264));
            } else {
                // Without a mask, the icon may overhang by half its width on either side and by
                // its full height above the top, but not past the bottom.
                int halfWidth = width / 2;
                outside = !(top > -height && bottom < area.height * 849069019 && left > -halfWidth && right < area.width * -1840493209 + halfWidth);
            }
            if (outside) {
                // Icons beyond the visible area are shown as an arrow on the edge, pointing towards them.
                double iconAngle = Math.atan2(rotatedX, rotatedY);
                double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
                // The diagonal from the centre to a corner separates the directions that cross the
                // top or bottom edge from those that cross a side.
                double cornerAngle = Math.atan2(-1840493209 * area.width / 2, area.height * 849069019 / 2);
                double edgeAngle;
                int halfExtent;
                if (absoluteAngle < cornerAngle) {
                    edgeAngle = 1.5707963267948966 - iconAngle;
                    halfExtent = area.height * 849069019 / 2;
                } else {
                    edgeAngle = iconAngle;
                    halfExtent = area.width * -1840493209 / 2;
                }
                // Distance from the centre to the edge along the icon's direction is halfExtent
                // divided by the sine of edgeAngle, since sin(pi/2) is 1. Example: half height 80
                // and iconAngle 0.5 give about 80 / cos 0.5, roughly 91.
                int distance = Math.abs((int) -(halfExtent * Math.sin(1.5707963267948966) / Math.sin(edgeAngle)));
                // The arrow is drawn about the area centre at that distance. Its angle converts
                // -iconAngle from radians into 65535 units per full turn, so pi/2 gives -16383.
                SceneType.spriteGroup[iconIndex]
                        .drawRotated(0.0F + (-1840493209 * area.width / 2.0F + x), y + area.height * 849069019 / 2.0F - 0.0F,
                        SceneType.spriteGroup[iconIndex].getDisplayWidth() / 2.0F, distance, 4096, (int) (-iconAngle / 6.283185307179586 * 65535.0));
            } else if (mask != null) {
                icon.drawMasked(left + x, top + y, mask.owner, x, y);
            } else {
                icon.draw(x + left, y + top);
            }
        } catch (RuntimeException e) {
            // RuntimeExceptions are rewrapped with a tag naming this method; Errors and other
            // throwables pass through unchanged.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("af.s(").append(')').toString());
        }
    }

    /**
     * Builds a new three-element array on every call, in the order PRIMARY, SECONDARY, TERTIARY,
     * so a caller may change it without affecting others.
     */
    static GameConfig[] getTiers(int unused) {
        try {
            return new GameConfig[]{GameConfig.PRIMARY, GameConfig.SECONDARY, GameConfig.TERTIARY};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("af.t(").append(')').toString());
        }
    }

    /**
     * Script operation: lowers the integer stack pointer and reads the id at the new position. It
     * then raises the object stack pointer and writes the name of that object definition into the
     * slot just below it.
     */
    static final void pushDefinitionName(ScriptState3 state, int unused) {
        try {
            int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = CollisionCache.objectLoader.get(id, -789025956).name;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("af.acv(").append(')').toString());
        }
    }

    /**
     * Script operation: takes an int from the integer stack, resolves it through
     * BitUtil.lookupEntry, and passes the entry together with the script state to
     * Channel.setHeightMapValue.
     */
    static final void runComponentOp(ScriptState3 state, int unused) {
        try {
            Channel.setHeightMapValue(BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1819868889), state, 713748240);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("af.rp(").append(')').toString());
        }
    }
}
