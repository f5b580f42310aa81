/*
 * Builds the draw data for one terrain patch. Callers first set bits in index3, one int per tile
 * and one bit per triangle. An index pass then walks chosen tiles and writes the 16-bit vertex
 * indices of marked triangles into graphics.indexBuffer, tracking the lowest and highest vertex.
 * Vertex colours live in off-heap memory from graphics.unsafe, four bytes per vertex: RGB and a
 * visibility byte. Memory must be allocated before any colour or visibility write. Uploading
 * copies it to a new DrawTarget and frees it, so no write may follow without a fresh allocation.
 * Several methods share identical bodies under different names.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ModelBuffer extends CacheNode {

    /**
     * The terrain whose width and height size index3 and whose shortCells hold each tile's
     * triangle vertex lists.
     */
    final Terrain index1;
    /**
     * Key into graphics.context for the blend and brightness state. A value of -1 skips that stage
     * in the colour methods.
     */
    final int index2;
    /**
     * Bit f of entry y*width+x is set when triangle f of that tile is marked.
     */
    int[] index3;
    final float scale;
    Messages texture;
    DrawTarget drawTarget;
    /**
     * Counts mark calls, including ones that set a bit already set.
     */
    int markedCount;
    final GraphicsContext graphics;
    int indexCount;
    /**
     * After an index pass with nothing written, minIndex stays 32767 and maxIndex -32768.
     */
    int minIndex;
    int maxIndex;
    /**
     * Native address of the colour block. It is only valid between allocation and upload.
     */
    long colorBuffer;

    void markFace(int x, int y, int face) {
        // Row-major cell index. With width 64, x 3 and y 2 this is 2*64+3 = 131. Java takes the
        // shift count mod 32, so face 33 sets bit 1.
        index3[y * ((index1.width) * -264394391) + x] |= 1 << face;
        markedCount++;
    }

    void allocateColors(int count) {
        // Allocates count*4 bytes; bytes 0 to 2 of each vertex hold colour and byte 3 holds
        // visibility.
        colorBuffer = graphics.unsafe.allocateMemory(count * 4);
        // every vertex starts hidden (alpha byte 0)
        for (int offset = 3; offset < count * 4; offset += 4)
            graphics.unsafe.putByte(colorBuffer + offset, (byte) 0);
    }

    void writeIndices(int[] tiles, int tileCount) {
        this.indexCount = 0;
        // The sentinels let the first vertex written replace both bounds.
        this.minIndex = 32767;
        this.maxIndex = -32768;
        ByteBuffer buffer = graphics.indexBuffer;
        for (int n = 0; n < tileCount; n++) {
            int tile = tiles[n];
            // faces holds three vertex indices per triangle, and bit k of mask selects triangle k.
            // For example, mask 0b101 over 9 shorts writes triangles 0 and 2, for 6 indices.
            short[] faces = index1.shortCells[tile];
            int mask = index3[tile];
            // A tile with no marked triangles or no face list writes nothing.
            if (mask != 0 && faces != null) {
                int bit = 0;
                int pos = 0;
                while (pos < faces.length) {
                    if ((mask & 1 << bit++) != 0) {
                        for (int corner = 0; corner < 3; corner++) {
                            // Masking reads the short as unsigned 0..65535, so vertices above
                            // 32767 also raise maxIndex.
                            int vertex = faces[pos++] & 65535;
                            if (vertex > this.maxIndex)
                                this.maxIndex = vertex;
                            if (vertex < this.minIndex)
                                this.minIndex = vertex;
                            // Writes go to the buffer's current position. This method neither
                            // resets nor flips it.
                            buffer.putShort((short) vertex);
                        }
                        this.indexCount += 3;
                    } else
                        pos += 3;
                }
            }
        }
    }

    /**
     * index3 gets one entry per tile, with width and height each decoded by a multiplier. The int
     * scale is stored as a float.
     */
    ModelBuffer(Terrain terrain, int i, int scale, Messages texture) {
        markedCount = 0;
        indexCount = 0;
        minIndex = 0;
        maxIndex = 0;
        index1 = terrain;
        graphics = index1.graphics;
        index2 = i;
        this.scale = scale;
        this.texture = texture;
        index3 = new int[((index1.width) * -264394391 * (index1.height * -643271967))];
    }

    /**
     * Same pass as writeIndices.
     */
    void buildIndices(int[] tiles, int tileCount) {
        indexCount = 0;
        minIndex = 32767;
        maxIndex = -32768;
        ByteBuffer buffer = graphics.indexBuffer;
        for (int n = 0; n < tileCount; n++) {
            int tile = tiles[n];
            short[] faces = index1.shortCells[tile];
            int mask = index3[tile];
            if (mask != 0 && faces != null) {
                int bit = 0;
                int pos = 0;
                while (pos < faces.length) {
                    if ((mask & 1 << bit++) != 0) {
                        for (int corner = 0; corner < 3; corner++) {
                            int vertex = faces[pos++] & 65535;
                            if (vertex > maxIndex)
                                maxIndex = vertex;
                            if (vertex < minIndex)
                                minIndex = vertex;
                            buffer.putShort((short) vertex);
                        }
                        indexCount += 3;
                    } else
                        pos += 3;
                }
            }
        }
    }

    /**
     * Same pass as writeIndices.
     */
    void fillIndices(int[] tiles, int tileCount) {
        indexCount = 0;
        minIndex = 32767;
        maxIndex = -32768;
        ByteBuffer buffer = graphics.indexBuffer;
        for (int n = 0; n < tileCount; n++) {
            int tile = tiles[n];
            short[] faces = index1.shortCells[tile];
            int mask = index3[tile];
            if (mask != 0 && faces != null) {
                int bit = 0;
                int pos = 0;
                while (pos < faces.length) {
                    if ((mask & 1 << bit++) != 0) {
                        for (int corner = 0; corner < 3; corner++) {
                            int vertex = faces[pos++] & 65535;
                            if (vertex > maxIndex)
                                maxIndex = vertex;
                            if (vertex < minIndex)
                                minIndex = vertex;
                            buffer.putShort((short) vertex);
                        }
                        indexCount += 3;
                    } else
                        pos += 3;
                }
            }
        }
    }

    /**
     * Same as allocateColors, including zeroing each visibility byte.
     */
    void allocateColorBuffer(int count) {
        colorBuffer = graphics.unsafe.allocateMemory(count * 4);
        for (int offset = 3; offset < count * 4; offset += 4)
            graphics.unsafe.putByte(colorBuffer + offset, (byte) 0);
    }

    void uploadColors(int count) {
        drawTarget = graphics.createDrawTarget(false);
        // Passes the byte size count*4 and 4 before the upload.
        drawTarget.containsPoint(count * 4, 4);
        drawTarget.upload(0, count * 4, colorBuffer);
        // After this free, colorBuffer still holds the old address, so allocate again before
        // further writes.
        graphics.unsafe.freeMemory(colorBuffer);
    }

    /**
     * Runs a colour through three stages before storing it: a grey blend, a brightness boost and a
     * float scale. Only the colour bytes are written; visibility is left alone.
     */
    void setColor(int vertex, int color, int grey, float factor) {
        if (index2 != -1) {
            ScriptState2 state = graphics.context.get(index2, -241989648);
            int blend = state.colorBlend & 255;
            // The grey blend applies only when the blend byte is nonzero and effectType is not 4.
            if (blend != 0 && (state.effectType != 4)) {
                // Grey below 0 becomes black and above 127 becomes white. Otherwise grey times
                // 0x020202 puts 2*grey in each channel, so 64 becomes 0x808080.
                if (grey < 0)
                    grey = 0;
                else if (grey > 127)
                    grey = 16777215;
                else
                    grey *= 131586;
                if (blend == 256)
                    color = grey;
                else {
                    // mix the grey level into the colour, two channels at a time
                    int weight = blend;
                    int inverse = 256 - blend;
                    // Red and blue mix together under mask 0xFF00FF and green alone, each weighted
                    // blend/256. Blend 128 with grey 0x808080 over black gives 0x404040.
                    color = ((((grey & 16711935) * weight + ((color & 16711935) * inverse)) & -16711936) + (((grey & 65280) * weight + ((color & 65280) * inverse)) & 16711680)) >> 8;
                }
            }
            int bright = state.brightness & 255;
            if (bright != 0) {
                // Each channel is multiplied by 256+bright, capped at 65535, and its high byte
                // kept. With bright 128, red 128 becomes 192, and red 200 saturates to 255.
                bright += 256;
                int red = ((color & 16711680) >> 16) * bright;
                if (red > 65535)
                    red = 65535;
                int green = ((color & 65280) >> 8) * bright;
                if (green > 65535)
                    green = 65535;
                int blue = (color & 255) * bright;
                if (blue > 65535)
                    blue = 65535;
                color = (((red << 8) & 16711680) + (green & 65280) + (blue >> 8));
            }
        }
        if (factor != 1.0F) {
            int red = color >> 16 & 255;
            int green = color >> 8 & 255;
            int blue = color & 255;
            // Each channel is scaled and clamped to 0..255. A factor of 0.5 turns 0xC08040 into
            // 0x604020.
            red = (int) ((float) red * factor);
            if (red < 0)
                red = 0;
            else if (red > 255)
                red = 255;
            green = (int) ((float) green * factor);
            if (green < 0)
                green = 0;
            else if (green > 255)
                green = 255;
            blue = (int) ((float) blue * factor);
            if (blue < 0)
                blue = 0;
            else if (blue > 255)
                blue = 255;
            color = red << 16 | green << 8 | blue;
        }
        // colorOrder 0 stores R, G, B in bytes 0 to 2. Any other value stores B, G, R.
        if (graphics.colorOrder == 0) {
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 0L, (byte) (color >> 16));
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 1L, (byte) (color >> 8));
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 2L, (byte) color);
        } else {
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 0L, (byte) color);
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 1L, (byte) (color >> 8));
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 2L, (byte) (color >> 16));
        }
    }

    void flushColors(int count) {
        drawTarget = graphics.createDrawTarget(false);
        drawTarget.containsPoint(count * 4, 4);
        drawTarget.upload(0, count * 4, colorBuffer);
        graphics.unsafe.freeMemory(colorBuffer);
    }

    /**
     * Same as setColor.
     */
    void writeColor(int vertex, int color, int grey, float factor) {
        if (index2 != -1) {
            ScriptState2 state = graphics.context.get(index2, -241989648);
            int blend = state.colorBlend & 255;
            if (blend != 0 && (state.effectType != 4)) {
                if (grey < 0)
                    grey = 0;
                else if (grey > 127)
                    grey = 16777215;
                else
                    grey *= 131586;
                if (blend == 256)
                    color = grey;
                else {
                    int weight = blend;
                    int inverse = 256 - blend;
                    color = ((((grey & 16711935) * weight + ((color & 16711935) * inverse)) & -16711936) + (((grey & 65280) * weight + ((color & 65280) * inverse)) & 16711680)) >> 8;
                }
            }
            int bright = state.brightness & 255;
            if (bright != 0) {
                bright += 256;
                int red = ((color & 16711680) >> 16) * bright;
                if (red > 65535)
                    red = 65535;
                int green = ((color & 65280) >> 8) * bright;
                if (green > 65535)
                    green = 65535;
                int blue = (color & 255) * bright;
                if (blue > 65535)
                    blue = 65535;
                color = (((red << 8) & 16711680) + (green & 65280) + (blue >> 8));
            }
        }
        if (factor != 1.0F) {
            int red = color >> 16 & 255;
            int green = color >> 8 & 255;
            int blue = color & 255;
            red = (int) ((float) red * factor);
            if (red < 0)
                red = 0;
            else if (red > 255)
                red = 255;
            green = (int) ((float) green * factor);
            if (green < 0)
                green = 0;
            else if (green > 255)
                green = 255;
            blue = (int) ((float) blue * factor);
            if (blue < 0)
                blue = 0;
            else if (blue > 255)
                blue = 255;
            color = red << 16 | green << 8 | blue;
        }
        if (graphics.colorOrder == 0) {
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 0L, (byte) (color >> 16));
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 1L, (byte) (color >> 8));
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 2L, (byte) color);
        } else {
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 0L, (byte) color);
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 1L, (byte) (color >> 8));
            graphics.unsafe.putByte(colorBuffer + vertex * 4 + 2L, (byte) (color >> 16));
        }
    }

    void setVisible(int vertex) {
        // Sets the visibility byte to 0xFF. markVisible and showVertex do the same.
        graphics.unsafe.putByte(colorBuffer + vertex * 4 + 3L, (byte) -1);
    }

    void markVisible(int vertex) {
        graphics.unsafe.putByte(colorBuffer + vertex * 4 + 3L, (byte) -1);
    }

    void showVertex(int vertex) {
        graphics.unsafe.putByte(colorBuffer + vertex * 4 + 3L, (byte) -1);
    }

    void setFaceBit(int x, int y, int face) {
        // Same as markFace.
        index3[y * ((index1.width) * -264394391) + x] |= 1 << face;
        markedCount++;
    }

    void flagFace(int x, int y, int face) {
        // Same as markFace.
        index3[y * ((index1.width) * -264394391) + x] |= 1 << face;
        markedCount++;
    }

    void commitColors(int count) {
        // Same as uploadColors, including freeing the native block.
        drawTarget = graphics.createDrawTarget(false);
        drawTarget.containsPoint(count * 4, 4);
        drawTarget.upload(0, count * 4, colorBuffer);
        graphics.unsafe.freeMemory(colorBuffer);
    }

    void submitColors(int count) {
        // Same as uploadColors, including freeing the native block.
        drawTarget = graphics.createDrawTarget(false);
        drawTarget.containsPoint(count * 4, 4);
        drawTarget.upload(0, count * 4, colorBuffer);
        graphics.unsafe.freeMemory(colorBuffer);
    }
}
