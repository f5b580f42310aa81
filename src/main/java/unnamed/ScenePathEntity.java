/*
 * Abstract scene object placed at a world point on a TileGrid, with a plane, render flags and a
 * footprint. Its tile is found by shifting the position's x and z right by mapData.tileShift.
 * collectItems and countLayers fill up to four routes from collectLayersChecked and reuse that
 * cached list until dirty is set again. hasObjectAt, isEmpty, isStackable and canMoveInto test
 * mapData.collisionMap with the render flags. isSolidTile, isDark and isBright read
 * mapData.blockedMask at the tile's offset from the camera.
 */
package unnamed;

public abstract class ScenePathEntity extends TileGridBase {
	int routeCount;
	SoundTrack[] routes;
	public short footprint;

	@Override
	int collectItems(SoundTrack[] out, int dummy) {
		try {
			int index;
			// Recompute the cached entries only after they were marked stale.
			if (this.dirty) {
				Geometry pos = this.getTransform().position;
				// Tile coordinates come from shifting the world coordinates right. For example, if
				// the shift reads back as 9, x = 1536 gives tile 3. The count is stored scaled and
				// read back times 726897189.
				this.routeCount = collectLayersChecked((int) pos.x >> -1754562443 * mapData.tileShift, (int) pos.z >> mapData.tileShift * -1754562443, this.routes, (byte) 0) * -1303627347;
				this.dirty = false;
			}

			// out must have room for routeCount entries, which is at most the 4 slots in routes; a
			// shorter array throws ArrayIndexOutOfBoundsException partway through the copy.
			for (index = 0; index < 726897189 * this.routeCount; ++index) {
				out[index] = this.routes[index];
			}

			return 726897189 * this.routeCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anj.gp(" + ')');
		}
	}

	@Override
	boolean hasObjectAt(RenderDevice device, int dummy) {
		try {
			Geometry pos = this.getTransform().position;
			return mapData.collisionMap.test(this.renderFlags, (int) pos.x >> -1754562443 * mapData.tileShift, (int) pos.z >> mapData.tileShift * -1754562443);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anj.gl(" + ')');
		}
	}

	@Override
	boolean isSolidTile(byte dummy) {
		try {
			Geometry pos = this.getTransform().position;
			// The index is the tile minus the camera's tile plus the view radius, so the camera's
			// own tile maps to [radius][radius]. With a radius of 25, a camera x of 100 and a tile
			// x of 103, the first index is 28. Tiles beyond the array's extent throw
			// ArrayIndexOutOfBoundsException.
			return mapData.blockedMask[((int) pos.x >> -1754562443 * mapData.tileShift) - -381472955 * mapData.cameraX2 + mapData.viewRadius * -1930800523][mapData.viewRadius * -1930800523 + (((int) pos.z >> mapData.tileShift * -1754562443) - -75654137 * mapData.cameraY2)];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anj.gk(" + ')');
		}
	}

	@Override
	int countLayers(SoundTrack[] out) {
		int index;
		// Same refresh-then-copy steps as collectItems, without the exception wrapping.
		if (this.dirty) {
			Geometry pos = this.getTransform().position;
			this.routeCount = collectLayersChecked((int) pos.x >> -1754562443 * mapData.tileShift, (int) pos.z >> mapData.tileShift * -1754562443, this.routes, (byte) 0) * -1303627347;
			this.dirty = false;
		}

		for (index = 0; index < 726897189 * this.routeCount; ++index) {
			out[index] = this.routes[index];
		}

		return 726897189 * this.routeCount;
	}

	@Override
	boolean isEmpty(RenderDevice device) {
		Geometry pos = this.getTransform().position;
		return mapData.collisionMap.test(this.renderFlags, (int) pos.x >> -1754562443 * mapData.tileShift, (int) pos.z >> mapData.tileShift * -1754562443);
	}

	/**
	 * routes starts with 4 empty slots and routeCount 0, so until dirty triggers a refresh the
	 * copy methods return 0. level and flags are cut to a byte and footprint to a short, so values
	 * out of range wrap: flags 300 becomes 44.
	 */
	ScenePathEntity(TileGrid grid, int x, int y, int z, int level, int flags, int footprint) {
		super(grid);
		this.routeCount = 0;
		this.routes = new SoundTrack[4];

		try {
			this.plane = (byte) level;
			this.renderFlags = (byte) flags;
			this.footprint = (short) footprint;
			this.setPosition(new Geometry(x, y, z));

			for (int index = 0; index < 4; ++index) {
				this.routes[index] = null;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anj.<init>(" + ')');
		}
	}

	/**
	 * The grid sorts an entry into the translucent lists by this test, as TileGrid.setWallObject
	 * does with hasOverlay; both names ask hasOverlay.
	 */
	boolean isTranslucent(int value) {
		return this.hasOverlay(value);
	}

	/**
	 * Same test as isTranslucent.
	 */
	boolean isLayered(int value) {
		return this.hasOverlay(value);
	}

	/**
	 * The height of the object above its tile, which OcclusionCuller adds to the ground height:
	 * getRotation gives the model height in the subclasses.
	 */
	int computeHeight(byte guard) {
		return this.getRotation(guard);
	}

	/**
	 * isDark and isBright read the same blockedMask cell as isSolidTile, so all three always
	 * agree.
	 */
	@Override
	boolean isDark() {
		Geometry pos = this.getTransform().position;
		return mapData.blockedMask[((int) pos.x >> -1754562443 * mapData.tileShift) - -381472955 * mapData.cameraX2 + mapData.viewRadius * -1930800523][mapData.viewRadius * -1930800523 + (((int) pos.z >> mapData.tileShift * -1754562443) - -75654137 * mapData.cameraY2)];
	}

	@Override
	boolean isBright() {
		Geometry pos = this.getTransform().position;
		return mapData.blockedMask[((int) pos.x >> -1754562443 * mapData.tileShift) - -381472955 * mapData.cameraX2 + mapData.viewRadius * -1930800523][mapData.viewRadius * -1930800523 + (((int) pos.z >> mapData.tileShift * -1754562443) - -75654137 * mapData.cameraY2)];
	}

	/**
	 * isStackable and canMoveInto make the same collisionMap test as hasObjectAt and isEmpty.
	 */
	@Override
	boolean isStackable(RenderDevice device) {
		Geometry pos = this.getTransform().position;
		return mapData.collisionMap.test(this.renderFlags, (int) pos.x >> -1754562443 * mapData.tileShift, (int) pos.z >> mapData.tileShift * -1754562443);
	}

	@Override
	boolean canMoveInto(RenderDevice device) {
		Geometry pos = this.getTransform().position;
		return mapData.collisionMap.test(this.renderFlags, (int) pos.x >> -1754562443 * mapData.tileShift, (int) pos.z >> mapData.tileShift * -1754562443);
	}
}
