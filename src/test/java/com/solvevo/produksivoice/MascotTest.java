/*
 * Tests the mascot CharacterView's states and wiggle, the equalizer's bar count, and the status
 * line's timing, using the looper clock and manual draws.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;

import unnamed.ActivityAction;
import unnamed.CharacterState;

public class MascotTest extends AppTest {
    @Test
    public void actionsReturnTheMascotToIdle() {
        activity.characterView.setAngryUseBodyColor(true);
        // From ANGRY, each listed action code must end in IDLE; afterwards the angry body-color
        // flag must be off.
        for (int action : new int[]{0, 2, 3, 10, 14, 15, 22}) {
            activity.characterView.setState(CharacterState.ANGRY);
            new ActivityAction(activity, action).run();
            assertEquals("action " + action, CharacterState.IDLE, activity.characterView.getState());
        }
        assertFalse(activity.characterView.getAngryUseBodyColor());
    }

    @Test
    public void burstCallsBackOnceThenTheMascotComesBack() {
        CharacterView view = activity.characterView;
        say("batal");
        idle(1000);
        assertEquals("the burst outlasts the release's reset", CharacterState.EXPLODE, view.getState());
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // The burst advances with draws, not with looper time: thirty draws on a full-size canvas
        // bring it to HELLO.
        for (int frame = 0; frame < 30; frame++) {
            view.draw(canvas);
        }
        assertEquals(CharacterState.HELLO, view.getState());
        // Setting EXPLODE again checks that the end callback does not fire again on the next draw;
        // the looper then brings the mascot back to idle.
        view.setState(CharacterState.EXPLODE);
        view.draw(canvas);
        assertEquals("called back once", CharacterState.EXPLODE, view.getState());
        idle(1000);
        assertEquals(CharacterState.IDLE, view.getState());
    }

    @Test
    public void equalizerFitsItsBarsToTheWidth() {
        EqualizerView eq = activity.equalizerView;
        float density = activity.getResources().getDisplayMetrics().density;
        eq.onSizeChanged((int) (300 * density), 40, 0, 0);
        // At 300 dp wide, (300 + 2) / 14 gives 21 bars, and levels is sized to match.
        assertEquals((300 + 2) / 14, eq.barCount);
        assertEquals(eq.barCount, eq.levels.length);
        eq.onSizeChanged(10, 40, 0, 0);
        // At 10 px the formula gives 0 at density 1, yet 4 bars remain, so a floor applies.
        assertEquals(4, eq.barCount);
    }

    @Test
    public void statusLineShowsThenClears() {
        MainActivity.showStatus(6, activity, "Halo");
        assertEquals(View.VISIBLE, activity.statusText.getVisibility());
        assertEquals("Halo", activity.statusText.getText().toString());
        // The second status restarts the timer: 5000 ms after it the line still shows, and by 6000
        // ms it is hidden and emptied.
        idle(5000);
        MainActivity.showStatus(6, activity, "Lagi");
        idle(5000);
        assertEquals("a new status keeps its own time", View.VISIBLE, activity.statusText.getVisibility());
        idle(1000);
        assertEquals(View.GONE, activity.statusText.getVisibility());
        assertEquals("", activity.statusText.getText().toString());
    }

    @Test
    public void successWigglesAndSettles() {
        CharacterView view = activity.characterView;
        view.layout(0, 0, 1000, 400);
        // Runs twice to prove the wiggle starts again on a repeat success, and that 2500 ms later
        // the offset is 0 and the state is IDLE.
        for (int success = 0; success < 2; success++) {
            activity.verifyEntry("donat", new unnamed.ProductEntry(5, null), 0);
            answer("Jumlah Layak", "[\"5\",\"\"]");
            assertEquals(CharacterState.SUCCESS, view.getState());
            idle(170);
            assertTrue("wiggles, also the second time", view.getCharOffsetFactor() != 0f);
            idle(2500);
            assertEquals(0f, view.getCharOffsetFactor(), 0f);
            assertEquals(CharacterState.IDLE, view.getState());
        }
    }
}
