package unnamed;

/**
 * The type of BaseTable.assetStore, a first-commit field that nothing reads or writes; no member
 * is asked of it.
 */
public class AssetStore {
}
