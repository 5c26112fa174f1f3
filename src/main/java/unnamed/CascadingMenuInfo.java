/*
 * Pairs a popup list window with the menu it shows, as one entry of the cascade.
 */
package unnamed;

/** One list a CascadingMenuPopup shows: its window and its menu. */
public final class CascadingMenuInfo {
    public final ListPopup window;
    public final MenuBuilder menu;

    public CascadingMenuInfo(ListPopup window, MenuBuilder menu) {
        this.window = window;
        this.menu = menu;
    }
}
