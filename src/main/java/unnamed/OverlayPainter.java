/*
 * A software render target that pairs an int color layer (SceneGrid) with a float layer
 * (FloatLayer) and points the shared CanvasRenderer at them. The color setters accept only index
 * 0. Every attach path checks that the two layers have the same width and height. When this
 * painter is the renderer's active buffer, attaching or detaching a layer calls makeCurrent at
 * once, so the renderer switches to the new arrays. bind and makeCurrent pass on the recorded size
 * and both arrays. blitTo and copyTo copy rectangles from these layers into the renderer's own
 * buffers. The status and release hooks do no work.
 */
package unnamed;

public class OverlayPainter
	extends FrameBuffer {
	/**
	 * The renderer this painter targets. setTarget, getActiveBuffer and the copy destinations all
	 * go through it.
	 */
	CanvasRenderer world;
	FloatLayer floatLayer;
	SceneGrid intLayer;
	/**
	 * originX and originY are set from whichever layer was attached last, and getWidth and
	 * getHeight read them back; both start at 0.
	 */
	int originX;
	int originY;

	@Override
	public int getWidth() {
		try {
			return -630673027 * originX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.t(" + ')');
		}
	}

	@Override
	public int getHeight() {
		try {
			return -1402168923 * originY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.b(" + ')');
		}
	}

	@Override
	public void setColorBuffer(int index, DataBuffer buffer) {
		try {
			// Only slot 0 exists. Any other index throws a bare RuntimeException, which is wrapped
			// before it leaves.
			if (index != 0) {
				throw new RuntimeException();
			} else {
				// A buffer that is not a SceneGrid fails this cast with ClassCastException.
				SceneGrid grid = (SceneGrid) buffer;
				// The size check runs only when both layers are present, so the first layer
				// attached sets the size without a check.
				if (floatLayer != null && grid != null) {
					if (floatLayer.width * -740908841 != -963130533 * grid.width || grid.height * -1112437955 != -1943213471
						* floatLayer.height) {
						throw new RuntimeException();
					}
				}

				intLayer = grid;
				if (grid != null) {
					originX = -1454864457 * grid.width;
					originY = -2121857095 * grid.height;
				} else if (floatLayer == null) {
					originX = 0;
					originY = 0;
				}

				// The new layer is stored before makeCurrent runs, so setTarget receives its tiles
				// rather than the old array.
				if (this == world.getActiveBuffer(-1798145695)) {
					makeCurrent();
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.e(" + ')');
		}
	}

	@Override
	public void setColorAttachment(int index, DataBuffer buffer) {
		// These are the same steps as setColorBuffer, without the exception wrapping.
		if (index != 0) {
			throw new RuntimeException();
		} else {
			SceneGrid grid = (SceneGrid) buffer;
			if (floatLayer != null && grid != null) {
				if (floatLayer.width * -740908841 != -963130533 * grid.width || grid.height * -1112437955 != -1943213471
					* floatLayer.height) {
					throw new RuntimeException();
				}
			}

			intLayer = grid;
			if (grid != null) {
				originX = -1454864457 * grid.width;
				originY = -2121857095 * grid.height;
			} else if (floatLayer == null) {
				originX = 0;
				originY = 0;
			}

			if (this == world.getActiveBuffer(1778875835)) {
				makeCurrent();
			}

		}
	}

	@Override
	public void putColorBuffer(int index, DataBuffer buffer) {
		// These are the same steps as setColorBuffer, without the exception wrapping.
		if (index != 0) {
			throw new RuntimeException();
		} else {
			SceneGrid grid = (SceneGrid) buffer;
			if (floatLayer != null && grid != null) {
				if (floatLayer.width * -740908841 != -963130533 * grid.width || grid.height * -1112437955 != -1943213471
					* floatLayer.height) {
					throw new RuntimeException();
				}
			}

			intLayer = grid;
			if (grid != null) {
				originX = -1454864457 * grid.width;
				originY = -2121857095 * grid.height;
			} else if (floatLayer == null) {
				originX = 0;
				originY = 0;
			}

			if (this == world.getActiveBuffer(8276608)) {
				makeCurrent();
			}

		}
	}

	@Override
	public void setColorTarget(int index, DataBuffer buffer) {
		// These are the same steps as setColorBuffer, without the exception wrapping.
		if (index != 0) {
			throw new RuntimeException();
		} else {
			SceneGrid grid = (SceneGrid) buffer;
			if (floatLayer != null && grid != null) {
				if (floatLayer.width * -740908841 != -963130533 * grid.width || grid.height * -1112437955 != -1943213471
					* floatLayer.height) {
					throw new RuntimeException();
				}
			}

			intLayer = grid;
			if (grid != null) {
				originX = -1454864457 * grid.width;
				originY = -2121857095 * grid.height;
			} else if (floatLayer == null) {
				originX = 0;
				originY = 0;
			}

			if (this == world.getActiveBuffer(-1677556905)) {
				makeCurrent();
			}

		}
	}

	@Override
	public void setDepthBuffer(Texture2D texture) {
		// This mirrors the color path: a null texture detaches the float layer, and the size
		// resets to 0 only if no color layer is attached.
		FloatLayer layer = (FloatLayer) texture;
		if (null != intLayer && layer != null) {
			if (-963130533 * intLayer.width != -740908841 * layer.width || layer.height * -1943213471 != -1112437955
				* intLayer.height) {
				throw new RuntimeException();
			}
		}

		floatLayer = layer;
		if (null != layer) {
			originX = -625316893 * layer.width;
			originY = 1351096589 * layer.height;
		} else if (null == intLayer) {
			originX = 0;
			originY = 0;
		}

		if (this == world.getActiveBuffer(732163341)) {
			makeCurrent();
		}

	}

	@Override
	public void setDepthAttachment(Texture2D texture) {
		// These are the same steps as setDepthBuffer, with the exception wrapping added.
		try {
			FloatLayer layer = (FloatLayer) texture;
			if (null != intLayer && layer != null) {
				if (-963130533 * intLayer.width != -740908841 * layer.width || layer.height * -1943213471 != -1112437955
					* intLayer.height) {
					throw new RuntimeException();
				}
			}

			floatLayer = layer;
			if (null != layer) {
				originX = -625316893 * layer.width;
				originY = 1351096589 * layer.height;
			} else if (null == intLayer) {
				originX = 0;
				originY = 0;
			}

			if (this == world.getActiveBuffer(-360473351)) {
				makeCurrent();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.q(" + ')');
		}
	}

	@Override
	public void blitTo(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats) {
		try {
			int[] srcInts = null;
			int[] destInts = null;
			float[] srcFloats = null;
			float[] destFloats = null;
			// A layer is copied only if its flag is set and the layer exists; a skipped layer
			// passes null arrays on.
			if (copyInts && null != intLayer) {
				srcInts = intLayer.tiles;
				destInts = world.intBuffer;
			}

			if (copyFloats && floatLayer != null) {
				srcFloats = floatLayer.values;
				destFloats = world.floatBuffer;
			}

			// The source stride is this painter's recorded width, and the destination stride is
			// the renderer's buffer width.
			SoundDriverBase.copyRegion(originX * -630673027, 1337056719 * world.bufferWidth, srcInts, destInts, srcFloats, destFloats, srcX,
				srcY, destX, destY, width, height, -798920784);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.s(" + ')');
		}
	}

	@Override
	public void copyTo(int srcX, int srcY, int width, int height, int destX, int destY, boolean copyInts, boolean copyFloats) {
		// This is the same copy as blitTo, without the exception wrapping.
		int[] srcInts = null;
		int[] destInts = null;
		float[] srcFloats = null;
		float[] destFloats = null;
		if (copyInts && null != intLayer) {
			srcInts = intLayer.tiles;
			destInts = world.intBuffer;
		}

		if (copyFloats && floatLayer != null) {
			srcFloats = floatLayer.values;
			destFloats = world.floatBuffer;
		}

		SoundDriverBase.copyRegion(originX * -630673027, 1337056719 * world.bufferWidth, srcInts, destInts, srcFloats, destFloats, srcX,
			srcY, destX, destY, width, height, 904951791);
	}

	@Override
	public void release() {
		try {
			// Nothing is released here, and the status queries below all report true.
			;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.g(" + ')');
		}
	}

	@Override
	public boolean isComplete() {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.d(" + ')');
		}
	}

	@Override
	boolean deactivate() {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.v(" + ')');
		}
	}

	@Override
	boolean unbind() {
		return true;
	}

	@Override
	boolean unbindSurface() {
		return true;
	}

	@Override
	boolean clearCurrent() {
		return true;
	}

	@Override
	boolean bind() {
		// A missing layer passes null for its array, so the renderer gets only the layers that are
		// attached now.
		world.setTarget(originX * -630673027, -1402168923 * originY, null == intLayer ? null : intLayer.tiles, null == floatLayer
			? null
			: floatLayer.values);
		return true;
	}

	@Override
	boolean makeCurrent() {
		try {
			world.setTarget(originX * -630673027, -1402168923 * originY, null == intLayer ? null : intLayer.tiles, null == floatLayer
				? null
				: floatLayer.values);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "akq.o(" + ')');
		}
	}

	@Override
	public int getPixelWidth() {
		return -630673027 * originX;
	}

	@Override
	public int getSurfaceHeight() {
		return -1402168923 * originY;
	}

	@Override
	public int getPixelHeight() {
		return -1402168923 * originY;
	}

	// Copies a rectangle between strided buffers; a null int source copies only floats, a null float source only ints.
	static void copyRegion(int srcStride, int destStride, int[] srcInts, int[] destInts, float[] srcFloats, float[] destFloats, int srcX, int srcY, int destX, int destY, int width, int rows) {
		// Both indices are row-major: x plus y times the stride. For example, srcX 2 and srcY 1
		// with stride 10 give index 12.
		int srcIndex = srcX + srcY * srcStride;
		int destIndex = destY * destStride + destX;
		// After each row, the skip moves the index to the same column of the next row. With stride
		// 10 and width 4, index 12 runs to 16, then 16 + 6 = 22, which equals 2 + 2 * 10.
		int srcSkip = srcStride - width;
		int destSkip = destStride - width;
		int row;
		int rowEnd;
		if (null == srcInts) {
			for (row = 0; row < rows; ++row) {
				rowEnd = srcIndex + width;

				while (srcIndex < rowEnd) {
					destFloats[destIndex++] = srcFloats[srcIndex++];
				}

				srcIndex += srcSkip;
				destIndex += destSkip;
			}

		} else if (null == srcFloats) {
			for (row = 0; row < rows; ++row) {
				rowEnd = srcIndex + width;

				while (srcIndex < rowEnd) {
					destInts[destIndex++] = srcInts[srcIndex++];
				}

				srcIndex += srcSkip;
				destIndex += destSkip;
			}

		} else {
			// When both sources are present, ints and floats move in one pass and share each
			// index.
			for (row = 0; row < rows; ++row) {
				rowEnd = width + srcIndex;

				while (srcIndex < rowEnd) {
					destInts[destIndex] = srcInts[srcIndex];
					destFloats[destIndex++] = srcFloats[srcIndex++];
				}

				srcIndex += srcSkip;
				destIndex += destSkip;
			}

		}
	}

	@Override
	public void delete() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void destroy() {
	}

	@Override
	public boolean checkStatus() {
		return true;
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public boolean isFramebufferComplete() {
		return true;
	}

	/**
	 * A new painter has no layers and a size of 0. The renderer is used by every setter, by bind
	 * and by both copies.
	 */
	OverlayPainter(CanvasRenderer renderer) {
		originX = 0;
		originY = 0;
		world = renderer;
	}
}
