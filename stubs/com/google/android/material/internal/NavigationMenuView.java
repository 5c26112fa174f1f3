/*
 * The real class extends RecyclerView, not ListView.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for the material library's NavigationMenuView: the list of a navigation drawer's menu. */
public class NavigationMenuView extends ListView {
    public NavigationMenuView(Context context) {
        super(context);
    }
}
