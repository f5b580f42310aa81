package unnamed;

/**
 * The kit definitions by id (ModelBuilder2 looks them up with getKit). The kit record's format is
 * not shown by any present line, so getKit is not written.
 */
public class KitStore {
}
