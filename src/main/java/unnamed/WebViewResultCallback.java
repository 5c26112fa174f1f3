/*
 * Receives the result of a WebView evaluateJavascript call and acts on it according to kind. Kind
 * 0 turns form rows into a bulleted message. Kind 1 blurs the focused page element and opens the
 * summary dialog. Kind 2 extracts and stores an outlet label. Any other kind passes a true or
 * false flag to a ResultListener. target is cast to MainActivity for kinds 0 to 2 and to
 * ResultListener otherwise, so each caller must pair kind and target to match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.solvevo.produksivoice.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebViewResultCallback implements ValueCallback<String> {
    public final int kind;
    public final Object target;

    public WebViewResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String obj) {
        String json;
        String nullText;
        String trimmed;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                json = (String) obj;
                MainActivity mainActivity = (MainActivity) target;
                int i2 = MainActivity.zero;
                // A null result is treated as an empty array, which yields no rows and the no-data
                // message.
                if (json == null) {
                    json = "[]";
                }
                try {
                    JSONArray rows = new JSONArray(json);
                    StringBuilder sb = new StringBuilder();
                    int length = rows.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject row = rows.getJSONObject(i);
                        String name = row.optString("nama", "-");
                        double layakValue = row.optDouble("layakVal", 0.0d);
                        double rejectValue = row.optDouble("rejectVal", 0.0d);
                        ArrayList counts = new ArrayList();
                        // A count is listed only when its numeric field is positive, while the
                        // text shown comes from the separate string field. A row with both values
                        // at zero still gets a bullet with its name and an empty list.
                        if (layakValue > 0.0d) {
                            counts.add("Layak: " + row.optString("layak"));
                        }
                        if (rejectValue > 0.0d) {
                            counts.add("Reject: " + row.optString("reject"));
                        }
                        // For example, name A, layakVal 3 and layak "3 pcs" produce "• A — Layak:
                        // 3 pcs" followed by a newline.
                        sb.append("\u2022 " + name + " \u2014 " + CollectionsKt.joinToString(counts, ", ", "", "", -1, "...", null) + "\n");
                    }
                    // The trim drops the trailing newline of the last row.
                    mainActivity.showMessage(sb.length() == 0 ? "Tidak ada data yang terisi." : StringsKt.trim(sb.toString()).toString());
                    return;
                } catch (Exception e) {
                    mainActivity.showMessage("(Gagal membaca data form)");
                    return;
                }
            case 1:
                String summaryJson = (String) obj;
                MainActivity activity = (MainActivity) target;
                WebView webView = activity.webView;
                if (webView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                // The focused element is blurred before parsing, so it happens whether or not the
                // JSON parses.
                webView.evaluateJavascript("(function(){ if (document.activeElement && document.activeElement.blur) document.activeElement.blur(); })();", null);
                if (summaryJson == null) {
                    summaryJson = "[]";
                }
                try {
                    activity.showSummaryDialog(new JSONArray(summaryJson));
                    return;
                } catch (Exception e) {
                    MainActivity.logError(activity, "extractRingkasan_parse", e);
                    activity.showSummaryDialog(null);
                    return;
                }
            case 2:
                String labelResult = (String) obj;
                MainActivity host = (MainActivity) target;
                int i4 = MainActivity.zero;
                // Quotes are stripped first, then surrounding whitespace.
                String label = labelResult != null ? StringsKt.trim(StringsKt.trim(labelResult, '\"')).toString() : null;
                if (label != null && label.length() != 0) {
                    nullText = "null";
                    // A script that returns null or undefined yields the text null, which is
                    // treated like an empty result.
                    if (!Intrinsics.areEqual(label, nullText)) {
                        // keep only the part after the last dash
                        int lastIndexOf = label.lastIndexOf("-", label.length() - 1);
                        if (lastIndexOf != -1) {
                            label = label.substring(lastIndexOf + 1, label.length());
                        }
                        // The piece after the last dash is split on single spaces and blank pieces
                        // are dropped. For example, "X - Main  Store" gives "Main Store".
                        Iterable parts = StringsKt.split(StringsKt.trim(label).toString(), new String[]{" "}, false, 0);
                        ArrayList words = new ArrayList();
                        Iterator it = parts.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (!StringsKt.isBlank((String) next)) {
                                words.add(next);
                            }
                        }
                        String joined = CollectionsKt.joinToString(words, " ", "", "", -1, "...", new MultiFunction(7));
                        // The label is stored only when it is non-empty and differs from the
                        // current one. The preference write uses apply, which is asynchronous, and
                        // a follow-up action is then posted to the UI thread.
                        if (joined.length() > 0 && !Intrinsics.areEqual(joined, host.savedOutletLabel)) {
                            host.savedOutletLabel = joined;
                            SharedPreferences sharedPreferences = host.getSharedPreferences(host.credentialsPrefsName, Context.MODE_PRIVATE);
                            sharedPreferences.edit().putString(host.activeOutletKey, joined).apply();
                            host.runOnUiThread(new ActivityAction(host, 17));
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                String flagResult = (String) obj;
                ResultListener listener = (ResultListener) target;
                int i5 = MainActivity.zero;
                if (flagResult != null) {
                    trimmed = StringsKt.trim(flagResult, '\"');
                } else {
                    trimmed = null;
                }
                // Only an exact true after quote trimming counts as true, so a null result reports
                // false. A null listener is ignored.
                if (listener != null) {
                    listener.onResult(Intrinsics.areEqual(trimmed, "true"));
                    return;
                }
                return;
        }
    }
}
