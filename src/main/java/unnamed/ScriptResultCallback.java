/*
 * Handles the string returned by a WebView script during one step of a per-row flow in
 * MainActivity, with kind selecting the step. Kind 0 expects "scrolled" and then schedules a
 * RowDetailTask 600 ms later. Any other kind expects "clicked" and then runs TANGGAL_INPUT_SCRIPT,
 * with a ScriptStepCallback handling the next result. On any other result, both branches show a
 * status message naming the row, clear isRecording and reload processedUrl, which ends the flow.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.solvevo.produksivoice.MainActivity;

public final class ScriptResultCallback implements ValueCallback {
    public final int kind;
    public final MainActivity activity;
    public final String rowLabel;
    public final ReportSession session;

    public ScriptResultCallback(int kind, ReportSession session, MainActivity mainActivity, String rowLabel) {
        this.kind = kind;
        this.activity = mainActivity;
        this.rowLabel = rowLabel;
        this.session = session;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        int kind = this.kind;
        String result = (String) obj;
        final ReportSession session = this.session;
        final MainActivity mainActivity = this.activity;
        final String row = this.rowLabel;
        switch (kind) {
            case 0:
                int i2 = MainActivity.zero;
                result.getClass();
                // evaluateJavascript hands back its value JSON-encoded, so a returned string
                // arrives wrapped in double quotes. Trimming them turns "\"scrolled\"" into
                // scrolled so that the comparison can match.
                if (Intrinsics.areEqual(StringsKt.trim(result, '\"'), "scrolled")) {
                    // A Handler on the main looper runs the task on the UI thread, whichever
                    // thread delivered this callback.
                    new Handler(Looper.getMainLooper()).postDelayed(new RowDetailTask(session, mainActivity, row), 600L);
                    return;
                }
                MainActivity.showStatus(14, mainActivity, "Baris " + row + " tidak ditemukan di Ringkasan.");
                mainActivity.isRecording = false;
                WebView webView = mainActivity.webView;
                // webView is a late-initialized property, so reaching this point before it is set
                // throws UninitializedPropertyAccessException rather than a plain null
                // dereference.
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView.loadUrl(mainActivity.processedUrl);
                return;
            default:
                int i3 = MainActivity.zero;
                result.getClass();
                if (Intrinsics.areEqual(StringsKt.trim(result, '\"'), "clicked")) {
                    WebView webView2 = mainActivity.webView;
                    if (webView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView2.evaluateJavascript(ScriptStepCallback.TANGGAL_INPUT_SCRIPT, new ScriptStepCallback(mainActivity, row, session, 0, 5));
                    return;
                }
                MainActivity.showStatus(14, mainActivity, "Tombol detail " + row + " tidak ditemukan.");
                mainActivity.isRecording = false;
                WebView webView3 = mainActivity.webView;
                if (webView3 != null) {
                    webView3.loadUrl(mainActivity.processedUrl);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
        }
    }
}
