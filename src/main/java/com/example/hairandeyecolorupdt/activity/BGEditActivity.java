/*
 * Runs a photo editor that cuts a person out of a picture and lays the cut-out over a chosen
 * background. The static mbitmap holds the input photo. A TensorFlow Lite segmentation model runs
 * in callAutoTask to produce autoCropBimap, which the MotionView shows above the background
 * ImageView. The user can refine the cut-out in an EraserBGView, feather its edges, change its
 * opacity, apply RenderScript LUT filters, and pick backgrounds from a downloaded JSON catalogue
 * that Glide loads and that can then be blurred. The flags already, updatebitmap and isProcessing
 * decide which bitmap each tool starts from, and TransferBitmap.cropped carries the current
 * cut-out between tools until Done snapshots the layout for SaveActivity.
 */
package com.example.hairandeyecolorupdt.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.ClickFilterBGHD;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.adapter.CatBackAdapter;
import com.example.hairandeyecolorupdt.adapter.CatFilterAdapter;
import com.example.hairandeyecolorupdt.adapter.SubCBGAdapter;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserBGView;
import com.example.hairandeyecolorupdt.motionviews.widget.MotionView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.matchblur.MatchBlur;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.vision.segmenter.ImageSegmenter;
import org.tensorflow.lite.task.vision.segmenter.OutputType;
import org.tensorflow.lite.task.vision.segmenter.Segmentation;

/**
 * The activity is the click target for the background bar, the CatBackAdapter item callback and
 * the eraser view's touch callback, so all three routes feed the same shared bitmap fields.
 */
public class BGEditActivity extends AppCompatActivity implements View.OnClickListener, CatBackAdapter.ClickBgListener, EraserBGView.TouchListener {

    public static Bitmap manualBitmapOutPerson;
    /**
     * Static input photo, set before this activity starts; when it is null, onCreate skips all
     * editor setup. Importing a picture (request 69) replaces it with a 720x720 scaled copy.
     */
    public static Bitmap mbitmap;
    private RelativeLayout rldrawView;
    public ImageView bgImage;
    private ImageView mImportPic;
    public MotionView bgFrontImage;
    private ImageView mBtnBack;
    private ImageView mBtnDone;
    private RecyclerView rv_BackCat;
    private RecyclerView rv_catFilterlist;
    private SeekBar sb_EraserSize;
    private SeekBar sb_OpacityValue;
    private SeekBar sb_BlurValue;
    private SeekBar seekBar_feather;
    private EraserBGView drawBGView;
    private ZoomViewBG zoomViewBG;
    private CatBackAdapter catBackAdapter;
    private CatFilterAdapter catFilterAdapter;
    private ConstraintLayout mFinalView, csl_BlurSize, csl_Opacity, csl_feather, mEraserSize;
    private ProgressBar mProgressBar;
    /**
     * True while the manual eraser is open (set by clickManualRemove). Tools that leave manual
     * mode check it to commit drawBGView's result first, then clear it.
     */
    private boolean already = false;
    /**
     * Resource IDs of the LUT images. Index 0 is never decoded because position 0 stands for the
     * unfiltered image, both in filterUpdate and in the filter click handler. It is recycled in
     * onDestroy.
     */
    private TypedArray lutArray;

    private RenderScriptLutColorFilter rs_color_filter;

    private SubCBGAdapter catSubBgAdapter;
    /**
     * autoCropBimap is the segmentation result and stays null until callAutoTask finishes or after
     * a new import. currentBgBmp is the unblurred chosen background; blur always starts from it,
     * and its being non-null is also what lets filter clicks act.
     */
    private Bitmap autoCropBimap, currentBgBmp;
    private ConstraintLayout SubbgSelection;

    private HorizontalScrollView bgSelection;
    private ConstraintLayout bgOtherList;
    private RecyclerView rv_subbgList;

    public static int[] allimage = {R.drawable.background_1};
    /**
     * Filled by readBgJsonFile from the downloaded catalogue; onClickBgItem uses adapter positions
     * as indexes into it.
     */
    public ArrayList<SingleBackgroundItem> backgroundItemslist = new ArrayList<>();

    /**
     * Unfiltered sources for LUT filters. BackupFrontImage is the last committed manual erase (or
     * the automatic cut-out), and BackupBackImage is the last background Glide loaded.
     */
    public static Bitmap BackupFrontImage, BackupBackImage;
    public static boolean isFirstSubCatB = false, isFirsttimeB = false;
    /**
     * Chooses the filter source for the front layer: true means BackupFrontImage, false means
     * autoCropBimap or mbitmap. It is set true by each commit of manual strokes and false by the
     * auto tool, the task and a new import.
     */
    private boolean updatebitmap = false;
    /**
     * True from AutoBgRemoval until callAutoTask.onPostExecute. While it is set, the eraser-size
     * bar, the background button and the manual tool buttons only show a wait toast.
     */
    public boolean isProcessing = false;
    private Uri destinationUri;

    Bitmap selectedBgtoUrl = null;

    /**
     * selectedbgPosition is reset to 0 before Done opens SaveActivity; subCatbgPosition records
     * the last sub-background position loaded by GetBitmapFromUrlB.
     */
    public static int subCatbgPosition = 0, selectedbgPosition = 0;

    private AdView adView;
    private RelativeLayout adviewHolder;

    /**
     * Holds the billing flag; when it is true, CheckPremium keeps the banner off screen.
     */
    private SharedPreferences global_billing_lock_bool_pref;

    /**
     * Assigned in onCreate before filterUpdate, which hands it to CatFilterAdapter; filterUpdate
     * must therefore run after this assignment.
     */
    ClickFilterBGHD clickFilterBGHD;
    private AVLoadingIndicatorView aviLoader;
    ProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features requested after content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bg);

        // Non-cancelable spinner shown by onClickBgItem while a background loads; the Glide
        // callbacks dismiss it.
        progressDialog= new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading ..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);

        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        adviewHolder = findViewById(R.id.adView);
        // The banner is built in code and only attached to the layout by CheckPremium, which
        // therefore has to run after both adView and adviewHolder exist.
        adView = new AdView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        CheckPremium();

        aviLoader = findViewById(R.id.avi);
        mFinalView = findViewById(R.id.main_Layout);
        mProgressBar = findViewById(R.id.progressView);
        csl_BlurSize = findViewById(R.id.csl_BlurSize);
        csl_Opacity = findViewById(R.id.csl_OpacitySize);
        csl_feather = findViewById(R.id.csl_feather);


        destinationUri = Uri.parse(Environment.getExternalStorageDirectory() + "/2131886188");


        mImportPic = findViewById(R.id.mImport);
        bgImage = findViewById(R.id.iv_BackRemove);

        // Placeholder background; currentBgBmp stays null until the user picks a catalogue
        // background, so blur does nothing and filter clicks only show a toast.
        Bitmap bitmap_pic = BitmapFactory.decodeResource(getResources(), R.drawable.capture);
        bgImage.setImageBitmap(bitmap_pic);

        bgFrontImage = findViewById(R.id.iv_Bgfront);
        mEraserSize = findViewById(R.id.csl_PointerSize);


        // The editor is only set up when an image has been handed over
        if (mbitmap != null) {
            bgFrontImage.setImageBitmap(mbitmap);

            rldrawView = findViewById(R.id.custom_EraserView);


            mImportPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The result returns to onActivityResult under request code 69. The 1:1 crop
                    // keeps the later 720x720 scaling there from stretching the picture.
                    ImagePicker.with(BGEditActivity.this)
                            .galleryOnly()
                            .crop(1f, 1f)
                            .compress(720)
                            .maxResultSize(720, 720)
                            .start(69);
                }
            });


            Log.e("TimeStart 6", ":"+System.currentTimeMillis());

            mBtnBack = findViewById(R.id.back_btn);
            mBtnDone = findViewById(R.id.btn_done);
            rv_BackCat = findViewById(R.id.rv_catBglist);
            rv_catFilterlist = findViewById(R.id.rv_catFilterlist);
            // Must be obtained before filterUpdate at the end of onCreate, which decodes entries 1
            // to 18 from it.
            lutArray = getResources().obtainTypedArray(R.array.lut_image_id);


            rv_BackCat.setHasFixedSize(true);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rv_BackCat.setLayoutManager(horizontalLayoutManagaer);

            rv_catFilterlist.setHasFixedSize(true);
            LinearLayoutManager LayoutManagaer = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rv_catFilterlist.setLayoutManager(LayoutManagaer);

            // Filter picks always start from BackupBackImage and BackupFrontImage, autoCropBimap
            // or mbitmap, never from the filtered output, so filters replace each other instead
            // of stacking. Position 0 is the unfiltered thumbnail, so choosing it only hides the
            // list.
            clickFilterBGHD = new ClickFilterBGHD() {
                @Override
                public void onClick(int pos) {

                    if (currentBgBmp!=null){
                        if (pos==0){
                            rv_catFilterlist.setVisibility(View.INVISIBLE);

                        }else {

                            // getResourceId(pos, -1) maps the adapter position directly to a LUT
                            // entry, so the thumbnail order in filterUpdate and lutArray's order
                            // must stay aligned.
                            Bitmap temp = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(pos,-1));
                            // The background filter always reads BackupBackImage, the plain loaded
                            // background, so a blur applied earlier is replaced by the filtered
                            // unblurred image.
                            Bitmap filter_bitmap = rs_color_filter.renderImage(BackupBackImage,temp).copy(Bitmap.Config.ARGB_8888,true);
                            bgImage.setImageBitmap(filter_bitmap);

                            // updatebitmap is true only after clickEraseDOne or saving manual
                            // edits, so the manually erased image is filtered. Otherwise the
                            // automatic cut-out, or the photo when none exists, is filtered.
                            if (updatebitmap) {

                                Bitmap temp_front = BackupFrontImage;
                                Bitmap temp_f = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(pos,-1));
                                Bitmap filter_bitmap_F = rs_color_filter.renderImage(temp_front,temp_f).copy(Bitmap.Config.ARGB_8888,true);
                                bgFrontImage.updateBitmap(filter_bitmap_F);

                            }else {
                                // Example: with no manual commit (updatebitmap false) and
                                // segmentation done, the cut-out autoCropBimap is filtered; if
                                // segmentation failed and autoCropBimap is null, the whole photo
                                // mbitmap is filtered and shown as the front layer.
                                Bitmap controlEraseImage = autoCropBimap != null ? autoCropBimap : mbitmap;
                                Bitmap temp_f = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(pos,-1));
                                Bitmap filter_bitmap_F = rs_color_filter.renderImage(controlEraseImage,temp_f).copy(Bitmap.Config.ARGB_8888,true);
                                bgFrontImage.updateBitmap(filter_bitmap_F);
                                updatebitmap = false ;

                            }
                        }

                    }else {

                        Toast.makeText(BGEditActivity.this, "Please Select Background ", Toast.LENGTH_SHORT).show();

                    }
                }
            };


            // Downloads the background catalogue off the main thread; BGDataManager passes the
            // body to readBgJsonFile, which fills backgroundItemslist and attaches CatBackAdapter.
            new BGDataManager().execute("https://backgrounds.example/Backgrounds+IOS+JSON/backgroundIOS.json");



            sb_EraserSize = findViewById(R.id.sB_touchEraserSize);
            sb_EraserSize.setProgress(15);
            sb_EraserSize.setMax(30);

            // Progress goes straight to setEraseSize, so the brush size ranges from 0 to the bar's
            // maximum of 30. drawBGView is null until manual mode has been opened once, and
            // changes are ignored then.
            sb_EraserSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!isProcessing) {
                        if (drawBGView != null) drawBGView.setEraseSize(progress);
                    } else {
                        Toast.makeText(BGEditActivity.this, "Please wait..", Toast.LENGTH_SHORT).show();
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


                    // Each change feathers TransferBitmap.cropped, the unfeathered cut-out, not
                    // the last feathered output, so moving from 20 back to 5 gives a light feather
                    // rather than stacking. The field is null before any cut-out exists and after
                    // a new import.
                    if (TransferBitmap.cropped != null) {


                        processingFeather(TransferBitmap.cropped, progress);

                    } else {

                        Toast.makeText(BGEditActivity.this, "Erase Image First!!", Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            sb_OpacityValue = findViewById(R.id.sB_OpacityValue);
            // setMax comes before setProgress because the default maximum is 100 and would clamp
            // 255 down to 100.
            sb_OpacityValue.setMax(255);
            sb_OpacityValue.setProgress(255);

            sb_OpacityValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps 0..255 to view alpha 0..1, e.g. progress 128 gives about 0.502. Only
                    // the view's alpha changes, not the bitmap; the Done snapshot still captures
                    // it because it records the layout as drawn.
                    float x = progress / 255.0f;
                    bgFrontImage.setAlpha(x);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            sb_BlurValue = findViewById(R.id.sB_BlurValue);
            sb_BlurValue.setProgress(25);
            // A maximum of 25 matches the upper limit that blur clamps the RenderScript radius to.
            sb_BlurValue.setMax(25);
            sb_BlurValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (currentBgBmp != null) {
                        // A fresh copy of currentBgBmp is blurred each time, so dragging from 20
                        // down to 10 reduces the blur instead of blurring an already blurred
                        // image. Progress 0 is raised to radius 1 inside blur, so the image is
                        // never shown fully sharp from this bar.
                        Bitmap tempBlur  = currentBgBmp.copy(Bitmap.Config.ARGB_8888,true);
                        Bitmap bitmap = blur(getApplicationContext() , tempBlur ,  seekBar.getProgress());
                        bgImage.setImageBitmap(bitmap);
                    }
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


                    // Commits pending eraser strokes before the snapshot; otherwise the snapshot
                    // would hold the half-transparent eraser overlay instead of the edited
                    // cut-out.
                    if (already) {
                        Bitmap finbitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        rldrawView.setVisibility(View.INVISIBLE);
                        bgFrontImage.setVisibility(View.VISIBLE);
                        bgFrontImage.updateBitmap(finbitmap);
                        TransferBitmap.cropped = finbitmap;
                        already = false;
                    }


                    final Handler handler = new Handler();
                    // The snapshot and the SaveActivity launch run one second later on the main
                    // thread, after the commit above has been applied to bgFrontImage.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Clears the background selection so the next editing session
                            // starts fresh. The shared cut-out is cleared at destroy.
                            selectedbgPosition = 0;
                            // Drawing-cache capture of mFinalView as it appears on screen. It is
                            // copied because disabling the cache afterwards discards the cached
                            // bitmap.
                            mFinalView.setDrawingCacheEnabled(true);
                            mFinalView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            Util.bitmapTransfer = mFinalView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                            mFinalView.setDrawingCacheEnabled(false);
                            Intent intent = new Intent(BGEditActivity.this, SaveActivity.class);
                            // Request code 801: when SaveActivity returns 201, onActivityResult
                            // finishes this activity with result 555.
                            startActivityForResult(intent, 801);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);


                }
            });

            bgSelection = findViewById(R.id.bgSelection);
            bgOtherList = findViewById(R.id.cs_BgList);

            SubbgSelection = findViewById(R.id.cs_bgSelection);
            SubbgSelection.setOnClickListener(this);

            rv_subbgList = findViewById(R.id.bgselectlist);
            rv_subbgList.setHasFixedSize(true);
            LinearLayoutManager hor = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            rv_subbgList.setLayoutManager(hor);

            // On a fresh activity autoCropBimap is null, so this selects the auto tool and starts
            // segmentation of mbitmap right away.
            runOn_Hairdetection();

            // Created just before filterUpdate, which needs it to render the 18 filtered
            // thumbnails.
            rs_color_filter = new RenderScriptLutColorFilter(getApplicationContext());
            filterUpdate(mbitmap);
        }

    }

    /**
     * When the premium flag is false, clearing the holder first keeps the banner from being added
     * while it already has this parent, which Android rejects.
     */
    private void CheckPremium() {
        boolean global_billing_lock = global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool",false);
        if (global_billing_lock){
            adviewHolder.removeView(adView);
        }else {
            adviewHolder.removeAllViews();
            adviewHolder.addView(adView);
        }
    }

    /**
     * Selects the automatic-removal tool: highlights its button, hides the other panels and the
     * eraser, and either shows the cached cut-out or starts segmentation. Leaving manual mode here
     * clears already without reading drawBGView, so uncommitted strokes are not kept.
     */
    private void runOn_Hairdetection() {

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
        mEraserSize.setVisibility(View.INVISIBLE);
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
     * Works on a mutable copy so the source bitmap is not changed. Progress 0 shows the copy
     * unfeathered, and a null result (caught exception or out of memory) leaves the displayed
     * image as it was.
     */
    public void processingFeather(Bitmap bitmap, int progress) {

        //add feather effect to current displayed image
        Bitmap dub = bitmap.copy(bitmap.getConfig(), true);

        Bitmap resultBitmap = progress > 0 ? getFeaterBitmap(dub, progress) : dub;

        if (resultBitmap != null) {
            Bitmap rebitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
            bgFrontImage.updateBitmap(rebitmap);


        }
    }

    /**
     * Builds a feathered cut-out. Pixels of the cut-out are kept only where both an enlarged and a
     * shrunken blurred alpha mask are opaque, so the edge fades over roughly the blur width. Any
     * exception or OutOfMemoryError yields null.
     */
    public Bitmap getFeaterBitmap(Bitmap bmp, int blurrate) {

        try {
            //create bitmap for final output and to show on image view
            Bitmap Solutionbitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

            //scale cropped bitmap to original size
            Bitmap Scaledbitmap = Bitmap.createScaledBitmap(TransferBitmap.cropped, bmp.getWidth(), bmp.getHeight(), false);

            // following flow returns two values
            // 1 ) OuterResizedBitmap -> feather outer layer is added
            // 2 ) InnerResizedBmp-> feather inner layer is added
            Bitmap[] mask = getBlurAlphaOI(bmp, blurrate);

            Canvas canvas = new Canvas();
            canvas.setBitmap(Solutionbitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // SRC_IN keeps the cut-out only where mask[1] has alpha and scales it by that alpha,
            // so the first pass clips the cut-out to the enlarged mask.
            canvas.drawBitmap(mask[1], 0, 0, paint);   // blur inner
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(Scaledbitmap, 0, 0, paint);
            Bitmap finalBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            Canvas fianlCvas = new Canvas();
            fianlCvas.setBitmap(finalBitmap);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            // The second SRC_IN pass clips the result again to the shrunken mask[0]. The final
            // alpha is the product of both masks and the cut-out's own alpha.
            fianlCvas.drawBitmap(mask[0], 0, 0, paint1);   // blur outer
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            fianlCvas.drawBitmap(Solutionbitmap, 0, 0, paint1);
            // Both masks are used only by this method, so they are recycled at once to free memory
            // before the next seek-bar change.
            mask[0].recycle();
            mask[1].recycle();
            return finalBitmap;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns {shrunken, enlarged} versions of the blurred alpha, in that order; getFeaterBitmap
     * reads index 0 as the outer mask and index 1 as the inner one. processingFeather only calls
     * this with blurrate above 0.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap bmp, int blurrate) {
        //create a new bitmap with the same size of input bitmap
        Bitmap OpenningBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

        //get the alpha value of input bitmap;
        Bitmap AlphaBMP = bmp.extractAlpha();

        //create a canvas that draw on the empty bitmap
        Canvas blurAlphaCanvas = new Canvas();
        blurAlphaCanvas.setBitmap(OpenningBmp);

        // extractAlpha yields an alpha-only bitmap, which is drawn in the paint's colour, opaque
        // black by default. OpenningBmp therefore ends up black with the blurred alpha, and only
        // that alpha matters to the SRC_IN passes.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BlurMaskFilter filter = new BlurMaskFilter(blurrate, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(filter);

        //draw the alpha to new bitmap
        blurAlphaCanvas.drawBitmap(AlphaBMP, 0, 0, paint);

        //resize the outer alpha image
        Bitmap OuterResizedBitmap = getresizedAlphaOuter(OpenningBmp, blurrate);

        //resize the inner alpha image
        Bitmap InnerResizedBmp = getresizedAlphaInner(OpenningBmp, blurrate);

        return new Bitmap[]{OuterResizedBitmap, InnerResizedBmp};

    }


    /**
     * Shrinks the image by Blurrate on every side and centres it. Example: 720x720 with Blurrate
     * 10 is scaled to 700x700 and drawn at (10, 10). If 2*Blurrate reaches the width or height,
     * createScaledBitmap throws, and getFeaterBitmap catches it and returns null.
     */
    public Bitmap getresizedAlphaOuter(Bitmap source, int Blurrate) {
        //create empty image with original size
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        //create bitmap with smaller size
        Bitmap Scaled = Bitmap.createScaledBitmap(source, (source.getWidth() - 2 * Blurrate), (source.getHeight() - 2 * Blurrate), true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(result);
        canvas.drawBitmap(Scaled, Blurrate, Blurrate, null);
        return result;
    }

    /**
     * Enlarges the image by Blurrate on every side and crops it back to the original frame.
     * Example: 720x720 with Blurrate 10 is scaled to 740x740 and drawn at (-10, -10), which moves
     * the mask edge outward by about 10 pixels.
     */
    public Bitmap getresizedAlphaInner(Bitmap source, int Blurrate) {
        //create empty image with original size
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());

        //create bitmap with larger size
        Bitmap Scaled = Bitmap.createScaledBitmap(source, (source.getWidth() + 2 * Blurrate), (source.getHeight() + 2 * Blurrate), true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(result);
        canvas.drawBitmap(Scaled, -Blurrate, -Blurrate, null);
        return result;
    }

    /**
     * Only the background-selection button is routed here. With manual strokes pending, the user
     * is first asked whether to keep them.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cs_bgSelection) {
            if (!isProcessing) {
                if (already) {


                    showManualAlert();

                } else {
                    SubbgSelection.setBackgroundResource(R.drawable.sdot);
                    bgSelection.setVisibility(View.VISIBLE);
                    bgOtherList.setVisibility(View.GONE);
                    isFirsttimeB = false;
                    findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
                    rldrawView.setVisibility(View.INVISIBLE);
                    bgFrontImage.setVisibility(View.VISIBLE);
                    mEraserSize.setVisibility(View.INVISIBLE);
                    csl_feather.setVisibility(View.INVISIBLE);
                    csl_Opacity.setVisibility(View.INVISIBLE);
                    csl_BlurSize.setVisibility(View.INVISIBLE);
                    findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);

                }
            } else {
                Toast.makeText(this, "Please wait..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The cancel button only closes the dialog and leaves the eraser open. Confirm commits
     * drawBGView exactly as clickEraseDOne does, then opens the background list. The else branch
     * opens the list without committing when nothing is pending.
     */
    public void showManualAlert()
    {

        new SweetAlertDialog(this, 3)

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

                        if (already) {
                            Bitmap finbitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
                            rldrawView.setVisibility(View.INVISIBLE);
                            bgFrontImage.setVisibility(View.VISIBLE);
                            bgFrontImage.setImageBitmap(finbitmap);
                            TransferBitmap.cropped = finbitmap;
                            BackupFrontImage = finbitmap;
                            updatebitmap = true;
                            already = false;
                            SubbgSelection.setBackgroundResource(R.drawable.sdot);
                            bgSelection.setVisibility(View.VISIBLE);
                            bgOtherList.setVisibility(View.GONE);
                            isFirsttimeB = false;
                            findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
                            rldrawView.setVisibility(View.INVISIBLE);
                            bgFrontImage.setVisibility(View.VISIBLE);
                            mEraserSize.setVisibility(View.INVISIBLE);
                            csl_feather.setVisibility(View.INVISIBLE);
                            csl_Opacity.setVisibility(View.INVISIBLE);
                            csl_BlurSize.setVisibility(View.INVISIBLE);
                            findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
                        }
                        else{

                            SubbgSelection.setBackgroundResource(R.drawable.sdot);
                            bgSelection.setVisibility(View.VISIBLE);
                            bgOtherList.setVisibility(View.GONE);
                            isFirsttimeB = false;
                            findViewById(R.id.cs_bgEraser).setVisibility(View.GONE);
                            rldrawView.setVisibility(View.INVISIBLE);
                            bgFrontImage.setVisibility(View.VISIBLE);
                            mEraserSize.setVisibility(View.INVISIBLE);
                            csl_feather.setVisibility(View.INVISIBLE);
                            csl_Opacity.setVisibility(View.INVISIBLE);
                            csl_BlurSize.setVisibility(View.INVISIBLE);
                            findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
                        }
                        sweetAlertDialog.dismissWithAnimation();


                    }
                })

                .show();
    }

    @Override
    public void onActivityResult(int request, int response, Intent bg_data) {
        super.onActivityResult(request, response, bg_data);

        Log.e("test", "" + request + response);

        // Request 69 is the gallery pick started in onCreate; bg_data carries the picked image
        // URI.
        if (response == RESULT_OK && request == 69) {
            Uri contentURI = bg_data.getData();
            Bitmap cb = null;
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    cb = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                } else {
                    // From Android P onward, ImageDecoder is used with the software allocator,
                    // because hardware bitmaps cannot be drawn on a software Canvas or read pixel
                    // by pixel, and segmentation and the compositing here need both.
                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), contentURI);
                    cb = ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
                        @Override
                        public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed decode keeps the previous photo and all current edits.
                return;
            }

            // Every imported photo becomes 720x720, matching the picker's square 720-pixel output,
            // so the cut-out, feather and eraser code all work at one size.
            mbitmap = Bitmap.createScaledBitmap(cb, 720, 720, true);

            findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
            findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);

            bgFrontImage.setImageBitmap(mbitmap);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            mEraserSize.setVisibility(View.INVISIBLE);
            csl_feather.setVisibility(View.INVISIBLE);
            csl_Opacity.setVisibility(View.INVISIBLE);
            csl_BlurSize.setVisibility(View.INVISIBLE);
            bgFrontImage.setAlpha(1f);
            // Clears all cut-out state so that the auto or manual tool runs segmentation again on
            // the new photo instead of reusing the old cut-out. Segmentation itself is not started
            // here.
            TransferBitmap.cropped = null;
            autoCropBimap = null;
            already = false;
            updatebitmap = false;
        }
        else if (request == 801 && response == 201) {
            setResult(555);
            finish();
        }
        else if (response == UCrop.RESULT_ERROR) {
            // Logs the crop error.
            Log.e("TAG", "onActivityResult: crop error", UCrop.getError(bg_data));

        }
    }


    /**
     * Loads the chosen full background after a one second delay. The loaded bitmap becomes both
     * the filter base (BackupBackImage) and the blur base (currentBgBmp). The progress dialog is
     * dismissed in onResourceReady or onLoadFailed.
     */
    @Override
    public void onClickBgItem(View view, int pos ) {

        // Shown before the one-second delay; only Glide's ready or failed callback dismisses it,
        // so the screen stays blocked until the load ends.
        progressDialog.show();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Glide is given the application context, so the load is not tied to this
                // activity's lifecycle.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(backgroundItemslist.get(pos).getBack())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                // The same loaded bitmap becomes the filter base and the blur
                                // base. Both blur and filter write their output into new bitmaps,
                                // so this one stays unmodified.
                                selectedBgtoUrl = resource;
                                BackupBackImage = resource;
                                currentBgBmp = selectedBgtoUrl;
                                bgImage.setImageBitmap(currentBgBmp);
                                progressDialog.dismiss();

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }, 1000);

    }


    /**
     * Shows the blur panel and blurs the current background at once at radius 25, matching the
     * blur bar's initial position. Leaving manual mode here clears already without reading
     * drawBGView.
     */
    public void clickBGBlur(View view) {
        rv_catFilterlist.setVisibility(View.INVISIBLE);

        if (currentBgBmp != null) {
            Bitmap tempBlur  = currentBgBmp.copy(Bitmap.Config.ARGB_8888,true);
            bgImage.setImageBitmap(blur(getApplicationContext(), tempBlur,25F));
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
     * Blurs with RenderScript and returns the blurred bitmap. Callers pass ARGB_8888 copies, whose
     * four bytes per pixel match the U8_4 element. A RenderScript context is created and destroyed
     * on every call.
     */
    public static Bitmap blur(Context context, Bitmap sentBitmap, float radius) {

        // RenderScript blur radius must lie in 1..25
        if (radius < 1) {
            radius = 1;
        }else if(radius>25.0f){
            radius = 25.0f;
        }



        // Output bitmap with the same size and configuration as the input; the blurred pixels are
        // copied into it after forEach.
        Bitmap bitmap = Bitmap.createBitmap(sentBitmap);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
        Allocation output = Allocation.createFromBitmap(rs, bitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(bitmap);
        // Destroying the allocations, the script and the context releases their native memory,
        // since a new set is created on the next call.
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();
        return bitmap;
    }


    /**
     * Commits pending strokes so feathering starts from the edited cut-out. Without any cut-out, a
     * copy of the whole photo is used, so feathering then fades the photo's rectangular edges.
     */
    public void clickBGFeather(View view) {
        rv_catFilterlist.setVisibility(View.INVISIBLE);
        if (already) {
            Bitmap finbitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.updateBitmap(finbitmap);
            TransferBitmap.cropped = finbitmap;
            BackupFrontImage = finbitmap;
            updatebitmap = true;
            already = false;
        }
        if (TransferBitmap.cropped == null) {
            TransferBitmap.cropped = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        csl_feather.setVisibility(View.VISIBLE);
        csl_BlurSize.setVisibility(View.INVISIBLE);
        csl_Opacity.setVisibility(View.INVISIBLE);
        mEraserSize.setVisibility(View.INVISIBLE);

        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.sdot);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);


    }

    /**
     * Commits pending strokes before showing the opacity panel; the bar then changes only the
     * front view's alpha.
     */
    public void clickBGOpacity(View view) {

        rv_catFilterlist.setVisibility(View.INVISIBLE);
        if (already) {
            Bitmap finbitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
            rldrawView.setVisibility(View.INVISIBLE);
            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.updateBitmap(finbitmap);
            TransferBitmap.cropped = finbitmap;
            BackupFrontImage = finbitmap;
            updatebitmap = true;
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
     * EraserBGView reports its pan and zoom matrix here, and it is forwarded so that the photo
     * under the half-transparent eraser layer moves in step. zoomViewBG is created together with
     * drawBGView, so it exists whenever that view calls back.
     */
    @Override
    public void onTouchMoveListenerBG(Matrix m) {

        zoomViewBG.setUserMatrix(m);
    }

    /**
     * Sets isProcessing before starting the task so the wait gates apply at once. callAutoTask
     * reads mbitmap itself and clears the flag in onPostExecute.
     */
    public void AutoBgRemoval(Bitmap solution) {

        isProcessing = true;
        new callAutoTask().execute();

    }

    /**
     * Runs on callAutoTask's background thread. The model is loaded from app assets and closed on
     * each call. If loading fails, imageSegmenter stays null, segment throws, and callAutoTask's
     * catch leaves autoCropBimap unchanged, which leads to the "Detection failed!" toast.
     */
    public Bitmap cropPersonFromPhoto(Bitmap bitmapMask) {


        // Initialization
        ImageSegmenter.ImageSegmenterOptions.Builder optionsBuilder =
                ImageSegmenter.ImageSegmenterOptions.builder().setOutputType(OutputType.CATEGORY_MASK);
        // Create the ImageSegmenter instance from a model file and ImageSegmenterOptions.

        ImageSegmenter imageSegmenter = null;
        try {

            imageSegmenter = ImageSegmenter.createFromFileAndOptions(getApplicationContext(), "lite-model_deeplabv3_1_metadata_2.tflite", optionsBuilder.build());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Run segmentation on the image and cut the person out with the resulting mask.
        if (bitmapMask == null || bitmapMask.isRecycled()) {

            if (imageSegmenter != null) imageSegmenter.close();
            // Without a usable photo, the "cut-out" is mbitmap itself, with no transparent
            // background.
            return mbitmap;

        } else {

            TensorImage tensorImage
                    = TensorImage.fromBitmap(bitmapMask);
            // A CATEGORY_MASK output gives one Segmentation per input image, so element 0 holds
            // the mask for this photo.
            List<Segmentation> result = imageSegmenter.segment(tensorImage);
            imageSegmenter.close();

            Log.i("LIST", "" + result.get(0).toString());


            TensorImage mask = result.get(0).getMasks().get(0);

            int[] raw_pixels = mask.getTensorBuffer().getIntArray();
            int height = mask.getHeight();
            int width = mask.getWidth();

            MatchBlur matchBlur = new MatchBlur();
            // The mask's width and height come from the model output, not from the photo, so the
            // bitmap built from it is scaled to the photo size before masking.
            Bitmap tempSegmentation = matchBlur.getRawPixelToBmp(raw_pixels, height, width);

            tempSegmentation = Bitmap.createScaledBitmap(tempSegmentation, bitmapMask.getWidth(), bitmapMask.getHeight(), true);
            Bitmap cropBmpWithMask = cropBitmapWithMask(bitmapMask, tempSegmentation);


            return cropBmpWithMask;

        }


    }

    /**
     * Keeps the original's pixels only where the mask has alpha (DST_IN), so pixels under a
     * transparent mask become transparent. The mask must already match the original's size, since
     * it is drawn unscaled at (0, 0). A null mask or an empty original returns the original
     * unchanged.
     */
    public Bitmap cropBitmapWithMask(Bitmap originalBitmap, Bitmap maskBitmap) {
        if (maskBitmap == null)
            return originalBitmap;

        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap finalBitmap;

        Bitmap scaledMaskBmp = maskBitmap;

        if (width > 0 && height > 0) {
            finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Log.i("CROPPED_WIDTH", finalBitmap.getWidth() + "");
            Log.i("CROPPED_HEIGHT", finalBitmap.getHeight() + "");

            Canvas mCanvas = new Canvas(finalBitmap);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the destination (the photo drawn first) and multiplies it by the source
            // alpha (the mask), so the photo must be drawn before the mask.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // Draw original bitmap
            mCanvas.drawBitmap(originalBitmap, 0, 0, null);

            // Draw mask over original photo
            mCanvas.drawBitmap(scaledMaskBmp, 0, 0, mPaint);

            // Reset Xfermode
            mPaint.setXfermode(null);
        } else
            finalBitmap = originalBitmap;

        return finalBitmap;
    }

    /**
     * Same selection as runOn_Hairdetection, but it also hides the filter list and resets
     * updatebitmap, so later filters act on the automatic cut-out rather than on committed manual
     * edits.
     */
    public void clickAutoBGRemove(View view) {

        rv_catFilterlist.setVisibility(View.INVISIBLE);
        updatebitmap = false;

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
        mEraserSize.setVisibility(View.INVISIBLE);

        already = false;

        if (autoCropBimap != null) {


            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(autoCropBimap);
            TransferBitmap.cropped = autoCropBimap;

        } else {

            AutoBgRemoval(mbitmap);


        }

    }

    public void clickManualRemove(View view) {


        rv_catFilterlist.setVisibility(View.INVISIBLE);
        // Set before the branch so that, when segmentation still has to run,
        // callAutoTask.onPostExecute sees manual mode and opens the eraser on its result.
        already = true;

        if (autoCropBimap != null) {
            rldrawView.setVisibility(View.VISIBLE);
            // The eraser is rebuilt from autoCropBimap every time, so earlier committed manual
            // edits are not its starting point.
            callManualBGDetectUser(autoCropBimap);
            drawBGView.setDrawMode();
        } else {

            bgFrontImage.setVisibility(View.VISIBLE);
            bgFrontImage.setImageBitmap(mbitmap);
            AutoBgRemoval(mbitmap);


        }

        mEraserSize.setVisibility(View.VISIBLE);


        findViewById(R.id.cs_autobgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_manualbgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_bgEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_feather).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.csc_opacity).setBackgroundResource(R.drawable.empty);

        csl_BlurSize.setVisibility(View.GONE);
        csl_feather.setVisibility(View.GONE);
        csl_Opacity.setVisibility(View.GONE);

        findViewById(R.id.csl_manualSelection).setVisibility(View.VISIBLE);
        findViewById(R.id.cs_hairDraw).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);

    }

    /**
     * Requires drawBGView, which exists once callManualBGDetectUser has run. It commits the
     * strokes as the new cut-out and filter base; updatebitmap true makes filters use
     * BackupFrontImage.
     */
    public void clickEraseDOne(View view) {
        Bitmap finbitmap = drawBGView.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, true);
        rldrawView.setVisibility(View.INVISIBLE);
        bgFrontImage.setVisibility(View.VISIBLE);
        bgFrontImage.updateBitmap(finbitmap);
        BackupFrontImage = finbitmap;
        updatebitmap = true;
        already = false;
        TransferBitmap.cropped = finbitmap;
        findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
        mEraserSize.setVisibility(View.INVISIBLE);


    }

    /**
     * Discards the eraser strokes and restores the automatic cut-out, or a copy of the photo when
     * segmentation has not produced one. BackupFrontImage and updatebitmap are left as they were.
     */
    public void clickManualBack(View view) {

        if (!isProcessing) {
            if (already) {
                Bitmap Background;

                if (autoCropBimap != null) {
                    Background = autoCropBimap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    Background = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                rldrawView.setVisibility(View.INVISIBLE);
                bgFrontImage.setVisibility(View.VISIBLE);
                bgFrontImage.updateBitmap(Background);
                TransferBitmap.cropped = Background;
                already = false;

            }

            findViewById(R.id.csl_manualSelection).setVisibility(View.GONE);
            mEraserSize.setVisibility(View.INVISIBLE);

        } else {
            Toast.makeText(BGEditActivity.this, "Processing...wait", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Switches the existing eraser view to draw mode and marks the draw button. Needs drawBGView
     * to have been created by callManualBGDetectUser.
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
            Toast.makeText(BGEditActivity.this, "Processing...wait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches the existing eraser view to erase mode and marks the erase button; the same
     * drawBGView precondition applies.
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
            Toast.makeText(BGEditActivity.this, "Processing...wait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the thumbnails filterUpdate built in onCreate; they are not rebuilt here.
     */
    public void clickFilter(View view) {

        csl_feather.setVisibility(View.INVISIBLE);
        csl_BlurSize.setVisibility(View.INVISIBLE);
        csl_Opacity.setVisibility(View.INVISIBLE);
        mEraserSize.setVisibility(View.INVISIBLE);
        rv_catFilterlist.setVisibility(View.VISIBLE);
        rv_catFilterlist.setAdapter(catFilterAdapter);

    }


    /**
     * Downloads a bitmap from the URL given to execute and, when a background is already chosen,
     * shows it as the current background and records pos as the sub-background position. The
     * constructor runs on the calling thread, so the loader appears before the download starts.
     */
    public class GetBitmapFromUrlB extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        ProgressDialog pd;
        int pos;

        public GetBitmapFromUrlB(int pos) {
            this.pos = pos;

            aviLoader.setVisibility(View.VISIBLE);
            aviLoader.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String url = strings[0];
            bitmap = null;
            // try-with-resources closes the stream even when decoding fails; decodeStream returns
            // null for data it cannot decode.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A downloaded image replaces the background only when currentBgBmp is already set;
            // otherwise only the loader is hidden.
            if (currentBgBmp != null) {
                currentBgBmp = bitmap;
                bgImage.setImageBitmap(currentBgBmp);
                isFirstSubCatB = true;
                subCatbgPosition = pos;
                catSubBgAdapter.notifyDataSetChanged();

            }


            aviLoader.hide();
            aviLoader.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Only shows a toast.
     */
    public void clickBgList(View view) {

        Toast.makeText(this, "clickBgList methord", Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds the filter thumbnail list from a 120x120 copy of the photo. Index 0 is the unfiltered
     * copy and indexes 1 to 18 apply the matching LUT, so thumbnail positions line up with
     * lutArray in clickFilterBGHD. A null photo leaves catFilterAdapter unset.
     */
    public void filterUpdate(Bitmap bitmap) {

        if(bitmap != null) {

            Bitmap smallMap = Bitmap.createScaledBitmap(bitmap, 120, 120,true);
            ArrayList<Bitmap> filters = new ArrayList<>();

            filters.clear();

            // The count of 19 is fixed here, not taken from lutArray, so the array needs at least
            // 19 entries for positions 1 to 18 to resolve.
            for (int i = 0; i < 19; ++i) {

                if (i==0) { filters.add(smallMap); }
                else {
                    Bitmap temp = BitmapFactory.decodeResource(getResources(), lutArray.getResourceId(i,-1));
                    Bitmap filter_bitmap = rs_color_filter.renderImage(smallMap,temp);
                    filters.add(filter_bitmap);
                }

            }

            // Requests garbage collection after the 18 LUT images decoded in the loop are no
            // longer referenced.
            System.gc();

            Log.d("TAG", "filterUpdate: size"+filters.size());

            catFilterAdapter = new CatFilterAdapter(getApplicationContext(),filters,clickFilterBGHD);

        }else{

            Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * Any exception during segmentation is swallowed, and the failure then shows up only as
     * autoCropBimap staying null.
     */
    private class callAutoTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new automatic cut-out replaces any committed manual edit as the filter source.
            updatebitmap = false;
            mProgressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Automatic background removal
            try {

                Bitmap currentHair = mbitmap;

                // A missing or recycled photo skips segmentation, leaving autoCropBimap as it was.
                if (currentHair != null && !currentHair.isRecycled()) {

                    Bitmap testing = currentHair;
                    autoCropBimap = cropPersonFromPhoto(testing);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (mProgressBar.isShown()) {
                mProgressBar.setVisibility(View.GONE);
            }

            // Cleared before the branch so the tools unlock even when detection failed.
            isProcessing = false;

            if (autoCropBimap != null) {
                // already is true when the user chose the manual tool before a cut-out existed, so
                // the eraser opens on the fresh result instead of showing it directly.
                if (already) {
                    callManualBGDetectUser(autoCropBimap);
                    drawBGView.setDrawMode();
                } else {
                    bgFrontImage.setVisibility(View.VISIBLE);
                    bgFrontImage.setImageBitmap(autoCropBimap);
                    BackupFrontImage = autoCropBimap;
                    TransferBitmap.cropped = autoCropBimap;

                }
            } else {
                Toast.makeText(BGEditActivity.this, "Detection failed!", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Replaces any previous eraser and zoom views so that only one pair is stacked. Both receive
     * copies, so strokes never change mbitmap or autoCropBimap.
     */
    private void callManualBGDetectUser(Bitmap newbitmap) {
        if (drawBGView != null) rldrawView.removeView(drawBGView);
        if (zoomViewBG != null) rldrawView.removeView(zoomViewBG);

        drawBGView = new EraserBGView(this, mbitmap.copy(Bitmap.Config.ARGB_8888, true), newbitmap.copy(Bitmap.Config.ARGB_8888, true));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        drawBGView.setLayoutParams(params);
        // Half transparency lets the zoomed photo underneath show through, so the user sees what
        // is being erased or restored.
        drawBGView.setAlpha(0.5f);

        zoomViewBG = new ZoomViewBG(this);
        zoomViewBG.setLayoutParams(params);
        zoomViewBG.setUserImage(mbitmap.copy(Bitmap.Config.ARGB_8888, true));

        // zoomViewBG is added first and so is drawn beneath drawBGView, which receives the
        // touches.
        rldrawView.addView(zoomViewBG);
        rldrawView.addView(drawBGView);

        bgFrontImage.setVisibility(View.INVISIBLE);
        rldrawView.setVisibility(View.VISIBLE);
        findViewById(R.id.csl_manualSelection).setVisibility(View.VISIBLE);

    }

    /**
     * Back always asks for confirmation through showAlert instead of closing straight away.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    public void showAlert() {

        new SweetAlertDialog(this, 3)

                .setTitleText("Are you want to Exit?")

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


                        // Clears the shared cut-out before finishing so the next editor session
                        // does not start with this one's result; onDestroy clears it again.
                        TransferBitmap.cropped = null;

                        BGEditActivity.this.finish();
                        sweetAlertDialog.dismissWithAnimation();

                    }
                })

                .show();
    }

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

    @Override
    protected void onDestroy() {
        adView.destroy();
        // Set to null after recycling because recycling a TypedArray twice throws.
        if (lutArray != null) {
            lutArray.recycle();
            lutArray = null;
        }
        TransferBitmap.cropped = null;
        super.onDestroy();
    }

    /**
     * Expects an object whose "ImageArray" holds items with id, thumburl, mainurl and inAppNew;
     * optString gives an empty string for missing keys. The BGDataManager fallback text is not
     * JSON, so it throws JSONException and no adapter is attached. An exception partway through
     * keeps the items already added but sets no adapter.
     */
    public void readBgJsonFile(String strJsonResponse) {
        JSONObject jsonObject1;
        try {
            jsonObject1 = new JSONObject(strJsonResponse);
            JSONArray jsonImages = jsonObject1.getJSONArray("ImageArray");
            for (int i = 0; i < jsonImages.length(); i++) {
                JSONObject object = jsonImages.getJSONObject(i);
                String id = object.optString("id").toString();
                String thumb = object.optString("thumburl").toString();
                String mainurl = object.optString("mainurl").toString();
                String inApp = object.optString("inAppNew").toString();

                SingleBackgroundItem singleBackgroundItem = new SingleBackgroundItem(id, thumb, mainurl, inApp);
                backgroundItemslist.add(singleBackgroundItem);
                Log.d("TAG", "readBgJsonFile: backgroundItemslist"+backgroundItemslist.size());

            }
            // The adapter is attached only when at least one item was parsed, so an empty
            // catalogue leaves the list without an adapter.
            if (backgroundItemslist != null && backgroundItemslist.size() > 0) {
                catBackAdapter = new CatBackAdapter(this, backgroundItemslist, true);
                rv_BackCat.setAdapter(catBackAdapter);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the catalogue text; any IOException is turned into a fixed fallback string, which
     * readBgJsonFile then rejects as invalid JSON.
     */
    class BGDataManager extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                //Here i call the url
                return downloadFromURL(params[0]);
            } catch (IOException e) {
                return "This didn't work yo.";
            }
        }

        /**
         * Reads the whole body line by line and joins the lines without separators; readLine drops
         * line breaks, which JSON does not need between tokens. The finally block closes the
         * stream and disconnects even when reading fails.
         */
        private String downloadFromURL(String string) throws IOException {
            Log.d("TAG", "downloadFromURL: address"+string);
            BufferedInputStream stream = null;
            //With this class i made the connection in order to take inputstream
            HttpURLConnection connection = (HttpURLConnection) new URL(string).openConnection();
            // Get the date
            try {
                // getLastModified returns 0 when the header is absent; the value is only printed.
                Date date = new Date(connection.getLastModified());
                System.out.println(String.valueOf(date));

                //We make the connection
                stream = new BufferedInputStream(connection.getInputStream());

                //We use Buffered reader in order to read the informations in the stream
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder builder = new StringBuilder();

                String inputString;
                //In every loop we reads a line and stores the content of stream to inputString and add it to builder
                while ((inputString = reader.readLine()) != null) {
                    builder.append(inputString);

                }

                return builder.toString();

            } finally {
                //Here we close the connection
                if (stream != null)
                    stream.close();
                connection.disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(progress);


        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, which is why readBgJsonFile can attach the adapter to
            // rv_BackCat directly.
            System.out.println(s); //the s string is the return value of doInBackground Method
            readBgJsonFile(s);
        }

    }




}
