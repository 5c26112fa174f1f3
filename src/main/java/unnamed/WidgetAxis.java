/*
 * Creates two dependency nodes for one widget, both with no run attached (a null second argument).
 */
package unnamed;

/** A widget's start (h) and end (i) dependency nodes along one axis. */
public final class WidgetAxis {
   public final DependencyNode h;
   public final DependencyNode i;

   public WidgetAxis(ConstraintWidget widget) {
      this.h = new DependencyNode(widget, null);
      this.i = new DependencyNode(widget, null);
   }
}
