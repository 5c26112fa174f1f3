package unnamed;

/** A widget's start (h) and end (i) dependency nodes along one axis. */
public final class WidgetAxis {
   public final fe h;
   public final fe i;

   public WidgetAxis(ec widget) {
      this.h = new fe(widget, null);
      this.i = new fe(widget, null);
   }
}
