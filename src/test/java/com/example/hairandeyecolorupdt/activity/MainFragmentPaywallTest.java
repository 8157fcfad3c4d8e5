/*
 * Robolectric tests for the old home screen's premium gates: whether the InApp paywall opens,
 * whether the ad banner shows, and what the hair-colour tile opens. Each test starts from a fresh
 * offline state. It builds HomeActivity through TestHost and reads the next started activity from
 * its shadow. The `first` flag on MainFragment is shared by every HomeActivity built in one
 * process, so a second home in the same test acts like a later visit.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The old home's premium gates: the InApp paywall once per process, the banner, the tile ads. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentPaywallTest {

    private SharedPreferences billing;
    private SharedPreferences features;

    /**
     * Runs before each test. It goes offline, opens the billing and feature prefs the tests write,
     * and resets statics that Robolectric keeps from earlier tests.
     */
    @Before
    public void freshOfflineProcess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestHost.goOffline();
        billing = app.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        features = app.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);
        TestHost.grantStoragePermissions();
        // Robolectric keeps statics between tests; a new process starts with first true.
        Field first = MainFragment.class.getDeclaredField("first");
        first.setAccessible(true);
        first.setBoolean(null, true);
        // Clears the static bitmap so a home built in this test starts without an image left from
        // another test.
        HomeActivity.systemBitmap = null;
    }

    private static HomeActivity home() {
        return TestHost.setUpAndIdle(HomeActivity.class);
    }

    /**
     * Returns the started activity's class name, or the action when the intent has no component
     * (such as the picker), or null when nothing was started. One assertion can then cover
     * explicit and implicit intents.
     */
    private static String next(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void inAppFlagOpensInAppActivityOncePerProcessAndItUnlocksNothing() {
        features.edit().putBoolean("InApp", true).commit();

        HomeActivity home = home();
        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppActivity.class.getName(), paywall.getComponent().getClassName());
        // Launches the paywall from the exact intent the home started. Clicking continue must
        // leave the billing lock false and the screen open.
        InAppActivity inApp = Robolectric.buildActivity(InAppActivity.class, paywall).setup().get();
        inApp.findViewById(R.id.continueButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billing.getBoolean("global_billing_lock_bool", false));
        assertFalse(inApp.isFinishing());

        // A second home in the same process sees `first` already cleared, so no paywall opens, and
        // the banner stays visible because nothing was bought.
        HomeActivity again = home();
        assertNull(next(again));
        assertEquals(View.VISIBLE, again.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void paidOrInAppOffOpensNoPaywallAndUnpaidTilesGoOnWithoutAnAd() {
        features.edit().putBoolean("InApp", true).commit();
        // With the billing lock set, no paywall opens even though InApp is on, and the banner is
        // hidden.
        billing.edit().putBoolean("global_billing_lock_bool", true).commit();
        HomeActivity paid = home();
        assertNull(next(paid));
        assertEquals(View.GONE, paid.findViewById(R.id.adView).getVisibility());

        features.edit().putBoolean("InApp", false).commit();
        billing.edit().putBoolean("global_billing_lock_bool", false).commit();
        HomeActivity unpaid = home();
        assertNull(next(unpaid));
        ViewGroup banner = unpaid.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Offline, the banner is shown but has no ad child views.
        assertEquals(0, banner.getChildCount());
        // With no ad to show, the tile click goes straight to the ACTION_GET_CONTENT picker after
        // the looper runs.
        unpaid.findViewById(R.id.RLhairColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_GET_CONTENT, next(unpaid));
    }
}
