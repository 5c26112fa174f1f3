/*
 * Wraps a platform AccessibilityNodeInfo so that delegates receive it as one type, and edits
 * through info reach the node itself.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility node's info, as AccessibilityDelegateCompat delegates receive it. */
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
