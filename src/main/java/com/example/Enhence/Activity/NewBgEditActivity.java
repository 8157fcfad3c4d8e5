/*
 * Cuts the person out of a photo and composes them over a new background, then hands the composed
 * image to a save screen. The input is the static mbitmap: onCreate writes a reduced copy and
 * uploads it to a remote cut-out service, and any failure along that path runs an on-device
 * TensorFlow Lite segmenter instead. Either path puts its result in autoCropBimap and the shared
 * TransferBitmap.cropped, which feathering, the draw/erase editor and Apply all read and write.
 * Backgrounds come from a downloaded JSON list, a pattern API or a gradient adapter; each choice
 * sets currentBgBmp, which the blur and hue sliders reprocess. After each choice CheckPremium
 * decides whether Next or the premium button shows.
 */
package com.example.Enhence.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewBgLayoutBinding;
import com.dormemex.stepBystep.Util;
import com.example.Enhence.Snippet;
import com.example.hairandeyecolorupdt.ApiServiceAnother;
import com.example.hairandeyecolorupdt.ApplyHue;
import com.example.hairandeyecolorupdt.FileUtilsNew;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.Retrofit.Api;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.activity.SingleBackgroundItem;
import com.example.hairandeyecolorupdt.adapter.GradientAdapter;
import com.example.hairandeyecolorupdt.adapter.NewCatBgAdapter;
import com.example.hairandeyecolorupdt.adapter.PatternAdapter;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.model.PatternResponse;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.WaitDialogue_x;
import com.example.matchblur.MatchBlur;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.vision.segmenter.ImageSegmenter;
import org.tensorflow.lite.task.vision.segmenter.OutputType;
import org.tensorflow.lite.task.vision.segmenter.Segmentation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the listener for its own adapters, seek bars, reset buttons and the eraser view's touch
 * moves, so the callbacks below are told apart by view id or adapter position rather than by
 * separate listener objects.
 */
public class NewBgEditActivity extends AppCompatActivity implements NewCatBgAdapter.BgItemClick, SeekBar.OnSeekBarChangeListener, EraserVieww.TouchListener, View.OnClickListener, GradientAdapter.GradientItemClick, PatternAdapter.PatternClick {
    /**
     * Holds two test flags, both defaulting to false: "InApp" turns on premium gating in
     * CheckPremium, and "NewVsOldSavePage" picks the save screen.
     */
    private SharedPreferences inAppAbTest;
    /**
     * Read only for the base URL of the cut-out service; a built-in default is used when the key
     * is missing.
     */
    private SharedPreferences prefs_for_json_api;
    /**
     * One wait dialog reused by uploads, on-device segmentation and background loads rather than
     * one per task.
     */
    private Dialog progressDialog;
    /**
     * Uri of the reduced copy written by saveImageQ; uploadImagesToBackground sends this file and
     * goes to the local fallback when it is null.
     */
    private Uri orgImageUris;
    private NewCatBgAdapter catBackAdapter;
    /**
     * Filled by readBgJsonFile, which appends without clearing, and shuffled in place whenever the
     * background list is shown.
     */
    private ArrayList<SingleBackgroundItem> backgroundItemslist = new ArrayList<>();
    /**
     * Flattened pattern subcategories; getPatternFromAPI clears it before each request.
     */
    private ArrayList<PatternResponse.PatternSubcategory> patternData = new ArrayList<>();
    /**
     * Passed unchanged to every EraserVieww that callManualBGDetectUser creates.
     */
    private String mColor = "#FF0000";
    /**
     * autoCropBimap is the cutout the draw and erase tools start from. autoProBitmap keeps the
     * server's result so the Auto button can restore it without another upload.
     */
    private Bitmap autoCropBimap, autoProBitmap;
    /**
     * Static input photo that must be set before this activity starts. When it is null, onCreate
     * loads no photo; the manual editor and the local segmenter read it throughout.
     */
    public static Bitmap mbitmap;
    /**
     * The chosen background before blur or hue, so each blur change starts again from it instead
     * of blurring an already blurred image.
     */
    private Bitmap currentBgBmp;
    LinearLayoutManager layoutManager;
    /**
     * Tag of the last chosen background or pattern. "paid" locks the Next button in CheckPremium,
     * and "free" is set for the bundled item at position 0.
     */
    private String inapp = "";
    /**
     * Its "global_billing_lock_bool" flag, when true and the test flag is on, hides the premium
     * button and detaches the banner.
     */
    private SharedPreferences global_billing_lock_bool_pref;
    /**
     * Shows the uncut photo under drawBGView and follows its pan and zoom through
     * onTouchMoveListener.
     */
    private ZoomView zoomViewBG;
    /**
     * Current manual draw/erase editor. It is null until Draw or Erase builds one, and Auto resets
     * it to null so the next tool press builds a fresh one.
     */
    private EraserVieww drawBGView;
    public NewBgLayoutBinding binding;
    private AdView adView;
    private RelativeLayout adviewHolder;
    /**
     * Size of the full-resolution mbitmap, used to scale the server's smaller result back up to
     * the original frame.
     */
    private int maxheight, maxwidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes full screen, marks the window secure so it is excluded from screenshots and
        // recordings, and keeps the screen awake while this activity is visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.new_bg_layout);

        // Created before any network call below, because uploadImagesToBackground and the load
        // callbacks show and dismiss it.
        progressDialog = WaitDialogue_x.show(this, "Loading...");
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.bgRecycler.setLayoutManager(layoutManager);
        // The background list and the patterns are both fetched at start so the picker can open
        // without waiting. Offline, only a toast appears, and the bg and pattern buttons retry
        // later.
        if (Util.isNetworkAvailable(this)) {
            BGDataManager bgDataManager = new BGDataManager();
            bgDataManager.execute("http://backgrounds.example/Data/JsonFilesAll/BackgroundsIOSJSON/backgroundIOS.json");
            // Tries the first base URL in Api; getPatternFromAPI moves to the second by itself on
            // failure.
            getPatternFromAPI(Api.BASE_URLGODADDY);
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
        // Loaded after the fetches start. Nothing reads them before onCreate returns, because the
        // fetch results arrive in later main-thread callbacks.
        inAppAbTest = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        prefs_for_json_api = getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE);

        if (mbitmap != null) {
            // Reduced copy for upload with its longer side at 720; for example, a 1440x960 photo
            // becomes 720x480. The screen still shows the full-size photo.
            Bitmap bitmap = scaleBitmap(mbitmap, 720, 720);

            // The full size is kept so the server result can be scaled back to the original frame.
            maxheight = mbitmap.getHeight();
            maxwidth = mbitmap.getWidth();

            try {
                // Writes the reduced copy under Pictures/CartoonInputPics. A failure here aborts
                // onCreate with an unchecked exception.
                orgImageUris = saveImageQ(getApplicationContext(), bitmap, "CartoonInputPics");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // The uncut photo is shown first and serves as the starting cutout until segmentation
            // replaces it.
            binding.userImage.setUserImage(mbitmap);
            autoCropBimap = mbitmap;
            // A blurred copy of the photo fills blurBack behind the layout; later background
            // choices swap in a blurred copy of the new background.
            binding.blurBack.setImageBitmap(Snippet.GetBlurredBitmap(mbitmap, 300));
            // Starts the server cut-out. Every failure on that path drops to the on-device
            // segmenter through fileNotFound.
            uploadImagesToBackground();
        }

        adviewHolder = findViewById(R.id.adView);
        // The banner is built here, but CheckPremium decides whether it is attached to
        // adviewHolder or removed.
        adView = new AdView(this);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams (
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(adParams);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The opacity range 0..255 maps straight to view alpha in onProgressChanged. The blur
        // range 0..300 is labelled 0..100.
        binding.sbOpacity.setMax(255);
        binding.sbOpacity.setProgress(255);
        binding.sbBlur.setProgress(0);
        binding.sbBlur.setMax(300);

        // Switches to the brush. If the manual editor is already open, only its mode and brush
        // size change and existing strokes stay; otherwise the manual layout is shown and a new
        // EraserVieww is built from the current cutout.
        binding.drawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckVisibility();

                binding.selectedDraw.setVisibility(View.VISIBLE);
                binding.draw.setVisibility(View.GONE);
                binding.seekbarHolderEraser.setVisibility(View.VISIBLE);
                binding.showMagnify.setVisibility(View.VISIBLE);

                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    if (drawBGView != null) {
                        int size = binding.sbSize.getProgress();
                        drawBGView.setDrawMode(true);
                        drawBGView.setNewStrokeWidth(size);
                    }
                } else {
                    CheckManualLayout();
                    // Without a cutout no editor is built, so the manual area stays empty until
                    // segmentation has produced one.
                    if (autoCropBimap != null) {
                        callManualBGDetectUser(autoCropBimap);
                        if (drawBGView != null) {
                            drawBGView.setDrawMode(true);
                        }
                    }
                }
            }
        });
        // Same flow as the draw button, but it puts the editor into erase mode.
        binding.eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckVisibility();

                binding.selectedEraser.setVisibility(View.VISIBLE);
                binding.eraser.setVisibility(View.GONE);
                binding.seekbarHolderEraser.setVisibility(View.VISIBLE);
                binding.showMagnify.setVisibility(View.VISIBLE);

                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    if (drawBGView != null) {
                        int size = binding.sbSize.getProgress();
                        drawBGView.setEraseMode(true);
                        drawBGView.setNewStrokeWidth(size);
                    }
                } else {
                    CheckManualLayout();
                    if (autoCropBimap != null) {
                        callManualBGDetectUser(autoCropBimap);
                        if (drawBGView != null) {
                            drawBGView.setEraseMode(true);
                        }
                    }
                }
            }
        });
        // Leaves manual editing and shows the automatic cutout again. It uses the stored server
        // result if one exists, and otherwise starts a new upload.
        binding.autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckVisibility();
                binding.autoSelect.setVisibility(View.VISIBLE);
                binding.auto.setVisibility(View.GONE);
                binding.seekbarHolderEraser.setVisibility(View.GONE);
                binding.undoRedoLayout.setVisibility(View.GONE);
                binding.rlManual.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.showMagnifyS.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.GONE);
                if (autoProBitmap != null) {
                    binding.mainLayout.setVisibility(View.VISIBLE);
                    binding.userImage.setUserImage(autoProBitmap);
                    // Both shared slots are reset so feathering and later edits start from the
                    // automatic result rather than from earlier manual strokes.
                    TransferBitmap.cropped = autoProBitmap;
                    autoCropBimap = autoProBitmap;
                    binding.sbOpacity.setProgress(255);
                    binding.userImage.invalidate();
                } else {
                    // The 1 ms post runs the upload after this click returns. Dropping drawBGView
                    // makes the next Draw or Erase build an editor from the new cutout.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            uploadImagesToBackground();
                            binding.sbOpacity.setProgress(255);
                            drawBGView = null;
                        }
                    }, 1);
                }
            }
        });
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits manual edits: the editor's final bitmap becomes the shared cutout and
                // the editable cutout. With no editor, the existing cutout is simply shown again;
                // the lines after that restore the background-editing controls.
                if(drawBGView != null){
                    Bitmap tempFinalImage = drawBGView.getFinalBitmap();
                    TransferBitmap.cropped = tempFinalImage;
                    autoCropBimap = tempFinalImage;
                    binding.userImage.setUserImage(tempFinalImage);
                    binding.userImage.invalidate();
                }else if(autoCropBimap != null){
                    binding.userImage.setUserImage(autoCropBimap);
                    binding.userImage.invalidate();
                }
                binding.rlManual.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.eraserOption.setVisibility(View.GONE);
                binding.bgOption.setVisibility(View.VISIBLE);
                binding.seekbarHolderEraser.setVisibility(View.GONE);
                binding.seekbarHolder.setVisibility(View.VISIBLE);
                binding.bgRecycler.setVisibility(View.VISIBLE);
                binding.applyLayout.setVisibility(View.INVISIBLE);
                binding.refineLayout.setVisibility(View.VISIBLE);
                binding.undoRedoLayout.setVisibility(View.GONE);
                binding.nextLayout.setVisibility(View.VISIBLE);
                binding.showMagnifyS.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.GONE);

                // Re-evaluates Next versus premium for the current background's inapp tag, because
                // refine mode hid both buttons.
                CheckPremium();
                // Changing the feather slider to 0 re-runs processingFeather with 0, which shows
                // the newly committed cutout unfeathered. Opacity returns to fully opaque.
                binding.sbFeather.setProgress(0);
                binding.sbOpacity.setProgress(255);
                CheckVisibility();
            }
        });
        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures mainLayout, the cutout over the background with its current effects,
                // through the drawing cache into a shared static for the save screen.
                binding.mainLayout.setDrawingCacheEnabled(true);
                binding.mainLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // The copy keeps the pixels after the next line turns the cache off, and it is a
                // mutable ARGB_8888 bitmap.
                com.example.hairandeyecolorupdt.utils.Util.bitmapTransfer = binding.mainLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                binding.mainLayout.setDrawingCacheEnabled(false);
                Intent intent = null;

                // The test flag picks which save screen opens; request code 801 tags the result.
                if(inAppAbTest.getBoolean("NewVsOldSavePage",false)){

                    intent = new Intent(NewBgEditActivity.this, NewSaveActivity.class);

                }
                else {

                    intent = new Intent(NewBgEditActivity.this, SaveActivity.class);

                }

                startActivityForResult(intent, 801);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        binding.arrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only collapses the background slider panel; the values and effects stay as they
                // are.
                binding.seekbarHolder.setVisibility(View.GONE);
            }
        });
        binding.arrowDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.seekbarHolderEraser.setVisibility(View.GONE);
            }
        });
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewBgEditActivity.this, InAppActivity.class));
            }
        });
        binding.undoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo and redo act only on an open manual editor; without one the taps do
                // nothing.
                if (drawBGView != null) {
                    drawBGView.Undo();
                }
            }
        });
        binding.redoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawBGView != null) {
                    drawBGView.Redo();
                }
            }
        });
        binding.showMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawBGView != null) {
                    // The two magnify buttons swap with each other so one of them is visible, and
                    // the editor's flag follows when an editor exists.
                    drawBGView.setShowMagnify(true);
                }
                binding.showMagnify.setVisibility(View.GONE);
                binding.showMagnifyS.setVisibility(View.VISIBLE);
            }
        });
        binding.showMagnifyS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawBGView != null) {
                    drawBGView.setShowMagnify(false);
                }
                binding.showMagnify.setVisibility(View.VISIBLE);
                binding.showMagnifyS.setVisibility(View.GONE);
            }
        });
        binding.refineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters refine mode: Next and premium hide, Apply and the eraser tools appear,
                // and the background tools go away. The eraser slider row is kept INVISIBLE so it
                // reserves space until a tool is picked.
                CheckVisibility();
                binding.autoSelect.setVisibility(View.VISIBLE);
                binding.auto.setVisibility(View.GONE);

                binding.nextLayout.setVisibility(View.INVISIBLE);
                binding.premiumLayout.setVisibility(View.INVISIBLE);
                binding.applyLayout.setVisibility(View.VISIBLE);
                binding.eraserOption.setVisibility(View.VISIBLE);
                binding.bgOption.setVisibility(View.GONE);
                binding.seekbarHolderEraser.setVisibility(View.INVISIBLE);
                binding.seekbarHolder.setVisibility(View.GONE);
                binding.bgRecycler.setVisibility(View.GONE);
                binding.refineLayout.setVisibility(View.GONE);
            }
        });
        binding.bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the downloaded list with a fresh shuffle and a new adapter. If the list
                // is still empty, it downloads again straight from the mirror address.
                checkVisibilityBgOption();
                binding.bg.setVisibility(View.GONE);
                binding.bgSelect.setVisibility(View.VISIBLE);
                if (backgroundItemslist != null && backgroundItemslist.size() > 0) {
                    Collections.shuffle(backgroundItemslist);
                    catBackAdapter = new NewCatBgAdapter(NewBgEditActivity.this, backgroundItemslist);
                    binding.bgRecycler.setAdapter(catBackAdapter);
                    binding.bgRecycler.invalidate();
                } else {
                    if (Util.isNetworkAvailable(NewBgEditActivity.this)) {
                        BGDataManager bgDataManager = new BGDataManager();
                        bgDataManager.execute("https://backgrounds-mirror.example/Backgrounds+IOS+JSON/backgroundIOS.json");
                    } else {
                        Toast.makeText(NewBgEditActivity.this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        binding.colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVisibilityBgOption();
                binding.color.setVisibility(View.GONE);
                binding.selectedColor.setVisibility(View.VISIBLE);
                // GradientAdapter needs no download, so it is rebuilt on every tap.
                GradientAdapter gradientAdapter = new GradientAdapter(NewBgEditActivity.this);
                binding.bgRecycler.setAdapter(gradientAdapter);
                binding.bgRecycler.invalidate();
            }
        });
        binding.patternLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the background button but for patterns. A re-fetch goes through
                // getPatternFromAPI, which fills the recycler itself on success.
                checkVisibilityBgOption();
                binding.pattern.setVisibility(View.GONE);
                binding.selectedPattern.setVisibility(View.VISIBLE);
                if (patternData != null && patternData.size() > 0) {
                    Collections.shuffle(patternData);
                    PatternAdapter patternAdapter = new PatternAdapter(NewBgEditActivity.this, patternData);
                    binding.bgRecycler.setAdapter(patternAdapter);
                    binding.bgRecycler.invalidate();
                } else {
                    if (Util.isNetworkAvailable(NewBgEditActivity.this)) {
                        getPatternFromAPI(Api.BASE_URLGODADDY);
                    } else {
                        Toast.makeText(NewBgEditActivity.this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // One listener serves all seven sliders and the seven reset buttons; onProgressChanged and
        // onClick tell them apart by view id.
        binding.sbOpacity.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.sbFeather.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.sbBlur.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.sbOpacityEraser.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.sbSize.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.sbHardness.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.sbHue.setOnSeekBarChangeListener(NewBgEditActivity.this);
        binding.resetOpacity.setOnClickListener(NewBgEditActivity.this);
        binding.resetOpacityEraser.setOnClickListener(NewBgEditActivity.this);
        binding.resetFeather.setOnClickListener(NewBgEditActivity.this);
        binding.resetBlur.setOnClickListener(NewBgEditActivity.this);
        binding.resetHardness.setOnClickListener(NewBgEditActivity.this);
        binding.resetSize.setOnClickListener(NewBgEditActivity.this);
        binding.resetHue.setOnClickListener(NewBgEditActivity.this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Runs for user drags and also for the setProgress calls made elsewhere, so resetting a
        // slider reapplies its effect.
        switch (seekBar.getId()) {
            case R.id.sb_blur:
                // The label shows a third of the value: 300 reads 100 and 150 reads 50. The blur
                // is recomputed from currentBgBmp, so nothing changes while no background bitmap
                // is set.
                binding.tvBlurProgress.setText("" + seekBar.getProgress() / 3);
                if (currentBgBmp != null) {
                    binding.backImage.setImageBitmap(Snippet.GetBlurredBitmap(currentBgBmp, seekBar.getProgress()));
                }
                break;
            case R.id.sb_feather:
                // Progress 1 is the reset value and is labelled 0. Other values show four times
                // the progress, so 5 reads 20.
                if (i == 1) {
                    binding.tvFeatherProgress.setText("0");
                } else {
                    binding.tvFeatherProgress.setText("" + seekBar.getProgress() * 4);
                }
                // Feathering starts again from the shared cutout each time, so moving the slider
                // back down softens less instead of adding to earlier passes.
                if (TransferBitmap.cropped != null) {
                    processingFeather(TransferBitmap.cropped, i);
                } else {
                    Toast.makeText(this, "Erase Image First!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sb_opacity:
                binding.tvOpacityValue.setText("" + seekBar.getProgress());
                // Maps 0..255 onto view alpha 0..1: 255 is opaque and 128 gives about 0.5.
                binding.userImage.setAlpha((i / 255.0f));

                break;
            case R.id.sb_opacity_eraser:
                binding.tvOpacityEraserValue.setText("" + seekBar.getProgress());
                if (drawBGView != null) {
                    // The editor sliders have no effect until Draw or Erase has built an editor.
                    drawBGView.setEraseModeAlpha(i);
                }
                break;
            case R.id.sb_size:
                binding.tvSizeProgress.setText("" + seekBar.getProgress());
                if (drawBGView != null) {
                    // The brush outline shows while dragging and is hidden again in
                    // onStopTrackingTouch.
                    drawBGView.setShowCircle(true);
                    drawBGView.setNewStrokeWidth(i);
                }
                break;
            case R.id.sb_hardness:
                binding.tvHardnessProgress.setText("" + seekBar.getProgress());
                if (drawBGView != null) {
                    drawBGView.setHardness(i);
                }
                break;
            case R.id.sb_hue:
                // The label shows a fifth of the value, so the reset value 180 reads 36.
                binding.tvHueValue.setText("" + seekBar.getProgress() / 5);
                applyHue(seekBar.getProgress());
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hides the brush circle once the user lets go of any of the three editor sliders; the
        // other sliders need nothing here.
        switch (seekBar.getId()) {
            case R.id.sb_size:
            case R.id.sb_opacity_eraser:
            case R.id.sb_hardness:
                if (drawBGView != null) {
                    drawBGView.setShowCircle(false);
                }
                break;
        }
    }

    /**
     * Downloads the background list on a worker thread and parses it on the main thread in
     * onPostExecute. A failed download returns a fixed marker string that onPostExecute checks
     * for.
     */
    class BGDataManager extends AsyncTask<String, Void, String> {
        private String address;

        @Override
        protected String doInBackground(String... strings) {
            // Kept so onPostExecute can tell whether this attempt already used the mirror.
            address = strings[0];
            try {
                return downloadFromURL(strings[0]);
            } catch (IOException e) {
                // Must match the text compared in onPostExecute, or the fallback will not trigger.
                return "This didn't work yo.";
            }
        }

        /**
         * Reads the whole response as text, joining lines without separators, which does not
         * affect JSON. The stream and the connection are released in finally even when reading
         * throws.
         */
        private String downloadFromURL(String address) throws IOException {
            Log.d("TAG", "downloadFromURL: address" + address);
            InputStream inputStream = null;
            String str = "";
            URL url = new URL(address);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                // The Last-Modified header, 0 when absent, is only printed.
                long date = urlConnection.getLastModified();
                Date date1 = new Date(date);
                System.out.println(String.valueOf(date1));
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                str = stringBuilder.toString();

            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                urlConnection.disconnect();
            }
            return str;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String s) {
            // A null or marker result counts as failure. Any other body goes on to parsing, and an
            // empty body then ends in a caught JSONException.
            if (s == null || s.equalsIgnoreCase("This didn't work yo.")) {
                // fall back to the mirror only once
                if (!address.contains("backgrounds-mirror")) {
                    BGDataManager bgDataManager = new BGDataManager();
                    bgDataManager.execute("https://backgrounds-mirror.example/Backgrounds+IOS+JSON/backgroundIOS.json");
                }
            } else {
                s.trim();
                // onPostExecute runs on the main thread, so parsing here can set the recycler
                // adapter directly.
                readBgJsonFile(s);
            }
        }
    }

    //Function to change HUE
    private void applyHue(int progress) {
        // The slider value is offset by 180, so the reset value 180 passes 0 and 0 passes -180.
        // The filter tints only backImage, not the cutout.
        ColorFilter filter = ApplyHue.adjustColor(7, progress - 180);
        binding.backImage.setColorFilter(filter);
    }

    @Override
    public void onTouchMoveListener(Matrix matrix) {
        // Called by the eraser view as it pans or zooms; copying its matrix into zoomViewBG keeps
        // the photo underneath aligned with the strokes.
        zoomViewBG.setUserMatrix(matrix);
    }

    @Override
    public void onClick(View view) {
        // Each reset moves its slider to the default, and onProgressChanged then reapplies the
        // matching effect.
        switch (view.getId()) {
            case R.id.reset_opacity:
                binding.sbOpacity.setProgress(255);
                break;
            case R.id.reset_opacity_eraser:
                binding.sbOpacityEraser.setProgress(100);
                break;
            case R.id.reset_feather:
                binding.sbFeather.setProgress(1);
                break;
            case R.id.reset_blur:
                binding.sbBlur.setProgress(0);
                break;
            case R.id.reset_hardness:
                binding.sbHardness.setProgress(100);
                break;
            case R.id.reset_size:
                binding.sbSize.setProgress(10);
                break;
            case R.id.reset_hue:
                binding.sbHue.setProgress(180);
                break;
        }
    }

    @Override
    public void BgItem(int position) {
        // Position 0 is the bundled default image and needs no network. Other positions load the
        // item's URL through Glide. Blur and hue are reset because the new picture starts
        // unfiltered, and CheckPremium reads the item's inapp tag.
        progressDialog.show();
        String imageUrl = null;
        if (position == 0) {
            currentBgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.capture);
            binding.backImage.setImageBitmap(currentBgBmp);
            binding.sbBlur.setProgress(0);
            inapp = "free";
            CheckPremium();
            progressDialog.dismiss();
        } else {
            // The bounds check skips a position that the current list does not hold.
            if (backgroundItemslist != null && backgroundItemslist.size() > position) {
                imageUrl = backgroundItemslist.get(position).getBack();
                inapp = backgroundItemslist.get(position).getInapp();

            }
            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                Glide.with(getApplicationContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Kept unfiltered so later blur and hue changes start from it.
                        currentBgBmp = resource;
                        binding.backImage.setImageBitmap(resource);
                        binding.sbBlur.setProgress(0);
                        binding.sbHue.setProgress(180);
                        // A heavily blurred copy goes to blurBack, behind the main image.
                        binding.blurBack.setImageBitmap(Snippet.GetBlurredBitmap(resource, 300));
                        CheckPremium();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }

        // Nudges the list so a tapped edge item moves off the edge. If items 3..7 are visible,
        // tapping 3 scrolls toward 2 and tapping 7 scrolls toward 8; at the very start the list
        // stays at 0.
        if (position == layoutManager.findFirstVisibleItemPosition()) {
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                binding.bgRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
            } else {
                binding.bgRecycler.smoothScrollToPosition(0);
            }
        } else if (position == layoutManager.findLastVisibleItemPosition()) {
            binding.bgRecycler.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
        }
    }

    @Override
    public void gradientItem(String colorCode, Bitmap bitmap, int position) {

        // Handles three cases. "nocolor" restores the bundled image, a colour code without a
        // bitmap paints a solid colour, and anything else shows the gradient bitmap. The colour
        // code must be one that Color.parseColor accepts, such as #RRGGBB, or parseColor throws
        // IllegalArgumentException.
        if (colorCode.equalsIgnoreCase("nocolor")) {
            binding.backImage.setImageBitmap(null);
            currentBgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.capture);
            binding.backImage.setImageBitmap(currentBgBmp);
            binding.sbBlur.setProgress(0);
        } else {
            if (bitmap == null && !colorCode.equalsIgnoreCase("")) {
                binding.backImage.setImageBitmap(null);
                // The drawable background is replaced at once by the solid colour set on the next
                // line.
                binding.backImage.setBackground(getResources().getDrawable(R.drawable.capture));
                binding.backImage.setBackgroundColor(Color.parseColor(colorCode));
                binding.sbHue.setProgress(180);
                binding.sbBlur.setProgress(0);
            } else {
                // Only bitmap choices update currentBgBmp; a solid colour leaves it as it was.
                currentBgBmp = bitmap;
                binding.backImage.setImageBitmap(bitmap);
                binding.sbHue.setProgress(180);
                binding.sbBlur.setProgress(0);

            }
        }

        if (position == layoutManager.findFirstVisibleItemPosition()) {
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                binding.bgRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
            } else {
                binding.bgRecycler.smoothScrollToPosition(0);
            }
        } else if (position == layoutManager.findLastVisibleItemPosition()) {
            binding.bgRecycler.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
        }
    }

    @Override
    public void patternItem(int position) {
        // Same flow as BgItem, but it reads patternData, taking the URL from getMainurl and the
        // lock tag from getInapp.
        progressDialog.show();
        String imageUrl = null;
        if (position == 0) {
            currentBgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.capture);
            binding.backImage.setImageBitmap(currentBgBmp);
            binding.sbBlur.setProgress(0);
            inapp = "free";
            CheckPremium();
            progressDialog.dismiss();
        } else {
            if (patternData != null && patternData.size() > position) {
                imageUrl = patternData.get(position).getMainurl();
                inapp = patternData.get(position).getInapp();
            }
            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                Glide.with(getApplicationContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        currentBgBmp = resource;
                        binding.backImage.setImageBitmap(currentBgBmp);
                        binding.sbBlur.setProgress(0);
                        binding.sbHue.setProgress(180);
                        binding.blurBack.setImageBitmap(Snippet.GetBlurredBitmap(currentBgBmp, 300));
                        CheckPremium();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }

        if (position == layoutManager.findFirstVisibleItemPosition()) {
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                binding.bgRecycler.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
            } else {
                binding.bgRecycler.smoothScrollToPosition(0);
            }
        } else if (position == layoutManager.findLastVisibleItemPosition()) {
            binding.bgRecycler.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
        }
    }


    public void readBgJsonFile(String bgJson) {
        try {
            // Expects an object with an "ImageArray" array whose entries may carry id, thumburl,
            // mainurl and inAppNew; optString turns a missing key into an empty string. Entries
            // are appended, so items from earlier calls remain.
            JSONObject object = new JSONObject(bgJson);
            JSONArray jsonArray = object.getJSONArray("ImageArray");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.optString("id");
                String thumburl = obj.optString("thumburl");
                String mainurl = obj.optString("mainurl");
                String inAppNew = obj.optString("inAppNew");
                SingleBackgroundItem singleBackgroundItem = new SingleBackgroundItem(id, thumburl, mainurl, inAppNew);
                backgroundItemslist.add(singleBackgroundItem);
            }
            // Shuffled before the adapter is built, so the order varies from one download to the
            // next.
            if (backgroundItemslist != null && backgroundItemslist.size() > 0) {
                Collections.shuffle(backgroundItemslist);
                catBackAdapter = new NewCatBgAdapter(NewBgEditActivity.this, backgroundItemslist);
                binding.bgRecycler.setAdapter(catBackAdapter);
            }
        } catch (JSONException e) {
            // A parse error stops the loop. Items added before it stay in the list, but no adapter
            // is set.
            e.printStackTrace();

        }
    }


    public void processingFeather(Bitmap cutout, int process) {
        // Progress 0 shows the cutout unchanged. A positive value feathers a mutable copy so the
        // shared cutout itself is never drawn into. If feathering fails it returns null, and the
        // view keeps its current image.
        Bitmap featherBitmap = process > 0 ? getFeaterBitmap(cutout.copy(cutout.getConfig(), true), process) : cutout;
        if (featherBitmap != null) {
            // Copied as ARGB_8888 so the view gets a bitmap with alpha, whatever config the
            // feather result has.
            featherBitmap = featherBitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.userImage.setUserImage(featherBitmap);
            binding.userImage.invalidate();
        }
    }

    public Bitmap getFeaterBitmap(Bitmap bm, int rad) {
        // Softens the cutout's edge inward by about rad pixels. The alpha is blurred, one grown
        // and one shrunk copy of that blur are made, and the image is clipped first by the grown
        // copy and then by the shrunk one, which leaves a soft edge inside the old outline. Any
        // exception or out-of-memory returns null, including the case where 2*rad is not smaller
        // than the width or height.
        try {
            Bitmap mask = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
            // The colours come from TransferBitmap.cropped rescaled to bm's size, so that field
            // must be set when this runs.
            Bitmap new_bmp = Bitmap.createScaledBitmap(TransferBitmap.cropped, bm.getWidth(), bm.getHeight(), false);
            Bitmap[] mask_ar = getBlurAlphaOI(bm, rad);
            Canvas canvas = new Canvas();
            canvas.setBitmap(mask);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // mask_ar[1] is the enlarged blurred alpha; SRC_IN then keeps the image only where
            // that alpha exists.
            canvas.drawBitmap(mask_ar[1], 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(new_bmp, 0, 0, paint);
            Bitmap result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(result);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            // mask_ar[0] is the shrunk blurred alpha, and it sets the final soft edge.
            canvas2.drawBitmap(mask_ar[0], 0, 0, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(mask, 0, 0, paint2);
            // The two temporary masks are recycled once drawn; mask and new_bmp are left to the
            // garbage collector.
            mask_ar[0].recycle();
            mask_ar[1].recycle();
            return result;
        } catch (Exception | OutOfMemoryError error) {
            error.printStackTrace();
            return null;
        }
    }

    public Bitmap[] getBlurAlphaOI(Bitmap bitmap, int num) {
        // Returns the blurred alpha shrunk by num at [0] and enlarged by num at [1]. num is also
        // the BlurMaskFilter radius, which must be positive; processingFeather only calls this
        // path with values above 0.
        Bitmap blurbit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha keeps only the alpha channel, so the blur acts on the outline and not on
        // the colours.
        Bitmap alphabit = bitmap.extractAlpha();
        Canvas c = new Canvas();
        c.setBitmap(blurbit);
        Paint pn = new Paint();
        pn.setAntiAlias(true);
        BlurMaskFilter bmf = new BlurMaskFilter(num, BlurMaskFilter.Blur.NORMAL);
        pn.setMaskFilter(bmf);
        c.drawBitmap(alphabit, 0, 0, pn);
        Bitmap alphaO = getresizedAlphaOuter(blurbit, num);
        Bitmap alphaI = getresizedAlphaInner(blurbit, num);
        return new Bitmap[]{alphaO, alphaI};
    }

    public Bitmap getresizedAlphaOuter(Bitmap bit, int units) {
        // Scales the bitmap down by units on each side and centres it, pulling the shape inward.
        // For 1000x800 and units 10, the content is drawn at 980x780 from (10,10). Width and
        // height must be greater than 2*units.
        Bitmap bit1 = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());
        Bitmap n = Bitmap.createScaledBitmap(bit, bit.getWidth() - (2 * units), bit.getHeight() - (2 * units), true);
        Canvas canv4 = new Canvas();
        canv4.setBitmap(bit1);
        canv4.drawBitmap(n, units, units, null);
        return bit1;
    }

    public Bitmap getresizedAlphaInner(Bitmap bit, int units) {
        // Scales the bitmap up by units on each side and draws it offset by -units, so the centred
        // shape grows and its rim is cropped. For 1000x800 and units 10, it is drawn at 1020x820
        // from (-10,-10).
        Bitmap bit1 = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());
        Bitmap n = Bitmap.createScaledBitmap(bit, bit.getWidth() + (2 * units), bit.getHeight() + (2 * units), true);
        Canvas canv4 = new Canvas();
        canv4.setBitmap(bit1);
        canv4.drawBitmap(n, (-1 * units), (-1 * units), null);
        return bit1;
    }

    private void callManualBGDetectUser(Bitmap bitmap) {
        // Builds the manual editor. The editor gets copies of the photo and of the given cutout,
        // so strokes do not alter the originals. Old views are removed first, so repeated calls
        // replace the pair rather than stack it, and mbitmap must be set.
        drawBGView = new EraserVieww(this, mbitmap.copy(Bitmap.Config.ARGB_8888, true), bitmap.copy(Bitmap.Config.ARGB_8888, true), mColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        drawBGView.setLayoutParams(params);
        // Half transparency lets the photo underneath show through the editor.
        drawBGView.setAlpha(0.5f);
        binding.rlManual.removeAllViews();
        zoomViewBG = new ZoomView(this);
        zoomViewBG.setLayoutParams(params);
        zoomViewBG.setUserImage(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        // The ZoomView is added before the editor, so it draws beneath it.
        binding.rlManual.addView(zoomViewBG);
        binding.rlManual.addView(drawBGView);
        binding.mainLayout.setVisibility(View.GONE);
        binding.rlManual.setVisibility(View.VISIBLE);
        // A brush width of 10 matches the Reset size value.
        drawBGView.setNewStrokeWidth(10);
    }


    public void AutoBgRemoval(Bitmap bitmap1) {
        // Runs the on-device segmentation off the main thread; the result lands in autoCropBimap.
        callAutoTask callAutoTask = new callAutoTask(bitmap1);
        callAutoTask.execute();
    }

    public Bitmap cropPersonFromPhoto(Bitmap photo) {
        // beginning of auto bg removal
        ImageSegmenter.ImageSegmenterOptions options =
                ImageSegmenter.ImageSegmenterOptions.builder().
                        setOutputType(OutputType.CATEGORY_MASK).
                        build();
        ImageSegmenter imageSegmenter = null;
        try {
            imageSegmenter = ImageSegmenter.createFromFileAndOptions(
                    getApplicationContext(),
                    "lite-model_deeplabv3_1_metadata_2.tflite", options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photo != null && !photo.isRecycled()) {
            MatchBlur matchBlur = new MatchBlur();
            // convert bitmap to TensorImage
            TensorImage image = TensorImage.fromBitmap(photo);
            // Use imageSegmenter segment the Bitmap here that
            // returns segmentation object
            List<Segmentation> segmentations =
                    imageSegmenter.segment(image);
            // Closed right after use, because only this one segmentation is needed.
            imageSegmenter.close();
            Log.i("LIST", String.valueOf(segmentations.get(0).toString()));

            // convert the segmentation mask to a bitmap
            TensorImage segImg = segmentations.get(0).getMasks().get(0);
            int[] pixelMask = segImg.getTensorBuffer().getIntArray();
            Bitmap bimap = matchBlur.getRawPixelToBmp(pixelMask,
                    segImg.getHeight(),
                    segImg.getWidth());
            // scale bitmap to the original size
            Bitmap scaledBimap = Bitmap.createScaledBitmap(bimap,
                    photo.getWidth(), photo.getHeight(),
                    true);
            Bitmap cropped = cropBitmapWithMask(photo, scaledBimap);

            return cropped;
        } else {
            if (imageSegmenter != null) {
                imageSegmenter.close();
            }
            return mbitmap;
        }
    }

    public Bitmap cropBitmapWithMask(Bitmap original, Bitmap mask) {
        // Keeps the photo's pixels only where the mask has alpha. A null mask or a zero or
        // negative size returns the original unchanged.
        if (mask == null) {
            return original;
        }

        int width = original.getWidth();
        int height = original.getHeight();
        if (width <= 0 || height <= 0) {
            return original;
        }
        Bitmap croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Log.i("CROPPED_WIDTH", croppedBitmap.getWidth() + "");
        Log.i("CROPPED_HEIGHT", croppedBitmap.getHeight() + "");
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The photo is drawn first as the destination. Drawing the mask second with DST_IN keeps
        // the destination scaled by the mask's alpha.
        canvas.drawBitmap(original, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return croppedBitmap;
    }

    /**
     * Wraps cropPersonFromPhoto in an AsyncTask that shows the shared wait dialog in onPreExecute
     * and dismisses it in onPostExecute.
     */
    private class callAutoTask extends AsyncTask<Void, Void, Void> {
        Bitmap userBitmap;

        callAutoTask(Bitmap userBitmap) {
            this.userBitmap = userBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // With a null or recycled input, or if segmentation throws, autoCropBimap keeps
                // its earlier value, and onPostExecute shows that.
                if (userBitmap != null && !userBitmap.isRecycled()) {
                    autoCropBimap = cropPersonFromPhoto(userBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The result becomes both the shown image and the shared cutout used by feathering and
            // the editor.
            if (autoCropBimap != null) {
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.userImage.setUserImage(autoCropBimap);
                TransferBitmap.cropped = autoCropBimap;
                binding.userImage.invalidate();
            } else {
                Toast.makeText(NewBgEditActivity.this,"Detection failed!",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Layout for manual editing: the editor area and eraser sliders show, the background tools
     * hide, Next keeps its space while hidden, and Apply shows.
     */
    private void CheckManualLayout() {
        binding.rlManual.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);
        binding.bgRecycler.setVisibility(View.GONE);
        binding.seekbarHolder.setVisibility(View.GONE);
        binding.seekbarHolderEraser.setVisibility(View.VISIBLE);
        binding.applyLayout.setVisibility(View.VISIBLE);
        binding.nextLayout.setVisibility(View.INVISIBLE);
        binding.premiumLayout.setVisibility(View.GONE);
        binding.undoRedoLayout.setVisibility(View.VISIBLE);
    }

    private void CheckVisibility() {
        // Resets the three tool buttons to unselected; callers then reveal the one selected icon
        // they need.
        binding.auto.setVisibility(View.VISIBLE);
        binding.draw.setVisibility(View.VISIBLE);
        binding.eraser.setVisibility(View.VISIBLE);
        binding.autoSelect.setVisibility(View.GONE);
        binding.selectedDraw.setVisibility(View.GONE);
        binding.selectedEraser.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        adView.destroy();
        // Clears the shared cutout so a later screen does not see this session's image; mbitmap is
        // left set.
        TransferBitmap.cropped = null;
        super.onDestroy();
    }

    private void CheckPremium() {
        // With the test flag off, Next and the banner are shown. With it on, billing-unlocked
        // users get Next and no banner. Other users see premium instead of Next for a "paid" item,
        // Next for any other non-empty tag, and no button change when the tag is empty.
        if (inAppAbTest.getBoolean("InApp", false)) {
            if(global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool",false)){
                binding.premiumLayout.setVisibility(View.GONE);
                binding.nextLayout.setVisibility(View.VISIBLE);
                adviewHolder.removeView(adView);

            }else{
                if (inapp != null && !inapp.equalsIgnoreCase("")) {
                    if (inapp.equalsIgnoreCase("paid")) {
                        binding.nextLayout.setVisibility(View.INVISIBLE);
                        binding.premiumLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.nextLayout.setVisibility(View.VISIBLE);
                        binding.premiumLayout.setVisibility(View.GONE);
                    }
                }

                // Clearing the holder first keeps the banner from being added twice, which addView
                // would reject because the view already has a parent.
                adviewHolder.removeAllViews();
                adviewHolder.addView(adView);
            }

        } else {
            binding.nextLayout.setVisibility(View.VISIBLE);
            binding.premiumLayout.setVisibility(View.GONE);
            adviewHolder.removeAllViews();
            adviewHolder.addView(adView);
        }
    }

    private void uploadImagesToBackground() {
        // Sends the reduced copy to the remote cut-out service as a multipart upload with two text
        // fields, then rebuilds a full-size cutout from the reply. Being offline, a missing file,
        // an error status or a network failure each lead to fileNotFound, which runs the local
        // segmenter.
        if (Util.isNetworkAvailable(this)) {
            progressDialog.show();
            List<MultipartBody.Part> parts = new ArrayList<>();
            if (orgImageUris != null) {
                MultipartBody.Part mImage = prepareFilePart("image0", orgImageUris);
                parts.add(mImage);

                RequestBody responseType = createPartFromString("2.0");
                RequestBody quality = createPartFromString("100");

                // Connect and read timeouts are 100 s each; the local fallback runs only once
                // onFailure fires.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .build();
                // The base URL is read from preferences on every upload, with a built-in default
                // when the key is missing.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(prefs_for_json_api.getString("locked_string_AutoSelectionApiLink","http://203.0.113.10/background_remover_p3m/"))
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                ApiServiceAnother apiService = retrofit.create(ApiServiceAnother.class);
                Call<ResponseBody> call = apiService.uploadMultiple(responseType, quality, parts);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Retrofit delivers this callback on the Android main thread, so views
                            // can be updated directly.
                            InputStream inputStream = response.body().byteStream();
                            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                            System.out.println("Ok Click");

                            if (bmp != null && mbitmap != null) {
                                // The reply is stretched to one pixel larger than the original, a
                                // same-size copy is drawn over it, and the original photo is kept
                                // only where that stack has alpha. For a 1000x800 photo, newbmp is
                                // 1001x801, newbmp2 is 1000x800, and newbmp4 is 1001x801 with the
                                // photo's colours inside the returned shape.
                                Bitmap newbmp = Bitmap.createScaledBitmap(bmp, (maxwidth + 1), (maxheight + 1), true);
                                Bitmap newbmp2 = Bitmap.createScaledBitmap(newbmp, maxwidth, maxheight, true);
                                Bitmap newbmp3 = maskImage(newbmp, newbmp2, PorterDuff.Mode.SRC_OVER);
                                Bitmap newbmp4 = maskImage(newbmp3, mbitmap, PorterDuff.Mode.SRC_IN);
                                binding.mainLayout.setVisibility(View.VISIBLE);
                                binding.userImage.setUserImage(newbmp4);
                                // Three separate copies, so the shared slot, the editable cutout
                                // and the Auto restore point each hold their own bitmap.
                                TransferBitmap.cropped = newbmp4.copy(Bitmap.Config.ARGB_8888, true);
                                autoCropBimap = newbmp4.copy(Bitmap.Config.ARGB_8888, true);
                                autoProBitmap = newbmp4.copy(Bitmap.Config.ARGB_8888, true);
                                binding.userImage.invalidate();
                            }
                            // The upload folder is emptied after any successful reply, even one
                            // that could not be decoded.
                            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "CartoonInputPics");

                            if (dir.isDirectory()) {
                                String[] children = dir.list();
                                for (int i = 0; i < (children != null ? children.length : 0); i++) {
                                    new File(dir, children[i]).delete();
                                }
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        } else {
                            fileNotFound();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        fileNotFound();
                    }
                });
            } else {
                fileNotFound();
            }
        } else {
            Toast.makeText(NewBgEditActivity.this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
            fileNotFound();
        }
    }

    private void fileNotFound() {
        // Shared fallback for every upload failure: it closes the dialog, and callAutoTask then
        // reopens it for the local segmentation of mbitmap.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AutoBgRemoval(mbitmap);
    }

    //file to multiPart converter
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtils to get the actual file by uri
        File file = FileUtilsNew.getFile(this, fileUri);
        System.out.println("kkkkkkkk___>" + fileUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part imageUser = null;
        String filename = null;
        try {
            // The file name is URL-encoded as UTF-8; if encoding throws, the raw name is used
            // instead.
            filename = URLEncoder.encode(file.getName(), "UTF-8");
            imageUser = MultipartBody.Part.createFormData(partName, filename, requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (imageUser != null) {
            // MultipartBody.Part is used to send also the actual file name
            return imageUser;
        }
        imageUser = MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        return imageUser;
    }

    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse("text/*"), descriptionString);
    }

    //save bitmap to Pictures/dirName, through MediaStore on Android 10 and above
    private Uri saveImageQ(Context context, Bitmap bitmap, String dirName) throws IOException {
        // Returns a MediaStore content Uri on Android 10 and later, or a file Uri after a media
        // scan on older versions. It throws IOException if the folder, the record or the PNG write
        // fails, and the stream is closed in every case.
        Uri uri = null;
        OutputStream fos = null;
        String imageName = null;
        try {
            // The name is the current time to the second plus .png, so two saves within one second
            // get the same name.
            @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            imageName = timeStamp + ".png";
        } catch (Exception e) {
            e.printStackTrace();
        }
        File imageFile = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName);
                // The folder is also created on disk, and a false result from mkdirs ends in
                // IOException.
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
                if (!directory.exists()) {
                    boolean dirCreated = directory.mkdirs();
                    if (!dirCreated) {
                        throw new IOException("Failed to create directory: " + directory.getAbsolutePath());
                    }
                }
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    fos = resolver.openOutputStream(uri);
                } else {
                    throw new IOException("Failed to create new MediaStore record.");
                }
            } else {
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
                if (!directory.exists()) {
                    boolean dirCreated = directory.mkdirs();
                    if (!dirCreated) {
                        throw new IOException("Failed to create directory: " + directory.getAbsolutePath());
                    }
                }
                imageFile = new File(directory, imageName);
                fos = new FileOutputStream(imageFile);
            }
            // PNG is lossless, so compress ignores the quality value 100.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only the pre-Android 10 branch sets imageFile. There the file is scanned so it appears
        // in the gallery, and its file Uri replaces the null uri.
        if (imageFile != null) {
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            uri = Uri.fromFile(imageFile);
        }
        return uri;
    }

    public Bitmap maskImage(Bitmap toMask, Bitmap maskFrom, PorterDuff.Mode mode) {
        // Draws toMask plainly, then draws maskFrom over it at (0,0) with the given Porter-Duff
        // mode; the result has toMask's size. With SRC_IN the result holds maskFrom's pixels where
        // toMask has alpha, and with SRC_OVER maskFrom is laid on top.
        Bitmap result = Bitmap.createBitmap(toMask.getWidth(), toMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(mode));

        canvas.drawBitmap(toMask, 0, 0, null);

        canvas.drawBitmap(maskFrom, 0, 0, paint);

        return result;
    }

    private void getPatternFromAPI(String url) {
        // Clears patternData and queries the given base URL. On success it flattens every
        // category's subcategories into one shuffled list and shows it in the recycler. An error
        // status or failure from the first base URL leads to a single attempt at the second, which
        // stops there.
        patternData.clear();
        Call<PatternResponse> call = Api.getPatternConnection(url).getPattern();
        call.enqueue(new Callback<PatternResponse>() {
            @Override
            public void onResponse(@NonNull Call<PatternResponse> call, @NonNull Response<PatternResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PatternResponse pattRes = response.body();
                    // A reply with no categories leaves the list empty and the recycler unchanged.
                    if (pattRes.getPatternCategory() != null) {
                        for (PatternResponse.PatternCategory patternCategory : pattRes.getPatternCategory()) {
                            patternData.addAll(patternCategory.getPatternSubcategory());
                        }
                        Collections.shuffle(patternData);
                        PatternAdapter patternAdapter = new PatternAdapter(NewBgEditActivity.this, patternData);
                        binding.bgRecycler.setAdapter(patternAdapter);
                        binding.bgRecycler.invalidate();
                    } else {
                        patternData.clear();
                    }
                } else {
                    patternData.clear();
                    if (url.equals(Api.BASE_URLGODADDY)) {
                        getPatternFromAPI(Api.BASE_URLAWS);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PatternResponse> call, @NonNull Throwable t) {
                patternData.clear();
                // fall back to the second server only once
                if (url.equals(Api.BASE_URLGODADDY)) {
                    getPatternFromAPI(Api.BASE_URLAWS);
                }
            }
        });
    }
    private void checkVisibilityBgOption() {
        // Resets the three background tab buttons to unselected before the caller highlights one.
        binding.pattern.setVisibility(View.VISIBLE);
        binding.selectedPattern.setVisibility(View.GONE);
        binding.bg.setVisibility(View.VISIBLE);
        binding.bgSelect.setVisibility(View.GONE);
        binding.color.setVisibility(View.VISIBLE);
        binding.selectedColor.setVisibility(View.GONE);
    }
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth) {
        // Fits the longer side to the requested size and keeps the aspect ratio; height comes
        // before width in the parameters. With 720,720, 1440x960 gives ratio 2.0 and 720x480, and
        // 960x1440 gives 480x720. A square keeps both requested values, so 2000x2000 becomes
        // 720x720.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height) {
            // landscape
            float ratio = (float) width / wantedWidth;
            wantedHeight = (int) (height / ratio);
        } else if (height > width) {
            // portrait
            float ratio = (float) height / wantedHeight;
            wantedWidth = (int) (width / ratio);
        }
        Log.v("Pictures", "after scaling Width and height are " + wantedWidth + "--" + wantedHeight);
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true);

    }

}
