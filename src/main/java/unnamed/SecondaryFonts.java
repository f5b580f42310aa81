package unnamed;

/**
 * Holds the second loc definition loader that the definitions stage of GameLoader makes, with the
 * same archives as client.loaderRegistry's own.
 */
public class SecondaryFonts {
   public static final LocLoaderList registry = new LocLoaderList();
}
