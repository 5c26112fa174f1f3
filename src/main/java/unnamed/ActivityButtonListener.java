/*
 * Ties a dialog button to one ActivityAction, built from the stored activity and action code.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvevo.produksivoice.MainActivity;

/** A dialog button that runs ActivityAction action. */
public final class ActivityButtonListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;
   public final int action;

   public ActivityButtonListener(MainActivity activity, int action) {
      this.activity = activity;
      this.action = action;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Any button runs the same action, since which goes unread, and each click builds a new
      // ActivityAction.
      new ActivityAction(activity, action).run();
   }
}
