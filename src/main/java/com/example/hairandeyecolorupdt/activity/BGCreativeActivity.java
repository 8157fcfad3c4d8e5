/*
 * Lets the user place their photo into a downloaded scene: a background and two front layers
 * fetched from URLs for a chosen list entry, plus a cut-out of the person made by an on-device
 * segmentation model. Control runs from onCreate, which starts the downloads and the segmentation
 * task, through tool handlers (auto removal, manual draw and erase refinement, background blur,
 * edge feather, cut-out opacity) to Done, which snapshots the composed layout and opens the save
 * screen. The static mbitmap must hold the photo before the screen starts, and
 * TransferBitmap.cropped holds the committed cut-out that feathering starts from. The already flag
 * marks an open manual edit that many handlers commit first, and isProcessing blocks editing while
 * segmentation runs.
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.adapter.CreativeAdapter;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserBGView;
import com.example.hairandeyecolorupdt.motionviews.widget.MotionView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.matchblur.MatchBlur;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.vision.segmenter.ImageSegmenter;
import org.tensorflow.lite.task.vision.segmenter.OutputType;
import org.tensorflow.lite.task.vision.segmenter.Segmentation;

/**
 * Listens for three things: plain view clicks (only the background-selection tab is handled), taps
 * on items of the creative list, and matrix changes from the eraser view, which are forwarded to
 * the zoom view beneath it.
 */
public class BGCreativeActivity extends AppCompatActivity implements View.OnClickListener,
        CreativeAdapter.ClickCreativeListener, EraserBGView.TouchListener {


    /**
     * The URLs most recently requested; url2 is always the background, while url1 and url3 are the
     * two front layers, swapped according to name. Download tasks compare their own URL with these
     * when they finish, so a result for an older selection is dropped.
     */
    private String url1, url2, url3;
    private ProgressBar mProgressBar;
    /**
     * Cut-out produced by segmentation, cached so auto removal and manual refinement can reuse it;
     * it stays null until callAutoTask finishes with a mask and is cleared when a new photo is
     * imported.
     */
    private Bitmap autoCropBimap;
    private Uri destinationUri;
    private SeekBar sb_BlurValue, sb_OpacityValue, seekBar_feather, sb_EraserSize;
    private ImageView bgUpper, mBtnBack, mImportPic, mBtnDone;
    /**
     * Public so code holding this activity can reach the front layer and background views.
     */
    public ImageView frontImage2, bgImage;
    public MotionView bgFrontImage;
    private RecyclerView rv_creativeThumbAll;
    private CreativeAdapter catBackAdapter;
    private ConstraintLayout csl_BlurSize, csl_Opacity, csl_feather, mFinalView;
    private AVLoadingIndicatorView aviLoader;
    private RelativeLayout adviewHolder, rldrawView;
    private EraserBGView drawBGView;
    private ConstraintLayout mEraserSize;
    private ZoomViewBG zoomViewBG;
    private ConstraintLayout SubbgSelection;
    /**
     * List index from the "posi" intent extra, 0 when the extra is missing; selects which entry's
     * URLs are loaded first.
     */
    private int defaultPosi;
    /**
     * Set true when a list item is chosen and false when the background-selection tab is reopened;
     * the list is redrawn after each change.
     */
    public static boolean isFirsttimeB = false;
    /**
     * Index of the list item last chosen; reset to 0 just before the save screen opens.
     */
    public static int selectedbgPosition = 0;
    /**
     * Source photo shared through a static field; onCreate wires the editing controls only when it
     * is non-null, and an import replaces it with a 720x720 scaled copy.
     */
    public static Bitmap mbitmap;
    /**
     * Unblurred background; every blur works on a fresh copy of it, so moving the blur slider back
     * and forth never stacks blur on blur.
     */
    private Bitmap currentBgBmp;
    private AdView adView;
    private SharedPreferences global_billing_lock_bool_pref;
    /**
     * Chooses the URL mapping: true puts getFronturl into url1 and getFronturl2 into url3, false
     * swaps the two.
     */
    public static boolean name;
    /**
     * already is true while the manual eraser is open and its strokes are not yet copied into the
     * cut-out; isProcessing is true from the start of segmentation until its result is handled.
     */
    private boolean already = false, isProcessing = false;

    /**
     * Sets up the window and banner, loads the scene for defaultPosi or a bundled background, and,
     * only when mbitmap is set, starts segmentation and wires every editing control.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen with no title; requestWindowFeature has to come before setContentView, which
        // is why it sits here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_creative);
        // Holds the premium flag read by CheckPremium.
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        adviewHolder = findViewById(R.id.adView);
        // The banner is created in code at full width and is either attached to or removed from
        // its holder by CheckPremium.
        adView = new AdView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Runs after adviewHolder and adView exist, since it adds or removes the banner.
        CheckPremium();
        Intent intent = getIntent();
        defaultPosi = intent.getExtras().getInt("posi", 0);
        aviLoader = findViewById(R.id.avi);
        mFinalView = findViewById(R.id.main_Layout);
        mProgressBar = findViewById(R.id.progressView);
        csl_BlurSize = findViewById(R.id.csl_BlurSize);
        csl_Opacity = findViewById(R.id.csl_OpacitySize);
        csl_feather = findViewById(R.id.csl_feather);
        mImportPic = findViewById(R.id.mImport);
        bgImage = findViewById(R.id.iv_BackRemove);
        bgUpper = findViewById(R.id.iv_BgUpper);
        frontImage2 = findViewById(R.id.iv_front2);
        // With a non-empty list, the three layers of the chosen entry are downloaded; otherwise a
        // bundled background is shown and also decoded into currentBgBmp so the blur tool has a
        // source.
        if (MainActivity.allCreativeImageList != null && MainActivity.allCreativeImageList.size() != 0) {
            Log.e("DefaultPos", "" + defaultPosi);

            // url2 is always the background; only the assignment of the two front URLs depends on
            // name.
            if (name) {
                url1 = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl();
                url2 = MainActivity.allCreativeImageList.get(defaultPosi).getBackgroundurl();
                url3 = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl2();
            } else {
                url1 = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl2();
                url2 = MainActivity.allCreativeImageList.get(defaultPosi).getBackgroundurl();
                url3 = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl();
            }
            // The thread-pool executor lets the three downloads run side by side instead of one
            // after another on AsyncTask's default serial executor.
            new GetBitmapFromUrlB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url2);
            // A true flag sends the result to bgUpper, false sends it to frontImage2.
            new GetBitmapFromUrlF(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url1);
            new GetBitmapFromUrlF(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url3);
        } else {
            bgImage.setImageResource(R.drawable.background_1);
            currentBgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.background_1);
        }
        bgFrontImage = findViewById(R.id.iv_Bgfront);
        mEraserSize = findViewById(R.id.csl_PointerSize);
        // Segmentation starts before the controls are wired so its progress bar shows while setup
        // continues; with no photo, none of the controls below get listeners.
        if (mbitmap != null) {
            AutoBgRemoval(mbitmap);
            rldrawView = findViewById(R.id.custom_EraserView);


            mImportPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Square gallery crop capped at 720 pixels; the picked image comes back
                    // through onActivityResult with RESULT_OK.
                    ImagePicker.with(BGCreativeActivity.this)
                            // Crop Square image
                            .galleryOnly()
                            .crop(1f, 1f)
                            .maxResultSize(720, 720)
                            .start();
                }
            });

            Log.e("TimeStart 6", ":" + System.currentTimeMillis());
            mBtnBack = findViewById(R.id.back_btn);
            mBtnDone = findViewById(R.id.btn_done);
            rv_creativeThumbAll = findViewById(R.id.rv_catBglist);
            rv_creativeThumbAll.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rv_creativeThumbAll.setLayoutManager(linearLayoutManager);
            catBackAdapter = new CreativeAdapter(this, true);
            rv_creativeThumbAll.setAdapter(catBackAdapter);
            sb_EraserSize = findViewById(R.id.sB_touchEraserSize);
            // Progress is set before the maximum; the default maximum of 100 already allows 15, so
            // the value survives and ends at 15 of 30.
            sb_EraserSize.setProgress(15);
            sb_EraserSize.setMax(30);
            sb_EraserSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 0, or any change while segmentation runs, shows a toast instead of
                    // changing the brush size.
                    if (!isProcessing && progress > 0) {
                        drawBGView.setEraseSize(progress);
                    } else {
                        Toast.makeText(BGCreativeActivity.this, "Please Increases Progress value ", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            seekBar_feather = findViewById(R.id.seekbar_feather);
            seekBar_feather.setProgress(0);
            seekBar_feather.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The slider value is used directly as the feather width in pixels; 0 means no
                    // feathering.
                    int sizeInPixels = progress;

                    // Feathering needs a committed cut-out to take colors from.
                    if (TransferBitmap.cropped != null) {
                        processingFeather(TransferBitmap.cropped, sizeInPixels);

                    } else {
                        Toast.makeText(BGCreativeActivity.this, "Erase Image First!!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            sb_BlurValue = findViewById(R.id.sB_BlurValue);
            // Progress 25 fits under the default maximum, so after setMax(25) the slider sits at
            // its end; no listener is attached yet, so no blur runs during setup.
            sb_BlurValue.setProgress(25);
            sb_BlurValue.setMax(25);
            sb_BlurValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Each move blurs a new copy of the original background, and progress 0 is
                    // raised to radius 1 inside blur.
                    if (currentBgBmp != null)
                        bgImage.setImageBitmap(blur(getApplicationContext(), currentBgBmp.copy(Bitmap.Config.ARGB_8888, true), (float) seekBar.getProgress()));

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            sb_OpacityValue = findViewById(R.id.sB_OpacityValue);


            // The maximum is raised before the progress because setting 255 under the default
            // maximum of 100 would clamp it to 100.
            sb_OpacityValue.setMax(255);
            sb_OpacityValue.setProgress(255);

            sb_OpacityValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps 0..255 onto view alpha 0..1 for the cut-out layer; for example progress
                    // 128 gives about 0.50.
                    float pAlpha = ((float) progress / (float) 255);
                    bgFrontImage.setAlpha(pAlpha);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            mBtnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An open manual edit is committed first so the snapshot shows the refined
                    // cut-out.
                    if (already) {

                        Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        rldrawView.setVisibility(View.INVISIBLE);
                        bgFrontImage.setVisibility(View.VISIBLE);
                        bgFrontImage.updateBitmap(bitmap);
                        TransferBitmap.cropped = bitmap;
                        already = false;
                    }
                    // The snapshot is taken two seconds later on the main thread, so it captures
                    // whatever mFinalView shows at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectedbgPosition = 0;


                            // High-quality drawing cache is turned on just for this capture, and
                            // the copy is made before caching is switched off so the result does
                            // not depend on the view's cache.
                            mFinalView.setDrawingCacheEnabled(true);
                            mFinalView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            Util.bitmapTransfer = mFinalView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                            mFinalView.setDrawingCacheEnabled(false);

                            Intent intent = new Intent(BGCreativeActivity.this, SaveActivity.class);
                            // Request code 801; when the save screen returns result 201,
                            // onActivityResult finishes this screen with result 555.
                            startActivityForResult(intent, 801);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);

                }
            });
            SubbgSelection = findViewById(R.id.cs_bgSelection);
            SubbgSelection.setOnClickListener(this);

        }
    }


    /**
     * Slides in and out from the right edge over 300 ms, slowing toward the end, for both enter
     * and exit.
     */
    public void setAnimation() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(300);
        slide.setInterpolator(new DecelerateInterpolator());
        getWindow().setExitTransition(slide);
        getWindow().setEnterTransition(slide);
    }

    /**
     * When the stored premium flag is true the banner is removed; otherwise the holder is cleared
     * first so the banner is its only child.
     */
    private void CheckPremium() {

        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            //Full Version
            adviewHolder.removeView(adView);
        } else {
            //Non Premium
            adviewHolder.removeAllViews();
            adviewHolder.addView(adView);
        }


    }

    /**
     * Only the background-selection tab is handled. While segmentation runs it only shows a toast;
     * with an open manual edit it asks first; otherwise it clears all tool highlights and panels
     * and shows the cut-out over the background list.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cs_bgSelection) {
            if (!isProcessing) {
                if (already) {
                    showManualAlert();


                } else {
                    SubbgSelection.setBackgroundResource(R.drawable.sdot);

                    isFirsttimeB = false;

                    // The list is redrawn after isFirsttimeB changes.
                    catBackAdapter.notifyDataSetChanged();
                    findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
                    findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
                    findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
                    findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
                    findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
                    findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
                    findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
                    rldrawView.setVisibility(View.INVISIBLE);
                    bgFrontImage.setVisibility(View.VISIBLE);
                    mEraserSize.setVisibility(View.INVISIBLE);
                    csl_feather.setVisibility(View.INVISIBLE);
                    csl_Opacity.setVisibility(View.INVISIBLE);
                    findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
                }

            } else {
                Toast.makeText(this, "Please wait..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * No only closes the dialog and leaves manual mode open; Yes commits the eraser result as the
     * cut-out and then does the same reset as the tab click.
     */
    public void showManualAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to save Changes?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (already) {
                            Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                            rldrawView.setVisibility(View.INVISIBLE);
                            bgFrontImage.setVisibility(View.VISIBLE);
                            bgFrontImage.setImageBitmap(bitmap);
                            TransferBitmap.cropped = bitmap;
                            already = false;
                        }
                        SubbgSelection.setBackgroundResource(R.drawable.sdot);

                        isFirsttimeB = false;

                        catBackAdapter.notifyDataSetChanged();
                        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
                        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
                        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
                        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
                        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
                        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
                        findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
                        rldrawView.setVisibility(View.INVISIBLE);
                        bgFrontImage.setVisibility(View.VISIBLE);
                        mEraserSize.setVisibility(View.INVISIBLE);
                        csl_feather.setVisibility(View.INVISIBLE);
                        csl_Opacity.setVisibility(View.INVISIBLE);
                        findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);

                    }
                })
                .show();
    }

    /**
     * RESULT_OK is treated as a picked image; other results are checked for the save screen's exit
     * code and for a crop error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "" + requestCode + resultCode);

        if (resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            ContentResolver resolver = getContentResolver();
            Bitmap image = null;
            try {
                // Before API 28 MediaStore decodes the Uri; from 28 on ImageDecoder is used with a
                // software allocator, because later code reads pixels and draws into software
                // canvases, which hardware bitmaps don't allow.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    image = MediaStore.Images.Media.getBitmap(resolver, imageUri);

                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(resolver, imageUri);
                    image = ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
                        @Override
                        public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If decoding fails, image stays null and mbitmap keeps the previous photo. The scale
            // ignores aspect ratio, but the picker already returns a square, so for example a
            // 700x700 pick becomes 720x720 without distortion.
            if (image != null) {
                mbitmap = Bitmap.createScaledBitmap(image, 720, 720, true);
            }
            findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
            bgFrontImage.setImageBitmap(mbitmap);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            mEraserSize.setVisibility(View.INVISIBLE);
            csl_feather.setVisibility(View.INVISIBLE);
            csl_Opacity.setVisibility(View.INVISIBLE);
            bgFrontImage.setAlpha(1f);
            // Earlier cut-outs belong to the old photo, so both are cleared; with autoCropBimap
            // null, the next auto removal runs segmentation again on the new photo.
            TransferBitmap.cropped = null;
            autoCropBimap = null;
            already = false;


        } else {
            // The save screen's 201 is passed up as 555 and this screen closes.
            if (requestCode == 801 && resultCode == 201) {
                setResult(555);
                finish();
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Log.e("TAG", "onActivityResult: crop error", UCrop.getError(data));
            }
        }

    }


    /**
     * Switches the scene to another list entry: an open manual edit is committed first, then the
     * three layers for the chosen position are downloaded. It is ignored, with a toast, while
     * segmentation runs.
     */
    @Override
    public void onClickCreativeItem(View view, int Selectedposition) {
        if (!isProcessing) {

            if (already) {
                Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                rldrawView.setVisibility(View.INVISIBLE);
                bgFrontImage.setVisibility(View.VISIBLE);
                bgFrontImage.setImageBitmap(bitmap);
                TransferBitmap.cropped = bitmap;
                already = false;
            }
            SubbgSelection.setBackgroundResource(R.drawable.empty);
            isFirsttimeB = true;
            selectedbgPosition = Selectedposition;
            if (name) {
                url1 = MainActivity.allCreativeImageList.get(selectedbgPosition).getFronturl();
                url2 = MainActivity.allCreativeImageList.get(selectedbgPosition).getBackgroundurl();
                url3 = MainActivity.allCreativeImageList.get(selectedbgPosition).getFronturl2();
            } else {
                url1 = MainActivity.allCreativeImageList.get(selectedbgPosition).getFronturl2();
                url2 = MainActivity.allCreativeImageList.get(selectedbgPosition).getBackgroundurl();
                url3 = MainActivity.allCreativeImageList.get(selectedbgPosition).getFronturl();
            }
            // Only results whose URL still matches url1, url2 or url3 are shown. For example,
            // tapping item 3 and then item 5 drops item 3's background if it arrives after url2
            // has become item 5's.
            new GetBitmapFromUrlB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url2);
            new GetBitmapFromUrlF(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url1);
            new GetBitmapFromUrlF(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url3);
            catBackAdapter.notifyDataSetChanged();
            findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
            mEraserSize.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Always starts from a copy of the given bitmap, so feather widths never accumulate as the
     * slider moves. Padding 0 shows an unfeathered copy, and a null result from getFeaterBitmap
     * leaves the current image in place.
     */
    public void processingFeather(Bitmap bitmap, int padding) {
        Bitmap newBmp = bitmap.copy(bitmap.getConfig(), true);

        newBmp = padding > 0 ? getFeaterBitmap(newBmp, padding) : newBmp;
        if (newBmp != null) {
            Bitmap temp = newBmp.copy(Bitmap.Config.ARGB_8888, true);

            bgFrontImage.updateBitmap(temp);
        }


    }


    /**
     * Shape and size come from bitmap, colors from TransferBitmap.cropped scaled to that size. The
     * colors are first kept only inside the widened blurred mask (SRC_IN), and that result is then
     * kept only inside the narrowed blurred mask, so the edge fades inward. Any exception or
     * out-of-memory error returns null.
     */
    public Bitmap getFeaterBitmap(Bitmap bitmap, int padding) {

        try {

            Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());

            Bitmap tempFg = Bitmap
                    .createScaledBitmap(TransferBitmap.cropped, bitmap.getWidth(),
                            bitmap.getHeight(), false);
            // Index 0 is the narrowed (outer) mask, index 1 the widened (inner) mask.
            Bitmap[] b1 = getBlurAlphaOI(bitmap, padding);
            Canvas c1 = new Canvas();
            c1.setBitmap(tempBitmap);

            Paint p1 = new Paint();
            p1.setAntiAlias(true);

            // Drawing the alpha mask paints coverage into tempBitmap; SRC_IN then keeps the
            // foreground colors only where that coverage is, scaled by its alpha.
            c1.drawBitmap(b1[1], 0, 0, p1);
            p1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            c1.drawBitmap(tempFg, 0, 0, p1);
            Bitmap tempBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    bitmap.getConfig());

            Canvas c2 = new Canvas();
            c2.setBitmap(tempBitmap2);

            Paint p2 = new Paint();
            p2.setAntiAlias(true);
            c2.drawBitmap(b1[0], 0, 0, p2);
            p2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // The second SRC_IN multiplies the masked foreground by the narrowed mask's alpha; the
            // two masks are recycled once both passes are done.
            c2.drawBitmap(tempBitmap, 0, 0, p2);
            b1[0].recycle();
            b1[1].recycle();
            return tempBitmap2;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        }
        return null;
    }


    /**
     * extractAlpha keeps only the cut-out's coverage. Drawing it with a blur mask filter of radius
     * padding turns the hard edge into a ramp about padding pixels wide, which is then narrowed
     * and widened. Callers in this class pass padding above 0, since the filter needs a positive
     * radius.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap bmp, int padding) {

        Bitmap tempBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());
        Bitmap b = bmp.extractAlpha();

        Canvas c = new Canvas();
        c.setBitmap(tempBitmap);
        Paint p = new Paint();
        p.setAntiAlias(true);
        BlurMaskFilter filter = new BlurMaskFilter(padding, BlurMaskFilter.Blur.NORMAL);
        p.setMaskFilter(filter);
        c.drawBitmap(b, 0, 0, p);
        Bitmap bit1 = getresizedAlphaOuter(tempBitmap, padding);
        Bitmap bit2 = getresizedAlphaInner(tempBitmap, padding);
        return new Bitmap[]{bit1, bit2};
    }

    /**
     * Shrinks the mask by 2*padding and centers it, pulling every edge inward by padding pixels;
     * for example 720x720 with padding 10 becomes 700x700 drawn at (10, 10). The width and height
     * must stay above 2*padding for the scaled size to stay positive.
     */
    public Bitmap getresizedAlphaOuter(Bitmap bmp, int padding) {
        Bitmap tempBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());
        Bitmap b = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() - 2 * padding),
                (int) (bmp.getHeight() - 2 * padding), true);
        Canvas c = new Canvas();
        c.setBitmap(tempBitmap);
        c.drawBitmap(b, padding, padding, null);
        return tempBitmap;
    }

    /**
     * Grows the mask by 2*padding and draws it at (-padding, -padding), so the overflow is cut
     * equally on every side and each edge moves outward; for example 720x720 with padding 10
     * becomes 740x740 drawn at (-10, -10).
     */
    public Bitmap getresizedAlphaInner(Bitmap bmp, int padding) {
        Bitmap tempBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                bmp.getConfig());
        Bitmap b = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() + 2 * padding),
                (int) (bmp.getHeight() + 2 * padding), true);
        Canvas c = new Canvas();
        c.setBitmap(tempBitmap);
        c.drawBitmap(b, -padding, -padding, null);
        return tempBitmap;
    }


    /**
     * Commits any open manual edit, shows the background at the strongest blur (radius 25) from a
     * fresh copy, and opens the blur slider panel.
     */
    public void clickBGBlur(View view) {
        if (already) {
            Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(bitmap);
            TransferBitmap.cropped = bitmap;
            already = false;
        }
        if (currentBgBmp != null) {
            bgImage.setImageBitmap(blur(getApplicationContext(), currentBgBmp.copy(Bitmap.Config.ARGB_8888, true), 25f));
        }
        csl_feather.setVisibility(View.INVISIBLE);
        csl_Opacity.setVisibility(View.INVISIBLE);
        csl_BlurSize.setVisibility(View.VISIBLE);
        mEraserSize.setVisibility(View.INVISIBLE);
        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
        bgFrontImage.setVisibility(View.VISIBLE);
        rldrawView.setVisibility(View.INVISIBLE);
        mEraserSize.setVisibility(View.INVISIBLE);
        findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
        already = false;
    }


    /**
     * Radius is clamped to the 1..25 range that ScriptIntrinsicBlur accepts; for example 0 becomes
     * 1 and 40 becomes 25. Callers pass ARGB_8888 copies to match the U8_4 element type. A new
     * RenderScript context is created per call and destroyed with its allocations and script
     * before returning.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        if (radius < 1) {
            radius = 1;
        }
        if (radius > 25) {
            radius = 25;
        }
        Bitmap outputBmp = Bitmap.createBitmap(bitmap);
        RenderScript rsScript = RenderScript.create(context);
        Allocation inAlloc = Allocation.createFromBitmap(rsScript, bitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rsScript, outputBmp);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        blurScript.setRadius(radius);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);
        // The blurred pixels are written into the output allocation and then copied back into
        // outputBmp, which is the bitmap returned.
        outAlloc.copyTo(outputBmp);
        inAlloc.destroy();
        outAlloc.destroy();
        blurScript.destroy();
        rsScript.destroy();


        return outputBmp;
    }


    /**
     * Commits any open manual edit and opens the feather panel. With no cut-out yet, a copy of the
     * whole photo stands in, so the feather fades the photo's outer border.
     */
    public void clickBGFeather(View view) {
        if (already) {
            Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(bitmap);
            TransferBitmap.cropped = bitmap;
            already = false;

        }
        if (TransferBitmap.cropped == null) {

            if (mbitmap != null) {
                TransferBitmap.cropped = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }


        csl_feather.setVisibility(View.VISIBLE);
        csl_BlurSize.setVisibility(View.INVISIBLE);
        csl_Opacity.setVisibility(View.INVISIBLE);
        mEraserSize.setVisibility(View.INVISIBLE);
        // If the slider had moved, returning it to 0 fires its listener with 0, which shows the
        // unfeathered cut-out again.
        seekBar_feather.setProgress(0);
        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);


    }

    /**
     * Commits any open manual edit and shows the opacity panel; the slider is not reset, so the
     * current alpha stays.
     */
    public void clickBGOpacity(View view) {
        if (already) {
            Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(bitmap);
            TransferBitmap.cropped = bitmap;
            already = false;
        }
        csl_feather.setVisibility(View.INVISIBLE);
        csl_BlurSize.setVisibility(View.INVISIBLE);
        csl_Opacity.setVisibility(View.VISIBLE);
        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.sdot);

    }

    /**
     * The eraser view reports its pan and zoom matrix here, and passing it on keeps the photo
     * under the half-transparent eraser aligned with the strokes.
     */
    @Override
    public void onTouchMoveListenerBG(Matrix matrix) {


        zoomViewBG.setUserMatrix(matrix);
    }


    /**
     * The task reads the static mbitmap, so the photo segmented is whatever mbitmap holds when the
     * background work starts. isProcessing is raised before starting so other handlers wait for
     * the result.
     */
    public void AutoBgRemoval(Bitmap bitmap) {
        isProcessing = true;
        new callAutoTask().execute();
    }

    /**
     * Runs on the background thread. Loads the segmenter from the named asset with category-mask
     * output, takes the first mask of the first result, turns its per-pixel class array into a
     * bitmap with MatchBlur, scales it to the photo and cuts the photo with it.
     */
    public Bitmap cropPersonFromPhoto(Bitmap bitmap) {
        ImageSegmenter segmenter = null;
        ImageSegmenter.ImageSegmenterOptions options =
                ImageSegmenter.ImageSegmenterOptions.builder().setOutputType(OutputType.CATEGORY_MASK).build();
        try {
            segmenter =
                    ImageSegmenter.createFromFileAndOptions(
                            getApplicationContext(),
                            "lite-model_deeplabv3_1_metadata_2.tflite",
                            options);
        } catch (IOException e) {
            e.printStackTrace();
        }


        List<Segmentation> results = segmenter.segment(TensorImage.fromBitmap(bitmap));
        Log.i("LIST", "" + results.get(0).toString());
        TensorImage categoryMask = results.get(0).getMasks().get(0);

        // The mask array is read before close, which releases the segmenter's native resources.
        int mask[] = categoryMask.getTensorBuffer().getIntArray();
        segmenter.close();

        int maskHeight = categoryMask.getHeight();
        int maskWidth = categoryMask.getWidth();
        MatchBlur matchBlur = new MatchBlur();
        Bitmap bmp = matchBlur.getRawPixelToBmp(mask, maskHeight, maskWidth);
        // The mask comes at the model's resolution and is scaled with filtering to the photo's
        // exact size, because cropBitmapWithMask draws it at (0, 0) without scaling.
        bmp = Bitmap.createScaledBitmap(bmp, bitmap.getWidth(), bitmap.getHeight(), true);

        // cut the person out of the photo using the segmentation mask
        return cropBitmapWithMask(bitmap, bmp);

    }

    /**
     * A null mask or an empty photo returns the original unchanged. Otherwise the photo is drawn
     * into a transparent ARGB_8888 bitmap and the mask is drawn over it with DST_IN, which keeps
     * each photo pixel scaled by the mask's alpha: alpha 255 keeps the pixel, 0 clears it and 128
     * leaves it half visible.
     */
    public Bitmap cropBitmapWithMask(Bitmap original, Bitmap mask) {
        if (mask == null) {
            return original;
        }

        int w = original.getWidth();
        int h = original.getHeight();
        if (w <= 0 || h <= 0) {
            return original;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Log.i("CROPPED_WIDTH", "" + result.getWidth());
        Log.i("CROPPED_HEIGHT", "" + result.getHeight());
        Canvas cas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        cas.drawBitmap(original, 0, 0, null);
        cas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }


    /**
     * Leaves manual mode without copying its strokes, so they are dropped. The cached cut-out is
     * reused if present; otherwise segmentation runs, and because already is false its result is
     * shown and committed as the cut-out.
     */
    public void clickAutoBGRemove(View view) {
        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
        csl_BlurSize.setVisibility(View.GONE);
        csl_feather.setVisibility(View.GONE);
        csl_Opacity.setVisibility(View.GONE);
        bgFrontImage.setVisibility(View.VISIBLE);
        rldrawView.setVisibility(View.INVISIBLE);
        mEraserSize.setVisibility(View.INVISIBLE);
        findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
        already = false;
        if (autoCropBimap != null) {
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(autoCropBimap);
            TransferBitmap.cropped = autoCropBimap;
        } else {
            AutoBgRemoval(mbitmap);
        }

    }

    /**
     * already is set first so that, if segmentation still has to run, callAutoTask opens the
     * eraser on its result instead of just showing it. With a cached cut-out the eraser opens at
     * once in draw mode.
     */
    public void clickManualRemove(View view) {
        already = true;
        if (autoCropBimap != null) {
            callManualBGDetectUser(autoCropBimap);
            drawBGView.setDrawMode();
        } else {
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(mbitmap);
            AutoBgRemoval(mbitmap);
        }
        mEraserSize.setVisibility(View.VISIBLE);
        findViewById(R.id.csl_manualSelection).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
        csl_BlurSize.setVisibility(View.GONE);
        csl_feather.setVisibility(View.GONE);
        csl_Opacity.setVisibility(View.GONE);
        findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);
    }

    /**
     * Copies the eraser's result into the cut-out layer and TransferBitmap.cropped, then closes
     * the manual panel; it only shows a toast while segmentation runs.
     */
    public void clickEraseDOne(View view) {
        if (!isProcessing) {
            if (already) {


                Bitmap bitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                rldrawView.setVisibility(View.INVISIBLE);
                bgFrontImage.setVisibility(View.VISIBLE);
                bgFrontImage.updateBitmap(bitmap);
                TransferBitmap.cropped = bitmap;

                already = false;
            }

            findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
            mEraserSize.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(this, "Processing...wait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back asks for confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * Yes clears both cached cut-outs, returns result 555 and closes; No only closes the dialog.
     */
    public void showAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you want to Exit?")
                .setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        TransferBitmap.cropped = null;
                        autoCropBimap = null;
                        setResult(555);
                        finish();
                        sweetAlertDialog.dismissWithAnimation();


                    }
                })
                .show();

    }

    /**
     * Leaves manual mode without keeping the strokes: the cut-out goes back to a copy of the
     * automatic cut-out, or of the full photo when there is none.
     */
    public void clickManualBack(View view) {
        if (!isProcessing) {
            if (already) {
                Bitmap bitmap = null;
                if (autoCropBimap != null) {
                    bitmap = autoCropBimap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    bitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                rldrawView.setVisibility(View.INVISIBLE);
                bgFrontImage.setVisibility(View.VISIBLE);
                bgFrontImage.updateBitmap(bitmap);
                TransferBitmap.cropped = bitmap;

                already = false;
            }

            findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
            mEraserSize.setVisibility(View.INVISIBLE);
        } else {
            Toast.makeText(this, "Processing...wait", Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * Puts the eraser into draw mode and moves the highlight to the draw tool; blocked while
     * segmentation runs.
     */
    public void clickbgDraw(View view) {

        if (!isProcessing) {
            drawBGView.setDrawMode();
            findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.slistdot);
            findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);

            csl_BlurSize.setVisibility(View.GONE);
            csl_feather.setVisibility(View.GONE);
            csl_Opacity.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "Processing...wait", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Puts the eraser into erase mode and moves the highlight to the erase tool; blocked while
     * segmentation runs.
     */
    public void clickbgErase(View view) {
        if (!isProcessing) {
            drawBGView.setEraseMode();
            findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.slistdot);
            csl_BlurSize.setVisibility(View.GONE);
            csl_feather.setVisibility(View.GONE);
            csl_Opacity.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "Processing...wait", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a fresh eraser from copies of the photo and of the given cut-out, so neither source
     * bitmap is drawn on. removeAllViews drops any earlier eraser and its strokes. The zoom view
     * is added first, so the half-transparent eraser sits on top and the photo shows through it.
     */
    private void callManualBGDetectUser(Bitmap bitmap) {
        drawBGView = new EraserBGView(this, mbitmap.copy(Bitmap.Config.ARGB_8888, true), bitmap.copy(Bitmap.Config.ARGB_8888, true));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        drawBGView.setLayoutParams(params);
        drawBGView.setAlpha(0.5f);
        rldrawView.removeAllViews();
        zoomViewBG = new ZoomViewBG(this);
        zoomViewBG.setLayoutParams(params);

        zoomViewBG.setUserImage(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        rldrawView.addView(zoomViewBG);
        rldrawView.addView(drawBGView);
        bgFrontImage.setVisibility(View.INVISIBLE);
        rldrawView.setVisibility(View.VISIBLE);
        findViewById(R.id.csl_manualSelection).setVisibility(View.VISIBLE);

    }

    /**
     * Switches the eraser to erase mode, highlights the cs_bgEraser tool and hides the blur,
     * feather and opacity panels.
     */
    public void clickOnUndo(View view) {

        drawBGView.setEraseMode();
        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);
        csl_BlurSize.setVisibility(View.GONE);
        csl_feather.setVisibility(View.GONE);
        csl_Opacity.setVisibility(View.GONE);
    }


    /**
     * The banner's refresh follows the activity's pause and resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    /**
     * The banner is destroyed before the cached cut-outs are dropped and the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        // Both cached cut-outs are cleared when the screen goes, so a later visit starts without
        // them, while a return from the save screen still has them.
        TransferBitmap.cropped = null;
        autoCropBimap = null;
        super.onDestroy();
    }


    /**
     * Downloads the background image. The constructor runs on the calling thread and shows the
     * shared loader, the stream is opened and decoded off the main thread, and an IOException
     * yields null, which leaves the current background in place.
     */
    public class GetBitmapFromUrlB extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        String url;

        public GetBitmapFromUrlB() {
            aviLoader.setVisibility(View.VISIBLE);
            aviLoader.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            url = strings[0];
            bitmap = null;
            try (InputStream inputStream = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The URL check drops a background that belongs to an older selection.
            if (bitmap != null && url.equals(url2)) {
                // Updating currentBgBmp makes later blurs start from the new background.
                currentBgBmp = bitmap;
                bgImage.setImageBitmap(bitmap);
            }


            // Each task hides the shared loader when it finishes.
            aviLoader.hide();
            aviLoader.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Downloads one of the two front layers; first picks the target, bgUpper when true and
     * frontImage2 when false, and the URL it must still match, url1 or url3.
     */
    public class GetBitmapFromUrlF extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        boolean first;
        String url;

        public GetBitmapFromUrlF(boolean first) {
            aviLoader.show();
            aviLoader.setVisibility(View.VISIBLE);
            this.first = first;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {

            url = strings[0];
            bitmap = null;
            try (InputStream inputStream = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap, or one whose URL no longer matches the current selection, is dropped;
            // the loader is hidden either way.
            if (bitmap != null && first && url.equals(url1)) {
                bgUpper.setImageBitmap(bitmap);
            } else if (bitmap != null && !first && url.equals(url3)) {
                frontImage2.setImageBitmap(bitmap);
            }
            Log.e("tag", "Bitmap Loaded!!");
            aviLoader.hide();
            aviLoader.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Runs segmentation on mbitmap off the main thread and hands the result to the eraser or the
     * cut-out layer.
     */
    private class callAutoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar shows from before segmentation begins until its result is handled.
            mProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // With no photo, autoCropBimap keeps its previous value and onPostExecute shows that.
            if (mbitmap != null) {
                autoCropBimap = cropPersonFromPhoto(mbitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mProgressBar.setVisibility(View.GONE);
            // Editing is unblocked before the result is shown, whether or not segmentation
            // produced one.
            isProcessing = false;
            if (autoCropBimap != null) {
                // If the user asked for manual refinement while the task ran, the eraser opens on
                // the new cut-out in draw mode; otherwise the cut-out is shown and committed as
                // TransferBitmap.cropped.
                if (already) {
                    callManualBGDetectUser(autoCropBimap);
                    drawBGView.setDrawMode();

                } else {
                    bgFrontImage.setVisibility(View.VISIBLE);
                    bgFrontImage.setImageBitmap(autoCropBimap);
                    TransferBitmap.cropped = autoCropBimap;

                }

            }


        }
    }

}
