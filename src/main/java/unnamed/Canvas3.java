package unnamed;

/**
 * Draws text in one font. The device's subclass draws single glyphs; this class lays out the
 * markup the way ViewMetrics measures it: entity tags (lt, gt, nbsp, shy, times, euro, copy, reg)
 * stand for one character, img=N draws icons[N] and advances by its getSize, col=RRGGBB and /col
 * set the text colour, shad=RRGGBB, shad and /shad the shadow, u, /u, str and /str an underline
 * and a strike line, and other tags draw nothing.
 *
 * Colours are ARGB; one whose alpha byte is 0 is taken as opaque. A tag's colour takes the text's
 * alpha with its own RGB (alpha digits in the tag are ignored), so a faded component's spans fade
 * with it. A shadow of -1 means none; the shadow is the same glyph drawn one pixel right and down.
 * y is the baseline of the (first) line.
 */
public abstract class Canvas3 {
    final RenderDevice device;
    final ViewMetrics metrics;
    int baseColor;
    int baseShadow;
    int textColor;
    int shadowColor;
    int underlineColor;
    int strikeColor;

    Canvas3(RenderDevice device, ViewMetrics metrics) {
        this.device = device;
        this.metrics = metrics;
    }

    /**
     * Draws glyph c with its cell's top-left corner at (x, y), the cell's offsets applied. flag is
     * true for the shadow pass.
     */
    abstract void drawGlyph(char c, int x, int y, int color, boolean flag);

    /** Like drawGlyph, but only where mask, placed at (maskX, maskY), lets it through. */
    abstract void drawMaskedGlyph(char c, int x, int y, int color, boolean flag, ScriptOps5 mask, int maskX, int maskY);

    /** The same drawing as drawGlyph. */
    abstract void renderGlyph(char c, int x, int y, int color, boolean flag);

    /** The same drawing as drawGlyph. */
    abstract void paintGlyph(char c, int x, int y, int color, boolean flag);

    /** The same drawing as drawMaskedGlyph. */
    abstract void renderMaskedGlyph(char c, int x, int y, int color, boolean flag, ScriptOps5 mask, int maskX, int maskY);

    static int opaque(int color) {
        return (color & 0xff000000) == 0 ? color | 0xff000000 : color;
    }

    /** rgb with the alpha of the text colour the draw was given. */
    int tagColor(int rgb) {
        return this.baseColor & 0xff000000 | rgb & 0xffffff;
    }

    void setColors(int color, int shadow) {
        this.baseColor = this.textColor = opaque(color);
        this.baseShadow = this.shadowColor = shadow == -1 ? 0 : opaque(shadow);
        this.underlineColor = 0;
        this.strikeColor = 0;
    }

    /** One line of markup text, left-aligned at x with its baseline at y. */
    public void drawString(String text, int x, int y, int color, int shadow, byte unused) {
        if (text != null) {
            this.setColors(color, shadow);
            this.drawLine(text, x, y, null, null, null, 0, 0);
        }
    }

    /** drawString under the name that BigViewMode's first-commit lines call. */
    public void drawText(String text, int x, int y, int color, int shadow, byte unused) {
        this.drawString(text, x, y, color, shadow, unused);
    }

    /** The same drawing as drawString (an item icon's stack count, left-aligned at 0, 9). */
    public void draw(String text, int x, int y, int color, int shadow, byte unused) {
        this.drawString(text, x, y, color, shadow, unused);
    }

    /** One line of markup text centred on x. */
    public void drawCentered(String text, int x, int y, int color, int shadow, short unused) {
        if (text != null) {
            this.setColors(color, shadow);
            this.drawLine(text, x - this.metrics.measureWidth(text, null, 0) / 2, y, null, null, null, 0, 0);
        }
    }

    /**
     * drawCentered with each glyph moved up and down on a wave that runs along the line as cycle
     * (the client's engine cycle) advances: glyph n is raised sin(n / 2 + cycle / 5) * 5 pixels.
     */
    public void drawCenteredWave(String text, int x, int y, int color, int shadow, int cycle, byte unused) {
        if (text != null) {
            int[] dy = new int[text.length()];
            for (int n = 0; n < dy.length; n++) {
                dy[n] = (int) (Math.sin(n / 2.0 + cycle / 5.0) * 5.0);
            }
            this.drawCenteredOffset(text, x, y, color, shadow, null, dy);
        }
    }

    /** drawCenteredWave's wave moving the glyphs both across and up and down. */
    public void drawCenteredWaveAlt(String text, int x, int y, int color, int shadow, int cycle, int unused) {
        if (text != null) {
            int[] dx = new int[text.length()];
            int[] dy = new int[text.length()];
            for (int n = 0; n < dy.length; n++) {
                dx[n] = (int) (Math.sin(n / 5.0 + cycle / 5.0) * 5.0);
                dy[n] = (int) (Math.sin(n / 3.0 + cycle / 5.0) * 5.0);
            }
            this.drawCenteredOffset(text, x, y, color, shadow, dx, dy);
        }
    }

    /**
     * drawCentered with the glyphs shaking up and down, hard at first and settling as elapsed (the
     * part of the text's life gone, 0 to 150) grows: glyph n moves sin(n + cycle) times an amplitude
     * that falls from 7 pixels to 0.
     */
    public void drawCenteredShake(String text, int x, int y, int color, int shadow, int cycle, int elapsed, int unused) {
        if (text != null) {
            double amplitude = 7.0 * Math.max(0, 150 - elapsed) / 150.0;
            int[] dy = new int[text.length()];
            for (int n = 0; n < dy.length; n++) {
                dy[n] = (int) (Math.sin(n + cycle) * amplitude);
            }
            this.drawCenteredOffset(text, x, y, color, shadow, null, dy);
        }
    }

    void drawCenteredOffset(String text, int x, int y, int color, int shadow, int[] dx, int[] dy) {
        this.setColors(color, shadow);
        this.drawLine(text, x - this.metrics.measureWidth(text, null, 0) / 2, y, null, null, null, 0, 0, dx, dy);
    }

    /** One line of markup text ending at x (the world map's debug lines, CacheManager, the debug component's rows in Option). */
    public void drawRightAligned(String text, int x, int y, int color, int shadow, byte unused) {
        if (text != null) {
            this.setColors(color, shadow);
            this.drawLine(text, x - this.metrics.measureWidth(text, null, 0), y, null, null, null, 0, 0);
        }
    }

    /**
     * drawCentered under the name the loading screen's text element calls (SceneLoader2): the same
     * text, x, y, colour and shadow with a short guard, the signature only drawCentered has here.
     */
    public void drawText(String text, int x, int y, int color, int shadow, short unused) {
        this.drawCentered(text, x, y, color, shadow, unused);
    }

    /**
     * One line of markup text with img tags drawn from icons. effects and effectSeed are not
     * written anywhere in the program, so they change nothing.
     */
    public void drawText(String text, int x, int y, int color, int shadow, Object effects, int effectSeed, Sprite[] icons, int[] iconOffsets, int unused) {
        if (text != null) {
            this.setColors(color, shadow);
            this.drawLine(text, x, y, icons, iconOffsets, null, 0, 0);
        }
    }

    /**
     * Wraps the text to width (ViewMetrics.countLines) and draws the lines inside the box at (x, y).
     * halign 0, 1 and 2 put each line at the left, centre or right; valign 0, 1 and 2 put the block
     * at the top, middle or bottom. lineHeight 0 means the font's. A non-null mask clips every glyph.
     * Returns the number of lines.
     */
    public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, Sprite[] icons, int[] iconOffsets, ScriptOps5 mask, int maskX, int maskY, byte unused) {
        return this.drawText(text, x, y, width, height, color, shadow, halign, valign, lineHeight, 0, icons, iconOffsets, mask, maskX, maskY, unused);
    }

    /** drawText under the name that Widget's first-commit lines call it by. */
    public int display(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, Sprite[] icons, int[] iconOffsets, ScriptOps5 mask, int maskX, int maskY, byte unused) {
        return this.drawText(text, x, y, width, height, color, shadow, halign, valign, lineHeight, icons, iconOffsets, mask, maskX, maskY, unused);
    }

    /**
     * The box text of the 16-argument drawText, of which it draws the first maxLines lines only
     * (a text component's line limit, WidgetRenderer); maxLines 0 draws them all. Returns the
     * number of lines drawn.
     */
    public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, int lineHeight, int maxLines, Sprite[] icons, int[] iconOffsets, ScriptOps5 mask, int maskX, int maskY, int unused) {
        if (text == null) {
            return 0;
        }
        this.setColors(color, shadow);
        if (lineHeight == 0) {
            lineHeight = this.metrics.lineHeight * 778986559;
        }
        String[] lines = new String[100];
        int count = this.metrics.countLines(text, new int[]{width}, lines, icons, 0);
        if (maxLines > 0 && count > maxLines) {
            count = maxLines;
        }
        int ascent = this.metrics.ascent * 1618532805;
        int blockHeight = ascent + this.metrics.descent * -144736053 + lineHeight * (count - 1);
        int baseline = y + ascent;
        if (valign == 1) {
            baseline += (height - blockHeight) / 2;
        } else if (valign == 2) {
            baseline += height - blockHeight;
        }
        for (int i = 0; i < count; i++) {
            int lineX = x;
            if (halign == 1) {
                lineX += (width - this.metrics.measureWidth(lines[i], icons, 0)) / 2;
            } else if (halign == 2) {
                lineX += width - this.metrics.measureWidth(lines[i], icons, 0);
            }
            this.drawLine(lines[i], lineX, baseline, icons, iconOffsets, mask, maskX, maskY);
            baseline += lineHeight;
        }
        return count;
    }

    /**
     * The 15-argument drawText under the name that WidgetRenderer draws a rich-text component by,
     * with the same effects, effectSeed and bounds arguments as the overlay text passes; its icons
     * are the script table (UpdateLoop.modelSlots) that the text ops measure with, not the menu's.
     */
    public int drawRichText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, Object effects, int effectSeed, int[] bounds, Sprite[] icons, int[] iconOffsets, int unused) {
        return this.drawText(text, x, y, width, height, color, shadow, halign, valign, effects, effectSeed, bounds, icons, iconOffsets, unused);
    }

    /**
     * The box text of the 16-argument drawText with the font's line height and no mask (a scene
     * actor's overlay text: ClientHelpers, Flags2), which also writes the area its lines cover to
     * bounds as x, y, width and height, the rectangle its callers mark dirty. effects and
     * effectSeed are the 10-argument drawText's, and change nothing here either.
     */
    public int drawText(String text, int x, int y, int width, int height, int color, int shadow, int halign, int valign, Object effects, int effectSeed, int[] bounds, Sprite[] icons, int[] iconOffsets, int unused) {
        int count = this.drawText(text, x, y, width, height, color, shadow, halign, valign, 0, icons, iconOffsets, null, 0, 0, (byte) 0);
        if (count == 0) {
            bounds[0] = x;
            bounds[1] = y;
            bounds[2] = 0;
            bounds[3] = 0;
            return 0;
        }
        String[] lines = new String[100];
        this.metrics.countLines(text, new int[]{width}, lines, icons, 0);
        int lineHeight = this.metrics.lineHeight * 778986559;
        int blockHeight = this.metrics.ascent * 1618532805 + this.metrics.descent * -144736053 + lineHeight * (count - 1);
        int top = y;
        if (valign == 1) {
            top += (height - blockHeight) / 2;
        } else if (valign == 2) {
            top += height - blockHeight;
        }
        int left = x + width;
        int right = x;
        for (int i = 0; i < count; i++) {
            int lineWidth = this.metrics.measureWidth(lines[i], icons, 0);
            int lineX = x;
            if (halign == 1) {
                lineX += (width - lineWidth) / 2;
            } else if (halign == 2) {
                lineX += width - lineWidth;
            }
            left = Math.min(left, lineX);
            right = Math.max(right, lineX + lineWidth);
        }
        bounds[0] = left;
        bounds[1] = top;
        bounds[2] = Math.max(0, right - left);
        bounds[3] = blockHeight;
        return count;
    }

    void drawLine(String text, int x, int baseline, Sprite[] icons, int[] iconOffsets, ScriptOps5 mask, int maskX, int maskY) {
        this.drawLine(text, x, baseline, icons, iconOffsets, mask, maskX, maskY, null, null);
    }

    /**
     * drawLine with glyph n (counting the drawn glyphs of the line from 0) moved by dx[n] and dy[n]
     * (the overhead text effects); a null array moves nothing.
     */
    void drawLine(String text, int x, int baseline, Sprite[] icons, int[] iconOffsets, ScriptOps5 mask, int maskX, int maskY, int[] dx, int[] dy) {
        int top = baseline - this.metrics.ascent * 1618532805;
        int drawn = 0;
        int tagStart = -1;
        int previous = -1;
        int lineStart = x;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
                continue;
            }
            // A '>' outside a tag is an ordinary character.
            if (tagStart != -1) {
                if (c != '>') {
                    continue;
                }
                String tag = text.substring(tagStart + 1, i);
                tagStart = -1;
                if (tag.equals("lt")) {
                    c = '<';
                } else if (tag.equals("gt")) {
                    c = '>';
                } else if (tag.equals("nbsp")) {
                    c = (char) 160;
                } else if (tag.equals("shy")) {
                    c = (char) 173;
                } else if (tag.equals("times")) {
                    c = (char) 215;
                } else if (tag.equals("euro")) {
                    c = (char) 8364;
                } else if (tag.equals("copy")) {
                    c = (char) 169;
                } else if (tag.equals("reg")) {
                    c = (char) 174;
                } else {
                    // The span so far is underlined or struck with the colours in force before
                    // the tag.
                    this.drawDecorations(lineStart, x, baseline);
                    int end = x;
                    if (tag.startsWith("img=") && icons != null) {
                        try {
                            int index = NameHasher.parseInt(tag.substring(4), 0);
                            Sprite icon = icons[index];
                            int height = iconOffsets != null ? iconOffsets[index] : icon.getHeight();
                            icon.draw(x, baseline - height);
                            end = x + icon.getSize();
                            previous = -1;
                        } catch (Exception ignored) {
                            // A bad index or number draws nothing, as ViewMetrics measures nothing.
                        }
                    } else {
                        this.applyTag(tag);
                    }
                    x = end;
                    lineStart = x;
                    continue;
                }
            }
            if (previous != -1) {
                x += this.metrics.kerningPairChecked(previous, (char) (SceneObjectDefinitionLite.toCp1252Byte(c, (byte) 43) & 255), (byte) 0);
            }
            int glyph = SceneObjectDefinitionLite.toCp1252Byte(c, (byte) 43) & 255;
            int gx = x + (dx != null && drawn < dx.length ? dx[drawn] : 0);
            int gy = top + (dy != null && drawn < dy.length ? dy[drawn] : 0);
            drawn++;
            if (mask != null) {
                if (this.shadowColor != 0) {
                    this.drawMaskedGlyph((char) glyph, gx + 1, gy + 1, this.shadowColor, true, mask, maskX, maskY);
                }
                this.drawMaskedGlyph((char) glyph, gx, gy, this.textColor, false, mask, maskX, maskY);
            } else {
                if (this.shadowColor != 0) {
                    this.drawGlyph((char) glyph, gx + 1, gy + 1, this.shadowColor, true);
                }
                this.drawGlyph((char) glyph, gx, gy, this.textColor, false);
            }
            x += this.metrics.getWidth(glyph);
            previous = glyph;
        }
        this.drawDecorations(lineStart, x, baseline);
    }

    void applyTag(String tag) {
        if (tag.startsWith("col=")) {
            this.textColor = this.tagColor(parseColor(tag.substring(4), this.baseColor));
        } else if (tag.equals("/col")) {
            this.textColor = this.baseColor;
        } else if (tag.startsWith("shad=")) {
            this.shadowColor = this.tagColor(parseColor(tag.substring(5), 0));
        } else if (tag.equals("shad")) {
            this.shadowColor = this.tagColor(0);
        } else if (tag.equals("/shad")) {
            this.shadowColor = this.baseShadow;
        } else if (tag.startsWith("u=")) {
            this.underlineColor = this.tagColor(parseColor(tag.substring(2), 0));
        } else if (tag.equals("u")) {
            this.underlineColor = this.tagColor(0);
        } else if (tag.equals("/u")) {
            this.underlineColor = 0;
        } else if (tag.startsWith("str=")) {
            this.strikeColor = this.tagColor(parseColor(tag.substring(4), 0));
        } else if (tag.equals("str")) {
            this.strikeColor = this.tagColor(0x800000);
        } else if (tag.equals("/str")) {
            this.strikeColor = 0;
        }
    }

    static int parseColor(String hex, int fallback) {
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Underlines and strikes the span from x0 to x1 with the colours in force. */
    void drawDecorations(int x0, int x1, int baseline) {
        if (x1 <= x0) {
            return;
        }
        if (this.underlineColor != 0) {
            this.device.drawHorizontalLine(x0, baseline + 1, x1 - x0, this.underlineColor, 1);
        }
        if (this.strikeColor != 0) {
            this.device.drawHorizontalLine(x0, baseline - this.metrics.ascent * 1618532805 / 3, x1 - x0, this.strikeColor, 1);
        }
    }

    /** Whether the two values match, as script op 602 (ScriptOps11.pushCompareResult) asks. */
    static boolean matches(int first, int second, byte dummy) {
        return first == second;
    }
}
