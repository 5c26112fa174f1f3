/*
 * Runs when a ForwardingTouchListener's delay ends. Kind 0 only tells the source view's parent to
 * stop intercepting. Any other kind checks whether forwarding may begin. If it may, it cancels the
 * source view's own gesture and marks the listener as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A ForwardingTouchListener's delayed task: kind 0 (after the tap timeout) stops the parents
 * intercepting the gesture; kind 1 (long press) starts forwarding.
 */
public final class ForwardingTask implements Runnable {
    public final ForwardingTouchListener listener;
    public final int kind;

    public ForwardingTask(ForwardingTouchListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        View src = listener.srcView;
        if (kind == 0) {
            ViewParent parent = src.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return;
        }
        listener.clearCallbacks();
        // A disabled view, or one with its own long-click handling, keeps the long press.
        if (!src.isEnabled() || src.isLongClickable() || !listener.onForwardingStarted()) {
            return;
        }
        src.getParent().requestDisallowInterceptTouchEvent(true);
        long now = SystemClock.uptimeMillis();
        // A synthetic ACTION_CANCEL ends the source view's own handling of the gesture before
        // forwarding takes over. It is recycled once it has been delivered.
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        src.onTouchEvent(cancel);
        cancel.recycle();
        // The flag is set last, after the cancel has reached the view.
        listener.forwarding = true;
    }
}
