/*
 * Evaluator whose behaviour depends on which constructor ran. The no-argument form selects type 0
 * but leaves target null, so target must hold a FloatEvaluator before evaluate is called.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Rect;

// Type 0 evaluates floats through a FloatEvaluator and snaps values below 0.1 to zero;
// type 1 interpolates between two Rects into the shared target Rect.
public final class MultiTypeEvaluator implements TypeEvaluator {

   public final int type;

   public Object target;

   public MultiTypeEvaluator (Rect target) {
      this.type = 1;
      this.target = target;
   }

   public MultiTypeEvaluator () {
      this.type = 0;
   }

   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      if (this.type != 0) {
         Rect start = (Rect)startValue;
         Rect end = (Rect)endValue;
         // Each edge is truncated toward zero, so left moving from 0 to 10 at fraction 0.55 gives
         // 5, not 6.
         int left = start.left + (int)((end.left - start.left) * fraction);
         int top = start.top + (int)((end.top - start.top) * fraction);
         int right = start.right + (int)((end.right - start.right) * fraction);
         int bottom = start.bottom + (int)((end.bottom - start.bottom) * fraction);
         // Every call modifies and returns the same target Rect, so a result a caller keeps
         // changes on the next call.
         Rect result = (Rect)this.target;
         result.set(left, top, right, bottom);
         return result;
      } else {
         Float start = (Float)startValue;
         Float end = (Float)endValue;
         float result = ((FloatEvaluator)this.target).evaluate(fraction, start, end);
         if (result < 0.1F) {
            result = 0.0F;
         }

         return result;
      }
   }
}
