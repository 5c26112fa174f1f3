/*
 * Adapter over the list items of the MenuBuilder owned by a ListMenuController, remapping
 * positions around one omitted entry. findExpandedIndex caches that entry's index, getCount and
 * getItem rely on it, and notifyDataSetChanged refreshes it before notifying so count and
 * positions match the menu. Each read calls prepareItems first so listItems is current.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvevo.produksivoice.R;

import java.util.ArrayList;

/**
 * Lists the menu's items but hides the expanded item, if it has one.
 */
public final class MenuItemAdapter extends BaseAdapter
{
    public final ListMenuController parent;
    /**
     * -1 means no item is skipped; otherwise it is the expanded item's index in listItems.
     */
    public int expandedIndex;

    public MenuItemAdapter(ListMenuController parent)
    {
        this.expandedIndex = -1;
        this.parent = parent;
        findExpandedIndex();
    }

    public final void findExpandedIndex()
    {
        MenuBuilder menu = this.parent.menu;
        AppMenuItem appMenuItem = menu.expandedItem;
        if (appMenuItem != null)
        {
            menu.prepareItems();
            ArrayList arrayList = menu.listItems;
            int size = arrayList.size();
            for (int i = 0; i < size; i++)
            {
                // Matched by identity rather than equals; if the item is absent from the list, the
                // index falls back to -1.
                if (arrayList.get(i) == appMenuItem)
                {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override
    public final AppMenuItem getItem(int i)
    {
        MenuBuilder menu = this.parent.menu;
        menu.prepareItems();
        ArrayList arrayList = menu.listItems;
        // Example: with expandedIndex 2, position 1 maps to list index 1 and position 2 to list
        // index 3.
        int i2 = this.expandedIndex;
        // The expanded item is hidden, so positions at or after it shift by one
        return (AppMenuItem) arrayList.get(i2 >= 0 && i >= i2 ? i + 1 : i);
    }

    @Override
    public final int getCount()
    {
        MenuBuilder menu = this.parent.menu;
        menu.prepareItems();
        int size = menu.listItems.size();
        // One fewer than the list size when an item is hidden, e.g. 5 items with one expanded
        // gives 4.
        return this.expandedIndex < 0 ? size : size - 1;
    }

    @Override
    public final long getItemId(int i)
    {
        // Ids are positions, so an item's id changes when the hidden entry moves before it.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        View view2;
        if (view == null)
        {
            // Inflated only when there is no view to reuse; a reused view must be a MenuItemView,
            // since it is cast for binding.
            view2 = this.parent.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        else
        {
            view2 = view;
        }
        ((MenuItemView)view2).bind(getItem(i));
        return view2;
    }

    @Override
    public final void notifyDataSetChanged()
    {
        // The hidden index is recomputed before listeners requery, so they see the new count and
        // positions.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
