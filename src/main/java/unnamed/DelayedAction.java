/*
 * Runs a deferred activity step chosen by kind, using the entry, session and shift captured when
 * it was built.
 */
package unnamed;

import com.solvevo.produksivoice.MainActivity;

/** Kind 2: runs the closed-shift check again for the entry after the switch to shift. */
public final class DelayedAction implements Runnable {
   public final int kind;
   public final ProductEntry entry;
   public final MainActivity activity;
   public final String session;
   public final String shift;

   public DelayedAction(int kind, ProductEntry entry, MainActivity activity, String session, String shift) {
      this.kind = kind;
      this.entry = entry;
      this.activity = activity;
      this.session = session;
      this.shift = shift;
   }

   @Override
   public void run() {
      // Any kind other than 2 does nothing when run.
      if (kind == 2) {
         activity.checkShiftClosedAlert(shift, entry, session);
      }
   }
}
