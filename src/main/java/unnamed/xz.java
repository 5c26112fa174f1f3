package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility delegate that installs itself on its view; subclasses add to a node's info in d. */
public class xz extends View.AccessibilityDelegate {
    public xz(View view) {
        view.setAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        d(host, new i0(info));
    }

    /** Fills the info as the host view does by default. */
    public void d(View host, i0 info) {
        super.onInitializeAccessibilityNodeInfo(host, info.a);
    }
}
