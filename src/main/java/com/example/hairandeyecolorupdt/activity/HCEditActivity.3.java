package com.example.hairandeyecolorupdt.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.google.android.gms.ads.AdView;

public class HCEditActivity extends AppCompatActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {

    // variables and objects for Advertisement
    private AdView adView;

    private ImageView mImage;
    private ZoomView zoomView;

    /**
     * Static, so the flag keeps its value across instances of this activity.
     */
    public static boolean isManualPaint = false;
    private HorizontalScrollView blendScrollOption;
    private ConstraintLayout ManualSelectionSize, clSelectionView, clOpacityView, clFeatherView, clBlendView, clShineView, clSharpView, clSaturationView, mEffectOpacity, mEffectOptScrollView;
    private ZoomViewLayout zoomViewHair;

    private ImageView
            mResetOpacity, mResetFeather, mResetShine, mResetSaturation, mResetSharp;
    private ImageView iv_AorBcompare;
    private TextView mOpacityProgrss, mFeatherProgrss, mShineProgrss, mSaturProgrss, mSharpProgrss;
    private ProgressBar mProgressBar;


    /**
     * Static, so it is shared by every instance. Callers copy it before editing so it stays the
     * unedited source.
     */
    public static Bitmap mbitmap;
    private EraserVieww eraserView;
    private Bitmap maskBitmap;
    private ImageView maskImage;
    private RelativeLayout rlManual;
    private Bitmap maskFeather;
    private Bitmap mHairBitmap;
    private Bitmap fHairBitmap;


    /**
     * Reset to 0 whenever selection or hue mode is opened.
     */
    int opacity_and_saturation_clicked = 0;


    public boolean isClickSelection = false, isClickOpacity = false, isClickHue = false, isClickFeather = false, isClickBLend = false,
            isClickShine = false, isClickSatutn = false, isClickSharpn = false;
    private SeekBar hueSeekbar;


    /**
     * These are color channel values used in "#rrggbb" strings, so each must stay in 0..255.
     */
    private int cR, cG, cB;
    boolean isFromHairColorClick = false;


    private Bitmap finalFullBitmap;
    private Bitmap lastColorApliedBitmap;
    private RelativeLayout adviewHolder;
    private SharedPreferences global_billing_lock_bool_pref;


    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;

    private boolean isEnterInColorList = false;
    private boolean isAutoColor = true;
    private boolean isFinalColorApplied = false;

    private void processingFeatherDefault(final Bitmap originBitmap) {
        mProgressBar.setVisibility(View.VISIBLE);
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Everything below runs on the UI thread because it reads and changes views. The
                // worker thread only hands the work over.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (originBitmap != null) {
                            Bitmap image = originBitmap;
                            fHairBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
                            Log.e("cp8", "8");

                            // In hair-style mode the image is shown as it is, with no new tint. A
                            // color filter set earlier on maskImage is not cleared here.
                            if (HomeActivity.isHairStyle) {
                                maskImage.setImageBitmap(image);

                            } else {
                                // cR, cG and cB must each lie in 0..255. For example, 255, 128 and
                                // 0 give "#ff8000". A value above 255 prints three hex digits, and
                                // parseColor then throws IllegalArgumentException.
                                String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
                                maskImage.setImageBitmap(image);
                                maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);

                                maskImage.setDrawingCacheEnabled(true);

                                // The drawing cache holds the view as drawn, so it includes the
                                // MULTIPLY tint. It is copied into a new bitmap before the cache
                                // is turned off, because disabling the cache drops it.
                                Bitmap drawingCache = maskImage.getDrawingCache();
                                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                                        drawingCache.getHeight(), null, true);
                                maskImage.setDrawingCacheEnabled(false);
                                // These arguments are the same in every tint path in this class.
                                // Keep them in step so each path gives the same look.
                                Bitmap contrastedBitmap = enhanceImage_x(bitmap, 2.0f, -10.0f);
                                lastColorApliedBitmap = contrastedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);
                            }
                            // In the hair-style branch lastColorApliedBitmap is not updated, so
                            // finalFullBitmap takes whatever it held before, possibly null.
                            finalFullBitmap = lastColorApliedBitmap;

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                });
            }
        });
        mThread.start();

    }

    private void callManualDetectUser(Bitmap mask, String fromComingWorkToProcessZoomedView) {
        // The eraser and the zoom view each get their own copies, so their edits never touch
        // mbitmap or the caller's mask.
        eraserView = new EraserVieww(this, mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                mask.copy(Bitmap.Config.ARGB_8888, true),
                fromComingWorkToProcessZoomedView);
        // Both views share these params. They are sized to the bitmap's pixel size, so view and
        // bitmap coordinates match one to one.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mbitmap.getWidth(), mbitmap.getHeight());
        // -1 is RelativeLayout.TRUE, which turns the centering rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        eraserView.setLayoutParams(params);
        eraserView.setAlpha(.5f);
        rlManual.removeAllViews();
        zoomView = new ZoomView(this);
        zoomView.setLayoutParams(params);
        zoomView.setUserImage(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        // The zoom view is added first so the eraser, added next, draws above it. At alpha 0.5 the
        // photo stays visible under the mask.
        rlManual.addView(zoomView);
        rlManual.addView(eraserView);
        rlManual.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.INVISIBLE);
        maskImage.setVisibility(View.INVISIBLE);
        zoomViewHair.setVisibility(View.INVISIBLE);
    }


    private void CheckPremium() {
        // The ad is shown only while the stored flag is false or missing.
        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            adviewHolder.removeView(adView);

        } else {
            // The holder is cleared first so adView is never added twice. Adding a view that
            // already has a parent throws.
            adviewHolder.removeAllViews();
            adviewHolder.addView(adView);

        }
    }

    private void getborderId() {


        mResetOpacity = (ImageView) findViewById(R.id.resetOpacity);
        mResetFeather = (ImageView) findViewById(R.id.resetFeather);
        mResetShine = (ImageView) findViewById(R.id.resetShine);
        mResetSaturation = (ImageView) findViewById(R.id.resetsatu);
        mResetSharp = (ImageView) findViewById(R.id.resetsharp);

        mOpacityProgrss = (TextView) findViewById(R.id.mProgressOpac);
        mFeatherProgrss = (TextView) findViewById(R.id.mProgressValue);
        mShineProgrss = (TextView) findViewById(R.id.mProgreShine);
        mSaturProgrss = (TextView) findViewById(R.id.mProgreSatuar);
        mSharpProgrss = (TextView) findViewById(R.id.mProgreSharp);


        mResetOpacity.setOnClickListener(this);
        mResetFeather.setOnClickListener(this);
        mResetShine.setOnClickListener(this);
        mResetSaturation.setOnClickListener(this);
        mResetSharp.setOnClickListener(this);

    }


    public Bitmap blur(Context context, Bitmap source, float r) {
        // ScriptIntrinsicBlur accepts radii only up to 25, so the radius is clamped to 1..25. For
        // example, 0.5 becomes 1 and 40 becomes 25.
        if (r < 1) {
            r = 1;
        }
        if (r > 25) {
            r = 25;
        }

        Bitmap inputBitmap = Bitmap.createBitmap(source);
        RenderScript rs = RenderScript.create(context);
        Allocation tmpIn = Allocation.createFromBitmap(rs, source);
        Allocation tmpOut = Allocation.createFromBitmap(rs, inputBitmap);
        // U8_4 expects four 8-bit channels per pixel, so source should be ARGB_8888.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setRadius(r);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(inputBitmap);
        return inputBitmap;
    }

    public void resetHue(View view) {
        // setProgress calls the seekbar listener only when the value actually changes.
        hueSeekbar.setProgress(180);
    }


    /**
     * Panels are made INVISIBLE, not GONE, so the layout keeps its size. The opacity panel stays
     * visible when the hair color click opened it.
     */
    public void resetVisibility() {
        clSelectionView.setVisibility(View.INVISIBLE);
        if (!isFromHairColorClick)
            clOpacityView.setVisibility(View.INVISIBLE);
        clFeatherView.setVisibility(View.INVISIBLE);
        clBlendView.setVisibility(View.INVISIBLE);
        blendScrollOption.setVisibility(View.INVISIBLE);
        clShineView.setVisibility(View.INVISIBLE);
        clSharpView.setVisibility(View.INVISIBLE);
        clSaturationView.setVisibility(View.INVISIBLE);
        ManualSelectionSize.setVisibility(View.INVISIBLE);
        mEffectOptScrollView.setVisibility(View.INVISIBLE);
        mEffectOpacity.setVisibility(View.INVISIBLE);
        findViewById(R.id.seekbarHuelayout).setVisibility(View.INVISIBLE);

        findViewById(R.id.cs_selection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_opacity).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_sharp).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_shine).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_hue).setBackgroundResource(R.drawable.empty);

    }


    public void clickSelection(View view) {
        // Opening selection resets every mode flag. Auto color is turned back on and the final
        // color is marked as not applied.
        opacity_and_saturation_clicked = 0;
        isClickSelection = true;
        isClickOpacity = false;
        isClickHue = false;
        isClickFeather = false;
        isFromHairColorClick = false;
        isClickBLend = false;
        isClickShine = false;
        isClickSatutn = false;
        isClickSharpn = false;
        isFinalColorApplied = false;
        isAutoColor = true;
        resetVisibility();
        iv_AorBcompare.setVisibility(View.INVISIBLE);
        clSelectionView.setVisibility(View.VISIBLE);
        clSelectionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
        // All three eraser markers are cleared before the selection marker is set, so only one dot
        // shows.
        findViewById(R.id.cs_autoEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_selection).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
        findViewById(R.id.btn_mdone).setVisibility(View.GONE);
        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

    }

    public void clickHue(View view) {
        opacity_and_saturation_clicked = 0;
        // Hue mode also keeps the selection flag set, so selection-dependent handling still
        // applies.
        isClickSelection = true;
        isClickOpacity = false;
        isClickHue = true;
        isClickFeather = false;
        isClickBLend = false;
        isClickShine = false;
        isClickSatutn = false;
        isClickSharpn = false;
        isFinalColorApplied = false;
        // Setting this makes processingFeatherDefault show the image without the MULTIPLY tint.
        HomeActivity.isHairStyle = true;
        isAutoColor = true;
        resetVisibility();
        clSelectionView.setVisibility(View.VISIBLE);
        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_hue).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.seekbarHuelayout).setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the eraser buttons keep their space and the row does not
        // shift.
        findViewById(R.id.cs_autoEraser).setVisibility(View.INVISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.INVISIBLE);

    }

    public void isOpacityClicked() {

        // While manual painting has entered the color list, only the alert is shown and no bitmaps
        // change.
        if (isManualPaint && isEnterInColorList) {
            showManualAlert1();

        } else {

            if (isManualPaint && isEnterInColorList) {
                Bitmap maskDone = eraserView.getFinalBitmap();
                maskBitmap = maskDone.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);

                String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap drawingCache = maskImage.getDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                        drawingCache.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);
                Bitmap contrastedBitmap = enhanceImage_x(bitmap, 2.0f, -10.0f);
                lastColorApliedBitmap = contrastedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                // Leaves the manual eraser layer and shows the photo with the colored mask again.
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }
            // At least one of the colored bitmap or the hair mask must exist before the opacity
            // tools open.
            if (lastColorApliedBitmap == null && mHairBitmap == null) {
                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            } else {
                isClickSelection = false;
                isClickOpacity = true;
                isClickHue = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = false;
                isClickSatutn = false;
                isClickSharpn = false;
                isFinalColorApplied = true;
                resetVisibility();
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clOpacityView.setVisibility(View.VISIBLE);
                clOpacityView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_opacity).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }

        }
        // This runs on every path, so the opacity panel becomes visible even after the alert or
        // the toast.
        clOpacityView.setVisibility(View.VISIBLE);
    }

    public void clickOpacity(View view) {
        // Same gate as isOpacityClicked, but here the opacity panel is shown only when a hair
        // bitmap exists.
        if (isManualPaint && isEnterInColorList) {
            showManualAlert1();
        } else {

            if (isManualPaint && isEnterInColorList) {
                Bitmap maskDone = eraserView.getFinalBitmap();
                maskBitmap = maskDone.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);

                String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap drawingCache = maskImage.getDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                        drawingCache.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);
                Bitmap contrastedBitmap = enhanceImage_x(bitmap, 2.0f, -10.0f);
                lastColorApliedBitmap = contrastedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }
            // Without a colored result or a hair mask, the opacity controls would have nothing to
            // act on.
            if (lastColorApliedBitmap == null && mHairBitmap == null) {
                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            } else {
                isClickSelection = false;
                isClickOpacity = true;
                isClickHue = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = false;
                isClickSatutn = false;
                isClickSharpn = false;
                isFinalColorApplied = true;
                resetVisibility();
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clOpacityView.setVisibility(View.VISIBLE);
                clOpacityView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_opacity).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }

        }
    }


}
