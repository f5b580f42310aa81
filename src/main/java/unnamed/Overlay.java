package unnamed;

/**
 * An overlay that the server puts in one of client.overlays' slots (packet OVERLAY: the slot, a
 * config id, then the overlay's own data) and later removes from the scene. Only the type is
 * written yet: the present files show neither the layout of its data nor how it joins the scene,
 * so its constructor and remove are still gaps. (The shared instance whose view PathWalker's
 * login reply marks members-only is ShapeType.instance, as in LoginManager's twin lines.)
 */
public class Overlay {
}
