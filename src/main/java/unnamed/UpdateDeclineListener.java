package unnamed;

import android.content.DialogInterface;

import com.solvevo.produksivoice.MainActivity;

public final class UpdateDeclineListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int declineCode;

    public UpdateDeclineListener(MainActivity activity, int i) {
        this.activity = activity;
        this.declineCode = i;
    }

    @java.lang.Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        // Stores the code fixed at construction, whatever button index was clicked. apply() writes
        // asynchronously.
        activity.getSharedPreferences(activity.credentialsPrefsName, 0).edit().putInt("tolak_pembaruan", this.declineCode).apply();
    }
}
