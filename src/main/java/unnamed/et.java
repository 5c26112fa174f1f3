package unnamed;

/** A menu item: its title, whether it is enabled and visible, its submenu (or null) and its action. */
public class et {
    public final CharSequence title;
    public boolean enabled = true;
    public boolean visible = true;
    public at subMenu;
    public Runnable action;

    public et(CharSequence title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
