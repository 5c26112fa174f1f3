/*
 * Runnable whose kind picks between calling back into MainActivity and showing an update dialog.
 * Kinds 0 and 1 call checkShiftField with position + 1 and pass payload as a ProductEntry. The
 * five-argument constructor fixes kind 2, whose run builds a dialog from version and notes, but
 * only while the activity is neither finishing nor destroyed.
 */
package unnamed;

import android.app.AlertDialog;

import com.solvevo.produksivoice.MainActivity;

import kotlin.text.StringsKt;

public final class UpdateNotifier implements Runnable {

   public final int kind;

   public final MainActivity activity;

   public final String version;

   public final int position;

   public final Object payload;

   public final String notes;

   /**
    * For the dialog path, payload holds the string given to the positive button's listener, and
    * position goes to the decline listener.
    */
   public UpdateNotifier (MainActivity activity, String version, String notes, String payload, int position) {
      this.kind = 2;
      this.activity = activity;
      this.version = version;
      this.notes = notes;
      this.payload = payload;
      this.position = position;
   }

   /**
    * payload must be a ProductEntry for kinds 0 and 1; any other kind casts it to String.
    */
   public UpdateNotifier(MainActivity activity, String version, ProductEntry state, int position, String notes, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.version = version;
      this.payload = state;
      this.position = position;
      this.notes = notes;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            MainActivity host = this.activity;
            String name = this.version;
            ProductEntry state = (ProductEntry) this.payload;
            int attempt = this.position;
            int zero = MainActivity.zero;
            host.checkShiftField(name, state, attempt + 1, this.notes);
            break;
         case 1:
            host = this.activity;
            name = this.version;
            state = (ProductEntry) this.payload;
            attempt = this.position;
            zero = MainActivity.zero;
            host.checkShiftField(name, state, attempt + 1, this.notes);
            break;
         default:
            String downloadUrl = (String) this.payload;
            MainActivity owner = this.activity;
            name = this.version;
            int declinePosition = this.position;
            String notes = this.notes;
            zero = MainActivity.zero;
            // A finishing or destroyed activity cannot host a dialog, so in that case the run does
            // nothing.
            if (!owner.isFinishing() && !owner.isDestroyed()) {
               StringBuilder message = new StringBuilder();
               message.append("Versi " + name + " sudah tersedia.");
               // Notes are added only when they are not blank.
               if (!StringsKt.isBlank(notes)) {
                  message.append("\n\n" + notes);
               }

               message.append("\n\nHalaman unduh akan dibuka di peramban.");
               String text = message.toString();
               // The positive listener gets owner, the payload string and kind 1; the negative
               // listener gets owner and position.
               AlertDialog dialog = (new AlertDialog.Builder(owner)).setTitle("Pembaruan Tersedia").setMessage(text).setPositiveButton("Buka Halaman Unduh", new DialogClickListener(owner, downloadUrl, 1)).setNegativeButton("Nanti Saja", new UpdateDeclineListener(owner, declinePosition)).create();
               MainActivity.styleDialog(owner, dialog);
               dialog.show();
            }
      }

   }
}
