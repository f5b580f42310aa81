package unnamed;

/**
 * The archives that several loaders read without holding a reference of their own.
 * models is read by the model loaders and is set where the archives are opened.
 */
public class Archives {
	/** Model data, read by ModelLoader2 and ObjectType2. */
	public static Archive models;
	/**
	 * The script type under which ScriptOpcodes2.pushScriptArgs looks its script up
	 * (ObjectType.loadModel keys a script by type and id); nothing sets it yet.
	 */
	public static ValueType2 clientScripts;
}
