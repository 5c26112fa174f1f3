/*
 * Copies a barrier's side, gone-widget flag and margin along with the base widget state when the
 * solver clones a widget.
 */
package unnamed;

import java.util.HashMap;

/** A barrier: a helper widget at the outermost edge of its widgets on side barrierType (0 left, 1 right, 2 top, 3 bottom) plus margin; allowsGoneWidget counts gone widgets too. */
public final class Barrier extends HelperWidget {
   public int barrierType;
   public boolean allowsGoneWidget;
   public int margin;

   @Override
   public void g(ConstraintWidget other, HashMap map) {
      super.g(other, map);
      // The super copy runs first. other must be a Barrier, or this cast throws
      // ClassCastException.
      Barrier source = (Barrier)other;
      this.barrierType = source.barrierType;
      this.allowsGoneWidget = source.allowsGoneWidget;
      this.margin = source.margin;
   }
}
