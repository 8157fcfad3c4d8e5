package com.example.hairandeyecolorupdt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.smartblur.effects.Filters;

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

/**
 * Edit screen for recoloring a selected hair region. The blend handlers share one pipeline:
 * blendLocal, then mask, then maskFeather, then display on maskImage. The result is kept in
 * lastColorApliedBitmap, with a separate copy in finalFullBitmap.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener , View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {

    private int cB;
    private int cG;
    private int cR;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    private Bitmap fHairBitmap;
    private Bitmap finalFullBitmap;
    private Bitmap lastColorApliedBitmap;
    private Bitmap mHairBitmap;
    private ProgressBar mProgressBar;
    private Bitmap maskBitmap;
    private Bitmap maskFeather;
    private ImageView maskImage;
    private Bitmap tempBitmappp;
    /**
     * Any name that getGPUFilter does not list, including "default", resolves to the soft light
     * blend.
     */
    private String blendName = "default";

    /**
     * Blurs a same-size copy of the bitmap with the RenderScript intrinsic blur. The source bitmap
     * is not modified.
     */
    public Bitmap getblurredBitmap(Bitmap bitmap, float radius, Context context) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript renderScript = RenderScript.create(context);
        // The U8_4 element means the input allocation expects ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
        // The intrinsic only accepts radii in the range (0, 25]. Values below 1 are raised to 1
        // here, but callers must keep the radius at 25 or less.
        if (radius < 1.0f) {
            radius = 1.0f;
        }
        blurScript.setRadius(radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        // The blurred pixels live in the output allocation until they are copied back into the
        // bitmap here.
        outputAllocation.copyTo(blurredBitmap);
        return blurredBitmap;
    }

    /**
     * Returns an ARGB_8888 bitmap the size of bitmap2, built from bitmap2's pixels, either
     * sharpened or unchanged.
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
        Bitmap sharpBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        sharpBitmap.setPixels(pixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        return sharpBitmap;
    }

    /**
     * Draws the base bitmap at full opacity and lays the given bitmap over it at alpha 0 to 255.
     * At 0 only the base shows; at 255 the overlay fully covers it. The output takes the overlay's
     * size, so a larger base is cropped.
     */
    public Bitmap getOpacBitmapp(Bitmap bitmap, int alpha) {
        Bitmap opacBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opacBitmap);
        Paint paint = new Paint();
        // HomeActivity.isHairStyle selects the base. Whichever bitmap it picks must be non-null.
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
     * Runs the MULTIPLY blend, the same as clickMultiplyBlend, but leaves maskImage's alpha at
     * whatever the previous handler set.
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

        // The blend itself always reads mHairBitmap, fHairBitmap and maskBitmap, whichever of
        // these two fields is set.
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            // maskFeather receives a mutable copy, so the mask bitmap that was just displayed is
            // not changed by it.
            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            Bitmap copy = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // finalFullBitmap gets its own copy, so later edits to lastColorApliedBitmap do not
            // reach it.
            finalFullBitmap = copy;
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }

        mProgressBar.setVisibility(View.INVISIBLE);
    }



    /**
     * Runs the OVERLAY blend and shows it at image alpha 170, which is about 67% opacity.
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
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);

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
     * Blends source over this.maskBitmap on the GPU and returns a new bitmap the size of
     * maskBitmap. maskBitmap must be set before any blend handler runs.
     */
    public Bitmap blendLocal(Bitmap source, String blendType) {
        long startTime = System.currentTimeMillis();
        Bitmap maskBitmap = this.maskBitmap;
        int width = maskBitmap.getWidth();
        int height = maskBitmap.getHeight();
        Log.e("Tag1",""+width);
        // Two-input filters sample both textures over the same area, so source is stretched to the
        // mask's size first. For example, a 500x500 source becomes 1080x1440 for a 1080x1440 mask.
        Bitmap overlayBitmap = Bitmap.createScaledBitmap(source, width, height, false);

        GPUImage gpuImage = new GPUImage(getApplicationContext());
        GPUImageTwoInputFilter gpuImageFilter = getGPUFilter(blendType);

        // maskBitmap is the first filter input and the stretched source is the second. Swapping
        // them changes the result for non-symmetric blends such as overlay or color dodge.
        gpuImageFilter.setBitmap(overlayBitmap);
        gpuImage.setImage(maskBitmap);
        gpuImage.setFilter(gpuImageFilter);

        Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();

        long diff = System.currentTimeMillis() - startTime;
        Log.d("TAG", "Blend Time: " + diff);
        return filteredBitmap;
    }

    /**
     * Returns a new filter instance on each call, so state from one blend is never shared with the
     * next.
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

            // Unknown names fall back to soft light instead of failing.
            default:
                gpuImageFilter = new GPUImageSoftLightBlendFilter();
                break;
        }
        return gpuImageFilter;
    }

    /**
     * Runs the MULTIPLY blend at image alpha 150, which is about 59% opacity.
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
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);
            Bitmap mask = mask(blendLocal);
            maskImage.setImageBitmap(mask);

            lastColorApliedBitmap = maskFeather(mask.copy(Bitmap.Config.ARGB_8888, true), fHairBitmap);
            maskImage.setImageBitmap(lastColorApliedBitmap);
            maskImage.setAlpha(150);
            finalFullBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
        }


        // Repeats the highlight set at the top. It has no effect unless the code in between
        // changes these backgrounds.
        findViewById(R.id.iv_colorblend).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_multiply).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.iv_overlay).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.iv_hued).setBackgroundResource(R.drawable.empty);

        mProgressBar.setVisibility(View.INVISIBLE);

    }

    /**
     * Tints fHairBitmap with a color built from cR, cG and cB, without using a GPU blend. If
     * fHairBitmap is null it does nothing and shows no message. It leaves finalFullBitmap holding
     * the previous blend's result.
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

        // If a later path uses blendName, this value selects soft light.
        blendName = "default";
        if (fHairBitmap != null) {
            maskImage.setAlpha(180);
            // Each value must be between 0 and 255. For example, 255, 128, 0 gives "#ff8000". A
            // value outside that range gives a string of the wrong length, and parseColor throws.
            String format = String.format("#%02x%02x%02x", new Object[]{Integer.valueOf(cR), Integer.valueOf(cG), Integer.valueOf(cB)});
            maskImage.setImageBitmap(fHairBitmap);
            // The color filter stays set on maskImage after this handler. The blend handlers do
            // not clear it, so it also tints whatever they display afterwards.
            maskImage.setColorFilter(Color.parseColor(format), PorterDuff.Mode.MULTIPLY);
            // The drawing cache captures the view as rendered, including the multiply filter, at
            // the view's size rather than the bitmap's size.
            maskImage.setDrawingCacheEnabled(true);
            Bitmap drawingCache = maskImage.getDrawingCache();
            // Copying before the cache is disabled keeps the pixels, because disabling the cache
            // may release the cached bitmap.
            Bitmap cachedBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), null, true);
            maskImage.setDrawingCacheEnabled(false);
            Bitmap enhanceImage_x = enhanceImage_x(cachedBitmap, 2.0f, -10.0f);

            // A mutable copy lets later steps change lastColorApliedBitmap without touching
            // enhanceImage_x's result.
            lastColorApliedBitmap = enhanceImage_x.copy(Bitmap.Config.ARGB_8888, true);
            maskImage.setImageBitmap(lastColorApliedBitmap);
        }


    }

    /**
     * Applies COLOR_BLEND at image alpha 200 and highlights iv_darken. It hides the progress bar
     * at the end without having shown it.
     */
    public void clickBlendDarken(View view) {
        blendName = "COLOR_BLEND";

        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);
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
     * Applies LIGHTEN at image alpha 125, which is about 49% opacity, and highlights iv_lighten.
     */
    public void clickBlendLighten(View view) {
        blendName = "LIGHTEN";
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);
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
     * Applies COLOR_DODGE at image alpha 125 and highlights iv_blendOverlay.
     */
    public void clickBlendOverLay(View view) {
        blendName = "COLOR_DODGE";
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);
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
     * Applies SCREEN at image alpha 105, which is about 41% opacity, and highlights
     * iv_multiplyBlend.
     */
    public void clickBlendMultiply(View view) {
        blendName = "SCREEN";
        if (lastColorApliedBitmap != null || mHairBitmap != null) {
            Bitmap blendLocal = blendLocal(getColorBitmap(mHairBitmap), blendName);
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


}
