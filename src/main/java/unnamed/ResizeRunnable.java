/*
 * Re-shows a list popup over the keyboard area when its list is attached but has more items than
 * visible children, meaning some rows are cut off. Detached lists and fully shown lists are left
 * as they are.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * Posted when a press lands in a list popup: a list that holds more rows than it shows is shown
 * again over the keyboard's room too.
 */
public final class ResizeRunnable implements Runnable {
    public final ListPopup popup;

    public ResizeRunnable(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        PopupListView list = popup.getListView();
        if (list != null && list.isAttachedToWindow() && list.getCount() > list.getChildCount()) {
            popup.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.show();
        }
    }
}
