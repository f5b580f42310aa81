/*
 * Packs 256 glyph sprites into one square atlas of 16 by 16 equal cells, all built once in the
 * constructor. It also builds a vertex buffer holding one four-vertex quad per glyph and a table
 * of per-glyph draw offsets. alphaOnly picks whether the atlas is white with coverage in alpha or
 * full ARGB. Each glyph-drawing method takes one of two routes. Under a non-opaque blend mode it
 * queues a textured quad on the owner's sprite batch; otherwise it draws the glyph's prebuilt quad
 * with the owner's text shader.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TextRenderer extends Canvas3 {
	/**
	 * Side of one square atlas cell: the largest width or height over all 256 glyphs.
	 */
	int glyphSize;
	final Surface glyphAtlas;
	/**
	 * Vertex buffer with 4 vertices of 20 bytes for each glyph, indexed by character code.
	 */
	final DrawTarget glyphMaterial;
	/**
	 * Atlas side in pixels, always 16 cells times glyphSize.
	 */
	int atlasSize;
	/**
	 * Two signed bytes per character code, x offset then y offset, covering codes 0–255 only.
	 */
	byte[] glyphOffsets = new byte[512];
	final GraphicsContext owner;

	TextRenderer(GraphicsContext owner, ViewMetrics glyphLoader,
			     ArchiveEntry[] glyphEntries, boolean alphaOnly) {
		super(owner, glyphLoader);
		this.owner = owner;
		this.glyphSize = 0;

		// Determine the largest glyph dimensions to uniformly size the atlas cells
		int index;
		// Every entry from 0 to 255 is read, so glyphEntries needs at least 256 non-null sprites.
		for (index = 0; index < 256; ++index) {
			ArchiveEntry entry = glyphEntries[index];
			if (entry.getHeight() > this.glyphSize) {
				this.glyphSize = entry.getHeight();
			}

			if (entry.getWidth() > this.glyphSize) {
				this.glyphSize = entry.getWidth();
			}
		}

		this.atlasSize = this.glyphSize * 16;

		// With alphaOnly, glyphs are first gathered as one coverage byte per atlas pixel and
		// expanded to ARGB afterward.
		if (alphaOnly) {
			// Pack glyph coverage into a single-channel byte array
			int atlasArea = this.atlasSize * this.atlasSize;
			byte[] atlasAlpha = new byte[atlasArea];

			for (index = 0; index < 256; ++index) {
				ArchiveEntry entry = glyphEntries[index];
				int height = entry.getHeight();
				int width = entry.getWidth();
				int src = 0;

				// Indexed entries are cast to FramedSprite and the rest to ArgbSprite, so
				// isIndexed must agree with the entry's real type.
				if (entry.isIndexed()) {
					// Indexed glyph: binary transparent/opaque from palette index
					FramedSprite sprite = (FramedSprite)glyphEntries[index];
					if (!sprite.hasAlpha()) {
						byte[] indices = sprite.indices;
						// Cell origin: glyph 37 with glyphSize 10 sits in column 5, row 2, so with
						// atlasSize 160 writing starts at 50 + 2×10×160 = 3250.
						int i = index % 16 * this.glyphSize;
						int j = index / 16 * this.glyphSize * this.atlasSize;
						int dst = i + j;
						for (i = 0; i < height; ++i) {
							for (j = 0; j < width; ++j) {
								byte paletteIndex = indices[src++];
								// Palette index 0 gives zero coverage; any other index gives full
								// coverage (byte -1, i.e. 255).
								atlasAlpha[dst++] =
									(byte)(paletteIndex == 0 ? 0 : -1);
							}

							// After width pixels, skip the rest of the atlas row to land on this
							// cell's first column in the next row.
							dst += this.atlasSize - width;
						}
					} else {
						// Indexed with per-pixel alpha already present
						byte[] alpha = sprite.alphaMask;
						// Coverage bytes are copied from the sprite's alpha mask unchanged.
						int cellX = index % 16 * this.glyphSize;
						int j = index / 16 * this.glyphSize;
						int dst = cellX + j * this.atlasSize;

						for (int row = 0; row < height; ++row) {
							for (j = 0; j < width; ++j) {
								atlasAlpha[dst++] = alpha[src++];
							}

							dst += this.atlasSize - width;
						}
					}
				} else {
					// ARGB glyph: compute coverage and store as alpha
					ArgbSprite sprite = (ArgbSprite)glyphEntries[index];
					int[] argb = sprite.getPixels(false);
					int cellX = index % 16 * this.glyphSize;
					int cellY = index / 16 * this.glyphSize * this.atlasSize;
					int dst = cellX + cellY;

					if (!sprite.hasAlpha()) {
						// No alpha channel: derive coverage from luminance
						for (int row = 0; row < height; ++row) {
							for (int col = 0; col < width; ++col) {
								int pixel = argb[src++];
								// Weights 3, 4 and 1 add up to 8, so shifting right by 3 keeps the
								// result within 0–255; pure white gives 2040 >> 3 = 255.
								int luminance =
									(pixel >> 16 & 255) * 3
									+ (pixel >> 8 & 255) * 4
									+ (pixel & 255);
								atlasAlpha[dst++] = (byte)(luminance >> 3);
							}

							dst += this.atlasSize - width;
						}
					} else {
						// Use alpha channel directly from ARGB data
						for (int row = 0; row < height; ++row) {
							for (int col = 0; col < width; ++col) {
								// Only the top byte of each ARGB pixel is kept as coverage.
								byte alpha =
									(byte)(argb[src++] >> 24 & 255);
								atlasAlpha[dst++] = alpha;
							}

							dst += this.atlasSize - width;
						}
					}
				}
			}

			// Expand coverage bytes into white ARGB pixels for GPU upload
			int[] atlasRGBA = new int[atlasAlpha.length];

			for (index = 0; index < atlasAlpha.length; ++index) {
				// Shifting by 24 leaves only the byte's 8 bits on top, dropping its sign
				// extension. Coverage -1 becomes 0xFFFFFFFF (opaque white), and 0 becomes
				// 0x00FFFFFF (transparent white).
				atlasRGBA[index] = atlasAlpha[index] << 24 | 16777215;
			}

			this.glyphAtlas = owner.createTexture(this.atlasSize, this.atlasSize, false, atlasRGBA);
		} else {
			// Build a full ARGB atlas
			int[] atlasRGBA = new int[this.atlasSize * this.atlasSize];

			for (index = 0; index < 256; ++index) {
				ArchiveEntry entry = glyphEntries[index];
				int height = entry.getHeight();
				int width = entry.getWidth();
				int src = 0;
				int i;
				if (entry.isIndexed()) {
					// Indexed glyph: resolve palette colors into ARGB
					FramedSprite sprite = (FramedSprite)glyphEntries[index];
					int[] palette = sprite.palette;
					int alphaSrc = 0;
					byte[] alpha = sprite.alphaMask;
					byte[] indices = sprite.indices;
					int dst;
					int row;
					int col;
					// With an alpha mask, each pixel takes its alpha from the mask and its colour
					// from the palette, both read at the same position alphaSrc.
					if (alpha != null) {
						// Per-pixel alpha from dedicated alpha channel
						i = index % 16 * this.glyphSize;
						dst = index / 16 * this.glyphSize * this.atlasSize;
						dst += i;

						for (row = 0; row < height; ++row) {
							for (col = 0; col < width; ++col) {
								atlasRGBA[dst++] =
									alpha[alphaSrc] << 24
									| palette[indices[alphaSrc] & 255];
								++alphaSrc;
							}

							dst += this.atlasSize - width;
						}
					} else {
						// Binary transparency: index 0 = transparent, else opaque
						i = index % 16 * this.glyphSize;
						dst = index / 16 * this.glyphSize * this.atlasSize;
						dst += i;

						for (row = 0; row < height; ++row) {
							for (col = 0; col < width; ++col) {
								byte paletteIndex;
								// Index 0 leaves the atlas pixel at its initial 0, fully
								// transparent; other indices become the palette colour with alpha
								// forced to 255.
								if ((paletteIndex = indices[src++]) != 0) {
									atlasRGBA[dst++] = 0xFF000000 | palette[paletteIndex & 255];
								} else {
									++dst;
								}
							}

							dst += this.atlasSize - width;
						}
					}
				} else {
					// ARGB glyph: copy pixels into the atlas
					ArgbSprite sprite = (ArgbSprite)glyphEntries[index];
					int[] argb = sprite.getPixels(false);
					i = index % 16 * this.glyphSize;
					int j = index / 16 * this.glyphSize * this.atlasSize;
					int dst = j + i;
					if (!sprite.hasAlpha()) {
						// Alpha derived from whether pixel is non-black
						for (j = 0; j < height; ++j) {
							for (int col = 0; col < width; ++col) {
								// Without an alpha channel, pure black (RGB 0) becomes transparent
								// and every other colour opaque.
								int rgb = argb[src++] & 16777215;
								atlasRGBA[dst++] = (rgb == 0 ? 0 : 255) << 24
										| rgb;
							}

							dst += this.atlasSize - width;
						}
					} else {
						// Alpha already present in source ARGB
						for (i = 0; i < height; ++i) {
							for (int col = 0; col < width; ++col) {
								// Pixels that carry their own alpha are copied unchanged.
								atlasRGBA[dst++] = argb[src++];
							}

							dst += this.atlasSize - width;
						}
					}
				}
			}

			this.glyphAtlas = owner.createTexture(this.atlasSize, this.atlasSize, false,
					       atlasRGBA);
		}

		this.glyphAtlas.setMode(ResourceEvent.DEFAULT);
		this.glyphMaterial = owner.createVertexBuffer(false);
		// Sized for 256 glyphs × 4 vertices × 5 floats × 4 bytes = 20480 bytes, in 20-byte
		// vertices.
		this.glyphMaterial.allocate(20480, 20);

		// Build vertex data (position and texture coordinates) for each glyph quad
		ByteBuffer buffer = this.owner.scratchBuffer;
		// clear resets the position to 0, so after the loop position() equals the number of bytes
		// written.
		buffer.clear();
		// Factors that turn atlas pixel positions into the created surface's texture coordinates,
		// whose range comes from scaleU and scaleV.
		float uScale = this.glyphAtlas.scaleU(this.atlasSize)
				  / (float)this.atlasSize;
		float vScale = this.glyphAtlas.scaleV(this.atlasSize)
				  / (float)this.atlasSize;

		// Each glyph's quad sits at its sprite offset and spans only the glyph's own width and
		// height, not the whole cell.
		for (int glyph = 0; glyph < 256; ++glyph) {
			ArchiveEntry entry = glyphEntries[glyph];
			int height = entry.getHeight();
			int width = entry.getWidth();
			int offsetY = entry.getOffsetY();
			int offsetX = entry.getOffsetX();
			float cellX = (float)(glyph % 16 * this.glyphSize);
			float cellY = (float)(glyph / 16 * this.glyphSize);
			float u0 = cellX * uScale;
			float v0 = cellY * vScale;
			float u1 = (cellX + (float)width) * uScale;
			float v1 = (cellY + (float)height) * vScale;
			// Vertices go top-left, bottom-left, bottom-right, top-right, each as x, y, z = 0, u,
			// v.
			buffer.putFloat((float)offsetX);
			buffer.putFloat((float)offsetY);
			buffer.putFloat(0.0F);
			buffer.putFloat(u0);
			buffer.putFloat(v0);
			buffer.putFloat((float)offsetX);
			buffer.putFloat((float)(offsetY + height));
			buffer.putFloat(0.0F);
			buffer.putFloat(u0);
			buffer.putFloat(v1);
			buffer.putFloat((float)(offsetX + width));
			buffer.putFloat((float)(offsetY + height));
			buffer.putFloat(0.0F);
			buffer.putFloat(u1);
			buffer.putFloat(v1);
			buffer.putFloat((float)(offsetX + width));
			buffer.putFloat((float)offsetY);
			buffer.putFloat(0.0F);
			buffer.putFloat(u1);
			buffer.putFloat(v0);
		}

		// Uploads from offset 0 the byte count written above, 20480 for 256 glyphs, using the
		// owner's scratchData.
		this.glyphMaterial.upload(0, buffer.position(), this.owner.scratchData);

		// Build the 2-byte-per-glyph offset table for text layout
		for (index = 0; index < 256; ++index) {
			ArchiveEntry entry = glyphEntries[index];
			// Offsets are cast to byte, so values outside -128 to 127 wrap around.
			this.glyphOffsets[2 * index] = (byte)entry.getOffsetX();
			this.glyphOffsets[2 * index + 1] = (byte)entry.getOffsetY();
		}
	}

	@Override
	void drawMaskedGlyph(char c, int x, int y, int color, boolean flag,
	       ScriptOps5 mask, int clipX, int clipY) {
	}

	@Override
	void drawGlyph(char c, int x, int y, int color, boolean flag) {
		// Any blend mode other than OPAQUE takes the sprite-batch path; OPAQUE uses the shader
		// path below.
		if (this.owner.getBlendMode() != BlendMode.OPAQUE) {
			// Blended draw path via sprite batch
			x += this.glyphOffsets[c * 2];
			// Only this path adds glyphOffsets, because the shader path's prebuilt vertices
			// already include each glyph's offset.
			y += this.glyphOffsets[c * 2 + 1];
			// UVs span the glyph's whole cell in sixteenths of the atlas: for 'A' (65), column 1
			// and row 4, so u runs 1/16 to 2/16 of getMaxU and v runs 4/16 to 5/16 of getMaxV.
			float u0 = (float)(c % 16) / 16.0F * this.glyphAtlas.getMaxU();
			float v0 = (float)(c / 16) / 16.0F * this.glyphAtlas.getMaxV();
			float u1 = (float)((c % 16) + 1) / 16.0F * this.glyphAtlas.getMaxU();
			float v1 = (float)((c / 16) + 1) / 16.0F * this.glyphAtlas.getMaxV();
			// The quad is glyphSize square, so it covers the entire cell, including any empty part
			// beyond the glyph.
			this.owner.spriteBatch.drawQuad(x, y, x + this.glyphSize,
					       y + this.glyphSize, u0, v0, u1, v1,
					       this.glyphAtlas, color);
		} else {
			// Opaque draw path via the text shader
			this.owner.flush();
			this.owner.setMode(1);
			TextShader shader = this.owner.textShader;
			shader.texture = this.glyphAtlas;
			shader.setColor(0, color);
			float width = this.owner.getTarget(1544326088).getWidth();
			float height = this.owner.getTarget(-868263679).getHeight();
			// Scaling by 2/width and 2/height maps a full target width or height onto a span of 2
			// in clip space.
			shader.transform.setScale(2.0F / width, 2.0F / height, 1.0F, 1.0F);
			// Translation maps pixel x into -1..1: with width 800 and a pixel offset of 0, x = 400
			// gives 0.
			shader.transform.values[12] = 2.0F * ((float)x
						    + this.owner.getPixelOffset())
						    / width - 1.0F;
			shader.transform.values[13] = 2.0F * ((float)y
						    + this.owner.getPixelOffset())
						    / height - 1.0F;
			// Depth is fixed at -1 for every glyph drawn this way.
			shader.transform.values[14] = -1.0F;
			shader.textureTransform.setIdentity();
			shader.vertexBuffer = this.glyphMaterial;
			// Each glyph owns 4 consecutive vertices, so character c starts at vertex 4c.
			shader.firstVertex = 4 * c;
			shader.indices = this.owner.quadIndices;
			shader.draw();
		}
	}

	@Override
	void renderMaskedGlyph(char c, int x, int y, int color, boolean flag,
	       ScriptOps5 mask, int clipX, int clipY) {

	}

	@Override
	void renderGlyph(char c, int x, int y, int color, boolean flag) {
		// Same two paths and arithmetic as drawGlyph; only the arguments passed to getTarget
		// differ.
		if (this.owner.getBlendMode() != BlendMode.OPAQUE) {
			// Blended draw path via sprite batch
			x += this.glyphOffsets[c * 2];
			// As in drawGlyph, the offsets are added only on the sprite-batch path.
			y += this.glyphOffsets[c * 2 + 1];
			float u0 = (float)(c % 16) / 16.0F * this.glyphAtlas.getMaxU();
			float v0 = (float)(c / 16) / 16.0F * this.glyphAtlas.getMaxV();
			float u1 = (float)((c % 16) + 1) / 16.0F * this.glyphAtlas.getMaxU();
			float v1 = (float)((c / 16) + 1) / 16.0F * this.glyphAtlas.getMaxV();
			this.owner.spriteBatch.drawQuad(x, y, x + this.glyphSize,
					       y + this.glyphSize, u0, v0, u1, v1,
					       this.glyphAtlas, color);
		} else {
			// Opaque draw path via the text shader
			this.owner.flush();
			this.owner.setMode(1);
			TextShader shader = this.owner.textShader;
			shader.texture = this.glyphAtlas;
			shader.setColor(0, color);
			float width = this.owner.getTarget(-177372959).getWidth();
			float height = this.owner.getTarget(-1763469233).getHeight();
			shader.transform.setScale(2.0F / width, 2.0F / height, 1.0F, 1.0F);
			shader.transform.values[12] = 2.0F * ((float)x
						    + this.owner.getPixelOffset())
						    / width - 1.0F;
			// Vertical translation follows the same rule: y = 300 with height 600 and no pixel
			// offset lands at 0.
			shader.transform.values[13] = 2.0F * ((float)y
						    + this.owner.getPixelOffset())
						    / height - 1.0F;
			shader.transform.values[14] = -1.0F;
			shader.textureTransform.setIdentity();
			shader.vertexBuffer = this.glyphMaterial;
			shader.firstVertex = 4 * c;
			shader.indices = this.owner.quadIndices;
			shader.draw();
		}
	}

	@Override
	void paintGlyph(char c, int x, int y, int color, boolean flag) {
		// Same logic as drawGlyph and renderGlyph, so a change to glyph placement has to be made
		// in all three.
		if (this.owner.getBlendMode() != BlendMode.OPAQUE) {
			// Blended draw path via sprite batch
			x += this.glyphOffsets[c * 2];
			// A character code of 256 or above indexes past the 512-entry offset table and throws
			// ArrayIndexOutOfBoundsException.
			y += this.glyphOffsets[c * 2 + 1];
			float u0 = (float)(c % 16) / 16.0F * this.glyphAtlas.getMaxU();
			float v0 = (float)(c / 16) / 16.0F * this.glyphAtlas.getMaxV();
			float u1 = (float)((c % 16) + 1) / 16.0F * this.glyphAtlas.getMaxU();
			float v1 = (float)((c / 16) + 1) / 16.0F * this.glyphAtlas.getMaxV();
			this.owner.spriteBatch.drawQuad(x, y, x + this.glyphSize,
					       y + this.glyphSize, u0, v0, u1, v1,
					       this.glyphAtlas, color);
		} else {
			// Opaque draw path via the text shader
			this.owner.flush();
			this.owner.setMode(1);
			TextShader shader = this.owner.textShader;
			shader.texture = this.glyphAtlas;
			shader.setColor(0, color);
			float width = this.owner.getTarget(-1272284985).getWidth();
			float height = this.owner.getTarget(-206643891).getHeight();
			shader.transform.setScale(2.0F / width, 2.0F / height, 1.0F, 1.0F);
			shader.transform.values[12] = 2.0F * ((float)x
						    + this.owner.getPixelOffset())
						    / width - 1.0F;
			shader.transform.values[13] = 2.0F * ((float)y
						    + this.owner.getPixelOffset())
						    / height - 1.0F;
			shader.transform.values[14] = -1.0F;
			shader.textureTransform.setIdentity();
			shader.vertexBuffer = this.glyphMaterial;
			// Vertex 4c only exists for codes below 256, matching the 256 quads uploaded in the
			// constructor.
			shader.firstVertex = 4 * c;
			shader.indices = this.owner.quadIndices;
			shader.draw();
		}
	}
}
