/*
 * Abstract base for a widget's solver run; subclasses supply the four abstract steps.
 */
package unnamed;

/** A widget's run in the layout solver: links its node h to other nodes (apply), resolves it (update), writes it to the widget (applyToWidget) and clears it (clear). */
public abstract class WidgetRun implements Dependency {
   /**
    * Set once from the widget passed to the constructor.
    */
   public final ConstraintWidget b;
   /** The group the run was solved in; null once cleared. */
   public WidgetGroup c;
   public final DependencyNode h;

   public WidgetRun(ConstraintWidget widget) {
      this.b = widget;
      // This node gets the run itself as its second argument, unlike WidgetAxis nodes, which pass
      // null.
      this.h = new DependencyNode(widget, this);
   }

   public abstract void apply();

   public abstract void applyToWidget();

   public abstract void clear();

   /** Whether the run can size a wrap-content parent. */
   public abstract boolean supportsWrapComputation();
}
