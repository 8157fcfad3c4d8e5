/*
 * Hosts the eye colour flow. onCreate seeds static bitmaps shared with FragmentCropSelectEye (two
 * eye images and a face image), shows that fragment and builds a banner ad, which CheckPremium
 * attaches or removes according to a billing preference. onActivityResult decodes a picked image,
 * scales it to 720x720, stores it in mbitmap and UserObject, and reopens the crop fragment. Back
 * presses are routed by the fragment currently in R.id.content.
 */
package com.example.hairandeyecolorupdt.eyechanger.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragNewEyeMain;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragmentCropSelectEye;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCrop;

public class EyeColorActivity extends Activity {


    private Uri destinationUri;
    /**
     * Static, so its value is shared across instances; set to false once a picked image replaces
     * the demo.
     */
    public static boolean isDemoImage = true;
    private SharedPreferences global_billing_lock_bool_pref;

    /**
     * Static, so it outlives the activity; onCreate reuses it when set, keeping the last picked
     * image instead of the demo.
     */
    public static Bitmap mbitmap;
    public static boolean superBack = false;

    RelativeLayout adViewContainer;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main1);
        destinationUri = Uri.parse(Environment.getExternalStorageDirectory() + "/2131886188");

        FragmentCropSelectEye.bitmap[0] = BitmapFactory.decodeResource(getResources(), R.drawable.eye_a5);
        FragmentCropSelectEye.bitmap[1] = BitmapFactory.decodeResource(getResources(), R.drawable.eye_a5);
        // The demo face is decoded only when no image is held yet.
        if (mbitmap == null) {
            mbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.girldemo);
        }
        FragmentCropSelectEye.bitmap[2] = mbitmap;
        UserObject.setCroppedBitmap(mbitmap);
        getFragmentManager().beginTransaction().replace(R.id.content, new FragmentCropSelectEye()).addToBackStack("tag").commit();
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);

        adViewContainer = findViewById(R.id.adViewContainer);
        // Built in code and shown only once CheckPremium attaches it.
        adView = new AdView(this);
        RelativeLayout.LayoutParams reLayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(reLayParams);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        CheckPremium();



    }

    private void CheckPremium() {
        // When the flag is true the ad is detached. Otherwise the container is cleared first,
        // because adding a view that already has a parent throws IllegalStateException.
        if(global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool",false) == true){

            adViewContainer.removeView(adView);

        } else {

            adViewContainer.removeAllViews();
            adViewContainer.addView(adView);
        }
    }

    /**
     * Uses the same 300 ms slide from the right for both the enter and the exit transition.
     */
    public void setAnimation(){
        Slide slideTransition = new Slide();
        slideTransition.setSlideEdge(Gravity.RIGHT);
        slideTransition.setDuration(300);
        slideTransition.setInterpolator(new DecelerateInterpolator());
        getWindow().setExitTransition(slideTransition);

        getWindow().setEnterTransition(slideTransition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad follows the activity lifecycle; destroy runs before super.onDestroy.
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment currently shown in R.id.content decides what back does.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof FragNewEyeMain) {
            // When set, the flag is cleared and the activity finishes without asking again.
            if (superBack) {
                superBack = false;
                this.finish();
                return;
            }
            ((FragNewEyeMain) fragment).clickOnBackPress();
        } else if (fragment instanceof FragmentCropSelectEye) {
            // Back on the crop screen finishes the activity instead of popping its transaction off
            // the back stack.
            this.finish();
        }
        else {
            super.onBackPressed();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked here, so any successful result is treated as a picked image.
        if (resultCode == RESULT_OK) {
            Log.d("TAG", "onActivityResult: RESULT_OK ");
            // After a gallery pick, the stored eye bitmaps are cleared and points p, p1 and p2 are
            // reset to 0.
            if (FragNewEyeMain.isFromgallery) {
                FragNewEyeMain.isFromgallery = false;
                FragmentCropSelectEye.bitmap[0] = null;
                FragmentCropSelectEye.bitmap[1] = null;
                FragmentCropSelectEye.bitmap[2] = null;
                FragmentCropSelectEye.p.x = 0;
                FragmentCropSelectEye.p.y = 0;
                FragmentCropSelectEye.p1.x = 0;
                FragmentCropSelectEye.p1.y = 0;
                FragmentCropSelectEye.p2.x = 0;
                FragmentCropSelectEye.p2.y = 0;
            }


            // On RESULT_OK the Intent carries the image Uri. A failed decode is printed and the
            // steps below are skipped.
            final Uri resultUri = data.getData();
            Bitmap bitmap = null;

            ContentResolver resolver = this.getContentResolver();
            try {
                // Below API 28 MediaStore decodes the image; from API 28 ImageDecoder is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(resolver, resultUri);

                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(resolver, resultUri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return;
            }

            mbitmap = bitmap;
            // ImageDecoder results can be immutable hardware bitmaps; the copy gives a mutable
            // ARGB_8888 bitmap.
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Scaled to 720x720 whatever the source proportions, so a 1080x1920 image is
            // stretched.
            mbitmap = Bitmap.createScaledBitmap(mbitmap, 720, 720, true);
            isDemoImage = false;
            UserObject.setCroppedBitmap(mbitmap);
            getFragmentManager().beginTransaction().replace(R.id.content, new FragmentCropSelectEye()).addToBackStack("tag").commit();
            Log.e("OnReuslt2", "" + mbitmap);

        } else if (resultCode == UCrop.RESULT_ERROR) {

            // UCrop.getError extracts the throwable from the Intent so it is logged with the
            // message.
            Log.e("TAG", "onActivityResult: crop error", UCrop.getError(data));

        } else if (requestCode == 301 && resultCode == 401) {
            setResult(555);
            this.finish();
        }
    }
}
