package unnamed;

/**
 * The loc form of the menu-entry target ops (op 1146, ActorFilter.openInterface): the twins of
 * ObjectDef.pushClientFlagResult (NPC entries) and ScriptHandler.pushNpcSelection (player
 * entries), which put the entry's actor on the frame as its watcher.
 */
class Interface {

	/**
	 * For an entry in the loc category (ValueType.classifyCategory 3: the loc options and their
	 * use-on entry), finds the loc it was made for (the tile, shape and id that
	 * ByteArrays.computeObjectKey packed into its key, read back as Flags2.dispatchSceneAction
	 * reads them), puts it on the frame as the loc that the loc ops read (timer) and pushes 1.
	 * Any other entry, or a loc no longer there, pushes 0 and leaves the frame as it was.
	 */
	static final void open(Listener entry, ScriptState3 frame, byte dummy) {
		if (ValueType.classifyCategory(entry, -745336293) == 3) {
			long key = 440034446461557551L * entry.timestamp;
			int localX = 2034680387 * entry.capacity;
			int localY = entry.limit * -957435793;
			TileCoord base = client.scene.getBase(1295522830);
			TileCoord tile = new TileCoord(((ActorEntity) ClientState.localPlayer).plane, base.x * 1292907015 + localX, base.y * -1426797015 + localY);
			Actionable loc = new ObjectLocator(tile, (int) key >> 14 & 63, (int) key >> 20 & 3, (int) (key >>> 32) & Integer.MAX_VALUE).getMatchingObject((byte) 0);
			if (null != loc) {
				frame.timer = loc;
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
				return;
			}
		}

		frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
	}
}
