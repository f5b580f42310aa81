/*
 * Defines five fixed LayerType instances, each with a scaled priority from 0 to 4 and flag bits.
 * It also offers lookup by priority and a pass that calls overlay-decay methods on indexed actors,
 * on entities held in the npc table and, in one client mode, on scene renderables.
 */
package unnamed;

public class LayerType {
	public static final LayerType FOURTH;
	static final LayerType THIRD;
	static final LayerType FIRST;
	static final LayerType SECOND;
	static final LayerType FIFTH;
	/**
	 * Stored scaled; compare it through priority * 1130647059, as findById does.
	 */
	public final int priority;
	public final int flags;
	public static CacheIndex2 handler;
	static ScriptOps14[] pending;

	static {
	    FOURTH = new LayerType(0, 104);
	    THIRD = new LayerType(1, 120);
	    FIFTH = new LayerType(2, 136);
	    SECOND = new LayerType(3, 168);
	    FIRST = new LayerType(4, 72);
	}

	static LayerType[] allValues() {
		// Returns a new array on each call in FIRST to FIFTH order, which is not the order the
		// instances were built in; copyValues returns the same.
		return (new LayerType[] { FIRST, SECOND, THIRD, FOURTH, FIFTH });
	}

	static LayerType[] copyValues() {
		return (new LayerType[] { FIRST, SECOND, THIRD, FOURTH, FIFTH });
	}

	LayerType(int i, int flagBits) {
		try {
			priority = i * 1930275867;
			flags = flagBits * -554899157;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gu.<init>(" + ')');
		}
	}

	/**
	 * Searches the array from ScriptState2.getDefaultStates rather than allValues, and returns the
	 * first entry whose read-back priority equals i, or null if none matches.
	 */
	public static LayerType findById(int i) {
	    LayerType[] ls = ScriptState2.getDefaultStates(-1145758569);
	    int j = 0;
	    while (j < ls.length) {
	        LayerType lInstance = ls[j];
	        if (i == lInstance.priority * 1130647059)
	            return lInstance;
	        j++;
	    }
	    return null;
	}

	static final void flushPendingUpdates(int i) {
		try {
			int[] indexes = WorldSync.playerIndexes;
			// Visits only the first activeCount entries of playerIndexes, and skips actor slots
			// that are null.
			for (int index = 0; index < 1945694525 * WorldSync.activeCount; index++) {
				ActorEntity actorInstance = client.actors[indexes[index]];
				if (actorInstance != null)
					actorInstance.decayOverlay((byte) 0);
			}
			for (int index = 0; index < client.npcCount * 905056675; index++) {
				long l = client.npcIndices[index];
				// Indices with no entry in npcTable are skipped.
				StringNode node = ((StringNode) client.npcTable.get(l));
				if (null != node )
					((PlayerEntity) node.value).decayOverlayAlt((byte) 0);
			}
			// Scene renderables are visited only when clientMode reads back as 1, and then only
			// for groups that are already initialised.
			if (1 == client.clientMode * -1713149021) {
				for (int index = 0; index < ArchiveLoader.groups.length; index++) {
					LocObject sceneSpawnRequestInstance = (ArchiveLoader.groups[index]);
					if (sceneSpawnRequestInstance.initialised) {
						PlayerEntity renderable = (sceneSpawnRequestInstance
								.getRenderable(-2145346096));
						renderable.decayOverlay((byte) 0);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "gu.gl(" + ')');
		}
	}

}
