/*
 * A Material shape drawable that can leave out a rectangle. When the rectangle in its state is
 * non-empty, the shape is drawn with that area clipped away, using clipOutRect on Android O and
 * later and a DIFFERENCE clip before that.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class RectClipDrawable extends MaterialShapeDrawable {
   public static final int ZERO = 0;
   public RectClipState state;

   public RectClipDrawable(DrawableModel model) {
      super(model);
   }

   @Override
   public final Drawable mutate() {
      this.state = new RectClipState(this.state);
      return this;
   }

   public final void setRectBounds(float left, float top, float right, float bottom) {
      RectF rect = this.state.rect;
      // Invalidation happens only when a coordinate changes, so repeated calls with the same
      // bounds cause no redraw.
      if (left != rect.left || top != rect.top || right != rect.right || bottom != rect.bottom) {
         rect.set(left, top, right, bottom);
         this.invalidateSelf();
      }
   }

   // Draws everything except the area of the stored rectangle.
   @Override
   public final void drawShape(Canvas canvas) {
      if (this.state.rect.isEmpty()) {
         super.drawShape(canvas);
      } else {
         // Save and restore bracket the clip so it does not affect later drawing on the same
         // canvas.
         canvas.save();
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ClipCompat.clipOutRect(canvas, this.state.rect);
         } else {
            canvas.clipRect(this.state.rect, Region.Op.DIFFERENCE);
         }

         super.drawShape(canvas);
         canvas.restore();
      }
   }
}
