package unnamed;

import java.util.ArrayList;

/** t8's hover listener: hovering a row soon closes the open submenu and opens the row's (MainActivityTask 0). */
public final class yf {
    public final t8 b;

    public yf(t8 b) {
        this.b = b;
    }

    public void onItemHoverEnter(MenuBuilder menu, AppMenuItem item) {
        b.handler.removeCallbacksAndMessages(null);
        ArrayList<s8> showing = b.showing;
        for (int i = 0; i < showing.size(); i++) {
            if (showing.get(i).b == menu) {
                s8 next = i + 1 < showing.size() ? showing.get(i + 1) : null;
                b.handler.postDelayed(new MainActivityTask(this, next, item, menu), 200L);
                return;
            }
        }
    }
}
