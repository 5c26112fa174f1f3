/*
 * Dispatches a dialog button press according to the integer action fixed at construction. The
 * untyped payload is read as whatever that action expects. Action 0 posts a delayed task on the
 * main thread with a String payload, and action 1 opens the payload as a URL. Any other value
 * builds a second dialog listing saved accounts with checkable rows. In that case one boolean
 * array, sized to the account list, is shared by the list adapter, the row toggler and the delete
 * handler on the positive button, so all three see the same selections.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevo.produksivoice.MainActivity;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final MainActivity activity;
   public final Object payload;

   /**
    * The action picks the branch in onClick, and the payload must match it: a String for 0 and 1,
    * and a List of SavedAccount for anything else, or the cast throws ClassCastException.
    */
   public DialogClickListener(MainActivity activity, Object payload, int action) {
      this.action = action;
      this.activity = activity;
      this.payload = payload;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      int action = this.action;
      final MainActivity activity = this.activity;
      final Object payload = this.payload;
      switch(action) {
         case 0: {
            int zero = MainActivity.zero;
            (new Handler(Looper.getMainLooper())).postDelayed(new TaskRunnable2(2, activity, (String) payload), 300L);
            break;
         }
         case 1: {
            int zero = MainActivity.zero;
            final String url = (String) payload;

            try {
               // Any exception from parsing or starting the view intent, such as no app able to
               // handle it, is caught and shown as status code 14 instead of crashing.
               final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
               activity.startActivity(intent);
            } catch (Exception e) {
               MainActivity.showStatus(14, activity, "Tidak bisa membuka peramban.");
            }
            break;
         }
         default: {
            int zero = MainActivity.zero;
            final List<SavedAccount> accounts = (List<SavedAccount>) payload;
            final MainActivity host = this.activity;
            int horizontalPadding = host.dp(12);
            int verticalPadding = host.dp(6);
            // One flag per account, all false at start; this array is the only record of which
            // rows are selected.
            boolean[] checked = new boolean[accounts.size()];
            final ListView listView = new ListView(host);
            listView.setDivider(null);
            listView.setDividerHeight(0);
            listView.setOverscrollFooter(null);
            listView.setOverscrollHeader(null);
            listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final LinearLayout container = new LinearLayout(host);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(0, host.dp(8), 0, host.dp(8));
            container.addView(listView);
            final CheckableListAdapter adapter = new CheckableListAdapter(accounts, checked, host, horizontalPadding, verticalPadding, host);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CheckToggleListener(checked, adapter));
            // The positive button gets a null listener here, and its real handler is attached only
            // after show.
            final AlertDialog dialog = (new AlertDialog.Builder(host))
               .setTitle("Hapus Akun Tersimpan")
               .setView(container)
               .setPositiveButton("OK", null)
               .setNegativeButton("Batal", new ActivityButtonListener(host, 1))
               .setOnCancelListener(new ActivityCancelListener(host, 0))
               .create();
            dialog.getClass();
            MainActivity.styleDialog(host, dialog);
            dialog.show();
            // The positive button gets its listener after show() so that it does not close the dialog by itself.
            View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
               positiveButton.setOnClickListener(new DeleteSelectedListener(checked, host, accounts, dialog));
            }

            TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
               // The negative button text is dimmed to a semi-transparent white.
               negativeButton.setTextColor(Color.parseColor("#99FFFFFF"));
            }
         }
      }

   }
}
