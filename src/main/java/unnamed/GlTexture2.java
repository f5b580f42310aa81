/*
 * Wraps one OpenGL texture object whose id is held in glId. The constructor generates the id, sets
 * sampling parameters and adds the texture's estimated byte size to manager.memoryUsage; the
 * delete and release methods subtract that size and reset glId to 0. The upload methods send a
 * base image and build each smaller mip level on the CPU by 2x2 box averaging, uploading each
 * level in turn. The mipmap-generation methods ask the driver for the chain instead and then
 * correct the memory total. The binding methods keep manager.boundTargets in step with the target
 * enabled on the active unit, and the upload, binding, parameter and mipmap calls all require glId
 * to be nonzero.
 */
package unnamed;

import prinevio.OpenGL;

public abstract class GlTexture2 implements ListenerSet {

    final int target;
    static final int TEXTURE_2D = 3553;
    /**
     * Set by the constructor or by mipmap generation. It changes the value sent for 10241 in
     * applyParameters and switches on the 4/3 factor in computeByteSize.
     */
    boolean mipmapped;
    int glId;
    final RenderContext manager;
    final BufferLayout dims;
    static final int TEXTURE_3D = 32879;
    final TextureFormat format;
    static final int TEXTURE_CUBE_MAP = 34067;
    /**
     * One shared array that glGenTextures writes the new id into; the constructor copies it to
     * glId straight afterwards.
     */
    static final int[] idScratch = new int[1];
    /**
     * Selects which pair of parameter values applyParameters sends: INSTANCE picks the first
     * branch, and any other value picks the second.
     */
    ResourceEvent filter = ResourceEvent.INSTANCE;
    /**
     * A factor in computeByteSize, together with values read from format and dims.
     */
    final int bytesPerPixel;
    static final int ZERO = 0;

    /**
     * Accepts only FORMAT_4 int pixels, four 8-bit channels packed per int. It uploads them as mip
     * 0 and then each halved level until the smaller side reaches 1. Widths and heights above 0
     * must be powers of two. Example: 8x4 uploads mip 0 at 8x4, mip 1 at 4x2 and mip 2 at 2x1,
     * then returns, so a non-square image gets no 1x1 level.
     */
    void uploadIntMipChainA(int level, int width, int height, int[] pixels) {
        if (glId == 0) throw new IllegalStateException("");
        if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) throw new IllegalArgumentException("");
        else if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) throw new IllegalArgumentException("");
        else if (this.format != TextureFormat.FORMAT_4) {
            throw new IllegalArgumentException("");
        } else {
            int mip = 0;
            int smaller = width < height ? width : height;
            int halfW = width >> 1;
            int halfH = height >> 1;
            int[] src = pixels;
            // Sized for level 1. After the first swap, dst is the caller's pixels array, so from
            // level 2 on the caller's data is overwritten as scratch. Each later level is a
            // quarter of the one before, so whichever buffer is reused is large enough.
            int[] dst = new int[halfW * halfH];

            while (true) {
                // level is passed unchanged as the first argument of every upload, while mip
                // counts the detail level. The internal format comes from RenderContext and the
                // pixel type from the manager.
                OpenGL.glTexImage2Di(level, mip,
                    RenderContext.internalFormat(this.format, dims),
                    width, height, 0,
                    32993, /* GL_BGRA */
                    manager.pixelType,
                    src, 0);

                // Checked after the upload, so the smallest level is sent before returning. A side
                // of 0 or 1 ends the call after level 0 alone.
                if (smaller <= 1) {
                    return;
                }

                // s walks an even source row and s2 the odd row below it; each takes two pixels
                // per output pixel.
                int d = 0, s = 0;
                int s2 = s + width;

                for (int row = 0; row < halfH; row++) {
                    for (int col = 0; col < halfW; col++) {
                        int p00 = src[s++];
                        int p01 = src[s++];
                        int p10 = src[s2++];
                        int p11 = src[s2++];

                        // Each channel sums four 8-bit values, at most 1020, which fits in 10
                        // bits. Masking with 0x3FC drops the two low bits, so the shifts below
                        // leave exactly sum/4 in that channel's byte. Example: top bytes
                        // 255,255,255,255 sum to 1020, and 1020 << 22 is 0xFF000000. Bytes 1,2,3,4
                        // sum to 10, mask to 8 and give 2.
                        int a = ((p00 >> 24 & 0xFF) + (p01 >> 24 & 0xFF) + (p10 >> 24 & 0xFF) + (p11 >> 24 & 0xFF)) & 0x3FC;
                        int r = ((p00 >> 16 & 0xFF) + (p01 >> 16 & 0xFF) + (p10 >> 16 & 0xFF) + (p11 >> 16 & 0xFF)) & 0x3FC;
                        int g = ((p00 >> 8 & 0xFF) + (p01 >> 8 & 0xFF) + (p10 >> 8 & 0xFF) + (p11 >> 8 & 0xFF)) & 0x3FC;
                        int b = ((p00 & 0xFF) + (p01 & 0xFF) + (p10 & 0xFF) + (p11 & 0xFF)) & 0x3FC;

                        // Shifts of 22, 14 and 6 put each 10-bit sum's top eight bits into bytes
                        // 3, 2 and 1. The low channel is shifted right by 2 instead, because its
                        // byte starts at bit 0.
                        dst[d++] = (a << 22) | (r << 14) | (g << 6) | (b >> 2);
                    }

                    // The inner loop has already moved both cursors across one full row, so adding
                    // width skips the row the other cursor just read. This keeps s on even rows
                    // and s2 on odd rows.
                    s += width;
                    s2 += width;
                }

                // swap src <-> dst
                { int[] tmp = dst; dst = src; src = tmp; }
                // Dimensions, halves and the loop bound all halve together, and mip advances to
                // the next level index.
                width = halfW; height = halfH;
                halfW = halfW >> 1; halfH = halfH >> 1;
                smaller = smaller >> 1; mip += 0 + 1;
            }
        }
    }

    /** uploadIntMipChainA under the name that CubeMapTexture's first-commit lines call. */
    void uploadFace(int level, int width, int height, int[] pixels) {
        this.uploadIntMipChainA(level, width, height, pixels);
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases through the manager with the recorded size. The glId check inside makes this a
        // no-op once the texture is gone.
        releaseBuffer();
        super.finalize();
    }

    @Override
    public void onUpdate(ResourceEvent filter) {
        // Compares references, so parameters are re-sent only when a different filter object
        // arrives; repeated calls with the same value do nothing.
        if (this.filter != filter) {
            this.filter = filter;
            applyParameters();
        }
    }

    /** onUpdate under the name that CubeMapTexture's first-commit lines call. */
    public void renderAt(ResourceEvent filter) {
        this.onUpdate(filter);
    }

    /**
     * Binds through manager.bindForUpdate so the two glTexParameteri calls land on this texture,
     * then sends values picked by filter and mipmapped. mipmapped changes only the value given for
     * 10241; the value for 10240 depends on filter alone.
     */
    void applyParameters() {
        if (glId == 0) throw new IllegalStateException("");

        manager.bindForUpdate(this);

        if (filter == ResourceEvent.INSTANCE) {
            int minFilter = mipmapped ? 9987 : 9729;
            OpenGL.glTexParameteri(target, 10241, minFilter);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            int minFilter = mipmapped ? 9984 : 9728;
            OpenGL.glTexParameteri(target, 10241, minFilter);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Asks the driver to build the mip chain from level 0 and marks the texture mipmapped. The
     * size is read before mipmapped becomes true, so adjustMemory can subtract the old estimate
     * and add the larger 4/3 one. Always returns true.
     */
    boolean isMuted() {
        if (glId == 0) throw new IllegalStateException("");

        int size = computeByteSize();
        manager.bindForUpdate(this);

        // When the manager reports needsTargetEnable, the target is enabled only around the
        // generation call.
        if (manager.needsTargetEnable) {
            OpenGL.glEnable(target);
        }

        OpenGL.glGenerateMipmapEXT(target);

        if (manager.needsTargetEnable) {
            OpenGL.glDisable(target);
        }

        this.mipmapped = true;
        applyParameters();
        adjustMemory(size);
        return true;
    }

    /** uploadIntMipChainB under the name GlTexture2D's int constructor calls it by. */
    void uploadIntMipChain(int level, int width, int height, int[] pixels) {
        uploadIntMipChainB(level, width, height, pixels);
    }

    /**
     * Same steps as uploadIntMipChainA, with separate mipW and mipH counters; the caller's array
     * is likewise overwritten from level 2 on.
     */
    void uploadIntMipChainB(int level, int width, int height, int[] pixels) {
        if (glId == 0) throw new IllegalStateException("");
        if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) throw new IllegalArgumentException("");
        if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) throw new IllegalArgumentException("");

        if (this.format != TextureFormat.FORMAT_4) {
            throw new IllegalArgumentException("");
        }

        int mip = 0, mipW = width, mipH = height;
        int smaller = mipW < mipH ? mipW : mipH;

        int halfW = mipW >> 1, halfH = mipH >> 1;
        int[] src = pixels;
        int[] dst = new int[halfW * halfH];

        while (true) {
            OpenGL.glTexImage2Di(level, mip,
                RenderContext.internalFormat(this.format, dims),
                mipW, mipH, 0,
                32993 /* GL_BGRA */, manager.pixelType,
                src, 0);

            if (smaller <= 1) return;

            int d = 0, s = 0;
            int s2 = s + mipW;

            for (int row = 0; row < halfH; row++) {
                for (int col = 0; col < halfW; col++) {
                    int p00 = src[s++];
                    int p01 = src[s++];
                    int p10 = src[s2++];
                    int p11 = src[s2++];

                    int a = ((p00 >> 24 & 0xFF) + (p01 >> 24 & 0xFF) + (p10 >> 24 & 0xFF) + (p11 >> 24 & 0xFF)) & 0x3FC;
                    int r = ((p00 >> 16 & 0xFF) + (p01 >> 16 & 0xFF) + (p10 >> 16 & 0xFF) + (p11 >> 16 & 0xFF)) & 0x3FC;
                    int g = ((p00 >> 8 & 0xFF) + (p01 >> 8 & 0xFF) + (p10 >> 8 & 0xFF) + (p11 >> 8 & 0xFF)) & 0x3FC;
                    // Even without outer parentheses the mask applies to the whole sum, because +
                    // binds tighter than & in Java.
                    int b = (p00 & 0xFF) + (p01 & 0xFF) + (p10 & 0xFF) + (p11 & 0xFF) & 0x3FC;

                    dst[d++] = (a << 22) | (r << 14) | (g << 6) | (b >> 2);
                }

                s += mipW;
                s2 += mipW;
            }

            // swap src <-> dst
            { int[] tmp = dst; dst = src; src = tmp; }
            mipW = halfW; mipH = halfH; halfW >>= 1; halfH >>= 1; smaller >>= 1; mip++;
        }
    }

    /**
     * Byte version for any format. pixels holds sy interleaved bytes per texel, and each channel
     * is averaged on its own over 2x2 blocks with the sum shifted right by 2, so fractions are
     * truncated. Example: 10, 11, 12, 13 sum to 46, and 46 >> 2 is 11. The caller's array becomes
     * scratch from level 2 on.
     */
    void uploadByteMipChainA(int level, int width, int height, byte[] pixels) {
        if (glId == 0) throw new IllegalStateException("");
        if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) throw new IllegalArgumentException("");
        if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) throw new IllegalArgumentException("");

        // sy, derived from format.height, is the number of bytes per texel. It is the step between
        // one channel's samples and also sizes the output buffer.
        int sy = this.format.height * -1136560003;
        int mip = 0;
        int smaller = width < height ? width : height;

        int halfW = width >> 1;
        int halfH = height >> 1;
        byte[] src = pixels;
        byte[] dst = new byte[halfW * halfH * sy];

        while (true) {
            OpenGL.glTexImage2Dub(level, mip,
                RenderContext.internalFormat(this.format, dims),
                width, height, 0,
                RenderContext.externalFormat(this.format),
                5121, /* GL_UNSIGNED_BYTE */
                src, 0);

            if (smaller <= 1) return;

            // Bytes per source row. It is added after each output row to skip the odd row already
            // read through s2.
            int rowLen = width * sy;

            // Each channel gets its own pass, starting at offset ch and stepping by sy, so results
            // stay interleaved in dst.
            for (int ch = 0; ch < sy; ch++) {
                int d = ch;
                int s = ch;
                int s2 = s + rowLen;

                for (int row = 0; row < halfH; row++) {
                    for (int col = 0; col < halfW; col++) {
                        byte b1 = src[s];
                        // Reads the texel to the right; the following += sy then leaves s at the
                        // next pair.
                        byte b2 = src[s += sy];
                        s += sy;
                        byte b3 = src[s2];
                        byte b4 = src[s2 += sy];
                        s2 += sy;

                        // & 0xFF treats bytes as 0..255 before summing, so values above 127 do not
                        // count as negative.
                        dst[d] = (byte)(((b1 & 0xFF) + (b2 & 0xFF) + (b3 & 0xFF) + (b4 & 0xFF)) >> 2);
                        d += sy;
                    }
                    s += rowLen;
                    s2 += rowLen;
                }
            }

            // swap src <-> dst
            { byte[] tmp = dst; dst = src; src = tmp; }
            width = halfW; height = halfH;
            halfW = halfW >> 1; halfH = halfH >> 1;
            smaller = smaller >> 1; mip++;
        }
    }

    /**
     * Float version with the same interleaved per-channel traversal as uploadByteMipChainA. It
     * averages with * 0.25f, so nothing is truncated, and uploads with the float type.
     */
    void uploadFloatMipChain(int level, int width, int height, float[] pixels) {
        if (glId == 0) throw new IllegalStateException("");
        if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) throw new IllegalArgumentException("");
        if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) throw new IllegalArgumentException("");

        int sy = this.format.height * -1136560003;
        int mip = 0;
        int smaller = width < height ? width : height;

        int halfW = width >> 1, halfH = height >> 1;
        float[] src = pixels;
        float[] dst = new float[halfW * halfH * sy];

        while (true) {
            OpenGL.glTexImage2Df(level, mip,
                RenderContext.internalFormat(this.format, dims),
                width, height, 0,
                RenderContext.externalFormat(this.format),
                5126, /* GL_FLOAT */
                src, 0);

            if (smaller <= 1) return;

            int rowLen = width * sy;

            for (int ch = 0; ch < sy; ch++) {
                int d = ch, s = ch;
                int s2 = s + rowLen;

                for (int row = 0; row < halfH; row++) {
                    for (int col = 0; col < halfW; col++) {
                        float v0 = src[s];
                        float v1 = src[s += sy];
                        s += sy;
                        float v2 = src[s2];
                        float v3 = src[s2 += sy];
                        s2 += sy;

                        dst[d] = (v0 + v1 + v2 + v3) * 0.25f;
                        d += sy;
                    }
                    s += rowLen;
                    s2 += rowLen;
                }
            }

            // swap src <-> dst
            { float[] tmp = dst; dst = src; src = tmp; }
            width = halfW; height = halfH;
            halfW >>= 1; halfH >>= 1;
            smaller >>= 1; mip++;
        }
    }

    /**
     * Estimate kept in manager.memoryUsage: a product of values from format, dims and
     * bytesPerPixel, times 4/3 when mipmapped, since the extra levels add 1/4 + 1/16 + ... of the
     * base. Example: 3000 becomes 4000. size * 4 is computed in int before the division, so it
     * must stay below 2^31.
     */
    int computeByteSize() {
        int size = this.format.height * -1136560003
                * (this.dims.layers * 952610325) * this.bytesPerPixel;
        if (mipmapped) return size * 4 / 3;
        return size;
    }

    @Override
    public void onLoad() {
        // Deletes the GL texture here and subtracts its size. Clearing glId makes later release
        // calls skip this block, so the size is not subtracted twice.
        if (this.glId != 0) {
            manager.memoryUsage -= computeByteSize();
            int[] ids = new int[1];
            ids[0] = this.glId;
            OpenGL.glDeleteTextures(1, ids, 0);
            this.glId = 0;
        }
    }

    /** onLoad under the name that CubeMapTexture's first-commit lines call. */
    public void releaseFace() {
        this.onLoad();
    }

    /**
     * Hands the id and size to manager.releaseTexture instead of deleting here, then clears glId
     * so a second call does nothing.
     */
    void releaseBuffer() {
        if (glId != 0) {
            int sizeInBytes = computeByteSize();
            manager.releaseTexture(glId, sizeInBytes);
            glId = 0;
        }
    }

    /**
     * The caller passes the size estimate taken before a change, and memoryUsage moves by the
     * difference to the current computeByteSize. The constructor passes ZERO, so the full size is
     * added once.
     */
    void adjustMemory(int before) {
        manager.memoryUsage -= before;
        manager.memoryUsage += computeByteSize();
    }

    @Override
    public void onApply() {
        if (glId == 0) throw new IllegalStateException("");

        // The active unit indexes boundTargets, which records the target enabled on each unit.
        int unit = manager.activeUnit();
        int prevTarget = manager.boundTargets[unit];

        // On a target change, the old target is unbound and disabled first so one target stays
        // enabled per unit. The new target is then enabled and recorded. The bind below runs every
        // time, even when the target already matched.
        if (prevTarget != target) {
            if (prevTarget != 0) {
                OpenGL.glBindTexture(prevTarget, 0);
                OpenGL.glDisable(prevTarget);
            }
            OpenGL.glEnable(target);
            manager.boundTargets[unit] = target;
        }

        OpenGL.glBindTexture(target, glId);
    }

    /** onApply under the name that CubeMapTexture's first-commit lines call. */
    public void unbindFace() {
        this.onApply();
    }

    /**
     * Order matters: the id is generated and stored before applyParameters, which throws on glId
     * 0. adjustMemory(ZERO) runs last, so the added size reflects the final mipmapped flag.
     */
    GlTexture2(RenderContext manager, int target, TextureFormat format, BufferLayout dims, int bytesPerPixel, boolean mipmapped) {
        this.manager = manager;
        this.target = target;
        this.format = format;
        this.dims = dims;
        this.mipmapped = mipmapped;
        this.bytesPerPixel = bytesPerPixel;

        OpenGL.glGenTextures(1, idScratch, 0);
        this.glId = idScratch[0];

        applyParameters();
        adjustMemory(ZERO);
    }

    /**
     * Same release path as finalize.
     */
    void finalizeTexture() throws Throwable {
        this.releaseBuffer();
        super.finalize();
    }

    /**
     * Same result as computeByteSize.
     */
    int computeByteSizeA() {
        int size = this.format.height * -1136560003
                * (this.dims.layers * 952610325) * this.bytesPerPixel;
        return mipmapped ? size * 4 / 3 : size;
    }

    @Override
    public void onAttach(ResourceEvent filter) {
        if (this.filter != filter) {
            this.filter = filter;
            applyParameters();
        }
    }

    /**
     * Same steps and side effects as uploadIntMipChainA.
     */
    void uploadIntMipChainC(int level, int width, int height, int[] pixels) {
        if (glId == 0) throw new IllegalStateException("");
        if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) throw new IllegalArgumentException("");
        if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) throw new IllegalArgumentException("");

        if (this.format != TextureFormat.FORMAT_4) {
            throw new IllegalArgumentException("");
        }

        int mip = 0;
        int smaller = width < height ? width : height;
        int halfW = width >> 1, halfH = height >> 1;

        int[] src = pixels;
        int[] dst = new int[halfW * halfH];

        while (true) {
            OpenGL.glTexImage2Di(level, mip,
                RenderContext.internalFormat(this.format, dims),
                width, height, 0,
                32993, /* GL_BGRA */
                manager.pixelType,
                src, 0);

            if (smaller <= 1) return;

            int d = 0, s = 0;
            int s2 = s + width;

            for (int row = 0; row < halfH; row++) {
                for (int col = 0; col < halfW; col++) {
                    int p00 = src[s++];
                    int p01 = src[s++];
                    int p10 = src[s2++];
                    int p11 = src[s2++];

                    int a = ((p00 >> 24 & 0xFF) + (p01 >> 24 & 0xFF) + (p10 >> 24 & 0xFF) + (p11 >> 24 & 0xFF)) & 0x3FC;
                    int r = ((p00 >> 16 & 0xFF) + (p01 >> 16 & 0xFF) + (p10 >> 16 & 0xFF) + (p11 >> 16 & 0xFF)) & 0x3FC;
                    int g = ((p00 >> 8 & 0xFF) + (p01 >> 8 & 0xFF) + (p10 >> 8 & 0xFF) + (p11 >> 8 & 0xFF)) & 0x3FC;
                    int b = ((p00 & 0xFF) + (p01 & 0xFF) + (p10 & 0xFF) + (p11 & 0xFF)) & 0x3FC;

                    dst[d++] = (a << 22) | (r << 14) | (g << 6) | (b >> 2);
                }

                s += width;
                s2 += width;
            }

            // swap src <-> dst
            { int[] tmp = dst; dst = src; src = tmp; }
            width = halfW; height = halfH; halfW >>= 1; halfH >>= 1; smaller >>= 1; mip++;
        }
    }

    /**
     * Same release path as finalize.
     */
    void finalizeTextureAlt() throws Throwable {
        this.releaseBuffer();
        super.finalize();
    }

    /**
     * Reapplies parameters only when the filter object changes, as onUpdate(filter) does.
     */
    @Override
    public void onEvent(ResourceEvent filter) {
        if (this.filter != filter) {
            this.filter = filter;
            applyParameters();
        }
    }

    /**
     * Same parameter logic as applyParameters.
     */
    void applyParametersA() {
        if (glId == 0) throw new IllegalStateException("");

        manager.bindForUpdate(this);

        if (filter == ResourceEvent.INSTANCE) {
            OpenGL.glTexParameteri(target, 10241,
                mipmapped ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241,
                mipmapped ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Same parameter logic as applyParameters.
     */
    void applyParametersB() {
        if (glId == 0) throw new IllegalStateException("");

        manager.bindForUpdate(this);

        if (filter == ResourceEvent.INSTANCE) {
            OpenGL.glTexParameteri(target, 10241,
                mipmapped ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241,
                mipmapped ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Same parameter logic as applyParameters.
     */
    void applyParametersC() {
        if (glId == 0) throw new IllegalStateException("");

        manager.bindForUpdate(this);

        if (filter == ResourceEvent.INSTANCE) {
            OpenGL.glTexParameteri(target, 10241,
                mipmapped ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241,
                mipmapped ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Same binding logic as onApply.
     */
    @Override
    public void onAttach() {
        if (glId == 0) throw new IllegalStateException("");

        int unit = manager.activeUnit();
        int prevTarget = manager.boundTargets[unit];

        if (prevTarget != target) {
            if (prevTarget != 0) {
                OpenGL.glBindTexture(prevTarget, 0);
                OpenGL.glDisable(prevTarget);
            }
            OpenGL.glEnable(target);
            manager.boundTargets[unit] = target;
        }

        OpenGL.glBindTexture(target, glId);
    }

    /**
     * Byte upload as in uploadByteMipChainA, with each read and advance written as separate steps.
     * bound is the smaller side that ends the loop.
     */
    void uploadByteMipChainB(int level, int width, int height, byte[] pixels) {
        if (glId == 0) throw new IllegalStateException("");
        if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) throw new IllegalArgumentException("");
        if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) throw new IllegalArgumentException("");

        int bpp = this.format.height * -1136560003;
        int mip = 0;

        int mipW = width;
        int mipH = height;
        int bound = (mipW < mipH) ? mipW : mipH;

        int half1 = mipW >> 1;
        int half2 = mipH >> 1;
        byte[] cur = pixels;
        byte[] next = new byte[half1 * half2 * bpp];

        while (true) {
            OpenGL.glTexImage2Dub(level, mip,
                RenderContext.internalFormat(this.format, dims),
                mipW, mipH, 0,
                RenderContext.externalFormat(this.format),
                5121, /* GL_UNSIGNED_BYTE */
                cur, 0);

            if (bound <= 1) return;

            int rowStride = mipW * bpp;

            for (int ch = 0; ch < bpp; ch++) {
                int nextIdx = ch;
                int s = ch;
                int s2 = s + rowStride;

                for (int row = 0; row < half2; row++) {
                    for (int col = 0; col < half1; col++) {
                        byte v0 = cur[s];
                        s += bpp;
                        byte v1 = cur[s];
                        s += bpp;
                        byte v2 = cur[s2];
                        s2 += bpp;
                        byte v3 = cur[s2];
                        s2 += bpp;

                        next[nextIdx] = (byte)(((v0 & 0xFF) + (v1 & 0xFF) + (v2 & 0xFF) + (v3 & 0xFF)) >> 2);
                        nextIdx += bpp;
                    }
                    s += rowStride;
                    s2 += rowStride;
                }
            }

            // swap cur and next buffers
            byte[] tmp = next;
            next = cur;
            cur = tmp;
            mipW = half1; mipH = half2;
            half1 >>= 1; half2 >>= 1; bound >>= 1; mip++;
        }
    }

    /**
     * Same memory correction as adjustMemory.
     */
    void adjustMemoryA(int oldSize) {
        manager.memoryUsage -= oldSize;
        manager.memoryUsage += computeByteSize();
    }

    /**
     * Same binding logic as onApply.
     */
    @Override
    public void onAlign() {
        if (glId == 0) throw new IllegalStateException("");

        int unit = manager.activeUnit();
        int prevTarget = manager.boundTargets[unit];

        if (prevTarget != target) {
            if (prevTarget != 0) {
                OpenGL.glBindTexture(prevTarget, 0);
                OpenGL.glDisable(prevTarget);
            }

            OpenGL.glEnable(target);
            manager.boundTargets[unit] = target;
        }

        OpenGL.glBindTexture(target, glId);
    }

    /**
     * Same direct delete and size subtraction as onLoad.
     */
    @Override
    public void onStart() {
        if (this.glId != 0) {
            manager.memoryUsage -= computeByteSize();
            int[] ids = new int[1];
            ids[0] = this.glId;
            OpenGL.glDeleteTextures(1, ids, 0);
            this.glId = 0;
        }
    }

    /**
     * Same memory correction as adjustMemory.
     */
    void adjustMemoryB(int before) {
        manager.memoryUsage -= before;
        manager.memoryUsage += computeByteSize();
    }

    /**
     * Same binding logic as onApply.
     */
    @Override
    public void onStop() {
        if (glId == 0) throw new IllegalStateException("");

        int unit = manager.activeUnit();
        int prevTarget = manager.boundTargets[unit];

        if (prevTarget != target) {
            if (prevTarget != 0) {
                OpenGL.glBindTexture(prevTarget, 0);
                OpenGL.glDisable(prevTarget);
            }

            OpenGL.glEnable(target);
            manager.boundTargets[unit] = target;
        }

        OpenGL.glBindTexture(target, glId);
    }

    /**
     * Same mipmap generation and memory correction as isMuted.
     */
    boolean isJoined() {
        if (glId == 0) throw new IllegalStateException("");

        int size = computeByteSize();
        manager.bindForUpdate(this);

        if (manager.needsTargetEnable) {
            OpenGL.glEnable(target);
        }

        OpenGL.glGenerateMipmapEXT(target);

        if (manager.needsTargetEnable) {
            OpenGL.glDisable(target);
        }

        this.mipmapped = true;
        applyParameters();
        adjustMemory(size);
        return true;
    }

    /**
     * Same memory correction as adjustMemory.
     */
    void adjustMemoryC(int oldSize) {
        manager.memoryUsage -= oldSize;
        manager.memoryUsage += computeByteSize();
    }

    /**
     * Same result as computeByteSize.
     */
    int computeByteSizeB() {
        int size = this.format.height * -1136560003
                * (this.dims.layers * 952610325) * this.bytesPerPixel;
        return mipmapped ? size * 4 / 3 : size;
    }

    int computeByteSizeC() {
        int size = this.format.height * -1136560003
                * (this.dims.layers * 952610325) * this.bytesPerPixel;
        return mipmapped ? size * 4 / 3 : size;
    }

    int computeByteSizeD() {
        int size = this.format.height * -1136560003
                * (this.dims.layers * 952610325) * this.bytesPerPixel;
        if (mipmapped) return size * 4 / 3;
        return size;
    }

    /**
     * Same manager release as releaseBuffer.
     */
    void releaseSized() {
        if (glId != 0) {
            int sizeInBytes = computeByteSize();
            manager.releaseTexture(glId, sizeInBytes);
            glId = 0;
        }
    }

    /**
     * Same manager release as releaseBuffer.
     */
    void releaseSizedAlt() {
        if (glId != 0) {
            int sizeInBytes = computeByteSize();
            manager.releaseTexture(glId, sizeInBytes);
            glId = 0;
        }
    }

    /**
     * Same direct delete and size subtraction as onLoad.
     */
    @Override
    public void onIdle() {
        if (glId != 0) {
            manager.memoryUsage -= computeByteSize();
            int[] ids = new int[1];
            ids[0] = this.glId;
            OpenGL.glDeleteTextures(1, ids, 0);
            this.glId = 0;
        }
    }

    /**
     * Same direct delete and size subtraction as onLoad.
     */
    @Override
    public void onUpdate() {
        if (glId != 0) {
            manager.memoryUsage -= computeByteSize();
            int[] ids = new int[1];
            ids[0] = this.glId;
            OpenGL.glDeleteTextures(1, ids, 0);
            this.glId = 0;
        }
    }

    /**
     * Reapplies parameters only when the filter object changes.
     */
    @Override
    public void onDetach(ResourceEvent filter) {
        if (this.filter != filter) {
            this.filter = filter;
            applyParameters();
        }
    }
}
