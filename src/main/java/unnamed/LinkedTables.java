package unnamed;

/**
 * Holds the variable table of kind TableKind.SECOND, built in the definitions stage of loading
 * (GameLoader) and joined with the other kinds by TableUtil.combine.
 */
public class LinkedTables {
	public static EnumTable table;
}
