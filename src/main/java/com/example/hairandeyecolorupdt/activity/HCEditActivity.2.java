package com.example.hairandeyecolorupdt.activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.adapter.AdapterBlendColor;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.eyechanger.adapter.AdapterFilterList;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.example.hairandeyecolorupdt.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Edit screen that tints the detected or hand-drawn hair region of mbitmap with a picked colour,
 * then hands the composed image to SaveActivity.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {
    public static boolean isManualPaint;
    /**
     * The source photo is passed in through this static field before the screen starts. Without it
     * the activity finishes.
     */
    public static Bitmap mbitmap;
    boolean isFromTextDone = false;
    /**
     * Counts colour picks. Only the first pick opens the opacity and saturation panels.
     */
    int opacity_and_saturation_clicked = 0;
    boolean isFromHairColorClick = false;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    private ConstraintLayout cl_haircolor, mEffectOpacity, clSelectionView, clOpacityView,
            clFeatherView, clShineView, clSharpView, clSaturationView, clBlendView, mEffectOptScrollView;
    private HorizontalScrollView mainScrollview, blendScrollOption, optColorscrllView;
    private ZoomViewLayout zoomViewHair;
    private RelativeLayout rlManual, adviewHolder;
    private ProgressBar mProgressBar;
    private ImageView mImage, maskImage, iv_AorBcompare, eraser,
            manual_Selection, btn_Auto, drawHair;
    private RecyclerView effeclist;
    private AdapterFilterList effectAdapter;
    /**
     * Alpha on the 0..255 scale, derived from the 0..100 opacity slider.
     */
    private int Opacity_progress = 180;
    private SeekBar hair_Opacity, effect_opacity, sizeSeek, seekBar_feather, sharpSeekBR, saturatnSeekBR,
            shineSeekBR;
    private SeekBar hueSeekbar;
    private TextView mOpacityProgrss, mFeatherProgrss;
    private Bitmap mHairBitmap;
    private ImageView mBtnBack, mBtnDone;
    private Bitmap maskBitmap, maskFeather, autoCropHairBimap;

    private EraserVieww eraserView;
    private ConstraintLayout ManualSelectionSize;
    private boolean isEnterInColorList = false;
    private int cB;
    private int cG;
    private int cR;
    TextView txtDone;
    private AdView adView;
    ConstraintLayout cs_blend;

    private AdapterBlendColor bleandAdapter;
    private AmbilWarnaDialog colordialog;
    /**
     * The opaque ARGB colour the picker dialog opens with. It is updated on every pick.
     */
    private int mCurrentColor = 0xFFFF0000;
    private boolean isAutoColor = true;
    private boolean isFinalColorApplied = false;
    /**
     * The current colour as "#RRGGBB". It is split into cR, cG and cB and passed to manual
     * detection.
     */
    private String mColor = "#A52A2A";
    private RenderScriptLutColorFilter rs_color_filter;
    private Bitmap lastColorApliedBitmap, tempBitmappp, applyBitmap = null;
    private TypedArray lutArray;
    private SweetAlertDialog progressDialog;
    public ImageView effect_orig;
    ImageView iv_magnify;
    private HairSegmentLiteManager1 bEngine;

    private SharedPreferences global_billing_lock_bool_pref;
    SeekBar sdk;
    private HorizontalListView haircolorlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which fixes the window features.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hair);
        cs_blend = findViewById(R.id.cs_blend);
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        if (HCEditActivity.mbitmap == null) {
            finish();
        }

        txtDone = findViewById(R.id.tv_done);
        // Hair style mode hides the palette, blend and eraser controls and shows the hue slider.
        // Colour mode shows the reverse set.
        if (HomeActivity.isHairStyle) {
            findViewById(R.id.colorList).setVisibility(View.GONE);
            findViewById(com.applovin.sdk.R.id.scrollView).setVisibility(View.GONE);
            findViewById(R.id.cs_blend).setVisibility(View.GONE);
            findViewById(R.id.cs_hue).setVisibility(View.VISIBLE);
            findViewById(R.id.hueSeek).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_hue).setBackgroundResource(R.drawable.sdot);
            findViewById(R.id.seekbarHuelayout).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_autoEraser).setVisibility(View.GONE);
            findViewById(R.id.cs_manualEraser).setVisibility(View.GONE);
        } else {
            findViewById(R.id.colorList).setVisibility(View.VISIBLE);
            findViewById(com.applovin.sdk.R.id.scrollView).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_hue).setVisibility(View.GONE);
            findViewById(R.id.hueSeek).setVisibility(View.GONE);
            findViewById(R.id.cs_selection).setBackgroundResource(R.drawable.sdot);
            findViewById(R.id.seekbarHuelayout).setVisibility(View.GONE);
            findViewById(R.id.cs_autoEraser).setVisibility(View.VISIBLE);
            findViewById(R.id.cs_manualEraser).setVisibility(View.VISIBLE);
        }

        // The blend panel starts hidden in both modes.
        cs_blend.setVisibility(View.GONE);
        bEngine = new HairSegmentLiteManager1();
        bEngine.init_data(HCEditActivity.this, getResources().openRawResource(R.raw.hairsegement));
        adviewHolder = findViewById(R.id.adView);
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
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        hair_Opacity = findViewById(R.id.vertical_opacity);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Processing... ...");
        iv_AorBcompare = findViewById(R.id.iv_AorBcompare);
        iv_AorBcompare.setOnTouchListener(this);
        ManualSelectionSize = findViewById(R.id.csl_Manualsize);

        mImage = findViewById(com.applovin.mediation.R.id.imageView);
        maskImage = findViewById(R.id.iv_mask);
        maskImage.setVisibility(View.INVISIBLE);

        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImage.setImageBitmap(mbitmap);
        getHairMask();

        // The default "#A52A2A" splits into cR=165, cG=42 and cB=42.
        int[] defualt_main_rgb = hex2Rgb(mColor);
        cR = defualt_main_rgb[0];
        cG = defualt_main_rgb[1];
        cB = defualt_main_rgb[2];
        rs_color_filter = new RenderScriptLutColorFilter(getApplicationContext());
        lutArray = getResources().obtainTypedArray(R.array.lut_image_id);
        effect_orig = findViewById(R.id.imageView_effect);
        effect_orig.setImageBitmap(mbitmap);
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
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFromTextDone is set when manual selection is entered, and the button then
                // reads "Apply". The first press commits the manual edit and restores "Done". Only
                // a later press saves.
                if (isFromTextDone) {
                    txtDone.setText("Done");
                    isFromTextDone = false;
                    anotherClickEraseDone();
                } else {

                    // Only when the manual layer is visible and manual paint is active is the
                    // eraser view's mask copied into maskBitmap and maskFeather and recoloured
                    // before the screen is captured.
                    if (rlManual.getVisibility() == View.VISIBLE) {
                        Log.e("chkpoint1", "c1");
                        if (HCEditActivity.isManualPaint && isEnterInColorList) {
                            Bitmap mask = eraserView.getFinalBitmap();
                            maskBitmap = mask.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            maskImage.setVisibility(View.VISIBLE);

                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);
                            if (!HomeActivity.isHairStyle) {
                                // Lowercase two-digit hex from the stored channels. With the
                                // defaults 165, 42, 42 this yields "#a52a2a".
                                String hexColorCode = String.format("#%02x%02x%02x", cR, cG, cB);
                                maskImage.setImageBitmap(maskFeather);
                                // The MULTIPLY filter tints the mask only at draw time and leaves
                                // its pixels unchanged. The tinted result is read back from the
                                // view's drawing cache below.
                                maskImage.setColorFilter(Color.parseColor(hexColorCode), PorterDuff.Mode.MULTIPLY);
                                maskImage.setDrawingCacheEnabled(true);
                                Bitmap toTransform = maskImage.getDrawingCache();
                                // The drawing cache is released when it is disabled on the next
                                // line, so the pixels are copied into a new bitmap first.
                                Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                                maskImage.setDrawingCacheEnabled(false);

                                // Every colour path uses the same enhance arguments, so all
                                // colours are rendered the same way.
                                Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                                lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);
                                // After a manual commit the recoloured mask is feathered with a
                                // value of 2.
                                processingFeather(maskBitmap, 2);

                                isEnterInColorList = false;
                            }
                        }
                    }
                    // Zoom is reset before the layout is captured, so the captured view is at
                    // normal scale.
                    zoomViewHair.resetZoom();


                    Bitmap bitmapTransfer = getFinlBitmap(cl_haircolor);
                    // The result is handed to SaveActivity through the static Util.bitmapTransfer
                    // field, not through the Intent. The result comes back under request code 101.
                    Util.bitmapTransfer = bitmapTransfer;

                    Intent intent = new Intent(HCEditActivity.this, SaveActivity.class);
                    startActivityForResult(intent, 101);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }

            }
        });
        mainScrollview = findViewById(R.id.scrollViewMain);
        optColorscrllView = findViewById(com.applovin.sdk.R.id.scrollView);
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
        colordialog = new AmbilWarnaDialog(this, mCurrentColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                hair_Opacity.setProgress(50);
                saturatnSeekBR.setProgress(50);
                // Branch order matters. Manual paint wins over auto colour, which wins over the
                // final-colour state. The last two need an existing lastColorApliedBitmap,
                // otherwise only a toast is shown.
                if (isManualPaint && isEnterInColorList) {
                    // Masking with 0xFFFFFF drops the alpha byte, so hex2Rgb always sees six
                    // digits. For example 0xFFA52A2A gives "#A52A2A".
                    String hexColor = String.format("#%06X", (0xFFFFFF & color));
                    int[] rgb = HCEditActivity.hex2Rgb(hexColor);
                    cR = rgb[0];//red;
                    cG = rgb[1];//green;
                    cB = rgb[2];//blue;
                    mCurrentColor = color;
                    mColor = hexColor;
                    // Manual picks take the mask again from the eraser view, so strokes made since
                    // the last pick are included.
                    Bitmap mask = eraserView.getFinalBitmap();
                    maskBitmap = mask.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskImage.setImageBitmap(mHairBitmap);
                    maskImage.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.MULTIPLY);
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap toTransform = maskImage.getDrawingCache();
                    Bitmap b = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);
                    Bitmap withColor = enhanceImage_x(b, 2.0f, -10.0f);
                    lastColorApliedBitmap = withColor.copy(Bitmap.Config.ARGB_8888, true);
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

        haircolorlist = findViewById(R.id.colorList);
        bleandAdapter = new AdapterBlendColor(getApplicationContext());
        haircolorlist.setAdapter(bleandAdapter);
        haircolorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // The palette work runs on the main looper 50 ms after the tap, not inside the
                // click callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every palette pick also resets opacity and saturation to 50 before the
                        // new colour is applied.
                        hair_Opacity.setProgress(50);
                        saturatnSeekBR.setProgress(50);
                        // The opacity and saturation panels are opened only on the first colour
                        // pick. The counter keeps growing afterwards, so later picks skip this
                        // block.
                        if (opacity_and_saturation_clicked == 0) {
                            isFromHairColorClick = true;
                            isOpacityClicked();
                            isClickSaturate();
                        }
                        opacity_and_saturation_clicked++;
                        blendScrollOption.setVisibility(View.GONE);
                        // the first entry opens the custom colour picker
                        if (position == 0) {
                            colordialog.show();

                        } else {
                            if (HCEditActivity.isManualPaint && isEnterInColorList) {
                                // position indexes bleandAdapter.hexCode directly. Entry 0 is
                                // never read here because it opens the picker instead.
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
                                // In the manual path mHairBitmap is replaced by the edited mask.
                                // Later auto-colour and feather steps therefore work on the
                                // hand-edited region.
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
                                // A colour can only be applied in auto mode after a first coloured
                                // result exists.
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

                                    maskImage.setImageBitmap(withColor);
                                    mColor = bleandAdapter.hexCode[position];
                                } else {
                                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (isFinalColorApplied) {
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

                        sdk.setProgress(1);
                    }
                }, 50);


            }
        });

        if (mbitmap != null) {
            filterUpdate(mbitmap);
        } else {
            finish();
        }
        effeclist = (RecyclerView) findViewById(R.id.effeclist);
        effeclist.setAdapter(effectAdapter);
        effeclist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        effect_opacity = (SeekBar) findViewById(R.id.effect_opacity);
        // The progress is used unchanged as a 0..255 alpha for mImage. Setting 255 starts the
        // effect fully opaque, provided the slider's max allows it.
        effect_opacity.setProgress(255);
        effect_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("OPAC", "" + seekBar.getProgress());
                // The int argument picks ImageView.setAlpha(int), so the value is read on the
                // 0..255 scale.
                mImage.setAlpha(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        hair_Opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress 0..100 mapped to alpha 0..255
                Opacity_progress = (int) (progress * 2.55);
                Log.e("current", Opacity_progress + "");
                // The int overload of ImageView.setAlpha takes 0..255. Progress 50 gives 127
                // (127.5 truncated), and progress 100 gives 255.
                maskImage.setAlpha(Opacity_progress);
                mOpacityProgrss.setText("" + seekBar.getProgress());

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the opacity slider is released, applyBitmap becomes a snapshot of the mask
                // view as it is currently drawn. The cache pixels are copied before the cache is
                // disabled.
                applyBitmap = null;
                maskImage.setDrawingCacheEnabled(true);
                Bitmap b = maskImage.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setDrawingCacheEnabled(false);
                applyBitmap = b.copy(Bitmap.Config.ARGB_8888, true);


            }
        });
        // The starting opacity is 100 (alpha 255) in hair style mode and 50 (alpha 127) otherwise.
        if (HomeActivity.isHairStyle) {
            hair_Opacity.setProgress(100);
        } else {
            hair_Opacity.setProgress(50);
        }
        seekBar_feather = findViewById(R.id.seekbar_feather);
        seekBar_feather.setProgress(0);
        seekBar_feather.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mFeatherProgrss.setText("" + seekBar.getProgress());
                // The feather slider recomputes alpha from the opacity slider (0..100 times 2.55)
                // but applies it to mImage, not to maskImage.
                Opacity_progress = (int) (hair_Opacity.getProgress() * 2.55);
                mImage.setAlpha(Opacity_progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A feather value of 0 uses the default path, any value of 1 or more uses the
                // given radius. When opacity is exactly 50 both branches pick mHairBitmap. Only
                // values above 50 switch to maskBitmap.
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
                mProgressBar.setVisibility(View.GONE);
            }
        });

        sizeSeek = (SeekBar) findViewById(R.id.seekbar_size);
        sizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (eraserView != null) {
                    // eraserView may not exist until manual mode is set up. Size changes before
                    // then are ignored.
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
        btn_Auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto mode hides the mask, shows the original and recomputes the hair mask.
                isAutoColor = true;
                maskImage.setVisibility(View.INVISIBLE);
                mImage.setImageBitmap(mbitmap);
                new Handler().postDelayed(new Runnable() {
                    // Posting defers getHairMask until this click handler has returned, so the
                    // visibility and background changes below are applied first.
                    @Override
                    public void run() {
                        getHairMask();
                        // Opacity returns to its midpoint once the new mask is in place.
                        hair_Opacity.setProgress(50);
                    }
                }, 1);

                mImage.setVisibility(View.VISIBLE);
                rlManual.setVisibility(View.INVISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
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
                // Manual editing starts from the auto-cropped hair when it exists. Otherwise a
                // mask is computed first and this tap does not enter manual mode.
                if (autoCropHairBimap != null) {
                    isEnterInColorList = true;
                    isFromHairColorClick = false;
                    // This makes the Done button commit the manual edit first (see the Done
                    // handler).
                    isFromTextDone = true;
                    txtDone.setText("Apply");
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
        drawHair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawing mode is set only once an eraser view exists, but the tool highlight
                // changes either way.
                if (eraserView != null) {
                    eraserView.setDrawMode(true);
                }
                findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.slistdot);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
                // Choosing the draw tool turns off auto colour, so colour picks go through the
                // manual-paint branch.
                isAutoColor = false;
                isEnterInColorList = true;
            }
        });
        eraser = findViewById(R.id.iv_eraser);
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eraserView != null) {
                    eraserView.setEraseMode(true);
                }
                findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.empty);
                findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.slistdot);
                // Erasing also leaves auto mode, so the next colour pick recolours the erased
                // mask.
                isAutoColor = false;
                isEnterInColorList = true;
            }
        });

        sharpSeekBR = findViewById(R.id.seekbar_sharp);
        sharpSeekBR.setProgress(10);
        sharpSeekBR.setMax(100);
        // Sharpness, shine and saturation share this activity's SeekBar callbacks.
        sharpSeekBR.setOnSeekBarChangeListener(this);

        shineSeekBR = findViewById(R.id.seekbar_shine);
        shineSeekBR.setMax(100);
        shineSeekBR.setProgress(0);
        shineSeekBR.setOnSeekBarChangeListener(this);
        saturatnSeekBR = findViewById(R.id.seekbar_saturation);
        saturatnSeekBR.setMax(100);
        saturatnSeekBR.setProgress(50);
        saturatnSeekBR.setOnSeekBarChangeListener(this);

        clickColor();

        progressDialog.dismiss();
        hueSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Hue is reapplied on every slider step, not only on release.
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
                // This toggles the magnifier. The icon is tinted Black while it is on and with the
                // magnifire colour while it is off.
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

}
