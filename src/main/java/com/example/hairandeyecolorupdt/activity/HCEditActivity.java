package com.example.hairandeyecolorupdt.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.example.crehairsegment.HairSegmentLiteManager1;
import com.example.crehairsegment.vision.CreImage;
import com.example.crehairsegment.vision.CreVisionSegmentResult;
import com.example.hairandeyecolorupdt.ApplyHue;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.adapter.AdapterBlendColor;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.example.hairandeyecolorupdt.eyechanger.adapter.AdapterFilterList;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.smartblur.effects.Filters;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Acts as its own listener in five roles: View.OnClickListener for the five reset buttons,
 * SeekBar.OnSeekBarChangeListener for the shine, sharpen and saturation sliders,
 * View.OnTouchListener for the press-and-hold compare button, EraserVieww.TouchListener to mirror
 * the eraser's pan and zoom onto the photo underneath, and clickinterfaceAdapterFilterList for
 * taps in the LUT thumbnail list.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {
    private static final String TAG = "HCEditActivity";
    private AdView adView;
    private RelativeLayout adviewHolder;
    /**
     * Static flag that is read together with isEnterInColorList by every branch that commits the
     * eraser's painted mask. When either flag is false, those branches are skipped and color picks
     * go through the auto or final-applied paths instead.
     */
    public static boolean isManualPaint;
    private ImageView mBtnBack, mBtnDone;
    private RecyclerView effeclist;
    private HorizontalListView haircolorlist;
    private ImageView mImage, mResetSharp, mResetShine, mResetFeather, mResetSaturation, mResetOpacity;
    /**
     * Hair segmentation engine. onCreate loads it from the raw model resource before getHairMask
     * first runs it.
     */
    private HairSegmentLiteManager1 bEngine;
    private ImageView btn_Auto, drawHair, manual_Selection, iv_AorBcompare;
    private SeekBar sizeSeek, sharpSeekBR, hair_Opacity, effect_opacity, saturatnSeekBR, hueSeekbar, shineSeekBR, seekBar_feather;
    /**
     * Found through the same seekbar_sharp id as sharpSeekBR, so changing its progress also drives
     * the activity's sharpen branch in onProgressChanged.
     */
    SeekBar sdk;
    private ColorFilter filter;
    private HorizontalScrollView optColorscrllView;
    private ConstraintLayout mEffectOptScrollView;
    private RenderScriptLutColorFilter rs_color_filter;
    private ConstraintLayout ManualSelectionSize, cl_haircolor, mEffectOpacity;
    /**
     * Resource ids of the LUT images. Index 0 is not decoded anywhere here, because position 0
     * stands for the unfiltered photo. onDestroy recycles the array.
     */
    private TypedArray lutArray;
    /**
     * mHairBitmap is the current hair mask: mask() uses it as the alpha stencil, and hair-style
     * mode uses it as the base image. autoCropHairBimap is the feathered photo cut-out from the
     * last segmentation and seeds the manual editor.
     */
    private Bitmap mHairBitmap, autoCropHairBimap;
    public ImageView effect_orig;
    private ZoomView zoomView;
    private ZoomViewLayout zoomViewHair;
    /**
     * Photo being edited, shared statically. It must be set before this activity starts. The
     * static enhanceImage_x also returns it when its input cannot be used.
     */
    public static Bitmap mbitmap;
    boolean isFromTextDone = false;
    /**
     * True only while the compare button is held down.
     */
    public static boolean AandB = false;
    /**
     * maskBitmap is the mask that blendLocal filters and that feathering reads its alpha from.
     * maskFeather is the copy that gets tinted when a manual mask is committed. fHairBitmap is the
     * last feathered cut-out and serves as the stencil in maskFeather(). finalFullBitmap mirrors
     * the latest result of several tools. temp_source is the last LUT-filtered photo.
     */
    private Bitmap maskBitmap, maskFeather, fHairBitmap, finalFullBitmap,temp_source;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    private ProgressBar mProgressBar;
    private RelativeLayout rlManual;
    private EraserVieww eraserView;
    /**
     * Channels 0..255 of the selected hair color. They start from mColor and are turned back into
     * a #rrggbb string each time the mask is tinted.
     */
    private int cR, cG, cB;
    private ImageView maskImage, eraser;
    private HorizontalScrollView blendScrollOption, mainScrollview;
    /**
     * Counts color picks since a tool panel was last opened. Only the first pick, while the count
     * is 0, opens the opacity and saturation panels automatically.
     */
    int opacity_and_saturation_clicked = 0;
    ConstraintLayout cs_blend;
    private AdapterBlendColor bleandAdapter;
    private AdapterFilterList effectAdapter;
    private TextView mOpacityProgrss, mSaturProgrss, mFeatherProgrss, mShineProgrss, mSharpProgrss;
    TextView txtDone;
    private ConstraintLayout clOpacityView, clSaturationView, clShineView, clFeatherView, clSharpView, clSelectionView, clBlendView;
    private SweetAlertDialog progressDialog;
    boolean isFromHairColorClick = false;
    private SharedPreferences global_billing_lock_bool_pref;
    /**
     * Index of the last tapped LUT thumbnail; 0 means the original photo.
     */
    public static int sEffectPosition;
    private AmbilWarnaDialog colordialog;
    /**
     * Overlay image alpha 0..255, derived from the 0..100 opacity slider. It stays at 180 until
     * the slider's listener first changes it.
     */
    private int Opacity_progress = 180;
    /**
     * lastColorApliedBitmap is the current tinted overlay and the input most tools share.
     * applyBitmap holds a snapshot taken when the opacity slider is released. tempBitmap is the
     * screened copy that shine fades in. tempBitmappp is the base that shine, sharpen and
     * saturation re-filter on every move, so repeated moves start from the same image instead of
     * compounding.
     */
    private Bitmap lastColorApliedBitmap, applyBitmap, tempBitmap,tempBitmappp;
    /**
     * Set when the user enters manual draw or erase mode and cleared once the painted mask is
     * committed. Together with isManualPaint it routes color picks and panel opens through the
     * commit path.
     */
    private boolean isEnterInColorList = false;
    /**
     * Full ARGB value of the selected color, which getColorBitmap uses to fill blend sources. It
     * starts as opaque red while cR/cG/cB start from mColor, so the two hold different colors
     * until the user picks one.
     */
    private int mCurrentColor = 0xffff0000;
    /**
     * Panel flags. Most panel handlers set their own flag and clear the rest; clickHue sets both
     * isClickSelection and isClickHue.
     */
    public boolean isClickShine, isClickSelection, isClickBLend, isClickOpacity, isClickSatutn, isClickSharpn, isClickHue, isClickFeather;
    public boolean isFeatherChanged = false;
    String hex_Val;
    Bitmap trialBmp,bmm_blur,bmm_sharp;
    ImageView iv_magnify;
    /**
     * When true and no manual commit applies, color picks retint the existing overlay, which still
     * requires lastColorApliedBitmap to be non-null.
     */
    private boolean isAutoColor = true;

    /**
     * Set by panels opened once an overlay exists. It gives color picks a second route when
     * isAutoColor is false.
     */
    private boolean isFinalColorApplied = false;
    /**
     * Selected color as #RRGGBB. The default "#A52A2A" goes through hex2Rgb to cR=165, cG=42,
     * cB=42, and the string is also handed to the manual editor.
     */
    private String mColor = "#A52A2A";
    /**
     * Mode name passed to getGPUFilter. "default" marks the plain MULTIPLY tint that
     * clickColorBlend restores.
     */
    private String blendName = "default";
    private int currentFeatherValue = 5;
    float[] sharp2 = {0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};
    float[] sharp1 = {-0.6f, -0.6f, -0.6f, -0.6f, 5.81f, -0.6f, -0.6f, -0.6f, -0.6f};
    /**
     * 3x3 kernel whose weights sum to 1.0 (2.2 minus 8 x 0.15), so flat areas keep their
     * brightness while edges are boosted. The sharpen slider chain uses it on the blurred base.
     */
    float[] sharp3 = {-0.15f, -0.15f, -0.15f, -0.15f, 2.2f, -0.15f, -0.15f, -0.15f, -0.15f};
    /**
     * Cross-shaped kernel whose weights sum to 1 (5 minus 4 x 1). The sharpen chain applies it
     * twice in a row at the end.
     */
    float[] matrix_sharpen = {0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};

    /**
     * Builds the screen in a fixed order: mode-dependent toolbars, the segmentation engine, the ad
     * banner, the views, a first getHairMask, the color channels, the LUT filter and thumbnails,
     * the listeners, and finally clickColor. getHairMask runs before the opacity slider gets its
     * listener, so the first overlay uses Opacity_progress's initial 180. getborderId must run
     * before hair_Opacity.setProgress, because the opacity listener writes to mOpacityProgrss.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The window feature has to be requested before setContentView adds content, which is why
        // this call comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hair);
        cs_blend = findViewById(R.id.cs_blend);
        // Holds the billing unlock flag that CheckPremium reads.
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        if (HCEditActivity.mbitmap == null) {
            finish();
        }

        txtDone = findViewById(R.id.tv_done);
        // Hair-style mode shows the hue slider and hides the color list, blend and auto/manual
        // selection tools. The other mode shows the color tools and hides hue.
        // HomeActivity.isHairStyle is static, and clickHue can switch it on later in this session.
        if (HomeActivity.isHairStyle) {
            findViewById(R.id.colorList).setVisibility(View.GONE);
            findViewById(R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.cs_blend).setVisibility(View.GONE);
            findViewById(R.id.cs_hue).setVisibility(View.VISIBLE);
            findViewById(R.id.hueSeek).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_hue).setBackgroundResource(R.drawable.sdot);
            findViewById(R.id.seekbarHuelayout).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_autoEraser).setVisibility(View.GONE);
            findViewById(R.id.cs_manualEraser).setVisibility(View.GONE);
        } else {
            findViewById(R.id.colorList).setVisibility(View.VISIBLE);
            findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_hue).setVisibility(View.GONE);
            findViewById(R.id.hueSeek).setVisibility(View.GONE);
            findViewById(R.id.cs_selection).setBackgroundResource(R.drawable.sdot);
            findViewById(R.id.seekbarHuelayout).setVisibility(View.GONE);
            findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        }

        // The blend tab is hidden in both modes.
        cs_blend.setVisibility(View.GONE);
        bEngine = new HairSegmentLiteManager1();
        // The engine reads its model from a raw resource stream, and this must happen before
        // getHairMask calls bEngine.run.
        bEngine.init_data(HCEditActivity.this, getResources().openRawResource(R.raw.hairsegement));
        adviewHolder = findViewById(R.id.adView);
        // The banner is built and its ad requested here. CheckPremium then decides whether it gets
        // attached to adviewHolder.
        adView = new AdView(this);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(adParams);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adReq =
                new AdRequest.Builder().build();
        adView.loadAd(adReq);
        CheckPremium();

        cl_haircolor = findViewById(R.id.main_Layout);
        zoomViewHair = findViewById(R.id.zoomHair);
        rlManual = findViewById(R.id.rlManual);
        mProgressBar = findViewById(R.id.progressView);
        iv_magnify = findViewById(R.id.iv_magnify);
        sdk = findViewById(R.id.seekbar_sharp);
        // Non-cancelable progress dialog. The long operations show mProgressBar or a
        // ProgressDialog instead.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        hair_Opacity = findViewById(R.id.vertical_opacity);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Processing... ...");
        iv_AorBcompare = findViewById(R.id.iv_AorBcompare);
        // The compare button uses the activity's onTouch, so the photo is compared only while the
        // finger stays down.
        iv_AorBcompare.setOnTouchListener(this);
        ManualSelectionSize = findViewById(R.id.csl_Manualsize);

        mImage = findViewById(R.id.imageView);
        maskImage = findViewById(R.id.iv_mask);
        // The overlay stays hidden until a mask has been built and shown.
        maskImage.setVisibility(View.INVISIBLE);

        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setImageBitmap(mbitmap);
        // First segmentation. bEngine.run executes on the UI thread; only the feathering inside
        // imageFeather moves to a worker thread.
        getHairMask();

        // "#A52A2A" becomes {165, 42, 42}, the starting tint used before any color is picked.
        int[] defualt_main_rgb = hex2Rgb(mColor);
        cR = defualt_main_rgb[0];
        cG = defualt_main_rgb[1];
        cB = defualt_main_rgb[2];
        // rs_color_filter and lutArray must both exist before filterUpdate renders the thumbnails
        // further down.
        rs_color_filter = new RenderScriptLutColorFilter(getApplicationContext());
        lutArray = getResources().obtainTypedArray(R.array.lut_image_id);
        effect_orig = findViewById(R.id.imageView_effect);
        // effect_orig shows the untouched photo under the edited views.
        effect_orig.setImageBitmap(mbitmap);
        // Binds the reset buttons and progress labels. The opacity listener needs these labels as
        // soon as setProgress fires it below.
        getborderId();
        mBtnBack = findViewById(R.id.back_btn);
        mBtnDone = findViewById(R.id.btn_done);
        hueSeekbar = findViewById(R.id.hueSeek);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Done plays two roles. While isFromTextDone is true (set on entering manual selection,
        // when the label reads "Apply"), it only commits the manual edit and restores the label.
        // Otherwise it finalizes the overlay, captures the layout and opens the save screen.
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromTextDone) {
                    txtDone.setText("Done");
                    isFromTextDone = false;
                    anotherClickEraseDone();
                } else {

                    // If the manual editor is still visible and a painted mask is pending, that
                    // mask is committed and tinted first, so the captured snapshot includes it.
                    if (rlManual.getVisibility() == View.VISIBLE) {
                        Log.e("chkpoint1", "c1");
                        if (HCEditActivity.isManualPaint && isEnterInColorList) {
                            // The eraser's result becomes the new maskBitmap, and maskFeather gets
                            // its own copy to tint.
                            Bitmap mask = eraserView.getFinalBitmap();
                            maskBitmap = mask.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            maskImage.setVisibility(View.VISIBLE);

                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);
                            // Hair-style mode skips the tint; only the color mode rebuilds the
                            // colored overlay here.
                            if (!HomeActivity.isHairStyle) {
                                // The channels are formatted as two-digit lowercase hex, so 165,
                                // 42, 42 becomes "#a52a2a", which Color.parseColor accepts.
                                String hexColorCode = String.format("#%02x%02x%02x", cR, cG, cB);
                                maskImage.setImageBitmap(maskFeather);
                                // The tint is made by letting maskImage draw the mask through a
                                // MULTIPLY filter and then copying the view's drawing cache. The
                                // copy therefore has the ImageView's size, not the source
                                // bitmap's, and the filter stays on maskImage for whatever bitmap
                                // it shows next.
                                maskImage.setColorFilter(Color.parseColor(hexColorCode), PorterDuff.Mode.MULTIPLY);
                                maskImage.setDrawingCacheEnabled(true);
                                Bitmap toTransform = maskImage.getDrawingCache();
                                Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                                maskImage.setDrawingCacheEnabled(false);

                                // With value1 2 and value2 -10, a channel of 100 becomes 190 and
                                // one of 140 becomes 270, clamped to 255. Alpha is kept.
                                Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                                lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);
                                // Rebuilds the feathered overlay with radius 2 on a worker thread.
                                // Its tinted result reaches maskImage later through runOnUiThread.
                                processingFeather(maskBitmap, 2);

                                isEnterInColorList = false;
                            }
                        }
                    }
                    // The zoom is reset so the layout is captured without pan or scale.
                    zoomViewHair.resetZoom();


                    // Captures the whole color layout as shown on screen, so the save screen
                    // receives whatever the views currently display rather than any single field.
                    // The bitmap travels through the static Util.bitmapTransfer.
                    Bitmap bitmapTransfer = getFinlBitmap(cl_haircolor);
                    Util.bitmapTransfer = bitmapTransfer;

                    Intent intent = new Intent(HCEditActivity.this, SaveActivity.class);
                    // Request code 101 is matched in onActivityResult.
                    startActivityForResult(intent, 101);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }

            }
        });
        mainScrollview = findViewById(R.id.scrollViewMain);
        optColorscrllView = findViewById(R.id.scrollView);
        mEffectOptScrollView = findViewById(R.id.mEffectListhair);
        mEffectOpacity = findViewById(R.id.csl_effectOpacity);
        clSelectionView = findViewById(R.id.csl_Selection);
        clOpacityView = findViewById(R.id.csl_Opacity);
        clFeatherView = findViewById(R.id.csl_feather);
        blendScrollOption = findViewById(R.id.blendscrollView);
        clBlendView = findViewById(R.id.csl_blend);
        clShineView = findViewById(R.id.csl_shine);
        clSharpView = findViewById(R.id.csl_sharp);
        clSaturationView = findViewById(R.id.csl_saturation);
        blendScrollOption.setVisibility(View.GONE);
        // Custom color picker, opened from the first entry of the color list and seeded with
        // mCurrentColor.
        colordialog = new AmbilWarnaDialog(this, mCurrentColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Both sliders return to 50: opacity 50 gives alpha 127, and saturation 50 gives a
                // factor of 1.0. Their listeners run when the values change.
                hair_Opacity.setProgress(50);
                saturatnSeekBR.setProgress(50);
                // Picks while a painted mask is pending commit that mask; otherwise they retint
                // the existing overlay, or show a toast when none exists.
                if (isManualPaint && isEnterInColorList) {
                    // Masking with 0xFFFFFF drops the alpha byte, so a color of 0xFF3366CC is
                    // formatted as "#3366CC" and then read by hex2Rgb.
                    String hexColor = String.format("#%06X", (0xFFFFFF & color));
                    int[] rgb = HCEditActivity.hex2Rgb(hexColor);
                    cR = rgb[0];//red;
                    cG = rgb[1];//green;
                    cB = rgb[2];//blue;
                    mCurrentColor = color;
                    mColor = hexColor;
                    Bitmap mask = eraserView.getFinalBitmap();
                    maskBitmap = mask.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // The tint below is built from mHairBitmap, while the eraser result goes into
                    // maskBitmap and maskFeather.
                    maskImage.setImageBitmap(mHairBitmap);
                    maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap toTransform = maskImage.getDrawingCache();
                    Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);
                    Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                    lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                    // tempBitmappp is refreshed so later shine, sharpen and saturation moves start
                    // from the new color.
                    tempBitmappp = withColor.copy(Bitmap.Config.ARGB_8888, true);
                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);
                    maskImage.setImageBitmap(lastColorApliedBitmap);
                } else if (isAutoColor) {
                    if (lastColorApliedBitmap != null) {
                        String hexColor = String.format("#%06X", (0xFFFFFF & color));
                        int[] rgb = HCEditActivity.hex2Rgb(hexColor);
                        cR = rgb[0];//red;
                        cG = rgb[1];//green;
                        cB = rgb[2];//blue;
                        mImage.setVisibility(View.VISIBLE);
                        maskImage.setVisibility(View.VISIBLE);
                        rlManual.setVisibility(View.INVISIBLE);
                        zoomViewHair.setVisibility(View.VISIBLE);
                        mCurrentColor = color;
                        maskImage.setImageBitmap(mHairBitmap);
                        maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
                        maskImage.setDrawingCacheEnabled(true);
                        Bitmap toTransform = maskImage.getDrawingCache();
                        Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                        maskImage.setDrawingCacheEnabled(false);
                        Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                        lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                        tempBitmappp = withColor.copy(Bitmap.Config.ARGB_8888, true);

                        maskImage.setImageBitmap(lastColorApliedBitmap);
                    } else {
                        Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                    }
                } else if (isFinalColorApplied) {
                    if (lastColorApliedBitmap != null) {
                        String hexColor = String.format("#%06X", (0xFFFFFF & color));
                        int[] rgb = HCEditActivity.hex2Rgb(hexColor);
                        cR = rgb[0];//red;
                        cG = rgb[1];//green;
                        cB = rgb[2];//blue;
                        mImage.setVisibility(View.VISIBLE);
                        maskImage.setVisibility(View.VISIBLE);
                        rlManual.setVisibility(View.INVISIBLE);
                        zoomViewHair.setVisibility(View.VISIBLE);
                        mCurrentColor = color;
                        maskImage.setImageBitmap(mHairBitmap);
                        maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
                        maskImage.setDrawingCacheEnabled(true);
                        Bitmap toTransform = maskImage.getDrawingCache();
                        Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                        maskImage.setDrawingCacheEnabled(false);
                        Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                        lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                        tempBitmappp = withColor.copy(Bitmap.Config.ARGB_8888, true);
                        maskImage.setImageBitmap(lastColorApliedBitmap);
                    } else {
                        Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }


        });

        // The list adapter supplies hexCode strings in #RRGGBB form; position 0 is the picker
        // entry.
        haircolorlist = findViewById(R.id.colorList);
        bleandAdapter = new AdapterBlendColor(getApplicationContext());
        haircolorlist.setAdapter(bleandAdapter);
        haircolorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // The work is posted 50 ms later on the UI thread's looper, and the click handler
                // itself returns at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hair_Opacity.setProgress(50);
                        saturatnSeekBR.setProgress(50);
                        // On the first pick since a panel reset the counter, isOpacityClicked and
                        // then isClickSaturate run. Because isFromHairColorClick is true,
                        // resetVisibility inside the second call leaves the opacity panel visible
                        // next to the saturation panel.
                        if (opacity_and_saturation_clicked == 0) {
                            isFromHairColorClick = true;
                            isOpacityClicked();
                            isClickSaturate();
                        }
                        // Later picks see a count above 0 and leave the panels alone until a panel
                        // click sets the counter back to 0.
                        opacity_and_saturation_clicked++;
                        blendScrollOption.setVisibility(View.GONE);
                        // the first entry opens the custom colour picker
                        if (position == 0) {
                            colordialog.show();

                        } else {
                            // Manual branch: the painted mask replaces maskBitmap, maskFeather and
                            // mHairBitmap before the chosen color is applied to it.
                            if (HCEditActivity.isManualPaint && isEnterInColorList) {
                                // hexCode entries must be exactly #RRGGBB, because hex2Rgb reads
                                // fixed character positions.
                                int[] rgb = hex2Rgb(bleandAdapter.hexCode[position]);
                                cR = rgb[0];//red;
                                cG = rgb[1];//green;
                                cB = rgb[2];//blue;
                                mCurrentColor = Color.parseColor(bleandAdapter.hexCode[position]);
                                mColor = bleandAdapter.hexCode[position];
                                Bitmap mask = eraserView.getFinalBitmap();
                                mImage.setVisibility(View.VISIBLE);
                                maskImage.setVisibility(View.VISIBLE);
                                zoomViewHair.setVisibility(View.VISIBLE);
                                maskBitmap = mask.copy(Bitmap.Config.ARGB_8888, true);
                                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(mHairBitmap);
                                maskImage.setColorFilter(Color.parseColor(bleandAdapter.hexCode[position]), PorterDuff.Mode.MULTIPLY);
                                maskImage.setDrawingCacheEnabled(true);
                                Bitmap toTransform = maskImage.getDrawingCache();
                                Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                                maskImage.setDrawingCacheEnabled(false);
                                Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                                lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                tempBitmappp = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);


                            } else if (isAutoColor) {
                                if (lastColorApliedBitmap != null) {
                                    int[] rgb = hex2Rgb(bleandAdapter.hexCode[position]);
                                    cR = rgb[0];//red;
                                    cG = rgb[1];//green;
                                    cB = rgb[2];//blue;
                                    mImage.setVisibility(View.VISIBLE);
                                    maskImage.setVisibility(View.VISIBLE);
                                    rlManual.setVisibility(View.INVISIBLE);
                                    zoomViewHair.setVisibility(View.VISIBLE);
                                    mCurrentColor = Color.parseColor(bleandAdapter.hexCode[position]);
                                    maskImage.setImageBitmap(mHairBitmap);
                                    maskImage.setColorFilter(Color.parseColor(bleandAdapter.hexCode[position]), PorterDuff.Mode.MULTIPLY);
                                    maskImage.setDrawingCacheEnabled(true);
                                    Bitmap toTransform = maskImage.getDrawingCache();
                                    Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                                    maskImage.setDrawingCacheEnabled(false);
                                    Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                                    lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                    tempBitmappp = withColor.copy(Bitmap.Config.ARGB_8888, true);

                                    // The freshly enhanced bitmap is shown directly, and
                                    // lastColorApliedBitmap keeps its own copy.
                                    maskImage.setImageBitmap(withColor);
                                    mColor = bleandAdapter.hexCode[position];
                                } else {
                                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (isFinalColorApplied) {
                                // As in the auto branch, an existing overlay is required before
                                // the new color can be applied.
                                if (lastColorApliedBitmap != null) {
                                    int[] rgb = hex2Rgb(bleandAdapter.hexCode[position]);
                                    cR = rgb[0];//red;
                                    cG = rgb[1];//green;
                                    cB = rgb[2];//blue;

                                    mCurrentColor = Color.parseColor(bleandAdapter.hexCode[position]);
                                    maskImage.setImageBitmap(mHairBitmap);
                                    maskImage.setColorFilter(Color.parseColor(bleandAdapter.hexCode[position]), PorterDuff.Mode.MULTIPLY);
                                    maskImage.setDrawingCacheEnabled(true);
                                    Bitmap toTransform = maskImage.getDrawingCache();
                                    Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                                    maskImage.setDrawingCacheEnabled(false);
                                    Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                                    lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                    tempBitmappp = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                    maskImage.setImageBitmap(lastColorApliedBitmap);
                                    mImage.setVisibility(View.VISIBLE);
                                    maskImage.setVisibility(View.VISIBLE);
                                    rlManual.setVisibility(View.INVISIBLE);
                                    zoomViewHair.setVisibility(View.VISIBLE);
                                    mColor = bleandAdapter.hexCode[position];
                                } else {
                                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // sdk is the sharpen slider, so when its progress changes to 1, the
                        // activity's onProgressChanged reruns the sharpen chain on tempBitmappp
                        // and puts that result on maskImage.
                        sdk.setProgress(1);
                    }
                }, 50);


            }
        });

        // filterUpdate builds effectAdapter, which the next lines attach to the effect list.
        if (mbitmap != null) {
            filterUpdate(mbitmap);
        } else {
            finish();
        }
        effeclist = findViewById(R.id.effeclist);
        effeclist.setAdapter(effectAdapter);
        effeclist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        effect_opacity = findViewById(R.id.effect_opacity);
        // The photo view starts at full image alpha 255.
        effect_opacity.setProgress(255);
        effect_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("OPAC", "" + seekBar.getProgress());
                // ImageView.setAlpha(int) takes an image alpha from 0 to 255, so the slider's
                // value is used as is.
                mImage.setAlpha(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The opacity slider changes only maskImage's image alpha while moving and takes a
        // snapshot when released.
        hair_Opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress 0..100 mapped to alpha 0..255
                Opacity_progress = (int) (progress * 2.55);
                Log.e("current", Opacity_progress + "");
                // The cast truncates: progress 50 gives 127, and progress 100 gives 254 because
                // 2.55 is stored slightly below its decimal value.
                maskImage.setAlpha(Opacity_progress);
                mOpacityProgrss.setText("" + seekBar.getProgress());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The snapshot is taken from maskImage's drawing cache when the slider is
                // released, so it includes the view's alpha and color filter.
                applyBitmap = null;
                maskImage.setDrawingCacheEnabled(true);
                Bitmap b = maskImage.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setDrawingCacheEnabled(false);
                applyBitmap = b.copy(Bitmap.Config.ARGB_8888, true);


            }
        });
        // Sets the starting opacity, 100 in hair-style mode and 50 otherwise. This runs the
        // listener above when the value changes.
        if (HomeActivity.isHairStyle) {
            hair_Opacity.setProgress(100);
        } else {
            hair_Opacity.setProgress(50);
        }
        // Feathering is recomputed only when the slider is released; while it moves, only the
        // label and the photo view's alpha are updated.
        seekBar_feather = findViewById(R.id.seekbar_feather);
        seekBar_feather.setProgress(0);
        seekBar_feather.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mFeatherProgrss.setText("" + seekBar.getProgress());
                // Re-derives the alpha from the opacity slider and applies it to mImage, not to
                // the overlay.
                Opacity_progress = (int) (hair_Opacity.getProgress() * 2.55);
                mImage.setAlpha(Opacity_progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 0 re-tints without feathering; any other value feathers with that
                // radius. The opacity slider picks the input: at 50 or below the mask mHairBitmap
                // is used, above 50 maskBitmap. For example, feather 0 with opacity 40 calls
                // processingFeatherDefault(mHairBitmap), and feather 6 with opacity 70 calls
                // processingFeather(maskBitmap, 6).
                if (seekBar.getProgress() < 1) {
                    if (hair_Opacity.getProgress() <= 50) {
                        processingFeatherDefault(mHairBitmap);
                    } else {
                        processingFeatherDefault(maskBitmap);
                    }
                } else {
                    if (hair_Opacity.getProgress() > 50)
                        processingFeather(maskBitmap, seekBar.getProgress());
                    else
                        processingFeather(mHairBitmap, seekBar.getProgress());
                }
                // The bar is hidden here right after the work starts; the worker's own
                // runOnUiThread also hides it when it finishes.
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Brush size for the manual editor. eraserView exists only after callManualDetectUser,
        // hence the null check.
        sizeSeek = findViewById(R.id.seekbar_size);
        sizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (eraserView != null) {
                    eraserView.setEraseSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btn_Auto = findViewById(R.id.iv_autoo);
        // Auto selection: discards manual state, shows the plain photo, and segments the hair
        // again.
        btn_Auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAutoColor = true;
                maskImage.setVisibility(View.INVISIBLE);
                mImage.setImageBitmap(mbitmap);
                // Posting defers segmentation until this handler has returned, so the visibility
                // changes below are applied in the same pass.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHairMask();
                        hair_Opacity.setProgress(50);
                    }
                }, 1);

                mImage.setVisibility(View.VISIBLE);
                rlManual.setVisibility(View.INVISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                // Leaving manual mode, so color picks no longer commit a painted mask.
                isEnterInColorList = false;

                ManualSelectionSize.setVisibility(View.INVISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);

                findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
                findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
                findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
                findViewById(R.id.btn_mdone).setVisibility(View.GONE);
                findViewById(R.id.cs_autoEraser).setBackgroundResource(R.drawable.slistdot);
                findViewById(R.id.cs_manualEraser).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
            }
        });

        manual_Selection = findViewById(R.id.iv_manualErase);
        manual_Selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manual editor starts from the last feathered cut-out. Before the first
                // segmentation has finished there is none, so segmentation runs instead and the
                // user has to tap again.
                if (autoCropHairBimap != null) {
                    isEnterInColorList = true;
                    isFromHairColorClick = false;
                    isFromTextDone = true;
                    txtDone.setText("Apply");
                    // From here on Done is labelled "Apply" and commits the manual edit rather
                    // than saving.
                    callManualDetectUser(autoCropHairBimap, mColor);
                    eraserView.setDrawMode(true);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getHairMask();
                        }
                    }, 1);
                }
                ManualSelectionSize.setVisibility(View.VISIBLE);

                iv_AorBcompare.setVisibility(View.INVISIBLE);

                findViewById(R.id.cs_autoEraser).setVisibility(View.GONE);
                findViewById(R.id.cs_manualEraser).setVisibility(View.GONE);
                findViewById(R.id.cs_Eraser).setVisibility(View.VISIBLE);
                findViewById(R.id.cs_hairDraw).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_mcancel).setVisibility(View.VISIBLE);
                findViewById(R.id.btn_mdone).setVisibility(View.VISIBLE);
                findViewById(R.id.cs_autoEraser).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_manualEraser).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.slistdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.INVISIBLE);
            }
        });

        drawHair = findViewById(R.id.iv_hairdraw);
        // Switches the editor to painting. isAutoColor false and isEnterInColorList true route
        // later color picks through the manual branch when isManualPaint is set.
        drawHair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eraserView != null) {
                    eraserView.setDrawMode(true);
                }
                findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.slistdot);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
                isAutoColor = false;
                isEnterInColorList = true;
            }
        });
        eraser = findViewById(R.id.iv_eraser);
        // Switches the editor to erasing, with the same routing flags as drawing.
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eraserView != null) {
                    eraserView.setEraseMode(true);
                }
                findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.slistdot);
                isAutoColor = false;
                isEnterInColorList = true;
            }
        });

        // Each of these three sliders gets its value and range before its listener is attached, so
        // these initial settings do not run the filter chains.
        sharpSeekBR = findViewById(R.id.seekbar_sharp);
        sharpSeekBR.setProgress(10);
        sharpSeekBR.setMax(100);
        sharpSeekBR.setOnSeekBarChangeListener(this);

        shineSeekBR = findViewById(R.id.seekbar_shine);
        shineSeekBR.setMax(100);
        shineSeekBR.setProgress(0);
        shineSeekBR.setOnSeekBarChangeListener(this);
        saturatnSeekBR = findViewById(R.id.seekbar_saturation);
        saturatnSeekBR.setMax(100);
        saturatnSeekBR.setProgress(50);
        saturatnSeekBR.setOnSeekBarChangeListener(this);

        // Opens the color tools and schedules another segmentation as the screen's starting state.
        clickColor();

        progressDialog.dismiss();
        // Hue slider for hair-style mode; every move recolors the overlay through applyHue.
        hueSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                applyHue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        iv_magnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the editor's magnifier and tints the icon to show its state. eraserView
                // must already exist.
                if (eraserView.getShowMagnify()) {
                    eraserView.setShowMagnify(false);
                    ((ImageView) findViewById(R.id.iv_magnify)).setColorFilter(getResources().getColor(R.color.magnifire));
                } else {
                    eraserView.setShowMagnify(true);
                    ((ImageView) findViewById(R.id.iv_magnify)).setColorFilter(getResources().getColor(R.color.Black));
                }
            }
        });

    }// end onCreate()

    /**
     * Re-tints originBitmap without feathering. The worker thread only posts straight back to the
     * UI thread, so the tint, the drawing-cache capture and the view updates all run on the main
     * thread. In hair-style mode the bitmap is shown untinted and lastColorApliedBitmap is left as
     * it was. A null origin skips all of it.
     */
    private void processingFeatherDefault(final Bitmap originBitmap) {
        mProgressBar.setVisibility(View.VISIBLE);
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (originBitmap != null) {
                            Bitmap image = originBitmap;
                            fHairBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
                            Log.e("cp8", "8");

                            if (HomeActivity.isHairStyle) {
                                maskImage.setImageBitmap(image);

                            } else {
                                String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
                                maskImage.setImageBitmap(image);
                                maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);

                                maskImage.setDrawingCacheEnabled(true);

                                Bitmap drawingCache = maskImage.getDrawingCache();
                                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(),
                                        drawingCache.getHeight(), null, true);
                                maskImage.setDrawingCacheEnabled(false);
                                // Same tint as elsewhere: MULTIPLY through the view, drawing cache
                                // copy, then channels x2 minus 10.
                                Bitmap contrastedBitmap = enhanceImage_x(bitmap, 2.0f, -10.0f);
                                lastColorApliedBitmap = contrastedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);
                            }
                            // finalFullBitmap shares the same bitmap object as the overlay rather
                            // than holding a copy.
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

    /**
     * Builds the manual editor: an EraserVieww over copies of the photo and the given mask at the
     * photo's pixel size, centered, with mColor's string passed through. A ZoomView showing the
     * photo is added first and the editor second, so the editor sits on top; the regular photo,
     * overlay and zoom views are hidden while it is open.
     */
    private void callManualDetectUser(Bitmap mask, String fromComingWorkToProcessZoomedView) {
        eraserView = new EraserVieww(this, mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                mask.copy(Bitmap.Config.ARGB_8888, true),
                fromComingWorkToProcessZoomedView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mbitmap.getWidth(), mbitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        eraserView.setLayoutParams(params);
        // Half alpha lets the photo beneath show through the mask being painted.
        eraserView.setAlpha(.5f);
        // Clearing the container first keeps repeated calls from stacking editors.
        rlManual.removeAllViews();
        zoomView = new ZoomView(this);
        zoomView.setLayoutParams(params);
        zoomView.setUserImage(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        rlManual.addView(zoomView);
        rlManual.addView(eraserView);
        rlManual.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.INVISIBLE);
        maskImage.setVisibility(View.INVISIBLE);
        zoomViewHair.setVisibility(View.INVISIBLE);
    }

    /**
     * A true "global_billing_lock_bool" removes the banner; otherwise the holder is cleared and
     * the banner added, so it appears only once.
     */
    private void CheckPremium() {
        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            adviewHolder.removeView(adView);

        } else {
            adviewHolder.removeAllViews();
            adviewHolder.addView(adView);

        }
    }

    /**
     * Binds the five reset buttons to the activity's onClick and caches the labels that show each
     * slider's value.
     */
    private void getborderId() {


        mResetOpacity = findViewById(R.id.resetOpacity);
        mResetFeather = findViewById(R.id.resetFeather);
        mResetShine = findViewById(R.id.resetShine);
        mResetSaturation = findViewById(R.id.resetsatu);
        mResetSharp = findViewById(R.id.resetsharp);

        mOpacityProgrss = findViewById(R.id.mProgressOpac);
        mFeatherProgrss = findViewById(R.id.mProgressValue);
        mShineProgrss = findViewById(R.id.mProgreShine);
        mSaturProgrss = findViewById(R.id.mProgreSatuar);
        mSharpProgrss = findViewById(R.id.mProgreSharp);


        mResetOpacity.setOnClickListener(this);
        mResetFeather.setOnClickListener(this);
        mResetShine.setOnClickListener(this);
        mResetSaturation.setOnClickListener(this);
        mResetSharp.setOnClickListener(this);

    }

    /**
     * Blurs source with RenderScript's intrinsic blur. The radius is clamped to 1..25, the range
     * that intrinsic accepts, so 40 becomes 25 and 0.5 becomes 1. All RenderScript objects are
     * destroyed before returning.
     */
    public Bitmap blur(Context context, Bitmap source, float r) {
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
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setRadius(r);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(inputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return inputBitmap;
    }

    /**
     * 180 is the centre that applyHue turns into a zero shift.
     */
    public void resetHue(View view) {
        hueSeekbar.setProgress(180);
    }

    /**
     * Hides every tool panel and clears every tab highlight. The opacity panel is kept when
     * isFromHairColorClick is set, so a color pick can show opacity and saturation together.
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

    /**
     * Returns to selection mode: resets the pick counter and panel flags, turns auto color back
     * on, and shows the auto/manual selection choices with the color list.
     */
    public void clickSelection(View view) {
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

    /**
     * Enters hue mode. This sets the static HomeActivity.isHairStyle to true, which changes how
     * later tools treat the overlay, and shows the hue slider in place of the selection choices.
     */
    public void clickHue(View view) {
        opacity_and_saturation_clicked = 0;
        isClickSelection = true;
        isClickOpacity = false;
        isClickHue = true;
        isClickFeather = false;
        isClickBLend = false;
        isClickShine = false;
        isClickSatutn = false;
        isClickSharpn = false;
        isFinalColorApplied = false;
        HomeActivity.isHairStyle = true;
        isAutoColor = true;
        resetVisibility();
        clSelectionView.setVisibility(View.VISIBLE);
        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_hue).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.seekbarHuelayout).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_autoEraser).setVisibility(View.INVISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.INVISIBLE);

    }

    /**
     * Opens the opacity panel, or first asks whether to keep a pending painted mask. It takes no
     * View, so the color-list handler can call it, and it ends by making clOpacityView visible
     * whichever path ran.
     */
    public void isOpacityClicked() {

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
            // The panel opens only once a mask or an overlay exists.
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
                // From now on color picks may use the final-applied route.
                isFinalColorApplied = true;
                resetVisibility();
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clOpacityView.setVisibility(View.VISIBLE);
                clOpacityView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_opacity).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }

        }
        // Makes the opacity panel visible on every path, including when the confirm dialog has
        // just been shown.
        clOpacityView.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler for the opacity tab. It follows the same steps as isOpacityClicked but leaves
     * the panel hidden when no mask exists.
     */
    public void clickOpacity(View view) {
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

    /**
     * Confirm dialog shown before leaving manual mode for the opacity panel. Yes commits the
     * painted mask, tints it with cR/cG/cB and opens the panel. No only closes the dialog and
     * leaves the editor as it was.
     */
    private void showManualAlert1() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to save Changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        Bitmap bitmap;

                        if (isManualPaint && isEnterInColorList) {

                            bitmap = eraserView.getFinalBitmap();

                            maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            maskImage.setVisibility(View.VISIBLE);
                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);

                            String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                            maskImage.setImageBitmap(maskFeather);
                            maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);

                            maskImage.setDrawingCacheEnabled(true);
                            Bitmap originalBitmap = maskImage.getDrawingCache();
                            Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                                    null, true);
                            maskImage.setDrawingCacheEnabled(false);


                            finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                            lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            maskImage.setImageBitmap(lastColorApliedBitmap);
                            isEnterInColorList = false;
                        }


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
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Opens the feather panel with the slider at 0. The feather base becomes mHairBitmap in
     * hair-style mode and the tinted overlay otherwise. Feathering reads only that base's alpha,
     * since the colors come from the photo.
     */
    public void clickFeather(View view) {
        opacity_and_saturation_clicked = 0;
        seekBar_feather.setProgress(0);
        isFromHairColorClick = false;

        Bitmap bitmap;

        if (isManualPaint && isEnterInColorList) {
            showManualAlert2();
        } else {

            if (isManualPaint && isEnterInColorList) {
                bitmap = eraserView.getFinalBitmap();

                maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);

                String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);

                maskImage.setDrawingCacheEnabled(true);
                Bitmap originalBitmap = maskImage.getDrawingCache();
                Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                        null, true);
                maskImage.setDrawingCacheEnabled(false);


                finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if (lastColorApliedBitmap == null && mHairBitmap == null) {
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();

            } else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = true;
                isClickHue = false;
                isClickBLend = false;
                isClickShine = false;
                isClickSatutn = false;
                isClickSharpn = false;
                isFinalColorApplied = true;

                iv_AorBcompare.setVisibility(View.VISIBLE);
                resetVisibility();

                clFeatherView.setVisibility(View.VISIBLE);

                // Copied so that later feathering does not share pixels with the displayed
                // overlay.
                if (HomeActivity.isHairStyle) {
                    maskBitmap = mHairBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    maskBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }


                clFeatherView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_feather).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);


            }
        }


    }

    /**
     * Same confirm flow as showManualAlert1, but it opens the feather panel and takes maskBitmap
     * from the newly tinted overlay.
     */
    private void showManualAlert2() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to save Changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                        Bitmap bitmap;

                        if (isManualPaint && isEnterInColorList) {

                            bitmap = eraserView.getFinalBitmap();

                            maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            maskImage.setVisibility(View.VISIBLE);
                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);

                            String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                            maskImage.setImageBitmap(maskFeather);
                            maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);

                            maskImage.setDrawingCacheEnabled(true);
                            Bitmap originalBitmap = maskImage.getDrawingCache();
                            Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                                    null, true);
                            maskImage.setDrawingCacheEnabled(false);


                            finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                            lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            maskImage.setImageBitmap(lastColorApliedBitmap);
                            isEnterInColorList = false;
                        }


                        if (lastColorApliedBitmap == null && mHairBitmap == null) {
                            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();

                        } else {
                            isClickSelection = false;
                            isClickOpacity = false;
                            isClickFeather = true;
                            isClickBLend = false;
                            isClickShine = false;
                            isClickSatutn = false;
                            isClickSharpn = false;
                            isFinalColorApplied = true;

                            iv_AorBcompare.setVisibility(View.VISIBLE);
                            resetVisibility();

                            clFeatherView.setVisibility(View.VISIBLE);

                            // This path does not check hair-style mode and uses the tinted overlay
                            // as the feather base.
                            maskBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            clFeatherView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                            findViewById(R.id.cs_feather).setBackgroundResource(R.drawable.sdot);
                            findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Opens the blend panel. Every blend button rebuilds its result from mHairBitmap, so without a
     * pending manual mask the current tinted overlay is copied into mHairBitmap first.
     */
    public void clickBlend(View view) {
        opacity_and_saturation_clicked = 0;

        isFromHairColorClick = false;

        Bitmap bitmap;

        if (isManualPaint && isEnterInColorList) {
            showManualAlert3();
        } else {

            if (isEnterInColorList && isManualPaint) {
                bitmap = eraserView.getFinalBitmap();

                maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);

                String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);


                maskImage.setDrawingCacheEnabled(true);
                Bitmap originalBitmap = maskImage.getDrawingCache();
                Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                        null, true);
                maskImage.setDrawingCacheEnabled(false);


                finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                // The committed overlay also becomes finalFullBitmap, the same object rather than
                // a copy.
                maskImage.setImageBitmap(finalFullBitmap = lastColorApliedBitmap);

                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);

                // The blend source becomes the tinted overlay, so blends start from the current
                // color.
                if (lastColorApliedBitmap != null || mHairBitmap != null) {
                    mHairBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }


            }


            if (lastColorApliedBitmap == null && mHairBitmap == null) {
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            } else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = true;
                isClickShine = false;
                isClickSatutn = false;
                isClickHue = false;
                isClickSharpn = false;
                isFinalColorApplied = true;

                iv_AorBcompare.setVisibility(View.VISIBLE);
                resetVisibility();

                clBlendView.setVisibility(View.VISIBLE);
                blendScrollOption.setVisibility(View.VISIBLE);


                blendScrollOption.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_blend).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }
        }
    }

    // Asks whether to keep manual paint changes, then opens the blend options.
    private void showManualAlert3() {
        // On confirm, a pending painted mask is committed, tinted and also stored as
        // finalFullBitmap. With no pending mask, an existing overlay is copied into mHairBitmap
        // instead, and the blend panel then opens.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Do you want to save Changes?");
        pDialog.setConfirmText("Yes");
        pDialog.setCancelText("No");
        pDialog.showCancelButton(true);
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if(isEnterInColorList && isManualPaint) {
                    Bitmap finalbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // The feathered mask restarts from the new paint, and it is what gets tinted
                    // below.
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);
                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);
                    mImage.setImageBitmap(mbitmap);
                    String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                    maskImage.setImageBitmap(maskFeather);
                    maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap src = maskImage.getDrawingCache();
                    Bitmap copy = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(copy, 2, -10);
                    lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    finalFullBitmap = lastColorApliedBitmap;
                    maskImage.setImageBitmap(finalFullBitmap);
                    isEnterInColorList=false;
                }else{
                    if(lastColorApliedBitmap == null && mHairBitmap == null) {
                        Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                    }else if (lastColorApliedBitmap != null) {
                        mHairBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                }

                if(lastColorApliedBitmap == null && mHairBitmap == null){
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }else {
                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickFeather = false;
                    isClickBLend = true;
                    isClickShine = false;
                    isClickSatutn = false;
                    isClickSharpn = false;
                    isClickHue = false;
                    isFinalColorApplied = true;
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    resetVisibility();
                    clBlendView.setVisibility(View.VISIBLE);
                    blendScrollOption.setVisibility(View.VISIBLE);
                    blendScrollOption.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                    findViewById(R.id.cs_blend).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

                }

                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Opens the shine panel. Shine needs two stored images: tempBitmap, the overlay screened onto
     * itself, and tempBitmappp, the plain base it is faded over.
     */
    public void clickShine(View view){
        opacity_and_saturation_clicked = 0;
        isFromHairColorClick=false;

        if (isManualPaint && isEnterInColorList) {
            showManualAlert4();
        } else {
            if(isEnterInColorList && isManualPaint) {
                Bitmap finalbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);
                String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                // Unlike most commit paths, the manual tint here is built from maskBitmap rather
                // than maskFeather; both hold the same new mask at this point.
                maskImage.setImageBitmap(maskBitmap);
                maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap src = maskImage.getDrawingCache();
                Bitmap copy = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);

                Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(copy, 2, -10);
                lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList=false;
            }else{
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }

            if(lastColorApliedBitmap ==null && mHairBitmap == null){
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = true;
                isClickSatutn = false;
                isClickSharpn = false;
                isClickHue = false;
                isFinalColorApplied = true;
                // This must run before the slider moves, because the shine branch of
                // onProgressChanged fades tempBitmap in.
                tempBitmap = ProcessingBitmap();
                if (HomeActivity.isHairStyle) {
                    tempBitmappp = mHairBitmap;
                } else {
                    tempBitmappp = lastColorApliedBitmap;
                }
                iv_AorBcompare.setVisibility(View.VISIBLE);
                resetVisibility();
                clShineView.setVisibility(View.VISIBLE);
                clShineView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_shine).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }
        }
    }

    // Asks whether to keep manual paint changes, then opens the shine options.
    private void showManualAlert4() {
        // Same confirm flow for shine. After a commit it needs a non-null lastColorApliedBitmap
        // and uses it as the base in both modes.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Do you want to save Changes?");
        pDialog.setConfirmText("Yes");
        pDialog.setCancelText("No");
        pDialog.showCancelButton(true);
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if(isEnterInColorList && isManualPaint) {
                    Bitmap finalbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);
                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);
                    mImage.setImageBitmap(mbitmap);
                    String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                    maskImage.setImageBitmap(maskBitmap);
                    maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap src = maskImage.getDrawingCache();
                    Bitmap copy = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(copy, 2, -10);
                    lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    maskImage.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList=false;
                }

                if(lastColorApliedBitmap !=null){
                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickFeather = false;
                    isClickBLend = false;
                    isClickHue = false;
                    isClickShine = true;
                    isClickSatutn = false;
                    isClickSharpn = false;
                    isFinalColorApplied = true;
                    tempBitmap = ProcessingBitmap();
                    tempBitmappp = lastColorApliedBitmap;
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    resetVisibility();
                    clShineView.setVisibility(View.VISIBLE);
                    clShineView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                    findViewById(R.id.cs_shine).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }

                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Opens the sharpen panel and picks tempBitmappp as the base the slider re-filters:
     * mHairBitmap in hair-style mode, the tinted overlay otherwise.
     */
    public void clickSharp(View view){
        isFromHairColorClick=false;
        opacity_and_saturation_clicked = 0;
        if (isManualPaint && isEnterInColorList) {
            showManualAlert5();
        } else {
            if(isEnterInColorList && isManualPaint) {
                Bitmap finalbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);
                String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap src = maskImage.getDrawingCache();
                Bitmap copy = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);

                Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(copy, 2, -10);
                lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList=false;
            }else{
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if(lastColorApliedBitmap ==null &&  mHairBitmap == null){
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickHue = false;
                isClickBLend = false;
                isClickShine = false;
                isClickSatutn = false;
                isClickSharpn = true;
                isFinalColorApplied = true;
                if (HomeActivity.isHairStyle) {
                    tempBitmappp = mHairBitmap;
                } else {
                    tempBitmappp = lastColorApliedBitmap;
                }

                resetVisibility();
                clSharpView.setVisibility(View.VISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clSharpView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_sharp).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same confirm flow for sharpen. It requires a tinted overlay and uses it as tempBitmappp.
     */
    private void showManualAlert5() {
        SweetAlertDialog dd = new SweetAlertDialog(HCEditActivity.this, SweetAlertDialog.WARNING_TYPE);

        dd.setTitleText("Do you want to save Changes?").setConfirmText("Yes").setCancelText("No").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.cancel();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dlg) {

                if (isEnterInColorList && isManualPaint) {
                    Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);

                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);

                    mImage.setImageBitmap(mbitmap);

                    String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);

                    // This is the mask image color change
                    maskImage.setImageBitmap(maskFeather);
                    maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);

                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap finalColorBitmap = maskImage.getDrawingCache();

                    finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                    lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskImage.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList = false;
                }


                if (lastColorApliedBitmap != null) {

                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickFeather = false;
                    isClickBLend = false;
                    isClickHue = false;
                    isClickShine = false;
                    isClickSatutn = false;
                    isClickSharpn = true;
                    isFinalColorApplied = true;
                    tempBitmappp = lastColorApliedBitmap;

                    resetVisibility();

                    clSharpView.setVisibility(View.VISIBLE);
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    clSharpView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                    findViewById(R.id.cs_sharp).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }
                dlg.dismissWithAnimation();
            }
        }).show();
    }

    /**
     * Opens the saturation panel, with the tinted overlay as tempBitmappp. It takes no View, so
     * the color-list handler can call it, and unlike the tab handlers it needs
     * lastColorApliedBitmap to be non-null.
     */
    public void isClickSaturate() {
        if (isManualPaint && isEnterInColorList) {

            showManualAlert6();
        } else {

            if (isEnterInColorList && isManualPaint) {
                Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);

                mImage.setImageBitmap(mbitmap);
                String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);
                // This manual tint is built from mHairBitmap, which was set to the same new mask
                // just above.
                maskImage.setImageBitmap(mHairBitmap);
                maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap finalColorBitmap = maskImage.getDrawingCache();
                finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);
                Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if (lastColorApliedBitmap != null) {

                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = false;
                isClickHue = false;
                isClickSatutn = true;
                isClickSharpn = false;
                isFinalColorApplied = true;
                tempBitmappp = lastColorApliedBitmap;

                resetVisibility();

                clSaturationView.setVisibility(View.VISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clSaturationView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Click handler for the saturation tab. It matches isClickSaturate but also clears
     * isFromHairColorClick, so resetVisibility hides the opacity panel.
     */
    public void clickSaturate(View view) {
        isFromHairColorClick = false;
        if (isManualPaint && isEnterInColorList) {

            showManualAlert6();
        } else {

            if (isEnterInColorList && isManualPaint) {
                Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);

                mImage.setImageBitmap(mbitmap);
                String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(mHairBitmap);
                maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap finalColorBitmap = maskImage.getDrawingCache();
                finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);
                Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if (lastColorApliedBitmap != null) {

                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = false;
                isClickHue = false;
                isClickSatutn = true;
                isClickSharpn = false;
                isFinalColorApplied = true;
                tempBitmappp = lastColorApliedBitmap;

                resetVisibility();

                clSaturationView.setVisibility(View.VISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clSaturationView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same confirm flow for saturation. It tints maskFeather and opens the panel when an overlay
     * exists.
     */
    private void showManualAlert6() {
        SweetAlertDialog dd = new SweetAlertDialog(HCEditActivity.this, SweetAlertDialog.WARNING_TYPE);

        dd.setTitleText("Do you want to save Changes?").setConfirmText("Yes").setCancelText("No").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.cancel();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dlg) {

                if (isEnterInColorList && isManualPaint) {
                    Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);

                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);

                    mImage.setImageBitmap(mbitmap);

                    String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);

                    // This is the mask image color change
                    maskImage.setImageBitmap(maskFeather);
                    maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);

                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap finalColorBitmap = maskImage.getDrawingCache();

                    finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                    lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskImage.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList = false;
                }


                if (lastColorApliedBitmap != null) {

                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickHue = false;

                    isClickFeather = false;
                    isClickBLend = false;
                    isClickShine = false;
                    isClickSatutn = true;
                    isClickSharpn = false;
                    isFinalColorApplied = true;
                    tempBitmappp = lastColorApliedBitmap;

                    resetVisibility();

                    clSaturationView.setVisibility(View.VISIBLE);
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    clSaturationView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                    findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }
                dlg.dismissWithAnimation();
            }
        }).show();
    }

    /**
     * Shows the color tools and restarts auto selection with a deferred segmentation. isAutoColor
     * is set false and then true within this method, so it ends true and color picks use the auto
     * path.
     */
    public void clickColor() {
        optColorscrllView.setVisibility(View.VISIBLE);
        optColorscrllView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

        maskImage.setVisibility(View.VISIBLE);
        zoomViewHair.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.VISIBLE);
        rlManual.setVisibility(View.INVISIBLE);

        isAutoColor = false;
        findViewById(R.id.topList).setVisibility(View.VISIBLE);
        findViewById(R.id.downList).setVisibility(View.VISIBLE);

        clSelectionView.setVisibility(View.VISIBLE);
        clSelectionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
        cl_haircolor.setVisibility(View.VISIBLE);
        iv_AorBcompare.setVisibility(View.VISIBLE);

        isAutoColor = true;
        maskImage.setVisibility(View.INVISIBLE);

        mImage.setImageBitmap(mbitmap);
        // Segmentation is posted so it runs after the view changes in this method have been
        // applied.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getHairMask();

            }
        }, 1);
        mImage.setVisibility(View.VISIBLE);
        rlManual.setVisibility(View.INVISIBLE);
        isEnterInColorList = false;

        ManualSelectionSize.setVisibility(View.INVISIBLE);
        iv_AorBcompare.setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_autoEraser).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.cs_manualEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);

    }

    ////////////// hair color changed part  end ////////////////

    // Segments the hair of the current image and builds the mask bitmaps; outside
    // hair-style mode the mask is also tinted with the selected color.
    private void getHairMask() {

        // getBitmap falls back to a bundled demo image when mbitmap is null, but the masks below
        // are built only when mbitmap exists.
        CreImage image = CreImage.fromBitmap(getBitmap());
        CreVisionSegmentResult seg = bEngine.run(image);
        if (mbitmap != null) {

            // The segment image is scaled to the photo's size so every mask lines up pixel for
            // pixel with the photo.
            final Bitmap bitmap_x = Bitmap.createScaledBitmap(seg.getTransparentImage(), mbitmap.getWidth(), mbitmap.getHeight(), true);

            // Hair-style mode keeps three identical untinted copies; the hue filter colors them
            // later.
            if(HomeActivity.isHairStyle) {

                maskBitmap = bitmap_x.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

            }
            else
            {
                maskBitmap = bitmap_x.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);

                // This is the mask image color change
                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);

                maskImage.setDrawingCacheEnabled(true);
                // This reads the drawable's own bitmap, which is the untinted maskFeather at
                // bitmap size. The MULTIPLY filter stays on the view and colors it only on screen.
                Bitmap finalColorBitmap = ((BitmapDrawable) maskImage.getDrawable()).getBitmap();

                finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);

                Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setImageBitmap(lastColorApliedBitmap);
            }


            // Builds the photo cut-out on a worker thread behind a modal dialog. fHairBitmap and
            // autoCropHairBimap are set only when it completes.
            imageFeather(maskBitmap, 1);
            // On the first call from onCreate this is still 180; later calls use the last value
            // the opacity slider set.
            maskImage.setAlpha(Opacity_progress);
        }
    }

    /**
     * Switches to the LUT effects list, hiding the main tool strip and the color list and showing
     * the effect opacity slider.
     */
    public void clickEffects(View view) {

        isFromHairColorClick = false;
        opacity_and_saturation_clicked = 0;

        resetVisibility();
        mEffectOptScrollView.setVisibility(View.VISIBLE);
        mEffectOptScrollView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

        mainScrollview.setVisibility(View.INVISIBLE);
        findViewById(R.id.cs_colorlist).setVisibility(View.INVISIBLE);

        mEffectOpacity.setVisibility(View.VISIBLE);
        effeclist.setVisibility(View.VISIBLE);
        mEffectOpacity.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

        // set Adapter here...
        effeclist.setAdapter(effectAdapter);

        effect_orig.setVisibility(View.VISIBLE);

        findViewById(R.id.cs_effectt).setBackgroundResource(R.drawable.sdot);
    }

    /**
     * Reset buttons. Shine, sharpen and saturation share the activity's seekbar listener, so
     * setting their progress reruns those filters whenever the value changes. Feather is rebuilt
     * explicitly with radius 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cs_bgSelection:
                findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
                break;
            case R.id.resetShine:
                shineSeekBR.setProgress(0);
                mShineProgrss.setText("0");

                break;
            case R.id.resetFeather:
                seekBar_feather.setProgress(0);
                mFeatherProgrss.setText("0");
                // The feather reset rebuilds the overlay at radius 1 from maskBitmap instead of
                // waiting for a slider release.
                processingFeather(maskBitmap, 1);
                break;
            case R.id.resetsharp:
                sharpSeekBR.setProgress(10);
                mSharpProgrss.setText("10");

                break;
            case R.id.resetsatu:
                saturatnSeekBR.setProgress(50);
                mSaturProgrss.setText("50");

                break;
            case R.id.resetOpacity:
                // The reset target matches the starting opacity: 100 in hair-style mode, 50
                // otherwise.
                if (HomeActivity.isHairStyle) {
                    hair_Opacity.setProgress(100);
                    mOpacityProgrss.setText("100");

                } else {
                    hair_Opacity.setProgress(50);
                    mOpacityProgrss.setText("50");


                }
                break;


        }
    }

    /**
     * 101 is the save screen started from Done. When it returns 201, this screen reports 555 to
     * its own caller and closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", requestCode + "" + resultCode);
        if (requestCode == 101 && resultCode == 201) {
            setResult(555);
            finish();
        }
    }

    /**
     * Returns the photo, or decodes a bundled demo image with a toast when none is set, so
     * segmentation always receives a bitmap.
     */
    private Bitmap getBitmap() {
        if (mbitmap != null) {
            return mbitmap;
        } else {
            Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
            return BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo);
        }
    }

    /**
     * Feathers bit on a worker thread behind a modal ProgressDialog. The input is copied before
     * the thread starts, so the worker reads its own bitmap.
     */
    public void imageFeather(Bitmap bit, int feather_size) {
        final ProgressDialog pdLoading = ProgressDialog.show(this, "", "Processing...",
                true);
        pdLoading.setCancelable(false);

        final Bitmap[] bitmap = new Bitmap[1];
        Bitmap bitmap1 = bit.copy(bit.getConfig(), true);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // getFeaterBitmap returns null on failure, and the dismiss listener then leaves
                // the views unchanged.
                bitmap[0] = getFeaterBitmap(bitmap1, feather_size);
                // Dialog.dismiss can be called from this worker thread; the dismiss listener below
                // then handles the result on the UI thread.
                pdLoading.dismiss();
            }
        });
        thread.start();

        pdLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // -----------dismiss progress dialog-------------
                if (bitmap[0] != null) {
                    // Two copies are kept: fHairBitmap is the stencil for later blends, and
                    // autoCropHairBimap seeds the manual editor.
                    fHairBitmap = bitmap[0].copy(Bitmap.Config.ARGB_8888, true);
                    autoCropHairBimap = bitmap[0].copy(Bitmap.Config.ARGB_8888, true);
                    //-----------Show Changes---------------
                    maskImage.setImageBitmap(fHairBitmap);

                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Feathers bitm with the given radius on a worker thread, then on the UI thread either shows
     * the cut-out (hair-style mode) or tints and brightens it into lastColorApliedBitmap. The
     * input is copied before the thread starts.
     */
    public void processingFeather(Bitmap bitm, int feather_size) {
        mProgressBar.setVisibility(View.VISIBLE);
        final Bitmap[] bitmap = new Bitmap[2];
        Bitmap bitmap1 = bitm.copy(bitm.getConfig(), true);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. A null result, which getFeaterBitmap returns on errors
                // including OutOfMemoryError, skips all updates.
                bitmap[0] = getFeaterBitmap(bitmap1, feather_size);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap[0] != null) {
                            Bitmap result = bitmap[0];
                            fHairBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                            Log.e("cp8", "8");
                            // Hair-style mode shows the feathered cut-out untinted, and
                            // lastColorApliedBitmap is left as it was.
                            if (HomeActivity.isHairStyle) {
                                maskImage.setImageBitmap(result);
                            }
                            else {

                                // Rebuilt from the current channels, so a color picked while the
                                // worker ran is still used.
                                hex_Val = String.format("#%02x%02x%02x", cR, cG, cB);
                                System.out.println("hexxxValll-->" + hex_Val);

                                maskImage.setImageBitmap(result);
                                maskImage.setColorFilter(Color.parseColor(hex_Val), PorterDuff.Mode.MULTIPLY);
                                maskImage.setDrawingCacheEnabled(true);
                                // The drawing cache includes the MULTIPLY filter, so this copy has
                                // the tint baked in at the view's size.
                                Bitmap bitmap1 = maskImage.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setDrawingCacheEnabled(false);

                                Bitmap bitmap2 = enhanceImage_x(bitmap1, 2.0f, -10.0f);
                                lastColorApliedBitmap = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);
                            }

                            // finalFullBitmap refers to the same bitmap object as the overlay.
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
        thread.start();


    }

    // Draws the source image over the enlarged blurred alpha, then clips the result to the shrunken blurred alpha.
    public Bitmap getFeaterBitmap(Bitmap bitmap, int featurSize) {
        // Any input other than null is processed; the output has the input's size and config.
        if (bitmap != null) {
            try {
                Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                // The colors of the result come from the photo scaled to the mask's size. The mask
                // contributes only its alpha, through getBlurAlphaOI.
                Bitmap maskBitmapp = Bitmap.createScaledBitmap(mbitmap, bitmap.getWidth(), bitmap.getHeight(), false);

                // Index 0 is the blurred alpha shrunk inward and index 1 the blurred alpha
                // enlarged outward; see getresizedAlphaOuter and getresizedAlphaInner.
                Bitmap[] blurBitmapOIarray = getBlurAlphaOI(bitmap, featurSize);
                Canvas mcanvas = new Canvas();
                mcanvas.setBitmap(mutableBitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The enlarged alpha is drawn first. Wherever the photo is opaque, the SRC_OVER
                // draw below covers it completely.
                mcanvas.drawBitmap(blurBitmapOIarray[1], 0.0f, 0.0f, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                mcanvas.drawBitmap(maskBitmapp, 0.0f, 0.0f, paint);

                Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Canvas secondCanvas = new Canvas();
                secondCanvas.setBitmap(newBitmap);
                Paint secondPaint = new Paint();
                secondPaint.setAntiAlias(true);
                secondCanvas.drawBitmap(blurBitmapOIarray[0], 0.0f, 0.0f, secondPaint);
                // SRC_IN keeps the colors being drawn but multiplies their alpha by the alpha
                // already in newBitmap. An opaque photo pixel where the shrunken blurred alpha is
                // 0.5 comes out at half alpha, which softens the hair edge.
                secondPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                secondCanvas.drawBitmap(mutableBitmap, 0.0f, 0.0f, secondPaint);

                // The intermediate alpha bitmaps are recycled so they do not stay in memory until
                // garbage collection.
                blurBitmapOIarray[0].recycle();
                blurBitmapOIarray[1].recycle();

                return newBitmap;
            } catch (Exception | OutOfMemoryError e) {
                // Both exceptions and OutOfMemoryError lead to a null return, which every caller
                // checks before using the result.
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns {shrunken, enlarged} versions of bitmap's alpha after a Gaussian-style blur of
     * blurness pixels. BlurMaskFilter rejects a radius of 0 or less, and callers pass at least 1.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap bitmap, int blurness) {
        Bitmap outerAlphaBitmap, innerAlphaBitmap;
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha produces an alpha-only bitmap, so the colors of the input play no part from
        // here on.
        Bitmap alpah = bitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurness, BlurMaskFilter.Blur.NORMAL));
        // An alpha-only bitmap is drawn in the paint's color, black by default, so newBitmap holds
        // black pixels carrying the blurred alpha.
        canvas.drawBitmap(alpah, 0.0f, 0.0f, paint);
        outerAlphaBitmap = getresizedAlphaOuter(newBitmap, blurness);
        innerAlphaBitmap = getresizedAlphaInner(newBitmap, blurness);

        return new Bitmap[]{outerAlphaBitmap, innerAlphaBitmap};
    }

    /**
     * Shrinks the image by blurness on each side and centers it, pulling the alpha edge inward.
     * For a 100x80 bitmap and blurness 5, the content is scaled to 90x70 and drawn at (5, 5),
     * leaving a 5-pixel clear border. blurness must stay below half the width and height, or the
     * scaled size becomes zero or negative.
     */
    public Bitmap getresizedAlphaOuter(Bitmap bitmap, int blurness) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap resize = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - (2 * blurness), bitmap.getHeight() - (2 * blurness), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(newBitmap);
        canvas.drawBitmap(resize, blurness, blurness, null);
        return newBitmap;
    }

    /**
     * Enlarges the image by blurness on each side and draws it shifted back, so the edges are
     * cropped and the alpha edge moves outward. For 100x80 and blurness 5, the content is scaled
     * to 110x90 and drawn at (-5, -5).
     */
    public Bitmap getresizedAlphaInner(Bitmap bitmap, int blurness) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Bitmap resize = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() + (2 * blurness), bitmap.getHeight() + (2 * blurness), true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(newBitmap);
        canvas.drawBitmap(resize, -blurness, -blurness, null);
        return newBitmap;
    }

    /**
     * Reads fixed character pairs 1-2, 3-4 and 5-6 as hex, so input must be exactly #RRGGBB:
     * "#3366CC" gives {51, 102, 204}. A shorter string throws StringIndexOutOfBoundsException, and
     * a non-hex pair throws NumberFormatException. An #AARRGGBB string would be read as alpha, red
     * and green.
     */
    public static int[] hex2Rgb(String colorStr) {
        return new int[]{
                Integer.valueOf(colorStr.substring(1, 3), 16),
                Integer.valueOf(colorStr.substring(3, 5), 16),
                Integer.valueOf(colorStr.substring(5, 7), 16)};

    }

    /**
     * Shared handler for the shine, sharpen and saturation sliders. Each branch rebuilds from a
     * stored base (tempBitmap, tempBitmappp or mHairBitmap) instead of the displayed image, so the
     * tab handler that sets that base must run before the slider is moved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seekbar_shine:
                mShineProgrss.setText("" + seekBar.getProgress());
                if (HomeActivity.isHairStyle) {

                    // In hair-style mode shine draws mHairBitmap over itself at the slider's
                    // alpha, with no screened copy involved.
                    maskImage.setImageBitmap(getOpacBitmapp(mHairBitmap, (int) (seekBar.getProgress() * 2.55)));
                } else {

                    // getOpacBitmapp draws tempBitmappp and then fades the screened tempBitmap
                    // over it: progress 0 leaves the plain base, and 100 gives alpha 254, almost
                    // fully screened. The result becomes the new overlay.
                    maskImage.setImageBitmap(lastColorApliedBitmap = getOpacBitmapp(tempBitmap, (int) (seekBar.getProgress() * 2.55)));
                    maskImage.invalidate();
                    finalFullBitmap = lastColorApliedBitmap;
                }
                break;


            case R.id.seekbar_sharp:
                mSharpProgrss.setText("" + seekBar.getProgress());
                if (HomeActivity.isHairStyle) {

                    // Hair-style sharpen: the blur radius is progress/15 in integer division, so
                    // 10 gives 0, raised to 1 by getblurredBitmap, and 100 gives 6. The sharpened
                    // result is then clipped to the hair mask by mask().
                    maskImage.setImageBitmap(mask(getSharpBitmap(getblurredBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress() / 15, this), mHairBitmap.copy(Bitmap.Config.ARGB_8888, true))));


                } else {

                    // Radius progress/10, integer division: 10 gives 1 and 55 gives 5.
                    trialBmp = getblurredBitmap(tempBitmappp.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress() / 10, this);
                    Bitmap first = trialBmp.copy(Bitmap.Config.ARGB_8888, true);
                    trialBmp = getSharpBitmap(first, tempBitmappp.copy(Bitmap.Config.ARGB_8888, true));
                    // This result is shown only briefly, since the chain below replaces
                    // maskImage's bitmap in the same call; only convo stays on screen.
                    maskImage.setImageBitmap(trialBmp);
                    maskImage.invalidate();
                    // The sharpened image is not stored in lastColorApliedBitmap. It exists only
                    // on maskImage, where Done's layout snapshot picks it up.
                    finalFullBitmap = lastColorApliedBitmap;
                    System.out.println("lllll-->" + seekBar.getProgress());
                    // The blur shrinks as the slider rises: progress 10 gives radius 90/20 = 4,
                    // and 90 or above gives 0, raised to 1.
                    bmm_blur = getblurredBitmap(tempBitmappp, (100 - seekBar.getProgress()) / 20, getApplicationContext());

                    bmm_sharp = createBitmap_convolve(bmm_blur, sharp3);
                    // value1 1 and value2 -1 lower every color channel by one step and keep alpha.
                    Bitmap enhance = enhanceImage_x(createBitmap_convolve(bmm_blur, sharp3), 1f, -1f);
                    // Two passes of the cross kernel, each preserving flat areas while
                    // strengthening edges further.
                    Bitmap creconvo = createBitmap_convolve(enhance.copy(Bitmap.Config.ARGB_8888, true), matrix_sharpen);
                    Bitmap convo = createBitmap_convolve(creconvo, matrix_sharpen);

                    maskImage.setImageBitmap(convo);

                }
                break;

            case R.id.seekbar_saturation:
                mSaturProgrss.setText("" + seekBar.getProgress());
                if (HomeActivity.isHairStyle) {
                    // Hair-style saturation filters a copy of the mask directly.
                    maskImage.setImageBitmap(setSaturation(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress()));
                } else {


                    // setSaturation uses progress/50, so 0 gives grayscale, 50 leaves colors
                    // unchanged, and 100 doubles saturation. The base is copied so it stays
                    // untouched for the next move.
                    maskImage.setImageBitmap(lastColorApliedBitmap = setSaturation(tempBitmappp.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress()));
                    maskImage.invalidate();
                    finalFullBitmap = lastColorApliedBitmap;
                }
                break;


        }

    }

    /**
     * Applies a 3x3 convolution with RenderScript's intrinsic. The output has the input's size and
     * config, and U8_4 expects four 8-bit channels, that is ARGB_8888 input. convoMatrix must have
     * nine entries in row order.
     */
    private Bitmap createBitmap_convolve(Bitmap image, float[] convoMatrix) {
        Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        RenderScript rs = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(rs, image);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convolution.setInput(tmpIn);
        convolution.setCoefficients(convoMatrix);
        convolution.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Captures mainView and its children as drawn on screen. The copy is made before the cache is
     * disabled, which discards the cache.
     */
    private Bitmap getFinlBitmap(View mainView) {
        mainView.setDrawingCacheEnabled(true);
        mainView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap frntscrnbitmap = mainView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        mainView.setDrawingCacheEnabled(false);
        return frntscrnbitmap;

    }

    /**
     * Screens the overlay (mHairBitmap in hair-style mode) onto a copy of itself, lightening every
     * channel: a value of 0.5 becomes 1 - 0.5 x 0.5 = 0.75, and 200 of 255 becomes about 243. Both
     * inputs are copies of one bitmap, so the canvas takes its size, and a null config falls back
     * to ARGB_8888.
     */
    private Bitmap ProcessingBitmap() {
        Bitmap bitmapvar1 = null;
        Bitmap bitmapvar2 = null;
        if (HomeActivity.isHairStyle) {
            bitmapvar1 = mHairBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapvar2 = mHairBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {

            bitmapvar1 = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapvar2 = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int width = 0, height = 0;
        if (bitmapvar1.getWidth() >= bitmapvar2.getWidth()) {
            width = bitmapvar1.getWidth();
        } else {
            width = bitmapvar2.getWidth();
        }

        if (bitmapvar1.getHeight() >= bitmapvar2.getHeight()) {
            height = bitmapvar1.getHeight();
        } else {
            height = bitmapvar2.getHeight();
        }

        Bitmap.Config config = bitmapvar1.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;

        }

        Bitmap newBitmap = Bitmap.createBitmap(width, height, config);
        Canvas newCanvas = new Canvas(newBitmap);

        newCanvas.drawBitmap(bitmapvar1, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        newCanvas.drawBitmap(bitmapvar2, 0, 0, paint);

        return newBitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap with saturation scaled by mghhu/50; the input is only read.
     */
    public static Bitmap setSaturation(Bitmap bmp, int mghhu) {
        synchronized (bmp) {
            ColorMatrix cm;
            ColorMatrixColorFilter f;

            final Paint pnt = new Paint();
            f = new ColorMatrixColorFilter(cm = new ColorMatrix());
            pnt.setColorFilter(f);

            final Bitmap rc = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            // For example, mghhu 25 gives 0.5, halving saturation, while 75 gives 1.5.
            cm.setSaturation(mghhu / (float) 50);
            final Canvas temp = new Canvas(rc);
            pnt.setColorFilter(new ColorMatrixColorFilter(cm));

            temp.drawBitmap(bmp, 0, 0, pnt);
            return rc;
        }
    }

    /**
     * Blurs a full-size copy with RenderScript's intrinsic blur. Radii below 1 are raised to 1,
     * and no upper clamp is applied; the callers in this activity pass at most 10.
     */
    public Bitmap getblurredBitmap(Bitmap bitmap, float radius, Context context) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
        if (radius < 1.0f) {
            radius = 1.0f;
        }
        blurScript.setRadius(radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredBitmap);
        renderScript.destroy();
        return blurredBitmap;
    }

    /**
     * Combines the blurred bitmap with the original bitmap2 through Filters.applySharpening, or
     * returns bitmap2's pixels unchanged on large screens. Both bitmaps must have the same
     * dimensions because their pixel arrays are paired, and callers pass a blur of a copy of the
     * same image.
     */
    private Bitmap getSharpBitmap(Bitmap bitmap, Bitmap bitmap2) {
        int[] pixels = new int[(bitmap.getWidth() * bitmap.getHeight())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] pixels2 = new int[(bitmap2.getWidth() * bitmap2.getHeight())];
        bitmap2.getPixels(pixels2, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        System.out.println("Height:--->" + heightPixels);
        System.out.println("Width:--->" + widthPixels);
        // Sharpening is applied only on screens smaller than 2448x1800
        if (heightPixels >= 2448 && widthPixels >= 1800) {
            pixels = pixels2;
        } else {
            pixels = Filters.applySharpening(pixels, pixels2);
        }
        // The output takes bitmap2's size and is always ARGB_8888.
        Bitmap sharpBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        sharpBitmap.setPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        return sharpBitmap;
    }

    /**
     * Draws the base (mHairBitmap in hair-style mode, tempBitmappp otherwise) at full strength,
     * then bitmap over it at alpha 0..255. The canvas takes bitmap's size.
     */
    public Bitmap getOpacBitmapp(Bitmap bitmap, int alpha) {
        Bitmap opacBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opacBitmap);
        Paint paint = new Paint();
        if (HomeActivity.isHairStyle) {
            canvas.drawBitmap(mHairBitmap, 0.0f, 0.0f, paint);
        } else {
            canvas.drawBitmap(tempBitmappp, 0.0f, 0.0f, paint);

        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return opacBitmap;
    }

    /**
     * Multiply blend. The hair mask is filled with the current color, blended onto maskBitmap,
     * clipped to mHairBitmap's alpha by mask() and to fHairBitmap's alpha by maskFeather(), and
     * the result becomes the overlay. This button leaves the overlay's image alpha as it was.
     */
    public void clickHueBlend(View view) {
        mProgressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);

        blendName = "MULTIPLY";

        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            // getColorBitmap paints in place, which is why it receives a copy and mHairBitmap
            // keeps its pixels.
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            Bitmap copy = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            finalFullBitmap = copy;
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }

        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Overlay blend; same pipeline as clickHueBlend, with the overlay's image alpha set to 170.
     */
    public void clickOverlayBlend(View view) {
        mProgressBar.setVisibility(View.VISIBLE);


        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);

        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);

        blendName = "OVERLAY";

        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);

            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);



            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);

            maskImage.setAlpha(170);

            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }  mProgressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Renders a GPUImage two-input blend off screen. The field maskBitmap is the base image and
     * source, scaled to its size without filtering, is the second input. The elapsed milliseconds
     * are logged.
     */
    public Bitmap blendLocal(Bitmap source, String blendType) {
        long startTime = System.currentTimeMillis();
        // The local name shadows the field, so the blend always starts from the current field
        // value.
        Bitmap maskBitmap = this.maskBitmap;
        int width = maskBitmap.getWidth();
        int height = maskBitmap.getHeight();
        Log.e("Tag1",""+width);
        Bitmap overlayBitmap = Bitmap.createScaledBitmap(source, width, height, false);

        GPUImage gpuImage = new GPUImage(getApplicationContext());
        GPUImageTwoInputFilter gpuImageFilter = getGPUFilter(blendType);

        gpuImageFilter.setBitmap(overlayBitmap);
        gpuImage.setImage(maskBitmap);
        gpuImage.setFilter(gpuImageFilter);

        Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();

        long diff = System.currentTimeMillis() - startTime;
        Log.d("TAG", "Blend Time: " + diff);
        return filteredBitmap;
    }

    /**
     * Maps a mode name to a new GPUImage two-input filter by exact, case-sensitive match. Any name
     * not listed, "default" included, falls through to soft light.
     */
    private GPUImageTwoInputFilter getGPUFilter(String blendType) {
        GPUImageTwoInputFilter gpuImageFilter;

        switch (blendType) {
            case "SCREEN":
                gpuImageFilter = new GPUImageScreenBlendFilter();
                break;
            case "OVERLAY":
                gpuImageFilter = new GPUImageOverlayBlendFilter();
                break;
            case "COLOR_BLEND":
                gpuImageFilter = new GPUImageColorBlendFilter();
                break;

            case "COLOR_DODGE":
                gpuImageFilter = new GPUImageColorDodgeBlendFilter();
                break;

            case "LIGHTEN":
                gpuImageFilter = new GPUImageLightenBlendFilter();
                break;
            case "HARD_LIGHT":
                gpuImageFilter = new GPUImageHardLightBlendFilter();
                break;
            case "MULTIPLY":
                gpuImageFilter = new GPUImageMultiplyBlendFilter();
                break;

            case "DARKEN":
                gpuImageFilter = new GPUImageDarkenBlendFilter();
                break;

            default:
                gpuImageFilter = new GPUImageSoftLightBlendFilter();
                break;
        }
        return gpuImageFilter;
    }

    /**
     * Multiply blend with image alpha 150. The four upper highlights are set again after the
     * blend.
     */
    public void clickMultiplyBlend(View view) {


        mProgressBar.setVisibility(View.VISIBLE);

        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);

        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);


        blendName = "MULTIPLY";

        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            maskImage.setAlpha(150);
            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }


        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);

        mProgressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Returns to the plain MULTIPLY tint of fHairBitmap with image alpha 180. It requires a
     * feathered cut-out and does nothing without one.
     */
    public void clickColorBlend(View view) {
        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);


        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);

        blendName = "default";
        if (fHairBitmap != null) {
            maskImage.setAlpha(180);
            String format = String.format("#%02x%02x%02x", new Object[]{Integer.valueOf(cR), Integer.valueOf(cG), Integer.valueOf(cB)});
            maskImage.setImageBitmap(fHairBitmap);
            maskImage.setColorFilter(Color.parseColor(format), PorterDuff.Mode.MULTIPLY);
            maskImage.setDrawingCacheEnabled(true);
            Bitmap drawingCache = maskImage.getDrawingCache();
            Bitmap cachedBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), null, true);
            maskImage.setDrawingCacheEnabled(false);
            Bitmap enhanceImage_x = enhanceImage_x(cachedBitmap, 2.0f, -10.0f);

            lastColorApliedBitmap = enhanceImage_x.copy(Bitmap.Config.ARGB_8888, true);
            maskImage.setImageBitmap(lastColorApliedBitmap);
        }


    }

    /**
     * Uses the color blend filter with image alpha 200, and marks the iv_darken button as
     * selected.
     */
    public void clickBlendDarken(View view) {
        blendName = "COLOR_BLEND";

        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            maskImage.setAlpha(200);
            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }


        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);


        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.slistdot);

        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Lighten blend with image alpha 125, marking iv_lighten as selected.
     */
    public void clickBlendLighten(View view) {
        blendName = "LIGHTEN";
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            maskImage.setAlpha(125);
            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }


        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);


        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);

        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Color-dodge blend with image alpha 125, marking iv_blendOverlay as selected.
     */
    public void clickBlendOverLay(View view) {
        blendName = "COLOR_DODGE";
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);

            maskImage.setAlpha(125);
            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }


        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);


        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);

        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Screen blend with image alpha 105, marking iv_multiplyBlend as selected.
     */
    public void clickBlendMultiply(View view) {
        blendName = "SCREEN";
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true)), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);

            maskImage.setAlpha(105);
            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }


        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);


        findViewById(R.id.iv_blendOverlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiplyBlend).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_lighten).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_darken).setBackgroundResource(R.drawable.empty);

        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Draws mask first, then bitmap with SRC_IN, so the result has bitmap's colors and mask's
     * alpha. An opaque red pixel over a mask alpha of 128 comes out red at about half alpha. The
     * result takes bitmap's size and both are drawn at the origin.
     */
    public Bitmap maskFeather(Bitmap bitmap, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setDither(true);
        mCanvas.drawBitmap(mask, 0, 0, null);
        mCanvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * DST_IN keeps bitmap's pixels scaled by mHairBitmap's alpha, so anything outside the hair
     * mask becomes transparent. The result takes mHairBitmap's size.
     */
    public Bitmap mask(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(mHairBitmap.getWidth(),
                mHairBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.drawBitmap(mHairBitmap, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }

    @Override
    public void onTouchMoveListener(Matrix matrix) {
        zoomView.setUserMatrix(matrix);

    }

    /**
     * Commits a pending painted mask in the same way as the other commit paths: the mask replaces
     * maskBitmap, maskFeather and mHairBitmap and is tinted into the overlay, with auto color
     * turned back on. The selection toolbar then returns in either case.
     */
    public void anotherClickEraseDone(){
        if (isManualPaint && isEnterInColorList) {
            maskBitmap = eraserView.getFinalBitmap();
            maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            rlManual.setVisibility(View.INVISIBLE);

            maskImage.setVisibility(View.VISIBLE);
            zoomViewHair.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageBitmap(mbitmap);

            String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
            maskImage.setImageBitmap(maskFeather);


            maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);


            maskImage.setDrawingCacheEnabled(true);


            Bitmap cacheViewImage = maskImage.getDrawingCache();

            Bitmap cacheBitmaplastupdate = Bitmap.createBitmap(cacheViewImage, 0, 0, cacheViewImage.getWidth(),
                    cacheViewImage.getHeight(), null, true);



            maskImage.setDrawingCacheEnabled(false);
            Bitmap bbbp = cacheBitmaplastupdate;

            Bitmap mybitmapEnhance = enhanceImage_x(bbbp, 2f, -10);
            lastColorApliedBitmap = mybitmapEnhance.copy(Bitmap.Config.ARGB_8888, true);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            isEnterInColorList = false;
            isAutoColor = true;

        }
        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
        findViewById(R.id.btn_mdone).setVisibility(View.GONE);

        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
        ManualSelectionSize.setVisibility(View.INVISIBLE);
    }

    /**
     * Click handler with the same steps as anotherClickEraseDone.
     */
    public void clickEraseDOne(View v){
        if (isManualPaint && isEnterInColorList) {
            maskBitmap = eraserView.getFinalBitmap();
            maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            rlManual.setVisibility(View.INVISIBLE);

            maskImage.setVisibility(View.VISIBLE);
            zoomViewHair.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageBitmap(mbitmap);

            String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
            maskImage.setImageBitmap(maskFeather);

            
            maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);


            maskImage.setDrawingCacheEnabled(true);


            Bitmap cacheViewImage = maskImage.getDrawingCache();

            Bitmap cacheBitmaplastupdate = Bitmap.createBitmap(cacheViewImage, 0, 0, cacheViewImage.getWidth(),
                    cacheViewImage.getHeight(), null, true);



            maskImage.setDrawingCacheEnabled(false);
            Bitmap bbbp = cacheBitmaplastupdate;

            Bitmap mybitmapEnhance = enhanceImage_x(bbbp, 2f, -10);

            lastColorApliedBitmap = mybitmapEnhance.copy(Bitmap.Config.ARGB_8888, true);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            isEnterInColorList = false;
            isAutoColor = true;

        }
        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
        findViewById(R.id.btn_mdone).setVisibility(View.GONE);

        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
        ManualSelectionSize.setVisibility(View.INVISIBLE);

    }

    /**
     * Routes the manual editor's back button through a confirm dialog.
     */
    public void clickManualBack(View v){
        showManualAlert();
    }

    /**
     * Overwrites, in place, every pixel whose ARGB value is not exactly 0 with mCurrentColor, so
     * the input must be mutable. Partly transparent pixels become the full opaque color too. Each
     * pixel goes through getPixel/setPixel one at a time.
     */
    public Bitmap getColorBitmap(Bitmap bitmap){

        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x,y) != 0){
                    bitmap.setPixel(x,y,mCurrentColor);
                }
            }
        }



        return bitmap;
    }

    public void clickSrollup(View v){
        int firstVisibleItem = haircolorlist.getFirstVisiblePosition();
        int endVisibleItem = haircolorlist.getLastVisiblePosition();
        if (firstVisibleItem != 0) {
            // move back by one page of visible items, not past the start
            int targetPosition = firstVisibleItem - (endVisibleItem - firstVisibleItem);
            // With first 10 and last 15, the target is 5. With first 3 and last 8, it would be -2
            // and is clamped to 0.
            if (targetPosition < 0) {
                haircolorlist.setSelection(0);
            } else {
                haircolorlist.setSelection(targetPosition);
            }
        }
    }

    public void clickScrollDown(View v){
        int myListCount = haircolorlist.getCount();
        int firstVisibleItem = haircolorlist.getFirstVisiblePosition();
        int endVisibleItem = haircolorlist.getLastVisiblePosition();
        if (endVisibleItem != myListCount) {
            // move forward by one page of visible items, not past the end
            int targetPosition = endVisibleItem + (endVisibleItem - firstVisibleItem);
            // With 30 items and 10..15 visible, the target is 20. With 22..27 visible, it would be
            // 32 and is clamped to 30.
            if (targetPosition > myListCount) {
                haircolorlist.setSelection(myListCount);
            } else {
                haircolorlist.setSelection(targetPosition);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                iv_AorBcompare.setImageResource(R.drawable.ab_new_ic);
                AandB = true;
                maskImage.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.INVISIBLE);
                maskImage.invalidate();

                return true;
            case MotionEvent.ACTION_UP:
                iv_AorBcompare.setImageResource(R.drawable.ab_new_ic);
                AandB = false;
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.invalidate();

                return true;
        }
        return false;
    }

    public void filterUpdate(Bitmap bitmap) {
        // Array list to hold thumbnail images
        Bitmap bitmapTemp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        ArrayList<Bitmap> imagePathList = new ArrayList<Bitmap>();
        imagePathList.clear();
        Bitmap tempbitmap;
        // Builds 19 thumbnails from one 120x120 copy: entry 0 is the plain copy, and entries 1..18
        // each apply the LUT image at that index of lutArray. lutArray must therefore hold at
        // least 19 entries.
        for (int i = 0; i < 19; i++) {
            if (i == 0)
                tempbitmap = bitmapTemp;
            else {
                int inputImage = lutArray.getResourceId(i, -1);
                Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), inputImage);
                tempbitmap = rs_color_filter.renderImage(bitmapTemp, bitmap2);
            }
            imagePathList.add(tempbitmap);
        }
        // Only a hint to the runtime after decoding 18 LUT images.
        System.gc();
        // The adapter has to exist before onCreate attaches it to the effect list.
        effectAdapter = new AdapterFilterList(this, imagePathList);

    }

    /**
     * Back does not close the screen directly; it goes through a discard confirmation.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * Yes closes the activity without a result; No only closes the dialog.
     */
    public void showAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to discard your changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * On confirm, a pending painted mask is committed and tinted just as clickEraseDOne does, and
     * the selection tools then return.
     */
    public void showManualAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to discard your changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        if (isManualPaint && isEnterInColorList) {
                            maskBitmap = eraserView.getFinalBitmap();
                            maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);

                            maskImage.setVisibility(View.VISIBLE);
                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);

                            String hexColor = String.format("#%02x%02x%02x", cR, cG, cB);
                            maskImage.setImageBitmap(maskFeather);


                            maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);


                            maskImage.setDrawingCacheEnabled(true);


                            Bitmap cacheViewImage = maskImage.getDrawingCache();

                            Bitmap cacheBitmaplastupdate = Bitmap.createBitmap(cacheViewImage, 0, 0, cacheViewImage.getWidth(),
                                    cacheViewImage.getHeight(), null, true);


                            maskImage.setDrawingCacheEnabled(false);
                            Bitmap bbbp = cacheBitmaplastupdate;

                            Bitmap mybitmapEnhance = enhanceImage_x(bbbp, 2f, -10);
                            lastColorApliedBitmap = mybitmapEnhance.copy(Bitmap.Config.ARGB_8888, true);
                            maskImage.setImageBitmap(lastColorApliedBitmap);
                            isEnterInColorList = false;
                            isAutoColor = true;

                        }

                        findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
                        findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
                        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
                        findViewById(R.id.cs_hairDraw).setVisibility(View.GONE);
                        findViewById(R.id.btn_mcancel).setVisibility(View.GONE);
                        findViewById(R.id.btn_mdone).setVisibility(View.GONE);

                        findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
                        ManualSelectionSize.setVisibility(View.INVISIBLE);
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the banner's activity in step with the activity lifecycle.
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
        if (lutArray != null) {
            lutArray.recycle();
            lutArray = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(int position) {
        if (position == 0) {
            mImage.setImageBitmap(mbitmap);
        } else {
            int inputImage = lutArray.getResourceId(position, -1);
            Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), inputImage);
            temp_source = rs_color_filter.renderImage(mbitmap, bitmap2);
            finalFullBitmap = temp_source.copy(Bitmap.Config.ARGB_8888, true);
            mImage.setImageBitmap(temp_source);
        }
        sEffectPosition = position;
    }

    private void applyHue(int progress) {
        // The slider's centre of 180 gives a shift of 0, so 200 shifts by 20 and 100 by -80. The
        // filter replaces any color filter already on the overlay.
        filter = ApplyHue.adjustColor(7, (progress - 180));
        maskImage.setColorFilter(filter);
    }

    /**
     * Returns a new bitmap with the color matrix applied and alpha kept. With (2, -10), a channel
     * of 100 becomes 190 and 140 becomes 270, clamped to 255. A null, empty or recycled source
     * returns the photo mbitmap instead, so callers then see the photo.
     */
    public static Bitmap enhanceImage_x(Bitmap src, float value1, float value2) {

        // scales each colour channel by value1 and shifts it by value2
        float array[] = {
                value1, 0, 0, 0, value2,
                0, value1, 0, 0, value2,
                0, 0, value1, 0, value2,
                0, 0, 0, 1, 0};
        ColorMatrix mEnhancementMatrix = new ColorMatrix(array);

        // The matrix is built before the check, but only valid input is drawn through it.
        if (src == null || src.getWidth() <= 0 || src.getHeight() <= 0
                || src.isRecycled()) {
            return mbitmap;
        }

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                src.getConfig());
        if (result != null && !result.isRecycled()) {
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(mEnhancementMatrix));
            canvas.drawBitmap(src, 0, 0, paint);
        } else {
            return mbitmap;
        }

        return result;
    }

    public Bitmap doSharpen(Bitmap originalBitmap, float[] mtx) {
        // Same 3x3 RenderScript convolution as createBitmap_convolve, except that the output is
        // always ARGB_8888.
        Bitmap bitmapCopy = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this);
        Allocation allocationIn = Allocation.createFromBitmap(rs, originalBitmap);
        Allocation allocationOut = Allocation.createFromBitmap(rs, bitmapCopy);
        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convolution.setInput(allocationIn);
        convolution.setCoefficients(mtx);
        convolution.forEach(allocationOut);
        allocationOut.copyTo(bitmapCopy);
        rs.destroy();
        return bitmapCopy;
    }

    private void loadBitmapSharp2() {

        // This kernel sums to 1.0 (2.2 minus 8 x 0.15), giving a mild sharpen of the current
        // overlay that is shown directly on maskImage.
        Bitmap mybitmapEnhance2 = doSharpen(lastColorApliedBitmap, new float[]{
                -0.15f, -0.15f, -0.15f,
                -0.15f, 2.2f, -0.15f,
                -0.15f, -0.15f, -0.15f});
        maskImage.setImageBitmap(mybitmapEnhance2);
    }

    private static void loadBitmapSharp() {

    }

    private static void loadBitmapSharp1() {

    }

    /**
     * The shared sliders do their work in onProgressChanged, so nothing happens when tracking
     * starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
