/*
 * Turns speech, heard while the mic button is held, into counts typed into a web production table,
 * and drives that page through injected scripts. Recognizer sentences are appended to transcript.
 * handleSpeech splits the text it gets into product and count pairs and queues them in entryQueue.
 * Each queued entry then runs one chain, each step posted on the main handler: startNextEntry,
 * ValueReceiver, submitEntry, checkShiftField polling, clickSave, verifyEntry and finishEntry,
 * which dequeues the entry and starts the next. The page scripts share the PAGE_JS helpers. Saved
 * logins live in shared preferences as a JSON array that auto-login and the account dialogs read.
 */
package com.solvevo.produksivoice;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivityAction;
import unnamed.BooleanHolder;
import unnamed.CharacterOffsetState;
import unnamed.CharacterState;
import unnamed.DialogClickListener;
import unnamed.FullscreenChromeClient;
import unnamed.IntHolder;
import unnamed.ItemOrderComparator;
import unnamed.JsResultCallback;
import unnamed.LoginClickListener;
import unnamed.LoginPageClient;
import unnamed.MainActivityTask;
import unnamed.ObjectHolder;
import unnamed.ProductEntry;
import unnamed.ReportSession;
import unnamed.ResultListAdapter;
import unnamed.SavedAccount;
import unnamed.ScriptResultCallback;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable2;
import unnamed.UpdateNotifier;
import unnamed.ValuePair;
import unnamed.ValueReceiver;
import unnamed.WebViewResultCallback;
import unnamed.SummaryRow;

/**
 * The app's screen: the kitchen's production page in a WebView, filled by voice while the mic
 * button is held, with the mascot answering.
 */
public class MainActivity extends Activity {
    public static int zero;
    private static final String TAG = "ProduksiVoice";
    private static final String ACCOUNTS_KEY = "saved_accounts";
    /**
     * The cap on shift and row polls in checkShiftField. A poll repeats every 500 ms while the
     * attempt it is given is below 20, so from attempt 0 the row is waited for about ten seconds
     * before the entry fails.
     */
    private static final int MAX_FIELD_POLLS = 20;
    /**
     * The cap on verifyEntry rereads. Attempts below 3 retry one second later with attempt + 1, so
     * a chain started at 0 reads the row four times at most.
     */
    private static final int MAX_VERIFY = 3;

    /** Page helpers the app's scripts share: the shift field, a product's row and a row's cell by label. */
    public static final String PAGE_JS =
            "function shiftField(){ var ls = document.querySelectorAll('label');"
            + " for (var i = 0; i < ls.length; i++) { if (ls[i].textContent.indexOf('Shift') !== -1 && ls[i].parentElement) {"
            + " var f = ls[i].parentElement.querySelector('select,input,[role=button],[role=combobox]'); if (f) return f; } } return null; }\n"
            + "function shiftValue(f){ return ((f.tagName === 'SELECT' || f.tagName === 'INPUT') ? f.value : f.textContent || '').trim(); }\n"
            + "function cell(row, label){ var cells = row.querySelectorAll('td'); for (var c = 0; c < cells.length; c++) {"
            + " var t = cells[c].querySelector('.MyTable_title__lgiTA'); if (t && t.textContent.indexOf(label) !== -1) return cells[c]; } return null; }\n"
            + "function cellText(c){ var v = c && c.querySelector('.MyTable_value__GUvCx'); if (!v) return ''; var b = v.querySelector('b'); return (b ? b.textContent : v.textContent).trim(); }\n"
            + "function findRow(name){ var rows = document.querySelectorAll('tr.MuiTableRow-root'); for (var r = 0; r < rows.length; r++) {"
            + " if (cellText(cell(rows[r], 'Informasi Produk')).toLowerCase() === name) return rows[r]; } return null; }\n";

    public CharacterView characterView;
    public EqualizerView equalizerView;
    public TextView statusText;
    public TextView centerStatusText;
    public TextView micLabel;
    public TextView outletLabel;
    public Button startButton;
    public View toastContainer;
    public WebView webView;
    public SpeechRecognizer speechRecognizer;

    /**
     * Sentences joined with single spaces across the recognizer restarts of one press. The string
     * is emptied at every new press.
     */
    public String transcript = "";
    /**
     * True from press to release. startRecording and stopRecording both return early on the wrong
     * value, so repeated touch events change nothing.
     */
    public boolean isActive;
    public boolean isRecording;
    public boolean toastShown;
    /**
     * A product said without any count. The next sentence that names no product gives it its
     * counts. Only "batal" or a counted entry clears it.
     */
    public String pendingProduct;
    /**
     * Replaced as a whole by scrapeProductRows. The names are lower case, so they can be matched
     * against the lower-cased speech and against findRow, which also compares lower case.
     */
    public List<String> productNames = new ArrayList<>();
    public String savedOutletLabel;
    /**
     * The ReportSession of the last summary dialog opened.
     */
    public ReportSession summaryState;
    public int shiftClosedRetries;
    public String closedShift;
    public String switchedShift;
    /**
     * With switchedShift, this date decides whether currentShift takes the override. Both are
     * compared as yyyy-MM-dd strings in the default locale.
     */
    public String shiftSwitchDate;

    /**
     * The preferences file that holds the outlet label, the saved accounts and the last email
     * used.
     */
    public String credentialsPrefsName = "produksi_voice";
    public String activeOutletKey = "active_outlet";
    public String processedUrl;
    public String versionUrl;

    /** Entries of one sentence still to be entered, in page order. */
    public final List<ValuePair> entryQueue = new ArrayList<>();
    /**
     * Every delayed step is posted here so that it runs on the UI thread, where the WebView and
     * the views must be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks in showStatus can cancel the earlier pending hide.
     */
    private final Runnable hideStatus = new ActivityAction(this, 1);
    /**
     * The mic button's scale pulse. It is null whenever no pulse is running.
     */
    private ValueAnimator pulse;
    /**
     * The wiggle state sits in holders so that TaskRunnable and MainActivityTask can read and
     * change the same values as celebrate.
     */
    private final BooleanHolder wiggling = new BooleanHolder();
    private final IntHolder wiggleSwings = new IntHolder();
    private final ObjectHolder wiggleTask = new ObjectHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both URLs come from string resources: the page to load, and versionUrl for the later
        // checks.
        processedUrl = getString(R.string.processed_url);
        versionUrl = getString(R.string.version_url);
        characterView = findViewById(R.id.characterView);
        equalizerView = findViewById(R.id.equalizerView);
        statusText = findViewById(R.id.statusText);
        centerStatusText = findViewById(R.id.centerStatusText);
        micLabel = findViewById(R.id.micLabel);
        outletLabel = findViewById(R.id.outletLabel);
        startButton = findViewById(R.id.startButton);
        toastContainer = findViewById(R.id.toastContainer);
        webView = findViewById(R.id.webView);

        // An outlet label stored by an earlier run. updateTopBar falls back to the app name when
        // it is null.
        savedOutletLabel = getSharedPreferences(credentialsPrefsName, MODE_PRIVATE).getString(activeOutletKey, null);
        updateTopBar();
        updateDateLabel(findViewById(R.id.bottomBar));
        findViewById(R.id.editIcon).setOnClickListener(v -> new ActivityAction(this, 20).run());

        WebSettings settings = webView.getSettings();
        // All page reading and filling is done by evaluateJavascript, which needs JavaScript
        // switched on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Exposes PageBridge to page scripts as window.Android. The login hooks call
        // Android.onLogin.
        webView.addJavascriptInterface(new PageBridge(), "Android");
        webView.setWebChromeClient(new FullscreenChromeClient(new ObjectHolder(), this));
        webView.setWebViewClient(new LoginPageClient(this, null, null, null));
        webView.loadUrl(processedUrl);

        // One recognizer is reused for every press and released in onDestroy.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new VoiceListener());
        // Press and release are handled separately, so that holding the button is what keeps
        // listening.
        startButton.setOnTouchListener(this::onMicTouch);
        characterView.setOnClickListener(v -> greet());

        characterView.startAnimation();
        greet();
        new ActivityAction(this, 6).run();
    }

    @Override
    protected void onDestroy() {
        // Frees the recognizer before the activity goes, so it does not outlive the screen.
        speechRecognizer.destroy();
        super.onDestroy();
    }

    // ---- screen ----

    public int dp(int value) {
        // Rounds dp to pixels by screen density. At density 2.75, dp(16) is 44.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Shows text in the status line for the given seconds, after which ActivityAction 1 clears it. */
    public static void showStatus(int seconds, MainActivity activity, String text) {
        // Each call replaces the pending hide. Two calls of 6 and then 10 seconds keep the second
        // text for the full 10 seconds from the second call.
        activity.addLog("status: " + text);
        activity.statusText.setText(text);
        activity.statusText.setVisibility(View.VISIBLE);
        activity.handler.removeCallbacks(activity.hideStatus);
        // Multiplying by a long avoids int overflow for large second counts.
        activity.handler.postDelayed(activity.hideStatus, seconds * 1000L);
    }

    public static void styleDialog(MainActivity activity, AlertDialog dialog) {
        // Gives the dialog window a dark rounded background with 16 dp corners. Every caller
        // styles the dialog after create() and before show().
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#263238"));
        background.setCornerRadius(activity.dp(16));
        dialog.getWindow().setBackgroundDrawable(background);
    }

    public static void logError(MainActivity activity, String where, Exception e) {
        // Only the place name and the exception are logged. The activity argument is not read.
        Log.e(TAG, where, e);
    }

    public void logVoice(String message) {
        Log.d(TAG, "voice: " + message);
    }

    public void addLog(String message) {
        Log.i(TAG, message);
    }

    public void showMessage(String message) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Data Terisi").setMessage(message)
                .setPositiveButton("OK", null).create();
        styleDialog(this, dialog);
        dialog.show();
    }

    public void updateTopBar() {
        outletLabel.setText(savedOutletLabel != null ? savedOutletLabel : getString(R.string.app_name));
    }

    public void updateDateLabel(TextView label) {
        // Formats the weekday, day, month name and year in Indonesian, then appends a middle dot
        // and the shift that currentShift picks.
        String date = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.forLanguageTag("id-ID")).format(Calendar.getInstance().getTime());
        label.setText(date + " \u00b7 " + currentShift());
    }

    /** The mascot waves, grows a little and settles back (ActivityAction 3). */
    private void greet() {
        characterView.setState(CharacterState.HELLO);
        // The 1.1 scale is undone by ActivityAction 3 after 1.5 seconds.
        characterView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300L).start();
        handler.postDelayed(new ActivityAction(this, 3), 1500L);
    }

    /** The mascot jumps and wiggles, then TaskRunnable2 case 1 returns it to rest. */
    private void celebrate() {
        // Sets the success face first, so the wiggle and the later reset act on that state.
        characterView.setState(CharacterState.SUCCESS);
        // A wiggle still running stops; the new one starts from swing 0.
        if (wiggleTask.value != null) {
            handler.removeCallbacks((Runnable) wiggleTask.value);
        }
        // The reset runs before wiggling is set true and the new task is posted, so the new wiggle
        // never sees the old swing count.
        new TaskRunnable(wiggleSwings, wiggling, wiggleTask, 2).run();
        wiggling.value = true;
        wiggleTask.value = new MainActivityTask(wiggling, wiggleSwings, this, handler);
        handler.post((Runnable) wiggleTask.value);
        // The return to rest is timed independently of the wiggle, 2.5 seconds after the start.
        handler.postDelayed(new TaskRunnable2(1, new CharacterOffsetState(2), this), 2500L);
    }

    /**
     * The status message stays for 6 seconds. The mascot shows failure and, 2.5 seconds later, the
     * given ActivityAction case runs: callers pass 22 after entry failures and 0 after a missing
     * page.
     */
    private void fail(String message, int idleAction) {
        showStatus(6, this, message);
        centerStatusText.setVisibility(View.GONE);
        characterView.setState(CharacterState.FAIL);
        handler.postDelayed(new ActivityAction(this, idleAction), 2500L);
    }

    /**
     * Cancelling stops the animator at its current scale, so the button is set back to 1 by hand.
     */
    public void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        startButton.setScaleX(1f);
        startButton.setScaleY(1f);
    }

    public void resetStartButton() {
        stopPulse();
        new ActivityAction(this, 2).run();
    }

    // ---- voice ----

    public static Intent createSpeechIntent() {
        // Asks for free-form Indonesian recognition. Partial results are requested, but
        // VoiceListener ignores them.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "id-ID");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        return intent;
    }

    private boolean onMicTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startRecording();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopRecording();
        }
        // Consuming the event, ACTION_DOWN included, is what makes the view receive the later UP
        // or CANCEL.
        return true;
    }

    private void startRecording() {
        // Without the microphone permission, the press only asks for it. The user has to press
        // again after granting.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        if (isActive) {
            return;
        }
        // ActivityAction 16 runs before the flags are set, while isActive is still false.
        new ActivityAction(this, 16).run();
        isActive = true;
        isRecording = true;
        transcript = "";
        logVoice("startRecording");
        speechRecognizer.startListening(createSpeechIntent());
        characterView.setState(CharacterState.RECORDING);
        centerStatusText.setVisibility(View.GONE);
        toastContainer.animate().cancel();
        toastContainer.setTranslationY(0f);
        toastContainer.setVisibility(View.VISIBLE);
        toastShown = true;
        equalizerView.setVisibility(View.VISIBLE);
        equalizerView.startAnimation();
        // Tints the button while it listens. stopRecording clears the filter.
        startButton.getBackground().setColorFilter(Color.parseColor("#E53935"), PorterDuff.Mode.SRC_ATOP);
        micLabel.setText("Mendengarkan...");
        // Scales the button between 1 and 1.12 every 500 ms, forward and back, until stopPulse
        // cancels it.
        pulse = ObjectAnimator.ofPropertyValuesHolder(startButton,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.12f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.12f));
        pulse.setDuration(500L);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
    }

    private void stopRecording() {
        if (!isActive) {
            return;
        }
        // The flags drop before the UI reset, so the recognizer callbacks that are still coming
        // see isActive false and do not restart listening.
        isActive = false;
        isRecording = false;
        startButton.getBackground().clearColorFilter();
        new ActivityAction(this, 5).run();
        new ActivityAction(this, 4).run();
        // The center status stays visible while entries are still queued.
        if (entryQueue.isEmpty()) {
            centerStatusText.setVisibility(View.GONE);
        }
        // ActivityAction 5 idles the mascot at 800 ms; the anger (until ActivityAction 14) or the burst goes on after it.
        CharacterState reaction = characterView.getState();
        if (reaction == CharacterState.ANGRY || reaction == CharacterState.EXPLODE) {
            handler.postDelayed(() -> {
                if (!isActive) {
                    characterView.setState(reaction);
                }
            }, 800L);
        }
    }

    /** Gets the recognizer's sentences while the button is held and listens again after each. */
    private final class VoiceListener implements RecognitionListener {
        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onPartialResults(Bundle partialResults) { }
        @Override public void onEvent(int eventType, Bundle params) { }

        @Override
        public void onError(int error) {
            // Errors end a recognition session. While the button is held, ActivityAction 23 runs
            // 300 ms later, so a silent or unmatched stretch does not stop the listening.
            logVoice("onError " + error);
            if (isActive) {
                handler.postDelayed(new ActivityAction(MainActivity.this, 23), 300L);
            }
        }

        @Override
        public void onResults(Bundle results) {
            List<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty()) {
                // Only the first alternative, which the recognizer ranks most confident, is kept.
                // "roti layak 5" followed by "reject 2" gives "roti layak 5 reject 2"; trim drops
                // the leading space when transcript was empty.
                transcript = (transcript + " " + texts.get(0)).trim();
                logVoice("onResults '" + texts.get(0) + "'");
            }
            if (isActive) {
                // After each sentence, ActivityAction 21 runs 100 ms later while the button is
                // still held.
                handler.postDelayed(new ActivityAction(MainActivity.this, 21), 100L);
            }
        }
    }

    /**
     * \s* also accepts a count joined to its word: "layak12" gives group 1 "layak" and group 2
     * "12".
     */
    private static final Pattern LABEL_FIRST = Pattern.compile("(layak|reject)\\s*(\\d+)");
    private static final Pattern NUMBER_FIRST = Pattern.compile("(\\d+)\\s*(layak|reject)");

    /**
     * Finds the products of productNames in what was said and the counts after each ("layak 12",
     * "12 layak", "reject 3"; a lone number is Layak) and enters them in page order. A product
     * with no count waits in pendingProduct for the next sentence.
     */
    public void handleSpeech(String text) {
        // Lower-casing with Locale.ROOT keeps the match independent of the device language,
        // matching the lower-case productNames.
        String said = text.toLowerCase(Locale.ROOT);
        logVoice("handleSpeech '" + said + "'");
        // "batal" anywhere cancels the whole sentence, even a sentence that names products.
        // Entries already queued still run; only pendingProduct is cleared.
        if (said.contains("batal")) {
            pendingProduct = null;
            showStatus(6, this, "Dibatalkan.");
            new ActivityAction(this, 7).run();
            return;
        }
        if (said.contains("ringkasan")) {
            extractSummary();
            return;
        }
        // Each hit is {index into productNames, start, end} in the lower-cased text.
        List<int[]> found = new ArrayList<>();
        for (int i = 0; i < productNames.size(); i++) {
            // A longer name that covers a shorter one wins ("roti coklat" over "roti").
            for (int from = said.indexOf(productNames.get(i)); from >= 0; from = said.indexOf(productNames.get(i), from + 1)) {
                int at = from;
                int end = at + productNames.get(i).length();
                boolean covered = false;
                for (int[] f : found) {
                    covered |= at >= f[1] && end <= f[2];
                }
                if (!covered) {
                    found.removeIf(f -> f[1] >= at && f[2] <= end);
                    found.add(new int[]{i, at, end});
                }
            }
        }
        // Sorting by start lets each product's counts be read from the text up to the next
        // product.
        found.sort((a, b) -> Integer.compare(a[1], b[1]));
        List<ValuePair> entries = new ArrayList<>();
        // A sentence of counts alone, such as "layak 8" after "roti", completes the waiting
        // product.
        if (found.isEmpty() && pendingProduct != null) {
            ProductEntry entry = parseCounts(said);
            if (entry != null) {
                entries.add(new ValuePair(pendingProduct, entry));
                pendingProduct = null;
            }
        }
        for (int k = 0; k < found.size(); k++) {
            String name = productNames.get(found.get(k)[0]);
            // Each product owns the text from its end to the next product's start. In "roti 5
            // donat reject 2", roti gets " 5 " (Layak 5) and donat gets " reject 2".
            int end = k + 1 < found.size() ? found.get(k + 1)[1] : said.length();
            ProductEntry entry = parseCounts(said.substring(found.get(k)[2], end));
            if (entry == null) {
                // Only the last product without counts is kept waiting; an earlier one in the same
                // sentence is overwritten.
                pendingProduct = name;
            } else {
                entries.add(new ValuePair(name, entry));
            }
        }
        if (entries.isEmpty()) {
            if (pendingProduct != null) {
                showStatus(10, this, "Sebut jumlah " + pendingProduct + ".");
            } else {
                // Shown only when nothing was recognised and nothing waits. The mascot turns angry
                // until ActivityAction 14 runs two seconds later.
                showStatus(6, this, "Produk tidak dikenali: \"" + text + "\"");
                characterView.setAngryUseBodyColor(true);
                characterView.setState(CharacterState.ANGRY);
                handler.postDelayed(new ActivityAction(this, 14), 2000L);
            }
            return;
        }
        Collections.sort(entries, new ItemOrderComparator(this, 0));
        entryQueue.addAll(entries);
        // Equal sizes mean the queue was empty before these entries, so no chain is running and
        // one is started here. Otherwise the running chain reaches them through finishEntry.
        if (entryQueue.size() == entries.size()) {
            startNextEntry();
        }
    }

    private static ProductEntry parseCounts(String part) {
        // Index 0 is Layak and index 1 is Reject. A null means the count was not said, and that
        // column is left untouched on the page.
        Integer[] counts = new Integer[2];
        // "reject 2" before "2 reject", so "5 reject 2" is 5 Layak and 2 Reject.
        String rest = takeCounts(LABEL_FIRST.matcher(part), 1, 2, counts);
        rest = takeCounts(NUMBER_FIRST.matcher(rest), 2, 1, counts);
        // After the labelled counts are removed, the first bare number counts as Layak, but only
        // when no Layak was labelled. "reject 3 7" leaves "  7", giving Layak 7 and Reject 3.
        Matcher lone = Pattern.compile("\\d+").matcher(rest);
        if (counts[0] == null && lone.find()) {
            counts[0] = Integer.valueOf(lone.group());
        }
        // Null when the text has no count at all, which makes the caller keep the product pending.
        return counts[0] == null && counts[1] == null ? null : new ProductEntry(counts[0], counts[1]);
    }

    private static String takeCounts(Matcher m, int labelGroup, int numberGroup, Integer[] counts) {
        while (m.find()) {
            // A later match for the same label wins: "layak 2 layak 4" gives Layak 4. A number too
            // large for an int makes Integer.valueOf throw NumberFormatException.
            counts[m.group(labelGroup).equals("reject") ? 1 : 0] = Integer.valueOf(m.group(numberGroup));
        }
        // replaceAll resets the matcher and blanks every match, so the next pattern and the
        // lone-number search do not count the same digits twice.
        return m.replaceAll(" ");
    }

    // ---- entry on the production page ----

    /** Starts the first waiting entry with the current page check (ValueReceiver mode 1). */
    private void startNextEntry() {
        if (entryQueue.isEmpty()) {
            return;
        }
        // The head is read, not removed. finishEntry removes it once its chain ends.
        ValuePair next = entryQueue.get(0);
        showStatus(10, this, "Mengisi " + next.first + "...");
        // The shift is fixed at the start of the entry and goes to the receiver along with the
        // entry and the product name.
        webView.evaluateJavascript("(function(){ return window.location.href; })();",
                new ValueReceiver(this, currentShift(), (ProductEntry) next.second, (String) next.first));
    }

    public void finishEntry() {
        centerStatusText.setVisibility(View.GONE);
        if (!entryQueue.isEmpty()) {
            // The emptiness check lets a chain that ends twice do no harm to an empty queue.
            entryQueue.remove(0);
        }
        // The next entry waits until the mascot has shown how this one went.
        if (entryQueue.isEmpty()) {
            // After the last entry, ActivityAction 19 runs one second later.
            handler.postDelayed(new ActivityAction(this, 19), 1000L);
        } else {
            handler.postDelayed(this::startNextEntry, 2500L);
        }
    }

    /** Every finished page: the login page starts auto-login, the production page its shift check and outlet name. */
    public void onPageLoaded(String url) {
        addLog("page " + url);
        // Only URLs containing "production-kitchen" count as the production page. Its shift field
        // is checked at once, and ActivityAction 24 runs 800 ms later.
        if (url != null && url.contains("production-kitchen")) {
            setShiftField(0);
            handler.postDelayed(new ActivityAction(this, 24), 800L);
        } else {
            handler.postDelayed(new ActivityAction(this, 27), 500L);
        }
    }

    /** Asks the page whether shift is closed; the answer goes to ValueReceiver mode 0. */
    public void checkShiftClosedAlert(String shift, ProductEntry entry, String session) {
        // Any "ditutup", in any case and anywhere in the page's visible text, counts as closed.
        webView.evaluateJavascript("(function(){ var t = document.body ? document.body.innerText : '';"
                + " return /ditutup/i.test(t) ? 'closed' : 'open'; })();", new ValueReceiver(this, shift, session, entry));
    }

    public void submitEntry(String session, ProductEntry entry, int attempt) {
        showStatus(10, this, "Mengisi " + session + "...");
        // The shift is chosen without waiting for the page's reply. checkShiftField then polls
        // until the field shows that shift.
        selectShift(currentShift());
        checkShiftField(session, entry, attempt, currentShift());
    }

    /**
     * Waits for the shift field to show shift (UpdateNotifier 0) and the product's row (1), then
     * fills its Jumlah Layak and Jumlah Reject and saves, asking first when the row had data.
     */
    public void checkShiftField(String session, ProductEntry entry, int attempt, String shift) {
        // A page with no shift field skips the shift check. The session must be lower case,
        // because findRow compares against lower-cased row text. had is taken before filling, so
        // it reflects the old values. The native value setter plus a bubbling input event lets the
        // page's own listeners see the new value. A null count is written into the script as null,
        // so put leaves that input alone.
        String script = PAGE_JS + "(function(){ var f = shiftField(); if (f && shiftValue(f) !== " + JSONObject.quote(shift) + ") return 'shift_wait';"
                + " var row = findRow(" + JSONObject.quote(session) + "); if (!row) return 'no_row';"
                + " var li = cell(row, 'Jumlah Layak'), ri = cell(row, 'Jumlah Reject'); li = li && li.querySelector('input'); ri = ri && ri.querySelector('input');"
                + " if (!li || !ri) return 'no_row';"
                + " var had = (li.value && li.value !== '0') || (ri.value && ri.value !== '0');"
                + " var setter = Object.getOwnPropertyDescriptor(HTMLInputElement.prototype, 'value').set;"
                + " function put(i, v){ if (v === null) return; setter.call(i, String(v)); i.dispatchEvent(new Event('input', {bubbles: true})); }"
                + " put(li, " + entry.layak + "); put(ri, " + entry.reject + "); return had ? 'filled_overwrite' : 'filled'; })();";
        webView.evaluateJavascript(script, result -> {
            // The result arrives as a JSON string literal, so the quotes are stripped before
            // comparing.
            String answer = String.valueOf(result).replace("\"", "");
            if (answer.equals("filled")) {
                clickSave(session, entry);
            } else if (answer.equals("filled_overwrite")) {
                // The inputs already hold the new counts when this dialog appears. Timpa goes
                // through DialogClickListener case 0; Batal only moves on to the next entry
                // without saving.
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Timpa Data?")
                        .setMessage(session + " sudah berisi data. Timpa dengan yang baru?")
                        .setPositiveButton("Timpa", new DialogClickListener(this, session, 0))
                        .setNegativeButton("Batal", (d, w) -> finishEntry()).create();
                styleDialog(this, dialog);
                dialog.show();
            } else if (attempt < MAX_FIELD_POLLS) {
                // shift_wait resumes with UpdateNotifier mode 0. no_row, or any other answer,
                // resumes with mode 1.
                handler.postDelayed(new UpdateNotifier(this, session, entry, attempt, shift, answer.equals("shift_wait") ? 0 : 1), 500L);
            } else {
                // The queue still advances, so a missing row does not block the entries after it.
                fail("Baris " + session + " tidak ditemukan di halaman.", 22);
                finishEntry();
            }
        });
    }

    /** Clicks the page's Simpan button; TaskRunnable 1 then checks what the row holds. */
    public void clickSave(String session, ProductEntry entry) {
        // Clicks the first button whose trimmed text is "simpan" in any case.
        webView.evaluateJavascript("(function(){ var bs = document.querySelectorAll('button'); for (var i = 0; i < bs.length; i++) {"
                + " if (bs[i].textContent.trim().toLowerCase() === 'simpan') { bs[i].click(); return 'clicked'; } } return 'no_button'; })();", result -> {
                    if ("clicked".equals(String.valueOf(result).replace("\"", ""))) {
                        // The 1.5 second delay gives the save time to reach the row before it is
                        // read back.
                        handler.postDelayed(new TaskRunnable(this, session, entry, 1), 1500L);
                    } else {
                        fail("Tombol Simpan tidak ditemukan.", 22);
                        finishEntry();
                    }
                });
    }

    /** Reads the row back: its counts must be the spoken ones (any count, for an entry confirmed as an overwrite). */
    public void verifyEntry(String session, ProductEntry entry, int attempt) {
        // Each cell is read from its input when it has one, otherwise from its displayed text, so
        // both edit and view rows can be checked.
        webView.evaluateJavascript(PAGE_JS + "(function(){ var row = findRow(" + JSONObject.quote(session) + "); if (!row) return [];"
                + " function val(l){ var c = cell(row, l); var i = c && c.querySelector('input'); return i ? i.value : cellText(c); }"
                + " return [val('Jumlah Layak'), val('Jumlah Reject')]; })();", result -> {
                    boolean saved = false;
                    try {
                        JSONArray values = new JSONArray(String.valueOf(result));
                        // A null entry accepts any non-empty pair. Otherwise each spoken count
                        // must match its cell, and a count that was not spoken always matches.
                        saved = values.length() == 2 && (entry == null ? values.getString(0).length() + values.getString(1).length() > 0
                                : sameCount(entry.layak, values.getString(0)) && sameCount(entry.reject, values.getString(1)));
                    } catch (Exception e) {
                        logError(this, "verifyEntry", e);
                    }
                    if (saved) {
                        showStatus(6, this, "\u2713 " + session + " tersimpan.");
                        celebrate();
                        finishEntry();
                    } else if (attempt < MAX_VERIFY) {
                        handler.postDelayed(() -> verifyEntry(session, entry, attempt + 1), 1000L);
                    } else {
                        fail("Data " + session + " belum tersimpan.", 22);
                        finishEntry();
                    }
                });
    }

    private static boolean sameCount(Integer spoken, String onPage) {
        // Non-digits are dropped before comparing, so a page showing "1.200" matches a spoken
        // 1200.
        return spoken == null || spoken.toString().equals(onPage.replaceAll("[^0-9]", ""));
    }

    // ---- shift and outlet ----

    /** Shift Pagi before 13:00, Shift Siang after; on the day of a switch, the shift switched to. */
    public String currentShift() {
        // A switch made on another day is ignored.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        if (switchedShift != null && today.equals(shiftSwitchDate)) {
            return switchedShift;
        }
        // Decided by the hour: 12:59 is Shift Pagi and 13:00 is Shift Siang.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 13 ? "Shift Pagi" : "Shift Siang";
    }

    public void setShiftField(int attempt) {
        String shift = currentShift();
        // The answer is one of not_found, empty, already_correct or need_set: followed by the
        // value shown. JsResultCallback gets it together with the attempt and the expected shift.
        webView.evaluateJavascript(PAGE_JS + "(function(){ var f = shiftField(); if (!f) return 'not_found'; var v = shiftValue(f);"
                + " if (!v) return 'empty'; return v === " + JSONObject.quote(shift) + " ? 'already_correct' : 'need_set:' + v; })();",
                new JsResultCallback(attempt, this, shift));
    }

    public void selectShift(String shift) {
        String name = JSONObject.quote(shift);
        // A real select is set and told by a change event. Any other field is opened with
        // mousedown and click, and after 300 ms the option whose trimmed text equals the shift is
        // clicked. The result is not read.
        webView.evaluateJavascript(PAGE_JS + "(function(){ var f = shiftField(); if (!f) return 'not_found';"
                + " if (f.tagName === 'SELECT') { f.value = " + name + "; f.dispatchEvent(new Event('change', {bubbles: true})); return 'set'; }"
                + " f.dispatchEvent(new MouseEvent('mousedown', {bubbles: true})); f.click();"
                + " setTimeout(function(){ var os = document.querySelectorAll('[role=option]'); for (var i = 0; i < os.length; i++) {"
                + " if (os[i].textContent.trim() === " + name + ") { os[i].click(); return; } } }, 300); return 'opening'; })();", null);
    }

    /** productNames: the products of the page's rows, lower case, in page order. */
    public void scrapeProductRows() {
        // Rows with an empty product name are skipped. Duplicate names are kept.
        webView.evaluateJavascript(PAGE_JS + "(function(){ var out = []; var rows = document.querySelectorAll('tr.MuiTableRow-root');"
                + " for (var r = 0; r < rows.length; r++) { var n = cellText(cell(rows[r], 'Informasi Produk')); if (n) out.push(n); }"
                + " return out; })();", result -> {
                    try {
                        JSONArray rows = new JSONArray(String.valueOf(result));
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < rows.length(); i++) {
                            names.add(rows.getString(i).trim().toLowerCase(Locale.ROOT));
                        }
                        // The list is replaced only after the whole result has parsed. On an
                        // error, the previous names stay.
                        productNames = names;
                        addLog("produk: " + names.size());
                    } catch (Exception e) {
                        logError(this, "scrapeProductRows", e);
                    }
                });
    }

    /** The outlet label is the page title's part after its last dash (WebViewResultCallback 2). */
    public void readOutletName() {
        webView.evaluateJavascript("(function(){ return document.title; })();", new WebViewResultCallback(2, this));
    }

    /** Ends a flow whose page never came: on the login page auto-login takes over, elsewhere message is shown. */
    public void checkLoginPage(String message) {
        // The presence of a password input is what marks the login page.
        webView.evaluateJavascript("(function(){ return !!document.querySelector('input[type=password]'); })();",
                new WebViewResultCallback(3, (unnamed.ResultListener) isLogin -> {
                    if (isLogin) {
                        new ActivityAction(this, 27).run();
                    } else {
                        fail(message, 0);
                    }
                }));
    }

    // ---- summary ----

    private void extractSummary() {
        // Counts are read with cellText only, so a cell that shows just an input yields an empty
        // string.
        webView.evaluateJavascript(PAGE_JS + "(function(){ var out = []; var rows = document.querySelectorAll('tr.MuiTableRow-root');"
                + " for (var r = 0; r < rows.length; r++) { var n = cellText(cell(rows[r], 'Informasi Produk')); if (!n) continue;"
                + " out.push({nama: n, layak: cellText(cell(rows[r], 'Jumlah Layak')), reject: cellText(cell(rows[r], 'Jumlah Reject'))}); }"
                + " return out; })();", new WebViewResultCallback(1, this));
    }

    public void showSummaryDialog(JSONArray rows) {
        List<SummaryRow> items = new ArrayList<>();
        // A null array gives an empty list, and the dialog then shows "Belum ada data.".
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                items.add(new SummaryRow(row.optString("nama"), row.optString("layak"), row.optString("reject")));
            }
        }
        ListView list = new ListView(this);
        list.setDivider(null);
        list.setAdapter(new ResultListAdapter(items, this, dp(12), dp(6), this));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Ringkasan")
                .setMessage(items.isEmpty() ? "Belum ada data." : null).setView(list)
                .setNegativeButton("Tutup", null).create();
        ReportSession session = new ReportSession(dialog);
        summaryState = session;
        list.setOnItemClickListener((parent, view, position, id) -> {
            String row = items.get(position).product;
            dialog.dismiss();
            isRecording = true;
            // The product is lower-cased because findRow compares lower-case text.
            // ScriptResultCallback case 0 gets not_found or scrolled, with the session and the
            // name.
            webView.evaluateJavascript(PAGE_JS + "(function(){ var row = findRow(" + JSONObject.quote(row.toLowerCase()) + ");"
                    + " if (!row) return 'not_found'; row.scrollIntoView({block: 'center'}); return 'scrolled'; })();",
                    new ScriptResultCallback(0, session, this, row));
        });
        styleDialog(this, dialog);
        dialog.show();
    }

    // ---- login and accounts ----

    public List<SavedAccount> loadCredentials() {
        List<SavedAccount> accounts = new ArrayList<>();
        try {
            // Each account is stored as {u, p}. A missing key reads as an empty array.
            JSONArray stored = new JSONArray(getSharedPreferences(credentialsPrefsName, MODE_PRIVATE).getString(ACCOUNTS_KEY, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject a = stored.getJSONObject(i);
                // A broken entry throws out of the loop: the accounts read before it are returned,
                // and the rest are dropped.
                accounts.add(new SavedAccount(a.getString("u"), a.getString("p")));
            }
        } catch (Exception e) {
            logError(this, "loadCredentials", e);
        }
        return accounts;
    }

    public void saveCredentials(List<SavedAccount> accounts) {
        JSONArray stored = new JSONArray();
        try {
            for (SavedAccount a : accounts) {
                stored.put(new JSONObject().put("u", a.username).put("p", a.password));
            }
        } catch (Exception e) {
            logError(this, "saveCredentials", e);
        }
        // The whole stored list is replaced. If building it failed part way, the entries put so
        // far are what gets saved.
        getSharedPreferences(credentialsPrefsName, MODE_PRIVATE).edit().putString(ACCOUNTS_KEY, stored.toString()).apply();
    }

    /** Reports a login typed on the page to TaskRunnable case 3, which offers to save it. */
    public void injectLoginHooks() {
        // window.__pvHook stops a second set of listeners on the same page. A new page load gives
        // a fresh window, so the hooks have to be injected again there. Capture-phase listeners
        // report the fields before the page's own handlers act.
        webView.evaluateJavascript("(function(){ if (window.__pvHook) return; window.__pvHook = true;"
                + " function report(){ var u = document.querySelector('input[type=email],input[name=email],input[type=text]');"
                + " var p = document.querySelector('input[type=password]'); if (u && p && u.value && p.value) Android.onLogin(u.value, p.value); }"
                + " document.addEventListener('submit', report, true);"
                + " document.addEventListener('click', function(e){ if (e.target.closest && e.target.closest('button[type=submit]')) report(); }, true); })();", null);
    }

    /** On the login page with saved accounts, JsResultCallback 1 fills the form. */
    public void tryAutoLogin(int attempt) {
        List<SavedAccount> accounts = loadCredentials();
        // With no saved accounts, nothing is checked or filled.
        if (accounts.isEmpty()) {
            return;
        }
        // JsResultCallback case 1 gets whether a password input exists, plus the accounts and the
        // attempt.
        webView.evaluateJavascript("(function(){ return !!document.querySelector('input[type=password]'); })();",
                new JsResultCallback(this, accounts, attempt));
    }

    public void fillLoginForm(String email, String password, android.webkit.ValueCallback<String> done) {
        // The email is recorded before the script runs, even when the page turns out to have no
        // form.
        getSharedPreferences(credentialsPrefsName, MODE_PRIVATE).edit().putString("last_used_email", email).apply();
        // Uses the same setter and input-event method as the count fields, then clicks the submit
        // button if there is one. done may be null, as when this is called from the login dialog.
        webView.evaluateJavascript("(function(){ var u = document.querySelector('input[type=email],input[name=email],input[type=text]');"
                + " var p = document.querySelector('input[type=password]'); if (!u || !p) return 'no_form';"
                + " var setter = Object.getOwnPropertyDescriptor(HTMLInputElement.prototype, 'value').set;"
                + " setter.call(u, " + JSONObject.quote(email) + "); u.dispatchEvent(new Event('input', {bubbles: true}));"
                + " setter.call(p, " + JSONObject.quote(password) + "); p.dispatchEvent(new Event('input', {bubbles: true}));"
                + " var b = document.querySelector('button[type=submit]'); if (b) b.click(); return 'submitted'; })();", done);
    }

    /**
     * The login dialog: username and password, "Pilih akun tersimpan" for the saved accounts
     * (LoginClickListener fills the fields), "Hapus Akun" for the delete dialog and "Login" to log
     * in on the page.
     */
    public void showAccountPicker() {
        List<SavedAccount> accounts = loadCredentials();
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        EditText username = new EditText(this);
        username.setHint("Email");
        EditText password = new EditText(this);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button pick = new Button(this);
        pick.setText("Pilih akun tersimpan");
        // The button is disabled when no account is saved, since the picker would be empty.
        pick.setEnabled(!accounts.isEmpty());
        pick.setOnClickListener(v -> showSavedAccounts(accounts, username, password));
        form.addView(username);
        form.addView(password);
        form.addView(pick);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Login").setView(form)
                .setPositiveButton("Login", (d, w) -> fillLoginForm(username.getText().toString(), password.getText().toString(), null))
                .setNeutralButton("Hapus Akun", new DialogClickListener(this, accounts, 2))
                .setNegativeButton("Batal", null).create();
        styleDialog(this, dialog);
        dialog.show();
    }

    private void showSavedAccounts(List<SavedAccount> accounts, TextView username, TextView password) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(dp(20), dp(8), dp(20), dp(8));
        AlertDialog picker = new AlertDialog.Builder(this).setTitle("Akun Tersimpan").setView(list).create();
        for (int i = 0; i < accounts.size(); i++) {
            TextView row = new TextView(this);
            row.setText(accounts.get(i).username);
            row.setTextColor(Color.WHITE);
            row.setPadding(0, dp(10), 0, dp(10));
            ObjectHolder account = new ObjectHolder();
            account.value = accounts.get(i);
            // Each row gets its own holder with its own account, so a click fills in that account
            // and no other.
            row.setOnClickListener(new LoginClickListener(picker, account, username, password, i));
            list.addView(row);
        }
        styleDialog(this, picker);
        picker.show();
    }

    /** A picked account goes into the login dialog's fields. */
    public static void updateRemainderLabel(ObjectHolder account, TextView usernameView, TextView passwordView, int index) {
        // Copies the picked account's username and password into the two fields of the login
        // dialog.
        SavedAccount picked = (SavedAccount) account.value;
        usernameView.setText(picked.username);
        passwordView.setText(picked.password);
    }

    /** What page scripts hand back to the app. */
    public final class PageBridge {
        @JavascriptInterface
        public void onLogin(String username, String password) {
            // Bridge calls do not arrive on the UI thread, so the report is passed to the UI
            // thread before TaskRunnable case 3 handles it.
            runOnUiThread(new TaskRunnable(MainActivity.this, username, password, 3));
        }
    }
}
