/*
 * Shows a full-screen paywall that loops a bundled video, fetches the price of one one-time
 * product through the Play Billing client, and runs the purchase of that product. On create,
 * setPriceText builds the shared billingClient and, once connected, caches the formatted price in
 * the PricePrefs store. A 2-second delayed task then reads that cache to fill the price label and
 * enable Continue. Continue and Restore both call establishConnection, which queries the same
 * product and hands it to launchPurchaseFlow. Purchases reach handlePurchase from the client's
 * update listener and from queryPurchasesAsync; it records the unlock flag, logs a one-time
 * analytics purchase event, acknowledges the purchase and closes the screen.
 */
package com.example.hairandeyecolorupdt.inApp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.utils.WaitDialogue_x;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NewInAppActivity extends AppCompatActivity {
    ConstraintLayout cross_btn_enh;
    TextView privacy_policy;
    TextView terms_condition;
    TextView tv_Restore;
    TextView tv_price;

    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the global_billing_lock_bool key: handlePurchase writes true for a PURCHASED purchase
     * and false for every other state.
     */
    SharedPreferences global_billing_lock_bool_pref;
    private AppCompatButton cl_ContinueButton;
    /**
     * Loaded from the default preferences in handlePurchase; stays true until the first purchase
     * event has been logged.
     */
    private boolean isFirstTime;
    /**
     * Result of the latest launchBillingFlow call, checked right after it to decide whether to
     * query owned purchases.
     */
    BillingResult billingResult;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_inapp_activity);
        // Assigned before setPriceText so the billing callbacks and the delayed task can read and
        // write the cached price.
        inAppPricePref = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The returned dialog stays up until the 2-second task below or launchPurchaseFlow
        // dismisses it.
        waitDialog_x = WaitDialogue_x.show(this,"Loading...");
        waitDialog_x.show();
        videoView = findViewById(R.id.inapp_video);
        String packageName = getPackageName();
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from inside the app package.
        Uri videoUri = Uri.parse("android.resource://" + packageName + "/" + R.raw.inapp_video);
        videoView.setVideoURI(videoUri);

// Loop the video
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));

// Remove MediaController
        videoView.setMediaController(null);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        cross_btn_enh = findViewById(R.id.cross_btn_enh);
        tv_Restore = findViewById(R.id.restore_purchase);
        tv_price = findViewById(R.id.price_text);
        privacy_policy = findViewById(R.id.privacy_policy);
        terms_condition = findViewById(R.id.terms_condition);
        cl_ContinueButton = findViewById(R.id.continueButton);
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", MODE_PRIVATE);
        cross_btn_enh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_Restore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Restore runs the same path as Continue: connect, query the product and open the
                // billing flow; owned purchases are then handled once the flow has launched.
                establishConnection();
            }
        });
        cl_ContinueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Re-shows the wait dialog; on this path launchPurchaseFlow dismisses it once the
                // product details have arrived.
                waitDialog_x.show();
                Bundle bundle = new Bundle();
                bundle.putString("continue_clicked", "Continue");
                mFirebaseAnalytics.logEvent("continue_clicked_event", bundle);
                establishConnection();
            }
        });
        // Starts the price fetch, whose result is written to PricePrefs asynchronously; the
        // delayed task below is what puts a cached price on screen.
        setPriceText();
        // Posted on the looper of the thread running onCreate, the main thread, so the view
        // updates inside run on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                waitDialog_x.dismiss();
                // Shows a price only when both the flag and the string are cached, either by this
                // launch's fetch if it finished within 2 seconds or by an earlier run, since the
                // preferences persist; e.g. a cached "US$4.99" is shown as "US$4.99 / Lifetime
                // Free".
                if (inAppPricePref.getBoolean("inAppPriceBool", false) && inAppPricePref.getString("inAppPriceString", null) != null){
                    tv_price.setText(inAppPricePref.getString("inAppPriceString","N.A.") + " / Lifetime Free");
                    cl_ContinueButton.setEnabled(true);
                }
            }
        }, 2000);
        terms_condition.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The terms page is opened by passing its address in the UrlLink extra; the
                // slideup animation is applied to the new activity's entrance.
                Intent intent = new Intent(NewInAppActivity.this, WebViewActivity.class);
                intent.putExtra("UrlLink", "http://privacy-policy.example/terms-and-conditions.html");
                startActivity(intent);
                overridePendingTransition(R.anim.slideup, R.anim.no_animation);
            }
        });
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Started without a UrlLink extra, unlike the terms link.
                startActivity(new Intent(NewInAppActivity.this, WebViewActivity.class));
                overridePendingTransition(R.anim.slideup, R.anim.no_animation);
            }
        });
    }

    /**
     * Persistent price cache named by PREFS_NAME, with keys inAppPriceString (the formatted price)
     * and inAppPriceBool (set once a price has been stored).
     */
    SharedPreferences inAppPricePref;
    private static final String PREFS_NAME = "PricePrefs";


    public void setPriceText() {
        // Creates the billingClient used by every later billing call, so setPriceText must run
        // before establishConnection. The listener receives the outcome of launchBillingFlow; with
        // an OK code and a non-null list, each purchase goes to handlePurchase, and any other
        // result is ignored here.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    }
                })
                .build();
        establishConnection_for_price();
    }

    public void establishConnection_for_price() {
        // The setup result arrives asynchronously; only an OK setup goes on to the price query.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProductsForPrice();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects through establishConnection, whose successful setup runs showProducts
                // and so opens the purchase flow rather than re-querying the price.
                establishConnection();
            }
        });
    }

    public void showProductsForPrice() {
        // Queries only the one-time product adfree_in_app_hairandeyecolor; the result comes back
        // in the callback, not as a return value.
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_hairandeyecolor")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                        if (!productDetailsList.isEmpty()) {
                            // The first entry is taken, as only one product was requested.
                            ProductDetails productDetails = productDetailsList.get(0);
                            temp = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                            // Only a non-null price is cached; on success the label is not touched
                            // here, which leaves that to the delayed task in onCreate.
                            if (temp != null) {
                                SharedPreferences.Editor editor = inAppPricePref.edit();
                                editor.putString("inAppPriceString", temp);
                                editor.putBoolean("inAppPriceBool", true);
                                editor.apply();
                            }

                        } else {
                            // No product returned: the label reads N.A. and nothing is cached.
                            tv_price.setText("N.A.");
                        }
                    } else {
                        tv_price.setText("N.A.");
                    }
                }
        );
    }

    /**
     * Static, so the latest fetched price outlives this activity instance; it is written only in
     * showProductsForPrice.
     */
    public static String temp;

    void establishConnection() {
        // Reuses the billingClient built in setPriceText; an OK setup queries the product and goes
        // straight on to the purchase flow.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Retries the same connection on every disconnect, with no limit or delay.
                establishConnection();
            }
        });
    }

    /**
     * Built once in setPriceText and shared by the price query, the purchase flow and the
     * acknowledgement.
     */
    BillingClient billingClient;

    void showProducts() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_hairandeyecolor")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                        if (!productDetailsList.isEmpty()) {
                            ProductDetails productDetails = productDetailsList.get(0);
                            // The billing flow is launched with these details, and the label below
                            // is then set from the same details.
                            launchPurchaseFlow(productDetails);
                            String formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                            tv_price.setText(formattedPrice+ " / Lifetime Free");
                            cl_ContinueButton.setEnabled(true);

                        } else {
                            tv_price.setText("N.A.");
                        }
                    } else {
                        tv_price.setText("N.A.");
                    }
                }
        );
    }

    void launchPurchaseFlow(ProductDetails productDetails) {
        // Dismisses the wait dialog shown by Continue before the billing UI opens.
        waitDialog_x.dismiss();
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
         billingResult = billingClient.launchBillingFlow(NewInAppActivity.this, billingFlowParams);
        // An OK code here means the billing UI was launched, not that the user paid. Owned in-app
        // purchases are queried at once, so a product bought earlier is found and handled; a new
        // purchase can therefore reach handlePurchase both from this query and from the client's
        // update listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    (billingResult1, list) -> {
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            for (Purchase purchase : list) {
                                handlePurchase(purchase);
                            }
                        }
                    });

        } else {
            // Any non-OK launch result only shows a toast; the wait dialog has already been
            // dismissed above.
            Toast.makeText(this, "Failedddddddddddddd", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Branches on the purchase state; only PURCHASED sets the unlock flag, logs analytics,
     * acknowledges and finishes. Because one purchase may arrive more than once, the isFirstTime
     * flag limits the analytics event to one, and the acknowledgement is sent only while the
     * purchase is still unacknowledged.
     */
    void handlePurchase(Purchase purchase) {
        Boolean isAcknowledged = purchase.isAcknowledged();
        int purchaseState = purchase.getPurchaseState();
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            SharedPreferences.Editor editor3 = global_billing_lock_bool_pref.edit();
            // Written as soon as the state is PURCHASED, before and independent of whether the
            // acknowledgement later succeeds.
            editor3.putBoolean("global_billing_lock_bool", true);
            editor3.apply();
            // Purchase successful
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor2 = prefs.edit();
            // A missing key reads as true, so the event is logged on the first PURCHASED handling
            // after the app's data is created.
            isFirstTime = prefs.getBoolean("isFirstTime", true);
            if (isFirstTime) {
                // The event needs a cached price; with none cached, nothing is logged and
                // isFirstTime stays true.
                if (inAppPricePref.getBoolean("inAppPriceBool",false)&&inAppPricePref.getString("inAppPriceString",null)!=null){
                        String price = inAppPricePref.getString("inAppPriceString","0");
                        double fixedPrice;
                        try{
                            // Strips every character except digits and dots before parsing:
                            // "US$4.99" becomes "4.99" and parses to 4.99, while "N.A." becomes
                            // "." which throws and falls back to 0.
                            fixedPrice = Double.parseDouble(price.replaceAll("[^\\d.]", ""));
                        }catch (Exception e){
                            System.out.println("Exception---------------> "+e);
                            fixedPrice=0;
                        }
                        String orderId = purchase.getOrderId();

                        // Create a new event with the purchase details
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, orderId);
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Hair_And_Eye_Color_In_App_Purchase");
                        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                        params.putDouble(FirebaseAnalytics.Param.VALUE, fixedPrice);
                        // Log the purchase event with the associated parameters
                        mFirebaseAnalytics.logEvent("purchase", params);

                    editor2.putBoolean("isFirstTime", false);
                    // commit writes to disk synchronously on the calling thread, unlike the apply
                    // calls elsewhere in this method.
                    editor2.commit();
                }
            }



            // Google Play refunds purchases not acknowledged within three days, so every newly
            // PURCHASED, unacknowledged purchase is acknowledged here.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Toast.makeText(NewInAppActivity.this, "Purchase Acknowledged..", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewInAppActivity.this, "Purchase is not Acknowledged..", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Closes the paywall right after sending the acknowledgement, without waiting for its
            // result; the callback's toast still uses this activity as context.
            finish();

        } else if (purchaseState == Purchase.PurchaseState.PENDING) {
            // Every state other than PURCHASED clears the unlock flag, so a pending purchase
            // grants nothing until it is handled again in the PURCHASED state.
            SharedPreferences.Editor editor1 = global_billing_lock_bool_pref.edit();
            editor1.putBoolean("global_billing_lock_bool", false);
            editor1.apply();
            // Purchase pending
            Toast.makeText(this, "Purchase Pending...", Toast.LENGTH_SHORT).show();
        } else if (purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            SharedPreferences.Editor editor = global_billing_lock_bool_pref.edit();
            editor.putBoolean("global_billing_lock_bool", false);
            editor.apply();
            // Purchase unspecified state
            Toast.makeText(this, "Purchase Unspecified...", Toast.LENGTH_SHORT).show();
        } else {
            // Purchase failed
            SharedPreferences.Editor editor = global_billing_lock_bool_pref.edit();
            editor.putBoolean("global_billing_lock_bool", false);
            editor.apply();
            Toast.makeText(this, "Purchase Failed...", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Start playing video if it's not already playing
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }



    /**
     * Wait dialog shared by onCreate, the Continue handler and launchPurchaseFlow.
     */
    Dialog waitDialog_x;
}
