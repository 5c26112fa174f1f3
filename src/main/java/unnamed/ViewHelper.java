/*
 * Thin static wrapper that returns the view's own resolved layout direction unchanged.
 */
package unnamed;

import android.view.View;

/** View helpers. */
public final class ViewHelper {
    /** View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL, as the view resolved it. */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
