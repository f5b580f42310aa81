package unnamed;

/**
 * Shared colour tables and the hold counts that keep them alive. countA counts holds on
 * TimeUtil.colorPalette and countB holds on the HSL tables built by Priority.initColorTables; both
 * are stored scaled (a hold adds 1219935729 or 969057789) and the tables are dropped when their
 * count reads zero.
 */
public final class Compression {

	public static int countA;

	public static int countB;

	/** HSL index to packed RGB. */
	public static int[] rgbTable;

	/** HSL index to packed BGR. */
	public static int[] bgrTable;
}
