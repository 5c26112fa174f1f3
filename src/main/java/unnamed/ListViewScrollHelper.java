/*
 * Static wrappers that pass list scroll checks and scroll-by-amount requests straight to the given
 * ListView.
 */
package unnamed;

import android.widget.ListView;

public abstract class ListViewScrollHelper {

    public static boolean canScroll(ListView listView, int direction) {
        return listView.canScrollList(direction);
    }

    public static void scrollBy(ListView listView, int amount) {
        listView.scrollListBy(amount);
    }
}
