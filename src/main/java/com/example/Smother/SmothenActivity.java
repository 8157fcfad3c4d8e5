/*
 * Fits a picture taken from MainFragment.SeletedBitmap to the measured display area, runs the
 * AmniXSkinSmooth pass on it at the strength held in smoothR, and shows the result over the
 * unsmoothed copy with Before/After toggles and a press-and-hold compare button. The slider and
 * the preset radio buttons both set smoothR and rerun the pass. Each pass starts from the
 * unsmoothed input kept in the static bitmap field, so strengths do not stack. The first pass runs
 * in onCreate before layout, and the global layout listener refits the image and reruns it once
 * sizes are known. btnFix captures the composed frame, trims its empty margins and passes it to a
 * save screen through static fields.
 */
package com.example.Smother;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.dormemex.effectFx.Magic_Activity;
import com.dormemex.haircolorchanger.R;
import com.example.Smother.utils.ClipDrawableProcessorTask;
import com.example.Smother.utils.CropImageView;
import com.example.Smother.utils.TransferBitmap;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.activity.MainFragment;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SmothenActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ClipDrawableProcessorTask.OnAfterImageLoaded {
    /**
     * Working image shared as a static field. setResultBitmap replaces it with a copy of each
     * pass's input, and btnFix, setApplyEffect and getfinalBitmap overwrite it with their own
     * results.
     */
    public static Bitmap bitmap;
    public static boolean isFrame = false;

    /**
     * Preset index 1 to 6 that setResultBitmap maps to radio1..radio6 after each pass; the default
     * of 4 makes the first pass check radio4.
     */
    public int mSelectedPos = 4;
    public boolean isDemoPic = false;
    private Bitmap SmoothScaleBitmap;
    private Bitmap colorizeBmp;
    private ImageView beforeImage;
    private ImageView resultImage;
    ConstraintLayout beforandafter;
    private ImageView iv_backbutton;
    private RadioGroup radioGroupcheck;
    private int currPos = 0;
    private Bitmap tempBitmap;
    private ImageView iv_ab;
    private RelativeLayout rlsubcatoption;
    private TextView tv_TextScale;
    private RelativeLayout scaleOpation;
    private ConstraintLayout footerview;
    private boolean isEnhanceX;
    private Bitmap finalscalebitmap;
    ImageView org;
    private RelativeLayout adviewHolder;
    AdView adView;
    private SharedPreferences global_billing_lock_bool_pref;
    /**
     * originalBitmap is the fitted image shown as the Before picture. upScaleBitmap is a copy of
     * the last non-null smoothing result and is what getfinalBitmap draws on top.
     */
    private Bitmap originalBitmap, upScaleBitmap;
    private RelativeLayout compareview;
    TextView txtTitle;
    RelativeLayout main_frame;
    int width, height;
    ConstraintLayout layout;
    /**
     * Size of the fitted image, recorded once in the layout listener; getfinalBitmap scales its
     * output back to it.
     */
    private int currentBmpHeight;
    private int currentBmpWidth;
    ImageView mainuserimg;
    private SharedPreferences sharedPreferences;
    CropImageView imageView, imageViewover;
    SeekBar seekBarsMOOTH;
    private SeekBar seekbar_id;
    /**
     * One shared SDK instance. Each pass in setResultBitmap initialises and uninitialises it, and
     * onDestroy releases it.
     */
    private final AmniXSkinSmooth amniXSkinSmooth = AmniXSkinSmooth.getInstance();
    /**
     * Strength handed to startSkinSmoothness; the slider and the presets set it before each pass.
     */
    private float smoothR = 296;
    private float whiteR = 0;
    TextView beforclick, afterclick;
    RotateAnimation rotateAnimation;
    /**
     * Lower end of the slider range a preset sets; used only on API 26 and later, where
     * SeekBar.setMin exists.
     */
    private float lastSValue;
    /**
     * Static progress spinner, shown when the slider is grabbed and dismissed at the end of each
     * pass. The Before/After toggles ignore taps while it is showing.
     */
    private static ProgressDialog mDialog;
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Builds the screen, loads the source picture and starts the first pass. The order matters:
     * the billing preference must be read before findView, whose CheckPremium uses it, and
     * findView must run before clickListner, which uses the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smooth);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Each setSoftInputMode call sets the mode anew, so the resize mode from this second call
        // is the one in effect.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        org = findViewById(R.id.orguser_img);
        mDialog = new ProgressDialog(this);
        mDialog.setCancelable(false);
        mDialog.setMessage("Processing ... .. ");
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setProgress(0);

        global_billing_lock_bool_pref = getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE);
        sharedPreferences = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        findView();
        clickListner();
        rotateAnimation();
        mainuserimg = findViewById(R.id.mainuser_img);
        imageView = findViewById(R.id.imageView);
        imageView.setGuidelines(10);
        imageViewover = findViewById(R.id.imageViewover);
        main_frame = findViewById(R.id.main_frame);
        findViewById(R.id.btnDoneScale).setVisibility(View.GONE);

        // The source comes from MainFragment. tempBitmap is a mutable copy of it that onClickScale
        // checks against the 2000-pixel limit before any fitting.
        bitmap = MainFragment.SeletedBitmap;
        if (bitmap != null) {
            tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            finish();
            Toast.makeText(this, "Damaged Bitmap !!", Toast.LENGTH_SHORT).show();
        }

        seekBarsMOOTH = findViewById(R.id.seekSmooth);

        // Grabbing the slider shows the spinner; letting go reads the new strength, reruns the
        // pass on the stored input and marks After as selected. Intermediate moves are only
        // logged, so one pass runs per drag.
        seekBarsMOOTH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d("TAG", "onProgressChanged: seekSmooth" + progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The slider's progress is the strength of the pass.
                smoothR = seekBar.getProgress();
                setResultBitmap(bitmap);
                afterclickActive();

            }
        });


        // No button starts checked, so the first check made by setResultBitmap counts as a change
        // and reaches the listener below.
        radioGroupcheck = findViewById(R.id.radioGroup_scale);
        radioGroupcheck.clearCheck();

        radioGroupcheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Labels are compared as literal strings, leading spaces included; a label that
                // matches none leaves pos, lastSValue and smoothR as they were. Each preset sets
                // the slider range from lastSValue to smoothR, so for "   3X" the range becomes
                // 148 to 296 and the pass runs at 296.
                RadioButton radioButton = group.findViewById(checkedId);
                if (null != radioButton && checkedId > -1) {

                    if (radioButton.getText().equals("  1X")) {
                        pos = 1;
                        lastSValue = 20;
                        smoothR = 30;
                    } else if (radioButton.getText().equals("  2X")) {
                        pos = 2;
                        lastSValue = 20;
                        smoothR = 148;
                    } else if (radioButton.getText().equals("   3X")) {
                        pos = 3;
                        lastSValue = 148;
                        smoothR = 296;

                    } else if (radioButton.getText().equals("   4X")) {
                        pos = 4;
                        lastSValue = 296;
                        smoothR = 344;
                    } else if (radioButton.getText().equals("   8X")) {
                        pos = 5;
                        lastSValue = 344;
                        smoothR = 500;
                    } else if (radioButton.getText().equals("   HIGH")) {
                        pos = 6;
                        lastSValue = 500;
                        smoothR = 650;
                    }

                    Log.d("TAG", "onCheckedChanged: " + pos);
                    mSelectedPos = pos;
                    // SeekBar.setMin exists only from API 26; on older versions the range keeps
                    // its minimum of 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        seekBarsMOOTH.setMin((int) lastSValue);
                    }
                    seekBarsMOOTH.setMax((int) smoothR);

                    // Progress goes to the maximum, so the slider starts at the strongest end of
                    // the chosen range and matches the strength the pass below uses.
                    seekBarsMOOTH.setProgress((int) smoothR);

                    afterclickActive();
                    setResultBitmap(bitmap);

                }


            }
        });

        // currPos is not assigned anywhere else in this class, so this block runs on every
        // creation; the first pass also needs a loaded picture.
        if (currPos == 0) {
            footerview.setVisibility(View.VISIBLE);
            if (bitmap != null) {
                onClickScale();
            }
        }


        // Opens Magic_Activity on top straight after setup; this screen stays below it in the back
        // stack.
        Intent intent = new Intent(this,Magic_Activity.class);
        startActivity(intent);


    }

    /**
     * Highlights After by giving it white text on the accent colour and giving Before the reverse.
     * Unlike the After tap in onClick, it does not check the spinner or change which image is
     * visible.
     */
    private void afterclickActive() {
        afterclick.setClickable(true);
        afterclick.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        afterclick.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
        beforclick.setTextColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
        beforclick.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
    }

    /**
     * The banner is destroyed before super.onDestroy, and the SDK instance is released last.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
        amniXSkinSmooth.onDestroy();
    }

    /**
     * Preset index last decoded from a radio label; copied into mSelectedPos.
     */
    public int pos;

    /**
     * Builds an endless 500 ms linear full turn about the view's centre, and registers the
     * one-time fit of the picture to the measured size of img_relative.
     */
    private void rotateAnimation() {
        rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(500);
        layout = findViewById(R.id.img_relative);
        seekbar_id = findViewById(R.id.seekbar_id);

        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first;
                // otherwise each pass would shrink the already fitted bitmap again.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                width = layout.getMeasuredWidth();
                height = layout.getMeasuredHeight();
                bitmap = setBitmapInImageView(bitmap, width, height);
                // The fitted copy becomes the Before image, and its size is the one getfinalBitmap
                // returns to.
                originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                currentBmpHeight = originalBitmap.getHeight();
                currentBmpWidth = originalBitmap.getWidth();
                tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                imageView.setImageBitmap(bitmap);
                mainuserimg.setImageBitmap(bitmap);
                // A pass made in onCreate, before this fit, is made again on the fitted image.
                if (upScaleBitmap != null) {
                    setResultBitmap(bitmap);
                }
            }
        });

    }

    private void clickListner() {
        iv_backbutton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Holding iv_ab hides the result view so the picture beneath shows, and lifting shows it
        // again. ACTION_MASK strips the pointer index, so a second finger's down and up events
        // match too. Returning true on down keeps the rest of the gesture coming to this listener.
        iv_ab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        resultImage.setVisibility(View.INVISIBLE);
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        resultImage.setVisibility(View.VISIBLE);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Binds the views and hides the compare controls until setAfterImage shows them after a pass.
     * It also builds the banner in code before CheckPremium decides whether it is attached.
     */
    private void findView() {
        beforandafter = findViewById(R.id.beforandafter);
        iv_ab = findViewById(R.id.iv_ab);
        beforclick = findViewById(R.id.beforclick);
        afterclick = findViewById(R.id.afterclick);
        beforclick.setOnClickListener(this);
        afterclick.setOnClickListener(this);
        beforandafter.setVisibility(View.INVISIBLE);
        beforclick.setVisibility(View.INVISIBLE);
        afterclick.setVisibility(View.INVISIBLE);
        footerview = findViewById(R.id.footer);
        scaleOpation = findViewById(R.id.rl_scaleType);
        compareview = findViewById(R.id.compareview);
        beforeImage = findViewById(R.id.before_image_view_id);
        resultImage = findViewById(R.id.after_image_view_id);
        rlsubcatoption = findViewById(R.id.subcatoption);
        txtTitle = findViewById(R.id.txtTitle);
        tv_TextScale = findViewById(R.id.tv_text);
        iv_backbutton = findViewById(R.id.iv_backbutton);
        adviewHolder = findViewById(R.id.adView);
        adView = new AdView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(getResources().getString(R.string.bannerAds1));
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        CheckPremium();

    }

    /**
     * When the billing flag is set, the banner is removed; otherwise the holder is emptied first
     * so it holds only the banner. A missing preference counts as not set.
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
     * super is not called, so Back never closes the screen by itself; only the dialog's Yes does.
     */
    @Override
    public void onBackPressed() {
        showDialogOnBack();
    }


    /**
     * Yes finishes the activity and then dismisses the dialog; No only cancels the dialog.
     */
    private void showDialogOnBack() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Do you want to discard your changes?")
                .setConfirmText("Yes")
                .setCancelText("No").showCancelButton(true)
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
     * The Before/After toggles act only when the spinner is not showing, so they do nothing from
     * the start of a slider drag until its pass ends. Before hides the result view and After shows
     * it; both swap the highlight colours.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.afterclick:
                if (mDialog != null && !mDialog.isShowing()) {

                    afterclick.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                    afterclick.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
                    beforclick.setTextColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
                    beforclick.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
                    resultImage.setVisibility(View.VISIBLE);


                }
                break;
            case R.id.beforclick:
                if (mDialog != null && !mDialog.isShowing()) {
                    beforclick.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                    beforclick.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
                    afterclick.setTextColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
                    afterclick.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));
                    resultImage.setVisibility(View.INVISIBLE);

                }

                break;
            case R.id.btnFix:
                // The compare button and view are hidden so they stay out of the capture, and the
                // frame background is made transparent so cropTransparentArea finds empty margins.
                // The cache is copied before caching is disabled, since disabling releases it. The
                // trimmed image goes to both static hand-off fields, and the NewVsOldSavePage
                // preference picks the save screen.
                iv_ab.setVisibility(View.INVISIBLE);
                compareview.setVisibility(View.INVISIBLE);
                main_frame.setBackgroundColor(Color.TRANSPARENT);
                main_frame.setDrawingCacheEnabled(true);
                main_frame.buildDrawingCache();
                Bitmap frameBitmap = ((main_frame.getDrawingCache()).copy(Bitmap.Config.ARGB_8888, true));
                main_frame.setDrawingCacheEnabled(false);
                bitmap = cropTransparentArea(frameBitmap);
                TransferBitmap.finalbitmap = bitmap;
                Util.bitmapTransfer = bitmap;
                if (sharedPreferences.getBoolean("NewVsOldSavePage", false)) {
                    startActivity(new Intent(this, NewSaveActivity.class));
                } else {
                    startActivity(new Intent(this, SaveActivity.class));
                }
                break;
        }
    }


    /**
     * Scans every pixel, column by column, and tracks the smallest and largest x and y of any
     * pixel whose value differs from Color.TRANSPARENT, which is 0. For a 100x80 capture with
     * content only in x 10..89 and y 5..74, the crop starts at (10,5) and is 80x70. Each pixel
     * costs one getPixel call, so time grows with width times height.
     */
    public Bitmap cropTransparentArea(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int top = height, bottom = 0, left = width, right = 0;
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                if (bitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    if (top > j) top = j;
                    if (bottom < j) bottom = j;
                    if (left > i) left = i;
                    if (right < i) right = i;
                }
            }
        }
        // Bounds are inclusive, hence the +1. With no content found, top stays at height and
        // bottom at 0, so height works out to 1 minus the height, zero or less.
        width = right - left + 1;
        height = bottom - top + 1;
        // If no pixel has content, the input is returned unchanged.
        return width > 0 && height > 0 ? Bitmap.createBitmap(bitmap, left, top, width, height) : bitmap;
    }

    /**
     * Runs the pass only when tempBitmap is at most 2000 pixels on both sides: 2000x1500 runs,
     * while 2001x100 only shows a toast. Called from onCreate, it sees the unfitted source, so the
     * limit applies to the original size.
     */
    public void onClickScale() {
        if (tempBitmap.getHeight() <= 2000 && tempBitmap.getWidth() <= 2000) {
            setResultBitmap(bitmap);
        } else {
            Toast.makeText(this, "High Resolution Image!!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Callback of ClipDrawableProcessorTask.OnAfterImageLoaded; it does nothing here.
     */
    @Override
    public void onLoadedFinished(Boolean aBoolean) {

    }

    /**
     * Scales finalscalebitmap to tempBitmap's size times selectedPos for 1 to 4, and times 4 for
     * any other value, then runs the pass on it. With tempBitmap at 300x200, 3 gives 900x600 and 6
     * gives 1200x800.
     */
    public void update(int selectedPos) {
        mSelectedPos = selectedPos;
        Bitmap bitmap1 = null;
        if (selectedPos == 1) {
            bitmap1 = Bitmap.createScaledBitmap(finalscalebitmap, tempBitmap.getWidth() * selectedPos, tempBitmap.getHeight() * selectedPos, true);
        } else if (selectedPos == 2) {
            bitmap1 = Bitmap.createScaledBitmap(finalscalebitmap, tempBitmap.getWidth() * selectedPos, tempBitmap.getHeight() * selectedPos, true);
        } else if (selectedPos == 3) {
            bitmap1 = Bitmap.createScaledBitmap(finalscalebitmap, tempBitmap.getWidth() * selectedPos, tempBitmap.getHeight() * selectedPos, true);
        } else if (selectedPos == 4) {
            bitmap1 = Bitmap.createScaledBitmap(finalscalebitmap, tempBitmap.getWidth() * selectedPos, tempBitmap.getHeight() * selectedPos, true);
        } else {
            bitmap1 = Bitmap.createScaledBitmap(finalscalebitmap, tempBitmap.getWidth() * 4, tempBitmap.getHeight() * 4, true);
        }
        if (bitmap1 != null) {
            setResultBitmap(bitmap1);
        }
    }

    /**
     * Hides the compare controls, then runs the pass. runOnUiThread runs the task at once when
     * called on the UI thread, so the pass then blocks the UI until done. The SDK is driven in the
     * order store, init, smooth, read, uninit, which makes each pass independent.
     */
    public void setResultBitmap(final Bitmap bitmap) {
        beforandafter.setVisibility(View.INVISIBLE);
        beforclick.setVisibility(View.INVISIBLE);
        afterclick.setVisibility(View.INVISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                amniXSkinSmooth.storeBitmap(bitmap,false);
                amniXSkinSmooth.initSdk();
                amniXSkinSmooth.startSkinSmoothness(smoothR);
                Bitmap enhancedBitmap = amniXSkinSmooth.getBitmapAndFree();
                amniXSkinSmooth.unInitSdk();
                // A null result leaves both views on their previous image and upScaleBitmap
                // unchanged, while setAfterImage still receives null.
                if (null != enhancedBitmap) {
                    imageView.setImageBitmap(enhancedBitmap);
                    mainuserimg.setImageBitmap(enhancedBitmap);
                }else{
                    Log.d("TAG", "run:err586 ");
                }
                imageView.setVisibility(View.VISIBLE);
                mainuserimg.setVisibility(View.VISIBLE);
                compareview.setVisibility(View.VISIBLE);
                beforeImage.setImageBitmap(originalBitmap);
                Log.e("After", "SuccessFully Upscale");
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                if (null != enhancedBitmap) {
                    upScaleBitmap = enhancedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    SmoothScaleBitmap = enhancedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                // The static field gets a copy of this pass's input, not its output, so the next
                // slider or preset pass smooths the same unsmoothed image again.
                SmothenActivity.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                findViewById(R.id.rl_scaleType).setVisibility(View.VISIBLE);
                // Checking the button for mSelectedPos reaches the radio listener only when it
                // differs from the checked one. That listener sets the preset strength and calls
                // this method again. RadioGroup ignores a check of the already checked button, so
                // the second round stops. On first run mSelectedPos is 4, so radio4 is checked,
                // and if its label is "   4X" the pass reruns at 344.
                if (mSelectedPos == 1) {
                    radioGroupcheck.check(R.id.radio1);
                } else if (mSelectedPos == 2) {
                    radioGroupcheck.check(R.id.radio2);
                } else if (mSelectedPos == 3) {
                    radioGroupcheck.check(R.id.radio3);
                } else if (mSelectedPos == 4) {
                    radioGroupcheck.check(R.id.radio4);
                } else if (mSelectedPos == 5) {
                    radioGroupcheck.check(R.id.radio5);
                } else if (mSelectedPos == 6) {
                    radioGroupcheck.check(R.id.radio6);
                }

                // Shows the result in the compare view and brings back the controls hidden at the
                // start.
                setAfterImage(enhancedBitmap);

            }
        });

    }

    /**
     * Captures main_frame and cuts out the part where the picture sits, choosing the crop by the
     * title text. For "Vignette" the picture's size is taken as enlarged or shrunk by
     * increaseRatioWidthAndHeight to fit the frame, then centred; otherwise its own size is
     * centred. The top offset is clamped to 0.
     */
    public void setApplyEffect(final int type) {
        main_frame.setDrawingCacheEnabled(true);
        main_frame.buildDrawingCache();
        int[] ratio = increaseRatioWidthAndHeight(bitmap.getWidth(), bitmap.getHeight(), main_frame.getWidth(), main_frame.getHeight());
        Log.e("ToolsActivity", "bitmap.getWidth():" + bitmap.getWidth() + " bitmap.getHeight():" + bitmap.getHeight());
        Log.e("ToolsActivity", "bitmap.getWidth():" + ratio[0] + " bitmap.getHeight():" + ratio[1]);
        Bitmap bitmapReplace = Bitmap.createBitmap(main_frame.getDrawingCache());
        int xx;
        int yy;
        if (txtTitle.getText().equals("Vignette")) {
            // A 400x300 bitmap in an 800x900 frame gets a ratio of 800x600, so xx is 0 and yy is
            // 150.
            xx = (main_frame.getWidth() - ratio[0]) / 2;
            yy = (main_frame.getHeight() - ratio[1]) / 2;
        } else {
            xx = (main_frame.getWidth() - bitmap.getWidth()) / 2;
            yy = (main_frame.getHeight() - bitmap.getHeight()) / 2;
        }
        if (yy < 0) {
            yy = 0;
        }
        Log.e("ToolsActivity", "x:" + xx + " y:" + yy);
        if (txtTitle.getText().equals("Vignette")) {
            try {
                // The height is capped at the capture's height; any other out-of-range crop throws
                // and falls back to the whole capture.
                bitmap = Bitmap.createBitmap(bitmapReplace, xx, yy, ratio[0], Math.min(ratio[1], bitmapReplace.getHeight()));
            } catch (Exception e) {
                bitmap = bitmapReplace.copy(Bitmap.Config.ARGB_8888, true);
            }
            Log.e("ToolsActivity", "insideVignette");
        } else {
            Log.e("ToolsActivity", "outsideVignette");
            // Reached when the picture is narrower or shorter than the frame. "Color Filter" crops
            // a region no larger than the capture and closes its panel, and other titles take the
            // bitmap currently in imageView.
            if (xx > 0 || yy > 0) {
                if (xx < 0) {
                    xx = 0;
                }
                if (txtTitle.getText().equals("Color Filter")) {
                    Log.e("ToolsActivity", "color filter");
                    bitmap = Bitmap.createBitmap(bitmapReplace, xx, yy,
                            (bitmap.getWidth() > bitmapReplace.getWidth() ? bitmapReplace.getWidth() : bitmap.getWidth()),
                            (bitmap.getHeight() > bitmapReplace.getHeight() ? bitmapReplace.getHeight() : bitmap.getHeight()));
                    findViewById(R.id.panel_colorfilter).setVisibility(View.GONE);
                } else {
                    Log.e("ToolsActivity", bitmapReplace.getWidth() + "-W&H-" + bitmapReplace.getHeight());
                    bitmap = getCurrentBitmap().copy(Bitmap.Config.ARGB_8888, true);
                }
            } else {
                // When the picture covers the frame on both axes, the whole capture is used.
                try {
                    bitmap = Bitmap.createBitmap(main_frame.getDrawingCache());
                } catch (Exception e) {
                    bitmap = bitmapReplace.copy(Bitmap.Config.ARGB_8888, true);
                }
            }
        }
        // Releases the cache once all captures are made.
        main_frame.destroyDrawingCache();
        main_frame.setDrawingCacheEnabled(false);
    }

    /**
     * The cast requires the inner view's drawable to be a BitmapDrawable; any other drawable
     * throws ClassCastException.
     */
    private Bitmap getCurrentBitmap() {
        return ((BitmapDrawable) imageView.getImageView().getDrawable()).getBitmap();
    }

    /**
     * When both sides exceed the area, each axis gets 90% of its fit factor; otherwise the factors
     * are whole-number divisions. With a 1000x800 area, a 2000x1000 bitmap gives factors of 0.45
     * and 0.72, so 0.45 makes it 900x450. A 300x200 bitmap gives 3 and 4, so 3 makes it 900x600. A
     * 1200x300 bitmap gives 0 and 2, and the 0 becomes 0.75, making it 900x225.
     */
    public Bitmap setBitmapInImageView(Bitmap bitmap, float width, float height) {
        Bitmap result;
        Matrix matrix;
        float scaleX, scaleY;
        if (bitmap.getHeight() > height && bitmap.getWidth() > width) {
            scaleX = (float) ((0.9) / ((float) bitmap.getWidth() / width));
            scaleY = (float) ((0.9) / ((float) bitmap.getHeight() / height));
        } else {
            scaleX = (int) width / bitmap.getWidth();
            scaleY = (int) height / bitmap.getHeight();
        }
        matrix = new Matrix();
        // The smaller factor keeps both sides inside the area. A factor of 0 occurs only when one
        // side overflows, and it is replaced by the factor that fits that side at 90%.
        if (scaleX < scaleY) {
            if (scaleX == 0) {
                scaleX = 0.90f * width / bitmap.getWidth();
            }
            matrix.setScale(scaleX, scaleX);
        } else {
            if (scaleY == 0) {
                scaleY = 0.90f * height / bitmap.getHeight();
            }
            matrix.setScale(scaleY, scaleY);
        }
        // The blur writes into this copy, so the bitmap scaled below is the unblurred input.
        Bitmap blurBMP = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        getblurBitmap(blurBMP);
        // Filtering is on so the scaled result is smoothed; the input bitmap is left as is.
        result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return result;
    }


    /**
     * The banner is paused here and resumed in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
    }

    /**
     * Blurs the bitmap in place with RenderScript's intrinsic Gaussian blur; 25 is the largest
     * radius that intrinsic accepts. An ARGB_8888 input matches the U8_4 element. Every
     * RenderScript object is destroyed after the copy back, so each call builds and tears down its
     * own context.
     */
    public void getblurBitmap(Bitmap bitmap) {
        float radius = 25f;

        RenderScript rs = RenderScript.create(getApplicationContext());
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(bitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
    }

    /**
     * Empty; the smoothing slider uses the listener set in onCreate instead.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        // btnFix hides the compare button for its capture; it shows again on returning here.
        iv_ab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }


    /**
     * Sets the After image and shows the compare toggles that setResultBitmap hid, so they
     * reappear only after a pass.
     */
    public void setAfterImage(Bitmap bm) {

        resultImage.setImageBitmap(bm);
        beforandafter.setVisibility(View.VISIBLE);
        beforclick.setVisibility(View.VISIBLE);
        afterclick.setVisibility(View.VISIBLE);

    }


    /**
     * Merges the input and the last result into the final image and switches the screen to its
     * done state. Without a result or an input, both become a blank 500x500 image and a toast
     * appears.
     */
    public void getfinalBitmap() {
        if (upScaleBitmap == null || bitmap == null) {
            bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            upScaleBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
        }

        // The canvas takes the result's size. The input is scaled to it and drawn first, then the
        // result on top, so the result covers the input wherever its pixels are opaque.
        Bitmap canvasBitmap = Bitmap.createBitmap(upScaleBitmap.getWidth(), upScaleBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);
        Bitmap resBMP = Bitmap.createScaledBitmap(bitmap, canvasBitmap.getWidth(), canvasBitmap.getHeight(), true);
        Bitmap upBMP = Bitmap.createScaledBitmap(upScaleBitmap, canvasBitmap.getWidth(), canvasBitmap.getHeight(), true);

        canvas.drawBitmap(resBMP, 0, 0, null);
        canvas.drawBitmap(upBMP, 0, 0, null);
        Log.e("Testing", bitmap.getWidth() + "=" + bitmap.getHeight());
        // The merge is scaled back to the size recorded at fit time. For example, a 1800x1200
        // merge becomes 900x600 when the fitted image was 900x600.
        bitmap = Bitmap.createScaledBitmap(canvasBitmap, currentBmpWidth, currentBmpHeight, true);

        compareview.setVisibility(View.GONE);
        scaleOpation.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        mainuserimg.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
        mainuserimg.setImageBitmap(bitmap);
        // Hides the colour and scale panels and btnFix and shows btnDone, leaving only the finish
        // action.
        findViewById(R.id.rl_colorType).setVisibility(View.GONE);
        findViewById(R.id.btnDoneScale).setVisibility(View.GONE);
        findViewById(R.id.btnDone).setVisibility(View.VISIBLE);
        findViewById(R.id.btnFix).setVisibility(View.GONE);
        tv_TextScale.setVisibility(View.INVISIBLE);
        // Only a hint to the runtime; collection is not guaranteed.
        System.gc();


    }

    /**
     * Scales the bitmap size to fit the frame while keeping its aspect. When both sides are
     * smaller it grows by the smaller of the two percentage gaps, and when both are larger it
     * shrinks by the larger one. In any other case, including a side equal to the frame's, it
     * returns the size unchanged. The percentages are floats, but each amount added or removed is
     * truncated to int.
     */
    public int[] increaseRatioWidthAndHeight(int bitmapWidth,
                                             int bitmapHeight, int frameWidth, int frameHeight) {
        int[] newWH = new int[2];

        if (frameWidth > bitmapWidth && frameHeight > bitmapHeight) {
            float widthAspectRatio = ((frameWidth - bitmapWidth) * 100.0f)
                    / bitmapWidth;
            float heightAspectRatio = ((frameHeight - bitmapHeight) * 100.0f)
                    / bitmapHeight;

            // For 400x300 in an 800x900 frame, the gaps are 100% and 200%; the smaller, 100%,
            // gives 800x600.
            if (widthAspectRatio <= heightAspectRatio) {
                newWH[0] = bitmapWidth
                        + (int) ((widthAspectRatio * bitmapWidth) / 100);
                newWH[1] = bitmapHeight
                        + (int) ((widthAspectRatio * bitmapHeight) / 100);
            } else if (widthAspectRatio > heightAspectRatio) {
                newWH[0] = bitmapWidth
                        + (int) ((heightAspectRatio * bitmapWidth) / 100);
                newWH[1] = bitmapHeight
                        + (int) ((heightAspectRatio * bitmapHeight) / 100);
            }

        } else if (frameWidth < bitmapWidth && frameHeight < bitmapHeight) {
            float widthAspectRatio = ((bitmapWidth - frameWidth) * 100.0f)
                    / bitmapWidth;
            float heightAspectRatio = ((bitmapHeight - frameHeight) * 100.0f)
                    / bitmapHeight;

            // For 1000x500 in an 800x450 frame, the gaps are 20% and 10%; the larger, 20%, gives
            // 800x400, which fits both sides.
            if (widthAspectRatio >= heightAspectRatio) {
                newWH[0] = bitmapWidth
                        - (int) ((widthAspectRatio * bitmapWidth) / 100);
                newWH[1] = bitmapHeight
                        - (int) ((widthAspectRatio * bitmapHeight) / 100);
            } else if (widthAspectRatio < heightAspectRatio) {
                newWH[0] = bitmapWidth
                        - (int) ((heightAspectRatio * bitmapWidth) / 100);
                newWH[1] = bitmapHeight
                        - (int) ((heightAspectRatio * bitmapHeight) / 100);
            }
        } else {
            newWH[0] = bitmapWidth;
            newWH[1] = bitmapHeight;
        }
        return newWH;

    }


}
