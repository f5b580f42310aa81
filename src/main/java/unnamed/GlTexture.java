/*
 * Wraps one OpenGL texture object and keeps the manager's shared memoryUsage counter in step with
 * its estimated size. The constructor generates a texture name and adds the estimate; a change to
 * the mipmap flag swaps the old estimate for the new one. A change to either the mipmap or the
 * linear-filter flag sends the filter parameters again after manager.touch(this). The id is given
 * up in one of two ways: direct deletion, which subtracts the size, or a hand-off of id and size
 * to manager.releaseTexture, which finalization also uses; every path zeroes textureId. Static
 * helpers upload a power-of-two image and its halved levels from byte, float or packed int arrays,
 * averaging 2x2 blocks on the CPU. Many methods share identical bodies, so a change to one
 * behavior has to be made in each copy.
 */
package unnamed;

import prinevio.OpenGL;

public abstract class GlTexture {
	/**
	 * Named target and type values; typeUnsignedByte is the type argument of every byte-array
	 * upload below.
	 */
	static final int targetRectangle = 34037;
	static final int target3D = 32879;
	static final int targetCubeMap = 34067;
	static final int typeUnsignedByte = 5121;
	static final int target1D = 3552;
	static final int target2D = 3553;
	/**
	 * Stores the owning manager, the GL target, the format and layout whose scaled fields feed
	 * computeSize, the per-pixel byte count and the starting mipmap flag. All fields must be set
	 * before resetMemoryUsage(0), because that call sizes the texture from them.
	 */
	GlTexture(TextureManager manager, int target, TextureFormat format, BufferLayout size, int bytesPerPixel, boolean mipmapped) {
		this.manager = manager;
		this.target = target;
		this.format = format;
		this.size = size;
		this.mipmapped = mipmapped;
		this.bytesPerPixel = bytesPerPixel;
		// The new name arrives in the shared static idBuffer and is copied out on the next line,
		// so nothing else should write idBuffer between the two.
		OpenGL.glGenTextures(1, GlTexture.idBuffer, 0);
		textureId = GlTexture.idBuffer[0];
		// With an old size of 0 this just adds the full estimate to manager.memoryUsage, so the
		// texture is counted from construction on.
		resetMemoryUsage(0);
	}

	/**
	 * Finalization goes through releaseTextureUnused, which hands the id and size to the manager
	 * instead of calling glDeleteTextures here; if textureId is already 0 it does nothing.
	 */
	protected void finalize() throws Throwable {
		releaseTextureUnused();
		super.finalize();
	}

	/**
	 * Deletes the GL texture directly and removes its estimate from manager.memoryUsage. The
	 * textureId check makes a second call a no-op, so the size is never subtracted twice.
	 */
	void freeTexture() {
		if (textureId != 0) {
			{
				// The size subtracted here is computed from the current mipmapped value, so it
				// matches what was added only if mipmapped was changed through the accounting
				// setters.
				manager.memoryUsage -= computeSize();
				int[] ids = new int[1];
				ids[0] = textureId;
				OpenGL.glDeleteTextures(1, ids, 0);
				// Zero marks the object as holding no texture, and every release path checks for
				// it.
				textureId = 0;
			}
		}
	}

	/**
	 * Sends both filter parameters again from linearFilter and mipmapped. Keep manager.touch(this)
	 * ahead of the glTexParameteri calls, which act on the texture bound to target rather than on
	 * textureId.
	 */
	void applyParameters() {
		manager.touch(this);
		if (linearFilter) {
			{
				// The minification value depends on mipmapped as well as linearFilter, so it must
				// be set again whenever either changes. Magnification depends on linearFilter
				// only.
				OpenGL.glTexParameteri(target, 10241, (mipmapped) ? 9987 : 9729);
				OpenGL.glTexParameteri(target, 10240, 9729);
			}
		} else {
			{
				OpenGL.glTexParameteri(target, 10241, (mipmapped) ? 9984 : 9728);
				OpenGL.glTexParameteri(target, 10240, 9728);
			}
		}
	}

	/**
	 * Same steps as freeTexture: a direct glDeleteTextures, subtraction of the current estimate,
	 * then textureId reset to 0.
	 */
	void deleteTexture() {
		if (textureId != 0) {
			{
				manager.memoryUsage -= computeSize();
				int[] ids = new int[1];
				ids[0] = textureId;
				OpenGL.glDeleteTextures(1, ids, 0);
				textureId = 0;
			}
		}
	}

	/**
	 * Estimates bytes as the scaled format.height times the scaled size.elements times
	 * bytesPerPixel, in int arithmetic. If the two scaled factors come to 4 and 256 and
	 * bytesPerPixel is 1, the base is 1024. With mipmapped set it becomes 4096 / 3 = 1365 after
	 * integer division.
	 */
	int computeSize() {
		int result = (((format.height * -1136560003) * (size.elements * 952610325)) * bytesPerPixel);
		if (mipmapped) {
			{
				// a full mip chain adds a third to the base level
				result = (result * 4) / 3;
			}
		}
		return result;
	}

	/**
	 * Changing the flag alters both the filter parameters and the size estimate. An unchanged
	 * value returns without touching GL or the counter.
	 */
	void setMipmapFlag(boolean enabled) {
		if (mipmapped != enabled) {
			{
				// oldSize must be read before the flag flips, since computeSize depends on
				// mipmapped. Read afterwards, resetMemoryUsage would subtract the new size and add
				// it back, leaving the counter unchanged.
				int oldSize = computeSize();
				mipmapped = enabled;
				applyParameters();
				// With a base of 1024 bytes, turning mipmaps on moves manager.memoryUsage by 1365
				// - 1024 = 341, and turning them off moves it back by the same amount.
				resetMemoryUsage(oldSize);
			}
		}
	}

	/**
	 * Replaces this texture's previous share of manager.memoryUsage with its current one. oldSize
	 * must be what computeSize returned before the state change, or 0 when nothing was counted
	 * yet.
	 */
	void resetMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Filtering does not enter computeSize, so only the GL parameters are refreshed and the memory
	 * counter is left alone.
	 */
	void setLinearFilterFlag(boolean value) {
		if (linearFilter != value) {
			{
				linearFilter = value;
				applyParameters();
			}
		}
	}

	/**
	 * Same steps as setMipmapFlag, in the same order: read the size, flip the flag, send the
	 * filters, then fix the counter.
	 */
	void setMipmapEnabled(boolean enabled) {
		if (mipmapped != enabled) {
			{
				int oldSize = computeSize();
				mipmapped = enabled;
				applyParameters();
				resetMemoryUsage(oldSize);
			}
		}
	}

	/**
	 * Identical to applyParameters, including the manager.touch(this) call before the filters are
	 * set.
	 */
	void reapplyParameters() {
		manager.touch(this);
		if (linearFilter) {
			{
				OpenGL.glTexParameteri(target, 10241, (mipmapped) ? 9987 : 9729);
				OpenGL.glTexParameteri(target, 10240, 9729);
			}
		} else {
			{
				OpenGL.glTexParameteri(target, 10241, (mipmapped) ? 9984 : 9728);
				OpenGL.glTexParameteri(target, 10240, 9728);
			}
		}
	}

	/**
	 * Instead of deleting here, passes the id and the current size estimate to
	 * manager.releaseTexture. Clearing textureId afterwards makes any repeat call, including the
	 * one from finalize, do nothing.
	 */
	void releaseTextureUnused() {
		if (textureId != 0) {
			{
				manager.releaseTexture(textureId, computeSize());
				textureId = 0;
			}
		}
	}

	/**
	 * Same steps as releaseTextureUnused.
	 */
	void releaseTexture() {
		if (textureId != 0) {
			{
				manager.releaseTexture(textureId, computeSize());
				textureId = 0;
			}
		}
	}

	/**
	 * Same as releaseTextureUnused: hands the id and size to the manager, then clears textureId.
	 */
	void discardTexture() {
		if (textureId != 0) {
			{
				manager.releaseTexture(textureId, computeSize());
				textureId = 0;
			}
		}
	}

	/**
	 * Another copy of releaseTextureUnused.
	 */
	void dropTexture() {
		if (textureId != 0) {
			{
				manager.releaseTexture(textureId, computeSize());
				textureId = 0;
			}
		}
	}

	/**
	 * Releases through the manager, then calls Object's finalize directly rather than this class's
	 * override, so releaseTextureUnused runs only once per call.
	 */
	void finalizeTexture() throws Throwable {
		releaseTextureUnused();
		super.finalize();
	}

	/**
	 * Same as finalizeTexture.
	 */
	void releaseAndFinalize() throws Throwable {
		releaseTextureUnused();
		super.finalize();
	}

	/**
	 * Another copy of applyParameters.
	 */
	void refreshParameters() {
		manager.touch(this);
		if (linearFilter) {
			{
				OpenGL.glTexParameteri(target, 10241, (mipmapped) ? 9987 : 9729);
				OpenGL.glTexParameteri(target, 10240, 9729);
			}
		} else {
			{
				OpenGL.glTexParameteri(target, 10241, (mipmapped) ? 9984 : 9728);
				OpenGL.glTexParameteri(target, 10240, 9728);
			}
		}
	}

	/**
	 * Same as setLinearFilterFlag: sends the filters only when the value changes, with no memory
	 * accounting.
	 */
	void setLinearFilter(boolean value) {
		if (linearFilter != value) {
			{
				linearFilter = value;
				applyParameters();
			}
		}
	}

	/**
	 * Same as setMipmapFlag; the size is still read before the flag changes.
	 */
	void setMipmapped(boolean enabled) {
		if (mipmapped != enabled) {
			{
				int oldSize = computeSize();
				mipmapped = enabled;
				applyParameters();
				resetMemoryUsage(oldSize);
			}
		}
	}

	/**
	 * Same as setMipmapFlag.
	 */
	void enableMipmaps(boolean enabled) {
		if (mipmapped != enabled) {
			{
				int oldSize = computeSize();
				mipmapped = enabled;
				applyParameters();
				resetMemoryUsage(oldSize);
			}
		}
	}

	/**
	 * Same as setMipmapFlag.
	 */
	void updateMipmapFlag(boolean enabled) {
		if (mipmapped != enabled) {
			{
				int oldSize = computeSize();
				mipmapped = enabled;
				applyParameters();
				resetMemoryUsage(oldSize);
			}
		}
	}

	/**
	 * Same body as resetMemoryUsage, so it also expects the size from before the change.
	 */
	void updateMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Same as resetMemoryUsage.
	 */
	void adjustMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Same as resetMemoryUsage.
	 */
	void refreshMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Same as resetMemoryUsage.
	 */
	void recountMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Same as resetMemoryUsage.
	 */
	void syncMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Same as resetMemoryUsage.
	 */
	void recalcMemoryUsage(int oldSize) {
		manager.memoryUsage -= oldSize;
		manager.memoryUsage += computeSize();
	}

	/**
	 * Same formula as computeSize, including the 4/3 factor when mipmapped is set.
	 */
	int getSize() {
		int result = (((format.height * -1136560003) * (size.elements * 952610325)) * bytesPerPixel);
		if (mipmapped) {
			{
				result = (result * 4) / 3;
			}
		}
		return result;
	}

	/**
	 * Same formula as computeSize.
	 */
	int sizeInBytes() {
		int result = (((format.height * -1136560003) * (size.elements * 952610325)) * bytesPerPixel);
		if (mipmapped) {
			{
				result = (result * 4) / 3;
			}
		}
		return result;
	}

	/**
	 * Same formula as computeSize.
	 */
	int estimateSize() {
		int result = (((format.height * -1136560003) * (size.elements * 952610325)) * bytesPerPixel);
		if (mipmapped) {
			{
				result = (result * 4) / 3;
			}
		}
		return result;
	}

	// Lets the driver build the mip chain when the extension is available.
	boolean generateMipmaps() {
		// When the manager reports no support, this returns false and leaves GL state, mipmapped
		// and the memory counter unchanged.
		if (manager.generateMipmapSupported) {
			{
				// Read before mipmapped is forced true. A texture that was not mipmapped has its
				// counted size raised by a third; one that already was keeps the same figure.
				int oldSize = computeSize();
				manager.touch(this);
				// glGenerateMipmapEXT works on the texture bound to target, not on textureId, so
				// the touch call stays ahead of it.
				OpenGL.glGenerateMipmapEXT(target);
				mipmapped = true;
				// The filters must be sent again now that mipmapped is true, so that minification
				// picks the mipmap-aware value.
				applyParameters();
				resetMemoryUsage(oldSize);
				return true;
			}
		}
		return false;
	}

	/**
	 * Same steps and result as generateMipmaps.
	 */
	boolean buildMipmaps() {
		if (manager.generateMipmapSupported) {
			{
				int oldSize = computeSize();
				manager.touch(this);
				OpenGL.glGenerateMipmapEXT(target);
				mipmapped = true;
				applyParameters();
				resetMemoryUsage(oldSize);
				return true;
			}
		}
		return false;
	}

	/**
	 * Same steps and result as generateMipmaps.
	 */
	boolean regenerateMipmaps() {
		if (manager.generateMipmapSupported) {
			{
				int oldSize = computeSize();
				manager.touch(this);
				OpenGL.glGenerateMipmapEXT(target);
				mipmapped = true;
				applyParameters();
				resetMemoryUsage(oldSize);
				return true;
			}
		}
		return false;
	}

	/**
	 * Selects which filter pair applyParameters sets. It starts false, and the constructor sends
	 * no filter parameters at all.
	 */
	boolean linearFilter = false;

	/**
	 * GL texture name; 0 means none is held, and every release or delete method then does nothing.
	 */
	int textureId;

	/**
	 * Its height, scaled by a fixed multiplier, is one factor of computeSize and, in the upload
	 * helpers, the number of array elements per pixel.
	 */
	final TextureFormat format;

	/**
	 * Its elements field, scaled by a fixed multiplier, is the second factor of computeSize.
	 */
	final BufferLayout size;

	/**
	 * Part of the size estimate, so change it only through the setters or the mipmap generators,
	 * which adjust the memory counter with it.
	 */
	boolean mipmapped;

	/**
	 * Passed to every glTexParameteri and glGenerateMipmapEXT call on this texture.
	 */
	final int target;

	/**
	 * Last factor of the size estimate.
	 */
	final int bytesPerPixel;

	/**
	 * Receives touch calls, releaseTexture hand-offs and memoryUsage updates, and reports whether
	 * mipmap generation is supported.
	 */
	final TextureManager manager;

	/**
	 * Shared by all instances to receive new names from glGenTextures, and overwritten by each
	 * construction.
	 */
	static final int[] idBuffer = new int[1];

	// Uploads the image and then each smaller level, averaging 2x2 blocks per channel.
	static void uploadByteChain(int target, int internalFormat, int width, int height, TextureFormat format, byte[] pixels) {
		// Sizes of zero or less skip the power-of-two test; any positive size must pass it, so the
		// 2x2 averaging always has even dimensions until the shorter side reaches 1. The exception
		// carries an empty message.
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		// Elements per pixel: the step between neighbouring pixels and the number of interleaved
		// channels averaged.
		int bpp = (format.height * -1136560003);
		int level = 0;
		// smallerDim controls when the loop stops: it ends once the shorter side has been uploaded
		// at 1. An 8x2 image therefore gives level 0 at 8x2 and level 1 at 4x1, and never reaches
		// 1x1.
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		byte[] current = pixels;
		// stash is sized for level 1. After the first swap it holds the caller's larger pixels
		// array, so no further allocation is needed, but that array is overwritten once a third
		// level is built.
		byte[] stash = new byte[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				// Each pass uploads current as the given level; the first pass sends the caller's
				// array unchanged.
				OpenGL.glTexImage2Dub(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), GlTexture.typeUnsignedByte, current, 0);
				// A width or height of 0 or 1 makes this true on the first pass, so only level 0
				// is uploaded.
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						// Bytes in one full source row. It is also the distance from srcCur on an
						// even row to srcNext on the odd row below.
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								// For each channel, srcCur walks the even source row and srcNext
								// the odd row below, both starting at that channel's offset.
								// dstIdx writes the same channel in the half-size image, so
								// channels stay interleaved.
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												// The embedded += moves each index to the right-hand
												// pixel of the pair, and the next two lines move it
												// past that pixel, so each x step consumes two
												// source pixels. Masking reads the bytes as
												// unsigned, and >> 2 truncates the mean: 10, 11, 12
												// and 13 give 46 >> 2 = 11.
												stash[dstIdx] = ((byte) (((((current[srcCur] & 255) + (current[srcCur += bpp] & 255)) + (current[srcNext] & 255)) + (current[srcNext += bpp] & 255)) >> 2));
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										// After halfWidth steps srcCur has advanced exactly one
										// rowStride, so adding another skips the odd row already
										// read through srcNext and lands both indices on the next
										// row pair.
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						// The new level becomes the source for the next pass, and the old source
						// becomes scratch space.
						byte[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				// The halved sizes are the next level's size, and smallerDim halves with them. A
				// 4x4 image uploads 4x4, 2x2 and 1x1 as levels 0 to 2.
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadByteChain: the same checks, truncated 2x2 byte averaging and stopping
	 * rule.
	 */
	static void uploadByteTable(int target, int internalFormat, int width, int height, TextureFormat format, byte[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		byte[] current = pixels;
		// As in uploadByteChain, the caller's pixels array serves as scratch from the second
		// downsample on.
		byte[] stash = new byte[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Dub(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), GlTexture.typeUnsignedByte, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												stash[dstIdx] = ((byte) (((((current[srcCur] & 255) + (current[srcCur += bpp] & 255)) + (current[srcNext] & 255)) + (current[srcNext += bpp] & 255)) >> 2));
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						byte[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Float counterpart of the byte chain, with the same traversal and stopping rule. Each output
	 * is the sum times 0.25F with no truncation, and the upload goes through glTexImage2Df.
	 */
	static void uploadFloatStack(int target, int internalFormat, int width, int height, TextureFormat format, float[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		float[] current = pixels;
		// Sized for level 1 only; later levels reuse whichever array was just uploaded, including
		// the caller's.
		float[] stash = new float[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), 5126, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												// There is no masking here. Values 0.1, 0.2, 0.3 and
												// 0.4 average to 0.25, up to float rounding.
												stash[dstIdx] = (((current[srcCur] + current[srcCur += bpp]) + current[srcNext]) + current[srcNext += bpp]) * 0.25F;
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						float[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	// Only packed BGRA (32993) pixels are accepted; each smaller level averages 2x2 pixels per channel.
	static void uploadIntMipmaps(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		// The same power-of-two rule as the byte and float helpers, checked before the format test
		// below.
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		// One int holds a whole packed pixel, so stash needs halfWidth*halfHeight entries with no
		// channel factor, and srcNext starts one width later.
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				// format and type are passed straight through; only format is checked.
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										// c00 and c01 are the horizontal pair on the even row, c10
										// and c11 the pair below. The post-increments advance both
										// indices by two pixels per output pixel.
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										// For each byte lane the four values are summed (0 to
										// 1020), & 1020 clears the two low bits, and the shift
										// puts sum/4 back in its lane. << 22 lands in bits 24-31,
										// << 14 in 16-23, << 6 in 8-15, and >> 2 in 0-7. Blue
										// values 10, 11, 12 and 13 sum to 46, then 44, then 11;
										// four alpha values of 255 give 1020 << 22 = 0xFF000000.
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								// After halfWidth steps srcCur has moved width entries, so adding
								// width skips the odd row read through srcNext.
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadFloatStack.
	 */
	static void uploadFloatPyramid(int target, int internalFormat, int width, int height, TextureFormat format, float[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		float[] current = pixels;
		float[] stash = new float[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				// Each level is uploaded before the next is computed, so level 0 always comes from
				// the caller's data as given.
				OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), 5126, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												stash[dstIdx] = (((current[srcCur] + current[srcCur += bpp]) + current[srcNext]) + current[srcNext += bpp]) * 0.25F;
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						float[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadIntMipmaps, including the packed-format check and the truncated per-lane
	 * average.
	 */
	static void uploadIntTable(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				// A 1xN or Nx1 image uploads only this first level, since smallerDim starts at 1.
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadIntMipmaps.
	 */
	static void uploadIntSet(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		// After the first swap this holds the caller's pixels array, which later levels overwrite.
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadFloatStack.
	 */
	static void uploadFloatMipmaps(int target, int internalFormat, int width, int height, TextureFormat format, float[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		float[] current = pixels;
		float[] stash = new float[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), 5126, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												stash[dstIdx] = (((current[srcCur] + current[srcCur += bpp]) + current[srcNext]) + current[srcNext += bpp]) * 0.25F;
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						float[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadFloatStack.
	 */
	static void uploadFloatSet(int target, int internalFormat, int width, int height, TextureFormat format, float[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		float[] current = pixels;
		float[] stash = new float[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), 5126, current, 0);
				// Zero-sized input also stops here after one upload, since smallerDim starts at 0.
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												stash[dstIdx] = (((current[srcCur] + current[srcCur += bpp]) + current[srcNext]) + current[srcNext += bpp]) * 0.25F;
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						float[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadIntMipmaps.
	 */
	static void uploadIntChain(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										// Same packing as in uploadIntMipmaps: each lane holds the
										// truncated mean of its four source bytes.
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadFloatStack.
	 */
	static void uploadFloatTable(int target, int internalFormat, int width, int height, TextureFormat format, float[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		float[] current = pixels;
		float[] stash = new float[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), 5126, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												// Each output is the plain mean of the 2x2 block for
												// this channel.
												stash[dstIdx] = (((current[srcCur] + current[srcCur += bpp]) + current[srcNext]) + current[srcNext += bpp]) * 0.25F;
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						float[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadIntMipmaps.
	 */
	static void uploadIntPyramid(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				// Level sizes halve together, so a 16x4 image uploads 16x4, 8x2 and 4x1.
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadIntMipmaps.
	 */
	static void uploadIntStack(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadByteChain.
	 */
	static void uploadByteMipmaps(int target, int internalFormat, int width, int height, TextureFormat format, byte[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		byte[] current = pixels;
		byte[] stash = new byte[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Dub(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), GlTexture.typeUnsignedByte, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												// A byte of 255 read as signed would be -1, which is
												// why each value is masked with 255 before summing.
												stash[dstIdx] = ((byte) (((((current[srcCur] & 255) + (current[srcCur += bpp] & 255)) + (current[srcNext] & 255)) + (current[srcNext += bpp] & 255)) >> 2));
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						byte[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadIntMipmaps.
	 */
	static void uploadIntLevels(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (format != 32993) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		int[] current = pixels;
		int[] stash = new int[halfWidth * halfHeight];
		for (;;) {
			{
				OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int dstIdx = 0;
						int srcCur = 0;
						int srcNext = srcCur + width;
						for (int y = 0; y < halfHeight; y++) {
							{
								for (int x = 0; x < halfWidth; x++) {
									{
										int c00 = current[srcCur++];
										int c01 = current[srcCur++];
										int c10 = current[srcNext++];
										int c11 = current[srcNext++];
										stash[dstIdx++] = (((((((((c00 >> 24) & 255) + ((c01 >> 24) & 255)) + ((c10 >> 24) & 255)) + ((c11 >> 24) & 255)) & 1020) << 22) | (((((((c00 >> 16) & 255) + ((c01 >> 16) & 255)) + ((c10 >> 16) & 255)) + ((c11 >> 16) & 255)) & 1020) << 14)) | (((((((c00 >> 8) & 255) + ((c01 >> 8) & 255)) + ((c10 >> 8) & 255)) + ((c11 >> 8) & 255)) & 1020) << 6)) | ((((((c00 & 255) + (c01 & 255)) + (c10 & 255)) + (c11 & 255)) & 1020) >> 2);
									}
								}
								srcCur += width;
								srcNext += width;
							}
						}
						int[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadByteChain.
	 */
	static void uploadByteLevels(int target, int internalFormat, int width, int height, TextureFormat format, byte[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		byte[] current = pixels;
		byte[] stash = new byte[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				// The pixel format comes from TextureManager.pixelFormatOf(format), so it matches
				// the channel count used as bpp.
				OpenGL.glTexImage2Dub(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), GlTexture.typeUnsignedByte, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												stash[dstIdx] = ((byte) (((((current[srcCur] & 255) + (current[srcCur += bpp] & 255)) + (current[srcNext] & 255)) + (current[srcNext += bpp] & 255)) >> 2));
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						byte[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				level++;
			}
		}
	}

	/**
	 * Same steps as uploadFloatStack.
	 */
	static void uploadFloatLevels(int target, int internalFormat, int width, int height, TextureFormat format, float[] pixels) {
		if (width > 0 && !ErrorWrapper.isPowerOfTwo(width)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		if (height > 0 && !ErrorWrapper.isPowerOfTwo(height)) {
			{
				throw new IllegalArgumentException("");
			}
		}
		int bpp = (format.height * -1136560003);
		int level = 0;
		int smallerDim = (width < height) ? width : height;
		int halfWidth = width >> 1;
		int halfHeight = height >> 1;
		float[] current = pixels;
		float[] stash = new float[(halfWidth * halfHeight) * bpp];
		for (;;) {
			{
				OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, TextureManager.pixelFormatOf(format), 5126, current, 0);
				if (smallerDim <= 1) {
					{
						break;
					}
				} else {
					{
						int rowStride = width * bpp;
						for (int chan = 0; chan < bpp; chan++) {
							{
								int dstIdx = chan;
								int srcCur = chan;
								int srcNext = srcCur + rowStride;
								for (int y = 0; y < halfHeight; y++) {
									{
										for (int x = 0; x < halfWidth; x++) {
											{
												stash[dstIdx] = (((current[srcCur] + current[srcCur += bpp]) + current[srcNext]) + current[srcNext += bpp]) * 0.25F;
												srcCur += bpp;
												srcNext += bpp;
												dstIdx += bpp;
											}
										}
										srcCur += rowStride;
										srcNext += rowStride;
									}
								}
							}
						}
						float[] swap = stash;
						stash = current;
						current = swap;
					}
				}
				width = halfWidth;
				height = halfHeight;
				halfWidth = halfWidth >> 1;
				halfHeight = halfHeight >> 1;
				smallerDim = smallerDim >> 1;
				// The level number counts up from 0 and goes with the halved width and height into
				// the next upload.
				level++;
			}
		}
	}
}
