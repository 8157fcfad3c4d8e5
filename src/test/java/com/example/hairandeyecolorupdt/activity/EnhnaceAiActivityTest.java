/*
 * Tests EnhnaceAiActivity, which takes its photo from the static TaKeworkbit and its service
 * address from MainFragment.waifu2xApiLink. It uploads the photo and, on success, finishes and
 * opens ToolEditActivityS with the result in ToolEditActivityS.bitmap. A queued answer makes it
 * ask again after MainFragment.delay, unless MainFragment.allow_looping is "no"; then a Server
 * Error text appears and the screen stays open. A missing link, an unreachable server and no
 * network are each checked through a toast or the static isResponseFailed flag. Static state
 * shared with other tests is reset in setUp and tearDown.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dormemex.haircolorchanger.R;
import com.example.Enhence.Activity.ToolEditActivityS;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EnhnaceAiActivityTest {

    /**
     * Base service address; a test below swaps its path for one the server refuses.
     */
    private static final String WAIFU2X = "http://203.0.113.10/waifu2x/";
    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, String> savedProxies;

    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        ToolEditActivityS.bitmap = null;
        // Cleared so the first test can tell that the home read the link itself.
        MainFragment.waifu2xApiLink = null;
        // Saved so tearDown can undo the proxy properties one test changes.
        savedProxies = TestHost.saveProxyProperties();
    }

    @After
    public void tearDown() {
        // Tests change these two fields, so they are written back here and a test that turns
        // looping off or lengthens the delay leaves no trace.
        MainFragment.allow_looping = "yes";
        MainFragment.delay = "5";
        TestHost.restoreProxyProperties(savedProxies);
    }

    /** The enhancer as the homes open it on a picked photo, with the waifu2x link the home read. */
    private static EnhnaceAiActivity open(Bitmap photo, String link) {
        // Both statics are set before the build because the activity reads them while being
        // created.
        MainFragment.waifu2xApiLink = link;
        EnhnaceAiActivity.TaKeworkbit = photo;
        return Robolectric.buildActivity(EnhnaceAiActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls the main looper until the condition holds or the tries run out, then idles once
        // more so work posted in the last step also runs.
        TestHost.idleMainLooperUntil(condition, 200, 50, 50);
        TestHost.idleMainLooper();
    }

    /**
     * Searches the whole window for views showing "Server Error" and returns how many it found; 0
     * means none appeared. Each of up to 200 rounds advances the looper 50 ms and sleeps 20 ms of
     * real time.
     */
    private static int serverErrorsShown(EnhnaceAiActivity enhancer) throws InterruptedException {
        ArrayList<View> said = new ArrayList<>();
        for (int i = 0; i < 200 && said.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            enhancer.getWindow().getDecorView().findViewsWithText(said, "Server Error", View.FIND_VIEWS_WITH_TEXT);
        }
        return said.size();
    }

    /**
     * The server queues a new image first (code 170): the enhancer sends it again after
     * MainFragment.delay and opens the tools on the answer.
     */
    @Test
    public void aiEnhancerTileUploadsThePhotoAndOpensTheToolsOnTheResult() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the home to read the link before any tile is tapped.
        waitFor(() -> MainFragment.waifu2xApiLink != null);
        assertNotNull(MainFragment.waifu2xApiLink);

        Bitmap photo = TestPhotos.portrait(300, 400);
        Intent next = TestPhotos.pickThroughTile(home, home.findViewById(R.id.RLEnhance), photo);
        assertEquals(EnhnaceAiActivity.class.getName(), next.getComponent().getClassName());

        EnhnaceAiActivity enhancer = Robolectric.buildActivity(EnhnaceAiActivity.class, next).setup().get();
        // Finishing is the sign that the enhancement completed and the tools screen was started.
        waitFor(enhancer::isFinishing);
        Intent tools = shadowOf(enhancer).getNextStartedActivity();
        assertEquals(ToolEditActivityS.class.getName(), tools.getComponent().getClassName());
        Bitmap enhanced = ToolEditActivityS.bitmap;
        // The result keeps the 300x400 size of the picked photo.
        assertEquals(300, enhanced.getWidth());
        assertEquals(400, enhanced.getHeight());
        int face = enhanced.getPixel(150, 300);
        // The pixel at (150, 300) must stay within 10 of red 225 and blue 150, so the enhanced
        // image keeps the portrait's colours there.
        assertTrue(Math.abs(Color.red(face) - 225) < 10 && Math.abs(Color.blue(face) - 150) < 10);
    }

    @Test
    public void whileTheServerIsBusyWithoutLoopingTheEnhancerSaysServerError() throws Exception {
        // With looping off, a queued answer is not retried and the error shows instead.
        MainFragment.allow_looping = "no";
        EnhnaceAiActivity enhancer = open(TestPhotos.portrait(240, 320), WAIFU2X);
        assertEquals(1, serverErrorsShown(enhancer));
        assertFalse(enhancer.isFinishing());
        // Nothing reached the tools screen.
        assertNull(ToolEditActivityS.bitmap);

        // a service that refuses the upload
        enhancer = open(TestPhotos.portrait(240, 300), "http://203.0.113.10/no_such_service/");
        assertEquals(1, serverErrorsShown(enhancer));
        assertFalse(enhancer.isFinishing());
    }

    @Test
    public void whileWaitingToAskAgainTheMainThreadRuns() throws Exception {
        // The delay is raised so the retry cannot happen inside the loop below.
        MainFragment.delay = "3000";
        long start = SystemClock.uptimeMillis();
        EnhnaceAiActivity enhancer = open(TestPhotos.portrait(220, 300), WAIFU2X);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The main looper kept running its tasks during the loop, while less than the delay passed
        // on the uptime clock, so the enhancer has not yet asked again.
        assertTrue(SystemClock.uptimeMillis() - start < 3000);
        assertFalse(enhancer.isFinishing());
        // waitFor then advances the looper until the retry completes with the 220-wide result.
        waitFor(enhancer::isFinishing);
        assertEquals(220, ToolEditActivityS.bitmap.getWidth());
    }

    @Test
    public void withoutTheLinkTheNetworkOrTheServerNothingIsEnhanced() throws Exception {
        // the home has not read the link from credentials.json
        EnhnaceAiActivity enhancer = open(TestPhotos.portrait(200, 200), null);
        // A null link gives this toast at once.
        assertEquals("Somethings Went Wrong", ShadowToast.getTextOfLatestToast());

        // the server cannot be reached: the enhancer notes it and stays
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        // The flag is static, so it is cleared to keep an earlier run from satisfying the wait.
        EnhnaceAiActivity.isResponseFailed = false;
        enhancer = open(TestPhotos.portrait(200, 240), WAIFU2X);
        waitFor(() -> EnhnaceAiActivity.isResponseFailed);
        assertTrue(EnhnaceAiActivity.isResponseFailed);
        assertEquals(1, serverErrorsShown(enhancer));
        assertFalse(enhancer.isFinishing());
        // A failed request starts no further screen.
        assertNull(shadowOf(enhancer).getNextStartedActivity());

        // Without a network, the enhancer shows its connect toast instead of sending.
        TestHost.goOffline();
        open(TestPhotos.portrait(200, 280), WAIFU2X);
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
    }
}
