/*
 * Holds the state of one camera view: the steering and zoom positions, the speeds, the distance
 * and angle limits, a behavior and an attachment built from enum selectors, and a keyed map of
 * animation effects. Each frame, the update methods pass deltaTime to the behavior, the attachment
 * and every effect. The render variants move an eye toward the stored positions through one of
 * three motion helpers, chosen by cameraState. The draw methods act only once both the behavior
 * and the attachment report ready. Most setters first require isModeValid, which pairs the final
 * sceneType with viewMode, and many also need cameraState.enabled to be true or false, throwing
 * EmptyException otherwise. Yaw, pitch and a rotation quaternion come from the vector between the
 * attachment's point and the behavior's point.
 */
package unnamed;

/**
 * Abstract, so only concrete subclasses are instantiated, and the package-private constructor
 * limits construction to this package.
 */
public abstract class Graphics3 {

	/**
	 * Built by createBehavior and its variants from behaviorType. Its isVisible result gates
	 * drawing, hasAttachment and the point used as the far end for yaw and pitch.
	 */
	AbstractRenderer3 behavior;
	/**
	 * Built by createAttachment and its variants from subjectType. Its getPlane point is the near
	 * end for yaw and pitch, and its isWalkable result gates drawing and the position queries.
	 */
	RenderPipeline attachment;
	final HandleFactory owner;
	/**
	 * Compared with sceneType in isModeValid. The DEFAULT value also makes the create methods
	 * throw unless force is passed.
	 */
	ActionType2 viewMode;
	AccountType subjectType;
	/**
	 * Picks the motion helper each render variant calls (ON, ALT or OFF). Its enabled flag splits
	 * the setters: the steering setters need it true, and the lookFrom/offsetPos zoom setters need
	 * it false.
	 */
	DisplayMode4 cameraState;
	ChannelMode behaviorType;
	/**
	 * FIRST makes the draw methods set a frustum, and any other value an orthographic projection.
	 * In this class only reset and resetState assign it, both to FIRST.
	 */
	ValueMode projectionType;
	float smoothing;
	/**
	 * Second steering vector when primary is true. Reset puts 100 on each axis.
	 */
	final Geometry cameraPos;
	ParamMap effects;
	/**
	 * Second steering vector when primary is false. Reset puts 100 on each axis.
	 */
	final Geometry lookPos;
	float zoomTarget;
	/**
	 * First steering vector when primary is false. Reset puts positive infinity on each axis.
	 */
	final Geometry altPos;
	float zoomFactor;
	/**
	 * First steering vector when primary is true. Reset puts positive infinity on each axis.
	 */
	final Geometry targetPos;
	/**
	 * OFF-mode target when primary is true, paired with zoomTarget.
	 */
	final Geometry offsetPos;
	/**
	 * OFF-mode target when primary is false, paired with zoomFactor.
	 */
	final Geometry lookFrom;
	float turnSpeed;
	/**
	 * Holds a scaled value rather than the raw index. setFrame and its variants store index times
	 * -517612505 with wrapping int arithmetic, and the render variants forward 1198642071 times
	 * this field, so any writer must store the same scaled form.
	 */
	int frameIndex;
	float moveSpeed;
	float scale;
	float zoomSpeed;
	/**
	 * Fixed at construction. SIMPLE passes isModeValid only with DEFAULT and COMPLEX only with
	 * ALTERNATE, and reset never gives a SIMPLE scene ALTERNATE.
	 */
	final SceneType sceneType;
	boolean visible;
	boolean enabled;
	float minAngle;
	float minDistance;
	/**
	 * Float division of 1 by 0 is positive infinity, the same value reset writes into altPos and
	 * targetPos.
	 */
	public static final float INFINITY = 1.0F / 0.0F;
	float maxDistance;
	float maxAngle;
	/**
	 * Set once in the constructor to 10, 1 and 5120, the same numbers the resetDistances methods
	 * write back as literals.
	 */
	final float defaultTurnSpeed;
	final float defaultZoomSpeed;
	/**
	 * Passed to setOrtho only after multiplication by -1258074177 with wrapping. Reset stores
	 * 38478139.
	 */
	int flags;
	static final int DEFAULT_ITERATIONS = 50;
	final float defaultMoveSpeed;
	/**
	 * Equals the 10000 fallback that the distance setters use for a maximum below 1 and that reset
	 * stores.
	 */
	static final int DEFAULT_MAX_DISTANCE = 10000;

	/**
	 * Builds the behavior for the given type and stores it together with the type. behaviorType is
	 * written before the match. A type with no branch, null included, therefore changes
	 * behaviorType but keeps and returns the previous behavior, which is null right after a reset.
	 * Each new behavior is constructed with this object.
	 */
	public AbstractRenderer3 createBehavior(ChannelMode type, boolean force, int salt) throws EmptyException {
		try {
			// Example: after reset(false, ...) viewMode is DEFAULT, so a call with force false
			// throws EmptyException before anything is written.
			if (ActionType2.DEFAULT == viewMode && !force)
				throw new EmptyException();
			behaviorType = type;
			if (ChannelMode.modeZero == type)
				behavior = new BuildConfig(this);
			 else if (ChannelMode.modeThree == type)
				behavior = new RotatingSprite(this);
			 else if (type == ChannelMode.modeOne)
				behavior = new PositionSyncTask(this);
			 else if (ChannelMode.modeTwo == type)
				behavior = new VelocityRamp(this);
			 else if (ChannelMode.modeFour == type)
				behavior = new SegmentTrack(this);
			 else if (type == ChannelMode.modeFive)
				behavior = new ModelTrack(this);
			 else if (ChannelMode.modeSix == type)
				behavior = new CurveAnimator(this);
			// A successful match replaces the earlier behavior; the old object is dropped without
			// any release call here.
			return behavior;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrapException with a short
			// method tag. The wrapped methods below follow the same pattern.
			throw ErrorWrapper.wrapException(runtimeexception, "hd.v(" + ')');
		}
	}

	/** createBehavior (hd.v) under the name that ExtendedInfoReader's first-commit lines call. */
	public AbstractRenderer3 setChannelMode(ChannelMode type, boolean force, int salt) throws EmptyException {
		return this.createBehavior(type, force, salt);
	}

	/**
	 * Returns the view to its defaults. It drops the behavior and attachment with their types,
	 * picks viewMode, sets cameraState to ALT, resets the positions, zooms, limits, flags,
	 * visibility, frame and scale, and empties the effect map. moveSpeed, turnSpeed and zoomSpeed
	 * are left alone, so values from setSpeeds survive a reset.
	 */
	public void reset(boolean alternate, int salt) {
		try {
			projectionType = ValueMode.FIRST;
			behaviorType = null;
			behavior = null;
			subjectType = null;
			attachment = null;
			// The alternate flag matters only outside SIMPLE scenes. SIMPLE always ends in
			// DEFAULT, so isModeValid holds after any reset. For COMPLEX, true gives ALTERNATE and
			// a valid mode, while false gives DEFAULT, where every guarded setter throws.
			if (SceneType.SIMPLE != sceneType && alternate)
				viewMode = ActionType2.ALTERNATE;
			 else
				viewMode = ActionType2.DEFAULT;
			cameraState = DisplayMode4.ALT;
			// The second steering vectors start at 100 per axis, and the first ones below start at
			// infinity per axis.
			lookPos.set(100.0F, 100.0F, 100.0F);
			cameraPos.set(100.0F, 100.0F, 100.0F);
			smoothing = 0.05F;
			altPos.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
			targetPos.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
			lookFrom.set(1.0F, 1.0F, 1.0F);
			offsetPos.set(1.0F, 1.0F, 1.0F);
			zoomFactor = 1.1F;
			zoomTarget = 1.1F;
			minDistance = 50.0F;
			maxDistance = 10000.0F;
			// Both angle limits restart at pi/2, so the frustum set in the draw methods starts
			// with equal minimum and maximum angles.
			maxAngle = (float) (Math.PI / 2);
			minAngle = (float) (Math.PI / 2);
			flags = 38478139;
			enabled = true;
			visible = true;
			frameIndex = 0;
			scale = 1.0F;
			// Clearing the map here is why the constructor must create effects before it calls
			// reset.
			effects.clearAll(-672335317);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.t(" + ')');
		}
	}

	/** reset (hd.t) under the name that Input's first-commit lines call. */
	public void setActive(boolean alternate, int salt) {
		this.reset(alternate, salt);
	}

	/**
	 * Requires a valid mode with cameraState.enabled false. It copies target into both OFF-mode
	 * targets and sets both zoom values, so OFF rendering aims at the same point whichever primary
	 * flag is passed.
	 */
	public void setTarget(Geometry target, float zoom) throws EmptyException {
		if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
		lookFrom.copyFrom(target);
		offsetPos.copyFrom(target);
		zoomFactor = zoom;
		zoomTarget = zoom;
	}

	/**
	 * Moves eye, and rotation for the ALT and OFF helpers, toward the stored targets over
	 * deltaTime. primary picks targetPos/cameraPos and offsetPos/zoomTarget; false picks
	 * altPos/lookPos and lookFrom/zoomFactor. A cameraState matching none of the three branches
	 * leaves every argument untouched.
	 */
	public void render(boolean primary, float deltaTime, Geometry eye, Quaternion rotation, Geometry focus, Geometry up, int salt) {
		try {
			// The ON helper takes no quaternion, so rotation is passed only to clampMotion and
			// resolveCollision.
			if (DisplayMode4.ON == cameraState)
				SteeringBehaviour.resolveSteering(deltaTime, eye, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, 195691758);
			 else if (cameraState == DisplayMode4.ALT)
				ClientHelpers.clampMotion(deltaTime, eye, rotation, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, -718132578);
			 else if (cameraState == DisplayMode4.OFF)
				CollisionResolver.resolveCollision(deltaTime, eye, rotation, focus, up, (primary ? offsetPos : lookFrom), (primary ? zoomTarget : zoomFactor), moveSpeed, zoomSpeed, (short) 19434);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.g(" + ')');
		}
	}

	/**
	 * Steering-side setter, needing a valid mode and cameraState.enabled true. cameraPos is final,
	 * so the value goes into the existing object through copyFrom instead of replacing the field.
	 */
	public void setCameraPos(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		cameraPos.copyFrom(target);
	}

	/**
	 * Returns the attachment's getLightLevels array only while an attachment exists and isWalkable
	 * holds; otherwise it returns null, which callers must handle.
	 */
	public double[] getAttachmentPositions() {
		if (null != attachment && attachment.isWalkable(1999505990)) return attachment.getLightLevels(-1956393449);
		return null;
	}

	/**
	 * Builds the attachment from type, mapping BASIC, NONE, ADVANCED, PREMIUM and ULTIMATE to five
	 * classes. As in createBehavior, an unmatched type still overwrites subjectType but keeps and
	 * returns the earlier attachment.
	 */
	public RenderPipeline createAttachment(AccountType type, boolean force, int salt) throws EmptyException {
		try {
			if (ActionType2.DEFAULT == viewMode && !force)
				throw new EmptyException();
			subjectType = type;
			if (AccountType.BASIC == type)
				attachment = new PathWalker(this);
			 else if (type == AccountType.NONE)
				attachment = new PositionedEntity(this);
			 else if (AccountType.ADVANCED == type)
				attachment = new MotionCurve(this);
			 else if (AccountType.PREMIUM == type)
				attachment = new PiecewiseCurve(this);
			 else if (AccountType.ULTIMATE == type)
				attachment = new TerrainRenderer(this);
			// Null is returned when no attachment has been built since the last reset and the type
			// matched nothing.
			return attachment;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.h(" + ')');
		}
	}

	/** createAttachment (hd.h) under the name that ExtendedInfoReader's first-commit lines call. */
	public RenderPipeline setAccountType(AccountType type, boolean force, int salt) throws EmptyException {
		return this.createAttachment(type, force, salt);
	}

	public float getMaxDistance(byte salt) {
		try {
			return maxDistance;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ap(" + ')');
		}
	}

	/**
	 * Same three-way dispatch and vector choice as render, but a RuntimeException propagates
	 * unwrapped.
	 */
	public void renderCamera(boolean primary, float deltaTime, Geometry eye, Quaternion rotation, Geometry focus, Geometry up) {
		if (DisplayMode4.ON == cameraState)
			SteeringBehaviour.resolveSteering(deltaTime, eye, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, -1556620038);
		 else if (cameraState == DisplayMode4.ALT)
			ClientHelpers.clampMotion(deltaTime, eye, rotation, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, 997051255);
		 else if (cameraState == DisplayMode4.OFF)
			CollisionResolver.resolveCollision(deltaTime, eye, rotation, focus, up, (primary ? offsetPos : lookFrom), (primary ? zoomTarget : zoomFactor), moveSpeed, zoomSpeed, (short) 3224);
	}

	/**
	 * OFF-side setter for the non-primary target only. It writes lookFrom and zoomFactor and
	 * leaves offsetPos and zoomTarget as they were.
	 */
	public void setLookFrom(Geometry target, float zoom, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
			lookFrom.copyFrom(target);
			zoomFactor = zoom;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.d(" + ')');
		}
	}

	/**
	 * Only the mode check guards this, and the state is stored as given. A null state stops every
	 * render branch, and the later enabled checks in the position setters would then throw
	 * NullPointerException.
	 */
	public void setCameraState(DisplayMode4 state, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			cameraState = state;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.x(" + ')');
		}
	}

	/** setCameraState (hd.x) under the name that ResourceCache2's first-commit lines call it by. */
	public void show(DisplayMode4 state, int salt) throws EmptyException {
		this.setCameraState(state, salt);
	}

	/**
	 * Writes the first steering vector used when primary is false, so it needs cameraState.enabled
	 * true.
	 */
	public void setAltPos(Geometry target, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
			altPos.copyFrom(target);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.j(" + ')');
		}
	}

	/** setAltPos (hd.j) under the name that SessionManager's first-commit lines call it by. */
	public void apply(Geometry target, int salt) throws EmptyException {
		this.setAltPos(target, salt);
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets the rates that all four render variants forward: moveSpeed to every helper, turnSpeed
	 * to the ON and ALT helpers, and zoomSpeed to the OFF helper. No range check is made.
	 */
	public void setSpeeds(float moveSpeed, float turnSpeed, float zoomSpeed, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			this.moveSpeed = moveSpeed;
			this.turnSpeed = turnSpeed;
			this.zoomSpeed = zoomSpeed;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.w(" + ')');
		}
	}

	/** setSpeeds (hd.w) under the name that SoundSource's first-commit lines call it by. */
	public void applyValues(float moveSpeed, float turnSpeed, float zoomSpeed, int salt) throws EmptyException {
		this.setSpeeds(moveSpeed, turnSpeed, zoomSpeed, salt);
	}

	/**
	 * Same test and result as getAttachmentPositions, with null when the attachment is missing or
	 * not walkable.
	 */
	public double[] getAttachmentPositionsAlt() {
		if (null != attachment && attachment.isWalkable(2001970818)) return attachment.getLightLevels(-1740595733);
		return null;
	}

	/**
	 * Same selection and guard as createBehavior, with no exception wrapping.
	 */
	public AbstractRenderer3 createBehaviorNoInit(ChannelMode type, boolean force) throws EmptyException {
		if (ActionType2.DEFAULT == viewMode && !force) throw new EmptyException();
		behaviorType = type;
		if (ChannelMode.modeZero == type)
			behavior = new BuildConfig(this);
		 else if (ChannelMode.modeThree == type)
			behavior = new RotatingSprite(this);
		 else if (type == ChannelMode.modeOne)
			behavior = new PositionSyncTask(this);
		 else if (ChannelMode.modeTwo == type)
			behavior = new VelocityRamp(this);
		 else if (ChannelMode.modeFour == type)
			behavior = new SegmentTrack(this);
		 else if (type == ChannelMode.modeFive)
			behavior = new ModelTrack(this);
		 else if (ChannelMode.modeSix == type) behavior = new CurveAnimator(this);
		return behavior;
	}

	/**
	 * Returns the final field itself, so changes a caller makes to it change what the primary
	 * steering path reads next frame.
	 */
	public Geometry getTargetPos() {
		return targetPos;
	}

	/**
	 * Same effect as setTarget, with the runtime wrapping.
	 */
	public void setTargetAndZoom(Geometry target, float zoom, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
			lookFrom.copyFrom(target);
			offsetPos.copyFrom(target);
			zoomFactor = zoom;
			zoomTarget = zoom;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.e(" + ')');
		}
	}

	/**
	 * One of two unguarded ways, along with setViewModeDirect, to change viewMode outside a reset.
	 * Its value decides whether every later guarded setter passes isModeValid.
	 */
	public void setViewMode(ActionType2 mode, int salt) {
		try {
			viewMode = mode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.o(" + ')');
		}
	}

	/**
	 * Primary OFF target only: it writes offsetPos and zoomTarget and leaves lookFrom and
	 * zoomFactor.
	 */
	public void setZoomTarget(Geometry target, float zoom, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
			offsetPos.copyFrom(target);
			zoomTarget = zoom;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.s(" + ')');
		}
	}

	/**
	 * Values below 1 fall back to 50 and 10000 before the order check. (0, 0) stores 50 and 10000,
	 * and (200, 0) stores 200 and 10000. (0, 30) becomes 50 and 30 and throws, as does any pair
	 * with equal values, and nothing is stored on a throw.
	 */
	public void setDistanceRange(float minDistance, float maxDistance, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			if (minDistance < 1.0F) minDistance = 50.0F;
			if (maxDistance < 1.0F) maxDistance = 10000.0F;
			if (minDistance >= maxDistance) throw new EmptyException();
			this.minDistance = minDistance;
			this.maxDistance = maxDistance;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.m(" + ')');
		}
	}

	public ActionType2 getViewMode(byte salt) {
		try {
			return viewMode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.az(" + ')');
		}
	}

	/**
	 * Writes targetPos, the first steering vector for primary rendering.
	 */
	public void setTargetPosition(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		targetPos.copyFrom(target);
	}

	/**
	 * Stores index times -517612505 with wrapping int multiplication, and stores scale as given.
	 * This is a steering-side setter, so it needs cameraState.enabled true.
	 */
	public void setFrame(int index, float scale, byte salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
			frameIndex = -517612505 * index;
			this.scale = scale;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.k(" + ')');
		}
	}

	/** setFrame (hd.k) under the name that SocketStream's first-commit lines call it by. */
	public void setVolume(int index, float scale, byte salt) throws EmptyException {
		this.setFrame(index, scale, salt);
	}

	/**
	 * Keys the effect by its id multiplied by -1776145747, wrapping. getEffect and disposeEffect
	 * pass their index to findWithRetry without this multiplication.
	 */
	public void addEffect(AnimationBase effect, byte salt) {
		try {
			effects.insertAtKey(effect, -1776145747 * effect.id);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.z(" + ')');
		}
	}

	/** addEffect (hd.z) under the name that SteeringBehaviour's first-commit lines call it by. */
	public void add(AnimationBase effect, byte salt) {
		this.addEffect(effect, salt);
	}

	/**
	 * A key that finds nothing does nothing. A found effect has release called on it, and the map
	 * itself is not modified here.
	 */
	public void disposeEffect(int index, short salt) {
		try {
			AnimationBase effect = (AnimationBase) effects.findWithRetry(index);
			if (effect != null) effect.release((byte) 82);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.p(" + ')');
		}
	}

	/** disposeEffect (hd.p) under the name that ExtendedInfoReader's first-commit lines call. */
	public void removeEntry(int index, short salt) {
		this.disposeEffect(index, salt);
	}

	/**
	 * Returns null when findWithRetry finds no entry for the key.
	 */
	public AnimationBase getEffect(int index, byte salt) {
		try {
			return (AnimationBase) effects.findWithRetry(index);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.y(" + ')');
		}
	}

	/**
	 * Writes targetPos, not lookPos, so it has the same effect as setTargetPosition, with
	 * wrapping.
	 */
	public void setLookPos(Geometry target, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
			targetPos.copyFrom(target);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.f(" + ')');
		}
	}

	/**
	 * Empties the effect map, just as reset does at its end.
	 */
	public void clearEffects(int salt) {
		try {
			effects.clearAll(985532146);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ah(" + ')');
		}
	}

	/**
	 * Draws only when hasAttachment holds. It draws the behavior's layer using the attachment's
	 * height scale, then the attachment's sprite, then sets the projection, then draws each
	 * effect. Each effect gets the projection just set, so the projection step must come before
	 * the loop.
	 */
	public void renderScene(Graphics2 graphics, Decor camera, Vector2 projection, int tileX, int tileY, int salt) {
		try {
			if (hasAttachment(1160972512)) {
				behavior.drawLayer(graphics, camera, tileX, tileY, attachment.getHeightScale(-346218491), -1859423435);
				attachment.drawSprite(graphics, tileX, tileY, (byte) 7);
				// With FIRST the frustum uses the distance and both angle limits. Otherwise the
				// orthographic form uses the distances and the scaled flags, ignoring the angles.
				if (projectionType == ValueMode.FIRST)
					projection.setFrustum(minDistance, maxDistance, minAngle, maxAngle);
				 else projection.setOrtho(minDistance, maxDistance, -1258074177 * flags);
				// In this class every map entry comes from addEffect as an AnimationBase, which
				// the cast relies on.
				for (AnimationBase effect : (Iterable<AnimationBase>) effects)
					effect.renderWithFlags(graphics, camera, projection, (byte) -118);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.af(" + ')');
		}
	}

	/** renderScene (hd.af) under the name that SoundController's first-commit lines call it by. */
	public void renderFrame(Graphics2 graphics, Decor camera, Vector2 projection, int tileX, int tileY, int salt) {
		this.renderScene(graphics, camera, projection, tileX, tileY, salt);
	}

	public AbstractRenderer3 getBehavior() {
		return behavior;
	}

	/**
	 * Null after a reset until a create method matches a type.
	 */
	public RenderPipeline getAttachment(int salt) {
		try {
			return attachment;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ak(" + ')');
		}
	}

	/** getAttachment (hd.ak) under the name that ScriptOps7's first-commit lines call it by. */
	public RenderPipeline getValue(int salt) {
		return this.getAttachment(salt);
	}

	/** getAttachment (hd.ak) under the name that WorldSync's first-commit lines call it by. */
	public RenderPipeline getRoute(int salt) {
		return this.getAttachment(salt);
	}

	/** getAttachment (hd.ak) under the name that WidgetRenderer2's first-commit lines call it by. */
	public RenderPipeline getCurrent(int salt) {
		return this.getAttachment(salt);
	}

	/** getAttachment (hd.ak) under the name that ClientUtils2's first-commit lines call. */
	public RenderPipeline getActiveEntry(int salt) {
		return this.getAttachment(salt);
	}

	/**
	 * Null after a reset until a create method matches a type.
	 */
	public AbstractRenderer3 getBehaviorCurrent(int salt) {
		try {
			return behavior;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.av(" + ')');
		}
	}

	public AbstractRenderer3 getHandler(int salt) { return getBehaviorCurrent(salt); }

	public AbstractRenderer3 getModel(int salt) { return getBehaviorCurrent(salt); }

	/**
	 * Final and set in the constructor, so every owner getter returns the same object for the life
	 * of the view.
	 */
	public HandleFactory getOwner(int salt) {
		try {
			return owner;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ag(" + ')');
		}
	}

	public ChannelMode getBehaviorType(short salt) {
		try {
			return behaviorType;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ad(" + ')');
		}
	}

	public AccountType getSubjectType(byte salt) {
		try {
			return subjectType;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.aj(" + ')');
		}
	}

	/** getBehaviorType (hd.ad) under the names that the first commit's account-gated ops call it by. */
	public ChannelMode getChannelMode(short salt) { return getBehaviorType(salt); }

	public ChannelMode getMode(short salt) { return getBehaviorType(salt); }

	/** getSubjectType (hd.aj) under the name that the first commit's account-gated ops call it by. */
	public AccountType getAccountType(byte salt) { return getSubjectType(salt); }

	public AccountType getTypeCode(byte salt) { return getSubjectType(salt); }

	/** getSubjectType (hd.aj) under the names that ScriptOps7's, WidgetRenderer2's and WorldSync's first-commit lines call it by. */
	public AccountType getType(byte salt) { return getSubjectType(salt); }

	public AccountType getAccount(byte salt) { return getSubjectType(salt); }

	/** getBehaviorCurrent (hd.av) under the names that the first commit's account-gated ops call it by. */
	public AbstractRenderer3 getBuildConfig(int salt) { return getBehaviorCurrent(salt); }

	public AbstractRenderer3 getModelHandle(int salt) { return getBehaviorCurrent(salt); }

	public AbstractRenderer3 getController(int salt) { return getBehaviorCurrent(salt); }

	/** getAttachment (hd.ak) under the names that the first commit's account-gated ops call it by. */
	public RenderPipeline getWalker(int salt) { return getAttachment(salt); }

	public RenderPipeline getPathWalker(int salt) { return getAttachment(salt); }

	/** getAttachment (hd.ak) under the name that PacketReader's first-commit line calls it by. */
	public RenderPipeline getEntity(int salt) { return getAttachment(salt); }

	/**
	 * The eye point: attachment.getPlane when an attachment exists and isWalkable holds, else
	 * null. The pitch and yaw methods call release on the result after use.
	 */
	public Geometry getLookTarget(byte salt) {
		try {
			if (attachment != null && attachment.isWalkable(2078605118)) return attachment.getPlane(-202925651);
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ab(" + ')');
		}
	}

	/** The eye (the attachment's point), as the console's getcamerapos prints it. */
	public Geometry getPosition(byte salt) { return getLookTarget(salt); }

	/**
	 * Same test and result as getAttachmentPositions, with wrapping.
	 */
	public double[] getAttachmentPositionsSet(byte salt) {
		try {
			if (null != attachment && attachment.isWalkable(1983454434)) return attachment.getLightLevels(-1493472642);
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.aq(" + ')');
		}
	}

	/**
	 * The far point for yaw and pitch: behavior.getBuffer while the behavior exists and isVisible
	 * holds, else null.
	 */
	public Geometry getBehaviorTarget(int salt) {
		try {
			if (null != behavior && behavior.isVisible(792203986)) return behavior.getBuffer((byte) 71);
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.am(" + ')');
		}
	}

	public float getPitch(int salt) {
		try {
			Geometry start = getLookTarget((byte) 0);
			Geometry end = getBehaviorTarget(490151213);
			float angle = 0.0F;
			if (start != null && null != end) {
				// Pitch comes from the offset of the target from the eye, Geometry.subtract(end,
				// start). It is atan2(-y, length of the ground part x/z), so the result lies in
				// [-pi/2, pi/2]. For example, (3, -5, 4) gives a ground length of 5 and a pitch of
				// atan2(5, 5) = pi/4.
				Geometry diff = Geometry.subtract(end, start);
				float horizontal = (float) Math.sqrt(diff.x * diff.x + diff.z * diff.z);
				angle = (float) Math.atan2(-diff.y, horizontal);
				// The two points are released only after the difference has been taken, because
				// the subtraction still reads them.
				start.release();
				end.release();
			}
			return angle;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.aw(" + ')');
		}
	}

	/**
	 * getYaw (hd.ac) under the name that SoundController's first-commit sky line passes in the yaw
	 * slot (its twin line passes the camera's yaw there).
	 */
	public float getScaleY(int salt) {
		return this.getYaw(salt);
	}

	public float getYaw(int salt) {
		try {
			Geometry start = getLookTarget((byte) 0);
			Geometry end = getBehaviorTarget(490151213);
			float angle = 0.0F;
			if (null != start && null != end) {
				// The subtraction runs start minus end here, the reverse of getPitch, so atan2
				// sees the direction from the behavior's point toward the eye.
				Geometry diff = Geometry.subtract(start, end);
				// The height (y) is zeroed so that only the ground direction (x, z) decides the yaw.
				diff.y = 0.0F;
				angle = (float) Math.atan2(diff.x, diff.z);
				start.release();
				end.release();
			}
			// atan2 gives (-pi, pi], so the result after subtracting from pi lies in [0, 2pi). For
			// example, an offset (x 0, z 1) gives angle 0 and yaw pi, and (x 1, z 0) gives pi/2. With
			// no targets the angle is 0, so the yaw is pi, not 0.
			return (float) (3.141592653589793 - (double) angle);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ac(" + ')');
		}
	}

	/**
	 * getPitch (hd.aw) under the name that SoundController's first-commit sky line passes in the
	 * pitch slot (its twin line passes the camera's pitch there).
	 */
	public float getScaleX(int salt) {
		return this.getPitch(salt);
	}

	/**
	 * Roll for the rotation builders, which is constant 0.
	 */
	float getZeroAngle(int salt) {
		try {
			return 0.0F;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.as(" + ')');
		}
	}

	/**
	 * Takes a quaternion from the pool and fills it with yaw, pitch and zero roll. Yaw and pitch
	 * each look up and release their own pair of points, so the attachment and behavior are
	 * queried twice. With neither point available the result has yaw pi and pitch 0.
	 */
	public Quaternion getRotationMatrix(int salt) {
		try {
			Quaternion rotation = Quaternion.poolDefault();
			rotation.setYawPitchRoll(getYaw(148686277), getPitch(-1152758746), getZeroAngle(-2104482140));
			return rotation;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.au(" + ')');
		}
	}

	public Geometry getAltPos(int salt) {
		try {
			return altPos;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ae(" + ')');
		}
	}

	/**
	 * Same fallbacks and order check as setDistanceRange, without wrapping. For example, (0, 30)
	 * throws.
	 */
	public void setMinMaxDistance(float minDistance, float maxDistance) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		if (minDistance < 1.0F) minDistance = 50.0F;
		if (maxDistance < 1.0F) maxDistance = 10000.0F;
		if (minDistance >= maxDistance) throw new EmptyException();
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
	}

	public void setViewModeDirect(ActionType2 mode) {
		viewMode = mode;
	}

	public Geometry getLookPosition(byte salt) {
		try {
			return lookPos;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.at(" + ')');
		}
	}

	public Geometry getCameraPos(int salt) {
		try {
			return cameraPos;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.al(" + ')');
		}
	}

	public float getMinDistance(int salt) {
		try {
			return minDistance;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.aa(" + ')');
		}
	}

	public float getSmoothing(byte salt) {
		try {
			return smoothing;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ai(" + ')');
		}
	}

	public float getMinAngle(byte salt) {
		try {
			return minAngle;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ay(" + ')');
		}
	}

	public boolean isEnabled(byte salt) {
		try {
			return enabled;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ax(" + ')');
		}
	}

	public boolean isVisibleFlag(short salt) {
		try {
			return visible;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ar(" + ')');
		}
	}

	/**
	 * Same as setTarget: both OFF targets and both zooms, with cameraState.enabled false.
	 */
	public void setTargetZoom(Geometry target, float zoom) throws EmptyException {
		if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
		lookFrom.copyFrom(target);
		offsetPos.copyFrom(target);
		zoomFactor = zoom;
		zoomTarget = zoom;
	}

	/**
	 * Per-frame update, in order: behavior, then attachment with terrain and lighting, then every
	 * effect, each given deltaTime. Unlike the draw methods it needs no readiness: it skips only a
	 * null behavior or attachment, and effects update even when neither exists.
	 */
	public void updateTerrain(float deltaTime, int[][][] terrain, LightingData lighting, int tileX, int tileY) {
		if (behavior != null) behavior.setScale(deltaTime, -1322794318);
		if (null != attachment) attachment.renderScene(deltaTime, terrain, lighting, tileX, tileY, 2081601764);
		for (AnimationBase effect : (Iterable<AnimationBase>) effects)
			effect.setAlpha(deltaTime, (byte) -11);
	}

	/**
	 * Same update order and null skips as updateTerrain.
	 */
	public void updateTerrainAlt(float deltaTime, int[][][] terrain, LightingData lighting, int tileX, int tileY) {
		if (behavior != null) behavior.setScale(deltaTime, 1721001953);
		if (null != attachment) attachment.renderScene(deltaTime, terrain, lighting, tileX, tileY, 1712064685);
		for (AnimationBase effect : (Iterable<AnimationBase>) effects)
			effect.setAlpha(deltaTime, (byte) 52);
	}

	public Geometry getLookPosAlt() {
		return lookPos;
	}

	/**
	 * Same three-way dispatch as render, without wrapping.
	 */
	public void renderOrbit(boolean primary, float deltaTime, Geometry eye, Quaternion rotation, Geometry focus, Geometry up) {
		if (DisplayMode4.ON == cameraState)
			SteeringBehaviour.resolveSteering(deltaTime, eye, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, -1678695869);
		 else if (cameraState == DisplayMode4.ALT)
			ClientHelpers.clampMotion(deltaTime, eye, rotation, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, -1321335279);
		 else if (cameraState == DisplayMode4.OFF)
			CollisionResolver.resolveCollision(deltaTime, eye, rotation, focus, up, (primary ? offsetPos : lookFrom), (primary ? zoomTarget : zoomFactor), moveSpeed, zoomSpeed, (short) 17552);
	}

	/**
	 * Returns targetPos, not cameraPos, whatever its name says.
	 */
	public Geometry getCameraPosAlt(int salt) {
		try {
			return targetPos;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.an(" + ')');
		}
	}

	// The steering inputs as the speed curves read them: targetPos/cameraPos are the attachment's
	// (render(true, ...)) acceleration and speed limit, altPos/lookPos the behavior's (render(false, ...)).
	Geometry acceleration(int salt) { return getCameraPosAlt(salt); }

	Geometry maxSpeed(int salt) { return getCameraPos(salt); }

	Geometry getAcceleration(int salt) { return getAltPos(salt); }

	Geometry getMaxSpeed(byte salt) { return getLookPosition(salt); }

	/**
	 * Same three-way dispatch as render, without wrapping.
	 */
	public void renderFree(boolean primary, float deltaTime, Geometry eye, Quaternion rotation, Geometry focus, Geometry up) {
		if (DisplayMode4.ON == cameraState)
			SteeringBehaviour.resolveSteering(deltaTime, eye, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, 338621526);
		 else if (cameraState == DisplayMode4.ALT)
			ClientHelpers.clampMotion(deltaTime, eye, rotation, focus, up, (primary ? targetPos : altPos), (primary ? cameraPos : lookPos), 1198642071 * frameIndex, scale, moveSpeed, turnSpeed, 66641412);
		 else if (cameraState == DisplayMode4.OFF)
			CollisionResolver.resolveCollision(deltaTime, eye, rotation, focus, up, (primary ? offsetPos : lookFrom), (primary ? zoomTarget : zoomFactor), moveSpeed, zoomSpeed, (short) 8799);
	}

	/**
	 * Returns altPos, not offsetPos.
	 */
	public Geometry getOffsetPos() {
		return altPos;
	}

	/**
	 * Same selection and guard as createBehavior, without wrapping.
	 */
	public AbstractRenderer3 createBehaviorOrbit(ChannelMode type, boolean force) throws EmptyException {
		if (ActionType2.DEFAULT == viewMode && !force) throw new EmptyException();
		behaviorType = type;
		if (ChannelMode.modeZero == type)
			behavior = new BuildConfig(this);
		 else if (ChannelMode.modeThree == type)
			behavior = new RotatingSprite(this);
		 else if (type == ChannelMode.modeOne)
			behavior = new PositionSyncTask(this);
		 else if (ChannelMode.modeTwo == type)
			behavior = new VelocityRamp(this);
		 else if (ChannelMode.modeFour == type)
			behavior = new SegmentTrack(this);
		 else if (type == ChannelMode.modeFive)
			behavior = new ModelTrack(this);
		 else if (ChannelMode.modeSix == type) behavior = new CurveAnimator(this);
		return behavior;
	}

	/**
	 * Same defaults as reset, without wrapping. It also leaves the three speeds untouched.
	 */
	public void resetState(boolean alternate) {
		projectionType = ValueMode.FIRST;
		behaviorType = null;
		behavior = null;
		subjectType = null;
		attachment = null;
		if (SceneType.SIMPLE != sceneType && alternate)
			viewMode = ActionType2.ALTERNATE;
		 else
			viewMode = ActionType2.DEFAULT;
		cameraState = DisplayMode4.ALT;
		lookPos.set(100.0F, 100.0F, 100.0F);
		cameraPos.set(100.0F, 100.0F, 100.0F);
		smoothing = 0.05F;
		altPos.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
		targetPos.set(1.0F / 0.0F, 1.0F / 0.0F, 1.0F / 0.0F);
		lookFrom.set(1.0F, 1.0F, 1.0F);
		offsetPos.set(1.0F, 1.0F, 1.0F);
		zoomFactor = 1.1F;
		zoomTarget = 1.1F;
		minDistance = 50.0F;
		maxDistance = 10000.0F;
		maxAngle = (float) (Math.PI / 2);
		minAngle = (float) (Math.PI / 2);
		flags = 38478139;
		enabled = true;
		visible = true;
		frameIndex = 0;
		scale = 1.0F;
		effects.clearAll(-628968807);
	}

	/**
	 * Same selection and guard as createAttachment, without wrapping.
	 */
	public RenderPipeline createAttachmentOrbit(AccountType type, boolean force) throws EmptyException {
		if (ActionType2.DEFAULT == viewMode && !force) throw new EmptyException();
		subjectType = type;
		if (AccountType.BASIC == type)
			attachment = new PathWalker(this);
		 else if (type == AccountType.NONE)
			attachment = new PositionedEntity(this);
		 else if (AccountType.ADVANCED == type)
			attachment = new MotionCurve(this);
		 else if (AccountType.PREMIUM == type)
			attachment = new PiecewiseCurve(this);
		 else if (AccountType.ULTIMATE == type)
			attachment = new TerrainRenderer(this);
		return attachment;
	}

	/**
	 * Every final Geometry and the effect map are created before reset runs, because reset writes
	 * into them and clears the map; calling reset earlier would throw NullPointerException.
	 * reset(true, ...) leaves COMPLEX in ALTERNATE and SIMPLE in DEFAULT, so isModeValid holds for
	 * both kinds right after construction.
	 */
	Graphics3(SceneType sceneType, HandleFactory owner) {
		try {
			lookPos = new Geometry();
			cameraPos = new Geometry();
			altPos = new Geometry();
			targetPos = new Geometry();
			defaultMoveSpeed = 5120.0F;
			defaultTurnSpeed = 10.0F;
			defaultZoomSpeed = 1.0F;
			// Speeds are set here because reset never sets them.
			moveSpeed = 5120.0F;
			turnSpeed = 10.0F;
			zoomSpeed = 1.0F;
			lookFrom = new Geometry();
			offsetPos = new Geometry();
			frameIndex = 0;
			scale = 1.0F;
			effects = new ParamMap(8);
			this.sceneType = sceneType;
			this.owner = owner;
			reset(true, 1429831930);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.<init>(" + ')');
		}
	}

	/**
	 * Same test as isModeValid, without wrapping.
	 */
	boolean isAligned() {
		if (sceneType == SceneType.SIMPLE && viewMode == ActionType2.DEFAULT)
			return true;
		 else if (SceneType.COMPLEX == sceneType && ActionType2.ALTERNATE == viewMode)
			return true;
		return false;
	}

	boolean isAlignedAlt() {
		if (sceneType == SceneType.SIMPLE && viewMode == ActionType2.DEFAULT)
			return true;
		 else if (SceneType.COMPLEX == sceneType && ActionType2.ALTERNATE == viewMode)
			return true;
		return false;
	}

	/**
	 * Valid mode only. The value is stored with no range check, and reset restores 0.05.
	 */
	public void setSmoothing(float smoothing) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		this.smoothing = smoothing;
	}

	/**
	 * Writes altPos, the first steering vector for non-primary rendering.
	 */
	public void setAltPosition(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		altPos.copyFrom(target);
	}

	/**
	 * Writes targetPos, not cameraPos.
	 */
	public void setCameraPosAlt(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		targetPos.copyFrom(target);
	}

	public void setSpeedsAlt(float moveSpeed, float turnSpeed, float zoomSpeed) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		this.moveSpeed = moveSpeed;
		this.turnSpeed = turnSpeed;
		this.zoomSpeed = zoomSpeed;
	}

	/**
	 * True only when both objects exist, the behavior isVisible and the attachment isWalkable. The
	 * behavior is checked first, so isWalkable is not called when isVisible fails.
	 */
	public boolean hasAttachment(int salt) {
		try {
			if (null != behavior && attachment != null) {
				if (!behavior.isVisible(792203986)) return false;
				if (!attachment.isWalkable(1929899150)) return false;
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.ao(" + ')');
		}
	}

	public boolean isReady(int salt) { return hasAttachment(salt); }

	/**
	 * Writes targetPos, not lookPos.
	 */
	public void setLookPosOrbit(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		targetPos.copyFrom(target);
	}

	public void setCameraPosOrbit(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		cameraPos.copyFrom(target);
	}

	/**
	 * Writes lookPos, the second steering vector for non-primary rendering.
	 */
	public void setLookPosFree(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		lookPos.copyFrom(target);
	}

	public void setCameraPosFree(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		cameraPos.copyFrom(target);
	}

	public HandleFactory getOwnerAlt() {
		return owner;
	}

	public void setLookPosAlt(Geometry target) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		targetPos.copyFrom(target);
	}

	/**
	 * Despite its name, it touches no distance: it restores the three speeds to the constructor's
	 * 5120, 10 and 1.
	 */
	public void resetDistancesAlt() throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		moveSpeed = 5120.0F;
		turnSpeed = 10.0F;
		zoomSpeed = 1.0F;
	}

	public void resetDistancesOrbit(int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			moveSpeed = 5120.0F;
			turnSpeed = 10.0F;
			zoomSpeed = 1.0F;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.c(" + ')');
		}
	}

	/**
	 * Non-primary OFF target and zoom only, with cameraState.enabled false.
	 */
	public void setLookFromFree(Geometry target, float zoom) throws EmptyException {
		if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
		lookFrom.copyFrom(target);
		zoomFactor = zoom;
	}

	public void setLookFromAlt(Geometry target, float zoom) throws EmptyException {
		if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
		lookFrom.copyFrom(target);
		zoomFactor = zoom;
	}

	/**
	 * Same as setTarget, without wrapping.
	 */
	public void setTargetZoomAlt(Geometry target, float zoom) throws EmptyException {
		if (!isModeValid(-483984061) || cameraState.enabled) throw new EmptyException();
		lookFrom.copyFrom(target);
		offsetPos.copyFrom(target);
		zoomFactor = zoom;
		zoomTarget = zoom;
	}

	/**
	 * Same as setSmoothing, with wrapping.
	 */
	public void setSmoothingChecked(float smoothing, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			this.smoothing = smoothing;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.l(" + ')');
		}
	}

	/**
	 * checkState (hd.i) under the name that SessionManager's first-commit line calls it by: the
	 * behaviour's (altPos) ops pass hd.i's fixed guard; smoothing is read by the attachment only.
	 */
	public void setTime(float smoothing, int salt) throws EmptyException {
		this.checkState(smoothing, salt);
	}

	/** setSmoothingChecked (hd.l) under the name that ActorFilter's first-commit lines call. */
	public void setScale(float smoothing, int salt) throws EmptyException {
		this.setSmoothingChecked(smoothing, salt);
	}

	public RenderPipeline getAttachmentAlt() {
		return attachment;
	}

	/**
	 * Same update order and null skips as updateTerrain, with wrapping.
	 */
	public void updateScene(float deltaTime, int[][][] terrain, LightingData lighting, int tileX, int tileY, int salt) {
		try {
			if (behavior != null) behavior.setScale(deltaTime, 58290514);
			if (null != attachment) attachment.renderScene(deltaTime, terrain, lighting, tileX, tileY, 2032732504);
			for (AnimationBase effect : (Iterable<AnimationBase>) effects)
				effect.setAlpha(deltaTime, (byte) 47);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.b(" + ')');
		}
	}

	/**
	 * Writes this object's enabled and visible fields. cameraState.enabled, which the position
	 * setters test, is left unchanged.
	 */
	public void setFlags(boolean enabled, boolean visible) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		this.enabled = enabled;
		this.visible = visible;
	}

	/**
	 * Same scaling as setFrame: index times -517612505, wrapping, stored in frameIndex.
	 */
	public void setFrameAndScale(int index, float scale) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		frameIndex = -517612505 * index;
		this.scale = scale;
	}

	/**
	 * True only for SIMPLE with DEFAULT or COMPLEX with ALTERNATE; any other pairing, a null
	 * included, is false. For example, a COMPLEX scene after reset(false, ...) has DEFAULT, so
	 * every guarded setter throws until viewMode becomes ALTERNATE.
	 */
	boolean isModeValid(int salt) {
		try {
			if (sceneType == SceneType.SIMPLE && viewMode == ActionType2.DEFAULT)
				return true;
			 else if (SceneType.COMPLEX == sceneType && ActionType2.ALTERNATE == viewMode)
				return true;
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.a(" + ')');
		}
	}

	/**
	 * Same lookup and release as disposeEffect, without wrapping. The key is used as given.
	 */
	public void removeEffectAt(int index) {
		AnimationBase effect = (AnimationBase) effects.findWithRetry(index);
		if (effect != null)
			effect.release((byte) -115);
	}

	/**
	 * Same lookup as getEffect: the key is used as given, and the result may be null.
	 */
	public AnimationBase getEffectAt(int index) {
		return (AnimationBase) effects.findWithRetry(index);
	}

	public AnimationBase getEffectAlt(int index) {
		return (AnimationBase) effects.findWithRetry(index);
	}

	/**
	 * Empties the effect map; released effects are not touched here.
	 */
	public void clearEffectsAlt() {
		effects.clearAll(1604461599);
	}

	public boolean isVisibleAlt2() {
		return visible;
	}

	public void clearEffectList() {
		effects.clearAll(1754373244);
	}

	public void clearEffectsFinal() {
		effects.clearAll(-1949631960);
	}

	/**
	 * Same readiness test as hasAttachment: both objects present, then isVisible, then isWalkable.
	 */
	public boolean isBehaviorReady() {
		if (null == behavior || attachment == null) return false;
		if (!behavior.isVisible(792203986)) return false;
		if (!attachment.isWalkable(1806261834)) return false;
		return true;
	}

	/**
	 * Same draw order and projection choice as renderScene, without wrapping.
	 */
	public void drawScene(Graphics2 graphics, Decor camera, Vector2 projection, int tileX, int tileY) {
		if (hasAttachment(365070854)) {
			behavior.drawLayer(graphics, camera, tileX, tileY, attachment.getHeightScale(-346218491), 1679436473);
			attachment.drawSprite(graphics, tileX, tileY, (byte) 7);
			if (projectionType == ValueMode.FIRST)
				projection.setFrustum(minDistance, maxDistance, minAngle, maxAngle);
			 else projection.setOrtho(minDistance, maxDistance, -1258074177 * flags);
			for (AnimationBase effect : (Iterable<AnimationBase>) effects)
				effect.renderWithFlags(graphics, camera, projection, (byte) -113);
		}
	}

	public void drawSceneAlt(Graphics2 graphics, Decor camera, Vector2 projection, int tileX, int tileY) {
		if (hasAttachment(-140051451)) {
			behavior.drawLayer(graphics, camera, tileX, tileY, attachment.getHeightScale(-346218491), 2120549058);
			attachment.drawSprite(graphics, tileX, tileY, (byte) 7);
			if (projectionType == ValueMode.FIRST)
				projection.setFrustum(minDistance, maxDistance, minAngle, maxAngle);
			 else projection.setOrtho(minDistance, maxDistance, -1258074177 * flags);
			for (AnimationBase effect : (Iterable<AnimationBase>) effects)
				effect.renderWithFlags(graphics, camera, projection, (byte) 2);
		}
	}

	/**
	 * Same pitch computation as getPitch, without wrapping, and 0 when either point is missing.
	 */
	public float getPitchAlt3() {
		Geometry start = getLookTarget((byte) 0);
		Geometry end = getBehaviorTarget(490151213);
		float angle = 0.0F;
		if (start != null && null != end) {
			Geometry diff = Geometry.subtract(end, start);
			float horizontal = (float) Math.sqrt(diff.x * diff.x + diff.z * diff.z);
			angle = (float) Math.atan2(-diff.y, horizontal);
			start.release();
			end.release();
		}
		return angle;
	}

	public ActionType2 getViewModeAlt() {
		return viewMode;
	}

	/**
	 * Same fallbacks and order check as setDistanceRange, without wrapping.
	 */
	public void setDistanceRangeAlt(float minDistance, float maxDistance) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		if (minDistance < 1.0F) minDistance = 50.0F;
		if (maxDistance < 1.0F) maxDistance = 10000.0F;
		if (minDistance >= maxDistance) throw new EmptyException();
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
	}

	public ActionType2 getViewModeAlt2() {
		return viewMode;
	}

	/**
	 * Both angles are stored as given, with no fallback or ordering check, unlike the distance
	 * setters.
	 */
	public void setAnglesAlt(float minAngle, float maxAngle) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		this.minAngle = minAngle;
		this.maxAngle = maxAngle;
	}

	public void setAngles(float minAngle, float maxAngle) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		this.minAngle = minAngle;
		this.maxAngle = maxAngle;
	}

	public void drawSceneOrbit(Graphics2 graphics, Decor camera, Vector2 projection, int tileX, int tileY) {
		if (hasAttachment(66760940)) {
			behavior.drawLayer(graphics, camera, tileX, tileY, attachment.getHeightScale(-346218491), 78940147);
			attachment.drawSprite(graphics, tileX, tileY, (byte) 7);
			if (projectionType == ValueMode.FIRST)
				projection.setFrustum(minDistance, maxDistance, minAngle, maxAngle);
			 else projection.setOrtho(minDistance, maxDistance, -1258074177 * flags);
			for (AnimationBase effect : (Iterable<AnimationBase>) effects)
				effect.renderWithFlags(graphics, camera, projection, (byte) -43);
		}
	}

	public void updateSceneAlt(float deltaTime, int[][][] terrain, LightingData lighting, int tileX, int tileY) {
		if (behavior != null) behavior.setScale(deltaTime, 1234568474);
		if (null != attachment) attachment.renderScene(deltaTime, terrain, lighting, tileX, tileY, 1279450923);
		for (AnimationBase effect : (Iterable<AnimationBase>) effects)
			effect.setAlpha(deltaTime, (byte) -57);
	}

	/**
	 * Performs only the mode check: elapsed is not stored, so a call either returns with no state
	 * change or throws EmptyException.
	 */
	public void checkState(float elapsed, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.i(" + ')');
		}
	}

	public RenderPipeline getAttachmentAlt2() {
		return attachment;
	}

	public RenderPipeline getAttachmentAlt3() {
		return attachment;
	}

	public AbstractRenderer3 getBehaviorAlt() {
		return behavior;
	}

	public void setCameraStateAlt(boolean enabled, boolean visible) throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		this.enabled = enabled;
		this.visible = visible;
	}

	public AbstractRenderer3 getBehaviorAlt2() {
		return behavior;
	}

	public HandleFactory getOwnerAlt2() {
		return owner;
	}

	public HandleFactory getOwnerAlt3() {
		return owner;
	}

	public HandleFactory getOwnerAlt4() {
		return owner;
	}

	public ChannelMode getBehaviorTypeAlt() {
		return behaviorType;
	}

	/**
	 * Same construction as getRotationMatrix: pooled quaternion, yaw, pitch, zero roll.
	 */
	public Quaternion getRotationMatrixAlt() {
		Quaternion rotation = Quaternion.poolDefault();
		rotation.setYawPitchRoll(getYaw(2083291707), getPitch(-2098666003), getZeroAngle(-1904866415));
		return rotation;
	}

	public AccountType getSubjectTypeAlt() {
		return subjectType;
	}

	public AccountType getSubjectTypeAlt2() {
		return subjectType;
	}

	public void clearEffectsAlt2() {
		effects.clearAll(-1511978494);
	}

	/**
	 * Stores both angles as given after the mode check, with wrapping.
	 */
	public void setAnglesChecked(float minAngle, float maxAngle, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			this.minAngle = minAngle;
			this.maxAngle = maxAngle;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.u(" + ')');
		}
	}

	/** setAnglesChecked (hd.u) under the name that SceneRenderer2's first-commit lines call it by. */
	public void applyPerspective(float minAngle, float maxAngle, int salt) throws EmptyException {
		this.setAnglesChecked(minAngle, maxAngle, salt);
	}

	/** setAnglesChecked (hd.u) under the name that HostPinger's first-commit lines call. */
	public void setAngles(float minAngle, float maxAngle, int salt) throws EmptyException {
		this.setAnglesChecked(minAngle, maxAngle, salt);
	}

	/**
	 * Writes lookPos, the non-primary second steering vector, so it needs cameraState.enabled
	 * true.
	 */
	public void setLookPosChecked(Geometry target, byte salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
			lookPos.copyFrom(target);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.r(" + ')');
		}
	}

	/** setLookPosChecked (hd.r) under the name that BuildConfig2's and ClientBase's first-commit lines call. */
	public void submit(Geometry target, byte salt) throws EmptyException {
		this.setLookPosChecked(target, salt);
	}

	public void setFrameAndScaleAlt(int index, float scale) throws EmptyException {
		if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
		frameIndex = -517612505 * index;
		this.scale = scale;
	}

	/**
	 * Same as getBehaviorTarget: the behavior's buffer when visible, else null.
	 */
	public Geometry getTargetPosAlt() {
		if (null != behavior && behavior.isVisible(792203986)) return behavior.getBuffer((byte) 126);
		return null;
	}

	public Geometry getTargetPosAlt2() {
		if (null != behavior && behavior.isVisible(792203986)) return behavior.getBuffer((byte) 32);
		return null;
	}

	/**
	 * Despite its name, this computes the yaw exactly as getYaw does, returning pi minus the
	 * ground angle, and pi when a point is missing.
	 */
	public float getPitchAlt2() {
		Geometry start = getLookTarget((byte) 0);
		Geometry end = getBehaviorTarget(490151213);
		float angle = 0.0F;
		if (null != start && null != end) {
			Geometry diff = Geometry.subtract(start, end);
			diff.y = 0.0F;
			angle = (float) Math.atan2(diff.x, diff.z);
			start.release();
			end.release();
		}
		return (float) (3.141592653589793 - (double) angle);
	}

	/**
	 * Constant 0, the same value getZeroAngle returns.
	 */
	float getZeroValue() {
		return 0.0F;
	}

	public Quaternion getRotationMatrixAlt2() {
		Quaternion rotation = Quaternion.poolDefault();
		rotation.setYawPitchRoll(getYaw(2011678625), getPitch(-951727953), getZeroAngle(-1106679974));
		return rotation;
	}

	public Quaternion getRotationMatrixAlt3() {
		Quaternion rotation = Quaternion.poolDefault();
		rotation.setYawPitchRoll(getYaw(2080130074), getPitch(-1296115453), getZeroAngle(-553231529));
		return rotation;
	}

	public AccountType getSubjectTypeAlt3() {
		return subjectType;
	}

	public Geometry getAltPosAlt() {
		return altPos;
	}

	public double[] getAttachmentPositionsAlt2() {
		if (null != attachment && attachment.isWalkable(1771376296)) return attachment.getLightLevels(-2108133451);
		return null;
	}

	public Geometry getTargetPosAlt3() {
		return targetPos;
	}

	/**
	 * Writes this object's enabled and visible fields after the mode check, with wrapping.
	 */
	public void setFlagsChecked(boolean enabled, boolean visible, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061)) throw new EmptyException();
			this.enabled = enabled;
			this.visible = visible;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.n(" + ')');
		}
	}

	public RenderPipeline getAttachmentAlt4() {
		return attachment;
	}

	public Geometry getCameraPosAlt4() {
		return cameraPos;
	}

	public Geometry getCameraPosAlt5() {
		return cameraPos;
	}

	public float getPitchAlt() {
		Geometry start = getLookTarget((byte) 0);
		Geometry end = getBehaviorTarget(490151213);
		float angle = 0.0F;
		if (start != null && null != end) {
			Geometry diff = Geometry.subtract(end, start);
			float horizontal = (float) Math.sqrt(diff.x * diff.x + diff.z * diff.z);
			angle = (float) Math.atan2(-diff.y, horizontal);
			start.release();
			end.release();
		}
		return angle;
	}

	public Geometry getTargetPosAlt4() {
		return targetPos;
	}

	public float getMinAngleAlt() {
		return minAngle;
	}

	public Geometry getCameraPosAlt3() {
		return cameraPos;
	}

	public Geometry getLookPosAlt2() {
		return lookPos;
	}

	public float getMinDistanceAlt() {
		return minDistance;
	}

	public float getMaxDistanceAlt() {
		return maxDistance;
	}

	public float getSmoothingAlt() {
		return smoothing;
	}

	public float getMaxAngleAlt() {
		return maxAngle;
	}

	public Geometry getLookPosAlt3() {
		return lookPos;
	}

	public boolean isVisibleAlt() {
		return visible;
	}

	public boolean isEnabledAlt() {
		return enabled;
	}

	public boolean isEnabledAlt2() {
		return enabled;
	}

	public boolean isEnabledAlt3() {
		return enabled;
	}

	public boolean isEnabledAlt4() {
		return enabled;
	}

	/**
	 * Writes cameraPos, the primary second steering vector, so it needs cameraState.enabled true.
	 */
	public void setCameraPosChecked(Geometry target, int salt) throws EmptyException {
		try {
			if (!isModeValid(-483984061) || !cameraState.enabled) throw new EmptyException();
			cameraPos.copyFrom(target);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.q(" + ')');
		}
	}

	/** setCameraPosChecked (hd.q) under the name that AudioBuffer's first-commit lines call. */
	public void submit(Geometry target, int salt) throws EmptyException {
		this.setCameraPosChecked(target, salt);
	}

	/**
	 * Restores the three speeds to 5120, 10 and 1 after the mode check; no distance changes.
	 */
	public void resetDistancesChecked() throws EmptyException {
		if (!isModeValid(-483984061)) throw new EmptyException();
		moveSpeed = 5120.0F;
		turnSpeed = 10.0F;
		zoomSpeed = 1.0F;
	}

	public ActionType2 getViewModeAlt3() {
		return viewMode;
	}

	/**
	 * Static, so it uses no view state. It hands the whole keys array, with values alongside, to
	 * SteeringHandler.sortByKeys.
	 */
	public static void sortLongs(long[] keys, int[] values, int salt) {
		try {
			// The range is inclusive, 0 to length minus 1, which is 0 to -1 for an empty array. A
			// null keys array throws at keys.length, and the exception is rethrown wrapped.
			SteeringHandler.sortByKeys(keys, values, 0, keys.length - 1, 33757971);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "hd.h(" + ')');
		}
	}
}
