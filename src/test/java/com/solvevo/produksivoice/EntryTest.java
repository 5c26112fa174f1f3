/*
 * Drives spoken entries through the page scripts step by step, answering each script as the page
 * would. Along the way it checks the mascot state, the status line, the summary dialog and the
 * entry queue. The tests cover the saved path, a closed shift switched once, both shifts closed, a
 * row that never appears, and a filled row overwritten after confirming.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActivityAction;
import unnamed.CharacterState;

public class EntryTest extends AppTest {
    /**
     * JSON-quoted, because evaluateJavascript hands results back as JSON text.
     */
    private static final String HERE = "\"http://127.0.0.1:8080/production-kitchen\"";

    /** The spoken entry reaches the page's closed-shift check. */
    private void reachShiftCheck() {
        activity.handleSpeech("roti tawar layak 10 reject 2");
        answer("location.href", HERE);
        // Exactly one reload is expected after the address answer, before the page-finished
        // callback resumes the flow.
        assertEquals(1, page().getReloadInvocations());
        page().getWebViewClient().onPageFinished(activity.webView, activity.processedUrl);
        idle(1000);
    }

    private String status() {
        return activity.statusText.getText().toString();
    }

    @Test
    public void entryIsSavedThroughTheWholeChain() {
        reachShiftCheck();
        answer("ditutup", "\"open\"");
        answer("Jumlah Reject", "\"shift_wait\"");
        idle(500);
        answer("put(li, 10); put(ri, 2)", "\"filled\"");
        answer("simpan", "\"clicked\"");
        idle(1500);
        // The read-back value carries a unit suffix, yet the entry still counts as saved.
        answer("val('Jumlah Layak')", "[\"10 pcs\",\"2\"]");
        assertEquals(CharacterState.SUCCESS, activity.characterView.getState());
        assertEquals("\u2713 roti tawar tersimpan.", status());
        idle(1000);
        answer("Jumlah Layak", "[{\"nama\":\"Roti Tawar\",\"layak\":\"10\",\"reject\":\"2\",\"layakVal\":10,\"rejectVal\":2}]");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("\u2022 Roti Tawar \u2014 Layak: 10, Reject: 2", message.getText().toString());
    }

    @Test
    public void closedShiftIsSwitchedOnce() {
        reachShiftCheck();
        answer("ditutup", "\"closed\"");
        // The expected shift is whichever of the two shifts the closed one is not.
        String other = activity.closedShift.equals("Shift Pagi") ? "Shift Siang" : "Shift Pagi";
        assertEquals(other, activity.switchedShift);
        assertEquals(other, activity.currentShift());
        assertTrue(((TextView) activity.findViewById(R.id.bottomBar)).getText().toString().endsWith(other));
        idle(2000);
        answer("ditutup", "\"open\"");
        assertTrue(page().getLastEvaluatedJavascript().contains("'shift_wait'"));
        // A second check that finds the shift open goes on to the wait step and leaves the retry
        // count at 0.
        assertEquals(0, activity.shiftClosedRetries);
    }

    @Test
    public void bothShiftsClosedFails() {
        reachShiftCheck();
        answer("ditutup", "\"closed\"");
        idle(2000);
        answer("ditutup", "\"closed\"");
        assertEquals(CharacterState.FAIL, activity.characterView.getState());
        assertTrue(status().startsWith("Shift Pagi dan Shift Siang sama-sama tertutup"));
        // 2500 ms after the failure the mascot is idle again, and the next entry runs the full
        // chain, filling only Layak.
        idle(2500);
        assertEquals(CharacterState.IDLE, activity.characterView.getState());
        activity.handleSpeech("donat 5");
        answer("location.href", HERE);
        page().getWebViewClient().onPageFinished(activity.webView, activity.processedUrl);
        idle(1000);
        answer("ditutup", "\"open\"");
        answer("put(li, 5)", "\"filled\"");
        answer("simpan", "\"clicked\"");
        idle(1500);
        answer("val('Jumlah Layak')", "[\"5\",\"\"]");
        assertEquals("\u2713 donat tersimpan.", status());
    }

    @Test
    public void rowThatNeverAppearsFailsAndTheNextEntryGoesOn() {
        activity.handleSpeech("roti tawar 3 donat 4");
        activity.submitEntry("roti tawar", (unnamed.ProductEntry) activity.entryQueue.get(0).second, 0);
        // Twenty no_row answers 500 ms apart, 10 s in all, still keep the app polling; the
        // twenty-first ends the entry with a failure.
        for (int poll = 0; poll < 20; poll++) {
            answer("'no_row'", "\"no_row\"");
            idle(500);
        }
        answer("'no_row'", "\"no_row\"");
        assertEquals("Baris roti tawar tidak ditemukan di halaman.", status());
        assertEquals(CharacterState.FAIL, activity.characterView.getState());
        // After the failure the next queued entry, donat, is at the head of the queue and starts
        // 2500 ms later.
        assertEquals("donat", activity.entryQueue.get(0).first);
        idle(2500);
        assertTrue(page().getLastEvaluatedJavascript().contains("location.href"));
    }

    @Test
    public void filledRowIsOverwrittenOnlyAfterConfirming() {
        activity.submitEntry("donat", new unnamed.ProductEntry(4, null), 0);
        // This answer makes the app ask before overwriting; only the positive button leads on to
        // the save click.
        answer("'no_row'", "\"filled_overwrite\"");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        idle(300);
        answer("simpan", "\"clicked\"");
        idle(1500);
        answer("val('Jumlah Layak')", "[\"4\",\"\"]");
        assertEquals("\u2713 donat tersimpan.", status());
    }

    @Test
    public void reportSaysWhenNothingIsFilled() {
        new ActivityAction(activity, 19).run();
        answer("Jumlah Layak", "[]");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("Tidak ada data yang terisi.", message.getText().toString());
    }
}
