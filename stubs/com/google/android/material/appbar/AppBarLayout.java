package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.HeaderScrollBehavior;

/**
 * Stand-in for the material library's AppBarLayout: a vertical LinearLayout that lifts over
 * scrolled content (the lifted state shows as the activated state), with only the members this
 * project calls.
 */
public class AppBarLayout extends LinearLayout {
    /** Lift on scroll: whether the bar lifts while content is scrolled under it. */
    public boolean liftOnScroll;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Sets the lifted state. */
    public void setLiftedState(boolean lifted) {
        // Only sets the activated state; the real method returns whether the lift changed.
        setActivated(lifted);
    }

    /** Whether the bar should lift over this scrolling child: when it is scrolled off its top. */
    public boolean shouldLift(View scrollingChild) {
        return scrollingChild != null && scrollingChild.canScrollVertically(-1);
    }

    /** Stand-in for the bar's scrolling behaviour. */
    public static class BaseBehavior extends HeaderScrollBehavior {
        /** Ends a fling: snaps the bar to shown or scrolled away, whichever is nearer. */
        public void snapToChildIfNeeded(CoordinatorLayout parent, AppBarLayout bar) {
            // Snaps the whole bar at half its height, not to its children's scroll edges as the
            // real behaviour does.
            int height = bar.getHeight();
            setHeaderOffset(parent, bar, bar.getTranslationY() < -height / 2f ? -height : 0);
        }

        /** The parent's first scrolling child, or null. */
        public static View findFirstScrollingChild(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ScrollView || child instanceof AbsListView) {
                    return child;
                }
            }
            return null;
        }
    }
}
