/*
 * Clamps a float into [min, max]; for example, clamp(5, 0, 3) gives Math.min(5, 3), which is 3.
 */
package unnamed;

/** Number helpers. */
public final class MathUtils {
   public static float clamp(float value, float min, float max) {
      return value < min ? min : Math.min(value, max);
   }
}
