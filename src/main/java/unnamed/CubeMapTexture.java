/*
 * Builds a cube-map texture from six square faces of packed pixels. It first swaps two colour
 * channels of every pixel, changing the caller's arrays in place. It then binds itself and uploads
 * face i to target cubeMapFaceBase + i, through uploadFace when dynamic and through a direct
 * glTexImage2Di call otherwise. Every listener callback forwards to one of three inherited
 * methods.
 */
package unnamed;

import prinevio.OpenGL;

public class CubeMapTexture extends GlTexture2 implements ListenerSet {

	static final int cubeMapFaceBase = 34069;

	CubeMapTexture(RenderContext gl, int size, boolean dynamic, int[][] pixels) {
		// The size passed up is the texel count of all six faces, for example 16 * 16 * 6 = 1536
		// when size is 16.
		super(gl, 34067, TextureFormat.RGBA, BufferLayout.STANDARD, size * size * 6, dynamic);

		// swap the red and blue channels, keeping alpha and green
		for (int i = 0; i < 6; ++i) {
			for (int j = 0; j < pixels[i].length; ++j) {
				int pixel = pixels[i][j];
				// Worked example: 0x11223344 becomes 0x11443322. The left shift moves the low byte
				// into bits 16-23, the mask keeps bytes 3 and 1, and the right shift brings bits
				// 16-23 down to the low byte.
				pixels[i][j] = 16711680 & pixel << 16 | ~16711935 & pixel | pixel >> 16 & 255;
			}
		}

		// The bind comes before the uploads because each upload below names only a face target,
		// not this texture.
		this.manager.bindForUpdate(this);
		int i;
		if (dynamic) {
			for (i = 0; i < 6; ++i) {
				this.uploadFace(cubeMapFaceBase + i, size, size, pixels[i]);
			}
		} else {
			for (i = 0; i < 6; ++i) {
				OpenGL.glTexImage2Di(cubeMapFaceBase + i, 0, RenderContext.internalFormat(this.format, this.dims), size, size, 0, RenderContext.externalFormat(this.format), this.manager.pixelType, pixels[i], 0);
			}
		}

	}

	@Override
	public void onDetach(ResourceEvent target) {
		super.renderAt(target);
	}

	@Override
	public void releaseFace() {
		super.releaseFace();
	}

	@Override
	public void renderAt(ResourceEvent target) {
		super.renderAt(target);
	}

	@Override
	public void unbindFace() {
		super.unbindFace();
	}

	@Override
	public void onStart() {
		super.releaseFace();
	}

	@Override
	public void onAttach() {
		super.unbindFace();
	}

	@Override
	public void onStop() {
		super.unbindFace();
	}

	@Override
	public void onIdle() {
		super.releaseFace();
	}

	@Override
	public void onUpdate() {
		super.releaseFace();
	}

	@Override
	public void onAlign() {
		super.unbindFace();
	}

	@Override
	public void onAttach(ResourceEvent target) {
		super.renderAt(target);
	}

	@Override
	public void onEvent(ResourceEvent target) {
		super.renderAt(target);
	}

}
