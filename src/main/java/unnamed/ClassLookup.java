package unnamed;

/**
 * The class that the loading stage asks for to learn whether this Java reads image files
 * (AreaEffectAction.canOpenBrowser): the JDK's image reader, whose read ModelDecoder.decode uses.
 * When it opens, the loading screen's images come from the archive of image files (ObjectType
 * TYPE_32); otherwise from the archive of sprites (TYPE_34).
 */
public class ClassLookup {

	static String target = "javax.imageio.ImageIO";
}
