package com.example.hairandeyecolorupdt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The host's part for tests: the main looper, the network, the storage permissions, the proxies, the screen. */
public final class TestHost {

    /** The JVM proxy properties the app's connections go through (the build points them at the replacement server). */
    public static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private TestHost() {
    }

    /** The user has granted reading and writing the storage, and the camera. */
    public static void grantStoragePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The device has no active network. */
    public static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The proxy properties as they are now (null for those not set), for restoreProxyProperties. */
    public static Map<String, String> saveProxyProperties() {
        Map<String, String> saved = new HashMap<>();
        for (String key : PROXY_PROPERTIES) {
            saved.put(key, System.getProperty(key));
        }
        return saved;
    }

    /** Puts the proxy properties back exactly as saveProxyProperties found them. */
    public static void restoreProxyProperties(Map<String, String> saved) {
        for (String key : PROXY_PROPERTIES) {
            if (saved.get(key) == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, saved.get(key));
            }
        }
    }

    /** A port of this machine where nothing listens. */
    public static int closedLocalPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * The servers are not there: every request (http and https) goes through a proxy on a closed port
     * of this machine. Save the proxy properties first and restore them after the test.
     */
    public static int pointProxiesAtClosedPort() throws IOException {
        int port = closedLocalPort();
        for (String key : PROXY_PROPERTIES) {
            System.setProperty(key, key.endsWith("Host") ? "127.0.0.1" : String.valueOf(port));
        }
        return port;
    }

    /** Runs what the main looper has queued now. */
    public static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock by the milliseconds, 50 ms at a time. */
    public static void idleMainLooperFor(long milliseconds) {
        for (long t = 0; t < milliseconds; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The activity created, started and resumed, once the main looper has run what it queued. */
    public static <T extends Activity> T setUpAndIdle(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idleMainLooper();
        return activity;
    }

    /**
     * Waits (up to 200 rounds of 50 ms of the system clock, the main looper idled, 50 ms of real time)
     * until the condition holds, and asserts that it does.
     */
    public static void waitForWithSystemClock(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            SystemClock.sleep(50);
            idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits up to the rounds, each advancing the main looper's clock by loopMilliseconds and sleeping
     * sleepMilliseconds of real time, until the condition holds (asserting nothing).
     */
    public static void idleMainLooperUntil(BooleanSupplier condition, int rounds, long loopMilliseconds,
                                           long sleepMilliseconds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(loopMilliseconds, TimeUnit.MILLISECONDS);
            Thread.sleep(sleepMilliseconds);
        }
    }

    /** Waits up to the real-time milliseconds, idling the main looper every 50 ms, until the condition holds. */
    public static void waitForRealTime(BooleanSupplier condition, long milliseconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + milliseconds;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps the view that shows the text (layouts whose buttons carry their handler, not an id). */
    public static void tapText(View root, String text) {
        View found = findText(root, text);
        assertNotNull(text, found);
        found.performClick();
    }

    /** The first view under root (root included) that shows exactly the text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
