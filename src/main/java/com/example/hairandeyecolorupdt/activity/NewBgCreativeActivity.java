/*
 * Cuts the person out of a photo and places the cut-out between a downloaded background image and
 * two downloaded foreground layers, then hands the composed screen to a save screen. The input
 * photo arrives in the static mbitmap. onCreate saves a copy whose longer side is 720 pixels to
 * shared Pictures storage and uploads it to a remote background-removal service through Retrofit.
 * When there is no network, the call fails or the response is not successful, it falls back to an
 * on-device TensorFlow Lite person segmenter. The cut-out is kept in autoCropBimap and in the
 * shared TransferBitmap.cropped, which the feather slider, the manual draw/erase editor and the
 * apply button read or replace. Template URLs come from MainActivity.allCreativeImageList, and
 * preference flags decide whether the next button, a premium button and a banner ad are shown.
 */
package com.example.hairandeyecolorupdt.activity;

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
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewbgCreativeLayoutBinding;
import com.example.Enhence.Snippet;
import com.example.hairandeyecolorupdt.ApiServiceAnother;
import com.example.hairandeyecolorupdt.FileUtilsNew;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.adapter.CreativeAdapterNew;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.ZoomView;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.hairandeyecolorupdt.utils.WaitDialogue_x;
import com.example.matchblur.MatchBlur;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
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
 * Registers itself as the listener for every slider, for the reset buttons, for the eraser view's
 * touch-matrix callback and for template taps in the creative list, so all of those events arrive
 * at the methods below.
 */
public class NewBgCreativeActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, EraserVieww.TouchListener, CreativeAdapterNew.BgCreativeItemClick {
    public com.dormemex.haircolorchanger.databinding.NewbgCreativeLayoutBinding binding;

    /**
     * Input photo, set by the calling screen before this activity starts. onCreate does almost
     * nothing when it is null, and both the server mask and the manual editor are applied to this
     * original bitmap.
     */
    public static Bitmap mbitmap = null;
    /**
     * Current cut-out of the person, and the bitmap that draw/erase editing starts from. It is
     * replaced by the server result, the on-device result or the apply button, and template taps
     * are ignored while it is null.
     */
    private Bitmap autoCropBimap = null;
    /**
     * Server cut-out kept separately so the auto button can restore it without a second upload
     * after manual edits have replaced autoCropBimap.
     */
    private Bitmap autoProBitmap = null;
    private EraserVieww drawBGView;
    private ZoomView zoomViewBG;
    private String mColor = "#FF0000";
    //creative
    private CreativeAdapterNew catBackAdapter;
    private Bitmap currentBgBmp;
    /**
     * defaultPosi is the template index taken from the "posi" extra. maxwidth and maxheight hold
     * the full size of mbitmap, which the server mask is rescaled to.
     */
    private int defaultPosi, maxheight, maxwidth;
    /**
     * URLs of the currently selected template's three layers. The download tasks compare their own
     * URL against these before showing a result.
     */
    private String front1Url, bgUrl, front2Url;
    /**
     * Static switch read at each template load: when true, the template's first front URL goes to
     * the ivFront1 layer and the second to ivFront2, and when false the two are swapped.
     */
    public static boolean name = false;
    private Uri orgImageUris;
    private Dialog progressDialog;
    private SharedPreferences global_billing_lock_bool_pref;
    private RelativeLayout adviewHolder;
    private AdView adView;
    private SharedPreferences prefs_for_json_api;
    /**
     * Premium tag of the selected template. CheckPremium treats "paid", compared without case, as
     * locked, and an empty value as leaving the buttons unchanged.
     */
    String inapp = "";
    private SharedPreferences inAppAbTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, secure and keep-screen-on flags together with the no-title feature are set
        // before setContentView, because requestWindowFeature must be called before content is
        // added.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.newbg_creative_layout);
        // The wait dialog must exist before any download task or upload is created, because their
        // constructors and methods call show() on it.
        progressDialog = WaitDialogue_x.show(this, "Loading...");

        // A missing extra or a missing "posi" key both select template 0.
        if (getIntent().getExtras() != null) {
            defaultPosi = getIntent().getExtras().getInt("posi", 0);
        } else {
            defaultPosi = 0;
        }
        inAppAbTest = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", MODE_PRIVATE);
        prefs_for_json_api = getSharedPreferences("MainSharedPreference", MODE_PRIVATE);
        adviewHolder = findViewById(R.id.adView);
        // The banner is created here but only attached to adviewHolder by CheckPremium, which also
        // detaches it for users whose billing lock flag is set.
        adView = new AdView(this);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(params1);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        if (mbitmap != null) {
            // A template list that is null or empty leaves the bundled background_1 drawable as
            // the backdrop and skips the creative list and the downloads entirely.
            if (MainActivity.allCreativeImageList != null && !MainActivity.allCreativeImageList.isEmpty()) {
                Log.e("DefaultPos", defaultPosi + "");
                if (name) {
                    front1Url = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl();
                    bgUrl = MainActivity.allCreativeImageList.get(defaultPosi).getBackgroundurl();
                    front2Url = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl2();
                } else {
                    front1Url = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl2();
                    bgUrl = MainActivity.allCreativeImageList.get(defaultPosi).getBackgroundurl();
                    front2Url = MainActivity.allCreativeImageList.get(defaultPosi).getFronturl();
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                binding.creativeRecycler.setLayoutManager(linearLayoutManager);
                // The second argument of CreativeAdapterNew is passed as true here. Its meaning
                // lies in the adapter's own code.
                catBackAdapter = new CreativeAdapterNew(NewBgCreativeActivity.this, true);
                binding.creativeRecycler.setAdapter(catBackAdapter);
                inapp = MainActivity.allCreativeImageList.get(defaultPosi).getInapp();
                CheckPremium();

                // The three layer downloads run in parallel on the thread-pool executor instead of
                // the serial default, so one slow image does not hold up the other two. Each task
                // shows the shared dialog, and whichever finishes first dismisses it.
                new GetBitmapFromUrlB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bgUrl);
                new GetBitmapFromUrlF(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, front1Url);
                new GetBitmapFromUrlF(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, front2Url);

            } else {
                binding.ivBackRemove.setImageResource(R.drawable.background_1);
                currentBgBmp = BitmapFactory.decodeResource(getResources(), R.drawable.background_1);
            }

            binding.userImage.setUserImage(mbitmap);
            // Until a cut-out arrives the untouched photo stands in as autoCropBimap, so
            // draw/erase and template taps are usable right away.
            autoCropBimap = mbitmap;
            if (mbitmap != null) {
                // Only the upload uses this scaled copy. The sizes stored below keep the full
                // resolution, so the returned mask can be stretched back to match mbitmap pixel
                // for pixel.
                Bitmap scaledBitmap = scaleBitmap(mbitmap, 720, 720);
                maxheight = mbitmap.getHeight();
                maxwidth = mbitmap.getWidth();

                try {
                    // A save failure is rethrown unchecked, so onCreate goes no further than this
                    // point when the file cannot be written.
                    orgImageUris = saveImageQ(this, scaledBitmap, "CartoonInputPics");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // A heavily blurred copy of the whole photo sits behind the layers as a backdrop.
                binding.blurBack.setImageBitmap(Snippet.GetBlurredBitmap(mbitmap, 300));
                // Posting with a 50 ms delay runs the upload on the main looper after onCreate has
                // returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.show();
                        uploadImagesToBackground();
                    }
                }, 50);

            }

        }
        // The opacity slider maps 0..255 straight onto view alpha, and it starts fully opaque.
        binding.sbOpacity.setMax(255);
        binding.sbOpacity.setProgress(255);
        //onclicks

        binding.drawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVisibility();
                binding.selectedDraw.setVisibility(View.VISIBLE);
                binding.draw.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.VISIBLE);

                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    if (null != drawBGView) {
                        int radius = binding.sbSize.getProgress();
                        drawBGView.setDrawMode(true);
                        drawBGView.setNewStrokeWidth(radius);
                    }
                } else {
                    CheckManualLayout();
                    if (autoCropBimap != null) {
                        callManualBGDetectUser(autoCropBimap);
                        if (null != drawBGView) {
                            drawBGView.setDrawMode(true);
                        }
                    }
                }
            }
        });
        // Eraser button: mirrors the draw button but puts the brush into erase mode.
        binding.eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckVisibility();
                binding.selectedEraser.setVisibility(View.VISIBLE);
                binding.eraser.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.VISIBLE);

                if (binding.rlManual.getVisibility() == View.VISIBLE) {
                    if (null != drawBGView) {
                        int radius = binding.sbSize.getProgress();
                        drawBGView.setEraseMode(true);
                        drawBGView.setNewStrokeWidth(radius);
                    }
                } else {
                    CheckManualLayout();
                    if (autoCropBimap != null) {
                        callManualBGDetectUser(autoCropBimap);
                        if (null != drawBGView) {
                            drawBGView.setEraseMode(true);
                        }
                    }
                }

            }
        });
        // Auto button: closes the manual editor and shows the automatic result again. If the
        // server has already returned a cut-out, that result replaces every shared copy. Otherwise
        // the upload is retried.
        binding.autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckVisibility();
                binding.autoSelect.setVisibility(View.VISIBLE);
                binding.auto.setVisibility(View.GONE);
                binding.creativeRecycler.setVisibility(View.VISIBLE);
                binding.seekbarHolder.setVisibility(View.VISIBLE);
                binding.seekbarHolderEraser.setVisibility(View.GONE);
                binding.applyLayout.setVisibility(View.INVISIBLE);
                binding.undoRedoLayout.setVisibility(View.GONE);
                CheckPremium();
                binding.rlManual.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.showMagnifyS.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.GONE);
                if (autoProBitmap != null) {
                    binding.mainLayout.setVisibility(View.VISIBLE);
                    binding.userImage.setUserImage(autoProBitmap);
                    TransferBitmap.cropped = autoProBitmap;
                    autoCropBimap = autoProBitmap;
                    // Setting the opacity slider back to 255 also passes through
                    // onProgressChanged, which restores full alpha on userImage when the value
                    // changes.
                    binding.sbOpacity.setProgress(255);

                    binding.userImage.invalidate();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadImagesToBackground();
                            binding.sbOpacity.setProgress(255);
                            // Dropping the editor means the next draw or erase tap builds a fresh
                            // one from the new cut-out instead of reusing the old strokes.
                            drawBGView = null;
                        }
                    }, 1);

                }
            }
        });
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAlert();
            }
        });
        // Apply: takes the editor's finished bitmap as the new cut-out in both autoCropBimap and
        // TransferBitmap.cropped, so later feathering and template changes work from the edited
        // result, then returns to the composite view.
        binding.applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap cropbitmap = drawBGView.getFinalBitmap();
                TransferBitmap.cropped = cropbitmap;
                autoCropBimap = cropbitmap;
                binding.rlManual.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.userImage.setUserImage(cropbitmap);
                binding.userImage.invalidate();
                binding.seekbarHolderEraser.setVisibility(View.GONE);
                binding.seekbarHolder.setVisibility(View.VISIBLE);
                binding.applyLayout.setVisibility(View.INVISIBLE);
                binding.undoRedoLayout.setVisibility(View.GONE);
                binding.showMagnifyS.setVisibility(View.GONE);
                binding.showMagnify.setVisibility(View.GONE);
                CheckPremium();
                // The feather value returns to 0. When the slider changes, onProgressChanged runs
                // with radius 0, which shows an unblurred copy of the new cut-out.
                binding.sbFeather.setProgress(0);
                CheckVisibility();
            }
        });
        // Next: renders mainLayout, meaning the background, cut-out and front layers as currently
        // on screen, into one bitmap for the save screen. A preference flag chooses between two
        // save screens.
        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.mainLayout.setDrawingCacheEnabled(true);
                binding.mainLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // The cached bitmap is copied before the cache is disabled, because disabling the
                // drawing cache releases the bitmap it holds.
                Util.bitmapTransfer = binding.mainLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                binding.mainLayout.setDrawingCacheEnabled(false);
                Intent intent;
                if (inAppAbTest.getBoolean("NewVsOldSavePage", false)) {
                    intent = new Intent(NewBgCreativeActivity.this, NewSaveActivity.class);
                } else {
                    intent = new Intent(NewBgCreativeActivity.this, SaveActivity.class);
                }
                startActivityForResult(intent, 801);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        binding.arrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.seekbarHolder.setVisibility(View.GONE);
            }
        });
        binding.arrowDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.seekbarHolderEraser.setVisibility(View.GONE);
            }
        });
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preference flag chooses which of two purchase screens to open.
                if (inAppAbTest != null && inAppAbTest.getBoolean("NewVsOldHomePage", false)) {
                    startActivity(new Intent(NewBgCreativeActivity.this, NewInAppActivity.class));
                } else {
                    startActivity(new Intent(NewBgCreativeActivity.this, InAppActivity.class));
                }

            }
        });
        // Undo and redo are passed to the editor only while one exists. Without an editor they do
        // nothing.
        binding.undoClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The two magnifier buttons swap visibility with each other so exactly one of them is
        // shown, and each sets the editor's magnifier state when an editor exists.
        binding.showMagnify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != drawBGView) {
                    drawBGView.setShowMagnify(true);
                }
                binding.showMagnify.setVisibility(View.GONE);
                binding.showMagnifyS.setVisibility(View.VISIBLE);
            }
        });
        binding.showMagnifyS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != drawBGView) {
                    drawBGView.setShowMagnify(false);
                }
                binding.showMagnify.setVisibility(View.VISIBLE);
                binding.showMagnifyS.setVisibility(View.GONE);
            }
        });

        binding.sbOpacity.setOnSeekBarChangeListener(this);
        binding.sbFeather.setOnSeekBarChangeListener(this);
        binding.sbOpacityEraser.setOnSeekBarChangeListener(this);
        binding.sbSize.setOnSeekBarChangeListener(this);
        binding.sbHardness.setOnSeekBarChangeListener(this);

        binding.resetOpacity.setOnClickListener(this);
        binding.resetOpacityEraser.setOnClickListener(this);
        binding.resetFeather.setOnClickListener(this);
        binding.resetHardness.setOnClickListener(this);
        binding.resetSize.setOnClickListener(this);

    }

    /**
     * Scales to fit a 720-style box while keeping aspect ratio, scaling up as well as down.
     * Example: 1440x720 gives ratio 1440/720 = 2, so the short side becomes 720/2 = 360 and the
     * result is 720x360. A portrait 720x1440 gives 360x720, and a square of any size gives
     * 720x720. The local names are used crosswise, but the createScaledBitmap call takes them in
     * the matching crosswise order.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newWidth, int newHeight) {
        int bitmapWidth = bitmapToScale.getWidth();
        int bitmapHeight = bitmapToScale.getHeight();
        int mWidth = newWidth;
        int mHeight = newHeight;
        Log.v("Pictures", "Width and height are " + bitmapWidth + "--" + bitmapHeight);

        if (bitmapWidth > bitmapHeight) {
            // landscape
            float ratio = (float) bitmapWidth / mHeight;
            mWidth = (int) (bitmapHeight / ratio);
        } else if (bitmapHeight > bitmapWidth) {
            // portrait
            float ratio = (float) bitmapHeight / mWidth;
            mHeight = (int) (bitmapWidth / ratio);
        }

        Log.v("Pictures", "after scaling Width and height are " + mHeight + "--" + mWidth);
        Bitmap newbitMap = Bitmap.createScaledBitmap(bitmapToScale, mHeight, mWidth, true);
        return newbitMap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_opacity:
                binding.tvOpacityValue.setText("" + seekBar.getProgress());
                // Example: progress 128 gives alpha 128/255, about 0.5, on the cut-out view only.
                // The background and front layers keep their own alpha.
                binding.userImage.setAlpha((float) progress / 255);
                break;
            case R.id.sb_opacity_eraser:
                binding.tvOpacityEraserValue.setText("" + seekBar.getProgress());
                if (null != drawBGView) {
                    drawBGView.setEraseModeAlpha(progress);
                }
                break;
            case R.id.sb_feather:
                // The label shows progress times 4, except that 1 shows as "0". The reset button
                // sets 1, so the label reads zero while the image is still feathered with radius
                // 1.
                if (progress == 1) {
                    binding.tvFeatherProgress.setText("0");
                } else {
                    binding.tvFeatherProgress.setText("" + (seekBar.getProgress() * 4));
                }

                if (TransferBitmap.cropped != null) {
                    // Feathering always starts from TransferBitmap.cropped, not from what is on
                    // screen, so moving the slider down reduces the softness instead of blurring
                    // an already blurred image again.
                    processingFeather(TransferBitmap.cropped, progress);
                } else {
                    Toast.makeText(NewBgCreativeActivity.this, "Erase Image First!!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.sb_size:
                binding.tvSizeProgress.setText("" + seekBar.getProgress());
                if (null != drawBGView) {
                    // The brush circle preview is shown while the size changes and hidden again in
                    // onStopTrackingTouch.
                    drawBGView.setShowCircle(true);
                    drawBGView.setNewStrokeWidth(progress);
                }
                break;
            case R.id.sb_hardness:
                binding.tvHardnessProgress.setText("" + seekBar.getProgress());
                if (null != drawBGView) {
                    drawBGView.setHardness(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the hardness, eraser-opacity or size slider hides the brush circle preview
        // that a size change turned on.
        switch (seekBar.getId()) {
            case R.id.sb_hardness:
            case R.id.sb_opacity_eraser:
            case R.id.sb_size:
                if (null != drawBGView) {
                    drawBGView.setShowCircle(false);
                }
                break;
        }
    }

    @Override
    public void onTouchMoveListener(Matrix mMatrix) {
        zoomViewBG.setUserMatrix(mMatrix);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Default values: opacity 255 (opaque), eraser opacity 100, feather 1, hardness 100
            // and size 10, the last matching the stroke width the editor starts with.
            case R.id.reset_opacity:
                binding.sbOpacity.setProgress(255);
                break;
            case R.id.reset_opacity_eraser:
                binding.sbOpacityEraser.setProgress(100);
                break;
            case R.id.reset_feather:
                binding.sbFeather.setProgress(1);
                break;
            case R.id.reset_hardness:
                binding.sbHardness.setProgress(100);
                break;
            case R.id.reset_size:
                binding.sbSize.setProgress(10);
                break;
        }
    }

    @Override
    public void CreativeItem(int position) {    //creative
        if (autoCropBimap != null) {
            binding.rlManual.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.seekbarHolderEraser.setVisibility(View.GONE);
            // The unfeathered cut-out is put back, so the feather effect shown on screen is
            // dropped when a template is picked.
            binding.userImage.setUserImage(autoCropBimap);
            if (name) {
                front1Url = MainActivity.allCreativeImageList.get(position).getFronturl();
                bgUrl = MainActivity.allCreativeImageList.get(position).getBackgroundurl();
                front2Url = MainActivity.allCreativeImageList.get(position).getFronturl2();
            } else {
                front1Url = MainActivity.allCreativeImageList.get(position).getFronturl2();
                bgUrl = MainActivity.allCreativeImageList.get(position).getBackgroundurl();
                front2Url = MainActivity.allCreativeImageList.get(position).getFronturl();
            }
            inapp = MainActivity.allCreativeImageList.get(position).getInapp();
            CheckPremium();
            new GetBitmapFromUrlB().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bgUrl);
            new GetBitmapFromUrlF(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, front1Url);
            new GetBitmapFromUrlF(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, front2Url);
            catBackAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
        }
    }

    public void processingFeather(Bitmap originalBitmap, int radius) {
        // Works on a mutable copy so the shared cut-out is never drawn over. A radius of 0 skips
        // blurring, since a BlurMaskFilter radius has to be positive.
        Bitmap originalBitmaClone = originalBitmap.copy(originalBitmap.getConfig(), true);
        Bitmap outBitmap = radius > 0 ? getFeaterBitmap(originalBitmaClone, radius) : originalBitmaClone;
        // A null result from getFeaterBitmap, which happens on any exception or out-of-memory
        // error, leaves the image on screen unchanged.
        if (outBitmap != null) {
            originalBitmaClone = outBitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.userImage.setUserImage(originalBitmaClone);
            binding.userImage.invalidate();
        }
    }

    /**
     * Builds a soft edge from two blurred alpha masks. The cut-out's pixels are first masked
     * (SRC_IN) by bitmapArray[1], the blurred alpha stretched outward, and that result is masked
     * again by bitmapArray[0], the blurred alpha shrunk inward. Since SRC_IN multiplies alpha,
     * each final pixel's alpha is cropped alpha times both masks, and the edge fades over roughly
     * the radius.
     */
    public Bitmap getFeaterBitmap(Bitmap originalBitmap, int radius) {
        try {
            Bitmap outBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            // The colour source is TransferBitmap.cropped scaled to the working size, so that
            // shared bitmap must be non-null when this runs.
            Bitmap prev = Bitmap.createScaledBitmap(TransferBitmap.cropped, originalBitmap.getWidth(), originalBitmap.getHeight(), false);
            Bitmap[] bitmapArray = getBlurAlphaOI(originalBitmap, radius);
            Canvas canvas = new Canvas();
            canvas.setBitmap(outBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmapArray[1], 0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(prev, 0, 0, paint);
            Bitmap outImg = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas c = new Canvas();
            c.setBitmap(outImg);
            Paint p = new Paint();
            p.setAntiAlias(true);
            c.drawBitmap(bitmapArray[0], 0, 0, p);
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(outBitmap, 0, 0, p);
            // Both masks are recycled once drawn, because they are temporary and full-size.
            bitmapArray[0].recycle();
            bitmapArray[1].recycle();
            return outImg;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blurs only the alpha channel of the input by featherValue pixels, then returns two shifted
     * variants: index 0 shrunk toward the centre and index 1 enlarged outward. getFeaterBitmap
     * relies on that order.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap input, int featherValue) {
        Bitmap ghostImgBitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), input.getConfig());
        Bitmap extractBitmap = input.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(ghostImgBitmap);
        Paint solidPaint = new Paint();
        solidPaint.setAntiAlias(true);
        solidPaint.setMaskFilter(new BlurMaskFilter(featherValue, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(extractBitmap, 0, 0, solidPaint);
        Bitmap[] outArray = {getresizedAlphaOuter(ghostImgBitmap, featherValue), getresizedAlphaInner(ghostImgBitmap, featherValue)};
        return outArray;
    }

    public Bitmap getresizedAlphaOuter(Bitmap actualBitmap, int featherValue) {
        Bitmap outResizeBitmap = Bitmap.createBitmap(actualBitmap.getWidth(), actualBitmap.getHeight(), actualBitmap.getConfig());
        // Shrinks the blurred mask by featherValue on each side and draws it inset by the same
        // amount. Example: a 500x400 mask with value 10 becomes 480x380 drawn at (10,10). A value
        // of at least half the width or height gives a non-positive size, which createScaledBitmap
        // rejects. getFeaterBitmap's catch then returns null.
        Bitmap resized = Bitmap.createScaledBitmap(actualBitmap, actualBitmap.getWidth() - featherValue * 2, actualBitmap.getHeight() - featherValue * 2, true);
        Canvas c = new Canvas();
        c.setBitmap(outResizeBitmap);
        c.drawBitmap(resized, featherValue, featherValue, null);
        return outResizeBitmap;
    }

    public Bitmap getresizedAlphaInner(Bitmap actualBitmap, int featherValue) {
        Bitmap outResizeBitmap = Bitmap.createBitmap(actualBitmap.getWidth(), actualBitmap.getHeight(), actualBitmap.getConfig());
        // Enlarges the mask by featherValue on each side and draws it offset by minus that amount,
        // so the border that spills over the edges is cut off. Example: 500x400 with value 10
        // becomes 520x420 drawn at (-10,-10).
        Bitmap resized = Bitmap.createScaledBitmap(actualBitmap, actualBitmap.getWidth() + featherValue * 2, actualBitmap.getHeight() + featherValue * 2, true);
        Canvas c = new Canvas();
        c.setBitmap(outResizeBitmap);
        c.drawBitmap(resized, -featherValue, -featherValue, null);
        return outResizeBitmap;
    }

    /**
     * Opens the manual editor. The editor gets copies of both the original photo and the current
     * cut-out, and a ZoomView showing the original sits underneath. The editor is drawn at half
     * alpha so the original shows through. Clearing rlManual first keeps only one editor/zoom pair
     * in the container, and adding the zoom view before the editor puts the editor on top for
     * touches.
     */
    private void callManualBGDetectUser(Bitmap userImageBmp) {
        drawBGView = new EraserVieww(NewBgCreativeActivity.this, mbitmap.copy(Bitmap.Config.ARGB_8888, true), userImageBmp.copy(Bitmap.Config.ARGB_8888, true), mColor);
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        drawBGView.setLayoutParams(parms);
        drawBGView.setAlpha(0.5f);
        binding.rlManual.removeAllViews();
        zoomViewBG = new ZoomView(this);
        zoomViewBG.setLayoutParams(parms);
        zoomViewBG.setUserImage(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        binding.rlManual.addView(zoomViewBG);
        binding.rlManual.addView(drawBGView);
        binding.mainLayout.setVisibility(View.GONE);
        binding.rlManual.setVisibility(View.VISIBLE);
        drawBGView.setNewStrokeWidth(10);
    }

    public void AutoBgRemoval(Bitmap bitmap) {
        // Runs the on-device segmenter off the main thread. The task updates autoCropBimap and the
        // screen when it finishes.
        new callAutoTask(bitmap).execute();
    }

    /**
     * Person segmentation with a TensorFlow Lite model loaded from app assets, returning the photo
     * with everything outside the detected mask made transparent. A null or recycled input returns
     * mbitmap unchanged. If the model cannot be loaded, the segment call throws, and callAutoTask
     * catches that.
     */
    public Bitmap cropPersonFromPhoto(Bitmap originalImage) {
        ImageSegmenter segmenter = null;
        ImageSegmenter.ImageSegmenterOptions options;
        options =
                ImageSegmenter.ImageSegmenterOptions.builder()
                        .setOutputType(OutputType.CATEGORY_MASK)
                        .build();
        try {
            segmenter =
                    ImageSegmenter.createFromFileAndOptions(
                            getApplicationContext(),
                            "lite-model_deeplabv3_1_metadata_2.tflite",
                            options);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (originalImage == null || originalImage.isRecycled()) {
            if (segmenter != null) {
                segmenter.close();
            }
            return mbitmap;
        }

        TensorImage tensorImage = TensorImage.fromBitmap(originalImage);
        List<Segmentation> results;
        try {
            // The segmenter holds native resources and is closed in finally whether or not
            // segmentation throws.
            results = segmenter.segment(tensorImage);
        } finally {
            if (segmenter != null) {
                segmenter.close();
            }
        }

        Log.i("LIST", "" + results.get(0).toString());
        // Only the first mask of the first result is used. Its integer pixel array goes to
        // getRawPixelToBmp with the mask's height and width, and the returned bitmap is stretched
        // to the photo's full size with filtering.
        TensorImage mask = results.get(0).getMasks().get(0);
        int[] ar = mask.getTensorBuffer().getIntArray();
        Bitmap scaled = Bitmap.createScaledBitmap(new MatchBlur().getRawPixelToBmp(ar, mask.getHeight(), mask.getWidth()), originalImage.getWidth(), originalImage.getHeight(), true);
        Bitmap personGraphicWithOriginalBackground = cropBitmapWithMask(originalImage, scaled);
        return personGraphicWithOriginalBackground;
    }

    /**
     * Keeps the original's pixels only where the mask has alpha. DST_IN multiplies the already
     * drawn original by the mask's alpha, so transparent mask areas become transparent. A null
     * mask or a zero-size original returns the original itself, not a copy.
     */
    public Bitmap cropBitmapWithMask(Bitmap original, Bitmap mask) {
        if (mask == null) {
            return original;
        }

        int currentBitmapWidth = original.getWidth();
        int currentBitmapHeight = original.getHeight();

        if (currentBitmapWidth <= 0 || currentBitmapHeight <= 0)
            return original;

        Bitmap cropped = Bitmap.createBitmap(
                currentBitmapWidth,
                currentBitmapHeight, Bitmap.Config.ARGB_8888);

        Log.i("CROPPED_WIDTH", "" + cropped.getWidth());
        Log.i("CROPPED_HEIGHT", "" + cropped.getHeight());

        Canvas canvas = new Canvas(cropped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(original, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return cropped;
    }

    /**
     * Switches the bottom controls to manual-editing mode: the editor container, eraser sliders,
     * apply and undo/redo appear, and the template list, the main sliders, next and premium are
     * hidden.
     */
    private void CheckManualLayout() {
        binding.rlManual.setVisibility(View.VISIBLE);
        binding.mainLayout.setVisibility(View.GONE);
        binding.creativeRecycler.setVisibility(View.GONE);
        binding.seekbarHolder.setVisibility(View.GONE);
        binding.seekbarHolderEraser.setVisibility(View.VISIBLE);
        binding.applyLayout.setVisibility(View.VISIBLE);
        binding.nextLayout.setVisibility(View.INVISIBLE);
        binding.premiumLayout.setVisibility(View.GONE);
        binding.undoRedoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the three tool buttons to their unselected look. Each tool click calls this first and
     * then shows its own selected icon.
     */
    private void CheckVisibility() {
        binding.auto.setVisibility(View.VISIBLE);
        binding.draw.setVisibility(View.VISIBLE);
        binding.eraser.setVisibility(View.VISIBLE);

        binding.autoSelect.setVisibility(View.GONE);
        binding.selectedDraw.setVisibility(View.GONE);
        binding.selectedEraser.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        TransferBitmap.cropped = null;
        super.onDestroy();
    }

    /**
     * Exit confirmation. Only "Yes" clears the shared and local cut-outs and closes the screen.
     * "No" just closes the dialog.
     */
    public void showAlert() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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
                        TransferBitmap.cropped = null;
                        autoCropBimap = null;
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Three outcomes. With the "InApp" flag off, next is shown, premium hidden and the banner
     * attached. With the flag on and the billing lock set, the same buttons are shown but the
     * banner is removed. With the flag on and no lock, a "paid" template swaps next for premium,
     * other non-empty tags restore next, and the banner is attached.
     */
    private void CheckPremium() {
        if (inAppAbTest.getBoolean("InApp", false)) {
            if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
                binding.premiumLayout.setVisibility(View.GONE);
                binding.nextLayout.setVisibility(View.VISIBLE);
                adviewHolder.removeView(adView);
            } else {
                if (inapp != null && !inapp.equalsIgnoreCase("")) {
                    if (inapp.equalsIgnoreCase("paid")) {
                        binding.nextLayout.setVisibility(View.INVISIBLE);
                        binding.premiumLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.nextLayout.setVisibility(View.VISIBLE);
                        binding.premiumLayout.setVisibility(View.GONE);
                    }
                }
                // Clearing the holder before adding keeps addView from failing when the banner is
                // already attached to it, because a view may have only one parent.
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

    /**
     * Downloads the background image for a template URL. The constructor shows the wait dialog, so
     * it must be created on the main thread after progressDialog exists.
     */
    public class GetBitmapFromUrlB extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        String stringUrl;

        public GetBitmapFromUrlB() {
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            stringUrl = strings[0];
            bitmap = null;
            try (InputStream inputStream = new URL(stringUrl).openStream()) {          // Download Bitmap
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The result is applied only if the URL still matches the selected template, so a slow
            // download from an earlier tap cannot replace the newer background. A failed decode
            // leaves the old background in place.
            if (bitmap != null && stringUrl.equals(bgUrl)) {
                currentBgBmp = bitmap;
                binding.ivBackRemove.setImageBitmap(bitmap);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Downloads one front layer. isFirst chooses between ivFront1 and ivFront2, and the layer is
     * updated only when its URL still matches front1Url or front2Url respectively.
     */
    public class GetBitmapFromUrlF extends AsyncTask<String, Void, Bitmap> {
        private boolean isFirst;
        private String stringUrl;

        public GetBitmapFromUrlF(boolean isFirst) {
            this.isFirst = isFirst;
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Returns null when no URL was passed. onPostExecute then just dismisses the dialog.
            if (strings == null || strings.length == 0) {
                return null;
            }

            stringUrl = strings[0];
            try {
                URL url = new URL(stringUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream input = connection.getInputStream()) {
                        return BitmapFactory.decodeStream(input);
                    }
                } finally {
                    // The connection is disconnected in finally, after the input stream's
                    // try-with-resources has closed the stream.
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.e("GetBitmapFromUrlF", "Error downloading image from URL: " + stringUrl, e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                if (isFirst && stringUrl.equals(front1Url)) {
                    binding.ivFront1.setImageBitmap(bitmap);
                } else if (!isFirst && stringUrl.equals(front2Url)) {
                    binding.ivFront2.setImageBitmap(bitmap);
                }
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends the saved scaled photo to the background-removal endpoint. The base URL is read from
     * preferences with a built-in default, and both timeouts are 100 seconds. Any non-successful
     * response, network failure or missing connection falls back to on-device segmentation of
     * mbitmap. When orgImageUris is null, no request is made and no fallback runs.
     */
    private void uploadImagesToBackground() {
        if (com.dormemex.stepBystep.Util.isNetworkAvailable(NewBgCreativeActivity.this)) {
            progressDialog.show();

            List<MultipartBody.Part> parts = new ArrayList<>();
            if (orgImageUris != null) {
                MultipartBody.Part filePart = prepareFilePart("image0", orgImageUris);
                parts.add(filePart);
                // Two fixed text parts are sent with the image. Their values are passed through as
                // they are.
                RequestBody job_id = createPartFromString("2.0");
                RequestBody mask_id = createPartFromString("100");

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(prefs_for_json_api.getString("locked_string_AutoSelectionApiLink", "http://203.0.113.10/background_remover_p3m/"))
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                ApiServiceAnother uploadAPIs = retrofit.create(ApiServiceAnother.class);
                Call<ResponseBody> call = uploadAPIs.uploadMultiple(job_id, mask_id, parts);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // The response body is decoded as an image whose alpha serves as the
                            // person mask.
                            Bitmap inputStreamBitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            System.out.println("Ok Click");
                            if (inputStreamBitmap != null && mbitmap != null) {
                                // The mask is scaled to one pixel larger than the photo and again
                                // to exactly the photo's size, and the two are merged with
                                // SRC_OVER. SRC_IN then keeps mbitmap's colours only where that
                                // merged mask is opaque, so the cut-out carries the original
                                // full-resolution pixels and not the scaled upload's.
                                Bitmap blackMaskBitmapClone = Bitmap.createScaledBitmap(inputStreamBitmap, maxwidth + 1, maxheight + 1, true);
                                Bitmap whiteMaskBitmap = Bitmap.createScaledBitmap(blackMaskBitmapClone, maxwidth, maxheight, true);
                                Bitmap personGraphicWithBlackBackground = maskImage(blackMaskBitmapClone, whiteMaskBitmap, PorterDuff.Mode.SRC_OVER);
                                Bitmap personGraphicWithOriginalBackground = maskImage(personGraphicWithBlackBackground, mbitmap, PorterDuff.Mode.SRC_IN);
                                binding.mainLayout.setVisibility(View.VISIBLE);
                                binding.userImage.setUserImage(personGraphicWithOriginalBackground);
                                TransferBitmap.cropped = personGraphicWithOriginalBackground;
                                autoCropBimap = personGraphicWithOriginalBackground;
                                // Kept apart from autoCropBimap so the auto button can restore
                                // this result after later manual edits.
                                autoProBitmap = personGraphicWithOriginalBackground;
                                binding.userImage.invalidate();
                            }
                            // After a successful response, every file in the public
                            // Pictures/CartoonInputPics folder is deleted, which removes the
                            // uploaded copy on devices where that folder is reachable as a plain
                            // directory.
                            File file_for_gone = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES) + File.separator + "CartoonInputPics");
                            if (file_for_gone.isDirectory()) {
                                String[] children = file_for_gone.list();
                                int childrenNotNull = (children != null) ? children.length : 0;
                                for (int i = 0; i < childrenNotNull; i++) {
                                    new File(file_for_gone, children[i]).delete();
                                }
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            AutoBgRemoval(mbitmap);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AutoBgRemoval(mbitmap);
                    }
                });

            }

        } else {
            Toast.makeText(this, "internet_connection_not_available", Toast.LENGTH_SHORT).show();
            AutoBgRemoval(mbitmap);
        }
    }

    private RequestBody createPartFromString(String partName) {
        return RequestBody.create(
                MediaType.parse("text/*"), partName);
    }

    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = FileUtilsNew.getFile(this, fileUri);
        System.out.println("kkkkkkkk___>" + fileUri);
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/*"),
                file);
        MultipartBody.Part body = null;
        try {
            body = MultipartBody.Part.createFormData(partName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return (body != null) ? body : MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Writes the bitmap as a PNG into Pictures/<name> and returns a Uri for it. On Android 10 and
     * later it goes through MediaStore and returns the content Uri. Earlier versions write the
     * file directly, register it with the media scanner and return a file Uri. The file name is
     * the current time as year_month_day_hour_minute_second.png.
     */
    private Uri saveImageQ(Context context, Bitmap bitmap, String name) throws IOException {
        String displayName = null;
        try {
            displayName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png";
        } catch (Exception ignored) {
        }
        String mimeType = "image/png";
        File image = null;
        Uri imagesCollection = null;
        OutputStream fos = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();

                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + name);

                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                // A null insert means MediaStore created no row, so there is nowhere to write.
                // This is reported as an IOException.
                if (uri == null)
                    throw new IOException("Failed to create new MediaStore record.");
                imagesCollection = uri;
                fos = resolver.openOutputStream(uri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + name;

                java.io.File file = new java.io.File(imagesDir);

                if (!file.exists()) {
                    // mkdir creates only the last folder level. The public Pictures directory
                    // itself is expected to exist already.
                    file.mkdir();
                }

                image = new File(imagesDir, displayName);

                fos = new FileOutputStream(image);
            }

            // PNG is lossless, so the quality value 100 is ignored. A false return from compress
            // is turned into an IOException, and the stream is still closed in finally.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }

            fos.flush();

        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        if (image != null) {
            // Used for pre-scoped storage:
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
            imagesCollection = Uri.fromFile(image);
        }

        return imagesCollection;
    }

    /**
     * Draws src, then draws mask over it with the given Porter-Duff mode, on a new ARGB canvas the
     * size of src. Parts of mask beyond src's bounds are cut off. Example: with SRC_IN, the mask's
     * colours survive only where src is opaque, and src's alpha scales the result.
     */
    public Bitmap maskImage(Bitmap src, Bitmap mask, PorterDuff.Mode mode) {
        int sWidth = src.getWidth();
        int sHeight = src.getHeight();
        Bitmap result = Bitmap.createBitmap(sWidth, sHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);

        Paint mP = new Paint();
        mP.setAntiAlias(true);
        mP.setXfermode(new PorterDuffXfermode(mode));

        mCanvas.drawBitmap(src, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, mP);

        return result;
    }

    /**
     * Runs cropPersonFromPhoto on a worker thread with the wait dialog shown, then publishes the
     * cut-out on the main thread.
     */
    private class callAutoTask extends AsyncTask<Void, Void, Void> {
        Bitmap userBitmap;

        callAutoTask(Bitmap bitmap) {
            userBitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (userBitmap != null && !userBitmap.isRecycled()) {
                    // autoCropBimap is written here on the worker thread and read in
                    // onPostExecute. A caught exception leaves its previous value, often the uncut
                    // photo, which onPostExecute then shows as the result.
                    autoCropBimap = cropPersonFromPhoto(userBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (autoCropBimap != null) {
                binding.mainLayout.setVisibility(View.VISIBLE);
                binding.userImage.setUserImage(autoCropBimap);
                TransferBitmap.cropped = autoCropBimap;
                binding.userImage.invalidate();
            } else {
                Toast.makeText(NewBgCreativeActivity.this, "Detection failed!", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
