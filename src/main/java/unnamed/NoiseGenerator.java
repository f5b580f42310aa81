/*
 * Abstract noise source for NoiseUtil, which calls only fillNoiseTurbulence, each time with a
 * buffer of width times depth floats at offset 0 and an amplitude already multiplied by 127.
 */
package unnamed;

public abstract class NoiseGenerator {

    abstract void fillNoiseOctave(int slice, int width, int depth, int height,
				  float freqX, float freqZ, float amplitude,
				  float persistence, float[] noise,
				  int offset);

    abstract void fillNoiseTurbulence(int slice, int width, int depth, int height,
				      float freqX, float freqZ,
				      float amplitude,
				      float persistence, float[] noise,
				      int offset);

    abstract void fillNoiseLayer(int slice, int width, int depth, int height,
				 float freqX, float freqZ, float amplitude,
				 float persistence, float[] noise,
				 int offset);

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    NoiseGenerator() {
        try {
        } catch (RuntimeException runtimeexception) {
            // Any runtime exception is rethrown through ErrorWrapper with a label naming this
            // constructor.
            throw ErrorWrapper.wrapException(runtimeexception,
                                             new StringBuilder().append("pg.<init>(").append(')').toString());
        }
    }
}
