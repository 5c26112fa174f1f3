/*
 * The real class extends LinearLayoutCompat.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the appcompat library's ActionMenuView: a LinearLayout holding a bar's menu items. */
public class ActionMenuView extends LinearLayout {
    public ActionMenuView(Context context) {
        super(context);
    }
}
