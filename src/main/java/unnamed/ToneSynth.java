/*
 * Builds grids of layered gradient noise as fixed-point ints, each layer sampled at twice the
 * frequency of the one before and weighted by a geometric gain. A static factory sets pitch,
 * sampleLength, stageCount and depth, calls loadSamples to fetch permutation bytes from
 * PermutationTables and build the per-stage gain and shift tables, passes the grid size to
 * PermutationTables.setScaleSizes, and then calls fillSamples once per row. fillSamples reads
 * those tables plus the row and column scales in PermutationTables and calls interpolateSample for
 * every cell of every stage whose gain exceeds ±8. The int fields are held scaled by fixed
 * multipliers and multiplied by another constant on every read, so new code must reuse the
 * constants already used for that field.
 */
package unnamed;

public class ToneSynth extends MinimapRenderer
{
	/**
	 * Scaled like the other int fields; loadSamples passes its read value to
	 * PermutationTables.getShuffleTable to choose the bytes for tableData.
	 */
	int dataOffset;
	static final int STAGE_SHIFT = 4;
	/**
	 * Per-stage frequency multiplier 2^stage (1, 2, 4, ...); fillSamples shifts it left by 12 to
	 * get a fixed-point factor. As a short it holds 2^stage exactly only up to stage 14.
	 */
	short[] shiftTable;
	static final int BASE_OFFSET = 0;
	static final boolean USE_SMOOTHING = true;
	/**
	 * Per-stage weight in 4096ths, 4096 × (depth/4096)^stage, so stage 0 is 4096 whenever depth is
	 * positive.
	 */
	short[] gainTable;
	static final int DEFAULT_GAIN = 1638;
	/**
	 * Permutation bytes: fillSamples uses an entry's low 8 bits as a row offset, and
	 * interpolateSample uses the low 2 bits of the entry at cell plus offset to pick a gradient.
	 */
	byte[] tableData;
	/**
	 * Number of noise layers, stored times 1202527187 and read times -1610156965; loadSamples may
	 * lower it by trimming quiet trailing stages.
	 */
	int stageCount;
	/**
	 * Column period at stage 0: fillSamples scales it by each stage's frequency and passes it to
	 * interpolateSample as the column wrap bound, and also multiplies each column's scale by it.
	 */
	int pitch;
	/**
	 * Row counterpart of pitch: multiplied by the row's scale it gives the row coordinate, and
	 * scaled by the stage frequency it gives the row wrap bound.
	 */
	int sampleLength;
	static final int OVERSAMPLE_SHIFT = 4;
	/**
	 * Layer falloff in 4096ths: a float argument of 0.5 becomes 2048 before scaling, which gives
	 * gains 4096, 2048, 1024 and so on.
	 */
	int depth;
	/**
	 * When set, the last layer to be written rescales each sample to (sum >> 1) + 2048 instead of
	 * leaving the raw signed sum.
	 */
	boolean looping;
	static final int SILENCE_THRESHOLD = 8;
	
	/**
	 * Returns rowCount arrays of sampleCount values. loadSamples must run first because it creates
	 * tableData, gainTable and shiftTable, and setScaleSizes receives the grid size before any row
	 * is filled. stages must be at least 1, since fillSamples always reads gainTable[0].
	 */
	public static int[][] generateSamples(int sampleCount, int rowCount, int offset, int pitch, int sampleLength, int stages, float depth, boolean looping) {
		int[][] samples = new int[rowCount][sampleCount];
		ToneSynth synth = new ToneSynth();
		synth.dataOffset = offset * -1538105127;
		synth.looping = looping;
		synth.pitch = pitch * 508565397;
		synth.sampleLength = -1521010223 * sampleLength;
		synth.stageCount = stages * 1202527187;
		// Fractions below 1/4096 truncate to 0, and a depth of 0 or less makes buildTables skip
		// rebuilding the gains.
		synth.depth = (int) (depth * 4096.0F) * 27399367;
		synth.loadSamples(288618980);
		PermutationTables.setScaleSizes(sampleCount, rowCount, (byte) 84);

		for (int i = 0; i < rowCount; i++) {
			synth.fillSamples(i, samples[i], 401082745);
		}

		return samples;
	}
	
	/**
	 * Same table-building cases as buildTables, without the exception wrapper.
	 */
	void buildGainTables() {
		if(1733717239 * depth > 0) {
            gainTable = new short[-1610156965 * stageCount]; // Gain per stage
            shiftTable = new short[-1610156965 * stageCount]; // Frequency multiplier per stage

            for(int stage = 0; stage < -1610156965 * stageCount; stage++) {
                gainTable[stage] = (short)(Math.pow((1733717239 * depth) / 4096.0F, stage) * 4096.0);
                shiftTable[stage] = (short)Math.pow(2.0, stage);
            }
        } else if(gainTable != null && gainTable.length == -1610156965 * stageCount) {
            shiftTable = new short[-1610156965 * stageCount]; // Frequency multiplier per stage

            for(int stage = 0; stage < -1610156965 * stageCount; stage++) {
                shiftTable[stage] = (short)Math.pow(2.0, stage);
            }
        }
	}
	
	// Gradient noise: lerp along x for both rows, then blend the two rows
	int interpolateSample(int position, int index, int tableOffset1, int tableOffset2, int blend, int sampleRate, int sampleCount) {
		try {
		    // position is fixed point with 12 fraction bits: for 22528 the cell is 5 and location
		    // is 2048, halfway to cell 6.
		    int sampleIndex1 = position >> 12;
		    int sampleIndex2 = sampleIndex1 + 1;
		   
		    // Wraps the right-hand cell to 0 once it reaches sampleRate, so with sampleRate 6 cell
		    // 5 pairs with cell 0 and the noise repeats every sampleRate cells.
		    if(sampleIndex2 >= sampleRate) {
		        sampleIndex2 = 0;
		    }
		    
		    int location = position & 4095;
		    // Masking keeps each cell within 0..255, so a cell plus a tableOffset (also 0..255)
		    // indexes at most entry 510.
		    sampleIndex1 &= 255;
		    sampleIndex2 &= 255;
		    
		    // loc_ and mid_ are the offsets measured from the far corners, so each corner's
		    // gradient is combined with the point's position relative to that corner.
		    int loc_ = location - 4096;
		    int mid_ = index - 4096;
		    // Weight for the fraction, applied as a 4096ths factor by the >> 12 interpolations
		    // below.
		    int mixf = InterpTable.weights[location];
		    
		    int val1 = 0;
		    int val2 = 0;
		    
		    int val3 = 0;
		    int val4 = 0;
		    
		    // The low two bits pick one of four diagonal gradients, giving x+y, y-x, x-y or -x-y
		    // for the corner offset (x, y).
		    int type = tableData[sampleIndex1 + tableOffset1] & 3;
		    if(0 == type) {
		        val1 = location + index;
		    } else if(1 == type) {
		        val1 = index - location;
		    } else if(2 == type) {
		        val1 = location - index;
		    } else {
		        val1 = -location - index;
		    }
		    
		    type = tableData[tableOffset1 + sampleIndex2] & 3;
		    if(0 == type) {
		        val2 = loc_ + index;
		    } else if(1 == type) {
		        val2 = index - loc_;
		    } else if(2 == type) {
		        val2 = loc_ - index;
		    } else {
		        val2 = -loc_ - index;
		    }
		    
		    // Interpolates along x between the two corners of the first row.
		    val1 += mixf * (val2 - val1) >> 12;
		    
		    // The second row uses tableOffset2 and the offset mid_ in place of index.
		    type = tableData[sampleIndex1 + tableOffset2] & 3;
		    if(0 == type) {
		        val3 = mid_ + location;
		    } else if(1 == type) {
		        val3 = mid_ - location;
		    } else if(2 == type) {
		        val3 = location - mid_;
		    } else {
		        val3 = -location - mid_;
		    }
		    
		    type = tableData[sampleIndex2 + tableOffset2] & 3;
		    if(0 == type) {
		        val4 = mid_ + loc_;
		    } else if(1 == type) {
		        val4 = mid_ - loc_;
		    } else if(2 == type) {
		        val4 = loc_ - mid_;
		    } else {
		        val4 = -loc_ - mid_;
		    }
		    
		    val3 += mixf * (val4 - val3) >> 12;
		    
		    
		    // Blends the two rows by blend/4096: blend 0 returns val1 and 4096 returns val3.
		    return ((val3 - val1) * blend >> 12) + val1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ank.b(").append(')').toString());
		}
	}
	
	/**
	 * Fetches tableData, builds the gain and shift tables, then trims the stage count; it must run
	 * before fillSamples, which reads all three.
	 */
	void loadSamples(int data) {
		try {
	        tableData = PermutationTables.getShuffleTable(-690217111 * dataOffset, 512477262);
	
	        // Determine Gain tables
	        buildTables(-280036144);
	
	        // Drop trailing stages whose gain is too small to affect the output
	        for(int stage = -1610156965 * stageCount - 1; stage >= 1; stage--) {
	            short gain = gainTable[stage];
	            if(gain > 8 || gain < -8) {
	                break;
	            }
	
	            // stageCount stays in its stored scale, so one stage is removed by subtracting the
	            // store multiplier.
	            stageCount -= 1202527187;
	        }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ank.g(").append(')').toString());
		}
    }

	/** loadSamples (ank.g) under the name that InterfaceHandler's first-commit lines call. */
	void initialize(int data) {
		this.loadSamples(data);
	}

	/** loadSamples (ank.g) under the name that EffectOp's first-commit lines call. */
	void init(int data) {
		this.loadSamples(data);
	}
	
	/**
	 * With depth above 0 both tables are rebuilt at stageCount entries; e.g. depth 2048 with 4
	 * stages gives gains 4096, 2048, 1024, 512 and shifts 1, 2, 4, 8. With depth of 0 or less only
	 * shiftTable is rebuilt, and only when gainTable already has stageCount entries, so a new
	 * instance needs a positive depth or gainTable stays null for the trim loop and fillSamples.
	 */
	void buildTables(int data) {
		try {
	        if(1733717239 * depth > 0) {
	            gainTable = new short[-1610156965 * stageCount]; // Gain per stage
	            shiftTable = new short[-1610156965 * stageCount]; // Frequency multiplier per stage
	
	            for(int stage = 0; stage < -1610156965 * stageCount; stage++) {
	                gainTable[stage] = (short)(Math.pow((1733717239 * depth) / 4096.0F, stage) * 4096.0);
	                shiftTable[stage] = (short)Math.pow(2.0, stage);
	            }
	        } else if(gainTable != null && gainTable.length == -1610156965 * stageCount) {
	            shiftTable = new short[-1610156965 * stageCount]; // Frequency multiplier per stage
	
	            for(int stage = 0; stage < -1610156965 * stageCount; stage++) {
	                shiftTable[stage] = (short)Math.pow(2.0, stage);
	            }
	        }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ank.o(").append(')').toString());
		}
    }
	
	/**
	 * Same noise evaluation as interpolateSample, minus the exception wrapper and the trailing
	 * argument.
	 */
	int interpolatePoint(int position, int index, int tableOffset1, int tableOffset2, int blend, int sampleRate) {
        int sampleIndex1 = position >> 12;
        int sampleIndex2 = sampleIndex1 + 1;
       
        if(sampleIndex2 >= sampleRate) {
            sampleIndex2 = 0;
        }
        
        int location = position & 4095;
        sampleIndex1 &= 255;
        sampleIndex2 &= 255;
        
        int loc_ = location - 4096;
        int mid_ = index - 4096;
        int mixf = InterpTable.weights[location];
        
        int val1 = 0;
        int val2 = 0;
        
        int val3 = 0;
        int val4 = 0;
        
        int type = tableData[sampleIndex1 + tableOffset1] & 3;
        if(0 == type) {
            val1 = location + index;
        } else if(1 == type) {
            val1 = index - location;
        } else if(2 == type) {
            val1 = location - index;
        } else {
            val1 = -location - index;
        }
        
        type = tableData[tableOffset1 + sampleIndex2] & 3;
        if(0 == type) {
            val2 = loc_ + index;
        } else if(1 == type) {
            val2 = index - loc_;
        } else if(2 == type) {
            val2 = loc_ - index;
        } else {
            val2 = -loc_ - index;
        }

        val1 += mixf * (val2 - val1) >> 12;
        
        type = tableData[sampleIndex1 + tableOffset2] & 3;
        if(0 == type) {
            val3 = mid_ + location;
        } else if(1 == type) {
            val3 = mid_ - location;
        } else if(2 == type) {
            val3 = location - mid_;
        } else {
            val3 = -location - mid_;
        }
        
        type = tableData[sampleIndex2 + tableOffset2] & 3;
        if(0 == type) {
            val4 = mid_ + loc_;
        } else if(1 == type) {
            val4 = mid_ - loc_;
        } else if(2 == type) {
            val4 = loc_ - mid_;
        } else {
            val4 = -loc_ - mid_;
        }

        val3 += mixf * (val4 - val3) >> 12;

        return ((val3 - val1) * blend >> 12) + val1;
    }
	
	/**
	 * Another copy of the interpolatePoint evaluation with identical arithmetic.
	 */
	int interpolatePointB(int position, int index, int tableOffset1, int tableOffset2, int blend, int sampleRate) {
    int sampleIndex1 = position >> 12;
    int sampleIndex2 = sampleIndex1 + 1;
   
    if(sampleIndex2 >= sampleRate) {
        sampleIndex2 = 0;
    }
    
    int location = position & 4095;
    sampleIndex1 &= 255;
    sampleIndex2 &= 255;
    
    int loc_ = location - 4096;
    int mid_ = index - 4096;
    int mixf = InterpTable.weights[location];
    
    int val1 = 0;
    int val2 = 0;
    
    int val3 = 0;
    int val4 = 0;
    
    int type = tableData[sampleIndex1 + tableOffset1] & 3;
    if(0 == type) {
        val1 = location + index;
    } else if(1 == type) {
        val1 = index - location;
    } else if(2 == type) {
        val1 = location - index;
    } else {
        val1 = -location - index;
    }
    
    type = tableData[tableOffset1 + sampleIndex2] & 3;
    if(0 == type) {
        val2 = loc_ + index;
    } else if(1 == type) {
        val2 = index - loc_;
    } else if(2 == type) {
        val2 = loc_ - index;
    } else {
        val2 = -loc_ - index;
    }

    val1 += mixf * (val2 - val1) >> 12;
    
    type = tableData[sampleIndex1 + tableOffset2] & 3;
    if(0 == type) {
        val3 = mid_ + location;
    } else if(1 == type) {
        val3 = mid_ - location;
    } else if(2 == type) {
        val3 = location - mid_;
    } else {
        val3 = -location - mid_;
    }
    
    type = tableData[sampleIndex2 + tableOffset2] & 3;
    if(0 == type) {
        val4 = mid_ + loc_;
    } else if(1 == type) {
        val4 = mid_ - loc_;
    } else if(2 == type) {
        val4 = loc_ - mid_;
    } else {
        val4 = -loc_ - mid_;
    }

    val3 += mixf * (val4 - val3) >> 12;

    return ((val3 - val1) * blend >> 12) + val1;
}
	
	/**
	 * Runs the same field setup, loadSamples, setScaleSizes and per-row fillSamples sequence as
	 * generateSamples.
	 */
	public static int[][] generateSamplesAlt(int sampleCount, int rowCount, int offset, int pitch, int sampleLength, int stages, float depth, boolean looping) {
		int[][] samples = new int[rowCount][sampleCount];
		ToneSynth synth = new ToneSynth();
		synth.looping = looping;
		synth.pitch = pitch * 508565397;
		synth.sampleLength = -1521010223 * sampleLength;
		synth.stageCount = stages * 1202527187;
		synth.depth = (int) (depth * 4096.0F) * 27399367;
		synth.loadSamples(4032834);
		PermutationTables.setScaleSizes(sampleCount, rowCount, (byte) 21);

		for (int i = 0; i < rowCount; i++) {
			synth.fillSamples(i, samples[i], 401082745);
		}

		return samples;
	}
	
	/**
	 * Repeats the steps of loadSamples without the exception wrapper, so calling it after changing
	 * depth, stageCount or dataOffset rebuilds the tables from the new values.
	 */
	void reloadSamples() {
        tableData = PermutationTables.getShuffleTable(-690217111 * dataOffset, 512477262);

        // Determine Gain tables
        buildTables(168827425);

        // Drop trailing stages whose gain is too small to affect the output
        for(int stage = -1610156965 * stageCount - 1; stage >= 1; stage--) {
            short gain = gainTable[stage];
            if(gain > 8 || gain < -8) {
                break;
            }

            stageCount -= 1202527187;
        }
    }
	
	/**
	 * Same logic as buildTables and buildGainTables, with no exception wrapper.
	 */
	void buildTablesAlt() {
        if(1733717239 * depth > 0) {
            gainTable = new short[-1610156965 * stageCount]; // Gain per stage
            shiftTable = new short[-1610156965 * stageCount]; // Frequency multiplier per stage

            for(int stage = 0; stage < -1610156965 * stageCount; stage++) {
                gainTable[stage] = (short)(Math.pow((1733717239 * depth) / 4096.0F, stage) * 4096.0);
                shiftTable[stage] = (short)Math.pow(2.0, stage);
            }
        } else if(gainTable != null && gainTable.length == -1610156965 * stageCount) {
            shiftTable = new short[-1610156965 * stageCount]; // Frequency multiplier per stage

            for(int stage = 0; stage < -1610156965 * stageCount; stage++) {
                shiftTable[stage] = (short)Math.pow(2.0, stage);
            }
        }
    }
	
	/**
	 * The defaults are already in stored scale; tableData starts as 512 zero bytes until
	 * loadSamples replaces it, and looping starts true.
	 */
	ToneSynth() {
		super(0, true);
		tableData = new byte[512];
		dataOffset = 0;
		pitch = 2034261588;
		sampleLength = -1789073596;
		stageCount = 515141452;
		depth = 1930490186;
		looping = true;
	}
	
	/**
	 * Produces a single row, row 0, after telling setScaleSizes that the grid is sampleCount by 1.
	 */
	public static int[] generateSingle(int sampleCount, int offset, int pitch, int sampleLength, int stages, float depth, boolean looping) {
		int[] samples = new int[sampleCount];
		ToneSynth synth = new ToneSynth();
		// Like generateSamples, this factory sets dataOffset, which selects the shuffle table used by
		// loadSamples.
		synth.dataOffset = offset * -1538105127;
		synth.looping = looping;
		synth.pitch = pitch * 508565397;
		synth.sampleLength = sampleLength * -1521010223;
		synth.stageCount = stages * 1202527187;
		synth.depth = (int) (depth * 4096.0F) * 27399367;
		synth.loadSamples(1155515296);
		PermutationTables.setScaleSizes(sampleCount, 1, (byte) 105);
		synth.fillSamples(0, samples, 401082745);

		return samples;
	}
	
	/**
	 * Writes one row: for each stage it turns the row coordinate into two permutation offsets and
	 * a blend weight, then evaluates interpolateSample at every column and adds the result scaled
	 * by the stage gain. Stage 0 stores into the array and later stages add to it, so if stage 0's
	 * gain lies within ±8 the later stages add onto whatever the array already held.
	 */
	void fillSamples(int rowIndex, int[] samples, int data) {
		try {
		// Row coordinate in fixed point: sampleLength times the row's scale from
		// PermutationTables.
		int frameCount = -2093236431 * sampleLength * PermutationTables.scales[rowIndex];

        // A lone stage takes this path and uses gainTable[0] whatever its size.
        if(1 == (stageCount * -1610156965)) {
            short gain = gainTable[0];
            // shiftTable holds 1, 2, 4, ...; shifting by 12 gives the fixed-point factor, e.g.
            // 16384 at stage 2, so each product below that is shifted right by 12 is multiplied by
            // 4.
            int shift = shiftTable[0] << 12;
            // Row wrap bound: sampleLength cells scaled by the stage frequency, so the vertical
            // repeat stays in step with each layer.
            int sampleRate = (-2093236431 * sampleLength) * shift >> 12;
            // Column wrap bound, passed to interpolateSample as sampleRate; pitch 8 at stage 2
            // gives 32 cells.
            int oversampledPitch = shift * (-1964868675 * pitch) >> 12;
            int framePitch = shift * frameCount >> 12;
            // The integer part of the row coordinate selects two neighbouring permutation entries
            // that become the row offsets into tableData; the fraction mixf becomes the y offset
            // and mixfA the row blend weight.
            int sampleIndex1 = framePitch >> 12;
            int sampleIndex2 = 1 + sampleIndex1;
            if(sampleIndex2 >= sampleRate) {
                sampleIndex2 = 0;
            }
            int mixf = framePitch & 4095;
            int mixfA = InterpTable.weights[mixf];
            int tableOffset1 = tableData[sampleIndex1 & 255] & 255;
            int tableOffset2 = tableData[sampleIndex2 & 255] & 255;
            int output;
            int index;
            if(looping) {
                for(index = 0; index < 1098829089 * PermutationTables.primarySize; index++) {
                    // Column coordinate: the column's scale times pitch times the stage frequency,
                    // in fixed point.
                    int progMix = (shift * (PermutationTables.primaryScales[index] * (-1964868675
							* pitch)))
                            >> 12;
                    int progInterp = interpolateSample(progMix, mixf, tableOffset1, tableOffset2,
							mixfA, oversampledPitch, -1180657500);
                    output = (gain * progInterp) >> 12;
                    // Halves the signed value and adds 2048; e.g. an output of 1000 is stored as
                    // 2548 and -1000 as 1548.
                    samples[index] = (output >> 1) + 2048;
                }
            } else {
                for(index = 0; index < PermutationTables.primarySize * 1098829089; index++) {
                    int progMix = (((-1964868675 * pitch))
                            * PermutationTables.primaryScales[index] * shift) >> 12;
                    output = interpolateSample(progMix, mixf, tableOffset1, tableOffset2, mixfA,
							oversampledPitch, -1476776003) * gain >> 12;
                    samples[index] = output;
                }
            }
        } else {
            short gain = gainTable[0];
            int shift;
            int sampleRate;
            int oversampledPitch;
            int framePitch;
            int sampleIndex1;
            int sampleIndex2;
            int mixf;
            int mixfA;
            int tableOffset1;
            int tableOffset2;
            int output;
            int index;
            // Stage 0 is written only when its gain lies outside ±8; after loadSamples with a
            // positive depth its gain is 4096.
            if(gain > 8 || gain < -8) {
                shift = shiftTable[0] << 12;
                sampleRate = (-2093236431 * sampleLength) * shift >> 12;
                oversampledPitch = shift * (this.pitch * -1964868675) >> 12;
                framePitch = shift * frameCount >> 12;
                sampleIndex1 = framePitch >> 12;
                sampleIndex2 = 1 + sampleIndex1;
                if(sampleIndex2 >= sampleRate) {
                    sampleIndex2 = 0;
                }

                mixf = framePitch & 4095;
                mixfA = InterpTable.weights[mixf];
                tableOffset1 = tableData[sampleIndex1 & 255] & 255;
                tableOffset2 = tableData[sampleIndex2 & 255] & 255;

                for(index = 0; index < 1098829089 * PermutationTables.primarySize; index++) {
                    output = interpolateSample(
                            (shift * (PermutationTables.primaryScales[index] * (-1964868675
									* pitch)))
                                    >> 12,
                            mixf,
                            tableOffset1,
                            tableOffset2,
                            mixfA,
                            oversampledPitch,
                            -654426862);
                    output = output * gain >> 12;
                    samples[index] = output;
                }
            }

            // Stages from 1 upward add their layer only when their gain lies outside ±8; once
            // loadSamples has trimmed, the last stage always qualifies, so the looping rescale is
            // reached.
            for(int stage = 1; stage < stageCount * -1610156965; stage++) {
                gain = gainTable[stage];
                if(gain > 8 || gain < -8) {
                    shift = shiftTable[stage] << 12;
                    sampleRate = shift * (-2093236431 * sampleLength) >> 12;
                    oversampledPitch = -1964868675 * pitch * shift >> 12;
                    framePitch = frameCount * shift >> 12;
                    sampleIndex1 = framePitch >> 12;
                    sampleIndex2 = 1 + sampleIndex1;
                    if(sampleIndex2 >= sampleRate) {
                        sampleIndex2 = 0;
                    }

                    mixf = framePitch & 4095;
                    mixfA = InterpTable.weights[mixf];
                    tableOffset1 = tableData[sampleIndex1 & 255] & 255;
                    tableOffset2 = tableData[sampleIndex2 & 255] & 255;
                    int progInterp;
                    int progMix;
                    // The looping rescale is applied once, on the last stage, to the whole sum:
                    // e.g. layers summing to 3000 are stored as 1500 + 2048 = 3548.
                    if(looping && -1610156965 * stageCount - 1 == stage) {
                        for(index = 0; index < 1098829089 * PermutationTables.primarySize; index++) {
                            progMix = (shift * (PermutationTables.primaryScales[index] * (-1964868675
									* pitch)))
                                    >> 12;
                            progInterp = interpolateSample(progMix, mixf, tableOffset1,
									tableOffset2, mixfA, oversampledPitch, -1378610006);
                            output = gain * progInterp >> 12;
                            output += samples[index];
                            samples[index] = (output >> 1) + 2048;
                        }
                    } else {
                        for(index = 0; index < PermutationTables.primarySize * 1098829089;
							index++) {
                            progMix = (((-1964868675 * pitch))
                                    * PermutationTables.primaryScales[index] * shift) >> 12;
                            progInterp = interpolateSample(progMix, mixf, tableOffset1,
									tableOffset2, mixfA, oversampledPitch, -1204139621);
                            output = progInterp * gain >> 12;
                            // Stages that are not last, or any stage when looping is off,
                            // accumulate raw signed values into the row.
                            samples[index] += output;
                        }
                    }
                }
            }
        }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("ank.t(").append(')').toString());
		}
	}

	/** fillSamples (ank.t) under the name that InterfaceHandler's first-commit lines call. */
	void generateRow(int rowIndex, int[] samples, int data) {
		this.fillSamples(rowIndex, samples, data);
	}

	/** fillSamples (ank.t) under the name that EffectOp's first-commit lines call. */
	void render(int rowIndex, int[] samples, int data) {
		this.fillSamples(rowIndex, samples, data);
	}
	
	/**
	 * Same sequence as generateSamples apart from the byte passed to setScaleSizes.
	 */
	public static int[][] generateSamplesB(int sampleCount, int rowCount, int offset, int pitch, int sampleLength, int stages, float depth, boolean looping) {
		int[][] samples = new int[rowCount][sampleCount];
		ToneSynth synth = new ToneSynth();
		synth.looping = looping;
		synth.pitch = pitch * 508565397;
		synth.sampleLength = -1521010223 * sampleLength;
		synth.stageCount = stages * 1202527187;
		synth.depth = (int) (depth * 4096.0F) * 27399367;
		synth.loadSamples(-729318871);
		PermutationTables.setScaleSizes(sampleCount, rowCount, (byte) 30);

		for (int i = 0; i < rowCount; i++) {
			synth.fillSamples(i, samples[i], 401082745);
		}

		return samples;
	}
	
	/**
	 * Same arithmetic as interpolatePoint, unwrapped; it reads tableData, which must already hold
	 * at least 511 entries.
	 */
	int interpolatePointD(int position, int index, int tableOffset1, int tableOffset2, int blend, int sampleRate) {
        int sampleIndex1 = position >> 12;
        int sampleIndex2 = sampleIndex1 + 1;
       
        if(sampleIndex2 >= sampleRate) {
            sampleIndex2 = 0;
        }
        
        int location = position & 4095;
        sampleIndex1 &= 255;
        sampleIndex2 &= 255;
        
        int loc_ = location - 4096;
        int mid_ = index - 4096;
        int mixf = InterpTable.weights[location];
        
        int val1 = 0;
        int val2 = 0;
        
        int val3 = 0;
        int val4 = 0;
        
        int type = tableData[sampleIndex1 + tableOffset1] & 3;
        if(0 == type) {
            val1 = location + index;
        } else if(1 == type) {
            val1 = index - location;
        } else if(2 == type) {
            val1 = location - index;
        } else {
            val1 = -location - index;
        }
        
        type = tableData[tableOffset1 + sampleIndex2] & 3;
        if(0 == type) {
            val2 = loc_ + index;
        } else if(1 == type) {
            val2 = index - loc_;
        } else if(2 == type) {
            val2 = loc_ - index;
        } else {
            val2 = -loc_ - index;
        }

        val1 += mixf * (val2 - val1) >> 12;
        
        type = tableData[sampleIndex1 + tableOffset2] & 3;
        if(0 == type) {
            val3 = mid_ + location;
        } else if(1 == type) {
            val3 = mid_ - location;
        } else if(2 == type) {
            val3 = location - mid_;
        } else {
            val3 = -location - mid_;
        }
        
        type = tableData[sampleIndex2 + tableOffset2] & 3;
        if(0 == type) {
            val4 = mid_ + loc_;
        } else if(1 == type) {
            val4 = mid_ - loc_;
        } else if(2 == type) {
            val4 = loc_ - mid_;
        } else {
            val4 = -loc_ - mid_;
        }

        val3 += mixf * (val4 - val3) >> 12;

        return ((val3 - val1) * blend >> 12) + val1;
    }
	
	/**
	 * Same sequence as generateSamplesB apart from the byte passed to setScaleSizes.
	 */
	public static int[][] generateSamplesC(int sampleCount, int rowCount, int offset, int pitch, int sampleLength, int stages, float depth, boolean looping) {
		int[][] samples = new int[rowCount][sampleCount];
		ToneSynth synth = new ToneSynth();
		synth.looping = looping;
		synth.pitch = pitch * 508565397;
		synth.sampleLength = -1521010223 * sampleLength;
		synth.stageCount = stages * 1202527187;
		synth.depth = (int) (depth * 4096.0F) * 27399367;
		synth.loadSamples(-773571053);
		PermutationTables.setScaleSizes(sampleCount, rowCount, (byte) 12);

		for (int i = 0; i < rowCount; i++) {
			synth.fillSamples(i, samples[i], 401082745);
		}

		return samples;
	}
	
	/**
	 * A further copy of the interpolatePoint evaluation; the two rows are combined through blend
	 * exactly as in interpolateSample.
	 */
	int interpolatePointC(int position, int index, int tableOffset1, int tableOffset2, int blend, int sampleRate) {
        int sampleIndex1 = position >> 12;
        int sampleIndex2 = sampleIndex1 + 1;
       
        if(sampleIndex2 >= sampleRate) {
            sampleIndex2 = 0;
        }
        
        int location = position & 4095;
        sampleIndex1 &= 255;
        sampleIndex2 &= 255;
        
        int loc_ = location - 4096;
        int mid_ = index - 4096;
        int mixf = InterpTable.weights[location];
        
        int val1 = 0;
        int val2 = 0;
        
        int val3 = 0;
        int val4 = 0;
        
        int type = tableData[sampleIndex1 + tableOffset1] & 3;
        if(0 == type) {
            val1 = location + index;
        } else if(1 == type) {
            val1 = index - location;
        } else if(2 == type) {
            val1 = location - index;
        } else {
            val1 = -location - index;
        }
        
        type = tableData[tableOffset1 + sampleIndex2] & 3;
        if(0 == type) {
            val2 = loc_ + index;
        } else if(1 == type) {
            val2 = index - loc_;
        } else if(2 == type) {
            val2 = loc_ - index;
        } else {
            val2 = -loc_ - index;
        }

        val1 += mixf * (val2 - val1) >> 12;
        
        type = tableData[sampleIndex1 + tableOffset2] & 3;
        if(0 == type) {
            val3 = mid_ + location;
        } else if(1 == type) {
            val3 = mid_ - location;
        } else if(2 == type) {
            val3 = location - mid_;
        } else {
            val3 = -location - mid_;
        }
        
        type = tableData[sampleIndex2 + tableOffset2] & 3;
        if(0 == type) {
            val4 = mid_ + loc_;
        } else if(1 == type) {
            val4 = mid_ - loc_;
        } else if(2 == type) {
            val4 = loc_ - mid_;
        } else {
            val4 = -loc_ - mid_;
        }
        

        val3 += mixf * (val4 - val3) >> 12;

        return ((val3 - val1) * blend >> 12) + val1;
    }

}
