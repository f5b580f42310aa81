package unnamed;

/**
 * A projected point of a device (RenderDevice.getPoint/readPoint/createPoint and the triangle
 * setters). No present line reads a member of it, so it carries none yet.
 */
public class Point3 {
}
