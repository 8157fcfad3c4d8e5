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

public class HCEditActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, EraserVieww.TouchListener, clickinterfaceAdapterFilterList {

    int opacity_and_saturation_clicked = 0;
    private int cR;
    private int cG;
    private int cB;
    public boolean isClickOpacity, isClickFeather, isClickBLend, isClickSelection, isClickShine, isClickSatutn, isClickHue, isClickSharpn;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;
    /**
     * Static, so the value is shared by every instance and outlives a recreated activity.
     */
    public static boolean isManualPaint = false;
    private EraserVieww eraserView;
    private RelativeLayout rlManual;
    private Bitmap finalFullBitmap;
    boolean isFromHairColorClick = false;

    private ImageView iv_AorBcompare;
    ConstraintLayout cs_blend;
    private ConstraintLayout clFeatherView, clBlendView, clOpacityView;
    private Bitmap mHairBitmap, lastColorApliedBitmap, maskFeather, maskBitmap;
    private ImageView mImage, maskImage;
    private ZoomViewLayout zoomViewHair;
    private boolean isEnterInColorList = false;
    private boolean isFinalColorApplied = false;

    /**
     * Static base photo that is shown under the tinted mask in mImage.
     */
    public static Bitmap mbitmap;

    private SeekBar seekBar_feather;
    private HorizontalScrollView blendScrollOption;

    /**
     * Asks whether to keep the manual painting before the opacity panel opens. "Yes" bakes the
     * painted mask into the color layers, then opens opacity. "No" only closes the dialog and
     * leaves all state as it was.
     */
    private void showManualAlert1() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

                        Bitmap bitmap;

                        if (isManualPaint && isEnterInColorList) {

                            // The painted result is copied three times so the mask, the feather
                            // source and the hair bitmap can later be changed independently.
                            bitmap = eraserView.getFinalBitmap();

                            maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            maskImage.setVisibility(View.VISIBLE);
                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);

                            // This builds "#rrggbb" from the stored channels, e.g. cR=255, cG=128,
                            // cB=0 gives "#ff8000". Each channel must be 0..255, or the string is
                            // not a form Color.parseColor accepts.
                            String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                            maskImage.setImageBitmap(maskFeather);
                            // MULTIPLY scales each mask pixel by the chosen color, so white areas
                            // take the full color and dark areas stay dark.
                            maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);

                            // The drawing cache captures the mask as drawn, including the color
                            // filter, so the tint becomes part of the pixels. The copy must be
                            // made before the cache is disabled, because disabling it releases the
                            // cached bitmap.
                            maskImage.setDrawingCacheEnabled(true);
                            Bitmap originalBitmap = maskImage.getDrawingCache();
                            Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                                    null, true);
                            maskImage.setDrawingCacheEnabled(false);


                            finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                            // A mutable ARGB_8888 copy, so later tool steps can draw into it.
                            lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            maskImage.setImageBitmap(lastColorApliedBitmap);
                            // Cleared so the next tool click neither prompts again nor bakes the
                            // painting a second time.
                            isEnterInColorList = false;
                        }


                        // Either bitmap being present counts as a selected hair region. Only when
                        // both are null is the user told to select hair.
                        if (lastColorApliedBitmap == null && mHairBitmap == null) {
                            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();

                        } else {
                            // Exactly one tool flag is true at a time. Every flag is written here
                            // so that state from the previous tool does not carry over.
                            isClickSelection = false;
                            isClickOpacity = true;
                            isClickHue = false;
                            isClickFeather = false;
                            isClickBLend = false;
                            isClickShine = false;
                            isClickSatutn = false;
                            isClickSharpn = false;
                            isFinalColorApplied = true;
                            // Hides the other panels first; the opacity panel and compare button
                            // are shown after it.
                            resetVisibility();

                            iv_AorBcompare.setVisibility(View.VISIBLE);

                            clOpacityView.setVisibility(View.VISIBLE);
                            clOpacityView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                            // The sdot background marks which tool is selected.
                            findViewById(R.id.cs_opacity).setBackgroundResource(R.drawable.sdot);
                            findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);


                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Opens the feather panel once a hair mask or a colored result exists.
     */
    public void clickFeather(View view) {
        // The feather slider starts at zero each time the panel is entered.
        opacity_and_saturation_clicked = 0;
        seekBar_feather.setProgress(0);
        isFromHairColorClick = false;

        Bitmap bitmap;

        // With unsaved manual painting, the panel opens only from the dialog's confirm handler, so
        // nothing else runs here.
        if (isManualPaint && isEnterInColorList) {
            showManualAlert2();
        } else {

            if (isManualPaint && isEnterInColorList) {
                bitmap = eraserView.getFinalBitmap();

                maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);

                String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);

                maskImage.setDrawingCacheEnabled(true);
                Bitmap originalBitmap = maskImage.getDrawingCache();
                Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                        null, true);
                maskImage.setDrawingCacheEnabled(false);


                finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                isEnterInColorList = false;
            } else {
                // With no pending painting, this only switches from the manual layer back to the
                // photo and its mask.
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
            }


            if (lastColorApliedBitmap == null && mHairBitmap == null) {
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();

            } else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = true;
                isClickHue = false;
                isClickBLend = false;
                isClickShine = false;
                isClickSatutn = false;
                isClickSharpn = false;
                isFinalColorApplied = true;

                iv_AorBcompare.setVisibility(View.VISIBLE);
                // Runs after the compare button is made visible, so it must not hide
                // iv_AorBcompare, or feather would open without it.
                resetVisibility();

                clFeatherView.setVisibility(View.VISIBLE);

                // In hair-style mode the untinted mask is edited; otherwise the tinted result is
                // edited.
                if (HomeActivity.isHairStyle) {
                    maskBitmap = mHairBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    maskBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }


                clFeatherView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_feather).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);


            }
        }


    }

    /**
     * Same confirmation as showManualAlert1, but it opens the feather panel afterwards.
     */
    private void showManualAlert2() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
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

                        Bitmap bitmap;

                        if (isManualPaint && isEnterInColorList) {

                            bitmap = eraserView.getFinalBitmap();

                            maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            maskFeather = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            rlManual.setVisibility(View.INVISIBLE);
                            mImage.setVisibility(View.VISIBLE);
                            maskImage.setVisibility(View.VISIBLE);
                            zoomViewHair.setVisibility(View.VISIBLE);
                            mImage.setImageBitmap(mbitmap);

                            String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                            maskImage.setImageBitmap(maskFeather);
                            maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);

                            maskImage.setDrawingCacheEnabled(true);
                            Bitmap originalBitmap = maskImage.getDrawingCache();
                            Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                                    null, true);
                            maskImage.setDrawingCacheEnabled(false);


                            finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                            lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            maskImage.setImageBitmap(lastColorApliedBitmap);
                            isEnterInColorList = false;
                        }


                        if (lastColorApliedBitmap == null && mHairBitmap == null) {
                            Toast.makeText(HCEditActivity.this, "Select Hair First!!", Toast.LENGTH_SHORT).show();

                        } else {
                            isClickSelection = false;
                            isClickOpacity = false;
                            isClickFeather = true;
                            isClickBLend = false;
                            isClickShine = false;
                            isClickSatutn = false;
                            isClickSharpn = false;
                            isFinalColorApplied = true;

                            iv_AorBcompare.setVisibility(View.VISIBLE);
                            resetVisibility();

                            clFeatherView.setVisibility(View.VISIBLE);

                            // Unlike clickFeather, this always starts from the tinted bitmap,
                            // whatever HomeActivity.isHairStyle says.
                            maskBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            clFeatherView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                            findViewById(R.id.cs_feather).setBackgroundResource(R.drawable.sdot);
                            findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Opens the blend options once a hair mask or a colored result exists.
     */
    public void clickBlend(View view) {
        opacity_and_saturation_clicked = 0;

        isFromHairColorClick = false;

        Bitmap bitmap;

        // With unsaved manual painting, the blend panel opens only after the dialog is confirmed.
        if (isManualPaint && isEnterInColorList) {
            showManualAlert3();
        } else {

            if (isEnterInColorList && isManualPaint) {
                bitmap = eraserView.getFinalBitmap();

                maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskFeather = maskFeather.copy(Bitmap.Config.ARGB_8888, true);
                mHairBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);
                mImage.setImageBitmap(mbitmap);

                String convertedColor = String.format("#%02x%02x%02x", cR, cG, cB);

                maskImage.setImageBitmap(maskFeather);
                maskImage.setColorFilter(Color.parseColor(convertedColor), PorterDuff.Mode.MULTIPLY);


                maskImage.setDrawingCacheEnabled(true);
                Bitmap originalBitmap = maskImage.getDrawingCache();
                Bitmap finalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(),
                        null, true);
                maskImage.setDrawingCacheEnabled(false);


                finalBitmap = enhanceImage_x(finalBitmap, 2.0f, -10.0f);

                lastColorApliedBitmap = finalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                maskImage.setImageBitmap(lastColorApliedBitmap);
                // finalFullBitmap is the same object as lastColorApliedBitmap, not a copy, so
                // drawing into one changes the other.
                maskImage.setImageBitmap(finalFullBitmap = lastColorApliedBitmap);

                isEnterInColorList = false;
            } else {
                rlManual.setVisibility(View.INVISIBLE);
                mImage.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                zoomViewHair.setVisibility(View.VISIBLE);

                if (lastColorApliedBitmap != null || mHairBitmap != null) {
                    // Outside manual painting, blending works on a copy of the current tinted
                    // result.
                    mHairBitmap = lastColorApliedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
                }


            }


            if (lastColorApliedBitmap == null && mHairBitmap == null) {
                Toast.makeText(this, "Select Hair First!!", Toast.LENGTH_SHORT).show();
            } else {
                isClickSelection = false;
                isClickOpacity = false;
                isClickFeather = false;
                isClickBLend = true;
                isClickShine = false;
                isClickSatutn = false;
                isClickHue = false;
                isClickSharpn = false;
                isFinalColorApplied = true;

                iv_AorBcompare.setVisibility(View.VISIBLE);
                resetVisibility();

                clBlendView.setVisibility(View.VISIBLE);
                // The slide animation runs on the scroll row of blend options, not on the whole
                // blend view.
                blendScrollOption.setVisibility(View.VISIBLE);


                blendScrollOption.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideup));
                findViewById(R.id.cs_blend).setBackgroundResource(R.drawable.sdot);
                findViewById(R.id.cs_colorlist).setVisibility(View.VISIBLE);
            }
        }
    }

}
