package unnamed;

/**
 * The first of ClientSync's two sync buffers (firstSyncBuffer), a RegionUpdater like the second,
 * OutboundPacketQueue. Only the type is written: which entries it queues, which packet it builds
 * and when it is ready are not shown by the present files, so its RegionUpdater members are not
 * filled in and it stays abstract until they are.
 */
abstract class ViewportUpdater extends RegionUpdater {
	/** One area of the world map, read from its file in the "details" group, as MapArea.decode. */
	static MapArea readArea(Archive store, int group, int file, short dummy) {
		return MapArea.decode(store, group, file);
	}
}
