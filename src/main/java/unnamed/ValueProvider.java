/*
 * Abstract base whose subclasses supply two ProvidedValue results: first and second.
 */
package unnamed;

public abstract class ValueProvider extends BaseProvider {
	abstract ProvidedValue first();

	abstract ProvidedValue second();

	ValueProvider() {
	}
}
