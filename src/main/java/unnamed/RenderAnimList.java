package unnamed;

/**
 * The render animations by id (MenuWidget.getModel looks one up with get). The lookup decodes
 * records whose format no present line shows, so get is not written.
 */
public class RenderAnimList {
}
