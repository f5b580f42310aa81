package unnamed;

/**
 * Stand-in for the shadow flag grid of the shader hardware devices (see GraphicsContext), not
 * rebuilt here: only a made hardware device fills one, and none is made. It holds what the shadow
 * tiles read: one flag byte per cell, rows of stride cells one after another.
 */
class ShadowSource {
	byte[] flags;
	int stride;
}
