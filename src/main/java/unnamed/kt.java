package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/** A popup showing a menu as a list: k40 shows one list at a time, t8 cascades submenus beside it. */
public abstract class kt implements MenuPresenterCallback, PopupWindow.OnDismissListener {
    /** Bounds the show and hide animations start from (the epicenter), or null. */
    public Rect a;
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

    public kt(Context context, View anchor, int popupStyle, boolean showOverflow) {
        this.context = context;
        this.anchor = anchor;
        this.popupStyle = popupStyle;
        this.showOverflow = showOverflow;
    }

    /** Whether the popup is showing. */
    public abstract boolean b();

    /** Shows the popup. */
    public abstract void d();

    /** Adds a menu: the popup listens to it. */
    public abstract void n(MenuBuilder menu);

    public void f(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    public void p(View anchor) {
        this.anchor = anchor;
    }

    public void q(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void r(int gravity) {
        this.gravity = gravity;
    }

    public void s(int xOffset) {
        this.xOffset = xOffset;
    }

    public void t(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void u(boolean forceOverflow) {
        this.forceOverflow = forceOverflow;
    }

    public void v(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * A list popup of menu with this popup's settings. A tapped row performs its item; the list
     * stays while a submenu opens (the popup decides what to close).
     */
    public final ListPopup list(MenuBuilder menu) {
        ListPopup list = new ListPopup(context, popupStyle);
        list.adapter = new MenuItemAdapter(new ListMenuController(menu, LayoutInflater.from(context)));
        list.itemClickListener = (parent, view, position, id) ->
                menu.performItemAction((AppMenuItem) parent.getItemAtPosition(position), this, 4);
        PopupWindow window = list.popupWindow;
        window.setOnDismissListener(this);
        window.setOverlapAnchor(overlapAnchor);
        window.setClippingEnabled(!forceOverflow);
        if (showOverflow) {
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        }
        if (a != null && Build.VERSION.SDK_INT >= 29) {
            PopupWindowHelper2.setEpicenterBounds(window, a);
        }
        return list;
    }
}
