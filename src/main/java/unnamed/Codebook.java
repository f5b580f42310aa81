package unnamed;

/**
 * One Vorbis codebook: a prefix code over its entries and, for lookup types 1 and 2, a vector of
 * dimensions values per entry. It reads its own header from the stream: the sync pattern
 * 0x564342, the dimension and entry counts, the code lengths (ordered, sparse or dense) and the
 * lookup table.
 */
public class Codebook {

	final int dimensions;

	final int entries;

	/**
	 * Code length of each entry; 0 for an entry that is not used.
	 */
	final int[] lengths;

	/**
	 * The decode tree. tree[2 * n] is where bit 0 leads from node n and tree[2 * n + 1] where bit
	 * 1 leads: another node, or -1 - entry for a leaf. 0 marks a branch no code takes; node 0 is
	 * the root.
	 */
	int[] tree;

	/**
	 * The vector of each entry; null for lookup type 0.
	 */
	float[][] vectors;

	Codebook(SmoothingFilter stream) {
		if (stream.readBits(24) != 0x564342) {
			throw new IllegalStateException();
		}

		this.dimensions = stream.readBits(16);
		this.entries = stream.readBits(24);
		this.lengths = new int[this.entries];
		if (stream.readBit() != 0) {
			// Ordered: runs of entries of rising length, each run's size taking as many bits as
			// the entries left need.
			int entry = 0;

			for (int length = stream.readBits(5) + 1; entry < this.entries; ++length) {
				int count = stream.readBits(ilog(this.entries - entry));
				if (entry + count > this.entries) {
					throw new IllegalStateException();
				}

				for (int i = 0; i < count; ++i) {
					this.lengths[entry++] = length;
				}
			}
		} else {
			// A sparse book flags each entry as used before giving its length.
			boolean sparse = stream.readBit() != 0;

			for (int i = 0; i < this.entries; ++i) {
				if (!sparse || stream.readBit() != 0) {
					this.lengths[i] = stream.readBits(5) + 1;
				}
			}
		}

		this.buildTree();
		int lookupType = stream.readBits(4);
		if (1 == lookupType || 2 == lookupType) {
			float minimum = unpackFloat(stream.readBits(32));
			float delta = unpackFloat(stream.readBits(32));
			int valueBits = stream.readBits(4) + 1;
			boolean sequence = stream.readBit() != 0;
			int lookupValues = 1 == lookupType ? this.lookup1Values() : this.entries * this.dimensions;
			int[] multiplicands = new int[lookupValues];

			for (int i = 0; i < lookupValues; ++i) {
				multiplicands[i] = stream.readBits(valueBits);
			}

			this.vectors = new float[this.entries][this.dimensions];

			for (int entry = 0; entry < this.entries; ++entry) {
				// Type 1 takes one multiplicand per dimension from the digits of the entry number
				// in base lookupValues; type 2 lists every vector in full. With sequence set, each
				// value is added to the one before.
				float last = 0.0F;
				int divisor = 1;

				for (int i = 0; i < this.dimensions; ++i) {
					int offset = 1 == lookupType ? entry / divisor % lookupValues : entry * this.dimensions + i;
					float value = (float) multiplicands[offset] * delta + minimum + last;
					this.vectors[entry][i] = value;
					if (sequence) {
						last = value;
					}

					divisor *= lookupValues;
				}
			}
		} else if (0 != lookupType) {
			throw new IllegalStateException();
		}

	}

	/**
	 * Gives each used entry, in order, the lowest free codeword of its length (the canonical
	 * Vorbis assignment), and threads the codewords into the tree, most significant bit first.
	 */
	void buildTree() {
		int nodes = 1;

		for (int i = 0; i < this.entries; ++i) {
			nodes += this.lengths[i];
		}

		this.tree = new int[2 * nodes];
		int next = 1;
		// marker[n] is the next free codeword of length n.
		int[] marker = new int[33];

		for (int entry = 0; entry < this.entries; ++entry) {
			int length = this.lengths[entry];
			if (length <= 0) {
				continue;
			}

			int word = marker[length];
			if (length < 32 && word >>> length != 0) {
				throw new IllegalStateException();
			}

			// Take word: the shorter free codewords on its path move on, and so do the longer
			// ones that began with it.
			for (int j = length; j > 0; --j) {
				if ((marker[j] & 1) != 0) {
					if (1 == j) {
						++marker[1];
					} else {
						marker[j] = marker[j - 1] << 1;
					}
					break;
				}

				++marker[j];
			}

			int taken = word;

			for (int j = length + 1; j < 33 && marker[j] >>> 1 == taken; ++j) {
				taken = marker[j];
				marker[j] = marker[j - 1] << 1;
			}

			int node = 0;

			for (int bit = length - 1; bit > 0; --bit) {
				int branch = 2 * node + (word >>> bit & 1);
				if (0 == this.tree[branch]) {
					this.tree[branch] = next++;
				}

				node = this.tree[branch];
			}

			this.tree[2 * node + (word & 1)] = -1 - entry;
		}

	}

	/**
	 * Reads one codeword and returns its entry.
	 */
	int decodeIndex(SmoothingFilter stream) {
		int node = 0;

		while (true) {
			int next = this.tree[2 * node + stream.readBit()];
			if (next < 0) {
				return -1 - next;
			}

			if (0 == next) {
				throw new IllegalStateException();
			}

			node = next;
		}
	}

	/**
	 * Reads one codeword and returns its entry's vector.
	 */
	float[] decodeVector(SmoothingFilter stream) {
		return this.vectors[this.decodeIndex(stream)];
	}

	/**
	 * The largest r whose dimensions-th power does not pass the entry count.
	 */
	int lookup1Values() {
		int r = (int) Math.floor(Math.pow((double) this.entries, 1.0D / (double) this.dimensions));

		while (Math.pow((double) (r + 1), (double) this.dimensions) <= (double) this.entries) {
			++r;
		}

		while (r > 0 && Math.pow((double) r, (double) this.dimensions) > (double) this.entries) {
			--r;
		}

		return r;
	}

	/**
	 * A Vorbis float: 21-bit mantissa, sign bit, 10-bit exponent biased by 788.
	 */
	static float unpackFloat(int bits) {
		int mantissa = bits & 0x1fffff;
		int exponent = (bits & 0x7fe00000) >>> 21;
		if ((bits & 0x80000000) != 0) {
			mantissa = -mantissa;
		}

		return (float) ((double) mantissa * Math.pow(2.0D, (double) (exponent - 788)));
	}

	static int ilog(int value) {
		int bits = 0;

		while (value > 0) {
			++bits;
			value >>= 1;
		}

		return bits;
	}
}
