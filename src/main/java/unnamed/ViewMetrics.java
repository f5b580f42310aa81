/*
 * Measures, wraps, truncates and hit-tests text for a bitmap font whose 256 glyph advances,
 * optional 256-by-256 kerning table and vertical metrics the constructor parses from a byte array.
 * The width methods walk a string that contains inline tags. Entity tags such as lt are measured
 * as their single characters, img=N tags as the size of a Measurable, and any other tag as
 * nothing. Truncation uses the same walk to cut before a width budget and append "...". wrapLines
 * and its twins split text into lines against per-line width limits, usually into the shared
 * static lines array, which the offset, point and height methods read back straight after
 * wrapping. Static script handlers at the end read integers from a ScriptState3 stack and pass
 * them to packets, toggles and definition checks.
 */
package unnamed;

import java.awt.Point;

public class ViewMetrics {
    /**
     * Static scratch array that the wrapping, hit-test and height methods pass as the output for
     * wrapped lines and then read back. Every instance writes the same array, so a result must be
     * read before another wrap call overwrites it. Its 100 slots also cap wrapping: wrapLines
     * returns 0 when a break or cut makes the line count reach its length.
     */
    static String[] lines = new String[100];
    /**
     * One advance per cp1252 code, 256 entries copied straight from the stream. The stored bytes
     * are signed, so every reader masks them with 255 to get 0..255.
     */
    byte[] glyphWidths;
    /**
     * Kept scaled by the constant the constructor multiplies in. The text methods multiply it by
     * 778986559 before using it as the default line step, and ascent and descent follow the same
     * pattern with their own multipliers.
     */
    public int lineHeight;
    public int ascent;
    public int descent;
    /**
     * Pairwise adjustment indexed as [previous code][next code] and added as a signed byte to a
     * running width. It is null when the font data had no kerning flag, and every reader checks
     * for null first.
     */
    byte[][] kerning;

    /** The cache's index files, one per archive id (client.openCache, RenderUtils.loadSpriteGroup). */
    protected static BufferedRandomAccess[] sprites;
    static int lastId;

    /**
     * Unsigned advance of a glyph code. The index must lie in 0..255 or the array lookup throws.
     */
    public int getWidth(int index) {
        return this.glyphWidths[index] & 255;
    }

    /**
     * Signed kerning for the pair, or 0 when the font has no table. second is used as an array
     * index directly, so it must be below 256.
     */
    public int kerningPairM(int first, char second) {
        return this.kerning != null ? this.kerning[first][second] : 0;
    }

    /**
     * Identical lookup to kerningPairM, including the 0 result for fonts without kerning.
     */
    public int kerningPairU(int first, char second) {
        return this.kerning != null ? this.kerning[first][second] : 0;
    }

    /**
     * Same pair lookup, but an out-of-range index is caught and rethrown through
     * ErrorWrapper.wrapException with this method's tag, like the other wrapped methods here.
     */
    public int kerningPairChecked(int first, char second, byte unused) {
        try {
            return this.kerning != null ? this.kerning[first][second] : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.o(" + ')');
        }
    }

    /**
     * Wraps text into wrappedLines against the per-line widths in lineWidths and returns how many
     * lines were written. It passes true for the whitespace flag, so a line cut at a space leaves
     * that space out. A result of 0 means null text or a filled output array.
     */
    public int countLines(String text, int[] lineWidths, String[] wrappedLines, Measurable[] measurables, int unused) {
        try {
            return this.wrapLines(text, lineWidths, wrappedLines, measurables, true, (byte) 4);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.l(" + ')');
        }
    }

    /**
     * Same unsigned width lookup as getWidth(int).
     */
    public int getAdvance(int index) {
        return this.glyphWidths[index] & 255;
    }

    /**
     * Parses the font metrics from data in a fixed order: a format byte that must be 0, a kerning
     * flag, and 256 glyph widths. Next comes either the kerning tables or a single line-height
     * byte, and then two skipped bytes, ascent and descent. Every field is read by position, so
     * adding or reordering a read shifts all later values. Any failure, including the format
     * check, is rethrown through ErrorWrapper.wrapException.
     */
    ViewMetrics(byte[] data) {
        try {
            ByteStream stream = new ByteStream(data);
            // A nonzero leading byte is rejected with an empty-message exception before anything
            // else is read.
            if (0 != stream.readUnsignedByte((byte) -1)) {
                throw new RuntimeException("");
            } else {
                // Only the value 1 enables kerning. Any other value takes the branch that reads a
                // single line-height byte.
                boolean hasKerning = stream.readUnsignedByte((byte) -1) == 1;
                this.glyphWidths = new byte[256];
                // Copies exactly 256 bytes, one per code, so later lookups indexed by a byte
                // masked to 0..255 stay in range.
                stream.readBytesRange(this.glyphWidths, 0, 256, 784733117);
                int[] kernHeights;
                int[] kernWidths;
                byte[][] charKernings;
                byte[][] charKerningsRight;
                if (hasKerning) {
                    // Two arrays of 256 unsigned bytes. The first sets how many rows each glyph's
                    // two profile arrays hold and is passed to minSumOverlap as its fifth
                    // argument. The second is passed as its third argument.
                    kernHeights = new int[256];
                    kernWidths = new int[256];

                    int ch;
                    for(ch = 0; ch < 256; ++ch) {
                        kernHeights[ch] = stream.readUnsignedByte((byte) -1);
                    }

                    for(ch = 0; ch < 256; ++ch) {
                        kernWidths[ch] = stream.readUnsignedByte((byte) -1);
                    }

                    charKernings = new byte[256][];

                    int row;
                    byte accumulated;
                    // rows are stored as deltas
                    for(ch = 0; ch < 256; ++ch) {
                        // Each glyph's row array is sized by its kernHeights entry, so a glyph
                        // whose entry is 0 reads no bytes here.
                        charKernings[ch] = new byte[kernHeights[ch]];
                        accumulated = 0;

                        for(row = 0; row < charKernings[ch].length; ++row) {
                            // Running sum kept in a byte: each stored row is the total of all
                            // deltas read so far for this glyph, and the addition wraps at the
                            // byte range. Example: deltas 3, -1 and 2 store rows 3, 2 and 4.
                            accumulated += stream.readByte(960537834);
                            charKernings[ch][row] = accumulated;
                        }
                    }

                    // The second table has the same per-glyph lengths, is decoded the same way,
                    // and follows the first directly in the stream.
                    charKerningsRight = new byte[256][];

                    for(ch = 0; ch < 256; ++ch) {
                        charKerningsRight[ch] = new byte[kernHeights[ch]];
                        accumulated = 0;

                        for(row = 0; row < charKerningsRight[ch].length; ++row) {
                            accumulated += stream.readByte(215913634);
                            charKerningsRight[ch][row] = accumulated;
                        }
                    }

                    // All 65,536 entries start at 0. Rows and columns for codes 32 and 160 are
                    // never filled, so any pair involving those codes keeps 0.
                    this.kerning = new byte[256][256];

                    // spaces (32 and non-breaking 160) get no kerning
                    for(ch = 0; ch < 256; ++ch) {
                        if (ch != 32 && 160 != ch) {
                            for(int next = 0; next < 256; ++next) {
                                if (next != 32 && next != 160) {
                                    // Each pair's value comes from WidgetRenderer2.minSumOverlap
                                    // and is narrowed to a byte, so a value outside -128..127
                                    // wraps.
                                    this.kerning[ch][next] = (byte) WidgetRenderer2.minSumOverlap(charKernings, charKerningsRight, kernWidths, this.glyphWidths, kernHeights, ch, next, (byte) -21);
                                }
                            }
                        }
                    }

                    // With kerning, the line height is the sum of the space glyph's two per-glyph
                    // bytes. Example: 9 and 3 give 12 before the stored multiplier is applied.
                    this.lineHeight = -1014264897 * (kernHeights[32] + kernWidths[32]);
                } else {
                    // Without kerning, the stream holds the line height as its own byte at this
                    // point, so the two layouts differ in length from here on.
                    this.lineHeight = stream.readUnsignedByte((byte) -1) * -1014264897;
                }

                // These two bytes are read only to move the stream past them. Removing either read
                // would make ascent and descent take the wrong bytes.
                stream.readUnsignedByte((byte) -1);
                stream.readUnsignedByte((byte) -1);
                // Ascent and descent are stored scaled, like lineHeight. The height and point
                // methods multiply them back with their own constants.
                this.ascent = stream.readUnsignedByte((byte) -1) * 1252343053;
                this.descent = stream.readUnsignedByte((byte) -1) * 1599399139;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.<init>(" + ')');
        }
    }

    /**
     * Returns the text unchanged if it fits in maxWidth. Otherwise it returns the longest prefix
     * whose width plus "..." fits, followed by "...". It measures with the same tag rules as
     * measureWidth and keeps the prefix as raw text, so entity and img tags stay intact in the
     * result.
     */
    public String truncateToWidth(String text, int maxWidth, Measurable[] measurables, int unused) {
        try {
            if (this.measureWidth(text, measurables, 1077009139) <= maxWidth) {
                return text;
            } else {
                // Reserves room for the ellipsis, measured without icons. Example: maxWidth 30 and
                // a "..." width of 9 leave 21. With 8-wide glyphs and no kerning, the third glyph
                // brings the total to 24, which is over 21, so the result is the first two
                // characters plus "...".
                maxWidth -= this.measureWidth("...", null, 1554554074);
                int tagStart = -1;
                int kernRight = -1;
                int truncatedWidth = 0;
                int srcLen = text.length();
                String resultTruncated = "";

                for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                    char charVal = text.charAt(charIdx);
                    if ('<' == charVal) {
                        // Opening a tag suspends measuring. Characters up to the closing bracket
                        // are skipped because tagStart stays set.
                        tagStart = charIdx;
                    } else {
                        int cp1252Char;
                        if ('>' == charVal && -1 != tagStart) {
                            // The tag name is the text between the two brackets. Clearing tagStart
                            // here lets the mapped character below be measured.
                            String tag = text.substring(tagStart + 1, charIdx);
                            tagStart = -1;
                            if (tag.equals("lt")) {
                                cp1252Char = 60;
                            } else if (tag.equals("gt")) {
                                cp1252Char = 62;
                            } else if (tag.equals("nbsp")) {
                                cp1252Char = 160;
                            } else if (tag.equals("shy")) {
                                cp1252Char = 173;
                            } else if (tag.equals("times")) {
                                cp1252Char = 215;
                            } else if (tag.equals("euro")) {
                                cp1252Char = 8364;
                            } else if (tag.equals("copy")) {
                                cp1252Char = 169;
                            } else {
                                if (!tag.equals("reg")) {
                                    // An img=N tag adds the width of measurables[N] and breaks the
                                    // kerning chain. If the total still fits, the kept prefix
                                    // extends past the tag; otherwise the cut falls before it. A
                                    // bad number or index is swallowed, and the tag then adds
                                    // nothing.
                                    if (tag.startsWith("img=") && null != measurables) {
                                        try {
                                            truncatedWidth += measurables[NameHasher.parseDecimal(tag.substring(4), 935035234)].getSize();
                                            kernRight = -1;
                                            if (truncatedWidth <= maxWidth) {
                                                resultTruncated = text.substring(0, charIdx + 1);
                                                continue;
                                            }

                                            return resultTruncated + "...";
                                        } catch (Exception ex1) {
                                        }
                                    }
                                    // Unknown tags, and img tags when no measurables array is
                                    // given, add no width and do not extend the kept prefix.
                                    continue;
                                }

                                cp1252Char = 174;
                            }

                            charVal = (char) cp1252Char;
                        }

                        // Runs for plain characters and for mapped entity tags, but not while an
                        // unclosed opening bracket is pending.
                        if (-1 == tagStart) {
                            truncatedWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(charVal, (byte) 50) & 255] & 255;
                            if (this.kerning != null && kernRight != -1) {
                                // Kerning with the previous glyph is added only when the chain
                                // holds a previous glyph. The start of the text and the point
                                // after an icon both leave it at -1.
                                truncatedWidth += this.kerning[kernRight][SceneObjectDefinitionLite.toCp1252Byte(charVal, (byte) 50) & 255];
                            }

                            kernRight = SceneObjectDefinitionLite.toCp1252Byte(charVal, (byte) 50) & 255;
                            int finalWidth = truncatedWidth;
                            if (this.kerning != null) {
                                // Column 46 is the code of '.', so the test also counts how this
                                // glyph kerns against the first dot of the ellipsis.
                                finalWidth = truncatedWidth + this.kerning[SceneObjectDefinitionLite.toCp1252Byte(charVal, (byte) 50) & 255][46];
                            }

                            // The first glyph that would push the width past the reduced budget
                            // ends the scan, and the last accepted prefix gets the ellipsis.
                            if (finalWidth > maxWidth) {
                                return resultTruncated + "...";
                            }

                            // The kept prefix ends just after an accepted glyph or entity tag. A
                            // trailing unclosed tag is therefore not copied into it.
                            resultTruncated = text.substring(0, 1 + charIdx);
                        }
                    }
                }

                // If the scan finishes without a cut, the text comes back unchanged and without an
                // ellipsis.
                return text;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.i(" + ')');
        }
    }

    /**
     * The width of a label with its img=N icons, as measureWidth gives it (the menu and its rows
     * measure the same label this way).
     */
    public int measureWithIcons(String text, Sprite[] icons, int unused) {
        return this.measureWidth(text, icons, unused);
    }

    /**
     * Sums glyph advances, pair kerning and icon widths for text with inline tags, and returns 0
     * for null text. Entity tags lt, gt, nbsp, shy, times, euro, copy and reg are measured as
     * their single characters. An img=N tag counts as the width of measurables[N], and any other
     * tag counts as nothing. Example: "A", then an img=0 tag, then "B" measures as w(A) plus the
     * size of icon 0 plus w(B). There is no kerning between A and B because the icon resets the
     * chain.
     */
    public int measureWidth(String text, Measurable[] measurables, int unused) {
        try {
            if (null == text) {
                return 0;
            } else {
                int tagStart = -1;
                int kernRight = -1;
                int totalWidth = 0;
                int srcLen = text.length();

                for(int charVal = 0; charVal < srcLen; ++charVal) {
                    char ch = text.charAt(charVal);
                    // An opening bracket always starts a tag, even a second one before the first
                    // closes. Text after an unclosed bracket adds no width.
                    if (ch == '<') {
                        tagStart = charVal;
                    } else if ('>' == ch && tagStart != -1) {
                        String tag = text.substring(tagStart + 1, charVal);
                        tagStart = -1;
                        int cp1252Char;
                        if (tag.equals("lt")) {
                            cp1252Char = 60;
                        } else if (tag.equals("gt")) {
                            cp1252Char = 62;
                        } else if (tag.equals("nbsp")) {
                            cp1252Char = 160;
                        } else if (tag.equals("shy")) {
                            cp1252Char = 173;
                        } else if (tag.equals("times")) {
                            cp1252Char = 215;
                        } else if (tag.equals("euro")) {
                            cp1252Char = 8364;
                        } else if (tag.equals("copy")) {
                            cp1252Char = 169;
                        } else {
                            if (!tag.equals("reg")) {
                                // Icons need a measurables array. A non-numeric N, or one outside
                                // the array, throws inside the try and is ignored, so the tag
                                // contributes nothing.
                                if (tag.startsWith("img=") && measurables != null) {
                                    try {
                                        totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -2119953844)].getSize();
                                        kernRight = -1;
                                    } catch (Exception ex1) {
                                    }
                                }
                                // Skips the glyph step below, so tags other than entity tags add
                                // no glyph width.
                                continue;
                            }

                            cp1252Char = 174;
                        }

                        // The entity's code replaces the closing bracket, so the glyph step below
                        // measures that character instead.
                        ch = (char)cp1252Char;
                    }

                    if (tagStart == -1) {
                        // Both the advance lookup and the kerning column use the character
                        // converted by toCp1252Byte and masked to 0..255, so any char indexes
                        // inside the 256-entry tables.
                        totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) 43) & 255] & 255;
                        if (this.kerning != null && -1 != kernRight) {
                            totalWidth += this.kerning[kernRight][SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) 43) & 255];
                        }

                        // The converted code becomes the left side of the next kerning pair.
                        kernRight = SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) 43) & 255;
                    }
                }

                return totalWidth;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.a(" + ')');
        }
    }

    /**
     * Maps a point (x, y) in wrapped text to a character offset in the full string. It wraps at
     * the width passed as fontId without dropping break spaces, so the lines laid end to end
     * reproduce the text and summing their lengths gives a valid offset. A lineH of 0 selects the
     * font's own line step.
     */
    public int findCharOffsetAt(String text, int fontId, int lineH, int x, int y, Measurable[] measurables, int unused) {
        try {
            if (0 == lineH) {
                lineH = 778986559 * this.lineHeight;
            }

            // Wrapping writes into the shared lines array, which is read back below.
            int lineCount = this.wrapLines(text, new int[]{fontId}, lines, measurables, false, (byte) 4);
            // Null text, empty text, or a wrap that filled the 100-slot buffer gives offset 0.
            if (lineCount == 0) {
                return 0;
            } else {
                if (y < 0) {
                    y = 0;
                }

                int targetLine = y / lineH;
                if (targetLine >= lineCount) {
                    targetLine = lineCount - 1;
                }

                String lineText = lines[targetLine];
                int charIdx = 0;
                int prevTotalWidth = 0;

                int width;
                // Grows the prefix one character at a time until its measured width reaches x or
                // the line ends. Afterwards width is the width of the prefix ending at charIdx,
                // and prevTotalWidth is the width one character shorter. Each step re-measures
                // from the line start, so the cost grows with the square of the line length.
                for(width = 0; width < x && charIdx < lineText.length(); width = this.measureWidth(lineText.substring(0, charIdx), measurables, 2004913740)) {
                    prevTotalWidth = width;
                    ++charIdx;
                }

                // If x lies past a line that ends in a br tag, the offset moves back over the four
                // tag characters so the caret does not land after the break.
                if (charIdx == lineText.length() && lineText.endsWith("<br>")) {
                    charIdx -= 4;
                }

                // Picks the nearer boundary. Example: prefix widths 10 and 16 with x 12 give 2 <
                // 4, so the offset steps back before the character. With x 14 the test is 4 < 2,
                // which is false, so the offset stays after it.
                if (x - prevTotalWidth < width - x) {
                    --charIdx;
                }

                // Adds the lengths of all lines above the target line to turn the index within the
                // line into an offset in text.
                int i = 0;

                while(true) {
                    if (i >= targetLine) {
                        return charIdx;
                    }

                    charIdx += lines[i].length();
                    ++i;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.r(" + ')');
        }
    }

    public int measureMaxLineWidth(String text, int maxWidth, Measurable[] measurables, int unused) {
        try {
            // Wraps at maxWidth into the shared lines buffer. The parameter is then reused as the
            // running maximum of the measured line widths. Null text or a filled buffer yields 0.
            int lineCount = this.countLines(text, new int[]{maxWidth}, lines, measurables, 1273461466);
            maxWidth = 0;

            for(int i = 0; i < lineCount; ++i) {
                // Each line is measured with its tags, so a line ending in a br tag adds no width
                // for that tag.
                int measuredWidth = this.measureWidth(lines[i], measurables, 1866379247);
                if (measuredWidth > maxWidth) {
                    maxWidth = measuredWidth;
                }
            }

            return maxWidth;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.j(" + ')');
        }
    }

    /** measureMaxLineWidth (yq.j) under the name that ScriptHelper's first-commit lines call it by. */
    public int measureWidth(String text, int maxWidth, Measurable[] measurables, int unused) {
        return this.measureMaxLineWidth(text, maxWidth, measurables, unused);
    }

    /** measureMaxLineWidth (yq.j) under the name that ViewportConfig's first-commit lines call it by. */
    public int getTextWidth(String text, int maxWidth, Measurable[] measurables, int unused) {
        return this.measureMaxLineWidth(text, maxWidth, measurables, unused);
    }

    /** measureMaxLineWidth (yq.j) under the name that ClientSync's first-commit lines call. */
    public int textWidth(String text, int maxWidth, Measurable[] measurables, int unused) {
        return this.measureMaxLineWidth(text, maxWidth, measurables, unused);
    }

    public int getLineCount(String text, int i, Measurable[] measurables, byte unused) {
        try {
            // Number of lines the text wraps to at width i, with break spaces dropped. It is 0 for
            // null text or when wrapping fills the shared 100-line buffer.
            return this.countLines(text, new int[]{i}, lines, measurables, 231736981);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.f(" + ')');
        }
    }

    /** measureMaxLineWidth under the name that PathWalker's tooltip box calls (as InteractionOverlay's twin box measures). */
    public int getWidth(String text, int maxWidth, Measurable[] measurables, int unused) {
        return this.measureMaxLineWidth(text, maxWidth, measurables, unused);
    }

    /** getLineCount under the name that PathWalker's tooltip box calls. */
    public int countLines(String text, int width, Measurable[] measurables, byte unused) {
        return this.getLineCount(text, width, measurables, unused);
    }

    /** getLastLineY (yq.w) under the name that PathWalker's first-commit line calls it by. */
    public int getHeight(String text, int lineSpacing, int lineWidth, Measurable[] measurables, int maxIterations) {
        return this.getLastLineY(text, lineSpacing, lineWidth, measurables, maxIterations);
    }

    /**
     * Returns the pixel height of the wrapped text: one line step for each line after the first,
     * plus the font's ascent and descent. Here lineSpacing is the wrap width and lineWidth is the
     * vertical step between lines, with 0 selecting the font's own step.
     */
    public int getLastLineY(String text, int lineSpacing, int lineWidth, Measurable[] measurables, int maxIterations) {
        try {
            if (0 == lineWidth) {
                lineWidth = this.lineHeight * 778986559;
            }

            // Example: 3 lines with a step of 12 give 24, and ascent 10 plus descent 3 make 37.
            // With 0 lines the factor is -1, so the result is ascent plus descent minus the step.
            int totalHeight = lineWidth * (this.countLines(text, new int[]{lineSpacing}, lines, measurables, -260108706) - 1);
            return this.descent * -144736053 + (totalHeight + 1618532805 * this.ascent);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.w(" + ')');
        }
    }

    /** getLastLineY (yq.w) under the name that ScriptHelper's first-commit lines call it by. */
    public int measureHeight(String text, int lineSpacing, int lineWidth, Measurable[] measurables, int maxIterations) {
        return this.getLastLineY(text, lineSpacing, lineWidth, measurables, maxIterations);
    }

    /**
     * Maps a character offset to the caret point in wrapped text. x is the width of the line's
     * text before the offset, and y is the ascent plus one line step per line above. Wrapping
     * keeps break spaces, so line lengths add up to offsets in text.
     */
    public Point getPointAtCharIndex(String text, int wrapWidth, int lineHeight, int charOffset, Measurable[] measurables, int unused) {
        try {
            if (charOffset <= 0) {
                // Offsets at or before the start skip wrapping and answer x 0. y adds the raw
                // lineHeight argument, before the default for 0 below is applied.
                return new Point(0, this.ascent * 1618532805 + lineHeight);
            } else {
                // Offsets past the end are clamped, so the caret sits after the last character.
                if (charOffset > text.length()) {
                    charOffset = text.length();
                }

                if (0 == lineHeight) {
                    lineHeight = 778986559 * this.lineHeight;
                }

                int lineCount = this.wrapLines(text, new int[]{wrapWidth}, lines, measurables, false, (byte) 4);
                int lineStart = 0;

                for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                    String line = lines[lineIndex];
                    int lineL = line.length();
                    if (lineL + lineStart <= charOffset && (lineIndex != lineCount - 1 || charOffset != text.length())) {
                        lineStart += lineL;
                    } else {
                        String substr = text.substring(lineStart, charOffset);
                        // When the text before the caret ends with a br tag, the caret moves to
                        // the start of the following line instead of sitting after the tag.
                        if (substr.endsWith("<br>")) {
                            substr = "";
                            lineStart += lineL;
                            ++lineIndex;
                        }

                        // measureWidth of the empty string is 0, so the br case above puts the
                        // caret at the left edge.
                        int xPos = this.measureWidth(substr, measurables, 1698018101);
                        int yPos = this.ascent * 1618532805 + lineIndex * lineHeight;
                        return new Point(xPos, yPos);
                    }
                }

                // Reached when wrapping produced no lines, such as for empty text or a wrap that
                // filled the buffer. Callers then receive null.
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.c(" + ')');
        }
    }

    /**
     * Wraps with break spaces dropped, like countLines, but writes into the caller's array.
     */
    public int wrapInto(String text, int[] lineStarts, String[] wrappedLines, Measurable[] measurables) {
        return this.wrapLines(text, lineStarts, wrappedLines, measurables, true, (byte) 4);
    }

    /**
     * Scores how close two glyphs may sit. Each glyph's profile covers rows advances[c] up to
     * advances[c] + charKernings[c]. Over the rows both glyphs share, it takes the smallest sum of
     * the first glyph's entry in kernLeftRows and the second glyph's entry in kernRightRows. That
     * minimum is capped by the narrower glyph width and returned negated.
     */
    static int overlapScore(byte[][] kernRightRows, byte[][] kernLeftRows, int[] advances, byte[] glyphWidthsLocal, int[] charKernings, int rightLineWidth, int kernRight) {
        int leftLineWidth = advances[rightLineWidth];
        int leftLineXEnd = leftLineWidth + charKernings[rightLineWidth];
        int rightLineWidthLocal = advances[kernRight];
        int rightLineXEnd = rightLineWidthLocal + charKernings[kernRight];
        // The shared row range starts at the later of the two starts and ends at the earlier of
        // the two ends.
        int xStart = leftLineWidth;
        if (rightLineWidthLocal > leftLineWidth) {
            xStart = rightLineWidthLocal;
        }

        int xEnd = leftLineXEnd;
        if (rightLineXEnd < leftLineXEnd) {
            xEnd = rightLineXEnd;
        }

        // Starting from the smaller unsigned glyph width means the minimum found below can never
        // exceed it.
        int maxOverlap = glyphWidthsLocal[rightLineWidth] & 255;
        if ((glyphWidthsLocal[kernRight] & 255) < maxOverlap) {
            maxOverlap = glyphWidthsLocal[kernRight] & 255;
        }

        byte[] kernRows = kernLeftRows[rightLineWidth];
        byte[] kernCols = kernRightRows[kernRight];
        // Each profile is indexed relative to its own first row. Example: starts 2 and 4 with
        // lengths 5 and 6 share rows 4..6, so the indexes begin at 2 and 0. With widths 8 and 6
        // and row sums 5, 3 and 4, the result is -3.
        int kernRowIdx = xStart - leftLineWidth;
        int kernColIdx = xStart - rightLineWidthLocal;

        // With no shared rows the loop does nothing, and the result is minus the narrower width.
        for(int x = xStart; x < xEnd; ++x) {
            int rightEdge = kernRows[kernRowIdx++] + kernCols[kernColIdx++];
            if (rightEdge < maxOverlap) {
                maxOverlap = rightEdge;
            }
        }

        return -maxOverlap;
    }

    /**
     * Same computation as overlapScore, statement for statement.
     */
    static int overlapScoreAlt(byte[][] kernRightRows, byte[][] kernLeftRows, int[] advances, byte[] glyphWidthsLocal, int[] charKernings, int rightLineWidth, int kernRight) {
        int leftLineWidth = advances[rightLineWidth];
        int leftLineXEnd = leftLineWidth + charKernings[rightLineWidth];
        int rightLineWidthLocal = advances[kernRight];
        int rightLineXEnd = rightLineWidthLocal + charKernings[kernRight];
        int xStart = leftLineWidth;
        if (rightLineWidthLocal > leftLineWidth) {
            xStart = rightLineWidthLocal;
        }

        int xEnd = leftLineXEnd;
        if (rightLineXEnd < leftLineXEnd) {
            xEnd = rightLineXEnd;
        }

        int maxOverlap = glyphWidthsLocal[rightLineWidth] & 255;
        if ((glyphWidthsLocal[kernRight] & 255) < maxOverlap) {
            maxOverlap = glyphWidthsLocal[kernRight] & 255;
        }

        byte[] kernRows = kernLeftRows[rightLineWidth];
        byte[] kernCols = kernRightRows[kernRight];
        int kernRowIdx = xStart - leftLineWidth;
        int kernColIdx = xStart - rightLineWidthLocal;

        for(int x = xStart; x < xEnd; ++x) {
            int rightEdge = kernRows[kernRowIdx++] + kernCols[kernColIdx++];
            if (rightEdge < maxOverlap) {
                maxOverlap = rightEdge;
            }
        }

        return -maxOverlap;
    }

    /**
     * Same computation as overlapScore, statement for statement.
     */
    static int overlapScoreAlt2(byte[][] kernRightRows, byte[][] kernLeftRows, int[] advances, byte[] glyphWidthsLocal, int[] charKernings, int rightLineWidth, int kernRight) {
        int leftLineWidth = advances[rightLineWidth];
        int leftLineXEnd = leftLineWidth + charKernings[rightLineWidth];
        int rightLineWidthLocal = advances[kernRight];
        int rightLineXEnd = rightLineWidthLocal + charKernings[kernRight];
        int xStart = leftLineWidth;
        if (rightLineWidthLocal > leftLineWidth) {
            xStart = rightLineWidthLocal;
        }

        int xEnd = leftLineXEnd;
        if (rightLineXEnd < leftLineXEnd) {
            xEnd = rightLineXEnd;
        }

        int maxOverlap = glyphWidthsLocal[rightLineWidth] & 255;
        if ((glyphWidthsLocal[kernRight] & 255) < maxOverlap) {
            maxOverlap = glyphWidthsLocal[kernRight] & 255;
        }

        byte[] kernRows = kernLeftRows[rightLineWidth];
        byte[] kernCols = kernRightRows[kernRight];
        int kernRowIdx = xStart - leftLineWidth;
        int kernColIdx = xStart - rightLineWidthLocal;

        for(int x = xStart; x < xEnd; ++x) {
            int rightEdge = kernRows[kernRowIdx++] + kernCols[kernColIdx++];
            if (rightEdge < maxOverlap) {
                maxOverlap = rightEdge;
            }
        }

        return -maxOverlap;
    }

    /**
     * Unsigned advance for a cp1252 code, used by the wrap methods. Bad indexes are rethrown
     * through ErrorWrapper.wrapException.
     */
    public int getWidthAt(int charIndex, int fontId) {
        try {
            return this.glyphWidths[charIndex] & 255;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.v(" + ')');
        }
    }

    /**
     * Width without an icon array, so img tags add nothing.
     */
    public int measureText(String text, int unused) {
        try {
            return this.measureWidth(text, null, 1195836449);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.h(" + ')');
        }
    }

    /**
     * Same pair lookup as kerningPairM.
     */
    public int kerningPair(int first, char second) {
        return this.kerning != null ? this.kerning[first][second] : 0;
    }

    /**
     * Same point-to-offset mapping as findCharOffsetAt, but it wraps through countLines. Those
     * lines leave out the space at each space break.
     */
    public int findCharOffsetByLine(String text, int fontId, int lineH, int x, int y, Measurable[] measurables) {
        if (0 == lineH) {
            lineH = 778986559 * this.lineHeight;
        }

        // A lineCount of 0 covers null text and a wrap that filled the shared buffer.
        int lineCount = this.countLines(text, new int[]{fontId}, lines, measurables, 1539481299);
        if (lineCount == 0) {
            return 0;
        } else {
            if (y < 0) {
                y = 0;
            }

            int targetLine = y / lineH;
            if (targetLine >= lineCount) {
                targetLine = lineCount - 1;
            }

            String line = lines[targetLine];
            int charOffset = 0;
            int prevWidth = 0;

            int widthSum;
            for(widthSum = 0; widthSum < x && charOffset < line.length(); widthSum = this.measureWidth(line.substring(0, charOffset), measurables, 2003261062)) {
                prevWidth = widthSum;
                ++charOffset;
            }

            if (charOffset == line.length() && line.endsWith("<br>")) {
                charOffset -= 4;
            }

            // Chooses the nearer of the two prefix boundaries, exactly as in findCharOffsetAt.
            if (x - prevWidth < widthSum - x) {
                --charOffset;
            }

            int i = 0;

            while(true) {
                if (i >= targetLine) {
                    return charOffset;
                }

                charOffset += lines[i].length();
                ++i;
            }
        }
    }

    /**
     * Same point-to-offset mapping as findCharOffsetByLine, wrapping through countLines at
     * wrapWidth. The preceding line lengths are added with a for loop.
     */
    public int findCharOffsetFromPoint(String text, int wrapWidth, int lineH, int x, int y, Measurable[] measurables) {
        if (0 == lineH) {
            lineH = 778986559 * this.lineHeight;
        }

        int lineCount = this.countLines(text, new int[]{wrapWidth}, lines, measurables, 2065086293);
        if (lineCount == 0) {
            return 0;
        } else {
            if (y < 0) {
                y = 0;
            }

            int line = y / lineH;
            if (line >= lineCount) {
                line = lineCount - 1;
            }

            String lineText = lines[line];
            int idx = 0;
            int prevWidth = 0;

            int width;
            for(width = 0; width < x && idx < lineText.length(); width = this.measureWidth(lineText.substring(0, idx), measurables, 1766926003)) {
                prevWidth = width;
                ++idx;
            }

            if (idx == lineText.length() && lineText.endsWith("<br>")) {
                idx -= 4;
            }

            if (x - prevWidth < width - x) {
                --idx;
            }

            for(int i = 0; i < line; ++i) {
                idx += lines[i].length();
            }

            return idx;
        }
    }

    /**
     * Same wrap as wrapInto, with break spaces dropped.
     */
    public int wrapIntoAlt(String text, int[] lineStarts, String[] wrappedLines, Measurable[] measurables) {
        return this.wrapLines(text, lineStarts, wrappedLines, measurables, true, (byte) 4);
    }

    /**
     * Follows truncateToWidth's rules for fitting, tags, icons and the reserved ellipsis. It
     * returns text unchanged when the whole string already fits.
     */
    public String truncateWithEllipsis(String text, int maxWidth, Measurable[] measurables) {
        if (this.measureWidth(text, measurables, 1582625703) <= maxWidth) {
            return text;
        } else {
            maxWidth -= this.measureWidth("...", null, 1717641919);
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();
            String result = "";

            for(int charVal = 0; charVal < srcLen; ++charVal) {
                char ch = text.charAt(charVal);
                if ('<' == ch) {
                    tagStart = charVal;
                } else {
                    int cp1252Char;
                    if ('>' == ch && -1 != tagStart) {
                        String tag = text.substring(tagStart + 1, charVal);
                        tagStart = -1;
                        if (tag.equals("lt")) {
                            cp1252Char = 60;
                        } else if (tag.equals("gt")) {
                            cp1252Char = 62;
                        } else if (tag.equals("nbsp")) {
                            cp1252Char = 160;
                        } else if (tag.equals("shy")) {
                            cp1252Char = 173;
                        } else if (tag.equals("times")) {
                            cp1252Char = 215;
                        } else if (tag.equals("euro")) {
                            cp1252Char = 8364;
                        } else if (tag.equals("copy")) {
                            cp1252Char = 169;
                        } else {
                            if (!tag.equals("reg")) {
                                if (tag.startsWith("img=") && null != measurables) {
                                    try {
                                        totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -1735121634)].getSize();
                                        kernRight = -1;
                                        if (totalWidth <= maxWidth) {
                                            result = text.substring(0, charVal + 1);
                                            continue;
                                        }

                                        return result + "...";
                                    } catch (Exception ex1) {
                                    }
                                }
                                continue;
                            }

                            cp1252Char = 174;
                        }

                        ch = (char)cp1252Char;
                    }

                    if (-1 == tagStart) {
                        totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) -89) & 255] & 255;
                        if (this.kerning != null && kernRight != -1) {
                            totalWidth += this.kerning[kernRight][ch];
                        }

                        kernRight = ch;
                        cp1252Char = totalWidth;
                        if (this.kerning != null) {
                            // Column 46 is '.', so the glyph's kerning against the first dot of
                            // the ellipsis counts toward the limit.
                            cp1252Char = totalWidth + this.kerning[ch][46];
                        }

                        if (cp1252Char > maxWidth) {
                            result = result + "...";
                            return result;
                        }

                        result = text.substring(0, 1 + charVal);
                    }
                }
            }

            return text;
        }
    }

    /** getLastLineY (yq.w) under the name and guard that ViewportConfig's map labels call it by. */
    public int getTextHeight(String text, int wrapWidth, int lineH, Measurable[] measurables, int guard) {
        return this.getLastLineY(text, wrapWidth, lineH, measurables, guard);
    }

    /** getTextHeight under the name that ClientSync's first-commit lines call. */
    public int textHeight(String text, int wrapWidth, int lineH, Measurable[] measurables, int guard) {
        return this.getTextHeight(text, wrapWidth, lineH, measurables, guard);
    }

    /**
     * Same height formula as getLastLineY, without error wrapping. wrapWidth sets the wrap and
     * lineH the step, with 0 selecting the font's step. The result is (lines - 1) steps plus
     * ascent and descent.
     */
    public int getTextHeight(String text, int wrapWidth, int lineH, Measurable[] measurables) {
        if (0 == lineH) {
            lineH = this.lineHeight * 778986559;
        }

        int totalHeight = lineH * (this.countLines(text, new int[]{wrapWidth}, lines, measurables, 1905308122) - 1);
        return this.descent * -144736053 + (totalHeight + 1618532805 * this.ascent);
    }

    /**
     * Identical computation to getTextHeight(String, int, int, Measurable[]).
     */
    public int getTextHeightAs(String text, int wrapWidth, int lineH, Measurable[] measurables) {
        if (0 == lineH) {
            lineH = this.lineHeight * 778986559;
        }

        int totalHeight = lineH * (this.countLines(text, new int[]{wrapWidth}, lines, measurables, 756956568) - 1);
        return this.descent * -144736053 + (totalHeight + 1618532805 * this.ascent);
    }

    /**
     * Width of text under the tag rules with no icon array, so img tags add nothing.
     */
    public int measureWidthY(String text) {
        return this.measureWidth(text, null, 1264368792);
    }

    /**
     * Same as measureWidthY: width with tags but no icons.
     */
    public int measureStringWidth(String text) {
        return this.measureWidth(text, null, 1580684956);
    }

    /** The width of the text as measureStringWidth gives it: the name the menu and overhead-text code call. */
    public int stringWidth(String text, int unused) {
        // Passes its last argument through to measureWidth with no icon array.
        return this.measureWidth(text, null, unused);
    }

    /**
     * Walks the same tag and entity rules as measureWidth to total glyph advances, kerning and
     * icon widths. It returns 0 for null text.
     */
    public int measureMarkupWidth(String text, Measurable[] measurables) {
        if (null == text) {
            return 0;
        } else {
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();

            for(int charVal = 0; charVal < srcLen; ++charVal) {
                char ch = text.charAt(charVal);
                if (ch == '<') {
                    tagStart = charVal;
                } else if ('>' == ch && tagStart != -1) {
                    String tag = text.substring(tagStart + 1, charVal);
                    tagStart = -1;
                    int cp1252Char;
                    if (tag.equals("lt")) {
                        cp1252Char = 60;
                    } else if (tag.equals("gt")) {
                        cp1252Char = 62;
                    } else if (tag.equals("nbsp")) {
                        cp1252Char = 160;
                    } else if (tag.equals("shy")) {
                        cp1252Char = 173;
                    } else if (tag.equals("times")) {
                        cp1252Char = 215;
                    } else if (tag.equals("euro")) {
                        cp1252Char = 8364;
                    } else if (tag.equals("copy")) {
                        cp1252Char = 169;
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && measurables != null) {
                                try {
                                    totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -1805621407)].getSize();
                                    kernRight = -1;
                                } catch (Exception ex1) {
                                }
                            }

                            continue;
                        }

                        cp1252Char = 174;
                    }

                    ch = (char)cp1252Char;
                }

                if (tagStart == -1) {
                    totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) -38) & 255] & 255;
                    if (this.kerning != null && -1 != kernRight) {
                        totalWidth += this.kerning[kernRight][ch];
                    }

                    kernRight = ch;
                }
            }

            return totalWidth;
        }
    }

    /**
     * Breaks text into lines no wider than lineStarts[k] for line k, reusing the last entry for
     * later lines, writes them into wrappedLines and returns the count. Breaks prefer the last
     * space or hyphen and fall back to cutting before the overflowing character or tag. A br tag
     * always ends its line and stays at the end of it. A null lineStarts disables width breaks, so
     * only br tags split. It returns 0 for null text and whenever a break fills wrappedLines.
     */
    int wrapLines(String text, int[] lineStarts, String[] wrappedLines, Measurable[] measurables, boolean carryWhitespace, byte unused) {
        try {
            if (text == null) {
                return 0;
            } else {
                int currentLineWidth = 0;
                int lineStart = 0;
                int lastWhitespace = -1;
                int widthAtBreak = 0;
                int trimCount = 0;
                int tagStart = -1;
                int kernRight = -1;
                int lineCount = 0;
                int srcLen = text.length();

                for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                    // Characters are converted to cp1252 codes first, so brackets are compared as
                    // 60 and 62 and the width tables are indexed within 0..255.
                    int charVal = SceneObjectDefinitionLite.toCp1252Byte(text.charAt(charIdx), (byte) 32) & 255;
                    int charWidth = 0;
                    // where the line is cut when no break point was seen
                    int breakIndex = charIdx;
                    // An opening bracket starts a tag, and nothing is measured until the matching
                    // closing bracket.
                    if (charVal == 60) {
                        tagStart = charIdx;
                    } else if (tagStart != -1) {
                        // Characters inside a tag are skipped entirely.
                        if (charVal != 62) {
                            continue;
                        }

                        // A hard cut triggered by this tag's width falls before the tag, so that
                        // cut never splits it.
                        breakIndex = tagStart;
                        String tag = text.substring(tagStart + 1, charIdx);
                        tagStart = -1;
                        // A br tag ends the line including the tag itself, and resets the width,
                        // break point and kerning chain for the next line.
                        if (tag.equals("br")) {
                            wrappedLines[lineCount] = text.substring(lineStart, charIdx + 1);
                            ++lineCount;
                            // The count is checked against the output array each time a line is
                            // stored. Filling it aborts with 0 rather than a partial count, and
                            // this check keeps one slot free for the final remainder.
                            if (lineCount >= wrappedLines.length) {
                                return 0;
                            }

                            lineStart = 1 + charIdx;
                            currentLineWidth = 0;
                            lastWhitespace = -1;
                            kernRight = -1;
                            continue;
                        }

                        // Entity tags add the width of their character and kern against the
                        // previous glyph, then become the left side of the next pair.
                        if (tag.equals("lt")) {
                            charWidth += this.getWidthAt(60, -1333320843);
                            if (this.kerning != null && -1 != kernRight) {
                                charWidth += this.kerning[kernRight][60];
                            }

                            kernRight = 60;
                        } else if (tag.equals("gt")) {
                            charWidth += this.getWidthAt(62, -1127231984);
                            if (null != this.kerning && kernRight != -1) {
                                charWidth += this.kerning[kernRight][62];
                            }

                            kernRight = 62;
                        } else if (tag.equals("nbsp")) {
                            charWidth += this.getWidthAt(160, -619102008);
                            if (null != this.kerning && kernRight != -1) {
                                charWidth += this.kerning[kernRight][160];
                            }

                            kernRight = 160;
                        } else if (tag.equals("shy")) {
                            charWidth += this.getWidthAt(173, -1462226439);
                            if (this.kerning != null && kernRight != -1) {
                                charWidth += this.kerning[kernRight][173];
                            }

                            kernRight = 173;
                        } else if (tag.equals("times")) {
                            charWidth += this.getWidthAt(215, -1330595613);
                            if (this.kerning != null && kernRight != -1) {
                                charWidth += this.kerning[kernRight][215];
                            }

                            kernRight = 215;
                        } else if (tag.equals("euro")) {
                            // The euro tag uses code 128 directly here, while the measureWidth
                            // family assigns 8364 and passes it through toCp1252Byte.
                            charWidth += this.getWidthAt(128, -647979835);
                            if (null != this.kerning && kernRight != -1) {
                                charWidth += this.kerning[kernRight][128];
                            }

                            kernRight = 128;
                        } else if (tag.equals("copy")) {
                            charWidth += this.getWidthAt(169, -1830680197);
                            if (this.kerning != null && kernRight != -1) {
                                charWidth += this.kerning[kernRight][169];
                            }

                            kernRight = 169;
                        } else if (tag.equals("reg")) {
                            charWidth += this.getWidthAt(174, -620242942);
                            if (null != this.kerning && -1 != kernRight) {
                                charWidth += this.kerning[kernRight][174];
                            }

                            kernRight = 174;
                        } else if (tag.startsWith("img=") && null != measurables) {
                            try {
                                charWidth += measurables[NameHasher.parseDecimal(tag.substring(4), 175291232)].getSize();
                                kernRight = -1;
                            } catch (Exception ex1) {
                            }
                        }

                        // Setting -1 keeps a tag from being treated as a space or hyphen break
                        // point below.
                        charVal = -1;
                    } else {
                        // Plain characters add their advance plus kerning with the previous glyph.
                        charWidth += this.getWidthAt(charVal, -1095786083);
                        if (this.kerning != null && -1 != kernRight) {
                            charWidth += this.kerning[kernRight][charVal];
                        }

                        kernRight = charVal;
                    }

                    // Input that adds no positive width, such as an unknown tag, never triggers a
                    // break check.
                    if (charWidth > 0) {
                        currentLineWidth += charWidth;
                        if (null != lineStarts) {
                            // A space becomes the preferred break point. widthAtBreak includes the
                            // space, and trimCount decides whether the emitted line keeps the
                            // space (0) or drops it (1, when carryWhitespace is true).
                            if (charVal == 32) {
                                lastWhitespace = charIdx;
                                widthAtBreak = currentLineWidth;
                                trimCount = carryWhitespace ? 1 : 0;
                            }

                            // The limit for the current line is lineStarts[lineCount], or the last
                            // entry once lineCount runs past the array.
                            if (currentLineWidth > lineStarts[lineCount < lineStarts.length ? lineCount : lineStarts.length - 1]) {
                                if (lastWhitespace >= 0) {
                                    // Breaks at the remembered space or hyphen. Example: advances
                                    // of 6, a limit of 20 and the text "ab cd". The space brings
                                    // the width to 18 and 'c' to 24, over 20, so "ab " is emitted
                                    // ("ab" with carryWhitespace). The next line starts at 'c'
                                    // with width 24 - 18 = 6.
                                    wrappedLines[lineCount] = text.substring(lineStart, 1 + lastWhitespace - trimCount);
                                    ++lineCount;
                                    if (lineCount >= wrappedLines.length) {
                                        return 0;
                                    }

                                    // The next line starts just after the break character whether
                                    // or not it was trimmed, so a dropped space is not repeated.
                                    lineStart = 1 + lastWhitespace;
                                    lastWhitespace = -1;
                                    currentLineWidth -= widthAtBreak;
                                    kernRight = -1;
                                } else {
                                    // No break point on this line: cut before the current
                                    // character or its tag, and start the new line with just that
                                    // width.
                                    wrappedLines[lineCount] = text.substring(lineStart, breakIndex);
                                    ++lineCount;
                                    if (lineCount >= wrappedLines.length) {
                                        return 0;
                                    }

                                    lineStart = breakIndex;
                                    lastWhitespace = -1;
                                    currentLineWidth = charWidth;
                                    kernRight = -1;
                                }
                            }

                            // A hyphen is recorded after the overflow test. It can serve as a
                            // break for later characters but not for itself, and it stays on the
                            // emitted line because trimCount is 0.
                            if (45 == charVal) {
                                lastWhitespace = charIdx;
                                widthAtBreak = currentLineWidth;
                                trimCount = 0;
                            }
                        }
                    }
                }

                // Whatever follows the last break becomes the final line. Empty text, or text
                // ending right after a break, adds no line.
                if (text.length() > lineStart) {
                    wrappedLines[lineCount] = text.substring(lineStart, text.length());
                    ++lineCount;
                }

                return lineCount;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.x(" + ')');
        }
    }

    /**
     * Same wrapping rules as wrapLines, with keepWhitespace in the role of its whitespace flag,
     * but without error wrapping.
     */
    int wrapTextWithTags(String src, int[] lineStarts, String[] wrappedLines, Measurable[] measurables, boolean keepWhitespace) {
        if (src == null) {
            return 0;
        } else {
            int currentLineWidth = 0;
            int lineStart = 0;
            int lastWhitespace = -1;
            int lastWidth = 0;
            int trimCount = 0;
            int tagStart = -1;
            int kernRight = -1;
            int wrappedCount = 0;
            int srcLen = src.length();

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                int charVal = SceneObjectDefinitionLite.toCp1252Byte(src.charAt(charIdx), (byte) 1) & 255;
                int charWidth = 0;
                int breakIndex = charIdx;
                if (charVal == 60) {
                    tagStart = charIdx;
                } else if (tagStart != -1) {
                    if (charVal != 62) {
                        continue;
                    }

                    breakIndex = tagStart;
                    String tag = src.substring(tagStart + 1, charIdx);
                    tagStart = -1;
                    // A br tag closes the line with the tag included and resets width, break point
                    // and kerning, as in wrapLines.
                    if (tag.equals("br")) {
                        wrappedLines[wrappedCount] = src.substring(lineStart, charIdx + 1);
                        ++wrappedCount;
                        if (wrappedCount >= wrappedLines.length) {
                            return 0;
                        }

                        lineStart = 1 + charIdx;
                        currentLineWidth = 0;
                        lastWhitespace = -1;
                        kernRight = -1;
                        continue;
                    }

                    if (tag.equals("lt")) {
                        charWidth += this.getWidthAt(60, -2054566262);
                        if (this.kerning != null && -1 != kernRight) {
                            charWidth += this.kerning[kernRight][60];
                        }

                        kernRight = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += this.getWidthAt(62, -822612550);
                        if (null != this.kerning && kernRight != -1) {
                            charWidth += this.kerning[kernRight][62];
                        }

                        kernRight = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += this.getWidthAt(160, -1746881766);
                        if (null != this.kerning && kernRight != -1) {
                            charWidth += this.kerning[kernRight][160];
                        }

                        kernRight = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += this.getWidthAt(173, -2046762516);
                        if (this.kerning != null && kernRight != -1) {
                            charWidth += this.kerning[kernRight][173];
                        }

                        kernRight = 173;
                    } else if (tag.equals("times")) {
                        charWidth += this.getWidthAt(215, -851288620);
                        if (this.kerning != null && kernRight != -1) {
                            charWidth += this.kerning[kernRight][215];
                        }

                        kernRight = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += this.getWidthAt(128, -973814749);
                        if (null != this.kerning && kernRight != -1) {
                            charWidth += this.kerning[kernRight][128];
                        }

                        kernRight = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += this.getWidthAt(169, -1041007069);
                        if (this.kerning != null && kernRight != -1) {
                            charWidth += this.kerning[kernRight][169];
                        }

                        kernRight = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += this.getWidthAt(174, -1886388367);
                        if (null != this.kerning && -1 != kernRight) {
                            charWidth += this.kerning[kernRight][174];
                        }

                        kernRight = 174;
                    } else if (tag.startsWith("img=") && null != measurables) {
                        try {
                            charWidth += measurables[NameHasher.parseDecimal(tag.substring(4), 570510506)].getSize();
                            kernRight = -1;
                        } catch (Exception ex1) {
                        }
                    }

                    charVal = -1;
                } else {
                    charWidth += this.getWidthAt(charVal, -1090376238);
                    if (this.kerning != null && -1 != kernRight) {
                        charWidth += this.kerning[kernRight][charVal];
                    }

                    kernRight = charVal;
                }

                if (charWidth > 0) {
                    currentLineWidth += charWidth;
                    if (null != lineStarts) {
                        if (charVal == 32) {
                            lastWhitespace = charIdx;
                            lastWidth = currentLineWidth;
                            trimCount = keepWhitespace ? 1 : 0;
                        }

                        // The limit is the entry for this line, or the last entry once the count
                        // passes the array.
                        if (currentLineWidth > lineStarts[wrappedCount < lineStarts.length ? wrappedCount : lineStarts.length - 1]) {
                            if (lastWhitespace >= 0) {
                                wrappedLines[wrappedCount] = src.substring(lineStart, 1 + lastWhitespace - trimCount);
                                ++wrappedCount;
                                if (wrappedCount >= wrappedLines.length) {
                                    return 0;
                                }

                                lineStart = 1 + lastWhitespace;
                                lastWhitespace = -1;
                                currentLineWidth -= lastWidth;
                                kernRight = -1;
                            } else {
                                wrappedLines[wrappedCount] = src.substring(lineStart, breakIndex);
                                ++wrappedCount;
                                if (wrappedCount >= wrappedLines.length) {
                                    return 0;
                                }

                                lineStart = breakIndex;
                                lastWhitespace = -1;
                                currentLineWidth = charWidth;
                                kernRight = -1;
                            }
                        }

                        if (45 == charVal) {
                            lastWhitespace = charIdx;
                            lastWidth = currentLineWidth;
                            trimCount = 0;
                        }
                    }
                }
            }

            if (src.length() > lineStart) {
                wrappedLines[wrappedCount] = src.substring(lineStart, src.length());
                ++wrappedCount;
            }

            return wrappedCount;
        }
    }

    /**
     * Same wrapping rules as wrapLines, with keepWhitespace in the role of its whitespace flag,
     * but without error wrapping.
     */
    int wrapTextAlt(String src, int[] lineStarts, String[] wrappedLines, Measurable[] measurables, boolean keepWhitespace) {
        if (src == null) {
            return 0;
        } else {
            int currentLineWidth = 0;
            int lineStart = 0;
            int lastWhitespace = -1;
            int lastWidth = 0;
            int trimCount = 0;
            int tagStart = -1;
            int kernRight = -1;
            int wrappedCount = 0;
            int srcLen = src.length();

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                int charVal = SceneObjectDefinitionLite.toCp1252Byte(src.charAt(charIdx), (byte) 31) & 255;
                int charWidth = 0;
                int breakIndex = charIdx;
                if (charVal == 60) {
                    tagStart = charIdx;
                } else if (tagStart != -1) {
                    if (charVal != 62) {
                        continue;
                    }

                    breakIndex = tagStart;
                    String tag = src.substring(tagStart + 1, charIdx);
                    tagStart = -1;
                    if (tag.equals("br")) {
                        // A full output array after a br tag aborts with 0, as in wrapLines.
                        wrappedLines[wrappedCount] = src.substring(lineStart, charIdx + 1);
                        ++wrappedCount;
                        if (wrappedCount >= wrappedLines.length) {
                            return 0;
                        }

                        lineStart = 1 + charIdx;
                        currentLineWidth = 0;
                        lastWhitespace = -1;
                        kernRight = -1;
                        continue;
                    }

                    if (tag.equals("lt")) {
                        charWidth += this.getWidthAt(60, -703397097);
                        if (this.kerning != null && -1 != kernRight) {
                            charWidth += this.kerning[kernRight][60];
                        }

                        kernRight = 60;
                    } else if (tag.equals("gt")) {
                        charWidth += this.getWidthAt(62, -779316091);
                        if (null != this.kerning && kernRight != -1) {
                            charWidth += this.kerning[kernRight][62];
                        }

                        kernRight = 62;
                    } else if (tag.equals("nbsp")) {
                        charWidth += this.getWidthAt(160, -1904386464);
                        if (null != this.kerning && kernRight != -1) {
                            charWidth += this.kerning[kernRight][160];
                        }

                        kernRight = 160;
                    } else if (tag.equals("shy")) {
                        charWidth += this.getWidthAt(173, -964820856);
                        if (this.kerning != null && kernRight != -1) {
                            charWidth += this.kerning[kernRight][173];
                        }

                        kernRight = 173;
                    } else if (tag.equals("times")) {
                        charWidth += this.getWidthAt(215, -783866456);
                        if (this.kerning != null && kernRight != -1) {
                            charWidth += this.kerning[kernRight][215];
                        }

                        kernRight = 215;
                    } else if (tag.equals("euro")) {
                        charWidth += this.getWidthAt(128, -647007373);
                        if (null != this.kerning && kernRight != -1) {
                            charWidth += this.kerning[kernRight][128];
                        }

                        kernRight = 128;
                    } else if (tag.equals("copy")) {
                        charWidth += this.getWidthAt(169, -2052249117);
                        if (this.kerning != null && kernRight != -1) {
                            charWidth += this.kerning[kernRight][169];
                        }

                        kernRight = 169;
                    } else if (tag.equals("reg")) {
                        charWidth += this.getWidthAt(174, -1222581788);
                        if (null != this.kerning && -1 != kernRight) {
                            charWidth += this.kerning[kernRight][174];
                        }

                        kernRight = 174;
                    } else if (tag.startsWith("img=") && null != measurables) {
                        try {
                            charWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -1095438484)].getSize();
                            kernRight = -1;
                        } catch (Exception ex1) {
                        }
                    }

                    charVal = -1;
                } else {
                    charWidth += this.getWidthAt(charVal, -1733456855);
                    if (this.kerning != null && -1 != kernRight) {
                        charWidth += this.kerning[kernRight][charVal];
                    }

                    kernRight = charVal;
                }

                if (charWidth > 0) {
                    currentLineWidth += charWidth;
                    if (null != lineStarts) {
                        if (charVal == 32) {
                            lastWhitespace = charIdx;
                            lastWidth = currentLineWidth;
                            trimCount = keepWhitespace ? 1 : 0;
                        }

                        // Lines past the end of lineStarts reuse its last width.
                        if (currentLineWidth > lineStarts[wrappedCount < lineStarts.length ? wrappedCount : lineStarts.length - 1]) {
                            if (lastWhitespace >= 0) {
                                wrappedLines[wrappedCount] = src.substring(lineStart, 1 + lastWhitespace - trimCount);
                                ++wrappedCount;
                                if (wrappedCount >= wrappedLines.length) {
                                    return 0;
                                }

                                lineStart = 1 + lastWhitespace;
                                lastWhitespace = -1;
                                currentLineWidth -= lastWidth;
                                kernRight = -1;
                            } else {
                                wrappedLines[wrappedCount] = src.substring(lineStart, breakIndex);
                                ++wrappedCount;
                                if (wrappedCount >= wrappedLines.length) {
                                    return 0;
                                }

                                lineStart = breakIndex;
                                lastWhitespace = -1;
                                currentLineWidth = charWidth;
                                kernRight = -1;
                            }
                        }

                        if (45 == charVal) {
                            lastWhitespace = charIdx;
                            lastWidth = currentLineWidth;
                            trimCount = 0;
                        }
                    }
                }
            }

            if (src.length() > lineStart) {
                wrappedLines[wrappedCount] = src.substring(lineStart, src.length());
                ++wrappedCount;
            }

            return wrappedCount;
        }
    }

    /**
     * Same offset-to-point mapping as getPointAtCharIndex, with the wrap width passed as fontId.
     */
    public Point getPointAtIndex(String text, int fontId, int lineHeight, int charOffset, Measurable[] measurables) {
        if (charOffset <= 0) {
            return new Point(0, this.ascent * 1618532805 + lineHeight);
        } else {
            if (charOffset > text.length()) {
                charOffset = text.length();
            }

            if (0 == lineHeight) {
                lineHeight = 778986559 * this.lineHeight;
            }

            int lineCount = this.wrapLines(text, new int[]{fontId}, lines, measurables, false, (byte) 4);
            int lineStartCharIndex = 0;

            for(int line = 0; line < lineCount; ++line) {
                String lineText = lines[line];
                int lineLen = lineText.length();
                // The line that holds the offset is the first whose end lies past it, or the last
                // line when the offset is the end of the text.
                if (lineLen + lineStartCharIndex > charOffset || line == lineCount - 1 && charOffset == text.length()) {
                    String dest = text.substring(lineStartCharIndex, charOffset);
                    if (dest.endsWith("<br>")) {
                        dest = "";
                        lineStartCharIndex += lineLen;
                        ++line;
                    }

                    int xPos = this.measureWidth(dest, measurables, 2086559843);
                    // fontId is reused to hold the y coordinate: the ascent plus one line step per
                    // line above.
                    fontId = this.ascent * 1618532805 + line * lineHeight;
                    return new Point(xPos, fontId);
                }

                lineStartCharIndex += lineLen;
            }

            return null;
        }
    }

    /**
     * Same tag-aware width walk as measureMarkupWidth.
     */
    public int measureMarkupWidthAo(String text, Measurable[] measurables) {
        if (null == text) {
            return 0;
        } else {
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                char ch = text.charAt(charIdx);
                if (ch == '<') {
                    tagStart = charIdx;
                } else if ('>' == ch && tagStart != -1) {
                    String tag = text.substring(tagStart + 1, charIdx);
                    tagStart = -1;
                    int cp1252Char;
                    if (tag.equals("lt")) {
                        cp1252Char = 60;
                    } else if (tag.equals("gt")) {
                        cp1252Char = 62;
                    } else if (tag.equals("nbsp")) {
                        cp1252Char = 160;
                    } else if (tag.equals("shy")) {
                        cp1252Char = 173;
                    } else if (tag.equals("times")) {
                        cp1252Char = 215;
                    } else if (tag.equals("euro")) {
                        cp1252Char = 8364;
                    } else if (tag.equals("copy")) {
                        cp1252Char = 169;
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && measurables != null) {
                                try {
                                    totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), 781623100)].getSize();
                                    kernRight = -1;
                                } catch (Exception ex1) {
                                }
                            }
                            continue;
                        }

                        cp1252Char = 174;
                    }

                    ch = (char)cp1252Char;
                }

                if (tagStart == -1) {
                    totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) 15) & 255] & 255;
                    if (this.kerning != null && -1 != kernRight) {
                        totalWidth += this.kerning[kernRight][ch];
                    }

                    kernRight = ch;
                }
            }

            return totalWidth;
        }
    }

    /**
     * Same tag-aware width walk as measureMarkupWidth.
     */
    public int measureMarkupWidthAf(String text, Measurable[] measurables) {
        if (null == text) {
            return 0;
        } else {
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                char ch = text.charAt(charIdx);
                if (ch == '<') {
                    tagStart = charIdx;
                } else if ('>' == ch && tagStart != -1) {
                    String tag = text.substring(tagStart + 1, charIdx);
                    tagStart = -1;
                    int cp1252Char;
                    if (tag.equals("lt")) {
                        cp1252Char = 60;
                    } else if (tag.equals("gt")) {
                        cp1252Char = 62;
                    } else if (tag.equals("nbsp")) {
                        cp1252Char = 160;
                    } else if (tag.equals("shy")) {
                        cp1252Char = 173;
                    } else if (tag.equals("times")) {
                        cp1252Char = 215;
                    } else if (tag.equals("euro")) {
                        cp1252Char = 8364;
                    } else if (tag.equals("copy")) {
                        cp1252Char = 169;
                    } else {
                        if (!tag.equals("reg")) {
                            if (tag.startsWith("img=") && measurables != null) {
                                try {
                                    totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -838863087)].getSize();
                                    kernRight = -1;
                                } catch (Exception ex1) {
                                }
                            }
                            continue;
                        }

                        cp1252Char = 174;
                    }

                    ch = (char)cp1252Char;
                }

                if (tagStart == -1) {
                    totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) -6) & 255] & 255;
                    if (this.kerning != null && -1 != kernRight) {
                        totalWidth += this.kerning[kernRight][ch];
                    }

                    kernRight = ch;
                }
            }

            return totalWidth;
        }
    }

    /**
     * Same point-to-offset mapping as findCharOffsetFromPoint, wrapping through countLines at
     * wrapWidth.
     */
    public int findCharOffsetWrapped(String text, int wrapWidth, int lineH, int x, int y, Measurable[] measurables) {
        if (0 == lineH) {
            lineH = 778986559 * this.lineHeight;
        }

        int lineCount = this.countLines(text, new int[]{wrapWidth}, lines, measurables, 700181506);
        if (lineCount == 0) {
            return 0;
        } else {
            if (y < 0) {
                y = 0;
            }

            int targetLine = y / lineH;
            if (targetLine >= lineCount) {
                targetLine = lineCount - 1;
            }

            String lineText = lines[targetLine];
            int charOffset = 0;
            int prevWidth = 0;

            int widthSum;
            for(widthSum = 0; widthSum < x && charOffset < lineText.length(); widthSum = this.measureWidth(lineText.substring(0, charOffset), measurables, 1340116767)) {
                prevWidth = widthSum;
                ++charOffset;
            }

            if (charOffset == lineText.length() && lineText.endsWith("<br>")) {
                charOffset -= 4;
            }

            if (x - prevWidth < widthSum - x) {
                --charOffset;
            }

            for(int i = 0; i < targetLine; ++i) {
                charOffset += lines[i].length();
            }

            return charOffset;
        }
    }

    /**
     * Same wrap as wrapInto, with break spaces dropped.
     */
    public int wrapIntoAq(String text, int[] lineStarts, String[] wrappedLines, Measurable[] measurables) {
        return this.wrapLines(text, lineStarts, wrappedLines, measurables, true, (byte) 4);
    }

    /**
     * Same truncation as truncateWithEllipsis: the text is returned whole when it fits, otherwise
     * the longest fitting prefix plus "...".
     */
    public String truncateAk(String text, int maxWidth, Measurable[] measurables) {
        if (this.measureWidth(text, measurables, 1870567328) <= maxWidth) {
            return text;
        } else {
            maxWidth -= this.measureWidth("...", null, 1414020258);
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();
            String result = "";

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                char ch = text.charAt(charIdx);
                if ('<' == ch) {
                    tagStart = charIdx;
                } else {
                    int cp1252Char;
                    if ('>' == ch && -1 != tagStart) {
                        String tag = text.substring(tagStart + 1, charIdx);
                        tagStart = -1;
                        if (tag.equals("lt")) {
                            cp1252Char = 60;
                        } else if (tag.equals("gt")) {
                            cp1252Char = 62;
                        } else if (tag.equals("nbsp")) {
                            cp1252Char = 160;
                        } else if (tag.equals("shy")) {
                            cp1252Char = 173;
                        } else if (tag.equals("times")) {
                            cp1252Char = 215;
                        } else if (tag.equals("euro")) {
                            cp1252Char = 8364;
                        } else if (tag.equals("copy")) {
                            cp1252Char = 169;
                        } else {
                            if (!tag.equals("reg")) {
                                if (tag.startsWith("img=") && null != measurables) {
                                    try {
                                        totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -1122413561)].getSize();
                                        kernRight = -1;
                                        if (totalWidth <= maxWidth) {
                                            result = text.substring(0, charIdx + 1);
                                            continue;
                                        }

                                        return result + "...";
                                    } catch (Exception ex1) {
                                    }
                                }
                                continue;
                            }

                            cp1252Char = 174;
                        }

                        ch = (char)cp1252Char;
                    }

                    if (-1 == tagStart) {
                        totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) -82) & 255] & 255;
                        if (this.kerning != null && kernRight != -1) {
                            totalWidth += this.kerning[kernRight][ch];
                        }

                        kernRight = ch;
                        int finalWidth = totalWidth;
                        if (this.kerning != null) {
                            finalWidth = totalWidth + this.kerning[ch][46];
                        }

                        if (finalWidth > maxWidth) {
                            return result + "...";
                        }

                        result = text.substring(0, 1 + charIdx);
                    }
                }
            }

            return text;
        }
    }

    /**
     * Same truncation as truncateWithEllipsis: the text is returned whole when it fits, otherwise
     * the longest fitting prefix plus "...".
     */
    public String truncateAv(String text, int maxWidth, Measurable[] measurables) {
        if (this.measureWidth(text, measurables, 1464195569) <= maxWidth) {
            return text;
        } else {
            maxWidth -= this.measureWidth("...", null, 1263413670);
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();
            String result = "";

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                char ch = text.charAt(charIdx);
                if ('<' == ch) {
                    tagStart = charIdx;
                } else {
                    int cp1252Char;
                    if ('>' == ch && -1 != tagStart) {
                        String tag = text.substring(tagStart + 1, charIdx);
                        tagStart = -1;
                        if (tag.equals("lt")) {
                            cp1252Char = 60;
                        } else if (tag.equals("gt")) {
                            cp1252Char = 62;
                        } else if (tag.equals("nbsp")) {
                            cp1252Char = 160;
                        } else if (tag.equals("shy")) {
                            cp1252Char = 173;
                        } else if (tag.equals("times")) {
                            cp1252Char = 215;
                        } else if (tag.equals("euro")) {
                            cp1252Char = 8364;
                        } else if (tag.equals("copy")) {
                            cp1252Char = 169;
                        } else {
                            if (!tag.equals("reg")) {
                                if (tag.startsWith("img=") && null != measurables) {
                                    try {
                                        totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), -549393057)].getSize();
                                        kernRight = -1;
                                        if (totalWidth <= maxWidth) {
                                            result = text.substring(0, charIdx + 1);
                                            continue;
                                        }

                                        return result + "...";
                                    } catch (Exception ex1) {
                                    }
                                }
                                continue;
                            }

                            cp1252Char = 174;
                        }

                        ch = (char)cp1252Char;
                    }

                    if (-1 == tagStart) {
                        totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) -1) & 255] & 255;
                        if (this.kerning != null && kernRight != -1) {
                            totalWidth += this.kerning[kernRight][ch];
                        }

                        kernRight = ch;
                        int finalWidth = totalWidth;
                        if (this.kerning != null) {
                            finalWidth = totalWidth + this.kerning[ch][46];
                        }

                        if (finalWidth > maxWidth) {
                            return result + "...";
                        }

                        result = text.substring(0, 1 + charIdx);
                    }
                }
            }

            return text;
        }
    }

    /**
     * Same truncation as truncateWithEllipsis: the text is returned whole when it fits, otherwise
     * the longest fitting prefix plus "...".
     */
    public String truncateAg(String text, int maxWidth, Measurable[] measurables) {
        if (this.measureWidth(text, measurables, 1851278524) <= maxWidth) {
            return text;
        } else {
            maxWidth -= this.measureWidth("...", null, 1442884436);
            int tagStart = -1;
            int kernRight = -1;
            int totalWidth = 0;
            int srcLen = text.length();
            String result = "";

            for(int charIdx = 0; charIdx < srcLen; ++charIdx) {
                char ch = text.charAt(charIdx);
                if ('<' == ch) {
                    tagStart = charIdx;
                } else {
                    int cp1252Char;
                    if ('>' == ch && -1 != tagStart) {
                        String tag = text.substring(tagStart + 1, charIdx);
                        tagStart = -1;
                        if (tag.equals("lt")) {
                            cp1252Char = 60;
                        } else if (tag.equals("gt")) {
                            cp1252Char = 62;
                        } else if (tag.equals("nbsp")) {
                            cp1252Char = 160;
                        } else if (tag.equals("shy")) {
                            cp1252Char = 173;
                        } else if (tag.equals("times")) {
                            cp1252Char = 215;
                        } else if (tag.equals("euro")) {
                            cp1252Char = 8364;
                        } else if (tag.equals("copy")) {
                            cp1252Char = 169;
                        } else {
                            if (!tag.equals("reg")) {
                                if (tag.startsWith("img=") && null != measurables) {
                                    try {
                                        totalWidth += measurables[NameHasher.parseDecimal(tag.substring(4), 1906862428)].getSize();
                                        kernRight = -1;
                                        if (totalWidth <= maxWidth) {
                                            result = text.substring(0, charIdx + 1);
                                            continue;
                                        }

                                        return result + "...";
                                    } catch (Exception ex1) {
                                    }
                                }
                                continue;
                            }

                            cp1252Char = 174;
                        }

                        ch = (char)cp1252Char;
                    }

                    if (-1 == tagStart) {
                        totalWidth += this.glyphWidths[SceneObjectDefinitionLite.toCp1252Byte(ch, (byte) -41) & 255] & 255;
                        if (this.kerning != null && kernRight != -1) {
                            totalWidth += this.kerning[kernRight][ch];
                        }

                        kernRight = ch;
                        int finalWidth = totalWidth;
                        if (this.kerning != null) {
                            finalWidth = totalWidth + this.kerning[ch][46];
                        }

                        if (finalWidth > maxWidth) {
                            return result + "...";
                        }

                        result = text.substring(0, 1 + charIdx);
                    }
                }
            }

            return text;
        }
    }

    /**
     * Width with tags but no icon array.
     */
    public int measurePlainWidth(String text) {
        return this.measureWidth(text, null, 1599205136);
    }

    /**
     * Width with tags but no icon array.
     */
    public int measureRawWidth(String text) {
        return this.measureWidth(text, null, 1134705408);
    }

    /**
     * Script handler that takes one integer from the ScriptState3 stack and queues it on
     * client.connection in a packet of type DataType.intInputPacket.
     */
    static final void sendPacketFromStack(ScriptState3 state, int unused) {
        try {
            // The stack pointer moves by the scaled step these handlers use, and the slot it then
            // addresses holds the operand. intSp is kept scaled, so index with it only through the
            // same multiplier.
            int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // The packet is created against the connection's output before the value is written
            // into its buffer.
            OutgoingPacket packet = PacketFactory.createSession(DataType.intInputPacket, client.connection.output, (byte) 66);
            packet.buffer.putShortReversed(value, 122310221);
            // The packet is queued only after putShortReversed has written the value into it.
            client.connection.enqueue(packet, 1101443667);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.tj(" + ')');
        }
    }

    /**
     * Script handler that reads an id and a flag from two adjacent stack slots and applies them
     * through TileLoader.setToggleById. It fails the script when that call returns false.
     */
    static final void checkStackCondition(ScriptState3 state, int unused) {
        try {
            state.intSp -= 1742366178;
            int id = state.intStack[1459453457 * state.intSp];
            // Only the value 1 counts as enabled; any other integer disables.
            boolean enabled = state.intStack[1459453457 * state.intSp + 1] == 1;
            // A false result becomes a RuntimeException, which the catch below rewraps with this
            // handler's tag.
            if (!TileLoader.setToggleById(id, enabled, (byte) 1)) {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.ahd(" + ')');
        }
    }

    /**
     * Script handler that replaces two stack operands with 1 or 0. The lower slot's value selects
     * a definition from OpFlags.renderer, and the upper slot's value is passed to that
     * definition's checkFlag call.
     */
    static void pushComparisonResult(ScriptState3 state, int unused) {
        try {
            state.intStack[1459453457 * state.intSp - 2] = (OpFlags.renderer.getDefinition(state.intStack[1459453457 * state.intSp - 2], (byte) -3).checkFlag(ResourceDownloader.defaultLoader, state.intStack[state.intSp * 1459453457 - 1], (byte) 30)) ? 1 : 0;
            // The pointer moves only after the result is written, so the slot offsets above refer
            // to the operands' positions.
            state.intSp -= -1276300559;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.l(" + ')');
        }
    }

    /**
     * Script handler that moves the stack pointer and writes the value from FileGroup.getInstance
     * into the slot just below the new position.
     */
    static final void pushStringResult(ScriptState3 state, int unused) {
        try {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = FileGroup.getInstance((byte) -99).getValue(45490594);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.alv(" + ')');
        }
    }

    /**
     * Resets Cache2's grouping state for a mode. Values outside 0..2 fall back to 0, the entity
     * array is sized from the mode's entry in ScriptOpcodes.MASKS plus one, and both counters
     * return to zero.
     */
    public static void initBuffers(int mode, int unused) {
        try {
            if (mode < 0 || mode > 2) {
                mode = 0;
            }

            // modeIndex is stored scaled, and the next line reads it back through the matching
            // multiplier to index MASKS.
            Cache2.modeIndex = -232529031 * mode;
            Cache2.entityArray = new Scene[ScriptOpcodes.MASKS[Cache2.modeIndex * 1727403721] + 1];
            Cache2.groupCount = 0;
            Cache2.slotIndex = 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.v(" + ')');
        }
    }

    /**
     * Script handler that passes the state's modelRef, together with the state itself, to
     * SpriteLoader.computeBounds.
     */
    static final void dispatchOp(ScriptState3 state, int unused) {
        try {
            SpriteLoader.computeBounds(state.modelRef, state, -1035824711);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "yq.avv(" + ')');
        }
    }

    /** Whether a walk or attack press also opens the menu, as ItemFlags' copy of that test asks Dispatcher.isTickReady. */
    static boolean isCloseOpcode(int arg) {
        return Dispatcher.isTickReady(arg);
    }
}
