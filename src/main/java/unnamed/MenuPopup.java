/*
 * Base for menu popups that keeps the anchor, placement and callback settings MenuPopupHelper
 * copies in before showing. It also builds the ListPopup a subclass shows for a menu. It listens
 * to its window's dismissal and, as a MenuPresenterCallback, is offered submenus when a row is
 * performed. Subclasses supply show, isShowing and addMenu, plus onDismiss.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/** A popup showing a menu as a list: StandardMenuPopup shows one list at a time, CascadingMenuPopup cascades submenus beside it. */
public abstract class MenuPopup implements MenuPresenterCallback, PopupWindow.OnDismissListener {
    /** Bounds the show and hide animations start from (the epicenter), or null. */
    public Rect epicenterBounds;
    public final Context context;
    public final int popupStyle;
    /** The list may also take the keyboard's room. */
    public final boolean showOverflow;
    public View anchor;
    public MenuPresenterCallback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean overlapAnchor;
    /** The popup may run past the screen's edges. */
    public boolean forceOverflow;
    public int gravity = Gravity.START;
    public int xOffset;
    public int yOffset;

    public MenuPopup(Context context, View anchor, int popupStyle, boolean showOverflow) {
        this.context = context;
        this.anchor = anchor;
        this.popupStyle = popupStyle;
        this.showOverflow = showOverflow;
    }

    /** Whether the popup is showing. */
    public abstract boolean isShowing();

    /** Shows the popup. */
    public abstract void show();

    /** Adds a menu: the popup listens to it. */
    public abstract void addMenu(MenuBuilder menu);

    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHorizontalOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setForceOverflow(boolean forceOverflow) {
        this.forceOverflow = forceOverflow;
    }

    public void setVerticalOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * A list popup of menu with this popup's settings. A tapped row performs its item; the list
     * stays while a submenu opens (the popup decides what to close).
     */
    public final ListPopup list(MenuBuilder menu) {
        // A new ListPopup is made on each call, so settings changed afterwards reach only lists
        // built later.
        ListPopup list = new ListPopup(context, popupStyle);
        list.adapter = new MenuItemAdapter(new ListMenuController(menu, LayoutInflater.from(context)));
        // Flag 4 keeps the menu open during performItemAction. Passing this gives this popup the
        // first chance to open a submenu, before the menu's own listeners.
        list.itemClickListener = (parent, view, position, id) ->
                menu.performItemAction((AppMenuItem) parent.getItemAtPosition(position), this, 4);
        PopupWindow window = list.popupWindow;
        // Dismissal of the window comes back to this popup's onDismiss, which a subclass
        // implements.
        window.setOnDismissListener(this);
        window.setOverlapAnchor(overlapAnchor);
        // Clipping is turned off when forceOverflow is set, letting the window extend past the
        // screen edges.
        window.setClippingEnabled(!forceOverflow);
        if (showOverflow) {
            // With showOverflow the window does not need the input method, so it may be placed
            // over the keyboard's area.
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        }
        // Epicenter bounds need API 29; on older systems they are simply not applied.
        if (epicenterBounds != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PopupWindowApi29Helper.setEpicenterBounds(window, epicenterBounds);
        }
        return list;
    }
}
