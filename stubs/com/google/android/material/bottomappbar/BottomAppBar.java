package com.google.android.material.bottomappbar;

import android.content.Context;
import android.widget.Toolbar;

import androidx.appcompat.widget.ActionMenuView;

/** Stand-in for the material library's BottomAppBar: a Toolbar at the bottom of the screen that may carry a FAB. */
public class BottomAppBar extends Toolbar {
    public BottomAppBar(Context context) {
        super(context);
    }

    /**
     * How far the menu moves along x so that it is not under a FAB attached at the end (alignment
     * mode 1): to the bar's start edge. 0 for any other alignment, or when the FAB is not attached.
     */
    public int getActionMenuViewTranslationX(ActionMenuView menu, int fabAlignmentMode, boolean fabAttached) {
        if (fabAlignmentMode != 1 || !fabAttached) {
            return 0;
        }
        // Leaves no room for a navigation icon, unlike the real bar.
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? getWidth() - menu.getRight() : -menu.getLeft();
    }
}
