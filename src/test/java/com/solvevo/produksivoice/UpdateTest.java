/*
 * Tests the app's update check against a short-lived HTTP server on the loopback address. Each
 * test points activity.versionUrl at the server and runs the check through ActivityAction off the
 * main thread. It then waits until the server has answered or a failure was logged, drains the
 * main looper and inspects the latest AlertDialog. A declined version is remembered in the
 * credentials preferences so it is not offered again, and an unreachable server only writes a log
 * line. The last test drives the WebView's FullscreenChromeClient to put a video view in and take
 * it out again.
 */
package com.solvevo.produksivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.ActivityAction;
import unnamed.FullscreenChromeClient;

public class UpdateTest extends AppTest {
    /**
     * Each check call creates a new server in this field, and only the last one is stopped after
     * the test, so a test that calls check twice stops the first server itself.
     */
    private HttpServer server;

    /**
     * Runs before each test so the activity's own startup check has finished and failed before the
     * test's own check runs, and cannot be mistaken for it.
     */
    @Before
    public void startupCheckEnds() throws Exception {
        // The start checks the default address, which nothing serves here.
        waitFor(() -> failures() > 0);
        // Clearing the log here means failures() counts only the test's own attempts, and index 0
        // in unreachableServerIsOnlyLogged is that attempt's line.
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Counts log lines under the ProduksiVoice tag whose message contains the failure text; it is
     * a substring match, so a prefixed message such as the voice: one still counts.
     */
    private static long failures() {
        return ShadowLog.getLogsForTag("ProduksiVoice").stream().filter(l -> l.msg.contains("cekPembaruan gagal")).count();
    }

    /**
     * Polls every 50 ms and gives up after 100 tries, about 5 seconds, without failing; if the
     * condition never holds, the assertions that follow decide the test.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    /** Serves the version JSON on this machine and runs the update check. */
    private AlertDialog check(String json) throws Exception {
        CountDownLatch served = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back from getAddress to build
        // versionUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.json", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // Counted down only after the body is written and the exchange closed, so the served
            // condition means the full response was sent.
            served.countDown();
        });
        server.start();
        activity.versionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.json";
        return runCheck(() -> served.getCount() == 0);
    }

    /** Runs the check off the main thread as the app does, and takes what it showed once it was answered. */
    private AlertDialog runCheck(BooleanSupplier answered) throws Exception {
        // Reset first so getLatestAlertDialog returns only a dialog from this run, or null when
        // the check showed none.
        ShadowAlertDialog.reset();
        new ActivityAction(activity, 6).run();
        waitFor(answered);
        // An answered request does not mean the result has reached the main thread yet; the fixed
        // pause gives the background work time to finish and post before idle(0).
        Thread.sleep(300);
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOfferedAndDeclinedOnce() throws Exception {
        String json = "{\"versionCode\":5,\"versionName\":\"1.5\",\"url\":\"http://127.0.0.1/apk\",\"catatan\":\"Perbaikan\"}";
        AlertDialog dialog = check(json);
        assertEquals("Pembaruan Tersedia", shadowOf(dialog).getTitle().toString());
        // Declining stores the offered versionCode, 5; the -1 default would come back if nothing
        // had been stored.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(5, activity.getSharedPreferences(activity.credentialsPrefsName, 0).getInt("tolak_pembaruan", -1));
        // The first server must be stopped here because the second check call replaces the field
        // with a new server serving the same JSON.
        server.stop(0);
        // The server answers again, but the stored declined code equals the offered one, so no
        // dialog is shown.
        assertNull("declined", check(json));
    }

    @Test
    public void olderVersionShowsNothing() throws Exception {
        // versionCode 1 does not count as newer, so the check shows nothing.
        assertNull(check("{\"versionCode\":1,\"versionName\":\"1.0\",\"url\":\"http://127.0.0.1/apk\"}"));
    }

    @Test
    public void downloadPageOpensInTheBrowser() throws Exception {
        AlertDialog dialog = check("{\"versionCode\":9,\"versionName\":\"2.0\",\"url\":\"http://127.0.0.1/apk\"}");
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/apk", opened.getDataString());
    }

    @Test
    public void unreachableServerIsOnlyLogged() throws Exception {
        // Nothing listens on loopback port 1 here, so the request fails and the failure is logged
        // instead of any dialog being shown.
        activity.versionUrl = "http://127.0.0.1:1/version.json";
        assertNull(runCheck(() -> failures() > 0));
        // Because setup cleared the log, the first ProduksiVoice line is this check's failure,
        // written with the voice: prefix.
        assertTrue(ShadowLog.getLogsForTag("ProduksiVoice").get(0).msg.startsWith("voice: cekPembaruan gagal"));
    }

    @Test
    public void pageVideoGoesFullscreenAndBack() {
        FullscreenChromeClient chrome = (FullscreenChromeClient) page().getWebChromeClient();
        FrameLayout parent = (FrameLayout) activity.webView.getParent();
        View video = new View(activity);
        // Showing a custom view adds it to the WebView's own parent FrameLayout and makes the
        // WebView INVISIBLE, so the WebView keeps its layout space.
        chrome.onShowCustomView(video, null);
        assertEquals(parent, video.getParent());
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        // Counted while the video is still attached, so this count includes it.
        int children = parent.getChildCount();
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // Right after hiding, the child count is unchanged although the video has left, so another
        // child has taken its place; that child is removed only after 150 ms pass.
        assertEquals("white overlay", children, parent.getChildCount());
        idle(150);
        assertEquals(children - 1, parent.getChildCount());
    }
}
