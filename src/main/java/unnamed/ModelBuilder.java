package unnamed;

/**
 * A mesh being put together before a RenderDevice turns it into a Model2: vertices, triangular
 * faces and each face's colour, texture and flags. Callers build one vertex and face at a time
 * (ViewMode), merge several parts into one (ObjectDefinition6, LocDefinition, FileTable) and then
 * recolour, retexture or move the result. Loading a mesh from an archive (load, loadModel) decodes
 * a binary layout that no present line shows, so it is not written here. Meshes older than version
 * 13 are upscaled by 2 before use (upscale, which callers also reach as upgrade and setVersion).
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
