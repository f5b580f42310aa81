package unnamed;

/**
 * The type that {@link ObjectDefinition6} implements: the piece it came from named it
 * {@code Definition}, which is the present config-entry list class. Nothing is called through it.
 */
public interface DefinitionType {
}
