package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityCallbacks extends bh {

   /**
    * Each created activity is passed to g00.b; savedInstanceState is not read.
    */
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      int flags = i00.b;
      g00.b(activity);
   }
}
