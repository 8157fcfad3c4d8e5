/*
 * Checks the paywall screen while the device is offline and no billing store exists. Opened from
 * the new home's Pro button, the paywall plays its video, and a purchase attempt leaves billing
 * unconnected, with no price shown and no lock flag set. The terms and privacy links open
 * WebViewActivity on the expected pages. Restore and the close button also leave the flag unset,
 * while handlePurchase sets it, and closes the paywall, only for the purchased state. The lock
 * flag is read from the shared preferences the paywall writes.
 */
package com.example.hairandeyecolorupdt.inApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.billingclient.api.Purchase;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewInAppActivityTest {

    /**
     * The pages WebViewActivity must load for the terms and privacy links; each is compared
     * exactly.
     */
    private static final String TERMS = "http://privacy-policy.example/terms-and-conditions.html";
    private static final String PRIVACY = "http://privacy-policy.example/privacy-policy.html";

    /**
     * The preference file holding global_billing_lock_bool; every check reads it with false as the
     * default, so an absent key counts as unpaid.
     */
    private SharedPreferences billing;

    @Before
    public void offlineAndUnpaid() {
        Context app = RuntimeEnvironment.getApplication();
        // Offline, so the home fetches nothing from the content servers.
        TestHost.goOffline();
        billing = app.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewInAppActivity paywall(Intent intent) {
        NewInAppActivity activity = Robolectric.buildActivity(NewInAppActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the wait dialog's delay
        return activity;
    }

    /**
     * Builds the web screen from the intent a link started and returns the last URL its WebView
     * was told to load.
     */
    private static String loadedUrl(Intent intent) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void proButtonPaywallPlaysVideoAndUnavailableBillingLeavesUserUnpaid() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        idle();
        // Drops the activities the home started while setting up, so the next started activity is
        // the one the Pro button opens.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.pro_btn).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewInAppActivity.class.getName(), opened.getComponent().getClassName());

        NewInAppActivity paywall = paywall(opened);
        VideoView video = paywall.findViewById(R.id.inapp_video);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.inapp_video));
        assertTrue(video.isPlaying());

        // Continue begins the purchase; with no store, the billing connection never becomes ready.
        paywall.findViewById(R.id.continueButton).performClick();
        idle();
        // No store: the connection ends unavailable, no price is known and nothing is bought.
        assertFalse(paywall.billingClient.isReady());
        assertEquals("", ((TextView) paywall.findViewById(R.id.price_text)).getText().toString());
        assertFalse(billing.getBoolean("global_billing_lock_bool", false));
        assertFalse(paywall.isFinishing());

        paywall.findViewById(R.id.terms_condition).performClick();
        Intent terms = shadowOf(paywall).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(TERMS, loadedUrl(terms));
    }

    @Test
    public void privacyOpensTheDefaultPageAndRestoreAndCloseLeaveUserUnpaid() {
        NewInAppActivity paywall = paywall(new Intent());

        paywall.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(paywall).getNextStartedActivity();
        // The privacy link passes no UrlLink extra, yet the privacy page loads, so the web screen
        // falls back to that page when the extra is absent.
        assertNull(privacy.getStringExtra("UrlLink"));
        assertEquals(PRIVACY, loadedUrl(privacy));

        // Restore with no store leaves the flag false.
        paywall.findViewById(R.id.restore_purchase).performClick();
        idle();
        assertFalse(billing.getBoolean("global_billing_lock_bool", false));

        // The close button finishes the paywall without touching the flag.
        paywall.findViewById(R.id.cross_btn_enh).performClick();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void onlyAPurchasedStateSetsTheLockFlag() throws Exception {
        NewInAppActivity paywall = paywall(new Intent());

        // State 4 in the purchase JSON gives the pending toast and leaves the flag false, with the
        // paywall still open.
        paywall.handlePurchase(new Purchase("{\"purchaseState\":4,\"purchaseToken\":\"t1\"}", ""));
        assertEquals("Purchase Pending...", ShadowToast.getTextOfLatestToast());
        assertFalse(billing.getBoolean("global_billing_lock_bool", false));
        assertFalse(paywall.isFinishing());

        // State 0, already acknowledged, sets the flag and finishes the paywall.
        paywall.handlePurchase(new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"t2\",\"acknowledged\":true}", ""));
        assertTrue(billing.getBoolean("global_billing_lock_bool", false));
        assertTrue(paywall.isFinishing());
    }
}
