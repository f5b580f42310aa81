/*
 * Wraps a scene object placed on the tile grid, whose model an ActorModelHolder loads and
 * resolves, and exposes it through the GridActor and Actionable hooks. Three draw paths
 * (getTileRender, getTileModel and getAltModel) resolve the model, tag it with the object's tile,
 * draw it through an offset copy of the camera and cache a BoundingSphere in model. The
 * BoundingSphere getters return that cached value, so they return null until one draw path has
 * succeeded. Hit tests use the definition's custom shape when it has one and otherwise the
 * resolved model. The rendered flag set while drawing is what hasWall and isPathOpen report.
 */
package unnamed;

public class ClientHooksAlt extends GridActor implements Actionable {

	/**
	 * Starts true, so hasWall and isPathOpen report true before any draw. Each draw path then sets
	 * it to whether the sprite needs a redraw or the holder has a nested renderer.
	 */
	boolean rendered = true;
	/**
	 * Set once in the constructor and read only to choose the hit tester record in the draw paths.
	 */
	boolean hasAnimation;
	/**
	 * The holder owns model resolving and release. Many methods take a parameter also named
	 * renderer, so this field must be reached as this.renderer there.
	 */
	public ActorModelHolder renderer;
	/**
	 * Built on the first successful draw pass and updated on later ones. The field keeps the same
	 * instance after it is first set.
	 */
	BoundingSphere model;
	public static GameClient sharedCache;
	
	@Override
	public void setTarget(RenderDevice renderer, final int illegal) {
		try {
			this.renderer.releaseModel(renderer, 636910892);
		} catch (RuntimeException runtimeexception) {
			// Each catch in this class rethrows through ErrorWrapper with a tag naming the method,
			// so a failure still shows where it was raised.
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.i(" + ')');
		}
	}

	public void applyTransform(SpriteData data, byte ignored) {
		try {
			// Does the same as applyState, apart from the trailing constant.
			renderer.setScene(data, 1961393380);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.bt(" + ')');
		}
	}

	@Override
	public int getTimer() {
		// Multiplies the holder's index by a fixed constant in int arithmetic, so large products
		// wrap modulo 2^32. getOffset, getStance and getCounter return the same value.
		return 1375649635 * renderer.index;
	}

	@Override
	public BoundingSphere getRenderableAt(RenderDevice renderer,
			final int illegal) {
		try {
			// Returns the cached sphere; the device and int parameters are not read.
			return model;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.fb(" + ')');
		}
	}

	@Override
	public int getRotation(final byte ignored) {
		try {
			// Same delegation as getLevel.
			return renderer.getHeight(-831991182);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.bb(" + ')');
		}
	}
	
	@Override
	public int getInvertedRotation(int placementIndex) {
		try {
			// placementIndex is not read. getRotationNeg, getRotationNegB and getRotationNegC all
			// read the same holder value.
			return renderer.getHeightOffset(587038247);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.bj(" + ')');
		}
	}

	@Override
	public boolean isSelected() {
		// isEnabledAt, isEmpty, isDirty, isActive, isLocked and isVisible all report the same
		// holder readiness.
		return renderer.isReady((short) 10000);
	}

	@Override
	SceneHitTester getTileRender(RenderDevice renderer, final byte ignored) {
		try {
			// If the model cannot be resolved, nothing is drawn, tagged or cached, and the caller
			// gets null instead of a hit tester.
			Model2 sprite = this.renderer.resolveModel(renderer, 2048, false,
					true, (byte) 77);
			if (null == sprite)
				return null;
			Decor camera = renderer.createCamera();
			// The offset is applied to a new camera copied from the transform, not to
			// getCamera() itself. The tile passes further down use the transform directly and
			// never add the offset.
			camera.copyFrom(getCamera());
			camera.translate(primaryHeight, 0.0F, secondaryHeight);
			Placement placement = getPlacement();
			// The hit tester is chosen by hasAnimation before any drawing and is returned
			// unchanged at the end.
			SceneHitTester hittester = ConstantsHolder2.obtainRecord(
					hasAnimation, 1913309094);
			// world coordinates to tile coordinates
			int tilex = (int) placement.position.x >> 9;
			// Shifting right by 9 floors the coordinate divided by 512; for example, a z of 1300
			// gives tile 2, and a negative z of -1 gives tile -1.
			int tilez = (int) placement.position.z >> 9;
			// Each tile coordinate is passed twice. The boolean is true only in the three draw
			// paths and false in the tile passes, which also use the unshifted camera.
			this.renderer.renderModelTagged(renderer, sprite, camera, tilex,
					tilex, tilez, tilez, true, (short) -13493);
			TileLocation type = this.renderer.getSequence(1555440573);
			// With a custom shape, the sprite is drawn without the first tile object, and the
			// shape is drawn with it instead. Either way, tileObjects must hold at least one
			// element.
			if (type.customShape != null) {
				sprite.draw(camera, null, 0);
				renderer.drawShape(camera, tileObjects[0], type.customShape);
			} else
				sprite.draw(camera, tileObjects[0], 0);
			// The nested renderer's effect is applied only when the holder has one; a null nested
			// renderer skips this step.
			if (null != this.renderer.renderer)
				renderer.applyEffect(this.renderer.renderer.getEffect());
			// This must run after drawing, because needsRedraw is read from the sprite just drawn.
			rendered = sprite.needsRedraw() || this.renderer.renderer != null;
			// The first pass creates the sphere from the position truncated to ints. Later passes
			// update the existing sphere in place with the same coordinates.
			if (model == null)
				model = NodeList.buildRecord((int) placement.position.x,
						(int) placement.position.y, (int) placement.position.z, sprite,
						-1119030755);
			else
				Definition2.applyModelSettings(model,
						(int) placement.position.x, (int) placement.position.y,
						(int) placement.position.z, sprite, 1466779619);
			return hittester;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.fx(" + ')');
		}
	}

	public ClientHooksAlt(TileGrid heightmap, RenderDevice renderer,
			DefinitionCache3 cache, TileLocation definition, int tx, int tz,
			int posx, int height, int posz, boolean ignored, int rotation,
			int type, int locShape, int cameraPitch, int oppositeBuildingFace,
			int variant) {
		// The superclass call must come first. It stores the position, tile, rotation and type
		// before the holder is built with a reference to this.
		super(heightmap, posx, height, posz, tx, tz, rotation, type);
		try {
			// The holder receives tz but not tx, together with the ignored flag and this object.
			this.renderer = new ActorModelHolder(renderer, cache, definition,
					locShape, cameraPitch, tz, this, ignored, oppositeBuildingFace,
					variant);
			// If the scaled action count is zero, or ignored is true, then hasAnimation is false.
			// For example, an actionCount of 0 gives false whatever ignored is.
			hasAnimation = -321654739 * definition.actionCount != 0 && !ignored;
			// Runs only after the holder exists, so setState can rely on this.renderer being set.
			setState(1, (byte) 67);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.<init>(" + ')');
		}
	}
	
	@Override
	boolean checkPlacement(RenderDevice renderer, int anchorX, int anchorZ,
			int baseHeight) {
		try {
			// isVisibleAt, isBlockedAt and isReachable follow this same rule. They test against
			// getCamera() directly, without the height offset the draw paths add.
			TileLocation type = this.renderer.getSequence(-1366454056);
			if (null != type.customShape)
				return renderer.checkBounds(anchorX, anchorZ, getCamera(),
						type.customShape, -1540928506);
			// An unresolvable model counts as no hit and returns false rather than throwing.
			Model2 sprite = this.renderer.resolveModel(renderer, 131072,
					false, false, (byte) 122);
			if (sprite == null)
				return false;
			return sprite.containsPoint(anchorX, anchorZ, getCamera(), false, 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.fu(" + ')');
		}
	}
	
	@Override
	public int getOffset(int placementIndex) {
		try {
			// Same product as getTimer; placementIndex is not read.
			return 1375649635 * renderer.index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.t(" + ')');
		}
	}
	
	@Override
	public boolean hasFlag(int placementIndex) {
		try {
			// Always true; the catch can only matter if a return of a constant throws, which it
			// does not.
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.h(" + ')');
		}
	}
	
	@Override
	public int getSlot(int placementIndex) {
		try {
			// Multiplies the holder's depth by a fixed constant with int wraparound. getFrame and
			// getIndex return the same value.
			return renderer.depth * -1334040119;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.g(" + ')');
		}
	}
	
	@Override
	public void applyOverride(RenderDevice target) {
		// Performs the same release as setTarget.
		renderer.releaseModel(target, 273033495);
	}
	
	@Override
	boolean hasOverlay(int placementIndex) {
		try {
			// Always false for this object.
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.ba(" + ')');
		}
	}
	
	@Override
	public int getRotationNegB() {
		return renderer.getHeightOffset(1675076116);
	}
	
	@Override
	public void applyTo(RenderDevice target, final short illegal) {
		try {
			// onAttach and onDetach make the same refresh call with other trailing constants.
			renderer.refreshModel(target, (byte) 29);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.a(" + ')');
		}
	}
	
	@Override
	void clearTile(RenderDevice renderer) {
		// Uses the resolve flag 262144, which differs from the draw paths' 2048 and the hit tests'
		// 131072. It only tags the sprite at its tile and draws nothing. When the model cannot be
		// resolved, the method does nothing.
		Model2 sprite = this.renderer.resolveModel(renderer, 262144, false,
				true, (byte) 118);
		if (sprite != null) {
			// Uses the camera itself, without the primaryHeight and secondaryHeight offset.
			Decor camera = getCamera();
			Placement placement = getPlacement();
			int tilex = (int) placement.position.x >> 9;
			int tilez = (int) placement.position.z >> 9;
			this.renderer.renderModelTagged(renderer, sprite, camera, tilex,
					tilex, tilez, tilez, false, (short) 8094);
		}
	}

	
	@Override
	public int getStance() {
		return 1375649635 * renderer.index;
	}
	
	@Override
	public boolean isEnabledAt(int index) {
		try {
			return renderer.isReady((short) 10000);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.v(" + ')');
		}
	}
	
	@Override
	public int getCounter() {
		return 1375649635 * renderer.index;
	}

	@Override
	public int getFrame() {
		return renderer.depth * -1334040119;
	}

	@Override
	public int getIndex() {
		return renderer.depth * -1334040119;
	}

	@Override
	boolean isVisibleAt(RenderDevice renderer, int x, int z) {
		TileLocation type = this.renderer.getSequence(-2006637265);
		if (null != type.customShape)
			return renderer.checkBounds(x, z, getCamera(), type.customShape, -1540928506);
		Model2 sprite = this.renderer.resolveModel(renderer, 131072, false,
				false, (byte) 10);
		if (sprite == null)
			return false;
		return sprite.containsPoint(x, z, getCamera(), false, 0);
	}

	@Override
	public void release() {

	}

	@Override
	public void reset(final byte ignored) {
		// The try block is empty, so this method has no effect.
		try {

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.o(" + ')');
		}
	}

	@Override
	public boolean isEmpty() {
		return renderer.isReady((short) 10000);
	}

	@Override
	public boolean isDirty() {
		return renderer.isReady((short) 10000);
	}

	@Override
	public void clearState() {
		
	}

	@Override
	public boolean isActive() {
		return renderer.isReady((short) 10000);
	}

	public void applyState(SpriteData target) {
		renderer.setScene(target, 2104909678);
	}

	@Override
	public boolean isLocked() {
		return renderer.isReady((short) 10000);
	}

	@Override
	public boolean isReady() {
		// Always true, unlike the other readiness checks, which ask the holder.
		return true;
	}

	@Override
	boolean isBridge() {
		// isBridge, isOccluded and isCorner all return false unconditionally.
		return false;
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
	public boolean isVisible() {
		return renderer.isReady((short) 10000);
	}

	@Override
	public int getLevel() {
		return renderer.getHeight(-831991182);
	}

	@Override
	public BoundingSphere getPrimaryModel(RenderDevice renderer) {
		return model;
	}

	@Override
	public BoundingSphere getSecondaryModel(RenderDevice renderer) {
		return model;
	}

	@Override
	public BoundingSphere getRenderable(RenderDevice renderer) {
		return model;

	}
	
	@Override
	void resetTile(RenderDevice renderer) {
		// Identical to clearTile, apart from the trailing constant passed when tagging.
		Model2 sprite = this.renderer.resolveModel(renderer, 262144, false,
				true, (byte) 94);
		if (sprite != null) {
			Decor camera = getCamera();
			Placement placement = getPlacement();
			int tilex = (int) placement.position.x >> 9;
			int tilez = (int) placement.position.z >> 9;
			this.renderer.renderModelTagged(renderer, sprite, camera, tilex,
					tilex, tilez, tilez, false, (short) -3058);
		}
	}
	
	@Override
	void removeObject(RenderDevice renderer, int index) {
		try {
			// Same tagging pass as clearTile; the index parameter is not read.
			Model2 sprite = this.renderer.resolveModel(renderer, 262144,
					false, true, (byte) 80);
			if (sprite != null) {
				Decor camera = getCamera();
				Placement placement = getPlacement();
				int tilex = (int) placement.position.x >> 9;
				int tilez = (int) placement.position.z >> 9;
				this.renderer.renderModelTagged(renderer, sprite, camera,
						tilex, tilex, tilez, tilez, false, (short) 18012);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.fz(" + ')');
		}
	}

	@Override
	public int getRotationNeg() {
		return renderer.getHeightOffset(2004426184);
	}

	@Override
	boolean hasWall() {
		// Reflects the last draw pass; before any draw it is true.
		return rendered;
	}

	@Override
	public int getRotationNegC() {
		return renderer.getHeightOffset(1025805691);
	}

	@Override
	SceneHitTester getTileModel(RenderDevice device) {
		// Repeats the getTileRender sequence, differing only in trailing constants, so a change to
		// one draw path should be made to all three.
		Model2 sprite = renderer.resolveModel(device, 2048, false, true, (byte) 25);
        if(null == sprite) {
            return null;
        } else {
            Decor camera = device.createCamera();
            camera.copyFrom(getCamera());
            camera.translate(primaryHeight, 0.0F, secondaryHeight);
            Placement placement = getPlacement();
            SceneHitTester hittester = ConstantsHolder2.obtainRecord(hasAnimation, -1708306496);
            int tilex = (int)placement.position.x >> 9;
            int tilez = (int)placement.position.z >> 9;
            renderer.renderModelTagged(device, sprite, camera, tilex, tilex, tilez, tilez, true, (short)12517);
            TileLocation type = renderer.getSequence(-1879923300);
            if(type.customShape != null) {
                sprite.draw(camera, null, 0);
                device.drawShape(camera, tileObjects[0], type.customShape);
            } else {
                sprite.draw(camera, tileObjects[0], 0);
            }
            if(null != renderer.renderer) {
            	device.applyEffect(renderer.renderer.getEffect());
            }
            rendered = sprite.needsRedraw() || renderer.renderer != null;
            if(model == null) {
                model = NodeList.buildRecord((int)placement.position.x, (int)placement.position.y, (int)placement.position.z, sprite, -1470618378);
            } else {
                Definition2.applyModelSettings(model, (int)placement.position.x, (int)placement.position.y, (int)placement.position.z, sprite, -906943553);
            }
            return hittester;
        }
	}

	@Override
	public BoundingSphere getSceneryModel(RenderDevice device) {
		return model;
	}

	@Override
	public int scaleBy(int placementIndex) {
		try {
			// Multiplies the holder's width by a fixed constant with int wraparound. getMode and
			// getPriority return the same value.
			return -2021670329 * renderer.width;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.b(" + ')');
		}
	}

	@Override
	void updateTile(RenderDevice device) {
        // Same tile tagging pass as clearTile and finishTile.
        Model2 sprite = renderer.resolveModel(device, 262144, false, true, (byte) 49);
        if(sprite != null) {
            Decor camera = getCamera();
            Placement placement = getPlacement();
            int tilex = (int)placement.position.x >> 9;
            int tilez = (int)placement.position.z >> 9;
            renderer.renderModelTagged(device, sprite, camera, tilex, tilex, tilez, tilez, false, (short)16164);
        }		
	}
	
	@Override
	void finishTile(RenderDevice device) {
        Model2 sprite = renderer.resolveModel(device, 262144, false, true, (byte)114);
        if(sprite != null) {
            Decor camera = getCamera();
            Placement placement = getPlacement();
            int tilex = (int)placement.position.x >> 9;
            int tilez = (int)placement.position.z >> 9;
            renderer.renderModelTagged(device, sprite, camera, tilex, tilex, tilez, tilez, false, (short) -1209);
        }
	}
	
	@Override
	boolean isPathOpen(int placementIndex) {
		try {
			// Reads the same flag as hasWall, so both change after each draw pass.
			return rendered;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"afm.bx(" + ')');
		}
	}

	@Override
	public void refresh() {

	}

	@Override
	boolean isBlockedAt(RenderDevice renderer, int anchorX, int anchorZ) {
		TileLocation type = this.renderer.getSequence(1148048741);
		if (null != type.customShape)
			return renderer.checkBounds(anchorX, anchorZ, getCamera(), type.customShape, -1540928506);
		Model2 sprite = this.renderer.resolveModel(renderer, 131072, false,
				false, (byte) 70);
		if (sprite == null)
			return false;
		return sprite.containsPoint(anchorX, anchorZ, getCamera(), false, 0);
	}

	@Override
	boolean isReachable(RenderDevice renderer, int tileX, int tileZ) {
		TileLocation type = this.renderer.getSequence(429584496);
		if (null != type.customShape)
			return renderer.checkBounds(tileX, tileZ, getCamera(), type.customShape,
					-1540928506);
		Model2 sprite = this.renderer.resolveModel(renderer, 131072, false,
				false, (byte) 16);
		if (sprite == null)
			return false;
		return sprite.containsPoint(tileX, tileZ, getCamera(), false, 0);
	}

	@Override
	public int getMode() {
		return -2021670329 * renderer.width;
	}

	@Override
	public int getPriority() {
		return -2021670329 * renderer.width;
	}

	@Override
	public BoundingSphere getAnimatedModel(RenderDevice device) {
		return model;
	}

	@Override
	public void onDetach(RenderDevice renderer) {
		// Detaching refreshes the model exactly as attaching does, not releasing it.
		this.renderer.refreshModel(renderer, (byte) 125);
	}

	@Override
	public void onAttach(RenderDevice renderer) {
		this.renderer.refreshModel(renderer, (byte) 95);
	}

	@Override
	SceneHitTester getAltModel(RenderDevice device) {
		// Third copy of the draw path. It resolves with flag 2048, and a null model means the
		// caller gets no hit tester and model is left unchanged.
		Model2 sprite = renderer.resolveModel(device, 2048, false, true, (byte) 85);
        if(null == sprite) {
            return null;
        } else {
            Decor camera = device.createCamera();
            camera.copyFrom(getCamera());
            camera.translate(primaryHeight, 0.0F, secondaryHeight);
            Placement placement = getPlacement();
            SceneHitTester hittester = ConstantsHolder2.obtainRecord(hasAnimation, 1249770595);
            int tilex = (int)placement.position.x >> 9;
            int tilez = (int)placement.position.z >> 9;
            renderer.renderModelTagged(device, sprite, camera, tilex, tilex, tilez, tilez, true, (short)-3214);
            TileLocation type = renderer.getSequence(-1840189323);
            if(type.customShape != null) {
                sprite.draw(camera, null, 0);
                device.drawShape(camera, tileObjects[0], type.customShape);
            } else {
                sprite.draw(camera, tileObjects[0], 0);
            }
            if(null != renderer.renderer) {
            	device.applyEffect(renderer.renderer.getEffect());
            }
            rendered = sprite.needsRedraw() || renderer.renderer != null;
            if(model == null) {
                model = NodeList.buildRecord((int)placement.position.x, (int)placement.position.y, (int)placement.position.z, sprite, -1064494580);
            } else {
                Definition2.applyModelSettings(model, (int)placement.position.x, (int)placement.position.y, (int)placement.position.z, sprite, -1034422934);
            }
            return hittester;
        }
	}
}
