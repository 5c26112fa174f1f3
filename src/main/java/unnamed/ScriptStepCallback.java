/*
 * Polls the page after a row's detail was requested, acting on each result of
 * TANGGAL_INPUT_SCRIPT. Success reports the detail as opened. Otherwise the script runs again 500
 * ms later with a new callback whose attempt is one higher. Once attempt reaches max, it reports
 * failure, stops recording and reloads processedUrl. Every step checks the session first, so a
 * cancelled report stops the chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.solvevo.produksivoice.MainActivity;

import kotlin.text.StringsKt;

/**
 * Waits for a row's detail ('Tanggal Input' shown): checks again every 500 ms up to max times,
 * then gives up like the other summary steps.
 */
public final class ScriptStepCallback implements ValueCallback<String> {
   public static final String TANGGAL_INPUT_SCRIPT = "(function(){\n    var allTitles = document.querySelectorAll('.MyTable_title__lgiTA');\n    for (var i = 0; i < allTitles.length; i++) {\n        if (allTitles[i].textContent.indexOf('Tanggal Input') !== -1) return 'found';\n    }\n    return 'not_found';\n})();";
   public final MainActivity activity;
   public final String row;
   public final ReportSession session;
   public final int attempt;
   public final int max;

   public ScriptStepCallback(MainActivity activity, String row, ReportSession session, int attempt, int max) {
      this.activity = activity;
      this.row = row;
      this.session = session;
      this.attempt = attempt;
      this.max = max;
   }

   @Override
   public void onReceiveValue(String result) {
      if (session.cancelled) {
         return;
      }
      // evaluateJavascript returns a JSON-encoded value, so a string arrives wrapped in double
      // quotes, and trimming them leaves found. String.valueOf turns a null result into "null",
      // which counts as not found.
      if ("found".equals(StringsKt.trim(String.valueOf(result), '"'))) {
         MainActivity.showStatus(10, activity, "Detail " + row + " dibuka.");
      } else if (attempt < max) {
         // Each retry is posted to the main looper, where WebView calls must run. For example,
         // attempt 1 with max 3 allows two more checks before giving up.
         new Handler(Looper.getMainLooper()).postDelayed(() -> activity.webView.evaluateJavascript(TANGGAL_INPUT_SCRIPT,
               new ScriptStepCallback(activity, row, session, attempt + 1, max)), 500L);
      } else {
         MainActivity.showStatus(14, activity, "Detail " + row + " tidak terbuka.");
         activity.isRecording = false;
         activity.webView.loadUrl(activity.processedUrl);
      }
   }
}
