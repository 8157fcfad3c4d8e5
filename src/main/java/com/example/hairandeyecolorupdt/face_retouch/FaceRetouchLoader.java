/*
 * Shows a chosen photo under a loading screen, uploads it on a background thread for face
 * coordinates, and opens FaceRetouchActivity when both the upload and any ad on screen are
 * finished. The bitmap comes from the static mainImage field if it is already set. Otherwise it
 * comes from the gallery picker through onActivityResult. Both entry paths then run the same
 * setup. First the prefs, listeners and interstitial load, then a 3-second wait dialog, then
 * init() and clicks(). The two flags isServerWorkDone and isRewardedAdDismissed coordinate the
 * upload callback with the ad callbacks, so that whichever finishes second does the navigation.
 * The results are handed to FaceRetouchActivity through its static fields.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.ActivityFaceRetouchLoaderBinding;
import com.example.hairandeyecolorupdt.face_retouch.retrofitClasses.RetrofitClient;
import com.example.hairandeyecolorupdt.face_retouch.retrofitClasses.RetrofitResponseCallback;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;
import com.example.hairandeyecolorupdt.utils.WaitDialogue_x;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceRetouchLoader extends AppCompatActivity {
    public static final String TAG = "test->FcRtLd";
    /**
     * Static, so a caller can set it before launching this activity and skip the picker. finish()
     * resets it to null.
     */
    public static Bitmap mainImage = null;
    /**
     * Set by the upload callback once usable coordinates arrive. An ad-dismissal handler that
     * navigates on it sets it back to false.
     */
    boolean isServerWorkDone = false;
    /**
     * True once nothing blocks navigation: an ad was dismissed or failed to show, no ad was
     * loaded, or the user is premium. The upload callback reads it and sets it back to false when
     * it navigates.
     */
    boolean isRewardedAdDismissed = false;

    private Dialog waitDialog_x;
    private ActivityFaceRetouchLoaderBinding binding;
    private SharedPreferences global_billing_lock_bool_pref;
    private RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    /**
     * A single thread, so uploads run one after another off the main thread. It is shut down in
     * onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private SharedPreferences abTestingPrefInApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFaceRetouchLoaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With no image passed in, only the picker is started here, and all other setup waits for
        // onActivityResult.
        if (mainImage == null) {
            binding.customEnhanceLayoutInclude.imageView10Enh.setImageBitmap(null);
            // Gallery only, with a crop step, and the result is capped at 2500 by 2500 pixels.
            ImagePicker.with(this).galleryOnly().crop().maxResultSize(
                    2500,
                    2500
            ).start();
        } else {
            binding.customEnhanceLayoutInclude.imageView10Enh.setImageBitmap(mainImage);
            binding.customEnhanceLayoutInclude.txt1.setText("Face Retouch");
            // Reuses the shared enhance layout, rewording its description by swapping the phrase
            // "The enhancement" for "This".
            binding.customEnhanceLayoutInclude.descriptionTextView
                    .setText(binding.customEnhanceLayoutInclude.descriptionTextView.getText().toString()
                            .replace("The enhancement", "This"));

            initSharedPreferences();
            initOnClickListeners();
            loadInterstitialAd();

            // The dialog covers a fixed 3000 ms delay. init() runs before clicks() because
            // clicks() reads global_billing_lock_bool_pref, which init() assigns again.
            waitDialog_x = WaitDialogue_x.show(FaceRetouchLoader.this, "Loading...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitDialog_x.dismiss();
                    init();
                    clicks();
                }
            }, 3000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing Intent or a missing Uri all leave this screen at once
        // through the else branch.
        if (data != null && data.getData() != null && resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            // Cleared first, so a decode that throws leaves it null and the check below ends the
            // screen.
            mainImage = null;
            ContentResolver resolver = getContentResolver();

            try {
                // Both branches decode with MediaStore.Images.Media.getBitmap. Any exception is
                // only printed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    mainImage = MediaStore.Images.Media
                            .getBitmap(resolver, fileUri);
                } else {
                    ImageDecoder.Source source = ImageDecoder
                            .createSource(resolver, fileUri);
                    mainImage = MediaStore.Images.Media
                            .getBitmap(this.getContentResolver(), fileUri);
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

            // A null bitmap means nothing can be uploaded, so the activity goes back and finishes.
            // No further setup runs.
            if (mainImage == null) {
                super.onBackPressed();
                finish();
                return;
            } else {
                // The same setup sequence as the non-null branch of onCreate, now run on the
                // freshly decoded bitmap.
                binding.customEnhanceLayoutInclude.imageView10Enh.setImageBitmap(mainImage);
                binding.customEnhanceLayoutInclude.txt1.setText("Face Retouch");
                binding.customEnhanceLayoutInclude.descriptionTextView
                        .setText(binding.customEnhanceLayoutInclude.descriptionTextView.getText().toString()
                                .replace("The enhancement", "This"));

                initSharedPreferences();
                initOnClickListeners();
                loadInterstitialAd();
                waitDialog_x = WaitDialogue_x.show(FaceRetouchLoader.this, "Loading...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitDialog_x.dismiss();
                        init();
                        clicks();
                    }
                }, 3000);
            }
        } else {
            super.onBackPressed();
            finish();
        }
    }

    public void init() {
        // Builds an android.resource Uri from the package name and a fixed numeric resource id for
        // the looping loader video.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131820567");
        binding.loaderVideoView.setVideoURI(uri);

        // Looping is turned on once the MediaPlayer is prepared. With no MediaController, no
        // playback controls are shown.
        binding.loaderVideoView
                .setOnPreparedListener(mp -> mp.setLooping(true));
        binding.loaderVideoView.setMediaController(null);
        binding.loaderVideoView.start();

        // Same two pref files and names that initSharedPreferences reads. A missing key reads as
        // false in clicks().
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        abTestingPrefInApp = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
    }

    public void clicks() {
        // Premium users, where the stored flag is true, never see the remove-ads button.
        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false) == true) {
            binding.customEnhanceLayoutInclude.removeAdsEnh.setVisibility(View.GONE);
        } else {
            binding.customEnhanceLayoutInclude.removeAdsEnh.setVisibility(View.VISIBLE);
        }

        // Premium path: there is no ad, so isRewardedAdDismissed is set true up front. The upload
        // starts at once without a tap, and its callback then navigates directly.
        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false) == true) {

            isRewardedAdDismissed = true;
            binding.customEnhanceLayoutInclude.removeAdsEnh.setVisibility(View.GONE);
            binding.customEnhanceLayoutInclude.constraintLayout9.setVisibility(View.GONE);
            binding.customEnhanceLayoutInclude.gifLoaderEnh.setVisibility(View.VISIBLE);
            binding.customEnhanceLayoutInclude.uploadingImageTxt.setVisibility(View.VISIBLE);
            binding.customEnhanceLayoutInclude.enhTextDialog.setVisibility(View.VISIBLE);

            Glide.with(FaceRetouchLoader.this).load(R.raw.gif_3).into(binding.customEnhanceLayoutInclude.gifLoaderEnh);
            executorService.submit(this::uploadImagesToServer);
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        } else {
            // Non-premium path: these listeners replace the ones set in initOnClickListeners and
            // behave the same way.
            binding.customEnhanceLayoutInclude.removeAdsEnh.setVisibility(View.VISIBLE);
            binding.customEnhanceLayoutInclude.removeAdsEnh.setOnClickListener(view -> {
                // The NewVsOldHomePage flag in NewFeatureSharedPref chooses NewInAppActivity when
                // true. It chooses InAppActivity when the flag is false or the pref is null.
                if (abTestingPrefInApp != null && abTestingPrefInApp.getBoolean("NewVsOldHomePage", false)) {
                    startActivity(new Intent(FaceRetouchLoader.this, NewInAppActivity.class));
                } else {
                    startActivity(new Intent(FaceRetouchLoader.this, InAppActivity.class));
                }
            });

            // Tapping start swaps the preview panel for the uploading GIF and texts, then shows an
            // ad if one is loaded.
            binding.customEnhanceLayoutInclude.constraintLayout7Enh.setOnClickListener(view -> {
                binding.customEnhanceLayoutInclude.constraintLayout9.setVisibility(View.GONE);
                binding.customEnhanceLayoutInclude.gifLoaderEnh.setVisibility(View.VISIBLE);
                binding.customEnhanceLayoutInclude.uploadingImageTxt.setVisibility(View.VISIBLE);
                binding.customEnhanceLayoutInclude.enhTextDialog.setVisibility(View.VISIBLE);

                Glide.with(FaceRetouchLoader.this).load(R.raw.gif_3).into(binding.customEnhanceLayoutInclude.gifLoaderEnh);

                // Rewarded path: the upload runs while the ad is on screen. Navigation waits for
                // the ad to be dismissed or to fail to show.
                if (rewardedAd != null) {
                    // Reward amount and type are read into locals only, and nothing else uses
                    // them.
                    rewardedAd.show(FaceRetouchLoader.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();

                        }
                    });

                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d(TAG, "Ad was clicked.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            // Set the ad reference to null so you don't show the ad a second time.
                            Log.d(TAG, "Ad dismissed fullscreen content.");
                            // Clearing the field makes any later tap take the interstitial or
                            // no-ad branch instead.
                            rewardedAd = null;
                            isRewardedAdDismissed = true;
                            // If the upload finished during the ad, navigation happens here. If
                            // not, the flag set above lets the upload callback navigate. For
                            // example, with an upload at 4 s and a dismissal at 6 s, this block
                            // navigates. With the dismissal at 2 s, the callback navigates at 4 s.
                            if (isServerWorkDone) {
                                isServerWorkDone = false;
                                // The slide animation pair is applied around the start of
                                // FaceRetouchActivity, and this screen then finishes.
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                Intent intent = new Intent(FaceRetouchLoader.this, FaceRetouchActivity.class);
                                FaceRetouchLoader.super.startActivity(intent);
                                finish();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            Log.e(TAG, "Ad failed to show fullscreen content.");
                            // Nothing is on screen, so the upload goes on as after a dismissal.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d(TAG, "Ad recorded an impression.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad showed fullscreen content.");
                        }
                    });
                    // The upload runs at the same time as the rewarded ad, so the user's ad time
                    // overlaps the server wait.
                    executorService.submit(() -> uploadImagesToServer());
                } else {
                    // Interstitial fallback: its dismissal and failure callbacks, set in
                    // loadInterstitialAd, handle navigation the same way.
                    if (interstitialAd != null) {
                        interstitialAd.show(FaceRetouchLoader.this);
                        executorService.submit(() -> uploadImagesToServer());
                    } else {
                        // No ad to wait for
                        isRewardedAdDismissed = true;
                        executorService.submit(() -> uploadImagesToServer());
                    }
                    Log.d(TAG, "The rewarded ad wasn't ready yet.");
                }
            });
        }
    }

    /**
     * Registered during setup, before init() and clicks(). For premium users these listeners stay
     * in place, because clicks() only replaces them on the non-premium branch.
     */
    private void initOnClickListeners() {
        binding.customEnhanceLayoutInclude.removeAdsEnh.setOnClickListener(view -> {
            if (abTestingPrefInApp != null && abTestingPrefInApp.getBoolean("NewVsOldHomePage", false)) {
                startActivity(new Intent(FaceRetouchLoader.this, NewInAppActivity.class));
            } else {
                startActivity(new Intent(FaceRetouchLoader.this, InAppActivity.class));
            }
        });

        binding.customEnhanceLayoutInclude.constraintLayout7Enh.setOnClickListener(view -> {
            binding.customEnhanceLayoutInclude.constraintLayout9.setVisibility(View.GONE);
            binding.customEnhanceLayoutInclude.gifLoaderEnh.setVisibility(View.VISIBLE);
            binding.customEnhanceLayoutInclude.uploadingImageTxt.setVisibility(View.VISIBLE);
            binding.customEnhanceLayoutInclude.enhTextDialog.setVisibility(View.VISIBLE);

            Glide.with(FaceRetouchLoader.this).load(R.raw.gif_3).into(binding.customEnhanceLayoutInclude.gifLoaderEnh);

            if (rewardedAd != null) {
                rewardedAd.show(FaceRetouchLoader.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d(TAG, "The user earned the reward.");
                        int rewardAmount = rewardItem.getAmount();
                        String rewardType = rewardItem.getType();

                    }
                });

                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        rewardedAd = null;
                        isRewardedAdDismissed = true;
                        if (isServerWorkDone) {
                            isServerWorkDone = false;
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            Intent intent = new Intent(FaceRetouchLoader.this, FaceRetouchActivity.class);
                            FaceRetouchLoader.super.startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        // Nothing is on screen, so the upload goes on as after a dismissal.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                });
                executorService.submit(() -> uploadImagesToServer());
            } else {
                if (interstitialAd != null) {
                    interstitialAd.show(FaceRetouchLoader.this);
                    executorService.submit(() -> uploadImagesToServer());
                } else {
                    // No ad to wait for
                    isRewardedAdDismissed = true;
                    executorService.submit(() -> uploadImagesToServer());
                }
                Log.d(TAG, "The rewarded ad wasn't ready yet.");
            }
        });

        binding.customEnhanceLayoutInclude.cancelBtnEnh.setOnClickListener(v -> {
            // Cancel frees the bitmap's pixel memory and clears the static reference before
            // leaving, so the bitmap must not be used after this.
            mainImage.recycle();
            mainImage = null;
            FaceRetouchLoader.super.onBackPressed();
            FaceRetouchLoader.this.finish();
        });
    }

    private void initSharedPreferences() {
        // Opens the billing pref file, read for the premium flag, and the A/B pref file, read for
        // the in-app screen choice.
        global_billing_lock_bool_pref = this.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        abTestingPrefInApp = this.getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
    }

    /**
     * Loads an interstitial into the public field. On success, its callbacks join the same
     * two-flag handoff as the rewarded ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = this.getResources().getString(R.string.interAds);
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        FaceRetouchLoader.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                isRewardedAdDismissed = true;
                                // Same rule as the rewarded dismissal: navigate now only if the
                                // upload has already delivered coordinates.
                                if (isServerWorkDone) {
                                    isServerWorkDone = false;
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    Intent intent = new Intent(FaceRetouchLoader.this, FaceRetouchActivity.class);
                                    FaceRetouchLoader.super.startActivity(intent);
                                    finish();
                                }
                                // A new interstitial is requested after each dismissal, so the
                                // field holds a fresh ad for the next show.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                FaceRetouchLoader.this.interstitialAd = null;
                                // Nothing is on screen, so the upload goes on as after a dismissal.
                                onAdDismissedFullScreenContent();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                        @SuppressLint("DefaultLocale") String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

    /**
     * Runs on the executor thread. The callback receives the coordinates list, which may be null
     * or empty, together with an error value. Both are logged before any checks.
     */
    private void uploadImagesToServer() {
        RetrofitClient.uploadBitmap(
                mainImage,
                FaceRetouchLoader.this,
                new RetrofitResponseCallback<>((coordinates, e) -> {
                    Log.i(TAG, coordinates + "");
                    Log.e(TAG, e + "");

                    // Results that arrive after the activity is finishing or destroyed are
                    // dropped, so nothing touches a dead screen.
                    if (isDestroyed() || isFinishing()) return;

                    // A null list is treated as a server failure: a toast is shown, then the
                    // activity goes back and finishes.
                    if (coordinates == null) {
                        Toast.makeText(FaceRetouchLoader.this, "Busy server, please try again later.", Toast.LENGTH_LONG).show();
                        super.onBackPressed();
                        finish();
                        return;
                    }

                    // An empty list means no face was found, and the user is sent back in the same
                    // way.
                    if (coordinates.size() <= 0) {
                        Toast.makeText(FaceRetouchLoader.this, "No faceCoordinates detected", Toast.LENGTH_LONG).show();
                        super.onBackPressed();
                        finish();
                        return;
                    }

                    // The bitmap and coordinates are handed off through FaceRetouchActivity's
                    // static fields before navigation, so that activity can read them on start.
                    FaceRetouchActivity.mainImage = mainImage;
                    FaceRetouchActivity.coordinates = coordinates;

                    // Set before the check below, so an ad dismissal that comes later sees it and
                    // does the navigation.
                    isServerWorkDone = true;

                    // The ad is already gone, or there never was one, so this callback navigates.
                    // The flag is reset, and the start is posted to the main looper's Handler.
                    if (isRewardedAdDismissed) {
                        isRewardedAdDismissed = false;
                        new Handler(getMainLooper()).post(() -> {
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            FaceRetouchLoader.super.startActivity(new Intent(FaceRetouchLoader.this, FaceRetouchActivity.class));
                            finish();
                        });

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The executor takes no new uploads after this, but a task already submitted still runs to
        // completion. The isDestroyed check guards its result.
        executorService.shutdown();
    }

    @Override
    public void finish() {
        super.finish();
        mainImage = null;
    }
}
