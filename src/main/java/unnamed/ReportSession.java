/*
 * Pairs the summary dialog with a cancelled flag that queued row steps check before acting; cancel
 * sets the flag, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;

/** The summary dialog and the row steps started from it; cancel() closes the dialog and stops the steps. */
public final class ReportSession {
   public final Dialog dialog;
   public boolean cancelled;

   public ReportSession(Dialog dialog) {
      this.dialog = dialog;
   }

   public void cancel() {
      cancelled = true;
      dialog.cancel();
   }
}
