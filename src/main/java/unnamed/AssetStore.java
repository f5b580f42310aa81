package unnamed;

/**
 * Holds the archive whose loading progress the last archive slot of the loading screen
 * (Slot.sharedW, through a CapacityProvider) reports.
 */
public class AssetStore {
	public static Archive archive;
}
