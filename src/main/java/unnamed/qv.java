package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;

/** The navigation menu's presenter; e is the adapter of the menu's rows. */
public class qv {
    public final Adapter e = new Adapter(this);

    /** The menu's rows (a menu item, or null for a separator); e is the presenter it belongs to. */
    public static final class Adapter {
        public final qv e;
        public final ArrayList<MenuItem> b = new ArrayList<>();

        Adapter(qv e) {
            this.e = e;
        }

        /** The view type of row i: 0 an item, 1 an item that heads a submenu, 2 a separator. */
        public int a(int i) {
            MenuItem item = b.get(i);
            return item == null ? 2 : item.hasSubMenu() ? 1 : 0;
        }
    }
}
