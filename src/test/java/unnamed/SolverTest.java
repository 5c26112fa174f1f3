/*
 * Checks how HelperReferences resolves a Barrier from the nodes of its widgets. Each of the four
 * types waits until every counted node is resolved, then takes the smaller or larger value plus
 * the margin and writes the result back to the barrier. Barriers nest, and gone widgets count only
 * when allowsGoneWidget is set. HelperWidget copies its list through a map, and a barrier pulls
 * its widgets into a WidgetGroup.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;

public class SolverTest {
   /**
    * Picks the node a barrier type watches: types 0 and 1 use axis d and types 2 and 3 use axis e;
    * even types take h and odd types take i.
    */
   private static DependencyNode node(ConstraintWidget w, int type) {
      WidgetAxis axis = type < 2 ? w.d : w.e;
      return type % 2 == 0 ? axis.h : axis.i;
   }

   private static Barrier barrier(int type, boolean includeGone, ConstraintWidget... children) {
      Barrier b = new Barrier();
      b.barrierType = type;
      b.allowsGoneWidget = includeGone;
      b.margin = 8;
      for (ConstraintWidget c : children) {
         b.addWidget(c);
      }
      return b;
   }

   @Test
   public void barrierOfEachKindResolvesFromItsWidgets() {
      // Even types take the smaller value plus the margin and odd types the larger: 10 + 8 = 18
      // and 40 + 8 = 48.
      int[] expected = {18, 48, 18, 48};
      for (int type = 0; type < 4; type++) {
         ConstraintWidget first = new ConstraintWidget();
         ConstraintWidget second = new ConstraintWidget();
         Barrier b = barrier(type, false, first, second);
         HelperReferences run = new HelperReferences(b);
         run.apply();
         assertEquals(4 + type, run.h.e);
         node(first, type).d(40);
         assertFalse(run.h.resolved);
         node(second, type).d(10);
         assertEquals(expected[type], run.h.g);
         run.applyToWidget();
         assertEquals(expected[type], type < 2 ? b.a0 : b.b0);
         run.clear();
         assertTrue(run.h.l.isEmpty());
      }
   }

   @Test
   public void barrierOverABarrierResolves() {
      ConstraintWidget wide = new ConstraintWidget();
      ConstraintWidget narrow = new ConstraintWidget();
      Barrier inner = barrier(1, false, wide, narrow);
      inner.margin = 0;
      // The inner barrier is applied first so that its own nodes resolve, to 80, the larger of 80
      // and 60, before the outer barrier reads them.
      new HelperReferences(inner).apply();
      ConstraintWidget small = new ConstraintWidget();
      Barrier outer = barrier(1, false, inner, small);
      outer.margin = 5;
      HelperReferences run = new HelperReferences(outer);
      run.apply();
      wide.d.i.d(80);
      narrow.d.i.d(60);
      assertEquals(80, inner.d.h.g);
      assertEquals(80, inner.d.i.g);
      assertFalse(run.h.resolved);
      small.d.i.d(10);
      // The larger of 80 and 10, plus the outer margin of 5.
      assertEquals(85, run.h.g);
   }

   @Test
   public void goneWidgetsAreSkippedUnlessIncluded() {
      for (boolean include : new boolean[]{false, true}) {
         ConstraintWidget gone = new ConstraintWidget();
         gone.i0 = View.GONE;
         ConstraintWidget shown = new ConstraintWidget();
         HelperReferences run = new HelperReferences(barrier(1, include, gone, shown));
         run.apply();
         assertEquals(include ? 2 : 1, run.h.l.size());
         shown.d.i.d(30);
         assertEquals(!include, run.h.resolved);
         gone.d.i.d(50);
         // When excluded, the gone widget is not waited for and its later 50 changes nothing: 30 +
         // 8 = 38. When included, 50 + 8 = 58.
         assertEquals(include ? 58 : 38, run.h.g);
      }
   }

   @Test
   public void helperGrowsAndCopiesThroughMap() {
      HelperWidget helper = new HelperWidget();
      ConstraintWidget[] kids = new ConstraintWidget[5];
      HashMap map = new HashMap();
      for (int i = 0; i < 5; i++) {
         kids[i] = new ConstraintWidget();
         helper.addWidget(kids[i]);
         if (i != 2) {
            map.put(kids[i], new ConstraintWidget());
         }
      }
      helper.addWidget(null);
      helper.addWidget(helper);
      // The null and the helper itself are not added, which leaves five widgets in an array grown
      // to eight slots.
      assertEquals(5, helper.widgetCount);
      assertEquals(8, helper.widgets.length);
      helper.a0 = 7;
      HelperWidget copy = new HelperWidget();
      copy.g(helper, map);
      assertEquals(7, copy.a0);
      // kids[2] has no entry in the map and is dropped, so the copy holds four widgets and the
      // later ones move down: the widget mapped from kids[3] lands in slot 2.
      assertEquals(4, copy.widgetCount);
      assertSame(map.get(kids[3]), copy.widgets[2]);
   }

   @Test
   public void dependentsJoinTheGroup() {
      ConstraintWidget a = new ConstraintWidget();
      ConstraintWidget b = new ConstraintWidget();
      ConstraintWidget other = new ConstraintWidget();
      Barrier bar = barrier(0, false, a, b);
      new HelperReferences(bar).apply();
      WidgetGroup group = new WidgetGroup();
      ArrayList results = new ArrayList();
      bar.collectDependents(0, group, results);
      // The group gains the barrier and its two widgets, while the results list stays empty.
      assertEquals(3, group.a.size());
      assertTrue(group.a.contains(bar));
      assertTrue(results.isEmpty());
      assertNotNull(WidgetGroup.findDependents(other, 0, results, null));
      assertEquals(1, results.size());
      assertFalse(group.a.contains(other));
   }
}
