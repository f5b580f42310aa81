/*
 * Draws up to three object models stacked at one scene position, hit-tests them against screen
 * points, and reports the largest rotation value among their definitions. The primary id is always
 * used, while the secondary and tertiary ids are skipped when they read as -1. getTileRender,
 * getTileModel and getAltModel share one flow: settle the vertical offset from what already sits
 * on the tile, build a world transform that tilts and lifts the models to the ground only when
 * that offset is zero, then draw tertiary, secondary and primary while recording busy and extent.
 * The extent left by one draw sizes the ground sampling of the next, and busy is what isPathOpen
 * and hasWall report.
 */
package unnamed;

/**
 * A scene entity made of up to three object layers that share one position and one
 * ground-following transform.
 */
public class LayeredEntity extends Animator {

	/**
	 * One matrix shared by every instance and every method here. It is reset with identity() or
	 * set() before each layer uses it, so nothing left over from one layer reaches the next.
	 */
	static Decor scratchMatrix = new Decor();
	/**
	 * Object definition ids for the three layers. Every read goes through a fixed factor:
	 * 2046389323 for primary, -519711989 for secondary and -773433939 for tertiary. Only secondary
	 * and tertiary are compared with -1 to mean absent.
	 */
	public int primaryId;
	public int secondaryId;
	public int tertiaryId;
	/**
	 * Per-layer values passed to buildModel. Each is read through its own factor, just as the ids
	 * are.
	 */
	public int primaryParam;
	public int secondaryParam;
	public int tertiaryParam;

	/**
	 * Optional per-layer matrices applied before the shared world transform. A null matrix makes
	 * that layer use identity instead.
	 */
	public Decor primaryTransform;
	public Decor secondaryTransform;
	public Decor tertiaryTransform;
	/**
	 * Random model settings passed to every buildModel call in the render methods. They are
	 * written with one factor in the roll methods and read with another at each draw.
	 */
	int baseSpeed;
	int spread;
	int lifetime;
	int angleSpread;
	/**
	 * Vertical shift taken from objects under this entity on the tile. Every read in this class
	 * multiplies by -718948665 and every write multiplies by 1918905079, and any new read or write
	 * must use that same pair.
	 */
	public int offset;
	/**
	 * Largest model extent from the most recent draw, written through 44740751 and read through
	 * 1306553967. The next draw uses it to place its four ground samples. It starts at 0, so the
	 * first draw samples only the centre.
	 */
	int extent;

	/**
	 * True when any layer drawn last was animating. It is cleared at the start of each draw.
	 */
	boolean busy;

	@Override
	public int getRotation(byte dummy) {
		try {
			return -10;
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.bb(" + ')');
		}
	}

	/** setPosition under the name that the ground item update (HostLookup.updateSceneTile) places a reused pile by, at the tile centre's ground height. */
	void setHeight(int x, int y, int z) {
		this.setPosition(x, y, z);
	}

	/** getRotation (the fixed -10 lift) under the name that the offset getters below read it by. */
	int getMinOffset(byte dummy) {
		return this.getRotation(dummy);
	}

	/**
	 * Rolls the four random settings. Math.random() is in [0,1), so the raw values come out as
	 * baseSpeed 32..35, spread 3..4, lifetime 16..18, and angleSpread 0..9 when the friend setting
	 * level is 1 and 0..19 otherwise. Each raw value is then stored through its write factor.
	 */
	void initRandomSettings(byte dummy) {
		try {
			baseSpeed = (32 + (int) (Math.random() * 4.0)) * -104647499;
			spread = (3 + (int) (Math.random() * 2.0)) * -1511426915;
			lifetime = (16 + (int) (Math.random() * 3.0)) * -2143560043;

			// The only input that is not random. It narrows angleSpread to half its range when the
			// level is exactly 1.
			int setting = InterfaceHandler.sessionState.friendSettings.getLevelAt(-83978651);
			if (setting == 1) {
				angleSpread = (int) (Math.random() * 10.0) * -1704700865;
			} else {
				angleSpread = (int) (Math.random() * 20.0) * -1704700865;
			}
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.t(" + ')');
		}
	}

	@Override
	boolean hasOverlay(int dummy) {
		try {
			return false;
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.ba(" + ')');
		}
	}

	@Override
	boolean isPathOpen(int dummy) {
		try {
			return busy;
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.bx(" + ')');
		}
	}

	@Override
	public BoundingSphere getRenderableAt(RenderDevice device, int dummy) {
		try {
			return null;
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.fb(" + ')');
		}
	}

	@Override
	public BoundingSphere getRenderable(RenderDevice device) {
		return null;
	}

	/**
	 * Builds the world transform and draws all present layers. getTileModel and getAltModel run
	 * the same steps, so a change here must be copied to both.
	 */
	@Override
	SceneHitTester getTileRender(RenderDevice renderDev, byte dummy) {
		try {
			// Works on a copy, so the entity's own position changes only through moveTo below.
			Geometry geometry = Geometry.copyOf(getTransform().position);

			// Shifting the world position right by 9 gives the tile index. For example, x = 1300
			// gives tile 2, so a tile spans 512 units.
			PooledNode tileStateWrapper = mapData.getTileLocs(plane, (int) geometry.x >> 9, (int) geometry.z >> 9, (byte) 1);
			ScenePathEntity floorDecor = mapData.getFloorDecor(plane, (int) geometry.x >> 9, (int) geometry.z >> 9, (byte) -66);

			// newOffset ends up as the lower of the tile state's minimum offset and the negated
			// floor-decor footprint. For example, a state offset of -10 and a footprint of 25 give
			// -25, and an empty tile gives 0.
			int newOffset = 0;
			if (tileStateWrapper != null && tileStateWrapper.state.hasMinOffset) {
				newOffset = tileStateWrapper.state.getMinOffset((byte) 8);
			}
			if (floorDecor != null && floorDecor.footprint > -newOffset) {
				newOffset = -floorDecor.footprint;
			}
			// Only a change in offset moves the entity, and only by the difference. Going from 0
			// to -25 lowers y by 25. Going back to 0 raises it by 25, so the shift is never
			// applied twice.
			if (newOffset != -718948665 * offset) {
				geometry.y += (float) (newOffset - offset * -718948665);
				moveTo(geometry);
				offset = newOffset * 1918905079;
			}

			// The device matrix is cleared first, because the tilt, lift and position below are
			// built on top of it.
			Decor xform = renderDev.acquireMatrix();
			xform.identity();
			// tilt and lift the models to follow the ground under the corners
			if (0 == -718948665 * offset) {
				int modelX = 0;
				int modelY = 0;
				int modelZ = 0;
				Counter groundLayer = mapData.activeLayers[renderFlags];
				// The sample square is twice the last extent on each side. An extent of 100 puts
				// the four height samples at x±100, z±100 around the position. With extent 0, all
				// four fall on the centre and both rotations are skipped.
				int extentX = extent * 1306553967 << 1;
				int extentZ = extentX;
				int sampleX0 = -extentX / 2;
				int sampleZ0 = -extentZ / 2;
				sampleX0 += (int) geometry.x;
				sampleZ0 += (int) geometry.z;
				int h00 = groundLayer.interpolate(sampleX0, sampleZ0, (byte) 10);
				int sampleX1 = extentX / 2;
				int sampleZ1 = -extentZ / 2;
				sampleX1 += (int) geometry.x;
				sampleZ1 += (int) geometry.z;
				int h10 = groundLayer.interpolate(sampleX1, sampleZ1, (byte) 112);
				int sampleX2 = -extentX / 2;
				int sampleZ2 = extentZ / 2;
				sampleX2 += (int) geometry.x;
				sampleZ2 += (int) geometry.z;
				int h01 = groundLayer.interpolate(sampleX2, sampleZ2, (byte) 2);
				int sampleX3 = extentX / 2;
				int sampleZ3 = extentZ / 2;
				sampleX3 += (int) geometry.x;
				sampleZ3 += (int) geometry.z;
				int h11 = groundLayer.interpolate(sampleX3, sampleZ3, (byte) 5);

				// These are minima, not averages. westAvg and eastAvg are the lower corner heights
				// on the -z and +z sides, and northAvg and southAvg are the lower heights on the
				// +x and -x sides.
				int westAvg = (h00 < h10 ? h00 : h10);
				int eastAvg = (h01 < h11 ? h01 : h11);
				int northAvg = (h10 < h11 ? h10 : h11);
				int southAvg = (h00 < h01 ? h00 : h01);

				if (0 != extentZ) {
					// The -z/+z height difference over the sample span becomes an angle masked
					// into 0..16383. For h00=h10=0, h01=h11=-200 and extentZ=200, atan2 gives π/4,
					// which scales to 2048. A negative raw angle such as -2048 wraps to 14336
					// through the mask.
					int angle = (int) (Math.atan2(westAvg - eastAvg, extentZ) * 2607.5945876176133) & 0x3fff;
					if (angle != 0) {
						xform.rotate(1.0f, 0.0f, 0.0f, SineTables.angleToRadians(angle));
					}
				}

				if (extentX != 0) {
					// Same as above but across x. The angle is negated before the z-axis rotation.
					int angle = (int) (Math.atan2(southAvg - northAvg, extentX) * 2607.5945876176133) & 0x3fff;
					if (0 != angle) {
						xform.rotate(0.0f, 0.0f, 1.0f, SineTables.angleToRadians(-angle));
					}
				}

				// Takes the lower of the two diagonal height sums. Halved, it becomes the ground
				// level the models are lifted to. For h00=0, h11=-200, h01=-200 and h10=0, both
				// sums are -200, so the level is -100.
				int avgY = h11 + h00;
				if (h01 + h10 < avgY) {
					avgY = h10 + h01;
				}

				// The lift is relative to the position's current y. A position already at ground
				// level adds no translation.
				int yDelta = (avgY >> 1) - (int) geometry.y;
				if (yDelta != 0) {
					xform.translate(0.0f, yDelta, 0.0f);
				}
			}

			geometry.update();

			Geometry targetGeo = getTransform().position;
			// The models sit 10 units above the stored position. This is the same 10 that
			// getRotation reports as -10.
			xform.translate(targetGeo.x, targetGeo.y - 10.0f, targetGeo.z);

			// The returned record comes from ConstantsHolder2, not from the models drawn below.
			SceneHitTester hostTrace = ConstantsHolder2.obtainRecord(true, -1858113714);

			// Both fields are rebuilt from scratch by this draw. extent only grows from 0 as each
			// layer is drawn.
			busy = false;
			extent = 0;

			// Tertiary
			if (-773433939 * tertiaryId != -1) {
				// The tertiary layer is drawn first. Because extent was just reset to 0, it sets
				// extent outright, and the layers after it only raise it.
				Model2 model = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, 1743318116).buildModel(renderDev, 526336, tertiaryParam * -1114427657, null, null, baseSpeed * 393681309, 1888530869 * spread, lifetime * -1888813891, 991796159 * angleSpread, (byte) 21);
				if (null != model) {
					if (null == tertiaryTransform) {
						scratchMatrix.identity();
					} else {
						scratchMatrix.set(tertiaryTransform);
					}
					// The layer's own matrix is applied before the shared world transform, so a
					// layer offset is expressed in the entity's local space.
					scratchMatrix.multiply(xform);
					// Layer slots 2, 1 and 0 of tileObjects belong to tertiary, secondary and
					// primary. These are the three slots requested from allocSlots in the
					// constructor.
					model.draw(scratchMatrix, this.tileObjects[2], 0);
					busy |= model.isAnimating();
					extent = model.getExtent() * 44740751;
				}
			}

			// Secondary
			if (-1 != secondaryId * -519711989) {
				Model2 model = CollisionCache.objectLoader.lookup(secondaryId * -519711989, 1105149412).buildModel(renderDev, 526336, secondaryParam * -120679955, null, null, 393681309 * baseSpeed, 1888530869 * spread, lifetime * -1888813891, angleSpread * 991796159, (byte) 104);
				if (null != model) {
					if (secondaryTransform == null) {
						scratchMatrix.identity();
					} else {
						scratchMatrix.set(secondaryTransform);
					}
					scratchMatrix.multiply(xform);
					model.draw(scratchMatrix, this.tileObjects[1], 0);
					busy |= model.isAnimating();

					// Keeps the largest extent seen so far, compared in read form and stored in
					// write form.
					if (model.getExtent() > extent * 1306553967) {
						extent = model.getExtent() * 44740751;
					}
				}
			}

			// Primary / base
			Model2 model = CollisionCache.objectLoader.lookup(primaryId * 2046389323, -1122442499).buildModel(renderDev, 526336, -1439927179 * primaryParam, null, null, baseSpeed * 393681309, 1888530869 * spread, -1888813891 * lifetime, angleSpread * 991796159, (byte) 83);
			if (null != model) {
				if (primaryTransform == null) {
					scratchMatrix.identity();
				} else {
					scratchMatrix.set(primaryTransform);
				}
				scratchMatrix.multiply(xform);
				model.draw(scratchMatrix, this.tileObjects[0], 0);
				busy |= model.isAnimating();
				if (model.getExtent() > extent * 1306553967) {
					extent = model.getExtent() * 44740751;
				}
			}

			return hostTrace;

		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.fx(" + ')');
		}
	}

	/**
	 * Nothing to release when this entity is removed.
	 */
	@Override
	void removeObject(RenderDevice device, int dt) {
		try {

		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.fz(" + ')');
		}
	}

	@Override
	boolean isBridge() {
		return false;
	}

	@Override
	void clearTile(RenderDevice renderDev) {
	}

	@Override
	void updateTile(RenderDevice renderDev) {
	}

	/**
	 * Same flow as getTileRender, without the exception wrapping. It passes different trailing
	 * byte arguments to the lookups and interpolation.
	 */
	@Override
	SceneHitTester getTileModel(RenderDevice renderDev) {

		Geometry geometry = Geometry.copyOf(getTransform().position);

		PooledNode tileStateWrapper = mapData.getTileLocs(plane, (int) geometry.x >> 9, (int) geometry.z >> 9, (byte) 1);
		ScenePathEntity floorDecor = mapData.getFloorDecor(plane, (int) geometry.x >> 9, (int) geometry.z >> 9, (byte) -93);

		int newOffset = 0;
		if (tileStateWrapper != null && tileStateWrapper.state.hasMinOffset) {
			newOffset = tileStateWrapper.state.getMinOffset((byte) 78);
		}

		if (floorDecor != null && floorDecor.footprint > -newOffset) {
			newOffset = -floorDecor.footprint;
		}

		// Offset change handling matches getTileRender. The shift equals the difference between
		// the new and old offset.
		if (newOffset != -718948665 * offset) {
			geometry.y += (float) (newOffset - offset * -718948665);
			moveTo(geometry);
			offset = newOffset * 1918905079;
		}

		Decor xform = renderDev.acquireMatrix();
		xform.identity();
		// tilt and lift the models to follow the ground under the corners
		if (0 == offset * -718948665) {
			int modelX = 0;
			int modelY = 0;
			int modelZ = 0;

			Counter groundLayer = mapData.activeLayers[renderFlags];
			// Ground sampling is sized by the extent of the previous draw, as in getTileRender.
			int extentX = extent * 1306553967 << 1;
			int extentZ = extentX;
			int sampleX0 = -extentX / 2;
			int sampleZ0 = -extentZ / 2;
			sampleX0 += (int) geometry.x;
			sampleZ0 += (int) geometry.z;
			int h00 = groundLayer.interpolate(sampleX0, sampleZ0, (byte) 49);
			int sampleX1 = extentX / 2;
			int sampleZ1 = -extentZ / 2;
			sampleX1 += (int) geometry.x;
			sampleZ1 += (int) geometry.z;
			int h10 = groundLayer.interpolate(sampleX1, sampleZ1, (byte) 12);
			int sampleX2 = -extentX / 2;
			int sampleZ2 = extentZ / 2;
			sampleX2 += (int) geometry.x;
			sampleZ2 += (int) geometry.z;
			int h01 = groundLayer.interpolate(sampleX2, sampleZ2, (byte) 9);
			int sampleX3 = extentX / 2;
			int sampleZ3 = extentZ / 2;
			sampleX3 += (int) geometry.x;
			sampleZ3 += (int) geometry.z;
			int h11 = groundLayer.interpolate(sampleX3, sampleZ3, (byte) 89);

			int westAvg = (h00 < h10 ? h00 : h10);
			int eastAvg = (h01 < h11 ? h01 : h11);
			int northAvg = (h10 < h11 ? h10 : h11);
			int southAvg = (h00 < h01 ? h00 : h01);

			if (0 != extentZ) {
				int angle = (int) (Math.atan2(westAvg - eastAvg, extentZ) * 2607.5945876176133) & 0x3fff;
				if (angle != 0) {
					xform.rotate(1.0f, 0.0f, 0.0f, SineTables.angleToRadians(angle));
				}
			}

			if (extentX != 0) {
				int angle = (int) (Math.atan2(southAvg - northAvg, extentX) * 2607.5945876176133) & 0x3fff;
				if (0 != angle) {
					xform.rotate(0.0f, 0.0f, 1.0f, SineTables.angleToRadians(-angle));
				}
			}

			int avgY = h11 + h00;
			if (h01 + h10 < avgY) {
				avgY = h10 + h01;
			}

			int yDelta = (avgY >> 1) - (int) geometry.y;
			if (yDelta != 0) {
				xform.translate(0.0f, yDelta, 0.0f);
			}
		}

		geometry.update();

		Geometry targetGeo = getTransform().position;
		xform.translate(targetGeo.x, targetGeo.y - 10.0f, targetGeo.z);

		SceneHitTester hostTrace = ConstantsHolder2.obtainRecord(true, -495828570);

		// Resets busy and extent before the three layer draws rebuild them.
		busy = false;
		extent = 0;

		if (-773433939 * tertiaryId != -1) {
			Model2 model = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, 1657811396).buildModel(renderDev, 526336, tertiaryParam * -1114427657, null, null, baseSpeed * 393681309, 1888530869 * spread, lifetime * -1888813891, 991796159 * angleSpread, (byte) 23);
			if (null != model) {
				if (null == tertiaryTransform) {
					scratchMatrix.identity();
				} else {
					scratchMatrix.set(tertiaryTransform);
				}
				scratchMatrix.multiply(xform);
				model.draw(scratchMatrix, tileObjects[2], 0);
				busy |= model.isAnimating();
				extent = model.getExtent() * 44740751;
			}
		}

		if (-1 != secondaryId * -519711989) {
			Model2 model = CollisionCache.objectLoader.lookup(secondaryId * -519711989, 494362509).buildModel(renderDev, 526336, secondaryParam * -120679955, null, null, 393681309 * baseSpeed, 1888530869 * spread, lifetime * -1888813891, angleSpread * 991796159, (byte) 104);
			if (null != model) {
				if (secondaryTransform == null) {
					scratchMatrix.identity();
				} else {
					scratchMatrix.set(secondaryTransform);
				}
				scratchMatrix.multiply(xform);
				model.draw(scratchMatrix, tileObjects[1], 0);
				busy |= model.isAnimating();
				if (model.getExtent() > extent * 1306553967) {
					extent = model.getExtent() * 44740751;
				}
			}
		}

		// The primary layer is drawn last and can still raise extent.
		Model2 model = CollisionCache.objectLoader.lookup(primaryId * 2046389323, 572980626).buildModel(renderDev, 526336, -1439927179 * primaryParam, null, null, baseSpeed * 393681309, 1888530869 * spread, -1888813891 * lifetime, angleSpread * 991796159, (byte) 9);
		if (null != model) {
			if (primaryTransform == null) {
				scratchMatrix.identity();
			} else {
				scratchMatrix.set(primaryTransform);
			}
			scratchMatrix.multiply(xform);
			model.draw(scratchMatrix, tileObjects[0], 0);
			busy |= model.isAnimating();
			if (model.getExtent() > extent * 1306553967) {
				extent = model.getExtent() * 44740751;
			}
		}

		return hostTrace;

	}

	/**
	 * Computes the same ranges as initRandomSettings without the exception wrapping. Calling it
	 * changes the settings used by the next draw.
	 */
	void rollSettings() {
		baseSpeed = (32 + (int) (Math.random() * 4.0)) * -104647499;
		spread = (3 + (int) (Math.random() * 2.0)) * -1511426915;
		lifetime = (16 + (int) (Math.random() * 3.0)) * -2143560043;

		int setting = InterfaceHandler.sessionState.friendSettings.getLevelAt(-1339663722);
		if (setting == 1) {
			angleSpread = (int) (Math.random() * 10.0) * -1704700865;
		} else {
			angleSpread = (int) (Math.random() * 20.0) * -1704700865;
		}
	}

	@Override
	boolean isOccluded() {
		return false;
	}

	@Override
	boolean isCorner() {
		return false;
	}

	@Override
	boolean hasWall() {
		return busy;
	}

	@Override
	public int getLevel() {
		return -10;
	}

	@Override
	public BoundingSphere getSceneryModel(RenderDevice device) {
		// This entity gives no scenery bounding sphere.
		return null;
	}

	/**
	 * Returns offset minus the fixed -10, that is, offset + 10. An offset of -25 gives -15, and an
	 * offset of 0 gives 10.
	 */
	@Override
	public int getInvertedRotation(int dummy) {
		try {
			return offset * -718948665 - getMinOffset((byte) 110);
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.bj(" + ')');
		}
	}

	/** getInvertedRotation (aof.bj) under the name that StateKind's first-commit lines call it by. */
	public int readValue(int dummy) {
		return this.getInvertedRotation(dummy);
	}

	@Override
	public BoundingSphere getPrimaryModel(RenderDevice device) {
		return null;
	}

	@Override
	public BoundingSphere getSecondaryModel(RenderDevice device) {
		return null;
	}

	@Override
	public BoundingSphere getAnimatedModel(RenderDevice device) {
		return null;
	}

	@Override
	public int getRotationNeg() {
		// Same value as getInvertedRotation: offset + 10.
		return offset * -718948665 - getMinOffset((byte) 102);
	}

	@Override
	public int getRotationNegB() {
		// Same value again: offset + 10.
		return offset * -718948665 - getMinOffset((byte) 52);
	}

	/**
	 * A third copy of the draw flow in getTileRender. Its offset, tilt, draw order and extent
	 * rules must stay in step with the other two.
	 */
	@Override
	SceneHitTester getAltModel(RenderDevice renderDev) {
		Geometry geometry = Geometry.copyOf(getTransform().position);

		PooledNode tileStateWrapper = mapData.getTileLocs(plane, (int) geometry.x >> 9, (int) geometry.z >> 9, (byte) 1);
		ScenePathEntity floorDecor = mapData.getFloorDecor(plane, (int) geometry.x >> 9, (int) geometry.z >> 9, (byte) -83);

		int newOffset = 0;
		if (tileStateWrapper != null && tileStateWrapper.state.hasMinOffset) {
			newOffset = tileStateWrapper.state.getMinOffset((byte) 33);
		}
		if (floorDecor != null && floorDecor.footprint > -newOffset) {
			newOffset = -floorDecor.footprint;
		}

		// Moves the entity by the change in offset, then stores the new offset through its write
		// factor.
		if (newOffset != -718948665 * offset) {
			geometry.y += (float) (newOffset - offset * -718948665);
			moveTo(geometry);
			offset = newOffset * 1918905079;
		}

		Decor xform = renderDev.acquireMatrix();
		xform.identity();
		// tilt and lift the models to follow the ground under the corners
		if (0 == -718948665 * offset) {
			int modelX = 0;
			int modelY = 0;
			int modelZ = 0;

			Counter groundLayer = mapData.activeLayers[renderFlags];
			int extentX = extent * 1306553967 << 1;
			int extentZ = extentX;
			int sampleX0 = -extentX / 2;
			int sampleZ0 = -extentZ / 2;
			sampleX0 += (int) geometry.x;
			sampleZ0 += (int) geometry.z;
			int h00 = groundLayer.interpolate(sampleX0, sampleZ0, (byte) 106);

			int sampleX1 = extentX / 2;
			int sampleZ1 = -extentZ / 2;
			sampleX1 += (int) geometry.x;
			sampleZ1 += (int) geometry.z;
			int h10 = groundLayer.interpolate(sampleX1, sampleZ1, (byte) 92);

			int sampleX2 = -extentX / 2;
			int sampleZ2 = extentZ / 2;
			sampleX2 += (int) geometry.x;
			sampleZ2 += (int) geometry.z;
			int h01 = groundLayer.interpolate(sampleX2, sampleZ2, (byte) 115);

			int sampleX3 = extentX / 2;
			int sampleZ3 = extentZ / 2;
			sampleX3 += (int) geometry.x;
			sampleZ3 += (int) geometry.z;
			int h11 = groundLayer.interpolate(sampleX3, sampleZ3, (byte) 29);

			int westAvg = (h00 < h10 ? h00 : h10);
			int eastAvg = (h01 < h11 ? h01 : h11);
			int northAvg = (h10 < h11 ? h10 : h11);
			int southAvg = (h00 < h01 ? h00 : h01);

			if (0 != extentZ) {
				int angle = (int) (Math.atan2(westAvg - eastAvg, extentZ) * 2607.5945876176133) & 0x3fff;
				if (angle != 0) {
					xform.rotate(1.0f, 0.0f, 0.0f, SineTables.angleToRadians(angle));
				}
			}

			if (extentX != 0) {
				int angle = (int) (Math.atan2(southAvg - northAvg, extentX) * 2607.5945876176133) & 0x3fff;
				if (0 != angle) {
					xform.rotate(0.0f, 0.0f, 1.0f, SineTables.angleToRadians(-angle));
				}
			}

			int avgY = h11 + h00;
			if (h01 + h10 < avgY) {
				avgY = h10 + h01;
			}

			int yDelta = (avgY >> 1) - (int) geometry.y;
			if (yDelta != 0) {
				xform.translate(0.0f, yDelta, 0.0f);
			}
		}
		geometry.update();

		Geometry targetGeo = getTransform().position;
		xform.translate(targetGeo.x, targetGeo.y-10.0f, targetGeo.z);

		SceneHitTester hostTrace = ConstantsHolder2.obtainRecord(true, 1041439297);

		// Clears busy and extent before the layer draws below rebuild them.
		busy = false;
		extent = 0;

		if (-773433939 * tertiaryId != -1) {
			Model2 model = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, 306686403).buildModel(renderDev, 526336, tertiaryParam * -1114427657, null, null, baseSpeed * 393681309, 1888530869 * spread, lifetime * -1888813891, 991796159 * angleSpread, (byte) 124);
			if (null != model) {
				if (null == tertiaryTransform) {
					scratchMatrix.identity();
				} else {
					scratchMatrix.set(tertiaryTransform);
				}
				scratchMatrix.multiply(xform);
				model.draw(scratchMatrix, tileObjects[2], 0);
				busy |= model.isAnimating();
				extent = model.getExtent() * 44740751;
			}
		}

		if (-1 != secondaryId * -519711989) {
			Model2 model = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -1792520809).buildModel(renderDev, 526336, secondaryParam * -120679955, null, null, 393681309 * baseSpeed, 1888530869 * spread, lifetime * -1888813891, angleSpread * 991796159, (byte) 75);
			if (null != model) {
				if (secondaryTransform == null) {
					scratchMatrix.identity();
				} else {
					scratchMatrix.set(secondaryTransform);
				}
				scratchMatrix.multiply(xform);
				model.draw(scratchMatrix, tileObjects[1], 0);
				busy |= model.isAnimating();
				if (model.getExtent() > extent * 1306553967) {
					extent = model.getExtent() * 44740751;
				}
			}
		}

		// The primary is drawn without a -1 check, as in the other render methods.
		Model2 model = CollisionCache.objectLoader.lookup(primaryId * 2046389323, -404873072).buildModel(renderDev, 526336, -1439927179 * primaryParam, null, null, baseSpeed * 393681309, 1888530869 * spread, -1888813891 * lifetime, angleSpread * 991796159, (byte) 121);
		if (null != model) {
			if (primaryTransform == null) {
				scratchMatrix.identity();
			} else {
				scratchMatrix.set(primaryTransform);
			}
			scratchMatrix.multiply(xform);
			model.draw(scratchMatrix, tileObjects[0], 0);
			busy |= model.isAnimating();
			if (model.getExtent() > extent * 1306553967) {
				extent = model.getExtent() * 44740751;
			}
		}

		return hostTrace;
	}

	/**
	 * Returns true as soon as any layer's model covers the screen point. Layers are tested primary
	 * first, then secondary, then tertiary, which is the reverse of the draw order.
	 */
	@Override
	boolean isVisibleAt(RenderDevice device, int screenX, int screenY) {
		Decor transform = device.acquireMatrix();

		// Applies the entity's own transform and the same 10-unit lift the draw uses, so hits line
		// up with what was drawn. It does not apply the ground tilt.
		transform.mulBy(getTransform());
		transform.translate(0.0f, -10.0f, 0.0f);

		// Builds the model for hit testing with a different flag and with all four random settings
		// at zero, so the test does not depend on the rolled values.
		Model2 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, 1148623018).buildModel(device, 131072, -1439927179 * primaryParam, null, null, 0, 0, 0, 0, (byte) 100);
		if (model != null) {
			if (null == primaryTransform) {
				this.scratchMatrix.identity();
			} else {
				this.scratchMatrix.set(primaryTransform);
			}
			// Each layer's own matrix is applied before the entity transform, matching the draw.
			this.scratchMatrix.multiply(transform);
			if (model.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
				return true;
			}
		}

		// The secondary layer is tested only when present.
		if (-1 != secondaryId * -519711989) {
			Model2 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -1882560223).buildModel(device, 131072, -120679955 * secondaryParam, null, null, 0, 0, 0, 0, (byte) 82);
			if (model2 != null) {
				if (secondaryTransform == null) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(secondaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		// The tertiary layer is tested last and only when present.
		if (-773433939 * tertiaryId != -1) {
			Model2 model2 = CollisionCache.objectLoader.lookup(tertiaryId * -773433939, -1047944396).buildModel(device, 131072, tertiaryParam * -1114427657, null, null, 0, 0, 0, 0, (byte) 74);
			if (null != model2) {
				if (null == tertiaryTransform) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(tertiaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		// A layer whose model fails to build is simply skipped. With no hit on any layer, the
		// result is false.
		return false;
	}

	@Override
	public int getRotationNegC() {
		return offset * -718948665 - getMinOffset((byte) 54);
	}

	@Override
	void resetTile(RenderDevice device) {
	}

	@Override
	void finishTile(RenderDevice device) {
	}

	/**
	 * Same hit test as isVisibleAt, with the exception wrapping.
	 */
	@Override
	boolean checkPlacement(RenderDevice device, int screenX, int screenY, int dummy) {
		try {
			Decor transform = device.acquireMatrix();

			transform.mulBy(getTransform());
			transform.translate(0.0f, -10.0f, 0.0f);

			Model2 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, 1053153544).buildModel(device, 131072, -1439927179 * primaryParam, null, null, 0, 0, 0, 0, (byte) 71);
			if (model != null) {
				if (null == primaryTransform) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(primaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}

			if (-1 != secondaryId * -519711989) {
				Model2 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -559899086).buildModel(device, 131072, -120679955 * secondaryParam, null, null, 0, 0, 0, 0, (byte) 90);
				if (model2 != null) {
					if (secondaryTransform == null) {
						this.scratchMatrix.identity();
					} else {
						this.scratchMatrix.set(secondaryTransform);
					}
					this.scratchMatrix.multiply(transform);
					if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
						return true;
					}
				}
			}

			if (-773433939 * tertiaryId != -1) {
				Model2 model2 = CollisionCache.objectLoader.lookup(tertiaryId * -773433939, 429748320).buildModel(device, 131072, tertiaryParam * -1114427657, null, null, 0, 0, 0, 0, (byte) 45);
				if (null != model2) {
					if (null == tertiaryTransform) {
						this.scratchMatrix.identity();
					} else {
						this.scratchMatrix.set(tertiaryTransform);
					}
					this.scratchMatrix.multiply(transform);
					if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.fu(" + ')');
		}
	}

	/**
	 * A further copy of the isVisibleAt hit test: the same transform, flags and layer order.
	 */
	@Override
	boolean isReachable(RenderDevice device, int screenX, int screenY) {
		Decor transform = device.acquireMatrix();

		transform.mulBy(getTransform());
		transform.translate(0.0f, -10.0f, 0.0f);

		Model2 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, -361843732).buildModel(device, 131072, -1439927179 * primaryParam, null, null, 0, 0, 0, 0, (byte) 60);
		if (model != null) {
			if (null == primaryTransform) {
				this.scratchMatrix.identity();
			} else {
				this.scratchMatrix.set(primaryTransform);
			}
			this.scratchMatrix.multiply(transform);
			if (model.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
				return true;
			}
		}

		if (-1 != secondaryId * -519711989) {
			Model2 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, 2016660657).buildModel(device, 131072, -120679955 * secondaryParam, null, null, 0, 0, 0, 0, (byte) 54);
			if (model2 != null) {
				if (secondaryTransform == null) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(secondaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		if (-773433939 * tertiaryId != -1) {
			Model2 model2 = CollisionCache.objectLoader.lookup(tertiaryId * -773433939, 1283728932).buildModel(device, 131072, tertiaryParam * -1114427657, null, null, 0, 0, 0, 0, (byte) 100);
			if (null != model2) {
				if (null == tertiaryTransform) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(tertiaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Another copy of the same three-layer hit test, returning true on the first layer hit.
	 */
	@Override
	boolean isBlockedAt(RenderDevice device, int screenX, int screenY) {
		Decor transform = device.acquireMatrix();

		transform.mulBy(getTransform());
		transform.translate(0.0f, -10.0f, 0.0f);

		Model2 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, -600566817).buildModel(device, 131072, -1439927179 * primaryParam, null, null, 0, 0, 0, 0, (byte) 63);
		if (model != null) {
			if (null == primaryTransform) {
				this.scratchMatrix.identity();
			} else {
				this.scratchMatrix.set(primaryTransform);
			}
			this.scratchMatrix.multiply(transform);
			if (model.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
				return true;
			}
		}

		if (-1 != secondaryId * -519711989) {
			Model2 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -237199468).buildModel(device, 131072, -120679955 * secondaryParam, null, null, 0, 0, 0, 0, (byte) 12);
			if (model2 != null) {
				if (secondaryTransform == null) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(secondaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		if (-773433939 * tertiaryId != -1) {
			Model2 model2 = CollisionCache.objectLoader.lookup(tertiaryId * -773433939, -505386076).buildModel(device, 131072, tertiaryParam * -1114427657, null, null, 0, 0, 0, 0, (byte) 100);
			if (null != model2) {
				if (null == tertiaryTransform) {
					this.scratchMatrix.identity();
				} else {
					this.scratchMatrix.set(tertiaryTransform);
				}
				this.scratchMatrix.multiply(transform);
				if (model2.hitTestAt(screenX, screenY, this.scratchMatrix, true, 0)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns the largest rotation value across the present layers' definitions. For example,
	 * primary 1 and secondary 3 with no tertiary give 3.
	 */
	@Override
	int getDefaultFlags() {
		ObjectDefinition6 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, -1166849262);
		// The primary definition seeds the maximum, so this lookup must succeed.
		int maxBound = -866441435 * model.rotation;

		if (-519711989 * secondaryId != -1) {
			ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -1010094464);
			if (-866441435 * model2.rotation > maxBound) {
				maxBound = -866441435 * model2.rotation;
			}
		}

		if (-1 != -773433939 * tertiaryId) {
			ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, -1177399908);
			if (-866441435 * model2.rotation > maxBound) {
				maxBound = -866441435 * model2.rotation;
			}
		}

		return maxBound;
	}

	/**
	 * A third method that rolls the same random settings as initRandomSettings.
	 */
	void reseedSettings() {
		baseSpeed = (32 + (int) (Math.random() * 4.0)) * -104647499;
		spread = (3 + (int) (Math.random() * 2.0)) * -1511426915;
		lifetime = (16 + (int) (Math.random() * 3.0)) * -2143560043;

		int setting = InterfaceHandler.sessionState.friendSettings.getLevelAt(642251413);
		if (setting == 1) {
			angleSpread = (int) (Math.random() * 10.0) * -1704700865;
		} else {
			angleSpread = (int) (Math.random() * 20.0) * -1704700865;
		}

	}

	/**
	 * Same maximum as getDefaultFlags, with the exception wrapping.
	 */
	@Override
	int getBlockedCount(int dummy) {
		try {
			ObjectDefinition6 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, 802275781);
			int maxBound = -866441435 * model.rotation;

			if (-519711989 * secondaryId != -1) {
				ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -1552619297);
				if (-866441435 * model2.rotation > maxBound) {
					maxBound = -866441435 * model2.rotation;
				}
			}

			if (-1 != -773433939 * tertiaryId) {
				ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, 680023229);
				if (-866441435 * model2.rotation > maxBound) {
					maxBound = -866441435 * model2.rotation;
				}
			}

			return maxBound;
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.gh(" + ')');
		}
	}

	@Override
	int getMinLevel() {
		// Also the maximum, not the minimum, of the layers' rotation values.
		ObjectDefinition6 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, -1815282200);
		int maxBound = -866441435 * model.rotation;

		if (-519711989 * secondaryId != -1) {
			ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, -1377797192);
			if (-866441435 * model2.rotation > maxBound) {
				maxBound = -866441435 * model2.rotation;
			}
		}

		if (-1 != -773433939 * tertiaryId) {
			ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, 2125115846);
			if (-866441435 * model2.rotation > maxBound) {
				maxBound = -866441435 * model2.rotation;
			}
		}

		return maxBound;
	}

	@Override
	int getMaxLevel() {
		// Same maximum computation as getDefaultFlags and getMinLevel.
		ObjectDefinition6 model = CollisionCache.objectLoader.lookup(2046389323 * primaryId, -1509892159);
		int maxBound = -866441435 * model.rotation;

		if (-519711989 * secondaryId != -1) {
			ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(secondaryId * -519711989, 281258392);
			if (-866441435 * model2.rotation > maxBound) {
				maxBound = -866441435 * model2.rotation;
			}
		}

		if (-1 != -773433939 * tertiaryId) {
			ObjectDefinition6 model2 = CollisionCache.objectLoader.lookup(-773433939 * tertiaryId, -15173332);
			if (-866441435 * model2.rotation > maxBound) {
				maxBound = -866441435 * model2.rotation;
			}
		}

		return maxBound;
	}

	/**
	 * Sets both optional layers and all transforms to their starting values, then rolls the random
	 * settings. primaryId and the three params are not set here.
	 */
	public LayeredEntity(TileGrid grid, int layerIndex, int x, int z, int numSlots, int type) {
		super(grid, layerIndex, x, z, numSlots, type);
		try {
			// These raw values are compared through the secondary and tertiary read factors
			// against -1 before any lookup.
			this.secondaryId = -646176931;
			this.tertiaryId = 1823222235;
			this.primaryTransform = null;
			this.secondaryTransform = null;
			this.tertiaryTransform = null;
			// A zero offset lets the first draw apply the ground tilt.
			this.offset = 0;
			this.extent = 0;
			this.busy = false;
			// Asks for three slots, one per layer. The draw code uses them as tileObjects[0..2].
			allocSlots(3, (byte) 127);
			// Rolls the settings now so that the first draw already has values to pass to
			// buildModel.
			initRandomSettings((byte) -8);
		} catch (RuntimeException RE) {
			throw ErrorWrapper.wrapException(RE, "aof.<init>(" + ')');
		}
	}
}
