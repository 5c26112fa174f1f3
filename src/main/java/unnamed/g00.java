package unnamed;

import android.app.Activity;

/** Watches one activity: keeps i00.b, the count of started activities, current as it starts and stops. */
public final class g00 extends bh {
   private final Activity activity;

   private g00(Activity activity) {
      this.activity = activity;
   }

   /** Starts watching the activity until it is destroyed. */
   public static void b(Activity activity) {
      activity.getApplication().registerActivityLifecycleCallbacks(new g00(activity));
   }

   @Override
   public void onActivityStarted(Activity started) {
      if (started == activity) {
         i00.b++;
      }
   }

   @Override
   public void onActivityStopped(Activity stopped) {
      if (stopped == activity) {
         i00.b--;
      }
   }

   @Override
   public void onActivityDestroyed(Activity destroyed) {
      if (destroyed == activity) {
         destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
      }
   }
}
