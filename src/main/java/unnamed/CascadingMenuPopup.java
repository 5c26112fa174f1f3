/*
 * Shows a menu and each submenu opened from it as a stack of list popups, each list placed beside
 * the previous one. Menus added before show() wait in pending and appear in order when it runs;
 * once the popup shows, addMenu shows a menu at once. showing keeps the open lists root first, and
 * onCloseMenu, onOpenSubMenu and onDismiss grow or trim that stack. Only when the last list closes
 * do callback and dismissListener hear of it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

/** The cascading menu popup (wide screens): each opened submenu gets its own list beside its parent's. */
public final class CascadingMenuPopup extends MenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The lists showing, root first. */
    public final ArrayList<CascadingMenuInfo> showing = new ArrayList<>();
    /**
     * Menus added while nothing shows; show() shows them in order, then empties this list.
     */
    private final ArrayList<MenuBuilder> pending = new ArrayList<>();
    /**
     * One hover listener, shared by every list this popup opens.
     */
    private final MenuItemHoverListener hoverListener = new MenuItemHoverListener(this);
    /** Raised while a submenu closes on hover, so that it goes without an exit animation. */
    public boolean shouldCloseImmediately;

    public CascadingMenuPopup(Context context, View anchor, int popupStyle, boolean showOverflow) {
        super(context, anchor, popupStyle, showOverflow);
    }

    @Override
    public boolean isShowing() {
        // Only the root list's window is checked.
        return !showing.isEmpty() && showing.get(0).window.isShowing();
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        for (MenuBuilder menu : pending) {
            showMenu(menu);
        }
        pending.clear();
    }

    /** Shows the menu at once when the popup is showing, else when it is shown. */
    @Override
    public void addMenu(MenuBuilder menu) {
        // Registering first puts the popup among the menu's listeners even while the menu still
        // waits in pending.
        menu.listeners.add(this);
        if (isShowing()) {
            showMenu(menu);
        } else {
            pending.add(menu);
        }
    }

    private void showMenu(MenuBuilder menu) {
        ListPopup window = list(menu);
        if (showing.isEmpty()) {
            // The root list takes the popup's own anchor, offsets and gravity.
            window.anchor = anchor;
            window.xOffset = xOffset;
            window.yOffset = yOffset;
            window.gravity = gravity;
        } else {
            // Beside the last list, level with its top.
            View parent = showing.get(showing.size() - 1).window.getListView();
            window.anchor = parent;
            // Example: a parent list 200 wide and 300 tall gives xOffset 200 and yOffset -300.
            window.xOffset = parent.getWidth();
            window.yOffset = -parent.getHeight();
        }
        window.show();
        window.getListView().hoverListener = hoverListener;
        // Appended after showing, so the order of showing matches the stack from the root outward.
        showing.add(new CascadingMenuInfo(window, menu));
    }

    /** Closes the menu's list and its submenus' lists (all lists when all are closing). */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        int index = 0;
        // An identity search: the same menu object must be found, not an equal one.
        while (index < showing.size() && showing.get(index).menu != menu) {
            index++;
        }
        if (index == showing.size()) {
            // A menu this popup never showed, or has already closed, changes nothing and notifies
            // no one.
            return;
        }
        // Removing from the end keeps the lower indices valid. With showing = [root, A, B] and A
        // closing, B and then A go and root stays. With allMenusAreClosing, all three go.
        for (int i = showing.size() - 1; i >= (allMenusAreClosing ? 0 : index); i--) {
            CascadingMenuInfo info = showing.remove(i);
            info.menu.listeners.remove(this);
            if (shouldCloseImmediately) {
                info.window.popupWindow.setExitTransition(null);
                info.window.popupWindow.setAnimationStyle(0);
            }
            info.window.dismiss();
        }
        if (showing.isEmpty()) {
            if (callback != null) {
                // Passes the menu this call was for, which is not always the root.
                callback.onCloseMenu(menu, true);
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // The submenu goes through addMenu, so while the popup shows, it gets a list beside the
        // last one at once.
        addMenu(subMenu);
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    /** A list the window closed itself (a touch outside it) closes its menu. */
    @Override
    public void onDismiss() {
        for (CascadingMenuInfo info : showing) {
            // Only the first list found closed is handled before the loop returns.
            if (!info.window.isShowing()) {
                info.menu.close(false);
                return;
            }
        }
    }
}
