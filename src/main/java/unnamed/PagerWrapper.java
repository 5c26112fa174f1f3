/*
 * Adapts a ViewPager to the PagerCallback interface by holding a reference to it.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PagerWrapper implements PagerCallback {
    public final ViewPager pager;

    public PagerWrapper(ViewPager viewPager) {
        this.pager = viewPager;
    }
}
