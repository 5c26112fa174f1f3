/*
 * Adapts PopupWindow's dismiss callback to MenuPopupHelper.onDismiss, so a dismissed popup is
 * cleared from its helper before the helper's own listener runs.
 */
package unnamed;

import android.widget.PopupWindow;

/** MenuPopupHelper's dismiss listener: a dismissed popup resets its helper. */
public final class PopupHelperDismissListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupHelperDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.onDismiss();
    }
}
