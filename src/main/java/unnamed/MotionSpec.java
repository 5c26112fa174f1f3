/*
 * Per-constraint motion values, each starting as unset (-1 or NaN), except drawPath, which starts
 * at 0.
 */
package unnamed;

/** A constraint's motion settings as MotionPoint loads them; -1 and NaN mean unset. */
public final class MotionSpec {
   public int animateRelativeTo = -1;
   public String transitionEasing;
   public int pathMotionArc = -1;
   public int drawPath;
   public float pathRotate = Float.NaN;
}
