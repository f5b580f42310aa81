/*
 * Loads images by id from a primary archive, decodes them with ImageIO into packed ARGB int
 * arrays, and serves them to the Rasteriser interface in three forms: raw, with an opacity mask,
 * or as normalized RGBA floats brightened per pixel by an optional image from the overlay archive.
 * The drawLayer methods only combine checkFile results from both archives for an id. The interface
 * methods ignore their size, scale and flag arguments and return each image at its stored size.
 * The rest of the class is static helpers that work on script frame stacks, build native library
 * file names, and write session data to a preferences file.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ClientState2 implements Rasteriser {

    /**
     * Archive that holds the base image for each id; every pixel loader reads from it, so it must
     * be non-null before any of them runs.
     */
    Archive primarySource;

    /**
     * Archive that may hold a second image per id, whose low 12 bits per pixel brighten the base
     * image in the float conversions.
     */
    Archive overlaySource;

    /**
     * Returns the opacity-masked pixels from getArgbPixels.
     */
    @Override
    public int[] mapRowsB(int id, float scale, int width, int height, boolean flag) {
        return this.getArgbPixels(id, -2054601116);
    }

    /**
     * Reports readiness for an id: the overlay is checked only when hasFileAt says it has a file,
     * and the primary archive is always checked.
     */
    @Override
    public boolean drawLayerD(int id, ScaleType scaleType, float scale, int width, int height, boolean flag, int unused) {
        try {
            boolean ready = true;
            if (this.overlaySource.hasFileAt(id, (byte) -59)) {
                ready = this.overlaySource.checkFile(id, 1827490566);
            }

            // The non-short-circuit & makes the primary checkFile call run even when the overlay
            // check returned false.
            return ready & this.primarySource.checkFile(id, 1827490566);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.t(" + ')');
        }
    }

    /**
     * Loads the primary image and rewrites its alpha from its colour. For example, 0x00102030 has
     * a non-zero RGB, so it becomes 0xFF102030, while 0x7F000000 has zero RGB and becomes
     * 0x00000000. The array from loadPixels is changed in place and returned, and a null from
     * loading is passed through.
     */
    int[] getArgbPixels(int id, int unused) {
        try {
            int[] pixels = this.loadPixels(id, 896359240);
            if (null == pixels) {
                return null;
            } else {
                // any non-black pixel becomes fully opaque, black stays transparent
                for (int index = 0; index < pixels.length; ++index) {
                    if (0 != (pixels[index] & 16777215)) {
                        pixels[index] |= -16777216;
                    } else {
                        pixels[index] &= 16777215;
                    }
                }

                return pixels;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.b(" + ')');
        }
    }

    public static InputControl sharedCache;

    /**
     * Stores both archives without checking them; a null archive fails later with a wrapped
     * exception from the method that uses it.
     */
    public ClientState2(Archive primarySource, Archive overlaySource) {
        try {
            this.primarySource = primarySource;
            this.overlaySource = overlaySource;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.<init>(" + ')');
        }
    }

    /**
     * Builds four floats per pixel in R, G, B, A order. Each colour channel is scaled by a factor
     * taken from the overlay image at the same index. The loop reads the boost at each primary
     * pixel index, so an overlay image needs at least as many pixels as the primary one.
     */
    float[] getTintedColors(int id, int unused) {
        try {
            int[] pixels = this.loadPixels(id, 315770896);
            if (pixels == null) {
                return null;
            } else {
                // the overlay image holds a 12-bit brightness boost per pixel
                int[] boosts = null;
                if (this.overlaySource.hasFileAt(id, (byte) 21)) {
                    byte[] overlayData = this.overlaySource.getSingleFile(id, 1701052809);
                    if (overlayData != null) {
                        try {
                            boosts = this.decodePixels(overlayData, -25598069);

                            // Only the low 12 bits of each overlay pixel are kept, giving boosts
                            // from 0 to 4095.
                            for (int index = 0; index < boosts.length; ++index) {
                                boosts[index] &= 4095;
                            }
                        } catch (IOException exception) {
                            ;
                        }
                    }
                }

                // With no overlay file, no bytes, or a decode IOException, every boost is zero, so
                // the factor is exactly 1.0.
                if (null == boosts) {
                    boosts = new int[pixels.length];
                }

                float[] colors = new float[pixels.length * 4];
                int offset = 0;

                for (int index = 0; index < pixels.length; ++index) {
                    int pixel = pixels[index];
                    int alpha = pixel >>> 24;
                    int red = (pixel & 16711680) >> 16;
                    int green = (pixel & '\uff00') >> 8;
                    int blue = pixel & 255;
                    // For example, a boost of 2048 gives 1 + 63488/4096 = 16.5, so red 128 becomes
                    // 128 * 16.5 / 255 ≈ 8.28. Values above 1.0 are not clamped, and the largest
                    // boost, 4095, gives a factor of about 32.
                    float factor = 1.0F + (float) (boosts[index] * 31) / 4096.0F;
                    colors[offset++] = (float) red * factor / 255.0F;
                    colors[offset++] = (float) green * factor / 255.0F;
                    colors[offset++] = factor * (float) blue / 255.0F;
                    // Alpha is only normalized to 0..1 and never boosted.
                    colors[offset++] = (float) alpha / 255.0F;
                }

                return colors;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.o(" + ')');
        }
    }

    /**
     * Has no work here; the empty try block does nothing.
     */
    @Override
    public void selectTarget(int id) {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.v(" + ')');
        }
    }

    /**
     * Same readiness check as drawLayerD: the overlay is checked only if present, and both
     * checkFile calls run.
     */
    @Override
    public boolean drawLayerA(int id, ScaleType scaleType, float scale, int width, int height, boolean flag) {
        boolean ready = true;
        if (this.overlaySource.hasFileAt(id, (byte) 10)) {
            ready = this.overlaySource.checkFile(id, 1827490566);
        }

        return ready & this.primarySource.checkFile(id, 1827490566);
    }

    /**
     * Decodes the image bytes with ImageIO and converts them through BuildConfig2.toPixels. It
     * does the same as decodePixels, except that runtime failures are not wrapped.
     */
    int[] decodeImageToArgb(byte[] data) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        return BuildConfig2.toPixels(image, 123934884);
    }

    /**
     * Returns the boosted RGBA floats from getTintedColors for the id.
     */
    @Override
    public float[] sampleWeightsA(int id, float scale, int width, int height, boolean flag, int unused) {
        try {
            return this.getTintedColors(id, -219947304);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.i(" + ')');
        }
    }

    @Override
    public float[] mapWeights(int id, float scale, int width, int height, boolean flag) {
        return this.getTintedColors(id, -477801130);
    }

    @Override
    public float[] sampleWeightsB(int id, float scale, int width, int height, boolean flag) {
        return this.getTintedColors(id, -1041571008);
    }

    @Override
    public boolean drawLayerB(int id, ScaleType scaleType, float scale, int width, int height, boolean flag) {
        boolean ready = true;
        if (this.overlaySource.hasFileAt(id, (byte) 35)) {
            ready = this.overlaySource.checkFile(id, 1827490566);
        }

        return ready & this.primarySource.checkFile(id, 1827490566);
    }

    @Override
    public boolean drawLayerC(int id, ScaleType scaleType, float scale, int width, int height, boolean flag) {
        boolean ready = true;
        if (this.overlaySource.hasFileAt(id, (byte) -12)) {
            ready = this.overlaySource.checkFile(id, 1827490566);
        }

        return ready & this.primarySource.checkFile(id, 1827490566);
    }

    /**
     * flushPixels and clearBuffers have nothing to release here and return at once.
     */
    @Override
    public void flushPixels() {
    }

    @Override
    public void clearBuffers() {
    }

    /**
     * Same masking as getArgbPixels: non-black pixels become opaque and black ones transparent,
     * applied in place. RuntimeExceptions reach the caller unwrapped.
     */
    int[] getOpaquePixels(int id) {
        int[] pixels = this.loadPixels(id, 1968886967);
        if (null == pixels) {
            return null;
        } else {
            for (int index = 0; index < pixels.length; ++index) {
                if (0 != (pixels[index] & 16777215)) {
                    pixels[index] |= -16777216;
                } else {
                    pixels[index] &= 16777215;
                }
            }

            return pixels;
        }
    }

    int[] getOpaqueStatePixels(int id) {
        int[] pixels = this.loadPixels(id, 569973517);
        if (null == pixels) {
            return null;
        } else {
            for (int index = 0; index < pixels.length; ++index) {
                if (0 != (pixels[index] & 16777215)) {
                    pixels[index] |= -16777216;
                } else {
                    pixels[index] &= 16777215;
                }
            }

            return pixels;
        }
    }

    /**
     * Turns encoded image bytes into packed pixels. An IOException from ImageIO is left for the
     * caller to handle, and runtime failures are wrapped with the "cg.l" tag.
     */
    int[] decodePixels(byte[] data, int unused) throws IOException {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            return BuildConfig2.toPixels(image, 123934884);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.l(" + ')');
        }
    }

    /**
     * Returns null when the primary archive has no bytes for the id or the bytes cannot be
     * decoded. Any other runtime failure is rethrown wrapped.
     */
    int[] loadPixels(int id, int unused) {
        try {
            byte[] data = this.primarySource.getSingleFile(id, 1259953021);
            if (data == null) {
                return null;
            } else {
                try {
                    int[] pixels = this.decodePixels(data, 511646672);
                    return pixels;
                } catch (IOException exception) {
                    return null;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.g(" + ')');
        }
    }

    /**
     * Returns the opacity-masked pixels from getArgbPixels, wrapping runtime failures.
     */
    @Override
    public int[] sampleRowsA(int id, float scale, int width, int height, boolean flag, int unused) {
        try {
            return this.getArgbPixels(id, -2077608871);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.h(" + ')');
        }
    }

    /**
     * Repeats loadPixels without wrapping: null for missing bytes or a decode IOException.
     */
    int[] loadPixelsFromPrimary(int id) {
        byte[] data = this.primarySource.getSingleFile(id, 1096978480);
        if (data == null) {
            return null;
        } else {
            try {
                int[] pixels = this.decodePixels(data, 1908000546);
                return pixels;
            } catch (IOException exception) {
                return null;
            }
        }
    }

    @Override
    public int[] mapRowsA(int id, float scale, int width, int height, boolean flag) {
        return this.getArgbPixels(id, -2127730244);
    }

    /**
     * Returns the decoded pixels unchanged, without the opacity rewrite used by the mapRows
     * variants.
     */
    @Override
    public int[] sampleRowsB(int id, float scale, int width, int height, boolean flag) {
        return this.loadPixels(id, 878492440);
    }

    int[] loadBytesPixels(int id) {
        byte[] data = this.primarySource.getSingleFile(id, -1143523834);
        if (data == null) {
            return null;
        } else {
            try {
                int[] pixels = this.decodePixels(data, -275265847);
                return pixels;
            } catch (IOException exception) {
                return null;
            }
        }
    }

    /**
     * Converts any BufferedImage to packed ARGB, one int per pixel in row order. Grey and custom
     * images are built by hand from raster samples, and every other type goes through getRGB.
     */
    public static int[] toArgbPixels(BufferedImage image) {
        // grey (type 10) and custom (type 0) images are expanded from their raw raster samples
        if (image.getType() != 10 && image.getType() != 0) {
            // getRGB converts to the default sRGB ARGB model, with the scanline stride equal to
            // the width.
            return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        } else {
            int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            int index;
            int sample;
            if (image.getType() == 10) {
                for (index = 0; index < pixels.length; ++index) {
                    sample = samples[index];
                    // The grey value is copied into R, G and B under full alpha. For example,
                    // sample 0x80 gives 0xFF808080.
                    pixels[index] = -16777216 + (sample << 16) + (sample << 8) + sample;
                }
            } else {
                // two samples per pixel: grey value followed by alpha
                for (index = 0; index < pixels.length; ++index) {
                    sample = 2 * index;
                    // For example, grey 0x40 with alpha 0x80 gives 0x80404040. This branch assumes
                    // the custom raster has exactly two bands.
                    pixels[index] = (samples[sample] << 8) + (samples[sample] << 16) + samples[sample] + (samples[sample + 1] << 24);
                }
            }

            return pixels;
        }
    }

    /**
     * Produces the same R, G, B, A float layout and the same boost formula as getTintedColors,
     * without wrapping runtime failures.
     */
    float[] getTintedFloats(int id) {
        int[] pixels = this.loadPixels(id, 2139820671);
        if (pixels == null) {
            return null;
        } else {
            int[] boosts = null;
            if (this.overlaySource.hasFileAt(id, (byte) -106)) {
                byte[] overlayData = this.overlaySource.getSingleFile(id, -591861050);
                if (overlayData != null) {
                    try {
                        boosts = this.decodePixels(overlayData, -1686262530);

                        for (int index = 0; index < boosts.length; ++index) {
                            boosts[index] &= 4095;
                        }
                    } catch (IOException exception) {
                        ;
                    }
                }
            }

            if (null == boosts) {
                boosts = new int[pixels.length];
            }

            float[] colors = new float[pixels.length * 4];
            int offset = 0;

            for (int index = 0; index < pixels.length; ++index) {
                int pixel = pixels[index];
                int alpha = pixel >>> 24;
                int red = (pixel & 16711680) >> 16;
                int green = (pixel & '\uff00') >> 8;
                int blue = pixel & 255;
                float factor = 1.0F + (float) (boosts[index] * 31) / 4096.0F;
                colors[offset++] = (float) red * factor / 255.0F;
                colors[offset++] = (float) green * factor / 255.0F;
                colors[offset++] = factor * (float) blue / 255.0F;
                colors[offset++] = (float) alpha / 255.0F;
            }

            return colors;
        }
    }

    /**
     * Returns the decoded pixels as loaded, with null for a missing or undecodable image.
     */
    @Override
    public int[] mapRowsC(int id, float scale, int width, int height, boolean flag) {
        return this.loadPixels(id, 1496910564);
    }

    int[] getOpaqueFramePixels(int id) {
        int[] pixels = this.loadPixels(id, 267188435);
        if (null == pixels) {
            return null;
        } else {
            for (int index = 0; index < pixels.length; ++index) {
                if (0 != (pixels[index] & 16777215)) {
                    pixels[index] |= -16777216;
                } else {
                    pixels[index] &= 16777215;
                }
            }

            return pixels;
        }
    }

    /**
     * Reads from primarySource like the other loaders and returns null when bytes are missing or
     * do not decode.
     */
    int[] loadSecondaryPixels(int id) {
        byte[] data = this.primarySource.getSingleFile(id, -1427208733);
        if (data == null) {
            return null;
        } else {
            try {
                int[] pixels = this.decodePixels(data, 1224581612);
                return pixels;
            } catch (IOException exception) {
                return null;
            }
        }
    }

    /**
     * Returns raw decoded pixels with no alpha rewrite, wrapping runtime failures with the "cg.a"
     * tag.
     */
    @Override
    public int[] mapRowsD(int id, float scale, int width, int height, boolean flag, byte unused) {
        try {
            return this.loadPixels(id, 1085290141);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.a(" + ')');
        }
    }

    @Override
    public void releaseTargets() {
    }

    /**
     * Pops one string from the frame's object stack and sends it in a NAME_REQUEST packet on the
     * client connection's output.
     */
    static final void sendNameRequest(ScriptState3 frame, byte unused) {
        try {
            // stack pointers are stored scaled by obfuscation multipliers
            String name = (String) frame.objStack[(frame.objSp -= 815084649) * -15492135];
            OutgoingPacket packet = PacketFactory.createSession(PacketType.NAME_REQUEST, client.connection.output, (byte) 5);
            // The value from Flags2.sizeWithTerminator is written as one byte before the string
            // itself, so the string bytes follow this length byte.
            packet.buffer.putByte(Flags2.sizeWithTerminator(name, -1123609040), 1475815756);
            packet.buffer.putJstr4(name, 858624003);
            // The packet is only queued here, not written at once.
            client.connection.queuePacket(packet, 283142476);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.xp(" + ')');
        }
    }

    /**
     * Always pushes exactly one string: the text form of client.activeEntry, or an empty string
     * when there is none, so the stack depth stays the same on both paths.
     */
    static final void pushActiveEntry(ScriptState3 frame, int unused) {
        try {
            if (client.activeEntry != null) {
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = ShapeType.toStringOrEmpty(client.activeEntry, 854725304);
            } else {
                frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "";
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.xa(" + ')');
        }
    }

    /**
     * Takes a frame but reads and changes nothing on it.
     */
    static final void noOpCommand(ScriptState3 frame, byte unused) {
        try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.aqo(" + ')');
        }
    }

    /**
     * Builds the platform file name for a native library from the OS name prefix. For example,
     * "foo" gives "foo.dll" on "win", "libfoo.so" on "linux" and "libfoo.dylib" on "mac". Any
     * other OS gives null. The prefix checks are case-sensitive.
     */
    static String getNativeLibraryFileName(String libraryName, short unused) {
        try {
            if (SystemInfo.osName.startsWith("win")) {
                return libraryName + ".dll";
            } else if (SystemInfo.osName.startsWith("linux")) {
                return "lib" + libraryName + ".so";
            } else {
                return SystemInfo.osName.startsWith("mac") ? "lib" + libraryName + ".dylib" : null;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.i(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect other callers.
     * It holds ten entries in a fixed order.
     */
    public static RandomUtil[] getAllModes(int unused) {
        try {
            return new RandomUtil[]{RandomUtil.MINUS_FOUR, RandomUtil.THREE, RandomUtil.NINE, RandomUtil.TWO, RandomUtil.MINUS_FIVE, RandomUtil.SEVEN, RandomUtil.MINUS_TWO, RandomUtil.MINUS_THREE, RandomUtil.THIRTY_SEVEN, RandomUtil.MINUS_ONE};
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.t(" + ')');
        }
    }

    /**
     * Picks the primary or secondary cursor by the frame's usePrimary flag and passes that
     * cursor's node and table to opSetItemDrawDelay.
     */
    static final void runScriptCommand(ScriptState3 frame, int unused) {
        try {
            NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
            ScriptOps6.opSetItemDrawDelay(block.node, block.table, frame, 1911043169);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.fi(" + ')');
        }
    }

    /**
     * Reads a key from the int stack and stores, back on the int stack, the value canCombine gives
     * for that key in the session's block settings.
     */
    static final void pushStackValue(ScriptState3 frame, byte unused) {
        try {
            int key = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.blockSettings.canCombine(key, -2011986187);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.atj(" + ')');
        }
    }

    /**
     * Finds the loader for the group in LocationRegistry.groupMap, casts it to ChatHistory and
     * returns the entry. A failed cast or null loader surfaces as a wrapped RuntimeException.
     */
    public static DataRecord lookupDefinition(int groupId, int entryId, int unused) {
        try {
            ChatHistory loader = (ChatHistory) LocationRegistry.groupMap.get(groupId);
            return loader.getMessage(entryId, (byte) 1);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.h(" + ')');
        }
    }

    /**
     * Writes the encoded session state into a preferences file named by the game name. Any
     * exception while opening, encoding or writing is swallowed, so a failure only means nothing
     * is saved.
     */
    public static void storeSessionData(byte unused) {
        try {
            CacheFile file = null;

            try {
                file = ObjectType.openPreferencesFile("", client.game.name, true, -501609350);
                ByteStream buffer = InterfaceHandler.sessionState.encode((byte) 48);
                file.writeBytes(buffer.data, 0, buffer.position * -1100769151, 1727564620);
            } catch (Exception exception) {
                ;
            }

            // Closing runs in its own try so it is still attempted after a failed write. If
            // opening failed, file is still null and closing is skipped.
            try {
                if (null != file) {
                    file.closeFileHandle(-131420973);
                }
            } catch (Exception exception) {
                ;
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.b(" + ')');
        }
    }

    /** storeSessionData (cg.b) under the name that VoiceComparator's first-commit lines call it by. */
    public static void fetchRemoteData(byte unused) {
        storeSessionData(unused);
    }

    /**
     * Copies a value from longStack, at the index held in tmpInts for the current instruction,
     * into a timeStack slot chosen by the adjusted long stack pointer.
     */
    static final void copyStackItem(ScriptState3 frame, int unused) {
        try {
            frame.timeStack[(frame.longSp -= 1868611859) * 156421861 - 1] = frame.longStack[frame.tmpInts[1904061767 * frame.ip]];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "cg.aa(" + ')');
        }
    }
}
