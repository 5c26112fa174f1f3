/*
 * Pairs the menu to be listed with the inflater that builds its rows, both fixed at construction.
 */
package unnamed;

import android.view.LayoutInflater;

/** A menu shown as a list: the menu whose rows a MenuItemAdapter lists and the rows' inflater. */
public final class ListMenuController {
    public final MenuBuilder menu;
    public final LayoutInflater inflater;

    public ListMenuController(MenuBuilder menu, LayoutInflater inflater) {
        this.menu = menu;
        this.inflater = inflater;
    }
}
