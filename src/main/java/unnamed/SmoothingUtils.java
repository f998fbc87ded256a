/*
 * Low-pass filters sensor vectors in place, moving each stored value 15% of the way toward the new
 * reading.
 */
package unnamed;

public class SmoothingUtils {

    public static float[] smooth(final float[] input, final float[] prev) {
        if (input == null || prev == null)
            throw new NullPointerException("input and prev float arrays must be non-NULL");

        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        // Do a low-pass filter for smoothing our sensor data (delta change)
        for (int i = 0; i < input.length; i++) {
            // For prev 10 and input 20, prev becomes 10 + 0.15 × 10 = 11.5.
            prev[i] += (float) 0.15f * (input[i] - prev[i]);
        }
        // The caller's prev array is the result, so it keeps the smoothed state for the next call.
        return prev;

    }
}
