/*
 * Installs itself as its view's accessibility delegate as soon as it is built. The platform's
 * node-info callback is final here and wraps the info. Subclasses then override only the
 * AccessibilityNodeInfoCompat form, and calling up to it keeps the view's default info.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate that installs itself on its view; subclasses add to a node's info in
 * onInitializeAccessibilityNodeInfo(View, AccessibilityNodeInfoCompat).
 */
public class AccessibilityDelegateCompat extends View.AccessibilityDelegate {
    public AccessibilityDelegateCompat(View view) {
        view.setAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The wrapper holds the same platform info object, so what a subclass sets reaches the
        // real node.
        onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
    }

    /** Fills the info as the host view does by default. */
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info.info);
    }
}
