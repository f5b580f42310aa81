/*
 * Decodes four-int records from a DataSource into DisplayMode3 arrays, picks one of them to size a
 * non-resizable frame that is attached to the same source, and closes the source again when that
 * frame is disposed. createFullScreenFrame and its twin get their candidates through
 * WorldSync.decodeRects, and attachFrame receives the chosen sizes. The bit-length helper and the
 * two script operations work on their own; the script operations pop and push ints on a
 * ScriptState3's intStack through intSp. Methods wrapped in try blocks rethrow a RuntimeException
 * through ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

import java.awt.Frame;

public final class DisplayUtils {
    public static boolean fullscreenSupported = true;

    DisplayUtils() throws Throwable {
        try {
            // The body always throws Error, which is not a RuntimeException, so the catch never
            // runs and this constructor never yields an instance.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wv.<init>(" + ')');
        }
    }

    // Returns the number of bits needed to represent the value.
    public static int floorLog2(int value, int unused) {
        try {
            // Narrows the range with shifts of 16, 8, 4, 2 and 1, and bits counts how far the
            // highest set bit moved; the leftover value of 0 or 1 is added at the end. For 5, only
            // the shifts by 2 and 1 apply, giving bits 3 and value 0, so the result is 3. An input
            // of 0 returns 0.
            int bits = 0;
            // A negative value has its top bit set, so it also takes this shift; with unsigned
            // shifts every negative input returns 32.
            if (value < 0 || value >= 65536) {
                value >>>= 16;
                bits += 16;
            }

            if (value >= 256) {
                value >>>= 8;
                bits += 8;
            }

            if (value >= 16) {
                value >>>= 4;
                bits += 4;
            }

            if (value >= 4) {
                value >>>= 2;
                bits += 2;
            }

            if (value >= 1) {
                value >>>= 1;
                ++bits;
            }

            return bits + value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wv.h(" + ')');
        }
    }

    public static DisplayMode3[] parseEntries(DataSource source) {
        int[] data = source.readData((byte) 73);
        // Each record is four consecutive ints, so an array of 10 ints gives 2 modes and its last
        // 2 ints are never read.
        DisplayMode3[] modes = new DisplayMode3[data.length >> 2];

        for (int i = 0; i < modes.length; ++i) {
            DisplayMode3 mode = new DisplayMode3();
            modes[i] = mode;
            // Record i starts at data[4*i], and its ints fill readOffset, writeOffset, length and
            // pendingCount in that order, each multiplied by its own constant.
            mode.readOffset = -1274125809 * data[i << 2];
            mode.writeOffset = 1324016785 * data[1 + (i << 2)];
            mode.length = 700507429 * data[2 + (i << 2)];
            mode.pendingCount = data[3 + (i << 2)] * -520738233;
        }

        return modes;
    }

    public static DisplayMode3[] parseEntriesAlt(DataSource source) {
        // Decodes the same way as parseEntries; only the byte passed to readData differs.
        int[] data = source.readData((byte) 61);
        DisplayMode3[] modes = new DisplayMode3[data.length >> 2];

        for (int i = 0; i < modes.length; ++i) {
            DisplayMode3 mode = new DisplayMode3();
            modes[i] = mode;
            mode.readOffset = -1274125809 * data[i << 2];
            mode.writeOffset = 1324016785 * data[1 + (i << 2)];
            mode.length = 700507429 * data[2 + (i << 2)];
            mode.pendingCount = data[3 + (i << 2)] * -520738233;
        }

        return modes;
    }

    public static void disposeFrame(DataSource source, Frame frame) {
        source.close(1693565366);
        frame.setVisible(false);
        frame.dispose();
    }

    public static Frame createFullScreenFrame(DataSource source, int minWidth, int minHeight, int preferredWidth, int preferredHeight) {
        // A zero preferredWidth starts a search over the decoded candidates. A candidate must
        // match minWidth and minHeight, and also preferredHeight when that is non-zero.
        if (0 == preferredWidth) {
            DisplayMode3[] candidates = WorldSync.decodeRects(source, (byte) -48);
            if (candidates == null) {
                return null;
            }

            boolean found = false;

            for (int i = 0; i < candidates.length; ++i) {
                // Among matches the largest length wins and becomes preferredWidth. For example,
                // matching lengths of 60 and then 75 leave 75, and a later 70 is passed over.
                if (minWidth == -987083537 * candidates[i].readOffset && -2270095 * candidates[i].writeOffset == minHeight && (0 == preferredHeight || preferredHeight == 470703991 * candidates[i].pendingCount) && (!found || 728673965 * candidates[i].length > preferredWidth)) {
                    found = true;
                    preferredWidth = 728673965 * candidates[i].length;
                }
            }

            // No match, like a null candidate list, returns null before any frame is created.
            if (!found) {
                return null;
            }
        }

        Frame frame = new Frame("Brightwater Full Screen");
        frame.setResizable(false);
        // A non-zero preferredWidth skips the search and reaches attachFrame unchanged.
        source.attachFrame(frame, minWidth, minHeight, preferredWidth, preferredHeight, 1811636188);
        return frame;
    }

    public static Frame createFullScreenFrameAlt(DataSource source, int minWidth, int minHeight, int preferredWidth, int preferredHeight) {
        // Runs the same search and frame setup as createFullScreenFrame; only the trailing
        // constants passed to decodeRects and attachFrame differ.
        if (0 == preferredWidth) {
            DisplayMode3[] candidates = WorldSync.decodeRects(source, (byte) 25);
            if (candidates == null) {
                return null;
            }

            boolean found = false;

            for (int i = 0; i < candidates.length; ++i) {
                if (minWidth == -987083537 * candidates[i].readOffset && -2270095 * candidates[i].writeOffset == minHeight && (0 == preferredHeight || preferredHeight == 470703991 * candidates[i].pendingCount) && (!found || 728673965 * candidates[i].length > preferredWidth)) {
                    found = true;
                    preferredWidth = 728673965 * candidates[i].length;
                }
            }

            if (!found) {
                return null;
            }
        }

        Frame frame = new Frame("Brightwater Full Screen");
        frame.setResizable(false);
        source.attachFrame(frame, minWidth, minHeight, preferredWidth, preferredHeight, 2004943189);
        return frame;
    }

    static final void pushRegionLookup(ScriptState3 frame, int unused) {
        try {
            MapArea area = RegionLocator.getDefaultSettings((byte) 3);
            if (area != null) {
                if (area.tryAdjust(SceneMapRenderer.cameraX + 925006783 * MapCenter.viewCenterX, DefinitionList.instanceCount * 2127296987 + SceneMapRenderer.cameraY, ViewConstants.tileResult, -2040190595)) {
                    // On success, tileResult entries 1 and 2 are pushed in that order, so entry 2
                    // ends on top. Both failure paths push two -1 values instead, so the stack
                    // grows by two either way.
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ViewConstants.tileResult[1];
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ViewConstants.tileResult[2];
                } else {
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                    frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                }
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wv.agl(" + ')');
        }
    }

    static final void jumpIfLessEqual(ScriptState3 frame, int unused) {
        try {
            // Pops two ints at once, and the deeper one is compared with the top one.
            frame.intSp -= 1742366178;
            if (frame.intStack[1459453457 * frame.intSp] <= frame.intStack[frame.intSp * 1459453457 + 1]) {
                // When the deeper value is less than or equal to the top, the operand at tmpInts
                // for the current ip is added to ip as a relative jump. Otherwise ip is left as it
                // is.
                frame.ip += 636611703 * frame.tmpInts[frame.ip * 1904061767];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wv.av(" + ')');
        }
    }
}
