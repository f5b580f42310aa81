/*
 * Parses one Vorbis channel-mapping setup from a bit reader into arrays: the submap count, the
 * channel coupling pairs, a submap index per channel and a floor and residue number per submap.
 * decode, read and parse run the same steps and fill the same fields. The four zero-fill helpers
 * are interchangeable, and so are the four bit-width helpers. Each parse reuses an array whose
 * length already matches and zeroes it, and otherwise allocates a new one, so one instance can
 * take successive headers.
 */
package unnamed;

public class VorbisFloorReader {

	// VAR FIELDS	
	int[] floors;
	/**
	 * Number of coupling pairs: 1 to 256 when the coupling flag is set (8 bits plus one),
	 * otherwise 0.
	 */
	int couplingSteps;
	int[] residues;
	/**
	 * Submap index for each channel, 4 bits each; it is only assigned when submapCount is above 1.
	 */
	int[] mux = null;
	/**
	 * Ranges from 1 to 16: a 4-bit field plus one when its flag bit is set, else 1.
	 */
	int submapCount;
	/**
	 * Bit source kept from the most recent parse call.
	 */
	SmoothingFilter reader;
	/**
	 * Magnitude channel of each coupling step; angles holds the matching angle channel at the same
	 * index.
	 */
	int[] magnitudes;
	int[] angles;

    /**
     * Sets every element to 0 and ignores a null array; clear, resetValues and zeroFill do the
     * same.
     */
    void clearValues(int[] values) {
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; ++i) {
            values[i] = 0;
        }
    }

    void clear(int[] values) {
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; ++i) {
            values[i] = 0;
        }
    }

    /**
     * Number of bits needed to write value: 0 for zero or any negative value, 1 for 1, and 3 for
     * 5, because binary 101 shifts out in three steps. ilog, bitLength and bitWidth compute the
     * same result.
     */
    int countBits(int value) {
        int bits = 0;
        while (value > 0) {
            ++bits;
            value >>= 1;
        }
        return bits;
    }

    int ilog(int value) {
        int bits = 0;
        while (value > 0) {
            ++bits;
            value >>= 1;
        }
        return bits;
    }

    void resetValues(int[] values) {
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; ++i) {
            values[i] = 0;
        }
    }

    void zeroFill(int[] values) {
        if (values == null) {
            return;
        }
        for (int i = 0; i < values.length; ++i) {
            values[i] = 0;
        }
    }

    void decode(SmoothingFilter bitReader) {
        this.reader = bitReader;
        // getSize supplies the channel count that sizes mux and sets the width of the coupling
        // fields.
        int channels = this.reader.getSize();
        // The first 16 bits are read and discarded.
        this.reader.readBits(16);
        this.submapCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            // An 8-bit field of 255 gives 256 steps, and 0 gives one step.
            this.couplingSteps = this.reader.readBits(8) + 1;
            if (this.magnitudes == null || this.magnitudes.length != this.couplingSteps) {
                this.magnitudes = new int[this.couplingSteps];
            } else {
                this.clear(this.magnitudes);
            }
            if (this.angles == null || this.angles.length != this.couplingSteps) {
                this.angles = new int[this.couplingSteps];
            } else {
                this.clear(this.angles);
            }
            for (int i = 0; i < this.couplingSteps; ++i) {
                // Both fields are ilog(channels - 1) bits wide: with 2 channels ilog(1) = 1 bit
                // each, and with 6 channels ilog(5) = 3 bits, so the width follows the highest
                // channel index.
                this.magnitudes[i] = this.reader.readBits(this.ilog(channels - 1));
                this.angles[i] = this.reader.readBits(this.ilog(channels - 1));
            }
        } else {
            this.couplingSteps = 0;
        }
        // Two more bits are read and discarded before the mux table.
        this.reader.readBits(2);
        // With one submap no per-channel table is read, so mux is not touched here.
        if (this.submapCount > 1) {
            this.mux = new int[channels];
            for (int i = 0; i < channels; ++i) {
                this.mux[i] = this.reader.readBits(4);
            }
        }
        if (this.floors == null || this.floors.length != this.submapCount) {
            this.floors = new int[this.submapCount];
        } else {
            this.clear(this.floors);
        }
        if (this.residues == null || this.residues.length != this.submapCount) {
            this.residues = new int[this.submapCount];
        } else {
            this.clear(this.residues);
        }
        for (int i = 0; i < this.submapCount; ++i) {
            // Each submap entry takes 24 bits: a skipped 8-bit field, then the floor number and
            // the residue number, 8 bits each.
            this.reader.readBits(8);
            this.floors[i] = this.reader.readBits(8);
            this.residues[i] = this.reader.readBits(8);
        }
    }

    /**
     * Same steps and fields as decode.
     */
    void read(SmoothingFilter bitReader) {
        this.reader = bitReader;
        int channels = this.reader.getSize();
        this.reader.readBits(16);
        this.submapCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            this.couplingSteps = this.reader.readBits(8) + 1;
            if (this.magnitudes == null || this.magnitudes.length != this.couplingSteps) {
                this.magnitudes = new int[this.couplingSteps];
            } else {
                this.clear(this.magnitudes);
            }
            if (this.angles == null || this.angles.length != this.couplingSteps) {
                this.angles = new int[this.couplingSteps];
            } else {
                this.clear(this.angles);
            }
            for (int i = 0; i < this.couplingSteps; ++i) {
                this.magnitudes[i] = this.reader.readBits(this.ilog(channels - 1));
                this.angles[i] = this.reader.readBits(this.ilog(channels - 1));
            }
        } else {
            this.couplingSteps = 0;
        }
        this.reader.readBits(2);
        if (this.submapCount > 1) {
            this.mux = new int[channels];
            for (int i = 0; i < channels; ++i) {
                this.mux[i] = this.reader.readBits(4);
            }
        }
        if (this.floors == null || this.floors.length != this.submapCount) {
            this.floors = new int[this.submapCount];
        } else {
            this.clear(this.floors);
        }
        if (this.residues == null || this.residues.length != this.submapCount) {
            this.residues = new int[this.submapCount];
        } else {
            this.clear(this.residues);
        }
        for (int i = 0; i < this.submapCount; ++i) {
            this.reader.readBits(8);
            this.floors[i] = this.reader.readBits(8);
            this.residues[i] = this.reader.readBits(8);
        }
    }

    /**
     * Same steps and fields as decode.
     */
    void parse(SmoothingFilter bitReader) {
        this.reader = bitReader;
        int channels = this.reader.getSize();
        this.reader.readBits(16);
        this.submapCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;
        if (this.reader.readBit() != 0) {
            this.couplingSteps = this.reader.readBits(8) + 1;
            if (this.magnitudes == null || this.magnitudes.length != this.couplingSteps) {
                this.magnitudes = new int[this.couplingSteps];
            } else {
                this.clear(this.magnitudes);
            }
            if (this.angles == null || this.angles.length != this.couplingSteps) {
                this.angles = new int[this.couplingSteps];
            } else {
                this.clear(this.angles);
            }
            for (int i = 0; i < this.couplingSteps; ++i) {
                this.magnitudes[i] = this.reader.readBits(this.ilog(channels - 1));
                this.angles[i] = this.reader.readBits(this.ilog(channels - 1));
            }
        } else {
            this.couplingSteps = 0;
        }
        this.reader.readBits(2);
        if (this.submapCount > 1) {
            this.mux = new int[channels];
            for (int i = 0; i < channels; ++i) {
                this.mux[i] = this.reader.readBits(4);
            }
        }
        if (this.floors == null || this.floors.length != this.submapCount) {
            this.floors = new int[this.submapCount];
        } else {
            this.clear(this.floors);
        }
        if (this.residues == null || this.residues.length != this.submapCount) {
            this.residues = new int[this.submapCount];
        } else {
            this.clear(this.residues);
        }
        for (int i = 0; i < this.submapCount; ++i) {
            this.reader.readBits(8);
            this.floors[i] = this.reader.readBits(8);
            this.residues[i] = this.reader.readBits(8);
        }
    }

    /**
     * Same bit count as countBits.
     */
    int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            ++bits;
            value >>= 1;
        }
        return bits;
    }

    int bitWidth(int value) {
        int bits = 0;
        while (value > 0) {
            ++bits;
            value >>= 1;
        }
        return bits;
    }

    /**
     * Leaves every array null until a parse call allocates them.
     */
    VorbisFloorReader() {}
}
