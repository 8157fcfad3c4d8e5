/*
 * Checks the new home's premium gates from billing data kept in shared preferences. Before each
 * test, TestHost.goOffline is called, the billing preferences are opened, and the private static
 * isFirst is set back to true through reflection, so each test starts as a new process would.
 * Without a billing flag, the first home starts the in-app paywall, shows the pro button and the
 * unlock toast, and a second home in the same process starts nothing. With
 * global_billing_lock_bool set, the home starts nothing and hides both.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The new home's premium gates: the once-per-process paywall, the pro button and the unlock toast. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityPaywallTest {

    private SharedPreferences billing;

    @Before
    public void freshOfflineProcess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestHost.goOffline();
        billing = app.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        // Robolectric keeps statics between tests; a new process starts with isFirst true.
        Field isFirst = NewHomeActivity.class.getDeclaredField("isFirst");
        // isFirst is private, so reflection needs setAccessible; setBoolean is given null because
        // the field is static.
        isFirst.setAccessible(true);
        isFirst.setBoolean(null, true);
    }

    private static NewHomeActivity home() {
        return TestHost.setUpAndIdle(NewHomeActivity.class);
    }

    private static String next(NewHomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Returns null when the home has started nothing, which the tests use to assert that no
        // paywall opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void unpaidHomeOpensPaywallOncePerProcessAndItsUnlockToastLeadsThere() {
        NewHomeActivity home = home();
        assertEquals(NewInAppActivity.class.getName(), next(home));
        // overlayLayout is the unlock toast; a click on it opens the paywall again, and closeIcon
        // only hides it.
        View toast = home.binding.homeLayout.yourIncludedLayout.overlayLayout;
        assertEquals(View.VISIBLE, home.binding.homeLayout.proBtn.getVisibility());
        assertEquals(View.VISIBLE, toast.getVisibility());

        toast.performClick();
        assertEquals(NewInAppActivity.class.getName(), next(home));
        home.binding.homeLayout.yourIncludedLayout.closeIcon.performClick();
        assertEquals(View.GONE, toast.getVisibility());

        // A second home in the same process finds isFirst already used, so it starts no paywall.
        assertNull(next(home()));
    }

    @Test
    public void paidHomeHidesProButtonAndToastAndOpensNoPaywall() {
        // Committed before the home is built because the home reads the flag while it starts.
        billing.edit().putBoolean("global_billing_lock_bool", true).commit();

        NewHomeActivity home = home();
        assertNull(next(home));
        assertEquals(View.GONE, home.binding.homeLayout.proBtn.getVisibility());
        assertEquals(View.GONE, home.binding.homeLayout.yourIncludedLayout.overlayLayout.getVisibility());
    }
}
