/*
 * Holds a menu's items and listeners, rebuilds the visible-row list, and performs a chosen item.
 * Performing runs the item's action, offers its submenu to a preferred callback and then to each
 * listener in order, and closes the menu as the flags and the outcome require. close notifies a
 * snapshot of the listeners and is guarded against re-entry.
 */
package unnamed;

import java.util.ArrayList;

/** A menu: its items, the rows a list of it shows, its expanded item, and the listeners (its popups). */
public class MenuBuilder {
    public final ArrayList<AppMenuItem> items = new ArrayList<>();
    /** The rows a list shows; prepareItems() fills it. */
    public final ArrayList<AppMenuItem> listItems = new ArrayList<>();
    public final ArrayList<MenuPresenterCallback> listeners = new ArrayList<>();
    public AppMenuItem expandedItem;
    private boolean closing;

    /** Rebuilds listItems: the visible items, in order. */
    public void prepareItems() {
        listItems.clear();
        for (AppMenuItem item : items) {
            if (item.visible) {
                listItems.add(item);
            }
        }
    }

    /** Closes the menu: every listener hears it once, even when a listener closes it again meanwhile. */
    public void close(boolean closeAllMenus) {
        // A close started from inside a listener's onCloseMenu returns here, so no listener is
        // told twice.
        if (closing) {
            return;
        }
        closing = true;
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (MenuPresenterCallback listener : new ArrayList<>(listeners)) {
            listener.onCloseMenu(this, closeAllMenus);
        }
        closing = false;
    }

    /**
     * Performs an enabled item: runs its action, or opens its submenu through preferred first and
     * then the listeners. Flag 4 keeps this menu open while the submenu opens; otherwise it closes
     * first. A plain item, or a submenu nobody opened, closes the whole menu.
     */
    public boolean performItemAction(AppMenuItem item, MenuPresenterCallback preferred, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        // invoked starts true for an item with an action. So an item with both an action and a
        // submenu that nobody opens still returns true and skips close(true).
        boolean invoked = item.action != null;
        if (invoked) {
            item.action.run();
        }
        if (item.hasSubMenu()) {
            if ((flags & 4) == 0) {
                close(false);
            }
            boolean opened = preferred != null && preferred.onOpenSubMenu(item.subMenu);
            // Stops at the first listener that opens the submenu; when preferred already opened
            // it, no listener is asked.
            for (int i = 0; !opened && i < listeners.size(); i++) {
                opened = listeners.get(i).onOpenSubMenu(item.subMenu);
            }
            invoked |= opened;
            if (!invoked) {
                close(true);
            }
        } else {
            close(true);
        }
        return invoked;
    }
}
