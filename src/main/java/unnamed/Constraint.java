/*
 * Groups a widget's motion, layout and custom-attribute settings, each object created with the
 * constraint and never replaced.
 */
package unnamed;

import java.util.HashMap;

/** One widget's constraint: its motion settings, its layout settings and its custom attributes by name. */
public final class Constraint {
   public final MotionSpec motion = new MotionSpec();
   public final LayoutSpec layout = new LayoutSpec();
   public final HashMap<String, ConstraintAttribute> customAttributes = new HashMap<>();
}
