package unnamed;

/**
 * The fields of an ExtendedInfoReader record, each tied to one bit of the record's u16 presence
 * mask. Nothing in the client writes such a mask, so the bits follow the order in which the reader
 * takes the fields, 0 to 14; a server sends the same bits. bit is kept in the scaled form that
 * readers undo (bit * 1709887851).
 */
public class UpdateField {
	public static final UpdateField PRIMARY = new UpdateField(0);
	public static final UpdateField SECONDARY = new UpdateField(1);
	public static final UpdateField TERTIARY = new UpdateField(2);
	public static final UpdateField QUATERNARY = new UpdateField(3);
	public static final UpdateField TARGET = new UpdateField(4);
	public static final UpdateField START = new UpdateField(5);
	public static final UpdateField LAYER = new UpdateField(6);
	public static final UpdateField DURATION = new UpdateField(7);
	public static final UpdateField FLAGS = new UpdateField(8);
	public static final UpdateField ENTRIES = new UpdateField(9);
	public static final UpdateField WEIGHT = new UpdateField(10);
	public static final UpdateField LOCK_STATE = new UpdateField(11);
	public static final UpdateField EFFECTS = new UpdateField(12);
	public static final UpdateField IGNORED_VALUE = new UpdateField(13);
	public static final UpdateField SPEED = new UpdateField(14);

	int bit;

	UpdateField(int bit) {
		this.bit = bit * 1724961603;
	}
}
