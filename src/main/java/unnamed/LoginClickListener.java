/*
 * Holds the state needed for the click in final fields set at construction, because the click
 * callback supplies only the clicked view, which is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.solvevo.produksivoice.MainActivity;

public final class LoginClickListener implements View.OnClickListener {
   public final DialogInterface picker;
   public final ObjectHolder account;
   public final TextView usernameView;
   public final TextView passwordView;
   public final int index;

   /**
    * The ObjectHolder reference itself is kept, so whatever value it holds at click time is what
    * updateRemainderLabel receives.
    */
   public LoginClickListener(DialogInterface picker, ObjectHolder account, TextView usernameView, TextView passwordView, int index) {
      this.picker = picker;
      this.account = account;
      this.usernameView = usernameView;
      this.passwordView = passwordView;
      this.index = index;
   }

   /**
    * Dismisses the account picker first, then hands the account, both fields and the index captured
    * at construction to MainActivity.updateRemainderLabel.
    */
   @Override
   public final void onClick(View v) {
      int zero = MainActivity.zero;
      DialogInterface picker = this.picker;
      picker.dismiss();
      ObjectHolder account = this.account;
      TextView usernameView = this.usernameView;
      TextView passwordView = this.passwordView;
      int index = this.index;
      MainActivity.updateRemainderLabel(account, usernameView, passwordView, index);
   }
}
