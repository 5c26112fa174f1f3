/*
 * Ties a dialog's cancel, such as the back key, to one ActivityAction built from the stored
 * activity and action code.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvevo.produksivoice.MainActivity;

/** A dialog's cancel that runs ActivityAction action. */
public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
   public final MainActivity activity;
   public final int action;

   public ActivityCancelListener(MainActivity activity, int action) {
      this.activity = activity;
      this.action = action;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      // Each cancel builds a new ActivityAction, so no run is shared between cancels.
      new ActivityAction(activity, action).run();
   }
}
