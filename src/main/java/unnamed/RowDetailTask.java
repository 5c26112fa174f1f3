/*
 * Runs a page script on the activity's WebView that finds the summary row by its lowercased name
 * and clicks its first button. The script returns 'clicked' or 'no_button' to a
 * ScriptResultCallback of kind 1. A cancelled session makes it do nothing.
 */
package unnamed;

import org.json.JSONObject;

import com.solvevo.produksivoice.MainActivity;

/** Clicks the detail button of the summary row named row, unless the session was cancelled. */
public final class RowDetailTask implements Runnable {
   public final ReportSession session;
   public final MainActivity activity;
   public final String row;

   public RowDetailTask(ReportSession session, MainActivity activity, String row) {
      this.session = session;
      this.activity = activity;
      this.row = row;
   }

   @Override
   public void run() {
      if (session.cancelled) {
         return;
      }
      // PAGE_JS is prepended so findRow exists when the script runs. JSONObject.quote escapes the
      // name into a string literal, so quotes in a row name cannot break the script.
      activity.webView.evaluateJavascript(MainActivity.PAGE_JS + "(function(){ var row = findRow(" + JSONObject.quote(row.toLowerCase())
            + "); var b = row && row.querySelector('button'); if (!b) return 'no_button'; b.click(); return 'clicked'; })();",
            new ScriptResultCallback(1, session, activity, row));
   }
}
