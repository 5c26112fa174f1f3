/*
 * Calls Canvas.clipOutRect, which removes the rect from the clip and returns whether any clip area
 * is left.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Canvas calls of API 26 and later, kept apart so that older devices never load them. */
public final class ClipCompat {
   public static boolean clipOutRect(Canvas canvas, RectF rect) {
      return canvas.clipOutRect(rect);
   }
}
