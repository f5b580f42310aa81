package unnamed;

/**
 * A node of the menu tree: Flags2 keeps the root (made empty when the menu state is reset) and
 * the hovered node. Nothing in the present files reads either one, so the class has no members yet.
 */
public class MenuNode {
}
