/*
 * Builds one GPU texture from a block image of 4096 pixels, and all four getters return that same
 * texture. With volume-texture support, encodeBlockPixels re-lays the pixels out as a 16×16×16
 * RGBA volume. Without it, the raw ints become a 256×16 flat texture.
 */
package unnamed;

public class BlockTexture extends TextureSet {
	TextureRef texture;
	final GraphicsContext context;

	public TextureRef getPrimary() {
		return this.texture;
	}

	public TextureRef getSecondary() {
		return this.texture;
	}

	public TextureRef getTertiary() {
		return this.texture;
	}

	BlockTexture(GraphicsContext context, int[] pixels) {
		this.context = context;
		if (this.context.supportsVolumeTextures) {
			byte[] indexBuffer = this.encodeBlockPixels(pixels);
			this.texture = this.context.createVolumeTexture(TextureFormat.RGBA, 16, 16, 16, false, indexBuffer);
		} else {
			this.texture = this.context.createTexture(256, 16, false, pixels);
		}
	}


	public TextureRef getQuaternary() {
		return this.texture;
	}

	byte[] encodeBlockPixels(int[] pixels) {
		// 16384 bytes is 16×16×16 texels at 4 bytes each, so pixels must hold at least 4096 ints.
		byte[] data = new byte[16384];

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					int color = pixels[256 * y + 16 * z + x];
					// Source is indexed y-major and output z-major, so y and z swap: x=1, y=2, z=3
					// reads pixel 561 and writes at byte 3204.
					int offset = (256 * z + 16 * y + x) * 4;
					// colorOrder 0 stores the int's lowest byte first; any other value stores bits
					// 16–23 first; the top byte is dropped and alpha is forced to 255.
					if (this.context.colorOrder == 0) {
						data[offset + 0] = (byte)(color & 255);
						data[offset + 1] = (byte)(color >> 8 & 255);
						data[offset + 2] = (byte)(color >> 16 & 255);
						data[offset + 3] = -1;
					} else {
						data[offset + 0] = (byte)(color >> 16 & 255);
						data[offset + 1] = (byte)(color >> 8 & 255);
						data[offset + 2] = (byte)(color & 255);
						data[offset + 3] = -1;
					}
				}
			}
		}

		return data;
	}

	/**
	 * Builds exactly the same byte layout as encodeBlockPixels.
	 */
	byte[] encodeBlockPixelsAlt(int[] pixels) {
		byte[] data = new byte[16384];

		for (int x = 0; x < 16; ++x) {
			for (int y = 0; y < 16; ++y) {
				for (int z = 0; z < 16; ++z) {
					int color = pixels[256 * y + 16 * z + x];
					int offset = (256 * z + 16 * y + x) * 4;
					if (this.context.colorOrder == 0) {
						data[offset + 0] = (byte)(color & 255);
						data[offset + 1] = (byte)(color >> 8 & 255);
						data[offset + 2] = (byte)(color >> 16 & 255);
						data[offset + 3] = -1;
					} else {
						data[offset + 0] = (byte)(color >> 16 & 255);
						data[offset + 1] = (byte)(color >> 8 & 255);
						data[offset + 2] = (byte)(color & 255);
						data[offset + 3] = -1;
					}
				}
			}
		}

		return data;
	}
}
