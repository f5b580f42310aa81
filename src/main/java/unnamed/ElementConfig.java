package unnamed;

/**
 * The decoded settings of one loading-screen element; its kind picks the handler that
 * HandlerFactory builds for it.
 */
public interface ElementConfig {

	ElementType getType(int dummy);
}
