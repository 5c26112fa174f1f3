/*
 * Tests the spoken summary dialog. The rows script is answered with JSON; the tests then check the
 * list's text, which rows are enabled, dismissal, opening a row's detail, a missing row and an
 * unreadable answer.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActivityAction;

public class SummaryTest extends AppTest {
    /**
     * Two rows; the second has empty Layak and Reject, so the dialog shows it disabled.
     */
    private static final String ROWS = "[{\"nama\":\"Roti Tawar\",\"layak\":\"1.250 kg\",\"reject\":\"30 kg\"},"
            + "{\"nama\":\"Donat\",\"layak\":\"\",\"reject\":\"\"}]";

    private ListView openSummary() {
        activity.handleSpeech("Ringkasan");
        answer("reject: cellText", ROWS);
        return (ListView) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void dialogListsRowsWithTotalsAndDimsEmptyOnes() {
        ListView list = openSummary();
        ViewGroup card = (ViewGroup) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        // Total is Layak plus Reject in the same unit, 1.250 + 30 = 1.280 kg with a dot as
        // thousands separator, joined by non-breaking spaces.
        assertEquals("Layak:\u00a01.250\u00a0kg \u00b7 Reject:\u00a030\u00a0kg \u00b7 Total:\u00a01.280\u00a0kg",
                ((TextView) card.getChildAt(1)).getText().toString());
        assertTrue(list.getAdapter().isEnabled(0));
        assertFalse(list.getAdapter().isEnabled(1));
        new ActivityAction(activity, 16).run();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void chosenRowOpensItsDetail() {
        ListView list = openSummary();
        list.performItemClick(null, 0, 0);
        answer("scrollIntoView", "\"scrolled\"");
        // After the scroll answer the click script comes 600 ms later; the detail check is retried
        // 500 ms after not_found.
        idle(600);
        answer("b.click()", "\"clicked\"");
        answer("Tanggal Input", "\"not_found\"");
        idle(500);
        answer("Tanggal Input", "\"found\"");
        assertEquals("Detail Roti Tawar dibuka.", activity.statusText.getText().toString());
    }

    @Test
    public void rowNotFoundReloadsThePage() {
        ListView list = openSummary();
        list.performItemClick(null, 0, 0);
        answer("scrollIntoView", "\"not_found\"");
        assertEquals("Baris Roti Tawar tidak ditemukan di Ringkasan.", activity.statusText.getText().toString());
        // A row missing from the page stops recording and reloads processedUrl.
        assertFalse(activity.isRecording);
        assertEquals(activity.processedUrl, page().getLastLoadedUrl());
    }

    @Test
    public void unreadableAnswerStillOpensAnEmptySummary() {
        activity.handleSpeech("ringkasan");
        // Text that is not valid JSON still opens the dialog, which shows the no-data message.
        answer("reject: cellText", "{oops");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Belum ada data.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
