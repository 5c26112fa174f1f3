package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final ListPopup mPopup;

    public PopupTouchListener(ListPopup popup) {
        mPopup = popup;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ResizeRunnable resizeRunnable = mPopup.resizeRunnable;
        Handler handler = mPopup.handler;
        PopupWindow popupWindow = mPopup.popupWindow;
        int action = motionEvent.getAction();
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // A press inside the showing popup's bounds schedules the resize
        // runnable 250 ms later.
        if (action == MotionEvent.ACTION_DOWN && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
            handler.postDelayed(resizeRunnable, 250L);
            return false;
        }
        // An up cancels a pending run. All other actions are ignored.
        if (action != MotionEvent.ACTION_UP) {
            return false;
        }
        handler.removeCallbacks(resizeRunnable);
        // The listener always returns false, so the touch still reaches the view's own handling.
        return false;
    }
}
