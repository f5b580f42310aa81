package unnamed;

/**
 * The archives that several loaders read without holding a reference of their own.
 * definitionIndex is the interface archive that LoginManager.initCaches hands in; models and
 * clientScripts are read by the model and script loaders and are set where the archives are
 * opened.
 */
public class Archives {
	/** The interface definitions: one group per interface, one file per component. */
	public static Archive definitionIndex;
	/** Model data, read by ModelLoader2 and ObjectType2. */
	public static Archive models;
	/** Compiled client scripts. */
	public static Archive clientScripts;
}
