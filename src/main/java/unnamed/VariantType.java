package unnamed;

/**
 * Fixed set of five variants, looked up by id from the player movement update (SyncUpdater) to
 * consume a facing value. Ids run 0 to 4 in the order of the constants.
 */
public class VariantType implements Indexable {
	public static final VariantType PRIMARY = new VariantType(0);
	public static final VariantType SECONDARY = new VariantType(1);
	public static final VariantType TERTIARY = new VariantType(2);
	public static final VariantType QUATERNARY = new VariantType(3);
	public static final VariantType QUINARY = new VariantType(4);
	final int id;

	VariantType(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getOrdinalFor(int unused) {
		return this.id;
	}
}
