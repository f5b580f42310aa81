/*
 * Resamples 16-bit PCM between two rates with a polyphase windowed-sinc filter whose integer
 * kernel is built once in the constructor. The rates are reduced by their greatest common divisor,
 * giving one 14-tap row per input phase. Each resample method scatters every input sample through
 * the current phase's row into an int accumulator, advances the phase by the output rate and
 * carries whole steps into the write offset, then rounds and clamps to shorts. With equal rates no
 * kernel exists and every resample method returns the input array itself. The five resample
 * methods run identical steps; only resampleChecked wraps runtime exceptions.
 */
package unnamed;

public class PcmEncoder {
    int inputRate;
    int outputRate;
    int[][] filterKernel;
    static final int HALF_TAPS = 7;
    static final int TAP_COUNT = (HALF_TAPS * 2);
    static final int CENTER_OFFSET = (HALF_TAPS - 1);

    public PcmEncoder(int inputSampleRate, int outputSampleRate) {
        try {
            // Equal rates leave filterKernel null, which each resample method checks first.
            if (inputSampleRate == outputSampleRate)
                return;
            // Reducing by the gcd keeps the kernel small: 22050 to 44100 has gcd 22050, giving an
            // input of 1 and an output of 2, so a single row.
            int gcd = ErrorWrapper.gcd(inputSampleRate, outputSampleRate);
            int normalizedInput = inputSampleRate / gcd;
            int normalizedOutput = outputSampleRate / gcd;
            inputRate = normalizedInput * 1663933397;
            outputRate = normalizedOutput * 366773043;
            // Taps outside a row's computed range stay at the array default of 0.
            filterKernel = new int[normalizedInput][TAP_COUNT];
            for (int row = 0; row < normalizedInput; row++) {
                int[] coefficients = filterKernel[row];
                // The row's centre is its fractional phase row/normalizedInput shifted right by
                // CENTER_OFFSET. For the single row of the 1-to-2 case the centre is 6.0, startTap
                // is floor(6 - 7 + 1) = 0 and endTap is ceil(6 + 7) = 13, so taps 0 to 12 are
                // filled and tap 13 stays 0.
                double center = (double) row / (double) normalizedInput
                        + (double) CENTER_OFFSET;
                int startTap = (int) Math.floor(center - HALF_TAPS + 1.0);
                if (startTap < 0)
                    startTap = 0;
                int endTap = (int) Math.ceil(center + HALF_TAPS);
                if (endTap > TAP_COUNT)
                    endTap = TAP_COUNT;
                // The gain is the reduced output/input ratio, 2.0 in the 1-to-2 case.
                double cutoff = (double) normalizedOutput / normalizedInput;
                for (int i = startTap; i < endTap; i++) {
                    double position = (double) i - center;
                    double sinc = Math.PI * position;
                    double coefficient = cutoff;
                    // Near the centre, sin(x)/x is replaced by its limit 1, which avoids dividing
                    // by zero when position is 0.
                    if (sinc < -1.0E-4 || sinc > 1.0E-4)
                        coefficient *= Math.sin(sinc) / sinc;
                    // A centred Hamming-style window tapers the sinc toward the row's edges; at
                    // position 0 it equals 1.
                    double window = 0.54 + 0.46 * Math
                            .cos(0.2243994752564138 * position);
                    coefficient *= window;
                    // Coefficients are rounded to the nearest 16.16 fixed-point value, so the
                    // centre tap of the 1-to-2 row, 2.0 times 1, becomes 131072.
                    coefficients[i] = (int) Math
                            .floor(coefficient * 65536.0 + 0.5);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pk.<init>(" + ')');
        }
    }

    /**
     * Reads data without modifying it and returns a new array, or data itself when filterKernel is
     * null; an empty input still yields TAP_COUNT zero samples.
     */
    public short[] resampleShorts(short[] data) {
        if (null == filterKernel)
            return data;
        // Output length is input length times output/input, truncated, plus TAP_COUNT so the last
        // sample's taps fit: 1000 samples at 1 to 2 give 2000 + 14 = 2014.
        int outputLength = ((int) (((long) data.length
                * (long) (outputRate * -2005454853))
                / (long) (inputRate * -1970223747)))
                + TAP_COUNT;
        int[] accumulator = new int[outputLength];
        int writeOffset = 0;
        int phase = 0;
        // Every input sample is spread over TAP_COUNT consecutive output slots starting at
        // writeOffset, using the kernel row for the current phase.
        for (int i = 0; i < data.length; i++) {
            short sample = data[i];
            int[] kernel = filterKernel[phase];
            for (int j = 0; j < TAP_COUNT; j++)
                accumulator[j + writeOffset] += kernel[j] * sample >> 2;
            // The phase gains the reduced output rate per sample and whole multiples of the input
            // rate move the write offset; in the 1-to-2 case phase goes from 0 to 2, steps is 2,
            // the offset advances by 2 and phase falls back to 0, so it stays a valid row index.
            phase += outputRate * -2005454853;
            int steps = phase / (inputRate * -1970223747);
            writeOffset += steps;
            phase -= steps * (inputRate * -1970223747);
        }
        short[] result = new short[outputLength];
        for (int j = 0; j < outputLength; j++) {
            // Adding 8192 before the shift by 14 rounds to nearest, and the result is clamped to
            // -32768..32767 rather than wrapping.
            int scaled = accumulator[j] + 8192 >> 14;
            if (scaled < -32768)
                result[j] = -32768;
            else if (scaled > 32767)
                result[j] = 32767;
            else
                result[j] = (short) scaled;
        }
        return result;
    }

    /**
     * Same steps and result as resampleShorts.
     */
    public short[] resampleSamples(short[] data) {
        if (null == filterKernel)
            return data;
        int outputLength = ((int) (((long) data.length
                * (long) (outputRate * -2005454853))
                / (long) (inputRate * -1970223747)))
                + TAP_COUNT;
        int[] accumulator = new int[outputLength];
        int writeOffset = 0;
        int phase = 0;
        for (int i = 0; i < data.length; i++) {
            short sample = data[i];
            int[] kernel = filterKernel[phase];
            for (int j = 0; j < TAP_COUNT; j++)
                accumulator[j + writeOffset] += kernel[j] * sample >> 2;
            phase += outputRate * -2005454853;
            int steps = phase / (inputRate * -1970223747);
            writeOffset += steps;
            phase -= steps * (inputRate * -1970223747);
        }
        short[] result = new short[outputLength];
        for (int j = 0; j < outputLength; j++) {
            int scaled = accumulator[j] + 8192 >> 14;
            if (scaled < -32768)
                result[j] = -32768;
            else if (scaled > 32767)
                result[j] = 32767;
            else
                result[j] = (short) scaled;
        }
        return result;
    }

    /**
     * Same steps and result as resampleShorts.
     */
    public short[] resampleBuffer(short[] data) {
        if (null == filterKernel)
            return data;
        int outputLength = ((int) (((long) data.length
                * (long) (outputRate * -2005454853))
                / (long) (inputRate * -1970223747)))
                + TAP_COUNT;
        int[] accumulator = new int[outputLength];
        int writeOffset = 0;
        int phase = 0;
        for (int i = 0; i < data.length; i++) {
            short sample = data[i];
            int[] kernel = filterKernel[phase];
            for (int j = 0; j < TAP_COUNT; j++)
                accumulator[j + writeOffset] += kernel[j] * sample >> 2;
            phase += outputRate * -2005454853;
            int steps = phase / (inputRate * -1970223747);
            writeOffset += steps;
            phase -= steps * (inputRate * -1970223747);
        }
        short[] result = new short[outputLength];
        for (int j = 0; j < outputLength; j++) {
            int scaled = accumulator[j] + 8192 >> 14;
            if (scaled < -32768)
                result[j] = -32768;
            else if (scaled > 32767)
                result[j] = 32767;
            else
                result[j] = (short) scaled;
        }
        return result;
    }

    /**
     * Same computation as resampleShorts; the byte argument has no effect, and runtime exceptions
     * are rethrown through ErrorWrapper.
     */
    public short[] resampleChecked(short[] data, byte b) {
        try {
            if (null == filterKernel)
                return data;
            int outputLength = ((int) (((long) data.length
                    * (long) (outputRate * -2005454853))
                    / (long) (inputRate * -1970223747)))
                    + TAP_COUNT;
            int[] accumulator = new int[outputLength];
            int writeOffset = 0;
            int phase = 0;
            for (int i = 0; i < data.length; i++) {
                short sample = data[i];
                int[] kernel = filterKernel[phase];
                for (int j = 0; j < TAP_COUNT; j++)
                    accumulator[j + writeOffset] += kernel[j] * sample >> 2;
                phase += outputRate * -2005454853;
                int steps = phase / (inputRate * -1970223747);
                writeOffset += steps;
                phase -= steps * (inputRate * -1970223747);
            }
            short[] result = new short[outputLength];
            for (int j = 0; j < outputLength; j++) {
                int scaled = accumulator[j] + 8192 >> 14;
                if (scaled < -32768)
                    result[j] = -32768;
                else if (scaled > 32767)
                    result[j] = 32767;
                else
                    result[j] = (short) scaled;
            }
            return result;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pk.t(" + ')');
        }
    }

    /**
     * Same steps and result as resampleShorts.
     */
    public short[] resampleAudio(short[] data) {
        if (null == filterKernel)
            return data;
        int outputLength = ((int) (((long) data.length
                * (long) (outputRate * -2005454853))
                / (long) (inputRate * -1970223747)))
                + TAP_COUNT;
        int[] accumulator = new int[outputLength];
        int writeOffset = 0;
        int phase = 0;
        for (int i = 0; i < data.length; i++) {
            short sample = data[i];
            int[] kernel = filterKernel[phase];
            for (int j = 0; j < TAP_COUNT; j++)
                accumulator[j + writeOffset] += kernel[j] * sample >> 2;
            phase += outputRate * -2005454853;
            int steps = phase / (inputRate * -1970223747);
            writeOffset += steps;
            phase -= steps * (inputRate * -1970223747);
        }
        short[] result = new short[outputLength];
        for (int j = 0; j < outputLength; j++) {
            int scaled = accumulator[j] + 8192 >> 14;
            if (scaled < -32768)
                result[j] = -32768;
            else if (scaled > 32767)
                result[j] = 32767;
            else
                result[j] = (short) scaled;
        }
        return result;
    }

    /**
     * Installs the new login state and clears Display.LABEL in the same call.
     */
    static void setClientSocket(SignedKind value, int i) {
        try {
            SessionManager.loginState = value;
            Display.LABEL = null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pk.d(" + ')');
        }
    }

    /**
     * Delegates to ActionScheduler.resetState; the script state is not read.
     */
    static final void resetVisuals(ScriptState3 state, int i) {
        try {
            ActionScheduler.resetState(-935180213);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pk.ajl(" + ')');
        }
    }

    static final void applyCameraTarget(ScriptState3 state, byte b)
            throws EmptyException {
        try {
            // Two operands: radius at offset 0 and maxScale at offset 1.
            state.intSp -= 1742366178;
            int radius = state.intStack[1459453457 * state.intSp];
            int maxScale = state.intStack[1459453457 * state.intSp + 1];
            // The same radius is passed for all three axes; any component equal to -1 is then
            // replaced by positive infinity before the look position is set.
            Geometry nodeBuilder = Geometry.create(radius, radius, radius);
            if (-1.0F == nodeBuilder.x)
                nodeBuilder.x = Float.POSITIVE_INFINITY;
            if (nodeBuilder.y == -1.0F)
                nodeBuilder.y = Float.POSITIVE_INFINITY;
            if (nodeBuilder.z == -1.0F)
                nodeBuilder.z = Float.POSITIVE_INFINITY;
            MiscUtil.spriteCache.setLookPos(nodeBuilder, 645678609);
            // maxScale is read in thousandths, so 1500 gives a scale of 1.5.
            MiscUtil.spriteCache.setScale((float) maxScale / 1000.0F,
                    493659523);
            // finish is called only after both the look position and the scale have been applied.
            nodeBuilder.finish();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "pk.ajw(" + ')');
        }
    }
}
