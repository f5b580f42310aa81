/*
 * Abstract base whose subclasses supply three ProvidedItem results: first, second, third.
 */
package unnamed;

public abstract class ItemProvider extends BaseProvider {
	abstract ProvidedItem first();

	abstract ProvidedItem second();

	abstract ProvidedItem third();

	ItemProvider() {
	}
}
