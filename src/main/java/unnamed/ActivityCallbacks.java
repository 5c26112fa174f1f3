package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacks extends EmptyActivityLifecycleCallbacks {

   /**
    * Each created activity is passed to StartedActivityWatcher.watch; savedInstanceState is not read.
    */
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      StartedActivityWatcher.watch(activity);
   }
}
