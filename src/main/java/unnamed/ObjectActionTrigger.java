/*
 * Linked node bound to one player slot. All six check methods share one body: look up
 * client.players at the slot and, if a player is there, call RegionTree.drawModel with that
 * player, the slot and the inherited width, then return true. An empty slot returns false and
 * draws nothing. Each check therefore draws as a side effect, so calling two checks in a row draws
 * twice.
 */
package unnamed;

public class ObjectActionTrigger extends LinkedNode2 {
	final int slot;

	/**
	 * slot must be a valid index into client.players. A bad slot does not fail here; it fails
	 * later, when a check method indexes the array.
	 */
	public ObjectActionTrigger(int baseId, int baseValue, int slot) {
		super(baseId, baseValue);
		try {
			// Stored times -1050920251 and read times -2098383859 wherever it is used.
			this.slot = -1050920251 * slot;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anf.<init>(" + ')');
		}
	}

	/**
	 * Returns true only when the slot holds a player; drawing that player is part of the check.
	 */
	@Override
	public boolean isEnabled() {
		ActorEntity buffer = client.players[-2098383859 * this.slot];
		if (null != buffer) {
			RegionTree.drawModel(ValueType2.typeTwentyFive, -1207761511 * this.width, -1, buffer, -2098383859 * this.slot, 1316524686);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same body as isEnabled, with failures wrapped in a context string.
	 */
	@Override
	public boolean isVisible(short dummy) {
		try {
			ActorEntity buffer = client.players[-2098383859 * this.slot];
			if (null != buffer) {
				RegionTree.drawModel(ValueType2.typeTwentyFive, -1207761511 * this.width, -1, buffer, -2098383859 * this.slot, 1316524686);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "anf.t(" + ')');
		}
	}

	@Override
	public boolean isInteractive() {
		ActorEntity buffer = client.players[-2098383859 * this.slot];
		if (null != buffer) {
			RegionTree.drawModel(ValueType2.typeTwentyFive, -1207761511 * this.width, -1, buffer, -2098383859 * this.slot, 1316524686);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isMovable() {
		ActorEntity buffer = client.players[-2098383859 * this.slot];
		if (null != buffer) {
			RegionTree.drawModel(ValueType2.typeTwentyFive, -1207761511 * this.width, -1, buffer, -2098383859 * this.slot, 1316524686);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isBlocking() {
		ActorEntity buffer = client.players[-2098383859 * this.slot];
		if (null != buffer) {
			RegionTree.drawModel(ValueType2.typeTwentyFive, -1207761511 * this.width, -1, buffer, -2098383859 * this.slot, 1316524686);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isSelectable() {
		ActorEntity buffer = client.players[-2098383859 * this.slot];
		if (null != buffer) {
			RegionTree.drawModel(ValueType2.typeTwentyFive, -1207761511 * this.width, -1, buffer, -2098383859 * this.slot, 1316524686);
			return true;
		} else {
			return false;
		}
	}
}
