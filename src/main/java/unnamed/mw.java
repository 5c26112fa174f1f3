package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** A back callback (API 34 and up) that hands each event of the gesture to its handler. */
public final class mw implements OnBackAnimationCallback {
   private final ok startHandler;
   private final ok progressHandler;
   private final dk invokeHandler;
   private final dk cancelHandler;

   public mw(ok startHandler, ok progressHandler, dk invokeHandler, dk cancelHandler) {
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
