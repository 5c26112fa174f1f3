/*
 * Gathers widgets that are linked through dependency nodes into groups, using a recursive
 * depth-first walk.
 */
package unnamed;

import java.util.ArrayList;

/** A group of widgets that the layout solver solves together; a holds the widgets. */
public final class WidgetGroup {
   public final ArrayList a = new ArrayList();

   /**
    * Puts widget into group (a new one added to list when group is null), then every widget whose
    * nodes depend on widget's nodes along orientation (0 horizontal, 1 vertical); returns the group.
    */
   public static WidgetGroup findDependents(ConstraintWidget widget, int orientation, ArrayList list, WidgetGroup group) {
      if (group == null) {
         group = new WidgetGroup();
         list.add(group);
      }
      if (!group.a.contains(widget)) {
         group.a.add(widget);
      }
      // Any orientation other than 0 reads axis e.
      WidgetAxis axis = orientation == 0 ? widget.d : widget.e;
      for (DependencyNode node : new DependencyNode[]{axis.h, axis.i}) {
         // Each dependent node's owner is visited at most once, because the contains check stops
         // cycles. For example, if A's nodes feed B, and B's feed A and C, the group becomes [A,
         // B, C].
         for (Object dependent : node.k) {
            ConstraintWidget owner = ((DependencyNode)dependent).owner;
            if (!group.a.contains(owner)) {
               findDependents(owner, orientation, list, group);
            }
         }
      }
      return group;
   }
}
