/*
 * Shows a MenuBuilder as one ListPopup anchored to a view. show builds the window from list(menu)
 * and copies the anchor, offsets and gravity onto it, and isShowing reads that window. As a menu
 * listener it reacts only to its own menu closing: it dismisses the window and passes the close on
 * to callback. Opening a submenu hands the anchor, offsets, callback and dismiss listener to a new
 * MenuPopupHelper and closes this menu without closing all menus.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The single-list menu popup (smaller screens); an opened submenu replaces it in a popup of its own. */
public final class StandardMenuPopup extends MenuPopup {
    public final MenuBuilder menu;
    /**
     * Null until the first show; isShowing treats null as not showing.
     */
    private ListPopup window;

    public StandardMenuPopup(Context context, MenuBuilder menu, View anchor, int popupStyle, boolean showOverflow) {
        super(context, anchor, popupStyle, showOverflow);
        this.menu = menu;
    }

    @Override
    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // A new window is built on every show, so offsets and gravity changed while it is open
        // only take effect on the next show.
        window = list(menu);
        window.anchor = anchor;
        window.xOffset = xOffset;
        window.yOffset = yOffset;
        window.gravity = gravity;
        window.show();
    }

    @Override
    public void addMenu(MenuBuilder menu) {
        menu.listeners.add(this);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu != this.menu) {
            return;
        }
        if (isShowing()) {
            window.dismiss();
        }
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /** The submenu gets its own MenuPopupHelper at the same place; this popup's dismiss listener moves to it. */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        MenuPopupHelper helper = new MenuPopupHelper(context, subMenu, anchor, showOverflow, popupStyle, 0);
        helper.presenterCallback = callback;
        helper.dismissListener = dismissListener;
        // Cleared here so that a later onDismiss of this popup does not report a dismissal that
        // the submenu's helper now owns.
        dismissListener = null;
        menu.close(false);
        helper.showPopup(xOffset, yOffset, true, forceOverflow);
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public void onDismiss() {
        menu.close(true);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
