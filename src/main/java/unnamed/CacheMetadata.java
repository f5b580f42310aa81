package unnamed;

/**
 * The animation source handed to an ArchiveCache when it is built (ArchiveCache.meta). ObjectDef
 * loads its animation through it with store.meta.loadRecord(animId, (byte) 0), which returns an
 * AnimationDefinition; that class is still missing, so loadRecord is not written yet.
 */
public class CacheMetadata {
}
