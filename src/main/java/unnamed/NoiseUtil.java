/*
 * Builds byte volumes of layered noise. Each public method allocates width*depth*height zeroed
 * bytes and fills them slice by slice, slice i taking width*depth bytes at offset i*width*depth.
 * For one slice, fillOctave asks the NoiseGenerator for one turbulence layer per octave, doubling
 * the three frequencies and scaling the weight by attenuation each time, sums the layers into the
 * bytes and finally shifts them by 127. All members are static and the constructor throws.
 */
package unnamed;

public class NoiseUtil {
    /**
     * Same slice loop as fillNoiseRows, but height is passed in the depth position and the offset
     * steps by width*height, so out must hold rows slices of width*height bytes.
     */
    static void fillTerrainRows(int width, int height, int rows, int sample,
				NoiseGenerator generator, float start,
				float interval, float noise,
				float amplitude, float attenuation, byte[] out,
				int offset) {
        for (int i = 0; i < rows; i++) {
            fillOctave(i, width, height, rows, sample, generator,
				     start, interval, noise, amplitude,
				     attenuation, out, offset);
            offset += width * height;
        }
    }

    /**
     * Same computation as fillOctave; it adds into out, so the slice must start at the values to
     * add to, which is zero for a fresh array.
     */
    static void accumulateOctaves(int slice, int width, int depth, int height,
				  int sample, NoiseGenerator generator,
				  float start, float interval, float noise,
				  float amplitude, float attenuation,
				  byte[] out, int offset) {
        int size = width * depth;
        float[] buffer = new float[size];
        float frequency = amplitude;
        for (int octave = 0; octave < sample; octave++) {
            int index = offset;
            generator.fillNoiseTurbulence(slice, width, depth, height,
					  start / width, interval / depth,
					  noise / height, 127.0F * frequency,
					  buffer, 0);
            for (int i = 0; i < size; i++) {
                out[index]
                    = (byte) (int) (out[index] + buffer[i]);
                index++;
            }
            start *= 2.0F;
            interval *= 2.0F;
            noise *= 2.0F;
            frequency *= attenuation;
        }
        int index = offset;
        for (int i = 0; i < size; i++) {
            out[index] = (byte) (out[index] + 127);
            index++;
        }
    }

    /**
     * Returns a fresh array; generateTerrain and makeNoise produce exactly the same result from
     * the same arguments, since all three call fillNoiseRows identically.
     */
    public static byte[] generateNoise(int width, int depth, int height,
				       int sample,
				       NoiseGenerator generator, float start,
				       float interval, float noise,
				       float amplitude, float attenuation) {
        // If height is 0 the array is empty and the generator is never called.
        byte[] out = new byte[width * depth * height];
        fillNoiseRows(width, depth, height, sample, generator, start, interval,
			    noise, amplitude, attenuation, out, 0);
        return out;
    }

    static void fillNoiseRows(int width, int depth, int rows, int sample,
			      NoiseGenerator generator, float start,
			      float interval, float noise, float amplitude,
			      float attenuation, byte[] out, int offset) {
        // Slice i lands at offset + i*width*depth; for width 4 and depth 4, slice 2 fills bytes 32
        // to 47.
        for (int i = 0; i < rows; i++) {
            fillOctave(i, width, depth, rows, sample, generator, start,
				     interval, noise, amplitude, attenuation, out,
				     offset);
            offset += width * depth;
        }
    }

    /**
     * Throwing here keeps this static-only class from being instantiated.
     */
    NoiseUtil() throws Throwable {
	throw new Error();
    }

    /**
     * Frequencies reach the generator divided by width, depth and height respectively, while the
     * loop doubles the undivided values each octave.
     */
    static void fillOctave(int slice, int width, int depth, int height, int sample,
			   NoiseGenerator generator, float start,
			   float interval, float noise, float amplitude,
			   float attenuation, byte[] out, int offset) {
        int size = width * depth;
        float[] buffer = new float[size];
        float frequency = amplitude;
        for (int octave = 0; octave < sample; octave++) {
            int index = offset;
            // The amplitude sent is 127 times the running weight; amplitude 1 and attenuation 0.5
            // over three octaves send 127, 63.5 and 31.75.
            generator.fillNoiseTurbulence(slice, width, depth, height,
				     start / width, interval / depth,
				     noise / height, 127F * frequency,
				     buffer, 0);
            for (int i = 0; i < size; i++) {
                // Each sum is truncated toward zero to an int and narrowed to a byte, keeping only
                // its low 8 bits; 100 plus 50.7 becomes 150 and is stored as -106.
                out[index]
		    = (byte) (int) (out[index] + buffer[i]);
                index++;
            }
            start *= 2F;
            interval *= 2F;
            noise *= 2F;
            frequency *= attenuation;
        }
        // Shift the accumulated values by the midpoint
        int index = offset;
        for (int i = 0; i < size; i++) {
            // An accumulated -127 becomes 0 and an accumulated 0 becomes 127.
            out[index] = (byte) (out[index] + 127);
            index++;
        }
    }

    public static byte[] generateTerrain(int width, int depth, int height,
					 int sample,
					 NoiseGenerator generator, float start,
					 float interval, float noise,
					 float amplitude, float attenuation) {
        byte[] out = new byte[width * depth * height];
        fillNoiseRows(width, depth, height, sample, generator, start,
			    interval, noise, amplitude, attenuation, out, 0);
        return out;
    }

    /**
     * fillPlanes and fillSlices repeat fillNoiseRows's loop exactly.
     */
    static void fillPlanes(int width, int depth, int rows, int sample,
			   NoiseGenerator generator, float start,
			   float interval, float noise, float amplitude,
			   float attenuation, byte[] out, int offset) {
        for (int i = 0; i < rows; i++) {
            fillOctave(i, width, depth, rows, sample, generator,
				     start, interval, noise, amplitude,
				     attenuation, out, offset);
            offset += width * depth;
        }
    }

    public static byte[] makeNoise(int width, int depth, int height,
				   int sample, NoiseGenerator generator,
				   float start, float interval, float noise,
				   float amplitude, float attenuation) {
        byte[] out = new byte[width * depth * height];
        fillNoiseRows(width, depth, height, sample, generator, start,
			    interval, noise, amplitude, attenuation, out, 0);
        return out;
    }

    static void fillSlices(int width, int depth, int rows, int sample,
			   NoiseGenerator generator, float start,
			   float interval, float noise, float amplitude,
			   float attenuation, byte[] out, int offset) {
        for (int i = 0; i < rows; i++) {
            fillOctave(i, width, depth, rows, sample, generator,
				     start, interval, noise, amplitude,
				     attenuation, out, offset);
            offset += width * depth;
        }
    }
}
