/*
 * Shows one menu item as a text row. A view reused for another item must be bound again, since
 * bind sets both the title and the enabled state.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A menu list row (abc_list_menu_item_layout): an item's title, enabled as the item is. */
public class MenuItemView extends TextView {
    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppMenuItem item) {
        setText(item.title);
        setEnabled(item.isEnabled());
    }
}
