package unnamed;

/**
 * State of the account-appeal request. A game-state reset (LoginManager.resetGameStateA,
 * ViewMode.resetSession) drops the request still pending, so no reply to it is used after the
 * session it was made in.
 */
public class AccountAppealClient {

	/** The request sent and not yet answered, or null. */
	static Object pendingRequest;

	/**
	 * Whether the device takes texture sizes that are not powers of two; GlTexture2D and its Direct3D
	 * twin GpuTexture pad their storage when it does not (the same test before the same
	 * edge-extending copies). A made device sets it from its capabilities; the devices are
	 * stand-ins that are never made here (see RenderContext, GraphicsManager), so it stays false.
	 */
	static boolean npotSupported;

	/**
	 * Binds a 2D GL texture for an upload or a parameter change: GlTexture2D calls it where its
	 * twins in GlTexture2 and CubeMapTexture call manager.bindForUpdate(this).
	 */
	static void bind(GlTexture2 texture) {
		texture.manager.bindForUpdate(texture);
	}

	/**
	 * RenderDevice's edge-extending copies under the names GlTexture2D calls them by: the same
	 * parameter lists (the last int or byte a guard that is not read), no caller of their own, and
	 * none of them reads the device.
	 */
	static int[] tileIntRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] data, int offset, int stride, int guard) {
		return RenderDevice.tileRegionIntAlt(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, guard);
	}

	static float[] tileFloatRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] data, int offset, int stride, int components, int guard) {
		return RenderDevice.expandFloatTiles(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, components, guard);
	}

	static byte[] tileByteRows(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] data, int offset, int stride, int components, byte guard) {
		return RenderDevice.tileRegionByte(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, components, guard);
	}
}
