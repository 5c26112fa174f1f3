/*
 * Reacts to the pointer entering a menu row and finds the hovered menu in the popup's showing
 * cascade. It then posts a MainActivityTask 200 ms later, carrying the menu shown just after it
 * (or null) and the hovered item.
 */
package unnamed;

import java.util.ArrayList;

/** CascadingMenuPopup's hover listener: hovering a row soon closes the open submenu and opens the row's (MainActivityTask 0). */
public final class MenuItemHoverListener {
    public final CascadingMenuPopup popup;

    public MenuItemHoverListener(CascadingMenuPopup popup) {
        this.popup = popup;
    }

    public void onItemHoverEnter(MenuBuilder menu, AppMenuItem item) {
        // Clearing every pending callback first means only the last row hovered within 200 ms
        // acts.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList<CascadingMenuInfo> showing = popup.showing;
        for (int i = 0; i < showing.size(); i++) {
            if (showing.get(i).menu == menu) {
                CascadingMenuInfo next = i + 1 < showing.size() ? showing.get(i + 1) : null;
                popup.handler.postDelayed(new MainActivityTask(this, next, item, menu), 200L);
                return;
            }
        }
    }
}
