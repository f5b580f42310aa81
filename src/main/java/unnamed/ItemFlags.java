/*
 * Holds one definition decoded from a byte stream: readFields or readFieldsLoop read opcodes until
 * a 0 byte and pass each to readField, which fills scaled int fields, per-slot arrays sized from
 * owner.notifier.values.length, and a weighted list of variant ids. pickVariant and its copies
 * return the fixed id in colorBase or else a weighted random variant, hasVariant tests membership,
 * encodeState gathers the referenced ids into a ParamMap and returns its keys, and buildModels
 * lazily turns per-slot transforms into cached Decor objects. Static helpers handle menu clicks
 * and hovers, temporary scene locations, a tile coordinate rotation and a script stack push. Most
 * int fields are written multiplied by one constant and read back multiplied by another, so every
 * access to a field has to use that field's pair.
 */
package unnamed;

public class ItemFlags {
	/**
	 * Running sum of the weights read by opcode 52, kept in scaled form; the pick methods read it
	 * back with its paired multiplier and use it as the upper bound of the random roll.
	 */
	int totalWeight;
	/**
	 * Its notifier.values.length sizes transforms, overlays and recolorTargets on first use, so
	 * owner must be non-null before opcode 27, 55 or 56 is read.
	 */
	ResourceCache3 owner;
	public int colorIndex;
	public int scaleX;
	public int shadowDepth;
	public int colorBase;
	public int shadowLevel;
	public int mapBias;
	public int wallColor;
	public int mapTop;
	/**
	 * Filled by opcode 55 with one unsigned 16-bit value per slot; slots never named in the stream
	 * stay 0.
	 */
	public int[] overlays;
	public int mapTint;
	public int fogStart;
	public int sideColor;
	public int heightA;
	public int mapIconId;
	public int mapIndex;
	/**
	 * Parallel to variantIds: the weight at index i belongs to the id at index i, and each weight
	 * is one unsigned byte (0 to 255).
	 */
	public int[] variantWeights;
	/**
	 * Starts true in the constructor; opcode 53 turns it off, and no opcode turns it back on.
	 */
	public boolean visible;
	public int baseX;
	public int tileRotation;
	/**
	 * One row per slot, each null or six signed values from opcode 27; buildModels treats entries
	 * 0 to 2 as a translation and entries 3 to 5 as rotations about X, Y and Z.
	 */
	public int[][] transforms;
	public int mapScale;
	public int mapDepth;
	public int shadeLevel;
	public int colorTop;
	public int offsetY;
	public int colorCode;
	public int occluder;
	/**
	 * Built once by buildModels and then returned as is, so transforms read after the first build
	 * do not reach it.
	 */
	Decor[] cachedModels;
	public int textureId;
	public int ambientLight;
	public int brightness;
	public int specularAngle;
	/**
	 * Set by opcode 28; a stored byte of 255 is turned into -1 here, so each entry lies in -1 to
	 * 254.
	 */
	public int[] terrainTypes;
	public int baseY;
	public int mapOffset;
	public int mapSeed;
	public int waterDepth;
	public int specularPower;
	/**
	 * Three signed values per slot from opcode 56; slots not named in the stream stay null.
	 */
	public int[][] recolorTargets;
	public int offsetX;
	public int specularLevel;
	/**
	 * Candidate ids for the pick methods, used only when colorBase holds the "none" value; null
	 * until opcode 52 is read.
	 */
	public int[] variantIds;
	public int mapHeight2;

	public int[] encodeState(byte unused) {
		try {
			// Collects the ids referenced by this definition into a table and returns its keys.
			ParamMap table = new ParamMap(16);
			// Each id field is first read back from its scaled form with its paired multiplier
			// before it is passed with the table to CachedArchive.sendToWidget.
			CachedArchive.sendToWidget(1066511721 * this.colorBase, table, -1320032006);
			if(null != this.variantIds) {
				int[] ids = this.variantIds;
				for(int index = 0; index < ids.length; ++index) {
					CachedArchive.sendToWidget(ids[index], table, 457835171);
				}
			}

			CachedArchive.sendToWidget(666269143 * this.mapTop, table, -914296380);
			CachedArchive.sendToWidget(this.heightA * 1916974667, table, 785159728);
			CachedArchive.sendToWidget(this.colorIndex * -1471754665, table, 2034548258);
			CachedArchive.sendToWidget(mapDepth * 233046245, table, -383122402);
			CachedArchive.sendToWidget(314163241 * fogStart, table, 1509015215);
			CachedArchive.sendToWidget(-2087726079 * mapTint, table, -1900509172);
			CachedArchive.sendToWidget(1458214641 * this.colorTop, table, 825794785);
			CachedArchive.sendToWidget(this.sideColor * 141439797, table, 1726215742);
			CachedArchive.sendToWidget(wallColor * 1256278957, table, 578559966);
			CachedArchive.sendToWidget(-2146676617 * this.tileRotation, table, -527925012);
			CachedArchive.sendToWidget(-690528071 * this.textureId, table, 1640043080);
			CachedArchive.sendToWidget(this.colorCode * -805229393, table, -990739818);
			CachedArchive.sendToWidget(-862787691 * this.shadowDepth, table, 981435663);
			CachedArchive.sendToWidget(this.mapSeed * -546659225, table, 2091818319);
			CachedArchive.sendToWidget(664384301 * this.mapIconId, table, 1748546364);
			CachedArchive.sendToWidget(this.mapScale * 718578621, table, 1857715983);
			CachedArchive.sendToWidget(2041117383 * this.mapOffset, table, -417158455);
			CachedArchive.sendToWidget(this.mapIndex * 1340920423, table, 1499175684);
			CachedArchive.sendToWidget(-416652427 * this.mapHeight2, table, -2055770516);
			CachedArchive.sendToWidget(this.mapBias * -950839411, table, -253351968);
			// The array is sized from the table before iterating, so the loop writes exactly as
			// many keys as the table reports; each key is read from the node's scaled hashKey.
			int[] keys = new int[table.sizeOf(-2033849114)];
			int count = 0;
			for(CacheNode node : (Iterable<CacheNode>) table) {
				keys[count++] = (int)(4326936679595120303L * node.hashKey);
			}

			return keys;
		} catch(RuntimeException exception) {
			// Any runtime failure is rethrown through ErrorWrapper with a tag naming this method,
			// which every wrapped method below also does.
			throw ErrorWrapper.wrapException(exception, "ra.h(" + ')');
		}
	}

	public int pickVariant() {
		// A fixed id in colorBase takes priority over the weighted list; the variants are only
		// consulted when it reads back as -1.
		if(-1 != this.colorBase * 1066511721) {
			return this.colorBase * 1066511721;
		} else if(null != this.variantIds) {
			// The roll lies in 0 up to the total weight minus one; the loop relies on roll staying
			// below the sum of the weights so it stops inside the array.
			int roll = (int)(Math.random() * (double)(-1797922715 * this.totalWeight));
			int index;
			// Subtracts weights until the remainder falls below the current one. Example: weights
			// {3, 5, 2}, total 10, roll 6: 6 is not below 3, so roll becomes 3 and index 1; 3 is
			// below 5, so variantIds[1] is returned.
			for(index = 0; roll >= this.variantWeights[index]; ++index) {
				roll -= this.variantWeights[index];
			}

			return this.variantIds[index];
		} else {
			// -1 is returned when neither a fixed id nor a variant list is present.
			return -1;
		}
	}

	/**
	 * Decodes one opcode's payload and stores it; an opcode with no branch here reads nothing, so
	 * the following byte is taken as the next opcode by the calling loop.
	 */
	void readField(ByteStream stream, int opcode, byte unused) {
		try {
			if(opcode == 1) {
				// Opcode 1 carries two values, read in order into colorBase and then colorIndex.
				this.colorBase = stream.readSmartNullable1(-1687840165) * 1615442649;
				this.colorIndex = stream.readSmartNullable1(-2102209591) * 247594343;
			} else if(2 == opcode) {
				this.textureId = stream.readSmartNullable1(-1731829204) * 1368827273;
			} else if(3 == opcode) {
				this.colorCode = stream.readSmartNullable1(-2025038425) * 2067376719;
			} else if(4 == opcode) {
				this.shadowDepth = stream.readSmartNullable1(-1575311267) * -758043715;
			} else if(5 == opcode) {
				this.mapSeed = stream.readSmartNullable1(-1539533435) * 621819735;
			} else if(opcode == 6) {
				this.colorTop = stream.readSmartNullable1(-1729110498) * 2073008657;
			} else if(7 == opcode) {
				this.sideColor = stream.readSmartNullable1(-1539583071) * -1952528611;
			} else if(8 == opcode) {
				this.wallColor = stream.readSmartNullable1(-1984747482) * -1238216667;
			} else if(9 == opcode) {
				this.tileRotation = stream.readSmartNullable1(-1964352765) * 1579845959;
			} else if(opcode == 26) {
				// Each byte is multiplied by 4 before the short cast, giving 0 to 1020, which fits
				// a short, so the cast keeps the value before it is scaled.
				this.offsetX = (short)(stream.readUnsignedByte((byte)-1) * 4) * 1252628691;
				this.offsetY = (short)(stream.readUnsignedByte((byte)-1) * 4) * -1885248019;
			} else if(opcode == 27) {
				// The slot array is allocated on the first opcode 27 and reused by later ones, so
				// several opcode 27 records can fill different slots; a slot byte at or above the
				// array length throws.
				if(null == this.transforms) {
					this.transforms = new int[this.owner.notifier.values.length][];
				}

				int slot = stream.readUnsignedByte((byte)-1);
				this.transforms[slot] = new int[6];
				for(int index = 0; index < 6; ++index) {
					// Exactly six signed values follow the slot byte, in the order buildModels
					// reads them: three translations, then three rotations.
					this.transforms[slot][index] = stream.readShortSigned4(861955327);
				}
			} else if(28 == opcode) {
				int count = stream.readUnsignedByte((byte)-1);
				this.terrainTypes = new int[count];
				for(int index = 0; index < count; ++index) {
					this.terrainTypes[index] = stream.readUnsignedByte((byte)-1);
					// 255 in the stream stands for "no entry" and is stored as -1.
					if(this.terrainTypes[index] == 255) {
						this.terrainTypes[index] = -1;
					}
				}
			} else if(opcode == 29) {
				this.occluder = stream.readUnsignedByte((byte)-1) * -657657935;
			} else if(opcode == 30) {
				this.ambientLight = stream.readUnsignedShort(-1889040551) * 377254857;
			} else if(31 == opcode) {
				this.brightness = stream.readUnsignedByte((byte)-1) * 1861799109;
			} else if(32 == opcode) {
				this.scaleX = stream.readUnsignedShort(-1889040551) * 785638039;
			} else if(33 == opcode) {
				this.shadeLevel = stream.readShortSigned4(861955327) * -965232175;
			} else if(34 == opcode) {
				this.shadowLevel = stream.readUnsignedByte((byte)-1) * -1603414501;
			} else if(35 == opcode) {
				this.specularLevel = stream.readUnsignedShort(-1889040551) * 595279645;
			} else if(36 == opcode) {
				this.specularAngle = stream.readShortSigned4(861955327) * 1537970107;
			} else if(37 == opcode) {
				this.specularPower = stream.readUnsignedByte((byte)-1) * -416367137;
			} else if(opcode == 38) {
				this.mapTop = stream.readSmartNullable1(-1517418794) * 757485031;
			} else if(opcode == 39) {
				this.heightA = stream.readSmartNullable1(-1477314332) * -62004381;
			} else if(40 == opcode) {
				this.mapDepth = stream.readSmartNullable1(-1924125323) * 688372973;
			} else if(41 == opcode) {
				this.fogStart = stream.readSmartNullable1(-1661272762) * -2012095463;
			} else if(opcode == 42) {
				this.mapTint = stream.readSmartNullable1(-1771551794) * -1006621695;
			} else if(opcode == 43) {
				// The value is read only to move the stream past it, so the next opcode byte lines
				// up.
				stream.readUnsignedShort(-1889040551);
			} else if(44 == opcode) {
				stream.readUnsignedShort(-1889040551);
			} else if(45 == opcode) {
				this.waterDepth = stream.readUnsignedShort(-1889040551) * -734422759;
			} else if(46 == opcode) {
				this.mapIconId = stream.readSmartNullable1(-1725435194) * 229643429;
			} else if(opcode == 47) {
				this.mapScale = stream.readSmartNullable1(-1758056406) * 87109525;
			} else if(opcode == 48) {
				this.mapOffset = stream.readSmartNullable1(-1510727644) * -1461737737;
			} else if(opcode == 49) {
				this.mapIndex = stream.readSmartNullable1(-1739138005) * -1050793641;
			} else if(opcode == 50) {
				this.mapHeight2 = stream.readSmartNullable1(-1802152889) * -390654755;
			} else if(51 == opcode) {
				this.mapBias = stream.readSmartNullable1(-1897661236) * -142752955;
			} else if(52 == opcode) {
				// A fresh pair of arrays replaces any earlier list, but totalWeight is added to,
				// not reset, so a second opcode 52 would carry the first list's weights into the
				// total.
				int count = stream.readUnsignedByte((byte)-1);
				this.variantIds = new int[count];
				this.variantWeights = new int[count];
				for(int index = 0; index < count; ++index) {
					// Variant ids are stored unscaled, unlike the single-id fields above, so
					// hasVariant and the pick methods compare and return them directly.
					this.variantIds[index] = stream.readSmartNullable1(-1814397790);
					int weight = stream.readUnsignedByte((byte)-1);
					this.variantWeights[index] = weight;
					this.totalWeight += weight * 1366937965;
				}
			} else if(opcode == 53) {
				this.visible = false;
			} else if(54 == opcode) {
				// Each byte is shifted left by 6, i.e. multiplied by 64, so the stored values
				// range over 0 to 16320 before scaling.
				this.baseX = (stream.readUnsignedByte((byte)-1) << 6) * -994968365;
				this.baseY = (stream.readUnsignedByte((byte)-1) << 6) * -270067333;
			} else if(opcode == 55) {
				if(null == this.overlays) {
					// Allocated like transforms on first use, sized from
					// owner.notifier.values.length; the slot byte must stay below that length.
					this.overlays = new int[this.owner.notifier.values.length];
				}

				int slot = stream.readUnsignedByte((byte)-1);
				this.overlays[slot] = stream.readUnsignedShort(-1889040551);
			} else if(opcode == 56) {
				if(this.recolorTargets == null) {
					this.recolorTargets = new int[this.owner.notifier.values.length][];
				}

				int slot = stream.readUnsignedByte((byte)-1);
				// Each opcode 56 replaces the slot's row with a new three-value array; other slots
				// keep theirs.
				this.recolorTargets[slot] = new int[3];
				for(int index = 0; index < 3; ++index) {
					this.recolorTargets[slot][index] = stream.readShortSigned4(861955327);
				}
			}

		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.b(" + ')');
		}
	}

	/**
	 * Same weighted choice as pickVariant, wrapped so a failure in the roll loop is rethrown with
	 * this method's tag.
	 */
	public int pickVariantFor(int unused) {
		try {
			if(-1 != this.colorBase * 1066511721) {
				return this.colorBase * 1066511721;
			} else if(null != this.variantIds) {
				int roll = (int)(Math.random() * (double)(-1797922715 * this.totalWeight));
				int index;
				for(index = 0; roll >= this.variantWeights[index]; ++index) {
					roll -= this.variantWeights[index];
				}

				return this.variantIds[index];
			} else {
				return -1;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.g(" + ')');
		}
	}

	/**
	 * The entity code's names: whether an animation is one of this set's variants (hasVariant),
	 * and a variant picked by weight to fall back to (pickVariantFor).
	 */
	public boolean hasAction(int id, int unused) {
		return this.hasVariant(id, unused);
	}

	public boolean allowsSequence(int id, int unused) {
		return this.hasVariant(id, unused);
	}

	public int getIdleAction(int unused) {
		return this.pickVariantFor(unused);
	}

	/** pickVariantFor under the name SceneSyncState calls it by (same call and guard as ActionSender's getIdleAction). */
	public int getAnimationId(int unused) {
		return this.pickVariantFor(unused);
	}

	public boolean hasVariant(int id, int unused) {
		try {
			// -1 never matches, even when colorBase or a variant entry itself holds -1.
			if(id == -1) {
				return false;
			} else if(this.colorBase * 1066511721 == id) {
				return true;
			} else {
				if(this.variantIds != null) {
					for(int index = 0; index < this.variantIds.length; ++index) {
						if(this.variantIds[index] == id) {
							return true;
						}
					}
				}

				return false;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.o(" + ')');
		}
	}

	/** buildModels (ra.v) under the name that ModelBuilder2's first-commit lines call it by. */
	public Decor[] getDecors(int unused) {
		return this.buildModels(unused);
	}

	/** buildModels (ra.v) under the name that MenuWidget's first-commit lines call it by. */
	public Decor[] getBoneTransforms(int unused) {
		return this.buildModels(unused);
	}

	/**
	 * Returns null when no opcode 27 was read; otherwise the array has one entry per transform
	 * slot, and slots with no data or all-zero values stay null.
	 */
	public Decor[] buildModels(int unused) {
		try {
			// A cached array is returned before transforms is checked again, so the first build
			// fixes the result for the life of this object.
			if(null != this.cachedModels) {
				return this.cachedModels;
			} else if(this.transforms == null) {
				return null;
			} else {
				this.cachedModels = new Decor[this.transforms.length];
				for(int slot = 0; slot < this.transforms.length; ++slot) {
					int translateX = 0;
					int translateY = 0;
					int translateZ = 0;
					int rotationX = 0;
					int rotationY = 0;
					int rotationZ = 0;
					if(this.transforms[slot] != null) {
						translateX = this.transforms[slot][0];
						translateY = this.transforms[slot][1];
						translateZ = this.transforms[slot][2];
						// Rotation values are shifted left by 3, i.e. multiplied by 8, before
						// SineTables.angleToRadians converts them. Example: a stored 16 becomes
						// 128.
						rotationX = this.transforms[slot][3] << 3;
						rotationY = this.transforms[slot][4] << 3;
						rotationZ = this.transforms[slot][5] << 3;
					}

					// A Decor is created only when at least one of the six values is non-zero, so
					// callers must allow null entries.
					if(0 != translateX || 0 != translateY || translateZ != 0 || rotationX != 0 || 0 != rotationY || rotationZ != 0) {
						Decor transform = this.cachedModels[slot] = new Decor();
						// Rotations are applied in the order Z, then X, then Y, and the
						// translation last; changing this order changes the combined transform.
						if(0 != rotationZ) {
							transform.rotate(0.0F, 0.0F, 1.0F, SineTables.angleToRadians(rotationZ));
						}

						if(0 != rotationX) {
							transform.rotate(1.0F, 0.0F, 0.0F, SineTables.angleToRadians(rotationX));
						}

						if(0 != rotationY) {
							transform.rotate(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(rotationY));
						}

						transform.translate(translateX, translateY, translateZ);
					}
				}

				return this.cachedModels;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.v(" + ')');
		}
	}

	/**
	 * Reads opcodes until a 0 byte; each non-zero opcode is decoded by readField, which must
	 * consume exactly that opcode's payload for the next byte to be an opcode.
	 */
	void readFieldsLoop(ByteStream stream, short unused) {
		try {
			while(true) {
				int opcode = stream.readUnsignedByte((byte)-1);
				if(0 == opcode) {
					return;
				}

				this.readField(stream, opcode, (byte)5);
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.t(" + ')');
		}
	}

	/**
	 * Sets the scaled starting value of every id field so it reads back as its default through the
	 * paired multiplier; variant data starts empty, visible starts true, and the other numeric
	 * fields start at 0 apart from specularPower and waterDepth.
	 */
	ItemFlags() {
		try {
			this.colorBase = -1615442649;
			this.variantIds = null;
			this.variantWeights = null;
			this.totalWeight = 0;
			this.mapTop = -757485031;
			this.heightA = 62004381;
			this.colorIndex = -247594343;
			this.mapDepth = -688372973;
			this.fogStart = 2012095463;
			this.mapTint = 1006621695;
			this.colorTop = -2073008657;
			this.sideColor = 1952528611;
			this.wallColor = 1238216667;
			this.tileRotation = -1579845959;
			this.textureId = -1368827273;
			this.colorCode = -2067376719;
			this.shadowDepth = 758043715;
			this.mapSeed = -621819735;
			this.mapIconId = -229643429;
			this.mapScale = -87109525;
			this.mapOffset = 1461737737;
			this.mapIndex = 1050793641;
			this.mapHeight2 = 390654755;
			this.mapBias = 142752955;
			this.offsetX = 0;
			this.offsetY = 0;
			this.baseX = 0;
			this.baseY = 0;
			this.occluder = 0;
			this.ambientLight = 0;
			this.brightness = 0;
			this.scaleX = 0;
			this.shadeLevel = 0;
			this.shadowLevel = 0;
			this.specularLevel = 0;
			this.specularAngle = 0;
			this.specularPower = 416367137;
			this.waterDepth = 734422759;
			this.visible = true;
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.<init>(" + ')');
		}
	}

	/**
	 * Decodes the same opcodes, with the same payloads and per-slot allocation, as readField, but
	 * without the error wrapper.
	 */
	void readFieldCopy(ByteStream stream, int opcode) {
		if(opcode == 1) {
			this.colorBase = stream.readSmartNullable1(-1523242602) * 1615442649;
			this.colorIndex = stream.readSmartNullable1(-1470466984) * 247594343;
		} else if(2 == opcode) {
			this.textureId = stream.readSmartNullable1(-1981800531) * 1368827273;
		} else if(3 == opcode) {
			this.colorCode = stream.readSmartNullable1(-1893360831) * 2067376719;
		} else if(4 == opcode) {
			this.shadowDepth = stream.readSmartNullable1(-2047029045) * -758043715;
		} else if(5 == opcode) {
			this.mapSeed = stream.readSmartNullable1(-1692069837) * 621819735;
		} else if(opcode == 6) {
			this.colorTop = stream.readSmartNullable1(-1927641736) * 2073008657;
		} else if(7 == opcode) {
			this.sideColor = stream.readSmartNullable1(-2118055235) * -1952528611;
		} else if(8 == opcode) {
			this.wallColor = stream.readSmartNullable1(-2082473891) * -1238216667;
		} else if(9 == opcode) {
			this.tileRotation = stream.readSmartNullable1(-1685996453) * 1579845959;
		} else if(opcode == 26) {
			this.offsetX = (short)(stream.readUnsignedByte((byte)-1) * 4) * 1252628691;
			this.offsetY = (short)(stream.readUnsignedByte((byte)-1) * 4) * -1885248019;
		} else if(opcode == 27) {
			if(null == this.transforms) {
				this.transforms = new int[this.owner.notifier.values.length][];
			}

			int slot = stream.readUnsignedByte((byte)-1);
			this.transforms[slot] = new int[6];
			for(int index = 0; index < 6; ++index) {
				this.transforms[slot][index] = stream.readShortSigned4(861955327);
			}
		} else if(28 == opcode) {
			int count = stream.readUnsignedByte((byte)-1);
			this.terrainTypes = new int[count];
			for(int index = 0; index < count; ++index) {
				this.terrainTypes[index] = stream.readUnsignedByte((byte)-1);
				if(this.terrainTypes[index] == 255) {
					this.terrainTypes[index] = -1;
				}
			}
		} else if(opcode == 29) {
			this.occluder = stream.readUnsignedByte((byte)-1) * -657657935;
		} else if(opcode == 30) {
			this.ambientLight = stream.readUnsignedShort(-1889040551) * 377254857;
		} else if(31 == opcode) {
			this.brightness = stream.readUnsignedByte((byte)-1) * 1861799109;
		} else if(32 == opcode) {
			this.scaleX = stream.readUnsignedShort(-1889040551) * 785638039;
		} else if(33 == opcode) {
			this.shadeLevel = stream.readShortSigned4(861955327) * -965232175;
		} else if(34 == opcode) {
			this.shadowLevel = stream.readUnsignedByte((byte)-1) * -1603414501;
		} else if(35 == opcode) {
			this.specularLevel = stream.readUnsignedShort(-1889040551) * 595279645;
		} else if(36 == opcode) {
			this.specularAngle = stream.readShortSigned4(861955327) * 1537970107;
		} else if(37 == opcode) {
			this.specularPower = stream.readUnsignedByte((byte)-1) * -416367137;
		} else if(opcode == 38) {
			this.mapTop = stream.readSmartNullable1(-2082145080) * 757485031;
		} else if(opcode == 39) {
			this.heightA = stream.readSmartNullable1(-1747305096) * -62004381;
		} else if(40 == opcode) {
			this.mapDepth = stream.readSmartNullable1(-1839829448) * 688372973;
		} else if(41 == opcode) {
			this.fogStart = stream.readSmartNullable1(-1885436050) * -2012095463;
		} else if(opcode == 42) {
			this.mapTint = stream.readSmartNullable1(-2099099566) * -1006621695;
		} else if(opcode == 43) {
			stream.readUnsignedShort(-1889040551);
		} else if(44 == opcode) {
			stream.readUnsignedShort(-1889040551);
		} else if(45 == opcode) {
			this.waterDepth = stream.readUnsignedShort(-1889040551) * -734422759;
		} else if(46 == opcode) {
			this.mapIconId = stream.readSmartNullable1(-1718470851) * 229643429;
		} else if(opcode == 47) {
			this.mapScale = stream.readSmartNullable1(-2119536485) * 87109525;
		} else if(opcode == 48) {
			this.mapOffset = stream.readSmartNullable1(-1744982411) * -1461737737;
		} else if(opcode == 49) {
			this.mapIndex = stream.readSmartNullable1(-1645741764) * -1050793641;
		} else if(opcode == 50) {
			this.mapHeight2 = stream.readSmartNullable1(-2084877238) * -390654755;
		} else if(51 == opcode) {
			this.mapBias = stream.readSmartNullable1(-1678970023) * -142752955;
		} else if(52 == opcode) {
			int count = stream.readUnsignedByte((byte)-1);
			this.variantIds = new int[count];
			this.variantWeights = new int[count];
			for(int index = 0; index < count; ++index) {
				this.variantIds[index] = stream.readSmartNullable1(-1982718218);
				int weight = stream.readUnsignedByte((byte)-1);
				this.variantWeights[index] = weight;
				this.totalWeight += weight * 1366937965;
			}
		} else if(opcode == 53) {
			this.visible = false;
		} else if(54 == opcode) {
			this.baseX = (stream.readUnsignedByte((byte)-1) << 6) * -994968365;
			this.baseY = (stream.readUnsignedByte((byte)-1) << 6) * -270067333;
		} else if(opcode == 55) {
			if(null == this.overlays) {
				this.overlays = new int[this.owner.notifier.values.length];
			}

			int slot = stream.readUnsignedByte((byte)-1);
			this.overlays[slot] = stream.readUnsignedShort(-1889040551);
		} else if(opcode == 56) {
			if(this.recolorTargets == null) {
				this.recolorTargets = new int[this.owner.notifier.values.length][];
			}

			int slot = stream.readUnsignedByte((byte)-1);
			this.recolorTargets[slot] = new int[3];
			for(int index = 0; index < 3; ++index) {
				this.recolorTargets[slot][index] = stream.readShortSigned4(861955327);
			}
		}

	}

	/**
	 * Another decoder for the same opcode set as readField, also without the error wrapper.
	 */
	void readFieldCopyAlt(ByteStream stream, int opcode) {
		if(opcode == 1) {
			this.colorBase = stream.readSmartNullable1(-1747489197) * 1615442649;
			this.colorIndex = stream.readSmartNullable1(-2075016303) * 247594343;
		} else if(2 == opcode) {
			this.textureId = stream.readSmartNullable1(-1682995613) * 1368827273;
		} else if(3 == opcode) {
			this.colorCode = stream.readSmartNullable1(-1832288350) * 2067376719;
		} else if(4 == opcode) {
			this.shadowDepth = stream.readSmartNullable1(-1688540230) * -758043715;
		} else if(5 == opcode) {
			this.mapSeed = stream.readSmartNullable1(-1995265263) * 621819735;
		} else if(opcode == 6) {
			this.colorTop = stream.readSmartNullable1(-1714219235) * 2073008657;
		} else if(7 == opcode) {
			this.sideColor = stream.readSmartNullable1(-1617589138) * -1952528611;
		} else if(8 == opcode) {
			this.wallColor = stream.readSmartNullable1(-1985823508) * -1238216667;
		} else if(9 == opcode) {
			this.tileRotation = stream.readSmartNullable1(-1769226189) * 1579845959;
		} else if(opcode == 26) {
			this.offsetX = (short)(stream.readUnsignedByte((byte)-1) * 4) * 1252628691;
			this.offsetY = (short)(stream.readUnsignedByte((byte)-1) * 4) * -1885248019;
		} else if(opcode == 27) {
			if(null == this.transforms) {
				this.transforms = new int[this.owner.notifier.values.length][];
			}

			int slot = stream.readUnsignedByte((byte)-1);
			this.transforms[slot] = new int[6];
			for(int index = 0; index < 6; ++index) {
				this.transforms[slot][index] = stream.readShortSigned4(861955327);
			}
		} else if(28 == opcode) {
			int count = stream.readUnsignedByte((byte)-1);
			this.terrainTypes = new int[count];
			for(int index = 0; index < count; ++index) {
				this.terrainTypes[index] = stream.readUnsignedByte((byte)-1);
				if(this.terrainTypes[index] == 255) {
					this.terrainTypes[index] = -1;
				}
			}
		} else if(opcode == 29) {
			this.occluder = stream.readUnsignedByte((byte)-1) * -657657935;
		} else if(opcode == 30) {
			this.ambientLight = stream.readUnsignedShort(-1889040551) * 377254857;
		} else if(31 == opcode) {
			this.brightness = stream.readUnsignedByte((byte)-1) * 1861799109;
		} else if(32 == opcode) {
			this.scaleX = stream.readUnsignedShort(-1889040551) * 785638039;
		} else if(33 == opcode) {
			this.shadeLevel = stream.readShortSigned4(861955327) * -965232175;
		} else if(34 == opcode) {
			this.shadowLevel = stream.readUnsignedByte((byte)-1) * -1603414501;
		} else if(35 == opcode) {
			this.specularLevel = stream.readUnsignedShort(-1889040551) * 595279645;
		} else if(36 == opcode) {
			this.specularAngle = stream.readShortSigned4(861955327) * 1537970107;
		} else if(37 == opcode) {
			this.specularPower = stream.readUnsignedByte((byte)-1) * -416367137;
		} else if(opcode == 38) {
			this.mapTop = stream.readSmartNullable1(-2020453615) * 757485031;
		} else if(opcode == 39) {
			this.heightA = stream.readSmartNullable1(-1740448934) * -62004381;
		} else if(40 == opcode) {
			this.mapDepth = stream.readSmartNullable1(-1786651736) * 688372973;
		} else if(41 == opcode) {
			this.fogStart = stream.readSmartNullable1(-1708452100) * -2012095463;
		} else if(opcode == 42) {
			this.mapTint = stream.readSmartNullable1(-1730000437) * -1006621695;
		} else if(opcode == 43) {
			stream.readUnsignedShort(-1889040551);
		} else if(44 == opcode) {
			stream.readUnsignedShort(-1889040551);
		} else if(45 == opcode) {
			this.waterDepth = stream.readUnsignedShort(-1889040551) * -734422759;
		} else if(46 == opcode) {
			this.mapIconId = stream.readSmartNullable1(-1879782261) * 229643429;
		} else if(opcode == 47) {
			this.mapScale = stream.readSmartNullable1(-1584326363) * 87109525;
		} else if(opcode == 48) {
			this.mapOffset = stream.readSmartNullable1(-1696232152) * -1461737737;
		} else if(opcode == 49) {
			this.mapIndex = stream.readSmartNullable1(-1506993165) * -1050793641;
		} else if(opcode == 50) {
			this.mapHeight2 = stream.readSmartNullable1(-1806322673) * -390654755;
		} else if(51 == opcode) {
			this.mapBias = stream.readSmartNullable1(-1469888519) * -142752955;
		} else if(52 == opcode) {
			int count = stream.readUnsignedByte((byte)-1);
			this.variantIds = new int[count];
			this.variantWeights = new int[count];
			for(int index = 0; index < count; ++index) {
				this.variantIds[index] = stream.readSmartNullable1(-2146578566);
				int weight = stream.readUnsignedByte((byte)-1);
				this.variantWeights[index] = weight;
				this.totalWeight += weight * 1366937965;
			}
		} else if(opcode == 53) {
			this.visible = false;
		} else if(54 == opcode) {
			this.baseX = (stream.readUnsignedByte((byte)-1) << 6) * -994968365;
			this.baseY = (stream.readUnsignedByte((byte)-1) << 6) * -270067333;
		} else if(opcode == 55) {
			if(null == this.overlays) {
				this.overlays = new int[this.owner.notifier.values.length];
			}

			int slot = stream.readUnsignedByte((byte)-1);
			this.overlays[slot] = stream.readUnsignedShort(-1889040551);
		} else if(opcode == 56) {
			if(this.recolorTargets == null) {
				this.recolorTargets = new int[this.owner.notifier.values.length][];
			}

			int slot = stream.readUnsignedByte((byte)-1);
			this.recolorTargets[slot] = new int[3];
			for(int index = 0; index < 3; ++index) {
				this.recolorTargets[slot][index] = stream.readShortSigned4(861955327);
			}
		}

	}

	static final void ensureSlot(int id, ParamMap table) {
		/**
		 * Inserts an empty CacheNode under the given id,
		 * unless the id is -1 or a node already exists for it.
		 */
		if(id == -1) {
			return;
		}

		if(table.findWithRetry(id) != null) {
			return;
		}

		table.insertAtKey(new CacheNode(), id);
	}

	/**
	 * Same loop as readFieldsLoop: read an opcode byte, stop at 0, else decode its payload, with
	 * no error wrapper.
	 */
	void readFields(ByteStream stream) {
		while(true) {
			int opcode = stream.readUnsignedByte((byte)-1);
			if(0 == opcode) {
				return;
			}

			this.readField(stream, opcode, (byte)-17);
		}
	}

	/**
	 * Same choice as pickVariant: fixed id first, then a weighted random variant, else -1.
	 */
	public int pickVariantAlt() {
		if(-1 != this.colorBase * 1066511721) {
			return this.colorBase * 1066511721;
		} else if(null != this.variantIds) {
			int roll = (int)(Math.random() * (double)(-1797922715 * this.totalWeight));
			int index;
			for(index = 0; roll >= this.variantWeights[index]; ++index) {
				roll -= this.variantWeights[index];
			}

			return this.variantIds[index];
		} else {
			return -1;
		}
	}

	/**
	 * Same collection as encodeState: colorBase, each variant id, then the other id fields go
	 * through CachedArchive.sendToWidget into one table, and the table's keys are returned.
	 */
	public int[] encodeStateV2() {
		ParamMap table = new ParamMap(16);
		CachedArchive.sendToWidget(1066511721 * this.colorBase, table, 1035566092);
		if(null != this.variantIds) {
			int[] ids = this.variantIds;
			for(int index = 0; index < ids.length; ++index) {
				CachedArchive.sendToWidget(ids[index], table, -310026453);
			}
		}

		CachedArchive.sendToWidget(666269143 * this.mapTop, table, -1823822312);
		CachedArchive.sendToWidget(this.heightA * 1916974667, table, -232212669);
		CachedArchive.sendToWidget(this.colorIndex * -1471754665, table, -1234188622);
		CachedArchive.sendToWidget(mapDepth * 233046245, table, -713164143);
		CachedArchive.sendToWidget(314163241 * fogStart, table, -1588575967);
		CachedArchive.sendToWidget(-2087726079 * mapTint, table, 706056719);
		CachedArchive.sendToWidget(1458214641 * this.colorTop, table, -1870720406);
		CachedArchive.sendToWidget(this.sideColor * 141439797, table, 2117482305);
		CachedArchive.sendToWidget(wallColor * 1256278957, table, -748984287);
		CachedArchive.sendToWidget(-2146676617 * this.tileRotation, table, 1761564542);
		CachedArchive.sendToWidget(-690528071 * this.textureId, table, 84706358);
		CachedArchive.sendToWidget(this.colorCode * -805229393, table, 1850498116);
		CachedArchive.sendToWidget(-862787691 * this.shadowDepth, table, -1014135354);
		CachedArchive.sendToWidget(this.mapSeed * -546659225, table, 375531649);
		CachedArchive.sendToWidget(664384301 * this.mapIconId, table, 1790635754);
		CachedArchive.sendToWidget(this.mapScale * 718578621, table, -1682629907);
		CachedArchive.sendToWidget(2041117383 * this.mapOffset, table, 882947976);
		CachedArchive.sendToWidget(this.mapIndex * 1340920423, table, -2052397740);
		CachedArchive.sendToWidget(-416652427 * this.mapHeight2, table, 1130675494);
		CachedArchive.sendToWidget(this.mapBias * -950839411, table, 270567654);
		int[] keys = new int[table.sizeOf(-1206744934)];
		int count = 0;
		for(CacheNode node : (Iterable<CacheNode>) table) {
			keys[count++] = (int)(4326936679595120303L * node.hashKey);
		}

		return keys;
	}

	/**
	 * Same check-then-insert as ensureSlot: -1 is skipped and an id already present keeps its
	 * existing node.
	 */
	static final void ensureSlotB(int id, ParamMap table) {
		if(id == -1) {
			return;
		}

		if(table.findWithRetry(id) != null) {
			return;
		}

		table.insertAtKey(new CacheNode(), id);
	}

	/**
	 * Same check-then-insert as ensureSlot; a repeated id adds nothing.
	 */
	static final void ensureSlotC(int id, ParamMap table) {
		if(id == -1) {
			return;
		}

		if(table.findWithRetry(id) != null) {
			return;
		}

		table.insertAtKey(new CacheNode(), id);
	}

	/**
	 * Same id collection as encodeState and encodeStateV2, returning one key per table node.
	 */
	public int[] encodeStateV3() {
		ParamMap table = new ParamMap(16);
		CachedArchive.sendToWidget(1066511721 * this.colorBase, table, 1728210024);
		if(null != this.variantIds) {
			int[] ids = this.variantIds;
			for(int index = 0; index < ids.length; ++index) {
				CachedArchive.sendToWidget(ids[index], table, 689156905);
			}
		}

		CachedArchive.sendToWidget(666269143 * this.mapTop, table, -110894499);
		CachedArchive.sendToWidget(this.heightA * 1916974667, table, -1238525555);
		CachedArchive.sendToWidget(this.colorIndex * -1471754665, table, -181426665);
		CachedArchive.sendToWidget(mapDepth * 233046245, table, 1095021612);
		CachedArchive.sendToWidget(314163241 * fogStart, table, 864553825);
		CachedArchive.sendToWidget(-2087726079 * mapTint, table, -2097902866);
		CachedArchive.sendToWidget(1458214641 * this.colorTop, table, 1713688271);
		CachedArchive.sendToWidget(this.sideColor * 141439797, table, 1338334157);
		CachedArchive.sendToWidget(wallColor * 1256278957, table, -36622951);
		CachedArchive.sendToWidget(-2146676617 * this.tileRotation, table, 1025853225);
		CachedArchive.sendToWidget(-690528071 * this.textureId, table, 1851404893);
		CachedArchive.sendToWidget(this.colorCode * -805229393, table, -618270439);
		CachedArchive.sendToWidget(-862787691 * this.shadowDepth, table, 61013753);
		CachedArchive.sendToWidget(this.mapSeed * -546659225, table, -760158282);
		CachedArchive.sendToWidget(664384301 * this.mapIconId, table, -282991782);
		CachedArchive.sendToWidget(this.mapScale * 718578621, table, 515513967);
		CachedArchive.sendToWidget(2041117383 * this.mapOffset, table, 879104324);
		CachedArchive.sendToWidget(this.mapIndex * 1340920423, table, -165884327);
		CachedArchive.sendToWidget(-416652427 * this.mapHeight2, table, -1821197009);
		CachedArchive.sendToWidget(this.mapBias * -950839411, table, 138677118);
		int[] keys = new int[table.sizeOf(-1713483410)];
		int count = 0;
		for(CacheNode node : (Iterable<CacheNode>) table) {
			keys[count++] = (int)(4326936679595120303L * node.hashKey);
		}

		return keys;
	}

	/**
	 * Same check-then-insert as ensureSlot, skipping -1 and existing ids.
	 */
	static final void ensureSlotD(int id, ParamMap table) {
		if(id == -1) {
			return;
		}

		if(table.findWithRetry(id) != null) {
			return;
		}

		table.insertAtKey(new CacheNode(), id);
	}

	/**
	 * Maps a position inside a 0 to 7 range by a quarter-turn rotation, returning one coordinate.
	 * An odd orientation swaps sizeX and sizeY first; only the low two bits of rotation count.
	 */
	public static int rotateCoordinate(int x, int y, int rotation, int sizeX, int sizeY, int orientation, byte unused) {
		try {
			if(1 == (orientation & 1)) {
				int swap = sizeX;
				sizeX = sizeY;
				sizeY = swap;
			}

			rotation &= 3;
			if(0 == rotation) {
				return y;
			} else if(rotation == 1) {
				// The object's far edge is mirrored so the result stays in range. Example: x 2,
				// sizeX 2, rotation 1 gives 7 - 2 - 1 = 4.
				return 7 - x - (sizeX - 1);
			} else if(2 == rotation) {
				return 7 - y - (sizeY - 1);
			} else {
				return x;
			}
		} catch(RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.h(" + ')');
		}
	}

	/**
	 * Moves the script frame's intSp by a scaled step and writes mapper.firstMarkedSlot, read back
	 * through its multiplier, into the int stack slot computed from the new pointer minus one.
	 */
	static final void pushValue(ScriptState3 frame, int unused) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1538429225 * frame.mapper.firstMarkedSlot;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.zn(" + ')');
		}
	}

	static void handleClick(int unused) {
		try {
			// Nothing is handled while an interface is open, i.e. when openInterfaceId reads back
			// as zero or more.
			if(client.openInterfaceId * 1481280767 >= 0) {
				return;
			}

			ViewMetrics font = ScriptOpcodes5.currentProfile(-1089489930);
			if(!Flags2.enabled) {
				// Outside the open-menu state, the grouped layout is chosen when the entry count
				// reaches the selection index, or when the rows would not fit: count times row
				// height plus a 26 or 22 header exceeds RecordDefinition.counter.
				Flags2.disableMenu = Flags2.selectionIndex * -1861237319 != -1 && -978707373 * Flags2.delayTicks >= -1861237319 * Flags2.selectionIndex || Flags2.delayTicks * -978707373 * (1229426409 * Flags2.hashSeed) + (Flags2.alternateLayout?26:22) > RecordDefinition.counter * -1486327045;
			}

			Flags2.primaryEntries.clear((byte)1);
			Flags2.secondaryEntries.unlinkAll((byte)1);

			// Entries with a type below 1000 are pulled out and split into two groups; types 2, 8,
			// 15, 16, 17, 58 and 59 go to secondaryEntries, every other such type to
			// primaryEntries, and types of 1000 and up stay in place.
			for(Listener entry = (Listener)Flags2.entityList.getFirst((byte)45); entry != null; entry = (Listener)Flags2.entityList.getNext((byte)62)) {
				int type = entry.counter * 192094903;
				if(type < 1000) {
					entry.unlink((byte)-46);
					if(type != 59 && 2 != type && 8 != type && 17 != type && type != 15 && type != 16 && type != 58) {
						Flags2.primaryEntries.addLast(entry, 2059796123);
					} else {
						Flags2.secondaryEntries.insertAtTail(entry, 2059796123);
					}
				}
			}

			// Both groups are handed back to entityList, primary first, so the split decides where
			// the secondary types end up relative to the others.
			Flags2.primaryEntries.moveAllTo(Flags2.entityList, 663897161);
			Flags2.secondaryEntries.transferAllChecked(Flags2.entityList, 663897161);
			// The list is circular, so head.previous is the last entry. With more than one entry,
			// the last entry, or the second-to-last when checkFlag holds and there are more than
			// two, becomes activeMenu. The second-to-last becomes Archive.listener only when
			// there are more than two entries. With one entry or none, all three targets are
			// cleared.
			if(Flags2.delayTicks * -978707373 > 1) {
				if(RegionEffectAction.checkFlag(119931184) && -978707373 * Flags2.delayTicks > 2) {
					Flags2.activeMenu = (Listener)Flags2.entityList.sentinel.next.next;
				} else {
					Flags2.activeMenu = (Listener)Flags2.entityList.sentinel.next;
				}

				OpFlags.cachedRequest = (Listener)Flags2.entityList.sentinel.next;
				if(-978707373 * Flags2.delayTicks > 2) {
					Archive.listener = (Listener)OpFlags.cachedRequest.next;
				} else {
					Archive.listener = null;
				}
			} else {
				Flags2.activeMenu = null;
				OpFlags.cachedRequest = null;
				Archive.listener = null;
			}

			// The click position comes from the oldest queued mouse event, falling back to the
			// position held in ClientState2.sharedCache when the queue is empty.
			StreamOpcode event = (StreamOpcode)client.mouseEvents.getFirst((byte)45);
			int mouseX;
			int mouseY;
			if(event != null) {
				mouseX = event.readTypeB(-413365503);
				mouseY = event.readTypeC(-1485497092);
			} else {
				mouseX = ClientState2.sharedCache.getIndex(-1633064459);
				mouseY = ClientState2.sharedCache.getLevel((short)-18079);
			}

			// With the menu open, a click is dispatched to the row under the mouse; without a
			// click, hover opens submenus or closes the menu.
			if(Flags2.enabled) {
				if(SceneManager.isInteractable(LogoutState.sprites.dataQuaternary, event, (byte)-11)) {
					// The submenu in activeGroup is tested first, against its box from the
					// SoundEngine, KindValue, Flags and ByteSourceAdapter values.
					if(Flags2.activeGroup != null && mouseX >= 798970933 * SoundEngine.instanceCount && mouseX <= KindValue.lastValue * 768339507 + 798970933 * SoundEngine.instanceCount && mouseY >= Flags.instanceCount * 724295137 && mouseY <= ByteSourceAdapter.pendingCount * 976720577 + 724295137 * Flags.instanceCount) {
						int clickedRow = -1;

						for(int row = 0; row < 1911747279 * Flags2.activeGroup.count; ++row) {
							if(Flags2.alternateLayout) {
								// In the alternate layout each row is one hashSeed step below the
								// previous, starting at the top plus 20 plus the font ascent plus
								// 1, and is hit between its top (rowY minus ascent minus 1) and
								// its baseline plus descent.
								int rowY = 1229426409 * Flags2.hashSeed * row + (1 + (font.ascent * 1618532805 + (20 + 724295137 * Flags.instanceCount)));
								if(mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < rowY + -144736053 * font.descent) {
									clickedRow = row;
								}
							} else {
								// In the plain layout row r sits at top + 31 + r times the row
								// step and is hit strictly between rowY - 13 and rowY + 3.
								// Example: top 100, step 15, row 2 gives rowY 161, hit for y 149
								// to 163.
								int rowY = 31 + 724295137 * Flags.instanceCount + row * (1229426409 * Flags2.hashSeed);
								if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
									// No break here, so if rows overlap the last matching row
									// wins.
									clickedRow = row;
								}
							}
						}

						if(clickedRow != -1) {
							int index = 0;
							LinkedNodeIterator iterator = new LinkedNodeIterator(Flags2.activeGroup.nodes);

							for(Listener entry = (Listener)iterator.restartNode(-1933751926); null != entry; entry = (Listener)iterator.next()) {
								if(clickedRow == index) {
									HostLookup.handleMenuAction(entry, mouseX, mouseY, 1493465043);
									break;
								}

								++index;
							}
						}

						// The client state is reset after any click inside the submenu box, even
						// when no row was hit.
						WorldSync.resetClientState(1899829927);
					} else if(mouseX >= -1570420609 * Dispatcher.counter && mouseX <= -1737768851 * StateException.nextId + -1570420609 * Dispatcher.counter && mouseY >= MenuLayout.menuY * 2021358295 && mouseY <= 2021358295 * MenuLayout.menuY + 1767407903 * HandlerFactory.instanceCount) {
						// In the grouped layout each row stands for a group in Flags2.groupList,
						// and clicking it runs the node reached through next3 from the group's
						// sentinel.
						if(Flags2.disableMenu) {
							int clickedRow = -1;

							for(int row = 0; row < 896097491 * Flags2.creationCount; ++row) {
								if(Flags2.alternateLayout) {
									int rowY = row * (Flags2.hashSeed * 1229426409) + (font.ascent * 1618532805 + (20 + MenuLayout.menuY * 2021358295) + 1);
									if(mouseY > rowY - 1618532805 * font.ascent - 1 && mouseY < rowY + -144736053 * font.descent) {
										clickedRow = row;
										break;
									}
								} else {
									int rowY = 2021358295 * MenuLayout.menuY + 31 + Flags2.hashSeed * 1229426409 * row;
									if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
										clickedRow = row;
										break;
									}
								}
							}

							if(-1 != clickedRow) {
								int index = 0;
								LinkedNodeIterator iterator = new LinkedNodeIterator(Flags2.groupList);

								for(LinkedCache group = (LinkedCache)iterator.restartNode(2080675700); null != group; group = (LinkedCache)iterator.next()) {
									if(clickedRow == index) {
										HostLookup.handleMenuAction((Listener)((ConfigBase)group.nodes.sentinel).next3, mouseX, mouseY, -1406894752);
										WorldSync.resetClientState(-1416848643);
										return;
									}

									++index;
								}

								// A click in the grouped layout returns without resetting the
								// client state when no group matched the row.
								return;
							}

							return;
						}

						int clickedRow = -1;

						for(int row = 0; row < -978707373 * Flags2.delayTicks; ++row) {
							if(Flags2.alternateLayout) {
								// Flat rows are laid out bottom-up: row r is drawn at position
								// count - 1 - r. Example: 3 entries, row 0 is drawn third from the
								// top, and row 0 is the first entry of entityList.
								int rowY = 1229426409 * Flags2.hashSeed * (Flags2.delayTicks * -978707373 - 1 - row) + (font.ascent * 1618532805 + (20 + MenuLayout.menuY * 2021358295) + 1);
								if(mouseY > rowY - 1618532805 * font.ascent - 1 && mouseY < rowY + font.descent * -144736053) {
									clickedRow = row;
								}
							} else {
								int rowY = (Flags2.delayTicks * -978707373 - 1 - row) * (1229426409 * Flags2.hashSeed) + (31 + 2021358295 * MenuLayout.menuY);
								if(mouseY > rowY - 13 && mouseY < rowY + 3) {
									clickedRow = row;
								}
							}
						}

						if(-1 != clickedRow) {
							int index = 0;
							NodeCursor2 cursor = new NodeCursor2(Flags2.entityList);

							for(Listener entry = (Listener)cursor.first((byte)12); null != entry; entry = (Listener)cursor.next()) {
								if(clickedRow == index) {
									HostLookup.handleMenuAction(entry, mouseX, mouseY, -394270093);
									break;
								}

								++index;
							}
						}

						// Any click inside the main menu box in the flat layout resets the client
						// state afterwards, whether or not a row was hit.
						WorldSync.resetClientState(-1730651920);
					}
				} else {
					int insideGroup = 0;
					if(Flags2.activeGroup != null) {
						// Hover tests use a 10-pixel margin around each box so the menu does not
						// close when the mouse strays just outside it.
						if(mouseX >= SoundEngine.instanceCount * 798970933 - 10 && mouseX <= SoundEngine.instanceCount * 798970933 + KindValue.lastValue * 768339507 + 10 && mouseY >= 724295137 * Flags.instanceCount - 10 && mouseY <= 10 + (724295137 * Flags.instanceCount + 976720577 * ByteSourceAdapter.pendingCount)) {
							insideGroup = 1;
						} else {
							// Moving off the submenu clears the pending dialog, and the main menu
							// is then tested as if no submenu were open.
							ScriptOps12.clearPendingDialog((short)16404);
						}
					}

					if(insideGroup == 0) {
						if(mouseX >= -1570420609 * Dispatcher.counter - 10 && mouseX <= 10 + (StateException.nextId * -1737768851 + -1570420609 * Dispatcher.counter) && mouseY >= MenuLayout.menuY * 2021358295 - 10 && mouseY <= 10 + (1767407903 * HandlerFactory.instanceCount + 2021358295 * MenuLayout.menuY)) {
							if(Flags2.disableMenu) {
								int clickedRow = -1;
								int rowTop = -1;

								for(int row = 0; row < 896097491 * Flags2.creationCount; ++row) {
									if(Flags2.alternateLayout) {
										int rowY = 1229426409 * Flags2.hashSeed * row + (1 + (MenuLayout.menuY * 2021358295 + 20 + font.ascent * 1618532805));
										if(mouseY > rowY - font.ascent * 1618532805 - 1 && mouseY < -144736053 * font.descent + rowY) {
											clickedRow = row;
											// rowTop records the top edge of the hovered row so
											// Flags2.openSubmenu can place the submenu beside it.
											rowTop = rowY - font.ascent * 1618532805 - 1;
											break;
										}
									} else {
										int rowY = row * (1229426409 * Flags2.hashSeed) + (2021358295 * MenuLayout.menuY + 31);
										if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
											clickedRow = row;
											rowTop = rowY - 13;
											break;
										}
									}
								}

								if(clickedRow != -1) {
									int index = 0;
									LinkedNodeIterator iterator = new LinkedNodeIterator(Flags2.groupList);

									for(LinkedCache group = (LinkedCache)iterator.restartNode(-1105709712); group != null; group = (LinkedCache)iterator.next()) {
										if(index == clickedRow) {
											// Only groups with more than one entry open a submenu;
											// a single-entry group is left as a plain row.
											if(1911747279 * group.count > 1) {
												Flags2.openSubmenu(group, rowTop);
											}

											return;
										}

										++index;
									}

									return;
								}

								return;
							}
						} else {
							// Leaving the main menu box, margin included, resets the client state.
							WorldSync.resetClientState(-1269823656);
						}
					}
				}
			} else {
				// With the menu closed, the three flags record whether this event is the primary,
				// secondary or menu-opening input according to LogoutState.sprites.
				boolean primary = SceneManager.isInteractable(LogoutState.sprites.dataPrimary, event, (byte)48);
				boolean secondary = SceneManager.isInteractable(LogoutState.sprites.dataSecondary, event, (byte)-10);
				boolean openMenu = SceneManager.isInteractable(LogoutState.sprites.dataTertiary, event, (byte)-107);
				// A primary or secondary press also opens the menu when cursorState reads 1 and
				// there are more than two entries, or when Dispatcher.isTickReady reports true.
				if((primary || secondary) && (client.cursorState * -648697833 == 1 && Flags2.delayTicks * -978707373 > 2 || Dispatcher.isTickReady(-164734672))) {
					openMenu = true;
				}

				if(openMenu && Flags2.delayTicks * -978707373 > 0) {
					// While a component is dragged, the menu is not laid out. Only actionType is
					// set.
					if(client.draggedComponent == null && -637392391 * client.menuCount == 0) {
						// layoutMenu is called with the mouse position at which the menu is laid
						// out.
						ViewMode.layoutMenu(mouseX, mouseY, (byte)87);
					} else {
						Flags2.actionType = -1608036254;
					}
				} else if(secondary) {
					// The secondary press runs Archive.listener, which is only set above when
					// there are more than two entries.
					if(null != Archive.listener) {
						HostLookup.handleMenuAction(Archive.listener, mouseX, mouseY, 1916192681);
					}
				} else if(primary) {
					if(Flags2.activeMenu != null) {
						// While a component is dragged, the primary action is stored in
						// actionTarget for later instead of being run now.
						boolean deferred = !(client.draggedComponent == null && -637392391 * client.menuCount <= 0);
						if(deferred) {
							Flags2.actionType = 1343465521;
							Flags2.actionTarget = Flags2.activeMenu;
						} else {
							HostLookup.handleMenuAction(Flags2.activeMenu, mouseX, mouseY, 1853885625);
						}
					} else if(client.targetModeActive) {
						// With no default entry, a primary press in target mode goes to
						// CanvasRenderer.handleEmptyClick instead.
						CanvasRenderer.handleEmptyClick(-303745434);
					}
				}

				// The stored action is cleared only once no component is dragged, so a deferred
				// action survives until then.
				if(client.draggedComponent == null && 0 == -637392391 * client.menuCount) {
					Flags2.actionType = 0;
					Flags2.actionTarget = null;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.a(" + ')');
		}
	}

	/**
	 * The search compares each candidate's scaled fields read back through their multipliers, so
	 * an existing entry keeps its place in the list and only its payload changes.
	 */
	static void addOrUpdateEntry(int plane, int tileX, int tileY, int id, int extra, int hint, SpriteData data, byte unused) {
		/**
		 * Adds or updates a temporary location entry in the global tempLocs list.
		 *
		 * It searches SceneLocation.tempLocs for an entry matching plane, tile position and id.
		 * If none is found, a new one is created and appended to the list.
		 */
		try {
			SceneLocation location = null;

			for(SceneLocation candidate = (SceneLocation) SceneLocation.tempLocs.getFirst((byte)45); null != candidate; candidate = (SceneLocation) SceneLocation.tempLocs.getNext((byte)12)) {
				if(531801961 * candidate.plane == plane && 988819395 * candidate.tileX == tileX && candidate.tileY * 914448695 == tileY && id == candidate.type * -874416567) {
					location = candidate;
					break;
				}
			}

			if(null == location) {
				location = new SceneLocation();
				location.plane = 1533303001 * plane;
				location.type = id * -2023203847;
				location.tileX = 756070635 * tileX;
				location.tileY = 632693895 * tileY;
				SceneLocation.tempLocs.addLast(location, 2059796123);
			}

			// Both a found and a new entry get their lifetime, frameCount and owner overwritten
			// here, and are marked for refresh and inactive.
			location.lifetime = -772177953 * extra;
			location.frameCount = hint * 1774709287;
			location.owner = data;
			location.needsRefresh = true;
			location.active = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.b(" + ')');
		}
	}

	/**
	 * Fetches the cached effect for id under kind 5, calls its touch method, then stores the
	 * amount in scaled form.
	 */
	static void initAmp(int id, int amount, short unused) {
		try {
			Effect effect = Effects.getCachedAmp(5, id);
			effect.touch(-1891050013);
			effect.amount = 1484570375 * amount;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "ra.au(" + ')');
		}
	}

}
