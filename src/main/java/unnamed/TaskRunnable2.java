/*
 * Packs several unrelated small jobs into one Runnable so any of them can be posted with two
 * captured arguments; caseId picks the job and fixes how first and second are cast. The jobs are:
 * run a runnable then signal completion, settle a character view, save, run a background HTTP
 * update check that hands results to the UI thread, remove a view, apply a typeface, and stamp or
 * clear view tags. A caseId paired with the wrong argument types fails with ClassCastException
 * only when run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.solvevo.produksivoice.CharacterView;
import com.solvevo.produksivoice.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

import kotlin.ExceptionsKt;
import kotlin.text.Charsets;

// Runs one of several small tasks, selected by caseId, on the two captured objects.
public final class TaskRunnable2 implements Runnable {
    /**
     * Values 0 to 5 select a job; any other value falls through to the tag-updating default case.
     */
    public final int caseId;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        // Loop index for the tag-clearing loop in the default case.
        int i = 0;
        Object second = this.second;
        Object first = this.first;
        switch (this.caseId) {
            case 0:
                CompletionHandler completionHandler = (CompletionHandler) first;
                // The finally block completes the handler even when the runnable throws; the
                // exception still propagates.
                try {
                    ((Runnable) second).run();
                } finally {
                    completionHandler.complete();
                }
                return;
            case 1:
                CharacterOffsetState offsetState = (CharacterOffsetState) first;
                MainActivity activity = (MainActivity) second;
                int zeroValue = MainActivity.zero;
                // Only kind 2 settles the character; any other kind returns with nothing changed.
                if (offsetState.kind == 2) {
                    CharacterView characterView = activity.characterView;
                    characterView.setState(CharacterState.IDLE);
                    View animatedView = activity.characterView;
                    // After switching to idle, scales the view back to full size over 400 ms,
                    // easing out.
                    animatedView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).setInterpolator(new DecelerateInterpolator()).start();
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) first;
                String str = (String) second;
                int zeroValue2 = MainActivity.zero;
                mainActivity.clickSave(str, null);
                return;
            case 3:
                MainActivity updateActivity = (MainActivity) first;
                SharedPreferences sharedPreferences = (SharedPreferences) second;
                int zeroValue3 = MainActivity.zero;
                try {
                    // This case does network I/O, so it must run off the main thread; UI work is
                    // posted back with runOnUiThread below.
                    URLConnection openConnection = new URL(updateActivity.versionUrl).openConnection();
                    HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                    // Connect and read each time out after 8000 ms; a stalled server ends in the
                    // catch below.
                    httpURLConnection.setConnectTimeout(8000);
                    httpURLConnection.setReadTimeout(8000);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("Cache-Control", "no-cache");
                    InputStream inputStream = httpURLConnection.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    String response;
                    try {
                        StringWriter stringWriter = new StringWriter();
                        char[] buffer = new char[8192];
                        // Reads 8192-char chunks until read returns -1, writing only the count
                        // actually read.
                        for (int read = bufferedReader.read(buffer); read >= 0; read = bufferedReader.read(buffer)) {
                            stringWriter.write(buffer, 0, read);
                        }
                        response = stringWriter.toString();
                    } catch (Throwable th) {
                        // Closes the reader on failure and attaches any close error as suppressed,
                        // as try-with-resources would.
                        try {
                            bufferedReader.close();
                        } catch (Throwable closeError) {
                            ExceptionsKt.addSuppressed(th, closeError);
                        }
                        throw th;
                    }
                    bufferedReader.close();
                    httpURLConnection.disconnect();
                    JSONObject jSONObject = new JSONObject(response);
                    // Missing fields fall back to -1 or an empty string, which the check below
                    // treats as no update.
                    int optInt = jSONObject.optInt("versionCode", -1);
                    String versionName = jSONObject.optString("versionName", "");
                    String downloadUrl = jSONObject.optString("url", "");
                    String notes = jSONObject.optString("catatan", "");
                    PackageInfo packageInfo = updateActivity.getPackageManager().getPackageInfo(updateActivity.getPackageName(), 0);
                    // On API 28 and newer, uses the long version code truncated to int; older
                    // devices use the int field.
                    int installedVersionCode = Build.VERSION.SDK_INT >= 28 ? (int) packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    // Offers an update only when the remote code is newer, a URL is present, and
                    // the code stored under tolak_pembaruan (-1 if absent) differs. Example:
                    // remote 12, installed 10 and stored 12 shows nothing; with stored 11, the
                    // prompt is posted.
                    if (optInt > installedVersionCode && downloadUrl.length() > 0 && sharedPreferences.getInt("tolak_pembaruan", -1) != optInt) {
                        updateActivity.runOnUiThread(new UpdateNotifier(updateActivity, versionName, notes, downloadUrl, optInt));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    updateActivity.logVoice("cekPembaruan gagal: " + e.getMessage());
                    return;
                }
            case 4:
                ((FrameLayout) first).removeView((View) second);
                return;
            case 5:
                // Hands the loaded typeface to its target.
                TypefaceTarget typefaceTarget = (TypefaceTarget) first;
                Typeface font = (Typeface) second;
                typefaceTarget.applyTypeface(font);
                return;
            default:
                TagConfig tagConfig = (TagConfig) first;
                View[] views = (View[]) second;
                // A key of -1 skips this step; otherwise each view gets the current
                // System.nanoTime under that key.
                int timestampKey = tagConfig.timestampKey;
                if (timestampKey != -1) {
                    for (View view : views) {
                        view.setTag(timestampKey, Long.valueOf(System.nanoTime()));
                    }
                }
                int clearKey = tagConfig.clearKey;
                // Clearing runs after stamping, so if both keys are equal the tag ends up null.
                if (clearKey != -1) {
                    int length = views.length;
                    while (i < length) {
                        views[i].setTag(clearKey, null);
                        i++;
                    }
                    return;
                }
                return;
        }
    }
}
