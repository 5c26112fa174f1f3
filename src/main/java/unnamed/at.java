package unnamed;

import java.util.ArrayList;

/** A menu: its items, the rows a list of it shows, its expanded item, and the listeners (its popups). */
public class at {
    public final ArrayList<et> items = new ArrayList<>();
    /** The rows a list shows; prepareItems() fills it. */
    public final ArrayList<et> listItems = new ArrayList<>();
    public final ArrayList<st> listeners = new ArrayList<>();
    public et expandedItem;
    private boolean closing;

    /** Rebuilds listItems: the visible items, in order. */
    public void prepareItems() {
        listItems.clear();
        for (et item : items) {
            if (item.visible) {
                listItems.add(item);
            }
        }
    }

    /** Closes the menu: every listener hears it once, even when a listener closes it again meanwhile. */
    public void c(boolean closeAll) {
        if (closing) {
            return;
        }
        closing = true;
        for (st listener : new ArrayList<>(listeners)) {
            listener.onCloseMenu(this, closeAll);
        }
        closing = false;
    }

    /**
     * Performs an enabled item: runs its action, or opens its submenu through preferred first and
     * then the listeners. Flag 4 keeps this menu open while the submenu opens; otherwise it closes
     * first. A plain item, or a submenu nobody opened, closes the whole menu.
     */
    public boolean q(et item, st preferred, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean invoked = item.action != null;
        if (invoked) {
            item.action.run();
        }
        if (item.hasSubMenu()) {
            if ((flags & 4) == 0) {
                c(false);
            }
            boolean opened = preferred != null && preferred.onOpenSubMenu(item.subMenu);
            for (int i = 0; !opened && i < listeners.size(); i++) {
                opened = listeners.get(i).onOpenSubMenu(item.subMenu);
            }
            invoked |= opened;
            if (!invoked) {
                c(true);
            }
        } else {
            c(true);
        }
        return invoked;
    }
}
