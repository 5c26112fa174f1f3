package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers. */
public final class ViewHelper {
    /** The view helpers' per-view table; an entry goes when its view does (weak keys). */
    public static final WeakHashMap<View, Object> viewTable = new WeakHashMap<>();

    /** View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL, as the view resolved it. */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
