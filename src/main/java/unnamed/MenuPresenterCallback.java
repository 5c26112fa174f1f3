/*
 * Lets a menu tell its presenters that it is closing, including whether every open menu closes,
 * and offer them a submenu to open.
 */
package unnamed;

/** Told by a menu (MenuBuilder) when it closes and when one of its items opens a submenu. */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    /** Returns whether the submenu was opened. */
    boolean onOpenSubMenu(MenuBuilder subMenu);
}
