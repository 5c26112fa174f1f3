package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility node's info, as xz delegates receive it. */
public final class i0 {
    public final AccessibilityNodeInfo a;

    public i0(AccessibilityNodeInfo a) {
        this.a = a;
    }
}
