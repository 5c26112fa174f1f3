/*
 * Positions a header by its Y translation, clamping any requested offset into the range from minus
 * its height to 0.
 */
package unnamed;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Scrolls a header view: its offset runs from 0 (shown) up to minus its height (scrolled away). */
public class HeaderScrollBehavior {
    /** The scroller of the header's fling, null before the first fling. */
    public OverScroller scroller;

    /** Moves the header to offset, kept between minus its height and 0. */
    public void setHeaderOffset(CoordinatorLayout parent, View header, int offset) {
        // A 200-pixel header given -250 stops at -200; given 30 it stays at 0.
        header.setTranslationY(Math.max(-header.getHeight(), Math.min(0, offset)));
    }
}
