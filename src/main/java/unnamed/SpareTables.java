package unnamed;

/**
 * Holds the variable table of kind TableKind.FIFTH, built in the definitions stage of loading
 * (GameLoader) and joined with the other kinds by TableUtil.combine.
 */
public class SpareTables {
	public static EnumTable table;
}
