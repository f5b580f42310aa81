package unnamed;

/**
 * Holds the variable table of kind TableKind.FIRST, built in the definitions stage of loading
 * (GameLoader) and joined with the other kinds by TableUtil.combine.
 */
public class PrimaryTables {
	public static EnumTable table;
}
