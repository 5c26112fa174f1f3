/*
 * Keeps the widgets a helper refers to in an array that grows by doubling, with widgetCount
 * marking how many slots are in use. g copies that list from another helper through a map from
 * each source widget to its counterpart. collectDependents adds every widget to a group's list
 * before WidgetGroup.findDependents visits them in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HelperWidget extends ConstraintWidget {

   public ConstraintWidget[] widgets = new ConstraintWidget[4];

   public int widgetCount = 0;

   /**
    * Null and the container itself are ignored. Capacity doubles when full, so the fifth add grows
    * 4 slots to 8.
    */
   public final void addWidget(ConstraintWidget widget) {
      if (widget != this && widget != null) {
         int count = this.widgetCount + 1;
         ConstraintWidget[] array = this.widgets;
         if (count > array.length) {
            this.widgets = Arrays.copyOf(array, array.length * 2);
         }

         // The field is re-read after a possible copy, because array would still point at the full
         // old array.
         array = this.widgets;
         count = this.widgetCount;
         array[count] = widget;
         this.widgetCount = count + 1;
      }

   }

   public final void collectDependents(int orientation, WidgetGroup group, ArrayList results) {
      int index = 0;

      // Every widget joins the group first, without duplicates, before WidgetGroup.findDependents walks any of them.
      for(int i = 0; i < this.widgetCount; ++i) {
         ConstraintWidget widget = this.widgets[i];
         ArrayList members = group.a;
         if (!members.contains(widget)) {
            members.add(widget);
         }
      }

      while(index < this.widgetCount) {
         WidgetGroup.findDependents(this.widgets[index], orientation, results, group);
         ++index;
      }

   }

   public void onUpdate() {
   }

   @Override
   public void g(ConstraintWidget other, HashMap map) {
      super.g(other, map);
      // other must be a HelperWidget, since the cast is unchecked. Resetting widgetCount then
      // replaces this helper's widgets rather than adding to them.
      HelperWidget source = (HelperWidget)other;
      // Sources that the map does not contain give null, and addWidget drops them.
      this.widgetCount = 0;
      int count = source.widgetCount;

      for(int i = 0; i < count; ++i) {
         this.addWidget((ConstraintWidget)map.get(source.widgets[i]));
      }

   }
}
