package unnamed;

/**
 * The type of IdConstant's fixed table of shared instances.
 */
public interface ConstantEntry {
}
