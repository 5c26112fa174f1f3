/*
 * Thin static wrapper that forwards a runnable to the view's postOnAnimation.
 */
package unnamed;

import android.view.View;

/** Posting work on a view. */
public final class ViewRunnables {
    /** Runs action on the view's next animation frame. */
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
