package unnamed;

import java.util.Locale;

/**
 * The client's language (TypeKind.sharedPool holds the current one). Its id goes into server URLs
 * ("/l=<id>") and the login block; its locale drives date formats. Number formats and text
 * comparison test for the languages by identity: ENGLISH writes "1,234.56", FRENCH groups digits
 * with a no-break space and compares accents from the end, and SPANISH keeps its tilde letters.
 *
 * The id is stored scaled: readers multiply it by 1251989519.
 */
public class ClientConfig3 implements Indexable {
   public static final ClientConfig3 ENGLISH = new ClientConfig3(0, Locale.ENGLISH);
   public static final ClientConfig3 GERMAN = new ClientConfig3(1, Locale.GERMAN);
   public static final ClientConfig3 FRENCH = new ClientConfig3(2, Locale.FRENCH);
   public static final ClientConfig3 PORTUGUESE = new ClientConfig3(3, new Locale("pt", "BR"));
   public static final ClientConfig3 DUTCH = new ClientConfig3(4, new Locale("nl", "NL"));
   public static final ClientConfig3 SPANISH = new ClientConfig3(5, new Locale("es", "ES"));
   public static final ClientConfig3 MEXICAN_SPANISH = new ClientConfig3(6, new Locale("es", "MX"));

   /** Held while AppletBrowser lays the canvas out in its root container. */
   static final Object dm = new Object();

   /** Loads the native libraries as the loading screen reports them; created with the library manager. */
   public static LibraryHooks loaderHooks;

   /**
    * The builder of the environment's scene nodes by id and position (SceneRenderer4.getSceneNode
    * caches what it creates): an IndexCache, whose build from its TYPE_29 files takes the same id,
    * x, y, z and ResourceCache2 as the create calls. The definitions stage of GameLoader makes it on the config archive, as its siblings.
    */
   static IndexCache nodeFactory;

   /** The checks on local files that the script ops make (Descriptor.fileExists). */
   static final FileAccess fileAccess = new FileAccess();

   final int id;
   final Locale locale;

   ClientConfig3(int id, Locale locale) {
      this.id = id * -1869867281;
      this.locale = locale;
   }

   /** The languages in id order; a new array on each call. */
   static ClientConfig3[] listAll(int dummy) {
      return new ClientConfig3[] { ENGLISH, GERMAN, FRENCH, PORTUGUESE, DUTCH, SPANISH, MEXICAN_SPANISH };
   }

   public Locale getLocale(int dummy) {
      return this.locale;
   }

   @Override
   public int getId() {
      return this.id * 1251989519;
   }

   @Override
   public int getOrdinalFor(int dummy) {
      return this.id * 1251989519;
   }

   /**
    * The language id under the name that the script op pushing the language and the paged
    * (subtitled video) reader take it by.
    */
   public int acquire(int dummy) {
      return this.id * 1251989519;
   }

   /**
    * Runs once a new render device is set up (CircularBufferWriter.loadWorld): the interface was
    * drawn on the old device, so all its redraw slots are marked and the next frame draws it whole
    * on the new one (ClientCleanup.clearSession, the root-open step).
    */
   static void apply(byte dummy) {
      ClientCleanup.clearSession(dummy);
   }

   /** apply under the name that the device teardown (CacheFile.resetClientState) calls with the same argument. */
   static void clear(byte dummy) {
      apply(dummy);
   }
}
