package unnamed;

/**
 * A scene entity that a TileGrid keeps in a tile's decor slot (TileCell.texture) and links into
 * its entity lists; LayeredEntity is one. The grid reaches it through the TileGridBase members
 * (setPosition, hasOverlay, isPathOpen, linkedTile), so this class adds only allocSlots and
 * the six-argument constructor that LayeredEntity calls.
 */
public abstract class Animator extends TileGridBase {

	Animator(TileGrid grid) {
		super(grid);
	}

	/**
	 * Placed at world position (x, y, z) on a plane with its render flags, cut to a byte as
	 * ScenePathEntity and GridActor keep them. HostLookup builds a tile's ground-item entity this
	 * way, (x << 9, tile height, y << 9, plane, plane), and LayeredEntity passes its six arguments
	 * on.
	 */
	Animator(TileGrid grid, int x, int y, int z, int plane, int flags) {
		super(grid);
		this.plane = (byte) plane;
		this.renderFlags = (byte) flags;
		this.setPosition(new Geometry(x, y, z));
	}

	/**
	 * The per-model render slots (tileObjects), count fresh entries, as allocObjects makes them:
	 * LayeredEntity takes one a layer, as Actor2's ensureBuffers takes one a model.
	 */
	void allocSlots(int count, byte unused) {
		this.allocObjects(count, unused);
	}

	/*
	 * The tile members, as the other one-tile entities on the floor have them (ScenePathEntity,
	 * GridActor): the tile is the one under the position, shifted by the grid's tile shift.
	 */

	/** The layers of the tile under the position, as collectLayersChecked gives them (Actor2 does the same). */
	@Override
	int collectItems(SoundTrack[] out, int unused) {
		Geometry position = this.getTransform().position;
		return this.collectLayersChecked((int) position.x >> -1754562443 * this.mapData.tileShift, (int) position.z >> -1754562443 * this.mapData.tileShift, out, (byte) 0);
	}

	@Override
	int countLayers(SoundTrack[] out) {
		return this.collectItems(out, 0);
	}

	/**
	 * Asks the occlusion culler about the tile under the position on the render level, as
	 * ScenePathEntity does; canMoveInto, isStackable and isEmpty ask the same.
	 */
	@Override
	boolean hasObjectAt(RenderDevice device, int unused) {
		Geometry position = this.getTransform().position;
		return this.mapData.collisionMap.test(this.renderFlags, (int) position.x >> -1754562443 * this.mapData.tileShift, (int) position.z >> -1754562443 * this.mapData.tileShift);
	}

	@Override
	boolean canMoveInto(RenderDevice device) {
		return this.hasObjectAt(device, 0);
	}

	@Override
	boolean isStackable(RenderDevice device) {
		return this.hasObjectAt(device, 0);
	}

	@Override
	boolean isEmpty(RenderDevice device) {
		return this.hasObjectAt(device, 0);
	}

	/**
	 * Whether the tile under the position is in the grid's visible set, made relative to the
	 * camera and offset by the view radius, as ScenePathEntity reads it; isBright and isDark read
	 * the same cell.
	 */
	@Override
	boolean isSolidTile(byte unused) {
		Geometry position = this.getTransform().position;
		int radius = -1930800523 * this.mapData.viewRadius;
		return this.mapData.blockedMask[((int) position.x >> -1754562443 * this.mapData.tileShift) - -381472955 * this.mapData.cameraX2 + radius][((int) position.z >> -1754562443 * this.mapData.tileShift) - -75654137 * this.mapData.cameraY2 + radius];
	}

	@Override
	boolean isBright() {
		return this.isSolidTile((byte) 0);
	}

	@Override
	boolean isDark() {
		return this.isSolidTile((byte) 0);
	}

	@Override
	final boolean isInRange(int unused) {
		return false;
	}

	@Override
	final boolean isTransparent() {
		return false;
	}

	@Override
	final boolean isEdge() {
		return false;
	}

	/* A one-tile entity is linked to no other, as with GridActor: these are unsupported. */

	@Override
	final void linkTiles(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	final void linkWithOffset(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag, int offset) {
		throw new IllegalStateException();
	}

	@Override
	final void linkTileAnimated(RenderDevice device, TileGridBase other, int x, int y, int z, boolean flag) {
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
	final void clearOverlay(byte unused) {
		throw new IllegalStateException();
	}
}
