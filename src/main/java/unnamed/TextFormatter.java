/*
 * Declares four formatters, each turning a descriptor, an int array and a long into a string.
 */
package unnamed;

public interface TextFormatter {

	String formatT(Descriptor varDesc, int[] arr, long l);

	String formatB(Descriptor varDesc, int[] arr, long l);

	String formatG(Descriptor varDesc, int[] arr, long l);

	String formatO(Descriptor varDesc, int[] arr, long l);
}
