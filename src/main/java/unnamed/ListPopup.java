/*
 * Wraps a focusable PopupWindow that shows a PopupListView, built on the first show from the
 * adapter and click listener set before then. Each show sizes the window from its rows and from
 * the space beside the anchor, then either shows it as a drop-down or updates it in place. dismiss
 * also removes any pending resize task. The touch interceptor and the resize task both hold this
 * popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/** A list in a PopupWindow, dropped down from an anchor view: the window of the menu popups. */
public class ListPopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public final Handler handler;
    public final ResizeRunnable resizeRunnable = new ResizeRunnable(this);
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;
    public View anchor;
    public int xOffset;
    public int yOffset;
    public int gravity = Gravity.START;
    /**
     * Null until the first show, so getListView returns null before then.
     */
    private PopupListView listView;

    public ListPopup(Context context, int popupStyle) {
        this.context = context;
        handler = new Handler(context.getMainLooper());
        popupWindow = new PopupWindow(context, null, popupStyle);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(resizeRunnable);
        popupWindow.dismiss();
    }

    public PopupListView getListView() {
        return listView;
    }

    /**
     * Shows the list under the anchor, or moves and resizes it when it is showing: as wide as its
     * widest row, at most as tall as the room beside the anchor (which covers the keyboard's room
     * when the window needs no input method).
     */
    public void show() {
        // adapter and itemClickListener are handed to the list only here, so setting them after
        // the first show does not reach the list.
        if (listView == null) {
            listView = new PopupListView(context);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            popupWindow.setContentView(listView);
        }
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows come from getView with no view to reuse and are measured with UNSPECIFIED
            // specs, so each reports its natural width.
            View row = adapter.getView(i, null, listView);
            row.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            width = Math.max(width, row.getMeasuredWidth());
        }
        Rect padding = new Rect();
        Drawable background = popupWindow.getBackground();
        if (background != null) {
            // The background's padding wraps the list, so it is taken off the height limit and
            // added back to the window size.
            background.getPadding(padding);
        }
        int maxHeight = PopupWindowHelper.getMaxAvailableHeight(popupWindow, anchor, yOffset,
                popupWindow.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // The width is exact, while the list may be shorter than the limit. max(0, ...) stops
        // padding larger than the room from giving a negative size.
        listView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, maxHeight - padding.top - padding.bottom), MeasureSpec.AT_MOST));
        // A widest row of 300 with padding 8 on each side gives a window 316 wide.
        int windowWidth = width + padding.left + padding.right;
        int windowHeight = listView.getMeasuredHeight() + padding.top + padding.bottom;
        if (isShowing()) {
            popupWindow.update(anchor, xOffset, yOffset, windowWidth, windowHeight);
        } else {
            popupWindow.setWidth(windowWidth);
            popupWindow.setHeight(windowHeight);
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
        }
    }
}
