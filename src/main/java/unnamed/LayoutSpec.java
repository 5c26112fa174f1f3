/*
 * Holds one mutable setting that starts as NaN, so unset can be told from 0.
 */
package unnamed;

/** A constraint's layout settings: circleAngle is its angle in degrees around the widget it is relative to, NaN when unset. */
public final class LayoutSpec {
   public float circleAngle = Float.NaN;
}
