/*
 * Offers an interpolation whose starting point is given apart from the span's two ends.
 */
package unnamed;

/** Linear interpolation. */
public final class Interpolation {
   /** start plus t times the span from low to high: low + (high - low) * t when start is low. */
   public static float lerp(float high, float low, float t, float start) {
      return start + (high - low) * t;
   }
}
