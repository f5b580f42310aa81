package unnamed;

/**
 * A scene entity that a TileGrid keeps in a tile's decor slot (TileCell.texture) and links into
 * its entity lists; LayeredEntity is one. The grid reaches it through the TileGridBase members
 * (setPosition, hasOverlay, isPathOpen, linkedTile), so this class adds none of its own yet: the
 * members LayeredEntity overrides and the six-argument constructor it calls are not implied by
 * any present line beyond their names.
 */
public abstract class Animator extends TileGridBase {

	Animator(TileGrid grid) {
		super(grid);
	}
}
