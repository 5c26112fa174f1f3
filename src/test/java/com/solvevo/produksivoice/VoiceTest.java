/*
 * Drives the activity's voice input through Robolectric's ShadowSpeechRecognizer. Touch events on
 * the mic start and stop recognition, hear and say pass in spoken text, and handleSpeech is also
 * called directly. The tests check how speech is parsed into name and entry pairs in entryQueue,
 * what the character, toast and labels show, and when recognition is started again. Timing
 * matters: idle advances the main looper, and several states are undone only after a set delay.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import unnamed.CharacterState;
import unnamed.ProductEntry;
import unnamed.ValuePair;

public class VoiceTest extends AppTest {
    /**
     * Reads the intent the most recent recognizer was started with; a different intent object
     * means listening was started again.
     */
    private Intent lastIntent() {
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
    }

    @Test
    public void heldButtonTurnsTwoSentencesIntoEntriesInPageOrder() {
        touch(MotionEvent.ACTION_DOWN);
        assertEquals("id-ID", lastIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(CharacterState.RECORDING, activity.characterView.getState());
        assertEquals(View.VISIBLE, activity.toastContainer.getVisibility());
        hear("donat 5 reject 2");
        // A pause between the two sentences; both are still collected because the button is still
        // held.
        idle(200);
        hear("roti tawar layak 12");
        // Releasing the button hands over everything heard, so the transcript ends empty and both
        // sentences become entries.
        touch(MotionEvent.ACTION_UP);
        assertEquals("", activity.transcript);
        assertEquals(2, activity.entryQueue.size());
        // The sentence heard second sits at index 0, so queue order is not the order of speaking.
        ValuePair first = activity.entryQueue.get(0);
        assertEquals("roti tawar", first.first);
        assertEquals(Integer.valueOf(12), ((ProductEntry) first.second).layak);
        ProductEntry donat = (ProductEntry) activity.entryQueue.get(1).second;
        assertEquals(Integer.valueOf(5), donat.layak);
        assertEquals(Integer.valueOf(2), donat.reject);
        // The entries go to the page through evaluated JavaScript that assigns location.href.
        assertTrue(page().getLastEvaluatedJavascript().contains("location.href"));
        // The toast and the RECORDING state are undone by timers within 1000 ms, not by the
        // release itself.
        idle(1000);
        assertEquals(View.GONE, activity.toastContainer.getVisibility());
        assertEquals(CharacterState.IDLE, activity.characterView.getState());
    }

    @Test
    public void listensAgainOnlyWhileHeld() {
        touch(MotionEvent.ACTION_DOWN);
        Intent before = lastIntent();
        // A no-match error while the button is held makes the activity start the recognizer again
        // with a fresh intent.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle(300);
        assertNotSame(before, lastIntent());
        touch(MotionEvent.ACTION_UP);
        assertEquals("nothing said leaves no overlay", View.GONE, activity.centerStatusText.getVisibility());
        before = lastIntent();
        // The same error after release must not restart listening, so the last intent stays the
        // same object.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle(300);
        assertSame(before, lastIntent());
    }

    @Test
    public void productWithoutCountWaitsForTheCount() {
        // A product name with no number is parked in pendingProduct and the mic label asks for the
        // count, while nothing is queued yet.
        say("donat");
        assertEquals("donat", activity.pendingProduct);
        assertEquals("Sebut jumlahnya...", activity.micLabel.getText().toString());
        assertTrue(activity.entryQueue.isEmpty());
        // The next utterance supplies the count 7 for the parked product, clears pendingProduct
        // and returns the label to its resting text.
        say("tujuh 7");
        assertNull(activity.pendingProduct);
        assertEquals("Tahan untuk Bicara", activity.micLabel.getText().toString());
        assertEquals(Integer.valueOf(7), ((ProductEntry) activity.entryQueue.get(0).second).layak);
    }

    @Test
    public void longerNameWinsAndUnknownProductAngers() {
        // Both roti and roti tawar are known names, and the longer match takes roti tawar reject
        // 4, leaving roti with 3; as before, the later phrase comes first in the queue.
        activity.handleSpeech("roti 3 roti tawar reject 4");
        assertEquals("roti", activity.entryQueue.get(1).first);
        assertEquals(Integer.valueOf(4), ((ProductEntry) activity.entryQueue.get(0).second).reject);
        activity.entryQueue.clear();
        // An unknown name queues nothing and sets the status text to the not-recognized message.
        say("kue lapis 3");
        assertTrue(activity.statusText.getText().toString().startsWith("Produk tidak dikenali"));
        assertTrue(activity.entryQueue.isEmpty());
        // The anger lasts past 1500 ms but is over by 2000 ms.
        idle(1500);
        assertEquals("angry past the release's reset", CharacterState.ANGRY, activity.characterView.getState());
        idle(500);
        assertEquals(CharacterState.IDLE, activity.characterView.getState());
    }

    @Test
    public void micAsksForPermissionFirst() {
        // With RECORD_AUDIO denied, pressing the mic leaves isActive false and requests that
        // permission instead of listening.
        shadowOf(activity.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(false, activity.isActive);
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
