package unnamed;

/**
 * Type of OpList's static cachedHandle field. Nothing reads or writes that field, so the class has
 * no members.
 */
public class CachedHandle {
}
