package com.example.hairandeyecolorupdt.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.eyechanger.adapter.AdapterFilterList;

public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {
    int opacity_and_saturation_clicked = 0;
    private TextView mOpacityProgrss, mSharpProgrss, mShineProgrss, mSaturProgrss, mFeatherProgrss;
    private AdapterFilterList effectAdapter;
    private ConstraintLayout mEffectOptScrollView;
    public ImageView effect_orig;
    private RecyclerView effeclist;
    boolean isFromHairColorClick = false;
    private int cR, cG, cB;
    private Bitmap mHairBitmap;
    private Bitmap tempBitmap;
    private Bitmap tempBitmappp;
    Bitmap bmm_blur;
    Bitmap bmm_sharp;
    private ConstraintLayout mEffectOpacity;
    private ImageView maskImage;
    /**
     * The weights sum to 1.0 (8 * -0.15 + 2.2), so flat areas keep their brightness.
     */
    float[] sharp3 = {-0.15f, -0.15f, -0.15f, -0.15f, 2.2f, -0.15f, -0.15f, -0.15f, -0.15f};
    /**
     * The weights sum to 1 (5 - 4), so flat areas keep their brightness.
     */
    float[] matrix_sharpen = {0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};
    private SeekBar hair_Opacity;
    private SeekBar sharpSeekBR, shineSeekBR;
    private SeekBar saturatnSeekBR, seekBar_feather;
    private Bitmap maskBitmap;
    public static Bitmap mbitmap;
    private Bitmap fHairBitmap, finalFullBitmap, lastColorApliedBitmap, autoCropHairBimap;
    private ProgressBar mProgressBar;
    private ZoomViewLayout zoomViewHair;
    private ColorFilter filter;
    String hex_Val;
    Bitmap trialBmp;
    private HorizontalScrollView mainScrollview;

    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;

    public void clickEffects(View view) {

        // The mode flags are cleared before the effect panel opens, so later handlers do not treat
        // this as a colour pick.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cs_bgSelection:
                findViewById(R.id.cs_blurSelection).setBackgroundResource(R.drawable.empty);
                break;
            case R.id.resetShine:
                // setProgress fires onProgressChanged when the value changes, so the image is
                // redrawn; the label is still set here directly.
                shineSeekBR.setProgress(0);
                mShineProgrss.setText("0");

                break;
            case R.id.resetFeather:
                seekBar_feather.setProgress(0);
                mFeatherProgrss.setText("0");
                // Feather is re-run with size 1, not 0, to rebuild the unfeathered mask.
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
                // The default opacity differs by mode: 100 for hair style and 50 otherwise.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", requestCode + "" + resultCode);
        // Only this request/result pair passes 555 up to the caller and closes the editor.
        if (requestCode == 101 && resultCode == 201) {
            setResult(555);
            finish();
        }
    }

    private Bitmap getBitmap() {
        // When mbitmap is null, a toast is shown and the bundled demo image is used instead.
        if (mbitmap != null) {
            return mbitmap;
        } else {
            Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
            return BitmapFactory.decodeResource(getResources(),
                    R.drawable.girldemo);
        }
    }

    public void imageFeather(Bitmap bit, int feather_size) {
        final ProgressDialog pdLoading = ProgressDialog.show(this, "", "Processing...",
                true);
        pdLoading.setCancelable(false);

        final Bitmap[] bitmap = new Bitmap[1];
        // The worker gets its own copy, so it never reads a bitmap the UI thread may change.
        Bitmap bitmap1 = bit.copy(bit.getConfig(), true);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                bitmap[0] = getFeaterBitmap(bitmap1, feather_size);
                // A dismiss from the worker thread is posted to the dialog's handler. The listener
                // set below therefore runs afterwards, on the UI thread, where views may be
                // touched.
                pdLoading.dismiss();
            }
        });
        thread.start();

        pdLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // -----------dismiss progress dialog-------------
                if (bitmap[0] != null) {
                    // Two separate mutable copies, so later edits to one never show in the other.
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

    public void processingFeather(Bitmap bitm, int feather_size) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The array only carries the worker's result into the inner Runnable; index 0 is the only
        // slot used.
        final Bitmap[] bitmap = new Bitmap[2];
        Bitmap bitmap1 = bitm.copy(bitm.getConfig(), true);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap[0] = getFeaterBitmap(bitmap1, feather_size);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap[0] != null) {
                            Bitmap result = bitmap[0];
                            fHairBitmap = result.copy(Bitmap.Config.ARGB_8888, true);
                            Log.e("cp8", "8");
                            if (HomeActivity.isHairStyle) {
                                maskImage.setImageBitmap(result);
                            }
                            else {

                                // This turns the 0–255 channel values into "#rrggbb"; for example,
                                // 255, 128, 0 gives "#ff8000", which parseColor accepts.
                                hex_Val = String.format("#%02x%02x%02x", cR, cG, cB);
                                System.out.println("hexxxValll-->" + hex_Val);

                                maskImage.setImageBitmap(result);
                                maskImage.setColorFilter(Color.parseColor(hex_Val), PorterDuff.Mode.MULTIPLY);
                                // Reading the drawing cache bakes the MULTIPLY tint into real
                                // pixels. The copy is taken before the cache is disabled, because
                                // disabling it drops the cached bitmap.
                                maskImage.setDrawingCacheEnabled(true);
                                Bitmap bitmap1 = maskImage.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setDrawingCacheEnabled(false);

                                Bitmap bitmap2 = enhanceImage_x(bitmap1, 2.0f, -10.0f);
                                lastColorApliedBitmap = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
                                maskImage.setImageBitmap(lastColorApliedBitmap);
                            }

                            // In the hair-style branch lastColorApliedBitmap is not changed, so
                            // this keeps the previous colour result.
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
        if (bitmap != null) {
            try {
                Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Bitmap maskBitmapp = Bitmap.createScaledBitmap(mbitmap, bitmap.getWidth(), bitmap.getHeight(), false);

                Bitmap[] blurBitmapOIarray = getBlurAlphaOI(bitmap, featurSize);
                Canvas mcanvas = new Canvas();
                mcanvas.setBitmap(mutableBitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                mcanvas.drawBitmap(blurBitmapOIarray[1], 0.0f, 0.0f, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                mcanvas.drawBitmap(maskBitmapp, 0.0f, 0.0f, paint);

                Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                Canvas secondCanvas = new Canvas();
                secondCanvas.setBitmap(newBitmap);
                Paint secondPaint = new Paint();
                secondPaint.setAntiAlias(true);
                secondCanvas.drawBitmap(blurBitmapOIarray[0], 0.0f, 0.0f, secondPaint);
                secondPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                secondCanvas.drawBitmap(mutableBitmap, 0.0f, 0.0f, secondPaint);

                blurBitmapOIarray[0].recycle();
                blurBitmapOIarray[1].recycle();

                return newBitmap;
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Index 0 holds the shrunken blurred alpha and index 1 the enlarged one, which is the order
     * getFeaterBitmap reads them in.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap bitmap, int blurness) {
        Bitmap outerAlphaBitmap, innerAlphaBitmap;
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // extractAlpha keeps only coverage, so the blur softens the outline and not the colours.
        Bitmap alpah = bitmap.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(newBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurness, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alpah, 0.0f, 0.0f, paint);
        outerAlphaBitmap = getresizedAlphaOuter(newBitmap, blurness);
        innerAlphaBitmap = getresizedAlphaInner(newBitmap, blurness);

        return new Bitmap[]{outerAlphaBitmap, innerAlphaBitmap};
    }

    /**
     * This shrinks the image by 2*blurness and centres it, leaving a transparent border. For
     * example, width 1000 and blurness 20 gives 960 px drawn at x=20. The width and height must
     * exceed 2*blurness, or createScaledBitmap gets a non-positive size.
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
     * This grows the image by 2*blurness and draws it at -blurness so the centre stays put and the
     * overflow is cropped. For example, width 1000 and blurness 20 gives 1040 px drawn at x=-20.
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
     * This expects "#rrggbb"; for example, "#ff8000" gives {255, 128, 0}. A shorter string throws
     * StringIndexOutOfBoundsException, and an "#aarrggbb" form would be read at the wrong offsets.
     */
    public static int[] hex2Rgb(String colorStr) {
        return new int[]{
                Integer.valueOf(colorStr.substring(1, 3), 16),
                Integer.valueOf(colorStr.substring(3, 5), 16),
                Integer.valueOf(colorStr.substring(5, 7), 16)};

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seekbar_shine:
                mShineProgrss.setText("" + seekBar.getProgress());
                if (HomeActivity.isHairStyle) {

                    // This maps progress 0–100 onto 0–255; for example, 40 gives 102.
                    maskImage.setImageBitmap(getOpacBitmapp(mHairBitmap, (int) (seekBar.getProgress() * 2.55)));
                } else {

                    maskImage.setImageBitmap(lastColorApliedBitmap = getOpacBitmapp(tempBitmap, (int) (seekBar.getProgress() * 2.55)));
                    maskImage.invalidate();
                    finalFullBitmap = lastColorApliedBitmap;
                }
                break;


            case R.id.seekbar_sharp:
                mSharpProgrss.setText("" + seekBar.getProgress());
                if (HomeActivity.isHairStyle) {

                    // Integer division: progress 44 gives 2, and anything below 15 gives 0.
                    maskImage.setImageBitmap(mask(getSharpBitmap(getblurredBitmap(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress() / 15, this), mHairBitmap.copy(Bitmap.Config.ARGB_8888, true))));


                } else {

                    trialBmp = getblurredBitmap(tempBitmappp.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress() / 10, this);
                    Bitmap first = trialBmp.copy(Bitmap.Config.ARGB_8888, true);
                    trialBmp = getSharpBitmap(first, tempBitmappp.copy(Bitmap.Config.ARGB_8888, true));
                    maskImage.setImageBitmap(trialBmp);
                    maskImage.invalidate();
                    finalFullBitmap = lastColorApliedBitmap;
                    System.out.println("lllll-->" + seekBar.getProgress());
                    // This inverts the slider: progress 100 gives 0 and progress 0 gives 5.
                    bmm_blur = getblurredBitmap(tempBitmappp, (100 - seekBar.getProgress()) / 20, getApplicationContext());

                    bmm_sharp = createBitmap_convolve(bmm_blur, sharp3);
                    Bitmap enhance = enhanceImage_x(createBitmap_convolve(bmm_blur, sharp3), 1f, -1f);
                    Bitmap creconvo = createBitmap_convolve(enhance.copy(Bitmap.Config.ARGB_8888, true), matrix_sharpen);
                    Bitmap convo = createBitmap_convolve(creconvo, matrix_sharpen);

                    maskImage.setImageBitmap(convo);

                }
                break;

            case R.id.seekbar_saturation:
                mSaturProgrss.setText("" + seekBar.getProgress());
                if (HomeActivity.isHairStyle) {
                    maskImage.setImageBitmap(setSaturation(mHairBitmap.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress()));
                } else {


                    maskImage.setImageBitmap(lastColorApliedBitmap = setSaturation(tempBitmappp.copy(Bitmap.Config.ARGB_8888, true), seekBar.getProgress()));
                    maskImage.invalidate();
                    finalFullBitmap = lastColorApliedBitmap;
                }
                break;


        }

    }

    /**
     * Element.U8_4 needs four bytes per pixel, so the input must be ARGB_8888. The output takes
     * the input's config. A RenderScript context is created and destroyed on every call.
     */
    private Bitmap createBitmap_convolve(Bitmap image, float[] convoMatrix) {
        Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        RenderScript rs = RenderScript.create(this);
        Allocation tmpIn = Allocation.createFromBitmap(rs, image);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        ScriptIntrinsicConvolve3x3 convolution = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        convolution.setInput(tmpIn);
        // Nine coefficients, read row by row over the 3x3 neighbourhood.
        convolution.setCoefficients(convoMatrix);
        convolution.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        rs.destroy();
        return outputBitmap;
    }

    private Bitmap getFinlBitmap(View mainView) {
        mainView.setDrawingCacheEnabled(true);
        mainView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The cache is copied before it is disabled, because disabling drops the cached bitmap.
        Bitmap frntscrnbitmap = mainView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        mainView.setDrawingCacheEnabled(false);
        return frntscrnbitmap;

    }


    /**
     * Both copies come from one bitmap, so the size is simply that bitmap's size. SCREEN over
     * itself brightens each channel as 1-(1-c)^2; for example, 0.5 becomes 0.75.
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
        // getConfig returns null for bitmaps with a config Android cannot express, so a default is
        // needed for createBitmap.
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
     * Progress is divided by 50: 50 gives 1.0 (unchanged), 0 gives greyscale, and 100 gives double
     * saturation. This matches the reset value of 50. The result is always a new ARGB_8888 bitmap.
     */
    public static Bitmap setSaturation(Bitmap bmp, int mghhu) {
        synchronized (bmp) {
            ColorMatrix cm;
            ColorMatrixColorFilter f;

            final Paint pnt = new Paint();
            f = new ColorMatrixColorFilter(cm = new ColorMatrix());
            pnt.setColorFilter(f);

            final Bitmap rc = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            cm.setSaturation(mghhu / (float) 50);
            final Canvas temp = new Canvas(rc);
            pnt.setColorFilter(new ColorMatrixColorFilter(cm));

            temp.drawBitmap(bmp, 0, 0, pnt);
            return rc;
        }
    }
}
