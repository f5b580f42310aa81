package unnamed;

/**
 * A mesh being put together before a RenderDevice turns it into a Model2: vertices, triangular
 * faces and each face's colour, texture and flags. Callers build one vertex and face at a time
 * (ViewMode), merge several parts into one (ObjectDefinition6, LocDefinition, FileTable) and then
 * recolour, retexture or move the result, or load one from the model archive (load, loadModel: the
 * model's group, file 0; the layout is the decoding constructor's). Meshes older than version 13 are
 * upscaled by 2 before use (upscale, which callers also reach as upgrade and setVersion).
 */
public class ModelBuilder {

	/** The format version of the data this mesh came from; callers upgrade below 13. */
	public int version;

	public int vertexCount;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;

	public int faceCount;
	public int[] faceA;
	public int[] faceB;
	public int[] faceC;
	public byte[] faceTypes;
	public byte[] facePriorities;
	public short[] faceColors;
	public byte[] faceAlphas;
	public short[] faceTextures;

	/** The texture-mapping triangles, three vertex indices each, that textured faces lay their texture across. */
	public int texTriangleCount;
	public short[] texTriangleP;
	public short[] texTriangleM;
	public short[] texTriangleN;

	/** An empty mesh with room for the given numbers of vertices, faces and texture-mapping triangles. */
	public ModelBuilder(int maxVertices, int maxFaces, int maxTexTriangles) {
		this.texTriangleP = new short[maxTexTriangles];
		this.texTriangleM = new short[maxTexTriangles];
		this.texTriangleN = new short[maxTexTriangles];
		this.vertexX = new int[maxVertices];
		this.vertexY = new int[maxVertices];
		this.vertexZ = new int[maxVertices];
		this.faceA = new int[maxFaces];
		this.faceB = new int[maxFaces];
		this.faceC = new int[maxFaces];
		this.faceTypes = new byte[maxFaces];
		this.facePriorities = new byte[maxFaces];
		this.faceColors = new short[maxFaces];
		this.faceAlphas = new byte[maxFaces];
		this.faceTextures = new short[maxFaces];
	}

	/**
	 * A mesh read from its file: the counts and arrays of this class in the order that its readers
	 * (the merging constructor, then the editing methods) read them. All values are big-endian;
	 * "short" is 16 bits, signed for the coordinates, unsigned for the indices, and the colours and
	 * textures take its 16 bits as they are (65535 is the texture -1, none):
	 *   byte version
	 *   short vertexCount, then vertexCount shorts x, vertexCount shorts y, vertexCount shorts z
	 *   short faceCount, then faceCount shorts each of a, b, c (vertex indices), faceCount bytes
	 *   type, faceCount bytes priority, faceCount shorts colour, faceCount bytes alpha, faceCount
	 *   shorts texture
	 *   short texTriangleCount, then texTriangleCount shorts each of p, m, n (vertex indices)
	 */
	public ModelBuilder(byte[] data) {
		ByteStream stream = new ByteStream(data);
		this.version = stream.readUnsignedByte((byte) -1);
		this.vertexCount = stream.readUnsignedShort(-1889040551);
		this.vertexX = readShorts(stream, this.vertexCount);
		this.vertexY = readShorts(stream, this.vertexCount);
		this.vertexZ = readShorts(stream, this.vertexCount);
		this.faceCount = stream.readUnsignedShort(-1889040551);
		this.faceA = readIndices(stream, this.faceCount);
		this.faceB = readIndices(stream, this.faceCount);
		this.faceC = readIndices(stream, this.faceCount);
		this.faceTypes = readBytes(stream, this.faceCount);
		this.facePriorities = readBytes(stream, this.faceCount);
		this.faceColors = new short[this.faceCount];
		for (int index = 0; index < this.faceCount; ++index) {
			this.faceColors[index] = (short) stream.readUnsignedShort(-1889040551);
		}
		this.faceAlphas = readBytes(stream, this.faceCount);
		this.faceTextures = new short[this.faceCount];
		for (int index = 0; index < this.faceCount; ++index) {
			this.faceTextures[index] = (short) stream.readUnsignedShort(-1889040551);
		}
		this.texTriangleCount = stream.readUnsignedShort(-1889040551);
		this.texTriangleP = new short[this.texTriangleCount];
		this.texTriangleM = new short[this.texTriangleCount];
		this.texTriangleN = new short[this.texTriangleCount];
		for (int index = 0; index < this.texTriangleCount; ++index) {
			this.texTriangleP[index] = (short) stream.readUnsignedShort(-1889040551);
		}
		for (int index = 0; index < this.texTriangleCount; ++index) {
			this.texTriangleM[index] = (short) stream.readUnsignedShort(-1889040551);
		}
		for (int index = 0; index < this.texTriangleCount; ++index) {
			this.texTriangleN[index] = (short) stream.readUnsignedShort(-1889040551);
		}
	}

	static int[] readShorts(ByteStream stream, int count) {
		int[] values = new int[count];
		for (int index = 0; index < count; ++index) {
			values[index] = (short) stream.readUnsignedShort(-1889040551);
		}
		return values;
	}

	static int[] readIndices(ByteStream stream, int count) {
		int[] values = new int[count];
		for (int index = 0; index < count; ++index) {
			values[index] = stream.readUnsignedShort(-1889040551);
		}
		return values;
	}

	static byte[] readBytes(ByteStream stream, int count) {
		byte[] values = new byte[count];
		for (int index = 0; index < count; ++index) {
			values[index] = stream.readByte(-1721417274);
		}
		return values;
	}

	/** The model id's mesh from the model archive (its group, this file), or null while it is not at hand. */
	public static ModelBuilder load(Archive archive, int id, int file) {
		byte[] data = archive.getFileChecked(id, file, -1736367799);
		return data == null ? null : new ModelBuilder(data);
	}

	/** load under the name that LocType calls. */
	public static ModelBuilder loadModel(Archive archive, int id, int file) {
		return load(archive, id, file);
	}

	/**
	 * One mesh holding the first count parts one after another; each part's faces are moved to
	 * point at its vertices' new places. Null parts are skipped. The version is the first part's,
	 * as callers bring all parts to one version before merging.
	 */
	public ModelBuilder(ModelBuilder[] parts, int count) {
		this(countVertices(parts, count), countFaces(parts, count), countTexTriangles(parts, count));
		boolean first = true;
		for (int index = 0; index < count; ++index) {
			ModelBuilder part = parts[index];
			if (part == null) {
				continue;
			}
			if (first) {
				this.version = part.version;
				first = false;
			}
			int base = this.vertexCount;
			System.arraycopy(part.vertexX, 0, this.vertexX, base, part.vertexCount);
			System.arraycopy(part.vertexY, 0, this.vertexY, base, part.vertexCount);
			System.arraycopy(part.vertexZ, 0, this.vertexZ, base, part.vertexCount);
			this.vertexCount += part.vertexCount;
			for (int face = 0; face < part.faceCount; ++face) {
				this.addFace(base + part.faceA[face], base + part.faceB[face], base + part.faceC[face], part.faceTypes[face], part.facePriorities[face], part.faceColors[face], part.faceAlphas[face], part.faceTextures[face]);
			}
			for (int tri = 0; tri < part.texTriangleCount; ++tri) {
				this.addTriangle((short) (base + part.texTriangleP[tri]), (short) (base + part.texTriangleM[tri]), (short) (base + part.texTriangleN[tri]));
			}
		}
	}

	static int countVertices(ModelBuilder[] parts, int count) {
		int total = 0;
		for (int index = 0; index < count; ++index) {
			if (parts[index] != null) {
				total += parts[index].vertexCount;
			}
		}
		return total;
	}

	static int countTexTriangles(ModelBuilder[] parts, int count) {
		int total = 0;
		for (int index = 0; index < count; ++index) {
			if (parts[index] != null) {
				total += parts[index].texTriangleCount;
			}
		}
		return total;
	}

	static int countFaces(ModelBuilder[] parts, int count) {
		int total = 0;
		for (int index = 0; index < count; ++index) {
			if (parts[index] != null) {
				total += parts[index].faceCount;
			}
		}
		return total;
	}

	/** Appends a vertex and returns its index. */
	public int addVertex(int x, int y, int z) {
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		return this.vertexCount++;
	}

	/** Appends a face over three vertex indices, with its flags as given, and returns its index. */
	public int addFace(int a, int b, int c, byte type, byte priority, short color, byte alpha, short texture) {
		this.faceA[this.faceCount] = a;
		this.faceB[this.faceCount] = b;
		this.faceC[this.faceCount] = c;
		this.faceTypes[this.faceCount] = type;
		this.facePriorities[this.faceCount] = priority;
		this.faceColors[this.faceCount] = color;
		this.faceAlphas[this.faceCount] = alpha;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/** Appends a texture-mapping triangle over three vertex indices and returns its index. */
	public int addTriangle(short p, short m, short n) {
		this.texTriangleP[this.texTriangleCount] = p;
		this.texTriangleM[this.texTriangleCount] = m;
		this.texTriangleN[this.texTriangleCount] = n;
		return this.texTriangleCount++;
	}

	/** Moves every vertex by the given offsets. */
	public void translate(int x, int y, int z) {
		for (int index = 0; index < this.vertexCount; ++index) {
			this.vertexX[index] += x;
			this.vertexY[index] += y;
			this.vertexZ[index] += z;
		}
	}

	/**
	 * Turns every vertex about the Z, then the X, then the Y axis by the given angles (16384 to a
	 * turn, SineTables), the order in which ItemFlags.buildModels turns the same parts by the same
	 * angles through a Decor (its first-commit calls); a zero angle leaves its axis alone.
	 */
	public void rotate(int x, int y, int z) {
		for (int index = 0; index < this.vertexCount; ++index) {
			if (z != 0) {
				int sin = SineTables.SIN_TABLE[z & SineTables.ANGLE_MASK];
				int cos = SineTables.COS_TABLE[z & SineTables.ANGLE_MASK];
				int vx = this.vertexX[index];
				int vy = this.vertexY[index];
				this.vertexX[index] = vx * cos - vy * sin >> SineTables.ANGLE_SHIFT;
				this.vertexY[index] = vx * sin + vy * cos >> SineTables.ANGLE_SHIFT;
			}
			if (x != 0) {
				int sin = SineTables.SIN_TABLE[x & SineTables.ANGLE_MASK];
				int cos = SineTables.COS_TABLE[x & SineTables.ANGLE_MASK];
				int vy = this.vertexY[index];
				int vz = this.vertexZ[index];
				this.vertexY[index] = vy * cos - vz * sin >> SineTables.ANGLE_SHIFT;
				this.vertexZ[index] = vy * sin + vz * cos >> SineTables.ANGLE_SHIFT;
			}
			if (y != 0) {
				int sin = SineTables.SIN_TABLE[y & SineTables.ANGLE_MASK];
				int cos = SineTables.COS_TABLE[y & SineTables.ANGLE_MASK];
				int vx = this.vertexX[index];
				int vz = this.vertexZ[index];
				this.vertexX[index] = vx * cos + vz * sin >> SineTables.ANGLE_SHIFT;
				this.vertexZ[index] = vz * cos - vx * sin >> SineTables.ANGLE_SHIFT;
			}
		}
	}

	/** Gives every face coloured from the colour to instead. */
	public void recolor(short from, short to) {
		for (int index = 0; index < this.faceCount; ++index) {
			if (this.faceColors[index] == from) {
				this.faceColors[index] = to;
			}
		}
	}

	/** Gives every face textured from the texture to instead. */
	public void retexture(short from, short to) {
		for (int index = 0; index < this.faceCount; ++index) {
			if (this.faceTextures[index] == from) {
				this.faceTextures[index] = to;
			}
		}
	}

	/** Multiplies every vertex coordinate by factor. */
	public void upscale(int factor) {
		for (int index = 0; index < this.vertexCount; ++index) {
			this.vertexX[index] *= factor;
			this.vertexY[index] *= factor;
			this.vertexZ[index] *= factor;
		}
	}

	/** Multiplies every vertex coordinate by a part's customised scale (MenuWidget; 0 is never passed). */
	public void scale(float factor) {
		for (int index = 0; index < this.vertexCount; ++index) {
			this.vertexX[index] = (int) (this.vertexX[index] * factor);
			this.vertexY[index] = (int) (this.vertexY[index] * factor);
			this.vertexZ[index] = (int) (this.vertexZ[index] * factor);
		}
	}

	public void upgrade(int factor) {
		this.upscale(factor);
	}

	public void setVersion(int factor) {
		this.upscale(factor);
	}
}
