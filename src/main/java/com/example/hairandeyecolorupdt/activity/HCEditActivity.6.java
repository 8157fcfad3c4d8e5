package com.example.hairandeyecolorupdt.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dormemex.haircolorchanger.R;
import com.example.crehairsegment.HairSegmentLiteManager1;
import com.example.crehairsegment.vision.CreImage;
import com.example.crehairsegment.vision.CreVisionSegmentResult;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;

/**
 * Editing screen that segments hair from the photo, lets the mask be corrected by hand, tints it
 * with the chosen color, and opens the adjustment panels.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {

    private HairSegmentLiteManager1 bEngine;
    /**
     * Static, so it is shared by every instance and outlives this activity. The mask bitmaps are
     * scaled to its size.
     */
    public static Bitmap mbitmap;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;


    private ImageView mImage;
    private EraserVieww eraserView;
    private ImageView maskImage, iv_AorBcompare;
    private RelativeLayout rlManual;
    /**
     * Static like mbitmap. Together with isEnterInColorList it decides whether pending eraser
     * edits get committed.
     */
    public static boolean isManualPaint;

    boolean isFromHairColorClick = false;

    private boolean isFinalColorApplied;

    private Bitmap mHairBitmap;
    private Bitmap maskBitmap;
    private Bitmap maskFeather;
    private Bitmap lastColorApliedBitmap;
    private Bitmap tempBitmappp;
    private ConstraintLayout clSaturationView;
    private ConstraintLayout cl_haircolor;
    private ZoomViewLayout zoomViewHair;
    private ConstraintLayout clSharpView;
    private ConstraintLayout clSelectionView;
    private ConstraintLayout ManualSelectionSize;
    private HorizontalScrollView optColorscrllView;
    public boolean isClickSelection;
    public boolean isClickOpacity;
    public boolean isClickBLend;
    public boolean isClickHue;
    public boolean isClickSharpn;
    public boolean isClickSatutn;
    public boolean isClickShine;
    public boolean isClickFeather;
    ////////////// hair color changed part  ////////////////
    private boolean isAutoColor = true;
    /**
     * True while hand edits in the eraser view have not yet been turned into the mask bitmaps.
     * Every commit path sets it back to false.
     */
    private boolean isEnterInColorList = false;
    /**
     * cR, cG and cB must each stay in 0..255. The "%02x" formatting below only gives a valid
     * "#rrggbb" string in that range, and otherwise Color.parseColor throws.
     */
    private int cR;
    private int cG;
    private int cB;
    /**
     * Passed to ImageView.setAlpha(int), which takes 0..255. 180 gives about 71% opacity (180 /
     * 255 ≈ 0.706).
     */
    private int Opacity_progress = 180;


    /**
     * Asks before leaving manual painting. "Yes" commits the hand-edited mask and opens the
     * sharpen panel. "No" only cancels, so the eraser edits stay pending.
     */
    private void showManualAlert5() {
        SweetAlertDialog dd = new SweetAlertDialog(HCEditActivity.this, SweetAlertDialog.WARNING_TYPE);

        dd.setTitleText("Do you want to save Changes?").setConfirmText("Yes").setCancelText("No").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.cancel();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dlg) {

                if (isEnterInColorList && isManualPaint) {
                    Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                    // Three separate copies of the edited mask, so changing one later does not
                    // alter the others.
                    maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);

                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);

                    // Puts the untouched photo back under the mask layer.
                    mImage.setImageBitmap(mbitmap);

                    // For example cR=255, cG=128, cB=0 gives "#ff8000".
                    String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);

                    // This is the mask image color change
                    maskImage.setImageBitmap(maskFeather);
                    // MULTIPLY keeps the mask's alpha, because the filter color is opaque, and
                    // scales each channel. A white mask pixel becomes the chosen color, and a
                    // mid-gray (128) pixel with cR=255 keeps red at 128. Transparent areas stay
                    // transparent.
                    maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);

                    // The drawing cache is the view as drawn, with the color filter applied, at
                    // the view's size rather than the bitmap's.
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap finalColorBitmap = maskImage.getDrawingCache();

                    // Must happen before the cache is disabled, because disabling it destroys the
                    // cached bitmap.
                    finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                    // Stored as a mutable ARGB_8888 copy so later adjustments can draw into it.
                    lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskImage.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList = false;
                }


                // A null value means no mask has been colored yet, so the panel is not opened.
                if (lastColorApliedBitmap != null) {

                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickFeather = false;
                    isClickBLend = false;
                    isClickHue = false;
                    isClickShine = false;
                    isClickSatutn = false;
                    isClickSharpn = true;
                    isFinalColorApplied = true;
                    // Plain assignment, so both fields point to the same bitmap object.
                    tempBitmappp = lastColorApliedBitmap;

                    resetVisibility();

                    clSharpView.setVisibility(View.VISIBLE);
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    clSharpView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                    findViewById(R.id.cs_sharp).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }
                // Dismissed only after the work above, on both the success and the toast path.
                dlg.dismissWithAnimation();
            }
        }).show();
    }


    /**
     * While hand edits are pending, the user is asked first and the commit happens in the dialog.
     * Otherwise the saturation panel opens directly, but only once a colored mask exists.
     */
    public void isClickSaturate() {
        if (isManualPaint && isEnterInColorList) {

            showManualAlert6();
        } else {

            if (isEnterInColorList && isManualPaint) {
                Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);

                mImage.setImageBitmap(mbitmap);
                String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(mHairBitmap);
                maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap finalColorBitmap = maskImage.getDrawingCache();
                finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);
                Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if (lastColorApliedBitmap != null) {

                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = false;
                isClickHue = false;
                isClickSatutn = false;
                isClickSharpn = true;
                isFinalColorApplied = true;
                tempBitmappp = lastColorApliedBitmap;

                resetVisibility();

                clSaturationView.setVisibility(View.VISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clSaturationView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as isClickSaturate, but it also clears isFromHairColorClick. Its View parameter
     * fits the layout onClick handler form.
     */
    public void clickSaturate(View view) {
        isFromHairColorClick = false;
        if (isManualPaint && isEnterInColorList) {

            showManualAlert6();
        } else {

            if (isEnterInColorList && isManualPaint) {
                Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);

                mImage.setImageBitmap(mbitmap);
                String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(mHairBitmap);
                maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap finalColorBitmap = maskImage.getDrawingCache();
                finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);
                Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);

                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if (lastColorApliedBitmap != null) {

                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = false;
                isClickHue = false;
                isClickSatutn = false;
                isClickSharpn = true;
                isFinalColorApplied = true;
                tempBitmappp = lastColorApliedBitmap;

                resetVisibility();

                clSaturationView.setVisibility(View.VISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clSaturationView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same as showManualAlert5, except that after the commit it opens the saturation panel instead
     * of the sharpen panel.
     */
    private void showManualAlert6() {
        SweetAlertDialog dd = new SweetAlertDialog(HCEditActivity.this, SweetAlertDialog.WARNING_TYPE);

        dd.setTitleText("Do you want to save Changes?").setConfirmText("Yes").setCancelText("No").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.cancel();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dlg) {

                if (isEnterInColorList && isManualPaint) {
                    Bitmap finalEditedbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalEditedbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);

                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);

                    mImage.setImageBitmap(mbitmap);

                    String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);

                    // This is the mask image color change
                    maskImage.setImageBitmap(maskFeather);
                    maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);

                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap finalColorBitmap = maskImage.getDrawingCache();

                    finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                    lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskImage.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList = false;
                }


                if (lastColorApliedBitmap != null) {

                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickHue = false;

                    isClickFeather = false;
                    isClickBLend = false;
                    isClickShine = false;
                    isClickSatutn = false;
                    isClickSharpn = true;
                    isFinalColorApplied = true;
                    tempBitmappp = lastColorApliedBitmap;

                    resetVisibility();

                    clSaturationView.setVisibility(View.VISIBLE);
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    clSaturationView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

                    findViewById(R.id.cs_saturate).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }
                dlg.dismissWithAnimation();
            }
        }).show();
    }

    /**
     * Shows the color list and re-runs segmentation. The hand-painting view is hidden and the
     * auto-eraser option is marked as selected.
     */
    public void clickColor() {
        optColorscrllView.setVisibility(View.VISIBLE);
        optColorscrllView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));

        maskImage.setVisibility(View.VISIBLE);
        zoomViewHair.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.VISIBLE);
        rlManual.setVisibility(View.INVISIBLE);

        isAutoColor = false;
        findViewById(R.id.topList).setVisibility(View.VISIBLE);
        findViewById(R.id.downList).setVisibility(View.VISIBLE);

        clSelectionView.setVisibility(View.VISIBLE);
        clSelectionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
        cl_haircolor.setVisibility(View.VISIBLE);
        iv_AorBcompare.setVisibility(View.VISIBLE);

        isAutoColor = true;
        // The mask layer stays hidden here. getHairMask below does not make it visible again.
        maskImage.setVisibility(View.INVISIBLE);

        mImage.setImageBitmap(mbitmap);
        // Handler() with no arguments posts to this thread's looper. The segmentation therefore
        // runs after the current pass, once the visibility changes and animations above have been
        // applied, and still on this thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getHairMask();

            }
        }, 1);
        mImage.setVisibility(View.VISIBLE);
        rlManual.setVisibility(View.INVISIBLE);
        // Discards pending hand edits, so saturate and sharpen will not commit the eraser view
        // over the fresh automatic mask.
        isEnterInColorList = false;

        ManualSelectionSize.setVisibility(View.INVISIBLE);
        iv_AorBcompare.setVisibility(View.VISIBLE);
        findViewById(R.id.cs_Eraser).setVisibility(View.GONE);
        findViewById(R.id.cs_autoEraser).setBackgroundResource(R.drawable.slistdot);
        findViewById(R.id.cs_manualEraser).setBackgroundResource(R.drawable.empty);
        findViewById(R.id.cs_Eraser).setBackgroundResource(R.drawable.empty);

    }


    ////////////// hair color changed part  end ////////////////

    // Segments the hair of the current image and builds the mask bitmaps; outside
    // hair-style mode the mask is also tinted with the selected color.
    private void getHairMask() {

        // The segmentation runs even when mbitmap is null, but its result is only used when
        // mbitmap is set.
        CreImage image = CreImage.fromBitmap(getBitmap());
        CreVisionSegmentResult seg = bEngine.run(image);
        if (mbitmap != null) {

            // Stretched to exactly the photo's size, so the mask lines up pixel for pixel with
            // mImage. Aspect ratio is not kept: a 256x256 result over a 1080x1440 photo is
            // stretched unevenly. Filtering softens the enlarged edges.
            final Bitmap bitmap_x = Bitmap.createScaledBitmap(seg.getTransparentImage(), mbitmap.getWidth(), mbitmap.getHeight(), true);

            // In hair-style mode only the mask bitmaps are rebuilt. No tint is applied and
            // lastColorApliedBitmap keeps its earlier value.
            if(HomeActivity.isHairStyle) {

                maskBitmap = bitmap_x.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

            }
            else
            {
                maskBitmap = bitmap_x.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                String temp_color = String.format("#%02x%02x%02x", cR, cG, cB);

                // This is the mask image color change
                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(temp_color), PorterDuff.Mode.MULTIPLY);

                maskImage.setDrawingCacheEnabled(true);
                // This is the bitmap behind the drawable, which is maskFeather as set above, not
                // the rendered view.
                Bitmap finalColorBitmap = ((BitmapDrawable) maskImage.getDrawable()).getBitmap();

                finalColorBitmap = Bitmap.createBitmap(finalColorBitmap, 0, 0, finalColorBitmap.getWidth(), finalColorBitmap.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);

                Bitmap lastbCohueBitmap = enhanceImage_x(finalColorBitmap, 2f, -10.0f);

                lastColorApliedBitmap = lastbCohueBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskImage.setImageBitmap(lastColorApliedBitmap);
            }


            // Runs in both modes, on maskBitmap.
            imageFeather(maskBitmap, 1);
            maskImage.setAlpha(Opacity_progress);
        }
    }

}
