package unnamed;

/**
 * Each method builds a string from a descriptor, an int array and a long.
 */
public interface TextFormatter {

	String formatName(Descriptor varDesc, int[] arr, long l);

	String formatValue(Descriptor varDesc, int[] arr, long l);

	String formatLabel(Descriptor varDesc, int[] arr, long l);

	String formatText(Descriptor varDesc, int[] arr, long l);
}
