/*
 * Runs an AI hair recolor and restyle screen: a static source photo is downscaled, saved to the
 * shared Pictures folder, and uploaded when the user picks a color, gradient or style entry that
 * has no cached result yet. Each pick either reuses a cached overlay or, when the premium flag or
 * a daily three-use trial allows, runs three chained uploads. The first segments the photo, the
 * second generates a result from the photo plus that segment, and the third runs detection on the
 * generated image, whose response is clipped into an overlay bitmap. Results are cached per
 * adapter position in lists pre-padded with nulls. temppBitmap and lastColorApliedBitmap hold the
 * current overlay that the intensity, saturation, feather and sharpen sliders rework, while a
 * staged progress dialog driven by chained timers covers the network calls.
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
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.AiHairColorActivityBinding;
import com.example.Enhence.Snippet;
import com.example.hairandeyecolorupdt.ApiServiceAnother;
import com.example.hairandeyecolorupdt.FileUtilsNew;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.Pick.Util.Utils;
import com.example.hairandeyecolorupdt.adapter.AIColorAdapter;
import com.example.hairandeyecolorupdt.adapter.AIHairStyleAdapter;
import com.example.hairandeyecolorupdt.adapter.ColorAdapter;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.model.ColorData;
import com.example.hairandeyecolorupdt.model.StylePojoClass;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.hairandeyecolorupdt.utils.WaitDialogue_x;
import com.example.smartblur.effects.Filters;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own listener for every role it plays: taps from the three list adapters
 * (solid or gradient color picks, style picks and manual tint picks), press-and-hold on the
 * compare button, every slider, and the reset buttons registered in SetResetListener.
 */
public class AIHairColorActivity extends AppCompatActivity implements AIColorAdapter.AIColorItemClick, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, AIHairStyleAdapter.AIStyleItemClick, ColorAdapter.ColorItemClick {

    private AiHairColorActivityBinding binding;
    /**
     * orgImageUris points at the downscaled source saved in onCreate and is sent as "image0" to
     * the first two uploads. maskHairUri is the segmentation response saved to Pictures/MaskHair.
     * hairSegmentUri is the generated image saved there too and sent to the detection upload. All
     * three stay null until their step succeeds, and the uploads that need them stop early when
     * they are null.
     */
    private Uri orgImageUris,maskHairUri,hairSegmentUri;
    Dialog mDialog;
    /**
     * Written only by SharpBitmap on its background thread, as the pre-blurred overlay and its
     * first convolution pass.
     */
    private Bitmap bmm_blur;
    private Bitmap bmm_sharp;
    private ProgressDialog mProgressDialog;
    /**
     * Static, so another screen sets it before this activity starts; onCreate and the upload
     * callbacks read it. When it is null no source is saved, orgImageUris stays null, and any
     * upload ends at once through fileNotFoundCase.
     */
    public static Bitmap originalBitmap;
    /**
     * Holds only the stage of the chained progress timers that is currently running, since each
     * stage's onFinish replaces it with the next; cancelling it stops the chain from going on. It
     * stays null until customDialog has run once.
     */
    private CountDownTimer countDownTimer;
    /**
     * maskBitmap is the untinted overlay that ApplyColorOnHair tints; temppBitmap is the base that
     * saturation and sharpening are computed from; lastColorApliedBitmap is the base for
     * feathering and what the feather and sharpen resets restore; coloredBitmap is the generated
     * image scaled to the source size; trialBmp is a by-product of SharpBitmap.
     */
    private Bitmap maskBitmap,coloredBitmap,temppBitmap,trialBmp,lastColorApliedBitmap;
    /**
     * Sent to the generation and detection servers as the width and length form fields. These
     * defaults hold only until onCreate, which sets them to the source size or to the downscaled
     * size computed by scaleBitmap.
     */
    private int maxheight = 750, maxwidth = 650;
    public ConstraintLayout seekHolder;
    /**
     * True while the color list shows gradients; the toggle button flips it together with
     * AIColorAdapter.isGradient.
     */
    private boolean change = true;
    /**
     * Caches of finished results, one slot per adapter position, where a null slot means that
     * entry has not been generated. Gradient and solid results live in separate lists, so the same
     * position in the two adapters never shares a slot.
     */
    private ArrayList<Bitmap> aiBitmapHairColorList = new ArrayList<>();
    private ArrayList<Bitmap> aiBitmapHairGradientList = new ArrayList<>();
    private ArrayList<StylePojoClass> aiBitmapHairStyleList = new ArrayList<>();
    /**
     * Replaced in onCreate by the stored preference value and sent unchanged as a form field of
     * the generation upload.
     */
    private String securityKey="abcdef";
    /**
     * Last tapped style position; colorItem uses it to restore that style's untinted result on a
     * "nocolor" pick.
     */
    private int aiStylePos = 0;
    private Animation slideDown, slideUp;
    private SharedPreferences prefs_for_json_api,securityKeyPreference,global_billing_lock_bool_pref,sharedPreferences;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    int value=0;
    /**
     * Outcome of the last trial-window check. The pick handlers only re-run the check while the
     * stored use count is at most 3, so above that the previous value is kept.
     */
    private boolean isAccessible = false;
    /**
     * Mild sharpening kernel: the center 2.2 minus eight neighbors at 0.15 sums to 2.2 - 1.2 =
     * 1.0, so flat areas keep their brightness.
     */
    float[] sharp3 = new float[]{
            -0.15f, -0.15f, -0.15f,
            -0.15f,  2.2f,  -0.15f,
            -0.15f, -0.15f, -0.15f
    };
    /**
     * Classic 3x3 sharpen kernel: 5 minus four neighbors at 1 sums to 1, so flat areas keep their
     * brightness while edges gain contrast.
     */
    float[] matrix_sharpen = new float[]{
            0, -1, 0,
            -1, 5, -1,
            0, -1, 0
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and out of capture on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // binding is assigned here and every later view access goes through it, so nothing above
        // this line may touch views.
        binding = DataBindingUtil.setContentView(this, R.layout.ai_hair_color_activity);

        seekHolder = findViewById(R.id.seekbar_holder);
        // The wait dialog covers only the synchronous setup below and is dismissed at the end of
        // this method; data fetched later arrives without it.
        mDialog = WaitDialogue_x.show(AIHairColorActivity.this, "Loading...");

        prefs_for_json_api = getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE);
        securityKeyPreference = getSharedPreferences("NewFeatureSharedPref",Context.MODE_PRIVATE);
        // The same preference file is opened again below as sharedPreferences, which holds the
        // save-page switch.
        securityKey = securityKeyPreference.getString("SecurityKey", "abcdef");
        // Mode 0 is Context.MODE_PRIVATE.
        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", 0);
        sharedPreferences = getSharedPreferences("NewFeatureSharedPref",Context.MODE_PRIVATE);

        mProgressDialog = new ProgressDialog(this);

        // Remote Config is set up before any branch below may call fetchFirebaseData.
        initRemoteConfig();

        if (originalBitmap != null) {
            binding.ivMask.setVisibility(View.INVISIBLE);
            binding.imageView.setImageBitmap(originalBitmap);
            binding.originalImageView.setImageBitmap(originalBitmap);
            // Worked case: a 1500x1000 source exceeds the 750 bound, so scaleBitmap fits it to
            // 750x500 and leaves maxwidth 750 and maxheight 500. A 600x400 source is used as is,
            // and the two fields keep 600 and 400.
            maxwidth = originalBitmap.getWidth();
            maxheight = originalBitmap.getHeight();
            Bitmap bitmap = null;
            if (maxwidth <= 750 && maxheight <= 750) {
                bitmap = originalBitmap;
            } else {
                maxwidth = 750;
                maxheight = 750;
                // scaleBitmap takes height before width, but both bounds are 750 here, so the
                // order has no effect.
                bitmap = scaleBitmap(originalBitmap, maxwidth, maxheight);
            }
            // The blurred backdrop is made from the full-size source, not the downscaled copy.
            binding.backImage.setImageBitmap(Snippet.GetBlurredBitmap(originalBitmap,100));
            slideDown = AnimationUtils.loadAnimation(AIHairColorActivity.this, R.anim.slide_in_bottom);
            slideUp = AnimationUtils.loadAnimation(AIHairColorActivity.this, R.anim.animatin_down_to_up);

            if(bitmap != null) {
                try {
                    // The saved downscaled copy in Pictures/DetectedHair is what the uploads send
                    // as the source image. A save failure ends creation with a RuntimeException.
                    // The folder is emptied when the user confirms leaving in showAlert.
                    orgImageUris = saveImageQ(getApplicationContext(), bitmap, "DetectedHair");
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        LinearLayoutManager linearLayout = new LinearLayoutManager(AIHairColorActivity.this, RecyclerView.HORIZONTAL, false);
        binding.colorRecycler.setLayoutManager(linearLayout);
        int color_item_size = getResources().getDimensionPixelSize(R.dimen.size70);
        int color_size = getResources().getDimensionPixelSize(R.dimen.size56);
        // Half the gap between the item size and the swatch size pads the list on top and bottom,
        // and setClipToPadding(false) lets items draw into that padding so they sit centered.
        int padding = (color_item_size-color_size)/2;
        binding.colorRecycler.setPadding(0,padding,0,padding);
        binding.colorRecycler.setClipToPadding(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AIHairColorActivity.this, RecyclerView.HORIZONTAL, false);
        binding.styleRecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager_color = new LinearLayoutManager(AIHairColorActivity.this, RecyclerView.HORIZONTAL, false);
        binding.manualColorRecycler.setLayoutManager(linearLayoutManager_color);

        // The static MainFragment.aiHairStyle flag picks style mode (style list plus manual tint
        // list) or color mode (gradient or solid AI color list with the feather slider).
        if (MainFragment.aiHairStyle) {
            if (HomeActivity.styleList != null) {
                if (HomeActivity.styleList.size() > 0) {
                    AIHairStyleAdapter aiHairStyleAdapter = new AIHairStyleAdapter(AIHairColorActivity.this, HomeActivity.styleList);
                    binding.styleRecycler.setAdapter(aiHairStyleAdapter);

                    binding.rectangleBackground.setVisibility(View.GONE);
                    binding.colorRecycler.setVisibility(View.GONE);
                    binding.styleRecycler.setVisibility(View.VISIBLE);
                    binding.manualColorRecycler.setVisibility(View.VISIBLE);

                    ColorAdapter colorAdapter = new ColorAdapter(AIHairColorActivity.this);
                    binding.manualColorRecycler.setAdapter(colorAdapter);
                } else {
                    // An empty or missing shared list triggers an async Remote Config fetch, whose
                    // callback builds the adapter and pads the caches itself.
                    fetchFirebaseData();
                }
            } else {
                fetchFirebaseData();
            }
            // Pads the style cache with one null per style already known; if the list was empty
            // this adds nothing, and the fetch callback pads it later.
            AddFirstDataForStyleList();
        } else {
            binding.rectangleBackground.setVisibility(View.VISIBLE);
            binding.colorRecycler.setVisibility(View.VISIBLE);
            binding.styleRecycler.setVisibility(View.GONE);
            binding.sbFeatherLay.setVisibility(View.VISIBLE);
            binding.manualColorRecycler.setVisibility(View.GONE);

            if (HomeActivity.gradientList != null) {
                // Color mode always opens on gradients, matching change starting as true.
                AIColorAdapter.isGradient = true;
                if (HomeActivity.gradientList.size() > 0) {
                    AIColorAdapter aiColorAdapter = new AIColorAdapter(AIHairColorActivity.this, HomeActivity.gradientList, true);
                    binding.colorRecycler.setAdapter(aiColorAdapter);
                } else {
                    fetchFirebaseData();
                }
            } else {
                fetchFirebaseData();
            }
            AddFirstDataForColorList();
        }

        // Holding the compare button shows the photo without the overlay; see onTouch.
        binding.abClick.setOnTouchListener(this);
        mDialog.dismiss();

        binding.sbSharpness.setProgress(0);
        binding.sbSharpness.setMax(100);
        binding.sbSharpness.setOnSeekBarChangeListener(this);

        // Saturation starts at 100, which applySaturation reads as a factor of 2.0; any pick or
        // tint resets it to 50, the neutral factor 1.0.
        binding.sbSaturation.setMax(100);
        binding.sbSaturation.setProgress(100);
        binding.sbSaturation.setOnSeekBarChangeListener(this);

        binding.sbFeather.setOnSeekBarChangeListener(this);
        // Size and opacity are only set and reset; onProgressChanged has no case for them, so
        // their moves leave the image unchanged.
        binding.sbSize.setProgress(10);
        binding.sbSize.setOnSeekBarChangeListener(this);
        binding.sbOpacity.setOnSeekBarChangeListener(this);
        binding.sbIntensity.setOnSeekBarChangeListener(this);

        SetResetListener();

        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom is reset first so the captured bitmap shows the whole unzoomed view, and
                // the capture reaches the save screen through the static Util.bitmapTransfer.
                binding.zoomHair.resetZoom();
                Util.bitmapTransfer = getFinalBitmap(binding.zoomHair);

                // The stored switch picks which save screen opens; a false or missing value picks
                // SaveActivity.
                if (sharedPreferences.getBoolean("NewVsOldSavePage", false)) {
                    startActivity(new Intent(AIHairColorActivity.this, NewSaveActivity.class));
                } else {
                    startActivity(new Intent(AIHairColorActivity.this, SaveActivity.class));
                }
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.buttonHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After each tap the label and icon name the list that the next tap will load:
                // switching to solid colors sets "MultiColor", and switching back to gradients
                // sets "Color".
                if(change){
                    binding.clickGradient.setText("MultiColor");
                    binding.iconHolder.setImageResource(R.drawable.gradient);
                    if(HomeActivity.colorList !=null) {
                        if (HomeActivity.colorList.size() > 0) {

                            // isGradient must be set before picks arrive, since AIColorItem and
                            // the detection callback use it to choose which cache to read and
                            // fill.
                            AIColorAdapter.isGradient = false;
                            AIColorAdapter aiColorAdapter = new AIColorAdapter(AIHairColorActivity.this, HomeActivity.colorList);
                            binding.colorRecycler.setAdapter(aiColorAdapter);
                            aiColorAdapter.notifyDataSetChanged();
                        } else {
                            fetchFirebaseData();
                        }
                    }else {
                        fetchFirebaseData();
                    }
                    change = false;
                }else {
                    binding.clickGradient.setText("Color");
                    binding.iconHolder.setImageResource(R.drawable.color);

                    if(HomeActivity.gradientList != null){
                        if(HomeActivity.gradientList.size()>0) {
                            AIColorAdapter.isGradient = true;
                            AIColorAdapter aiColorAdapter = new AIColorAdapter(AIHairColorActivity.this, HomeActivity.gradientList, true);

                            binding.colorRecycler.setAdapter(aiColorAdapter);
                            aiColorAdapter.notifyDataSetChanged();
                        }else {
                            fetchFirebaseData();
                        }
                    }else {
                        fetchFirebaseData();
                    }
                    change = true;
                }

            }
        });

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.arrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the slider panel; the detection callback shows it again after the next
                // finished result.
                binding.seekbarHolder.setVisibility(View.INVISIBLE);
                binding.seekbarHolder.startAnimation(slideDown);

            }
        });

        binding.applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button is visible only without the premium flag, per checkPremiumStatus, in
                // place of the next button.
                startActivity(new Intent(AIHairColorActivity.this, InAppActivity.class));
            }
        });

    }

    /**
     * Press and hold shows the photo without the overlay, and release restores it. In style mode
     * the generated base in imageView is swapped for originalImageView; in color mode only ivMask
     * is hidden, since imageView still holds the source. Returning true for ACTION_DOWN keeps the
     * following ACTION_UP coming to this listener, while other actions return false.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction())
        {
            //Release
            case MotionEvent.ACTION_UP:
                binding.abClick.setImageResource(R.drawable.ab_new_ic);
                if (MainFragment.aiHairStyle){
                    binding.ivMask.setVisibility(View.VISIBLE);
                    binding.originalImageView.setVisibility(View.INVISIBLE);
                    binding.imageView.setVisibility(View.VISIBLE);
                }
                else{
                    binding.ivMask.setVisibility(View.VISIBLE);
                    binding.zoomHair.setVisibility(View.VISIBLE);
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.ivMask.invalidate();
                }

                return true;
            //Press & Hold
            case MotionEvent.ACTION_DOWN:
                if (MainFragment.aiHairStyle){
                    binding.ivMask.setVisibility(View.INVISIBLE);
                    binding.originalImageView.setVisibility(View.VISIBLE);
                    binding.imageView.setVisibility(View.INVISIBLE);
                }
                else{
                    binding.abClick.setImageResource(R.drawable.ab_new_ic);
                    binding.ivMask.setVisibility(View.INVISIBLE);
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.ivMask.invalidate();
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs for user drags and for every programmatic setProgress that changes the value, so the
     * slider resets after each pick also re-run these cases.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.sb_intensity:
                // Maps 0..100 to alpha 0..255: 50 gives 127.5, cast to 127, the same alpha the
                // detection callback sets.
                double intensity = i * 2.55;
                binding.ivMask.setAlpha((int) intensity);
                binding.tvIntenseProgress.setText("" + seekBar.getProgress());
                binding.ivMask.invalidate();
                break;
            case R.id.sb_saturation:
                binding.tvSaturationValue.setText("" + seekBar.getProgress());
                if (temppBitmap != null) {
                    // Works on a fresh copy of temppBitmap each time, so moves never compound. The
                    // result becomes lastColorApliedBitmap, which feather and sharpen build on.
                    lastColorApliedBitmap = applySaturation(temppBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress());
                    binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                    binding.ivMask.invalidate();
                }
                break;
            case R.id.sb_feather:
                // The label shows four times the progress, while the blur radius uses the raw
                // progress.
                binding.tvFeatherProgress.setText("" + seekBar.getProgress() * 4);
                if (lastColorApliedBitmap != null) {
                    Bitmap mhold;
                    // Progress 0 is fed as radius 1 because BlurMaskFilter needs a radius above
                    // zero. The feathered bitmap is only displayed, not stored, so each move
                    // refeathers lastColorApliedBitmap from scratch. A null from getFeaterBitmap
                    // leaves the current image in place.
                    if (seekBar.getProgress() < 1) {
                        mhold = getFeaterBitmap(lastColorApliedBitmap, 1);
                    } else {
                        mhold = getFeaterBitmap(lastColorApliedBitmap, seekBar.getProgress());
                    }
                    if (mhold != null) {
                        binding.ivMask.setImageBitmap(mhold);
                    }
                }
                break;
            case R.id.sb_sharpness:
                // Only the label updates while dragging; the sharpening itself runs once on
                // release in onStopTrackingTouch.
                binding.tvSharpenProgress.setText(""+seekBar.getProgress());
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Plain text form field, used for the width, length, key and style id parts.
     */
    private RequestBody createPartFromString(String data) {
        return RequestBody.create(MediaType.parse("text/*"), data);
    }

    /**
     * Resolves the uri to a File through FileUtilsNew and sends it as an image part. The file name
     * is URL-encoded as UTF-8, and if encoding throws, the raw name is used instead.
     */
    private MultipartBody.Part prepareFilePart(String name, Uri fileUri) {
        File file = FileUtilsNew.getFile(this, fileUri);
        System.out.println("kkkkkkkk___>"+fileUri);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = null;

        try {
            filePart = MultipartBody.Part.createFormData(name, URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (filePart == null){
            filePart = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
        }

        return filePart;
    }

    /**
     * Saves the bitmap as a lossless PNG named from the current time to the second, under
     * Pictures/folderName, and returns where it went. From Android Q the file is written through a
     * MediaStore record and a content uri is returned; before Q it is written straight to the
     * folder, scanned into the media index, and returned as a file uri. Two saves within one
     * second share a name, and before Q the later one replaces the earlier file. Failures throw
     * IOException, and the stream is closed either way.
     */
    private Uri saveImageQ(Context context, Bitmap bitmap, String folderName) throws IOException {
        OutputStream fos = null;
        Uri imageUri = null;
        String fileName = null;
        File file = null;

        try {
            fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                // Create the directory if it does not exist
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                // The folder is created through the file API even on the MediaStore branch, and a
                // failed mkdirs aborts the save.
                if (!directory.exists()) {
                    boolean dirsCreated = directory.mkdirs();
                    if (!dirsCreated) {
                        throw new IOException("Failed to create directory: " + directory.getAbsolutePath());
                    }
                }

                // A null insert result means no record was made, so the save stops before writing.
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                fos = resolver.openOutputStream(imageUri);
            } else {
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                if (!directory.exists()) {
                    boolean dirsCreated = directory.mkdirs();
                    if (!dirsCreated) {
                        throw new IOException("Failed to create directory: " + directory.getAbsolutePath());
                    }
                }
                file = new File(directory, fileName);
                fos = new FileOutputStream(file);
            }

            // For PNG the quality argument is ignored, since the format is lossless.
            boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            if (!success) {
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

        // file is set only on the pre-Q branch, so only that path is scanned and turned into a
        // file uri.
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }

        return imageUri;
    }



    /**
     * Fits the bitmap inside newWidth by newHeight while keeping its aspect ratio: the longer side
     * takes its bound, and the shorter side is scaled by the same ratio and truncated. With both
     * bounds at 750, a 1000x1500 source gets newWidth = 1000 / (1500 / 750) = 500, giving 500x750.
     * A square source takes both bounds as given. The result is also stored in maxwidth and
     * maxheight, which later go to the servers. The parameter order is height then width.
     */
    public Bitmap scaleBitmap(Bitmap bitmapToScale, int newHeight, int newWidth)
    {
        int width = bitmapToScale.getWidth();
        int height = bitmapToScale.getHeight();
        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height) {
            newHeight = (int) ((float)height / ((float)width / (float)newWidth));
        } else if(height > width) {
            newWidth = (int) ((float)width / ((float)height / (float)newHeight));
        }
        Log.v("Pictures", "after scaling Width and height are " + newWidth + "--" + newHeight);
        maxwidth = newWidth;
        maxheight = newHeight;
        return Bitmap.createScaledBitmap(bitmapToScale, newWidth, newHeight, true);
    }


    /**
     * Combines two bitmaps at the second one's size. The first is scaled to match and drawn, then
     * the second is drawn over it with DST_IN, which keeps the first bitmap's pixels multiplied by
     * the second's alpha, so the result is transparent wherever the second is. Returns null with a
     * toast when either input is null, and null when drawing throws.
     */
    public Bitmap getMask(Bitmap imageBitmap_f, Bitmap captureBitmap_f) {
        Bitmap mask_image_f = null;
        try {
            if (imageBitmap_f != null && captureBitmap_f != null) {
                imageBitmap_f = Bitmap.createScaledBitmap(imageBitmap_f, captureBitmap_f.getWidth(), captureBitmap_f.getHeight(), true);
                Bitmap maskCanvasBitmap_f = Bitmap.createBitmap(captureBitmap_f.getWidth(), captureBitmap_f.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvasMaskImage_f = new Canvas(maskCanvasBitmap_f);
                Paint mPaintMaskOver_f = new Paint(Paint.ANTI_ALIAS_FLAG);
                mPaintMaskOver_f.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                mCanvasMaskImage_f.drawBitmap(imageBitmap_f, 0.0f, 0.0f, null);
                mCanvasMaskImage_f.drawBitmap(captureBitmap_f, 0.0f, 0.0f, mPaintMaskOver_f);
                mPaintMaskOver_f.setXfermode(null);
                mask_image_f = maskCanvasBitmap_f;

            } else {
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return mask_image_f;

    }

    /**
     * Handles a color or gradient pick. It first refreshes the trial flag, then shows the cached
     * overlay at that position in the current mode's cache. When the slot is null or beyond the
     * cache, it hands off to checkAccessible to start a generation. It ends by resetting the
     * sliders, which through onProgressChanged sets the overlay alpha to 127 and rebuilds
     * lastColorApliedBitmap from temppBitmap at neutral saturation.
     */
    @Override
    public void AIColorItem(String styleIdKey, int pos) {

        int noOfAccess = Utils.getNoOfAccess(AIHairColorActivity.this);
        long timeStamp = Utils.getTimeStamp(AIHairColorActivity.this);
        // The trial check runs on every pick before the cache is consulted, so even a cached hit
        // can move the stored timestamp forward.
        if(noOfAccess <= 3){
            isAccessible = CheckTimeinMiliSec(noOfAccess,timeStamp,false);
        }
        if (AIColorAdapter.isGradient) {
            if (aiBitmapHairGradientList != null) {
                if (aiBitmapHairGradientList.size() > 0 && aiBitmapHairGradientList.size() > pos) {
                    if(aiBitmapHairGradientList.get(pos) != null){
                        Bitmap mask = aiBitmapHairGradientList.get(pos);
                        temppBitmap = mask;
                        lastColorApliedBitmap = mask;
                        // All three working bitmaps point at the same cached object; the slider
                        // handlers copy it before changing pixels.
                        maskBitmap = mask;
                        binding.ivMask.setVisibility(View.VISIBLE);
                        binding.ivMask.setImageBitmap(mask);
                        binding.ivMask.invalidate();
                    }else {
                        checkAccessible(styleIdKey, pos);
                    }

                }else {
                    checkAccessible(styleIdKey, pos);
                }
            }
        } else {
            if (aiBitmapHairColorList != null) {
                if (aiBitmapHairColorList.size() > 0 && aiBitmapHairColorList.size() > pos) {
                    if(aiBitmapHairColorList.get(pos) != null){
                        Bitmap mask = aiBitmapHairColorList.get(pos);
                        temppBitmap = mask;
                        lastColorApliedBitmap = mask;
                        maskBitmap = mask;
                        binding.ivMask.setVisibility(View.VISIBLE);
                        binding.ivMask.setImageBitmap(mask);
                        binding.ivMask.invalidate();

                    }else {
                        checkAccessible(styleIdKey, pos);
                    }

                }else {
                    checkAccessible(styleIdKey, pos);
                }
            }
        }
        // These resets run right away even when a generation has only just started, so they act on
        // the previous overlay until the result arrives.
        binding.sbSaturation.setProgress(50);
        binding.sbIntensity.setProgress(50);
        binding.sbFeather.setProgress(0);
        binding.sbSharpness.setProgress(0);

    }

    /**
     * Network gate before the upload chain; uploadImageForMaskHair checks again itself.
     */
    private void UploadImageForMask(String styleId, int pos) {
        if (Util.isNetworkAvailable(AIHairColorActivity.this)) {
            uploadImageForMaskHair(styleId, pos);
        } else {
            Toast.makeText(AIHairColorActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Feathers the overlay edges by radius r. getBlurAlphaOI makes a blurred alpha outline in a
     * grown and a shrunk copy. The overlay is drawn over the grown copy, giving the overlay with a
     * soft halo, and that is then kept only inside the shrunk copy with SRC_IN, so the overlay is
     * trimmed to a smaller, soft-edged outline. The two helper bitmaps are recycled. Any exception
     * or out-of-memory error returns null, which the caller treats as "keep the current image".
     */
    public Bitmap getFeaterBitmap(Bitmap grayScaleMaskBitmap_f, int r) {
        try {
            if (grayScaleMaskBitmap_f != null) {
                Bitmap temp_f = Bitmap.createBitmap(grayScaleMaskBitmap_f.getWidth(), grayScaleMaskBitmap_f.getHeight(), grayScaleMaskBitmap_f.getConfig());
                Bitmap featherBitmap_f = Bitmap.createScaledBitmap(grayScaleMaskBitmap_f, grayScaleMaskBitmap_f.getWidth(), grayScaleMaskBitmap_f.getHeight(), false);
                Bitmap[] outputInner_outputOuter = getBlurAlphaOI(grayScaleMaskBitmap_f, r);
                Canvas canvasV_f = new Canvas();
                canvasV_f.setBitmap(temp_f);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvasV_f.drawBitmap(outputInner_outputOuter[1], 0, 0, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                canvasV_f.drawBitmap(featherBitmap_f, 0, 0, paint);

                Bitmap finalFeatherBitmap_f = Bitmap.createBitmap(grayScaleMaskBitmap_f.getWidth(), grayScaleMaskBitmap_f.getHeight(), grayScaleMaskBitmap_f.getConfig());
                Canvas canvasH_f = new Canvas();
                canvasH_f.setBitmap(finalFeatherBitmap_f);
                Paint paint1 = new Paint();
                paint1.setAntiAlias(true);
                canvasH_f.drawBitmap(outputInner_outputOuter[0], 0, 0, paint1);
                paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvasH_f.drawBitmap(temp_f, 0, 0, paint1);
                outputInner_outputOuter[0].recycle();
                outputInner_outputOuter[1].recycle();
                return finalFeatherBitmap_f;
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Blurs only the alpha channel: extractAlpha drops color, and the SOLID blur style keeps the
     * inside opaque while blurring outward past the edge. Returns the shrunk and grown copies of
     * that blurred alpha in that order, which getFeaterBitmap relies on.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap grayScaleMaskBitmap, int r) {
        Bitmap output = Bitmap.createBitmap(grayScaleMaskBitmap.getWidth(), grayScaleMaskBitmap.getHeight(), grayScaleMaskBitmap.getConfig());
        Bitmap alpha = grayScaleMaskBitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter((float) r, BlurMaskFilter.Blur.SOLID));
        canvas.drawBitmap(alpha, 0, 0, paint);
        Bitmap inner = getresizedAlphaInner(output, r);
        Bitmap outer = getresizedAlphaOuter(output, r);
        return new Bitmap[]{outer, inner};
    }

    /**
     * Scales the bitmap down by 2r in each dimension and draws it at (r, r), so it stays centered
     * inside an r-wide empty border. For example, 400x300 with r = 10 is drawn as 380x280 at (10,
     * 10). When 2r reaches the width or height, the scaled size is not positive and
     * createScaledBitmap throws, which getFeaterBitmap catches.
     */
    public Bitmap getresizedAlphaOuter(Bitmap alpha, int r) {
        Bitmap output = Bitmap.createBitmap(alpha.getWidth(), alpha.getHeight(), alpha.getConfig());
        int a = r * 2;
        Bitmap alpha1 = Bitmap.createScaledBitmap(alpha, alpha.getWidth() - a, alpha.getHeight() - a, true);

        Canvas c = new Canvas();
        c.setBitmap(output);
        c.drawBitmap(alpha1, r, r, null);
        return output;
    }

    /**
     * Scales the bitmap up by 2r in each dimension and draws it at (-r, -r), so it stays centered
     * and r pixels are cropped off every side. For example, 400x300 with r = 10 becomes 420x320
     * drawn at (-10, -10).
     */
    public Bitmap getresizedAlphaInner(Bitmap alpha, int r) {
        Bitmap output = Bitmap.createBitmap(alpha.getWidth(), alpha.getHeight(), alpha.getConfig());
        int a = r * 2;
        Bitmap alpha1 = Bitmap.createScaledBitmap(alpha, alpha.getWidth() + a, alpha.getHeight() + a, true);

        Canvas c = new Canvas();
        c.setBitmap(output);
        c.drawBitmap(alpha1, -r, -r, null);
        return output;
    }

    /**
     * The saturation factor is the progress divided by 50: 0 gives grayscale, 50 leaves colors as
     * they are (1.0), and 100 doubles saturation (2.0). Alpha is untouched, and a new bitmap of
     * the same size and config is returned.
     */
    private Bitmap applySaturation(Bitmap bitmap, float saturation) {
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();

        ColorMatrix colorMatrix = new ColorMatrix();
        float value = saturation / 50f;
        colorMatrix.setSaturation(value);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return resultBitmap;
    }
    /**
     * Only the sharpen slider acts on release. A new SharpBitmap per release runs the RenderScript
     * passes off the main thread, once per gesture rather than on every tick, and only when both
     * working bitmaps exist.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {

            case R.id.sb_sharpness:
                if (lastColorApliedBitmap != null && temppBitmap != null) {
                    int progress = seekBar.getProgress();
                    new SharpBitmap(progress).execute();
                }
                break;
        }
    }

    /**
     * Handles a style pick. It records the position for later tint resets, refreshes the style
     * trial flag, and shows the cached result when its stored style id matches: the clipped
     * overlay in ivMask and the generated image as the base in imageView. A null or missing slot
     * goes to checkAccessible, while a filled slot with another style id changes nothing. The
     * sliders are then reset as in AIColorItem.
     */
    @Override
    public void AIStyleItem(String styleIdKey, int pos) {
        aiStylePos = pos;

        int noOfAccessStyle = Utils.getNoOfAccessStyle(AIHairColorActivity.this);
        long timeStampStyle = Utils.getTimeStampStyle(AIHairColorActivity.this);
        // Styles use their own use count and timestamp, kept apart from the color trial.
        if(noOfAccessStyle <= 3){
            isAccessible = CheckTimeinMiliSec(noOfAccessStyle,timeStampStyle,true);
        }
        if (aiBitmapHairStyleList != null) {
            if (aiBitmapHairStyleList.size() > 0 && aiBitmapHairStyleList.size() > pos) {
                if(aiBitmapHairStyleList.get(pos) != null){
                    StylePojoClass obj = aiBitmapHairStyleList.get(pos);
                    if(obj.getStyleId().equalsIgnoreCase(styleIdKey)){
                        Bitmap mask = obj.getMask();
                        Bitmap coloredBitmap = obj.getGenerated();
                        temppBitmap = mask;
                        lastColorApliedBitmap = mask;
                        maskBitmap = mask;
                        binding.ivMask.setVisibility(View.VISIBLE);
                        binding.ivMask.setImageBitmap(mask);
                        binding.ivMask.invalidate();
                        binding.imageView.setImageBitmap(coloredBitmap);
                        binding.imageView.invalidate();
                    }
                }else {
                    checkAccessible(styleIdKey, pos);
                }
            }else {
                checkAccessible(styleIdKey, pos);
            }
        }
        binding.sbSaturation.setProgress(50);
        binding.sbIntensity.setProgress(50);
        binding.sbFeather.setProgress(0);
        binding.sbSharpness.setProgress(0);
    }

    /**
     * Starts a generation when the stored premium flag is set or the trial allows it; otherwise it
     * opens InAppActivity and nothing is uploaded.
     */
    private void checkAccessible(String styleIdKey, int pos) {
        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            UploadImageForMask(styleIdKey, pos);
        } else if (isAccessible) {
            UploadImageForMask(styleIdKey, pos);
        } else {
            startActivity(new Intent(AIHairColorActivity.this, InAppActivity.class));
        }
    }

    /**
     * Handles the manual tint list in style mode. "nocolor", in any letter case, restores the
     * untinted cached result of the last picked style and clears ivMask's color filter; if that
     * slot is empty nothing is shown, but the sliders are still reset. Any other code is applied
     * as a tint by ApplyColorOnHair.
     */
    @Override
    public void colorItem(String colorCod, int pos) {
        if (colorCod.equalsIgnoreCase("nocolor")) {
            if (aiBitmapHairStyleList != null) {
                if(!aiBitmapHairStyleList.isEmpty())
                {
                    if(aiBitmapHairStyleList.size()>aiStylePos){
                        if(aiBitmapHairStyleList.get(aiStylePos) != null){
                            StylePojoClass obj = aiBitmapHairStyleList.get(aiStylePos);
                            Bitmap mask = obj.getMask();
                            Bitmap coloredBitmap = obj.getGenerated();

                            temppBitmap = mask;
                            lastColorApliedBitmap = mask;
                            maskBitmap = mask;

                            binding.ivMask.setColorFilter(null);
                            binding.ivMask.setImageBitmap(mask);
                            binding.ivMask.invalidate();
                            binding.imageView.setImageBitmap(coloredBitmap);
                            binding.imageView.invalidate();
                        }
                    }
                }
                binding.sbSaturation.setProgress(50);
                binding.sbIntensity.setProgress(50);
                binding.sbFeather.setProgress(0);
                binding.sbSharpness.setProgress(0);

            }

        } else {
            ApplyColorOnHair(colorCod);
        }
    }

    /**
     * Gaussian-blurs the bitmap with RenderScript. A radius below 1 is raised to 1;
     * ScriptIntrinsicBlur accepts at most 25, and the callers here pass at most 10. The callers
     * pass integer-divided values, so progress 35 gives 35 / 10 = 3 and (100 - 35) / 20 = 3. All
     * RenderScript objects are destroyed before returning.
     */
    public Bitmap getblurredBitmap(Bitmap orgImg, float blurRadius, Context context) {
        orgImg = Bitmap.createScaledBitmap(orgImg, Math.round(orgImg.getWidth()),
                Math.round(orgImg.getHeight()), false);
        Bitmap destBitmap = Bitmap.createBitmap(orgImg);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation allocationIn = Allocation.createFromBitmap(renderScript, orgImg);
        Allocation allocationOut = Allocation.createFromBitmap(renderScript, destBitmap);
        scriptIntrinsicBlur.setRadius(blurRadius < 1.0f ? 1.0f : blurRadius);
        scriptIntrinsicBlur.setInput(allocationIn);
        scriptIntrinsicBlur.forEach(allocationOut);
        allocationOut.copyTo(destBitmap);
        allocationIn.destroy();
        allocationOut.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return destBitmap;
    }

    /**
     * Reads both bitmaps into ARGB int arrays. Only when the display height is under 2448 or its
     * width is under 1800 pixels are the image pixels replaced with Filters.applySharpening of the
     * two arrays; on larger displays they are copied unchanged. The output takes inputImg's size.
     */
    private Bitmap getSharpBitmap(Bitmap blurArray, Bitmap inputImg) {
        int[] smoothArray = new int[blurArray.getWidth() * blurArray.getHeight()];
        blurArray.getPixels(smoothArray, 0, blurArray.getWidth(), 0, 0, blurArray.getWidth(), blurArray.getHeight());

        int[] imageArray = new int[inputImg.getWidth() * inputImg.getHeight()];
        inputImg.getPixels(imageArray, 0, inputImg.getWidth(), 0, 0, inputImg.getWidth(), inputImg.getHeight());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        System.out.println("Height:--->" + height);
        System.out.println("Width:--->" + width);
        if (height < 2448 || width < 1800) {

            imageArray = Filters.applySharpening(smoothArray, imageArray);

        }
        Bitmap bitmap = Bitmap.createBitmap(inputImg.getWidth(), inputImg.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(imageArray, 0, inputImg.getWidth(), 0, 0, inputImg.getWidth(), inputImg.getHeight());
        return bitmap;
    }


    /**
     * Runs a 3x3 convolution with the nine row-major coefficients over each channel of src and
     * returns a new bitmap of the same size and config. The U8_4 element means src must be a
     * 4-byte-per-pixel ARGB_8888 bitmap.
     */
    private Bitmap createBitmap_convolve(Bitmap src, float[] matrix_float) {
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        RenderScript rs = RenderScript.create(this);

        Allocation allocIn = Allocation.createFromBitmap(rs, src);
        Allocation allocOut = Allocation.createFromBitmap(rs, bitmap);

        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convolution.setInput(allocIn);
        convolution.setCoefficients(matrix_float);
        convolution.forEach(allocOut);
        allocOut.copyTo(bitmap);

        rs.destroy();
        return bitmap;
    }


    /**
     * Background sharpening of the overlay. progress is captured at construction, so later slider
     * moves do not affect a running task. The result is only displayed in onPostExecute, never
     * stored, so sharpening never compounds and the sharpen reset can restore
     * lastColorApliedBitmap.
     */
    class SharpBitmap extends AsyncTask<Void, Void, Bitmap> {

        int progress;

        SharpBitmap(int progress) {
            this.progress = progress;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            trialBmp = getblurredBitmap(lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true), (progress / 10), AIHairColorActivity.this);
            trialBmp = getSharpBitmap(trialBmp.copy(Bitmap.Config.ARGB_8888, true), temppBitmap.copy(Bitmap.Config.ARGB_8888, true));

            // Higher progress means less pre-blur: progress 0 gives radius 100 / 20 = 5, progress
            // 60 gives 40 / 20 = 2, and progress 100 gives 0, which getblurredBitmap raises to 1.
            bmm_blur = getblurredBitmap(lastColorApliedBitmap, ((100 - progress) / 20), getApplicationContext());
            bmm_sharp = createBitmap_convolve(bmm_blur, sharp3);
            Bitmap bitmap3 = createBitmap_convolve(bmm_blur, sharp3);
            // A scale of 1 with an offset of -1 lowers each color channel by one step out of 255
            // and leaves alpha as is.
            bitmap3 = enhanceImage_x(bitmap3, 1, (float) (-1));
            Bitmap temp = bitmap3.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap bitmap4 = createBitmap_convolve(temp, matrix_sharpen);
            // Two passes of the classic kernel after the sharp3 pass make three sharpening
            // convolutions in all.
            Bitmap finalBitmap = createBitmap_convolve(bitmap4, matrix_sharpen);
            return finalBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Runs on the main thread; ivMask shows the sharpened overlay while the working
            // bitmaps stay as they were.
            if (bitmap != null) {
                binding.ivMask.setImageBitmap(bitmap);
                binding.ivMask.invalidate();
            }
        }
    }


    /**
     * Maps red, green and blue linearly as value times renderStyle plus protectThreshold, clamped
     * to 0..255, and keeps alpha. With 2 and -10, as ApplyColorOnHair uses, 60 becomes 110 and 140
     * becomes 270, clamped to 255. A null, empty or recycled input returns the shared
     * HomeActivity.mbitmap instead of a new bitmap.
     */
    public static Bitmap enhanceImage_x(Bitmap paramBitmap, float renderStyle, float protectThreshold) {
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{renderStyle, 0.0F, 0.0F, 0.0F, protectThreshold,
                0.0F, renderStyle, 0.0F, 0.0F, protectThreshold,
                0.0F, 0.0F, renderStyle, 0.0F, protectThreshold,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});


        if (paramBitmap == null || paramBitmap.getWidth() <= 0 || paramBitmap.getHeight() <= 0 || paramBitmap.isRecycled()) {
            return HomeActivity.mbitmap;
        }

        Bitmap bitmap = Bitmap.createBitmap(paramBitmap.getWidth(), paramBitmap.getHeight(), paramBitmap.getConfig());

        if (bitmap != null && !bitmap.isRecycled()) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            canvas.drawBitmap(paramBitmap, 0.0F, 0.0F, paint);
            return bitmap;
        }
        return HomeActivity.mbitmap;
    }

    /**
     * Reset buttons. setProgress calls onProgressChanged synchronously when the value changes, so
     * the intensity, saturation and feather resets redo their image work before the label is set
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_size:
                binding.sbSize.setProgress(10);
                binding.tvSizeProgress.setText("10");
                break;

            case R.id.reset_intensity1:
                binding.sbIntensity1.setProgress(50);
                binding.tvIntenseProgress1.setText("50");
                break;

            case R.id.reset_intensity:
                binding.sbIntensity.setProgress(50);
                binding.tvIntenseProgress.setText("50");
                break;

            case R.id.reset_saturation:
                binding.sbSaturation.setProgress(50);
                binding.tvSaturationValue.setText("50");
                break;

            case R.id.reset_feather:
                binding.sbFeather.setProgress(0);
                binding.tvFeatherProgress.setText("0");
                // Setting feather to 0 first runs the listener, which shows a radius-1 feather;
                // this step then replaces that with the unfeathered lastColorApliedBitmap.
                if (lastColorApliedBitmap != null) {
                    binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                    binding.ivMask.invalidate();
                }
                break;

            case R.id.reset_sharpen:
                binding.sbSharpness.setProgress(0);
                binding.tvSharpenProgress.setText("0");
                if (lastColorApliedBitmap != null) {
                    binding.ivMask.setImageBitmap(lastColorApliedBitmap);
                    binding.ivMask.invalidate();
                }
                break;

            case R.id.reset_opacity:
                // Opacity resets to 100, while the other sliders reset to 50 or 0.
                binding.sbOpacity.setProgress(100);
                binding.tvOpacityValue.setText("100");
                break;

        }

    }

    /**
     * Routes every reset button to onClick, so each reset is handled by its view id there.
     */
    private void SetResetListener() {
        binding.resetOpacity.setOnClickListener(this);
        binding.resetFeather.setOnClickListener(this);
        binding.resetSaturation.setOnClickListener(this);
        binding.resetSharpen.setOnClickListener(this);
        binding.resetIntensity.setOnClickListener(this);
        binding.resetIntensity1.setOnClickListener(this);
        binding.resetSize.setOnClickListener(this);
        binding.resetHue.setOnClickListener(this);

    }

    /**
     * Back does not leave directly; it asks for confirmation in showAlert first.
     */
    @Override
    public void onBackPressed() {
        showAlert();
    }

    /**
     * Confirming removes every file directly inside Pictures/DetectedHair, where onCreate saved
     * the uploaded source. It then clears both static mode flags so the next screen starts fresh,
     * and finishes. Cancel only closes the dialog.
     */
    public void showAlert() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Do you want to discard your changes?");
        sweetAlertDialog.setConfirmText("Yes")
                .setCancelText("No")
                .showCancelButton(true);

        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        File dir1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "DetectedHair");

                        if (dir1.isDirectory()) {
                            String[] children = dir1.list();
                            // A null listing, such as from an unreadable folder, counts as zero
                            // entries, so the loop is skipped.
                            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                                new File(dir1, children[i]).delete();
                            }
                        }
                        MainFragment.aiHairStyle = false;
                        MainFragment.aiHairColor = false;
                        finish();
                        sDialog.dismissWithAnimation();
                    }
                });

        sweetAlertDialog.show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current on-screen size, with clip bounds
     * covering the whole view. The view must already be laid out, since a zero width or height
     * makes createBitmap throw.
     */
    private Bitmap getFinalBitmap(View myURlbuilder) {

        int height = myURlbuilder.getHeight();
        int width = myURlbuilder.getWidth();

        Bitmap mlocalbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mlocalbitmap);

        myURlbuilder.setClipBounds(new Rect(0, 0, width, height));
        myURlbuilder.draw(canvas);

        return mlocalbitmap;
    }

    /**
     * Remote Config values are fetched at most once an hour; within that window fetchAndActivate
     * reuses the cached values.
     */
    private void initRemoteConfig() {

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    /**
     * Fetches the "AIStableDefusion_HairColor" JSON, then rebuilds the shared lists and the
     * adapter for the current mode. The listener is registered with the activity, so it is dropped
     * when the activity stops. Nothing changes when the fetch fails or the string is empty.
     */
    private void fetchFirebaseData() {
        if (firebaseRemoteConfig == null) {
            initRemoteConfig();
        }

        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {

                            String jsonString = firebaseRemoteConfig.getString("AIStableDefusion_HairColor");
                            if (!jsonString.isEmpty()) {
                                try {
                                    JSONObject response = new JSONObject(jsonString);
                                    // All three arrays are read before anything is cleared, so a
                                    // missing array leaves the current lists untouched. A missing
                                    // field inside an item throws after clearing and leaves the
                                    // lists partly filled.
                                    JSONArray colorList = response.getJSONArray("ColorList");
                                    JSONArray gradientList = response.getJSONArray("GradientList");
                                    JSONArray styleList = response.getJSONArray("StyleList");


                                    // These lists are static on HomeActivity, so other screens see
                                    // the refreshed entries too.
                                    HomeActivity.colorList.clear();
                                    HomeActivity.gradientList.clear();
                                    HomeActivity.styleList.clear();

                                    for (int i = 0; i < colorList.length(); i++) {
                                        JSONObject json_data = colorList.getJSONObject(i);
                                        ColorData.ColorItem colorItem = new ColorData.ColorItem(json_data.getString("styleId"),json_data.getString("colorUrl"));
                                        HomeActivity.colorList.add(colorItem);
                                    }

                                    for (int i = 0; i < gradientList.length(); i++) {
                                        JSONObject json_data = gradientList.getJSONObject(i);
                                        ColorData.GradientItem gradientItem = new ColorData.GradientItem(json_data.getString("styleId"),json_data.getString("gradientUrl"));
                                        HomeActivity.gradientList.add(gradientItem);
                                    }

                                    for (int i = 0; i < styleList.length(); i++) {
                                        JSONObject json_data = styleList.getJSONObject(i);
                                        String style = json_data.getString("styleId");
                                        HomeActivity.styleList.add(style);
                                    }

                                    if (MainFragment.aiHairStyle) {
                                        AIHairStyleAdapter aiHairStyleAdapter = new AIHairStyleAdapter(AIHairColorActivity.this, HomeActivity.styleList);
                                        binding.styleRecycler.setAdapter(aiHairStyleAdapter);
                                        aiHairStyleAdapter.notifyDataSetChanged();

                                        binding.rectangleBackground.setVisibility(View.GONE);
                                        binding.colorRecycler.setVisibility(View.GONE);
                                        binding.styleRecycler.setVisibility(View.VISIBLE);
                                        binding.manualColorRecycler.setVisibility(View.VISIBLE);

                                        ColorAdapter colorAdapter = new ColorAdapter(AIHairColorActivity.this);
                                        binding.manualColorRecycler.setAdapter(colorAdapter);

                                        // Appends one null per style entry, so every adapter
                                        // position has a cache slot for the detection callback to
                                        // fill.
                                        AddFirstDataForStyleList();

                                    } else {
                                        AIColorAdapter aiColorAdapter;
                                        if (AIColorAdapter.isGradient) {
                                            aiColorAdapter = new AIColorAdapter(AIHairColorActivity.this, HomeActivity.gradientList,
                                                    true);
                                        } else {
                                            aiColorAdapter = new AIColorAdapter(AIHairColorActivity.this, HomeActivity.colorList);
                                        }
                                        binding.colorRecycler.setAdapter(aiColorAdapter);
                                        aiColorAdapter.notifyDataSetChanged();

                                        // Appends one null per gradient and solid entry, so every
                                        // adapter position in either list has a cache slot.
                                        AddFirstDataForColorList();
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                });

    }

    /**
     * Shows a staged progress dialog while the uploads run: 2 s "Detecting Hair", 1.5 s
     * "Optimizing Result", 3 s "Applying Color" and 2 s "Finalizing", 8.5 s in all. Each stage
     * creates the next in onFinish and stores it in countDownTimer, so a cancel stops the chain at
     * the current stage. The messages follow the clock, not the network. The dialog is closed by
     * the upload callbacks and stays up after the last stage until one of them runs.
     */
    public void customDialog() {

        countDownTimer = new CountDownTimer(2000, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick skips showing the dialog once the activity is finishing, so no dialog
                // is shown for a closing activity.
                if (!AIHairColorActivity.this.isFinishing()) {
                    mProgressDialog.setMessage("Detecting Hair .......");
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();
                }
            }

            @Override
            public void onFinish() {

                countDownTimer = new CountDownTimer(1500, 300) {

                    public void onTick(long millisUntilFinished) {
                        if (!AIHairColorActivity.this.isFinishing()) {
                            mProgressDialog.setMessage("Optimizing Result......");
                            mProgressDialog.show();
                        }
                    }

                    public void onFinish() {
                        countDownTimer = new CountDownTimer(3000, 200) {

                            public void onTick(long millisUntilFinished) {
                                if (!AIHairColorActivity.this.isFinishing()) {
                                    mProgressDialog.setMessage("Applying Color........");
                                    mProgressDialog.show();
                                }
                            }

                            public void onFinish() {
                                countDownTimer = new CountDownTimer(2000, 100) {

                                    public void onTick(long millisUntilFinished) {
                                        if (!AIHairColorActivity.this.isFinishing()) {
                                            mProgressDialog.setMessage("Finalizing.........");
                                            mProgressDialog.show();
                                        }
                                    }

                                    public void onFinish() {

                                    }
                                }.start();

                            }
                        }.start();

                    }
                }.start();
            }
        }.start();

    }


    // layout color list add data adjust with api list
    private void AddFirstDataForColorList() {
        // Appends one null per gradient and per solid entry, so the caches have a slot for every
        // adapter position and the detection callback's set(pos) has an index to replace.
        if (HomeActivity.gradientList != null && !HomeActivity.gradientList.isEmpty()) {
            if (HomeActivity.gradientList.size() > 0) {
                for (int i = 0; i < HomeActivity.gradientList.size(); i++) {
                    aiBitmapHairGradientList.add(null);
                }
            }
        }

        if (HomeActivity.colorList != null && !HomeActivity.colorList.isEmpty()) {
            if (HomeActivity.colorList.size() > 0) {
                for (int i = 0; i < HomeActivity.colorList.size(); i++) {
                    aiBitmapHairColorList.add(null);
                }
            }
        }
    }


    /**
     * Same padding for the style cache: one null slot per known style, filled later by the
     * detection callback.
     */
    private void AddFirstDataForStyleList() {

        if (HomeActivity.styleList != null && !HomeActivity.styleList.isEmpty()) {
            if (HomeActivity.styleList.size() > 0) {
                for (int i = 0; i < HomeActivity.styleList.size(); i++) {
                    aiBitmapHairStyleList.add(null);
                }
            }
        }
    }


    /**
     * Second step of the chain. It sends the saved source and the segmentation result, with the
     * width, length, security key and style id, to the generation server, whose base URL comes
     * from preferences with a built-in default. On success the returned image is scaled to the
     * source size as coloredBitmap, its unscaled form is saved to Pictures/MaskHair, and that
     * saved copy goes to uploadImagesForHairDetection. Every failure branch here closes the dialog
     * and cancels the timer.
     */
    private void uploadImageForHairColor(String styleId,String securityKeyVal, final int pos) {
        if (Util.isNetworkAvailable(AIHairColorActivity.this)){

            List<MultipartBody.Part> partList = new ArrayList<>();
            if (orgImageUris != null && maskHairUri != null) {
                partList.add(prepareFilePart("image0", orgImageUris));
                partList.add(prepareFilePart("mask_hair", maskHairUri));

                RequestBody lengthReqbody = createPartFromString(String.valueOf(maxheight));
                RequestBody widthReqbody = createPartFromString(String.valueOf(maxwidth));
                RequestBody keyReqbodyKey = createPartFromString(String.valueOf(securityKeyVal));
                RequestBody keyReqbodyId = createPartFromString(String.valueOf(styleId));

                // Connect and read timeouts are raised to 100 s each, so a slow generation is not
                // cut off at the client's default.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .build();
                Retrofit client2 = new Retrofit.Builder()
                        .baseUrl(prefs_for_json_api.getString("stable_diffusion_HairAndStyleApiLink", "http://hair-color.example/stable_diffusion_hair_color_changer/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                ApiServiceAnother apiService2 = client2.create(ApiServiceAnother.class);
                Call<ResponseBody> call2 = apiService2.uploadForHairColor(widthReqbody, lengthReqbody, keyReqbodyKey,keyReqbodyId, partList);

                call2.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // The body is decoded straight into a bitmap; a body that is not an
                            // image gives null, and no further step runs.
                            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            System.out.println("Ok Click");
                            if (bitmap != null) {
                                if (originalBitmap != null) {
                                    Bitmap colorImage = bitmap;
                                    coloredBitmap = Bitmap.createScaledBitmap(colorImage, originalBitmap.getWidth(), originalBitmap.getHeight(), true);

                                    try {
                                        hairSegmentUri = saveImageQ(AIHairColorActivity.this, colorImage, "MaskHair");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    if(hairSegmentUri != null){
                                        uploadImagesForHairDetection(pos,styleId);
                                    }else {
                                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                        countDownTimer.cancel();
                                    }

                                }
                            }
                        } else {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            countDownTimer.cancel();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(AIHairColorActivity.this, "Server is busy! Try again later", Toast.LENGTH_SHORT).show();
                        countDownTimer.cancel();
                    }
                });
            } else {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                countDownTimer.cancel();
            }

        }else {
            Toast.makeText(AIHairColorActivity.this, "internet_connection_not_available",Toast.LENGTH_SHORT).show();
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            countDownTimer.cancel();
        }

    }

    /**
     * Copies the bitmap pixel by pixel, making every pixel whose red, green and blue are all 0
     * fully transparent whatever its alpha, and copying every other pixel as is. For example,
     * 0xFF000000 becomes transparent while 0xFF010000 stays. A null input gives null.
     */
    private Bitmap makeBlackPixelsTransparent(Bitmap originalBitmap) {
        if (originalBitmap == null) {
            return null;
        }

        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixelColor = originalBitmap.getPixel(x, y);

                if (Color.red(pixelColor) == 0 && Color.green(pixelColor) == 0 && Color.blue(pixelColor) == 0) {
                    resultBitmap.setPixel(x, y, Color.TRANSPARENT);
                } else {
                    resultBitmap.setPixel(x, y, pixelColor);
                }
            }
        }

        return resultBitmap;
    }

    /**
     * First step of the chain. It starts the staged dialog, then sends the saved source as
     * "image0" to the segmentation server. A decoded result is saved to Pictures/MaskHair as
     * maskHairUri, and the chain moves on to uploadImageForHairColor with the stored security key.
     * Any failure goes to fileNotFoundCase.
     */
    private void uploadImageForMaskHair(String styleId, final int pos) {

            if (Util.isNetworkAvailable(AIHairColorActivity.this)){
                // customDialog must run before any failure branch here, since fileNotFoundCase
                // cancels countDownTimer, which only customDialog sets.
                customDialog();
                List<MultipartBody.Part> partList = new ArrayList<>();
                if (orgImageUris != null) {
                    partList.add(prepareFilePart("image0", orgImageUris));

                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(100, TimeUnit.SECONDS)
                            .readTimeout(100, TimeUnit.SECONDS)
                            .build();
                    Retrofit client2 = new Retrofit.Builder()
                            .baseUrl(prefs_for_json_api.getString("stable_diffusion_HairSegmentApiLink", "https://hair-segment.example/stable_diffusion_hair_segmentation/"))
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    ApiServiceAnother apiService2 = client2.create(ApiServiceAnother.class);
                    Call<ResponseBody> call2 = apiService2.uploadForMaskHair(partList);

                    call2.enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                                System.out.println("Ok Click");
                                if (bitmap != null) {
                                    try {
                                        // If saving fails, maskHairUri keeps its earlier value; if
                                        // that is null, the next step closes the dialog without
                                        // uploading.
                                        maskHairUri = saveImageQ(AIHairColorActivity.this,bitmap, "MaskHair");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    uploadImageForHairColor(styleId, securityKey, pos);

                                }
                            } else {
                                fileNotFoundCase();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Toast.makeText(AIHairColorActivity.this, "Server is busy! Try again later", Toast.LENGTH_SHORT).show();
                            fileNotFoundCase();
                        }
                    });
                } else {
                    fileNotFoundCase();
                }
            }else {
                Toast.makeText(AIHairColorActivity.this, "internet_connection_not_available",Toast.LENGTH_SHORT).show();
                fileNotFoundCase();
            }

    }

    /**
     * Shared cleanup for failed steps: closes the progress dialog if it is showing and cancels the
     * running timer stage.
     */
    private void fileNotFoundCase() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        countDownTimer.cancel();
    }

    /**
     * Last step of the chain: sends the generated image with the width and length to the detection
     * server. The decoded response is scaled to the source size and passed with coloredBitmap to
     * getMask. The clipped result is cached at pos, made the working overlay at half alpha, and
     * shown together with the slider panel. The intermediate files in Pictures/MaskHair are then
     * deleted.
     */
    private void uploadImagesForHairDetection(int pos,String styleId) {
        if (Util.isNetworkAvailable(AIHairColorActivity.this)){
            List<MultipartBody.Part> partList = new ArrayList<>();

            if(hairSegmentUri != null){
                partList.add(prepareFilePart("image0", hairSegmentUri));

                RequestBody lengthReqbody = createPartFromString(String.valueOf(maxheight));
                RequestBody widthReqbody = createPartFromString(String.valueOf(maxwidth));

                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(100, TimeUnit.SECONDS)
                        .readTimeout(100, TimeUnit.SECONDS)
                        .build();
                Retrofit client2 = new Retrofit.Builder()
                        .baseUrl(prefs_for_json_api.getString("locked_string_AutoHairSelectionApiLink", "http://203.0.113.10/hair_segmentation/"))
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                ApiServiceAnother apiService2 = client2.create(ApiServiceAnother.class);
                Call<ResponseBody> call2 = apiService2.uploadForHairDetection(widthReqbody, lengthReqbody, partList);

                call2.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            if (bitmap != null) {

                                if (originalBitmap != null && coloredBitmap != null) {
                                    Bitmap mask = null;

                                    Bitmap convertedBitmap = Bitmap.createScaledBitmap(bitmap, originalBitmap.getWidth(),
                                            originalBitmap.getHeight(), true);

                                    mask = getMask(convertedBitmap,coloredBitmap);

                                    if(MainFragment.aiHairStyle){
                                        StylePojoClass stylePojoClass = new StylePojoClass(mask,coloredBitmap,styleId);
                                        // Style mode keeps the overlay, the generated image and
                                        // the style id together, so AIStyleItem can check the id
                                        // before reusing the slot.
                                        aiBitmapHairStyleList.set(pos, stylePojoClass);

                                        binding.imageView.setImageBitmap(coloredBitmap);
                                        binding.imageView.invalidate();

                                        // The trial count rises only after a finished result, so
                                        // failed generations do not use up trial picks; it stops
                                        // rising once it passes 3.
                                        int noOfAccessStyle = Utils.getNoOfAccessStyle(AIHairColorActivity.this);
                                        if(noOfAccessStyle <= 3){
                                            Utils.checkNoOfAccessStyle(AIHairColorActivity.this,noOfAccessStyle+1);
                                        }
                                    }else {
                                        int noOfAccess = Utils.getNoOfAccess(AIHairColorActivity.this);
                                        if(noOfAccess <= 3){
                                            Utils.checkNoOfAccess(AIHairColorActivity.this, noOfAccess+1);
                                        }

                                        // The cache is chosen by the gradient flag as it stands
                                        // when the response arrives.
                                        if (AIColorAdapter.isGradient) {
                                            aiBitmapHairGradientList.set(pos, mask);
                                        } else {
                                            aiBitmapHairColorList.set(pos, mask);
                                        }
                                    }

                                    temppBitmap = mask;
                                    lastColorApliedBitmap = mask;
                                    maskBitmap = mask;

                                    binding.ivMask.setVisibility(View.VISIBLE);
                                    binding.ivMask.setImageBitmap(mask);
                                    // 127 matches the intensity slider at 50 (50 times 2.55,
                                    // truncated).
                                    binding.ivMask.setAlpha(127);
                                    binding.ivMask.invalidate();

                                    if (binding.seekbarHolder.getVisibility() != View.VISIBLE) {
                                        binding.seekbarHolder.setVisibility(View.VISIBLE);
                                    }

                                    // Both the segmentation result and the generated image were
                                    // saved in this folder; emptying it keeps those intermediate
                                    // files from building up in the shared Pictures folder.
                                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "MaskHair");

                                    if (dir.isDirectory()) {
                                        String[] children = dir.list();
                                        for (int i = 0; i < (children != null ? children.length : 0); i++) {
                                            new File(dir, children[i]).delete();
                                        }
                                    }
                                }
                            }
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            countDownTimer.cancel();
                        } else {
                            fileNotFoundCase();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(AIHairColorActivity.this, "Server is busy! Try again later", Toast.LENGTH_SHORT).show();
                        countDownTimer.cancel();
                    }
                });

            }
        }else {
            Toast.makeText(AIHairColorActivity.this, "internet_connection_not_available",Toast.LENGTH_SHORT).show();
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            countDownTimer.cancel();
        }

    }

    /**
     * Tints the untinted overlay with a color. After a 50 ms delay on the main thread, ivMask
     * shows maskBitmap with a MULTIPLY color filter. Its drawing cache is then copied, capturing
     * the tinted pixels at the view's size, and the copy is brightened by enhanceImage_x(2, -10).
     * Both working bitmaps become copies of that result. colorCod must be a string that
     * Color.parseColor accepts, such as "#RRGGBB", or the call throws.
     */
    private void ApplyColorOnHair(String colorCod) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A null lastColorApliedBitmap means nothing has been generated yet, so there is
                // nothing to tint.
                if (lastColorApliedBitmap != null) {

                    binding.ivMask.setImageBitmap(maskBitmap);
                    binding.ivMask.setColorFilter(Color.parseColor(colorCod), PorterDuff.Mode.MULTIPLY);
                    binding.ivMask.setDrawingCacheEnabled(true);
                    Bitmap img = binding.ivMask.getDrawingCache();
                    // The cache bitmap belongs to the view and is dropped when caching is turned
                    // off, so a copy is made first.
                    img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), null, true);
                    binding.ivMask.setDrawingCacheEnabled(false);

                    Bitmap enhanceBitmap = enhanceImage_x(img, 2, (float) (-10));
                    lastColorApliedBitmap = enhanceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    temppBitmap = enhanceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // The MULTIPLY filter stays set on ivMask, so the enhanced bitmap is shown
                    // multiplied by the color once more; a "nocolor" pick in colorItem clears it.
                    binding.ivMask.setImageBitmap(enhanceBitmap);
                    binding.ivMask.invalidate();
                    // These resets run the saturation case, which rebuilds lastColorApliedBitmap
                    // from temppBitmap at factor 1.0.
                    binding.sbSaturation.setProgress(50);
                    binding.sbIntensity.setProgress(50);
                    binding.sbFeather.setProgress(0);
                    binding.sbSharpness.setProgress(0);
                } else {
                    Toast.makeText(AIHairColorActivity.this, "Create Hair Style First!!", Toast.LENGTH_SHORT).show();
                }

            }
        }, 50);
    }

    /**
     * The premium flag is rechecked on every resume, so the buttons update when the user returns
     * from InAppActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPremiumStatus();
    }

    /**
     * The stored premium flag decides which button is visible: the next button that leads to
     * saving, or the apply button that opens InAppActivity.
     */
    private void checkPremiumStatus() {
        if (global_billing_lock_bool_pref.getBoolean("global_billing_lock_bool", false)) {
            binding.nextLayout.setVisibility(View.VISIBLE);
            binding.applyLayout.setVisibility(View.GONE);
        } else {
            binding.nextLayout.setVisibility(View.GONE);
            binding.applyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 24 x 60 x 60 x 1000 = 86,400,000 ms, one day.
     */
    private static final long BLOCK_PERIOD = 24 * 60 * 60 * 1000L;

    /**
     * Decides whether a trial pick is allowed from the stored use count and last-use time,
     * updating the stored time, and sometimes the count, as a side effect. With no stored time (0)
     * it stamps now and allows. At most a day since the stamp with fewer than 3 uses, it stamps
     * now and allows, so each use restarts the day. With 3 or more uses within a day it denies. A
     * day or more after the stamp, it stamps now, resets the count to 0 and allows. For example, 3
     * uses with the last 5 hours ago is denied, while 3 uses with the last 25 hours ago is reset
     * and allowed.
     */
    private boolean CheckTimeinMiliSec(int noOfaccess,long TimeInMiliSec,boolean isStyle) {

        Calendar cal = Calendar.getInstance();
        long cureenttime = cal.getTimeInMillis();

        if(TimeInMiliSec == 0){

            if(isStyle){
                Utils.updateTimestampStyle(AIHairColorActivity.this);
            }else {
                Utils.updateTimestamp(AIHairColorActivity.this);
            }
            return true;
        }
        else if((cureenttime - TimeInMiliSec) <= BLOCK_PERIOD && noOfaccess < 3)
        {
            if(isStyle){
                Utils.updateTimestampStyle(AIHairColorActivity.this);
            }else {
                Utils.updateTimestamp(AIHairColorActivity.this);
            }
            return true;
        }
        else if(noOfaccess >= 3 && (cureenttime - TimeInMiliSec)  < BLOCK_PERIOD){

            return false;
        }else if((cureenttime - TimeInMiliSec) >= BLOCK_PERIOD){

            if(isStyle){
                Utils.updateTimestampStyle(AIHairColorActivity.this);
                Utils.checkNoOfAccessStyle(AIHairColorActivity.this,0);
            }else {
                Utils.updateTimestamp(AIHairColorActivity.this);
                Utils.checkNoOfAccess(AIHairColorActivity.this, 0);
            }
            return true;
        }
        return false;
    }

}
