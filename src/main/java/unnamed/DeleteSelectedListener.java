/*
 * Handles the delete dialog's OK: it saves every unchecked account in place of the whole list, and
 * removes nothing until a box is checked.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.solvevo.produksivoice.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** OK of the delete dialog: removes the checked accounts and closes the dialog; with none checked it stays open. */
public final class DeleteSelectedListener implements View.OnClickListener {
   public final boolean[] checked;
   public final MainActivity activity;
   public final List<SavedAccount> accounts;
   public final AlertDialog dialog;

   public DeleteSelectedListener(boolean[] checked, MainActivity activity, List<SavedAccount> accounts, AlertDialog dialog) {
      this.checked = checked;
      this.activity = activity;
      this.accounts = accounts;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      List<SavedAccount> kept = new ArrayList<>();
      // checked[i] belongs to accounts.get(i), so checked must be at least as long as accounts.
      for (int i = 0; i < accounts.size(); i++) {
         if (!checked[i]) {
            kept.add(accounts.get(i));
         }
      }
      if (kept.size() == accounts.size()) {
         MainActivity.showStatus(6, activity, "Pilih akun yang akan dihapus.");
         return;
      }
      activity.saveCredentials(kept);
      dialog.dismiss();
      // The count is the difference: 3 accounts with 2 checked keep 1 and report 2.
      MainActivity.showStatus(6, activity, (accounts.size() - kept.size()) + " akun dihapus.");
   }
}
