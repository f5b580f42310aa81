package unnamed;

/**
 * The type of ActionType.ownerRef. Nothing in the present files reads or sets that field, so the
 * class has no members yet.
 */
public class OwnerReference {
}
