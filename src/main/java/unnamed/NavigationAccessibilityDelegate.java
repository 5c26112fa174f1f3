/*
 * Accessibility delegate for a navigation menu view. It reports the view as a single-column,
 * non-hierarchical list whose row count is the number of adapter items with view type 0 or 1.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final NavigationMenuPresenter presenter;

    public NavigationAccessibilityDelegate(NavigationMenuPresenter presenter, NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.presenter = presenter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        NavigationMenuPresenter menuPresenter = this.presenter.adapter.presenter;
        int count = 0;
        // The count is rebuilt on each call. For example, items of types 0, 2 and 1 give a
        // collection of 2 rows and 1 column.
        for (int i = 0; i < menuPresenter.adapter.items.size(); i++) {
            int viewType = menuPresenter.adapter.getItemViewType(i);
            if (viewType == 0 || viewType == 1) {
                count++;
            }
        }
        nodeInfo.info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(count, 1, false));
    }
}
