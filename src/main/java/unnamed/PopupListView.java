/*
 * Extends ListView with two inputs from outside. onForwardedEvent turns a touch stream forwarded
 * from another view into pressed-row feedback and clicks. onHoverEvent reports each newly hovered
 * row of a menu list to hoverListener. pressedRow and hoveredPosition remember the last row, so
 * changes between events can be detected.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** A popup's list: takes the touches a ForwardingTouchListener forwards, and reports hovered menu rows. */
public class PopupListView extends ListView {
    public MenuItemHoverListener hoverListener;
    private View pressedRow;
    private int hoveredPosition = INVALID_POSITION;

    public PopupListView(Context context) {
        super(context);
    }

    /**
     * A forwarded move presses the row under the pointer and a forwarded up clicks it. Returns
     * false (forwarding should stop) on cancel or when the pointer is not in the event.
     */
    public boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        int action = event.getActionMasked();
        int index = event.findPointerIndex(activePointerId);
        View row = null;
        // An unknown pointer index, as after that pointer lifts, ends forwarding just as a cancel
        // does.
        boolean handled = action != MotionEvent.ACTION_CANCEL && index >= 0;
        if (handled) {
            int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
            if (position != INVALID_POSITION) {
                // pointToPosition gives an adapter position, so subtracting the first visible
                // position yields the index among on-screen children.
                row = getChildAt(position - getFirstVisiblePosition());
                if (action == MotionEvent.ACTION_UP) {
                    performItemClick(row, position, getItemIdAtPosition(position));
                    // Clearing row after the click makes the code below unpress the row instead of
                    // leaving it highlighted.
                    row = null;
                }
            }
        }
        // row is null when the pointer leaves all rows or forwarding ends, so the previous row is
        // unpressed in those cases too.
        if (pressedRow != null && pressedRow != row) {
            pressedRow.setPressed(false);
        }
        pressedRow = row;
        if (row != null) {
            row.setPressed(true);
        }
        return handled;
    }

    /** Tells the hover listener when the pointer enters another row of a menu list. */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        if (hoverListener != null && getAdapter() instanceof MenuItemAdapter) {
            int position = event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT
                    ? INVALID_POSITION : pointToPosition((int) event.getX(), (int) event.getY());
            // Only entering a different valid row reports; moving within a row or exiting does
            // not. An exit still resets hoveredPosition, so re-entering the same row reports
            // again.
            if (position != hoveredPosition && position != INVALID_POSITION) {
                MenuItemAdapter adapter = (MenuItemAdapter) getAdapter();
                hoverListener.onItemHoverEnter(adapter.parent.menu, adapter.getItem(position));
            }
            hoveredPosition = position;
        }
        // The superclass still handles the hover, keeping the list's own hover behaviour.
        return super.onHoverEvent(event);
    }
}
