/*
 * Holds the adapter for a navigation menu's rows. Each row is a MenuItem, or null for a separator,
 * and its view type is derived from that.
 */
package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;

/** The navigation menu's presenter; adapter is the adapter of the menu's rows. */
public class NavigationMenuPresenter {
    public final Adapter adapter = new Adapter(this);

    /** The menu's rows (a menu item, or null for a separator); presenter is the presenter it belongs to. */
    public static final class Adapter {
        public final NavigationMenuPresenter presenter;
        public final ArrayList<MenuItem> items = new ArrayList<>();

        Adapter(NavigationMenuPresenter presenter) {
            this.presenter = presenter;
        }

        /** The view type of row i: 0 an item, 1 an item that heads a submenu, 2 a separator. */
        public int getItemViewType(int i) {
            MenuItem item = items.get(i);
            // A null row is checked first, so separators never reach hasSubMenu; for example, rows
            // [item, null] give types 0 then 2.
            return item == null ? 2 : item.hasSubMenu() ? 1 : 0;
        }
    }
}
