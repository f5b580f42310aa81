/*
 * Holds one NodeList of locations, created empty when an instance is built.
 */
package unnamed;

public class LocationHolder extends CacheNode {

	public NodeList locList;

	LocationHolder() {
		try {
			this.locList = new NodeList();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afw.<init>(" + ')');
		}
	}
}
