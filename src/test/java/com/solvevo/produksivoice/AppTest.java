/*
 * Base for the app's Robolectric tests. Each test starts with a resumed MainActivity, a fixed
 * product list and the greeting already run out. Helpers drive the activity from outside: answer
 * replies to the WebView's last evaluated script, click presses dialog buttons, say and hear feed
 * speech results through the mic button, and idle advances the main looper's clock so that posted
 * and delayed work runs.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity as Android does and stands in for the page and the recognizer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void start() {
        // Granted before the activity is built, so the record-audio permission is already held
        // while it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.productNames = new ArrayList<>(Arrays.asList("roti tawar", "donat", "roti"));
        idle(1500); // the greeting ends

    }

    protected ShadowWebView page() {
        return shadowOf(activity.webView);
    }

    /** Answers the page's last script, which must contain part, as the page would. */
    protected void answer(String part, String value) {
        String js = page().getLastEvaluatedJavascript();
        // This check makes a test fail loudly when the page received a different script from the
        // one being answered.
        assertTrue("last script: " + js, js.contains(part));
        page().getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        idle(0);
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    protected void click(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    protected void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then; with 0 it
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected void touch(int action) {
        activity.startButton.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    /** Holds the mic button, says each sentence and lets it go. */
    protected void say(String... sentences) {
        touch(MotionEvent.ACTION_DOWN);
        for (String s : sentences) {
            hear(s);
            idle(200);
        }
        touch(MotionEvent.ACTION_UP);
        idle(0);
    }

    protected void hear(String sentence) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(sentence)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }
}
