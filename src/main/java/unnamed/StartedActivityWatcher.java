/*
 * Registers one application-wide lifecycle callback per watched activity and filters each event by
 * identity. Each watcher therefore changes the shared ProcessLifecycleState.startedCounter only
 * for its own activity: up on start, down on stop. On destroy the watcher unregisters itself.
 */
package unnamed;

import android.app.Activity;

/**
 * Watches one activity: keeps ProcessLifecycleState.startedCounter, the count of started activities,
 * current as it starts and stops.
 */
public final class StartedActivityWatcher extends EmptyActivityLifecycleCallbacks {
   private final Activity activity;

   private StartedActivityWatcher(Activity activity) {
      this.activity = activity;
   }

   /** Starts watching the activity until it is destroyed. */
   public static void watch(Activity activity) {
      activity.getApplication().registerActivityLifecycleCallbacks(new StartedActivityWatcher(activity));
   }

   @Override
   public void onActivityStarted(Activity started) {
      if (started == activity) {
         ProcessLifecycleState.startedCounter++;
      }
   }

   @Override
   public void onActivityStopped(Activity stopped) {
      if (stopped == activity) {
         ProcessLifecycleState.startedCounter--;
      }
   }

   @Override
   public void onActivityDestroyed(Activity destroyed) {
      if (destroyed == activity) {
         // Unregistering means the application's callback list no longer holds this watcher, and
         // through it the destroyed activity.
         destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
      }
   }
}
