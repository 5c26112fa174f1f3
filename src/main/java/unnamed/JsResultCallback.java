/*
 * ValueCallback that receives string results of the activity's page checks and schedules the next
 * step of the flow on the main looper. Kind 0 reads a shift-check result: it continues, retries
 * through CounterRunnable with its attempt count, selects a shift and continues after a delay, or
 * stops. Kind 1 reads a password-field check: when a field is found it clears the saved outlet and
 * fills the login form with a stored account, otherwise it retries.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.solvevo.produksivoice.MainActivity;

import java.util.Iterator;
import java.util.List;

public final class JsResultCallback implements ValueCallback
{
    // 0: shift check result, 1: login page check result
    public final int kind;
    public final int attempt;
    public final MainActivity activity;
    public final Object data;

    public JsResultCallback(int attempt, MainActivity activity, String targetShift) {
        this.kind = 0;
        this.attempt = attempt;
        this.activity = activity;
        this.data = targetShift;
    }

    public JsResultCallback(MainActivity activity, List accounts, int attempt) {
        this.kind = 1;
        this.activity = activity;
        this.data = accounts;
        this.attempt = attempt;
    }

    @Override
    public final void onReceiveValue(Object v)
    {
        switch (this.kind)
        {
            case 0:
                String targetShift = (String) this.data;
                String result = (String) v;
                final int MAX_SET_ATTEMPTS = 8;
                int POLL_OUTLET = 30;
                int WAIT_OUTLET_MS = 500;
                int WAIT_SHIFT_MS = 1500;
                int POLL_STEP_MS = 300;
                int i = MainActivity.zero;

                // Surrounding double quotes are removed, so a value arriving quoted as "empty"
                // compares equal to empty.
                result = StringsKt.trim(result, '"');
                if (Intrinsics.areEqual(result, "already_correct")) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityAction(this.activity, 11), WAIT_OUTLET_MS);
                } else if (Intrinsics.areEqual(result, "empty") && this.attempt < MAX_SET_ATTEMPTS) {
                    new Handler(Looper.getMainLooper()).postDelayed(new CounterRunnable(this.activity, this.attempt, 0), POLL_STEP_MS);
                } else if (Intrinsics.areEqual(result, "empty")) {
                    MainActivity.showStatus(10, this.activity, "Mengatur shift ke " + targetShift + "...");
                    this.activity.selectShift(this.activity.currentShift());
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityAction(this.activity, 12), WAIT_SHIFT_MS);
                } else if (StringsKt.startsWith(result, "need_set", false)) {
                    MainActivity.showStatus(10, this.activity, "Mengganti shift " + StringsKt.substringAfter(result, "need_set:", result) + " ke " + targetShift + "...");
                    this.activity.selectShift(this.activity.currentShift());
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityAction(this.activity, 13), WAIT_SHIFT_MS);
                } else if (this.attempt < POLL_OUTLET) {
                    new Handler(Looper.getMainLooper()).postDelayed(new CounterRunnable(this.activity, this.attempt, 1), POLL_STEP_MS);
                } else {
                    this.activity.checkLoginPage("Halaman Ringkasan tidak terdeteksi, batal.");
                }
                return;
            default:
                List accounts = (List) this.data;
                String hasPasswordField = (String) v;
                int i2 = MainActivity.zero;

                if (Intrinsics.areEqual(hasPasswordField, "true")) {
                    // On a login page the saved outlet label is cleared both in memory and in the
                    // credentials preferences, and the top bar is refreshed.
                    if (this.activity.savedOutletLabel != null) {
                        this.activity.savedOutletLabel = null;
                        this.activity.getSharedPreferences(this.activity.credentialsPrefsName, Context.MODE_PRIVATE).edit().putString(this.activity.activeOutletKey, null).apply();
                        this.activity.updateTopBar();
                    }

                    // The account whose first value equals last_used_email is chosen; get(0) is
                    // reached when nothing matches, so accounts must be non-empty here.
                    String pref = this.activity.getSharedPreferences(this.activity.credentialsPrefsName, Context.MODE_PRIVATE).getString("last_used_email", null);
                    Iterator it = accounts.iterator();

                    ValuePair selected = null;
                    while (it.hasNext()) {
                        ValuePair account = (ValuePair) it.next();
                        if (Intrinsics.areEqual(account.first, pref)) {
                            selected = account;
                            break;
                        }
                    }

                    // Fall back to the first account when the last used one is not found
                    if (selected == null) {
                        selected = (ValuePair) accounts.get(0);
                    }
                    this.activity.fillLoginForm((String) selected.first, (String) selected.second, null);
                } else if (this.attempt < 20) {
                    new Handler(Looper.getMainLooper()).postDelayed(new CounterRunnable(this.activity, this.attempt, 2), 300L);
                }
                return;
        }
    }
}
