/*
 * Ties a grid object at a world position to the tile under it. Most queries turn the position into
 * tile coordinates by shifting x and z by the map's tileShift value, then ask either the collision
 * map's occupancy test or the blockedMask table. collectItems and countLayers refill a four-slot
 * items cache from the tile's layers only while the inherited dirty flag is set, then copy the
 * cache out. The tile-linking, cache and overlay operations throw IllegalStateException, and
 * isInRange, isEdge and isTransparent answer false.
 */
package unnamed;

public abstract class GridActor extends TileGridBase {
	/**
	 * Set from the constructor's primary argument, cut to 16 bits.
	 */
	protected short	primaryHeight;
	/**
	 * Number of entries in items filled by the last layer collection; it is reused for as long as
	 * dirty stays clear.
	 */
	int		count;
	protected short	secondaryHeight;
	@Override
	final boolean isInRange(int simRange) {
		try {
			return false;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapException(runtimeexception,
							  "anx.fg(" + ')'));
		}
	}
	@Override
	int collectItems(SoundTrack[] out, int index) {
		try {
			// Layers are collected again only while dirty is set. Otherwise the cached items
			// and count are reused.
			if (dirty) {
				Geometry location = getTransform().position;
				// collectLayersChecked writes the layers of the tile under the position into
				// items, and its result becomes count. This is the only place the cache is
				// refreshed, so whatever changes the tile's layers must set dirty again.
				count = (collectLayersChecked
					 ((int) location.x >> -1754562443 * mapData.tileShift,
					  (int) location.z >> -1754562443 * mapData.tileShift,
					  items, (byte) 0)
					 * -2142099015);
				dirty = false;
			}
			// Copies the cached entries into out from slot 0, so out needs at least count slots;
			// slots past count keep whatever they held.
			for (int slot = 0; slot < 942345353 * count; slot++)
				out[slot] = items[slot];
			return count * 942345353;
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapException(runtimeexception,
							  "anx.gp(" + ')'));
		}
	}
	@Override
	final boolean isEdge() {
		return false;
	}
	@Override
	boolean hasObjectAt(RenderDevice canvas, int i) {
		try {
			Geometry location = getTransform().position;
			// True when the occlusion test hides the box of this actor's model height on its tile
			// (getRotation is that height). canMoveInto, isStackable and isEmpty make the same check.
			return mapData.collisionMap.isOccupied
				(renderFlags,
				 (int) location.x >> -1754562443 * mapData.tileShift,
				 (int) location.z >> -1754562443 * mapData.tileShift,
				 getRotation((byte) 103));
		} catch (RuntimeException runtimeexception) {
			throw (ErrorWrapper.wrapException(runtimeexception,
							  "anx.gl(" + ')'));
		}
	}
	@Override
	int countLayers(SoundTrack[] out) {
		// Same refresh-then-copy as collectItems, without the index argument or the error
		// wrapping.
		if (dirty) {
			Geometry location = getTransform().position;
			count = (collectLayersChecked
				 ((int) location.x >> -1754562443 * mapData.tileShift,
				  (int) location.z >> -1754562443 * mapData.tileShift,
				  items, (byte) 0)
				 * -2142099015);
			dirty = false;
		}
		for (int slot = 0; slot < 942345353 * count; slot++)
			out[slot] = items[slot];
		return count * 942345353;
	}
	@Override
	final void linkWithOffset(RenderDevice canvas, TileGridBase actor, int i, int offsetX,
				  int offsetY, boolean bool, int unused) {
		try {
			// Tile linking is not supported for this actor, so any call is an error; the throw is
			// wrapped with the method's tag like other failures.
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
							 "anx.fw(" + ')');
		}
	}
	@Override
	boolean isSolidTile(byte i) {
		try {
			Geometry location = getTransform().position;
			// True when blockedMask is set for this tile. The column and row are the tile
			// coordinates moved by cameraX2 and cameraY2 and by viewRadius.
			return (mapData.blockedMask
				[((int) location.x >> -1754562443 * mapData.tileShift)
				 - -381472955 * mapData.cameraX2 + -1930800523 * mapData.
								   viewRadius]
				[((int) location.z >> mapData.tileShift * -1754562443)
				 - -75654137 * mapData.cameraY2 + (-1930800523
								   * mapData.viewRadius)]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
							 "anx.gk(" + ')');
		}
	}
	@Override
	final void linkTiles(RenderDevice canvas, TileGridBase actor, int i, int offsetX,
			     int offsetY, boolean bool) {
		throw new IllegalStateException();
	}
	@Override
	final void linkTileAnimated(RenderDevice canvas, TileGridBase actor, int i,
				    int offsetX, int offsetY, boolean bool) {
		throw new IllegalStateException();
	}
	@Override
	final void clearCache() {
		throw new IllegalStateException();
	}
	@Override
	final void refreshTile() {
		throw new IllegalStateException();
	}
	@Override
	final boolean isTransparent() {
		return false;
	}
	@Override
	final void clearOverlay(byte i) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
							 "anx.fy(" + ')');
		}
	}
	SoundTrack[] items = new SoundTrack[4];
	/**
	 * Plane and flags are cut to byte and both heights to short, so values outside those ranges
	 * wrap.
	 */
	GridActor(TileGrid mapdatamgr, int x, int y, int z,
		  int planeIndex, int flags, int primary, int secondary) {
		super(mapdatamgr);
		count = 0;
		plane = (byte) planeIndex;
		renderFlags = (byte) flags;
		primaryHeight = (short) primary;
		secondaryHeight = (short) secondary;
		// Stores x, y and z as the position that every tile query reads back through
		// getTransform().position.
		setPosition(new Geometry(x, y, z));
		for (int slot = 0; slot < 4; slot++)
			items[slot] = null;
	}
	@Override
	boolean canMoveInto(RenderDevice canvas) {
		Geometry location = getTransform().position;
		return mapData.collisionMap.isOccupied
			(renderFlags,
			 (int) location.x >> -1754562443 * mapData.tileShift,
			 (int) location.z >> -1754562443 * mapData.tileShift,
			 getRotation((byte) 67));
	}
	@Override
	boolean isStackable(RenderDevice canvas) {
		Geometry location = getTransform().position;
		return mapData.collisionMap.isOccupied
			(renderFlags,
			 (int) location.x >> -1754562443 * mapData.tileShift,
			 (int) location.z >> -1754562443 * mapData.tileShift,
			 getRotation((byte) 81));
	}
	@Override
	boolean isEmpty(RenderDevice canvas) {
		Geometry location = getTransform().position;
		return mapData.collisionMap.isOccupied
			(renderFlags,
			 (int) location.x >> -1754562443 * mapData.tileShift,
			 (int) location.z >> -1754562443 * mapData.tileShift,
			 getRotation((byte) 50));
	}
	/**
	 * Makes the same blockedMask lookup as isSolidTile, without the error wrapping; isDark returns
	 * the identical value.
	 */
	@Override
	boolean isBright() {
		Geometry location = getTransform().position;
		return (mapData.blockedMask
			[((int) location.x >> -1754562443 * mapData.tileShift)
			 - -381472955 * mapData.cameraX2 + -1930800523 * mapData.
							   viewRadius]
			[((int) location.z >> mapData.tileShift * -1754562443)
			 - -75654137 * mapData.cameraY2 + (-1930800523
							   * mapData.viewRadius)]);
	}
	@Override
	boolean isDark() {
		Geometry location = getTransform().position;
		return (mapData.blockedMask
			[((int) location.x >> -1754562443 * mapData.tileShift)
			 - -381472955 * mapData.cameraX2 + -1930800523 * mapData.
							   viewRadius]
			[((int) location.z >> mapData.tileShift * -1754562443)
			 - -75654137 * mapData.cameraY2 + (-1930800523
							   * mapData.viewRadius)]);
	}
}
