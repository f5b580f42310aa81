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
}
