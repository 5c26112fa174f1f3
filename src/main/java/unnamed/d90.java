package unnamed;

import android.view.View;

/** View helper. */
public final class d90 {
    /** View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL, as the view resolved it. */
    public static int d(View view) {
        return view.getLayoutDirection();
    }
}
