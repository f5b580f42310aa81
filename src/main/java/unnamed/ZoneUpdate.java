package unnamed;

/**
 * The kinds of tile-scoped scene update that the ZONE_* packets carry. Each kind is the
 * StatusCode branch of Dispatcher3.handleOpcode that reads that update, matched by what the
 * branch does and by the size of the packet's OpCode row, which a branch never reads past.
 * CUSTOMIZE_OBJECT, MERGE_LOC and MAP_EFFECT match no branch by content: each takes the unmatched
 * branch whose read is nearest its row (5 bytes: MODE_FIVE's 5; 20: MODE_EIGHTEEN's 18; 4:
 * MODE_EIGHT's 8, the smallest left). ZoneUpdateTable lists the kinds for a ZONE_BATCH.
 */
public class ZoneUpdate {
	/** u16 item, tile, u16 count. */
	static final StatusCode ADD_OBJECT = StatusCode.MODE_FIVE_B;
	/** u16 item, tile. */
	static final StatusCode REMOVE_OBJECT = StatusCode.MODE_THREE;
	/** tile, u16 item, u16 old count, u16 new count. */
	static final StatusCode UPDATE_OBJECT = StatusCode.MODE_SEVEN_C;
	/** u16 count, u16 item, tile, u16 owner index: an item shown to others than its owner. */
	static final StatusCode REVEAL_OBJECT = StatusCode.MODE_SEVEN_A;
	/** int index, u8 value: a setting of the region's tiles. */
	static final StatusCode CUSTOMIZE_OBJECT = StatusCode.MODE_FIVE;
	/** tile, loc id (four bytes), shape and rotation. */
	static final StatusCode ADD_LOC = StatusCode.MODE_SIX;
	/** tile, shape and rotation. */
	static final StatusCode REMOVE_LOC = StatusCode.MODE_TWO;
	/** animation argument, tile, shape, animation id (four bytes). */
	static final StatusCode ANIMATE_LOC = StatusCode.MODE_SEVEN_B;
	/** The variable-size loc with its own properties and recolours. */
	static final StatusCode CUSTOMIZE_LOC = StatusCode.NOT_LOADED;
	/** A projectile from the tile to an offset tile, with a flag in the tile byte. */
	static final StatusCode MERGE_LOC = StatusCode.MODE_EIGHTEEN;
	/** A projectile between source and target, with its target flags. */
	static final StatusCode PROJECTILE = StatusCode.MODE_TWENTY_ONE;
	/** A graphic played on a tile, or cleared with id 65535. */
	static final StatusCode GRAPHIC = StatusCode.MODE_TEN;
	/** A positional sound heard within range of the tile. */
	static final StatusCode SOUND = StatusCode.MODE_NINE;
	/** A positional sound without SOUND's slot byte. */
	static final StatusCode MAP_EFFECT = StatusCode.MODE_EIGHT;
}
