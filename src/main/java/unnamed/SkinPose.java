/*
 * Holds one pose record made of several parts: a tint, the three floats springK, damping and mass,
 * an offset vector, colour, index, model and pattern references, five floats with fixed defaults,
 * and three index/weight slots. A record is filled either from defaults or from a stream that
 * starts with a flag byte, using the decode family. It can then be patched from an ActorUpdate,
 * copied, compared field by field, or set to a blend of two other records using a factor f. Groups
 * of methods repeat the same body with small differences, such as exception wrapping or, for
 * decode, which settings getter it checks. tint, colour and index are stored multiplied by one
 * constant and multiplied by another whenever they are read, compared or blended. Three static
 * helpers unrelated to the pose fields close the class.
 */
package unnamed;

public class SkinPose {

	public static int sharedCount;

	/**
	 * springK, damping and mass are set as a group. They come from the stream or an override only
	 * when the block-settings check passes; otherwise they are forced to 1.15234375, 0.69921875
	 * and 1.2.
	 */
	float springK;
	float damping;
	float mass;
	/**
	 * copyFrom and the apply methods copy into this vector with set(), so it must already be
	 * non-null when they run. decode and the defaults methods replace it with a new Geometry
	 * instead.
	 */
	Geometry offset;

	/**
	 * Written as a value times 316188191, and read as tint times 87519 in comparisons and
	 * blending.
	 */
	int tint;

    /**
     * Written as a value times -840484133, and read as colour times 613167443 by getColour, the
     * comparisons and blending.
     */
    int colour;

    /**
     * Written as a value times -232989003, and read as index times -1598709859 in comparisons and
     * blending.
     */
    int index;

    /**
     * Held by reference. Copies share the same object, and comparisons use identity rather than
     * equals.
     */
    ClientOps model;

    /**
     * radius, height and depth are not part of the flag-byte layout that decode reads. They come
     * from the triplet readers, from overrides or from blending.
     */
    float radius;

    float height;

    float depth;
    
    /**
     * Shared SceneNode reference. Blending calls setBlend on it, which changes the node for every
     * record that holds it.
     */
    SceneNode pattern;

    /**
     * opacity, fade, gain, bias and weight are never read from a stream here. They start at 1, 0,
     * 1, 0 and 1 and change only through copying or blending.
     */
    float opacity;

    float fade;

    float gain;

    float bias;

    float weight;

    /**
     * Parallel with weights. Each of the three positions holds an index, with -1 marking an empty
     * slot whose weight is 0. Both arrays are created in the constructors and only written element
     * by element afterwards, so their length stays 3.
     */
    int[] indices;

    float[] weights;


	/**
	 * Copies every field of other into this record. offset, indices and weights are copied element
	 * by element into this record's own instances, while model and pattern end up shared. Both
	 * records therefore need a non-null offset and length-3 arrays.
	 */
	void copyFrom(SkinPose other) {
		tint = other.tint;
		springK = other.springK;
		damping = other.damping;
		mass = other.mass;
		offset.set(other.offset);
		colour = other.colour;
		index = other.index;
		model = other.model;
		radius = other.radius;
		height = other.height;
		depth = other.depth;
		pattern = other.pattern;
		opacity = other.opacity;
		fade = other.fade;
		gain = other.gain;
		bias = other.bias;
		weight = other.weight;
		indices[0] = other.indices[0];
		indices[1] = other.indices[1];
		indices[2] = other.indices[2];
		weights[0] = other.weights[0];
		weights[1] = other.weights[1];
		weights[2] = other.weights[2];
	}

	/**
	 * Performs the same copy as copyFrom, but any RuntimeException leaves through
	 * ErrorWrapper.wrap.
	 */
	void copyFromFlagged(SkinPose other, int i) {
		try {
			tint = other.tint;
			springK = other.springK;
			damping = other.damping;
			mass = other.mass;
			offset.set(other.offset);
			colour = other.colour;
			index = other.index;
			model = other.model;
			radius = other.radius;
			height = other.height;
			depth = other.depth;
			pattern = other.pattern;
			opacity = other.opacity;
			fade = other.fade;
			gain = other.gain;
			bias = other.bias;
			weight = other.weight;
			indices[0] = other.indices[0];
			indices[1] = other.indices[1];
			indices[2] = other.indices[2];
			weights[0] = other.weights[0];
			weights[1] = other.weights[1];
			weights[2] = other.weights[2];
		} catch (RuntimeException runtimeexception) {
			// A failure such as a NullPointerException from a null offset reaches the caller
			// wrapped by ErrorWrapper.wrap with a fixed label, not as the original exception.
			throw ErrorWrapper.wrap(runtimeexception, "ty.b(" + ')');
		}
	}

	/**
	 * Performs the same field-by-field copy as copyFrom, without wrapping.
	 */
	void copyAll(SkinPose other) {
		tint = other.tint;
		springK = other.springK;
		damping = other.damping;
		mass = other.mass;
		offset.set(other.offset);
		colour = other.colour;
		index = other.index;
		model = other.model;
		radius = other.radius;
		height = other.height;
		depth = other.depth;
		pattern = other.pattern;
		opacity = other.opacity;
		fade = other.fade;
		gain = other.gain;
		bias = other.bias;
		weight = other.weight;
		indices[0] = other.indices[0];
		indices[1] = other.indices[1];
		indices[2] = other.indices[2];
		weights[0] = other.weights[0];
		weights[1] = other.weights[1];
		weights[2] = other.weights[2];
	}

	/**
	 * Sets the five fixed floats and the empty slots first, because decode fills only tint, the
	 * three spring floats, offset, colour, index and model. radius, height, depth and pattern keep
	 * the Java defaults of 0 and null after this constructor.
	 */
	public SkinPose(ByteStream stream, SceneRenderer4 loader) {
		try {
			opacity = 1.0F;
			fade = 0.0F;
			gain = 1.0F;
			bias = 0.0F;
			weight = 1.0F;
			indices = (new int[] { -1, -1, -1 });
			weights = (new float[] { 0.0F, 0.0F, 0.0F });
			decode(stream, loader, 2054440261);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.<init>(" + ')');
		}
	}

	/**
	 * Resets every field to its default. This includes a fresh offset of (-50, -60, -50) and the
	 * model and pattern taken from SceneRenderer4's static fields. indices and weights must
	 * already exist, because they are written element by element.
	 */
	void initDefaults(int i) {
		try {
			tint = 203905505;
			offset = Geometry.create(-50.0F, -60.0F, -50.0F);
			springK = 1.15234375F;
			damping = 0.69921875F;
			mass = 1.2F;
			colour = -2030379080;
			index = 0;
			model = SceneRenderer4.defaultEnvironment;
			radius = 1.0F;
			height = 0.25F;
			depth = 1.0F;
			pattern = SceneRenderer4.lastSceneNode;
			opacity = 1.0F;
			fade = 0.0F;
			gain = 1.0F;
			bias = 0.0F;
			weight = 1.0F;
			indices[2] = indices[1] = indices[0] = -1;
			weights[2] = weights[1] = weights[0] = 0.0F;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.t(" + ')');
		}
	}

	/**
	 * Makes the same assignments as initDefaults, without the exception wrapping.
	 */
	void resetDefaults() {
		tint = 203905505;
		offset = Geometry.create(-50.0F, -60.0F, -50.0F);
		springK = 1.15234375F;
		damping = 0.69921875F;
		mass = 1.2F;
		colour = -2030379080;
		index = 0;
		model = SceneRenderer4.defaultEnvironment;
		radius = 1.0F;
		height = 0.25F;
		depth = 1.0F;
		pattern = SceneRenderer4.lastSceneNode;
		opacity = 1.0F;
		fade = 0.0F;
		gain = 1.0F;
		bias = 0.0F;
		weight = 1.0F;
		indices[2] = indices[1] = indices[0] = -1;
		weights[2] = weights[1] = weights[0] = 0.0F;
	}

	/**
	 * The arrays are created here, before initDefaults writes into them element by element; with
	 * null arrays that call would throw.
	 */
	public SkinPose() {
		try {
			opacity = 1.0F;
			fade = 0.0F;
			gain = 1.0F;
			bias = 0.0F;
			weight = 1.0F;
			indices = (new int[] { -1, -1, -1 });
			weights = (new float[] { 0.0F, 0.0F, 0.0F });
			initDefaults(-1550358171);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.<init>(" + ')');
		}
	}

	/**
	 * Reads an unsigned flag byte, then reads one value for each set flag in a fixed order. The
	 * order is: an int for tint; three unsigned shorts for springK, damping and mass; three signed
	 * shorts for offset; an int for colour; and unsigned shorts for index and the model id. A
	 * clear flag means nothing is read and the default is used. How far the stream advances
	 * depends on exactly which flags are set.
	 */
	public void decode(ByteStream stream, SceneRenderer4 loader, int i) {
		try {
			int flags = stream.readUnsignedByte((byte) -1);
			// The first four values are kept only when blockSettings.getMode returns 1 and the
			// drawer level is above 0. decodeLong, decodeMedium and decodeShort test getState at
			// this point instead.
			if (InterfaceHandler.sessionState.blockSettings
					.getMode((byte) 0) == 1
					&& ClientUtils.drawer.getLevel() > 0) {
				if (0 != (flags & BitFlag.FLAG_1.value * 757313069)) {
					tint = stream.readInt((byte) 36) * 316188191;
				} else {
					tint = 203905505;
				}
				if ((flags & 757313069 * BitFlag.FLAG_2.value) != 0) {
					// An unsigned short divided by 256 gives 0 to about 255.996 in steps of 1/256.
					// A raw 295 gives 1.15234375, the default springK, and 179 gives 0.69921875,
					// the default damping.
					springK = stream.readUnsignedShort(-1889040551) / 256.0F;
				} else {
					springK = 1.15234375F;
				}
				if ((flags & BitFlag.FLAG_4.value * 757313069) != 0) {
					damping = stream.readUnsignedShort(-1889040551) / 256.0F;
				} else {
					damping = 0.69921875F;
				}
				if ((flags & 757313069 * BitFlag.FLAG_8.value) != 0) {
					mass = stream.readUnsignedShort(-1889040551) / 256.0F;
				} else {
					mass = 1.2F;
				}
			} else {
				// Flagged values are still read so the stream stays aligned
				if ((flags & 757313069 * BitFlag.FLAG_1.value) != 0) {
					stream.readInt((byte) 83);
				}
				if ((flags & BitFlag.FLAG_2.value * 757313069) != 0) {
					stream.readUnsignedShort(-1889040551);
				}
				if (0 != (flags & BitFlag.FLAG_4.value * 757313069)) {
					stream.readUnsignedShort(-1889040551);
				}
				if (0 != (flags & BitFlag.FLAG_8.value * 757313069)) {
					stream.readUnsignedShort(-1889040551);
				}
				// Whatever was skipped above, all four values end at their defaults on this path.
				tint = 203905505;
				mass = 1.2F;
				damping = 0.69921875F;
				springK = 1.15234375F;
			}
			if ((flags & 757313069 * BitFlag.FLAG_16.value) != 0) {
				// Java evaluates the three readShort calls left to right, so x, y and z follow
				// stream order.
				offset = Geometry.create(stream.readShort(861955327), stream
						.readShort(861955327), stream.readShort(861955327));
			} else {
				// Without the flag, offset gets a new vector rather than a shared one, so a later
				// offset.set on this record touches no other record.
				offset = Geometry.create(-50.0F, -60.0F, -50.0F);
			}
			if (0 != (flags & BitFlag.FLAG_32.value * 757313069)) {
				colour = stream.readInt((byte) 37) * -840484133;
			} else {
				colour = -2030379080;
			}
			if ((flags & BitFlag.FLAG_64.value * 757313069) != 0) {
				index = stream.readUnsignedShort(-1889040551) * -232989003;
			} else {
				index = 0;
			}
			if (0 != (flags & 757313069 * BitFlag.FLAG_128.value)) {
				// The id goes through loader.loadModel, and the loaded result, not the id, is
				// stored.
				model = loader
						.loadModel(stream.readUnsignedShort(-1889040551), (byte) 53);
			} else {
				model = SceneRenderer4.defaultEnvironment;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.o(" + ')');
		}
	}

	/**
	 * Uses the same layout and defaults as decode, unwrapped, but gates the first four values on
	 * getState instead of getMode.
	 */
	public void decodeLong(ByteStream stream, SceneRenderer4 loader) {
		int idx = stream.readUnsignedByte((byte) -1);
		if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
			if (0 != (idx & BitFlag.FLAG_1.value * 757313069)) {
				tint = stream.readInt((byte) 127) * 316188191;
			} else {
				tint = 203905505;
			}
			if ((idx & 757313069 * BitFlag.FLAG_2.value) != 0) {
				springK = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				springK = 1.15234375F;
			}
			if ((idx & BitFlag.FLAG_4.value * 757313069) != 0) {
				damping = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				damping = 0.69921875F;
			}
			if ((idx & 757313069 * BitFlag.FLAG_8.value) != 0) {
				mass = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				mass = 1.2F;
			}
		} else {
			// As in decode, the flagged values are still read so that the reads that follow stay
			// aligned with the stream.
			if ((idx & 757313069 * BitFlag.FLAG_1.value) != 0) {
				stream.readInt((byte) 2);
			}
			if ((idx & BitFlag.FLAG_2.value * 757313069) != 0) {
				stream.readUnsignedShort(-1889040551);
			}
			if (0 != (idx & BitFlag.FLAG_4.value * 757313069)) {
				stream.readUnsignedShort(-1889040551);
			}
			if (0 != (idx & BitFlag.FLAG_8.value * 757313069)) {
				stream.readUnsignedShort(-1889040551);
			}
			tint = 203905505;
			mass = 1.2F;
			damping = 0.69921875F;
			springK = 1.15234375F;
		}
		if ((idx & 757313069 * BitFlag.FLAG_16.value) != 0) {
			offset = Geometry.create(stream.readShort(861955327), stream
					.readShort(861955327), stream.readShort(861955327));
		} else {
			offset = Geometry.create(-50.0F, -60.0F, -50.0F);
		}
		if (0 != (idx & BitFlag.FLAG_32.value * 757313069)) {
			colour = stream.readInt((byte) 126) * -840484133;
		} else {
			colour = -2030379080;
		}
		if ((idx & BitFlag.FLAG_64.value * 757313069) != 0) {
			index = stream.readUnsignedShort(-1889040551) * -232989003;
		} else {
			index = 0;
		}
		if (0 != (idx & 757313069 * BitFlag.FLAG_128.value)) {
			model = loader
					.loadModel(stream.readUnsignedShort(-1889040551), (byte) 18);
		} else {
			model = SceneRenderer4.defaultEnvironment;
		}
	}

	/**
	 * Repeats decodeLong's reads, gate and defaults.
	 */
	public void decodeMedium(ByteStream stream, SceneRenderer4 loader) {
		int i = stream.readUnsignedByte((byte) -1);
		if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
			if (0 != (i & BitFlag.FLAG_1.value * 757313069)) {
				tint = stream.readInt((byte) 22) * 316188191;
			} else {
				tint = 203905505;
			}
			if ((i & 757313069 * BitFlag.FLAG_2.value) != 0) {
				springK = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				springK = 1.15234375F;
			}
			if ((i & BitFlag.FLAG_4.value * 757313069) != 0) {
				damping = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				damping = 0.69921875F;
			}
			if ((i & 757313069 * BitFlag.FLAG_8.value) != 0) {
				mass = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				mass = 1.2F;
			}
		} else {
			if ((i & 757313069 * BitFlag.FLAG_1.value) != 0) {
				stream.readInt((byte) 35);
			}
			if ((i & BitFlag.FLAG_2.value * 757313069) != 0) {
				stream.readUnsignedShort(-1889040551);
			}
			if (0 != (i & BitFlag.FLAG_4.value * 757313069)) {
				stream.readUnsignedShort(-1889040551);
			}
			if (0 != (i & BitFlag.FLAG_8.value * 757313069)) {
				stream.readUnsignedShort(-1889040551);
			}
			tint = 203905505;
			mass = 1.2F;
			damping = 0.69921875F;
			springK = 1.15234375F;
		}
		if ((i & 757313069 * BitFlag.FLAG_16.value) != 0) {
			offset = Geometry.create(stream.readShort(861955327), stream
					.readShort(861955327), stream.readShort(861955327));
		} else {
			offset = Geometry.create(-50.0F, -60.0F, -50.0F);
		}
		if (0 != (i & BitFlag.FLAG_32.value * 757313069)) {
			colour = stream.readInt((byte) 90) * -840484133;
		} else {
			colour = -2030379080;
		}
		if ((i & BitFlag.FLAG_64.value * 757313069) != 0) {
			index = stream.readUnsignedShort(-1889040551) * -232989003;
		} else {
			index = 0;
		}
		if (0 != (i & 757313069 * BitFlag.FLAG_128.value)) {
			model = loader
					.loadModel(stream.readUnsignedShort(-1889040551), (byte) 39);
		} else {
			model = SceneRenderer4.defaultEnvironment;
		}
	}

	/**
	 * Repeats decodeLong's reads, gate and defaults once more.
	 */
	public void decodeShort(ByteStream stream, SceneRenderer4 loader) {
		int i = stream.readUnsignedByte((byte) -1);
		if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
			if (0 != (i & BitFlag.FLAG_1.value * 757313069)) {
				tint = stream.readInt((byte) 25) * 316188191;
			} else {
				tint = 203905505;
			}
			if ((i & 757313069 * BitFlag.FLAG_2.value) != 0) {
				springK = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				springK = 1.15234375F;
			}
			if ((i & BitFlag.FLAG_4.value * 757313069) != 0) {
				damping = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				damping = 0.69921875F;
			}
			if ((i & 757313069 * BitFlag.FLAG_8.value) != 0) {
				mass = stream.readUnsignedShort(-1889040551) / 256.0F;
			} else {
				mass = 1.2F;
			}
		} else {
			if ((i & 757313069 * BitFlag.FLAG_1.value) != 0) {
				stream.readInt((byte) 26);
			}
			if ((i & BitFlag.FLAG_2.value * 757313069) != 0) {
				stream.readUnsignedShort(-1889040551);
			}
			if (0 != (i & BitFlag.FLAG_4.value * 757313069)) {
				stream.readUnsignedShort(-1889040551);
			}
			if (0 != (i & BitFlag.FLAG_8.value * 757313069)) {
				stream.readUnsignedShort(-1889040551);
			}
			tint = 203905505;
			mass = 1.2F;
			damping = 0.69921875F;
			springK = 1.15234375F;
		}
		if ((i & 757313069 * BitFlag.FLAG_16.value) != 0) {
			offset = Geometry.create(stream.readShort(861955327), stream
					.readShort(861955327), stream.readShort(861955327));
		} else {
			offset = Geometry.create(-50.0F, -60.0F, -50.0F);
		}
		if (0 != (i & BitFlag.FLAG_32.value * 757313069)) {
			colour = stream.readInt((byte) 56) * -840484133;
		} else {
			colour = -2030379080;
		}
		if ((i & BitFlag.FLAG_64.value * 757313069) != 0) {
			index = stream.readUnsignedShort(-1889040551) * -232989003;
		} else {
			index = 0;
		}
		if (0 != (i & 757313069 * BitFlag.FLAG_128.value)) {
			model = loader
					.loadModel(stream.readUnsignedShort(-1889040551), (byte) 18);
		} else {
			model = SceneRenderer4.defaultEnvironment;
		}
	}

	/**
	 * Reads a pattern record in this order: an unsigned-short pattern id, three signed shorts,
	 * then an unsigned short that is stored in the static Lookup.patternKey before loadPattern
	 * runs. The key is shared, so each call overwrites the previous one.
	 */
	public void readLookup(ByteStream stream, SceneRenderer4 loader) {
		int patternId = stream.readUnsignedShort(-1889040551);
		int x = stream.readShort(861955327);
		int y = stream.readShort(861955327);
		int z = stream.readShort(861955327);
		Lookup.patternKey = stream.readUnsignedShort(-1889040551) * 553164713;
		pattern = loader.loadPattern(patternId, x, y, z, -2059874669);
	}

	/**
	 * Performs the same reads and static write as readLookup. Only the last constant passed to
	 * loadPattern differs.
	 */
	public void readLookupAlt(ByteStream stream, SceneRenderer4 loader) {
		int patternId = stream.readUnsignedShort(-1889040551);
		int x = stream.readShort(861955327);
		int y = stream.readShort(861955327);
		int z = stream.readShort(861955327);
		Lookup.patternKey = stream.readUnsignedShort(-1889040551) * 553164713;
		pattern = loader.loadPattern(patternId, x, y, z, -1989828022);
	}

	/**
	 * Same as readLookup, with exception wrapping.
	 */
	public void decodeExtended(ByteStream stream, SceneRenderer4 loader,
			byte i) {
		try {
			int patternId = stream.readUnsignedShort(-1889040551);
			int x = stream.readShort(861955327);
			int y = stream.readShort(861955327);
			int z = stream.readShort(861955327);
			Lookup.patternKey = stream.readUnsignedShort(-1889040551) * 553164713;
			pattern = loader.loadPattern(patternId, x, y, z, -1987458982);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.i(" + ')');
		}
	}

	/**
	 * Reads three floats in order into radius, height and depth. readTripletAlt and
	 * decodeOverrides read the same layout.
	 */
	public void readTriplet(ByteStream stream) {
		radius = stream.readFloat((byte) 15);
		height = stream.readFloat((byte) 15);
		depth = stream.readFloat((byte) 15);
	}

	public void readTripletAlt(ByteStream stream) {
		radius = stream.readFloat((byte) 15);
		height = stream.readFloat((byte) 15);
		depth = stream.readFloat((byte) 15);
	}

	public void decodeOverrides(ByteStream stream, int i) {
		try {
			radius = stream.readFloat((byte) 15);
			height = stream.readFloat((byte) 15);
			depth = stream.readFloat((byte) 15);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.v(" + ')');
		}
	}

	/**
	 * Reads one index/weight pair into slot 0 only. Slots 1 and 2 keep their current values.
	 */
	public void decodeAdjustments(ByteStream stream, byte i) {
		try {
			readIndexedWeight(stream, 0, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.h(" + ')');
		}
	}

	/**
	 * Reads an unsigned short index, then a float weight, into slot i. i must be 0 to 2, or the
	 * array write throws. The index is between 0 and 65535, so a slot filled here is never marked
	 * empty (-1).
	 */
	void readIndexedWeight(ByteStream stream, int i, byte b) {
		try {
			indices[i] = stream.readUnsignedShort(-1889040551);
			weights[i] = stream.readFloat((byte) 15);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.a(" + ')');
		}
	}

	/**
	 * Performs the same pair read as readIndexedWeight, unwrapped. readSlotTwo, readSlotThree and
	 * readSlotFour repeat it.
	 */
	void readSlot(ByteStream stream, int i) {
		indices[i] = stream.readUnsignedShort(-1889040551);
		weights[i] = stream.readFloat((byte) 15);
	}

	void readSlotTwo(ByteStream stream, int i) {
		indices[i] = stream.readUnsignedShort(-1889040551);
		weights[i] = stream.readFloat((byte) 15);
	}

	void readSlotThree(ByteStream stream, int i) {
		indices[i] = stream.readUnsignedShort(-1889040551);
		weights[i] = stream.readFloat((byte) 15);
	}

	void readSlotFour(ByteStream stream, int i) {
		indices[i] = stream.readUnsignedShort(-1889040551);
		weights[i] = stream.readFloat((byte) 15);
	}

	/**
	 * Patches only the fields the override supplies. An int getter returning -1, a float getter
	 * returning -1.0F or a null offset means that field is left as is. Each getter is called
	 * twice, once to test and once to take the value.
	 */
	void applyOverride(SceneRenderer4 loader, ActorUpdate override, short s) {
		try {
			// Uses the same gate as the getState decoders. When it fails, tint and the spring
			// floats are left untouched here, not reset to defaults as decode does.
			if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
				if (override.getTint(-300817809) != -1) {
					tint = override.getTint(-988142955) * 316188191;
				}
				if (override.getSpringK((byte) 5) != -1.0F) {
					springK = override.getSpringK((byte) -40);
				}
				if (override.getDamping(27672114) != -1.0F) {
					damping = override.getDamping(27672114);
				}
				if (override.getMass(-2039703899) != -1.0F) {
					mass = override.getMass(-1705494931);
				}
			}
			if (override.getOffset(-464545046) != null) {
				// Copies into the existing offset, so this record's offset must be non-null.
				offset.set(override.getOffset(-903700017));
			}
			if (override.getColour((byte) 0) != -1) {
				colour = override.getColour((byte) 0) * -840484133;
			}
			if (override.getIndex(-718001912) != -1) {
				index = override.getIndex(-1762048971) * -232989003;
			}
			if (override.getHeight(324415686) != -1.0F) {
				height = override.getHeight(895197919);
			}
			if (override.getDepth(984633474) != -1.0F) {
				depth = override.getDepth(999473748);
			}
			if (override.getRadius((byte) 106) != -1.0F) {
				radius = override.getRadius((byte) 4);
			}
			if (override.getModelId(345281363) != -1) {
				model = loader
						.loadModel(override.getModelId(1899615843), (byte) 43);
			}
			// A pattern override takes id, x, y, z and key from the override. It follows
			// readLookup's order: the static key is written first, then loadPattern is called.
			if (override.getPatternId((byte) 2) != -1) {
				int patternId = override.getPatternId((byte) 38);
				int x = override.getPatternX(-1276794958);
				int y = override.getPatternY((byte) 22);
				int z = override.getPatternZ(599781864);
				Lookup.patternKey = override.getPatternKey((byte) -10) * 553164713;
				pattern = loader.loadPattern(patternId, x, y, z, -2114831533);
			}
			// Each slot is replaced only when its override index is not -1, and the index and
			// weight are replaced together.
			if (override.getSlotIndex(0, -161485921) != -1) {
				indices[0] = override.getSlotIndex(0, -161485921);
				weights[0] = override.getSlotWeight(0, -1232972058);
			}
			if (override.getSlotIndex(1, -161485921) != -1) {
				indices[1] = override.getSlotIndex(1, -161485921);
				weights[1] = override.getSlotWeight(1, -1232972058);
			}
			if (override.getSlotIndex(2, -161485921) != -1) {
				indices[2] = override.getSlotIndex(2, -161485921);
				weights[2] = override.getSlotWeight(2, -1232972058);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.x(" + ')');
		}
	}

	/** applyOverride under the name that SceneRenderer4 calls. */
	void applyUpdate(SceneRenderer4 loader, ActorUpdate override, short s) {
		this.applyOverride(loader, override, s);
	}

	/**
	 * Applies the same patch as applyOverride, without the exception wrapping.
	 */
	void applyDelta(SceneRenderer4 loader, ActorUpdate override) {
		if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
			if (override.getTint(-722875429) != -1) {
				tint = override.getTint(-1476428574) * 316188191;
			}
			if (override.getSpringK((byte) 3) != -1.0F) {
				springK = override.getSpringK((byte) 40);
			}
			if (override.getDamping(27672114) != -1.0F) {
				damping = override.getDamping(27672114);
			}
			if (override.getMass(-1092176168) != -1.0F) {
				mass = override.getMass(-1123101461);
			}
		}
		if (override.getOffset(-1437702508) != null) {
			offset.set(override.getOffset(-1677576812));
		}
		if (override.getColour((byte) 0) != -1) {
			colour = override.getColour((byte) 0) * -840484133;
		}
		if (override.getIndex(-972820436) != -1) {
			index = override.getIndex(-280723107) * -232989003;
		}
		if (override.getHeight(647169669) != -1.0F) {
			height = override.getHeight(336864905);
		}
		if (override.getDepth(2037334524) != -1.0F) {
			depth = override.getDepth(1713455883);
		}
		if (override.getRadius((byte) 30) != -1.0F) {
			radius = override.getRadius((byte) 83);
		}
		if (override.getModelId(302870891) != -1) {
			model = loader
					.loadModel(override.getModelId(-499989543), (byte) 69);
		}
		if (override.getPatternId((byte) 13) != -1) {
			int patternId = override.getPatternId((byte) 3);
			int x = override.getPatternX(-1276794958);
			int y = override.getPatternY((byte) 81);
			int z = override.getPatternZ(-480395150);
			Lookup.patternKey = override.getPatternKey((byte) -45) * 553164713;
			pattern = loader.loadPattern(patternId, x, y, z, -2062968912);
		}
		if (override.getSlotIndex(0, -161485921) != -1) {
			indices[0] = override.getSlotIndex(0, -161485921);
			weights[0] = override.getSlotWeight(0, -1232972058);
		}
		if (override.getSlotIndex(1, -161485921) != -1) {
			indices[1] = override.getSlotIndex(1, -161485921);
			weights[1] = override.getSlotWeight(1, -1232972058);
		}
		if (override.getSlotIndex(2, -161485921) != -1) {
			indices[2] = override.getSlotIndex(2, -161485921);
			weights[2] = override.getSlotWeight(2, -1232972058);
		}
	}

	/**
	 * Applies the applyOverride patch once more, unwrapped.
	 */
	void applyPatch(SceneRenderer4 loader, ActorUpdate override) {
		if (InterfaceHandler.sessionState.blockSettings.getState((byte) 0) == 1 && ClientUtils.drawer.getLevel() > 0) {
			if (override.getTint(1251055613) != -1) {
				tint = override.getTint(1797867605) * 316188191;
			}
			if (override.getSpringK((byte) -18) != -1.0F) {
				springK = override.getSpringK((byte) -34);
			}
			if (override.getDamping(27672114) != -1.0F) {
				damping = override.getDamping(27672114);
			}
			if (override.getMass(-537181017) != -1.0F) {
				mass = override.getMass(121309130);
			}
		}
		if (override.getOffset(-545106958) != null) {
			offset.set(override.getOffset(-1135817163));
		}
		if (override.getColour((byte) 0) != -1) {
			colour = override.getColour((byte) 0) * -840484133;
		}
		if (override.getIndex(-1618561366) != -1) {
			index = override.getIndex(-967440093) * -232989003;
		}
		if (override.getHeight(816304120) != -1.0F) {
			height = override.getHeight(2133885743);
		}
		if (override.getDepth(1730289894) != -1.0F) {
			depth = override.getDepth(767679591);
		}
		if (override.getRadius((byte) 71) != -1.0F) {
			radius = override.getRadius((byte) 88);
		}
		if (override.getModelId(261295153) != -1) {
			model = loader
					.loadModel(override.getModelId(2074398263), (byte) 119);
		}
		if (override.getPatternId((byte) -74) != -1) {
			int patternId = override.getPatternId((byte) 90);
			int x = override.getPatternX(-1276794958);
			int y = override.getPatternY((byte) 75);
			int z = override.getPatternZ(1098772053);
			Lookup.patternKey = override.getPatternKey((byte) 57) * 553164713;
			pattern = loader.loadPattern(patternId, x, y, z, -2042466808);
		}
		if (override.getSlotIndex(0, -161485921) != -1) {
			indices[0] = override.getSlotIndex(0, -161485921);
			weights[0] = override.getSlotWeight(0, -1232972058);
		}
		if (override.getSlotIndex(1, -161485921) != -1) {
			indices[1] = override.getSlotIndex(1, -161485921);
			weights[1] = override.getSlotWeight(1, -1232972058);
		}
		if (override.getSlotIndex(2, -161485921) != -1) {
			indices[2] = override.getSlotIndex(2, -161485921);
			weights[2] = override.getSlotWeight(2, -1232972058);
		}
	}

	/**
	 * Sets this record to a blend of heightTransformDefinition1 (the start, at f = 0) and
	 * heightTransformDefinition (the end, at f = 1). Floats use start + (end - start) * f. For
	 * example, damping from 0.5 to 1.5 at f = 0.25 gives 0.75. f is not clamped, so values outside
	 * 0 to 1 extrapolate.
	 */
	void interpolate(RenderDevice blender, SkinPose heightTransformDefinition1, SkinPose heightTransformDefinition,float f, int i) {
		try {
			// tint and colour are multiplied by their read constants, blended by Check.scaleValue
			// with f * 255 as the amount, and then multiplied by their write constants before
			// being stored.
			tint = (Check.scaleValue(
					87519 * heightTransformDefinition1.tint,
					87519 * heightTransformDefinition.tint,
					f * 255.0F, (byte) 1) * 316188191);
			damping = ((heightTransformDefinition.damping - heightTransformDefinition1.damping)
					* f
					+ heightTransformDefinition1.damping);
			mass = ((heightTransformDefinition.mass - heightTransformDefinition1.mass)
					* f
					+ heightTransformDefinition1.mass);
			springK = ((heightTransformDefinition.springK - heightTransformDefinition1.springK)
					* f
					+ heightTransformDefinition1.springK);
			depth = (heightTransformDefinition1.depth + (heightTransformDefinition.depth - heightTransformDefinition1.depth)
					* f);
			radius = (heightTransformDefinition1.radius + (heightTransformDefinition.radius - heightTransformDefinition1.radius)
					* f);
			height = ((heightTransformDefinition.height - heightTransformDefinition1.height)
					* f
					+ heightTransformDefinition1.height);
			colour = (Check.scaleValue(
					heightTransformDefinition1.colour * 613167443,
					heightTransformDefinition.colour * 613167443,
					f * 255.0F, (byte) 1) * -840484133);
			// index is interpolated linearly, then truncated toward zero by the int cast. From 2
			// to 5 at f = 0.5 gives 3.5, stored as 3.
			index = (((int) ((heightTransformDefinition.index * -1598709859
					- -1598709859 * heightTransformDefinition1.index)
					* f + heightTransformDefinition1.index * -1598709859) * -232989003));
			// When both ends hold the same model reference, model is not assigned and keeps
			// whatever this record already held. Otherwise blender.blend also receives the current
			// model.
			if (heightTransformDefinition1.model != heightTransformDefinition.model)
				model = blender.blend(
						heightTransformDefinition1.model,
						heightTransformDefinition.model, f, model);
			// With differing patterns, the start pattern is used unless it is null. setBlend gets
			// f * 255, truncated, plus 0 when the end pattern is used or 255 when the start one
			// is. When the patterns are equal, the field is left untouched.
			if (heightTransformDefinition.pattern != heightTransformDefinition1.pattern) {
				if (heightTransformDefinition1.pattern == null) {
					pattern = heightTransformDefinition.pattern;
					if (null != pattern)
						pattern.setBlend((int) (f * 255.0F), 0, (short) 497);
				} else {
					pattern = heightTransformDefinition1.pattern;
					if (pattern != null)
						pattern.setBlend((int) (255.0F * f), 255, (short) 497);
				}
			}
			// The five fixed floats blend linearly too. For example, opacity from 1 to 0 at f =
			// 0.3 gives 0.7.
			opacity = ((heightTransformDefinition.opacity - heightTransformDefinition1.opacity)
					* f
					+ heightTransformDefinition1.opacity);
			fade = (heightTransformDefinition1.fade + (heightTransformDefinition.fade - heightTransformDefinition1.fade)
					* f);
			gain = (heightTransformDefinition1.gain + (heightTransformDefinition.gain - heightTransformDefinition1.gain)
					* f);
			bias = (heightTransformDefinition1.bias + (heightTransformDefinition.bias - heightTransformDefinition1.bias)
					* f);
			weight = (heightTransformDefinition1.weight + (heightTransformDefinition.weight - heightTransformDefinition1.weight)
					* f);
			// Sums the start weights, then blends that sum toward the end's sum. With start
			// weights 0.6 + 0.4 and end weights 0.5 + 0.3 + 0.2, the total is 1.0 for any f. An
			// exact 0 clears all three slots.
			float fromTotal = (heightTransformDefinition1.weights[2]
					+ (heightTransformDefinition1.weights[0] + heightTransformDefinition1.weights[1]));
			float blendedTotal = (fromTotal + f
					* ((heightTransformDefinition.weights[2] + (heightTransformDefinition.weights[0] + heightTransformDefinition.weights[1])) - fromTotal));
			if (0.0F == blendedTotal) {
				indices[2] = indices[1] = indices[0] = -1;
				weights[2] = weights[1] = weights[0] = 0.0F;
			} else if (-1 == heightTransformDefinition1.indices[0]
					&& -1 == heightTransformDefinition1.indices[1]
					&& heightTransformDefinition1.indices[2] == -1) {
				// The start has no slots, so the end's indices are taken and their weights scaled
				// by f. Empty end slots get weight 0.
				for (int slot = 0; slot < 3; slot++) {
					indices[slot] = heightTransformDefinition.indices[slot];
					if (-1 == this.indices[slot])
						weights[slot] = 0.0F;
					else
						weights[slot] = f * heightTransformDefinition.weights[slot];
				}
			} else if (-1 == heightTransformDefinition.indices[0]
					&& -1 == heightTransformDefinition.indices[1]
					&& -1 == heightTransformDefinition.indices[2]) {
				// The end has no slots, so the start's indices are kept with their weights scaled
				// by 1 - f.
				for (int slot = 0; slot < 3; slot++) {
					indices[slot] = heightTransformDefinition1.indices[slot];
					if (indices[slot] == -1)
						weights[slot] = 0.0F;
					else
						weights[slot] = (heightTransformDefinition1.weights[slot] * (1.0F - f));
				}
			} else {
				// Merge the slots of both poses; if more than three remain, sort and rescale the first three
				float inverse = 1.0F - f;
				int count = 0;
				int[] is = { -1, -1, -1, -1, -1, -1 };
				float[] fs = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
				// Start slots with an index above -1 are packed to the front of the six-entry work
				// arrays, each weighted by 1 - f.
				for (int slot = 0; slot < 3; slot++) {
					if (heightTransformDefinition1.indices[slot] > -1) {
						is[count] = heightTransformDefinition1.indices[slot];
						fs[count++] = (heightTransformDefinition1.weights[slot] * inverse);
					}
				}
				int fromCount = count;
				// Each end slot either adds its f-weighted weight to a start entry with the same
				// index, or is appended when the scan reaches the last start entry without a
				// match. With three from each side, count is at most 6, the size of the work
				// arrays.
				for (int slot = 0; slot < 3; slot++) {
					if (heightTransformDefinition.indices[slot] > -1) {
						float scaled = (heightTransformDefinition.weights[slot] * f);
						for (int k = 0; k < fromCount; k++) {
							if (heightTransformDefinition.indices[slot] == is[k]) {
								fs[k] += scaled;
								break;
							}
							if (k == fromCount - 1) {
								is[count] = heightTransformDefinition.indices[slot];
								fs[count++] = scaled;
							}
						}
					}
				}
				// Example at f = 0.5: start {3: 0.6, 5: 0.4} and end {5: 0.5, 7: 0.3, 9: 0.2} give
				// entries 3: 0.3, 5: 0.45, 7: 0.15 and 9: 0.1, so count is 4.
				// CacheRecord.sortByKey reorders fs and is together. The first three are then
				// scaled by total / keptTotal, so they sum to the full 1.0.
				if (count > 3) {
					float total = 0.0F;
					float keptTotal = 0.0F;
					for (int k = 0; k < count; k++)
						total += fs[k];
					CacheRecord.sortByKey(fs, is, 0, count - 1,
								390399845);
					for (int k = 0; k < 3; k++)
						keptTotal += fs[k];
					float scale = total / keptTotal;
					for (int k = 0; k < 3; k++)
						fs[k] *= scale;
				}
				// Only the first three work entries are kept. With fewer than three, the rest stay
				// at -1 and 0 from the initial work arrays.
				for (int k = 0; k < 3; k++) {
					indices[k] = is[k];
					weights[k] = fs[k];
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.g(" + ')');
		}
	}

	/**
	 * Computes the same blend as interpolate, without the exception wrapping.
	 */
	void lerpFrom(RenderDevice blender, SkinPose heightTransformDefinition1, SkinPose heightTransformDefinition, float f) {
		tint = (Check.scaleValue(
				87519 * heightTransformDefinition1.tint,
				87519 * heightTransformDefinition.tint,
				f * 255.0F, (byte) 1) * 316188191);
		damping = ((heightTransformDefinition.damping - heightTransformDefinition1.damping)
				* f
				+ heightTransformDefinition1.damping);
		mass = ((heightTransformDefinition.mass - heightTransformDefinition1.mass)
				* f
				+ heightTransformDefinition1.mass);
		springK = ((heightTransformDefinition.springK - heightTransformDefinition1.springK)
				* f
				+ heightTransformDefinition1.springK);
		depth = (heightTransformDefinition1.depth + (heightTransformDefinition.depth - heightTransformDefinition1.depth)
				* f);
		radius = (heightTransformDefinition1.radius + (heightTransformDefinition.radius - heightTransformDefinition1.radius)
				* f);
		height = ((heightTransformDefinition.height - heightTransformDefinition1.height)
				* f
				+ heightTransformDefinition1.height);
		colour = (Check.scaleValue(
				heightTransformDefinition1.colour * 613167443,
				heightTransformDefinition.colour * 613167443,
				f * 255.0F, (byte) 1) * -840484133);
		index = (((int) ((heightTransformDefinition.index * -1598709859
				- -1598709859 * heightTransformDefinition1.index)
				* f + heightTransformDefinition1.index * -1598709859) * -232989003));
		if (heightTransformDefinition1.model != heightTransformDefinition.model)
			model = blender.blend(
					heightTransformDefinition1.model,
					heightTransformDefinition.model, f, model);
		if (heightTransformDefinition.pattern != heightTransformDefinition1.pattern) {
			if (heightTransformDefinition1.pattern == null) {
				pattern = heightTransformDefinition.pattern;
				if (null != pattern)
					pattern.setBlend((int) (f * 255.0F), 0, (short) 497);
			} else {
				pattern = heightTransformDefinition1.pattern;
				if (pattern != null)
					pattern.setBlend((int) (255.0F * f), 255, (short) 497);
			}
		}
		opacity = ((heightTransformDefinition.opacity - heightTransformDefinition1.opacity)
				* f
				+ heightTransformDefinition1.opacity);
		fade = (heightTransformDefinition1.fade + (heightTransformDefinition.fade - heightTransformDefinition1.fade)
				* f);
		gain = (heightTransformDefinition1.gain + (heightTransformDefinition.gain - heightTransformDefinition1.gain)
				* f);
		bias = (heightTransformDefinition1.bias + (heightTransformDefinition.bias - heightTransformDefinition1.bias)
				* f);
		weight = (heightTransformDefinition1.weight + (heightTransformDefinition.weight - heightTransformDefinition1.weight)
				* f);
		float fromTotal = (heightTransformDefinition1.weights[2]
				+ (heightTransformDefinition1.weights[0] + heightTransformDefinition1.weights[1]));
		float blendedTotal = (fromTotal + f
				* ((heightTransformDefinition.weights[2] + (heightTransformDefinition.weights[0] + heightTransformDefinition.weights[1])) - fromTotal));
		// As in interpolate, a blended weight total of exactly 0 clears every slot.
		if (0.0F == blendedTotal) {
			indices[2] = indices[1] = indices[0] = -1;
			weights[2] = weights[1] = weights[0] = 0.0F;
		} else if (-1 == heightTransformDefinition1.indices[0]
				&& -1 == heightTransformDefinition1.indices[1]
				&& heightTransformDefinition1.indices[2] == -1) {
			for (int slot = 0; slot < 3; slot++) {
				indices[slot] = heightTransformDefinition.indices[slot];
				if (-1 == this.indices[slot])
					weights[slot] = 0.0F;
				else
					weights[slot] = f * heightTransformDefinition.weights[slot];
			}
		} else if (-1 == heightTransformDefinition.indices[0]
				&& -1 == heightTransformDefinition.indices[1]
				&& -1 == heightTransformDefinition.indices[2]) {
			for (int slot = 0; slot < 3; slot++) {
				indices[slot] = heightTransformDefinition1.indices[slot];
				if (indices[slot] == -1)
					weights[slot] = 0.0F;
				else
					weights[slot] = (heightTransformDefinition1.weights[slot] * (1.0F - f));
			}
		} else {
			float inverse = 1.0F - f;
			int count = 0;
			int[] is = { -1, -1, -1, -1, -1, -1 };
			float[] fs = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
			for (int slot = 0; slot < 3; slot++) {
				if (heightTransformDefinition1.indices[slot] > -1) {
					is[count] = heightTransformDefinition1.indices[slot];
					fs[count++] = (heightTransformDefinition1.weights[slot] * inverse);
				}
			}
			int fromCount = count;
			for (int slot = 0; slot < 3; slot++) {
				if (heightTransformDefinition.indices[slot] > -1) {
					float scaled = (heightTransformDefinition.weights[slot] * f);
					for (int k = 0; k < fromCount; k++) {
						if (heightTransformDefinition.indices[slot] == is[k]) {
							fs[k] += scaled;
							break;
						}
						if (k == fromCount - 1) {
							is[count] = heightTransformDefinition.indices[slot];
							fs[count++] = scaled;
						}
					}
				}
			}
			// When more than three entries remain, the same sort and rescale as interpolate keeps
			// the three that sortByKey leaves first.
			if (count > 3) {
				float total = 0.0F;
				float keptTotal = 0.0F;
				for (int k = 0; k < count; k++)
					total += fs[k];
				CacheRecord.sortByKey(fs, is, 0, count - 1,
							390399845);
				for (int k = 0; k < 3; k++)
					keptTotal += fs[k];
				float scale = total / keptTotal;
				for (int k = 0; k < 3; k++)
					fs[k] *= scale;
			}
			for (int k = 0; k < 3; k++) {
				indices[k] = is[k];
				weights[k] = fs[k];
			}
		}
	}

	/**
	 * Computes the interpolate blend once more, unwrapped.
	 */
	void blendFrom(RenderDevice blender, SkinPose heightTransformDefinition1, SkinPose heightTransformDefinition, float f) {
		tint = (Check.scaleValue(
				87519 * heightTransformDefinition1.tint,
				87519 * heightTransformDefinition.tint,
				f * 255.0F, (byte) 1) * 316188191);
		damping = ((heightTransformDefinition.damping - heightTransformDefinition1.damping)
				* f
				+ heightTransformDefinition1.damping);
		mass = ((heightTransformDefinition.mass - heightTransformDefinition1.mass)
				* f
				+ heightTransformDefinition1.mass);
		springK = ((heightTransformDefinition.springK - heightTransformDefinition1.springK)
				* f
				+ heightTransformDefinition1.springK);
		depth = (heightTransformDefinition1.depth + (heightTransformDefinition.depth - heightTransformDefinition1.depth)
				* f);
		radius = (heightTransformDefinition1.radius + (heightTransformDefinition.radius - heightTransformDefinition1.radius)
				* f);
		height = ((heightTransformDefinition.height - heightTransformDefinition1.height)
				* f
				+ heightTransformDefinition1.height);
		colour = (Check.scaleValue(
				heightTransformDefinition1.colour * 613167443,
				heightTransformDefinition.colour * 613167443,
				f * 255.0F, (byte) 1) * -840484133);
		index = (((int) ((heightTransformDefinition.index * -1598709859
				- -1598709859 * heightTransformDefinition1.index)
				* f + heightTransformDefinition1.index * -1598709859) * -232989003));
		if (heightTransformDefinition1.model != heightTransformDefinition.model)
			model = blender.blend(
					heightTransformDefinition1.model,
					heightTransformDefinition.model, f, model);
		if (heightTransformDefinition.pattern != heightTransformDefinition1.pattern) {
			if (heightTransformDefinition1.pattern == null) {
				pattern = heightTransformDefinition.pattern;
				if (null != pattern)
					pattern.setBlend((int) (f * 255.0F), 0, (short) 497);
			} else {
				pattern = heightTransformDefinition1.pattern;
				if (pattern != null)
					pattern.setBlend((int) (255.0F * f), 255, (short) 497);
			}
		}
		opacity = ((heightTransformDefinition.opacity - heightTransformDefinition1.opacity)
				* f
				+ heightTransformDefinition1.opacity);
		fade = (heightTransformDefinition1.fade + (heightTransformDefinition.fade - heightTransformDefinition1.fade)
				* f);
		gain = (heightTransformDefinition1.gain + (heightTransformDefinition.gain - heightTransformDefinition1.gain)
				* f);
		bias = (heightTransformDefinition1.bias + (heightTransformDefinition.bias - heightTransformDefinition1.bias)
				* f);
		weight = (heightTransformDefinition1.weight + (heightTransformDefinition.weight - heightTransformDefinition1.weight)
				* f);
		float fromTotal = (heightTransformDefinition1.weights[2]
				+ (heightTransformDefinition1.weights[0] + heightTransformDefinition1.weights[1]));
		float blendedTotal = (fromTotal + f
				* ((heightTransformDefinition.weights[2] + (heightTransformDefinition.weights[0] + heightTransformDefinition.weights[1])) - fromTotal));
		if (0.0F == blendedTotal) {
			indices[2] = indices[1] = indices[0] = -1;
			weights[2] = weights[1] = weights[0] = 0.0F;
		} else if (-1 == heightTransformDefinition1.indices[0]
				&& -1 == heightTransformDefinition1.indices[1]
				&& heightTransformDefinition1.indices[2] == -1) {
			for (int slot = 0; slot < 3; slot++) {
				indices[slot] = heightTransformDefinition.indices[slot];
				if (-1 == this.indices[slot])
					weights[slot] = 0.0F;
				else
					weights[slot] = f * heightTransformDefinition.weights[slot];
			}
		} else if (-1 == heightTransformDefinition.indices[0]
				&& -1 == heightTransformDefinition.indices[1]
				&& -1 == heightTransformDefinition.indices[2]) {
			for (int slot = 0; slot < 3; slot++) {
				indices[slot] = heightTransformDefinition1.indices[slot];
				if (indices[slot] == -1)
					weights[slot] = 0.0F;
				else
					weights[slot] = (heightTransformDefinition1.weights[slot] * (1.0F - f));
			}
		} else {
			float inverse = 1.0F - f;
			int count = 0;
			int[] is = { -1, -1, -1, -1, -1, -1 };
			float[] fs = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F };
			for (int slot = 0; slot < 3; slot++) {
				if (heightTransformDefinition1.indices[slot] > -1) {
					is[count] = heightTransformDefinition1.indices[slot];
					fs[count++] = (heightTransformDefinition1.weights[slot] * inverse);
				}
			}
			int fromCount = count;
			for (int slot = 0; slot < 3; slot++) {
				if (heightTransformDefinition.indices[slot] > -1) {
					float scaled = (heightTransformDefinition.weights[slot] * f);
					for (int k = 0; k < fromCount; k++) {
						if (heightTransformDefinition.indices[slot] == is[k]) {
							fs[k] += scaled;
							break;
						}
						if (k == fromCount - 1) {
							is[count] = heightTransformDefinition.indices[slot];
							fs[count++] = scaled;
						}
					}
				}
			}
			// Same trim to three entries after sorting, with their weights scaled up to the full
			// total.
			if (count > 3) {
				float total = 0.0F;
				float keptTotal = 0.0F;
				for (int k = 0; k < count; k++)
					total += fs[k];
				CacheRecord.sortByKey(fs, is, 0, count - 1,
							390399845);
				for (int k = 0; k < 3; k++)
					keptTotal += fs[k];
				float scale = total / keptTotal;
				for (int k = 0; k < 3; k++)
					fs[k] *= scale;
			}
			for (int k = 0; k < 3; k++) {
				indices[k] = is[k];
				weights[k] = fs[k];
			}
		}
	}

	/**
	 * Returns colour times 613167443, the same factor that blending and the comparisons apply to
	 * colour.
	 */
	public int getColour(int i) {
		try {
			return colour * 613167443;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.j(" + ')');
		}
	}

	/**
	 * Returns the same value as getColour, unwrapped.
	 */
	public int getColourPacked() {
		return colour * 613167443;
	}

	/**
	 * Returns the shared pattern reference itself, so changes made through it reach this record
	 * and any other record that holds it.
	 */
	public SceneNode getPattern(int i) {
		try {
			return pattern;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.f(" + ')');
		}
	}

	/**
	 * Compares field by field. tint, colour and index are compared after their read multipliers,
	 * model and pattern by reference, and floats with ==. A NaN field therefore makes two records
	 * unequal, while 0.0 equals -0.0.
	 */
	boolean isSameAs(SkinPose other, int i) {
		try {
			return (87519 * other.tint == 87519 * tint
					&& springK == other.springK
					&& other.damping == damping
					&& other.mass == mass
					&& height == other.height
					&& other.radius == radius
					&& other.depth == depth
					&& 613167443 * other.colour == 613167443 * colour
					&& -1598709859 * other.index == index * -1598709859
					&& model == other.model
					&& other.pattern == pattern
					&& other.opacity == opacity
					&& fade == other.fade
					&& gain == other.gain
					&& other.bias == bias
					&& other.weight == weight
					&& other.indices[0] == indices[0]
					&& indices[1] == other.indices[1]
					&& indices[2] == other.indices[2]
					&& other.weights[0] == weights[0]
					&& weights[1] == other.weights[1] && weights[2] == other.weights[2]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.l(" + ')');
		}
	}

	/**
	 * Performs the same comparison as isSameAs, unwrapped.
	 */
	boolean sameAs(SkinPose other) {
		return (87519 * other.tint == 87519 * tint
				&& springK == other.springK
				&& other.damping == damping
				&& other.mass == mass
				&& height == other.height
				&& other.radius == radius
				&& other.depth == depth
				&& 613167443 * other.colour == 613167443 * colour
				&& -1598709859 * other.index == index * -1598709859
				&& model == other.model
				&& other.pattern == pattern
				&& other.opacity == opacity
				&& fade == other.fade
				&& gain == other.gain
				&& other.bias == bias
				&& other.weight == weight
				&& other.indices[0] == indices[0]
				&& indices[1] == other.indices[1]
				&& indices[2] == other.indices[2]
				&& other.weights[0] == weights[0]
				&& weights[1] == other.weights[1] && weights[2] == other.weights[2]);
	}

	/**
	 * Repeats the isSameAs comparison once more.
	 */
	boolean matches(SkinPose other) {
		return (87519 * other.tint == 87519 * tint
				&& springK == other.springK
				&& other.damping == damping
				&& other.mass == mass
				&& height == other.height
				&& other.radius == radius
				&& other.depth == depth
				&& 613167443 * other.colour == 613167443 * colour
				&& -1598709859 * other.index == index * -1598709859
				&& model == other.model
				&& other.pattern == pattern
				&& other.opacity == opacity
				&& fade == other.fade
				&& gain == other.gain
				&& other.bias == bias
				&& other.weight == weight
				&& other.indices[0] == indices[0]
				&& indices[1] == other.indices[1]
				&& indices[2] == other.indices[2]
				&& other.weights[0] == weights[0]
				&& weights[1] == other.weights[1] && weights[2] == other.weights[2]);
	}

	/**
	 * Takes state.primary when state.usePrimary is true and state.secondary otherwise. That
	 * cursor's node and table, together with the state, go to PlayerOptionSender.setPlayerTarget.
	 */
	static final void drawState(ScriptState3 state, byte i) {
		try {
			NodeCursor anchor = (state.usePrimary ? state.primary : state.secondary);
			PlayerOptionSender.setPlayerTarget(anchor.node, anchor.table, state, (byte) 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.ig(" + ')');
		}
	}

	/**
	 * Scans the modes from LocObject.getModes in order and returns the first whose code times
	 * -297053877 equals id. Returns null when nothing matches or the array is empty.
	 */
	public static CodeEnum findById(int id, int i) {
		try {
			CodeEnum[] modes = LocObject.getModes(1686792364);
			for (int k = 0; k < modes.length; k++) {
				CodeEnum objectMode = modes[k];
				if (id == objectMode.code * -297053877)
					return objectMode;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.b(" + ')');
		}
	}

	/**
	 * Calls ModeKind.dropIfNoneAt with the shared drawer only for an actor whose multiplied type
	 * is 5 and whose multiplied itemId is not -1. Any other actor is ignored.
	 */
	static void handleEvent(Actor actor, byte i) {
		try {
			if (5 == actor.type * -747285587
					&& -1 != 139389809 * actor.itemId)
				ModeKind.dropIfNoneAt(ClientUtils.drawer, actor,
							-2027951222);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ty.ko(" + ')');
		}
	}
}
