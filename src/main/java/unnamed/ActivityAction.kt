package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.solvevo.produksivoice.MainActivity
import com.solvevo.produksivoice.R

/**
 * Runs one of several UI actions on [MainActivity], selected by [action].
 */
class ActivityAction(
    val activity: MainActivity,
    val action: Int
) : Runnable {
    /**
     * Each branch performs one action chosen by the code fixed at construction and then returns,
     * so a single instance always does the same thing each time it runs. Android only allows views
     * to be changed on the main thread, and most branches here change views; this class itself
     * posts codes 9 and 10 through the main looper and an animation end action.
     */
    override fun run() {
        when (action) {
            0 -> {
                // Only the character state changes here; the current scale is left alone, unlike
                // codes 2, 3 and 10.
                activity.characterView.state = CharacterState.IDLE
                return
            }
            1 -> {
                // The text is cleared as well as the view being hidden, so stale text cannot
                // reappear if something later only flips the visibility back.
                activity.statusText.text = ""
                activity.statusText.visibility = View.GONE
                return
            }
            2 -> {
                // If the button has no background, the safe call skips the color-filter reset, and
                // the label and character reset below still run.
                activity.startButton.background?.clearColorFilter()
                activity.startButton.text = "\uD83C\uDFA4"
                activity.characterView.state = CharacterState.IDLE
                // This animates back to normal size over 400 ms instead of jumping, so any scale
                // set elsewhere eases out.
                activity.characterView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400L).setInterpolator(DecelerateInterpolator()).start()
                return
            }
            3 -> {
                activity.characterView.state = CharacterState.IDLE
                // Codes 3 and 10 run identical steps.
                activity.characterView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400L).setInterpolator(DecelerateInterpolator()).start()
                return
            }
            4 -> {
                activity.equalizerView.stopAnimation()
                // The container moves up by its own height plus dp(16), which places its bottom
                // edge above its original top. For example, a height of 120 px with dp(16) at 48
                // px gives a translationY of -168. Code 9 runs when the 220 ms fade ends.
                activity.toastContainer.animate().translationY((-activity.toastContainer.height.toFloat()) - activity.dp(16)).alpha(0.0f).setDuration(220L).setInterpolator(AccelerateInterpolator(1.4f)).withEndAction(
                    ActivityAction(activity, 9)
                ).start()
                return
            }
            5 -> {
                // The log records at most the first 60 characters of the transcript, so long
                // speech does not flood it.
                activity.logVoice("stopRecording — accumulated='${activity.transcript.take(60)}'")
                activity.speechRecognizer.stopListening()
                activity.equalizerView.stopAnimation()
                activity.equalizerView.visibility = View.GONE
                activity.centerStatusText.visibility = View.VISIBLE
                MainActivity.showStatus(10, activity, "Memproses...")
                activity.stopPulse()
                // A blank transcript skips handling. After handling, the transcript is emptied, so
                // a later stop does not process the same words again.
                if (activity.transcript.isNotBlank()) {
                    activity.handleSpeech(activity.transcript)
                    activity.transcript = ""
                }
                // This label is chosen after handleSpeech runs, so it reflects any pendingProduct
                // that handling set or cleared.
                activity.micLabel.text = if (activity.pendingProduct != null) "Sebut jumlahnya..." else "Tahan untuk Bicara"
                // After 800 ms, code 10 returns the character to idle at normal scale, which gives
                // the "Memproses..." status time to stay on screen.
                Handler(Looper.getMainLooper()).postDelayed(ActivityAction(activity, 10), 800L)
                return
            }
            6 -> {
                // The preferences object is fetched on the calling thread, and only
                // TaskRunnable2's work with code 3 runs on the new thread.
                Thread(TaskRunnable2(3, activity, activity.getSharedPreferences(activity.credentialsPrefsName, Context.MODE_PRIVATE))).start()
                return
            }
            7 -> {
                // A duration of 0 snaps the character to normal size at once, so the explosion
                // starts at full scale.
                activity.characterView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0L).start()
                activity.resetStartButton()
                // The listener is set before explode() is called, so it is already in place when
                // the explosion finishes.
                activity.characterView.onExplodeDone = ExplodeDoneListener(activity, 1)
                activity.characterView.explode()
                return
            }
            8 -> {
                // Unlike codes 21 and 23, this starts listening without checking isActive.
                activity.speechRecognizer.startListening(MainActivity.createSpeechIntent())
                return
            }
            9 -> {
                // Alpha is restored to 1 after hiding, so the next time the toast is shown it does
                // not start invisible from code 4's fade. Clearing toastShown marks the toast as
                // gone.
                activity.toastContainer.visibility = View.GONE
                activity.equalizerView.visibility = View.GONE
                activity.toastContainer.alpha = 1.0f
                activity.toastShown = false
                return
            }
            10 -> {
                activity.characterView.state = CharacterState.IDLE
                activity.characterView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400L).setInterpolator(DecelerateInterpolator()).start()
                return
            }
            11 -> {
                // Codes 11, 12 and 13 all run this same call.
                activity.scrapeProductRows()
                return
            }
            12 -> {
                activity.scrapeProductRows()
                return
            }
            13 -> {
                activity.scrapeProductRows()
                return
            }
            14 -> {
                // The body-color flag is reset before the state change to idle.
                activity.characterView.angryUseBodyColor = false
                activity.characterView.state = CharacterState.IDLE
                return
            }
            15 -> {
                activity.characterView.state = CharacterState.IDLE
                return
            }
            16 -> {
                // When summaryState is null, nothing happens.
                activity.summaryState?.cancel()
                return
            }
            17 -> {
                activity.updateTopBar()
                return
            }
            18 -> {
                // If no bottomBar view is found, findViewById returns null and the date label is
                // not updated.
                activity.findViewById<TextView>(R.id.bottomBar)?.let { bar ->
                    activity.updateDateLabel(bar)
                }
                return
            }
            19 -> {
                // Keeps only rows that have a product name and a positive Jumlah Layak or Jumlah
                // Reject. Everything except digits and dots is stripped before parsing, so "12
                // pcs" becomes 12, and a missing value counts as '0'. The callback receives the
                // kept rows as a JSON array.
                activity.webView.evaluateJavascript(
                    "(function() {\n" +
                    "    var rows = document.querySelectorAll('tr.MuiTableRow-root');\n" +
                    "    var data = [];\n" +
                    "    for (var r = 0; r < rows.length; r++) {\n" +
                    "        var cells = rows[r].querySelectorAll('td');\n" +
                    "        var nama = null, layak = null, reject = null;\n" +
                    "        for (var c = 0; c < cells.length; c++) {\n" +
                    "            var titleEl = cells[c].querySelector('.MyTable_title__lgiTA');\n" +
                    "            var valueEl = cells[c].querySelector('.MyTable_value__GUvCx');\n" +
                    "            if (!titleEl || !valueEl) continue;\n" +
                    "            var label = titleEl.textContent.trim();\n" +
                    "            var bEl = valueEl.querySelector('b');\n" +
                    "            var text = bEl ? bEl.textContent.trim() : valueEl.textContent.trim();\n" +
                    "            if (label.indexOf('Informasi Produk') !== -1) nama = text;\n" +
                    "            else if (label.indexOf('Jumlah Layak') !== -1) layak = text;\n" +
                    "            else if (label.indexOf('Jumlah Reject') !== -1) reject = text;\n" +
                    "        }\n" +
                    "        // Hanya sertakan baris yang punya nilai layak/reject bukan kosong/0\n" +
                    "        if (nama && (layak || reject)) {\n" +
                    "            var layakVal = parseFloat((layak || '0').replace(/[^0-9.]/g,''));\n" +
                    "            var rejectVal = parseFloat((reject || '0').replace(/[^0-9.]/g,''));\n" +
                    "            if (layakVal > 0 || rejectVal > 0) {\n" +
                    "                data.push({nama: nama, layak: layak || '0', reject: reject || '0',\n" +
                    "                           layakVal: layakVal, rejectVal: rejectVal});\n" +
                    "            }\n" +
                    "        }\n" +
                    "    }\n" +
                    "    return data;\n" +
                    "})();",
                    WebViewResultCallback(0, activity)
                )
                // The result of the script is delivered asynchronously to WebViewResultCallback
                // with code 0, after this method has already returned.
                return
            }
            20 -> {
                // This call has no guard, so the picker is requested every time this code runs.
                activity.showAccountPicker()
                return
            }
            21 -> {
                // When the activity is not active, listening is not restarted, so a late post of
                // code 21 or 23 does nothing.
                if (activity.isActive) {
                    activity.speechRecognizer.startListening(MainActivity.createSpeechIntent())
                }
                return
            }
            22 -> {
                activity.characterView.state = CharacterState.IDLE
                return
            }
            23 -> {
                if (activity.isActive) {
                    activity.speechRecognizer.startListening(MainActivity.createSpeechIntent())
                }
                return
            }
            24 -> {
                // Codes 24, 25, 26 and 28 and the else branch all call readOutletName.
                activity.readOutletName()
                return
            }
            25 -> {
                activity.readOutletName()
                return
            }
            26 -> {
                activity.readOutletName()
                return
            }
            27 -> {
                // The login hooks are injected before the auto-login attempt with argument 0
                // starts.
                activity.injectLoginHooks()
                activity.tryAutoLogin(0)
                return
            }
            28 -> {
                activity.readOutletName()
                return
            }
            else -> {
                // Any code not matched above, including negative codes or codes above 28, falls
                // through to here.
                activity.readOutletName()
                return
            }
        }
    }
}
