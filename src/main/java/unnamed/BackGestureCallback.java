/*
 * Adapts the platform's predictive-back callback to four small handlers, one per stage of the
 * gesture. Start and progress pass their BackEvent on. Invoke and cancel pass nothing. The
 * platform calls started first and progressed any number of times, then invoked or cancelled. Each
 * call is forwarded at once and unchanged.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** A back callback (API 34 and up) that hands each event of the gesture to its handler. */
public final class BackGestureCallback implements OnBackAnimationCallback {
   private final BackEventHandler startHandler;
   private final BackEventHandler progressHandler;
   private final BackDoneHandler invokeHandler;
   private final BackDoneHandler cancelHandler;

   /**
    * All four handlers must be non-null, since each event calls its handler without a check.
    */
   public BackGestureCallback(BackEventHandler startHandler, BackEventHandler progressHandler, BackDoneHandler invokeHandler, BackDoneHandler cancelHandler) {
      this.startHandler = startHandler;
      this.progressHandler = progressHandler;
      this.invokeHandler = invokeHandler;
      this.cancelHandler = cancelHandler;
   }

   @Override
   public void onBackStarted(BackEvent event) {
      startHandler.onBackEvent(event);
   }

   @Override
   public void onBackProgressed(BackEvent event) {
      progressHandler.onBackEvent(event);
   }

   @Override
   public void onBackInvoked() {
      invokeHandler.onBackDone();
   }

   @Override
   public void onBackCancelled() {
      cancelHandler.onBackDone();
   }
}
