package unnamed;

import java.util.Random;

/**
 * Base of the 3D gradient-noise generators. generate walks a width by height by depth volume, z
 * outermost and x innermost; for each sample it hands every octave's noise value to accumulate
 * and then calls flushA, which writes the sample. Values are 12-bit fixed point (4096 is 1.0).
 * The lattice wraps at each octave's cell count, so the volume tiles.
 */
public abstract class InterpTable {

	/**
	 * The eased blend weight for each 12-bit fraction: 6t^5 - 15t^4 + 10t^3, times 4096. It is 0
	 * at 0, 2048 at 2048, and rises to 4096 at the far corner.
	 */
	static final int[] weights = new int[4096];

	static {
		for (int i = 0; i < 4096; ++i) {
			double t = (double) i / 4096.0D;
			weights[i] = (int) (t * t * t * (10.0D + (t * 6.0D - 15.0D) * t) * 4096.0D);
		}
	}

	/**
	 * The number of octaves, which is also the length of per-octave tables in subclasses.
	 */
	final int TABLE_SIZE;

	/**
	 * The permutation holds 1 << gridSize entries and is repeated once, so sums of two entries
	 * need no wrapping.
	 */
	final int gridSize;

	final int octaves;

	/**
	 * Lattice cells across x and y in the first octave; each later octave doubles them.
	 */
	final int scale;

	/**
	 * Lattice cells across z in the first octave; each later octave doubles them.
	 */
	final int offset;

	final int seed;

	int[] permutation;

	InterpTable(int gridSize, int octaves, int scale, int offset, int seed) {
		this.gridSize = gridSize;
		this.octaves = octaves;
		this.TABLE_SIZE = octaves;
		this.scale = scale;
		this.offset = offset;
		this.seed = seed;
		int size = 1 << gridSize;
		this.permutation = new int[size * 2];

		for (int i = 0; i < size; ++i) {
			this.permutation[i] = i;
		}

		Random random = new Random((long) seed);

		for (int i = 0; i < size; ++i) {
			int other = random.nextInt(size);
			int swap = this.permutation[other];
			this.permutation[other] = this.permutation[i];
			this.permutation[i] = swap;
		}

		System.arraycopy(this.permutation, 0, this.permutation, size, size);
	}

	/**
	 * Called once before the first sample.
	 */
	abstract void reset();

	/**
	 * Hands one octave's value for the current sample; step 0 is the coarsest octave.
	 */
	abstract void accumulate(int step, int value);

	/**
	 * Ends the current sample, which the subclass writes at its own write position.
	 */
	abstract void flushA();

	abstract void clearState();

	abstract void accumulateAlt(int step, int value);

	abstract void flushB();

	abstract void flushC();

	abstract void flushD();

	/**
	 * Produces width * height * depth samples, in the order z, y, x with x changing fastest. Each
	 * sample is taken at the centre of its cell of the volume, so none falls on a lattice point,
	 * where gradient noise is always 0.
	 */
	void generate(int width, int height, int depth) {
		this.reset();

		for (int z = 0; z < depth; ++z) {
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					for (int step = 0; step < this.octaves; ++step) {
						int cellsXY = this.scale << step;
						int cellsZ = this.offset << step;
						this.accumulate(step, this.noise((int) (((long) (2 * x + 1) * cellsXY << 11) / width), (int) (((long) (2 * y + 1) * cellsXY << 11) / height), (int) (((long) (2 * z + 1) * cellsZ << 11) / depth), cellsXY, cellsZ));
					}

					this.flushA();
				}
			}
		}

	}

	/** generate under the name that ByteNoiseGenerator's first-commit lines call. */
	void initialize(int width, int height, int depth) {
		this.generate(width, height, depth);
	}

	/**
	 * Gradient noise at a point given in 12-bit lattice units. The corners of its cell each take
	 * one of eight diagonal gradients, chosen by the permutation; their dot products with the
	 * corner offsets are blended with the eased weights.
	 */
	int noise(int px, int py, int pz, int cellsXY, int cellsZ) {
		int mask = (1 << this.gridSize) - 1;
		int x0 = px >> 12;
		int y0 = py >> 12;
		int z0 = pz >> 12;
		int fx = px & 4095;
		int fy = py & 4095;
		int fz = pz & 4095;
		int x1 = (x0 + 1) % cellsXY & mask;
		int y1 = (y0 + 1) % cellsXY & mask;
		int z1 = (z0 + 1) % cellsZ & mask;
		x0 &= mask;
		y0 &= mask;
		z0 &= mask;
		int wx = weights[fx];
		int wy = weights[fy];
		int wz = weights[fz];
		int[] near = new int[2];

		for (int layer = 0; layer < 2; ++layer) {
			int hz = this.permutation[layer == 0 ? z0 : z1];
			int dz = layer == 0 ? fz : fz - 4096;
			int h0 = this.permutation[hz + y0];
			int h1 = this.permutation[hz + y1];
			int a = this.gradient(this.permutation[h0 + x0], fx, fy, dz);
			int b = this.gradient(this.permutation[h0 + x1], fx - 4096, fy, dz);
			int c = this.gradient(this.permutation[h1 + x0], fx, fy - 4096, dz);
			int d = this.gradient(this.permutation[h1 + x1], fx - 4096, fy - 4096, dz);
			a += wx * (b - a) >> 12;
			c += wx * (d - c) >> 12;
			near[layer] = a + (wy * (c - a) >> 12);
		}

		return near[0] + (wz * (near[1] - near[0]) >> 12);
	}

	/**
	 * The low three bits of hash pick the signs of a diagonal gradient (+-1, +-1, +-1).
	 */
	int gradient(int hash, int dx, int dy, int dz) {
		return ((hash & 1) == 0 ? dx : -dx) + ((hash & 2) == 0 ? dy : -dy) + ((hash & 4) == 0 ? dz : -dz);
	}
}
