/*
 * Interpolates between two floats, either directly or across a sub-range of the fraction that is
 * clamped at both ends.
 */
package unnamed;

/** Linear interpolation. */
public final class LerpMath {
    /** The value the given fraction of the way from start to end. */
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /** Runs from start to end while fraction goes from low to high: start before, end after. */
    public static float lerpInRange(float start, float end, float low, float high, float fraction) {
        if (fraction < low) {
            return start;
        }
        if (fraction > high) {
            return end;
        }
        // Rescales the fraction to 0..1 over the range: low 0.2, high 0.6 and fraction 0.4 give
        // the point halfway.
        return lerp(start, end, (fraction - low) / (high - low));
    }
}
