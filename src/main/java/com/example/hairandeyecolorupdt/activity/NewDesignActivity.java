/*
 * Recolours the hair in the photo held in HomeActivity.mbitmap and hands the finished picture to a
 * save screen. onCreate caps the photo at 750 px, writes it as a PNG under Pictures/DetectedHair,
 * and uploads it to a segmentation web service. If the upload fails, the on-device
 * HairSegmentLiteManager1 model produces the hair mask instead. Both paths end in callAfterResult,
 * which copies the mask into shared bitmap fields; tinting, saturation, shine, feather and sharpen
 * all read those fields. Manual draw and erase sessions build an EraserVieww over the photo, and
 * applying one writes its mask back into the same fields. Next captures zoomHair into
 * Util.bitmapTransfer and opens a save screen; a 201 result from that screen finishes this
 * activity with result 555.
 */
package com.example.hairandeyecolorupdt.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.DemoNewLayoutBinding;
import com.example.Enhence.Snippet;
import com.example.crehairsegment.HairSegmentLiteManager1;
import com.example.crehairsegment.vision.CreImage;
import com.example.crehairsegment.vision.CreVisionSegmentResult;
import com.example.hairandeyecolorupdt.ApiServiceAnother;
import com.example.hairandeyecolorupdt.ApplyHue;
import com.example.hairandeyecolorupdt.FileUtilsNew;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.adapter.ColorAdapter;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.hairandeyecolorupdt.utils.WaitDialogue_x;
import com.example.smartblur.effects.Filters;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewDesignActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, ColorAdapter.ColorItemClick {

    /**
     * Latest feathered copy of the hair layer. imageFeather, processingFeather and both apply
     * paths write it.
     */
    private Bitmap fHairBitmap;
    /**
     * Alpha from 0 to 255, derived as seek bar progress × 2.55. The opacity and intensity bars
     * both write it, so whichever moved last wins. It starts at 128, and callAfterResult uses it
     * as the alpha of ivMask.
     */
    private int Opacity_progress = 128;
    private AdView adView;
    private boolean isEnterInColorList = false;
    private ZoomView zoomView;
    /**
     * Gates colorItem. A colour is applied only while this is true; it starts true and is set true
     * again by clickColor and the apply paths.
     */
    private boolean isAutoColor = true;
    public ConstraintLayout seekHolder;

    private EraserVieww eraserView;

    private RelativeLayout adviewHolder;
    private SharedPreferences global_billing_lock_bool_pref;
    /**
     * maskBitmap is the current hair mask. maskFeather is the copy placed in ivMask just before a
     * tint is captured from it.
     */
    private Bitmap maskBitmap, maskFeather;

    /**
     * Content or file URI of the downscaled PNG written by saveImageQ; this is what gets uploaded.
     * It stays null when HomeActivity.mbitmap is null, and the upload then falls back to on-device
     * segmentation.
     */
    private @Nullable
    Uri orgImageUris, maskHairUri;
    private Bitmap mHairBitmap;
    /**
     * Tinted hair layer shown over the photo. It is the base for feather, shine and sharpen, and
     * the saturation bar replaces it with a re-saturated version.
     */
    private Bitmap lastColorApliedBitmap;
    private boolean isFinalColorApplied = false;
    /**
     * Current tint as "#rrggbb". This six-digit form is what hex2Rgb and Color.parseColor expect.
     */
    private String mColor = "#7100ff";
    /**
     * Colour components of the last colour picked in colorItem. They start at zero, so a tint
     * built from them before any pick is "#000000".
     */
    private int cR, cG, cB;
    /**
     * Sent to the segmentation service as the width and height text parts of the upload.
     */
    int maxheight = 650;
    int maxwidth = 650;
    /**
     * Adapter position of the last colour tapped, or -1 before any tap. callAfterResult replays
     * colorItem with it.
     */
    private int lastPos = -1;
    private HairSegmentLiteManager1 bEngine;
    private SharedPreferences prefs_for_json_api, sharedPreferences;
    private SweetAlertDialog progressDialog;
    /**
     * Untouched copy of the tinted layer. The saturation bar always starts from this copy, so
     * repeated moves do not compound; getOpacBitmapp draws it as the base under the shine overlay.
     */
    private Bitmap tempBitmappp;
    /**
     * True when draw or erase is tapped while the manual editor is already on screen. In that case
     * the existing EraserVieww is reused instead of a new one being built from autoCropHairBimap.
     */
    private boolean isAutoManual = false;
    private LinearLayoutManager colorLayoutManager;
    /**
     * Mask used to seed a new EraserVieww. imageFeather sets it after each segmentation, and the
     * apply paths set it after a manual edit.
     */
    private Bitmap autoCropHairBimap;
    public static boolean isEraser;
    /**
     * Cached masks from on-device segmentation (autoBitmap) and from the web service
     * (autoProBitmap). With these, tapping Auto or Auto Pro again skips recomputation.
     */
    private Bitmap autoBitmap, autoProBitmap;

    /**
     * Snapshot of the saturation and shine bars, taken when draw or erase is tapped. When shine >
     * 0 and saturation > 50, eraser alpha is scaled by 2.55 instead of using raw progress.
     */
    public static int saturation;
    public static int shine;
    private DemoNewLayoutBinding binding;
    ProgressDialog dialog;

    /**
     * Sets up the window, the segmentation engine, the source image and its uploaded copy, the ad
     * banner, the seek bars and every button handler, then starts hair detection. The statements
     * below depend on this order.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen and keep-screen-on flags are set, and the title feature is requested, before
        // the content view is inflated. A window feature cannot be requested after content exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding= DataBindingUtil.setContentView(this,R.layout.demo_new_layout);
        seekHolder=findViewById(R.id.seekbar_holder);

        // The wait dialog must exist before uploadImagesForHairDetection runs further down,
        // because that method shows and dismisses it.
        mDialog = WaitDialogue_x.show(this, "Loading...");
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", MODE_PRIVATE);
        prefs_for_json_api = getSharedPreferences("MainSharedPreference", MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        bEngine = new HairSegmentLiteManager1();
        // The model is loaded from a raw resource here. Every later getHairMask call depends on
        // it.
        bEngine.init_data(this, getResources().openRawResource(R.raw.hairsegement));
        // All image-dependent setup happens only when the home screen supplied a bitmap. Without
        // one, orgImageUris stays null and detection falls back to the demo drawable through
        // getBitmap.
        if (HomeActivity.mbitmap != null) {
            binding.ivMask.setVisibility(View.INVISIBLE);
            binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            binding.imageView.setImageBitmap(HomeActivity.mbitmap);
            binding.nextLayout.setVisibility(View.VISIBLE);
            // Target size for the uploaded copy. An image up to 750 px on both sides keeps its own
            // size. If either side is larger, both limits become 750, and scaleBitmap keeps the
            // aspect ratio: 1500×1000 becomes 750×500.
            int width = 750;
            int height = 750;
            if (HomeActivity.mbitmap.getWidth() > 0 && HomeActivity.mbitmap.getHeight() > 0) {
                width = HomeActivity.mbitmap.getWidth();
                height = HomeActivity.mbitmap.getHeight();
            }
            if (width > 750 || height > 750) {
                width = 750;
                height = 750;
            }

            // scaleBitmap takes height before width, which is why the arguments appear in this
            // order.
            Bitmap newbBitmap = scaleBitmap(HomeActivity.mbitmap, height, width);
            binding.backImage.setImageBitmap(Snippet.GetBlurredBitmap(HomeActivity.mbitmap, 100));
            // The animations are loaded here because the draw, erase and arrow handlers use them
            // later.
            slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            slideUp = AnimationUtils.loadAnimation(this, R.anim.animatin_down_to_up);
            dialog = new ProgressDialog(this);
            dialog.setMessage("Processing...");
            // Hair-style mode swaps the colour list for the hue bar. It starts the hue at 330,
            // which applyHue turns into an adjustment of 150.
            if (HomeActivity.isHairStyle) {
                binding.seekbarHue.setVisibility(View.VISIBLE);
                binding.colorRecycler.setVisibility(View.GONE);
                binding.seekbarHolder.setVisibility(View.VISIBLE);
                applyHue(330);
            }


            // Only the downscaled copy is saved and uploaded. A failed save becomes an unchecked
            // exception and stops onCreate.
            if (newbBitmap != null)
                try {
                    orgImageUris = saveImageQ(NewDesignActivity.this, newbBitmap);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
        }


        adviewHolder = findViewById(R.id.adView);
        // A banner ad is built and loaded every time. CheckPremium then decides whether it is
        // attached to its holder.
        adView = new AdView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        CheckPremium();

        // Each bar's start value is set before its listener is attached, so these defaults do not
        // fire onProgressChanged.
        binding.sbSharpness.setProgress(0);
        binding.sbSharpness.setMax(100);
        binding.sbSharpness.setOnSeekBarChangeListener(this);

        binding.sbShine.setMax(100);
        binding.sbShine.setProgress(0);
        binding.sbShine.setOnSeekBarChangeListener(this);

        binding.sbSaturation.setMax(100);
        binding.sbSaturation.setProgress(50);
        binding.sbSaturation.setOnSeekBarChangeListener(this);

        binding.sbFeather.setOnSeekBarChangeListener(this);
        binding.sbSize.setProgress(10);
        binding.sbSize.setOnSeekBarChangeListener(this);
        binding.sbOpacity.setOnSeekBarChangeListener(this);
        binding.sbIntensity.setOnSeekBarChangeListener(this);
        binding.sbIntensity1.setOnSeekBarChangeListener(this);
        binding.sbHue.setOnSeekBarChangeListener(this);
        // A blocking spinner dialog that cannot be cancelled. It is dismissed at the end of
        // onCreate.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Processing... ...");

        // The compare button has a touch listener rather than a click listener, so the original
        // shows only while the finger is held down.
        binding.abClick.setOnTouchListener(this);
        // Starts detection. This needs mDialog and orgImageUris, both set above.
        uploadImagesForHairDetection();

        binding.imageViewEffect.setImageBitmap(HomeActivity.mbitmap);

        SetResetListener();

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Apply bakes the manual editor's mask into a tinted layer. The mask is put into ivMask
        // with a MULTIPLY tint of mColor, and the tinted view is read back from its drawing cache.
        // The read-back bitmap therefore has the view's rendered size, not the mask's size.
        binding.applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // There is nothing to apply until a manual session has created an eraser view.
                if (eraserView == null) {
                    return;
                }
                // The edited mask replaces every mask-derived field, so later colour picks and
                // manual sessions start from the edit.
                isAutoManual = false;
                maskBitmap = eraserView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                autoCropHairBimap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                binding.rlManual.setVisibility(View.GONE);


                binding.imageView.setImageBitmap(HomeActivity.mbitmap);
                String colorString = String.format("#%02x%02x%02x", cR, cG, cB);
                binding.ivMask.setImageBitmap(maskFeather);
                binding.ivMask.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.MULTIPLY);
                binding.ivMask.setDrawingCacheEnabled(true);
                Bitmap holdHairImage = binding.ivMask.getDrawingCache();
                if (holdHairImage != null) {
                    // The cache is copied before caching is switched off, because switching off
                    // destroys the cached bitmap.
                    Bitmap mlightHairmage = Bitmap.createBitmap(holdHairImage, 0, 0, holdHairImage.getWidth(), holdHairImage.getHeight(), null, true);
                    binding.ivMask.setDrawingCacheEnabled(false);
                    // Each channel c becomes 2c − 10, clamped to 0–255. For example, 100 becomes
                    // 190 and 140 becomes 255, which brightens the multiplied tint.
                    Bitmap bm = enhanceImage_x(mlightHairmage, 2, -10);
                    // Three copies are kept. lastColorApliedBitmap is the working layer,
                    // tempBitmappp is the base for saturation and shine, and fHairBitmap is the
                    // feather copy.
                    lastColorApliedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                    tempBitmappp = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    fHairBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList = false;
                    isAutoColor = true;
                    CheckVisibility();

                    binding.rlManual.setVisibility(View.GONE);
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.ivMask.setVisibility(View.VISIBLE);
                    binding.zoomHair.setVisibility(View.VISIBLE);

                    binding.applyLayout.setVisibility(View.GONE);
                    binding.nextLayout.setVisibility(View.VISIBLE);

                    binding.abClick.setVisibility(View.VISIBLE);
                    binding.helpAbLayout.setVisibility(View.VISIBLE);
                    binding.undoRedoLayout.setVisibility(View.GONE);

                    binding.showMagnify.setVisibility(View.GONE);
                    binding.showMagnifyS.setVisibility(View.GONE);

                    if (HomeActivity.isHairStyle) {
                        binding.colorRecycler.setVisibility(View.GONE);
                        binding.seekbarHolder.setVisibility(View.VISIBLE);
                    }else{
                        binding.colorRecycler.setVisibility(View.VISIBLE);
                    }

                    binding.seekbarHolder.setVisibility(View.VISIBLE);
                    binding.seekbarHolderAuto.setVisibility(View.GONE);

                }
            }
        });
        binding.helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tutorial();
            }
        });

        // Undo and redo go straight to the eraser view, and do nothing before a manual session
        // exists.
        binding.undoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eraserView != null) {
                    eraserView.Undo();
                }
            }
        });
        binding.redoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eraserView != null) {
                    eraserView.Redo();
                }
            }
        });
        // A horizontal list of colour swatches. Taps come back through colorItem, which this
        // activity implements.
        colorLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.colorRecycler.setLayoutManager(colorLayoutManager);
        ColorAdapter adapter = new ColorAdapter(this);
        binding.colorRecycler.setAdapter(adapter);
        if (HomeActivity.isHairStyle) {
            // Setting opacity after its listener is attached fires onProgressChanged when the
            // value changes. That sets Opacity_progress to 255 and updates the label.
            binding.sbOpacity.setProgress(100);
        } else {
            binding.sbOpacity.setProgress(100);
        }

        binding.sbFeather.setProgress(0);
        // Next first finishes any open manual session the same way Apply does. In hair-style mode
        // it only copies the mask. It then resets the zoom and captures the whole zoomHair view as
        // the picture to save.
        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    Bitmap img = eraserView.getFinalBitmap();
                    maskBitmap = img.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    binding.rlManual.setVisibility(View.INVISIBLE);
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.ivMask.setVisibility(View.VISIBLE);
                    binding.zoomHair.setVisibility(View.VISIBLE);
                    binding.imageView.setImageBitmap(HomeActivity.mbitmap);
                    if (!HomeActivity.isHairStyle) {
                        String colorString = String.format("#%02x%02x%02x", cR, cG, cB);
                        binding.ivMask.setImageBitmap(maskFeather);
                        binding.ivMask.setColorFilter(Color.parseColor(colorString), PorterDuff.Mode.MULTIPLY);
                        binding.ivMask.setDrawingCacheEnabled(true);
                        Bitmap holdHairImage = binding.ivMask.getDrawingCache();
                        if (holdHairImage != null) {
                            // A zero-sized cache cannot be copied, so the tint step is skipped.
                            if (holdHairImage.getWidth() > 0 && holdHairImage.getHeight() > 0) {
                                Bitmap mlightHairmage = Bitmap.createBitmap(holdHairImage, 0, 0, holdHairImage.getWidth(), holdHairImage.getHeight(), null, true);
                                binding.ivMask.setDrawingCacheEnabled(false);
                                Bitmap bm = enhanceImage_x(mlightHairmage, 2, -10);
                                lastColorApliedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                                binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                                // Feathering runs on a worker thread. Its result replaces the
                                // ivMask image once the thread finishes.
                                processingFeather(maskBitmap, 2);
                                isEnterInColorList = false;
                            }
                        }
                    }
                }
                binding.zoomHair.resetZoom();
                Bitmap bm = getFinlBitmap(binding.zoomHair);
                // The bitmap is handed to the save screen through a static field rather than the
                // intent.
                Util.bitmapTransfer = bm;
                // A stored preference picks which of the two save screens opens. Both use request
                // code 101, which onActivityResult checks.
                if (sharedPreferences.getBoolean("NewVsOldSavePage", false)) {
                    startActivityForResult(new Intent(NewDesignActivity.this, NewSaveActivity.class), 101);

                } else {
                    startActivityForResult(new Intent(NewDesignActivity.this, SaveActivity.class), 101);
                }

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // Auto Pro uses the web-service mask. It reuses the cached autoProBitmap if one exists;
        // otherwise it uploads again.
        binding.autoProLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAutoManual = false;
                binding.spinDialog.setVisibility(View.VISIBLE);
                binding.rlManual.setVisibility(View.GONE);
                CheckVisibility();
                binding.autoProSelect.setVisibility(View.VISIBLE);
                binding.autoPro.setVisibility(View.GONE);
                // Dropping the eraser view ends any manual session, so the next draw or erase tap
                // rebuilds one from the new mask.
                eraserView = null;
                if (HomeActivity.isHairStyle) {
                    binding.colorRecycler.setVisibility(View.GONE);
                    binding.seekbarHolder.setVisibility(View.VISIBLE);
                }else{
                    binding.colorRecycler.setVisibility(View.VISIBLE);
                }
                binding.seekbarHolderAuto.setVisibility(View.GONE);
                binding.applyLayout.setVisibility(View.GONE);
                binding.nextLayout.setVisibility(View.VISIBLE);
                binding.ivMask.setVisibility(View.INVISIBLE);


                binding.helpAbLayout.setVisibility(View.VISIBLE);
                binding.undoRedoLayout.setVisibility(View.GONE);
                binding.imageView.setImageBitmap(HomeActivity.mbitmap);

                binding.showMagnify.setVisibility(View.GONE);
                binding.showMagnifyS.setVisibility(View.GONE);
                if (autoProBitmap != null) {
                    callAfterResult(autoProBitmap);
                } else {
                    Handler handler = new Handler();
                    // Posting the work defers it to a later main-thread message instead of running
                    // it inside the click callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            uploadImagesForHairDetection();

                            // When the values change, these fire their handlers. Opacity 100 gives
                            // Opacity_progress 255, then intensity 50 gives 127 and sets the
                            // ivMask alpha to 127.
                            binding.sbOpacity.setProgress(100);
                            binding.sbIntensity.setProgress(50);
                            eraserView = null;

                        }
                    }, 1);

                }
                binding.imageView.setVisibility(View.VISIBLE);
                binding.zoomHair.setVisibility(View.VISIBLE);
                binding.abClick.setVisibility(View.VISIBLE);
            }
        });
        // Auto uses the on-device model. It reuses autoBitmap if cached; otherwise getHairMask
        // runs segmentation on the main thread.
        binding.autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAutoManual = false;
                binding.spinDialog.setVisibility(View.VISIBLE);
                binding.rlManual.setVisibility(View.GONE);
                CheckVisibility();
                binding.autoSelect.setVisibility(View.VISIBLE);
                binding.auto.setVisibility(View.GONE);
                eraserView = null;

                if (HomeActivity.isHairStyle) {
                    binding.colorRecycler.setVisibility(View.GONE);
                    binding.seekbarHolder.setVisibility(View.VISIBLE);
                }else{
                    binding.colorRecycler.setVisibility(View.VISIBLE);
                }

                binding.seekbarHolderAuto.setVisibility(View.GONE);
                binding.applyLayout.setVisibility(View.GONE);
                binding.nextLayout.setVisibility(View.VISIBLE);
                binding.ivMask.setVisibility(View.INVISIBLE);

                binding.helpAbLayout.setVisibility(View.VISIBLE);
                binding.undoRedoLayout.setVisibility(View.GONE);
                binding.imageView.setImageBitmap(HomeActivity.mbitmap);

                binding.showMagnify.setVisibility(View.GONE);
                binding.showMagnifyS.setVisibility(View.GONE);

                if (autoBitmap != null) {
                    callAfterResult(autoBitmap);
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getHairMask();
                            binding.sbOpacity.setProgress(100);
                            binding.sbIntensity.setProgress(50);
                            eraserView = null;
                        }
                    }, 1);

                }
                binding.imageView.setVisibility(View.VISIBLE);
                binding.zoomHair.setVisibility(View.VISIBLE);
                binding.abClick.setVisibility(View.VISIBLE);

            }
        });
        // Starts or continues a manual drawing session. isAutoManual is true only if the manual
        // editor was already visible before this tap. The saturation and shine snapshots taken
        // here set the alpha scaling used by the eraser.
        binding.drawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    isAutoManual = true;
                }
                CheckVisibility();

                isEraser = false;
                int intensity = binding.sbIntensity.getProgress();
                saturation = binding.sbSaturation.getProgress();
                shine = binding.sbShine.getProgress();
                int sharp = binding.sbSharpness.getProgress();
                binding.selectedDraw.setVisibility(View.VISIBLE);
                binding.draw.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.VISIBLE);

                CheckManualLayout();
                if (binding.seekbarHolderAuto.getVisibility() != View.VISIBLE) {
                    binding.seekbarHolderAuto.startAnimation(slideUp);
                }


                // An existing eraser is only switched to draw mode, with stroke width from sbSize
                // and alpha from sbIntensity1.
                if (isAutoManual && eraserView != null) {
                    int stroke = binding.sbSize.getProgress();
                    eraserView.setDrawMode(true);
                    eraserView.setNewStrokeWidth(stroke);
                    eraserView.setAlpha(binding.sbIntensity1.getProgress());
                } else {
                    // Otherwise a new eraser is built from the feathered mask. If no mask exists
                    // yet, segmentation runs first and no eraser is created on this tap.
                    if (autoCropHairBimap != null) {
                        callManualDetectUser(autoCropHairBimap, mColor);
                        eraserView.setDrawMode(true);

                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getHairMask();
                            }
                        }, 1);

                    }
                }
                // The compare button is hidden while editing, because the photo views it toggles
                // are not shown in the manual layout.
                binding.abClick.setVisibility(View.INVISIBLE);
            }
        });
        // Mirrors the draw handler but puts the eraser in erase mode and sets isEraser to true.
        binding.eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    isAutoManual = true;
                }
                CheckVisibility();
                isEraser = true;
                final int intensity = binding.sbIntensity.getProgress();
                saturation = binding.sbSaturation.getProgress();
                shine = binding.sbShine.getProgress();
                int sharp = binding.sbSharpness.getProgress();
                binding.selectedEraser.setVisibility(View.VISIBLE);
                binding.eraser.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.VISIBLE);
                CheckManualLayout();
                if (binding.seekbarHolderAuto.getVisibility() != View.VISIBLE) {
                    binding.seekbarHolderAuto.startAnimation(slideUp);
                }


                if (isAutoManual && eraserView != null) {
                    int stroke = binding.sbSize.getProgress();
                    eraserView.setEraseMode(true);
                    eraserView.setNewStrokeWidth(stroke);
                    eraserView.setAlpha(binding.sbIntensity1.getProgress());
                } else {
                    if (autoCropHairBimap != null) {
                        callManualDetectUser(autoCropHairBimap, mColor);
                        eraserView.setEraseMode(true);

                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getHairMask();
                            }
                        }, 1);
                    }
                }
                binding.abClick.setVisibility(View.INVISIBLE);

            }
        });

        binding.arrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.seekbarHolder.setVisibility(View.INVISIBLE);
                binding.seekbarHolder.startAnimation(slideDown);
            }
        });
        binding.arrowDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.seekbarHolderAuto.setVisibility(View.INVISIBLE);
                binding.seekbarHolderAuto.startAnimation(slideDown);
            }
        });
        // The two magnifier buttons swap visibility so that only the one for the opposite state is
        // shown. The eraser is told only when it exists.
        binding.showMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eraserView != null) {
                    eraserView.setShowMagnify(true);
                }
                binding.showMagnify.setVisibility(View.GONE);
                binding.showMagnifyS.setVisibility(View.VISIBLE);

            }
        });
        binding.showMagnifyS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eraserView != null) {
                    eraserView.setShowMagnify(false);
                }
                binding.showMagnify.setVisibility(View.VISIBLE);
                binding.showMagnifyS.setVisibility(View.GONE);
            }
        });
        progressDialog.dismiss();
    }



    /**
     * Resets all four tool buttons to their unselected icons. Callers then show the one selected
     * icon they need.
     */
    private void CheckVisibility() {
        binding.auto.setVisibility(View.VISIBLE);
        binding.draw.setVisibility(View.VISIBLE);
        binding.eraser.setVisibility(View.VISIBLE);
        binding.autoPro.setVisibility(View.VISIBLE);
        binding.autoSelect.setVisibility(View.GONE);
        binding.selectedDraw.setVisibility(View.GONE);
        binding.selectedEraser.setVisibility(View.GONE);
        binding.autoProSelect.setVisibility(View.GONE);
    }

    /**
     * Switches from the result view to the manual editor. It hides the photo, the tint layer, the
     * colour list and the adjustment panel, and shows the brush panel, Apply and undo/redo.
     */
    private void CheckManualLayout() {
        binding.rlManual.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.GONE);
        binding.ivMask.setVisibility(View.GONE);
        binding.zoomHair.setVisibility(View.GONE);
        binding.colorRecycler.setVisibility(View.GONE);
        binding.seekbarHolder.setVisibility(View.GONE);
        binding.seekbarHolderAuto.setVisibility(View.VISIBLE);
        binding.applyLayout.setVisibility(View.VISIBLE);
        binding.nextLayout.setVisibility(View.INVISIBLE);

        binding.helpAbLayout.setVisibility(View.GONE);
        binding.undoRedoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a full-screen help dialog with two bundled HTML pages. Touching either page, or
     * tapping the root layout, closes it.
     */
    public void tutorial() {
        final Dialog alert = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.dialog_help);
        WebView eraseView = alert.findViewById(R.id.erase_view);
        WebView drawView = alert.findViewById(R.id.draw_view);
        eraseView.loadUrl("file:///android_asset/responsive/hair_color1.html");
        drawView.loadUrl("file:///android_asset/responsive/hair_color2.html");
        eraseView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alert.dismiss();
                return true;
            }
        });
        drawView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                alert.dismiss();
                return true;
            }
        });
        View layout = alert.findViewById(R.id.main_ralative);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window attributes are copied and written back unchanged.
        WindowManager.LayoutParams Params = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        Params.copyFrom(window.getAttributes());
        window.setAttributes(Params);
        alert.show();
    }

    /**
     * Builds a fresh manual editor. A ZoomView showing the photo is added first and the
     * EraserVieww on top of it, so the eraser draws over the photo and gets touches first. The
     * parameters shadow the fields of the same names; the eraser gets copies of the photo and
     * mask, plus the tint.
     */
    private void callManualDetectUser(Bitmap maskBitmap, String mColor) {
        if (HomeActivity.mbitmap != null && maskBitmap != null) {

            Bitmap mut = HomeActivity.mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap holdHairImage = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

            eraserView = new EraserVieww(NewDesignActivity.this, mut.copy(Bitmap.Config.ARGB_8888, true), holdHairImage.copy(Bitmap.Config.ARGB_8888, true), mColor);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            eraserView.setLayoutParams(layoutParams);
            // Any previous eraser and zoom view are removed, so only one manual session exists at
            // a time.
            binding.rlManual.removeAllViews();

            zoomView = new ZoomView(NewDesignActivity.this);
            zoomView.setLayoutParams(layoutParams);
            zoomView.setUserImage(mut.copy(Bitmap.Config.ARGB_8888, true));
            binding.rlManual.addView(zoomView);

            binding.rlManual.addView(eraserView);
            binding.rlManual.setVisibility(View.VISIBLE);
            binding.imageView.setVisibility(View.GONE);
            binding.ivMask.setVisibility(View.GONE);
            binding.zoomHair.setVisibility(View.GONE);

            eraserView.setNewStrokeWidth(10);
            // The alpha rule matches the sbIntensity1 handler. When shine > 0 and saturation > 50,
            // Opacity_progress (0–255) is used; otherwise raw intensity progress (0–100) is used,
            // so intensity 50 gives alpha 50.
            if (shine > 0 && saturation > 50) {
                eraserView.setAlpha(Opacity_progress);
            } else {
                eraserView.setAlpha(binding.sbIntensity.getProgress());
            }
            // The brush intensity bar and its label start from the result-screen intensity value.
            binding.tvIntenseProgress1.setText("" + binding.sbIntensity.getProgress());
            binding.sbIntensity1.setProgress(binding.sbIntensity.getProgress());
        }
    }

    /**
     * A true billing flag in preferences removes the banner. Otherwise the holder is cleared
     * first, so the same ad view is never added twice.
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
     * All reset buttons share this activity's onClick, which switches on the view id.
     */
    private void SetResetListener() {
        binding.resetOpacity.setOnClickListener(this);
        binding.resetFeather.setOnClickListener(this);
        binding.resetShine.setOnClickListener(this);
        binding.resetSaturation.setOnClickListener(this);
        binding.resetSharpen.setOnClickListener(this);
        binding.resetIntensity.setOnClickListener(this);
        binding.resetIntensity1.setOnClickListener(this);
        binding.resetSize.setOnClickListener(this);
        binding.resetHue.setOnClickListener(this);
    }

    /**
     * Returns to the result view and reruns on-device segmentation. The tint layer is hidden until
     * callAfterResult shows the new mask.
     */
    public void clickColor() {
        binding.ivMask.setVisibility(View.VISIBLE);
        binding.zoomHair.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.rlManual.setVisibility(View.INVISIBLE);
        binding.abClick.setVisibility(View.VISIBLE);
        isAutoColor = true;
        binding.ivMask.setVisibility(View.INVISIBLE);
        binding.imageView.setImageBitmap(HomeActivity.mbitmap);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHairMask();
            }
        }, 1);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.rlManual.setVisibility(View.INVISIBLE);

        isEnterInColorList = false;
        binding.abClick.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the on-device model on the photo, or on the demo drawable if no photo exists. The
     * transparent mask it returns is scaled to the photo's size, cached in autoBitmap and passed
     * to callAfterResult. All of this runs synchronously on the calling thread.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void getHairMask() {
        CreImage rgbaImage = CreImage.fromBitmap(getBitmap());
        CreVisionSegmentResult segmentResult = bEngine.run(rgbaImage);
        // Without a usable photo the segmentation result is dropped and the tool buttons are left
        // as they were.
        if (HomeActivity.mbitmap != null && HomeActivity.mbitmap.getWidth() > 0 && HomeActivity.mbitmap.getHeight() > 0) {
            Bitmap mut =
                    Bitmap.createScaledBitmap(segmentResult.getTransparentImage(), HomeActivity.mbitmap.getWidth(), HomeActivity.mbitmap.getHeight(), true);

            CheckVisibility();
            binding.auto.setVisibility(View.GONE);
            binding.autoSelect.setVisibility(View.VISIBLE);
            if (mut != null) {
                autoBitmap = mut.copy(Bitmap.Config.ARGB_8888, true);
                callAfterResult(mut);
            }
        }
    }

    /**
     * Reset buttons. Each calls setProgress, which fires the bar's own handler when the value
     * changes, and also writes the label directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_opacity:
                binding.sbOpacity.setProgress(100);
                binding.tvOpacityValue.setText("100");
                break;
            case R.id.reset_feather:
                binding.sbFeather.setProgress(0);
                binding.tvFeatherProgress.setText("0");
                // The unfeathered tinted layer is shown again straight away, without waiting for a
                // feather callback.
                binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                binding.ivMask.invalidate();

                break;
            case R.id.reset_shine:
                binding.sbShine.setProgress(0);
                binding.tvShineProgress.setText("0");
                break;
            case R.id.reset_saturation:
                binding.sbSaturation.setProgress(50);
                binding.tvSaturationValue.setText("50");
                break;
            case R.id.reset_sharpen:
                // setProgress does not trigger onStopTrackingTouch, so the sharpen task is started
                // here by hand with the reset value of 5.
                binding.sbSharpness.setProgress(5);
                binding.tvSharpenProgress.setText("5");
                SharpBitmap sharp = new SharpBitmap(5);
                sharp.execute();

                break;

            case R.id.reset_intensity:
                binding.sbIntensity.setProgress(50);
                binding.tvIntenseProgress.setText("50");
                break;
            case R.id.reset_intensity1:
                // The eraser alpha is set directly as well as through the bar, because the bar's
                // handler does nothing while no eraser exists.
                if (eraserView != null) {
                    eraserView.setAlpha(50);
                }
                binding.sbIntensity1.setProgress(50);
                binding.tvIntenseProgress1.setText("50");
                break;
            case R.id.reset_hue:
                resetHue();
                break;
            case R.id.reset_size:
                binding.sbSize.setProgress(10);
                binding.tvSizeProgress.setText("10");
                break;

        }
    }


    /**
     * When the save screen (request 101) returns 201, this activity returns 555 to its own caller
     * and closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "" + requestCode + resultCode);
        if (requestCode == 101 && resultCode == 201) {
            setResult(555);
            finish();
        }
    }

    /**
     * Falls back to a bundled demo picture so that segmentation always has an input.
     */
    private Bitmap getBitmap() {
        if (HomeActivity.mbitmap != null) {
            return HomeActivity.mbitmap;
        }
        return BitmapFactory.decodeResource(getResources(), R.drawable.girldemo);
    }

    /**
     * Feathers a copy of the mask, made on a background thread, with radius 1 when called from
     * callAfterResult. The result becomes both fHairBitmap and autoCropHairBimap, the seed for
     * manual editing, and is shown in ivMask. A null result (empty or failed input) changes
     * nothing.
     */
    public void imageFeather(final Bitmap bitmap, final int radius) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                return getFeaterBitmap(bitmap.copy(bitmap.getConfig(), true), radius);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (result != null) {
                    Bitmap hHold = result;
                    fHairBitmap = hHold.copy(Bitmap.Config.ARGB_8888, true);
                    autoCropHairBimap = hHold.copy(Bitmap.Config.ARGB_8888, true);
                    binding.ivMask.setImageBitmap(fHairBitmap);
                    binding.ivMask.setVisibility(View.VISIBLE);
                    binding.zoomHair.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }


    /**
     * Same feathering as imageFeather, but on a plain thread with the result posted back to the UI
     * thread. The one-element use of the array lets the worker hand its bitmap to the inner
     * Runnable.
     */
    public void processingFeather(final Bitmap bitmap, final int radius) {
        final Bitmap[] mbitmap = new Bitmap[2];
        final Bitmap mut = bitmap.copy(bitmap.getConfig(), true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mbitmap[0] = getFeaterBitmap(mut, radius);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mbitmap[0] != null) {
                            Bitmap bm = mbitmap[0];
                            fHairBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                            binding.ivMask.setImageBitmap(bm);
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Returns two alpha masks taken from the blurred alpha channel: index 0 is shrunk inward by
     * the radius, and index 1 is grown outward. A SOLID blur keeps the inside opaque and adds a
     * soft halo outside the edge.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap sourceBitmap, int intSize) {
        // empty bitmap that receives the blurred alpha channel
        Bitmap bmpRadius = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Bitmap alpha = sourceBitmap.extractAlpha();  // take out a alpha channel
        Canvas patterntest = new Canvas();
        patterntest.setBitmap(bmpRadius);
        Paint defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        // blur the edges of the alpha channel
        BlurMaskFilter filterTest = new BlurMaskFilter(intSize, BlurMaskFilter.Blur.SOLID);
        defaultPaint.setMaskFilter(filterTest);
        patterntest.drawBitmap(alpha, 0, 0, defaultPaint);

        return new Bitmap[]{getresizedAlphaOuter(bmpRadius, intSize), getresizedAlphaInner(bmpRadius, intSize)};
    }

    /**
     * With a 400×300 input and radius 4, the alpha is scaled to 392×292 and drawn at (4,4), which
     * pulls the edge in by 4 px. If twice the radius reaches the width or height, the scaled size
     * is zero or negative and createScaledBitmap throws.
     */
    public Bitmap getresizedAlphaOuter(Bitmap bmpRadius, int radius) {
        //  scaled size = actual size - radius x 2, drawn centred
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpRadius.getWidth(), bmpRadius.getHeight(), bmpRadius.getConfig());
        int newHeight = bmpRadius.getHeight() - radius * 2;
        int newWidth = bmpRadius.getWidth() - radius * 2;
        Bitmap resizedtest = Bitmap.createScaledBitmap(bmpRadius, newWidth, newHeight, true);
        Canvas pattern = new Canvas();
        pattern.setBitmap(resizedBitmap);
        pattern.drawBitmap(resizedtest, radius, radius, null);
        return resizedBitmap;
    }

    /**
     * With a 400×300 input and radius 4, the alpha is scaled to 408×308 and drawn at (−4,−4), so
     * the edge moves outward and the overflow is cropped.
     */
    public Bitmap getresizedAlphaInner(Bitmap bmpRadius, int radius) {
        //  scaled size = actual size + radius x 2, drawn centred
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpRadius.getWidth(), bmpRadius.getHeight(), bmpRadius.getConfig());
        int newHeight = bmpRadius.getHeight() + radius * 2;
        int newWidth = bmpRadius.getWidth() + radius * 2;
        Bitmap resizedtest = Bitmap.createScaledBitmap(bmpRadius, newWidth, newHeight, true);
        Canvas pattern = new Canvas();
        pattern.setBitmap(resizedBitmap);
        pattern.drawBitmap(resizedtest, -radius, -radius, null);
        return resizedBitmap;
    }

    /**
     * Softens the mask edge. It lays the source over the grown alpha, then keeps that composite
     * only inside the shrunk alpha, so the border fades instead of cutting off. It returns null
     * for a null or empty source, or when any step throws or runs out of memory.
     */
    public Bitmap getFeaterBitmap(Bitmap sourceBitmap, int radius) {
        Bitmap resultBitmap = null;
        try {
            if (sourceBitmap != null && sourceBitmap.getWidth() > 0 && sourceBitmap.getHeight() > 0) {
                Bitmap bmp2nd = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                Bitmap bmp0ri = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
                //  take out the outer and inner alpha boundaries
                Bitmap[] alphaOI = getBlurAlphaOI(sourceBitmap, radius);
                // only need the output of alphainner[1]
                Canvas canvasAlphaInner = new Canvas();
                canvasAlphaInner.setBitmap(bmp2nd);
                Paint defaultAlphaInner = new Paint();
                defaultAlphaInner.setAntiAlias(true);
                canvasAlphaInner.drawBitmap(alphaOI[1], 0, 0, defaultAlphaInner);
                // SRC_OVER puts the source on top of the grown alpha, so the halo shows only where
                // the source is transparent.
                defaultAlphaInner.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                canvasAlphaInner.drawBitmap(bmp0ri, 0, 0, defaultAlphaInner);
                //  clip bmp2nd to the outer alpha boundary
                Bitmap finalBmp = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
                Canvas canvasBmpFinal = new Canvas();
                canvasBmpFinal.setBitmap(finalBmp);
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                canvasBmpFinal.drawBitmap(alphaOI[0], 0, 0, mPaint);
                // SRC_IN keeps bmp2nd only where the shrunk alpha is present, scaled by that
                // alpha's coverage.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvasBmpFinal.drawBitmap(bmp2nd, 0, 0, mPaint);
                // The two intermediate masks are freed at once, because the caller only receives
                // finalBmp.
                alphaOI[0].recycle();
                alphaOI[1].recycle();
                resultBitmap = finalBmp;
            }
        } catch (Exception | OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        return resultBitmap;
    }

    /**
     * Reads "#rrggbb" as three base-16 pairs: "#7100ff" gives {113, 0, 255}. A shorter string
     * throws StringIndexOutOfBoundsException, and non-hex digits throw NumberFormatException.
     */
    public static int[] hex2Rgb(String colorString) {
        return new int[]{
                Integer.valueOf(colorString.substring(1, 3), 16),
                Integer.valueOf(colorString.substring(3, 5), 16),
                Integer.valueOf(colorString.substring(5, 7), 16)};
    }

    /**
     * Every seek bar in the activity, told apart by view id. Most bars work in 0–100 and convert
     * to 0–255 alpha with × 2.55, so 100 gives 255 and 50 gives 127 after truncation.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_opacity:
                Opacity_progress = (int) (progress * 2.55);
                Log.e("current", "" + Opacity_progress);
                if (eraserView != null) {
                    eraserView.setEraseModeAlpha(Opacity_progress);
                }
                binding.tvOpacityValue.setText("" + seekBar.getProgress());
                break;
            case R.id.sb_intensity:
                Opacity_progress = (int) (progress * 2.55);
                // ImageView.setAlpha(int) takes 0–255, which is why the progress is scaled first.
                binding.ivMask.setAlpha(Opacity_progress);
                binding.tvIntenseProgress.setText("" + seekBar.getProgress());
                binding.ivMask.invalidate();
                break;
            case R.id.sb_intensity1:
                if (eraserView != null) {
                    // Same scaling rule as callManualDetectUser. It depends on the shine and
                    // saturation snapshots from the last draw or erase tap, not on the current
                    // bars.
                    if (shine > 0 && saturation > 50) {
                        eraserView.setAlpha((int) (progress * 2.55));
                    } else {
                        eraserView.setAlpha(progress);
                    }
                    binding.tvIntenseProgress1.setText("" + seekBar.getProgress());
                    eraserView.invalidate();
                }
                break;
            case R.id.sb_feather:
                // The label shows progress × 4 while the actual radius is the raw progress.
                // Progress 0 is raised to radius 1.
                binding.tvFeatherProgress.setText("" + seekBar.getProgress() * 4);
                if (lastColorApliedBitmap != null) {
                    Bitmap mhold;
                    if (seekBar.getProgress() < 1) {
                        // Feathering runs synchronously on the UI thread for every progress
                        // change, always starting from lastColorApliedBitmap.
                        mhold = getFeaterBitmap(lastColorApliedBitmap, 1);
                    } else {
                        mhold = getFeaterBitmap(lastColorApliedBitmap, seekBar.getProgress());
                    }
                    if (mhold != null) {
                        binding.ivMask.setImageBitmap(mhold);
                    }
                    // Resetting the other bars fires their own handlers when their values change.
                    // Those handlers therefore run after the feathered image has been set.
                    binding.sbSharpness.setProgress(0);
                    binding.sbIntensity.setProgress(50);
                    binding.sbSaturation.setProgress(50);
                    binding.sbShine.setProgress(0);
                }
                break;
            case R.id.sb_shine:
                binding.tvShineProgress.setText("" + seekBar.getProgress());
                if (lastColorApliedBitmap != null) {
                    if (HomeActivity.isHairStyle) {
                        // Shine draws tempBitmappp and then lays the current layer over it at the
                        // bar's alpha. Progress 0 shows only the base copy, and 100 shows the
                        // current layer fully.
                        binding.ivMask.setImageBitmap(getOpacBitmapp(lastColorApliedBitmap, (int) (seekBar.getProgress() * 2.55)));
                        binding.ivMask.invalidate();
                    } else {
                        Bitmap shineBitmap = getOpacBitmapp(lastColorApliedBitmap, (int) (seekBar.getProgress() * 2.55));
                        binding.ivMask.setImageBitmap(shineBitmap);
                        binding.ivMask.invalidate();
                    }
                }
                break;
            case R.id.sb_saturation:
                binding.tvSaturationValue.setText("" + seekBar.getProgress());
                if (tempBitmappp != null) {
                    // Saturation always starts again from tempBitmappp. The result becomes
                    // lastColorApliedBitmap, so feather, shine and sharpen then build on the
                    // saturated layer.
                    lastColorApliedBitmap = applySaturation(tempBitmappp.copy(Bitmap.Config.ARGB_8888, true), (float) seekBar.getProgress());
                    binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                    binding.ivMask.invalidate();
                }
                break;
            case R.id.sb_sharpness:
                // Only the label updates while dragging; the sharpen work starts in
                // onStopTrackingTouch.
                binding.tvSharpenProgress.setText("" + seekBar.getProgress());
                break;
            case R.id.sb_size:
                if (eraserView != null) {
                    eraserView.setShowCircle(true);
                    eraserView.setNewStrokeWidth(seekBar.getProgress());
                }
                binding.tvSizeProgress.setText("" + seekBar.getProgress());
                break;
            case R.id.sb_hue:
                // The label shows progress / 5. applyHue receives the raw progress.
                binding.tvHueProgress.setText("" + seekBar.getProgress() / 5);
                applyHue(seekBar.getProgress());
                break;
        }
    }


    /**
     * Background sharpening of the tinted layer. It reads lastColorApliedBitmap and tempBitmappp
     * from the worker thread and returns null when either is missing, in which case nothing is
     * shown.
     */
    class SharpBitmap extends AsyncTask<Void, Void, Bitmap> {


        int progress;

        SharpBitmap(int progress) {

            this.progress = progress;
        }

        @Override
        protected Bitmap doInBackground(Void... strings) {
            if (lastColorApliedBitmap != null && tempBitmappp != null) {
                // Blur radius progress / 10 uses integer division: progress 100 gives 10, and
                // progress 5 gives 0, which getblurredBitmap raises to 1.
                trialBmp = getblurredBitmap(lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true), progress / 10, NewDesignActivity.this);
                trialBmp = getSharpBitmap(trialBmp.copy(Bitmap.Config.ARGB_8888, true), tempBitmappp.copy(Bitmap.Config.ARGB_8888, true));
                // Higher progress means less blur before sharpening. The radius (100 − progress) /
                // 20 is 5 at progress 0, 2 at 50, and 0 at 100, which getblurredBitmap raises to
                // 1.
                bmm_blur = getblurredBitmap(lastColorApliedBitmap, (100 - progress) / 20, getApplicationContext());
                bmm_sharp = createBitmap_convolve(bmm_blur, sharp3);

                // The pre-blurred layer is convolved with sharp3, then run through enhanceImage_x
                // with contrast 1 and brightness −1 (each channel c becomes c − 1). After that it
                // gets two passes of the classic sharpen kernel. The last pass is the bitmap that
                // is returned.
                Bitmap etiht1_bmp = enhanceImage_x(createBitmap_convolve(bmm_blur, sharp3), 1, -1).copy(Bitmap.Config.ARGB_8888, true);
                etiht1_bmp = createBitmap_convolve(etiht1_bmp, matrix_sharpen);
                etiht1_bmp = createBitmap_convolve(etiht1_bmp, matrix_sharpen);
                return etiht1_bmp;

            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the view can be updated directly here.
            if (result != null)
                binding.ivMask.setImageBitmap(result);

        }
    }


    /**
     * Snapshots a view through its drawing cache. The copy is taken before caching is switched
     * off, because switching off destroys the cache. A view of zero size yields a null cache, and
     * the copy call then throws.
     */
    private Bitmap getFinlBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bit = v.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        v.setDrawingCacheEnabled(false);
        return bit;
    }

    /**
     * Degree runs 0–100 and is divided by 50. So 0 gives grey, 50 gives 1 (no change) and 100
     * doubles the saturation.
     */
    public Bitmap applySaturation(Bitmap source, float degree) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(degree / 50.0f);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);

        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * Gaussian blur through RenderScript. A new context is created for each call and destroyed
     * before returning. ScriptIntrinsicBlur accepts radii up to 25; this class passes at most 10.
     */
    public Bitmap getblurredBitmap(Bitmap source, float radius, Context context) {
        Bitmap input = Bitmap.createScaledBitmap(source, Math.round(source.getWidth()), Math.round(source.getHeight()), false);
        Bitmap output = Bitmap.createBitmap(input);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc = Allocation.createFromBitmap(rs, input);
        Allocation outAlloc = Allocation.createFromBitmap(rs, output);
        // the blur script needs a radius of at least 1
        blurScript.setRadius(radius < 1.0f ? 1.0f : radius);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);
        outAlloc.copyTo(output);
        rs.destroy();
        return output;
    }

    /**
     * Combines the blurred and original pixels with Filters.applySharpening. The output always has
     * the original's size.
     */
    private Bitmap getSharpBitmap(Bitmap blurred, Bitmap original) {
        int[] blurredPixels = new int[blurred.getWidth() * blurred.getHeight()];
        blurred.getPixels(blurredPixels, 0, blurred.getWidth(), 0, 0, blurred.getWidth(), blurred.getHeight());
        int[] originalPixels = new int[original.getWidth() * original.getHeight()];
        original.getPixels(originalPixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        System.out.println("Height:--->" + heightPixels);
        System.out.println("Width:--->" + widthPixels);
        // sharpening is skipped only on very large displays
        int[] resultPixels = heightPixels < 2448 || widthPixels < 1800 ? Filters.applySharpening(blurredPixels, originalPixels) : originalPixels;
        Bitmap out = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(resultPixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        return out;
    }

    /**
     * Paints tempBitmappp first, then the source at the given alpha. Alpha 0 yields the base copy
     * alone, and 255 lets the source cover it wherever the source is opaque. With no base copy,
     * the source is drawn over transparency.
     */
    public Bitmap getOpacBitmapp(Bitmap source, int alpha) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        if (tempBitmappp != null) {
            if (HomeActivity.isHairStyle) {
                canvas.drawBitmap(tempBitmappp, 0, 0, paint);
            } else {
                canvas.drawBitmap(tempBitmappp, 0, 0, paint);
            }
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * Punches the mask out of the original. DST_OUT keeps the original only where the mask is
     * transparent. The result has the mask's size, and anything of the original beyond it is
     * cropped.
     */
    public Bitmap mask(Bitmap maskImage, Bitmap original) {
        Bitmap out = Bitmap.createBitmap(maskImage.getWidth(), maskImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(original, 0, 0, null);
        canvas.drawBitmap(maskImage, 0, 0, paint);
        paint.setXfermode(null);
        return out;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sharpening runs once when the finger lifts rather than on every progress step, because it
     * costs several RenderScript passes.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_sharpness:


                SharpBitmap sharp = new SharpBitmap(seekBar.getProgress());
                sharp.execute();
                break;

        }
    }


    /**
     * Intermediate results of SharpBitmap, written on its worker thread.
     */
    Bitmap bmm_blur, bmm_sharp;
    Bitmap trialBmp;

    // applies a 3x3 convolution kernel with RenderScript
    private Bitmap createBitmap_convolve(Bitmap source, float[] conv) {
        // Element.U8_4 matches ARGB_8888 bitmaps. The destination reuses the source's config so
        // that both allocations agree.
        Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        RenderScript rs = RenderScript.create(this);
        Allocation bmpSource = Allocation.createFromBitmap(rs, source);
        Allocation bmpDest = Allocation.createFromBitmap(rs, dest);
        ScriptIntrinsicConvolve3x3 convoliotrc = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convoliotrc.setInput(bmpSource);
        convoliotrc.setCoefficients(conv);
        convoliotrc.forEach(bmpDest);
        bmpDest.copyTo(dest);
        rs.destroy();

        return dest;
    }

    /**
     * The weights sum to 1.0 (8 × −0.15 + 2.2). Flat areas keep their value while differences from
     * neighbours are amplified.
     */
    float[] sharp3 = new float[]
            {-0.15f, -0.15f, -0.15f,
                    -0.15f, 2.2f, -0.15f,
                    -0.15f, -0.15f, -0.15f};
    /**
     * The weights sum to 1 (−4 + 5), so overall brightness is kept while edges are emphasised.
     */
    float matrix_sharpen[] =
            {
                    0, -1, 0,
                    -1, 5, -1,
                    0, -1, 0};

    /**
     * Applies c' = contrast × c + brightness to each colour channel and leaves alpha unchanged;
     * results are clamped to 0–255. A null, empty or recycled input returns the shared source
     * photo instead of a new bitmap. Being static, it is also called from the task class and the
     * listeners.
     */
    public static Bitmap enhanceImage_x(Bitmap image, float contrast, float brightness) {


        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        contrast, 0, 0, 0, brightness,
                        0, contrast, 0, 0, brightness,
                        0, 0, contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });
        //Image contrast and brightness can be enhanced by adjusting the above matrix

        if (image == null || image.getWidth() <= 0 || image.getHeight() <= 0 || image.isRecycled()) {
            return HomeActivity.mbitmap;
        }
        Bitmap ret = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());

        if (ret == null || ret.isRecycled()) {
            return HomeActivity.mbitmap;
        }
        Canvas canvas = new Canvas(ret);

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(image, 0, 0, paint);

        return ret;
    }

    /**
     * Mirrors the eraser's pan and zoom onto the photo underlay so the two stay aligned. zoomView
     * is always created in the same call as the eraser view, so it exists whenever this fires.
     */
    @Override
    public void onTouchMoveListener(Matrix matrix) {
        zoomView.setUserMatrix(matrix);
    }


    /**
     * Same sequence as the Apply button's listener but without its null check. It may only be
     * called while a manual session's eraser view exists.
     */
    public void ApplyClick() {
        isAutoManual = false;
        maskBitmap = eraserView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
        maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        autoCropHairBimap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.rlManual.setVisibility(View.GONE);

        binding.imageView.setImageBitmap(HomeActivity.mbitmap);
        String colorString = String.format("#%02x%02x%02x", cR, cG, cB);
        binding.ivMask.setImageBitmap(maskFeather);
        binding.ivMask.setColorFilter(Color.parseColor(mColor), PorterDuff.Mode.MULTIPLY);
        binding.ivMask.setDrawingCacheEnabled(true);
        Bitmap holdHairImage = binding.ivMask.getDrawingCache();
        if (holdHairImage != null) {
            Bitmap mlightHairmage = Bitmap.createBitmap(holdHairImage, 0, 0, holdHairImage.getWidth(), holdHairImage.getHeight(), null, true);
            binding.ivMask.setDrawingCacheEnabled(false);
            Bitmap bm = enhanceImage_x(mlightHairmage, 2, -10);
            lastColorApliedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
            tempBitmappp = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            fHairBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.ivMask.setImageBitmap(lastColorApliedBitmap);
            isEnterInColorList = false;
            isAutoColor = true;
            CheckVisibility();

            binding.rlManual.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.ivMask.setVisibility(View.VISIBLE);
            binding.zoomHair.setVisibility(View.VISIBLE);

            binding.applyLayout.setVisibility(View.GONE);
            binding.nextLayout.setVisibility(View.VISIBLE);

            binding.abClick.setVisibility(View.VISIBLE);
            binding.helpAbLayout.setVisibility(View.VISIBLE);
            binding.undoRedoLayout.setVisibility(View.GONE);

            binding.showMagnify.setVisibility(View.GONE);
            binding.showMagnifyS.setVisibility(View.GONE);
            if (HomeActivity.isHairStyle) {
                binding.colorRecycler.setVisibility(View.GONE);
                binding.seekbarHolder.setVisibility(View.VISIBLE);
            }else{
                binding.colorRecycler.setVisibility(View.VISIBLE);
            }

            binding.seekbarHolder.setVisibility(View.VISIBLE);
            binding.seekbarHolderAuto.setVisibility(View.GONE);


        }
    }

    /**
     * Compare button. While it is held, the photo and tint layers are hidden; on release they
     * reappear along with zoomHair. Returning true for DOWN is required to receive the matching
     * UP; any other action is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                binding.abClick.setImageResource(R.drawable.ab_new_ic);
                binding.ivMask.setVisibility(View.INVISIBLE);
                binding.imageView.setVisibility(View.INVISIBLE);
                binding.ivMask.invalidate();
                return true;
            case MotionEvent.ACTION_UP:

                binding.abClick.setImageResource(R.drawable.ab_new_ic);
                binding.ivMask.setVisibility(View.VISIBLE);
                binding.zoomHair.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.VISIBLE);
                binding.ivMask.invalidate();
                return true;

        }
        return false;
    }


    /**
     * Back never leaves directly; it always goes through the discard confirmation.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * Confirmation dialog. Yes deletes every entry directly inside Pictures/DetectedHair,
     * including the uploaded copy saveImageQ wrote, and then closes the activity. No only closes
     * the dialog.
     */
    public void showAlert() {

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

        pDialog.setTitleText("Do you want to discard your changes?");
        pDialog.setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true);
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.cancel();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "DetectedHair");
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    // list() returns null when the directory cannot be read. An empty array keeps
                    // the loop safe.
                    if (children == null) {
                        children = new String[0];
                    }
                    for (int i = 0; i < children.length; i++) {
                        new File(dir, children[i]).delete();

                    }
                }
                finish();
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    Dialog mDialog;
    Animation slideDown;
    Animation slideUp;

    /**
     * Callback from the colour list. It resets all adjustment bars, firing their handlers where
     * values change, then re-tints 50 ms later. The tint comes from mHairBitmap, with the new
     * colour applied as a MULTIPLY filter and read back from the drawing cache. The result becomes
     * both lastColorApliedBitmap and the tempBitmappp base, so saturation and shine start fresh.
     */
    @Override
            public void colorItem (String colorString,int lastPos1){
                this.lastPos = lastPos1;
                binding.sbOpacity.setProgress(100);
                binding.sbSaturation.setProgress(50);
                binding.sbIntensity.setProgress(50);
                binding.sbFeather.setProgress(0);
                binding.sbSharpness.setProgress(0);
                binding.sbShine.setProgress(0);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a tinted layer nothing can be coloured yet, so the user is told
                        // to select hair first.
                        if (isAutoColor) {
                            if (lastColorApliedBitmap != null) {
                                int[] RGB = hex2Rgb(colorString);
                                int r = RGB[0];
                                int g = RGB[1];
                                int b = RGB[2];
                                cR = r;
                                cG = g;
                                cB = b;
                                binding.imageView.setVisibility(View.VISIBLE);
                                binding.ivMask.setVisibility(View.VISIBLE);
                                binding.rlManual.setVisibility(View.INVISIBLE);
                                binding.zoomHair.setVisibility(View.VISIBLE);
                                if (mHairBitmap != null) {

                                    binding.ivMask.setImageBitmap(mHairBitmap);
                                }
                                binding.ivMask.setColorFilter(Color.parseColor(colorString), PorterDuff.Mode.MULTIPLY);
                                binding.ivMask.setDrawingCacheEnabled(true);
                                Bitmap holdHairImage = binding.ivMask.getDrawingCache();
                                if (holdHairImage != null) {
                                    Bitmap mlightHairmage = Bitmap.createBitmap(holdHairImage, 0, 0, holdHairImage.getWidth(), holdHairImage.getHeight(), null, true);
                                    binding.ivMask.setDrawingCacheEnabled(false);
                                    Bitmap bm = enhanceImage_x(mlightHairmage, 2, -10);
                                    lastColorApliedBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
                                    tempBitmappp = bm.copy(Bitmap.Config.ARGB_8888, true);
                                    binding.ivMask.setImageBitmap(bm);
                                    binding.ivMask.invalidate();
                                    // mColor changes only when the read-back succeeded. Later
                                    // segmentation runs replay this colour through
                                    // callAfterResult.
                                    mColor = colorString;
                                }
                            } else {
                                Toast.makeText(NewDesignActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(NewDesignActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 50);


                // Keeps a neighbour visible. If first visible is 3 and item 3 is tapped, the list
                // scrolls to 2; tapping the last visible item scrolls one position past it.
                if (lastPos1 == colorLayoutManager.findFirstVisibleItemPosition()) {

                    if (colorLayoutManager.findFirstVisibleItemPosition() > 0) {
                        binding.colorRecycler.smoothScrollToPosition(colorLayoutManager.findFirstVisibleItemPosition() - 1);
                    } else {
                        binding.colorRecycler.smoothScrollToPosition(0);
                    }
                } else if (lastPos1 == colorLayoutManager.findLastVisibleItemPosition()) {
                    binding.colorRecycler.smoothScrollToPosition(colorLayoutManager.findLastVisibleItemPosition() + 1);
                }
            }

    /**
     * Hue bar progress is centred on 180, so progress 330 becomes +150. The returned filter
     * replaces any MULTIPLY tint on ivMask, since an ImageView holds one colour filter.
     */
    private void applyHue (int progress){
        float application = progress - 180;

        ColorFilter filter = ApplyHue.adjustColor(7, (int) application);
        binding.ivMask.setColorFilter(filter);
    }

    /**
     * Goes through the bar so that its listener applies the hue. If the bar is already at 330, no
     * callback fires and the filter stays as it is.
     */
    public void resetHue () {
        binding.sbHue.setProgress(330);
    }

    /**
     * Uploads the saved photo for server-side hair segmentation. With no network, no saved image
     * or a transport failure, it falls back to getHairMask. Retrofit delivers these callbacks on
     * the main thread, so the views are updated directly.
     */
    private void uploadImagesForHairDetection () {
        if (Util.isNetworkAvailable(this)) {
            mDialog.show();
            List<MultipartBody.Part> partList = new ArrayList<>();

            if (orgImageUris != null) {
                partList.add(prepareFilePart("image0", orgImageUris));

                RequestBody height = createPartFromString(String.valueOf(maxheight));
                RequestBody width = createPartFromString(String.valueOf(maxwidth));

                // Timeouts of 100 seconds allow for slow server processing. The base URL comes
                // from a stored preference, with a built-in default.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .readTimeout(100, TimeUnit.SECONDS).build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(prefs_for_json_api.getString("locked_string_AutoHairSelectionApiLink", "http://203.0.113.10/hair_segmentation/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                ApiServiceAnother uploadImage = retrofit.create(ApiServiceAnother.class);

                // The service receives width and height as text parts, both 650, plus the image as
                // part "image0".
                Call<ResponseBody> fileUploadEOL = uploadImage.uploadForHairDetection(width, height, partList);
                fileUploadEOL.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.isSuccessful()) {
                            // The response body is decoded as an image and then scaled to the
                            // photo's size, so it lines up pixel for pixel with the on-device mask
                            // path. If decoding yields null, only the dialog is dismissed.
                            Bitmap bmpfhair = BitmapFactory.decodeStream(response.body().byteStream());
                            response.body().close();
                            System.out.println("Ok Click");
                            if (bmpfhair != null && HomeActivity.mbitmap != null) {
                                bmpfhair = Bitmap.createScaledBitmap(bmpfhair, HomeActivity.mbitmap.getWidth(), HomeActivity.mbitmap.getHeight(), true);
                                if (bmpfhair != null) {
                                    // The result is cached so that Auto Pro can be tapped again
                                    // without another upload.
                                    autoProBitmap = bmpfhair.copy(Bitmap.Config.ARGB_8888, true);
                                    callAfterResult(bmpfhair);
                                }
                            }

                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }

                        } else {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // fall back to on-device segmentation
                            getHairMask();
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failure falls back to the on-device model through
                        // the same path as a missing file.
                        fileNotFoundCase();
                    }
                });
            } else {
                Toast.makeText(NewDesignActivity.this, "Image not found! Try again", Toast.LENGTH_SHORT).show();
                fileNotFoundCase();
            }
        } else {
            Toast.makeText(NewDesignActivity.this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
            fileNotFoundCase();
        }
    }

    /**
     * Common fallback. It dismisses the wait dialog if it is showing, then segments on the device.
     */
    private void fileNotFoundCase () {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        getHairMask();

    }

    private RequestBody createPartFromString (String descriptionString){
        return RequestBody.create(
                MediaType.parse("text/*"), descriptionString);
    }

    private MultipartBody.Part prepareFilePart (String partName, Uri fileUri){
        // get the actual file by uri
        File file = FileUtilsNew.getFile(this, fileUri);
        System.out.println("kkkkkkkk___>" + fileUri);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/*"),
                        file);
        MultipartBody.Part body = null;
        try {
            body = MultipartBody.Part.createFormData(partName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (body != null) {
            return body;
        } else {
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }

    }

    /**
     * Writes the bitmap as a timestamped PNG under Pictures/DetectedHair and returns its URI. On
     * Android 10 and later it inserts a MediaStore record and writes through the resolver. Earlier
     * versions write the file directly, then run a media scan and return a file URI. Directory,
     * record or compression failures throw IOException; the stream is always closed.
     */
    private Uri saveImageQ (Context context, Bitmap bitmap) throws IOException {
        OutputStream fos = null;
        String name = null;
        Uri imageUri = null;
        try {
            // The name has the form yyyy_MM_dd_HH_mm_ss.png, so two saves in the same second share
            // a name.
            SimpleDateFormat imgDate = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date now = new Date();
            name = imgDate.format(now) + ".png";
        } catch (Exception e) {
            e.printStackTrace();
        }
        File file = null;
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "DetectedHair");
                File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DetectedHair");
                if (!root.exists()) {
                    if (!root.mkdirs()) {
                        throw new IOException("Failed to create directory: " + root.getAbsolutePath());
                    }
                }
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null)
                    throw new IOException("Failed to create new MediaStore record.");

                fos = resolver.openOutputStream(imageUri);
            } else {

                File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DetectedHair");
                if (!root.exists()) {
                    if (!root.mkdirs()) {
                        throw new IOException("Failed to create directory: " + root.getAbsolutePath());
                    }
                }
                file = new File(root, name);
                fos = new FileOutputStream(file);
            }
            // PNG is lossless, so the quality value of 100 is ignored.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            if (fos != null) {
                fos.flush();
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }

        return imageUri;
    }

    /**
     * Fits the bitmap to the limits while keeping its aspect ratio, taking height before width.
     * The longer side becomes its limit and the other side is divided by the same ratio. With
     * limits 750 and 750, 1000×600 gives ratio 1.333 and becomes 750×450, and a square becomes
     * 750×750. Smaller images scale up.
     */
    public Bitmap scaleBitmap (Bitmap bitmap,int height, int width){
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        int maxWidth = width;
        int maxHeight = height;

        Log.v("Pictures", "Width and height are " + actualWidth + "--" + actualHeight);
        if (actualWidth > actualHeight) {
            // landscape
            float ratio = (float) actualWidth / maxWidth;
            actualHeight = (int) ((float) actualHeight / ratio);
            actualWidth = maxWidth;
        } else if (actualHeight > actualWidth) {
            float ratio = (float) actualHeight / maxHeight;
            actualWidth = (int) ((float) actualWidth / ratio);
            actualHeight = maxHeight;
        } else if (actualHeight == actualWidth) {
            actualHeight = maxHeight;
            actualWidth = maxWidth;
        }
        Log.v("Pictures", "after scaling Width and height are " + actualWidth + "--" + actualHeight);
        return Bitmap.createScaledBitmap(bitmap, actualWidth, actualHeight, true);
    }

    /**
     * Common sink for every segmentation result. It copies the mask into all mask-derived fields,
     * feathers it at radius 1 in the background, applies the current opacity and hides the
     * spinner. Outside hair-style mode it also replays the last colour pick 1.5 s later, so the
     * new mask gets tinted without another tap.
     */
    private void callAfterResult (Bitmap bitmap){
        if (bitmap != null) {

            if (HomeActivity.isHairStyle) {
                maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                lastColorApliedBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                tempBitmappp = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                lastColorApliedBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                tempBitmappp = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Handler handler=new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        NewDesignActivity.this.colorItem(mColor, lastPos);

                    }
                };
                // The delay lets the background feather finish first, because colorItem reads
                // mHairBitmap and requires lastColorApliedBitmap to be set.
                handler.postDelayed(runnable,1500);
            }
            imageFeather(maskBitmap, 1);
            binding.ivMask.setAlpha(Opacity_progress);

            binding.spinDialog.setVisibility(View.GONE);
        }
    }
}
