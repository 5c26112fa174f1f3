/*
 * Models one menu entry: a fixed title, mutable enabled and visible flags, an optional submenu and
 * an action.
 */
package unnamed;

/** A menu item: its title, whether it is enabled and visible, its submenu (or null) and its action. */
public class AppMenuItem {
    public final CharSequence title;
    public boolean enabled = true;
    public boolean visible = true;
    public MenuBuilder subMenu;
    public Runnable action;

    public AppMenuItem(CharSequence title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        // An item opens a submenu exactly when subMenu is set; null marks a plain item.
        return subMenu != null;
    }
}
