package com.example.hairandeyecolorupdt.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.ZoomViewLayout;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;

/**
 * Editing screen that tints a painted hair mask over the photo and offers blend, shine and sharpen
 * panels on the result.
 */
public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {
    /**
     * Static, so the value is shared by every instance of this screen and outlives any one of
     * them.
     */
    public static boolean isManualPaint = false;
    public static Bitmap mbitmap;
    private Bitmap maskBitmap,maskFeather;
    private Bitmap lastColorApliedBitmap,tempBitmap,tempBitmappp;
    public  boolean isClickSelection,isClickBLend,isClickOpacity,isClickSharpn,isClickFeather,isClickHue,isClickSatutn,isClickShine;

    private ConstraintLayout clBlendView,clShineView,clSharpView;
    private HorizontalScrollView blendScrollOption;
    private EraserVieww eraserView;
    private Bitmap finalFullBitmap;
    private Bitmap mHairBitmap;
    private ImageView mImage;
    ConstraintLayout cs_blend;
    private ImageView maskImage;
    private RelativeLayout rlManual;
    private ZoomViewLayout zoomViewHair;
    int opacity_and_saturation_clicked = 0;
    boolean isFromHairColorClick=false;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    private ImageView iv_AorBcompare;
    /**
     * Channel values for the chosen colour. Each must stay in 0..255 to build the hex string used
     * for tinting.
     */
    private int cB;
    private int cG;
    private int cR;

    private boolean isEnterInColorList = false;
    private boolean isFinalColorApplied = false;

    // Asks whether to keep manual paint changes, then opens the blend options.
    private void showManualAlert3() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Do you want to save Changes?");
        pDialog.setConfirmText("Yes");
        pDialog.setCancelText("No");
        pDialog.showCancelButton(true);
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // "No" only closes the dialog. The paint stays pending and isEnterInColorList
                // stays true, so no panel opens now and the next tool tap asks again.
                sDialog.cancel();
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if(isEnterInColorList && isManualPaint) {
                    Bitmap finalbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // Here the feathered mask is copied from itself, not from the new paint, and
                    // it is what gets tinted below. A null maskFeather throws at this line.
                    maskFeather = maskFeather.copy(Bitmap.Config.ARGB_8888, true);

                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);
                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);
                    mImage.setImageBitmap(mbitmap);
                    // Each of cR, cG and cB must lie in 0..255 so the string is exactly seven
                    // characters. For example, 255, 128 and 0 give "#ff8000". A larger or negative
                    // value adds digits and Color.parseColor throws IllegalArgumentException.
                    String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                    maskImage.setImageBitmap(maskFeather);
                    // MULTIPLY scales each mask pixel by the chosen colour and keeps the mask's
                    // alpha, so white paint takes the full colour and transparent areas stay
                    // clear.
                    maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap src = maskImage.getDrawingCache();
                    // The drawing cache holds the view as drawn, with the multiply filter, at the
                    // view's size rather than the mask's size. It is copied before the cache is
                    // turned off, because turning it off releases the view's cache bitmap.
                    Bitmap copy = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), null, true);
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(copy, 2, -10);
                    // Copied as a mutable ARGB_8888 bitmap so later tools can draw on it without
                    // altering the enhance output.
                    lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    finalFullBitmap = lastColorApliedBitmap;
                    maskImage.setImageBitmap(finalFullBitmap);
                    // Clearing this flag marks the paint as committed, so later tool taps skip the
                    // save dialog.
                    isEnterInColorList=false;
                }else{
                    // Without pending paint, the last coloured result becomes the base hair
                    // bitmap.
                    if(lastColorApliedBitmap == null && mHairBitmap == null) {
                        Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                    }else if (lastColorApliedBitmap != null) {
                        mHairBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }
                }

                // The panel opens only once at least one of the two bitmaps exists.
                if(lastColorApliedBitmap == null && mHairBitmap == null){
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }else {
                    // Exactly one isClick flag is set, naming the active tool panel.
                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickFeather = false;
                    isClickBLend = true;
                    isClickShine = false;
                    isClickSatutn = false;
                    isClickSharpn = false;
                    isClickHue = false;
                    isFinalColorApplied = true;
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    // The panel is made visible after resetVisibility(), so nothing that call
                    // changes can override it.
                    resetVisibility();
                    clBlendView.setVisibility(View.VISIBLE);
                    blendScrollOption.setVisibility(View.VISIBLE);
                    blendScrollOption.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                    findViewById(R.id.cs_blend).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);

                }

                // Runs on both outcomes, so the dialog also closes after the "Select Hair First!!"
                // toast.
                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }
    /**
     * Opens the shine panel. Pending manual paint is first confirmed through a dialog; otherwise
     * the manual view is hidden and the photo and mask are shown.
     */
    public void clickShine(View view){
        // Cleared on every tool switch before any checks, so they reset even when the tap ends in
        // a toast.
        opacity_and_saturation_clicked = 0;
        isFromHairColorClick=false;

        if (isManualPaint && isEnterInColorList) {
            showManualAlert4();
        } else {
            if(isEnterInColorList && isManualPaint) {
                Bitmap finalbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The feathered mask restarts from the fresh paint, dropping any earlier
                // feathering.
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                // mHairBitmap keeps the uncoloured mask, while the tinted, enhanced result goes to
                // lastColorApliedBitmap.
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);
                String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(maskBitmap);
                maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap src = maskImage.getDrawingCache();
                maskImage.setDrawingCacheEnabled(false);

                Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(src, 2, -10);
                lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList=false;
            }else{
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }

            if(lastColorApliedBitmap ==null && mHairBitmap == null){
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = false;
                isClickShine = true;
                isClickSatutn = false;
                isClickSharpn = false;
                isClickHue = false;
                isFinalColorApplied = true;
                tempBitmap = ProcessingBitmap();
                // In hair-style mode the preview source is the plain mask, otherwise it is the
                // last coloured result. The check above needs only one of them, so the one chosen
                // here may still be null.
                if (HomeActivity.isHairStyle) {
                    tempBitmappp = mHairBitmap;
                } else {
                    tempBitmappp = lastColorApliedBitmap;
                }
                iv_AorBcompare.setVisibility(View.VISIBLE);
                resetVisibility();
                clShineView.setVisibility(View.VISIBLE);
                clShineView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_shine).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }
        }
    }

    // Asks whether to keep manual paint changes, then opens the shine options.
    private void showManualAlert4() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Do you want to save Changes?");
        pDialog.setConfirmText("Yes");
        pDialog.setCancelText("No");
        pDialog.showCancelButton(true);
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        });
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if(isEnterInColorList && isManualPaint) {
                    Bitmap finalbitmap = eraserView.getFinalBitmap();
                    maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    rlManual.setVisibility(View.INVISIBLE);
                    mImage.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    zoomViewHair.setVisibility(View.VISIBLE);
                    mImage.setImageBitmap(mbitmap);
                    String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                    maskImage.setImageBitmap(maskBitmap);
                    maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                    maskImage.setDrawingCacheEnabled(true);
                    Bitmap src = maskImage.getDrawingCache();
                    maskImage.setDrawingCacheEnabled(false);

                    Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(src, 2, -10);
                    lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    maskImage.setImageBitmap(lastColorApliedBitmap);
                    isEnterInColorList=false;
                }

                // This path needs a coloured result, not just mHairBitmap, and always previews
                // from it whatever HomeActivity.isHairStyle says.
                if(lastColorApliedBitmap !=null){
                    isClickSelection = false;
                    isClickOpacity = false;
                    isClickFeather = false;
                    isClickBLend = false;
                    isClickHue = false;
                    isClickShine = true;
                    isClickSatutn = false;
                    isClickSharpn = false;
                    isFinalColorApplied = true;
                    tempBitmap = ProcessingBitmap();
                    tempBitmappp = lastColorApliedBitmap;
                    iv_AorBcompare.setVisibility(View.VISIBLE);
                    resetVisibility();
                    clShineView.setVisibility(View.VISIBLE);
                    clShineView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                    findViewById(R.id.cs_shine).setBackgroundResource(R.drawable.sdot);
                    findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
                }else{
                    Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }

                sDialog.dismissWithAnimation();
            }
        });
        pDialog.show();
    }

    /**
     * Opens the sharpen panel with the same steps as clickShine(), except that no
     * ProcessingBitmap() snapshot is taken.
     */
    public void clickSharp(View view){
        isFromHairColorClick=false;
        opacity_and_saturation_clicked = 0;
        if (isManualPaint && isEnterInColorList) {
            showManualAlert5();
        } else {
            if(isEnterInColorList && isManualPaint) {
                Bitmap finalbitmap = eraserView.getFinalBitmap();
                maskBitmap = finalbitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);
                String hexCode = String.format("#%02x%02x%02x", cR, cG, cB);
                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(hexCode), PorterDuff.Mode.MULTIPLY);
                maskImage.setDrawingCacheEnabled(true);
                Bitmap src = maskImage.getDrawingCache();
                Bitmap copy = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), null, true);
                maskImage.setDrawingCacheEnabled(false);

                Bitmap increasebrightBitmap = HCEditActivity.enhanceImage_x(copy, 2, -10);
                lastColorApliedBitmap = increasebrightBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList=false;
            }else{
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if(lastColorApliedBitmap ==null &&  mHairBitmap == null){
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            }else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickHue = false;
                isClickBLend = false;
                isClickShine = false;
                isClickSatutn = false;
                isClickSharpn = true;
                isFinalColorApplied = true;
                if (HomeActivity.isHairStyle) {
                    tempBitmappp = mHairBitmap;
                } else {
                    tempBitmappp = lastColorApliedBitmap;
                }

                resetVisibility();
                clSharpView.setVisibility(View.VISIBLE);
                iv_AorBcompare.setVisibility(View.VISIBLE);
                clSharpView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_sharp).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }
        }
    }


}
