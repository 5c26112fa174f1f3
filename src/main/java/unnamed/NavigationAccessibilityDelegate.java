package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationAccessibilityDelegate extends xz {
    public final qv presenter;

    public NavigationAccessibilityDelegate(qv presenter, NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.presenter = presenter;
    }

    @Override
    public final void d(View view, i0 nodeInfo) {
        super.d(view, nodeInfo);
        // Only rows of view type 0 or 1 are counted, so other rows are left out of the reported
        // size.
        qv adapter = this.presenter.e.e;
        int count = 0;
        for (int i = 0; i < adapter.e.b.size(); i++) {
            int viewType = adapter.e.a(i);
            if (viewType == 0 || viewType == 1) {
                count++;
            }
        }
        // The menu is reported as a single column that is not hierarchical.
        AccessibilityNodeInfo.CollectionInfo obtain = AccessibilityNodeInfo.CollectionInfo.obtain(count, 1, false);
        nodeInfo.a.setCollectionInfo(obtain);
    }
}
