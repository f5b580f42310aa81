package unnamed;

/**
 * The identity kit definitions by id (ModelBuilder2 looks them up with getKit). ResourceStore is
 * the store: it loads the kit records (LocDefinition, archive group TYPE_3) through its cache, and
 * LogoutState.resourceStore holds it.
 */
public interface KitStore {

	LocDefinition loadEntryWithFlag(int id, int b);

	/** The kit definition of id; the trailing int is the callers' unused guard value. */
	default KitDefinition getKit(int id, int dummy) {
		return this.loadEntryWithFlag(id, dummy);
	}
}
