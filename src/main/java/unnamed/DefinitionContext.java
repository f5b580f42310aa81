package unnamed;

/**
 * Type of EntityDefinition's static context field. Nothing reads or writes that field, so the
 * class has no members.
 */
public class DefinitionContext {
}
