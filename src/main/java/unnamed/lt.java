package unnamed;

import android.widget.PopupWindow;

/** nt's dismiss listener: a dismissed popup resets its nt. */
public final class lt implements PopupWindow.OnDismissListener {
    public final nt helper;

    public lt(nt helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.c();
    }
}
