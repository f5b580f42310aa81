package unnamed;

/**
 * A scene entity that a TileGrid keeps in a tile's decor slot (TileCell.texture) and links into
 * its entity lists; LayeredEntity is one. The grid reaches it through the TileGridBase members
 * (setPosition, hasOverlay, isPathOpen, linkedTile), so this class adds only allocSlots: the
 * members LayeredEntity overrides and the six-argument constructor it calls are not implied by
 * any present line beyond their names.
 */
public abstract class Animator extends TileGridBase {

	Animator(TileGrid grid) {
		super(grid);
	}

	/**
	 * The per-model render slots (tileObjects), count fresh entries, as allocObjects makes them:
	 * LayeredEntity takes one a layer, as Actor2's ensureBuffers takes one a model.
	 */
	void allocSlots(int count, byte unused) {
		this.allocObjects(count, unused);
	}
}
