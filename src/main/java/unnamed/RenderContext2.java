package unnamed;

/**
 * The Direct3D device's members as GpuTexture and DxTextureSource call them. The methods hand on:
 * the edge-extending copies are RenderDevice's statics (the same parameter lists that GlTexture2D
 * passes them through AccountAppealClient), and a texture's deferred release goes to its manager,
 * as the twin CubeTexture's onStop, onAttach, onApply and onAlign call manager.notifyTexture.
 * The device state that these files read (the device, the scratch buffer and its upload address)
 * is the manager's own, as CubeTexture, IndexBuffer and RenderTarget read it, and they read it there.
 */
class RenderContext2 {

	static byte[] tileBytes(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] data, int offset, int stride, int components, byte guard) {
		return RenderDevice.tileRegionByte(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, components, guard);
	}

	static float[] tileFloats(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] data, int offset, int stride, int components, int guard) {
		return RenderDevice.expandFloatTiles(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, components, guard);
	}

	static int[] tileInts(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] data, int offset, int stride, int guard) {
		return RenderDevice.tileRegionIntAlt(srcWidth, srcHeight, dstWidth, dstHeight, data, offset, stride, guard);
	}

	static void enqueueRelease(GpuTexture texture) {
		texture.manager.notifyTexture(texture);
	}
}
