/*
 * Flies a spot-animation projectile from a world point towards a destination, optionally snapping
 * it first onto a target player and one of that player's parts. aim derives per-tick velocities
 * from the current position and the remaining ticks, and for arced flight it also derives a
 * vertical acceleration. The advance methods then move the projectile by velocity times elapsed
 * ticks, turn it along its velocity and step its looping animator. Once any advance method runs,
 * finished is set, which stops target tracking and the start step in aim. The render hooks load
 * the spot model, feed its layouts into a lazily acquired Scene sized by the tile bounds, and
 * cache the sprite's state id and animating flag.
 */
package unnamed;

/**
 * The scene-linking, overlay and cache operations inherited from Actor2 throw
 * IllegalStateException here. Every hit, visibility and blocking query returns false or null, so
 * the class takes part in the scene through its tile update and render hooks.
 */
public class Projectile extends Actor2 {
	/**
	 * Sprite state id recorded by each model load and returned by getLevel and getRotation.
	 */
	int animFrame;
	/**
	 * Drives the spot animation; it is created in the constructor, stepped by the advance methods
	 * and passed to every model build.
	 */
	final SpriteAnimator animator;
	/**
	 * Scene model acquired lazily by applyModel and replaced when closed. It stays null until a
	 * sprite with layouts or group specs is applied.
	 */
	Scene model;
	/**
	 * Key into SpotAnimDefs.loader for both the projectile's model and its start sequence.
	 */
	final int spotId;
	public final int ownerId;
	/**
	 * Tick count that aim times the flight against.
	 */
	public final int startDelay;
	/**
	 * A value of -1 means no arc, so vertical motion is linear; any other value sets the launch
	 * slope in aim.
	 */
	final int gravity;
	/**
	 * Length of the horizontal start step that aim takes before launch.
	 */
	final int speed;
	/**
	 * Selects the player to follow: zero for none, negative for the players array, positive for
	 * the player cache, or the group list in client mode 1.
	 */
	final int targetIndex;
	public final int duration;
	/**
	 * Subtracted from the terrain height wherever height is taken from the terrain.
	 */
	final int heightOffset;
	/**
	 * When set, every move puts the projectile at terrain height minus heightOffset instead of
	 * using the vertical velocity.
	 */
	final boolean followsTerrain;
	/**
	 * Rate per tick along the x axis, set by aim.
	 */
	double velocityX;
	/**
	 * Whether the last rendered sprite was still animating; isPathOpen and hasWall read it.
	 */
	boolean looping;
	/**
	 * Horizontal rate per tick along the z axis, despite its name.
	 */
	double velocityY;
	/**
	 * Vertical rate per tick; in arc mode the advance methods add accelerationZ to it.
	 */
	double velocityZ;
	double accelerationZ;
	/**
	 * Length of the horizontal velocity, used with velocityZ to pitch the projectile.
	 */
	double horizontalSpeed;
	/**
	 * Index of the target part whose offset is added while tracking.
	 */
	final int targetPart;
	public final int extraId;
	int cycle;
	/**
	 * Set by any advance method. It stops target tracking and makes aim skip its start step and
	 * keep the current launch slope.
	 */
	boolean finished;

	/**
	 * Places the projectile on its target player before launch. It does nothing once finished is
	 * set or when the target index is zero. Otherwise it resolves the player, puts the projectile
	 * at the player's x and z, and for a non-negative targetPart shifts it by that part's rotated
	 * offset. The int argument is not read.
	 */
	public void trackTarget(int i) {
		try {
			if (!this.finished) {
				if (0 != -912913517 * this.targetIndex) {
					PlayerEntity target = null;
					// In client mode 1 the player comes from ArchiveLoader.groups at the target
					// index minus one, so an index of 3 reads groups[2]. Other modes branch on the
					// sign of the index below.
					if (-1713149021 * client.clientMode == 1)
						target = (ArchiveLoader.groups[-912913517
								* this.targetIndex - 1]).getPlayer(-2083345552);
					else if (-912913517 * this.targetIndex < 0) {
						// A negative index addresses the players array: an index of -5 gives slot
						// 4, and that slot maps to the local player when it equals the client's
						// own index.
						int localIndex = (-(-912913517 * this.targetIndex) - 1);
						if (localIndex == client.localIndex * -1520757137)
							target = ClientState.localPlayer;
						else
							target = client.players[localIndex];
					} else {
						// A positive index minus one is the key into the player cache. A missing
						// entry leaves target null, and the projectile does not move.
						int index = -912913517 * this.targetIndex - 1;
						StringNode node = (StringNode) client.playerCache
								.get(index);
						if (node != null)
							target = (PlayerEntity) node.value;
					}
					if (target != null) {
						// The height ignores the target's own y. It uses the terrain height at the
						// target's x and z on this projectile's plane, less heightOffset.
						Geometry targetPosition = target.getPlacement().position;
						setPosition(targetPosition.x, PlayerEntity.getSceneTile(
								(int) targetPosition.x, (int) targetPosition.z, this.plane,
								(byte) 4)
								- 166059241 * this.heightOffset, targetPosition.z);
						// A negative targetPart means follow the player's origin only. Otherwise
						// targetPart must be a valid index into transforms, recolorTargets and
						// partAngles whenever those arrays are present.
						if (1123596499 * this.targetPart >= 0) {
							// Part offsets come from the target's current sequence flags. Entries
							// 0 and 2 of the part's transforms and recolorTargets rows are summed
							// as x and z, and either row may be absent.
							ItemFlags itemFlags = target
									.getSequence(-1856147251);
							int offsetX = 0;
							int offsetZ = 0;
							if (null != itemFlags.transforms
									&& null != itemFlags.transforms[1123596499
											* this.targetPart]) {
								offsetX += itemFlags.transforms[1123596499
										* this.targetPart][0];
								offsetZ += itemFlags.transforms[1123596499
										* this.targetPart][2];
							}
							if (null != itemFlags.recolorTargets
									&& null != itemFlags.recolorTargets[1123596499
											* this.targetPart]) {
								offsetX += itemFlags.recolorTargets[1123596499
										* this.targetPart][0];
								offsetZ += itemFlags.recolorTargets[1123596499
										* this.targetPart][2];
							}
							// A zero total offset skips the rotation and leaves the projectile on
							// the target's origin.
							if (offsetX != 0 || offsetZ != 0) {
								int baseYaw = target.speedX
										.getYaw(-2064940077);
								int yaw = baseYaw;
								// A partAngles entry of -1 means the part has no turn of its own
								// and uses the base yaw, giving an angle of 0.
								if (target.partAngles != null) {
									if (-1 != (target.partAngles[1123596499
											* this.targetPart]))
										yaw = (target.partAngles[1123596499
												* this.targetPart]);
								}
								// Rotate the part offset by the part's turn relative to the base yaw
								int angle = yaw - baseYaw & 16383;
								// The mask keeps the table index in 0..16383, so a difference of
								// -100 wraps to 16284.
								int sin = SineTables.SIN_TABLE[angle];
								int cos = SineTables.COS_TABLE[angle];
								// Each product is shifted right by 14, which divides by 16384
								// rounding toward negative infinity. The new z is computed from
								// the original offsetX, so the new x must stay in a temporary
								// until both are done.
								int rotatedX = cos * offsetX + sin * offsetZ >> 14;
								offsetZ = offsetZ * cos - offsetX * sin >> 14;
								int shiftX = rotatedX;
								// The shift is added to a pooled copy of the position set above,
								// so the offset is relative to the target's origin. The copy is
								// released after setLocation has applied it.
								Geometry position = Geometry
										.copyOf(getPlacement().position);
								position.x += (float) shiftX;
								position.z += (float) offsetZ;
								setLocation(position);
								position.release();
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure, such as a targetPart beyond the part arrays, is rethrown
			// wrapped by ErrorWrapper with a label for this method.
			throw ErrorWrapper.wrapException(runtimeexception, "aor.g("
					+ ')');
		}
	}

	/**
	 * Same target resolution and placement as trackTarget, without the argument or the exception
	 * wrapping, so failures propagate unwrapped.
	 */
	public void trackTargetTick() {
		if (!this.finished) {
			if (0 != -912913517 * this.targetIndex) {
				PlayerEntity target = null;
				if (-1713149021 * client.clientMode == 1)
					target = (ArchiveLoader.groups[-912913517
							* this.targetIndex - 1]).getPlayer(-2068467608);
				else if (-912913517 * this.targetIndex < 0) {
					int localIndex = (-(-912913517 * this.targetIndex) - 1);
					if (localIndex == client.localIndex * -1520757137)
						target = ClientState.localPlayer;
					else
						target = client.players[localIndex];
				} else {
					int index = -912913517 * this.targetIndex - 1;
					StringNode node = (StringNode) client.playerCache
							.get(index);
					if (node != null)
						target = (PlayerEntity) node.value;
				}
				if (target != null) {
					Geometry targetPosition = target.getPlacement().position;
					setPosition(targetPosition.x, PlayerEntity.getSceneTile(
							(int) targetPosition.x, (int) targetPosition.z, this.plane,
							(byte) 4)
							- 166059241 * this.heightOffset, targetPosition.z);
					if (1123596499 * this.targetPart >= 0) {
						ItemFlags itemFlags = target
								.getSequence(-1856147251);
						int offsetX = 0;
						int offsetZ = 0;
						if (null != itemFlags.transforms
								&& null != (itemFlags.transforms[1123596499
										* this.targetPart])) {
							offsetX += (itemFlags.transforms[1123596499
									* this.targetPart][0]);
							offsetZ += (itemFlags.transforms[1123596499
									* this.targetPart][2]);
						}
						if (null != itemFlags.recolorTargets
								&& (itemFlags.recolorTargets[1123596499
										* this.targetPart]) != null) {
							offsetX += (itemFlags.recolorTargets[1123596499
									* this.targetPart][0]);
							offsetZ += (itemFlags.recolorTargets[1123596499
									* this.targetPart][2]);
						}
						if (offsetX != 0 || offsetZ != 0) {
							int baseYaw = target.speedX
									.getYaw(-2064940077);
							int yaw = baseYaw;
							if (target.partAngles != null) {
								if (-1 != (target.partAngles[1123596499
										* this.targetPart]))
									yaw = (target.partAngles[1123596499
											* this.targetPart]);
							}
							int angle = yaw - baseYaw & 16383;
							int sin = SineTables.SIN_TABLE[angle];
							int cos = SineTables.COS_TABLE[angle];
							int rotatedX = cos * offsetX + sin * offsetZ >> 14;
							offsetZ = offsetZ * cos - offsetX * sin >> 14;
							int shiftX = rotatedX;
							Geometry position = Geometry
									.copyOf(getPlacement().position);
							position.x += (float) shiftX;
							position.z += (float) offsetZ;
							setLocation(position);
							position.release();
						}
					}
				}
			}
		}
	}

	// Moves the start point towards the target and computes the per-tick velocity
	public final void aim(int targetX, int targetZ, int targetY,
			int animFrame, int i) {
		// The trailing int is not read. The method works on a pooled copy of the position and
		// releases it at the end, so the stored placement changes only through setLocation.
		try {
			Geometry currentPos = Geometry.copyOf(getPlacement().position);
			if (!this.finished) {
				// Before launch the projectile steps speed units along the horizontal line to the
				// target. From (0,0) towards (300,400) with speed 50, the distance is 500 and the
				// new point is (30,40).
				float dx = targetX - currentPos.x;
				float dz = targetZ - currentPos.z;
				float distance = (float) Math.sqrt((double) (dx * dx
						+ dz
						* dz));
				// A zero distance would divide by zero and produce NaN coordinates. A target
				// straight above or below therefore leaves x and z in place.
				if (0.0F != distance) {
					currentPos.x += this.speed * 1297359761 * dx / distance;
					currentPos.z += dz * (1297359761 * this.speed) / distance;
				}
				// With followsTerrain, the start height is reset to the terrain height at the
				// stepped point less heightOffset.
				if (this.followsTerrain)
					currentPos.y = (float) (PlayerEntity.getSceneTile(
							(int) currentPos.x, (int) currentPos.z, this.plane,
							(byte) 4)
							- 166059241 * this.heightOffset);
				setLocation(currentPos);
			}
			// Remaining ticks run from animFrame up to startDelay plus one: startDelay 30 and
			// animFrame 10 give 21, and the rates below cover the remaining distance in that many
			// ticks. If animFrame equals startDelay plus one, ticks is zero and the divisions give
			// infinite or NaN rates.
			double ticks = 1 + 223599277 * this.startDelay - animFrame;
			// velocityY holds the z-axis rate; velocityZ below is the vertical rate.
			velocityX = ((targetX - currentPos.x) / ticks);
			velocityY = ((targetZ - currentPos.z) / ticks);
			horizontalSpeed = Math.sqrt(velocityY * velocityY + velocityX
					* velocityX);
			// A gravity of -1 selects straight-line vertical motion. Any other value gives an arc
			// whose launch slope is the negated tangent of a gravity-scaled angle times
			// horizontalSpeed.
			if (436941907 * this.gravity != -1) {
				// The launch vertical speed is set only before launch. Once finished is set, the
				// current velocityZ is kept and only the acceleration is refit.
				if (!this.finished)
					velocityZ = (-horizontalSpeed * Math
							.tan(0.02454369 * (this.gravity * 436941907)));
				// The acceleration is solved so that y + velocityZ*t + accelerationZ*t*t/2 reaches
				// targetY at t = ticks, which is the update the advance methods apply. For
				// example, a height gain of 40 over 10 ticks with velocityZ -2 gives (40+20)*2/100
				// = 1.2.
				accelerationZ = ((targetY - currentPos.y - ticks * velocityZ)
						* 2.0 / (ticks * ticks));
			} else
				velocityZ = ((targetY - currentPos.y) / ticks);
			currentPos.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.b("
					+ ')');
		}
	}

	/** aim (aor.b) under the name that SceneLocEffect's first-commit lines call it by. */
	public void setTarget(int targetX, int targetZ, int targetY, int animFrame, int i) {
		this.aim(targetX, targetZ, targetY, animFrame, i);
	}

	/**
	 * A projectile cannot be linked into the tile grid; every call throws IllegalStateException.
	 */
	@Override
	final void linkTiles(RenderDevice device, TileGridBase tile,
			int localX, int localZ, int localY, boolean flag) {
		throw new IllegalStateException();
	}

	/**
	 * Moves the projectile by duration ticks along the velocities set by aim and marks it
	 * finished. The work is done on a new Placement built from the current one, which
	 * applyPlacement applies at the end.
	 */
	public final void advanceSteps(int duration) {
		this.finished = true;
		Placement placement = new Placement(getPlacement());
		placement.position.x = (float) (placement.position.x + velocityX
				* (double) duration);
		placement.position.z = (float) (placement.position.z + velocityY
				* (double) duration);
		// Height follows one of three rules: terrain height less heightOffset, the arc formula
		// when gravity is not -1, or the straight vertical rate. In the terrain case velocityZ is
		// left unchanged.
		if (this.followsTerrain)
			placement.position.y = (float) (PlayerEntity.getSceneTile(
					(int) placement.position.x, (int) placement.position.z,
					this.plane, (byte) 4)
					- 166059241 * this.heightOffset);
		else if (this.gravity * 436941907 != -1) {
			// With velocityZ -4, accelerationZ 0.5 and duration 2, y changes by 2*(0.5*0.5*2) +
			// (-4*2) = -7 and velocityZ becomes -3. The velocity is updated after the position, so
			// the step uses the rate from its start.
			placement.position.y = (float) (placement.position.y + ((double) duration
					* (0.5 * accelerationZ * (double) duration) + velocityZ * (double) duration));
			velocityZ += accelerationZ * (double) duration;
		} else
			placement.position.y = (float) (placement.position.y + velocityZ
					* (double) duration);
		// Pitch about the x axis is the climb angle atan2(vertical rate, horizontal speed). A zero
		// horizontalSpeed with upward motion gives a quarter turn.
		placement.transform.setAxisAngle(1.0F, 0.0F, 0.0F,
				(float) Math.atan2(velocityZ, horizontalSpeed));
		// Yaw about the y axis is atan2(x rate, z rate) minus pi. It is multiplied onto the pitch,
		// and the pooled quaternion is released once combined.
		Quaternion quaternion = Quaternion.poolDefault();
		quaternion.setAxisAngle(0.0F, 1.0F, 0.0F,
				(float) Math.atan2(velocityX, velocityY) - 3.1415927F);
		placement.transform.multiply(quaternion);
		quaternion.release();
		applyPlacement(placement);
		// The animator advances one step per call whatever the duration. When advance and isDone
		// both report true, the animator is reset, so the spot animation starts over during
		// flight.
		if (this.animator.advance(1, 1791258100)
				&& this.animator.isDone(1861526673))
			this.animator.reset((byte) 109);
	}

	@Override
	final void linkWithOffset(RenderDevice device, TileGridBase tile,
			int lightRadius, int localY, int globalZ, boolean flag, int observerX) {
		// Unsupported for projectiles: the IllegalStateException is thrown and then rewrapped by
		// ErrorWrapper.
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.fw("
					+ ')');
		}
	}

	@Override
	void clearTile(RenderDevice device) {
		// Loads the model with movement type 0 and records its state id in animFrame. It then
		// feeds the sprite's layouts into the scene model; a null sprite leaves all state
		// unchanged.
		Model2 sprite = loadSequence(device, 0, (byte) 127);
		if (null != sprite) {
			Decor camera = getCamera();
			this.animFrame = 61568373 * sprite.getStateId();
			sprite.release();
			applyModel(device, sprite, camera, -1405060658);
		}
	}

	/**
	 * Builds the model from the spot definition keyed by spotId, posed by this projectile's
	 * animator. movementType is passed through: 0 from the tile update hooks and 2048 from the
	 * render hooks. The byte argument is not read.
	 */
	Model2 loadSequence(RenderDevice device, int movementType, byte b) {
		try {
			return SpotAnimDefs.loader.getEntry(1314918491 * this.spotId, (short) -1697)
					.create(device, movementType, this.animator, (byte) 2, 1822018474);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.v("
					+ ')');
		}
	}

	/**
	 * Same motion, orientation and animation step as advanceSteps, with failures wrapped by
	 * ErrorWrapper; the int argument is not read.
	 */
	public final void advanceOnce(int duration, int i) {
		try {
			this.finished = true;
			Placement placement = new Placement(getPlacement());
			placement.position.x = (float) (placement.position.x + velocityX
					* (double) duration);
			placement.position.z = (float) (placement.position.z + velocityY
					* (double) duration);
			if (this.followsTerrain)
				placement.position.y = (float) (PlayerEntity.getSceneTile(
						(int) placement.position.x, (int) placement.position.z,
						this.plane, (byte) 4)
						- 166059241 * this.heightOffset);
			else if (this.gravity * 436941907 != -1) {
				placement.position.y = (float) (placement.position.y + ((double) duration
						* (0.5 * accelerationZ * (double) duration) + velocityZ * (double) duration));
				velocityZ += accelerationZ * (double) duration;
			} else
				placement.position.y = (float) (placement.position.y + velocityZ
						* (double) duration);
			placement.transform.setAxisAngle(1.0F, 0.0F, 0.0F,
					(float) Math.atan2(velocityZ, horizontalSpeed));
			Quaternion quaternion = Quaternion.poolDefault();
			quaternion.setAxisAngle(0.0F, 1.0F, 0.0F,
					(float) Math.atan2(velocityX, velocityY) - 3.1415927F);
			placement.transform.multiply(quaternion);
			quaternion.release();
			applyPlacement(placement);
			if (this.animator.advance(1, 1150247235)
					&& this.animator.isDone(-1644358706))
				this.animator.reset((byte) 109);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.o("
					+ ')');
		}
	}

	@Override
	void updateBounds(byte i) {
		try {
			Geometry position = getPlacement().position;
			// Both bounds collapse to the one tile under the projectile: the position divided by
			// 512 and truncated toward zero. An x of 1300 gives 2, and an x of -100 gives 0. minY
			// and maxY hold the z tile, and applyModel passes all four bounds to the scene model.
			minX = this.maxX = (short) (int) (position.x / 512.0F);
			minY = this.maxY = (short) (int) (position.z / 512.0F);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.br("
					+ ')');
		}
	}

	/**
	 * Freezes the scene model if one has been acquired; with none yet, nothing happens.
	 * stopModelNow and stopModel do the same.
	 */
	public void stopModelSafe() {
		if (model != null) {
			model.freeze();
		}
	}

	public void stopModelNow() {
		if (model != null) {
			model.freeze();
		}
	}

	@Override
	public int getLevel() {
		// Returns the sprite state id recorded by the most recent model load, the same value
		// getRotation reports.
		return this.animFrame * 1791488733;
	}

	@Override
	final boolean isBridge() {
		return false;
	}

	/**
	 * No bounding sphere is offered for a projectile; this getter and the five others that follow
	 * it return null.
	 */
	@Override
	public BoundingSphere getPrimaryModel(RenderDevice device) {
		return null;
	}

	@Override
	public BoundingSphere getRenderable(RenderDevice device) {
		return null;
	}

	@Override
	public BoundingSphere getSceneryModel(RenderDevice device) {
		return null;
	}

	@Override
	public BoundingSphere getAnimatedModel(RenderDevice device) {
		return null;
	}

	@Override
	public BoundingSphere getRenderableAt(RenderDevice device,
			int i) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"aor.fb(" + ')');
		}
	}

	@Override
	public BoundingSphere getSecondaryModel(RenderDevice device) {
		return null;
	}

	@Override
	SceneHitTester getTileModel(RenderDevice device) {
		// Loads the model with movement type 2048, updates the scene model and takes a hit record
		// from ConstantsHolder2. It renders into the first tile object slot and attaches the scene
		// model's display when there is one. It also caches the animating flag and the state id. A
		// null sprite returns null with no state change.
		Model2 sprite = loadSequence(device, 2048, (byte) 127);
		if (sprite == null)
			return null;
		Decor camera = getCamera();
		applyModel(device, sprite, camera, -1176422917);
		SceneHitTester hit = ConstantsHolder2.obtainRecord(false, 944219405);
		sprite.render(camera, tileObjects[0], 0);
		if (model != null)
			device.attachDisplay(model.getDisplay());
		looping = sprite.isAnimating();
		sprite.release();
		animFrame = 61568373 * sprite.getStateId();
		return hit;
	}

	@Override
	SceneHitTester getAltModel(RenderDevice device) {
		// Same render steps as getTileModel.
		Model2 sprite = loadSequence(device, 2048, (byte) 127);
		if (sprite == null)
			return null;
		Decor camera = getCamera();
		applyModel(device, sprite, camera, -601104312);
		SceneHitTester hit = ConstantsHolder2.obtainRecord(false, -1845452772);
		sprite.render(camera, tileObjects[0], 0);
		if (model != null)
			device.attachDisplay(model.getDisplay());
		looping = sprite.isAnimating();
		sprite.release();
		animFrame = 61568373 * sprite.getStateId();
		return hit;
	}

	/**
	 * Builds through buildModelWithSeed instead of create, using the same definition and animator
	 * as loadSequence. loadSequenceB does the same.
	 */
	Model2 loadSequenceA(RenderDevice device, int movementType) {
		return SpotAnimDefs.loader.getEntry(1314918491 * this.spotId, (short) -588).buildModelWithSeed(device,
				movementType, this.animator, (byte) 2, 2110880101);
	}

	Model2 loadSequenceB(RenderDevice device, int movementType) {
		return SpotAnimDefs.loader.getEntry(1314918491 * this.spotId, (short) -9943).buildModelWithSeed(device,
				movementType, this.animator, (byte) 2, 1739577088);
	}

	@Override
	void updateTile(RenderDevice device) {
		// Same model refresh as clearTile.
		Model2 sprite = loadSequence(device, 0, (byte) 127);
		if (null != sprite) {
			Decor camera = getCamera();
			this.animFrame = 61568373 * sprite.getStateId();
			sprite.release();
			applyModel(device, sprite, camera, 1147296546);
		}
	}

	@Override
	void resetTile(RenderDevice device) {
		// Same model refresh as clearTile.
		Model2 sprite = loadSequence(device, 0, (byte) 127);
		if (null != sprite) {
			Decor camera = getCamera();
			this.animFrame = 61568373 * sprite.getStateId();
			sprite.release();
			applyModel(device, sprite, camera, -1692172548);
		}
	}

	/**
	 * Same scene update as applyModel, without the exception wrapping; applySequence is identical.
	 */
	void applySequenceB(RenderDevice device, Model2 sprite,
			Decor camera) {
		sprite.setCamera(camera);
		Layout meshes[] = sprite.getTileLayouts();
		CacheNode2 groups[] = sprite.getGroupSpecs();
		if ((this.model == null || this.model.closed)
				&& (meshes != null || groups != null))
			this.model = Scene.acquire(client.currentTick, true);
		if (this.model != null) {
			this.model.update(device, client.currentTick, meshes, groups, false);
			this.model.setWidth(this.plane, this.minX,
					this.maxX, this.minY, this.maxY);
		}
	}

	void applySequence(RenderDevice device, Model2 sprite,
			Decor camera) {
		sprite.setCamera(camera);
		Layout meshes[] = sprite.getTileLayouts();
		CacheNode2 groups[] = sprite.getGroupSpecs();
		if ((this.model == null || this.model.closed)
				&& (meshes != null || groups != null))
			this.model = Scene.acquire(client.currentTick, true);
		if (this.model != null) {
			this.model.update(device, client.currentTick, meshes, groups, false);
			this.model.setWidth(this.plane, this.minX,
					this.maxX, this.minY, this.maxY);
		}
	}

	@Override
	boolean isPathOpen(int i) {
		try {
			return this.looping;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.bx("
					+ ')');
		}
	}

	@Override
	boolean isCorner() {
		return false;
	}

	/**
	 * Reads the cycle field set from the constructor's last argument. getCycleB, getCycleC and
	 * getCycleD read it the same way.
	 */
	public int getCycle(byte i) {
		try {
			return this.cycle * 1124609787;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.t("
					+ ')');
		}
	}

	@Override
	boolean isOccluded() {
		return false;
	}

	@Override
	boolean isEdge() {
		return false;
	}

	@Override
	public int getRotation(byte i) {
		try {
			return this.animFrame * 1791488733;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.bb("
					+ ')');
		}
	}

	@Override
	boolean hasWall() {
		// Also reports the cached animating flag from the last render.
		return this.looping;
	}

	@Override
	void removeObject(RenderDevice device, int movementType) {
		try {
			// Same refresh as clearTile. movementType is ignored, and the model is always loaded
			// with 0.
			Model2 sprite = loadSequence(device, 0, (byte) 127);
			if (null != sprite) {
				Decor camera = getCamera();
				this.animFrame = 61568373 * sprite.getStateId();
				sprite.release();
				applyModel(device, sprite, camera, 1017382998);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.fz("
					+ ')');
		}
	}

	/**
	 * Projectiles report no visibility, placement, reachability or blocking at a point; these
	 * queries return false.
	 */
	@Override
	boolean isVisibleAt(RenderDevice device, int x, int y) {
		return false;
	}

	@Override
	boolean checkPlacement(RenderDevice device, int hitPointX,
			int hitPointY, int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"aor.fu(" + ')');
		}
	}

	@Override
	void updateBounds() {
		// Same tile bound computation as updateBounds(byte).
		Geometry position = getPlacement().position;
		minX = this.maxX = (short) (int) (position.x / 512.0F);
		minY = this.maxY = (short) (int) (position.z / 512.0F);
	}

	@Override
	void updateLabelBounds() {
		// Same tile bound computation as updateBounds(byte).
		Geometry position = getPlacement().position;
		minX = this.maxX = (short) (int) (position.x / 512.0F);
		minY = this.maxY = (short) (int) (position.z / 512.0F);
	}

	/**
	 * Sets the start height to the terrain height at worldX, worldZ less heightOffset. The tile
	 * bounds passed to Actor2 are worldX >> 9 and worldZ >> 9, so x 1300 gives tile 2, matching
	 * updateBounds for non-negative coordinates.
	 */
	public Projectile(TileGrid tileGrid, int spotId, int plane, int level,
			int worldX, int worldZ, int heightOffset, int ownerId,
			int startDelay, int gravity, int speed, int targetIndex,
			int duration, int extraId, boolean followsTerrain,
			int targetPart, int cycle) {
		super(tileGrid, plane, level, worldX,
				(PlayerEntity.getSceneTile(worldX, worldZ, plane,
						(byte) 4) - heightOffset), worldZ, worldX >> 9,
				worldX >> 9, worldZ >> 9, worldZ >> 9, false, (byte) 0);
		try {
			this.finished = false;
			this.animFrame = 0;
			this.looping = false;
			this.cycle = 0;
			this.spotId = spotId * 371105747;
			this.ownerId = ownerId * -2050581879;
			this.startDelay = startDelay * 535861541;
			this.gravity = gravity * 1159016411;
			this.speed = speed * -2074673807;
			this.targetIndex = targetIndex * 1409796763;
			this.duration = duration * -783912021;
			this.heightOffset = heightOffset * 1576581977;
			this.extraId = extraId * 1466264135;
			this.followsTerrain = followsTerrain;
			this.finished = false;
			this.targetPart = targetPart * 1728077659;
			this.cycle = cycle * -267736013;
			// The start sequence is read from the spot definition's lightLevel field and played on
			// a new ModeHandler bound to this projectile. The definition must therefore load when
			// the projectile is created.
			int sequenceId = ((SpotAnimDefs.loader.getEntry(1314918491 * this.spotId,
					(short) 1493)).lightLevel);
			this.animator = new ModeHandler(this, false);
			this.animator.playAtDelay(sequenceId * -693068091, 1611176260);
			allocObjects(1, (byte) 87);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.<init>("
					+ ')');
		}
	}

	@Override
	boolean hasOverlay(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.ba("
					+ ')');
		}
	}

	@Override
	final void clearOverlay(byte i) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.fy("
					+ ')');
		}
	}

	public void stopModel(int i) {
		try {
			if (model != null)
				model.freeze();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.a("
					+ ')');
		}
	}

	@Override
	final void linkTileAnimated(RenderDevice device, TileGridBase tile,
			int baseX, int baseY, int baseZ, boolean requireVisible) {
		// Tile linking is unsupported; every call throws IllegalStateException.
		throw new IllegalStateException();
	}

	@Override
	final boolean isTransparent() {
		return false;
	}

	/**
	 * Passes the sprite's tile layouts and group specs to the scene model. A Scene is acquired
	 * only when none is open and the sprite has layouts or group specs. An open model is still
	 * updated when both arrays are null. The model is then sized to this plane and the tile bounds
	 * from updateBounds.
	 */
	void applyModel(RenderDevice device, Model2 sprite, Decor camera,
			int i) {
		try {
			sprite.setCamera(camera);
			Layout meshes[] = sprite.getTileLayouts();
			CacheNode2 groups[] = sprite.getGroupSpecs();
			if ((this.model == null || this.model.closed)
					&& (meshes != null || groups != null))
				this.model = Scene.acquire(client.currentTick, true);
			if (this.model != null) {
				this.model.update(device, client.currentTick, meshes, groups,
						false);
				this.model.setWidth(this.plane, minX, maxX,
						minY, maxY);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.h("
					+ ')');
		}
	}

	@Override
	final void clearCache() {
		// Cache clearing is unsupported; every call throws IllegalStateException.
		throw new IllegalStateException();
	}

	/**
	 * Same motion, orientation and animation step as advanceSteps.
	 */
	public final void advanceFrames(int duration) {
		this.finished = true;
		Placement placement = new Placement(getPlacement());
		placement.position.x = (float) (placement.position.x + velocityX
				* (double) duration);
		placement.position.z = (float) (placement.position.z + velocityY
				* (double) duration);
		if (this.followsTerrain)
			placement.position.y = (float) (PlayerEntity.getSceneTile(
					(int) placement.position.x, (int) placement.position.z,
					this.plane, (byte) 4)
					- 166059241 * this.heightOffset);
		else if (this.gravity * 436941907 != -1) {
			placement.position.y = (float) (placement.position.y + ((double) duration
					* (0.5 * accelerationZ * (double) duration) + velocityZ * (double) duration));
			velocityZ += accelerationZ * (double) duration;
		} else
			placement.position.y = (float) (placement.position.y + velocityZ
					* (double) duration);
		placement.transform.setAxisAngle(1.0F, 0.0F, 0.0F,
				(float) Math.atan2(velocityZ, horizontalSpeed));
		Quaternion quaternion = Quaternion.poolDefault();
		quaternion.setAxisAngle(0.0F, 1.0F, 0.0F,
				(float) Math.atan2(velocityX, velocityY) - 3.1415927F);
		placement.transform.multiply(quaternion);
		quaternion.release();
		applyPlacement(placement);
		if (this.animator.advance(1, 669927151)
				&& this.animator.isDone(839063204))
			this.animator.reset((byte) 109);
	}

	@Override
	SceneHitTester getTileRender(RenderDevice device, byte i) {
		try {
			// Same render steps as getTileModel, with failures wrapped by ErrorWrapper; the byte
			// argument is not read.
			Model2 sprite = loadSequence(device, 2048, (byte) 127);
			if (sprite == null)
				return null;
			Decor camera = getCamera();
			applyModel(device, sprite, camera, 1398656909);
			SceneHitTester hit = ConstantsHolder2
					.obtainRecord(false, 459759368);
			sprite.render(camera, tileObjects[0], 0);
			if (model != null)
				device.attachDisplay(model.getDisplay());
			looping = sprite.isAnimating();
			sprite.release();
			animFrame = 61568373 * sprite.getStateId();
			return hit;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"aor.fx(" + ')');
		}
	}

	@Override
	final boolean isInRange(int i) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "aor.fg("
					+ ')');
		}
	}

	@Override
	boolean isReachable(RenderDevice device, int hitTargetX,
			int hitTargetY) {
		return false;
	}

	@Override
	boolean isBlockedAt(RenderDevice device, int x, int y) {
		return false;
	}

	/**
	 * Same motion, orientation and animation step as advanceSteps.
	 */
	public final void advanceTime(int duration) {
		this.finished = true;
		Placement placement = new Placement(getPlacement());
		placement.position.x = (float) (placement.position.x + velocityX
				* (double) duration);
		placement.position.z = (float) (placement.position.z + velocityY
				* (double) duration);
		if (this.followsTerrain)
			placement.position.y = (float) (PlayerEntity.getSceneTile(
					(int) placement.position.x, (int) placement.position.z,
					this.plane, (byte) 4)
					- 166059241 * this.heightOffset);
		else if (this.gravity * 436941907 != -1) {
			placement.position.y = (float) (placement.position.y + ((double) duration
					* (0.5 * accelerationZ * (double) duration) + velocityZ * (double) duration));
			velocityZ += accelerationZ * (double) duration;
		} else
			placement.position.y = (float) (placement.position.y + velocityZ
					* (double) duration);
		placement.transform.setAxisAngle(1.0F, 0.0F, 0.0F,
				(float) Math.atan2(velocityZ, horizontalSpeed));
		Quaternion quaternion = Quaternion.poolDefault();
		quaternion.setAxisAngle(0.0F, 1.0F, 0.0F,
				(float) Math.atan2(velocityX, velocityY) - 3.1415927F);
		placement.transform.multiply(quaternion);
		quaternion.release();
		applyPlacement(placement);
		if (this.animator.advance(1, 2130026777)
				&& this.animator.isDone(-454929986))
			this.animator.reset((byte) 109);
	}

	@Override
	void finishTile(RenderDevice device) {
		// Same model refresh as clearTile.
		Model2 sprite = loadSequence(device, 0, (byte) 127);
		if (null != sprite) {
			Decor camera = getCamera();
			this.animFrame = 61568373 * sprite.getStateId();
			sprite.release();
			applyModel(device, sprite, camera, 1071226175);
		}
	}

	public int getCycleB() {
		return this.cycle * 1124609787;
	}

	public int getCycleC() {
		return this.cycle * 1124609787;
	}

	public int getCycleD() {
		return this.cycle * 1124609787;
	}

	/**
	 * Same target resolution, placement and part offset as trackTarget, without exception
	 * wrapping.
	 */
	public void trackTargetB() {
		if (!this.finished) {
			if (0 != -912913517 * this.targetIndex) {
				PlayerEntity target = null;
				if (-1713149021 * client.clientMode == 1)
					target = (ArchiveLoader.groups[-912913517
							* this.targetIndex - 1]).getPlayer(-2144828414);
				else if (-912913517 * this.targetIndex < 0) {
					int localIndex = (-(-912913517 * this.targetIndex) - 1);
					if (localIndex == client.localIndex * -1520757137)
						target = ClientState.localPlayer;
					else
						target = client.players[localIndex];
				} else {
					int index = -912913517 * this.targetIndex - 1;
					StringNode node = (StringNode) client.playerCache
							.get(index);
					if (node != null)
						target = (PlayerEntity) node.value;
				}
				if (target != null) {
					Geometry targetPosition = target.getPlacement().position;
					setPosition(targetPosition.x, PlayerEntity.getSceneTile(
							(int) targetPosition.x, (int) targetPosition.z, this.plane,
							(byte) 4)
							- 166059241 * this.heightOffset, targetPosition.z);
					if (1123596499 * this.targetPart >= 0) {
						ItemFlags itemFlags = target
								.getSequence(-1856147251);
						int offsetX = 0;
						int offsetZ = 0;
						if (null != itemFlags.transforms
								&& null != itemFlags.transforms[1123596499
										* this.targetPart]) {
							offsetX += itemFlags.transforms[1123596499
									* this.targetPart][0];
							offsetZ += itemFlags.transforms[1123596499
									* this.targetPart][2];
						}
						if (null != itemFlags.recolorTargets
								&& null != itemFlags.recolorTargets[1123596499
										* this.targetPart]) {
							offsetX += itemFlags.recolorTargets[1123596499
									* this.targetPart][0];
							offsetZ += itemFlags.recolorTargets[1123596499
									* this.targetPart][2];
						}
						if (offsetX != 0 || offsetZ != 0) {
							int baseYaw = target.speedX
									.getYaw(-2064940077);
							int yaw = baseYaw;
							if (target.partAngles != null) {
								if (-1 != (target.partAngles[1123596499
										* this.targetPart]))
									yaw = (target.partAngles[1123596499
											* this.targetPart]);
							}
							int angle = yaw - baseYaw & 16383;
							int sin = SineTables.SIN_TABLE[angle];
							int cos = SineTables.COS_TABLE[angle];
							int rotatedX = cos * offsetX + sin * offsetZ >> 14;
							offsetZ = offsetZ * cos - offsetX * sin >> 14;
							int shiftX = rotatedX;
							Geometry position = Geometry
									.copyOf(getPlacement().position);
							position.x += (float) shiftX;
							position.z += (float) offsetZ;
							setLocation(position);
							position.release();
						}
					}
				}
			}
		}
	}

	/**
	 * Same target resolution, placement and part offset as trackTarget, without exception
	 * wrapping.
	 */
	public void trackTargetC() {
		if (!this.finished) {
			if (0 != -912913517 * this.targetIndex) {
				PlayerEntity target = null;
				if (-1713149021 * client.clientMode == 1)
					target = (ArchiveLoader.groups[-912913517
							* this.targetIndex - 1]).getPlayer(-2116220442);
				else if (-912913517 * this.targetIndex < 0) {
					int localIndex = (-(-912913517 * this.targetIndex) - 1);
					if (localIndex == client.localIndex * -1520757137)
						target = ClientState.localPlayer;
					else
						target = client.players[localIndex];
				} else {
					int index = -912913517 * this.targetIndex - 1;
					StringNode node = (StringNode) client.playerCache
							.get(index);
					if (node != null)
						target = (PlayerEntity) node.value;
				}
				if (target != null) {
					Geometry targetPosition = target.getPlacement().position;
					setPosition(targetPosition.x, PlayerEntity.getSceneTile(
							(int) targetPosition.x, (int) targetPosition.z, this.plane,
							(byte) 4)
							- 166059241 * this.heightOffset, targetPosition.z);
					if (1123596499 * this.targetPart >= 0) {
						ItemFlags itemFlags = target
								.getSequence(-1856147251);
						int offsetX = 0;
						int offsetZ = 0;
						if (null != itemFlags.transforms
								&& null != itemFlags.transforms[1123596499
										* this.targetPart]) {
							offsetX += itemFlags.transforms[1123596499
									* this.targetPart][0];
							offsetZ += itemFlags.transforms[1123596499
									* this.targetPart][2];
						}
						if (null != itemFlags.recolorTargets
								&& (itemFlags.recolorTargets[1123596499
										* this.targetPart]) != null) {
							offsetX += (itemFlags.recolorTargets[1123596499
									* this.targetPart][0]);
							offsetZ += (itemFlags.recolorTargets[1123596499
									* this.targetPart][2]);
						}
						if (offsetX != 0 || offsetZ != 0) {
							int baseYaw = target.speedX
									.getYaw(-2064940077);
							int yaw = baseYaw;
							if (target.partAngles != null) {
								if ((target.partAngles[1123596499
										* this.targetPart]) != -1)
									yaw = (target.partAngles[1123596499
											* this.targetPart]);
							}
							int angle = yaw - baseYaw & 16383;
							int sin = SineTables.SIN_TABLE[angle];
							int cos = SineTables.COS_TABLE[angle];
							int rotatedX = cos * offsetX + sin * offsetZ >> 14;
							offsetZ = offsetZ * cos - offsetX * sin >> 14;
							int shiftX = rotatedX;
							Geometry position = Geometry
									.copyOf(getPlacement().position);
							position.x += (float) shiftX;
							position.z += (float) offsetZ;
							setLocation(position);
							position.release();
						}
					}
				}
			}
		}
	}

	@Override
	final void refreshTile() {
		// Tile refresh is unsupported; every call throws IllegalStateException.
		throw new IllegalStateException();
	}
}
