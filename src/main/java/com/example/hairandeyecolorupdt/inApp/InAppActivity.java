package com.example.hairandeyecolorupdt.inApp;

/**
 * The default paywall. It is NewInAppActivity's screen and billing path under the name the older
 * screens open: the purchase state goes to MainSharedPrefsForBillingData /
 * global_billing_lock_bool, where those screens read it on resume.
 */
public class InAppActivity extends NewInAppActivity {
}
