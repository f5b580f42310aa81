/*
 * Abstract CacheNode subtype that adds only a package-private constructor.
 */
package unnamed;

public abstract class AbstractRecordBase extends CacheNode {

    AbstractRecordBase() {
    }
}
