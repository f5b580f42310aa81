package unnamed;

/**
 * The device teardown's step (CacheFile.resetClientState) for the textures: the texture source
 * that every device is made with (PooledLoader.sharedDecoder, the Rasteriser of
 * RenderDevice.createDevice) drops the buffers that it keeps for the old device.
 */
public class TextureStore {

	static void clear(int dummy) {
		if (PooledLoader.sharedDecoder != null) {
			PooledLoader.sharedDecoder.clearBuffers();
		}
	}
}
