/*
 * Declares two integer size queries, getSize and getLength.
 */
package unnamed;

public interface Measurable {

	int getSize();

	int getLength();
}
