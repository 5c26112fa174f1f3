/*
 * Holds the clip rectangle of a drawable's state. A copy gets its own RectF, so changing one state
 * leaves the other untouched.
 */
package unnamed;

import android.graphics.RectF;

/** The state of a RectClipDrawable: the rectangle left out of its drawing. */
public final class RectClipState {
   public final RectF rect;

   /** A copy of from, or an empty rectangle when from is null (a drawable's first state). */
   public RectClipState(RectClipState from) {
      this.rect = from == null ? new RectF() : new RectF(from.rect);
   }
}
