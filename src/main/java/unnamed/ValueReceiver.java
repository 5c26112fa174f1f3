/*
 * Receives a string result from a WebView callback and drives the next step of entry submission in
 * MainActivity, with the behaviour chosen by mode. Mode 0 checks whether the current shift is
 * closed. The first closed result switches to the other shift and schedules a delayed retry; a
 * second closed result in a row resets the counter and fails the entry; an open shift submits
 * directly. Any other mode reloads the production page or navigates to it, then installs a
 * LoginPageClient carrying the same shift, callback and session.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.solvevo.produksivoice.CharacterView;
import com.solvevo.produksivoice.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ValueReceiver implements ValueCallback {

    /**
     * Fixed by the constructor used: the (callback, session) argument order gives 1, and the
     * (session, callback) order gives 0.
     */
    public final int mode;
    public final MainActivity activity;
    public final String shiftName;
    public final ProductEntry callback;
    public final String session;

    public ValueReceiver(MainActivity activity, String shiftName, ProductEntry callback, String session) {
        this.mode = 1;
        this.activity = activity;
        this.shiftName = shiftName;
        this.callback = callback;
        this.session = session;
    }

    public ValueReceiver(MainActivity activity, String shiftName, String session, ProductEntry callback) {
        this.mode = 0;
        this.activity = activity;
        this.shiftName = shiftName;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Surrounding double quotes are trimmed below, so a result that arrives quoted as a JSON
        // string still compares equal.
        String jsonValue = (String) value;

        switch (mode) {
            case 0: {
                // Cek apakah shift saat ini sudah ditutup
                boolean isClosed = Intrinsics.areEqual(StringsKt.trim(jsonValue, '"'), "closed");
                if (isClosed) {
                    int retries = activity.shiftClosedRetries;
                    // shiftClosedRetries lives on the activity and spans callbacks. Starting at 0,
                    // a closed Shift Pagi raises it to 1 and retries with Shift Siang. If that
                    // shift is also closed, the value here is 1, so the cycle ends and the counter
                    // returns to 0.
                    if (retries >= 1) {
                        // Kedua shift tertutup, hentikan siklus
                        activity.shiftClosedRetries = 0;
                        activity.addLog("checkShiftClosedAlert \u2014 kedua shift ditutup, siklus dihentikan");
                        MainActivity.showStatus(6, activity,
                                "Shift Pagi dan Shift Siang sama-sama tertutup. Minta supervisor membuka shift dulu, lalu ulangi input.");
                        CharacterView characterView = activity.characterView;
                        if (characterView == null) {
                            // throwUninitializedPropertyAccessException always throws, so the
                            // throw null after it is never reached. The same guard pattern
                            // protects webView below.
                            Intrinsics.throwUninitializedPropertyAccessException("characterView");
                            throw null;
                        }
                        characterView.setState(CharacterState.FAIL);
                        // The action runs on the main thread 2500 ms later, after finishEntry has
                        // already returned.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityAction(activity, 0), 2500L);
                        activity.finishEntry();
                    } else {
                        // Beralih ke shift lainnya lalu coba lagi
                        activity.shiftClosedRetries = retries + 1;
                        // Any name other than Shift Pagi maps to Shift Pagi, so an unexpected name
                        // still switches to a known shift.
                        String otherShift = shiftName.equals("Shift Pagi") ? "Shift Siang" : "Shift Pagi";
                        activity.closedShift = shiftName;
                        activity.switchedShift = otherShift;
                        // Stored as yyyy-MM-dd text formatted with the device's default locale.
                        activity.shiftSwitchDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .format(Calendar.getInstance().getTime());
                        activity.runOnUiThread(new ActivityAction(activity, 18));
                        MainActivity.showStatus(10, activity, shiftName + " sudah ditutup, beralih ke " + otherShift + "...");
                        // The other shift is selected now, and the check of it runs 2000 ms later
                        // through DelayedAction with the new shift name.
                        activity.selectShift(otherShift);
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new DelayedAction(2, callback, activity, session, otherShift), 2000L);
                    }
                } else {
                    // An open shift clears the counter, so a later closed result gets its one
                    // switch again.
                    activity.shiftClosedRetries = 0;
                    activity.submitEntry(session, callback, 0);
                }
                return;
            }
            default: {
                // Cek apakah sudah di halaman produksi-dapur
                boolean isProductionPage = StringsKt.contains(
                        StringsKt.trim(jsonValue, '"'),
                        "production-kitchen",
                        false
                );

                if (isProductionPage) {
                    // Sudah di halaman produksi-dapur, langsung reload
                    MainActivity.showStatus(14, activity, "Memuat ulang halaman Produksi Dapur...");
                    WebView webView = activity.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView.reload();
                } else {
                    // Bukan di halaman produksi-dapur, ke produksi-dapur dulu
                    MainActivity.showStatus(14, activity, "Menuju halaman Produksi Dapur...");
                    WebView webView = activity.webView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    // The navigation target is the activity's processedUrl.
                    webView.loadUrl(activity.processedUrl);
                }

                // Set page client
                WebView webView = activity.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                // The client is installed after reload or loadUrl has been called on either path,
                // and it carries the same shift, callback and session forward.
                webView.setWebViewClient(new LoginPageClient(activity, shiftName, callback, session));
                return;
            }
        }
    }
}
