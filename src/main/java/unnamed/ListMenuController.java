package unnamed;

import android.view.LayoutInflater;

/** A menu shown as a list: the menu (presenter) whose rows a MenuItemAdapter lists and the rows' inflater. */
public final class ListMenuController {
    public final at presenter;
    public final LayoutInflater inflater;

    public ListMenuController(at presenter, LayoutInflater inflater) {
        this.presenter = presenter;
        this.inflater = inflater;
    }
}
