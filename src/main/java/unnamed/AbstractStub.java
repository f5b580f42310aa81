/*
 * Abstract CacheNode subtype whose only constructor always throws an Error.
 */
package unnamed;

public abstract class AbstractStub extends CacheNode {

    AbstractStub() throws Throwable {
        throw new Error();
    }
}
