package unnamed;

/**
 * Home of the count of nodes held in PooledNode3.pool.
 */
public class TypeTable {
	/** Read as instanceCount * -374940493, changed in steps of 1105408635 (one node). */
	static int instanceCount;
}
