package unnamed;

import java.util.ArrayList;

/**
 * Shared scratch state: the int[3] out-arrays (plane, x, y) that MapArea.tryApply and tryAdjust
 * fill for their callers, the two ray and sphere hits of RaySphereIntersect.intersectSphereThree,
 * the pool of script states that Flags2.acquireFromPool hands out in turn, and the running counter
 * of EntryComparator.pushMaxLong. The int fields are kept in the scaled form that their readers
 * undo.
 */
public class ViewConstants {
	/**
	 * One of the five aged caches that the cache reset clears (Cache.resetClientState) and the memory
	 * upkeep trims (RequestDispatcher.resetWidgets) beside client.headIconSpriteCache,
	 * itemSpriteCache, transientCache and Flags2.iconCache. Nothing present fills it; it is created
	 * as its family's member in Flags2 (iconCache, 8), so the resets and the upkeep find it.
	 */
	static EndIndexHolder viewCache = new EndIndexHolder(8);
	/** Out-array of MapArea.tryAdjust for PlayerSlot. */
	static int[] coordBuffer = new int[3];
	/** Out-array of MapArea.tryApply for RenderPipeline. */
	static int[] coordinates = new int[3];
	/** Out-array of MapArea.tryApply and tryAdjust for Descriptor and DisplayUtils. */
	static int[] tileResult = new int[3];
	/** Out-array of MapArea.tryApply for ScriptOps10. */
	static int[] scratchCoords = new int[3];
	/** Near and far hit of a ray with a sphere; null where there is none. */
	static Geometry[] hits = new Geometry[2];
	/** Script states handed out in turn by Flags2.acquireFromPool and reused. */
	static ArrayList pool = new ArrayList();
	/** Next pool slot to hand out, scaled: readers multiply by 956599569. */
	static int poolIndex;
	/** Scaled: readers multiply by 1745359731. */
	static int counter;
}
