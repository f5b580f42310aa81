package unnamed;

/**
 * The animation record an ObjectDef loads by id (CacheMetadata.loadRecord). ObjectDef tests only
 * whether it carries flags; what the flags hold and how the record is decoded is not shown by any
 * present line, so they are not written.
 */
public class AnimationDefinition {
}
