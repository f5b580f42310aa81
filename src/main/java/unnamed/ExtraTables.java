package unnamed;

/**
 * Holds the variable table of kind TableKind.FOURTH, built in the definitions stage of loading
 * (GameLoader) and joined with the other kinds by TableUtil.combine.
 */
public class ExtraTables {
	public static EnumTable table;
}
