/*
 * Decodes partitioned residue vectors from a bitstream into per-channel float blocks. readHeader,
 * or its identical copies readHeaderCopy and readHeaderAlt, must run first. It keeps the stream
 * and reads the range, partition stride, classification count and per-class codebook table that
 * decodeResidue then uses. decodeResidue reads classification numbers during the first of eight
 * passes and adds codebook vectors into the weights of each channel not marked in skip;
 * decodeResidueCopy repeats the same steps. partitionClasses is kept between calls and reused
 * while its shape still fits.
 */
package unnamed;

public class ResidueDecoder {
	SmoothingFilter stream;
	int begin;
	int end;
	/**
	 * One word per classification, in which bit p says whether pass p has a codebook for that
	 * class.
	 */
	int[] cascadeFlags;
	int classifications;
	int dimensions;
	/**
	 * Flattened table of classification times 8 codebook numbers, with -1 where a pass has none.
	 */
	int[] books;
	int stride;
	int bookIndex;
	int[][] partitionClasses;

	FloatBlock[] decodeResidue(FloatBlock[] blocks, int size, boolean[] skip) {
		int channels = blocks.length;

		for (int channel = 0; channel < channels; channel++) {
			// Skipped channels keep their existing weights and read no bits from the stream.
			if (!skip[channel]) {
				for (int k = 0; k < size; k++) {
					blocks[channel].weights[k] = 0.0F;
				}
			}
		}

		int codebookDims = stream.codebooks[bookIndex].dimensions;
		// Integer division drops a trailing partial partition: begin 0, end 256 and stride 32 give
		// 8 partitions.
		int partitionCount = (end - begin) / stride;
		if (partitionClasses == null || partitionClasses.length != channels || partitionClasses[0].length != partitionCount) {
			partitionClasses = new int[channels][partitionCount];
		} else {
			for (int k = 0; k < channels; k++) {
				clearInts(partitionClasses[k]);
			}
		}

		for (int pass = 0; pass < 8; pass++) {
			int partition = 0;
			while (partition < partitionCount) {
				// Classifications are read only on pass 0, and only at the start of each group of
				// codebookDims partitions. They are interleaved in stream order with that group's
				// values, and later passes reuse what pass 0 stored.
				if (pass == 0) {
					for (int channel = 0; channel < channels; channel++) {
						if (!skip[channel]) {
							int value = stream.codebooks[bookIndex].decodeIndex(stream);
							// The decoded number is split into base-classifications digits, with
							// the last digit going to the highest partition in the group. With 4
							// classes, 2 dims and value 9, partition+1 gets 1 and partition gets
							// 2. Digits for partitions past the end are discarded.
							for (int d = codebookDims - 1; d >= 0; d--) {
								if (partition + d < partitionCount) {
									partitionClasses[channel][partition + d] = value % this.classifications;
								}
								value /= this.classifications;
							}
						}
					}
				}

				for (int d = 0; d < codebookDims; d++) {
					for (int channel = 0; channel < channels; channel++) {
						if (!skip[channel]) {
							int classification = partitionClasses[channel][partition];
							// Picks this class's codebook for the current pass; a negative entry
							// means no values are coded for the class in this pass.
							int book = books[classification * 8 + pass];
							if (book >= 0) {
								int offset = begin + partition * stride;
								Codebook codebook = stream.codebooks[book];

								if (this.dimensions == 0) {
									// With dimensions 0 the vector's elements land step apart.
									// Stride 8 and a 2-dimensional codebook give step 4, so entry
									// 0 adds to offset+0 and offset+4, and entry 1 adds to
									// offset+1 and offset+5.
									int step = stride / codebook.dimensions;
									for (int entry = 0; entry < step; entry++) {
										float[] values = codebook.decodeVector(stream);
										for (int k = 0; k < codebook.dimensions; k++) {
											blocks[channel].weights[offset + entry + k * step] += values[k];
										}
									}
								} else if (this.dimensions == 1 || this.dimensions == 2) {
									// With dimensions 1 or 2 the elements are added one after
									// another until stride values are covered. Any other
									// dimensions value adds nothing and reads no vectors.
									int step = 0;
									while (step < stride) {
										float[] values = codebook.decodeVector(stream);
										for (int entry = 0; entry < codebook.dimensions; entry++) {
											blocks[channel].weights[offset + step] += values[entry];
											step++;
										}
									}
								}
							}
						}
					}
					// Advancing partition here walks through the group, and the break stops
					// mid-group once the last partition is done.
					if (++partition >= partitionCount) {
						break;
					}
				}
			}
		}

		return blocks;
	}

	void clearInts(int[] values) {
		if (values == null) {
			return;
		}
		for (int index = 0; index < values.length; index++) {
			values[index] = 0;
		}
	}

	void readHeader(SmoothingFilter stream) {
		this.stream = stream;
		dimensions = this.stream.readBits(16);
		begin = this.stream.readBits(24);
		end = this.stream.readBits(24);
		// Stride and class count are stored one above the coded value, so stride is never 0 and
		// classifications runs from 1 to 64.
		stride = this.stream.readBits(24) + 1;
		classifications = this.stream.readBits(6) + 1;
		bookIndex = this.stream.readBits(8);

		if (this.cascadeFlags == null || this.cascadeFlags.length != classifications) {
			this.cascadeFlags = new int[classifications];
		}
		for (int i = 0; i < classifications; i++) {
			int high = 0;
			// Each class's flag word takes 3 low bits, plus 5 high bits only when the following
			// bit is set, giving up to 8 bits, one per pass.
			int low = this.stream.readBits(3);
			if ((this.stream.readBit() != 0) != false) {
				high = this.stream.readBits(5);
			}
			this.cascadeFlags[i] = high << 3 | low;
		}

		if (books == null || books.length != classifications * 8) {
			books = new int[classifications * 8];
		}
		for (int i = 0; i < classifications * 8; i++) {
			// Index i covers class i>>3 and pass i&7. For flag word 0b101, passes 0 and 2 read an
			// 8-bit codebook number and the other passes get -1.
			books[i] = (this.cascadeFlags[i >> 3] & 1 << (i & 0x7)) != 0 ? this.stream.readBits(8) : -1;
		}
	}

	FloatBlock[] decodeResidueCopy(FloatBlock[] blocks, int size, boolean[] skip) {
		int channels = blocks.length;

		for (int channel = 0; channel < channels; channel++) {
			if (!skip[channel]) {
				for (int k = 0; k < size; k++) {
					blocks[channel].weights[k] = 0.0F;
				}
			}
		}

		int codebookDims = stream.codebooks[bookIndex].dimensions;
		int partitionCount = (end - begin) / stride;
		if (partitionClasses == null || partitionClasses.length != channels || partitionClasses[0].length != partitionCount) {
			partitionClasses = new int[channels][partitionCount];
		} else {
			for (int k = 0; k < channels; k++) {
				clearInts(partitionClasses[k]);
			}
		}

		for (int pass = 0; pass < 8; pass++) {
			int partition = 0;
			while (partition < partitionCount) {
				if (pass == 0) {
					for (int channel = 0; channel < channels; channel++) {
						if (!skip[channel]) {
							int value = stream.codebooks[bookIndex].decodeIndex(stream);
							for (int d = codebookDims - 1; d >= 0; d--) {
								if (partition + d < partitionCount) {
									partitionClasses[channel][partition + d] = value % this.classifications;
								}
								value /= this.classifications;
							}
						}
					}
				}

				for (int d = 0; d < codebookDims; d++) {
					for (int channel = 0; channel < channels; channel++) {
						if (!skip[channel]) {
							int classification = partitionClasses[channel][partition];
							int book = books[classification * 8 + pass];
							if (book >= 0) {
								int offset = begin + partition * stride;
								Codebook codebook = stream.codebooks[book];

								if (this.dimensions == 0) {
									int step = stride / codebook.dimensions;
									for (int entry = 0; entry < step; entry++) {
										float[] values = codebook.decodeVector(stream);
										for (int k = 0; k < codebook.dimensions; k++) {
											blocks[channel].weights[offset + entry + k * step] += values[k];
										}
									}
								} else if (this.dimensions == 1 || this.dimensions == 2) {
									int step = 0;
									while (step < stride) {
										float[] values = codebook.decodeVector(stream);
										for (int entry = 0; entry < codebook.dimensions; entry++) {
											blocks[channel].weights[offset + step] += values[entry];
											step++;
										}
									}
								}
							}
						}
					}
					if (++partition >= partitionCount) {
						break;
					}
				}
			}
		}

		return blocks;
	}

	void readHeaderCopy(SmoothingFilter stream) {
		this.stream = stream;
		dimensions = this.stream.readBits(16);
		begin = this.stream.readBits(24);
		end = this.stream.readBits(24);
		stride = this.stream.readBits(24) + 1;
		classifications = this.stream.readBits(6) + 1;
		bookIndex = this.stream.readBits(8);

		if (this.cascadeFlags == null || this.cascadeFlags.length != classifications) {
			this.cascadeFlags = new int[classifications];
		}
		for (int i = 0; i < classifications; i++) {
			int high = 0;
			int low = this.stream.readBits(3);
			if ((this.stream.readBit() != 0) != false) {
				high = this.stream.readBits(5);
			}
			this.cascadeFlags[i] = high << 3 | low;
		}

		if (books == null || books.length != classifications * 8) {
			books = new int[classifications * 8];
		}
		for (int i = 0; i < classifications * 8; i++) {
			books[i] = (this.cascadeFlags[i >> 3] & 1 << (i & 0x7)) != 0 ? this.stream.readBits(8) : -1;
		}
	}

	ResidueDecoder() {
	}

	void zeroInts(int[] values) {
		if (values == null) {
			return;
		}
		for (int index = 0; index < values.length; index++) {
			values[index] = 0;
		}
	}

	void readHeaderAlt(SmoothingFilter stream) {
		this.stream = stream;
		dimensions = this.stream.readBits(16);
		begin = this.stream.readBits(24);
		end = this.stream.readBits(24);
		stride = this.stream.readBits(24) + 1;
		classifications = this.stream.readBits(6) + 1;
		bookIndex = this.stream.readBits(8);

		if (this.cascadeFlags == null || this.cascadeFlags.length != classifications) {
			this.cascadeFlags = new int[classifications];
		}
		for (int i = 0; i < classifications; i++) {
			int high = 0;
			int low = this.stream.readBits(3);
			if ((this.stream.readBit() != 0) != false) {
				high = this.stream.readBits(5);
			}
			this.cascadeFlags[i] = high << 3 | low;
		}

		if (books == null || books.length != classifications * 8) {
			books = new int[classifications * 8];
		}
		for (int i = 0; i < classifications * 8; i++) {
			books[i] = (this.cascadeFlags[i >> 3] & 1 << (i & 0x7)) != 0 ? this.stream.readBits(8) : -1;
		}
	}
}
