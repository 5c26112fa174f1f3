/*
 * Drives the shift-selection and outlet-name scripts by answering them directly, then checks the
 * next script, the status line and the mascot state.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.CharacterState;

public class ShiftTest extends AppTest {
    private void shiftAnswer(int attempt, String value) {
        // The attempt number is set first, so the answer is judged at that attempt.
        activity.setShiftField(attempt);
        answer("'already_correct'", value);
    }

    private String lastJs() {
        return page().getLastEvaluatedJavascript();
    }

    @Test
    public void eachShiftAnswerLeadsOn() {
        String shift = activity.currentShift();
        assertTrue(lastJs(), shift.equals("Shift Pagi") || shift.equals("Shift Siang"));
        shiftAnswer(0, "\"already_correct\"");
        idle(500);
        answer("out.push(n)", "[\"Roti Tawar \",\"Donat\"]");
        // Names are read back trimmed and lower-cased; for example, Roti Tawar with a trailing
        // space becomes roti tawar.
        assertEquals(Arrays.asList("roti tawar", "donat"), activity.productNames);

        shiftAnswer(2, "\"empty\"");
        idle(300);
        assertTrue(lastJs().contains("'already_correct'"));
        // An empty answer at attempt 2 retries after 300 ms; at attempt 8 the app instead opens
        // the option list and reads the products 1500 ms later.
        shiftAnswer(8, "\"empty\"");
        assertTrue(lastJs().contains("role=option"));
        idle(1500);
        assertTrue(lastJs().contains("out.push(n)"));

        shiftAnswer(0, "\"need_set:Shift X\"");
        assertEquals("Mengganti shift Shift X ke " + shift + "...", activity.statusText.getText().toString());
        assertTrue(lastJs().contains("role=option"));

        shiftAnswer(29, "\"not_found\"");
        idle(300);
        assertTrue(lastJs().contains("'already_correct'"));
        // Attempt 29 still retries; attempt 30 gives up, probes for a password field and, finding
        // none, fails with a status message.
        shiftAnswer(30, "\"not_found\"");
        answer("input[type=password]", "false");
        assertEquals("Halaman Ringkasan tidak terdeteksi, batal.", activity.statusText.getText().toString());
        assertEquals(CharacterState.FAIL, activity.characterView.getState());
    }

    @Test
    public void outletLabelIsSavedShownAndKept() {
        activity.readOutletName();
        answer("document.title", "\"Produksi Dapur - toko  MAJU \"");
        idle(0);
        // Here only the part after the dash is kept, trimmed, with its spaces collapsed and each
        // word capitalized.
        assertEquals("Toko Maju", activity.savedOutletLabel);
        assertEquals("Toko Maju", activity.outletLabel.getText().toString());
        activity.readOutletName();
        answer("document.title", "\"null\"");
        activity.readOutletName();
        answer("document.title", "\"\"");
        // Null and empty titles leave the saved label unchanged, and a new activity shows it, so
        // the label is persisted.
        assertEquals("Toko Maju", activity.savedOutletLabel);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Toko Maju", ((TextView) again.findViewById(R.id.outletLabel)).getText().toString());
    }

    @Test
    public void productionPageLoadStartsShiftCheckAndOutlet() {
        page().getWebViewClient().onPageFinished(activity.webView, activity.processedUrl);
        assertTrue(lastJs().contains("'already_correct'"));
        idle(800);
        assertTrue(lastJs().contains("document.title"));
    }
}
