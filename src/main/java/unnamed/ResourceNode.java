package unnamed;

/**
 * The type of the static field SteeringHandler.resourceNode. No code sets or reads that field,
 * so the type has no members.
 */
public class ResourceNode {
}
