package unnamed;

/**
 * Extends ListenerSet, so every implementer must also provide its members.
 */
public interface Surface extends ListenerSet, TextureRef {
	boolean isMuted();

	float scaleAlpha(float factor);

	float scaleSpeed(float factor);

	float scaleVolume(float factor);

	int getBank();

	float scaleOffset(float factor);

	void setFlags(boolean a, boolean b);

	/**
	 * Byte upload described by a texture format, stride and row count. fillRegionB, C and D take
	 * the same arguments.
	 */
	void fillRegion(int x, int y, int width, int height, byte[] pixels,
			TextureFormat format, int stride, int rows);

	void setPins(boolean a, boolean b);

	float getCursor();

	float getRate();

	boolean isPaused();

	int getCount();

	/**
	 * Int-array counterparts: drawSpan variants take an offset and a stride, writeSpan variants
	 * only an offset.
	 */
	void drawSpan(int x, int y, int width, int height, int[] pixels,
			int offset, int stride);

	/** drawSpan under the name that ShadowTile's first-commit lines call it by. */
	default void updateArgb(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		this.drawSpan(x, y, width, height, pixels, offset, stride);
	}

	int getSize();

	int getMode();

	int getUnit();

	float scaleNoise(float factor);

	boolean isKeyed();

	void writeSpan(int x, int y, int width, int height, int[] pixels,
			int offset);

	boolean isHidden();

	float getAngle();

	void fillRegionB(int x, int y, int width, int height, byte[] pixels,
			TextureFormat format, int stride, int rows);

	void fillRegionC(int x, int y, int width, int height, byte[] pixels,
			TextureFormat format, int stride, int rows);

	void fillRegionD(int x, int y, int width, int height, byte[] pixels,
			TextureFormat format, int stride, int rows);

	int getDepth();

	void writeSpanB(int x, int y, int width, int height, int[] pixels,
			int offset);

	void drawSpanB(int x, int y, int width, int height, int[] pixels,
			int offset, int stride);

	int getTotal();

	float getAdvance();

	boolean isJoined();

	float scaleGain(float factor);

	float scaleRate(float factor);

	float scaleDrift(float factor);

	float scaleWidth(float factor);

	boolean isZoomed();

	void writeSpanC(int x, int y, int width, int height, int[] pixels,
			int offset);

	float getAverage();

	void setEdges(boolean a, boolean b);

	void setAnchors(boolean a, boolean b);

	/**
	 * The width and height as RenderBatch reads them off its buffer textures (and GlTexture2D
	 * names them): getCount is one of the width getters (as getDepth and getTotal), getBank one of
	 * the height getters (as getSize, getMode and getUnit).
	 */
	default int getWidth() {
		return getCount();
	}

	default int getHeight() {
		return getBank();
	}

	/**
	 * The texel scales and the filter as TextRenderer reads them off its glyph atlas: getMaxU is
	 * one of the U extent getters (getCursor, as getAngle and getAverage), getMaxV one of the V
	 * extent getters (getRate, as getAdvance); scaleU and scaleV turn a texel count into a texture
	 * coordinate as scaleOffset and scaleVolume do (DxTextureSource hands every U and V scale on to
	 * those two); setMode sets the filter as onUpdate does.
	 */
	default float getMaxU() {
		return getCursor();
	}

	default float getMaxV() {
		return getRate();
	}

	default float scaleU(int texels) {
		return scaleOffset(texels);
	}

	default float scaleV(int texels) {
		return scaleVolume(texels);
	}

	default void setMode(ResourceEvent filter) {
		onUpdate(filter);
	}
}
