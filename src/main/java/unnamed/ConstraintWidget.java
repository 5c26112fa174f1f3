/*
 * Holds the solver state that all widgets share and copies it when a widget is cloned; map goes
 * unread here. d and e are each built with this widget as owner.
 */
package unnamed;

import java.util.HashMap;

/** A widget of the layout solver: position a0 (x) and b0 (y), visibility i0 (8 is gone), and its horizontal (d) and vertical (e) nodes. */
public class ConstraintWidget {
   public int a0;
   public int b0;
   public int i0;
   public final WidgetAxis d = new WidgetAxis(this);
   public final WidgetAxis e = new WidgetAxis(this);

   /** Copies other's position and visibility; subclasses take the copies of the widgets they refer to from map. */
   public void g(ConstraintWidget other, HashMap map) {
      this.a0 = other.a0;
      this.b0 = other.b0;
      this.i0 = other.i0;
   }
}
