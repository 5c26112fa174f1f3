package unnamed;

/** Told by a menu (at) when it closes and when one of its items opens a submenu. */
public interface st {
    void onCloseMenu(at menu, boolean allMenusAreClosing);

    /** Returns whether the submenu was opened. */
    boolean onOpenSubMenu(at subMenu);
}
