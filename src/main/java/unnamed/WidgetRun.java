package unnamed;

/** A widget's run in the layout solver: links its node h to other nodes (d), resolves it (a), writes it to the widget (e) and clears (f). */
public abstract class WidgetRun implements Dependency {
   public final ec b;
   /** The group the run was solved in; null once cleared. */
   public WidgetGroup c;
   public final fe h;

   public WidgetRun(ec widget) {
      this.b = widget;
      this.h = new fe(widget, this);
   }

   public abstract void d();

   public abstract void e();

   public abstract void f();

   /** Whether the run can size a wrap-content parent. */
   public abstract boolean k();
}
