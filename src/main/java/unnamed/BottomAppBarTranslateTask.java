/*
 * Deferred task that shifts a bottom bar's action menu horizontally; the bar computes the
 * translation from the captured offset and reverse flag.
 */
package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarTranslateTask implements Runnable {
    public final BottomAppBar bottomBar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean reverse;

    public BottomAppBarTranslateTask(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean reverse) {
        this.bottomBar = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.reverse = reverse;
    }

    @Override
    public final void run() {
        ActionMenuView actionMenuView = this.menuView;
        // The translation is computed when the task runs, not when it is built, so it reflects the
        // bar's layout at that moment.
        actionMenuView.setTranslationX(this.bottomBar.getActionMenuViewTranslationX(actionMenuView, this.offset, this.reverse));
    }
}
