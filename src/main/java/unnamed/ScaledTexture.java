/*
 * Creates textures of any requested size and records how texture coordinates must be scaled to
 * cover exactly that size. Every static factory makes the same choice. If both sides are powers of
 * two, or the manager's forceFallback is set, the result is a 2D texture at that size with scales
 * of 1. Otherwise it is a rectangle texture addressed in texels when the manager supports one, and
 * failing that a 2D texture allocated at padded sizes with fractional scales. Padded textures are
 * marked as sub-textures, get any given pixels placed at x 0 and a row offset, and set their
 * parameters once. The filtering overrides keep filtering off for them.
 */
package unnamed;

public class ScaledTexture extends BaseTexture {

    /**
     * Coordinate factor on x. It is 1 for a 2D texture of exactly the requested size, the width in
     * texels for a rectangle texture, and width / paddedWidth for a padded one (for example, 100 /
     * 128 = 0.78125).
     */
    final float scaleX;
    /**
     * Width the caller asked for. For a padded texture it can be smaller than the allocated width
     * passed to the base class.
     */
    final int textureWidth;
    /**
     * Same rule as scaleX, applied to height.
     */
    final float scaleY;
    final int textureHeight;
    /**
     * True only for a plain 2D texture at the requested size; rectangle and padded textures set it
     * false.
     */
    final boolean useNormalizedCoords;
    /**
     * True only for padded textures, whose filtering the two overrides below always disable.
     */
    final boolean isSubTexture;

    // 34037 is GL_TEXTURE_RECTANGLE, 3553 is GL_TEXTURE_2D; non power-of-two sizes need a rectangle target or padding
    static ScaledTexture createFromImage(TextureManager textureManager, TextureFormat textureFormat, BufferLayout textureLayout, int width, int height) {
        // Example: 256 x 100 without forceFallback takes this branch because 100 is not a power of
        // two. 256 x 128, or any size with forceFallback set, skips it and gets the 2D target at
        // full size.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            // Rectangle support is preferred over padding, and padding is the last resort.
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, textureFormat, textureLayout, width, height);
            } else {
                // Padded sizes come from Channel.nextPowerOfTwo for each side, while the requested
                // width and height are kept in textureWidth and textureHeight.
                return new ScaledTexture(textureManager, textureFormat, textureLayout, width, height, Channel.nextPowerOfTwo(width, (byte) -49), Channel.nextPowerOfTwo(height, (byte) -87));
            }
        } else {
            return new ScaledTexture(textureManager, 3553, textureFormat, textureLayout, width, height);
        }
    }

    /**
     * Same three-way choice as createFromImage, for int pixel data. The padded path takes no
     * mipmaps flag and fixes the format and layout.
     */
    static ScaledTexture createFromInts(TextureManager textureManager, int width, int height, boolean mipmaps, int[] pixels, int pixelOffset, int pixelStride) {
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, width, height, mipmaps, pixels, pixelOffset, pixelStride);
            } else {
                return new ScaledTexture(textureManager, width, height, Channel.nextPowerOfTwo(width, (byte) -30), Channel.nextPowerOfTwo(height, (byte) -76), pixels, pixelOffset, pixelStride);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, width, height, mipmaps, pixels, pixelOffset, pixelStride);
        }
    }

    /**
     * Same choice for byte data. Here too, the padded path takes no mipmaps flag.
     */
    static ScaledTexture createBytesDefault(TextureManager textureManager, TextureFormat format, BufferLayout layout, int width, int height, boolean mipmaps, byte[] data, TextureFormat dataFormat) {
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, format, layout, width, height, mipmaps, data, dataFormat);
            } else {
                return new ScaledTexture(textureManager, format, layout, width, height, Channel.nextPowerOfTwo(width, (byte) -37), Channel.nextPowerOfTwo(height, (byte) -126), data, dataFormat);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, format, layout, width, height, mipmaps, data, dataFormat);
        }
    }

    /**
     * right and bottom are the sizes tested and used as width and height, while left and top go to
     * the base constructor unchanged.
     */
    static ScaledTexture createRectPadded(TextureManager textureManager, int left, int top, int right, int bottom) {
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(right) || !ErrorWrapper.isPowerOfTwo(bottom))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, left, top, right, bottom, true);
            } else {
                return new ScaledTexture(textureManager, left, top, right, bottom, Channel.nextPowerOfTwo(right, (byte) -128), Channel.nextPowerOfTwo(bottom, (byte) -55), true);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, left, top, right, bottom, true);
        }
    }

    /**
     * Allocates without pixel data, using the same choice as createFromImage.
     */
    static ScaledTexture createFromBuffer(TextureManager textureManager, TextureFormat format, BufferLayout layout, int width, int height) {
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, format, layout, width, height);
            } else {
                return new ScaledTexture(textureManager, format, layout, width, height, Channel.nextPowerOfTwo(width, (byte) -111), Channel.nextPowerOfTwo(height, (byte) -60));
            }
        } else {
            return new ScaledTexture(textureManager, 3553, format, layout, width, height);
        }
    }

    ScaledTexture(TextureManager textureManager, int handle, int left, int top, int width, int height, boolean textureType) {
        super(textureManager, handle, left, top, width, height);
        this.textureWidth = width;
        this.textureHeight = height;
        // The branch reads textureTarget as the base constructor stored it. A rectangle target
        // gives texel-sized scales, and a 2D target gives scales of 1.
        if (this.textureTarget == 34037) {
            this.scaleY = (float) height;
            this.scaleX = (float) width;
            this.useNormalizedCoords = false;
        } else {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.useNormalizedCoords = true;
        }
        // Unpadded textures are never sub-textures, so filtering requests reach the base class
        // unchanged.
        this.isSubTexture = false;
    }

    ScaledTexture(TextureManager textureManager, int handle, TextureFormat textureFormat, BufferLayout textureLayout, int width, int height) {
        super(textureManager, handle, textureFormat, textureLayout, width, height);
        this.textureWidth = width;
        this.textureHeight = height;
        if (this.textureTarget == 34037) {
            this.scaleY = (float) height;
            this.scaleX = (float) width;
            this.useNormalizedCoords = false;
        } else {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.useNormalizedCoords = true;
        }
        this.isSubTexture = false;
    }

    ScaledTexture(TextureManager textureManager, int handle, TextureFormat textureFormat, BufferLayout textureLayout, int width, int height, boolean mipmaps, byte[] data, TextureFormat dataFormat) {
        // Unpadded byte-data constructor: the target the factory chose goes straight to the base
        // class, along with mipmaps and data.
        super(textureManager, handle, textureFormat, textureLayout, width, height, mipmaps, data, dataFormat, true);
        this.textureWidth = width;
        this.textureHeight = height;
        if (this.textureTarget == 34037) {
            this.scaleY = (float) height;
            this.scaleX = (float) width;
            this.useNormalizedCoords = false;
        } else {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.useNormalizedCoords = true;
        }
        this.isSubTexture = false;
    }

    ScaledTexture(TextureManager textureManager, int target, int width, int height, boolean mipmaps, int[] pixels, int pixelOffset, int pixelStride) {
        // Unpadded int-pixel constructor: the target the factory chose is handed on to the base
        // class.
        super(textureManager, target, width, height, mipmaps, pixels, pixelOffset, pixelStride, true);
        this.textureWidth = width;
        this.textureHeight = height;
        if (this.textureTarget == 34037) {
            this.scaleY = (float) height;
            this.scaleX = (float) width;
            this.useNormalizedCoords = false;
        } else {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.useNormalizedCoords = true;
        }
        this.isSubTexture = false;
    }

    ScaledTexture(TextureManager textureManager, int width, int height, int paddedWidth, int paddedHeight, int[] pixels, int pixelOffset, int pixelStride) {
        // The padded int-pixel texture is always 2D, uses TextureFormat.FORMAT_4 and the default
        // layout, and is allocated at the padded size.
        super(textureManager, 3553, TextureFormat.FORMAT_4, BufferLayout.DEFAULT_LAYOUT, paddedWidth, paddedHeight);
        this.textureWidth = width;
        this.textureHeight = height;
        // Pixels go in at x 0 and y paddedHeight - height. For example, a height of 100 padded to
        // 128 starts at row 28, so the image fills the last rows of the allocation.
        this.uploadInts(0, paddedHeight - height, width, height, pixels, pixelOffset, pixelStride, true);
        this.scaleY = (float) height / (float) paddedHeight;
        this.scaleX = (float) width / (float) paddedWidth;
        this.useNormalizedCoords = false;
        this.isSubTexture = true;
        // applyParams(false, false) runs only in the padded constructors, after the scales are
        // set.
        this.applyParams(false, false);
    }

    ScaledTexture(TextureManager textureManager, TextureFormat textureFormat, BufferLayout textureLayout, int width, int height, int paddedWidth, int paddedHeight, byte[] data, TextureFormat dataFormat) {
        super(textureManager, 3553, textureFormat, textureLayout, paddedWidth, paddedHeight);
        this.textureWidth = width;
        this.textureHeight = height;
        // Uses the same placement as the int-pixel constructor, but uploads with the caller's
        // dataFormat instead of a fixed format.
        this.uploadBytes(0, paddedHeight - height, width, height, data, dataFormat, 0, 0, true);
        this.scaleY = (float) height / (float) paddedHeight;
        this.scaleX = (float) width / (float) paddedWidth;
        this.useNormalizedCoords = false;
        this.isSubTexture = true;
        this.applyParams(false, false);
    }

    ScaledTexture(TextureManager textureManager, int left, int top, int right, int bottom, int paddedWidth, int paddedHeight, boolean padded) {
        // Allocates the padded size with no upload; right and bottom are kept as the usable size.
        super(textureManager, 3553, left, top, paddedWidth, paddedHeight);
        this.textureWidth = right;
        this.textureHeight = bottom;
        this.scaleY = (float) bottom / (float) paddedHeight;
        this.scaleX = (float) right / (float) paddedWidth;
        this.useNormalizedCoords = false;
        this.isSubTexture = true;
        this.applyParams(false, false);
    }

    @Override
    void setFiltering(boolean filtering) {
        // A padded texture ignores a request to filter: setFiltering(true) passes false to the
        // base class. Other textures pass the request through.
        super.setFiltering(filtering && !isSubTexture);
    }

    static ScaledTexture createRectangle(TextureManager textureManager, int left, int top, int right, int bottom) {
        // Same test, branch order and sizes as createRectPadded.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(right) || !ErrorWrapper.isPowerOfTwo(bottom))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, left, top, right, bottom, true);
            } else {
                return new ScaledTexture(textureManager, left, top, right, bottom, Channel.nextPowerOfTwo(right, (byte) -52), Channel.nextPowerOfTwo(bottom, (byte) -100), true);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, left, top, right, bottom, true);
        }
    }

    static ScaledTexture createBytesPadded(TextureManager textureManager, TextureFormat format, BufferLayout layout, int width, int height, boolean mipmaps, byte[] data, TextureFormat dataFormat) {
        // Identical to createBytesDefault.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, format, layout, width, height, mipmaps, data, dataFormat);
            } else {
                return new ScaledTexture(textureManager, format, layout, width, height, Channel.nextPowerOfTwo(width, (byte) -85), Channel.nextPowerOfTwo(height, (byte) -28), data, dataFormat);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, format, layout, width, height, mipmaps, data, dataFormat);
        }
    }

    @Override
    void setFilteringAlt(boolean filtering) {
        // Forwards to the base setFiltering, not to a base setFilteringAlt, with the same
        // sub-texture masking.
        super.setFiltering(filtering && !isSubTexture);
    }

    static ScaledTexture createBytesTexture(TextureManager textureManager, TextureFormat textureFormat, BufferLayout textureLayout, int width, int height, boolean mipmaps, byte[] data, TextureFormat dataFormat) {
        // Identical to createBytesDefault; mipmaps reaches only the rectangle and 2D constructors.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, textureFormat, textureLayout, width, height, mipmaps, data, dataFormat);
            } else {
                return new ScaledTexture(textureManager, textureFormat, textureLayout, width, height, Channel.nextPowerOfTwo(width, (byte) -72), Channel.nextPowerOfTwo(height, (byte) -122), data, dataFormat);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, textureFormat, textureLayout, width, height, mipmaps, data, dataFormat);
        }
    }

    static ScaledTexture createRectangular(TextureManager textureManager, int left, int top, int right, int bottom) {
        // Identical to createRectPadded.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(right) || !ErrorWrapper.isPowerOfTwo(bottom))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, left, top, right, bottom, true);
            } else {
                return new ScaledTexture(textureManager, left, top, right, bottom, Channel.nextPowerOfTwo(right, (byte) -89), Channel.nextPowerOfTwo(bottom, (byte) -32), true);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, left, top, right, bottom, true);
        }
    }

    ScaledTexture(TextureManager textureManager, TextureFormat format, BufferLayout layout, int width, int height, int paddedWidth, int paddedHeight) {
        // Padded allocation without data, used by createFromBuffer and createFromImage when
        // rectangles are unsupported.
        super(textureManager, 3553, format, layout, paddedWidth, paddedHeight);
        this.textureWidth = width;
        this.textureHeight = height;
        // Example: 300 x 100 padded to 512 x 128 gives scaleX 0.5859375 and scaleY 0.78125.
        this.scaleY = (float) height / (float) paddedHeight;
        this.scaleX = (float) width / (float) paddedWidth;
        this.useNormalizedCoords = false;
        this.isSubTexture = true;
        this.applyParams(false, false);
    }

    static ScaledTexture createFromBytes(TextureManager textureManager, TextureFormat format, BufferLayout layout, int width, int height, boolean mipmaps, byte[] data, TextureFormat dataFormat) {
        // Identical to createBytesDefault.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(width) || !ErrorWrapper.isPowerOfTwo(height))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, format, layout, width, height, mipmaps, data, dataFormat);
            } else {
                return new ScaledTexture(textureManager, format, layout, width, height, Channel.nextPowerOfTwo(width, (byte) -113), Channel.nextPowerOfTwo(height, (byte) -98), data, dataFormat);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, format, layout, width, height, mipmaps, data, dataFormat);
        }
    }

    static ScaledTexture createRect(TextureManager textureManager, int left, int top, int right, int bottom) {
        // Identical to createRectPadded.
        if (!textureManager.forceFallback && (!ErrorWrapper.isPowerOfTwo(right) || !ErrorWrapper.isPowerOfTwo(bottom))) {
            if (textureManager.supportsRectangle) {
                return new ScaledTexture(textureManager, 34037, left, top, right, bottom, true);
            } else {
                return new ScaledTexture(textureManager, left, top, right, bottom, Channel.nextPowerOfTwo(right, (byte) -106), Channel.nextPowerOfTwo(bottom, (byte) -119), true);
            }
        } else {
            return new ScaledTexture(textureManager, 3553, left, top, right, bottom, true);
        }
    }
}
