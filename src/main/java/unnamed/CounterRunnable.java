/*
 * Runnable that calls back into MainActivity with count + 1, choosing the method by kind: kinds 0
 * and 1 call setShiftField, and any other kind calls tryAutoLogin.
 */
package unnamed;

import com.solvevo.produksivoice.MainActivity;

public final class CounterRunnable implements Runnable {

   public final int kind;

   public final MainActivity activity;

   public final int count;

   public CounterRunnable (MainActivity activity, int count, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.count = count;
   }

   public final void run() {
      dispatch: {
         int value = this.kind;
         MainActivity host;
         int zero;
         // Kinds 0 and 1 share the path to setShiftField; for example, count 2 with kind 5 calls
         // tryAutoLogin(3), and count 2 with kind 1 calls setShiftField(3).
         if (value != 0) {
            if (value != 1) {
               host = this.activity;
               value = this.count;
               zero = MainActivity.zero;
               host.tryAutoLogin(value + 1);
               break dispatch;
            }

            host = this.activity;
            value = this.count;
            zero = MainActivity.zero;
         } else {
            host = this.activity;
            value = this.count;
            zero = MainActivity.zero;
         }

         host.setShiftField(value + 1);
      }
   }
}
