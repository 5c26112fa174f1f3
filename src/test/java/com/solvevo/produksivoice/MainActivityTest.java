/*
 * Smoke test: a fresh activity has its views, the mic label text, and the production page as its
 * first loaded URL.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithItsViewsAndLoadsTheProductionPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.characterView);
        assertNotNull(activity.equalizerView);
        assertEquals("Tahan untuk Bicara", activity.micLabel.getText().toString());
        // The loaded URL must match the processed_url string resource exactly.
        assertEquals(activity.getString(R.string.processed_url), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
