/*
 * The real class extends ViewGroup, not FrameLayout.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the coordinatorlayout library's CoordinatorLayout: a FrameLayout parent of behaviour-driven children. */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
