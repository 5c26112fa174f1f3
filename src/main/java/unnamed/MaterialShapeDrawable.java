/*
 * Fills its bounds with a rounded rectangle whose four radii come from the model's CornerSet. Each
 * radius is resolved against the current bounds on every draw. The paint takes the model's color
 * once at construction. setAlpha and setColorFilter change that one paint and request a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A drawable that fills its bounds with its model's shape. */
public class MaterialShapeDrawable extends Drawable {
   public final DrawableModel model;
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

   public MaterialShapeDrawable(DrawableModel model) {
      this.model = model;
      this.paint.setColor(model.color);
      // Each drawable starts with state of its own: subclasses make it in mutate().
      mutate();
   }

   @Override
   public final void draw(Canvas canvas) {
      drawShape(canvas);
   }

   /** Draws the shape over the bounds, each corner rounded by its size for these bounds. */
   public void drawShape(Canvas canvas) {
      // Bounds are read on each draw, so corner sizes that depend on the bounds follow a resize
      // with no extra state.
      RectF bounds = new RectF(getBounds());
      CornerSet c = model.corners;
      float tl = c.topLeft.getSize(bounds);
      float tr = c.topRight.getSize(bounds);
      float br = c.bottomRight.getSize(bounds);
      float bl = c.bottomLeft.getSize(bounds);
      Path path = new Path();
      // addRoundRect takes an x and a y radius per corner, in the order top-left, top-right,
      // bottom-right, bottom-left. Repeating each size gives circular arcs.
      path.addRoundRect(bounds, new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
      canvas.drawPath(path, paint);
   }

   @Override
   public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
      invalidateSelf();
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      paint.setColorFilter(colorFilter);
      invalidateSelf();
   }

   @Override
   public int getOpacity() {
      // Always translucent: the antialiased curved corners leave partly covered pixels whatever
      // the alpha.
      return PixelFormat.TRANSLUCENT;
   }
}
