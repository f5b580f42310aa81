package unnamed;

/**
 * What ItemProvider's three accessors hand out.
 */
public interface ProvidedItem {
}
