/*
 * Lets a drag that starts on a source view continue into a popup list. Touches on the source are
 * watched, and once a move leaves the view's bounds plus the touch slop, the subclass is asked to
 * start forwarding. While forwarding, each event is shifted from source to list coordinates
 * through their screen locations and passed to the list. Up, cancel or an unhandled event ends
 * forwarding through onForwardingStopped. Timed tap and long-press tasks are posted on down and
 * removed on up, cancel or leaving the slop area. Subclasses supply the popup and decide whether
 * forwarding may start.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
   public final float touchSlop;
   public final int tapTimeout;
   public final int longPressTimeout;
   public final View srcView;
   public ForwardingTask pendingTapRunnable;
   public ForwardingTask longPressRunnable;
   public boolean forwarding;
   public int activePointerId;
   public final int[] tmpLocation = new int[2];

   public ForwardingTouchListener(View view) {
      this.srcView = view;
      view.setLongClickable(true);
      view.addOnAttachStateChangeListener(this);
      this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
      int tapTimeout = ViewConfiguration.getTapTimeout();
      this.tapTimeout = tapTimeout;
      // The long-press delay is the mean of the system long-press and tap timeouts; with 500 ms
      // and 100 ms it is 300 ms.
      this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
   }

   public abstract ListPopup getPopup();

   public abstract boolean onForwardingStarted();

   /**
    * The default dismisses a showing popup and returns true, which makes onTouch clear the
    * forwarding flag; an override returning false keeps forwarding on.
    */
   public boolean onForwardingStopped() {
      ListPopup popup = this.getPopup();
      if (popup != null && popup.isShowing()) {
         popup.dismiss();
      }

      return true;
   }

   public final void onViewAttachedToWindow(View view) {
   }

   /**
    * Detaching resets the forwarding flag and the tracked pointer, and removes the pending tap
    * task from the view's queue.
    */
   public final void onViewDetachedFromWindow(View view) {
      this.forwarding = false;
      this.activePointerId = -1;
      ForwardingTask pendingTap = this.pendingTapRunnable;
      if (pendingTap != null) {
         this.srcView.removeCallbacks(pendingTap);
      }

   }

   /**
    * Returns true while forwarding and on the event that ends it, so the source view consumes the
    * whole forwarded gesture; events before forwarding starts return false and reach the view
    * normally.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      boolean wasForwarding = this.forwarding;
      View src = this.srcView;
      boolean forwarding;
      if (wasForwarding) {
         forwardCheck: {
            ListPopup popup = this.getPopup();
            if (popup != null && popup.isShowing()) {
               PopupListView popupListView = popup.getListView();
               if (popupListView != null && popupListView.isShown()) {
                  // Translate the event into the coordinates of the popup's list.
                  MotionEvent forwardedEvent = MotionEvent.obtainNoHistory(event);
                  int[] loc = this.tmpLocation;
                  src.getLocationOnScreen(loc);
                  forwardedEvent.offsetLocation(loc[0], loc[1]);
                  popupListView.getLocationOnScreen(loc);
                  forwardedEvent.offsetLocation(-loc[0], -loc[1]);
                  boolean handled = popupListView.onForwardedEvent(forwardedEvent, this.activePointerId);
                  // The copy made by obtainNoHistory is recycled here, while the original event
                  // stays with the caller.
                  forwardedEvent.recycle();
                  int action = event.getActionMasked();
                  // Up and cancel end forwarding even when the list
                  // handled them.
                  if (handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                     forwarding = true;
                     break forwardCheck;
                  }
               }
            }

            // This is reached when the popup or its list is not showing, when the list did not
            // handle the event, or on up and cancel.
            forwarding = !this.onForwardingStopped();
         }
      } else {
         startCheck: {
            if (src.isEnabled()) {
               int action = event.getActionMasked();
               if (action != MotionEvent.ACTION_DOWN) {
                  if (action != MotionEvent.ACTION_UP) {
                     if (action != MotionEvent.ACTION_MOVE) {
                        if (action == MotionEvent.ACTION_CANCEL) {
                           this.clearCallbacks();
                        }
                     } else {
                        // Only the pointer recorded on down is tracked; if it is absent from this
                        // event, the index is -1 and the move is ignored.
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        if (pointerIndex >= 0) {
                           float x = event.getX(pointerIndex);
                           float y = event.getY(pointerIndex);
                           float minimum = -this.touchSlop;
                           // Start forwarding once the pointer leaves the view extended by the touch slop.
                           if (!(x >= minimum) || !(y >= minimum) || !(x < src.getRight() - src.getLeft() + this.touchSlop) || !(y < src.getBottom() - src.getTop() + this.touchSlop)) {
                              this.clearCallbacks();
                              // Stops parent views such as scrolling containers from taking over
                              // the gesture once the finger leaves.
                              src.getParent().requestDisallowInterceptTouchEvent(true);
                              if (this.onForwardingStarted()) {
                                 forwarding = true;
                                 break startCheck;
                              }
                           }
                        }
                     }
                  } else {
                     this.clearCallbacks();
                  }
               } else {
                  // On down, the pointer id is recorded and both timed tasks are posted; each task
                  // object is created once and reused.
                  this.activePointerId = event.getPointerId(0);
                  if (this.pendingTapRunnable == null) {
                     this.pendingTapRunnable = new ForwardingTask(this, 0);
                  }

                  src.postDelayed(this.pendingTapRunnable, this.tapTimeout);
                  if (this.longPressRunnable == null) {
                     this.longPressRunnable = new ForwardingTask(this, 1);
                  }

                  src.postDelayed(this.longPressRunnable, this.longPressTimeout);
               }
            }

            forwarding = false;
         }

         // When forwarding has just started, a synthetic cancel is sent to the source view so it
         // drops its pressed state and the tap or long press it was tracking.
         if (forwarding) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
            src.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
         }
      }

      this.forwarding = forwarding;
      return forwarding || wasForwarding;
   }

   /**
    * Removes both timed tasks from the source view's queue, skipping any task not yet created.
    */
   public final void clearCallbacks() {
      ForwardingTask longPressRunnable = this.longPressRunnable;
      View srcView = this.srcView;
      if (longPressRunnable != null) {
         srcView.removeCallbacks(longPressRunnable);
      }
      ForwardingTask pendingTapRunnable = this.pendingTapRunnable;
      if (pendingTapRunnable != null) {
         srcView.removeCallbacks(pendingTapRunnable);
      }
   }
}
