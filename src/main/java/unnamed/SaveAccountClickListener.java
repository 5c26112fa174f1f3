/*
 * Handles the save-account dialog's button. It loads the stored accounts, then either replaces the
 * password of every entry with this username (mode 0) or appends a new entry (any other mode). It
 * then saves the list back and shows a status message.
 */
package unnamed;

import android.content.DialogInterface;

import com.solvevo.produksivoice.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** "Simpan" (mode 1) adds the login to the saved accounts; "Perbarui" (mode 0) replaces its password. */
public final class SaveAccountClickListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;
   public final String username;
   public final String password;
   public final int mode;

   public SaveAccountClickListener(MainActivity activity, String username, String password, int mode) {
      this.activity = activity;
      this.username = username;
      this.password = password;
      this.mode = mode;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      List<SavedAccount> accounts = activity.loadCredentials();
      if (mode == 0) {
         // Every match is replaced, so duplicate entries for one username all get the new
         // password; with no match the list is saved unchanged.
         for (int i = 0; i < accounts.size(); i++) {
            if (Intrinsics.areEqual(accounts.get(i).username, username)) {
               accounts.set(i, new SavedAccount(username, password));
            }
         }
      } else {
         // Any mode other than 0 appends, whether or not the username is already stored.
         accounts.add(new SavedAccount(username, password));
      }
      activity.saveCredentials(accounts);
      MainActivity.showStatus(6, activity, mode == 0 ? "Password diperbarui." : "Akun disimpan.");
   }
}
