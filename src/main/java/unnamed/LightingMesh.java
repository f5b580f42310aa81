/*
 * Builds a GPU mesh of terrain triangles lit by one light and draws it when any tile it covers is
 * visible. The constructor reads the light's x from getStart, height from getEnd, z from getOffset
 * and reach from getCount, and derives a tile bounding box from them. It then computes a normal at
 * each grid corner from terrain heights and counts triangles per tile, choosing them with the
 * shapes array. A second pass emits the triangles through addLitVertex, which shares edge vertices
 * through a keyed cache. Only the finished index and vertex buffers and their attributes outlive
 * the constructor; the draw methods need nothing else.
 */
package unnamed;

public class LightingMesh extends CacheNode {

	/**
	 * Index buffer holding every emitted 16-bit index; it stays null when no triangle was found,
	 * and each draw method then does nothing.
	 */
	final ByteStreamSource model;

	final TextureManager renderContext;

	final SoundTrack light;

	/**
	 * minX, maxX, minY and maxY are an inclusive tile box, so it is maxX - minX + 1 tiles wide,
	 * and the shapes array is read row by row over that same box.
	 */
	int minX;

	/**
	 * The normal arrays are indexed [gridX][gridY] relative to minX and minY, with one extra
	 * column and row so tile corners at gridX + 1 and gridY + 1 exist; they live only during
	 * construction.
	 */
	float[][] normalY;

	float[][] normalZ;

	/**
	 * Maps a packed world coordinate to the index of a vertex already written, so triangles
	 * meeting on a tile edge reuse one vertex.
	 */
	ParamMap vertexCache;

	int vertexCount;

	/**
	 * Grows by 3 per triangle, so it holds the number of indices; it sizes both builders and is
	 * the count passed to drawIndexed.
	 */
	int triangleCount;

	int minY;

	final GlBuffer buffer;

	final VertexAttribute2 positionAttribute;

	final VertexAttribute2 colorAttribute;

	float[][] normalX;

	int maxY;

	int maxX;

	final TerrainData terrain;

	BufferFloatWriter vertexBuilder;

	ByteStream indexBuilder;

	/**
	 * Returns after the first visible tile, so the mesh is drawn at most once per call however
	 * many of its tiles are visible.
	 */
	void drawLightInRange(int centerX, int centerY, int radius, boolean[][] visible) {
		if(this.model != null) {
			// The four nested tests reject the mesh when its tile box misses the square of
			// half-width radius around the centre, before any tile is scanned.
			if(this.minX <= centerX + radius) {
				if(this.maxX >= centerX - radius) {
					if(this.minY <= centerY + radius) {
						if(this.maxY >= centerY - radius) {
							for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
								for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
									int dx = tileX - centerX;
									int dy = tileY - centerY;
									// The bounds are strict, so dx runs from -radius + 1 to radius
									// - 1 and the visible index radius + dx stays between 1 and 2
									// * radius - 1; with radius 3 and dx -2 the row read is 1.
									if(dx > -radius && dx < radius && dy > -radius && dy < radius && visible[radius + dx][dy + radius]) {
										// The gain is scaled to 0..255 and shifted into the top
										// byte, so a gain of 0.5 gives 127 << 24 with the low 24
										// bits zero.
										this.renderContext.setConstantColor((int)(255.0F * this.light.getGain(-1806674224)) << 24);
										this.renderContext.setVertexAttributes(this.positionAttribute, null, this.colorAttribute, null);
										this.renderContext.drawIndexed(this.model, 4, 0, this.triangleCount);
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes one 16-bit index in the byte order the render context reports, so the index buffer
	 * matches what createIndexBuffer is given.
	 */
	void emitIndex(short index) {
		if(this.renderContext.bigEndian) {
			this.indexBuilder.putShortBigEndian(index, 188031768);
		} else {
			this.indexBuilder.putShortLittleEndian(index, (short)745);
		}
	}

	/**
	 * Every step below must run in this order: normals first, then a counting pass that sizes the
	 * builders, then an emitting pass that writes exactly the counted triangles.
	 */
	LightingMesh(TextureManager renderContext, TerrainData terrain, SoundTrack light, int[] shapes) {
		this.renderContext = renderContext;
		this.light = light;
		this.terrain = terrain;
		// The light's reach shrunk by half of terrain.tileSize * 1608069259; the box edges below
		// are that distance from the light on each side, shifted down to tile coordinates.
		int radius = this.light.getCount((byte)1) - (terrain.tileSize * 1608069259 >> 1);
		this.minX = this.light.getStart(149931657) - radius >> terrain.tileShift * -447182423;
		this.maxX = this.light.getStart(149931657) + radius >> terrain.tileShift * -447182423;
		this.minY = this.light.getOffset(1032558717) - radius >> terrain.tileShift * -447182423;
		this.maxY = this.light.getOffset(-292865290) + radius >> terrain.tileShift * -447182423;
		int width = this.maxX - this.minX + 1;
		int height = this.maxY - this.minY + 1;
		// Sized width + 1 by height + 1 because each tile reads the normals at all four of its
		// corners.
		this.normalX = new float[width + 1][height + 1];
		this.normalY = new float[width + 1][height + 1];
		this.normalZ = new float[width + 1][height + 1];
		int index;
		int row;
		for(index = 0; index <= height; ++index) {
			row = index + this.minY;
			// Rows and columns on the terrain border are skipped because their neighbours at -1 or
			// +1 would fall outside the terrain; their normals stay at zero.
			if(row > 0 && row < terrain.height * -643271967 - 1) {
				for(int gridX = 0; gridX <= width; ++gridX) {
					int tileX = gridX + this.minX;
					if(tileX > 0 && tileX < terrain.width * -264394391 - 1) {
						// Central differences of height along x and along the row axis give the
						// slope used for the normal.
						int dx = terrain.getTileHeight(tileX + 1, row, (byte)110) - terrain.getTileHeight(tileX - 1, row, (byte)121);
						int dz = terrain.getTileHeight(tileX, row + 1, (byte)38) - terrain.getTileHeight(tileX, row - 1, (byte)36);
						// The vector (dx, -256, dz) is normalised, with 65536 being 256 squared;
						// on flat ground dx and dz are 0, scale is 1/256 and the normal is (0, -1,
						// 0).
						float scale = (float)(1.0D / Math.sqrt((double)(dx * dx + 65536 + dz * dz)));
						this.normalX[gridX][index] = (float)dx * scale;
						this.normalY[gridX][index] = scale * -256.0F;
						this.normalZ[gridX][index] = (float)dz * scale;
					}
				}
			}
		}

		index = 0;

		int cursor;
		// First pass only counts, so the builders can be allocated at their exact size before
		// anything is written.
		for(row = this.minY; row <= this.maxY; ++row) {
			if(row >= 0 && row < terrain.height * -643271967) {
				for(cursor = this.minX; cursor <= this.maxX; ++cursor) {
					if(cursor >= 0 && cursor < terrain.width * -264394391) {
						// index advances for every tile in the box, in range or not, keeping it in
						// step with the row-major layout of shapes.
						int shape = shapes[index];
						int[] faces = terrain.indexCells[cursor][row];
						if(faces != null && shape != 0) {
							if(shape == 1) {
								// Shape 1 uses the terrain's own face list in groups of three, and
								// any group containing -1 is left out.
								for(int k = 0; k < faces.length; k += 3) {
									if(faces[k] != -1 && faces[k + 1] != -1 && faces[k + 2] != -1) {
										this.triangleCount += 3;
									}
								}
							} else {
								// Every other nonzero shape counts as one triangle, three indices.
								this.triangleCount += 3;
							}
						}
					}

					++index;
				}
			} else {
				// A whole row outside the terrain is skipped in one step, by the box width.
				index += this.maxX - this.minX + 1;
			}
		}

		if(this.triangleCount > 0) {
			// Two bytes per index, one 16-bit short each.
			this.indexBuilder = new ByteStream(this.triangleCount * 2);
			// Sixteen bytes per vertex, and at most one new vertex per index, so this covers the
			// case where no vertex is shared.
			this.vertexBuilder = new BufferFloatWriter(this.triangleCount * 16);
			// The table size is triangleCount rounded by Channel.nextPowerOfTwo, which is at least
			// the most entries the cache can receive.
			this.vertexCache = new ParamMap(Channel.nextPowerOfTwo(this.triangleCount, (byte) -39));
			row = 0;
			cursor = 0;

			for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
				if(tileY >= 0 && tileY < terrain.height * -643271967) {
					int gridX = 0;

					for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
						if(tileX >= 0 && tileX < terrain.width * -264394391) {
							int shape = shapes[cursor];
							int[] faces = terrain.indexCells[tileX][tileY];
							if(faces != null && shape != 0) {
								if(shape == 1) {
									int[] offsetsX = terrain.faceVertexX[tileX][tileY];
									int[] offsetsZ = terrain.faceVertexZ[tileX][tileY];

									for(int k = 0; k < faces.length; ) {
										if(faces[k] != -1 && faces[k + 1] != -1 && faces[k + 2] != -1) {
											// Each kept face contributes its three vertices,
											// taking offsets from the terrain's per-face offset
											// arrays at the same positions as the face indices.
											this.addLitVertex(gridX, row, tileX, tileY, offsetsX[k], offsetsZ[k]);
											++k;
											this.addLitVertex(gridX, row, tileX, tileY, offsetsX[k], offsetsZ[k]);
											++k;
											this.addLitVertex(gridX, row, tileX, tileY, offsetsX[k], offsetsZ[k]);
											++k;
										} else {
											k += 3;
										}
									}
								} else if(shape == 3) {
									// Shapes 2 to 5 each emit one triangle from three corners of
									// the tile, where terrain.tileSize * 1608069259 marks the far
									// corner on that axis.
									this.addLitVertex(gridX, row, tileX, tileY, 0, 0);
									this.addLitVertex(gridX, row, tileX, tileY, terrain.tileSize * 1608069259, 0);
									this.addLitVertex(gridX, row, tileX, tileY, 0, terrain.tileSize * 1608069259);
								} else if(shape == 2) {
									this.addLitVertex(gridX, row, tileX, tileY, terrain.tileSize * 1608069259, 0);
									this.addLitVertex(gridX, row, tileX, tileY, terrain.tileSize * 1608069259, terrain.tileSize * 1608069259);
									this.addLitVertex(gridX, row, tileX, tileY, 0, 0);
								} else if(shape == 5) {
									this.addLitVertex(gridX, row, tileX, tileY, terrain.tileSize * 1608069259, terrain.tileSize * 1608069259);
									this.addLitVertex(gridX, row, tileX, tileY, 0, terrain.tileSize * 1608069259);
									this.addLitVertex(gridX, row, tileX, tileY, terrain.tileSize * 1608069259, 0);
								} else if(shape == 4) {
									this.addLitVertex(gridX, row, tileX, tileY, 0, terrain.tileSize * 1608069259);
									this.addLitVertex(gridX, row, tileX, tileY, 0, 0);
									this.addLitVertex(gridX, row, tileX, tileY, terrain.tileSize * 1608069259, terrain.tileSize * 1608069259);
								}
							}
						}

						++cursor;
						++gridX;
					}
				} else {
					// Keeps cursor in step with the counting pass over shapes when a row is
					// outside the terrain.
					cursor += this.maxX - this.minX + 1;
				}

				++row;
			}

			// The byte length passed is the builder position multiplied by -1100769151, the same
			// form used for the vertex data below.
			this.model = this.renderContext.createIndexBuffer(5123, this.indexBuilder.data, -1100769151 * this.indexBuilder.position, false);
			// A stride of 16 bytes matches addLitVertex: three 4-byte floats for position followed
			// by four color bytes.
			this.buffer = this.renderContext.createVertexBuffer(16, this.vertexBuilder.data, -1100769151 * this.vertexBuilder.position, false);
			// Position reads three components at byte 0; color reads four at byte 12, just past
			// the three floats.
			this.positionAttribute = new VertexAttribute2(this.buffer, 5126, 3, 0);
			this.colorAttribute = new VertexAttribute2(this.buffer, 5121, 4, 12);
		} else {
			this.model = null;
			this.buffer = null;
			this.positionAttribute = null;
			this.colorAttribute = null;
		}

		// The builders, cache and normal arrays are needed only while building, so they are
		// dropped once the buffers exist.
		this.vertexBuilder = null;
		this.indexBuilder = null;
		this.vertexCache = null;
		this.normalZ = (float[][])null;
		this.normalY = (float[][])null;
		this.normalX = (float[][])null;
	}

	/**
	 * Writes one index, and if it is not cached also one 16-byte vertex, whose color comes from
	 * diffuse lighting by the light with quadratic falloff.
	 */
	void addLitVertex(int gridX, int gridY, int tileX, int tileY, int offsetX, int offsetZ) {
		long key = -1L;
		// World position is the tile origin, the tile index shifted left, plus the offset inside
		// the tile.
		int worldX = offsetX + (tileX << this.terrain.tileShift * -447182423);
		int worldZ = offsetZ + (tileY << this.terrain.tileShift * -447182423);
		int height = this.terrain.getHeightAt(worldX, worldZ, (byte)10);
		// Only the low 16 bits of each coordinate form the key; worldX 300 and worldZ 5 give 5 <<
		// 16 | 300, which is 327980.
		if((offsetX & 127) == 0 || (offsetZ & 127) == 0) {
			// vertices on tile edges are shared, keyed by packed world coordinates
			key = ((long)worldZ & 65535L) << 16 | (long)worldX & 65535L;
			CacheEntry cached = (CacheEntry)this.vertexCache.findWithRetry(key);
			if(cached != null) {
				this.emitIndex(cached.value);
				return;
			}
		}

		// The index is taken before the vertex is written, so it equals the vertex's position in
		// the buffer; it is narrowed to a short to match the 16-bit indices.
		short vertexIndex = (short)(this.vertexCount++);
		float nx;
		float ny;
		float nz;
		if(key != -1L) {
			// Caching happens before the vertex is written, so later calls with the same key emit
			// this index instead of a copy.
			this.vertexCache.insertAtKey(new CacheEntry(vertexIndex), key);
		}

		// Offsets exactly at a corner take that corner's normal directly; any other offset falls
		// through to interpolation.
		if(offsetX == 0 && offsetZ == 0) {
			nx = this.normalX[gridX][gridY];
			ny = this.normalY[gridX][gridY];
			nz = this.normalZ[gridX][gridY];
		} else if(offsetX == this.terrain.tileSize * 1608069259 && offsetZ == 0) {
			nx = this.normalX[gridX + 1][gridY];
			ny = this.normalY[gridX + 1][gridY];
			nz = this.normalZ[gridX + 1][gridY];
		} else if(offsetX == this.terrain.tileSize * 1608069259 && offsetZ == this.terrain.tileSize * 1608069259) {
			nx = this.normalX[gridX + 1][gridY + 1];
			ny = this.normalY[gridX + 1][gridY + 1];
			nz = this.normalZ[gridX + 1][gridY + 1];
		} else if(offsetX == 0 && offsetZ == this.terrain.tileSize * 1608069259) {
			nx = this.normalX[gridX][gridY + 1];
			ny = this.normalY[gridX][gridY + 1];
			nz = this.normalZ[gridX][gridY + 1];
		} else {
			// Bilinear blend: interpolate along z on both x edges, then along x; with fracX 0.25
			// the result is three quarters of the left edge and one quarter of the right.
			float fracX = (float)offsetX / (float)(this.terrain.tileSize * 1608069259);
			float fracZ = (float)offsetZ / (float)(this.terrain.tileSize * 1608069259);
			float nx00 = this.normalX[gridX][gridY];
			float ny00 = this.normalY[gridX][gridY];
			float nz00 = this.normalZ[gridX][gridY];
			float nx10 = this.normalX[gridX + 1][gridY];
			float ny10 = this.normalY[gridX + 1][gridY];
			float nz10 = this.normalZ[gridX + 1][gridY];
			float nx0 = nx00 + (this.normalX[gridX][gridY + 1] - nx00) * fracZ;
			float ny0 = ny00 + (this.normalY[gridX][gridY + 1] - ny00) * fracZ;
			float nz0 = nz00 + (this.normalZ[gridX][gridY + 1] - nz00) * fracZ;
			float nx1 = nx10 + (this.normalX[gridX + 1][gridY + 1] - nx10) * fracZ;
			float ny1 = ny10 + (this.normalY[gridX + 1][gridY + 1] - ny10) * fracZ;
			float nz1 = nz10 + (this.normalZ[gridX + 1][gridY + 1] - nz10) * fracZ;
			nx = nx0 + (nx1 - nx0) * fracX;
			ny = ny0 + (ny1 - ny0) * fracX;
			nz = nz0 + (nz1 - nz0) * fracX;
		}

		// Vector from the vertex to the light, normalised into dirX, dirY and dirZ.
		float dx = (float)(this.light.getStart(149931657) - worldX);
		float dy = (float)(this.light.getEnd((byte)14) - height);
		float dz = (float)(this.light.getOffset(1513481435) - worldZ);
		float distance = (float)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
		float invDistance = 1.0F / distance;
		float dirX = dx * invDistance;
		float dirY = dy * invDistance;
		float dirZ = dz * invDistance;
		// Falloff is the distance as a fraction of the light's reach, so attenuation is 1 at the
		// light and 0 at or beyond the reach; at half the reach it is 0.75.
		float falloff = distance / (float)this.light.getCount((byte)1);
		float attenuation = 1.0F - falloff * falloff;
		if(attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		// Faces turned away from the light have a negative dot product, which is clamped to 0.
		float diffuse = nx * dirX + ny * dirY + nz * dirZ;
		if(diffuse < 0.0F) {
			diffuse = 0.0F;
		}

		// Doubling then capping at 1 brightens mid values; diffuse 0.8 at attenuation 0.75 gives
		// 1.2, capped to 1.
		float intensity = 2.0F * diffuse * attenuation;
		if(intensity > 1.0F) {
			intensity = 1.0F;
		}

		// The light color is read as packed RGB, with red in bits 16 to 23, green in bits 8 to 15
		// and blue in bits 0 to 7, each scaled by the intensity.
		int color = this.light.getRate((byte)103);
		int red = (int)(intensity * (float)(color >> 16 & 255));
		if(red > 255) {
			red = 255;
		}

		int green = (int)(intensity * (float)(color >> 8 & 255));
		if(green > 255) {
			green = 255;
		}

		int blue = (int)(intensity * (float)(color & 255));
		if(blue > 255) {
			blue = 255;
		}

		// Position floats follow the render context's byte order, so the GPU reads them correctly
		// from raw bytes.
		if(this.renderContext.bigEndian) {
			this.vertexBuilder.putFloatBigEndian((float)worldX);
			this.vertexBuilder.putFloatBigEndian((float)height);
			this.vertexBuilder.putFloatBigEndian((float)worldZ);
		} else {
			this.vertexBuilder.putFloatLittleEndian((float)worldX);
			this.vertexBuilder.putFloatLittleEndian((float)height);
			this.vertexBuilder.putFloatLittleEndian((float)worldZ);
		}

		// Color bytes are written in red, green, blue order with a fixed alpha of 255, filling
		// bytes 12 to 15 of the vertex.
		this.vertexBuilder.putByte(red, 255250760);
		this.vertexBuilder.putByte(green, 2014534951);
		this.vertexBuilder.putByte(blue, 644392457);
		this.vertexBuilder.putByte(255, 550027491);
		this.emitIndex(vertexIndex);
	}

	/**
	 * Builds a vertex in the same steps and with the same layout as addLitVertex.
	 */
	void addShadedVertex(int gridX, int gridY, int tileX, int tileY, int offsetX, int offsetZ) {
		long key = -1L;
		int worldX = offsetX + (tileX << this.terrain.tileShift * -447182423);
		int worldZ = offsetZ + (tileY << this.terrain.tileShift * -447182423);
		int height = this.terrain.getHeightAt(worldX, worldZ, (byte)98);
		if((offsetX & 127) == 0 || (offsetZ & 127) == 0) {
			// vertices on tile edges are shared, keyed by packed world coordinates
			key = ((long)worldZ & 65535L) << 16 | (long)worldX & 65535L;
			CacheEntry cached = (CacheEntry)this.vertexCache.findWithRetry(key);
			if(cached != null) {
				this.emitIndex(cached.value);
				return;
			}
		}

		short vertexIndex = (short)(this.vertexCount++);
		float nx;
		float ny;
		float nz;
		if(key != -1L) {
			this.vertexCache.insertAtKey(new CacheEntry(vertexIndex), key);
		}

		if(offsetX == 0 && offsetZ == 0) {
			nx = this.normalX[gridX][gridY];
			ny = this.normalY[gridX][gridY];
			nz = this.normalZ[gridX][gridY];
		} else if(offsetX == this.terrain.tileSize * 1608069259 && offsetZ == 0) {
			nx = this.normalX[gridX + 1][gridY];
			ny = this.normalY[gridX + 1][gridY];
			nz = this.normalZ[gridX + 1][gridY];
		} else if(offsetX == this.terrain.tileSize * 1608069259 && offsetZ == this.terrain.tileSize * 1608069259) {
			nx = this.normalX[gridX + 1][gridY + 1];
			ny = this.normalY[gridX + 1][gridY + 1];
			nz = this.normalZ[gridX + 1][gridY + 1];
		} else if(offsetX == 0 && offsetZ == this.terrain.tileSize * 1608069259) {
			nx = this.normalX[gridX][gridY + 1];
			ny = this.normalY[gridX][gridY + 1];
			nz = this.normalZ[gridX][gridY + 1];
		} else {
			float fracX = (float)offsetX / (float)(this.terrain.tileSize * 1608069259);
			float fracZ = (float)offsetZ / (float)(this.terrain.tileSize * 1608069259);
			float nx00 = this.normalX[gridX][gridY];
			float ny00 = this.normalY[gridX][gridY];
			float nz00 = this.normalZ[gridX][gridY];
			float nx10 = this.normalX[gridX + 1][gridY];
			float ny10 = this.normalY[gridX + 1][gridY];
			float nz10 = this.normalZ[gridX + 1][gridY];
			float nx0 = nx00 + (this.normalX[gridX][gridY + 1] - nx00) * fracZ;
			float ny0 = ny00 + (this.normalY[gridX][gridY + 1] - ny00) * fracZ;
			float nz0 = nz00 + (this.normalZ[gridX][gridY + 1] - nz00) * fracZ;
			float nx1 = nx10 + (this.normalX[gridX + 1][gridY + 1] - nx10) * fracZ;
			float ny1 = ny10 + (this.normalY[gridX + 1][gridY + 1] - ny10) * fracZ;
			float nz1 = nz10 + (this.normalZ[gridX + 1][gridY + 1] - nz10) * fracZ;
			nx = nx0 + (nx1 - nx0) * fracX;
			ny = ny0 + (ny1 - ny0) * fracX;
			nz = nz0 + (nz1 - nz0) * fracX;
		}

		float dx = (float)(this.light.getStart(149931657) - worldX);
		float dy = (float)(this.light.getEnd((byte)14) - height);
		float dz = (float)(this.light.getOffset(-87046596) - worldZ);
		float distance = (float)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
		float invDistance = 1.0F / distance;
		float dirX = dx * invDistance;
		float dirY = dy * invDistance;
		float dirZ = dz * invDistance;
		float falloff = distance / (float)this.light.getCount((byte)1);
		float attenuation = 1.0F - falloff * falloff;
		if(attenuation < 0.0F) {
			attenuation = 0.0F;
		}

		float diffuse = nx * dirX + ny * dirY + nz * dirZ;
		if(diffuse < 0.0F) {
			diffuse = 0.0F;
		}

		float intensity = 2.0F * diffuse * attenuation;
		if(intensity > 1.0F) {
			intensity = 1.0F;
		}

		int color = this.light.getRate((byte)17);
		int red = (int)(intensity * (float)(color >> 16 & 255));
		if(red > 255) {
			red = 255;
		}

		int green = (int)(intensity * (float)(color >> 8 & 255));
		if(green > 255) {
			green = 255;
		}

		int blue = (int)(intensity * (float)(color & 255));
		if(blue > 255) {
			blue = 255;
		}

		if(this.renderContext.bigEndian) {
			this.vertexBuilder.putFloatBigEndian((float)worldX);
			this.vertexBuilder.putFloatBigEndian((float)height);
			this.vertexBuilder.putFloatBigEndian((float)worldZ);
		} else {
			this.vertexBuilder.putFloatLittleEndian((float)worldX);
			this.vertexBuilder.putFloatLittleEndian((float)height);
			this.vertexBuilder.putFloatLittleEndian((float)worldZ);
		}

		this.vertexBuilder.putByte(red, 2008203502);
		this.vertexBuilder.putByte(green, 1133160347);
		this.vertexBuilder.putByte(blue, 1563426831);
		this.vertexBuilder.putByte(255, 1350816894);
		this.emitIndex(vertexIndex);
	}

	/**
	 * Writes one 16-bit index in the context's byte order, the same way emitIndex does.
	 */
	void emitIndexCompact(short index) {
		if(this.renderContext.bigEndian) {
			this.indexBuilder.putShortBigEndian(index, -212124376);
		} else {
			this.indexBuilder.putShortLittleEndian(index, (short)745);
		}
	}

	/**
	 * Writes one 16-bit index in the context's byte order, the same way emitIndex does.
	 */
	void emitIndexWide(short index) {
		if(this.renderContext.bigEndian) {
			this.indexBuilder.putShortBigEndian(index, -366335271);
		} else {
			this.indexBuilder.putShortLittleEndian(index, (short)745);
		}
	}

	/**
	 * Same visibility test and single draw as drawLightInRange.
	 */
	void drawLightInRangeAlt(int centerX, int centerY, int radius, boolean[][] visible) {
		if(this.model != null) {
			if(this.minX <= centerX + radius) {
				if(this.maxX >= centerX - radius) {
					if(this.minY <= centerY + radius) {
						if(this.maxY >= centerY - radius) {
							for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
								for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
									int dx = tileX - centerX;
									int dy = tileY - centerY;
									if(dx > -radius && dx < radius && dy > -radius && dy < radius && visible[radius + dx][dy + radius]) {
										this.renderContext.setConstantColor((int)(255.0F * this.light.getGain(-1469929241)) << 24);
										this.renderContext.setVertexAttributes(this.positionAttribute, null, this.colorAttribute, null);
										this.renderContext.drawIndexed(this.model, 4, 0, this.triangleCount);
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same visibility test and single draw as drawLightInRange.
	 */
	void drawLightInRangeSoft(int centerX, int centerY, int radius, boolean[][] visible) {
		if(this.model != null) {
			if(this.minX <= centerX + radius) {
				if(this.maxX >= centerX - radius) {
					if(this.minY <= centerY + radius) {
						if(this.maxY >= centerY - radius) {
							for(int tileY = this.minY; tileY <= this.maxY; ++tileY) {
								for(int tileX = this.minX; tileX <= this.maxX; ++tileX) {
									int dx = tileX - centerX;
									int dy = tileY - centerY;
									if(dx > -radius && dx < radius && dy > -radius && dy < radius && visible[radius + dx][dy + radius]) {
										this.renderContext.setConstantColor((int)(255.0F * this.light.getGain(-2004512270)) << 24);
										this.renderContext.setVertexAttributes(this.positionAttribute, null, this.colorAttribute, null);
										this.renderContext.drawIndexed(this.model, 4, 0, this.triangleCount);
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
