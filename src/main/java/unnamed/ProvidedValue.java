package unnamed;

/**
 * What ValueProvider's two accessors hand out.
 */
public interface ProvidedValue {
}
