package unnamed;

/**
 * Marks a store that loads definitions from an archive through its own cache (ObjectLoader,
 * ResourceStore). No caller reaches a store through this type, so it declares no members.
 */
public interface DefinitionSource {
}
