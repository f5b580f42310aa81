/*
 * Interface for a float source that offers a sampling call plus its current, minimum and maximum
 * values.
 */
package unnamed;

public interface ValueSampler {

    float sampleAt(byte dummy);

    float getMin();

    float getMax();

    float getCurrent();
}
