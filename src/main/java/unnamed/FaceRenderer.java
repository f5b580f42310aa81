package unnamed;

/**
 * Brings a component to the front of its siblings' drawing order: the counterpart of
 * RenderLoop.removeFromList, which sends it to the back. The order arrays are the same ones.
 */
public class FaceRenderer {

	/**
	 * Moves actor to the last slot of the drawing order, so it is drawn over its siblings. A child
	 * is reordered in its host's originalChildren (made on first use, leaving children itself in
	 * place); a root component in the interface's own order array. An actor not found is left.
	 */
	static void addToList(Flags flags, Actor actor, byte dummy) {
		if (null == actor) {
			return;
		}
		if (actor.childIndex * -908986573 != -1) {
			Actor host = flags.children[424660607 * actor.parentId & 0xFFFF];
			if (null == host) {
				return;
			}
			int index = actor.childIndex * -908986573;
			if (host.children == host.originalChildren) {
				host.originalChildren = new Actor[host.children.length];
				System.arraycopy(host.children, 0, host.originalChildren, 0, index);
				System.arraycopy(host.children, index + 1, host.originalChildren, index, host.children.length - index - 1);
				host.originalChildren[host.originalChildren.length - 1] = actor;
			} else {
				moveToEnd(host.originalChildren, actor);
			}
		} else {
			moveToEnd(flags.copyChildren(-847994529), actor);
		}
	}

	private static void moveToEnd(Actor[] order, Actor actor) {
		int off = 0;
		while (off < order.length && actor != order[off]) {
			++off;
		}
		if (off >= order.length) {
			return;
		}
		System.arraycopy(order, off + 1, order, off, order.length - off - 1);
		order[order.length - 1] = actor;
	}
}
