/*
 * Dialog click handler that saves its fixed declineCode as an int under the key tolak_pembaruan,
 * whichever button was pressed. The value goes into the activity's private preferences named by
 * credentialsPrefsName, and apply writes it asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.solvevo.produksivoice.MainActivity;

public final class UpdateDeclineListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int declineCode;

    public UpdateDeclineListener(MainActivity activity, int declineCode) {
        this.activity = activity;
        this.declineCode = declineCode;
    }

    @java.lang.Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        activity.getSharedPreferences(activity.credentialsPrefsName, Context.MODE_PRIVATE).edit().putInt("tolak_pembaruan", this.declineCode).apply();
    }
}
