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

	/**
	 * Effect.releaseKind14 under the name that the walk packets' first-commit lines call right after
	 * they set the destination flag (ResourceCache2, Flags2): the kind-14 update, the flag as the server
	 * sets it, is held for 500 ms, so a server flag that comes in meanwhile does not replace the one set here.
	 */
	static void refresh(int dummy) {
		Effect.releaseKind14();
	}

	/** Effect.releaseKind14 under the name that SoundController's first-commit line calls when the flag is reached. */
	static void refreshViewport(int dummy) {
		Effect.releaseKind14();
	}

	/** Effect.releaseKind14 under the name that ActionSender.setViewport's first-commit line calls. */
	static void update(int dummy) {
		Effect.releaseKind14();
	}
}
