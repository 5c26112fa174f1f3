/*
 * Abstract here; the real ViewPager is concrete.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for the AndroidX ViewPager: a ViewGroup; PagerWrapper only holds it. */
public abstract class ViewPager extends ViewGroup {
   public ViewPager(Context context) {
      super(context);
   }
}
