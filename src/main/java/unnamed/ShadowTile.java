/*
 * Builds and draws one 128 by 128 shadow tile. The constructor gathers the triangle index lists of
 * a square block of terrain cells into one index buffer and records the lowest and highest index.
 * The shading methods turn a 128 by 128 window of ShadowSource flags into an alpha texture,
 * rebuilt only while dirty is set and when the occupancy hash has changed or no texture exists.
 * Drawing refreshes that texture, binds an index buffer and loads the texture, index range and
 * count into the camera controller. A byte texture is used when the renderer supports the packed
 * format, otherwise an ARGB one.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ShadowTile
{

	static final int TILE_SIZE = 128;
	/**
	 * Added as level * stride to offset to find the first flag cell of the window.
	 */
	final int          level;
	final GraphicsContext  renderer;
	/**
	 * Supplies the flag array and its row stride; a nonzero flag marks an occupied cell.
	 */
	final ShadowSource shadows;
	/**
	 * Shadow texture; null until the first shading pass builds it.
	 */
	Surface            model;
	final int          offset;
	/**
	 * ARGB pixels, 16384 = 128 * 128, allocated on the first ARGB shading pass and reused
	 * afterwards.
	 */
	int[]              colors;
	/**
	 * Occupancy hash of the last built texture; starts at -1.
	 */
	int                hash;
	/**
	 * Index count divided by 3; 0 when the covered cells hold no indices.
	 */
	final int          triangleCount;
	/**
	 * Index buffer built by the constructor; left null when there are no indices.
	 */
	IBuffer      buffer;
	/**
	 * Starts true so the first draw builds the texture; each shading call clears it before doing
	 * any work.
	 */
	boolean            dirty = true;
	/**
	 * Lowest and highest index stored; draw hands the camera the lowest and the size of the range.
	 */
	int                minValue;
	int                maxValue;
	static final int   LEVEL_BITS = 7;
	/**
	 * One byte per cell, same size as colors, used when the packed format is supported.
	 */
	byte[]             alphaBuffer;

	void updateShading()
	{
		if (!dirty) {
			return;
		}
		// Cleared up front, so the early return on a matching hash still counts as a finished
		// refresh.
		dirty = false;
		byte[] flags = shadows.flags;

		// cheap hash of the occupied cells, so an unchanged tile keeps its texture
		int hashValue = 0;
		int stride = shadows.stride;
		int index = offset + level * shadows.stride;

		// Per row the hash is multiplied by 255 (shift left 8 minus itself) and then gains the
		// row's occupied count. Example: 3 occupied cells in the first row and none in the second
		// give 3, then 3 * 255 = 765.
		for (int row = -TILE_SIZE; row < 0; row++)
		{
			hashValue = (hashValue << 8) - hashValue;
			for (int col = -TILE_SIZE; col < 0; col++) {
				if (flags[index++] != 0) {
					++hashValue;
				}
			}
			// Skips the rest of the flags row, so index lands on the window's first cell in the
			// next row.
			index += stride - TILE_SIZE;
		}

		// With no texture yet the build runs whatever the hash is.
		if (model != null && hash == hashValue) {
			dirty = false;
			return;
		}
		hash = hashValue;
		int outIndex = 0;
		int cellIndex = offset + level * stride;

		// Byte path when the renderer supports the packed format; otherwise ARGB ints, one per
		// cell.
		if (this.renderer.supportsFormat(TextureFormat.FORMAT_6, BufferLayout.PACKED))
		{
			if (this.alphaBuffer == null) {
				this.alphaBuffer = new byte[16384];
			}
			byte[] alpha = this.alphaBuffer;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					// An occupied cell gets 68; a free one gets 17 per occupied side neighbour, 0
					// to 68, so a free cell boxed in on all four sides matches an occupied one.
					if (flags[cellIndex] != 0) {
						alpha[outIndex++] = (byte) 68;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						// These reads reach one cell left, right, above and below, so flags must
						// hold a one-cell margin around the window.
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						alpha[outIndex++] = (byte) (17 * neighbors);
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			// The first pass creates the surface from the buffer; later passes overwrite its full
			// 128 by 128 region in place.
			if (this.model == null)
			{
				this.model = this.renderer.createByteSurface(TextureFormat.FORMAT_6, TILE_SIZE, TILE_SIZE, false, this.alphaBuffer);
				this.model.setFlags(false, false);
			}
			else {
				this.model.fillRegion(0, 0, TILE_SIZE, TILE_SIZE, this.alphaBuffer, TextureFormat.FORMAT_6, 0, TILE_SIZE);
			}
		}
		else
		{
			if (this.colors == null) {
				this.colors = new int[16384];
			}
			int[] colorBuf = this.colors;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						// 1140850688 equals 68 << 24: the byte path's occupied level in the top
						// byte, with the low three bytes zero.
						colorBuf[outIndex++] = 1140850688;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						// Multiplication binds before the shift, so two neighbours give 34 << 24.
						colorBuf[outIndex++] = 17 * neighbors << 24;
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createArgbSurface(TILE_SIZE, TILE_SIZE, false, this.colors);
				this.model.setFlags(false, false);
			}
			else {
				this.model.updateArgb(0, 0, TILE_SIZE, TILE_SIZE, this.colors, 0, TILE_SIZE);
			}
		}
	}

	ShadowTile(GraphicsContext renderer, ShadowSource shadowArr, Terrain terrain, int gridX, int gridY, int scale, int offset, int level)
	{
		// Since model is still null, the first shading pass builds regardless of this starting
		// hash.
		this.hash = -1;
		this.renderer = renderer;
		this.shadows = shadowArr;
		this.offset = offset;
		this.level = level;
		// The tile covers span by span terrain cells from the grid position times span; e.g. scale
		// 1 and gridX 3 give span 2 and startX 6.
		int span = 1 << scale;
		int count = 0;
		int startX = gridX << scale;
		int startY = gridY << scale;

		// The first pass only counts indices so the buffer can be sized before filling; null cells
		// add nothing.
		for (int dy = 0; dy < span; dy++)
		{
			// Row start in terrain.shortCells, using the terrain width multiplied by a fixed
			// constant as the row length.
			int idx = (startY + dy) * (terrain.width * -264394391) + startX;
			for (int dx = 0; dx < span; dx++)
			{
				short[] tile = terrain.shortCells[idx++];
				if (tile != null) {
					count += tile.length;
				}
			}
		}
		if (count > 0)
		{
			// gather the index lists of all covered cells into one index buffer
			this.maxValue = Integer.MIN_VALUE;
			this.minValue = Integer.MAX_VALUE;
			this.buffer = this.renderer.createIndexBuffer(false);
			this.buffer.allocate(count);
			ByteBuffer scratch = this.renderer.scratchBuffer;
			// The shared scratch buffer is reset to position 0; it needs room for two bytes per
			// index or putShort overflows.
			scratch.clear();

			for (int dy = 0; dy < span; dy++)
			{
				int idx = (startY + dy) * (terrain.width * -264394391) + startX;
				for (int dx = 0; dx < span; dx++)
				{
					short[] tile = terrain.shortCells[idx++];
					if (tile != null)
					{
						for (int k = 0; k < tile.length; k++)
						{
							// Masking reads the short as unsigned, so a stored -1 counts as 65535
							// in the bounds.
							int value = tile[k] & 65535;
							if (value < this.minValue) {
								this.minValue = value;
							}
							if (value > this.maxValue) {
								this.maxValue = value;
							}
							scratch.putShort((short) value);
						}
					}
				}
			}
			// Uploads scratch.position() bytes, two per index; e.g. 12 indices upload 24 bytes.
			this.buffer.upload(0, scratch.position(), this.renderer.bufferAddress);
			// Three indices per triangle; e.g. cells holding 6, 3 and 3 indices plus one null cell
			// give count 12 and 4 triangles, and a count not divisible by 3 drops the remainder.
			this.triangleCount = count / 3;
		}
		else
		{
			// With nothing to draw, buffer stays null and the draw methods, which act only on a
			// positive count, do nothing.
			this.triangleCount = 0;
			this.model = null;
		}
	}

	void draw(CameraController2 camera, IBuffer buffer, int timeValue, int count)
	{
		// A zero or negative count skips everything, including the shading refresh.
		if (count > 0)
		{
			// Shading runs before the camera takes the texture, so target holds the current
			// surface.
			this.refreshShading();
			this.renderer.bindIndexBuffer(buffer);
			camera.target = this.model;
			camera.mode = this.minValue;
			// Size of the index range: e.g. min 10 and max 25 give 16.
			camera.step = this.maxValue - this.minValue + 1;
			camera.shakeTime = timeValue;
			camera.shakeIndex = count;
			camera.setClamped(false);
		}
	}

	void drawDefault(CameraController2 camera)
	{
		// Whole tile with its own buffer, time value 0 and every triangle.
		this.draw(camera, this.buffer, 0, this.triangleCount);
	}

	void drawCurrent(CameraController2 camera)
	{
		// Same call as drawDefault.
		this.draw(camera, this.buffer, 0, this.triangleCount);
	}

	/**
	 * Same steps as draw, for callers that pass their own buffer and count.
	 */
	void drawTiles(CameraController2 camera, IBuffer buffer, int timeValue, int count)
	{
		if (count > 0)
		{
			this.refreshShading();
			this.renderer.bindIndexBuffer(buffer);
			camera.target = this.model;
			camera.mode = this.minValue;
			camera.step = this.maxValue - this.minValue + 1;
			camera.shakeTime = timeValue;
			camera.shakeIndex = count;
			camera.setClamped(false);
		}
	}

	/**
	 * Same steps as updateShading; draw and drawTiles call this copy before binding.
	 */
	void refreshShading() {
		if (!dirty) {
			return;
		}
		dirty = false;
		byte[] flags = shadows.flags;

		// cheap hash of the occupied cells, so an unchanged tile keeps its texture
		int hashValue = 0;
		int stride = shadows.stride;
		int index = offset + level * shadows.stride;

		for (int row = -TILE_SIZE; row < 0; row++)
		{
			hashValue = (hashValue << 8) - hashValue;
			for (int col = -TILE_SIZE; col < 0; col++) {
				if (flags[index++] != 0) {
					++hashValue;
				}
			}
			index += stride - TILE_SIZE;
		}

		if (model != null && hash == hashValue) {
			dirty = false;
			return;
		}
		hash = hashValue;
		int outIndex = 0;
		int cellIndex = offset + level * stride;

		if (this.renderer.supportsFormat(TextureFormat.FORMAT_6, BufferLayout.PACKED))
		{
			if (this.alphaBuffer == null) {
				this.alphaBuffer = new byte[16384];
			}
			byte[] alpha = this.alphaBuffer;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						alpha[outIndex++] = (byte) 68;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						alpha[outIndex++] = (byte) (17 * neighbors);
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createByteSurface(TextureFormat.FORMAT_6, TILE_SIZE, TILE_SIZE, false, this.alphaBuffer);
				this.model.setFlags(false, false);
			}
			else {
				this.model.fillRegion(0, 0, TILE_SIZE, TILE_SIZE, this.alphaBuffer, TextureFormat.FORMAT_6, 0, TILE_SIZE);
			}
		}
		else
		{
			if (this.colors == null) {
				this.colors = new int[16384];
			}
			int[] colorBuf = this.colors;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						colorBuf[outIndex++] = 1140850688;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						colorBuf[outIndex++] = 17 * neighbors << 24;
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createArgbSurface(TILE_SIZE, TILE_SIZE, false, this.colors);
				this.model.setFlags(false, false);
			}
			else {
				this.model.updateArgb(0, 0, TILE_SIZE, TILE_SIZE, this.colors, 0, TILE_SIZE);
			}
		}
	}

	/**
	 * Another copy of updateShading's steps.
	 */
	void rebuildShading() {
		if (!dirty) {
			return;
		}
		dirty = false;
		byte[] flags = shadows.flags;

		// cheap hash of the occupied cells, so an unchanged tile keeps its texture
		int hashValue = 0;
		int stride = shadows.stride;
		int index = offset + level * shadows.stride;

		for (int row = -TILE_SIZE; row < 0; row++)
		{
			hashValue = (hashValue << 8) - hashValue;
			for (int col = -TILE_SIZE; col < 0; col++) {
				if (flags[index++] != 0) {
					++hashValue;
				}
			}
			index += stride - TILE_SIZE;
		}

		if (model != null && hash == hashValue) {
			dirty = false;
			return;
		}
		hash = hashValue;
		int outIndex = 0;
		int cellIndex = offset + level * stride;

		if (this.renderer.supportsFormat(TextureFormat.FORMAT_6, BufferLayout.PACKED))
		{
			if (this.alphaBuffer == null) {
				this.alphaBuffer = new byte[16384];
			}
			byte[] alpha = this.alphaBuffer;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						alpha[outIndex++] = (byte) 68;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						alpha[outIndex++] = (byte) (17 * neighbors);
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createByteSurface(TextureFormat.FORMAT_6, TILE_SIZE, TILE_SIZE, false, this.alphaBuffer);
				this.model.setFlags(false, false);
			}
			else {
				this.model.fillRegion(0, 0, TILE_SIZE, TILE_SIZE, this.alphaBuffer, TextureFormat.FORMAT_6, 0, TILE_SIZE);
			}
		}
		else
		{
			if (this.colors == null) {
				this.colors = new int[16384];
			}
			int[] colorBuf = this.colors;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						colorBuf[outIndex++] = 1140850688;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						colorBuf[outIndex++] = 17 * neighbors << 24;
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createArgbSurface(TILE_SIZE, TILE_SIZE, false, this.colors);
				this.model.setFlags(false, false);
			}
			else {
				this.model.updateArgb(0, 0, TILE_SIZE, TILE_SIZE, this.colors, 0, TILE_SIZE);
			}
		}
	}

	/**
	 * Another copy of updateShading's steps.
	 */
	void recomputeShading() {
		if (!dirty) {
			return;
		}
		dirty = false;
		byte[] flags = shadows.flags;

		// cheap hash of the occupied cells, so an unchanged tile keeps its texture
		int hashValue = 0;
		int stride = shadows.stride;
		int index = offset + level * shadows.stride;

		for (int row = -TILE_SIZE; row < 0; row++)
		{
			hashValue = (hashValue << 8) - hashValue;
			for (int col = -TILE_SIZE; col < 0; col++) {
				if (flags[index++] != 0) {
					++hashValue;
				}
			}
			index += stride - TILE_SIZE;
		}

		if (model != null && hash == hashValue) {
			dirty = false;
			return;
		}
		hash = hashValue;
		int outIndex = 0;
		int cellIndex = offset + level * stride;

		if (this.renderer.supportsFormat(TextureFormat.FORMAT_6, BufferLayout.PACKED))
		{
			if (this.alphaBuffer == null) {
				this.alphaBuffer = new byte[16384];
			}
			byte[] alpha = this.alphaBuffer;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						alpha[outIndex++] = (byte) 68;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						alpha[outIndex++] = (byte) (17 * neighbors);
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createByteSurface(TextureFormat.FORMAT_6, TILE_SIZE, TILE_SIZE, false, this.alphaBuffer);
				this.model.setFlags(false, false);
			}
			else {
				this.model.fillRegion(0, 0, TILE_SIZE, TILE_SIZE, this.alphaBuffer, TextureFormat.FORMAT_6, 0, TILE_SIZE);
			}
		}
		else
		{
			if (this.colors == null) {
				this.colors = new int[16384];
			}
			int[] colorBuf = this.colors;
			for (int py = -TILE_SIZE; py < 0; py++)
			{
				for (int px = -TILE_SIZE; px < 0; px++)
				{
					if (flags[cellIndex] != 0) {
						colorBuf[outIndex++] = 1140850688;
					}
					else {
						// free cells darken with each occupied neighbour
						int neighbors = 0;
						if (flags[cellIndex - 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + 1] != 0) {
							neighbors++;
						}
						if (flags[cellIndex - stride] != 0) {
							neighbors++;
						}
						if (flags[cellIndex + stride] != 0) {
							neighbors++;
						}
						colorBuf[outIndex++] = 17 * neighbors << 24;
					}
					cellIndex++;
				}
				cellIndex += shadows.stride - TILE_SIZE;
			}
			if (this.model == null)
			{
				this.model = this.renderer.createArgbSurface(TILE_SIZE, TILE_SIZE, false, this.colors);
				this.model.setFlags(false, false);
			}
			else {
				this.model.updateArgb(0, 0, TILE_SIZE, TILE_SIZE, this.colors, 0, TILE_SIZE);
			}
		}
	}

	void drawLayer(CameraController2 camera)
	{
		// Same call as drawDefault.
		this.draw(camera, this.buffer, 0, this.triangleCount);
	}
}
