/*
 * Keeps one TextView so that a typeface arriving later can be set on it with a single call.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** A text view waiting for a font: applyTypeface gives it the loaded typeface. */
public final class TypefaceTarget {
   private final TextView view;

   public TypefaceTarget(TextView view) {
      this.view = view;
   }

   public void applyTypeface(Typeface typeface) {
      view.setTypeface(typeface);
   }
}
