/*
 * Runs one of four jobs picked by taskId, with three untyped arguments cast for that job. Job 0
 * finds the emoji font provider and starts loading metadata on the given executor, reporting any
 * failure to the callback and shutting the executor down. Job 1 asks the activity to verify a
 * product entry, and job 2 resets three holders. Every other id checks whether a login should be
 * saved or its password updated, and asks the user with a dialog.
 */
package unnamed;

import android.app.AlertDialog;

import com.solvevo.produksivoice.MainActivity;

import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
   public final int taskId;
   public final Object arg0;
   public final Object arg1;
   public final Object arg2;

   /**
    * taskId comes last; the arguments must have the types the chosen job casts them to, or run
    * throws ClassCastException.
    */
   public TaskRunnable(Object arg0, Object arg1, Object arg2, int taskId) {
      this.taskId = taskId;
      this.arg0 = arg0;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0: {
            final EmojiLoaderConfig config = (EmojiLoaderConfig) this.arg0;
            final MetadataLoadCallback loadState = (MetadataLoadCallback) this.arg1;
            final ThreadPoolExecutor executor = (ThreadPoolExecutor) this.arg2;
            try {
               final FontProviderInfo provider = LifecycleEmojiHelpers.findFontProvider(config.context);
               if (provider == null) {
                  // A missing provider is thrown so it reaches the same catch as load errors and
                  // is reported through onFailed.
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }
               final FontLoader holder = (FontLoader) ((MetadataLoader) provider.loader);
               // The executor is assigned while holding the loader's lock, so reads under that
               // lock see it.
               synchronized (holder.lock) {
                  holder.executor = executor;
               }
               ((MetadataLoader) provider.loader).load(new ExecutorLoadCallback(loadState, executor));
            } catch (Throwable t) {
               loadState.onFailed(t);
               // shutdown lets already queued tasks finish but rejects new ones.
               executor.shutdown();
            }
            return;
         }
         case 1: {
            final MainActivity activity = (MainActivity) this.arg0;
            final String session = (String) this.arg1;
            final ProductEntry entry = (ProductEntry) this.arg2;
            int zero = MainActivity.zero;
            activity.verifyEntry(session, entry, 0);
            return;
         }
         case 2: {
            final IntHolder counter = (IntHolder) this.arg0;
            final BooleanHolder flag = (BooleanHolder) this.arg1;
            final ObjectHolder holder = (ObjectHolder) this.arg2;
            int zero = MainActivity.zero;
            // All three holders are reset in place, so every holder of these references sees 0,
            // false and null.
            counter.value = 0;
            flag.value = false;
            holder.value = null;
            return;
         }
         case 3:
         default: {
            // Offer to save a new account or to update a changed password.
            final MainActivity activity = (MainActivity) this.arg0;
            final String username = (String) this.arg1;
            final String password = (String) this.arg2;
            int zero = MainActivity.zero;
            // Takes the first saved account whose username equals the given one; candidate is null
            // when none does.
            Iterator iterator = activity.loadCredentials().iterator();

            Object candidate;
            while (true) {
               if (!iterator.hasNext()) {
                  candidate = null;
                  break;
               }

               candidate = iterator.next();
               // areEqual treats two nulls as equal, so a null username matches a saved account
               // whose username is null.
               if (Intrinsics.areEqual(((SavedAccount) candidate).username, username)) {
                  break;
               }
            }

            final SavedAccount saved = (SavedAccount) candidate;
            // Returns without a dialog when an account matched with the same password.
            if (saved != null && Intrinsics.areEqual(saved.password, password)) {
               return;
            }

            // A match with a different password offers an update through SaveAccountClickListener
            // mode 0, and no match offers saving a new account through mode 1.
            if (saved != null) {
               (new AlertDialog.Builder(activity)).setTitle("Perbarui Password?")
                  .setMessage("Password untuk \"" + username + "\" berbeda dari yang tersimpan. Perbarui?")
                  .setPositiveButton("Perbarui", new SaveAccountClickListener(activity, username, password, 0))
                  .setNegativeButton("Tidak", null)
                  .show();
            } else {
               (new AlertDialog.Builder(activity)).setTitle("Simpan Akun?")
                  .setMessage("Simpan \"" + username + "\" untuk login otomatis berikutnya?")
                  .setPositiveButton("Simpan", new SaveAccountClickListener(activity, username, password, 1))
                  .setNegativeButton("Tidak", null)
                  .show();
            }
         }
      }
   }
}
