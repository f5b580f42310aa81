package unnamed;

/**
 * Texts of the item definitions: the suffixes of shortened stack counts (thousands and millions),
 * the first action of a derived definition and the labels that merge passes on. Each is a
 * StringTable read with the language in use; as there, the texts are the product's own and not in
 * this code, so each holds its name as a placeholder.
 */
public class LabelSet {
   public static final StringTable UNIT_K = new StringTable("UNIT_K");
   public static final StringTable UNIT_M = new StringTable("UNIT_M");
   public static final StringTable DERIVED_ACTION = new StringTable("DERIVED_ACTION");
   public static final StringTable LABEL_A = new StringTable("LABEL_A");
   public static final StringTable LABEL_B = new StringTable("LABEL_B");
   public static final StringTable LABEL_C = new StringTable("LABEL_C");
}
