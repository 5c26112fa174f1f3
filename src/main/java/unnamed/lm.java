package unnamed;

public abstract class lm {
   /** The load this callback waits for has failed with t. */
   public abstract void R(Throwable t);

   /** Null-safe equality. */
   public static boolean c(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
   }

   /**
    * Puts widget into group (a new one added to list when group is null), then every widget whose
    * nodes depend on widget's nodes along orientation (0 horizontal, 1 vertical); returns the group.
    */
   public static ic0 n(ec widget, int orientation, java.util.ArrayList list, ic0 group) {
      if (group == null) {
         group = new ic0();
         list.add(group);
      }
      if (!group.a.contains(widget)) {
         group.a.add(widget);
      }
      WidgetAxis axis = orientation == 0 ? widget.d : widget.e;
      for (fe node : new fe[]{axis.h, axis.i}) {
         for (Object dependent : node.k) {
            ec owner = ((fe)dependent).owner;
            if (!group.a.contains(owner)) {
               n(owner, orientation, list, group);
            }
         }
      }
      return group;
   }
}
